/*
 * Starts the program the way Android does, with Robolectric as the host: the application, then
 * AiEnglishActivity, which starts libGDX through the GdxAndroidApplication stand-in, with the
 * app's server stand-in (localserver.AppServer) running on this machine. It lets the program run,
 * then prints what the screen holds: the game stack and, for each visible game, the names,
 * positions (the top left corner), sizes and visibility of its entities and the words of its
 * texts. -Dstart.touch takes steps separated by ';', each a tap "x,y" or a drag "x,y>x2,y2"
 * (screen pixels, the screen is 1200x800), or "parental" (the parental check's pictures read and
 * their digits tapped), "allow" (Android's permission question answered "Allow"), "back" (Android's
 * back key), "type=TEXT"
 * (text typed on the keyboard) or "wait=S" (the seconds later steps run before their print); after each step it lets the program run again and prints the screen and
 * the activities it started (a page opened in the browser). -Dstart.test=true sets GameSettings.testEnabled before the start (the course
 * screen then shows its test tab). The device is on Wi-Fi, so files load without the mobile data
 * question and its parental check. Run it with the README's start command; it is not part of the
 * test suite.
 */
package com.obmebex.ai.english.android;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.game.ui.dialog.parental.UiDialogParentalGame;
import com.obmebex.gdx.animation.AnimationAsset;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameManager;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.ProgressBar;
import com.obmebex.gdx.widget.ScrollView;

import localserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
public class ProgramStart {

    private static int toastsPrinted;

    @Test
    public void run() throws Exception {
        float seconds = Float.parseFloat(System.getProperty("start.seconds", "8"));
        // An exception that ends the game thread is printed with its stack
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("the game thread stopped (" + thread.getName() + "):");
            e.printStackTrace(System.out);
        });
        // The app's server and asset host: the local stand-in, which the settings point at
        AppServer server = AppServer.start();
        server.publish();
        GameSettings.testEnabled = Boolean.getBoolean("start.test");
        // The device is on Wi-Fi, as a machine running this is: files load without the mobile
        // data question
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AiEnglishActivity activity = Robolectric.buildActivity(AiEnglishActivity.class).setup().get();
        runFor(activity, seconds);
        printScreen("after start");

        for (String step : System.getProperty("start.touch", "").split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            if (step.trim().startsWith("wait=")) {
                // How long each later step runs before its print
                seconds = Float.parseFloat(step.trim().substring("wait=".length()));
                continue;
            }
            if (step.trim().equals("allow")) {
                // Android's question for the permissions the program asked for, answered "Allow"
                allowPermissions(activity);
                runFor(activity, seconds);
                printScreen("after allowing the permissions asked for");
                continue;
            }
            if (step.trim().equals("back")) {
                pressBack(activity);
                runFor(activity, seconds);
                printScreen("after the back key");
                continue;
            }
            if (step.trim().startsWith("type=")) {
                type(activity, step.substring(step.indexOf('=') + 1));
                runFor(activity, seconds);
                printScreen("after typing " + step.substring(step.indexOf('=') + 1));
                continue;
            }
            if (step.trim().equals("parental")) {
                answerParentalCheck(activity);
                runFor(activity, seconds);
                printScreen("after answering the parental check");
                continue;
            }
            String[] points = step.split(">");
            float[] from = point(points[0]);
            if (points.length > 1) {
                float[] to = point(points[1]);
                drag(activity, from[0], from[1], to[0], to[1]);
                runFor(activity, seconds);
                printScreen("after drag from " + points[0].trim() + " to " + points[1].trim());
            } else {
                touch(activity, from[0], from[1]);
                runFor(activity, seconds);
                printScreen("after touch at " + points[0].trim());
            }
        }
        activity.finish();
        server.stop();
    }

    /** Android's back key, pressed and let go, handed to the activity as Android does. */
    static void pressBack(AiEnglishActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Answers Android's question for the permissions the program last asked for as a user tapping
     * "Allow": they are granted and the answer goes to the activity, as Android hands it on.
     */
    static void allowPermissions(AiEnglishActivity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            System.out.println("no permission was asked for");
            return;
        }
        Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, android.content.pm.PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /**
     * Lets the game thread run while the Android main thread handles what the program posts to it.
     */
    static void runFor(AiEnglishActivity activity, float seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /**
     * A finger down and up at one point of the screen, handed to the activity as Android would.
     */
    static void touch(AiEnglishActivity activity, float x, float y) throws InterruptedException {
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        activity.onTouchEvent(down);
        Thread.sleep(100);
        MotionEvent up = MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, y, 0);
        activity.onTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * Text typed on the device's keyboard, handed to the activity as Android hands it a word that
     * the keyboard commits.
     */
    static void type(AiEnglishActivity activity, String text) {
        activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, KeyCharacterMap.VIRTUAL_KEYBOARD, 0));
    }

    /**
     * Answers the parental check as a user does: reads the digit that each of its three pictures
     * shows (the check's picture of a digit is "question<digit>" of its static.txt), left to right,
     * and taps the button of each digit in turn.
     */
    static void answerParentalCheck(AiEnglishActivity activity) throws InterruptedException {
        JadeWorld<?, ?> check = UiDialogParentalGame.getInstance().getWorld();
        List<SpriteEntity> pictures = new ArrayList<>();
        for (Entity entity : check.getContent().getChildren()) {
            if (entity instanceof SpriteEntity && entity.getName() == null) {
                pictures.add((SpriteEntity) entity);
            }
        }
        pictures.sort((a, b) -> Float.compare(a.getX(), b.getX()));
        StringBuilder digits = new StringBuilder();
        for (SpriteEntity picture : pictures) {
            TextureRegion shown = picture.getRegion();
            for (int digit = 0; digit <= 9; digit++) {
                TextureRegion question = check.getAsset().getRegion(check.getAsset().getDirectory() + "/static.txt", "question" + digit);
                if (question != null && shown.getTexture() == question.getTexture()
                        && shown.getRegionX() == question.getRegionX() && shown.getRegionY() == question.getRegionY()) {
                    digits.append(digit);
                }
            }
        }
        System.out.println("the parental check's pictures show " + digits);
        for (char digit : digits.toString().toCharArray()) {
            Entity button = check.findEntity("button" + digit);
            touch(activity, button.getCenterX(), button.getCenterY());
            runFor(activity, 0.3f);
        }
    }

    private static float[] point(String text) {
        String[] xy = text.split(",");
        return new float[]{Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim())};
    }

    /**
     * A finger down at one point, moved in steps to another and lifted there.
     */
    static void drag(AiEnglishActivity activity, float x1, float y1, float x2, float y2) throws InterruptedException {
        long time = SystemClock.uptimeMillis();
        int steps = 10;
        for (int i = 0; i <= steps + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > steps ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int at = Math.min(i, steps);
            MotionEvent event = MotionEvent.obtain(time, time + 30L * i, action,
                    x1 + (x2 - x1) * at / steps, y1 + (y2 - y1) * at / steps, 0);
            activity.onTouchEvent(event);
            event.recycle();
            Thread.sleep(30);
            holdForAFrame();
        }
    }

    /**
     * Waits until the game has drawn a whole frame after the touch just handed on (the game takes
     * touches at a frame's start, and a screen such as the GAME TEST grid reads the finger once a
     * frame), so a drag reaches the same place on a busy machine as on an idle one.
     */
    private static void holdForAFrame() throws InterruptedException {
        long frame = com.badlogic.gdx.Gdx.graphics.getFrameId();
        for (int wait = 0; wait < 200 && com.badlogic.gdx.Gdx.graphics.getFrameId() < frame + 2; wait++) {
            Thread.sleep(5);
        }
    }

    static void printScreen(String title) {
        System.out.println("==== screen " + title + " ====");
        printToasts();
        // The games are read on the game thread between its frames, as the game reads them
        // itself, so the print never meets a skeleton being posed or a list being changed; here
        // only once the game thread no longer answers (it stopped)
        java.util.concurrent.atomic.AtomicBoolean taken = new java.util.concurrent.atomic.AtomicBoolean();
        java.util.concurrent.CountDownLatch printed = new java.util.concurrent.CountDownLatch(1);
        Runnable print = () -> {
            if (taken.compareAndSet(false, true)) {
                try {
                    printGames();
                } catch (RuntimeException e) {
                    System.out.println("the print failed: " + e);
                } finally {
                    printed.countDown();
                }
            }
        };
        GameManager.getInstance().post(print);
        long end = System.currentTimeMillis() + 10000;
        try {
            // (the Android main thread goes on handling what the program posts to it meanwhile)
            while (!printed.await(20, java.util.concurrent.TimeUnit.MILLISECONDS)) {
                if (System.currentTimeMillis() > end) {
                    print.run();
                }
                ShadowLooper.idleMainLooper();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // What the program started outside itself since the last print (a page in the browser)
        for (Intent intent; (intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("started activity: " + intent.getAction() + " " + intent.getDataString());
        }
    }

    private static void printGames() {
        GameManager manager = GameManager.getInstance();
        System.out.println("game stack: " + manager.getGameStack());
        System.out.println("current game: " + name(manager.getCurrentGame()));
        for (JadeGame<?, ?> game : manager.getVisibleGames()) {
            JadeWorld<?, ?> world = game.getWorld();
            System.out.println("-- " + name(game) + (world == null ? " (no world yet)" : ""));
            if (world != null) {
                printEntity(world.getBackdrop(), "  ");
                printEntity(world.getContent(), "  ");
                printEntity(world.getOverlay(), "  ");
            }
        }
    }

    private static String name(JadeGame<?, ?> game) {
        return game == null ? "none" : game.getClass().getSimpleName() + " [" + game.getAssetType() + "]";
    }

    private static void printEntity(Entity entity, String indent) {
        System.out.printf("%s%s %s at (%.0f, %.0f) size %.0fx%.0f %s%s%s%s%s%n", indent,
                entity.getName() != null ? entity.getName() : "-", entity.getClass().getSimpleName(),
                entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight(),
                entity.isVisible() ? "visible" : "hidden",
                entity instanceof TextEntity ? " \"" + ((TextEntity) entity).getText() + "\""
                        : entity instanceof ProgressBar && ((ProgressBar) entity).getText() != null
                        ? " \"" + ((ProgressBar) entity).getText() + "\"" : "",
                entity instanceof SpriteEntity ? image(((SpriteEntity) entity).getSprite()) : "",
                labels(entity) + animation(entity), boxes(entity));
        String shows = shows(entity);
        if (!shows.isEmpty()) {
            System.out.println(indent + "   " + shows);
        }
        if (entity instanceof ContainerEntity) {
            for (Entity child : ((ContainerEntity) entity).getChildren()) {
                printEntity(child, indent + "  ");
            }
        }
    }

    /**
     * The image a sprite shows: its region's name in the atlas it was loaded from, or the file of
     * its texture, as the program's asset manager knows them.
     */
    private static String image(TextureRegion sprite) {
        Texture texture = sprite.getTexture();
        if (texture == null) {
            return "";
        }
        AssetManager assets = GameManager.getInstance().getAssetManager();
        Array<TextureAtlas> atlases = new Array<>();
        assets.getAll(TextureAtlas.class, atlases);
        // The region's corner whichever way the sprite is flipped (the y-down world flips most)
        int x = Math.round(Math.min(sprite.getU(), sprite.getU2()) * texture.getWidth());
        int y = Math.round(Math.min(sprite.getV(), sprite.getV2()) * texture.getHeight());
        for (TextureAtlas atlas : atlases) {
            for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
                if (region.getTexture() == texture && region.getRegionX() == x && region.getRegionY() == y) {
                    // A frame of several under one name (digits, levels): its place among them
                    Array<TextureAtlas.AtlasRegion> frames = atlas.findRegions(region.name);
                    return " image " + assets.getAssetFileName(atlas) + "/" + region.name
                            + (frames.size > 1 ? "#" + frames.indexOf(region, true) : "");
                }
            }
        }
        String file = assets.getAssetFileName(texture);
        return file != null ? " image " + file : "";
    }

    /**
     * The bounding boxes of a skeleton's slots (the spots where a picture takes touches), each
     * with its world rectangle.
     */
    private static String boxes(Entity entity) {
        if (!(entity instanceof com.obmebex.gdx.animation.SpineAnimationEntity)) {
            return "";
        }
        StringBuilder boxes = new StringBuilder();
        com.esotericsoftware.spine.Skeleton skeleton = ((com.obmebex.gdx.animation.SpineAnimationEntity) entity).getSkeleton();
        com.esotericsoftware.spine.SkeletonBounds bounds = new com.esotericsoftware.spine.SkeletonBounds();
        bounds.update(skeleton, false);
        for (com.esotericsoftware.spine.Slot slot : skeleton.getSlots()) {
            if (slot.getAttachment() instanceof com.esotericsoftware.spine.attachments.BoundingBoxAttachment) {
                com.badlogic.gdx.math.Polygon area = new com.badlogic.gdx.math.Polygon(bounds.getPolygon(
                        (com.esotericsoftware.spine.attachments.BoundingBoxAttachment) slot.getAttachment()).toArray());
                // From the skeleton's corner, the entity's place, as getSlotArea puts it
                area.setPosition(entity.getX(), entity.getY());
                com.badlogic.gdx.math.Rectangle box = area.getBoundingRectangle();
                boxes.append(String.format(" %s (%.0f, %.0f) %.0fx%.0f", slot.getData().getName(), box.x, box.y, box.width, box.height));
            }
        }
        return boxes.length() > 0 ? " boxes" + boxes : "";
    }

    /**
     * The labels an entity draws itself (texts it holds that are not among its children).
     */
    private static String labels(Entity entity) {
        StringBuilder labels = new StringBuilder();
        for (Class<?> type = entity.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (TextEntity.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                    try {
                        field.setAccessible(true);
                        TextEntity label = (TextEntity) field.get(entity);
                        if (label != null && label.getParent() != entity) {
                            labels.append(" \"").append(label.getText()).append('"');
                        }
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // a field that can't be read is left out
                    }
                }
            }
        }
        return labels.length() > 0 ? " labels" + labels : "";
    }

    /**
     * What else shows of an entity: how far it is turned, and for a skeleton its file and the
     * pictures the game put on its slots (a number on a board, a word on a card).
     */
    private static String shows(Entity entity) {
        StringBuilder shows = new StringBuilder();
        if (entity instanceof ScrollView) {
            // its content keeps its place and is drawn (and takes touches) shifted up and left by this
            shows.append(String.format(" scrolled by (%.0f, %.0f)", ((ScrollView) entity).getScrollX(), ((ScrollView) entity).getScrollY()));
        }
        if (entity.getRotation() != 0 || entity instanceof SpineAnimationEntity && entity.isVisible()) {
            if (entity.getRotation() != 0) {
                shows.append(String.format(" turned %.0f", entity.getRotation()));
            }
            // where it is drawn and takes touches (a skeleton's pictures may stand away from its
            // place)
            com.badlogic.gdx.math.Shape2D shape = entity.getBodyShape();
            com.badlogic.gdx.math.Rectangle box = shape instanceof com.badlogic.gdx.math.Polygon
                    ? ((com.badlogic.gdx.math.Polygon) shape).getBoundingRectangle()
                    : shape instanceof com.badlogic.gdx.math.Rectangle ? new com.badlogic.gdx.math.Rectangle((com.badlogic.gdx.math.Rectangle) shape) : null;
            if (box != null && (entity.getRotation() != 0 || Math.abs(box.x - entity.getX()) > 1 || Math.abs(box.y - entity.getY()) > 1
                    || Math.abs(box.width - entity.getWidth()) > 1 || Math.abs(box.height - entity.getHeight()) > 1)) {
                shows.append(String.format(" drawn at (%.0f, %.0f) size %.0fx%.0f", box.x, box.y, box.width, box.height));
            }
        }
        if (entity instanceof SpineAnimationEntity && ((SpineAnimationEntity) entity).getAnimationDrawable() != null
                && ((SpineAnimationEntity) entity).getSkeleton() != null) {
            com.esotericsoftware.spine.Skeleton skeleton = ((SpineAnimationEntity) entity).getSkeleton();
            AssetManager assets = GameManager.getInstance().getAssetManager();
            Array<AnimationAsset> skeletons = new Array<>();
            assets.getAll(AnimationAsset.class, skeletons);
            for (AnimationAsset asset : skeletons) {
                if (asset.getSkeletonData() == skeleton.getData()) {
                    shows.append(" skeleton ").append(assets.getAssetFileName(asset));
                    for (com.esotericsoftware.spine.Slot slot : new Array<>(skeleton.getSlots())) {
                        if (slot.getAttachment() instanceof RegionAttachment
                                && !asset.getAtlas().getTextures().contains(((RegionAttachment) slot.getAttachment()).getRegion().getTexture())
                                && !image(((RegionAttachment) slot.getAttachment()).getRegion()).isEmpty()) {
                            shows.append(" ").append(slot.getData().getName()).append(":")
                                    .append(image(((RegionAttachment) slot.getAttachment()).getRegion()).replaceFirst("^ image ", ""));
                        } else if (slot.getAttachment() != null
                                && !slot.getAttachment().getName().equals(slot.getData().getAttachmentName())) {
                            // one of the skeleton's own pictures the game chose (a digit, a sign)
                            shows.append(" ").append(slot.getData().getName()).append(":").append(slot.getAttachment().getName());
                        }
                    }
                }
            }
        }
        return shows.toString().trim();
    }

    /**
     * The newest toast, when one showed since the last print.
     */
    private static void printToasts() {
        if (ShadowToast.shownToastCount() > toastsPrinted) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        toastsPrinted = ShadowToast.shownToastCount();
    }

    /**
     * For a skeleton, where it is drawn (its bounds as the game thread last worked them out, which
     * may lie away from its position) and the animation it plays now (a heart filled or empty, a
     * character's pose).
     */
    private static String animation(Entity entity) {
        if (entity instanceof SpineAnimationEntity) {
            try {
                Field field = SpineAnimationEntity.class.getDeclaredField("worldBounds");
                field.setAccessible(true);
                com.badlogic.gdx.math.Rectangle drawn = (com.badlogic.gdx.math.Rectangle) field.get(entity);
                String name = ((SpineAnimationEntity) entity).getAnimationName(0);
                return String.format(" drawn at (%.0f, %.0f) size %.0fx%.0f", drawn.x, drawn.y, drawn.width, drawn.height)
                        + (name != null ? " animation " + name : "");
            } catch (ReflectiveOperationException | RuntimeException e) {
                return "";
            }
        }
        return "";
    }
}
