/*
 * Runs a three-stage high-five interaction: the teacher walks to the view centre and raises a
 * hand, a clickable wave effect appears and waits for a tap, then the teacher answers with a voice
 * line and gestures and moves left. Stages run in the order given to addStages. Each stage calls
 * nextStage when its sequence ends or, for the wave, when the click lands. The teacher is fetched
 * in init from the app's main game, so every stage depends on init having run first. autoRun
 * drives the same path by touching the wave's centre.
 */
package com.obmebex.ai.english.game.lesson.scene.highfive;

import aurelienribon.tweenengine.Tween;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.lesson.actor.TeacherActor;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.framework.base.action.spine.AnimationActions;
import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;

public class LessonSceneHighfiveWorld extends BaseLessonSceneModuleWorld<LessonSceneHighfiveGame, LessonSceneHighfiveAsset> {

    /**
     * Shared by all three stages; it is set in init, not in the constructor.
     */
    private TeacherActor teacher;

    public LessonSceneHighfiveWorld(LessonSceneHighfiveAsset asset) {
        super(asset);
    }

    @Override
    public void setupStages() {
        super.setupStages();

        // Order matters: the wave becomes clickable only after the teacher is in the raised-hand
        // pose, and HighFiveSequence starts only once the click advances the stage.
        addStages(new TeacherEntrance(), new WaveAnimationSetup(), new HighFiveSequence());
    }

    @Override
    public void autoRun() throws Exception {
        // Feeds a touch at the wave's centre so the scene can advance without a user tap.
        schedule(() -> simulateTouch(findEntity("wave").getCenter()), 5f, 1f);
    }

    @Override
    public void init() {
        super.init();

        setupModule();

        // The teacher is owned by the main game's world and is not created here; this world only
        // drives its movement and animations.
        teacher = AppContext.mainGame.getTeacher();
    }

    /**
     * The teacher has answered the high five: the module is done and the lesson goes on.
     */
    @Override
    protected void onStagesComplete() {
        finishModule();
    }

    private class TeacherEntrance extends GameStage {

        @Override
        public void execute() {
            // The move and the sound run together, and the animation queue is cleared only after
            // both finish. Then high_1 plays alongside a looping high_idle, and the stage advances
            // when the sequence ends.
            new AnimationSequence()
                    .with(Tween.to(teacher, EntityAccessor.XY, 0.5f)
                            .target(getViewWidth() / 2, getViewHeight() / 2))
                    .with(Audio.create(SoundEffects.HIGH_FIVE.get(gameWords)))
                    .then(() -> teacher.clearAnimationQueue())

                    .append(AnimationActions.play(teacher, "high_1"))
                    .with(AnimationActions.play(teacher, "high_idle").loop())
                    .onEnd(() -> nextStage())

                    .start(getActionManager());
        }
    }

    private class WaveAnimationSetup extends GameStage {

        @Override
        public void execute() {
            SpineAnimationEntity wave = (SpineAnimationEntity) findEntity("wave");

            // The offset is taken from the view origin, not from the centre the teacher moved to.
            wave.setPosition(getViewX() + 330, getViewY() + 210);

            wave.setVisible(true);
            wave.playMain("idle", true);
            wave.setClickListener(new ClickListener<SpineAnimationEntity>() {

                @Override
                public void onClick(SpineAnimationEntity e, float x, float y) {
                    // The wave hides itself only after its effect animation ends, so the effect is
                    // seen before it disappears.
                    e.playMain("effect").onEnd(() -> e.setVisible(false));

                    SpineAnimationEntity star = (SpineAnimationEntity) findEntity("star");
                    // The star burst is placed at the tap point rather than at the wave's
                    // position.
                    star.setPosition(x, y);
                    star.playMain("effect");

                    playSound("hifive2");

                    // Disabling the wave stops a second tap from calling nextStage again while the
                    // effect is still playing.
                    e.setEnabled(false);

                    nextStage();
                }
            });

            // TV端在高五的位置放置焦点
            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV a focus manager is installed on the current world, with a placeholder at
                // the wave's position as its only focus entity.
                JadeWorld world = GameContext.gameManager.getWorld();
                BaseTVIM imf = new TvEntityManager(world);
                imf.setFocusEntities(new PlaceholderEntity(wave.getX(), wave.getY()));
                world.setManager(TVIMKey.class, imf);
            }
        }
    }

    private class HighFiveSequence extends GameStage {

        @Override
        public void execute() {
            new AnimationSequence()
                    .append(() -> {
                        // One of three voice lines is picked at random, v_hi_five_1 to
                        // v_hi_five_3.
                        teacher.speak(asset.getVoice("v_hi_five_" + RandomUtil.pick(1, 2, 3)));
                    })
                    .append(() -> teacher.clearAnimationQueue())
                    .append(AnimationActions.play(teacher, "high_2"))
                    .append(AnimationActions.play(teacher, "high_3"))
                    .then(() -> teacher.clearAnimationQueue())
                    .then(() -> teacher.playNextIdle())
                    .append(Tween.to(teacher, EntityAccessor.XY, 0.5f)
                            .target(getViewWidth() / 2 - 400, getViewHeight() / 2))
                    .onEnd(() -> nextStage())
                    .start(getActionManager());
        }
    }
}
