/*
 * How well the learner knows each word: a mastery from 0 to 1 per word, raised by the progress
 * the learner makes with it (a word card seen, a game won) and kept in the app's storage.
 */
package engine.framework.base.context;

public class MasteryStore {

    private static final String KEY_PREFIX = "mastery.";

    /**
     * The mastery of the word, 0 for a word not met yet.
     */
    public float getMastery(String word) {
        Float mastery = GameContext.storage != null ? GameContext.storage.get(KEY_PREFIX + word, Float.class) : null;
        return mastery != null ? mastery : 0f;
    }

    /**
     * Raises the mastery of the word by the amount, up to 1, and keeps it.
     */
    public void addProgress(String word, float amount) {
        GameContext.storage.put(KEY_PREFIX + word, Math.min(1f, getMastery(word) + amount));
    }
}
