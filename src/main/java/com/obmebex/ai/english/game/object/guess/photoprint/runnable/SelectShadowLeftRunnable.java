/*
 * Sound task that turns an entity into a draggable target with a click sound and a hint pointing
 * at targetPosition, activating interaction at once. While pressed the entity is lifted to z order
 * 1000, and on release it drops back to the layer it had at construction. The first drag end
 * disables it, moves it to the world's center, finishes the hint interaction and completes the
 * task.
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

public class SelectShadowLeftRunnable extends SoundTask {

    private Entity entity;
    private ObjectGuessPhotoprintWorld world;
    private int originalLayer;
    private Vector2 targetPosition;

    public SelectShadowLeftRunnable(Entity entity , Vector2 targetPosition) {
        this.entity = entity;
        this.world = ObjectGuessPhotoprintGame.getInstance().getWorld();
        originalLayer = entity.getZOrder();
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
        // Existing components are cleared first, so the click-sound EntityBehavior is the only
        // component afterwards.
        entity.clearComponents();
        entity.addComponent(new EntityBehavior(((BaseAiEnglishTemplateGameWorld) entity.getGameWorld()).findSoundByName("sound_click"), null));

        entity.addComponent(new ClickListener() {
            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                // originalLayer was read in the constructor, so a layer change made after
                // construction is not restored.
                entity.setZOrder(originalLayer);
            }

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                entity.setZOrder(1000);
            }
        });

        entity.addComponent(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float x, float y, float stageX, float stageY, float fromStageX, float fromStageY) {
                // The listener's own entity parameter shadows the field, so the field is reached
                // through SelectShadowLeftRunnable.this.
                SelectShadowLeftRunnable.this.entity.setEnabled(false);
                ObjectGuessPhotoprintWorld world = ObjectGuessPhotoprintGame.getInstance().getWorld();
                // Center of the world, e.g. a 1200 by 800 world puts the entity at (600, 400).
                SelectShadowLeftRunnable.this.entity.setPosition(world.getWorldWidth() / 2 , world.getWorldHeight() / 2);
                world.getInteractionManager().finishInteraction(interactEntity);
                finish();
            }
        });
    }
}
