/*
 * Builds a scrollable grid of launch cards, three per row, each a UiEntity holding one
 * JadeLaunchConfig. The configs come from the quiz question set when params[0] is test, from
 * drawbook scene names when it is book, and are empty otherwise. shouldShowSkip builds the scroll
 * view and grid, filling cardEntities; onAfterInit then uses both for TV focus, so it relies on
 * that hook having run first. Card order, the index label, the tag and the UiEntity index all
 * share the same config index.
 */
package com.obmebex.ai.english.game.test.ui.game;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.tv.TvFocusHelper;
import com.obmebex.ai.english.game.object.speak.drawbook.ItemInfoAnimal;
import com.obmebex.ai.english.game.object.speak.drawbook.ItemInfoFruit;
import com.obmebex.ai.english.game.object.speak.drawbook.ItemInfoHome;
import com.obmebex.ai.english.game.object.speak.drawbook.ItemInfoMeal;
import com.obmebex.ai.english.game.object.speak.drawbook.ItemInfoOccupation;
import com.obmebex.ai.english.game.object.speak.drawbook.ItemInfoSchool;
import com.obmebex.ai.english.game.object.speak.drawbook.ItemInfoTransportation;
import com.obmebex.ai.english.game.object.speak.drawbook.ItemInfoVegetable;
import com.obmebex.ai.english.game.quiz.question.content.QuizQuestionContentGame;
import com.obmebex.ai.english.game.quiz.question.content.data.table.QuizQuestionData;
import com.obmebex.ai.english.game.quiz.question.content.loader.impl.QuestionLoader;
import com.obmebex.ai.english.game.quiz.question.content.param.ParamBuilder;
import com.obmebex.ai.english.game.quiz.question.content.source.provider.QuestionSource;
import com.obmebex.ai.english.game.quiz.question.game.QuizQuestionGameGame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.widget.FrameLayout;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.gdx.widget.VerticalLayout;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 题目生成
 */
public class TestUiGameWorld extends BaseAiEnglishTemplateGameWorld {
    /**
     * Used as the scroll view's z-order; the TV helper's scroll offset is a separate literal 100.
     */
    private static final int SCROLL_OFFSET = 100;
    private static final int ROW_GAP = 25;
    private static final int COLUMN_COUNT = 3;

    private ScrollView scrollView;

    /**
     * Holds the cards in creation order; the TV setup focuses element 0 when any card was built.
     */
    private List<Entity> cardEntities = new ArrayList<>();

    public TestUiGameWorld(BaseAiEnglishAsset data) {
        super(data);
    }

    private VerticalLayout buildItemLayout() {
        VerticalLayout container = new VerticalLayout();
        // The container copies the scroll view's layout size, so scrollView must be created before
        // this runs, as playIntroVoice does.
        container.setLayoutWidth(this.scrollView.getLayoutWidth());
        container.setLayoutHeight(this.scrollView.getLayoutHeight());
        this.addEntity(container);

        // 页面卡片配置信息
        List<JadeLaunchConfig> configs = getLaunchConfigs();

        // Steps one row at a time: with 7 configs, i takes 0, 3 and 6, and the last row holds a
        // single card.
        for (int i = 0; i < configs.size(); i += COLUMN_COUNT) {

            List<Entity> list = new ArrayList<>();

            for (int column = 0; column < COLUMN_COUNT; column++) {
                int index = i + column;
                if (index < configs.size()) {
                    FrameLayout cardContainer = new FrameLayout();

                    JadeLaunchConfig config = configs.get(index);

                    TextEntity order = entityManager.createText(String.valueOf(index), 20, Color.WHITE, asset.getFont());
                    order.setLayoutGravity(Entity.CENTER);
                    cardContainer.addChild(order);

                    // In test mode the label reads like 4.<first entry of row 4>, so
                    // QuizQuestionData.entries needs at least as many rows as there are configs.
                    if (game.getWords()[0].equals("test")) {
                        order.setText(index + "." + QuizQuestionData.entries[index][0]);
                    }

                    UiEntity card = new UiEntity(asset.getRegion("circle"), index, config);

                    card.setTag(index);
                    card.setLayoutGravity(Entity.CENTER);
                    card.addComponent(new EntityColor(0.8f, 0.2f));
                    // The second effect is added with the order label as its target, so the label
                    // reacts along with the card.
                    card.addComponent(new EntityColor(0.8f, 0.2f).attach(order));

                    // The card is registered with the world before it is placed in its FrameLayout
                    // beside the label.
                    addEntity(card);
                    bindInteraction(card);
                    cardContainer.addChild(card);

                    list.add(cardContainer);
                    this.cardEntities.add(card);
                }
            }

            // The column count is the number of cards in this row, so a short last row gets fewer
            // columns rather than empty cells.
            TableLayout row = new TableLayout(list, list.size(), 80, 100);
            row.setLayoutGravity(Entity.CENTER);
            row.setMarginTop(ROW_GAP);
            container.addChild(row);
        }

        return container;
    }

    private List<JadeLaunchConfig> getBookConfigs() {
        List<JadeLaunchConfig> configs = new ArrayList<>();

        // A null category makes the switch throw NullPointerException; an unmatched one leaves
        // infos empty, and no configs are returned.
        String category = game.getParam("category");
        String day = game.getParam("day");

        // 按题库类型找到所有 Jade 配置
        JadeItemInfo[] infos = new JadeItemInfo[0];

        switch (category) {
            case "animal":
                infos = new ItemInfoAnimal().data;
                break;
            case "fruit":
                infos = new ItemInfoFruit().data;
                break;
            case "transportation":
                infos = new ItemInfoTransportation().data;
                break;
            case "occupation":
                infos = new ItemInfoOccupation().data;
                break;
            case "meal":
                infos = new ItemInfoMeal().data;
                break;
            case "school":
                infos = new ItemInfoSchool().data;
                break;
            case "vegetable":
                infos = new ItemInfoVegetable().data;
                break;
            case "home":
                infos = new ItemInfoHome().data;
                break;
            default:
                break;
        }

        for (int i = 0; i < infos.length; i++) {
            String name = infos[i].Name;

            // matches needs the whole name to fit, and the same formatted prefix is then removed
            // to leave the digits: if the prefix formats to fruit_drawbook2_scene, the name
            // fruit_drawbook2_scene13 yields number 13.
            if (name.matches(engine.foundation.common.text.format.StringFormatter.format("%s_drawbook%d_scene[0-9]+", new String[] { category, day }))) {
                String number = name.replace(engine.foundation.common.text.format.StringFormatter.format("%s_drawbook%d_scene",
                        new String[] { category, day }), "");

                configs.add(new JadeLaunchConfig("object.speak.drawbook", new String[] { category, day,
                                number }));
            }
        }

        return configs;
    }

    /**
     * 获得所有界面卡片配置信息
     */
    private List<JadeLaunchConfig> getLaunchConfigs() {
        // Any other first param gives an empty list, so no cards are built.
        if(game.getWords()[0].equals("test")) {
            return this.getTestConfigs();
        }

        if (game.getWords()[0].equals("book")) {
            return this.getBookConfigs();
        }

        return new ArrayList<>();
    }

    private List<JadeLaunchConfig> getTestConfigs() {
        List<JadeLaunchConfig> configs = new ArrayList<>();

        // 业务逻辑 - 获取正确的题库类型与题目
        String category = game.getParam("category");
        String day = game.getParam("day");

        // extraData is one map shared by every config built below, so changing it through one
        // config affects all of them.
        HashMap<String, String> extraData = ParamBuilder.build(category, day);
        QuizQuestionContentGame.getInstance().setParameters(extraData);
        QuizQuestionContentGame.getInstance().setQuestions(QuestionLoader.load(QuestionSource.getDefault()));

        // Builds one config per loaded question, all identical; only the card index set in
        // buildItemLayout tells them apart, and UiEntity uses that index to choose the question.
        for (int i = 0; i < QuizQuestionContentGame.getInstance().getQuestionCount(); i++) {
            configs.add(new JadeLaunchConfig(QuizQuestionGameGame.getInstance()
                    .getAssetType(), new String[] {
                    category, day
            }, extraData));
        }

        return configs;
    }

    private void playIntroVoice() {
        // Builds the card UI: a world-sized scroll view placed on the scene, holding the grid.
        this.scrollView = new ScrollView(this);

        this.scrollView.setLayoutWidth((int) this.getWorldWidth());
        this.scrollView.setLayoutHeight((int) this.getWorldHeight());

        this.scrollView.setWidth((float) getWorldWidth());
        this.scrollView.setHeight((float) getWorldHeight());

        // Centres the view on the scene's anchor: with a 1200x800 world and anchor (600, 400), the
        // position becomes (0, 0).
        this.scrollView.setPosition(findEntity("scene").getAnchorPosition().sub(scrollView
                .getLayoutWidth() / 2,
                scrollView.getLayoutHeight() / 2));
        this.scrollView.setLayoutGravity(Entity.CENTER);
        this.scrollView.setZOrder(SCROLL_OFFSET);

        this.addEntity(this.scrollView);

        // Added after the view's layout size is set, since buildItemLayout sizes its container
        // from it.
        this.scrollView.addChild(this.buildItemLayout());
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();

        this.playIntroVoice();
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();

        // 处理 TV
        if (LaunchConfig.launchType == LaunchType.TV) {
            TvFocusHelper tvFocusHelper = new TvFocusHelper(this, this.scrollView, 1);
            tvFocusHelper.setEntities(this.cardEntities);
            if (!this.cardEntities.isEmpty()) {
                tvFocusHelper.setFocus(this.cardEntities.get(0));
            }
            tvFocusHelper.setScrollOffset(100);
            registerManager(TVIMKey.class, tvFocusHelper);
        }
    }

    /**
     * 当前是否允许点击操作
     */
    @Override
    protected boolean isInteractionEnabled() {
        return false;
    }
}
