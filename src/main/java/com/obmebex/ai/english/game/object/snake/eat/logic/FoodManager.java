/*
 * The foods and particles of the snake game. Once started it keeps a few foods (the pictures of
 * the game's words, in turn) and a field of particles at random places within the bounds. It finds
 * the food or particle that touches the snake's head; an eaten food is attached to the snake and
 * from then on follows it.
 */
package com.obmebex.ai.english.game.object.snake.eat.logic;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.object.snake.eat.ObjectSnakeEatAsset;
import com.obmebex.ai.english.game.object.snake.eat.ObjectSnakeEatGame;
import com.obmebex.ai.english.game.object.snake.eat.ObjectSnakeEatWorld;
import com.obmebex.ai.english.game.object.snake.eat.entity.FoodEntity;
import com.obmebex.ai.english.game.object.snake.eat.entity.ParticleEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public class FoodManager {

    public static final int FOOD_COUNT = 3;

    public static final int PARTICLE_COUNT = 12;

    /** Distance from the edge of the bounds kept free of foods and particles. */
    private static final float MARGIN = 60f;

    private static final int FOOD_Z = 10;

    private final ObjectSnakeEatGame game;

    private final ObjectSnakeEatWorld world;

    private final List<FoodEntity> foods = new ArrayList<>();

    private final List<FoodEntity> attached = new ArrayList<>();

    private final List<ParticleEntity> particles = new ArrayList<>();

    private final Rectangle bounds = new Rectangle();

    private boolean started;

    private int nextWord;

    public FoodManager(ObjectSnakeEatGame game) {
        this.game = game;
        this.world = game.getWorld();
        bounds.set(0, 0, world.getWorldWidth(), world.getWorldHeight());
    }

    public void setBounds(Rectangle area) {
        bounds.set(area);
    }

    /**
     * Foods and particles are laid out from now on.
     */
    public void start() {
        started = true;
    }

    /**
     * Tops the foods and particles up to their counts.
     */
    public void update() {
        if (!started) {
            return;
        }
        String[] words = game.getWords();
        while (foods.size() < FOOD_COUNT && words.length > 0) {
            String word = words[nextWord++ % words.length];
            FoodEntity food = new FoodEntity(((ObjectSnakeEatAsset) game.getAsset()).getFoodRegion(word), word);
            food.setZOrder(FOOD_Z);
            place(food);
            foods.add(food);
        }
        while (particles.size() < PARTICLE_COUNT) {
            ParticleEntity particle = new ParticleEntity(game.getAsset().getRegion("particle"));
            particle.setZOrder(FOOD_Z);
            place(particle);
            particles.add(particle);
        }
    }

    private void place(Entity entity) {
        world.addEntity(entity);
        entity.setAlignedPosition(
                RandomUtil.randomFloat(bounds.x + MARGIN, bounds.x + bounds.width - MARGIN),
                RandomUtil.randomFloat(bounds.y + MARGIN, bounds.y + bounds.height - MARGIN));
    }

    private static boolean touches(Entity head, Entity other) {
        float reach = (Math.max(head.getWidth(), head.getHeight()) + Math.max(other.getWidth(), other.getHeight())) / 2;
        return new Vector2(head.getCenterX(), head.getCenterY()).dst(other.getCenterX(), other.getCenterY()) < reach;
    }

    /**
     * The first free food that touches the head, or null.
     */
    public FoodEntity findCollidingFood(Entity head) {
        for (FoodEntity food : foods) {
            if (touches(head, food)) {
                return food;
            }
        }
        return null;
    }

    /**
     * The first particle not yet eaten that touches the head, or null; an eaten one is dropped.
     */
    public ParticleEntity findCollidingParticle(Entity head) {
        for (int i = particles.size() - 1; i >= 0; i--) {
            ParticleEntity particle = particles.get(i);
            if (particle.isEaten()) {
                particles.remove(i);
            } else if (touches(head, particle)) {
                return particle;
            }
        }
        return null;
    }

    /**
     * The food is eaten: it stops being free and is carried behind the snake, after the foods
     * eaten before it.
     */
    public void attachToBody(FoodEntity food, Entity tail) {
        foods.remove(food);
        attached.add(food);
        food.setChainIndex(attached.size());
        food.setAlignedPosition(tail.getCenterX(), tail.getCenterY());
    }

    /**
     * The foods the snake carries, in the order it ate them.
     */
    public List<FoodEntity> getAttachedFoods(Entity head) {
        return attached;
    }
}
