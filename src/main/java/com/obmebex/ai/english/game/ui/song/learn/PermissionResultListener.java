/*
 * Permission callback for the song-learn world: a denial makes the world play the
 * "v_permission_denied" voice, and a grant makes it start recording.
 */
package com.obmebex.ai.english.game.ui.song.learn;

import engine.framework.base.platform.PermissionHelper;

class PermissionResultListener implements PermissionHelper.Callback {

    final UiSongLearnWorld world;

    PermissionResultListener (final UiSongLearnWorld world) {
        this.world = world;
    }

    @Override
    public void onDenied () {
        world.playVoice("v_permission_denied");
    }

    @Override
    public void onGranted () {
        world.startRecording();
    }
}
