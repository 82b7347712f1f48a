/*
 * Makes asset table rows from paths: by the file's extension (create), or as a given type
 * (image, spine, sound, music, atlas). A row made from a path alone is keyed by that path.
 */
package com.obmebex.gdx.jade;

import com.obmebex.gdx.media.AudioAsset;

public class AssetPaths {

    /**
     * A row whose type follows the file's extension, keyed by the path.
     */
    /**
     * The row of a path (see create).
     */
    public static JadeAssetInfo createInfo(String path) {
        return create(path);
    }

    public static JadeAssetInfo create(String path) {
        return create(path, path);
    }

    public static JadeAssetInfo createNamedInfo(String key, String path) {
        return create(key, path);
    }

    public static JadeAssetInfo create(String key, String path) {
        return new JadeAssetInfo(key, typeOf(path), path);
    }

    public static String typeOf(String path) {
        switch (JadePaths.extension(path)) {
            case "png":
            case "jpg":
            case "jpeg":
                return "IMAGE";
            case "skel":
                return "SPINE";
            case "mp3":
            case "wav":
            case "ogg":
                return "SOUND";
            case "fnt":
            case "font":
                return "BITMAP";
            case "frag":
            case "vert":
                return "SHADER";
            case "atlas":
                return "ATLAS";
            default:
                return "FILE";
        }
    }

    public static JadeAssetInfo image(String path) {
        return image(path, path);
    }

    public static JadeAssetInfo image(String key, String path) {
        return new JadeAssetInfo(key, "IMAGE", path);
    }

    public static JadeAssetInfo spine(String path) {
        return spine(path, path);
    }

    public static JadeAssetInfo spine(String key, String path) {
        return new JadeAssetInfo(key, "SPINE", path);
    }

    public static JadeAssetInfo sound(String path) {
        return sound(path, path);
    }

    public static JadeAssetInfo sound(String key, String path) {
        return new JadeAssetInfo(key, "SOUND", path);
    }

    /**
     * The sound row of an audio asset, keyed by its path.
     */
    public static JadeAssetInfo of(AudioAsset audio) {
        return sound(audio.getPath());
    }

    /**
     * The sound row of an audio asset (as of).
     */
    public static JadeAssetInfo sound(AudioAsset audio) {
        return of(audio);
    }

    public static JadeAssetInfo toAssetInfo(AudioAsset audio) {
        return of(audio);
    }

    /**
     * The row of a file of the game's folder, keyed by its path, its type told by the extension
     * (create).
     */
    public static JadeAssetInfo createAsset(String path) {
        return create(path);
    }

    /**
     * The row of a text atlas (a .txt of regions) of the game's folder, keyed by its path.
     */
    public static JadeAssetInfo createTextAsset(String path) {
        return new JadeAssetInfo(path, "ATLAS", path);
    }

    /**
     * The row of a path, its type told by the extension (as create).
     */
    public static JadeAssetInfo of(String path) {
        return create(path);
    }

    public static JadeAssetInfo music(String path) {
        return music(path, path);
    }

    public static JadeAssetInfo music(String key, String path) {
        return new JadeAssetInfo(key, "MUSIC", path);
    }

    /**
     * A voice clip row (played as music), keyed by its path.
     */
    public static JadeAssetInfo voice(String path) {
        return music(path, path);
    }

    public static JadeAssetInfo atlas(String path) {
        return atlas(path, path);
    }

    public static JadeAssetInfo atlas(String key, String path) {
        return new JadeAssetInfo(key, "ATLAS", path);
    }

    /**
     * The sound row of an audio asset, as of.
     */
    public static JadeAssetInfo create(AudioAsset audio) {
        return of(audio);
    }


    /**
     * The asset of a file of the game under a key (create), as the scenes list their files.
     */
    public static JadeAssetInfo getFilePath(String key, String path) {
        return create(key, path);
    }

    public static JadeAssetInfo getAudioPath(String key, String path) {
        return create(key, path);
    }

    /**
     * The row of a file under its path (create).
     */
    public static JadeAssetInfo file(String path) {
        return create(path);
    }


    /**
     * The Spine row of a key (spine).
     */
    public static JadeAssetInfo spineInfo(String key, String path) {
        return spine(key, path);
    }

    /**
     * A picture row (as image): a file or an atlas region ("atlas.txt/region").
     */
    public static JadeAssetInfo texture(String key, String path) {
        return image(key, path);
    }

    /**
     * A text file row (create).
     */
    public static JadeAssetInfo textAsset(String path) {
        return create(path);
    }

    /**
     * A Spine row of a path (spine).
     */
    public static JadeAssetInfo spineAsset(String path) {
        return spine(path);
    }
}
