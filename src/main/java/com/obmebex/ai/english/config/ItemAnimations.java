/*
 * The clips an item's or character's skeleton plays at the moments games share: its rest clip and
 * its happy clip (a right answer, a celebration). They are read from the clips the skeleton has,
 * the first of the usual names it holds; a skeleton with none of them rests and cheers with its
 * first clip. AppContext.characters looks them up for a character on screen.
 */
package com.obmebex.ai.english.config;

import com.obmebex.gdx.animation.SpineAnimationEntity;

public class ItemAnimations {

    private static final String[] IDLE_NAMES = {"idle", "idle1", "stand"};
    private static final String[] HAPPY_NAMES = {"happy", "cheer", "right", "effect1", "jump", "effect"};

    public final String idleAnimation;
    public final String happyAnimation;

    public ItemAnimations(String idleAnimation, String happyAnimation) {
        this.idleAnimation = idleAnimation;
        this.happyAnimation = happyAnimation;
    }

    public static ItemAnimations of(SpineAnimationEntity item) {
        String[] names = item.getAnimationNames();
        String first = names.length > 0 ? names[0] : null;
        String idle = find(item, IDLE_NAMES, first);
        return new ItemAnimations(idle, find(item, HAPPY_NAMES, idle));
    }

    private static String find(SpineAnimationEntity item, String[] candidates, String otherwise) {
        for (String name : candidates) {
            if (item.hasAnimation(name)) {
                return name;
            }
        }
        return otherwise;
    }

    /**
     * The clips of the characters on screen, looked up by their entity.
     */
    public static class Characters {

        public ItemAnimations lookup(SpineAnimationEntity character) {
            return of(character);
        }
    }
}
