package com.zenrato;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.rongcloud.im.im.IMManager;

import com.google.gson.JsonParser;
import com.hoststandin.ApiServer;
import com.hoststandin.Host;
import com.utils.PreferenceHelper;
import com.utils.StringHelper;
import com.zenrato.utils.ZenraToHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZenraToHelperTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ZenraToHelper helper = ZenraToHelper.INSTANCE;
    private ApiServer server;

    @Before
    public void start() {
        server = Host.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private String pref(String key) {
        return PreferenceHelper.getInstance(app).getString(key);
    }

    @Test
    public void storesTheTokenUserIdAndUserInfo() throws Exception {
        helper.requestGetToken(app, "key1");
        helper.requestUserInfo(app, "c1");
        // Both preferences must be non-empty before the checks, since the two requests may finish
        // in either order.
        Host.waitUntil(() -> !pref("zenraToToken").isEmpty() && !pref("zenraToUserInfo").isEmpty());

        assertEquals("key1", IMManager.getInstance().getAppKey());
        assertEquals("im-token-u1", pref("zenraToToken"));
        assertEquals("u1", StringHelper.INSTANCE.getZenraToUserId(app));
        // Compared as parsed JSON, so key order and spacing in the stored string do not matter.
        assertEquals(JsonParser.parseString("{\"user_id\":\"u1\",\"name\":\"测试用户\",\"portrait\":\"http://localhost:8090/icons/portrait.png\"}"),
                JsonParser.parseString(pref("zenraToUserInfo")));
        // No toast means neither request went down an error path.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    /** An unknown code, then a token request nobody answers: each toasts and stores nothing. */
    @Test
    public void failuresToastAndStoreNothing() throws Exception {
        helper.requestUserInfo(app, "x9");
        Host.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());

        // Stopping the server first makes the token request fail at the network, which gives the
        // second toast.
        server.stop();
        helper.requestGetToken(app, "key1");
        Host.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        // Concatenating the three preferences checks in one assertion that each of them is empty.
        assertEquals("", pref("zenraToUserInfo") + pref("zenraToToken") + pref("zenraToUserId"));
    }
}
