/*
 * Has a character of the main game (a Talker found by its entity name) perform a named action,
 * and completes once the character reports the action finished. Cancelling finishes the action
 * on the character.
 */
package engine.framework.base.action.actor;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.action.data.ActorActionInfo;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;

import engine.framework.base.action.BaseAction;
import engine.framework.base.actor.talk.Talker;
import engine.framework.base.context.GameContext;

public class TeacherAction extends BaseAction {

    private static final String TAG = "TeacherAction";

    private final String actorName;

    private final String actionName;

    private final String[] arguments;

    private Talker talker;

    public TeacherAction(ActionInfo info, GameManager runtime, String actorName, String actionName, String... arguments) {
        super(info, runtime);
        this.actorName = actorName;
        this.actionName = actionName;
        this.arguments = arguments != null ? arguments : new String[0];
    }

    public TeacherAction(String actorName, String actionName, String... arguments) {
        this(new ActorActionInfo(actorName, actionName, arguments), GameContext.gameManager, actorName, actionName, arguments);
    }

    @Override
    public void execute() {
        Entity actor = runtime.getMainGame().getWorld().findEntity(actorName);
        if (!(actor instanceof Talker)) {
            // A missing character must not stall the lesson.
            if (Gdx.app != null) {
                Gdx.app.error(TAG, "No character named " + actorName + " for action " + actionName);
            }
            complete();
            return;
        }
        talker = (Talker) actor;
        talker.playAction(actionName, arguments);
        onUpdate(0);
    }

    @Override
    protected void onUpdate(float delta) {
        if (!talker.isActionActive(actionName)) {
            complete();
        }
    }

    @Override
    protected void onCancel() {
        if (talker != null) {
            talker.finishAction(actionName);
        }
    }
}
