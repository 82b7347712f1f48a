/*
 * Keeps the interactables of a template game and hints at the next one when the learner stays
 * idle: after getStartDelay seconds without a touch the strategy picks an interactable and shows
 * its hint, then again every getRepeatDelay seconds. A touch resets the manager, which restarts
 * the wait; interactables used since then count as selected and are not hinted at. Hints are off
 * while the manager is disabled, stopped or in test mode, where the automatic play acts instead.
 * A manager without a strategy shows the hint hand of the game's hint skeleton tapping on the
 * point of the interactable's action.
 */
package com.obmebex.ai.english.framework.interactive;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PointAction;
import com.obmebex.ai.english.framework.interactive.strategy.InteractionStrategy;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.lib.gdx.core.entity.hint.HintEntity;

import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.List;

public class InteractionManager {

    /** Asset key of the hint hand's skeleton. */
    public static final String HINT_SPINE = "spine_hint";

    /** Draw order of the hint hand, above the game's entities. */
    private static final int HINT_Z = 100;

    private final JadeGame<?, ?> game;

    private final EntityManager entityManager;

    private final List<Interactable> interactables = new ArrayList<>();

    private final List<Interactable> selection = new ArrayList<>();

    private InteractionStrategy strategy;

    private boolean enabled = true;

    private boolean testEnabled;

    private boolean showTeacher;

    private boolean running;

    private boolean hinted;

    private float idleTime;

    private boolean loop = true;

    private boolean blockTouch = true;

    private HintEntity hintHand;

    public InteractionManager(JadeGame<?, ?> game, EntityManager entityManager) {
        this.game = game;
        this.entityManager = entityManager;
    }

    /**
     * Seconds of idleness before the first hint.
     */
    protected float getStartDelay() {
        return 5;
    }

    /**
     * Seconds between later hints.
     */
    protected float getRepeatDelay() {
        return 5;
    }

    /**
     * Forgets the previous run: no selection, no hint yet, idle time zero.
     */
    public void prepare() {
        selection.clear();
        hinted = false;
        idleTime = 0;
        running = false;
    }

    /**
     * Starts counting idle time.
     */
    public void init() {
        running = true;
    }

    public void stop() {
        running = false;
        cancelHand();
    }

    /**
     * The idle wait runs (as init).
     */
    public void start() {
        init();
    }

    /**
     * No more idle hints (as stop).
     */
    public void stopIdle() {
        stop();
    }

    /**
     * The round's interaction is over: no more idle hints (as stop).
     */
    public void complete() {
        stop();
    }

    /** The round's interaction is over (complete). */
    public void finishInteraction() {
        complete();
    }

    /**
     * The learner touched (or lifted) the screen: a touch starts the idle wait again.
     */
    public void setTouched(boolean touched) {
        if (touched) {
            reset();
        }
    }

    /**
     * Plays the audio on the world, then runs the task when given.
     */
    public void playAudio(com.obmebex.gdx.media.MediaAction audio, Runnable onEnd) {
        entityManager.getWorld().playMedia(audio, onEnd);
    }

    /**
     * A wrong answer: one of the wrong reactions plays, then the task when given; the entity, when
     * given, shakes.
     */
    public void playWrongFeedback(Entity entity, Runnable onEnd) {
        if (entity != null) {
            entity.addEffect(new engine.framework.base.effect.motion.ShakeEffect(2, 8f));
        }
        playAudio(com.obmebex.ai.english.AiEffects.WRONG.create(game), onEnd);
    }

    /**
     * Ready for a new round: nothing used and no hint yet (as prepare), and the idle wait runs.
     */
    public void initialize() {
        prepare();
        init();
    }

    /**
     * The interactables of the world are in place: the hint hand is loaded (without showing).
     */
    public void load() {
        idleTime = 0;
    }

    /**
     * The learner touched the screen: the idle wait starts again (as reset).
     */
    public void notifyTouch() {
        reset();
    }

    /**
     * Shows the hint now, as if the learner had waited.
     */
    public void playHint() {
        idleTime = hinted ? getRepeatDelay() : getStartDelay();
        update(0);
    }

    /**
     * The learner may act from now on: the manager is on and the idle wait runs.
     */
    public void activate() {
        enabled = true;
        running = true;
    }

    /**
     * Plays the word voice of the entity (its name), then runs the task when given.
     */
    public void playWord(Entity entity, Runnable onEnd) {
        if (entity == null) {
            return;
        }
        JadeWorld<?, ?> world = entityManager.getWorld();
        world.playMedia(world.getAsset().getMedia(entity.getName()), onEnd);
    }

    public void update(float delta) {
        if (!running || !enabled || testEnabled || (hinted && !loop)) {
            return;
        }
        idleTime += delta;
        if (idleTime < (hinted ? getRepeatDelay() : getStartDelay())) {
            return;
        }
        idleTime = 0;
        if (strategy == null) {
            showHand();
            return;
        }
        Interactable target = strategy.select(this, interactables);
        if (target != null) {
            hinted = true;
            strategy.showHint(this, target);
        }
    }

    /**
     * The hint hand taps on the point of the first interactable that accepts interaction and has
     * not been used since the last touch.
     */
    private void showHand() {
        for (Interactable target : interactables) {
            Vector2 point = target.isInteractable() && !isSelected(target) ? pointOf(target.getInteractionAction()) : null;
            if (point == null) {
                continue;
            }
            if (hintHand == null) {
                AnimationAsset skeleton = entityManager.getAsset().getSpine(HINT_SPINE);
                if (skeleton == null) {
                    return;
                }
                hintHand = new HintEntity(skeleton);
                hintHand.setZOrder(HINT_Z);
                // A touch on the hand counts as the learner's touch
                hintHand.addComponent(new TouchListener<Entity>() {
                    @Override
                    public void onTouchDown(Entity entity, float x, float y) {
                        reset();
                    }
                });
                entityManager.getWorld().addEntity(hintHand);
            }
            // A disabled hand lets touches through to the entity under it
            hintHand.setEnabled(blockTouch);
            hinted = true;
            hintHand.moveTo(point);
            return;
        }
    }

    private static Vector2 pointOf(InteractionAction action) {
        if (action instanceof PointAction) {
            return ((PointAction) action).getPoint();
        } else if (action instanceof EntityAction) {
            return ((EntityAction) action).getEntity().getAnchorPosition();
        }
        return null;
    }

    private void cancelHand() {
        if (hintHand != null) {
            hintHand.cancel();
        }
    }

    /**
     * Starts the idle wait again from zero with nothing used, as at the start of a round.
     */
    public void reset() {
        selection.clear();
        idleTime = 0;
        hinted = false;
        cancelHand();
    }

    /**
     * An interaction of the learner ended: the idle wait starts again (as reset).
     */
    public void resetInteraction() {
        reset();
    }

    /**
     * Forgets the use of interactables that stopped accepting interaction since they were used,
     * so they can be hinted at again once they accept it.
     */
    public void refresh() {
        for (int i = selection.size() - 1; i >= 0; i--) {
            if (!selection.get(i).isInteractable()) {
                selection.remove(i);
            }
        }
    }

    /**
     * Records that the learner has just used the interactable.
     */
    public void addInteractable(Interactable interactable) {
        if (!selection.contains(interactable)) {
            selection.add(interactable);
        }
        idleTime = 0;
    }

    /**
     * The learner made a wrong move (with the interactable, when known): its use no longer
     * counts, and the hint shows at once; then the task when given.
     */
    public void onMistake(Interactable interactable, Runnable onEnd) {
        if (interactable != null) {
            selection.remove(interactable);
        }
        playHint();
        if (onEnd != null) {
            onEnd.run();
        }
    }

    public boolean isSelected(Interactable interactable) {
        return selection.contains(interactable);
    }

    public void register(Interactable interactable) {
        if (!interactables.contains(interactable)) {
            interactables.add(interactable);
        }
    }

    public List<Interactable> getInteractables() {
        return interactables;
    }

    /**
     * The interactables that are entities, in the order they were registered.
     */
    public List<Entity> getAllEntities() {
        List<Entity> entities = new ArrayList<>();
        for (Interactable interactable : interactables) {
            if (interactable instanceof Entity) {
                entities.add((Entity) interactable);
            }
        }
        return entities;
    }

    /**
     * Whether hints come again every getRepeatDelay seconds (the default) or once per wait.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Whether the hint hand takes the touches that land on it (the default); when off, they reach
     * the entity under the hand.
     */
    public void setBlockTouch(boolean blockTouch) {
        this.blockTouch = blockTouch;
    }

    public void setStrategy(InteractionStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Holds the idle wait and takes the hint hand away, e.g. while the game shows something.
     */
    public void pause() {
        running = false;
        cancelHand();
    }

    /**
     * The idle wait runs again, from zero.
     */
    public void resume() {
        idleTime = 0;
        running = true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTestEnabled(boolean testEnabled) {
        this.testEnabled = testEnabled;
    }

    public void setShowTeacher(boolean showTeacher) {
        this.showTeacher = showTeacher;
    }

    public boolean isShowTeacher() {
        return showTeacher;
    }

    /**
     * The step of the game changed: the draggables get ready for it (onReset), interactables
     * that no longer accept interaction are forgotten (refresh) and the idle wait starts again.
     */
    public void update() {
        for (Interactable interactable : interactables) {
            if (interactable instanceof Draggable) {
                ((Draggable) interactable).onReset();
            }
        }
        refresh();
        reset();
    }

    /**
     * Holds the learner's turn while the game plays something out: no hints until
     * enableInteraction.
     */
    public void lockInteraction() {
        setEnabled(false);
        pause();
    }

    /**
     * The learner's turn ends (disable): no hints until enableInteraction.
     */
    public void disableInteraction() {
        lockInteraction();
    }

    /**
     * The learner's turn goes on: hints come again after the idle wait.
     */
    public void enableInteraction() {
        setEnabled(true);
        resume();
    }

    /**
     * Locks the learner's turn (lockInteraction) or gives it back (enableInteraction).
     */
    public void setLocked(boolean locked) {
        if (locked) {
            lockInteraction();
        } else {
            enableInteraction();
        }
    }

    /**
     * The learner is done with the interactable: it is no longer hinted at; then the task when
     * given.
     */
    public void finish(Interactable interactable, Runnable onEnd) {
        interactables.remove(interactable);
        selection.remove(interactable);
        reset();
        if (onEnd != null) {
            onEnd.run();
        }
    }

    /**
     * The interaction with one target is over: it is no longer offered, and the round's
     * interaction ends (finishInteraction).
     */
    public void finishInteraction(Interactable interactable) {
        interactables.remove(interactable);
        selection.remove(interactable);
        finishInteraction();
    }

    /**
     * The learner may not act for now (an answer is being shown): the manager is off and the
     * idle wait stops, until activate.
     */
    public void deactivate() {
        enabled = false;
        stop();
    }

    /**
     * The learner used the interactable rightly: its use counts; then the task when given.
     */
    public void onCorrect(Interactable interactable, Runnable onEnd) {
        if (interactable != null) {
            addInteractable(interactable);
        }
        if (onEnd != null) {
            onEnd.run();
        }
    }

    /** The learner used the interactable wrongly (onMistake). */
    public void onWrong(Interactable interactable, Runnable onEnd) {
        onMistake(interactable, onEnd);
    }

    /** A dragged interactable was let go: the idle wait starts again (resetInteraction). */
    public void notifyDrop() {
        resetInteraction();
    }

    /** A target took its last piece: the hints start over (reset). */
    public void notifyTrainFull() {
        reset();
    }

    /**
     * The interactable joins the play: it is registered for the hints, then the task runs when
     * given.
     */
    public void notifyActivate(Interactable interactable, Runnable onEnd) {
        register(interactable);
        if (onEnd != null) {
            onEnd.run();
        }
    }

    /**
     * Holds the idle wait (pause) while the interactable plays out the learner's move; it counts
     * as used, then the task runs when given.
     */
    public void pause(Interactable interactable, Runnable onPaused) {
        pause();
        if (interactable != null) {
            addInteractable(interactable);
        }
        if (onPaused != null) {
            onPaused.run();
        }
    }
}
