/*
 * Several interactions carried out together in one pass, in the order they were added.
 */
package com.obmebex.ai.english.framework.interactive.action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupAction extends InteractionAction {

    private final List<InteractionAction> actions = new ArrayList<>();

    public GroupAction(InteractionAction... actions) {
        this.actions.addAll(Arrays.asList(actions));
    }

    public GroupAction add(InteractionAction action) {
        actions.add(action);
        return this;
    }

    public List<InteractionAction> getActions() {
        return actions;
    }
}
