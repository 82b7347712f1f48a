/*
 * Spine entities of a scene that loop their animation together (background lights, say): start
 * plays each one's idle animation, or its first animation when it has no idle, over and over.
 */
package com.obmebex.ai.english.framework.script.control.group;

import com.obmebex.gdx.animation.SpineAnimationEntity;

import java.util.ArrayList;
import java.util.List;

public class EntityGroup<T extends SpineAnimationEntity> {

    public static final String IDLE = "idle";

    private final List<T> members = new ArrayList<>();

    public void add(T member) {
        if (member != null) {
            members.add(member);
        }
    }

    public List<T> getMembers() {
        return members;
    }

    public void start() {
        for (T member : members) {
            String name = member.hasAnimation(IDLE) ? IDLE : member.getAnimationNames().length > 0 ? member.getAnimationNames()[0] : null;
            if (name != null) {
                member.playMain(name, true);
            }
        }
    }
}
