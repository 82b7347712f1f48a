/*
 * Builds a BasePartialEntity from the regions "image_a", "image_b" and "image_c", centres it in
 * the world, makes it touchable and starts its automatic scrolling at the intro. The entity's size
 * comes from the regions' a() and b() values. Its position is half that size back from the world
 * centre. The "scene" entity is moved to z-order 1 when the hint entities are created.
 */
package com.obmebex.ai.english.game.test.draw.partial;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.element.entity.BasePartialEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;

public class TestDrawPartialWorld extends BaseAiEnglishTemplateGameWorld<TestDrawPartialGame, TestDrawPartialAsset> {


    private BasePartialEntity partialEntity;

    public TestDrawPartialWorld(TestDrawPartialAsset asset) {
        super(asset);
    }

    private void drawScene(Batch batch) {
        SpriteEntity temp = (SpriteEntity) findEntity("scene");

        batch.draw(temp.getTextureRegion().getTexture(), 200, 300, 200, 300, 0, 0, 1000, 700, false, true);

        batch.draw(temp.getTextureRegion().getTexture(), 500, 300, 200, 300, 100, 400, 200, 300, false, true);
    }

    private void drawImage(Batch batch) {
        SpriteEntity temp = (SpriteEntity) findEntity("image_a");

        int width = (int) temp.getWidth();
        int height = (int) temp.getHeight();

        batch.draw(temp.getTextureRegion().getTexture(), 0, 0, width / 2, height, 0, 0, width / 2, height, false, true);
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        findEntity("scene").setZOrder(1);
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();

        TextureRegion[] arr = new TextureRegion[3];
        float width = 0;
        float height = 0;
        // The character arithmetic builds the keys "image_a", "image_b" and "image_c".
        for (int i = 0; i < 3; i++) {
            arr[i] = asset.getRegion("image_" + (char) ('a' + i));
            // Width and height are each taken from the first region that gives a non-zero value;
            // later regions cannot change them.
            if (width == 0) {
                width = arr[i].getRegionWidth();
            }
            if (height == 0) {
                height = arr[i].getRegionHeight();
            }
        }

        partialEntity = new BasePartialEntity(this, getWorldWidth() / 2 - width / 2, getWorldHeight() / 2 - height / 2, width, height, arr);
        addEntity(partialEntity);

        addTouchable(partialEntity);
    }

    @Override
    protected void startIntro() {
        super.startIntro();

        // This relies on shouldShowSkip having created partialEntity already; if not, the call
        // fails on null.
        partialEntity.scrollAuto(null);
    }

    /**
     * Lets an entity take touches: enabled, and above the scene (z-order 1) that would take them
     * first.
     */
    private void addTouchable(Entity entity) {
        entity.setEnabled(true);
        entity.setZOrder(Math.max(entity.getZOrder(), 2));
    }

}
