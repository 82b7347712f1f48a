/*
 * The second part of the pie TV hint: it moves from the focused entity's position to a point 50
 * more in y over 0.5, and does nothing when no entity has focus.
 */
package com.obmebex.ai.english.game.diy.food.cook;

class PieHintMoveRunnable implements Runnable {
    final PieDragTVIM dragTvim;

    PieHintMoveRunnable(PieDragTVIM pieDragTVIM) {
        this.dragTvim = pieDragTVIM;
    }

    @Override
    public void run() {
        if(dragTvim.getFocusedEntity() != null) {
            dragTvim.stepTask.getWorld().moveBetween(dragTvim.getFocusedEntity().getPosition(), dragTvim.getFocusedEntity().getPosition().cpy().add(0f, 50f), 0.5f);
        }
    }
}
