/*
 * A word game in which labelled fruits are launched in waves and the player slashes them with a
 * drawn trail. Input events add points to the trail, and each point added after the first checks
 * which fruits the trail crosses. A fruit labelled with the current word counts as correct, fills
 * one of five hearts and says the word. A wrong fruit gives wrong feedback, and five correct cuts
 * stop spawning and finish the game. On TV launches, a focus manager drives the same touch path
 * from the direction and confirm keys.
 */
package com.obmebex.ai.english.game.object.cut.fruit;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.effect.trail.slash.SlashTrail;
import com.obmebex.ai.english.framework.element.entity.EntityBinder;
import com.obmebex.ai.english.framework.interactive.BaseInteractEntity;
import com.obmebex.ai.english.framework.interactive.action.InteractionAction;
import com.obmebex.ai.english.framework.interactive.action.NoInteractionAction;
import com.obmebex.ai.english.framework.interactive.action.PathInteractionAction;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.task.action.EmptyAction;
import com.obmebex.ai.english.framework.flow.action.PlaySoundAction;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionQueue;
import com.obmebex.ai.english.game.object.cut.fruit.data.FruitPaperData;
import com.obmebex.ai.english.game.object.cut.fruit.entity.ObjectCutFruitEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.tv.manager.DefaultTvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectCutFruitWorld extends BaseAiEnglishTemplateGameWorld<ObjectCutFruitGame, ObjectCutFruitAsset> {

    // 单词池
    private List<String> wordPool;
    /**
     * wordIndex counts fruits since the last forced target word, and wordLimit is the count at
     * which the next fruit must show currentWord.
     */
    private int wordLimit;
    private int wordIndex;

    private List<ObjectCutFruitEntity> fruitEntities = new ArrayList<>();

    /**
     * There is one heart per needed correct answer; correctCount doubles as the index of the next
     * heart to fill.
     */
    private SpineAnimationEntity[] heartEntities = new SpineAnimationEntity[5];

    private String currentWord;

    /**
     * Cleared after the fifth correct cut, which turns later spawn calls into no-ops and
     * suppresses wrong feedback.
     */
    private boolean spawning;
    private int correctCount;

    private boolean gameStarted;

    private ActionQueue actionQueue;

    private PlaceholderEntity centerEntity;

    /**
     * Built only on TV launches and null otherwise; every use of it is guarded by the launch type.
     */
    private TvEntityManager tvFocusManager;

    private SlashTrail slashTrail;



    /**
     * @param asset 资源包
     */
    public ObjectCutFruitWorld(ObjectCutFruitAsset asset) {
        super(asset);

        wordPool = new ArrayList<>();

        getContent().addClickListener(new ClickListener() {
            @Override
            public void onTouchEvent(Entity e, int button, float x, float y, float px, float py) {
                onSliceInput(button, x, y);
            }
        });
    }

    private void spawnFruits() {
        if (!spawning) return;
        int spawnCount = RandomUtil.randomInt(1, 4);
        // The width minus a 50 margin on each side is split into equal slots with one fruit per
        // slot, kept 10 inside each slot edge. Example: width 1200 with 2 fruits gives slots 550
        // wide, so fruit 0 starts between 60 and 590 minus its width.
        float slotWidth = (getWorldWidth() - 100) / (float) spawnCount;
        for (int i = 0; i < spawnCount; i++) {
            ObjectCutFruitEntity fruit = createFruitEntity();
            fruit.setVisibility(Entity.INVISIBLE);
            fruit.launch(RandomUtil.randomFloat(3.0f)
                    , RandomUtil.randomFloat(50 + i * slotWidth + 10
                            , 50 + (i + 1) * slotWidth - 10 - fruit.getWidth()));
        }
    }

    private ObjectCutFruitEntity createFruitEntity() {
        // The skin and its colour share one random index, so the paper texture and the colour
        // always match.
        int fruitIndex = RandomUtil.randomInt(FruitPaperData.NAMES.length);
        String skinName = FruitPaperData.NAMES[fruitIndex];
        String fruitName = RandomUtil.pick(wordPool);
        Color color = Color.valueOf(FruitPaperData.COLORS[fruitIndex]);

        // Every wordLimit-th fruit is forced to show currentWord, and the counter then restarts
        // with a new limit. Example: with limit 4, the first three fruits take random pool words
        // and the fourth shows the target.
        if (++wordIndex >= wordLimit) {
            this.resetWordCounter();
            fruitName = currentWord;
        }

        TextureRegion fruitPaper = asset.getRegion(skinName);
        TextureRegion fruitWord = asset.loadRegion(asset.getWordImageDirectory() + "/" + fruitName + ".png");

        AnimationAsset anim = asset.findAnimation("spine_paper");
        SpineAnimationEntity fruit = new SpineAnimationEntity(new AnimationFrames(anim, true));

        ObjectCutFruitEntity result = new ObjectCutFruitEntity(fruit,color);
        result.setName(fruitName);
        result.setClickable(false);
        result.setAttachment("attachment_paper", fruitPaper);
        result.setAttachment("attachment_word", fruitWord);
        result.init();

        // A fruit is disabled once its centre, its y plus half its height, passes the world
        // height.
        result.addUpdateListener((e, dt) -> {
            if (e.getY() + e.getHeight() / 2 > getWorldHeight()) {
                e.setEnabled(false);
            }
        });

        return result;
    }

    private void createHearts() {
        for (int i = 0; i < heartEntities.length; i++) {
            heartEntities[i] = new SpineAnimationEntity(asset.findAnimation("spine_heart"));
            // Hearts are right-aligned at y 50 and spaced 80 apart. The last one sits 50 in from
            // the right edge, and the first sits 50 + 80 × 4 in.
            heartEntities[i].setPosition(
                    getWorldWidth() - 50 - 80 * (heartEntities.length - 1 - i)
                    , 50);
            heartEntities[i].setZOrder(2000);

            addEntity(heartEntities[i]);

            new SpineSequencePlayable(heartEntities[i], new String[]{"power1"}, "idle").play();

        }
    }

    private void checkSlice() {
        List<ObjectCutFruitEntity> slicedFruits = findSlicedFruits();
        for (ObjectCutFruitEntity fruit : slicedFruits) {
            // 答对的情况
            if (fruit.isCorrect()) {
                if (!spawning) {
                    continue;
                }
                // Both outcomes are recorded against currentWord, the word the player is asked
                // for, not the fruit's own label.
                recordCorrect(new String[]{currentWord});

                fruit.playCorrect();
                fruit.setEnabled(false);
                if (LaunchConfig.launchType == LaunchType.TV) {
                    tvFocusManager.refreshFocus();
                }
                // The reward is queued before correctCount is raised, so the first correct cut
                // fills heart 0 and the fifth fills heart 4.
                actionQueue.enqueue(createRewardAction());
                // 赢
                if (++correctCount >= 5) {
                    spawning = false;
                    interactionManager.stopIdle();
                    // Spawning and idle prompts stop first, then the target word is spoken, and
                    // the game finishes only once that audio ends. On TV, every entity is disabled
                    // at that point so focus input can't act after the win.
                    interactionManager.playAudio(entityManager.getWordAudio(playIntroVoice()), new Runnable() {
                        @Override
                        public void run() {
                            if (LaunchConfig.launchType == LaunchType.TV) {
                                for (Entity element : getEntities()) {
                                    element.setEnabled(false);
                                }
                            }
                            finishGame();
                        }
                    });
                } else {
                    interactionManager.playAudio(entityManager.getWordAudio(currentWord), null);
                }
            } else {
                // 答错
                recordWrong(new String[]{currentWord});
                fruit.playWrong();
                // Wrong feedback is skipped after the win, while the closing audio plays.
                if (spawning) {
                    interactionManager.playWrongFeedback(null, null);
                }
            }

            // TV交互
            if (LaunchConfig.launchType == LaunchType.TV) {
                // On TV every sliced fruit is disabled, right or wrong, so focus can't return to
                // it.
                fruit.setEnabled(false);
            }
        }
    }

    private List<ObjectCutFruitEntity> findSlicedFruits() {
        List<ObjectCutFruitEntity> results = new ArrayList<>();
        for (ObjectCutFruitEntity fruit : fruitEntities) {
            // A fruit is taken at the first trail point inside it and marked unsliceable. This
            // keeps the later checks made as the same trail grows from counting it again.
            for (Vector2 slashPoint : slashTrail.getPoints()) {
                if (fruit.isSliceable() && fruit.containsPoint(slashPoint)) {
                    results.add(fruit);
                    fruit.setSliceable(false);
                    break;
                }
            }
        }
        return results;
    }

    private ObjectCutFruitEntity findTargetFruit() {
        for (ObjectCutFruitEntity fruit : fruitEntities) {
            // Only a target fruit whose position lies strictly inside the world bounds qualifies,
            // so a fruit not yet launched or already gone gives null.
            if (fruit.getName().equals(currentWord) && fruit.getX() > 0 && fruit.getX() < getWorldWidth() && fruit.getY() > 0 && fruit.getY() < getWorldHeight()) {
                return fruit;
            }
        }
        return null;
    }

    @Override
    protected void createHintEntity() {
        super.createHintEntity();

        createHearts();
    }

    @Override
    protected void shouldShowSkip() {
        super.shouldShowSkip();

        slashTrail = new SlashTrail();
        slashTrail.setTexture(asset.getRegion("gradient").getTexture());
        slashTrail.reset();
        slashTrail.setSlashListener(new SlashTrail.SlashListener() {
            @Override
            public void onSlash() {
                // One of the whoosh sounds is picked at random for each slash.
                findSoundByName("whoosh" + RandomUtil.randomInt(1, 5)).play();
            }
        });

        actionQueue = new ActionQueue();

        if (LaunchConfig.launchType == LaunchType.TV) {
            tvFocusManager = new DefaultTvEntityManager(this) {

                @Override
                public boolean onDirectionKey() {
                    super.onDirectionKey();
                    // After the default key handling, focus jumps to the candidate found from the
                    // current entity.
                    focus(findFocusCandidate(focusedEntity));
                    return true;
                }

                @Override
                public boolean onConfirmKey() {
                    if (focusedEntity == null) {
                        return true;
                    }
                    float topX = EntityBinder.getTopX(focusedEntity);
                    float topY = EntityBinder.getTopY(focusedEntity);
                    // Confirm simulates a touch at the top of the focused fruit, which goes
                    // through the same slice input as a real touch.
                    ObjectCutFruitWorld.this.touchAt(topX, topY);
                    return true;
                }

                @Override
                public void focus(Entity entity) {
                    if (entity == null) {
                        return;
                    }

                    // A fruit whose y is outside the world is not focused; focus falls back to the
                    // centre placeholder made in resetFinished.
                    if (entity.getY() < ObjectCutFruitWorld.this.getWorldHeight() && entity.getY() > 0) {
                        super.focus(entity);
                    } else {
                        super.focus(ObjectCutFruitWorld.this.centerEntity);
                    }
                }
            };

            // Focus is kept 10 units inside every world edge.
            tvFocusManager.setBounds(new Rectangle(10, 10, getWorldWidth() - 20, getWorldHeight() - 20));
            registerManager(TVIMKey.class, tvFocusManager);
            TvEntityManager.TvFocusConfig move = new TvEntityManager.TvFocusConfig();
            move.interval = 0;
            tvFocusManager.focusConfig = move;
        }
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();

        addInteractEntity(new BaseInteractEntity() {

            @Override
            public InteractionAction getInteractionAction() {
                // 找屏幕内的正确答案
                ObjectCutFruitEntity fruit = findTargetFruit();
                if (fruit == null) {
                    return new NoInteractionAction();
                } else {
                    // The hint path runs from half the fruit's height on one side of its position
                    // to half its height plus 150 on the other, so it crosses the whole fruit.
                    float offset = fruit.getHeight();
                    Vector2 up = fruit.getPosition().cpy().add(0, -offset / 2);
                    Vector2 down = fruit.getPosition().cpy().add(0, offset / 2 + 150);
                    return new PathInteractionAction(new Vector2[]{up, down}, 0.01f);
                }
            }

        });
    }

    @Override
    public void onLoad() {
        interactionManager.prepare();
    }

    @Override
    protected void updateIdleTimer(float dt) {
        super.updateIdleTimer(dt);

        // The trail is advanced from the idle-timer hook, so it updates whenever this world's idle
        // timer does.
        slashTrail.update(dt);
    }

    @Override
    protected void buildEnterSteps() {
        super.buildEnterSteps();

        addEnterStep(new Runnable() {
            @Override
            public void run() {
                playWords(null, new String[]{currentWord});
            }
        });
    }

    @Override
    protected void resetFinished() {
        super.resetFinished();

        // The target is the first game word. The pool of decoy labels is rebuilt from the words
        // the asset picked.
        currentWord = GameWords.getWords()[0];

        wordPool.clear();
        wordPool.addAll(Arrays.asList(((ObjectCutFruitAsset) asset).fruitWords));
        resetWordCounter();

        if (LaunchConfig.launchType == LaunchType.TV) {
            // The centre placeholder exists only on TV and is the fallback target when no fruit is
            // on screen.
            centerEntity = new PlaceholderEntity();
            addEntity(centerEntity);
            centerEntity.setAlignedPosition(getWorldWidth() / 2, getWorldHeight() / 2);
        }
    }

    @Override
    protected void startIntro() {
        super.startIntro();

        // Spawning is scheduled before the flags are set; spawnFruits returns early whenever
        // spawning is false, so the flag controls whether a wave appears.
        scheduleSpawn();

        gameStarted = true;
        spawning = true;

        interactionManager.start();
    }

    public void removeFruit(ObjectCutFruitEntity entity) {
        fruitEntities.remove(entity);

        // The focus list is replaced as a whole on removal but only appended to on addition.
        if (LaunchConfig.launchType == LaunchType.TV) {
            tvFocusManager.setEntities(fruitEntities);
        }
    }

    public void addFruit(ObjectCutFruitEntity entity) {
        fruitEntities.add(entity);

        if (LaunchConfig.launchType == LaunchType.TV) {
            tvFocusManager.addEntities(new Entity[]{entity});
        }
    }

    public String playIntroVoice() {
        return currentWord;
    }

    public void onSliceInput(int button, float x, float y) {
        if (!gameStarted) {
            return;
        }
        // Button 1 starts a trail and plays a click, button 2 extends it and checks for hits, and
        // button 3 adds a last point, checks again and ends the trail.
        if (button == 1) {
            interactionManager.setTouched(true);

            // begin slices
            slashTrail.addPoint(new Vector2(x, y));

            findSoundByName("sound_click").play();
        }

        if (button == 2) {
            slashTrail.addPoint(new Vector2(x, y));

            checkSlice();
        }

        if (button == 3) {
            slashTrail.addPoint(new Vector2(x, y));

            checkSlice();

            slashTrail.endTrail();
        }
    }

    @Override
    public void render(com.badlogic.gdx.graphics.g2d.Batch g) {
        super.render(g);

        // The trail is drawn after the world, so it appears on top of the fruits.
        slashTrail.draw(this, g);
    }

    /**
     * The fruit on screen nearest to the entity (or to the middle), to take the focus.
     */
    private Entity findFocusCandidate(Entity from) {
        float x = from != null ? from.getCenterX() : getWorldWidth() / 2;
        float y = from != null ? from.getCenterY() : getWorldHeight() / 2;
        Entity nearest = null;
        float best = Float.MAX_VALUE;
        for (ObjectCutFruitEntity fruit : fruitEntities) {
            float distance = Vector2.dst(x, y, fruit.getCenterX(), fruit.getCenterY());
            if (fruit.isEnabled() && fruit.isVisible() && distance < best) {
                best = distance;
                nearest = fruit;
            }
        }
        return nearest;
    }

    /**
     * A touch of the finger at the point (down and up), as the learner would give it.
     */
    private void touchAt(float x, float y) {
        onSliceInput(1, x, y);
        onSliceInput(3, x, y);
    }

    /**
     * The interactable joins the world and its interactions.
     */
    private void addInteractEntity(BaseInteractEntity entity) {
        addEntity(entity);
        bindInteraction(entity);
    }

    private void scheduleSpawn() {
        scheduleRepeat(new Runnable() {
            @Override
            public void run() {
                spawnFruits();
            }
        }, 1.0f, 4.0f);
    }

    private SoundTask createRewardAction() {
        // Returns an empty action once all five hearts are filled, so the heart array is never
        // indexed past its end.
        if (correctCount >= heartEntities.length) {
            return new EmptyAction();
        }

        PlaySoundAction star = new PlaySoundAction(findSoundByName("star"));
        final SpineSequencePlayable heart = new SpineSequencePlayable(heartEntities[correctCount], new String[]{"power2"}, null);
        return new ActionBuilder() {
            @Override
            protected void build(ActionGroup sequence) {
                // The heart plays "power2" first and the star sound follows.
                sequence.add(new ActionWrapper(heart));
                sequence.add(star);
            }
        };
    }

    private void resetWordCounter() {
        wordIndex = 0;
        // The next forced target appears after a new random number of fruits, drawn by
        // randomInt(3, 6).
        wordLimit = RandomUtil.randomInt(3, 6);
    }
}
