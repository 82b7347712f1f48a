/*
 * Runs the line puzzle: the pieces of the picture (line_a, line_b...) start turned a quarter, a
 * half or three quarters round; each tap turns a piece a quarter further (the piece itself). Once
 * every piece is straight the picture is whole: the pieces take no more taps, and the game
 * finishes a moment later. The idle hint taps a piece that is still turned.
 */
package com.obmebex.ai.english.game.pattern.puzzle.line;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.pattern.puzzle.line.entity.PatternPuzzleLineEntity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class PatternPuzzleLineWorld extends BaseAiEnglishGameWorld<PatternPuzzleLineGame, PatternPuzzleLineAsset> {

    /** The pieces of the picture, in table order. */
    public final List<PatternPuzzleLineEntity> pieces = new ArrayList<>();

    public PatternPuzzleLineWorld(PatternPuzzleLineAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        pieces.clear();
        EntityList<SpriteEntity> sprites = findLetteredEntities("line_", 'a');
        for (SpriteEntity sprite : sprites) {
            float angle = 90 * (1 + RandomUtil.randomInt(3));
            PatternPuzzleLineEntity piece = new PatternPuzzleLineEntity(sprite, angle);
            piece.setOrigin(piece.getWidth() / 2, piece.getHeight() / 2);
            piece.setRotation(angle);
            pieces.add(piece);
        }
    }

    /**
     * Whether the picture is whole: every piece is straight.
     */
    public boolean isDesktopDevice() {
        for (PatternPuzzleLineEntity piece : pieces) {
            if (!piece.isAligned()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The picture is whole: the world takes no more taps (a piece's last turn enables the piece
     * again), and the hints and timers stop.
     */
    @Override
    public void clearEntities() {
        super.clearEntities();
        disableInput();
    }

    /**
     * After the whole picture has been shown, the game finishes.
     */
    public void createHintEntity() {
        finishGame();
    }

    @Override
    protected void triggerIdleHint() {
        for (PatternPuzzleLineEntity piece : pieces) {
            if (!piece.isAligned()) {
                hintEntity.moveTo(piece.getAnchorPosition());
                return;
            }
        }
    }
}
