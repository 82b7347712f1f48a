/*
 * Runs a matching round: each word after the first names an animal that has a home and
 * DEFAULT_NUM_CATEGORIES animal entities. init reads the words, syncs z order from the layer list
 * and builds the home and animal grids. Every later method indexes these grids, so init must come
 * before onLoad, the enter steps and the hints. Entry tweens slide the homes in and animate the
 * animals with staggered random delays and sounds, and after the timeline a repeating effect plays
 * on random homes. A scheduled shuffle rearranges all the animals and exits the world when it
 * finishes.
 */
package com.obmebex.ai.english.game.animal.match.home;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Bounce;

import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.layout.EntityShuffler;
import com.obmebex.ai.english.framework.stage.action.StepSequence;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.animal.match.home.entity.AnimalMatchHomeEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.util.RandomUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnimalMatchHomeWorld extends BaseAiEnglishGameWorld<AnimalMatchHomeGame, AnimalMatchHomeAsset> {

    // 默认的游戏演员数量
    public static final int DEFAULT_NUM_ACTORS = 3;

    // 每次展示的分类数量
    public static final int DEFAULT_NUM_CATEGORIES = 3;

    // 一次展示的动物实体
    public AnimalMatchHomeEntity[][] entities;

    // 动物实体的家
    public SpineAnimationEntity[] animalHomes;

    // 选中的下标
    public int selectedIndex;

    // 拖拽进入热点时的缩放
    public static final float DRAG_ENTITY_HOT_SIZE = 0.25f;

    // 正常的缩放
    public static final float DRAG_ENTITY_NORMAL_SIZE = 0.2f;

    // 默认名字
    public String defaultName;

    // 演员名字
    private List<String> actorNames;

    // 演员数量
    public int actorCount;
    
    // 是否已计划洗牌
    private boolean shuffleScheduled;

    public AnimalMatchHomeWorld(AnimalMatchHomeAsset data) {
        super(data);
    }

    /**
     * 每隔4秒随机让一个未在播放的动物的家播放effect2动画
     */
    private void playEffectLoop() {
        // Picks homes at random until it finds one that is not playing, then plays effect2 on it;
        // the first run is at 0, then it repeats every 4, up to Integer.MAX_VALUE times.
        runRepeated(new Runnable() {
            @Override
            public void run() {
                // Every home loops idle, so "not playing" means not playing effect2 now
                List<SpineAnimationEntity> free = new ArrayList<>();
                for (SpineAnimationEntity home : animalHomes) {
                    if (home.getTrackByName("effect2") == null) {
                        free.add(home);
                    }
                }
                if (free.isEmpty()) {
                    return;
                }
                SpineAnimationEntity s = RandomUtil.pick(free);
                s.playMain("effect2");
                s.play();
            }
        }, 0f, 4f, Integer.MAX_VALUE);
    }

    /**
     * 创建动物位移实体
     */
    private void createEntities() {
        // Rows are homes, one per actor name, and columns are the animals of each home. For words
        // {d, a, b}, actorCount is 2, which gives a 2 by 3 grid.
        entities = new AnimalMatchHomeEntity[actorCount][DEFAULT_NUM_CATEGORIES];
        animalHomes = new SpineAnimationEntity[actorCount];

        for (int i = 0; i < actorCount; i++) {
            // Homes are looked up as animal_home with index i, and animals by name with home index
            // i and column j, so the layout must provide all of them.
            animalHomes[i] = (SpineAnimationEntity) findEntity("animal_home", i);

            // 初始化动画
            initActor((SpineAnimationEntity) animalHomes[i], i);

            //创建动物
            String name = actorNames.get(i);
            for (int j = 0; j < DEFAULT_NUM_CATEGORIES; j++) {
                SpineAnimationEntity actor = (SpineAnimationEntity) findNumberedEntity("animal", i, j);
                AnimalMatchHomeEntity o = new AnimalMatchHomeEntity(actor, name, j);
                o.setUniformScale(DRAG_ENTITY_NORMAL_SIZE);
                // The wrapper takes the layer's z order so it is layered like the original animal.
                // The tag links the animal to its home, which triggerIdleHint later reads.
                o.setZOrder(actor.getZOrder());
                o.setTag(animalHomes[i]);
                addEntity(o);

                entities[i][j] = o;
            }
        }
    }

    /**
     * 读取演员名字
     */
    private void loadActorNames() {
        selectedIndex = 0;
        actorNames = new ArrayList<String>();

        // Starts at 1 because init keeps word 0 as defaultName; a list with one word gives zero
        // actors.
        for (int i = 1; i < game.getWords().length; i++) {
            actorNames.add(game.getWords()[i]);
        }

        actorCount = actorNames.size();
        shuffleScheduled = false;
    }

    /**
     * 同步layers中顺序至entityMap中
     */
    private void updateEntityOrder() {
        // Each entity's z order becomes the index of its layer in the asset list; layers with no
        // entity of that name are skipped.
        List<JadeAssetInfo> layers = this.asset.getInfos();

        // 更新层级
        for (int i = 0; i < layers.size(); i++) {
            JadeAssetInfo layer = layers.get(i);

            if (getEntityMap().containsKey(layer.Name)) {
                Entity entity = getEntityMap().get(layer.Name);
                entity.setZOrder(i);
            }
        }

    }

    private void shuffleEntities() {

        // Flattens the grid row by row: with 3 columns, entity [1][2] lands at 3*1+2 = 5. It reads
        // entities[0], so the grid must not be empty.
        AnimalMatchHomeEntity[] placeable = new AnimalMatchHomeEntity[entities.length * entities[0].length];

        for (int i = 0; i < entities.length; i++) {
            for (int j = 0; j < entities[0].length; j++) {
                placeable[entities[0].length * i + j] = entities[i][j];
            }
        }

        // shuffle
        new EntityShuffler(this).shuffle(Arrays.asList(placeable),
                DEFAULT_NUM_ACTORS, DEFAULT_NUM_CATEGORIES, new Runnable() {
                    @Override
                    public void run() {
                        // When the shuffler finishes, the world exits, which unloads every actor's
                        // sounds first.
                        onExit();
                    }
                });
    }


    @Override
    public void onExit() {
        // Each actor name's sounds are unloaded before the base exit runs.
        for (String name : actorNames) {
            super.unloadSounds(name);
        }

        super.onExit();
    }

    @Override
    protected void triggerIdleHint() {
        // The hint always shows the first animal of the first home, pointing from it to that
        // home's position shifted by -100 on y, found through the tag set in createEntities.
        Entity object = entities[0][0];
        Entity home = (SpineAnimationEntity) object.getTag();

        hintEntity.showHint(object.getPosition(), home.getPosition().sub(0, 100));
    }

    public void createHintEntity() {
        // The flag makes only the first call schedule shuffleEntities, after a delay of 1;
        // loadActorNames resets it.
        if (this.shuffleScheduled) {
            return;
        }
        this.shuffleScheduled = true;
        this.runDelayed(new Runnable() {
            @Override
            public void run() {
                shuffleEntities();
            }
        }, 1);
    }

    /**
     * 所有动物的家的状态是否都不小于3
     */
	public boolean isDesktopDevice() {
		
		// Returns false at the first home whose state is below 3, and true when there are no
		// homes. initActor starts every state at 0, so with only the states set here it returns
		// false.
		for (SpineAnimationEntity home : animalHomes) {
			if (home.getState() < 3) {
				return false;
			}
		}
		return true;
	}

    @Override
    protected void onTimelineEnd() {
        playEffectLoop();
    }

    public boolean isAllMatched() {
        // Scans every animal without stopping early, and stays true when none reports unmatched or
        // the grid is empty.
        boolean win = true;
        for (AnimalMatchHomeEntity[] row : entities) {
            for (AnimalMatchHomeEntity entity : row) {
                if (entity.isUnmatched()) {
                    win = false;
                }
            }
        }

        return win;
    }

    @Override
    public void autoPlay() {
        // Steps run 0.5 apart once the sequence starts, 2 after load. The loops add one step for
        // every animal, and each step moves that animal to its own home and finishes at once.
        final StepSequence sequence = new StepSequence(this, 0.5f);

        // 动物进洞
        for (int i = 0; i < entities.length; i++) {
            for (int j = 0; j < entities[i].length; j++) {
                for (int k = i; k < i + 1; k++) {
                    // The loop indices are copied into finals because the anonymous task captures
                    // them.
                    final int row = i;
                    final int col = j;
                    final int home = k;
                    sequence.add(new SoundTask() {
                        @Override
                        public void execute() {
                            Entity target = animalHomes[home];
                            moveActorTo(entities[row][col], target.getPosition());

                            finish();
                        }
                    });
                }
            }
        }

        runDelayed(new Runnable() {
            @Override
            public void run() {
                sequence.start();
            }
        }, 2f);
    }

    @Override
    public void init() {
        // 游戏初始化
        super.init();

        // Word 0 is the default name and loadActorNames takes the rest. updateEntityOrder must run
        // before createEntities so each wrapper copies the synced z order.
        defaultName = game.getWords()[0];

        loadActorNames();
        updateEntityOrder();
        createEntities();
    }

    @Override
    protected void buildEnterSteps() {
        for (int i = 0; i < animalHomes.length; i++) {
            // Home i starts after i*0.2 plus a random offset from randomRange(0.2f), so home 2
            // starts at 0.4 plus that offset, and its slide sound is timed to match.
            float delay = i * 0.2f + RandomUtil.randomFloat(0.2f);
            addTween(Tween.from(animalHomes[i], EntityAccessor.Y, 0.8f).targetRelative(getSlideOffset()).delay(delay));
            addSoundAt(createSound("object_slide_in"), delay);
        }
        for (int i = 0; i < entities.length; i++) {
            for (int j = 0; j < entities[i].length; j++) {
                // The animal tweens begin around 1, after the homes, each with its own random
                // offset, while a single shared slide sound plays at 1.
                float delay = RandomUtil.randomFloat(0.2f) + 1f;
                addTween(Tween.from(entities[i][j], EntityAccessor.SCALE, 0.5f).target(0f).delay(delay).ease(Bounce.OUT));
            }
        }
        addSoundAt(createSound("object_slide_in2"), 1f);
        // After the intro and the default instruction, hints are enabled only if isAllMatched
        // returns false at that moment.
        playIntro(() -> playInstruction(getDefaultInstruction(), () -> {
            if (!isAllMatched()) {
                enableHint();
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 初始化动物的家的状态、标记和待机动画
     * @param actor
     * @param id
     */
    private void initActor(SpineAnimationEntity actor, int id) {
        // The state starts at 0 and the tag holds the home's index as an Integer; the idle loop
        // plays only when the skeleton has an idle animation.
        actor.setState(0);
        actor.setTag(Integer.valueOf(id));

        // 播放待机动画
        if (actor.hasAnimation("idle")) {
            actor.playMain("idle", true);
            actor.play();
        }
    }

    @Override
    protected void buildExitSteps() {
    }


    /**
     * Takes an animal to a point and lets it go there, as a drag of the child would.
     */
    private void moveActorTo(AnimalMatchHomeEntity entity, com.badlogic.gdx.math.Vector2 position) {
        entity.setPosition(position);
        entity.dropAt(position);
    }
}
