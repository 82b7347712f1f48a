/*
 * One entry of the coin ledger: how many coins, for which app, from what source (a lesson, a
 * game) and for which item of that source, and when.
 */
package com.obmebex.ai.english.coin;

public class CoinTransaction {

    public int amount;
    public String app;
    public String source;
    public String reference;
    public long time;

    public CoinTransaction() {
    }

    public CoinTransaction(int amount, String app, String source, String reference) {
        this.amount = amount;
        this.app = app;
        this.source = source;
        this.reference = reference;
        this.time = System.currentTimeMillis();
    }
}
