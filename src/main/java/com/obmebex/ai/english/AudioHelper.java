/*
 * Type of the audioHelper slot of GameContext. Nothing in the app sets or reads that slot, so
 * the class carries no members.
 */
package com.obmebex.ai.english;

public class AudioHelper {
}
