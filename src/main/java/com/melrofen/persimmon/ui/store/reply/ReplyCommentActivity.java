/*
 * Lets the user write a reply to the item named by the "pid" intent extra. initEventAndData styles
 * the status bar, reads the extra and wires the clicks. Submit sends the trimmed text through the
 * presenter. The answer comes back through onReplyComment, which shows a toast and closes the
 * screen on success.
 */
package com.melrofen.persimmon.ui.store.reply;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

public class ReplyCommentActivity extends BaseActivity<ReplyCommentPresenter> implements View.OnClickListener, ReplyCommentContract.View {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.btn_sub)
    Button btn_sub;

    @BindView(R.id.et_content)
    EditText et_content;

    private String mPid;

    /**
     * Created lazily by getPresenter and reused after that; onClick calls it directly, so
     * getPresenter must have run before submit is pressed.
     */
    private ReplyCommentPresenter mPresenter;

    @Override
    public int getLayout() {
        return R.layout.activity_reply_comment;
    }

    @Override
    protected ReplyCommentPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new ReplyCommentPresenter(this, this);
        }
        return mPresenter;
    }


    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initIntent();
        iv_back.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
    }

    private void initIntent(){
        mPid = getIntent().getStringExtra("pid");

    }

    /**
     * Sets the placeholder view's height to the real status bar height so the content starts below
     * the translucent bar; this is skipped unless the inherited mIsNeed flag is set.
     */
    private void fitterScreen() {
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sub:
                // Because of the trim, input of only spaces counts as empty, so it is rejected
                // with a toast before any request is sent.
                String content = et_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    showToast("回复内容不能为空");
                    break;
                }
                mPresenter.replyComment(mPid, content);

                break;
        }
    }

    @Override
    public void onReplyComment(AllBean bean) {
        // Only 200 and 422 are handled. 200 shows a toast and closes the screen, and 422 shows the
        // server's message and keeps the screen open so the text can be edited; any other status
        // does nothing.
        switch (bean.getStatus()){

            case 200:
                showToast("回复成功");
                finish();
                break;
            case 422:
                showToast(bean.getMsg());
                break;
        }
    }

    @Override
    public void onFailer(Throwable throwable) {

    }
}
