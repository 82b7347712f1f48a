/*
 * Turns a lesson tile into a subscribe entry. After the base constructor, all its components are
 * cleared and replaced with a color touch effect, a click sound on touch down and a click handler
 * that either shows a lock tip or goes through WeChat. The lock image comes from the caller and is
 * drawn over the base layers when isSubscribeLocked is set.
 */
package com.obmebex.ai.english.ui.course.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obmebex.ai.english.ui.course.UiCourseGame;
import com.obmebex.ai.english.ui.course.UiCourseWorld;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.touch.handler.TouchListener;
import com.obmebex.ai.english.AppContext;
import ext.gdx.base.graphics.image.LoadableImage;

public class UiCourseSubscribeEntity extends UiCourseLessonEntity {
    private UiCourseWorld world;
    private boolean isSubscribeLocked;
    private Sprite subscribeLock;

    public UiCourseSubscribeEntity(LoadableImage panel, final String category, final int day, final int section,
                                   boolean isSubscribeLocked, Sprite subscribeLock) {
        super(panel, category, day, section);
        // This field comes from the same game instance as the base's world and hides the inherited
        // one.
        this.world = UiCourseGame.getInstance().getWorld();
        this.isSubscribeLocked = isSubscribeLocked;
        this.subscribeLock = subscribeLock;
        // Clearing drops the base press tween and purchase click; the entrance tween queued in the
        // base constructor goes through world.runWhen rather than a component, so it still runs.
        this.clearComponents();
        this.addComponent(new EntityColor(0.8f).setDuration(1.0f));
        this.addComponent(new TouchListener() {

            @Override
            public void onTouchDown(Entity entity, float x, float y) {
                world.playSound("click");
            }
        });

        this.addComponent(new ClickListener() {

            @Override
            public void onClick(Entity entity) {
                if (isSubscribeLocked) {
                    world.isNotTvLaunch().showTip("lead_test_previous",
                            "锁住了，完成今天的课程以后开启");
                } else {
                    // 检测是否登录到微信
                    if (!AppContext.wechat.isConnected()) {
                        AppContext.wechat.connect();
                    } else {
                        // 启动WXEntry页面
                        AppContext.launcher.launchActivity("com.obmebex.ai.english.android.wxapi.WXEntryActivity",
                                "miniapp", 0, null);
                    }
                }
            }
        });
    }

    @Override
    protected boolean isContentReady() {
        // LessonReadyCondition calls this override, so the entrance tween waits only on the panel.
        return spritePanel.isLoaded();
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        super.draw(batch);
        if (isSubscribeLocked) {
            layoutCentered(subscribeLock);
            subscribeLock.draw(batch);
        }

    }
}
