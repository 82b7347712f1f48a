/*
 * The products of each registered module, read from the app's server
 * (<serverUrl>/payment/product/list?app=<module>) or, for the second source, from the copy of
 * the last list the server sent, which the server catalog keeps in local storage. Whether the user
 * owns an item is taken from the purchase records of the account each time the item is looked up.
 */
package engine.core.base.payment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.jade.GameModule;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.plugin.payment.ProductInfo;
import com.obmebex.lib.gdx.core.ServerConfig;

import engine.framework.base.context.GameContext;
import engine.framework.base.context.HttpService;
import engine.framework.core.service.PurchaseContext;
import engine.framework.core.task.TaskCallback;
import engine.kit.core.app.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the product list of each registered module, keyed by module name. load goes through the
 * modules in order, one at a time. In server mode it fetches each list over HTTP, parses it into
 * the map and then saves the raw body to a local file. In device mode it reads those saved files
 * instead. Lookups read only the map and set each item's purchased flag from the account's
 * purchase records when the item is returned.
 */
public class ProductCatalog implements ProductProvider {

    public static final String LIST_PATH = "/payment/product/list?app=";

    private static final String CACHE_FOLDER = "payment/";

    private final boolean fromServer;
    /**
     * Module name maps to its items keyed by product id, kept in the order the list gave them. A
     * load replaces a module's whole map.
     */
    private final Map<String, Map<String, ProductInfo.V1_1>> modules = new HashMap<>();

    /**
     * @param fromServer true for the server's list, false for the copy kept on the device
     */
    public ProductCatalog(boolean fromServer) {
        this.fromServer = fromServer;
    }

    @Override
    public boolean isAvailable() {
        if (fromServer) {
            // The server source counts as available when a server URL is set. The device source is
            // available when at least one module has a saved file.
            return ServerConfig.serverUrl != null && !ServerConfig.serverUrl.isEmpty();
        }
        for (String module : moduleNames()) {
            if (cacheFile(module).exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void load(TaskCallback callback) {
        List<String> names = moduleNames();
        if (names.isEmpty()) {
            callback.onFailure(new AppRuntimeException("No module is registered"));
            return;
        }
        loadModule(names, 0, callback);
    }

    /**
     * The next module starts only after this one has been stored. In server mode that happens
     * inside the HTTP callback, so requests go out one after another. The first failure ends the
     * load, and modules stored before it keep their new lists.
     */
    private void loadModule(List<String> names, int index, TaskCallback callback) {
        if (index >= names.size()) {
            callback.onSuccess();
            return;
        }
        String module = names.get(index);
        if (!fromServer) {
            FileHandle file = cacheFile(module);
            if (!file.exists()) {
                // One missing file fails the whole load, although isAvailable needs only one file
                // to exist.
                callback.onFailure(new AppRuntimeException("No saved products of " + module));
                return;
            }
            store(module, file.readString("UTF-8"));
            loadModule(names, index + 1, callback);
            return;
        }
        GameContext.httpService.get(ServerConfig.serverUrl + LIST_PATH + module, new HttpService.Callback() {
            @Override
            public void onSuccess(HttpService.Response response) {
                try {
                    // The body is parsed before it is saved, so a body that does not parse never
                    // replaces the saved copy.
                    store(module, response.getBody());
                } catch (RuntimeException e) {
                    callback.onFailure(e);
                    return;
                }
                cacheFile(module).writeString(response.getBody(), false, "UTF-8");
                loadModule(names, index + 1, callback);
            }

            @Override
            public void onFailure() {
                callback.onFailure(new AppRuntimeException("Cannot read the products of " + module));
            }
        });
    }

    /**
     * When the list holds an id twice, the later item replaces the earlier one but keeps its place
     * in the order.
     */
    private synchronized void store(String module, String json) {
        Map<String, ProductInfo.V1_1> items = new LinkedHashMap<>();
        for (ProductInfo.V1_1 item : JsonHelper.instance.parseList(ProductInfo.V1_1.class, json)) {
            items.put(item.getProductId(), item);
        }
        modules.put(module, items);
    }

    @Override
    public synchronized ProductInfo.V1_1 findProduct(String productKey, String itemId) {
        String module = moduleOf(productKey);
        Map<String, ProductInfo.V1_1> items = modules.get(module);
        ProductInfo.V1_1 item = items != null ? items.get(itemId) : null;
        if (item != null) {
            // The flag is set on the stored item itself, so every holder of that item sees the
            // result of the latest lookup.
            item.setPurchased(PurchaseContext.purchaseManager.isPurchased(module, itemId));
        }
        return item;
    }

    @Override
    public synchronized List<ProductInfo.V1_1> getProducts(String moduleName) {
        // Returns a new list each time; an unknown module gives an empty list.
        List<ProductInfo.V1_1> list = new ArrayList<>();
        Map<String, ProductInfo.V1_1> items = modules.get(moduleName);
        if (items != null) {
            for (ProductInfo.V1_1 item : items.values()) {
                item.setPurchased(PurchaseContext.purchaseManager.isPurchased(moduleName, item.getProductId()));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The module a product key is sold under: the part before the first dot.
     */
    public static String moduleOf(String productKey) {
        // For example, "aienglish.category.animal" gives "aienglish", a key without a dot gives
        // the whole key, and null gives "".
        if (productKey == null) {
            return "";
        }
        int dot = productKey.indexOf('.');
        return dot < 0 ? productKey : productKey.substring(0, dot);
    }

    private static List<String> moduleNames() {
        List<String> names = new ArrayList<>();
        for (GameModule module : GameContext.registry.getModules()) {
            names.add(module.getName());
        }
        return names;
    }

    private static FileHandle cacheFile(String module) {
        // For module "aienglish" this is the local file payment/products_aienglish.json.
        return Gdx.files.local(CACHE_FOLDER + "products_" + module + ".json");
    }

}
