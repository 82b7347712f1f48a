/*
 * Static state shared by the all-games screen and the argument screen, so the loaded groups and
 * the last selection carry over from one screen launch to the next. Nothing resets it except
 * setCategories and the reload in TestAllWorld.
 */
package com.obmebex.ai.english.test.all;

import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.manager.AiEnglishGameConfig;
import com.obmebex.gdx.action.data.GameActionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部Game测试状态
 */
public class TestAllState {

    public static List<String> categories = new ArrayList<>(Arrays.asList(GameCategories.lessonCategories));
    // 从game_config_home.json读取的game config
    public static List<AiEnglishGameConfig> gameConfigs = new ArrayList<>();
    // 按gameType归类的game action，同一类型下arguments互不相同
    public static Map<String, List<GameActionInfo>> gameActionsByType = new LinkedHashMap<>();

    // 当前选中的gameType
    public static String selectedGameType;
    // 当前选中的arguments文本
    public static String selectedArguments;

    /**
     * Besides replacing the categories, this empties the configs and groups, so the next
     * TestAllWorld build reloads them for the new categories.
     */
    public static void setCategories(List<String> newCategories) {
        categories.clear();
        categories.addAll(newCategories);

        gameConfigs.clear();
        gameActionsByType.clear();
    }
}
