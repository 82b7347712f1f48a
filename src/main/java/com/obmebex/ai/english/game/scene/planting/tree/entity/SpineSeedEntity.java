/*
 * Makes each choosable seed a draggable. Only the seed whose name matches the world's target name
 * gets a point action toward the screen centre. Dropping it there runs onInteract, which locks all
 * seeds, plays the pour, and drops this seed from world.seedEntities. It then fades the rest out and
 * brings the spade back through SpadeRevealCallback. Drag start and end raise and then restore the
 * z-order.
 */
package com.obmebex.ai.english.game.scene.planting.tree.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.interactive.Draggable;
import com.obmebex.ai.english.framework.interactive.action.EntityPointAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.NoInteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.interactive.listener.VoiceInteractionListener;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.scene.planting.tree.ScenePlantingTreeGame;
import com.obmebex.ai.english.game.scene.planting.tree.ScenePlantingTreeWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

public class SpineSeedEntity extends BaseDraggableSpineEntity implements Draggable {

    private ScenePlantingTreeWorld world;

    private boolean isInteract;

    /**
     * The z-order at construction. It is restored at drag end and used as the base for the +1000
     * raise at drag start.
     */
    private int orgZOrder;

    public SpineSeedEntity(SpineAnimationEntity seedSpine) {
        super(seedSpine);
        world = ScenePlantingTreeGame.getInstance().getWorld();
        world.removeEntity(seedSpine);
        world.addEntity(this);
        this.orgZOrder = getZOrder();
    }

    @Override
    public String getTypeName() {
        return null;
    }

    @Override
    public void onDragEnd(Entity entity, float touchX, float touchY, float dragStartX, float dragStartY, float dragRecoverX, float dragRecoverY) {
        super.onDragEnd(entity, touchX, touchY, dragStartX, dragStartY, dragRecoverX, dragRecoverY);
        setZOrder(orgZOrder);
        onDragSettle(entity, touchX, touchY, dragStartX, dragStartY, dragRecoverX, dragRecoverY);
    }

    @Override
    public void onDragStart(Entity entity, float x, float y) {
        // normalPosition is recorded only on the first drag, so every later return goes to where
        // the seed stood before it was ever dragged.
        if (normalPosition == null) {
            normalPosition = getPosition().cpy();
        }
        setZOrder(orgZOrder + 1000);
    }

    public void setInteract(boolean interact) {
        this.isInteract = interact;
    }

    @Override
    public InteractionAction createInteractionAction() {
        // Compared by name, so only a seed named exactly as the target gets the point action;
        // every other seed gets NoInteractionAction.
        if (getName().equals(world.getTargetName())) {
            return new EntityPointAction(this, new Vector2(world.getWidth() / 2, world.getHeight() / 2));
        } else {
            return new NoInteractionAction();
        }
    }

    @Override
    public InteractionListener createInteractionListener() {
        return new VoiceInteractionListener(this, world.getTargetName());
    }

    @Override
    public boolean isInteractEnabled() {
        return isInteract;
    }

    @Override
    public void onClick() {
        world.showTarget(new String[]{world.getTargetName()});
        // Every seed, this one included, loses its flag and is disabled before the pour, so no
        // second seed can be chosen meanwhile.
        for (int i = 0; i < world.seedEntities.size(); i++) {
            world.seedEntities.get(i).isInteract = false;
            world.seedEntities.get(i).setEnabled(false);
        }
        setRotation(0);
        // Sets the seed upright at 100 left of the screen centre, for example (860, 540) in a 1920
        // by 1080 world.
        setPosition(world.getWidth() / 2 - 100, world.getHeight() / 2);
        ActionSequence sequence = new ActionSequence();

        sequence.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup actionGroup) {
                actionGroup.add(ActionFactory.playSound(world, "pour_seeds"));
                actionGroup.add(ActionFactory.playAnimation(SpineSeedEntity.this, new String[]{"bg4"}, null));
            }
        });
        // Removal runs as a sequence step after the pour, so the fade below copies a list that
        // holds only the remaining seeds.
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                world.seedEntities.remove(SpineSeedEntity.this);
            }
        }));
        // finish is called only from the tween callback, so this task ends when the 0.3 fade ends.
        sequence.add(new SoundTask() {
            @Override
            public void execute() {
                TweenFactory.fadeOut(world.seedEntities.toArray(new SpineSeedEntity[0]), 0.3f)
                        .start(world.getTweenManager())
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                finish();
                            }
                        });
            }
        });
        sequence.add(new SpadeRevealCallback());
        sequence.start();
        // Interaction is disabled as soon as the sequence starts; onDragSettle is where it is
        // enabled again.
        world.getInteractionManager().disableInteraction();
    }

    @Override
    public void onRelease() {
        // On release, the target hint is hidden again and the seed returns over 0.15 with no
        // callback.
        world.hideTarget(new String[]{world.getTargetName()});
        playReturnSequence(0.15f, null);
    }

    @Override
    public void onReset() {

    }

    public void onDragSettle(Entity draggable, float touchX, float touchY, float dragStartX, float dragStartY, float dragRecoverX, float dragRecoverY) {
        world.getInteractionManager().enableInteraction();
    }


    @Override
    public void onDestroy() {

    }

    // Brings the spade back once the seed has been poured
    class SpadeRevealCallback implements ActionCallback {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            // Re-arms the spade and schedules the pop-up sound at 1.5, to match the 1.5 delay of
            // the spade's pop-up. It then advances the world's step.
            world.spade.resetSpade();
            world.schedule(new Runnable() {
                @Override
                public void run() {
                    world.findSoundByName("button_pop_up1").play();
                }
            }, 1.5f);
            TweenFactory.popUp(new Entity[]{world.spade}, 0.5f)
                    .delay(1.5f)
                    .start(world.getTweenManager());
            world.advanceStep();

            // On TV launches, the spade stays disabled and is handed to world.waitUntil with a
            // SeedCheckCondition built on this callback.
            if(LaunchConfig.launchType == LaunchType.TV){
                world.spade.disable();
                world.waitUntil(new SeedCheckCondition(this),()->world.spade.enable());
            }

        }

        /**
         * True when the spade's average scale is exactly 1.
         */
        public boolean isGrown() {
            return world.spade.getAverageScale() == 1;
        }
    }
}
