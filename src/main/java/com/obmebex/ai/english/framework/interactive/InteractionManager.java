/*
 * Keeps the interactables of a template game and hints at the next one when the learner stays
 * idle: after getStartDelay seconds without a touch the strategy picks an interactable and shows
 * its hint, then again every getRepeatDelay seconds. A touch resets the manager, which restarts
 * the wait; interactables used since then count as selected and are not hinted at. Hints are off
 * while the manager is disabled, stopped or in test mode, where the automatic play acts instead.
 */
package com.obmebex.ai.english.framework.interactive;

import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.ai.english.framework.interactive.strategy.InteractionStrategy;

import java.util.ArrayList;
import java.util.List;

public class InteractionManager {

    private final BaseAiEnglishGame game;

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

    public InteractionManager(BaseAiEnglishGame game, EntityManager entityManager) {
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
    }

    public void update(float delta) {
        if (!running || !enabled || testEnabled || strategy == null) {
            return;
        }
        idleTime += delta;
        if (idleTime < (hinted ? getRepeatDelay() : getStartDelay())) {
            return;
        }
        idleTime = 0;
        Interactable target = strategy.select(this, interactables);
        if (target != null) {
            hinted = true;
            strategy.showHint(this, target);
        }
    }

    /**
     * Starts the idle wait again from zero with nothing used, as at the start of a round.
     */
    public void reset() {
        selection.clear();
        idleTime = 0;
        hinted = false;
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

    public void setStrategy(InteractionStrategy strategy) {
        this.strategy = strategy;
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
}
