/*
 * Chooses the purchase dialog texts once, when the class loads, from the engine's locale.
 */
package com.obmebex.lib.gdx.core;

import engine.framework.base.i18n.LanguageManager;

import java.util.Locale;

/**
 * 支付消息
 */
public class PurchaseMessages {

    /**
     * Set only by the static block below; a locale change after the class loads does not update
     * them.
     */
    public static String FETCHING_TEXT;
    public static String PRODUCT_LOAD_FAILED_TEXT;
    public static String NOT_ENOUGH_SPACE_TEXT;
    public static String RETRY_TEXT;
    public static String CANCEL_TEXT;
    public static String CONFIRM_TEXT;

    static {
        // The test is by identity, so only the Locale.CHINESE object itself selects Chinese; a
        // separately built locale such as zh_CN takes the English branch.
        if (LanguageManager.getLocale() == Locale.CHINESE) {
            // 中文消息
            FETCHING_TEXT = "获取产品信息...";
            PRODUCT_LOAD_FAILED_TEXT = "无法获取产品信息，请检查网络后重试";
            NOT_ENOUGH_SPACE_TEXT = "存储空间不够";
            RETRY_TEXT = "重试";
            CANCEL_TEXT = "取消";
            CONFIRM_TEXT = "确认";

        } else {
            // 英文消息
            FETCHING_TEXT = "Fetching product info";
            PRODUCT_LOAD_FAILED_TEXT = "Cannot retrieve product info";
            NOT_ENOUGH_SPACE_TEXT = "Not enough space";
            RETRY_TEXT = "RETRY";
            CANCEL_TEXT = "Cancel";
            CONFIRM_TEXT = "Confirm";
        }
    }

}
