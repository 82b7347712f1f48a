/*
 * The type of the app's shared entity helper, GameContext.entityHelper.
 * No part of the program sets or uses one, so it has no members.
 */
package com.obmebex.ai.english.framework.entity;

public class EntityHelper {
}
