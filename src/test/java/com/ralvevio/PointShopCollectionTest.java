/*
 * Tests the collection list fragment inside a plain FragmentActivity against served data: the
 * first page, loading more, refreshing, opening an item and removing it. until pumps the main
 * looper together with real sleeps, so server replies handled on other threads can land. first and
 * count read the list's visible first title and its adapter size. choose taps the first row and
 * then an option in the dialog that opens.
 */
package com.ralvevio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.rongcloud.im.R;

import com.beltara.fragment.MyCollectionRootFragment;
import com.hoststandin.ApiServer;
import com.hoststandin.Host;
import com.ralvevio.activity.RalveVioCommodityDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PointShopCollectionTest {

    /**
     * Set once the fragment is committed; count, first and choose read it.
     */
    private RecyclerView list;

    /** Runs the main looper with time (the layout's animations) until done, then lets them settle. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of a 20 ms sleep plus 50 ms of looper time, so about 6 s of real
        // waiting before it gives up silently.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Two seconds of looper time let refresh and load-more animations finish, even when done
        // is already true.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    private String first() {
        // Returns "" when no row is laid out, so until can poll before the list fills.
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(R.id.titleText)).getText().toString();
    }

    private void choose(int option) {
        list.getChildAt(0).performClick();
        // The option is looked up in the most recent dialog, the one the row click just opened.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void pagesRefreshesOpensAndRemovesCollectedItems() throws Exception {
        ApiServer server = Host.start();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MyCollectionRootFragment.Companion.newInstance("hide", "", 0)).commitNow();
            list = activity.findViewById(R.id.recyclerView);
            SmartRefreshLayout layout = activity.findViewById(R.id.refreshLayout);
            // The first page has 10 items.
            until(() -> count() == 10);
            assertEquals(10, count());
            assertEquals("保温杯", first());

            // Loading more adds 2 more, giving 12.
            layout.autoLoadMore();
            until(() -> count() == 12);
            assertEquals(12, count());
            // Refreshing reloads only the first page, so back to 10.
            layout.autoRefresh();
            until(() -> count() == 10);
            assertEquals(10, count());
            assertEquals("保温杯", first());

            choose(R.id.typeTextOne);
            Intent detail = shadowOf(activity).getNextStartedActivity();
            assertEquals(RalveVioCommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The detail screen gets the first row's item_id, "1".
            assertEquals("1", detail.getStringExtra("item_id"));

            choose(R.id.typeTextTwo);
            // Option two removes the first item; the next item takes its place at the top while
            // the list still shows 10.
            until(() -> "晴雨伞".equals(first()));
            assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
            assertEquals(10, count());
            assertEquals("晴雨伞", first());
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
