/*
 * World of the energy collection game: built on the quiz question world, its page is the
 * question pane of the game's lesson day (LessonCollectionEnergy2QuestionPane): each word's card
 * is said and then dragged onto its lit place in the door. The cards' drops go to the pane.
 */
package com.obmebex.ai.english.game.lesson.collection.energy2;

import com.obmebex.ai.english.framework.core.base.handler.ClickHandler;
import com.obmebex.ai.english.framework.element.common.entity.BaseTouchEntity;
import com.obmebex.ai.english.game.lesson.collection.energy2.pane.lesson.LessonCollectionEnergy2QuestionPane;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentWorld;
import com.obmebex.ai.english.game.quiz.question.content.pane.base.BaseInteractionPane;
import com.obmebex.gdx.entity.Entity;

public class LessonCollectionEnergy2World extends QuizQuestionContentWorld<LessonCollectionEnergy2Game, LessonCollectionEnergy2Asset>
        implements ClickHandler {

    public LessonCollectionEnergy2World(LessonCollectionEnergy2Asset asset) {
        super(asset);
    }

    @Override
    protected BaseInteractionPane createPane() {
        return new LessonCollectionEnergy2QuestionPane(game.getWords(), asset.getAssetInfos(), this);
    }

    /** A card let go: the pane judges the drop. */
    @Override
    public void onEntityClick(Entity entity) {
        if (pane != null && pane.isInteractive(entity)) {
            pane.onDrop((BaseTouchEntity) entity);
        }
    }
}
