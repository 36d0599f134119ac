/*
 * Two start-up tests of MainActivity with no server started. One grants only two permissions and
 * waits for the failed tab request's toast. The other checks that the test-build prompt offers one
 * button and closes on it.
 */
package com.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.im.R;

import com.hoststandin.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    /** No server answers: the version and pop-up requests stay silent, the tab request toasts. */
    @Test
    public void startsThroughSealAppAndToastsTheFailedTabRequest() throws Exception {
        // Only these two permissions are granted, and nothing listens on the server port.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first toast is the signal that the requests have failed.
        Host.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
        // A failed tab request toasts but leaves the activity open.
        assertFalse(activity.isFinishing());
    }

    /** isTest is "yes": the test-build prompt offers only 确定, which closes it. */
    @Test
    public void testBuildPromptShowsOnlyConfirmWhichClosesIt() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // No waiting: the prompt is already showing when setup returns.
        Dialog prompt = MainActivityDialogsTest.dialog(R.id.contentText, "测试版本");
        assertEquals(View.GONE, prompt.findViewById(R.id.cancelBtn).getVisibility());
        // The divider is hidden together with the cancel button, so only the confirm button
        // remains.
        assertEquals(View.GONE, prompt.findViewById(R.id.centerLine).getVisibility());
        assertEquals("确定", ((TextView) prompt.findViewById(R.id.confirmBtn)).getText().toString());

        prompt.findViewById(R.id.confirmBtn).performClick();
        assertFalse(prompt.isShowing());
    }
}
