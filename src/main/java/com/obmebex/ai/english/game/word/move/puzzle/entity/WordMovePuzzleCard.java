/*
 * A word card of the move puzzle: a picture of a word on the card's skeleton. The card of the
 * target word brings the missing piece onto the board and the puzzle begins; another card shakes
 * and counts as a wrong answer.
 */
package com.obmebex.ai.english.game.word.move.puzzle.entity;

import com.obmebex.ai.english.game.word.move.puzzle.WordMovePuzzleConstants;
import com.obmebex.ai.english.game.word.move.puzzle.WordMovePuzzleGame;
import com.obmebex.ai.english.game.word.move.puzzle.WordMovePuzzleWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.input.touch.ClickListener;

public class WordMovePuzzleCard extends SpineAnimationEntity {

    private final int index;

    public WordMovePuzzleCard(SpineAnimationEntity spine, String name, int index) {
        super(spine, true);
        this.index = index;
        setName(name);
        addClickListener(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity entity) {
                onPicked(WordMovePuzzleGame.getInstance().getWorld());
            }
        }.setInterval(0.5f));
    }

    private void onPicked(WordMovePuzzleWorld world) {
        if (!isEnabled() || world.roundState != WordMovePuzzleConstants.STATE_NONE) {
            return;
        }
        if (getName().equals(world.targetWord)) {
            world.createHintEntity();
            world.playSound("correct5");
            world.markMatch(getName());
            world.onCardChosen(this);
        } else {
            world.playSound("wrong5l");
            world.markWrong(world.targetWord);
            new ShakeEffect(15, 6, 0.5f, 1).start(this, world.getTweenManager());
        }
    }

    /** The card's place in the row (that of the board's empty place for the target card). */
    public int getIndex() {
        return index;
    }
}
