/*
 * The result of one played game: the game's id (its type), the score from 0 to 1 and when it was
 * played.
 */
package com.obmebex.gdx.li.game;

public class GameResult {

    public String gameId;
    public float gameScore;
    public long time;

    public GameResult() {
    }

    public GameResult(String gameId, float gameScore) {
        this.gameId = gameId;
        this.gameScore = gameScore;
        this.time = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return gameId + ":" + gameScore;
    }

}
