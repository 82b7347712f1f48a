/*
 * Hints for the speech recognizer: for each word the words that sound alike and are accepted for
 * it, and weights that make some words (the lesson categories) more likely.
 */
package engine.framework.base.context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSettings {

    private final Map<String, List<String>> similarWords = new HashMap<>();
    private final Map<String, Float> wordWeights = new HashMap<>();

    public synchronized void setSimilarWords(Map<String, List<String>> words) {
        similarWords.clear();
        similarWords.putAll(words);
    }

    public synchronized Map<String, List<String>> getSimilarWords() {
        return new HashMap<>(similarWords);
    }

    public synchronized void setWordWeights(Map<String, Float> weights) {
        wordWeights.clear();
        wordWeights.putAll(weights);
    }

    public synchronized float getWeight(String word) {
        Float weight = wordWeights.get(word);
        return weight == null ? 1f : weight;
    }

}
