/*
 * The score of one side of a family game: a number written in the score font, turned to face the
 * player of that side. Style 0 is the big number on the side's edge, style 1 the small one of the
 * speaker layout.
 */
package com.obmebex.ai.english.game.family.base.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseGame;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseWorld;
import com.obmebex.gdx.text.TextEntity;

public class ScoreEntity extends TextEntity {

    private static final float[] STYLE_SIZES = {64, 40};

    private int score;

    public ScoreEntity(FamilyGameBaseGame<?, ?> game, float rotation, Vector2 position) {
        super("0", STYLE_SIZES[0], Color.WHITE, game.getAsset().getFont(FamilyGameBaseWorld.SCORE_FONT));
        setName("score");
        setRotation(rotation);
        setPosition(position.x, position.y);
        setZOrder(FamilyGameBaseWorld.SCORE_Z_ORDER);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
        setText(String.valueOf(score));
    }

    public void setStyle(int style) {
        setFontSize(STYLE_SIZES[style]);
    }
}
