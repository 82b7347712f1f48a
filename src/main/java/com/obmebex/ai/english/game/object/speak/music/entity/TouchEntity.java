/*
 * Provides an invisible touch surface: it neither updates nor draws anything and only reacts to a
 * touch being released. On release it notifies the world's interaction manager. It then spawns a
 * fresh click effect at the touch point, plays its "effect" animation once, and removes that
 * effect from the world through an action sequence. Each tap creates its own effect entity, so
 * rapid taps can overlap.
 */
package com.obmebex.ai.english.game.object.speak.music.entity;

import aurelienribon.tweenengine.BaseTween;
import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.game.object.speak.music.ObjectSpeakMusicAsset;
import com.obmebex.ai.english.game.object.speak.music.ObjectSpeakMusicGame;
import com.obmebex.ai.english.game.object.speak.music.ObjectSpeakMusicWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

public class TouchEntity extends Entity implements EntityTouchListener, Interactable {
    private ObjectSpeakMusicWorld world;
    private ObjectSpeakMusicAsset asset;

    public TouchEntity() {
        world = ObjectSpeakMusicGame.getInstance().getWorld();
        asset = ObjectSpeakMusicGame.getInstance().getAsset();
    }

    @Override
    public void updateSelf(float delta) {

    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {

    }

    @Override
    public InteractionListener getInteractionListener() {
        return null;
    }

    @Override
    public boolean isInteractable() {
        // Always reports itself as interactable, with no listener or action of its own.
        return true;
    }

    @Override
    public InteractionAction getInteractionAction() {
        return null;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {

    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {
        world.getInteractionManager().notifyTouch();
        // one-shot click effect at the touch point
        final SpineAnimationEntity click = new SpineAnimationEntity(asset.loadAnimation("click"));
        click.setPosition(x, y);
        world.addEntity(click);
        click.setZOrder(1000);
        ActionSequence seq = new ActionSequence();
        // The sequence runs the Spine animation first and the removal callback only after it, so
        // the effect is removed just after it finishes.
        seq.add(ActionFactory.playAnimation(click, new String[]{"effect"}, null));
        seq.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                world.removeEntity(click);
            }
        });
        seq.start();
    }

    @Override
    public void onTouchMove(Entity entity, float x, float y) {

    }
}
