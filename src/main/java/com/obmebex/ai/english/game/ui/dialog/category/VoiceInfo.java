/*
 * Lists the dialog's voice lines. The v_<category>_en keys match the playVoice("v_" + category +
 * "_en") call on an unlocked tap, so each category needs an entry here. v_locked, spoken by the
 * helper for locked tiles, and v_explain, played after the entrance animation, have no file path,
 * only text.
 */
package com.obmebex.ai.english.game.ui.dialog.category;

import com.obmebex.gdx.jade.JadeVoiceInfo;

/**
 * 声音内容
 */
public class VoiceInfo extends JadeVoiceInfo {

    public VoiceInfo() {
        super();
        data = new JadeVoiceInfo[] {
            new JadeVoiceInfo("v_animal_en", "aienglish/voice/word/text/animals.mp3", "animals", "", ""),
            new JadeVoiceInfo("v_fruit_en", "aienglish/voice/word/text/fruits.mp3", "fruits", "", ""),
            new JadeVoiceInfo("v_transportation_en", "aienglish/voice/word/text/transportation.mp3", "transportation", "", ""),
            new JadeVoiceInfo("v_occupation_en", "aienglish/voice/word/text/occupations.mp3", "occupations", "", ""),
            new JadeVoiceInfo("v_meal_en", "aienglish/voice/word/text/meals.mp3", "meals", "", ""),
            new JadeVoiceInfo("v_school_en", "aienglish/voice/word/text/school.mp3", "school", "", ""),
            new JadeVoiceInfo("v_vegetable_en", "aienglish/voice/word/text/vegetables_and_plants.mp3", "vegetables_and_plants", "", ""),
            new JadeVoiceInfo("v_home_en", "aienglish/voice/word/text/home.mp3", "home", "", ""),
            new JadeVoiceInfo("v_locked", "", "这个单元还没有学过哦，上完课以后再来吧", "", ""),
            new JadeVoiceInfo("v_explain", "", "来选择你想进入的单元吧", "", ""),
        };
    }

}
