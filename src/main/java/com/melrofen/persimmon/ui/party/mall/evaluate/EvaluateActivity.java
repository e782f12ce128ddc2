/*
 * Lets the user rate an order with stars, write a review and attach pictures, then submits the
 * review through the presenter. Setup sets the status bar, listeners, intent extras, the picture
 * grid and the storage permission request. Picking pictures returns through onActivityResult,
 * which Base64-encodes the compressed images and uploads them at once. onLoadMorePic turns the
 * returned ids into mMorePicUrl, and the submit button sends that string with the star count and
 * text. The upload reply and the submit tap are not ordered, so a submit sent before the reply
 * carries whatever mMorePicUrl holds at that moment.
 */
package com.melrofen.persimmon.ui.party.mall.evaluate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.GridImageCommentAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.UploadPicInfo;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.view.ratingbar.CBRatingBar;
import com.melrofen.persimmon.widget.FullyGridLayoutManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view callbacks, the click handler for the back and submit buttons, and
 * the grid's item-click handler for previews.
 */
public class EvaluateActivity extends BaseActivity<EvaluatePresenter> implements EvaluateContract.View
        , View.OnClickListener, GridImageCommentAdapter.OnItemClickListener {


    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rating_bar)
    CBRatingBar mCBRatingBar;
    @BindView(R.id.tv_star_detail)
    TextView tv_star_detail;
    @BindView(R.id.et_advice)
    EditText et_advice;
    @BindView(R.id.rcv_image)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_sub)
    Button btn_sub;

    /**
     * Created lazily by getPresenter; upLoadImage and onClick use this field directly with no null
     * check.
     */
    private EvaluatePresenter mPresenter;
    /**
     * The current picks, shared by the adapter, the picker (as the pre-selection) and the upload;
     * onActivityResult replaces this object with the picker's result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageCommentAdapter mAdapter;
    /**
     * One cap of 7 used both for the grid's add cell and for the picker's selection limit.
     */
    private int maxSelectNum = 7;
    private int themeId;
    private String mOrderId;
    private String mType;
    /**
     * Comma-joined ids from the last successful upload, e.g. ids 12 and 15 give "12,15," with a
     * trailing comma; upLoadImage resets it to null when a new upload starts.
     */
    private String mMorePicUrl;
    /**
     * Data-URI strings for the compressed picks, rebuilt on each upload and passed to the
     * presenter.
     */
    private ArrayList<String> mImageList = new ArrayList<>();

    @Override
    protected EvaluatePresenter getPresenter() {
        // Builds the presenter once and reuses it on later calls.
        if (mPresenter == null) {
            mPresenter = new EvaluatePresenter(this, this);
        }
        return mPresenter;
    }



    @Override
    protected void initEventAndData() {

        // The bar is made translucent first, so fitterScreen can then size the fake bar to sit
        // under it.
        QMUIStatusBarHelper.translucent(this);
        //把状态栏设置为深色主题
        //但只会改变状态栏文字颜色,状态栏背景颜色仍会保持透明
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        fitterScreen();
        initListener();

        // Missing extras leave the order id and type null, and they are passed on unchanged to
        // addEvaluate.
        initIntent();

        initRecycleview();

    }

    private void initIntent() {
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mType = intent.getStringExtra("type");
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        btn_sub.setOnClickListener(this);

        // Maps touched stars 1 to 5 onto five satisfaction labels, from very unsatisfied to very
        // satisfied; any other value leaves the label text as it was.
        mCBRatingBar.setOnStarTouchListener(new CBRatingBar.OnStarTouchListener() {
            @Override
            public void onStarTouch(int starNum) {
                switch (starNum) {
                    case 1:
                        tv_star_detail.setText("非常不满意");
                        break;
                    case 2:
                        tv_star_detail.setText("不满意");
                        break;
                    case 3:
                        tv_star_detail.setText("一般");
                        break;
                    case 4:
                        tv_star_detail.setText("满意");
                        break;
                    case 5:
                        tv_star_detail.setText("非常满意");
                        break;
                }

            }
        });

    }

    private void initRecycleview() {

        // The same theme is used by the picker and by the full-screen preview.
        themeId = R.style.picture_default_style;
        // Three columns per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(EvaluateActivity.this,
                3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new GridImageCommentAdapter(this, onAddPicClickListener);
        // At this point the adapter and selectList share one list instance; onActivityResult
        // re-points the adapter after the picker returns a new one.
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        // Requested during setup, before the user can open the picker.
        setPermissions();

    }

    /**
     * Opens the picker in multiple mode with the current selection passed in, so pictures chosen
     * earlier stay ticked.
     */
    private GridImageCommentAdapter.onAddPicClickListener onAddPicClickListener = new GridImageCommentAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            setPicutureImage(maxSelectNum, PictureConfig.MULTIPLE,selectList,PictureConfig.CHOOSE_REQUEST);

        }
    };


    /**
     * @param maxSelectNum 最大图片数量
     * @param selectMode   单选/多选
     * @param selectList   已经选择的数据
     * @param requestCode
     */
    private void setPicutureImage(int maxSelectNum, int selectMode, List<LocalMedia> selectList, int requestCode) {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部PictureMimeType.ofAll()/视频.ofVideo()/图片.ofImage()/音频.ofAudio()
                .theme(themeId)//主题样式设置
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(selectMode)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)// 同步 or 异步压缩
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);
    }

    /**
     * Only when the inherited mIsNeed flag is set, the fake bar gets the real status bar height so
     * content starts below the translucent bar.
     */
    private void fitterScreen(){

        if(mIsNeed){
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A fixed height replaces the WRAP_CONTENT given to the constructor.
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving the selection and any uploaded ids
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // obtainMultipleResult returns a new list, so the adapter must be given it
                    // again before refreshing.
                    mAdapter.setList(selectList);
                    mAdapter.notifyDataSetChanged();
                    // Uploading starts as soon as pictures are picked, not at submit time.
                    upLoadImage();

                    break;

            }
        }
    }

    private void upLoadImage() {

        // An empty selection returns before the clearing below, so mImageList and mMorePicUrl keep
        // their previous contents.
        if(selectList == null || selectList.size() ==0){
            return;
        }

        // The list and the earlier upload's ids are cleared so that each upload holds only the
        // current selection and no earlier picks.
        mImageList.clear();
        mMorePicUrl = null;

        for (LocalMedia imageItem : selectList) {
            // Only compressed items are encoded; uncompressed ones are skipped, so fewer images
            // can be sent than are shown. With compression on, files under 100 KB stay
            // uncompressed.
            if (imageItem.isCompressed()) {
                String path = imageItem.getCompressPath();
                // Decodes the compressed file to a bitmap, which Bitmap2StrByBase64 re-encodes as
                // JPEG.
                Bitmap bitmap = BitmapFactory.decodeFile(path);

               String base64 = Bitmap2StrByBase64(bitmap);

                // The prefix names JPEG, matching the format Bitmap2StrByBase64 writes.
                mImageList.add("data:image/jpeg;base64,"+base64);
            }
        }

        // Closed again by onLoadMorePic or onFailer when the upload finishes.
        mTipDialog.show();

        mPresenter.upLoadMoreImage(mImageList);

    }


    private void setPermissions() {

        // Asks for storage write access. When it is granted, the picker's cache folder is emptied;
        // when it is denied, a toast is shown. Errors are ignored.
        RxPermissions permissions = new RxPermissions(this);
        permissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {

                        if (value) {
                            PictureFileUtils.deleteCacheDirFile(EvaluateActivity.this);
                        } else {
                            Toast.makeText(EvaluateActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_evaluate;
    }

    /**
     * Called for a failed upload or a failed submit; it only closes the dialog and shows no
     * message.
     */
    @Override
    public void onFailer(Throwable throwable) {
        if(mTipDialog !=null){
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onAddEvaluate(AllBean allBean) {
        if(mTipDialog!=null){
            mTipDialog.dismiss();
        }
        // 200 confirms and closes the screen; 422 shows the server's message; any other status
        // closes the dialog and leaves the screen open without a message.
        switch (allBean.getStatus()){
            case 200:
                showToast("评论成功");
                finish();
                break;
            case 422:
                showToast(allBean.getMsg());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sub:
                // Converts the bar's progress into a whole star count through getStarNum.
                float starProgress = mCBRatingBar.getStarProgress();
                int starNum = getStarNum(starProgress);
                String content = et_advice.getText().toString();
                // Only the text is required; pictures are optional and the star count is not
                // checked.
                if(TextUtils.isEmpty(content)){
                    showToast("评价内容不能为空");
                    return;
                }

                if(mTipDialog!=null){
                    mTipDialog.show();
                }
                // The star count is sent as a string, e.g. 4 as "4"; mMorePicUrl is null when no
                // upload has completed since the last pick.
                mPresenter.addEvaluate(mType,mOrderId,starNum+"",content,mMorePicUrl);
                break;
        }

    }

    @Override
    public void onLoadMorePic(UploadPicInfo mUploadPicInfo) {
        if(mTipDialog!=null){
            mTipDialog.dismiss();
        }

        // Statuses other than 200 and 422 are ignored.
        switch (mUploadPicInfo.getStatus()){
            case 200:
                List<UploadPicInfo.DataBean> data = mUploadPicInfo.getData();

                // An empty id list returns here and leaves mMorePicUrl null.
                if(data == null || data.size()==0){
                    return;
                }

                StringBuffer stringBuffer = new StringBuffer();

                for (UploadPicInfo.DataBean info:data) {

                    // Each id is followed by a comma, so the string always ends with one.
                    stringBuffer.append(info.getId()+",");

                }

                mMorePicUrl = stringBuffer.toString();

                break;
            case 422:
                // On 422 the previous value of mMorePicUrl, null after a new upload, is kept.
                showToast(mUploadPicInfo.getMsg());
                break;
        }

    }

    /**
     *  点击查看详情
     * @param position
     * @param v
     */
    @Override
    public void onItemClick(int position, View v) {

        // The position comes from the adapter; the only guard is that the list is not empty.
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            // Converts the picked item's type string into one of the picker's TYPE constants,
            // choosing image, video or audio preview.
            int mimeType = PictureMimeType.pictureToVideo(media.getPictureType());
            switch (mimeType) {
                case PictureConfig.TYPE_IMAGE:
                    // 预览图片
                    PictureSelector.create(EvaluateActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                    break;
                case PictureConfig.TYPE_VIDEO:
                    // 预览视频
                    PictureSelector.create(EvaluateActivity.this).externalPictureVideo(media.getPath());
                    break;
                case PictureConfig.TYPE_AUDIO:
                    // 预览音频
                    PictureSelector.create(EvaluateActivity.this).externalPictureAudio(media.getPath());
                    break;
            }
        }

    }

    /**
     * Writes the bitmap as JPEG at quality 40 and Base64-encodes the bytes. Base64.DEFAULT inserts
     * line breaks into long output. A null bitmap, which BitmapFactory.decodeFile returns for an
     * unreadable file, makes compress throw NullPointerException.
     */
    public static String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 获取星数
     * @param starProgress
     * @return
     */
    public int getStarNum(float starProgress){
        // Splits the progress into steps of 20, upper bound included: 20 gives 1, 20.5 gives 2, 80
        // gives 4 and 95 gives 5. Anything up to 20, including 0 or a negative value, gives 1, and
        // anything above 80 gives 5.
        int result = 0;

        if(starProgress <= 20){
            result = 1;
        }else if(starProgress > 20 && starProgress <= 40){
            result = 2;
        }else if(starProgress > 40 && starProgress <= 60){
            result = 3;
        }else if(starProgress>60 && starProgress <=80){
            result = 4;
        }else{
            result = 5;
        }

        return result;

    }
}
