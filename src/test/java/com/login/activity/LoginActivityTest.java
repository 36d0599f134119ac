/*
 * Drives LoginActivity against the API server that Host starts. submit fills both fields, taps
 * login and waits until the activity finishes or a toast appears. The tests then check what
 * PreferenceHelper holds, the toast text and the result code.
 */
package com.login.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import cn.rongcloud.im.R;

import com.hoststandin.ApiServer;
import com.hoststandin.Host;
import com.utils.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ApiServer server;
    private LoginActivity login;
    private PreferenceHelper prefs;

    @Before
    public void setUp() {
        server = Host.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        prefs = PreferenceHelper.getInstance(login);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void submit(String mobile, String password) throws Exception {
        ((EditText) login.findViewById(R.id.inputMobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.inputPassword)).setText(password);
        // Cleared first so the wait can't end on a toast left by an earlier submit.
        ShadowToast.reset();
        login.findViewById(R.id.loginBtn).performClick();
        Host.waitUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void goodLoginCachesAccountAndTokenAndReturnsOk() throws Exception {
        submit("13800000000", "123456");
        assertEquals("13800000000", prefs.getAccount());
        // The stored token is the one the server returns for this account.
        assertEquals("token-13800000000", prefs.getToken());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void emptyFieldToastsItsHintAndBadLoginToastsErrmsg() throws Exception {
        // Each empty field gets its own hint toast.
        submit("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        submit("13800000000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit("13800000000", "654321");
        // A wrong password shows the error message, keeps the screen open and stores neither
        // account nor token.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", prefs.getToken());
        assertEquals("", prefs.getAccount());
    }
}
