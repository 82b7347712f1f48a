/*
 * Counts a touch on an entity as the child being busy with it: for the first few touches the hint
 * hand fades away and the idle hint waits a while before it may come again.
 */
package core.engine.gdx.entity.touch;

import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.touch.handler.TouchListener;

public class ActivityRemover extends TouchListener<Entity> {

    private final int quietMillis;
    private final int times;
    private final float fadeSeconds;
    private int used;

    /**
     * @param quietMillis how long the idle hint stays away after a touch
     * @param times       how many touches count
     * @param fadeSeconds how long the hint hand takes to fade away
     */
    public ActivityRemover(int quietMillis, int times, float fadeSeconds) {
        this.quietMillis = quietMillis;
        this.times = times;
        this.fadeSeconds = fadeSeconds;
    }

    @Override
    public void onTouchDown(Entity entity, float x, float y) {
        if (used >= times || !(entity.getScene() instanceof BaseAiEnglishGameWorld)) {
            return;
        }
        used++;
        final BaseAiEnglishGameWorld<?, ?> world = entity.getScene();
        world.quietHint(fadeSeconds, quietMillis / 1000f);
    }
}
