/*
 * Looks up the physics body named after the fruit and sets it inactive. It attaches a
 * FruitDropCallback and passes the body to drop. execute never calls finish itself; the task ends
 * only when the callback reaches onEnterWater.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.game.diy.fruit.juicer.entity.FruitEntity;

import engine.framework.base.physics.PhysicsBody;

class FruitDropAction extends SoundTask {
    final DiyFruitJuicerWorld world;

    final FruitEntity fruit;

    FruitDropAction(DiyFruitJuicerWorld world, FruitEntity fruit) {
        this.world = world;
        this.fruit = fruit;
    }

    @Override
    public void execute() {
        PhysicsBody binder = world.physicsWorld.getBody(fruit.getName());
        binder.setActive(false);
        fruit.setDropCallback(new FruitDropCallback(this));
        fruit.drop(binder);
    }
}
