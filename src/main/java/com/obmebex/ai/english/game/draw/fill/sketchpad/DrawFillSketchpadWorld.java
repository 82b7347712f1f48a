/*
 * Runs the fill-the-sketchpad colouring game. Colours are read from the item catalog into
 * colorMap, keyed by position strings. When the scene is set up, the target picture, the hint and
 * line sprites, a particle effect and five colour swatches are built from scene entities, each
 * swatch taking its colour from colorMap. The enter steps play a transition effect and then the
 * word. The selected swatch drives which colour is filled and which hint is shown, and
 * playIntroVoice ends the game after the closing sentence.
 */
package com.obmebex.ai.english.game.draw.fill.sketchpad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.asset.common.VoicePaths;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.interactive.action.EntityAction;
import com.obmebex.ai.english.framework.interactive.action.GroupAction;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PointAction;
import com.obmebex.ai.english.game.draw.fill.sketchpad.entity.DrawFillSketchpadColorEntity;
import com.obmebex.ai.english.game.draw.fill.sketchpad.entity.DrawFillSketchpadTargetEntity;
import com.obmebex.ai.english.game.draw.fill.sketchpad.model.FillRegion;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DrawFillSketchpadWorld extends BaseAiEnglishTemplateGameWorld<DrawFillSketchpadGame, DrawFillSketchpadAsset> {

    private SpriteEntity hintSprite;

    private SpriteEntity lineSprite;

    public SpineAnimationEntity particleEffect;

    private static final int COLOR_COUNT = 5;

    private DrawFillSketchpadTargetEntity target;

    private DrawFillSketchpadColorEntity selectedEntity;

    /**
     * Slots are filled in shouldShowSkip. findColorEntity, selectColor and the transition listener
     * read every slot, so they need that setup to have run.
     */
    private DrawFillSketchpadColorEntity[] colorEntities = new DrawFillSketchpadColorEntity[COLOR_COUNT];

    private HashMap<String, String> colorMap = new HashMap<>();

    private List<String> colorNames = new ArrayList<>();


    // The game's item table: the colours of each word
    private final JadeItem itemCatalog = game.getItem();

    public DrawFillSketchpadWorld(DrawFillSketchpadAsset asset) {
        super(asset);
    }

    /**
     * Makes sure a replacement entity is in the world (its constructor took the place of the
     * scene entity it was made from).
     */
    private void replaceEntity(Entity replacement) {
        if (replacement.getParent() == null) {
            addEntity(replacement);
        }
    }

    /**
     * Plays the game's voice template of the key filled with the values, then runs the task.
     */
    private void playTemplate(String key, Runnable onComplete, String[] values) {
        playMedia(buildVoice(key, values), onComplete);
    }

    /**
     * The words are done: they count as learnt.
     */
    private void reportComplete(String[] words) {
        reportCorrect(words);
    }

    public Color getSelectedColor() {
        return selectedEntity == null ? null : selectedEntity.getColor();
    }

    /**
     * Prefers a point on the target that matches the selected colour. If nothing is selected or no
     * point matches, a region is picked and the hint groups its colour swatch with its point. It
     * returns null when no region is left.
     */
    public InteractionAction getHintTarget() {
        InteractionAction hintAction = null;
        Color targetColor;
        Vector2 point = null;
        if (selectedEntity != null) {
            targetColor = selectedEntity.getColor();
            point = target.findPoint(targetColor);
            if (point != null) {
                hintAction = new PointAction(point);
            }
        }
        // 没取到点就另取一个区域
        if (point == null) {
            // findColorEntity returns null when no swatch has the region's colour.
            FillRegion region = target.pickRegion();
            if (region != null) {
                hintAction = new GroupAction(
                        new EntityAction(findColorEntity(region.getColor())),
                        new PointAction(region.getPoint())
                );
            }
        }
        return hintAction;
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();
        findEntity("scene_transition").setVisibility(Entity.INVISIBLE);
    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();
        EntityBinder.bind(game, 0, 2);
    }

    @Override
    protected void onTimelineEnd() {
        super.onTimelineEnd();
    }

    /**
     * Builds the game entities: the target replaces the scene's object entity at the same z-order,
     * named after the first word, and each swatch replaces its indexed placeholder the same way.
     */
    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();

        int z;
        //目标层
        z = findEntity("object").getZOrder();
        target = new DrawFillSketchpadTargetEntity((SpineAnimationEntity) findEntity("object"));
        target.setZOrder(z);

        target.setName(game.getWords()[0]);
        target.init();
        replaceEntity(target);


        hintSprite = (SpriteEntity) findEntity("hint");
        lineSprite = (SpriteEntity) findEntity("line");

        hintSprite.setVisibility(Entity.INVISIBLE);
        lineSprite.setVisibility(Entity.INVISIBLE);

        //粒子特效初始化
        particleEffect = new SpineAnimationEntity(asset.loadSpine("particular"));
        particleEffect.setVisibility(Entity.INVISIBLE);
        particleEffect.setUniformScale(1.2f);
        particleEffect.setZOrder(3);
        addEntity((Entity) particleEffect);
        particleEffect.playMain("idle", true);
        particleEffect.play();

        // 遍历赋值
        for (int i = 0; i < 5; ++i) {
            SpineAnimationEntity animationEntity = (SpineAnimationEntity) findIndexedEntity("color", i);

            // Swatch i reads the key i + 1, so colorMap must hold the keys "1" to "5" before this
            // runs.
            String colorString = colorMap.get(String.valueOf(i + 1));
            Color color = Color.valueOf(colorString);
            DrawFillSketchpadColorEntity entity = new DrawFillSketchpadColorEntity(animationEntity, color);

            z = findIndexedEntity("color", i).getZOrder();
            entity.setZOrder(z);

            entity.setLooping(false);
            entity.setAttachment("attachment", "attachment", asset.getImage(VoicePaths.indexedName("color_object", i)));
            colorEntities[i] = entity;
            colorEntities[i].setVisibility(Entity.INVISIBLE);
            replaceEntity(entity);
        }
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();
        // The first enter step pauses interaction and plays the transition once. The transition is
        // loaded with the line and hint images and the five colour images, placed on bones color1
        // to color5. When it completes, the line sprite and all swatches are set to visibility 0.
        addEnterStep(new Runnable() {
            @Override
            public void run() {
                interactionManager.pause();
                findSoundByName("object_slide_in2").play();
                final SpineAnimationEntity animationEntity = (SpineAnimationEntity) findEntity("scene_transition");
                findEntity("scene_transition").setVisibility(Entity.VISIBLE);
                animationEntity.setLooping(false);
                animationEntity.setSlotImage("attachment1", asset.getImage("line"));
                animationEntity.setSlotImage("attachment2", asset.getImage("hint"));
                String[] colorsAttachmentString = {"color_object_a", "color_object_b", "color_object_c", "color_object_d", "color_object_e"};
                for (int i = 0; i < colorsAttachmentString.length; ++i) {
                    String bone = "color" + (i + 1);
                    animationEntity.setAttachment(bone, bone, asset.getImage(colorsAttachmentString[i]));
                }
                animationEntity.playMain("effect", false);
                animationEntity.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onComplete(AnimationEntity entity) {
                        lineSprite.setVisibility(Entity.VISIBLE);
                        for (int j = 0; j < colorEntities.length; j++) {
                            colorEntities[j].setVisibility(Entity.VISIBLE);
                        }
                    }
                });
                animationEntity.play();
            }
        });
        // The second enter step speaks the first word with no completion callback.
        addEnterStep(new Runnable() {
            @Override
            public void run() {
                playWords((Runnable) null, new String[]{game.getWords()[0]});
            }
        });
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();
        colorMap.clear();
        // Each colour pair is split at ":" into a key and a value. For example, "1:ff0000" maps
        // key "1" to "ff0000". A pair without ":" throws ArrayIndexOutOfBoundsException.
        JadeItemInfo jadeItemInfo = itemCatalog.getItemInfo(game.getWords()[0]);
        String[] colorArray = ItemInfoHelper.getPairs(jadeItemInfo, 0);
        for (int i = 0; i < colorArray.length; ++i) {
            String[] indexColor = colorArray[i].split(":");
            colorMap.put(indexColor[0], indexColor[1]);
        }
        // colorNames is replaced by a fixed-size list taken from the item's second entry.
        colorNames = Arrays.asList(ItemInfoHelper.getList(jadeItemInfo, 1));
    }


    /**
     * Disables all swatches so no more colour can be picked, then plays the closing template with
     * the article and the word. Completion is reported and the game finished only in the
     * template's callback.
     */
    public void playIntroVoice() {
        DrawFillSketchpadColorEntity[] cEntity = colorEntities;
        for (DrawFillSketchpadColorEntity colorEntity : cEntity) {
            colorEntity.setEnabled(false);
        }
        playCorrectAllSound();
        String word = game.getWords()[0];
        playTemplate("a", new Runnable() {
            @Override
            public void run() {
                reportComplete(game.getWords());
                finishGame();
                // The template's finishGame only stops the world; the game ends here
                finish();
            }
        }, new String[]{Grammar.article(word), word});
    }

    /**
     * Compares colours with equals and returns the first matching swatch, or null when none
     * matches.
     */
    private DrawFillSketchpadColorEntity findColorEntity(Color drawColor) {
        for (int i = 0; i < colorEntities.length; ++i) {
            if (colorEntities[i].getColor().equals(drawColor)) {
                return colorEntities[i];
            }
        }
        return null;
    }

    /**
     * Looks up colorMap with the name at that index in colorNames as the key.
     */
    public Color getColor(int index) {
        return Color.valueOf(colorMap.get(colorNames.get(index)));
    }

    /**
     * Marks the given swatch selected and unselects all the others. Passing null unselects every
     * swatch and makes getSelectedColor return null.
     */
    public void selectColor(DrawFillSketchpadColorEntity selectEntity) {
        selectedEntity = selectEntity;
        for (int i = 0; i < colorEntities.length; ++i) {
            if (!colorEntities[i].equals(selectEntity)) {
                colorEntities[i].unselect();
            } else {
                colorEntities[i].select();
            }
        }
    }
}
