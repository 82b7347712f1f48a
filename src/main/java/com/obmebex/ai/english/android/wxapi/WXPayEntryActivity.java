/*
 * Empty subclass: all payment-callback handling comes from BaseWXPayEntryActivity.
 */
package com.obmebex.ai.english.android.wxapi;

import com.obmebex.lib.payment.wxapi.BaseWXPayEntryActivity;

public class WXPayEntryActivity extends BaseWXPayEntryActivity {

}
