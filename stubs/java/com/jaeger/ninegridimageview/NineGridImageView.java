// Stand-in for NineGridImageView 1.0.x (com.jaeger.ninegridimageview.NineGridImageView): up to nine
// images in a grid of three columns (two for four images), drawn and clicked through its adapter;
// gone when it has no images.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {

    public static final int STYLE_GRID = 0;

    private static final int MAX_COUNT = 9;

    private final int mGap;
    private int mColumns = 3;
    private int mCellSize;
    private NineGridImageViewAdapter<T> mAdapter;
    private List<T> mImgDataList = new ArrayList<>();

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    /** Only the grid style is drawn here, the one callers ask for. */
    public void setShowStyle(int style) {
    }

    public void setImagesData(List<T> lists) {
        if (lists == null || lists.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mImgDataList = new ArrayList<>(lists.subList(0, Math.min(lists.size(), MAX_COUNT)));
        removeAllViews();
        for (int i = 0; i < mImgDataList.size(); i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null) mAdapter.onItemImageClick(getContext(), index, mImgDataList);
                }
            });
            addView(imageView);
            if (mAdapter != null) mAdapter.onDisplayImage(getContext(), imageView, mImgDataList.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // A cell is a third of the width; four images sit two by two.
        mColumns = count == 4 ? 2 : 3;
        int inner = width - getPaddingLeft() - getPaddingRight();
        mCellSize = Math.max(0, (inner - mGap * 2) / 3);
        int rows = (count + mColumns - 1) / mColumns;
        int height = rows == 0 ? 0 : rows * mCellSize + (rows - 1) * mGap;
        int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % mColumns) * (mCellSize + mGap);
            int top = getPaddingTop() + (i / mColumns) * (mCellSize + mGap);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
