/*
 * One file a game needs on this device: its path under the asset root, its kind, its size in
 * bytes and its MIME type. The preloader downloads missing entries from the asset host before
 * the game starts; lists of entries are built with AssetBundles.
 */
package com.obmebex.gdx.jade;

public class AssetEntry {

    public static final int KIND_FILE = 0;
    public static final int KIND_IMAGE = 1;
    public static final int KIND_TEXT = 2;
    public static final int KIND_AUDIO = 3;
    public static final int KIND_ANIMATION = 4;

    public String path;
    public int kind;
    public long size;
    public String mimeType;

    public AssetEntry() {
    }

    public AssetEntry(String path) {
        this(path, kindOf(path), 1L, mimeTypeOf(path));
    }

    public AssetEntry(String path, int kind, long size, String mimeType) {
        this.path = path;
        this.kind = kind;
        this.size = size;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    static int kindOf(String path) {
        String ext = JadePaths.extension(path);
        switch (ext) {
            case "png": case "jpg": case "jpeg": return KIND_IMAGE;
            case "txt": case "json": case "xml": case "fnt": case "atlas": return KIND_TEXT;
            case "mp3": case "wav": case "ogg": return KIND_AUDIO;
            case "skel": return KIND_ANIMATION;
            default: return KIND_FILE;
        }
    }

    static String mimeTypeOf(String path) {
        String ext = JadePaths.extension(path);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "txt": case "atlas": case "fnt": return "text/plain";
            case "json": return "application/json";
            case "xml": return "text/xml";
            case "mp3": return "audio/mpeg";
            case "wav": return "audio/wav";
            case "ogg": return "audio/ogg";
            default: return "application/octet-stream";
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AssetEntry && ((AssetEntry) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }

}
