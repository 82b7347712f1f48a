/*
 * Runs a counting-and-comparison round: the child drags item sprites into two rows of four boxes,
 * first filling countA boxes in the top row, then countB boxes in the bottom row, and finally taps
 * the row that holds more. init builds the counts, boxes, boards, items and tap zones, and the
 * enter step animates them in and queues three GameStages that run in order. Box.isFull serves
 * both as an occupancy flag and as a lock that confines drops to the active row, while each
 * Fruit's tag records the Box it sits in. When a row is complete, its board plays an animation,
 * then a numbered count-along, and completeStage moves the game to the next stage.
 */
package com.obmebex.ai.english.game.math.compare.count;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.Tween;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.tap.TapListener;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Textures, animations and sounds all come from the MathCompareCountAsset passed to the
 * constructor, so every key used below must exist in that asset.
 */
public class MathCompareCountWorld extends BaseMathWorld<MathCompareCountGame, MathCompareCountAsset> {

    /**
     * 生成水果的最大数量
     */
    private static final int MAX_FRUITS = 8;

    /**
     * 表盘数量
     */
    private static final int BOARD_COUNT = 2;

    /**
     * 盒子总数
     */
    private static final int MAX_BOXES = 8;

    /**
     * Each tap zone is 1200 by 250 and centred horizontally on the view, so it covers a whole row
     * of boxes.
     */
    private static final float PLACEHOLDER_WIDTH = 1200;
    private static final float PLACEHOLDER_HEIGHT = 250;

    /**
     * 点选框
     */
    private PlaceholderEntity placeholderA, placeholderB;

    /**
     * 正确答案点选框
     */
    private PlaceholderEntity correctPlaceholder;

    // 第一次数数量
    private static final String UP_STATE = "up";

    // 第二次数数量
    private static final String DOWN_STATE = "down";

    // 箱子数A
    private int countA;

    // 箱子数B
    private int countB;

    /**
     * Index 0 is the top board (UP_STATE) and index 1 the bottom one; snapToBox plays boards[0]
     * when row A is complete and boards[1] when row B is.
     */
    private Board[] boards;

    /**
     * All boxes, searched by findNearestBox; countABoxes and countBBoxes hold the same Box objects
     * split into rows.
     */
    private Box[] boxes;

    private Fruit[] fruits;

    // 第一次数数量
    private Box[] countABoxes;

    // 第二次数数量
    private Box[] countBBoxes;

    /**
     * First word of the game; it is used as the item texture key in initFruits and as the word
     * spoken on every drop.
     */
    private String fruitName;

    /**
     * Stage objects are created in initCounts and queued in the order A, B, compare.
     */
    private CountAStage countAStage;

    private CountBStage countBStage;

    private CompareStage compareStage;

    public MathCompareCountWorld(MathCompareCountAsset asset) {
        super(asset);
    }

    /**
     * Creates one board per "board_position" anchor; boards are not touchable, so they never take
     * part in dragging.
     */
    private void initBoards() {
        boards = new Board[BOARD_COUNT];
        for (int i = 0; i < boards.length; i++) {
            AnimationFrames board = new AnimationFrames(asset.getAnimation("board"), true);
            Vector2 spawnPosition = findEntity("board_position", i).getAnchorPosition();
            Board create = new Board(board);
            create.setPosition(spawnPosition);
            create.setAnimation("transition");
            create.setTouchable(false);
            if (i == 0) {
                create.setName(UP_STATE);
            } else {
                create.setName(DOWN_STATE);
            }
            boards[i] = create;
        }
    }

    /**
     * Builds one box per "box_position" anchor and then divides the boxes into the two rows.
     */
    private void initBoxes() {
        boxes = new Box[MAX_BOXES];
        for (int i = 0; i < boxes.length; i++) {
            AnimationFrames boxAnimation = new AnimationFrames(asset.getAnimation("box"), true);
            Vector2 spawnPosition = findEntity("box_position", i).getAnchorPosition();
            Box create = new Box(boxAnimation);
            create.setPosition(spawnPosition);
            create.setAnimation("transition");
            boxes[i] = create;
        }
        // With MAX_BOXES 8, indices 0 to 3 form the first counting row and 4 to 7 the second.
        countABoxes = Arrays.copyOfRange(boxes, 0, MAX_BOXES / 2);
        countBBoxes = Arrays.copyOfRange(boxes, MAX_BOXES / 2, MAX_BOXES);
    }

    /**
     * Every item shares the "object" animation and shows the texture named by fruitName, so
     * initCounts must run first.
     */
    private void initFruits() {
        fruits = new Fruit[MAX_FRUITS];
        for (int i = 0; i < fruits.length; i++) {
            AnimationAsset fruitAnimation = asset.getAnimation("object");
            SpriteEntity fruitEntity = new SpriteEntity(asset.getTexture(fruitName));
            // The copy gives each Fruit its own home vector, which clearBoxAndReturn tweens back
            // to.
            Vector2 spawnPosition = findEntity("item_position", i).getAnchorPosition().cpy();
            Fruit create = new Fruit(fruitAnimation, fruitEntity, spawnPosition);
            create.setAnimation("transition");
            // Items stay inert until CountAStage makes them touchable.
            create.setTouchable(false);
            fruits[i] = create;
        }
    }

    /**
     * The two tap zones for the compare stage are centred vertically on "box_position_a" for the
     * top row and "box_position_e" for the bottom row.
     */
    private void initPlaceholders() {
        placeholderA = new PlaceholderEntity();
        placeholderA.setWidth(PLACEHOLDER_WIDTH);
        placeholderA.setHeight(PLACEHOLDER_HEIGHT);
        placeholderA.setVisibility(Entity.INVISIBLE);
        placeholderA.setAlignedX(getViewWidth() / 2f);
        placeholderA.setAlignedY(getEntity("box_position_a").getCenterY());
        addEntity(placeholderA);

        placeholderB = new PlaceholderEntity();
        placeholderB.setWidth(PLACEHOLDER_WIDTH);
        placeholderB.setHeight(PLACEHOLDER_HEIGHT);
        placeholderB.setVisibility(Entity.INVISIBLE);
        placeholderB.setAlignedX(getViewWidth() / 2f);
        placeholderB.setAlignedY(getEntity("box_position_e").getCenterY());
        addEntity(placeholderB);
    }

    /**
     * Used after a row is complete, so that items already placed cannot be dragged out again.
     */
    private void disableBoxedFruits() {
        for (Fruit fruit : fruits) {
            if (fruit.inBox) {
                fruit.disable();
            }
        }
    }

    /**
     * Also used on row completion, so no item can be dragged while the count-along plays.
     */
    private void disableLooseFruits() {
        for (Fruit fruit : fruits) {
            if (!fruit.inBox) {
                fruit.disable();
            }
        }
    }

    /**
     * Re-enables only the items that are not in a box, so items placed in an earlier row stay
     * locked for the rest of the game.
     */
    private void releaseLooseFruits() {
        for (Fruit fruit : fruits) {
            if (!fruit.inBox) {
                fruit.enable();
            }
        }
    }

    /**
     * Fills voice parameters n1 and n2 with each count's quantifier plus a measure word, and n3
     * and n4 with the number words for countA and countB; it reads both counts, so it is valid
     * only after initCounts.
     */
    private VoiceParams createCountMessage() {

        String unit;
        // The measure word depends on the configured category: "transportation" selects "辆", and
        // any other category selects "只".
        if (GameContext.gameManager.getString("category").equals("transportation")) {
            unit = "辆";
        } else {
            unit = "只";
        }
        return new VoiceParams().put("n1", AppContext.grammarTool.getNumeral(countA).quantifier + unit)
            .put("n2", AppContext.grammarTool.getNumeral(countB).quantifier + unit).put("n3", AppContext.grammarTool.wordFor(countA))
            .put("n4", AppContext.grammarTool.wordFor(countB));
    }

    /**
     * Chooses the game word and two counts from 2, 3 and 4; because each row has 4 boxes, every
     * count fits its row.
     */
    private void initCounts() {
        fruitName = game.getWords()[0];

        // When countA is not greater than countB, including the case of equal values, CompareStage
        // treats row B as the correct answer.
        List<Integer> counts = CollectionUtil.pickRandom(Arrays.asList(2, 3, 4), 2);
        countA = counts.get(0);
        countB = counts.get(1);

        countAStage = new CountAStage();
        countBStage = new CountBStage();
        compareStage = new CompareStage();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void init() {
        // The order matters: initCounts sets fruitName and creates the stages before initFruits
        // and buildEnterSteps use them.
        super.init();
        initCounts();
        initBoxes();
        initBoards();
        initFruits();
        initPlaceholders();

    }

    @Override
    protected void buildEnterSteps() {
        // Staggers the entrances: bottom-row boxes start at 0, 0.1, 0.2 and 0.3 s, top-row boxes
        // at 0.4 to 0.7 s, items at 0 to 0.7 s, and boards in reverse order.
        addEnterStep(() -> {
            for (int i = 0; i < countBBoxes.length; i++) {
                final Box box = countBBoxes[i];
                delay(box::play, i * 0.1f);
            }

            for (int i = 0; i < countABoxes.length; i++) {
                final Box box = countABoxes[i];
                delay(box::play, 0.4f + i * 0.1f);
            }

            for (int i = 0; i < fruits.length; i++) {
                final Fruit fruit = fruits[i];
                delay(fruit::play, i * 0.1f);
            }

            for (int i = boards.length - 1; i >= 0; i--) {
                final Board board = boards[i];
                // The loop runs from the last board, so boards[1] plays at 0 s and boards[0] at
                // 0.4 s.
                delay(board::play, 0.4f * (boards.length - 1 - i));
            }

            onEnter("object_slide_in4");
            // Stage order is significant, because snapToBox uses countAStage.isFinished to decide
            // which row is being counted.
            addStages(new GameStage[]{countAStage, countBStage, compareStage});
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void buildScreenshotSuffix() {
        super.buildScreenshotSuffix();
        if (pauseButton != null) {
            // Mirrors the button's horizontal centre across the view; for example, a centre at 100
            // in a 1920-wide view moves to 1820.
            pauseButton.setAlignedX(getViewWidth() - pauseButton.getCenterX());
            // Gives the button a circular touch area of radius 47 around its anchor.
            pauseButton.setBodyShape(new Circle(pauseButton.getAnchorPosition(), 47));
            pauseButton.setProperty("tv_ui_entity", true);
        }
    }

    /**
     * After a 5 s delay, it acts every 0.5 s on whichever stage is active: it drags a random item
     * to a random box of the current row, or taps a random zone during the compare stage.
     */
    @Override
    public void startAutoPlay() throws Exception {

        // 点选框
        List<Entity> placeholders = new ArrayList<>();
        placeholders.add(placeholderA);
        placeholders.add(placeholderB);

        schedule(new Runnable() {
            @Override
            public void run() {
                if (countAStage.isActive() && !countAStage.isFinished()) {
                    autoDrag(RandomUtil.randomItem(fruits), RandomUtil.randomItem(countABoxes));
                }

                if (countBStage.isActive() && !countBStage.isFinished()) {
                    autoDrag(RandomUtil.randomItem(fruits), RandomUtil.randomItem(countBBoxes));
                }

                if (compareStage.isActive() && !compareStage.isFinished()) {
                    autoClick(RandomUtil.randomElement(placeholders));
                }
            }
        }, 5.0f, 0.5f);
    }

    /**
     * Returns the overlapping box whose position is closest to the item's position, or null when
     * no box overlaps or the chosen box is already taken.
     */
    private Box findNearestBox(Fruit fruit) {
        List<Entity> overlappingBoxes = new ArrayList<>();

        for (Entity mayBeOverlapping : boxes) {
            if (mayBeOverlapping.overlaps(fruit)) {
                overlappingBoxes.add(mayBeOverlapping);
            }
        }

        if (overlappingBoxes.size() == 0) {
            return null;
        }

        // The starting bound of 10000 means only boxes nearer than that can be chosen.
        float minDistance = 10000;
        Box theBox = null;

        for (Entity box : overlappingBoxes) {
            float distance = Vector2.dst(box.getX(), box.getY(), fruit.getX(), fruit.getY());
            if (distance < minDistance) {
                minDistance = distance;
                theBox = (Box) box;
            }

        }

        if (theBox != null) {
            // A full box is rejected unless it is the item's own box, so dropping an item back
            // onto its box keeps it there. For example, if an item overlaps box 2 at distance 30
            // and box 3 at distance 80 and box 2 is full, the result is null and the item goes
            // home, even though box 3 was free.
            if (theBox != fruit.getTag() && theBox.isFull == true) {
                return null;
            }
        }

        return theBox;
    }

    /**
     * Final stage: locks the items, announces the comparison, and waits for a tap on the zone of
     * the row that holds more.
     */
    private class CompareStage extends GameStage {

        /**
         * Receives the count of the row judged correct.
         */
        private int targetCount;

        @Override
        public void onStart() {

            // Plays the "not allowed" sound on each press of a zone; it is attached alongside the
            // tap listener.
            ClickListener disableClickListener = new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    SoundEffects.DISABLED.play(MathCompareCountWorld.this.game); // 不能点
                }
            };

            TapListener clickListener = new TapListener() {

                @Override
                public void onTap(Entity entity) {
                    // A correct tap disables both zones so that no second answer is counted, plays
                    // the correct effect followed by the "teach" voice, and completes the stage
                    // only after that audio ends.
                    if (correctPlaceholder == entity) {
                        MathCompareCountWorld.this.stopInstruction();
                        // 点对后关闭选框，播完讲解语音才结束
                        placeholderA.disable();
                        placeholderB.disable();
                        SoundEffects.CORRECT.play(MathCompareCountWorld.this.game); // 点对音效

                        AudioSequence sequence = new AudioSequence(
                            AiEffects.CORRECT.createMedia(MathCompareCountWorld.this.game),
                            MathCompareCountWorld.this.getInstruction("teach"));
                        MathCompareCountWorld.this.play(sequence, () -> MathCompareCountWorld.this.completeStage());

                        // A red frame is added at the correct zone's position with alpha 0, then
                        // tweened over 0.2 s.
                        SpriteEntity prompt = new SpriteEntity(
                            ((MathCompareCountAsset) MathCompareCountWorld.this.asset).getTexture("frame_red"));
                        prompt.setPosition(correctPlaceholder.getPosition());
                        prompt.setAlpha(0);
                        MathCompareCountWorld.this.addEntity(prompt);
                        Tween.to(prompt, EntityAccessor.ALPHA, 0.2f).target(1).start(MathCompareCountWorld.this.getTweenManager());

                    } else {
                        // A wrong tap leaves both zones active so the child can try again.
                        SoundEffects.WRONG.play(MathCompareCountWorld.this.game);  // 点错音效
                        AiEffects.WRONG.play(MathCompareCountWorld.this.game); // 点错语音
                    }
                }
            };

            placeholderA.setVisibility(Entity.VISIBLE);
            placeholderA.addTapListener(clickListener);
            placeholderA.addClickListener(disableClickListener);

            placeholderB.setVisibility(Entity.VISIBLE);
            placeholderB.addTapListener(clickListener);
            placeholderB.addClickListener(disableClickListener);

            // 设置正确答案的选框
            if (countA > countB) {
                correctPlaceholder = placeholderA;
                targetCount = countA;
            } else {
                correctPlaceholder = placeholderB;
                targetCount = countB;
            }

            // 水果关闭拖拽
            for (Fruit fruit : fruits) {
                fruit.setTouchable(false);
            }

            MathCompareCountWorld.this.getVoiceAction("compare.a").format(createCountMessage())
                .play(MathCompareCountWorld.this.getSpeaker());

            // On TV, focus moves between two points offset by -150 on y from each board, managed
            // by a TvEntityManager that replaces the TVIMKey input manager.
            if (LaunchConfig.launchType == LaunchType.TV) {
                placeholderA.disable();
                placeholderB.disable();

                PlaceholderEntity placeholderTop = new PlaceholderEntity(boards[0].getPosition().add(0, -150));
                PlaceholderEntity placeholderDown = new PlaceholderEntity(boards[1].getPosition().add(0, -150));

                TvEntityManager mTVManager = new TvEntityManager(MathCompareCountWorld.this);
                mTVManager.setEntities(new Entity[]{placeholderTop, placeholderDown});
                mTVManager.refresh();
                MathCompareCountWorld.this.setInputManager(TVIMKey.class, mTVManager);

                placeholderA.enable();
                placeholderB.enable();
            }
        }
    }

    /**
     * Second counting round: drops are now allowed only into the bottom row.
     */
    private class CountBStage extends GameStage {

        @Override
        public void onStart() {

            // 本轮只能往第二排箱子里放
            for (Box cBox : countABoxes) {
                // Marking every top box as full makes findNearestBox reject them, which keeps the
                // first row's result fixed.
                cBox.isFull = true;
            }

            for (Box cBox : countBBoxes) {
                cBox.isFull = false;
            }

            MathCompareCountWorld.this.getVoiceAction("count.b").format(createCountMessage())
                .play(MathCompareCountWorld.this.getSpeaker());

            // On TV, one round is added for each of the first countB bottom boxes, each with all
            // the items as candidates, and the Enter key drags the focused item to the focus.
            if (LaunchConfig.launchType == LaunchType.TV) {
                RoundTVIM round = new RoundTVIM(MathCompareCountWorld.this);
                round.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                for (int i = 0; i < countB; i++) {
                    Entity starterEntity = countBBoxes[i];
                    round.addRound(starterEntity, fruits);
                }
                MathCompareCountWorld.this.setInputManager(TVIMKey.class, round);
            }
        }

    }

    /**
     * First counting round: it unlocks the top row, locks the bottom row, plays the intro followed
     * by the "count.a" voice, and makes the items draggable.
     */
    private class CountAStage extends GameStage {
        @Override
        public void onStart() {

            // 本轮只能往第一排箱子里放
            for (Box cBox : countABoxes) {
                cBox.isFull = false;
            }

            for (Box cBox : countBBoxes) {
                cBox.isFull = true;
            }

            AudioSequence sequence = new AudioSequence(
                AiEffects.INTRO.createMedia(MathCompareCountWorld.this.game),
                MathCompareCountWorld.this.getVoiceAction("count.a").format(createCountMessage())
                    .toMedia(MathCompareCountWorld.this.getSpeaker()));
            MathCompareCountWorld.this.playMedia(new MediaAction[]{sequence});

            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV, the items become touchable and the round manager is installed only after
                // 2 s; other platforms enable dragging immediately.
                MathCompareCountWorld.this.delay(() -> {
                    for (Fruit fruit : fruits) {
                        fruit.setTouchable(true);
                    }
                    RoundTVIM round = new RoundTVIM(MathCompareCountWorld.this);
                    round.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                    // There is one TV round for each of the first countA top boxes.
                    for (int i = 0; i < countA; i++) {
                        Entity entity = countABoxes[i];
                        round.addRound(entity, fruits);
                    }
                    MathCompareCountWorld.this.setInputManager(TVIMKey.class, round);
                }, 2f);

            } else {
                for (Fruit fruit : fruits) {
                    fruit.setTouchable(true);
                }
            }
        }
    }

    /**
     * Adds itself to the world as it is constructed, so creating a Board is enough to show it.
     */
    private class Board extends SpineAnimationEntity {
        public Board(AnimationFrames frames) {
            super(frames);
            MathCompareCountWorld.this.addEntity(this);
        }
    }

    private class Box extends SpineAnimationEntity {

        /**
         * True when the box holds an item or when the current stage has locked its row.
         */
        private boolean isFull;

        public Box(AnimationFrames frames) {
            super(frames);
            MathCompareCountWorld.this.addEntity(this);
            isFull = false;
        }
    }

    /**
     * A draggable spine entity that carries a separate SpriteEntity; updateSelf keeps that sprite
     * attached to the animation's "bone5".
     */
    private class Fruit extends SpineAnimationEntity {
        private SpriteEntity fruit;

        /**
         * Home position that the item returns to when it is dropped outside a valid box.
         */
        private Vector2 position;

        /**
         * Kept in step with the tag, which holds the Box the item occupies.
         */
        private boolean inBox;

        /**
         * Its size is fixed from the sprite bounds at construction, and getShape moves it each
         * time it is called.
         */
        private Rectangle collisionBound;

        public Fruit(AnimationAsset animation, final SpriteEntity fruit, Vector2 position) {
            super(animation);
            MathCompareCountWorld.this.addEntity(fruit);
            MathCompareCountWorld.this.addEntity(this);
            this.fruit = fruit;
            this.position = position;
            inBox = false;
            setTouchable(false);

            setPosition(this.position);
            setSlotVisible("choice1", false); // 隐藏 choice1

            // A new Rectangle, so the later repositioning in getShape does not change the sprite's
            // own bounds.
            collisionBound = new Rectangle(fruit.getBoundsRect());

            addEffect(new EntityColor(1.1f, 0.2f));

            addClickListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    // Raised while the item is held so it draws above the others; onRelease resets
                    // it to 0.
                    Fruit.this.setZOrder(10);
                    MathCompareCountWorld.this.onEnter("click_2");
                    // On TV, the item stops accepting touch once it has been picked up.
                    if (LaunchConfig.launchType == LaunchType.TV) {
                        Fruit.this.setTouchable(false);
                    }
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {

                    Fruit sourceSprite = Fruit.this;

                    // 是否落在盒子里
                    Box overlapping = findNearestBox(sourceSprite);

                    // 1. 有箱子且没人在里面，放入箱子
                    if (overlapping != null) {
                        Fruit.this.snapToBox(overlapping);
                    }
                    // 2. 有箱子但有人在里面或者没有箱子在交集内，返回原位
                    else {
                        returnFruitHome(sourceSprite);
                    }
                    Fruit.this.setZOrder(0);
                }
            });

            addDragListener(new DragListener());
        }

        /**
         * Tweens the item back to its home over 0.2 s, frees any box it occupied, and clears both
         * the tag and inBox.
         */
        private void clearBoxAndReturn() {
            Tween.to(this, EntityAccessor.XY, 0.2f).target(position.x, position.y)
                .start(MathCompareCountWorld.this.getTweenManager());

            if (this.getTag() != null) {
                Box box = (Box) this.getTag();
                this.setTag(null);
                box.isFull = false;
            }

            inBox = false;
        }

        /**
         * Delegates to clearBoxAndReturn for the given item.
         */
        static void returnFruitHome(Fruit sprite) {
            sprite.clearBoxAndReturn();
        }

        /**
         * Centres the fixed-size rectangle on the entity position; for example, a 200 by 160
         * sprite at (500, 300) gives an origin of (400, 220).
         */
        @Override
        public Shape2D getShape() {
            collisionBound.x = getX() - fruit.getWidth() / 2;
            collisionBound.y = getY() - fruit.getHeight() / 2;
            return collisionBound;
        }

        /**
         * Each frame the sprite copies the position, rotation, scale, visibility and z order of
         * "bone5", so it follows both the animation and the drag.
         */
        @Override
        public void updateSelf(float delta) {
            super.updateSelf(delta);
            fruit.setAlignedX(findBone("bone5").getWorldX() + getX());
            fruit.setAlignedY(findBone("bone5").getWorldY() + getY());
            fruit.setRotation(findBone("bone5").getWorldRotationX());
            fruit.setUniformScale(getAverageScale());
            fruit.setVisibility(getVisibility());
            fruit.setZOrder(getZOrder());
        }

        /**
         * Plays the blip sound and the item's word, tweens the item onto the box, moves ownership
         * to the new box, and then checks whether the active row has reached its count.
         */
        private void snapToBox(Box box) {

            MathCompareCountWorld.this.onEnter("blip");
            // 播放对应单词音频
            new WordMusicBuilder(fruitName).play(MathCompareCountWorld.this.game);

            final Vector2 targetSlot = box.getPosition().cpy();
            Tween.to(this, EntityAccessor.XY, 0.2f).target(targetSlot.x, targetSlot.y)
                .start(MathCompareCountWorld.this.getTweenManager());

            if (this.getTag() != null) {
                Box containedBox = (Box) this.getTag();

                // When an item moves directly from one box to another, the old box is freed here;
                // without this it would stay marked full.
                if (containedBox != box) {

                    this.setTag(null);
                    inBox = false;
                    containedBox.isFull = false;
                }
            }
            this.setTag(box);
            inBox = true;
            box.isFull = true;

            // is finish
            if (!countAStage.isFinished()) {
                List<Box> full = new ArrayList<>();
                for (Box cBox : countABoxes) {
                    if (cBox.isFull) {
                        full.add(cBox);
                    }
                }

                // 数数结束
                if (full.size() == countA) {

                    Board board = boards[0];
                    board.setAnimation("right");
                    // The board's "right" animation plays first; when it ends, the listener stops
                    // it and posts the count-along so that it runs outside the animation callback.
                    board.addAnimationListener((AnimationListener) entity -> {
                        board.stopAnimation();
                        MathCompareCountWorld.this.post(() -> playCountFeedback(full));
                    });
                    board.play();

                    // Locks the whole row, including its empty boxes, so no more items can be
                    // dropped there.
                    for (Box box1 : countABoxes) {
                        box1.isFull = true;
                    }

                    // Disabling both groups freezes every item until playCountFeedback releases
                    // the loose ones.
                    disableBoxedFruits();
                    disableLooseFruits();
                }

            } else {

                List<Box> full = new ArrayList<>();
                for (Box cBox : countBBoxes) {
                    if (cBox.isFull) {
                        full.add(cBox);
                    }
                }

                // 数数结束
                if (full.size() == countB) {
                    // Same completion handling for the bottom row, using boards[1] and countB.
                    Board board = boards[1];
                    board.setAnimation("right");
                    board.addAnimationListener((AnimationListener) entity -> {
                        board.stopAnimation();
                        MathCompareCountWorld.this.post(() -> playCountFeedback(full));
                    });
                    board.play();

                    for (Box box1 : countBBoxes) {
                        box1.isFull = true;
                    }

                    disableBoxedFruits();
                    disableLooseFruits();
                }


            }

        }

        /**
         * Builds one audio sequence with two passes over the filled boxes and, when it ends,
         * removes the overlays, releases the loose items and completes the stage.
         */
        private void playCountFeedback(final List<Box> full) {


            AudioSequence audio = new AudioSequence();
            // Picks a colour suffix for each box; frames records each choice in box order so that
            // the second pass can reuse the same suffix.
            final RandomPicker<String> colorPicker = RandomUtil.createPicker(new String[]{"1", "2", "3", "4"});
            final List<String> frames = new ArrayList<>();
            final List<SpriteEntity> entities = new ArrayList<>();

            // First pass: the number sounds 1 to n, where only the last uses MODE_TEXT_2; each
            // sound places a coloured frame and a number label on the matching box.
            for (int i = 1; i <= full.size(); i++) {
                MediaHandle sound;
                if (i == full.size()) {
                    sound = new NumberMusicBuilder(i)
                        .setMode(NumberMusicBuilder.MODE_TEXT_2).build(MathCompareCountWorld.this.game);
                } else {
                    sound = new NumberMusicBuilder(i).build(MathCompareCountWorld.this.game);
                }

                // Captured so that the listener knows which box and which label it belongs to.
                final int index = i;

                sound.setListener(new MediaListener2() {
                    @Override
                    public void onEvent(MediaAction action) {
                        // Boxes are numbered in the order of the row array, not the order in which
                        // they were filled.
                        Vector2 point = full.get(index - 1).getAnchorPosition().cpy();
                        String frameName = colorPicker.next();
                        SpriteEntity colorFrame = new SpriteEntity(
                            ((MathCompareCountAsset) MathCompareCountWorld.this.asset).getTexture("frame_red" + frameName));
                        colorFrame.setAlignedPosition(point);
                        colorFrame.setZOrder(1);
                        MathCompareCountWorld.this.addEntity(colorFrame);
                        frames.add(frameName);

                        SpriteEntity number = new SpriteEntity(
                            ((MathCompareCountAsset) MathCompareCountWorld.this.asset).getTexture("label_" + index));
                        number.setAlignedPosition(point);
                        number.setZOrder(1);
                        MathCompareCountWorld.this.addEntity(number);

                        entities.add(colorFrame);
                        entities.add(number);

                        MathCompareCountWorld.this.onEnter("drawbook_correct");
                        // Removing the listener means each sound adds its overlay only once.
                        sound.setListener((MediaListener2) null);
                    }
                });

                audio.add(sound);
            }

            // A 0.5 s pause separates the two passes.
            audio.add(MathCompareCountWorld.this.createPause(0.5f));

            for (int i = 1; i <= full.size(); i++) {
                // Second pass: the number-word sound for each index comes from the
                // "aienglish/voice/word/number" folder.
                final MediaHandle sound = ((MathCompareCountAsset) MathCompareCountWorld.this.asset)
                    .getSound(String.valueOf(i), new String[]{"aienglish/voice/word/number"});
                final int index = i;
                sound.setListener(new MediaListener2() {
                    @Override
                    public void onEvent(MediaAction action) {
                        Vector2 point = full.get(index - 1).getAnchorPosition().cpy();
                        // Reads the colour suffix chosen in the first pass for this box, so the
                        // white frame matches it.
                        String frameName = frames.get(index - 1);
                        SpriteEntity whiteFrame = new SpriteEntity(
                            ((MathCompareCountAsset) MathCompareCountWorld.this.asset).getTexture("frame_white" + frameName));
                        whiteFrame.setAlignedPosition(point);
                        whiteFrame.setZOrder(1);
                        MathCompareCountWorld.this.addEntity(whiteFrame);
                        frames.add(frameName);

                        SpriteEntity number = new SpriteEntity(
                            ((MathCompareCountAsset) MathCompareCountWorld.this.asset).getTexture("label_" + index));
                        number.setAlignedPosition(point);
                        number.setZOrder(1);
                        MathCompareCountWorld.this.addEntity(number);

                        entities.add(whiteFrame);
                        entities.add(number);

                        MathCompareCountWorld.this.onEnter("drawbook_correct");
                        sound.setListener((MediaListener2) null);
                    }
                });

                audio.add(sound);
            }

            // The completion callback runs only after both passes have played.
            MathCompareCountWorld.this.play(audio, () -> {
                for (SpriteEntity entity : entities) {
                    MathCompareCountWorld.this.removeEntity(entity);
                }
                releaseLooseFruits();
                MathCompareCountWorld.this.completeStage();
            });
        }
    }
}
