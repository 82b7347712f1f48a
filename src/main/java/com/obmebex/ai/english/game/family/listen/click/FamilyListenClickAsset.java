/*
 * Builds the asset list for the listen-and-click family game. getAssetInfos picks a random pool of
 * item words and turns each one into six scaled actor entries. It keeps those entries in
 * itemAssets so that loadAssetGroups and the world's preload can load them, which means
 * getAssetInfos must run before either of them. In Speaker launch mode it also registers two box
 * images and a lighting animation for each side.
 */
package com.obmebex.ai.english.game.family.listen.click;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录所有待加载的资源
 *
 */
public class FamilyListenClickAsset extends FamilyGameBaseAsset {

    /**
     * Word pool for this session; ItemSpawner draws each batch's extra words from it.
     */
    public List<String> itemNames;

    /**
     * Set only by getAssetInfos; holds whatever the base asset list returns plus the item actors.
     */
    List<JadeAssetInfo> itemAssets;

    public FamilyListenClickAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * Needs itemNames set first. Each name yields variants name1 to name6 at scale 0.25, so a pool
     * of 15 names adds 90 actor infos.
     */
    private List<JadeAssetInfo> buildItemAssets() {
        List<JadeAssetInfo> infos =  super.getAssetInfos();

        for (String name : itemNames) {
            for (int i = 1; i <= 6; i++) {
                infos.add(AssetInfoFactory.createActor(name + i, name + i, 0.25f));
            }
        }

        return infos;
    }

    @Override
    public List<AssetEntry> loadAssetGroups() {
        List<AssetEntry> entries = super.loadAssetGroups();

        for (JadeAssetInfo info : itemAssets) {
            entries.addAll(info.toAssetEntries(getGame()));
        }

        return entries;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {

        // Asks pickRandom for ITEM_NUMBER * 3 = 15 names from the current item's words and passes
        // the target words as its third argument.
        itemNames = new ArrayList<>(CollectionUtil.pickRandom(
                ((FamilyListenClickItem) getGame().getItem()).getWords(),
                FamilyListenClickWorld.ITEM_NUMBER * 3,
                getGame().getTargetWords()
        ));

        itemAssets = buildItemAssets();

        List<JadeAssetInfo> infos = super.getAssetInfos();
        if (LaunchConfig.launchType == LaunchType.Speaker) {
            infos.add(new JadeAssetInfo("box_left2", "IMAGE", "", "", ""  ));
            infos.add(new JadeAssetInfo("box_left1", "IMAGE", "", "", "" ));
            infos.add(new JadeAssetInfo("lighting_left", "SPINE", "lighting.skel", "", ""  ));

            infos.add(new JadeAssetInfo("box_right2", "IMAGE", "", "", ""  ));
            infos.add(new JadeAssetInfo("box_right1", "IMAGE", "", "", ""  ));
            infos.add(new JadeAssetInfo("lighting_right", "SPINE", "lighting.skel", "", ""  ));
        }

        return infos;
    }
}
