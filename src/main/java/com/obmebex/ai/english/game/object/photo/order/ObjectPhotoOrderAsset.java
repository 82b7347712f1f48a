/*
 * Builds the asset list for the photo-order game from three actor profiles chosen for the model
 * named in the game's first parameter. Each profile adds an actor, or a Spine skeleton for fish,
 * plus a normal and a special image from the model's atlas. Fish also gets a bubble scene and a
 * song.
 */
package com.obmebex.ai.english.game.object.photo.order;

import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.framework.spine.ActorProfileConfig;
import com.obmebex.ai.english.framework.spine.ActorProfileSelector;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectPhotoOrderAsset extends BaseAiEnglishGameAsset {

    /** 正常图片的前缀 */
    static final String IMAGE_NORMAL_PREFIX = "image_normal_";

    /** 特殊图片的前缀 */
    static final String IMAGE_SPECIAL_PREFIX = "image_special_";

    /** 演员配置列表 */
    ActorProfileConfig[] mProfiles;

    public ObjectPhotoOrderAsset(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * The voice of a key followed by the given clips.
     */
    public MediaAction getVoice(String key, MediaAction[] after) {
        List<MediaAction> clips = new ArrayList<>();
        clips.add(getVoice(key));
        clips.addAll(Arrays.asList(after));
        return new AudioSequence(clips);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // Requires at least one game parameter; it names both the actor model and the image atlas.
        String modelName = getGame().getWords()[0];
        // The looks are picked once: the asset list may be asked for again later, and the world
        // reads the same profiles that were loaded.
        if (mProfiles != null) {
            // already picked
        } else if (modelName.equals("fish")) {
            // 特殊逻辑, 固定使用 id 1, 2, 3
            mProfiles = ActorProfileSelector.select(modelName, 3, Arrays.asList(1, 2, 3));
        } else {
            mProfiles = ActorProfileSelector.select(modelName, 3);
        }

        List<JadeAssetInfo> assetInfoList = super.getAssetInfos();
        for (ActorProfileConfig profileConfig : mProfiles) {
            String modelId = profileConfig.getModelId();
            if (modelName.equals("fish")) {
                assetInfoList.add(new JadeAssetInfo("spine://" + modelId, "SPINE",
                        "ap_fish" + profileConfig.id + ".skel",
                        "", ""));
            } else {
                assetInfoList.add(AssetInfoFactory.createActorAsset(modelId, 0.25f));
            }
            assetInfoList
                    .add(new JadeAssetInfo(IMAGE_NORMAL_PREFIX + modelId, "IMAGE", modelName + ".txt/object" + profileConfig.id));
            assetInfoList
                    .add(new JadeAssetInfo(IMAGE_SPECIAL_PREFIX + modelId, "IMAGE", modelName + ".txt/special" + profileConfig.id));
        }

        if (modelName.equals("fish")) {
            assetInfoList.add(new JadeAssetInfo("scene_bubble", "SPINE", "scene_bubble.skel", "600c", "400c"));
            assetInfoList.add(new JadeAssetInfo("sfx_song", "MUSIC", "song.mp3", "", ""));
        }

        return assetInfoList;
    }
}
