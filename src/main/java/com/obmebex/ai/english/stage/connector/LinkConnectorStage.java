/*
 * Runs a drawing game in which the player drags lines between entities, accepting a line only
 * where the source entity lists the target among its linked entities, or reaches it through a
 * straight chain of linked entities. init builds the drag line, the per-entity table of links
 * still to draw and the touch listeners. Those listeners must not fire before init, because they
 * use the objects init creates. Each accepted pair removes the link in both directions from
 * remainingLinks and adds a permanent Connection line. When that table is empty, a trigger ends
 * the stage. animateConnections can later replay the drawn connections in order.
 */
package com.obmebex.ai.english.stage.connector;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.shape.LineEntity;
import com.obmebex.gdx.shape.LineShape;
import com.obmebex.gdx.touch.drag.DragListener;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.tween.ease.SpineDirection;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * T must be both an Entity and a Linkable of its own kind, so linked entities can be positioned,
 * hit-tested and followed further.
 */
public class LinkConnectorStage<T extends Entity & LinkConnectorStage.Linkable<T>> extends GameStage {

    private static final float lineWidth = 15;
    private static final Color defaultDragColor = new Color(0xffea00ff);
    private static final Color defaultConnectionColor = new Color(0xff0000ff);

    /**
     * remainingLinks is built from these entities in init, and only these are hit-tested during a
     * drag.
     */
    private EntityList<T> entities;
    /**
     * The current end of the line being dragged; it moves forward each time a drag passes over a
     * reachable entity.
     */
    private T dragSource;
    private LineEntity dragLine;
    /**
     * Entities enlarged during the current gesture; the set holds each one once, however many
     * times it is reached.
     */
    private HashSet<T> pendingEntities;

    /**
     * Maps each entity to the links it still has to draw. Empty lists are removed at once, so an
     * empty map means every link is drawn.
     */
    private HashMap<T, List<T>> remainingLinks;
    /**
     * Drawn connections in the order they were made; animateConnections replays them in this
     * order.
     */
    private List<Connection<T>> connections;

    private Entity dragHandle;

    private int layer;

    private Color dragColor = defaultDragColor;
    private Color connectionColor = defaultConnectionColor;

    public LinkConnectorStage(JadeWorld world, EntityList<T> entities, Entity dragHandle) {
        super(world);

        this.entities = entities;
        this.dragHandle = dragHandle;

        // Lines go one layer below the drag handle's layer, so the handle stays drawn on top of
        // them.
        this.layer = dragHandle.getLayer() - 1;
    }

    /**
     * Ends a gesture without a new link: it hides the line and handle, shrinks every pending
     * entity back and clears the set, then calls the onFinished hook.
     */
    protected void cancelDrag() {
        dragLine.setVisible(false);
        dragHandle.setVisible(false);

        for (T entity : pendingEntities) {
            clearSelection(entity);
        }
        pendingEntities.clear();

        onFinished();
    }

    public LinkConnectorStage applyLayer() {
        this.layer = this.layer;
        return this;
    }

    /**
     * Attaches both listeners to one entity. A touch starts a line from it, dragging extends or
     * chains the line, and lifting the touch cancels the visual state.
     */
    private void bindTouch(final T source) {
        ClickListener clickListener = new ClickListener() {

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                SoundEffects.TAP.play(world.getAudio());

                SoundEffects.DRAW.play(world.getAudio());
                dragSource = source;
                dragLine.setVisible(true);
                ((LineShape) dragLine.getShape()).start.set(dragSource.getCenterX(), dragSource.getCenterY());
                ((LineShape) dragLine.getShape()).end.set(x, y);

                dragHandle.setVisible(true);
                dragHandle.setAlignedPosition(x, y);

                // Enlarges the touched entity at once, before any link is made from it.
                addPending(dragSource);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                SoundEffects.DRAW.stop(world.getAudio());
                cancelDrag();
            }
        };

        DragListener dragListener = new DragListener() {

            @Override
            public void onDrag(Entity entity, float x, float y, float deltaX, float deltaY, float dragX, float dragY) {
                ((LineShape) dragLine.getShape()).end.set(x, y);

                dragHandle.setAlignedPosition(x, y);

                // Only the first entity under the pointer, other than the current source, is
                // considered. The loop breaks even when that entity is out of reach.
                for (Entity entity1 : entities) {
                    if (entity1 == dragSource) {
                        continue;
                    }

                    if (entity1.contains(x, y)) {
                        if (isReachable(dragSource, (T) entity1)) {
                            connect(dragSource, (T) entity1);

                            // Chaining: the reached entity becomes the new source, so one drag can
                            // draw A→B→C in a single stroke.
                            dragSource = (T) entity1;
                            ((LineShape) dragLine.getShape()).start.set(dragSource.getAnchorPosition());
                        }
                        break;
                    }
                }
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float totalX, float totalY) {
                for (Entity entity1 : entities) {
                    if (entity1 == dragSource) {
                        continue;
                    }

                    if (entity1.contains(x, y)) {
                        if (isReachable(dragSource, (T) entity1)) {
                            if (isDirectlyLinked(dragSource, (T) entity1)) {
                                connect(dragSource, (T) entity1);
                                continue;
                            }
                            clearSelection(dragSource);
                        } else {
                            showConnection(dragSource, (T) entity1);
                        }
                        return;
                    }
                }

                clearSelection(dragSource);
            }
        };

        source.addClickListener(clickListener);
        source.addDragListener(dragListener);
    }

    /**
     * Returns true when the target is a direct link, or when some linked entity continues in
     * exactly the same direction toward the target. Example: A(0,0) links B(100,0) and B links
     * C(200,0); A→B and B→C both have angle 0, so C is reachable from A. The angles are compared
     * with exact float equality.
     */
    private boolean isReachable(T source, T target) {
        T start = source;

        Linkable<T> linkable = start;
        if (linkable.getLinkedEntities().contains(target)) {
            return true;
        }

        // A target is also reachable through linked entities lying on the same straight line.
        for (Entity lvl1 : linkable.getLinkedEntities()) {
            if (lvl1.getAnchorPosition().sub(start.getAnchorPosition()).angle() == target.getAnchorPosition().sub(lvl1.getAnchorPosition()).angle()) {
                if (isReachable((T) lvl1, target)) {
                    return true;
                }
            }
        }

        return false;
    }

    public void markSelected(T entity) {
        world.getTweenManager().killTarget(entity, 0x12f);
        entity.scaleTo(1.5f, 0.15f);
    }

    protected void addPending(T entity) {
        pendingEntities.add(entity);
        markSelected(entity);
    }

    @Override
    public void execute() {
        init();
    }

    public void init() {
        world.enableInput();

        dragLine = new LineEntity(0, 0, 0, 0, lineWidth);
        dragLine.setLayer(layer);
        // The drag colour is read here only once, so setDragColor must be called before init to
        // change the drag line.
        dragLine.setColor(dragColor);
        world.add(dragLine);

        pendingEntities = new HashSet<T>();
        remainingLinks = new HashMap<T, List<T>>();
        connections = new ArrayList<Connection<T>>();

        for (T entity : entities) {
            Linkable<T> linkable = entity;
            if (linkable.getLinkedEntities().size() > 0) {
                // The linked list is copied, so progress tracking never alters the entity's own
                // list.
                remainingLinks.put(entity, new ArrayList<T>(linkable.getLinkedEntities()));
            }
        }

        new EntityList<T>(entities).forEachIndexed(new EntityCallback.Indexed<T>() {

            @Override
            public void call(T entity, int index, int size) {
                entity.setVisible(true);
                entity.tweenSizeAt(0, 0.5f);
                bindTouch(entity);
            }
        });

        // If no entity has any links, the condition already holds from the start.
        world.addTrigger(new Condition() {

            @Override
            public boolean value() {
                return remainingLinks.isEmpty();
            }
        }, new Runnable() {

            @Override
            public void run() {
                world.dispatchEvent("complete");

                SoundEffects.DRAW.stop(world.getAudio());
                finishConnecting();
            }
        });
    }

    /**
     * Removes all components from every entity, then waits 0.5 s before shrinking the pending
     * entities and calling finish.
     */
    protected void finishConnecting() {
        entities.each((EntityAction<Entity>) Entity::clearComponents);
        dragLine.setVisible(false);
        dragHandle.setVisible(false);

        world.runDelayed(new Runnable() {

            @Override
            public void run() {
                for (T entity : pendingEntities) {
                    clearSelection(entity);
                }
                pendingEntities.clear();

                runNow(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        }, 0.5f);
    }

    public List<Connection<T>> getConnections() {
        return connections;
    }

    public List<T> getEntities() {
        return entities;
    }

    public LinkConnectorStage setConnectionColor(Color color) {
        this.connectionColor = color;
        return this;
    }

    public LinkConnectorStage setDragColor(Color color) {
        this.dragColor = color;
        return this;
    }

    /**
     * Shows a brief line in the connection colour for a rejected target. Input stays disabled
     * until the fade-out callback removes the line.
     */
    public void drawFlash(T entity1, T entity2) {
        world.disableInput();

        final LineEntity flash = new LineEntity(entity1.getAnchorPosition(), entity2.getAnchorPosition(), lineWidth);
        flash.setLayer(layer);
        flash.setColor(connectionColor);
        world.add(flash);
        flash.tweenAlpha(0, 0.25f).repeatYoyo(2, 0).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                world.remove(flash);
                world.enableInput();
            }
        });
    }

    /**
     * If entity2 is in entity1's linked list, it is marked pending. A link is recorded only if it
     * is still in remainingLinks, which stops a pair from being drawn twice. Otherwise the span is
     * split through each collinear linked entity that can reach entity2, and each half is
     * connected recursively.
     */
    protected void connect(T entity1, T entity2) {
        Linkable<T> linkable = entity1;
        if (linkable.getLinkedEntities().contains(entity2)) {
            addPending(entity2);

            if (isDirectlyLinked(entity1, entity2)) {
                if (remainingLinks.containsKey(entity1)) {
                    // The link is removed from both sides, so drawing B→A also settles A→B.
                    remainingLinks.get(entity1).remove(entity2);
                    if (remainingLinks.get(entity1).size() == 0) {
                        remainingLinks.remove(entity1);
                    }
                }

                if (remainingLinks.containsKey(entity2)) {
                    remainingLinks.get(entity2).remove(entity1);
                    if (remainingLinks.get(entity2).size() == 0) {
                        remainingLinks.remove(entity2);
                    }
                }

                Connection<T> connection = new Connection<T>(entity1, entity2);
                connection.setLayer(layer);
                // Permanent connections use the drag colour; connectionColor is used only by
                // drawFlash.
                connection.setColor(dragColor);
                world.add(connection);
                connections.add(connection);

                SoundEffects.CONNECT.play(world.getAudio());
                onConnected(entity1, entity2);
            }
        } else {
            for (Entity entity : linkable.getLinkedEntities()) {
                if (entity.getAnchorPosition().sub(entity1.getAnchorPosition()).angle() == entity2.getAnchorPosition().sub(entity.getAnchorPosition()).angle()) {
                    if (isReachable((T) entity, entity2)) {
                        connect(entity1, (T) entity);
                        connect((T) entity, entity2);
                    }
                }
            }
        }
    }

    @Override
    public JadeWorld getWorld() {
        return world;
    }

    /**
     * Checks only entity1's remaining list, so this answers "still to be drawn", not "linked at
     * all".
     */
    private boolean isDirectlyLinked(T entity1, T entity2) {
        return remainingLinks.containsKey(entity1) && remainingLinks.get(entity1).contains(entity2);
    }

    public void markDeselected(T entity) {
        world.getTweenManager().killTarget(entity, 0x12f);
        entity.scaleTo(1f, 0.1f);
    }

    protected void showConnection(T entity1, T entity2) {
        drawFlash(entity1, entity2);
    }

    public void runNow(Runnable task) {
        task.run();
    }

    protected void clearSelection(T entity) {
        markDeselected(entity);
    }

    /**
     * Hides every connection and splits the duration evenly between them, e.g. 3 s over 4
     * connections gives 0.75 s each. It queues one ConnectionTask per connection and stops the
     * draw sound before running onDone.
     */
    public void animateConnections(float duration, final Runnable onDone) {
        for (int i = 0; i < connections.size(); i++) {
            connections.get(i).setVisible(false);
        }

        float delay = duration / connections.size();

        AnimationSequence sequence = new AnimationSequence();
        for (int i = 0; i < connections.size(); i++) {
            Connection<T> connection = connections.get(i);

            sequence.add(new ConnectionTask(this, connection, delay));
        }

        SoundEffects.DRAW.play(world.getAudio());
        sequence.onComplete(new Runnable() {

            @Override
            public void run() {
                SoundEffects.DRAW.stop(world.getAudio());
                onDone.run();
            }
        });
        sequence.start(world.getTaskManager());
    }

    /**
     * Hook called after each new connection; it does nothing here.
     */
    public void onConnected(T source, T target) {
    }

    /**
     * Hook called by cancelDrag when a touch is lifted; it does nothing here.
     */
    public void onFinished() {
    }

    /**
     * Implemented by entities that declare which other entities a line may be drawn to.
     */
    public interface Linkable<T extends Entity & Linkable> {

        List<T> getLinkedEntities();
    }

    /**
     * A permanent line from the source's anchor to the destination's anchor, keeping both
     * endpoints for replay.
     */
    public class Connection<T extends Entity & Linkable> extends LineEntity {

        private T src;
        private T dest;

        public Connection(T src, T dest) {
            super(src.getAnchorPosition(), dest.getAnchorPosition(), lineWidth);

            this.src = src;
            this.dest = dest;
        }

        public T getDestination() {
            return dest;
        }

        public T getSource() {
            return src;
        }

        /**
         * Makes the shared drag handle travel from the source position to the destination
         * position. When it arrives, the handle is hidden and onDone runs. The line is shown and
         * its end point is tweened over the same duration.
         */
        public void playTravel(float duration, final Runnable onDone) {
            dragHandle.setVisible(true);
            dragHandle.setPositionVector(src.getPosition());
            dragHandle.moveTo(dest.getPosition(), duration).ease(SpineDirection.DEFAULT).setCallback(new TweenCallback() {

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    dragHandle.setVisible(false);

                    onDone.run();
                }
            });

            setVisible(true);
            Tween.from(((LineShape) getShape()).end, 3, duration).target(src.getCenterX(), src.getCenterY()).ease(SpineDirection.DEFAULT).start(LinkConnectorStage.this.world.getTweenManager());
        }
    }
}
