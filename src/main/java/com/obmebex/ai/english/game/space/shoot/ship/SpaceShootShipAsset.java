/*
 * Declares the assets for the ship shooting game: the base set, one image per configured word, and
 * the named plain and effect sounds.
 */
package com.obmebex.ai.english.game.space.shoot.ship;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class SpaceShootShipAsset extends BaseAiEnglishGameAsset {

	public List<String> wordList;

	public SpaceShootShipAsset(JadeGame<?, ?> game) {
		super(game);
	}

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Word images are appended to the base list, so every word in the game info has a matching
        // image.
        List<JadeAssetInfo> assetInfoList = super.getAssetInfos();

        // 物品图片
        for (String word : getGameInfo().getWords()) {
            assetInfoList.add(AssetInfoFactory.createImage(word, 0.25f));
        }
        return assetInfoList;
    }

    /**
     * The picture of a word (its row of getAssetInfos).
     */
    public TextureRegion getItemImage(String word) {
        return getImage("image://" + word);
    }

    @Override
    protected String[] getSoundNames() {
        // plane_start and plane_hit are the names SpaceShootShipWorld passes to playSound.
        return new String[]{
                "plane_start",
                "plane_hit",
                "laser_shot"
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        // Fetched by buildPhaseSteps through getEffectSound for the jet's exit.
        return new String[]{
                "object_slide_out"
        };
    }

}
