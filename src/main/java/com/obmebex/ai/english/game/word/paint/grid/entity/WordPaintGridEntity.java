/*
 * A cell of the paint grid: its row and column, the colour the word's picture gives it (1 is the
 * paper's own, the eraser's) and the colour painted on it, shown as the frame of that colour.
 * A tap with a pencil chosen paints the cell in the pencil's colour.
 */
package com.obmebex.ai.english.game.word.paint.grid.entity;

import com.obmebex.ai.english.game.word.paint.grid.WordPaintGridGame;
import com.obmebex.ai.english.game.word.paint.grid.WordPaintGridWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.LevelListEntity;

import engine.framework.base.input.touch.ClickListener;

public class WordPaintGridEntity extends LevelListEntity {

    private static final float FOCUS_SCALE = 1.1f;

    private final int row;
    private final int column;
    private final int targetColor;
    private int currentColor = 1;

    public WordPaintGridEntity(LevelListEntity levelList, int row, int column, int targetColor) {
        super(levelList);
        this.row = row;
        this.column = column;
        this.targetColor = targetColor;
        final WordPaintGridWorld world = WordPaintGridGame.getInstance().getWorld();
        world.addEntity(this);
        addClickListener(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity entity) {
                paint(world);
            }
        });
    }

    private void paint(WordPaintGridWorld world) {
        if (!isEnabled() || world.gameFinished || world.selectedPencil == null) {
            return;
        }
        setCurrentColor(world.selectedPencil.getPencilColor());
        world.playSound("click");
    }

    /** Shows the colour (the frame of the colour, the first being colour 1). */
    public WordPaintGridEntity withRotation(int color) {
        setCurrentColor(color);
        return this;
    }

    public void setCurrentColor(int color) {
        currentColor = color;
        setLevel(color - 1);
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public int getTargetColor() {
        return targetColor;
    }

    public boolean isPaintedCorrectly() {
        return currentColor == targetColor;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    /** The scale of the cell the TV cursor is on. */
    public float getFocusScaleX() {
        return FOCUS_SCALE;
    }

    public float getFocusScaleY() {
        return FOCUS_SCALE;
    }
}
