/*
 * One row of a game's asset table, or a whole table. A row names an asset (its key), says what it
 * is (IMAGE, SPINE, MUSIC, SOUND, BITMAP, SHADER, FILE, TABLE, VALUE, POSITION, BUTTON, LIST...),
 * where its file is, and for entities where the world places it ("600c": centre at 600, "!116c":
 * 116 from the far edge). A game folder's AssetInfo class extends this class and fills data with
 * its rows; JadeAsset reads the table of the running game by reflection.
 */
package com.obmebex.gdx.jade;

public class JadeAssetInfo {

    // Loading modes: loaded with the game, or only when first asked for
    public static final int EAGER_LOADING = 0;
    public static final int LAZY_LOADING = 1;

    public String Name;
    public String Type;
    public String Path;
    public String X;
    public String Y;
    public String Description;
    public int Loading = EAGER_LOADING;

    // The rows of a table class
    public JadeAssetInfo[] data;

    public JadeAssetInfo() {
    }

    public JadeAssetInfo(String name, String type, String path) {
        this(name, type, path, "", "");
    }

    public JadeAssetInfo(String name, String type, String path, String x, String y) {
        this(name, type, path, x, y, "");
    }

    public JadeAssetInfo(String name, String type, String path, String x, String y, String description) {
        this.Name = name;
        this.Type = type;
        this.Path = path;
        this.X = x;
        this.Y = y;
        this.Description = description;
    }

    public JadeAssetInfo(String name, String type, String path, String x, String y, int loading) {
        this(name, type, path, x, y, "");
        this.Loading = loading;
    }

    public JadeAssetInfo(JadeAssetInfo other) {
        this(other.Name, other.Type, other.Path, other.X, other.Y, other.Description);
        this.Loading = other.Loading;
    }

    public String getName() {
        return Name;
    }

    public String getType() {
        return Type;
    }

    public String getPath() {
        return Path;
    }

    public boolean hasPosition() {
        return X != null && !X.isEmpty() && Y != null && !Y.isEmpty();
    }

    public boolean isLazy() {
        return Loading == LAZY_LOADING;
    }

    public JadeAssetInfo[] getData() {
        return data == null ? new JadeAssetInfo[0] : data;
    }

    @Override
    public String toString() {
        return Name + " " + Type + " " + Path;
    }

    // Values the game reads from the row besides its file (a box number, a scale)
    public String[] Attributes = new String[0];

    /** Gives the row its attribute values. */
    public JadeAssetInfo withAttributes(String... attributes) {
        this.Attributes = attributes;
        return this;
    }

    /**
     * The files this row loads for the game (its asset resolves the path).
     */
    public java.util.List<AssetEntry> getAssetEntries(JadeGame<?, ?> game) {
        return game.getAsset().getAssetEntries(this);
    }

    /**
     * The files the row loads for the game (getAssetEntries).
     */
    public java.util.List<AssetEntry> toEntries(JadeGame<?, ?> game) {
        return getAssetEntries(game);
    }

    /**
     * The files the row loads for the game (getAssetEntries).
     */
    public java.util.List<AssetEntry> toAssetEntries(JadeGame<?, ?> game) {
        return getAssetEntries(game);
    }
    /** The files this row loads for the game (getAssetEntries). */
    public java.util.List<AssetEntry> getEntries(JadeGame<?, ?> game) {
        return getAssetEntries(game);
    }
}
