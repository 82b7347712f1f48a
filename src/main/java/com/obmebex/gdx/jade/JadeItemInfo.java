/*
 * One row of a game's item table (ItemInfo classes in a game folder): an item name and its
 * attributes (words, sentence, counts, the game type it launches...). Layouts may place an item
 * with X and Y. A table class fills data with its rows.
 */
package com.obmebex.gdx.jade;

public class JadeItemInfo {

    public String Name;
    public String[] Attributes;
    public float X;
    public float Y;

    public JadeItemInfo[] data;

    public JadeItemInfo() {
        this.Attributes = new String[0];
    }

    public JadeItemInfo(String name, String... attributes) {
        this.Name = name;
        this.Attributes = attributes == null ? new String[0] : attributes;
    }

    public JadeItemInfo(JadeItemInfo other) {
        this(other.Name, other.Attributes.clone());
        this.X = other.X;
        this.Y = other.Y;
    }

    public String getName() {
        return Name;
    }

    public String getAttribute(int index) {
        return index < Attributes.length ? Attributes[index] : null;
    }

    public JadeItemInfo[] getData() {
        return data == null ? new JadeItemInfo[0] : data;
    }

    @Override
    public String toString() {
        return Name;
    }

}
