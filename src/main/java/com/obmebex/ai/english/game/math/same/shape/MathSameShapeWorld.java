/*
 * Runs one round of a shape-matching mini game as six stages that move forward through nextStage
 * calls or waitFor conditions. init lays out a 2x3 grid in which one randomly chosen cell uses the
 * "different" region and every other cell uses "same". It also builds three shuffled choice
 * sprites and looks up three dishes from the scene. The player first taps the odd cell, which
 * zooms, fades and is removed; the choices then drop in on the dishes, and the player drags the
 * "same" choice onto the spot that cell held. All stage classes share the fields set in init, so
 * init must run before any stage enters.
 */
package com.obmebex.ai.english.game.math.same.shape;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.condition.AndCondition;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.condition.impl.AudioCondition;
import com.obmebex.gdx.condition.impl.TweenCondition;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.bounds.AttachBoundsProvider;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragAndDropListener;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.touch.listener.DragConstraint;
import engine.framework.base.entity.effect.EntityColor;
import engine.core.base.tween.effect.ShakeTween;
import engine.framework.base.tween.ease.SpineDirection;
import engine.framework.base.function.EntityCallback;

/**
 * 世界类
 */
public class MathSameShapeWorld extends BaseAiEnglishGameWorld<MathSameShapeGame, MathSameShapeAsset> {

    private static final int ROW_COUNT = 2;

    private static final int COLUMN_COUNT = 3;

    /**
     * Six cells in all; correctIndex is compared against row * COLUMN_COUNT + col, so each grid
     * index names exactly one cell.
     */
    private static final int CELL_COUNT = ROW_COUNT * COLUMN_COUNT;

    /**
     * Must stay equal to the dish count, because PutPhotoSequence pairs choices[i] with dishes[i]
     * by the same index.
     */
    private static final int CHOICE_COUNT = 3;

    /**
     * The single cell built from the "different" region; it is the tap target, the source of the
     * drop rectangle and the point the accepted choice moves to.
     */
    private SpriteEntity correctEntity;

    /**
     * Every grid cell except correctEntity; these shake on tap and are disabled once the right
     * cell is found.
     */
    private EntityList<SpriteEntity> wrongEntities;

    /**
     * Holds the grid cells; finishRound also appends the dropped choice so CompleteSequence
     * animates it with the rest.
     */
    private EntityList<SpriteEntity> allEntities;

    /**
     * Filled in init from the scene entities dish1, dish2 and dish3; the dish at index i carries
     * choices[i].
     */
    SpriteEntity[] dishes;
    private SpriteEntity[] choices;

    /**
     * The choice built from the "same" region, and the only choice accepted on a drop.
     */
    private SpriteEntity sameEntity;

    /**
     * questionPos is the center of the cell at row 0, col 0; questionOffset is the step per column
     * (x) and per row (y).
     */
    private Vector2 questionPos;
    private Vector2 questionOffset;

    /**
     * Taken from the first of gameWords and used for the word music in both right-answer
     * sequences.
     */
    private String questionWord;

    public MathSameShapeWorld(MathSameShapeAsset asset) {
        super(asset);
    }

    /**
     * The order given to setStages is the order nextStage walks: intro, grid pop-up, tap, dish
     * drop, drag, completion.
     */
    private void createHintEntity() {
        StartSequence startSequenceStage = new StartSequence();
        ButtonPopSequence buttonPopStage = new ButtonPopSequence();
        CorrectSequence correctStage = new CorrectSequence();
        PutPhotoSequence putPhotoStage = new PutPhotoSequence();
        DragSequence dragStage = new DragSequence();
        CompleteSequence completeStage = new CompleteSequence();
        // 注册所有阶段
        setStages(startSequenceStage, buttonPopStage, correctStage, putPhotoStage, dragStage, completeStage);
    }

    @Override
    public void setup() {
        super.setup();
        createHintEntity();
    }

    @Override
    public void init() {
        super.init();

        questionWord = gameWords.getWords()[0];

        hideNonSceneEntities();

        // Two scene markers supply the layout: the position of the first cell and the spacing
        // between cells.
        questionPos = findEntity("question_pos_init").getPosition();
        questionOffset = findEntity("question_pos_offset").getPosition();


        // Picks which grid index gets the different shape, so its place changes every round.
        int correctIndex = RandomUtil.randomInt(CELL_COUNT);

        allEntities = new EntityList<SpriteEntity>();

        for (int row = 0; row < ROW_COUNT; row++) {
            for (int col = 0; col < COLUMN_COUNT; col++) {
                SpriteEntity entity;
                int index = row * COLUMN_COUNT + col;

                if (index == correctIndex) {
                    entity = new SpriteEntity(asset.getRegion("different"));
                    correctEntity = entity;
                } else {
                    entity = new SpriteEntity(asset.getRegion("same"));
                }
                addEntity(entity);
                // cpy is needed because Vector2.add changes the vector in place; without it,
                // questionPos itself would drift and offsets would pile up. Example: row 1, col 2
                // is centered at questionPos + (2 * offset.x, 1 * offset.y).
                entity.setCenter(questionPos.cpy().add(questionOffset.x * col, questionOffset.y * row));
                // Cells stay hidden until ButtonPopSequence shows them one by one.
                entity.setVisible(false);
                allEntities.add((SpriteEntity) entity);
            }
        }

        wrongEntities = allEntities.exclude(correctEntity);


        dishes = new SpriteEntity[3];

        for (int i = 0; i < dishes.length; i++) {
            dishes[i] = (SpriteEntity) findEntity("dish" + (i + 1));
        }

        String[] choiceNames = {"same", "wrong1", "wrong2"};
        // Shuffling the names puts the "same" choice on a random dish each round.
        ArrayUtils.shuffle(choiceNames);
        choices = new SpriteEntity[CHOICE_COUNT];
        for (int i = 0; i < choices.length; i++) {
            SpriteEntity entity = new SpriteEntity(asset.getRegion(choiceNames[i]));
            if (choiceNames[i].equals("same")) {
                sameEntity = entity;
            }
            addEntity(entity);
            // Choices stay hidden until their PhotoDrop runs.
            entity.setVisible(false);
            choices[i] = entity;
        }
    }

    @Override
    public void autoPlay() throws Exception {
        // On a schedule, acts on whichever stage is current: it clicks correctEntity during the
        // tap stage, and during the drag stage it drags a random choice. A wrong choice is
        // rejected, so the drag repeats until the "same" one is used.
        schedule(new Runnable() {
            @Override
            public void run() {
                if(getCurrentStage() instanceof CorrectSequence) {
                    simulateClick(correctEntity);
                }
                if (getCurrentStage() instanceof DragSequence) {
                    simulateDrag((Entity) RandomUtil.randomElement(choices), correctEntity);
                }

            }
        }, 2, 2);
    }

    // 开始
    private class StartSequence extends GameStage {
        @Override
        public void execute() {
            // The "find" prompt is chained to the end of "start", so the two voices never overlap.
            createVoice("start")
                    .onComplete(new Runnable() {
                        @Override
                        public void run() {
                            createVoice("find")
                                    .playOn(getVoicePlayer());
                        }
                    })
                    .playOn(getVoicePlayer());
            // The stage advances when the transition's "effect" animation completes, not when the
            // voices end. Its listener then switches to "idle" and restarts playback before
            // calling nextStage.
            final SpineAnimationEntity sceneTransition = (SpineAnimationEntity) findEntity("scene_transition");
            sceneTransition.setVisible(true);
            sceneTransition.selectAnimation("effect");
            sceneTransition.addAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    sceneTransition.setAnimation("idle", true);
                    sceneTransition.rewind();
                    sceneTransition.play();
                    nextStage();
                }
            });
            sceneTransition.play();

            // The three sounds are started together to go with the transition.
            playSound("object_slide_in_2");
            playSound("object_slide_in");
            playSound("boxes_drop");

        }
    }

    // 按钮弹出
    private class ButtonPopSequence extends GameStage {
        @Override
        public void execute() {
            // The callback runs once for each cell, with its index and the total count, so the
            // last cell can be picked out below.
            allEntities.execute(new EntityCallback.Indexed<SpriteEntity>() {
                @Override
                public void call(final SpriteEntity entity, int index, int count) {
                    // A scale tween whose callback starts a second scale tween gives each cell its
                    // pop.
                    entity.tweenScale(-5, 0.5f).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            entity.tweenScale(5, 1).repeatYoyo(-1, 0f);
                        }
                    });

                    playSound("button_pop_up_1");
                    entity.setVisible(true);

                    // Only the rise tween of the last cell (index count - 1) is given to waitFor,
                    // so the stage ends when that cell finishes rising.
                    Tween tween = entity.tweenOriginPoint(-entity.getHeight() / 2, 1).ease(SpineDirection.RISE);
                    if (index == count - 1) {
                        waitFor(new TweenCondition(tween));
                    }
                }
            }, 0.15f);
        }
    }

    // 点击正确形状阶段
    private class CorrectSequence extends GameStage {
        @Override
        public void execute() {
            enableTouch();

            // A right tap plays the click, the right sound, and a right cue followed by music
            // built from the word's first attribute, then runs showCorrect.
            correctEntity.addTouchListener(new ClickListener() {
                @Override
                public void onClick(Entity entity, float x, float y) {
                    playSound("click_2");

                    SoundEffects.rightSound.play(gameWords);

                    AudioSequence audioSequence = new AudioSequence(
                            AiEffects.rightCues.pick(gameWords),
                            new WordMusicBuilder(game.getItem().findItemInfo(questionWord).Attributes[0]).build(gameWords));
                    playAudio(audioSequence);

                    showCorrect();
                }
            });

            for (SpriteEntity wrongEntity : wrongEntities) {
                wrongEntity.addTouchListener(new ClickListener() {
                    @Override
                    public void onClick(final Entity wrong, float x, float y) {
                        // Before a new shake, the entity's tween state is checked and handled and
                        // its rotation reset to 0. The ShakeTween then always starts from upright,
                        // even on repeated taps.
                        if (getTweenManager().containsTarget(wrong, 100)) {
                            getTweenManager().killTarget(wrong, 100);
                        }
                        wrong.setRotation(0);
                        ShakeTween tween = (ShakeTween) new ShakeTween(wrong.getRotation(), 30, 8, 0.5f, 1).setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int i, BaseTween<?> baseTween) {
                                // After the shake ends, the cell gets the same two-step scale pop
                                // used in ButtonPopSequence.
                                wrong.tweenScale(-5, 0.5f).setCallback(new TweenCallback() {
                                    @Override
                                    public void onEvent(int i, BaseTween<?> baseTween) {
                                        wrong.tweenScale(5, 1).repeatYoyo(-1, 0f);
                                    }
                                });
                            }
                        });
                        tween.startOn(wrong, getTweenManager());

                        playSound("click_2");

                        SoundEffects.wrongSound.play(gameWords);

                        AiEffects.wrongOneAndThirteenCue.play(gameWords);
                    }
                });
            }
        }

        /**
         * Touch is disabled first so no further taps land during the animation. The circle fades
         * in and zooms along with the cell. After the zoom, smoke shows and both fade; after the
         * cell's fade it is removed. The final waitFor on the voice is what lets PutPhotoSequence
         * begin.
         */
        private void showCorrect() {
            disableTouch();
            playSound("drawbook_correct");

            SpriteEntity circle = new SpriteEntity(asset.getRegion("circle"));
            circle.setCenter(correctEntity.getCenter());
            circle.setAlpha(0);
            addEntity(circle);
            circle.tweenAlpha(1, 0.5f);
            circle.tweenZoom(1.5f, 0.75f);
            correctEntity.tweenZoom(1.5f, 0.75f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    playSound("smoke_2");

                    AnimationNames.smokeEffect.show(gameWords, correctEntity.getCenter());
                    circle.tweenAlpha(0, 0.5f);

                    correctEntity.tweenAlpha(0, 0.5f).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            removeEntity(correctEntity);

                            // 等待语音播放结束
                            waitFor(() -> !isVoicePlaying());
                        }
                    });
                }
            });

            // The wrong cells are also disabled one by one, so they stay inert for the rest of the
            // round.
            for (SpriteEntity wrongEntity : wrongEntities) {
                wrongEntity.setEnabled(false);
            }
        }
    }

    // 内容搬入阶段
    private class PutPhotoSequence extends GameStage {
        @Override
        public void execute() {
            createVoice("put").playOn(getVoicePlayer());

            for (int i = 0; i < dishes.length; i++) {
                SpriteEntity dish = dishes[i];
                SpriteEntity choice = choices[i];

                PhotoDrop photoDrop = new PhotoDrop(choice, dish);
                // Drops are staggered by index: 0, 0.25 and 0.5 for dishes 0, 1 and 2.
                runDelayed(photoDrop, i * 0.25f);
            }
        }

        /**
         * Shows one choice and its dish, then tweens the dish down while the choice rides along
         * attached to it.
         */
        class PhotoDrop implements Runnable {

            private final SpriteEntity choice;
            private final SpriteEntity dish;

            PhotoDrop(SpriteEntity choice, SpriteEntity dish) {
                this.choice = choice;
                this.dish = dish;
            }

            @Override
            public void run() {
                choice.setVisible(true);

                // The AttachBoundsProvider pins the choice's point (17, 80) to the dish's point
                // (17, 17) plus (0, 20). This makes the choice follow the dish for the whole fall.
                choice.setBoundsProvider(
                        new AttachBoundsProvider(dish)
                                .setSourcePoint(choice.getPoint(Entity.CENTER, Entity.BOTTOM))
                                .setTargetPoint(dish.getPoint(Entity.CENTER, Entity.CENTER).add(0, 20)));
                playSound("photo_drop_1");
                dish.setVisible(true);
                // The tween target is getBottomY() plus half the dish height, run over 1 with
                // SpineDirection.FALL; PhotoDropCallback runs when it ends.
                dish.tweenOriginPoint(getBottomY() + dish.getHeight() / 2, 1)
                        .ease(SpineDirection.FALL)
                        .setCallback(new PhotoDropCallback());
            }

            class PhotoDropCallback implements TweenCallback {

                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    // Detaching here lets the choice be dragged on its own in DragSequence.
                    choice.clearBoundsProvider();
                    // Only the last dish advances the stage. It starts last and all falls share
                    // the same duration, so it is also the last to land.
                    if (dish == dishes[dishes.length - 1]) {
                        nextStage();
                    }
                }
            }

        }

    }

    // 拖动匹配形状阶段
    private class DragSequence extends GameStage {
        @Override
        public void execute() {
            enableTouch();

            // The drop rectangle is read once on entry from correctEntity, which the previous
            // stage removed from the world but which still supplies its bounds.
            Rectangle correctDropRect = correctEntity.getBoundsRect();


            for (final SpriteEntity choice : choices) {
                choice.addTouchListener(new ClickListener() {
                    @Override
                    public void onClick(Entity entity, float x, float y) {
                        playSound("click_2");
                    }
                });
                // Besides the click sound, each choice gets a color change on touch and a drag
                // constraint built from (1000, 1000, 0).
                choice.addTouchListener(new EntityColor(1.2f));
                choice.addTouchListener(new DragConstraint(1000, 1000, 0));

                choice.addTouchListener(new DragAndDropListener(correctDropRect) {
                    @Override
                    public void onDrop(Entity entity, DropBox dropBox, float x, float y) {
                        // Only sameEntity ends the round. Any other choice plays the wrong sound
                        // and cue, then is sent back with setScale(getStartPosition(), 0.5f), the
                        // same call used when a drag is cancelled.
                        if (choice == sameEntity) {
                            finishRound(choice);
                        } else {
                            SoundEffects.wrongSound.play(gameWords);

                            AiEffects.wrongOneAndThirteenCue.play(gameWords);
                            entity.moveTo(getStartPosition(), 0.5f);
                        }
                    }

                    @Override
                    public void onDragCancel(Entity entity, float x, float y) {
                        entity.moveTo(getStartPosition(), 0.5f);
                    }
                }.setMode(2));
            }

            // On TV launches, RoundTVIM lets the enter key drag the focused choice toward
            // correctEntity, since there is no touch dragging there.
            if (LaunchConfig.launchType == LaunchType.TV) {
                RoundTVIM tvim = new RoundTVIM(getWorld());
                tvim.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                tvim.setDragEntities(correctEntity, choices);
                registerManager(TVIMKey.class, tvim);
            }
        }

        /**
         * Plays the right sound and a cue with the question word's music. It then disables touch,
         * moves the dropped entity onto the removed cell's center and pops it, and gates the stage
         * on both the audio and the move.
         */
        private void finishRound(final Entity entity) {
            SoundEffects.rightSound.play(gameWords);

            AudioSequence audioSequence = new AudioSequence(
                    AiEffects.rightCues.pick(gameWords),
                    new WordMusicBuilder(questionWord).build(gameWords));
            playAudio(audioSequence);

            disableTouch();
            // On TV, each choice is also disabled one by one, in addition to disableTouch.
            if (LaunchConfig.launchType == LaunchType.TV) {
                for (SpriteEntity choice : choices) {
                    choice.setEnabled(false);
                }
            }

            Tween tween = entity.tweenCenter(correctEntity.getCenter(), 0.5f).setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    entity.tweenScale(-5, 0.5f).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            entity.tweenScale(5, 1).repeatYoyo(-1, 0f);
                        }
                    });
                }
            });

            // Appending the entity makes CompleteSequence's per-cell loop animate it together with
            // the grid.
            allEntities.add((SpriteEntity) entity);

            // Both conditions must hold, so neither a long voice nor the move tween gets cut short
            // by nextStage.
            waitFor(new AndCondition(
                    new AudioCondition(audioSequence),
                    new TweenCondition(tween)));
        }
    }

    // 完成阶段
    private class CompleteSequence extends GameStage {

        // 语音和动画都结束后才进入下一阶段
        private int remaining = 2;

        @Override
        public void execute() {

            // The "category" value picks the closing voice: "meal" or "home" use their own name,
            // and any other value keeps "complete".
            String getCategory = GameContext.gameManager.getString("category");
            String voiceName = "complete";
            if (getCategory.equals("meal")){
                voiceName = "meal";
            }
            if (getCategory.equals("home")){
                voiceName = "home";
            }
            createVoice(voiceName).onComplete(new Runnable() {
                @Override
                public void run() {
                    remaining--;
                }
            }).playOn(getVoicePlayer());
            playSound("achievement_3");

            SpineAnimationEntity sceneTransition = (SpineAnimationEntity) findEntity("scene_transition");
            sceneTransition.selectAnimation("light");
            sceneTransition.play();

            Timeline timeline = Timeline.createParallel();

            // CELL_COUNT / 2 gives three boing tweens, passed i * 0.5f + 0.25f, which is 0.25,
            // 0.75 and 1.25 for i = 0, 1, 2.
            for (int i = 0; i < CELL_COUNT / 2; i++) {
                Tween tween = Tween.set(getSound("button_boing"), 1)
                        .delay(i * 0.5f + 0.25f);
                timeline.push(tween);
            }

            // For each entity in allEntities, its tween state is first handled through the
            // manager, then it is scaled with tweenScale(0, 0.25f), and a tween on value 204 is
            // added to the timeline.
            for (SpriteEntity entity : allEntities) {
                getTweenManager().killTarget(entity, 100);
                entity.tweenScale(0, 0.25f);

                Tween tween = Tween.to(entity, EntityAccessor.Y, 0.25f)
                        .targetRelative(-50)
                        .ease(Quad.OUT)
                        .delay(0.5f);

                timeline.push(tween.repeatYoyo(5, 0f));
            }

            // sameEntity gets the same timeline tween as the grid entities.
            Tween tween = Tween.to(sameEntity, EntityAccessor.Y, 0.25f)
                    .targetRelative(-50)
                    .ease(Quad.OUT)
                    .delay(0.5f);

            timeline.push(tween.repeatYoyo(5, 0f));

            timeline.start(getTweenManager());

            // Each of the voice completion and this timeline callback decrements remaining once.
            // Starting from 2, the count reaches 0 only after both have fired.
            timeline.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int i, BaseTween<?> baseTween) {
                    remaining--;
                }
            });
            // Polls remaining and calls nextStage once the voice and the timeline have both
            // finished, in either order.
            runWhen(new Condition() {
                @Override
                public boolean value() {
                    return remaining == 0;
                }
            }, new Runnable() {
                @Override
                public void run() {
                    nextStage();
                }
            });
        }
    }
}
