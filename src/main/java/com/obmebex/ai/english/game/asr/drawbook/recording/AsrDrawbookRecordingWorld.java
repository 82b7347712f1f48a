/*
 * Runs a paged picture book in which each page shows a background sprite and one or more Spine
 * objects. It plays their "effect" animation together with the page audio, then slides the next
 * page in from the right. Pages are the items whose names start with the book prefix; they are
 * kept in pageNames order and looked up in pageItems, and pageIndex marks the current page.
 * Control runs from onEnter to onTransitionComplete and playPageSequence, then to advancePage,
 * playIntroVoice and slideScenes, and finally to switchToNextScene, which loops back to
 * onTransitionComplete. Assets for page pageIndex+1 are loaded one page ahead, and the outgoing
 * page's assets are unloaded after each slide.
 */
package com.obmebex.ai.english.game.asr.drawbook.recording;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.files.FileHandle;
import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.framework.animation.ParallelPlayable;
import com.obmebex.ai.english.framework.animation.SpineSequencePlayable;
import com.obmebex.ai.english.framework.voice.VoiceFiles;
import com.obmebex.ai.english.framework.data.item.ItemInfoHelper;
import com.obmebex.ai.english.framework.flow.task.ActionBuilder;
import com.obmebex.ai.english.framework.flow.action.ActionWrapper;
import com.obmebex.ai.english.framework.script.task.AudioSequenceTask;
import com.obmebex.ai.english.framework.script.task.EmptySoundTask;
import com.obmebex.ai.english.framework.flow.task.SoundTask;
import com.obmebex.ai.english.framework.script.task.WaitAction;
import engine.framework.base.action.Action;
import com.obmebex.ai.english.framework.stage.action.ActionCallback;
import com.obmebex.ai.english.framework.stage.action.ActionGroup;
import com.obmebex.ai.english.framework.stage.action.ActionSequence;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionGame;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameEntity;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeGameFactory;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.AudioSequence;

import engine.framework.base.context.GameContext;
import engine.foundation.common.text.format.StringFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AsrDrawbookRecordingWorld
        extends BaseAiEnglishTemplateGameWorld<AsrDrawbookRecordingGame, AsrDrawbookRecordingAsset> {
    private static final String TAG = "AsrDrawbookRecordingWorld";

    /**
     * Dispatched from onExit.
     */
    public static String EVENT_FINISH = "finish";
    
    private static final String SCENE_NAME = "drawbook_scene";
    private static final String OBJECT_NAME = "drawbook_object";

    private static final boolean FLAG_ENABLED = true;
    
    private static final String ENTITY_NAME = "game_entity";
    
    /**
     * sceneEntity and objectEntities are the page on screen. The next* fields hold the incoming
     * page while it slides in, and switchToNextScene then moves them into the first pair.
     */
    private SpriteEntity sceneEntity;
    private SpriteEntity nextSceneEntity;
    private List<SpineAnimationEntity> objectEntities = new ArrayList<SpineAnimationEntity>();
    private List<SpineAnimationEntity> nextObjectEntities = new ArrayList<SpineAnimationEntity>();

    private String unitKey;
    private String lessonKey;
    private String bookPrefix;

    private List<String> pageNames = new ArrayList<String>();
    private HashMap<String, JadeItemInfo> pageItems = new HashMap<String, JadeItemInfo>();
    /**
     * pageIndex is zero-based, but asset file numbers are one-based, so page index 0 uses "_bg1"
     * and "_scene1" names.
     */
    private int pageIndex;
    private List<String> sceneNames = new ArrayList<String>();
    private GameEntity gameEntity;
    /**
     * interactionGame is rebuilt for each page in playPageSequence. interactionEnabled decides in
     * runInteraction whether the attached game's world is started.
     */
    private BaseDrawbookInteractionGame interactionGame;
    private boolean interactionEnabled;

    public AsrDrawbookRecordingWorld(AsrDrawbookRecordingAsset assets) {
        super(assets);
    }
    
    private boolean isRecordingEnabled() {
        return false;
    }
    
    /**
     * The task completes only when runInteraction's listener fires, so the rest of the page
     * sequence waits for the interaction to end.
     */
    private SoundTask createInteractionAction() {
        return new SoundTask() {
            @Override
            public void execute() {
                runInteraction(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        };
    }
    
    /**
     * Attribute 1 of the current page item is the page text; callers replace its spaces with
     * underscores to build audio file names.
     */
    private String getPageText() {
        return ItemInfoHelper.getAttribute(pageItems.get(pageNames.get(pageIndex)), 1);
    }
    
    private boolean hasAudioAttribute(JadeItemInfo item) {
        String[] itemAttributes = item.Attributes;
        // With three or fewer attributes this returns false without indexing, and an empty fourth
        // attribute also counts as no audio.
        if (itemAttributes.length <= 3) return false;
        String audioFileName = itemAttributes[3];
        return (audioFileName.length() > 0);
    }
    
    private String[] getAttributeArgs(JadeItemInfo item) {
        return ItemInfoHelper.getAttributeArray(item, 3);
    }
    
    private String[] getPageGameArgs() {
        return getAttributeArgs(pageItems.get(pageNames.get(pageIndex)));
    }

    /**
     * For unitKey "u1", lessonKey "2" and text "a red cat", this plays
     * ".../u1_2_en_a_red_cat.mp3", then one second of silence, then ".../u1_2_zh_a_red_cat.mp3".
     */
    private AudioSequence createPageAudio() {
        String defaultText = getPageText().replace(" ", "_");
        AudioSequence audioSequence = new AudioSequence();
        audioSequence.add(asset.getSound("aienglish/object/speak/drawbook/" + unitKey + "_" + lessonKey + "_en_" + defaultText + ".mp3"));
        audioSequence.add(asset.createSilence(1.0f));
        audioSequence.add(asset.getSound("aienglish/object/speak/drawbook/" + unitKey + "_" + lessonKey + "_zh_" + defaultText + ".mp3"));
        return audioSequence;
    }

    private FileHandle getPageSoundFile() {
        return VoiceFiles.find(ItemInfoHelper.getAttribute(pageItems.get(pageNames.get(pageIndex)), -1));
    }

    private SoundTask createPageSpeechAction() {
        ActionSequence action = new ActionSequence();
        // The volume is captured once, before any task runs, so the closing task restores the
        // level from before the boost.
        final float volume = GameContext.platform.getVolume();
        
        action.add(new SoundTask() {
            @Override
            public void execute() {
                // The boosted level is volume times sqrt(1/volume), which is sqrt(volume), with a
                // floor of 0.1 on the input. For example, 0.25 becomes 0.5, and 0.04 is treated as
                // 0.1, giving about 0.126.
                float factor        =   (float)Math.sqrt(1 / Math.max(volume, 0.1f)); 
                GameContext.platform.setVolume(Math.min(volume * factor, 1));
                finish();
            }
        });
        
        FileHandle soundFile                =   getPageSoundFile();
        AudioSequenceTask audioSequenceTask;
        String defaultText = getPageText().replace(" ", "_");
        // In the record state, and only when a recorded file exists, the recording replaces the
        // English line while the Chinese line still follows. Otherwise createPageAudio supplies
        // both bundled lines.
        if (game.getState() == AsrDrawbookRecordingGame.STATE_RECORD && soundFile != null) {
            AudioSequence audioSequence = new AudioSequence();
            audioSequence.add(asset.getLocalSound(soundFile.path()));
            audioSequence.add(asset.createSilence(1.0f));
            audioSequence.add(asset.getSound("aienglish/object/speak/drawbook/" + unitKey + "_" + lessonKey + "_zh_" + defaultText + ".mp3"));
            audioSequenceTask = new AudioSequenceTask(audioSequence);
        } else {
            audioSequenceTask = new AudioSequenceTask(createPageAudio());
        }
        action.add(audioSequenceTask);

        action.add(new SoundTask() {
            @Override
            public void execute() {
                GameContext.platform.setVolume(volume);
                finish();
            }
        });

        return audioSequenceTask;
    }

    private void advancePage() {
        // The index is incremented before the check, so stepping past the last page finishes the
        // game and skips the slide.
        if (++pageIndex >= pageNames.size()) {
            finishGame();
            return;
        }
        
        // This must run before slideScenes, because the slide tweens the nextSceneEntity and
        // nextObjectEntities that playIntroVoice creates.
        playIntroVoice();

        slideScenes(new Runnable() {
            @Override
            public void run() {
                switchToNextScene();
            }
        });
    }

    private BaseDrawbookInteractionGame createInteractionGame() {
        String[] gameArgs                               =   getPageGameArgs();
        // gameArgs[0] names the game in the "aienglish" registry. Any other game type is logged
        // and yields null.
        JadeGame jadeGame   =   JadeGameFactory.findGame(GameContext.registry.get("aienglish"), gameArgs[0]);
        if (!(jadeGame instanceof BaseDrawbookInteractionGame)) {
            AppLog.error(TAG, new AppRuntimeException("game must be drawbook interaction game"));
            return null;
        }
        
        List<String> drawbookGameArgs   =   new ArrayList<String>();
        drawbookGameArgs.add(pageItems.get(pageNames.get(pageIndex)).Name);
        // For "drawbook.select.identify" a second argument is always added: gameArgs[1] when
        // present, otherwise the page item name repeated. For example,
        // ["drawbook.select.identify"] on page "u1_drawbook2_p3" gives ["u1_drawbook2_p3",
        // "u1_drawbook2_p3"].
        if (gameArgs[0].equals("drawbook.select.identify")) {
            if (gameArgs.length > 1) {
                drawbookGameArgs.add(gameArgs[1]);
            } else {
                drawbookGameArgs.add(pageItems.get(pageNames.get(pageIndex)).Name);
            }
        }
        
        jadeGame.setArgs(drawbookGameArgs.toArray(new String[0]));
        return ((BaseDrawbookInteractionGame)jadeGame);
    }

    private void loadNextPageAssets() {
        buildSceneNames();

        int nextIndex                                   =   pageIndex + 1;
        List<JadeAssetInfo> pageAssets                  =   new ArrayList<JadeAssetInfo>();
        // The background for page index nextIndex uses file number nextIndex+1, so while pageIndex
        // is 0 this loads "<bookPrefix>_bg2.jpg" plus one .skel for each scene name.
        pageAssets.add(AssetPaths.image("/object/speak/drawbook/" + bookPrefix + "_bg" + (nextIndex + 1)  + ".jpg"));
        for (String sceneName : sceneNames) {
            pageAssets.add(AssetPaths.spine("/object/speak/drawbook/" + sceneName + ".skel"));
        }
        buildTimelineCopy(pageAssets);
    }

    private void buildSceneNames() {
        sceneNames.clear();
        int nextIndex           =   pageIndex + 1;
        // Attribute 2 of the next page item is its scene count, and a non-numeric value makes
        // parseInt throw. A count of 1 gives "u1_drawbook2_scene2", while a count of 3 gives
        // "..._scene2_1" to "..._scene2_3".
        int sceneAmount         =   Integer.parseInt(ItemInfoHelper.getAttribute(pageItems.get(pageNames.get(nextIndex)), 2));
        if (sceneAmount == 1) {
            sceneNames.add(StringFormatter.format("%s_scene%d", bookPrefix, nextIndex + 1));
        } else {
            for (int i = 0; i < sceneAmount; i ++) {
                sceneNames.add(StringFormatter.format("%s_scene%d_%d", bookPrefix, nextIndex + 1, i + 1));
            }
        }
    }

    private void onTransitionComplete() {
        // 循环播放
        playPageSequence(new Runnable() {
            @Override
            public void run() {
                advancePage();
            }
        });
    }

    private void switchToNextScene() {
        // Old entities are removed before the lists are reassigned, because their references are
        // lost after that.
        removeEntity(sceneEntity);
        for (SpineAnimationEntity entity : objectEntities) {
            removeEntity(entity);
        }

        // remove all
        List<String> removeAssets                   =   new ArrayList<String>();
        // Names are collected before sceneEntity is replaced and objectEntities is cleared; each
        // name plus its suffix is unloaded as an asset path.
        removeAssets.add(sceneEntity.getName() + ".jpg");
        for (SpineAnimationEntity entity : objectEntities) {
            removeAssets.add(entity.getName() + ".skel");
        }
        buildTimeline(removeAssets);
        
        // Clearing before addAll leaves objectEntities with only the incoming objects.
        // nextObjectEntities still shares them until playIntroVoice clears it.
        objectEntities.clear();
        // add to objectEntities
        objectEntities.addAll(nextObjectEntities);

        sceneEntity     =   nextSceneEntity;
        onTransitionComplete();
        // buildSceneNames reads the item at pageIndex+1, so preloading is skipped on the last
        // page.
        if (pageIndex + 1 < pageNames.size()) {
            loadNextPageAssets();
        }
    }
    
    private void buildTimelineCopy(List<JadeAssetInfo> pageAssets) {
        for (JadeAssetInfo assetInfo : pageAssets) {
            asset.load(assetInfo);
        }
    }
    
    private void buildTimeline(List<String> pageAssets) {
        for (String asset : pageAssets) {
            // Each name is resolved against the base path from GameAssets before it is unloaded.
            this.asset.unload(this.asset.getBasePath() + "/" + asset);
        }
    }

    private void runInteraction(final Runnable runnable) {
        // The listener undoes this attach: it detaches the game, removes gameEntity, and only then
        // runs the continuation. The single gameEntity from createHintEntity is reused for every
        // interaction.
        interactionGame.setInteractionListener(new BaseDrawbookInteractionGame.InteractionListener() {

            @Override
            public void onInteractionFinished() {
                GameContext.gameManager.hide(gameEntity.getGame(), gameEntity);  
                removeEntity(gameEntity);
                
                if (runnable != null) 
                    runnable.run();
            }
        });
        addEntity(gameEntity);
        GameContext.gameManager.show(interactionGame, 
                gameEntity, 
                true,
                new Runnable() {

            @Override
            public void run() {
                // Exceptions from starting the world are reported rather than thrown, so the
                // drawbook scene carries on.
                if (interactionEnabled) {
                    try {
                        interactionGame.getWorld().start();
                    } catch (Exception e) {
                        AppLog.error(new AppRuntimeException(e));
                    }
                }
            }
        } );
    }

    private void playPageSequence(final Runnable onComplete) {
        // The sequence runs in order: the interaction task, then the grouped animations, page
        // sound and speech, then a 0.5 second wait, then onComplete.
        ParallelPlayable parallel = new ParallelPlayable();
        for (SpineAnimationEntity objectEntity : objectEntities) {
            parallel.addChild(new SpineSequencePlayable(objectEntity, new String[] {"effect"}, null));
        }

        String soundPath = "aienglish/object/speak/drawbook/" + ItemInfoHelper.getAttribute(pageItems.get(pageNames.get(pageIndex)), -1) + ".mp3";
        // A missing sound file becomes an EmptySoundTask, so the sequence still advances.
        SoundTask soundTask = asset.exists(soundPath) ? new AudioSequenceTask(asset.getSound(soundPath))
                : new EmptySoundTask();
        
        ActionSequence actionSequence   =   new ActionSequence();
        // While isRecordingEnabled returns false, interactionGame is null here and the first step
        // is an EmptySoundTask.
        interactionGame = isRecordingEnabled() ? createInteractionGame() : null;
        SoundTask interactionSoundTask = isRecordingEnabled() && interactionGame != null ? createInteractionAction() : new EmptySoundTask();

        actionSequence.add(interactionSoundTask);
        actionSequence.add(new ActionBuilder() {
            @Override
            protected void build(ActionGroup group) {
                group.add(new ActionWrapper(parallel));
                group.add(soundTask);
                group.add(createPageSpeechAction());
            }
        });
        actionSequence.add(new WaitAction(game, 0.5f));
        actionSequence.add(new ActionCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        });
        actionSequence.start();
    }

    private void slideScenes(final Runnable onComplete) {
        Timeline timeline = Timeline.createParallel();
        // Every outgoing and incoming entity is given its current x minus the world width. With
        // width 1280, the incoming page placed one width to the right ends where the old page was,
        // and onComplete runs from the timeline callback.
        timeline.push(Tween.to(sceneEntity, EntityAccessor.X, 0.8f)
                .target(sceneEntity.getX() - getWorldWidth()));        
        timeline.push(Tween.to(nextSceneEntity, EntityAccessor.X, 0.8f)
                .target(nextSceneEntity.getX() - getWorldWidth()));
        for (SpineAnimationEntity objectEntity : objectEntities) {            
            timeline.push(Tween.to(objectEntity, EntityAccessor.X, 0.8f)
                    .target(objectEntity.getX() - getWorldWidth()));
        }
        for (SpineAnimationEntity object : nextObjectEntities) {
            timeline.push(Tween.to(object, EntityAccessor.X, 0.8f)
                    .target(object.getX() - getWorldWidth()));
        }
        timeline.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if (onComplete != null) {
                    onComplete.run();
                }
            }
        }).start(getTweenManager());
    }

    private void playIntroVoice() {
        // pageIndex has already been advanced, so for page index 1 this uses "_bg2.jpg", the file
        // loadNextPageAssets loaded one page earlier. sceneNames still holds the names built for
        // this page.
        int nextIndex = pageIndex + 1;
        String pageName = pageNames.get(pageIndex);

        nextSceneEntity = new SpriteEntity(asset.getRegion("aienglish/object/speak/drawbook/" + bookPrefix + "_bg" + nextIndex + ".jpg"));
        nextSceneEntity.setAlignedPosition(sceneEntity.getCenterX() + getWorldWidth(), sceneEntity.getCenterY());
        // The page item name becomes the entity name, and switchToNextScene later appends ".jpg"
        // to it when unloading.
        nextSceneEntity.setName(pageName);
        addEntity(nextSceneEntity);
  
        nextObjectEntities.clear();
        for (String sceneName : sceneNames) {
            SpineAnimationEntity nextObjectEntity = new SpineAnimationEntity(asset.getSpine("aienglish/object/speak/drawbook/" + sceneName + ".skel"));
            // Objects start at the screen centre shifted one width to the right, matching the
            // background's offset.
            nextObjectEntity.setPosition(getWorldWidth() / 2 + getWorldWidth(), getWorldHeight() / 2);
            nextObjectEntity.setName(sceneName);
            nextObjectEntity.playMain("effect");
            addEntity(nextObjectEntity);
            nextObjectEntities.add(nextObjectEntity);
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();

        // The first page's entities come from createHintEntity, so this plays that page and then
        // preloads the second.
        onTransitionComplete();
        loadNextPageAssets();
    }

    @Override
    public void onExit() {
        super.onExit();
        dispatchEvent(EVENT_FINISH);
    }
    
    @Override
    protected void createHintEntity() {
        super.createHintEntity();  
        
        // The lists are cleared so that a rerun keeps no entities from earlier pages. The casts
        // throw if the named entities are not of these types.
        objectEntities.clear();
        nextObjectEntities.clear();
        sceneEntity     =   (SpriteEntity)findEntity(SCENE_NAME);
        objectEntities.add((SpineAnimationEntity)findEntity(OBJECT_NAME));
        ((SpineAnimationEntity)findEntity(OBJECT_NAME)).playMain("effect");
        
        gameEntity = new GameEntity();
        gameEntity.setName(ENTITY_NAME);
    }
    
    @Override
    protected void resetFinished() {
        super.resetFinished();

        // State is rebuilt from the arguments. Unit "u1" and lesson "2" give the prefix
        // "u1_drawbook2", and items are taken in jadeItems order.
        pageItems.clear();
        pageNames.clear();
        pageIndex                               =   0;
        unitKey                                 =   game.getWords()[0];
        lessonKey                               =   game.getWords()[1];
        bookPrefix                              =   StringFormatter.format("%s_drawbook%s", unitKey, lessonKey);
        for (JadeItemInfo item : game.getItem().getItems()) {
            // The trailing underscore is required, so a name equal to the prefix is skipped. A
            // repeated name is added to pageNames twice but maps to the last item.
            if (!item.Name.startsWith(bookPrefix + "_")) {
                continue;
            }
            pageNames.add(item.Name);
            pageItems.put(item.Name, item);
        }        
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void notifyGameStart() {
    }
    
    @Override
    protected boolean isInteractionEnabled() {
        return false;
    }
}
