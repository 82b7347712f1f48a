/*
 * The table of the tree planting game (ItemInfo): a row per tree, its first attribute the music
 * that plays when it has grown. It picks the seeds offered: the tree asked for among others.
 */
package com.obmebex.ai.english.game.scene.planting.tree;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScenePlantingTreeItem extends JadeItem {

    public ScenePlantingTreeItem(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * The row of the tree, or null.
     */
    public JadeItemInfo findInfo(String name) {
        return findItemInfo(name);
    }

    /**
     * count names in a random order: the game's first word and count - 1 other trees of the
     * table.
     */
    public String[] pickNames(int count) {
        String target = getGame().getWords()[0];
        List<String> others = new ArrayList<>();
        for (JadeItemInfo info : getItemInfos()) {
            if (!info.Name.equals(target)) {
                others.add(info.Name);
            }
        }
        Collections.shuffle(others);
        List<String> names = new ArrayList<>(others.subList(0, Math.min(count - 1, others.size())));
        names.add(target);
        Collections.shuffle(names);
        return names.toArray(new String[0]);
    }
}
