/*
 * A TV focus over the world's touchable entities that leaves out the ones the filter accepts (the
 * ones already done, see PredicateTVIM) and tells a listener when an entity gains or loses the
 * focus.
 */
package com.obmebex.gdx.tv.manager;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;

import engine.framework.base.function.Predicate;

public class FocusManager extends PredicateTVIM {

    public interface Listener {

        void onFocus(Entity entity);

        void onUnfocus(Entity entity);
    }

    private Listener listener;

    public FocusManager(JadeWorld<?, ?> world, Predicate<?> done) {
        super(world, done);
    }

    /**
     * Whether the arrows wrap around at the ends of the list (the default) or stop there.
     */
    public void setLoop(boolean loop) {
        setCycleMode(loop ? CycleMode.Loop : CycleMode.None);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setFocus(Entity entity) {
        Entity previous = getFocusedEntity();
        super.setFocus(entity);
        if (listener == null || entity == previous) {
            return;
        }
        if (previous != null) {
            listener.onUnfocus(previous);
        }
        if (entity != null) {
            listener.onFocus(entity);
        }
    }
}
