/*
 * Runs the snake-eating round. SnakeControl steers the head toward a target, FoodManager spawns
 * food and particles, and ScoreKeeper tracks the score. A full-screen touch entity supplies the
 * target through input and also the bounds shared by snake and food. The state moves from READY,
 * set after init, where the snake moves and eats but no food is spawned, to PLAY once the enter
 * step's sequence finishes, and then to RESULT when the ranking dialog opens. Per-frame work runs
 * in updateIdleTimer, and eat effects come from a reusable pool.
 */
package com.obmebex.ai.english.game.object.snake.eat;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.game.object.snake.eat.logic.FoodManager;
import com.obmebex.ai.english.game.object.snake.eat.logic.ScoreKeeper;
import com.obmebex.ai.english.game.object.snake.eat.logic.SnakeControl;
import com.obmebex.ai.english.game.object.snake.eat.entity.FoodEntity;
import com.obmebex.ai.english.game.object.snake.eat.entity.ParticleEntity;
import com.obmebex.ai.english.game.object.snake.eat.entity.TouchEntity;
import com.obmebex.ai.english.ui.dialog.ranking.UiDialogRankingGame;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.ai.english.framework.control.input.TvKeyListener;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.List;

public class ObjectSnakeEatWorld extends BaseAiEnglishTemplateGameWorld<ObjectSnakeEatGame, ObjectSnakeEatAsset> {
    private SnakeControl snakeControl;

    private FoodManager foodManager;

    private ScoreKeeper scoreKeeper;

    /**
     * Holds one of the STATE_ constants. It is 0, matching none of them, until onAfterInit sets
     * READY.
     */
    private int state;

    private static final int STATE_PLAY = 1;

    private static final int STATE_RESULT = 2;

    private static final int STATE_READY = 3;

    /** 特效池大小 */
    private static final int EFFECT_POOL_SIZE = 6;

    /**
     * Holds hidden, idle effects. An eat takes the first one, and its completion listener puts it
     * back, so the pool only grows when every effect is busy.
     */
    private List<SpineAnimationEntity> effectPool;

    private GameEntity rankingEntity;

    public ObjectSnakeEatWorld(ObjectSnakeEatAsset asset) {
        super(asset);
    }

    /**
     * Effects are hidden at z-order 1000 and are shown only while an eat animation plays.
     */
    private SpineAnimationEntity createEffect() {
        SpineAnimationEntity effect = new SpineAnimationEntity(asset.getSpine("add1"));
        effect.setZOrder(1000);
        effect.setVisible(false);
        addEntity((Entity) effect);
        return effect;
    }

    /**
     * Checks thresholds from the highest down, so the first bound the score reaches wins. For
     * example, a score of 130 fails 160 and 140 and passes 120, giving "B". A score below 20 gives
     * "F".
     */
    private String getGrade() {
        double grade = scoreKeeper.getScore();

        String rank;
        if (grade >= 160) {
            rank = "S";
        } else if (grade >= 140) {
            rank = "A";
        } else if (grade >= 120) {
            rank = "B";
        } else if (grade >= 100) {
            rank = "C";
        } else if (grade >= 60) {
            rank = "D";
        } else if (grade >= 20) {
            rank = "E";
        } else {
            rank = "F";
        }
        return rank;
    }

    /**
     * Plays the hit sound and sends the snake toward a random point within 300 of the screen
     * centre on each axis, which turns it back inward.
     */
    private void playPillarHit() {
        findSoundByName("hit_the_pillar").play();
        snakeControl.setTarget(
                RandomUtil.random(getWidth() / 2f - 300, getWidth() / 2f + 300),
                RandomUtil.random(getHeight() / 2f - 300, getHeight() / 2f + 300));
    }

    /**
     * This check runs on every READY or PLAY update, so the hit repeats on each update until the
     * snake is back inside its bounds.
     */
    private void hitPillarIfOutside() {
        if (!snakeControl.isInBounds()) {
            playPillarHit();
        }
    }

    /**
     * Order matters here. Foods already attached follow the head first. Then at most one newly
     * touched food and at most one particle are eaten per update.
     */
    private void processEatenItems() {
        for (FoodEntity food : foodManager.getAttachedFoods(snakeControl.getHead())) {
            food.setFollowing(true);
            food.follow(snakeControl.getHead().getPosition());
        }
        // 首次有和蛇头接触的食物
        FoodEntity food = foodManager.findCollidingFood(snakeControl.getHead());
        if (food != null) {
            eatFood(food);
        }
        // 粒子
        ParticleEntity particle = foodManager.findCollidingParticle(snakeControl.getHead());
        if (particle != null) {
            eatParticle(particle);
        }
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        snakeControl = new SnakeControl(game);
        foodManager = new FoodManager(game);
        scoreKeeper = new ScoreKeeper(game);
        rankingEntity = new GameEntity();
        rankingEntity.setZOrder(1000000);
        addEntity(rankingEntity);
        // The ranking dialog is loaded here so it is ready when playIntroVoice shows it at the end
        // of the round.
        GameContext.gameManager.preload((JadeGame) UiDialogRankingGame.getInstance(), (Runnable) null);
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();
        // The full-screen touch entity sits above the game at z-order 1000, so it receives the
        // touches that steer the snake.
        Entity touch = new TouchEntity();
        touch.setWidth(getWidth());
        touch.setHeight(getHeight());
        touch.setZOrder(1000);
        addEntity(touch);

        bindInteraction(touch);

        // The touch entity's body shape is cast to a Rectangle and becomes the movement and spawn
        // area. This needs snakeControl and foodManager, which initWorld creates.
        Rectangle bodyShape = (Rectangle) touch.getBodyShape();
        snakeControl.setBounds(bodyShape);
        foodManager.setBounds(bodyShape);

        if (LaunchConfig.launchType == LaunchType.TV) {
            registerKeyListener(TVIMKey.class, new TvKeyListener(this) {
                @Override
                public boolean onKeyDown(int keyCode) {
                    // Key codes 101 to 104 each place a touch 100 units left, right, down or up
                    // from the head's anchor. Every key event is reported as handled.
                    if (keyCode == 101) {
                        // left
                        touchAt(snakeControl.getHead().getAnchorPosition().sub(100, 0));
                    } else if (keyCode == 102) {
                        // right
                        touchAt(snakeControl.getHead().getAnchorPosition().add(100, 0));
                    } else if (keyCode == 103) {
                        touchAt(snakeControl.getHead().getAnchorPosition().sub(0, 100));
                    } else if (keyCode == 104) {
                        touchAt(snakeControl.getHead().getAnchorPosition().add(0, 100));
                    }
                    return true;
                }

                public boolean onKeyUp(int keyCode) {
                    return true;
                }

                public boolean onKeyLongPress(int keyCode) {
                    return true;
                }
            });
        }
    }

    @Override
    public void onLoad() {
        getContent().setVisible(true);
        // 定时随机触摸
        schedule(new Runnable() {
            @Override
            public void run() {
                if (RandomUtil.nextBoolean()) {
                    simulateTouch(RandomUtil.random(0f, ObjectSnakeEatWorld.this.getWidth()), RandomUtil.random(0f, ObjectSnakeEatWorld.this.getHeight()));
                }
            }
        }, 0, 0.5f);
    }

    public void setTouchPosition(float x, float y) {
        snakeControl.setTarget(x, y);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        // READY lets the snake move and eat before the enter step starts scoring and spawning
        // food.
        state = STATE_READY;

        snakeControl.reset();
        scoreKeeper.reset();

        effectPool = new ArrayList<>();
        // Six effects are created up front. eatFood and eatParticle add more only when all six are
        // in use.
        for (int i = 0; i < EFFECT_POOL_SIZE; i++) {
            SpineAnimationEntity effect = createEffect();
            effectPool.add(effect);
        }
    }

    @Override
    protected void updateIdleTimer(float delta) {
        super.updateIdleTimer(delta);
        // A zero delta skips all game updates for that frame.
        if (delta == 0) {
            return;
        }

        if (state == STATE_PLAY) {
            snakeControl.update(delta);
            scoreKeeper.update(delta);

            foodManager.update();
            processEatenItems();
            hitPillarIfOutside();
        } else if (state == STATE_READY) {
            snakeControl.update(delta);
            processEatenItems();
            hitPillarIfOutside();
        }
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();
        addEnterStep(new Runnable() {
            @Override
            public void run() {
                // Scoring and interaction start at once. Food spawning and the PLAY state wait
                // until playSequence completes its sequence.
                scoreKeeper.start();
                interactionManager.activate();

                playSequence(new Runnable() {
                    @Override
                    public void run() {
                        foodManager.start();
                        state = STATE_PLAY;
                    }
                });
            }
        });
    }

    public void playIntroVoice() {
        // RESULT matches neither branch in updateIdleTimer, so the snake, score and food stop
        // updating while the dialog is up.
        state = STATE_RESULT;
        UiDialogRankingGame.getInstance().setScore(scoreKeeper.getScore());
        UiDialogRankingGame.getInstance().setRank(getGrade());

        // After the dialog's callback, the word names are shown and the game finishes after a
        // delay of 6.
        GameContext.gameManager.show(UiDialogRankingGame.getInstance(), rankingEntity, true, new Runnable[]{
                new Runnable() {
                    @Override
                    public void run() {
                        showWords(game.getWordNames());
                        delay(new Runnable() {
                            @Override
                            public void run() {
                                finishGame();
                            }
                        }, 6);
                    }
                }
        });
    }

    /**
     * A touch at the point, as the learner's finger would give it.
     */
    private void simulateTouch(float x, float y) {
        tap(new Vector2(x, y));
    }

    private void touchAt(Vector2 point) {
        tap(point);
    }

    private void registerKeyListener(Class<TVIMKey> key, TvKeyListener listener) {
        registerManager(key, listener);
    }

    /**
     * Plays the game's instruction, then runs the task.
     */
    private void playSequence(Runnable then) {
        playMedia(buildVoice(), then);
    }

    /**
     * 吃东西
     * @param food
     */
    private void eatFood(final FoodEntity food) {
        SpineAnimationEntity effect;
        // The first idle effect is reused. A new one is created only if the pool is empty.
        if (effectPool.size() == 0) {
            effect = createEffect();
        } else {
            effect = effectPool.remove(0);
        }
        effect.setVisible(true);
        effect.setPositionVector(food.getPosition());
        effect.setAnimation("effect2");
        final SpineAnimationEntity finalEffect = effect;
        // When the animation completes, the effect is hidden and returned to the pool for the next
        // eat.
        effect.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animation) {
                finalEffect.setVisible(false);
                effectPool.add(finalEffect);
            }
        });
        effect.play();
        // The food joins the body at the tail, the snake grows, and 5 points are added.
        foodManager.attachToBody(food, snakeControl.getTail());
        snakeControl.grow();
        scoreKeeper.addScore(5);

        // Speaker launches play the word music directly. Other launches ask interactionManager to
        // play the word for the entity named after it.
        if (LaunchConfig.launchType == LaunchType.Speaker) {
            playMedia(new MediaAction[]{
                    new WordMusicBuilder(food.getWord()).build(game)});
        } else {
            interactionManager.playWord(entityManager.findByName(food.getWord()), null);
        }
    }

    /**
     * A particle is worth 1 point. It is marked eaten and detached, so it can no longer be found
     * as a collision.
     */
    private void eatParticle(ParticleEntity particle) {
        findSoundByName("eat_pics").play();

        SpineAnimationEntity effect;
        if (effectPool.size() == 0) {
            effect = createEffect();
        } else {
            effect = effectPool.remove(0);
        }
        effect.setVisible(true);
        effect.setPositionVector(particle.getPosition());
        effect.setAnimation("effect");
        final SpineAnimationEntity finalEffect = effect;
        effect.setAnimationListener(new AnimationListener() {
            @Override
            public void onComplete(AnimationEntity animation) {
                finalEffect.setVisible(false);
                effectPool.add(finalEffect);
            }
        });
        effect.play();
        particle.setEaten(true);
        particle.detach();
        scoreKeeper.addScore(1);
    }
}
