/*
 * Runs the parental check dialog, where the player types the answer to a randomly made question on
 * a ten-button keypad. init builds the cancel button, digit buttons, three digit text slots and
 * the question, then groups them into contentSet. onShow slides that set in, dims the background
 * and only then enables input. Each press appends a digit to the text slots, which hold the only
 * copy of the typed answer. A full match dismisses with onSuccess, a digit that breaks the prefix
 * shakes the set and clears the slots, and cancel dismisses with onCancel.
 */
package com.obmebex.ai.english.game.ui.dialog.parental;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.config.DebugMode;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tv.manager.BaseTVIM;
import com.obmebex.gdx.tv.manager.TvEntityManager;
import com.obmebex.gdx.tv.manager.TVIMKey;
import com.obmebex.gdx.widget.ButtonEntity;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.framework.base.function.EntityAction;
import lib.engine.core.action.basic.MoveAction;
import engine.core.base.action.sequence.motion.ShakeAction;
import engine.framework.base.context.GameContext;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.input.touch.ClickListener;
import engine.framework.base.i18n.LanguageManager;
import engine.framework.base.decorator.GrayscaleDecorator;

import java.util.Locale;
import java.util.Random;

/**
 * UiDialogParental世界
 */
public class UiDialogParentalWorld extends DialogWorld<UiDialogParentalGame, UiDialogParentalAsset> {

    /**
     * SHORT_DELAY is the wait before dismissing after a correct answer; LONG_DELAY is how long a
     * wrong entry stays shown before the slots are cleared.
     */
    private static final float SHORT_DELAY = 0.25f;
    private static final float LONG_DELAY = 0.75f;

    /**
     * Dim level and duration applied once the slide-in has finished.
     */
    public static final float DURATION_DIM = 1.0f;
    public static final float MAX_DIM = 0.6f;

    /**
     * BUTTON_COUNT matches button0 to button9; ANSWER_LENGTH is the number of text slots and caps
     * how many digits one attempt can hold.
     */
    private static final int BUTTON_COUNT = 10;
    private static final int ANSWER_LENGTH = 3;

    /**
     * Counts clicks on the input image for the debug toggle, restarting from zero after each
     * toggle.
     */
    private int debugClickCount;
    private Random random;

    public EntitySet contentSet;
    public ButtonEntity cancelButton;
    public EntitySet questionSet;
    public SpriteEntity input;
    public TextEntity[] digitTexts;
    public ButtonEntity[] digitButtons;
    /**
     * Expected digit string, set by the question builder and compared with getEnteredDigits on
     * every press.
     */
    public String answer;

    public UiDialogParentalWorld(UiDialogParentalAsset asset) {
        super(asset, DebugConfig.DESIGN_WIDTH, DebugConfig.DESIGN_HEIGHT);

    }

    /**
     * The cancel button starts disabled and at zero scale, and is enabled only at the end of
     * onShow's animation. A click fades the dim to zero over 0.2 seconds, then after the same 0.2
     * seconds dismisses the dialog and calls onCancel if a callback is set.
     */
    private void initCancelButton() {
        this.cancelButton = (ButtonEntity) findEntity("cancel");
        this.cancelButton.setProperty("tv_default_entity", true);
        this.cancelButton.setEnabled(false);
        this.cancelButton.setUniformScale(0);
        this.cancelButton.addComponent(new EntityColor(0.8f, 0.2f));
        this.cancelButton.addComponent(new ClickListener() {
            @Override
            public void onClick(Entity aEntity) {
                playSound("click_1");

                fadeDim(0f, 0.2f);

                runLater(new Runnable() {
                    @Override
                    public void run() {
                        game.dismiss();
                        if (game.getCallback() != null) {
                            game.getCallback().onCancel();
                        }
                    }
                }, 0.2f);
            }
        }.setInterval(0.3f));
    }

    /**
     * Creates one text slot per answer digit, centered horizontally on its line entity (slot i
     * uses line i+1) and vertically on the input image, then empties all three.
     */
    private void initInput() {
        input = (SpriteEntity) findEntity("input");
        digitTexts = new TextEntity[ANSWER_LENGTH];
        for (int i = 0; i < digitTexts.length; i++) {
            digitTexts[i] = new TextEntity(asset.getFont("font"));
            digitTexts[i].addDrawable(new GrayscaleDecorator(asset.getShader("font_shader")));
            addEntity(digitTexts[i]);
            digitTexts[i].setAlignedX(findIndexedEntity("line", i + 1).getCenterX());
            digitTexts[i].setAlignedY(input.getCenterY());
        }

        // debug模式
        input.addComponent(new ClickListener() {
            @Override
            public void onClick(Entity aEntity) {
                // The sixth click passes this check; it flips DebugMode.enabled, reports the new
                // state and restarts the count.
                debugClickCount++;
                if (debugClickCount > 5) {
                    debugClickCount = 0;
                    DebugMode.enabled = !DebugMode.enabled;
                    GameContext.toast.show("Debug mode is " + (DebugMode.enabled ? "ON" : "OFF"));
                }
            }
        });
        showDigits("");
    }

    private void initDigitButtons() {
        digitButtons = new ButtonEntity[BUTTON_COUNT];
        for (int i = 0; i < digitButtons.length; i++) {
            // Button i is looked up as "button"+i and tagged i, so the tag appended on click is
            // that digit.
            digitButtons[i] = (ButtonEntity) findEntity("button" + i);
            digitButtons[i].setPressScale(0.05f);
            digitButtons[i].setPressDuration(0.5f);
            digitButtons[i].setTag(i);
            digitButtons[i].addComponent(new ClickListener() {
                @Override
                public void onClick(Entity aEntity) {
                    playSound("click_1");
                    String enteredDigits = getEnteredDigits();
                    // Presses are ignored once all three slots are filled.
                    if (enteredDigits.length() < ANSWER_LENGTH) {
                        enteredDigits += aEntity.getTag();
                        showDigits(enteredDigits);
                        // With answer "23", pressing 2 leaves a valid prefix and waits; pressing 3
                        // then matches, and onSuccess follows after SHORT_DELAY. Pressing 5 first
                        // fails startsWith and starts the shake.
                        if (answer.equals(enteredDigits)) {
                            runLater(new Runnable() {
                                @Override
                                public void run() {
                                    game.dismiss();
                                    if (game.getCallback() != null) {
                                        game.getCallback().onSuccess();
                                    }
                                }
                            }, SHORT_DELAY);
                        } else if (!answer.startsWith(enteredDigits)) {
                            // Stopping running actions and zeroing rotation before each new shake
                            // keeps repeated wrong presses from stacking shakes or leaving the set
                            // tilted.
                            getActionManager().killTarget(contentSet);
                            contentSet.setRotation(0);
                            contentSet.setOrigin(contentSet.getWidth() / 2, 0);
                            contentSet.addUpdater(new ShakeAction(1, 5.0f).setDuration(0.2f).setRepeatCount(3));
                            runLater(new Runnable() {
                                @Override
                                public void run() {
                                    cancelButton.setOrigin(cancelButton.getWidth() / 2, cancelButton.getHeight() / 2);
                                    showDigits("");
                                }
                            }, LONG_DELAY);
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the typed answer back from the three slots; empty slots add nothing, so a partial
     * entry yields a shorter string.
     */
    private String getEnteredDigits() {
        return digitTexts[0].getText() + digitTexts[1].getText() + digitTexts[2].getText();
    }

    private void createMathQuestion() {
        int a = 0;
        int b = 0;
        int c = 0;
        // Starting below 10 forces at least one draw. randomInt excludes its upper bound, so a and
        // b fall in 2 to 8 and c in 1 to 8. A result under 10, such as 2 x 3 + 1 = 7, is redrawn,
        // and the largest is 8 x 8 + 8 = 72, so the answer always has two digits.
        int result = -1;

        // 结果至少为两位数
        while (result < 10) {
            a = randomInt(2, 9);
            b = randomInt(2, 9);
            c = randomInt(1, 9);
            result = a * b + c;
        }

        answer = String.valueOf(result);

        TextEntity question = new TextEntity(asset.getFont("font"));
        question.addDrawable(new GrayscaleDecorator(asset.getShader("font_shader")));
        question.setText(a + " x " + b + " + " + c + " =");
        question.setPositionVector(findEntity("question_b").getPosition());
        addEntity(question);
        // Wrapping the text in questionSet lets init add it to contentSet like the picture
        // question.
        questionSet = new EntitySet(question);
    }

    /**
     * Draws three digits from 0 to 9 and appends each to answer, so 4, 0 and 7 give "407". For
     * each digit it shows the "question"+digit image from static.txt at the question position
     * entity of the same index.
     */
    private void createPictureQuestion() {
        questionSet = new EntitySet();
        answer = "";
        SpriteEntity[] questions = new SpriteEntity[3];
        for (int i = 0; i < questions.length; i++) {
            int digit = randomInt(0, 10);
            answer += digit;
            TextureRegion frame = asset.getRegion(asset.getDirectory() + "/static.txt", "question" + digit);
            questions[i] = new SpriteEntity(findIndexedEntity("question", i).getPosition(), frame);
            questions[i].setPositionVector(findIndexedEntity("question", i).getPosition());
            addEntity(questions[i]);
            questionSet.add(questions[i]);
        }
    }

    private void initQuestion() {
        // Only the Chinese locale, compared by reference with Locale.CHINESE, gets the picture
        // question.
        if (LanguageManager.getLocale() == Locale.CHINESE) {
            createPictureQuestion();
        } else {
            createMathQuestion();
        }
    }

    /**
     * Fills slot i with character i of aString and clears every slot past its length, so
     * showDigits("") empties all three.
     */
    private void showDigits(String aString) {
        if (aString.length() > 0) {
            digitTexts[0].setText(String.valueOf(aString.charAt(0)));
            digitTexts[0].setAlignedX(findEntity("line1").getCenterX());
        } else {
            digitTexts[0].setText("");
        }

        if (aString.length() > 1) {
            digitTexts[1].setText(String.valueOf(aString.charAt(1)));
            digitTexts[1].setAlignedX(findEntity("line2").getCenterX());
        } else {
            digitTexts[1].setText("");
        }

        if (aString.length() > 2) {
            digitTexts[2].setText(String.valueOf(aString.charAt(2)));
            digitTexts[2].setAlignedX(findEntity("line3").getCenterX());

        } else {
            digitTexts[2].setText("");
        }
    }

    @Override
    public void init() {
        // Order matters: questionSet, cancelButton, digitButtons and digitTexts must all exist
        // before contentSet is built from them.
        super.init();

        random = new Random();
        if (GameContext.analytics != null) {
            GameContext.analytics.trackPage("UiDialogParentalWorld");
        }

        initCancelButton();
        initDigitButtons();
        initInput();
        initQuestion();

        contentSet = new EntitySet(findEntity("frame"), findEntity("line1"), findEntity("line2"), findEntity("line3"), input, questionSet, cancelButton);
        for (ButtonEntity button : digitButtons) {
            contentSet.add(button);
        }
        for (TextEntity text : digitTexts) {
            contentSet.add(text);
        }
        contentSet.setVisibility(Entity.INVISIBLE);

        // On TV launches a focus manager is installed, with focus starting on the button for digit
        // 1.
        if (LaunchConfig.launchType == LaunchType.TV) {
            BaseTVIM tvim = new TvEntityManager(this);
            tvim.setFocus(digitButtons[1]);
            registerManager(TVIMKey.class, tvim);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Input stays off until the animation chain ends. The set starts at minus its own height
        // and moves back to its laid-out y; with height 500 and y 100 it starts at -500 and
        // travels 600. When the move ends the background dims to MAX_DIM, and after the cancel
        // button's rotation tween both input and the cancel button are enabled.
        disableInput();
        setDimAlpha(0);
        contentSet.setVisibility(Entity.VISIBLE);
        float startY = contentSet.getHeight() * -1;
        float y = contentSet.getY();
        contentSet.setY(startY);
        MoveAction moveUpAction = new MoveAction(y - startY, 30, 0.15f).setDuration(0.75f);
        contentSet.addUpdater(moveUpAction);
        moveUpAction.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                fadeDim(MAX_DIM, DURATION_DIM);

                ((Tween) cancelButton.tweenRotation(1, 0.2f).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        enableInput();
                        cancelButton.enable();
                    }
                })).start(UiDialogParentalWorld.this);

            }
        });
    }

    /**
     * Returns a value from a inclusive to b exclusive; b must be greater than a, or nextInt
     * throws.
     */
    private int randomInt(int a, int b) {
        return a + random.nextInt(b - a);
    }
}
