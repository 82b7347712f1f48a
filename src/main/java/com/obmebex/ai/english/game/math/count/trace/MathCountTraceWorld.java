/*
 * Sets up a trace counting world by giving the shared base world a row layout and a stage list.
 * The layout spaces choice items evenly in one horizontal row, centered on the screen width and
 * 500 above the base y. The items come from a random thin-choice set for the current category and
 * target number. The stage list ends with a trace path only when tracing is enabled.
 */
package com.obmebex.ai.english.game.math.count.trace;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.math.count.MathCountTraceBaseWorld;

import java.util.ArrayList;
import java.util.List;

public class MathCountTraceWorld extends MathCountTraceBaseWorld<MathCountTraceGame, MathCountTraceAsset> {

    public MathCountTraceWorld(MathCountTraceAsset asset) {
        super(asset);
    }

    @Override
    protected void createHintEntity() {
        this.layout = new PositionProvider();
    }

    @Override
    protected void initStates() {
        setStages(new IntroAction(),
                new DropAction(),
                new GuideAction(),
                new PromptAction(),
                new BounceAction(),
                new SlideOutAction(),
                new NarrationAction(),
                (traceEnabled ? new TracePath(this, targetNumber, category) : null));
    }

    private class PositionProvider implements TraceLayout {

        @Override
        public List<Vector2> getPositions(int count) {
            Vector2 center = new Vector2(getWorldWidth() / 2, getBaseY() + 500f);
            List<Vector2> list = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Each slot is 210 apart and the row is centered on center.x. For count 3, the
                // offsets are -1, 0 and 1, giving x values of center-210, center and center+210;
                // count 2 gives ±105.
                float x = center.x + 210f * (i - (count - 1) / 2f);
                float y = center.y;

                list.add(new Vector2(x, y));
            }

            return list;
        }

        @Override
        public List<TraceItem> getItems() {
            // The choices are drawn at random from the current category and targetNumber.
            return TraceOptions.randomThinChoices(category, targetNumber);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
