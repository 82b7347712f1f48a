/*
 * One look (profile) of a word's actor: the word and the number of its variant. The model id
 * "<word><number>" ("cat2") names the actor's skeleton and pictures in the asset tables.
 */
package com.obmebex.ai.english.framework.spine;

public class ActorProfileConfig {

    public final String word;

    public final int id;

    public ActorProfileConfig(String word, int id) {
        this.word = word;
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public String getModelId() {
        return word + id;
    }

    /**
     * The name the actor's assets are keyed by (its model id).
     */
    public String getName() {
        return getModelId();
    }

    /**
     * The actor's skeleton as a spine source ("spine://cat2"), for AssetInfoFactory.spineAsset.
     */
    public String getSpinePath() {
        return "spine://" + getModelId();
    }

    @Override
    public String toString() {
        return getModelId();
    }
}
