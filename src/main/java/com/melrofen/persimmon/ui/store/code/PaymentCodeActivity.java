/*
 * Shows a store's payment QR code and watches for incoming payments. The store id, name, address
 * and phone come from intent extras. The code encodes the id, and also the price once an amount is
 * chosen in SettingMoneyActivity. A Timer thread fires every two seconds and hands each tick to
 * mHandler on the main thread, which asks the presenter for new orders; the presenter answers
 * through onNewPayOrder and onStoreNewList. A paid order reloads the list, posts a StoreTabEvent
 * and may speak the amount. Saving builds a poster bitmap on a worker thread and adds it to the
 * gallery.
 */
package com.melrofen.persimmon.ui.store.code;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.melrofen.persimmon.R;
import com.melrofen.persimmon.adapter.PaymentCodeAdapter;
import com.melrofen.persimmon.base.BaseActivity;
import com.melrofen.persimmon.bean.NewPayOrderInfo;
import com.melrofen.persimmon.bean.StoreList;
import com.melrofen.persimmon.event.StoreTabEvent;
import com.melrofen.persimmon.ui.store.setting_money.SettingMoneyActivity;
import com.melrofen.persimmon.utils.DisplayCutoutUtil;
import com.melrofen.persimmon.utils.ImageUtil;
import com.melrofen.persimmon.utils.SharedPreferencesUtils;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, the click listener for its own buttons and the text-to-speech init
 * listener, so all three kinds of callback land on this one instance.
 */
public class PaymentCodeActivity extends BaseActivity<PaymentCodePresenter> implements PaymentCodeContract.View, View.OnClickListener,TextToSpeech.OnInitListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_setting_amount)
    TextView tv_setting_amount;
    @BindView(R.id.tv_save_code)
    TextView tv_save_code;
    /**
     * Assigned only inside getPresenter. initData and the polling handler both dereference it, so
     * getPresenter must have run before either of them.
     */
    private PaymentCodePresenter mPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;

    @BindView(R.id.iv_code)
    ImageView iv_code;

    @BindView(R.id.ll_price_view)
    LinearLayout ll_price_view;

    /**
     * Created in initTimer and cancelled and cleared in onDestroy.
     */
    private Timer mTimer;
    @BindView(R.id.tv_price_num)
    TextView tv_price_num;

    /**
     * Serves both as the handler message code and as the request code for SettingMoneyActivity;
     * the two uses do not interact.
     */
    private static final int SET_PRICE = 1;
    private String mSId;
    private String mTel;
    private String mThumb;
    private String mAddress;
    private String mName;
    /**
     * Holds the last image built by returnBitmap, which hands it back again when a later download
     * fails.
     */
    private Bitmap mBitmap;

    private TextToSpeech mTextToSpeech;

    //轮询新订单
    Handler mHandler = new Handler (new Handler.Callback () {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SET_PRICE) {
                mPresenter.getNewPayOrder();
            }
            return false;
        }
    });


    //设置执行任务
    TimerTask task = new TimerTask () {
        @Override
        public void run() {
            Message msg = new Message ();
            msg.what = SET_PRICE;
            //Handler对象调用本身的sendMessage()将消息发送到队列中
            mHandler.sendMessage (msg);
        }
    };


    @Override
    public int getLayout() {
        return R.layout.activity_payment_code;
    }

    @Override
    protected PaymentCodePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new PaymentCodePresenter(this, this);
        }
        return mPresenter;
    }


    /**
     * Order matters here. The status bar is made translucent before fitterScreen sizes the
     * placeholder under it. Listeners and extras are in place before any click or QR drawing.
     * Polling starts last, after the first store list request.
     */
    @Override
    protected void initEventAndData() {
        QMUIStatusBarHelper.translucent(this);// 状态栏透明
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        fitterScreen();
        initListener();
        initTextToSpeech();
        initIntent();
        initRecycleview();
        initData();

        initTimer();

    }

    private void initTextToSpeech() {
        mTextToSpeech = new TextToSpeech(this, this);
    }

    private void initTimer() {
        if (mTimer == null) {
            mTimer = new Timer ();
        }

        // The first tick comes after 1000 ms, then one every 2000 ms, each timed from when the
        // previous run actually executed (fixed delay).
        mTimer.schedule (task, 1000, 1000 * 2);

    }

    private void initIntent() {
        Intent intent = getIntent ();
        // A missing extra yields null, and string concatenation then writes the text null into the
        // QR payload.
        mSId = intent.getStringExtra ("sId");
        mTel = intent.getStringExtra ("tel");
        mThumb = intent.getStringExtra ("thumb");
        mAddress = intent.getStringExtra ("address");
        mName = intent.getStringExtra ("name");

        //初始二维码
        setCreateQrCode (mSId, "");


    }

    private void initListener() {
        tv_setting_amount.setOnClickListener (this);
        tv_save_code.setOnClickListener (this);
        iv_back.setOnClickListener (this);
    }

    private void initRecycleview() {
        mRecyclerView.setLayoutManager (new LinearLayoutManager (this));
        // With nested scrolling off, the list does not pass its scroll events to a scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled (false);
    }

    private void initData() {
        mPresenter.storeNewList ();
    }

    /**
     * Payload is "com.melrofen.persimmon,<sId>,<price>", e.g. sId "12" and price "5.00" give
     * "com.melrofen.persimmon,12,5.00", drawn at 400 x 400.
     */
    private void setCreateQrCode(String sId, String price) {
        Bitmap mLogo = BitmapFactory.decodeResource (this.getResources (), R.mipmap.icon_ali);
        Bitmap mqCode = CodeCreator.createQRCode ("com.melrofen.persimmon," + sId + "," + price, 400, 400, null);
        iv_code.setImageBitmap (mqCode);
    }

    private void fitterScreen() {
        // mIsNeed comes from BaseActivity. When it is set, the fake_status_bar placeholder takes
        // the status bar's height, so content starts below the translucent bar.
        if (mIsNeed) {
            int height = DisplayCutoutUtil.getStatusBarHeight (this);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            llp.height = height;
            fake_status_bar.setLayoutParams (llp);
        }
    }

    @Override
    public void onStoreNewList(StoreList s) {
        int code = s.getStatus ();
        // Only statuses 200 and 422 are handled; any other status leaves the screen unchanged.
        switch (code) {
            case 200:
                StoreList.DataBean data = s.getData ();
                if (data != null) {
                    List<StoreList.DataBean.ListBean> listBeans = data.getList ();
                    // A new adapter replaces the old one on every successful load, including the
                    // reload after each paid order.
                    PaymentCodeAdapter adapter = new PaymentCodeAdapter (listBeans, R.layout.item_payment_code);
                    mRecyclerView.setAdapter (adapter);
                }

                break;
            case 422:
                String message = s.getMsg ();
                showToast (message);
                break;
        }
    }

    @Override
    public void onNewPayOrder(NewPayOrderInfo s) {
        int code = s.getStatus ();
        switch (code) {
            case 200:
                NewPayOrderInfo.DataBean data = s.getData ();
                if (data != null) {
                    String has = data.getHas ();
                    // Only has equal to "1" counts as a new payment; any other value, including
                    // null, does nothing.
                    if ("1".equals (has)) {

                        //更新入账记录
                        EventBus.getDefault().post(new StoreTabEvent(0));
                        mPresenter.storeNewList ();


                        String price = data.getPrice ();
                        // The announcement is opt-in: the preference defaults to "0", so speech
                        // happens only after it has been stored as "1".
                        String type = (String) SharedPreferencesUtils.getParam (this, "switch_button_style", "0");
                        if ("1".equals (type)){
                            //播放消息 price
                            if (mTextToSpeech != null && !mTextToSpeech.isSpeaking()) {
                                mTextToSpeech.setPitch(1.2f);// 设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
                                mTextToSpeech.setSpeechRate(1.0f);
                                mTextToSpeech.speak("柿子优选到账" + price + "元", TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }

                    }
                }
                break;
            case 422:
                String message = s.getMsg ();
                showToast (message);
                break;
        }
    }

    @Override
    public void onFailer(Throwable e) {

    }

    /**
     * The engine calls this once its startup finishes. A speak call before a successful init
     * returns an error and plays nothing.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            //设置语言
            int result = mTextToSpeech.setLanguage(Locale.CHINA);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, "数据丢失或不支持", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId ()) {
            case R.id.iv_back:
                finish ();
                break;
            case R.id.tv_setting_amount:
                intent = new Intent (this, SettingMoneyActivity.class);
                // The result comes back in onActivityResult under the same SET_PRICE code.
                startActivityForResult (intent, SET_PRICE);
                break;
            case R.id.tv_save_code:
                // Decoding and compositing several bitmaps runs off the main thread.
                // saveBitmap2Album then runs on this same thread, which is why it posts its toasts
                // back to the UI thread.
                new Thread (new Runnable () {
                    @Override
                    public void run() {
                        Bitmap tmpMap = BitmapFactory.decodeResource (getResources (), R.mipmap.receipt_code_bg_01);
                        // The saved poster always encodes the store code with an empty price,
                        // whatever amount is shown on screen, and at 500 x 500 rather than the
                        // on-screen 400.
                        Bitmap qrCode = CodeCreator.createQRCode ("com.melrofen.persimmon," + mSId + ",", 500, 500, null);
                        // Each step returns a new bitmap that feeds the next one: the background
                        // with the centred QR, then the name, then the address and then the phone,
                        // both placed with offsets 10, 10.
                        Bitmap tmpMap2 = ImageUtil.createWaterMaskCenter01 (tmpMap, qrCode);

                        Bitmap tmpMap3 = ImageUtil.drawTextToCenter01 (getApplicationContext (), tmpMap2, mName, 18, getResources ().getColor (R.color.blue01));
                        //店铺地址
                        Bitmap tmpMap4 = ImageUtil.drawTextToLeftBottom01 (getApplicationContext (), tmpMap3, "店铺地址：" + mAddress, 17, getResources ().getColor (R.color.black01), 10, 10);

                        //店铺电话
                        Bitmap tmpMap5 = ImageUtil.drawTextToLeftBottom02 (getApplicationContext (), tmpMap4, "联系电话：" + mTel, 17, getResources ().getColor (R.color.black01), 10, 10);
                        saveBitmap2Album (tmpMap5);
                    }
                }).start ();

                break;
        }
    }

    /**
     * Downloads an image, scales it to 0.4 of its size, rounds its corners and caches it in
     * mBitmap. It performs network I/O, so it must not run on the main thread. On an IOException
     * it returns the previous mBitmap, or null if there is none.
     */
    private Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput (true);
            conn.connect();
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            mBitmap = ImageUtil.makeRoundCorner (ImageUtil.scaleBitmap (bitmap, 0.4f));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    private void saveBitmap2Album(Bitmap bitmap) {

        // Files go into a cache folder under the app's external cache directory, named by the
        // current time in milliseconds plus .png.
        File appDir = new File(getExternalCacheDir(), "cache");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".png";

        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            // PNG is lossless, so compress below ignores the quality argument of 100.
            fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // The composed bitmap is recycled once it is written and must not be drawn afterwards.
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every path. On success it is already closed, and closing a
            // closed stream has no effect.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //保存图片后发送广播通知更新数据库
        try {

            // insertImage copies the file into the system gallery and returns the new entry's
            // address, or null when the gallery refused it; the saved file is then scanned.
            String url = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            // A null result becomes the same FileNotFoundException that insertImage itself can
            // throw, so both cases end in the failure toast.
            if (url == null) {
                throw new FileNotFoundException("gallery refused " + file.getName());
            }
            onSaveSuccess(file);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // This runs on the worker thread too; a toast needs the UI thread.
            runOnUiThread (new Runnable () {
                @Override
                public void run() {
                    showToast("保存失败");
                }
            });

        }
    }
    /**
     * Posts to the UI thread because it is called from the saving worker thread. The broadcast
     * asks the media scanner to index the new file.
     */
    private void onSaveSuccess(final File saveFile) {
        runOnUiThread (new Runnable () {
            @Override
            public void run() {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));
                showToast("保存成功,请到相册中查看");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        // Any result code is accepted as long as an intent came back.
        if (requestCode == SET_PRICE && data != null) {
            ll_price_view.setVisibility (View.VISIBLE);
            String price = data.getStringExtra ("price");
            // The price must parse as a float. The label shows the float form while the QR keeps
            // the raw text: a price of 5 displays ￥ 5.0 but encodes
            // com.melrofen.persimmon,<sId>,5.
            Float mPrice = Float.valueOf (price);

            tv_price_num.setText ("￥ " + mPrice);

            setCreateQrCode (mSId, price);

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks; a cancelled Timer cannot be scheduled again, so the
        // field is cleared.
        if (mTimer != null) {
            mTimer.cancel ();
            mTimer = null;
        }

        // shutdown releases the speech engine created in initTextToSpeech.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }

        super.onDestroy ();
    }
}
