/*
 * Sprite that takes the place of an existing rope sprite in the crane world and re-cuts its
 * texture whenever its height changes. The constructor copies the given entity, removes the
 * original from the world and adds itself, so only the copy remains. On TV launches it is
 * disabled.
 */
package com.obmebex.ai.english.game.object.find.crane.entity;

import com.obmebex.ai.english.game.object.find.crane.ObjectFindCraneAsset;
import com.obmebex.ai.english.game.object.find.crane.ObjectFindCraneGame;
import com.obmebex.ai.english.game.object.find.crane.ObjectFindCraneWorld;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

public class ObjectFindCraneRope extends SpriteEntity {

    private ObjectFindCraneWorld mWorld;

    private ObjectFindCraneAsset mAsset;

    public ObjectFindCraneRope(SpriteEntity entity) {
        super(entity);
        mWorld = ObjectFindCraneGame.getInstance().getWorld();
        mAsset = ObjectFindCraneGame.getInstance().getAsset();

        mWorld.removeEntity(entity);
        mWorld.addEntity(this);

        if (LaunchConfig.launchType == LaunchType.TV) {
            setEnabled(false);
        }
    }

    @Override
    public void setHeight(float height) {
        // 按绳子长度截取纹理
        getSprite().setRegion(mAsset.getTextureRegion("rope"), 0, 0, (int) getWidth(), (int) height * -1);
        super.setHeight(height);
    }

}
