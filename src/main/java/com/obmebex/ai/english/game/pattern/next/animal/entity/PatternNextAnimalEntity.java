/*
 * A block of the animal pattern grid that the child drags to an empty cell: a block with its
 * animal playing on it, the answer (animal) it stands for and the cell it belongs to (its tag).
 * Dropped on an empty cell that wants the same answer it settles there; anywhere else it goes back
 * to where it started. When every block is in place the round is won. A block joins the game's
 * world when it is made.
 */
package com.obmebex.ai.english.game.pattern.next.animal.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.pattern.next.animal.PatternNextAnimalGame;
import com.obmebex.ai.english.game.pattern.next.animal.PatternNextAnimalWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.touch.drag.DragListener;

public class PatternNextAnimalEntity extends SpriteEntity {

    private static final float MOVE_DURATION = 0.25f;

    private final String answer;
    private final SpineAnimationEntity animal;
    private final Vector2 startPosition;
    private boolean placed;
    // The cell it fills once placed
    private SpriteEntity cell;

    public PatternNextAnimalEntity(TextureRegion block, String answer, SpineAnimationEntity animal, SpriteEntity target, Vector2 location) {
        super(block);
        this.answer = answer;
        this.animal = animal;
        this.startPosition = location.cpy();
        setTag(target);
        setAlignedPosition(location);
        // A block puts itself into the world it is made for
        PatternNextAnimalGame.getInstance().getWorld().addEntity(this);
        addDragListener(new DragListener() {
            @Override
            public void onDragEnd(Entity entity, float x, float y, float startX, float startY, float offsetX, float offsetY) {
                dropAt(getCenter());
            }
        });
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isPlaced() {
        return placed;
    }

    /**
     * Lets the block go at a world point: on an empty cell that wants its answer it settles, else
     * it goes back.
     */
    public void dropAt(Vector2 point) {
        PatternNextAnimalWorld world = PatternNextAnimalGame.getInstance().getWorld();
        SpriteEntity target = findCell(world, point);
        if (target == null) {
            world.playSound("wrong_s");
            world.reportWrong(answer);
            tweenXYNow(startPosition.x - getWidth() / 2, startPosition.y - getHeight() / 2, MOVE_DURATION);
            return;
        }
        placed = true;
        cell = target;
        setEnabled(false);
        setCenterPosition(target.getCenterX(), target.getCenterY());
        target.setVisibility(INVISIBLE);
        world.playSound("correct");
        world.onCorrectAnswer();
        world.currentIndex++;
        if (world.currentIndex >= world.dragEntities.length) {
            world.createHintEntity();
        }
    }

    // An empty cell under the point whose block wants the same answer
    private SpriteEntity findCell(PatternNextAnimalWorld world, Vector2 point) {
        for (PatternNextAnimalEntity block : world.dragEntities) {
            SpriteEntity target = (SpriteEntity) block.getTag();
            if (target != null && target.containsPoint(point.x, point.y) && block.answer.equals(answer)
                    && !isFilled(world, target)) {
                return target;
            }
        }
        return null;
    }

    private static boolean isFilled(PatternNextAnimalWorld world, SpriteEntity target) {
        for (PatternNextAnimalEntity block : world.dragEntities) {
            if (block.placed && block.cell == target) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        animal.setPosition(getCenterX(), getCenterY());
        animal.update(delta);
    }

    @Override
    public void drawSelf(Batch batch) {
        super.drawSelf(batch);
        animal.draw(batch);
    }
}
