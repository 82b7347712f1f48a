/*
 * Builds the lists of files (AssetEntry) that the preloader fetches: the files of one asset path
 * (a Spine skeleton comes with its atlas and page image, an atlas with its page image), of a list
 * of paths, rows or entries, and merged lists without repeats.
 */
package com.obmebex.gdx.jade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

public class AssetBundles {

    /**
     * The entry of one file, alone (a text or data file).
     */
    public static AssetEntry entryFor(String path) {
        return new AssetEntry(path);
    }

    /**
     * The files of one asset path.
     */
    public static List<AssetEntry> of(String path) {
        List<AssetEntry> entries = new ArrayList<>();
        String extension = JadePaths.extension(path);
        String stem = extension.isEmpty() ? path : path.substring(0, path.length() - extension.length() - 1);
        entries.add(new AssetEntry(path));
        if (extension.equals("skel") || extension.equals("json") && path.contains("/spine/")) {
            entries.add(new AssetEntry(stem + ".atlas"));
            entries.add(new AssetEntry(stem + ".png"));
        } else if (extension.equals("atlas") || extension.equals("txt")) {
            entries.add(new AssetEntry(stem + ".png"));
        }
        return entries;
    }

    /**
     * The files of a list of paths, table rows or entries, without repeats.
     */
    public static List<AssetEntry> of(Collection<?> items) {
        List<AssetEntry> entries = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof AssetEntry) {
                entries.add((AssetEntry) item);
            } else if (item instanceof JadeAssetInfo) {
                JadeAssetInfo info = (JadeAssetInfo) item;
                if (info.Path != null && !info.Path.isEmpty()) {
                    entries.addAll(of(info.Path));
                }
            } else if (item != null) {
                entries.addAll(of(item.toString()));
            }
        }
        return merge(entries);
    }

    /**
     * The files of one path, with their kind given by an asset type (MUSIC, IMAGE...).
     */
    public static List<AssetEntry> createAssets(String path, String type) {
        List<AssetEntry> entries = of(path);
        if ("MUSIC".equals(type) || "SOUND".equals(type)) {
            entries.get(0).kind = AssetEntry.KIND_AUDIO;
        } else if ("IMAGE".equals(type)) {
            entries.get(0).kind = AssetEntry.KIND_IMAGE;
        }
        return entries;
    }

    /**
     * The files of one path with the kind of an asset type (createAssets).
     */
    public static List<AssetEntry> of(String path, String type) {
        return createAssets(path, type);
    }

    /**
     * One list without repeated paths, in first-seen order.
     */
    public static List<AssetEntry> merge(List<AssetEntry> entries) {
        return new ArrayList<>(new LinkedHashSet<>(entries));
    }

    /**
     * The files of one asset path (of).
     */
    public static List<AssetEntry> fromPath(String path) {
        return of(path);
    }
}
