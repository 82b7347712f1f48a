/*
 * Moves a group of entities by an offset with rotation or move tweens whose amount is the speed
 * times each entity's average scale. It can also move a target and clip the entities to it. Every
 * tween goes into one timeline, and the stage completes when that timeline calls back. setTarget
 * and setDuration must be called before onStart.
 */
package com.obmebex.ai.english.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;

import lib.game.core.render.ClipEffect;

import java.util.Arrays;
import java.util.List;

/**
 * 包含多个物体移动、位置和旋转的动画
 */
public class EntityMoveTween<T extends Entity> extends GameStage {

    /**
     * 正常移动速度
     */
    public static final float DEFAULT_SPEED = 1;

    /**
     * 所有物体移动所需时间
     **/
    private float duration = 1;

    /**
     * 移动速度。每个物体如何移动取决于移动速度乘以物体自己的比例
     */
    private float speed;

    /**
     * 每个物体要移动的偏移。
     */
    private Vector2 offset;
    /**
     * 裁切目标物体
     **/
    private Entity target;
    /**
     * 目标物体的内边框
     **/
    private float inset;

    private List<? extends Entity> entities;

    /**
     * The scaleSpeed argument is stored as speed.
     */
    public EntityMoveTween(JadeWorld world, float scaleSpeed, Vector2 offset, T... list) {
        this(world, scaleSpeed, offset, Arrays.asList(list));
    }

    public EntityMoveTween(JadeWorld world, float scaleSpeed, Vector2 offset, List<T> list) {
        super(world);
        this.speed = scaleSpeed;
        this.offset = offset;
        this.entities = list;
    }

    /**
     * @param target 用来裁切的目标物体
     * @param inset  裁切的内边框
     */
    public EntityMoveTween setTarget(Entity target, float inset) {
        this.target = target;
        this.inset = inset;
        return this;
    }

    public EntityMoveTween setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void onStart() {

        Timeline timeline = Timeline.createParallel();

        if (this.target != null) {
            // The target is handled like a non-Spine entity: moved by the offset, then its
            // rotation is tweened.
            this.target.moveToVector(this.offset);
            timeline.push(this.target.tweenRotation(this.speed * this.target.getAverageScale(), this.duration));

            this.target.setActive(true);

            // 裁切区
            Rectangle box = this.target.getBoundsRect();
            // This inset box is used only for the containment test; the ClipEffect is built from
            // the target and inset directly.
            box = new Rectangle(box.x + inset, box.y + inset, box.width - 2 * inset, box.height - 2 * inset);
            // rect裁切效果
            ClipEffect clipping = new ClipEffect(stage.getCamera(), this.target, this.inset);

            for (Entity entity : entities) {
                // 全在区域内就不用裁切了
                if (!com.obmebex.gdx.shape.ShapeUtils.contains(box, entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight())) {
                    entity.addEffect(clipping);
                }
            }
        }

        // Spine entities get createMoveTween with the offset, while others are moved and then
        // rotation-tweened. With speed 1 and an average scale of 0.5, the amount is 0.5.
        for (Entity entity : entities) {
            if (entity instanceof SpineAnimationEntity) {
                // spine动画的移动方式与其他物体不同
                timeline.push(((SpineAnimationEntity) entity).createMoveTween(this.speed * entity.getAverageScale(),
                        this.offset, this.duration));
            } else {
                entity.moveToVector(this.offset);
                timeline.push(entity.tweenRotation(this.speed * entity.getAverageScale(), this.duration));
            }
        }

        timeline.start(stage.getTweenManager());
        // The callback is set after start and ends the stage.
        timeline.setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                EntityMoveTween.this.complete();
            }

        });

    }

}
