/*
 * A piece of the move-puzzle picture, cut by the table (select_0..5), each with the id of the place
 * it belongs to. Once the missing piece is on the board, a piece dragged onto another swaps places
 * with it; a drag let go elsewhere goes back. The last swap that makes the picture whole ends the
 * puzzle (the world then listens for the word).
 */
package com.obmebex.ai.english.game.word.move.puzzle.entity;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.word.move.puzzle.WordMovePuzzleConstants;
import com.obmebex.ai.english.game.word.move.puzzle.WordMovePuzzleGame;
import com.obmebex.ai.english.game.word.move.puzzle.WordMovePuzzleWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;

public class WordMovePuzzleEntity extends SpriteEntity {

    private static final float MOVE_DURATION = 0.25f;

    private final int id;
    private final boolean right;
    private int currentSlot;

    public WordMovePuzzleEntity(SpriteEntity sprite, int id, boolean isRight) {
        super(sprite, true);
        this.id = id;
        this.right = isRight;
        this.currentSlot = id;
        addDragListener(new DragListener() {
            @Override
            public void onDragStart(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                WordMovePuzzleWorld world = getWorld();
                if (isMovable(world) && world.selectedEntity == null) {
                    world.selectedEntity = WordMovePuzzleEntity.this;
                    setZOrder(getZOrder() + 1);
                }
            }

            @Override
            public void onDrag(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                if (getWorld().selectedEntity == WordMovePuzzleEntity.this) {
                    super.onDrag(entity, x, y, startX, startY, offsetX, offsetY);
                }
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                WordMovePuzzleWorld world = getWorld();
                if (world.selectedEntity == WordMovePuzzleEntity.this) {
                    world.selectedEntity = null;
                    setZOrder(getZOrder() - 1);
                    onDropped(world, x, y);
                }
            }
        });
    }

    private static WordMovePuzzleWorld getWorld() {
        return WordMovePuzzleGame.getInstance().getWorld();
    }

    /** Pieces move only while the puzzle is being put together. */
    private boolean isMovable(WordMovePuzzleWorld world) {
        return world.roundState == WordMovePuzzleConstants.STATE_ONE && getVisibility() == 0;
    }

    private void onDropped(WordMovePuzzleWorld world, float x, float y) {
        WordMovePuzzleBoard board = world.puzzleBoard;
        WordMovePuzzleSlot target = board.slotAt(x, y);
        WordMovePuzzleEntity other = target == null ? null : board.getEntityAt(target);
        if (other == null || other == this) {
            moveTo(world.getSlot(currentSlot).position, MOVE_DURATION);
            return;
        }
        board.swap(this, other);
        world.playSound("shift_pic31");
        moveTo(world.getSlot(currentSlot).position, MOVE_DURATION);
        other.moveTo(world.getSlot(other.getCurrentSlot()).position, MOVE_DURATION);
        if (board.isComplete()) {
            world.onPuzzleComplete();
        } else if (currentSlot == id) {
            world.playLightEffect(getCenterOf(world.getSlot(currentSlot)));
        }
    }

    private Vector2 getCenterOf(WordMovePuzzleSlot slot) {
        return new Vector2(slot.position.x + getWidth() / 2, slot.position.y + getHeight() / 2);
    }

    public int getId() {
        return id;
    }

    /** Whether this is the piece of the target word's card (missing until that card is chosen). */
    public boolean isRight() {
        return right;
    }

    public int getCurrentSlot() {
        return currentSlot;
    }

    public void setCurrentSlot(int currentSlot) {
        this.currentSlot = currentSlot;
    }
}
