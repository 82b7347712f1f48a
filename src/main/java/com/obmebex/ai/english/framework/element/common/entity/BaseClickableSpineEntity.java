/*
 * Touch entity that also reports clicks: beside the inherited touch listener it registers a
 * ClickListener whose callback calls onClick, which passes the entity to the scene when the scene
 * is a ClickHandler.
 */
package com.obmebex.ai.english.framework.element.common.entity;

import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

public class BaseClickableSpineEntity extends BaseTouchEntity {

    public BaseClickableSpineEntity() {
        super();
    }

    public BaseClickableSpineEntity(AnimationAsset animationAsset) {
        super(animationAsset);
    }

    public BaseClickableSpineEntity(AnimationFrames animationFrames) {
        super(animationFrames);
    }

    @Override
    public void initTouchListeners() {
        // Calling super keeps the base touch listener registered as well.
        super.initTouchListeners();
        // 监听点击事件
        addComponent(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                BaseClickableSpineEntity.this.onClick();
            }
        });
    }
}
