/*
 * An action that receives two values, usually an entity and a parameter to apply to it.
 */
package engine.framework.base.function;

public interface EntityParamAction<A, B> {

    void apply(A first, B second);
}
