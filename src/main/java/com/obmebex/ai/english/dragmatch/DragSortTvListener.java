/*
 * TV remote play of a sort round: the arrows move the focus along the cards; the confirm key picks
 * the focused card up, after which left and right swap it with its neighbour on that side, and a
 * second confirm puts it down. Each swap is judged as a finger's would be.
 */
package com.obmebex.ai.english.dragmatch;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.tv.manager.TvEntityManager;

public class DragSortTvListener extends TvEntityManager {

    private final DragSortMatchGame<?> stage;
    private Entity held;

    public DragSortTvListener(DragSortMatchGame<?> stage) {
        super(stage.getWorld());
        this.stage = stage;
        setEntities(stage.getEntities());
    }

    @Override
    public boolean onSelect() {
        Entity focused = getFocusedEntity();
        if (held == null) {
            if (!isFocusable(focused)) {
                return false;
            }
            held = focused;
            stage.onEntityPressed(held);
        } else {
            stage.onEntityReleased(held);
            held = null;
        }
        return true;
    }

    @Override
    public boolean onLeft() {
        return held != null ? swap(-1) : super.onLeft();
    }

    @Override
    public boolean onRight() {
        return held != null ? swap(1) : super.onRight();
    }

    private boolean swap(int step) {
        EntityList<Entity> cards = new EntityList<Entity>(stage.getEntities()).sortWith(EntityComparators.LEFT_TO_RIGHT);
        int index = cards.indexOf(held) + step;
        if (index < 0 || index >= cards.size() || !cards.get(index).isEnabled()) {
            return false;
        }
        stage.swapCards(held, cards.get(index));
        return true;
    }
}
