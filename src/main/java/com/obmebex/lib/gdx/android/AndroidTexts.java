/*
 * Texts that the platform library shows through Android itself (system choosers and the like), by
 * number, in Chinese or, on devices set to another language, in English.
 */
package com.obmebex.lib.gdx.android;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AndroidTexts {

    public static final int SHARE_TITLE = 9001;

    private static final AndroidTexts instance = new AndroidTexts();

    private final Map<Integer, String> chinese = new HashMap<>();
    private final Map<Integer, String> english = new HashMap<>();

    private AndroidTexts() {
        chinese.put(SHARE_TITLE, "分享到");
        english.put(SHARE_TITLE, "Share to");
    }

    public static AndroidTexts getInstance() {
        return instance;
    }

    /**
     * The text of a number, or the number itself when there is no such text.
     */
    public String getText(Integer id) {
        Map<Integer, String> texts = Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage()) ? chinese : english;
        String text = texts.get(id);
        return text != null ? text : String.valueOf(id);
    }

}
