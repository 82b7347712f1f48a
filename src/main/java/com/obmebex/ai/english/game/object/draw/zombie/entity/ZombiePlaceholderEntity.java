/*
 * A placeholder slot for zombies that carries an index and an occupied flag; ActorEntity clears
 * the flag when the zombie in that slot is hit.
 */
package com.obmebex.ai.english.game.object.draw.zombie.entity;

import com.obmebex.gdx.entity.PlaceholderEntity;

public class ZombiePlaceholderEntity extends PlaceholderEntity {

    private int index;
    private boolean isOccupied;

    public int getIndex() {
        return index;
    }

    public boolean isOccupied() {
        return isOccupied;
    }

    public void setOccupied(boolean occupied) {
        isOccupied = occupied;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
