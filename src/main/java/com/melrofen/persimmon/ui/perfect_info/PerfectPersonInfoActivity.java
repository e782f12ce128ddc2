/*
 * Collects a store's registration details, lets the user pick and upload its photos, and submits
 * everything through the presenter. Three single-photo buttons and a multi-photo grid each open
 * the picture selector with their own request code. onActivityResult routes each result by that
 * code, shows a preview, Base64-encodes the image and calls the matching upload. The presenter's
 * reply callbacks then store the returned server ids in fields. The area picker activity fills
 * mAreaLabel and the category bottom sheet fills cateId, while a single-shot location request
 * fills the coordinates. The submit button checks the text fields in order and sends the stored
 * ids, area, coordinates and texts in one onUpdataInfo call; a success reply opens the success
 * screen.
 */
package com.melrofen.persimmon.ui.perfect_info;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.GridImageAdapter;
import com.melrofen.persimmon.base.CheckPermissionsActivity;
import com.melrofen.persimmon.bean.AllBean;
import com.melrofen.persimmon.bean.StoreCateListInfo;
import com.melrofen.persimmon.bean.UploadPicInfo;
import com.melrofen.persimmon.ui.change_address.ChangeAddressActivity;
import com.melrofen.persimmon.ui.party.h5.H5LuckActivity;
import com.melrofen.persimmon.ui.sub_info.PerfectSubSuccessActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;
import com.melrofen.persimmon.widget.FullyGridLayoutManager;
import com.melrofen.persimmon.widget.WheelViewBank;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each reply callback below switches on the reply's status: 200 is acted on, 422 shows the reply's
 * message as a toast, and any other status is ignored.
 */
public class PerfectPersonInfoActivity extends CheckPermissionsActivity<PerfectPersonInfoPresenter> implements
        PerfectPersonInfoContract.View, View.OnClickListener, GridImageAdapter.OnItemClickListener {

    @BindView(R.id.fake_status_bar)
    View fake_status_bar;      // fake_status_bar

    @BindView(R.id.et_store_name)
    EditText et_store_name;

    @BindView(R.id.tv_store_cate)
    TextView tv_store_cate;

    @BindView(R.id.tv_store_city)
    TextView tv_store_city;

    @BindView(R.id.et_store_mobile)
    EditText et_store_mobile;

    @BindView(R.id.et_legal_name)
    EditText et_legal_name;

    @BindView(R.id.et_legal_id)
    EditText et_legal_id;

    @BindView(R.id.et_store_address)
    EditText et_store_address;

    @BindView(R.id.btn_sub)
    Button btn_sub;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_add_license)
    TextView tv_add_license;

    @BindView(R.id.tv_legal_id)
    TextView tv_legal_id;

    @BindView(R.id.tv_legal_license)
    TextView tv_legal_license;

    @BindView(R.id.iv_license)
    ImageView iv_license;

    @BindView(R.id.iv_legal_license)
    ImageView iv_legal_license;

    @BindView(R.id.iv_legal_id)
    ImageView iv_legal_id;

    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;

    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    @BindView(R.id.et_user_name)
    EditText et_user_name;


    @BindView(R.id.et_store_accout)
    EditText et_store_accout;


    @BindView(R.id.rcv_image)
    RecyclerView mRecyclerView;

    /**
     * Only assigned in getPresenter, so every mPresenter call in this class relies on that method
     * having run first.
     */
    private PerfectPersonInfoPresenter mPresenter;

    /**
     * Cap for the multi-photo grid, passed both to the adapter and to the selector when the add
     * listener fires; with four columns, 7 photos fill two rows.
     */
    private int maxSelectNum = 7;
    /**
     * Media chosen for the grid. onActivityResult replaces this reference with the selector's new
     * result and hands it to the adapter again, so after each pick the adapter and this field
     * point at the same list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    GridImageAdapter adapter;
    private int themeId;

    /**
     * These codes route single-photo results in onActivityResult to the business licence, the
     * handheld ID photo and the operating permit. They must differ from each other, from
     * CHANGE_AREA and from the selector's multi-pick code, or the switch cases would clash.
     */
    private final int REQUEST_LICENSE = 1111;//营业执照
    private final int REQUEST_LEGAL_ID = 1112;
    private final int REQUEST_LEGAL_LICENSE = 1113;
    /**
     * Holds the data URIs built by upLoadImage; it is cleared at the start of each batch, so only
     * the current grid contents are sent.
     */
    private ArrayList<String> mImageList = new ArrayList<>();

    /**
     * Request code for the area picker activity; its result is read in onActivityResult.
     */
    private final static int CHANGE_AREA = 1;

    /**
     * Taken from the picker's areaLabel extra and sent as-is on submit.
     */
    private String mAreaLabel;     //县级地区id

    /**
     * Server ids returned by the three single-photo uploads. Each stays null until its upload
     * callback succeeds, and a later pick of the same kind overwrites it.
     */
    private String mLicenseImageId;
    private String mLegalImageId;
    private String mLegalLicenseImageId;
    /**
     * Comma-joined ids from the latest batch upload, built in onLoadMorePic.
     */
    private String mMorePicUrl;
    /**
     * Filled by the location listener; if no fix succeeds they stay 0.0, and submission sends the
     * string "0.0".
     */
    private double mLongitude;
    private double mLatitude;
    private OptionsPickerView<Object> mPickerView;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Receives fixes from the client started in initLocation. On success it stores the coordinates
     * in the fields used at submit and saves the address, latitude and longitude as strings in
     * shared preferences. On an error code or a null location it only shows a toast and leaves the
     * earlier values in place.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                StringBuffer sb = new StringBuffer();
                if (location.getErrorCode() == 0) {
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    mLongitude = location.getLongitude();
                    mLatitude = location.getLatitude();

                    // Each value is saved as text through string concatenation; for example,
                    // latitude 22.5 is stored as "22.5".
                    SharedPreferencesUtils.setParam(mContext, "save_location_address", "" + location.getAddress());
                    SharedPreferencesUtils.setParam(mContext, "save_location_lat", "" + location.getLatitude());
                    SharedPreferencesUtils.setParam(mContext, "save_location_lon", "" + location.getLongitude());
                } else {
                    showToast("定位失败");
                    Log.e("location:", "定位失败" + location.getLocationDetail() + "\n," + "" + location.getErrorInfo());
                }
            } else {
                showToast("定位失败，loc is null");
            }
        }
    };

    @Override
    protected PerfectPersonInfoPresenter getPresenter() {
        // Pan mode shifts the window to keep the focused field visible, instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Lazy creation means repeated calls return the same presenter instance.
        if (mPresenter == null) {
            mPresenter = new PerfectPersonInfoPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    protected void initEventAndData() {
        // The translucent status bar lets the layout draw beneath it; fitterScreen then sizes
        // fake_status_bar to fill that space when the base class asks for it.
        QMUIStatusBarHelper.translucent(this);                              // 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);            // 状态栏的字体顏色改变
        fitterScreen();
        initListener();
        initData();
        // The location request is started only here; nothing in this class starts it again.
        initLocation();
    }

    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        // With once-location enabled in the options, this asks for a single fix, delivered to
        // locationListener.
        locationClient.startLocation();
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // This protocol setter is static and is called on the class, so it is a class-wide setting
        // rather than part of mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位，默认为true
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言，默认值为默认语言（根据所在地区选择语言）
        return mOption;
    }

    private void initListener() {
        // All these views route to the single onClick switch below, keyed by view id.
        btn_sub.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_add_license.setOnClickListener(this);
        tv_legal_id.setOnClickListener(this);
        tv_legal_license.setOnClickListener(this);
        tv_store_city.setOnClickListener(this);
        tv_store_cate.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
    }

    private void initData() {
        themeId = R.style.picture_default_style;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The listener passed here opens the selector in multi-pick mode with the current
        // selection preselected.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
        // Taps on existing grid items come back to onItemClick with the item's position.
        adapter.setOnItemClickListener(this);
        //权限申请
        setPermissions();
    }

    private void setPermissions() {
        //权限申请
        RxPermissions permissions = new RxPermissions(this);
        // Only a granted storage permission clears the selector's cache directory. A refusal shows
        // a toast and the screen carries on, and errors are ignored.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(PerfectPersonInfoActivity.this);
                } else {
                    Toast.makeText(PerfectPersonInfoActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }

        });
    }

    private void fitterScreen() {
        // mIsNeed comes from the base class; when it is false, the fake bar keeps its layout
        // height.
        if (mIsNeed) {
            int statusBarHeight =  DisplayCutoutUtil.getStatusBarHeight(PerfectPersonInfoActivity.this);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
            // For example, a status bar height of 72 px makes the placeholder exactly 72 px tall,
            // which pushes the content below the status bar.
            lp1.height = statusBarHeight;
            fake_status_bar.setLayoutParams(lp1);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_perfect_store;
    }

    @Override
    public void onFailer(Throwable e) {
        // The presenter's handleError tells the user; the loading box closes here.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    /**
     * 设置相册的相关信息
     */
    private void setPicutureImage(int maxNum, int selectionMode, List<LocalMedia> selectList, final int REQUEST_CODE) {
        // The chosen media come back to onActivityResult under REQUEST_CODE. maxNum and
        // selectionMode decide between single and multi pick. selectList preselects items when it
        // is non-null, which is how the grid reopens with its current photos. Compression is
        // enabled, which is why getRequestCodeData and upLoadImage look for a compressed path.
        PictureSelector.create(PerfectPersonInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(maxNum)
                .minSelectNum(1)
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
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(REQUEST_CODE);//结果回调onActivityResult code
    }

    /**
     * 上传多图
     */
    private void upLoadImage() {
        // An empty selection sends nothing and does not show the tip dialog.
        if (selectList == null || selectList.size() == 0) {
            return;
        }
        mImageList.clear();
        // Only compressed items are sent. An item the selector left uncompressed is skipped, so
        // the upload can hold fewer entries than the grid shows.
        for (LocalMedia localMedia : selectList) {
            if (localMedia.isCompressed()) {
                String mCompressPath = localMedia.getCompressPath();

                // The compressed file is decoded, re-encoded as JPEG by Bitmap2StrByBase64 and
                // wrapped with the data-URI prefix.
                Bitmap bitmap = BitmapFactory.decodeFile(mCompressPath);
                String imageData = Bitmap2StrByBase64(bitmap);  //转化base64
                String s = "data:image/png;base64," + imageData;
                mImageList.add(s);
            }

        }
        // The dialog is dismissed in onLoadMorePic when the reply arrives, or in onFailer.
        mTipDialog.show();
        mPresenter.upLoadMoreImage(mImageList);
    }


    /**
     * 返回图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled picker or selector changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // The three returned display names are joined with middle dots for the label; for
                // example, A, B and C show as A·B·C. areaLabel is kept separately for submission.
                case CHANGE_AREA:
                    if (data != null) {
                        String provinceValue = data.getStringExtra("provinceValue");

                        String cityValue = data.getStringExtra("cityValue");

                        String areaValue = data.getStringExtra("areaValue");

                        mAreaLabel = data.getStringExtra("areaLabel");

                        tv_store_city.setText(provinceValue + "·" + cityValue + "·" + areaValue);
                    }

                    break;

                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    // Every pick re-uploads the full selection, and the reply replaces
                    // mMorePicUrl.
                    upLoadImage();  //上传多图
                    break;
                case REQUEST_LICENSE:
                    //营业执照
                    String requestCodeData = getRequestCodeData(data);

                    // Glide shows the picked file centre-cropped over a plain placeholder colour.
                    // The same path is then decoded, compressed to JPEG and sent, and onUploadPic
                    // stores the returned id as mLicenseImageId.
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.color.color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    //添加图片
                    Glide.with(this).load(requestCodeData).
                            apply(options)
                            .into(iv_license);
                    String s2 = "data:image/png;base64," + Bitmap2StrByBase64(BitmapFactory.decodeFile(requestCodeData));
                    //上传图片
                    mPresenter.uploadPic(s2);
                    break;

                case REQUEST_LEGAL_ID:
                    //法人手持身份证照片
                    String path = getRequestCodeData(data);

                    // Same flow for the handheld ID photo; its id arrives in onLoadLegalIdPic.
                    RequestOptions options1 = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.color.color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    //添加图片
                    Glide.with(this).load(path).
                            apply(options1)
                            .into(iv_legal_id);

                    String s = "data:image/png;base64," + Bitmap2StrByBase64(BitmapFactory.decodeFile(path));

                    //上传图片
                    mPresenter.upLoadLegalIdPic(s);
                    break;

                case REQUEST_LEGAL_LICENSE:
                    //经营许可证照片
                    String requestCodeData2 = getRequestCodeData(data);

                    // Same flow for the operating permit; its id arrives in onLoadLegalLicensePic.
                    RequestOptions options2 = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.color.color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    //添加图片
                    Glide.with(this).load(requestCodeData2).
                            apply(options2)
                            .into(iv_legal_license);
                    String s1 = "data:image/png;base64," + Bitmap2StrByBase64(BitmapFactory.decodeFile(requestCodeData2));
                    mPresenter.upLoadlegalLicense(s1);
                    break;

            }
        }
    }

    /**
     * 获取回调的数据
     *
     * @param data
     */
    private String getRequestCodeData(Intent data) {
        // Returns the path of the first selected item. It returns an empty string when the intent
        // is null (with a toast) or when no media were selected.
        String path = "";
        if (data == null) {
            showToast("图片选择失败");
            return "";
        }
        // 图片选择结果回调
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList == null || selectList.size() == 0) {
            return path;
        }
        // Only the first item is read, which matches the single-pick calls. For example, cut=false
        // and compressed=false fall through to the original path, while cut=true and
        // compressed=true take the compressed path.
        LocalMedia localMedia = selectList.get(0);
        // 例如 LocalMedia 里面返回三种path
        // 1.media.getPath(); 为原图path
        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
        // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
        if (localMedia.isCut() && !localMedia.isCompressed()) {
            // 裁剪过
            path = localMedia.getCutPath();

        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = localMedia.getCompressPath();

        } else {
            // 原图
            path = localMedia.getPath();
        }
        Log.e("选择了图片", path);
        return path;
    }

    @Override
    public void onClick(View v) {
        // Only the ids registered in initListener arrive here.
        switch (v.getId()) {
            case R.id.btn_sub:
                //提交
                String storeName = et_store_name.getText().toString().trim();
                String contactName = et_user_name.getText().toString().trim();
                String storePhone = et_store_mobile.getText().toString().trim();
                String legalName = et_legal_name.getText().toString().trim();
                String legalCard = et_legal_id.getText().toString().trim();
                String addressName = tv_store_city.getText().toString().trim();
                String address = et_store_address.getText().toString().trim();
                String storeSynopsis = et_store_accout.getText().toString().trim();
                String trim = tv_store_cate.getText().toString().trim();
                // Checks run in a fixed order and stop at the first empty field, each with its own
                // toast: category, store name, contact, phone, legal name, legal ID, area, street
                // address, then description. Values are trimmed first, so a field holding only
                // spaces counts as empty.
                if (TextUtils.isEmpty(trim)) {
                    showToast("店铺分类不能为空");
                    return;
                }
                if (TextUtils.isEmpty(storeName)) {
                    showToast("店铺名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(contactName)) {
                    showToast("联系人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(storePhone)) {
                    showToast("商铺座机电话不能为空");
                    return;
                }


                if (TextUtils.isEmpty(legalName)) {
                    showToast("法人姓名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(legalCard)) {
                    showToast("法人身份证不能为空");
                    return;
                }


                if (TextUtils.isEmpty(addressName)) {
                    showToast("请选择店铺地址");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    showToast("店铺的具体地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(storeSynopsis)) {
                    showToast("店铺简介不能为空");
                    return;
                }

                // Submission also needs the agreement box ticked. The photo ids and mMorePicUrl
                // are not checked and go as they stand, null if their upload has not answered. The
                // coordinates become strings through empty-string concatenation.
                if (cb_agreement.isChecked()) {
                    if(mTipDialog != null){
                        mTipDialog.show();}
                    // The tip dialog is closed in onUpdataInfo or onFailer.
                    mPresenter.onUpdataInfo(cateId, storeName, contactName, storePhone, legalName, legalCard,
                            mLicenseImageId, mLegalImageId, mLegalLicenseImageId, mAreaLabel, address, mMorePicUrl,
                            storeSynopsis, "" + mLongitude, "" + mLatitude);

                } else {
                    showToast("请勾选用户协议");
                }

                break;

            case R.id.iv_back:
                finish();
                break;

            // Single pick with no preselection; the request code decides which preview and which
            // upload follow in onActivityResult.
            case R.id.tv_add_license:
                //营业执照
                setPicutureImage(1, PictureConfig.SINGLE, null, REQUEST_LICENSE);
                break;

            case R.id.tv_legal_id:
                //身份证照片
                setPicutureImage(1, PictureConfig.SINGLE, null, REQUEST_LEGAL_ID);
                break;

            case R.id.tv_legal_license:
                //经营许可证
                setPicutureImage(1, PictureConfig.SINGLE, null, REQUEST_LEGAL_LICENSE);
                break;

            case R.id.tv_store_city:
                // The picked area comes back in onActivityResult under CHANGE_AREA.
                startActivityForResult(new Intent(PerfectPersonInfoActivity.this, ChangeAddressActivity.class), CHANGE_AREA);
                break;

            case R.id.tv_store_cate:
                // Categories are fetched on every tap, and the reply in getShopCate opens the
                // bottom sheet.
                mPresenter.getShopCate();
                break;

            case R.id.tv_agreement:
                // Opens the agreement page in the in-app web activity, passing the page address
                // and a type tag as extras.
                Intent intent = new Intent(this, H5LuckActivity.class);
                intent.putExtra("url", "http://api.shop-portal.example/v1/site/agreement");
                intent.putExtra("type", "agreetment");
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 提交入驻信息
     *
     * @param signMenBean
     */
    @Override
    public void onUpdataInfo(AllBean signMenBean) {
        // The dialog closes before the status is read, so it also closes on statuses that are
        // otherwise ignored.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        int status = signMenBean.getStatus();
        switch (status) {
            case 200:
                // On success the success screen opens and this form finishes, so Back does not
                // return to it.
                startActivity(new Intent(PerfectPersonInfoActivity.this, PerfectSubSuccessActivity.class));
                finish();
                break;
            case 422:
                //验证失败
                String msg = signMenBean.getMsg();
                showToast(msg);
                break;
            default:
                break;
        }
    }

    /**
     * 上传单张图片
     *
     * @param uploadPicInfo
     */
    @Override
    public void onUploadPic(UploadPicInfo uploadPicInfo) {
        // Stores the first returned id as the business-licence id. A reply with no data returns
        // early and leaves the previous id in place.
        int status = uploadPicInfo.getStatus();
        switch (status) {
            case 200:
                List<UploadPicInfo.DataBean> data = uploadPicInfo.getData();
                if (data == null || data.size() == 0) {
                    return;
                }

                UploadPicInfo.DataBean dataBean = data.get(0);
                if (dataBean != null) {
                    mLicenseImageId = dataBean.getId();
                }
                break;
            case 422:
                //验证失败
                String msg = uploadPicInfo.getMsg();
                showToast(msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadLegalIdPic(UploadPicInfo uploadPicInfo) {
        // Same handling as onUploadPic, but the first id is stored as mLegalImageId.
        int status = uploadPicInfo.getStatus();
        switch (status) {
            case 200:

                List<UploadPicInfo.DataBean> data = uploadPicInfo.getData();
                if (data == null || data.size() == 0) {
                    return;
                }
                UploadPicInfo.DataBean dataBean = data.get(0);
                if (dataBean != null) {
                    mLegalImageId = dataBean.getId();
                }
                break;
            case 422:
                //验证失败
                String msg = uploadPicInfo.getMsg();
                showToast(msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadLegalLicensePic(UploadPicInfo uploadPicInfo) {
        // Same handling as onUploadPic, but the first id is stored as mLegalLicenseImageId.
        int status = uploadPicInfo.getStatus();
        switch (status) {
            case 200:

                List<UploadPicInfo.DataBean> data = uploadPicInfo.getData();
                if (data == null || data.size() == 0) {
                    return;
                }
                UploadPicInfo.DataBean dataBean = data.get(0);
                if (dataBean != null) {
                    mLegalLicenseImageId = dataBean.getId();
                }
                break;
            case 422:
                //验证失败
                String msg = uploadPicInfo.getMsg();
                showToast(msg);
                break;
            default:
                break;
        }
    }

    /**
     * 上传多张图片
     *
     * @param uploadPicInfo
     */
    @Override
    public void onLoadMorePic(UploadPicInfo uploadPicInfo) {
        // Closes the tip dialog opened in upLoadImage before looking at the status.
        if(mTipDialog != null){
            mTipDialog.dismiss();}
        int status = uploadPicInfo.getStatus();
        switch (status) {
            case 200:

                List<UploadPicInfo.DataBean> data = uploadPicInfo.getData();
                if (data == null || data.size() == 0) {
                    // An empty reply returns early and keeps the earlier mMorePicUrl.
                    return;
                }
                // Ids are joined in reply order, each followed by a comma; for example, ids 12, 15
                // and 20 give "12,15,20,". A null id would appear as the text null.
                StringBuffer stringBuffer = new StringBuffer();
                for (UploadPicInfo.DataBean dataBean : data) {
                    stringBuffer.append(dataBean.getId() + ",");
                }
                mMorePicUrl = stringBuffer.toString();

                break;
            case 422:
                //验证失败
                String msg = uploadPicInfo.getMsg();
                showToast(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Parallel lists: index i of mCateList holds the display name whose id sits at index i of
     * mCateIdList.
     */
    private ArrayList<String> mCateList = new ArrayList<>();
    private ArrayList<String> mCateIdList = new ArrayList<>();

    @Override
    public void getShopCate(StoreCateListInfo storeCateListInfo) {
        int i = storeCateListInfo.getStatus();
        switch (i) {
            case 200:

                // An empty category list returns before clearing, so the old lists stay and no
                // sheet opens.
                List<StoreCateListInfo.DataBean> data = storeCateListInfo.getData();
                if (data == null || data.size() == 0) {
                    return;
                }

                // 每次重新拉取分类时先清空旧数据
                mCateList.clear();
                mCateIdList.clear();
                for (StoreCateListInfo.DataBean dataBean : data) {
                    String name = dataBean.getName();
                    mCateList.add(name);
                    mCateIdList.add(dataBean.getId());
                }

                // Passes the live lists rather than copies; the confirm handler reads them when it
                // is tapped.
                showSimpleBottomSheetList(mCateList, mCateIdList);
                break;
            case 422:
                //验证失败
                String msg = storeCateListInfo.getMsg();
                showToast(msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, View v) {
        // Guards an empty selection; position indexes selectList, which is the list the adapter
        // was given.
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(position);
            String pictureType = media.getPictureType();
            // pictureToVideo maps the type string to the codes handled below; any other code does
            // nothing.
            int mediaType = PictureMimeType.pictureToVideo(pictureType);
            switch (mediaType) {
                case 1:
                    // 预览图片 可自定长按保存路径
                    PictureSelector.create(this).themeStyle(themeId).openExternalPreview(position, selectList);
                    break;
                case 2:
                    // 预览视频
                    PictureSelector.create(this).externalPictureVideo(media.getPath());
                    break;
                case 3:
                    // 预览音频
                    PictureSelector.create(this).externalPictureAudio(media.getPath());
                    break;
            }
        }
    }

    /**
     * Reopens the selector in multi-pick mode with the current selection preselected, so the
     * result replaces the selection rather than adding to it.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            setPicutureImage(maxSelectNum, PictureConfig.MULTIPLE, selectList, PictureConfig.CHOOSE_REQUEST);
        }
    };

    /**
     * Encodes a bitmap as JPEG at quality 40 and returns its Base64 text; Base64.DEFAULT inserts
     * line breaks into long output. The bitmap must be non-null, because compress is called on it
     * directly.
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    /**
     * Set when the category sheet is confirmed, and sent on submit.
     */
    private String cateId;
    /**
     * The last item reported by the wheel; it persists across openings of the sheet.
     */
    private String mCateName;
    /**
     * Created once and reused; its content view is replaced each time the sheet opens.
     */
    private Dialog mDialog;

    private void showSimpleBottomSheetList(final ArrayList<String> list, final ArrayList<String> mCateIdList) {
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.wheelviewDialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        // A fresh view is inflated on each opening, so the wheel is built from the current list.
        View view = LayoutInflater.from(this).inflate(R.layout.wheel_view_stop_cate, null);
        WheelViewBank wv = (WheelViewBank) view.findViewById(R.id.wheel_view_wv);
        TextView ensure = (TextView) view.findViewById(R.id.tv_ensure);
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);

        wv.setOffset(1);
        wv.setItems(list);
        // mCateName changes only when the wheel reports a selection.
        wv.setOnWheelViewListener(new WheelViewBank.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                mCateName = item;
            }
        });

        mDialog.setContentView(view);
        Display d = getWindowManager().getDefaultDisplay();
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        // Sizes the dialog from the display: 68% of the width and 40% of the height. For example,
        // a 1080 by 1920 display gives 734 by 768 pixels after truncation.
        lp.width = (int) (d.getWidth() * 0.68);
        lp.height = (int) (d.getHeight() * 0.4);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);
        mDialog.show();

        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no name has been reported yet, confirming picks the first category.
                if (!TextUtils.isEmpty(mCateName)) {
                    //选中指定的
                    if (list != null && mCateIdList != null) {
                        tv_store_cate.setText(mCateName);
                        // The id is found by the name's position, so mCateList and mCateIdList
                        // must stay index-aligned. If two categories share a name, the first one's
                        // id is taken.
                        int index = list.indexOf(mCateName);
                        cateId = mCateIdList.get(index);
                    }

                } else {
                    //默认选中第一个
                    if (list != null && list.size() != 0 && mCateIdList != null) {
                        // The first entry supplies both the label and the id, which keeps the two
                        // aligned.
                        String s = list.get(0);
                        cateId = mCateIdList.get(0);
                        tv_store_cate.setText(s);
                    }
                }

                mDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves cateId and the category label unchanged.
                mDialog.dismiss();
            }
        });
    }
}
