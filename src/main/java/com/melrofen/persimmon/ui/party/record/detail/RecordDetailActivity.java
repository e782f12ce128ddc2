/*
 * Shows the details of one record, reading its type and id from the launching intent and asking
 * the presenter for the details on every onResume. The response reaches onRecrdDetailInfo, and
 * setDetaiInfo fills the views and stores the order id, service phone and shop coordinates that
 * the click handlers later read; these are null until the first response arrives. Type "1" shows
 * the queue position and either the comment or the bottom bar, while type "2" shows the record
 * price row and the cash-out button. Cash-out first asks the presenter for auth info, which is
 * answered in onUserIdInfo. The service row leads to a call through a permission check and a
 * confirm dialog.
 */
package com.melrofen.persimmon.ui.party.record.detail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.ProductItemCommentAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.RecordDetailInfo;
import com.melrofen.persimmon.bean.UserIdInfo;
import com.melrofen.persimmon.bean.UserViewInfo;
import com.melrofen.persimmon.ui.party.mall.evaluate.EvaluateActivity;
import com.melrofen.persimmon.ui.party.map.LoactionMapActivity;
import com.melrofen.persimmon.ui.party.mine.auth.AuthInfoActivity;
import com.melrofen.persimmon.ui.pay.CashOutActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.view.GridSpacingItemDecoration;
import com.melrofen.persimmon.view.ratingbar.CBRatingBar;
import com.melrofen.persimmon.widget.TestImageLoader;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RecordDetailActivity extends BaseActivity<RecordDetailPresenter>
        implements View.OnClickListener, RecordDetailContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_toolbar)
    TextView tv_toolbar;
    @BindView(R.id.riv_image)
    RoundedImageView riv_image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.ll_mobile_view)
    LinearLayout ll_mobile_view;
    @BindView(R.id.ll_line_up)
    LinearLayout ll_line_up;
    @BindView(R.id.ll_record_price)
    LinearLayout ll_record_price;
    @BindView(R.id.ll_bottom_view)
    LinearLayout ll_bottom_view;
    @BindView(R.id.btn_cash_out)
    Button btn_cash_out;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_record_price)
    TextView tv_record_price;
    @BindView(R.id.tv_line_up)
    TextView tv_line_up;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rating_bar)
    CBRatingBar mCBRatingBar;
    @BindView(R.id.tv_star_detail)
    TextView tv_star_detail;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_comment_time)
    TextView tv_comment_time;
    @BindView(R.id.ll_comment_replay)
    LinearLayout ll_comment_replay;
    @BindView(R.id.tv_reply_content)
    TextView tv_reply_content;
    @BindView(R.id.tv_reply_time)
    TextView tv_reply_time;
    @BindView(R.id.ll_record_service)
    LinearLayout ll_record_service;
    private RecordDetailPresenter mPresenter;
    private GridLayoutManager mLayoutManager;
    private ProductItemCommentAdapter mCommentAdapter;
    private String mType;
    /**
     * Shop coordinates as strings, kept from the last response that carried a shop.
     */
    private String mLon, mLat;
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private String mServerPhone;
    private String mOrderId;
    private String mId;


    @Override
    protected RecordDetailPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new RecordDetailPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected void initEventAndData() {
        // The preview image loader is set here, before any comment image can be opened in a
        // preview.
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        //全面屏沉浸
        QMUIStatusBarHelper.translucent(this);
        // The status bar is made translucent; fitterScreen then gives fake_status_bar the status
        // bar height when mIsNeed is set, so content sits below the status bar.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initIntent();
        fitterScreen();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refills the screen when the user comes back from a screen
        // opened here, such as evaluate or auth; the field is used directly, so getPresenter must
        // have run before this.
        mPresenter.onRecordDetailInfo(mId);
    }

    private void initIntent() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mId = intent.getStringExtra("id");
        // The tip dialog shown here is dismissed when the details or a failure arrive.
        if (mTipDialog!=null){
            mTipDialog.show();
        }
        // Any other type leaves the toolbar title and both views as the layout has them.
        if ("1".equals(mType)) {
            tv_toolbar.setText("消费记录详情");
            btn_cash_out.setVisibility(View.GONE);
            ll_record_price.setVisibility(View.GONE);
        }else if ("2".equals(mType)){
            tv_toolbar.setText("奖励详情");
            btn_cash_out.setVisibility(View.VISIBLE);
            ll_record_price.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        // Four columns; the spacing decoration is given the same count of 4.
        mLayoutManager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 35, false));
        iv_back.setOnClickListener(this);
        tv_evaluate.setOnClickListener(this);
        btn_cash_out.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        ll_record_service.setOnClickListener(this);
    }

    private void fitterScreen() {
        //如果需要情况下，动态修改高度，以适应机型全面屏
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(linearParams);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_evaluate:
                Intent intent = new Intent(this, EvaluateActivity.class);
                // mOrderId comes from the last response, so it is null if this is tapped before
                // one arrives.
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.btn_cash_out:
                // Cash-out waits for the auth answer in onUserIdInfo.
                mPresenter.getUserAuthInfo();
                break;
            case R.id.tv_location:
                // lon and lat are set only when a response carried a shop; until then there is
                // no place to show.
                if (TextUtils.isEmpty(mLon) || TextUtils.isEmpty(mLat)) {
                    break;
                }
                Intent locationIntent = new Intent(this, LoactionMapActivity.class);
                // They are parsed as doubles here.
                locationIntent.putExtra("lon", Double.parseDouble(mLon));
                locationIntent.putExtra("lat", Double.parseDouble(mLat));
                startActivity(locationIntent);
                break;
            case R.id.ll_record_service:
                // The confirm dialog opens even when mServerPhone is empty or not yet loaded; the
                // OK action then skips dialing.
                requireSomePermission(mServerPhone);
                break;
        }
    }

    @Override
    public void onFailer(Throwable e) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    //检查电话权限
    private void requireSomePermission(String serverPhone) {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // When the permission is already held, the dialog opens at once; otherwise EasyPermissions
        // asks with request code 0 and reports back through onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, perms)) {
            showMessagePositiveDialog(serverPhone);
        } else {
            EasyPermissions.requestPermissions(this, "该功能需要获取使用电话等权限，请允于通过！", 0, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on to EasyPermissions is what makes it call the two callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The callback carries no number, so the stored mServerPhone is used.
        showMessagePositiveDialog(mServerPhone);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showToast("用户授权失败");
        // When the user has chosen never to be asked again, a settings dialog is shown so the
        // permission can be granted there.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private void showMessagePositiveDialog(String tel) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("拨打电话")
                .setMessage("是否拨打客服电话？")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        if (!TextUtils.isEmpty(tel)) {
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                            startActivity(intent);
                        }
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    @Override
    public void onRecrdDetailInfo(RecordDetailInfo info) {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        // The tip dialog is dismissed for every status; statuses other than 200 and 422 change
        // nothing else.
        switch (info.getStatus()) {
            case 200:
                RecordDetailInfo.DataBean data = info.getData();
                if (data != null) {
                    setDetaiInfo(data);
                }
                break;
            case 422:
                String msg = info.getMsg();
                showToast(msg);
                break;
        }
    }

    @Override
    public void onUserIdInfo(UserIdInfo info) {
        switch (info.getStatus()) {
            case 200:
                UserIdInfo.DataBean data = info.getData();
                if (data != null) {
                    String is_auth = data.getIs_auth();
                    // Only is_auth "1" opens cash-out, passing the order id and closing this
                    // screen. Any other value, null included, opens the auth screen and keeps this
                    // one, which reloads on return.
                    if ("1".equals(is_auth)) {
                        Intent intent = new Intent(this, CashOutActivity.class);
                        intent.putExtra("orderId", mOrderId);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, AuthInfoActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case 422:
                String msg = info.getMsg();
                showToast(msg);
                break;
        }
    }

    private void setDetaiInfo(RecordDetailInfo.DataBean data) {
        mOrderId = data.getId();
        mServerPhone = data.getServerPhone();
        tv_order_num.setText(data.getOrder_no());
        tv_pay_time.setText(data.getPay_time());
        tv_pay_type.setText(data.getPay_type());
        tv_pay_price.setText(data.getPrice());
        RecordDetailInfo.DataBean.StayBean stay = data.getStay();
        // Without a stay, the price row reads "0".
        tv_record_price.setText(stay == null ? "0" : stay.getRet_money());
        // A record without a stay has no queue position, so its row is hidden as for a reward.
        if ("1".equals(mType) && stay != null) {
            ll_line_up.setVisibility(View.VISIBLE);
            String index = stay.getIndex();
            // Index "0" is shown as done; any other value is shown as a position, so "3" gives
            // "第3位".
            if ("0".equals(index)) {
                tv_line_up.setText("已完成");
            } else {
                tv_line_up.setText("第" + stay.getIndex() + "位");
            }
        } else if ("2".equals(mType) || stay == null) {
            // Type "1" with a stay shows the row, and type "2" or no stay hides it; any other type
            // with a stay leaves it as it was.
            ll_line_up.setVisibility(View.GONE);
        }
        RecordDetailInfo.DataBean.ShopBean shop = data.getShop();
        // A response without a shop leaves the shop views and mLon and mLat as an earlier response
        // set them.
        if (shop != null) {
            tv_name.setText(shop.getName());
            tv_detail.setText(shop.getDescription());
            tv_location.setText(shop.getAddress());
            RequestOptions options = new RequestOptions();
            // The mipmap image is shown when the thumbnail fails to load.
            options.error(R.mipmap.space_list);
            Glide.with(mContext).load(shop.getThumb()).apply(options).into(riv_image);
            mLon = shop.getLon();
            mLat = shop.getLat();
        }
        // For type "1", is_comment "0" shows only the bottom bar and "1" only the comment, while
        // any other value keeps both visible as set just above; other types hide both.
        if ("1".equals(mType)) {
            ll_comment.setVisibility(View.VISIBLE);
            ll_bottom_view.setVisibility(View.VISIBLE);
            String is_comment = data.getIs_comment();
            if ("0".equals(is_comment)) {
                ll_comment.setVisibility(View.GONE);
                ll_bottom_view.setVisibility(View.VISIBLE);
            } else if ("1".equals(is_comment)) {
                ll_bottom_view.setVisibility(View.GONE);
                ll_comment.setVisibility(View.VISIBLE);
                RecordDetailInfo.DataBean.CommentBean comment = data.getComment();
                if (comment != null) {
                    tv_content.setText(comment.getContent());
                    tv_star_detail.setText(comment.getStarts_name());
                    tv_comment_time.setText(comment.getTime());
                    String starts = comment.getStarts();
                    // The star value is multiplied by 20 for the rating bar, so "4" gives a
                    // progress of 80.
                    mCBRatingBar.setStarProgress(Float.parseFloat(starts) * 20);
                    String reply = comment.getReply();
                    if (!TextUtils.isEmpty(comment.getReply())) {
                        ll_comment_replay.setVisibility(View.VISIBLE);
                        tv_reply_content.setText(reply);
                        tv_reply_time.setText(comment.getReply_time());
                    } else {
                        ll_comment_replay.setVisibility(View.GONE);
                    }
                    List<String> thumbList = comment.getThumb();
                    //获取当前页面图片路径集合
                    final ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
                    // The list is built in the same order as thumbList, so an adapter position is
                    // also the index of its preview entry.
                    if (thumbList != null) {
                        for (String url : thumbList) {
                            UserViewInfo info = new UserViewInfo(url);
                            mThumbViewInfoList.add(info);
                        }
                    }
                    // With no images, the grid and its adapter are left as an earlier load set
                    // them.
                    if (thumbList != null && thumbList.size() != 0) {
                        // The adapter is created once and kept across reloads; a reload gives it
                        // the new images. The click listener is set on each load so previews use
                        // the list built here.
                        if (mCommentAdapter == null) {
                            mCommentAdapter = new ProductItemCommentAdapter(R.layout.item_product_detail_image, thumbList);
                            mRecyclerView.setAdapter(mCommentAdapter);
                        } else {
                            mCommentAdapter.replaceData(thumbList);
                        }
                        mCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                //计算所有图片的显示范围大小
                                int firstItem = mLayoutManager.findFirstVisibleItemPosition();
                                // Bounds are filled in before the preview starts, so each entry
                                // carries the on-screen rectangle of its thumbnail.
                                computeBoundsBackward(firstItem, mThumbViewInfoList);
                                GPreviewBuilder.from(RecordDetailActivity.this)
                                        .setData(mThumbViewInfoList)
                                        .setCurrentIndex(position)
                                        .setSingleFling(true)
                                        .setType(GPreviewBuilder.IndicatorType.Number)
                                        .start();
                            }
                        });
                    }
                }
            }
        } else {
            ll_comment.setVisibility(View.GONE);
            ll_bottom_view.setVisibility(View.GONE);
        }
    }


    /**
     * 一般图片浏览可以调用这个方法，来设置图片浏览过程中所需的坐标信息
     */
    private void computeBoundsBackward(int firstItem, ArrayList<UserViewInfo> datas) {
        // Items before firstItem keep the bounds they had: with firstItem 2 and six images,
        // entries 2 to 5 are set and entries 0 and 1 are not.
        for (int i = firstItem; i < datas.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                // The item layout's riv_image view is read as a RoundedImageView.
                RoundedImageView thumbView = (RoundedImageView) itemView.findViewById(R.id.riv_image);
                thumbView.getGlobalVisibleRect(bounds);
            }
            // An item whose view is not laid out gets an empty Rect.
            datas.get(i).setBounds(bounds);
        }
    }
}
