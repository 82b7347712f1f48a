/*
 * Axis-aligned rectangle for one target slot in the puzzle grid, carrying the shape type it
 * accepts, a match flag and two ints that setArrayInfo stores as row then clo; shape drop logic
 * reads the flag and shape type to decide whether a piece may snap in.
 */
package com.obmebex.ai.english.game.object.puzzle.grid.entity;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class ObjectPuzzleGridBound extends Rectangle {

    /**
     * mFlag starts at 0, which is neither constant, so a bound whose flag was never set fails the
     * drop test for FLAG_NOT_MATCHED.
     */
    public static final int FLAG_NOT_MATCHED = 1;
    public static final int FLAG_MATCHED = 2;

    private int mShapeType;
    private int mFlag;
    private int[] mArrayInfo = new int[2];

    public ObjectPuzzleGridBound(float x, float y, float width, float height) {
        super(x, y, width, height);
    }

    public int getShapeType() {
        return mShapeType;
    }

    public void setShapeType(int shapeType) {
        mShapeType = shapeType;
    }

    public int getFlagInfo() {
        return mFlag;
    }

    public void setFlagInfo(int falg) {
        mFlag = falg;
    }

    public void setArrayInfo(int row, int clo) {
        mArrayInfo[0] = row;
        mArrayInfo[1] = clo;
    }

    /**
     * Returns the internal array itself, so writes by a caller change this bound's stored row and
     * clo.
     */
    public int[] getArrayInfo() {
        return mArrayInfo;
    }

    /**
     * Builds a new vector on each call, so callers may offset it freely; for example x=100, y=40,
     * width=60, height=20 gives (130, 50).
     */
    public Vector2 getCenterPosition() {
        return new Vector2(x + width / 2, y + height / 2);
    }

    public Vector2 getPosition() {
        return new Vector2(x, y);
    }

}
