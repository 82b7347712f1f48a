/*
 * Prepares the random content of the find-identical game and lists the spine assets each stage
 * needs. getAssetInfos must run first. For every stage word it builds a shuffled set of distractor
 * configs and two configs that carry that stage word itself, then the map of skeleton paths, and
 * it returns the stage 0 assets. getStageAssetInfos and getGameAssets read those arrays to add
 * stages 1 and 2. The world later uses skelPaths to unload assets it no longer shows.
 */
package com.obmebex.ai.english.game.object.find.identical;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.framework.spine.ActorProfileConfig;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.ai.english.game.object.find.identical.data.ObjectFindIdenticalWords;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectFindIdenticalAsset extends BaseAiEnglishAsrGameAsset {
    /**
     * One row per stage word, holding the distractor configs placed around the pair. Filled by
     * createWordConfigs.
     */
    public ActorProfileConfig[][] wordConfigs;
    /**
     * One row per stage word, with two configs that both use that stage word, so they make up the
     * identical pair the player looks for.
     */
    public ActorProfileConfig[][] numberConfigs;
    /**
     * Word to skeleton path for the first three stages. The world unloads entries from it when it
     * disposes entities.
     */
    public Map<String, String> skelPaths;

    public ObjectFindIdenticalAsset(JadeGame<?, ?> asset) {
        super(asset);
    }

    /**
     * Gathers all assets that could be required for the
     * game, including the assets of the later stages.
     */
    @Override
    public List<AssetEntry> getGameAssets() {
        // Stages 1 and 2 are added here because getAssetInfos loads only stage 0. This reads
        // wordConfigs and numberConfigs, so those must already be built.
        List<AssetEntry> assets = super.getGameAssets();

        for (int i = 1; i < 3; i++) {
            List<JadeAssetInfo> assetInfos = getStageAssetInfos(i);
            for (JadeAssetInfo info : assetInfos) {
                assets.addAll(info.getEntries(getGame()));
            }
        }

        return assets;
    }

    /**
     * Two configs per stage name, each with a random profile number
     */
    public ActorProfileConfig[][] createNumberConfigs() {
        List<String> names = Arrays.asList(getGame().getWords());
        ActorProfileConfig[][] configs = new ActorProfileConfig[names.size()][];
        for (int i = 0; i < names.size(); i++) {
            configs[i] = new ActorProfileConfig[2];
            // Two values are picked from CollectionUtil.range(1, 6, true). Each becomes the
            // profile number of one copy of the stage word.
            List<Integer> nums = CollectionUtil.pickRandom(CollectionUtil.range(1, 6, true), 2);
            for (int j = 0; j < nums.size(); j++) {
                configs[i][j] = new ActorProfileConfig(names.get(i), nums.get(j));
            }
        }
        return configs;
    }

    /**
     * Maps every name of the first three stages to its skeleton path
     */
    public HashMap<String, String> buildSkelPaths() {
        HashMap<String, String> configs = new HashMap<>();
        for (int i = 0; i < 3; i++) {
            // Only the first three stage words are mapped, to match the three stages loaded by
            // getAssetInfos and getGameAssets. The game therefore needs at least three words.
            String name = getGame().getWords()[i];
            String animationPath = "aienglish/game/spine/shared/" + GameContext.gameManager.getString("category") + "/main/" + name + ".skel";
            configs.put(name, animationPath);
            for (ActorProfileConfig config : wordConfigs[i]) {
                String path = "aienglish/game/spine/shared/" + GameContext.gameManager.getString("category") + "/six/" + config.getWord() + "_0.25.skel";
                configs.put(config.getWord(), path);
            }
            // Number configs use the stage word itself, so this put replaces the main path stored
            // above. For a stage word cat, the final entry is .../six/cat_0.25.skel.
            for (ActorProfileConfig config : numberConfigs[i]) {
                String path = "aienglish/game/spine/shared/" + GameContext.gameManager.getString("category") + "/six/" + config.getWord() + "_0.25.skel";
                configs.put(config.getWord(), path);
            }
        }
        return configs;
    }

    /**
     * May have common words between the three groups of entities
     * Configs for word objects
     */
    public ActorProfileConfig[][] createWordConfigs() {
        List<String> names = Arrays.asList(getGame().getWords());
        ActorProfileConfig[][] configs = new ActorProfileConfig[names.size()][];
        for (int i = 0; i < names.size(); i++) {
            List<String> words = new ArrayList<>();
            String name = names.get(i);
            // A preset comma-separated list takes priority. Otherwise eight distinct random words
            // are drawn, and every stage word is excluded, so in that branch no distractor matches
            // any answer.
            if (ObjectFindIdenticalWords.WORDS.containsKey(name)) {
                String word = ObjectFindIdenticalWords.WORDS.get(name);
                words.addAll(Arrays.asList(word.split(",")));
            } else {
                while (words.size() < 8) {
                    String word = getGame().getWordLibrary().randomWord().Name;
                    if (!words.contains(word) && !names.contains(word)) {
                        words.add(word);
                    }
                }
            }

            // Shuffled because the world pushes these onto a stack and pops one for each of the
            // eight slots the pair does not take, which places them in a random order.
            CollectionUtil.shuffle(words);
            configs[i] = new ActorProfileConfig[words.size()];
            for (int j = 0; j < words.size(); j++) {
                // Each distractor gets its own profile number from RandomUtil.randomInt(1, 6,
                // true).
                configs[i][j] = new ActorProfileConfig(words.get(j), RandomUtil.randomInt(1, 6, true));
            }
        }
        return configs;

    }

    public List<JadeAssetInfo> getStageAssetInfos(int stageIndex) {
        // Starts from the base asset list. It then adds the stage word's own spine and a
        // 0.25-scaled spine for every distractor and pair config, which is the same scaled path
        // the world resolves when it creates entities.
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
        String name = getGame().getWords()[stageIndex];
        assetInfos.add(createSpineAssetInfo(name, "spine_" + name));
        for (ActorProfileConfig config : wordConfigs[stageIndex]) {
            assetInfos.add(AssetInfoFactory.createScaledSpineInfo(config.getWord(), 0.25f));
        }
        for (ActorProfileConfig config : numberConfigs[stageIndex]) {
            assetInfos.add(AssetInfoFactory.createScaledSpineInfo(config.getWord(), 0.25f));
        }

        return assetInfos;
    }

    /**
     * Builds the stage configs and returns the asset information
     * needed to be loaded for the first stage.
     */
    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Order matters: buildSkelPaths and getStageAssetInfos read wordConfigs and numberConfigs,
        // so both are built first. Each call rebuilds them with new random choices.
        wordConfigs = createWordConfigs();
        numberConfigs = createNumberConfigs();
        skelPaths = buildSkelPaths();

        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
        assetInfos.addAll(getStageAssetInfos(0));

        return assetInfos;
    }

    /**
     * Sound effects used by this game.
     */
    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{
                "button_pop_up1",
                "button_pop_up2",
                "click",
                "correct",
                "wrong_l",
                "smoke_1",
                "object_slide_in",
                "object_slide_out"
        };
    }
}
