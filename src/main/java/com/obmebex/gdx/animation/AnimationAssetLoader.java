/*
 * AssetManager loader for AnimationAsset. The skeleton file (binary .skel, or .json) depends on
 * the texture atlas of the same name (.atlas), or on the atlas named in the parameters; the
 * skeleton is parsed against that atlas once it is loaded.
 * Register it with assetManager.setLoader(AnimationAsset.class, new AnimationAssetLoader(resolver)).
 */
package com.obmebex.gdx.animation;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

public class AnimationAssetLoader extends AsynchronousAssetLoader<AnimationAsset, AnimationAssetLoader.Parameters> {

    private SkeletonData skeletonData;

    private TextureAtlas atlas;

    public AnimationAssetLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    /**
     * Registers this loader for AnimationAsset on the given manager.
     */
    public static void register(AssetManager assetManager) {
        assetManager.setLoader(AnimationAsset.class, new AnimationAssetLoader(assetManager.getFileHandleResolver()));
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameters parameter) {
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        dependencies.add(new AssetDescriptor<TextureAtlas>(atlasPath(fileName, parameter), TextureAtlas.class));
        return dependencies;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
        atlas = manager.get(atlasPath(fileName, parameter), TextureAtlas.class);
        float scale = parameter != null ? parameter.scale : 1f;
        if (fileName.endsWith(".json")) {
            SkeletonJson json = new SkeletonJson(atlas);
            json.setScale(scale);
            skeletonData = json.readSkeletonData(file);
        } else {
            SkeletonBinary binary = new SkeletonBinary(atlas);
            binary.setScale(scale);
            skeletonData = binary.readSkeletonData(file);
        }
        if (skeletonData.getName() == null) {
            skeletonData.setName(file.nameWithoutExtension());
        }
    }

    @Override
    public AnimationAsset loadSync(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
        AnimationAsset asset = new AnimationAsset(fileName, file, skeletonData, atlas);
        skeletonData = null;
        atlas = null;
        return asset;
    }

    private static String atlasPath(String fileName, Parameters parameter) {
        if (parameter != null && parameter.atlasPath != null) {
            return parameter.atlasPath;
        }
        int dot = fileName.lastIndexOf('.');
        return (dot > fileName.lastIndexOf('/') ? fileName.substring(0, dot) : fileName) + ".atlas";
    }

    public static class Parameters extends AssetLoaderParameters<AnimationAsset> {

        // Atlas to read the attachments from; null means the skeleton's name with .atlas.
        public String atlasPath;

        public float scale = 1f;
    }
}
