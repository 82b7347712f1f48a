/*
 * An actor that shoots a fireball along each path the player draws from it and defeats zombies
 * crossed by that path. The constructor registers the actor with the game's current world, and
 * addFlyAction queues one task per drawn path. Each queued task calls launchFireball, which runs
 * three steps in order: the burn sequence, removal of the fire entity and its path, then the
 * world's end action for the touch-up point. A queued task finishes when the actor's own fire
 * animation completes, not when the fireball reaches the end of the path.
 */
package com.obmebex.ai.english.game.object.draw.zombie.entity;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SequenceTask;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionQueue;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.object.draw.zombie.ObjectDrawZombieGame;
import com.obmebex.ai.english.game.object.draw.zombie.ObjectDrawZombieWorld;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.shape.PathEntity;
import com.obmebex.gdx.util.RandomUtil;

/**
 * <p><b>Actor Entity</b></p>
 */
public class ActorEntity extends SpineAnimationEntity {

    /**
     * Travel rate for the fireball: each segment lasts its length divided by this value, so a
     * 1500-long segment takes 0.5.
     */
    private static final float SPEED = 3000;

    private ObjectDrawZombieWorld world;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private Vector2 hintPosition;
    /**
     * Holds one task per drawn path, added by addFlyAction.
     */
    private ActionQueue dynamicSequenceAction;
    /**
     * Count of fire animation variants; the random index is offset by one to form the "fire"
     * animation name suffix.
     */
    private static final int NUM_STARS = 3;

    public ActorEntity(AnimationAsset animationAsset) {
        super(animationAsset);
        // Needs the game's world to exist already, because the actor adds itself to it during
        // construction.
        world = ObjectDrawZombieGame.getInstance().getWorld();
        world.add(this);
        dynamicSequenceAction = new ActionQueue();
    }

    /**
     * The returned task finishes only when launchFireball runs its callback, which the burn
     * sequence does after the actor's fire animation completes.
     */
    private SoundTask createMoveAction(final PathEntity path, final float x, final float y) {
        return new SoundTask() {
            @Override
            public void execute() {
                launchFireball(path, x, y, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        };
    }

    public Vector2 getHintPosition() {
        return hintPosition;
    }

    public void setHintPosition(Vector2 hintPosition) {
        this.hintPosition = hintPosition;
    }

    /**
     * The x and y are kept for the end action that runs after the fireball and its path are
     * removed.
     */
    public void addFlyAction(PathEntity path, float x, float y) {
        dynamicSequenceAction.enqueue(createMoveAction(path, x, y));

    }

    /**
     * Creates a fresh fire entity per launch, so several fireballs can exist at once, each removed
     * by its own sequence.
     */
    private void launchFireball(PathEntity path, float x, float y, Runnable onComplete) {
        int index = RandomUtil.randomInt(0, NUM_STARS);
        SpineAnimationEntity fire = new SpineAnimationEntity(world.getAssets().getAnimation("fire" + (index + 1)));
        world.add(fire);

        com.obmebex.ai.english.framework.util.SpineEntityUtil.prepare(fire);
        fire.setVisibility(INVISIBLE);
        fire.setZOrder(55);

        ActionSequence as = new ActionSequence();
        as.add(createBurnSequence(this, fire, path, onComplete));

        as.add(createRemoveAction(fire, path));

        // The end action is built now with the given coordinates but runs only after the burn and
        // removal steps.
        as.add(world.createSelectZombieAction(this, x, y));
        as.start();
    }

    /**
     * Removes the fire entity, then removes the path from the list returned by
     * world.playIntroVoice().getPaths(), so the drawn line stops being kept after its flight.
     */
    private SoundTask createRemoveAction(final SpineAnimationEntity fire, final PathEntity path) {
        return new SoundTask() {

            @Override
            public void execute() {
                world.remove(fire);
                world.playIntroVoice().getPaths().remove(path);
                finish();
            }
        };
    }

    /**
     * Plays the actor's fire animation, then flies the fireball along the drawn path
     * and defeats every zombie found between two consecutive path points.
     */
    private SequenceTask createBurnSequence(final SpineAnimationEntity actor, final SpineAnimationEntity fire, final PathEntity path, final Runnable onDone) {
        return new SequenceTask() {

            @Override
            protected void buildSequence(ActionSequence as) {
                // The launch point is computed once, when the sequence is built, from the actor's
                // position plus the bone_fire values read through z() and A().
                Vector2 offset = new Vector2();
                offset.x = actor.getX() + actor.getBone("bone_fire").getWorldX();
                offset.y = actor.getY() + actor.getBone("bone_fire").getWorldY();

                // The fireball first flies from the launch point to the path's first point before
                // following the segments.
                Vector2 firePosition = path.getPoint(0);

                as.add(ActionFactory.playSound(world, "whoosh"));

                // Later steps, such as showing the fire, wait until this task finishes, which
                // happens only when the actor's fire animation completes; onDone runs right after.
                as.add(new SoundTask() {

                    @Override
                    public void execute() {
                        SpineSequencePlayable ssa = new SpineSequencePlayable(actor, new String[]{"fire"}, null);
                        ssa.setListener(new AnimationListener() {
                            @Override
                            public void onComplete(AnimationEntity entity) {
                                finish();
                                if (onDone != null) {
                                    onDone.run();
                                }
                            }
                        });
                        ssa.play();
                    }
                });

                as.add(ActionFactory.show(new Entity[]{fire}));
                as.add(ActionFactory.playAnimation(fire, null, "fly"));
                as.add(ActionFactory.place(fire, offset));
                // Starts the fire_back animation, followed by idle, without waiting for it, so the
                // fireball's flight overlaps it.
                as.add(new RunAction(new Runnable() {

                    @Override
                    public void run() {
                        ActionFactory.playAnimation(actor, new String[]{"fire_back"}, "idle").execute();
                    }
                }));
                as.add(ActionFactory.startSound(world, "burning"));
                as.add(createMoveTween(fire, offset, firePosition));

                // A path of n points gives n-1 segments; for 4 points that is three rounds of
                // advance, move and optional defeat, and a one-point path gives none. Zombie
                // lookups run now, while the sequence is built, so a zombie is flagged settled and
                // its placeholder freed before the fireball arrives, while the defeat itself waits
                // until the segment's move ends.
                for (int i = 0; i < path.getPointCount() - 1; i++) {
                    Vector2 from = path.getPoint(i);
                    Vector2 to = path.getPoint(i + 1);

                    as.add(createAdvanceAction(path));
                    as.add(createMoveTween(fire, from, to));

                    final ZombieEntity zombie = world.findZombieAlongPath(actor, from, to);
                    if (zombie != null) {
                        zombie.setSettle(true);
                        world.setShowNewZombie(true);
                        zombie.getZombiePlaceholderEntity().setOccupied(false);

                        as.add(new SoundTask() {
                            @Override
                            public void execute() {
                                if (DebugConfig.enabled) {
                                    Gdx.app.log("ActorEntity", "match");
                                }
                                world.defeatZombie(zombie, null);
                                finish();
                            }
                        });
                    }

                }

                // Ends the loop started before the first move, after the last segment.
                as.add(ActionFactory.stopSound(world, "burning"));
            }
        };
    }

    /**
     * Builds a move and a rotation of the given entity with the same duration; every caller passes
     * the fire entity. From (0,0) to (3000,0) the duration is 1 and the angle 0; to (0,3000) the
     * angle is 90, because libGDX's Vector2.angle gives degrees counterclockwise from the x axis.
     */
    private MoveAction createMoveTween(SpineAnimationEntity actor, Vector2 from, Vector2 to) {
        float duration = to.dst(from) / SPEED;

        Vector2 delta = new Vector2();
        delta.x = to.x - from.x;
        delta.y = to.y - from.y;

        float angle = delta.angle();

        Timeline tl = Timeline.createParallel();
        tl.push(TweenFactory.moveTo(actor, duration, to).ease(aurelienribon.tweenengine.equations.Linear.INOUT));
        tl.push(TweenFactory.rotateTo(new Entity[]{actor}, duration, angle));

        return new MoveAction(world.getTweenManager(), tl);
    }

    // Moves the path's current index one point forward, if there is a next point.
    private SoundTask createAdvanceAction(final PathEntity path) {
        return new SoundTask() {

            @Override
            public void execute() {
                // The guard keeps the index at most pointCount - 1; with 3 points an index of 2
                // stays 2.
                if (path.getCurrentIndex() + 1 < path.getPointCount())
                    path.setCurrentIndex(path.getCurrentIndex() + 1);
                finish();
            }
        };
    }

}
