/*
 * Turns the spade's spine entity into a draggable tool that is used twice in the planting scene.
 * Its first accepted interaction plays three digs on a separate spine and then a
 * GrowthFinishAction that hands play over to the seeds. Every later interaction plays a single
 * second dig and advances the world's step. resetSpade re-arms it at its home position. The world
 * field is package-visible because GrowthFinishAction reads it.
 */
package com.obmebex.ai.english.game.scene.planting.tree.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.interactive.Draggable;
import com.obmebex.ai.english.framework.interactive.action.EntityPointAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.interactive.listener.VoiceInteractionListener;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.scene.planting.tree.ScenePlantingTreeGame;
import com.obmebex.ai.english.game.scene.planting.tree.ScenePlantingTreeWorld;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

public class SpadeEntity extends BaseDraggableSpineEntity implements Draggable {

    ScenePlantingTreeWorld world;

    private SpineAnimationEntity chanziSpine;

    private boolean isInteract;

    /**
     * Number of interactions accepted so far. 0 selects the first dig; any higher value selects
     * the second.
     */
    private int count;

    public SpadeEntity(SpineAnimationEntity spadeEntity, SpineAnimationEntity chanziSpine) {
        super(spadeEntity);
        world = ScenePlantingTreeGame.getInstance().getWorld();
        // The world keeps this wrapper in place of the original spade entity.
        world.removeEntity(spadeEntity);
        world.addEntity(this);
        this.chanziSpine = chanziSpine;
    }

    private void beginDrag() {
        ActionSequence sequence = new ActionSequence();
        // Screen centre shifted by (450, 200). For example, a 1920 by 1080 world gives (1410,
        // 740).
        sequence.add(ActionFactory.moveTo(chanziSpine, new Vector2(world.getWorldWidth() / 2, world.getWorldHeight() / 2).add(450f, 200f)));
        sequence.add(ActionFactory.show(new Entity[]{chanziSpine}));
        sequence.add(ActionFactory.disable(new Entity[]{this}));
        // Wrapping setTimeScale in a RunAction applies the 1.8 speed-up at this point in the
        // sequence. That is after the spine is shown and before the three dig animations.
        sequence.add(new RunAction(new Runnable() {
            @Override
            public void run() {
                chanziSpine.setTimeScale(1.8f);
            }
        }));
        // Each builder groups one "shovel_1" sound with one dig animation (bg1, bg2, then bg3),
        // and the three groups run one after another.
        sequence.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup actionGroup) {
                actionGroup.add(ActionFactory.playSound(world, "shovel_1"));
                actionGroup.add(ActionFactory.playAnimation(chanziSpine, new String[]{"bg1"}, null));
            }
        });
        sequence.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup actionGroup) {
                actionGroup.add(ActionFactory.playSound(world, "shovel_1"));
                actionGroup.add(ActionFactory.playAnimation(chanziSpine, new String[]{"bg2"}, null));
            }
        });
        sequence.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup actionGroup) {
                actionGroup.add(ActionFactory.playSound(world, "shovel_1"));
                actionGroup.add(ActionFactory.playAnimation(chanziSpine, new String[]{"bg3"}, null));
            }
        });
        // Runs last, after all three digs have played.
        sequence.add(new GrowthFinishAction(this));
        sequence.start();
    }


    private void playSecondDig() {
        // The frame settings are applied before the sequence starts, so the "bg5" animation below
        // plays with them.
        chanziSpine.setAnimationFrames(new AnimationFrame[]{
            new AnimationFrame(0, 1, 2),
            new AnimationFrame(1, 2)});
        ActionSequence sequence = new ActionSequence();
        sequence.add(ActionFactory.playSound(world, "shovel_2"));
        // The spine is reset after the sound action and before this entity is disabled and "bg5"
        // plays. advanceStep runs only after that animation.
        sequence.add(ActionFactory.resetEntity(chanziSpine));
        sequence.add(ActionFactory.disable(new Entity[]{this}));
        sequence.add(ActionFactory.playAnimation(chanziSpine, new String[]{"bg5"}, null));
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                world.advanceStep();
            }
        });
        sequence.start();

    }

    /**
     * Makes the spade interactable and places it at (layout bound + 1050, layout gravity + 550)
     * with visibility 0. Both seed flows call this before popping the spade up.
     */
    public void resetSpade() {
        isInteract = true;
        // touchable again (the dig disabled it)
        setEnabled(true);
        setVisibility(VISIBLE);
        setPosition(world.getLayoutBound() + 1050, world.getLayoutGravity() + 550);
    }

    @Override
    public void onDragStart(Entity entity, float x, float y) {
        super.onDragStart(entity, x, y);
        isInteract = false;
    }


    @Override
    public InteractionAction createInteractionAction() {
        return new EntityPointAction(this, new Vector2(world.getWidth() / 2, world.getHeight() / 2));
    }

    @Override
    public InteractionListener createInteractionListener() {
        return new VoiceInteractionListener(this, world.playIntroVoice());
    }

    @Override
    public boolean isInteractEnabled() {
        return isInteract;
    }

    @Override
    public void onClick() {
        world.playCorrectSound();
        // count is read before it is incremented, so the first call (0) digs and every later call
        // plays the second dig. The manager is locked, not disabled, while either sequence runs.
        if (count == 0) {
            beginDrag();
        } else {
            playSecondDig();
        }
        count++;
        world.getInteractionManager().lockInteraction();
    }

    @Override
    public void onReset() {
        isInteract = true;
    }

    @Override
    public void onRelease() {
        // After a 0.25 return tween, both the spade and the manager's interaction become active
        // again.
        playReturnSequence(0.25f, new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                isInteract = true;
                world.getInteractionManager().enableInteraction();
            }
        });
    }

    @Override
    public String getTypeName() {
        return "SpadeEntity";
    }

    @Override
    public void onDestroy() {

    }
}
