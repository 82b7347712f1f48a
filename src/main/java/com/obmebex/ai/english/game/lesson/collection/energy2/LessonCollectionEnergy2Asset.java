/*
 * Assets of the energy collection game: those of the quiz question pages its panes are built on.
 */
package com.obmebex.ai.english.game.lesson.collection.energy2;

import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentAsset;
import com.obmebex.gdx.jade.JadeGame;

public class LessonCollectionEnergy2Asset extends QuizQuestionContentAsset {

    public LessonCollectionEnergy2Asset(JadeGame<?, ?> game) {
        super(game);
    }
}
