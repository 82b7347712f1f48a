/*
 * Registers the media the box-placing counting activity needs on top of the shared math assets:
 * one activity sound, four red and four white frame images, ten label images and ten numeral
 * images. The image keys built here are the names the world looks up when it draws frames and
 * labels over placed objects.
 */
package com.obmebex.ai.english.game.math.put.box;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;

import java.util.List;

public class MathPutBoxAsset extends BaseMathAsset {

    public MathPutBoxAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        // The activity sound list holds only the box-placing sound effect.
        return super.toAssetInfos(new AudioAsset[]{
            SoundEffects.MATH_PUT_BOX
        });
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Appends to the inherited list, so the base asset infos stay first.
        List<JadeAssetInfo> assets = super.getAssetInfos();
        for (int i = 1; i <= 4; i++) {
            // Frames are numbered 1 to 4 because the world cycles counts through four frame
            // styles.
            assets.add(new JadeAssetInfo("frame_red_" + i, "IMAGE", "frame.txt/red" + i, "", ""));
        }
        for (int i = 1; i <= 4; i++) {
            assets.add(new JadeAssetInfo("frame_white_" + i, "IMAGE", "frame.txt/white" + i, "", ""));
        }
        for (int i = 1; i <= 10; i++) {
            assets.add(new JadeAssetInfo("label_" + i, "IMAGE", "label.txt/" + i, "", ""));
        }

        for (int i = 1; i <= 10; i++) {
            // Numeral images are keyed by the bare number text, for example "7".
            assets.add(new JadeAssetInfo(String.valueOf(i), "IMAGE", "number.txt/" + i, "", ""));
        }
        return assets;
    }

    @Override
    protected String[] getEffectSoundNames() {
        // Names of the shared sound effects the world plays by name.
        return new String[]{
            "button_pop_up1",
            "object_slide_in",
            "correct",
            "wrong_s"
        };
    }
}
