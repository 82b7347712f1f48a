/*
 * A list of choices a child picks one of by tapping (the names of the name scene): reset empties
 * the labels (what each choice says) and the keywords (what is heard for it), which a subclass
 * then fills; build puts a button with its label per choice, refresh lays them out in rows under
 * the list's top margin, start shows them and takes a tap. The tapped choice is the answer
 * (onItemSelected); once what it plays has ended, the module ends.
 */
package com.obmebex.ai.english.scene.base.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obmebex.ai.english.framework.element.entity.SceneModule;
import com.obmebex.ai.english.scene.base.BaseLessonSceneModuleWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;

import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class ChoiceListModule implements SceneModule {

    private static final int COLUMNS = 3;

    protected final BaseLessonSceneModuleWorld world;

    private BitmapFont titleFont;
    private BitmapFont itemFont;

    protected final List<String> labels = new ArrayList<>();
    protected final List<String> keywords = new ArrayList<>();

    // Space between a button and its speaker, above the list, and between buttons
    protected float speakerGap;
    protected float listTopMargin;
    protected float nameListGap;

    private final List<SpriteEntity> items = new ArrayList<>();
    private final List<TextEntity> itemLabels = new ArrayList<>();
    private String selected;
    private boolean enabled;

    public ChoiceListModule(BaseLessonSceneModuleWorld world, BitmapFont titleFont, BitmapFont itemFont) {
        this.world = world;
        this.titleFont = titleFont;
        this.itemFont = itemFont;
    }

    @Override
    public void reset() {
        labels.clear();
        keywords.clear();
        selected = null;
        enabled = false;
    }

    /** The fonts the world's asset has, where none were given. */
    @Override
    public void prepare() {
        if (itemFont == null) {
            itemFont = world.getAsset().getFont("font");
        }
        if (titleFont == null) {
            titleFont = itemFont;
        }
    }

    @Override
    public void build() {
        for (int i = 0; i < labels.size(); i++) {
            SpriteEntity item = new SpriteEntity(world.getAsset().getRegion("button"));
            item.setName(labels.get(i));
            item.addComponent(new EntityColor(0.8f, 0.2f));
            item.addComponent(new ClickListener<Entity>() {
                @Override
                public void onClick(Entity entity, float x, float y) {
                    if (enabled) {
                        onItemSelected(entity, x, y);
                    }
                }
            }.setInterval(0.5f));
            item.setVisible(false);
            world.addEntity(item);
            items.add(item);

            TextEntity label = new TextEntity(labels.get(i), 40, Color.WHITE, itemFont);
            label.setVisible(false);
            world.addEntity(label);
            itemLabels.add(label);
        }
    }

    /** Rows of up to three buttons, centred, the first row listTopMargin under the top. */
    @Override
    public void refresh() {
        int rows = (items.size() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < items.size(); i++) {
            SpriteEntity item = items.get(i);
            int inRow = Math.min(COLUMNS, items.size() - i / COLUMNS * COLUMNS);
            float width = item.getWidth() + speakerGap + nameListGap;
            float height = item.getHeight() + nameListGap;
            float x = world.getWorldWidth() / 2 + (i % COLUMNS - (inRow - 1) / 2f) * width;
            float top = (world.getWorldHeight() - rows * height) / 2 + listTopMargin;
            float y = top + (i / COLUMNS + 0.5f) * height;
            item.setCenterPosition(x, y);
            itemLabels.get(i).setCenterPosition(x, y);
        }
    }

    @Override
    public void start() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setVisible(true);
            itemLabels.get(i).setVisible(true);
        }
        enabled = true;
        world.enableInput();
    }

    /**
     * The choice is taken: no other is, and the module ends once what the choice plays (the
     * teacher saying it) has ended.
     */
    protected void onItemSelected(Entity entity, float x, float y) {
        enabled = false;
        selected = entity.getName();
        world.playSound("sound_click");
        world.runLater(() -> world.afterVoice(() -> world.getGame().complete()), 0.1f);
    }

    /** The label of the choice taken, or null. */
    public String getSelected() {
        return selected;
    }
}
