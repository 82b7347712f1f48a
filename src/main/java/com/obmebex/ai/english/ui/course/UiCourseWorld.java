/*
 * Builds the course screen: a horizontally scrolling row of lesson categories, filtered tab
 * buttons, a shop button and a chain of guided tutorials, with its layout state persisted between
 * visits. onCreate settles the tutorial flags and the saved expansion map, init builds the
 * categories from that map, and onEnter restores scrolling, moves the guide entities up, sets up
 * TV focus and starts whichever tutorial the flags pick. While a tutorial is active, getEntitiesAt
 * narrows touches to the one highlighted entity. saveCourseView writes the scroll offset and
 * expansion flags back. initTutorialState must run before initCategories, because it creates
 * categoryEntities.
 */
package com.obmebex.ai.english.ui.course;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.element.entity.DimEntity;
import com.obmebex.ai.english.framework.tv.TvFocusHelper;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.ui.course.category.BaseCourseWorld;
import com.obmebex.ai.english.iap.IapHelper;
import com.obmebex.ai.english.ui.course.data.CourseViewConfig;
import com.obmebex.ai.english.ui.course.data.TutorialConfig;
import com.obmebex.ai.english.ui.course.entity.CategoryEntity;
import com.obmebex.ai.english.ui.course.entity.EntityContainer;
import com.obmebex.ai.english.ui.course.entity.TabEntity;
import com.obmebex.ai.english.ui.course.entity.UiCourseLessonEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntityAccessor;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.LevelListEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.io.persistent.property.PersistentValue;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.util.ObjectList;
import com.obmebex.gdx.util.StringUtils;
import com.obmebex.gdx.widget.AbsoluteLayout;
import com.obmebex.gdx.widget.HorizontalLayout;
import com.obmebex.gdx.widget.ScrollView;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.entity.hint.HintEntity;

import engine.framework.base.action.Action;
import engine.framework.base.action.Actions;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.core.task.TaskCallback;
import engine.framework.base.context.GameContext;
import engine.framework.core.context.ServiceContext;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class UiCourseWorld extends BaseCourseWorld<UiCourseGame, UiCourseAsset> {

	public static final String LEAD_LEARN_PREVIOUS = "lead_learn_previous";

	public static final String LEAD_LEARN_TOMORROW = "lead_learn_tomorrow";

	public static final String LEAD_TEST_PREVIOUS = "lead_test_previous";

	public static final String LEAD_PURCHASE = "lead_purchase";

	/**
	 * Applied as the left and right margin of every category, and subtracted again when the
	 * category, focus and layout methods compute offsets.
	 */
	public static final float CATEGORY_PADDING = 50;

	public static final float CATEGORY_START_X = 30;

	public static final int PERFECT_STAR = 5;

	public static final int Z_ORDER_CATEGORY = 10;

	public static final int Z_ORDER_LESSON = 9;

	/**
	 * Keys for the three PersistentValue stores created in the constructor.
	 */
	public static final String PERSISTENT_COURSE_VIEW_DATA = "persistent_course_view_data";

	public static final String PERSISTENT_TUTORIAL_DATA = "persistent_tutorial_data";

	public static final String PERSISTENT_TV_LAST_ENTITY_DATA = "persistent_tv_last_entity_data";

	/**
	 * The array order is the left-to-right tab order; each name must match an existing entity
	 * named "select_" plus the name.
	 */
	private static final String[] TAB_NAMES = new String[]{
			"vocabulary",
			"drawbook",
			"yangyang",
			"test"
	};

	/**
	 * Holds the saved scroll offset and the per-category expanded flags. It is read in
	 * initCategories and onEnter, and written by saveCourseView and by the TV onMove handler.
	 */
	private PersistentValue<CourseViewConfig> courseViewData;

	/**
	 * Tutorial flags that decide the touch filtering in getEntitiesAt, the topButton visibility in
	 * update and the tutorial chosen in onEnter.
	 */
	public PersistentValue<TutorialConfig> tutorialData;

	public ScrollView scrollView;

	private HorizontalLayout categoryLayout;

	/**
	 * Category groups built by rangeSet and moved together as units; focusCategory sets both of
	 * them, and scrollToCategory sets only rightSet.
	 */
	private EntitySet leftSet;

	private EntitySet rightSet;

	/**
	 * Created in initTutorialState and filled by initCategories in GameCategories.lessonCategories
	 * order. Index 0 is the first category, which every tutorial and the TV fallback focus target.
	 */
	public List<CategoryEntity> categoryEntities;

	public EntityList<LevelListEntity> tabEntities;

	/**
	 * Full-screen dim made by initHint; tutorials switch its visibility when they start and end.
	 */
	private DimEntity dimEntity2;

	/**
	 * Each container wraps the entity that one tutorial highlights and sits in the top layer;
	 * getEntitiesAt compares touch hits against the wrapped entity.
	 */
	private EntityContainer categoryTutorialContainer;

	private EntityContainer openingTutorialContainer;

	private EntityContainer firstLessonTutorialContainer;

	private HintEntity hintEntity;

	/**
	 * Handle to the repeating task from showHintAt, so cancelHint and saveCourseView can stop it.
	 */
	private CancellableTask hintTask;

	public boolean loaded;

	/**
	 * Created only in onEnter on a TV launch, so every TV branch elsewhere needs onEnter to have
	 * run first.
	 */
	TvFocusHelper tvManager;

	/**
	 * Top row and main focus list given to tvManager; tutorials narrow the focus list and
	 * onLessonTutorialFinished hands these lists back.
	 */
	private List<Entity> tvTopEntities;
	private List<Entity> tvFocusEntities;

	/**
	 * Name of the category or lesson last focused on TV, null by default; onEnter resolves it with
	 * findEntityByName to restore focus.
	 */
	public PersistentValue<String> lastEntityData;
	private ConsolePanel consolePanel;

	public UiCourseWorld(UiCourseAsset assets) {
		super(assets);

		// Each store starts from a default config when nothing has been saved under its key.
		this.courseViewData = new PersistentValue<CourseViewConfig>(PERSISTENT_COURSE_VIEW_DATA, new CourseViewConfig());
		this.tutorialData = new PersistentValue<TutorialConfig>(PERSISTENT_TUTORIAL_DATA, new TutorialConfig());
		this.tvFocusEntities = new ArrayList<>();
		this.tvTopEntities = new ArrayList<>();
		this.lastEntityData = new PersistentValue<String>(PERSISTENT_TV_LAST_ENTITY_DATA, null);
	}

	// =================================================================
	// init
	// =================================================================

	private void playSpineAnimations() {
		// "house" plays its "effect" animation once, while the other four loop "idle"; every name
		// must be a SpineAnimationEntity in the scene.
		for (String animation : new String[]{"star", "moon", "tree", "house", "streetlight"}) {
			SpineAnimationEntity spineEntity = (SpineAnimationEntity) findEntity(animation);
			if (animation.equals("house")) {
				spineEntity.playMain("effect");
			} else {
				spineEntity.playMain("idle", true);
			}
			spineEntity.play();
		}
	}

	/**
	 * 初始化分级
	 */
	private void initCategories() {
		// 实例化 scroll view 组件
		scrollView = new ScrollView(this);
		// The scroll view spans the whole view width at a fixed height of 600.
		scrollView.setLayoutWidth(getViewWidth());
		scrollView.setLayoutHeight(600);
		scrollView.setGravity(Entity.CENTER);

		addEntity(scrollView);

		// 实例化横向布局管理器
		categoryLayout = new HorizontalLayout();
		categoryLayout.setGravity(19);

		// One "board" texture is shared as the background of every category.
		TextureRegion lessonBgSprite = asset.getRegion("board");
		// One entity per configured category, with CATEGORY_PADDING on both sides, so neighbouring
		// categories sit 50 + 50 = 100 apart. This needs categoryEntities to exist already, which
		// initTutorialState guarantees.
		for (int i = 0; i < GameCategories.lessonCategories.length; i++) {
			CategoryEntity categoryEntity = new CategoryEntity(GameCategories.lessonCategories[i], lessonBgSprite);
			categoryLayout.addChild(categoryEntity);
			categoryEntities.add(categoryEntity);

			categoryEntity.setMarginLeft(CATEGORY_PADDING);
			categoryEntity.setMarginRight(CATEGORY_PADDING);
		}

		scrollView.addChild(categoryLayout);
		// The Y of 175 is set after updateLayout, in the same order layoutCategories uses.
		updateLayout();
		scrollView.setY(175);

		// Only categories whose saved flag is true are expanded; a missing key leaves the category
		// collapsed. initTutorialState has already rewritten the flags to suit any pending
		// tutorial.
		for (CategoryEntity categoryEntity : categoryEntities) {
			if (courseViewData.get().categoryStatus.containsKey(categoryEntity.categoryId) && courseViewData.get().categoryStatus.get(categoryEntity.categoryId) == true) {
				categoryEntity.expand();
			}
		}
	}

	/**
	 * Called only from onEnter when a tutorial is pending, so dimEntity2 and hintEntity stay null
	 * on visits without one; cancelHint and the tutorial methods rely on this having run.
	 */
	private void initHint() {
		dimEntity2 = createDim();
		dimEntity2.setVisibility(Entity.INVISIBLE);
		addEntity(dimEntity2);

		hintEntity = new HintEntity(asset.getSpine("spine_hint"));
		hintEntity.setScale(0.75f);
		hintEntity.setVisibility(Entity.INVISIBLE);
		hintEntity.setZOrder(10);
		getTopLayer().add(hintEntity);
	}

	private void initTutorialState() {
		// Any learned lesson switches off the first-category tutorial for good, since the flag is
		// saved with tutorialData.
		if (AppContext.lessonManager.getLearnedLessons().size() != 0) {
			tutorialData.get().disableFirstCategoryTutorial();
		}
		// With no tutorial pending and no visit yet today, the daily opening tutorial is queued.
		if (!tutorialData.get().hasTutorial() && !UserProfile2.getInstance().hasOpenedToday()) {
			tutorialData.get().enableOpeningTutorial();
		}
		// First-category tutorial: every category is collapsed and the scroll resets to 0. No
		// tutorial: saved flags are kept and only missing keys default to false. Opening or
		// first-lesson tutorial: only index 0 is open, e.g. {c0:true, c1:false, c2:false}, at
		// scroll 0, which keeps the lessons those tutorials target in the first category open.
		if (tutorialData.get().isFirstCategoryTutorialEnabled) {
			for (int i = 0; i < GameCategories.lessonCategories.length; i++) {
				courseViewData.get().categoryStatus.put(GameCategories.lessonCategories[i], false);
			}
			courseViewData.get().scrollX = 0;
		} else if (!tutorialData.get().isOpeningTutorialEnabled && !tutorialData.get().isFirstLessonTutorialEnabled) {
			for (int i = 0; i < GameCategories.lessonCategories.length; i++) {
				if (!courseViewData.get().categoryStatus.containsKey(GameCategories.lessonCategories[i])) {
					courseViewData.get().categoryStatus.put(GameCategories.lessonCategories[i], false);
				}
			}
		} else {
			for (int i = 0; i < GameCategories.lessonCategories.length; i++) {
				if (i == 0) {
					courseViewData.get().categoryStatus.put(GameCategories.lessonCategories[i], true);
				} else {
					courseViewData.get().categoryStatus.put(GameCategories.lessonCategories[i], false);
				}
			}
			courseViewData.get().scrollX = 0;

		}
		categoryEntities = new ArrayList<>();

		loaded = false;

		// The debug console appears only for debug Speaker launches, and any Throwable it raises
		// is swallowed so it never stops the screen from opening.
		if (DebugConfig.enabled && LaunchConfig.launchType == LaunchType.Speaker) {
			try {
				consolePanel = new ConsolePanel();
				consolePanel.show();
			} catch (Throwable e) {
			}
		}
	}

	private void initShopButton() {
		// get action entity
		SpriteEntity action = (SpriteEntity) findEntity("shop_center");
		// Places the shop button 20 pixels to the right of topButton, on the same aligned Y.
		action.setX(topButton.getX() + topButton.getWidth() + 20);
		action.setAlignedY(topButton.getAlignedY());
		// The id is captured once as a final; when it is null the button is disabled and the click
		// path shows a toast instead of buying.
		final String purchaseId = IapHelper.getShopProductKey();
		if (purchaseId == null) {
			action.setEnabled(false);
		}
		action.addComponent(new EntityColor(0.9f, 0.2f).setDuration(0.5f));
		// Click order: sound, then a network check, then the null-id toast, or a session
		// validation that starts the purchase only on success. The 0.5 cooldown throttles repeated
		// taps.
		action.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				SoundEffects.CLICK.play(UiCourseWorld.this.game);
				if (!GameContext.network.isConnected()) {
					GameContext.network.showDisconnected();
				} else {
					if (purchaseId == null) {
						GameContext.toast.show("已购买全部课程");
					} else {
						ServiceContext.session.validate(new TaskCallback() {
							@Override
							public void onSuccess() {
								UiCourseWorld.this.purchaseHelper.purchase("aienglish", IapHelper.getShopSku(purchaseId));
							}

							@Override
							public void onFailure(Throwable throwable) {
								GameContext.toast.show("请检查网络连接");
							}
						});
					}
				}
			}
		}.setInterval(0.5f));
	}

	/**
	 * Hides the tabs that are not allowed, then lays out the rest evenly around one centre point.
	 */
	private void initTabs() {
		List<String> tabList = new ArrayList<>();
		for (String tab : TAB_NAMES) {
			boolean visible = true;
			if (tab.equals("moreapps") && DebugConfig.channel.equals("SHN")) {
				visible = false;
			}
			// The test tab is shown only in debug builds or when GameSettings.testEnabled is set,
			// and yangyang is hidden on TV and Speaker launches.
			if (tab.equals("test") && !DebugConfig.enabled && !GameSettings.testEnabled) {
				visible = false;
			}
			if (tab.equals("yangyang") && (LaunchConfig.launchType == LaunchType.TV || LaunchConfig.launchType == LaunchType.Speaker)) {
				visible = false;
			}
			if (visible) {
				tabList.add(tab);
			} else {
				findEntity("select_" + tab).hide();
			}
		}
		// Tabs are 240 apart around margin = viewWidth / 2 + 120. With a view width of 1920,
		// margin is 1080; four tabs sit at 720, 960, 1200 and 1440, and three at 840, 1080 and
		// 1320.
		float margin = getViewWidth() / 2 + 120;
		float[] sProgressPositions = null;
		if (tabList.size() == 1) {
			sProgressPositions = new float[]{margin};
		} else if (tabList.size() == 2) {
			sProgressPositions = new float[]{margin - 120, margin + 120};
		} else if (tabList.size() == 3) {
			sProgressPositions = new float[]{margin - 240, margin, margin + 240};
		} else {
			sProgressPositions = new float[]{margin - 120 - 240, margin - 120, margin + 120, margin + 120 + 240};
		}
		tabEntities = new EntityList<LevelListEntity>();

		for (int i = 0; i < tabList.size(); i++) {
			String type = tabList.get(i);
			// Each TabEntity wraps the existing "select_" entity and is aligned with topButton's
			// Y.
			LevelListEntity progress = (LevelListEntity) findEntity("select_" + type);
			TabEntity starProgressEntity = new TabEntity(progress, type);
			starProgressEntity.setAlignedX(sProgressPositions[i]);
			starProgressEntity.setAlignedY(topButton.getAlignedY());
			addEntity(starProgressEntity);
			((ArrayList) tabEntities).add(starProgressEntity);
		}

	}

	/**
	 * Covers the whole view at alpha 0.6 with z order 1000; onEnter gives the guide entities 2000.
	 */
	private DimEntity createDim() {
		DimEntity dim = new DimEntity();
		dim.setAlpha(0.6f);
		dim.setPosition(0, 0);
		dim.setWidth((float) getViewWidth());
		dim.setHeight((float) getViewHeight());
		dim.setZOrder(1000);
		return dim;
	}

	/**
	 * Debug overlay at the origin that lists the lesson ids from lessonManagerRef, joined with ",
	 * "; update calls refreshText on every frame.
	 */
	private class ConsolePanel {
		private TextEntity consoleText;

		private void refreshText() {
			consoleText.setText(StringUtils.join(AppContext.lessonManager.getLessonIds().toArray(new String[0]), ", "));
		}

		public void show() {
			List<String> consoleList = AppContext.lessonManager.getLessonIds();
			consoleText = new TextEntity(StringUtils.join(consoleList.toArray(new String[0]), ", "), ((UiCourseAsset) asset).getFont("console_font"));
			consoleText.setPosition(0, 0);
			addEntity(consoleText);
		}
	}

	// =================================================================
	// events
	// =================================================================

	@Override
	public void onShow() {
		// Enables input and music each time the screen is shown.
		super.onShow();

		enableInput();
		playBackgroundMusic();

		// wait until the screen is back in landscape
		if (Gdx.graphics.getWidth() < Gdx.graphics.getHeight()) {
			// When the surface is still in portrait, onLandscape is deferred until width exceeds
			// height.
			runWhen(() -> Gdx.graphics.getWidth() > Gdx.graphics.getHeight(), this::onLandscape);
		}
	}

	@Override
	public void onCreate() {
		// initTutorialState goes first so that categoryEntities and the expansion flags are ready;
		// initShopButton and initTabs position their entities relative to topButton.
		super.onCreate();
		initTutorialState();
		initShopButton();
		initTabs();
		playSpineAnimations();
	}

	@Override
	public void init() {
		super.init();
		initCategories();
	}

	/**
	 * Tutorial flags are saved every time; view data is saved only once the scroll view exists.
	 * Any pending hint task is cancelled so it stops firing after the screen is left.
	 */
	public void saveCourseView() {
		tutorialData.save();
		if (scrollView != null) {
			// 保存当前课程 scrollview
			courseViewData.get().scrollX = scrollView.getScrollX();
			for (CategoryEntity categoryEntity : categoryEntities) {
				courseViewData.get().categoryStatus.put(categoryEntity.categoryId, categoryEntity.isExpanded());
			}
			courseViewData.save();
		}

		if (hintTask != null) {
			hintTask.cancel();
		}
	}

	// =================================================================
	// tutorials
	// =================================================================
	public void showCategoryTutorial() {
		// Shows the dim, plays the guide1 sound and starts a tween on guide1. The tween callback
		// reads categoryTutorialContainer, which is assigned just below, before the callback can
		// fire.
		updateLayout();

		final Entity guideEntity = findEntity("guide1");
		playMedia(new MediaAction[]{asset.getSound("lead_guide1")});
		dimEntity2.setVisibility(Entity.VISIBLE);
		Tween.to(guideEntity, EntityAccessor.ALPHA, 0.4f).target(1.0f).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {

				if (LaunchConfig.launchType != LaunchType.TV) {
					showHintAt(categoryTutorialContainer.getEntity().getCenter());
				}

			}
		}).start(getTweenManager());
		guideEntity.setAlignedPosition(700f, 200f);
		categoryTutorialContainer = new EntityContainer(categoryEntities.get(0));
		getTopLayer().add(categoryTutorialContainer);


		// On TV the focus is locked to the first category and the helper is disabled, so the
		// cursor cannot leave the highlighted target.
		if (LaunchConfig.launchType == LaunchType.TV) {
			tvManager.setEntities(new Entity[]{categoryEntities.get(0)});
			tvManager.setFocus(categoryEntities.get(0));
			tvManager.refresh();
			tvManager.setActive(false);
			tvManager.getCursor().setZOrder(1);
		}

	}

	/**
	 * The scheduled task shows hintEntity and places it at the given point on every run until
	 * hintTask is cancelled.
	 */
	private void showHintAt(Vector2 position) {
		hintTask = schedule(() -> {
			hintEntity.setVisibility(Entity.VISIBLE);
			hintEntity.placeAt(position);
		}, 0, 2, Integer.MAX_VALUE);
	}

	/**
	 * Ends the category tutorial. guideClosing keeps topButton in its tutorial state in update
	 * while the guide1 tween runs; the callback then chains into the first-lesson tutorial if the
	 * user has opened the app today, otherwise into the opening tutorial. The container is removed
	 * at once, so its entity is no longer raised.
	 */
	public void showLastTouch() {
		cancelHint();
		tutorialData.get().guideClosing = true;
		Tween.to(findEntity("guide1"), EntityAccessor.ALPHA, 0.4f).target(0).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				tutorialData.get().guideClosing = false;
				if (UserProfile2.getInstance().hasOpenedToday()) {
					showFirstLessonTutorial(false);
				} else {
					showOpeningTutorial();
				}

			}
		}).start(getTweenManager());
		getTopLayer().remove(categoryTutorialContainer);
	}

	/**
	 * A new user gets the view scrolled to 300 minus the screen offset; otherwise guide3 is moved
	 * by that same amount instead. The target is lesson index 1 of the first category, so that
	 * category needs at least two lessons.
	 */
	public void showFirstLessonTutorial(boolean newUser) {
		if (newUser) {
			scrollView.scrollTo(300 - getScreenOffsetX());
			updateLayout();
		} else {
			final Entity guideEntity = findEntity("guide3");
			guideEntity.setX(guideEntity.getX() + 300 - getScreenOffsetX());
		}

		// Setting this flag makes getEntitiesAt accept only the highlighted lesson.
		tutorialData.get().isFirstLessonTutorialEnabled = true;
		playMedia(new MediaAction[]{asset.getSound("lead_guide3")});
		dimEntity2.setVisibility(Entity.VISIBLE);

		Tween.to(findEntity("guide3"), EntityAccessor.ALPHA, 0.4f).target(1.0f).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				if (LaunchConfig.launchType != LaunchType.TV) {
					showHintAt(firstLessonTutorialContainer.getEntity().getCenter());
				}
			}
		}).start(getTweenManager());
		UiCourseLessonEntity lessonEntity = categoryEntities.get(0).lessonEntities.get(1);

		firstLessonTutorialContainer = new EntityContainer(lessonEntity);
		getTopLayer().add(firstLessonTutorialContainer);

		if (LaunchConfig.launchType == LaunchType.TV) {
			tvManager.setEntities(new Entity[]{categoryEntities.get(0).lessonEntities.get(1)});
			tvManager.setFocus(categoryEntities.get(0).lessonEntities.get(1));
			tvManager.refresh();
			tvManager.setActive(false);
			tvManager.getCursor().setZOrder(1);
		}
	}

	/**
	 * guide2 is shifted left by the screen offset, and the target is lesson index 0 of the first
	 * category.
	 */
	public void showOpeningTutorial() {
		updateLayout();

		findEntity("guide2").setX(findEntity("guide2").getX() - getScreenOffsetX());

		tutorialData.get().isOpeningTutorialEnabled = true;
		playMedia(new MediaAction[]{asset.getSound("lead_guide2")});
		dimEntity2.setVisibility(Entity.VISIBLE);
		Tween.to(findEntity("guide2"), EntityAccessor.ALPHA, 0.4f).target(1.0f).setCallback(new TweenCallback() {

			@Override
			public void onEvent(int i, BaseTween<?> baseTween) {
				if (LaunchConfig.launchType != LaunchType.TV) {
					showHintAt(openingTutorialContainer.getEntity().getCenter());
				}
			}
		}).start(getTweenManager());
		openingTutorialContainer = new EntityContainer(categoryEntities.get(0).lessonEntities.get(0));
		getTopLayer().add(openingTutorialContainer);

		if (LaunchConfig.launchType == LaunchType.TV) {
			tvManager.setEntities(new Entity[]{categoryEntities.get(0).lessonEntities.get(0)});
			tvManager.setFocus(categoryEntities.get(0).lessonEntities.get(0));
			tvManager.refresh();
			tvManager.setActive(false);
			tvManager.getCursor().setZOrder(1);
		}
	}

	/**
	 * Undoes showFirstLessonTutorial: clears the flag, switches the dim back, starts a tween on
	 * guide3, stops the hint and drops the container. On TV the full focus and top lists and the
	 * helper come back.
	 */
	public void onLessonTutorialFinished() {
		tutorialData.get().isFirstLessonTutorialEnabled = false;
		dimEntity2.setVisibility(Entity.INVISIBLE);
		Tween.to(findEntity("guide3"), EntityAccessor.ALPHA, 0.4f).target(0).start(getTweenManager());
		cancelHint();
		getTopLayer().remove(firstLessonTutorialContainer);

		if (LaunchConfig.launchType == LaunchType.TV) {
			tvManager.setEntities(tvFocusEntities);
			tvManager.setExtraEntities(tvTopEntities.toArray(new Entity[]{}));
			tvManager.setActive(true);
		}

	}

	/**
	 * hintEntity must already exist, so this relies on initHint having run.
	 */
	private void cancelHint() {
		if (hintTask != null) {
			hintTask.cancel();
		}
		hintEntity.setVisibility(Entity.INVISIBLE);
	}

	/**
	 * Checks the tutorials in the same priority order as onEnter. While one is active, the hit
	 * list shrinks to the wrapped entity if it was hit, and otherwise to nothing. For example,
	 * during the opening tutorial a touch on lesson 0 returns only that lesson, and a touch on the
	 * shop returns an empty list.
	 */
	@Override
	public List<Entity> getEntitiesAt(float x, float y) {
		List<Entity> entities = super.getEntitiesAt(x, y);
		if (tutorialData.get().isFirstCategoryTutorialEnabled) {
			if (categoryTutorialContainer != null && entities.contains(categoryTutorialContainer.getEntity())) {
				entities.clear();
				entities.add(categoryTutorialContainer.getEntity());
			} else {
				entities.clear();
			}
		} else if (tutorialData.get().isOpeningTutorialEnabled || !UserProfile2.getInstance().hasOpenedToday()) {
			if (openingTutorialContainer != null && entities.contains(openingTutorialContainer.getEntity())) {
				entities.clear();
				entities.add(openingTutorialContainer.getEntity());
			} else {
				entities.clear();
			}
		} else {
			if (tutorialData.get().isFirstLessonTutorialEnabled) {
				if (firstLessonTutorialContainer != null && entities.contains(firstLessonTutorialContainer.getEntity())) {
					entities.clear();
					entities.add(firstLessonTutorialContainer.getEntity());
				} else {
					entities.clear();
				}
			}
		}

		return entities;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// A saved offset of 0 is skipped, leaving the scroll view where it starts.
		if (courseViewData.get().scrollX != 0 && scrollView != null) {
			scrollView.scrollTo(courseViewData.get().scrollX);
		}

		// guide1 to guide3 move to the top layer with alpha 0 and z order 2000, so the tutorial
		// tweens reveal them above the dim.
		for (int i = 1; i <= 3; ++i) {
			final Entity guide = findEntity("guide" + i);
			if (guide != null) {
				removeEntity(guide);
				getTopLayer().add(guide);
				guide.setAlpha(0);
				guide.setZOrder(2000);
			}
		}

		// The TV top row is topButton, then the shop if visible, then the visible tabs. The focus
		// list holds each category followed by its lessons when it is expanded.
		if (LaunchConfig.launchType == LaunchType.TV) {
			tvTopEntities.add(topButton);
			if (findEntity("shop_center").isVisible()) {
				tvTopEntities.add(findEntity("shop_center"));
			}
			tvTopEntities.addAll(new ObjectList<LevelListEntity>(tabEntities).filter(tab -> tab.isVisible()));
			tvFocusEntities.clear();

			for (CategoryEntity categoryEntity : categoryEntities) {
				tvFocusEntities.add(categoryEntity);
				if (categoryEntity.isExpanded() == true) {
					tvFocusEntities.addAll(categoryEntity.lessonEntities);
				}
			}

			Entity lastEntity = null;

			if (!StringUtils.isEmpty(lastEntityData.get())) {
				lastEntity = findEntityByName(lastEntityData.get());
			}

			// Focus helper that also persists TV navigation: selecting or moving onto a category
			// or lesson saves its name, so onEnter can restore it.
			tvManager = new TvFocusHelper(this, scrollView, 0) {
				@Override
				public boolean onSelect() {
					super.onSelect();
					if (selectedEntity != null && selectedEntity instanceof CategoryEntity) {
						saveFocus();
						// toggling a category relays out its content, so restore the focus after a long delay
						UiCourseWorld.this.runLater(() -> restoreFocus(), 1);
					}

					if (selectedEntity != null && (selectedEntity instanceof CategoryEntity || selectedEntity instanceof UiCourseLessonEntity)) {
						lastEntityData.set(selectedEntity.getName());
						lastEntityData.save();
					}
					return true;
				}

				@Override
				public boolean onMove(int scrollClick) {
					super.onMove(scrollClick);
					if (getFocusedEntity() != null && (getFocusedEntity() instanceof CategoryEntity || getFocusedEntity() instanceof UiCourseLessonEntity)) {
						lastEntityData.set(getFocusedEntity().getName());
						lastEntityData.save();
						float desX = UiCourseWorld.this.scrollView.getScrollX() + getFocusedEntity().getWidth();
						courseViewData.get().scrollX = desX;
						for (CategoryEntity categoryEntity : categoryEntities) {
							courseViewData.get().categoryStatus.put(categoryEntity.categoryId, categoryEntity.isExpanded());
						}
						courseViewData.save();
					}
					return true;
				}

			};
			tvManager.setEntities(tvFocusEntities);
			tvManager.setExtraEntities(tvTopEntities.toArray(new Entity[]{}));


			// A saved lesson is focused again, but may be advanced to the next entity when today's
			// matching section is done.
			if (lastEntity != null) {
				tvManager.setFocus(lastEntity);
				if (lastEntity instanceof UiCourseLessonEntity) {
					if (AppContext.lessonManager.getTodayLesson() != null) {
						UiCourseLessonEntity todayLessonEntity = (UiCourseLessonEntity) lastEntity;
						String category = todayLessonEntity.getCategory();
						int day = todayLessonEntity.getDay();
						int section = todayLessonEntity.getSection();
						boolean moveToNext = false;
						// Unless this is section 3 of the category's last day, the focus moves on
						// when today's lesson has no such section or that section is completed.
						// The view then scrolls by the new focus's width.
						if (day != CategoryUtil.getDayCount(category) || section != 3) { //not the final section
							if (AppContext.lessonManager.getTodayLesson().getSection(section) == null) {
								moveToNext = true;
							} else {
								if (AppContext.lessonManager.getTodayLesson().getSection(section).isCompleted) {
									moveToNext = true;
								}
							}
						}
						if (moveToNext) {
							Entity entity = tvManager.findNext(lastEntity, 102);
							tvManager.setFocus(entity);
							scrollView.scrollTo(scrollView.getScrollX() + tvManager.getFocusedEntity().getWidth());
						}
					}
				}
			} else {
				// With no saved entity, focus falls back to the first category.
				tvManager.setFocus(categoryEntities.get(0));
			}

			registerManager(TVIMKey.class, tvManager);
		}


		// Starts at most one tutorial, chosen in the order getEntitiesAt filters by; initHint runs
		// first because each tutorial uses the dim and the hint.
		if (tutorialData.get().hasTutorial()) {
			initHint();
			// 首次分级教程
			if (tutorialData.get().isFirstCategoryTutorialEnabled) {
				showCategoryTutorial();
			} else if (tutorialData.get().isOpeningTutorialEnabled || !UserProfile2.getInstance().hasOpenedToday()) {
				// 每日第一次点开课程
				showOpeningTutorial();
			} else {
				// 每日第一课首次进行测验教程
				if (tutorialData.get().isFirstLessonTutorialEnabled) {
					showFirstLessonTutorial(true);
				}
			}
		}
	}

	/**
	 * Stores the entity's offset from origin as properties, e.g. x 500 against origin x 80 gives
	 * layout_x 420.
	 */
	private void setLayoutPosition(Entity entity, Vector2 origin) {
		entity.setProperty("layout_x", entity.getX() - origin.x);
		entity.setProperty("layout_y", entity.getY() - origin.y);
	}

	/**
	 * The bounds are inclusive and expanded categories bring their lessons along. When fromIndex
	 * exceeds toIndex the set is empty, e.g. rangeSet(0, -1) for the first category.
	 */
	private EntitySet rangeSet(int fromIndex, int toIndex) {
		List<Entity> list = new ArrayList<>();
		for (int i = fromIndex; i <= toIndex; i++) {
			CategoryEntity category = categoryEntities.get(i);
			list.add(category);
			if (category.isExpanded()) {
				list.addAll(category.lessonEntities);
			}
		}
		return new EntitySet(list);
	}

	/**
	 * Moves every child of the scroll view's first container into the world, subtracting the
	 * scroll offset so it stays in place on screen (x 800 at scroll 300 becomes 500), then empties
	 * the scroll view. layoutCategories puts the entities back.
	 */
	public void takeScreenshotIfNeeded() {
		for (Entity child : ((ContainerEntity) scrollView.getChildren().get(0)).getChildren()) {
			child.setX(child.getX() - scrollView.getScrollX());
			addEntity(child);
		}
		scrollView.removeAllChildren();
	}

	@Override
	public synchronized void update(float delta) {
		super.update(delta);

		// topButton's visibility follows whether a tutorial is pending or the category guide is
		// still closing.
		if (tutorialData.get() != null && (tutorialData.get().hasTutorial() || tutorialData.get().guideClosing)) {
			topButton.setVisibility(Entity.INVISIBLE);
		} else {
			topButton.setVisibility(Entity.VISIBLE);
		}
		if (DebugConfig.enabled && LaunchConfig.launchType == LaunchType.Speaker) {
			try {
				consolePanel.refreshText();
			} catch (Throwable throwable) {
			}
		}
	}

	/**
	 * Shifts everything up to and including the chosen category left by leftWidth, and the later
	 * categories by lessonView width minus leftWidth. For example, a left width of 1200, category
	 * width 300 and startX 200 give 700, and a lessonView of 900 moves the right set by +200. A
	 * category past the left edge uses its x minus the padding instead. An animPeriod of 0 moves
	 * at once, a positive value tweens, and a negative one leaves the positions alone.
	 */
	public void scrollToCategory(CategoryEntity categoryEntity, float animPeriod) {
		float startX = scrollView.getScrollX();
		takeScreenshotIfNeeded();
		int index = categoryEntities.indexOf(categoryEntity);
		EntitySet leftSet = rangeSet(0, index - 1);
		leftSet.add(categoryEntity);
		this.rightSet = rangeSet(index + 1, categoryEntities.size() - 1);
		float leftWidth = leftSet.getWidth() - categoryEntity.getWidth() - startX;
		if (categoryEntity.getX() < 0f) {
			leftWidth = categoryEntity.getX() - CATEGORY_PADDING;
		}
		if (animPeriod == 0f) {
			leftSet.setX(leftSet.getX() - leftWidth);
			this.rightSet.setX(this.rightSet.getX() + categoryEntity.lessonView.getWidth() - leftWidth);
		} else if (animPeriod > 0f) {
			Timeline.createParallel()
					.push(Tween.to(leftSet, EntityAccessor.X, animPeriod).targetRelative(-leftWidth))
					.push(Tween.to(this.rightSet, EntityAccessor.X, animPeriod).targetRelative(categoryEntity.lessonView.getWidth() - leftWidth))
					.start(getTweenManager());
			// While the tween runs, TV focus and scrolling are off until runLater re-enables them.
			if (LaunchConfig.launchType == LaunchType.TV) {
				tvManager.setActive(false);
				tvManager.setScrollEnabled(false);
				runLater(() -> {
					tvManager.setActive(true);
					tvManager.setScrollEnabled(true);
				}, 1);
			}
		}
		// The TV focus order becomes the left set, then the chosen category's lessons, then the
		// right set.
		if (LaunchConfig.launchType == LaunchType.TV) {
			tvFocusEntities.clear();
			tvFocusEntities.addAll(leftSet.getEntities());
			tvFocusEntities.addAll(categoryEntity.lessonEntities);
			tvFocusEntities.addAll(this.rightSet.getEntities());
			if (tvManager != null) {
				tvManager.setEntities(tvFocusEntities);
			}
		}
	}

	/**
	 * Works like scrollToCategory, but on the stored leftSet and rightSet and always over a
	 * timeline. leftWidth is the left set's width minus the lessonView and category widths, e.g.
	 * 2000 - 900 - 300 = 800, and an entity x of 250 then gives leftWidth2 = 800 - 200 = 600.
	 */
	public void focusCategory(CategoryEntity entity) {
		scrollView.getScrollX();
		takeScreenshotIfNeeded();
		int index = categoryEntities.indexOf(entity);
		this.leftSet = rangeSet(0, index - 1);
		this.leftSet.add(entity);
		this.rightSet = rangeSet(index + 1, categoryEntities.size() - 1);
		float leftWidth = -entity.lessonView.getWidth() + this.leftSet.getWidth() - entity.getWidth();
		float leftWidth2 = leftWidth - (entity.getX() - CATEGORY_PADDING);
		if (entity.getX() < 0f) {
			leftWidth2 = leftWidth2 - 0f;
		}
		Action action = Actions.tween(Timeline.createParallel()
				.push(Tween.to(this.leftSet, EntityAccessor.X, 0.4f).target(CATEGORY_PADDING))
				.push(Tween.to(this.rightSet, EntityAccessor.X, 0.4f).targetRelative(leftWidth2)));
		// On TV the focus list leaves out the chosen category's lessons. Once the timeline ends,
		// the cursor moves to the first category, gets a UiCoursePositionAction and takes the
		// focus.
		if (LaunchConfig.launchType == LaunchType.TV) {
			tvManager.setActive(false);
			tvManager.setScrollEnabled(false);
			runLater(() -> {
				tvManager.setActive(true);
				tvManager.setScrollEnabled(true);
			}, 1);
			tvFocusEntities.clear();
			tvFocusEntities.addAll(this.leftSet.getEntities());
			tvFocusEntities.addAll(this.rightSet.getEntities());
			if (tvManager != null) {
				tvManager.setEntities(tvFocusEntities);
			}
			action.onComplete(() -> {
				tvManager.getCursor().clearActions();
				tvManager.getCursor().moveTo(categoryEntities.get(0).getPosition(), 0.25f).then(() -> {
					tvManager.getCursor().addComponent(new UiCoursePositionAction(this, categoryEntities.get(0)));
					tvManager.setFocus(categoryEntities.get(0));
				});

			});
		}
		action.start(this);

	}

	/**
	 * Reverses takeScreenshotIfNeeded: it collects the categories, plus the lessons of any
	 * category with a lessonView, into one AbsoluteLayout inside the scroll view. Offsets are
	 * taken from the bounds' left minus the padding, so the leftmost category at bounds.x 120 gets
	 * layout_x 50. dx is origin's x minus bounds.x, e.g. 400 - 120 = 280, and keepOffset decides
	 * whether the view scrolls to dx or back to 0.
	 */
	public void layoutCategories(Entity origin, boolean keepOffset) {
		final AbsoluteLayout layout = new AbsoluteLayout();
		List<Entity> list = new ArrayList<>();

		for (CategoryEntity category : categoryEntities) {
			list.add(category);
			if (category.lessonView != null) {
				list.addAll(category.lessonEntities);
			}
		}

		Rectangle bounds = new EntitySet(list).getBounds();
		Vector2 origin2 = new Vector2(bounds.x - CATEGORY_PADDING, bounds.y);
		float dx = origin.getX() - bounds.x;

		for (CategoryEntity category : categoryEntities) {
			layout.addChild(category);
			list.add(category);
			setLayoutPosition(category, origin2);
			removeEntity(category);
			if (category.lessonView != null) {
				list.addAll(category.lessonEntities);
				for (UiCourseLessonEntity lesson : category.lessonEntities) {
					setLayoutPosition(lesson, origin2);
					layout.addChild(lesson);
				}
				removeEntity(category.lessonView);
			}
		}

		layout.setLayoutWidth((int) bounds.width);
		layout.setLayoutHeight((int) (bounds.height));
		layout.setGravity(19);

		scrollView.removeAllChildren();
		scrollView.addChild(layout);
		updateLayout();
		scrollView.setY(175);
		scrollView.scrollTo(dx);
		if (keepOffset) {
			scrollView.scrollTo(dx);
		} else {
			scrollView.scrollTo(0);
		}
	}

	/**
	 * Run when the learner comes back from a purchase page opened by showPurchase.
	 */
	private Runnable afterPurchase;

	/**
	 * Whether the course screen is running.
	 */
	public static boolean getCourseFlag() {
		UiCourseGame game = UiCourseGame.getInstance();
		return game.getWorld() != null && game.isActive();
	}

	/**
	 * Opens the purchase of the category's lessons; onComplete runs when the learner comes back
	 * to the course screen.
	 */
	public void showPurchase(Runnable onComplete, String category) {
		afterPurchase = onComplete;
		purchaseHelper.purchase("aienglish", IapHelper.getCategorySku(category));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Back from the opening that the intro tile played (its click turned the first-lesson
		// tutorial on): the opening tutorial gives way to the first-lesson one, as onEnter shows it
		if (tutorialData.get().isFirstLessonTutorialEnabled && firstLessonTutorialContainer == null) {
			Tween.to(findEntity("guide2"), EntityAccessor.ALPHA, 0.4f).target(0).start(getTweenManager());
			cancelHint();
			getTopLayer().remove(openingTutorialContainer);
			showFirstLessonTutorial(true);
		}
		if (afterPurchase != null) {
			Runnable task = afterPurchase;
			afterPurchase = null;
			task.run();
		}
	}
}
