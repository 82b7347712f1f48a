/*
 * The shared one-shot effect animations of the games (sparkles, bursts, the correct mark...),
 * each a Spine skeleton under aienglish/effect/spine whose "effect" animation plays once where a
 * game asks and then goes away. An effect may be scaled and put on a z order first; it is played
 * in the world of the given game, world, asset or entity (into the container, when given one),
 * and a callback, when given, runs with the effect entity once it has finished.
 */
package com.obmebex.ai.english;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class AnimationNames {

    public static final String FOLDER = "/effect/spine/";
    public static final String ANIMATION = "effect";
    /** Seconds an effect takes to fly from one point to another. */
    public static final float FLY_DURATION = 0.8f;

    public static final Map<String, Effect> EFFECTS = new LinkedHashMap<String, Effect>();

    public static final Effect SPARKLE = effect("sparkle");
    public static final Effect CORRECT = effect("correct");
    public static final Effect CORRECT_EFFECT = effect("correct_effect");
    public static final Effect correctEffect = CORRECT_EFFECT;
    public static final Effect CORRECT_MARK = effect("correct_mark");
    public static final Effect SUCCESS = effect("success");
    public static final Effect success = SUCCESS;
    public static final Effect successStars = effect("success_stars");
    public static final Effect REWARD = effect("reward");
    public static final Effect reward = REWARD;
    public static final Effect BURST = effect("burst");
    public static final Effect EMOTION_BURST = effect("emotion_burst");
    public static final Effect POP = effect("pop");
    public static final Effect DROP = effect("drop");
    public static final Effect DROP_EFFECT = effect("drop_effect");
    public static final Effect PLACE_EFFECT = effect("place");
    public static final Effect SELECT_EFFECT = effect("select");
    public static final Effect CARD_SELECTED = effect("card_selected");
    public static final Effect COPY_ITEM = effect("copy_item");
    public static final Effect SHINE = effect("shine");
    public static final Effect lightEffect = effect("light");
    public static final Effect rightSparkle = effect("right_sparkle");
    public static final Effect RIGHT_CIRCLE = effect("right_circle");
    public static final Effect CIRCLE = effect("circle");
    public static final Effect MARKER = effect("marker");
    public static final Effect HEART_HIT = effect("heart_hit");
    public static final Effect DISPLAY = effect("display");
    public static final Effect FLY = effect("fly");
    public static final Effect point = effect("point");
    public static final Effect smokeEffect = effect("smoke");
    public static final Effect revealEffect = effect("reveal");
    public static final Effect finishEffect = effect("finish");
    public static final Effect COMPLETE_EFFECT = effect("complete");
    public static final Effect GOLD_STAR = effect("gold_star");

    private static Effect effect(String name) {
        Effect effect = new Effect(name, 1f, null);
        EFFECTS.put(name, effect);
        return effect;
    }

    /** One effect animation, with the scale and z order it is played at. */
    public static class Effect {

        private final String name;
        private final float scale;
        private final Integer zOrder;

        Effect(String name, float scale, Integer zOrder) {
            this.name = name;
            this.scale = scale;
            this.zOrder = zOrder;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return FOLDER + name + ".skel";
        }

        public float getScale() {
            return scale;
        }

        /** The same effect at another scale. */
        public Effect scale(float scale) {
            return new Effect(name, scale, zOrder);
        }

        public Effect scaled(float scale) {
            return scale(scale);
        }

        public Effect withScale(float scale) {
            return scale(scale);
        }

        public Effect withZOrder(int zOrder) {
            return new Effect(name, scale, zOrder);
        }

        /**
         * Plays the effect once at the point and returns its entity, which leaves the world when
         * it has finished; then, when given, runs with the entity at that moment.
         */
        public SpineAnimationEntity spawn(Object host, Vector2 at, Consumer<? super SpineAnimationEntity> then) {
            JadeWorld world = worldOf(host);
            AnimationAsset asset = world != null ? world.getAsset().getSpine(getPath()) : null;
            if (asset == null) {
                SpineAnimationEntity missing = new SpineAnimationEntity();
                if (then != null) {
                    then.accept(missing);
                }
                return missing;
            }
            final SpineAnimationEntity entity = new SpineAnimationEntity(asset);
            entity.setWorld(world);
            entity.setUniformScale(scale);
            entity.setPositionVector(at);
            final ContainerEntity parent = host instanceof ContainerEntity ? (ContainerEntity) host : world.getContent();
            parent.addChild(entity);
            if (zOrder != null) {
                entity.setZOrder(zOrder);
            }
            entity.playMain(ANIMATION).onComplete(new Runnable() {
                @Override
                public void run() {
                    parent.removeChild(entity);
                    if (then != null) {
                        then.accept(entity);
                    }
                }
            });
            return entity;
        }

        public SpineAnimationEntity spawn(Object host, Vector2 at) {
            return spawn(host, at, (Consumer<SpineAnimationEntity>) null);
        }

        public SpineAnimationEntity spawn(Object host, Vector2 at, Runnable then) {
            return spawn(host, at, asConsumer(then));
        }

        public SpineAnimationEntity play(Object host, Vector2 at) {
            return spawn(host, at);
        }

        public SpineAnimationEntity play(Object host, Vector2 at, Runnable then) {
            return spawn(host, at, then);
        }

        /**
         * Plays the effect, then hands its entity to the callback.
         */
        public SpineAnimationEntity play(Object host, Vector2 at, final engine.framework.base.callback.Callback<? super SpineAnimationEntity> then) {
            return play(host, at, (Consumer<SpineAnimationEntity>) then::onResult);
        }

        public SpineAnimationEntity play(Object host, Vector2 at, Consumer<? super SpineAnimationEntity> then) {
            return spawn(host, at, then);
        }

        public SpineAnimationEntity play(Object host, float x, float y) {
            return spawn(host, new Vector2(x, y));
        }

        public SpineAnimationEntity playAt(Object host, Vector2 at) {
            return spawn(host, at);
        }

        public SpineAnimationEntity playAt(Object host, Vector2 at, Consumer<? super SpineAnimationEntity> then) {
            return spawn(host, at, then);
        }

        public SpineAnimationEntity playAt(Object host, float x, float y) {
            return spawn(host, new Vector2(x, y));
        }

        public SpineAnimationEntity playThen(Object host, Vector2 at, Consumer<? super SpineAnimationEntity> then) {
            return spawn(host, at, then);
        }

        public SpineAnimationEntity show(Object host, Vector2 at) {
            return spawn(host, at);
        }

        public SpineAnimationEntity show(Object host, float x, float y) {
            return spawn(host, new Vector2(x, y));
        }

        public SpineAnimationEntity create(Object host, Vector2 at, Consumer<? super SpineAnimationEntity> then) {
            return spawn(host, at, then);
        }

        /**
         * Plays the effect in the current game's world while it flies from one point to the other;
         * then runs when it has arrived.
         */
        public SpineAnimationEntity fly(Vector2 from, Vector2 to, final Consumer<? super SpineAnimationEntity> then) {
            final SpineAnimationEntity entity = spawn(GameManager.getInstance().getWorld(), from);
            if (entity.getScene() == null) {
                if (then != null) {
                    then.accept(entity);
                }
                return entity;
            }
            entity.moveTo(to, FLY_DURATION).then(new Runnable() {
                @Override
                public void run() {
                    if (then != null) {
                        then.accept(entity);
                    }
                }
            });
            return entity;
        }

        /**
         * Flies the effect from one point to the other, then hands its entity to the callback.
         */
        public SpineAnimationEntity fly(Vector2 from, Vector2 to, final engine.framework.base.callback.Callback<? super SpineAnimationEntity> then) {
            return fly(from, to, (Consumer<SpineAnimationEntity>) then::onResult);
        }

        /**
         * Plays the effect, then hands its entity to the callback (play).
         */
        public SpineAnimationEntity spawnThen(Object host, Vector2 at, final engine.framework.base.callback.Callback<? super SpineAnimationEntity> then) {
            return play(host, at, then);
        }

        private static Consumer<SpineAnimationEntity> asConsumer(final Runnable then) {
            return then == null ? null : entity -> then.run();
        }

        /** The world to play in: the game's, the asset's game's, the entity's, or the current one. */
        private static JadeWorld worldOf(Object host) {
            if (host instanceof JadeWorld) {
                return (JadeWorld) host;
            } else if (host instanceof JadeGame) {
                return ((JadeGame<?, ?>) host).getWorld();
            } else if (host instanceof JadeAsset) {
                JadeGame<?, ?> game = ((JadeAsset) host).getGame();
                return game != null ? game.getWorld() : null;
            } else if (host instanceof Entity && ((Entity) host).getScene() instanceof JadeWorld) {
                return (JadeWorld) ((Entity) host).getScene();
            }
            return GameManager.getInstance().getWorld();
        }
    }
}
