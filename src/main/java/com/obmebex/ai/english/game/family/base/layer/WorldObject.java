/*
 * One side ("parent" or "child") of a family game's world: what that side's player sees and
 * touches, with the side's score and the entity that shows it (made by initScore).
 */
package com.obmebex.ai.english.game.family.base.layer;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseGame;
import com.obmebex.ai.english.game.family.base.FamilyGameBaseWorld;
import com.obmebex.ai.english.game.family.base.entity.ScoreEntity;

public class WorldObject {

    protected final FamilyGameBaseWorld<?, ?> baseWorld;

    protected final String side;

    protected int scoreCount;

    protected ScoreEntity scoreEntity;

    public WorldObject(FamilyGameBaseWorld<?, ?> world, String side) {
        this.baseWorld = world;
        this.side = side;
        initScore();
    }

    public String getSide() {
        return side;
    }

    public int getScore() {
        return scoreCount;
    }

    /**
     * Sets the score to 0 and adds the entity that shows it to the world: beside the middle of the
     * screen on the side's half, turned to face the side's player.
     */
    protected void initScore() {
        scoreCount = 0;
        boolean parent = FamilyGameBaseWorld.PARENT_SIDE.equals(side);
        scoreEntity = new ScoreEntity((FamilyGameBaseGame<?, ?>) baseWorld.getGame(), parent ? 90 : -90,
                new Vector2(baseWorld.getWidth() / 2F + (parent ? -150 : 150), baseWorld.getHeight() / 2F));
        baseWorld.addEntity(scoreEntity);
    }
}
