/*
 * Hints at the first interactable that accepts interaction, has an action and has not been used
 * since the last touch, by marking the point of its action on the world; the AI teacher speaks
 * along when the manager shows the teacher.
 */
package com.obmebex.ai.english.framework.interactive.strategy;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.interactive.Interactable;
import com.obmebex.ai.english.framework.interactive.InteractionManager;
import com.obmebex.ai.english.framework.interactive.action.DisplayInteractionHandler;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.EntityPointAction;
import com.obmebex.ai.english.framework.interactive.action.GroupAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PointAction;

import java.util.List;

/**
 * Keeps no state besides the world it marks on, so each call to select or showHint works only from
 * what it is handed.
 */
public class DefaultInteractionStrategy implements InteractionStrategy {

    /** Touch mark part used for hints (green in showTouchMark). */
    private static final int HINT_MARK = 2;

    private final BaseAiEnglishTemplateGameWorld world;

    public DefaultInteractionStrategy(BaseAiEnglishTemplateGameWorld world) {
        this.world = world;
    }

    @Override
    public Interactable select(InteractionManager manager, List<Interactable> interactables) {
        // Scans in list order, so the earliest eligible entry wins: with [A selected, B free, C
        // free] it returns B.
        for (Interactable interactable : interactables) {
            if (interactable.isInteractable() && interactable.getInteractionAction() != null
                    && !manager.isSelected(interactable)) {
                return interactable;
            }
        }
        // Null when the list is empty or every entry is disabled, has no action or is already
        // selected by the manager.
        return null;
    }

    @Override
    public void showHint(InteractionManager manager, Interactable target) {
        // A target whose action is null, or of a kind hintPoint does not handle, yields no point:
        // no mark is drawn, but the teacher may still speak.
        Vector2 point = hintPoint(target.getInteractionAction());
        if (point != null) {
            world.showTouchMark(HINT_MARK, point);
        }
        // Both checks are needed: a world without a teacher skips speaking even when the manager
        // asks to show one.
        if (manager.isShowTeacher() && world.hasAiTeacher()) {
            world.getAiTeacher().speak(null);
        }
    }

    /**
     * PointAction is tested first, so a DragAction, which is a PointAction, hints at its start
     * point and not along its path.
     */
    private Vector2 hintPoint(InteractionAction action) {
        if (action instanceof PointAction) {
            return ((PointAction) action).getPoint();
        } else if (action instanceof EntityPointAction) {
            return ((EntityPointAction) action).getEntity().getAnchorPosition();
        } else if (action instanceof EntityAction) {
            return ((EntityAction) action).getEntity().getAnchorPosition();
        } else if (action instanceof DisplayInteractionHandler) {
            return ((DisplayInteractionHandler) action).getFirstEntity().getAnchorPosition();
        } else if (action instanceof GroupAction && !((GroupAction) action).getActions().isEmpty()) {
            return hintPoint(((GroupAction) action).getActions().get(0));
        }
        return null;
    }
}
