/*
 * Condition that holds whenever the song load step reports any playable entry, checking
 * isAnyPlayable again each time it is polled.
 */
package com.obmebex.ai.english.game.rhythm.teach.song;

import com.obmebex.gdx.condition.Condition;

public final class WorldFlagCondition implements Condition {

    private final RhythmTeachSongWorld.SongLoadStep worldRef;

    public WorldFlagCondition(RhythmTeachSongWorld.SongLoadStep worldRef) {
        this.worldRef = worldRef;
    }

    @Override
    public final boolean value() {
        return worldRef.isAnyPlayable();
    }
}
