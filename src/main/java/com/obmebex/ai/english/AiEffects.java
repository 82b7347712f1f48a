/*
 * Holds shared SoundPicker constants, each pairing a voice directory with one clip name or a set
 * of names, plus helpers that build the numbered name lists. The helpers are static methods that
 * read no static field. The field initialisers can therefore call them during class loading
 * without depending on initialisation order.
 */
package com.obmebex.ai.english;

import com.obmebex.ai.english.sound.SoundPicker;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.MediaHandle;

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
    // The left-or-right rounds: "try again" after a wrong side, and the prompt before the side word
    public static final SoundPicker TRY_AGAIN = new SoundPicker("aienglish/voice/instruction/text", "try_again");
    public static final SoundPicker PROMPT = new SoundPicker("aienglish/voice/instruction/text", "it_is");

    // The reactions and cues under the names the games use
    public static final SoundPicker CHEER = RIGHT_ALL;
    public static final SoundPicker CORRECT = RIGHT_ALL;
    public static final SoundPicker CORRECT_FEEDBACK = RIGHT_ALL;
    public static final SoundPicker CORRECT_REACTION = RIGHT_ALL;
    public static final SoundPicker RIGHT = RIGHT_ALL;
    public static final SoundPicker RIGHT_ANSWER = RIGHT_ALL;
    public static final SoundPicker correct = RIGHT_ALL;
    public static final SoundPicker rightCues = RIGHT_ALL;
    public static final SoundPicker rightCueList = RIGHT_ALL;
    public static final SoundPicker FOLLOW_UP = RIGHT_ALL;
    public static final SoundPicker PRAISE = COMMON_RIGHT;
    public static final SoundPicker MATCH_SOUND = RIGHT_ALL;
    public static final SoundPicker WRONG = WRONG_ALL;
    public static final SoundPicker WRONG_ANSWER = WRONG_ALL;
    public static final SoundPicker wrongAnswer = WRONG_ALL;
    public static final SoundPicker rightAnswer = RIGHT_ALL;
    public static final SoundPicker WRONG_FEEDBACK = WRONG_ALL;
    public static final SoundPicker WRONG_REACTION = WRONG_ALL;
    public static final SoundPicker INCORRECT = WRONG_ALL;
    public static final SoundPicker ERROR = WRONG_ALL;
    public static final SoundPicker wrong = WRONG_ALL;
    public static final SoundPicker ENCOURAGE = WRONG_ALL;
    public static final SoundPicker wrongOneAndThirteenCue = WRONG_PAIR;
    public static final SoundPicker againInstructionCue = PLAY_AGAIN;
    public static final SoundPicker RETRY = PLAY_AGAIN;
    public static final SoundPicker LEVEL_COMPLETE = RIGHT_ALL;
    public static final SoundPicker COMPLETE = RIGHT_ALL;
    public static final SoundPicker lastTimeInstructionCue = LAST_TIME;
    public static final SoundPicker LAST = LAST_TIME;
    public static final SoundPicker nextOneTransitionCue = NEXT_1;
    public static final SoundPicker NEXT = NEXT_1;
    public static final SoundPicker nextThreeTransitionCue = NEXT_3;
    // The praise after a word is heard (sort.drag.basket), the cheer before a tree's music
    public static final SoundPicker AFTER_WORD = RIGHT_ALL;
    public static final SoundPicker yeahCue = YEAH;
    public static final SoundPicker INTRO = new SoundPicker("aienglish/voice/instruction/text", "lets_start");
    public static final SoundPicker GAME_INTRO = new SoundPicker("aienglish/voice/instruction/text", "lets_start");
    public static final SoundPicker OPENING = new SoundPicker("aienglish/voice/instruction/text", "lets_start");
    public static final SoundPicker START = new SoundPicker("aienglish/voice/instruction/text", "lets_start");
    public static final SoundPicker SELECT = new SoundPicker("aienglish/voice/instruction/text", "select");
    public static final SoundPicker SECOND_QUESTION = new SoundPicker("aienglish/voice/scene/transition", "question_2");
    public static final SoundPicker THIRD_QUESTION = new SoundPicker("aienglish/voice/scene/transition", "question_3");
    public static final SoundPicker QUESTION_TWO_PROMPT = new SoundPicker("aienglish/voice/scene/transition", "question_2");
    public static final SoundPicker QUESTION_FIVE_PROMPT = new SoundPicker("aienglish/voice/scene/transition", "question_5");
    public static final SoundPicker ROUND_TWO = new SoundPicker("aienglish/voice/scene/transition", "round_2");
    public static final SoundPicker SECOND_ROUND = new SoundPicker("aienglish/voice/scene/transition", "round_2");
    public static final SoundPicker ROUND_THREE = new SoundPicker("aienglish/voice/scene/transition", "round_3");
    public static final SoundPicker THIRD_ROUND = new SoundPicker("aienglish/voice/scene/transition", "round_3");
    // The same reactions and cues under the names the math games of part two use
    public static final SoundPicker praise = COMMON_RIGHT;
    public static final SoundPicker CORRECT_VOICE = RIGHT_ALL;
    public static final SoundPicker SUCCESS_VOICE = RIGHT_ALL;
    public static final SoundPicker SUCCESS_SOUND = RIGHT_ALL;
    public static final SoundPicker CELEBRATION = RIGHT_ALL;
    public static final SoundPicker rightEffect = RIGHT_ALL;
    public static final SoundPicker WRONG_VOICE = WRONG_ALL;
    public static final SoundPicker WRONG_SOUND = WRONG_ALL;
    public static final SoundPicker introSound = INTRO;
    public static final SoundPicker intro = INTRO;
    public static final SoundPicker GREETING = INTRO;
    public static final SoundPicker OPENING_VOICE = INTRO;
    public static final SoundPicker INTRODUCE_SOUND = INTRO;
    public static final SoundPicker QUESTION_INTRO = INTRO;
    public static final SoundPicker ROUND_2 = ROUND_TWO;
    public static final SoundPicker SECOND_ROUND_VOICE = ROUND_TWO;
    public static final SoundPicker ROUND_3 = ROUND_THREE;
    public static final SoundPicker THIRD_ROUND_VOICE = ROUND_THREE;
    public static final SoundPicker nextRound = PLAY_AGAIN;
    public static final SoundPicker againEffect = PLAY_AGAIN;
    public static final SoundPicker lastTimeEffect = LAST_TIME;
    public static final SoundPicker transition = NEXT_3;
    public static final SoundPicker PICK_VOICE = SELECT;

    /**
     * The shared instance, for the games that play the reactions through it.
     */
    public static final AiEffects instance = new AiEffects();

    /**
     * Plays one of the right-answer reactions.
     */
    public static MediaHandle playCorrect(JadeGame game) {
        return RIGHT_ALL.play(game);
    }

    public MediaHandle onCorrect(JadeGame game) {
        return playCorrect(game);
    }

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

    public static final SoundPicker FAILURE = WRONG_ALL;
    public static final SoundPicker wrongOneCue = WRONG_1;

    /** The voice that praises a right answer, and the one after a wrong answer. */
    public static final SoundPicker rightCue = RIGHT_ALL;
    public static final SoundPicker wrongCue = WRONG_ALL;

    /** The effect that opens a level before its introduction. */
    public static final SoundPicker LEVEL_INTRO = new SoundPicker("aienglish/effect", "level_intro");

    /** The voice that leads from one scene into the next. */
    public static final SoundPicker transitionCue = new SoundPicker("aienglish/voice/scene/transition", "next_1", "next_3");

    // The shared effect animations under the names some games use (AnimationNames)
    public static final AnimationNames.Effect SPARKLE = AnimationNames.SPARKLE;
    public static final AnimationNames.Effect CORRECT_MARK = AnimationNames.CORRECT_MARK;

    /** The voice that asks the learner to try again (a choice that is not the answer). */
    public static final SoundPicker prompt = PLAY_AGAIN;

    /** The voices that say a drop was not the answer. */
    public static final SoundPicker wrongSound = WRONG_1;
}
