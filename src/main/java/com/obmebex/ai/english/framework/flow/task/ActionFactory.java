/*
 * Builds the common flow steps on entities: Spine animations, sound effects, showing, hiding,
 * enabling, placing, moves, fades and highlights. Property steps finish at once; animated steps finish when their
 * animation or tween completes. Tweens run on the tween manager of the entity's scene.
 */
package com.obmebex.ai.english.framework.flow.task;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.JadeWorld;

public final class ActionFactory {

    private static final int TWEEN_SCALE = EntityAccessor.SCALE;
    private static final int TWEEN_ALPHA = EntityAccessor.ALPHA;
    private static final int TWEEN_XY = EntityAccessor.XY;

    private static final float MOVE_DURATION = 0.5f;

    private static final float FADE_DURATION = 0.5f;
    private static final float HIGHLIGHT_DURATION = 0.15f;
    private static final float HIGHLIGHT_SCALE = 1.15f;

    private ActionFactory() {
    }

    /**
     * Plays the animations one after another, then loops the loop animation when given; the step
     * finishes when the last animation ends. An entity hidden until it plays (the zombies and the
     * actors of object.draw.zombie) shows as it starts.
     */
    public static SoundTask playAnimation(final SpineAnimationEntity entity, String[] animations, String loop) {
        return new ActionWrapper(new SpineSequencePlayable(entity, animations, loop) {
            @Override
            public void play() {
                entity.show();
                super.play();
            }
        });
    }

    /**
     * Plays the animations on each of the entities at once (playAnimation each); the step
     * finishes when all of them have.
     */
    public static com.obmebex.ai.english.framework.stage.action.ActionGroup playAnimations(SpineAnimationEntity[] entities,
            String[] animations, String loop) {
        com.obmebex.ai.english.framework.stage.action.ActionGroup group = new com.obmebex.ai.english.framework.stage.action.ActionGroup();
        for (SpineAnimationEntity entity : entities) {
            group.add(playAnimation(entity, animations, loop));
        }
        return group;
    }

    /**
     * Starts the learner's turn in a template world (enableInteraction).
     */
    public static SoundTask startInteraction(com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld<?, ?> world) {
        return enableInteraction(world);
    }

    /** Starts the world's sound effect of that name (playSound). */
    public static SoundTask playSoundEffect(JadeWorld world, String name) {
        return playSound(world, name);
    }

    public static SoundTask showEntities(Entity... entities) {
        return show(entities);
    }

    /**
     * Hides the entities until they play again: a skeleton shows when its next animation starts
     * (a customer shown at its place is out of sight until its walk-in plays; a toy gone into its
     * bag plays nothing more and stays hidden).
     */
    public static SoundTask hideEntities(final Entity... entities) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                for (final Entity entity : entities) {
                    entity.hide();
                    if (entity instanceof SpineAnimationEntity) {
                        ((SpineAnimationEntity) entity).getAnimationState().addListener(new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
                            private boolean shown;

                            @Override
                            public void start(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
                                if (!shown) {
                                    shown = true;
                                    entity.show();
                                    ((SpineAnimationEntity) entity).getAnimationState().removeListener(this);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Lets the learner act in a template world again: its touches and its interaction manager
     * (hints, automatic play) are on; the step goes on at once.
     */
    public static SoundTask enableInteraction(final com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld<?, ?> world) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                world.enableInput();
                if (world.getInteractionManager() != null) {
                    world.getInteractionManager().setEnabled(true);
                }
            }
        });
    }

    /**
     * Starts the world's sound effect of that name and goes on at once, so the effect plays along
     * with the next steps.
     */
    public static SoundTask playSound(final JadeWorld world, final String name) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                world.playSound(name);
            }
        });
    }

    /**
     * Moves the entity to the position over half a second.
     */
    public static SoundTask moveTo(final Entity entity, Vector2 position) {
        final Vector2 target = position.cpy();
        return new TweenStep(new Entity[]{entity}) {
            @Override
            protected BaseTween<?> create() {
                return Tween.to(entity, TWEEN_XY, MOVE_DURATION).target(target.x, target.y);
            }
        };
    }

    /**
     * Takes the entities out of their world, at once.
     */
    public static SoundTask removeEntities(final Entity[] entities) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                for (Entity entity : entities) {
                    entity.discard();
                }
            }
        });
    }

    /**
     * Turns the entity to the rotation (degrees), at once.
     */
    public static SoundTask rotate(final Entity entity, final float degrees) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                entity.setRotation(degrees);
            }
        });
    }

    public static SoundTask show(final Entity... entities) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                for (Entity entity : entities) {
                    entity.show();
                }
            }
        });
    }

    public static SoundTask hide(final Entity... entities) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                for (Entity entity : entities) {
                    entity.hide();
                }
            }
        });
    }

    public static SoundTask enable(final Entity... entities) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                for (Entity entity : entities) {
                    entity.enable();
                }
            }
        });
    }

    public static SoundTask disable(final Entity... entities) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                for (Entity entity : entities) {
                    entity.disable();
                }
            }
        });
    }

    public static SoundTask setAlpha(final Entity entity, final float alpha) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                entity.setAlpha(alpha);
            }
        });
    }

    public static SoundTask setScale(final Entity entity, final float scale) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                entity.setUniformScale(scale);
            }
        });
    }

    public static SoundTask setZOrder(final int zOrder, final Entity... entities) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                for (Entity entity : entities) {
                    entity.setZOrder(zOrder);
                }
            }
        });
    }

    /**
     * Moves the entity to the position at once; the position is copied when the step is built. A
     * Middle (an anchor) takes the entity's middle, as moveTo; any other point its corner.
     */
    public static SoundTask place(final Entity entity, Vector2 position) {
        final Vector2 target = position.cpy();
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                if (target instanceof Entity.Middle) {
                    entity.setPositionVector(target);
                } else {
                    entity.setPosition(target);
                }
            }
        });
    }

    public static SoundTask fadeIn(Entity... entities) {
        return fade(1f, FADE_DURATION, entities);
    }

    public static SoundTask fadeOut(Entity... entities) {
        return fade(0f, FADE_DURATION, entities);
    }

    public static SoundTask fadeTo(Entity entity, float alpha) {
        return fade(alpha, FADE_DURATION, entity);
    }

    /**
     * Fades the entities out and hides them when the fade ends.
     */
    public static SoundTask exit(final Entity... entities) {
        return new TweenStep(entities) {
            @Override
            protected BaseTween<?> create() {
                Timeline timeline = Timeline.createParallel();
                for (final Entity entity : entities) {
                    timeline.push(Tween.to(entity, TWEEN_ALPHA, FADE_DURATION).target(0f)
                            .setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    entity.hide();
                                }
                            }));
                }
                return timeline;
            }
        };
    }

    /**
     * Pulses the scale of each entity up and back to draw the eye to it.
     */
    public static SoundTask highlight(final Entity... entities) {
        return new TweenStep(entities) {
            @Override
            protected BaseTween<?> create() {
                Timeline timeline = Timeline.createParallel();
                for (Entity entity : entities) {
                    float scale = entity.getScaleX();
                    timeline.push(Timeline.createSequence()
                            .push(Tween.to(entity, TWEEN_SCALE, HIGHLIGHT_DURATION).target(scale * HIGHLIGHT_SCALE))
                            .push(Tween.to(entity, TWEEN_SCALE, HIGHLIGHT_DURATION).target(scale)));
                }
                return timeline;
            }
        };
    }

    private static SoundTask fade(final float alpha, final float duration, final Entity... entities) {
        return new TweenStep(entities) {
            @Override
            protected BaseTween<?> create() {
                Timeline timeline = Timeline.createParallel();
                for (Entity entity : entities) {
                    timeline.push(Tween.to(entity, TWEEN_ALPHA, duration).target(alpha));
                }
                return timeline;
            }
        };
    }

    /**
     * Starts the walking sound of the name, looping until stopWalk; the step goes on at once.
     */
    public static SoundTask startWalk(final JadeWorld world, final String name) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                com.obmebex.gdx.media.Sound sound = world.getAsset().getSound(name);
                if (sound != null) {
                    world.playMedia(sound.loop());
                }
            }
        });
    }

    /**
     * Stops the walking sound that startWalk started.
     */
    public static SoundTask stopWalk(final JadeWorld world, final String name) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                com.obmebex.gdx.media.Sound sound = world.getAsset().getSound(name);
                if (sound != null) {
                    world.stopSound(name);
                    sound.setLooping(false);
                }
            }
        });
    }

    /**
     * Waits the milliseconds with the entities taking no touches; afterwards the ones that took
     * touches before take them again.
     */
    public static SoundTask delayEntities(final int millis, final Entity[] entities) {
        return new SoundTask() {
            @Override
            public void execute() {
                final java.util.List<Entity> enabled = new java.util.ArrayList<>();
                for (Entity entity : entities) {
                    if (entity.isEnabled()) {
                        enabled.add(entity);
                        entity.disable();
                    }
                }
                runAfterDelay(new Runnable() {
                    @Override
                    public void run() {
                        for (Entity entity : enabled) {
                            entity.enable();
                        }
                        finish();
                    }
                }, millis / 1000f);
            }
        };
    }

    /**
     * Shows the skeleton in the entity's slot as an attachment of that name (attachPart).
     */
    public static SoundTask attachPart(final SpineAnimationEntity entity, final String slotName, final String attachmentName,
            final com.esotericsoftware.spine.Skeleton skeleton) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                entity.attachPart(slotName, attachmentName, skeleton);
            }
        });
    }

    /**
     * Moves the entity to the layer of the z order (setZOrder).
     */
    public static SoundTask createMoveAction(int zOrder, Entity entity) {
        return setZOrder(zOrder, entity);
    }

    /**
     * Step that builds its tween when it runs, so the tween starts from the values the entities
     * have at that moment, and finishes when the tween completes.
     */
    private abstract static class TweenStep extends SoundTask {

        private final Entity[] entities;

        private BaseTween<?> tween;

        TweenStep(Entity[] entities) {
            this.entities = entities;
        }

        protected abstract BaseTween<?> create();

        @Override
        public void execute() {
            if (entities.length == 0 || entities[0].getScene() == null) {
                finish();
                return;
            }
            tween = create();
            tween.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    finish();
                }
            });
            tween.start(entities[0].getScene().getTweenManager());
        }

        @Override
        protected void onCancel() {
            if (tween != null) {
                tween.kill();
            }
        }
    }

    /**
     * Draws the eye to the entities (highlight), as the drawbook pages name the step.
     */
    public static SoundTask createEntityAction(final Entity... entities) {
        return highlight(entities);
    }

    public static SoundTask animateEntities(final Entity... entities) {
        return highlight(entities);
    }


    /**
     * Waits until none of the animations plays any more (each has finished what it was playing).
     */
    public static SoundTask waitForEntities(final SpineAnimationEntity... entities) {
        return new SoundTask() {
            @Override
            public void execute() {
                if (entities.length == 0 || !(entities[0].getScene() instanceof JadeWorld)) {
                    finish();
                    return;
                }
                ((JadeWorld) entities[0].getScene()).waitUntil(() -> {
                    for (SpineAnimationEntity entity : entities) {
                        if (entity.isPlaying() && !entity.isComplete()) {
                            return false;
                        }
                    }
                    return true;
                }, this::finish);
            }
        };
    }
    /**
     * The learner's part of the round is over: no more touches or idle hints; the step goes on at
     * once.
     */
    public static SoundTask prepare(final com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld<?, ?> world) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                world.disableInput();
                world.disableIdleTimer();
                if (world.getInteractionManager() != null) {
                    world.getInteractionManager().stop();
                }
            }
        });
    }

    /**
     * Shows the entity off (highlight), when the world has it; else the step goes on at once.
     */
    public static SoundTask present(final JadeWorld world, final Entity entity) {
        if (entity != null) {
            return highlight(entity);
        }
        return new SoundTask() {
            @Override
            public void execute() {
                finish();
            }
        };
    }

    /**
     * Lets the animation go on from where it was paused; the step goes on at once.
     */
    public static SoundTask resumeAnimation(final SpineAnimationEntity entity) {
        return new RunAction(entity::resume);
    }

    /**
     * Holds the animation where it is; the step goes on at once.
     */
    public static SoundTask pauseAnimation(final SpineAnimationEntity entity) {
        return new RunAction(entity::pause);
    }

    /**
     * Starts the world's sound effect of that name playing over and over until stopSound; the step
     * goes on at once.
     */
    public static SoundTask loopSound(final JadeWorld world, final String name) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                com.obmebex.gdx.media.Sound sound = world.getAsset().getSound(name);
                sound.setLooping(true);
                world.playMedia(sound);
            }
        });
    }

    /**
     * Starts a sound that lasts until stopSound (as loopSound).
     */
    public static SoundTask startSound(final JadeWorld world, final String name) {
        return loopSound(world, name);
    }

    /**
     * Stops the world's sound effect of that name; the step goes on at once.
     */
    public static SoundTask stopSound(final JadeWorld world, final String name) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                world.stopSound(name);
            }
        });
    }

    /**
     * Stops the tweens of the world that move the entity, where they are; the step goes on at once.
     */
    public static SoundTask stopTweens(final JadeWorld world, final Entity entity) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                world.getTweenManager().killTarget(entity);
            }
        });
    }

    /**
     * Puts the skeleton back in its setup pose with no animation playing; the step goes on at
     * once.
     */
    public static SoundTask resetEntity(final com.obmebex.gdx.animation.SpineAnimationEntity entity) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                entity.resetPose();
            }
        });
    }

    /**
     * Holds the learner's turn in a template world (its interaction manager locked); the step goes
     * on at once.
     */
    public static SoundTask lock(final com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld<?, ?> world) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                world.getInteractionManager().setLocked(true);
            }
        });
    }

    /**
     * Gives the learner the turn again in a template world (its interaction manager unlocked); the
     * step goes on at once.
     */
    public static SoundTask unlockInteraction(final com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld<?, ?> world) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                world.getInteractionManager().setLocked(false);
            }
        });
    }

    /**
     * The entity comes in: it shows and grows from nothing to the scale over half a second.
     */
    public static SoundTask appear(final Entity entity, final float scale) {
        return new TweenStep(new Entity[]{entity}) {
            @Override
            protected BaseTween<?> create() {
                entity.setScale(0f);
                entity.show();
                return Tween.to(entity, TWEEN_SCALE, MOVE_DURATION).target(scale);
            }
        };
    }

    /** The entity takes no touches (disable). */
    public static SoundTask disableTouch(Entity entity) {
        return disable(entity);
    }

    /** The entity takes touches again (enable). */
    public static SoundTask enableTouch(Entity entity) {
        return enable(entity);
    }

    /** The slot of the skeleton shows at that opacity. */
    public static SoundTask setSlotAlpha(final SpineAnimationEntity entity, final String slot, final float alpha) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                entity.getSlot(slot).getColor().a = alpha;
            }
        });
    }

    /** The slot of the skeleton shows the picture, as an attachment of that name. */
    public static SoundTask setAttachment(final SpineAnimationEntity entity, final String slot, final String attachment,
            final com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        return new RunAction(new Runnable() {
            @Override
            public void run() {
                entity.setAttachment(slot, attachment, region);
            }
        });
    }

    /**
     * Moves the entity to the position at once (place).
     */
    public static SoundTask setPosition(final Entity entity, Vector2 position) {
        return place(entity, position);
    }

    /** Plays the animations on the entity (playAnimation). */
    public static SoundTask playAnimations(SpineAnimationEntity entity, String[] animations, String loop) {
        return playAnimation(entity, animations, loop);
    }

    /** Puts the entity at the position (place). */
    public static SoundTask placeAt(Entity entity, Vector2 position) {
        return place(entity, position);
    }
}
