/*
 * Supplies a game's asset lists. Game assets come from the game's launch configs when there are
 * any, otherwise from the parent. getAssetInfos extends the parent's list with entries from
 * overridable hooks: sound names, effect sounds, extra infos and bonus infos. It also adds
 * background music when the game has it configured. The helper methods build infos per category,
 * either with a random variant or with an explicit number, and can renumber batches into
 * sequential names. Building the asset infos also makes the voice manager load voices for the game
 * id.
 */
package com.obmebex.ai.english.game;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BgmUtil;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.voice.manager.VoiceManager;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseAiEnglishGameAsset extends BaseAiEnglishAsset {

    /**
     * Created once per asset instance. It is loaded with the current game id each time
     * getAssetInfos runs.
     */
    public VoiceManager voiceManager;

    public BaseAiEnglishGameAsset(JadeGame<?, ?> game) {
        super(game);
        voiceManager = new VoiceManager(game);
    }

    /**
     * 优先使用当前设定的启动配置的游戏资源。
     *
     */
    @Override
    public List<AssetEntry> getGameAssets() {
        // The cast assumes the owning game is a BaseAiEnglishGameGame.
        if (((BaseAiEnglishGameGame) getGame()).getLaunchConfigs().length > 0) {
            // 如果设定了启动配置，则使用启动配置的游戏资源
            // 否则使用默认的游戏资源
            return ((BaseAiEnglishGameGame) getGame()).getLaunchConfigAssets();
        } else {
            return super.getGameAssets();
        }
    }

    protected List<AssetEntry> getPhysicsAndCategoryAssets() {
        // Concatenates physics.xml with a document named after the current "category" setting,
        // both under the asset directory.
        return CollectionUtil.concat(
                AssetBundles.createAssets(getDirectory() + "/physics.xml", "DOCUMENT"),
                AssetBundles.createAssets(getDirectory() + "/" + GameContext.gameManager.getString("category") + ".xml", "DOCUMENT"));
    }

    protected List<AssetEntry> getPhysicsAssets() {
        return AssetBundles.createAssets(getDirectory() + "/physics.xml", "DOCUMENT");
    }

    @Deprecated
    protected List<String> pickRandomItemNames(JadeItem item, int count) {
        List<String> result = new ArrayList<>();
        String target = this.getGame().getWords()[0];
        String picked;
        // Collects count-1 distinct random names that differ from the first target name, then adds
        // that target and shuffles. The target therefore appears exactly once, at a random
        // position. For a count of 0 or 1 the loop is skipped and only the target is returned.
        while (result.size() < count - 1) {
            picked = item.getRandomItemInfo().Name;
            if (!result.contains(picked) && !picked.equals(target)) {
                result.add(picked);
            }
        }
        result.add(target);

        RandomUtil.shuffle(result);
        return result;
    }

    @Deprecated
    protected String buildAnimalSpineName(String name, int order) {
        return "addition_animal_spine_" + name + "_" + order;

    }

    /**
     * 根据名字获得资源
     */
    protected JadeAssetInfo createAssetInfo2(String name, float x){
        // The name is passed both as the category and as the variant.
        return AssetInfoFactory.createVariantAsset(name, name, x);
    }

    protected JadeAssetInfo[] createAssetInfos(String[] names) {
        return createAssetInfos(names, 1.0f);
    }

    @Deprecated
    protected List<String> pickRandomNames(int count) {
        return pickRandomItemNames(this.getGame().getItem(), count);
    }

    @Deprecated
    protected JadeAssetInfo createSpineAssetInfo(String name, String spineName) {
        return new JadeAssetInfo(spineName, "SPINE", "//" + getBasePath() + "/" + name + ".skel");
    }

    protected JadeAssetInfo createDefaultAssetInfo(String name) {
        return createAssetInfo(name, 1f);
    }

    protected JadeAssetInfo[] createDefaultAssetInfos(String name) {
        return createAssetInfoArray(name, 1.0f);
    }

    @Deprecated
    protected List<JadeAssetInfo> createNumberedSpineAssets(String name) {
        List<JadeAssetInfo> list = new ArrayList<>();
        // Builds six spine infos numbered 1 to 6. For example, the name "cat" yields
        // "addition_animal_spine_cat_1" for the file "cat1.skel", and so on up to 6.
        for (int i = 0; i < 6; i++) {
            list.add(new JadeAssetInfo(buildAnimalSpineName(name, i + 1), "SPINE", "//" + getBasePath() + "/" + name + (i + 1) + ".skel"));
        }

        return list;
    }

    protected JadeAssetInfo createSimpleAssetInfo(String name) {
        return createAssetInfo2(name, 1f);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> result = super.getAssetInfos();

        // 自定义公用音效
        String[] soundNames = getSoundNames();
        for (String soundName : soundNames) {
            // A name ending in ".wav" is used as given, and any other name gets ".mp3" appended,
            // so "click" loads "click.mp3".
            result.add(AssetPaths.sound(soundName, soundName.endsWith(".wav") ? soundName : soundName + ".mp3"));
        }

        // effect 目录下的音效
        String[] effectSoundNames = getEffectSoundNames();
        for (String effectSoundName : effectSoundNames) {
            // Uses the same extension rule, with each path placed under "/effect/".
            result.add(AssetPaths.sound(effectSoundName, "/effect/" + (effectSoundName.endsWith(".wav") ? effectSoundName : effectSoundName + ".mp3")));
        }

        result.addAll(Arrays.asList(getExtraAssetInfos()));
        result.addAll(Arrays.asList(getBonusAssetInfos()));

        // 背景音乐
        if (BgmUtil.hasBgm(getGame())) {
            // The music file name comes from the bgm config found for this game's id.
            result.add(AssetPaths.music("//aienglish/sound/game/bgm/bgm_" + BgmUtil.getBgmConfig(getGame().getAssetType()).bgmName + ".mp3"));
        }
        // Voice loading is a side effect that happens every time this list is built.
        voiceManager.load(getGame().getAssetType());
        return result;
    }

    /**
     * Hook that defaults to empty. Subclasses return the shared sound names to load.
     */
    protected String[] getSoundNames() {
        return new String[]{};
    }

    protected JadeAssetInfo[] getBonusAssetInfos() {
        return new JadeAssetInfo[0];
    }

    protected JadeAssetInfo[] getExtraAssetInfos() {
        return new JadeAssetInfo[0];
    }
    protected String[] getEffectSoundNames() {
        return new String[]{};
    }

    /**
     * The rows of the sounds (as createAssetInfos).
     */
    protected JadeAssetInfo[] createAssetInfoArray(com.obmebex.gdx.media.AudioAsset... audios) {
        return createAssetInfos(audios);
    }

    protected JadeAssetInfo[] createAssetInfoArray(String name, float x) {
        return new JadeAssetInfo[]{createAssetInfo(name, x)};
    }

    protected JadeAssetInfo[] createSimpleAssetInfos(String... names) {
        JadeAssetInfo[] result = new JadeAssetInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = createSimpleAssetInfo(names[i]);
        }

        return result;
    }

    protected List<String> pickNames(int count, String... names) {
        return CollectionUtil.pickRandom(CategoryUtil.getWords(GameContext.gameManager.getString("category")), count, names);
    }

    protected JadeAssetInfo[] createAssetInfos(String[] names, float x) {
        JadeAssetInfo[] result = new JadeAssetInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            result[i] = createAssetInfo(names[i], x);
        }

        return result;
    }

    protected JadeAssetInfo createNumberedAssetInfo(String category, int index, float x) {
        // Passes the bare category and the variant name category + index, so ("dog", 3) passes
        // "dog" and "dog3".
        return AssetInfoFactory.createVariantAsset(category, category + index, x);
    }

    protected JadeAssetInfo createIndexedAssetInfo(String category, int index) {
        // Both arguments are category + index here, and x is fixed at 1.0.
        return AssetInfoFactory.createVariantAsset(category + index, category + index, 1.0f);
    }

    protected JadeAssetInfo createAssetInfo(String category, float x) {
        // The variant number comes from RandomUtil.randomInt(1, 6, true), so repeated calls for one
        // category can pick different variant files.
        int order = RandomUtil.randomInt(1, 6, true);
        return createNumberedAssetInfo(category, order, x);
    }

    /**
     * 更新同类名称的资源
     */
    protected JadeAssetInfo[] renumberAssetInfos(String category, JadeAssetInfo[]... infos) {
        List<JadeAssetInfo> result = new ArrayList<>();
        // Numbering runs on across all arrays in order. For example, arrays holding 2 and 1 infos
        // with category "a" become a1, a2 and a3. Each info is changed in place and its position
        // reset to "0","0", and the same objects are returned.
        int order = 1;
        for (JadeAssetInfo[] info : infos) {
            for (JadeAssetInfo jadeAssetInfo : info) {
                jadeAssetInfo.Name = category + order++;
                jadeAssetInfo.X = "0";
                jadeAssetInfo.Y = "0";
                result.add(jadeAssetInfo);
            }
        }

        return result.toArray(new JadeAssetInfo[0]);
    }

    /**
     * The game of the asset, under the names the game assets read its launch data by (getGame).
     */
    public JadeGame<?, ?> getContext() {
        return getGame();
    }

    public JadeGame<?, ?> getLessonData() {
        return getGame();
    }

    public JadeGame<?, ?> getInfo() {
        return getGame();
    }

    public JadeGame<?, ?> getGameWords() {
        return getGame();
    }

    /**
     * The game whose launch (arguments, item table) these assets are listed for.
     */
    public JadeGame<?, ?> getGameInfo() {
        return getGame();
    }

    public JadeGame<?, ?> getConfig() {
        return getGame();
    }

    public JadeGame<?, ?> getGameData() {
        return getGame();
    }

    /**
     * The game whose words and item table these assets are listed for (getGame).
     */
    public com.obmebex.ai.english.BaseAiEnglishGame<?, ?> getWords() {
        return (com.obmebex.ai.english.BaseAiEnglishGame<?, ?>) getGame();
    }

    /**
     * The files of the effect sounds (getEffectSoundNames), for the preloader.
     */
    protected List<AssetEntry> getEffectSoundEntries() {
        List<AssetEntry> entries = new ArrayList<>();
        for (String name : getEffectSoundNames()) {
            entries.addAll(getAssetEntries(AssetPaths.sound(name, "/effect/" + (name.endsWith(".wav") ? name : name + ".mp3"))));
        }
        return entries;
    }

    /**
     * The game's folder, as getDirectory.
     */
    public String getGamePath() {
        return getDirectory();
    }


    /**
     * The Spine row keyed key for the skeleton of a word of the current category (its main
     * skeleton).
     */
    protected JadeAssetInfo createSpineAsset(String word, String key) {
        return com.obmebex.ai.english.framework.asset.AssetInfoFactory.createVariantAsset(key, word, 1f);
    }

    /**
     * The rows of the game's asset tables (getAssetInfos).
     */
    public List<JadeAssetInfo> getAllAssetInfos() {
        return getAssetInfos();
    }

    /**
     * The preload entries of the files the asset list names outside the game's own folder (the
     * shared background, hint and tween skeletons, pause and continue images, word art).
     */
    public List<AssetEntry> getSharedAssets() {
        List<AssetEntry> shared = new ArrayList<>();
        for (AssetEntry entry : super.getGameAssets()) {
            if (!entry.path.startsWith(getDirectory() + "/")) {
                shared.add(entry);
            }
        }
        return shared;
    }

    /**
     * The files of the picture rows of the game's tables, for the game's words as they are now
     * (an atlas region's file is its atlas).
     */
    protected List<String> getImageNames() {
        List<String> names = new ArrayList<>();
        for (JadeAssetInfo info : getAssetInfos()) {
            if ("IMAGE".equals(info.Type) && info.Path != null && !info.Path.isEmpty()) {
                int atlas = info.Path.indexOf(".txt/");
                String path = resolve(atlas >= 0 ? info.Path.substring(0, atlas + 4) : info.Path);
                if (!names.contains(path)) {
                    names.add(path);
                }
            }
        }
        return names;
    }

    /**
     * The preload entries of the files (an atlas or skeleton with its companion files).
     */
    protected List<AssetEntry> createAssetInfoList(List<String> paths) {
        return AssetBundles.of(paths);
    }

    /**
     * The rows of the shared sounds a game adds to its own (createAssetInfos), one array.
     */
    protected JadeAssetInfo[] mergeAssetInfos(com.obmebex.gdx.media.AudioAsset... sounds) {
        return createAssetInfos(sounds);
    }

    /** The rows of shared sounds a game adds as its bonus assets. */
    protected JadeAssetInfo[] asBonusInfos(com.obmebex.gdx.media.AudioAsset... sounds) {
        return asExtraInfos(sounds);
    }

    /** The rows of shared sounds a game loads besides its table. */
    protected JadeAssetInfo[] asExtraInfos(com.obmebex.gdx.media.AudioAsset... sounds) {
        JadeAssetInfo[] infos = new JadeAssetInfo[sounds.length];
        for (int i = 0; i < sounds.length; i++) {
            infos[i] = sounds[i].toAssetInfo();
        }
        return infos;
    }

    /** The voice of a row key with clips in its argument parts (createMedia). */
    public com.obmebex.gdx.media.MediaAction getAudio(String key, com.obmebex.gdx.media.MediaAction[] arguments) {
        return createMedia(key, arguments);
    }

    /**
     * The preload entries of the files outside the game's own folder (getSharedAssets).
     */
    public List<AssetEntry> getCommonAssets() {
        return getSharedAssets();
    }

    /**
     * The skeleton of the key when the game's table lists it, else null (an optional effect).
     */
    public com.obmebex.gdx.animation.AnimationAsset findAsset(String key) {
        return getAssetInfo(key) != null ? getSpine(key) : null;
    }
}
