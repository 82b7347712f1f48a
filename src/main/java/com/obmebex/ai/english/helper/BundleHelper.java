/*
 * The bundle ids of the last payment offer, kept in the app preferences as one comma-separated
 * string.
 */
package com.obmebex.ai.english.helper;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.util.TextUtil;

public final class BundleHelper {

    public static final String PREFERENCES = "aienglish";

    public static final String KEY = "bundle_ids";

    private BundleHelper() {
    }

    /**
     * The saved ids, or null when none were saved.
     */
    public static String loadSavedBundleId() {
        return Gdx.app.getPreferences(PREFERENCES).getString(KEY, null);
    }

    public static String[] splitBundleIds(String bundleIds) {
        return TextUtil.toArray(bundleIds);
    }

    /**
     * Keeps bundle ids (e.g. the ones just bought) as the saved ids.
     */
    public static void saveBundleIds(java.util.List<String> bundleIds) {
        com.badlogic.gdx.Preferences preferences = Gdx.app.getPreferences(PREFERENCES);
        preferences.putString(KEY, String.join(",", bundleIds));
        preferences.flush();
    }
}
