/*
 * Runnable that lays out a new item batch through the world's spawner; nextRound runs it after the
 * next-word voice prompt.
 */
package com.obmebex.ai.english.game.family.listen.click;

class RoundStarter implements Runnable {

    final FamilyListenClickWorld world;

    RoundStarter(FamilyListenClickWorld world) {
        this.world = world;
    }

    @Override
    public void run() {
        world.itemSpawner.spawnItems();
    }
}
