/*
 * Keys under which the registration scenes list and look up their shared assets: the name hint
 * board and the boy and girl animations of the gender choice.
 */
package com.obmebex.ai.english.scene.base.asset;

public class SceneAssetKeys {

    private static final String HINT_BOARD = "name_hintboard";
    private static final String BOY = "boy";
    private static final String GIRL = "girl";

    private SceneAssetKeys() {
    }

    public static String hintBoardKey() {
        return HINT_BOARD;
    }

    public static String boyKey() {
        return BOY;
    }

    public static String girlKey() {
        return GIRL;
    }
}
