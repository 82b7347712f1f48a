/*
 * The last part of the pie TV hint: the hand comes back from below the focused entity to it over
 * 0.25; nothing when no entity has focus.
 */
package com.obmebex.ai.english.game.diy.food.cook;

class PieHintReturnRunnable implements Runnable {
    final PieDragTVIM dragTvim;

    PieHintReturnRunnable(PieDragTVIM pieDragTVIM) {
        this.dragTvim = pieDragTVIM;
    }

    @Override
    public void run() {
        if (dragTvim.getFocusedEntity() != null) {
            dragTvim.stepTask.getWorld().moveBetween(dragTvim.getFocusedEntity().getPosition().cpy().add(0f, 50f), dragTvim.getFocusedEntity().getPosition(), 0.25f);
        }
    }
}
