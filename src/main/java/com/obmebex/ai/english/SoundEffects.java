/*
 * The shared sound effects of the learning app, each an AudioAsset naming one file under
 * aienglish/effect or aienglish/sfx; games list them in their assets and play them through the
 * game's asset. Animal calls are numbered files (dog1.mp3, dog2.mp3, ...) whose count is found by
 * looking for the files once per animal.
 */
package com.obmebex.ai.english;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.sound.LoopingSound;
import com.obmebex.gdx.media.AudioAsset;

import java.util.HashMap;
import java.util.Map;

/**
 * Every effect here is a public static final field, created once when the class initializes. Java
 * runs these initializers top to bottom, so an alias such as ITEM_APPEAR = APPEAR compiles only
 * while its target is declared above it. The animal-call cache is read and written only by
 * getAnimalSoundCount.
 */
public class SoundEffects {

    /**
     * Ends with a slash, so each asset path is plain concatenation: EFFECT_PATH + "click.mp3"
     * gives "aienglish/effect/click.mp3". A file name added here must not start with a slash of
     * its own.
     */
    public static final String EFFECT_PATH = "aienglish/effect/";
    /**
     * The second sound folder. One file name under EFFECT_PATH and under SFX_PATH means two
     * different files. For example, dropWrong plays the effect folder's drop_wrong.mp3, while
     * DROP_WRONG plays the sfx folder's file of the same name.
     */
    public static final String SFX_PATH = "aienglish/sfx/";
    /**
     * Base folder of the numbered animal calls. getAnimalSoundCount appends the animal name, the
     * number and ".mp3", so "dog" with 2 gives "aienglish/sound/game/animal/dog2.mp3". No other
     * member of this class reads it.
     */
    public static final String ANIMAL_SOUND_PATH = "aienglish/sound/game/animal/";

    /**
     * The most numbered calls looked for per animal.
     */
    public static final int MAX_ANIMAL_SOUNDS = 10;

    /**
     * Loaded by every game (see BaseAiEnglishAsset.getAssetInfos).
     */
    public static final AudioAsset EFFECT_1 = new AudioAsset(EFFECT_PATH + "click_1.mp3");
    /**
     * Names correct2.mp3, a different file from the correct.mp3 that CORRECT plays below, so the
     * two answer sounds can be changed independently.
     */
    public static final AudioAsset EFFECT_2 = new AudioAsset(EFFECT_PATH + "correct2.mp3");

    /**
     * CLICK, CORRECT and WRONG are the targets of many aliases further down, including
     * SOUND_CLICK, click, rightAnswer, FAILURE and wrong. Each of those names holds this very
     * object, so changing a path here changes what all of them play.
     */
    public static final AudioAsset CLICK = new AudioAsset(EFFECT_PATH + "click.mp3");
    public static final AudioAsset TAP = new AudioAsset(EFFECT_PATH + "tap.mp3");
    public static final AudioAsset TOUCH = new AudioAsset(EFFECT_PATH + "touch_down_1.mp3");
    public static final AudioAsset CORRECT = new AudioAsset(EFFECT_PATH + "correct.mp3");
    /**
     * The file is wrong_s.mp3, not wrong.mp3. FAILURE, wrong, wrongAnswer and SOUND_WRONG are all
     * this object, while wrongSound and ANSWER_WRONG are separate files.
     */
    public static final AudioAsset WRONG = new AudioAsset(EFFECT_PATH + "wrong_s.mp3");
    public static final AudioAsset APPEAR = new AudioAsset(EFFECT_PATH + "appear_2.mp3");
    /**
     * DISAPPEAR plays object_slide_out.mp3. SCENE_EXIT and disappear are aliases of it, and SLIDE
     * below is the matching object_slide_in.mp3.
     */
    public static final AudioAsset DISAPPEAR = new AudioAsset(EFFECT_PATH + "object_slide_out.mp3");
    /**
     * POP names button_pop_up1.mp3, and POP_SOUND is the same object. POP_UP, POP_IN and popIn are
     * unrelated files despite the similar names.
     */
    public static final AudioAsset POP = new AudioAsset(EFFECT_PATH + "button_pop_up1.mp3");
    /**
     * DROP names drop_2.mp3. DROP_SOUND, dragStart and the SOUND_ASSETS array all hold this
     * object. dropSound, in lower case, is the separate drop_sound.mp3.
     */
    public static final AudioAsset DROP = new AudioAsset(EFFECT_PATH + "drop_2.mp3");
    /**
     * HORN_SLIDE_IN and SLIDE_SOUND further down are this same object, so they play
     * object_slide_in.mp3.
     */
    public static final AudioAsset SLIDE = new AudioAsset(EFFECT_PATH + "object_slide_in.mp3");

    /**
     * Effects of the shared drag, match, trace and number rounds.
     */
    public static final AudioAsset PICK = new AudioAsset(EFFECT_PATH + "pick.mp3");

    /**
     * The rhythm song rounds: the beat that starts a round.
     */
    public static final AudioAsset RHYTHM_PLAY = new AudioAsset(SFX_PATH + "rhythm_play.mp3");
    /**
     * Aliases copy the reference while the class initializes, so ITEM_APPEAR and APPEAR are one
     * object and == between them is true. Because both are final, neither can later be pointed at
     * another file.
     */
    public static final AudioAsset ITEM_APPEAR = APPEAR;
    /**
     * PICK is declared just above this group. pickSound further down is the same object, while
     * pick, in lower case, is a second AudioAsset built from the same pick.mp3 path.
     */
    public static final AudioAsset ITEM_PICK = PICK;
    public static final AudioAsset DROP_EFFECT = new AudioAsset(EFFECT_PATH + "drop_effect.mp3");
    public static final AudioAsset CORRECT_EFFECT = new AudioAsset(EFFECT_PATH + "correct_effect.mp3");
    /**
     * MATCH and the lower-case match further down are two separate AudioAsset objects built from
     * the same match.mp3, so MATCH == match is false.
     */
    public static final AudioAsset MATCH = new AudioAsset(EFFECT_PATH + "match.mp3");
    public static final AudioAsset CONNECT = new AudioAsset(EFFECT_PATH + "connect.mp3");
    public static final AudioAsset LINE_START = new AudioAsset(EFFECT_PATH + "line_start.mp3");
    public static final AudioAsset DRAW = new AudioAsset(EFFECT_PATH + "draw.mp3");
    public static final AudioAsset FLIP = new AudioAsset(EFFECT_PATH + "flip.mp3");
    public static final AudioAsset ITEM = new AudioAsset(EFFECT_PATH + "item.mp3");
    /**
     * entityTap, rightAnswer and wrongAnswer are not new AudioAssets. Each is the TAP, CORRECT or
     * WRONG object itself under the name a game uses for it.
     */
    public static final AudioAsset entityTap = TAP;
    public static final AudioAsset rightAnswer = CORRECT;
    public static final AudioAsset wrongAnswer = WRONG;
    /**
     * boardAppear names board_appear.mp3, while BOARD_APPEAR in the mirror group names
     * board_in.mp3. The two names differ only in case but play different files.
     */
    public static final AudioAsset boardAppear = new AudioAsset(EFFECT_PATH + "board_appear.mp3");
    public static final AudioAsset boardLeave = new AudioAsset(EFFECT_PATH + "board_leave.mp3");
    /**
     * circleAppear and circleReplay have no upper-case counterparts, unlike CIRCLE, which names
     * the separate circle.mp3.
     */
    public static final AudioAsset circleAppear = new AudioAsset(EFFECT_PATH + "circle_appear.mp3");
    public static final AudioAsset circleReplay = new AudioAsset(EFFECT_PATH + "circle_replay.mp3");

    /**
     * The sound under the start animation of a game.
     */
    public static final AudioAsset START = new AudioAsset(SFX_PATH + "start.mp3");
    /**
     * From here the group draws on SFX_PATH instead of EFFECT_PATH. Moving a file between the two
     * folders means changing the path constant on its line.
     */
    public static final AudioAsset TYPING = new AudioAsset(SFX_PATH + "typing.mp3");
    // The homework answer appearing on the blackboard
    public static final AudioAsset ANSWER_REVEAL = new AudioAsset(SFX_PATH + "answer_reveal.mp3");
    // The energy door of the lesson's collection (lesson.collection.energy3): its cards and door
    public static final AudioAsset CARD_FLY_OUT = new AudioAsset(SFX_PATH + "card_fly_out.mp3");
    /**
     * LIGHT_LOOP is a plain AudioAsset, not a LoopingSound like TRACE. doorSound at the end of the
     * class is this same object.
     */
    public static final AudioAsset LIGHT_LOOP = new AudioAsset(SFX_PATH + "light_loop.mp3");
    /**
     * DROP_CORRECT and DROP_WRONG are reused by the energy question pane under the names
     * answerCorrect and dragRevert.
     */
    public static final AudioAsset DROP_CORRECT = new AudioAsset(SFX_PATH + "drop_correct.mp3");
    public static final AudioAsset DROP_WRONG = new AudioAsset(SFX_PATH + "drop_wrong.mp3");
    public static final AudioAsset DOOR_LIGHT_UP = new AudioAsset(SFX_PATH + "door_light_up.mp3");
    public static final AudioAsset DOOR_NEXT_DAY = new AudioAsset(SFX_PATH + "door_next_day.mp3");
    public static final AudioAsset DOOR_SETTLE = new AudioAsset(SFX_PATH + "door_settle.mp3");
    /**
     * MONSTER_APPEAR is also reachable as monsterWake in the energy question pane group.
     */
    public static final AudioAsset MONSTER_APPEAR = new AudioAsset(SFX_PATH + "monster_appear.mp3");

    /**
     * Speech recognition: listening starts, listening ends, the result is shown.
     */
    public static final AudioAsset ASR_START = new AudioAsset(SFX_PATH + "asr_start.mp3");
    public static final AudioAsset ASR_END = new AudioAsset(SFX_PATH + "asr_end.mp3");
    public static final AudioAsset ASR_RESULT = new AudioAsset(SFX_PATH + "asr_result.mp3");

    /**
     * The phone's sounds: its dial tone, its answer and its slide to unlock.
     */
    public static final AudioAsset SOUND_T = new AudioAsset(SFX_PATH + "sfx_phone_dial.mp3");
    public static final AudioAsset SOUND_A = new AudioAsset(SFX_PATH + "sfx_phone_pick_up.mp3");
    public static final AudioAsset SOUND_S = new AudioAsset(SFX_PATH + "sfx_slide_unlock.mp3");

    /**
     * Loops while the child draws a stroke.
     */
    public static final LoopingSound TRACE = new LoopingSound(SFX_PATH + "trace.mp3");
    // The sounds of the drawing games: a point reached and the brush drawing
    /**
     * The chalk of the blackboard tracing screen while its stroke draws itself (the trace loop),
     * and the blackboard coming in.
     */
    public static final LoopingSound TRACE_EFFECT = TRACE;
    /**
     * TRACE_EFFECT just above is the TRACE object itself, not a second loop, so anything done to
     * it through either name acts on one LoopingSound. BLACKBOARD_EFFECT, by contrast, is a
     * separate file in the sfx folder.
     */
    public static final AudioAsset BLACKBOARD_EFFECT = new AudioAsset(SFX_PATH + "blackboard.mp3");

    /**
     * Despite the _ASSET_INFO names, these two are ordinary AudioAssets. TRACE_ASSET_INFO names
     * trace_point.mp3, the point reached, and TRACE_EXTRA_ASSET_INFO names trace_brush.mp3, the
     * brush.
     */
    public static final AudioAsset TRACE_ASSET_INFO = new AudioAsset(SFX_PATH + "trace_point.mp3");
    public static final AudioAsset TRACE_EXTRA_ASSET_INFO = new AudioAsset(SFX_PATH + "trace_brush.mp3");

    /**
     * Effects of the math games (each names one file of the effect folder).
     */
    public static final AudioAsset ACTOR_IN = new AudioAsset(EFFECT_PATH + "actor_in.mp3");
    /**
     * ANSWER_CORRECT is aliased as ANSWER_RIGHT by the magician's box group. ANSWER_WRONG has no
     * alias here.
     */
    public static final AudioAsset ANSWER_CORRECT = new AudioAsset(EFFECT_PATH + "answer_correct.mp3");
    public static final AudioAsset ANSWER_WRONG = new AudioAsset(EFFECT_PATH + "answer_wrong.mp3");
    public static final AudioAsset APPLAUSE = new AudioAsset(EFFECT_PATH + "applause.mp3");
    public static final AudioAsset BALLOON_FLY = new AudioAsset(EFFECT_PATH + "balloon_fly.mp3");
    public static final AudioAsset BLINK = new AudioAsset(EFFECT_PATH + "blink.mp3");
    public static final AudioAsset BOARD = new AudioAsset(EFFECT_PATH + "board.mp3");
    public static final AudioAsset BOARD_SHOW = new AudioAsset(EFFECT_PATH + "board_show.mp3");
    /**
     * BOX_IN and boxIn in the car pickup group both name box_in.mp3 but are separate objects.
     */
    public static final AudioAsset BOX_IN = new AudioAsset(EFFECT_PATH + "box_in.mp3");
    public static final AudioAsset BUBBLES_OUT = new AudioAsset(EFFECT_PATH + "bubbles_out.mp3");
    public static final AudioAsset BUBBLE_DROP = new AudioAsset(EFFECT_PATH + "bubble_drop.mp3");
    /**
     * BUBBLE_IN and bubbleIn in the maze group are two objects built from the same bubble_in.mp3.
     * BUBBLE_OUT and BUBBLES_OUT are different files from each other.
     */
    public static final AudioAsset BUBBLE_IN = new AudioAsset(EFFECT_PATH + "bubble_in.mp3");
    public static final AudioAsset BUBBLE_PICK = new AudioAsset(EFFECT_PATH + "bubble_pick.mp3");
    public static final AudioAsset BUBBLE_RETURN = new AudioAsset(EFFECT_PATH + "bubble_return.mp3");
    public static final AudioAsset BURST = new AudioAsset(EFFECT_PATH + "burst.mp3");
    /**
     * BUTTON_CLICK is button_click.mp3, distinct from CLICK and from the lower-case click alias of
     * CLICK.
     */
    public static final AudioAsset BUTTON_CLICK = new AudioAsset(EFFECT_PATH + "button_click.mp3");
    public static final AudioAsset CARDS_RETURN = new AudioAsset(EFFECT_PATH + "cards_return.mp3");
    public static final AudioAsset CARDS_SETTLE = new AudioAsset(EFFECT_PATH + "cards_settle.mp3");
    public static final AudioAsset CARD_APPEAR = new AudioAsset(EFFECT_PATH + "card_appear.mp3");
    public static final AudioAsset CARD_BOUNCE = new AudioAsset(EFFECT_PATH + "card_bounce.mp3");
    public static final AudioAsset CARD_JUMP = new AudioAsset(EFFECT_PATH + "card_jump.mp3");
    public static final AudioAsset CIRCLE = new AudioAsset(EFFECT_PATH + "circle.mp3");
    /**
     * COMPLETE and the lower-case complete further down share complete.mp3 as two objects.
     * COMPLETE_SOUND and completeSound share complete_sound.mp3 in the same way.
     */
    public static final AudioAsset COMPLETE = new AudioAsset(EFFECT_PATH + "complete.mp3");
    public static final AudioAsset CURTAIN = new AudioAsset(EFFECT_PATH + "curtain.mp3");
    public static final AudioAsset DOOR = new AudioAsset(EFFECT_PATH + "door.mp3");
    public static final AudioAsset DOOR_MOVE = new AudioAsset(EFFECT_PATH + "door_move.mp3");
    /**
     * DRAG and the lower-case drag in the maze group both build an AudioAsset for drag.mp3.
     * DRAG_START and dragSound are other files.
     */
    public static final AudioAsset DRAG = new AudioAsset(EFFECT_PATH + "drag.mp3");
    // The vegetable pyramid's scene coming in, the food flying onto it, the selection popping in
    // and out, a food put right, and one bouncing back
    public static final AudioAsset BACKGROUND_IN = new AudioAsset(EFFECT_PATH + "background_in.mp3");
    /**
     * TROLLEY_IN and PYRAMID_IN follow BACKGROUND_IN in the order the vegetable pyramid comment
     * gives, from scene to food to pyramid.
     */
    public static final AudioAsset TROLLEY_IN = new AudioAsset(EFFECT_PATH + "trolley_in.mp3");
    public static final AudioAsset PYRAMID_IN = new AudioAsset(EFFECT_PATH + "pyramid_in.mp3");
    public static final AudioAsset ITEMS_FLY = new AudioAsset(EFFECT_PATH + "items_fly.mp3");
    public static final AudioAsset POP_IN = new AudioAsset(EFFECT_PATH + "pop_in.mp3");
    public static final AudioAsset POP_OUT = new AudioAsset(EFFECT_PATH + "pop_out.mp3");
    /**
     * PLACE_CORRECT, PLACE and placeSound are three different files, so a rename should check
     * which one a game lists.
     */
    public static final AudioAsset PLACE_CORRECT = new AudioAsset(EFFECT_PATH + "place_correct.mp3");
    public static final AudioAsset BOUNCE_BACK = new AudioAsset(EFFECT_PATH + "bounce_back.mp3");
    public static final AudioAsset DRAW_LINE = new AudioAsset(EFFECT_PATH + "draw_line.mp3");
    public static final AudioAsset ENTER = new AudioAsset(EFFECT_PATH + "enter.mp3");
    /**
     * ENTER and EXIT are one-word names that sit next to other entrance sounds such as
     * ACTOR_ENTER, PENS_ENTER and objectEnterSound, each its own file.
     */
    public static final AudioAsset EXIT = new AudioAsset(EFFECT_PATH + "exit.mp3");
    public static final AudioAsset EXTRA_SOUND = new AudioAsset(EFFECT_PATH + "extra_sound.mp3");
    public static final AudioAsset FADE = new AudioAsset(EFFECT_PATH + "fade.mp3");
    public static final AudioAsset FLY = new AudioAsset(EFFECT_PATH + "fly.mp3");
    public static final AudioAsset FLY_BACK = new AudioAsset(EFFECT_PATH + "fly_back.mp3");
    /**
     * FORMULA_STEP (formula_step.mp3) and EQUATION_STEP further down (equation_step.mp3) are
     * separate files.
     */
    public static final AudioAsset FORMULA_STEP = new AudioAsset(EFFECT_PATH + "formula_step.mp3");
    public static final AudioAsset GREETING = new AudioAsset(EFFECT_PATH + "greeting.mp3");
    public static final AudioAsset HIGHLIGHT = new AudioAsset(EFFECT_PATH + "highlight.mp3");
    // The sounds of the objects that come alive at the end of a drawing
    public static final AudioAsset TEACHER = new AudioAsset(EFFECT_PATH + "teacher.mp3");
    /**
     * BACKPACK and CALCULATOR continue the objects-that-come-alive group that begins with TEACHER.
     * HOUSE_IN after them is a different kind of sound.
     */
    public static final AudioAsset BACKPACK = new AudioAsset(EFFECT_PATH + "backpack.mp3");
    public static final AudioAsset CALCULATOR = new AudioAsset(EFFECT_PATH + "calculator.mp3");
    public static final AudioAsset HOUSE_IN = new AudioAsset(EFFECT_PATH + "house_in.mp3");
    /**
     * INTRO is aliased as AUDIO_INTRO in the spot-the-difference group. INTRODUCE, introSound,
     * introSounds and INTRO_BEGIN are all different files.
     */
    public static final AudioAsset INTRO = new AudioAsset(EFFECT_PATH + "intro.mp3");
    /**
     * INTRODUCTION_EFFECT and INTRODUCTION_EXTRA_EFFECT are a pair, parallel to EXTRA_EFFECT and
     * extraEffect in the car pickup group.
     */
    public static final AudioAsset INTRODUCTION_EFFECT = new AudioAsset(EFFECT_PATH + "introduction_effect.mp3");
    public static final AudioAsset INTRODUCTION_EXTRA_EFFECT = new AudioAsset(EFFECT_PATH + "introduction_extra_effect.mp3");
    public static final AudioAsset JUMP = new AudioAsset(EFFECT_PATH + "jump.mp3");
    public static final AudioAsset LEAVE = new AudioAsset(EFFECT_PATH + "leave.mp3");
    public static final AudioAsset MAGIC = new AudioAsset(EFFECT_PATH + "magic.mp3");
    public static final AudioAsset MATH_BASIC = new AudioAsset(EFFECT_PATH + "math_basic.mp3");
    /**
     * MATH_PUT_BOX, MATH_SELECT and MATH_STAR share the math_ prefix with MATH_BASIC, but each
     * names its own file.
     */
    public static final AudioAsset MATH_PUT_BOX = new AudioAsset(EFFECT_PATH + "math_put_box.mp3");
    public static final AudioAsset MATH_SELECT = new AudioAsset(EFFECT_PATH + "math_select.mp3");
    public static final AudioAsset MATH_STAR = new AudioAsset(EFFECT_PATH + "math_star.mp3");
    public static final AudioAsset MOVE = new AudioAsset(EFFECT_PATH + "move.mp3");
    public static final AudioAsset NUMBER = new AudioAsset(EFFECT_PATH + "number.mp3");
    public static final AudioAsset OBJECT_DROP = new AudioAsset(EFFECT_PATH + "object_drop.mp3");
    public static final AudioAsset PENS_ENTER = new AudioAsset(EFFECT_PATH + "pens_enter.mp3");
    public static final AudioAsset PEN_PICK = new AudioAsset(EFFECT_PATH + "pen_pick.mp3");
    public static final AudioAsset PICK_UP = new AudioAsset(EFFECT_PATH + "pick_up.mp3");
    /**
     * pickUp is the PICK_UP object under a camel-case name, not a second AudioAsset.
     */
    public static final AudioAsset pickUp = PICK_UP;
    /**
     * dropWrong is the effect folder's drop_wrong.mp3. DROP_WRONG, which the energy pane calls
     * dragRevert, is the sfx folder's file of the same name.
     */
    public static final AudioAsset dropWrong = new AudioAsset(EFFECT_PATH + "drop_wrong.mp3");
    public static final AudioAsset PLACE = new AudioAsset(EFFECT_PATH + "place.mp3");

    /**
     * A book sliding away.
     */
    public static final AudioAsset BOOK_SLIDE = new AudioAsset(EFFECT_PATH + "book_slide.mp3");

    /**
     * The side lights of the left-or-right rounds opening and closing.
     */
    public static final AudioAsset OPEN = new AudioAsset(EFFECT_PATH + "light_open.mp3");
    /**
     * CLOSE is light_close.mp3 and OPEN is light_open.mp3. OPEN_LIGHT_SOUND and CLOSE_LIGHT_SOUND
     * further down are separate files.
     */
    public static final AudioAsset CLOSE = new AudioAsset(EFFECT_PATH + "light_close.mp3");

    /**
     * The animation that the board's offset aligner plays while its entities follow it.
     */
    public static final String ALIGN = "align";
    /**
     * Unlike the ALIGN string above, which carries no folder or extension, POP_UP and the fields
     * after it are audio files under EFFECT_PATH again.
     */
    public static final AudioAsset POP_UP = new AudioAsset(EFFECT_PATH + "pop_up.mp3");
    public static final AudioAsset PROMPT = new AudioAsset(EFFECT_PATH + "prompt.mp3");
    /**
     * FIND_PROMPT is PROMPT itself. FIND in the dress-up group is the unrelated find.mp3.
     */
    public static final AudioAsset FIND_PROMPT = PROMPT;
    public static final AudioAsset QUESTION_IN = new AudioAsset(EFFECT_PATH + "question_in.mp3");
    public static final AudioAsset RETURN = new AudioAsset(EFFECT_PATH + "return.mp3");
    /**
     * REWARD is aliased as SOUND_REWARD. rewardSound and bonusReward are other files.
     */
    public static final AudioAsset REWARD = new AudioAsset(EFFECT_PATH + "reward.mp3");
    public static final AudioAsset RIGHT = new AudioAsset(EFFECT_PATH + "right.mp3");
    public static final AudioAsset ROUND_END = new AudioAsset(EFFECT_PATH + "round_end.mp3");
    /**
     * SCENE_TRANSITION, sceneTransitionSound, sceneTransitionAnim and sceneTransitionEffect name
     * four different files.
     */
    public static final AudioAsset SCENE_TRANSITION = new AudioAsset(EFFECT_PATH + "scene_transition.mp3");
    public static final AudioAsset SCISSORS = new AudioAsset(EFFECT_PATH + "scissors.mp3");
    public static final AudioAsset SEND_OUT = new AudioAsset(EFFECT_PATH + "send_out.mp3");
    public static final AudioAsset SHAKE = new AudioAsset(EFFECT_PATH + "shake.mp3");
    public static final AudioAsset SHINE = new AudioAsset(EFFECT_PATH + "shine.mp3");
    public static final AudioAsset SHOW = new AudioAsset(EFFECT_PATH + "show.mp3");
    /**
     * SHUFFLE and SHUFFLE_START are separate files, with the start sound kept apart from the
     * shuffle itself.
     */
    public static final AudioAsset SHUFFLE = new AudioAsset(EFFECT_PATH + "shuffle.mp3");
    public static final AudioAsset SHUFFLE_START = new AudioAsset(EFFECT_PATH + "shuffle_start.mp3");
    public static final AudioAsset SIGN_JUMP = new AudioAsset(EFFECT_PATH + "sign_jump.mp3");
    public static final AudioAsset SLIDE_AWAY = new AudioAsset(EFFECT_PATH + "slide_away.mp3");
    public static final AudioAsset SLIDE_IN = new AudioAsset(EFFECT_PATH + "slide_in.mp3");
    public static final AudioAsset SLIDE_OUT = new AudioAsset(EFFECT_PATH + "slide_out.mp3");
    public static final AudioAsset SPARKLE = new AudioAsset(EFFECT_PATH + "sparkle.mp3");
    public static final AudioAsset STICK = new AudioAsset(EFFECT_PATH + "stick.mp3");
    public static final AudioAsset SUCCESS = new AudioAsset(EFFECT_PATH + "success.mp3");
    // The photo game's shutter and the light over an actor in its right place
    public static final AudioAsset PHOTO_SHOT = new AudioAsset(EFFECT_PATH + "photo_shot.mp3");
    /**
     * LIGHT_ON belongs to the photo game named in the comment above. It is not related to
     * OPEN_LIGHT_SOUND.
     */
    public static final AudioAsset LIGHT_ON = new AudioAsset(EFFECT_PATH + "light_on.mp3");
    public static final AudioAsset SWAP = new AudioAsset(EFFECT_PATH + "swap.mp3");
    public static final AudioAsset TEXT_SHOW = new AudioAsset(EFFECT_PATH + "text_show.mp3");
    public static final AudioAsset TOOL_TAP = new AudioAsset(EFFECT_PATH + "tool_tap.mp3");
    /**
     * TRANSITION and the lower-case transition in the maze group both name transition.mp3 as
     * separate objects. TRANSITION_SOUND, transitionSounds and TRANSITION_OUT are other files.
     */
    public static final AudioAsset TRANSITION = new AudioAsset(EFFECT_PATH + "transition.mp3");
    public static final AudioAsset TREASURE_APPEAR = new AudioAsset(EFFECT_PATH + "treasure_appear.mp3");
    public static final AudioAsset WHOOSH = new AudioAsset(EFFECT_PATH + "whoosh.mp3");
    public static final AudioAsset WHOOSH_END = new AudioAsset(EFFECT_PATH + "whoosh_end.mp3");
    public static final AudioAsset WORD_EFFECT = new AudioAsset(EFFECT_PATH + "word_effect.mp3");
    /**
     * actorEnterSound is actor_enter_sound.mp3, while ACTOR_ENTER in the clothes design group is
     * actor_enter.mp3.
     */
    public static final AudioAsset actorEnterSound = new AudioAsset(EFFECT_PATH + "actor_enter_sound.mp3");
    /**
     * actorIn builds a second AudioAsset for actor_in.mp3, the file ACTOR_IN already names, so
     * actorIn == ACTOR_IN is false even though the paths are equal.
     */
    public static final AudioAsset actorIn = new AudioAsset(EFFECT_PATH + "actor_in.mp3");
    public static final AudioAsset bonusIntro = new AudioAsset(EFFECT_PATH + "bonus_intro.mp3");
    public static final AudioAsset bonusOutro = new AudioAsset(EFFECT_PATH + "bonus_outro.mp3");
    public static final AudioAsset bonusReward = new AudioAsset(EFFECT_PATH + "bonus_reward.mp3");
    /**
     * complete is a new object for the file COMPLETE already names, not an alias of it.
     */
    public static final AudioAsset complete = new AudioAsset(EFFECT_PATH + "complete.mp3");
    public static final AudioAsset containerIn = new AudioAsset(EFFECT_PATH + "container_in.mp3");
    public static final AudioAsset dropSounds = new AudioAsset(EFFECT_PATH + "drop_sounds.mp3");
    /**
     * The yard sounds are declared in an order unlike their numbers (fifth, first, fourth, second,
     * seventh, sixth, third), so refer to them by name.
     */
    public static final AudioAsset fifthYardSound = new AudioAsset(EFFECT_PATH + "fifth_yard_sound.mp3");
    /**
     * finish and FINISH in the picture puzzle group are two objects for one finish.mp3.
     */
    public static final AudioAsset finish = new AudioAsset(EFFECT_PATH + "finish.mp3");
    public static final AudioAsset firstYardSound = new AudioAsset(EFFECT_PATH + "first_yard_sound.mp3");
    public static final AudioAsset fourthYardSound = new AudioAsset(EFFECT_PATH + "fourth_yard_sound.mp3");
    public static final AudioAsset introSounds = new AudioAsset(EFFECT_PATH + "intro_sounds.mp3");
    public static final AudioAsset itemAppear = new AudioAsset(EFFECT_PATH + "item_appear.mp3");
    public static final AudioAsset itemDrop = new AudioAsset(EFFECT_PATH + "item_drop.mp3");
    public static final AudioAsset match = new AudioAsset(EFFECT_PATH + "match.mp3");
    /**
     * numberCount (number_count.mp3), count (count.mp3) and NUMBER (number.mp3) are three separate
     * files.
     */
    public static final AudioAsset numberCount = new AudioAsset(EFFECT_PATH + "number_count.mp3");
    public static final AudioAsset sceneIn = new AudioAsset(EFFECT_PATH + "scene_in.mp3");
    public static final AudioAsset sceneTransitionSound = new AudioAsset(EFFECT_PATH + "scene_transition_sound.mp3");
    public static final AudioAsset secondYardSound = new AudioAsset(EFFECT_PATH + "second_yard_sound.mp3");
    public static final AudioAsset selectSounds = new AudioAsset(EFFECT_PATH + "select_sounds.mp3");
    public static final AudioAsset seventhYardSound = new AudioAsset(EFFECT_PATH + "seventh_yard_sound.mp3");
    public static final AudioAsset sixthYardSound = new AudioAsset(EFFECT_PATH + "sixth_yard_sound.mp3");
    public static final AudioAsset thirdYardSound = new AudioAsset(EFFECT_PATH + "third_yard_sound.mp3");
    /**
     * trace is an AudioAsset for the effect folder's trace.mp3, while TRACE is a LoopingSound for
     * the sfx folder's trace.mp3. Only letter case tells the two names apart.
     */
    public static final AudioAsset trace = new AudioAsset(EFFECT_PATH + "trace.mp3");
    public static final AudioAsset transitionSounds = new AudioAsset(EFFECT_PATH + "transition_sounds.mp3");
    /**
     * This static count shares its name with the local Integer count inside getAnimalSoundCount.
     * Inside that method the local variable shadows this field, so the method never touches this
     * asset.
     */
    public static final AudioAsset count = new AudioAsset(EFFECT_PATH + "count.mp3");
    /**
     * Effects of the math games of part two (each names one file of the effect folder).
     */
    public static final AudioAsset wrongSound = new AudioAsset(EFFECT_PATH + "wrong_sound.mp3");
    /**
     * wordSound (word_sound.mp3) is separate from WORD_EFFECT and WORD_SHOW.
     */
    public static final AudioAsset wordSound = new AudioAsset(EFFECT_PATH + "word_sound.mp3");
    /**
     * STAR is star.mp3. STAR_EFFECT, MATH_STAR, STAR_COLLECT and STAR_ARRIVE are each their own
     * file.
     */
    public static final AudioAsset STAR = new AudioAsset(EFFECT_PATH + "star.mp3");
    public static final AudioAsset whooshSound = new AudioAsset(EFFECT_PATH + "whoosh_sound.mp3");
    public static final AudioAsset appearSound = new AudioAsset(EFFECT_PATH + "appear_sound.mp3");
    /**
     * CHEER (cheer.mp3) and cheerSound (cheer_sound.mp3) differ in their files, not just in case.
     */
    public static final AudioAsset CHEER = new AudioAsset(EFFECT_PATH + "cheer.mp3");
    public static final AudioAsset revealSound = new AudioAsset(EFFECT_PATH + "reveal_sound.mp3");
    /**
     * dropSound is drop_sound.mp3. DROP_SOUND is the DROP object with drop_2.mp3, so these two
     * names that differ only in case play different files.
     */
    public static final AudioAsset dropSound = new AudioAsset(EFFECT_PATH + "drop_sound.mp3");
    public static final AudioAsset FENCE_SOUND = new AudioAsset(EFFECT_PATH + "fence_sound.mp3");
    /**
     * RETURN_SOUND and returnSound in the egg sorting group are two objects for return_sound.mp3.
     * RETURN is the separate return.mp3.
     */
    public static final AudioAsset RETURN_SOUND = new AudioAsset(EFFECT_PATH + "return_sound.mp3");
    public static final AudioAsset hintSound = new AudioAsset(EFFECT_PATH + "hint_sound.mp3");
    /**
     * CLOCK_TURN, CLOCK_CHIME, CLOCK_SPIN, CLOCK_APPEAR and CLOCK_IN are five distinct clock
     * files.
     */
    public static final AudioAsset CLOCK_TURN = new AudioAsset(EFFECT_PATH + "clock_turn.mp3");
    public static final AudioAsset BOUNCE = new AudioAsset(EFFECT_PATH + "bounce.mp3");
    public static final AudioAsset sceneIdle = new AudioAsset(EFFECT_PATH + "scene_idle.mp3");
    public static final AudioAsset PEN_CLICK = new AudioAsset(EFFECT_PATH + "pen_click.mp3");
    public static final AudioAsset selectSound = new AudioAsset(EFFECT_PATH + "select_sound.mp3");
    public static final AudioAsset connectSound = new AudioAsset(EFFECT_PATH + "connect_sound.mp3");
    public static final AudioAsset SCENE_START = new AudioAsset(EFFECT_PATH + "scene_start.mp3");
    public static final AudioAsset hoverSound = new AudioAsset(EFFECT_PATH + "hover_sound.mp3");
    public static final AudioAsset questionSound = new AudioAsset(EFFECT_PATH + "question_sound.mp3");
    public static final AudioAsset placeSound = new AudioAsset(EFFECT_PATH + "place_sound.mp3");
    /**
     * answerSound1, answerSound2, answerSound3 and answerSound in the clock group are four
     * different files, and the unnumbered one is not the first of the series.
     */
    public static final AudioAsset answerSound1 = new AudioAsset(EFFECT_PATH + "answer_sound1.mp3");
    public static final AudioAsset rightSound = new AudioAsset(EFFECT_PATH + "right_sound.mp3");
    public static final AudioAsset sceneSounds = new AudioAsset(EFFECT_PATH + "scene_sounds.mp3");
    public static final AudioAsset choiceSounds = new AudioAsset(EFFECT_PATH + "choice_sounds.mp3");
    /**
     * PHOTO_SHUTTER (photo_shutter.mp3) is separate from PHOTO_SHOT and PHOTO_DROP.
     */
    public static final AudioAsset PHOTO_SHUTTER = new AudioAsset(EFFECT_PATH + "photo_shutter.mp3");
    public static final AudioAsset OPTION_SELECT = new AudioAsset(EFFECT_PATH + "option_select.mp3");
    public static final AudioAsset STAR_COLLECT = new AudioAsset(EFFECT_PATH + "star_collect.mp3");
    public static final AudioAsset DIALOG_SOUND = new AudioAsset(EFFECT_PATH + "dialog_sound.mp3");
    public static final AudioAsset GET_NEW_SOUND = new AudioAsset(EFFECT_PATH + "get_new_sound.mp3");
    public static final AudioAsset TRANSITION_SOUND = new AudioAsset(EFFECT_PATH + "transition_sound.mp3");

    /**
     * The assembling puzzle: the pieces put together, the machine hand moving, the finished
     * object's effect.
     */
    public static final AudioAsset ASSEMBLE_SOUND = new AudioAsset(EFFECT_PATH + "assemble.mp3");
    /**
     * MACHINE_HAND_SOUND and OBJECT_EFFECT_SOUND follow ASSEMBLE_SOUND in the order the comment
     * above lists.
     */
    public static final AudioAsset MACHINE_HAND_SOUND = new AudioAsset(EFFECT_PATH + "machine_hand.mp3");
    public static final AudioAsset OBJECT_EFFECT_SOUND = new AudioAsset(EFFECT_PATH + "object_effect.mp3");

    /**
     * The picture puzzles: a piece turned, the tangram and the ordered strips put together, the
     * finished picture.
     */
    public static final AudioAsset PUZZLE_ROTATE = new AudioAsset(EFFECT_PATH + "puzzle_rotate.mp3");
    public static final AudioAsset PUZZLE_TANGRAM = new AudioAsset(EFFECT_PATH + "puzzle_tangram.mp3");
    /**
     * JIGSAW names puzzle_jigsaw.mp3. PUZZLE_SOUND further down builds a separate object from the
     * same path.
     */
    public static final AudioAsset JIGSAW = new AudioAsset(EFFECT_PATH + "puzzle_jigsaw.mp3");
    public static final AudioAsset OBJECT_PUZZLE_ORDER = new AudioAsset(EFFECT_PATH + "puzzle_order.mp3");
    /**
     * FINISH and the lower-case finish share one file path but are separate objects. PUZZLE_SOUND
     * and PUZZLE_SOLVED are different files.
     */
    public static final AudioAsset FINISH = new AudioAsset(EFFECT_PATH + "finish.mp3");
    public static final AudioAsset PUZZLE_SOLVED = new AudioAsset(EFFECT_PATH + "puzzle_solved.mp3");

    /**
     * The star of a right choice, under the name the choice games play it by.
     */
    public static final AudioAsset effect = CORRECT_EFFECT;

    /**
     * The car pickup: the opening's start and end, the truck and the other vehicles driving, the
     * police car, the magnet dropping, lifting and tapped, the hand's effect and the extra effect
     * of the round.
     */
    public static final AudioAsset INTRO_BEGIN = new AudioAsset(EFFECT_PATH + "intro_begin.mp3");
    /**
     * INTRO_END closes the opening that INTRO_BEGIN starts. Neither is related to INTRO or
     * intro_sound.mp3.
     */
    public static final AudioAsset INTRO_END = new AudioAsset(EFFECT_PATH + "intro_end.mp3");
    public static final AudioAsset TRUCK_ENTER = new AudioAsset(EFFECT_PATH + "truck_enter.mp3");
    public static final AudioAsset TRUCK_MOVE = new AudioAsset(EFFECT_PATH + "truck_move.mp3");
    public static final AudioAsset VEHICLES_MOVE = new AudioAsset(EFFECT_PATH + "vehicles_move.mp3");
    public static final AudioAsset VEHICLES_LEAVE = new AudioAsset(EFFECT_PATH + "vehicles_leave.mp3");
    public static final AudioAsset POLICE_CAR = new AudioAsset(EFFECT_PATH + "police_car.mp3");
    public static final AudioAsset MAGNET_DROP = new AudioAsset(EFFECT_PATH + "magnet_drop.mp3");
    public static final AudioAsset MAGNET_PICK = new AudioAsset(EFFECT_PATH + "magnet_pick.mp3");
    public static final AudioAsset MAGNET_CLICK = new AudioAsset(EFFECT_PATH + "magnet_click.mp3");
    public static final AudioAsset HAND_EFFECT = new AudioAsset(EFFECT_PATH + "hand_effect.mp3");
    /**
     * EXTRA_EFFECT and extraEffect a few lines down both name extra_effect.mp3 as separate
     * objects.
     */
    public static final AudioAsset EXTRA_EFFECT = new AudioAsset(EFFECT_PATH + "extra_effect.mp3");
    public static final AudioAsset DRAG_TOOL = new AudioAsset(EFFECT_PATH + "drag_tool.mp3");
    /**
     * COMPLETE_SOUND and completeSound further down are two objects for complete_sound.mp3.
     */
    public static final AudioAsset COMPLETE_SOUND = new AudioAsset(EFFECT_PATH + "complete_sound.mp3");
    public static final AudioAsset boxMove = new AudioAsset(EFFECT_PATH + "box_move.mp3");
    public static final AudioAsset boxIn = new AudioAsset(EFFECT_PATH + "box_in.mp3");
    public static final AudioAsset itemMove = new AudioAsset(EFFECT_PATH + "item_move.mp3");
    /**
     * back is back.mp3, unrelated to RETURN or FLY_BACK.
     */
    public static final AudioAsset back = new AudioAsset(EFFECT_PATH + "back.mp3");
    public static final AudioAsset slideInSound = new AudioAsset(EFFECT_PATH + "slide_in_sound.mp3");
    public static final AudioAsset slideOutSound = new AudioAsset(EFFECT_PATH + "slide_out_sound.mp3");
    public static final AudioAsset extraEffect = new AudioAsset(EFFECT_PATH + "extra_effect.mp3");
    /**
     * PICK_SOUND names pick_sound.mp3, whereas pickSound is the PICK object with pick.mp3.
     */
    public static final AudioAsset PICK_SOUND = new AudioAsset(EFFECT_PATH + "pick_sound.mp3");
    public static final AudioAsset CLOCK_CHIME = new AudioAsset(EFFECT_PATH + "clock_chime.mp3");
    public static final AudioAsset CLOCK_SPIN = new AudioAsset(EFFECT_PATH + "clock_spin.mp3");
    public static final AudioAsset BALLOON = new AudioAsset(EFFECT_PATH + "balloon.mp3");
    public static final AudioAsset EQUATION_STEP = new AudioAsset(EFFECT_PATH + "equation_step.mp3");
    /**
     * cardRight, cardWrong and cardTouch are the card game's own answer and touch files, separate
     * from CORRECT, WRONG and TOUCH.
     */
    public static final AudioAsset cardRight = new AudioAsset(EFFECT_PATH + "card_right.mp3");
    public static final AudioAsset cardWrong = new AudioAsset(EFFECT_PATH + "card_wrong.mp3");
    public static final AudioAsset cardTouch = new AudioAsset(EFFECT_PATH + "card_touch.mp3");
    public static final AudioAsset BRUSH = new AudioAsset(EFFECT_PATH + "brush.mp3");
    public static final AudioAsset FILL = new AudioAsset(EFFECT_PATH + "fill.mp3");
    public static final AudioAsset slideSound = new AudioAsset(EFFECT_PATH + "slide_sound.mp3");
    public static final AudioAsset startSound = new AudioAsset(EFFECT_PATH + "start_sound.mp3");
    public static final AudioAsset dragSound = new AudioAsset(EFFECT_PATH + "drag_sound.mp3");
    /**
     * pick is a new AudioAsset for pick.mp3, distinct from PICK and its aliases ITEM_PICK and
     * pickSound.
     */
    public static final AudioAsset pick = new AudioAsset(EFFECT_PATH + "pick.mp3");
    public static final AudioAsset BOX_APPEAR = new AudioAsset(EFFECT_PATH + "box_appear.mp3");
    public static final AudioAsset CORRECT_CHIME = new AudioAsset(EFFECT_PATH + "correct_chime.mp3");
    public static final AudioAsset CORRECT_BURST = new AudioAsset(EFFECT_PATH + "correct_burst.mp3");
    public static final AudioAsset DROP_IN_BOX = new AudioAsset(EFFECT_PATH + "drop_in_box.mp3");
    /**
     * BOX_CLOSE (box_close.mp3) and BOX_CLOSED (box_closed.mp3) are two files differing by one
     * letter.
     */
    public static final AudioAsset BOX_CLOSE = new AudioAsset(EFFECT_PATH + "box_close.mp3");
    public static final AudioAsset BOX_CLOSED = new AudioAsset(EFFECT_PATH + "box_closed.mp3");
    public static final AudioAsset RESULT = new AudioAsset(EFFECT_PATH + "result.mp3");
    public static final AudioAsset groovePrompt = new AudioAsset(EFFECT_PATH + "groove_prompt.mp3");
    public static final AudioAsset sceneTransitionAnim = new AudioAsset(EFFECT_PATH + "scene_transition_anim.mp3");
    public static final AudioAsset answerSound2 = new AudioAsset(EFFECT_PATH + "answer_sound2.mp3");
    public static final AudioAsset answerSound3 = new AudioAsset(EFFECT_PATH + "answer_sound3.mp3");
    public static final AudioAsset rewardSound = new AudioAsset(EFFECT_PATH + "reward_sound.mp3");
    public static final AudioAsset poseSounds = new AudioAsset(EFFECT_PATH + "pose_sounds.mp3");
    /**
     * transitionInSound, transitionLoopSound and transitionOutSound form an in, loop and out set.
     * The loop one is a plain AudioAsset, not a LoopingSound.
     */
    public static final AudioAsset transitionInSound = new AudioAsset(EFFECT_PATH + "transition_in_sound.mp3");
    public static final AudioAsset transitionLoopSound = new AudioAsset(EFFECT_PATH + "transition_loop_sound.mp3");
    public static final AudioAsset transitionOutSound = new AudioAsset(EFFECT_PATH + "transition_out_sound.mp3");
    public static final AudioAsset objectEnterSound = new AudioAsset(EFFECT_PATH + "object_enter_sound.mp3");
    public static final AudioAsset cardsEnterSound = new AudioAsset(EFFECT_PATH + "cards_enter_sound.mp3");
    public static final AudioAsset objectPopSound = new AudioAsset(EFFECT_PATH + "object_pop_sound.mp3");
    public static final AudioAsset cheerSound = new AudioAsset(EFFECT_PATH + "cheer_sound.mp3");
    public static final AudioAsset celebrationSound = new AudioAsset(EFFECT_PATH + "celebration_sound.mp3");
    public static final AudioAsset MOVE_ASIDE = new AudioAsset(EFFECT_PATH + "move_aside.mp3");
    public static final AudioAsset CARDS_RESET = new AudioAsset(EFFECT_PATH + "cards_reset.mp3");
    public static final AudioAsset OBJECT_APPEAR = new AudioAsset(EFFECT_PATH + "object_appear.mp3");
    public static final AudioAsset PHOTO_DROP = new AudioAsset(EFFECT_PATH + "photo_drop.mp3");
    public static final AudioAsset BOARD_RISE = new AudioAsset(EFFECT_PATH + "board_rise.mp3");
    /**
     * HINT (hint.mp3) and hintSound (hint_sound.mp3) are separate files.
     */
    public static final AudioAsset HINT = new AudioAsset(EFFECT_PATH + "hint.mp3");
    // The spot-the-difference sounds: the star reaching its power slot, the slots popping in and
    // out, the closing transition, the opening and closing music
    public static final AudioAsset STAR_ARRIVE = new AudioAsset(EFFECT_PATH + "star_arrive.mp3");
    public static final AudioAsset POWER_SHOW = new AudioAsset(EFFECT_PATH + "power_show.mp3");
    public static final AudioAsset POWER_HIDE = new AudioAsset(EFFECT_PATH + "power_hide.mp3");
    public static final AudioAsset TRANSITION_OUT = new AudioAsset(EFFECT_PATH + "transition_out.mp3");
    /**
     * AUDIO_INTRO is INTRO itself, declared earlier so that this alias can refer to it.
     * AUDIO_OUTRO is a new file.
     */
    public static final AudioAsset AUDIO_INTRO = INTRO;
    public static final AudioAsset AUDIO_OUTRO = new AudioAsset(EFFECT_PATH + "outro.mp3");
    /**
     * The five SOUND_ names add no files. Each is the same object as CLICK, CORRECT, WRONG, APPEAR
     * or REWARD.
     */
    public static final AudioAsset SOUND_CLICK = CLICK;
    public static final AudioAsset SOUND_CORRECT = CORRECT;
    public static final AudioAsset SOUND_WRONG = WRONG;
    public static final AudioAsset SOUND_APPEAR = APPEAR;
    public static final AudioAsset SOUND_REWARD = REWARD;
    /**
     * TRANSITION_END_SOUND is transition_end_sound.mp3, while transitionEnd is transition_end.mp3.
     */
    public static final AudioAsset TRANSITION_END_SOUND = new AudioAsset(EFFECT_PATH + "transition_end_sound.mp3");
    public static final AudioAsset TOOL_ENTER_SOUND = new AudioAsset(EFFECT_PATH + "tool_enter_sound.mp3");
    public static final AudioAsset TOOL_HIT_SOUND = new AudioAsset(EFFECT_PATH + "tool_hit_sound.mp3");
    /**
     * SHAPE_DRAG, SHAPE_DROP and SHAPE_MATCH are the shape game's own drag, drop and match files,
     * separate from DRAG, DROP and MATCH.
     */
    public static final AudioAsset SHAPE_DRAG = new AudioAsset(EFFECT_PATH + "shape_drag.mp3");
    public static final AudioAsset SHAPE_DROP = new AudioAsset(EFFECT_PATH + "shape_drop.mp3");
    public static final AudioAsset SHAPE_MATCH = new AudioAsset(EFFECT_PATH + "shape_match.mp3");
    public static final AudioAsset transitionStart = new AudioAsset(EFFECT_PATH + "transition_start.mp3");
    public static final AudioAsset transitionEnd = new AudioAsset(EFFECT_PATH + "transition_end.mp3");
    public static final AudioAsset boxOut = new AudioAsset(EFFECT_PATH + "box_out.mp3");
    /**
     * dropFailSound is its own file, unrelated to dropWrong or DROP_WRONG.
     */
    public static final AudioAsset dropFailSound = new AudioAsset(EFFECT_PATH + "drop_fail_sound.mp3");
    public static final AudioAsset completeSound = new AudioAsset(EFFECT_PATH + "complete_sound.mp3");
    public static final AudioAsset happySound = new AudioAsset(EFFECT_PATH + "happy_sound.mp3");
    public static final AudioAsset transitionEffect = new AudioAsset(EFFECT_PATH + "transition_effect.mp3");
    /**
     * idleEffect is an audio file. IDLE_ANIMATION further down is only the String "idle".
     */
    public static final AudioAsset idleEffect = new AudioAsset(EFFECT_PATH + "idle_effect.mp3");
    public static final AudioAsset sceneEffect = new AudioAsset(EFFECT_PATH + "scene_effect.mp3");
    public static final AudioAsset treeEffect = new AudioAsset(EFFECT_PATH + "tree_effect.mp3");
    public static final AudioAsset sceneTransitionEffect = new AudioAsset(EFFECT_PATH + "scene_transition_effect.mp3");
    public static final AudioAsset numberCircleEffect = new AudioAsset(EFFECT_PATH + "number_circle_effect.mp3");
    public static final AudioAsset numberBoardEffect = new AudioAsset(EFFECT_PATH + "number_board_effect.mp3");
    public static final AudioAsset sideLightEffect = new AudioAsset(EFFECT_PATH + "side_light_effect.mp3");
    public static final AudioAsset HELLO_SOUND = new AudioAsset(EFFECT_PATH + "hello_sound.mp3");
    public static final AudioAsset FINISH_WORD_SOUND = new AudioAsset(EFFECT_PATH + "finish_word_sound.mp3");
    public static final AudioAsset OPEN_LIGHT_SOUND = new AudioAsset(EFFECT_PATH + "open_light_sound.mp3");
    /**
     * OPENING_SOUND is aliased as OPENING in the drawing lesson group, so it must stay declared
     * above that line.
     */
    public static final AudioAsset OPENING_SOUND = new AudioAsset(EFFECT_PATH + "opening_sound.mp3");
    public static final AudioAsset CLOSE_LIGHT_SOUND = new AudioAsset(EFFECT_PATH + "close_light_sound.mp3");
    /**
     * ROUND_START_SOUND is aliased as ROUND_START in the sentence building group and must stay
     * above it for that forward-free reference to compile.
     */
    public static final AudioAsset ROUND_START_SOUND = new AudioAsset(EFFECT_PATH + "round_start_sound.mp3");
    public static final AudioAsset PAPER_OUT = new AudioAsset(EFFECT_PATH + "paper_out.mp3");
    public static final AudioAsset DOOR_OPEN = new AudioAsset(EFFECT_PATH + "door_open.mp3");
    public static final AudioAsset CHARACTER_APPEAR = new AudioAsset(EFFECT_PATH + "character_appear.mp3");
    public static final AudioAsset CLOCK_APPEAR = new AudioAsset(EFFECT_PATH + "clock_appear.mp3");
    public static final AudioAsset CLOCK_IN = new AudioAsset(EFFECT_PATH + "clock_in.mp3");
    public static final AudioAsset PAPER_IN = new AudioAsset(EFFECT_PATH + "paper_in.mp3");
    public static final AudioAsset INTRODUCE = new AudioAsset(EFFECT_PATH + "introduce.mp3");
    public static final AudioAsset TEACH_EXIT = new AudioAsset(EFFECT_PATH + "teach_exit.mp3");
    /**
     * DRAG_START (drag_start.mp3) differs from dragStart in the energy group, which is the DROP
     * object.
     */
    public static final AudioAsset DRAG_START = new AudioAsset(EFFECT_PATH + "drag_start.mp3");
    public static final AudioAsset TEACH_START = new AudioAsset(EFFECT_PATH + "teach_start.mp3");
    public static final AudioAsset ANSWER_OPEN = new AudioAsset(EFFECT_PATH + "answer_open.mp3");
    public static final AudioAsset WORD_SHOW = new AudioAsset(EFFECT_PATH + "word_show.mp3");
    public static final AudioAsset TEACH_SLIDE = new AudioAsset(EFFECT_PATH + "teach_slide.mp3");
    public static final AudioAsset shrinkSound = new AudioAsset(EFFECT_PATH + "shrink_sound.mp3");
    /**
     * DISABLED must stay declared above SOUND_ASSETS, which lists it. The array initializer reads
     * the field's value at the time it runs.
     */
    public static final AudioAsset DISABLED = new AudioAsset(EFFECT_PATH + "disabled.mp3");
    /**
     * The idle animation that players of the game's skeletons go back to.
     */
    public static final String IDLE_ANIMATION = "idle";

    /**
     * Sets of effects listed together: the answer effects, and the touch effects.
     */
    public static final AudioAsset[] BASE_ASSETS = {CLICK, CORRECT, WRONG};
    /**
     * final fixes only the array reference. Its elements can still be replaced, and any such write
     * is seen by every reader. BASE_ASSETS holds the same CLICK, CORRECT and WRONG objects as
     * their aliases.
     */
    public static final AudioAsset[] SOUND_ASSETS = {TAP, DISABLED, DROP};

    /**
     * COLORING_LOOP is a LoopingSound from the sfx folder, like TRACE, and is not aliased anywhere
     * here.
     */
    public static final LoopingSound COLORING_LOOP = new LoopingSound(SFX_PATH + "coloring_loop.mp3");

    /**
     * Maps an animal name to its cached call count. Only the synchronized getAnimalSoundCount
     * touches it, and it is never cleared, so a count holds for the life of the class.
     */
    private static final Map<String, Integer> animalSoundCounts = new HashMap<String, Integer>();

    /**
     * The private constructor means instance is the one object of this class. It sets no fields,
     * so its place among the static initializers does not matter.
     */
    private SoundEffects() {
    }

    /**
     * The one instance, for the effects played through methods.
     */
    public static final SoundEffects instance = new SoundEffects();

    /**
     * A dragged thing flies back to where it came from.
     */
    public com.obmebex.gdx.media.Sound playReturnSound(com.obmebex.gdx.jade.JadeGame<?, ?> game) {
        // Returns whatever FLY_BACK.play(game) returns. It needs no state of this object, so any
        // reference to instance gives the same result.
        return FLY_BACK.play(game);
    }

    /**
     * RETRY is declared among the methods but is still a static initializer, run in text order
     * with the other fields.
     */
    public static final AudioAsset RETRY = new AudioAsset(EFFECT_PATH + "retry.mp3");

    /** The learner is to try again (a round's wrong answers are cleared). */
    public com.obmebex.gdx.media.Sound playRetry(com.obmebex.gdx.jade.JadeGame<?, ?> game) {
        // Delegates to RETRY.play(game) and hands back its result unchanged.
        return RETRY.play(game);
    }

    /** The music of the game's world; a silent handle while it plays none. */
    public com.obmebex.gdx.media.MediaHandle getMusic(com.obmebex.gdx.jade.JadeGame<?, ?> game) {
        // The music comes from the game's world. With no world, or a world whose getMusic gives
        // null, music ends up null.
        com.obmebex.gdx.media.MediaHandle music = game.getWorld() == null ? null : game.getWorld().getMusic();
        // Builds a new MediaHandle on silence.mp3 each time there is no music, so repeated calls
        // return different handles. It uses Gdx.files.internal directly rather than the file type
        // that getAnimalSoundCount asks BaseAiEnglishAsset for.
        return music != null ? music : new com.obmebex.gdx.media.MediaHandle(Gdx.files.internal(EFFECT_PATH + "silence.mp3"));
    }

    /**
     * How many numbered calls the animal has, counting dog1.mp3, dog2.mp3... until one is
     * missing; at least 1.
     */
    public static synchronized int getAnimalSoundCount(String animal) {
        // This local count shadows the static AudioAsset field count, so here the name means the
        // cached Integer. A null result means the animal has not been looked up yet.
        Integer count = animalSoundCounts.get(animal);
        if (count == null) {
            // found is the number of consecutive files present, starting from 1.
            int found = 0;
            // Stops at the first missing number or after MAX_ANIMAL_SOUNDS files. With dog1, dog2
            // and dog3 present and dog4 absent, found becomes 3. With dog1, dog2 and dog4 present,
            // it stops at 2, because the gap at dog3 ends the search.
            while (found < MAX_ANIMAL_SOUNDS && Gdx.files.getFileHandle(ANIMAL_SOUND_PATH + animal + (found + 1) + ".mp3",
                    BaseAiEnglishAsset.getAssetFileType()).exists()) {
                found++;
            }
            // With no file at all, found is 0 and the result is raised to 1, so a result of 1 does
            // not prove that dog1.mp3 exists. With twelve files, the loop cap gives 10.
            count = Math.max(1, found);
            // The count is stored even when it is the fallback 1, so files added later for that
            // animal are not seen. A null or empty name is stored like any other key, and its path
            // becomes "null1.mp3" or "1.mp3".
            animalSoundCounts.put(animal, count);
        }
        // The Integer is unboxed on return. It is never null here, because both branches leave a
        // value in count.
        return count;
    }

    /**
     * How many numbered files an animal's sound has (getAnimalSoundCount).
     */
    public static int getSoundCount(String animal) {
        // Not synchronized itself, but it only calls the synchronized getAnimalSoundCount, so it
        // shares that method's lock and its cache.
        return getAnimalSoundCount(animal);
    }


    /**
     * The clap of the lesson's high five.
     */
    public static final AudioAsset HIGH_FIVE = new AudioAsset(SFX_PATH + "hifive.mp3");

    /**
     * The dress-up game: the stamp on the chosen box, the scene's entrance, a box appearing, the
     * child shown in the new clothes.
     */
    public static final AudioAsset STAMP = new AudioAsset(EFFECT_PATH + "stamp.mp3");
    /**
     * BACKGROUND (background.mp3) is separate from BACKGROUND_IN in the vegetable pyramid group.
     */
    public static final AudioAsset BACKGROUND = new AudioAsset(EFFECT_PATH + "background.mp3");
    /**
     * FIND is find.mp3 and has nothing to do with FIND_PROMPT, which is PROMPT.
     */
    public static final AudioAsset FIND = new AudioAsset(EFFECT_PATH + "find.mp3");
    public static final AudioAsset SHOW_DRESS = new AudioAsset(EFFECT_PATH + "show_dress.mp3");

    // The sounds of the clothes design game (design.diy.cloth)
    public static final AudioAsset ACTOR_ENTER = new AudioAsset(EFFECT_PATH + "actor_enter.mp3");
    /**
     * PHONE_ENTER and PHONE_HANG_UP are effect-folder files, while the phone's SOUND_T, SOUND_A
     * and SOUND_S come from the sfx folder.
     */
    public static final AudioAsset PHONE_ENTER = new AudioAsset(EFFECT_PATH + "phone_enter.mp3");
    public static final AudioAsset PHONE_HANG_UP = new AudioAsset(EFFECT_PATH + "phone_hang_up.mp3");
    public static final AudioAsset TRANSITION_OPEN = new AudioAsset(EFFECT_PATH + "transition_open.mp3");
    public static final AudioAsset TRANSITION_CLOSE = new AudioAsset(EFFECT_PATH + "transition_close.mp3");
    /**
     * PIECE_DROP and PIECE_RETURN are separate from DROP, RETURN and the puzzle group's sounds.
     */
    public static final AudioAsset PIECE_DROP = new AudioAsset(EFFECT_PATH + "piece_drop.mp3");
    public static final AudioAsset PIECE_RETURN = new AudioAsset(EFFECT_PATH + "piece_return.mp3");
    public static final AudioAsset STEP_COMPLETE = new AudioAsset(EFFECT_PATH + "step_complete.mp3");
    /**
     * SWOOSH (swoosh.mp3) differs from WHOOSH, WHOOSH_END and whooshSound.
     */
    public static final AudioAsset SWOOSH = new AudioAsset(EFFECT_PATH + "swoosh.mp3");

    // The checkout game: the receipt picked up, the bag packed
    public static final AudioAsset PAPER_PICKED = new AudioAsset(EFFECT_PATH + "paper_picked.mp3");
    /**
     * BAG_PACKED follows PAPER_PICKED in the order the checkout comment above gives.
     */
    public static final AudioAsset BAG_PACKED = new AudioAsset(EFFECT_PATH + "bag_packed.mp3");

    // The sentence building game (sentence.match.block): a word read out, a round beginning
    public static final AudioAsset DING = new AudioAsset(EFFECT_PATH + "ding.mp3");
    /**
     * ROUND_START adds no file. It is the ROUND_START_SOUND object, round_start_sound.mp3.
     */
    public static final AudioAsset ROUND_START = ROUND_START_SOUND;

    // The clock game's sounds: the teacher's introduction, a right answer, the clock winding, the
    // answer opening, the character talking
    public static final AudioAsset introSound = new AudioAsset(EFFECT_PATH + "intro_sound.mp3");
    /**
     * answerSound is answer_sound.mp3, separate from answerSound1, answerSound2 and answerSound3.
     */
    public static final AudioAsset answerSound = new AudioAsset(EFFECT_PATH + "answer_sound.mp3");
    public static final AudioAsset timerSound = new AudioAsset(EFFECT_PATH + "timer_sound.mp3");
    public static final AudioAsset openSound = new AudioAsset(EFFECT_PATH + "open_sound.mp3");
    public static final AudioAsset talkSound = new AudioAsset(EFFECT_PATH + "talk_sound.mp3");

    // The puzzles' sounds (the tangram): the puzzle's own, the common one, a piece dropped
    public static final AudioAsset PUZZLE_SOUND = new AudioAsset(EFFECT_PATH + "puzzle_jigsaw.mp3");
    /**
     * COMMON_SOUND names click_1.mp3, the file of EFFECT_1, but as a new object. PUZZLE_SOUND
     * likewise repeats JIGSAW's path as a separate object.
     */
    public static final AudioAsset COMMON_SOUND = new AudioAsset(EFFECT_PATH + "click_1.mp3");
    /**
     * DROP_SOUND is the DROP object, not the lower-case dropSound, which is drop_sound.mp3.
     */
    public static final AudioAsset DROP_SOUND = DROP;

    // The shape classifying game's sounds under its own names: a click, a right answer
    public static final AudioAsset click = CLICK;
    /**
     * click, correct and wrong are the CLICK, CORRECT and WRONG objects under lower-case names.
     * They do not repeat those files as new assets.
     */
    public static final AudioAsset correct = CORRECT;
    public static final AudioAsset wrong = WRONG;

    // The mirror game's sounds: the board and the mirror coming in, the star of the revealed
    // object, the scene sliding out
    public static final AudioAsset BOARD_APPEAR = new AudioAsset(EFFECT_PATH + "board_in.mp3");
    /**
     * BOARD_APPEAR is board_in.mp3, not board_appear.mp3. That file belongs to the lower-case
     * boardAppear.
     */
    public static final AudioAsset MIRROR_APPEAR = new AudioAsset(EFFECT_PATH + "mirror_appear.mp3");
    public static final AudioAsset STAR_EFFECT = new AudioAsset(EFFECT_PATH + "star_effect.mp3");
    /**
     * SCENE_EXIT is DISAPPEAR, so it plays object_slide_out.mp3.
     */
    public static final AudioAsset SCENE_EXIT = DISAPPEAR;

    // The riddle game's sounds: the horn sliding in, a picture copied
    public static final AudioAsset HORN_SLIDE_IN = SLIDE;
    /**
     * COPY_ITEM is a new file, while HORN_SLIDE_IN above it is the SLIDE object.
     */
    public static final AudioAsset COPY_ITEM = new AudioAsset(EFFECT_PATH + "copy_item.mp3");

    /**
     * A right tap in the family games.
     */
    public static final AudioAsset familySound = new AudioAsset(EFFECT_PATH + "family.mp3");

    /**
     * FAILURE is WRONG and plays wrong_s.mp3.
     */
    public static final AudioAsset FAILURE = WRONG;

    // The magician's box game: the scene coming in, a word board dropping, the box opening, a
    // right answer
    public static final AudioAsset SCENE_IN = new AudioAsset(EFFECT_PATH + "scene_in.mp3");
    /**
     * SCENE_IN and the lower-case sceneIn both build an AudioAsset for scene_in.mp3 as separate
     * objects.
     */
    public static final AudioAsset BOARD_DROP = new AudioAsset(EFFECT_PATH + "board_drop.mp3");
    public static final AudioAsset BOX_OPEN = new AudioAsset(EFFECT_PATH + "box_open.mp3");
    /**
     * ANSWER_RIGHT is the ANSWER_CORRECT object, declared in the math group above.
     */
    public static final AudioAsset ANSWER_RIGHT = ANSWER_CORRECT;

    // The maze and puzzle sounds: a pick flying to its place, the goal reached, arriving, a word
    // picked, things popping, walking and the bubble coming in, a scene transition, things going,
    // a piece taken
    public static final AudioAsset flyIn = new AudioAsset(EFFECT_PATH + "fly_in.mp3");
    /**
     * flyIn (fly_in.mp3) is separate from FLY and FLY_BACK.
     */
    public static final AudioAsset reachGoal = new AudioAsset(EFFECT_PATH + "reach_goal.mp3");
    public static final AudioAsset arrive = new AudioAsset(EFFECT_PATH + "arrive.mp3");
    public static final AudioAsset pickWord = new AudioAsset(EFFECT_PATH + "pick_word.mp3");
    /**
     * popIn repeats POP_IN's pop_in.mp3 as a new object.
     */
    public static final AudioAsset popIn = new AudioAsset(EFFECT_PATH + "pop_in.mp3");
    public static final AudioAsset walkIn = new AudioAsset(EFFECT_PATH + "walk_in.mp3");
    /**
     * bubbleIn repeats BUBBLE_IN's path, and transition on the next line repeats TRANSITION's
     * path, each as a new object.
     */
    public static final AudioAsset bubbleIn = new AudioAsset(EFFECT_PATH + "bubble_in.mp3");
    public static final AudioAsset transition = new AudioAsset(EFFECT_PATH + "transition.mp3");
    /**
     * disappear is the DISAPPEAR object. drag below is a new object for the file DRAG names.
     */
    public static final AudioAsset disappear = DISAPPEAR;
    public static final AudioAsset drag = new AudioAsset(EFFECT_PATH + "drag.mp3");

    // The opposite emotions game: the actor's happy and sad loops, its fright and its way out, the
    // picked choice confirmed, the emotion bursting out, the cards taped on, sliding in, picked
    // and flying away, the game's own effect
    public static final LoopingSound HAPPY_LOOP = new LoopingSound(EFFECT_PATH + "happy_loop.mp3");
    /**
     * HAPPY_LOOP and SAD_LOOP are LoopingSounds taken from the effect folder, whereas TRACE and
     * COLORING_LOOP come from the sfx folder.
     */
    public static final LoopingSound SAD_LOOP = new LoopingSound(EFFECT_PATH + "sad_loop.mp3");
    public static final AudioAsset AFRAID = new AudioAsset(EFFECT_PATH + "afraid.mp3");
    public static final AudioAsset ACTOR_OUT = new AudioAsset(EFFECT_PATH + "actor_out.mp3");
    /**
     * CONFIRM and EMOTION_POP come after the actor's sounds in the order the comment above lists.
     */
    public static final AudioAsset CONFIRM = new AudioAsset(EFFECT_PATH + "confirm.mp3");
    public static final AudioAsset EMOTION_POP = new AudioAsset(EFFECT_PATH + "emotion_pop.mp3");
    public static final AudioAsset TAPE = new AudioAsset(EFFECT_PATH + "tape.mp3");
    public static final AudioAsset CARD_SLIDE_IN = new AudioAsset(EFFECT_PATH + "card_slide_in.mp3");
    /**
     * CARD_SELECT is card_select.mp3, while cardSelect in the energy group is CARD_FLY_OUT from
     * the sfx folder.
     */
    public static final AudioAsset CARD_SELECT = new AudioAsset(EFFECT_PATH + "card_select.mp3");
    public static final AudioAsset CARD_FLY = new AudioAsset(EFFECT_PATH + "card_fly.mp3");
    public static final AudioAsset GAME_EFFECT = new AudioAsset(EFFECT_PATH + "game_effect.mp3");

    // The Picasso drawing lesson: the pencil on the sketchpad, its opening, and the shared sounds
    // under the names its asset table gives them
    public static final AudioAsset SKETCH = new AudioAsset(EFFECT_PATH + "sketch.mp3");
    /**
     * OPENING, TAP_SOUND, POP_SOUND, SLIDE_SOUND and SHINE_SOUND add no files. They are existing
     * objects under the names this lesson's asset table uses.
     */
    public static final AudioAsset OPENING = OPENING_SOUND;
    public static final AudioAsset TAP_SOUND = TAP;
    public static final AudioAsset POP_SOUND = POP;
    public static final AudioAsset SLIDE_SOUND = SLIDE;
    public static final AudioAsset SHINE_SOUND = SHINE;
    // The praise voices (a random one a time) that a finished picture is cheered with
    public static final com.obmebex.ai.english.sound.SoundPicker praise = com.obmebex.ai.english.AiEffects.praise;
    // The egg sorting game's card sounds: picked up, sent back, the flash of misplaced cards, the
    // key that opens the door, the bonus
    public static final AudioAsset pickSound = PICK;
    /**
     * pickSound is the PICK object. returnSound repeats RETURN_SOUND's path as a new object.
     */
    public static final AudioAsset returnSound = new AudioAsset(EFFECT_PATH + "return_sound.mp3");
    public static final AudioAsset bonusSound = new AudioAsset(EFFECT_PATH + "bonus_sound.mp3");
    public static final AudioAsset CARD_FLASH = new AudioAsset(EFFECT_PATH + "card_flash.mp3");
    /**
     * KEY_OPEN (key_open.mp3) differs from DOOR_OPEN and BOX_OPEN.
     */
    public static final AudioAsset KEY_OPEN = new AudioAsset(EFFECT_PATH + "key_open.mp3");

    /** The brush loop of the trace games, loaded ahead (preload) and played as a sound (drawLoop). */
    public static final com.obmebex.ai.english.sound.SoundPicker preload = new com.obmebex.ai.english.sound.SoundPicker("aienglish/effect", "paint_brush");
    /**
     * drawLoop is a plain AudioAsset for paint_brush.mp3, the same base name from which preload
     * above builds its SoundPicker.
     */
    public static final AudioAsset drawLoop = new AudioAsset(EFFECT_PATH + "paint_brush.mp3");
    /** The cheer when a trace game's vehicle is home. */
    public static final AudioAsset finishSound = new AudioAsset(EFFECT_PATH + "sound_correct_all.mp3");

    // The cooking game: the fridge door opens; the view slides back from a side scene
    public static final AudioAsset FRIDGE_OPEN = new AudioAsset(EFFECT_PATH + "fridge_open.mp3");
    /**
     * SLIDE_BACK (slide_back.mp3) is separate from SLIDE and the other slide sounds.
     */
    public static final AudioAsset SLIDE_BACK = new AudioAsset(EFFECT_PATH + "slide_back.mp3");

    // The bubble game: a bubble shot from a pipe, the pipes and their buttons coming out, the
    // windows lighting up, the bubbles left vanishing at the end
    public static final AudioAsset BUBBLE_OUT = new AudioAsset(EFFECT_PATH + "bubble_out.mp3");
    /**
     * PIPE_EXTEND through BUBBLES_VANISH follow BUBBLE_OUT in the order the bubble game comment
     * lists them.
     */
    public static final AudioAsset PIPE_EXTEND = new AudioAsset(EFFECT_PATH + "pipe_extend.mp3");
    public static final AudioAsset BUTTONS_APPEAR = new AudioAsset(EFFECT_PATH + "buttons_appear.mp3");
    public static final AudioAsset WINDOW_LIGHT = new AudioAsset(EFFECT_PATH + "window_light.mp3");
    public static final AudioAsset BUBBLES_VANISH = new AudioAsset(EFFECT_PATH + "bubbles_vanish.mp3");

    // The energy collection's question pane
    public static final AudioAsset introOne = new AudioAsset(SFX_PATH + "energy_intro_1.mp3");
    /**
     * introOne and introTwo are the only energy pane sounds with files of their own. The rest of
     * this group aliases the energy door sounds declared near the top.
     */
    public static final AudioAsset introTwo = new AudioAsset(SFX_PATH + "energy_intro_2.mp3");
    /**
     * cardSelect is CARD_FLY_OUT and doorSound is LIGHT_LOOP, so these names reuse the sfx folder
     * files.
     */
    public static final AudioAsset cardSelect = CARD_FLY_OUT;
    public static final AudioAsset doorSound = LIGHT_LOOP;
    /**
     * dragStart is DROP (drop_2.mp3), not DRAG_START. The remaining aliases map to DROP_CORRECT,
     * ANSWER_REVEAL, DROP_WRONG and MONSTER_APPEAR.
     */
    public static final AudioAsset dragStart = DROP;
    public static final AudioAsset answerCorrect = DROP_CORRECT;
    public static final AudioAsset answerReveal = ANSWER_REVEAL;
    public static final AudioAsset dragRevert = DROP_WRONG;
    public static final AudioAsset monsterWake = MONSTER_APPEAR;

    // The leaf that comes alive at the end of a drawing
    public static final AudioAsset LEAF = new AudioAsset(EFFECT_PATH + "leaf.mp3");
}
