// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// layout around one content view. A pull down while the content is at its top, released past the
// trigger distance, calls OnRefreshListener.onRefresh; scrolling a RecyclerView in the content to
// its end (auto load more), or a pull up there, calls OnLoadMoreListener.onLoadMore, unless
// finishLoadMoreWithNoMoreData has marked the data as ended (until resetNoMoreData). A spinner
// shows until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int mTouchSlop;
    /** Distance the content must be dragged (after damping) to refresh or load. */
    private final int mTrigger;
    private View mContent;
    private View mScrollTarget;
    private ProgressBar mHeader;
    private ProgressBar mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int mDrag;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTrigger = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) return;
        mContent = getChildAt(0);
        View target = findScrollable(mContent);
        mScrollTarget = target != null ? target : mContent;
        if (mScrollTarget instanceof RecyclerView) {
            ((RecyclerView) mScrollTarget).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        // A plain ProgressBar stands in for both the header and the footer here, while the real
        // layout draws its own header and footer views, which setRefreshHeader and
        // setRefreshFooter can replace.
        mHeader = addIndicator(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mFooter = addIndicator(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof NestedScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private ProgressBar addIndicator(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        int size = mTrigger * 3 / 5;
        LayoutParams params = new LayoutParams(size, size, gravity);
        params.topMargin = params.bottomMargin = (mTrigger - size) / 2;
        bar.setVisibility(GONE);
        addView(bar, params);
        return bar;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY() - mDownY);
                break;
            default:
                break;
        }
        return mDrag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = 0;
                return mEnableRefresh && mRefreshListener != null || mLoadMoreListener != null;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY() - mDownY);
                if (mDrag != 0) mContent.setTranslationY(dragOffset(ev.getY() - mDownY));
                return true;
            case MotionEvent.ACTION_UP:
                if (mDrag != 0) release(dragOffset(ev.getY() - mDownY));
                mDrag = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDrag != 0) mContent.setTranslationY(0);
                mDrag = 0;
                return true;
            default:
                return true;
        }
    }

    /** Decides, once the finger has moved past the touch slop, whether this is a pull to handle. */
    private void startDrag(float dy) {
        if (mDrag != 0 || mScrollTarget == null || mRefreshing || mLoading || Math.abs(dy) <= mTouchSlop) return;
        if (dy > 0 && mEnableRefresh && mRefreshListener != null && !mScrollTarget.canScrollVertically(-1)) {
            mDrag = 1;
        } else if (dy < 0 && mLoadMoreListener != null && !mNoMoreData && !mScrollTarget.canScrollVertically(1)) {
            mDrag = -1;
        }
    }

    private float dragOffset(float dy) {
        float offset = dy / 2;
        return mDrag > 0 ? Math.max(0, Math.min(offset, 3 * mTrigger)) : Math.min(0, Math.max(offset, -3 * mTrigger));
    }

    private void release(float offset) {
        if (mDrag > 0 && offset >= mTrigger) {
            startRefresh();
        } else if (mDrag < 0 && -offset >= mTrigger) {
            startLoadMore();
            if (mLoading) mContent.setTranslationY(-mTrigger);
        } else {
            // The content snaps back to rest at once here, while the real layout animates it back.
            mContent.setTranslationY(0);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        mContent.setTranslationY(mTrigger);
        mHeader.setVisibility(VISIBLE);
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (mLoadMoreListener == null || mLoading || mRefreshing || mNoMoreData) return;
        mLoading = true;
        mFooter.setVisibility(VISIBLE);
        mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The spinner hides and the content jumps back to rest at once in this stub, while the
        // real layout animates the header closed.
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setVisibility(GONE);
            mContent.setTranslationY(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mLoading) {
            mLoading = false;
            mFooter.setVisibility(GONE);
            mContent.setTranslationY(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }
}
