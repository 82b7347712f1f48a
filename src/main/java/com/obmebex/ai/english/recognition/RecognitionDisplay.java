/*
 * Shows speech recognition at the target entities: a white ring over each target while the
 * speech entity listens, turned green by a passed result and red by a failed one, and removed
 * when the round ends.
 */
package com.obmebex.ai.english.recognition;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.asr.entity.AsrEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.shape.CircleEntity;

import java.util.ArrayList;
import java.util.List;

public class RecognitionDisplay implements AsrEntity.AsrListener {

    private static final float RADIUS = 40;

    private static final Color LISTENING = new Color(1f, 1f, 1f, 0.6f);

    private static final Color PASSED = new Color(0f, 1f, 0f, 0.6f);

    private static final Color FAILED = new Color(1f, 0f, 0f, 0.6f);

    private final BaseAiEnglishWorld<?, ?> world;

    private final AsrEntity asrEntity;

    /**
     * The rings now on the overlay, one per target of the latest listen; they are kept so later
     * results can recolour them and clear can remove them.
     */
    private final List<CircleEntity> marks = new ArrayList<>();

    public RecognitionDisplay(BaseAiEnglishWorld<?, ?> world, AsrEntity asrEntity) {
        this.world = world;
        this.asrEntity = asrEntity;
    }

    @Override
    public void onListen(AsrEntity entity, String phrase) {
        // Events from any speech entity other than the one given at construction are ignored.
        if (entity != asrEntity) {
            return;
        }
        // Rings of an earlier listen are dropped first, so repeated listens without a finish do
        // not stack rings.
        clear();
        for (Entity target : entity.getTargets()) {
            CircleEntity mark = new CircleEntity(target.getAnchorPosition(), RADIUS);
            mark.setColor(LISTENING);
            world.getOverlay().addChild(mark);
            marks.add(mark);
        }
    }

    @Override
    public void onResult(AsrEntity entity, String phrase, AsrResult result) {
        // A result with no input leaves the rings white.
        if (entity != asrEntity || result.isNoInput()) {
            return;
        }
        for (CircleEntity mark : marks) {
            // Every ring takes the same colour: green when passed, red otherwise.
            mark.setColor(result.isPassed() ? PASSED : FAILED);
        }
    }

    @Override
    public void onFinish(AsrEntity entity, String phrase) {
        if (entity == asrEntity) {
            clear();
        }
    }

    private void clear() {
        // Each ring is taken off the overlay before the list is emptied; otherwise it would stay
        // drawn with nothing left to remove it.
        for (CircleEntity mark : marks) {
            world.getOverlay().removeChild(mark);
        }
        marks.clear();
    }
}
