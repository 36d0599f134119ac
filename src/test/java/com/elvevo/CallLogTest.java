/*
 * Checks the call-log tab of TelePhoneActivity against rows inserted through the call_log provider
 * that Host.start registers. It covers grouping by number, refresh on a new call, opening the
 * detail screen on a tap, and a call made after the screen is destroyed.
 */
package com.elvevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.rongcloud.im.R;

import com.elvevo.activity.ContactsDetailActivity;
import com.elvevo.activity.TelePhoneActivity;
import com.hoststandin.ApiServer;
import com.hoststandin.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CallLogTest {

    /**
     * Only number, date and cached name are set; the date decides the order, newest group first.
     */
    private static void call(String number, long date, String name) {
        ContentValues v = new ContentValues();
        v.put(Calls.NUMBER, number);
        v.put(Calls.DATE, date);
        v.put(Calls.CACHED_NAME, name);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Calls.CONTENT_URI, v);
    }

    private static String row(RecyclerView list, int i) {
        View v = list.findViewHolderForAdapterPosition(i).itemView;
        // Name, count and number are concatenated without separators; a single call shows no
        // count.
        return "" + ((TextView) v.findViewById(R.id.callName)).getText()
                + ((TextView) v.findViewById(R.id.callCount)).getText() + ((TextView) v.findViewById(R.id.callNumber)).getText();
    }

    /** A number's newest row is kept, the rest counted; a new call refreshes; a tap opens the detail. */
    @Test
    public void groupsByNumberWithCountsAndOpensDetail() throws Exception {
        ApiServer server = Host.start();
        try {
            Host.grantAll();
            call("10086", 1, "");
            call("10010", 2, null);
            // 10086 has calls at 1 and 3, so its row takes the newest name 移动 and the count (2),
            // and comes first. 10010, with one nameless call at 2, shows 未知 after it.
            call("10086", 3, "移动");
            ActivityController<TelePhoneActivity> c = Robolectric.buildActivity(TelePhoneActivity.class).setup();
            TelePhoneActivity a = c.get();
            // The second tab button switches the screen to the call log.
            a.findViewById(R.id.twoLayout).performClick();
            RecyclerView list = a.findViewById(R.id.recyclerView);
            // Waits up to 10 s for the second row to be bound.
            Host.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
            assertEquals("移动(2)10086", row(list, 0));
            assertEquals("未知10010", row(list, 1));

            // The new 10010 call at 4 is now the newest, so its group moves to the top with count
            // 2. The test does nothing to reload the screen.
            call("10010", 4, null);
            Host.waitUntil(() -> row(list, 0).equals("未知(2)10010"));
            assertEquals("未知(2)10010", row(list, 0));

            // Position 1 is now the 10086 group; tapping it starts the detail screen with that
            // row's name and number.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(ContactsDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("移动", next.getStringExtra("name"));
            assertEquals("10086", next.getStringExtra("phone"));

            c.destroy(); // a call after the screen is gone reaches it no more
            call("10000", 5, null);
            // Running the queue must finish without an exception for the test to pass.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
        }
    }
}
