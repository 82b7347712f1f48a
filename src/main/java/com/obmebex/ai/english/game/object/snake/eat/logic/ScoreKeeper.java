/*
 * The score and the clock of the snake game: a round lasts ROUND_TIME seconds from start; when
 * the time is up the world shows the result.
 */
package com.obmebex.ai.english.game.object.snake.eat.logic;

import com.obmebex.ai.english.game.object.snake.eat.ObjectSnakeEatGame;

public class ScoreKeeper {

    public static final float ROUND_TIME = 60f;

    private final ObjectSnakeEatGame game;

    private int score;

    private float timeLeft = ROUND_TIME;

    private boolean running;

    public ScoreKeeper(ObjectSnakeEatGame game) {
        this.game = game;
    }

    public void reset() {
        score = 0;
        timeLeft = ROUND_TIME;
        running = false;
    }

    public void start() {
        running = true;
    }

    public void update(float delta) {
        if (!running) {
            return;
        }
        timeLeft -= delta;
        if (timeLeft <= 0) {
            timeLeft = 0;
            running = false;
            game.getWorld().playIntroVoice();
        }
    }

    public void addScore(int points) {
        score += points;
    }

    public int getScore() {
        return score;
    }

    public float getTimeLeft() {
        return timeLeft;
    }
}
