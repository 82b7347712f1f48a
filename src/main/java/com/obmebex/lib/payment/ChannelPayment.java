/*
 * The payment channel the launcher configures (configPayment). WeChat Pay goes through the WeChat
 * app; other channels ask the app's server to create and verify the order at the verification
 * address. A purchase counts only when the server confirms it; a missing WeChat app, an unreachable
 * server or an unpaid order end the purchase as failed, reported as a message and a payment event.
 */
package com.obmebex.lib.payment;

import android.app.Activity;

import com.obmebex.gdx.jade.GameModule;
import com.obmebex.lib.gdx.android.platform.PaymentConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import engine.framework.base.context.GameContext;
import engine.framework.base.context.HttpService;
import engine.framework.base.payment.PaymentCallback;

import java.util.HashMap;
import java.util.Map;

public class ChannelPayment extends PaymentConfig {

    public static final String ENVIRONMENT = "environment";
    public static final String CHANNEL = "channel";
    public static final String SETTING = "setting";

    public static final String CHANNEL_WECHAT = "wechat";

    public static final String STATUS_PAID = "paid";
    public static final String STATUS_FAILED = "failed";

    private final Activity activity;
    private final String defaultChannel;
    private final GameModule module;

    public ChannelPayment(Activity activity, String defaultChannel, GameModule module) {
        this.activity = activity;
        this.defaultChannel = defaultChannel;
        this.module = module;
    }

    @Override
    public void purchase(String channel, String productId, boolean subscription) {
        String using = channel == null || channel.isEmpty() ? defaultChannel : channel;
        PaymentCallback callback = new PaymentCallback() {
            @Override
            public void onSuccess(String paidProduct) {
                reportEvent("payment_success");
                onClose();
            }

            @Override
            public void onFailure(String message) {
                GameContext.toast.show(message);
                reportEvent("payment_failure");
                onClose();
            }
        };
        reportEvent("payment_start");
        if (CHANNEL_WECHAT.equals(using)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, getParam(WECHAT_APP_ID));
            if (!api.isWXAppInstalled()) {
                onResult(STATUS_FAILED, "未安装微信", callback);
                return;
            }
        }
        verifyOrder(using, productId, subscription, callback);
    }

    // Asks the server to create the order and tell whether it is paid
    private void verifyOrder(String channel, String productId, boolean subscription, PaymentCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", String.valueOf(getParam(PAYMENT_APP_ID)));
        params.put("module", module != null ? module.getName() : "");
        params.put("channel", channel);
        params.put("product_id", productId);
        params.put("subscription", String.valueOf(subscription));
        params.put("user", String.valueOf(GameContext.accountManager.getUserId()));
        GameContext.httpService.post(getParam(VERIFY_URL), params, new HttpService.Callback() {
            @Override
            public void onSuccess(HttpService.Response response) {
                boolean paid = response.getBody() != null && response.getBody().contains("\"status\":\"" + STATUS_PAID + "\"");
                onResult(paid ? STATUS_PAID : STATUS_FAILED, paid ? productId : "支付未完成", callback);
            }

            @Override
            public void onFailure() {
                onResult(STATUS_FAILED, "无法连接支付服务器", callback);
            }
        });
    }

    @Override
    public void onResult(String status, String message, PaymentCallback callback) {
        if (STATUS_PAID.equals(status)) {
            callback.onSuccess(message);
        } else {
            callback.onFailure(message);
        }
    }

}
