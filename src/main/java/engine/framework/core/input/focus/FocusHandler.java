/*
 * Hears an entity take and lose the TV focus (Entity.addFocusHandler); an entity with one is a
 * place the focus may go even where it takes no touches. Both hooks do nothing by default.
 */
package engine.framework.core.input.focus;

import com.obmebex.gdx.entity.Entity;

public interface FocusHandler {

    default void onFocus(Entity entity) {
    }

    default void onBlur(Entity entity) {
    }
}
