/*
 * Keeps a shared, mutable, static list of names and builds object names by prefixing "object", so
 * "apple" becomes "objectapple".
 */
package com.obmebex.ai.english.game.object.draw.zombie.images;

import java.util.ArrayList;
import java.util.List;

/**
 * <p><b>Image Registry</b></p>
 */
public class ImageRegistry {

    public static List<String> names = new ArrayList<String>();

    public static String objectName(String s) {
        return "object" + s;
    }

    /**
     * The names of the game's word pictures (names, under the name the game reads it by).
     */
    public static List<String> imageNames = names;

    /**
     * The asset key of a word's picture (objectName).
     */
    public static String getImagePath(String name) {
        return objectName(name);
    }
}
