/*
 * Builds a scrollable multiple-choice grid. Each items entry becomes a label drawn with the given
 * font, showing the itemViews text at the same index and centred on a rectangle in a frame; the
 * frames go into a TableLayout given COLUMN = 3 inside a vertical layout. Chosen items live in
 * selects, and callers may supply that list with setSelects before init so those labels start
 * highlighted. Each click toggles its item in or out of selects and switches the label between
 * COLOR_HIGHLIGHT and Color.WHITE.
 */
package com.obmebex.ai.english.test;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.framework.element.entity.EntityManager;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.shape.RectangleEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.gdx.widget.VerticalLayout;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceTable extends ScrollView {

    // Constants
    private static final int Z_ORDER_SCROLLVIEW = 100;
    private static final int COLUMN = 3;

    /* 选中的高亮颜色 */
    public static final Color COLOR_HIGHLIGHT = new Color(0xFF9900FF);

    protected JadeGame game;
    protected JadeWorld world;

    protected EntityManager entityFactory;
    protected com.badlogic.gdx.graphics.g2d.BitmapFont font;
    protected float frameLayoutWidth;
    protected float frameLayoutHeight;
    protected float tableLayoutRowMargin;
    protected float tableLayoutColumnMargin;
    protected float tableLayoutMarginTop;

    protected List<String> items = new ArrayList<>();
    /**
     * Items currently chosen, stored by items entry rather than by display text. The click
     * handlers read this field at click time, so a list passed to setSelects after init is the one
     * they change.
     */
    protected List<String> selects = new ArrayList<>();
    protected List<String> itemViews = new ArrayList<>();

    private List<TextEntity> textEntities = new ArrayList<>();

    public MultipleChoiceTable(JadeGame game, com.badlogic.gdx.graphics.g2d.BitmapFont font) {
        super(game.getWorld());
        this.game = game;
        this.world = game.getWorld();
        this.font = font;
    }

    private void setupView() {

        // A point, not a size: the offset plus 704 and 387. Subtracting 340 and 240, half of the
        // 680 by 480 size, puts the view at offsetX + 364, offsetY + 147.
        final int screenWidth = (int) world.getOffsetX() + 704;
        final int screenHeight = (int) world.getOffsetY() + 387;

        // Scroll view
        this.setLayoutWidth(680);
        this.setLayoutHeight(480);
        this.setPosition(screenWidth - 340, screenHeight - 240);
        this.setLayoutGravity(CENTER);
        this.setZOrder(Z_ORDER_SCROLLVIEW);

        VerticalLayout contentLayout = createTableLayout();
        this.addChild(contentLayout);
    }

    private VerticalLayout createTableLayout() {

        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setLayoutWidth(this.getLayoutWidth());
        verticalLayout.setLayoutHeight(this.getLayoutHeight());

        world.addEntity(verticalLayout);

        List<Entity> tableItems = new ArrayList<Entity>();
        for (int i = 0; i < items.size(); i++) {

            final String item = items.get(i);
            final String itemView = itemViews.get(i);
            final FrameLayout frameLayout = new FrameLayout();
            RectangleEntity rectangleEntity = new RectangleEntity();
            rectangleEntity.setWidth(frameLayoutWidth);
            rectangleEntity.setHeight(frameLayoutHeight);
            rectangleEntity.setColor(Color.DARK_GRAY);
            rectangleEntity.setLayoutGravity(CENTER);
            frameLayout.addChild(rectangleEntity);
            rectangleEntity.setVisibility(INVISIBLE);

            // Uses the font handed to the constructor rather than the world's default font at a
            // fixed size.
            final TextEntity label = new TextEntity(itemView, font);

            label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);
            label.setTouchPadding(10);
            label.setLayoutGravity(CENTER);
            label.setName(item);
            label.addComponent(new ClickListener() {

                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    SoundEffects.CLICK.play(game);
                }

                @Override
                public void onClick(Entity entity, float x, float y) {
                    // Toggles by value: remove drops the first equal string, so two labels with
                    // the same item share one entry, and a click on either clears it while the
                    // other stays highlighted.
                    if (selects.contains(item)) {
                        selects.remove(item);
                        label.setColor(Color.WHITE);
                    } else {
                        selects.add(item);
                        label.setColor(COLOR_HIGHLIGHT);
                    }
                }
            });
            // Highlights labels whose items are already in selects at build time; only selections
            // present when init runs are seen here.
            if (selects.contains(item)) {
                label.setColor(COLOR_HIGHLIGHT);
            }
            // Half of the gap between label and rectangle on each side becomes touch area; a
            // 60-wide label in the 160-wide cell gives (160 - 60) / 2 * 0.5 = 25 horizontally.
            float paddingH = ( rectangleEntity.getHeight() - label.getHeight()) / 2 * 0.5f;
            float paddingW = (rectangleEntity.getWidth() - label.getWidth()) / 2 * 0.5f;
            label.setTouchPadding(paddingH, paddingW, paddingH, paddingW);

            world.addEntity(label);
            frameLayout.addChild(label);
            textEntities.add(label);
            tableItems.add(frameLayout);
        }

        TableLayout tableLayout = new TableLayout(tableItems, COLUMN, tableLayoutRowMargin, tableLayoutColumnMargin);
        tableLayout.setLayoutGravity(LEFT);
        tableLayout.setMarginTop(tableLayoutMarginTop);
        tableLayout.setMarginLeft(0);
        tableLayout.setMarginBottom(0);
        verticalLayout.addChild(tableLayout);

        return verticalLayout;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        for (TextEntity textEntity : textEntities) {
            textEntity.setEnabled(enabled);
        }
    }

    /**
     * Stores the caller's list itself, so clicks add to and remove from that same list; call this
     * before init for its entries to show highlighted.
     */
    public void setSelects(List<String> selects) {
        this.selects = selects;
    }

    /**
     * Returns the live list, not a copy, so later clicks keep changing what the caller holds.
     */
    public List<String> getSelects() {
        return selects;
    }


    /**
     * Sets cell sizes and margins before setupView reads them; items, itemViews and selects must
     * be filled before this call.
     */
    public void init() {
        frameLayoutWidth = 160;
        frameLayoutHeight = 100;
        tableLayoutRowMargin = 40;
        tableLayoutColumnMargin = 10;
        tableLayoutMarginTop = 10;
        setupView();
    }

}
