/*
 * World for the main lesson scene. On init it loops the foreground idles, adds a board entity and
 * a high-five entity drawn above the rest, and creates the teacher: a TeacherActorV2 for
 * registration, or a TeacherActor otherwise. If the game recorded a previous run, the teacher is
 * restored to the stored action. notifyGameStart chooses the background music once, matching the
 * tracks the asset class preloads for each scene.
 */
package com.obmebex.ai.english.game.lesson.scene.main;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.lesson.actor.TeacherActor;
import com.obmebex.ai.english.lesson.actor.TeacherActorV2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameEntity;
import com.obmebex.gdx.media.MusicMedia;
import com.obmebex.gdx.util.RandomUtil;

public class LessonSceneMainWorld extends BaseAiEnglishGameWorld<LessonSceneMainGame, LessonSceneMainAsset> {

    /**
     * The high five draws above effects, and effects draw above the teacher; the fairy sits one
     * step over the teacher.
     */
    public static int Z_ORDER_HIGH_FIVE = 7000;
    public static int Z_ORDER_VFX = 5000;

    public static int Z_ORDER_TEACHER = 300;
    public static int Z_ORDER_FAIRY = 301;

    private TeacherActor teacher;
    private GameEntity board;
    private GameEntity highFive;

    /**
     * Passed as the second argument of both fadeDim calls, so the two fades use the same value.
     */
    private static float edgeOffset = 2.0F;

    private void playSceneIdles() {
        ((SpineAnimationEntity) findEntity("scene_fg"))
                .playAll("idle_1", "idle_2", "idle_3", "idle_4", "idle_5", "idle_6", "idle_7", "idle_8", "idle_9").loop();
    }

    public LessonSceneMainWorld(LessonSceneMainAsset asset) {
        super(asset);
    }

    public GameEntity createHintEntity() {
        return board;
    }

    public TeacherActor isDesktopDevice() {
        return teacher;
    }

    /**
     * The teacher of the scene (as isDesktopDevice), for the popups over it.
     */
    public TeacherActor getTeacherActor() {
        return teacher;
    }

    public void shouldShowSkip() {
        fadeDim(0, edgeOffset);
    }

    public void showPauseDialog() {
        fadeDim(1, edgeOffset);
    }

    @Override
    public void init() {
        super.init();

        playSceneIdles();

        board = new GameEntity();
        board.setName("board");
        board.setZOrder(2);
        addEntity(board);


        highFive = new GameEntity();
        highFive.setName("high_five");

        addEntity(highFive);

        highFive.setZOrder(Z_ORDER_HIGH_FIVE);

        // 启动老师
        if (game.isRegistrationScene()) {
            // The V2 teacher uses the spine registered under yangyang, which the asset class adds
            // only for registration.
            teacher = new TeacherActorV2(this, asset.getSpine("yangyang"));
        } else {
            teacher = new TeacherActor(this, asset.getSpine("aienglish/game/spine/shared/aiteacher/yangyang_scene.skel"));
        }

        teacher.setName("teacher");

        teacher.setZOrder(Z_ORDER_TEACHER);
        teacher.setVisibility(Entity.INVISIBLE);

        addEntity((Entity) teacher);

        // 恢复老师之前的动作
        if (game.isRunning()) {
            teacher.playAction("init", "class_room");
            teacher.show();
            teacher.handleEvent(game.getTeacherName());
        }
    }

    @Override
    public void notifyGameStart() {
        // 播放背景音乐
        if (getMusic() == null) {
            String bgm;
            if (game.isRegistrationScene()) {
                bgm = "bgm_81";
            } else if (game.isAnimalScene()) {
                bgm = "bgm_82";
            } else {
                // Draws from 83 to 85, the three tracks the asset class preloads for scenes that
                // are neither registration nor animal.
                bgm = "bgm_" + RandomUtil.randomInt(83, 85, true);
            }
            setMusic((MusicMedia) asset.getMusic("aienglish/sound/game/bgm/" + bgm + ".mp3"));
        }
    }


    /**
     * A scene of the lesson (a story) starts over the main scene: the lesson's music plays.
     */
    public void startLesson() {
        notifyGameStart();
    }

    /**
     * A scene of the lesson is over: the teacher goes back to idling and the music plays on.
     */
    public void resumeLesson() {
        if (teacher != null) {
            teacher.playNextIdle();
        }
        if (getMusic() != null) {
            getMusic().play();
        }
    }

    // Marks the touches made on boards opened over the scene
    private final TouchTracker touchTracker = new TouchTracker();

    public TouchTracker getTouchTracker() {
        return touchTracker;
    }

    /**
     * Keeps the last touch of each finger on a board of the scene, and marks it for the lesson's
     * screenshot when screenshots are taken.
     */
    public class TouchTracker {

        private final java.util.Map<Integer, com.badlogic.gdx.math.Vector2> lastTouches = new java.util.HashMap<>();

        public void track(int pointer, float x, float y) {
            lastTouches.put(pointer, new com.badlogic.gdx.math.Vector2(x, y));
            if (com.obmebex.ai.english.GameSettings.screenshotEnabled) {
                showTouchMark(pointer, new com.badlogic.gdx.math.Vector2(x, y));
            }
        }

        public com.badlogic.gdx.math.Vector2 getLastTouch(int pointer) {
            return lastTouches.get(pointer);
        }
    }

    /**
     * Follows the touches of a game on the scene's board: the teacher's lightning goes with the
     * finger (TeacherActor.track).
     */
    public TeacherActor getPointerTracker() {
        return isDesktopDevice();
    }
}
