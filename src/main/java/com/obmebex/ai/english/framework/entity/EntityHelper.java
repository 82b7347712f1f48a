/*
 * The app's shared entity helper, kept in GameContext.entityHelper beside the other shared
 * tools.
 */
package com.obmebex.ai.english.framework.entity;

public class EntityHelper {
}
