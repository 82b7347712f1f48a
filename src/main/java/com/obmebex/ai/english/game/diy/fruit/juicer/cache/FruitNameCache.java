/*
 * Holds a static, mutable list of fruit names that starts empty.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer.cache;

import java.util.ArrayList;
import java.util.List;

public class FruitNameCache {
    public static List<String> names = new ArrayList<>();
}
