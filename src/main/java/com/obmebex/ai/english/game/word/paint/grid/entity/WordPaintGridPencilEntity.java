/*
 * A pencil of the paint grid (the eraser paints colour 1): a tap chooses it, and its ring shows
 * around it while it is the one the cells are painted with.
 */
package com.obmebex.ai.english.game.word.paint.grid.entity;

import com.obmebex.ai.english.game.word.paint.grid.WordPaintGridGame;
import com.obmebex.ai.english.game.word.paint.grid.WordPaintGridWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.input.touch.ClickListener;

public class WordPaintGridPencilEntity extends SpriteEntity {

    private final int color;
    private final SpriteEntity circleBling;

    public WordPaintGridPencilEntity(SpriteEntity sprite, int color, SpriteEntity circleBling) {
        super(sprite, true);
        this.color = color;
        this.circleBling = circleBling;
        circleBling.setVisibility(INVISIBLE);
        addClickListener(new ClickListener<Entity>() {
            @Override
            public void onClick(Entity entity) {
                if (isEnabled() && getVisibility() == 0) {
                    select();
                }
            }
        });
    }

    /** This pencil paints from now on: its ring shows, the others' hide. */
    public void select() {
        WordPaintGridWorld world = WordPaintGridGame.getInstance().getWorld();
        world.selectedPencil = this;
        for (WordPaintGridPencilEntity pencil : world.pencils) {
            if (pencil != null) {
                pencil.circleBling.setVisibility(pencil == this ? 0 : 1);
            }
        }
        world.playSound("click");
    }

    public int getPencilColor() {
        return color;
    }
}
