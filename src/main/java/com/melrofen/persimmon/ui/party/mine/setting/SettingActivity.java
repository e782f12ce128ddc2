/*
 * Lets the user change their avatar and nickname. initEventAndData makes the status bar
 * translucent with dark icons, wires the clicks, asks for storage permission and fills the
 * nickname and avatar from the launching intent's extras. A header tap opens the image picker. The
 * chosen image is shown at once, then JPEG-compressed, Base64-encoded and sent through
 * setUpdataPic, whose returned id is passed on to setUpdataHead, so an avatar change takes two
 * server calls in sequence. A nickname edit updates the label at once and sends setUpdataNickName,
 * and a server status of 422 shows the server's message as a toast.
 */
package com.melrofen.persimmon.ui.party.mine.setting;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.UpdataPicInfo;
import com.melrofen.persimmon.bean.UploadPicInfo;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class SettingActivity extends BaseActivity<SettingPresenter> implements View.OnClickListener, SettingContract.View{
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_header)
    RoundedImageView iv_header;

    @BindView(R.id.ll_nick_name)
    LinearLayout ll_nick_name;

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;

    /**
     * Created lazily by getPresenter. The click handlers and onActivityResult use this field
     * directly, so they rely on getPresenter having run first.
     */
    private SettingPresenter mPresenter;

    /**
     * Request code passed to the picker and matched in onActivityResult to recognise the avatar
     * result; results under any other code are ignored there.
     */
    private final int REQUEST_AVATAR = 1111;
    /**
     * Picker theme, set in initListener before any header tap can read it.
     */
    private int themeId;

    @Override
    protected SettingPresenter getPresenter() {
        // Lazy creation returns the same presenter on every call, so every request and callback
        // shares one instance.
        if (mPresenter==null){
            mPresenter=new SettingPresenter(this,this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        //透明状态栏
        QMUIStatusBarHelper.translucent(this);
        //设置黑色字体
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Listeners and the storage permission request are set up before the intent data is shown.
        // The permission result arrives later, asynchronously.
        initListener();
        fitterScreen();
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Either extra may be absent. A null nickname leaves the label empty, and a null or
        // failing thumb makes Glide show the space_header image.
        String thumb = intent.getStringExtra("thumb");
        String nickname = intent.getStringExtra("nickname");
        tv_nick_name.setText(nickname);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.space_header);
        Glide.with(mContext).load(thumb).apply(options).into(iv_header);

    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        ll_nick_name.setOnClickListener(this);
        iv_header.setOnClickListener(this);
        themeId = R.style.picture_default_style;
        // Called from initListener, so the permission prompt appears as soon as the screen opens
        // rather than when the picker is first used.
        setPermissions();
    }

    private void setPermissions() {
        RxPermissions permissions = new RxPermissions(this);
        // Uses the RxJava 2 Observer expected by the picker library's RxPermissions, unlike the
        // presenters, which use RxJava 1.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // Granted - clear the picture cache.
                        if (granted) {
                            // Runs each time the screen opens, so files an earlier pick left in
                            // the picker cache are removed before a new pick.
                            PictureFileUtils.deleteCacheDirFile(SettingActivity.this);
                        } else {
                            // A refusal only shows a toast; the header can still be tapped and the
                            // picker opened.
                            Toast.makeText(SettingActivity.this, getString(R.string.picture_jurisdiction),
                                    Toast.LENGTH_SHORT).show();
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

    private void fitterScreen() {
        // mIsNeed comes from BaseActivity. When it is false, the placeholder keeps its layout
        // height. When it is true, the placeholder takes the status bar's height so that the
        // content starts below the translucent bar drawn over it.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            // These params suit a LinearLayout parent: the width becomes match_parent and only the
            // height comes from the status bar.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.height = statusBarHeight;
            fake_status_bar.setLayoutParams(linearParams);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.ll_nick_name:
                showEditTextDialog();
                break;
            case R.id.iv_header:
                // At most one image, single selection, nothing preselected.
                setPicutureImage(1, PictureConfig.SINGLE,null, REQUEST_AVATAR);
                break;
            default:
                break;
        }
    }

    /**
     * Dialog style passed to create below.
     */
    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    private void showEditTextDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("修改昵称")
                .setPlaceholder("在此输入您的昵称")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // builder is the enclosing local, so this reads the edit text of the
                        // dialog being confirmed.
                        CharSequence text = builder.getEditText().getText();
                        // Any non-empty text is accepted, including text made only of spaces.
                        // Empty input keeps the dialog open and shows a toast.
                        if (text != null && text.length() > 0) {
                            dialog.dismiss();
                            mPresenter.setUpdataNickName(text.toString());
                            // The label shows the new name at once, before the server answers;
                            // onUpdataNickName only reports the outcome.
                            tv_nick_name.setText(text.toString());
                        } else {
                            Toast.makeText(SettingActivity.this, "请填入昵称", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create(mCurrentDialogStyle).show();
    }

    /**
     * 图片选择
     *
     * @param maxSelectNum
     * @param selectionMode
     * @param selectionMedia
     */
    private void setPicutureImage(int maxSelectNum, int selectionMode, List<LocalMedia> selectionMedia,int request_code) {
        // Opens the picker on images only, with a camera button, cropping off and synchronous
        // compression with a 100 KB floor. The selection comes back to onActivityResult under
        // request_code.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(selectionMode)
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectionMedia)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(request_code);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result code other than RESULT_OK, changes nothing.
        if (resultCode == RESULT_OK){
            if (requestCode==REQUEST_AVATAR){
                String pictureData=getRequestCodeData(data);
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The picked file is shown before the upload starts, so the header changes
                // whatever the server later answers.
                Glide.with(this).load(pictureData).apply(options).into(iv_header);
                // The image is decoded at full resolution into memory, and its size drives the
                // length of the upload text.
                Bitmap decodeFile = BitmapFactory.decodeFile(pictureData);
                // No path (already told by getRequestCodeData) or a file that does not decode:
                // nothing is sent.
                if (decodeFile == null) {
                    if (!TextUtils.isEmpty(pictureData)) {
                        showToast("图片选择失败");
                    }
                    return;
                }
                // The bitmap is sent as JPEG at quality 40, Base64 encoded and prefixed as a JPEG
                // data URI.
                String data1 = Bitmap2StrByBase64(decodeFile);
                // The server answers through onUpdataPic, which carries on the avatar change.
                mPresenter.setUpdataPic("data:image/jpeg;base64,"+data1);
            }
        }
    }

    private String getRequestCodeData(Intent data) {
        // A missing intent shows the failure toast here and returns an empty path.
        // onActivityResult then treats the empty path as no image and shows no second toast.
        if (data == null){
            showToast("图片选择失败");
            return "";
        }
        // Only the first entry is used, since the picker was opened with a maximum of one.
        List<LocalMedia> media=PictureSelector.obtainMultipleResult(data);

        // 例如 LocalMedia 里面返回三种path
        // 1.media.getPath(); 为原图path
        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
        // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
        String data1="";
        if (media != null && media.size() != 0) {
            LocalMedia localMedia = media.get(0);
            // The flags pick the path. Cut but not compressed gives the cut path. Compressed, cut
            // or not, gives the compressed path. Neither flag gives the original, as for a file
            // under the 100 KB compression floor.
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                // 裁剪过
                data1=localMedia.getCutPath();
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                data1=localMedia.getCompressPath();
            } else {
                // 原图
                data1=localMedia.getPath();
            }
            // Logs the chosen path at error level under that tag.
            Log.e("选择了图片",data1);
        }
        // Stays empty when the picker returned no entries.
        return data1;
    }

    /**
     * Holds both the JPEG bytes and the Base64 text in memory at once. Base64 grows the data by a
     * third, so 30,000 JPEG bytes become 40,000 characters, plus a line break every 76 characters
     * under Base64.DEFAULT.
     */
    public static String Bitmap2StrByBase64(Bitmap bit){
        ByteArrayOutputStream bos=new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);

        byte[] bytes=bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    public void onUpdataPic(UploadPicInfo bean) {
        // Status 200 carries on the avatar change, 422 shows the server's message, and any other
        // status is ignored.
        int status = bean.getStatus();
        switch (status){
            case 200:
                List<UploadPicInfo.DataBean> data = bean.getData();
                // A 200 with no data ends the chain silently, while the header keeps the locally
                // shown image.
                if (data==null||data.size()==0){

                }else {
                    // Only the first returned id is sent on, as the image id for setUpdataHead.
                    String id = data.get(0).getId();
                    mPresenter.setUpdataHead(id);
                }
                break;
            case 422:
                showToast(bean.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdataHead(UpdataPicInfo bean) {
        // Last step of the avatar change. On 200 nothing more is shown, because the header was
        // already set when the image was picked.
        int status = bean.getStatus();
        switch (status){
            case 200:
                UpdataPicInfo.DataBean data = bean.getData();
                String head_pic = data.getHead_pic();
                break;
            case 422:
                showToast(bean.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdataNickName(AllBean bean) {
        // Called only with a non-null bean, since SettingPresenter filters nulls; the label was
        // already changed in the dialog.
        int status = bean.getStatus();
        switch (status){
            case 200:
                showToast("修改昵称成功");
                break;
            case 422:
                showToast(bean.getMsg());
                break;
            default:
                break;
        }
    }

    /**
     * Errors have already gone through the presenter's handleError, and this screen adds nothing.
     */
    @Override
    public void onFailer(Throwable e) {

    }

    @Override
    public int getLayout() {
        // Layout that must contain every id the view binding looks up, or binding fails.
        return R.layout.activity_person_setting;
    }
}
