/*
 * Declares the course-category screen's sound effects as a table of JadeEffectInfo entries, each a
 * key, the type MUSIC, a sound path and a Chinese note on when it plays.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.gdx.jade.JadeEffectInfo;

public class EffectInfo extends JadeEffectInfo {

    {
        // Only click_1 and click_2 have sound paths. The notes say jump plays after a tap on an
        // unlocked chapter and show_confirm_dialog after a tap on a locked one.
        // show_parental_dialog, which ParentalDialogTask plays, follows a tap on shop or course
        // buttons.
        data = new JadeEffectInfo[]{
                new JadeEffectInfo("fling", "MUSIC", "", ""),
                new JadeEffectInfo("jump", "MUSIC", "", "点击解锁的章节后，动画跳起来"),
                new JadeEffectInfo("show_confirm_dialog", "MUSIC", "", "点击未解锁的章节后，提示板掉下来"),
                new JadeEffectInfo("show_parental_dialog", "MUSIC", "", "点击购物、阳阳课程后，提示板掉下来"),
                new JadeEffectInfo("click_1", "MUSIC", "aienglish/effect/click_1.mp3", ""),
                new JadeEffectInfo("click_category", "MUSIC", "", ""),
                new JadeEffectInfo("click_2", "MUSIC", "aienglish/effect/click_2.mp3", ""),
                new JadeEffectInfo("click_shop", "MUSIC", "", ""),

                new JadeEffectInfo("click_vocabulary", "MUSIC", "", "点击单词卡按钮，原来那个也保留"),
                new JadeEffectInfo("click_drawbook", "MUSIC", "", "点击绘本馆按钮，原来那个也保留"),
                new JadeEffectInfo("click_song", "MUSIC", "", "点击儿歌馆按钮，原来那个也保留"),
                new JadeEffectInfo("click_tracing", "MUSIC", "", "点击简笔画馆按钮，原来那个也保留"),
                new JadeEffectInfo("click_worksheet", "MUSIC", "", "点击练习册按钮，原来那个也保留"),
                new JadeEffectInfo("click_more_app", "MUSIC", "", "点击阳阳课程按钮，原来那个也保留"),
                new JadeEffectInfo("click_test", "MUSIC", "", "点击测试中心按钮，原来那个也保留"),
        };
    }
}
