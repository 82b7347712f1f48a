/*
 * Runs a left-or-right choice round with two spine side lights. Starting creates both lights
 * hidden and disabled and plays their open animations. Once the last light has opened, it binds
 * click handlers, sets up TV focus navigation when launched on TV, and enables the lights. The
 * constructor flag decides which light is correct. Clicking that light disables both, plays the
 * match animations and the side hint, and finishes the scene after the close-match animation.
 * Clicking the other light plays a wrong animation and a try-again prompt, and the player can try
 * again.
 */
package com.obmebex.ai.english.game.scene.board;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.MultiWordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.function.EntityCallback;
import engine.framework.base.input.touch.ClickListener;

import java.util.List;

public class SideLightMatchScene extends GameStage {
    private SpineAnimationEntity leftLight, rightLight;
    private boolean isLeft;
    private EntityList<SpineAnimationEntity> sideLights;
    /**
     * Moves the lights apart horizontally and shifts both vertically; set it through setOffset
     * before start, because createLights reads it only once.
     */
    private Vector2 offset = new Vector2();

    public SideLightMatchScene(JadeWorld world, boolean isLeft) {
        super(world);
        this.isLeft = isLeft;
    }

    private void createLights() {
        leftLight = new SpineAnimationEntity(new AnimationFrames(stage.getAssetManager().loadSkeleton("aienglish/spine/side_light.skel")));
        rightLight = new SpineAnimationEntity(new AnimationFrames(stage.getAssetManager().loadSkeleton("aienglish/spine/side_light.skel")));
        // The left light moves left by offset.x and the right light moves right by it, so a
        // positive x widens the gap; x=20 puts them at origin+233.5 and origin+964.5.
        leftLight.setPosition(stage.getOriginX() + 253.5f - offset.x, stage.getOriginY() + 525f + offset.y);
        rightLight.setPosition(stage.getOriginX() + 944.5f + offset.x, stage.getOriginY() + 525f + offset.y);
        leftLight.setVisible(false);
        rightLight.setVisible(false);
        // They stay disabled until the open animations finish, so no click lands during the intro.
        leftLight.setEnabled(false);
        rightLight.setEnabled(false);
        leftLight.setZOrder(1000);
        rightLight.setZOrder(1000);
        stage.addEntity(leftLight);
        stage.addEntity(rightLight);
        // In this list order the right light comes last, and the last light gates the intro
        // callback in openLights.
        sideLights = new EntityList(leftLight, rightLight);
    }

    void resetMatch() {
        this.finish();
    }

    private void bindMatchListeners() {
        String side;
        SpineAnimationEntity matchEntity, wrongEntity;
        if (this.isLeft) {
            matchEntity = leftLight;
            wrongEntity = rightLight;
            side = "left";
        } else {
            matchEntity = rightLight;
            wrongEntity = leftLight;
            side = "right";
        }
        matchEntity.addComponent(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // Both lights are disabled first, so no more clicks arrive while the match
                // sequence plays.
                sideLights.each(Entity::disable);
                // The spoken hint plays alongside the match animation. Only when the audio
                // sequence ends does the close-match animation start, and its end finishes the
                // scene through CloseMatchRunnable.
                playSideHint(() -> {
                    SoundEffects.CLOSE.play(stage.getAsset());
                    matchEntity.playMain("close_match_" + side, new CloseMatchRunnable(SideLightMatchScene.this));
                });
                SoundEffects.MATCH.play(stage.getAsset());
                matchEntity.playMain("match_" + side);

                SoundEffects.CLOSE.play(stage.getAsset());
                wrongEntity.playMain("close_wrong");
            }
        });
        wrongEntity.addComponent(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // The light stays disabled until its wrong animation ends and is then re-enabled
                // in idle, so repeated taps cannot stack the animation.
                wrongEntity.disable();
                wrongEntity.playMain("wrong", new Runnable() {
                    @Override
                    public void run() {
                        wrongEntity.playMain("idle", true);
                        wrongEntity.enable();
                    }
                });

                SoundEffects.WRONG.play(stage.getAsset());
                AiEffects.TRY_AGAIN.play(stage.getAsset());
                onWrongMatch();
            }
        });
    }

    public void playLightsIntro() {
        ((BaseAiEnglishGameWorld) stage).highlight(sideLights, false, 1, 1);
    }

    public List<SpineAnimationEntity> getLights() {
        return sideLights;
    }

    private void openLights(Runnable onOpened) {
        leftLight.setVisible(true);
        rightLight.setVisible(true);
        leftLight.setAnimation("open");
        rightLight.setAnimation("open");
        // Runs once per light with its index and count. Only the last index, the right light, runs
        // onOpened after its open animation finishes, and a null callback is skipped.
        sideLights.execute(new EntityCallback.IndexedAction<SpineAnimationEntity>() {
            @Override
            public void run(final SpineAnimationEntity entity, int i, int cnt) {
                boolean isLast = (i == (cnt - 1));
                SoundEffects.OPEN.play(stage.getAsset());
                entity.playMain("open", new Runnable() {
                    @Override
                    public void run() {
                        entity.playMain("idle", true);
                        if (isLast && onOpened != null) {
                            onOpened.run();
                        }
                    }
                });
            }
        }, 0.5f);
    }

    public void checkDrop(TvEntityManager tvManager, PlaceholderEntity leftEntity, PlaceholderEntity rightEntity) {
        // Acts only when TV focus rests on the placeholder for the correct side; then both
        // placeholders are disabled. Focus anywhere else leaves them untouched.
        if ((this.isLeft && tvManager.getFocusedEntity() == leftEntity) || (!this.isLeft && tvManager.getFocusedEntity() == rightEntity)) {
            leftEntity.disable();
            rightEntity.disable();
        }
    }

    public void playSideHint(Runnable runnable) {
        // The prompt plays first, then the side word built from its English and Chinese text.
        AudioSequence sequence = new AudioSequence(AiEffects.PROMPT.get(stage.getAsset()));
        if (this.isLeft) {
            sequence.add(new MultiWordMusicBuilder("left", "左边").build(stage.getAsset()));
        } else {
            sequence.add(new MultiWordMusicBuilder("right", "右边").build(stage.getAsset()));
        }
        stage.playAudio(sequence, runnable);
    }

    /**
     * Empty hook called after each wrong click, for subclasses to extend.
     */
    public void onWrongMatch() {
    }

    @Override
    public void execute() {
        createLights();
        openLights(() -> {
            bindMatchListeners();
            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV, 1x1 placeholders at each light's position serve as focus targets. Focus
                // starts on a third placeholder midway between them, so neither side is
                // preselected.
                PlaceholderEntity leftEntity = new PlaceholderEntity(leftLight.getX(), leftLight.getY(), 1f, 1f);
                PlaceholderEntity rightEntity = new PlaceholderEntity(rightLight.getX(), rightLight.getY(), 1f, 1f);
                PlaceholderEntity placeholderEntity = new PlaceholderEntity((leftLight.getX() + rightLight.getX()) / 2f, rightLight.getY(), 1f, 1f);
                TvEntityManager tvManager = new TvEntityManager(stage);
                tvManager.setFocus(placeholderEntity);
                tvManager.addEntities(leftEntity, rightEntity);
                tvManager.setListener(new MatchCheckTask(this, tvManager, leftEntity, rightEntity));
                stage.setManager(TVIMKey.class, tvManager);
            }
            leftLight.setEnabled(true);
            rightLight.setEnabled(true);
        });
    }

    public SideLightMatchScene setOffset(Vector2 offset) {
        this.offset = offset;
        return this;
    }
}
