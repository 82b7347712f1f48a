/*
 * The item table of a game: rows of the ItemInfo classes in the game's folder. The configuration
 * of the running lesson chooses the table (ItemInfoAnimal for category "animal"); without one, or
 * when that class is missing, the plain ItemInfo table is read. Subclasses add or arrange rows by
 * overriding getItemInfos.
 */
package com.obmebex.gdx.jade;

import com.obmebex.gdx.util.RandomUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JadeItem {

    private final JadeGame<?, ?> game;
    private final Map<String, String> config = new HashMap<>();
    private JadeItemInfo[] itemInfos;

    public JadeItem(JadeGame<?, ?> game) {
        this.game = game;
    }

    @SuppressWarnings("unchecked")
    public <T extends JadeGame<?, ?>> T getGame() {
        return (T) game;
    }

    @SuppressWarnings("unchecked")
    public <T extends JadeAsset> T getAsset() {
        return (T) game.getAsset();
    }

    /**
     * Takes the lesson configuration (category, day) that selects the table.
     */
    public void applyConfig(Map<String, String> config) {
        this.config.clear();
        if (config != null) {
            this.config.putAll(config);
        }
        itemInfos = null;
    }

    public Map<String, String> getConfig() {
        return config;
    }

    /**
     * The rows of the item table.
     */
    public JadeItemInfo[] getItemInfos() {
        if (itemInfos == null) {
            itemInfos = createItemInfos();
        }
        return itemInfos;
    }

    /**
     * The rows of the item table as a list.
     */
    public List<JadeItemInfo> getItems() {
        return Arrays.asList(getItemInfos());
    }

    private JadeItemInfo[] readTable() {
        String category = config.get("category");
        Object table = null;
        if (category != null && !category.isEmpty()) {
            table = newTable("ItemInfo" + Character.toUpperCase(category.charAt(0)) + category.substring(1));
        }
        if (table == null) {
            table = newTable("ItemInfo");
        }
        return table instanceof JadeItemInfo ? ((JadeItemInfo) table).getData() : new JadeItemInfo[0];
    }

    private Object newTable(String simpleName) {
        try {
            return Class.forName(game.getClass().getPackage().getName() + "." + simpleName)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * The row of a name, or null.
     */
    /**
     * The row of the name, or null (see findItemInfo).
     */
    public JadeItemInfo lookup(String name) {
        return findItemInfo(name);
    }

    public JadeItemInfo getItemInfo(String name) {
        return findItemInfo(name);
    }

    /**
     * The first attribute of the row of the name, or null.
     */
    public String getValue(String name) {
        JadeItemInfo info = findItemInfo(name);
        return info == null || info.Attributes == null || info.Attributes.length == 0 ? null : info.Attributes[0];
    }

    public JadeItemInfo findItemInfo(String name) {
        for (JadeItemInfo info : getItemInfos()) {
            if (info.Name.equals(name)) {
                return info;
            }
        }
        return null;
    }

    /**
     * A row for a name: the table's row when there is one, else a new row without attributes.
     */
    public JadeItemInfo createItemInfo(String name) {
        // The table's own rows: an item whose getItemInfos builds on new rows may call this there
        JadeItemInfo[] table = itemInfos == null ? readTable() : itemInfos;
        for (JadeItemInfo info : table) {
            if (info.Name.equals(name)) {
                return new JadeItemInfo(info);
            }
        }
        return new JadeItemInfo(name);
    }

    public JadeItemInfo getRandomItemInfo() {
        JadeItemInfo[] infos = getItemInfos();
        return infos.length == 0 ? null : infos[RandomUtil.randomInt(infos.length)];
    }

    /**
     * The row of a name (findItemInfo), or null.
     */
    public JadeItemInfo getChild(String name) {
        return findItemInfo(name);
    }

    /**
     * The row of an item id, or null (as findItemInfo).
     */
    public JadeItemInfo getItem(String id) {
        return findItemInfo(id);
    }

    public JadeItemInfo getEntry(String name) {
        return findItemInfo(name);
    }

    /**
     * The row of a name, or null, as findItemInfo.
     */
    public JadeItemInfo findItem(String name) {
        return findItemInfo(name);
    }

    /**
     * Whether the table has a row of that name.
     */
    public boolean contains(String name) {
        return findItemInfo(name) != null;
    }

    /**
     * The row of a name (findItemInfo), or null.
     */
    public JadeItemInfo get(String name) {
        return findItemInfo(name);
    }

    /**
     * The row of a name, or null (findItemInfo).
     */
    public JadeItemInfo getRecord(String name) {
        return findItemInfo(name);
    }

    /**
     * A row picked at random (getRandomItemInfo).
     */
    public JadeItemInfo randomItem() {
        return getRandomItemInfo();
    }


    /**
     * A row picked at random (getRandomItemInfo).
     */
    public JadeItemInfo getRandomChild() {
        return getRandomItemInfo();
    }

    /**
     * The row of the word (findItemInfo).
     */
    public JadeItemInfo find(String name) {
        return findItemInfo(name);
    }
    /** A row picked at random (getRandomItemInfo). */
    public JadeItemInfo randomWord() {
        return getRandomItemInfo();
    }

    /**
     * Makes the rows of the item table, once, on first use (getItemInfos): the table of the
     * configuration. Items that add or arrange rows override this.
     */
    public JadeItemInfo[] createItemInfos() {
        return readTable();
    }

    /**
     * Takes the configuration the table is read by (applyConfig).
     */
    public void setSource(Map<String, String> source) {
        applyConfig(source);
    }
}
