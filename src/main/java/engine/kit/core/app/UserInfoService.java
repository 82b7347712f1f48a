/*
 * What the payment server knows of the user for a product on a platform (the purchases it holds),
 * read from <serverUrl>/payment/user/info and kept until it is read again.
 */
package engine.kit.core.app;

import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.lib.gdx.core.ServerConfig;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import engine.framework.base.context.GameContext;
import engine.framework.base.context.HttpService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UserInfoService {

    /**
     * For each HTTP answer, queryUserInfo calls exactly one of these.
     */
    public interface Callback {
        void onSuccess(UserInfo userInfo);

        void onFailure(Throwable e);
    }

    public static final String INFO_PATH = "/payment/user/info";

    /**
     * The last info that parsed; guarded by this object's monitor because the HTTP callback writes
     * it while hasUserInfo and getUserInfo read it. A failed query leaves it as it was.
     */
    private UserInfo userInfo;

    public synchronized boolean hasUserInfo() {
        return userInfo != null;
    }

    public synchronized UserInfo getUserInfo() {
        return userInfo;
    }

    public void queryUserInfo(String productId, String platform, String appId, Callback callback) {
        // Each value and the current user id is URL-encoded, a null turning into an empty value;
        // for example "my app" becomes "my+app".
        String url = ServerConfig.serverUrl + INFO_PATH + "?product=" + encode(productId) + "&platform=" + encode(platform)
                + "&app=" + encode(appId) + "&user=" + encode(GameContext.accountManager.getUserId());
        GameContext.httpService.get(url, new HttpService.Callback() {
            @Override
            public void onSuccess(HttpService.Response response) {
                UserInfo info;
                try {
                    // A body that cannot be parsed is reported through onFailure and does not
                    // replace the kept info.
                    info = JsonHelper.instance.parse(UserInfo.class, response.getBody());
                } catch (RuntimeException e) {
                    callback.onFailure(e);
                    return;
                }
                synchronized (UserInfoService.this) {
                    userInfo = info;
                }
                // Called after the lock is released, so the callback never runs while holding the
                // monitor.
                callback.onSuccess(info);
            }

            @Override
            public void onFailure() {
                callback.onFailure(new AppRuntimeException("Cannot read the payment info of product " + productId));
            }
        });
    }

    private static String encode(String value) {
        try {
            // UTF-8 is a charset every Java platform must support; the catch exists only because
            // the exception is checked.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AppRuntimeException(e);
        }
    }

}
