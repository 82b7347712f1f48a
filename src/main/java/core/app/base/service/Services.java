/*
 * The services the app's games reach directly; they are the same objects as the runtime's in
 * GameContext where both name them (game stack, toasts, network, permissions, analytics,
 * threads), plus word memory, input, JSON, in-app purchases and the payment events.
 */
package core.app.base.service;

import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import engine.framework.base.context.Analytics;
import engine.framework.base.context.GameContext;
import engine.framework.base.context.MemoryStore;
import engine.framework.base.platform.PermissionHelper;
import engine.framework.core.context.NetworkService;
import engine.framework.core.context.ToastService;
import engine.framework.core.service.PurchaseContext;
import engine.framework.core.service.PurchaseManager;
import engine.kit.core.app.JsonHelper;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class Services {

    public static final GameManager gameManager = GameContext.gameManager;
    public static final Analytics analytics = GameContext.analytics;
    public static final PermissionHelper permission = GameContext.permissions;
    public static final ExecutorService executor = GameContext.executor;
    public static final JsonHelper json = JsonHelper.instance;
    public static final MemoryStore memory = new MemoryStore();
    public static final InputService input = new InputService();
    public static final PaymentEventListener eventListener = new PaymentEventListener();

    public static final ToastService toast = GameContext.toast;
    public static final NetworkService network = GameContext.network;
    public static final PurchaseManager iap = PurchaseContext.purchaseManager;
    public static final core.app.base.service.asr.AsrService asrService =
            new core.app.base.service.asr.AsrService(com.obmebex.gdx.asr.engine.AsrEngine.DEFAULT);

    /**
     * Copies of the rows of a game's asset tables (its folder's, not those its asset class adds
     * for all games) as it is launched with the given arguments.
     */
    public static JadeAssetInfo[] getAssets(JadeGame<?, ?> game, String... args) {
        String[] old = game.getWords();
        game.setArgs(args);
        try {
            List<JadeAssetInfo> rows = game.getAsset().getTableInfos();
            JadeAssetInfo[] copies = new JadeAssetInfo[rows.size()];
            for (int i = 0; i < copies.length; i++) {
                copies[i] = new JadeAssetInfo(rows.get(i));
            }
            return copies;
        } finally {
            game.setArgs(old);
        }
    }

}
