/*
 * Runs the doll pattern game: sixteen cells in four rows of four, whose dolls' colours follow a
 * pattern (the colour of row r, column c is the (r + c)-th of the game's colours, round again).
 * Six cells are empty: their dolls wait at the side, and the child drags each one onto a free
 * cell of its colour (the doll itself judges the drop). The sixth doll put right shows the whole
 * grid, and the game finishes a moment later.
 */
package com.obmebex.ai.english.game.pattern.next.doll;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.pattern.next.doll.entity.PatternNextDollEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class PatternNextDollWorld extends BaseAiEnglishGameWorld<PatternNextDollGame, PatternNextDollAsset> {

    public static final int ROWS = 4;
    public static final int COLUMNS = 4;
    public static final int MISSING = 6;
    /** Seconds between the whole grid and the game's end. */
    private static final float FINISH_DELAY = 1.5f;

    /** A cell of the grid: its area, its centre, the colour it asks for, and whether it is free. */
    public static class Target {
        public Entity area;
        public Vector2 center;
        public int status;
        public boolean available;
    }

    public final Target[] targets = new Target[ROWS * COLUMNS];

    /** The dolls put right so far. */
    public int matchedCount;

    /** The dolls the child may drag, in the order they wait at the side. */
    public final List<PatternNextDollEntity> missingDolls = new ArrayList<>();

    public PatternNextDollWorld(PatternNextDollAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        matchedCount = 0;
        missingDolls.clear();
        String[] colours = game.getWords();

        List<Integer> cells = new ArrayList<>();
        for (int i = 0; i < targets.length; i++) {
            cells.add(i);
        }
        RandomUtil.shuffle(cells);
        List<Integer> missing = cells.subList(0, MISSING);

        for (int i = 0; i < targets.length; i++) {
            Target target = new Target();
            target.area = findEntity("cell_" + (i + 1));
            target.center = EntityBinder.getCenter(target.area);
            target.status = (i / COLUMNS + i % COLUMNS) % colours.length;
            target.available = missing.contains(i);
            targets[i] = target;

            String colour = colours[target.status];
            SpriteEntity picture = new SpriteEntity(asset.getRegion("static.txt/doll_" + target.status));
            PatternNextDollEntity doll = new PatternNextDollEntity(picture, target.status, target.available, colour);
            Vector2 place = target.available
                    ? findEntity("tray_" + (missingDolls.size() + 1)).getPosition() : target.center;
            doll.setPosition(place.x - doll.getWidth() / 2, place.y - doll.getHeight() / 2);
            if (target.available) {
                missingDolls.add(doll);
            }
        }
    }

    /**
     * Where the dolls' voices come from: the game's asset.
     */
    public JadeAsset getVoiceType() {
        return asset;
    }

    /**
     * The grid is whole: the hints stop, and the game finishes a moment later.
     */
    public void createHintEntity() {
        disableIdleTimer();
        runLater(this::finishGame, FINISH_DELAY);
    }

    @Override
    protected void triggerIdleHint() {
        for (PatternNextDollEntity doll : missingDolls) {
            if (!doll.isEnabled()) {
                continue;
            }
            for (Target target : targets) {
                if (target.available && target.status == doll.getStatus()) {
                    showHintLine(doll.getAnchorPosition(), target.center);
                    return;
                }
            }
        }
    }
}
