/*
 * Placeholder game screen with a skip button near one corner and two centred lines of text. The
 * first line names the game type, taken from the first game argument. The second line joins the
 * remaining arguments together. Both the skip click and autoExit end the game, and autoExit waits
 * 0.2 seconds first.
 */
package com.obmebex.ai.english.game.test.game.placeholder;

import com.badlogic.gdx.graphics.Color;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lib.gdx.core.FontKeys;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestGamePlaceholderWorld extends BaseAiEnglishGameWorld<TestGamePlaceholderGame, TestGamePlaceholderAsset> {

    private SpriteEntity skipButton;

    public TestGamePlaceholderWorld(TestGamePlaceholderAsset asset) {
        super(asset);
    }

    @Override
    public void autoExit() throws Exception {
        schedule(new Runnable() {
            @Override
            public void run() {
                game.finish();
            }
        }, 0.2f);
    }

    @Override
    public void init() {
        super.init();

        skipButton = new SpriteEntity(asset.getRegion("skip"));
        // Places the button 30 units in from the right edge and 30 units from y = 0.
        skipButton.setPosition(getWorldWidth() - skipButton.getWidth() - 30, 30);
        skipButton.addComponent(new EntityColor(0.8f, 0.2f));
        skipButton.addClickListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                // Stops everything running in the world before finishing, so nothing keeps playing
                // after the click.
                stopAll();
                game.finish();
            }
        }.setInterval(0.4f));

        getLayer().add(skipButton);

        // A null or empty argument array shows "empty game" in place of a type.
        String gameType = (game.getArgs() == null || game.getArgs().length <= 0) ? "empty game" : game.getArgs()[0];
        Entity typeText = new TextEntity("Game Type: " + gameType, 40, Color.BLACK, asset.getFont(FontKeys.TEXT));
        typeText.setAlignedPosition(getWorldWidth() / 2.0f, getWorldHeight() / 2.0f - 40);
        getLayer().add(typeText);

        // A copy is made because the list from Arrays.asList cannot have elements removed.
        List<String> argList = (game.getArgs() == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(game.getArgs())));
        if (argList.size() > 0) {
            // The first argument already appears as the game type, so it is dropped here.
            argList.remove(0);
        }
        StringBuilder builder = new StringBuilder();
        for (String argument : argList) {
            // No separator is added, so the arguments ["x", "a", "b"] display as "ab".
            builder.append(argument);
        }
        Entity argsText = new TextEntity("Game Arguments: " + builder.toString(), 40, Color.BLACK, asset.getFont(FontKeys.TEXT));
        // Sits 40 units past the centre on the opposite side from the type text, keeping the two
        // lines apart.
        argsText.setAlignedPosition(getWorldWidth() / 2.0f, getWorldHeight() / 2.0f + 40);
        getLayer().add(argsText);
    }
}
