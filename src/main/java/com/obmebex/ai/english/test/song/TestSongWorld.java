/*
 * Shows a debug grid of fixed song names, all under the "letter.song.rhythm" category, and
 * launches the chosen song when a tile is clicked. saveScreenshot builds songEntities in array
 * order. On TV launches init gives that list to TvFocusHelper, puts the initial focus on the first
 * song and adds the back button as an extra target. Each click goes through TestManager with a
 * JadeLaunchConfig for the shared category and the tile's song name as the extra argument.
 */
package com.obmebex.ai.english.test.song;

import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.tv.TvFocusHelper;
import com.obmebex.ai.english.test.BaseTestWorld;
import com.obmebex.ai.english.test.TestManager;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeLaunchConfig;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.widget.TableLayout;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.text.label.LabelEntity;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试儿歌
 */
public class TestSongWorld extends BaseTestWorld<TestSongGame, TestSongAsset> {
    /**
     * The single category that every song tile launches with.
     */
    private static final String songCategory = "letter.song.rhythm";
    /**
     * Tile order follows this array order, and each name is passed unchanged as the launch
     * argument and shown as the tile label.
     */
    private static final String[] songNames = new String[]{"abc",
            "alphabet_train_food_train",
            "bingo",
            "black_sheep",
            "brush_your_teeth",
            "did_you_ever_see_a_lassie",
            "do_your_ears_hang_low",
            "down_by_the_station",
            "first_day_of_school",
            "five_little_monkeys_jumping_on_the_bed",
            "head_shoulders_knees_toes",
            "here_we_go_looby_loo",
            "hickory",
            "if_you_are_happy",
            "jingle_bells",
            "little_lamb",
            "london_bridge",
            "merry_christmas",
            "muffin_man",
            "my_house_song",
            "no_no_yes_yes_go_to_school",
            "old_macdonald",
            "row_your_boat",
            "spider",
            "the_ants_go_marching",
            "the_farmer_in_the_dell",
            "the_wheels",
            "three_little_vegetables",
            "twinkle",
            "vegetable_song",
            "yankee_doodle",
            "yes_yes_vegetables_song",
            "yummy_vegetables",
            "my_house",
            "my_house_song",
            "house_song",
            "jack_and_jill",
            "the_bear_went_over_the_mountain",
            "polly_put_the_kettle_on",
            "i_am_a_little_teapot",
            "pop_goes_the_weasel",
            "pussy_cat_pussy_cat",
            "humpty_dumpty",
            "jack_be_nimble"};

    private List<TestSongEntity> songEntities;

    public TestSongWorld(TestSongAsset asset) {
        super(asset);
    }

    @Override
    protected Entity isNotTvLaunch() {
        return saveScreenshot();
    }

    /**
     * Each iteration fetches "board1" again, so all tiles use the same region.
     */
    private TableLayout saveScreenshot() {
        songEntities = new ArrayList<>();

        for (String songName : songNames) {
            TextureRegion anchor = asset.getRegion("board1");
            TestSongEntity gameEntry = new TestSongEntity(anchor, songCategory, songName);
            songEntities.add(gameEntry);
        }

        // Unlike the lesson grids, the last spacing argument adds half of getWorldHeight() to 60.
        TableLayout layout = new TableLayout(songEntities, 3, 60f, getWorldHeight() / 2f + 60f);
        layout.setMarginTop(30f);
        layout.setLayoutGravity(Entity.CENTER);
        return layout;
    }

    @Override
    public void init() {
        super.init();

        if (LaunchConfig.launchType == LaunchType.TV) {
            TvFocusHelper tvFocusHelper = new TvFocusHelper(this, scrollView, 1);
            tvFocusHelper.setEntities(songEntities);
            // Initial focus goes to the first song; this needs songEntities to be non-empty, which
            // the fixed name array ensures.
            tvFocusHelper.setFocus(songEntities.get(0));
            tvFocusHelper.addExtraEntities(new Entity[]{backButton});
            registerManager(TVIMKey.class, tvFocusHelper);
        }
    }

    /**
     * Tile for one song: a "board1" sprite with the song name drawn at its top.
     */
    private class TestSongEntity extends SpriteEntity {
        private TextEntity spSong;

        public TestSongEntity(TextureRegion anchor, String category, String songName) {
            super(anchor);

            addComponent(new EntityColor(.8f, .2f).setDuration(.5f));

            addComponent(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    // Unlike the lesson tiles, no click sound is played; the two false flags are
                    // passed to TestManager as they stand.
                    TestManager.getInstance().launch(false, false, JadeGameFactory.create(new JadeLaunchConfig(category)), songName);
                }
            }.setInterval(0.5f));

            spSong = new LabelEntity(songName, labelSmallFont);
        }
    
        /**
         * Each frame the sprite is drawn first, then the name label using the tile's current
         * centre x and top edge, so the label tracks the tile's layout position.
         */
        @Override
        public synchronized void drawSelf(com.badlogic.gdx.graphics.g2d.Batch batch) {
            super.drawSelf(batch);
    
            spSong.setAlignedX(getCenterX());
            spSong.setAlignedY(getY() + getHeight());
            spSong.draw(batch);
        }
    }
}
