/*
 * Builds the list of assets a collection lesson loads, using the category and lesson number passed
 * as game arguments. It reads the word lists of this lesson and the one before, then adds per-word
 * text, spine and sound assets. It also adds a door transition animation when the word count
 * changes between 4 and 3, lesson-specific narration, move sounds sized to the word count, a
 * monster on the category's last lesson, and a TV-only move sound.
 */
package com.obmebex.ai.english.game.lesson.collection.energy3;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.ArrayList;
import java.util.List;

public class LessonCollectionEnergy3Asset extends BaseAiEnglishGameAsset {

    /**
     * Both lists stay null until getAssetInfos runs; for lesson 1 the previous list is set to an
     * empty list rather than loaded.
     */
    List<String> previousLessonWords;
    List<String> lessonWords;

    public LessonCollectionEnergy3Asset(JadeGame<?, ?> g) {
        super(g);
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> list = super.getAssetInfos();
        // Arguments are read by position: index 0 is the category and index 1 the lesson number,
        // which parseInt rejects with NumberFormatException if it is not an integer.
        String category = getGame().getArgs()[0];
        int lessonNumber = Integer.parseInt(getGame().getArgs()[1]);
        // 获取上一课句子单词
        if (lessonNumber > 1) {
            previousLessonWords = CategoryUtil.getWords(category, lessonNumber - 1);
        } else {
            previousLessonWords = new ArrayList<>();
        }
        // 获取这一课句子单词
        lessonWords = CategoryUtil.getWords(category, lessonNumber);
        // 句子全放
        for (String childCategory : previousLessonWords) {
            // Each word maps to a text asset named after it, e.g. "red" gives "red.txt".
            list.add(AssetPaths.createTextAsset(childCategory + ".txt"));
        }
        for (String childCategory : lessonWords) {
            list.add(AssetPaths.createTextAsset(childCategory + ".txt"));
        }
        // 这一课的spine
        for (String word : lessonWords) {
            // For a word "red" this adds spine key "color_red" from "color_red.skel" and music key
            // "sfx_color_red" from "color_red.mp3".
            list.add(new JadeAssetInfo("color_" + word, "SPINE", "color_" + word + ".skel"));
            list.add(new JadeAssetInfo("sfx_color_" + word, "MUSIC", "color_" + word + ".mp3"));
        }
        // 门的插值处理动画
        if (previousLessonWords.size() == 4 && lessonWords.size() == 3) {
            list.add(new JadeAssetInfo("scene_door", "SPINE", "scene_door_4to3.skel", "600c", "400c"));
        }
        if (previousLessonWords.size() == 3 && lessonWords.size() == 4) {
            list.add(new JadeAssetInfo("scene_door", "SPINE", "scene_door_3to4.skel", "600c", "400c"));
        }
        // The door of the other lessons (as many words as the day before)
        if (list.stream().noneMatch(info -> "scene_door".equals(info.Name))) {
            list.add(new JadeAssetInfo("scene_door", "SPINE", "scene_door.skel", "600c", "400c"));
        }
        // 声音单句
        if (lessonNumber == 1) {
            list.add(AssetPaths.createAsset("animal_day1_guide_instruction_2.mp3"));
            list.add(AssetPaths.createAsset("animal_day1_end_1.label"));
            list.add(AssetPaths.createAsset("animal_day1_end_2.label"));
        } else {
            list.add(AssetPaths.createAsset("animal_day2_guide_instruction_2.mp3"));
            // Lessons after the first reuse the day-2 instruction; lesson 3, for example, loads
            // "animal_day3_end_1.mp3".
            list.add(AssetPaths.createAsset("animal_day" + lessonNumber + "_end_1.mp3"));
        }
        // 播放音响
        if (lessonWords.size() == 4) {
            list.add(new JadeAssetInfo("move_1", "MUSIC", "move_1.mp3", "", ""));
            list.add(new JadeAssetInfo("move_2", "MUSIC", "move_2.mp3", "", ""));
            list.add(new JadeAssetInfo("move_3", "MUSIC", "move_2.mp3", "", ""));
            list.add(new JadeAssetInfo("move_4", "MUSIC", "move_3.mp3", "", ""));
        } else {
            list.add(new JadeAssetInfo("move_1", "MUSIC", "move_1.mp3", "", ""));
            list.add(new JadeAssetInfo("move_2", "MUSIC", "move_2.mp3", "", ""));
            list.add(new JadeAssetInfo("move_3", "MUSIC", "move_3.mp3", "", ""));
        }
        // 表扬句子
        for (String word : lessonWords) {
            list.add(AssetPaths.createAsset("asr_finish_" + word + ".mp3"));
        }
        // 怪兽
        if (lessonNumber == CategoryUtil.getDayCount(category)) {
            list.add(new JadeAssetInfo("scene_monster", "SPINE", "scene_monster.skel", "", ""));
        }
        // TV版播放音响
        if (LaunchConfig.launchType == LaunchType.TV) {
            list.add(new JadeAssetInfo("move_1", "MUSIC", "move_1_tv.mp3", "", ""));
        }

        return list;
    }

    /**
     * The region of an atlas of the game's folder that a slot shows (a word's colour, its
     * groove).
     */
    public TextureRegion loadAttachment(String atlasPath, String name) {
        return getRegion(atlasPath, name);
    }
}
