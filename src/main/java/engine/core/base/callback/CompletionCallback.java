/*
 * Hears when an animation played for an entity has completed (an AnimationCallback under the name
 * the board scenes use).
 */
package engine.core.base.callback;

import engine.framework.base.callback.AnimationCallback;

public interface CompletionCallback<T> extends AnimationCallback<T> {
}
