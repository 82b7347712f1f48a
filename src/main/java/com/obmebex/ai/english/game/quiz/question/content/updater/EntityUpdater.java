/*
 * What a quiz page's content runs each frame for one of its entities (a flashing light, a moving
 * cloud): an Updater of any entity, added with Entity.addUpdater.
 */
package com.obmebex.ai.english.game.quiz.question.content.updater;

import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.Updater;

public interface EntityUpdater extends Updater<Entity> {

    @Override
    void update(Entity entity, float delta);
}
