/*
 * The item table of the second supermarket game: the goods on its shelves (the ItemInfo table of
 * the folder, as JadeItem reads it), with a row for each object the child looks for that the table
 * lacks, so that every object's atlas is loaded.
 */
package com.obmebex.ai.english.game.object.find.supermarket2;

import com.obmebex.ai.english.game.BaseAiEnglishGameItem;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectFindSupermarket2Item extends BaseAiEnglishGameItem {

    public ObjectFindSupermarket2Item(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeItemInfo[] getItemInfos() {
        JadeItemInfo[] table = super.getItemInfos();
        List<JadeItemInfo> rows = new ArrayList<>(Arrays.asList(table));
        for (String name : getGame().getObjectNames()) {
            boolean listed = false;
            for (JadeItemInfo row : table) {
                listed |= row.Name.equals(name);
            }
            if (!listed) {
                rows.add(new JadeItemInfo(name));
            }
        }
        return rows.toArray(new JadeItemInfo[0]);
    }
}
