/*
 * A source of the products that can be bought: the items of each module's catalog, looked up by
 * the product key they are sold under (its first part names the module, as in
 * "aienglish.category.animal") and the item's id. load reads the catalog anew.
 */
package engine.core.base.payment;

import com.obmebex.gdx.plugin.payment.ProductInfo;

import engine.framework.core.task.TaskCallback;

import java.util.List;

public interface ProductProvider {

    boolean isAvailable();

    void load(TaskCallback callback);

    ProductInfo.V1_1 findProduct(String productKey, String itemId);

    List<ProductInfo.V1_1> getProducts(String moduleName);

}
