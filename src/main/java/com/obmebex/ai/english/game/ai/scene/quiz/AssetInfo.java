/*
 * The asset table of the quiz scene (ai.scene.quiz): the blackboard, its reel and the star, the
 * stamp, the four choice papers and their places, the scene's sounds and the clips of its
 * spoken scripts (AiSceneQuizAudio), with the numbers of rounds they say.
 */
package com.obmebex.ai.english.game.ai.scene.quiz;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.scene.base.voice.AiSceneQuizAudio;
import com.obmebex.gdx.jade.JadeAssetInfo;

import java.util.ArrayList;
import java.util.List;

public class AssetInfo extends JadeAssetInfo {

    public static final String TYPE = "ai.scene.quiz";

    public AssetInfo() {
        List<JadeAssetInfo> rows = new ArrayList<>();
        rows.add(new JadeAssetInfo("blackboard", "SPINE", "blackboard.skel", "100", "100"));
        rows.add(new JadeAssetInfo("reel", "SPINE", "reel.skel", "450", "130"));
        rows.add(new JadeAssetInfo("star", "SPINE", "star.skel", "520", "150"));
        rows.add(new JadeAssetInfo("stamp", "SPINE", ""));
        for (int i = 1; i <= AiSceneQuizWorld.NUM_CHOICES; i++) {
            rows.add(new JadeAssetInfo("select_paper_" + i, "SPINE", "select_paper_" + i + ".skel"));
            rows.add(new JadeAssetInfo("select_paper_pos_" + i, "POSITION", "", String.valueOf(100 + 270 * (i - 1)), "440"));
        }
        for (String sound : new String[]{"bouncy_sound", "object_slide_in", "object_slide_out", "paper_open"}) {
            rows.add(new JadeAssetInfo(sound, "SOUND", "sound/" + sound + ".mp3"));
        }
        for (String clip : AiSceneQuizAudio.getInstance().getClipKeys()) {
            rows.add(new JadeAssetInfo(clip, "SOUND", "voice/" + clip + ".mp3"));
        }
        rows.add(AssetInfoFactory.numberAudio(3));
        rows.add(AssetInfoFactory.numberAudio(4));
        data = rows.toArray(new JadeAssetInfo[0]);
    }
}
