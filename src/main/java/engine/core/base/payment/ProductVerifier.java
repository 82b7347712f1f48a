/*
 * Makes sure the product catalog can be read before a purchase: the providers are tried in turn,
 * each up to the given number of times, and the callback hears success from the first provider
 * whose catalog loads, or the last failure when none does.
 */
package engine.core.base.payment;

import com.obmebex.gdx.log.AppRuntimeException;

import engine.framework.core.task.TaskCallback;

public class ProductVerifier {

    private ProductVerifier() {
    }

    public static void verify(VerifyCallback callback, int maxTryTimes, ProductProvider... providers) {
        attempt(callback, Math.max(1, maxTryTimes), providers, 0, 1, null);
    }

    private static void attempt(VerifyCallback callback, int maxTryTimes, ProductProvider[] providers, int index,
                                int tryNumber, Throwable lastError) {
        if (index >= providers.length) {
            callback.onFailure(lastError != null ? lastError : new AppRuntimeException("No product source is available"));
            return;
        }
        ProductProvider provider = providers[index];
        if (provider == null || !provider.isAvailable()) {
            attempt(callback, maxTryTimes, providers, index + 1, 1, lastError);
            return;
        }
        provider.load(new TaskCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(Throwable cause) {
                if (tryNumber < maxTryTimes) {
                    attempt(callback, maxTryTimes, providers, index, tryNumber + 1, cause);
                } else {
                    attempt(callback, maxTryTimes, providers, index + 1, 1, cause);
                }
            }
        });
    }

}
