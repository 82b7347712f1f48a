/*
 * The player's lives in a matching game, with the tally of kills, hits (a life lost) and misses.
 * The listener hears every change of the lives and, once, that none are left.
 */
package com.obmebex.ai.english.game.common.match.core.model.life;

public class LifeCounter {

    private final int initialLives;
    private int lives;
    private int kills;
    private int hits;
    private int misses;
    private Listener listener;
    private EventListener eventListener;

    public LifeCounter(int lives) {
        this.initialLives = lives;
        this.lives = lives;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public int getLives() {
        return lives;
    }

    public int getInitialLives() {
        return initialLives;
    }

    public int getKills() {
        return kills;
    }

    public int getHits() {
        return hits;
    }

    public int getMisses() {
        return misses;
    }

    public void recordKill() {
        kills++;
        if (eventListener != null) {
            eventListener.onKill();
        }
    }

    /**
     * A life lost; the listener hears the change and, when this was the last life, the depletion.
     */
    public void recordHit() {
        hits++;
        if (eventListener != null) {
            eventListener.onHit();
        }
        if (lives <= 0) {
            return;
        }
        lives--;
        if (listener != null) {
            listener.onChanged();
            if (lives == 0) {
                listener.onDepleted();
            }
        }
    }

    public void recordMiss() {
        misses++;
        if (eventListener != null) {
            eventListener.onMiss();
        }
    }

    public interface Listener {
        void onChanged();

        void onDepleted();
    }

    public interface EventListener {
        void onKill();

        void onHit();

        void onMiss();
    }
}
