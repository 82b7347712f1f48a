/*
 * The user's sign-in service.
 */
package engine.gdx.base.context;

public class UserContext {

    public static final UserService user = new UserService();

}
