/*
 * Each call to update applies a new ForceEffect to every given entity through the world's tween
 * manager. Each effect gets a random delay of up to 0.5, so the entities do not start together.
 */
package com.obmebex.ai.english.action;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.util.RandomUtil;

import engine.foundation.base.effect.force.ForceEffect;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EntityForceAction<T extends Entity> extends WorldAction {

    private List<T> entities;

    @SuppressWarnings("unchecked")
    public EntityForceAction(JadeWorld world, Entity... entities) {
        super(world);
        // Null varargs become an empty list, so update does nothing. The double cast treats the
        // array view as List<T> without checking the element types.
        this.entities = entities == null ? Collections.<T>emptyList() : (List<T>) (List<?>) Arrays.asList(entities);
    }

    private ForceEffect createForce(){
        ForceEffect force = new ForceEffect(5.0f, 1, 0.5f, 0.32f);
        return force;
    }
    @Override
    public void update() {
        for(T t: entities){
            ForceEffect force = createForce();
            force.apply(t, world.getTweenManager()).delay(RandomUtil.random(0.5f));
        }
    }
}
