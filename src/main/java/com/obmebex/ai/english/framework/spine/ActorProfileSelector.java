/*
 * Picks looks (profiles) of a word's actor: a number of different variants, chosen at random from
 * the variants every word has, or from given variant numbers.
 */
package com.obmebex.ai.english.framework.spine;

import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.List;

public final class ActorProfileSelector {

    /** The variants every word's actor comes in, numbered from 1. */
    public static final int VARIANT_COUNT = 6;

    private ActorProfileSelector() {
    }

    public static ActorProfileConfig[] select(String word, int count) {
        List<Integer> ids = new ArrayList<>();
        for (int id = 1; id <= VARIANT_COUNT; id++) {
            ids.add(id);
        }
        return select(word, count, ids);
    }

    /**
     * Count different profiles of the word, their variant numbers drawn from ids in random order.
     */
    public static ActorProfileConfig[] select(String word, int count, List<Integer> ids) {
        List<Integer> shuffled = RandomUtil.shuffle(new ArrayList<>(ids));
        ActorProfileConfig[] profiles = new ActorProfileConfig[Math.min(count, shuffled.size())];
        for (int i = 0; i < profiles.length; i++) {
            profiles[i] = new ActorProfileConfig(word, shuffled.get(i));
        }
        return profiles;
    }
}
