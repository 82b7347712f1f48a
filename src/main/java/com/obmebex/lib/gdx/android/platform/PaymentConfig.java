/*
 * Base for payment services: it keeps string settings in a map keyed by the constants below and
 * forwards events and closing to Services.eventListener, leaving the PaymentService methods to
 * subclasses.
 */
package com.obmebex.lib.gdx.android.platform;

import engine.framework.base.payment.PaymentCallback;
import core.app.base.service.Services;
import engine.framework.base.platform.PaymentService;

import java.util.HashMap;

public abstract class PaymentConfig implements PaymentService {

    /**
     * 支付服务器生成的唯一识别appid的key
     */
    public static final String PAYMENT_APP_ID = "payment.app.id";

    /**
     * 支付成功回调自定义action.
     */
    public static final String CALLBACK_ACTION = "callback.action";

    /**
     * 微信支付app id.
     */
    public static final String WECHAT_APP_ID = "wechat.app.id";

    /**
     * Google支付公钥.
     */
    public static final String GOOGLE_APP_KEY = "google.app.key";

    /**
     * 调用交易校验.
     */
    public static final String VERIFY_URL = "verify.url";

    /**
     * Setting a key twice keeps the last value, and getParam returns null for a key that was never
     * set.
     */
    private HashMap<String, String> params = new HashMap<>();

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    protected void reportEvent(String eventCategory) {
        Services.eventListener.onEvent(eventCategory);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    /**
     * The default does nothing, so results are dropped unless a subclass overrides it.
     */
    public void onResult(String status, String message, PaymentCallback callback) {

    }

    protected void onClose() {
        Services.eventListener.onClose();
    }

}
