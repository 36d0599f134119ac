// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the old name of the served v2 kernel's RefreshLayout.
package com.scwang.smartrefresh.layout.api;

/**
 * The served kernel's RefreshLayout under its 1.x name.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
