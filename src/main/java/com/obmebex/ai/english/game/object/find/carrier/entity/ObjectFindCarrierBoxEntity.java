/*
 * Wraps an existing Spine box entity so it can count the items dropped into it, replacing that
 * entity in the world with this wrapper. Each increaseNumber call raises the count, and the box is
 * marked settled once the count reaches three. Nothing in this class ever clears that flag, even
 * after setNumber lowers the count.
 */
package com.obmebex.ai.english.game.object.find.carrier.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.object.find.carrier.ObjectFindCarrierGame;
import com.obmebex.ai.english.game.object.find.carrier.ObjectFindCarrierWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

public class ObjectFindCarrierBoxEntity extends SpineAnimationEntity {

    private ObjectFindCarrierWorld mWorld = ObjectFindCarrierGame.getInstance().getWorld();
    private boolean mIsSettle;
    private int mNumber;
    private String mName;

    public ObjectFindCarrierBoxEntity(SpineAnimationEntity entity, String name, TextureRegion audioDirNumberData) {
        super(entity);
        // The source entity is removed before this wrapper is added, so the world never draws
        // both. The word region then goes into the "att" slot.
        mWorld.removeEntity((Entity) entity);
        mWorld.addEntity(this);
        mName = name;
        attachRegion("att", "car2_word", audioDirNumberData);
    }

    private void checkSettle() {
        if (mNumber >= 3) {
            mIsSettle = true;
        }
    }

    public void increaseNumber() {
        mNumber++;
        checkSettle();
    }

    public String getName() {
        return mName;
    }

    public int getNumber() {
        return mNumber;
    }

    public boolean isSettle() {
        return mIsSettle;
    }

    public void setNumber(int number) {
        mNumber = number;
    }
}
