/*
 * The world of the speaking balloon game: holds the balloons that cross the view.
 */
package com.obmebex.ai.english.game.object.speak.balloon;

import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.game.object.speak.balloon.entity.BalloonBaseEntity;

import java.util.ArrayList;
import java.util.List;

public class ObjectSpeakBalloonWorld extends BaseAiEnglishTemplateGameWorld<ObjectSpeakBalloonGame, ObjectSpeakBalloonAsset> {

    public final List<BalloonBaseEntity> balloons = new ArrayList<>();

    public ObjectSpeakBalloonWorld(ObjectSpeakBalloonAsset asset) {
        super(asset);
    }

    /** Takes a balloon that has left the view or burst out of the world and the balloon list. */
    public void removeBalloon(BalloonBaseEntity balloon) {
        balloons.remove(balloon);
        removeEntity(balloon);
    }
}
