/*
 * Names the in-app products of the learning app: one per lesson category (its lesson days are the
 * product's items) and the shop product that the build sells (GameSettings.productId, none when
 * the build sells no shop product). Whether a product is owned is asked of the payment service.
 */
package com.obmebex.ai.english.iap;

import com.obmebex.ai.english.AppConfig;
import com.obmebex.ai.english.GameSettings;

public class IapHelper {

    private IapHelper() {
    }

    public static String getCategorySku(String category) {
        return AppConfig.APP_NAME + ".category." + category;
    }

    /**
     * The shop product of the build, null when it has none.
     */
    public static String getShopProductKey() {
        return GameSettings.productId;
    }

    public static String getShopSku(String shopId) {
        return AppConfig.APP_NAME + ".shop." + shopId;
    }
}
