/*
 * The assets of the clock setting game (second form): the scene and its transition, the clock's
 * centre and its two hands, the answer clock (its painted hands, the picture of the word in its
 * att slot), the character with the digital display (slots "0" to "3" show the digits), the
 * teacher; the word's picture and skeleton (image:// and spine:// with the word) and the
 * introduction's voice.
 */
package com.obmebex.ai.english.game.math.turn.clock2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

import java.util.List;

public class MathTurnClock2Asset extends BaseAiEnglishGameAsset {

    private static final String IMAGE_SCHEME = "image://";

    public MathTurnClock2Asset(JadeGame<?, ?> game) {
        super(game);
    }

    private String getWord() {
        return getGame().get("word");
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();
        list.add(new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"));
        list.add(new JadeAssetInfo("scene_transition", "SPINE", "scene_transition.skel", "600c", "400c"));
        list.add(new JadeAssetInfo("answer", "SPINE", "answer.skel", "420c", "400c"));
        list.add(new JadeAssetInfo("clock_center", "POSITION", "", "420c", "400c"));
        // The hands turn about their skeleton's origin, which stands on the clock's centre
        list.add(new JadeAssetInfo("hour_branch", "SPINE", "hour_branch.skel", "420", "400"));
        list.add(new JadeAssetInfo("minute_branch", "SPINE", "minute_branch.skel", "420", "400"));
        list.add(new JadeAssetInfo("yangyang", "SPINE", "yangyang.skel", "900c", "450c"));
        list.add(new JadeAssetInfo("teach", "SPINE", "teach.skel", "600c", "400c"));
        list.add(new JadeAssetInfo("introduce_clock", "SOUND", "introduce_clock.mp3"));
        String word = getWord();
        if (word != null) {
            list.add(new JadeAssetInfo(IMAGE_SCHEME + word, "IMAGE", "/game/image/shared/word/" + word + ".png"));
            list.add(new JadeAssetInfo(AssetInfoFactory.SPINE_SCHEME + word, "SPINE", AssetInfoFactory.MAIN_SPINE_PATH + word + ".skel"));
        }
        return list;
    }

    /**
     * The picture of a row key, such as image:// with the word.
     */
    public TextureRegion loadImage(String key) {
        return getRegion(key);
    }

    /**
     * The voice or sound of a row key.
     */
    public MediaHandle loadMedia(String key) {
        return getMedia(key);
    }
}
