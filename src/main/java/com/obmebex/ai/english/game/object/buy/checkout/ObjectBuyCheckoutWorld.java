/*
 * Runs a checkout exercise: goods slide into a bag, the child types the target coin count on a
 * cashier keypad and confirms, moves that many coins from a wallet into the cash drawer's slots,
 * then drags the printed receipt onto the bag. onStart picks coinTarget from the user level and
 * builds the transition, bubble, bag, coins, wallet and cashier, and init adds the goods
 * animation. initSteps queues GameStage steps that run in order, each advancing with nextStep once
 * its animation or input is done. Each input step sets currentState so triggerIdleHint knows where
 * to point. On TV launches a custom manager drops key input while touchUnlocked is false.
 */
package com.obmebex.ai.english.game.object.buy.checkout;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.framework.tv.manager.AiTvEntityManager;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.action.audio.AudioAction;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.entity.follow.EntityFollower;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tween.target.FloatObject;
import com.obmebex.gdx.util.RandomUtil;
import com.obmebex.lib.gdx.core.FontType;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.action.sequence.AnimationSequence;
import com.obmebex.ai.english.framework.flow.action.DelayAction;
import engine.framework.base.graphics.EntityCapture;
import engine.framework.base.context.GameContext;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.effect.motion.ShakeEffect;

import java.util.ArrayList;
import java.util.List;

public class ObjectBuyCheckoutWorld extends BaseAiEnglishGameWorld<ObjectBuyCheckoutGame, ObjectBuyCheckoutAsset> {
    /**
     * Keypad buttons are numbered 1..9 and numberButtons[i - 1] carries value i, so every possible
     * coinTarget (at most 9) has a matching key.
     */
    private static final int BUTTON_COUNT = 9;
    /**
     * Nine coins and nine drawer slots named cashier_coin1..cashier_coin9; coinTarget never
     * exceeds 9, so there are always enough coins and free slots for a correct answer.
     */
    private static final int COIN_SLOT_COUNT = 9;

    private SpineAnimationEntity goodsTransition;
    private SpineAnimationEntity transitionEntity;
    private SpineAnimationEntity bagEntity;
    private SpineAnimationEntity bubbleEntity;
    private SpriteEntity enterButton;

    private TextEntity bubbleText;

    private Wallet wallet; // 钱包
    private Cashier cashier; // 收银机
    private Coin[] coins; // 代表钞票的coin

    /**
     * Set once in onStart from the user level and then shared by the bubble text, the keypad
     * check, the idle hints, the coin-count check, the receipt region and the demo.
     */
    private int coinTarget; // 最终硬币数目

    /**
     * Written by each step that waits for input, right before its hints start, and read only by
     * triggerIdleHint to pick the hint target.
     */
    private String currentState;

    private static final String STATE_CLICK_NUMBER = "CLICK_NUMBER";
    private static final String STATE_CLICK_ENTER = "CLICK_ENTER";
    private static final String STATE_CLICK_WALLET = "CLICK_WALLET";
    private static final String STATE_PUT_COINS = "PUT_COINS";
    private static final String STATE_DRAG_PAPER = "DRAG_PAPER";

    private String themeName;
    /**
     * Raw user level: at 3 or below the wallet opens by itself and any coin or receipt release
     * counts as a hit, without needing an overlap.
     */
    private int difficultyLevel;
    /**
     * Counts idle hints since the last resetIdleTimer; on even counts the hint also replays its
     * voice.
     */
    private int clickCount;

    public ObjectBuyCheckoutWorld(ObjectBuyCheckoutAsset asset) {
        super(asset);
    }

    /**
     * Builds itself from the back wallet spine, then removes that original from the world and adds
     * itself, so only the wrapper is drawn. The back sits at z 1 and the front at z 3, so coins at
     * z 2 appear between the two halves.
     */
    private class Wallet extends SpineAnimationEntity {
        private SpineAnimationEntity walletFront;

        Wallet(SpineAnimationEntity wallet_back, SpineAnimationEntity wallet_front) {
            super(wallet_back);
            removeEntity(wallet_back);
            addEntity(this);

            setAnimation("transition");
            setZOrder(1);

            walletFront = wallet_front;
            walletFront.setAnimation("transition");
            walletFront.setZOrder(3);
        }

        /**
         * Plays "transition" on both halves; when each finishes it stops and starts a 2-second
         * tween of type 303 on itself. The front is also enabled here, which is what lets
         * WaitWalletClickStep receive its click.
         */
        private void animateOpen() {
            walletFront.setCompleteListener(entity1 -> {
                walletFront.stop();
                walletFront.setEnabled(true);

                Tween.to(walletFront, 303, 2.0F)
                     .target(1.1F)
                     .ease(aurelienribon.tweenengine.equations.Linear.INOUT)
                     .repeatYoyo(-1, 0.0F)
                     .start(getTweenManager());
            });
            walletFront.play();

            setCompleteListener(entity -> {
                stop();

                Tween.to(this, 303, 2.0F)
                     .target(1.1F)
                     .ease(aurelienribon.tweenengine.equations.Linear.INOUT)
                     .repeatYoyo(-1, 0.0F)
                     .start(getTweenManager());
            });
            play();
        }

        /**
         * Switches both halves to "open". Setting new listeners here replaces the ones from
         * animateOpen, so the callback runs once the back half's open animation completes, after
         * the sound has started.
         */
        private void openWallet(Runnable runnable) {
            walletFront.setAnimation("open");
            walletFront.play();
            setAnimation("open");

            // coins become visible once the wallet starts opening
            setEventListener((entity, animationName, trackIndex) -> {
                for (Coin coin : coins) {
                    coin.setVisibility(Entity.VISIBLE);
                }
            });

            setCompleteListener(entity -> {
                stop();
                runnable.run();
            });
            play();

            playSound("wallet_open");
        }
    }

    /**
     * Takes over the cashier spine the same way Wallet does and gathers the drawer, the receipt
     * paper and the keypad sprites. collectedCoin and fullSlotIndexes grow together on every
     * collect and shrink together when a settled coin is picked up again, so no slot is handed out
     * twice.
     */
    private class Cashier extends SpineAnimationEntity {
        private SpineAnimationEntity cashierDisk; // 出钱动画
        private SpineAnimationEntity cashierPaper; // 出纸动画
        private SpriteEntity[] numberButtons; // 数字键
        private SpriteEntity enterButton; // 确认键
        private FloatObject alpha; // cashier数字出现消失
        private List<Coin> collectedCoin;
        /**
         * Holds 1-based slot numbers as Integer objects; removals must pass Integer.valueOf so the
         * value, not a list position, is removed.
         */
        private List<Integer> fullSlotIndexes;

        /**
         * True from the wallet step until coinTarget coins are in; above level 3 a coin dropped on
         * the drawer is only accepted while this is set.
         */
        private boolean canCollectCoin;

        public Cashier(SpineAnimationEntity cashier, SpineAnimationEntity go, SpineAnimationEntity cash,
                       SpriteEntity[] buttons, SpriteEntity enter) {
            super(cashier);
            removeEntity(cashier);
            addEntity(this);
            setZOrder(3);

            enter.disable();
            cashierDisk = go;
            cashierPaper = cash;
            numberButtons = buttons;
            enterButton = enter;
            collectedCoin = new ArrayList<>();
            fullSlotIndexes = new ArrayList<>();

            canCollectCoin = false;

            // The display child is taken out of layout here and put back in onCorrectNumber when
            // the typed digit is shown.
            getChild("cashier_number").setLayoutRequested(false);

            cashierDisk.setZOrder(1);

            cashierPaper.setZOrder(4);
            cashierPaper.setEnabled(false);
            // The paper's start position is kept as user data; KaChingStep overwrites it after
            // offsetting the paper, and PackBagStep snaps back to it on a miss.
            cashierPaper.setUserData(cashierPaper.getPosition().cpy());
        }

        /**
         * Puts each keypad sprite over the matching "cashier_i" child of the cashier spine, adding
         * the cashier's own x and y, so the tappable sprites line up with the drawn keys. It runs
         * when the transition animation completes, when the keys are in their final pose, and it
         * also enables the enter sprite that the constructor disabled.
         */
        private void layoutButtons() {
            for (int i = 1; i <= BUTTON_COUNT; i++) {
                ObjectBuyCheckoutWorld.this.cashier.getChild("cashier_" + i).setLayoutRequested(false);

                Entity button = numberButtons[i - 1];
                button.setAlignedX(getChild("cashier_" + i).getBounds().getCenterX() + getX());
                button.setAlignedY(getChild("cashier_" + i).getBounds().getCenterY() + getY());
                button.setZOrder(3);
                button.setVisibility(Entity.VISIBLE);
                button.setEnabled(true);
            }

            ObjectBuyCheckoutWorld.this.cashier.getChild("cashier_enter").setLayoutRequested(false);
            enterButton.setAlignedX(getChild("cashier_enter").getBounds().getCenterX() + getX());
            enterButton.setAlignedY(getChild("cashier_enter").getBounds().getCenterY() + getY());
            enterButton.setZOrder(3);
            enterButton.setVisibility(Entity.VISIBLE);
            enterButton.setEnabled(true);
        }

        /**
         * Plays the cashier and drawer transitions together. A spine event resets the display to
         * the "0" region, and on completion the keys are laid out before the callback runs, which
         * in DropBagStep is nextStep.
         */
        private void playTransitionThen(Runnable runnable) {
            setAnimation("transition");
            setEventListener((entity, animationName, trackIndex) -> {
                replaceAttachment("cashier_number",
                        "cashier_number",
                        asset.getRegion("0"),
                        true);

                getChild("cashier_number").getTween().a = 0.0F;
            });

            setCompleteListener(entity -> {
                layoutButtons();

                runnable.run();
            });
            play();

            cashierDisk.setAnimation("transition");
            cashierDisk.play();
        }

        /**
         * The callback is optional and is only run when it is not null, after the drawer's open
         * animation completes.
         */
        private void openDrawer(Runnable runnable) {
            cashierDisk.setAnimation("open");
            cashierDisk.setCompleteListener(entity -> {
                cashierDisk.stop();
                if (runnable != null)
                    runnable.run();
            });
            cashierDisk.play();

            playSound("drawer_open_2");
        }

        /**
         * Moves a released coin into the nearest free slot with a 0.25-second timeline, then keeps
         * it attached to that slot. The slot index and the coin are recorded at once rather than
         * when the timeline ends, so a coin dropped quickly afterwards cannot take the same slot.
         */
        private void collectCoin(Coin coin) {
            stopHint();
            playSound("coin_2");

            coin.setEnabled(false);

            // Returns a slot number from 1 to 9 while any slot is free.
            int index = findNearestSlot(coin);

            // On TV, key input is locked while the coin flies and unlocked again in the timeline's
            // completion callback.
            if (LaunchConfig.launchType == LaunchType.TV) touchUnlocked = false;
            Vector2 target = this.cashierDisk.getChild("cashier_coin" + index).getBounds().getCenter();
            Timeline.createParallel()
                    .push(Tween.to(coin, 232, 0.25F).target(target.x, target.y))
                    .push(Tween.to(coin, 303, 0.25F)
                            .target(1.0f / 1.5f))
                    .push(Tween.to(coin, 100, 0.25F)
                            .target(-66.0F))
                    .setCallback((type, source) -> {
                        coin.setZOrder(2);
                        coin.isSettled = true;
                        // Following the slot bounds keeps the coin riding with the drawer when it
                        // later closes; settledSlotIndex has already been set below by the time
                        // this completion callback runs.
                        coin.setBehavior(new EntityFollower(cashier.cashierDisk.getChild("cashier_coin" + coin.settledSlotIndex).getBounds())
                                .setTweenTypes(new int[]{232}));

                        if (LaunchConfig.launchType == LaunchType.TV) {
                            touchUnlocked = true;
                            coin.setEnabled(false);
                            // On TV the flow closes here instead of in onTouchUp: once enough
                            // coins are in, every coin is disabled and the enter button is
                            // enabled.
                            if (collectedCoin.size() >= coinTarget) {
                                for (Coin cd : coins) {
                                    cd.setEnabled(false);
                                }
                                enterButton.setEnabled(true);
                            }
                        }

                    }).start(getTweenManager());

            collectedCoin.add(coin);
            fullSlotIndexes.add(index);
            coin.settledSlotIndex = index;

            AudioSequence audios = new AudioSequence();
            // The count is read out twice, once with the default builder and once in MODE_NUMBER;
            // for example the third coin collected makes collectedCoin.size() 3 and both clips say
            // three.
            audios.add(new NumberMusicBuilder(collectedCoin.size()).build(game));
            audios.add(new NumberMusicBuilder(collectedCoin.size()).setMode(NumberMusicBuilder.MODE_NUMBER).build(game));
            playAudio(new MediaAction[]{audios});
        }

        /**
         * Linear scan over slots 1..9, skipping taken ones, measuring from each slot's position
         * (child bounds plus the drawer's x and y) to the coin centre. The strict less-than keeps
         * the lowest-numbered slot on a tie, and the starting value 10000 means any slot nearer
         * than that wins; if every slot is taken the result stays 0.
         */
        private int findNearestSlot(SpriteEntity coin) {
            int res = 0;
            float val = 10000;

            for (int i = 1; i <= COIN_SLOT_COUNT; i++) {

                if (!fullSlotIndexes.contains(i)) {
                    Vector2 cpy = new Vector2();
                    cpy.x = this.cashierDisk.getChild("cashier_coin" + i).getBounds().getCenterX() + this.cashierDisk.getX();
                    cpy.y = this.cashierDisk.getChild("cashier_coin" + i).getBounds().getCenterY() + this.cashierDisk.getY();
                    float tmpVal = Vector2.dst(cpy.x, cpy.y, coin.getCenterX(), coin.getCenterY());
                    if (tmpVal < val) {
                        val = tmpVal;
                        res = i;
                    }
                }
            }

            return res;
        }
    }

    /**
     * Draggable coin with a circular touch area. It remembers its random starting rotation for
     * animateReturn, and settledSlotIndex stays -1 until collectCoin assigns a slot.
     */
    private class Coin extends SpriteEntity {
        private static final float RADIUS = 45;

        private Circle touchBound;
        private boolean isSettled; // settled into bottom of cashierdisk
        private float rotation;
        private int settledSlotIndex;

        public Coin(TextureRegion region, float rotation) {
            super(region);
            // Each coin adds itself to the world as soon as it is built.
            addEntity(this);

            this.rotation = rotation;
            this.settledSlotIndex = -1;
            this.isSettled = false;

            touchBound = new Circle(0, 0, RADIUS);
            setBounds(touchBound);
        }

        /**
         * Needs the start position stored as user data by PutCoinsStep; it runs three 0.2-second
         * tweens, one fed the stored rotation, one that position and one the value 1.0.
         */
        private void animateReturn() {
            // move back to inital position
            Tween.to(this, 100, 0.2F).target(rotation).start(getTweenManager());

            Vector2 pos = (Vector2) getUserData();
            Tween.to(this, 232, 0.2F).target(pos.x, pos.y).start(getTweenManager());

            Tween.to(this, 303, 0.2F).target(1.0F).start(getTweenManager());
        }

        /**
         * Keeps the touch circle centred on the sprite and scaled with it; for example at scale
         * 1.1 the radius becomes 1.1 × 45 = 49.5.
         */
        @Override
        public void update(float dt) {
            super.update(dt);

            touchBound.setX(getCenterX());
            touchBound.setY(getCenterY());
            touchBound.setRadius(getScale() * RADIUS);
        }
    }

    /**
     * Looks up the bag spine, arms its "pack" animation and hides it; SlideInBagStep shows it and
     * ShowPackageStep plays the armed animation. It must run before the TV setup in onStart, which
     * reads bagEntity.
     */
    private void showPauseDialog() {
        bagEntity = (SpineAnimationEntity) findEntity("bag");
        bagEntity.setAnimation("pack");
        bagEntity.setVisible(false);
    }

    /**
     * The bubble loops and its "word" child is left out of layout; bubbleText is built from
     * coinTarget, so this must run after onStart has chosen the target.
     */
    private void initBubble() {
        bubbleEntity = (SpineAnimationEntity) findEntity("bubble_spine");
        bubbleEntity.setZOrder(10);
        bubbleEntity.setVisible(false);

        bubbleEntity.setLooping(true);

        bubbleEntity.getChild("word").setLayoutRequested(false);


        // The number text is added hidden and is later made to follow the bubble's "word" bone in
        // ClickNumberStep.
        bubbleText = new TextEntity(String.valueOf(coinTarget), 128, Color.BLACK, asset.getFont(FontType.DEFAULT));
        bubbleText.setZOrder(10);
        bubbleText.setVisible(false);

        addEntity(bubbleText);
    }

    /**
     * Builds nine hidden keypad sprites whose "value" property is their 1-based number, read on
     * tap and by the demo, plus the enter sprite; the Cashier is created last because it takes
     * these sprites.
     */
    private void initCashier() {
        SpriteEntity[] buttons = new SpriteEntity[BUTTON_COUNT];
        for (int i = 0; i < BUTTON_COUNT; i++) {
            buttons[i] = new SpriteEntity(asset.getRegion("button_" + (i + 1)));
            buttons[i].setProperty("value", Integer.valueOf(i + 1));
            buttons[i].setVisible(false);
            addEntity(buttons[i]);
        }

        enterButton = new SpriteEntity(asset.getRegion("button_enter"));
        addEntity(enterButton);
        enterButton.setVisible(false);

        cashier = new Cashier((SpineAnimationEntity) findEntity("cashier"),
                (SpineAnimationEntity) findEntity("cashier_disk"),
                (SpineAnimationEntity) findEntity("cashier_paper"),
                buttons,
                enterButton);
    }

    /**
     * Creates one coin per drawer slot, each with its own random rotation between -180 and 180
     * that is both applied and kept for animateReturn. Coins start disabled until PutCoinsStep.
     */
    private void initCoins() {
        coins = new Coin[COIN_SLOT_COUNT];

        for (int i = 0; i < coins.length; i++) {
            TextureRegion region = asset.getRegion("coin");
            float rotation = RandomUtil.randomFloat(-180, 180);
            Coin coin = new Coin(region, rotation);
            coin.setEnabled(false);
            coin.setVisibility(Entity.INVISIBLE);
            coin.setRotation(rotation);
            coin.setZOrder(2);
            coins[i] = coin;
        }
    }

    // "跑"进包里面的物品
    private void initGoods() {
        for (int i = 1; i <= 5; i++) {
            transitionEntity.getChild("bag_o" + i).setLayoutRequested(false);
        }

        transitionEntity.getChild("bag").setLayoutRequested(false);

        goodsTransition = new SpineAnimationEntity(asset.getSpineData("goods_transition"));
        BaseAiEnglishGame game = (BaseAiEnglishGame) GameContext.gameManager.getCurrentGame();
        // reuse the goods picked in the previous world as bag contents
        if (game != null && game.getWorld() instanceof GoodsSource && !game.isStandalone() && !themeName.equals("pepper")) {
            // The bag has five attachment slots, att1..att5, so the oldest goods are dropped from
            // the front of the source world's own list; for example with seven goods the first two
            // are removed and the last five fill att1..att5.
            List<GoodsItem> goods = ((GoodsSource) game.getWorld()).getGoods();
            while (goods.size() > 5) {
                goods.remove(0);
            }
            for (int i = 0; i < goods.size(); i++) {
                GoodsItem Item = goods.get(i);
                Entity match = Item.entity;
                // Renders the entity into a texture region of its own width and height at its
                // aligned position, and the original is then hidden so the goods appear only
                // inside the bag.
                TextureRegion skinRegion = EntityCapture.capture(this,
                        match::draw,
                        (int) match.getAlignedX(Entity.LEFT),
                        (int) match.getAlignedY(Entity.TOP),
                        (int) match.getWidth(),
                        (int) match.getHeight(),
                        false);

                this.goodsTransition.setSlotRegion("att" + (i + 1), skinRegion, true);
                match.setVisible(false);
            }
        } else {
            // Standalone, pepper theme or no goods source: slots att1..att<goods_count> are filled
            // from the asset's goods_i regions.
            int goodsCount = asset.getInt("goods_count");
            for (int i = 1; i <= goodsCount; i++) {
                this.goodsTransition.setSlotRegion("att" + i,
                        asset.getRegion("goods_" + i),
                        true);
            }
        }
        goodsTransition.setVisible(false);
        addEntity(goodsTransition);
    }

    /**
     * Takes the scene's transition spine, arms its "transition" animation for SlideInBagStep, and
     * leaves the bag parts out of layout.
     */
    private void initTransition() {
        transitionEntity = (SpineAnimationEntity) findEntity("transition");
        transitionEntity.setAnimation("transition");

        for (int i = 1; i <= 5; i++) {
            transitionEntity.getChild("bag_o" + i).setLayoutRequested(false);
        }

        transitionEntity.getChild("bag").setLayoutRequested(false);
    }

    private void initWallet() {
        wallet = new Wallet((SpineAnimationEntity) findEntity("wallet_back"),
                (SpineAnimationEntity) findEntity("wallet_front"));
    }

    /**
     * Steps run in the listed order and each one advances with nextStep; difficultyLevel chooses
     * between the wallet opening by itself (3 or below) and waiting for a tap on the wallet.
     */
    public void initSteps() {
        addSteps(new SlideInBagStep(),
                new DropBagStep(),
                new ClickNumberStep(),
                new ClickEnterStep(),
                new ShowWalletStep(),
                difficultyLevel <= 3 ? new ShowWalletCoinsStep() : new WaitWalletClickStep(),
                new PutCoinsStep(),
                new CloseWalletStep(),
                new KaChingStep(),
                new ShowPackageStep(),
                new PackBagStep());
    }

    /**
     * themeName is the first word of the game and is used by initGoods. The init calls that follow
     * depend on this order: coinTarget before initBubble, showPauseDialog before the TV block that
     * reads bagEntity, and coins before the wallet whose open event shows them.
     */
    @Override
    public void onStart() {
        super.onStart();
        String[] role = game.getWords();
        themeName = role[0];

        int level = UserProfile2.getInstance().getLevel();
        difficultyLevel = level;

        // For example level 8 draws a target from 7..9, level 5 or 6 from 4..6, and any level
        // below 5 always gives 3.
        if (level >= 7) {
            coinTarget = RandomUtil.randomInt(7, 9, true);
        } else if (level >= 5) {
            coinTarget = RandomUtil.randomInt(4, 6, true);
        } else {
            coinTarget = 3;
        }

        initTransition();
        initBubble();
        showPauseDialog();
        initCoins();
        initWallet();
        initCashier();
        initGoods();

        // tv
        if (LaunchConfig.launchType == LaunchType.TV) {
            Class<TVIMKey> c = TVIMKey.class;
            TvEntityManager tvManager = new AiTvEntityManager(this) {
                @Override
                public boolean onConfirmDown() {
                    if (focusEntity instanceof Coin) {
                        // Locks input as soon as a coin is confirmed; collectCoin's timeline
                        // completion sets it back to true.
                        touchUnlocked = false;

                        if (focusEntity.hasProperty("has_touched_down")) {
                            return true;
                        }
                        focusEntity.setProperty("has_touched_down", Boolean.valueOf(true));
                    }
                    return super.onConfirmDown();
                }

                @Override
                public boolean onConfirmUp() {
                    if (focusEntity instanceof Coin) {
                        if (focusEntity.hasProperty("has_touched_up")) {
                            return true;
                        }
                        focusEntity.setProperty("has_touched_up", Boolean.valueOf(true));
                    }
                    return super.onConfirmUp();
                }

                @Override
                public boolean onKeyDown(int id) {
                    if (!touchUnlocked) return true;

                    return super.onKeyDown(id);
                }

                @Override
                public boolean onKeyUp(int id) {
                    if (!touchUnlocked) return true;

                    return super.onKeyUp(id);
                }

                @Override
                public boolean onKeyLongPress(int id) {
                    if (!touchUnlocked) return true;

                    return super.onKeyLongPress(id);
                }
            };
            registerTvManager(c, tvManager);

            // Gives the TV drag a fixed destination: every coin goes to the drawer's "bb" child
            // and the receipt paper to the bag's "bb" child.
            for (Coin coin : coins) {
                coin.setProperty("drag_entities_to_one_position", cashier.cashierDisk
                        .getChild("bb")
                        .getWorldPosition());
            }

            cashier.cashierPaper.setProperty("drag_entities_to_one_position", bagEntity
                    .getChild("bb")
                    .getWorldPosition());

            TvEntityManager.FocusConfig focusConfig = new TvEntityManager.FocusConfig();
            focusConfig.moveDuration = 2f;
            focusConfig.moveDelay = 0f;

            tvManager.focusConfig = focusConfig;
        }
    }

    /**
     * Only changed by the TV code paths; the touch flow never clears it.
     */
    private boolean touchUnlocked = true;

    /**
     * Also zeroes clickCount, so after every reset the voice replays on the second hint, the
     * fourth and so on.
     */
    @Override
    public void resetIdleTimer() {
        super.resetIdleTimer();
        clickCount = 0;
    }

    /**
     * The pointer moves on every idle hint, while the voice plays only on even counts; for example
     * the first hint after a reset only points and the second also speaks. The wallet state never
     * plays a voice.
     */
    @Override
    protected void triggerIdleHint() {
        clickCount++;
        if (currentState.equals(STATE_CLICK_NUMBER)) {
            // numberButtons[coinTarget - 1] is the key whose value equals the target; for example
            // a target of 5 points at numberButtons[4].
            this.hintEntity.setHintPosition(cashier.numberButtons[coinTarget - 1].getCenterPosition());

            if (clickCount % 2 == 0) {
                playMedia("v_1_hint",
                        new MediaAction[]{new NumberMusicBuilder(coinTarget).setMode(NumberMusicBuilder.MODE_NUMBER).build(game)});
            }
        } else if (currentState.equals(STATE_CLICK_ENTER)) {
            this.hintEntity.setHintPosition(cashier.enterButton.getCenterPosition());

            if (clickCount % 2 == 0) {
                playVoice("v_2_hint");
            }
        } else if (currentState.equals(STATE_CLICK_WALLET)) {
            this.hintEntity.setHintPosition(wallet.walletFront.getPosition());
        } else if (currentState.equals(STATE_PUT_COINS)) {
            // Always traces from coins[0], whether or not that coin is already in the drawer.
            this.hintEntity.setHintPath(coins[0].getCenterPosition(), cashier.cashierDisk.getCenterPosition());

            if (clickCount % 2 == 0) {
                playVoice("v_3_hint");
            }
        } else if (currentState.equals(STATE_DRAG_PAPER)) {
            this.hintEntity.setHintPath(cashier.cashierPaper.getCenterPosition(), bagEntity.getCenterPosition());
            if (clickCount % 2 == 0) {
                playVoice("v_4_hint");
            }
        }
    }

    /**
     * Starts the goods and bag transition. When the bag's fade-in tween finishes, the goods
     * animation is placed at the bag's "att" bone (plus the bag position) and played. The step
     * advances only when both opening voices have finished, not when the tween ends.
     */
    private class SlideInBagStep extends GameStage {
        @Override
        public void execute() {
            transitionEntity.play();

            playSound("object_slide_in3");
            playSound("book_drop");

            runDelayed(() -> playSound("object_slide_in"), 1f);

            bagEntity.setVisible(true);
            bagEntity.tweenFadeIn(bagEntity.getY() + 500, 0.75f)
                     .ease(aurelienribon.tweenengine.equations.Back.INOUT)
                     .setCallback((type, source) -> {
                         goodsTransition.setAlignedPosition(bagEntity.getBone("att").getWorldX() + bagEntity.getX(),
                                 bagEntity.getBone("att").getWorldY() + bagEntity.getY());
                         goodsTransition.setVisible(true);
                         goodsTransition.playMain("effect");
                     }).start(getTweenManager());

            playVoiceSequence(new String[]{"v_opening_zh", "v_opening_en"}).onComplete(() -> nextStep());
        }
    }

    /**
     * The drop sound starts 0.5 / 3 ≈ 0.17 s after the slide sound; the step advances when the
     * cashier transition completes and the keys have been laid out.
     */
    private class DropBagStep extends GameStage {
        @Override
        public void execute() {
            playSound("object_slide_in3");
            runLater(() -> playSfx(asset.findSound("drop_2", new String[]{"aienglish/sfx"})),
                    0.5f / 3);
            cashier.playTransitionThen(() -> {
                nextStep();
            });
        }
    }

    /**
     * The keypad listeners are installed immediately, while the bubble, currentState and hints
     * only start after the "v_1" voice ends, so taps already count during the voice.
     */
    private class ClickNumberStep extends GameStage {
        private boolean answered;

        @Override
        public void execute() {

            ObjectBuyCheckoutWorld.this.playMedia("v_1",
                    new MediaAction[]{new NumberMusicBuilder(coinTarget).setMode(NumberMusicBuilder.MODE_NUMBER).build(game)})
                .onComplete(() -> {
                    if (answered) return;
                    bubbleText.setVisible(true);
                    bubbleText.setBehavior(new EntityFollower(bubbleEntity.findBone("word"))
                            .setTweenTypes(new int[]{232, 302}));

                    playSound("bubble_1");
                    bubbleEntity.setVisible(true);
                    bubbleEntity.playMain("in").onComplete(() -> {
                        bubbleEntity.playMain("idle").loop();
                        bubbleText.appear();
                    });

                    currentState = STATE_CLICK_NUMBER;
                    startHint(2, 4);
                    resetIdleTimer();
                });

            for (SpriteEntity e : cashier.numberButtons) {

                e.setBehavior(new EntityColor(0.9f, 0.2f));

                e.setBehavior(new ClickListener() {
                    @Override
                    public void onTouchDown(Entity entity, float x, float y) {
                        playSound("tab_1");
                        // The property holds an Integer, which is unboxed and compared with
                        // coinTarget; a wrong key only plays feedback and leaves the step waiting.
                        int val = (Integer) e.getProperty("value");
                        if (val == coinTarget) {
                            onCorrectNumber(val);
                            nextStepDelayed(0.75f);
                        } else {
                            playWrongFeedback();
                        }
                    }
                });
            }
        }

        /**
         * Plays one of two random reaction clips, followed by "v_1_wrong" carrying the target
         * number.
         */
        private void playWrongFeedback() {
            playSound("wrong_s");

            playAudio(new MediaAction[]{new AudioSequence(
                asset.findSound((String) RandomUtil.pick(new String[]{"wrong_1", "wrong_13"}),
                    new String[]{"aienglish/voice/reaction"}),
                asset.createMedia("v_1_wrong",
                    new MediaAction[]{new NumberMusicBuilder(coinTarget).setMode(NumberMusicBuilder.MODE_NUMBER).build(game)})
            )});
        }

        /**
         * Disables every key so only one correct tap is handled, fades out the bubble and its text
         * and removes them, then shows the typed digit's region on the cashier display.
         */
        private void onCorrectNumber(int val) {
            answered = true;
            for (SpriteEntity e : cashier.numberButtons) {
                e.setEnabled(false);
            }

            playSound("correct");
            bubbleEntity.fadeOut(0, 1).setCallback((type, source) -> removeEntity(bubbleEntity));
            bubbleText.fadeOut(0, 1).setCallback((type, source) -> removeEntity(bubbleText));


            cashier.getChild("cashier_number").setLayoutRequested(true);

            cashier.replaceAttachment("cashier_number",
                    "cashier_number",
                    asset.getRegion(String.valueOf(val)),
                    true);

            // blink the typed number on the cashier display
            cashier.alpha = new FloatObject(0);
            // The listener writes each value of the FloatObject into the display's tween field;
            // CloseWalletStep later stops this tween and pins the value at 1.
            cashier.alpha.setListener(x -> cashier.getChild("cashier_number").getTween().a = x);

            Tween.to(cashier.alpha, 2001, 0.5F)
                    .target(1.0F)
                    .repeatYoyo(-1, 0.0F)
                    .start(getTweenManager());
        }
    }

    /**
     * Shows the enter key, which layoutButtons has already enabled. The first click disables the
     * key so it fires once, stops hints and queues a 0.5-second DelayAction.
     */
    private class ClickEnterStep extends GameStage {
        @Override
        public void execute() {
            enterButton.setVisible(true);
            enterButton.setBehavior(new EntityColor(0.9f, 0.2f));

            enterButton.setBehavior(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    playSound("correct");
                    playSound("tab_2");

                    enterButton.setEnabled(false);

                    stopHint();
                    runAction(new DelayAction(0.5f));
                }
            });

            currentState = STATE_CLICK_ENTER;
            stopHint();
            // Hints stay stopped while "v_2" plays and resume with a fresh idle timer when it
            // ends.
            playVoice("v_2").onComplete(() -> {
                resumeHint();
                resetIdleTimer();
            });
        }
    }

    /**
     * Starts the wallet transition and the drawer's open animation together; when the drawer
     * finishes it queues a 0.5-second DelayAction.
     */
    private class ShowWalletStep extends GameStage {
        @Override
        public void execute() {
            wallet.animateOpen();


            cashier.openDrawer(() -> {
                runAction(new DelayAction(0.5f));
            });
        }
    }

    /**
     * Used at level 3 or below. It allows coin collection, fades both wallet halves in, pins coins
     * i+1 to the wallet's "wallet2_coin" children, opens the wallet, then makes the coins appear
     * and advances 0.5 s later.
     */
    private class ShowWalletCoinsStep extends GameStage {
        @Override
        public void execute() {
            cashier.canCollectCoin = true;

            // Alphas are reset first so the following fadeIn starts from a known value.
            wallet.resetAlpha();
            wallet.walletFront.resetAlpha();

            wallet.fadeIn(1, 0.1f);


            wallet.walletFront.fadeIn(1, 0.1f)
                    .setCallback((type, source) -> {
                        for (int i = 0; i < coins.length; i++) {
                            coins[i].setBehavior(new EntityFollower(wallet.getChild("wallet2_coin" + (i + 1)).getBounds())
                                    .setTweenTypes(new int[]{232}));
                        }

                        wallet.openWallet(() -> {
                            for (Coin coin : coins) {
                                coin.appear();
                            }

                            nextStepDelayed(0.5f);
                        });
                    });
        }
    }

    /**
     * Used above level 3: the same wallet opening as ShowWalletCoinsStep, but only after a click
     * on the front half. The front is disabled in the handler so the opening runs only once.
     */
    private class WaitWalletClickStep extends GameStage {
        @Override
        public void execute() {
            cashier.canCollectCoin = true;

            wallet.walletFront.setBehavior(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    wallet.walletFront.setEnabled(false);

                    wallet.resetAlpha();
                    wallet.walletFront.resetAlpha();

                    wallet.fadeIn(1, 0.1f);


                    wallet.walletFront.fadeIn(1, 0.1f)
                            .setCallback((type, source) -> {
                                for (int i = 0; i < coins.length; i++) {
                                    coins[i].setBehavior(new EntityFollower(wallet.getChild("wallet2_coin" + (i + 1)).getBounds())
                                            .setTweenTypes(new int[]{232}));
                                }

                                wallet.openWallet(() -> {
                                    for (Coin coin : coins) {
                                        coin.appear();
                                    }

                                    nextStepDelayed(0.5f);
                                });
                            });
                }
            });

            currentState = STATE_CLICK_WALLET;
            stopHint();
            playVoice("v_3_4y").onComplete(() -> {
                resumeHint();
                resetIdleTimer();
            });
        }
    }

    /**
     * Each coin becomes draggable with a shake effect. Touch-down lifts a coin that was already
     * collected back out of the drawer and frees its slot. Touch-up collects it at level 3 or
     * below, or when collection is open and it overlaps the drawer; otherwise it flies back to its
     * start.
     */
    private class PutCoinsStep extends GameStage {
        @Override
        public void execute() {
            for (Coin e : coins) {
                e.setEnabled(true);
                e.setBehavior(new ShakeEffect(10, 2, 0.2f));
                e.setBehavior(new DragListener());
                e.setBehavior(new ClickListener() {
                    @Override
                    public void onTouchDown(Entity entity, float x, float y) {
                        Tween.to(e, 303, 0.2F)
                             .target(1.1F)
                             .start(getTweenManager());

                        Tween.to(e, 100, 0.2F)
                             .target(0.0F)
                             .start(getTweenManager());

                        playSound("click");

                        if (cashier.collectedCoin.contains(e)) {
                            cashier.collectedCoin.remove(e);
                            // Integer.valueOf makes this the remove-by-value overload, so the slot
                            // number is removed rather than the entry at that list position.
                            cashier.fullSlotIndexes.remove(Integer.valueOf(e.settledSlotIndex));
                            e.isSettled = false;
                        }
                    }

                    @Override
                    public void onTouchUp(Entity entity, float x, float y) {
                        if (difficultyLevel <= 3
                                || (cashier.canCollectCoin && e.overlaps(cashier.cashierDisk))) {
                            // 重叠度足够则加入已经收集的硬币缓存
                            cashier.collectCoin(e);

                            // An exact match ends the step; for example with a target of 4 the
                            // fourth coin collected disables every coin, closes collection and
                            // schedules nextStep.
                            if (cashier.collectedCoin.size() == coinTarget) {
                                stopHint();

                                for (Coin cd : coins) {
                                    cd.setEnabled(false);
                                }

                                cashier.canCollectCoin = false;
                                cashier.setEnabled(false);

                                runLater(() -> nextStep());
                            }
                        } else {
                            e.animateReturn();
                        }
                    }
                });

                // Saves each coin's start centre so animateReturn can send a missed coin back.
                e.setUserData(e.getCenterPosition().cpy());
            }

            currentState = STATE_PUT_COINS;
            stopHint();
            playVoice("v_3").onComplete(() -> {
                resumeHint();
                resetIdleTimer();
            });
        }
    }

    /**
     * Coins left outside the drawer are pinned back to their wallet slots so they leave with it. A
     * timeline runs tweens of type 204 on both wallet halves, fed a value 500 below each part's y,
     * and then removes those coins and both halves. Meanwhile the drawer closes, the display
     * switches to the "right" region, its blinking stops at value 1, and the step advances 0.5 s
     * later.
     */
    private class CloseWalletStep extends GameStage {
        @Override
        public void execute() {
            for (int i = 0; i < coins.length; i++) {
                if (!coins[i].isSettled) {
                    coins[i].setBehavior(new EntityFollower(wallet.getChild("wallet2_coin" + (i + 1)).getBounds())
                            .setTweenTypes(new int[]{232}));
                }
            }

            wallet.playMain("close");
            wallet.walletFront.playMain("close");

            Timeline.createParallel()
                    .push(Tween.to(wallet, 204, .5f)
                            .target(wallet.getY() - 500)
                    ).push(Tween.to(wallet.walletFront, 204, .5f)
                    .target(wallet.walletFront.getY() - 500)
            ).start(getTweenManager())
                    .setCallback((type, source) -> {
                        for (Coin coin : coins) {
                            if (!coin.isSettled) {
                                removeEntity(coin);
                            }
                        }

                        removeEntity(wallet);
                        removeEntity(wallet.walletFront);
                    });

            playSound("correct2");
            playSound("drawer_close_2");

            cashier.cashierDisk.playMain("close")
                    .onComplete(() -> {
                        cashier.replaceAttachment("cashier_number",
                                "cashier_number",
                                asset.getRegion("right"),
                                true);

                        stopTweens(cashier.alpha);
                        cashier.alpha.setValue(1f);

                        nextStepDelayed(0.5f);
                    });
        }

    }

    /**
     * Prints the receipt: its "cashier_paper3" region is set to the bag_number region for
     * coinTarget, the paper is offset by the cashier's "bone2" bone, and its current position is
     * saved as the place to snap back to. The step advances when "print" ends.
     */
    private class  KaChingStep extends GameStage {
        @Override
        public void execute() {
            playSound("ka_ching_1");

            cashier.cashierPaper.replaceRegion("cashier_paper3",
                    "cashier_paper3",
                    asset.getRegion("bag_number_" + coinTarget),
                    true);

            cashier.cashierPaper.setOffsetX(cashier.findBone("bone2").getX());
            cashier.cashierPaper.setOffsetY(cashier.findBone("bone2").getY());

            cashier.cashierPaper.setUserData(new Vector2(cashier.cashierPaper.getX(),
                    cashier.cashierPaper.getY()));

            cashier.cashierPaper.playMain("print").onComplete(() -> nextStep());
        }
    }

    /**
     * The goods animation entity is taken out of the world, but its frames are attached to the
     * bag's "att" slot so the goods show inside the bag while the armed "pack" animation plays. On
     * completion the bag switches to "tag", takes its tag parts out of layout and advances.
     */
    private class ShowPackageStep extends GameStage {
        @Override
        public void execute() {
            removeEntity(goodsTransition);

            playSound("package_1");

            AnimationFrames frames = goodsTransition.getSpineData();

            bagEntity.attachToSlot("att", frames);
            bagEntity.setCompleteListener(entity -> {
                bagEntity.stop();

                bagEntity.setAnimation("tag");

                bagEntity.getChild("bag_paper").setLayoutRequested(false);
                bagEntity.getChild("bag_number").setLayoutRequested(false);
                bagEntity.getChild("bag_icon").setLayoutRequested(false);
                bagEntity.getChild("att").setLayoutRequested(false);

                nextStep();
            });
            bagEntity.play();
        }
    }

    /**
     * Final input: the receipt becomes draggable. A release counts at level 3 or below, or when
     * the paper overlaps the bag; it then locks input, moves the paper over 0.4 s to the bag's
     * "bone8" bone (plus the bag position), finishes packing and removes the paper. A miss sends
     * it back to its saved position.
     */
    private class PackBagStep extends GameStage {
        @Override
        public void execute() {
            cashier.cashierPaper.setEnabled(true);
            cashier.cashierPaper.setBehavior(new DragListener());
            cashier.cashierPaper.setBehavior(new ClickListener() {
                @Override
                public void onTouchDown(Entity entity, float x, float y) {
                    SoundEffects.PAPER_PICKED.play(game);
                    cashier.cashierPaper.stopTween(EntityAccessor.SCALE);

                    Tween.to(entity, 303, 0.2F)
                            .target(1.2F)
                            .start(getTweenManager());
                }

                @Override
                public void onTouchUp(Entity entity, float x, float y) {
                    cashier.cashierPaper.stopTween(EntityAccessor.SCALE);

                    if (difficultyLevel <= 3
                            || cashier.cashierPaper.overlaps(bagEntity)) {
                        markCorrect();
                        playSound("tag_1");

                        lockInput();

                        Bone bone8 = bagEntity.findBone("bone8");

                        Tween.to(cashier.cashierPaper, 210, 0.4F)
                                .target(bone8.getWorldX() + bagEntity.getX(), bone8.getWorldY() + bagEntity.getY())
                                .setCallback((type, source) -> {
                                    finishPacking();
                                    removeEntity(cashier.cashierPaper);
                                })
                                .start(getTweenManager());

                        Tween.to(cashier.cashierPaper, 303, 0.4F)
                                .target(1.27F)
                                .start(getTweenManager());
                    } else {
                        // The position saved in KaChingStep, taken after the paper was offset, so
                        // a miss returns it to where it was printed.
                        Vector2 val = (Vector2) cashier.cashierPaper.getUserData();

                        Tween.to(cashier.cashierPaper, 210, 0.2F)
                                .target(val.x, val.y)
                                .start(getTweenManager());

                        Tween.to(entity, 303, 0.2F)
                                .target(1.0F)
                                .start(getTweenManager());
                    }

                }
            });

            // Hints for dragging the receipt start only after the "v_4" voice, as in the earlier
            // input steps.
            currentState = STATE_DRAG_PAPER;
            stopHint();
            playVoice("v_4").onComplete(() -> {
                resumeHint();
                resetIdleTimer();
            });
        }

        /**
         * Puts the target number on the bag label, returns the tag parts to layout and plays the
         * armed "tag" animation. When that completes, "v_finish" speaks the number, then the bag
         * plays "out" and nextStep runs as the last transition of the world.
         */
        private void finishPacking() {
            bagEntity.replaceAttachment("bag_number",
                    "bag_number",
                    asset.getRegion("bag_number_" + coinTarget),
                    true);

            bagEntity.getChild("bag_paper").setLayoutRequested(true);
            bagEntity.getChild("bag_number").setLayoutRequested(true);
            bagEntity.getChild("bag_icon").setLayoutRequested(true);

            bagEntity.setCompleteListener(entity -> {
                bagEntity.stop();

                ((AudioAction) playMedia("v_finish", new MediaAction[]{new NumberMusicBuilder(coinTarget)
                        .setMode(NumberMusicBuilder.MODE_NUMBER).build(game)}))
                    .onComplete(() -> {
                        runDelayed(() -> playSound("object_slide_out"), 0.6333333F);

                        bagEntity.playThen("out", () -> nextStep());
                    }).start(getActionManager());
            });
            bagEntity.play();

            SoundEffects.BAG_PACKED.play(game);
        }
    }

    /**
     * A world that offers goods for the bag; initGoods reads the list only when the current game's
     * world implements this, and it trims that list in place.
     */
    public interface GoodsSource {
        List<GoodsItem> getGoods();
    }

    /**
     * A goods entity plus a position that defaults to the origin; initGoods only reads the entity.
     */
    public static class GoodsItem {
        Entity entity;
        Vector2 position;

        public GoodsItem(Entity entity) {
            this(entity, new Vector2(0, 0));
        }

        public GoodsItem(Entity entity, Vector2 position) {
            this.entity = entity;
            this.position = position;
        }
    }

    /**
     * The base init builds the table's entities; the game's own are built in onStart, which runs
     * after it (the goods animation last, as it relies on what onStart sets).
     */
    @Override
    public void init() {
        super.init();
    }

    /**
     * Scripted demo: it taps the key whose value equals coinTarget and then enter, taps the
     * wallet, records the slot positions once the drawer is out, and drags the first coinTarget
     * coins into the slots and the rest back toward the wallet. It then re-drags any target coin
     * that missed its slot by more than 1 unit and finally drags the receipt onto the bag.
     */
    public void playIntroSequence() throws Exception {
        final List<Vector2> pos = new ArrayList<>();

        setupDemo(() -> {
            AnimationSequence as = new AnimationSequence();
            as.add(() -> {
                Entity button = null;
                for (Entity key : cashier.numberButtons) {
                    // coinTarget is boxed to an Integer here, so equals compares the stored value
                    // with the target.
                    if (key.getProperty("value").equals(coinTarget)) {
                        button = key;
                    }
                }
                if (button != null) {
                    demoClick(button);
                }
            });
            as.addDelay(1);
            as.add(() -> demoClick(cashier.enterButton));
            as.addDelay(1);
            as.add(() -> demoTap(wallet.getPosition()));
            as.addDelay(2);
            // slot positions are read once the drawer has slid out
            as.add(() -> {
                // Slot positions are recorded only once, and only if the drawer centre is more
                // than 100 units from the cashier centre; if it has not moved out yet, pos stays
                // empty and every demo coin drag into a slot is skipped.
                if (cashier.cashierDisk.getCenterPosition().dst(cashier.getCenterPosition()) > 100
                        && pos.size() == 0) {
                    for (int i = 1; i < 10; i++) {
                        pos.add(new Vector2(cashier.cashierDisk.getChild("cashier_coin" + i).getBounds().getCenterX() + cashier.cashierDisk.getX(),
                                cashier.cashierDisk.getChild("cashier_coin" + i).getBounds().getCenterY() + cashier.cashierDisk.getY()));
                    }
                }
            });
            for (int i = 0; i < coinTarget; i++) {
                int _i = i;
                as.add(() -> {
                    if (pos.size() > 0) {
                        demoDragTo(coins[_i], pos.get(_i).cpy());
                    }
                });
                as.addDelay(2);
            }
            // The coins not needed go back toward the wallet; for example a target of 4 sends
            // coins[4] through coins[8], five coins.
            for (int i = coinTarget; i < 9; i++) {
                int _i = i;
                as.add(() -> demoDragTo(coins[_i], wallet.getCenterPosition().cpy()));
                as.addDelay(1);
            }
            for (int i = 0; i < coinTarget; i++) {
                int _i = i;
                as.add(() -> {
                    if (pos.size() > 0 && coins[_i].getCenterPosition().dst(pos.get(_i)) > 1) {
                        demoDragTo(coins[_i], pos.get(_i).cpy());
                    }
                });
                as.addDelay(1);
            }
            as.addDelay(2);
            as.add(() -> demoDragOnto(cashier.cashierPaper, bagEntity));
            as.start(getActionManager());
        }, 5, 15);
    }

    /**
     * Play begins after the world entered: the steps start.
     */
    @Override
    public void start() {
        super.start();
        initSteps();
    }

    /**
     * The automatic play of the program's demonstrations and tests: the scripted demo.
     */
    @Override
    public void autoPlay() throws Exception {
        playIntroSequence();
    }

    /**
     * The idle hint stops (until startHint, resumeHint or enableHint).
     */
    private void stopHint() {
        disableIdleTimer();
    }

    /**
     * The idle hint starts: the first after firstDelay seconds of waiting, then every repeatDelay.
     */
    private void startHint(int firstDelay, int repeatDelay) {
        enableHintWithDelays(firstDelay, repeatDelay);
    }

    /**
     * Plays the voices of the keys one after the other.
     */
    private AudioAction playVoiceSequence(String[] keys) {
        return playVoices(keys);
    }

    /**
     * Plays a sound effect found in the shared folders; a missing one is silence.
     */
    private void playSfx(com.obmebex.gdx.media.Sound sound) {
        if (sound != null) {
            playMedia(sound);
        }
    }

    /**
     * Runs the demo after delay seconds; the learner's touches wait until duration seconds later,
     * when the demo has played.
     */
    private void setupDemo(Runnable demo, int delay, int duration) {
        runDelayed(() -> {
            disableInput();
            demo.run();
            runDelayed(this::enableInput, duration);
        }, delay);
    }

    private void demoClick(Entity entity) {
        simulateClick(entity);
    }

    private void demoTap(Vector2 point) {
        tap(point);
    }

    private void demoDragTo(Entity entity, Vector2 point) {
        drag(getTouchPoint(entity), point);
    }

    private void demoDragOnto(Entity entity, Entity target) {
        drag(getTouchPoint(entity), getTouchPoint(target));
    }
}
