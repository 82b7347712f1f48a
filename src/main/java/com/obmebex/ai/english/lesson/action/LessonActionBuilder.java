/*
 * Builds scripted action lists for lessons. Dialogue lines fetched from DialogueProvider become
 * one teacher TALK action each. The high-five helper picks at random between a
 * talk-plus-embedded-scene sequence and a talk-only one. All methods are static and keep no state.
 */
package com.obmebex.ai.english.lesson.action;

import com.obmebex.ai.english.lesson.LessonManager;
import com.obmebex.ai.english.lesson.actor.TeacherActor;
import com.obmebex.ai.english.scene.base.dialogue.DialogueProvider;
import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.action.data.ActorActionInfo;
import com.obmebex.gdx.action.data.GameActionInfo;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程动作列表生成器
 */
public class LessonActionBuilder {

    /**
     * 生成老师说话的动作列表
     */
    public static List<ActorActionInfo> createTalkActions(String category, String action, String key, int index, String... format) {
        List<ActorActionInfo> result = new ArrayList<ActorActionInfo>();
        String[] lines;
        // A null action selects the provider overload without an action argument; the
        // four-argument overload below always takes this branch.
        if (action == null) {
            lines = DialogueProvider.getInstance().createLines(category, key, index, format);
        } else {
            lines = DialogueProvider.getInstance().createLines(category, action, key, index, format);
        }
        // Actions keep the order the provider returned the lines in, and an empty array yields an
        // empty list.
        for (String line : lines) {
            result.add(new ActorActionInfo(LessonManager.TEACHER_NAME, TeacherActor.TALK, line));
        }
        return result;
    }

    /**
     * 生成老师说话的动作列表
     */
    public static List<ActorActionInfo> createTalkActions(String category, String key, int index, String format) {
        return createTalkActions(category, null, key, index, format);
    }

    public static List<ActionInfo> createHighFiveActions(String category, String key, int index) {
        List<ActionInfo> result = new ArrayList<ActionInfo>();
        // The four arguments bind to the varargs overload with an empty format. About half the
        // calls speak the "hi_five" lines and then add and remove the embedded scene under one
        // name.
        if (RandomUtil.nextBoolean()) {
            // 有击掌
            result.addAll(createTalkActions(category, "hi_five", key, index));
            result.add(new GameActionInfo("add_embedded", "lesson.scene.highfive").withName("high_five"));
            result.add(new GameActionInfo("remove_embedded", "lesson.scene.highfive").withName("high_five"));
        } else {
            // 无击掌
            result.addAll(createTalkActions(category, "no_hi_five", key, index));
        }

        return result;
    }

}
