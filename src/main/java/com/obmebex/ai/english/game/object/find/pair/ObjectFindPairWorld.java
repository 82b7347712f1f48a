/*
 * Runs one round of a drag-to-match game: each word gets a part image in a display slot and a
 * draggable Spine object, and the player drops every object on its own image. init places the
 * scene pieces, builds the displays and then the draggable objects, each tagged with its display,
 * and starts speech recognition. The enter steps animate everything in, and touch is turned on
 * only when that timeline ends. ObjectFindPairEntity updates matchedCount and calls back into the
 * world, and once every object is settled the world listens for speech, plays a celebration and
 * finishes the game.
 */
package com.obmebex.ai.english.game.object.find.pair;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.ai.english.game.BaseAiEnglishGameWorld;
import com.obmebex.ai.english.game.object.find.pair.entity.ObjectFindPairEntity;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.AnimationEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asr.AsrCallback;
import com.obmebex.gdx.asr.AsrResult;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObjectFindPairWorld extends BaseAiEnglishGameWorld<ObjectFindPairGame, ObjectFindPairAsset> {

	/**
	 * Sizes all three per-word arrays; the code assumes the game supplies exactly this many words,
	 * since more would overflow the arrays and fewer would leave null slots that the lookups and
	 * enter tweens walk over.
	 */
	private static final int PAIR_COUNT = 6;

	/**
	 * Public so each ObjectFindPairEntity can scan its siblings when a drop misses; index i holds
	 * the object built from select slot i.
	 */
	public ObjectFindPairEntity[] pairEntities;
	/**
	 * Part images in shuffled slot order; each is named after its word, which is how
	 * findDisplayEntity and the wrong-drop report identify it.
	 */
	private SpriteEntity[] displayEntities;

	private SpriteEntity boardEntity;
	private SpriteEntity lineEntity;

	private SpineAnimationEntity curtainEntity;

	private SpineAnimationEntity starEntity;

	private List<String> remainingWords;

	/**
	 * Filled from the game in init; its length is the number of correct drops that ends the round.
	 */
	public String[] words;

	/**
	 * 记录已经匹配的数量
	 */
	public int matchedCount;

	// The words whose objects have found their pictures, in order
	private final List<String> completedWords = new ArrayList<>();

	/**
	 * Read from the launch parameters in init; Grammar.fromCategory turns it into the grammar
	 * passed to ASR at start and again after the last match.
	 */
	private String category;

	public ObjectFindPairWorld(ObjectFindPairAsset asset) {
		super(asset);

		pairEntities = new ObjectFindPairEntity[PAIR_COUNT];
		displayEntities = new SpriteEntity[PAIR_COUNT];
		words = new String[PAIR_COUNT];
	}

	/**
	 * Linear search by word; returns null when no object carries that word.
	 */
	private ObjectFindPairEntity findPairEntity(String word) {
		for (ObjectFindPairEntity pairEntity : pairEntities) {
			if (pairEntity.getWord().equals(word)) {
				return pairEntity;
			}
		}
		return null;
	}

	/**
	 * The same lookup over the display images by entity name, returning null on no match;
	 * initPairEntities relies on it, so the display array must be filled first.
	 */
	private SpriteEntity findDisplayEntity(String word) {
		for (SpriteEntity displayEntity : displayEntities) {
			if (displayEntity.getName().equals(word)) {
				return displayEntity;
			}
		}
		return null;
	}

	/**
	 * The board is shifted by +getVerticalOffset while the curtain and star are shifted by
	 * -getVerticalOffset; the curtain and star then loop their effect animations for the whole
	 * round.
	 */
	private void initSceneEntities() {
		// 白色板
		boardEntity = (SpriteEntity)findEntity("board");
		boardEntity.setY(boardEntity.getY() + getVerticalOffset());

		// 背景线条
		lineEntity = (SpriteEntity)findEntity("line");

		// 幕布
		curtainEntity = (SpineAnimationEntity)findEntity("curtain");
		curtainEntity.setY(curtainEntity.getY() - getVerticalOffset());
		curtainEntity.playMain("effect_2", true);
		curtainEntity.play();

		// 星星
		starEntity = (SpineAnimationEntity)findEntity("star");
		starEntity.setY(starEntity.getY() - getVerticalOffset());
		starEntity.playMain("effect_1", true);
		starEntity.play();
	}

	private void initDisplayEntities() {
		// A copy is shuffled so the display order differs from the word order without reordering
		// words itself.
		remainingWords = new ArrayList<String>(Arrays.asList(words));
		CollectionUtil.shuffle(remainingWords);

		SpriteEntity light;
		SpriteEntity part;

		for (int i = 0; i < remainingWords.size(); i++) {
			String word = remainingWords.get(i);
			// Each "display_light" placeholder is removed and replaced by the word's part image at
			// the same centre, scaled to 0.8.
			light = (SpriteEntity)findIndexedEntity("display_light", i);
			removeEntity(light);
			TextureRegion partImage = asset.getRegion(word + "_part");
			part = new SpriteEntity(partImage);
			part.setCenterPosition(light.getCenterPosition());
			part.setName(word);
			part.setScale(0.8f);
			addEntity(part);
			displayEntities[i] = part;
		}
	}

	private void initPairEntities() {
		// A second, independent shuffle, so an object's select slot does not follow its display
		// slot.
		List<String> tempList = new ArrayList<String>(Arrays.asList(words));
		CollectionUtil.shuffle(tempList);
		SpriteEntity temp;
		for (int i = 0; i < tempList.size(); i++) {
			String word = tempList.get(i);
			temp = (SpriteEntity)findIndexedEntity("select", i);
			temp.setY(temp.getY() + getVerticalOffset());
			AnimationAsset animationAsset = asset.getSpine(word + "_spine");
			ObjectFindPairEntity pairEntity = new ObjectFindPairEntity(temp, animationAsset, word);
			// The tag is this object's target display; every drop is tested against it.
			pairEntity.setTag(findDisplayEntity(word));
			// Touch stays off until onTimelineEnd, so objects cannot be dragged while they animate
			// in.
			pairEntity.setTouchEnabled(false);
			pairEntities[i] = pairEntity;
		}
	}

	@Override
	protected void buildEnterSteps() {
		// 背景线条
		addEnterTween(Tween.from(findEntity("line"), 204, 0.6f).target(-getSlideDistance() * 0.7f));
		// Enter timing: line at 0, dark slots from 0.6, board at 1.2, part images from 1.5 and
		// draggable objects from 2.3, each later group with a random extra from RandomUtil so
		// items pop in unevenly; every pop schedules its own sound at the same delay.
		addEnterSound(getSound("object_slide_in2"), 0.0f);
		// Each dark slot starts at scale 0 and, after 0.6 plus RandomUtil.nextFloat(0.3f), runs
		// three chained tweens to 1.2, 0.9 and 1.0.
		for (int i = 0; i < PAIR_COUNT; i++) {
			Entity darkDisplay = findIndexedEntity("display_dark", i);
			darkDisplay.setScale(0);
			final float delay = RandomUtil.nextFloat(0.3f) + 0.6f;
			postDelayed(new Runnable() {

				@Override
				public void run() {
					Timeline.createSequence().push(Tween.to(darkDisplay, 303, 0.4f).target(1.2f).ease(Linear.INOUT))
							.push(Tween.to(darkDisplay, 303, 0.3f).target(0.9f).ease(Linear.INOUT))
							.push(Tween.to(darkDisplay, 303, 0.1f).target(1.0f).ease(Linear.INOUT))
							.start(getTweenManager());

				}
			}, delay);
		}
		// 彩色展示图
		SpriteEntity entity;
		for (int i = 0; i < displayEntities.length; i++) {
			entity = displayEntities[i];
			final float delay = RandomUtil.nextFloat(0.5f) + 1.5f;
			addEnterTween(Tween.to(entity, 303, 0.4f).target(1.0f).delay(delay));
			addEnterSound(getSound("button_pop_up1"), delay);
		}
		// 白色板
		addEnterTween(Tween.from(boardEntity, 204, 0.5f).target(getSlideDistance()).delay(1.2f));
		addEnterSound(getSound("object_slide_in"), 1.2f);
		// 配对物体
		ObjectFindPairEntity pairEntity;
		for (int i = 0; i < pairEntities.length; i++) {
			pairEntity = pairEntities[i];
			final float delay = RandomUtil.nextFloat(0.5f) + 2.3f;
			addEnterTween(Tween.to(pairEntity, 303, 0.4f).target(1.0f).delay(delay));
			addEnterSound(getSound("button_pop_up2"), delay);
		}
		// After the entrance the instruction plays, and the hint is enabled only if no object has
		// been settled by the time it finishes.
		runAfterEnter(() -> playInstruction(getDefaultInstruction(), () -> {
			if (isNoneSettled()) {
				enableHint();
			}
		}));
	}

	@Override
	protected void buildPhaseSteps() {
		// 配对物体、展示图和线条一起退场，白色板随后移出
		List<Entity> result = new ArrayList<>();
		// Everything except the board leaves as one EntitySet tween after 0.2; the board follows
		// at 0.6.
		for (int i = 0; i < PAIR_COUNT; i++) {
			result.add(findIndexedEntity("display_dark", i));
		}
		result.add(findEntity("line"));
		result.addAll(Arrays.asList(displayEntities));
		result.addAll(Arrays.asList(pairEntities));
		addExitTween(Tween.to(new EntitySet(result), 200, 0.4f).target(getExitOffset()).delay(0.2f));
		addExitSound(getSound("object_slide_in2"), 0.2f);
		addExitTween(Tween.to(boardEntity, 204, 0.3f).target(getSlideDistance()).delay(0.6f));
		addExitSound(getSound("object_slide_out"), 0.6f);
	}

	@Override
	public void init() {
		super.init();
		// Order matters: words must be set before the display and pair builders copy it, and
		// displays must exist before the pair objects look up their tags.
		this.words = game.getWords();
		matchedCount = 0;
		completedWords.clear();
		category = GameContext.gameManager.getString("category");
		initSceneEntities();
		initDisplayEntities();
		initPairEntities();
		// Recognition starts with the one-element category grammar array from shouldShowSkip.
		startAsr(shouldShowSkip());
	}

	@Override
	public void startAutoPlay() {
		// 定时重复提示每个配对物体与展示图的对应关系
		runRepeating(new Runnable() {
			@Override
			public void run() {
				// Each run drags every object once, each toward its own tagged display image.
				Entity[] pairs = new Entity[pairEntities.length];
				Entity[] displays = new Entity[pairEntities.length];
				for (int i = 0; i < pairEntities.length; i++) {
					pairs[i] = pairEntities[i];
					displays[i] = (Entity)pairEntities[i].getTag();
				}
				dragAll(pairs, displays, 0.5f, null);
			}
		}, 6f, 3f);
	}

	/**
	 * The first object's tag is its own display image, so the hand shows the drag that object
	 * needs, with no check on whether it is already settled.
	 */
	@Override
	protected void triggerIdleHint() {
		// 提示把第一个配对物体拖到它的展示图上
		hintEntity.showDrag(pairEntities[0].getCenterPosition(), ((SpriteEntity)pairEntities[0].getTag()).getCenterPosition());
	}

	@Override
	protected void onTimelineEnd() {
		// Touch on the objects is enabled only here, matching the disable in initPairEntities.
		startInteraction();
		for (ObjectFindPairEntity pairEntity : pairEntities) {
			pairEntity.setTouchEnabled(true);
		}
	}

	@Override
	public void finishGame() {
		super.finishGame();
	}

	@Override
	public void onExit() {
		super.onExit();
	}

	public void startListening(String category) {
		// ASR
		asrEntity.setTargets(new Entity[] {findEntity("scene"), });
		// The callback does not inspect the result: any result starts the celebration, which ends
		// the game.
		startAsrDirect(category, 1, new AsrCallback() {

			@Override
			public void onResult(AsrResult result) {
				playCelebration();
			}

		});
	}

	private void playCelebration() {
		// Each object plays "effect2" once and returns to a looping idle on completion, while
		// finishGame runs after a delay of 3 regardless of animation length.
		for (int j = 0; j < pairEntities.length; j++) {
			final SpineAnimationEntity animation = pairEntities[j].getSpineAnimationEntity();
			animation.playMain("effect2");
			// 动画播完回Idle
			animation.setAnimationListener(new AnimationListener() {
				@Override
				public void onComplete(AnimationEntity entity) {
					animation.playMain("idle", true);
					animation.play();
				}
			});
			animation.play();
		}
		
		runDelayed(new Runnable() {
			@Override
			public void run() {
				finishGame();
			}
		}, 3);
	}

	public String[] shouldShowSkip() {
		// Returns a one-element array holding the grammar for the current category.
		return new String[] {Grammar.fromCategory(category), };
	}
	
	/**
	 * The x that the pieces leave to: a design width left of the visible area.
	 */
	private float getExitOffset() {
		return getLeftX() - getWorldWidth();
	}

	/**
	 * Records a word whose object has found its picture.
	 */
	public void addCompletedWord(String word) {
		completedWords.add(word);
	}

	public List<String> getCompletedWords() {
		return completedWords;
	}

	public boolean isNoneSettled() {
		// True when no object is settled, including when the array is empty.
		boolean result = true;
		for (ObjectFindPairEntity pairEntity : pairEntities) {
			if (pairEntity.isSettled()) {
				result = false;
			}
		}
		return result;
	}
	
	public boolean isDesktopDevice() {
		// Returns true only when every object is settled; ObjectFindPairEntity calls it after each
		// correct drop to detect the end of the round.
		boolean result = true;
		for (ObjectFindPairEntity pairEntity : pairEntities) {
			if (!pairEntity.isSettled()) {
				result = false;
			}
		}
		return result;
	}

	public void createHintEntity() {
		// Reached after the last match: it starts listening with the category grammar, and any
		// result leads to playCelebration.
		startListening(Grammar.fromCategory(category));
	}
}
