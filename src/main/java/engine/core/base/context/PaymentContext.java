/*
 * Where the products on sale are read: first the app's server, then the list it sent last time,
 * kept on the device.
 */
package engine.core.base.context;

import engine.core.base.payment.ProductCatalog;
import engine.core.base.payment.ProductProvider;

public class PaymentContext {

    public static final ProductProvider primary = new ProductCatalog(true);

    public static final ProductProvider secondary = new ProductCatalog(false);

}
