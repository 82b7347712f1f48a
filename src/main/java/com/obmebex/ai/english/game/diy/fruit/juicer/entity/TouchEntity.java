/*
 * Implements a full-screen touch entity for the juicing step. It records the pointer while it
 * moves, and its interaction listener classifies the pointer as on the glass and ready, on the
 * glass but not ready, or off the glass. A correct result marks the target words correct, locks
 * the world and runs the correct sequence. A wrong result marks them wrong, locks the world and
 * runs the main sequence again.
 */
package com.obmebex.ai.english.game.diy.fruit.juicer.entity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.entity.EntityTouchListener;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.interactive.Draggable;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.listener.InteractionListener;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.diy.fruit.juicer.DiyFruitJuicerGame;
import com.obmebex.ai.english.game.diy.fruit.juicer.DiyFruitJuicerWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;

public class TouchEntity extends PlaceholderEntity implements EntityTouchListener, Draggable {

    private DiyFruitJuicerWorld world;

    private Vector2 tempPos;

    private boolean isInteract;

    public boolean canInteract() {
        return isInteract;
    }

    public void setInteract(boolean value) {
        isInteract = value;
    }

    public TouchEntity() {
        world = DiyFruitJuicerGame.getInstance().getWorld();
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
    }

    @Override
    public void onTouchUp(Entity entity, float x, float y) {

    }

    @Override
    public InteractionListener createInteractionListener() {
        return new InteractionListener() {
            @Override
            public void setup() {
                // Reads the position stored by onMove. State 1 is on the glass and ready to juice,
                // 2 is on the glass but not ready, and 3 is anywhere off the glass.
                boolean isGlass = world.isOnGlass(tempPos.x, tempPos.y);
                if (isGlass) {
                    resultCode = world.isReadyToJuice() ? 1 : 2;
                } else {
                    resultCode = 3;
                }
            }
        };
    }

    @Override
    public boolean isInteractEnabled() {
        return isInteract;
    }


    @Override
    public InteractionAction createInteractionAction() {
        return null;
    }

    @Override
    public void onPress() {
        world.getInteractionManager().pause();
    }

    @Override
    public void onClick() {
        // The juicing flag is set on both outcomes, before the world is locked and a sequence
        // starts.
        world.juicing = true;
        world.markCorrect(world.getTargetWords());
        world.playCorrectAllSound();
        ActionSequence as = new ActionSequence();
        as.add(ActionFactory.lock(world));
        as.add(world.createCorrectSequence());
        as.start();
        // Only the correct path finishes the interaction with this entity; the wrong path leaves
        // it open for another try.
        world.getInteractionManager().finish(this, null);
    }

    @Override
    public void onInit() {
        // The touch area covers the whole view, and the entity becomes interactive as soon as it
        // is initialised.
        setArea(new Rectangle(0, 0, world.getViewWidth(), world.getViewHeight()));
        tempPos = new Vector2();
        isInteract = true;
    }

    @Override
    public void onRelease() {
        world.juicing = true;
        world.markWrong(world.getTargetWords());
        ActionSequence as = new ActionSequence();
        as.add(ActionFactory.lock(world));
        // After a wrong attempt, the main sequence is replayed instead of the correct sequence.
        as.add(world.createMainSequence());
        as.start();
    }

    @Override
    public String getTypeName() {
        return "TouchEntity";
    }

    @Override
    public void onTouchMove(Entity entity, float x, float y) {
        // tempPos is created in onInit, so moves must only arrive after initialisation.
        tempPos.set(x, y);
    }
}
