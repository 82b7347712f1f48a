/*
 * The round hit area over one gong of the lion number game: the gong's index and word, and the
 * picture its number slots show once answered. A tap on the gong that the next slot of the
 * sequence asks for lights that slot and moves on (the last one ends the round); a tap on another
 * gong is not taken.
 */
package com.obmebex.ai.english.game.pattern.number.lion.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.pattern.number.lion.PatternNumberLionGame;
import com.obmebex.ai.english.game.pattern.number.lion.PatternNumberLionWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.shape.CircleEntity;

import engine.framework.base.input.touch.ClickListener;

public class PatternNumberLionEntity extends CircleEntity {

    private final int index;
    private final String word;
    private TextureRegion correctRegion;

    public PatternNumberLionEntity(Vector2 center, float radius, int index, String word) {
        super(center, radius);
        this.index = index;
        this.word = word;
        addComponent(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity entity) {
                onTap();
            }
        });
    }

    public int getIndex() {
        return index;
    }

    public String getWord() {
        return word;
    }

    public void setCorrectRegion(TextureRegion correctRegion) {
        this.correctRegion = correctRegion;
    }

    public TextureRegion getCorrectRegion() {
        return correctRegion;
    }

    /**
     * Whether this gong is the one the next slot of the sequence asks for.
     */
    public boolean isNext() {
        PatternNumberLionWorld world = world();
        return world.currentIndex < world.numberSequence.size()
                && world.numberSequence.get(world.currentIndex) == index + 1;
    }

    private void onTap() {
        PatternNumberLionWorld world = world();
        SpineAnimationEntity gong = world.gongAnimations[index];
        if (!isNext()) {
            world.playSound("wrong_s");
            world.reportWrong(word);
            return;
        }
        world.playSound("gong" + (index + 1));
        if (gong.hasAnimation("effect")) {
            gong.playMain("effect");
            gong.play();
        }
        SpineAnimationEntity slot = world.numberAnimations[world.currentIndex];
        if (correctRegion != null) {
            slot.setAttachment("right", "right", correctRegion, true);
        }
        if (slot.hasAnimation("right")) {
            slot.playMain("right");
            slot.play();
        }
        world.onCorrectAnswer();
        world.currentIndex++;
        if (world.currentIndex >= world.numberSequence.size()) {
            world.recordWord(word);
            world.createHintEntity();
        }
    }

    private static PatternNumberLionWorld world() {
        return PatternNumberLionGame.getInstance().getWorld();
    }
}
