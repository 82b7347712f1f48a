/*
 * Adds lesson-specific audio to the base UI audio list. getAudioAssets reads a cartoon name and
 * lesson number from the game's first two arguments and looks up that lesson. It queues an English
 * and a Chinese clip for every lesson word, then the rhythm song's title clip and track.
 */
package com.obmebex.ai.english.game.ui.summary;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeGame;

import engine.framework.base.format.IndexFormatter;

import java.util.List;

/**
 * 资源列表
 *
 */
public class UiSummaryAsset extends BaseAiEnglishUiAsset {

    /**
     * 资源列表
     *
     * @param game 游戏
     */
    public UiSummaryAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assets = super.getGameAssets();


        // Needs at least two arguments, and the second must parse as an int, or parseInt throws
        // NumberFormatException.
        String cartoon = getGame().getWords()[0];
        String no = getGame().getWords()[1];
        LessonInfo lessonInfo = AppContext.lessonDataRef.getLessonInfo(cartoon, Integer.parseInt(no));
        String[] vocabulary = lessonInfo.words;

        // 加载单词的音效文件
        String[][] lessonWords = new String[vocabulary.length][2];
        for (int i = 0; i < vocabulary.length; i++) {
            String word = vocabulary[i];
            lessonWords[i] = new String[]{AppContext.voiceEngine.getEnglish(word), AppContext.voiceEngine.getChinese(word)};
        }
        for (String[] words : lessonWords) {
            // Hyphens become underscores and the text is lowercased, so an English form
            // "Ice-Cream" gives aienglish/voice/sentence/text/ice_cream.mp3.
            String fileE = "aienglish/voice/sentence/text/" + words[0].replace("-", "_").toLowerCase() + ".mp3";
            // The Chinese clip is named by IndexFormatter's index for that text, not by the text
            // itself.
            String fileC = "aienglish/voice/sentence/text/" + IndexFormatter.format(IndexFormatter.toIndex(words[1])) + ".mp3";
            assets.addAll(AssetBundles.createAssets(fileE, "MUSIC"));
            assets.addAll(AssetBundles.createAssets(fileC, "MUSIC"));
        }

        // 加载rhythm音乐
        String rhythm = lessonInfo.music.arguments[0];
        assets.addAll(AssetBundles.createAssets("aienglish/letter/song/rhythm/title_" + rhythm + ".mp3", "MUSIC"));
        assets.addAll(AssetBundles.createAssets("aienglish/letter/song/rhythm/" + rhythm + ".mp3", "MUSIC"));

        return assets;
    }

}
