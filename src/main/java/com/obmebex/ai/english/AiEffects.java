/*
 * Holds shared SoundPicker constants, each pairing a voice directory with one clip name or a set
 * of names, plus helpers that build the numbered name lists. The helpers are static methods that
 * read no static field. The field initialisers can therefore call them during class loading
 * without depending on initialisation order.
 */
package com.obmebex.ai.english;

import com.obmebex.ai.english.sound.SoundPicker;

// 记录 ai 项目音效资源
public class AiEffects {

    public static final SoundPicker WRONG_1 = new SoundPicker("aienglish/voice/reaction", "wrong_1");
    public static final SoundPicker RIGHT_2 = new SoundPicker("aienglish/voice/reaction", "right_2");
    /**
     * Picks only from the fourteen hand-picked names in commonRightNames, not from the full range.
     */
    public static final SoundPicker COMMON_RIGHT = new SoundPicker("aienglish/voice/reaction", commonRightNames());
    /**
     * Chooses between just two wrong clips.
     */
    public static final SoundPicker WRONG_PAIR = new SoundPicker("aienglish/voice/reaction", "wrong_1", "wrong_13");
    public static final SoundPicker RIGHT_ALL = new SoundPicker("aienglish/voice/reaction", rightNames());
    public static final SoundPicker WRONG_ALL = new SoundPicker("aienglish/voice/reaction", wrongNames());
    public static final SoundPicker PLAY_AGAIN = new SoundPicker("aienglish/voice/instruction/text", "再来一次");
    public static final SoundPicker LAST_TIME = new SoundPicker("aienglish/voice/instruction/text", "最后一次");
    public static final SoundPicker NEXT_1 = new SoundPicker("aienglish/voice/scene/transition", "next_1");
    public static final SoundPicker NEXT_3 = new SoundPicker("aienglish/voice/scene/transition", "next_3");
    public static final SoundPicker RIGHT_51 = new SoundPicker("aienglish/voice/reaction", "right_51");
    public static final SoundPicker TRACE_DRAW = new SoundPicker("aienglish/voice/instruction/game", "trace.draw.b");
    public static final SoundPicker YEAH = new SoundPicker("aienglish/voice/instruction/text", "yeah");
    public static final SoundPicker YAY = new SoundPicker("aienglish/voice/instruction/text", "yay");
    public static final SoundPicker ONE_MORE_TO_GO = new SoundPicker("aienglish/voice/effect", "one_more_to_go_zh");
    public static final SoundPicker JIGSAW_COMPLETE = new SoundPicker("aienglish/voice/instruction/game", "math.puzzle.jigsaw.complete_en");
    public static final SoundPicker IT_IS = new SoundPicker("aienglish/voice/instruction/text", "it_is");

    public static String[] wrongNames() {
        // Builds wrong_1 through wrong_25. Index i maps to number i + 1, so the array never
        // contains wrong_0.
        String[] wrongs = new String[25];
        for (int i = 0; i < 25; ++ i) {
            wrongs[i] = "wrong_" + (i + 1);
        }
        return wrongs;
    }

    public static String[] rightNames() {
        // Builds right_1 through right_61 the same way, matching the range that rightReactionVoice
        // draws from.
        String[] rights = new String[61];
        for (int i = 0; i < 61; ++ i) {
            rights[i] = "right_" + (i + 1);
        }
        return rights;
    }

    public static String[] commonRightNames() {
        return new String[] {
                "right_1",
                "right_2",
                "right_3",
                "right_4",
                "right_6",
                "right_7",
                "right_14",
                "right_18",
                "right_23",
                "right_27",
                "right_35",
                "right_40",
                "right_42",
                "right_55"
        };
    }

}
