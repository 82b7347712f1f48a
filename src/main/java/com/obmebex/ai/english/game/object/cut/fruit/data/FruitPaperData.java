/*
 * The paper fruits of the fruit-cutting game: the picture of each (a region of the game's atlas)
 * and the colour of its juice, as hex strings, in the same order.
 */
package com.obmebex.ai.english.game.object.cut.fruit.data;

public final class FruitPaperData {

    public static final String[] NAMES = {"paper_apple", "paper_orange", "paper_lemon", "paper_grape", "paper_melon"};

    public static final String[] COLORS = {"e53935ff", "fb8c00ff", "fdd835ff", "8e24aaff", "43a047ff"};

    private FruitPaperData() {
    }
}
