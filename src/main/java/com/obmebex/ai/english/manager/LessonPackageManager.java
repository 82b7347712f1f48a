/*
 * The app's content packages: one per lesson category, in course order. A package is built in when
 * its asset bundle ships inside the app (every package does for an internal preload build); the
 * others come from the asset host and count once the bundle is on the device.
 */
package com.obmebex.ai.english.manager;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.AppConfig;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.util.PackageNameUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.PreloadType;

import java.util.Arrays;
import java.util.List;

public class LessonPackageManager {

    /**
     * The package names (lesson categories) in course order.
     */
    public List<String> getPackages() {
        return Arrays.asList(GameCategories.lessonCategories);
    }

    /**
     * Whether the package's bundle is part of the app itself.
     */
    public boolean isBuiltIn(String packageName) {
        if (LaunchConfig.preloadType == PreloadType.Internal) {
            return true;
        }
        return Gdx.files.internal(AppConfig.APP_NAME + "/" + PackageNameUtil.toPackageName(packageName)).exists();
    }
}
