/*
 * Predicate over lyric entries that passes an entry exactly when the song load step judges it
 * playable, checked against that step each time it is called.
 */
package com.obmebex.ai.english.game.rhythm.teach.song;

import com.obmebex.ai.english.game.rhythm.teach.song.model.SongEntry;

import engine.framework.base.function.Predicate;

public final class LyricItemPredicate implements Predicate<SongEntry> {

    private final RhythmTeachSongWorld.SongLoadStep worldRef;

    public LyricItemPredicate(RhythmTeachSongWorld.SongLoadStep worldRef) {
        this.worldRef = worldRef;
    }

    @Override
    public final boolean test(SongEntry entry) {
        return worldRef.isSongPlayable(entry);
    }
}
