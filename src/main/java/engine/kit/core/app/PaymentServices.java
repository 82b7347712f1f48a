/*
 * The payment server's view of the user.
 */
package engine.kit.core.app;

public class PaymentServices {

    public static final UserInfoService userService = new UserInfoService();

}
