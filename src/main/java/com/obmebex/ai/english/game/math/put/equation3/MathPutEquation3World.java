/*
 * Runs a drag-and-drop equation game: an intro stage, then three rounds in which five numbered
 * cards are revealed and shuffled and the player drags the correct numbers into three grooves.
 * After each round is solved, the distractor cards slide off, the equation is read aloud card by
 * card, and the round slides away. Each round's stages run in a fixed order and pass state through
 * shared lists: allCards, grooves, dropBoxes and correctNumbers from the base world, plus
 * wrongCards, correctCards and sumLabels here. Each step rebuilds what it owns with clear() and
 * refill, so these lists keep the same objects across rounds. The two Condition classes wrap
 * callbacks into SumCheckStep so its audio sequence stops advancing once the world is stopped.
 */
package com.obmebex.ai.english.game.math.put.equation3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.FontAssets;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.CountMusicBuilder;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.dragmatch.DragDropWorld;
import com.obmebex.ai.english.effect.EntityTweenSequence;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.game.math.put.MathPutEquationBaseWorld;
import com.obmebex.ai.english.timedaction.PlayClipAction;
import com.obmebex.ai.english.timedaction.StopClipAction;
import com.obmebex.gdx.condition.AndCondition;
import com.obmebex.gdx.condition.tween.TweenFinishedCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import engine.framework.core.task.SequenceTask;
import engine.framework.base.format.IndexFormatter;
import engine.gdx.core.tween.builder.TweenEffectBuilder;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stages are installed in createHintEntity; init must run before any stage so the three lists used
 * by the steps exist.
 */
public class MathPutEquation3World extends MathPutEquationBaseWorld<MathPutEquation3Game, MathPutEquation3Asset> {
    /**
     * Key used by FinishStep to look up the closing voice line.
     */
    public static final String INSTRUCTION_KEY_3 = "math.put.equation3";

    // 干扰
    private EntityList<Card> wrongCards;
    // 正确选项
    private EntityList<Card> correctCards;
    /**
     * One label per groove showing its expected number; DisplayNumbersStep fills it, ShuffleStep
     * reveals it, highlightLabel colours an entry and ExitStep slides the labels away.
     */
    private List<TextEntity> sumLabels;
    /**
     * Stored as a label's tag by highlightLabel when that label's card is spoken.
     */
    private final Color hintColor = new Color(0xf73333ff);
    
    public MathPutEquation3World(MathPutEquation3Asset asset) {
        super(asset);
    }

    @Override
    protected void createHintEntity() {
        // The intro plays once, then StopClipAction, then three StageActions built with keys 0, 1
        // and 2 in that order.
        setSequence(new StartStep(this),
            new StopClipAction(this),
            new StageActions(this, 0),
            new StageActions(this, 1),
            new StageActions(this, 2));
    }

    @Override
    public void init() {
        // Base initialisation runs first; the lists below are then created once and later only
        // cleared and refilled by the steps.
        super.init();

        wrongCards = new EntityList<>();
        correctCards = new EntityList<>();

        sumLabels = new ArrayList<>();
    }

    @Override
    public void showHint() throws Exception {
        // Scheduled with both timing arguments set to 4; it does work only while the current stage
        // is a DragDropWorld.
        schedule(() -> {
            if (getCurrentStage() instanceof DragDropWorld) {
                final List<Card> cardsInOrder = new ArrayList<>();
                // Yields one card per correct number, in groove order; a number with no card maps
                // to the first card, so the list never holds null.
                for (int i = 0; i < correctNumbers.length; i++) {
                    cardsInOrder.add(findCardByNumber(correctNumbers[i]));
                }
                // Pairs the card for groove i with drop box i and staggers the three calls by i
                // (0, 1, 2) through runDelayed; this needs at least three correct numbers and
                // three drop boxes.
                for (int i = 0; i < 3; i++) {
                    final int index = i;
                    runLater(() -> handleMisdrop(cardsInOrder.get(index), dropBoxes.get(index)), i);
                }
            }
        }, 4, 4);
    }

    /**
     * Returns the first card whose number matches, or falls back to the first card; allCards must
     * not be empty.
     */
    private Card findCardByNumber(int number) {
        for (Card card : allCards) {
            if (card.number == number) {
                return card;
            }
        }
        return allCards.get(0);
    }

    @Override
    protected boolean isComplete(EntityList<Card> dropped) {
        int[] difficulties = new int[3];
        for (int i = 0; i < 3; i++) {
            difficulties[i] = dropped.get(i).number;
        }
        for (int i = 0; i < 3; i++) {
            if (difficulties[i] != correctNumbers[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Intro stage: the Spine player runs with the intro sound, then the opening effect and the
     * "start" instruction play back to back as one AudioSequence.
     */
    public class StartStep extends SpineAnimationPlayer {
        public StartStep(JadeWorld world) {
            super(world);
            setSound(SoundEffects.INTRO);
        }

        @Override
        public void execute() {
            // The base player starts first, so the voice sequence is queued on top of a running
            // animation.
            super.execute();
            MediaAction voiceBegin = new AudioSequence(AiEffects.OPENING.get(game),
                MathPutEquation3World.this.getInstruction("start"));
            MathPutEquation3World.this.playActions(new MediaAction[]{voiceBegin});
        }        
    }

    /**
     * One round; the key given to the constructor is handed to StageSequence.
     */
    class StageActions extends StageSequence {
        public StageActions(JadeWorld world, int key) {
            super(world, key);
        }

        @Override
        public GameStage[] createStages(int stage) {
            // Cards are created hidden before ShuffleStep shows them. SetupStep follows the
            // shuffle so cardOrigins holds the shuffled positions. The slide-out tween receives
            // the wrongCards list object now, while it is still empty, and sees the cards
            // SetupStep adds to that same list later. Only the round with index 2 adds FinishStep.
            return new GameStage[]{
                // initial
                new PlayClipAction(getWorld()),
                new ParseEquationStep(),
                new CreateCardsStep(), // 创建选项
                new GrooveSetupStep(),
                new DisplayNumbersStep(),
                new ShuffleStep(),
                new SetupStep(), // 配置容器操作

                // 找出算式里的数字
                new DropAction(getWorld()),

                new EntityTweenSequence<>(getWorld(), new TweenEffectBuilder(80, 0.4f).build(), wrongCards)
                    .setSound(SoundEffects.SLIDE),

                // 求和
                new SumCheckStep(),

                // 结束
                getRound() == 2 ? new FinishStep() : null,
                MathPutEquation3World.this.new ExitStep(),
            };
        }

        /**
         * Builds five hidden cards from regions named by the round prefix plus 1 to 5, each placed
         * on the anchor of the scene entity "select1" to "select5".
         */
        public class CreateCardsStep extends GameStage {
            @Override
            public void execute() {
                // Cleared first so the list holds only this round's five cards.
                allCards.clear();
                String prefix = IndexFormatter.format(StageActions.this.getRound());
                for (int i = 0; i < 5; i++) {
                    Card entity = new Card(asset.getRegion(prefix + (i + 1)), i, i + 1);
                    MathPutEquation3World.this.addEntity(entity);
                    entity.setAlignedPosition(
                        MathPutEquation3World.this.findEntity("select" + (i + 1)).getAnchorPosition());
                    entity.setZOrder(10);
                    entity.setVisible(false);

                    allCards.add(entity);
                }

                // Nothing here is animated, so the stage ends at once.
                finish();    // ASAP
            }
        }

        /**
         * Builds one hidden label per groove, showing correctNumbers[i], placed 60 units off the
         * groove's aligned point.
         */
        public class DisplayNumbersStep extends GameStage {
            @Override
            public void execute() {
                // Cleared so labels from earlier rounds are not reused by later steps.
                sumLabels.clear();
                for (int i = 0; i < 3; i++) {
                    Entity groove = grooves.get(i);
                    // 每个凹槽下方的数字, 先隐藏
                    Entity label = new TextEntity(
                        String.valueOf(correctNumbers[i]), 120, Color.WHITE,
                        asset.getFont(FontAssets.BOLD));
                    label.setAlignedPosition(groove.getAlignedPosition(Entity.CENTER, Entity.BOTTOM).add(0, 60));

                    MathPutEquation3World.this.addEntity(label);
                    label.setVisible(false);
                    sumLabels.add((TextEntity) label);
                }

                finish();    // ASAP
            }
        }

        /**
         * Reveals the equation and the cards. The stage never calls finish; animateSwap's last
         * tween calls proceed instead.
         */
        public class ShuffleStep extends GameStage {
            /**
             * Two phases: pairs 0-1 and 3-4 tween together for 1 second, and when the 3-4 tween
             * ends, cards 0 and 4 tween for 1.4 seconds before proceed runs. The 0-1 tween has no
             * callback, so it runs in parallel with the 3-4 tween.
             */
            private void animateSwap() {
                Entity two = new EntitySet(allCards.get(0), allCards.get(1));
                Entity three = new EntitySet(allCards.get(3), allCards.get(4));

                SoundEffects.SWAP.play(game);
                two.tweenSizeNow(allCards.get(1).originalX, 1);
                three.tweenSizeNow(allCards.get(3).originalX, 1).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        SoundEffects.SWAP.play(game);

                        allCards.get(0).tweenSizeNow(allCards.get(0).originalX, 1.4f);
                        allCards.get(4).tweenSizeNow(allCards.get(4).originalX, 1.4f)
                            .setCallback((type, source) -> MathPutEquation3World.this.proceed());
                    }
                });
            }

            @Override
            public void execute() {
                // Round 0 plays no announcement; round 1 plays ROUND_TWO and any higher round
                // plays ROUND_THREE.
                switch (StageActions.this.getRound()) {
                    case 0:
                        break;
                    case 1:
                        AiEffects.ROUND_TWO.play(game);
                        break;
                    default:
                        AiEffects.ROUND_THREE.play(game);
                        break;
                }
                // Grouping lets one setVisible and one tween act on the grooves, both signs and
                // the labels that DisplayNumbersStep left hidden.
                EntitySet content = new EntitySet(grooves);
                content.include(equalSign);
                content.include(leftSign);
                content.includeAll(sumLabels);
                content.setVisible(true);
                content.tweenScaleAt(0, 0.6f);

                SoundEffects.APPEAR.play(game);
                // Every card starts stacked on card 2's anchor. All tweens last 0.6 seconds, so
                // only the last card's tween carries the callback, which makes animateSwap start
                // exactly once.
                allCards.eachIndexed(new EntityCallback.Indexed<Card>() {
                    @Override
                    public void call(Card entity, int i, int count) {
                        entity.setAlignedPosition(allCards.get(2).getAnchorPosition());
                        entity.setVisible(true);
                        BaseTween<?> tween = entity.tweenSizeAt(0f, 0.6f);
                        if (i == count - 1) {
                            tween.setCallback(new TweenCallback() {
                                @Override
                                public void onEvent(int i, BaseTween<?> b) {
                                    animateSwap();
                                }
                            });
                        }
                    }
                });
            }
        }

        /**
         * Rebuilds the drag targets for this round and sorts the cards into correct and distractor
         * lists; it must run after ShuffleStep.
         */
        public class SetupStep extends GameStage {
            @Override
            public void execute() {
                // 凹槽
                dropBoxes.clear();
                for (int i = 0; i < 3; i++) {
                    DropBox dropBox = new DropBox(grooves.get(i));
                    dropBoxes.add(dropBox);
                }

                // 拖动的物品
                cardBoxes.clear();
                // Each card also gets its own DropBox.
                for (int i = 0; i < allCards.size(); i++) {
                    DropBox dropBox = new DropBox(new com.badlogic.gdx.math.Rectangle(allCards.get(i).getBoundsRect()));
                    cardBoxes.add(dropBox);
                }

                // 拖动物体的起始位置
                cardOrigins.clear();
                // Records positions after the shuffle.
                for (int i = 0; i < allCards.size(); i++) {
                    cardOrigins.add(allCards.get(i).getPosition());
                }

                // 正确的牌
                correctCards.clear();

                // 干扰题
                wrongCards.clear();

                // A card matching correctNumbers[j] gets the single allowed box j, and the first
                // match wins. With {2, 3, 5}, card 3 gets [1] and card 4 gets an empty list and
                // goes to wrongCards. Two cards with the same number both get the same box.
                for (int i = 0; i < allCards.size(); i++) {
                    Card card = allCards.get(i);
                    for (int j = 0; j < 3; j++) {
                        if (card.number == correctNumbers[j]) {
                            card.rightDropboxes = Collections.singletonList(j);
                            break;
                        }
                    }
                    // Null here means no correct number matched; this relies on each card being
                    // new this round.
                    if (card.rightDropboxes == null) {
                        card.rightDropboxes = new ArrayList<>();
                        wrongCards.add(card);
                    } else {
                        correctCards.add(card);
                    }
                }

                finish();    // ASAP
            }
        }

        /**
         * 步骤:添加物体
         */
        public class DropAction extends DragHandler {

            /**
             * Drag stage for the three grooves; the base DragHandler does the dragging.
             */
            public DropAction(JadeWorld world) {
                super(world);
            }

            @Override
            public void onComplete(final Runnable callback) {
                MathPutEquation3World.this.runCallback(new Runnable() {
                    @Override
                    public void run() {
                        // disable allCards
                        allCards.each(Entity::disable);

                        // 奖励动画
                        SoundEffects.REWARD.play(game);
                        correctCards.eachIndexed(new EntityCallback.Indexed<Card>() {
                            @Override
                            public void call(Card entity, int i, int count) {
                                AnimationNames.REWARD.play(game, entity.getAnchorPosition());
                            }
                        });

                        AiEffects.PRAISE.play(game);

                        MathPutEquation3World.this.runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                callback.run();
                            }
                        }, 1);
                    }
                });
            }

            @Override
            public void execute() {
                // On TV, a hint sprite follows the focused entity. RoundTVIM shows and tweens it
                // on activate and hides it on deactivate. Enter drags the chosen card to the
                // focus, and focus does not loop.
                super.execute();
                if (LaunchConfig.launchType == LaunchType.TV) {
                    final SpriteEntity hintEntity = new SpriteEntity(asset.getRegion("tv_hint"));
                    MathPutEquation3World.this.addEntity(hintEntity);
                    hintEntity.setVisibility(Entity.INVISIBLE);

                    RoundTVIM tvIm = new RoundTVIM(world) {
                        @Override
                        public void onDeactivate() {
                            hintEntity.setVisible(false);
                        }

                        @Override
                        public void onActivate() {
                            hintEntity.setVisible(true);
                            Tween.to(hintEntity, EntityAccessor.ALPHA, 0.35f)
                                .target(0).repeatYoyo(5, 0)
                                .start(MathPutEquation3World.this.getTweenManager());
                        }

                        @Override
                        public void onFocus(Entity entity) {
                            super.onFocus(entity);
                            hintEntity.setAlignedPosition(entity.getAnchorPosition());
                        }
                    };
                    // Every groove is a target offering all five cards.
                    for (DropBox dropBox : dropBoxes) {
                        tvIm.addTarget(dropBox, allCards);
                    }
                    tvIm.setLoop(false);
                    tvIm.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                    world.setInputManager(TVIMKey.class, tvIm);
                }
            }

            @Override
            public void onPlaced(Card card, DropBox dropBox) {
                if (dropBoxes.contains(dropBox)) {
                    new CountMusicBuilder(card.number, countWord).queue(game);
                }
                super.onPlaced(card, dropBox);
            }

            @Override
            public void moveToBox(final Card card, final DropBox dropBox, final Runnable onFinished) {
                SoundEffects.PLACE.play(game);
                // The target is copied before the y offset of 40 is subtracted, so the drop box's
                // stored position is unchanged. onArrived runs only after the 0.25 second move
                // ends.
                card.moveTo(dropBox.getTargetPosition().cpy().sub(0, 40), 0.25f)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> b) {
                            onArrived(card, dropBox, onFinished);
                        }
                    });
            }

        }   // DropAction

        /**
         * 求和
         */
        public class SumCheckStep extends GameStage {
            /**
             * Hides the grooves, then reads the equation in order: first number, left sign, second
             * number, "equal", third number. Each drop box must hold a Card, or the casts fail.
             */
            @Override
            public void execute() {
                grooves.each(new EntityAction<Groove>() {
                    @Override
                    public void accept(Groove entity) {
                        entity.hide();
                    }
                });

                // 说出算式
                AnimationSequence seq = new AnimationSequence();
                // The sequence is gated on RoundActiveCondition, so it stops advancing once the
                // world is stopped.
                seq.setCondition(new RoundActiveCondition(this));
                Card card = (Card) dropBoxes.get(0).getContent();
                seq.add(new CardAnimation(card, new NumberMusicBuilder(card.number)
                    .setMode(NumberMusicBuilder.MODE_NUMBER).build(game)));
                seq.add(new CardAnimation(leftSign,
                    asset.findSound(leftSign.getName(), new String[]{"aienglish/voice/word/math"})));
                card = (Card) dropBoxes.get(1).getContent();
                seq.add(new CardAnimation(card, new NumberMusicBuilder(card.number)
                    .setMode(NumberMusicBuilder.MODE_NUMBER).build(game)));
                seq.add(new CardAnimation(equalSign,
                    asset.findSound("equal", new String[]{"aienglish/voice/word/math"})));
                card = (Card) dropBoxes.get(2).getContent();
                seq.add(new CardAnimation(card, new NumberMusicBuilder(card.number)
                    .setMode(NumberMusicBuilder.MODE_NUMBER).build(game)));

                // root advances only after the whole sequence has finished.
                seq.onFinish(owner::proceed);
                seq.start(MathPutEquation3World.this.getScheduler());
            }

            /**
             * True while the world is not stopped; read through RoundActiveCondition.
             */
            public boolean isRoundActive() {
                return !MathPutEquation3World.this.isStopped();
            }

            /**
             * Sequence task that reports running from run() until its tween has finished and its
             * CardAnimationCondition holds.
             */
            class CardAnimation implements SequenceTask {
                private SpriteEntity card;
                private MediaHandle sound;
                private boolean running;

                public CardAnimation(SpriteEntity card, MediaHandle sound) {
                    this.card = card;
                    this.sound = sound;
                }

                @Override
                public boolean isRunning() {
                    return running;
                }

                @Override
                public void run() {
                    // Set before any tween starts, so isRunning is true at once.
                    running = true;
                    Tween t = null;
                    // Entities with a "highlight" property swap to that region. Any other entity
                    // is cast to Card, so non-card entities passed in must carry the property.
                    if (card.hasProperty("highlight")) {
                        SoundEffects.HIGHLIGHT.play(game);
                        card.setRegion((TextureRegion) card.getProperty("highlight"));
                        card.tweenRotation(0.8f, 0.4f);
                        t = card.tweenRotationAt(sumLabels.get(0).getCenterY(), 0.4f);
                    } else {
                        SoundEffects.JUMP.play(game);
                        highlightLabel((Card) card);
                        t = card.tweenToY(card.getY() - 50, 0.2f)
                            .ease(aurelienribon.tweenengine.equations.Cubic.OUT)
                            .repeatYoyo(1, 0);
                    }

                    MathPutEquation3World.this.playSound(sound);
                    // running is cleared only when both the tween and the enabled check hold; once
                    // the world is stopped it stays true.
                    MathPutEquation3World.this.runWhen(
                        new AndCondition(new TweenFinishedCondition(t), new CardAnimationCondition(this)),
                        new Runnable() {
                            @Override
                            public void run() {
                                running = false;
                            }
                        });
                }

                /**
                 * Read by CardAnimationCondition; false once the world is stopped.
                 */
                public boolean isEnabled() {
                    return !MathPutEquation3World.this.isStopped();
                }
            }

            /**
             * Matches a label by its text. With labels "2", "3", "5", number 5 returns the third
             * label, and an unmatched number returns the first.
             */
            public TextEntity findLabel(int number) {
                for (TextEntity label : sumLabels) {
                    if (label.getText().equals(String.valueOf(number))) {
                        return label;
                    }
                }
                return sumLabels.get(0);
            }

            /**
             * Tags the card's label with hintColor and starts two 0.4 second tweens on it.
             */
            public void highlightLabel(Card card) {
                TextEntity label = findLabel(card.number);
                label.setTag(hintColor);
                label.tweenRotation(1.2f, 0.4f);
                label.tweenColorAt(label.getY() + 30, 0.4f);
            }
        }
    }

    /**
     * Plays the closing voice bound to the world scheduler; proceed is passed to runCallback after
     * the voice starts.
     */
    public class FinishStep extends GameStage {
        @Override
        public void execute() {
            MediaAction finish = MathPutEquation3World.this.findVoiceAction(INSTRUCTION_KEY_3, "finish");
            MathPutEquation3World.this.playAction(finish);
            MathPutEquation3World.this.runCallback(MathPutEquation3World.this::proceed);
        }
    }

    /**
     * Slides the signs, the labels and the cards returned by CollectionUtil.subtract out together,
     * then proceeds. The distractors were already moved by the earlier slide stage.
     */
    public class ExitStep extends GameStage {
        @Override
        public void execute() {
            SoundEffects.SLIDE.play(game);
            EntitySet objects = new EntitySet();
            // 移除
            objects.includeAll(CollectionUtil.pickExcluding(allCards, allCards.size() - wrongCards.size(), wrongCards));
            objects.include(leftSign);
            objects.include(equalSign);
            objects.includeAll(sumLabels);

            // Target is minus the group height minus 20; a group 300 tall goes to -320.
            objects.tweenColorAt(
                    -objects.getHeight() - 20, 0.6f)
                .ease(aurelienribon.tweenengine.equations.Quart.IN)
                .setCallback((type, source) -> MathPutEquation3World.this.proceed());
        }
    }

}
