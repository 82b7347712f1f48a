/*
 * Pays coins into the learner's CoinStore: add and save book a transaction, award works out the
 * coins a finished game earns from its score (0 to 1): one to three.
 */
package com.obmebex.ai.english.coin;

import com.obmebex.gdx.jade.JadeGame;

public class CoinWallet {

    public static final int MAX_GAME_COINS = 3;

    private final CoinStore store;

    public CoinWallet(CoinStore store) {
        this.store = store;
    }

    public void add(CoinTransaction transaction) {
        store.add(transaction);
    }

    public void save() {
        store.save();
    }

    /**
     * Coins a game earns: three for a score of 0.9 or more, two from 0.6, one otherwise. The
     * coins are booked with the lesson when it completes, not here.
     */
    public int award(JadeGame game, float score) {
        if (score >= 0.9f) {
            return MAX_GAME_COINS;
        } else if (score >= 0.6f) {
            return MAX_GAME_COINS - 1;
        }
        return 1;
    }
}
