/*
 * A look of a word's actor as a game places it: the profile (word and variant) and whether the
 * skeleton is drawn facing left, so a game that walks it to the right mirrors it.
 */
package com.obmebex.ai.english.framework.spine;

public class ActorProfile extends ActorProfileConfig {

    public boolean isFacingLeft;

    /** Whether the look's art stands narrow, so that several fit in a row (EntityInfoProvider). */
    public boolean isThin;

    public ActorProfile(String word, int id) {
        super(word, id);
    }

    /** The key of the actor's skeleton in the asset table (its model id). */
    public String getAssetName() {
        return getModelId();
    }
}
