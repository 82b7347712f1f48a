/*
 * Supplies the base application with its settings. It copies the analytics, tracking and push keys
 * from AppConfig into ServiceKeys, reports an App launch type, names AiEnglishActivity as the
 * activity to start, and gives "aienglish" as the app name along with the build's application id.
 */
package com.obmebex.ai.english.android;

import com.obmebex.ai.english.AppConfig;
import com.obmebex.lib.gdx.android.BaseApplication;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.ServiceKeys;

public class AiEnglishApplication extends BaseApplication {

    @Override
    public void initConfig() {
        ServiceKeys.trackingId = AppConfig.analyticsId;
        ServiceKeys.analyticsKeyB = AppConfig.sdkKeyB;
        ServiceKeys.analyticsKeyC = AppConfig.sdkKeyC;
        ServiceKeys.pushKey = AppConfig.sdkKeyA;
    }

    @Override
    public LaunchType getLaunchType() {
        return LaunchType.App;
    }

    @Override
    public Class getActivityClass() {
        return AiEnglishActivity.class;
    }

    @Override
    public String getExternalAssetPath() {
        return "";
    }

    @Override
    public String getAppName() {
        return "aienglish";
    }

    @Override
    public String getApplicationId() {
        return BuildConfig.APPLICATION_ID;
    }

}
