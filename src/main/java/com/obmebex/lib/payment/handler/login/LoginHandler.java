/*
 * Signs the user in with WeChat: the WeChat app is asked for a sign-in code, the WeChat entry
 * activity hands the answer back (onResp), and the app's server (<serverUrl>/user/login) exchanges
 * the code for the user's account (with its records of the products named), who is then logged
 * in. Without WeChat, or when WeChat or the
 * server refuses, the sign-in fails.
 */
package com.obmebex.lib.payment.handler.login;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.obmebex.lib.gdx.android.platform.PaymentConfig;
import com.obmebex.lib.gdx.core.ServerConfig;
import com.obmebex.ws.payment.data.v2_0.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import engine.framework.base.context.GameContext;
import engine.framework.base.context.HttpService;
import engine.kit.core.app.JsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps at most one sign-in pending: login stores the callback, a state token and the product ids
 * under the object's lock, and a later login replaces them, so only the latest request can finish.
 * onResp matches WeChat's answer against that token before posting the code to the server. take
 * hands out the callback and clears the fields, so each request reaches its callback at most once,
 * and failures are posted to the game thread.
 */
public class LoginHandler {

    public interface Callback {
        void onFailure();

        void onLogin(Activity activity);
    }

    public static final String LOGIN_PATH = "/user/login";
    public static final String SCOPE = "snsapi_userinfo";
    public static final String NOT_INSTALLED_TEXT = "请先安装微信";

    private static final LoginHandler instance = new LoginHandler();

    private Callback pending;
    private String pendingState;
    /**
     * Empty until a login sets it; take resets it to empty.
     */
    private String[] pendingProducts = new String[0];

    public static LoginHandler getInstance() {
        return instance;
    }

    public void login(Activity activity, Callback callback) {
        login(activity, new String[0], callback);
    }

    /**
     * Signs in; the server answers with the account's records of the products named.
     */
    public void login(Activity activity, String[] productIds, Callback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wechatAppId());
        SendAuth.Req request = new SendAuth.Req();
        request.scope = SCOPE;
        // The millisecond timestamp makes each request's state distinct, so onResp can drop
        // answers to earlier requests.
        request.state = "login_" + System.currentTimeMillis();
        // Stored before sendReq so the pending request exists before WeChat can answer, and so
        // fail below has something to clear.
        synchronized (this) {
            pending = callback;
            pendingState = request.state;
            pendingProducts = productIds;
        }
        // Both failures go through fail, which clears the pending request and posts onFailure.
        if (!api.isWXAppInstalled()) {
            GameContext.toast.show(NOT_INSTALLED_TEXT);
            fail();
        } else if (!api.sendReq(request)) {
            fail();
        }
    }

    /**
     * WeChat's answer to the sign-in request.
     */
    public void onResp(Activity activity, BaseResp response) {
        if (!(response instanceof SendAuth.Resp)) {
            return;
        }
        SendAuth.Resp answer = (SendAuth.Resp) response;
        synchronized (this) {
            // An answer with nothing pending, or with the state of an older request, is ignored
            // and calls nobody back.
            if (pending == null || pendingState == null || !pendingState.equals(answer.state)) {
                return;
            }
        }
        // A cancelled or refused sign-in, or one without a code, ends the pending login as failed.
        if (answer.errCode != BaseResp.ERR_OK || answer.code == null) {
            fail();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", answer.code);
        synchronized (this) {
            // Ids are sent comma-joined, e.g. {"a", "b"} becomes a,b; an empty array gives an
            // empty string.
            params.put("products", String.join(",", pendingProducts));
        }
        GameContext.httpService.post(ServerConfig.serverUrl + LOGIN_PATH, params, new HttpService.Callback() {
            @Override
            public void onSuccess(HttpService.Response httpResponse) {
                UserInfo user;
                try {
                    user = JsonHelper.instance.parse(UserInfo.class, httpResponse.getBody());
                } catch (RuntimeException e) {
                    fail();
                    return;
                }
                // An id of 0 counts as no account, the same as an unparsable answer.
                if (user == null || user.getId() == 0) {
                    fail();
                    return;
                }
                // The callback is taken before the account login; onLogin is then called directly,
                // not posted like onFailure.
                Callback callback = take();
                GameContext.accountManager.login(String.valueOf(user.getId()));
                if (callback != null) {
                    callback.onLogin(activity);
                }
            }

            @Override
            public void onFailure() {
                fail();
            }
        });
    }

    /**
     * Reads and clears the pending request in one locked step; gives null if it was already taken.
     */
    private synchronized Callback take() {
        Callback callback = pending;
        pending = null;
        pendingState = null;
        pendingProducts = new String[0];
        return callback;
    }

    private void fail() {
        Callback callback = take();
        if (callback != null) {
            // Posted so onFailure runs on the game thread; a null callback means the request was
            // already settled.
            Gdx.app.postRunnable(callback::onFailure);
        }
    }

    private static String wechatAppId() {
        // Any payment object other than a PaymentConfig gives a null app id.
        if (GameContext.payment instanceof PaymentConfig) {
            return ((PaymentConfig) GameContext.payment).getParam(PaymentConfig.WECHAT_APP_ID);
        }
        return null;
    }

}
