/*
 * Builds a scrollable, single-choice grid of text labels. Each entry in items becomes a label that
 * shows the text at the same index of itemViews, centred on a rectangle inside a frame. The frames
 * go into a TableLayout given COLUMN = 3, which sits inside a vertical layout. The caller fills
 * items and itemViews and then calls init, which sets the cell sizes and margins and builds the
 * view once. Clicking a label highlights and disables it and makes it current while restoring the
 * previous one, so at most one item is selected, and getSelectedText reports that item.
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
import com.obmebex.lib.gdx.core.FontKeys;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class BaseTable extends ScrollView {

    // Constants
    private static final int Z_ORDER_SCROLLVIEW = 100;
    private static final int COLUMN = 3;

    /* 选中的高亮颜色 */
    public static final Color COLOR_HIGHLIGHT = new Color(0xFF9900FF);

    protected JadeGame game;
    protected JadeWorld world;

    protected EntityManager entityFactory;
    protected float frameLayoutWidth;
    protected float frameLayoutHeight;
    protected float tableLayoutRowMargin;
    protected float tableLayoutColumnMargin;
    protected float tableLayoutMarginTop;

    protected List<String> items = new ArrayList<>();
    /**
     * Display text for each item, read at the same index as items; it must hold at least as many
     * entries as items, or createTableLayout throws when it reads past the end.
     */
    protected List<String> itemViews = new ArrayList<>();

    private List<TextEntity> textEntities = new ArrayList<>();
    /**
     * Label of the selected item, or null when nothing is selected; only the click handlers built
     * in createTableLayout change it.
     */
    private TextEntity current;

    public BaseTable(JadeGame game) {
        super(game.getWorld());
        this.game = game;
        this.world = game.getWorld();
    }

    private void setupView() {

        // These hold a point, not a size: the world offset plus 704 and 387. Subtracting 340 and
        // 240, half of the 680 by 480 layout size, puts the view at offsetX + 364, offsetY + 147.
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

        world.registerEntity(verticalLayout);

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

            final TextEntity label = new TextEntity(itemView, 30, Color.WHITE, world.getFontManager().getFont(
                    FontKeys.DEFAULT
            ));
            label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);
            label.setLayoutGravity(CENTER);
            // The name carries the items entry, not the displayed text, so getSelectedText returns
            // the item rather than its view text.
            label.setName(item);
            label.addComponent(new ClickListener() {

                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    SoundEffects.CLICK.play(game);
                }

                @Override
                public void onClick(Entity entity, float x, float y) {
                    // Order matters: the clicked label is highlighted first, and then the previous
                    // current label is re-enabled and reset to Color.WHITE. Clicking A with nothing
                    // selected makes A current and disabled; clicking B then restores A and makes
                    // B current. Clicking the current label again deselects it: it turns white,
                    // current becomes null, and it stays enabled so it can be chosen again.
                    label.setColor(COLOR_HIGHLIGHT);
                    if (current != null) {
                        current.setEnabled(true);
                    }
                    if (current != null) {
                        current.setColor(Color.WHITE);
                    }
                    if (current == label) {
                        current = null;
                    } else {
                        current = label;
                    }
                    label.setEnabled(current != label);
                }
            });
            // Half of the gap between label and rectangle on each side becomes touch area; with
            // the 100-high cell and a 40-high label, (100 - 40) / 2 * 0.5 = 15. The vertical value
            // goes in the first and third arguments, the horizontal one in the second and fourth.
            float paddingH = (rectangleEntity.getHeight() - label.getHeight()) / 2 * 0.5f;
            float paddingW = (rectangleEntity.getWidth() - label.getWidth()) / 2 * 0.5f;
            label.setTouchPadding(paddingH, paddingW, paddingH, paddingW);

            // The label is registered with the world as well as being made a child of its frame.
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

    /**
     * Returns the name of the current label, which is its items entry, or null when no label is
     * selected.
     */
    public String getSelectedText(){

        if (current != null){
            return current.getName();
        }else{
            return null;
        }
    }


    /**
     * Must run after items and itemViews are filled. The sizes and margins are set first because
     * createTableLayout reads them, and the lists are read only once, so later changes to them
     * never appear; an empty items list gives a table with no cells.
     */
    public void init() {
        frameLayoutWidth = 160;
        frameLayoutHeight = 100;
        tableLayoutRowMargin = 40;
        tableLayoutColumnMargin = 10;
        tableLayoutMarginTop = 10;
        setupView();
    }

    /**
     * Applies the flag to the scroll view and to every label, so enabling the table also
     * re-enables the selected label that its click had disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        for (TextEntity textEntity : textEntities) {
            textEntity.setEnabled(enabled);
        }
    }
}
