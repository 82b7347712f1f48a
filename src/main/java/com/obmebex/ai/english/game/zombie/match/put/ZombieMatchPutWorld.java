/*
 * Runs the put mode, where the player sets traps by moving one of six word cards onto a drop box
 * in the zombie grid. Players below level 5 click a card and then a box; other players drag.
 * init() builds the HUD, the cards and the word pairs, then moves the card set and the prompt set
 * off-screen. When the timer starts, clearSession() slides both sets back in and enables them.
 * Each placement consumes its drop box and creates a TrapEntity. The hint points from the card
 * matching the first zombie inside the zone to that zombie's trap cell, and after the intro a
 * voice hint plays every fifth tick.
 */
package com.obmebex.ai.english.game.zombie.match.put;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AiEffects;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.zombie.match.base.BaseZombieWorld;
import com.obmebex.ai.english.game.zombie.match.base.word.TrapEntity;
import com.obmebex.ai.english.game.zombie.match.base.zombie.ZombieEntity;
import com.obmebex.ai.english.game.zombie.match.put.entity.CardEntity;
import com.obmebex.ai.english.game.zombie.match.put.entity.WordPhantomEntity;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.comparator.EntityComparators;
import com.obmebex.gdx.shape.RectangleEntity;
import com.obmebex.gdx.touch.drag.DropBox;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.effect.motion.ShakeEffect;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class ZombieMatchPutWorld extends BaseZombieWorld<ZombieMatchPutGame, ZombieMatchPutAsset> {

    public static final String CLICK_MODE = "CLICK_MODE";
    public static final String DRAG_MODE = "DRAG_MODE";

    public String gameMode;
    private EntitySet cardSet = new EntitySet();
    private EntitySet promptSet = new EntitySet();
    private List<CardEntity> cards;
    public WordPhantomEntity wordPhantom;

    private AnimationAsset cardAnimation;
    private float zoneMaxX;
    private float zoneMinX;
    private boolean voiceFinished;
    private int hintCounter;

    public ZombieMatchPutWorld(ZombieMatchPutAsset data) {
        super(data);
    }

    @Override
    public void onEnter() {
        super.onEnter();

        playMusic("game_bgm");
    }

    @Override
    protected void updateHint() {
        if (zombies != null && traps != null) {
            ZombieEntity frontZombie = null;
            for (int i = 0; i < zombies.size(); i++) {
                ZombieEntity zombie = zombies.get(i);
                // Takes the first zombie in list order whose x lies strictly inside the zone set
                // in init(), not necessarily the leftmost one.
                if (zombie.getX() < zoneMaxX && zombie.getX() > zoneMinX) {
                    frontZombie = zombie;
                    break;
                }
            }

            if (frontZombie != null) {
                Vector2 to = trapLayout.getTrapPosition(frontZombie);

                CardEntity card = null;
                for (int i = 0; i < cards.size(); i++) {
                    CardEntity cardEntity = cards.get(i);
                    // Chooses the card whose word equals the zombie's matched word, which is the
                    // word a trap must carry to catch it.
                    if (cardEntity.getWord().equals(frontZombie.getMatchedWord())) {
                        card = cardEntity;
                        break;
                    }
                }

                Vector2 targetPosition;
                if (card != null) {
                    targetPosition = card.getHomePosition();
                    if (card.contains(targetPosition)) {
                        hintEntity.show(targetPosition, to);
                    } else {
                        idleTimerEnabled = false;
                    }
                }
            }
        }

        if (voiceFinished) {
            // Counting starts only after the intro voices end, so the hint voice plays on ticks 2,
            // 7, 12 and so on.
            if (hintCounter % 5 == 2) {
                playVoice("v_1_hint");
            }
            hintCounter++;
        }

    }

    @Override
    protected void isDesktopDevice() {
        super.isDesktopDevice();

        rectangleEntities = new EntityList<RectangleEntity>();
        // dropRects and dropBoxes are read by the same index, so the invisible click rectangle
        // over each rect forwards to the box at that index.
        for (int i = 0; i < dropRects.size(); i++) {
            final Rectangle rect = dropRects.get(i);
            final DropBox box = dropBoxes.get(i);
            RectangleEntity rectEntity = new RectangleEntity(rect);
            rectEntity.setAlpha(0);
            rectEntity.setClickListener(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    onBoxDropped(box);
                }
            });

            addEntity(rectEntity);
            rectangleEntities.add(rectEntity);
        }
    }

    @Override
    public void shouldShowSkip(){
        super.shouldShowSkip();

        // After the skip UI is shown, the fail voice plays and the game ends when it finishes.
        playVoice("v_1_fail").onComplete(()->endGame());
    }

    public void handleCardDrop2(final CardEntity card) {
        DropBox dropBox = null;

        // 找到与卡片单词相同且尚未匹配的最前面的僵尸
        if (zombies != null) {
            // Only zombies whose matched word is the card's word and that are not yet marked
            // "matched" are candidates; the leftmost one is the target.
            EntityList<ZombieEntity> predicted = zombies.filter(zombie -> zombie.getMatchedWord().equals(card.getWord())
                    && !(Boolean) zombie.getProperty("matched", false));
            final ZombieEntity targetZombie = predicted.sortWith(EntityComparators.LEFT_TO_RIGHT).first();

            if (targetZombie != null) {
                // 僵尸所在的格子
                DropBox matchedBox = dropBoxes.find(box -> box.contains(targetZombie.getPosition()));

                if (matchedBox != null) {
                    // For a zombie in column 4, this picks the box still available in the same row
                    // with the largest column below 4, which is the nearest cell ahead of the
                    // zombie. A zombie in column 0 gets its own box.
                    if ((int) matchedBox.getProperty("COLUMN") > 0) {
                        final int row = (int) matchedBox.getProperty("ROW");
                        final int column = (int) matchedBox.getProperty("COLUMN");

                        // 在同一行中找更靠前的格子
                        dropBox = dropBoxes.filter(box -> ((Integer) box.getProperty("ROW")).intValue() == row
                                        && ((Integer) box.getProperty("COLUMN")).intValue() < column)
                                .sortWith(EntityComparators.RIGHT_TO_LEFT).first();
                    } else if ((int) matchedBox.getProperty("COLUMN") == 0) {
                        dropBox = matchedBox;
                    }

                    // Marking the zombie means the next card with the same word targets the next
                    // zombie.
                    targetZombie.setProperty("matched", true);
                }

                // 僵尸不在格子中时，放在僵尸所在行
                else if (targetZombie.getX() > getWorldWidth() / 2 && targetZombie.getAlignedX(Entity.LEFT) < getWorldWidth()) {
                    dropBox = dropBoxes.filter(box -> box.contains(box.getCenterX(), targetZombie.getY()))
                            .sortWith(EntityComparators.RIGHT_TO_LEFT).first();
                }
            }
        }

        final DropBox tmpBox = dropBox;
        if (tmpBox != null) {
            // Removing the box right away stops a second card from targeting it while this tween
            // runs.
            dropBoxes.remove(tmpBox);

            ((Tween) Tween.to(card, EntityAccessor.CENTER_XY, 0.5f)
                    .target(tmpBox.getCenterX(), tmpBox.getCenterY())
                    .setCallback((event, source) -> {
                        // The card stays disabled while moveInto runs and is enabled again only
                        // after placeTrap(), so it cannot be reused halfway.
                        card.setEnabled(false);
                        card.moveInto(tmpBox, (TweenCallback) (type, currentTween) -> {
                            placeTrap(card, tmpBox);
                            card.setEnabled(true);
                            if (card.isAutoReturn()) {
                                card.returnToStart();
                            }
                        });
                    })).start(getTweenManager());
        } else {
            SoundEffects.WRONG.play(game);
            AiEffects.wrongOneCue.play(game);
            // With no target box, the card is disabled for the shake and enabled again when the
            // shake ends.
            card.disable();
            card.getEffects().apply(new ShakeEffect(0, 20, 6, 0.5f, 1)).onComplete(() -> card.enable());
        }
    }

    @Override
    public void autoPlay() throws Exception {
        final List<Vector2> positions = new ArrayList<>();
        for (int i = 0; i < dropRects.size(); i++) {
            // Each target is the x and y of a drop rect; every repeat drags a random card to one
            // of them.
            positions.add(new Vector2(dropRects.get(i).getX(), dropRects.get(i).getY()));
        }

        scheduleRepeat(new Runnable() {
            @Override
            public void run() {
                simulateDrag((Entity) RandomUtil.pick(cards), (Vector2) RandomUtil.pick(positions));
            }
        }, 1f, 2f, 80);
    }

    @Override
    protected void startTimer() {
        super.startTimer();

        // The card and prompt sets slide in only once the timer starts.
        clearSession();
    }

    @Override
    public void init() {
        super.init();

        // Uses the same level threshold as the half-speed zombies: below 5 the player clicks,
        // otherwise they drag.
        gameMode = UserProfile2.getInstance().getLevel() < 5 ? CLICK_MODE : DRAG_MODE;

        cardAnimation = asset.getAnimation("card");

        Entity hud = new SpriteEntity(asset.getTexture("hud"));
        hud.setZOrder(900);
        // The HUD sits at z 900 and wordPhantom at 1000, so the phantom draws above the HUD. The
        // HUD joins cardSet so it slides in with the cards.
        hud.setCenterPosition(69, getWorldHeight() / 2);

        addEntity(hud);
        cardSet.addChild(hud);

        wordPhantom = new WordPhantomEntity(asset.getTexture("trap_idle"));
        wordPhantom.setZOrder(1000);
        addEntity(wordPhantom);

        initOptions();
        initWordPairs();

        // Must run after the cards are added to cardSet, so its bounds and off-screen offset
        // include them.
        onCleanup();

        // For example, with origin.x 200 and a cell width of 100, the hint zone runs from x 250 to
        // 1100.
        float zoneMin = trapLayout.origin.x + trapLayout.cellSize.x * 0.5f;
        float zoneMax = trapLayout.origin.x + trapLayout.cellSize.x * 9;
        zoneMaxX = zoneMax;
        zoneMinX = zoneMin;
    }

    @Override
    public void onGameStart() {
        super.onGameStart();

        // voiceFinished stays false until both intro voices finish, which holds back the voice
        // hint in updateHint().
        playVoices(new String[] { "v_1_zh", "v_1_en" })
                .onComplete(() -> { voiceFinished = true;});
    }

    private void initWordPairs() {
        cards = new ArrayList<CardEntity>();

        for (int i = 0; i < 6; i++) {
            // Cards stack down from cardOrigin at cardSpacing.y per index, with x shifted by
            // getOffsetX(); card i shows words[i].
            Vector2 localVector = new Vector2(trapLayout.cardOrigin.x - getOffsetX(), trapLayout.cardOrigin.y + i * trapLayout.cardSpacing.y);
            String word = words[i];
            final CardEntity card = new CardEntity(cardAnimation, placeholderCard, word, localVector, dropBoxes);
            card.disable();
            addEntity(card);

            cardSet.addChild(card);
            cards.add(card);
        }
    }

    private void onCleanup() {
        cardSet.updateBounds();
        // Hides the card set left of the screen by its own width, and the prompt set below it by
        // its height; the prompt's real y is stored so clearSession() can restore it.
        cardSet.setX(-cardSet.getWidth());

        promptSet.updateBounds();
        promptSet.setProperty("cached_position", promptSet.getY());
        promptSet.setY(-promptSet.getHeight());
    }

    private void clearSession() {
        cardSet.updateBounds();
        // Each set is enabled only after its slide-in ends, so cards cannot be used while moving.
        cardSet.moveTo(new Vector2(0, cardSet.getY()), 0.5f).onComplete(() -> cardSet.enable());

        promptSet.updateBounds();
        ((Tween) Tween
                .to(promptSet, EntityAccessor.XY, 0.5f)
                .target(promptSet.getX(), (float) promptSet.getProperty("cached_position"))
                .setCallback((type, source) -> promptSet.enable()))
                .start(this);

        playSound("appear_1");
    }

    public void placeTrap(CardEntity card, final DropBox dropBox) {

        beforeTrapPlaced();

        TrapEntity trap = new TrapEntity(trapAnimation, card.getWord(), card.actorName, dropBox);

        addEntity(trap);

        // Sorting after the add puts the new trap in its drawing order before it is initialized
        // and activated.
        sortEntities();
        trap.initialize();
        trap.activate();

        traps.add(trap);
        // The card is reset only after the trap exists, so the trap is created from the card's
        // word and actorName before the reset.
        card.reset();
    }

    @Override
    protected void initPauseButton() {
        super.initPauseButton();

        if (pauseButton != null) {
            pauseButton.setPosition(getWorldWidth() - pauseButton.getWidth() - 30, 30);
            pauseButton.setTouchShape(new Circle(pauseButton.getAnchorPosition(), 47));
        }
    }

    /*
     * 取消选中其他卡片
	 */
    public void handleCardDrop(CardEntity card) {
        // Keeps at most one card selected, which onBoxDropped() relies on when it takes the first
        // selected card.
        for (CardEntity cardEntity : cards) {
            if (cardEntity != card) {
                cardEntity.unselect();
            }
        }
    }

    public void onBoxDropped(DropBox dropBox) {
        CardEntity card = null;
        for (CardEntity cardEntity : cards) {
            if (cardEntity.isSelected()) {
                card = cardEntity;
                break;
            }
        }

        if (card != null) {
            // A box already used by a placement has been removed from dropBoxes, so clicking it
            // again does nothing.
            if (dropBoxes.contains(dropBox)) {
                createTrap(card.getWord(), card.actorName, dropBox);
            }
        }
    }
}
