/*
 * Selectable word card for the answer step; building one registers it in the world's word list. On
 * release, the answer string "word_right" locks every word card and shows the world's check entity
 * at this card, setting its uniform scale to 0 and tweening it toward a target of 1. It then plays
 * the level's word audio followed by a praise clip and, when that sequence ends, asks the world
 * for a hint entity. Any other answer plays wrong feedback and disables this card. It then tweens
 * the card back to the anchor position recorded on first touch and re-enables it when the tween
 * ends.
 */
package com.obmebex.ai.english.game.object.puzzle.grid.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.object.puzzle.grid.ObjectPuzzleGridGame;
import com.obmebex.ai.english.game.object.puzzle.grid.ObjectPuzzleGridWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;

import engine.framework.base.event.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.event.touch.TouchEffect;

public class ObjectPuzzleGridWordEntity extends SpriteEntity {

    private ObjectPuzzleGridWorld mWorld = ObjectPuzzleGridGame.getInstance().getWorld();

    /**
     * Recorded on the first touch-down only, so it keeps the card's starting anchor even after
     * drags.
     */
    private Vector2 originCenterPosition;

    public ObjectPuzzleGridWordEntity(TextureRegion region, String answer) {
        super(region);
        // Registering here is what lets onRightAnswer reach and disable every card.
        mWorld.addWordEntity(this);
        addComponent(new EntityColor(1.2f, 0.2f));
        addComponent(new TouchEffect(1000, 5, 0.2f));
        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                SoundEffects.pickUp.play(mWorld.getAsset());

                //查看是否是第一次
                if (originCenterPosition == null) {
                    originCenterPosition = getAnchorPosition();
                }
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                // Only an exact match with "word_right" counts as correct; any other value,
                // including a different case, goes to onWrongAnswer.
                if (answer.equals("word_right")) {
                    onRightAnswer();
                } else {
                    onWrongAnswer();
                }
            }
        });
        // Cards can be dragged, so a wrong release may happen away from the start, which is why
        // onWrongAnswer tweens back to originCenterPosition.
        addListener(new DragListener());
    }


    private void onWrongAnswer() {
        SoundEffects.wrong.play(mWorld.getAsset());
        AiEffects.wrongAnswer.speak(mWorld.getAsset());
        // Disabled for the length of the return tween and re-enabled only by its callback.
        setEnabled(false);
        Tween.to(this, 232, 0.5f)
                .target(originCenterPosition.x, originCenterPosition.y)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        setEnabled(true);
                    }
                })
                .start(mWorld.getTweenManager());
    }


    private void onRightAnswer() {
        //禁止操作
        for (ObjectPuzzleGridWordEntity objectPuzzleGridWordEntity : mWorld.wordEntities) {
            objectPuzzleGridWordEntity.setEnabled(false);
        }
        SoundEffects.correct.play(mWorld.getAsset());
        // The word audio built from the world's levelName plays first, then the right-answer clip.
        AudioSequence sequence = new AudioSequence(
                new WordMusicBuilder(mWorld.levelName).build(mWorld.getAsset()),
                AiEffects.rightAnswer.load(mWorld.getAsset()));
        //显示check
        mWorld.checkEntity.setVisibility(VISIBLE);
        mWorld.checkEntity.setAlignedPosition(getAnchorPosition());
        mWorld.checkEntity.setUniformScale(0);
        Tween.to(mWorld.checkEntity, 303, 0.5f)
                .target(1f)
                .start(mWorld.getTweenManager());

        // The hint entity is created only once the whole audio sequence has finished.
        mWorld.playSequence(sequence, new Runnable() {
            @Override
            public void run() {
                mWorld.createHintEntity();
            }
        });


    }
}
