/*
 * Wraps a Spine animation as one of the world's paper choices, each holding its word as a String
 * tag and its slot index idx. A tap compares the tag with the world's currentWord. On a mismatch
 * it shows the words, plays wrong feedback and slides the paper back to its construction-time
 * position, and a TweenFactory timeline re-enables it afterwards. On a match it sets world stage
 * 2, plays the word, disables every paper, flips the others away and plays the reel. When the reel
 * starts, the line and shadow are reset and tweened back, and scrolling begins once the line tween
 * completes.
 */
package com.obmebex.ai.english.game.object.puzzle.assemble.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.game.object.puzzle.assemble.ObjectPuzzleAssembleGame;
import com.obmebex.ai.english.game.object.puzzle.assemble.ObjectPuzzleAssembleWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.framework.base.action.tween.move.MoveToAction;

public class ObjectPuzzleAssemblePaperEntity extends SpineAnimationEntity {

    private ObjectPuzzleAssembleWorld mWorld;
    private Vector2 mPosition;
    private Vector2 mOffset;

    /**
     * Slot of this paper, handled as 0, 1 or 2 by playFlipAnimation, and handed to the other
     * papers as the clicked slot on success.
     */
    private int idx;

    public ObjectPuzzleAssemblePaperEntity(SpineAnimationEntity entity, int idx) {
        super(entity);
        mWorld = ObjectPuzzleAssembleGame.getInstance().getWorld();
        mWorld.addEntity((Entity) entity);
        mWorld.registerPuzzleEntity(this);

        // Captured once at construction, so onMatchFail returns the paper to its initial place,
        // not to where a drag began.
        mPosition = this.getPosition().cpy();
        this.idx = idx;

        this.addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("click");
                // Raised by 100 while held; onMatchFail lowers it again, but the success path
                // never does.
                ObjectPuzzleAssemblePaperEntity.this.setZOrder(ObjectPuzzleAssemblePaperEntity.this.getZOrder() + 100);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                // The tag must be a String; a null tag throws here.
                if (((String) ObjectPuzzleAssemblePaperEntity.this.getTag()).equals(mWorld.currentWord)) {
                    onMatchSuccess();
                } else {
                    onMatchFail();
                }
            }
        });

        // The drag only moves the paper around, because the match is decided on touch-up from the
        // tag, not from where the paper is dropped.
        this.addListener(new DragListener());
    }

    public void onMatchFail() {
        mWorld.showWords(mWorld.currentWord);
        mWorld.playFeedback("wrong_s");
        // Kept disabled until the TweenFactory timeline finishes after the return move, so taps
        // during the animation are ignored.
        this.setEnabled(false);

        new MoveToAction(this)
                .position(mPosition)
                .duration(0.2f)
                .start()
                .setCallback(new ActionCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        ((Timeline) TweenFactory.create(ObjectPuzzleAssemblePaperEntity.this)
                                .start(mWorld.getTweenManager()))
                                .setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int type, BaseTween<?> source) {
                                        ObjectPuzzleAssemblePaperEntity.this.setEnabled(true);
                                    }
                                });

                        // Runs right after the timeline starts, not when it finishes.
                        ObjectPuzzleAssemblePaperEntity.this.setZOrder(ObjectPuzzleAssemblePaperEntity.this.getZOrder() - 100);
                    }
                });
    }

    public void onMatchSuccess() {
        mWorld.hideWords(mWorld.currentWord);
        mWorld.stage = 2;
        mWorld.playSound("correct");
        mWorld.playWord(mWorld.currentWord);
        mWorld.playMediaActions(new WordMusicBuilder(mWorld.currentWord).build(mWorld.getGame()));
        mWorld.playDelayed(() -> mWorld.playSound("paper_open"), 0.5f);
        this.setVisibility(INVISIBLE);

        // Every paper, this one included, is disabled so no second choice can be made; only the
        // others flip.
        for (ObjectPuzzleAssemblePaperEntity entity : mWorld.papers) {
            entity.setEnabled(false);
            if (entity != ObjectPuzzleAssemblePaperEntity.this) {
                // Passing this paper's idx lets the middle paper choose which side to flip toward.
                entity.playFlipAnimation(idx);
            }
        }

        mWorld.reel.setAnimation("reel");
        // A new start listener is added on every success, and nothing here removes it.
        mWorld.reel.addListener(new AnimationStartListener() {
            @Override
            public void onStart(AnimationEntity entity) {
                mWorld.playDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWorld.playSound("drop_6");
                    }
                }, 0.2f);
                // The line is shifted 600 below its place before it is shown, and the tween target
                // adds the 600 back, so it ends exactly where it started.
                mWorld.line.setVisibility(VISIBLE);
                mWorld.line.setY(mWorld.line.getY() - 600f);

                mWorld.shadow.setZOrder(6);
                mWorld.shadow.setVisibility(VISIBLE);
                // Starting the shadow at scale 0 makes it grow from nothing when the tween runs.
                mWorld.shadow.setUniformScale(0);

                // grow the shadow back and slide the line back into place
                Tween.to(mWorld.shadow, 303, 0.5f)
                      .target(1).start(mWorld.getTweenManager());

                Tween.to(mWorld.line, 204, 0.5f)
                        .target(mWorld.line.getY() + 600f)
                        .start(mWorld.getTweenManager())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                // Scrolling starts only once the line tween completes, about 0.5 s
                                // after the reel animation starts.
                                mWorld.startScrolling();
                            }
                        });
            }
        });

        mWorld.reel.play();
    }

    public void playFlipAnimation(int clickIndex) {
        // Example: clicking paper 0 flips paper 1 right and paper 2 right, while clicking paper 2
        // flips paper 0 left and paper 1 left; an idx outside 0 to 2 gets no animation set but
        // still plays.
        if (idx == 0) {
            setAnimation("left");
        } else if (idx == 2) {
            setAnimation("right");
        } else if (idx == 1) {
            if (clickIndex == 0) {
                setAnimation("right");
            } else {
                setAnimation("left");
            }
        }

        // The completion listener is set on each call; when the flip ends it calls onAnimationEnd
        // and sets visibility to 1.
        this.addListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity entity) {
                ObjectPuzzleAssemblePaperEntity.this.onAnimationEnd();
                ObjectPuzzleAssemblePaperEntity.this.setVisibility(INVISIBLE);
            }
        });

        play();
    }

    /** The flip is over: the paper's animation stops where it ended. */
    public void onAnimationEnd() {
        stop();
    }

    public void setOffset(Vector2 offset) {
        mOffset = offset;
    }

    @Override
    public void draw(Batch b, int entityZOrder) {
        super.draw(b, entityZOrder);
    }

    public void render(Sprite s) {
    }
}
