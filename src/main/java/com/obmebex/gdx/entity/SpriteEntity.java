/*
 * An entity that draws an image through a libGDX Sprite. The entity's position, size, origin,
 * scale, rotation and alpha are copied onto the sprite before each draw, together with the tint
 * colour. Its size starts as the image size. The scene's cameras are y-down, so the sprite's
 * texture coordinates are kept flipped vertically to show the image upright.
 */
package com.obmebex.gdx.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import engine.framework.base.component.Component;
import engine.framework.base.graphics.NinePatchRegion;
import engine.framework.base.graphics.RegionDrawable;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.touch.handler.TouchListener;

public class SpriteEntity extends Entity {

    protected Sprite sprite;
    // Tint; its alpha is multiplied by the entity's alpha
    private final Color color = new Color(Color.WHITE);
    // A nine-patch picture is drawn stretched over the bounds instead of the sprite
    private NinePatchRegion ninePatch;
    private final Color patchTint = new Color();

    /**
     * A sprite entity with no picture yet (subclasses that draw their own pictures).
     */
    public SpriteEntity() {
        this(new Sprite());
    }

    public SpriteEntity(Sprite sprite) {
        super(0, 0, sprite.getWidth(), sprite.getHeight());
        this.sprite = sprite;
    }

    public SpriteEntity(float x, float y, float width, float height, Sprite sprite) {
        super(x, y, width, height);
        this.sprite = sprite;
    }

    public SpriteEntity(TextureRegion region) {
        // A region that an asset table lacks: an entity with no image, as missing sound is silence
        this(region == null ? new Sprite() : new Sprite(region));
        if (region instanceof NinePatchRegion) {
            ninePatch = (NinePatchRegion) region;
        }
    }

    public SpriteEntity(Texture texture) {
        this(new Sprite(texture));
    }

    public SpriteEntity(float x, float y, TextureRegion region) {
        this(region);
        setPosition(x, y);
    }

    public SpriteEntity(Vector2 position, TextureRegion region) {
        this(position.x, position.y, region);
    }

    /**
     * Shares the other entity's image and copies its place, scale, rotation, alpha, colour, z
     * order and name.
     */
    /**
     * A copy of a sprite; with attach set it takes the sprite's place in the scene.
     */
    public SpriteEntity(SpriteEntity other, boolean attach) {
        this(other);
        if (attach) {
            updateContainerOrder(other);
        }
    }

    public SpriteEntity(SpriteEntity other) {
        this(other.getX(), other.getY(), other.getWidth(), other.getHeight(), new Sprite(other.sprite));
        setScale(other.getScaleX(), other.getScaleY());
        setRotation(other.getRotation());
        setAlpha(other.getAlpha());
        setColor(other.color);
        setZOrder(other.getZOrder());
        setName(other.getName());
        ninePatch = other.ninePatch;
        if (other.hasOrigin()) {
            setOrigin(other.getOriginX(), other.getOriginY());
        }
    }

    public Sprite getSprite() {
        return sprite;
    }

    /** Draws another sprite from now on. */
    public void setSprite(Sprite sprite) {
        this.sprite = sprite;
    }

    /**
     * Shows another region and takes its size.
     */
    /**
     * The picture the sprite shows, as setRegion.
     */
    public void setTextureRegion(TextureRegion region) {
        setRegion(region);
    }

    public void setRegion(TextureRegion region) {
        sprite.setRegion(region);
        ninePatch = region instanceof NinePatchRegion ? (NinePatchRegion) region : null;
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    /**
     * Shows the drawable's region stretched over the entity's bounds (the size stays).
     */
    public void setDrawable(RegionDrawable drawable) {
        sprite.setRegion(drawable.getRegion());
        ninePatch = drawable.getRegion() instanceof NinePatchRegion ? (NinePatchRegion) drawable.getRegion() : null;
    }

    /**
     * Shows another texture and takes its size.
     */
    public void setTexture(Texture texture) {
        setRegion(new TextureRegion(texture));
    }

    public void setTexture(TextureRegion region) {
        setRegion(region);
    }

    /**
     * The region the sprite shows, as set (not flipped for drawing).
     */
    public TextureRegion getRegion() {
        TextureRegion region = new TextureRegion(sprite);
        if (region.isFlipY()) {
            region.flip(false, true);
        }
        return region;
    }

    @Override
    public synchronized TextureRegion getTextureRegion() {
        return getRegion();
    }

    @Override
    public synchronized Texture getTexture() {
        return sprite.getTexture();
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void setColor(float r, float g, float b, float a) {
        this.color.set(r, g, b, a);
    }

    /** The tint colour; changing it changes the tint. */
    public Color getColor() {
        return color;
    }

    public boolean isLoaded() {
        return sprite.getTexture() != null;
    }

    @Override
    public void drawSelf(Batch batch) {
        if (sprite.getTexture() == null) {
            return;
        }
        if (ninePatch != null) {
            patchTint.set(color.r, color.g, color.b, color.a * getAlpha());
            ninePatch.draw(batch, getX(), getY(), getWidth(), getHeight(), patchTint);
            return;
        }
        if (!sprite.isFlipY()) {
            sprite.flip(false, true);
        }
        sprite.setBounds(getX(), getY(), getWidth(), getHeight());
        sprite.setOrigin(getOriginX(), getOriginY());
        sprite.setScale(getScaleX(), getScaleY());
        sprite.setRotation(getRotation());
        sprite.setColor(color.r, color.g, color.b, color.a * getAlpha());
        sprite.draw(batch);
    }

    // ------------------------------------------------------------------ touch

    public void addTouchListener(TouchListener<?> listener) {
        addComponent(listener);
    }

    public void addClickListener(ClickListener<?> listener) {
        addComponent(listener);
    }

    /**
     * Replaces any click listeners with the given one.
     */
    public void setClickListener(ClickListener<?> listener) {
        for (Component<?> component : getComponents()) {
            if (component instanceof ClickListener) {
                removeComponent(component);
            }
        }
        addComponent(listener);
    }

    // ------------------------------------------------------------------ TV focus

    /**
     * Lets the TV remote reach the entity: on TV launches it joins the focus list of its world's
     * TV manager, which is made for the world when it has none.
     */
    public void enableFocus() {
        com.obmebex.gdx.tv.manager.BaseTVIM manager = getFocusManager(true);
        if (manager != null) {
            manager.addEntities(this);
        }
    }

    /**
     * On TV launches, moves the focus of the world's TV manager to the entity.
     */
    public void requestFocus() {
        com.obmebex.gdx.tv.manager.BaseTVIM manager = getFocusManager(false);
        if (manager != null) {
            manager.addEntities(this);
            manager.setFocus(this);
        }
    }

    private com.obmebex.gdx.tv.manager.BaseTVIM getFocusManager(boolean create) {
        if (com.obmebex.lib.gdx.core.LaunchConfig.launchType != com.obmebex.lib.gdx.core.LaunchType.TV
                || !(getScene() instanceof com.obmebex.gdx.jade.JadeWorld)) {
            return null;
        }
        com.obmebex.gdx.jade.JadeWorld<?, ?> world = getScene();
        com.obmebex.gdx.tv.manager.TVIMKey manager = world.getManager(com.obmebex.gdx.tv.manager.TVIMKey.class);
        if (manager == null && create) {
            manager = new com.obmebex.gdx.tv.manager.TvEntityManager(world);
            world.registerManager(com.obmebex.gdx.tv.manager.TVIMKey.class, manager);
        }
        return manager instanceof com.obmebex.gdx.tv.manager.BaseTVIM ? (com.obmebex.gdx.tv.manager.BaseTVIM) manager : null;
    }

    /**
     * The press effect the entity shows while it is touched (an EntityColor scales it).
     */
    public void setTouchColor(engine.framework.base.entity.effect.EntityColor effect) {
        addComponent(effect);
    }

    /**
     * Flashes the sprite: tinted red at once, its own tint comes back over the duration, on the
     * tween manager given (a wrong choice). The started tween is returned (for an ease).
     */
    public aurelienribon.tweenengine.Tween tweenColorAt(aurelienribon.tweenengine.TweenManager manager, float duration) {
        final Color own = getColor().cpy();
        com.obmebex.gdx.tween.target.FloatObject progress = new com.obmebex.gdx.tween.target.FloatObject(0);
        progress.setListener(value -> setColor(1 + (own.r - 1) * value, 0.3f + (own.g - 0.3f) * value,
                0.3f + (own.b - 0.3f) * value, own.a));
        progress.set(0);
        return aurelienribon.tweenengine.Tween.to(progress, com.obmebex.gdx.tween.target.FloatObject.VALUE, duration)
                .target(1).start(manager);
    }

    /** The area the sprite covers in the world: its bounds. */
    public com.badlogic.gdx.math.Shape2D getOutline() {
        return getBoundsRect();
    }

    /**
     * Draws the region over the sprite too, in the sprite's place, size, scale and turn (a second
     * layer of its picture). A null region adds nothing.
     */
    public void addDrawable(TextureRegion region) {
        if (region == null) {
            return;
        }
        final TextureRegion layer = new TextureRegion(region);
        if (!layer.isFlipY()) {
            layer.flip(false, true);
        }
        addDrawable(new engine.core.base.mask.RenderMask() {
            @Override
            public void begin(Batch batch, Entity entity) {
            }

            @Override
            public void end(Batch batch, Entity entity) {
                batch.draw(layer, sprite.getX(), sprite.getY(), sprite.getOriginX(), sprite.getOriginY(),
                        sprite.getWidth(), sprite.getHeight(), sprite.getScaleX(), sprite.getScaleY(), sprite.getRotation());
            }
        });
    }
}
