/*
 * Tests of how MainActivity builds its bottom tabs and how it behaves at start. Host.start runs
 * before each test and the server is stopped after it. tabs renders the captions and the content
 * fragments as one string, so a single equality checks the captions, the fragment order and which
 * fragment is shown. The tests cover tabs from the server and from the prefs cache, the
 * lastChoicePosition extra with status-bar colour, and refusal and offline starts.
 */
package com.main.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    private ApiServer server;

    @Before
    public void startServer() {
        server = Host.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the activity with no grants and no waiting; startWithTabs grants everything and waits
     * for the tabs.
     */
    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static MainActivity startWithTabs(Intent intent) throws Exception {
        Host.grantAll();
        MainActivity activity = start(intent);
        Host.waitUntil(() -> activity.findViewById(R.id.bottomLayoutFive).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static void offline() {
        // With no active network info, ConnectivityManager reports the device offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The captions, then the tab fragments in order, the shown one marked with "*". */
    private static String tabs(MainActivity activity) {
        String text = "";
        for (int id : new int[] {R.id.bottomTitleOne, R.id.bottomTitleTwo, R.id.bottomTitleThree, R.id.bottomTitleFour, R.id.bottomTitleFive}) {
            // Each caption is followed by one space, and each fragment name is preceded by one, so
            // the captions and the first name are separated by two spaces.
            text += ((TextView) activity.findViewById(id)).getText() + " ";
        }
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in mContentLayout count, in fragment-manager order, and the shown one
            // is marked with "*".
            text += f.getId() == R.id.mContentLayout ? " " + f.getClass().getSimpleName() + (f.isHidden() ? "" : "*") : "";
        }
        return text;
    }

    @Test
    public void tabsComeFromTheServerAndOfflineFromTheirCache() throws Exception {
        MainActivity activity = startWithTabs(new Intent());
        String built = "首页 电话 收藏 我的 淘宝  CommonWebViewRootFragment* TelePhoneRootFragment"
                + " MyCollectionRootFragment PersonalCenterFragment TaoShopRootFragment";
        assertEquals(built, tabs(activity));
        // On the first tab the status bar is transparent.
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // The tab data from the server is cached in prefs under bottomTabData.
        assertTrue(PreferenceHelper.getInstance(activity).getString("bottomTabData").contains("首页"));

        server.stop();
        offline();
        // With the server stopped and no network, this activity rebuilds the same tabs from the
        // cache. Draining the looper is enough because nothing is awaited from the server.
        MainActivity cached = start(new Intent());
        shadowOf(cached.getMainLooper()).idle();
        assertEquals(built, tabs(cached));
    }

    /** lastChoicePosition 4 opens the tbk_view tab, the only one where setTopColor applies; one back press only toasts. */
    @Test
    public void lastChoicePositionOpensTheShopTabWhichAloneTakesSetTopColor() throws Exception {
        // Extra value 4 selects the fifth tab, which is the shop tab.
        MainActivity activity = startWithTabs(new Intent().putExtra("lastChoicePosition", 4));
        assertTrue(tabs(activity).endsWith(" TaoShopRootFragment*"));
        activity.setTopColor("#123456");
        // setTopColor parses "#123456" into the opaque colour 0xFF123456.
        assertEquals(0xFF123456, activity.getWindow().getStatusBarColor());

        activity.findViewById(R.id.bottomLayoutFour).performClick();
        // Switching to tab four sets a white status bar, and setTopColor no longer changes it.
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        activity.setTopColor("#123456");
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());

        // The first back press is consumed: it toasts and does not finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedPermissionToastsAndOfflineWithoutCacheFinishes() throws Exception {
        Host.grantAll();
        // Only READ_PHONE_STATE is refused, and answer then refuses the request for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity refused = start(new Intent());
        MainActivityDialogsTest.answer(refused, false);
        assertEquals("请打开网络权限后再使用", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());

        Host.grantAll();
        offline();
        // Offline, this start finishes at once with a toast instead of building tabs.
        assertTrue(start(new Intent()).isFinishing());
        assertEquals("请打开网络后再使用", ShadowToast.getTextOfLatestToast());
    }
}
