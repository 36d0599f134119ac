// Stand-in for Material Components' AppBarLayout (com.google.android.material), only what the SmartRefreshLayout kernel links against.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The kernel follows an AppBarLayout inside a CoordinatorLayout; this app has none, so this class
 * only lets the kernel's classes link.
 */
public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * The listener is never called, unlike in Material, which reports each offset change.
     */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public final int getTotalScrollRange() {
        return 0;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
