/*
 * Sound task that works like SelectShadowLeftRunnable: the entity gets a click sound, a hint
 * pointing at targetPosition and immediate interaction. It is lifted to z order 1000 while pressed
 * and returned to its construction-time layer on release. The first drag end disables it, places
 * it at an offset from the world center, finishes the hint interaction and completes the task.
 */
package com.obmebex.ai.english.game.object.guess.photoprint.runnable;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.interactive.BaseInteractEntity;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PointAction;
import com.obmebex.ai.english.game.object.guess.photoprint.ObjectGuessPhotoprintGame;
import com.obmebex.ai.english.game.object.guess.photoprint.ObjectGuessPhotoprintWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.input.touch.ClickListener;
import engine.core.entity.input.touch.EntityBehavior;

public class SelectShadowRightRunnable extends SoundTask {

    private Entity entity;
    private ObjectGuessPhotoprintWorld world;
    private int originalLayer;
    private Vector2 targetPosition;

    public SelectShadowRightRunnable(Entity entity , Vector2 targetPosition) {
        this.entity = entity;
        this.world = ObjectGuessPhotoprintGame.getInstance().getWorld();
        originalLayer = this.entity.getZOrder();
        this.targetPosition = targetPosition;
    }
    @Override
    public void execute() {
        final BaseInteractEntity interactEntity = new BaseInteractEntity() {
            @Override
            public InteractionAction getInteractionAction() {
                return new PointAction(targetPosition);
            }
        };
        world.addInteractEntity(interactEntity);
        world.getInteractionManager().activate();

        entity.setEnabled(true);
        // Clearing first leaves the click-sound EntityBehavior as the entity's only component.
        entity.clearComponents();
        entity.addComponent(new EntityBehavior(((BaseAiEnglishTemplateGameWorld) entity.getGameWorld()).findSoundByName("sound_click"), null));

        entity.addComponent(new ClickListener() {
            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                entity.setZOrder(originalLayer);
            }

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // 1000 lifts the pressed entity above lower z orders; onTouchUp puts back the
                // layer saved in the constructor.
                entity.setZOrder(1000);
            }
        });

        entity.addComponent(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float x, float y, float stageX, float stageY, float fromStageX, float fromStageY) {
                // The field is reached through SelectShadowRightRunnable.this because the
                // listener's entity parameter shadows it.
                SelectShadowRightRunnable.this.entity.setEnabled(false);
                ObjectGuessPhotoprintWorld world = ObjectGuessPhotoprintGame.getInstance().getWorld();
                // 200 is added to the center x and subtracted from the center y, e.g. a 1200 by
                // 800 world gives (800, 200).
                SelectShadowRightRunnable.this.entity.setPosition(world.getWorldWidth() / 2 + 200 , world.getWorldHeight() / 2 - 200);
                world.getInteractionManager().finishInteraction(interactEntity);
                finish();
            }
        });
    }
}
