/*
 * Runs once the board's entrance animation completes. It clears actions on the board pieces,
 * creates the grooves and enables the choice actors, which is the point where dragging becomes
 * possible. On a TV launch it also adds a hidden "tv_light" overlay sprite and installs a
 * TvLightListener as the key input manager. Its enter key drags toward the focused target after a
 * 2 s delay.
 */
package com.obmebex.ai.english.game.math.pattern.wear;

import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

class BoardListener implements AnimationListener {
    final MathPatternWearWorld.Board board;
    final MathPatternWearWorld world;

    BoardListener(MathPatternWearWorld.Board board, MathPatternWearWorld world) {
        this.board = board;
        this.world = world;
    }

    @Override
    public void onComplete(AnimationEntity entity) {
        board.resetPieces();

        world.createGrooves();
        world.actors.applyAll(Entity::enable);

        if (LaunchConfig.launchType == LaunchType.TV) {
            final SpriteEntity light = new SpriteEntity(world.asset.getRegion("tv_light"));
            light.setVisible(false);
            light.setAlpha(0);
            world.getOverlay().addChild(light);

            RoundTVIM control = new TvLightListener(this, world, light);
            control.setDelay(2.0f);
            control.setLoop(false);
            control.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);

            // The hint groove is already matched, so only the three open cells become
            // remote-control targets, each paired with the world's choice actors.
            EntityList<MathPatternWearWorld.Groove> groves = new EntityList<>(world.grooves);
            for (MathPatternWearWorld.Groove groove : groves.filter(groove -> !groove.isMatched)) {
                control.addTarget(groove, world.actors);
            }

            world.registerManager(TVIMKey.class, control);
        }

    }

}
