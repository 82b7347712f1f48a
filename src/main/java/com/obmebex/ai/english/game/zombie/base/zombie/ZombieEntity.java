/*
 * A zombie of the speech zombie games: it waits off the right edge for its turn (its place in the
 * order of entry), then walks left along its lane wearing its word. Saying its word puts a trap
 * ahead of it: a trap of its word holds it; another it jumps over and walks on. Past the left edge
 * it reaches the player.
 */
package com.obmebex.ai.english.game.zombie.base.zombie;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.obmebex.ai.english.game.common.core.model.card.word.WordCard;
import com.obmebex.ai.english.game.zombie.base.ZombieBaseWorld;
import com.obmebex.ai.english.game.zombie.match.base.word.TrapEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.jade.JadeGame;

import engine.framework.base.context.GameContext;

public class ZombieEntity extends SpineAnimationEntity {

    public static final float SPEED = 70f;
    public static final float ENTRY_INTERVAL = 3f;
    public static final float END_X = -50f;

    private final ZombieBaseWorld<?, ?> world;
    private final WordCard card;
    private final ZombieConfig config;
    private final Rectangle bounds = new Rectangle();
    private float speed = SPEED;
    private float waiting;
    private boolean walking;
    private boolean targeted;
    private boolean reachedEnd;

    public ZombieEntity(AnimationAsset asset, WordCard card, ZombieConfig config) {
        super(asset);
        JadeGame<?, ?> game = GameContext.getInstance().getGame();
        this.world = (ZombieBaseWorld<?, ?>) game.getWorld();
        this.card = card;
        this.config = config;
        setPosition(world.getWorldWidth() + 100, world.gridLayout.getLaneY(config.getLine()));
        setZOrder(ZombieBaseWorld.Z_ORDER_ROW1_ZOMBIE + 100 * (config.getLine() - 1) - config.getOrder());
        setAlpha(0f);
        waiting = config.getOrder() * ENTRY_INTERVAL;
        bounds.setSize(world.gridLayout.trapMargin.x, Math.abs(world.gridLayout.trapMargin.y) / 2);
    }

    public ZombieConfig getConfig() {
        return config;
    }

    /** The word the zombie wears, which the player says. */
    public String getWord() {
        return card.selfInfo.getWord();
    }

    public boolean isTargeted() {
        return targeted;
    }

    public void setTargeted(boolean targeted) {
        this.targeted = targeted;
    }

    public boolean isTrappedBy(TrapEntity trap) {
        return card.matchedInfo.getWord().equals(trap.getWord());
    }

    /** Stops where it stands, idle. */
    public void freeze() {
        walking = false;
        waiting = Float.MAX_VALUE;
        playMain("idle", true);
    }

    /**
     * Jumps over a trap of another word, then walks on; the callback hears when it has.
     */
    public void skipTrap(final SkipCallback callback) {
        walking = false;
        targeted = false;
        playMain("laugh", () -> {
            walk();
            callback.onSkipped();
        });
    }

    private void walk() {
        walking = true;
        setAlpha(1f);
        playMain("run", true);
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        if (!walking && waiting > 0 && waiting != Float.MAX_VALUE) {
            waiting -= delta;
            if (waiting <= 0) {
                walk();
            }
        }
        if (walking) {
            setX(getX() - speed * delta);
            if (getX() < END_X && !reachedEnd) {
                reachedEnd = true;
                walking = false;
                world.onZombieReachedEnd(this);
            }
        }
    }

    @Override
    public Shape2D getShape() {
        bounds.setPosition(getX() - bounds.width / 2, getY() - bounds.height);
        return bounds;
    }

    public interface SkipCallback {
        void onSkipped();
    }
}
