/*
 * Runs a drag-and-drop word round around a single word taken from the game. onCreate queues a
 * fixed sequence of stages: the instruction, shadows and cards sliding in, a drag round, the next
 * page of cards and a second round, a board slide-out, a spoken-word exercise and a closing dance.
 * init sets the shared state those stages read: the word, a per-word phase object, a queue of
 * voice strings and the first page of cards. Each card is a "select" entity that carries its
 * shadow, its display and its voice as attached data, and the drag round reads these when a card
 * is dropped. The phase subclasses change what happens on entry, on a drop, during the closing
 * voice line and when pointing at the scene.
 */
package com.obmebex.ai.english.game.object.find.sky;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.dragmatch.DragReturnTask;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.stage.widget.StageHighlight;
import com.obmebex.ai.english.stage.widget.StageWidget;
import com.obmebex.ai.english.voice.data.VoiceParams;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.MediaListener;
import com.obmebex.gdx.tv.manager.RoundTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;

import engine.framework.base.graphics.effect.EntityAnimation;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ObjectFindSkyWorld extends BaseAiEnglishGameWorld<ObjectFindSkyGame, ObjectFindSkyAsset> {

    /**
     * ROWS times COLUMNS gives six indexed slots, numbered 0 to 5, and each page uses one row of
     * three.
     */
    private static final int ROWS = 2;
    private static final int COLUMNS = 3;
    /**
     * Each card is scaled so that its larger side equals this size.
     */
    private static final float CARD_SIZE = 163;

    /**
     * Keys under which a card stores its shadow entity, its display entity and its voice string.
     */
    private final String shadowKey = "shadow";
    private final String displayKey = "display";
    private final String voiceKey = "voice";

    public SpineAnimationEntity objectAnimation;
    public EntityList<SpriteEntity> cards;

    public int stage;
    public int pageIndex;
    public String objectName;
    /**
     * Holds one voice entry per card, consumed in slot order across both pages.
     */
    public LinkedList<String> voiceQueue;
    public BasePhase phase;

    public ObjectFindSkyWorld(ObjectFindSkyAsset jadeAsset) {
        super(jadeAsset);
    }

    /**
     * Runs over all six slots: it shifts the board and every select entity right by getOffsetX,
     * and puts the shadow, display, optional "_other" display and select entities into state 1.
     */
    private void isDesktopDevice() {
        Entity board = findEntity("board");
        board.setPositionX(board.getX() + getOffsetX());

        int i = 0;
        for ( int j = 0; j < ROWS; j++ ) {
            for ( int k = 0; k < COLUMNS; k++ ) {

                findIndexedEntity(shadowKey, i).setState(1);
                // Shadows and cards stay hidden until their page slides in
                findIndexedEntity(shadowKey, i).setVisible(false);
                findIndexedEntity(displayKey, i).setState(1);
                // The slot index maps to a letter, so index 2 looks up "display_c_other", and that
                // entity is only touched if it exists.
                char letter = (char) ('a' + i);
                if (findEntity(displayKey + "_" + letter + "_other") != null) {
                    findEntity(displayKey + "_" + letter + "_other").setState(1);
                }
                Entity select = findIndexedEntity("select", i);
                select.setPositionX(select.getX() + getOffsetX());
                select.setState(1);
                select.setVisible(false);
                i++;
            }
        }
    }

    /**
     * Prepares the scene. It scales the object animation from the "object_scale" asset property
     * and starts blinking only when an "eye" animation exists. It then runs the phase entry hook,
     * orders entities by their asset position and loops "idle" on every Spine background whose
     * name starts with "bg".
     */
    private void shouldShowSkip() {
        objectAnimation = (SpineAnimationEntity) findEntity("object");
        objectAnimation.applyScale(Float.parseFloat(asset.getProperty("object_scale")));
        if (objectAnimation.hasAnimation("eye")) {
            startBlinking(objectAnimation);
        }

        // phase must already be set here, which is why init creates it before calling this method.
        phase.onEnter();

        List<JadeAssetInfo> list = asset.getAssetInfos();

        // Each entity's z-index is its position in the asset list, so draw order follows the asset
        // list order; asset entries with no matching entity are skipped.
        for ( int i = 0; i < list.size(); i++ ) {
            String name = list.get(i).Name;
            if (getEntityMap().containsKey(name)) {
                Entity entity = getEntityMap().get(name);
                int s = i;
                entity.setZIndex(s);
            }
        }

        EntityList backgrounds = new EntityList();
        for (Entity entity : getContent().getChildren()) {
            if (entity.getName() != null && entity.getName().startsWith("bg") && entity instanceof SpineAnimationEntity) {
                backgrounds.add((SpineAnimationEntity) entity);
            }
        }

        backgrounds.forEachEntity(bg -> ((SpineAnimationEntity) bg).playAnimation("idle", true));
    }

    /**
     * The stage order matters: the second SlideInPhase moves to the next page before the second
     * drag round starts.
     */
    private void showPauseDialog() {
        addStages(new StartPhase(), new SlideInPhase(0), new CardRoundPhase(this, 0), new SlideInPhase(1), new CardRoundPhase(this,
                1), new SlideOutPhase(), new IdleTalkPhase(), new IntroDancePhase());
    }

    /**
     * Only three words get custom behaviour; any other word falls back to the default hooks in
     * BasePhase.
     */
    private BasePhase createPhase(String objectName) {
        if (objectName.equals("train")) {
            return new TrainPhase();
        }
        if (objectName.equals("baker")) {
            return new BakerPhase();
        }
        if (objectName.equals("pencil")) {
            return new PencilPhase();
        }
        return new BasePhase();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The stages start once the world is built and has entered
        runWhenReady(this::showPauseDialog);
    }

    @Override
    protected void triggerIdleHint() {
        // Hints a drag from the first card of the current page to its shadow, so cards must not be
        // empty here.
        SpriteEntity card = cards.get(0);
        SpriteEntity shadow = card.getData(shadowKey);
        hintEntity.showDrag(card.getAnchorPosition(), shadow.getAnchorPosition());
    }

    // 根据页码生成卡牌
    public void createHintEntity() {

        // Clears and refills the same list rather than replacing it, so any task that holds a
        // reference to cards sees the new page.
        cards.clear();
        int base = 0;
        // base equals pageIndex times COLUMNS, so page 0 uses slots 0 to 2 and page 1 uses slots 3
        // to 5.
        for ( int i = 0; i < pageIndex; i++ ) {
            base += COLUMNS;
        }
        for ( int index = 0; index < COLUMNS; ++index ) {
            int i = base + index;
            SpriteEntity shadow = findIndexedEntity(shadowKey, i);
            SpriteEntity select = findIndexedEntity("select", i);
            select.applyScale(CARD_SIZE / Math.max(select.getWidth(), select.getHeight()));

            // The phase may move the drop target; the default returns the shadow's own anchor.
            Vector2 shadowTarget = phase.getShadowTarget(shadow.getAnchorPosition(), i);
            select.addComponent(StageWidget.class, new StageHighlight(shadow.getBounds(), shadowTarget));
            select.setData(shadowKey, shadow);
            select.setData(displayKey, findIndexedEntity(displayKey, i));
            // poll removes the head, so page 0 takes the first three voice entries and page 1 the
            // next three; an empty queue yields null.
            select.setData(voiceKey, voiceQueue.poll());
            cards.add(select);
        }
    }

    @Override
    public void onStart() {
        // Repeatedly shows a drag hint from each card on the current page to its shadow, and does
        // nothing while cards is still null.
        scheduleRepeating(new Runnable() {
            @Override
            public void run() {
                if (cards == null)
                    return;

                for ( int i = 0; i < cards.size(); ++i ) {
                    Entity shadow = cards.get(i).getData(shadowKey);
                    showDragHint(cards.get(i), shadow.getAnchorPosition());
                }
            }
        }, 6, 2);
    }

    @Override
    public void init() {
        super.init();

        // The order below matters: phase must exist before shouldShowSkip calls its onEnter, and
        // voiceQueue must be filled before createHintEntity polls it.
        stage = 0;
        pageIndex = 0;
        cards = new EntityList<>();
        objectName = game.getWords()[0];
        phase = createPhase(objectName);
        // The first dictionary attribute is split on ';', so an entry with six parts gives one
        // voice string for each of the six cards.
        voiceQueue = new LinkedList<>(Arrays.asList(dictionary.lookup(objectName).Attributes[0].split(";")));
        shouldShowSkip();
        isDesktopDevice();

        createHintEntity();

        prepareWords(game.getWords());
    }

    private class StartPhase extends GameStage {
        @Override
        public void execute() {
            // The hint is enabled only after the instruction ends, but nextStage runs at once, so
            // the slide-in stage does not wait for the audio.
            playThen(getDefaultInstruction(), () -> enableHint());
            nextStage();
        }
    }

    /**
     * Lets the current object animation finish first. It then loops "hello", mutes the main music
     * and plays the dance track. When the track ends it returns the object to looping "idle",
     * restores the music volume and finishes the stage.
     */
    private class IntroDancePhase extends GameStage {
        @Override
        public void execute() {
            MediaHandle danceBGM = ObjectFindSkyWorld.this.asset.loadMusic("dance", new String[]{"aienglish/sound/game/bgm"});
            objectAnimation.resetAnimation();
            objectAnimation.setAnimationListener(new AnimationListener() {
                @Override
                public void onComplete(AnimationEntity entity) {
                    objectAnimation.setAnimation("hello");

                    // Replacing the listener makes "hello" restart after every completion until
                    // the music ends.
                    objectAnimation.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onComplete(AnimationEntity entity) {
                            objectAnimation.setAnimation("hello");
                            objectAnimation.play();
                        }
                    });

                    objectAnimation.play();
                    getBgm().setVolume(0);
                    danceBGM.play();

                    danceBGM.setListener(new MediaListener() {
                        @Override
                        public void onComplete(MediaAction action) {
                            objectAnimation.resetAnimation();
                            objectAnimation.setAnimationListener(new AnimationListener() {
                                @Override
                                public void onComplete(AnimationEntity entity) {
                                    objectAnimation.setAnimation("idle");
                                    objectAnimation.play();
                                }
                            });
                            getBgm().setVolume(1);
                            IntroDancePhase.this.finish();
                        }
                    });
                }
            });
        }
    }


    /**
     * Mode 1 moves to the next page and rebuilds the cards before animating; mode 0 animates the
     * page built in init.
     */
    private class SlideInPhase extends GameStage {
        private int mode;

        public SlideInPhase(int mode) {
            this.mode = mode;
        }

        private void slideCardsIn(Runnable onFinish) {
            // Every card grows in from size zero, and only the last card's tween calls onFinish,
            // so the continuation runs once.
            cards.forEachIndexed((entity, index, size) -> {
                entity.setVisible(true);
                BaseTween tween = entity.tweenSizeAt(0, 0.5f);
                if (index == size - 1) {
                    tween.setCallback((type, source) -> onFinish.run());
                }
            });
            playSound("object_slide_in2");
        }

        private void popUpShadows(Runnable onFinish) {
            // Each shadow is shown with a pop sound, and only the last one reports completion.
            cards.execute((entity, index, size) -> {

                SpriteEntity shadow = entity.getData(shadowKey);
                shadow.setVisible(true);
                playSound("button_pop_up1");
                BaseTween tween = shadow.tweenSizeAt(0, 0.3f);
                if (index == size - 1) {
                    tween.setCallback((type, source) -> onFinish.run());
                }

            }, 0.3f);
        }

        @Override
        public void execute() {
            if (mode == 1) {
                pageIndex++;
                createHintEntity();
            }

            // Shadows appear first, then the cards, and only then does the stage sequence advance.
            popUpShadows(() -> slideCardsIn(() -> nextStage()));

            // On TV launches, a focus manager is installed for this page. Each shadow is
            // registered, in picker order, as a drop target for the card list, and navigation runs
            // over the shadows lettered from 'a'.
            if (LaunchConfig.launchType == LaunchType.TV) {
                RoundTVIM im = new RoundTVIM(ObjectFindSkyWorld.this);
                im.setEnterKeyAction(RoundTVIM.EnterKeyAction.DragToFocus);
                im.setFocusScale(1.5f);

                RandomPicker<SpriteEntity> picker = RandomUtil.createPicker(cards);
                for ( int i = 0; i < cards.size(); ++i ) {
                    im.addTarget(picker.next().getData(shadowKey), cards);
                }
                im.setNavigationTargets(findLetteredEntities(shadowKey + '_', 'a'));

                putManager(TVIMKey.class, im);
                TvEntityManager.FocusConfig config = new RoundTVIM.RoundFocusConfig();
                config.delay = 0;
                config.duration = 2;
                im.focusConfig = config;
            }
        }
    }

    /**
     * A drag round over the shared cards list; the list is refilled in place between pages, so
     * each round works on the cards of its own page.
     */
    private class CardRoundPhase extends DragReturnTask<SpriteEntity> {

        private int index;
        private int total;
        private int shownCount;

        public CardRoundPhase(JadeWorld world, int roundIndex) {
            super(world, cards);
            index = roundIndex;
        }

        @Override
        public void moveToTarget(SpriteEntity card, Runnable onFinish) {
            super.moveToTarget(card, onFinish);
            card.scaleTo(1, 0.15f);
        }

        @Override
        public void onStart() {
            // The counters reset on every round, so total is the page size, three cards.
            shownCount = 0;
            total = cards.size();
            super.onStart();
        }

        @Override
        public void playEffect(SpriteEntity card, Runnable onFinish) {
            super.playEffect(card, onFinish);
            disableIdleTimer();

            shownCount += 1;

            SpriteEntity shadow = card.getData(shadowKey);
            Entity display = card.getData(displayKey);
            String voice = card.getData(voiceKey);
            card.disable();
            shadow.setVisible(false);
            if (display instanceof SpineAnimationEntity) {
                card.setVisible(false);
                display.setVisible(true);
                display.setZIndex(shadow.getZIndex());
                ((SpineAnimationEntity) display).playAnimation("idle", true);
            } else {
                phase.onCardTapped(card);
                card.setZIndex(shadow.getZIndex() + 1);
            }


            AudioSequence audioSequence = new AudioSequence(new WordMusicBuilder(voice).build(ObjectFindSkyWorld.this.game));
            // The "next" cue follows the word only while cards remain: on the third of three,
            // shownCount equals total and the cue is left out.
            if (shownCount < total) {
                audioSequence.append(AiEffects.NEXT.toMedia(ObjectFindSkyWorld.this.game));
            }
            playMedia(audioSequence);
        }

        @Override
        public void returnToOriginThen(SpriteEntity card, SpriteEntity target, Runnable onFinish) {
            super.returnToOriginThen(card, target, onFinish);
            SoundEffects.RETURN.playWith(this.parent.getAudio());
            AiEffects.TRY_AGAIN.play(ObjectFindSkyWorld.this.game);
        }

    }

    private class SlideOutPhase extends GameStage {
        @Override
        public void execute() {
            // Marks the word finished and slides the board to a target x of the view width plus
            // the board's width, which is past the right edge. The phase voice line then plays
            // before the next stage starts.
            runWhenReady(() -> {
                finishWords(objectName);
                playSound("object_slide_out");
                Tween.to(findEntity("board"), 200, 0.5f)
                        .target(getViewWidth() + findEntity("board").getWidth())
                        .start(getTweenManager());

                phase.playVoiceThen(ObjectFindSkyWorld.this::nextStage);
            });
        }
    }


    /**
     * Points at the scene and listens for the word. When a result arrives, it sets the object to
     * "idle", adds "talk" when available and speaks the word; TalkFinishListener finishes the
     * stage when that audio completes.
     */
    class IdleTalkPhase extends GameStage {
        private IdleTalkPhase() {}

        @Override
        public void execute() {
            phase.focusScene();
            listenForWord(objectName, 1, result -> {
                // 把对象动画切回 idle
                objectAnimation.setAnimation("idle");
                if (objectAnimation.hasAnimation("talk")) {
                    objectAnimation.addAnimation("talk", true);
                }
                // After each animation completes, the object goes back to "idle".
                objectAnimation.setAnimationListener(entity -> {
                    objectAnimation.setAnimation("idle");
                    objectAnimation.play();
                });
                objectAnimation.play();
                speakWord(objectName, new TalkFinishListener(this, ObjectFindSkyWorld.this));
            });
        }
    }

    /**
     * For the "pencil" word: two background objects start hidden and appear with an animation 0.2
     * after the "select_b" card is dropped.
     */
    private class PencilPhase extends BasePhase {

        EntityList<Entity> targets;

        @Override
        public void onEnter() {
            targets = new EntityList<Entity>(findEntity("bg_object_b"), findEntity("bg_object_c"));
            targets.applyToAll(Entity::hide);
        }

        @Override
        public void focusScene() {
            asrEntity.pointTo(findEntity("object"));
        }

        @Override
        public void onCardTapped(SpriteEntity card) {
            // This hook only runs for cards whose display is not a Spine entity.
            if (card == findEntity("select_b")) {
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        targets.applyToAll(Entity::show);
                        targets.applyToAllWith(Entity::applyAnimation, new EntityAnimation(0, 0.3f).prepare());
                    }
                }, 0.2f);
            }
        }
    }

    /**
     * For the "baker" word: the "display_b" slot on the object animation starts hidden. Dropping
     * the card whose shadow is "shadow_b" hides that card and shows the slot 0.2 later.
     */
    private class BakerPhase extends BasePhase {
        @Override
        public void onEnter() {
            this.setDisplay("display_b");
        }

        @Override
        public void onCardTapped(SpriteEntity card) {
            if (card.getData("shadow") == findEntity("shadow_b")) {
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        card.setVisible(false);
                        objectAnimation.setSlotVisible("display_b", true);
                    }
                }, 0.2f);
            }
        }
    }

    /**
     * For the "train" word: the closing voice uses a parameterised voice action, and the listening
     * pointer aims 100 units left of the object.
     */
    private class TrainPhase extends BasePhase {

        @Override
        public void playVoiceThen(Runnable onFinish) {
            playThen(getVoiceAction("a").withParams(new VoiceParams().put("arg1", "train_station")).withSpeaker(getSpeaker()), () -> {
                if (onFinish != null) {
                    onFinish.run();
                }
            });
        }

        @Override
        public void focusScene() {
            asrEntity.pointAt(objectAnimation.getAnchorPosition().sub(100, 0));
        }
    }

    /**
     * Default hooks used by every word; subclasses override only the steps they change.
     */
    public class BasePhase {
        public void setDisplay(String prefix) {
            objectAnimation.setSlotVisible(prefix, false);
        }

        public void playVoiceThen(Runnable onFinish) {
            playThen(getInstruction("a"), () -> {
                if (onFinish != null) {
                    onFinish.run();
                }
            });
        }

        public void onEnter() {

        }

        public void onCardTapped(SpriteEntity card) {
        }

        public void focusScene() {
            asrEntity.pointTo(findEntity("scene"));
        }

        /**
         * Returns the shadow's own anchor unchanged, so by default a card is dropped exactly on
         * its shadow.
         */
        public Vector2 getShadowTarget(Vector2 original, int index) {
            return original;
        }
    }
}
