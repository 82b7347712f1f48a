/*
 * The word tangram: the pieces of a word's figure (three, five or seven, by the second argument)
 * are dragged into its outline on the blackboard, and the figure comes alive. One shared
 * instance; its type is word.puzzle.tangram.
 */
package com.obmebex.ai.english.game.word.puzzle.tangram;

import com.obmebex.ai.english.game.BaseAiEnglishGameGame;

public class WordPuzzleTangramGame extends BaseAiEnglishGameGame<WordPuzzleTangramWorld, WordPuzzleTangramAsset> {

    private static WordPuzzleTangramGame instance;

    public static WordPuzzleTangramGame getInstance() {
        if (instance == null) {
            instance = new WordPuzzleTangramGame();
        }
        return instance;
    }

    @Override
    public String getAssetType() {
        return AssetInfoCat3.TYPE;
    }
}
