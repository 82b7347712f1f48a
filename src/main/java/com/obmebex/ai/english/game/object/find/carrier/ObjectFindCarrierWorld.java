/*
 * The carrier game's world: a carriage stands for each word of the game (its picture on it), and
 * three items of each word ride in on the belt, shuffled. An item dragged off the belt and let go
 * falls (the world's physics) and, once at rest, is checked against the carriage it landed in:
 * the carriage of its word keeps it, another carriage throws it out, and one that lands beside the
 * carriages goes back to its place on the belt, as does a thrown one once it is at rest again. The
 * game ends when every carriage holds its three items.
 */
package com.obmebex.ai.english.game.object.find.carrier;

import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.find.carrier.entity.ObjectFindCarrierBoxEntity;
import com.obmebex.ai.english.game.object.find.carrier.entity.ObjectFindCarrierItemEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.physics.PhysicsBody;
import engine.framework.base.physics.PhysicsWorld;

import java.util.ArrayList;
import java.util.List;

public class ObjectFindCarrierWorld extends BaseAiEnglishGameWorld<ObjectFindCarrierGame, ObjectFindCarrierAsset> {

    /** Items of each word; a carriage is full (settled) with this many. */
    public static final int ITEMS_PER_WORD = 3;

    private static final float ITEM_SCALE = 0.22f;
    private static final float BELT_Y = 200f;
    private static final float BELT_SPACING = 120f;
    private static final float BELT_SPEED = 600f;

    public PhysicsWorld physicsWorld;
    public ObjectFindCarrierBoxEntity[] boxEntities;
    /** Set by the item that fills the last carriage: the end is on its way. */
    public boolean isFinishing;

    private final List<ObjectFindCarrierItemEntity> items = new ArrayList<>();

    public ObjectFindCarrierWorld(ObjectFindCarrierAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        physicsWorld = createPhysicsWorld(asset.getFile(asset.getAssetPath() + "/physics.xml"));
        physicsWorld.getBody("floor");
        createBoxes();
        createItems();
    }

    // A carriage for each word (at most the three of the table); the others are taken away
    private void createBoxes() {
        String[] words = game.getWords();
        boxEntities = new ObjectFindCarrierBoxEntity[Math.min(words.length, 3)];
        for (int i = 0; i < 3; i++) {
            SpineAnimationEntity box = findEntity("box" + i);
            if (i >= boxEntities.length) {
                removeEntity(box);
                continue;
            }
            boxEntities[i] = new ObjectFindCarrierBoxEntity(box, words[i], asset.getRegion("static.txt/" + words[i]));
            boxEntities[i].setAnimation("idle");
        }
    }

    // The items of the words in a shuffled row to the left of the scene, riding in with onReady
    private void createItems() {
        List<String[]> looks = new ArrayList<>();
        for (int i = 0; i < boxEntities.length; i++) {
            for (int n = 1; n <= ITEMS_PER_WORD; n++) {
                looks.add(new String[]{boxEntities[i].getName(), boxEntities[i].getName() + n});
            }
        }
        RandomUtil.shuffle(looks);
        for (int k = 0; k < looks.size(); k++) {
            ObjectFindCarrierItemEntity item = new ObjectFindCarrierItemEntity(
                    asset.getAnimationAsset(looks.get(k)[1]), looks.get(k)[0], "");
            item.setTag(new String[]{looks.get(k)[1]});
            item.setUniformScale(ITEM_SCALE);
            item.setLoopAnimation("idle", true);
            item.setZOrder(10);
            item.setAlignedPosition(getLeftBound() - BELT_SPACING * (looks.size() - k), BELT_Y);
            addEntity(item);
            items.add(item);
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        for (int k = 0; k < items.size(); k++) {
            rideToPlace(items.get(k));
        }
        enableHint();
    }

    // The item's place on the belt: the row fills the scene from the right
    private float beltX(ObjectFindCarrierItemEntity item) {
        int k = items.indexOf(item);
        return getLeftBound() + getWorldWidth() - BELT_SPACING * (items.size() - k) + BELT_SPACING / 2;
    }

    private void rideToPlace(ObjectFindCarrierItemEntity item) {
        float targetX = beltX(item) - item.getWidth() / 2;
        float duration = Math.abs(targetX - item.getX()) / BELT_SPEED;
        Tween.to(item, EntityAccessor.X, duration).target(targetX).start(getTweenManager());
        Tween.to(item, EntityAccessor.Y, duration).target(BELT_Y - item.getHeight() / 2).start(getTweenManager());
    }

    /** The left edge of the scene in world coordinates. */
    public float getLeftBound() {
        return getOffsetX();
    }

    /** The game, whose words the carriages and items stand for. */
    public ObjectFindCarrierGame getGameWords() {
        return game;
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        // A dropped item's body that has come to rest tells its listener (the item's landing)
        for (ObjectFindCarrierItemEntity item : new ArrayList<>(items)) {
            if (item.getBinding() != null) {
                item.getBinding().notifyIfStopped(delta);
            }
        }
    }

    /**
     * A dropped item is at rest: checked against the carriage under its centre, if any. One thrown
     * out goes back to the belt once at rest again.
     */
    public void handleItemLanded(final ObjectFindCarrierItemEntity item) {
        for (int i = 0; i < boxEntities.length; i++) {
            Entity box = boxEntities[i];
            if (item.getCenterX() >= box.getX() && item.getCenterX() <= box.getX() + box.getWidth()) {
                item.checkAnswer(i);
                if (item.isColliding() && item.getBinding() != null) {
                    item.getBinding().setListener((PhysicsBody body) -> returnToBelt(item));
                }
                return;
            }
        }
    }

    /** An item that landed beside the carriages goes back to the belt. */
    public void onDropMissed() {
        for (ObjectFindCarrierItemEntity item : items) {
            if (!item.isSettled() && !item.isColliding() && item.getBinding() != null
                    && item.getBinding().getListener() == null) {
                returnToBelt(item);
            }
        }
    }

    private void returnToBelt(ObjectFindCarrierItemEntity item) {
        item.unbind();
        item.setColliding(false);
        item.setSettled(false);
        item.setRotation(0);
        item.setUniformScale(ITEM_SCALE);
        item.setZOrder(10);
        rideToPlace(item);
        runLater(() -> item.setEnabled(true), 0.5f);
    }

    public void recordWrongAnswer(String[] words) {
        reportWrong(words);
    }

    public void recordCorrectAnswer(String[] words) {
        reportCorrect(words);
    }

    /** An item is in its carriage: the wait for the hint starts again. */
    public void onItemSettled() {
        resetIdleTimer();
    }

    /** The carriage of the look's word ("dog2": the dog's) plays its effect. */
    public void highlightWord(String animationName) {
        for (ObjectFindCarrierBoxEntity box : boxEntities) {
            if (isLookOf(animationName, box.getName())) {
                box.playOnce("effect");
            }
        }
    }

    /** The item stays in the carriage of its word, at rest in its bed. */
    public void showItemInBox(String animationName, ObjectFindCarrierItemEntity item) {
        item.unbind();
        item.setEnabled(false);
        for (ObjectFindCarrierBoxEntity box : boxEntities) {
            if (isLookOf(animationName, box.getName())) {
                float x = box.getX() + box.getWidth() * (box.getNumber() + 1) / (ITEMS_PER_WORD + 1);
                item.setAlignedPosition(x, box.getY() + box.getHeight() / 3);
            }
        }
    }

    // Whether the look ("dog2") is one of the word's: the word followed by its number only
    private static boolean isLookOf(String animationName, String word) {
        return animationName.startsWith(word) && animationName.substring(word.length()).matches("\\d+");
    }

    /** Whether every carriage holds its items. */
    public boolean isAllSettled() {
        for (ObjectFindCarrierBoxEntity box : boxEntities) {
            if (!box.isSettle()) {
                return false;
            }
        }
        return true;
    }

    /** Shows the hand at an item still on the belt. */
    @Override
    protected void triggerIdleHint() {
        for (ObjectFindCarrierItemEntity item : items) {
            if (item.isEnabled()) {
                new lib.gdx.ext.tween.effect.builder.WobbleBuilder(item).start();
                return;
            }
        }
    }
}
