/*
 * One picture board of the sorting game, showing a picture of one of the two category words. It is
 * dragged to a box: dropped on the box of its word (its target box, also its tag) it is sorted and
 * goes into the box, and the last board sorted ends the game; dropped on the other box it is
 * wrong and shakes; dropped elsewhere it goes back. The board adds itself to the world.
 */
package com.obmebex.ai.english.game.object.find.classify.entity;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.object.find.classify.ObjectFindClassifyGame;
import com.obmebex.ai.english.game.object.find.classify.ObjectFindClassifyWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;

public class ObjectFindClassifyEntity extends SpriteEntity {

    private final String word;

    private int flag;

    private boolean classified;

    private Vector2 home;

    private final ObjectFindClassifyWorld world = ObjectFindClassifyGame.getInstance().getWorld();

    public ObjectFindClassifyEntity(SpriteEntity picture, String word) {
        super(picture);
        this.word = word;
        world.addEntity(this);
        addComponent(new DragListener() {
            @Override
            public void onDragStart(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                world.playSound("click");
                setUniformScale(ObjectFindClassifyWorld.SPRITE_HOT_SIZE);
                setZOrder(ObjectFindClassifyWorld.Z_ORDER_TEXT);
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                drop();
            }
        });
    }

    public String getWord() {
        return word;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isClassified() {
        return classified;
    }

    /**
     * The box that the board belongs in.
     */
    public void setTargetBox(Entity box) {
        setTag(box);
    }

    /**
     * The board is laid out: its place now is where it goes back to.
     */
    public void start() {
        home = getPosition().cpy();
    }

    /**
     * Back to its place, not sorted, at its normal size.
     */
    public void reset() {
        classified = false;
        if (home != null) {
            setPosition(home.x, home.y);
        }
        setUniformScale(ObjectFindClassifyWorld.SPRITE_NORMAL_SIZE);
        setZOrder(ObjectFindClassifyWorld.Z_ORDER_BOARD);
        setVisibility(VISIBLE);
        setEnabled(true);
    }

    private void drop() {
        Entity target = getTag();
        if (target != null && target.overlaps(this)) {
            classified = true;
            setEnabled(false);
            world.playSound("correct");
            world.reportCorrect(word);
            Tween.to(this, EntityAccessor.SCALE, 0.3f).target(0).start(world.getTweenManager());
            if (world.isAllClassified()) {
                world.playFinishAnimation();
            }
            return;
        }
        for (EntitySet box : world.boxSets) {
            if (box != null && box.get(0) != target && box.get(0).overlaps(this)) {
                world.playSound("wrong_s");
                world.reportWrong(word);
                world.shakeSet(new EntitySet(this));
                break;
            }
        }
        goHome();
    }

    private void goHome() {
        setUniformScale(ObjectFindClassifyWorld.SPRITE_NORMAL_SIZE);
        setZOrder(ObjectFindClassifyWorld.Z_ORDER_BOARD);
        if (home != null) {
            Tween.to(this, EntityAccessor.XY, 0.3f).target(home.x, home.y).delay(0.4f).start(world.getTweenManager());
        }
    }
}
