package com.melrofen.persimmon.adapter;

import android.content.Context;

/**
 * The photo grid of the evaluation screen: the same grid as GridImageAdapter (the picked pictures,
 * then an "add" cell while fewer than selectMax are picked), under the name EvaluateActivity uses.
 */
public class GridImageCommentAdapter extends GridImageAdapter {

    public GridImageCommentAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        super(context, onAddPicClickListener);
    }
}
