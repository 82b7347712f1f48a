/*
 * The animations of a zombie round in its scene: it lets the scene's zombies wear their words
 * (prepare), sets the scene going (start), and plays a catch: the zombie stops and dies reading its
 * word, the trap goes off; once the zombie has died, update() takes both away and frees the box.
 */
package com.obmebex.ai.english.game.zombie.match.animation;

import com.obmebex.ai.english.game.zombie.match.base.BaseZombieWorld;
import com.obmebex.ai.english.game.zombie.match.base.word.TrapEntity;
import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class ZombieAnimator {

    /** The number of pictures of each word (word1 to word6). */
    public static final int WORD_VARIANTS = 6;

    protected final BaseZombieWorld<?, ?> world;
    protected final String sceneId;
    private final List<Kill> kills = new ArrayList<>();

    public ZombieAnimator(BaseZombieWorld<?, ?> world, String sceneId) {
        this.world = world;
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }

    /**
     * Each word of the round may be worn by a zombie in any of its pictures.
     */
    public void prepare() {
        for (String word : world.words) {
            for (int i = 1; i <= WORD_VARIANTS; i++) {
                world.addZombieWord(word, word + i);
            }
        }
    }

    /**
     * The scene's own animation (its "scene_effect" skeleton) loops.
     */
    public void start() {
        Entity effect = world.findEntity("scene_effect");
        if (effect instanceof SpineAnimationEntity) {
            ((SpineAnimationEntity) effect).playMain("idle", true);
        }
    }

    public void playKill(final ZombieEntity zombie, final TrapEntity trap) {
        zombie.pauseMoving();
        trap.deactivate();
        trap.setAnimation("explode");
        trap.play();
        world.playSceneDeath();
        final Kill kill = new Kill(zombie, trap);
        kills.add(kill);
        zombie.die(entity -> kill.done = true);
    }

    public void update() {
        for (int i = kills.size() - 1; i >= 0; i--) {
            Kill kill = kills.get(i);
            if (kill.done) {
                kills.remove(i);
                world.onZombieKilled(kill.zombie);
                world.removeEntity(kill.trap);
                world.occupiedBoxes.remove(kill.trap.getDropBox());
                world.dropBoxes.add(kill.trap.getDropBox());
            }
        }
    }

    private static class Kill {
        final ZombieEntity zombie;
        final TrapEntity trap;
        boolean done;

        Kill(ZombieEntity zombie, TrapEntity trap) {
            this.zombie = zombie;
            this.trap = trap;
        }
    }
}
