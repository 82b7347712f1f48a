/*
 * Runs the domino game: a row of slots (slot_a, slot_b...) whose animals follow the pattern of the
 * game's words (slot i takes the (i % words)-th), and a tile for each slot waiting below, in
 * random places. The child lays each tile: on its own slot it stays (its animal is said), on
 * another free slot it waits there. Once every slot holds a tile, the tiles on wrong slots light
 * up, fade and go back; once every tile lies on its own slot the game finishes.
 */
package com.obmebex.ai.english.game.pattern.sequence.domino;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.pattern.sequence.domino.entity.PatternSequenceDominoEntity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class PatternSequenceDominoWorld extends BaseAiEnglishGameWorld<PatternSequenceDominoGame, PatternSequenceDominoAsset> {

    /** Seconds between the whole row and the game's end. */
    private static final float FINISH_DELAY = 1f;

    /** The slots of the row, and whether each holds a tile. */
    public SpriteEntity[] slots;
    public boolean[] slotOccupied;

    /** The tiles, a tile for each slot (tile i belongs to slot i). */
    public final List<PatternSequenceDominoEntity> tiles = new ArrayList<>();

    public PatternSequenceDominoWorld(PatternSequenceDominoAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        String[] words = game.getWords();
        EntityList<SpriteEntity> row = findLetteredEntities("slot_", 'a');
        slots = row.toArray(new SpriteEntity[0]);
        slotOccupied = new boolean[slots.length];
        tiles.clear();

        List<Integer> places = new ArrayList<>();
        for (int i = 0; i < slots.length; i++) {
            places.add(i);
        }
        RandomUtil.shuffle(places);
        for (int i = 0; i < slots.length; i++) {
            String animal = words[i % words.length];
            Vector2 place = findEntity("tile_" + (char) ('a' + places.get(i))).getPosition();
            PatternSequenceDominoEntity tile = new PatternSequenceDominoEntity(asset.getRegion("tile"), place, slots[i], i,
                    asset.getRegion("static.txt/animal_" + animal), animal);
            addEntity(tile);
            tile.saveOriginPosition();
            tiles.add(tile);
        }
    }

    /** A tile was let go on its own slot's box: the hint stops. */
    public void onDominoDropped() {
        disableHint();
        if (hintEntity != null) {
            hintEntity.cancel();
        }
    }

    /** A tile lies on its own slot: its animal counts as answered. */
    public void onAnimalMatched(String animal) {
        recordWord(animal);
    }

    /**
     * A tile has come to rest on a slot. Once every slot holds one, the tiles on wrong slots go
     * back, or with none the row is done and the game finishes.
     */
    public void onDominoPlaced() {
        for (boolean occupied : slotOccupied) {
            if (!occupied) {
                return;
            }
        }
        boolean done = true;
        for (PatternSequenceDominoEntity tile : tiles) {
            if (!tile.isSettled()) {
                done = false;
                tile.fadeOutAndRelease();
            }
        }
        if (done) {
            disableIdleTimer();
            runLater(this::finishGame, FINISH_DELAY);
        }
    }

    @Override
    protected void triggerIdleHint() {
        for (PatternSequenceDominoEntity tile : tiles) {
            if (tile.isEnabled() && !tile.isSettled() && !slotOccupied[tile.getIndex()]) {
                showHintLine(tile.getAnchorPosition(), slots[tile.getIndex()].getAnchorPosition());
                return;
            }
        }
    }
}
