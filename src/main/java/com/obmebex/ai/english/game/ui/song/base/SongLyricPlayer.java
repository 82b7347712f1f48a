/*
 * Shows song lyrics in one or two text rows and animates a highlight across each word in step with
 * the word timings. Each row pairs a normal-font text with a highlight-font copy at the same
 * position, and each gets a RectangleBoundsListener over its own rectangle. The per-word tweens
 * move the text rectangle's x and widen the highlight rectangle together. Callers lay out a
 * sentence with showSentence, which also cancels earlier animations, then call playSentence to
 * schedule the word tweens. When a word task fires, it finds its row again by tag.
 */
package com.obmebex.ai.english.game.ui.song.base;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.text.TextUtils;
import com.obmebex.gdx.tween.target.FloatObject;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;
import engine.framework.base.action.task.CancellableTask;
import engine.framework.base.bounds.RectangleBoundsListener;

import java.util.ArrayList;
import java.util.List;

public class SongLyricPlayer {

	/**
	 * Picks the row and the anchor in layoutLine; CENTER reuses the top row's entities.
	 */
	enum LyricPosition {
		TOP,
		BOTTOM,
		CENTER
	}

	/**
	 * Shared placeholder line passed to showBottom when a sentence has only one line.
	 */
	private static LyricLine emptyLine = new LyricLine();

	/**
	 * Layout distances in world units. The offsets are measured down from y + height, the margins
	 * apply to lines that fit between them, and the insets apply to wider lines.
	 */
	private static float topOffset = 100;
	private static float bottomOffset = 25;
	private static float leftMargin = 100;
	private static float rightMargin = 100;
	private static float topInset = 10;
	private static float bottomInset = 10;

	private JadeWorld<?, ?> world;
	/**
	 * For a given line, findMatches supplies the timed words that animateWord schedules.
	 */
	private SongLyrics timingSource;

	private TextEntity topText;
	private TextEntity topHighlight;
	private TextEntity bottomText;
	private TextEntity bottomHighlight;
	/**
	 * Never added to the world; it only measures text widths for word positions.
	 */
	private TextEntity measureText;
	private Rectangle topRect;
	private Rectangle topHighlightRect;
	private Rectangle bottomRect;
	private Rectangle bottomHighlightRect;

	/**
	 * Running tweens and scheduled tasks, kept so that resetHighlights can cancel them.
	 */
	private List<Tween> tweens = new ArrayList<>();
	private List<CancellableTask> timelines = new ArrayList<>();
	/**
	 * When null, layoutLine uses the whole world area starting at 0,0.
	 */
	private Rectangle bounds;
	private int fontSize;

	public SongLyricPlayer(JadeWorld<?, ?> world, SongLyrics timingSource) {
		this.world = world;
		this.timingSource = timingSource;

		createEntities();
	}

	/**
	 * Creates four world texts and one measuring text, then gives each world text a rectangle
	 * built from its current bounds. The highlight rectangles start at zero width.
	 */
	private void createEntities() {
		JadeAsset asset = world.getAsset();
		BitmapFont normalFont = asset.getFont("font_lyric_normal");
		BitmapFont highlightFont = asset.getFont("font_lyric_highlight");
		float normalHeight = TextUtils.getLineHeight(normalFont);
		float highlightHeight = TextUtils.getLineHeight(highlightFont);

		topText = new TextEntity("", normalFont);
		topText.setLineHeight(normalHeight);
		topText.setZOrder(fontSize);
		world.addEntity(topText);

		topHighlight = new TextEntity("", highlightFont);
		topHighlight.setLineHeight(highlightHeight);
		topHighlight.setZOrder(fontSize);
		world.addEntity(topHighlight);

		bottomText = new TextEntity("", normalFont);
		bottomText.setLineHeight(normalHeight);
		bottomText.setZOrder(fontSize);
		world.addEntity(bottomText);

		bottomHighlight = new TextEntity("", highlightFont);
		bottomHighlight.setLineHeight(highlightHeight);
		bottomHighlight.setZOrder(fontSize);
		world.addEntity(bottomHighlight);

		measureText = new TextEntity("", normalFont);
		measureText.setLineHeight(normalHeight);

		topRect = new Rectangle(topText.getX(), topText.getY(), topText.getWidth(), topText.getHeight());
		topText.addDrawable(new RectangleBoundsListener(world.getWorldBounds(), topRect));

		topHighlightRect = new Rectangle(topHighlight.getX(), topHighlight.getY(), 0, topHighlight.getHeight());
		topHighlight.addDrawable(new RectangleBoundsListener(world.getWorldBounds(), topHighlightRect));

		bottomRect = new Rectangle(bottomText.getX(), bottomText.getY(), bottomText.getWidth(), bottomText.getHeight());
		bottomText.addDrawable(new RectangleBoundsListener(world.getWorldBounds(), bottomRect));

		bottomHighlightRect = new Rectangle(bottomHighlight.getX(), bottomHighlight.getY(), 0, bottomHighlight.getHeight());
		bottomHighlight.addDrawable(new RectangleBoundsListener(world.getWorldBounds(), bottomHighlightRect));
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public TextEntity getBottomText() {
		return bottomText;
	}

	public TextEntity getTopText() {
		return topText;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}

	/**
	 * Only the first and last lines are shown, so middle lines of a longer sentence never appear.
	 * A one-line sentence uses the centre slot and clears the bottom row. An empty line list
	 * throws at get(0).
	 */
	public void showSentence(LyricSentence sentence) {
		LyricLine firstLine = sentence.getLines().get(0);
		LyricLine lastLine = sentence.getLines().get(sentence.getLines().size() - 1);

		if (firstLine == lastLine) {
			showCenter(firstLine);
			showBottom(emptyLine);
		} else {
			showTop(firstLine);
			showBottom(lastLine);
		}

		// Runs after layout so the rectangles are reset against the new text positions.
		resetHighlights();
	}

	public void showTop(LyricLine line) {
		layoutLine(line, LyricPosition.TOP);
	}

	public void showBottom(LyricLine line) {
		layoutLine(line, LyricPosition.BOTTOM);
	}

	/**
	 * Sets both texts of a row to the line and places the normal text. It then copies that
	 * position to the highlight and rebuilds both rectangles.
	 */
	private void layoutLine(LyricLine line, LyricPosition position) {
		TextEntity text;
		TextEntity highlight;
		Rectangle textRect;
		Rectangle highlightRect;
		if (position == LyricPosition.TOP || position == LyricPosition.CENTER) {
			text = topText;
			highlight = topHighlight;
			textRect = topRect;
			highlightRect = topHighlightRect;
		} else {
			text = bottomText;
			highlight = bottomHighlight;
			textRect = bottomRect;
			highlightRect = bottomHighlightRect;
		}

		// 没有设定边界时使用全屏
		float x, y, width, height;
		if (bounds != null) {
			x = bounds.getX();
			y = bounds.getY();
			width = bounds.getWidth();
			height = bounds.getHeight();
		} else {
			x = 0;
			y = 0;
			width = world.getWorldWidth();
			height = world.getWorldHeight();
		}

		// The tag is how animateWord later finds which row shows this line.
		text.setTag(line);
		text.setText(line.getText());
		highlight.setText(line.getText());

		if (position == LyricPosition.TOP) {
			text.setYAt(y + height - topOffset, Entity.BOTTOM);

			// Example with width 1280: a line narrower than 1080 is placed at x + 100, a wider one
			// at x + 10.
			if (text.getWidth() < width - (leftMargin + rightMargin)) {
				text.setXAt(x + leftMargin, Entity.LEFT);
			} else {
				text.setXAt(x + topInset, Entity.LEFT);
			}
		} else if (position == LyricPosition.BOTTOM) {
			text.setYAt(y + height - bottomOffset, Entity.BOTTOM);

			// The bottom row measures from the right edge instead: x + width - 100 when it fits,
			// otherwise x + width - 10.
			if (text.getWidth() < width - (leftMargin + rightMargin)) {
				text.setXAt(x + width - rightMargin, Entity.RIGHT);
			} else {
				text.setXAt(x + width - bottomInset, Entity.RIGHT);
			}
		} else {
			// 居中
			text.setAlignedBounds(x + width / 2, y + height - 25, Entity.CENTER, Entity.BOTTOM);
		}

		highlight.setPositionVector(text.getPosition());
		textRect.set(text.getBoundsRect());
		// Zero width until a word tween widens it from the highlight's x.
		highlightRect.set(highlight.getX(), highlight.getY(), 0, highlight.getHeight());
	}

	public void showCenter(LyricLine line) {
		layoutLine(line, LyricPosition.CENTER);
	}

	/**
	 * Cancels and forgets every pending task and tween. It then puts each text rectangle's x back
	 * at its text and sets each highlight width to zero, so a replayed sentence starts with no
	 * highlight.
	 */
	public void resetHighlights() {
		for (Tween tween : tweens) {
			tween.kill();
		}
		tweens.clear();

		for (CancellableTask timeline : timelines) {
			timeline.cancel();
		}
		timelines.clear();

		topRect.x = topText.getX();
		topHighlightRect.width = 0;
		bottomRect.x = bottomText.getX();
		bottomHighlightRect.width = 0;
	}

	/**
	 * Both lines use the first line's start as time zero, so the second line's words wait through
	 * the first line.
	 */
	public void playSentence(LyricSentence sentence) {
		LyricLine firstLine = sentence.getLines().get(0);
		LyricLine lastLine = sentence.getLines().get(sentence.getLines().size() - 1);

		scheduleWords(firstLine, firstLine.getStartTime());
		scheduleWords(lastLine, firstLine.getStartTime());
	}

	public void scheduleWords(LyricLine line, float startTime) {
		List<LyricWord> matches = timingSource.findMatches(line);
		for (LyricWord word : matches) {
			animateWord(line, word, startTime);
		}
	}

	/**
	 * Example: the first line starts at 12.0 and the word spans 13.5 to 14.0, so the task fires
	 * after 1.5 and its tween lasts 0.5.
	 */
	private void animateWord(final LyricLine line, LyricWord word, float firstTime) {
		float start = (word.getStartTime() - firstTime);
		float end = (word.getEndTime() - firstTime);
		CancellableTask action = world.schedule(() -> {
			// 查找动画使用的字幕
			TextEntity text;
			Rectangle textRect;
			Rectangle highlightRect;
			// Matches the row by object identity against the tag set in layoutLine. If the row
			// shows a different line by the time the task fires, an error is logged and nothing
			// animates.
			if (topText.getTag() == line) {
				text = topText;
				textRect = topRect;
				highlightRect = topHighlightRect;
			} else if (bottomText.getTag() == line) {
				text = bottomText;
				textRect = bottomRect;
				highlightRect = bottomHighlightRect;
			} else {
				AppLog.error(new AppRuntimeException("Fail to find lyric text for " + line.getText()));
				return;
			}

			// 测量单词带标点的宽度
			measureText.setText(text.getText().substring(0, word.getIndex()));
			float beforeWidth = measureText.getWidth();
			measureText.setText(measureText.getText() + word.getText());
			float afterWidth = measureText.getWidth();

			// 如果是最后一个单词，则不使用测量尺寸
			if (measureText.getText().trim().length() == text.getText().trim().length() - 1) {
				afterWidth = text.getWidth();
			}

			// 执行高亮动画
			FloatObject value = new FloatObject(text.getX() + beforeWidth);
			// Each update moves the text rectangle's left edge and sets the highlight width to
			// that value minus the highlight rectangle's x, so both edges stay together.
			value.onUpdate(updatedValue -> {
				textRect.x = updatedValue;
				highlightRect.width = updatedValue - highlightRect.getX();
			});
			// The target stops one unit short of the measured end, and the tween lasts the word's
			// duration.
			Tween tween = value.to(text.getX() + afterWidth - 1, end - start, world).ease(Linear.INOUT);
			tweens.add(tween);
		}, start);
		timelines.add(action);
	}

}
