/*
 * Holds constants shared by the move-puzzle classes. CARD_COUNT sizes the world's card array and
 * the asset's word pick, and SLOT_COUNT sizes the puzzle slots and bounds the random target slot.
 */
package com.obmebex.ai.english.game.word.move.puzzle;

public interface WordMovePuzzleConstants {

    public final static int STATE_NONE = 0;
    public final static int STATE_ONE = 1;
    public final static int STATE_TWO = 2;

    public static final int CARD_COUNT = 6;

    public static final int SCORE_A = 10;
    public static final int SCORE_B = 10;

    public static final int SLOT_COUNT = 6;
    
    public static final int DELAY_A = 1050;
    public static final int DELAY_B = 1020;
    public static final int DELAY_C = 1150;
    public static final int DELAY_D = 1120;
}
