/*
 * The function types that the program's list helpers take, under the names the games cast to.
 */
package engine.foundation.base.function;

public final class Functions {

    private Functions() {
    }

    /**
     * Does something with one value.
     */
    public interface Consumer<T> extends java.util.function.Consumer<T> {
    }
}
