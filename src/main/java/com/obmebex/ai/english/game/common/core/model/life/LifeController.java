/*
 * The player's lives in the speech zombie games (a LifeCounter heard through its own listeners):
 * a life lost, a mistake, the end of the game.
 */
package com.obmebex.ai.english.game.common.core.model.life;

import com.obmebex.ai.english.game.common.match.core.model.life.LifeCounter;

public class LifeController extends LifeCounter {

    public LifeController(int lives) {
        super(lives);
    }

    public void setLifeListener(final LifeListener listener) {
        setListener(new LifeCounter.Listener() {
            @Override
            public void onChanged() {
                listener.onLifeChanged();
            }

            @Override
            public void onDepleted() {
                listener.onLifeEmpty();
            }
        });
    }

    public void setEventListener(final EventListener listener) {
        setEventListener(new LifeCounter.EventListener() {
            @Override
            public void onKill() {
                listener.onBonus();
            }

            @Override
            public void onHit() {
                listener.onHit();
            }

            @Override
            public void onMiss() {
                listener.onMiss();
            }
        });
    }

    public void loseLife() {
        recordHit();
    }

    public void recordMistake() {
        recordMiss();
    }

    /** The game is lost at once: every life left goes. */
    public void endGame() {
        while (getLives() > 0) {
            recordHit();
        }
    }

    public interface LifeListener {
        void onLifeChanged();

        void onLifeEmpty();
    }

    public interface EventListener {
        void onHit();

        void onMiss();

        void onBonus();
    }
}
