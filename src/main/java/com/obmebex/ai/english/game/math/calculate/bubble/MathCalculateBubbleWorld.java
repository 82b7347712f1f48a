/*
 * Runs a three-round arithmetic game. A box animation plays first. Then, for each entry of the
 * comma-separated "formula" parameter, the question is placed in one of the box's grooves and four
 * number bubbles spawn. The player drags two bubbles onto the question's base1 and base2 slots,
 * and the pair is checked against the answer. Stages run in the fixed order built by createStages,
 * and each stage calls finishStage when its animation or audio ends. The world fields firstNumber,
 * secondNumber, answer, operator, optionNumbers and bubbleEntities are rewritten each round and
 * read by that round's later stages. Slot occupancy is stored twice: as the question entity's
 * SLOT1_FULL/SLOT2_FULL properties and as each bubble's SLOT property, and every drag path must
 * update both. On TV launches a focus manager lets the player confirm placements instead of
 * dragging.
 */
package com.obmebex.ai.english.game.math.calculate.bubble;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Slot;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.audio.SentenceMusicBuilder;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.shape.ShapeUtil;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.FocusTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import engine.framework.base.function.EntityCallback;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MathCalculateBubbleWorld extends BaseAiEnglishGameWorld<MathCalculateBubbleGame, MathCalculateBubbleAsset> {
    /**
     * The SLOT1_FULL and SLOT2_FULL keys are also rebuilt elsewhere as "SLOT" + index + "_FULL",
     * with index "1" or "2", so their spelling must stay in this exact form.
     */
    private static final String SLOT2_FULL_KEY = "SLOT2_FULL";
    private static final String ORIGIN_POSITION_KEY = "ORIGIN_POSITION";
    private static final String CURRENT_POSITION_KEY = "CURRENT_POSITION";
    private static final String NUMBER_KEY = "NUMBER";
    private static final String SLOT_KEY = "SLOT";
    /**
     * Must equal the length of the array returned by pickOptionNumbers, which is always four, and
     * the number of select_pos_N entities read in BubbleSpawnStep.
     */
    private static final int BUBBLE_COUNT = 4;
    private static final String SLOT1_FULL_KEY = "SLOT1_FULL";

    SpineAnimationEntity questionEntity;    // 题目
    SpineAnimationEntity boxEntity;
    EntityList<SpineAnimationEntity> bubbleEntities;    // 气泡
    /**
     * The order number1, op, number2, equal, number3 matches the order of clips built by
     * playFormula, because playVoiceSequence uses the clip index to pick which slot to recolor.
     */
    private List<Slot> numberSlots;    // 数字的插槽
    /**
     * These four fields are set by QuestionSetupStep from the current formula. An operator of "a"
     * means addition, and any other character is treated as subtraction.
     */
    int firstNumber;
    int secondNumber;
    int answer;
    String operator;
    /**
     * Holds the shuffled four options for the current round. BubbleSpawnStep reads it by bubble
     * index, so bubble i shows optionNumbers[i].
     */
    private Integer[] optionNumbers;
    private String wordName;
    /**
     * Indexed by round 0 to 2, so the parameter needs at least three entries. Entries are not
     * trimmed, so each one must start directly with its first digit.
     */
    private String[] formulas;

    public MathCalculateBubbleWorld(MathCalculateBubbleAsset gameAsset) {
        super(gameAsset);
    }

    // world起始初始化
    private void createStages() {
        // Each round uses the same four stage types: question, bubbles, drag, result. The stage
        // index passed in selects the formula, the groove and the final-round behavior.
        addStages(
                new SpineAnimationPlayer(this, "scene_transition").setSound(SoundEffects.SCENE_TRANSITION),

                new BoxIntroStep(),    //箱子动画
                new QuestionSetupStep(0),   // 题目动画
                new BubbleSpawnStep(0), // 气泡箭入
                new DragSetupStep(0),   // 设置拖拽
                new ResultStep(0),

                new QuestionSetupStep(1),   // 题目动画
                new BubbleSpawnStep(1), // 气泡箭入
                new DragSetupStep(1),   // 设置拖拽
                new ResultStep(1),

                new QuestionSetupStep(2),
                new BubbleSpawnStep(2), // 气泡箭入
                new DragSetupStep(2),   // 设置拖拽
                new ResultStep(2)
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        createStages();
    }

    @Override
    public void init() {
        super.init();
        // Box and question start hidden. BoxIntroStep and QuestionSetupStep make them visible only
        // when their animations begin.
        hideNonSceneEntities();

        questionEntity = (SpineAnimationEntity) findEntity("question");  // 题目
        boxEntity = (SpineAnimationEntity) findEntity("box");
        // The slot list is built once. QuestionSetupStep and playVoiceSequence only recolor and
        // re-attach these slots afterwards.
        numberSlots = new ArrayList<>(Arrays.asList(questionEntity.getSlot("number1"), questionEntity.getSlot("op"), questionEntity.getSlot("number2"),
                questionEntity.getSlot("equal"), questionEntity.getSlot("number3")));

        wordName = game.getWords()[0];  // 单词的名字
        formulas = game.getParameter("formula").split(",");

        // tvFocusManager is created only here. Every later use of it sits behind the same
        // launch-type check, so on other launches the field stays null.
        if (LaunchConfig.launchType == LaunchType.TV) {
            tvFocusManager = new TvFocusManager(this);
            registerInputManager(TVIMKey.class, tvFocusManager);
        }
    }

    /**
     * 获取正确的插槽位置
     */
    private Slot findTargetBase(SpineAnimationEntity bubble) {
        // A base counts only if its e() shape intersects the bubble bounds and its SLOTn_FULL flag
        // is false. That flag must already be a Boolean, which QuestionSetupStep guarantees before
        // any drag.
        List<Slot> bases = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            if (ShapeUtil.intersects(questionEntity.getSlotArea("base" + i), bubble.getBounds())) {
                if (!(Boolean) questionEntity.getProperty("SLOT" + i + "_FULL")) bases.add(questionEntity.getSlot("base" + i));
            }
        }

        switch (bases.size()) {
            case 0:
                return null;
            case 1:
                return bases.get(0);
            // When the bubble overlaps both free bases, the base whose g() position is nearest to
            // the bubble's position wins. For example, distances of 30 to base1 and 50 to base2
            // pick base1. On a tie the strict comparison keeps base1, since it was added first.
            case 2:
                Slot nearestBase = null;
                float minDst = Float.MAX_VALUE;
                for (Slot base : bases) {
                    Vector2 basePos = questionEntity.getSlotCenter(base.getData().getName());
                    if (basePos.dst(bubble.getPosition()) < minDst) {
                        minDst = basePos.dst(bubble.getPosition());
                        nearestBase = base;
                    }
                }

                return nearestBase;
        }

        return null;
    }

    @Override
    public void autoPlay() throws Exception {
        // test
        schedule(new Runnable() {
            @Override
            public void run() {
                // Acts only while a drag stage is current. Every bubble holding firstNumber is
                // sent to base1 and every bubble holding secondNumber to base2, so for subtraction
                // this produces the correct order.
                if (getCurrentStage() instanceof DragSetupStep) {
                    for (SpineAnimationEntity bubble : bubbleEntities) {
                        if ((Integer) bubble.getProperty(NUMBER_KEY) == firstNumber) {
                            dragTo(bubble, questionEntity.getSlot("base1").getBone().localToWorld(new Vector2()).add(questionEntity.getX(), questionEntity.getY()));
                        }

                        if ((Integer) bubble.getProperty(NUMBER_KEY) == secondNumber) {
                            dragTo(bubble, questionEntity.getSlot("base2").getBone().localToWorld(new Vector2()).add(questionEntity.getX(), questionEntity.getY()));
                        }
                    }
                }
            }
        }, 4, 4);
    }

    private void playFormula(Runnable onComplete) {
        List<String> voiceList = new ArrayList<>();
        // Numbers come from the bubbles actually sitting in slots 1 and 2, not from the formula.
        // Both slots must be filled or findBubbleBySlot returns null, which is why this only runs
        // after a correct answer.
        Integer firstNumber = (Integer) findBubbleBySlot("1").getProperty(NUMBER_KEY);
        Integer secondNumber = (Integer) findBubbleBySlot("2").getProperty(NUMBER_KEY);

        voiceList.add(String.valueOf(firstNumber));
        // The list always alternates number, word, number, word, number. playVoiceSequence depends
        // on this, because it treats every even index as a number. For 3 + 4 = 7 the list is "3",
        // "add", "4", "equal", "7".
        voiceList.add(operator.equals("a") ? "add" : "sub");
        voiceList.add(String.valueOf(secondNumber));
        voiceList.add("equal");
        voiceList.add(String.valueOf(answer));

        playVoiceSequence(voiceList, 0, onComplete);
    }

    private void playVoiceSequence(List<String> voiceList, int index, Runnable onComplete) {
        String voice = voiceList.get(index);
        MediaHandle mediaHandle;
        // Even indices are parsed with Integer.valueOf and played as number voices. Odd indices
        // are word clips loaded from the math voice folder.
        if (index % 2 == 0) {
            mediaHandle = asset.getNumberVoice(Integer.valueOf(voice));
        } else {
            mediaHandle  = asset.getVoice(voice, "aienglish/voice/word/math");
        }

        // When clip index n starts, numberSlots[n] is recolored, so each part of the formula
        // lights up as it is spoken.
        mediaHandle.addListener(new MediaListener2() {
            @Override
            public void onEvent(MediaAction mediaAction) {
                numberSlots.get(index).getColor().set(com.badlogic.gdx.graphics.Color.RED);
            }
        });

        SoundEffects.FORMULA_STEP.play(game);

        playMedia(mediaHandle);

        // Plays one clip at a time by recursing with index + 1 once the audio finishes. After
        // index 4, the last entry, it runs onComplete instead.
        afterAudio(new Runnable() {
            @Override
            public void run() {
                if (index + 1 >= voiceList.size()) {
                    onComplete.run();
                } else {
                    playVoiceSequence(voiceList, index + 1, onComplete);
                }
            }
        });
    }

    private class QuestionSetupStep extends GameStage {
        /**
         * Round index 0 to 2. It selects the formula entry and the box groove box_star_groove1 to
         * 3.
         */
        private int stage;

        public QuestionSetupStep(int i) {
            stage = i;
        }

        @Override
        public void execute() {
            // 设置题目的位置
            questionEntity.setCenterPosition(boxEntity.getX() + boxEntity.getSlot("box_star_groove" + (stage + 1)).getBone().getWorldX());
            // 设置题目参数
            String formula = formulas[stage];
            // Characters are read at fixed positions: 0 is the first operand, 1 the operator, 2
            // the second operand and 4 the answer, while position 3 is skipped. For "3a4=7" this
            // gives 3, "a", 4 and 7. Only single digits fit, and a non-digit throws
            // NumberFormatException.
            firstNumber = Integer.valueOf(String.valueOf(formula.charAt(0)));
            secondNumber = Integer.valueOf(String.valueOf(formula.charAt(2)));
            answer = Integer.valueOf(String.valueOf(formula.charAt(4)));
            operator = String.valueOf(formula.charAt(1));

            // Shuffling moves the two correct operands to random bubble positions.
            // pickOptionNumbers always places them first.
            optionNumbers = ArrayUtils.shuffle(pickOptionNumbers(firstNumber, secondNumber, answer, operator));

            // The operand slots start empty and are filled by DropCallback. The answer slot shows
            // its attachment, "answer" + answer, from the start.
            questionEntity.getSkeleton().setAttachment("number1", null);
            questionEntity.getSkeleton().setAttachment("number2", null);
            questionEntity.getSkeleton().setAttachment("number3", "answer" + answer);
            // 设置运算符
            questionEntity.getSkeleton().setAttachment("op", operator.equals("a") ? "op_add" : "op_sub");
            // Resetting both flags every round is required: findTargetBase and DropCallback cast
            // these properties to Boolean, and slots left full from the last round would block
            // every drop.
            questionEntity.setProperty(SLOT1_FULL_KEY, false);
            questionEntity.setProperty(SLOT2_FULL_KEY, false);

            // Both operand slots get one color constant and op, equal and number3 get another.
            // This undoes the recoloring playVoiceSequence applied in the previous round.
            questionEntity.getSlot("number1").getColor().set(com.badlogic.gdx.graphics.Color.WHITE);
            questionEntity.getSlot("op").getColor().set(com.badlogic.gdx.graphics.Color.BLACK);
            questionEntity.getSlot("number2").getColor().set(com.badlogic.gdx.graphics.Color.WHITE);
            questionEntity.getSlot("equal").getColor().set(com.badlogic.gdx.graphics.Color.BLACK);
            questionEntity.getSlot("number3").getColor().set(com.badlogic.gdx.graphics.Color.BLACK);


            questionEntity.setVisible(true);
            questionEntity.playAnimations("in", "show").thenLoop("idle").onComplete(MathCalculateBubbleWorld.this::finishStage);

            SoundEffects.QUESTION_IN.play(game);
            // Round 0 has no extra cue because the box intro has just played its own instructions.
            switch (stage) {
                case 1:
                    AiEffects.SECOND_QUESTION.play(game);
                    break;
                case 2:
                    AiEffects.THIRD_QUESTION.play(game);
                    break;
            }
        }
    }

    /**
     * 1. 加入两个正确选项
     * 2. 生成两个错误选项
     */
    private Integer[] pickOptionNumbers(int i, int j, int k, String operator) {
        // The two correct operands always come first. Two distractors are then drawn from
        // CollectionUtil.range(1, 9, true), with i and j passed to randomPick.
        List<Integer> optionNums = new ArrayList<>();
        optionNums.add(i);

        optionNums.add(j);

        List<Integer> minusList = CollectionUtil.range(1, 9, true);
        if (!operator.equals("a")) {
            List<Integer> pickNums = CollectionUtil.pickExcluding(minusList, 2, i, j);

            // For subtraction, a draw is rejected if any pairing of the two distractors, or of a
            // distractor with either correct operand, has an absolute difference equal to k. For 7
            // − 3 = 4, drawing 5 and 1 is rejected because 5 − 1 = 4, and drawing 8 is rejected
            // because 7 and 3 pair with 8 as 8 − 7 = 1, 8 − 3 = 5, but 8 and the other draw may
            // not differ by 4.
            while (Math.abs(pickNums.get(0) - pickNums.get(1)) == k
                    || Math.abs(optionNums.get(0) - pickNums.get(0)) == k
                    || Math.abs(optionNums.get(0) - pickNums.get(1)) == k
                    || Math.abs(optionNums.get(1) - pickNums.get(0)) == k
                    || Math.abs(optionNums.get(1) - pickNums.get(1)) == k) {
                pickNums = CollectionUtil.pickExcluding(minusList, 2, i, j);
            }

            optionNums.addAll(pickNums);
        } else {
            List<Integer> pickNums = CollectionUtil.pickExcluding(minusList, 2, i, j);
            // For addition, only the two distractors are checked against each other. Redrawing
            // continues while their sum equals k.
            while (pickNums.get(0) + pickNums.get(1) == k) {
                pickNums = CollectionUtil.pickExcluding(minusList, 2, i, j);
            }

            optionNums.addAll(pickNums);
        }

        return optionNums.toArray(new Integer[0]);
    }

    // 箱子的动画展示
    private class BoxIntroStep extends GameStage {
        @Override
        public void execute() {
            // The stage ends when the box's in and show_groove animations finish. The word's image
            // is placed on the box's att attachment at the same time.
            boxEntity.setVisible(true);
            boxEntity.playAnimations("in", "show_groove").onComplete(new Runnable() {
                @Override
                public void run() {
                    finishStage();
                }
            });
            boxEntity.replaceAttachment("att", ((MathCalculateBubbleAsset) asset).getTexture("image://" + wordName), true);

            SoundEffects.BOX_IN.play(game);

            AudioSequence audioSequence = new AudioSequence(AiEffects.GAME_INTRO.createMedia(game),
                    getInstruction("start"));

            playMedia(audioSequence);
        }
    }

    // 气泡动画展示
    class BubbleSpawnStep extends GameStage {
        private int stage;

        public BubbleSpawnStep(int i) {
            stage = i;
        }

        @Override
        public void execute() {
            // A new list is made each round. The previous round's bubbles were removed from the
            // world by ResultStep's out callbacks.
            bubbleEntities = new EntityList<>();    // 气泡列表
            for (int i = 0; i < BUBBLE_COUNT; i++) {
                SpineAnimationEntity bubble = new SpineAnimationEntity(new AnimationFrames(asset.getSpine("select"), true));
                // Each bubble starts at the position of entity select_pos_1 to select_pos_4. It is
                // hidden until the staggered reveal below.
                bubble.setPositionVector(findEntity("select_pos_" + (i + 1)).getPosition());
                bubble.setVisible(false);
                MathCalculateBubbleWorld.this.addEntity(bubble);

                bubble.getSkeleton().setAttachment("number1", "select" + optionNumbers[i]);

                bubble.setProperty(NUMBER_KEY, optionNumbers[i]);
                // A null SLOT means the bubble is not in a slot. A copy of the start position is
                // stored so later moves cannot change the point bubbles return to.
                bubble.setProperty(SLOT_KEY, null);
                bubble.setProperty(ORIGIN_POSITION_KEY, bubble.getPosition().cpy());

                bubbleEntities.add(bubble);
            }

            // Bubbles are revealed one after another with a 0.3 step. Only the callback for the
            // last index finishes the stage, so dragging begins after the final bubble's in
            // animation.
            bubbleEntities.execute((bubble, index, count) -> {
                bubble.setVisible(true);

                bubble.playAnimation("in", new Runnable() {
                    @Override
                    public void run() {
                        // 最后一个设置拖拽
                        if (index == count - 1) {
                            finishStage();
                        }
                    }
                });

                SoundEffects.BUBBLE_IN.play(game);
            }, 0.3f);
        }
    }

    /**
     * 设置拖拽
     */
    class DragSetupStep extends GameStage {
        int stage;
        EntityList<SpineAnimationEntity> matchedEntities;

        public DragSetupStep(int i) {
            stage = i;
        }

        @Override
        public void execute() {
            // On TV, the lists are rebuilt each round. Two invisible placeholders stand in for
            // base1 and base2. Placeholder i has focus index i and matches slot "i + 1", sized
            // from that base's attachment and centered on its slot.
            if (LaunchConfig.launchType == LaunchType.TV) {
                tvFocusManager.clearLists();
                String[] bones = {"bone2", "bone7"};
                for (int i = 0; i < 2; i++) {
                    Entity placeholder = new PlaceholderEntity();
                    placeholder.setEnabled(true);
                    placeholder.setVisibility(Entity.VISIBLE);
                    placeholder.setWidth(((com.esotericsoftware.spine.attachments.RegionAttachment) questionEntity.findAttachment("base" + (i + 1))).getWidth());
                    placeholder.setHeight(((com.esotericsoftware.spine.attachments.RegionAttachment) questionEntity.findAttachment("base" + (i + 1))).getHeight());
                    placeholder.setCenterPosition(questionEntity.getSlotCenter("base" + (i + 1)));
                    MathCalculateBubbleWorld.this.addEntity(placeholder);

                    tvFocusManager.addFocusEntity(placeholder);

                    placeholder.setProperty("bone", bones[i]);
                }

                for (Entity bubble : bubbleEntities) {
                    tvFocusManager.addSelectable(bubble);
                }

                tvFocusManager.focusFirstEnabled();

                // The hint list holds the bubbles with firstNumber followed by those with
                // secondNumber, in the order the slots expect.
                EntityList<Entity> pickEntities = new EntityList<>();
                for (Entity bubble : bubbleEntities) {
                    if ((Integer) bubble.getProperty(NUMBER_KEY) == firstNumber) pickEntities.add(bubble);
                }

                for (Entity bubble : bubbleEntities) {
                    if ((Integer) bubble.getProperty(NUMBER_KEY) == secondNumber) pickEntities.add(bubble);
                }

                TvEntityManager.HintConfig config = new TvEntityManager.HintConfig();
                config.entities = pickEntities;

                tvFocusManager.hintConfig = config;
            }

            // Holds the bubbles currently dropped in slots, in drop order. DropCallback and
            // ResetBubblesRunnable read and trim it.
            matchedEntities = new EntityList<>();
            bubbleEntities.forEachIndexed(new BubbleInitializer());
        }

        class BubbleInitializer implements EntityCallback.Indexed<SpineAnimationEntity> {
            @Override
            public void call(SpineAnimationEntity bubble, int index, int length) {
                bubble.addComponent(new EntityColor(1.2f));
                bubble.addComponent(new BubbleDragListener());
                bubble.addComponent(new DragListener());
            }

            class BubbleDragListener extends ClickListener {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    // Picking up a bubble that sits in a slot frees that slot first: alpha returns
                    // to 1, the slot's full flag is cleared and its number attachment removed.
                    // This lets the bubble be moved to another slot or back.
                    SoundEffects.BUBBLE_PICK.play(game);
                    if (entity.getProperty(SLOT_KEY) != null) {
                        String index = (String) entity.getProperty(SLOT_KEY);
                        entity.setAlpha(1);
                        entity.setProperty(SLOT_KEY, null);

                        questionEntity.setProperty("SLOT" + index + "_FULL", false);
                        questionEntity.getSkeleton().setAttachment("number" + index, null);
                    }

                    ((SpineAnimationEntity) entity).getSkeleton().setAttachment("bubble", null);

                    if (matchedEntities.contains(entity)) matchedEntities.remove(entity);
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    // A release is resolved only against free bases the bubble overlaps. With
                    // none, the bubble glides back to its origin in 0.5 seconds.
                    Slot targetBase = findTargetBase((SpineAnimationEntity) entity);

                    if (targetBase == null) {
                        // Disabling during the tween stops the bubble from being grabbed mid-move.
                        // Both callbacks call enable again when the move ends.
                        entity.disable();
                        entity.moveTo((Vector2) entity.getProperty(ORIGIN_POSITION_KEY), 0.5f).setCallback(new ReturnCallback(entity));
                        SoundEffects.BUBBLE_RETURN.play(game);
                    } else {
                        entity.disable();
                        // A placed bubble shrinks to 0.765 while moving onto the base's k().d()
                        // point. ResetBubblesRunnable scales it back to 1 when returning it.
                        entity.tweenScale(0.765f, 0.5f);
                        entity.moveTo(targetBase.getBone().localToWorld(new Entity.Middle(0, 0)).add(questionEntity.getX(), questionEntity.getY()), 0.5f).setCallback(new DropCallback(entity, targetBase));
                    }
                }

                class ReturnCallback implements TweenCallback {
                    final Entity entity;

                    ReturnCallback(Entity entity) {
                        this.entity = entity;
                    }

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        entity.enable();
                        ((SpineAnimationEntity) entity).getSkeleton().setAttachment("bubble", "bubble");

                        if (LaunchConfig.launchType == LaunchType.TV) tvFocusManager.focusFirstEnabled();
                    }
                }

                class DropCallback implements TweenCallback {
                    final Entity entity;
                    final Slot targetBase;

                    DropCallback(Entity entity, Slot targetBase) {
                        this.entity = entity;
                        this.targetBase = targetBase;
                    }

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        SoundEffects.BUBBLE_DROP.play(game);
                        // The bubble turns fully transparent and the question's number slot shows
                        // its value instead. It stays enabled, so touching that spot lifts it out
                        // again.
                        entity.setAlpha(0);
                        entity.enable();
                        // The slot index comes from the string returned by targetBase.m().e() with
                        // "base" removed. For example, "base2" becomes "2", which then keys
                        // SLOT2_FULL and attachment "number2".
                        String index = targetBase.getData().getName().replace("base", "");
                        questionEntity.setProperty("SLOT" + index + "_FULL", true);

                        matchedEntities.add((SpineAnimationEntity) entity);
                        entity.setProperty(SLOT_KEY, index);
                        questionEntity.getSkeleton().setAttachment("number" + index, String.valueOf((Integer) entity.getProperty(NUMBER_KEY)));

                        NumberMusicBuilder musicBuilder = new NumberMusicBuilder((Integer) entity.getProperty(NUMBER_KEY));
                        musicBuilder.queue(game);

                        if (LaunchConfig.launchType == LaunchType.TV) tvFocusManager.focusFirstEnabled();

                        // The answer is checked only when both flags are true. A single drop just
                        // plays its number.
                        if ((Boolean) questionEntity.getProperty(SLOT1_FULL_KEY) && (Boolean) questionEntity.getProperty(SLOT2_FULL_KEY)) {
                            // For addition the order does not matter, so matchedEntities is used
                            // directly. For subtraction, slot 1 minus slot 2 must equal the
                            // answer. For 7 − 3 = 4, putting 7 in slot 1 and 3 in slot 2 gives 4
                            // and is correct, while swapping them gives −4 and is wrong.
                            boolean isRight = operator.equals("a") ? ((Integer) matchedEntities.get(0).getProperty(NUMBER_KEY) + (Integer) matchedEntities.get(1).getProperty(NUMBER_KEY)) == answer
                                    : ((Integer) findBubbleBySlot("1").getProperty(NUMBER_KEY) - (Integer) findBubbleBySlot("2").getProperty(NUMBER_KEY)) == answer;

                            if (isRight) {
                                // All bubbles are disabled so nothing can be dragged while
                                // feedback and the formula play. ResultStep then removes them.
                                bubbleEntities.forEachEntity(Entity::disable);
                                // afterAudio defers the feedback until the queued number voice has
                                // finished.
                                afterAudio(new CorrectAnswerRunnable());
                            } else {
                                afterAudio(new ResetBubblesRunnable());
                            }
                        }
                    }

                    class CorrectAnswerRunnable implements Runnable {
                        @Override
                        public void run() {
                            // Correct-answer feedback is followed by the spoken formula.
                            // finishStage runs only after its last clip, which moves on to
                            // ResultStep.
                            SoundEffects.ANSWER_CORRECT.play(game);
                            AiEffects.CORRECT_FEEDBACK.play(game, () -> {
                                // 读一遍算式
                                playFormula(MathCalculateBubbleWorld.this::finishStage);
                            });
                        }
                    }

                    class ResetBubblesRunnable implements Runnable {
                        @Override
                        public void run() {
                            SoundEffects.ANSWER_WRONG.play(game);
                            AiEffects.WRONG_FEEDBACK.play(game);

                            List<SpineAnimationEntity> resetEntities = new ArrayList<>();

                            // For addition, only a bubble whose number is neither operand is sent
                            // back. For example, with 3 + 4 = 7 and the player's 3 and 5, the 5
                            // returns and the 3 stays. For subtraction, each slot is compared with
                            // the operand it requires. So for 7 − 3 with 3 and 7 swapped, both
                            // bubbles return.
                            if (operator.equals("a")) {
                                // 加法移除不属于正确答案的泡泡
                                for (SpineAnimationEntity bubble : matchedEntities) {
                                    if ((Integer) bubble.getProperty(NUMBER_KEY) != firstNumber && (Integer) bubble.getProperty(NUMBER_KEY) != secondNumber) resetEntities.add(bubble);
                                }
                            } else {
                                // 减法只抛除有一项匹配错误的泡泡
                                if (findBubbleBySlot("1") != null && (Integer) findBubbleBySlot("1").getProperty(NUMBER_KEY) != firstNumber) resetEntities.add(findBubbleBySlot("1"));
                                if (findBubbleBySlot("2") != null && (Integer) findBubbleBySlot("2").getProperty(NUMBER_KEY) != secondNumber) resetEntities.add(findBubbleBySlot("2"));
                            }

                            for (SpineAnimationEntity bubble : resetEntities) {
                                bubble.setAlpha(1);
                                bubble.tweenScale(1, 0.5f);
                                bubble.moveTo((Vector2) bubble.getProperty(ORIGIN_POSITION_KEY), 0.5f).setCallback(new ResetCallback(bubble));

                                matchedEntities.remove(bubble);

                                // These lines read SLOT_KEY, which ResetCallback clears only when
                                // the tween ends. They run immediately so the slot flag and
                                // attachment are cleared while the key still holds "1" or "2".
                                questionEntity.setProperty("SLOT" + bubble.getProperty(SLOT_KEY) + "_FULL", false);
                                questionEntity.getSkeleton().setAttachment("number" + bubble.getProperty(SLOT_KEY), null);

                                if (LaunchConfig.launchType == LaunchType.TV) {
                                    // Slot "1" or "2" maps to placeholder index 0 or 1, which is
                                    // re-enabled so it can take focus again.
                                    int focusIndex = Integer.parseInt((String) bubble.getProperty(SLOT_KEY));
                                    tvFocusManager.getFocusEntities().get(focusIndex - 1).setEnabled(true);
                                    bubble.removeProperty(TvFocusManager.FOCUS_INDEX_KEY);
                                    bubble.setProperty(TvFocusManager.SETTLE_STATUS_KEY, TvFocusManager.UNSETTLED_STATE);
                                }
                            }

                            if (LaunchConfig.launchType == LaunchType.TV) tvFocusManager.focusFirstEnabled();

                        }

                        class ResetCallback implements TweenCallback {
                            final SpineAnimationEntity entity;

                            ResetCallback(SpineAnimationEntity entity) {
                                this.entity = entity;
                            }

                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                // The bubble becomes draggable again only once it reaches its
                                // origin. At that point it is marked as out of any slot and shows
                                // its bubble attachment again.
                                entity.enable();
                                entity.setProperty(SLOT_KEY, null);
                                entity.getSkeleton().setAttachment("bubble", "bubble");
                            }
                        }
                    }
                }
            }
        }
    }

    final SpineAnimationEntity findBubbleBySlot(String slot) {
        // Returns the first bubble whose SLOT equals "1" or "2", or null if no bubble holds that
        // slot. Callers read its NUMBER property directly, so they call this only when the slot is
        // known to be filled.
        for (SpineAnimationEntity bubble : bubbleEntities) {
            // Skipping unplaced bubbles avoids calling equals on a null property.
            if (bubble.getProperty(SLOT_KEY) == null) continue;

            if (bubble.getProperty(SLOT_KEY).equals(slot)) return bubble;
        }

        return null;
    }

    private class ResultStep extends GameStage {
        private int stage;

        public ResultStep(int i) {
            stage = i;
        }

        @Override
        public void execute() {
            // Each bubble is removed from the world once its own out animation ends.
            bubbleEntities.forEachIndexed(new EntityCallback.Indexed<SpineAnimationEntity>() {
                @Override
                public void call(SpineAnimationEntity bubble, int i, int j) {
                    bubble.playMain("out", new Runnable() {
                        @Override
                        public void run() {
                            MathCalculateBubbleWorld.this.removeEntity(bubble);
                        }
                    });
                }
            });
            SoundEffects.BUBBLES_OUT.play(game);
            // Rounds 0 and 1 just finish after 0.5 seconds. The last round instead opens the box
            // and finishes only after the treasure speaks.
            if (stage == 2) {
                questionEntity.setVisible(false);

                SpineAnimationEntity treasureEntity = new SpineAnimationEntity(asset.getSpine("spine://" + wordName));
                // Scaled first, as a skeleton scales about its root: its middle stands on the bone
                treasureEntity.setUniformScale(0.33f);
                treasureEntity.setPositionVector(boxEntity.getBone("bone").localToWorld(new Vector2()).add(boxEntity.getX(), boxEntity.getY()));
                treasureEntity.setVisible(false);

                MathCalculateBubbleWorld.this.addEntity(treasureEntity);

                playSound("treasure_sound");

                // This delay runs from stage entry and does not depend on the box animation's
                // callback.
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        SoundEffects.TREASURE_APPEAR.play(game);
                    }
                }, 3.5333333f);

                // When the open and lighting animations complete, the box is frozen, drawn at z
                // order 100 and given one frame per attachment name. The treasure is then layered
                // at the z order of the att slot index.
                boxEntity.playAnimations("open").thenLoop("lighting").onComplete(new Runnable() {
                    @Override
                    public void run() {
                        boxEntity.stop();
                        boxEntity.setZOrder(100);

                        int attachmentSize = boxEntity.getAttachmentNames().length;
                        AnimationFrame[] imageFrames = new AnimationFrame[attachmentSize];

                        for (int i = 0; i < attachmentSize; i++) {
                            imageFrames[i] = new AnimationFrame(i, i, i + 1);
                        }

                        boxEntity.setFrames(imageFrames);

                        treasureEntity.setZOrder(boxEntity.indexOfSlot("att"));

                        playAudio(asset.getSound("voice"));

                        boxEntity.setSlotVisible("att", false);

                        treasureEntity.setVisible(true);
                        treasureEntity.setAnimation("effect2");
                        // After effect2, the word's sentence plays while talk runs on top of the
                        // looping idle. When the audio ends, talk is removed and the last stage
                        // finishes.
                        treasureEntity.setAnimationListener(new AnimationListener() {
                            @Override
                            public void onComplete(AnimationEntity animationEntity) {
                                treasureEntity.stop();

                                playAudio(new SentenceMusicBuilder(wordName).build(game));

                                afterAudio(new Runnable() {
                                    @Override
                                    public void run() {
                                        treasureEntity.removeAnimation("talk");

                                        finishStage();
                                    }
                                });

                                treasureEntity.setBaseAnimation("idle", true);
                                treasureEntity.addAnimation("talk", true);
                                treasureEntity.play();
                            }
                        });
                        treasureEntity.play();
                    }
                });
            } else {
                runLater(new Runnable() {
                    @Override
                    public void run() {
                        finishStage();
                    }
                }, 0.5f);
            }
        }
    }

    /**
     * Set only on TV launches in init. On other launches it stays null.
     */
    TvFocusManager tvFocusManager;

    class TvFocusManager extends FocusTVIM {
        /**
         * A bubble placed through confirm carries SETTLE_STATUS = SETTLED_STATE and the
         * FOCUS_INDEX of its placeholder. Both are cleared when it leaves.
         */
        private static final int SETTLED_STATE = 1;
        private static final int UNSETTLED_STATE = 0;

        private static final String SETTLE_STATUS_KEY = "settle_status";
        private static final String FOCUS_INDEX_KEY = "focus_index";

        /**
         * tvEntities are the bubbles the player can select. focusEntities are the base
         * placeholders, ordered base1 then base2, so list index plus one equals the slot index.
         */
        private EntityList<Entity> tvEntities = new EntityList<>();
        private EntityList<Entity> focusEntities = new EntityList<>();

        private SpriteEntity hintSprite = new SpriteEntity(((MathCalculateBubbleAsset) MathCalculateBubbleWorld.this.asset).getTexture("tv_hint"));

        /** The placeholder the keys point at, kept with the focus. */
        private Entity focusedEntity;
        /** The bubble confirm moves, chosen apart from the focus. */
        private Entity selectedEntity;
        private final Animator animator = new Animator();

        private void setSelected(Entity entity) {
            selectedEntity = entity;
        }

        /** Moves the chosen bubble for the keys, dragged as a finger drags it. */
        private class Animator {
            /** The selected bubble is dragged back by the way from its point from to the point to. */
            void moveVector(Vector2 from, Vector2 to, float duration) {
                dragStepwise(selectedEntity, getTouchPoint(selectedEntity).add(to).sub(from), 10, duration);
            }

            /** The entity is dragged with its centre onto the target's centre. */
            void moveEntity(Entity entity, Entity target, float duration) {
                dragStepwise(entity, new Vector2(target.getCenterX(), target.getCenterY()), 10, duration);
            }
        }

        private void clearLists() {
            tvEntities.clear();
            focusEntities.clear();
        }

        final EntityList<Entity> getFocusEntities() {
            return focusEntities;
        }

        /**
         * Focuses the first placeholder still enabled and selects a random bubble from all
         * selectables. If both placeholders are disabled, focus and selection stay unchanged.
         */
        final void focusFirstEnabled() {
            // 聚焦第一个可用的插槽，并随机选中一个气泡
            for (Entity tvEntity : focusEntities) {
                if (tvEntity.isEnabled()) {
                    setFocus(tvEntity);
                    setSelected(RandomUtil.pick(getSelectableEntities()));
                    break;
                }
            }
        }

        private void addSelectable(Entity entity) {
            tvEntities.add(entity);
        }

        private void addFocusEntity(Entity focusEntity) {
            focusEntities.add(focusEntity);
        }

        @Override
        public EntityList<Entity> getSelectableEntities() {
            return tvEntities;
        }

        @Override
        public boolean onConfirm() {
            // Confirm acts only when both a placeholder and a bubble are chosen, and it toggles
            // the bubble. A settled bubble moves back to its origin and re-enables its
            // placeholder. Otherwise the bubble moves onto the focused placeholder, which is
            // disabled. For example, placing onto placeholder 1 stores FOCUS_INDEX 1, and
            // confirming that bubble again re-enables focusEntities[1].
            if (focusedEntity != null && selectedEntity != null) {
                if (selectedEntity.hasProperty(SETTLE_STATUS_KEY) && (Integer) selectedEntity.getProperty(SETTLE_STATUS_KEY) == SETTLED_STATE) {
                    Vector2 originPosition = (Vector2) selectedEntity.getProperty(ORIGIN_POSITION_KEY);
                    animator.moveVector(selectedEntity.getPosition(), originPosition, 0.5f);

                    focusEntities.get((int) selectedEntity.getProperty(FOCUS_INDEX_KEY)).setEnabled(true);
                    selectedEntity.removeProperty(FOCUS_INDEX_KEY);

                    selectedEntity.setProperty(SETTLE_STATUS_KEY, UNSETTLED_STATE);
                } else {
                    animator.moveEntity(selectedEntity, focusedEntity, 0.5f);
                    focusedEntity.setEnabled(false);
                    selectedEntity.setProperty(SETTLE_STATUS_KEY, SETTLED_STATE);
                    selectedEntity.setProperty(FOCUS_INDEX_KEY, focusEntities.indexOf(focusedEntity));
                }

                // The view is refreshed and the hint timer restarted after every placement or
                // removal. true is returned even when nothing was chosen.
                refresh();

                resetHintTimer();
            }
            return true;
        }

        @Override
        public void hideHint() {
            hintSprite.setVisible(false);
        }

        @Override
        public void showHint() {
            // The hint is shown at full alpha and then tweened through the world's tween manager.
            hintSprite.setVisible(true);
            hintSprite.setAlpha(1);
            ((Tween) Tween.to(hintSprite, EntityAccessor.ALPHA, 0.35f).target(0).repeatYoyo(5, 0)).start(MathCalculateBubbleWorld.this.getTweenManager());
        }

        @Override
        public boolean isHintEnabled() {
            return true;
        }

        @Override
        public void setFocus(Entity entity) {
            // Every focused entity must carry a "bone" property. The placeholders set bone2 or
            // bone7, and the hint sprite follows that bone on the question entity.
            super.setFocus(entity);
            focusedEntity = entity;
            String bone = (String) entity.getProperty("bone");
            hintSprite.addComponent(new EntityFollower(questionEntity.getBone(bone)).setAlignment(232));
        }

        /**
         * The hint sprite is added to the world once when the manager is built and then only
         * toggled by showHint and hideHint.
         */
        private TvFocusManager(JadeWorld world) {
            super(world);
            MathCalculateBubbleWorld.this.addEntity(hintSprite);
            hintSprite.setVisibility(Entity.INVISIBLE);
        }
    }
}
