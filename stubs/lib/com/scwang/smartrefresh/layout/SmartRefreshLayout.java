// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the old name of the served v2 kernel's layout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The served kernel's refresh layout under its 1.x name; all behaviour (autoRefresh included,
 * asynchronous) is the kernel's. Like 1.x it brings a default header and footer (a spinner each):
 * the kernel alone has none, and without them it never refreshes or loads more.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    static {
        // Plain spinner header and footer here, unlike 1.x, whose defaults are BezierRadarHeader
        // and BallPulseFooter.
        setDefaultRefreshHeaderCreator((context, layout) -> new RefreshHeaderWrapper(spinner(context)));
        setDefaultRefreshFooterCreator((context, layout) -> new RefreshFooterWrapper(spinner(context)));
    }

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static View spinner(Context context) {
        ProgressBar view = new ProgressBar(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }
}
