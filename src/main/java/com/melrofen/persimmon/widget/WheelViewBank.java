package com.melrofen.persimmon.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items. It shows offset items above and below the middle slot; the item
 * that comes to rest in the middle is the selected one, drawn in a stronger colour between two
 * lines, and reported through OnWheelViewListener. Nothing is reported until the user scrolls.
 */
public class WheelViewBank extends ScrollView {

    /**
     * Listener for the item that comes to rest in the middle slot. A class, not an interface:
     * callers override onSelected and call super.
     */
    public static class OnWheelViewListener {
        /**
         * @param selectedIndex the item's index in the list given to setItems
         * @param item          the item's text
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_LINE = Color.parseColor("#E0E0E0");

    private LinearLayout mItemsLayout;
    private final List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    private int mItemHeight;
    private int mInitialY;
    private OnWheelViewListener mListener;
    private final Paint mLinePaint = new Paint();

    private final Runnable mScrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (mInitialY != newY) {
                // Still moving: look again shortly.
                mInitialY = newY;
                postDelayed(mScrollerTask, 50);
                return;
            }
            if (mItemHeight == 0) {
                return;
            }
            int index = Math.round((float) newY / mItemHeight);
            index = Math.max(0, Math.min(index, mItems.size() - 1));
            int target = index * mItemHeight;
            if (target != newY) {
                smoothScrollTo(0, target);
            }
            select(index);
        }
    };

    public WheelViewBank(Context context) {
        super(context);
        init(context);
    }

    public WheelViewBank(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelViewBank(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mItemsLayout);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        mLinePaint.setColor(COLOR_LINE);
        mLinePaint.setStrokeWidth(Math.max(1, mItemHeight / 40));
    }

    /**
     * How many items show above and below the middle slot. Call before setItems.
     */
    public void setOffset(int offset) {
        mOffset = Math.max(0, offset);
    }

    /**
     * Shows these items with the first one in the middle slot.
     */
    public void setItems(List<String> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mItemsLayout.removeAllViews();
        // Blank rows above and below let the first and last items reach the middle slot.
        for (int i = 0; i < mOffset; i++) {
            mItemsLayout.addView(createItemView(""));
        }
        for (String item : mItems) {
            mItemsLayout.addView(createItemView(item));
        }
        for (int i = 0; i < mOffset; i++) {
            mItemsLayout.addView(createItemView(""));
        }
        scrollTo(0, 0);
        refreshItemColors();
        requestLayout();
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    private TextView createItemView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mItemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(COLOR_NORMAL);
        return tv;
    }

    private void select(int index) {
        refreshItemColors();
        if (mListener != null && index >= 0 && index < mItems.size()) {
            mListener.onSelected(index, mItems.get(index));
        }
    }

    private void refreshItemColors() {
        int middle = mItemHeight == 0 ? 0 : Math.round((float) getScrollY() / mItemHeight);
        for (int i = 0; i < mItemsLayout.getChildCount(); i++) {
            TextView tv = (TextView) mItemsLayout.getChildAt(i);
            tv.setTextColor(i - mOffset == middle ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel is always as tall as its visible rows, so the middle slot is the selection.
        int height = mItemHeight * (mOffset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemColors();
    }

    @Override
    public void fling(int velocityY) {
        // A slower fling keeps the wheel from flying past most items.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mInitialY = getScrollY();
            removeCallbacks(mScrollerTask);
            postDelayed(mScrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Two lines around the middle slot; the canvas is in content coordinates.
        float top = getScrollY() + mItemHeight * mOffset;
        float bottom = top + mItemHeight;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollerTask);
        super.onDetachedFromWindow();
    }
}
