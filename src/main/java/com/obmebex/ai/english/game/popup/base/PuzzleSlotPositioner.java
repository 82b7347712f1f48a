/*
 * Holds two slot positions and the current slot index. It places a piece by enabling it, recording
 * the index and aligning it to a copy of the matching slot, and then starts its scale-in.
 */
package com.obmebex.ai.english.game.popup.base;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.jade.JadeWorld;

public class PuzzleSlotPositioner {
    private int index;
    public Vector2 firstSlot = new Vector2(1006, 202);
    public Vector2 secondSlot = new Vector2(1006, 405);
    private JadeWorld world;

    /**
     * Shifts the default slots by the world offsets; the other constructor uses its vectors as
     * given.
     */
    public PuzzleSlotPositioner(JadeWorld world) {
        this.world = world;
        firstSlot.x += world.getOffsetX();
        secondSlot.x += world.getOffsetX();

        firstSlot.y += world.getOffsetY();
        secondSlot.y += world.getOffsetY();
    }

    public PuzzleSlotPositioner(JadeWorld world, Vector2 firstSlot, Vector2 secondSlot) {
        this.world=world;
        this.firstSlot=firstSlot;
        this.secondSlot=secondSlot;
    }

    public void placeEntity(BasePuzzleEntity puzzleEntity) {
        puzzleEntity.setEnabled(true);
        puzzleEntity.setBoxIndex(index);
        // Index 0 selects the first slot and any other index the second; copies keep the slot
        // vectors unchanged.
        if (index == 0){ // first row
            puzzleEntity.setAlignedPosition(firstSlot.cpy());
        }
        else {
            puzzleEntity.setAlignedPosition(secondSlot.cpy());
        }
        puzzleEntity.playScaleIn();
    }

    public void setIndex(int index) {
        this.index = index;
    }


}
