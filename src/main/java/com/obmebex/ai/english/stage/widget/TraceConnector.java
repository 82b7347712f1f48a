/*
 * One point of a path to be traced: it stands for an entity of the scene (its place, its touches,
 * its enabled state) and lists the points a line may be drawn to from it.
 */
package com.obmebex.ai.english.stage.widget;

import com.obmebex.ai.english.stage.connector.LinkConnectorStage;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class TraceConnector<T extends Entity> extends Entity implements LinkConnectorStage.Linkable<TraceConnector<T>> {

    private final T entity;
    private final List<TraceConnector<T>> linked = new ArrayList<TraceConnector<T>>();

    public TraceConnector(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }

    /** A line may be drawn from this point to the other one. */
    public void linkTo(TraceConnector<T> other) {
        linked.add(other);
    }

    @Override
    public List<TraceConnector<T>> getLinkedEntities() {
        return linked;
    }

    @Override
    public float getX() {
        return entity.getX();
    }

    @Override
    public float getY() {
        return entity.getY();
    }

    @Override
    public float getWidth() {
        return entity.getWidth();
    }

    @Override
    public float getHeight() {
        return entity.getHeight();
    }

    @Override
    public <S extends Scene> S getScene() {
        return entity.getScene();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        entity.setEnabled(enabled);
    }

    @Override
    public boolean contains(float x, float y) {
        return entity.contains(x, y);
    }

    @Override
    public void addClickListener(ClickListener<?> listener) {
        entity.addClickListener(listener);
    }

    @Override
    public void addDragListener(DragListener listener) {
        entity.addDragListener(listener);
    }
}
