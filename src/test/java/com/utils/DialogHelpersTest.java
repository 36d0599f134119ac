/*
 * Robolectric tests of the dialog helper singletons on a bare Activity: the pay dialog's channel
 * rules driven by prefs, the share dialog's callbacks, SearchHelper's delayed clipboard read and
 * its clip dialog, and the progress dialog. Every callback appends to got, so each test ends by
 * comparing everything that was delivered, in order.
 */
package com.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.rongcloud.im.R;
import com.login.activity.LoginActivity;
import com.taoshop.activity.TaoShopCommodityDetailActivity;
import com.viewmodel.bean.AiSearchBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogHelpersTest {
    private Activity a;
    private PreferenceHelper prefs;
    private ClipboardManager clip;
    /**
     * Collects every callback value in arrival order; the last assertion of a test compares the
     * whole list.
     */
    private final List<Object> got = new ArrayList<>();

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceHelper.getInstance(a);
        clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Writes the two channel switches before showing the dialog, then returns the dialog just
     * shown.
     */
    private Dialog pay(String ali, String wx, String payType) {
        prefs.put("alipayOpen", ali);
        prefs.put("wxpayOpen", wx);
        CommonPayDialogHelper.INSTANCE.commonPayDialog(a, "9.9", "fromTypeOne", payType, new PayDialogCallBackHelper() {
            @Override public void back(String t) { got.add(t); }
        });
        return ShadowDialog.getLatestDialog();
    }

    private void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Drains the main looper so work posted by the click has run before assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payDialogChannelRulesAndCallback() {
        // Both channels open: the pay tap calls back with "wechat" and dismisses.
        Dialog d = pay("1", "1", "wechat");
        click(d, R.id.payBtn);
        assertFalse(d.isShowing());
        d = pay("1", "0", "wechat");
        assertEquals("请后台配置微信支付通道选项", ShadowToast.getTextOfLatestToast());
        // When WeChat is requested but switched off, the dialog toasts and hides the WeChat row.
        assertFalse(d.findViewById(R.id.weChatPayLayout).isShown());
        click(d, R.id.payBtn); // the selection left behind by the first dialog
        d = pay("0", "0", "");
        // With neither channel open, the Alipay row is hidden too.
        assertFalse(d.findViewById(R.id.aliPayLayout).isShown());
        // After the reset, the toast read below can only come from the pay tap.
        ShadowToast.reset();
        click(d, R.id.payBtn);
        assertEquals("请后台配置支付通道选项", ShadowToast.getTextOfLatestToast());
        // With no channel, the pay tap only toasts and the dialog stays open.
        assertTrue(d.isShowing());
        // Two callbacks: the first dialog and the second one's leftover selection; the third
        // called back nothing.
        assertEquals(List.of("wechat", "wechat"), got);
    }

    @Test
    public void shareDialogCallsBackZeroOneAndCancelNothing() {
        // Worked case: the WeChat row calls back 0, the friends row 1, and cancel nothing; every
        // one dismisses its dialog.
        int[] ids = {R.id.shareWeChatLayout, R.id.shareFriendsLayout, R.id.shareCancelLayout};
        for (int id : ids) {
            CommonShareDialogHelper.INSTANCE.commonShareDialog(a, new CommonDialogCallBackHelper() {
                @Override public void back(int p) { got.add(p); }
            });
            Dialog d = ShadowDialog.getLatestDialog();
            click(d, id);
            assertFalse(d.isShowing());
        }
        assertEquals(List.of(0, 1), got);
    }

    @Test
    public void clipboardSearchCallsBackOnceAfter500ms() {
        SearchCallBackHelper cb = new SearchCallBackHelper() {
            @Override public void back(String s) { got.add(s); }
        };
        clip.setText("好物");
        SearchHelper.getInstance().getSearch(a, cb);
        // At 499 ms nothing has been read yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertTrue(got.isEmpty());
        // At 500 ms the clipboard is read, delivered and then emptied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("", clip.getText().toString());
        SearchHelper.getInstance().getSearch(a, cb);
        // The clipboard is now empty, so this second call delivers nothing, and got holds one
        // value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("好物"), got);
    }

    @Test
    public void clipDialogConfirmOpensDetailWithTokenElseLogin() {
        AiSearchBean bean = new AiSearchBean();
        bean.item_id = "i7";
        // Two rounds: with a token, then without.
        for (String token : new String[]{"t", ""}) {
            prefs.setToken(token);
            // The clipboard is refilled each round, because confirming with a token empties it.
            clip.setText("x");
            SearchHelper.getInstance().getTextFromClipDialog(a, bean);
            click(ShadowDialog.getLatestDialog(), R.id.confirmTextView);
            Intent i = shadowOf(a).getNextStartedActivity();
            if (token.isEmpty()) {
                // Without a token, confirm opens login and leaves the clipboard text in place.
                assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
                assertEquals("x", clip.getText().toString());
            } else {
                // With a token, confirm opens the shop detail with the bean's item_id and empties
                // the clipboard.
                assertEquals(TaoShopCommodityDetailActivity.class.getName(), i.getComponent().getClassName());
                assertEquals("i7", i.getStringExtra("item_id"));
                assertEquals("", clip.getText().toString());
            }
        }
    }

    @Test
    public void progressDialogShowsOnceWithDefaultTextAndCancels() {
        // Cancels first, so a dialog kept in the singleton from earlier use cannot stand in for
        // the new one.
        ProgressDialogHelper.INSTANCE.cancelProgressDialog();
        // A null text gives the default loading text.
        ProgressDialogHelper.INSTANCE.showProgressDialog(a, null);
        Dialog d = ShadowDialog.getLatestDialog();
        ProgressDialogHelper.INSTANCE.showProgressDialog(a, "second");
        // A second show while one is open reuses the same dialog and keeps its first text.
        assertSame(d, ShadowDialog.getLatestDialog());
        assertEquals("正在加载中……", ((TextView) d.findViewById(R.id.progressText)).getText().toString());
        ProgressDialogHelper.INSTANCE.cancelProgressDialog();
        assertFalse(d.isShowing());
    }
}
