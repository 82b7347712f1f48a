/*
 * Shows one decimal digit as a sprite. The constructor loads the ten regions named "0" to "9" from
 * the game's asset and starts on 0. setDigit swaps the region and plays a short jump whenever the
 * shown digit changes.
 */
package com.obmebex.ai.english.game.letter.song.rhythm.Entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.letter.song.rhythm.LetterSongRhythmAsset;
import com.obmebex.ai.english.game.letter.song.rhythm.LetterSongRhythmGame;
import com.obmebex.ai.english.game.letter.song.rhythm.LetterSongRhythmWorld;
import com.obmebex.gdx.entity.SpriteEntity;

import com.obmebex.ai.english.framework.tween.TweenUtil;

public class PointCharacterEntity extends SpriteEntity {

    private static final int NUM_REGION = 10;
    private static final int JUMP_HEIGHT = 20;

    private LetterSongRhythmGame game;
    private LetterSongRhythmWorld world;
    private LetterSongRhythmAsset asset;
    private TextureRegion[] regions;
    /**
     * Digit on screen now. setDigit compares against it, so setting the same value again does not
     * replay the jump.
     */
    private int mNumCache;

    public PointCharacterEntity(LetterSongRhythmGame game) {
        super(new Sprite());
        this.game = game;
        this.world = game.getWorld();
        this.asset = game.getAsset();
        // 加载0~9的数字贴图
        regions = new TextureRegion[NUM_REGION];
        for (int i = 0; i < NUM_REGION; i++) {
            regions[i] = asset.getRegion(String.valueOf(i));
        }
        mNumCache = 0;
        // 设置初始贴图
        setRegion(regions[mNumCache]);
    }

    public void setDigit(int digit) {
        // The same digit returns before any redraw or jump. Any other digit must be 0 to 9,
        // because it indexes the ten regions.
        if (digit == mNumCache) return;
        setRegion(regions[digit]);
        TweenUtil.jump(this, JUMP_HEIGHT, 0.4f).start(getScene().getTweenManager());
        mNumCache = digit;
    }
}
