/*
 * Developer switches: a developer build skips the launch setup of the home game and debug flags,
 * and may skip the login and the parental check.
 */
package com.obmebex.gdx.config;

public class DevConfig {

    public static boolean enabled = false;
    public static boolean skipLogin = false;
    public static boolean skipParentalCheck = false;

}
