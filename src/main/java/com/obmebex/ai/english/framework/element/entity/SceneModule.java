/*
 * A part of a lesson scene module with a life of its own (the name list of the name scene): the
 * world calls its steps as its own come (prepare, build, refresh, reset, start).
 */
package com.obmebex.ai.english.framework.element.entity;

public interface SceneModule {

    /** Looks up what it works with in the world (once the world's entities exist). */
    void prepare();

    /** Makes its entities. */
    void build();

    /** Lays its entities out. */
    void refresh();

    /** Sets its values back for a new round (before it builds). */
    void reset();

    /** Shows itself and takes the learner's choice. */
    void start();
}
