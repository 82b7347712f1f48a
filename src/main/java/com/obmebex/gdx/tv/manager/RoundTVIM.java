/*
 * TV remote play of a drag round: the arrows move the focus among the draggable entities, and the
 * confirm key either clicks the focused entity (ClickSelect), drags it onto its first target
 * (DragToSelect), or picks it up so that the arrows then walk its targets and a second confirm
 * drops it onto the focused one (DragToFocus). A drag is played to the entity's touch listeners as
 * a finger would: down on the entity, moves towards the target, release over the target.
 */
package com.obmebex.gdx.tv.manager;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;

import engine.framework.base.component.Component;
import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoundTVIM extends TvEntityManager {

    /** What the confirm key does with the focused entity. */
    public enum EnterKeyAction {
        ClickSelect,
        DragToFocus,
        DragToSelect
    }

    private static final int DRAG_STEPS = 8;

    private final Map<Entity, List<Entity>> targets = new LinkedHashMap<>();
    private EnterKeyAction enterKeyAction = EnterKeyAction.ClickSelect;
    private Entity held;
    private List<Entity> sources;
    private long enabledAt;
    private long delayMillis;

    public RoundTVIM(Scene world) {
        super(world);
    }

    public void setEnterKeyAction(EnterKeyAction enterKeyAction) {
        this.enterKeyAction = enterKeyAction;
    }

    private com.obmebex.gdx.tv.listener.TVFocusListener focusListener;

    /** Hears the focus move from entity to entity. */
    public void setFocusListener(com.obmebex.gdx.tv.listener.TVFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /** Registers a place that the entities can be dragged onto; the entities become focusable. */
    public void addTarget(Entity target, List<? extends Entity> entities) {
        for (Entity entity : entities) {
            List<Entity> list = targets.get(entity);
            if (list == null) {
                list = new ArrayList<>();
                targets.put(entity, list);
            }
            if (!list.contains(target)) {
                list.add(target);
            }
        }
        if (held == null) {
            addEntities(entities);
        }
    }

    /** The entity picked up with DragToFocus, or null. */
    public Entity getHeldEntity() {
        return held;
    }

    /**
     * The focused entity (a drop place while a piece is carried), as getFocusedEntity; kept by
     * setFocus.
     */
    protected Entity focusEntity;

    /** Whether the focused entity is marked (swollen); a game that marks it its own way turns it off. */
    public void setShowFocus(boolean showFocus) {
        setFocusScale(showFocus ? 1.1f : 1f);
    }

    @Override
    public boolean onSelect() {
        onKeyAction(enterKeyAction.ordinal());
        return selectHandled;
    }

    // What the last confirm key did (onKeyAction)
    private boolean selectHandled;

    /**
     * The confirm key acts on the focused entity as the enter key action (its ordinal) says: a
     * click, a pick-up or a drop; games add their own show after it.
     */
    public void onKeyAction(int action) {
        selectHandled = act(EnterKeyAction.values()[action]);
    }

    private boolean act(EnterKeyAction enterKeyAction) {
        Entity focused = getFocusedEntity();
        switch (enterKeyAction) {
            case DragToSelect: {
                List<Entity> list = targets.get(focused);
                return list != null && !list.isEmpty() && isFocusable(focused) && drag(focused, list.get(0));
            }
            case DragToFocus:
                if (held == null) {
                    List<Entity> list = targets.get(focused);
                    if (list == null || list.isEmpty() || !isFocusable(focused)) {
                        return click(focused);
                    }
                    held = focused;
                    sources = new ArrayList<>(entities);
                    setEntities(list);
                    setFocus(list.get(0));
                    return true;
                }
                Entity dragged = held;
                held = null;
                setEntities(sources);
                setFocus(dragged);
                boolean dropped = drag(dragged, focused);
                if (dropped && dropListener != null) {
                    dropListener.onDrop(this, dragged, focused);
                }
                return dropped;
            default:
                return click(focused);
        }
    }

    @Override
    public boolean onBack() {
        if (held == null) {
            return false;
        }
        Entity dragged = held;
        held = null;
        setEntities(sources);
        setFocus(dragged);
        return true;
    }

    /** Plays a drag of the entity onto the target to the entity's touch listeners. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected boolean drag(Entity entity, Entity target) {
        if (entity == null || target == null) {
            return false;
        }
        float fromX = entity.getCenterX();
        float fromY = entity.getCenterY();
        float toX = target.getCenterX();
        float toY = target.getCenterY();
        boolean handled = false;
        for (Component<?> component : new ArrayList<>(entity.getComponents())) {
            if (!(component instanceof TouchListener)) {
                continue;
            }
            TouchListener listener = (TouchListener) component;
            listener.dispatch(entity, TouchListener.TOUCH_DOWN, fromX, fromY, fromX, fromY);
            for (int i = 1; i <= DRAG_STEPS; i++) {
                float x = fromX + (toX - fromX) * i / DRAG_STEPS;
                float y = fromY + (toY - fromY) * i / DRAG_STEPS;
                listener.dispatch(entity, TouchListener.TOUCH_DRAG, x, y, x, y);
            }
            listener.dispatch(entity, TouchListener.TOUCH_UP, toX, toY, toX, toY);
            handled = true;
        }
        return handled;
    }

    /** Registers a place that the entities can be dragged onto (as addTarget). */
    public void addDraggable(Entity target, Entity[] draggables) {
        addTarget(target, java.util.Arrays.asList(draggables));
    }

    /** The target that the draggables are to be taken to (addDraggable). */
    public void setTarget(Entity target, Entity[] draggables) {
        addDraggable(target, draggables);
    }

    /** The focused entity: a draggable, or the target a held entity would be dropped on. */
    public Entity getTarget() {
        return getFocusedEntity();
    }

    /** Takes keys or not (as setActive). */
    public void setEnabled(boolean enabled) {
        setActive(enabled);
        if (enabled) {
            enabledAt = com.badlogic.gdx.utils.TimeUtils.millis();
        }
    }

    /** Seconds after being enabled before keys are taken. */
    public void setDelay(float seconds) {
        delayMillis = (long) (seconds * 1000);
    }

    @Override
    public boolean keyDown(int keycode) {
        if (com.badlogic.gdx.utils.TimeUtils.timeSinceMillis(enabledAt) < delayMillis) {
            return false;
        }
        return super.keyDown(keycode);
    }

    @Override
    public void setFocus(Entity entity) {
        Entity previous = getFocusedEntity();
        super.setFocus(entity);
        focusEntity = getFocusedEntity();
        if (entity != null && entity != previous) {
            onFocus(entity);
            onFocusChanged();
        } else if (entity == null && previous != null) {
            onFocusCleared();
        }
        if (focusListener != null && previous != entity) {
            if (previous != null) {
                focusListener.onFocusChanged(previous, false);
            }
            if (entity != null) {
                focusListener.onFocusChanged(entity, true);
            }
        }
    }

    @Override
    public boolean onEnterKey() {
        onEnter();
        return super.onEnterKey();
    }

    /** The confirm key was pressed; nothing by default. */
    public void onEnter() {
    }

    /** The focus moved to another entity (getTarget); nothing by default. */
    public void onFocus() {
    }

    /** The entities that can be picked up (as setEntities). */
    public void setSelectables(List<? extends Entity> selectables) {
        setEntities(selectables);
    }

    /**
     * The entities the arrow keys move the focus among (setSelectables).
     */
    public void setNavigationTargets(List<? extends Entity> targets) {
        setSelectables(targets);
    }

    /**
     * The focus path of a round of drops.
     */
    public static class RoundFocusConfig extends FocusConfig {
    }

    public void setItems(List<? extends Entity> items) {
        setEntities(items);
    }

    /** The places the entity can be dropped on. */
    public void setDropTargets(Entity entity, Entity[] dropTargets) {
        for (Entity target : dropTargets) {
            addTarget(target, java.util.Collections.singletonList(entity));
        }
    }

    /**
     * The focus look of an entity being dragged by the remote.
     */
    public static class DragFocusConfig extends TVFocusConfig {
    }

    public TVFocusConfig dragFocusConfig;

    /**
     * Makes the entity draggable onto each of the targets.
     */
    public void bindTargets(Entity entity, List<? extends Entity> targets) {
        for (Entity target : targets) {
            addTarget(target, java.util.Collections.singletonList(entity));
        }
    }

    /**
     * How fast remote drags move: the entity crosses in a second divided by the factor.
     */
    public void setSpeedFactor(float factor) {
        setDragDuration(1f / factor);
    }

    /**
     * Hears a drop made with the remote: the manager, the dragged entity and the target.
     */
    public interface TvDropListener {
        void onDrop(RoundTVIM handle, Entity source, Entity target);
    }

    private TvDropListener dropListener;
    private com.obmebex.gdx.tv.cursor.effect.CursorEffect cursorEffect;

    public void setDropListener(TvDropListener listener) {
        dropListener = listener;
    }

    public TvDropListener getDropListener() {
        return dropListener;
    }

    /**
     * How the cursor marks the focused entity.
     */
    public void setCursorEffect(com.obmebex.gdx.tv.cursor.effect.CursorEffect effect) {
        cursorEffect = effect;
    }

    public com.obmebex.gdx.tv.cursor.effect.CursorEffect getCursorEffect() {
        return cursorEffect;
    }

    /**
     * Makes the entity draggable with the remote onto each of the targets (source: where it comes
     * from, unused when null).
     */
    public void addDragItem(Entity entity, Entity source, List<? extends Entity> targets) {
        bindTargets(entity, targets);
    }

    /**
     * The entities the arrows walk (those it was given).
     */
    public com.obmebex.gdx.entity.EntityList<Entity> getFocusableEntities() {
        return new com.obmebex.gdx.entity.EntityList<Entity>(entities);
    }

    /**
     * Each of the targets takes the drop of every entity the round offers to focus.
     */
    public void setTargets(List<? extends Entity> targets) {
        for (Entity target : targets) {
            addTarget(target, getFocusableEntities());
        }
    }

    public void setTargets(Entity entity, Entity[] dropTargets) {
        setDropTargets(entity, dropTargets);
    }

    /** Seconds after being enabled before keys are taken (as setDelay). */
    public void setIdleTime(float seconds) {
        setDelay(seconds);
    }

    public void setSpeed(float seconds) {
        setDelay(seconds);
    }

    public void addTarget(Entity target, Entity[] entities) {
        addTarget(target, java.util.Arrays.asList(entities));
    }

    /** The arrows walk these entities in this order (see FocusOrder). */
    public void setFocusOrder(List<? extends Entity> order) {
        focusOrder = new FocusOrder();
        focusOrder.entities.addAll(order);
    }

    /** Seconds after being enabled before keys are taken, as for setDelay. */
    public void setDragDuration(float seconds) {
        setDelay(seconds);
    }

    /**
     * The target and the entities that can be dragged onto it (addTarget).
     */
    public void setTargets(Entity target, List<? extends Entity> entities) {
        addTarget(target, entities);
    }

    /**
     * Whether the focus wraps around at the ends (Loop) or stops (None).
     */
    public void setLoop(boolean loop) {
        setCycleMode(loop ? CycleMode.Loop : CycleMode.None);
    }

    /**
     * The entities may be carried onto the target, as addTarget.
     */
    public void addDropTarget(Entity target, List<? extends Entity> entities) {
        addTarget(target, entities);
    }

    /**
     * The entity and the targets it can be dragged onto (addTarget).
     */
    public void addTargets(Entity entity, List<? extends Entity> targets) {
        bindTargets(entity, targets);
    }

    /**
     * How long a drag onto the target takes: keys are taken again only after it.
     */
    public void setMoveDuration(float seconds) {
        setDelay(seconds);
    }

    /**
     * The entities may be carried onto the target, as addTarget.
     */
    public void addRound(Entity target, Entity[] entities) {
        addTarget(target, java.util.Arrays.asList(entities));
    }

    /**
     * The focus settings of a round: besides the padding, the delay before the focus starts and
     * the speed it moves at.
     */
    public static class RoundConfig extends TvEntityManager.Config {
        public float delay;
        public float speed = 1f;
    }

    /**
     * The entities that can be dragged, each onto the target (addTargets).
     */
    public void setDragEntities(Entity target, Entity[] entities) {
        addTarget(target, java.util.Arrays.asList(entities));
    }

    /** The skeleton that marks the focused entity, when the manager shows one. */
    protected com.obmebex.gdx.animation.SpineAnimationEntity cursor;

    /**
     * A round of the game begins: the manager takes keys again.
     */
    public void onRoundStart() {
        setEnabled(true);
    }

    /**
     * A round of the game is over: the manager takes no keys until the next one starts.
     */
    public void onRoundComplete() {
        setEnabled(false);
    }

    /**
     * The entity can be dragged with the remote onto each of the targets (addTargets).
     */
    public void addDragTargets(Entity entity, List<? extends Entity> targets) {
        addTargets(entity, targets);
    }

    // The targets in the order they were added with an anchor (their index for onTargetFilled)
    private final List<Entity> orderedTargets = new ArrayList<>();

    // Whether the focus may leave the targets of an entity picked up (DragToFocus keeps it there)
    private boolean focusMovable = true;

    /**
     * Registers a place the entities can be dragged onto, in order: a drop on it reports its index
     * (onTargetFilled). The anchor is where the place is shown to the child.
     */
    public void addTarget(Entity target, Entity anchor, List<? extends Entity> entities) {
        orderedTargets.add(target);
        target.setProperty("tv_anchor", anchor);
        addTarget(target, entities);
    }

    /**
     * Whether the confirm key acts now: on a focused entity.
     */
    public boolean isEnterAllowed() {
        return getFocusedEntity() != null;
    }

    /**
     * Whether the back key has something to undo: an entity picked up (onBack puts it down).
     */
    public boolean isBackAllowed() {
        return getHeldEntity() != null;
    }

    /**
     * An entity was dropped on the target of the index (of those added in order); nothing by
     * default.
     */
    public void onTargetFilled(int index) {
    }

    /**
     * Whether the focus may leave the targets of an entity picked up: a round that keeps it there
     * says false; back (onBack) is then the way out.
     */
    public void setFocusMovable(boolean focusMovable) {
        this.focusMovable = focusMovable;
    }

    public boolean isFocusMovable() {
        return focusMovable;
    }

    /**
     * The confirm key, when allowed: it acts (onSelect); a drop on one of the ordered targets is
     * reported with its index.
     */
    @Override
    public boolean onConfirm() {
        if (!isEnterAllowed()) {
            return false;
        }
        // The place a held entity goes onto is the focused one before the drop
        Entity target = getHeldEntity() != null ? getFocusedEntity() : null;
        boolean done = super.onConfirm();
        int index = orderedTargets.indexOf(target);
        if (done && index >= 0) {
            onTargetFilled(index);
        }
        return done;
    }

    /**
     * The entity can be carried with the remote from the source onto each of the targets
     * (addDragItem).
     */
    public void bind(Entity entity, Entity source, List<? extends Entity> targets) {
        addDragItem(entity, source, targets);
    }

    /**
     * Hears an entity dropped on a target (setDropListener).
     */
    public void setMatchListener(TvDropListener listener) {
        setDropListener(listener);
    }

    /**
     * One draggable entity of the round, where it comes from, the places it may go to and which
     * moves of the focus among those places are open (rows of flags).
     */
    public static class Entry {
        public final Entity entity;
        public final Entity source;
        public final List<? extends Entity> targets;
        public final boolean[][] moves;

        public Entry(Entity entity, Entity source, List<? extends Entity> targets, boolean[][] moves) {
            this.entity = entity;
            this.source = source;
            this.targets = targets;
            this.moves = moves;
        }
    }

    /**
     * Adds an entity of the round with its places (addDragItem).
     */
    public void addEntry(Entry entry) {
        addDragItem(entry.entity, entry.source, entry.targets);
    }

    // The targets of the groups, in the order the groups were added (a group's id is its index)
    private final List<Entity> groupTargets = new ArrayList<>();

    /**
     * A group: the entities can be carried onto its target (addTarget); the place stands for the
     * group where the focus goes before a target is picked.
     */
    public void addGroup(Entity target, Entity place, List<? extends Entity> entities) {
        groupTargets.add(target);
        addTarget(target, entities);
    }

    /** The group of the id got the focus: the focus goes to its target. */
    public void onGroupFocused(int groupID) {
        if (groupID >= 0 && groupID < groupTargets.size()) {
            setFocus(groupTargets.get(groupID));
        }
    }

    /** An arrow key: the focus moves on to the next entity; true when it moved. */
    public boolean handleMove() {
        return moveFocus(1, 0);
    }

    /** The confirm key: it goes down and comes up on the focused entity (onEnterKey). */
    public boolean handleConfirm() {
        return onEnterKey();
    }

    /** Whether the focus wraps around at the ends (setLoop). */
    public void setLoopEnabled(boolean loop) {
        setLoop(loop);
    }

    // The arrow keys as findNext hears them
    public static final int KEY_UP = 101;
    public static final int KEY_DOWN = 102;
    public static final int KEY_LEFT = 103;
    public static final int KEY_RIGHT = 104;

    // Round by round play: each round a target (what it is about) and the entities focusable in it
    private final List<Entity> roundTargets = new ArrayList<>();
    private final List<List<Entity>> roundEntities = new ArrayList<>();
    private boolean looping = true;
    private int roundIndex = -1;

    /** The entities the focus moves among in the current round. */
    protected List<Entity> focusGroup = new ArrayList<>();

    /**
     * Adds a round: the focus moves among the entities while it plays.
     */
    public void addRound(Entity target, List<? extends Entity> entities) {
        roundTargets.add(target);
        roundEntities.add(new ArrayList<Entity>(entities));
    }

    /** Whether the rounds start over after the last one (else the manager stops). */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Starts the first round. */
    public void begin() {
        enterRound(0);
    }

    /**
     * The round of the index begins: the focus moves among its entities, from the first.
     */
    public void enterRound(int index) {
        if (index >= roundTargets.size()) {
            if (!looping || roundTargets.isEmpty()) {
                setActive(false);
                return;
            }
            index = 0;
        }
        roundIndex = index;
        focusGroup = new ArrayList<>(roundEntities.get(index));
        setEntities(focusGroup);
        setActive(true);
        if (!focusGroup.isEmpty()) {
            setFocus(focusGroup.get(0));
        }
    }

    public int getRoundIndex() {
        return roundIndex;
    }

    /** The target of the current round, or null before the first. */
    public Entity getRoundTarget() {
        return roundIndex >= 0 && roundIndex < roundTargets.size() ? roundTargets.get(roundIndex) : null;
    }

    /** Clicks the focused entity, as a tap on it. */
    public boolean clickFocused() {
        return click(getFocusedEntity());
    }

    /**
     * The entity an arrow key (KEY_UP...) moves the focus to from the entity, or null for the
     * usual move; games with an order of their own override it.
     */
    public Entity findNext(Entity from, int keyCode) {
        return null;
    }

    @Override
    protected boolean moveFocus(int dx, int dy) {
        int key = dy < 0 ? KEY_UP : dy > 0 ? KEY_DOWN : dx < 0 ? KEY_LEFT : KEY_RIGHT;
        Entity next = findNext(getFocusedEntity(), key);
        if (next == null) {
            return super.moveFocus(dx, dy);
        }
        setFocus(next);
        return true;
    }

    /** Registers a frame that the entities can be dragged onto (addDraggable). */
    public void addFrame(Entity frame, Entity[] draggables) {
        addDraggable(frame, draggables);
    }

    /** The focus went to another entity; nothing by default. */
    public void onFocusChanged() {
    }

    /** No entity has the focus any more; nothing by default. */
    public void onFocusCleared() {
    }

    /** The focus moved to the entity; by default as onFocus(). */
    public void onFocus(Entity entity) {
        onFocus();
    }

    @Override
    public void setActive(boolean active) {
        boolean was = isActive();
        super.setActive(active);
        if (active && !was) {
            onActivate();
        } else if (!active && was) {
            onDeactivate();
        }
    }

    /** The manager starts taking keys; nothing by default. */
    public void onActivate() {
    }

    /** The manager stops taking keys; nothing by default. */
    public void onDeactivate() {
    }

    /** Hears the focus move in a manager: the entity that got (true) or lost (false) it. */
    public interface RoundFocusListener {

        void onFocusChanged(RoundTVIM manager, Entity entity, boolean focused);
    }

    /** Hears the focus move from entity to entity, with this manager. */
    public void setFocusListener(RoundFocusListener listener) {
        setFocusListener((com.obmebex.gdx.tv.listener.TVFocusListener) (entity, focused) ->
                listener.onFocusChanged(this, entity, focused));
    }

    /**
     * The entities may be carried onto the target, as addTarget.
     */
    public void addDropTarget(Entity target, Entity[] entities) {
        addTarget(target, java.util.Arrays.asList(entities));
    }
}
