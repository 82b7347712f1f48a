/*
 * A glowing aura that carries an entity away. Bound to an entity (Entity.bind), it falls from where
 * it is placed (y grows down the screen) and, at each update of that entity, brings the entity's
 * centre to its own; its duration is the time it takes to fall past the screen. Unbound (Entity.unbind releases it), it leaves
 * the scene and goes back to the pool it came from, which hands out auras by key.
 */
package engine.framework.base.particle;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.Scene;

import engine.foundation.behavior.bind.Binding;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class ParticleEntity extends SpriteEntity implements Binding {

    /**
     * How far the aura falls over its duration: the height of a screen and a half.
     */
    public static final float FALL = 1200;

    private final Pool pool;
    private final String key;
    private float duration = 1;

    public ParticleEntity(TextureRegion region, Pool pool, String key) {
        super(region);
        this.pool = pool;
        this.key = key;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public void updateSelf(float delta) {
        super.updateSelf(delta);
        setY(getY() + FALL * delta / duration);
    }

    @Override
    public void apply(Entity entity) {
        entity.setAnchorPosition(getAnchorPosition().cpy());
    }

    @Override
    public void release() {
        if (getScene() != null) {
            discard();
        }
        pool.free(this);
    }

    /**
     * The auras of a scene by key: obtain gives a free aura of the key (or a new one with the
     * key's picture) and adds it to the scene; a released aura is free again.
     */
    public static class Pool {

        private final Scene scene;
        private final Function<String, TextureRegion> regions;
        private final Map<String, Array<ParticleEntity>> free = new HashMap<>();

        public Pool(Scene scene, Function<String, TextureRegion> regions) {
            this.scene = scene;
            this.regions = regions;
        }

        public ParticleEntity obtain(String key) {
            Array<ParticleEntity> list = free.get(key);
            ParticleEntity particle = list == null || list.isEmpty()
                    ? new ParticleEntity(regions.apply(key), this, key) : list.pop();
            particle.setDuration(1);
            scene.addEntity(particle);
            return particle;
        }

        void free(ParticleEntity particle) {
            free.computeIfAbsent(particle.key, k -> new Array<>()).add(particle);
        }
    }
}
