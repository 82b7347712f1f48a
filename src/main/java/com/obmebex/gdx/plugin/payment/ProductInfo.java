/*
 * A product as the payment server lists it: the item's id (a bundle such as "animal.bundle" or a
 * course), its display name, its price and the price before a discount (yuan, as text), the
 * promotion it belongs to, whether it is a bundle of several courses, and whether the user owns it
 * (filled from the account's purchases when the catalog is read). V1_1 adds whether the server
 * offers the item at all.
 */
package com.obmebex.gdx.plugin.payment;

public class ProductInfo {

    protected String productId;
    protected String name;
    protected String price;
    protected String originalPrice;
    protected String promotionId;
    protected boolean purchased;
    public boolean isBundle;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    /**
     * Whether the price is lower than the price before the discount.
     */
    public boolean hasDiscount() {
        return originalPrice != null && !originalPrice.isEmpty() && amountOf(originalPrice) > amountOf(price);
    }

    private static float amountOf(String price) {
        try {
            return price == null ? 0 : Float.parseFloat(price.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return productId;
    }

    public static class V1_1 extends ProductInfo {

        protected boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }
    }

}
