/*
 * Builds a debug home screen of clickable text entities that launch test games, preload or delete
 * downloaded lesson assets, wipe stored data, and show the current category, lesson-context flag
 * and child age. init loads both fonts, lays out the status rows, then the button columns, then
 * adds a hidden tap zone. The category and age labels are fields because handlers elsewhere
 * rewrite them: the category after a selection callback, the age after a data wipe.
 */
package com.obmebex.ai.english.test.home;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.CategoryUtil;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.ai.english.framework.user.profile.UserProfile;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.game.test.ui.game.TestUiGameGame;
import com.obmebex.ai.english.game.ui.dialog.preload.PreloadUtil;
import com.obmebex.ai.english.game.ui.dialog.preload.UiDialogPreloadGame;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.LessonLaunchConfig;
import com.obmebex.ai.english.manager.GameConfigManager;
import com.obmebex.ai.english.test.all.TestAllGame;
import com.obmebex.ai.english.test.config.category.TestConfigCategoryGame;
import com.obmebex.ai.english.test.game.TestGameGame;
import com.obmebex.ai.english.test.lesson.TestLessonGame;
import com.obmebex.ai.english.test.song.TestSongGame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.PlaceholderEntity;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.shape.LineEntity;
import com.obmebex.gdx.shape.LineShape;
import com.obmebex.gdx.shape.ShapeEntity;
import com.obmebex.gdx.text.TextEntity;

import data.store.local.LocalStore;
import engine.framework.base.context.GameContext;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class TestHomeWorld extends BaseAiEnglishWorld<TestHomeGame, TestHomeAsset> {

	/**
	 * Static, so a value toggled by the LESSON CONTEXT row stays set after this world is left and
	 * is readable without an instance.
	 */
	public static boolean LAUNCH_FROM_LESSON_CONTEXT = false; // 是否以课程上下文方式启动游戏

	public static boolean SELECT_GAME_ARGUMENTS = false; // 启动游戏时是否选择参数

	/**
	 * Kept as a field so the selection callbacks and its own click handler can rewrite it.
	 */
	private TextEntity categoryText; // 现用课程

	/**
	 * Shows the profile age or the text "null"; kept as a field so the CLEAR DATA task can reset
	 * it.
	 */
	private TextEntity ageText; // 宝宝年龄

	private BitmapFont smallFont;

	private BitmapFont largeFont;

	public TestHomeWorld(TestHomeAsset asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		// Fonts must be read before the builders below run, because every TextEntity they create
		// takes one of them.
		smallFont = asset.getFont("label_small_font");
		largeFont = asset.getFont("label_large_font");

		isNotTvLaunch();

		buildScreenshotSuffix();

		// 右上角连点三次打开类别选择
		PlaceholderEntity tapArea = new PlaceholderEntity();
		// Covers a 150 by 150 square at the right end of the top edge; with a world width of 1200
		// it spans x 1050 to 1200.
		tapArea.setPosition(getWorldWidth() - 150, 0);
		tapArea.setWidth(150);
		tapArea.setHeight(150);
		tapArea.addClickListener(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				// Taps are counted with no time limit, so any three taps, however far apart, open
				// the selection; the count returns to 0 each time it fires.
				tapCount++;
				if (tapCount >= 3) {
					tapCount = 0;

					// The Runnable refreshes the label from GameConfigManager, so the label
					// follows whatever category the selection leaves configured.
					TestConfigCategoryGame.getInstance().startGame(new Runnable() {
						@Override
						public void run() {
							categoryText.setText(GameConfigManager.getInstance().getCategory());
						}
					});
				}
			}
		});
		getOverlay().addChild(tapArea);
	}

	/**
	 * Shared by every click on the tap area; its initializer runs with the object, before init.
	 */
	private int tapCount = 0;

	/**
	 * Buttons form two columns, at a quarter and three quarters of the world width (300 and 900
	 * when the width is 1200), with rows 100 apart from y 250; each gets the same red tint.
	 */
	private void buildScreenshotSuffix() {
		// 游戏测试
		Entity gameTestButton = new TextEntity("GAME TEST", largeFont);
		gameTestButton.setAlignedPosition(getWorldWidth() / 4.0f, 250);
		addEntity(gameTestButton);
		gameTestButton.addComponent(new EntityColor(0.8f, 0.1f, 0.15f));
		gameTestButton.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				GameContext.gameManager.launch(TestGameGame.getInstance());
			}
		});

		// 课程测试
		Entity lessonTestButton = new TextEntity("LESSON TEST", largeFont);
		lessonTestButton.setAlignedPosition(getWorldWidth() / 4.0f, 350);
		addEntity(lessonTestButton);
		lessonTestButton.addComponent(new EntityColor(0.8f, 0.1f, 0.15f));
		lessonTestButton.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				GameContext.gameManager.launch(TestLessonGame.getInstance());
			}
		});

		// 下载类别
		Entity downloadButton = new TextEntity("DOWNLOAD CATEGORY", largeFont);
		downloadButton.setAlignedPosition(getWorldWidth() / 4.0f, 450);
		addEntity(downloadButton);
		downloadButton.addComponent(new EntityColor(0.8f, 0.1f, 0.15f));
		downloadButton.addComponent(new ClickListener() {
			// One flag per listener, reset on every click and set by onCancel, so the
			// asset-collecting lambda can stop adding entries once the dialog is cancelled.
			private boolean cancelled;

			@Override
			public void onClick(Entity entity) {
				// 加载课程
				List<LessonInfo.V1_8> lessons = new ArrayList<>();
				String category = GameConfigManager.getInstance().getCategory();
				// Lesson numbers are 1-based: a category with 4 lessons loads lessons 1 to 4; a
				// category with 0 lessons leaves the list empty.
				for (int i = 0; i < CategoryUtil.getDayCount(category); ++i) {
					lessons.add(AppContext.lessonManager.loadLesson(category, i + 1));
				}
				cancelled = false;
				// The games' asset tables read the lesson's category where a game card's launch sets it
				GameContext.gameManager.setLesson(category, 1);
				// The lambda builds the bundle to preload from the captured lessons list and
				// checks cancelled before each asset group.
				AppContext.downloadManager.downloadLesson(() -> {
					// 收集课程资源
					List<AssetEntry> preLoadLessonAssets = new ArrayList<>();
					for (LessonInfo.V1_8 lesson : lessons) {
						// Two asset groups, numbered 1 and 2, are gathered per lesson, so 4
						// lessons give 8 getLessonAssets calls when nothing is cancelled.
						for (int i = 0; i < 2; ++i) {
							if (cancelled) {
								break;
							}
							List<AssetEntry> entries = AppContext.lessonManager.collectSectionConfigs(lesson, i + 1);
							preLoadLessonAssets.addAll(entries);
						}
					}
					return AssetBundles.of(preLoadLessonAssets);
				}, 3, new LessonLaunchConfig("animal", 1, 0), new UiDialogPreloadGame.PreloadListener() {
					@Override
					public void onProgress(float progress) {
						PreloadUtil.reportProgress(this, progress);
					}

					@Override
					public void onSuccess() {
						GameContext.toast.show("下载完成");
					}

					@Override
					public void onFailure(String error, String message) {
						// A failure while offline shows the no-connection notice instead of the
						// error message.
						if (GameContext.network.isConnected()) {
							GameContext.toast.show(message);
						} else {
							GameContext.network.showDisconnected();
						}
					}

					@Override
					public void onCancel() {
						GameContext.toast.show("下载取消");
						cancelled = true;
					}
				});
			}
		});

		// 清除下载
		Entity clearDownloadButton = new TextEntity("CLEAR DOWNLOAD", largeFont);
		clearDownloadButton.setAlignedPosition(getWorldWidth() / 4.0f, 550);
		addEntity(clearDownloadButton);
		clearDownloadButton.addComponent(new EntityColor(0.8f, 0.1f, 0.15f));
		clearDownloadButton.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				// 清理资源
				GameContext.executor.execute(() -> {
					Gdx.files.local("aienglish").deleteDirectory();
					Gdx.files.local("core").deleteDirectory();
					Gdx.files.local("shared").deleteDirectory();
				});
			}
		});

		// 清除数据
		Entity clearDataButton = new TextEntity("CLEAR DATA", largeFont);
		clearDataButton.setAlignedPosition(getWorldWidth() / 4.0f, 650);
		addEntity(clearDataButton);
		clearDataButton.addComponent(new EntityColor(0.8f, 0.1f, 0.15f));
		clearDataButton.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				// 清理数据
				GameContext.executor.execute(() -> {
					// Wipes key-value storage, the local storage folder, the three download
					// folders and the user folder, then clears the profile and rebuilds lesson
					// data, leaving no profile.
					LocalStore.clear();
					Gdx.files.local("storage").deleteDirectory();
					Gdx.files.local("aienglish").deleteDirectory();
					Gdx.files.local("core").deleteDirectory();
					Gdx.files.local("shared").deleteDirectory();

					// 用户信息
					Gdx.files.local("user").deleteDirectory();

					// 课程信息
					UserProfile2.getInstance().clear();
					AppContext.lessonManager.initLessonData();

					// Matches the text the age row shows at init when no profile exists.
					Gdx.app.postRunnable(() -> ageText.setText("null"));
				});
			}
		});

		// 放线
		ShapeEntity<LineShape> lineEntity = new LineEntity(new Vector2(getWorldWidth() / 2.0f - 3, 300), new Vector2(getWorldWidth() / 2.0f - 3, 700), 6);
		// The divider runs vertically from y 300 to 700 with thickness 6, its x shifted left by 3
		// from the middle, so with width 1200 it sits at x 597 between the two columns.
		lineEntity.setColor(Color.YELLOW);
		addEntity(lineEntity);

		// 歌曲测试
		Entity songTestButton = new TextEntity("TEST SONG", largeFont);
		songTestButton.setAlignedPosition(getWorldWidth() / 4.0f * 3, 250);
		addEntity(songTestButton);
		songTestButton.addComponent(new EntityColor(0.8f, 0.1f, 0.15f));
		songTestButton.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				GameContext.gameManager.launch(TestSongGame.getInstance());
			}
		});

		// 测试全部游戏
		Entity allGamesTestButton = new TextEntity("TEST ALL GAMES", largeFont);
		allGamesTestButton.setAlignedPosition(getWorldWidth() / 4.0f * 3, 350);
		addEntity(allGamesTestButton);
		allGamesTestButton.addComponent(new EntityColor(0.8f, 0.1f, 0.15f));
		allGamesTestButton.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				GameContext.gameManager.launch(TestAllGame.getInstance());
			}
		});

		// 选择课程
		Entity selectCategory = new TextEntity("[SELECT CATEGORIES]", largeFont);
		// Placed relative to TEST ALL GAMES and added to the root layer directly rather than
		// through addEntity.
		selectCategory.setAlignedBounds(allGamesTestButton.getCenterX(), allGamesTestButton.getYForAlign(Entity.BOTTOM) + 30, Entity.CENTER, Entity.TOP);
		selectCategory.setLayoutGravity(Entity.CENTER);
		getOverlay().addChild(selectCategory);
		selectCategory.addComponent(new EntityColor(0.8f, 0.1f, 0.15f));
		selectCategory.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				TestConfigCategoryGame.getInstance().startGame(new Runnable() {
					@Override
					public void run() {
						categoryText.setText(GameConfigManager.getInstance().getCategory());
					}
				});
			}
		});

		Entity simpleQuizTestButton = new TextEntity("TEST QUIZ", largeFont);
		simpleQuizTestButton.setAlignedPosition(getWorldWidth() / 4.0f * 3, 500);
		addEntity(simpleQuizTestButton);
		simpleQuizTestButton.addComponent(new EntityColor(0.8f, 0.1f, 0.15f));
		simpleQuizTestButton.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				// Arguments are filled in before launch: a fixed "test" entry, then the configured
				// category and day, the day converted to text.
				TestUiGameGame.getInstance().setArgs(new String[] {"test"});
				TestUiGameGame.getInstance().putParam("category", GameConfigManager.getInstance().getCategory());
				TestUiGameGame.getInstance().putParam("day", String.valueOf(GameConfigManager.getInstance().getDay()));
				GameContext.gameManager.launch(TestUiGameGame.getInstance());
			}
		});

	}

	/**
	 * Builds three status rows at x 150 and y 25, 75 and 125, each a label plus a clickable value
	 * placed 10 units past the label's width.
	 */
	private void isNotTvLaunch() {
		// 当前类别
		TextEntity categoryLabel = new TextEntity("CATEGORY:", smallFont);
		categoryLabel.setPosition(150, 25);
		addEntity(categoryLabel);

		categoryText = new TextEntity(GameConfigManager.getInstance().getCategory(), smallFont);
		categoryText.setColor(Color.YELLOW);
		categoryText.setPosition(categoryLabel.getX() + categoryLabel.getWidth() + 10, categoryLabel.getY());
		// Touch bounds of 200 by 24 keep the value clickable even when the category name is short.
		categoryText.setBodyShape(new Rectangle(categoryText.getX(), categoryText.getY(), 200, 24));
		addEntity(categoryText);
		categoryText.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				// Cycles to the next entry of GameCategories.lessonCategories, wrapping from last to
				// first: with three categories, index 2 becomes 3 and resets to 0. The choice is
				// stored with 1 as the second argument before the label changes.
				int index = CategoryUtil.indexOf(categoryText.getText());
				index++;
				if (index >= GameCategories.lessonCategories.length) {
					index = 0;
				}
				String category = GameCategories.lessonCategories[index];
				GameConfigManager.getInstance().selectLesson(category, 1);
				categoryText.setText(category);
			}
		});

		// 课程上下文
		TextEntity lessonContextLabel = new TextEntity("LESSON CONTEXT:", smallFont);
		lessonContextLabel.setPosition(150, 75);
		addEntity(lessonContextLabel);

		TextEntity lessonContextText = new TextEntity(LAUNCH_FROM_LESSON_CONTEXT ? "TRUE" : "FALSE", smallFont);
		lessonContextText.setColor(Color.YELLOW);
		lessonContextText.setPosition(lessonContextLabel.getX() + lessonContextLabel.getWidth() + 10, lessonContextLabel.getY());
		addEntity(lessonContextText);
		lessonContextText.addComponent(new ClickListener() {
			@Override
			public void onClick(Entity entity) {
				// The label text holds the state: FALSE turns the static flag on, anything else
				// turns it off.
				if (lessonContextText.getText().equals("FALSE")) {
					LAUNCH_FROM_LESSON_CONTEXT = true;
					lessonContextText.setText("TRUE");
				} else {
					LAUNCH_FROM_LESSON_CONTEXT = false;
					lessonContextText.setText("FALSE");
				}
			}
		});

		// 年龄
		TextEntity ageLabel = new TextEntity("AGE:", smallFont);
		ageLabel.setPosition(150, 125);
		addEntity(ageLabel);

		ageText = new TextEntity(UserProfile2.getInstance().hasProfile() ? String.valueOf(UserProfile2.getInstance().getAge()) : "null", smallFont);
		ageText.setColor(Color.YELLOW);
		ageText.setPosition(ageLabel.getX() + ageLabel.getWidth() + 10, ageLabel.getY());
		// Same 200 by 24 touch area as the category value, so a short number stays easy to hit.
		ageText.setBodyShape(new Rectangle(ageText.getX(), ageText.getY(), 200, 24));
		addEntity(ageText);
		ageText.addComponent(new ClickListener<Entity>() {
			@Override
			public void onClick(Entity entity) {
				UserProfile profile = UserProfile2.getInstance().getProfile();
				if (profile != null) {
					// Age steps up by one and wraps from 12 to 3: age 5 becomes 6, age 12 becomes
					// 3. Name and gender are copied from the profile before saving.
					int age = profile.getAge() == 12 ? 3 : profile.getAge() + 1;
					UserProfile2.getInstance().setName(profile.getName());
					UserProfile2.getInstance().setGender(profile.getGender());
					UserProfile2.getInstance().setAge(age);
					UserProfile2.getInstance().save();
				} else {
					// With no profile only save is called; the label then shows whatever getAge
					// returns.
					UserProfile2.getInstance().save();
				}
				ageText.setText(String.valueOf(UserProfile2.getInstance().getAge()));
			}
		});
	}

	@Override
	public void onEnter() {
		super.onEnter();

		enableInput();
	}

	@Override
	public void onExit() {
		super.onExit();
	}
}
