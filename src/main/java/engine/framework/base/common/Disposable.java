/*
 * An object that holds resources which must be released once it is no longer used.
 */
package engine.framework.base.common;

public interface Disposable {

    void dispose();

    boolean isDisposed();
}
