// Stand-in for QMUI Android 1.x (com.qmuiteam.qmui.widget.dialog.QMUIDialogAction): one button of a
// QMUIDialog; a tap calls its listener with the dialog and the action's index.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class QMUIDialogAction {

    static final int ACTION_PROP_NEUTRAL = 1;
    public static final int ACTION_PROP_NEGATIVE = 2;

    private final int mIconRes;
    private final CharSequence mText;
    private final int mProp;
    private final ActionListener mListener;

    QMUIDialogAction(int iconRes, CharSequence text, int prop, ActionListener listener) {
        mIconRes = iconRes;
        mText = text;
        mProp = prop;
        mListener = listener;
    }

    /** The button for this action: a flat text button, red for a negative action. */
    View buildActionView(final QMUIDialog dialog, final int index) {
        Context context = dialog.getContext();
        TextView button = new TextView(context);
        button.setText(mText);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(mProp == ACTION_PROP_NEGATIVE ? Color.rgb(0xE0, 0x3C, 0x3C) : Color.rgb(0x2B, 0x7B, 0xE0));
        button.setGravity(Gravity.CENTER);
        int pad = QMUIDialogBuilder.dp(context, 12);
        button.setPadding(pad, pad, pad, pad);
        button.setMinWidth(QMUIDialogBuilder.dp(context, 64));
        if (mIconRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(mIconRes, 0, 0, 0);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(dialog, index);
                }
            }
        });
        return button;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
