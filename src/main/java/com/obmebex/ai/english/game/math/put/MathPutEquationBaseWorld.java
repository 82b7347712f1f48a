/*
 * Runs a three-round arithmetic card game. Each round takes one equation string and turns its two
 * operands and its result into number cards. The cards are shuffled along the card row, and the
 * player drags them into three grooves placed around the operator and equals signs. The world
 * registers an intro stage, a clip stage and three StageSequence rounds. Each round walks a fixed
 * list of GameStage steps that share the world's fields (equations, numbers, isAddition, cards,
 * grooves, grooveBoxes, cardPositions), so every step depends on the earlier ones having filled
 * them. Steps advance either through finish() or through the world's nextStep() called from a
 * tween or timer callback; cards in wrong grooves go back through CardMoveCallback,
 * CardMoveRunnable and CardMoveTweenListener.
 */
package com.obmebex.ai.english.game.math.put;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.ai.english.game.BaseAiEnglishGameGame;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.timedaction.PlayClipAction;
import com.obmebex.ai.english.stage.common.SequenceStartStage;
import com.obmebex.ai.english.dragmatch.DragDropWorld;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationEventListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.AndCondition;
import com.obmebex.gdx.condition.completion.TweenCompletedCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.StepStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.tween.target.TweenTargetAccessor;
import com.obmebex.gdx.util.CollectionUtil;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.function.EntityCallback;
import engine.foundation.base.motion.ease.AnimationDirection;
import engine.foundation.base.task.CompletableAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * 把卡片放在等式正确位置上的游戏
 */
public class MathPutEquationBaseWorld<G extends BaseAiEnglishGameGame, A extends BaseAiEnglishGameAsset> extends BaseAiEnglishGameWorld<G, A> {

    /**
     * Instruction key under which FinishStep looks up the closing "finish" prompt.
     */
    public static final String INSTRUCTION_KEY = "math.put.equation";

    /**
     * Data keys on the sign entities that hold their normal and highlighted atlas regions; init
     * fills both, FeedbackAction switches a sign to the highlight, and GrooveSetupStep switches it
     * back each round.
     */
    protected static final String KEY_ORIGINAL = "original";
    protected static final String KEY_HIGHLIGHT = "highlight";

    /**
     * 一共有3个槽子
     */
    final protected int grooveCount = 3;

    final protected int numberCount = 10;

    /**
     * 所有卡片
     */
    protected EntityList<MathPutEquationBaseWorld<G, A>.Card> cards;
    /**
     * 槽子
     */
    protected EntityList<MathPutEquationBaseWorld<G, A>.Groove> grooves;

    /**
     * 槽子上的放置框
     */
    protected List<DropBox> grooveBoxes;
    /**
     * 出现框
     */
    protected List<DropBox> cardBoxes;

    /**
     * 运算符（加号或减号）
     */
    protected SpriteEntity operatorSign;

    /**
     * 等号
     */
    protected SpriteEntity equalSign;

    /**
     * 等式的队列
     */
    protected LinkedList<String> equations;

    /**
     * 卡片的位置
     */
    protected List<Vector2> cardPositions;

    /**
     * 当前的等式
     */
    protected String currentEquation;
    /**
     * 前两个数是运算数，最后一个是结果
     */
    protected int[] numbers;

    /**
     * 是否为加操作，否则为减操作
     */
    protected boolean isAddition;

    /**
     * Copy of the first launch argument when any exist; it stays null otherwise.
     */
    protected String firstArgument;

    /**
     * 面板的偏移值
     */
    protected float panelOffsetY;

    public MathPutEquationBaseWorld(A asset) {
        super(asset);
    }

    /**
     * The same lists and values under the names the five-card game reads: the cards, the grooves'
     * boxes, the cards' places, the round's numbers, the operator sign and the counted word.
     */
    protected EntityList<MathPutEquationBaseWorld<G, A>.Card> allCards;
    protected List<DropBox> dropBoxes;
    protected List<Vector2> cardOrigins;
    protected int[] correctNumbers;
    protected SpriteEntity leftSign;
    protected String countWord;

    /**
     * Whether the cards in the grooves, from the left, are the round's answer: by default they
     * make a true sum (isEquationCorrect).
     */
    protected boolean isComplete(EntityList<MathPutEquationBaseWorld<G, A>.Card> dropped) {
        return isEquationCorrect(dropped);
    }

    /**
     * Play goes on: the running stage is done.
     */
    public void proceed() {
        nextStep();
    }

    /**
     * Runs the task once the world's voices and sounds are over (whenIdle).
     */
    public void runCallback(Runnable task) {
        whenIdle(task);
    }

    /**
     * Shows the hand dragging the card into the box (showDragHint).
     */
    public void handleMisdrop(Entity card, DropBox box) {
        showDragHint(card, box);
    }

    /**
     * Whether the game has stopped (paused, or no longer its game's world).
     */
    public boolean isStopped() {
        return isPaused() || game.getWorld() != this;
    }

    /**
     * The instruction of a name under the key (getInstruction).
     */
    public MediaAction findVoiceAction(String key, String name) {
        return getInstruction(key, name);
    }

    /**
     * Plays a voice of the game (play).
     */
    public void playAction(MediaAction media) {
        play(media);
    }

    // The intro, clip and round stages, played once the world starts
    private GameStage[] stateStages = new GameStage[0];

    /**
     * The stages of the game's play, in order; they are played when the world starts.
     */
    protected void addStateStages(GameStage... stages) {
        stateStages = stages;
    }

    /**
     * The stages of the game's play (addStateStages).
     */
    protected void setSequence(GameStage... stages) {
        addStateStages(stages);
    }

    @Override
    public void setupStages() {
        super.setupStages();
        setStages(stateStages);
    }

    @Override
    public void startHintLoop() throws Exception {
        showHint();
    }

    /**
     * Runs the task once no voice or sound of the world plays any more.
     */
    public void whenIdle(Runnable task) {
        waitUntil(() -> !isBusy(), task);
    }

    /**
     * Whether the game is paused (then the result's reading waits).
     */
    public boolean isPaused() {
        return game.isPaused();
    }

    /**
     * Plays a voice or sound of the game.
     */
    public void playSound(MediaAction sound) {
        playMedia(sound);
    }

    /**
     * The instruction of a name under the game's instruction key ("key.name" of the voice texts).
     */
    public MediaAction getInstruction(String key, String name) {
        return buildVoice(name, new String[0]);
    }

    @Override
    public void prepare() {
        super.prepare();
        createHintEntity();
    }

    protected void createHintEntity() {
        // Registration order is the play order: the intro, the clip, then one StageSequence per
        // round with ids 0, 1 and 2, each of which consumes one equation.
        addStateStages(
                new StartStep(this),
                new PlayClipAction(this),
                new StageSequence(this, 0),
                new StageSequence(this, 1),
                new StageSequence(this, 2)
        );
    }

    @Override
    public void init() {
        super.init();
        // firstArgument is set only when at least one argument exists.
        if (game.getWords().length > 0) {
            firstArgument = game.getWords()[0];
        }
        this.hideNonSceneEntities();
        equations = new LinkedList<>();

        // Equations may come from the "equation" argument as a comma list that writes symbols as
        // letters. For example "4s1e3,1a2e3" becomes "4-1=3" and "1+2=3", because every a, s or e
        // in an item is replaced. Each round pops one item, so the list must hold at least three.
        if (game.hasParam("equation")) {
            for (String s : game.getParam("equation").split(",")) {
                equations.add(s.replace("a", "+").replace("s", "-").replace("e", "="));
            }
        } else {
            // 默认的三道题
            equations.add("4-1=3");
            equations.add("1+2=3");
            equations.add("3+2=5");
        }

        cards = new EntityList<>();
        grooveBoxes = new ArrayList<>();
        cardBoxes = new ArrayList<>();

        cardPositions = new ArrayList<>();
        allCards = cards;
        dropBoxes = grooveBoxes;
        cardOrigins = cardPositions;
        countWord = firstArgument;

        // 保存符号的原图和高亮图，之后切换使用
        for (String key : signKeys) {
            SpriteEntity key_character = (SpriteEntity) findEntity(key);
            key_character.setData(KEY_ORIGINAL, asset.getAtlasRegion(asset.getBaseDir() + "/static.txt", key));
            key_character.setData(KEY_HIGHLIGHT, asset.getAtlasRegion(asset.getBaseDir() + "/static.txt", key + "2"));
        }
        // Vertical gap between a card's center and its number panel; it is 16 unless the asset
        // sets panel_offset_y, which must parse as a float.
        panelOffsetY = 16;
        if (asset.getProperty("panel_offset_y") != null) {
            panelOffsetY = Float.parseFloat(asset.getProperty("panel_offset_y"));
        }
    }

    // 加号、减号和等号的key
    protected String[] signKeys = new String[]{"add", "sub", "equal"};

    /**
     * 判断卡片上的数字是否组成正确的等式
     */
    protected boolean isEquationCorrect(EntityList<MathPutEquationBaseWorld<G, A>.Card> grooveList) {
        // Reads the numbers in list order (groove order from the left) and checks them against the
        // current operator, so operands may swap wherever the arithmetic still holds. For 4-1=3,
        // cards 4, 3, 1 pass because 4-3 equals 1. The list must hold at least three cards, and
        // only the first three are checked.
        int len = grooveList.size();

        int[] p = new int[len];
        for (int i = 0; i < p.length; i++) {
            p[i] = grooveList.get(i).number;
        }
        if (isAddition) {
            return p[0] + p[1] == p[2];
        } else {
            return p[0] - p[1] == p[2];
        }

    }

    public void showHint() throws Exception {
        /*在添加手指的位置*/
        final List<Integer> indices = CollectionUtil.range(0, 3);
        // Called with 4 and 4 as timing arguments. Each run does nothing unless the drag stage is
        // current; otherwise it shows three drag hints, pairing the i-th card of a random order
        // with groove box i.
        schedule(new Runnable() {
            @Override
            public void run() {
                if (!(MathPutEquationBaseWorld.this.getCurrentStage() instanceof DragDropWorld)) {
                    return;
                }

                // indices is shared across runs and shuffled in place, so each run reorders the
                // previous result.
                CollectionUtil.shuffle(indices);
                final List<Entity> list1 = new ArrayList(cards);
                // list1 is a separate list, so arranging it leaves cards untouched; the hint for
                // position b is delayed by b seconds, giving hints at 0, 1 and 2.
                CollectionUtil.arrange(list1, indices);

                for (int i = 0; i < 3; i++) {
                    final int b = i;
                    runLater(new Runnable() {
                        @Override
                        public void run() {
                            showDragHint(list1.get(b), grooveBoxes.get(b));
                        }
                    }, (float) i);
                }
            }
        }, 4, 4);
    }

    public class Groove extends SpriteEntity {

        public Groove(int index) {
            super(asset.getRegion("groove"));
            // A groove sits on the scene's display{index+1} marker, the same spot where
            // CreateCardsStep first shows the card with that index.
            setPosition(findEntity("display" + (index + 1)).getPosition());
        }

    }

    /**
     * Number card that carries its value, the grooves it may occupy, and two overlay sprites; draw
     * layers the light first, then the panel, then the card image.
     */
    public class Card extends SpriteEntity {
        /**
         * 从左到右依次为0，1，2，依次排列
         */
        public int index;

        /**
         * 该位置上数字的大小
         */
        public int number;

        /**
         * 原位
         */
        public float originalY;
        public float originalX;

        /**
         * True while the panel is tweened into or out of a groove; draw then skips the two panel
         * calls that use the card's center and scale, so the tweened panel values are kept.
         */
        public boolean isPanelSettling;

        /**
         * 期望放入的dropbox
         */
        public List<Integer> rightDropboxes;

        /**
         * Scratch x used only by ShuffleStep.isSolved to sort the cards by the x each one would
         * take after a shuffle.
         */
        public float simulateX;

        public SpineAnimationEntity animation;
        /**
         * 亮光
         */
        private Sprite spriteLight;

        /**
         * 面板
         */
        public Sprite spritePanel;

        private boolean isLightShowing;
        private boolean isPanelShowing;

        public Card(TextureRegion plane, int index, int number) {
            super(plane);
            this.index = index;
            this.number = number;
            // Home position comes from the scene's select{index+1} marker; ReturnCardsStep moves
            // the card only to originalY, so it keeps its display x.
            originalX = findEntity("select" + (index + 1)).getX();
            originalY = findEntity("select" + (index + 1)).getY();

            spriteLight = new Sprite(asset.getRegion("light"));

            spritePanel = new Sprite(asset.getRegion("number_panel"));

            // A new card shows its panel but no light; the light turns on only for a card that
            // sits in an allowed groove.
            isLightShowing = false;
            isPanelShowing = true;
            isPanelSettling = false;
        }

        public void hideLight() {
            isLightShowing = false;
        }

        public void hidePanel() {
            isPanelShowing = false;
        }

        public void showLight() {
            isLightShowing = true;
        }

        public void showPanel() {
            isPanelShowing = true;
        }

        @Override
        public void draw(Batch batch) {
            // The light is drawn first so that it sits under the panel and the card.
            if (isLightShowing) {
                spriteLight.setCenter(
                        this.getCenterX(),
                        this.getCenterY()
                );
                spriteLight.draw(batch);
            }
            if (isPanelShowing) {
                // During settling, the panel keeps whatever the settle tweens last set instead of
                // taking the card's center plus panelOffsetY and the card's scale.
                if (!isPanelSettling) {
                    this.spritePanel.setCenter(
                            this.getCenterX(),
                            this.getCenterY() + panelOffsetY
                    );
                    this.spritePanel.setScale(this.getScale());
                }

                this.spritePanel.setOrigin(
                        this.spritePanel.getWidth() / 2,
                        this.spritePanel.getHeight() / 2 - panelOffsetY
                );
                this.spritePanel.setRotation(
                        this.getRotation()
                );
                this.spritePanel.draw(batch);
            }
            // The card image is drawn last, on top of its light and panel.
            super.draw(batch);
        }

    }

    /**
     * One round of the game; getIndex() decides which round effect plays and whether FinishStep is
     * included.
     */
    public class StageSequence extends StepStage {
        public StageSequence(JadeWorld world, int sequenceId) {
            super(world, sequenceId);
        }

        @Override
        public GameStage[] createSteps(int sequenceId) {
            // Steps run in this order and share world fields. Parsing fills numbers and
            // isAddition, card creation needs numbers, and GrooveSetupStep must come before
            // ReturnCardsStep (which fades grooves in) and SetupCardsStep (which wraps them in
            // boxes). cardPositions must be recorded before ShuffleStep runs. Only round index 2
            // gets FinishStep; the other rounds hold null in that slot.
            return new GameStage[]{
                    new SequenceStartStage(getWorld()),
                    new ParseEquationStep(),
                    new CreateCardsStep(),

                    new RevealStep(),
                    new GrooveSetupStep(),
                    new ReturnCardsStep(),
                    new SetupCardsStep(),

                    new ShuffleStep(), // 打乱卡片
                    new DragHandler(getWorld()),
                    new ResultStep(), // 结果反馈

                    getIndex() == 2 ? new FinishStep() : null,
                    new ExitStep(),
            };
        }

        @Override
        public void onSequenceEnd(int sequenceId) {
        }

        // The round that owns the steps written inside it (proceed)
        protected final StageSequence owner = this;

        /**
         * The round's running step is done: play goes on to its next step.
         */
        public void proceed() {
            MathPutEquationBaseWorld.this.nextStep();
        }

        // 解析等式
        public class ParseEquationStep extends GameStage {
            @Override
            public void execute() {
                // 将等式弹出来
                currentEquation = equations.poll();
                // 两个运算数和一个结果
                numbers = new int[grooveCount];

                String sign;
                // Any "+" in the string makes the round an addition; every other equation is
                // treated as subtraction.
                if (currentEquation.contains("+")) {
                    sign = "+";
                } else {
                    sign = "-";
                }

                isAddition = sign.equals("+");

                // 分割等式，得到减式(或加式)和结果
                String[] currentEquals = currentEquation.split("=");
                // Trace for "4-1=3": splitting on "=" gives "4-1" and "3", and the first "-" is at
                // index 1, so numbers becomes [4, 1, 3]. Multi-digit values such as "12+3=15"
                // parse the same way.
                int find = currentEquals[0].indexOf(sign);
                numbers[0] = Integer.parseInt(currentEquals[0].substring(0, find));
                numbers[1] = Integer.parseInt(currentEquals[0].substring(find + 1));
                numbers[2] = Integer.parseInt(currentEquals[1]);
                correctNumbers = numbers;
                finish();
            }
        }


        public class CreateCardsStep extends GameStage {
            @Override
            public void execute() {
                // Clearing drops the previous round's cards. Cards are created in equation order,
                // so index 0 and 1 are the operands and index 2 is the result.
                cards.clear();
                for (int i = 0; i < grooveCount; i++) {
                    // The card image is looked up by the number's decimal text, so each value
                    // needs a matching image asset.
                    TextureRegion numberPlane = asset.getRegion(String.valueOf(numbers[i]));
                    Card card = new Card(numberPlane, i, numbers[i]);
                    addEntity(card);
                    // Cards start hidden on the display markers where the grooves will go, with
                    // z-order 10.
                    card.setPosition(findEntity("display" + (i + 1)).getPosition());
                    card.setZOrder(10);
                    card.setVisible(false);
                    cards.add(card);
                }
                finish();

            }
        }

        /**
         * 卡片依次出现
         */
        public class RevealStep extends GameStage {
            @Override
            public void execute() {
                // Round 0 plays no round effect; rounds 1 and 2 announce the second and third
                // round.
                if (StageSequence.this.getIndex() == 0) {
                } else if (StageSequence.this.getIndex() == 1) {
                    AiEffects.SECOND_ROUND.play(game);
                } else {
                    AiEffects.THIRD_ROUND.play(game);
                }

                // Each card is made visible and plays the appear sound, and execute is passed
                // 0.2f. Only the last card's tween carries the nextStep callback, so the step ends
                // after the final card appears.
                cards.execute(new EntityCallback.IndexedAction<Card>() {
                    @Override
                    public void run(Card card, int index, int totalCount) {
                        card.setVisible(true);

                        SoundEffects.CARD_APPEAR.play(game);
                        BaseTween tween = card.appear(0, 0.3f);
                        if (index == totalCount - 1) {
                            tween.setCallback((type, source) -> {
                                MathPutEquationBaseWorld.this.nextStep();
                            });
                        }
                    }
                }, 0.2f);

            }
        }

        /**
         * 创建槽子，选择运算符
         */
        public class GrooveSetupStep extends GameStage {
            @Override
            public void execute() {
                // A fresh groove list is built each round; grooves start hidden and
                // ReturnCardsStep fades them in.
                grooves = new EntityList<>();
                for (int i = 0; i < grooveCount; i++) {
                    MathPutEquationBaseWorld<G, A>.Groove groove = new Groove(i);
                    addEntity(groove);
                    groove.setVisible(false);
                    grooves.add(groove);
                }

                if (isAddition) {
                    operatorSign = (SpriteEntity) findEntity("add");
                } else {
                    operatorSign = (SpriteEntity) findEntity("sub");
                }

                operatorSign.setVisible(false);
                leftSign = operatorSign;
                // The sign is reset to its normal region because FeedbackAction left it
                // highlighted in the previous round.
                operatorSign.setRegion((TextureRegion) operatorSign.getData(MathPutEquationBaseWorld.KEY_ORIGINAL));

                equalSign = (SpriteEntity) findEntity("equal");
                equalSign.setVisible(false);
                equalSign.setRegion((TextureRegion) equalSign.getData(MathPutEquationBaseWorld.KEY_ORIGINAL));

                finish();
            }

        }

        /**
         * 创建放置框，记录卡片位置和正确的槽子
         */
        public class SetupCardsStep extends GameStage {
            @Override
            public void execute() {
                // Groove boxes are indexed 0 to 2 from the left, matching the indices stored in
                // rightDropboxes.
                grooveBoxes.clear();
                for (int i = 0; i < grooveCount; i++) {
                    DropBox dropBox = new DropBox(grooves.get(i));
                    grooveBoxes.add(dropBox);
                }
                cardBoxes.clear();
                // Each card also gets a box built from itself; these are the card boxes handed to
                // DragHandler.
                for (int i = 0; i < cards.size(); i++) {
                    // the card's place now (a box of the card itself would follow it)
                    DropBox dropBox = new DropBox(new com.badlogic.gdx.math.Rectangle(cards.get(i).getBoundsRect()));
                    cardBoxes.add(dropBox);
                }
                cardPositions.clear();

                // This step runs after ReturnCardsStep has finished moving the cards, so these are
                // the row positions that ShuffleStep permutes.
                for (int i = 0; i < cards.size(); i++) {
                    cardPositions.add(cards.get(i).getPosition());
                }

                // rightDropboxes lists the grooves where a card still forms a true equation. For
                // addition a+b=c, either operand may go to groove 0 or 1 and the result stays in
                // 2. For subtraction a-b=c, a is pinned to groove 0 while b and c may swap,
                // because a-c=b also holds. Example 4-1=3: card 4 allows [0], and cards 1 and 3
                // allow [1, 2].
                for (int i = 0; i < cards.size(); i++) {
                    Card eq = cards.get(i);
                    if (isAddition) {
                        if (i < 2) {
                            eq.rightDropboxes = Arrays.asList(0, 1);
                        } else {
                            eq.rightDropboxes = Collections.singletonList(2);
                        }
                    } else {
                        if (i == 0) {
                            eq.rightDropboxes = Collections.singletonList(0);
                        } else {
                            eq.rightDropboxes = Arrays.asList(1, 2);
                        }
                    }
                }


                finish();
            }

        }

        /**
         * 摆放完后，卡片需要回到起始位置
         */
        public class ReturnCardsStep extends GameStage {

            @Override
            public void execute() {
                SoundEffects.CARDS_SETTLE.play(game);

                // All cards move to originalY at the same time over 0.75, and only the last card's
                // tween advances the world. Grooves and signs appear in the same frame.
                cards.eachIndexed(new EntityCallback.IndexedAction<Card>() {
                    @Override
                    public void run(Card card, int index, int totalCount) {
                        BaseTween tween = card.moveToY(card.originalY, 0.75f).ease(AnimationDirection.SETTLE);
                        if (index == totalCount - 1) {
                            tween.setCallback((type, source) -> {
                                MathPutEquationBaseWorld.this.nextStep();
                            });
                        }
                    }
                });
                grooves.each(Entity::fadeIn);
                equalSign.setVisible(true);
                operatorSign.setVisible(true);
            }

        }

        /**
         * 打乱卡片顺序
         */
        public class ShuffleStep extends GameStage {

            /**
             * Shuffles still to run; it is set to 3 on entry and decremented once each shuffle's
             * movement completes.
             */
            int rounds;

            /**
             * Compares by reference, which works because the snapshot p holds the same Vector2
             * objects as cardPositions, only possibly in another order.
             */
            private boolean isSameOrder(List<Vector2> p) {
                for (int i = 0; i < p.size(); i++) {
                    if (p.get(i) != cardPositions.get(i)) {
                        return false;
                    }
                }

                return true;
            }

            /**
             * Simulates the row after a shuffle: card i will move to cardPositions[i].x, so
             * sorting the cards by that x gives their left-to-right order, which is then checked
             * as an equation. Example 1+2=3 with positions x0<x1<x2 shuffled to [x1, x0, x2]: the
             * row reads 2, 1, 3, and 2+1 equals 3, so it counts as solved.
             */
            private boolean isSolved() {
                // 判断打乱后的排列是否已经是正确的等式
                List<Card> sorted = new ArrayList();
                sorted.addAll(cards);

                // Assumes exactly three cards and three positions.
                for (int i = 0; i < 3; i++) {
                    sorted.get(i).simulateX = cardPositions.get(i).x;
                }

                Collections.sort(sorted, new Comparator<Card>() {
                    @Override
                    public int compare(Card o1, Card o2) {
                        return Float.compare(o1.simulateX, o2.simulateX);
                    }
                });
                if (isAddition) {
                    return sorted.get(0).number + sorted.get(1).number == sorted.get(2).number;
                } else {
                    return sorted.get(0).number - sorted.get(1).number == sorted.get(2).number;
                }
            }

            private void shuffleOnce() {

                // rounds is 3 on the first call, so only the first shuffle plays the start sound.
                if (rounds == 3) {
                    SoundEffects.SHUFFLE_START.play(game);
                } else {
                    SoundEffects.SHUFFLE.play(game);
                }
                // Only the last shuffle (rounds 1) must produce an unsolved order that also
                // differs from the order before it; earlier shuffles may land anywhere. The loop
                // reshuffles until such an order appears.
                if (rounds <= 1) {
                    List<Vector2> p = new ArrayList<Vector2>();
                    p.addAll(cardPositions);
                    CollectionUtil.shuffle(cardPositions);

                    // 卡牌排列
                    while (isSolved() || isSameOrder(p)) {
                        CollectionUtil.shuffle(cardPositions);
                    }
                } else {
                    CollectionUtil.shuffle(cardPositions);
                }

                cards.eachIndexed(new EntityCallback.IndexedAction<Card>() {
                    @Override
                    public void run(Card card, int index, int totalCount) {
                        // Cards move only along x and keep their row y; card index i goes to the x
                        // of cardPositions[i].
                        BaseTween tween = card.moveToX(cardPositions.get(index).x, 0.75f);
                        if (index == totalCount - 1) {
                            tween.setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int type, BaseTween<?> source) {
                                    // After the last card arrives, the step either shuffles again
                                    // or, when rounds reaches 0, advances, so three shuffles run
                                    // in total.
                                    rounds--;
                                    if (rounds > 0) {
                                        shuffleOnce();
                                    } else {
                                        MathPutEquationBaseWorld.this.nextStep();
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void execute() {
                rounds = 3;
                shuffleOnce();
            }

        }

        /**
         * 拖拽的处理
         */
        public class DragHandler extends DragDropWorld<Card> {
            /**
             * Cards are dragged from their own card boxes into the three groove boxes.
             */
            public DragHandler(JadeWorld world) {
                super(world, cards, grooveBoxes, cardBoxes);
            }

            @Override
            public void onEnter() {
                super.onEnter();

                // Touch is turned on only here; runCallback and onIncorrect turn it off again.
                cards.each(Entity::enableTouch);
            }

            @Override
            protected void onIncorrect() {
                // Touch stays off until the returned cards are back; CardMoveTweenListener turns
                // it on again when the last one lands.
                cards.each(Entity::disableTouch);
                // Feedback waits until the world is idle, and the wrong cards leave 0.5 after the
                // sounds.
                MathPutEquationBaseWorld.this.whenIdle(new Runnable() {
                    @Override
                    public void run() {
                        AiEffects.WRONG_ANSWER.play(game);
                        SoundEffects.WRONG.play(game);
                        runLater(new Runnable() {
                            @Override
                            public void run() {
                                // 有槽子错误时，直接回到初始位置
                                moveUnfilledCardsBack();
                            }
                        }, 0.5f);
                    }
                });
            }

            @Override
            public void snapToBox(Card card, DropBox box, Runnable runnable) {
                // Cards dropped onto a groove get the custom drop and panel settle; any other box
                // uses the base snapping.
                if (grooveBoxes.contains(box)) {
                    animateToOrigin(card, box, runnable);
                } else {
                    super.snapToBox(card, box, runnable);
                }
            }


            @Override
            public boolean isComplete(EntityList<Card> dropped) {
                // Completion is judged by arithmetic, not by rightDropboxes, so any arrangement
                // that forms a true equation finishes the round.
                return MathPutEquationBaseWorld.this.isComplete(dropped);
            }

            @Override
            public void onDragStart(Card card) {
                // Picking up a card clears its light and restores its panel, undoing the groove
                // feedback.
                card.hideLight();
                card.showPanel();
            }

            @Override
            public void onTransfer(Card card, DropBox originDropBox, final DropBox recentDropBox) {

            }

            /**
             * 交换时的处理
             */
            @Override
            public void onSwap(Card card, DropBox dropBox, DropBox otherDropBox, final Runnable callback) {
                // The sound is chosen before the card moves; it is the right sound only when the
                // box is a groove that its held card lists in rightDropboxes.
                final boolean isOnMainDropBox = grooveBoxes.contains(dropBox);
                final boolean isCardOnRightDropBox = isOnMainDropBox && isRightBox(dropBox);

                if (isCardOnRightDropBox) {
                    SoundEffects.RIGHT.play(game);
                } else {
                    SoundEffects.WRONG.play(game);
                }

                // A move into a groove drops the card, settles the panel and then hides it. A move
                // into a card box just slides the card over 0.5 and keeps the panel. In both cases
                // the callback runs before the light is shown.
                if (grooveBoxes.contains(dropBox)) {
                    animateToOrigin(card, dropBox, new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.run();
                            }

                            card.hidePanel();

                            if (isCardOnRightDropBox) {
                                card.showLight();
                            }
                        }
                    });
                } else {
                    BaseTween tween = card.moveTo(dropBox.getDropPosition(), 0.5f);
                    tween.setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            if (callback != null) {
                                callback.run();
                            }

                            if (isCardOnRightDropBox) {
                                card.showLight();
                            }
                        }
                    });
                }
            }

            private boolean isRightBox(DropBox box) {
                // indexOf gives -1 for a box that is not a groove, and no rightDropboxes contains
                // -1, so such boxes are never right. The box must hold a card, because its content
                // is cast and used directly.
                int target = grooveBoxes.indexOf(box);
                Card card = (Card) box.getContent();
                return card.rightDropboxes.contains(target);
            }

            /**
             * 放到槽子上时的反馈
             */
            @Override
            public void onPlaced(Card card, DropBox recentDropBox) {
                // Any card placed on a groove loses its panel; only a card in an allowed groove
                // also gets the right sound and its light.
                if (grooveBoxes.contains(recentDropBox)) {
                    boolean isRightAnswer = isRightBox(recentDropBox);
                    if (isRightAnswer) {
                        SoundEffects.RIGHT.play(game);
                        card.showLight();
                    }
                    card.hidePanel();
                }
            }

            @Override
            public void onRelease(Card card) {

            }

            // A wrong set of grooves sends back only the cards in a wrong groove (onIncorrect)
            @Override
            protected void returnAllToOrigin() {
                onIncorrect();
            }

            // The right answer's feedback runs through onFinish (see DragDropWorld.onFinish)
            @Override
            protected void complete() {
                onFinish(this::finish);
            }

            // A dropped card goes into its box through onSwap (a groove's drop, or a slide)
            @Override
            public void moveToBox(Card card, DropBox box, Runnable done) {
                onSwap(card, box, (DropBox) card.getProperty(ORIGIN_DROPBOX_KEY), done);
            }

            /**
             * 正确答案的反馈
             */
            @Override
            public void runCallback(Runnable runnable) {
                // Touch is disabled so the answer can no longer change, every card plays the
                // correct animation at its anchor, and the round continues one second later.
                cards.each(Entity::disableTouch);

                cards.eachIndexed(new EntityCallback.IndexedAction<Card>() {
                    @Override
                    public void run(Card card, int index, int totalCount) {
                        AnimationNames.CORRECT.play(game, card.getAnchorPosition());
                    }
                });
                AiEffects.RIGHT_ANSWER.play(game);

                runLater(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                }, 1f);
            }

            private List<DropBox> unfilledBoxes() {
                // Collects the groove boxes whose card is not allowed in that groove; every groove
                // box must hold a card when this runs.
                List<DropBox> dropBoxes = new ArrayList<>();

                for (DropBox dropBox : grooveBoxes) {
                    if (!isRightBox(dropBox)) {
                        dropBoxes.add(dropBox);
                    }
                }
                return dropBoxes;
            }

            private void moveUnfilledCardsBack() {
                // Cards in allowed grooves stay in place; only the others return to their origin
                // boxes.
                List<DropBox> unfilledMainDropboxes = unfilledBoxes();

                EntityList unFilledCards = new EntityList<>();

                for (DropBox dropBox : unfilledMainDropboxes) {
                    unFilledCards.add((Card) dropBox.getContent());
                }

                SoundEffects.CARDS_RETURN.play(game);

                // Each card goes through CardMoveCallback, which settles its panel and then starts
                // its return timeline.
                unFilledCards.eachIndexed(new CardMoveCallback(this, MathPutEquationBaseWorld.this));

                // The groove boxes are emptied at once, while the cards are still animating;
                // CardMoveTweenListener later puts each card back into its origin box.
                for (DropBox dropBox : unfilledMainDropboxes) {
                    dropBox.clearContent();
                }

            }

            protected void settlePanelToBox(final Card card, DropBox box, final Runnable runnable) {
                // The box owner is the groove sprite whose height and y feed the panel tweens.
                final SpriteEntity entity = (SpriteEntity) box.getOwner();

                // The flag stays set until the card's own move finishes, so draw does not touch
                // the tweened panel in the meantime.
                card.isPanelSettling = true;

                TweenCallback callback = new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        card.isPanelSettling = false;
                        runnable.run();
                    }
                };

                TweenTargetAccessor accessor = new TweenTargetAccessor(
                        card.spritePanel::getScaleY,
                        value -> card.spritePanel.setScale(card.spritePanel.getScaleX(), value)
                );
                // The value is the groove height divided by the panel height; for example, a
                // 120-high groove and an 80-high panel give 1.5.
                Tween.to(accessor, 2001, 0.1f)
                        .target((entity.getHeight()) / card.spritePanel.getHeight())
                        .delay(0.2f)
                        .start(getTweenManager());

                accessor = new TweenTargetAccessor(
                        card.spritePanel::getY,
                        card.spritePanel::setY
                );
                // The panel's y goes toward the groove's y over 0.3, the same time the card takes
                // to reach the box's drop y, and the finishing callback is attached to the card
                // move.
                Tween.to(accessor, 2001, 0.3f)
                        .target(entity.getY())
                        .start(getTweenManager());

                card
                        .moveToY(box.getDropPosition().y, 0.3f)
                        .setCallback(callback);
            }

            // 面板恢复到卡片上的原始大小和位置
            void settlePanel(final Card card, final Runnable runnable) {
                // Reverses settlePanelToBox for a card leaving a groove. The panel value goes back
                // to 1.0, and the panel's center y goes to the card's center after its 10-unit
                // drop plus panelOffsetY: a center of 300 with offset 16 gives 306. That matches
                // the value draw uses once settling ends.
                card.isPanelSettling = true;

                Tween.to(new TweenTargetAccessor(
                                card.spritePanel::getScaleY,
                                value -> card.spritePanel.setScale(card.spritePanel.getScaleX(), value)
                        ), 2001, 0.06f)
                        .target(1.0f)
                        .start(getTweenManager());

                Tween.to(new TweenTargetAccessor(
                                () -> card.spritePanel.getY() + card.spritePanel.getHeight() / 2.0f,
                                card.spritePanel::setCenterY
                        ), 2001, 0.2f)
                        .target(card.getCenterY() - 10.0f + panelOffsetY)
                        .start(getTweenManager());

                // The flag is cleared when the card's 0.2 drop ends, so draw takes over the panel
                // again, and the runnable runs 0.5 later.
                card.tweenToY(card.getY() - 10.0f, 0.2f).setCallback((type, source) -> {
                    card.isPanelSettling = false;
                    runLater(runnable, 0.5f);
                });
            }

            protected void animateToOrigin(final Card card, final DropBox box, final Runnable runnable) {
                // A copy of the drop position is used, so subtracting 30 from its y leaves the box
                // unchanged. The card reaches that point in 0.25, then settlePanelToBox brings it
                // to the drop y itself.
                SoundEffects.DROP.play(game);
                card
                        .moveTo(box.getDropPosition().cpy().sub(0, 30), 0.25f)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                settlePanelToBox(card, box, runnable);
                            }
                        });
            }

            public Timeline createReturnTimeline(Entity card) {
                // The target comes from the card's "ORIGIN_DROPBOX" data, which must be set before
                // a card can be sent back.
                DropBox origin = (DropBox) card.getData("ORIGIN_DROPBOX");
                Vector2 target = origin.getDropPosition().add(origin.getWidth() / 2, origin.getHeight() / 2);

                // Four tweens of types 202, 206, 206 and 303 take the origin x, the card's current
                // y minus 120, the origin y, and 1. The second 206 tween is given 0.080000006 as
                // its last argument, which equals the first 206 tween's duration.
                Timeline timeline = Timeline.createParallel();
                timeline.push(Tween.to(card, EntityAccessor.CENTER_X, 1.5f)
                        .ease(aurelienribon.tweenengine.equations.Linear.INOUT)
                        .target(target.x)
                        .delay(0));
                timeline.push(Tween.to(card, EntityAccessor.CENTER_Y, 0.080000006f)
                        .target(card.getY() - 120)
                        .ease(aurelienribon.tweenengine.equations.Quad.OUT)
                        .delay(0));
                timeline.push(Tween.to(card, EntityAccessor.CENTER_Y, 1.5f)
                        .ease(aurelienribon.tweenengine.equations.Bounce.OUT)
                        .target(target.y)
                        .delay(0.080000006f));

                timeline.push(Tween.to(card, EntityAccessor.SCALE, 1.5f)
                        .ease(aurelienribon.tweenengine.equations.Linear.INOUT)
                        .target(1)
                        .delay(0));

                return timeline;
            }
        }

        /**
         * One reading step of the result: it jumps the entity, plays its voice, and completes only
         * when the jump tween has finished and EquationAnswerCondition holds.
         */
        class FeedbackAction extends CompletableAction {
            private SpriteEntity entity;
            private MediaHandle sound;
            private boolean isNumber;

            FeedbackAction(SpriteEntity entity, MediaHandle sound, boolean isNumber) {
                this.entity = entity;
                this.sound = sound;
                this.isNumber = isNumber;
            }

            @Override
            public void execute() {
                if (isNumber) {
                    // Number cards and signs get different jump sounds.
                    SoundEffects.CARD_JUMP.play(game);
                } else {
                    SoundEffects.SIGN_JUMP.play(game);
                }

                // Only entities given a highlight region in init switch image; cards have none and
                // keep their own.
                if (entity.hasData(KEY_HIGHLIGHT)) {
                    entity.setRegion((TextureRegion) entity.getData(KEY_HIGHLIGHT));
                }
                Tween tween = entity
                        .tweenToY(entity.getY() - 50, 0.2f)
                        .ease(aurelienribon.tweenengine.equations.Cubic.OUT)
                        .repeatYoyo(1, 0f);

                MathPutEquationBaseWorld.this.playSound(sound);

                AndCondition and_condition = new AndCondition(
                        new TweenCompletedCondition(tween),
                        new EquationAnswerCondition(this));
                MathPutEquationBaseWorld.this.waitUntil(and_condition, this::complete);
            }

            public boolean canProceed() {
                return !MathPutEquationBaseWorld.this.isPaused();
            }

        }

        /**
         * 游戏结束的反馈动画
         */
        public class ResultStep extends GameStage {
            @Override
            public void execute() {
                // Grooves fade out, then the three groove cards and the two signs are read in
                // screen order: first number, operator, second number, equals, result.
                grooves.each(Entity::fadeOut);
                AnimationSequence sequence = new AnimationSequence();

                sequence.setCondition(new EquationFlagCondition(this));

                // 依次读出等式的每个部分
                Card groove1 = (Card) grooveBoxes.get(0).getContent();
                // Numbers come from the cards now in the grooves, so the player's order is read,
                // for example 2+1=3 rather than the parsed 1+2=3.
                MediaHandle audio = new NumberMusicBuilder(groove1.number)
                        .mode(NumberMusicBuilder.MODE_NUMBER)
                        .build(game);

                sequence.add(new FeedbackAction(groove1, audio, true));

                // The operator's voice is found by its entity name, "add" or "sub", in the math
                // word voice folder.
                sequence.add(new FeedbackAction(operatorSign,
                        asset.getVoice(operatorSign.getName(), new String[]{"aienglish/voice/word/math"}), false));
                Card groove2 = (Card) grooveBoxes.get(1).getContent();
                audio = new NumberMusicBuilder(groove2.number)
                        .mode(NumberMusicBuilder.MODE_NUMBER)
                        .build(game);

                sequence.add(new FeedbackAction(groove2, audio, true));

                sequence.add(new FeedbackAction(equalSign,
                        asset.getVoice("equal", new String[]{"aienglish/voice/word/math"}), false));

                Card groove3 = (Card) grooveBoxes.get(2).getContent();
                audio = new NumberMusicBuilder(groove3.number)
                        .mode(NumberMusicBuilder.MODE_NUMBER)
                        .build(game);
                sequence.add(new FeedbackAction(groove3, audio, true));

                // The world advances only after the whole reading sequence completes.
                sequence.onComplete(MathPutEquationBaseWorld.this::nextStep);

                sequence.start(MathPutEquationBaseWorld.this.getScheduler());
            }

            public boolean canProceed() {
                return !MathPutEquationBaseWorld.this.isPaused();
            }

        }

        /**
         * 把所有的东西都消了，然后结束
         */
        public class ExitStep extends GameStage {
            @Override
            public void execute() {
                SoundEffects.SLIDE_OUT.play(game);

                // Cards and both signs move as one group to y equal to minus the group's height
                // minus 20, over 0.6. Grooves are left out because ResultStep already faded them.
                EntitySet back = new EntitySet();
                back.addAll(cards);
                back.add(operatorSign);
                back.add(equalSign);
                back
                        .tweenToY(-back.getHeight() - 20, 0.6f)
                        .ease(aurelienribon.tweenengine.equations.Quart.IN)
                        .setCallback((type, source) -> {
                            MathPutEquationBaseWorld.this.nextStep();
                        });
            }
        }
    }

    /**
     * Runs only in the last round: it plays the finish instruction and advances once the world is
     * idle.
     */
    public class FinishStep extends GameStage {
        @Override
        public void execute() {
            MediaAction action = MathPutEquationBaseWorld.this.getInstruction(INSTRUCTION_KEY, "finish");
            MathPutEquationBaseWorld.this.play(action);
            MathPutEquationBaseWorld.this.whenIdle(MathPutEquationBaseWorld.this::nextStep);
        }

    }

    private class EmptyStep extends GameStage {

        @Override
        public void execute() {

        }
    }

    private class DStartStep extends GameStage {

        @Override
        public void execute() {
            SoundEffects.BURST.play(game);
            // Every card bursts at its anchor, with the burst sound played once before the loop
            // and again for each card.
            cards.eachIndexed(new EntityCallback.IndexedAction<Card>() {
                @Override
                public void run(Card card, int index, int totalCount) {
                    SpineAnimationEntity explosion = AnimationNames.BURST.scaled(0.7f).play(game, card.getAnchorPosition());
                    SoundEffects.BURST.play(game);
                    explosion.addEventListener(new AnimationEventListener() {
                        @Override
                        public void onEvent(AnimationEntity animation, String track,
                                            String event) {
                            card.setVisible(false);

                            // On the burst's event the card hides and a 0.4-scale character from
                            // the spine "animation_" plus its number appears in its place. The
                            // character plays "hello", then loops "idle" with an "eye" overlay
                            // every 5 seconds.
                            final SpineAnimationEntity animation_character = new SpineAnimationEntity(asset.getSpine("animation_" + card.number));
                            animation_character.placeAt(card.getAnchorPosition());

                            animation_character.setScale(0.4f);
                            addEntity(animation_character);
                            final SpineAnimationEntity entity = animation_character;
                            animation_character.playMain("hello", new Runnable() {
                                @Override
                                public void run() {
                                    entity.playMain("idle", true);
                                    runRepeatedly(new Runnable() {
                                        @Override
                                        public void run() {
                                            entity.playOverlay("eye");
                                        }
                                    }, 5f, 5f);
                                }
                            });
                        }
                    });
                }
            });
        }
    }


    public class StartStep extends SpineAnimationPlayer {

        public StartStep(JadeWorld world) {
            super(world);

            setSound(SoundEffects.INTRO);
        }

        @Override
        public void onEnter() {
            super.onEnter();

            // Besides the base player's INTRO sound, entering plays the START effect followed by
            // the "start" voice, one after the other.
            AudioSequence audioSequence = new AudioSequence(AiEffects.START.get(game),
                    MathPutEquationBaseWorld.this.loadVoice("start"));
            MathPutEquationBaseWorld.this.play(audioSequence);
        }
    }


}
