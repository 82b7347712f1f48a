/*
 * The word category the current game teaches, from the game manager's "category" property, and
 * where the category's shared art lies.
 */
package com.obmebex.ai.english.framework.data.profile;

import core.app.base.service.Services;

public class WordProfile {

    private static final WordProfile INSTANCE = new WordProfile();

    public static WordProfile getInstance() {
        return INSTANCE;
    }

    public String getCategory() {
        return Services.gameManager != null ? Services.gameManager.getString("category") : null;
    }

    /**
     * The folder of the category under the shared spine folder.
     */
    public String getDirectoryName() {
        return getCategory();
    }

    public String getAssetPath() {
        return "aienglish/game/spine/shared/" + getDirectoryName();
    }
}
