/*
 * What the child has learnt: a memory strength per word (raised by each exposure or correct match)
 * and the results of the games played, kept in local storage.
 */
package engine.framework.base.context;

import com.obmebex.gdx.li.game.GameResult;

import data.store.local.LocalStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryStore {

    private static final String STRENGTH_KEY = "memory.strength";
    private static final String RESULTS_KEY = "memory.results";

    private Map<String, Float> strengths;
    private List<GameResult> results;

    @SuppressWarnings("unchecked")
    private Map<String, Float> strengths() {
        if (strengths == null) {
            HashMap<String, Float> stored = LocalStore.get(STRENGTH_KEY, HashMap.class);
            strengths = stored != null ? stored : new HashMap<>();
        }
        return strengths;
    }

    public synchronized void reinforce(String word, float strength) {
        Map<String, Float> map = strengths();
        Object old = map.get(word);
        float value = old instanceof Number ? ((Number) old).floatValue() : 0f;
        map.put(word, value + strength);
        LocalStore.put(STRENGTH_KEY, map);
    }

    public synchronized float getStrength(String word) {
        Object value = strengths().get(word);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    /**
     * How far a word is learnt, from 0 to 1: its strength, full from a strength of 1 (one correct
     * match, or three exposures).
     */
    public synchronized float getCompletion(String word) {
        return Math.min(1f, getStrength(word));
    }

    public synchronized void record(GameResult result) {
        getResults().add(result);
        LocalStore.put(RESULTS_KEY, new ResultList(results));
    }

    public synchronized List<GameResult> getResults() {
        if (results == null) {
            ResultList stored = LocalStore.get(RESULTS_KEY, ResultList.class);
            results = stored != null && stored.results != null ? stored.results : new ArrayList<>();
        }
        return results;
    }

    // Stored form of the results
    public static class ResultList {
        public ArrayList<GameResult> results = new ArrayList<>();

        public ResultList() {
        }

        ResultList(List<GameResult> results) {
            this.results.addAll(results);
        }
    }

}
