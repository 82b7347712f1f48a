/*
 * Facts about the installed app: its version, its title (the Android label when the app runs in
 * an activity) and its product id.
 */
package engine.framework.base.context;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.GdxAndroidApplication;
import com.obmebex.gdx.config.DebugConfig;

public class AppInfo {

    private String productId = "";

    public String getVersion() {
        return DebugConfig.versionName;
    }

    public String getTitleText() {
        if (Gdx.app instanceof GdxAndroidApplication) {
            Activity activity = ((GdxAndroidApplication) Gdx.app).getActivity();
            return String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        }
        return DebugConfig.APP_ID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

}
