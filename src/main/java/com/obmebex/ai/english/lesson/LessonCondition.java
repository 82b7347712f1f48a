/*
 * Condition that is true while the given JadeGame counts as a section game, delegating each check
 * to LessonManager.isSectionGame.
 */
package com.obmebex.ai.english.lesson;

import com.obmebex.ai.english.AppContext;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.jade.JadeGame;

/**
 * 关卡界面判定.
 */
public final class LessonCondition implements Condition {

    private final JadeGame game;

    public LessonCondition(JadeGame game) {
        this.game = game;
    }

    @Override
    public final boolean value() {
        return AppContext.lessonManager.isSectionGame(game);
    }
}
