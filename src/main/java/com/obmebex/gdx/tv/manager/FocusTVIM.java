/*
 * TV remote navigation that shows where the focus is: a frame (the focus entity, to be added to
 * the world) sits around the focused entity. The arrows walk the selectable entities, which a
 * subclass may work out anew at each move; the confirm key calls onConfirm, which clicks the
 * focused entity.
 */
package com.obmebex.gdx.tv.manager;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.shape.RectangleEntity;

public class FocusTVIM extends TvEntityManager {

    /** How far the frame reaches beyond the focused entity. */
    public static final float FRAME_MARGIN = 10;

    private final RectangleEntity focusEntity = new RectangleEntity();

    public FocusTVIM(Scene world) {
        super(world);
        focusEntity.setColor(new Color(1f, 0.9f, 0.2f, 0.35f));
        focusEntity.setVisible(false);
    }

    /** The frame around the focused entity. */
    public Entity getFocusEntity() {
        return focusEntity;
    }

    /** The entities the arrows move between. */
    public EntityList<Entity> getSelectableEntities() {
        return new EntityList<Entity>(entities);
    }

    @Override
    protected boolean moveFocus(int dx, int dy) {
        setEntities(getSelectableEntities());
        return super.moveFocus(dx, dy);
    }

    @Override
    public void setFocus(Entity entity) {
        super.setFocus(entity);
        focusEntity.setVisible(entity != null);
        if (entity != null) {
            focusEntity.setSize(entity.getWidth() + 2 * FRAME_MARGIN, entity.getHeight() + 2 * FRAME_MARGIN);
            focusEntity.setPosition(entity.getX() - FRAME_MARGIN, entity.getY() - FRAME_MARGIN);
            focusEntity.setZOrder(entity.getZOrder() - 1);
        }
    }

    @Override
    public boolean onSelect() {
        return onConfirm();
    }

    /** The confirm key: clicks the focused entity. */
    public boolean onConfirm() {
        return click(getFocusedEntity());
    }
}
