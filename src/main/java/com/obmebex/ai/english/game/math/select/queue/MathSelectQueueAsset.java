/*
 * Builds the asset list for the select-queue math game: it picks six item names from the game's
 * item, then queues the common assets, one asset per item, two frame assets and the button and
 * effect sounds. The picked names stay in itemNames for the world to read.
 */
package com.obmebex.ai.english.game.math.select.queue;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.math.BaseMathAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathSelectQueueAsset extends BaseMathAsset {
    public String[] itemNames;
    public MathSelectQueueAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // itemNames is only assigned here, so this must run before the world's initSettings copies
        // it.
        itemNames = ((MathSelectQueueItem) getGame().getItem()).pickNames(6, getGame().getItems().length);
        List<JadeAssetInfo> infos = super.getAssetInfos();
        infos.addAll(AssetInfoFactory.commonAssetInfos());

        for(String name : itemNames) {
            infos.add(AssetInfoFactory.itemAssetInfo(name, 0.25F));
        }

        // Both frame infos are renamed to frame1 and frame2, the names the world passes to
        // getFrame for its red and white drawbooks.
        JadeAssetInfo frame1;
        frame1 = AssetInfoFactory.frameAssetInfo("red");
        frame1.Name = "frame1";
        infos.add(frame1);
        frame1 = AssetInfoFactory.frameAssetInfo("white");
        frame1.Name = "frame2";
        infos.add(frame1);

        return infos;
    }

    @Override
    protected String[] getUiSoundNames() {
        return new String[]{
                "click_2"
        };
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "correct2",
                "wrong_s",
                "drawbook_correct",
                "object_slide_in3"
        };
    }

    /**
     * The frame picture of a key ("frame1", "frame2").
     */
    public com.badlogic.gdx.graphics.g2d.TextureRegion getFrame(String key) {
        return getRegion(key);
    }

    /**
     * The skeleton of an item picked for the rows.
     */
    public com.obmebex.gdx.animation.AnimationAsset getItemAnimationAsset(String itemName) {
        return getSpine(itemName);
    }
}
