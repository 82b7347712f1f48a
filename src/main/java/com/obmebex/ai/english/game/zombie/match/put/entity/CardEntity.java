/*
 * A word card of the put game, in the card column at the left. It shows one of its word's pictures
 * (actorName, the picture the trap made from it will show). Below level 5 a tap selects it (the
 * world then takes a tapped box); from level 5 it is dragged: let go over a free box it goes into
 * the box and a trap is put there, let go elsewhere it goes back to its place.
 */
package com.obmebex.ai.english.game.zombie.match.put.entity;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.common.match.core.manager.ZombieGameManager;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.ai.english.game.zombie.match.base.BaseZombieWorld;
import com.obmebex.ai.english.game.zombie.match.put.ZombieMatchPutWorld;

import engine.core.base.tween.effect.ShakeTween;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class CardEntity extends SpineAnimationEntity {

    public static final float SELECTED_SCALE = 1.15f;
    public static final float MOVE_DURATION = 0.2f;

    private final String word;
    private final Vector2 home;
    private final EntityList<DropBox> dropBoxes;
    private final TextureRegion placeholder;
    private final ZombieMatchPutWorld world;
    private final Effects effects = new Effects();

    /** The picture of the word the card shows now (word1 to word6). */
    public String actorName;
    private TextureRegion picture;
    private boolean selected;

    public CardEntity(AnimationAsset asset, TextureRegion placeholder, String word, Vector2 home, EntityList<DropBox> dropBoxes) {
        super(asset);
        this.placeholder = placeholder;
        this.word = word;
        this.home = new Vector2(home);
        this.dropBoxes = dropBoxes;
        this.world = (ZombieMatchPutWorld) ZombieGameManager.getInstance().getGame().getWorld();
        setName("card_" + word);
        setPosition(home.x, home.y);
        setZOrder(BaseZombieWorld.Z_ORDER_CARD);
        nextPicture();

        if (ZombieMatchPutWorld.CLICK_MODE.equals(world.gameMode)) {
            setClickListener(new ClickListener<CardEntity>() {
                @Override
                public void onClick(CardEntity card) {
                    if (isEnabled()) {
                        select();
                    }
                }
            });
        } else {
            addDragListener(new DragListener() {
                @Override
                public void onDrag(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                    super.onDrag(entity, x, y, startX, startY, offsetX, offsetY);
                    DropBox box = findFreeBox(x, y);
                    if (box != null) {
                        world.wordPhantom.showAt(box.getCenterX(), box.getCenterY());
                    } else {
                        world.wordPhantom.hide();
                    }
                }

                @Override
                public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                    world.wordPhantom.hide();
                    drop(findFreeBox(x, y));
                }
            });
        }
    }

    public String getWord() {
        return word;
    }

    public Vector2 getHomePosition() {
        return new Vector2(home);
    }

    public boolean isSelected() {
        return selected;
    }

    public void select() {
        selected = true;
        setScale(SELECTED_SCALE, SELECTED_SCALE);
        world.handleCardDrop(this);
    }

    public void unselect() {
        selected = false;
        setScale(1f, 1f);
    }

    /** Away from its place (moved into a box or let go elsewhere), the card has to go back. */
    public boolean isAutoReturn() {
        return !getPosition().epsilonEquals(home, 0.5f);
    }

    public void returnToStart() {
        Tween.to(this, EntityAccessor.XY, 0.3f).target(home.x, home.y).start(getTweenManager());
    }

    /**
     * Moves the card's centre onto the box, then calls back.
     */
    public void moveInto(DropBox box, TweenCallback callback) {
        moveInto(box, MOVE_DURATION, callback);
    }

    public void moveInto(DropBox box, float duration, TweenCallback callback) {
        Tween.to(this, EntityAccessor.CENTER_XY, duration)
                .target(box.getCenterX(), box.getCenterY())
                .setCallback(callback)
                .start(getTweenManager());
    }

    /** After its trap is put, the card is no longer selected and shows another picture. */
    public void reset() {
        unselect();
        nextPicture();
    }

    public Effects getEffects() {
        return effects;
    }

    public Effects getCardView() {
        return effects;
    }

    private void nextPicture() {
        actorName = world.wordPools.get(word).next();
        picture = world.createCardWordTexture(actorName);
    }

    private DropBox findFreeBox(float x, float y) {
        for (DropBox box : dropBoxes) {
            if (box.contains(x, y)) {
                return box;
            }
        }
        return null;
    }

    private void drop(final DropBox box) {
        if (box == null) {
            returnToStart();
            return;
        }
        dropBoxes.remove(box);
        setEnabled(false);
        moveInto(box, (type, source) -> {
            world.placeTrap(this, box);
            setEnabled(true);
            returnToStart();
        });
    }

    @Override
    public void drawSelf(Batch batch) {
        super.drawSelf(batch);
        if (picture != null && placeholder != null) {
            float width = placeholder.getRegionWidth() * getScaleX();
            float height = placeholder.getRegionHeight() * getScaleY();
            batch.draw(picture, getX() - width / 2, getY() - height / 2, width, height);
        }
    }

    /**
     * Runs a shake on the card; what is handed to onComplete/onFinish runs when it ends.
     */
    public class Effects {

        public EffectRun apply(ShakeTween effect) {
            final EffectRun run = new EffectRun();
            effect.setCallback((type, source) -> run.finish());
            effect.apply(CardEntity.this, getTweenManager());
            return run;
        }

        public EffectRun runEffect(ShakeTween effect) {
            return apply(effect);
        }
    }

    public static class EffectRun {
        private final List<Runnable> callbacks = new ArrayList<>();
        private boolean finished;

        void finish() {
            finished = true;
            for (Runnable callback : new ArrayList<>(callbacks)) {
                callback.run();
            }
            callbacks.clear();
        }

        public EffectRun onComplete(Runnable callback) {
            if (finished) {
                callback.run();
            } else {
                callbacks.add(callback);
            }
            return this;
        }

        public EffectRun onFinish(Runnable callback) {
            return onComplete(callback);
        }
    }
}
