/*
 * Runs a board-based matching round in five chained stages: the board slides in, the right and
 * wrong pictures pop in one by one, the player drags to match, the right pictures move to their
 * slots while the wrong ones fade, and then the board slides away with the matched pictures. Each
 * stage moves on by calling next when its tween or instruction ends, and finishInteraction runs
 * once the chain completes. init must run before start, because the stages and MatchInteraction
 * read the entity lists that init fills.
 */
package com.obmebex.ai.english.game.drawbook.appear.select;

import com.obmebex.ai.english.AnimationNames;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.dragmatch.DragGroupTask;
import com.obmebex.ai.english.game.drawbook.context.BaseDrawbookInteractionWorld;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.GameStage;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.framework.base.context.GameContext;
import engine.framework.base.event.FinishListener;
import engine.framework.base.function.EntityAction;
import engine.framework.base.input.touch.ClickListener;

import java.util.List;

public class DrawbookAppearSelectWorld extends BaseDrawbookInteractionWorld<DrawbookAppearSelectGame, DrawbookAppearSelectAsset> {

	private SpriteEntity board;
	private EntityList<SpriteEntity> rightEntities;
	private EntityList<SpriteEntity> wrongEntities;
	private EntityList<SpriteEntity> rightCircleEntities;
	/**
	 * Right entities first, then wrong ones; used for pop-in, hints, click listeners and TV focus.
	 */
	private EntityList<SpriteEntity> allEntities;

	public DrawbookAppearSelectWorld(DrawbookAppearSelectAsset asset) {
		super(asset);
	}

	@Override
	public void start() {
		super.start();
		// build graph
		GameStage show_animals = add_stage(new ShowBoardTask(), new PopInTask(), new MatchInteraction(this, rightEntities, wrongEntities), new PlaceMatchesTask(), new SlideRightInTask());
		show_animals.setOnComplete(() -> finishInteraction());
	}

	@Override
	public void setupHint() {
		schedule(new Runnable() {
			@Override
			public void run() {
				// The timer is not tied to a stage, so this check limits hints to the drag stage,
				// where they point at both right and wrong entities.
				if (getCurrentStage() instanceof MatchInteraction) {
					showHint(allEntities.toArray(new SpriteEntity[0]), 0.1f, null);
				}
			}
		}, 2, 2);
	}

	@Override
	public void init() {
		super.init();

		board = (SpriteEntity) findEntity("board");
		rightEntities = findEntities("right", 1);
		// Every right entity shares one tag, while each wrong entity gets its own, for example
		// wrong0, wrong1.
		rightEntities.apply((entity, index0, index1) -> entity.setTag("right"));
		wrongEntities = findEntities("wrong", 1);
		wrongEntities.apply((entity, index0, index1) -> entity.setTag("wrong" + index0));
		rightCircleEntities = findEntities("right_circle", 1);
		rightCircleEntities.apply((EntityAction<SpriteEntity>) Entity::hide);

		allEntities = new EntityList<>();
		allEntities.addAll(rightEntities);
		allEntities.addAll(wrongEntities);
		// Everything starts hidden; PopInTask later shows each entity at scale 0 and grows it.
		allEntities.apply((EntityAction<SpriteEntity>) Entity::hide);
	}

	@Override
	protected void cleanup() {
		super.cleanup();
	}

	/**
	 * The colour timeline of the named slot in the skeleton's animations; a detached one when
	 * none of them colours that slot.
	 */
	private static com.esotericsoftware.spine.Animation.ColorTimeline colorTimeline(SpineAnimationEntity entity, String slotName) {
		int slot = entity.indexOfSlot(slotName);
		for (com.esotericsoftware.spine.Animation animation : entity.getAnimations()) {
			for (com.esotericsoftware.spine.Animation.Timeline timeline : animation.getTimelines()) {
				if (timeline instanceof com.esotericsoftware.spine.Animation.ColorTimeline
						&& ((com.esotericsoftware.spine.Animation.ColorTimeline) timeline).getSlotIndex() == slot) {
					return (com.esotericsoftware.spine.Animation.ColorTimeline) timeline;
				}
			}
		}
		return new com.esotericsoftware.spine.Animation.ColorTimeline(1);
	}

	private class SlideRightInTask extends GameStage {

		@Override
		public void execute() {
			EntitySet board_group = new EntitySet(board);
			// Board and right entities move as one group so the matched pictures ride along with
			// the board.
			board_group.addEntities(rightEntities);

			// Y rises by one full world height over 0.5 s, and the stage advances only when that
			// tween ends.
			board_group.moveYTo(board_group.getY() + getWorldHeight(), 0.5f).setCallback((type, source) -> next());
		}
	}

	private class PlaceMatchesTask extends GameStage {
		@Override
		public void execute() {
			List<Entity> poses = findEntities("right_pos", 1);
			// Each right entity goes to the right_pos entity with the same index, so there must be
			// at least as many right_pos entities as right ones; each also grows to 1.3x.
			rightEntities.apply((entity, index0, index1) -> {
				entity.moveTo(poses.get(index0).getPosition(), 0.5f);
				entity.scaleTo(1.3f, 0.5f);
			});
			wrongEntities.apply((entity, index0, index1) -> {
				entity.fadeTo(0.0f, 0.3f);
			});
			// The stage advances when the match instruction finishes, not when the 0.5 s moves
			// end.
			playInstruction("match", category, DrawbookAppearSelectWorld.this::next);
		}
	}


	private class MatchInteraction extends DragGroupTask<SpriteEntity> {
		public MatchInteraction(JadeWorld world, EntityList<SpriteEntity> targets, EntityList<SpriteEntity> dragetables) {
			super(world, targets, dragetables);

			// Effect for a correct match: two sounds and a circle animation centred on the target.
			spineEffect = new DragGroupTask.SpineEffect<SpriteEntity>() {
				@Override
				public void play(SpriteEntity target, Runnable callback) {
					SoundEffects.RIGHT.play(world.getAsset());
					SoundEffects.SUCCESS.play(world.getAsset());

					// The callback passed in runs only when the circle animation finishes, not
					// when the sounds end.
					final SpineAnimationEntity spine_right = AnimationNames.RIGHT_CIRCLE.create(world.getAsset(), target.getCenter(), new FinishListener<SpineAnimationEntity>() {
						@Override
						public void onFinish(SpineAnimationEntity animationEntity) {
							callback.run();
						}
					});
					com.esotericsoftware.spine.Animation.ColorTimeline circle = colorTimeline(spine_right, "circle");
					// Walks the array in groups of five: offset 1 in each group is set to 1,
					// offsets 2 and 3 are set to 0, and offsets 0 and 4 are left unchanged.
					for (int i = 0; i < circle.getFrames().length; i++) {
						int attach = i % 5;
						switch (attach) {
						case 1:
							circle.getFrames()[i] = 1f;
							break;
						case 2:
						case 3:
							circle.getFrames()[i] = 0;
							break;
						default:
							break;
						}
					}
					// Scales the circle to 1.25x the target on each axis; a 100-wide target with
					// an 80-wide animation gives 100 / 80 * 1.25 = 1.5625.
					spine_right.setScaleXY(target.getWidth() / spine_right.getWidth() * 1.25f, target.getHeight() / spine_right.getHeight() * 1.25f);
					effectEntities.add(spine_right);
				}
			};
		}

		@Override
		public void enter() {
			super.enter();
			for (Entity entity : allEntities) {
				// Any click on a right or wrong entity turns hints off.
				entity.addClickListener(new ClickListener() {
					@Override
					public void onClick(Entity entity) {
						setHintsEnabled(false);
					}
				});
			}

			// On TV, a focus manager is registered under TVIMKey over all entities, with focus
			// limited to a copy of the right list.
			if (LaunchConfig.launchType == LaunchType.TV) {
				TvEntityManager tv_manager = new TvEntityManager(DrawbookAppearSelectWorld.this);
				tv_manager.setEntities(allEntities);
				registerManager(TVIMKey.class, tv_manager);
				TvEntityManager.TvFocusConfig config = new TvEntityManager.TvFocusConfig();
				config.entities = new EntityList<>(rightEntities);
				tv_manager.focusConfig = config;
			}
		}

		@Override
		public void finish() {
			if (LaunchConfig.launchType == LaunchType.TV) {
				// On TV, entities are disabled before the base finish so they take no more input
				// after matching.
				allEntities.apply((EntityAction<SpriteEntity>) Entity::disable);
			}
			super.finish();
		}

		@Override
		public void playWrongEffect(SpriteEntity target, Runnable callback) {
			playShortInstruction("fail", category);
			callback.run();
		}
	}

	private class PopInTask extends GameStage {
		@Override
		public void execute() {
			// Entities appear 0.1 s apart; only the last entity's scale tween calls next, so the
			// stage advances once, after the final pop-in.
			allEntities.execute((e, index, size) -> {
				e.setScale(0.0f);
				e.setVisible(true);

				aurelienribon.tweenengine.BaseTween ani = e.scaleTo(1f, 0.2f);
				if (index == size - 1) {
					ani.setCallback((type, source) -> DrawbookAppearSelectWorld.this.next());
				}
			}, 0.1f);
		}
	}

	private class ShowBoardTask extends GameStage {
		@Override
		public void execute() {
			board.setVisible(true);
			// The stage advances when the 0.5 s slide ends; the instruction plays at the same time
			// and is not waited for.
			board.moveXTo(getWorldWidth() / 2 - board.getWidth() / 2, 0.5f).setCallback((type, source) -> DrawbookAppearSelectWorld.this.next());
			playShortInstruction("instruction", category);
		}
	}
}
