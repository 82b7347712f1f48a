/*
 * One of the verb game's characters: the word's skeleton standing at its door. A tap on it is the
 * child's answer: the character doing the round's word sends the others back in and runs off
 * (the world's createHintEntity); another one shakes its head.
 */
package com.obmebex.ai.english.game.word.identify.verb.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.word.identify.verb.WordIdentifyVerbGame;
import com.obmebex.ai.english.game.word.identify.verb.WordIdentifyVerbWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.input.touch.ClickListener;

public class WordIdentifyVerbEntity extends SpineAnimationEntity {

    private final boolean target;
    private final SpineAnimationEntity door;
    private final String word;

    public WordIdentifyVerbEntity(SpineAnimationEntity body, boolean target, SpineAnimationEntity door, String word,
                                  Vector2 point) {
        super(body);
        this.target = target;
        this.door = door;
        this.word = word;
        setName(word);
        setUniformScale(WordIdentifyVerbWorld.INSIDE_ROOM_SCALE);
        setPositionVector(point);
        // Hidden until the walk-out shows it, above the doors; the walk-back drops it below them
        setVisibility(INVISIBLE);
        setZOrder(WordIdentifyVerbWorld.Z_ORDER_ACTOR_OUTSIDE);
        final WordIdentifyVerbWorld world = WordIdentifyVerbGame.getInstance().getWorld();
        world.addEntity(this);
        addClickListener(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity entity) {
                onPicked(world);
            }
        }.setInterval(0.5f));
    }

    private void onPicked(WordIdentifyVerbWorld world) {
        if (!isEnabled()) {
            // The round is answered already
            return;
        }
        if (target) {
            // The round is answered: no other character takes a tap
            for (WordIdentifyVerbEntity actor : world.actors) {
                if (actor != null) {
                    actor.setEnabled(false);
                }
            }
            world.playSound("correct5");
            world.markMatch(word);
            world.createHintEntity();
        } else {
            world.playSound("wrong5l");
            world.markWrong(world.answerWord);
            new ShakeEffect(15, 6, 0.5f, 1).start(this, world.getTweenManager());
        }
    }

    public boolean isTarget() {
        return target;
    }

    /** The door the character comes out of and goes back in by. */
    public SpineAnimationEntity getDoor() {
        return door;
    }

    public String getWord() {
        return word;
    }
}
