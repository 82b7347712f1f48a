/*
 * World of the energy collection game: built on the quiz question world, it asks about the words
 * of the game's lesson day, the questions being prepared from the day when the world is entered.
 */
package com.obmebex.ai.english.game.lesson.collection.energy2;

import com.obmebex.ai.english.game.quiz.question.content.QuizContent;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentWorld;

public class LessonCollectionEnergy2World extends QuizQuestionContentWorld<LessonCollectionEnergy2Game, LessonCollectionEnergy2Asset> {

    public LessonCollectionEnergy2World(LessonCollectionEnergy2Asset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        QuizContent.manager.prepare(game.getLessonCategory(), String.valueOf(game.getDay()));
        super.onEnter();
    }
}
