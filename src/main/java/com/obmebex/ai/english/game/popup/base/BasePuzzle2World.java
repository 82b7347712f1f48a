/*
 * Runs a drag-to-match picture puzzle popup. init finds the finish character, the optional finish
 * backgrounds and the blackboard spine. It then builds one hidden-touch puzzle sprite per display
 * entity and reads drop positions from the blackboard's pos_box bones. Those sprites and positions
 * feed PuzzleEntityAdapter, which is registered with an aligner, ExitAnimation and WordCheckStep
 * as listeners. On entering, an intro voice followed by a closing voice plays, and hints are
 * enabled only after it ends; completion fades the pieces out, fades the finish scene in and calls
 * finish().
 */
package com.obmebex.ai.english.game.popup.base;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.animation.tween.TweenFactory;
import com.obmebex.ai.english.framework.util.EntityUtils;
import com.obmebex.ai.english.framework.key.AssetKey;
import com.obmebex.ai.english.framework.utterance.NumberParameter;
import com.obmebex.ai.english.framework.utterance.VoiceBuilder;
import com.obmebex.ai.english.game.popup.BaseAiEnglishIntroductionWorld;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.ai.english.grammar.VocabularyInfo;
import com.obmebex.ai.english.game.scene.board.DragMatchScene;
import com.obmebex.ai.english.game.scene.board.SpineOffsetAligner;
import com.obmebex.ai.english.stage.widget.StageHighlight;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.ai.english.voice.VoiceTexts;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.Entity;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.param.TextParameter;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.render.MaskRenderer;
import engine.framework.base.graphics.ScreenCapture;
import engine.foundation.base.graphics.Drawable;
import engine.framework.base.format.IndexFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * G is the game type and A the asset type; asset is cast to A wherever sounds or regions are
 * loaded.
 */
public class BasePuzzle2World<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset> extends BaseAiEnglishIntroductionWorld<G,A> {
    public BasePuzzle2World(A assets) {
        super(assets);
    }
    /**
     * Property keys stored on every puzzle sprite in initDisplayEntities.
     */
    public static final String SOURCE = "source";
    public static final String TARGET = "target";
    public static final String INDEX = "index";
    public static final int TEXT_NORMAL_SIZE = 72;
    public static final int Z_ORDER_DISPLAY_ENTITIES = 14;
    public static final int Z_ORDER_BACK = 5;
    public static final int Z_ORDER_FRONT = 10;
    public static final int Z_ORDER_MOBANG = 30;
    public static final int Z_ORDER_FINAL_PICTURE = 20;
    public static final String ORIGINAL_Y = "original_y";
    protected SpriteEntity finishBackground,finishBackgroundB;
    /**
     * Shuffled puzzle sprites shared by the hints, PuzzleEntityAdapter and ExitAnimation.
     */
    protected EntityList<SpriteEntity> displayEntities;
    /**
     * PuzzleEntityAdapter reads this and displayEntities in its constructor, so
     * initDisplayEntities must have filled both before addPuzzleListeners runs.
     */
    protected List<Vector2> boxPositions;
    protected MaskRenderer finishEffect;
    public SpineAnimationEntity sceneBlackboard;
    public SpriteEntity puzzleSprite;

    @Override
    protected boolean isDesktopDevice() {
        // True when the current word's category level is at least the level of "school";
        // currentWord must already be set.
        String category = CategoryUtil.getCategory(currentWord);
        return CategoryUtil.indexOf(category) >= CategoryUtil.indexOf( "school");
    }

    @Override
    public void init() {
        // The order matters: isDesktopDevice inside initFinishEntities reads currentWord, and
        // initDisplayEntities needs the sceneBlackboard that initFinishEntities looks up.
        super.init();
        initCurrentWord();
        initFinishEntities();
        initDisplayEntities();
        hideNonSceneEntities();
        createHintEntity();
        // characterAnimation is only set by initFinishEntities, so this binding must come after
        // it.
        asrEntity.setTargets(new Entity[]{characterAnimation});
    }

    @Override
    public void setupStages() {
        super.setupStages();
        addPuzzleListeners();
    }

    @Override
    public void startHintLoop() {
        // The callback returns early while the pieces are not built yet; otherwise it shows each
        // piece's hint at the StageHighlight made for it.
        scheduleHint(() -> {
            if (displayEntities == null) {
                return;
            }

            this.displayEntities.forEachIndexed( (entity, index, total) -> {
                showDragHint(entity, entity.getBehavior(StageWidget.class).getHighlight());
            });
        } , 6, 2, 89000);
    }

    protected void initCurrentWord(){
        // Only the first entry of the word list is used.
        currentWord = game.getWords()[0];
    }

    protected void addPuzzleListeners() {
        addStages(new SpineOffsetAligner(this, "scene_blackboard"), new PuzzleEntityAdapter(this), new ExitAnimation(), new WordCheckStep());
    }
    public class WordCheckStep extends GameStage {

        @Override
        public void execute() {
            // With a word property, speech waits for the bubble sequence; without one, speech and
            // the bubble intro are started one after the other without waiting.
            if (asset.hasAsset("word")) {
                // 播放识别气泡独立发音
                playBubbleSequence(() -> {
                    playSpeech(currentWord, () -> {
                        speak(currentWord);
                    });
                });
            } else {
                playSpeech(currentWord, () -> {
                    speak(currentWord);
                });
                // 播放识别气泡
                playBubbleIntro();
            }
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // TV launches request the tv variant of the intro voice.
        String voiceType = LaunchConfig.launchType == LaunchType.TV ? "tv" : "";

        currentAudio = createIntroVoice(voiceType).append(createClosingVoice());

        // Either way enableHint runs only from the completion callback, so hints never start
        // during the intro.
        if (AppContext.mainGame.isEmbedded()) {
            AppContext.mainGame.getTeacher().speak(currentAudio, () -> {
                enableHint();
            });
        } else {
            this.playSequence(currentAudio, () -> {
                enableHint();
            });
        }
    }
    @Override
    public MediaAction createVoice(String word) {
        // Picks one of five completion voice keys at random; its text comes from VoiceTexts as the
        // backup for the planner.
        String wordFile = "game.puzzle.complete." + RandomUtil.pick( new String[]{ "a", "b", "c", "d", "e" } );
        String backup = VoiceTexts.texts.get( wordFile );
        // In debug builds a missing or empty backup text is replaced so planning still has text to
        // work with.
        if (DebugConfig.enabled && (backup == null || backup.equals( "" ))) {
            backup = "test";
        }
        String[] words;
        VocabularyInfo grammarType = Grammar.lookup(word);
        // rice uses fixed Chinese text; every other word takes the Chinese text of its grammar
        // entry, which appears twice before the English word.
        if(word.equals("rice")){
            words = new String[]{ "大米", "大米", word };
        }else{
            words = new String[]{ grammarType.zh1, grammarType.zh1, word };
        }

        TextParameter[] segments = new TextParameter[words.length];
        // A numeric entry such as "7" becomes NumberSegment(7); any other text becomes a
        // TextSegment using the same string for both arguments.
        for(int i=0;i<words.length;i++){
            if (IndexFormatter.isNumber( words[i] )) {
                segments[i] = new NumberParameter(Integer.parseInt(words[i] ));
            } else {
                segments[i] = new TextParameter( words[i], words[i]);
            }
        }
        VoiceBuilder ak = VoiceBuilder.build(wordFile,backup,segments);
        List< MediaAction > mas = new ArrayList<>();

        // Every asset key of the plan is turned into a sound, and the sounds play in plan order as
        // one AudioSequence.
        for ( AssetKey assetKey : ak.getKeys() ) {
            mas.add((( A ) asset).voiceFor( assetKey ));
        }

        return new AudioSequence(mas);

    }
    protected void onPuzzleComplete() {
        finish();
    }
    /**
     * Holds finish_bg_b first and then finish_bg, each only when it exists; the result may be
     * empty.
     */
    protected EntitySet collectBackgroundEntities() {
        List<Entity> entities = new ArrayList<>();

        if(finishBackgroundB!=null) {
            entities.add(finishBackgroundB);
        };
        if(finishBackground!=null) {
            entities.add(finishBackground);
        };
        return new EntitySet(entities);
    }
    /**
     * Snapshots the finish character into a texture and aligns the new sprite to the character.
     */
    protected SpriteEntity createFinishSprite() {
        TextureRegion texture = buildFinishTexture(characterAnimation);
        SpriteEntity entity = new SpriteEntity(texture);
        Rectangle bounds = characterAnimation.getBoundsRect();
        entity.setPosition(bounds.x, bounds.y);
        return entity;
    }
    /**
     * Same order as collectBackgroundEntities with the character between the two backgrounds; the
     * character is always included.
     */
    protected EntitySet collectFinishEntities() {
        List<Entity> entities = new ArrayList<>();

        if(finishBackgroundB!=null) {
            entities.add(finishBackgroundB);
        };

        entities.add(characterAnimation);

        if(finishBackground!=null) {
            entities.add(finishBackground);
        };

        return new EntitySet(entities);
    }
    public void setSuppressIntro(boolean suppress){
        this.suppressIntro=suppress;
    }

    private boolean suppressIntro;

    // 将结束动画离屏绘制成一张贴图
    private TextureRegion buildFinishTexture(SpineAnimationEntity target) {
        // Renders the target into an offscreen texture sized by its bounds; the DEFAULT effect is
        // added only for this draw and removed right after, so the entity keeps its previous
        // effect list.
        return ScreenCapture.capture(GameContext.gameManager.getCurrentGame().getWorld(), new Drawable() {
            @Override
            public void draw(Batch batch) {
                batch.setShader(null);
                target.render(batch);
            }
        }, target.getBoundsRect());
    }
    protected void restoreEntityOrder() {
        // Sets every puzzle sprite back to visibility 1.
        for (SpriteEntity entity : displayEntities) {
            entity.setVisibility(Entity.INVISIBLE);
        }
    }

    protected void initFinishEntities() {
        // finish_bg is optional; every later use checks it for null.
        finishBackground = (SpriteEntity) findEntity("finish_bg");
        if(finishBackground!=null) {
            finishBackground.setVisibility(Entity.INVISIBLE);
        }
        sceneBlackboard = (SpineAnimationEntity) findEntity("scene_blackboard");

        // The finish entity is required, because it is cast and used without a null check.
        characterAnimation = (SpineAnimationEntity) findEntity( "finish" );
        characterAnimation.setZOrder(200);
        characterAnimation.setVisibility(Entity.INVISIBLE);
        // An absent finish_scale means scale 1.0; a non-numeric value makes Float.parseFloat throw
        // NumberFormatException.
        String scaleStr = ( (BaseAiEnglishAsset) asset ).getProperty("finish_scale");
        float finish_scale = scaleStr != null ? Float.parseFloat(scaleStr) : 1.0f;
        characterAnimation.setUniformScale(finish_scale);
        // Desktop-level words start the character on its ready animation.
        if(isDesktopDevice()){
            characterAnimation.playMain("ready" );
        }

        finishBackgroundB = (SpriteEntity) findEntity("finish_bg_b");
        if(finishBackgroundB!=null) {
            finishBackgroundB.setVisibility(Entity.INVISIBLE);
            // The second background sits one z order above the character, which is 200, giving
            // 201.
            finishBackgroundB.setZOrder(characterAnimation.getZOrder()+1);
        }
        // The mask covers the bounds of finish_bg and is attached to the character only when that
        // background exists.
        if(finishBackground!=null) {
            finishEffect = new MaskRenderer(this.finishBackground.getBoundsRect());
            characterAnimation.addDrawable(finishEffect);
        }

    }

    protected void initDisplayEntities() {
        displayEntities = new EntityList<>();
        ArrayList<SpriteEntity> sceneEntities = findEntities( "display_", 'a' );
        for (int i = 0; i < sceneEntities.size(); i++) {
            SpriteEntity targetEntity = sceneEntities.get(i);
            targetEntity.setVisibility(Entity.INVISIBLE);
            // The piece for the i-th display entity uses region select_ plus
            // IndexFormatter.format(i), so each display entity needs a matching select region.
            TextureRegion puzzleRegionHot = (( A ) asset).getRegion( "select_" + IndexFormatter.format( i ) );
            SpriteEntity puzzleSprite = new SpriteEntity( puzzleRegionHot );
            // The highlight copies the display entity's bounds and anchor; startHints reads it
            // through StageWidget.
            puzzleSprite.setBehavior( StageWidget.class, new StageHighlight( targetEntity.getBounds(), targetEntity.getAnchorPosition() ) );
            // INDEX keeps the original position i, so it still identifies the matching display
            // entity after the shuffle below.
            puzzleSprite.setProperty( SOURCE, puzzleRegionHot );
            puzzleSprite.setProperty( TARGET, targetEntity.getRegion() );
            puzzleSprite.setProperty( INDEX, i );
            puzzleSprite.setZOrder( Z_ORDER_DISPLAY_ENTITIES );
            // Pieces are created untouchable.
            puzzleSprite.setTouchable( false );
            addEntity(puzzleSprite);
            displayEntities.add(puzzleSprite);
        }
        // Shuffling happens after INDEX is stored, so list order no longer matches the INDEX
        // values.
        CollectionUtil.shuffle(displayEntities);

        boxPositions = new ArrayList<>();
        // One drop position is kept per pos_box bone of the blackboard, in the order the bones are
        // returned.
        List<Bone> positionBones = EntityUtils.findBones( sceneBlackboard, "pos_box", 1 );
        for (Bone bonePosition : positionBones) {
            boxPositions.add(bonePosition.localToWorld(new Vector2()));
        }
    }

    @Override
    public void exit() {
        // With the intro suppressed the world exits at once; otherwise input is locked and a
        // screenshot is taken before the slide-out.
        if(suppressIntro){
            super.exit();
        }else {
            disableInput();
            captureScreenshotOnce();
            playSound( "object_slide_out" );
            // All content children are grouped so one tween moves them together: 0.8 s toward the
            // current y minus the view height, and super.exit() runs only from its callback.
            Entity entity = new EntitySet( getContent().getChildren() );
            Tween.to( entity, EntityAccessor.XY, 0.80f ).target( entity.getX(), entity.getY() - getViewHeight() ).setCallback( (type, tweenBase) -> {
                super.exit();
            } ).start( getTweenManager() );
        }
    }

    // 空实现，屏蔽基类行为
    @Override
    public void prepareIntroduction() {}


    public class PuzzleEntityAdapter extends DragMatchScene<SpriteEntity> {
        public PuzzleEntityAdapter(JadeWorld world) {
            // Passes the fields' values at construction time, so a later reassignment of
            // displayEntities or boxPositions does not reach the adapter.
            super(world, displayEntities, boxPositions);
        }
    }
    public class ExitAnimation extends GameStage {
        public ExitAnimation() {
        }

        @Override
        public void execute() {
            SoundEffects.COMPLETE.play(game);

            Timeline mSects = Timeline.createParallel();

            // All pieces fade out over 0.5 s.
            mSects.push(TweenFactory.fadeOut(displayEntities.toArray(new SpriteEntity[0]), 0.5F));


            // The second background fades in only together with finish_bg; each background is set
            // to visibility 0 first so that it can fade in.
            if(finishBackground!=null) {
                finishBackground.setVisibility(Entity.VISIBLE);
                if(finishBackgroundB!=null) {
                    finishBackgroundB.setVisibility(Entity.VISIBLE);
                    mSects.push(TweenFactory.fadeIn(new Entity[]{finishBackground,finishBackgroundB}, 0.5F).delay(0.5F));
                }else{
                    mSects.push(TweenFactory.fadeIn(new Entity[]{finishBackground}, 0.5F).delay(0.5F));
                }
            }
            // The character is hidden and then faded in like the backgrounds.
            characterAnimation.setVisibility(Entity.VISIBLE);
            mSects.push(TweenFactory.fadeIn(new Entity[]{characterAnimation}, 0.5F).delay(0.5F));
            mSects.start(getTweenManager());
            // When the timeline completes, all pieces are set back to visibility 1 and then
            // finish() is called.
            mSects.setCallback((type, source) -> {
                Iterator<SpriteEntity> iterator = displayEntities.iterator();
                while (iterator.hasNext()) {
                    SpriteEntity entity = iterator.next();
                    entity.setVisibility(Entity.INVISIBLE);
                }
                finish();
            });
        }
    }

    /**
     * The game's own instruction that opens the puzzle (the variant for TV when asked).
     */
    private AudioSequence createIntroVoice(String variant) {
        return new AudioSequence(variant.isEmpty() ? getDefaultInstruction() : getInstruction(variant));
    }

    /**
     * The word of the picture to make, said after the instruction.
     */
    private MediaAction createClosingVoice() {
        return getVoice(currentWord);
    }

    // The game the pieces' sound effects play through (AudioAsset.play)
    protected final G soundChannel = game;

    /**
     * The word of the whole picture has been listened for, the puzzle's last step: it is complete.
     */
    @Override
    protected void onListened() {
        onPuzzleComplete();
    }
}
