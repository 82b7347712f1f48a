/*
 * The assets of the shape puzzle game: its table, the puzzle of each round (the game's keys, one a
 * round) and the parts of each puzzle, a question each, from the table's value "<key>_parts"
 * (names separated by commas), read whenever the table is read.
 */
package com.obmebex.ai.english.game.math.shape.puzzle;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathShapePuzzleAsset extends BaseAiEnglishGameAsset {

    public String[] puzzleKeys;

    public String[][] puzzleParts = new String[0][];

    public MathShapePuzzleAsset(JadeGame<?, ?> game) {
        super(game);
        puzzleKeys = game.getKeys();
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        puzzleKeys = getGame().getKeys();
        String[][] parts = new String[puzzleKeys.length][];
        for (int i = 0; i < puzzleKeys.length; i++) {
            parts[i] = new String[0];
            for (JadeAssetInfo info : infos) {
                if (info.Name.equals(puzzleKeys[i] + "_parts") && info.Path != null && !info.Path.isEmpty()) {
                    parts[i] = info.Path.split(",");
                }
            }
        }
        puzzleParts = parts;
        return infos;
    }

    /**
     * Runs the task once the files of the game's keys as they are now are loaded (loadAsync).
     */
    public void whenLoaded(Runnable task) {
        loadAsync(task);
    }
}
