/*
 * Static registry of the shared managers and helpers that game code reaches directly, such as
 * lesson progress, word lists, grammar, coins and voice tools. Every field is public, non-final
 * and starts as null, so it must be assigned before any code reads it. Nothing here synchronises
 * access.
 */
package com.obmebex.ai.english;

import com.obmebex.ai.english.coin.CoinStore;
import com.obmebex.ai.english.coin.CoinWallet;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainGame;
import com.obmebex.ai.english.grammar.GrammarTool;
import com.obmebex.ai.english.framework.entity.EntityHelper;
import com.obmebex.ai.english.lesson.LessonManager;
import com.obmebex.ai.english.lesson.LessonProgress;
import com.obmebex.ai.english.manager.DownloadedLessonManager;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.ai.english.manager.LessonPackageManager;
import com.obmebex.ai.english.manager.ThemeWordLists;
import com.obmebex.ai.english.voice.core.VoiceEngine;
import com.obmebex.ai.english.voice.core.VoiceHelper;
import com.obmebex.ai.english.voice.core.VoicePlayer;
import com.obmebex.ai.english.voice.core.VoiceRecorder;
import com.obmebex.ai.english.voice.core.VoiceSettings;

import core.app.base.timer.SceneTimer;

public class GameContext {

    public static AudioHelper audioHelper;
    /**
     * Checked against the game stack to decide whether lesson progress is flushed and saved, and
     * whether the finish dialog may show.
     */
    public static LessonSceneMainGame mainGame;
    public static DownloadedLessonManager downloadManager;
    public static SceneTimer timer;
    public static LessonProgress lessonDataRef;
    // The lessons' places in the course, as the lesson scenes look them up (the lesson progress)
    public static LessonProgress lessonPlans;
    /**
     * Supplies the per-category word lists that BaseAiEnglishAsset searches to find a game's
     * category.
     */
    public static ThemeWordLists wordLists;
    /**
     * The content packages (lesson categories) and which of them ship with the app.
     */
    public static LessonPackageManager packageManager;
    public static LessonManager lessonManager;
    public static GameConfigManager configManager;
    public static CoinWallet coinWallet;
    public static CoinStore coinStore;
    public static VoiceHelper voiceHelper;
    public static GrammarTool grammarTool;
    public static EntityHelper entityHelper;
    public static VoiceRecorder voiceRecorder;
    public static VoicePlayer voicePlayer;
    public static VoiceEngine voiceEngine;
    public static VoiceSettings voiceSettings;
    /**
     * Opens the screens (the game manager).
     */
    public static final com.obmebex.gdx.game.GameManager screens = com.obmebex.gdx.game.GameManager.getInstance();
    /**
     * The WeChat link of the user's account (signing in goes through WeChat).
     */
    public static final engine.gdx.base.context.UserService wechat = engine.gdx.base.context.UserContext.user;
    public static final engine.gdx.base.context.ActivityLauncher launcher = new engine.gdx.base.context.ActivityLauncher();

    /** Makes the entities' profiles that games ask for (actor looks). */
    public static EntityHelper entityFactory = new EntityHelper();

    /** Finds the lesson category of an item's word (getCategory). */
    public static final CategoryUtil itemManager = CategoryUtil.instance;

    /** The word lists of the categories, for the games that ask for a category's words. */
    public static final CategoryUtil categoryManager = CategoryUtil.instance;

    /** Answers about the looks of the words' actors (the same helper as entityFactory). */
    public static com.obmebex.ai.english.framework.entity.EntityInfoProvider entityInfoProvider = entityFactory;

    /**
     * The words of the categories and of the ranks (wordLists), as new lists the caller may change.
     */
    public static final WordManager wordManager = new WordManager();

    public static class WordManager {

        /** Every word of the category, in lesson order. */
        public java.util.List<String> getWords(String category) {
            return new java.util.ArrayList<>(wordLists.getCategoryWords(category));
        }

        /**
         * The words of a rank up to a level (lesson day): the rank that names a category has that
         * category's words, any other rank the words of every lesson category; each category up to
         * its day level.
         */
        public java.util.List<String> getRankWords(String rank, int level) {
            java.util.List<String> words = new java.util.ArrayList<>();
            for (String category : wordLists.getCategories()) {
                if (java.util.Arrays.asList(wordLists.getCategories()).contains(rank) && !category.equals(rank)) {
                    continue;
                }
                int days = Math.min(level, wordLists.getGroupCount(category));
                for (int day = 1; day <= days; day++) {
                    words.addAll(wordLists.getWordGroup(category, day));
                }
            }
            return words;
        }
    }
}
