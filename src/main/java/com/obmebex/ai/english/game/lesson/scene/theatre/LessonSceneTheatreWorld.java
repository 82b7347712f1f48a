/*
 * Runs a two-half stage transition between mini games: beginTransition opens a curtain and,
 * depending on the mode read from the game's first word, may bring on a teacher who speaks finish
 * and start voices or asks a review question beside a blackboard and an object; finishTransition
 * plays the matching exit and closes the curtain. Each step is a private helper that takes a
 * Runnable and calls it when its animation, tween or audio ends, so steps chain by nesting
 * callbacks. The transitioning flag is set at the start of either half and cleared only in that
 * half's last callback, and the game's isInTransition reports it. teacher, blackboard and object
 * are created in beginTransition and reused by finishTransition, so for pass and fail modes the
 * begin half must run first. from is held in the first half and to in the second, and both are
 * released only once the curtain has closed.
 */
package com.obmebex.ai.english.game.lesson.scene.theatre;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.task.ActionFactory;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import com.obmebex.ai.english.framework.flow.action.MoveAction;
import com.obmebex.ai.english.framework.sentence.NumberArgument;
import com.obmebex.ai.english.framework.sentence.Sentence;
import com.obmebex.ai.english.framework.sentence.SentencePart;
import com.obmebex.ai.english.framework.sentence.VoicePart;
import com.obmebex.ai.english.framework.sentence.WordPart;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.game.lesson.scene.main.LessonSceneMainGame;
import com.obmebex.ai.english.game.lesson.transition.BaseTransitionWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.lesson.actor.TeacherActor;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadePaths;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaCallbacks;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.media.param.TextParameter;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.StringUtils;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.context.GameContext;
import engine.framework.core.task.Task;
import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.List;

public class LessonSceneTheatreWorld extends BaseTransitionWorld<LessonSceneTheatreGame, LessonSceneTheatreAsset> {

    /**
     * 默认转场，只开合幕布
     */
    public static String MODE_DEFAULT = "default";

    /**
     * 通过游戏退出转场
     */
    public static String MODE_PASS_GAME = "pass";

    /**
     * 失败游戏退出转场
     */
    public static String MODE_FAIL_GAME = "fail";

    private static String logTag = "LessonSceneTheatreWorld";

    /**
     * Draw orders rank curtain 0, teacher 5, blackboard 10 and object 11, so the object always
     * sits one step above the blackboard.
     */
    private static int blackboardZOrder = 10;

    private static int objectZOrder = 11;

    private static int teacherZOrder = 5;

    private static int curtainZOrder = 0;

    /**
     * 转场模式
     */
    private static int modeIndex = 0;

    /**
     * 上一游戏说的词
     */
    private static int finishVoiceIndex = 1;

    /**
     * 下一游戏说的词
     */
    private static int startVoiceIndex = 2;

    /**
     * 需要复习的东西
     */
    private static int grammarIndex = 3;

    /**
     * Curtain animation track used only for light_in and light_out, keeping the light animations
     * apart from the curtain_in, curtain_idle and curtain_out calls made through playAnimation.
     */
    private static int lightTrack = 1;

    private SpineAnimationEntity curtain;

    private SpineAnimationEntity blackboard;

    /**
     * Set only by placeProps, so it stays null until a fail-mode begin half has run; raiseProps
     * and dropProps depend on it.
     */
    private SpineAnimationEntity object;

    /**
     * Replaced by addTeacher on every pass or fail begin half; showTeacher and slideTeacherOut use
     * whichever actor was added last.
     */
    private TeacherActor teacher;

    /**
     * Looked up once in init; openCurtain and closeCurtain skip playback when it is null.
     */
    private MediaHandle curtainSound;

    /**
     * Template k is used as entry k-1 by buildTeachingSequence, and its %s count (2, 2, 3, 2) must
     * match the arguments built for that case.
     */
    private static String[] sentenceTemplates = new String[]{
            "记住哦%s就是%s，你学会了吗",
            "你记住%s的英文名字了吗，没错，就是%s。",
            "你知道%s是什么意思吗，猜猜看，对了，%s就是%s的意思。你记住了吗",
            "还记得%s的英文是什么吗，是%s，可不要忘记了哦。"
    };

    /**
     * Left true if mode matches none of the constants, because the error branches never clear it.
     */
    boolean transitioning;

    /**
     * Compared with equals against the MODE_ constants, so a value that matches none of them falls
     * through to the logged error.
     */
    private String mode;

    public LessonSceneTheatreWorld (LessonSceneTheatreAsset asset) {
        super(asset);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // 单独启动时自动转场
        if (GameContext.gameManager.getCurrentGame() == game) {
            beginTransition(null, game, new Runnable() {

                @Override
                public void run() {
                    finishTransition(null, game, null);
                }
            });
        }
    }

    public boolean isTransitioning() {
        return transitioning;
    }

    @Override
    public void init() {
        super.init();
        // With no words the curtain-only mode is used; otherwise words[0] is taken as given, with
        // no check against the known modes.
        if (StringUtils.isEmpty(game.getWords())) {
            this.mode = MODE_DEFAULT;
        } else {
            this.mode = game.getWords()[modeIndex];
        }
        // The cast expects spine_curtain to be a Spine entity; the visibility set here is the same
        // value closeCurtain restores when curtain_out ends.
        curtain = (SpineAnimationEntity) findEntity("spine_curtain");
        curtain.setVisibility(Entity.INVISIBLE);
        curtain.setZOrder(curtainZOrder);
        curtainSound = asset.getSound("sound_curtain");
    }

    /**
     * Second half: holds to, plays the exit steps for the mode, and only after the curtain has
     * closed releases both games, clears transitioning and runs callback.
     */
    public void finishTransition(final JadeGame from, final JadeGame to, final Runnable callback) {
        holdGame(to);
        transitioning = true;

        if (mode.equals(MODE_DEFAULT)) {
            closeCurtain(new Runnable() {
                @Override
                public void run() {
                    releaseGame(from);
                    releaseGame(to);
                    transitioning = false;
                    if (callback != null) {
                        callback.run();
                    }
                }
            });
        } else if (mode.equals(MODE_PASS_GAME)) {
            // light_out is started without waiting, so it plays alongside the teacher's exit.
            curtain.playOnTrack(lightTrack, "light_out");
            slideTeacherOut(new Runnable() {
                @Override
                public void run() {
                    closeCurtain(new Runnable() {
                        @Override
                        public void run() {
                            releaseGame(from);
                            releaseGame(to);
                            transitioning = false;
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    });
                }
            });
        } else if (mode.equals(MODE_FAIL_GAME)) {
            // Fail mode exits in reverse order of entry: props first, then the teacher, then the
            // curtain.
            dropProps(new Runnable() {
                @Override
                public void run() {
                    curtain.playOnTrack(lightTrack, "light_out");
                    slideTeacherOut(new Runnable() {
                        @Override
                        public void run() {
                            closeCurtain(new Runnable() {
                                @Override
                                public void run() {
                                    releaseGame(from);
                                    releaseGame(to);
                                    transitioning = false;
                                    if (callback != null) {
                                        callback.run();
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } else {
            // No step runs here, so callback is never called and from and to stay held.
            AppLog.error(logTag, new AppRuntimeException("set wrong transition mode"));
        }
    }

    /**
     * First half: holds from, which stays held until finishTransition releases it; callback runs
     * only when the last step for the mode ends.
     */
    public void beginTransition(JadeGame from, JadeGame to, final Runnable callback) {
        holdGame(from);
        transitioning = true;

        if (mode.equals(MODE_DEFAULT)) {
            openCurtain(new Runnable() {
                @Override
                public void run() {
                    transitioning = false;
                    if (callback != null) {
                        callback.run();
                    }
                }
            });
        } else if (mode.equals(MODE_PASS_GAME)) {
            // The teacher must exist before the curtain opens, because showTeacher positions it in
            // the curtain callback.
            addTeacher();
            openCurtain(new Runnable() {
                @Override
                public void run() {
                    showTeacher(new Runnable() {
                        @Override
                        public void run() {
                            // playFinishVoices reads words[1] and words[2], so pass mode needs at
                            // least three words.
                            playFinishVoices(new Runnable() {
                                @Override
                                public void run() {
                                    transitioning = false;
                                    if (callback != null) {
                                        callback.run();
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } else if (mode.equals(MODE_FAIL_GAME)) {
            addTeacher();
            // Props are positioned before the curtain opens; raiseProps later offsets them and
            // moves them back to these positions.
            placeProps();
            openCurtain(new Runnable() {
                @Override
                public void run() {
                    showTeacher(new Runnable() {
                        @Override
                        public void run() {
                            raiseProps(new Runnable() {
                                @Override
                                public void run() {
                                    // The question reads words[2] and words[3], so fail mode needs
                                    // at least four words.
                                    AudioSequence question = buildQuestionVoice();
                                    question.setListener(new MediaListener() {

                                        @Override
                                        public void onStop(MediaAction action) {
                                            MediaCallbacks.onStop(this, action);
                                        }

                                        @Override
                                        public void onStart(MediaAction action) {
                                            MediaCallbacks.onStart(this, action);
                                        }

                                        // Only onComplete ends the half; onStart and onStop only
                                        // forward to MediaCallbacks, so callback runs when the
                                        // whole question sequence has finished.
                                        @Override
                                        public void onComplete(MediaAction action) {
                                            transitioning = false;
                                            if (callback != null) {
                                                callback.run();
                                            }
                                        }
                                    });

                                    teacher.speak(question);
                                }
                            });

                        }
                    });
                }
            });
        } else {
            AppLog.error(logTag, new AppRuntimeException("set wrong transition mode"));
        }
    }

    /**
     * Example: with a game world of 1920 by 1080, the object goes to (1160, 390) at scale
     * 0.45; the blackboard uses this world's size, giving (1160, 540) for the same dimensions.
     */
    private void placeProps() {
        // 初始化object
        object = (SpineAnimationEntity) findEntity("object");
        object.setPosition(game.getWorld().getWorldWidth() / 2 + 200, game.getWorld().getWorldHeight() / 2 - 150);
        object.setUniformScale(0.45f);
        object.setZOrder(objectZOrder);
        object.setVisibility(Entity.INVISIBLE);
        object.playMain("idle", true);
        object.play();
        // 初始化blackboard
        blackboard = (SpineAnimationEntity) findEntity("blackboard");
        blackboard.setZOrder(blackboardZOrder);
        blackboard.setPosition(getWorldWidth() / 2 + 200, getWorldHeight() / 2);
        blackboard.setVisibility(Entity.INVISIBLE);


    }

    /**
     * Uses the main lesson game's teacher skeleton when its asset is loaded, otherwise the same
     * path from this asset; each call creates and adds a new actor.
     */
    private void addTeacher() {
        AnimationAsset teacherAnimation;
        if (LessonSceneMainGame.getInstance().getAsset() != null) {
            teacherAnimation = LessonSceneMainGame.getInstance().getAsset().getSpine("aienglish/game/spine/shared/aiteacher/yangyang_scene.skel");

        } else {
            teacherAnimation = asset.getSpine("aienglish/game/spine/shared/aiteacher/yangyang_scene.skel");
        }
        teacher = new TeacherActor(this, teacherAnimation);
        teacher.setName(TeacherActor.NAME);
        teacher.setZOrder(teacherZOrder);
        teacher.setVisibility(Entity.INVISIBLE);
        addEntity(teacher);
    }

    /**
     * callback runs when curtain_in ends, after curtain_idle has been started looping, not when
     * the idle loop stops.
     */
    private void openCurtain(final Runnable callback) {
        if (curtainSound != null) {
            curtainSound.play();
        }
        curtain.setVisibility(Entity.VISIBLE);
        curtain.playMain("curtain_in").whenDone(() -> {
            curtain.playMain("curtain_idle").setLoop(true);
            if (callback != null) {
                callback.run();
            }
        });
    }

    /**
     * When curtain_out ends, the curtain goes back to the visibility set in init before callback
     * runs.
     */
    private void closeCurtain(final Runnable callback) {
        if (curtainSound != null) {
            curtainSound.play();
        }
        curtain.setVisibility(Entity.VISIBLE);
        curtain.playMain("curtain_out").whenDone(() -> {
            curtain.setVisibility(Entity.INVISIBLE);
            if (callback != null) {
                callback.run();
            }
        });
    }

    /**
     * Any voice that cannot be found is skipped; the first two are replaced by a 0.5 second pause,
     * but a missing start voice gets no pause.
     */
    private void playFinishVoices(final Runnable callback) {
        String lastOne = game.getWords()[finishVoiceIndex];
        String nextOne = game.getWords()[startVoiceIndex];

        MediaHandle finishMsg = null;
        if (!StringUtils.isEmpty(lastOne)) {
            finishMsg = asset.findSound(lastOne + "_finish", new String[]{"aienglish/voice/scene/transition"});
        }

        MediaHandle startMsg = null;
        if (!StringUtils.isEmpty(nextOne)) {
            startMsg = asset.findSound(nextOne + "_start", new String[]{"aienglish/voice/scene/transition"});
        }

        MediaHandle wordsMsg = null;
        // The first attribute of nextOne's word entry is used as a sound name, only when the
        // entry, its attribute array and that attribute are all present.
        if (game.getItem().findItemInfo(nextOne) != null && game.getItem().findItemInfo(nextOne).Attributes != null && game.getItem().findItemInfo(nextOne).Attributes.length > 0
                && !StringUtils.isEmpty(game.getItem().findItemInfo(nextOne).Attributes[0])) {
            wordsMsg = asset.findSound(game.getItem().findItemInfo(nextOne).Attributes[0], new String[]{"aienglish/voice/scene/transition"});
        }

        // Timing example: with all three voices missing the callback comes after 0.3 + 0.5 + 0.2 +
        // 0.5 + 0.1 = 1.6 seconds; with all present there are 0.6 seconds of gaps plus the voices.
        AnimationSequence sequence = new AnimationSequence();
        sequence.delay(0.3f);

        if (finishMsg != null) {
            sequence.append(new PlayVoiceAction(finishMsg));
        } else {
            sequence.delay(0.5f);
        }

        sequence.delay(0.2f);

        if (wordsMsg != null) {
            sequence.append(new PlayVoiceAction(wordsMsg));
        } else {
            sequence.delay(0.5f);
        }

        sequence.delay(0.1f);
        if (startMsg != null) {
            sequence.append(new PlayVoiceAction(startMsg));
        }

        sequence.setOnFinish(callback);

        sequence.start(getActionManager());
    }

    /**
     * Shows the blackboard, places both props one world height lower on y, then moves each back up
     * by that height over 0.5 seconds, ending where placeProps left them.
     */
    private void raiseProps(final Runnable callback) {
        final float height = getWorldHeight();
        ActionSequence sequence = new ActionSequence();
        sequence.add(ActionFactory.show(new Entity[]{blackboard}));
        sequence.add(ActionFactory.playAnimation(object, null, "idle"));
        // The place targets are computed now, while the props are still at the positions
        // placeProps gave them.
        sequence.add(ActionFactory.place(blackboard, blackboard.getPosition().cpy().sub(0, height)));
        sequence.add(ActionFactory.place(object, object.getPosition().cpy().sub(0, height)));
        sequence.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup sequence) {
                sequence.add(new MoveAction(game, TweenFactory.moveTo(blackboard, 0.5f, blackboard.getPosition().cpy().add(0, height))));
                sequence.add(new MoveAction(game, TweenFactory.moveTo(object, 0.5f, object.getPosition().cpy().add(0, height))));
            }
        });
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (callback != null) {
                    callback.run();
                }
            }
        });
        sequence.start();
        // The boing starts as soon as the sequence is started, not when the props finish moving.
        asset.getSound("button_boing").play();
    }

    /**
     * Example: in a 1920 by 1080 world the teacher stands at (660, 640); the curtain's light bone
     * is moved to the teacher's body-centre-bottom bone before light_in starts.
     */
    private void showTeacher(final Runnable callback) {
        teacher.setPosition(getWorldWidth() / 2.0f - 300, getWorldHeight() / 2.0f + 100);
        teacher.prepareAppear();
        Vector2 location = teacher.getBone("pos_body_center_bottom").localToWorld(new Vector2());
        curtain.getBone("light").setPosition(location.x, location.y);
        curtain.playOnTrack(lightTrack, "light_in");
        // The teacher is made visible and plays appear1 only after 0.5 seconds, so the light comes
        // on first; bouncy_sound starts together with appear1.
        runLater(new Runnable() {
            @Override
            public void run() {
                teacher.setVisibility(Entity.VISIBLE);
                teacher.playMain("appear1").whenDone(() -> {
                    teacher.finishAppear();
                    teacher.playMain(TeacherActor.IDLE_ANIMATION, true);
                    teacher.play();
                    if (callback != null) {
                        callback.run();
                    }
                });
                ((LessonSceneTheatreAsset) asset).getSound("bouncy_sound").play();
            }
        }, 0.5f);
    }

    /**
     * After a 0.5 second delay, moves the blackboard and object one world height down on y over
     * 0.5 seconds, then calls back; needs placeProps to have run.
     */
    private void dropProps(final Runnable callback) {
        final float height = getWorldHeight();
        ActionSequence sequence = new ActionSequence();
        sequence.add(new DelayAction(game, 0.5f));
        sequence.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup sequence) {
                sequence.add(new MoveAction(game, TweenFactory.moveTo(blackboard, 0.5f, blackboard.getPosition().cpy().sub(0, height))));
                sequence.add(new MoveAction(game, TweenFactory.moveTo(object, 0.5f, object.getPosition().cpy().sub(0, height))));
            }
        });
        sequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (callback != null) {
                    callback.run();
                }
            }
        });
        sequence.start();
        // The sound starts when the sequence is started, before the 0.5 second delay has passed.
        asset.getSound("object_slide_in_2").play();
    }

    /**
     * callback is attached through setCallback, which the tween engine by default fires when the
     * tween completes; object_slide_out plays right away.
     */
    private void slideTeacherOut(final Runnable callback) {
        Tween.to(teacher, EntityAccessor.Y, 0.5f).target(-teacher.getHeight()).start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (callback != null) {
                    callback.run();
                }
            }
        });
        asset.getSound("object_slide_out").play();
    }

    /**
     * Plays in order: the teaching sentence for words[3], a randomly numbered next_ voice, then
     * the start voice for words[2].
     */
    private AudioSequence buildQuestionVoice() {
        String nextOne = game.getWords()[startVoiceIndex];

        AudioSequence grammarAudio = buildTeachingSequence(game.getWords()[grammarIndex]);

        MediaHandle wordsMsg = null;
        if (!StringUtils.isEmpty(nextOne)) {
            wordsMsg = asset.findSound(nextOne + "_start", new String[]{"aienglish/voice/scene/transition"});
        } else {
            // A zero-length silence takes the start voice's place, so the sequence always has
            // three entries.
            wordsMsg = asset.createSilence(0f);
        }

        MediaHandle nextTime = asset.findSound("next_" + RandomUtil.randomInt(1, 5), new String[]{"aienglish/voice/scene/transition"});

        return new AudioSequence(grammarAudio, nextTime, wordsMsg);
    }

    /**
     * Picks one of the four templates at random and fills its placeholders with the word and the
     * meaning from Grammar.lookup; the voices follow the sentence's parts in order.
     */
    private AudioSequence buildTeachingSequence(String word) {
        String englishMeaning = Grammar.lookup(word).zh1;
        // Shifted by one so it matches the case labels and the template at index - 1.
        int index = RandomUtil.randomInt(sentenceTemplates.length) + 1;
        String[] text = new String[0];
        switch (index) {
            case 1:
                text = new String[]{word, englishMeaning};
                break;
            case 2:
                text = new String[]{englishMeaning, word};
                break;
            case 3:
                // Template 3 has three placeholders; for word "cat" the arguments are cat, cat,
                // then its meaning.
                text = new String[]{word, word, englishMeaning};
                break;
            case 4:
                text = new String[]{englishMeaning, word};
                break;
            default:
                break;
        }
        List<MediaHandle> list = new ArrayList<>();
        TextParameter[] keys = new TextParameter[text.length];
        for (int i = 0; i < text.length; i++) {
            // Numeric text becomes a NumberArgument; any other text is passed as both parts of a
            // TextParameter.
            if (IndexFormatter.isNumber(text[i])) {
                keys[i] = new NumberArgument(Integer.parseInt(text[i]));
            } else {
                keys[i] = new TextParameter(text[i], text[i]);
            }
        }

        Sentence sentence = Sentence.create("teaching" + index, sentenceTemplates[index - 1], keys);
        for (SentencePart part : sentence.getParts()) {
            list.add(createVoice(part));
        }
        return new AudioSequence(list);
    }

    /**
     * VoicePart names are resolved under the grade voice folder and WordPart identifiers are
     * looked up in the word text folder; any other part kind returns null.
     */
    public MediaHandle createVoice(SentencePart key) {
        MediaHandle handle = null;
        if (key instanceof VoicePart) {
            String path = JadePaths.resolve(((VoicePart) key).getVoiceName(), "aienglish/voice/scene/grade");
            handle = getAsset().getSound(path);
        } else if (key instanceof WordPart) {
            handle = getAsset().findSound(key.getIdentifier(), new String[]{"aienglish/voice/word/text"});
        }
        return handle;
    }

    /**
     * Task that has the teacher speak one voice; running becomes true when run starts and false
     * only when the speak callback fires.
     */
    private class PlayVoiceAction implements Task {

        private boolean running;

        private MediaHandle voice;

        private PlayVoiceAction(MediaHandle voice) {
            this.voice = voice;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void run() {
            running = true;
            teacher.speak(voice, new Runnable() {
                @Override
                public void run() {
                    running = false;
                }
            });
        }
    }
}
