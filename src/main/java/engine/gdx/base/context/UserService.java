/*
 * Signs the user in and out. The account itself (who is logged in, the account's records) is
 * kept by GameContext.accountManager; signing in goes through WeChat (LoginHandler), signing out
 * tells the app's server (<serverUrl>/user/logout) before the account is forgotten.
 */
package engine.gdx.base.context;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.GdxAndroidApplication;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.lib.gdx.core.ServerConfig;
import com.obmebex.lib.payment.handler.login.LoginHandler;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import engine.framework.base.context.GameContext;
import engine.framework.base.context.HttpService;

import java.util.HashMap;
import java.util.Map;

public class UserService {

    public interface Callback {
        void onSuccess();

        void onFailure(Throwable t);
    }

    public static final String LOGOUT_PATH = "/user/logout";
    public static final String LOGIN_FAILED_TEXT = "登录失败";
    public static final String LOGIN_DONE_TEXT = "登录成功";

    public boolean isLoggedIn() {
        return GameContext.accountManager.isLoggedIn();
    }

    /**
     * The numeric id of the logged-in user, 0 when nobody is logged in.
     */
    public int getUserId() {
        String id = GameContext.accountManager.getUserId();
        if (id == null) {
            return 0;
        }
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public UserInfo getUserInfo() {
        return GameContext.accountManager.getUserInfo();
    }

    /**
     * Signs in; the server answers with the account's records of the products listed.
     */
    public void login(String... productIds) {
        Activity activity = Gdx.app instanceof GdxAndroidApplication ? ((GdxAndroidApplication) Gdx.app).getActivity() : null;
        if (activity == null) {
            GameContext.toast.show(LOGIN_FAILED_TEXT);
            return;
        }
        LoginHandler.getInstance().login(activity, productIds, new LoginHandler.Callback() {
            @Override
            public void onFailure() {
                GameContext.toast.show(LOGIN_FAILED_TEXT);
            }

            @Override
            public void onLogin(Activity loginActivity) {
                GameContext.toast.show(LOGIN_DONE_TEXT);
            }
        });
    }

    public void logout(Callback callback) {
        String id = GameContext.accountManager.getUserId();
        if (id == null) {
            callback.onSuccess();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user", id);
        GameContext.httpService.post(ServerConfig.serverUrl + LOGOUT_PATH, params, new HttpService.Callback() {
            @Override
            public void onSuccess(HttpService.Response response) {
                GameContext.accountManager.logout();
                callback.onSuccess();
            }

            @Override
            public void onFailure() {
                callback.onFailure(new AppRuntimeException("Cannot log out user " + id));
            }
        });
    }

    /**
     * Whether the user's WeChat account is linked: the user is signed in (isLoggedIn).
     */
    public boolean isConnected() {
        return isLoggedIn();
    }

    /**
     * Links the user's WeChat account: signs in (login).
     */
    public void connect() {
        login();
    }
}
