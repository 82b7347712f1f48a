/*
 * Runs a pair-matching round in which twelve items, forming six pairs that share a pair id, are
 * tapped or dragged together while one target word is taught. init first resets the match count
 * and word, then places the board and six completed slots, and then wraps the scene's item
 * entities. IntroTask animates the items and board in, and NoOpTask then waits while touches drive
 * play. Each match plays the word and a star burst, then moves that pair's completed slot to the
 * next free slot position, counted by the shared matchCount. selectedItem holds the first tapped
 * item between two taps, and the sixth match marks the round finished.
 */
package com.obmebex.ai.english.game.object.match.pair;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.touch.drag.DragListener;
import com.obmebex.gdx.util.RandomUtil;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectMatchPairWorld extends BaseAiEnglishGameWorld<ObjectMatchPairGame, ObjectMatchPairAsset> implements MatchPairConstants
{

	/**
	 * First item of a two-tap attempt, or null when none is pending; it is cleared before a pair
	 * is compared, so a later tap starts a new attempt.
	 */
	private Item selectedItem;
	/**
	 * Matches made so far, from 0 up to SLOT_COUNT; it also indexes slotPositions for the next
	 * slot to fill.
	 */
	private int matchCount;
	/**
	 * Target positions that completed slots move to, in match order.
	 */
	private Vector2[] slotPositions;
	private SpriteEntity[] completedSlots;
	private Item[] items;
	private String currentWord;

	public ObjectMatchPairWorld(ObjectMatchPairAsset asset)
	{
		super(asset);
	}


	@Override
	public void init()
	{
		super.init();

		setAutoStart(false);
		// The order matters: matchCount and currentWord are set first, slots are read before items
		// exist, and isDesktopDevice builds the items last.
		shouldShowSkip();
		createHintEntity();
		isDesktopDevice();
	}

	/**
	 * 初始化面板和完成槽位
	 */
	private void createHintEntity()
	{

		// The board moves by the x offset and twice the y offset, while the slot targets below get
		// a single y offset.
		findEntity("board").setX(findEntity("board").getX() + getOffsetX());
		findEntity("board").setY(findEntity("board").getY() + getOffsetY() * 2);

		findEntity("board").setTouchable(false);

		// One slot per pair id, taken from the entities named "completed" at indices 0 to 5;
		// placeItemInSlot later picks one by pairId.
		completedSlots = new SpriteEntity[SLOT_COUNT];
		for(int i = START_INDEX; i < completedSlots.length; i += STEP_INDEX)
		{
			completedSlots[i] = (SpriteEntity) findEntityAt("completed", i);
			completedSlots[i].setVisibility(Entity.INVISIBLE);
			completedSlots[i].setZOrder(1);
		}

		slotPositions = new Vector2[SLOT_COUNT];
		for(int i = START_INDEX; i < slotPositions.length; i += STEP_INDEX)
		{
			// cpy leaves the slot entity's own vector unchanged when y is shifted, so each target
			// is the slot's start position plus getOffsetY.
			slotPositions[i] = completedSlots[i].getPosition().cpy();
			slotPositions[i].y += getOffsetY();
		}
	}

	/**
	 * 创建六对物品，每个物品以另一半作为标记
	 */
	private void isDesktopDevice()
	{
		// Builds twelve items, two per pair, at index j * 2 + i; for example j=2, i=1 reads entity
		// item_c_b into items[5]. Both halves get pairId j, which the tap path compares.
		items = new Item[12];
		for(int j = START_INDEX; j < 6; j += STEP_INDEX)
		{
			for(int i = START_INDEX; i < 2; i += STEP_INDEX)
			{
				Item item = new Item((SpineAnimationEntity) findEntity("item_" + (char) ('a' + j) + "_" + (char) ('a' + i)), j);
				item.setZOrder(START_INDEX);
				item.setUniformScale(0.22f);
				// Items start neither draggable nor touchable; IntroTask's Runnable calls enable
				// on each one.
				item.setDraggable(false);
				item.setTouchable(false);
				items[j * 2 + i] = item;
			}
			items[j * 2].setTag(items[j * 2 + 1]);
			items[j * 2 + 1].setTag(items[j * 2]);
		}
	}

	/**
	 * 重置配对计数并取当前单词
	 */
	private void shouldShowSkip()
	{
		matchCount = START_INDEX;
		// Only the first word of the game is used for the whole round.
		currentWord = game.getWords()[0];
	}

	@Override
	public void start()
	{
		super.start();
		setStages(new GameStage[]{
				new IntroTask(),
				new NoOpTask()
		});
	}

	@Override
	public void onStart()
	{
		// The target words must be set before super.onStart runs, and they hold only currentWord.
		super.setTargetWords(new String[]{currentWord});
		super.onStart();
	}


	@Override
	protected void buildPhaseSteps()
	{
		// The board and all six completed slots are grouped into one EntitySet, so a single tween
		// with target getScreenWidth moves them together; the slide-out sound is given 0.2f.
		List<Entity> releases = new ArrayList<Entity>();
		releases.add(findEntity("board"));
		releases.addAll(Arrays.asList(completedSlots));

		addPhaseTween(Tween.to(new EntitySet(releases), 204, 0.4f).target(getScreenWidth()).delay(0.2f));
		addPhaseSound(getSound("object_slide_out"), 0.2f);
	}

	@Override
	public void onExit()
	{
		super.onExit();
	}


	private class IntroTask extends GameStage
	{
		@Override
		public void start()
		{
			for(Item item : items)
			{
				// Each item gets its own random delay up to 0.7, shared by its two tweens and its
				// pop-up sound so they start together; the Runnable at the end of the chain
				// enables the item.
				float delay = RandomUtil.randomFloat(0.7f);
				Tween.set(item, 601).target(0.0f).delay(delay).start(ObjectMatchPairWorld.this.getTweenManager());
				Tween.from(item, 303, 0.5f).target(0.0f).delay(delay).ease(aurelienribon.tweenengine.equations.Bounce.OUT).start(ObjectMatchPairWorld.this.getTweenManager()).setCallback(new TweenCallback()
				{
					@Override
					public void onEvent(int type, BaseTween<?> source)
					{
						item.enable();
					}
				});
				Tween.set(ObjectMatchPairWorld.this.getSound("button_pop_up1"), 1).target(1.0f).delay(delay).start(ObjectMatchPairWorld.this.getTweenManager());
			}

			// board
			Tween.set(ObjectMatchPairWorld.this.findEntity("board"), 601).target(0.0f).delay(1f).start(ObjectMatchPairWorld.this.getTweenManager());
			// The board uses a fixed 1f, which is later than any item's random value, since those
			// are at most 0.7.
			Tween.from(ObjectMatchPairWorld.this.findEntity("board"), 204, 0.3f).target(ObjectMatchPairWorld.this.getScreenWidth()).delay(1f).start(ObjectMatchPairWorld.this.getTweenManager());
			Tween.set(ObjectMatchPairWorld.this.getSound("object_slide_in"), 1).target(1.0f).delay(1f).start(ObjectMatchPairWorld.this.getTweenManager());


			// An empty word list is passed, and the hint is enabled once playWordsThen runs its
			// Runnable.
			ObjectMatchPairWorld.this.playWordsThen(new Runnable()
			{
				@Override
				public void run()
				{
					ObjectMatchPairWorld.this.enableHint();
				}
			}, new String[0]);

			// Moves to NoOpTask after 1.3, whether or not word playback has finished.
			ObjectMatchPairWorld.this.runDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					ObjectMatchPairWorld.this.nextStage();
				}
			}, 1.3f);

		}
	}

	/**
	 * The last stage does nothing; from here the round proceeds only through the items' touch
	 * listeners.
	 */
	private class NoOpTask extends GameStage
	{
		@Override
		public void start()
		{

		}
	}


	@Override
	protected void triggerIdleHint()
	{
		// items[0] and items[1] are the two halves of pair 0, so the idle hint shows a drag
		// between them.
		Item item0 = items[0];
		Item item1 = items[1];
		hintEntity.showDrag(item0.getPosition(), item1.getPosition());
	}

	@Override
	public void autoPlay()
	{
		schedule(new Runnable()
		{
			@Override
			public void run()
			{
				// Each item is dragged toward the entity read from its tag.
				for(int i = 0; i < items.length; i++)
				{
					Entity[] pair = {items[i], (Entity) items[i].getTag()};
					if(i == items.length)
					{
						ObjectMatchPairWorld.this.performDrag(pair, 0.5f, null);
					}
					else
					{
						ObjectMatchPairWorld.this.performDrag(pair, 0.5f, null);
					}
				}
			}
		}, 6.0f, 1.0f, 89000);
	}

	private void placeItemInSlot(int slotIndex, Vector2 itemPos)
	{
		// The target is chosen by match order, not by pair: the third match (matchCount 2) goes to
		// slotPositions[2] whatever its pairId. The slot for slotIndex first jumps to the meeting
		// point itemPos.
		Vector2 targetPos = slotPositions[matchCount];

		completedSlots[slotIndex].setAlignedPosition(itemPos);

		playSound("object_slide_in2");

		Tween.set(completedSlots[slotIndex], 601).target(0.0f).delay(0.5f).start(getTweenManager());
		Tween.to(completedSlots[slotIndex], 210, 1.0f).target(targetPos.x, targetPos.y).delay(0.5f).start(getTweenManager());

		// The count is incremented after the target is read. Reaching SLOT_COUNT (6) marks the
		// round finished, and 1.5 later finishWhen waits until nothing is playing.
		matchCount++;
		if(matchCount >= SLOT_COUNT)
		{
			markFinished();
			runDelayed(new Runnable() {
				@Override
				public void run() {
					finishWhen(() -> !isPlaying());
				}
			}, 1.5f);
		}
	}

	/**
	 * No idle hints until the round turns them on.
	 */
	private void setAutoStart(boolean autoStart)
	{
		if (!autoStart)
		{
			disableIdleTimer();
		}
	}

	/**
	 * Plays the game's voice line with the words, then runs the task.
	 */
	private void playWordsThen(Runnable then, String[] words)
	{
		playMedia(buildVoice("", words), then);
	}

	/**
	 * Drags the first entity onto the second, as a finger would, after the delay.
	 */
	private void performDrag(Entity[] pair, float delay, OnComplete onComplete)
	{
		dragAll(new Entity[]{pair[0]}, new Entity[]{pair[1]}, delay, onComplete);
	}

	/**
	 * The round is done: no more hints or touches.
	 */
	private void markFinished()
	{
		disableIdleTimer();
		disableInput();
	}

	/**
	 * The game finishes once the condition holds.
	 */
	private void finishWhen(com.obmebex.gdx.condition.Condition condition)
	{
		waitUntil(condition, this::finish);
	}

	private boolean isPlaying()
	{
		return isVoicePlaying();
	}

	private void registerAnimationEntity(Entity entity)
	{
		registerEntities(entity);
	}

	private void playSequence(MediaAction[] media)
	{
		playMedia(media);
	}

	private SpineAnimationEntity createStarEffect(Vector2 position)
	{
		// Builds a star burst at the given point with scale 0.4 and skin silver_star; it removes
		// itself from the world when its animation listener is called. matchWith starts it later.
		final SpineAnimationEntity entity = new SpineAnimationEntity(asset.getSkeleton("star_spine"));
		entity.setPositionVector(position);
		entity.setUniformScale(0.4f);
		entity.setSkin("silver_star");
		addEntity(entity);
		entity.setAnimation("explode");
		entity.addAnimationListener((AnimationListener) animation -> removeEntity(entity));
		return entity;
	}

	/**
	 * 物品实体
	 */
	private class Item extends SpineAnimationEntity
	{

		public static final float MAX_CLICK_DISTANCE = 5;
		public static final float DURATION_SETTLE = 0.4f;
		public static final float DURATION_REVERT = 0.15f;

		private int pairId;
		/**
		 * The home position and tilt are restored when an item is deselected or mismatched.
		 */
		private Vector2 position;
		private float rotation;
		private Vector2 touchUpPos;
		private Vector2 touchDownPos;
		private SpriteEntity light;


		public Item(SpineAnimationEntity entity, int pairId)
		{
			super(entity);

			// The wrapper replaces the scene entity: the original is removed, then this object is
			// added and registered for animation.
			ObjectMatchPairWorld.this.removeEntity(entity);
			ObjectMatchPairWorld.this.addEntity(this);
			ObjectMatchPairWorld.this.registerAnimationEntity(this);

			this.pairId = pairId;

			position = getPosition();
			// A random tilt between -20 and 20 is kept so that returns restore the same angle.
			rotation = RandomUtil.randomInt(-20, 20);
			setRotation(rotation);

			light = new SpriteEntity(((ObjectMatchPairAsset) ObjectMatchPairWorld.this.asset).getTexture("circle"));
			light.setZOrder(LIGHT_Z_ORDER);
			light.setUniformScale(1.5f);
			// The glow starts fully transparent; highlightLight and fadeLightOut tween it toward
			// 1.0 or 0.0.
			light.setAlpha(0.0f);
			light.setAlignedPosition(getPosition().cpy());
			ObjectMatchPairWorld.this.addEntity(light);

			addTouchListener(new ClickListener<Entity>() {
				@Override
				public void onTouchDown(Entity entity, float x, float y) {
					ObjectMatchPairWorld.this.playSound("click");
					// Raises the held item above the others; onTouchUp sets the z order back to 0.
					Item.this.setZOrder(1000);

					if(ObjectMatchPairWorld.this.getTweenManager().containsTarget(Item.this)){
						ObjectMatchPairWorld.this.getTweenManager().killTarget(Item.this);
					}

					Tween.to(Item.this, 100, 0.2f).target(0.0f).start(ObjectMatchPairWorld.this.getTweenManager());

				}

				@Override
				public void onTouchUp(Entity entity, float x, float y) {

					Item.this.setZOrder(0);

					// The partner is read from the tag and must be an Item.
					Item pairItem = (Item) Item.this.getTag();
					// First case: the item was dropped onto its partner, so the pair matches at
					// once without any tap selection, and a pending selection of either half is
					// cleared.
					if (Item.this.overlaps(pairItem)) {
						Item.this.disable();
						pairItem.disable();
						Item.this.fadeLightOut();
						pairItem.fadeLightOut();

						Item.this.matchWith(pairItem);

						if (selectedItem == Item.this || selectedItem == pairItem) {
							selectedItem = null;
						}
					} else {

						// Second case, tap selection: with nothing pending this item becomes
						// selected, and tapping the same item again deselects it and restores its
						// tilt and position.
						if (selectedItem == null) {
							selectedItem = Item.this;
							Item.this.highlightLight();

							Tween.to(Item.this, 210, 0.2f).target(position.x, position.y).start(ObjectMatchPairWorld.this.getTweenManager());
						}else if(selectedItem == Item.this){
							selectedItem = null;
							Item.this.fadeLightOut();

							Tween.to(Item.this, 100, 0.2f).target(rotation).start(ObjectMatchPairWorld.this.getTweenManager());
							Tween.to(Item.this, 210, 0.2f).target(position.x, position.y).start(ObjectMatchPairWorld.this.getTweenManager());
						} else {
							// Third case, a second and different item: both items are disabled and
							// the selection is cleared at once. After 0.3 they either match on the
							// same pairId, or they fade, go back home and are enabled again.
							Item.this.highlightLight();

							Item item1 = selectedItem;
							Item item2 = Item.this;

							selectedItem = null;
							item1.disable();
							item2.disable();

							// Only pairId is compared, so the two halves of a pair match whichever
							// of them was tapped first.
							if (item1.pairId == item2.pairId) {
								ObjectMatchPairWorld.this.runDelayed(new Runnable() {
									@Override
									public void run() {
										item2.matchWith(item1);

										item1.fadeLightOut();
										item2.fadeLightOut();
									}
								}, 0.3f);
							} else {
								ObjectMatchPairWorld.this.runDelayed(new Runnable() {
									@Override
									public void run() {
										item1.fadeLightOut();
										item2.fadeLightOut();

										item1.returnToPosition();
										item2.returnToPosition();

										item1.enable();
										item2.enable();
									}
								}, 0.3f);
							}
						}

					}
				}
			});
			addTouchListener(new DragListener());
		}


		/**
		 * Whether the item can be dragged (and touched).
		 */
		private void setDraggable(boolean draggable) {
			setEnabled(draggable);
		}

		/**
		 * Plays the wrong sound and tweens the item back to its stored position and tilt with
		 * DURATION_REVERT.
		 */
		private void returnToPosition(){

			ObjectMatchPairWorld.this.playEffect("wrong_s");

			Tween.to(this, 210, DURATION_REVERT)
					.target(position.x, position.y)
					.start(ObjectMatchPairWorld.this.getTweenManager());

			Tween.to(this, 100, DURATION_REVERT)
					.target(rotation)
					.start(ObjectMatchPairWorld.this.getTweenManager());
		}
		/**
		 * 高亮
		 */
		private void highlightLight() {
			// Before the new tween toward 1.0 is added, the a check and b call run for the light
			// with 400; fadeLightOut does the same toward 0.0.
			if (ObjectMatchPairWorld.this.getTweenManager().containsTarget(light, 400)) {
				ObjectMatchPairWorld.this.getTweenManager().killTarget(light, 400);
			}
			Tween.to(light, 400, 0.5f).target(1.0f).start(ObjectMatchPairWorld.this.getTweenManager());
		}

		/**
		 * 淡化光
		 */
		private void fadeLightOut() {
			if (ObjectMatchPairWorld.this.getTweenManager().containsTarget(light, 400)) {
				ObjectMatchPairWorld.this.getTweenManager().killTarget(light, 400);
			}
			Tween.to(light, 400, 0.5f).target(0.0f).start(ObjectMatchPairWorld.this.getTweenManager());
		}

		@Override
		public void updateSelf(float delta) {
			super.updateSelf(delta);
			// Keeps the glow on the item every frame and copies the item's z order, so the glow's
			// LIGHT_Z_ORDER from the constructor is replaced on the first update.
			if (light != null) {
				light.setAlignedX(getX());
				light.setAlignedY(getY());
				light.setZOrder(getZOrder());
			}
		}


		private void matchWith(SpineAnimationEntity pairItem){

			// A match stops the idle hint timer.
			ObjectMatchPairWorld.this.disableIdleTimer();

			ObjectMatchPairWorld.this.playSound("correct");
			ObjectMatchPairWorld.this.playWord(currentWord);
			// matchCount has not yet been incremented here. After 5 earlier matches, 5 + 1 >= 6,
			// so the last match plays only the word music; earlier matches play it followed by the
			// praise sound.
			if (matchCount + 1 >= SLOT_COUNT){
				new WordMusicBuilder(currentWord).play(ObjectMatchPairWorld.this.game);
			} else {
				ObjectMatchPairWorld.this.playSequence(new MediaAction[]{new AudioSequence(new WordMusicBuilder(currentWord).build(ObjectMatchPairWorld.this.game), ((ObjectMatchPairAsset) ObjectMatchPairWorld.this.asset).getPraiseSound())});
			}
			ObjectMatchPairWorld.this.playSound("star");

			// The meeting point is the midpoint: halves at (100, 200) and (300, 400) meet at (200,
			// 300). The star bursts there after 0.3, and the pair's slot starts there.
			Vector2 effectPos = new Vector2((getPosition().x + pairItem.getPosition().x) / 2, (getPosition().y + pairItem.getPosition().y) / 2);
			final SpineAnimationEntity starEffect = ObjectMatchPairWorld.this.createStarEffect(effectPos);
			ObjectMatchPairWorld.this.runDelayed(new Runnable() {
				@Override
				public void run() {
					starEffect.play();
				}
			}, 0.3f);


			if(ObjectMatchPairWorld.this.getTweenManager().containsTarget(Item.this)){
				ObjectMatchPairWorld.this.getTweenManager().killTarget(Item.this);
			}
			if(ObjectMatchPairWorld.this.getTweenManager().containsTarget(pairItem)){
				ObjectMatchPairWorld.this.getTweenManager().killTarget(pairItem);
			}


			// Both items are tweened in one Timeline toward effectPos, with values 0.1 and 0.0 as
			// well; the Timeline's lambda sets visibility 1 on both items.
			Timeline.createParallel()
					.push(Tween.to(pairItem, 210, DURATION_SETTLE).target(effectPos.x, effectPos.y))
					.push(Tween.to(pairItem, 303, DURATION_SETTLE).target(0.1f))
					.push(Tween.to(pairItem, 100, DURATION_SETTLE).target(0.0f))
					.push(Tween.to(Item.this, 210, DURATION_SETTLE).target(effectPos.x, effectPos.y))
					.push(Tween.to(Item.this, 303, DURATION_SETTLE).target(0.1f))
					.push(Tween.to(Item.this, 100, DURATION_SETTLE).target(0.0f))
					.setCallback((type, source) -> {
						setVisibility(Entity.INVISIBLE);
						pairItem.setVisibility(Entity.INVISIBLE);
					})
					.start(ObjectMatchPairWorld.this.getTweenManager());

			// This item's pairId picks the completed slot, and matchCount advances inside
			// placeItemInSlot.
			ObjectMatchPairWorld.this.placeItemInSlot(pairId, effectPos);
		}

	}
}
