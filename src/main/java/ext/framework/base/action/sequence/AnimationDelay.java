/*
 * A pause as an action: it completes after the given seconds (see Actions.DelayAction), e.g. the
 * short wait a stage runs as its last step before the next stage.
 */
package ext.framework.base.action.sequence;

import engine.framework.base.action.Actions;

public class AnimationDelay extends Actions.DelayAction {

    public AnimationDelay(float duration) {
        super(duration);
    }
}
