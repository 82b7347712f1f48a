/*
 * Lays out and scores each batch of draggable word items. spawnItems fills up to five slots with a
 * capped number of target-word copies plus random other words, animates each item and wires its
 * touch handlers. Dropping an item on a zone goes to onCorrect or onWrong. onCorrect hands the
 * item to the zone, counts down remaining, and tells the world to advance the word or refresh the
 * batch. Items hold state 0 until collected and state 1 after, which spinRemaining relies on.
 */
package com.obmebex.ai.english.game.family.listen.click.element;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.spine.ActorProfileConfig;
import com.obmebex.ai.english.game.family.listen.click.FamilyListenClickAsset;
import com.obmebex.ai.english.game.family.listen.click.FamilyListenClickGame;
import com.obmebex.ai.english.game.family.listen.click.FamilyListenClickWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.shape.ShapeUtil;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.List;

public class ItemSpawner {

    /**
     * Each item gets a random uniform scale in this range.
     */
    private static final float MIN_SCALE = 0.15f;
    private static final float MAX_SCALE = 0.2f;

    private static final int PARENT_INDEX = 0;
    private static final int CHILD_INDEX = 1;


    /**
     * Divisors for the wobble duration, not durations themselves.
     */
    private static final float MIN_SPIN_TIME = 10f;
    private static final float MAX_SPIN_TIME = 20f;



    /**
     * Current batch indexed by slot; null until the first spawnItems call.
     */
    private SpineAnimationEntity[] entities;

    private Vector2[] slots;

    /**
     * Resolved from the game instance when the spawner is built, so the world must already be
     * registered.
     */
    private FamilyListenClickWorld world = FamilyListenClickGame.getInstance().getWorld();

    /**
     * Target-word copies in the current batch that have not been collected yet.
     */
    private int remaining;


    public ItemSpawner(Vector2[] slots) {
        this.slots = slots;
    }

    /**
     * Swings the item around its current angle. w is a random offset between -90 and 90 degrees,
     * and duration = |w| / spin time, so w = 60 with a divisor of 15 gives 4 per swing. The 10000
     * yoyo repeats keep it moving until Zone.acceptEntity kills its tweens.
     */
    private void wobble(Entity entity) {

        float angle = entity.getRotation();

        float w = RandomUtil.randomFloat(90f, -90f);

        float startAngle = angle + w;

        float duration = Math.abs(w / RandomUtil.randomFloat(MIN_SPIN_TIME, MAX_SPIN_TIME));

        Tween.to(entity, EntityAccessor.ROTATION, duration).target(startAngle).repeatYoyo(10000, 0).start(world.getTweenManager());

    }

    public void spinRemaining(){
        // Toggles every item whose state is not 1; collected items stay with their zone.
        for (Entity entity : entities) {
            if (entity.getState() != 1) {
                world.toggleEntity(entity);
            }
        }
    }

    public void spawnItems() {

        entities = new SpineAnimationEntity[FamilyListenClickWorld.ITEM_NUMBER];

        // Draws 1 to 3 target copies, then caps them so the combined score cannot pass the current
        // word's limit. Example: wordIndex 0, scores 5 + 4 = 9 and a draw of 3; since 9 + 3 > 10,
        // remaining becomes 10 - 9 = 1.
        remaining = RandomUtil.randomInt(1, 3, true);
        int collected = world.parentZone.getScore() + world.childZone.getScore();

        // 最大数量限定！
        if (collected + remaining > (world.wordIndex + 1) * FamilyListenClickWorld.UPGRADE_SCORE) {
            remaining = (world.wordIndex + 1) * FamilyListenClickWorld.UPGRADE_SCORE - (world.parentZone.getScore() + world.childZone.getScore());
        }

        List<String> words = new ArrayList<>();

        for (int i = 0; i < remaining; i++) {
            words.add(world.targetWord);
        }

        // Pads the target copies with words from the session pool up to ITEM_NUMBER, then shuffles
        // them so the targets land in random slots; the list must not be longer than the five
        // slots.
        words = CollectionUtil.pickRandom(
                ((FamilyListenClickAsset) world.getAsset()).itemNames,
                FamilyListenClickWorld.ITEM_NUMBER,
                words
        );

        // 随机
        CollectionUtil.shuffle(words);

        for (int i = 0; i < words.size(); i++) {

            String name = words.get(i);

            Vector2 position = slots[i];

            float scale = RandomUtil.randomFloat(MIN_SCALE, MAX_SCALE);


            // The variant number is drawn from 1 to 6, the same range as the six actor variants
            // registered per name.
            SpineAnimationEntity entity = new SpineAnimationEntity(
                    world.loadActor(
                            new ActorProfileConfig(name, RandomUtil.randomInt(1, 6, true)),
                            0.25f
                    )
            );

            entity.setName(name);
            // Keeps the slot as the tag so onWrong can send the item back to it.
            entity.setTag((Object) position);
            entity.setUniformScale(scale);
            entity.setPositionVector(position);

            entity.setRotation(RandomUtil.randomFloat(-30f, 30f));

            // State 0 marks an uncollected item.
            entity.setState(0);

            world.addEntity(entity);
            // Pops the item in by scaling it up from 0 over 0.2.
            Tween.from(entity, EntityAccessor.SCALE, 0.2f).target(0f).start(world.getTweenManager());
            world.toggleEntity(entity);

            entity.addComponent(new EntityColor(1.2f, scale, 0.2f, 0.2f));

            entity.addListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    // Raises the held item above the others so it draws on top while dragged.
                    entity.setZOrder(100);

                    world.playSound("click");
                    world.dimLights();
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {

                    // The parent zone is tested first, so an item overlapping both boxes scores
                    // for the parent; a drop outside both zones counts as wrong.
                    if (ShapeUtil.overlaps((Rectangle) entity.getShape(), world.parentZone.getBounds())) {
                        if (entity.getName().equals(world.targetWord)) {
                            onCorrect(world.parentZone, (SpineAnimationEntity) entity);
                        } else {
                            onWrong((SpineAnimationEntity) entity);
                        }
                    } else if (ShapeUtil.overlaps((Rectangle) entity.getShape(), world.childZone.getBounds())) {
                        if (entity.getName().equals(world.targetWord)) {
                            onCorrect(world.childZone, (SpineAnimationEntity) entity);
                        } else {
                            onWrong((SpineAnimationEntity) entity);
                        }
                    } else {
                        onWrong((SpineAnimationEntity) entity);
                    }

                    world.brightenLights();
                }
            });

            entity.addListener(new DragListener());

            entities[i] = entity;

            // Each item either spins in full turns or wobbles, chosen at random.
            if (RandomUtil.nextBoolean()) {
                spinAround(entity);
            } else {
                wobble(entity);
            }

        }

    }

    public SpineAnimationEntity[] getEntities() {
        return entities;
    }

    /**
     * acceptEntity must raise the zone score before isScoreAtUpgrade reads it. Because spawnItems
     * caps remaining, collecting the copy that brings the combined score to a multiple of 10 calls
     * nextRound; otherwise an emptied batch calls refreshRound. Example: the scores sum to 9 with
     * one copy left, and a correct drop makes 10 and moves on to the next word.
     */
    public void onCorrect(Zone zone, SpineAnimationEntity entity) {

        // Removes components such as the EntityColor effect added at spawn.
        entity.clearComponents();

        world.playSound("correct");
        world.playMedia(new MediaAction[]{});
        // State 1 stops spinRemaining from toggling the collected item.
        entity.setState(1);

        world.showCorrectEffect();

        zone.acceptEntity(entity);


        remaining--;

        if (world.isScoreAtUpgrade()) {
            world.nextRound();
        } else if (remaining == 0) {
            world.refreshRound();
        }
    }

    public void onWrong(SpineAnimationEntity entity) {

        world.playSound("wrong_s");


        // Slides the item back to its slot over 0.2 and, once there, resets its z-order from the
        // 100 set on touch down.
        Vector2 position = (Vector2) entity.getTag();
        Tween.to(entity, EntityAccessor.XY, 0.2f).target(position.x, position.y)
                .setCallback((type, source) -> entity.setZOrder(0))
                .start(world.getTweenManager());
    }

    /**
     * Turns the entity one full rotation every 18 with linear easing and restarts from the
     * callback, so it spins until its tweens are killed. The modulo keeps the start angle within
     * one turn: 390 becomes 30, while -30 stays -30.
     */
    private void spinAround(final Entity entity) {
        float angle = entity.getRotation() % 360;

        entity.setRotation(angle);

        Tween.to(entity, EntityAccessor.ROTATION, 18f)
                .target(angle + 360)
                .ease(Linear.INOUT)
                .setCallback((type, source) -> {
                    spinAround(entity);
                })
                .start(world.getTweenManager());
    }
}
