/*
 * The move-puzzle board: six places and the six pieces of the word's picture. The piece of the
 * target word is missing at first (its card is chosen to bring it); the others stand shuffled,
 * and two pieces swap places when one is dragged onto the other. The board is whole once every
 * piece stands in the place of its own id.
 */
package com.obmebex.ai.english.game.word.move.puzzle.entity;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.RandomUtil;

public class WordMovePuzzleBoard {

    public final WordMovePuzzleSlot[] slots;
    public final WordMovePuzzleEntity[] entities;
    /** Whether shuffle moves the pieces. */
    public boolean shuffleEnabled;

    public WordMovePuzzleBoard(WordMovePuzzleSlot[] slots, WordMovePuzzleEntity[] entities) {
        this.slots = slots;
        this.entities = entities;
        for (WordMovePuzzleEntity entity : entities) {
            if (!entity.isRight()) {
                slots[entity.getId()].entityId = entity.getId();
            }
        }
    }

    /**
     * Swaps the contents of two random places the given number of times (the empty place moves
     * too), and again while every piece still stands in its own place.
     */
    public void shuffle(int times) {
        if (!shuffleEnabled || slots.length < 2) {
            return;
        }
        do {
            for (int i = 0; i < times; i++) {
                int a = RandomUtil.randomInt(slots.length);
                int b = (a + 1 + RandomUtil.randomInt(slots.length - 1)) % slots.length;
                int id = slots[a].entityId;
                slots[a].entityId = slots[b].entityId;
                slots[b].entityId = id;
            }
        } while (countMisplaced() == 0);
    }

    /** Puts each piece on its place; a piece on no place (the missing one) is hidden. */
    public void refresh() {
        for (WordMovePuzzleEntity entity : entities) {
            entity.setVisibility(Entity.INVISIBLE);
        }
        for (WordMovePuzzleSlot slot : slots) {
            if (slot.entityId >= 0) {
                WordMovePuzzleEntity entity = entities[slot.entityId];
                entity.setCurrentSlot(slot.id);
                entity.setPosition(slot.position.x, slot.position.y);
                entity.setVisibility(Entity.VISIBLE);
                entity.setAlpha(1);
            }
        }
    }

    /** The place no piece stands on, or null. */
    public WordMovePuzzleSlot getEmptySlot() {
        for (WordMovePuzzleSlot slot : slots) {
            if (slot.entityId < 0) {
                return slot;
            }
        }
        return null;
    }

    /** Puts the piece on the empty place (the missing piece brought by its card). */
    public WordMovePuzzleSlot fillEmptySlot(WordMovePuzzleEntity entity) {
        WordMovePuzzleSlot slot = getEmptySlot();
        if (slot != null) {
            slot.entityId = entity.getId();
            entity.setCurrentSlot(slot.id);
            entity.setPosition(slot.position.x, slot.position.y);
            entity.setVisibility(Entity.VISIBLE);
        }
        return slot;
    }

    /** The piece whose size, standing on a place, covers the point; null when none does. */
    public WordMovePuzzleSlot slotAt(float x, float y) {
        for (WordMovePuzzleSlot slot : slots) {
            WordMovePuzzleEntity own = entities[slot.id];
            if (x >= slot.position.x && x < slot.position.x + own.getWidth()
                    && y >= slot.position.y && y < slot.position.y + own.getHeight()) {
                return slot;
            }
        }
        return null;
    }

    /** Swaps the places of two pieces (their positions are tweened by the caller). */
    public void swap(WordMovePuzzleEntity a, WordMovePuzzleEntity b) {
        int slotA = a.getCurrentSlot();
        int slotB = b.getCurrentSlot();
        a.setCurrentSlot(slotB);
        b.setCurrentSlot(slotA);
        slots[slotB].entityId = a.getId();
        slots[slotA].entityId = b.getId();
    }

    /** The piece standing on the place, or null. */
    public WordMovePuzzleEntity getEntityAt(WordMovePuzzleSlot slot) {
        return slot.entityId < 0 ? null : entities[slot.entityId];
    }

    /** How many pieces on the board stand outside their own place. */
    public int countMisplaced() {
        int count = 0;
        for (WordMovePuzzleSlot slot : slots) {
            if (slot.entityId >= 0 && slot.entityId != slot.id) {
                count++;
            }
        }
        return count;
    }

    /** Every place holds its own piece. */
    public boolean isComplete() {
        for (WordMovePuzzleSlot slot : slots) {
            if (slot.entityId != slot.id) {
                return false;
            }
        }
        return true;
    }
}
