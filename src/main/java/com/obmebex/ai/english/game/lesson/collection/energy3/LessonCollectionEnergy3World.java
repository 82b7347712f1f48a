/*
 * Runs one day of the collection-energy lesson. init reads the lesson key and day, fills the door
 * with earlier words and prepares the scene, teacher and speech recognition. addTasks then queues
 * the stages: door opening, teacher guide, one card round per lesson word, the day-end dialog, and
 * the monster wake-up on the final day only. Each card round flies a word card out and waits for
 * the child to say the word. It then has them drag the card onto its door slot, which fills the
 * next question slot. Stages advance only by calling nextStage from their own completion
 * callbacks.
 */
package com.obmebex.ai.english.game.lesson.collection.energy3;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.asr.PronunciationChecker;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.lesson.actor.TeacherActor;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.GameStageGroup;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.entity.component.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.List;

public class LessonCollectionEnergy3World extends BaseAiEnglishGameWorld<LessonCollectionEnergy3Game, LessonCollectionEnergy3Asset> {

    /**
     * Door spine whose slots and bones are addressed as attN, questionN and objectN, numbered from
     * 1 across earlier and current words.
     */
    private SpineAnimationEntity sceneDoor;
    private SpineAnimationEntity sceneForeground;
    private TeacherActor teacher;
    /**
     * The card of the round in progress, replaced by each CardPlacement.onCardSelected;
     * scheduleCardFollow treats null as no round started yet.
     */
    private SpineAnimationEntity card;
    private String lessonKey;
    /**
     * Day number within the lesson, read in init; it selects the guide and end voices and whether
     * the monster stage is queued.
     */
    private int day;
    /**
     * Zero-based index of the current word in asset.lessonWords, shared by the drag stage and the
     * periodic drag hint.
     */
    private int cardIndex;

    public LessonCollectionEnergy3World(LessonCollectionEnergy3Asset asset) {
        super(asset);
    }

    @Override
    public void setup() {
        // Stage order is fixed: door, guide, one card round per word, day-end dialog, then the
        // monster on the final day.
        super.setup();

        List<GameStage> assemblyGameStages = new ArrayList<>();
        assemblyGameStages.add(new DoorOpening());
        assemblyGameStages.add(new GuideInstruction());
        // One CardPlacement per lesson word, each built with its word index.
        for (int i = 0; i < asset.lessonWords.size(); i++) {
            assemblyGameStages.add(new CardPlacement(this, i));
        }
        assemblyGameStages.add(new DayEndDialog());
        // lessonKey and day must already hold the values set in init, otherwise the final-day
        // check compares against defaults.
        int lastDay = CategoryUtil.getDayCount(lessonKey);
        if (day == lastDay) {
            assemblyGameStages.add(new MonsterWakeUp());
        }
        addStages(assemblyGameStages);
    }

    @Override
    public void init() {
        super.init();
        // GameWords.k() must give the lesson key at index 0 and a numeric day at index 1; a
        // non-numeric day makes parseInt throw.
        lessonKey = GameWords.getArgs()[0];
        day = Integer.parseInt(GameWords.getArgs()[1]);
        sceneDoor = (SpineAnimationEntity) findEntity("scene_door");

        // Words from earlier days are shown on the door at once, in attachments att1, att2 and so
        // on, using their color_6 variant.
        if (asset.previousLessonWords.size() > 0) {
            for (int i = 0; i < asset.previousLessonWords.size(); i++) {
                String tempWord = asset.previousLessonWords.get(i);
                sceneDoor.setAttachment("att" + (i + 1), asset.loadAttachment(asset.getFolder() + "/" + tempWord + ".txt", "color_6"), true);
            }
        }
        // Today's question slots come after the earlier ones: with 2 earlier words and 3 lesson
        // words, question3 to question5 start at 0.2, and CardDragTarget tweens each one to 1 when
        // its card is in play.
        for (int i = 0; i < asset.lessonWords.size(); i++) {
            sceneDoor.findSlot("question" + (asset.previousLessonWords.size() + i + 1)).getColor().a = 0.2f;
        }

        // One frame per render slot, and numFrames then serves as the z-order base: the foreground
        // sits at numFrames and the teacher at numFrames + 2, above the door.
        int numFrames = sceneDoor.getRenderSlots().length;
        AnimationFrame[] frames = new AnimationFrame[numFrames];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new AnimationFrame(i, i, i + 1);
        }
        sceneDoor.setFrames(frames);
        // The same effect-or-day2 choice is repeated in DoorOpening, so both must stay in step.
        AnimationActions.prepare(sceneDoor, asset.previousLessonWords.size() == 0
                ? "effect" : "day2").start(getActionManager());

        sceneForeground = (SpineAnimationEntity) findEntity("scene_fg");
        sceneForeground.setZOrder(numFrames);
        AnimationActions.prepare(sceneForeground, "in").start(getActionManager());

        teacher = new TeacherActor(this, asset.loadSpine("spine_yangyang"));
        teacher.setName("teacher");
        teacher.playAction(TeacherActor.INIT, "game");
        // The teacher stays hidden until GuideInstruction shows it.
        teacher.setVisible(false);
        teacher.setZOrder(numFrames + 2);
        addEntity(teacher);

        String[] allWords = asset.lessonWords.toArray(new String[]{});
        // Recognition is started with every lesson word of the day, before any card round asks for
        // a single one.
        startAsr(allWords);
    }

    /**
     * One round per lesson word: onCardSelected builds the card and its pronunciation prompts,
     * then the steps fly the card out for speech and let it be dragged onto the door.
     */
    class CardPlacement extends GameStageGroup {
        private String word;

        CardPlacement(JadeWorld world, int index) {
            super(world, index);
        }

        @Override
        public void onCardSelected(int index) {
            // The outer cardIndex field is overwritten here, and CardDragTarget and
            // scheduleCardFollow read it to pick the question slot.
            word = asset.lessonWords.get(index);
            cardIndex = index;

            card = new SpineAnimationEntity(new AnimationFrames(asset.loadSpine("scene_card"), true));

            Vector2 cardPos = findEntity("card_pos").getPosition();
            card.setPosition(cardPos);
            // The start position is stored so a wrong drop can tween the card back to it.
            card.setUserData("POSITION", card.getPosition());
            card.setZOrder(sceneDoor.getSlots().length + 1);

            addEntity(card);
            // With exactly four words the card is drawn at 0.75 scale, and the light in
            // CardDragTarget uses the same rule.
            if (asset.lessonWords.size() == 4) {
                card.setScale(0.75f);
            }
            // Fills att_color_1 to att_color_6 with the word's colour variants, and the groove
            // below, all from the word's .txt file; att_color_6 and att_groove are the ones
            // tweened to 0 in the colour reveal.
            for (int i = 0; i < 6; i++) {
                card.setAttachment("att_color_" + (i+1), asset.loadAttachment(asset.getFolder() + "/" + word + ".txt", "color_" + (i+1)), true);
            }
            card.setAttachment("att_groove", asset.loadAttachment(asset.getFolder() + "/" + word + ".txt", "groove"), true);

            asrEntity.setTargets(new Entity[]{card});
            // Each prompt plays the user's name first, except the repeat prompt. No-input and
            // failed recognitions get different voices, and every prompt passes the checker's
            // callback on to the player.
            asrEntity.setChecker(new PronunciationChecker(LessonCollectionEnergy3World.this, asrEntity) {

                @Override
                public void onRecognitionFailed(String key, AsrResult asrResult, Runnable callback) {
                    AudioSequence cueWords;
                    if (asrResult.isNoInput()) {
                        cueWords = new AudioSequence(asset.getMedia(UserProfile2.getInstance().getUserName().toLowerCase(),
                                "aienglish/voice/user/name"),
                                asset.getVoice("asr_noinput_1"));
                    } else {
                        cueWords = new AudioSequence(asset.getMedia(UserProfile2.getInstance().getUserName().toLowerCase(),
                                "aienglish/voice/user/name"),
                                asset.getVoice("asr_fail_1"));
                    }
                    asrEntity.getPlayer().play(cueWords, callback);
                }

                @Override
                public void onFirstPrompt(String key, Runnable callback) {
                    AudioSequence cueWords = new AudioSequence(asset.getMedia(UserProfile2.getInstance().getUserName().toLowerCase(),
                            "aienglish/voice/user/name"),
                            asset.getVoice("lead_introduction"),
                            new WordMusicBuilder(key).build(GameWords));
                    asrEntity.getPlayer().play(cueWords, callback);
                }

                @Override
                public void onRepeatPrompt(String key, Runnable callback) {
                    // The repeat prompt leaves out the name and only replays the lead-in and the
                    // word music.
                    AudioSequence cueWords = new AudioSequence(asset.getVoice("lead_introduction"),
                            new WordMusicBuilder(key).build(GameWords));
                    asrEntity.getPlayer().play(cueWords, callback);
                }

                @Override
                public void onNoInputAgain(String key, Runnable callback) {
                    AudioSequence cueWords = new AudioSequence(asset.getMedia(UserProfile2.getInstance().getUserName().toLowerCase(),
                            "aienglish/voice/user/name"),
                            asset.getVoice("asr_noinput_again_1"),
                            new WordMusicBuilder(key).build(GameWords));
                    asrEntity.getPlayer().play(cueWords, callback);
                }
            });
        }

        @Override
        public GameStage[] createSteps(int cardIndex) {
            // CardExit must run first, because the drag step expects the card to be visible and
            // the word already spoken.
            return new GameStage[] {
                    new CardExit(),
                    new CardDragTarget()
            };
        }

        private class CardExit extends GameStage {
            @Override
            public void onStart() {
                // The card is made visible before the tween, then moved over 0.5s using world
                // height plus card height; afterwards recognition listens for this word and any
                // result advances the round.
                new AnimationSequence()
                        .add(Audio.of(SoundEffects.CARD_FLY_OUT.get(GameWords)))
                        .run(() -> card.setVisible(true))
                        .then(Tween.from(card, EntityAccessor.Y, 0.5f)
                        .target(LessonCollectionEnergy3World.this.getHeight() + card.getHeight()))
                        .run(() -> {
                            listenAsr(word, 1, (text -> {
                                nextStage();
                            }));
                        })
                        .start(getActionManager());
            }
        }

        private class CardDragTarget extends GameStage {
            private Rectangle questionBounds;

            @Override
            public void onStart() {

                // Question and object numbering continue after earlier days: with 2 earlier words
                // and cardIndex 0 this gives question3 and object3.
                int questionIndex = asset.previousLessonWords.size() + cardIndex + 1;
                Tween.to(sceneDoor.getSlot("question" + (questionIndex)), 2, 0.5f)
                        .target(1)
                        .start(getTweenManager());

                // The object bone position is kept for the light, the snap target on a correct
                // drop and the hint.
                Vector2 objectPosition = sceneDoor.findBone("object" + (questionIndex)).localToWorld(new Vector2());
                SpineAnimationEntity light = new SpineAnimationEntity(asset.loadSpine("scene_light"));
                light.setPosition(objectPosition);
                light.setZOrder(sceneDoor.getSlots().length);
                addEntity(light);
                if (asset.lessonWords.size() == 4) {
                    light.setScale(0.75f);
                }
                AnimationActions.play(light, "effect")
                        .loop()
                        .start(getActionManager());
                // The looping light sound task is kept so a correct drop can cancel it together
                // with removing the light.
                CancellableTask task = schedule(() -> {
                    SoundEffects.LIGHT_LOOP.play(GameWords);
                }, 0, light.findAnimation("effect").getDuration());

                // Bounds are read once at stage start and used for the drop test, the TV target
                // and the hint path.
                questionBounds = sceneDoor.findSlot("question" + (questionIndex)).getBounds();

                card.addComponent(new EntityColor(1.2f, 0.2f));
                card.addComponent(new ClickListener<SpineAnimationEntity>() {
                    @Override
                    public boolean isEnabled() {
                        // Clicks and drags are ignored while the card is playing an animation,
                        // such as the color reveal or put.
                        return !card.isPlaying();
                    }
                    @Override
                    public void onDragStart(SpineAnimationEntity actor, float x, float y) {
                        SoundEffects.DRAG_START.play(GameWords);

                    }
                    @Override
                    public void onDrop(SpineAnimationEntity draggedEntity, float x, float y) {
                        // A hit means overlapping the question slot bounds; any other drop counts
                        // as wrong.
                        if (draggedEntity.overlapsShape(questionBounds)) {
                            // Touch is disabled at once so the card can't be dragged again during
                            // the placement sequence.
                            draggedEntity.disableTouch();
                            showLastTouch();

                            SoundEffects.DROP_CORRECT.play(GameWords);
                            new WordMusicBuilder(word).play(GameWords);

                            // The card is tweened to the object bone raised by 5, then made to
                            // follow that bone with the same offset of 5 so it doesn't jump. Its
                            // z-order moves to the question slot so it is drawn within the door.
                            // The light and its sound are stopped, Energy3Condition runs, and put
                            // plays before the stage moves on.
                            new AnimationSequence()
                                    .add(Audio.named("stone_move_1"))
                                    .then(Tween.to(draggedEntity, EntityAccessor.XY, 0.5f)
                                        .target(objectPosition.x, objectPosition.y + 5))
                                    .run(() -> {
                                        draggedEntity.addComponent(new EntityFollower(sceneDoor.findBone("object" + (questionIndex)))
                                                .setOffset(0, 5));
                                    })
                                    .run(() -> {
                                        draggedEntity.setZOrder(sceneDoor.getSlotIndex("question" + (questionIndex)));
                                    })
                                    .run(() ->
                                        removeEntity(light)
                                    )
                                    .run(() -> task.cancel())
                                    .waitFor(new Energy3Condition(this))
                                    .add(Audio.named("stone_move_2"))
                                    .then(AnimationActions.play(card, "put"))
                                    .onComplete(() -> {
                                        // The next stage is deferred with runLater and not called
                                        // straight from the sequence's completion.
                                        runLater(() -> {
                                            nextStage();
                                        });
                                    })
                                    .start(getActionManager());
                        } else {
                            SoundEffects.DROP_WRONG.play(GameWords);
                            AiEffects.wrongOneAndThirteenCue.play(GameWords);
                            // Uses the position saved in onCardSelected.
                            Vector2 position = (Vector2) draggedEntity.getUserData("POSITION");
                            Tween.to(draggedEntity, EntityAccessor.XY, 0.5f)
                                    .target(position.x, position.y)
                                    .start(getTweenManager());
                        }
                    }
                });
                // The drag listener is added after the click listener that handles drops.
                card.addComponent(new DragListener());

                SoundEffects.CARD_APPEAR.play(GameWords);
                playSound("stone_drop_1");
                // After the color animation, an overlay spine named after the word follows the
                // card's bone, scale and z-order every update. It starts at alpha 0, and the
                // timeline swaps it in while att_color_6 and att_groove go to 0.
                AnimationActions.play(card, "color").onComplete(() -> {
                    SpineAnimationEntity entity = card;
                    SpineAnimationEntity colorEntity = new SpineAnimationEntity(asset.loadSpine("color_" + word));
                    // keeps the color overlay on the card's bone
                    colorEntity.addUpdater((follower, deltaTime) -> {
                        follower.setX(entity.findBone("bone").getWorldX());
                        follower.setY(entity.findBone("bone").getWorldY());
                        follower.setScale(entity.getScale());
                        follower.setZOrder(entity.getZOrder());
                    });
                    colorEntity.setAlpha(0);
                    addEntity(colorEntity);
                    Timeline.createParallel()
                            .push(Tween.to(card.getSlot("att_color_6"), 2, 0.5f)
                                    .target(0)
                                    .ease(Linear.INOUT))
                            .push(Tween.to(card.getSlot("att_groove"), 2, 0.5f)
                                    .target(0)
                                    .ease(Linear.INOUT))
                            .push(Tween.to(colorEntity, EntityAccessor.ALPHA, 0.5f)
                                    .target(1)
                                    .ease(Linear.INOUT))
                            .setCallback((type, source) -> {
                                // The word-specific sound is optional, so it plays only if the
                                // asset has it.
                                if (asset.hasSound("sfx_color_" + word)) {
                                    playSound("sfx_color_" + word);
                                }

                                colorEntity.playAnimation("effect");
                            })
                            .start(getTweenManager());
                })
                        .start(getActionManager());

                // The hint is enabled only after both voice lines finish; move_ is numbered from
                // 1, so cardIndex 0 plays move_1.
                playAudios(new MediaAction[]{asset.getVoice("asr_finish_" + word), asset.getVoice("move_" + (cardIndex + 1))})
                        .onComplete(() -> {
                            enableHint();
                        });

                // 添加电视按钮
                if (LaunchConfig.launchType == LaunchType.TV) {
                    RoundTVIM tvim = new RoundTVIM(LessonCollectionEnergy3World.this);
                    // On TV the input manager gets a placeholder over the question bounds as the
                    // target for the card.
                    tvim.setTarget(new PlaceholderEntity(questionBounds), new Entity[]{card});
                    setInputManager(TVIMKey.class, tvim);
                }
            }

            @Override
            public void updateDragTarget() {
                // The path is drawn only while the group's step index is 1. It runs from the card
                // to the centre of questionBounds: bounds at x=100, width 40, y=200, height 60
                // give (120, 230).
                if (CardPlacement.this.getStepIndex() == 1) {
                    hintEntity.showPath(card.getPosition(), new Vector2(
                            (questionBounds.x + (questionBounds.width / 2)),
                            (questionBounds.y + (questionBounds.height / 2))
                    ));
                }
            }
        }
    }

    private class GuideInstruction extends GameStage {
        @Override
        public void onStart() {
            teacher.setVisible(true);
            teacher.appear(() -> {
                // Day 1 has its own guide voice; every later day shares the day 2 guide.
                teacher.speak(day == 1
                        ? asset.getVoice("animal_day1_guide_instruction_2")
                        : asset.getVoice("animal_day2_guide_instruction_2"), () ->
                    teacher.disappear(() -> nextStage())
                );
            });
        }
    }

    private class DoorOpening extends GameStage {
        @Override
        public void onStart() {
            // The sequence lines up the door effect and sounds, then starts the foreground idle
            // loops; idle_2 and idle_3 are marked async.
            AnimationSequence sequence = new AnimationSequence();
            sequence.then(AnimationActions.prepare(sceneForeground, "in"));
            sequence.add(Audio.named("door_drop_1"));
            // This branch mirrors the animation prepared in init: effect on the first day with no
            // earlier words, day2 otherwise.
            if (asset.previousLessonWords.size() == 0) {
                sequence.add(Audio.of(SoundEffects.DOOR_LIGHT_UP.get(GameWords)));
                sequence.then(AnimationActions.play(sceneDoor, "effect"));
            } else {
                sequence.add(Audio.of(SoundEffects.DOOR_NEXT_DAY.get(GameWords)));
                sequence.then(AnimationActions.play(sceneDoor, "day2"));
            }
            sequence.add(Audio.of(SoundEffects.DOOR_SETTLE.get(GameWords)));
            sequence.add(Audio.of(asset.getMedia("drop_2", "aienglish/sfx")));
            sequence.add(AnimationActions.play(sceneForeground, "idle_2")
                    .loop()
                    .async().nonBlocking());
            sequence.add(AnimationActions.play(sceneForeground, "idle_3")
                    .loop()
                    .async().nonBlocking());
            sequence.then(AnimationActions.play(sceneForeground, "in"));
            sequence.add(AnimationActions.play(sceneForeground, "idle_1")
                    .loop().nonBlocking());
            // Only this completion moves on to GuideInstruction.
            sequence.onComplete(() -> {
                nextStage();
            });
            sequence.start(getActionManager());
        }
    }

    private class MonsterWakeUp extends GameStage {
        @Override
        public void onStart() {
            SpineAnimationEntity monster = new SpineAnimationEntity(asset.loadSpine("scene_monster"));
            // The monster is placed at the horizontal centre, 200 below the vertical centre, with
            // its z-order at the door_bg slot index.
            monster.setPosition(LessonCollectionEnergy3World.this.getWidth() / 2, LessonCollectionEnergy3World.this.getHeight() / 2 - 200);
            monster.setZOrder(sceneDoor.getSlotIndex("door_bg"));
            addEntity(monster);
            // The door opens, the monster sleeps and then stands with the appear sound, a standing
            // loop starts, and after a delay of 1 the stage ends.
            new AnimationSequence()
                    .add(AnimationActions.play(sceneDoor, "open"))
                    .then(AnimationActions.play(monster, "idle_sleep"))
                    .add(Audio.of(SoundEffects.MONSTER_APPEAR.get(GameWords)))
                    .then(AnimationActions.play(monster, "stand_up"))
                    .add(AnimationActions.play(monster, "idle_stand").loop().nonBlocking())
                    .delay(1)
                    .onComplete(() -> {
                        nextStage();
                    })
                    .start(getActionManager());
        }
    }

    private class DayEndDialog extends GameStage {
        @Override
        public void onStart() {
            // On day 1 two end lines are spoken. On the final day the user's name comes before
            // that day's end_1. Any other day speaks only its end_1. A lesson whose day count is 1
            // takes the day 1 branch, because that test comes first.
            teacher.appear(() -> {
                if (day == 1) {
                    teacher.speak(asset.getVoice("animal_day1_end_1"), () -> {
                        teacher.speak(asset.getVoice("animal_day1_end_2"), () -> {
                            nextStage();
                        });
                    });
                } else if (day == CategoryUtil.getDayCount(lessonKey)) {
                    teacher.speak(asset.getMedia(
                            UserProfile2.getInstance().getUserName().toLowerCase(),
                            "aienglish/voice/user/name"),
                            () -> {
                                // Voice names are built from the day number, for example day 3
                                // gives animal_day3_end_1, so each such day needs its own asset.
                                teacher.speak(asset.getVoice("animal_day" + day + "_end_1"), () -> {
                                    nextStage();
                                });
                            });
                } else {
                    teacher.speak(asset.getVoice("animal_day" + day + "_end_1"), () -> {
                        nextStage();
                    });
                }
            });
        }
    }

    @Override
    public void scheduleCardFollow() throws Exception {
        // Scheduled with 5f and 5f; each run does nothing until a card exists. After that it
        // computes the object bone for the current cardIndex, using the same numbering as
        // CardDragTarget, and shows the drag hint from the card to it.
        schedule(() -> {
            if (card != null) {
                int questionIndex = cardIndex + 1 + asset.previousLessonWords.size();
                Vector2 v = sceneDoor.findBone("object" + questionIndex).localToWorld(new Vector2());
                showDragHint(card, v);
            }
        }, 5f, 5f);
    }
}
