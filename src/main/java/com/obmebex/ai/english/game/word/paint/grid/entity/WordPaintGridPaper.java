/*
 * One of the three papers the paint grid begins with, each showing a picture: the right one
 * (type "right") is the word's; a tap on it puts the papers away and the grid comes in, a tap on
 * another shakes it and counts as a wrong answer.
 */
package com.obmebex.ai.english.game.word.paint.grid.entity;

import com.obmebex.ai.english.game.word.paint.grid.WordPaintGridGame;
import com.obmebex.ai.english.game.word.paint.grid.WordPaintGridWorld;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.input.touch.ClickListener;

public class WordPaintGridPaper extends SpineAnimationEntity {

    public static final String RIGHT = "right";

    private final String type;

    public WordPaintGridPaper(AnimationFrames frames, String type) {
        super(frames);
        this.type = type;
        setName("paper_" + type);
        final WordPaintGridWorld world = WordPaintGridGame.getInstance().getWorld();
        world.addEntity(this);
        addClickListener(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity entity) {
                onPicked(world);
            }
        }.setInterval(0.5f));
    }

    private void onPicked(WordPaintGridWorld world) {
        if (!isEnabled()) {
            return;
        }
        if (RIGHT.equals(type)) {
            for (WordPaintGridPaper paper : world.papers) {
                paper.setEnabled(false);
                paper.fadeTo(0, 0.3f).setCallback((kind, tween) -> paper.setVisibility(INVISIBLE));
            }
            world.playSound("correct");
            world.markMatch(world.colorSet);
            world.nextRound();
        } else {
            world.playSound("wrong");
            world.markWrong(world.colorSet);
            new ShakeEffect(15, 6, 0.5f, 1).start(this, world.getTweenManager());
        }
    }

    /** The skeleton takes the paper's place at once (its slots' places follow). */
    public void updateLayout() {
        updateDrawable();
        getSkeleton().updateWorldTransform();
    }

    /** The entrance has played: the paper rests on its idle animation. */
    public void finishEffect() {
        clearAnimationListener();
        playMain("idle", true);
        play();
    }

    public String getType() {
        return type;
    }
}
