/*
 * Pages through narrative lines: clicking the left circle steps back, any other clicked circle
 * steps forward, and each step shows the line's text and plays its sounds as one sequence.
 * resetFinished loads the keys and sets the index to -1, isDesktopDevice builds the shared
 * listener and shouldShowSkip attaches it, so the listener must exist before shouldShowSkip runs.
 */
package com.obmebex.ai.english.game.test.scene.narrative;

import com.obmebex.ai.english.framework.BaseAiEnglishTemplateGameWorld;
import com.obmebex.ai.english.scene.base.narrative.NarrativeManager;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.media.MediaAction;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.text.TextEntity;

import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.entity.effect.EntityColor;

import java.util.List;

public class TestSceneNarrativeWorld extends BaseAiEnglishTemplateGameWorld<TestSceneNarrativeGame,
		TestSceneNarrativeAsset> {

	/**
	 * 提示文本
	 */
	private TextEntity guideText;

	/** 圆 */
	private SpriteEntity leftCircle;

	/**
	 * 圆
	 */
	private SpriteEntity rightCircle;

	private ClickListener circleListener;

	private List<String> narrativeLines;

	/**
	 * -1 means nothing is shown yet; the first forward click moves to 0, while a back click at -1
	 * keeps -1 and plays nothing.
	 */
	private int currentIndex;

	public TestSceneNarrativeWorld(TestSceneNarrativeAsset data) {
		super(data);
	}

	// 上一张
	private void showPrevious() {
		if (currentIndex > 0) {
			currentIndex--;
		}

		playIntroVoice();
	}

	// 下一张
	private void showNext() {
		// With an empty list the limit is -1, so the index stays -1 and playIntroVoice does
		// nothing; with three lines it stops at 2 and replays that line.
		if (currentIndex < narrativeLines.size() - 1) {
			currentIndex++;
		}

		playIntroVoice();
	}

	private void playIntroVoice() {
		if (currentIndex >= 0 && currentIndex < narrativeLines.size()) {
			String text = narrativeLines.get(currentIndex);

			guideText.setText(NarrativeManager.getInstance().findNarrative(text).getText());
			guideText.setPosition(getWorldWidth() / 2, getWorldHeight() / 2 - 150);

			// Needs at least three params, and params[1] must parse as an integer or
			// Integer.valueOf throws NumberFormatException.
			String[] sounds = NarrativeManager.getInstance().getSounds(text, game.getWords()[0],
					Integer.valueOf(game.getWords()[1]).intValue(), game.getWords()[2]);

			AudioSequence sequence = new AudioSequence();

			for (String sound : sounds) {
				sequence.add(asset.getSound(sound));
			}

			playMedia(new MediaAction[]{sequence});
		}
	}

	@Override
	protected void createHintEntity() {
		super.createHintEntity();

		guideText = entityManager.findTextEntity("guide");
		guideText.setPosition(getWorldWidth() / 2, getWorldHeight() / 2 - 150);
	}

	@Override
	protected void isDesktopDevice() {
		super.isDesktopDevice();

		circleListener = new ClickListener() {

			@Override
			public void onClick(Entity entity) {
				// Any entity not named circle_left, including circle_right, steps forward.
				if (entity.getName().equals("circle_left")) {
					showPrevious();
				} else {
					showNext();
				}
			}
		};
	}

	@Override
	protected void shouldShowSkip() {
		super.shouldShowSkip();

		leftCircle = (SpriteEntity) findEntity("circle_left");

		leftCircle.addComponent(new EntityColor(0.8f, 0.2f));
		leftCircle.addClickListener(circleListener);

		rightCircle = (SpriteEntity) findEntity("circle_right");

		rightCircle.addComponent(new EntityColor(0.8f, 0.2f));
		rightCircle.addClickListener(circleListener);
	}

	@Override
	protected void resetFinished() {
		super.resetFinished();

		currentIndex = -1;
		narrativeLines = NarrativeManager.getInstance().getNarrativeKeys();
	}
}
