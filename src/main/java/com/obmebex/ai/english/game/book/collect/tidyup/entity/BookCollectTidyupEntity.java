/*
 * Replaces a scene sprite with a draggable book that is picked up and dropped to collect it.
 * Touch-down lifts the book and hides its highlight marker. Drag end counts the drop as the
 * current answer: the book slides to the world's target for that question and fades, the world's
 * index advances, and audio plays, moving on to the next question once every item is collected.
 * All question state lives on the shared world object.
 */
package com.obmebex.ai.english.game.book.collect.tidyup.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.book.collect.tidyup.BookCollectTidyupGame;
import com.obmebex.ai.english.game.book.collect.tidyup.BookCollectTidyupWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.input.touch.ClickListener;

public class BookCollectTidyupEntity extends SpriteEntity {

    private static final int Z_ORDER = 10;

    /**
     * Position of this book in the round; it selects the book's highlight marker by letter.
     */
    private int mIndex;

    /**
     * Taken from the game singleton at construction, so the game's world must exist before any
     * book is built.
     */
    private BookCollectTidyupWorld mWorld;

    public BookCollectTidyupEntity(SpriteEntity dargEntity, TextureRegion answer, final int index) {
        // Built from the original scene sprite, which is then removed so that only this entity
        // stands in its place, on the same layer.
        super(dargEntity);
        this.mIndex = index;
        this.mWorld = BookCollectTidyupGame.getInstance().getWorld();

        // 沿用原图的层级
        setZOrder(dargEntity.getZOrder());
        // 删除原图
        mWorld.remove(dargEntity);
        // 将实体添加到世界
        mWorld.add(this);
        // 添加选中逻辑
        addListener(new ClickListener() {
            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                // The book is disabled as soon as it is touched, and nothing in this class enables
                // it again.
                setEnabled(false);
                setAlpha(1);
                // The marker name comes from the index as a letter: index 0 hides "select_a" and
                // index 2 hides "select_c".
                mWorld.scene.setSlotVisible("select_" + (char) (mIndex + 97), false);
                mWorld.playSound("click");
                // Lifted above the other books while held; the settle callback later drops it to
                // layer 9.
                setZOrder(100);
                // Two 0.2-second tweens run one after the other on the world's tween manager.
                Timeline.createParallel()
                        .push(Tween.to(BookCollectTidyupEntity.this, EntityAccessor.SCALE, 0.2f).target(1))
                        .push(Tween.to(BookCollectTidyupEntity.this, EntityAccessor.ROTATION, 0.2f).target(0))
                        .start(mWorld.getTweenManager());
            }

            @Override
            public void onTouchUp(Entity entity, float x, float y) {
            }
        });
        // 添加结束拖拽逻辑
        addListener(new DragListener() {

            @Override
            public void onDragEnd(Entity entity, float startX, float startY, float endX, float endY, float toX, float toY) {
                Gdx.app.log("BookCollectTidyupWorld","the number of items is :" + mWorld.itemCount + "z");
                // 当前问题
                int questionCount = mWorld.currentIndex;

                // Every drop is taken as an answer. currentIndex is read into questionCount before
                // it is incremented below, so the snap targets this question's slot: with
                // currentIndex 1, the book goes to targets[1] while the world moves on to 2.
                mWorld.waitingAnswer = false;
                mWorld.handleAnswer();
                
                mWorld.playSound("correct");
                // 吸附到对应位置并淡出
                Timeline.createParallel()
                        .push(Tween.to(BookCollectTidyupEntity.this, EntityAccessor.XY, 0.3f)
                                .target(mWorld.targets[questionCount].getPosition().x, mWorld.targets[questionCount].getPosition().y))
                        .push(Tween.to(BookCollectTidyupEntity.this, EntityAccessor.ROTATION, 0.3f).target(0))
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int arg0, BaseTween<?> arg1) {
                                // Runs when the snap and fade finish: the book sinks to layer 9,
                                // then gets a 20-unit move and a repeating shake whose speed is
                                // drawn between 2 and 7.
                                setZOrder(9);
                                setEnabled(false);
                                new MoveToAction(BookCollectTidyupEntity.this).amount(20).duration(DURATION_SETTLE).start();
                                new ShakeEffect(BookCollectTidyupEntity.this).duration(0.15f).amount(6).speed(RandomUtil.random(2.0f, 7f))
                                        .repeat(100000, 3).start();
                            }
                        })
                        .start(mWorld.getTweenManager());

                // 转到下一题
                mWorld.currentIndex++;
                // 显示单词
                mWorld.showWord(mWorld.word);
                // Reaching itemCount means the last item was collected, so only the word plays and
                // the world advances. Otherwise the word is followed by a right cue. For example,
                // with itemCount 3, drops 1 and 2 play the word and a cue, and drop 3 calls
                // nextQuestion.
                if (mWorld.currentIndex >= mWorld.itemCount) {
                    // 播放单词
                    mWorld.play(new WordMusicBuilder(mWorld.word).build(mWorld.getAsset()));
                    // 进入下一题
                    mWorld.nextQuestion();
                } else {
                    mWorld.play(new AudioSequence(new WordMusicBuilder(mWorld.word).build(mWorld.getAsset()), AiEffects.rightCueList
                            .pick(mWorld.getAsset())));
                }
            }
        });

    }

    /**
     * Duration of the settle move started after a book lands.
     */
    public static final float DURATION_SETTLE = 0.3f;
}
