/*
 * Condition over a list of grid cells that holds once every cell's current color equals its target
 * color; selectNextColor waits on it for each color before moving on, and every list element must
 * be a WordPaintGridEntity.
 */
package com.obmebex.ai.english.game.word.paint.grid;

import com.obmebex.ai.english.game.word.paint.grid.entity.WordPaintGridEntity;
import com.obmebex.gdx.condition.Condition;
import com.obmebex.gdx.entity.EntityList;

public final class EntityListMatchCondition implements Condition {

    private final EntityList list;

    public EntityListMatchCondition(EntityList list) {
        this.list = list;
    }

    @Override
    public final boolean value() {
        // 所有格子的当前颜色都等于目标颜色
        return list.allMatch(object -> {
            WordPaintGridEntity cell = (WordPaintGridEntity) object;
            return cell.getCurrentColor() == cell.getTargetColor();
        });
    }
}
