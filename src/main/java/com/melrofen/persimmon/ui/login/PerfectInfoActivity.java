package com.melrofen.persimmon.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.base.IPresenter;

/**
 * Registration's first step: the user picks an account type, person or store, and goes back to
 * LoginActivity in register mode with "type" "0" (person) or "1" (store). No presenter.
 */
public class PerfectInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_type_person)
    LinearLayout ll_type_person;
    @BindView(R.id.ll_type_store)
    LinearLayout ll_type_store;

    @Override
    public int getLayout() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        iv_back.setOnClickListener(this);
        ll_type_person.setOnClickListener(this);
        ll_type_store.setOnClickListener(this);
    }

    /**
     * Brings back the LoginActivity below this screen (its onNewIntent reads the type) instead of
     * stacking a new one, and closes this screen.
     */
    private void registerAs(String type) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_type_person:
                registerAs("0");
                break;
            case R.id.ll_type_store:
                registerAs("1");
                break;
        }
    }
}
