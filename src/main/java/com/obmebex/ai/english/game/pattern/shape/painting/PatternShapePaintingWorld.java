/*
 * Runs the painting game: the painting's shapes are places on the frame (display_a, display_b...)
 * and its pieces wait at the side (select_a, select_b...), a piece for the place of its letter.
 * The child drags each piece onto its place (the piece itself judges the drop); the last piece
 * put right completes the painting and the game finishes.
 */
package com.obmebex.ai.english.game.pattern.shape.painting;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.pattern.shape.painting.entity.PatternShapePaintingEntity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;

import java.util.ArrayList;
import java.util.List;

public class PatternShapePaintingWorld extends BaseAiEnglishGameWorld<PatternShapePaintingGame, PatternShapePaintingAsset> {

    /** The pieces put right so far. */
    public int settledCount;

    /** The pieces of the painting, in letter order. */
    public final List<PatternShapePaintingEntity> pieces = new ArrayList<>();

    public PatternShapePaintingWorld(PatternShapePaintingAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        settledCount = 0;
        pieces.clear();
        EntityList<SpriteEntity> places = findLetteredEntities("display_", 'a');
        EntityList<SpriteEntity> parts = findLetteredEntities("select_", 'a');
        for (int i = 0; i < parts.size() && i < places.size(); i++) {
            SpriteEntity place = places.get(i);
            PatternShapePaintingEntity piece = new PatternShapePaintingEntity(parts.get(i), place.getPosition().cpy(),
                    game.getWords()[0]);
            piece.setTag(place);
            piece.setZOrder(8);
            pieces.add(piece);
        }
    }

    /**
     * The painting is complete: the game finishes.
     */
    public void shouldShowSkip() {
        finishGame();
    }

    @Override
    protected void triggerIdleHint() {
        for (PatternShapePaintingEntity piece : pieces) {
            if (piece.isEnabled()) {
                showHintLine(piece.getAnchorPosition(), ((SpriteEntity) piece.getTag()).getAnchorPosition());
                return;
            }
        }
    }
}
