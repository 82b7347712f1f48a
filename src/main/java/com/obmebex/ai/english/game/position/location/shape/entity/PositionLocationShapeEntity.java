/*
 * Drives one flippable card. Animation event 1 either advances the card to the next shape in the
 * world's shapeNames, speaks that word and checks it against the answer, or shows the static face
 * when clicks are off. Event 3 ends the game, but only once every card is matched. All shared
 * state lives in the world captured when the card is built, so the game instance must already hold
 * its world before any card is created.
 */
package com.obmebex.ai.english.game.position.location.shape.entity;

import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.position.location.shape.PositionLocationShapeGame;
import com.obmebex.ai.english.game.position.location.shape.PositionLocationShapeWorld;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

public class PositionLocationShapeEntity extends SpineAnimationEntity {

    private boolean mCanClick;
    private int mCurrentState = -1; // 当前所展示的点，初始为没有
    private int mId; // 对应卡牌的ID值
    private boolean mIsMatch = false; // 是否匹配，默认不匹配
    /**
     * This is read once per card at construction, so a card keeps whatever world the game held at
     * that moment.
     */
    private PositionLocationShapeWorld mWorld = PositionLocationShapeGame.getInstance().getWorld();

    public PositionLocationShapeEntity(AnimationFrames animationFrames) {
        super(animationFrames);
        setClickable(false); // 不接受点
        // Every Spine animation event is forwarded to onAnimationEvent, which acts only on ids 1
        // and 3 and ignores all others.
        setEventListener(new engine.core.base.listener.EntityAction() {
            @Override
            public void onEvent(Entity entity, int animationId, float x, float y, float time, float duration) {
                onAnimationEvent(animationId, x, y);
            }
        });
    }

    public int getId() {
        return mId;
    }

    public boolean isMatch() {
        return mIsMatch;
    }

    public void setId(int id) {
        mId = id;
    }

    /**
     * 监听动画事件，但只接收 1，3
     * @param i 1 ： 替换贴图动画事件。 3 ： 游戏结束动画事件。
     */
    public void onAnimationEvent(int i, float x, float y) {
        // 翻牌事件
        if (i == 1) {
            // Any flip restarts the hint countdown, whether or not the card currently accepts
            // clicks.
            mWorld.resetHintTimer();
            if (mCanClick) {// 如果可以点击
                mWorld.playSound("card_flip");
                mCurrentState ++; // 标记当前显示的数字
                // Starting from -1, the first flip shows index 0. With three shapes the states run
                // 0, 1, 2 and then wrap back to 0, so the player can cycle forever.
                mCurrentState %= mWorld.shapeNames.length; // 超过最大longth，重新为 0
                String shapeName = mWorld.shapeNames[mCurrentState]; // 显示的形状名称
                // 替换区域贴图
                setRegion("attachment", mWorld.getAsset().getRegion(mWorld.getAsset().getBasePath() + "/" + shapeName + ".txt", "grid"));
                setAnimation("turn_object", false);
                play();

                final AudioSequence audioSequence = new AudioSequence(new WordMusicBuilder(shapeName).build(mWorld.getGame()));
                // 播放对应音效
                mIsMatch = mWorld.shapeNames[mCurrentState].equals(mWorld.answerShapes.get(mId + 1));
                if (mIsMatch) {
                    mWorld.playSound("correct");
                    mWorld.onShapeMatched(shapeName);
                } else {
                    mWorld.playSound("wrong_s");
                    // A wrong shape appends the hint voice after the spoken word, so both play in
                    // one sequence.
                    audioSequence.add(mWorld.getVoice("hint"));
                }
                mWorld.playMedia(new MediaAction[]{audioSequence});
            } else {
                // 替换成不可点画面贴图
                mWorld.playSound("wrong4");
                setRegion("attachment", mWorld.getAsset().getRegion(mWorld.getAsset().getBasePath() + "/static.txt", "grid"));
                setAnimation("turn_object", false);
                play();
            }
        }

        // 游戏结束动画事件
        if (i == 3) {
            // Event 3 does nothing until isAllMatched holds. After that, hints and input stop
            // before the delayed finishGame.
            if (mWorld.isAllMatched()) {
                mWorld.stopHintTimer();
                mWorld.disableInput();
                // On TV, every entity in the world is also disabled for the delay before
                // finishGame runs.
                if (LaunchConfig.launchType == LaunchType.TV) {
                    for (Entity entity : mWorld.getEntities()) {
                        entity.setEnabled(false);
                    }
                }
                mWorld.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWorld.finishGame();
                    }
                }, 2);
            }
        }
    }

    public void setCanClick(boolean canClick) {
        this.mCanClick = canClick;
    }
}
