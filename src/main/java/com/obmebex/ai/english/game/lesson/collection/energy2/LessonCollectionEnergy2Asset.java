/*
 * Assets of the energy collection game: those of the quiz question pages its pane is built on,
 * and the pane's table: the scene, the door (a place "questionN" for each word of the category up
 * to the day, "attN" showing the words collected before), the candle, the monster, where the card
 * waits (card_pos), the light of the place asked for, the teacher; per word of the day its card
 * and the pictures the card shows (object, shadow, four lightings); per word before the day its
 * picture; and the teacher's guide and end clips.
 */
package com.obmebex.ai.english.game.lesson.collection.energy2;

import com.obmebex.ai.english.framework.asset.common.VoicePaths;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class LessonCollectionEnergy2Asset extends QuizQuestionContentAsset {

    public LessonCollectionEnergy2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        infos.add(new JadeAssetInfo("scene", "IMAGE", "static.txt/scene", "600c", "400c"));
        infos.add(new JadeAssetInfo("door", "SPINE", "door.skel", "480c", "330c"));
        infos.add(new JadeAssetInfo("candle", "SPINE", "candle.skel", "80c", "560c"));
        infos.add(new JadeAssetInfo("monster", "SPINE", "monster.skel", "480c", "330c"));
        infos.add(new JadeAssetInfo("card_pos", "POSITION", "", "1000", "520"));
        infos.add(new JadeAssetInfo("display_light", "SPINE", "light.skel"));
        infos.add(new JadeAssetInfo("yangyang", "SPINE", "//aienglish/game/spine/shared/aiteacher/yangyang_scene.skel"));
        infos.add(new JadeAssetInfo("guide_instruction", "VALUE", "audio:type=music_sequence,identifier=[guide_1,guide_2]"));
        infos.add(new JadeAssetInfo("end_instruction", "VALUE", "audio:type=music_sequence,identifier=[end_1]"));
        LessonCollectionEnergy2Game energy = (LessonCollectionEnergy2Game) getGame();
        String[] words = energy.getCurrentWords();
        for (int i = 0; i < words.length; i++) {
            infos.add(new JadeAssetInfo(VoicePaths.indexedName("card", i), "SPINE", "card.skel"));
            infos.add(new JadeAssetInfo(VoicePaths.indexedName("object", i), "IMAGE", "static.txt/" + words[i]));
            infos.add(new JadeAssetInfo(VoicePaths.indexedName("object_shadow", i), "IMAGE", "static.txt/shadow"));
            for (int light = 1; light <= 4; light++) {
                infos.add(new JadeAssetInfo(VoicePaths.indexedName("object_lighting" + light, i), "IMAGE", "static.txt/lighting"));
            }
        }
        String[] previous = energy.getPreviousWords();
        for (int i = 0; i < previous.length; i++) {
            infos.add(new JadeAssetInfo(VoicePaths.indexedName("previous_object", i), "IMAGE", "static.txt/" + previous[i]));
        }
        return infos;
    }
}
