/*
 * Shows the end-of-lesson dialog. init finds the home button, ribbon, board and five stars, places
 * the ribbon beyond the world height, sets the stars to zero scale and loads lesson data. onEnter
 * fades the dim backdrop in, slides the board and home button from minus their height to their
 * resting y, and plays the celebration sounds and ribbon. When the slide completes, animateStars
 * reveals one star per earned star. On TV the home button stays disabled until then, and both the
 * idle hint and the initial focus target it.
 */
package com.obmebex.ai.english.game.lesson.scene.finish;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Back;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.ui.dialog.AiEnglishDialogWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.animation.action.move.SlideAction;
import engine.framework.base.context.GameContext;
import engine.framework.base.function.EntityParamAction;
import engine.framework.base.input.tap.TapListener;
import engine.framework.base.entity.effect.EntityColor;

public class LessonSceneFinishWorld extends AiEnglishDialogWorld<LessonSceneFinishGame, LessonSceneFinishAsset> {

    /**
     * MEDIUM_DELAY and LONG_DELAY are both one second. LONG_DELAY doubled sets the wait before
     * initial focus.
     */
    private final static float SHORT_DELAY = 0.6f;
    private final static float MEDIUM_DELAY = 1f;
    private final static float LONG_DELAY = 1f;

    private SpineAnimationEntity ribbon;

    private SpriteEntity homeButton;

    private EntitySet boardSet;

    private EntityList<SpriteEntity> stars;

    public LessonSceneFinishWorld(LessonSceneFinishAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        this.homeButton = (SpriteEntity) this.findEntity("home");
        this.homeButton.setTouchColor(new EntityColor(0.8f, 0.2f));
        this.homeButton.addTapListener(new TapListener<SpriteEntity>() {
            @Override
            public void onTap(SpriteEntity entity) {
                LessonSceneFinishWorld.this.playSound("click_2");
                // The transition and goHome run 0.2 seconds after the click sound is played.
                LessonSceneFinishWorld.this.runDelayed(new Runnable() {
                    public void run() {
                        LessonSceneFinishWorld.this.showTransition();
                        GameContext.navigator.goHome();
                    }
                }, 0.2f);
            }
        });
        // On TV the button starts disabled. animateStars re-enables it after the stars, or after
        // 0.4 seconds when there is no result.
        if (LaunchConfig.launchType == LaunchType.TV) {
            this.homeButton.disable();
        }

        this.ribbon = (SpineAnimationEntity) this.findEntity("ribbon");
        // Places the ribbon 50 units past the world height before its animation plays in onEnter.
        this.ribbon.setY(this.getWorldHeight() + 50);

        // Grouping the board with the home button lets the slide in onEnter move both together.
        this.boardSet = new EntitySet(this.findEntity("board"), this.homeButton);

        // Arguments 1 and 5 give star1 through star5. Zero scale keeps each star hidden until
        // animateStars tweens it.
        this.stars = this.findEntities("star", 1, 5);
        this.stars.applyToAll(new EntityParamAction<SpriteEntity, Float>() {
            @Override
            public void apply(SpriteEntity entity, Float param) {
                entity.setUniformScale(param);
            }
        }, 0f);

        // 获得数据
        AppContext.lessonManager.load();
    }

    @Override
    public void onEnter() {
        resetState();

        // 背景透明度由 0 渐变
        this.dimAlpha.value = 0.0f;
        Tween.to(this.dimAlpha, 2001, 1f).target(SHORT_DELAY).start(this.getTweenManager());

        // 面板飞入
        ((MoveToAction)
                new SlideAction(this.boardSet)
                        .from(boardSet.getX(), -boardSet.getHeight())
                        .to(boardSet.getX(), boardSet.getY())
                        .duration(MEDIUM_DELAY)
                        .onComplete((type, source) -> animateStars())
        ).play();

        // 声音特效
        playSound("yay_1");
        playSound("firework_2");

        // 彩带动画
        this.ribbon.playMain("animation");
    }

    /**
     * 星星依次放大出现
     */
    private void animateStars() {
        // With no result, no stars appear and the hint is never enabled. Only the TV home button
        // is still re-enabled, after 0.4 seconds.
        if (AppContext.lessonManager.getResult() == null) {
            if (LaunchConfig.launchType == LaunchType.TV) {
                this.runDelayed(new Runnable() {
                    public void run() {
                        LessonSceneFinishWorld.this.homeButton.enable();
                    }
                }, 0.4f);
            }
            return;
        }

        // Star i starts after i × 0.2 seconds, with its star_5 sound at that same moment, so three
        // stars start at 0, 0.2 and 0.4 seconds. stars holds five entries, so getStarCount must
        // not exceed 5.
        for (int i = 0; i < AppContext.lessonManager.getResult().getStarCount(); i++) {
            BaseTween tween = Tween.to(this.stars.get(i), EntityAccessor.SCALE, 0.4f).target(MEDIUM_DELAY).ease(Back.INOUT);

            // 延迟启动
            float delayTime = i * 0.2f;
            ((Tween) tween.delay(delayTime)).start(this.getTweenManager());

            ((Tween) Tween.set(new Runnable() {
                public void run() {
                    LessonSceneFinishWorld.this.playSound("star_5");
                }
            }, 1).delay(delayTime)).start(this.getTweenManager());
        }

        // The delay is count × 0.2 + 0.4 seconds. With 3 stars the last one starts at 0.4 and its
        // 0.4-second tween ends at 0.8, so the hint comes at 1.0, just after.
        this.runDelayed(new Runnable() {
            public void run() {
                LessonSceneFinishWorld.this.enableHint();
            }
        }, AppContext.lessonManager.getResult().getStarCount() * 0.2f + 0.4f);

        // Uses the same delay, so the TV home button becomes usable at the same moment as the
        // hint.
        if (LaunchConfig.launchType == LaunchType.TV) {
            this.runDelayed(new Runnable() {
                public void run() {
                    LessonSceneFinishWorld.this.homeButton.enable();
                }
            }, AppContext.lessonManager.getResult().getStarCount() * 0.2f + 0.4f);
        }
    }

    @Override
    protected void triggerIdleHint() {
        this.hintEntity.showAt(this.homeButton);
    }

    @Override
    public void requestInitialFocus() {
        // Focus waits LONG_DELAY × 2, which is 2 seconds, by which time the one-second board slide
        // has finished.
        this.runDelayed(new Runnable() {
            public void run() {
                LessonSceneFinishWorld.this.focus(homeButton);
            }
        }, LONG_DELAY * 2);
    }
}
