/*
 * Runs a word lesson in rounds: each round shows a word card, has the child say the word, then
 * lets the card be dragged onto its lit slot in a door entity. getCreationAssets builds one
 * draggable card per current word, setup dims the door slots and builds the teacher, and onStart
 * queues the guide and the first question. showQuestion and onDrop share the round counter and the
 * looping door sound: a correct drop stops the sound, settles the card and posts the next round,
 * while a miss tweens the card back. After the last word the ending plays, the monster wakes on
 * the final day, and the pane completes.
 */
package com.obmebex.ai.english.game.lesson.collection.energy2.pane.lesson;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.flow.action.RunAction;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.game.lesson.collection.energy2.LessonCollectionEnergy2Game;
import com.obmebex.ai.english.game.lesson.collection.energy2.lightning.LightningFlasher;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentAsset;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentWorld;
import com.obmebex.ai.english.framework.element.common.entity.BaseDraggableSpineEntity;
import com.obmebex.ai.english.framework.element.common.entity.BaseTouchEntity;
import com.obmebex.ai.english.game.quiz.question.content.request.AudioRequests;
import com.obmebex.ai.english.game.quiz.question.content.request.audio.AudioRequest;
import com.obmebex.ai.english.game.quiz.question.content.pane.base.BaseInteractionPane;
import com.obmebex.ai.english.lesson.actor.TeacherActor;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.asset.common.VoicePaths;
import com.obmebex.ai.english.framework.tv.input.DragTvEntityManager;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationFrame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

import com.obmebex.gdx.shape.ShapeUtil;

import engine.framework.base.action.task.CancellableTask;
import engine.foundation.common.text.format.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public class LessonCollectionEnergy2QuestionPane extends BaseInteractionPane {
    /**
     * Z-orders for entities the pane creates itself: the teacher in setup and the door-slot light
     * in showQuestion.
     */
    private static final int Z_ORDER_TEACHER = 100;
    private static final int Z_ORDER_LIGHT = 1000;

    /**
     * Both arrays are filled in getCreationAssets and read by setup, showQuestion and onDrop, so
     * they are null until it has run. On later days previousWords' length is the offset from a
     * round to its door slot.
     */
    private String[] currentWords;
    private String[] previousWords;

    private TeacherActor teacher;
    /**
     * One-based round, so round - 1 indexes currentWords. onDrop increments it after a correct
     * drop, and the lesson ends once it passes currentWords.length.
     */
    private int round = 1;
    private JadeGame game;
    /**
     * Repeating door sound started by showQuestion and cancelled by the next correct drop. Each
     * round replaces it.
     */
    private CancellableTask doorSoundTask;
    private SpineAnimationEntity monsterEntity;

    public LessonCollectionEnergy2QuestionPane(String[] key, List<JadeAssetInfo> resource, QuizQuestionContentWorld world) {
        super(key, resource, world);

        game = world.getGame();
    }

    /**
     * Queues the intro in order: show the scene, play the intro sounds together with the door
     * animation (and on the first day the candle), then have the teacher appear, speak each guide
     * clip and leave. Each teacher task finishes only from the teacher's callback, so the step
     * after it waits for that animation or clip.
     */
    private void playGuide() {
        world.addAction(ActionFactory.show(new Entity[]{findEntity("scene")}));
        world.addAction(new ActionBuilder() {
            @Override
            protected void build(ActionGroup ag) {
                ag.add(new SoundTask() {
                    @Override
                    public void execute() {
                        SoundEffects.introOne.play(game);
                        SoundEffects.introTwo.play(game);
                        finish();
                    }
                });
                // The first day plays the door and candle effect animations, and the candle
                // settles into idle afterwards. Other days play only the door's day2 animation.
                if (((LessonCollectionEnergy2Game) world.getGame()).isFirstDay()) {
                    ag.add(ActionFactory.playAnimations((SpineAnimationEntity) findEntity("door"), new String[]{"effect"}, null));
                    ag.add(ActionFactory.playAnimations((SpineAnimationEntity) findEntity("candle"), new String[]{"effect"}, "idle"));
                } else {
                    ag.add(ActionFactory.playAnimations((SpineAnimationEntity) findEntity("door"), new String[]{"day2"}, null));
                }
            }
        });

        world.addAction(new SoundTask() {
            @Override
            public void execute() {
                teacher.appear(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });

        // The guide_instruction asset must resolve to an AudioSequence or this cast fails. One
        // speak task is queued per item, so the clips play one after another.
        AudioSequence guideSequence = (AudioSequence) world.resolveAudio((AudioRequest) AudioRequests.parse(getAssetValue("guide_instruction")));

        for (MediaAction each : guideSequence.getItems()) {
            world.addAction(new SoundTask() {
                @Override
                public void execute() {
                    teacher.speak(each, new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            });
        }

        world.addAction(new SoundTask() {
            @Override
            public void execute() {
                teacher.disappear(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Queues one round: the card for currentWords[round - 1] is shown at card_pos with touch off,
     * and the child is asked to say the word with up to two tries. The door slot is then lit with
     * a looping light and sound. Touch is enabled last, so onDrop cannot run before doorSoundTask
     * is set.
     */
    private void showQuestion(final int round) {
        final int index = round - 1;

        final BaseDraggableSpineEntity card = (BaseDraggableSpineEntity) findEntity(VoicePaths.indexedName("create_select", index));

        world.addAction(ActionFactory.show(new Entity[]{card}));
        world.addAction(ActionFactory.placeAt(card, findEntity("card_pos").getPosition()));
        world.addAction(ActionFactory.disableTouch(card));
        world.addAction(ActionFactory.playAnimations(card, new String[]{"effect"}, null));
        // The ? placeholders are filled from the array in order, so the expected ASR answer is
        // this round's word.
        world.addAction(parseAction("asr:answer=?,max_try_number=2", new String[]{currentWords[index]}));
        // For the word cat in round 2 the music sequence is asr_finish_cat followed by
        // voice_move_2, started with the async operation.
        world.addAction(parseAction("audio:type=music_sequence,identifier=[asr_finish_?,voice_move_?],operation=async", new String[]{currentWords[index], round + ""}));

        world.addAction(new RunAction(() -> {
            SoundEffects.cardSelect.play(game);
            ActionFactory.playAnimations(card, new String[]{"shine"}, "idle").start();
            // From here on the card carries a LightningFlasher updater, so it keeps flashing every
            // two to three seconds.
            card.addUpdater(new LightningFlasher());
        }));

        world.addAction(ActionFactory.setSlotAlpha((SpineAnimationEntity) findEntity("door"), "question" + (((LessonCollectionEnergy2Game) world.getGame()).isFirstDay() ? round : round + previousWords.length), 1.0f));
        world.addAction(new RunAction(() -> {
            // After the first day the door slots continue after the previous day's words.
            int originalRound = ((LessonCollectionEnergy2Game) world.getGame()).isFirstDay() ? round : round + previousWords.length;
            // For example, with two previous words, round 1 on a later day uses slot question3,
            // and its bounds' centre positions the light.
            Rectangle r = ((SpineAnimationEntity) findEntity("door")).getAttachmentBounds("question" + originalRound);
            Vector2 v = new Vector2();
            r.getCenter(v);

            // A new display_light entity is centred on the slot and loops its effect animation. In
            // four-word lessons it is scaled to 0.75.
            SpineAnimationEntity se = new SpineAnimationEntity(((QuizQuestionContentAsset) world.getAsset()).getSpineTemplate("display_light"));
            addEntity(se);
            se.setZOrder(Z_ORDER_LIGHT);
            se.setPositionVector(v);
            se.setAnimation("effect", true);
            se.play();
            if (currentWords.length == 4) {
                se.setUniformScale(0.75f);
            }

            // The door sound starts at once and repeats every effect-animation period, which keeps
            // it in step with the light loop until onDrop cancels it.
            final MediaHandle doorSound = SoundEffects.doorSound.load(game);
            doorSoundTask = world.scheduleRepeating(new Runnable() {
                @Override
                public void run() {
                    doorSound.play();
                }
            }, 0, se.findAnimation("effect").getDuration());

            card.attachEntity(se);
        }));

        world.addAction(new RunAction(() -> {
            // On TV launches each card gets, under drag_entities_to_one_position, the centre of
            // its own door slot, using the same slot offset as above. (char)(i + 97) turns index 0
            // into create_select_a, 1 into create_select_b, and so on. The manager is registered
            // inactive.
            if (LaunchConfig.launchType == LaunchType.TV) {
                TvEntityManager tvEntityManager = new DragTvEntityManager(world);
                for (int i = 0; i < currentWords.length; i++) {
                    int originalRound = ((LessonCollectionEnergy2Game) world.getGame()).isFirstDay() ? i + 1 : (i + 1) + previousWords.length;
                    Rectangle r = ((SpineAnimationEntity) findEntity("door")).getAttachmentBounds("question" + originalRound);
                    Entity target = findEntity("create_select_" + (char) (i + 97));
                    target.setData("drag_entities_to_one_position", new Vector2(r.x + r.width / 2, r.y + r.height / 2));
                }
                tvEntityManager.setActive(false);
                world.registerManager(TVIMKey.class, tvEntityManager);
            }
        }));

        world.addAction(ActionFactory.enableTouch(card));
    }

    @Override
    protected List<JadeAssetInfo> getCreationAssets() {
        // For every current word, adds an entity_creation entry for a draggable card and an
        // entity_interaction entry with update=true under the name create_ plus the card name. The
        // word arrays are read first because the loop needs them.
        List<JadeAssetInfo> createList = super.getCreationAssets();

        currentWords = ((LessonCollectionEnergy2Game) world.getGame()).getCurrentWords();
        previousWords = ((LessonCollectionEnergy2Game) world.getGame()).getPreviousWords();

        for (int i = 0; i < currentWords.length; i++) {
            String name = VoicePaths.indexedName("create_select", i);
            // The card's colour, shadow and four lighting attachments come from the index-named
            // object assets. Its data is the word, which onDrop later reads for the word music,
            // and touch_scale is 1.2.
            String value = StringFormatter.format("entity_creation:name=%s,class=drag,placeholder=%s,asset_info=%s,attachment_name=[att_color,att_shadow,att1,att2,att3,att4],attachment_info=[%s,%s,%s,%s,%s,%s],data=%s,voice=none,touch_scale=1.2", new String[]{
                    name, "card_pos", VoicePaths.indexedName("card", i), VoicePaths.indexedName("object", i),
                    VoicePaths.indexedName("object_shadow", i),
                    VoicePaths.indexedName("object_lighting1", i),
                    VoicePaths.indexedName("object_lighting2", i),
                    VoicePaths.indexedName("object_lighting3", i),
                    VoicePaths.indexedName("object_lighting4", i),
                    currentWords[i],
            });
            createList.add(new JadeAssetInfo(name, "VALUE", value));

            String dragName = StringFormatter.format("entity_interaction:name=%s,update=true", new String[]{name});
            createList.add(new JadeAssetInfo("create_" + name, "VALUE", dragName));
        }

        return createList;
    }

    @Override
    public void onStart() {
        // The guide is queued before the first question, so the question's actions follow the
        // teacher's intro.
        super.onStart();
        playGuide();
        showQuestion(round);
    }

    @Override
    public void setup() {
        super.setup();

        // Registers every current word as an ASR phrase. For the words cat and dog the action text
        // is asr:phrase=[?,?], with cat and dog filled in.
        List<String> phraseList = new ArrayList<>();
        StringBuilder phraseBuilder = new StringBuilder();
        phraseBuilder.append("asr:phrase=[");
        for (int i = 0; i < currentWords.length; i++) {
            phraseBuilder.append("?");
            if (i != currentWords.length - 1) {
                phraseBuilder.append(",");
            }
            phraseList.add(currentWords[i]);
        }
        phraseBuilder.append("]");
        world.addAction(parseAction(phraseBuilder.toString(), phraseList.toArray(new String[phraseList.size()])));

        // Every door slot for earlier and current words starts dimmed at 0.2 alpha; showQuestion
        // raises a slot to 1.0 when its round begins. With three current and two previous words,
        // question1 to question5 are dimmed.
        for (int i = 0; i < currentWords.length + previousWords.length; i++) {
            world.addAction(ActionFactory.setSlotAlpha((SpineAnimationEntity) findEntity("door"), "question" + (i + 1), 0.2f));
        }

        // On later days the previous words' objects fill door attachments att1 onward, so the new
        // words' slots follow them.
        if (!((LessonCollectionEnergy2Game) world.getGame()).isFirstDay()) {
            for (int i = 0; i < previousWords.length; i++) {
                ((SpineAnimationEntity) findEntity("door")).setAttachment("att" + (i + 1), "att" + (i + 1), world.getAsset().getRegion(VoicePaths.indexedName("previous_object", i)));
            }
        }

        // The teacher is created here for playGuide and the ending to use. It gets the teacher
        // z-order and starts in its INIT action with the game argument.
        teacher = new TeacherActor(world, ((QuizQuestionContentAsset) world.getAsset()).getSpineTemplate("yangyang"));
        teacher.setName("teacher");
        teacher.setZOrder(Z_ORDER_TEACHER);
        addEntity(teacher);
        teacher.playAction(TeacherActor.INIT, new String[]{"game"});
        teacher.setVisibility(Entity.INVISIBLE);

        monsterEntity = (SpineAnimationEntity) findEntity("monster");
    }

    @Override
    public void onDrop(final BaseTouchEntity touchEntity) {
        super.onDrop(touchEntity);
        SoundEffects.dragStart.play(game);

        // The target slot uses the same mapping as showQuestion: the round number, shifted by the
        // count of previous words on any day after the first.
        Rectangle r = ((SpineAnimationEntity) findEntity("door")).getAttachmentBounds("question" + ((((LessonCollectionEnergy2Game) world.getGame()).isFirstDay()) ? round : round + previousWords.length));

        // A drop counts as correct only when the drop point lies inside that slot's bounds; the
        // card's word is not compared.
        boolean isCorrect = ShapeUtil.contains(r, touchEntity.getDropPoint());

        // A correct drop runs as one sequence: stop the attached entity and the door sound, lock
        // the card, play feedback, settle the card into the slot, set its final layering, then
        // advance the round.
        if (isCorrect) {
            Vector2 v = new Vector2();
            r.getCenter(v);
            ActionSequence answerCorrectSequence = new ActionSequence();

            answerCorrectSequence.add(new SoundTask() {
                @Override
                public void execute() {
                    // Cancelling here relies on doorSoundTask being set, which holds because
                    // showQuestion enables touch only after starting the sound.
                    SpineAnimationEntity se = (SpineAnimationEntity) touchEntity.getAttachedEntity();
                    se.setVisible(false);
                    se.stop();
                    doorSoundTask.cancel();
                    finish();
                }
            });

            answerCorrectSequence.add(ActionFactory.disableTouch(touchEntity));

            answerCorrectSequence.add(new SoundTask() {
                @Override
                public void execute() {
                    SoundEffects.answerCorrect.play(game);
                    SoundEffects.answerReveal.play(game);
                    // The card's data is the word set at creation, so this queues that word's
                    // music.
                    new WordMusicBuilder((String) touchEntity.getData()).queue(game);
                    finish();
                }
            });

            answerCorrectSequence.add(new ActionBuilder() {
                @Override
                protected void build(ActionGroup ag) {
                    // With four words an extra tween to 0.75 runs in the same group as
                    // drag_settle. drag_settle moves the card to the slot centre, given as world
                    // coordinates minus the world offset.
                    if (currentWords.length == 4) {
                        ag.add(new MoveAction(game,
                                Tween.to(touchEntity, EntityAccessor.SCALE, 0.15f).target(0.75f)));
                    }
                    ag.add(parseAction("tween:operation=drag_settle,name=?,duration=0.15,target=[?,?]", new String[]{
                            resolveName(touchEntity.getName()),
                            String.valueOf(v.x - world.getOffsetX()),
                            String.valueOf(v.y - world.getOffsetY())
                    }));
                }
            });

            // On the final day the card's region is copied into door attachment att(previous +
            // round), for example att5 for round 3 after two previous words, and the card drops to
            // z-order -1. Otherwise the card returns to its initial z-order.
            if (((LessonCollectionEnergy2Game) world.getGame()).isFinalDay()) {
                answerCorrectSequence.add(ActionFactory.setAttachment((SpineAnimationEntity) findEntity("door"), "att" + (previousWords.length + round), "att" + (previousWords.length + round), touchEntity.getAttachmentRegion()));
                answerCorrectSequence.add(ActionFactory.setZOrder(-1, new Entity[]{touchEntity}));
            } else {
                answerCorrectSequence.add(ActionFactory.setZOrder(touchEntity.getInitialZOrder(), new Entity[]{touchEntity}));
            }

            answerCorrectSequence.add(new ActionCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    // The round advance is posted to the world rather than run inside the
                    // callback. Once round passes currentWords.length, the ending plays instead of
                    // another question.
                    world.post(() -> {
                        round++;
                        if (round <= currentWords.length) {
                            showQuestion(round);
                        } else {
                            // The end_instruction asset must resolve to an AudioSequence. The
                            // teacher appears and then speaks each item in order.
                            AudioSequence endSequence = (AudioSequence) world.resolveAudio((AudioRequest) AudioRequests.parse(getAssetValue("end_instruction")));

                            world.addAction(new SoundTask() {
                                @Override
                                public void execute() {
                                    teacher.appear(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    });
                                }
                            });

                            for (MediaAction each : endSequence.getItems()) {
                                world.addAction(new SoundTask() {
                                    @Override
                                    public void execute() {
                                        teacher.speak(each, new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        });
                                    }
                                });
                            }

                            // Only on the final day does the monster wake. It moves down 200 and
                            // takes the z-order just above the door. The door is split at the slot
                            // after door_bg into a layer at its own z-order and one two above,
                            // which leaves the monster's order between them.
                            if (((LessonCollectionEnergy2Game) world.getGame()).isFinalDay()) {
                                world.addAction(new RunAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        monsterEntity.setY(monsterEntity.getY() - 200);
                                        monsterEntity.setZOrder(findEntity("door").getZOrder() + 1);
                                        int bg = ((SpineAnimationEntity) findEntity("door")).getSlotIndex("door_bg");
                                        ((SpineAnimationEntity) findEntity("door")).setLayers(new AnimationFrame[]{new AnimationFrame(findEntity("door").getZOrder(), 0, bg + 1), new AnimationFrame(findEntity("door").getZOrder() + 2, bg + 1)});
                                    }
                                }));
                                world.addAction(new ActionBuilder() {
                                    @Override
                                    protected void build(ActionGroup ag) {
                                        ag.add(new SoundTask() {
                                            @Override
                                            public void execute() {
                                                // The wake sound is delayed by idle_sleep's
                                                // duration, so it lines up with the stand_up that
                                                // follows in the same group. The task finishes at
                                                // once, so it does not hold up the group.
                                                world.schedule(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        getSoundPlayer().play(SoundEffects.monsterWake);
                                                    }
                                                }, monsterEntity.getAnimation("idle_sleep").getDuration());
                                                finish();
                                            }
                                        });
                                        ag.add(ActionFactory.playAnimations(monsterEntity, new String[]{"idle_sleep", "stand_up"}, "idle_stand"));
                                        ag.add(ActionFactory.playAnimations((SpineAnimationEntity) findEntity("door"), new String[]{"open"}, null));
                                    }
                                });
                                // Both branches wait two seconds before the pane is completed.
                                world.addAction(new DelayAction(game, 2f));
                            } else {
                                world.addAction(new DelayAction(game, 2f));
                            }

                            // complete is queued on the world after the ending actions added
                            // above.
                            world.queue(new Runnable() {
                                @Override
                                public void run() {
                                    complete();
                                }
                            });
                        }
                    });
                }
            });

            answerCorrectSequence.execute();
        } else {
            // A card that is already reverting is left alone, so a second revert tween is not
            // started. Otherwise the revert sound plays and the card tweens back over 0.15
            // seconds.
            if (!((BaseDraggableSpineEntity) touchEntity).isReverting()) {
                ActionSequence dragRevertSequence = new ActionSequence();

                dragRevertSequence.add(new SoundTask() {
                    @Override
                    public void execute() {
                        SoundEffects.dragRevert.play(game);
                        AiEffects.wrongSound.load(game);
                        finish();
                    }
                });
                dragRevertSequence.add(parseAction("tween:operation=drag_revert,name=?,duration=0.15", new String[]{
                        resolveName(touchEntity.getName())
                }));
                dragRevertSequence.execute();
            }
        }
    }
}
