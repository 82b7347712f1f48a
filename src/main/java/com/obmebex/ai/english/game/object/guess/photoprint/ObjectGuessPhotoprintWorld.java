/*
 * The world of the photo print game, with what its entities and steps read from it: the photo
 * whose slots the drag entities fill, the key under which a drop's answer is recorded, the
 * interaction targets of the steps and the answer and wrong feedback.
 */
package com.obmebex.ai.english.game.object.guess.photoprint;

import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.interactive.BaseInteractEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;

public class ObjectGuessPhotoprintWorld extends BaseAiEnglishTemplateGameWorld<ObjectGuessPhotoprintGame, ObjectGuessPhotoprintAsset> {

    /**
     * The word the drag entities answer for (recorded right or wrong on a drop).
     */
    public String dragKey;

    /**
     * The photo whose object and film slots the drag entities empty and fill.
     */
    public SpineAnimationEntity photoEntity;

    public ObjectGuessPhotoprintWorld(ObjectGuessPhotoprintAsset asset) {
        super(asset);
    }

    /**
     * A step's interaction target, handed to the interaction manager.
     */
    public void addInteractEntity(BaseInteractEntity entity) {
        getInteractionManager().register(entity);
    }

    public void markCorrect(String[] words) {
        recordRightWords(words);
    }

    public void markWrong(String[] words) {
        recordWrongWords(words);
    }

    public void showWrongFeedback() {
        playIncorrectSound();
    }
}
