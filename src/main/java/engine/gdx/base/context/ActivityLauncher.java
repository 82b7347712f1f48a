/*
 * Starts the app's own Android activities (a WeChat entry page, for instance) from the game, on
 * the activity the game runs in.
 */
package engine.gdx.base.context;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.GdxAndroidApplication;

public class ActivityLauncher {

    /**
     * Starts the activity of that class name with an action, intent flags and extras (action and
     * extras may be null); nothing starts outside Android.
     */
    public void launchActivity(String className, String action, int flags, Bundle extras) {
        Activity activity = Gdx.app instanceof GdxAndroidApplication ? ((GdxAndroidApplication) Gdx.app).getActivity() : null;
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, className);
        if (action != null) {
            intent.setAction(action);
        }
        intent.addFlags(flags);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
