/*
 * The notes of the rhythm songs: per row the beat in seconds from the song's start, the tracks
 * whose icon falls to its button on that beat ("L", "R" or both), and, fifth, a lyric line.
 */
package com.obmebex.ai.english.game.letter.song.rhythm;

import com.obmebex.gdx.jade.JadeItemInfo;

public class ItemInfo extends JadeItemInfo {

    public ItemInfo() {
        super();
        data = new JadeItemInfo[]{
                new JadeItemInfo("note_1", "4", "L", "", "", "There was a farmer had a dog"),
                new JadeItemInfo("note_2", "6", "R", "", "", ""),
                new JadeItemInfo("note_3", "8", "LR", "", "", "And Bingo was his name-o"),
                new JadeItemInfo("note_4", "10", "L", "", "", ""),
                new JadeItemInfo("note_5", "12", "R", "", "", "B-I-N-G-O")
        };
    }
}
