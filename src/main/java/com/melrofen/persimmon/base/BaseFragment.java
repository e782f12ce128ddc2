/*
 * Base for presenter-backed fragments. In onCreate it captures the host activity, asks the
 * subclass for its presenter and prepares a loading dialog. Each time the view is created it
 * inflates through initView, binds views with ButterKnife and calls loadData right away. When the
 * fragment is destroyed, its presenter is detached. It also offers helpers to hide the keyboard,
 * show toasts and check permissions.
 */
package com.melrofen.persimmon.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

public abstract class BaseFragment<T extends IPresenter> extends Fragment{

    public Activity mContext;
    public LayoutInflater mInflater;

    private View view;
    public QMUITipDialog mTipDialog;

    /**
     * Result of the cutout check for the host activity, set in setStatusBar on every view
     * creation; subclasses read it when laying out.
     */
    public boolean mIsNeed;
    public T mPresenter;
    public Bundle mSavedInstanceState;
    /**
     * Request code that subclasses can pass to checkReadPermission.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111; // 请求码

    private boolean isUIVisiable;
    private boolean isViewCreated;// 是否初始化视图
    /**
     * The presenter and dialog are made once per fragment instance here, not per view, so they
     * outlive view re-creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        mContext = getActivity();
        mPresenter = getPresenter();
        mInflater=LayoutInflater.from(mContext);

        // One loading dialog per fragment, for subclasses to show and dismiss around requests.
        mTipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
    }


    /**
     * The order is required: binding must precede loadData so that loaded data can reach bound
     * views. Because loadData runs on every view creation, returning from the back stack loads
     * again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = initView(container);

        ButterKnife.bind(this, view);
        isViewCreated = true;
        setStatusBar();
        loadData();
        return view ;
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

    private void lazyData(){
        if(isUIVisiable && isViewCreated ) {
            loadData();
            isUIVisiable = false;
            isViewCreated = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * peekDecorView returns null before the window's decor exists; in that case nothing is hidden.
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
     * Detaching drops the presenter's view reference and cancels its subscriptions, so no response
     * reaches a dead fragment.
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

    /**
     * 检查权限
     */
    public boolean checkReadPermission(String permissionName, int permissionRequestCode) {
        // 判断是否拥有权限，true代表有
        if (ContextCompat.checkSelfPermission(mContext, permissionName) != PackageManager.PERMISSION_GRANTED) {
            // 申请权限
            requestPermissions(new String[]{permissionName}, permissionRequestCode);
            // The request is made through this fragment, so its result comes back to this
            // fragment's onRequestPermissionsResult with permissionRequestCode. Returns true only
            // when the permission is already granted.
            return false;
        } else {
            return true;

        }
    }

}
