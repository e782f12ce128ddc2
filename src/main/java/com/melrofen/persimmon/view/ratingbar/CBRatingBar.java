/*
 * Sizes itself to five stars from dp constants plus padding. It draws each star with one shared
 * Path and Paint: first a full star in the empty colour, then the same path clipped to the filled
 * part in the filled colour. Touches are mapped from x to a star slot and go through
 * setStarProgress, which clamps and redraws, so the stored progress always stays within 0 to 100.
 */
package com.melrofen.persimmon.view.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars filled from the left in proportion to a progress of 0 to 100 (20 per star; 70 shows
 * three and a half stars). With an OnStarTouchListener set, touching the bar picks a whole number
 * of stars (1 to 5), sets the progress to match and reports the count; without one the bar only
 * shows a rating.
 */
public class CBRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;
    private static final int COLOR_FILLED = 0xFFFF7A1F;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final int mStarSize;
    private final int mStarSpace;
    /**
     * Starting at 100 means a bar whose progress is never set shows all five stars filled.
     */
    private float mStarProgress = 100;
    private OnStarTouchListener mOnStarTouchListener;

    public interface OnStarTouchListener {
        void onStarTouch(int starNum);
    }

    public CBRatingBar(Context context) {
        this(context, null);
    }

    public CBRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CBRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are converted from dp once. At density 2, stars are 36px and gaps are 12px.
        mStarSize = Math.round(18 * density);
        mStarSpace = Math.round(6 * density);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnStarTouchListener(OnStarTouchListener listener) {
        mOnStarTouchListener = listener;
    }

    public float getStarProgress() {
        return mStarProgress;
    }

    public void setStarProgress(float starProgress) {
        // Clamps out-of-range input: 120 becomes 100 and -5 becomes 0.
        mStarProgress = Math.max(0, Math.min(100, starProgress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 with no padding, the width is 5*36 + 4*12 = 228px. resolveSize then applies
        // the parent's limits.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarSpace;
        int height = getPaddingTop() + getPaddingBottom() + mStarSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float filledStars = mStarProgress / (100f / STAR_COUNT);
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + i * (mStarSize + mStarSpace);
            buildStar(left, top);
            mPaint.setColor(COLOR_EMPTY);
            canvas.drawPath(mStarPath, mPaint);
            // This gives the fraction of star i to fill. At 3.5 stars, stars 0 to 2 get 1, star 3
            // gets 0.5, and star 4 clamps to 0 and is skipped.
            float fill = Math.max(0, Math.min(1, filledStars - i));
            if (fill > 0) {
                // save and restore keep the clip from carrying over to the next star.
                canvas.save();
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mPaint.setColor(COLOR_FILLED);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star inside the square at (left, top) of side mStarSize.
     */
    private void buildStar(float left, float top) {
        // The path is cleared so it does not join onto the points of the previous star.
        mStarPath.reset();
        float half = mStarSize / 2f;
        float cx = left + half;
        float cy = top + half;
        float inner = half * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up at -π/2, alternate between the
            // outer radius and the inner radius, which is 0.4 of the outer.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? half : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener set, or while disabled, touches get the default View handling and the
        // bar only displays the rating.
        if (mOnStarTouchListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each slot is one star plus its gap, so a touch in a gap counts as the star on
                // its left. At density 2 the slot is 48px, so x=100 gives 2+1 = 3 stars. A touch
                // left of the first star truncates to 0 and is clamped to 1.
                int stars = (int) (x / (mStarSize + mStarSpace)) + 1;
                stars = Math.max(1, Math.min(STAR_COUNT, stars));
                float progress = stars * (100f / STAR_COUNT);
                // The listener is called only when the count changes, so dragging within one star
                // reports it once.
                if (progress != mStarProgress) {
                    setStarProgress(progress);
                    mOnStarTouchListener.onStarTouch(stars);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Calling performClick on release runs any click listener and the
                    // accessibility click once per touch.
                    performClick();
                }
                return true;
            default:
                // Every other action, cancel included, is consumed as well, so the rest of the
                // gesture keeps coming to this view.
                return true;
        }
    }
}
