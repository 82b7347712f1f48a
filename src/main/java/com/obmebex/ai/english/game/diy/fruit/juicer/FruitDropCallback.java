/*
 * Receives drop events for one FruitDropAction. onStart plays the drop sound. onEnterWater moves
 * the fruit from pendingFruits to juicedFruits, kicks it upward, calls finishJuicing and finishes
 * the action, which lets the sequence in onFruitAdded continue.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.diy.fruit.juicer.entity.FruitEntity;

class FruitDropCallback implements FruitEntity.DropCallback {
    final FruitDropAction action;

    FruitDropCallback(FruitDropAction action) {
        this.action = action;
    }

    @Override
    public void onStart() {
        action.world.findSoundByName("drop_fruit").play();
    }

    @Override
    public void onReachBottom() {
    }

    @Override
    public void onEnterWater() {
        // 震动
        action.fruit.getBinding().setVelocity(new Vector2(0, 400));

        // The fruit leaves pendingFruits before finishJuicing runs, so the last landing sees no
        // pending fruit and closes the container.
        action.world.pendingFruits.remove(action.fruit);
        action.world.juicedFruits.add(action.fruit);

        action.world.finishJuicing(null);

        action.finish();
    }
};
