/*
 * Runs a counting question. resetFinished reads the candidate numbers, the answer, the positions
 * and the labels from item data, and chooses the Game2 feedback variants for one category.
 * shouldShowSkip builds one circle and one sign per counted object plus one number board per
 * candidate. It then reshuffles the boards until the answer is not second in screen order. Tapping
 * a circle calls placeSign, which shows the next sign at the scene bone that matches the circle
 * and counts aloud. Picking a board calls onCountSelected, which gives correct or wrong feedback
 * and finishes after a correct pick.
 */
package com.obmebex.ai.english.game.drawbook.select.count;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.ai.english.game.drawbook.select.count.entity.CircleEntity;
import com.obmebex.ai.english.game.drawbook.select.count.entity.DrawbookSelectCountEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.function.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DrawbookSelectCountWorld extends BaseDrawbookInteractionWorld<DrawbookSelectCountGame, DrawbookSelectCountAsset> {

    /**
     * Boards and signs get separate z orders; signs use the larger value.
     */
    private static final int ENTITY_DEPTH = 10;
    private static final int SIGN_DEPTH = 50;

    private Vector2[] circlePositions;
    private Vector2[] numberPositions;
    private String[] numbers;
    private String answer;
    private String[] labels;

    private List<DrawbookSelectCountEntity> numberEntities = new ArrayList<>();
    private List<SpriteEntity> signEntities = new ArrayList<>();

    public DrawbookSelectCountWorld(DrawbookSelectCountAsset asset) {
        super(asset);
    }

    private boolean loadCategoryEntries() {
        // True only when the first game parameter is "vegetable_drawbook1_scene3"; resetFinished
        // stores the result in paused, and a true value selects the Game2 instruction and feedback
        // calls.
        switch (gameInfo.getParams()[0]) {
            case "vegetable_drawbook1_scene3":
                return true;
            default:
                return false;
        }
    }

    public void findMatchingCategory() {
        // Passes the number boards to buildTimelineCopy.
        buildTimelineCopy(numberEntities);
    }

    @Override
    protected void fadeInHint() {
        super.fadeInHint();
        // Caches the scene entity; placeSign reads bone positions from it, so this must run before
        // any circle is tapped.
        sceneEntity = (SpineAnimationEntity) findEntity("scene");
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();
        // 圆圈
        for (int i = 0; i < Integer.valueOf(answer); i++) {
            TextureRegion circleData = asset.getRegion(asset.getDirectory() + "/" + category + ".txt", "circle" + (i + 1));
            CircleEntity circleEntity = new CircleEntity(circleData);
            circleEntity.setAlpha(0);
            circleEntity.setCenterPosition(circlePositions[i]);
            circleEntity.setIndex(i + 1);
            // On TV launches the circles are disabled, so they take no taps.
            if (LaunchConfig.launchType == LaunchType.TV) {
                circleEntity.setEnabled(false);
            }
            addEntity(circleEntity);
            registerTouchable(circleEntity);

            TextureRegion signData = asset.getTextureAnimation("sign").getRegions()[i];
            SpriteEntity signEntity = new SpriteEntity(signData);
            signEntity.setZOrder(SIGN_DEPTH);
            signEntity.setVisibility(Entity.INVISIBLE);
            addEntity(signEntity);
            // Signs are stored in creation order, and placeSign hands them out in that order.
            signEntities.add(signEntity);
            if (LaunchConfig.launchType == LaunchType.TV) {
                circleEntity.setEnabled(false);
            }
        }
        // Builds one board per candidate number. numbers, numberPositions and labels are read with
        // the same index, so they must be the same length. The attachment region is picked by the
        // number's value.
        for (int i = 0; i < numbers.length; i++) {
            DrawbookSelectCountEntity countEntity = new DrawbookSelectCountEntity(asset.getSpineAnimation("board"));
            countEntity.setAttachment("att", "att", asset.getIndexedRegion(asset.getDirectory() + "/number.txt", "number", Integer.valueOf(numbers[i])));
            countEntity.setAnimating(false);
            countEntity.setNumber(numbers[i]);
            countEntity.setZOrder(ENTITY_DEPTH);
            countEntity.setVisibility(Entity.INVISIBLE);
            countEntity.setPosition(numberPositions[i]);
            countEntity.setTag(labels[i]);
            if (numbers[i].equals(answer)) {
                // If several boards carry the answer, the last one set here is the answer entity.
                setAnswerEntity(countEntity);
            }

            addEntity(countEntity);
            numberEntities.add(countEntity);
            registerTouchable(countEntity);
        }
        DrawbookSelectCountEntity rightFind;
        // Shuffles the positions of every count board in the world and sorts numberEntities with
        // the same axis rule as the picture-choice world. It repeats while the answer board sits
        // at index 1.
        do {
            shufflePositions(findAll(new Predicate<Entity>() {
                @Override
                public boolean test(Entity entity) {
                    return entity instanceof DrawbookSelectCountEntity;
                }
            }).toArray(new Entity[0]));
            rightFind = (DrawbookSelectCountEntity) findFirst(new Predicate<Entity>() {
                @Override
                public boolean test(Entity entity) {
                    return entity instanceof DrawbookSelectCountEntity
                            && ((DrawbookSelectCountEntity) entity).getNumber().equals(answer);
                }
            });
            Collections.sort(numberEntities, new Comparator<DrawbookSelectCountEntity>() {
                @Override
                public int compare(DrawbookSelectCountEntity o1, DrawbookSelectCountEntity o2) {
                    float firstPosition;
                    float secondPosition;
                    if (Math.abs(o1.getX() - o2.getX()) < Math.abs(o1.getY() - o2.getY())) {
                        firstPosition = o1.getY();
                        secondPosition = o2.getY();
                    } else {
                        firstPosition = o1.getX();
                        secondPosition = o2.getX();
                    }
                    return (int) (firstPosition - secondPosition);
                }
            });
        } while (numberEntities.indexOf(rightFind) == 1);
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();
        // Item data columns: 0 holds the candidate numbers, 1 the answer, 2 and 3 the circle and
        // board positions, and 4 the board labels.
        numbers = ItemInfoHelper.getValues(config, category, 0);
        answer = ItemInfoHelper.getValue(config, category, 1);
        circlePositions = getPositions(2);
        numberPositions = getPositions(3);
        labels = ItemInfoHelper.getValues(config, category, 4);

        paused = loadCategoryEntries();
    }

    @Override
    protected void startIntro() {
        super.startIntro();
        // paused selects the Game2 instruction; otherwise the standard sequence is played over the
        // boards.
        if (paused) {
            playGame2Instruction(numberEntities, null);
        } else {
            playInstructionSequence(numberEntities, null);
        }
    }

    private void playWrong(DrawbookSelectCountEntity entity) {
        if (paused) {
            playGame2WrongFeedback(numberEntities, entity, null);
        } else {
            playWrongFeedback(numberEntities, entity, null);
        }
    }

    private void playCorrect(DrawbookSelectCountEntity entity) {
        // Stops the hint before feedback. The standard branch plays the "count" clip for the
        // answer (for example "count3"). Both branches end with finishInteraction.
        stopHint();
        if (paused) {
            playGame2CorrectFeedback(numberEntities, entity, new Runnable() {
                @Override
                public void run() {
                    finishInteraction();
                }
            });
        } else {
            playEntityFeedback(numberEntities, entity, "count" + answer, new Runnable() {
                @Override
                public void run() {
                    finishInteraction();
                }
            });
        }
    }

    /**
     * Number of signs placed so far; it doubles as the index of the next sign in signEntities.
     */
    private int placedCount;
    private SpineAnimationEntity sceneEntity;

    public void placeSign(CircleEntity target) {
        setHintsEnabled(false);
        // Disabling the circle stops the same circle from placing a second sign.
        target.setEnabled(false);
        target.setAlpha(1);
        signEntities.get(placedCount).setVisibility(Entity.VISIBLE);
        Vector2 vector2 = new Vector2();
        // The sign's center is the scene position plus the world position of the bone in slot
        // "sign" plus the circle index. Circle 2 uses slot "sign2", whatever order the taps come
        // in.
        vector2.x = sceneEntity.getX() + sceneEntity.findSlot("sign" + target.getIndex()).getBone().getWorldX();
        vector2.y = sceneEntity.getY() + sceneEntity.findSlot("sign" + target.getIndex()).getBone().getWorldY();
        signEntities.get(placedCount).setCenterPosition(vector2);
        playPlaceAnimation(target, signEntities.get(placedCount), null);
        // Counts aloud with the 1-based count and flags the last sign: the third tap of three
        // passes 3 and true.
        playNumberSoundVariant(placedCount + 1, placedCount + 1 == signEntities.size(), null);
        placedCount++;
    }

    public void onCountSelected(DrawbookSelectCountEntity entity) {
        setHintsEnabled(false);
        // Compares the number strings exactly as stored, so the match depends on matching text.
        if (entity.getNumber().equals(answer)) {
            playCorrect(entity);
        } else {
            playWrong(entity);
        }
    }
}
