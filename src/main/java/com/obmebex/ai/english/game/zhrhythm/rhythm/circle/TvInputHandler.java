/*
 * Maps TV remote keys for the circle rhythm world. Down and confirm move focus to the oldest
 * spawned note not yet clicked, while up and left do nothing. Every handler returns true, so each
 * of these keys counts as handled.
 */
package com.obmebex.ai.english.game.zhrhythm.rhythm.circle;

import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.TvInputAdapter;
import com.obmebex.gdx.util.ObjectList;

class TvInputHandler extends TvInputAdapter {

    private final ZhrhythmRhythmCircleWorld world;

    TvInputHandler(ZhrhythmRhythmCircleWorld world, JadeWorld parent) {
        super(parent);
        this.world = world;
    }

    @Override
    public boolean onDown(int entry) {

        // The null check covers key presses that arrive before init has created the note list,
        // which is read through package access.
        if (world.noteEntities != null && world.noteEntities.size() > 0) {
            world.focusEntity(new ObjectList<>(world.noteEntities).filter(
                    entity -> !entity.isClicked()
            ).first());
        }
        return true;
    }

    @Override
    public boolean onConfirm() {
        if (world.noteEntities != null && world.noteEntities.size() > 0) {
            world.focusEntity(new ObjectList<>(world.noteEntities).filter(
                    entity -> !entity.isClicked()
            ).first());
        }
        return true;
    }

    @Override
    public boolean onUp(int entry) {
        return true;
    }

    @Override
    public boolean onLeft(int entry) {
        return true;
    }
}
