/*
 * Base for fragments inside pagers that load data only once they are both shown to the user and
 * have a view. setUserVisibleHint and onViewCreated record visibility, onCreateView records view
 * creation, and each calls lazyData. lazyData runs loadData when both flags are set and then
 * clears them. The inflated view is cached and reattached on later onCreateView calls instead of
 * being rebuilt.
 */
package com.melrofen.persimmon.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

public abstract class BaseLazyFragment<T extends IPresenter> extends Fragment{

    public Activity mContext;
    public LayoutInflater mInflater;

    private View view;
    public QMUITipDialog mTipDialog;

    public boolean mIsNeed;
    public T mPresenter;
    public Bundle mSavedInstanceState;

    private boolean isUIVisiable;
    private boolean isViewCreated;// 是否初始化视图
    /**
     * Unlike BaseFragment, the cutout check runs once here rather than on each view creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        mContext = getActivity();
        mPresenter = getPresenter();
        mInflater=LayoutInflater.from(mContext);

        mTipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        setStatusBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the cached view, detaching it from its previous parent first
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            // Marking the view created again lets a reattached page reload once it becomes
            // visible.
            isViewCreated = true;
            lazyData();
            return view;
        }
        view = initView(container);
        isViewCreated = true;
        lazyData();
        return view;
    }

    protected void setStatusBar() {
        mIsNeed = DisplayCutoutUtil.needAdaptNotch(getActivity());
    }

    public abstract T getPresenter();
    /**
     * 初始化视图
     */
    protected abstract View initView(ViewGroup viewGroup);

    protected abstract void loadData();

    /**
     * This can be called before any view exists. A true hint is then remembered, and the load
     * waits for view creation. Example: an off-screen page gets false, creates its view without
     * loading, and loads when it is swiped to and gets true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint() && isVisibleToUser) {
            isUIVisiable = true;
            lazyData();
        }
        else {
            isUIVisiable = false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility is re-read from the hint here because onCreateView may have cleared the flags
        // after an earlier load.
        boolean currentVisibleState = getUserVisibleHint();
        ButterKnife.bind(this, view);
        isUIVisiable = currentVisibleState;
        if(isUIVisiable) {
            lazyData();
        }
    }

    /**
     * Clearing both flags after a load stops repeated visibility changes from loading again until
     * the view is created anew.
     */
    private void lazyData(){
        if(isUIVisiable && isViewCreated ) {
            loadData();
            isUIVisiable = false;
            isViewCreated = false;
        }
    }

    /**
     * Hides the soft keyboard for the activity's window; nothing happens if the decor view is not
     * created yet.
     */
    public void closeKeyboard() {

        View view = mContext.getWindow().peekDecorView();

        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    /**
     * Detaches the presenter so that pending subscriptions end with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


}
