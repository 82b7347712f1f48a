/*
 * A loaded Spine skeleton: the parsed skeleton data and the texture atlas its attachments draw
 * from, under the path it was loaded from. Loaded through libGDX's AssetManager with
 * AnimationAssetLoader (asset type AnimationAsset.class, file *.skel or *.json beside a *.atlas).
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;

public class AnimationAsset implements SpineSource {

    private final String name;

    private final FileHandle file;

    private final SkeletonData skeletonData;

    private final TextureAtlas atlas;

    public AnimationAsset(String name, FileHandle file, SkeletonData skeletonData, TextureAtlas atlas) {
        this.name = name;
        this.file = file;
        this.skeletonData = skeletonData;
        this.atlas = atlas;
    }

    /**
     * The asset path the skeleton was loaded under.
     */
    public String getName() {
        return name;
    }

    @Override
    public FileHandle getFile() {
        return file;
    }

    public SkeletonData getSkeletonData() {
        return skeletonData;
    }

    public TextureAtlas getAtlas() {
        return atlas;
    }

    public boolean isLoaded() {
        return skeletonData != null;
    }

    public Animation findAnimation(String animationName) {
        return skeletonData.findAnimation(animationName);
    }

    @Override
    public String toString() {
        return name;
    }
}
