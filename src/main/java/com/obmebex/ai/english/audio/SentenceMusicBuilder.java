/*
 * Builds the example-sentence clip for a word, looked up in the folder of the word's category.
 * With a variant, the file name is the word plus an underscore and the variant. Without one, the
 * name comes from the sentence lookup. A missing name yields a zero-length silence, so the
 * MusicBuilder helpers never see null in that case.
 */
package com.obmebex.ai.english.audio;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.util.StringUtils;

/**
 * 获得单词的句子
 */
public class SentenceMusicBuilder extends MusicBuilder {
    private static final String LOG_TAG = "WordSentenceMusic";

    private String word;
    private String variant;

    public SentenceMusicBuilder(String word) {
        this.word = word;
    }

    /**
     * @param word
     * @param variant 句子文件名中附加在单词后的后缀
     */
    public SentenceMusicBuilder(String word, String variant) {
        this.word = word;
        this.variant = variant;
    }


    @Override
    public MediaAction build(JadeGame game) {
        String categoryName = CategoryUtil.getCategory(word);
        // For example, a word in category c is searched under aienglish/voice/sentence/c.
        String soundUrl = String.format("aienglish/voice/sentence/%s", categoryName);

        String filePath = word;
        if (variant != null) {
            filePath += "_" + variant;
        } else {
            filePath = AppContext.voiceEngine.getSentence(word);
        }

        if (StringUtils.isEmpty(filePath)) {
            // The warning is logged only when debugging is enabled. The NullPointerException is
            // created only to carry a stack trace into the log.
            if (DebugConfig.enabled) {
                AppLog.warn(LOG_TAG, "sentence for " + categoryName + "-" + word +
                        " is missing", new NullPointerException());
            }

            return game.getAsset().createSilence(0.0F);
        } else {
            // A recording the app does not have plays as silence
            MediaAction music = game.getAsset().findMusic(filePath, new String[]{soundUrl});
            return music != null ? music : game.getAsset().createSilence(0.0F);
        }

    }
}
