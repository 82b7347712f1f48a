/*
 * Animates the scale and translation of one Matrix4 that is shared, through a single
 * TransformEffect, by a group of entities. It can also clip them to an inset rectangle of a
 * target. Constructors reduce to a list and an optional start matrix, and setTarget must be called
 * before onStart. onStart builds the working matrix, attaches the effect, and pushes tweens only
 * for the scale or translation parts that differ. The stage completes from the timeline callback.
 */
package com.obmebex.ai.english.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.jade.GameStage;

import lib.game.core.render.ClipEffect;
import lib.game.core.render.TransformEffect;
import engine.framework.base.function.EntityParamAction;

import java.util.Arrays;
import java.util.List;

/**
 * 包含多个物体基于Matrix4的缩放和位移的动画
 */
public class MatrixTransformTween<T extends Entity> extends GameStage {

    /**
     * 裁切目标物体
     **/
    private Entity target;
    /**
     * 目标物体的内边框
     **/
    private float inset;

    /**
     * Optional; when null, the working matrix starts from a new Matrix4 instead of being copied
     * from it.
     */
    private Matrix4 fromTransform;
    private Matrix4 toTransform;
    private List<T> entities;

    @SafeVarargs
    public MatrixTransformTween(JadeWorld world, Matrix4 toTransform, T... list) {
        this(world, null, toTransform, list);
    }

    public MatrixTransformTween(JadeWorld world, Matrix4 toTransform, List<T> list) {
        this(world, null, toTransform, list);
    }

    @SafeVarargs
    public MatrixTransformTween(JadeWorld world, Matrix4 fromTransform, Matrix4 toTransform, T... list) {
        this(world, fromTransform, toTransform, Arrays.asList(list));
    }

    public MatrixTransformTween(JadeWorld world, Matrix4 fromTransform, Matrix4 toTransform, List<T> list) {
        super(world);
        this.fromTransform = fromTransform;
        this.toTransform = toTransform;
        this.entities = list;
    }

    /**
     * @param target 用来裁切的目标物体
     * @param inset  裁切的内边框
     */
    public MatrixTransformTween setTarget(Entity target, float inset) {
        this.target = target;
        this.inset = inset;
        return this;
    }

    @Override
    public void onStart() {
        // A single matrix and effect instance go to every entity and the target, so tweening this
        // matrix moves all of them together.
        Matrix4 transform = new Matrix4();
        final TransformEffect param = new TransformEffect(transform);

        if (fromTransform != null) {
            transform.set(fromTransform);
        }

        new EntityList<>(entities).forEachWith((EntityParamAction<Entity, TransformEffect>) Entity::addEffect, param);

        if (target != null) {

            // The target gets the same transform, so it moves in step with the entities it clips.
            target.addEffect(param);
            target.setActive(true);

            // 裁切区
            Rectangle box = target.getBoundsRect();
            // Shrinks the bounds by inset on every side: bounds (0, 0, 300, 200) with inset 10
            // become (10, 10, 280, 180).
            box = new Rectangle(box.x + inset, box.y + inset, box.width - 2 * inset, box.height - 2 * inset);

            // rect裁切效果
            ClipEffect clipping = new ClipEffect(stage.getCamera(), box);

            // Containment is tested on each entity's position and size at start, before any tween
            // has moved it.
            for (Entity entity : entities) {
                // 全在区域内就不用裁切了
                if (!com.obmebex.gdx.shape.ShapeUtils.contains(box, entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight())) {
                    entity.addEffect(clipping);
                }
            }

        }

        // The tweens pushed below become this timeline's children, with scale pushed before
        // translation.
        Timeline timeline = Timeline.createParallel();

        {
            Vector3 from = transform.getScale(new Vector3());
            Vector3 to = toTransform.getScale(new Vector3());

            // Only x and y are compared; when they already match the target, no scale tween is
            // pushed.
            if (to.x != from.x || to.y != from.y) timeline.push(
                    Tween.to(transform, 2, 1).target(to.x, to.y));
        }

        {
            Vector3 from = transform.getTranslation(new Vector3());
            Vector3 to = toTransform.getTranslation(new Vector3());

            // As with scale, a translation that already matches toTransform in x and y adds no
            // tween.
            if (to.x != from.x || to.y != from.y) timeline.push(
                    Tween.to(transform, 1, 1).target(to.x, to.y));
        }

        timeline.start(stage.getTweenManager());
        // The callback is set after start and ends the stage.
        timeline.setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                MatrixTransformTween.this.complete();
            }

        });

    }

}
