/*
 * Chooses and lists the assets for the three-row home trace game. getAssetInfos must run before
 * getGameAssets, because it fills traceIds, homeNames and actorProfiles, which getGameAssets and
 * the world read. It orders three home images, takes three trace ids from the "trace" parameter or
 * defaults to 1, 2, 3, draws one actor profile per word, and then adds their image, spine and
 * audio infos. getGameAssets adds one curve document per trace id.
 */
package com.obmebex.ai.english.game.trace.line.home;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.framework.spine.ActorProfile;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.GameContext;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TraceLineHomeAsset extends BaseAiEnglishGameAsset {
    public static final int NUM_ASSET_HOME = 3;
    public static final int NUM_ASSET_TRACE = 3;
    /**
     * The three public lists are filled by getAssetInfos and read by the world by row, so entry i
     * of each belongs to row i.
     */
    public List<String> homeNames;
    public List<Integer> traceIds;
    public List<ActorProfile> actorProfiles;

    public TraceLineHomeAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * Builds one profile for each of the first three game words. A word's entry holds
     * comma-separated ids in its first attribute and one is picked at random, so "2,5" yields id 2
     * or 5. Fewer than three words, a missing entry or a non-numeric id throws.
     */
    private List<ActorProfile> loadActorProfiles() {
        List<ActorProfile> profiles = new ArrayList<>();
        TraceLineHomeItem actorItem = (TraceLineHomeItem) getGame().getItem();
        String[] soundKeys = getGame().getWords();
        for (int i = 0; i < NUM_ASSET_HOME; i++) {
            String key = soundKeys[i];
            String[] ids = actorItem.findEntry(key).Attributes[0].split(",");
            List<Integer> idList = new ArrayList<>();
            for (String s : ids) {
                idList.add(Integer.parseInt(s));
            }
            int id = RandomUtil.randomElement(idList);
            ActorProfile profile = GameContext.entityFactory.createActorProfile(key, id);
            profiles.add(profile);
        }
        return profiles;
    }

    /**
     * Without params or a "trace" key this returns 1, 2, 3. Otherwise it parses the first three
     * comma-separated values, so "4,1,7,9" gives 4, 1, 7, while fewer than three values throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<Integer> getTraceIndices() {
        if (getGame().getParameters() == null || !getGame().getParameters().containsKey("trace")) {
            return Arrays.asList(new Integer[]{1, 2, 3});
        }

        String coloredIdentifiers = getGame().getParameters().get("trace");
        List<Integer> indices = new ArrayList<>();
        final String[] split = coloredIdentifiers.split(",");
        for (int i = 0; i < NUM_ASSET_TRACE; ++i) {
            indices.add(Integer.parseInt(split[i]));
        }
        return indices;
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assetEntries = super.getGameAssets();
        for (Integer id : traceIds) {
            // TV launches load tv_<id>.txt in place of trace_<id>.txt, both as DOCUMENT entries.
            if (LaunchConfig.launchType == LaunchType.TV) {
                assetEntries.addAll(AssetBundles.createAssets(getAssetDir() + "/tv_" + id + ".txt",
                        "DOCUMENT"));

            } else {
                assetEntries.addAll(AssetBundles.createAssets(getAssetDir() + "/trace_" + id + ".txt",
                        "DOCUMENT"));
            }
        }

        return assetEntries;
    }

    /**
     * Picks the rows' homes, traces and actor looks.
     */
    private void chooseRows() {
        homeNames = new ArrayList<>();
        for (int i = 0; i < NUM_ASSET_HOME; i++) {
            homeNames.add("home" + (i + 1));
        }

        // The result of these calls decides which home image each row gets, since the world pairs
        // homeNames.get(i) with row i.
        homeNames = CollectionUtil.pickRandom(homeNames, NUM_ASSET_HOME);
        homeNames = CollectionUtil.shuffle(homeNames);

        traceIds = new ArrayList<>();
        traceIds = getTraceIndices();
        traceIds = CollectionUtil.shuffle(traceIds);

        actorProfiles = loadActorProfiles();
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The rows are chosen once per launch: the engine reads the table more than once
        if (actorProfiles == null) {
            chooseRows();
        }

        // The base infos are fetched only after the three lists are set, and this class's own
        // entries are appended to that list.
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();

        for (String homeName : homeNames) {
            assetInfos.add(AssetInfoFactory.imageInfo(homeName));
        }

        for (ActorProfile actorProfile : actorProfiles) {
            assetInfos.add(AssetInfoFactory.spineInfo(actorProfile.getAssetName(), 0.25f));
        }

        for (Integer traceId : traceIds) {
            assetInfos.add(AssetInfoFactory.imageInfo("trace" + traceId));
        }

        assetInfos.add(AssetPaths.sound("walking_zombies", "walking_zombies.mp3"));
        return assetInfos;
    }

    @Override
    protected String[] getSoundNames() {
        return new String[]{"point"};
    }

    @Override
    protected String[] getEffectSoundNames() {
        return new String[]{"object_slide_in4", "paint_brush.wav", "button_boing"};
    }

    /** The text of a file of the game (a trace document). */
    public String readText(String path) {
        return getText(path);
    }

    /** The skeleton of an actor's look, by its asset name. */
    public AnimationAsset getActorAnimation(String name) {
        return getSpine(name);
    }
}
