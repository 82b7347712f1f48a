/*
 * A choice among options on a board, for the choice modules of the lessons (the age of
 * registration): initProperties fills the values and their labels, createEntities puts a tile per
 * option on the module's "board" (tiles of the "button_disable" image, the picked one of
 * "button_enable", in rows that fit the board, with the picked label as the title above), show
 * brings them on screen and enable lets the child pick. A tapped tile is the choice
 * (onItemClick) and enables the "button", which confirms it: onChoiceMade runs and the module
 * ends.
 */
package com.obmebex.ai.english.scene.base.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.text.TextEntity;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class OptionSelector {

    private static final float DISABLED_ALPHA = 0.5f;

    protected final BaseLessonSceneModuleWorld world;

    private final BitmapFont titleFont;
    private final BitmapFont itemFont;

    // The option values (the tiles' names) and what their tiles say
    protected final List<String> values = new ArrayList<>();
    protected final List<String> labels = new ArrayList<>();

    protected float itemWidth;
    protected float itemHeight;
    protected float itemGap;

    protected Entity panel;
    protected SpineAnimationEntity confirmButton;

    private final List<SpriteEntity> items = new ArrayList<>();
    private final List<TextEntity> itemLabels = new ArrayList<>();
    private TextEntity title;

    private String selected;
    private boolean enabled;

    public OptionSelector(BaseLessonSceneModuleWorld world, BitmapFont titleFont, BitmapFont itemFont) {
        this.world = world;
        this.titleFont = titleFont;
        this.itemFont = itemFont;
    }

    public void initProperties() {
        values.clear();
        labels.clear();
        itemWidth = 100;
        itemHeight = 100;
        itemGap = 20;
    }

    public void createEntities() {
        panel = (Entity) world.findEntity("board");
        // The button confirms a choice once there is one
        confirmButton = (SpineAnimationEntity) world.findEntity("button");
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(DISABLED_ALPHA);
        confirmButton.addClickListener(new ClickListener<SpineAnimationEntity>() {
            @Override
            public void onClick(SpineAnimationEntity entity) {
                confirm();
            }
        }.setInterval(0.5f));

        title = new TextEntity("", itemHeight * 0.8f, Color.WHITE, titleFont);
        world.addEntity(title);
        for (int i = 0; i < values.size(); i++) {
            SpriteEntity item = new SpriteEntity(world.getAsset().getRegion("button_disable"));
            item.setName(values.get(i));
            item.setSize(itemWidth, itemHeight);
            item.addClickListener(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity, float x, float y) {
                    if (enabled) {
                        onItemClick(entity, x, y);
                    }
                }
            }.setInterval(0.3f));
            world.addEntity(item);
            items.add(item);

            TextEntity label = new TextEntity(labels.get(i), itemHeight * 0.4f, Color.WHITE, itemFont);
            world.addEntity(label);
            itemLabels.add(label);
        }
        setVisible(false);
    }

    private void setVisible(boolean visible) {
        panel.setVisible(visible);
        confirmButton.setVisible(visible);
        title.setVisible(visible);
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setVisible(visible);
            itemLabels.get(i).setVisible(visible);
        }
    }

    public void show() {
        setVisible(true);
        world.playSound("object_slide_in");
    }

    /**
     * Puts the tiles in rows of equal length that fit the board, centred on it; they and the
     * title keep their place on the board when it moves.
     */
    public void adjustLayout() {
        int columns = Math.max(1, (int) ((panel.getWidth() + itemGap) / (itemWidth + itemGap)));
        int rows = (items.size() + columns - 1) / columns;
        columns = (items.size() + rows - 1) / Math.max(1, rows);
        for (int i = 0; i < items.size(); i++) {
            int inRow = Math.min(columns, items.size() - i / columns * columns);
            final float dx = (i % columns - (inRow - 1) / 2f) * (itemWidth + itemGap);
            final float dy = (i / columns - (rows - 1) / 2f) * (itemHeight + itemGap) + itemHeight / 2;
            for (Entity entity : new Entity[]{items.get(i), itemLabels.get(i)}) {
                entity.bindTo(panel, (board, follower) -> follower.setCenterPosition(board.getCenterX() + dx, board.getCenterY() + dy));
            }
        }
        final float titleY = -(rows / 2f) * (itemHeight + itemGap);
        title.bindTo(panel, (board, follower) -> follower.setCenterPosition(board.getCenterX(), board.getCenterY() + titleY));
    }

    public void enable() {
        enabled = true;
    }

    /**
     * The tile tapped is the choice: it lights up, its label becomes the title and the choice can
     * be confirmed.
     */
    protected void onItemClick(Entity entity, float x, float y) {
        world.playSound("sound_click");
        if (selected == null) {
            world.playSound("button_pop_up2");
        }
        selected = entity.getName();
        for (int i = 0; i < items.size(); i++) {
            boolean picked = items.get(i) == entity;
            items.get(i).setRegion(world.getAsset().getRegion(picked ? "button_enable" : "button_disable"));
            if (picked) {
                title.setText(labels.get(i));
            }
        }
        confirmButton.setEnabled(true);
        confirmButton.setAlpha(1);
    }

    public String getSelected() {
        return selected;
    }

    private void confirm() {
        if (!enabled || selected == null) {
            return;
        }
        enabled = false;
        world.disableInput();
        world.playSound("done");
        onChoiceMade();
        // Between two frames: the end of the module closes it, which its own update must not see
        GameManager.getInstance().runLater(() -> world.getGame().complete(), 0.5f);
    }

    /**
     * The choice is confirmed; the module ends after this.
     */
    public void onChoiceMade() {
    }
}
