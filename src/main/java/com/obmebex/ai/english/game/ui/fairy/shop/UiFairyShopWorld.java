/*
 * Runs the fairy dress-up shop screen: a row of part category buttons, a scrolling list of item
 * tiles for the chosen category, and a confirm panel for locked items. init reads the parts table
 * and builds the fairy from it. It then creates the confirm panel, one Category per PART_NAMES
 * entry, and the scroll view with its layout. Last, it selects the first category, which fills the
 * layout. The inner classes share the categories, items, partsLayout, scrollView, fairy and
 * confirmPanel fields. Unlocked tiles dress the fairy directly, while locked ones go through the
 * panel, whose confirm applies the part and runs a slide-out sequence.
 */
package com.obmebex.ai.english.game.ui.fairy.shop;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.obmebex.ai.english.framework.element.entity.DimEntity;
import com.obmebex.ai.english.ui.BaseAiEnglishUiWorld;
import com.obmebex.ai.english.widget.Fairy;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.LevelListSprite;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.data.DataRow;
import com.obmebex.gdx.data.DataTable;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.VerticalLayout;

import engine.gdx.base.graphics.ImageSprite;
import engine.gdx.base.graphics.file.FileSprite;
import engine.gdx.base.input.component.AppConfig;
import engine.framework.base.input.touch.ClickListener;
import engine.core.entity.input.touch.EntityBehavior;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.tap.TapListener;

import java.util.ArrayList;
import java.util.List;

public class UiFairyShopWorld extends BaseAiEnglishUiWorld<UiFairyShopGame, UiFairyShopAsset> {

    /**
     * Panel layering: the dim sits below the frame, and both buttons sit one step above the frame
     * so they stay clickable on top of it.
     */
    private static final int Z_ORDER_DIM = 100;
    private static final int Z_ORDER_FRAME = 200;
    private static final int Z_ORDER_BUTTON = 201;

    /**
     * Each name is used both as a column of the parts table and as the suffix of an "icon_" scene
     * entity. The order here is the order of categories, so "hair" is the one selected on entry.
     */
    private static final String[] PART_NAMES = new String[]{"hair", "head", "neck", "body", "wings", "hands", "feet", "wand"};

    private Fairy fairy;
    private DataTable partsTable;
    private VerticalLayout partsLayout;
    private ScrollView scrollView;
    /**
     * categories is filled once in init. items is cleared and rebuilt on every category select, so
     * it only ever holds the tiles of the current category.
     */
    private List<Category> categories = new ArrayList<Category>();
    private List<Item> items = new ArrayList<Item>();
    private ConfirmPanel confirmPanel;

    public UiFairyShopWorld(UiFairyShopAsset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        // 读取配置
        partsTable = asset.getTable("parts");

        // 场景
        SpineAnimationEntity scene = findEntity("scene");
        scene.playMain("idle", true);
        scene.play();

        // 仙女
        fairy = new Fairy(findEntity("fairy"), partsTable);
        fairy.setAnimation("idle_4", true);
        fairy.play();

        // 确认面板
        confirmPanel = new ConfirmPanel();

        // 部件分类
        for (String partName: PART_NAMES) {
            Category category = new Category(partName);
            categories.add(category);
        }

        // 滚动视图
        scrollView = new ScrollView(this);
        // The scroll viewport takes the select_board entity's position and size, with width and
        // height cast down to int.
        scrollView.setPosition(findEntity("select_board").getPosition());
        scrollView.setLayoutWidth((int) findEntity("select_board").getWidth());
        scrollView.setLayoutHeight((int) findEntity("select_board").getHeight());
        addEntity(scrollView);

        partsLayout = new VerticalLayout();
        scrollView.setContent(partsLayout);

        // This must run after partsLayout and scrollView are assigned, because select() clears and
        // refills them; nothing deselects other categories here, since none is selected yet.
        categories.get(0).select();
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    // 分类按钮
    private class Category extends SpriteEntity {
        final static int Z_ORDER_ICON_NORMAL = 1;
        final static int Z_ORDER_ICON_ELEVATED = 2;

        /**
         * Both sprites use level 0 for normal and level 1 for selected, set by select() and
         * deselect().
         */
        private LevelListSprite board;
        private LevelListSprite icon;
        private String part;
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Only this category is highlighted here; the touch listener deselects the others first.
         * The tile list is rebuilt with one Item per table row whose column for this part is
         * non-empty, named by that row's "set". For example, a row with set "l0" and a non-empty
         * "wings" gives an l0 wings tile.
         */
        public void select() {
            isSelected = true;
            board.setLevel(1);
            icon.setLevel(1);
            items.clear();
            partsLayout.removeAllChildren();
            scrollView.scrollTo(0);
            for (DataRow row: partsTable.getRows()) {
                if (!StringUtils.isEmpty(row.getValue(part))) {
                    Item item = new Item(part, row.getValue("set"));
                    partsLayout.addChild(item);
                    items.add(item);
                }
            }
        }

        public void deselect() {
            isSelected = false;
            board.setLevel(0);
            icon.setLevel(0);
        }

        /**
         * Takes over the scene's placed icon_<part> entity: it copies that entity's frames and
         * anchor position, then removes it from the world and adds this entity in its place.
         */
        private Category(final String part) {
            this.part = part;
            final LevelListEntity iconEntity = findEntity("icon_" + part);
            icon = new LevelListSprite(iconEntity.getFrames());
            icon.setOrigin(icon.getWidth() / 2, icon.getHeight() / 2);
            board = new LevelListSprite(((UiFairyShopAsset) asset).getFrames("icon_board"));
            board.setOrigin(board.getWidth() / 2, board.getHeight() / 2);
            setZOrder(Z_ORDER_ICON_NORMAL);
            setWidth(board.getWidth());
            setHeight(board.getHeight());
            setAlignedPosition(iconEntity.getAnchorPosition());
            addComponent(new EntityColor(1.2f));
            addComponent(new AppConfig(2, Z_ORDER_ICON_NORMAL, 0.25f));
            addComponent(new EntityBehavior(((UiFairyShopAsset) asset).getSound("click")));
            addComponent(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    // 忽略已经被选择的选项
                    if (!Category.this.isSelected) {
                        // Clearing every selected category before selecting this one keeps at most
                        // one category highlighted.
                        for (Category category: categories) {
                            if (category.isSelected()) {
                                category.deselect();
                            }
                        }
                        Category.this.select();
                    }
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                }
            });
            UiFairyShopWorld.this.removeEntity(iconEntity);
            UiFairyShopWorld.this.addEntity(this);
        }

        @Override
        public void drawSelf(com.badlogic.gdx.graphics.g2d.Batch batch) {
            // The board is drawn first and the icon over it, both at the entity centre and scaled
            // by the entity's average scale, so the two sprites follow the entity together.
            board.setPosition(getCenterX(), getCenterY());
            board.setScale(getAverageScale());
            board.draw(batch);
            icon.setPosition(getCenterX(), getCenterY());
            icon.setScale(getAverageScale());
            icon.draw(batch);
        }

        @Override
        public void updateSelf(float dt) {
        }
    }

    // 部件
    private class Item extends SpriteEntity {
        private LevelListSprite board;
        private ImageSprite item;
        private ImageSprite lock;
        private String part;
        private String set;
        private boolean isSelected;
        private boolean isUnlocked;

        public String getPart() {
            return part;
        }

        public String getSet() {
            return set;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isUnlocked() {
            return isUnlocked;
        }

        public TextureRegion getItemImage() {
            return item;
        }

        public void select() {
            isSelected = true;
            board.setLevel(1);
        }

        public void deselect() {
            isSelected = false;
            board.setLevel(0);
        }

        /**
         * Image path is directory + "/" + set + "_" + part + ".png", so set "l2" with part "wings"
         * loads <directory>/l2_wings.png.
         */
        private Item(final String part, final String set) {
            this.part = part;
            this.set = set;
            board = new LevelListSprite(((UiFairyShopAsset) asset).getFrames("item_board"));
            String itemFile = ((UiFairyShopAsset) asset).getDirectory() + "/" + set + "_" + part + ".png";
            item = new FileSprite(asset, itemFile);
            lock = new ImageSprite(((UiFairyShopAsset) asset).getImage("lock"));
            setWidth(board.getWidth());
            setHeight(board.getHeight());
            // 只有 l0 和 l1 两套默认解锁
            if (set.equals("l0") || set.equals("l1")) {
                isUnlocked = true;
            } else {
                isUnlocked = false;
            }
            addComponent(new TapListener() {
                @Override
                public void onTap(Entity entity) {
                    // 忽略已经被选择的选项
                    if (!Item.this.isSelected) {
                        // 取消选择之前的
                        for (Item item: items) {
                            if (item.isSelected()) {
                                item.deselect();
                            }
                        }
                        // An unlocked tile is highlighted and applied to the fairy at once. A
                        // locked tile stays unhighlighted, since the loop above already cleared
                        // the old highlight, and the fairy is only changed if the panel is
                        // confirmed.
                        if (Item.this.isUnlocked) {
                            // 设置仙女部件
                            Item.this.select();
                            fairy.setPart(part, set);
                        } else {
                            // 打开确认选择面板
                            confirmPanel.select(Item.this);
                        }
                    }
                }
            });
            // Pre-selects the tile that matches the part the fairy currently wears, so switching
            // back to a category shows the worn set highlighted.
            if ((fairy.getParts().containsKey(part) && fairy.getParts().get(part).equals(set))) {
                select();
            }
        }

        @Override
        public void drawSelf(com.badlogic.gdx.graphics.g2d.Batch batch) {
            // Draw order is board, then item image, then the lock on top, drawn only while the
            // tile is locked.
            board.setPosition(getCenterX(), getCenterY());
            board.setScale(getAverageScale());
            board.draw(batch);
            item.setPosition(getCenterX(), getCenterY());
            item.setScale(getAverageScale());
            item.setScale(getAverageScale());
            item.draw(batch);
            if (!isUnlocked) {
                lock.setPosition(getCenterX(), getCenterY());
                lock.draw(batch);
            }
        }
    }

    // 确认面板
    private class ConfirmPanel {

        /**
         * The dim, frame and two buttons form a modal panel. selectedPart and selectedSet hold the
         * locked tile chosen in select() until confirm() applies them.
         */
        private DimEntity dim;
        private SpineAnimationEntity frame;
        private SpineAnimationEntity confirmButton;
        private SpriteEntity cancelButton;
        private EntitySet group;
        private Vector2 groupPosition;
        private String selectedPart;
        private String selectedSet;

        public ConfirmPanel() {
            // The dim covers the whole world but starts at alpha 0, so it is invisible until
            // select() brings it in.
            dim = new DimEntity();
            dim.setAlpha(0);
            dim.setPosition(0, 0);
            dim.setWidth(getWorldWidth());
            dim.setHeight(getWorldHeight());
            dim.setZOrder(Z_ORDER_DIM);
            addEntity(dim);

            frame = findEntity("frame");
            frame.setZOrder(Z_ORDER_FRAME);
            frame.playMain("shine", true);
            frame.play();

            confirmButton = findEntity("confirm");
            confirmButton.setZOrder(Z_ORDER_BUTTON);
            confirmButton.addComponent(new EntityBehavior(((UiFairyShopAsset) asset).getSound("click")));
            confirmButton.addComponent(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    // Touch down plays the "effect" animation and touch up stops it; the actual
                    // confirm runs on the tap listener below.
                    confirmButton.setAnimationName("effect");
                    confirmButton.play();
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    confirmButton.stop();
                }
            });
            confirmButton.addComponent(new TapListener() {
                @Override
                public void onTap(Entity entity) {
                    confirm();
                }
            });

            cancelButton = findEntity("cancel");
            cancelButton.setZOrder(Z_ORDER_BUTTON);
            cancelButton.addComponent(new EntityBehavior(((UiFairyShopAsset) asset).getSound("click")));
            cancelButton.addComponent(new EntityColor(1.5f));
            cancelButton.addComponent(new TapListener() {
                @Override
                public void onTap(Entity entity) {
                    close();
                }
            });

            // Grouping lets the frame and both buttons move as one. groupPosition keeps a copy of
            // their laid-out position before the group is pushed below the screen, and select()
            // later returns the group to that y.
            group = new EntitySet(frame, confirmButton, cancelButton);
            groupPosition = group.getPosition().cpy();
            // 面板初始位置在屏幕下方
            group.setY(group.getHeight() * -1);

        }

        /**
         * Saves the tile's part and set, then disables every category and tile so the list cannot
         * change while the panel is open. Next it puts the tile image into the frame's "item"
         * attachment and scales it. Finally it starts the dim towards 0.5 and the group towards
         * groupPosition.y on the world's tween manager.
         */
        public void select(Item item) {
            selectedPart = item.getPart();
            selectedSet = item.getSet();
            for (Category category : categories) {
                category.disable();
            }
            for (Item i: items) {
                i.disable();
            }
            frame.replaceAttachment("item", "new", item.getItemImage(), true);
            RegionAttachment attachment = (RegionAttachment) frame.getAttachment("item");
            // 将部件图片缩放到框内，最多放大 1.5 倍
            float imageWidth = 235;
            float imageHeight = 235;
            float maxScale = 1.5f;
            // The scale is the smallest of 235/k(), 235/c() and 1.5. For example, 470 and 235 give
            // min(0.5, 1.0, 1.5) = 0.5, while 100 and 100 give min(2.35, 2.35, 1.5) = 1.5, the
            // cap.
            float scale = Math.min(Math.min(imageWidth / attachment.getWidth(), imageHeight / attachment.getHeight()), maxScale);
            // The same factor is set through c and d, so the image keeps its aspect ratio.
            attachment.setScaleX(scale);
            attachment.setScaleY(scale);
            attachment.updateOffset();
            Tween.to(dim, EntityAccessor.ALPHA, 0.35f).target(0.5f).start(getTweenManager());
            Tween.to(group, EntityAccessor.Y, 0.35f).target(groupPosition.y).start(getTweenManager());
        }

        private void confirm() {
            // The part is applied before the slide-out sequence starts, so the fairy shows the new
            // part during it.
            fairy.setPart(selectedPart, selectedSet);
            saveScreenshot();
            close();
        }

        /**
         * Undoes select(): it re-enables categories and tiles, and starts the dim back towards 0
         * and the group back towards minus its height.
         */
        private void close() {
            for (Category category: categories) {
                category.enable();
            }
            for (Item item: items) {
                item.enable();
            }
            Tween.to(dim, EntityAccessor.ALPHA, 0.25f).target(0).start(getTweenManager());
            Tween.to(group, EntityAccessor.Y, 0.25f).target(group.getHeight() * -1).start(getTweenManager());
        }

    }

    private void saveScreenshot() {
        // Gathers the category buttons, scroll view and select_board into one set so they slide
        // together. Their starting position is stored as user data, so the return move can read
        // its x.
        final EntitySet entitySet = new EntitySet();
        entitySet.addAll(categories);
        entitySet.add(scrollView);
        entitySet.add(findEntity("select_board"));
        entitySet.setUserData(entitySet.getPosition());
        // Starts the set moving towards the world width as its target.
        Tween.to(entitySet, EntityAccessor.X, 0.25f).target(getWorldWidth()).start(getTweenManager());
        // Waits for the fairy's next animation start, then plays the show animation. On the start
        // after that, it clears the listeners, returns the fairy to looping "idle_4" and moves the
        // set back to its stored x.
        fairy.setStartListener(new AnimationStartListener() {
            @Override
            public void onStart(AnimationEntity entity) {
                fairy.playShowAnimation();
                fairy.setStartListener(new AnimationStartListener() {
                    @Override
                    public void onStart(AnimationEntity entity) {
                        fairy.clearAnimationListener();
                        fairy.setAnimation("idle_4", true);
                        Tween.to(entitySet, EntityAccessor.X, 0.25f).target(((Vector2) entitySet.getUserData()).x).start(getTweenManager());
                    }
                });
            }
        });
    }
}
