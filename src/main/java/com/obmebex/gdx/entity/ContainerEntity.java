/*
 * An entity that holds child entities. Children keep their own world positions; the container
 * gives them its scene, updates them after itself, and draws the visible ones in ascending z order
 * (stable, so equal z keeps insertion order; a child brought to the front goes after its
 * equals). A DrawOrdered child is drawn once for each of its z orders, between the other
 * children. Components of a child that are also Updaters are updated with the child. The
 * container also finds entities by name or test, and finds the top-most touchable child under a
 * point for the scene's touch dispatch.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.g2d.Batch;

import engine.framework.base.component.Component;
import engine.framework.base.function.Predicate;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.touch.handler.TouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContainerEntity extends Entity {

    private static final Comparator<DrawEntry> DRAW_ORDER = (a, b) -> Integer.compare(a.zOrder, b.zOrder);

    // Child entities, in z order
    protected final List<Entity> children = new CopyOnWriteArrayList<>();
    // Re-sort needed after a child was added or removed
    private transient boolean childrenChanged;
    // Cache used while drawing
    private final transient List<DrawEntry> drawEntries = new ArrayList<>();
    // The child drawn over the others of its z order (bringToFront)
    private transient Entity front;

    public ContainerEntity(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public ContainerEntity(float x, float y) {
        super(x, y);
    }

    public ContainerEntity() {
        super();
    }

    /**
     * The live list of children; Entity.setZOrder moves a child to its end.
     */
    public List<Entity> getChildren() {
        return children;
    }

    /**
     * The children (getChildren).
     */
    public List<Entity> getEntities() {
        return getChildren();
    }

    public Entity getChild(int index) {
        return children.get(index);
    }

    /**
     * Whether the entity is a child of this container.
     */
    public boolean contains(Entity entity) {
        return children.contains(entity);
    }

    /**
     * Draws the child over the others that share its z order. Its z order and the order in which
     * touches find the children stay as they are (the plates of pattern.match.plate: the one turned
     * is drawn on top, and a drag on a ring inside it still finds that ring's plate).
     */
    public void bringToFront(Entity entity) {
        front = entity;
    }

    // The children in the order they are drawn: the one brought to the front after its equals
    private List<Entity> drawOrder() {
        if (front == null || !children.contains(front)) {
            return children;
        }
        List<Entity> order = new ArrayList<>(children);
        order.remove(front);
        int index = 0;
        while (index < order.size() && order.get(index).getZOrder() <= front.getZOrder()) {
            index++;
        }
        order.add(index, front);
        return order;
    }

    /**
     * Adds the entity at the end, taking it from any container that held it before.
     */
    public void addChild(Entity entity) {
        addChild(children.size(), entity);
    }

    public void addChild(int index, Entity entity) {
        if (entity == null || entity == this) {
            return;
        }
        ContainerEntity oldParent = entity.getParent();
        if (oldParent != null) {
            oldParent.removeChild(entity);
        }
        children.add(Math.min(index, children.size()), entity);
        entity.setParent(this);
        entity.setScene(getScene());
        childrenChanged = true;
    }

    /**
     * Adds the entity at the end (see addChild).
     */
    public void add(Entity entity) {
        addChild(entity);
    }

    /**
     * Takes the entity out (see removeChild).
     */
    public boolean remove(Entity entity) {
        return removeChild(entity);
    }

    /**
     * Adds the entities at the end, in order; a list that is another container's children may be
     * passed, as it is copied first.
     */
    public void addChildren(java.util.Collection<? extends Entity> entities) {
        for (Entity entity : new java.util.ArrayList<>(entities)) {
            addChild(entity);
        }
    }

    public void addChildren(Entity... entities) {
        for (Entity entity : entities) {
            addChild(entity);
        }
    }

    /**
     * Removes the entity if it is a child; its scene reference stays set.
     */
    public boolean removeChild(Entity entity) {
        if (children.remove(entity)) {
            entity.setParent(null);
            childrenChanged = true;
            return true;
        }
        return false;
    }

    public void removeAllChildren() {
        for (Entity child : children) {
            child.setParent(null);
        }
        children.clear();
        childrenChanged = true;
    }

    /**
     * Gives the scene to this container and every entity below it.
     */
    @Override
    public void setScene(com.obmebex.gdx.game.Scene scene) {
        super.setScene(scene);
        for (Entity child : children) {
            child.setScene(scene);
        }
    }

    /**
     * Sorts the children by z order when one was added, removed or changed its z order.
     */
    public void sortChildren() {
        boolean dirty = childrenChanged;
        for (Entity child : children) {
            if (child.isSortDirty()) {
                dirty = true;
                child.clearSortDirty();
            }
        }
        if (dirty) {
            // CopyOnWriteArrayList sorts a copy with a stable sort and swaps it in; z orders are
            // compared, not subtracted, as the dim's Integer.MIN_VALUE would overflow.
            children.sort((a, b) -> Integer.compare(a.getZOrder(), b.getZOrder()));
            childrenChanged = false;
        }
    }

    @Override
    public void updateSelf(float delta) {
        for (Entity child : children) {
            child.update(delta);
            updateComponents(child, delta);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void updateComponents(Entity child, float delta) {
        for (Component<?> component : child.getComponents()) {
            if (component instanceof Updater) {
                ((Updater) component).update(child, delta);
            }
        }
    }

    /**
     * Draws the visible children in z order.
     */
    @Override
    public void drawSelf(Batch batch) {
        sortChildren();

        boolean layered = false;
        for (Entity child : children) {
            if (child instanceof DrawOrdered) {
                layered = true;
                break;
            }
        }

        List<Entity> order = drawOrder();
        if (!layered) {
            for (Entity child : order) {
                if (child.isVisible()) {
                    child.draw(batch);
                }
            }
            return;
        }

        // A layered child adds one entry per z order; the stable sort keeps child order for ties.
        drawEntries.clear();
        for (Entity child : order) {
            if (!child.isVisible()) {
                continue;
            }
            if (child instanceof DrawOrdered) {
                for (int z : ((DrawOrdered) child).getZOrders()) {
                    drawEntries.add(new DrawEntry(child, z));
                }
            } else {
                drawEntries.add(new DrawEntry(child, child.getZOrder()));
            }
        }
        Collections.sort(drawEntries, DRAW_ORDER);
        for (DrawEntry entry : drawEntries) {
            entry.entity.drawOrdered(batch, entry.zOrder);
        }
        drawEntries.clear();
    }

    /**
     * Disposes this container and every child.
     */
    @Override
    public void dispose() {
        for (Entity child : children) {
            child.dispose();
        }
        super.dispose();
    }

    // ------------------------------------------------------------------ finding

    /**
     * First entity below this container, depth first, with the given name.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T findEntity(String name) {
        for (Entity child : children) {
            if (name.equals(child.getName())) {
                return (T) child;
            }
            if (child instanceof ContainerEntity) {
                Entity found = ((ContainerEntity) child).findEntity(name);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /**
     * First entity below this container, depth first, that passes the test.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T findEntity(Predicate<? super Entity> predicate) {
        for (Entity child : children) {
            if (predicate.test(child)) {
                return (T) child;
            }
            if (child instanceof ContainerEntity) {
                Entity found = ((ContainerEntity) child).findEntity(predicate);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /**
     * Every entity below this container, depth first, that passes the test.
     */
    public <T extends Entity> EntityList<T> findEntities(Predicate<? super Entity> predicate) {
        EntityList<T> result = new EntityList<>();
        collectEntities(predicate, result);
        return result;
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity> void collectEntities(Predicate<? super Entity> predicate, EntityList<T> result) {
        for (Entity child : children) {
            if (predicate.test(child)) {
                result.add((T) child);
            }
            if (child instanceof ContainerEntity) {
                ((ContainerEntity) child).collectEntities(predicate, result);
            }
        }
    }

    // ------------------------------------------------------------------ touch

    /**
     * Top-most visible, enabled entity with touch listeners below this container whose body
     * shape holds the world point; hidden or disabled containers hide their children.
     */
    public Entity findTouchTarget(float x, float y) {
        List<Entity> targets = new ArrayList<>();
        findTouchTargets(x, y, targets);
        return targets.isEmpty() ? null : targets.get(0);
    }

    /**
     * Every such entity that lies at the point, the top-most first.
     */
    public void findTouchTargets(float x, float y, List<Entity> out) {
        sortChildren();
        for (int i = children.size() - 1; i >= 0; i--) {
            Entity child = children.get(i);
            if (!child.isVisible() || !child.isEnabled()) {
                continue;
            }
            if (child instanceof ContainerEntity) {
                ((ContainerEntity) child).findTouchTargets(x, y, out);
            }
            if (hasTouchListeners(child) && child.containsPoint(x, y)) {
                out.add(child);
            }
        }
    }

    public boolean hasTouchListeners() {
        return hasTouchListeners(this);
    }

    static boolean hasTouchListeners(Entity entity) {
        return entity.getComponent(TouchListener.class) != null;
    }

    public void addTouchListener(TouchListener<?> listener) {
        addComponent(listener);
    }

    public void addClickListener(ClickListener<?> listener) {
        addComponent(listener);
    }

    /**
     * Replaces any click listeners with the given one.
     */
    public void setClickListener(ClickListener<?> listener) {
        for (Component<?> component : getComponents()) {
            if (component instanceof ClickListener) {
                removeComponent(component);
            }
        }
        addComponent(listener);
    }

    private static final class DrawEntry {
        final Entity entity;
        final int zOrder;

        DrawEntry(Entity entity, int zOrder) {
            this.entity = entity;
            this.zOrder = zOrder;
        }
    }
}
