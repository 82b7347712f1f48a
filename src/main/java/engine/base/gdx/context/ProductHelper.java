/*
 * Shows the price of a product: "¥98", or "¥98 (¥128)" when it is discounted from a higher price;
 * an unknown product shows nothing. A change of either price changes the text.
 */
package engine.base.gdx.context;

import com.obmebex.gdx.plugin.payment.ProductInfo;

public class ProductHelper {

    public static final String CURRENCY = "¥";

    private ProductHelper() {
    }

    public static String formatPrice(ProductInfo product) {
        if (product == null || product.getPrice() == null) {
            return "";
        }
        String text = CURRENCY + product.getPrice();
        if (product.hasDiscount()) {
            text += " (" + CURRENCY + product.getOriginalPrice() + ")";
        }
        return text;
    }

}
