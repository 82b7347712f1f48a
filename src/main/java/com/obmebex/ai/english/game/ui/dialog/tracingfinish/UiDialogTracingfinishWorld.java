/*
 * Shows a one-button dialog after tracing ends, then leaves for the lesson transition game with
 * the argument cover. onCreate fetches btn_back, sets its scale to 0 and keeps it untouchable.
 * start then runs a 0.5 s tween on the button, and the tween's callback enables touch and loops
 * the idle animation. Either a click or the back key leads to exitToLesson, which dismisses this
 * dialog before switching games.
 */
package com.obmebex.ai.english.game.ui.dialog.tracingfinish;

import aurelienribon.tweenengine.Tween;

import com.obmebex.ai.english.game.lesson.scene.transition.LessonSceneTransitionGame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.framework.base.context.GameContext;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;
import com.esotericsoftware.spine.AnimationState.AnimationStateAdapter;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

public class UiDialogTracingfinishWorld extends DialogWorld<UiDialogTracingfinishGame, UiDialogTracingfinishAsset> {
    private SpineAnimationEntity backButton;

    public UiDialogTracingfinishWorld(UiDialogTracingfinishAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
    }

    /*
     * 画面展示
     * */
    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onBackPressed() {
        // Touches on the button are blocked before leaving, because exitToLesson is also reached
        // from the click path.
        backButton.setEnabled(false);
        exitToLesson();
    }

    @Override
    public void start() {
        super.start();
        showMask();

        // The button stays untouchable until the callback given to setCallback runs, so it cannot
        // be clicked during the 0.5 s tween.
        Tween.to(backButton,EntityAccessor.SCALE,0.5f).target(1f).setCallback((type,source)->{
            backButton.setEnabled(true);
            backButton.playMain("idle",true);
        }).start(getTweenManager());
    }

    /*
     * 返回原课程
     * */
    private void exitToLesson() {
        game.dismiss();
        // The argument is set on the shared transition instance before that instance is handed to
        // the game manager and the switch is made.
        LessonSceneTransitionGame.getInstance().setArgs("cover");
        GameContext.gameManager.setTransition(LessonSceneTransitionGame.getInstance());
        GameContext.gameManager.goBack();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        backButton = (SpineAnimationEntity) findEntity("btn_back");
        backButton.setUniformScale(0);

        backButton.setEnabled(false);
        backButton.playMain("idle");
        backButton.addComponent(new EntityColor(0.9f,0.2f).setDuration(0.5f));

        backButton.addComponent(new ClickListener<SpineAnimationEntity>() {
            @Override
            public void onClick(SpineAnimationEntity entity) {
                playSound("touch_down_1");
                // After 0.2 s the effect animation plays once, and the exit is triggered only when
                // that animation completes.
                runLater(()->{
                    backButton.playOnce("effect").setListener(new AnimationStateAdapter() {
                        @Override
                        public void complete(TrackEntry entry) {
                            exitToLesson();
                        }
                    });
                },0.2f);
            }
        }.setInterval(0.5f));
    }
}
