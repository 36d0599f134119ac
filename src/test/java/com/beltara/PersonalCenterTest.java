/*
 * Checks the personal-centre buttons. The first test serves data from the API server that Host
 * starts and hosts PersonalCenterFragment in a bare FragmentActivity. Once the grid and the
 * horizontal row have filled, it checks the texts, the corner badge and the loaded icons. The
 * second test binds PersonalCenterBtnGridAdapter directly, with two hand-built ControlBeans and no
 * server, to check the colours and badge reuse on one view holder.
 */
package com.beltara;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.rongcloud.im.R;

import com.base.bean.ControlBean;
import com.beltara.adapter.PersonalCenterBtnGridAdapter;
import com.beltara.fragment.PersonalCenterFragment;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hoststandin.ApiServer;
import com.hoststandin.Host;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /**
     * Counts an icon as shown once a drawable is set, whatever its visibility.
     */
    private static boolean iconShown(View row) {
        return ((ImageView) row.findViewById(R.id.imageView)).getDrawable() != null;
    }

    @Test
    public void bindsTheServedButtonsOfBothRows() throws Exception {
        ApiServer server = Host.start();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow attaches the fragment at once, so its views can be found on the next line.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalCenterFragment()).commitNow();
            RecyclerView grid = activity.findViewById(R.id.gridRecyclerView);
            RecyclerView row = activity.findViewById(R.id.horizontalRecyclerView);
            // Up to 300 passes run, each sleeping 20 ms and advancing the main looper by 50 ms.
            // They stop once the grid has 4 cells, the row has 2, and both second cells have
            // icons. A timeout falls through to the assertions.
            for (int i = 0; i < 300 && !(grid.getChildCount() == 4 && row.getChildCount() == 2
                    && iconShown(grid.getChildAt(1)) && iconShown(row.getChildAt(1))); i++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            }

            assertEquals("我的收藏", text(grid.getChildAt(0), R.id.textView).getText().toString());
            // The first cell has no corner label, so its badge stays gone.
            assertEquals(View.GONE, text(grid.getChildAt(0), R.id.lableText).getVisibility());
            TextView badge = text(grid.getChildAt(1), R.id.lableText);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("新", badge.getText().toString());
            // getCurrentTextColor returns an ARGB int, so the expected colour carries full alpha.
            assertEquals(0xFFE8443A, badge.getCurrentTextColor());
            assertEquals("拨打电话", text(grid.getChildAt(1), R.id.textView).getText().toString());
            assertEquals("帮助中心", text(row.getChildAt(1), R.id.textView).getText().toString());
            // Repeats the wait condition for the icons, so a timeout fails here.
            assertEquals(true, iconShown(grid.getChildAt(1)) && iconShown(row.getChildAt(1)));
        } finally {
            server.stop();
        }
    }

    /** The label takes its own colour; a recycled cell loses the badge of the row bound before. */
    @Test
    public void gridCellTakesLabelColourAndDropsARecycledBadge() {
        ControlBean marked = new ControlBean();
        marked.getType_arg().setBtn_label_color("#0000FF");
        marked.getType_arg().setCorner_marker_label("热");
        marked.getType_arg().setCorner_marker_color("#00FF00");
        ControlBean plain = new ControlBean();
        plain.getType_arg().setBtn_label_color("#333333");
        PersonalCenterBtnGridAdapter adapter = new PersonalCenterBtnGridAdapter(Arrays.asList(marked, plain));
        // View type 0; the FrameLayout only serves as the parent for inflation.
        BaseViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(Robolectric.setupActivity(FragmentActivity.class)), 0);

        adapter.onBindViewHolder(cell, 0);
        // A six-digit colour string becomes opaque: #0000FF is read as 0xFF0000FF.
        assertEquals(0xFF0000FF, text(cell.itemView, R.id.textView).getCurrentTextColor());
        assertEquals(0xFF00FF00, text(cell.itemView, R.id.lableText).getCurrentTextColor());
        // Rebinding the same holder to the row without a corner label must hide the badge that the
        // first bind showed.
        adapter.onBindViewHolder(cell, 1);
        assertEquals(View.GONE, text(cell.itemView, R.id.lableText).getVisibility());
    }
}
