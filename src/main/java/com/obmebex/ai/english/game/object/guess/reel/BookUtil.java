/*
 * Sets up the book that the reel scene is drawn on: shown, behind all the other entities.
 */
package com.obmebex.ai.english.game.object.guess.reel;

import com.obmebex.gdx.entity.Entity;

final class BookUtil {

    private BookUtil() {
    }

    static void init(Entity book) {
        if (book == null) {
            return;
        }
        book.setVisibility(Entity.VISIBLE);
        book.setZOrder(Integer.MIN_VALUE / 2);
    }
}
