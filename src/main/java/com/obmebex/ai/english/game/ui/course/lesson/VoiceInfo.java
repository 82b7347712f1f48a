/*
 * Supplies the voice table for the course screens as JadeVoiceInfo entries, each keyed by a v_ id:
 * category words, prompts for unpurchased or locked courses, section titles, lesson names and a
 * three-part message sequence for after the first lesson.
 */
package com.obmebex.ai.english.game.ui.course.lesson;

import com.obmebex.gdx.jade.JadeVoiceInfo;

public class VoiceInfo extends JadeVoiceInfo {

    public VoiceInfo() {
        // Assigning data here replaces whatever array the parent held. The four lesson-name
        // entries from v_family to v_test set only their id and leave every text field empty,
        // while v_tutorial_complete_2 and v_tutorial_complete_3 also fill the last field with a
        // note on what the screen should do at that point.
        data = new JadeVoiceInfo[]{
                new JadeVoiceInfo("v_animal", "", "", "animal", ""),
                new JadeVoiceInfo("v_fruit", "", "", "fruit", ""),
                new JadeVoiceInfo("v_transportation", "", "", "transportation", ""),
                new JadeVoiceInfo("v_occupation", "", "", "occupation", ""),
                new JadeVoiceInfo("v_meal", "", "", "meal", ""),
                new JadeVoiceInfo("v_school", "", "", "school", ""),
                new JadeVoiceInfo("v_vegetable", "", "", "vegetable", ""),
                new JadeVoiceInfo("v_home", "", "", "home", ""),

                new JadeVoiceInfo("v_not_purchased", "", "还没有购买课程，请爸爸妈妈来帮忙吧", "", ""), // 没有购买课程提示
                new JadeVoiceInfo("v_lock", "", "现在还不能打开哦，上完课以后再来吧", "", ""), // 关卡未解锁提示

                new JadeVoiceInfo("v_lock_section_1", "", "现在还不能上课哦，要先完成上一课才能开始", "", ""), // 完成上一关解锁下一关
                new JadeVoiceInfo("v_section_1", "", "魔法课程（上）", "", ""), // 关卡名
                new JadeVoiceInfo("v_section_2", "", "魔法课程（下）", "", ""), // 关卡名

                new JadeVoiceInfo("v_family", "", "", "", ""), // 关卡名
                new JadeVoiceInfo("v_song", "", "", "", ""), // 关卡名
                new JadeVoiceInfo("v_drawbook", "", "", "", ""), // 关卡名
                new JadeVoiceInfo("v_test", "", "", "", ""), // 关卡名

                new JadeVoiceInfo("v_tutorial_lesson", "", "现在就开始第一课的学习吧", "", ""),

                // ui场景第一课学习完成后的引导哦
                new JadeVoiceInfo("v_tutorial_complete_1", "", "你已经完成了第一课，超级棒！如果还想要复习巩固刚才学过的课程，可以重新进入第一课哦。", "", ""), // TODO 学完第一课后，可以点这里进入复习模式
                new JadeVoiceInfo("v_tutorial_complete_2", "", "如果你已经完全掌握了第一课的内容，也可以请爸爸妈妈来帮忙，解锁后面的课程。", "", "这时页面下滑到第二课"),
                new JadeVoiceInfo("v_tutorial_complete_3", "", "你还可以点击这里，回到主界面，探索更多有趣的内容。", "", "给一个手指在返回键上的提示"),

        };
    }

}
