/*
 * The item table of the home trace game: a row per word, its first attribute the ids of the
 * actor looks it may take ("1,2").
 */
package com.obmebex.ai.english.game.trace.line.home;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

public class TraceLineHomeItem extends JadeItem {

    public TraceLineHomeItem(JadeGame<?, ?> game) {
        super(game);
    }

    public JadeItemInfo findEntry(String word) {
        return findItemInfo(word);
    }
}
