/*
 * The item table of the fruit-cutting game: the words the fruits may be labelled with.
 */
package com.obmebex.ai.english.game.object.cut.fruit;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class ObjectCutFruitItem extends JadeItem {

    public ObjectCutFruitItem(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * Count labels: the first keep words of the game, then words of the table in random order
     * (each word once).
     */
    public String[] pickWords(int count, int keep) {
        List<String> words = new ArrayList<>();
        String[] gameWords = getGame().getWords();
        for (int i = 0; i < keep && i < gameWords.length; i++) {
            words.add(gameWords[i]);
        }
        List<JadeItemInfo> rows = RandomUtil.shuffle(new ArrayList<>(getItems()));
        for (JadeItemInfo row : rows) {
            if (words.size() >= count) {
                break;
            }
            if (!words.contains(row.Name)) {
                words.add(row.Name);
            }
        }
        return words.toArray(new String[0]);
    }
}
