/*
 * Knows the games of the app and which lesson is selected. The game catalogue (one
 * AiEnglishGameConfig per game type: id, arguments it takes, the words it can show, tags naming
 * the lesson parts it fits) is read once from aienglish/game_config.json. The selected lesson
 * (category and day) is what the test menu, the course screens and the games read; the create*
 * methods fill the parts of a lesson plan with games picked from the catalogue by tag.
 */
package com.obmebex.ai.english.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.lesson.data.LessonPlanConfig;
import com.obmebex.ai.english.lesson.data.PlanInfo;
import core.app.base.service.Services;
import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameConfigManager {

    public static final String CONFIG_PATH = "aienglish/game_config.json";

    /**
     * Tags of the lesson parts; a game fits a part when its config lists the tag.
     */
    public static final String BASE_GAME = "base";
    public static final String DEFAULT_GAME = "default";
    public static final String FEATURED_GAME = "featured";
    public static final String FIRST_GROUP_GAME = "group_first";
    public static final String SECOND_GROUP_GAME = "group_second";
    public static final String THIRD_GROUP_GAME = "group_third";
    public static final String FOURTH_GROUP_GAME = "group_fourth";
    public static final String REPEAT_GROUP_GAME = "group_repeat";
    public static final String LARGE_GROUP_GAME = "group_large";
    public static final String FINAL_GROUP_GAME = "group_final";
    public static final String INTRODUCTION_GAME = "introduction";
    public static final String QUIZ_GAME = "quiz";
    public static final String MUSIC_GAME = "music";
    public static final String READING_GAME = "reading";
    public static final String MISSION_GAME = "mission";
    public static final String DRAWING_GAME = "drawing";
    public static final String REWARD_GAME = "reward";
    public static final String FAMILY_GAME = "family";

    private static GameConfigManager instance;

    private List<AiEnglishGameConfig> configs;

    private final LessonPlanConfig current = new LessonPlanConfig();

    private GameConfigManager() {
        current.category = GameCategories.lessonCategories[0];
        current.day = 1;
    }

    public static GameConfigManager getInstance() {
        if (instance == null) {
            instance = new GameConfigManager();
        }
        return instance;
    }

    public synchronized List<AiEnglishGameConfig> getConfigs() {
        if (configs == null) {
            FileHandle file = Gdx.files.internal(CONFIG_PATH);
            configs = file.exists() ? Services.json.parseList(AiEnglishGameConfig.class, file.readString())
                    : new ArrayList<AiEnglishGameConfig>();
        }
        return configs;
    }

    /**
     * The config of a game type, null when the catalogue has none.
     */
    public AiEnglishGameConfig findConfig(String type) {
        for (AiEnglishGameConfig config : getConfigs()) {
            if (config.type != null && config.type.equals(type)) {
                return config;
            }
        }
        return null;
    }

    /**
     * A game takes an argument list when it needs none, or when each argument is one of the
     * arguments or words its config lists.
     */
    public boolean validateArguments(AiEnglishGameConfig config, String[] arguments) {
        if (arguments == null || arguments.length == 0) {
            return true;
        }
        List<String> accepted = new ArrayList<String>();
        if (config.arguments != null) {
            accepted.addAll(Arrays.asList(config.arguments));
        }
        if (config.list != null) {
            accepted.addAll(Arrays.asList(config.list));
        }
        if (config.options != null) {
            accepted.addAll(Arrays.asList(config.options));
        }
        for (String argument : arguments) {
            if (!accepted.contains(argument)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The arguments the game runs with when none are given.
     */
    public String[] getDefaultArguments(AiEnglishGameConfig config) {
        return config.arguments != null ? config.arguments : new String[0];
    }

    public String getCategory() {
        return current.category;
    }

    public int getDay() {
        return current.day;
    }

    /**
     * The selected lesson as category_day.
     */
    public String getLessonId() {
        return current.category + "_" + current.day;
    }

    public void selectLesson(String category, int day) {
        // A day named without its category (the test menu's own entries) is one of the selected category
        if (category != null) {
            current.category = category;
        }
        current.day = day;
    }

    /**
     * A copy of the selected lesson.
     */
    public LessonPlanConfig getCurrentConfig() {
        LessonPlanConfig config = new LessonPlanConfig();
        config.category = current.category;
        config.day = current.day;
        return config;
    }

    /**
     * Selects the category with the day of the given selection.
     */
    public void setConfig(String category, LessonPlanConfig config) {
        selectLesson(category, config.day);
    }

    /**
     * What the games' item tables are filtered by: the selected category and day.
     */
    public Map<String, String> getItemConfig() {
        Map<String, String> config = new HashMap<String, String>();
        config.put("category", current.category);
        config.put("day", String.valueOf(current.day));
        return config;
    }

    public JadeLaunchConfig createIntroduction(String word) {
        return create(INTRODUCTION_GAME, word);
    }

    public JadeLaunchConfig createIndividual(PlanInfo planInfo, String word, String part) {
        return create(part, word);
    }

    public JadeLaunchConfig createGroup(PlanInfo planInfo, String part) {
        return create(part, planInfo.words);
    }

    public JadeLaunchConfig createQuiz(PlanInfo planInfo) {
        return create(QUIZ_GAME, planInfo.words);
    }

    public JadeLaunchConfig createMusic(PlanInfo planInfo) {
        return create(MUSIC_GAME, planInfo.category);
    }

    public JadeLaunchConfig createReading(PlanInfo planInfo) {
        return create(READING_GAME, planInfo.category, String.valueOf(planInfo.day));
    }

    public JadeLaunchConfig createMission(PlanInfo planInfo) {
        return create(MISSION_GAME, planInfo.words);
    }

    public JadeLaunchConfig createDrawing(PlanInfo planInfo) {
        return create(DRAWING_GAME, planInfo.words[0]);
    }

    public JadeLaunchConfig createReward() {
        return create(REWARD_GAME);
    }

    public JadeLaunchConfig createFamily(PlanInfo planInfo) {
        return create(FAMILY_GAME, planInfo.category, String.valueOf(planInfo.day));
    }

    /**
     * A launch of a game tagged for the part, picked at random among those that take the
     * arguments.
     */
    private JadeLaunchConfig create(String part, String... arguments) {
        List<AiEnglishGameConfig> candidates = new ArrayList<AiEnglishGameConfig>();
        for (AiEnglishGameConfig config : getConfigs()) {
            if (config.tags != null && Arrays.asList(config.tags).contains(part) && validateArguments(config, arguments)) {
                candidates.add(config);
            }
        }
        if (candidates.isEmpty()) {
            throw new IllegalStateException("no game in " + CONFIG_PATH + " fits " + part + " " + Arrays.toString(arguments));
        }
        return new JadeLaunchConfig(RandomUtil.pick(candidates).type, arguments);
    }

    /** The rank whose words the games draw from when the lesson names none: every category. */
    public static final String DEFAULT_RANK = "all";

    /**
     * What the games' item tables are filtered by (getItemConfig).
     */
    public Map<String, String> getItemSource() {
        return getItemConfig();
    }

    public String getDefaultRank() {
        return DEFAULT_RANK;
    }

    /**
     * The level of the words the learner has met: the selected lesson's day.
     */
    public int getLevel() {
        return getDay();
    }
}
