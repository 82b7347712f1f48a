/*
 * The learner's turn in a choice round, as a step of the round's playlist: the interactives of the
 * round are added to it (add), and the step ends when the right one is picked (select). A wrong
 * pick is told to that interactive (onSelect) and the turn goes on. While the learner waits, the
 * hint timer shakes the right interactive every HINT_DELAY seconds. reset readies it for the
 * next round.
 */
package com.obmebex.ai.english.framework.interactive;

import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.effect.motion.ShakeEffect;

import java.util.ArrayList;
import java.util.List;

public class InteractiveManager extends SoundTask {

    /** Seconds of waiting before the hint shows the answer. */
    public static final float HINT_DELAY = 8f;

    private final List<Interactive> interactives = new ArrayList<>();

    private final HintTimer hintTimer = new HintTimer();

    private boolean active = true;

    private boolean lastRound;

    private Interactive answered;

    /**
     * Whether picks are taken; the turn takes them again when it starts.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Readies the manager for a new round: no interactives, not the last round, and it may play
     * again as a step.
     */
    @Override
    public InteractiveManager reset() {
        super.reset();
        interactives.clear();
        lastRound = false;
        answered = null;
        hintTimer.restart();
        return this;
    }

    public void markLastRound() {
        lastRound = true;
    }

    public boolean isLastRound() {
        return lastRound;
    }

    /**
     * The interactive joins the round.
     */
    public void add(Interactive interactive) {
        if (!interactives.contains(interactive)) {
            interactives.add(interactive);
            interactive.initialize();
        }
    }

    public List<Interactive> getInteractives() {
        return interactives;
    }

    /** The right interactive the learner picked this round, or null. */
    public Interactive getAnswered() {
        return answered;
    }

    public HintTimer getHintTimer() {
        return hintTimer;
    }

    @Override
    public void execute() {
        active = true;
        hintTimer.restart();
    }

    @Override
    protected void onUpdate(float delta) {
        hintTimer.update(delta);
    }

    /**
     * The learner picked the interactive: the right one ends the turn (onSuccess, the others
     * onCancel); a wrong one is told (onSelect) and the turn goes on. Returns whether it was taken
     * as the answer.
     */
    public boolean select(Interactive interactive) {
        if (!active || !isRunning() || answered != null || !interactives.contains(interactive)
                || !interactive.isInteractive()) {
            return false;
        }
        hintTimer.restart();
        if (isRight(interactive)) {
            answered = interactive;
            active = false;
            interactive.onSuccess();
            for (Interactive other : new ArrayList<>(interactives)) {
                if (other != interactive) {
                    other.onCancel();
                }
            }
            finish();
            return true;
        }
        interactive.onSelect();
        return false;
    }

    private static boolean isRight(Interactive interactive) {
        InteractionListener result = interactive.getInteractionResult();
        return result != null && result.getResultType() == InteractionListener.RIGHT;
    }

    /**
     * Counts the learner's waiting while the turn runs; pause holds it (while the game shows
     * something), resume lets it count again.
     */
    public class HintTimer {

        private float idle;

        private boolean paused;

        public void pause() {
            paused = true;
        }

        public void resume() {
            paused = false;
            idle = 0;
        }

        public boolean isPaused() {
            return paused;
        }

        void restart() {
            idle = 0;
        }

        void update(float delta) {
            if (paused || !active || answered != null) {
                return;
            }
            idle += delta;
            if (idle < HINT_DELAY) {
                return;
            }
            idle = 0;
            for (Interactive interactive : interactives) {
                if (isRight(interactive) && interactive.getHint() instanceof EntityAction) {
                    Entity entity = ((EntityAction) interactive.getHint()).getEntity();
                    entity.addEffect(new ShakeEffect(2, 8f));
                }
            }
        }
    }
}
