/*
 * Plain data holder for one game's configuration, with public fields and no logic beyond toString.
 */
package com.obmebex.ai.english.manager;

import com.obmebex.gdx.proguard.KeepClass;
import com.obmebex.gdx.util.StringUtils;

/**
 * AI English 游戏配置
 */
public class AiEnglishGameConfig implements KeepClass {

    public int id;

    public String type;

    public String role;

    public int age;

    public String[] arguments;

    public String[] list;

    public String[] options;

    public float funLevel;

    public float difficultyLevel;

    public String[] tags;

    @Override
    public String toString() {
        // Only id, type, role, age and arguments are printed; list, options, levels and tags are
        // left out.
        return "{id:" + id + ", type:" + type + ", role:" + role + ", age:" + age + ", arguments:" + "["
                + StringUtils.join(arguments, ",") + "]" + "}";
    }
}
