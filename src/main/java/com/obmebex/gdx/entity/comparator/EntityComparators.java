/*
 * Orders entities by where they stand on screen: along a direction, comparing the point of each
 * entity at the given alignment (its left-top corner unless told otherwise), the other axis
 * breaking ties. The constants are the usual orders.
 */
package com.obmebex.gdx.entity.comparator;

import com.obmebex.gdx.entity.Entity;

import java.util.Comparator;

public class EntityComparators implements Comparator<Entity> {

    public static final EntityComparators LEFT_TO_RIGHT = new EntityComparators(DirectionOrder.LEFT_TO_RIGHT);
    public static final EntityComparators RIGHT_TO_LEFT = new EntityComparators(DirectionOrder.RIGHT_TO_LEFT);
    public static final EntityComparators X_ASCENDING = LEFT_TO_RIGHT;
    public static final EntityComparators X_DESCENDING = RIGHT_TO_LEFT;
    public static final EntityComparators BY_X = LEFT_TO_RIGHT;
    /** Rows from the top, each row from the left. */
    public static final EntityComparators BY_POSITION = new EntityComparators(DirectionOrder.TOP_TO_BOTTOM);
    public static final EntityComparators LAYOUT_ORDER = BY_POSITION;

    private final DirectionOrder order;
    private final int alignX;
    private final int alignY;

    public EntityComparators(DirectionOrder order) {
        this(order, Entity.LEFT, Entity.TOP);
    }

    public EntityComparators(DirectionOrder order, int alignX, int alignY) {
        this.order = order;
        this.alignX = alignX;
        this.alignY = alignY;
    }

    @Override
    public int compare(Entity a, Entity b) {
        int byX = Float.compare(a.getXForAlign(alignX), b.getXForAlign(alignX));
        int byY = Float.compare(a.getYForAlign(alignY), b.getYForAlign(alignY));
        switch (order) {
            case RIGHT_TO_LEFT:
                return byX != 0 ? -byX : byY;
            case TOP_TO_BOTTOM:
                return byY != 0 ? byY : byX;
            case BOTTOM_TO_TOP:
                return byY != 0 ? -byY : byX;
            default:
                return byX != 0 ? byX : byY;
        }
    }
}
