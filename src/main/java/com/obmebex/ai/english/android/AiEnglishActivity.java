/*
 * Android entry activity that creates this app's launcher, turns off internal preloading in its
 * build-config hook and names the splash image. For an intent that has data and the "app" scheme,
 * clearing "source" is done only when the environment string is empty, and it sends the launcher
 * down its login-then-launch path.
 */
package com.obmebex.ai.english.android;

import android.content.Intent;

import com.obmebex.gdx.config.AndroidConfig;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.lib.gdx.android.GdxAndroidActivity;
import com.obmebex.lib.gdx.android.GdxAndroidLauncher;

public class AiEnglishActivity extends GdxAndroidActivity {

    @Override
    public GdxAndroidLauncher createGdxAndroidLauncher() {
        if (DebugConfig.environment.equals("")) {
            Intent intent = getIntent();
            if (intent.getData() != null && intent.getScheme() != null && intent.getScheme().equals("app")) {
                System.setProperty("source", "");    // 从app跳入, 清除source参数
            }
        }
        return new AiEnglishAndroidLauncher(this, 0, null);
    }

    @Override
    public void setBuildConfigField() {
        AndroidConfig.useInternalPreload = false;
    }

    @Override
    public int getSplashImageResourceId() {
        return R.drawable.splash;
    }

}
