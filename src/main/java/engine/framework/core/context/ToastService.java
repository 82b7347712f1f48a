/*
 * Short messages on top of the game (toasts) and a busy indicator with a message.
 */
package engine.framework.core.context;

public interface ToastService {

    void show(String message);

    void showLoading(String message);

    void hideLoading();

}
