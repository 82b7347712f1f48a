/*
 * Draws a four-digit number: a background sprite plus four PointCharacterEntity children laid out
 * left to right. setNumber splits the value into thousands, hundreds, tens and units in the shared
 * mPHNumArray. It then hands each digit to its character, which animates only when its own digit
 * changes.
 */
package com.obmebex.ai.english.game.letter.song.rhythm.Entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.letter.song.rhythm.LetterSongRhythmAsset;
import com.obmebex.ai.english.game.letter.song.rhythm.LetterSongRhythmGame;
import com.obmebex.ai.english.game.letter.song.rhythm.LetterSongRhythmWorld;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.widget.AbsoluteLayout;

public class PointEntity extends AbsoluteLayout {

    private static final String TAG = "PointEntity";
    private static final Vector2 TEXT_MARGIN = new Vector2(105, 5);
    private static final int NUM_CHARACTER = 4;

    private LetterSongRhythmGame game;
    private LetterSongRhythmWorld world;
    private LetterSongRhythmAsset asset;
    private PointCharacterEntity[] characters;

    private int[] mPHNumArray = new int[4];

    public PointEntity(LetterSongRhythmGame game, TextureRegion bgRegion) {
        this.game = game;
        this.world = game.getWorld();
        this.asset = game.getAsset();
        // 背景框
        addChild(new SpriteEntity(bgRegion));
        // 分数
        characters = new PointCharacterEntity[NUM_CHARACTER];
        for (int i = 0; i < NUM_CHARACTER; i++) {
            PointCharacterEntity pt = new PointCharacterEntity(game);
            // For i = 0..3 the x offsets are 105, 135, 165 and 195, so index 0 holds the thousands
            // digit and index 3 the units.
            pt.setProperty("layout_x", TEXT_MARGIN.x + i*30);
            pt.setProperty("layout_y", TEXT_MARGIN.y);
            pt.setZOrder(10);
            addChild(pt);
            characters[i] = pt;
        }

        setVisibility(VISIBLE);
        setPosition(world.getWorldWidth()-bgRegion.getRegionWidth() - 50, 53);
    }

    /**
     * Expects 0 to 9999, so that each slot holds one digit; for example, 2047 gives 2, 0, 4, 7.
     * Values outside that range give slot values that do not index the ten digit regions.
     */
    private void splitDigits(int number) {
        mPHNumArray[0] = number / 1000;
        mPHNumArray[1] = (number-mPHNumArray[0]*1000) / 100;
        mPHNumArray[2] = (number-mPHNumArray[0]*1000-mPHNumArray[1]*100) / 10;
        mPHNumArray[3] = (number-mPHNumArray[0]*1000-mPHNumArray[1]*100-mPHNumArray[2]*10);
    }

    public void setNumber(int number) {
        splitDigits(number);
        for (int i = 0; i < NUM_CHARACTER; i++) {
            characters[i].setDigit(mPHNumArray[i]);
        }
    }
}
