/*
 * The star-collecting game: stars named after the game's words hang in the sky over a jar. A star
 * the child drags says its word and falls into the jar in a glowing aura (MathCollectStarEntity);
 * the jar shows a small star for each one it holds, and a star that fell comes back to its place
 * to be collected again. When the jar holds as many stars as the game asks for (its number
 * argument, else one for each star in the sky) the game is done.
 */
package com.obmebex.ai.english.game.math.collect.star;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.game.math.collect.star.entity.MathCollectStarEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

import engine.framework.base.particle.ParticleEntity;

import java.util.ArrayList;
import java.util.List;

public class MathCollectStarWorld extends BaseMathWorld<MathCollectStarGame, MathCollectStarAsset> {

    public static final int STAR_COUNT = 5;

    /**
     * The stars the jar holds a row of, and the room between two of them.
     */
    private static final int JAR_ROW = 4;
    private static final float JAR_STAR_GAP = 40;

    /**
     * The jar's front: the stars in the jar are drawn below it, a held star above it.
     */
    public Entity foreground;

    public ParticleEntity.Pool particlePool;

    private MathCollectStarEntity[] stars;

    /**
     * The words of the stars collected so far, in order.
     */
    private final List<String> collected = new ArrayList<>();

    private int goal;

    public MathCollectStarWorld(MathCollectStarAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        foreground = findEntity("jar_front");
        foreground.setZOrder(10);
        particlePool = new ParticleEntity.Pool(this, key -> asset.getRegion("aura"));

        String[] words = game.getWords();
        List<String> names = new ArrayList<>();
        for (String word : words) {
            if (!word.matches("\\d+")) {
                names.add(word);
            }
        }
        if (names.isEmpty()) {
            names.add("star");
        }
        goal = words.length > 0 && words[words.length - 1].matches("\\d+")
                ? Integer.parseInt(words[words.length - 1]) : STAR_COUNT;

        stars = new MathCollectStarEntity[STAR_COUNT];
        for (int i = 0; i < STAR_COUNT; i++) {
            SpriteEntity sprite = new SpriteEntity(asset.getRegion("star"));
            sprite.setAnchorPosition(findEntity("star_position" + i).getAnchorPosition().cpy());
            MathCollectStarEntity star = new MathCollectStarEntity(sprite, names.get(i % names.size()), i);
            star.setName("star" + i);
            addEntity(star);
            stars[i] = star;
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        enableHint();
    }

    /**
     * A star of the word was collected: the jar shows one more small star, and the game is done
     * once it holds its goal.
     */
    public void collect(String name) {
        collected.add(name);
        int index = collected.size() - 1;
        SpriteEntity jarStar = new SpriteEntity(asset.getRegion("jar_star"));
        float left = foreground.getCenterX() - JAR_STAR_GAP * (JAR_ROW - 1) / 2;
        jarStar.setAnchorPosition(new Vector2(left + JAR_STAR_GAP * (index % JAR_ROW),
                foreground.getY() + foreground.getHeight() - 30 - JAR_STAR_GAP * (index / JAR_ROW)));
        jarStar.setZOrder(foreground.getZOrder() - 1);
        addEntity(jarStar);
        resetIdleTimer();
        if (collected.size() == goal) {
            disableIdleTimer();
            schedule(() -> finishGame(), MathCollectStarEntity.DURATION_FLY);
        }
    }

    /**
     * How many stars the jar holds.
     */
    public int getCollectedCount() {
        return collected.size();
    }

    /**
     * The hint drags the first star that is in the sky into the jar.
     */
    @Override
    protected void triggerIdleHint() {
        for (MathCollectStarEntity star : stars) {
            if (star.isEnabled()) {
                showHintLine(star.getAnchorPosition().cpy(), foreground.getAnchorPosition().cpy());
                return;
            }
        }
    }
}
