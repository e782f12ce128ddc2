/*
 * Lets the user edit a shop's details (name, phone, city, address, description and up to seven
 * photos). On start it asks the presenter for the current data, fills the fields and the photo
 * grid, and lets the user pick a city in ChangeAddressActivity and more photos through
 * PictureSelector. Newly picked photos are uploaded as base64 JPEG data URLs, and submit sends the
 * fields with a comma-joined list of photo ids. Two lists must stay in step: selectList holds the
 * grid tiles and bufStrList the server id of each tile. onShopInfo, onLoadMorePic and removal
 * events received over EventBus all update bufStrList.
 */
package com.melrofen.persimmon.ui.store.info_updata;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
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
import com.melrofen.persimmon.adapter.GridImageAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.StoreUpdataInfo;
import com.melrofen.persimmon.bean.UploadPicInfo;
import com.melrofen.persimmon.event.LocalMediaEvent;
import com.melrofen.persimmon.ui.change_address.ChangeAddressActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.widget.FullyGridLayoutManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreUpdataInfoActivity extends BaseActivity<StoreUpdataInfoPresenter>
        implements View.OnClickListener, GridImageAdapter.OnItemClickListener, StoreUpdatainfoContract.View {
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    /**
     * Request code for the city picker, told apart from PictureConfig.CHOOSE_REQUEST in
     * onActivityResult.
     */
    private final static int CHANGE_AREA = 0x01;
    /**
     * Created lazily by getPresenter; initData calls it directly, so getPresenter must have
     * assigned it before initEventAndData runs, or that call would meet null.
     */
    private StoreUpdataInfoPresenter mPresenter;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_store_name)
    EditText et_store_name;
    @BindView(R.id.et_store_mobile)
    EditText et_store_mobile;
    @BindView(R.id.tv_store_city)
    TextView tv_store_city;
    @BindView(R.id.et_store_address)
    EditText et_store_address;
    @BindView(R.id.rcv_image)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_store_account)
    EditText et_store_account;
    @BindView(R.id.btn_sub)
    Button btn_sub;
    /**
     * Picker style, set in initTheme and reused when a tile is previewed in onItemClick.
     */
    private int themeId;
    GridImageAdapter adapter;
    /**
     * Cap for both the adapter and the picker; since the current selectList, server thumbnails
     * included, is passed to the picker, those thumbnails count toward the 7.
     */
    private int maxSelectNum = 7;
    /**
     * The adapter gets this list through setList. It holds the server thumbnails and any picked
     * media, and a picker result (the kept tiles, then the new picks) replaces it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Ids sent on submit: ids of existing thumbnails from onShopInfo plus ids returned by uploads,
     * one per tile in selectList's order. Submit does nothing while this is empty.
     */
    private ArrayList<String> bufStrList = new ArrayList<>();
    /**
     * The stored area id from onShopInfo, replaced by the ChangeAddressActivity result; sent on
     * submit in place of the shown city text.
     */
    private String mAreaLabel;

    /**
     * Tapping the grid's add tile opens the picker with every current tile preselected, which is
     * why its result lists them again ahead of new picks.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            setPicutureImage(maxSelectNum, PictureConfig.MULTIPLE, selectList,
                    PictureConfig.CHOOSE_REQUEST);
        }
    };

    @Override
    protected StoreUpdataInfoPresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new StoreUpdataInfoPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        // Registered here and unregistered in onDestroy, so removal events reach onMessageEvent
        // only while this screen lives.
        EventBus.getDefault().register(this);
        // The status bar is made translucent before fitterScreen pads the layout for it.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initlistener();
        initData();
        initTheme();
    }

    private void initlistener() {
        iv_back.setOnClickListener(this);
        btn_sub.setOnClickListener(this);
        tv_store_city.setOnClickListener(this);
    }

    private void fitterScreen() {
        // When mIsNeed is set, the placeholder view gets exactly the status bar height so the
        // content below it is not drawn under the translucent bar.
        if (mIsNeed) {
            int statusBarHeight = DisplayCutoutUtil.getStatusBarHeight(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = statusBarHeight;
            fake_status_bar.setLayoutParams(params);
        }
    }

    private void initData() {
        // The reply arrives later in onShopInfo, which fills the fields and adds the server
        // thumbnails to selectList.
        mPresenter.getShopInfo();
    }

    private void initTheme() {
        themeId = R.style.picture_default_style;
        //图片添加
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // The grid uses four columns, the same count the picker shows per row.
        mRecyclerView.setLayoutManager(manager);

        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // The adapter holds the selectList object itself; onActivityResult replaces that list, so
        // it calls setList again there.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The storage request runs once the grid exists, and its answer only affects the picker
        // cache and a toast.
        setPermissions();
    }

    /**
     * 照片选择器
     */
    private void setPicutureImage(int maxSelect, int selectionMode, List<LocalMedia> list, int request) {
        // Opens the gallery for images only, with compression on and cropping off; the passed list
        // shows as already selected, and the result comes back to onActivityResult under the given
        // request code.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 只选图片
                .theme(themeId)// 主题样式设置
                .maxSelectNum(maxSelect)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(selectionMode)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(list)// 传入已选图片
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(request);//结果回调onActivityResult code
    }

    private void setPermissions() {
        //获取权限
        RxPermissions rxPermission = new RxPermissions(this);
        // When access is granted the picker's cache directory is cleared, and when it is refused a
        // toast says so; errors are ignored.
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(StoreUpdataInfoActivity.this);
                        } else {
                            Toast.makeText(StoreUpdataInfoActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT)
                                    .show();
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_store_city:
                // The chosen area comes back in onActivityResult under CHANGE_AREA.
                startActivityForResult(new Intent(this, ChangeAddressActivity.class), CHANGE_AREA);
                break;
            case R.id.btn_sub:
                String name = et_store_name.getText().toString().trim();
                String moblie = et_store_mobile.getText().toString().trim();
                // The city text is only checked for emptiness; mAreaLabel is what gets sent.
                String address = tv_store_city.getText().toString().trim();
                String detailAddr = et_store_address.getText().toString().trim();
                String account = et_store_account.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("店铺名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(moblie)) {
                    showToast("店铺电话不能为空");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    showToast("店铺所在城市不能为空");
                    return;
                }
                if (TextUtils.isEmpty(detailAddr)) {
                    showToast("店铺详细地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    showToast("店铺简历不能为空");
                    return;
                }
                // With no photo ids the submit is dropped without any message.
                if (bufStrList == null || bufStrList.size() == 0) {
                    return;
                }
                // Ids are joined with a trailing comma, so ids 5 and 9 give "5,9,".
                StringBuffer buffer = new StringBuffer();
                for (String s : bufStrList) {
                    buffer.append(s + ",");
                }
                // The second argument (nickname) is always sent empty.
                mPresenter.storeUpdata(name, "", moblie, mAreaLabel, detailAddr, buffer.toString(), account);


                break;
        }
    }

    @Override
    public void onItemClick(int position, View v) {
        // position indexes selectList directly; server thumbnails were tagged image/jpeg in
        // onShopInfo, so they open in the image preview.
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            String pictureType = media.getPictureType();
            int mediaType = PictureMimeType.pictureToVideo(pictureType);
            switch (mediaType) {
                case PictureConfig.TYPE_IMAGE:
                    // 预览图片
                    PictureSelector.create(this).themeStyle(themeId).openExternalPreview(position, selectList);
                    break;
                case PictureConfig.TYPE_VIDEO:
                    // 预览视频
                    PictureSelector.create(this).externalPictureVideo(media.getPath());
                    break;
                case PictureConfig.TYPE_AUDIO:
                    // 预览音频
                    PictureSelector.create(this).externalPictureAudio(media.getPath());
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving the tiles and the area unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    upLoadImage();
                    break;
                case CHANGE_AREA:
                    if (data != null) {
                        // The three values form the shown text, joined by the same middle dot that
                        // onShopInfo uses, while areaLabel is kept for submit.
                        String provinceValue = data.getStringExtra("provinceValue");
                        String cityValue = data.getStringExtra("cityValue");
                        String areaValue = data.getStringExtra("areaValue");
                        mAreaLabel = data.getStringExtra("areaLabel");
                        StringBuilder builder = new StringBuilder();
                        builder.append(provinceValue).append("·").append(cityValue).append("·").append(areaValue);
                        tv_store_city.setText(builder.toString());
                    }
                    break;

            }
        }
    }

    /**
     * Data URLs for one upload batch, cleared at the start of each upLoadImage.
     */
    private ArrayList<String> mImageList = new ArrayList<>();

    private void upLoadImage() {
        // The picker hands back the kept tiles first; those already have an id in bufStrList, so
        // only the media after them are new. Of those, only media with a compressed file are encoded.
        if (selectList == null || selectList.size() == 0) return;
        mImageList.clear();
        // Example: three server thumbnails give bufStrList size 3; a picker result of five tiles
        // then yields positions 3 and 4 as the new media.
        for (LocalMedia media : selectList.subList(bufStrList.size(), selectList.size())) {
            if (media.isCompressed()) {
                String bitmapStr = Bitmap2StrByBase64(BitmapFactory.decodeFile(media.getCompressPath()));
                // The prefix turns the base64 text into a JPEG data URL for the upload request.
                String imageStr = "data:image/jpeg;base64," + bitmapStr;
                mImageList.add(imageStr);
            }
        }
        // onLoadMorePic or onFailer dismisses this dialog.
        mTipDialog.show();
        // If none of the new media was compressed, an empty list is still sent.
        mPresenter.upLoadMoreImage(mImageList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocalMediaEvent event) {
        if (event != null) {
            int flag = event.getFlag();
            // flag is an int, so remove takes it as a position, which keeps bufStrList aligned
            // with the tiles; flag 1 drops the second id.
            bufStrList.remove(flag);
        }
    }

    @Override
    public void onFailer(Throwable e) {
        // The upload's dialog closes on a failure too.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    @Override
    public void onShopInfo(StoreUpdataInfo info) {
        // Only 200 and 422 are handled; any other status leaves the screen unchanged.
        int status = info.getStatus();
        switch (status) {
            case 200:
                StoreUpdataInfo.DataBean data = info.getData();
                if (data != null) {
                    et_store_name.setText(data.getName());
                    et_store_mobile.setText(data.getPhone());
                    tv_store_city.setText(data.getProvince() + "·" + data.getCity() + "·" + data.getArea());
                    // The area id, not the shown text, is what submit sends.
                    mAreaLabel = data.getArea_id();
                    et_store_address.setText(data.getAddress());
                    et_store_account.setText(data.getDescription());
                    List<StoreUpdataInfo.DataBean.ThumbBean> thumb = data.getThumb();
                    // Each thumbnail becomes a tile with its URL as path and its id parsed into
                    // num, and the same id is appended to bufStrList so tile and id share a
                    // position.
                    for (StoreUpdataInfo.DataBean.ThumbBean bean : thumb) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(bean.getUrl());
                        media.setPictureType("image/jpeg");
                        media.setNum(Integer.parseInt(bean.getId()));
                        selectList.add(media);

                        bufStrList.add(bean.getId());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }

    @Override
    public void onLoadMorePic(UploadPicInfo info) {
        // The dialog closes before the status is read, so it closes for a 422 as well.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        int status = info.getStatus();
        switch (status) {
            case 200:
                List<UploadPicInfo.DataBean> data = info.getData();
                if (data != null && data.size() != 0) {
                    // Returned ids go after the existing ones, matching the order in which the new
                    // tiles follow the kept ones in selectList.
                    for (UploadPicInfo.DataBean b : data) {
                        bufStrList.add(b.getId());
                    }
                }
                break;
            case 422:
                showToast(info.getMsg());
                break;
        }
    }

    @Override
    public void onStoreUpdata(AllBean bean) {
        int status = bean.getStatus();
        switch (status) {
            case 200:
                showToast("提交成功");
                // On success the screen closes.
                finish();
                break;
            case 422:
                showToast(bean.getMsg());
                break;
        }
    }

    /**
     * 返回一个String类型的bitmap图片, 便于json格式传递
     */
    public static String Bitmap2StrByBase64(Bitmap bit) {
        //压缩后的图片
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //以JPEG质量40压缩
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes = bos.toByteArray();
        // With the DEFAULT flags, the base64 output is wrapped with line breaks.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEventAndData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_store_updata_info;
    }
}
