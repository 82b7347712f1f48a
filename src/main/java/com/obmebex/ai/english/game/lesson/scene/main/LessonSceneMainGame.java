/*
 * Singleton game for the main lesson scene that reports its scene type and decides how to unload.
 * When it is not active, it clears the saved teacher state, resets the lesson manager, unloads,
 * and drops itself from the loaded games. On Android devices above a memory threshold it is kept
 * alive instead. Otherwise it unloads but records running and the teacher's last non-talk action,
 * so the world's init can restore the teacher on the next load.
 */
package com.obmebex.ai.english.game.lesson.scene.main;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.lesson.actor.TeacherActor;
import com.obmebex.gdx.util.StringUtils;

import engine.framework.base.context.GameContext;

public class LessonSceneMainGame extends BaseAiEnglishGame<LessonSceneMainWorld, LessonSceneMainAsset> {
    public static String TYPE = "lesson.scene.main";
    private static LessonSceneMainGame instance;

    private String teacherName;
    private boolean running;

    /**
     * The instance is created lazily and without synchronisation; the first call makes the only
     * instance.
     */
    public static LessonSceneMainGame getInstance() {
        if (instance == null) {
            instance = new LessonSceneMainGame();
        }

        return instance;
    }

    @Override
    public String getAssetType() {
        return TYPE;
    }

    @Override
    public void unload() {
        if (!GameContext.gameManager.getGameStack().contains(this)) {
            running = false;
            teacherName = null;
            AppContext.lessonManager.stopLesson();
            super.unload();
            GameContext.gameManager.getLoadedGames().remove(this);
        } else if (Gdx.app.getType() == Application.ApplicationType.Android
                && GameContext.platform.getTotalMemory() > 1363148800) {
            // The game stays in memory, so running and teacherName are left unchanged.
            GameContext.gameManager.keepAlive(this);
        } else {
            running = true;
            // Read before super.unload, while the teacher is still reachable through the world.
            teacherName = getWorld().isDesktopDevice().getLastNonTalkAction();
            super.unload();
        }
    }

    public String getTeacherName() {
        return this.teacherName;
    }

    public TeacherActor getTeacher() {
        // Returns the teacher held by the world, which is set only in the world's init.
        return getWorld().isDesktopDevice();
    }

    /**
     * The scene of the lesson: the game's first argument ("registration", "animal_1"...), or null.
     */
    public String getSceneId() {
        String[] words = getWords();
        return words != null && words.length > 0 ? words[0] : null;
    }

    /**
     * Whether the scene holds a game on its board (a lesson game embedded in the scene).
     */
    public boolean isEmbedded() {
        return getWorld() != null && getWorld().createHintEntity() != null
                && getWorld().createHintEntity().getGame() != null;
    }

    /**
     * Whether a lesson's scene hosts the game that asks, on its board (isEmbedded): its hints then
     * show on the scene (the hint hand of getCurrentWorld).
     */
    public boolean isLessonActive() {
        return isEmbedded();
    }

    /**
     * The world of the lesson's main scene (getWorld).
     */
    public LessonSceneMainWorld getCurrentWorld() {
        return getWorld();
    }

    public boolean isAnimalScene() {
        return StringUtils.equalsAny(getSceneId(), "animal_1");
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isRegistrationScene() {
        return StringUtils.equalsAny(getSceneId(), "registration");
    }


    /**
     * Whether the lesson's main scene is open (in the game stack) under the scene that asks.
     */
    public boolean isGameRunning() {
        return GameContext.gameManager.getGameStack().contains(this) && getWorld() != null;
    }

    /**
     * Plays the lesson's clips one after another (the game's media queue).
     */
    public com.obmebex.gdx.media.MediaQueue getSoundPlayer() {
        return getMediaQueue();
    }

    // The teacher as the guide of tracing screens opened over the scene
    private com.obmebex.ai.english.lesson.actor.TraceAssistant assistant;

    /**
     * Whether the lesson's teacher guides a tracing screen: the scene is open under it with its
     * teacher.
     */
    public boolean isAssistantEnabled() {
        return isGameRunning() && getTeacher() != null;
    }

    public com.obmebex.ai.english.lesson.actor.TraceAssistant getAssistant() {
        if (assistant == null || isAssistantEnabled()) {
            assistant = new com.obmebex.ai.english.lesson.actor.TraceAssistant(getTeacher());
        }
        return assistant;
    }

    /**
     * The world of the lesson's main scene (see getWorld).
     */
    public LessonSceneMainWorld getLessonWorld() {
        return getWorld();
    }

    /**
     * Whether the lesson plays one of its clips now (its media queue).
     */
    public boolean isAudioBusy() {
        return getMediaQueue().isPlaying();
    }

    /**
     * The queue the lesson plays its clips in (getSoundPlayer).
     */
    public com.obmebex.gdx.media.MediaQueue getAudioPlayer() {
        return getSoundPlayer();
    }

    /**
     * Whether a game plays inside the lesson's main scene (the scene is open: isGameRunning).
     */
    public boolean isLessonScene() {
        return isGameRunning();
    }

    /**
     * Whether the game that asks plays inside a lesson's scene, on its board (isEmbedded).
     */
    public boolean isInLesson() {
        return isEmbedded();
    }

    /**
     * Who speaks for the lesson while a game plays on its board: the scene's teacher.
     */
    public TeacherActor getLessonPlayer() {
        return getTeacher();
    }

    /**
     * Whether the lesson's music plays: its scene has its music.
     */
    public boolean isMusicOn() {
        return getWorld() != null && getWorld().getMusic() != null;
    }

    /**
     * The player of the lesson's music, to find where it is and to bring it back after a pause.
     */
    public MusicPlayer getMusicPlayer() {
        return new MusicPlayer();
    }

    public class MusicPlayer {

        /** The music playing, or null. */
        public com.obmebex.gdx.action.audio.Audio getCurrentAudio() {
            com.obmebex.gdx.media.MediaHandle music = getWorld() != null ? getWorld().getMusic() : null;
            return music != null ? com.obmebex.gdx.action.audio.Audio.playing(music) : null;
        }

        /**
         * The music goes on from the position (seconds; 0 where it is), back to full volume over
         * the fade seconds.
         */
        public void resume(float position, float fade) {
            com.obmebex.gdx.media.MediaHandle music = getWorld() != null ? getWorld().getMusic() : null;
            if (music == null) {
                return;
            }
            if (position > 0) {
                music.setPosition(position);
            }
            getWorld().fadeMusic(1f, fade);
        }
    }
}
