/*
 * Something that tells how far the player has come, from 0 to 1.
 */
package com.obmebex.lib.gdx.core.progress;

public interface ProgressProvider {

    float getProgress();
}
