/*
 * Runs one round of a calendar game. A random day is picked, a calendar animation plays with a
 * cover sprite tracking one of its bones over that day's cell, and three digit cards slide in, one
 * of them showing that day. init must run pickDay before initLayout and initCards, since both read
 * selectedDay. Cards stay untouchable until their entry animation ends. A wrong pick shakes the
 * card; a right one locks all cards, fades the cover, and plays two voice sequences that frame and
 * underline the day and its neighbours on the calendar before calling onGameStart.
 */
package com.obmebex.ai.english.game.math.select.calendar;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MathSelectCalendarWorld extends BaseMathWorld<MathSelectCalendarGame, MathSelectCalendarAsset> {
    /**
     * Added to a day number to get its 1-based slot in the seven-column grid, so day 1 lands in
     * the fourth column.
     */
    private static final int START_OFFSET = 3;
    private static final int LAST_DAY = 23;
    /**
     * Pixel size of one calendar cell: a cell's offset from the calendar's top-left is its column
     * times COLUMN_WIDTH and its row times ROW_HEIGHT.
     */
    private static final float COLUMN_WIDTH = 128;
    private static final float ROW_HEIGHT = 91;

    private SpineAnimationEntity transitionAnimation;
    private SpriteEntity coverSprite;

    /**
     * The day the player must find; set by pickDay on each init and compared against each card's
     * name.
     */
    private int selectedDay;

    /**
     * Offset of the selected day's cell, computed once in initLayout and added every frame in
     * update so the cover stays on that cell.
     */
    private float offsetX;
    private float offsetY;

    public MathSelectCalendarWorld(MathSelectCalendarAsset asset) {
        super(asset);
    }

    /**
     * The three answer cards built by initCards; read by resetCards, triggerIdleHint and the entry
     * steps.
     */
    private Card[] cards;

    private void initCards() {
        cards = new Card[3];
        // Candidate days run from 10 to 31. The sample keeps selectedDay among the three, and the
        // shuffle moves it to a random slot, because cards are placed in list order.
        List<Integer> days = CollectionUtil.range(10, 31, true);

        days = CollectionUtil.pickRandom(days, 3, Arrays.asList(selectedDay));
        CollectionUtil.shuffle(days);

        for (int i = 0; i < cards.length; i++) {
            AnimationFrames frames = new AnimationFrames(asset.getSkeleton("card"), true);
            Vector2 position = findIndexedEntity("card_position", i).getAnchorPosition();
            String dayString = String.valueOf(days.get(i));
            // The day is split into tens and units; for example, 27 gives the regions "2" and "7",
            // matching the digit keys the asset registers.
            TextureRegion headNumber = asset.getRegion(String.valueOf(days.get(i) / 10));
            TextureRegion tailNumber = asset.getRegion(String.valueOf(days.get(i) % 10));
            Card card = new Card(frames);
            card.setPosition(position);
            card.setAttachment("att1", "att1", headNumber, true);
            card.setAttachment("att2", "att2", tailNumber, true);
            // The name carries the day, so onClick can judge the answer by string comparison.
            card.setName(dayString);
            card.setAnimation("effect");
            cards[i] = card;
        }
    }

    private void initLayout() {
        // The animation is set here but only played in buildEnterSteps.
        transitionAnimation = (SpineAnimationEntity) findEntity("transition");
        transitionAnimation.setAnimation("transition");
        transitionAnimation.setSlotVisible("date_point", false);

        // The cover is added before the cards with visibility 1; buildEnterSteps sets it to 0
        // after 0.1 s.
        coverSprite = new SpriteEntity(asset.getRegion("cover"));
        coverSprite.setVisibility(Entity.INVISIBLE);
        addEntity(coverSprite);

        //选中日期在日历中的行列
        int day = selectedDay + START_OFFSET;
        // For example, day 11 gives 14 with remainder 0, so it takes the last column (6) of row 1,
        // while day 12 gives 15 with remainder 1, so column 0 of row 2. The remainder-0 branch
        // keeps multiples of seven in the row they end instead of pushing them to the next.
        int column = day % 7;
        int row = 0;
        if (column == 0) {
            row = day / 7 - 1;
            column = 6;
        } else {
            column = column - 1;
            row = day / 7;
        }
        offsetX = column * COLUMN_WIDTH;
        offsetY = row * ROW_HEIGHT;
    }

    private void resetCards() {
        for (Card card : cards) {
            // Called on a correct answer so that no further clicks are scored while the reward
            // plays.
            card.setTouchEnabled(false);
        }
    }

    /**
     * One answer card: a spine entity showing two digits that adds itself to the world and judges
     * the answer on click.
     */
    private class Card extends SpineAnimationEntity {

        private Card(AnimationFrames frames) {
            super(frames);
            MathSelectCalendarWorld.this.addEntity(this);
            // Touch stays off until the card's entry animation completes; buildEnterSteps installs
            // the listener that enables it.
            setTouchEnabled(false);

            addEffect(new EntityColor(1.2f, .075f));
            addTouchListener(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    // Touch-down plays the click sound before onClick decides whether the answer
                    // is right.
                    MathSelectCalendarWorld.this.onEnter("click");
                }

                @Override
                public void onClick(Entity entity, float x, float y) {
                    if (Card.this.getName().equals(String.valueOf(selectedDay))) {
                        onCorrectAnswer();
                    } else {
                        onWrongAnswer();
                    }
                }

            });
        }

        private void onWrongAnswer() {
            MathSelectCalendarWorld.this.onEnter("wrong_s");
            MathSelectCalendarWorld.this.playMedia(new MediaAction[]{MathSelectCalendarWorld.this.getWrongAnswerSound()});
            // Clears any tilt left by triggerIdleHint so the shake starts from upright.
            setRotationAngle(0);
            ((ShakeEffect) new ShakeEffect(this)
                    .amplitude(10)
                    .duration(0.125f)
                    .repeat(1, 0))
                    .start();

        }

        private void onCorrectAnswer() {
            // Idle hints and card input are stopped first, so nothing sways or scores while the
            // reward sequences play.
            MathSelectCalendarWorld.this.disableIdleTimer();
            MathSelectCalendarWorld.this.resetCards();
            MathSelectCalendarWorld.this.disableIdleTimer();
            MathSelectCalendarWorld.this.onEnter("correct");

            // First sequence: the voices of the day before, the day and the day after, followed by
            // a 0.2 s delay.
            MathSelectCalendarWorld.this.playAndRun(MathSelectCalendarWorld.this.shouldShowSkip(), new Runnable() {
                @Override
                public void run() {
                    final AudioSequence audios = new AudioSequence();
                    final List<SpriteEntity> entities = new ArrayList<SpriteEntity>();
                    // i runs -1, 0, 1, so for day 15 the voices are 14, 15 and 16, in calendar
                    // order.
                    for (int i = -1; i < 2; i++) {
                        final MediaHandle handle = ((MathSelectCalendarAsset) asset)
                                .getVoice(String.valueOf(selectedDay + i), new String[]{"aienglish/voice/word/number"});

                        final int currentIndex = i;
                        // When its voice starts, each listener draws a frame over that day's cell,
                        // then unregisters itself so it fires only once.
                        handle.setStartListener(new MediaListener2() {
                            @Override
                            public void onEvent(MediaAction action) {
                                SpriteEntity myEntity = new SpriteEntity(((MathSelectCalendarAsset) asset).getRegion("frame"));
                                // Uses the same bone-relative formula as update, plus the cell
                                // offset from getCardPosition, so the frame lands on the day's
                                // cell wherever the animation has left the calendar.
                                myEntity.setPositionX(transitionAnimation.findBone("bone39").getWorldX() + transitionAnimation.getX() - 512 + getCardPosition(selectedDay + currentIndex).x);
                                myEntity.setPositionY(transitionAnimation.findBone("bone39").getWorldY() + transitionAnimation.getY() - 273 + + getCardPosition(selectedDay + currentIndex).y);
                                MathSelectCalendarWorld.this.addEntity(myEntity);
                                entities.add(myEntity);
                                MathSelectCalendarWorld.this.onEnter("drawbook_correct");
                                handle.setStartListener((MediaListener2) null);
                            }
                        });
                        audios.add(handle);
                    }
                    final MediaHandle delay = MathSelectCalendarWorld.this.createDelay(0.2f);
                    // When the delay ends, all three frames collected in entities are removed
                    // before the second sequence begins.
                    delay.setCompleteListener(new MediaListener() {
                        @Override
                        public void onComplete(MediaAction action) {
                            for (SpriteEntity entity : entities) {
                                MathSelectCalendarWorld.this.removeEntity(entity);
                            }
                            delay.setCompleteListener((MediaListener) null);
                        }
                    });
                    audios.add(delay);
                    // Runs only after the whole first sequence, delay included, has finished.
                    MathSelectCalendarWorld.this.playAndRun(audios, new Runnable() {
                        @Override
                        public void run() {
                            // Second sequence: the day before with an underline, the first
                            // teaching line, the day after with an underline, the second teaching
                            // line, then the day itself framed.
                            final AudioSequence audioSequence = new AudioSequence();

                            final MediaHandle number1Handle = ((MathSelectCalendarAsset) asset)
                                    .getVoice(String.valueOf(selectedDay - 1), new String[]{"aienglish/voice/word/number"});
                            number1Handle.setStartListener(new MediaListener2() {
                                @Override
                                public void onEvent(MediaAction action) {
                                    SpriteEntity myEntity = new SpriteEntity(((MathSelectCalendarAsset) asset).getRegion("line"));
                                    myEntity.setPositionX(transitionAnimation.findBone("bone39").getWorldX() + transitionAnimation.getX() - 512 + getCardPosition(selectedDay - 1).x);
                                    // The extra 30 places the underline 30 lower than a frame
                                    // drawn on the same cell.
                                    myEntity.setPositionY(transitionAnimation.findBone("bone39").getWorldY() + transitionAnimation.getY() - 273 + + getCardPosition(selectedDay - 1).y + 30);
                                    MathSelectCalendarWorld.this.addEntity(myEntity);
                                    MathSelectCalendarWorld.this.onEnter("drawbook_correct");
                                    number1Handle.setStartListener((MediaListener2) null);
                                }
                            });
                            audioSequence.add(number1Handle);
                            audioSequence.add(((MathSelectCalendarAsset) asset)
                                    .getVoice("math.select.calendar.teach.1", new String[]{"aienglish/voice/instruction/game"}));

                            final MediaHandle number2Handle = ((MathSelectCalendarAsset) asset)
                                    .getVoice(String.valueOf(selectedDay + 1), new String[]{"aienglish/voice/word/number"});
                            number2Handle.setStartListener(new MediaListener2() {
                                @Override
                                public void onEvent(MediaAction action) {
                                    SpriteEntity myEntity = new SpriteEntity(((MathSelectCalendarAsset) asset).getRegion("line"));
                                    myEntity.setPositionX(transitionAnimation.findBone("bone39").getWorldX() + transitionAnimation.getX() - 512 + getCardPosition(selectedDay + 1).x);
                                    myEntity.setPositionY(transitionAnimation.findBone("bone39").getWorldY() + transitionAnimation.getY() - 273 + + getCardPosition(selectedDay + 1).y + 30);
                                    MathSelectCalendarWorld.this.addEntity(myEntity);
                                    MathSelectCalendarWorld.this.onEnter("drawbook_correct");
                                    number2Handle.setStartListener((MediaListener2) null);
                                }
                            });

                            audioSequence.add(number2Handle);
                            audioSequence.add(((MathSelectCalendarAsset) asset)
                                    .getVoice("math.select.calendar.teach.2", new String[]{"aienglish/voice/instruction/game"}));


                            final MediaHandle number3Handle = ((MathSelectCalendarAsset) asset)
                                    .getVoice(String.valueOf(selectedDay), new String[]{"aienglish/voice/word/number"});
                            number3Handle.setStartListener(new MediaListener2() {
                                @Override
                                public void onEvent(MediaAction action) {
                                    SpriteEntity myEntity = new SpriteEntity(((MathSelectCalendarAsset) asset).getRegion("frame"));
                                    myEntity.setPositionX(transitionAnimation.findBone("bone39").getWorldX() + transitionAnimation.getX() - 512 + getCardPosition(selectedDay).x);
                                    myEntity.setPositionY(transitionAnimation.findBone("bone39").getWorldY() + transitionAnimation.getY() - 273 + getCardPosition(selectedDay).y);
                                    MathSelectCalendarWorld.this.addEntity(myEntity);
                                    MathSelectCalendarWorld.this.onEnter("drawbook_correct");
                                    number3Handle.setStartListener((MediaListener2) null);
                                }
                            });
                            audioSequence.add(number3Handle);
                            // onGameStart runs only once this last sequence completes.
                            MathSelectCalendarWorld.this.playAndRun(audioSequence, new Runnable() {
                                @Override
                                public void run() {
                                    MathSelectCalendarWorld.this.onGameStart();
                                }
                            });
                        }


                    });
                }
            });

            // While the voices play, a half-scale silver star explodes over the cover; it is
            // released and removed when its animation completes.
            SpineAnimationEntity star = new SpineAnimationEntity(asset.getSkeleton("star"));
            star.setSkin("silver_star");
            star.setZOrder(50);
            star.setPosition(coverSprite.getAnchorPosition());
            star.setScale(0.5f);
            MathSelectCalendarWorld.this.addEntity((Entity) star);
            star.setAnimation("explode");
            star.setAnimationListener(new AnimationListener(){
                @Override
                public void onComplete(AnimationEntity entity) {
                    star.release();
                    MathSelectCalendarWorld.this.removeEntity((Entity) star);
                }
            });
            star.play();

            // Tweens the cover toward 0 over half a second on the world's tween manager.
            Tween.to(coverSprite, EntityAccessor.ALPHA, .5f)
                    .target(0f)
                    .start(MathSelectCalendarWorld.this.getTweenManager());
        }
    }

    @Override
    protected void triggerIdleHint() {
        // One random angle, -10 or 10, is shared by all cards, so they sway together.
        float angle = (float) RandomUtil.pick(-10f, 10f);
        for (Card card : cards) {

            // Each card tilts to the angle over 0.1 s, to the opposite side over 0.2 s, and back
            // over 0.1 s. The targets come from the rotation at call time.
            Timeline.createSequence()
                    .push(Tween.to(card, EntityAccessor.ROTATION, .1f).ease(Linear.INOUT).target(card.getRotation() + angle))
                    .push(Tween.to(card, EntityAccessor.ROTATION, .2f).ease(Linear.INOUT).target(card.getRotation() - angle))
                    .push(Tween.to(card, EntityAccessor.ROTATION, .1f).ease(Linear.INOUT).target(card.getRotation()))
                    .start(getTweenManager());
        }
    }


    @Override
    public void init() {
        super.init();
        // Order matters: initLayout and initCards both read selectedDay.
        pickDay();
        initLayout();
        initCards();
    }

    private void pickDay() {
        // The upper bound of 30 keeps selectedDay + 1, which is voiced and marked on a correct
        // answer, at 31 or below.
        selectedDay = RandomUtil.randomInt(10, 30, true);
    }

    @Override
    public void onGameStart() {
        super.onGameStart();
    }

    @Override
    protected void buildEnterSteps() {
        runAfterEnter(new Runnable() {
            @Override
            public void run() {

                transitionAnimation.play();

                // The cover is hidden 0.1 s in, and the cards start at 0.1, 0.2 and 0.3 s.
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coverSprite.setVisibility(Entity.VISIBLE);
                    }
                }, .1f);
                for (int i = 0; i < cards.length; i++) {
                    final Card card = cards[i];
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Touch is enabled only when this card's own entry animation
                            // completes.
                            card.setAnimationListener(new AnimationListener() {
                                @Override
                                public void onComplete(AnimationEntity entity) {
                                    card.setTouchEnabled(true);
                                }
                            });
                            card.play();
                        }
                    }, i * .1f + .1f);
                }

                onEnter("object_slide_in3");
                // onEnterComplete runs after the enter sequence finishes on the task manager.
                getEnterSequence().then(new Runnable() {
                    @Override
                    public void run() {
                        onEnterComplete();
                    }
                })
                        .start(getTaskManager());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private VoiceParams buildVoiceData() {
        // n1, n2 and n3 are the day before, the day after and the day itself, the order in which
        // the second correct-answer sequence speaks them.
        return new VoiceParams().put("n1", String.valueOf(selectedDay - 1)).put("n2", String.valueOf(selectedDay + 1)).put("n3", String.valueOf(selectedDay));
    }

    // 日期格相对日历左上角的偏移
    private Vector2 getCardPosition(int day) {
        // Uses the same mapping as initLayout; for example, day 20 gives 23 with remainder 2, so
        // column 1 of row 3, offset (128, 273).
        int tempDay = day + START_OFFSET;
        int column = tempDay % 7;
        int row = 0;
        if (column == 0) {
            row = tempDay / 7 - 1;
            column = 6;
        } else {
            column = column - 1;
            row = tempDay / 7;
        }
        return new Vector2(column * COLUMN_WIDTH, row * ROW_HEIGHT);
    }

    @Override
    public synchronized void update(float delta) {
        super.update(delta);
        // 封面跟随日历骨骼移动
        if (transitionAnimation != null && coverSprite != null) {
            // Recomputed every frame because the bone moves while the transition plays; the null
            // check skips frames where either field is not yet set.
            coverSprite.setPositionX(transitionAnimation.findBone("bone39").getWorldX() + transitionAnimation.getX() - 512 + offsetX);
            coverSprite.setPositionY(transitionAnimation.findBone("bone39").getWorldY() + transitionAnimation.getY() - 273 + offsetY);
        }
    }
}
