/*
 * Adds two MUSIC entries, previous_game_instruction and next_game_instruction, to the inherited
 * asset list, but only when the game has three or more words; their paths carry {1} and {2}
 * placeholders.
 */
package com.obmebex.ai.english.game.lesson.scene.theatre;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class LessonSceneTheatreAsset extends JadeAsset {

    public LessonSceneTheatreAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();
        if (getGame().getWords().length >= 3) {
            list.add(new JadeAssetInfo("previous_game_instruction", "MUSIC", "/voice/scene/transition/{1}_finish.mp3"));
            list.add(new JadeAssetInfo("next_game_instruction", "MUSIC", "/voice/scene/transition/{2}_start.mp3"));
        }
        return list;
    }
}
