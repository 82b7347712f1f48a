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
}
