/*
 * A world whose pieces report the child's answers back to it: a right pick, a wrong pick, and a
 * spell without any pick (after which the world may show a hint).
 */
package com.obmebex.ai.english.game;

public interface HintWorld {

    void onCorrectAnswer(Object entity);

    void onWrongAnswer(Object entity);

    void onIdle();
}
