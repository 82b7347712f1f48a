/*
 * The start and the home screen's jobs, through the program's own start: the application and
 * AiEnglishActivity under Robolectric, touches handed to the activity as Android would.
 */
package com.obmebex.ai.english.android;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.ai.english.game.ai.scene.opening2.AiSceneOpening2Game;
import com.obmebex.ai.english.game.ui.course.category.UiCourseCategoryGame;
import com.obmebex.ai.english.game.ui.dialog.complaint.UiDialogComplaintGame;
import com.obmebex.ai.english.game.ui.dialog.confirm.UiDialogConfirmGame;
import com.obmebex.ai.english.game.ui.dialog.contact.UiDialogContactGame;
import com.obmebex.ai.english.game.ui.dialog.deleteaccount.UiDialogDeleteaccountGame;
import com.obmebex.ai.english.game.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.ai.english.game.ui.dialog.parental.UiDialogParentalWorld;
import com.obmebex.ai.english.game.ui.dialog.usercenter.UiDialogUsercenterGame;
import com.obmebex.ai.english.game.ui.home.UiHomeGame;
import com.obmebex.ai.english.game.ui.ime.number.UiImeNumberGame;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.lib.gdx.core.ui.splash.UiSplashGame;

import android.view.KeyEvent;

import localserver.AppServer;

import engine.framework.base.context.GameContext;
import engine.framework.core.service.PurchaseContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ProgramStartTest {

    private AppServer server;
    private ActivityController<AiEnglishActivity> controller;
    private AiEnglishActivity activity;
    // Set by the splash's show task, which the splash runs once it is on screen
    private volatile boolean splashShown;

    /**
     * Each test gets a fresh local server, started and published before the activity is built. The
     * splash's show task is installed before setup(), so it is already in place when the program
     * first puts the splash on screen.
     */
    @Before
    public void start() throws IOException {
        server = AppServer.start();
        server.publish();
        // The splash stays only SPLASH_TIME game seconds: it notes its own showing, so a test
        // thread that comes late cannot miss it
        UiSplashGame.getInstance().setShowTask(() -> splashShown = current() == UiSplashGame.getInstance());
        // Robolectric's setup() takes the activity through create, start, resume and becoming
        // visible, so the program's start has begun by the time a test body runs.
        controller = Robolectric.buildActivity(AiEnglishActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Teardown runs in this order: the activity's lifecycle is ended, then the program runs for
     * half a game second to handle it, then the splash's task is cleared, and the server stops
     * last.
     */
    @After
    public void stop() throws InterruptedException {
        controller.pause().stop().destroy();
        ProgramStart.runFor(activity, 0.5f);
        // The show task assigns this test's splashShown field, so the lambda holds this test
        // instance until the task is cleared here.
        UiSplashGame.getInstance().setShowTask(null);
        server.stop();
    }

    /**
     * The conditions in waitFor and press() read the topmost game from here, so a press always
     * lands in whatever screen is current at that moment.
     */
    private static JadeGame<?, ?> current() {
        return GameManager.getInstance().getCurrentGame();
    }

    /**
     * Polls the condition, running the program a 0.1 step after each miss, and fails after 60
     * seconds of wall-clock time with the screen printed first. For example, a condition that
     * turns true on the third check costs about 0.2 in steps, plus the 1.5 added after it.
     */
    private void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                ProgramStart.printScreen("while waiting for " + what);
                throw new AssertionError("timed out waiting for " + what);
            }
            ProgramStart.runFor(activity, 0.1f);
        }
        // Lets the new screen finish its entrance before the next touch
        ProgramStart.runFor(activity, 1.5f);
    }

    /**
     * A game counts as open only once it is current and has a world, because press() reads
     * current().getWorld() straight away. The asset type is used only as the label in a timeout
     * message.
     */
    private void waitForGame(JadeGame<?, ?> game) throws InterruptedException {
        waitFor(game.getAssetType(), () -> current() == game && game.getWorld() != null);
    }

    /** Touches the centre of the named entity of the current game's world. */
    private void press(String name) throws InterruptedException {
        // Only the current game's world is searched, so the name must belong to the screen on top.
        JadeWorld<?, ?> world = current().getWorld();
        Entity entity = world.findEntity(name);
        // The screen point whose world point (through the scene's own conversion) is the centre
        Vector2 point = ProgramHost.toScreen(world.getContent(), entity.getCenterX(), entity.getCenterY());
        // The touch goes to the activity at screen coordinates, like a real tap.
        ProgramStart.touch(activity, point.x, point.y);
    }

    /**
     * On a first start this wait also covers the whole splash, within the same 60-second limit.
     */
    private void openHome() throws InterruptedException {
        waitForGame(UiHomeGame.getInstance());
    }

    /**
     * The expected answer is read from the dialog's own world, and each character is pressed as
     * "button" plus that character. For example, an answer of 472 presses button4, button7 and
     * button2, with 0.3 run after each press.
     */
    private void passParentalCheck() throws InterruptedException {
        waitForGame(UiDialogParentalGame.getInstance());
        String answer = ((UiDialogParentalWorld) UiDialogParentalGame.getInstance().getWorld()).answer;
        for (char digit : answer.toCharArray()) {
            press("button" + digit);
            ProgramStart.runFor(activity, 0.3f);
        }
    }

    @Test
    public void theSplashShowsThenHandsOverToTheHomeScreen() throws InterruptedException {
        // The flag is checked instead of current(), because the splash may already be gone by the
        // time this thread first looks.
        waitFor("the splash", () -> splashShown);
        openHome();
        JadeWorld<?, ?> home = UiHomeGame.getInstance().getWorld();
        // Each button must exist, be visible and have a width above zero, so a hidden or collapsed
        // entity fails with the button's name.
        for (String button : new String[]{"btn_start", "btn_user", "btn_contact", "btn_complaint"}) {
            Entity entity = home.findEntity(button);
            assertTrue(button + " shows", entity != null && entity.isVisible() && entity.getWidth() > 0);
        }
    }

    @Test
    public void theStartButtonOpensTheOpeningAboveTheCourse() throws InterruptedException {
        openHome();
        press("btn_start");
        // The stack is searched rather than current() being compared, because the opening sits
        // above the course on the stack.
        waitFor("the opening", () -> GameManager.getInstance().getGameStack().contains(AiSceneOpening2Game.getInstance()));
        assertTrue(GameManager.getInstance().getGameStack().contains(UiCourseCategoryGame.getInstance()));
    }

    @Test
    public void theUserButtonOpensTheUserCentreBehindTheParentalCheckWhoseDeleteAccountAsksAndCancelReturns() throws InterruptedException {
        openHome();
        press("btn_user");
        passParentalCheck();
        waitForGame(UiDialogUsercenterGame.getInstance());
        press("delete_account");
        waitForGame(UiDialogDeleteaccountGame.getInstance());
        press("cancel");
        waitForGame(UiDialogUsercenterGame.getInstance());
        // The user centre is current again, and the delete-account dialog is also gone from the
        // visible games, not merely covered.
        assertFalse(GameManager.getInstance().getVisibleGames().contains(UiDialogDeleteaccountGame.getInstance()));
    }

    @Test
    public void theContactButtonOpensTheContactDialog() throws InterruptedException {
        openHome();
        press("btn_contact");
        waitForGame(UiDialogContactGame.getInstance());
        // The dialog opens above the home screen, and home stays the main game.
        assertSame(UiHomeGame.getInstance(), GameManager.getInstance().getMainGame());
    }

    @Test
    public void theComplaintButtonOpensTheComplaintDialogBehindTheParentalCheck() throws InterruptedException {
        openHome();
        press("btn_complaint");
        passParentalCheck();
        waitForGame(UiDialogComplaintGame.getInstance());
        assertEquals(UiHomeGame.getInstance(), GameManager.getInstance().getMainGame());
    }

    @Test
    public void aComplaintWithItsNumberOnTheKeypadAndItsDetailsTypedIsSentAndTheDialogCloses() throws InterruptedException {
        openHome();
        press("btn_complaint");
        passParentalCheck();
        waitForGame(UiDialogComplaintGame.getInstance());
        // The details box takes the keyboard; a space typed is left out
        press("txt_details");
        // The short run lets the details box take the keyboard before the text is typed.
        ProgramStart.runFor(activity, 0.3f);
        ProgramStart.type(activity, "the app stops");
        press("txt_phonenumber");
        // Tapping the phone field brings up the number keypad as its own game, which is waited for
        // before any key is pressed.
        waitForGame(UiImeNumberGame.getInstance());
        // Each digit is pressed as the key entity named "key_" plus the digit, with a pause after
        // each one.
        for (char digit : "13800138000".toCharArray()) {
            press("key_" + digit);
            ProgramStart.runFor(activity, 0.2f);
        }
        press("key_done");
        // Done closes the keypad, and the complaint dialog must be current again before confirm
        // can be pressed.
        waitForGame(UiDialogComplaintGame.getInstance());
        press("confirm");
        waitFor("the complaint's answer", () -> "发送投诉信息成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each recorded request starts with its path and a space. The details are matched without
        // spaces, as the typing above leaves them out.
        assertTrue(server.received().stream().anyMatch(r -> r.startsWith("/ding/v2.0/complaint/create ")
                && r.contains("phone_number=13800138000") && r.contains("details=theappstops")));
        assertFalse(GameManager.getInstance().getVisibleGames().contains(UiDialogComplaintGame.getInstance()));
    }

    @Test
    public void backOnTheHomeScreenAsksBeforeExitAndCancelKeepsHome() throws InterruptedException {
        openHome();
        // The back key, handed to the activity as Android would
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitForGame(UiDialogConfirmGame.getInstance());
        for (String part : new String[]{"board", "confirm", "cancel"}) {
            Entity entity = current().getWorld().findEntity(part);
            assertTrue(part + " shows", entity != null && entity.isVisible() && entity.getWidth() > 0);
        }
        press("cancel");
        waitForGame(UiHomeGame.getInstance());
        assertFalse(GameManager.getInstance().getVisibleGames().contains(UiDialogConfirmGame.getInstance()));
        // Cancelling keeps the activity alive as well as taking the dialog away.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPurchaseStaysUnpaidWhileTheServerSaysSo() throws InterruptedException {
        openHome();
        // The purchase is started straight through the payment context, with no screen involved.
        // Its outcome comes back as a toast and a server call.
        GameContext.payment.purchase(null, "animal.bundle", false);
        // The order is unpaid: the purchase ends as failed, and nothing is bought
        waitFor("the failed payment's toast", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The verify call must have reached the server, so the unpaid result comes from the
        // server's answer.
        assertTrue(server.received().stream().anyMatch(r -> r.contains("/payment/gdx/v1/verify")));
        // The purchase is looked up under the name that the registry holds for "aienglish", and it
        // must still be unbought.
        assertFalse(PurchaseContext.purchaseManager.isPurchased(GameContext.registry.get("aienglish").getName(), "animal.bundle"));
    }
}
