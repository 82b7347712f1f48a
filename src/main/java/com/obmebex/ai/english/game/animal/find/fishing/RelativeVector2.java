/*
 * Wraps a position and an origin so that angle and length are read and written relative to the
 * origin, changing the wrapped position in place; the vector's own x and y are never used.
 */
package com.obmebex.ai.english.game.animal.find.fishing;

import com.badlogic.gdx.math.Vector2;

public class RelativeVector2 extends Vector2 {
	private static final long serialVersionUID = 1L;

	public Vector2 position, origin;
	public RelativeVector2(Vector2 position, Vector2 origin) {
		this.position = position;
		this.origin = origin;
	}
	
	@Override
	public float angle() {
		// Works on a copy, so the wrapped position is only read here.
		return this.position.cpy().sub(origin).angle();
	}

	@Override
	public float len() {
		return this.position.cpy().sub(origin).len();
	}

	@Override
	public Vector2 setAngle(float angle) {
		// Rotates about the origin while keeping the distance, and returns the shared position
		// rather than this.
		Vector2 tempPos = this.position.cpy().sub(origin);
		tempPos.setAngle(angle);
		
		this.position.x = origin.x + tempPos.x;
		this.position.y = origin.y + tempPos.y;
		return this.position;
	}

	@Override
	public Vector2 setLength(float length) {
		// Keeps the current direction and changes only the distance from the origin.
		float curRadians = this.position.cpy().sub(origin).angleRad();
		
		this.position.x = origin.x + length * (float) Math.cos(curRadians);
		this.position.y = origin.y + length * (float) Math.sin(curRadians);
		return this.position;
	}
}
