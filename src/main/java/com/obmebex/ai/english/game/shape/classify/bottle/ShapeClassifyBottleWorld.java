/*
 * The bottle sorting game. A bottle of each word of the game stands on the shelf; the board above
 * the box shows the word asked for. A bottle let go falls (the world's physics, from the game's
 * physics.xml: the box's walls and floor, the bottle's shape). A bottle that falls into the box
 * is judged: the asked one stays in the box and the next word is asked; another one goes up
 * in smoke and back to the shelf. A bottle that falls past the box leaves the physics and goes
 * back. When every bottle is in the box the game finishes.
 */
package com.obmebex.ai.english.game.shape.classify.bottle;

import com.badlogic.gdx.math.Rectangle;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.shape.classify.bottle.entity.ShapeClassifyBottleEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.gdx.core.physics.PhysicsLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShapeClassifyBottleWorld extends BaseAiEnglishGameWorld<ShapeClassifyBottleGame, ShapeClassifyBottleAsset> {

    // The shelf the bottles stand on (their centres), and the body every bottle falls as
    private static final float SHELF_LEFT = 120;
    private static final float SHELF_WIDTH = 560;
    private static final float SHELF_Y = 560;
    private static final String BOTTLE_BODY = "bottle";

    // The inside of the box, between its walls: a bottle whose centre falls in it is judged
    private static final Rectangle BOX_MOUTH = new Rectangle(820, 440, 260, 320);

    private static final float NEXT_ROUND_SECONDS = 1.5f;

    /** Set once the learner has touched a bottle. */
    public boolean isTouched;

    /** The bodies of the game's physics file. */
    public PhysicsLayout physics;

    public final List<ShapeClassifyBottleEntity> bottles = new ArrayList<>();

    /** The words in the order they are asked. */
    public String[] roundWords;

    public int roundIndex;

    private SpriteEntity picture;

    public ShapeClassifyBottleWorld(ShapeClassifyBottleAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        physics = loadPhysics(asset.file(asset.getDirectory() + "/physics.xml"));
        physics.getBody("box");

        String[] words = game.getWords();
        List<String> order = new ArrayList<>(Arrays.asList(words));
        Collections.shuffle(order);
        roundWords = order.toArray(new String[0]);
        roundIndex = 0;

        for (int i = 0; i < words.length; i++) {
            SpriteEntity sprite = new SpriteEntity(asset.getRegion("bottle_" + words[i]));
            sprite.setCenterPosition(SHELF_LEFT + SHELF_WIDTH * (i + 0.5f) / words.length, SHELF_Y);
            addEntity(sprite);
            ShapeClassifyBottleEntity bottle = new ShapeClassifyBottleEntity(sprite, words[i], BOTTLE_BODY);
            bottle.setZOrder(10);
            bottles.add(bottle);
        }

        Entity board = findEntity("board");
        picture = new SpriteEntity(asset.getRegion("word_" + roundWords[0]));
        picture.setCenterPosition(board.getCenterX(), board.getCenterY());
        picture.setZOrder(board.getZOrder() + 1);
        addEntity(picture);

        addUpdateListener((source, delta) -> judgeFallingBottles());
    }

    @Override
    public void onReady() {
        super.onReady();
        playIntro(() -> {
            askRound();
            enableHint();
        });
    }

    private void askRound() {
        picture.setRegion(asset.getRegion("word_" + roundWords[roundIndex]));
        playWord(roundWords[roundIndex]);
    }

    // A falling bottle whose centre is in the box's mouth is the learner's answer
    private void judgeFallingBottles() {
        for (ShapeClassifyBottleEntity bottle : bottles) {
            if (bottle.isMatched || bottle.isFailed || bottle.getBinding() == null) {
                continue;
            }
            if (BOX_MOUTH.contains(bottle.getCenterX(), bottle.getCenterY())) {
                if (bottle.getName().equals(roundWords[roundIndex])) {
                    bottle.handleCorrect();
                    runDelayed(this::nextRound, NEXT_ROUND_SECONDS);
                } else {
                    bottle.handleWrong();
                }
            }
        }
    }

    private void nextRound() {
        if (isCompleted()) {
            finish();
        } else {
            roundIndex++;
            askRound();
            resetIdleTimer();
        }
    }

    /**
     * Whether every bottle is in the box.
     */
    public boolean isCompleted() {
        for (ShapeClassifyBottleEntity bottle : bottles) {
            if (!bottle.isMatched) {
                return false;
            }
        }
        return true;
    }

    /**
     * The name of the word is heard.
     */
    public void playWord(String word) {
        playMedia(new WordMusicBuilder(word).build(game));
    }

    /**
     * The feedback sound of an answer ("correct", "wrong_s").
     */
    public void playFeedback(String key) {
        playSound(key);
    }

    @Override
    protected void triggerIdleHint() {
        for (ShapeClassifyBottleEntity bottle : bottles) {
            if (!bottle.isMatched && bottle.isEnabled() && bottle.getName().equals(roundWords[roundIndex])) {
                showDragHint(bottle, findEntity("box"));
                return;
            }
        }
    }
}
