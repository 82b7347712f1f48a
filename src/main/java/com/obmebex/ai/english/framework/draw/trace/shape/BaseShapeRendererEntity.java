/*
 * Base for entities drawn with shape primitives instead of a texture. Each update copies the
 * entity alpha into the curve color. Each draw opens a filled shape pass on the GameBatch and sets
 * that color. It runs every registered transform's beforeDraw in insertion order, lets the
 * subclass draw through drawShape, then runs afterDraw in reverse order and closes the pass. The
 * transform list is only created on the first addTransform.
 */
package com.obmebex.ai.english.framework.draw.trace.shape;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obmebex.ai.english.game.quiz.question.content.shape.ShapeTransform;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * ShapeRenderer类型基类
 */
public abstract class BaseShapeRendererEntity extends Entity {
    /**
     * 线段默认颜色
     */
    private final static Color DEFAULT_COLOR = Color.BLACK;
    /**
     * 线段颜色
     */
    private Color curveColor = new Color();
    /**
     * 转换集合
     */
    private List<ShapeTransform> shapeRendererTransforms;
    /**
     * 绘制对象
     */
    private ShapeRenderer shapeRenderer;

    {
        curveColor.set(DEFAULT_COLOR);
    }

    /**
     * @return 线段颜色
     */
    public Color getCurveColor() {
        return curveColor;
    }

    /**
     * 重新设置线色
     *
     * @param color 线段颜色对象
     * @note 请注意，此接口不负责设置透明度，即整体动画的透明度
     */
    public void setCurveColor(Color color) {
        curveColor.set(color);
    }

    /**
     * 增加转换器
     *
     * @param transform 转换器
     */
    public void addTransform(ShapeTransform transform) {
        if (shapeRendererTransforms == null) {
            shapeRendererTransforms = new ArrayList<>();
        }

        // A transform already in the list is not added again, so it runs at most once per pass.
        if (!shapeRendererTransforms.contains(transform)) {
            shapeRendererTransforms.add(transform);
        }
    }

    @Override
    public void updateSelf(float delta) {
        this.updateColorAlpha();
    }

    @Override
    public void drawSelf(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // Only visibility 0 renders; any other value skips the whole pass.
        if (this.visibility != 0) {
            return;
        }
        this.renderShapes(batch);
    }

    /**
     * 执行转换并触发子类绘制
     * @param batch
     */
    private void renderShapes(com.badlogic.gdx.graphics.g2d.Batch batch) {
        // The batch must be a GameBatch; any other batch throws ClassCastException here.
        GameBatch scene = (GameBatch) batch;
        // 使用填充模式绘制
        ShapeRenderer shapeRenderer = scene.beginShapes(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(this.curveColor);

        // Transforms wrap the subclass draw: with transforms A then B the calls are A.beforeDraw,
        // B.beforeDraw, drawShape, B.afterDraw, A.afterDraw.
        this.applyPreTransforms(shapeRenderer);
        this.drawShape(shapeRenderer);
        this.applyPostTransforms(shapeRenderer);

        scene.endShapes();
    }

    protected abstract void drawShape(ShapeRenderer shapeRenderer);

    /**
     * 更新透明通道
     */
    private void updateColorAlpha() {
        // The color's d field is overwritten by the entity alpha on every update, so whatever
        // setCurveColor put there does not survive the next update.
        if (this.curveColor.a != this.getAlpha()) {
            this.curveColor.a = this.getAlpha();
        }
    }

    /**
     * 前渲染转换，整形
     *
     * @param shapeRenderer 渲染器
     */
    private void applyPreTransforms(ShapeRenderer shapeRenderer) {

        if (this.shapeRendererTransforms != null && !this.shapeRendererTransforms.isEmpty()) {
            int size = this.shapeRendererTransforms.size();
            for (int i = 0; i < size; ++i) {
                this.shapeRendererTransforms.get(i).beforeDraw(shapeRenderer, this);
            }
        }
    }

    /**
     * 后渲染转换，还原
     *
     * @param shapeRenderer
     */
    private void applyPostTransforms(ShapeRenderer shapeRenderer) {
        if (this.shapeRendererTransforms != null && !this.shapeRendererTransforms.isEmpty()) {
            for (int i = this.shapeRendererTransforms.size() - 1; i >= 0; --i) {
                this.shapeRendererTransforms.get(i).afterDraw(shapeRenderer, this);
            }
        }
    }
}
