/*
 * Builds short-lived circle markers in the shared pong world. The constructor takes the world from
 * the game singleton and a z-order from the given text entity. Each spawn call adds a radius-10
 * circle at that z-order, builds a tween for it that is handed to the world's tween manager, and
 * removes the circle from the world when the tween's callback fires.
 */
package com.obmebex.ai.english.game.match.ai.pong.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.match.ai.pong.MatchAiPongGame;
import com.obmebex.ai.english.game.match.ai.pong.MatchAiPongWorld;
import com.obmebex.ai.english.game.match.ai.pong.entity.BallEntity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.shape.CircleEntity;
import com.obmebex.gdx.text.TextEntity;

/**
 * Spawns a circle at a position that fades out and is then removed from the world.
 *
 */
public class BallHitEffect {

    private TextEntity text;
    private BallEntity ball;
    private MatchAiPongWorld world;
    private int textColor;

    public BallHitEffect(TextEntity text, BallEntity ball) {
        this.text = text;
        this.ball = ball;
        this.world = MatchAiPongGame.getInstance().getWorld();

        // The text entity's z-order is kept so that every spawned circle sits at the same depth as
        // that text.
        this.textColor = text.getZOrder();
    }

    public void spawn(Vector2 position) {
        float radius = 10;
        final CircleEntity circle = new CircleEntity(position.x, position.y, radius);
        circle.setZOrder(textColor);
        this.world.addEntity(circle);

        Tween.to(circle, EntityAccessor.SCALE, 0.3f)
                .target(0f)
                .setCallback(new TweenCallback() {

                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Each circle's lifetime is tied to its own tween, so a circle stays in
                        // the world until the world's tween manager runs that tween's callback.
                        world.removeEntity(circle);
                    }
                })
                .start(this.world.getTweenManager());
    }

    /**
     * Does nothing here, because circles are removed only by their tween callbacks.
     */
    public void update(float delta) {

    }

}
