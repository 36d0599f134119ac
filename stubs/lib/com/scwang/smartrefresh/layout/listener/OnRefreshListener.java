// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the old name of the served v2 kernel's OnRefreshListener.
package com.scwang.smartrefresh.layout.listener;

/**
 * The served kernel's OnRefreshListener under its 1.x name.
 */
public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {
}
