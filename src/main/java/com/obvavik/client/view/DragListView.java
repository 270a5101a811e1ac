package com.obvavik.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. It always has one header row (the refresh
 * indicator, so list positions are one ahead of the adapter) and one footer row (the load-more
 * indicator). Pulling the top down past the header's height and releasing calls onRefresh;
 * reaching the end of the list or tapping the footer calls onLoadMore while more may come.
 */
public class DragListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

    public interface OnRefreshLoadingMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private TextView header;
    private TextView footer;
    private int headerHeight;
    private int pad;
    private OnRefreshLoadingMoreListener listener;
    private boolean enableRefresh = true;
    private int limitPage;
    private boolean refreshing;
    private boolean loading;
    private boolean hasMore = true;
    /** Rows the adapter had when the current load-more started. */
    private int countAtLoad;
    /** Y of the touch that began a pull at the top, or -1. */
    private float pullStartY = -1;

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        pad = (int) (15 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        header.setPadding(0, pad, 0, pad);
        header.measure(0, 0);
        headerHeight = header.getMeasuredHeight();
        setHeaderPull(0);
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, pad, 0, pad);
        footer.setText("加载更多");
        footer.setOnClickListener(this);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshLoadingMoreListener listener) {
        this.listener = listener;
    }

    /** false turns off pull-to-refresh; load-more stays. */
    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    /** Page size: a load that brings fewer new rows than this marks the end of the list. */
    public void setLimitPage(String limitPage) {
        this.limitPage = Integer.parseInt(limitPage);
    }

    /** Ends the refresh indicator; success re-evaluates whether more pages may follow. */
    public void onRefreshComplete(boolean success) {
        refreshing = false;
        setHeaderPull(0);
        header.setText("下拉刷新");
        if (success) {
            updateFooter(dataCount());
        }
    }

    /** Ends the load-more indicator; success re-evaluates whether more pages may follow. */
    public void onLoadMoreComplete(boolean success) {
        loading = false;
        if (success) {
            updateFooter(dataCount() - countAtLoad);
        } else {
            footer.setText("加载更多");
        }
    }

    private void updateFooter(int added) {
        hasMore = added >= Math.max(limitPage, 1);
        footer.setText(hasMore ? "加载更多" : "没有更多了");
    }

    protected int dataCount() {
        return getCount() - getHeaderViewsCount() - getFooterViewsCount();
    }

    private void setHeaderPull(int pull) {
        header.setPadding(0, pull - headerHeight + pad, 0, pad);
    }

    private void loadMore() {
        if (listener != null && !loading && !refreshing && hasMore) {
            loading = true;
            countAtLoad = dataCount();
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (enableRefresh && listener != null && !refreshing && !loading) {
            switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullStartY < 0 && getFirstVisiblePosition() == 0) {
                    pullStartY = ev.getY();
                }
                // Half the finger's travel, so the header follows at a damped pace.
                int pull = pullStartY < 0 ? 0 : (int) (ev.getY() - pullStartY) / 2;
                if (pull > 0) {
                    setHeaderPull(pull);
                    header.setText(pull > headerHeight ? "松开立即刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullStartY >= 0 && (int) (ev.getY() - pullStartY) / 2 > headerHeight) {
                    refreshing = true;
                    setHeaderPull(headerHeight);
                    header.setText("正在刷新...");
                    listener.onRefresh();
                } else {
                    setHeaderPull(0);
                }
                pullStartY = -1;
                break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
