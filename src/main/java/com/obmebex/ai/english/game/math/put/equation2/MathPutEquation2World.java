/*
 * Runs the second equation-placing game, which extends the first with mixed card styles and a
 * spoken check. Each of three rounds builds three cards whose image style is drawn from number,
 * point or clock, then runs the drag handler. After that it plays music for clock and point cards,
 * highlights each slot and sign in equation order while voicing it, and finally slides everything
 * away. Per-card text entities are shared across the later stages through textEntities and each
 * card's text property. The highlight and check stages drive AnimationSequence tasks whose
 * conditions poll the owning step's or task's paused state.
 */
package com.obmebex.ai.english.game.math.put.equation2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.FontAssets;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.timedaction.PlayClipAction;
import com.obmebex.ai.english.timedaction.StopClipAction;
import com.obmebex.ai.english.effect.SpineAnimationPlayer;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.game.math.put.MathPutEquationBaseWorld;
import com.obmebex.gdx.condition.AndCondition;
import com.obmebex.gdx.condition.tween.TweenFinishedCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.util.RandomPicker;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityCallback;
import engine.framework.core.task.Task;

import java.util.ArrayList;
import java.util.List;

public class MathPutEquation2World extends MathPutEquationBaseWorld<MathPutEquation2Game, MathPutEquation2Asset> {

    /**
     * Built from a packed int; it is set as the tag of a card's text whenever DropCheckStep
     * highlights that card.
     */
    private final Color highlightColor = new Color(15400959);
    /**
     * Property keys on entities: type holds a card's image style, text its TextEntity, and
     * highlight2 the alternate sign image stored in init.
     */
    private final String typeKey = "type";
    private final String textKey = "text";
    private final String highlightKey = "highlight2";
    /**
     * Styles a card image can take; the region name is style plus number, for example clock plus 7
     * gives clock7.
     */
    private final String[] typeNames = {"number", "point", "clock"};
    /**
     * Created in init and read in LayoutCardsStep, so the rounds must run after init.
     */
    private RandomPicker<String> typeCycle;
    private final Color textColor = Color.WHITE.cpy();
    /**
     * Holds the texts of the current round's cards; it is cleared and refilled by CreateTextsStep
     * and also moved by ExitAnimation.
     */
    private List<TextEntity> textEntities;

    /**
     * The plus, minus and equals signs (signKeys).
     */
    private final String[] symbolNames = signKeys;

    public MathPutEquation2World(MathPutEquation2Asset assets) {
        super(assets);
    }

    @Override
    protected void createHintEntity() {
        setSequence(new Equation2IntroAction(this),
                new StopClipAction(this),
                new Equation2Stages(this, 0),
                new Equation2Stages(this, 1),
                new Equation2Stages(this, 2));
    }

    @Override
    public void init() {
        super.init();

        // The picker is rebuilt on every init, so its draws start afresh each time the world
        // initialises.
        typeCycle = new RandomPicker<>(typeNames);
        textEntities = new ArrayList<>();
        // Every symbol name must resolve to a SpriteEntity, or the lookup or cast fails; each gets
        // region name + "3" from static.txt stored under highlight2, which later makes
        // CardHighlightTween swap its image.
        for (String key : symbolNames) {
            SpriteEntity sprite = (SpriteEntity) findEntity(key);
            sprite.setProperty(highlightKey, asset.getAtlasRegion(asset.getAssetDir() + "/static.txt", key + "3"));
        }
    }

    class Equation2Stages extends StageSequence {

        public Equation2Stages(JadeWorld world, int question) {
            super(world, question);
        }

        @Override
        public GameStage[] createStages(int repeat) {
            // ResetHighlightAction takes the drag handler's place. CreateTextsStep must come
            // before HighlightStep and DropCheckStep, because both read each card's text property.
            return new GameStage[]{
                    new PlayClipAction(getWorld()),
                    new ParseEquationStep(),
                    new LayoutCardsStep(),
                    new RevealStep(),
                    new GrooveSetupStep(),
                    new ReturnCardsStep(),
                    new SetupCardsStep(),
                    new ShuffleStep(),
                    new ResetHighlightAction(getWorld()),
                    new CreateTextsStep(),
                    new HighlightStep(),
                    new DropCheckStep(),
                    getQuestionIndex() == 2 ? MathPutEquation2World.this.new LastQuestionStep() : null,
                    new ExitAnimation()
            };
        }

        /**
         * Drag handler that, as it finishes, swaps the operator and equals signs to the images
         * stored under highlight before passing the callback on.
         */
        public class ResetHighlightAction extends DragHandler {
            public ResetHighlightAction(JadeWorld world) {
                super(world);
            }

            @Override
            public void onFinish(Runnable callback) {
                operatorSign.setRegion((TextureRegion) operatorSign.getProperty("highlight"));
                equalSign.setRegion((TextureRegion) equalSign.getProperty("highlight"));
                super.onFinish(callback);
            }
        }

        public class CreateTextsStep extends GameStage {

            @Override
            public void execute() {
                // Clearing drops texts from an earlier round from the list, so index 0 always
                // refers to this round's first card.
                textEntities.clear();
                cards.eachIndexed(new EntityCallback.IndexedCallback<Card>() {
                    @Override
                    public void onEntity(Card card, int index, int total) {
                        // The text shows the card's number at size 150; it is placed from the
                        // card's anchor point (17, 80) and offset by 90 on y.
                        TextEntity text = new TextEntity(String.valueOf(card.number), 150, textColor,
                                asset.getFont(FontAssets.BOLD));
                        text.setAlignedPosition(card.getAnchorPosition(Entity.CENTER, Entity.BOTTOM).add(0, 90));
                        addEntity(text);
                        textEntities.add(text);
                        // Linking the text to its card lets the music and check stages show the
                        // text of whichever card ends up in a box.
                        card.setProperty(textKey, text);
                        // Texts start hidden; ClockMusicTween or showCardText reveals them later.
                        text.setVisible(false);
                    }
                });
                complete();
            }
        }

        public class LayoutCardsStep extends GameStage {

            @Override
            public void execute() {
                cards.clear();
                for (int i = 0; i < 3; i++) {
                    // Each card draws its own style, so one equation can mix styles; for example
                    // clock with numbers[i] = 4 gives region clock4.
                    String type = typeCycle.next();
                    TextureRegion region = asset.getRegion(type + numbers[i]);
                    Card card = new Card(region, i, numbers[i]);
                    // The style is kept so HighlightStep can pick out clock and point cards and
                    // build the matching music name.
                    card.setProperty(typeKey, type);
                    addEntity(card);
                    card.setAlignedPosition(findEntity("display" + (i + 1)).getPosition());
                    card.setZOrder(10);
                    card.setVisible(false);
                    cards.add(card);
                }
                complete();
            }
        }

        public class HighlightStep extends GameStage {

            @Override
            public void execute() {
                // Grooves are hidden before any music plays.
                grooves.each(new EntityAction<Groove>() {
                    @Override
                    public void accept(Groove groove) {
                        groove.hide();
                    }
                });

                AnimationSequence animations = new AnimationSequence();
                animations.setCondition(new StepActiveCondition(this));
                for (int i = 0; i < 3; i++) {
                    // Cards are read from the drop boxes, so the order follows where the player
                    // placed them, not their creation index; each of the first three boxes is
                    // expected to hold a Card.
                    Card card = (Card) ((DropBox) dropBoxes.get(i)).getDroppedEntity();
                    // Number-style cards add no task, so only clock and point cards bounce and
                    // play music here.
                    if (isClockOrPoint(card)) {
                        animations.add(new ClockMusicTween(card));
                    }
                }
                // Once the sequence completes, the owning sequence advances to the next stage.
                animations.onComplete(owner::proceed);
                animations.start(getActionManager());
            }

            private boolean isClockOrPoint(Card card) {
                String type = (String) card.getProperty(typeKey);
                return type.equals("clock") || type.equals("point");
            }

            /**
             * True whenever the step is not paused; StepActiveCondition reads this value.
             */
            public boolean isActive() {
                return !isPaused();
            }

            /**
             * Task for one clock or point card. It stays running until its tween and the condition
             * both allow it, then pops in the card's text and keeps running for another 0.4 s.
             */
            class ClockMusicTween implements engine.framework.core.task.Task {

                private Card card;
                private boolean running;

                public ClockMusicTween(Card card) {
                    this.card = card;
                }

                @Override
                public boolean isRunning() {
                    return running;
                }

                @Override
                public void run() {
                    // Setting running first makes the sequence treat this task as busy until the
                    // last callback clears it.
                    running = true;
                    SoundEffects.CARD_BOUNCE.play(game);
                    Tween tween = card.tweenToY(card.getY() - 50, 0.2f)
                            .ease(aurelienribon.tweenengine.equations.Cubic.OUT)
                            .repeatYoyo(1, 0);
                    // The music name is "music_" + style + number, for example music_clock4.
                    MediaHandle music = asset.getMusic("music_" + card.getProperty(typeKey) + card.number);
                    playMedia(music);
                    // Both the tween's finished condition and MusicDoneCondition must be true
                    // before the text is shown.
                    waitFor(new AndCondition(new TweenFinishedCondition(tween), new MusicDoneCondition(this)),
                            new Runnable() {
                                @Override
                                public void run() {
                                    // text show up
                                    SoundEffects.TEXT_SHOW.play(game);
                                    TextEntity text = (TextEntity) card.getProperty(textKey);
                                    text.setVisible(true);
                                    text.tweenSizeAt(0, 0.4f)
                                            .setCallback(new TweenCallback() {
                                                @Override
                                                public void onEvent(int type, BaseTween<?> source) {
                                                    // running stays true for 0.4 s after the text
                                                    // tween's callback, so the next card's task starts
                                                    // only after that delay.
                                                    runDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            running = false;
                                                        }
                                                    }, 0.4f);
                                                }
                                            });

                                }
                            });
                }

                public boolean isActive() {
                    return !isPaused();
                }
            }
        }

        public class DropCheckStep extends GameStage {
            @Override
            public void execute() {
                // Slots are voiced in equation order: first card, operator, second card, equals,
                // result card.
                AnimationSequence animations = new AnimationSequence();
                animations.setCondition(new DropCheckActiveCondition(this));

                Card card0 = (Card) ((DropBox) dropBoxes.get(0)).getDroppedEntity();
                // Card voices are built from the number itself in number mode, so the style of the
                // image does not change what is spoken.
                animations.add(new CardHighlightTween(card0, new NumberMusicBuilder(card0.number)
                        .setMode(NumberMusicBuilder.MODE_NUMBER)
                        .build(game)));
                // The operator's voice is looked up by the sign entity's name in the math word
                // folder, while equals below always uses "equal".
                animations.add(new CardHighlightTween(operatorSign,
                        asset.getVoice(operatorSign.getName(), new String[]{"aienglish/voice/word/math"})));

                Card card1 = (Card) ((DropBox) dropBoxes.get(1)).getDroppedEntity();
                animations.add(new CardHighlightTween(card1, new NumberMusicBuilder(card1.number)
                        .setMode(NumberMusicBuilder.MODE_NUMBER)
                        .build(game)));
                animations.add(new CardHighlightTween(equalSign,
                        asset.getVoice("equal", new String[]{"aienglish/voice/word/math"})));

                Card card2 = (Card) ((DropBox) dropBoxes.get(2)).getDroppedEntity();
                animations.add(new CardHighlightTween(card2, new NumberMusicBuilder(card2.number)
                        .setMode(NumberMusicBuilder.MODE_NUMBER)
                        .build(game)));

                animations.onComplete(owner::proceed);
                animations.start(getActionManager());
            }

            public boolean isActive() {
                return !isPaused();
            }

            /**
             * Shows and sizes the text only if it is still hidden, so texts already revealed in
             * HighlightStep do not pop in again; the highlight tag is set every time.
             */
            public void showCardText(Card card) {
                TextEntity text = (TextEntity) card.getProperty(textKey);
                if (!text.isVisible()) {
                    text.setVisible(true);
                    text.tweenSizeAt(0, 0.4f);
                }
                text.setTag(highlightColor);
            }

            /**
             * Task for one slot that stays running until its tween is finished and
             * HighlightDoneCondition is true.
             */
            class CardHighlightTween implements engine.framework.core.task.Task {
                private SpriteEntity card;
                private MediaHandle sound;

                private boolean running;

                public CardHighlightTween(SpriteEntity card, MediaHandle sound) {
                    this.card = card;
                    this.sound = sound;
                }

                @Override
                public boolean isRunning() {
                    return running;
                }

                @Override
                public void run() {
                    running = true;
                    Tween tween;
                    // entities with a highlight image swap to it; the others bounce and show their number
                    if (card.hasProperty(highlightKey)) {
                        SoundEffects.HIGHLIGHT.play(game);
                        // Signs given highlight2 in init swap to that image and rotate.
                        card.setRegion((TextureRegion) card.getProperty(highlightKey));
                        card.tweenRotation(0.8f, 0.4f);
                        // Only this second rotation tween is waited on; it reads
                        // textEntities.get(0), which CreateTextsStep has filled.
                        tween = card.tweenRotationAt(textEntities.get(0).getCenterY(), 0.4f);
                    } else {
                        SoundEffects.TEXT_SHOW.play(game);
                        // The cast assumes any entity without highlight2 is a Card.
                        showCardText((Card) card);
                        tween = card.tweenToY(card.getY() - 50, 0.2f)
                                .ease(aurelienribon.tweenengine.equations.Cubic.OUT)
                                .repeatYoyo(1, 0);
                    }
                    playMedia(sound);
                    waitFor(new AndCondition(new TweenFinishedCondition(tween), new HighlightDoneCondition(this)), new Runnable() {
                                @Override
                                public void run() {
                                    running = false;
                                }
                            });
                }

                public boolean isActive() {
                    return !isPaused();
                }
            }
        }

        public class ExitAnimation extends GameStage {
            @Override
            public void execute() {
                SoundEffects.SLIDE_AWAY.play(game);
                // Cards, signs and texts are gathered into one set so they move together.
                EntitySet entites = new EntitySet();
                entites.addAll(cards);
                entites.add(operatorSign);
                entites.add(equalSign);
                entites.addAll(textEntities);
                // The set moves to y = -(height + 20) over 0.6 s; for example a set 300 high goes
                // to -320.
                entites.tweenColorAt(-entites.getHeight() - 20, 0.6f)
                        .ease(aurelienribon.tweenengine.equations.Quart.IN)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int type, BaseTween<?> source) {
                                MathPutEquation2World.this.nextStep();
                            }
                        });
            }
        }
    }

    /**
     * The step of the last question: the finish instruction (FinishStep).
     */
    public class LastQuestionStep extends FinishStep {
    }

    /**
     * Intro stage: plays the INTRO animation and, in sequence, the next-three transition cue
     * followed by the "start" instruction.
     */
    public class Equation2IntroAction extends SpineAnimationPlayer {
        public Equation2IntroAction(JadeWorld world) {
            super(world);
            setAnimationName(SoundEffects.INTRO);
        }

        @Override
        public void execute() {
            super.execute();

            AudioSequence sequence = new AudioSequence(
                    AiEffects.nextThreeTransitionCue.createMedia(game),
                    getInstruction("start"));
            playMedia(new MediaAction[]{sequence});
        }
    }
}
