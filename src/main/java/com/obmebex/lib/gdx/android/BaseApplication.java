/*
 * The Android application of the program: at start it sets the launch type of the build and lets
 * the program fill the service keys (initConfig); the program also names its activity, app name,
 * application id and external asset folder.
 */
package com.obmebex.lib.gdx.android;

import android.app.Application;

import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

public abstract class BaseApplication extends Application {

    public abstract void initConfig();

    public abstract LaunchType getLaunchType();

    public abstract Class getActivityClass();

    /**
     * Folder outside the package where downloaded assets are kept ("" for the app's own files).
     */
    public abstract String getExternalAssetPath();

    public abstract String getAppName();

    public abstract String getApplicationId();

    @Override
    public void onCreate() {
        super.onCreate();
        LaunchConfig.launchType = getLaunchType();
        initConfig();
    }

}
