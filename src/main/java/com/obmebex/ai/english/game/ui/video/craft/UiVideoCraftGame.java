/*
 * The craft video screen: paged craft videos with previous and next buttons. One shared instance;
 * its type is ui.video.craft.
 */
package com.obmebex.ai.english.game.ui.video.craft;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;

public class UiVideoCraftGame extends BaseAiEnglishUiGame<UiVideoCraftWorld, UiVideoCraftAsset> {

    private static UiVideoCraftGame instance;

    public static UiVideoCraftGame getInstance() {
        if (instance == null) {
            instance = new UiVideoCraftGame();
        }
        return instance;
    }

    /**
     * The number of pages of a page set: its videos "<set>_1.mp4", "<set>_2.mp4"... in the game's
     * folder, counted up to the first that is missing.
     */
    public int getPageCount(String pageSetName) {
        String directory = getAsset().getDirectory();
        int count = 0;
        while (Gdx.files.internal(directory + "/" + pageSetName + "_" + (count + 1) + ".mp4").exists()) {
            count++;
        }
        return count;
    }
}
