/*
 * The craft video screen: paged craft videos with previous and next buttons. One shared instance;
 * its type is ui.video.craft.
 */
package com.obmebex.ai.english.game.ui.video.craft;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class UiVideoCraftGame extends BaseAiEnglishGameGame<UiVideoCraftWorld, UiVideoCraftAsset> {

    private static UiVideoCraftGame instance;

    public static UiVideoCraftGame getInstance() {
        if (instance == null) {
            instance = new UiVideoCraftGame();
        }
        return instance;
    }

    /**
     * The number of pages of a page set: the value of its row in the game's table (its videos are
     * "<set>_1.mp4", "<set>_2.mp4"... in the game's folder).
     */
    public int getPageCount(String pageSetName) {
        return getAsset().getInt(pageSetName);
    }
}
