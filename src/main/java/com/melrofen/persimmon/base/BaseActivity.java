/*
 * Runs the shared setup of each screen in a fixed order in onCreate: content view, view binding,
 * fields, loading dialog, presenter, and last the subclass's initEventAndData. The presenter's
 * view is detached in onDestroy.
 */
package com.melrofen.persimmon.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;

/**
 * Base activity: sets the layout, binds the views, makes the loading dialog, asks the subclass for
 * its presenter and then lets it load. The presenter is released in onDestroy.
 */
public abstract class BaseActivity<T extends IPresenter> extends AppCompatActivity {

    public Activity mContext;
    public QMUITipDialog mTipDialog;
    public boolean mIsNeed;
    /**
     * Null on a first launch, set when the activity is recreated from saved state.
     */
    public Bundle mSavedInstanceState;

    private T mBasePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which can only find views once the layout is set.
        setContentView(getLayout());
        ButterKnife.bind(this);
        mContext = this;
        mSavedInstanceState = savedInstanceState;
        mIsNeed = DisplayCutoutUtil.needAdaptNotch(this);
        mTipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        // Taken before initEventAndData so the presenter exists when the subclass starts loading;
        // a null return just skips detaching.
        mBasePresenter = getPresenter();
        // Runs last, so mContext, mTipDialog, mIsNeed and mSavedInstanceState are all set by the
        // time it runs.
        initEventAndData();
    }

    public abstract int getLayout();

    protected abstract T getPresenter();

    protected abstract void initEventAndData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBasePresenter != null) {
            // Detaches the presenter's view so the presenter does not keep using the finished
            // screen.
            mBasePresenter.detachView();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
