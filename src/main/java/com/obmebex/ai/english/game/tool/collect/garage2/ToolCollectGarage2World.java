/*
 * The garage where the six tools of the panel are put away. Each tool lies on its panel slot; a
 * touch on the slot picks it up (its select frame goes), and once let go it slides to its place on
 * the wall, where its outline takes its picture. After each tool the game's word is heard; after
 * the sixth the word plays once more and the game finishes. The idle hint drags the first tool
 * still on the panel to its place.
 */
package com.obmebex.ai.english.game.tool.collect.garage2;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.tool.collect.garage2.entity.ToolCollectGarage2Entity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.tv.manager.FindTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import java.util.ArrayList;
import java.util.List;

public class ToolCollectGarage2World extends BaseAiEnglishGameWorld<ToolCollectGarage2Game, ToolCollectGarage2Asset> {

    public static final int TOOL_COUNT = 6;

    /**
     * The tool panel; its slots hold the tools' select frames and the outlines on the wall.
     */
    public SpineAnimationEntity panel;

    /**
     * How many tools are on the wall; the tools count it up themselves.
     */
    public int placedCount;

    /**
     * The word of the game, heard after each tool.
     */
    public String words;

    private final List<ToolCollectGarage2Entity> tools = new ArrayList<>();

    // The place on the wall of each tool, in tool order
    private final List<Vector2> places = new ArrayList<>();

    public ToolCollectGarage2World(ToolCollectGarage2Asset asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        words = game.getWords()[0];
        placedCount = 0;
        panel = findEntity("panel");
        panel.playMain("idle", true);
        for (int index = 1; index <= TOOL_COUNT; index++) {
            SpriteEntity sprite = findEntity("tool_" + index);
            Vector2 place = findEntity("place_" + index).getPosition().cpy();
            ToolCollectGarage2Entity tool = new ToolCollectGarage2Entity(sprite, index);
            tool.setOriginalPosition(sprite.getPosition().cpy());
            tool.setRegion(sprite.getRegion());
            // The tool's centre goes to the middle of its place on the wall
            tool.setUserData(new Vector2(place.x + sprite.getWidth() / 2f, place.y + sprite.getHeight() / 2f));
            tools.add(tool);
            places.add(place);
        }
        if (LaunchConfig.launchType == LaunchType.TV) {
            FindTVIM findTVIM = new FindTVIM(this);
            findTVIM.setFocusEntities(new ArrayList<>(tools));
            registerManager(TVIMKey.class, findTVIM);
        }
    }

    @Override
    public void onReady() {
        super.onReady();
        playIntro(() -> {
            for (ToolCollectGarage2Entity tool : tools) {
                tool.setTouchEnabled(true);
            }
            enableHint();
        });
    }

    /**
     * A tool reached the wall: the learner acted, so the idle hint waits again.
     */
    public void onToolPlaced() {
        resetIdleTimer();
    }

    /**
     * Every tool is on the wall: the word counts as learnt and the game finishes.
     */
    public void onAllToolsPlaced() {
        disableHint();
        reportCorrect(words);
        finish();
    }

    /**
     * Plays the media one after another.
     */
    public void playSequence(MediaAction[] media) {
        playMedia(media);
    }

    @Override
    protected void triggerIdleHint() {
        for (int i = 0; i < tools.size(); i++) {
            if (tools.get(i).isEnabled()) {
                showDragHint(tools.get(i), places.get(i));
                return;
            }
        }
    }
}
