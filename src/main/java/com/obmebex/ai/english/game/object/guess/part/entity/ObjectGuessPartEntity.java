/*
 * Turns an existing sprite into a clickable answer choice. It takes that sprite's place in the
 * world and draws a word sprite over itself with the same center, rotation and scale. A press
 * plays a click, grows it to 1.2 and disables it. On release its name is compared with the world's
 * target name: a wrong pick wobbles and then restores scale, rotation and input, while a right
 * pick disables every part and shrinks to zero before the world's onPartSelected is called.
 */
package com.obmebex.ai.english.game.object.guess.part.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.object.guess.part.ObjectGuessPartGame;
import com.obmebex.ai.english.game.object.guess.part.ObjectGuessPartWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.effect.WobbleAction;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import engine.framework.core.action.tween.transform.ScaleAction;
import engine.framework.base.input.touch.ClickListener;

/**
 * Object 对象实体，点击时提示名称与播放音效
 */
public class ObjectGuessPartEntity extends SpriteEntity {

    private static final float WOBBLE_ANGLE = 10f;

    private static final float DURATION_FAIL = 0.5f;

    private ObjectGuessPartWorld mWorld;

    private String mName;

    private com.badlogic.gdx.graphics.g2d.Sprite spriteWord;

    private int mLockedRound = -1;

    public ObjectGuessPartEntity(SpriteEntity entity, TextureRegion wordSpriteSheet, String name) {
        super(entity);
        mWorld = ObjectGuessPartGame.getInstance().getWorld();
        // The source entity is removed before this copy is added, so the world holds this object
        // in its place and not both.
        mWorld.removeEntity(entity);
        mWorld.addEntity((Entity) this);
        spriteWord = new Sprite(wordSpriteSheet);

        mName = name;
        addListener(new ClickListener() {

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                mWorld.playSound("click");
                new ScaleAction(ObjectGuessPartEntity.this).scaleTo(1.2f).duration(0.2f).start();
                // Disabling blocks repeat touches while feedback plays; only the wrong-answer
                // callback turns input back on.
                setEnabled(false);
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
                // 点错
                if (!mName.equals(mWorld.targetName)) {
                    onWrongAnswer();
                } else { // 正确
                    onCorrectAnswer();
                }
            }
        });
    }

    /**
     * 错误点击反馈
     */
    private void onWrongAnswer() {
        // 语音提示
        mWorld.playHintVoice(new String[]{mWorld.targetName});

        // 点到了错误答案的音效
        mWorld.playWrongSound();

        // 答错了
        addAction(new WobbleAction(1, WOBBLE_ANGLE).setDuration(DURATION_FAIL)).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                new ScaleAction(ObjectGuessPartEntity.this).scaleTo(1f).duration(0.1f).start();
                setRotation(0);
                if (mLockedRound != mWorld.roundIndex) {
                    setEnabled(true);
                }
            }
        });
    }

    /**
     * 正确点击反馈
     */
    private void onCorrectAnswer() {
        // 语音提示
        mWorld.playAnswerVoice(new String[]{mWorld.targetName});

        // 点到了正确答案的音效
        mWorld.playSound("correct2");

        // This part is already disabled from touchDown; the loop below also locks every other part
        // so no second answer can start.
        mWorld.onAnswerCorrect();
        for (Entity object : mWorld.partEntities) {
            object.setEnabled(false);
            if (object instanceof ObjectGuessPartEntity) {
                ((ObjectGuessPartEntity) object).mLockedRound = mWorld.roundIndex;
            }
        }

        // On TV launches, focus is cleared so no disabled part stays focused.
        if (LaunchConfig.launchType == LaunchType.TV) {
            ((TvEntityManager) mWorld.getManager(TVIMKey.class)).clearFocus();
        }

        // 伸缩动画
        new ScaleAction(this).scaleTo(0).duration(0.6f).start().onFinish(new ActionCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                mWorld.onPartSelected(ObjectGuessPartEntity.this);
            }
        });
    }

    /**
     * 返回当前 Object 名称
     */
    public String getPartName() {
        return mName;
    }

    @Override
    public void draw(Batch batch) {
        super.draw(batch);

        // The word sprite is placed after super.draw on every frame, so it is drawn on top and
        // follows the entity's center, rotation and scale.
        spriteWord.setCenterX(getCenterX());
        spriteWord.setCenterY(getCenterY());
        spriteWord.setRotation(getRotation());
        spriteWord.setScale(getAverageScale());
        spriteWord.draw(batch);
    }
}
