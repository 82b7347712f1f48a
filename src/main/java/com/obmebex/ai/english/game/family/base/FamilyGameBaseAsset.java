/*
 * Assets of the family games: the shared game assets, the start button, the winner marks of the
 * two sides, and the sounds a game names in getAudioAssetInfos.
 */
package com.obmebex.ai.english.game.family.base;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.game.loader.AssetOption;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;

import java.util.List;

public class FamilyGameBaseAsset extends BaseAiEnglishGameAsset {

    /**
     * Folder of the art all family games share.
     */
    public static final String BASE_PATH = "//aienglish/family/base/";

    /**
     * Scale of the word looks the family games show.
     */
    public static final float WORD_SCALE = 0.25f;

    public FamilyGameBaseAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * The family game the asset belongs to.
     */
    @Override
    @SuppressWarnings("unchecked")
    public FamilyGameBaseGame<?, ?> getGame() {
        return (FamilyGameBaseGame<?, ?>) super.getGame();
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> infos = super.getAssetInfos();
        infos.add(new JadeAssetInfo(FamilyGameBaseWorld.START_BUTTON, "SPINE", BASE_PATH + "start.skel", "600c", "400c"));
        infos.add(new JadeAssetInfo(FamilyGameBaseWorld.WINNER, "SPINE", BASE_PATH + "winner.skel"));
        infos.add(new JadeAssetInfo(FamilyGameBaseWorld.SCORE_FONT, "FONT", BASE_PATH + "score.fnt"));
        infos.add(new JadeAssetInfo(FamilyGameBaseWorld.CORRECT_EFFECT, "SPINE", BASE_PATH + "correct.skel"));
        return infos;
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return getAudioAssetInfos();
    }

    /**
     * The sounds the game plays besides the shared ones.
     */
    protected JadeAssetInfo[] getAudioAssetInfos() {
        return new JadeAssetInfo[0];
    }

    protected JadeAssetInfo[] createAudioInfos(AudioAsset[] audios) {
        return assetInfos(audios);
    }

    /**
     * The files the game needs on the device, for the preloader (getGameAssets).
     */
    public List<AssetEntry> getAssetEntries() {
        return getGameAssets();
    }

    /**
     * The files the game needs on the device (getAssetEntries).
     */
    public List<AssetEntry> loadAssetGroups() {
        return getAssetEntries();
    }

    /**
     * Queues the file of a row that the tables do not list (a word look).
     */
    public void loadAsset(JadeAssetInfo info, AssetOption... options) {
        load(info, options);
    }

    /**
     * The skeleton of a word look ("<word><look>", the row AssetInfoFactory.createFrames makes).
     */
    public AnimationAsset getWordSkeleton(String name) {
        return getSpine(AssetInfoFactory.createFrames(name, name, WORD_SCALE).Path);
    }
}
