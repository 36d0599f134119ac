/*
 * Tests for taps on MainActivity's five bottom tabs. open starts a server on the stub data or on a
 * given file, builds the activity and waits until the fifth tab is visible, which shows the tabs
 * have been built. tap clicks a tab and drains the main looper. assertTab then checks title
 * colours, the saved lastChoicePosition, the single visible fragment in mContentLayout and the
 * private currentFragment field. One test covers the login tab reached through LoginActivity's
 * result; the other edits the data to get a sysurl tab and an IM tab.
 */
package com.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.rongcloud.im.R;

import com.beltara.fragment.MyCollectionRootFragment;
import com.beltara.fragment.PersonalCenterFragment;
import com.elvevo.fragment.TelePhoneRootFragment;
import com.hoststandin.ApiServer;
import com.hoststandin.Host;
import com.login.activity.LoginActivity;
import com.taoshop.fragment.TaoShopRootFragment;
import com.utils.PreferenceHelper;
import com.webview.fragment.CommonWebViewRootFragment;
import com.zenrato.fragment.MainConversationListRootFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTabTapTest {

    /**
     * TABS and TITLES are parallel and indexed by tab position 0 to 4.
     */
    private static final int[] TABS = {R.id.bottomLayoutOne, R.id.bottomLayoutTwo, R.id.bottomLayoutThree, R.id.bottomLayoutFour, R.id.bottomLayoutFive};
    private static final int[] TITLES = {R.id.bottomTitleOne, R.id.bottomTitleTwo, R.id.bottomTitleThree, R.id.bottomTitleFour, R.id.bottomTitleFive};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Stays null if a test fails before open, which is why stop checks it.
     */
    private ApiServer server;
    private MainActivity main;
    private PreferenceHelper prefs;

    private void open(String data) throws Exception {
        Host.grantAll();
        // A null data uses Host.start's default stub data; otherwise the given file is served on
        // 8090.
        server = data == null ? Host.start() : ApiServer.start(8090, data);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = PreferenceHelper.getInstance(main);
        // The fifth tab becoming visible marks that the tabs from the server reply have been
        // built.
        Host.waitUntil(() -> main.findViewById(R.id.bottomLayoutFive).getVisibility() == View.VISIBLE);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private void tap(int position) {
        main.findViewById(TABS[position]).performClick();
        // Draining the looper lets the fragment transactions the click posted commit before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Title colours, saved position, the one shown tab fragment, and the fragment refreshed last. */
    private void assertTab(int position, Class<?> type) throws Exception {
        for (int i = 0; i < 5; i++) {
            // Exactly the chosen position's title has main_color; the other four have gray_A6.
            int color = main.getColor(i == position ? R.color.main_color : R.color.gray_A6);
            assertEquals(color, ((TextView) main.findViewById(TITLES[i])).getCurrentTextColor());
        }
        // The position is saved as a string, for example "4" for the last tab.
        assertEquals(String.valueOf(position), prefs.getString("lastChoicePosition"));
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.mContentLayout && !f.isHidden()) {
                // assertNull fails on a second visible fragment, and isInstance fails on null, so
                // exactly one must be visible.
                assertNull(shown);
                shown = f;
            }
        }
        assertTrue(type.isInstance(shown));
        // Read by reflection because the field is private; renaming it breaks this test.
        Field refreshed = MainActivity.class.getDeclaredField("currentFragment");
        refreshed.setAccessible(true);
        assertSame(shown, refreshed.get(main));
    }

    @Test
    public void tapsSwitchTabsAndTheLoginTabOpensAfterAGoodLogin() throws Exception {
        open(null);
        // Indexed by position; index 2 is null because that tab first sends the user to log in.
        Class<?>[] types = {CommonWebViewRootFragment.class, TelePhoneRootFragment.class, null, PersonalCenterFragment.class, TaoShopRootFragment.class};
        // Visits every tab that needs no login, ending on 0, which stays shown during the login
        // step.
        for (int i : new int[] {4, 3, 1, 0}) {
            tap(i);
            assertTab(i, types[i]);
        }

        // With no token, tab 2 starts LoginActivity for result with request code 2 and leaves tab
        // 0 selected.
        tap(2);
        IntentForResult forLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), forLogin.intent.getComponent().getClassName());
        assertEquals(2, forLogin.requestCode);
        assertTab(0, CommonWebViewRootFragment.class);

        // LoginActivity is run with the exact intent main started, and logs in against the served
        // data.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forLogin.intent).setup().get();
        ((EditText) login.findViewById(R.id.inputMobile)).setText("13800000000");
        ((EditText) login.findViewById(R.id.inputPassword)).setText("123456");
        login.findViewById(R.id.loginBtn).performClick();
        // Finishing follows the server's reply, so the test polls for it.
        Host.waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Hands LoginActivity's result back to main; only then is tab 2 selected.
        shadowOf(main).receiveResult(forLogin.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTab(2, MyCollectionRootFragment.class);

        tap(0);
        // Once logged in, tab 2 opens directly without another LoginActivity.
        tap(2);
        assertTab(2, MyCollectionRootFragment.class);
    }

    /** Tab 2 made im_chat_view and tab 4 sysurl in a copy of the data. */
    @Test
    public void sysurlTabOpensTheBrowserAndImTabsPassThreeGates() throws Exception {
        File data = tmp.newFile("api-data.json");
        // The first replace turns the tab entry holding "dial_view", "need_login" into
        // im_chat_view. The second turns the personal_view entry with need_login "0" into sysurl
        // and gives it a url argument.
        String json = new String(Files.readAllBytes(Paths.get("stubs/host/data/api-data.json")), StandardCharsets.UTF_8)
                .replace("\"dial_view\", \"need_login\"", "\"im_chat_view\", \"need_login\"")
                .replace("\"personal_view\", \"need_login\": \"0\"", "\"sysurl\", \"need_login\": \"0\", \"func_arg\": {\"url\": \"http://b.example/\"}");
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        open(data.getPath());
        // Tapping the sysurl tab starts a VIEW intent for its url instead of showing a fragment.
        tap(3);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://b.example/", browser.getDataString());

        // With imOpen not set, the IM tab only toasts, and it does so again below even when a
        // token exists.
        tap(1);
        assertEquals("后台未打开IM功能", ShadowToast.getTextOfLatestToast());
        prefs.setToken("t");
        // After the reset the latest toast is null, so the next assertion proves the second tap
        // toasted again.
        ShadowToast.reset();
        tap(1);
        assertEquals("后台未打开IM功能", ShadowToast.getTextOfLatestToast());
        // The refused IM taps leave tab 0 selected.
        assertTab(0, CommonWebViewRootFragment.class);

        // imOpen "1" passes the first gate, but the empty token sends the user to log in.
        prefs.put("imOpen", "1");
        prefs.setToken("");
        tap(1);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With both imOpen and a token set, the tab opens the conversation list.
        prefs.setToken("t");
        tap(1);
        assertTab(1, MainConversationListRootFragment.class);
    }
}
