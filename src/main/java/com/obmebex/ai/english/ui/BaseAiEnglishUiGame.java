/*
 * Base of the learning app's screens (home, course, gallery, summary, payment, support): games in
 * UI mode (0), as opposed to the lesson games of BaseAiEnglishGameGame (mode 1), so they show no
 * finish dialog and report no game result when they close.
 */
package com.obmebex.ai.english.ui;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.BaseAiEnglishWorld;

public abstract class BaseAiEnglishUiGame<U extends BaseAiEnglishWorld, V extends BaseAiEnglishAsset>
        extends BaseAiEnglishGame<U, V> {

    public static final int UI_MODE = 0;

    public BaseAiEnglishUiGame() {
        setMode(UI_MODE);
    }

    private int priority;

    /**
     * How much the screen matters against others; higher keeps it longer.
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Readies the screen before it starts: its assets load if they have not yet.
     */
    public void prepare() {
        if (!isLoaded()) {
            load();
        }
    }
}
