/*
 * The item table of the book game: besides its rows (the pictures), it makes the grid of the
 * pictures shown in each round, the round's word among others of the table.
 */
package com.obmebex.ai.english.game.item.select.book;

import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemSelectBookItem extends JadeItem {

    public ItemSelectBookItem(JadeGame<?, ?> game) {
        super(game);
    }

    /**
     * rows rows of columns picture names: row i holds the game's word i (the last word again when
     * there are fewer words) and columns - 1 other names of the table (or other words), shuffled.
     */
    public String[][] getImageGrid(int rows, int columns) {
        String[] words = getGame().getWords();
        List<String> names = new ArrayList<>();
        for (JadeItemInfo info : getItemInfos()) {
            names.add(info.Name);
        }
        for (String word : words) {
            if (!names.contains(word)) {
                names.add(word);
            }
        }
        String[][] grid = new String[rows][];
        for (int row = 0; row < rows; row++) {
            String word = words[Math.min(row, words.length - 1)];
            List<String> others = new ArrayList<>(names);
            others.remove(word);
            Collections.shuffle(others);
            List<String> line = new ArrayList<>();
            line.add(word);
            for (int i = 0; i < columns - 1 && i < others.size(); i++) {
                line.add(others.get(i));
            }
            Collections.shuffle(line);
            grid[row] = line.toArray(new String[0]);
        }
        return grid;
    }
}
