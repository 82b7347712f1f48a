/*
 * Runs a drag-to-sort number game: six numbered actors start on six bases, none on its own base,
 * and are slid sideways until each actor's name matches its base's name. An actor's tag is the
 * base it occupies; dragging over another base swaps tags with that base's occupant, and releasing
 * re-lights every base whose occupant matches. init must run readConfig, createBases and
 * createActors in that order, because bases need mode and start number, and actors need the
 * shuffled numbers and base positions. When sorted, the game ends and a teach sequence reads the
 * numbers before play is re-enabled.
 */
package com.obmebex.ai.english.game.math.sort.line;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.game.math.BaseMathWorld;
import com.obmebex.ai.english.game.math.base.MathMainActorEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaListener2;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.PredicateTVIM;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.gdx.util.RandomPicker;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.LaunchConfig;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MathSortLineWorld extends BaseMathWorld<MathSortLineGame, MathSortLineAsset> {

    /**
     * Z-order for the front light: above the 0 that actors rest at, below the 100 a dragged actor
     * gets.
     */
    private final static int FRONT_LAYER = 2;

    private static final int FIRST_NUMBER = 1;

    /**
     * Count of bases and actors; shuffleNumbers, the teach sequence and the TV focus order all
     * assume exactly six.
     */
    private final static int BASE_COUNT = 6;

    private final static String MODE_ASCEND = "ascend";
    private final static String MODE_DESCEND = "descend";

    private final static int DEFAULT_START = 0;

    private Base[] bases;

    private Actor[] actors;

    /**
     * Read from the "mode" param, default MODE_ASCEND; descend reverses which scene base each slot
     * uses, and the value also names the intro voice-over and sets the teach reading order.
     */
    private String mode;

    /**
     * Number carried by bases[0]; bases[i] carries startNumber + i, so number - startNumber gives
     * an actor's target slot.
     */
    private int startNumber;

    /**
     * numbers.get(i) is the number of the actor first placed on bases[i], after shuffling and
     * offsetting.
     */
    private List<String> numbers;

    private SpineAnimationEntity transitionAnim;

    /**
     * Draggable numbered character; its name is its number as a string and its tag is the Base it
     * currently occupies.
     */
    class Actor extends MathMainActorEntity {

        private boolean isDragging;
        /**
         * Set when this actor's entrance tween completes; until then onTouchUp leaves its base's
         * light unchanged.
         */
        private boolean afterTransition;

        public Actor(AnimationAsset asset, int number) {
            super(asset, MathSortLineWorld.this, number, 0.25f);
            MathSortLineWorld.this.addEntity(this);
            isDragging = false;
            afterTransition = false;

            this.setEntityColor(new EntityColor(1.1f, .25f, .075f, 0.075f));

            this.addClickListener(new ClickListener() {

                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    // Raised so the held actor draws above all others; onTouchUp puts it back to
                    // 0.
                    Actor.this.setZOrder(100);
                    MathSortLineWorld.this.playSound("click");
                    MathSortLineWorld.this.disableIdleTimer();

                    Base base = (Base) Actor.this.getTag();
                    base.turnOff();

                    isDragging = true;
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    Actor.this.setZOrder(0);

                    Base base = (Base) Actor.this.getTag();
                    // Snaps to the center of the base now occupied, which differs from the pickup
                    // base if swaps happened during the drag.
                    Tween.to(Actor.this, EntityAccessor.X, 0.1f).target(base.getCenterX()).start(MathSortLineWorld.this.getTweenManager());

                    // Every actor is re-evaluated, not just this one, because swaps may have moved
                    // others; correct2 plays only if some base went from off to on.
                    boolean anyLightTurnedOn = false;
                    for (Actor other : actors) {
                        if (other.afterTransition) {
                            if (((Base) other.getTag()).getName().equals(other.getName())) {
                                if (!((Base) other.getTag()).isLightOn) {
                                    anyLightTurnedOn = true;
                                }
                                ((Base) other.getTag()).turnOn();
                            } else {
                                ((Base) other.getTag()).turnOff();
                            }
                        }
                    }
                    if (anyLightTurnedOn) {
                        MathSortLineWorld.this.playSound("correct2");
                    }

                    isDragging = false;
                    // When all six match, the game finishes and the teach sequence starts 0.5 s
                    // later.
                    if (MathSortLineWorld.this.isSorted()) {
                        MathSortLineWorld.this.finishGame();
                        MathSortLineWorld.this.runDelayed(() -> MathSortLineWorld.this.playTeachSequence(), 0.5f);

                    }
                }
            });

            this.addDragListener(new DragListener() {
                @Override
                public void onDrag(Entity entity, float x, float y, float deltaX, float deltaY, float offsetX, float offsetY) {
                    // Only x follows the drag, as start x plus total offset; y never changes, so
                    // actors slide along the line.
                    entity.setX(dragStartX.floatValue() + offsetX);
                    // Checked on every drag event, so one drag across several bases can swap
                    // several times.
                    swapWithOverlappingBase();
                }
            });
        }

        private void swapWithOverlappingBase() {
            for (Base base : bases) {
                // Compared with the current tag, which a swap in this loop changes, so the base
                // just taken is skipped for the rest of the pass.
                if (base == getTag()) {
                    continue;
                }

                if (Actor.this.getX() > base.getX() && Actor.this.getX() < base.getX() + base.getWidth()) {
                    // createActors tags each base with exactly one actor and every swap keeps
                    // that, so this finds the base's occupant.
                    Actor other = findActorByBase(base);

                    Base thisTag = (Base) Actor.this.getTag();
                    Base otherTag = (Base) other.getTag();

                    Actor.this.setTag(otherTag);
                    other.setTag(thisTag);

                    // The displaced actor slides to the center of the base this actor left.
                    Tween.to(other, EntityAccessor.X, 0.1f).target(thisTag.getCenterX()).start(MathSortLineWorld.this.getTweenManager());
                    MathSortLineWorld.this.playSound("card_flip");

                    // Swaps only ever turn lights off; turnOn is called solely from onTouchUp.
                    if (!((Base) Actor.this.getTag()).getName().equals(Actor.this.getName())) {
                        ((Base) Actor.this.getTag()).turnOff();
                    }

                    if (!((Base) other.getTag()).getName().equals(other.getName())) {
                        ((Base) other.getTag()).turnOff();
                    }
                }
            }
        }

    }

    /**
     * Replaces a static scene base sprite and owns two looping light animations whose visibility
     * is always the opposite of its own.
     */
    private class Base extends SpriteEntity {

        private SpineAnimationEntity lightBack;
        private SpineAnimationEntity lightFront;

        private boolean isLightOn;

        public Base(SpriteEntity entity, SpineAnimationEntity lightBack, SpineAnimationEntity lightFront) {
            super(entity);
            MathSortLineWorld.this.removeEntity(entity);
            MathSortLineWorld.this.addEntity(this);

            this.lightBack = lightBack;
            this.lightFront = lightFront;

            lightBack.setVisibility(Entity.INVISIBLE);
            lightBack.setAnimation("idle", true);
            lightBack.play();
            lightFront.setVisibility(Entity.INVISIBLE);
            lightFront.setZOrder(FRONT_LAYER);
            lightFront.setAnimation("idle", true);
            lightFront.play();
            this.isLightOn = false;
        }

        /**
         * Hides the base sprite and shows both lights, marking the base unmatched.
         */
        public void turnOff() {
            this.setVisibility(Entity.VISIBLE);
            lightBack.setVisibility(Entity.INVISIBLE);
            lightFront.setVisibility(Entity.INVISIBLE);
            this.isLightOn = false;
        }

        /**
         * Inverse of turnOff; isLightOn lets onTouchUp tell a newly matched base from one already
         * on.
         */
        public void turnOn() {
            this.setVisibility(Entity.INVISIBLE);
            lightBack.setVisibility(Entity.VISIBLE);
            lightFront.setVisibility(Entity.VISIBLE);
            this.isLightOn = true;
        }
    }

    public MathSortLineWorld(MathSortLineAsset asset) {
        super(asset);
    }

    @Override
    public void enableGame() {
        super.enableGame();
    }

    @Override
    protected void buildEnterSteps() {
        final MathSortLineWorld self = this;
        this.addEnterStep(new Runnable() {
            @Override
            public void run() {
                transitionAnim.setAnimationListener((AnimationListener) entity -> {
                    com.obmebex.ai.english.framework.entity.EntityGroupUtil.show(Arrays.asList(actors));
                });
                transitionAnim.play();
                self.playSound("object_slide_in2");

                // The intro voice-over is looked up by the mode string, and hints are enabled only
                // after it completes.
                self.createVoiceOver(mode).setOnComplete(() -> self.enableHint()).play(self.getMediaListener());

                // Entrance is staggered by 0.1 s per slot: slot 0 starts at once, slot 5 after 0.5
                // s, with the pop sound on the same schedule.
                for (int i = 0; i < BASE_COUNT; i++) {
                    Base base = bases[i];
                    Actor actor = actors[i];

                    Tween.set(base, EntityAccessor.VISIBILITY)
                            .target(0f).delay(i * 0.1f).start(self.getTweenManager());

                    Tween.from(base, EntityAccessor.SCALE, 0.2f)
                            .target(0f).delay(i * 0.1f)
                            .ease(aurelienribon.tweenengine.equations.Back.INOUT).start(self.getTweenManager());

                    Tween.set(actor, EntityAccessor.VISIBILITY)
                            .target(0f).delay(i * 0.1f).start(self.getTweenManager());

                    // Completing this tween sets afterTransition, letting the actor's base light
                    // count in onTouchUp.
                    Tween.from(actor, EntityAccessor.Y, 0.2f)
                            .target(actor.getY() - self.getScreenBottom()).delay(i * 0.1f)
                            .setCallback((type, source) -> actor.afterTransition = true)
                            .start(self.getTweenManager());

                    self.runDelayed(() -> self.playSound("button_pop_up1"), i * 0.1f);
                }
            }
        });
    }

    /**
     * Works in both modes because base names, not screen order, carry the numbers.
     */
    private boolean isSorted() {
        for (Actor actor : actors) {
            if (!((Base) actor.getTag()).getName().equals(actor.getName())) {
                return false;
            }

        }
        return true;
    }

    /**
     * Whether the actor stands on the base that carries its own number.
     */
    static boolean isPlacedCorrectly(Actor actor) {
        return ((Base) actor.getTag()).getName().equals(actor.getName());
    }

    private Actor findActorByNumber(int number) {
        for (Actor actor : actors) {
            if (actor.getName().equals(String.valueOf(number))) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Returns the actor whose tag is exactly this base, or null if none.
     */
    private Actor findActorByBase(Base base) {
        for (Actor actor : actors) {
            if (actor.getTag() == base) {
                return actor;
            }
        }
        return null;
    }

    /**
     * With one game item, actor animations are drawn from its variants item1 to item6, matching
     * the asset list; otherwise from the items themselves.
     */
    private void createActors() {
        actors = new Actor[BASE_COUNT];
        RandomPicker stars;
        if (game.getItems().length == 1) {
            List<String> list = new ArrayList<>();
            for (int i = 1; i <= BASE_COUNT; i++) {
                list.add(game.getItems()[0] + i);
            }
            stars = RandomUtil.createPicker(list);
        } else {
            stars = RandomUtil.createPicker(Arrays.copyOf(game.getWords(), game.getWords().length));
        }

        for (int i = 0; i < actors.length; i++) {
            AnimationAsset star = asset.getAnimation((String) stars.next());
            String number = this.numbers.get(i);

            // cpy keeps the base's own anchor from being changed by the sub below.
            Vector2 basePos = bases[i].getAnchorPosition().cpy();

            Actor actor = new Actor(star, Integer.valueOf(number));
            actor.setAnchorPosition(basePos.sub(0, actor.getHeight() / 2));
            actor.setVisibility(Entity.INVISIBLE);
            actor.setName(number);
            actor.setTag(bases[i]);

            actors[i] = actor;
        }
    }

    private void createBases() {
        bases = new Base[BASE_COUNT];

        for (int i = 0; i < bases.length; i++) {
            // In descend mode slot i takes scene index 5 - i: with start 3, bases[0], named "3",
            // sits on scene base 5.
            SpriteEntity staticBase = (SpriteEntity) findIndexedEntity("base", mode.equals(MODE_DESCEND) ? (bases.length - 1 - i) : i);

            SpineAnimationEntity lightBack = new SpineAnimationEntity(asset.getAnimation("light_back"));
            lightBack.setAnchorPosition(staticBase.getAnchorPosition().cpy());
            addEntity(lightBack);

            SpineAnimationEntity lightFront = new SpineAnimationEntity(asset.getAnimation("light_front"));
            lightFront.setAnchorPosition(staticBase.getAnchorPosition().cpy());
            addEntity(lightFront);

            Base base = new Base(staticBase, lightBack, lightFront);
            base.setVisibility(Entity.INVISIBLE);
            base.setName(String.valueOf(startNumber + i));

            bases[i] = base;
        }
    }

    private void initTransition() {
        transitionAnim = (SpineAnimationEntity) findEntity("transition");
        transitionAnim.setAnimationName("transition");
    }

    // reshuffles until no number stays at its own position
    private void shuffleNumbers() {
        List<String> original = CollectionUtil.shuffle(Arrays.asList("1", "2", "3", "4", "5", "6"));
        this.numbers = new ArrayList<>(original);

        // Checked against positions 1 to 6 before readConfig adds the offset; base names get the
        // same offset, so no actor starts on its own base. [2, 1, 4, 3, 6, 5] passes; a list with
        // "3" in slot 2 is reshuffled.
        boolean duplicated = false;
        for (int i = 1; i <= BASE_COUNT; i++) {
            if (String.valueOf(i).equals(this.numbers.get(i - 1))) {
                duplicated = true;
            }
        }
        if (duplicated) {
            shuffleNumbers();
        }
    }

    private void readConfig() {
        if (game.getParameters().containsKey("mode")) {
            this.mode = game.getParam("mode");
        } else {
            this.mode = MODE_ASCEND;
        }

        this.shuffleNumbers();

        if (game.getParameters().containsKey("start")) {
            this.startNumber = Integer.parseInt(game.getParam("start"));

            for (int i = 0; i < this.numbers.size(); i++) {
                // Shifts each number by start - 1: with start 3, "1" becomes "3" and "6" becomes
                // "8", matching bases named 3 to 8.
                String newNum = String.valueOf(Integer.parseInt(this.numbers.get(i)) + this.startNumber - 1);
                this.numbers.set(i, newNum);
            }
        } else {
            this.startNumber = 1;
        }
    }

    /**
     * One hint per trigger: the first actor in slot order that is off its base is shown moving to
     * its target base's center x at the same height.
     */
    @Override
    protected void triggerIdleHint() {
        for (int i = 1; i <= BASE_COUNT; i++) {
            Actor actor = actors[i - 1];

            if (!((Base) actor.getTag()).getName().equals(actor.getName())) {
                Vector2 from = actor.getPosition();
                // Target slot is number - startNumber, e.g. actor "5" with start 3 goes to
                // bases[2].
                Vector2 to = new Vector2(bases[Integer.valueOf(actor.getName()) - startNumber].getCenterX(), actor.getY());
                showHintLine(from, to);
                return;
            }
        }
    }

    public boolean isSolved() {
        return isSorted();
    }

    @Override
    public void init() {
        super.init();
        this.readConfig();
        this.initTransition();
        this.createBases();
        this.createActors();

        if (LaunchConfig.launchType == LaunchType.TV) {
            List<Integer> nums = new ArrayList<>();
            for (String s : this.numbers) {
                nums.add(Integer.parseInt(s));
            }
            Collections.sort(nums);
            LinkedList<Actor> sequence = new LinkedList<>();
            // Focus alternates ends of the sorted numbers: with 3 to 8 the order is 3, 8, 4, 7, 5,
            // 6.
            sequence.add(this.findActorByNumber(nums.get(0)));
            sequence.add(this.findActorByNumber(nums.get(5)));
            sequence.add(this.findActorByNumber(nums.get(1)));
            sequence.add(this.findActorByNumber(nums.get(4)));
            sequence.add(this.findActorByNumber(nums.get(2)));
            sequence.add(this.findActorByNumber(nums.get(3)));

            BaseTVIM tvim = new PredicateTVIM(this, PlacedCorrectlyPredicate.INSTANCE) {
                @Override
                public void focus(Entity removeEntity) {
                    Actor next = null;
                    // Actors already on their own base are skipped; the list itself is kept whole.
                    for (Actor candidate : sequence) {
                        if (!((Base) candidate.getTag()).getName().equals(candidate.getName())) {
                            next = candidate;
                            break;
                        }
                    }
                    if (next == null) {
                        return;
                    }
                    super.focus(next);
                }
            };
            tvim.enable();

            this.addManager(TVIMKey.class, tvim);

            // Once sorted, every actor is disabled so TV input cannot move them.
            this.runWhen(new SortedCondition(this), () -> {
                for (Actor entity : actors) {
                    entity.disable();
                }
            });
        }
    }

    /**
     * Plays an intro, each number's voice in base order with a red frame at its actor, each number
     * word with a white frame of the same sticker, then the teach voice-over before re-enabling
     * play.
     */
    private void playTeachSequence() {
        // Sticker ids 1 to 4 match the frame_red and frame_white images the asset registers.
        final RandomPicker stickers = RandomUtil.createPicker(new String[]{"1", "2", "3", "4"});
        final List<String> stickerForActor = new ArrayList<>();
        final AudioSequence sequence = new AudioSequence();
        sequence.add(this.createIntroMedia());
        final MathSortLineWorld self = this;
        for (int i = 1; i <= BASE_COUNT; i++) {
            Actor actor;
            // Ascend reads bases[0] up; descend reads bases[5] down, so with start 3 it reads 8
            // down to 3.
            if (mode.equals(MODE_ASCEND)) {
                actor = findActorByBase(bases[i - 1]);
            } else {
                actor = findActorByBase(bases[BASE_COUNT - i]);
            }
            int number = Integer.parseInt(actor.getName());
            final MediaHandle voice = ((i == BASE_COUNT) ?
                    new NumberMusicBuilder(number).setMode(NumberMusicBuilder.MODE_TEXT_2) :
                    new NumberMusicBuilder(number)).build(game);
            voice.setListener(new MediaListener2() {
                @Override
                public void onEvent(MediaAction action) {
                    String sticker = (String) stickers.next();
                    Vector2 pos = actor.bubble.getPosition().sub(0, 80);
                    Entity frame = new SpriteEntity(asset.getTextureRegion("frame_red" + sticker));
                    frame.setPositionVector(pos);
                    self.addEntity(frame);
                    stickerForActor.add(sticker);
                    self.playSound("drawbook_correct");
                    // Clearing the listener adds the frame on the first media event only.
                    voice.setListener((MediaListener2) null);
                }
            });
            sequence.add(voice);
        }

        for (int i = 1; i <= BASE_COUNT; i++) {
            Actor current;
            if (mode.equals(MODE_ASCEND)) {
                current = findActorByBase(bases[i - 1]);
            } else {
                current = findActorByBase(bases[BASE_COUNT - i]);
            }
            final MediaHandle voice = asset.getSound(current.getName(), new String[]{"aienglish/voice/word/number"});
            final Actor actor = current;
            final int index = i;
            voice.setListener(new MediaListener2() {
                @Override
                public void onEvent(MediaAction action) {
                    // The first pass appends one sticker per voice in the same base order, so
                    // index - 1 gives the sticker of this actor's red frame.
                    String sticker = stickerForActor.get(index - 1);
                    Vector2 pos = actor.bubble.getPosition().sub(0, 80);
                    Entity frame = new SpriteEntity(asset.getTextureRegion("frame_white" + sticker));
                    frame.setPositionVector(pos);
                    self.addEntity(frame);
                    self.playSound("drawbook_correct");
                    voice.setListener((MediaListener2) null);
                }
            });
            sequence.add(voice);
        }
        // The teach voice-over starts only after the whole sequence, and enableGame runs when it
        // ends.
        playMedia(sequence, new Runnable() {
            @Override
            public void run() {
                self.createVoiceOver("teach").setOnComplete(new Runnable() {
                    @Override
                    public void run() {
                        self.enableGame();
                    }
                }).play(self.getMediaListener());
            }
        });
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    /**
     * Repeatedly schedules steps that drag each actor to the anchor of the base carrying its
     * number, the solved layout.
     */
    @Override
    public void autoPlay() throws Exception {
        final MathSortLineWorld self = this;
        runRepeated(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < actors.length; i++) {
                    Actor actor = actors[i];
                    if (actor != null) {
                        int index = i;
                        self.runStep(new Runnable() {
                            @Override
                            public void run() {
                                // Swaps change only tags, never the actors array, so actors[index]
                                // is the same actor when the step runs.
                                self.dragTo(actors[index], bases[Integer.parseInt(actors[index].getName()) - startNumber].getAnchorPosition());
                            }
                        }, i + 1, actors.length, 1);
                    }
                }
            }
        }, 1.0f, 10.0f);
    }

}
