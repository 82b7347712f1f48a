/*
 * The learner's saved coin ledger. The balance is the sum of all transactions; add records one in
 * memory and save writes the ledger to the persistent properties.
 */
package com.obmebex.ai.english.coin;

import com.obmebex.gdx.io.persistent.property.PersistentProperty;

import java.util.ArrayList;

public class CoinStore {

    private static final String COIN_LEDGER_KEY = "persistent_coin_transactions";

    private final PersistentProperty<ArrayList<CoinTransaction>> transactions =
            new PersistentProperty<ArrayList<CoinTransaction>>(COIN_LEDGER_KEY, new ArrayList<CoinTransaction>());

    public int getCoinCount() {
        int count = 0;
        for (CoinTransaction transaction : transactions.get()) {
            count += transaction.amount;
        }
        return count;
    }

    public void add(CoinTransaction transaction) {
        transactions.get().add(transaction);
    }

    public void save() {
        transactions.save();
    }
}
