/*
 * Makes the placeholder files that the program loads and that have no real counterpart here:
 * solid-colour images (PNG or JPG, a word on those that need one), texture atlases (a .txt or
 * .atlas file with one page PNG of solid regions), Spine skeletons (binary .skel
 * of the Spine 3.8 runtime, with their .atlas and page PNG: one bone, one slot, one region
 * attachment showing the placeholder image, and the animations, events, bones and slots that the
 * code plays or looks up by name, each animation a short timeline that keeps the pose), fonts
 * (copies of libGDX's own bitmap font, and of the machine's DejaVu Sans or, for fonts that show
 * Chinese, Droid Sans Fallback for TrueType fonts, under the names the code asks for) and the plain data files. Every file is listed in main() below, grouped by the game that loads it; add a line there
 * for a new one. Run from the project folder (it writes under src/main/assets, and under
 * src/main/resources the files whose names Android's asset packaging refuses):
 *
 *     java -Djava.awt.headless=true tools/MakePlaceholders.java
 */

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

public class MakePlaceholders {

    static final Path ASSETS = Paths.get("src/main/assets");
    // The class path, where internal files are looked up after the assets
    static final Path RESOURCES = Paths.get("src/main/resources");

    // Colours that tell things apart: backgrounds dark, scenes mid, controls bright
    static final Color BACKGROUND = new Color(0x2E4A62);
    static final Color SCENE = new Color(0x4F7F4F);
    static final Color CONTROL = new Color(0xE8A33D);
    static final Color CONTROL_2 = new Color(0x3DA5E8);
    static final Color CONTROL_3 = new Color(0xD9534F);
    static final Color CONTROL_4 = new Color(0x8E6CC9);
    static final Color PANEL = new Color(0xF2EBD9);
    static final Color ACTOR = new Color(0xC96CA8);

    // The machine's TrueType font that stands in for the program's
    static final Path SANS = Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
    // The machine's font with Chinese glyphs (Debian's fonts-droid-fallback)
    static final Path CJK = Paths.get("/usr/share/fonts/truetype/droid/DroidSansFallbackFull.ttf");

    public static void main(String[] args) throws IOException {
        // ---- platform library: the splash (core/ui/splash)
        image("core/ui/splash/splash.png", 480, 240, BACKGROUND, "splash");

        // ---- home screen (ui.home AssetInfo): background, the scene and its four buttons
        image("aienglish/ui/home/scene.jpg", 1200, 800, BACKGROUND, null);
        spine("aienglish/ui/home/scene.skel", 360, 300, SCENE, "scene", spine()
                .anim(1f, "actor_in", "bg_in").anim(2f, "actor_idle").anim(2f, bgIdle()).slot("att_logo"));
        spine("aienglish/ui/home/btn_start.skel", 220, 220, CONTROL, "start", spine().anim("in").anim(1f, "idle"));
        spine("aienglish/ui/home/btn_user.skel", 120, 70, CONTROL_2, "user", spine().anim("in"));
        spine("aienglish/ui/home/btn_contact.skel", 120, 70, CONTROL_4, "contact", spine().anim("in"));
        spine("aienglish/ui/home/btn_complaint.skel", 120, 70, CONTROL_3, "complaint", spine().anim("in"));

        // ---- shared by the app's games (BaseAiEnglishAsset.getAssetInfos): the hint hand, the
        // tween skeleton, the pause and continue buttons
        spine("aienglish/ui/spine/hint.skel", 80, 100, ACTOR, "hint", spine().anim(0.8f, "click"));
        spine("aienglish/ui/base/spine_tween.skel", 64, 64, SCENE, null, spine());
        image("aienglish/ui/base/pause.png", 80, 80, CONTROL_2, "pause");
        image("aienglish/ui/base/continue.png", 80, 80, CONTROL, "go on");

        // ---- the opening (ai.scene.opening2): its background behind the video
        image("aienglish/ai/scene/opening2/back.png", 1200, 800, BACKGROUND, null);

        // ---- the main lesson scene (lesson.scene.main): its background (BaseAiEnglishAsset), the
        // foreground of its AssetInfo that the world loops idle_1 to idle_9 on; the registration
        // teacher (LessonSceneMainAsset "yangyang", TeacherActorV2): appear, idles, the
        // registration effects and the talk animations
        image("aienglish/lesson/scene/main/back.png", 1200, 800, BACKGROUND, null);
        spine("aienglish/lesson/scene/main/scene_fg.skel", 1200, 800, SCENE, "lesson scene", spine()
                .anim(2f, "idle_1", "idle_2", "idle_3", "idle_4", "idle_5", "idle_6", "idle_7", "idle_8", "idle_9"));
        spine("aienglish/game/spine/shared/aiteacher/yangyang_scene_v2.skel", 180, 200, ACTOR, "teacher", spine()
                .anim(2.5f, "1_effect").anim(2f, "1_idle2", "1_idle_1", "1_idle_3", "1_idle_4")
                .anim(1.5f, "2_effect", "3_effect", "6_effect")
                .anim(1f, "talk_1", "talk_2", "talk_short_1", "talk_short_2", "talk_short_3", "talk_short_4",
                        "talk_long_1", "talk_long_2"));

        // ---- parental check (ui.dialog.parental): rows without a path are regions of static.txt
        image("aienglish/ui/dialog/parental/frame.png", 560, 660, PANEL, null);
        List<Region> parental = new ArrayList<>();
        parental.add(region("input", 300, 70, Color.WHITE, null));
        parental.add(region("line", 70, 6, Color.DARK_GRAY, null));
        parental.add(region("cancel", 70, 70, CONTROL_3, "X"));
        for (int digit = 0; digit <= 9; digit++) {
            parental.add(region("button" + digit, 120, 100, CONTROL, String.valueOf(digit)));
            parental.add(region("question" + digit, 90, 80, Color.WHITE, NUMBER_WORDS[digit]));
        }
        atlas("aienglish/ui/dialog/parental/static.txt", parental.toArray(new Region[0]));
        font("aienglish/ui/dialog/parental/font.fnt");
        text("aienglish/shader/distance_field.frag", DISTANCE_FIELD_SHADER);

        // ---- contact dialog, "home" look (ui.dialog.contact AssetInfoHome)
        atlas("aienglish/ui/dialog/contact/home.txt",
                region("frame", 720, 460, PANEL, null),
                region("frame_ios", 720, 460, PANEL, null),
                region("cancel", 70, 70, CONTROL_3, "X"),
                region("faq", 140, 60, CONTROL_2, "FAQ"));
        // its one font row, drawn by its texts (the shared font folder at the asset root); they
        // hold Chinese, so the copy is of the machine's CJK font
        trueType("shared/font/century_gothic.ttf", CJK);

        // ---- bundle payment (ui.payment.bundle AssetInfo): the font of its prices. They hold
        // Chinese, which DejaVu lacks
        trueType("shared/font/source_han_sans_regular.ttf", CJK);

        // ---- complaint dialog, "app" look (ui.dialog.complaint AssetInfoApp)
        atlas("aienglish/ui/dialog/complaint/app.txt",
                region("frame", 720, 580, PANEL, null),
                region("txt_phonenumber", 480, 60, Color.GRAY, null),
                region("txt_details", 480, 100, Color.WHITE, null),
                region("confirm", 220, 70, CONTROL, "send"),
                region("close", 70, 70, CONTROL_3, "X"));

        // ---- number keypad of the complaint's phone field (ui.ime.number AssetInfo)
        List<Region> keypad = new ArrayList<>();
        keypad.add(region("board", 420, 360, PANEL, null));
        for (int digit = 0; digit <= 9; digit++) {
            keypad.add(region("key_" + digit, 110, 70, CONTROL, String.valueOf(digit)));
        }
        keypad.add(region("key_delete", 110, 70, CONTROL_3, "delete"));
        keypad.add(region("key_done", 110, 70, CONTROL_2, "done"));
        atlas("aienglish/ui/ime/number/static.txt", keypad.toArray(new Region[0]));

        // ---- confirm dialog (ui.dialog.confirm): the board and the a and b buttons of static.txt,
        // the font of its text messages, and the message image of the "default" look, named by
        // its message (the row path "{1}.png"): the exit prompt's LaunchHandler.EXIT_MESSAGE
        atlas("aienglish/ui/dialog/confirm/static.txt",
                region("board", 700, 420, PANEL, null),
                region("confirm_a", 220, 80, CONTROL, "yes"),
                region("cancel_a", 220, 80, CONTROL_3, "no"),
                region("confirm_b", 220, 80, CONTROL_2, "yes"),
                region("cancel_b", 220, 80, CONTROL_4, "no"));
        font("aienglish/ui/dialog/confirm/font_chinese.fnt");
        classPathImage("aienglish/ui/dialog/confirm/\u786e\u5b9a\u8981\u9000\u51fa\u5417\uff1f.png", 520, 90,
                Color.WHITE, "exit the app?");

        // ---- user centre (ui.dialog.usercenter): rows without a path are regions of static.txt
        atlas("aienglish/ui/dialog/usercenter/static.txt",
                region("frame", 660, 540, PANEL, null),
                region("cancel", 70, 70, CONTROL_3, "X"),
                region("login", 260, 70, CONTROL, "log in"),
                region("logout", 260, 70, CONTROL_4, "log out"),
                region("delete_account", 260, 60, CONTROL_3, "delete account"),
                region("coupon", 260, 70, CONTROL_2, "coupon"),
                region("text_protocol", 460, 30, PANEL, "agreements:"),
                region("privacy_child", 130, 30, Color.WHITE, "child privacy"),
                region("privacy", 110, 30, Color.WHITE, "privacy"),
                region("terms", 110, 30, Color.WHITE, "terms"));

        // ---- course categories (ui.course.category AssetInfo, UiCourseCategoryAsset for App
        // launches): scenery, the opening and category groups, the tab buttons, the tutorial
        String course = "aienglish/ui/course/category/";
        image(course + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(course + "scene_star.skel", 1200, 160, SCENE, null, spine().anim(2f, "idle"));
        spine(course + "scene_cloud_a.skel", 260, 90, Color.WHITE, null, spine());
        spine(course + "scene_cloud_b.skel", 200, 70, Color.WHITE, null, spine());
        spine(course + "scene_cloud_c.skel", 160, 60, Color.WHITE, null, spine());
        spine("aienglish/ui/course/base/yangyang.skel", 160, 200, ACTOR, "yangyang", spine()
                .anim("in", "out").anim(1f, "idle", "talk1"));
        spine(course + "scene_start.skel", 260, 300, CONTROL, "opening", spine().anim(2f, "idle"));
        String[][] categories = {{"animal", "animals"}, {"fruit", "fruit"}, {"transportation", "transport"},
                {"occupation", "jobs"}, {"meal", "meals"}, {"vegetable", "vegetables"}, {"school", "school"},
                {"home", "home"}};
        for (String[] category : categories) {
            spine(course + "scene_" + category[0] + ".skel", 280, 300, CONTROL_2, category[1], spine()
                    .anim(1f, "effect").anim(2f, "idle", "idle_sp").skin("lock"));
        }
        String[][] tabs = {{"wordcard", "words"}, {"drawbook", "books"}, {"song", "songs"}, {"tracedraw", "drawing"},
                {"moreapp", "more"}, {"worksheet", "worksheet"}, {"test", "test"}};
        for (String[] tab : tabs) {
            spine(course + "btn_" + tab[0] + ".skel", 150, 110, CONTROL, tab[1], spine().anim("effect", "back"));
        }
        atlas(course + "static.txt",
                region("btn_return", 90, 90, CONTROL_3, "back"),
                region("btn_shopping", 90, 90, CONTROL_4, "shop"),
                region("bubble", 300, 380, PANEL, null));
        spine(course + "lock_0.5.skel", 80, 90, Color.GRAY, "lock", spine());
        spine("aienglish/spine/highlight_1.skel", 200, 200, CONTROL_4, null, spine()
                .anim("appear", "disappear").bone("control", "control_left", "control_right"));
        spine("aienglish/spine/hint.skel", 80, 100, ACTOR, "hint", spine().anim(0.8f, "click"));

        // ---- app data files
        // LessonManager.initLessonData: the words speech recognition may hear in place of a word
        text("aienglish/word_config.json", "[]\n");

        // ---- the shared app folders and the game folders, a method each
        sharedFolders();
        mathPartOne();
        mathPartTwo();
        objectPartOne();
        objectPartTwo();
        wordAnimalPatternDrawbookLessonAiZombieVegetable();
        otherGameFolders();
    }

    // ------------------------------------------------------------------ shared app folders

    static void sharedFolders() throws IOException {
        // ---- registration: the gender choice (lesson.scene.gender AssetInfo, also preloaded by
        // the registration scene), the name choice (lesson.scene.name AssetInfo) and the font of
        // the registration scene and the names (FontAssets.REGULAR)
        spine("aienglish/lesson/scene/gender/boy.skel", 260, 360, CONTROL_2, "boy", spine());
        spine("aienglish/lesson/scene/gender/girl.skel", 260, 360, CONTROL_3, "girl", spine());
        atlas("aienglish/lesson/scene/name/static.txt", region("button", 240, 100, CONTROL, null));
        trueType("shared/font/helvetical.ttf", SANS);

        // ---- support dialog of the Shulian channel (ui.dialog.usercentershulian AssetInfo)
        atlas("aienglish/ui/dialog/usercentershulian/static.txt",
                region("frame", 660, 540, PANEL, null),
                region("title", 300, 60, PANEL, "support"),
                region("content", 340, 60, Color.WHITE, "support_account_01"),
                region("copy", 120, 60, CONTROL, "copy"),
                region("text_protocol", 300, 30, PANEL, "agreements:"),
                region("privacy", 110, 30, Color.WHITE, "privacy"),
                region("terms", 110, 30, Color.WHITE, "terms"),
                region("cancel", 70, 70, CONTROL_3, "X"));
    }

    // ------------------------------------------------------------------ game/math: put, calculate, color, count, select

    static void mathPartOne() throws IOException {
    }

    // ------------------------------------------------------------------ game/math: the other folders

    static void mathPartTwo() throws IOException {
        // The words of each lesson category, read from the app's word lists
        String lists = new String(Files.readAllBytes(Paths.get(
                "src/main/java/com/obmebex/ai/english/manager/ThemeWordLists.java")), StandardCharsets.UTF_8);
        java.util.function.Function<String, List<String>> wordsOf = category -> {
            List<String> words = new ArrayList<>();
            String table = category.equals("transportation") ? "TRANSPORT" : category.toUpperCase();
            int start = lists.indexOf("List<List<String>> " + table + "_GROUPS;");
            if (start < 0) {
                return words;
            }
            String block = lists.substring(start, lists.indexOf("_GROUPS = ", start));
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"([a-z_]+)\"").matcher(block);
            while (m.find()) {
                words.add(m.group(1));
            }
            return words;
        };
        String[] categories = {"animal", "fruit", "transportation", "occupation", "meal", "school", "vegetable", "home"};
        String main = "aienglish/game/spine/shared/%s/main/%s.skel";

        // ---- math.different.stage: the scene, six stages, the transition; the five "same" actors
        // (the first argument's variants 1 to 5) and the "different" one (any word of another
        // category), all at a quarter scale
        image("aienglish/math/different/stage/back.png", 1200, 800, BACKGROUND, null);
        image("aienglish/math/different/stage/scene.jpg", 1200, 800, BACKGROUND, "stage");
        spine("aienglish/math/different/stage/stage.skel", 300, 260, SCENE, "stage",
                spine().anim("effect", "close", "light", "light_idle").bone("object").slot("light"));
        spine("aienglish/math/different/stage/scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect"));
        for (String category : categories) {
            for (String word : wordsOf.apply(category)) {
                spine(String.format(main, category, word + "_0.25"), 120, 160, ACTOR, word,
                        spine().anim("idle", "eye", "effect1"));
            }
        }
        for (int i = 1; i <= 5; i++) {
            spine(String.format(main, "animal", "frog" + i + "_0.25"), 120, 160, ACTOR, "frog",
                    spine().anim("idle", "eye", "effect1"));
        }
        // the effects the games of this part spawn (AnimationNames)
        for (String effect : new String[]{"fly", "point", "smoke", "reveal", "finish", "complete", "gold_star"}) {
            spine("aienglish/effect/spine/" + effect + ".skel", 120, 120, CONTROL_4, effect, spine().anim("effect"));
        }

        // ---- math.same.pose: the scene, grass, the shadow, the card with its picture slot, the
        // check mark; each item (ItemInfo) a skeleton with its pose and an atlas of the right
        // picture and two wrong ones
        String pose = "aienglish/math/same/pose/";
        image(pose + "back.png", 1200, 800, BACKGROUND, null);
        image(pose + "scene.jpg", 1200, 800, BACKGROUND, "pose");
        spine(pose + "grass_back.skel", 1200, 300, SCENE, null, spine().anim("effect", "idle"));
        spine(pose + "grass_front.skel", 1200, 200, SCENE, null, spine().anim("effect", "idle"));
        spine(pose + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect", "idle1", "idle2"));
        spine(pose + "card.skel", 240, 240, PANEL, "card", spine().anim("right", "wrong", "compress").bone("card").slot("att"));
        atlas(pose + "static.txt", region("shadow", 200, 40, Color.DARK_GRAY, null));
        spine("aienglish/spine/check_mark_1.skel", 80, 80, CONTROL, "ok", spine().anim("effect"));
        String[][] poses = {{"frog", "jump"}, {"mouse", "run"}, {"bee", "fly"}};
        for (String[] item : poses) {
            spine(String.format(main, "animal", item[0]), 200, 200, ACTOR, item[0], spine().anim("eye", "idle", item[1]));
            atlas(pose + item[0] + ".txt", region("right", 200, 200, CONTROL, item[0] + " right"),
                    region("wrong1", 200, 200, CONTROL_3, "wrong 1"), region("wrong2", 200, 200, CONTROL_3, "wrong 2"));
        }
    }

    // ------------------------------------------------------------------ game/object: find, guess, select, puzzle

    static void objectPartOne() throws IOException {
        // The objects of these games' words and distractors: an atlas per word at the app's folder
        // (aienglish/<word>.txt) with every picture the games read from it
        String[] objects = {"doctor", "driver", "teacher", "student", "engineer", "nurse", "farmer", "butcher",
                "cowboy", "waitress", "chef", "singer", "fireman", "policeman", "dentist", "dancer", "pilot",
                "soldier", "baker", "boxer", "painter", "scientist", "reporter", "fisherman", "judge", "captain",
                "mailman", "musician", "astronaut", "detective", "coach", "lawyer", "cleaner", "elephant",
                "tiger", "lion"};
        for (String word : objects) {
            List<Region> pictures = new ArrayList<>();
            for (int i = 1; i <= 6; i++) {
                pictures.add(region("object" + i, 140, 140, ACTOR, word));
                pictures.add(region("object_" + (char) ('a' + i - 1), 140, 140, ACTOR, word));
            }
            pictures.add(region("web", 300, 300, PANEL, word));
            pictures.add(region("a", 140, 140, CONTROL_2, word + " a"));
            pictures.add(region("b", 140, 140, CONTROL_2, word + " b"));
            pictures.add(region("answer", 140, 140, CONTROL, word));
            pictures.add(region("wrong1", 140, 140, CONTROL_3, "wrong 1"));
            pictures.add(region("wrong2", 140, 140, CONTROL_3, "wrong 2"));
            atlas("aienglish/" + word + ".txt", pictures.toArray(new Region[0]));
        }

        // ---- object.guess.web: the scene, the spider (its walk fires "spin" and "change"), the
        // star, the web animation with its web_2 slot, the paper card with its att slot; the web
        // of each object and its atlas in the game's folder
        String web = "aienglish/object/guess/web/";
        atlas(web + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("board", 900, 260, PANEL, "board"),
                region("grass_back_a", 300, 120, SCENE, null), region("grass_back_b", 300, 120, SCENE, null),
                region("grass_back_c", 300, 120, SCENE, null), region("grass_front_a", 240, 100, SCENE, null),
                region("grass_front_b", 240, 100, SCENE, null),
                region("web_blank", 320, 320, PANEL, "web"), region("web_frame", 340, 340, CONTROL_4, null));
        spine(web + "spider.skel", 160, 160, ACTOR, "spider", spine().anim(1f, "animation")
                .event("animation", "spin", 0.2f).event("animation", "change", 0.6f));
        spine(web + "star.skel", 100, 100, CONTROL, "star", spine().anim("shine").skin("silver_star"));
        spine(web + "web_animation.skel", 320, 320, PANEL, null, spine().anim("effect").slot("web_2"));
        spine(web + "paper.skel", 180, 200, CONTROL, null, spine().anim("effect").slot("att"));
        for (String word : objects) {
            atlas(web + word + ".txt", region("web", 300, 300, PANEL, word));
        }
    }

    // ------------------------------------------------------------------ game/object: the other folders

    static void objectPartTwo() throws IOException {
    }

    // ------------------------------------------------------------------ game: word, animal, pattern, drawbook, lesson, ai, zombie, vegetable

    static void wordAnimalPatternDrawbookLessonAiZombieVegetable() throws IOException {
    }

    // ------------------------------------------------------------------ the other game folders

    static void otherGameFolders() throws IOException {
        // ---- placeholder screen (test.game.placeholder AssetInfo): its skip button
        atlas("aienglish/test/game/placeholder/static.txt", region("skip", 160, 70, CONTROL, "skip"));
    }

    // The parental check shows its digits as words
    static final String[] NUMBER_WORDS = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};

    // The signed distance field text shader of libGDX's distance field fonts
    static final String DISTANCE_FIELD_SHADER = "#ifdef GL_ES\n"
            + "precision mediump float;\n"
            + "#endif\n"
            + "\n"
            + "uniform sampler2D u_texture;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "\n"
            + "const float smoothing = 1.0 / 16.0;\n"
            + "\n"
            + "void main() {\n"
            + "    float distance = texture2D(u_texture, v_texCoords).a;\n"
            + "    float alpha = smoothstep(0.5 - smoothing, 0.5 + smoothing, distance);\n"
            + "    gl_FragColor = vec4(v_color.rgb, v_color.a * alpha);\n"
            + "}\n";

    // UiHomeWorld.setupHomeScene: the background idle tracks bg_idle_1 to bg_idle_18
    static String[] bgIdle() {
        String[] names = new String[18];
        for (int i = 0; i < names.length; i++) {
            names[i] = "bg_idle_" + (i + 1);
        }
        return names;
    }

    // ------------------------------------------------------------------ writers

    /** A solid image with an optional word in the middle (PNG, or JPG by the name). */
    static void image(String path, int width, int height, Color color, String word) throws IOException {
        BufferedImage image = draw(width, height, color, word);
        Path file = target(path);
        String format = path.endsWith(".jpg") || path.endsWith(".jpeg") ? "jpg" : "png";
        if (!ImageIO.write(format.equals("jpg") ? withoutAlpha(image) : image, format, file.toFile())) {
            throw new IOException("no writer for " + format);
        }
    }

    /**
     * A solid PNG with a word on the class path: for a name that aapt (which packages
     * src/main/assets and takes ASCII file names only) refuses.
     */
    static void classPathImage(String path, int width, int height, Color color, String word) throws IOException {
        Path file = RESOURCES.resolve(path);
        Files.createDirectories(file.getParent());
        ImageIO.write(draw(width, height, color, word), "png", file.toFile());
    }

    static BufferedImage draw(int width, int height, Color color, String word) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        if (word != null && !word.isEmpty()) {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            int size = Math.max(8, Math.min(height / 3, 48));
            Font font = new Font(Font.SANS_SERIF, Font.BOLD, size);
            FontMetrics metrics = g.getFontMetrics(font);
            while (metrics.stringWidth(word) > width * 0.9 && size > 8) {
                font = new Font(Font.SANS_SERIF, Font.BOLD, --size);
                metrics = g.getFontMetrics(font);
            }
            g.setFont(font);
            // Dark text on light colours, light text on dark ones
            double luma = 0.299 * color.getRed() + 0.587 * color.getGreen() + 0.114 * color.getBlue();
            g.setColor(luma > 140 ? Color.BLACK : Color.WHITE);
            g.drawString(word, (width - metrics.stringWidth(word)) / 2,
                    (height - metrics.getHeight()) / 2 + metrics.getAscent());
        }
        g.dispose();
        return image;
    }

    static BufferedImage withoutAlpha(BufferedImage image) {
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return rgb;
    }

    static void text(String path, String content) throws IOException {
        Files.write(target(path), content.getBytes(StandardCharsets.UTF_8));
    }

    static Path target(String path) throws IOException {
        Path file = ASSETS.resolve(path);
        Files.createDirectories(file.getParent());
        return file;
    }

    /** One region of a placeholder atlas: a solid block with an optional word. */
    static class Region {
        final String name;
        final int width;
        final int height;
        final Color color;
        final String word;

        Region(String name, int width, int height, Color color, String word) {
            this.name = name;
            this.width = width;
            this.height = height;
            this.color = color;
            this.word = word;
        }
    }

    static Region region(String name, int width, int height, Color color, String word) {
        return new Region(name, width, height, color, word);
    }

    /**
     * A libGDX texture atlas (the given .txt or .atlas path) with one page image beside it that
     * holds the regions in rows.
     */
    static void atlas(String path, Region... regions) throws IOException {
        String base = path.substring(0, path.lastIndexOf('.'));
        String page = base.substring(base.lastIndexOf('/') + 1) + ".png";
        int pageWidth = 0;
        int rowX = 0;
        int rowY = 0;
        int rowHeight = 0;
        int[][] places = new int[regions.length][];
        for (int i = 0; i < regions.length; i++) {
            Region region = regions[i];
            if (rowX > 0 && rowX + region.width > 1024) {
                rowX = 0;
                rowY += rowHeight;
                rowHeight = 0;
            }
            places[i] = new int[]{rowX, rowY};
            rowX += region.width;
            rowHeight = Math.max(rowHeight, region.height);
            pageWidth = Math.max(pageWidth, rowX);
        }
        int pageHeight = rowY + rowHeight;
        BufferedImage image = new BufferedImage(pageWidth, pageHeight, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        StringBuilder text = new StringBuilder("\n" + page + "\n"
                + "size: " + pageWidth + "," + pageHeight + "\n"
                + "format: RGBA8888\n"
                + "filter: Linear,Linear\n"
                + "repeat: none\n");
        for (int i = 0; i < regions.length; i++) {
            Region region = regions[i];
            g.drawImage(draw(region.width, region.height, region.color, region.word), places[i][0], places[i][1], null);
            text.append(region.name).append("\n")
                    .append("  rotate: false\n")
                    .append("  xy: ").append(places[i][0]).append(", ").append(places[i][1]).append("\n")
                    .append("  size: ").append(region.width).append(", ").append(region.height).append("\n")
                    .append("  orig: ").append(region.width).append(", ").append(region.height).append("\n")
                    .append("  offset: 0, 0\n")
                    .append("  index: -1\n");
        }
        g.dispose();
        ImageIO.write(image, "png", target(base.substring(0, base.lastIndexOf('/') + 1) + page).toFile());
        text(path, text.toString());
    }

    /** Animations, events, extra bones and extra slots of a placeholder skeleton. */
    static class Spine {
        final List<String> animations = new ArrayList<>();
        final List<Float> durations = new ArrayList<>();
        // Events fired by an animation: "animation:event@time"
        final List<String> events = new ArrayList<>();
        final List<String> bones = new ArrayList<>();
        final List<String> slots = new ArrayList<>();

        Spine anim(float seconds, String... names) {
            for (String name : names) {
                animations.add(name);
                durations.add(seconds);
            }
            return this;
        }

        Spine anim(String... names) {
            return anim(0.5f, names);
        }

        Spine event(String animation, String event, float time) {
            events.add(animation + ":" + event + "@" + time);
            return this;
        }

        Spine bone(String... names) {
            bones.addAll(Arrays.asList(names));
            return this;
        }

        Spine slot(String... names) {
            slots.addAll(Arrays.asList(names));
            return this;
        }

        // Named skins besides the default one (each shows the same placeholder)
        final List<String> skins = new ArrayList<>();

        Spine skin(String... names) {
            skins.addAll(Arrays.asList(names));
            return this;
        }
    }

    static Spine spine() {
        return new Spine();
    }

    /**
     * A Spine skeleton (path ends in .skel) of the given size, its origin at the top-left corner
     * (y down, as the world draws it), with its atlas
     * and page image beside it.
     */
    static void spine(String path, int width, int height, Color color, String word, Spine spec) throws IOException {
        String base = path.substring(0, path.lastIndexOf('.'));
        String name = base.substring(base.lastIndexOf('/') + 1);
        // The page: the placeholder image at half size (the attachment stretches it)
        int pageWidth = Math.max(8, width / 2);
        int pageHeight = Math.max(8, height / 2);
        image(base + ".png", pageWidth, pageHeight, color, word);
        text(base + ".atlas", "\n" + name + ".png\n"
                + "size: " + pageWidth + "," + pageHeight + "\n"
                + "format: RGBA8888\n"
                + "filter: Linear,Linear\n"
                + "repeat: none\n"
                + "placeholder\n"
                + "  rotate: false\n"
                + "  xy: 0, 0\n"
                + "  size: " + pageWidth + ", " + pageHeight + "\n"
                + "  orig: " + pageWidth + ", " + pageHeight + "\n"
                + "  offset: 0, 0\n"
                + "  index: -1\n");
        Files.write(target(path), skeleton(width, height, spec));
    }

    // The binary skeleton format of the Spine 3.8 runtime (SkeletonBinary.readSkeletonData)
    static byte[] skeleton(int width, int height, Spine spec) throws IOException {
        List<String> eventNames = new ArrayList<>();
        for (String event : spec.events) {
            String eventName = event.substring(event.indexOf(':') + 1, event.indexOf('@'));
            if (!eventNames.contains(eventName)) {
                eventNames.add(eventName);
            }
        }
        List<String> slots = new ArrayList<>();
        slots.add("placeholder");
        slots.addAll(spec.slots);
        // Strings referenced by index: the attachment and the event names
        List<String> strings = new ArrayList<>();
        strings.add("placeholder");
        strings.addAll(eventNames);
        strings.addAll(spec.skins);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        writeString(out, "placeholder");
        writeString(out, "3.8.99");
        out.writeFloat(0);
        out.writeFloat(-height);
        out.writeFloat(width);
        out.writeFloat(height);
        out.writeBoolean(false); // no nonessential data

        writeVarint(out, strings.size());
        for (String string : strings) {
            writeString(out, string);
        }

        // Bones: the root, then the named ones as its children
        writeVarint(out, 1 + spec.bones.size());
        writeBone(out, "root", -1);
        for (String bone : spec.bones) {
            writeBone(out, bone, 0);
        }

        // Slots on the root; the first shows the placeholder
        writeVarint(out, slots.size());
        for (int i = 0; i < slots.size(); i++) {
            writeString(out, slots.get(i));
            writeVarint(out, 0);
            out.writeInt(0xFFFFFFFF);
            out.writeInt(-1);
            writeVarint(out, i == 0 ? 1 : 0);
            writeVarint(out, 0);
        }

        writeVarint(out, 0); // IK constraints
        writeVarint(out, 0); // transform constraints
        writeVarint(out, 0); // path constraints

        // Default skin: the region attachment of the first slot
        writeRegion(out, width, height);

        // Other skins: no bones or constraints of their own, the placeholder on the first slot
        writeVarint(out, spec.skins.size());
        for (int i = 0; i < spec.skins.size(); i++) {
            writeVarint(out, 2 + eventNames.size() + i); // skin name
            writeVarint(out, 0); // bones
            writeVarint(out, 0); // IK constraints
            writeVarint(out, 0); // transform constraints
            writeVarint(out, 0); // path constraints
            writeRegion(out, width, height);
        }

        writeVarint(out, eventNames.size());
        for (int i = 0; i < eventNames.size(); i++) {
            writeVarint(out, 2 + i);
            writeVarint(out, 0); // int value (zigzag 0)
            out.writeFloat(0);
            writeString(out, null);
            writeString(out, null); // no audio
        }

        writeVarint(out, spec.animations.size());
        for (int a = 0; a < spec.animations.size(); a++) {
            String animation = spec.animations.get(a);
            float duration = spec.durations.get(a);
            writeString(out, animation);
            writeVarint(out, 0); // slot timelines
            // One rotate timeline of the root that keeps the pose for the duration
            writeVarint(out, 1);
            writeVarint(out, 0);
            writeVarint(out, 1);
            out.writeByte(0); // rotate
            writeVarint(out, 2);
            out.writeFloat(0);
            out.writeFloat(0);
            out.writeByte(0); // linear
            out.writeFloat(duration);
            out.writeFloat(0);
            writeVarint(out, 0); // IK
            writeVarint(out, 0); // transform
            writeVarint(out, 0); // path
            writeVarint(out, 0); // deform
            writeVarint(out, 0); // draw order
            List<String> fired = new ArrayList<>();
            for (String event : spec.events) {
                if (event.startsWith(animation + ":")) {
                    fired.add(event);
                }
            }
            writeVarint(out, fired.size());
            for (String event : fired) {
                String eventName = event.substring(event.indexOf(':') + 1, event.indexOf('@'));
                out.writeFloat(Float.parseFloat(event.substring(event.indexOf('@') + 1)));
                writeVarint(out, eventNames.indexOf(eventName));
                writeVarint(out, 0);
                out.writeFloat(0);
                out.writeBoolean(false);
            }
        }
        out.flush();
        return bytes.toByteArray();
    }

    // One slot (the first) with the region attachment "placeholder" of the given size
    static void writeRegion(DataOutputStream out, int width, int height) throws IOException {
        writeVarint(out, 1);
        writeVarint(out, 0);
        writeVarint(out, 1);
        writeVarint(out, 1); // attachment name "placeholder"
        writeVarint(out, 0); // its name is the key
        out.writeByte(0); // region
        writeVarint(out, 0); // its path is the name
        // The origin is the top-left corner as the y-down world sees it, as for a sprite
        out.writeFloat(0); // rotation
        out.writeFloat(width / 2f); // x
        out.writeFloat(-height / 2f); // y
        out.writeFloat(1); // scale x
        out.writeFloat(1); // scale y
        out.writeFloat(width);
        out.writeFloat(height);
        out.writeInt(0xFFFFFFFF);
    }

    static void writeBone(DataOutputStream out, String name, int parent) throws IOException {
        writeString(out, name);
        if (parent >= 0) {
            writeVarint(out, parent);
        }
        out.writeFloat(0); // rotation
        out.writeFloat(0); // x
        out.writeFloat(0); // y
        out.writeFloat(1); // scale x
        out.writeFloat(1); // scale y
        out.writeFloat(0); // shear x
        out.writeFloat(0); // shear y
        out.writeFloat(0); // length
        writeVarint(out, 0); // transform mode normal
        out.writeBoolean(false); // not skin bound
    }

    static void writeVarint(DataOutputStream out, int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            out.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.writeByte(value);
    }

    // Length + 1 then UTF-8; 0 is null
    static void writeString(DataOutputStream out, String value) throws IOException {
        if (value == null) {
            writeVarint(out, 0);
            return;
        }
        byte[] utf8 = value.getBytes(StandardCharsets.UTF_8);
        writeVarint(out, utf8.length + 1);
        out.write(utf8);
    }

    /** A copy of libGDX's own bitmap font (lsans-15, from the gdx jar) under the given .fnt path. */
    static void font(String path) throws IOException {
        Path jar = Paths.get(System.getProperty("user.home"),
                ".m2/repository/com/badlogicgames/gdx/gdx/1.12.1/gdx-1.12.1.jar");
        String base = path.substring(0, path.lastIndexOf('.'));
        String name = base.substring(base.lastIndexOf('/') + 1);
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            String fnt = read(zip, "com/badlogic/gdx/utils/lsans-15.fnt");
            text(path, fnt.replace("file=\"lsans-15.png\"", "file=\"" + name + ".png\""));
            try (InputStream in = zip.getInputStream(zip.getEntry("com/badlogic/gdx/utils/lsans-15.png"))) {
                Files.write(target(base + ".png"), in.readAllBytes());
            }
        }
    }

    /** A copy of a TrueType font of the machine under the given .ttf path. */
    static void trueType(String path, Path machineFont) throws IOException {
        Files.copy(machineFont, target(path), StandardCopyOption.REPLACE_EXISTING);
    }

    static String read(ZipFile zip, String entry) throws IOException {
        ZipEntry zipEntry = zip.getEntry(entry);
        try (InputStream in = zip.getInputStream(zipEntry)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
