/*
 * Asset table of the music game: the background loops (stars, waves, notes, the ground), the five
 * instruments and four music lines that play along, the four chairs ("chair_0" to "chair_3") and
 * the places on them that the falling things reach on their beat ("drop_0" to "drop_3"), the
 * scene of the speaking part, the chair skeleton with its click and perfect effects, and the song.
 * The falling things and the chairs' shadows come with the asset class, by the game's words.
 */
package com.obmebex.ai.english.game.object.speak.music;

import com.obmebex.gdx.jade.JadeAssetInfo;

public class AssetInfo extends JadeAssetInfo {

    public static String TYPE = "object.speak.music";

    public AssetInfo() {
        data = new JadeAssetInfo[] {
                new JadeAssetInfo("scene", "IMAGE", "scene.jpg", "600c", "400c"),
                new JadeAssetInfo("bg_star", "SPINE", "bg_star.skel", "600c", "200c"),
                new JadeAssetInfo("bg_wave", "SPINE", "bg_wave.skel", "600c", "400c"),
                new JadeAssetInfo("bg_note", "SPINE", "bg_note.skel", "600c", "300c"),
                new JadeAssetInfo("ground", "SPINE", "ground.skel", "600c", "700c"),
                new JadeAssetInfo("instrument_0", "SPINE", "instrument.skel", "200c", "120c"),
                new JadeAssetInfo("instrument_1", "SPINE", "instrument.skel", "400c", "120c"),
                new JadeAssetInfo("instrument_2", "SPINE", "instrument.skel", "600c", "120c"),
                new JadeAssetInfo("instrument_3", "SPINE", "instrument.skel", "800c", "120c"),
                new JadeAssetInfo("instrument_4", "SPINE", "instrument.skel", "1000c", "120c"),
                new JadeAssetInfo("music_line_0", "SPINE", "music_line.skel", "240c", "260c"),
                new JadeAssetInfo("music_line_1", "SPINE", "music_line.skel", "480c", "260c"),
                new JadeAssetInfo("music_line_2", "SPINE", "music_line.skel", "720c", "260c"),
                new JadeAssetInfo("music_line_3", "SPINE", "music_line.skel", "960c", "260c"),
                new JadeAssetInfo("drop_0", "POSITION", "", "203c", "653c"),
                new JadeAssetInfo("drop_1", "POSITION", "", "443c", "653c"),
                new JadeAssetInfo("drop_2", "POSITION", "", "683c", "653c"),
                new JadeAssetInfo("drop_3", "POSITION", "", "923c", "653c"),
                new JadeAssetInfo("chair_0", "POSITION", "", "240c", "620c"),
                new JadeAssetInfo("chair_1", "POSITION", "", "480c", "620c"),
                new JadeAssetInfo("chair_2", "POSITION", "", "720c", "620c"),
                new JadeAssetInfo("chair_3", "POSITION", "", "960c", "620c"),
                new JadeAssetInfo("scene2", "IMAGE", "static.txt/scene2", "600c", "400c"),
                new JadeAssetInfo("asr_scene", "SPINE", "asr_scene.skel", "600c", "400c"),
                new JadeAssetInfo("chair", "SPINE", "chair.skel", "", ""),
                new JadeAssetInfo("click", "SPINE", "click.skel", "", ""),
                new JadeAssetInfo("perfect", "SPINE", "perfect.skel", "", ""),
                new JadeAssetInfo("music", "SOUND", "music.mp3", "", ""),
                new JadeAssetInfo("electric_fx_s", "SOUND", "electric_fx_s.mp3", "", ""),
                new JadeAssetInfo("sound_click", "SOUND", "sound_click.mp3", "", ""),
                new JadeAssetInfo("sound_correct", "SOUND", "/effect/sound_correct.mp3", "", "")
        };
    }
}
