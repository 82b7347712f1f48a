/*
 * Adds the sound that plays after the correct tap to the drawbook interaction assets, so that
 * DrawbookClickSoundWorld can load it later. The sound name comes from attribute 1 of the item
 * child named by the first game argument. A "music_" name maps to one mp3 under the interaction
 * sound folder. Any other name expands to a numbered series of mp3 files under the animal sound
 * folder.
 */
package com.obmebex.ai.english.game.drawbook.click.sound;

import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.util.StringUtils;

import java.util.List;

public class DrawbookClickSoundAsset extends BaseDrawbookInteractionAsset {

    public DrawbookClickSoundAsset(JadeGame<?, ?> parent) {
        super(parent);
    }

    // 增加声音
    @Override
    public List<AssetEntry> collectAssets() {
        List<AssetEntry> assets = super.collectAssets();
        // 点击后的音效
        JadeItem item = this.getGame().getItem();
        // Attribute 1 is the same value the world later reads as soundName, so the preloaded files
        // and the loaded sound stay consistent.
        String value = item.getChild(this.getGame().getArgs()[0]).Attributes[1];
        if (!StringUtils.isEmpty(value)) {
            if (value.startsWith("music_")) {
                assets.addAll(AssetBundles.fromPath(engine.foundation.common.text.format.StringFormatter.format("aienglish/drawbook/interaction/asset/sound/%s.mp3", new String[]{value.replace("music_", "")})));
            } else {
                // SoundEffects gives how many variants the name has; a count of 2 adds value1.mp3
                // and value2.mp3, and a count of 0 adds nothing.
                int count = SoundEffects.getSoundCount(value);
                for (int i = 0; i < count; i++) {
                    assets.addAll(AssetBundles.fromPath("aienglish/sound/game/animal/" + value + (i + 1) + ".mp3"));
                }
            }
        }

        return assets;
    }

}
