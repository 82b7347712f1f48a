/*
 * Models one game object that can sit in a container tree. It holds position, size, scale,
 * rotation, alpha, visibility and z order, plus hooks that run around drawing and updating. Each
 * update first reapplies every listener, then runs updateSelf, then the updaters. Each draw wraps
 * drawSelf in the entity's render masks. Position, size, margin, layout and visibility setters
 * raise the shared dirty flag, which only clearDirty lowers. Changes to x, y, width or height also
 * push the new bounds to any bounds listeners. Hit and touch tests go through replaceable shape
 * providers that fall back to the plain bounds. The tween, snapshot, layer, camera and stage
 * helpers all need a scene to have been set first.
 */
package com.obmebex.gdx.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.behavior.Behavior;
import com.obmebex.gdx.entity.behavior.BehaviorSet;
import com.obmebex.gdx.entity.behavior.Scalable;
import com.obmebex.gdx.entity.listener.BindingListener;
import com.obmebex.gdx.entity.listener.EntityListener;
import com.obmebex.gdx.entity.property.Propertied;
import com.obmebex.gdx.entity.property.PropertyMap;
import com.obmebex.gdx.game.Scene;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.proguard.Marker;
import com.obmebex.gdx.shape.Shapes;
import com.obmebex.gdx.tween.target.FloatObject;

import engine.foundation.behavior.bind.Binding;
import engine.framework.base.common.Align;
import engine.framework.base.common.Disposable;
import engine.foundation.base.graphics.Drawable;
import engine.framework.base.component.Component;
import engine.framework.base.function.EntityAction;
import engine.framework.base.function.EntityParamAction;
import engine.framework.base.function.Provider;
import engine.framework.base.lifecycle.Animatable;
import engine.framework.base.lifecycle.Updatable;
import engine.core.base.mask.RenderMask;
import engine.framework.base.pixmap.PixmapFactory;
import engine.framework.base.tween.builder.TweenBuilder;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import engine.framework.base.tween.type.Ease;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 游戏实体, 可放入容器中以树形结构组织
 */
public class Entity implements Transformable, Disposable, Drawable, Propertied, Scalable, Updatable, Animatable,
        Comparable<Entity>, Marker {

    /**
     * Stored in visibility; isVisible only matches VISIBLE (0), so INVISIBLE or any other non-zero
     * value counts as hidden.
     */
    public static final int INVISIBLE = 1; // 不可见
    public static final int VISIBLE = 0; // 可见
    /**
     * Default for layoutWidth and layoutHeight; being negative it stays distinct from any real
     * size.
     */
    public final static int WRAP_CONTENT = -2; // 大小与内容适配

    /** Flag to indicate that the object should be positioned to the horizontal center of the container. */
    public final static int CENTER_HORIZONTAL = 1;
    /** Flag to indicate that the object should be positioned to the vertical center of the container. */
    public final static int CENTER_VERTICAL = 16;
    /** Position the object at the left edge of the container. */
    public final static int LEFT = 3;
    /** Position the object at the right edge of the container. */
    public final static int RIGHT = 5;
    /** Position the object at the top edge of the container. */
    public final static int TOP = 48;
    /** Position the object at the bottom edge of the container. */
    public final static int BOTTOM = 80;
    /** Position the object at the center of the container. */
    public final static int CENTER = 17;

    // 当前所处的容器
    protected transient ContainerEntity parent;

    // 所属场景
    protected transient Scene scene;

    // 状态, 用于逻辑控制
    protected transient int state;

    // 变换属性
    protected float mX, mY, mWidth, mHeight, mScaleX = 1.0F, mScaleY = 1.0F;
    /**
     * Rotation is kept in degrees as passed to setRotation; alpha starts at 1 and setAlpha stores
     * it as given, without raising dirty.
     */
    protected float mRotation, mAlpha = 1.0F;

    /**
     * Raised by the position, size, margin, layout, visibility and parent setters. Scale,
     * rotation, alpha and z order changes leave it untouched, and only clearDirty lowers it.
     */
    protected transient boolean dirty;
    /**
     * Raised by setZOrder only when the value really changes, and lowered only through
     * clearSortDirty.
     */
    protected transient boolean sortDirty;
    /**
     * Only set through setRendered and read through isRendered.
     */
    protected boolean isRendered;
    /**
     * A flag kept for callers through setSensor/isSensor; nothing else here reads it.
     */
    protected boolean isSensor;

    // 边界, 碰撞外形与触摸外形的提供者
    protected transient Provider<Rectangle> boundsProvider;
    /**
     * Feeds getBodyShape and therefore containsPoint; when null, getBoundsRect is used instead.
     */
    protected transient Provider<Shape2D> bodyShapeProvider;
    /**
     * Feeds getShape and therefore overlaps/overlapsShape; when null, getBoundsRect is used
     * instead.
     */
    protected transient Provider<Shape2D> hitShapeProvider;

    /**
     * Raised by setWidth, setHeight and setLayoutOrigin so that getOriginPoint rebuilds
     * computedOrigin on its next call.
     */
    protected transient boolean originDirty;
    /**
     * Cache for the origin derived from layoutOrigin; ignored whenever an explicit origin is set.
     */
    private transient Vector2 computedOrigin;
    /**
     * Created on the first addUpdater. Copy-on-write iteration lets an updater add or remove
     * updaters while update walks the list.
     */
    protected transient CopyOnWriteArrayList<Updater<?>> updaters;
    /**
     * Only stored and returned here; setLayoutBound replaces the reference rather than copying
     * values.
     */
    protected Rectangle layoutBound;
    /**
     * Created on the first addBoundsListener. Each listener receives x, y, width and height after
     * any single one of them changes.
     */
    protected transient CopyOnWriteArrayList<BoundsListener<?>> boundsListeners; // 边界监听器
    /**
     * The four margins change only through setMargins, setMargin* and applyPadding, and each of
     * those raises dirty. setPadding does not touch them.
     */
    protected float marginBottom;
    protected float marginLeft;
    protected float marginRight;
    protected float marginTop;

    // 实体组件
    protected transient CopyOnWriteArrayList<Component<?>> components;
    /**
     * Used by toString; when null, toString falls back to Object's default.
     */
    protected String name;
    /**
     * Explicit origin in local coordinates. Once non-null, it wins over the layoutOrigin
     * computation and no longer follows size changes.
     */
    protected Vector2 origin;
    protected transient Binding binding;
    // Pixmap, 像素缓存
    private transient Pixmap pixmap;

    // Texture, Texture Unit
    private transient Texture texture;
    /**
     * Any caller object; getTag casts it unchecked to whatever type the caller expects.
     */
    protected Object tag; // Tag Object
    // 对应的渲染单位
    private transient TextureRegion textureRegion;
    /**
     * Starts at 0, which equals VISIBLE.
     */
    protected int visibility;
    // 层级, 排序使用
    protected int zOrder;
    /**
     * Created by the first saveSnapshot. Saving again under the same name replaces the earlier
     * snapshot.
     */
    protected transient HashMap<String, EntitySnapshot> snapshots;
    /**
     * Plain flag; setEnabled neither raises dirty nor touches listeners.
     */
    protected transient boolean enabled = true;
    /**
     * Defaults to CENTER (CENTER_HORIZONTAL | CENTER_VERTICAL = 1 | 16 = 17), so the computed
     * origin starts at the middle of the entity.
     */
    protected int layoutOrigin = CENTER;
    /**
     * Render masks begun in list order before drawing and ended in reverse order after it.
     * addDrawable keeps them unique.
     */
    protected transient List<RenderMask> drawables = new ArrayList<>();
    /**
     * Every listener here is applied once when added and again at the start of every update.
     */
    protected transient List<EntityListener> listeners = new ArrayList<>();
    /**
     * Holds only tweens started by tweenValue that were still running when created;
     * removeFromScene removes these from the scene.
     */
    private transient List<Tween> tweens = new CopyOnWriteArrayList<>();
    /**
     * LEFT | TOP = 3 | 48 = 51.
     */
    protected int layoutGravity = LEFT | TOP;
    protected int layoutWidth = WRAP_CONTENT;
    protected int layoutHeight = WRAP_CONTENT;
    /**
     * Free-form layout values keyed by string; a null value can be stored and is told apart from
     * an absent key by containsKey.
     */
    protected HashMap<String, Object> layoutParams = new HashMap<>();
    /**
     * Only stored and returned through its setter and getter.
     */
    protected transient boolean layoutRequested = false;
    // 缓存实体的碰撞边界
    private final transient Rectangle tmpBounds = new Rectangle();
    /**
     * Reused by the setTouchPadding provider, so every call returns this same rectangle
     * overwritten with fresh values.
     */
    private final transient Rectangle tmpTouchBounds = new Rectangle();
    /**
     * Reused by the setPadding provider in the same shared way.
     */
    private final transient Rectangle tmpPaddedBounds = new Rectangle();
    /**
     * Toggled by pause and resume; update does not consult it.
     */
    private transient boolean paused = false;
    /**
     * Set only by dispose and reported by isDisposed.
     */
    private transient boolean disposed = false;
    // 存放该实体的属性
    protected transient PropertyMap properties = new PropertyMap();
    // 用于存放该实体挂载的Behavior
    protected transient BehaviorSet behaviors = new BehaviorSet();

    /**
     * Writes the fields directly rather than through the setters, so a new entity starts with
     * dirty unset and no bounds listeners are called.
     */
    public Entity(float x, float y, float width, float height) {
        this.mX = x;
        this.mY = y;
        this.mWidth = width;
        this.mHeight = height;
    }


    /**
     * Zero width and height; the computed origin is then (0, 0) until a size is set.
     */
    public Entity(float x, float y) {
        this(x, y, 0, 0);
    }

    /**
     * Copies the four numbers, so later changes to the rectangle do not move the entity.
     */
    public Entity(Rectangle bounds) {
        this(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    /**
     * Copies only position and size; scale, rotation, alpha, listeners and the rest stay at their
     * defaults.
     */
    public Entity(Entity entity) {
        this(entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight());
    }

    /**
     * With attach set, the new entity takes the given entity's place in the scene content or
     * overlay container.
     */
    public Entity(Entity entity, boolean attach) {
        this(entity);

        if (attach)
            updateContainerOrder(entity);
    }

    public Entity() {
        this(0, 0, 0, 0);
    }

    /**
     * Grows the hit shape by the same amount on all four sides; margins are unaffected.
     */
    public void setPadding(float padding) {
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public Vector2 getOriginPoint() {
        // An explicit origin is returned as the same instance, so changing the returned vector
        // moves the origin.
        if (origin != null) {
            return origin;
        }
        // Compute origin only when the actor resizes
        if (computedOrigin == null || originDirty) {
            // Any horizontal value other than CENTER_HORIZONTAL or RIGHT, such as LEFT, keeps 0;
            // the vertical switch treats values other than CENTER_VERTICAL and BOTTOM the same
            // way. For example, a 100x40 entity gives (50, 20) with CENTER and (100, 40) with
            // RIGHT | BOTTOM.
            float originX = 0, originY = 0;

            // Sets up the originX based on the Gravity
            switch (Align.horizontal(getLayoutOrigin())) {
                case CENTER_HORIZONTAL:
                    originX = getWidth() / 2;
                    break;
                case RIGHT:
                    originX = getWidth();
            }

            // Sets up the originY based on the Gravity
            switch (Align.vertical(getLayoutOrigin())) {
                case CENTER_VERTICAL:
                    originY = getHeight() / 2;
                    break;
                case BOTTOM:
                    originY = getHeight();
            }

            // A new vector on each recompute, so vectors handed out before a resize keep their old
            // values.
            computedOrigin = new Vector2(originX, originY);
            originDirty = false;
        }
        return computedOrigin;
    }

    public boolean isRendered() {
        return isRendered;
    }

    /**
     * Sets all four margins at once and raises dirty, just as the single-side setters do.
     */
    public void setMargins(float margin) {
        this.marginTop = margin;
        this.marginLeft = margin;
        this.marginBottom = margin;
        this.marginRight = margin;
        dirty = true;
    }

    @Override
    public final Vector2 getAnchorPosition() {
        // Uses the same CENTER alignment as getCenterX/getCenterY. For example, x 10 and width 100
        // give an anchor x of 60. A Middle: moveTo puts an entity's middle on it.
        return new Middle(getCenterX(), getCenterY());
    }

    public boolean isSensor() {
        return isSensor;
    }

    public void setMarginBottom(float margin) {
        this.marginBottom = margin;
        dirty = true;
    }

    public void attachListeners() {
        // Runs from update, so every listener runs again each frame and not only when it is added.
        for (EntityListener listener : this.listeners) {
            listener.apply(this);
        }
    }

    public boolean isOnStage() {
        // Needs a scene to be set; the answer comes entirely from the scene's containsEntity.
        return getScene().containsEntity(this);
    }

    public void setMarginLeft(float margin) {
        this.marginLeft = margin;
        dirty = true;
    }

    public void clearBoundsListeners() {
        if (this.boundsListeners != null) {
            this.boundsListeners.clear();
        }
    }

    /**
     * Only the value VISIBLE counts as visible.
     */
    public final boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void setMarginRight(float margin) {
        this.marginRight = margin;
        dirty = true;
    }

    /**
     * Lowers the flag raised by the setters; nothing here calls it, so whoever reads dirty must
     * clear it.
     */
    public void clearDirty() {
        this.dirty = false;
    }

    public boolean isSortDirty() {
        return sortDirty;
    }

    public void setMarginTop(float margin) {
        this.marginTop = margin;
        dirty = true;
    }

    /**
     * 清除该实体上的所有监听器
     */
    public void clearActions() {
        // This also drops any BindingListener, while the binding field itself stays set.
        this.listeners.clear();
    }

    public void setTouchPadding(float padding) {
        // Affects only the touch (body) shape, not the hit shape or the margins.
        setTouchPadding(padding, padding, padding, padding);
    }

    /**
     * 清除实体上所有的组件
     */
    public void clearComponents() {
        // Leaves the list in place, so getComponents keeps returning the same, now empty,
        // instance.
        if (this.components != null) {
            this.components.clear();
        }
    }

    public final void show() {
        // Goes through setVisibility, so it raises dirty.
        setVisible(true);
    }

    /**
     * Fluent setter; the unchecked cast takes the caller's expected type, and a wrong type only
     * fails where the result is used.
     */
    public final <T extends Entity> T withX(float x) {
        setX(x);
        return (T) this;
    }

    public void clearDrawables() {
        // Render masks removed here are no longer begun or ended around draws.
        this.drawables.clear();
    }

    public void removeFromScene() {
        // Needs a scene. Tweens started by tweenValue are removed from the scene too, though the
        // tweens list itself is not emptied here.
        getScene().killTarget(this);

        for (Tween tween : tweens) {
            getScene().removeTween(tween);
        }
    }

    public final <T extends Entity> T withY(float y) {
        setY(y);
        return (T) this;
    }

    /**
     * 清除所有更新器
     */
    public void clearUpdaters() {
        if (this.updaters != null) {
            this.updaters.clear();
        }
    }

    /**
     * 重新生成Pixmap缓存
     */
    public void refreshPixmap() {
        // The previous pixmap is disposed before PixmapFactory builds a new one from this entity's
        // current state.
        if (pixmap != null) {
            pixmap.dispose();
        }
        pixmap = PixmapFactory.createPixmap(this);
    }

    public void clearSortDirty() {
        this.sortDirty = false;
    }

    /**
     * 根据Pixmap刷新贴图, 尺寸不变时直接重绘
     */
    public void refreshTexture() {
        // getPixmap builds the pixmap if needed. With no texture, one is created. When the
        // compared texture and pixmap size values differ, the old texture is disposed and
        // replaced. Otherwise the pixmap is drawn into the existing texture at (0, 0).
        Pixmap pixmap = getPixmap();
        if (pixmap != null) {
            if (texture == null) {
                texture = getScene().getTextureFactory().createTexture(pixmap);
                // The region is rebuilt together with every new texture, so it never keeps
                // pointing at a disposed one.
                textureRegion = new TextureRegion(texture);
                textureRegion.flip(false, true);
            } else {
                if (texture.getWidth() != pixmap.getWidth() || texture.getHeight() != pixmap.getHeight()) {
                    texture.dispose();
                    texture = getScene().getTextureFactory().createTexture(pixmap);
                    textureRegion = new TextureRegion(texture);
                    textureRegion.flip(false, true);
                } else {
                    // Same-size path: the existing texture and region are reused and only their
                    // pixels change.
                    texture.draw(pixmap, 0, 0);
                }
            }
        }
    }

    public final void disable() {
        // Only clears enabled; visibility is untouched.
        setEnabled(false);
    }

    /**
     * 清除实体的Binding对象
     */
    public void unbind() {
        // Does nothing when no binding is set.
        if (binding != null) {

            // 移除与该Binding关联的监听器
            Iterator<EntityListener> it = listeners.iterator();
            while (it.hasNext()) {
                EntityListener listener = it.next();
                if (listener instanceof BindingListener) {
                    if (((BindingListener) listener).getBinding() == binding) {
                        it.remove();
                    }
                }
            }

            // The binding is released only after its listeners are gone, so none of them is
            // applied again later.
            binding.release();
            binding = null;
        }
    }

    public final void enable() {
        setEnabled(true);
    }

    public Vector2 getOriginPosition() {
        // Copies the origin before adding, so the cached or explicit origin is not shifted. For
        // example, position (10, 20) with origin (50, 20) gives (60, 40).
        return getOriginPoint().cpy().add(getX(), getY());
    }

    /**
     * 获取实体所在根容器对应的相机对象
     */
    public Camera getCamera() {
        // A container starts from itself, and any other entity starts from its parent, so a
        // non-container entity must already have a parent.
        ContainerEntity root;
        if (this instanceof ContainerEntity) {
            root = (ContainerEntity) this;
        } else {
            root = getParent();
        }
        while (root.getParent() != null) {
            root = root.getParent();
        }

        // The root is matched by identity against the scene's content and overlay roots; any other
        // root yields null.
        if (root == getScene().getContent()) {
            return getScene().getContentCamera();
        } else if (root == getScene().getOverlay()) {
            return getScene().getOverlayCamera();
        } else {
            return null;
        }
    }

    public Pixmap getPixmap() {
        // Built lazily on first access; later calls return the cached pixmap until refreshPixmap
        // replaces it.
        if (pixmap == null) {
            refreshPixmap();
        }
        return pixmap;
    }

    /**
     * 取得实体内容贴图
     */
    public synchronized TextureRegion getTextureRegion() {
        // Synchronized on the entity, like getTexture, so both calls share one lock while lazily
        // building the texture.
        if (textureRegion == null) {
            refreshTexture();
        }
        return textureRegion;
    }

    public synchronized Texture getTexture() {
        if (texture == null) {
            refreshTexture();
        }
        return texture;
    }

    /**
     * 获取实体的碰撞外形, 以形状的格式存储
     */
    public Shape2D getShape() {
        // A hit shape provider wins; otherwise the shape is the bounds rectangle, which may itself
        // come from boundsProvider.
        if (hitShapeProvider != null) {
            return hitShapeProvider.get();
        }

        return getBoundsRect();
    }

    public Rectangle getLayoutBound() {
        return layoutBound;
    }

    /**
     * Returns the scaleX factor of the actor.
     */
    @Override
    public float getScaleX() {
        return mScaleX;
    }

    public int getLayoutGravity() {
        return layoutGravity;
    }

    /**
     * 以CENTER_VERTICAL为基准
     */
    @Override
    public final float getCenterY() {
        // y plus half the height; for example, y 20 and height 40 give 40.
        return getYForAlign(CENTER_VERTICAL);
    }

    /**
     * 返回该layout的整形高度
     */
    public int getLayoutHeight() {
        return layoutHeight;
    }

    /**
     * Returns the x scale center point in the local coordinate system of the actor.
     */
    @Override
    public float getOriginX() {
        // Takes the explicit origin if set, otherwise the computed one.
        return getOriginPoint().x;
    }

    public int getLayoutOrigin() {
        return layoutOrigin;
    }

    @Override
    public final float getCenterX() {
        // x plus half the width.
        return getXForAlign(CENTER_HORIZONTAL);
    }

    /**
     * 返回该layout的整形宽度
     */
    public int getLayoutWidth() {
        return layoutWidth;
    }

    /**
     * 获取实体中挂载的Action
     */
    public List<EntityListener> getActions() {
        // Returns the live list, so changes made through it affect which listeners run on update.
        return listeners;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public void setScene(Scene scene) {
        // Only stores the reference; it does not add the entity to the scene.
        this.scene = scene;
    }

    /**
     * Returns the y scale center point in the local coordinate system of the actor.
     */
    @Override
    public float getOriginY() {
        return getOriginPoint().y;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    /**
     * Masks begin in list order. DrawOrdered implementers draw through drawWithOrder with the
     * given z order, and everything else uses drawSelf. The masks then end in reverse. Visibility
     * is not checked here.
     */
    public final void drawOrdered(Batch batch, int zOrder) {

        beginMasks(batch);

        if (this instanceof DrawOrdered) {
            ((DrawOrdered) this).drawWithOrder(batch, zOrder);
        } else {
            drawSelf(batch);
        }

        endMasks(batch);
    }

    public float getMarginRight() {
        return marginRight;
    }

    public void draw(Batch batch) {
        // Use current z order
        drawOrdered(batch, getZOrder());
    }

    public float getMarginTop() {
        return marginTop;
    }

    protected void updateContainerOrder(Entity entity) {
        // Does nothing without a scene, or when the entity is in neither root's direct children.
        // Otherwise this entity is added to that root before the given entity is removed.
        if (entity.getScene() != null) {
            ContainerEntity content = entity.getScene().getContent();
            ContainerEntity overlay = entity.getScene().getOverlay();

            if (content.getChildren().contains(entity)) {
                content.addChild(this);
                content.removeChild(entity);
            } else if (overlay.getChildren().contains(entity)) {
                overlay.addChild(this);
                overlay.removeChild(entity);
            }
        }
    }

    /**
     * Returns the name of the actor.
     */
    public String getName() {
        return name;
    }

    /**
     * 清除实体对象
     */
    @Override
    public void dispose() {
        // Only the pixmap and texture are released here; listeners, components, tweens and the
        // binding are left as they are.
        disposed = true;

        // 处理Pixmap, Texture 对象
        if (pixmap != null)
            pixmap.dispose();
        if (texture != null)
            texture.dispose();
    }

    /**
     * Fluent form of setPosition(Vector2); the cast follows the caller's expected type.
     */
    public final <T extends Entity> T withPosition(Vector2 position) {
        setPosition(position);
        return (T) this;
    }

    public List<Component<?>> getComponents() {
        // Created on demand, so this never returns null.
        if (components == null) {
            components = new CopyOnWriteArrayList<Component<?>>();
        }
        return components;
    }

    /**
     * The centre of the entity, the point that setAlignedPosition places.
     */
    public final Vector2 getAlignedPosition() {
        return new Vector2(getCenterX(), getCenterY());
    }

    public final Vector2 getAlignedPosition(int gravity) {
        // A world point of the entity picked by gravity; for example, x 10, width 100 and RIGHT
        // give an x of 110.
        return getAlignedVector(gravity, gravity);
    }

    /**
     * Returns the group that is this actor's parent, or null if not in a group.
     */
    public ContainerEntity getParent() {
        return parent;
    }

    public final <T extends Entity> T withPositionXY(float x, float y) {
        setPosition(x, y);
        return (T) this;
    }

    public Binding getBinding() {
        return binding;
    }

    /**
     * Returns the height of the actor, not taking into account the scale.
     */
    @Override
    public float getHeight() {
        // Unscaled value; scale is kept apart and does not change width, height or bounds.
        return mHeight;
    }

    /**
     * Returns the position of the actor's left edge and bottom edge.
     */
    @Override
    public final Vector2 getPosition() {
        // A new vector on each call, so changing it does not move the entity.
        return new Vector2(getX(), getY());
    }

    @Override
    public float getRotation() {
        return mRotation;
    }

    /**
     * Returns the width of the actor, not taking into account the scale.
     */
    @Override
    public float getWidth() {
        return mWidth;
    }

    /**
     * Returns the x position of the actor's left edge.
     */
    @Override
    public float getX() {
        return mX;
    }

    /**
     * Returns the y position of the actor's bottom edge.
     */
    @Override
    public float getY() {
        return mY;
    }

    public final float getXForAlign(int alignX) {
        // x plus the gravity offset: LEFT gives x, CENTER_HORIZONTAL gives x + width/2, and RIGHT
        // gives x + width.
        return getX() + getOffsetX(alignX);
    }

    /**
     * 以Pixmap像素判断点是否在实体内
     */
    public Shape2D getPixelShape() {
        // Each query subtracts the entity's x and y (the LEFT and TOP offsets are 0) to get pixmap
        // coordinates. It reads that pixel through getPixmap, which may build the pixmap, and
        // reports inside when the low eight bits of the pixel are non-zero.
        return new Shape2D() {
            @Override
            public boolean contains(float x, float y) {
                x = x - getXForAlign(LEFT);
                y = y - getYForAlign(TOP);
                int pixMapPixel = getPixmap().getPixel((int) x, (int) y) & 0xff;
                return (pixMapPixel != 0);
            }

            @Override
            public boolean contains(Vector2 point) {
                return contains(point.x, point.y);
            }
        };
    }

    public final float getYForAlign(int alignY) {
        // y plus the vertical gravity offset, the counterpart of getXForAlign.
        return getY() + getOffsetY(alignY);
    }

    public final Vector2 getSize() {
        // Unscaled width and height in a new vector.
        return new Vector2(getWidth(), getHeight());
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns whether the entity is paused
     */
    @Override
    public boolean isPaused() {
        return paused;
    }

    public void setSize(float width, float height) {
        // Width and height are set one after the other, so bounds listeners are called twice.
        setWidth(width);
        setHeight(height);
    }

    public EntitySnapshot createSnapshot() {
        // Capture is delegated to EntitySnapshot.create.
        return EntitySnapshot.create(this);
    }

    @Override
    public void setScaleX(float factor) {
        // Stores the factor only; no dirty flag, origin change or bounds listener.
        this.mScaleX = factor;
    }

    /**
     * Returns a rectangle that represents the current bounds of the actor based on position/width/height.
     *
     * @return The bounds
     */
    public Rectangle getBounds() {
        // Fills and returns the one shared tmpBounds rectangle, so the next call overwrites what
        // an earlier caller holds.
        tmpBounds.set(getX(), getY(), getWidth(), getHeight());
        return tmpBounds;
    }

    @Override
    public final void setUniformScale(float factor) {
        // Sets both axes to the same factor through setScaleX and setScaleY.
        setScale(factor, factor);
    }

    /**
     * Returns the current state from the entity
     */
    public int getState() {
        return state;
    }

    /** The state the entity shows (a slot's empty or filled look), apart from its own state. */
    private int viewState;

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int viewState) {
        this.viewState = viewState;
    }

    /** What the entity describes, kept as its "description" property. */
    public Object getDescription() {
        return getProperty("description");
    }

    public void setDescription(Object description) {
        setProperty("description", description);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the game object assigned to the entity
     */
    @SuppressWarnings("unchecked")
    public <T> T getTag() {
        // Unchecked cast; a mismatched type fails only where the caller uses the result.
        return (T) tag;
    }

    @Override
    public void setScaleY(float factor) {
        this.mScaleY = factor;
    }

    /**
     * Returns the body shape of the actor, used for touch detection
     */
    public Shape2D getBodyShape() {
        // Used for touch checks through containsPoint. A body shape provider, from setBodyShape or
        // setTouchPadding, wins over the bounds.
        if (bodyShapeProvider != null) {
            return bodyShapeProvider.get();
        }

        return getBoundsRect();
    }

    /**
     * Sets the y origin in the local coordinate system of the actor.
     */
    public void setOriginY(float originY) {
        // Reads the current x origin, which may be the computed one. After this call the origin is
        // explicit and stops following size or layoutOrigin changes.
        setOrigin(getOriginX(), originY);
    }

    /**
     * Returns the list of renderable masks for the entity
     */
    public List<RenderMask> getDrawables() {
        return drawables;
    }

    /**
     * A layout width in design units, rounded to whole units.
     */
    public void setLayoutWidth(float layoutWidth) {
        setLayoutWidth(Math.round(layoutWidth));
    }

    /**
     * A layout height in design units, rounded to whole units.
     */
    public void setLayoutHeight(float layoutHeight) {
        setLayoutHeight(Math.round(layoutHeight));
    }

    /**
     * Stores a value of the entity under the key (a property, see setProperty).
     */
    public void putData(String key, Object value) {
        setProperty(key, value);
    }

    /**
     * The value stored under the key with putData, or null.
     */
    public <T> T getData(String key) {
        return getProperty(key);
    }

    /**
     * Stores a value of the entity under the key (putData).
     */
    public void setData(String key, Object value) {
        putData(key, value);
    }

    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
        dirty = true;
    }

    public Rectangle getBoundsRect() {
        // A bounds provider wins; otherwise the shared tmpBounds filled from x, y, width and
        // height is returned.
        if (boundsProvider != null) {
            return boundsProvider.get();
        }

        return getBounds();
    }

    @Override
    public void pause() {
        // Sets the paused flag only; update still runs listeners, updateSelf and updaters.
        this.paused = true;
    }

    /**
     * Sets the x origin in the local coordinate system of the actor.
     */
    public void setOriginX(float originX) {
        // Same freezing effect as setOriginY, for the other axis.
        setOrigin(originX, getOriginY());
    }

    /**
     * Package-private view of the property map.
     */
    HashMap<Object, Object> getProperties() {
        return properties.getMap();
    }

    /**
     * Sets the entity visibility
     */
    public void setVisibility(int visibility) {
        // Any int is accepted; only VISIBLE counts as visible.
        this.visibility = visibility;
        dirty = true;
    }

    /**
     * Returns a list of behaviors associated with the entity
     */
    @Override
    public List<Behavior> getBehaviors() {
        // The list comes from the BehaviorSet.
        return behaviors.getBehaviors();
    }

    /**
     * Returns the visibility flag
     */
    public int getVisibility() {
        return visibility;
    }

    @Override
    public void resume() {
        this.paused = false;
    }

    @Override
    public void setRotation(float degrees) {
        // Stores degrees without raising dirty or notifying bounds listeners.
        this.mRotation = degrees;
    }

    /**
     * Returns the scene which contains this entity
     */
    public <T extends Scene> T getScene() {
        // Unchecked cast to the caller's expected Scene subtype; null when no scene was set.
        return (T) scene;
    }

    public final <T extends Entity> T withAlpha(float alpha) {
        setAlpha(alpha);
        return (T) this;
    }

    @Override
    public int compareTo(Entity entity) {
        // Sorts by z order ascending; for example, z 2 against z 5 gives -3, so the first entity
        // comes first.
        return getZOrder() - entity.getZOrder();
    }

    /**
     * Returns the zOrder of the entity
     */
    public int getZOrder() {
        return zOrder;
    }

    @Override
    public String toString() {
        String name = getName();
        // Falls back to Object's default text when no name is set.
        return name == null ? super.toString() : name;
    }

    public Tween tweenPosition(float target, float duration) {
        // Slides the entity in from that x, as its callers use it (the carts, a board, a horn).
        return moveFromX(target, duration);
    }

    public boolean hasOrigin() {
        // True only after setOrigin or a method built on it; a computed origin does not count.
        return origin != null;
    }

    /**
     * 禁用实体, 在给定时间后重新启用
     */
    public final void disableFor(float duration) {
        // Without a scene the entity simply stays disabled. With one, enable runs after the given
        // duration whatever happened in between, so a later disable inside that window is also
        // undone.
        disable();
        if (getScene() != null) {
            getScene().runLater(() -> enable(), duration);
        }
    }

    public final void hide() {
        setVisible(false);
    }

    public final <T extends Entity> T withRotation(float rDeg) {
        setRotation(rDeg);
        return (T) this;
    }

    public boolean isDirty() {
        return dirty;
    }

    public final <T extends Entity> T withUniformScale(float scale) {
        setUniformScale(scale);
        return (T) this;
    }

    @Override
    public float getScaleY() {
        return mScaleY;
    }

    public final boolean isDisabled() {
        return !enabled;
    }

    public final <T extends Entity> T withScaleX(float actorScaleX) {
        setScaleX(actorScaleX);
        return (T) this;
    }

    public final boolean isHidden() {
        return getVisibility() != VISIBLE;
    }

    public final <T extends Entity> T withScaleY(float actorScaleY) {
        setScaleY(actorScaleY);
        return (T) this;
    }

    public boolean isLayoutRequested() {
        return layoutRequested;
    }

    public Tween tweenPositionNow(float target, float duration) {
        return createTweenNow(200, target, duration);
    }

    @Override
    public final float getAverageScale() {
        // Plain mean of the two factors; for example, 1 and 3 give 2.
        return (mScaleX + mScaleY) / 2;
    }

    public void setParent(ContainerEntity parent) {
        // 如果容器有变化, 将会把该实体置为脏标记
        if (parent != this.parent) {
            this.parent = parent;
            dirty = true;
        }
    }

    @Override
    public void setX(float x) {
        // Stores x, raises dirty and reports the full bounds with the new x to every bounds
        // listener.
        this.mX = x;
        dirty = true;

        if (boundsListeners != null && boundsListeners.size() > 0) {
            for (BoundsListener boundsListener : boundsListeners) {
                boundsListener.onBoundsChanged(this, this.mX, this.mY, this.mWidth, this.mHeight);
            }
        }
    }

    @Override
    public float getOffsetY(int gravity) {
        // TOP and anything not matched give 0; for a height of 40, CENTER_VERTICAL gives 20 and
        // BOTTOM gives 40.
        switch (Align.vertical(gravity)) {
            case CENTER_VERTICAL:
                return getHeight() / 2;
            case BOTTOM:
                return getHeight();
        }

        return 0;
    }

    public void setWidth(float width) {
        // Also raises originDirty, so a computed origin follows the new width while an explicit
        // origin stays put.
        this.mWidth = width;
        dirty = true;

        // Set origin dirty to cause new origin calculation
        originDirty = true;

        if (boundsListeners != null && boundsListeners.size() > 0) {
            for (BoundsListener boundsListener : boundsListeners) {
                boundsListener.onBoundsChanged(this, this.mX, this.mY, this.mWidth, this.mHeight);
            }
        }
    }

    public final Vector2 getAlignedSize(int alignment) {
        // Offsets rather than a position; for example, a 100x40 entity with CENTER gives (50, 20).
        return getOffsetVector(alignment, alignment);
    }

    @Override
    public final void setAlignedX(float alignedX) {
        // Places the horizontal center at the given x; for example, 100 with width 40 sets x to
        // 80.
        setXAt(alignedX, CENTER_HORIZONTAL);
    }

    @Override
    public final void setAlignedY(float alignedY) {
        // Places the vertical center at the given y through setYAt.
        setYAt(alignedY, CENTER_VERTICAL);
    }

    public float getAlpha() {
        return mAlpha;
    }

    public void setAlignment(int gravity) {
        // Turns a gravity into a fixed explicit origin from the current size; for example, a
        // 100x40 entity with CENTER gets origin (50, 20), which no longer follows later resizes.
        setOrigin(getOffsetX(Align.horizontal(gravity)), getOffsetY(Align.vertical(gravity)));
    }

    public void setLayoutGravity(int layoutGravity) {
        // Stores the value and raises dirty; nothing here positions the entity from it.
        this.layoutGravity = layoutGravity;
        dirty = true;
    }

    public void setLayoutHeight(int height) {
        this.layoutHeight = height;
        dirty = true;
    }

    public void setLayoutOrigin(int layoutOrigin) {
        // Only affects the computed origin. It has no visible effect while an explicit origin is
        // set, and it does not raise dirty.
        this.layoutOrigin = layoutOrigin;
        this.originDirty = true;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * 设置zOrder, 如果有变化且在容器中, 会重新加入容器以更新顺序
     */
    public void setZOrder(int zOrder) {
        // An equal value changes nothing. Otherwise the entity is removed and re-added, which
        // moves it to the end of its parent's children, and sortDirty is raised for whoever
        // re-sorts.
        if (getZOrder() != zOrder) {
            this.zOrder = zOrder;
            if (getParent() != null) {
                getParent().getChildren().remove(this);
                getParent().getChildren().add(this);
            }
            sortDirty = true;
        }
    }

    public void moveToLayer(int layer) {
        // Delegated to the scene, so a scene must be set.
        getScene().moveToLayer(this, layer);
    }

    public Tween tweenScaleNow(float target, float duration) {
        // The *Now methods build through createTweenNow; each uses the same tween type number as
        // its matching non-Now method.
        return createTweenNow(100, target, duration);
    }

    public Tween tweenRotationNow(float target, float duration) {
        return createTweenNow(303, target, duration);
    }

    public Tween tweenXNow(float target, float duration) {
        return createTweenNow(300, target, duration);
    }

    public Tween tweenYNow(float target, float duration) {
        return createTweenNow(301, target, duration);
    }

    @Override
    public void clearBehaviors() {
        behaviors.clearBehaviors();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Sets the four margins and raises dirty; it does not touch the hit shape the way setPadding
     * does.
     */
    public void applyPadding(float marginTop, float marginLeft, float marginBottom, float marginRight) {
        this.marginTop = marginTop;
        this.marginLeft = marginLeft;
        this.marginBottom = marginBottom;
        this.marginRight = marginRight;
        dirty = true;
    }

    /**
     * 在当前边界基础上扩展触摸外形
     */
    public void setTouchPadding(float top, float left, float bottom, float right) {
        // Replaces any body shape with a provider that grows the current bounds on every call. For
        // example, bounds (10, 10, 100, 40) with 5 on every side give (5, 5, 110, 50).
        setBodyShapeProvider(() -> {
            Rectangle bounds = getBoundsRect();
            tmpTouchBounds.set(
                    bounds.x - left,
                    bounds.y - top,
                    bounds.width + left + right,
                    bounds.height + top + bottom
            );
            return tmpTouchBounds;
        });
    }

    /**
     * 以世界坐标设置原点
     */
    public void setOriginPosition(float x, float y) {
        // Converts a world point to local coordinates; for example, x 10 and world x 60 give a
        // local origin x of 50.
        setOrigin(x - getX(), y - getY());
    }

    public boolean hasState(int state) {
        // Exact int equality with the current state.
        return this.state == state;
    }

    /**
     * Returns whether this actor belongs to the given layer (in game scene)
     */
    public boolean isInLayer(int layer) {
        // Delegated to the scene, so a scene must be set.
        return getScene().isInLayer(this, layer);
    }

    public Tween tweenSizeNow(float target, float duration) {
        return createTweenNow(202, target, duration);
    }

    /**
     * Uses the single-target createTween path, like the other non-Now tween helpers.
     */
    public Tween tweenColor(float target, float duration) {
        return createTween(206, target, duration);
    }

    public Tween tweenScale(float target, float duration) {
        return createTween(100, target, duration);
    }

    public Tween tweenRotation(float target, float duration) {
        return createTween(303, target, duration);
    }

    public Tween tweenY(float target, float duration) {
        return createTween(301, target, duration);
    }

    @Override
    public void clearProperties() {
        properties.clearProperties();
    }

    public final <T extends Entity> T withScale(float scaleX, float scaleY) {
        setScale(scaleX, scaleY);
        return (T) this;
    }

    public <T> T getLayoutParam(String key) {
        return (T) layoutParams.get(key);
    }

    public boolean hasLayoutParam(String key) {
        return layoutParams.containsKey(key);
    }

    public Tween tweenAlphaNow(float target, float duration) {
        return createTweenNow(400, target, duration);
    }

    public void saveSnapshot(String snapshotName) {
        // The map is made on the first save, and an existing name is overwritten.
        if (snapshots == null) {
            snapshots = new HashMap<>();
        }
        snapshots.put(snapshotName, createSnapshot());
    }

    public Tween tweenColorNow(float target, float duration) {
        return createTweenNow(206, target, duration);
    }

    public Tween tweenAlpha(float target, float duration) {
        return createTween(400, target, duration);
    }

    public Tween tweenSize(float target, float duration) {
        return createTween(202, target, duration);
    }

    public Tween tweenOrigin(float target, float duration) {
        // The alpha, as its callers use it (0 to hide, 1 to show, 0.6 for a dim)
        return createTween(400, target, duration);
    }

    /**
     * Empty hook that subclasses override; drawOrdered calls it between beginMasks and endMasks
     * unless the entity is DrawOrdered.
     */
    public void drawSelf(Batch batch) {

    }

    /**
     * Empty hook called by update after the listeners and before the updaters.
     */
    public void updateSelf(float delta) {

    }

    @Override
    public void update(float delta) {
        // 处理事件
        attachListeners();

        updateSelf(delta);

        if (updaters != null && updaters.size() > 0) {
            // Updaters run in the order they were added, each receiving this entity and the same
            // delta.
            for (Updater updater : updaters) {
                updater.update(this, delta);
            }
        }
    }

    public void setHeight(float height) {
        // Raises dirty and originDirty and reports the new bounds, mirroring setWidth.
        this.mHeight = height;
        dirty = true;

        // Set origin dirty to cause new origin calculation
        originDirty = true;

        if (boundsListeners != null && boundsListeners.size() > 0) {
            for (BoundsListener boundsListener : boundsListeners) {
                boundsListener.onBoundsChanged(this, this.mX, this.mY, this.mWidth, this.mHeight);
            }
        }
    }

    public void restoreSnapshot(String snapshotName) {
        // An unknown name does nothing. The snapshot stays stored, so it can be restored again.
        if (snapshots != null && snapshots.containsKey(snapshotName)) {
            EntitySnapshot snapshot = snapshots.get(snapshotName);
            if (snapshot != null) {
                applySnapshot(snapshot);
            }
        }
    }

    public Tween tweenOriginNow(float target, float duration) {
        return createTweenNow(204, target, duration);
    }

    @Override
    public void setY(float y) {
        // Stores y, raises dirty and reports the full bounds to every bounds listener.
        this.mY = y;
        dirty = true;

        if (boundsListeners != null && boundsListeners.size() > 0) {
            for (BoundsListener boundsListener : boundsListeners) {
                boundsListener.onBoundsChanged(this, this.mX, this.mY, this.mWidth, this.mHeight);
            }
        }
    }

    @Override
    public final void setPosition(float x, float y) {
        // x is set before y, so bounds listeners are called twice, the first time with the new x
        // and the old y.
        setX(x);
        setY(y);
    }

    public void fitScale(float width, float height) {
        // Scales uniformly by the smaller ratio so both sides fit. For example, 200x100 into
        // 100x100 gives min(0.5, 1) = 0.5.
        setUniformScale(Math.min(width / getWidth(), height / getHeight()));
    }

    public Tween tweenX(float target, float duration) {
        return createTween(300, target, duration);
    }

    /** The point of the entity that the two gravities name, as getAlignedVector. */
    public final Vector2 getAnchorPosition(int gx, int gy) {
        return getAlignedVector(gx, gy);
    }

    public final Vector2 getAlignedVector(int gx, int gy) {
        // World point chosen separately per axis; for example, LEFT and BOTTOM give (x, y +
        // height).
        return new Vector2(getXForAlign(gx), getYForAlign(gy));
    }

    public void setOriginPosition(Vector2 position) {
        setOriginPosition(position.x, position.y);
    }

    /**
     * This method takes an array of {@link RenderMask} instances and draws the entity in order of the masks
     */
    /**
     * Draws the entity inside the masks (drawMasked).
     */
    public final void drawWithMasks(Batch batch, RenderMask[] masks) {
        drawMasked(batch, masks);
    }

    public void draw(Batch batch, RenderMask[] masks) {
        drawMasked(batch, masks);
    }

    public final void drawMasked(Batch batch, RenderMask... masks) {
        // Start each mask and pass self reference to the mask
        for (RenderMask mask : masks) {
            // The given masks begin in array order and also end in array order. draw adds the
            // entity's own masks inside them.
            mask.begin(batch, this);
        }

        draw(batch);

        // End each mask and pass self reference to the mask
        for (RenderMask mask : masks) {
            mask.end(batch, this);
        }
    }

    @Override
    public final void setPositionVector(Vector2 position) {
        // Treats the vector as the center point, unlike setPosition(Vector2), which sets x and y
        // directly.
        setAlignedPosition(position.x, position.y);
    }

    @Override
    public float getOffsetX(int gravity) {
        // LEFT and anything not matched give 0; for a width of 100, CENTER_HORIZONTAL gives 50 and
        // RIGHT gives 100.
        switch (Align.horizontal(gravity)) {
            case CENTER_HORIZONTAL:
                return getWidth() / 2;
            case RIGHT:
                return getWidth();
        }

        return 0;
    }

    public final void setLayoutBound(float x, float y, float width, float height) {
        // Wraps the four numbers in a new Rectangle each time.
        setLayoutBound(new Rectangle(x, y, width, height));
    }

    public final void setYAt(float y, int gy) {
        // Solves for y so that the given gravity point lands on the value; for example, y 100 with
        // BOTTOM and height 40 sets y to 60.
        setY(y - getOffsetY(gy));
    }

    /**
     * Sets a bounding provider for the entity
     */
    public void setBoundsProvider(Provider<Rectangle> boundsProvider) {
        // Overrides getBoundsRect and, through it, the default hit and body shapes and the padding
        // providers.
        this.boundsProvider = boundsProvider;
    }

    /**
     * Checks if a point is in the entity's body shape
     */
    public boolean containsPoint(float x, float y) {
        // Tests against the body shape, so touch padding widens the area while hit padding does
        // not.
        return getBodyShape().contains(x, y);
    }

    /**
     * Searches for a {@link RenderMask} instance
     */
    public <T extends RenderMask> T getDrawable(Class<T> cls) {
        // Returns the first mask of the given class in list order, or null.
        for (RenderMask drawable : drawables) {
            if (cls.isInstance(drawable)) {
                return (T) drawable;
            }
        }

        return null;
    }

    /**
     * Configures fixed bounds of the actor
     */
    public void setBounds(Rectangle bounds) {
        // Fixed bounds through BoundsProvider, consulted in place of the live position and size.
        boundsProvider = new BoundsProvider(bounds);
    }

    /**
     * Sets the body shape of the actor
     */
    public void setBodyShape(Shape2D bodyShape) {
        // Replaces any earlier body shape provider, including one from setTouchPadding.
        this.bodyShapeProvider = new BodyShapeProvider(bodyShape);
    }

    /**
     * 在当前边界基础上扩展碰撞外形
     */
    public void setPadding(float top, float left, float bottom, float right) {
        // Replaces any hit shape with a provider that grows the current bounds on each call; for
        // example, bounds (0, 0, 50, 50) with 10 on each side give (-10, -10, 70, 70).
        setHitShapeProvider(() -> {
            Rectangle bounds = getBoundsRect();
            tmpPaddedBounds.set(
                    bounds.x - left,
                    bounds.y - top,
                    bounds.width + left + right,
                    bounds.height + top + bottom
            );
            return tmpPaddedBounds;
        });
    }

    /**
     * Sets a provider for body shape of the entity
     */
    public void setBodyShapeProvider(Provider<Shape2D> provider) {
        this.bodyShapeProvider = provider;
    }

    /**
     * Checks if a point is in the entity's body shape
     */
    public final boolean containsPoint(Vector2 v) {
        return containsPoint(v.x, v.y);
    }

    public final void setVisible(boolean flag) {
        // true maps to VISIBLE and false to INVISIBLE through setVisibility, which raises dirty.
        setVisibility(flag ? VISIBLE : INVISIBLE);
    }

    public Tween tweenXYNow(float x, float y, float duration) {
        // Two-value tween through createTweenXYNow.
        return createTweenXYNow(302, x, y, duration);
    }

    /**
     * Moves the entity's position (its corner) to the point over the duration, easing out, on the
     * scene's tween manager; a Middle (a place's centre) gets the entity's centre, as tweenTo.
     * then() on the result runs once it has arrived.
     */
    public com.obmebex.gdx.tween.MoveTween moveTo(Vector2 position, float duration) {
        if (position instanceof Middle) {
            return tweenTo(position, duration);
        }
        return startMove(position, duration, aurelienribon.tweenengine.equations.Quad.OUT);
    }

    /**
     * A point that names where a thing's middle goes (an entity's centre, a drop place's target),
     * where a plain point (getPosition, a saved start) names its corner.
     */
    public static class Middle extends Vector2 {
        public Middle(float x, float y) {
            super(x, y);
        }

        @Override
        public Middle cpy() {
            return new Middle(x, y);
        }
    }

    /** As moveTo, easing in and out: the entity glides back or across. */
    public com.obmebex.gdx.tween.MoveTween slideTo(Vector2 position, float duration) {
        return startMove(position, duration, aurelienribon.tweenengine.equations.Sine.INOUT);
    }

    /**
     * Moves the entity's centre to the point (a drop target's anchor, a bone), as moveTo.
     */
    public com.obmebex.gdx.tween.MoveTween tweenTo(Vector2 position, float duration) {
        return moveTo(new Vector2(position.x - getCenterX() + getX(), position.y - getCenterY() + getY()), duration);
    }

    /** Keeps the behavior under its class, replacing the one kept there before. */
    public <T extends Behavior> void setBehavior(Class<T> clazz, T behavior) {
        addBehavior(clazz, behavior);
    }

    /** Puts the entity's point that the gravity (horizontal and vertical in one) names at (x, y). */
    public final void setAlignedPosition(float x, float y, int gravity) {
        setAlignedBounds(x, y, gravity, gravity);
    }

    /** Puts the entity's point that the gravities name at (x, y), as setAlignedBounds. */
    public final void place(float x, float y, int gx, int gy) {
        setAlignedBounds(x, y, gx, gy);
    }

    /** The drawing layer of the entity among its siblings: its z order. */
    public int getLayer() {
        return getZOrder();
    }

    public void setLayer(int layer) {
        setZOrder(layer);
    }

    /** Whether the point is in the entity's touch area, as containsPoint. */
    public boolean contains(float x, float y) {
        return containsPoint(x, y);
    }

    public boolean contains(Vector2 point) {
        return containsPoint(point.x, point.y);
    }

    public void addDragListener(com.obmebex.gdx.touch.drag.DragListener listener) {
        addComponent(listener);
    }

    /** Adds a touch listener or press effect to the entity, as addComponent. */
    public void addListener(Component<?> listener) {
        addComponent(listener);
    }

    /** Hands the events of the touches on the entity to the action (EntityAction.listener). */
    public void addListener(engine.framework.base.event.EntityAction action) {
        addComponent(engine.framework.base.event.EntityAction.listener(action));
    }

    /** Adds a press effect (a colour or scale on touch) to the entity, as addComponent. */
    public void addTouchEffect(Component<?> effect) {
        addComponent(effect);
    }

    /** Adds a touch behaviour (a listener, a press effect) to the entity, as addComponent. */
    public void addAction(Component<?> action) {
        addComponent(action);
    }

    /**
     * Runs a timed action as this entity's own, on the shared action manager: one made without a
     * target (a wobble) works on this entity. Returns the action, started.
     */
    public engine.framework.base.action.Action addAction(engine.framework.base.action.Action action) {
        return action.setOwner(this).start();
    }

    /** An active entity shows and takes touches; an inactive one neither. */
    public void setActive(boolean active) {
        setVisible(active);
        setEnabled(active);
    }

    /** Puts the entity at (x, y) at once. */
    public void moveTo(float x, float y) {
        setPosition(x, y);
    }

    /** Puts the entity at the point at once (moveTo(x, y)). */
    public void moveTo(Vector2 position) {
        moveTo(position.x, position.y);
    }

    /** Stops the tweens that move the entity (killTweens). */
    public void cancelTweens() {
        killTweens();
    }

    /** Puts the entity's centre at x, its y kept. */
    public void setCenterX(float x) {
        setX(x - getWidth() / 2f);
    }

    /** The entity stops following: its followers (EntityFollower components) are taken off. */
    public void detach() {
        if (components != null) {
            components.removeIf(component -> component instanceof com.obmebex.gdx.entity.follow.EntityFollower
                    || component instanceof HeldFollower);
        }
    }

    /** Whether the entity shows and takes touches (see setActive). */
    public boolean isActive() {
        return isVisible() && isEnabled();
    }

    /** The shape that takes hits (getShape). */
    public Shape2D getHitShape() {
        return getShape();
    }

    /** The world (scene) the entity is in, as getScene. */
    public <T extends Scene> T getOwnerWorld() {
        return getScene();
    }

    /**
     * Grows (or shrinks) the entity from the uniform scale to the one it has now (a pop in from 0
     * when shown), started on the scene's tween manager.
     */
    public Tween tweenSizeAt(float scale, float duration) {
        Tween tween = Tween.from(this, EntityAccessor.SCALE, duration).target(scale);
        tween.start(getScene().getTweenManager());
        return tween;
    }

    /** Tweens the alpha to the value, started on the scene's tween manager. */
    public Tween tweenScaleAt(float alpha, float duration) {
        return createTweenNow(EntityAccessor.ALPHA, alpha, duration);
    }

    /** Moves the entity by the offset. */
    public void moveToVector(Vector2 offset) {
        setPosition(getX() + offset.x, getY() + offset.y);
    }

    /** Draws the entity through the effect (a clip, a transform...). */
    public void addEffect(RenderMask effect) {
        addDrawable(effect);
    }

    /** Tells the listener of every update of the entity. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> void addUpdateListener(final UpdateListener<T> listener) {
        addUpdater(new Updater<Entity>() {
            @Override
            public void update(Entity entity, float delta) {
                listener.onUpdate((T) entity, delta);
            }
        });
    }

    /** Runs the task after the delay in seconds, timed by the entity's scene. */
    public void runDelayed(Runnable task, float delay) {
        getScene().runLater(task, delay);
    }

    /** Runs the task once, at the first update of the entity at which the condition holds. */
    public void runWhen(final com.obmebex.gdx.condition.Condition condition, final Runnable task) {
        addUpdater(new Updater<Entity>() {
            @Override
            public void update(Entity entity, float delta) {
                if (condition.value()) {
                    removeUpdater(this);
                    task.run();
                }
            }
        });
    }

    /** The tween manager of the entity's scene. */
    public aurelienribon.tweenengine.TweenManager getTweenManager() {
        return getScene().getTweenManager();
    }

    /** Calls the callback after delay seconds, on the tween manager of the entity's scene. */
    public void delayCall(float delay, TweenCallback callback) {
        Tween.call(callback).delay(delay).start(getTweenManager());
    }

    private com.obmebex.gdx.tween.MoveTween startMove(Vector2 position, float duration,
                                                     aurelienribon.tweenengine.TweenEquation equation) {
        com.obmebex.gdx.tween.MoveTween tween = new com.obmebex.gdx.tween.MoveTween(this, position.x, position.y,
                duration, equation);
        tween.start(getScene().getTweenManager());
        return tween;
    }

    public void setHitShape(Shape2D hitShape) {
        // Replaces any earlier hit shape provider, including one from setPadding.
        hitShapeProvider = new HitShapeProvider(hitShape);
    }

    public <T extends Component> T getComponent(Class<T> cls) {
        // Returns the first component that is an instance of the class, else a behavior kept
        // under the class (a drop target kept with setBehavior), or null.
        if (components != null) {
            for (Component<?> component : components) {
                if (cls.isInstance(component)) {
                    return (T) component;
                }
            }
        }
        return Behavior.class.isAssignableFrom(cls) ? (T) behaviors.getBehavior((Class) cls) : null;
    }

    @Override
    public final void setPosition(Vector2 position) {
        setPosition(position.x, position.y);
    }

    /**
     * An existing vector is reused, so any reference earlier returned by getOriginPoint sees the
     * new values.
     */
    public void setOrigin(float originX, float originY) {
        // Create the Vector2 only when necessary
        if (origin == null) {
            origin = new Vector2();
        }
        origin.set(originX, originY);
    }

    @Override
    public final Vector2 getOffsetVector(int gx, int gy) {
        return new Vector2(getOffsetX(gx), getOffsetY(gy));
    }

    /**
     * Checks if another entity overlaps this entity's shape
     */
    public boolean overlaps(Entity entity) {
        // A null entity gives false. Both sides use their hit shapes (getShape), not the body
        // shapes.
        return entity != null && overlapsShape(entity.getShape());
    }

    public final void setXAt(float x, int gx) {
        // For example, x 100 with RIGHT and width 40 sets x to 60.
        setX(x - getOffsetX(gx));
    }

    /**
     * Sets the rendered flag of the entity
     */
    public void setRendered(boolean rendered) {
        // Only stored; nothing here changes behavior on it.
        isRendered = rendered;
    }

    /**
     * The scale on each axis, as setScale(scaleX, scaleY).
     */
    public final void setScaleXY(float scaleX, float scaleY) {
        setScale(scaleX, scaleY);
    }

    @Override
    public final void setScale(float scaleX, float scaleY) {
        // Goes through the overridable single-axis setters, so subclass overrides of setScaleX and
        // setScaleY apply.
        setScaleX(scaleX);
        setScaleY(scaleY);
    }

    public Tween tweenSizeXYNow(float width, float height, float duration) {
        return createTweenXYNow(210, width, height, duration);
    }

    /**
     * Sets the actor's position according to its alignment
     *
     * @param x  The desired x coordinate of the relative gravity position
     * @param y  The desired y coordinate of the relative gravity position
     * @param gx The desired horizontal gravity alignment; supported gravities: RIGHT/LEFT and CENTER_HORIZONTAL
     * @param gy The desired vertical gravity alignment; supported gravities: BOTTOM/TOP and CENTER_VERTICAL
     */
    public final void setAlignedBounds(
            float x,
            float y,
            int gx,
            int gy
    ) {
        // Only the position changes; width and height stay as they are.
        setXAt(x, gx);
        setYAt(y, gy);
    }

    /**
     * Sets both the x and y origin in the local coordinate system of the actor.
     */
    public final void setOriginVector(Vector2 v) {
        setOrigin(v.x, v.y);
    }

    /**
     * 清空原有的动作监听器, 再加入该监听器
     */
    public EntityListener setListener(EntityListener listener) {
        // Removes every listener, including any BindingListener, then adds and at once applies the
        // new one.
        clearActions();
        return addListener(listener);
    }

    public <T> void setLayoutParam(String key, T value) {
        // Overwrites any earlier value under the same key.
        layoutParams.put(key, value);
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public final void setAlignedBoundsAt(
            float alignedX,
            float alignedY,
            int alignment
    ) {
        setAlignedBounds(alignedX, alignedY, alignment, alignment);
    }

    public void setLayoutRequested(boolean layoutRequested) {
        this.layoutRequested = layoutRequested;
    }

    public Tween createTweenNow(int tweenType, float target, float duration) {
        // Built with Tween.to and handed to the scene's tween manager, so a scene must be set.
        Tween tween = Tween.to(this, tweenType, duration).target(target);
        tween.start(getScene().getTweenManager());
        return tween;
    }

    /**
     * Sets sensor flag of the entity
     */
    public void setSensor(boolean sensor) {
        isSensor = sensor;
    }

    public final void setAlignedBoundsVector(Vector2 v, int gx, int gy) {
        setAlignedBounds(v.x, v.y, gx, gy);
    }

    /**
     * Takes a drawing decorator off the entity (removeDrawable); false when it had none.
     */
    public boolean removeComponent(RenderMask drawable) {
        boolean had = drawable != null && getDrawables().contains(drawable);
        removeDrawable(drawable);
        return had;
    }

    public boolean removeComponent(Component component) {
        // False when no component list was ever created or the component is not in it.
        if (components != null) {
            return components.remove(component);
        }
        return false;
    }

    public void endMasks(Batch batch) {
        // Ends masks in reverse order, so the first mask begun is the last one ended.
        for (int i = drawables.size() - 1; i >= 0; i--) {
            drawables.get(i).end(batch, this);
        }
    }

    public final void setAlignedVectorAt(Vector2 position, int alignment) {
        setAlignedBounds(position.x, position.y, alignment, alignment);
    }

    public Tween createTweenXYNow(int tweenType, float x, float y, float duration) {
        // Two-value form of createTweenNow, also tied to the scene's tween manager.
        Tween tween = Tween.to(this, tweenType, duration).target(x, y);
        tween.start(getScene().getTweenManager());
        return tween;
    }

    @Override
    public final void setAlignedPosition(float alignedX, float alignedY) {
        // Centers the entity on both axes through setAlignedX and setAlignedY.
        setAlignedX(alignedX);
        setAlignedY(alignedY);
    }

    /**
     * Places the entity's centre at the point.
     */
    public void setCenterPosition(float centerX, float centerY) {
        setAlignedPosition(centerX, centerY);
    }

    public void setCenter(float centerX, float centerY) {
        setAlignedPosition(centerX, centerY);
    }

    /** The y of the entity's edge or middle that the gravity names (TOP, CENTER_VERTICAL, BOTTOM). */
    public final float getAlignedY(int gravity) {
        return getYForAlign(gravity);
    }

    /** What two entities are matched by (line and pair rounds): the entity's tag. */
    public <T> T getMatchKey() {
        return getTag();
    }

    public void setCenterPosition(Vector2 center) {
        setAlignedPosition(center.x, center.y);
    }

    /**
     * Shows or hides the entity (setVisible).
     */
    public void show(boolean visible) {
        setVisible(visible);
    }

    /**
     * This entity, typed as the caller needs it.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T self() {
        return (T) this;
    }

    public void setAlignedPosition(Vector2 aligned) {
        setAlignedPosition(aligned.x, aligned.y);
    }

    public boolean removeUpdater(Updater updater) {
        // False when no updater list exists or the updater is absent.
        if (updaters != null) {
            return updaters.remove(updater);
        }
        return false;
    }

    @Deprecated
    public <T extends EntityListener> T getListener(Class<T> cls) {
        // First listener of the given class, or null.
        for (EntityListener listener : listeners) {
            if (cls.isInstance(listener)) {
                return (T) listener;
            }
        }
        return null;
    }

    public Tween tweenSizeXY(float width, float height, float duration) {
        // Two-value createTween path with the same type number as tweenSizeXYNow.
        return createTween(210, width, height, duration);
    }

    public void setHitShapeProvider(Provider<Shape2D> provider) {
        this.hitShapeProvider = provider;
    }

    public boolean removeBoundsListener(BoundsListener<?> boundsListener) {
        if (boundsListeners != null) {
            return boundsListeners.remove(boundsListener);
        }
        return false;
    }

    public Tween tweenSizeXY(Vector2 size, float duration) {
        return tweenSizeXY(size.x, size.y, duration);
    }

    public Tween tweenSizeXYNow(Vector2 size, float duration) {
        return tweenSizeXYNow(size.x, size.y, duration);
    }

    public boolean overlapsShape(Shape2D body) {
        // A null shape gives false; otherwise Shapes.overlaps compares it with this entity's hit
        // shape.
        return body != null && Shapes.overlaps(getShape(), body);
    }

    @Override
    public <T> T getProperty(Object objectKey) {
        return properties.getProperty(objectKey);
    }

    public Tween tweenXY(float x, float y, float duration) {
        return createTween(302, x, y, duration);
    }

    public void setEnabled(boolean enabled) {
        // Only stores the flag; disableFor and enable/disable go through here.
        this.enabled = enabled;
    }

    public void beginMasks(Batch batch) {
        // The size is read once, so masks added while masks are beginning are not begun in this
        // draw.
        int len = drawables.size();
        for (int i = 0; i < len; i++) {
            drawables.get(i).begin(batch, this);
        }
    }

    @Override
    public <T extends Behavior> boolean hasBehavior(Class<T> clazz) {
        return behaviors.hasBehavior(clazz);
    }

    @Override
    public boolean hasProperty(Object objectKey) {
        return properties.hasProperty(objectKey);
    }

    public final void setLayoutBound(Rectangle layoutBound) {
        this.layoutBound = layoutBound;
    }

    public <T> T getLayoutParam(String key, T defaultValue) {
        // Uses containsKey, so a stored null is returned rather than the default.
        if (layoutParams.containsKey(key)) {
            return (T) layoutParams.get(key);
        }
        return defaultValue;
    }

    public void removeDrawable(RenderMask drawable) {
        // Removes by equals; the mask will no longer wrap later draws.
        drawables.remove(drawable);
    }

    public void removeListener(EntityListener action) {
        // Removes by equals; a listener already applied this frame is not undone.
        listeners.remove(action);
    }

    public void addComponent(Component<?> component) {
        // The list is created on demand; duplicates are allowed.
        if (components == null) {
            components = new CopyOnWriteArrayList<>();
        }
        components.add(component);
    }

    /**
     * 设置该实体的动作监听器, 调用该方法后会清空原始实体的所有动作监听器, 再加入该监听器
     */
    public <T> EntityListener setParamAction(T value, EntityParamAction<T, Entity> action) {
        // Clears all listeners first, then adds a wrapper that is applied at once and on every
        // update.
        clearActions();
        return addParamAction(value, action);
    }

    /**
     * 设置该实体的动作监听器, 调用该方法后会清空原始实体的所有动作监听器, 再加入该监听器
     */
    public <V> EntityListener setActionProvider(
            Provider<V> provider,
            EntityAction<V> action
    ) {
        // Clears all listeners first, then adds a wrapper that is applied at once and on every
        // update.
        clearActions();
        return addActionProvider(provider, action);
    }

    public void insertComponent(int order, Component<?> component) {
        // Follows List.add(index, element): the order must be between 0 and the current size.
        if (components == null) {
            components = new CopyOnWriteArrayList<>();
        }
        components.add(order, component);
    }

    /**
     * @param value    Target values of the tweens
     * @param duration Durations of the tweens
     */
    public Timeline createTimeline(int tweenType, float[] value, float[] duration) {
        // Same as the callback form with an empty callback array, so no tween gets a callback.
        return createTimeline(tweenType, value, duration, new TweenCallback[]{});
    }

    public Timeline createTimeline(
            int tweenType,
            float[] value,
            float[] duration,
            TweenCallback[] callbacks
    ) {
        // Mismatched array lengths are logged and give null, and no tween is created.
        if (value.length != duration.length) {
            AppLog.error(new AppRuntimeException("value size and duration size do not match"));
            return null;
        }

        // One tween per index. For example, values {1, 0} with durations {0.5, 0.2} push a 0.5
        // tween to 1, then a 0.2 tween to 0. Callbacks are matched by index: extra callbacks are
        // ignored, and later tweens go without one.
        Timeline timeline = Timeline.createSequence();

        for (int i = 0; i < value.length; i++) {
            Tween tween = Tween.to(this, tweenType, duration[i]).target(value[i]);
            if (i < callbacks.length) {
                tween.setCallback(callbacks[i]);
            }
            timeline.push(tween);
        }

        // The timeline is handed to the scene's tween manager, so a scene must be set.
        timeline.start(getScene().getTweenManager());
        return timeline;
    }

    /**
     * Adds a motion of the entity (a ripple...), run each frame as an updater.
     */
    public void addMotion(engine.framework.base.motion.effect.RippleMotion motion) {
        addUpdater(motion);
    }

    /**
     * Adds an updater to the entity
     */
    public <T extends Entity> void addUpdater(Updater<T> updater) {
        // Duplicates are not checked, so an updater added twice runs twice per update.
        if (updaters == null) {
            updaters = new CopyOnWriteArrayList<>();
        }
        updaters.add(updater);
    }

    /**
     * Adds a new bounds listener
     */
    public <T extends Entity> void addBoundsListener(BoundsListener<T> boundsListener) {
        // Duplicates are not checked, so a listener added twice is notified twice.
        if (boundsListeners == null) {
            boundsListeners = new CopyOnWriteArrayList<>();
        }
        boundsListeners.add(boundsListener);
    }


    /**
     * Adds a drawable to the entity
     */
    public void addDrawable(RenderMask drawable) {
        // Duplicates are ignored, so each mask begins and ends only once per draw.
        if (!drawables.contains(drawable)) {
            drawables.add(drawable);
        }
    }

    /**
     * Adds an entity listener and applies it once
     */
    public EntityListener addListener(EntityListener listener) {
        // Null or already-present listeners are skipped but still returned. A new one is applied
        // at once and then again on every update.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            listener.apply(this);
        }
        return listener;
    }

    public Tween createTween(int tweenType, float target, float duration) {
        // Built with Tween.to; it starts with the scene's next update (startSoon), so the caller
        // may still set its repetitions, delay and ease.
        Tween tween = Tween.to(this, tweenType, duration).target(target);
        return startSoon(tween);
    }

    public Tween createTween(int tweenType, float x, float y, float duration) {
        // Two-value form built with Tween.to and tied to the scene's tween manager.
        Tween tween = Tween.to(this, tweenType, duration).target(x, y);
        tween.start(getScene().getTweenManager());
        return tween;
    }

    /**
     * Adds an action through a {@link EntityParamAction} instance, which can work on a different object
     */
    public <T> EntityListener addParamAction(T value, EntityParamAction<T, Entity> action) {
        // The wrapper passes the fixed value and the entity to the action. Keep the returned
        // listener to pass to removeListener later.
        EntityListener listener = entity -> {
            action.apply(value, entity);
        };
        addListener(listener);

        return listener;
    }

    public Tween tweenYAligned(float y, int alignY, float duration) {
        // The tween type comes from Ease.alignedY for the given alignment.
        return createTweenNow(Ease.alignedY(alignY), y, duration);
    }

    public Tween tweenScaleXY(float scaleX, float scaleY, float duration) {
        // Scales both axes through the two-value createTween path.
        return createTween(232, scaleX, scaleY, duration);
    }

    /**
     * Adds an action from an {@link EntityAction} instance
     */
    public <V> EntityListener addActionProvider(
            Provider<V> provider,
            EntityAction<V> action
    ) {
        // The provider is asked for a fresh value on each apply. The entity passed to the listener
        // is ignored.
        EntityListener listener = entity -> {
            action.accept(provider.get());
        };
        addListener(listener);
        return listener;
    }

    public Tween tweenScaleXY(Vector2 scale, float duration) {
        return tweenScaleXY(scale.x, scale.y, duration);
    }

    /**
     * Keeps another entity with this one (as its tag), e.g. a mark that leaves with it.
     */
    public void attach(Entity entity) {
        setTag(entity);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public <T> void setProperty(Object objectKey, T objectValue) {
        properties.setProperty(objectKey, objectValue);
    }

    /**
     * Sets a property of the entity (see setProperty).
     */
    public <T> void setAttribute(String key, T value) {
        setProperty(key, value);
    }

    /**
     * Draws the entity with the batch (into whatever the batch draws on, e.g. a texture).
     */
    /**
     * The entity is dragged and dropped as the listener says (it joins its components).
     */
    public void bind(com.obmebex.gdx.touch.drag.DragListener listener) {
        addComponent(listener);
    }

    public void bind(Batch batch) {
        draw(batch);
    }

    public void bind(Binding binding) {
        // A null binding unbinds. A non-null one is stored, and a new BindingListener for it is
        // added and applied at once.
        if (binding != null) {
            bind(binding, new BindingListener(binding));
        } else {
            unbind();
        }
    }

    @Override
    public <T extends Behavior> void removeBehavior(Class<T> clazz) {
        behaviors.removeBehavior(clazz);
    }

    public void bind(Binding binding, EntityListener listener) {
        // A different earlier binding is released first, together with its listeners.
        if (this.binding != binding) {
            unbind();
        }
        // The binding is stored before the listener is added, so the listener's first apply
        // already sees it.
        this.binding = binding;
        addListener(listener);
    }

    public Tween tweenValue(EntityAction<Float> listener, float from, float to, float duration) {
        // Tweens a FloatObject starting at from, whose listener forwards each value to the action.
        FloatObject object = new FloatObject(from);
        object.setListener(value -> listener.accept(value));
        Tween tween = (Tween) Tween.to(object, 2001, duration).target(to).start(getScene());
        // 记录运行中的补间, 移出场景时一并移除
        if (tween.isStarted() && !tween.isFinished()) {
            tweens.add(tween);
            tween.setCallback((type, source) -> tweens.remove(tween));
        }
        return tween;
    }

    @Deprecated
    public BaseTween startTween(TweenFactory<Entity> factory) {
        // The factory's result is handed to the scene's tween manager.
        return (BaseTween) factory.create(this).start(getScene().getTweenManager());
    }

    public Tween createTweenFixed(int tweenType, float target, float duration) {
        // Like createTweenNow but with targetRelative in place of target.
        Tween tween = Tween.to(this, tweenType, duration).targetRelative(target);
        tween.start(getScene().getTweenManager());
        return tween;
    }

    public Tween createTweenFixedXY(int tweenType, float x, float y, float duration) {
        // Two-value counterpart of createTweenFixed, calling targetRelative with both values.
        Tween tween = Tween.to(this, tweenType, duration).targetRelative(x, y);
        tween.start(getScene().getTweenManager());
        return tween;
    }

    public Timeline createFixedTimeline(int tweenType, float[] target, float[] duration) {
        // Same as the callback form with no callbacks.
        return createFixedTimeline(tweenType, target, duration, new TweenCallback[]{});
    }

    public Timeline createFixedTimeline(
            int tweenType,
            float[] target,
            float[] duration,
            TweenCallback[] callbacks
    ) {
        // Mismatched lengths are logged and give null, as in createTimeline.
        if (target.length != duration.length) {
            AppLog.error(new AppRuntimeException("Invalid tween parameters"));
            return null;
        }

        Timeline timeline = Timeline.createSequence();

        for (int i = 0; i < target.length; i++) {
            // Same per-index pairing as createTimeline, built with targetRelative for each target.
            Tween tween = Tween.to(this, tweenType, duration[i]).targetRelative(target[i]);
            if (i < callbacks.length) {
                tween.setCallback(callbacks[i]);
            }
            timeline.push(tween);
        }

        timeline.start(getScene().getTweenManager());
        return timeline;
    }

    public Tween tweenXAligned(float x, int alignX, float duration) {
        // The tween type comes from Ease.alignedX for the given alignment.
        return createTweenNow(Ease.alignedX(alignX), x, duration);
    }

    public Tween tweenXYAligned(
            float x,
            float y,
            int alignX,
            int alignY,
            float duration
    ) {
        // The tween type comes from Ease.alignedXY for the two alignments.
        return createTweenXYNow(Ease.alignedXY(alignX, alignY), x, y, duration);
    }

    public Tween tweenXYAligned(float x, float y, int alignment, float duration) {
        // Splits one gravity into its horizontal and vertical parts through Align.
        return tweenXYAligned(x, y, Align.horizontal(alignment), Align.vertical(alignment), duration);
    }

    public Tween tweenXYAligned(Vector2 v, int alignX, int alignY, float duration) {
        return tweenXYAligned(v.x, v.y, alignX, alignY, duration);
    }

    public Tween tweenXYAligned(Vector2 v, int alignment, float duration) {
        return tweenXYAligned(v.x, v.y, Align.horizontal(alignment), Align.vertical(alignment), duration);
    }

    public Tween tweenScaleXYNow(float scaleX, float scaleY, float duration) {
        return createTweenXYNow(232, scaleX, scaleY, duration);
    }

    public Tween tweenScaleXYNow(Vector2 scale, float duration) {
        return tweenScaleXYNow(scale.x, scale.y, duration);
    }

    public BaseTween<?> buildTween(TweenBuilder builder) {
        // Sets this entity as the target and returns the built tween; nothing here hands it to the
        // scene's tween manager.
        builder.setTarget(this);
        return builder.build();
    }

    public void applySnapshot(EntitySnapshot snapshot) {
        // Applying is delegated to EntitySnapshot.apply.
        EntitySnapshot.apply(this, snapshot);
    }

    @Override
    public <T> T getProperty(Object objectKey, T defaultValue) {
        return properties.getProperty(objectKey, defaultValue);
    }

    @Override
    public void removeProperty(Object objectKey) {
        properties.removeProperty(objectKey);
    }

    @Override
    public <T extends Behavior> T getBehavior(Class<T> clazz) {
        return behaviors.getBehavior(clazz);
    }

    @Override
    public <T extends Behavior> void addBehavior(Class<T> clazz, T behavior) {
        // Stored in the BehaviorSet under the given class.
        behaviors.addBehavior(clazz, behavior);
    }

    public void setZIndex(int zIndex) {
        setZOrder(zIndex);
    }

    /**
     * The z order (as setZIndex sets it).
     */
    public int getZIndex() {
        return getZOrder();
    }

    /**
     * Plays an appearance on the entity.
     */
    public void applyAnimation(engine.framework.base.graphics.effect.EntityAnimation animation) {
        animation.apply(this);
    }

    /**
     * Scales the entity alike on both axes (setScale).
     */
    public void applyScale(float scale) {
        setScale(scale);
    }

    /**
     * Keeps a component under a class as a behavior: getComponent of the class finds it, and it
     * stays when the components are cleared.
     */
    public <T extends Behavior> void addComponent(Class<T> cls, T component) {
        addBehavior(cls, component);
    }

    /**
     * Tweens the uniform scale to the value over the duration, on the scene's tween manager (see
     * startSoon).
     */
    public Tween scaleTo(float scale, float duration) {
        return startSoon(Tween.to(this, EntityAccessor.SCALE, duration).target(scale));
    }

    /**
     * Tweens the alpha to the value over the duration, on the scene's tween manager (see
     * startSoon).
     */
    public Tween fadeTo(float alpha, float duration) {
        return startSoon(Tween.to(this, EntityAccessor.ALPHA, duration).target(alpha));
    }

    /**
     * Tweens the entity's centre to (x, y) over the duration, on the scene's tween manager (see
     * startSoon).
     */
    public Tween moveTo(float x, float y, float duration) {
        return startSoon(Tween.to(this, EntityAccessor.CENTER_XY, duration).target(x, y));
    }

    /**
     * Starts the tween on the scene's tween manager with the scene's next update, unless it was
     * started before: until then the caller may still set its repeats, delay, ease or callback.
     */
    private Tween startSoon(final Tween tween) {
        final Scene scene = getScene();
        scene.runLater(() -> {
            if (!tween.isStarted()) {
                tween.start(scene.getTweenManager());
            }
        }, 0);
        return tween;
    }

    /**
     * Replaces the entity's click listeners with this one.
     */
    public void setClickListener(engine.framework.base.input.touch.ClickListener<?> listener) {
        for (Component<?> component : getComponents()) {
            if (component instanceof engine.framework.base.input.touch.ClickListener) {
                removeComponent(component);
            }
        }
        addComponent(listener);
    }

    /**
     * The entity stops (or again starts) taking touches.
     */
    public void disableTouch() {
        disable();
    }

    public void enableTouch() {
        enable();
    }

    /**
     * Binds the entity to a target: on every update follow gets the target and this entity and
     * places it.
     */
    public <T> void bindTo(final T bound, final java.util.function.BiConsumer<? super T, ? super Entity> follow) {
        addComponent(new com.obmebex.gdx.entity.follow.EntityFollower(bound) {
            @Override
            public void update(Entity entity, float delta) {
                follow.accept(bound, entity);
            }
        });
    }

    /**
     * Whether the entity takes touches (enable, disable).
     */
    public void setTouchEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * Adds a touch (or click, drag) listener; it gets the touches on the entity.
     */
    public void addTouchListener(engine.framework.base.touch.handler.TouchListener<?> listener) {
        addComponent(listener);
    }

    /**
     * Removes the touch listeners added before.
     */
    public void clearTouchListeners() {
        for (Component<?> component : new java.util.ArrayList<>(getComponents())) {
            if (component instanceof engine.framework.base.touch.handler.TouchListener) {
                removeComponent(component);
            }
        }
    }

    public void setRotationAngle(float degrees) {
        setRotation(degrees);
    }

    public void setPositionX(float x) {
        setX(x);
    }

    public void setPositionY(float y) {
        setY(y);
    }

    /**
     * The scale (of the x axis; both alike for a uniformly scaled entity).
     */
    public float getScale() {
        return getScaleX();
    }

    /**
     * Scales both axes alike (setScale(scale, scale)).
     */
    public void setScale(float scale) {
        setScale(scale, scale);
    }

    /**
     * The centre of the entity's bounds.
     */
    public Vector2 getCenterPosition() {
        return new Middle(getCenterX(), getCenterY());
    }

    /**
     * Lets go of what the entity holds (its pixmap and texture) once it is no longer shown.
     */
    public void release() {
        dispose();
    }

    /**
     * Whether the entity takes touches (setEnabled).
     */
    public void setTouchable(boolean touchable) {
        setEnabled(touchable);
    }

    /**
     * The shape that takes touches (setHitShape), as the page games set it.
     */
    public void setShape(Shape2D shape) {
        setHitShape(shape);
    }

    public void setBounds(Shape2D shape) {
        setHitShape(shape);
    }

    /**
     * Fixed bounds of the entity (setBounds).
     */
    public void setHitArea(Rectangle bounds) {
        setBounds(bounds);
    }

    public void setBoundsProvider(Rectangle bounds) {
        setBounds(bounds);
    }

    /**
     * Tweens one value of the entity (an EntityAccessor type) to the target over the duration,
     * as an action that starts at once; see EntityTweenAction.
     */
    public com.obmebex.gdx.tween.EntityTweenAction tween(int tweenType, float target, float duration) {
        return new com.obmebex.gdx.tween.EntityTweenAction(this, tweenType, duration, target).play();
    }

    /**
     * Tweens two values of the entity (such as x and y) to the targets over the duration.
     */
    public com.obmebex.gdx.tween.EntityTweenAction tween(int tweenType, float targetX, float targetY, float duration) {
        return new com.obmebex.gdx.tween.EntityTweenAction(this, tweenType, duration, targetX, targetY).play();
    }

    /**
     * Slides the entity in from a y (or x) to where it is now (a Tween.from on its y or x), as
     * the games name the move; the tween runs on the scene.
     */
    public Tween moveFromY(float y, float duration) {
        return startSoon(Tween.from(this, EntityAccessor.Y, duration).target(y));
    }

    public Tween moveFromX(float x, float duration) {
        return startSoon(Tween.from(this, EntityAccessor.X, duration).target(x));
    }

    public Tween slideFrom(float y, float duration) {
        return moveFromY(y, duration);
    }

    public Tween slideFromX(float x, float duration) {
        return moveFromX(x, duration);
    }

    /**
     * Slides the entity from where it is to a y (or x), started now.
     */
    public Tween moveToY(float y, float duration) {
        return createTweenNow(EntityAccessor.Y, y, duration);
    }

    public Tween moveToX(float x, float duration) {
        return createTweenNow(EntityAccessor.X, x, duration);
    }

    public Tween moveYTo(float y, float duration) {
        return createTweenNow(EntityAccessor.Y, y, duration);
    }

    /**
     * The centre of the entity's bounds.
     */
    public Vector2 getCenter() {
        return new Vector2(getCenterX(), getCenterY());
    }

    /**
     * The point at fractions of the entity's bounds (0, 0 its corner at x, y; 1, 1 the opposite
     * corner).
     */
    public Vector2 positionAt(float fractionX, float fractionY) {
        return new Vector2(getX() + getWidth() * fractionX, getY() + getHeight() * fractionY);
    }

    /**
     * Places the entity's centre at the point.
     */
    public void setCenter(Vector2 center) {
        setAlignedPosition(center.x, center.y);
    }

    /**
     * Moves the entity in from x back to where it stands now, on its scene's tween manager.
     */
    public com.obmebex.gdx.tween.MoveTween moveXFrom(float fromX, float duration) {
        Vector2 place = new Vector2(getX(), getY());
        setX(fromX);
        return moveTo(place, duration);
    }

    /**
     * Runs the task after a delay in seconds on the entity's scene (nothing runs while the entity
     * is in no scene).
     */
    public aurelienribon.tweenengine.BaseTween<?> delay(float seconds, Runnable task) {
        if (getScene() == null) {
            return null;
        }
        return Tween.call((type, source) -> task.run()).delay(seconds).start(getScene().getTweenManager());
    }

    /**
     * Keeps a tween of the entity that runs every frame (e.g. an AttachTweener that makes it follow
     * another entity).
     */
    public void addTween(Updater<? extends Entity> tween) {
        addUpdater(tween);
    }

    /**
     * Plays the shake on the entity (see addEffect).
     */
    public void addTween(engine.framework.base.effect.motion.ShakeEffect effect) {
        effect.applyTo(this);
    }

    public Tween moveXTo(float x, float duration) {
        return createTweenNow(EntityAccessor.X, x, duration);
    }

    public Tween slideTo(float y, float duration) {
        return createTweenNow(EntityAccessor.Y, y, duration);
    }

    public Tween slideToX(float x, float duration) {
        return createTweenNow(EntityAccessor.X, x, duration);
    }

    /**
     * Adds a click listener (a component).
     */
    public void addClickListener(engine.framework.base.input.touch.ClickListener<?> listener) {
        addComponent(listener);
    }

    /**
     * Plays the shake on the entity.
     */
    public void addEffect(engine.framework.base.effect.motion.ShakeEffect effect) {
        effect.applyTo(this);
    }

    /**
     * Plays the shake (or swing) on the entity (as addEffect).
     */
    public void addAnimation(engine.framework.base.effect.motion.ShakeEffect effect) {
        addEffect(effect);
    }

    /**
     * Removes the entity's click listeners.
     */
    public void clearClickListeners() {
        for (Component<?> component : getComponents()) {
            if (component instanceof engine.framework.base.input.touch.ClickListener) {
                removeComponent(component);
            }
        }
    }

    /**
     * A length of the entity's art at its current scale.
     */
    public float getScaledLength(float length) {
        return length * getAverageScale();
    }

    /**
     * Tweens the alpha from the value to the current one, started on the scene's tween manager.
     */
    public Tween fadeFrom(float alpha, float duration) {
        return (Tween) Tween.from(this, EntityAccessor.ALPHA, duration).target(alpha).start(getScene().getTweenManager());
    }

    /**
     * Tweens the scale from the value to the current one, started on the scene's tween manager.
     */
    public Tween scaleFrom(float scale, float duration) {
        return (Tween) Tween.from(this, EntityAccessor.SCALE, duration).target(scale).start(getScene().getTweenManager());
    }

    /**
     * Places the entity so that its point of the gravities lies at the position, as
     * setAlignedBoundsVector.
     */
    public void alignTo(Vector2 position, int gx, int gy) {
        setAlignedBoundsVector(position, gx, gy);
    }

    /**
     * Moves the entity's y to a value over duration seconds, started now on the scene's tween
     * manager; the tween may still take an ease and a callback.
     */
    public Tween tweenColorAt(float y, float duration) {
        return createTweenNow(EntityAccessor.Y, y, duration);
    }

    /**
     * Moves the entity's centre y to a value over duration seconds, started now.
     */
    public Tween tweenRotationAt(float centerY, float duration) {
        return createTweenNow(EntityAccessor.CENTER_Y, centerY, duration);
    }

    /**
     * Places the entity with its centre at the point (setCenterPosition).
     */
    public void placeAt(float centerX, float centerY) {
        setCenterPosition(centerX, centerY);
    }

    /**
     * Draws the entity now (draw), e.g. into a capture.
     */
    public void render(Batch batch) {
        draw(batch);
    }

    /**
     * Adds a touch (or click) listener (addTouchListener).
     */
    public void addListener(engine.framework.base.touch.handler.TouchListener<?> listener) {
        addTouchListener(listener);
    }

    /**
     * The centre of the entity on each axis (what setAlignedX and setAlignedY place).
     */
    public float getAlignedX() {
        return getCenterX();
    }

    public float getAlignedY() {
        return getCenterY();
    }

    /**
     * The x of the entity's edge or middle that the gravity names (LEFT, CENTER_HORIZONTAL,
     * RIGHT).
     */
    public float getAlignedX(int gravity) {
        return getXForAlign(gravity);
    }

    /**
     * Gives the entity a behavior: a component (a touch listener, a follower, a colour on touch)
     * joins its components in place of one of the same class. A follower given so leaves the
     * entity alone while a finger holds it, so that a drag moves it then.
     */
    public void setBehavior(Component<?> behavior) {
        boolean follower = behavior instanceof com.obmebex.gdx.entity.follow.EntityFollower;
        for (Component<?> component : new java.util.ArrayList<>(getComponents())) {
            if (follower ? component instanceof HeldFollower : component.getClass() == behavior.getClass()) {
                removeComponent(component);
            }
        }
        addComponent(follower ? new HeldFollower((com.obmebex.gdx.entity.follow.EntityFollower) behavior) : behavior);
    }

    /**
     * Plays the shake on the entity now (addEffect).
     */
    public void setBehavior(engine.framework.base.effect.motion.ShakeEffect shake) {
        addEffect(shake);
    }

    /**
     * A follower that pauses while a touch listener of the entity holds a finger.
     */
    private static class HeldFollower implements Component<Entity>, Updater<Entity> {

        private final com.obmebex.gdx.entity.follow.EntityFollower follower;

        HeldFollower(com.obmebex.gdx.entity.follow.EntityFollower follower) {
            this.follower = follower;
        }

        @Override
        public void update(Entity entity, float delta) {
            for (Component<?> component : entity.getComponents()) {
                if (component instanceof engine.framework.base.touch.handler.TouchListener
                        && ((engine.framework.base.touch.handler.TouchListener<?>) component).isTouching()) {
                    return;
                }
            }
            follower.update(entity, delta);
        }
    }

    /**
     * Fades the entity out to transparent over the duration, after the delay (as fadeIn).
     */
    public Tween fadeOut(float delay, float duration) {
        return fadeTo(0, duration).delay(delay);
    }

    /**
     * Stops the alpha tweens and makes the entity opaque again.
     */
    public void resetAlpha() {
        stopTween(EntityAccessor.ALPHA);
        setAlpha(1);
    }

    /**
     * Shows the entity, fading it in from transparent.
     */
    public void appear() {
        setVisible(true);
        setAlpha(0);
        fadeTo(1, 0.3f);
    }

    /**
     * Stops the entity's running tweens of the type.
     */
    public void stopTween(int tweenType) {
        if (getScene() != null) {
            getScene().getTweenManager().killTarget(this, tweenType);
        }
    }

    /**
     * Places the entity so that its point of the gravity lies at y (setYAt).
     */
    public final void setAlignedY(float y, int gravity) {
        setYAt(y, gravity);
    }

    /**
     * Lets a click detector set up how the entity takes taps.
     */
    public void addDetector(engine.framework.core.input.gesture.ClickDetector detector) {
        detector.attach(this);
    }

    /**
     * Plays an effect (a tween factory) on the entity now (startTween).
     */
    public BaseTween applyEffect(TweenFactory<Entity> effect) {
        return startTween(effect);
    }

    /**
     * Tweens two values of the entity (position by default types) as a started action (as tween).
     */
    public com.obmebex.gdx.tween.EntityTweenAction tweenPosition(int tweenType, float x, float y, float duration) {
        return tween(tweenType, x, y, duration);
    }

    /**
     * Tweens one value of the entity as a started action (as tween).
     */
    public com.obmebex.gdx.tween.EntityTweenAction tweenValue(int tweenType, float target, float duration) {
        return tween(tweenType, target, duration);
    }

    /**
     * Places the entity with its centre (the anchor getAnchorPosition gives) at the position.
     */
    public void setAnchorPosition(Vector2 position) {
        setAlignedPosition(position.x, position.y);
    }

    /**
     * A tween that brings the entity in from y to where it is (a Tween.from on y), not started:
     * start it, after giving it an ease or a callback.
     */
    public Tween tweenFadeIn(float y, float duration) {
        return Tween.from(this, EntityAccessor.Y, duration).target(y);
    }

    /**
     * Moves the entity to a point over duration seconds, started now.
     */
    public Tween tweenMoveToXY(float x, float y, float duration) {
        return createTweenXYNow(EntityAccessor.XY, x, y, duration);
    }

    /**
     * Moves the entity's centre to a point (as setAlignedPosition places it) over duration
     * seconds, not started.
     */
    public Tween tweenMoveTo(Vector2 position, float duration) {
        return Tween.to(this, EntityAccessor.CENTER_XY, duration).target(position.x, position.y);
    }

    /**
     * Removes the touch listeners (clearTouchListeners).
     */
    public void clearListeners() {
        clearTouchListeners();
    }

    /**
     * Makes the entity follow what the follower follows (it updates the entity each frame).
     */
    public void setFollower(final com.obmebex.gdx.entity.follow.EntityFollower follower) {
        // One follower at a time: it replaces the one set before. It is one of the entity's
        // listeners, so clearActions (e.g. when the entity is picked up) stops it.
        listeners.removeIf(listener -> listener instanceof FollowerListener);
        addListener(new FollowerListener(follower));
    }

    /**
     * The entity stops following: its follower (setFollower) and the followers added as its
     * components are removed.
     */
    public void stopFollowing() {
        listeners.removeIf(listener -> listener instanceof FollowerListener);
        if (components != null) {
            components.removeIf(component -> component instanceof com.obmebex.gdx.entity.follow.EntityFollower
                    || component instanceof HeldFollower);
        }
    }

    private static final class FollowerListener implements EntityListener {
        private final com.obmebex.gdx.entity.follow.EntityFollower follower;

        FollowerListener(com.obmebex.gdx.entity.follow.EntityFollower follower) {
            this.follower = follower;
        }

        @Override
        public void apply(Entity entity) {
            // each frame, as a component's update: a follow its caller overrides places the entity
            follower.update(entity, 1 / 60f);
        }
    }

    /**
     * Places the entity at the point (setPosition).
     */
    public void setLocation(float x, float y) {
        setLocation(new Vector2(x, y));
    }

    public void setLocation(Vector2 position) {
        setPosition(position);
    }

    /**
     * A value the game keeps on the entity (an index, a number), apart from its tag.
     */
    public static final String USER_DATA = "entity.user.data";

    public void setUserData(Object data) {
        setProperty(USER_DATA, data);
    }

    public <T> T getUserData() {
        return getProperty(USER_DATA);
    }

    /**
     * Whether the entity takes touches (setEnabled).
     */
    public void setInteractive(boolean interactive) {
        setEnabled(interactive);
    }

    /**
     * Stops the tweens running on the entity.
     */
    public void killTweens() {
        if (getScene() != null) {
            getTweenManager().killTarget(this);
        }
    }

    /**
     * Tweens one value of the entity (an EntityAccessor type) over duration seconds, started now.
     */
    public Tween tweenTo(int tweenType, float value, float duration) {
        return createTweenNow(tweenType, value, duration);
    }

    /**
     * Tweens one value of the entity (an EntityAccessor type) from the given value to what it is
     * now, over duration seconds, started now.
     */
    public Tween tweenFrom(int tweenType, float value, float duration) {
        Tween tween = Tween.from(this, tweenType, duration).target(value);
        tween.start(getScene().getTweenManager());
        return tween;
    }

    /**
     * Puts the entity's centre on the other entity's centre.
     */
    public void alignTo(Entity other) {
        setCenter(other.getCenterX(), other.getCenterY());
    }

    /**
     * Keeps the behavior (a drop target, a widget) under its class, as setBehavior.
     */
    public <T extends Behavior> void setComponent(Class<T> clazz, T behavior) {
        setBehavior(clazz, behavior);
    }

    /**
     * Whether the entity's body meets the shape (overlapsShape).
     */
    public boolean overlaps(com.badlogic.gdx.math.Shape2D shape) {
        return overlapsShape(shape);
    }

    /**
     * Brings the entity in along y: its centre comes from centerY to where it is, over duration
     * seconds, started now.
     */
    public Tween tweenOriginPoint(float centerY, float duration) {
        Tween tween = Tween.from(this, EntityAccessor.CENTER_Y, duration).target(centerY);
        tween.start(getScene().getTweenManager());
        return tween;
    }

    /**
     * Brings the entity in along x: its centre comes from centerX to where it is, over duration
     * seconds, started now.
     */
    public Tween tweenSizeAlt(float centerX, float duration) {
        Tween tween = Tween.from(this, EntityAccessor.CENTER_X, duration).target(centerX);
        tween.start(getScene().getTweenManager());
        return tween;
    }

    /**
     * Moves the entity's centre to a point over duration seconds, not started (tweenMoveTo).
     */
    public Tween moveToPosition(Vector2 position, float duration) {
        return tweenMoveTo(position, duration);
    }

    /**
     * The x and y of the entity's anchor (getAnchorPosition).
     */
    public float getAnchorX() {
        return getAnchorPosition().x;
    }

    public float getAnchorY() {
        return getAnchorPosition().y;
    }

    /**
     * Moves the entity's centre to a point over duration seconds, started now.
     */
    public Tween tweenTo(float x, float y, float duration) {
        return createTweenXYNow(EntityAccessor.CENTER_XY, x, y, duration);
    }

    /**
     * Moves the entity's top left to a point over duration seconds, not started.
     */
    public Tween tweenToPosition(Vector2 position, float duration) {
        return Tween.to(this, EntityAccessor.XY, duration).target(position.x, position.y);
    }

    /**
     * Moves the entity to a point (moveTo), started now; then() runs actions on arrival.
     */
    public com.obmebex.gdx.tween.MoveTween tweenPositionTo(Vector2 position, float duration) {
        return moveTo(position, duration);
    }

    /**
     * Makes the entity follow what the follower follows (setFollower).
     */
    public void follow(com.obmebex.gdx.entity.follow.EntityFollower follower) {
        setFollower(follower);
    }

    /**
     * Stops the entity's tweens (removeFromScene); it stays, as its first-commit callers use it
     * again (math.select.queue's choices take the taps of its next rounds).
     */
    public void removeFromWorld() {
        removeFromScene();
    }

    /**
     * Stops the entity's tweens (removeFromScene) and takes it out of its scene.
     */
    public void discard() {
        removeFromScene();
        getScene().removeEntity(this);
    }

    /**
     * The shape that takes the entity's touches (setHitShape).
     */
    public void setHitArea(com.badlogic.gdx.math.Shape2D area) {
        setHitShape(area);
    }

    /**
     * Moves the entity's centre to the point over duration seconds, started now.
     */
    public Tween setAlignedVectorAt(Vector2 position, float duration) {
        return createTweenXYNow(EntityAccessor.CENTER_XY, position.x, position.y, duration);
    }

    /**
     * Adds a tap listener, as addComponent.
     */
    public void addTapListener(engine.framework.base.input.tap.TapListener<?> listener) {
        addComponent(listener);
    }

    /**
     * Each update (as one of the entity's listeners) the placement puts the entity on the bone,
     * e.g. takes its world position, scale and rotation.
     */
    public void followBone(final com.esotericsoftware.spine.Bone bone,
                           final java.util.function.BiConsumer<com.esotericsoftware.spine.Bone, Entity> placement) {
        addListener(entity -> placement.accept(bone, entity));
    }

    /**
     * A value the game keeps on the entity under a key (setProperty).
     */
    public void setUserData(String key, Object value) {
        setProperty(key, value);
    }

    /**
     * Slides the entity in along y: it comes from y to where it is over duration seconds, started
     * now.
     */
    public Tween slideInFrom(float y, float duration) {
        Tween tween = Tween.from(this, EntityAccessor.Y, duration).target(y);
        tween.start(getScene().getTweenManager());
        return tween;
    }

    /**
     * Centres the entity horizontally on x (setAlignedX).
     */
    public void setCenterPosition(float centerX) {
        setAlignedX(centerX);
    }

    /**
     * Glides the entity back to a position over the duration, as slideTo.
     */
    public com.obmebex.gdx.tween.MoveTween returnTo(Vector2 position, float duration) {
        return slideTo(position, duration);
    }

    /**
     * Sets the entity on the target it rests on (see DropTarget): it is placed there and moves
     * with the target.
     */
    public void setDropTarget(com.obmebex.gdx.entity.drag.DropTarget dropTarget) {
        for (Component<?> component : getComponents()) {
            if (component instanceof com.obmebex.gdx.entity.drag.DropTarget) {
                removeComponent(component);
            }
        }
        dropTarget.place(this);
        addComponent(dropTarget);
    }

    /**
     * Adds a touch listener that handles the entity's drags (a drop listener), as addComponent.
     */
    public void addDragListener(engine.framework.base.touch.handler.TouchListener<?> listener) {
        addComponent(listener);
    }

    /**
     * Adds a behaviour (a shake, a way of being dragged) to the entity, as addComponent.
     */
    public void addEffect(Component<?> effect) {
        addComponent(effect);
    }

    /**
     * Shows the entity from transparent to opaque over the duration, after the delay.
     */
    public Tween fadeIn(float delay, float duration) {
        setAlpha(0);
        setVisible(true);
        return fadeTo(1, duration).delay(delay);
    }

    /**
     * A value the game keeps on the entity under a key of any kind (setProperty).
     */
    public void setUserData(Object key, Object value) {
        setProperty(key, value);
    }

    /**
     * The value kept under the key (setUserData), or null.
     */
    public Object getUserData(Object key) {
        return getProperty(key);
    }

    /**
     * Makes the entity follow a target each frame (the follower as one of its components).
     */
    public void addFollower(com.obmebex.gdx.entity.follow.EntityFollower follower) {
        addComponent(follower);
    }

    /**
     * Places the entity so that its centre is at y.
     */
    public void setCenterY(float y) {
        setY(y - getHeight() / 2f);
    }

    /**
     * Has the entity carried by another (see AttachBoundsProvider): it follows the other at each
     * update until clearBoundsProvider.
     */
    public void setBoundsProvider(com.obmebex.gdx.entity.bounds.AttachBoundsProvider provider) {
        provider.attach(this);
        addUpdater(provider);
        setBoundsProvider((Provider<Rectangle>) provider);
    }

    /**
     * The entity's bounds are its own again (and it is no longer carried by another).
     */
    public void clearBoundsProvider() {
        if (boundsProvider instanceof Updater) {
            removeUpdater((Updater) boundsProvider);
        }
        boundsProvider = null;
    }

    /**
     * Tweens the scale to the value over the duration (scaleTo).
     */
    public Tween tweenZoom(float scale, float duration) {
        return scaleTo(scale, duration);
    }

    /**
     * Moves the entity's centre to the point over the duration, on the scene's tween manager.
     */
    public Tween tweenCenter(Vector2 center, float duration) {
        return startSoon(Tween.to(this, EntityAccessor.CENTER_XY, duration).target(center.x, center.y));
    }

    /**
     * The point of the entity at the gravity (getAnchorPosition).
     */
    public Vector2 getPoint(int gx, int gy) {
        return getAnchorPosition(gx, gy);
    }


    /**
     * Adds a touch action that hears every event of the touches on the entity.
     */
    public void addEntityAction(engine.framework.base.event.EntityAction action) {
        addComponent(engine.framework.base.event.EntityAction.listener(action));
    }

    /**
     * Adds a touch action that hears every event of the touches on the entity (addEntityAction).
     */
    public void addAction(engine.framework.base.event.EntityAction action) {
        addEntityAction(action);
    }


    /**
     * Whether the entity takes clicks (setEnabled).
     */
    public void setClickable(boolean clickable) {
        setEnabled(clickable);
    }

    /**
     * Shows or hides the entity (setVisible).
     */
    public void setDisplayed(boolean displayed) {
        setVisible(displayed);
    }

    /**
     * A tween of the entity's position to the point, not started.
     */
    public Tween tweenPosition(Vector2 target, float duration) {
        return Tween.to(this, EntityAccessor.XY, duration).target(target.x, target.y);
    }

    /**
     * The rectangle the entity covers in its world (getBoundsRect).
     */
    public Rectangle getBoundingRectangle() {
        return getBoundsRect();
    }

    /**
     * Moves the entity's y to the value over the duration, on the scene's tween manager (see
     * startSoon: the tween can still be eased and repeated).
     */
    public Tween tweenToY(float y, float duration) {
        return startSoon(Tween.to(this, EntityAccessor.Y, duration).target(y));
    }

    /** Moves the entity's x to the value, as tweenToY. */
    public Tween tweenToX(float x, float duration) {
        return startSoon(Tween.to(this, EntityAccessor.X, duration).target(x));
    }

    /**
     * Moves the entity from the point to where it stands now over the duration, started now.
     */
    public Tween tweenFrom(Vector2 from, float duration) {
        return Tween.from(this, EntityAccessor.XY, duration).target(from.x, from.y).start(getTweenManager());
    }

    /** The point of the entity that the two gravities name (getAnchorPosition). */
    public Vector2 getAnchorPoint(int gx, int gy) {
        return getAnchorPosition(gx, gy);
    }

    /**
     * Takes off every render effect (mask) drawn around the entity (clearDrawables).
     */
    public void clearRenderEffects() {
        clearDrawables();
    }

    /**
     * The area where the entity takes touches, in world coordinates (setHitArea).
     */
    public void setTouchArea(Rectangle area) {
        setHitArea(area);
    }

    /**
     * Draws the entity at the given z order (drawOrdered).
     */
    public void draw(Batch batch, int zOrder) {
        drawOrdered(batch, zOrder);
    }

    /**
     * Whether the entity is locked against the learner's touches (disabled).
     */
    public boolean isLocked() {
        return isDisabled();
    }

    /** The shape that takes the entity's touches (setBodyShape). */
    public void setTouchShape(Shape2D shape) {
        setBodyShape(shape);
    }

    private java.util.List<engine.framework.core.input.focus.FocusHandler> focusHandlers;

    /**
     * Hears the entity take and lose the TV focus.
     */
    public void addFocusHandler(engine.framework.core.input.focus.FocusHandler handler) {
        if (focusHandlers == null) {
            focusHandlers = new java.util.ArrayList<>();
        }
        focusHandlers.add(handler);
    }

    /**
     * The entity took (true) or lost the TV focus: its focus handlers hear it.
     */
    public void notifyFocus(boolean focused) {
        if (focusHandlers == null) {
            return;
        }
        for (engine.framework.core.input.focus.FocusHandler handler : new java.util.ArrayList<>(focusHandlers)) {
            if (focused) {
                handler.onFocus(this);
            } else {
                handler.onBlur(this);
            }
        }
    }

    /**
     * Tweens one of the entity's values (an EntityAccessor type: a position, the scale...) to the
     * target over the duration, on its scene.
     */
    public Tween animate(int tweenType, float target, float duration) {
        Tween tween = Tween.to(this, tweenType, duration).target(target);
        tween.start(getTweenManager());
        return tween;
    }

    /**
     * The entity's tap listener: the tap listeners added before are replaced by this one.
     */
    public void setTapListener(engine.framework.base.input.tap.TapListener<?> listener) {
        for (engine.framework.base.component.Component<?> component : new java.util.ArrayList<>(getComponents())) {
            if (component instanceof engine.framework.base.input.tap.TapListener) {
                removeComponent(component);
            }
        }
        addTouchListener(listener);
    }

    /**
     * Shows the entity, fading it from the alpha to opaque over the duration.
     */
    public Tween fadeInFrom(float alpha, float duration) {
        setVisible(true);
        setAlpha(alpha);
        return fadeTo(1, duration);
    }

    /**
     * The entity takes part again: it updates and takes touches.
     */
    public void activate() {
        setActive(true);
        enable();
    }

    /**
     * Adds a touch listener or another input component (addListener).
     */
    public void addInputListener(Component<?> listener) {
        addListener(listener);
    }

    /**
     * Draws the entity only inside the mask's shapes (addDrawable).
     */
    public void setMaskRenderer(RenderMask mask) {
        addDrawable(mask);
    }

    /**
     * Moves the entity sideways by the distance over the duration, on its scene.
     */
    public Tween moveByX(float distance, float duration) {
        return animate(EntityAccessor.X, getX() + distance, duration);
    }

    // What covers the entity when it is picked (a stone over an item), or null
    private Entity cover;

    public Entity getCover() {
        return cover;
    }

    public void setCover(Entity cover) {
        this.cover = cover;
    }

    /**
     * Puts the component in place of those of its class that the entity has.
     */
    public void setComponent(Component<?> component) {
        if (components != null) {
            for (Component<?> existing : components) {
                if (existing.getClass() == component.getClass()) {
                    components.remove(existing);
                }
            }
        }
        addComponent(component);
    }

    /**
     * The shape that takes the entity's touches (setBodyShape).
     */
    public void setComponent(Shape2D shape) {
        setBodyShape(shape);
    }

    /**
     * Drops the renderers (drawables) added to the entity: it draws as itself again.
     */
    public void clearRenderer() {
        clearDrawables();
    }

    /**
     * Keeps a value under the key (setProperty).
     */
    public <T> void putProperty(Object objectKey, T objectValue) {
        setProperty(objectKey, objectValue);
    }

    /** The first listener of the class, or null. */
    public <T extends EntityListener> T getListenerOfType(Class<T> type) {
        for (EntityListener listener : listeners) {
            if (type.isInstance(listener)) {
                return type.cast(listener);
            }
        }
        return null;
    }

    /**
     * The entity follows the physics body from now on (a BodyBinding).
     */
    public void bind(engine.framework.base.physics.PhysicsBody body) {
        bind(new com.obmebex.gdx.entity.binding.BodyBinding(body));
    }

    /**
     * A point of the entity picked by gravity, the horizontal and the vertical one apart
     * (getAlignedVector).
     */
    public final Vector2 getAlignedPosition(int gravityX, int gravityY) {
        return getAlignedVector(gravityX, gravityY);
    }

    /**
     * Adds a gesture (a drag, a swipe) the entity takes (addComponent).
     */
    public void addGesture(Component<?> gesture) {
        addComponent(gesture);
    }

    /**
     * Tweens the alpha to the value over the duration (fadeTo).
     */
    public Tween tweenFade(float alpha, float duration) {
        return fadeTo(alpha, duration);
    }

    /**
     * Brings the alpha from the value to the current one over the duration (fadeFrom).
     */
    public Tween tweenAlphaAt(float alpha, float duration) {
        return fadeFrom(alpha, duration);
    }

    /**
     * Shows the entity growing from nothing to its size over the duration, after the delay.
     */
    public Tween appear(float delay, float duration) {
        setVisible(true);
        setScale(0);
        return createTween(EntityAccessor.SCALE, 1, duration).ease(aurelienribon.tweenengine.equations.Back.OUT).delay(delay);
    }

    /**
     * Whether a value is stored under the key (putData).
     */
    public boolean hasData(String key) {
        return hasProperty(key);
    }

    /**
     * A touch handler kept on the entity under the key (a press effect a task set as a property),
     * or null.
     */
    public <T> T getHandler(String key) {
        return getProperty(key);
    }

    /**
     * Places the entity with its centre (the anchor getAnchorPosition gives) at x, y.
     */
    public void setAnchorPosition(float x, float y) {
        setAlignedPosition(x, y);
    }

    /** Shows or hides the entity (setVisible). */
    public void setShown(boolean shown) {
        setVisible(shown);
    }

    /** Shows (VISIBLE, 0) or hides (INVISIBLE, 1) the entity, as the VISIBILITY tween does (setVisibility). */
    public void setDisplayMode(int mode) {
        setVisibility(mode);
    }

    /** Whether the entity is shown (isVisible). */
    public boolean isDisplayed() {
        return isVisible();
    }

    /** Whether the entity takes touches (isEnabled). */
    public boolean isInteractive() {
        return isEnabled();
    }

    /** Stops the tweens running on the entity (killTweens). */
    public void clearTweens() {
        killTweens();
    }

    /** The shape that takes the entity's touches, a circle or any shape (setHitArea). */
    public void setTouchArea(com.badlogic.gdx.math.Shape2D area) {
        setHitArea(area);
    }

    /** The entity stops following the other one: its followers of that entity are taken off; false when it had none. */
    public boolean removeComponent(Entity followed) {
        if (components == null) {
            return false;
        }
        return components.removeIf(component -> component instanceof com.obmebex.gdx.entity.follow.EntityFollower
                && ((com.obmebex.gdx.entity.follow.EntityFollower) component).getTarget() == followed);
    }

    /**
     * Takes the area: its place and size.
     */
    public void setArea(Rectangle area) {
        setPosition(area.x, area.y);
        setSize(area.width, area.height);
    }

    /**
     * Binds the entity to the binding with that listener (bind).
     */
    public void bindWith(Binding binding, EntityListener listener) {
        bind(binding, listener);
    }

    /**
     * The game world (scene) this entity is in, as the caller's world type; null when none.
     */
    public <T extends Scene> T getGameWorld() {
        return getScene();
    }

    /**
     * Whether another entity overlaps this entity's shape (overlaps).
     */
    public boolean intersects(Entity entity) {
        return overlaps(entity);
    }

    /**
     * The data kept on the entity under its class (getBehavior).
     */
    public <T extends com.obmebex.gdx.entity.data.EntityData> T getData(Class<T> type) {
        return getBehavior(type);
    }

    /**
     * Tweens the position (the corner) to (x, y) over the duration, as moveTo does the centre.
     */
    public Tween tweenPositionOver(float x, float y, float duration) {
        return startSoon(Tween.to(this, EntityAccessor.XY, duration).target(x, y));
    }

    // The place the entity goes back to after a drag that is not taken (setInitialPosition)
    private Vector2 initialPosition;

    /**
     * Keeps the place the entity goes back to after a drag that is not taken; null forgets it.
     */
    public void setInitialPosition(Vector2 position) {
        initialPosition = position == null ? null : new Vector2(position);
    }

    public boolean hasInitialPosition() {
        return initialPosition != null;
    }

    /**
     * The place kept by setInitialPosition, else the entity's place now.
     */
    public Vector2 getInitialPosition() {
        return initialPosition != null ? new Vector2(initialPosition) : getPosition();
    }

    /**
     * The property kept under the key (setAttribute), or null.
     */
    public <T> T getAttribute(String key) {
        return getProperty(key);
    }

    /**
     * Keeps the behavior under its class, replacing the one kept there before (setBehavior).
     */
    public <T extends Behavior> void bindComponent(Class<T> clazz, T behavior) {
        setBehavior(clazz, behavior);
    }

    /** Stops the tweens running on the entity (killTweens). */
    public void stopTweens() {
        killTweens();
    }

    /**
     * A tween of the alpha to the value over the duration, not started (to push into a timeline).
     */
    public Tween alphaTween(float alpha, float duration) {
        return Tween.to(this, EntityAccessor.ALPHA, duration).target(alpha);
    }

    /** Tweens the alpha to the value over the duration (fadeTo). */
    public Tween alphaTo(float alpha, float duration) {
        return fadeTo(alpha, duration);
    }

    /** Puts the entity's left edge at x. */
    public void setLeft(float x) {
        setX(x);
    }

    /** Shows the entity (the opposite of hide). */
    public void reveal() {
        setVisible(true);
    }

    /** Sets the entity's state (setState), under the name the scenes use for their stage. */
    public void setStage(int stage) {
        setState(stage);
    }

    /** The press effect of the entity (a scale on touch), as addTouchEffect. */
    public void setTouchEffect(engine.framework.base.entity.effect.EntityColor effect) {
        addTouchEffect(effect);
    }

    /** Draws the entity only inside the mask's shapes (addDrawable). */
    public void setMask(RenderMask mask) {
        addDrawable(mask);
    }

    /** Draws the entity whole again: its masks go (clearDrawables). */
    public void clearMask() {
        clearDrawables();
    }

    /** Ties the entity to the physics body through the binding (bind). */
    public void bindBody(engine.framework.base.physics.PhysicsBody body, Binding binding) {
        bind(binding);
    }

    /**
     * Told the entity and its bounds each time its x, y, width or height changes.
     */
    public void addBoundsListener(java.util.function.BiConsumer<Entity, com.badlogic.gdx.math.Rectangle> listener) {
        addBoundsListener((BoundsListener<Entity>) (entity, x, y, width, height) ->
                listener.accept(entity, new com.badlogic.gdx.math.Rectangle(x, y, width, height)));
    }

    /** Whether the remote's focus may rest on the entity (the TV managers take enabled ones). */
    public void setFocusable(boolean focusable) {
        setEnabled(focusable);
    }

    /** The point of the entity that the two gravities name (getAlignedVector). */
    public Vector2 getAlignedPoint(int gx, int gy) {
        return getAlignedVector(gx, gy);
    }
}
