/*
 * Score display built from a label sprite and four digit entities set in a row, starting with
 * visibility 0. setScore splits the value into decimal digits and gives each one to its own digit
 * entity, which redraws and jumps only when its digit changes.
 */
package com.obmebex.ai.english.game.rhythm.base.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.widget.AbsoluteLayout;

public class RhythmScoreEntity extends AbsoluteLayout {
    private static final String TAG = RhythmScoreEntity.class.getSimpleName();

    private static final int NUM_CHARACTER = 4;
    private static final Vector2 TEXT_MARGIN = new Vector2(105, 5);

    private RhythmNumberEntity[] numbers;

    private int[] mPHNumArray = new int[NUM_CHARACTER];

    public RhythmScoreEntity(TextureRegion labelRegion, TextureRegion[] numbers) {
        addChild(new SpriteEntity(labelRegion));
        this.numbers = new RhythmNumberEntity[NUM_CHARACTER];
        for (int i = 0; i < NUM_CHARACTER; i++) {
            RhythmNumberEntity number = new RhythmNumberEntity(numbers);
            // Digits are 30 apart from the margin: x = 105, 135, 165 and 195, all at y = 5.
            number.setAttribute("layout_x", TEXT_MARGIN.x + i * 30);
            number.setAttribute("layout_y", TEXT_MARGIN.y);
            number.setZOrder(10);
            addChild(number);

            this.numbers[i] = number;
        }
        setVisibility(VISIBLE);
    }

    // Splits the value into its four decimal digits
    private void splitDigits(int value){
        // Each slot holds a single digit only for values from 0 to 9999. For example, 1234 gives
        // 1, 2, 3, 4 and 57 gives 0, 0, 5, 7.
        mPHNumArray[0] = value / 1000;
        mPHNumArray[1] = (value - mPHNumArray[0] * 1000) / 100;
        mPHNumArray[2] = (value - mPHNumArray[0] * 1000 - mPHNumArray[1] * 100) / 10;
        mPHNumArray[3] = value - mPHNumArray[0] * 1000 - mPHNumArray[1] * 100 - mPHNumArray[2] * 10;
    }

    public void setScore(int value){
        splitDigits(value);
        for(int i = 0; i < NUM_CHARACTER; i++){
            numbers[i].setNumber(mPHNumArray[i]);
        }
    }
}
