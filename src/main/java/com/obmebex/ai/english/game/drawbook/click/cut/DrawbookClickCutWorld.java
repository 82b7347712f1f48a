/*
 * Runs a page with one tap target: the touch entity the size of the world sends taps to onClick,
 * which checks the bb1 slot of the scene bounding box. A hit loops effect2 and speaks voiceName.
 * After the voice, a tween runs on the bounding box, and its callback finishes the interaction. A
 * miss replays the fail prompt. resetFinished must fill voiceName before the first correct tap.
 */
package com.obmebex.ai.english.game.drawbook.click.cut;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.game.drawbook.click.cut.entity.TouchEntity;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;

public class DrawbookClickCutWorld extends BaseDrawbookInteractionWorld<DrawbookClickCutGame, DrawbookClickCutAsset> {

    private SpineAnimationEntity sceneBoundingBox;
    private TouchEntity touchEntity;
    /**
     * The word spoken on success, read by resetFinished from column 2 of wordData for the current
     * category.
     */
    private String voiceName;

    public DrawbookClickCutWorld(DrawbookClickCutAsset assets) {
        super(assets);
    }

    private void playFailFeedback() {
        playShortInstruction("fail", category);
    }

    /**
     * Input stays disabled from the correct tap onward. finishInteraction runs only from the
     * tween's callback, which starts after the voice has ended.
     */
    private void playCorrectSequence() {
        disableInput();

        sceneBoundingBox.playMain("effect2", true);
        sceneBoundingBox.play();
        playInstructionThenCallback(voiceName, category, new Runnable() {
            @Override
            public void run() {
                ((Tween) Tween.to(sceneBoundingBox, EntityAccessor.ALPHA, 0.5f)
                        .target(0.0f)
                        .setCallback(new TweenCallback() {
                            @Override
                            public void onEvent(int arg0, BaseTween<?> arg1) {
                                finishInteraction();
                            }
                        }))
                        .start(getTweenManager());
            }
        });

    }

    // 处理交互规则
    @Override
    protected InteractionAction buildInteractionRules() {
        return createAttachmentPoint(sceneBoundingBox, "bb1");
    }

    @Override
    protected void prepareTvSession() {
        super.prepareTvSession();
        addSlotGroup("click_slots", createPlaceholders(sceneBoundingBox, touchEntity, (String[]) new String[]{"bb1"}));
    }

    // 创建场景
    @Override
    protected void createHintEntity() {
        super.createHintEntity();
        sceneBoundingBox = (SpineAnimationEntity) findEntity("scene_boundingbox");
    }

    // 可触发实体
    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();
        // The bounds equal the world size, so every tap in the world is routed to onClick.
        touchEntity = new TouchEntity();
        touchEntity.setWidth(getWidth());
        touchEntity.setHeight(getHeight());
        touchEntity.setBounds((Shape2D) new Rectangle(0, 0, getWidth(), getHeight()));
        touchEntity.setBoundsProvider(new Rectangle(0, 0, getWidth(), getHeight()));
        addEntity(touchEntity);
        registerTouchable(touchEntity);
    }

    /**
     * A miss does not disable input, so taps keep being handled until bb1 is hit.
     */
    public void onClick(float x, float y) {
        setHintsEnabled(false);

        if (sceneBoundingBox.hitSlot("bb1", x, y)) {
            playCorrectSequence();
        } else {
            playFailFeedback();
        }

    }

    // 批量加载资源
    @Override
    protected void resetFinished() {
        super.resetFinished();
        voiceName = ItemInfoHelper.getWord(wordData, category, 2);

    }

    // 页面入场动画
    @Override
    protected void startIntro() {
        super.startIntro();
        playShortInstruction("instruction", category);
        // 播放Pose
        sceneBoundingBox.playMain("effect1", true);
        // effect1 loops as the idle pose until a correct tap switches the bounding box to effect2.
        sceneBoundingBox.play();
    }
}
