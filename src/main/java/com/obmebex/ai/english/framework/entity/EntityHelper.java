/*
 * The type of the app's shared entity helper, GameContext.entityHelper.
 * No part of the program sets or uses one, so it has no members.
 */
package com.obmebex.ai.english.framework.entity;

public class EntityHelper extends EntityInfoProvider {

    /** The profile of a word's actor in the variant of the id. */
    public com.obmebex.ai.english.framework.spine.ActorProfile createActorProfile(String word, int id) {
        return new com.obmebex.ai.english.framework.spine.ActorProfile(word, id);
    }
}
