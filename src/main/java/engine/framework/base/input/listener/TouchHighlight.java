/*
 * Touch feedback that flashes the entity when it is touched: its alpha dips to the given level
 * and comes back, so the child sees which thing was taken.
 */
package engine.framework.base.input.listener;

import java.util.Map;
import java.util.WeakHashMap;

import aurelienribon.tweenengine.Tween;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;

import engine.framework.base.touch.handler.TouchListener;

public class TouchHighlight extends TouchListener<Entity> {

    private static final float FLASH_DURATION = 0.1f;

    private final float level;

    private final Map<Entity, Float> baseAlphas = new WeakHashMap<Entity, Float>();

    public TouchHighlight(float level) {
        this.level = level;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        Float base = baseAlphas.get(entity);
        float alpha = base != null && entity.getTweenManager().containsTarget(entity, EntityAccessor.ALPHA)
                ? base : entity.getAlpha();
        baseAlphas.put(entity, alpha);
        entity.getTweenManager().killTarget(entity, EntityAccessor.ALPHA);
        Tween.to(entity, EntityAccessor.ALPHA, FLASH_DURATION).target(alpha * level)
                .repeatYoyo(1, 0).start(entity.getTweenManager());
    }
}
