// Working replacement for SmartRefreshLayout 1.x (OnLoadMoreListener): called when a pull-up at the bottom is released past the footer.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
