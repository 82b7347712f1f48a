/*
 * Plays a one-shot start effect over the stage and then finishes. Starting builds a transparent
 * dim layer and a transparent spine effect, loads the start sound and plays it. The sound's first
 * media event drives the dim tweens, shows and plays the effect, and schedules the dim for
 * removal. When the effect animation ends it is removed and onStartEffectEnd runs, which by
 * default finishes the world.
 */
package com.obmebex.ai.english.game.scene.board;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.obmebex.ai.english.framework.element.entity.DimEntity;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener2;

public class StartEffectScene extends GameStage {
    /**
     * The effect sits far above the dim layer (6000000 against 1000000), so it draws over the
     * shade.
     */
    private static final int EFFECT_Z_ORDER = 6000000;
    private static final int DIM_Z_ORDER = 1000000;
    private MediaHandle startTrigger;
    private DimEntity shadeEntity;
    private SpineAnimationEntity startAnimation;

    public StartEffectScene(JadeWorld world) {
        super(world);
    }

    private void setupEntities() {
        shadeEntity = new DimEntity();
        shadeEntity.setPosition(0f, 0f);
        shadeEntity.setWidth(stage.getWidth());
        shadeEntity.setHeight(stage.getHeight());
        shadeEntity.setZOrder(DIM_Z_ORDER);
        // It starts fully transparent and is only revealed after the start sound's event.
        shadeEntity.setAlpha(0.0f);
        stage.addEntity(shadeEntity);
        startAnimation = new SpineAnimationEntity(stage.getAssetManager().loadSkeleton("aienglish/game/spine/shared/function/start.skel"));
        startAnimation.setPosition(stage.getWidth() / 2, stage.getHeight() / 2);
        startAnimation.setAnimation("effect");
        startAnimation.setZOrder(EFFECT_Z_ORDER);
        startAnimation.setAlpha(0.0f);
        stage.addEntity(startAnimation);
        startTrigger = SoundEffects.START.getMedia(world.getGame());
        // Loaded here because playStartSequence plays it right after, so setupEntities must run
        // first.
        startTrigger.load();
    }

    private void playStartSequence() {
        startTrigger.setListener(new MediaListener2() {
            @Override
            public void onEvent(MediaAction action) {
                // The listener is cleared at once, so later events from the same handle cannot
                // replay the sequence.
                startTrigger.setListener((MediaListener2) null);
                shadeEntity.tweenOrigin(0.5f, 0.2f);
                startAnimation.setAlpha(1.0f);
                startAnimation.playMain("effect", new Runnable() {
                    @Override
                    public void run() {
                        stage.removeEntity(startAnimation);
                        onStartEffectEnd();
                    }
                });
                // This second tween on the dim is delayed by 3, and its completion removes the dim
                // separately from the effect's end.
                shadeEntity.tweenOrigin(0f, 0.01f).delay(3).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        stage.removeEntity(shadeEntity);
                    }
                });
            }
        });
        startTrigger.play();
    }

    @Override
    public void execute() {
        setupEntities();
        playStartSequence();
    }

    /**
     * This is public and not final, so a subclass can chain more steps here; the base version only
     * finishes the world.
     */
    public void onStartEffectEnd() {
        finish();
    }
}
