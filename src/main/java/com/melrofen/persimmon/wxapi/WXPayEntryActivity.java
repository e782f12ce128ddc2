package com.melrofen.persimmon.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melrofen.persimmon.event.PayNoticeEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this screen (by its fixed name, <package>.wxapi.WXPayEntryActivity) to hand back
 * the result of a PayReq sent by PayTypeActivity or PayCodeTypeActivity. The result goes on to
 * them as a PayNoticeEvent whose flag is WeChat's error code ("0" paid), and this screen closes.
 * It shows nothing of its own; an intent that carries no WeChat result just closes it.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Like the pay screens, no app id is fixed here: they register the server's id on sending.
        api = WXAPIFactory.createWXAPI(this, null);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayNoticeEvent(String.valueOf(baseResp.errCode)));
        }
        finish();
    }
}
