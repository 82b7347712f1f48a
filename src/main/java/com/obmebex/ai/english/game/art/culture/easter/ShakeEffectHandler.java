/*
 * Shakes whatever entity is clicked; each handler keeps the PickDropTask it was created for.
 */
package com.obmebex.ai.english.game.art.culture.easter;

import com.obmebex.gdx.entity.Entity;

import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.input.touch.ClickListener;

class ShakeEffectHandler extends ClickListener {
    final ArtCultureEasterWorld.PickDropTask task;

    ShakeEffectHandler(ArtCultureEasterWorld.PickDropTask task) {
        this.task = task;
    }

    @Override
    public void onClick(Entity entity, float x, float y) {
        // A new ShakeEffect is added on every click, so repeated clicks each add another shake.
        entity.addTween(new ShakeEffect(5f, 2, 0.5f, 1));
    }
}
