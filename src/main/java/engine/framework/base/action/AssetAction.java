/*
 * A lesson action that opens a game, so the assets it needs can be listed (and downloaded or
 * preloaded) before it runs.
 */
package engine.framework.base.action;

import com.obmebex.gdx.action.data.ActionInfo;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.AssetEntry;

import java.util.List;

public abstract class AssetAction extends BaseAction {

    protected AssetAction(ActionInfo info, GameManager runtime) {
        super(info, runtime);
    }

    public abstract List<AssetEntry> getAssets();
}
