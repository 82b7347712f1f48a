/*
 * Draws a black rectangle over the entity's bounds, using the entity's alpha as its opacity, to
 * dim whatever lies beneath. The batch must be a GameBatch, whose shape renderer does the fill
 * between begin and end.
 */
package com.obmebex.ai.english.framework.element.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameBatch;

public class DimEntity extends Entity {

	@Override
	public void updateSelf(float delta) {
		
	}

	@Override
	public void drawSelf(Batch batch) {
		// Any other Batch type fails this cast.
		GameBatch gameBatch = (GameBatch) batch;
    	ShapeRenderer renderer = gameBatch.beginShapes(ShapeRenderer.ShapeType.Filled);
		renderer.setColor(new Color(0, 0, 0, mAlpha));
		renderer.rect(mX, mY, mWidth, mHeight);
		gameBatch.endShapes();
	}

}
