/*
 * Changes how a shape entity is drawn (a move, a turn, a clip): set up before the entity draws
 * its shapes and undone after.
 */
package com.obmebex.ai.english.game.quiz.question.content.shape;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obmebex.gdx.entity.Entity;

public interface ShapeTransform {

    void beforeDraw(ShapeRenderer shapeRenderer, Entity entity);

    void afterDraw(ShapeRenderer shapeRenderer, Entity entity);
}
