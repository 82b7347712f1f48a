/*
 * A piece of the map puzzle: it shows its piece picture where its frame of the layout stood, and
 * its tag is the place in the picture it belongs to (its display). Dragged and let go over that
 * place it settles there, showing the picture's part, and when every piece has settled the
 * picture is whole (the world's ending); let go anywhere else it goes back.
 */
package com.obmebex.ai.english.game.pattern.puzzle.map.entity;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.pattern.puzzle.map.PatternPuzzleMapGame;
import com.obmebex.ai.english.game.pattern.puzzle.map.PatternPuzzleMapWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;

public class PatternPuzzleMapEntity extends SpriteEntity {

    private static final float RETURN_DURATION = 0.3f;

    private final TextureRegion displayRegion;
    private Vector2 originalPosition;
    private boolean placed;

    public PatternPuzzleMapEntity(SpriteEntity frame, SpriteEntity display, TextureRegion selectRegion,
                                  TextureRegion displayRegion) {
        super(selectRegion);
        this.displayRegion = displayRegion;
        setCenterPosition(frame.getCenterX(), frame.getCenterY());
        originalPosition = getPosition().cpy();
        setTag(display);
        // The layout's frame only marks where the piece waits
        frame.setVisible(false);
        addDragListener(new DragListener() {
            @Override
            public void onDragStart(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                world().playEffect("click");
            }

            @Override
            public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                dropAt(x, y);
            }
        });
    }

    private PatternPuzzleMapWorld world() {
        return PatternPuzzleMapGame.getInstance().getWorld();
    }

    public void setOriginalPosition(Vector2 position) {
        originalPosition = position.cpy();
    }

    public boolean isPlaced() {
        return placed;
    }

    /**
     * Lets the piece go at a world point: over its place it settles there, else it goes back.
     */
    public void dropAt(float x, float y) {
        PatternPuzzleMapWorld world = world();
        SpriteEntity place = (SpriteEntity) getTag();
        if (!place.containsPoint(x, y) && !place.containsPoint(getCenterX(), getCenterY())) {
            world.playEffect("wrong_s");
            tweenXYNow(originalPosition.x, originalPosition.y, RETURN_DURATION);
            return;
        }
        placed = true;
        setEnabled(false);
        setRegion(displayRegion);
        setSize(place.getWidth(), place.getHeight());
        setCenterPosition(place.getCenterX(), place.getCenterY());
        world.playEffect("put");
        world.playEffect("correct");
        world.currentRound++;
        if (world.currentRound >= world.mapEntities.length) {
            world.disableInput();
            world.shouldShowSkip();
        }
    }
}
