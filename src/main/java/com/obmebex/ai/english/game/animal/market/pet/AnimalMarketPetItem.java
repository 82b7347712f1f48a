/*
 * Builds one item info per asset name and arranges them with a 3-by-1 ItemLayout. The laid-out
 * items are appended after the base class's item infos.
 */
package com.obmebex.ai.english.game.animal.market.pet;

import com.obmebex.ai.english.framework.resource.item.layout.ItemLayout;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimalMarketPetItem extends JadeItem {
    public AnimalMarketPetItem(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public JadeItemInfo[] getItemInfos() {

        List<JadeItemInfo> layouts = new ArrayList<>();

        List<JadeItemInfo> animals = new ArrayList<>();
        String[] names = getAsset().getNames();
        for (String name : names) {
            animals.add(createItemInfo(name));
        }

        layouts.addAll(new ItemLayout(3, 1).layout(animals));

        // The base items come first in the result and the laid-out animals follow.
        return ArrayUtils.concat(new JadeItemInfo[][]{super.getItemInfos(), layouts.toArray(new JadeItemInfo[0])});
    }

    /**
     * The names of the laid-out animals, in order: each pet's name once a place.
     */
    public String[] getVariantNames() {
        JadeItemInfo[] infos = getItemInfos();
        int start = super.getItemInfos().length;
        String[] names = new String[infos.length - start];
        for (int i = start; i < infos.length; i++) {
            names[i - start] = infos[i].getName();
        }
        return names;
    }
}
