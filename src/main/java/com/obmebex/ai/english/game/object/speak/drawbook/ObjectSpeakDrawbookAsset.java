/*
 * Builds the asset lists for one drawbook run, chosen by the game arguments: topic, book number
 * and an optional scene number. getGameAssets walks the book's rows in item order to list audio,
 * backgrounds and skeletons per scene, then appends the launch-config assets; getAssetInfos names
 * the lead audio plus the background and skeleton for one scene, defaulting to scene 1.
 */
package com.obmebex.ai.english.game.object.speak.drawbook;

import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.game.BaseAiEnglishAsrGameAsset;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;

import engine.foundation.common.text.format.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ObjectSpeakDrawbookAsset extends BaseAiEnglishAsrGameAsset {

    public ObjectSpeakDrawbookAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> list = super.getGameAssets();


        String prefix = StringFormatter.format("%s_drawbook%s", getGame().getWords()[0], getGame().getWords()[1]);
        List<String> sceneNames = new ArrayList<>();
        HashMap<String,JadeItemInfo> allInfos = new HashMap<>();
        for (JadeItemInfo info : getGame().getItem().getItemInfos()) {
            // The trailing underscore keeps transportation_drawbook3 from also matching a
            // transportation_drawbook30 row.
            if (info.Name.startsWith(prefix+"_")) {
                sceneNames.add(info.Name);
                allInfos.put(info.Name, info);
            }
        }
        for (int i = 0; i < sceneNames.size(); i++) {
            // Scenes are numbered i+1 by list position. Spaces become underscores, so this is fun
            // yields an _en_this_is_fun.mp3 name; a non-numeric count throws
            // NumberFormatException.
            String word = ItemInfoHelper.getAttribute(allInfos.get(sceneNames.get(i)), 1).replace(" ", "_");
            int skeletonNumber = Integer.parseInt(ItemInfoHelper.getAttribute(allInfos.get(sceneNames.get(i)), 2));
            // 中、英文音频
            list.addAll(AssetBundles.createAssets(getDirectory() + "/" + getGame().getWords()[0] + "_" + getGame().getWords()[1] + "_en_" + word + ".mp3", "MUSIC"));
            list.addAll(AssetBundles.createAssets(getDirectory() + "/" + getGame().getWords()[0] + "_" + getGame().getWords()[1] + "_zh_" + word + ".mp3", "MUSIC"));

            list.addAll(AssetBundles.createAssets(getDirectory() + "/" + prefix+"_scene"+ (i+1) + ".mp3", "MUSIC"));
            // The first scene gets only its audio; its background and skeleton are never added
            // here.
            if (i == 0) {
                continue;
            }
            list.addAll(AssetBundles.createAssets(getDirectory() + "/" + prefix+"_bg"+ (i+1) + ".jpg", "IMAGE"));
            // One skeleton is named _sceneN.skel; otherwise files are numbered _sceneN_1 upward,
            // e.g. 3 gives _1, _2 and _3, and a count of 0 or less adds none.
            if(skeletonNumber == 1) {
                list.addAll(AssetBundles.createAssets(getDirectory() + "/" + prefix+"_scene"+ (i+1) + ".skel", "SPINE"));
            } else {
                for (int j = 0; j < skeletonNumber; j++) {
                    list.addAll(AssetBundles.createAssets(getDirectory() + "/" + prefix+"_scene"+ (i+1) + "_" + (j+1) + ".skel", "SPINE"));
                }
            }
        }

        list.addAll(((BaseAiEnglishGameGame) getGame()).getLaunchConfigAssets());
        return list;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();

        int number = 1;
        // A third argument picks the scene used below; without it scene 1 is used.
        if (getGame().getWords().length >= 3) {
            number = Integer.parseInt(getGame().getWords()[2]);
        }

        // 过程引导音频
        list.add(AssetPaths.create("//" + getDirectory() + "/lead_introduction.mp3"));

        // 背景图片
        list.add(new JadeAssetInfo("drawbook_scene", "IMAGE", StringFormatter.format("{0}_drawbook{1}_bg%d.jpg", number), "t600c", "t400c"));

        // 点击物
        list.add(new JadeAssetInfo("drawbook_object", "SPINE", StringFormatter.format("{0}_drawbook{1}_scene%d.skel", number), "600c", "400c"));

        return list;
    }

}
