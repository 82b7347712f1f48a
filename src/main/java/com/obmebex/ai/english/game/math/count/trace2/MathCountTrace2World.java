/*
 * Sets up a trace counting world with a single-row layout and choices built for the current
 * category and target number. Positions are spaced 210 apart and centered horizontally, 500 above
 * the base y. For the "cat" category, every non-cat choice is relabeled as the alligator2 item,
 * which matches the only extra art MathCountTrace2Asset loads in that case. For other categories,
 * the built choices are returned unchanged.
 */
package com.obmebex.ai.english.game.math.count.trace2;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.math.count.MathCountTraceBaseWorld;

import java.util.ArrayList;
import java.util.List;

public class MathCountTrace2World extends MathCountTraceBaseWorld<MathCountTrace2Game, MathCountTrace2Asset> {

    public MathCountTrace2World(MathCountTrace2Asset asset) {
        super(asset);
    }

    @Override
    protected void createHintEntity() {
        this.layout = new PositionProvider();
    }

    private class PositionProvider implements TraceLayout {

        @Override
        public List<Vector2> getPositions(int count) {
            Vector2 center = new Vector2(getWorldWidth() / 2, getBaseY() + 500f);
            List<Vector2> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // For count 3, the offsets are -1, 0 and 1, putting the items at center-210,
                // center and center+210; an even count such as 2 gives ±105.
                float x = center.x + 210f * (i - (count - 1) / 2f);
                float y = center.y;

                list.add(new Vector2(x, y));
            }

            return list;
        }

        @Override
        public List<TraceItem> getItems() {
            if (category.equals("cat")) {
                List<TraceItem> items = TraceOptions.buildChoices(category, targetNumber, 2);
                for (TraceItem item : items) {
                    // Only choices outside the cat group are rewritten; their group and key are
                    // changed in place on the returned items.
                    if (!item.group.equals("cat")) {
                        item.group = "alligator";
                        item.key = "alligator2";
                    }
                }

                return items;
            } else {
                return TraceOptions.buildChoices(category, targetNumber, 2);
            }
        }

        @Override
        public int getCount() {
            // Three positions are requested from the layout.
            return 3;
        }
    }
}
