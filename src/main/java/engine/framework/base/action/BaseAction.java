/*
 * An action of a lesson script, made from its ActionInfo by ActionInfo.createAction. It keeps the
 * info it was made from and the game runtime it acts on.
 */
package engine.framework.base.action;

import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.game.GameManager;

public abstract class BaseAction extends Action {

    protected final ActionInfo info;

    protected final GameManager runtime;

    protected BaseAction(ActionInfo info, GameManager runtime) {
        this.info = info;
        this.runtime = runtime;
    }
}
