/*
 * The activity WeChat opens with the answer to a payment. Whatever WeChat says, the app's server
 * decides whether the order is paid, so the account's purchase records are read again; the answer
 * is shown and the activity closes.
 */
package com.obmebex.lib.payment.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obmebex.lib.gdx.android.platform.PaymentConfig;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import engine.framework.base.context.GameContext;

public class BaseWXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String PAID_TEXT = "支付完成";
    public static final String CANCELLED_TEXT = "支付已取消";
    public static final String FAILED_TEXT = "支付失败";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appId = GameContext.payment instanceof PaymentConfig
                ? ((PaymentConfig) GameContext.payment).getParam(PaymentConfig.WECHAT_APP_ID) : null;
        api = WXAPIFactory.createWXAPI(this, appId);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // WeChat sends no requests to the payment entry
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ERR_OK:
                    GameContext.toast.show(PAID_TEXT);
                    break;
                case BaseResp.ERR_USER_CANCEL:
                    GameContext.toast.show(CANCELLED_TEXT);
                    break;
                default:
                    GameContext.toast.show(FAILED_TEXT);
                    break;
            }
            GameContext.accountManager.update(null);
        }
        finish();
    }

}
