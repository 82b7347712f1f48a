/*
 * Callbacks for walking a list: each element with its index and the size of the list, as
 * EntityList.each and EntityList.execute hand them out.
 */
package engine.gdx.core.function;

import engine.framework.base.function.EntityCallback;

public final class ForEach {

    private ForEach() {
    }

    /** Called with each element, its index and the number of elements. */
    public interface Callback<T> extends EntityCallback.Indexed<T> {
    }
}
