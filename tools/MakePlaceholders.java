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
        spine("aienglish/ui/spine/hint.skel", 80, 100, ACTOR, "hint", spine().anim(0.8f, "click", "touch", "drop"));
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
        courseScreens();
        olderCourseScreens();
        screensAndDialogs();
    }

    // ------------------------------------------------------------------ course, payment, galleries and songs

    static void courseScreens() throws IOException {
        String[] categories = {"animal", "fruit", "transportation", "occupation", "meal", "school", "vegetable", "home"};
        // ---- the return button of the payment, gallery and support screens
        spine("aienglish/ui/base/return.skel", 90, 90, CONTROL_3, "back", spine().anim("in", "out", "click").anim(1f, "idle"));

        // ---- bundle payment (ui.payment.bundle AssetInfo, UiPaymentBundleAsset): the scene, its
        // background loops, the foreground with the buy and introduction buttons (slots), the
        // places of the items, the title and the description (bones) and the description layer;
        // per product sold (a category) its item skeleton and its title and description images
        String bundle = "aienglish/ui/payment/bundle/";
        image(bundle + "scene.png", 1200, 800, BACKGROUND, null);
        spine(bundle + "scene_bg.skel", 1200, 800, SCENE, null, spine().anim(2f, "idle_1", "idle_2", "idle_3", "idle_4", "idle_5"));
        Spine bundleScene = spine().anim(2f, "idle_1", "idle_2").slot("layer_description")
                .slotOn("btn_buy", "btn_buy", 850, -650).picture("btn_buy", "btn_buy", 300, 110, CONTROL, "buy")
                .slotOn("btn_introduction", "btn_introduction", 350, -650)
                .picture("btn_introduction", "btn_introduction", 150, 60, CONTROL_2, "about")
                .boneAt("description", 800, -380).boneAt("title", 800, -120);
        for (int item = 1; item <= 8; item++) {
            bundleScene.boneAt("select_" + item, 250, -140 - 70 * item);
        }
        spine(bundle + "scene_fg.skel", 1200, 800, PANEL, null, bundleScene);
        atlas(bundle + "static.txt", region("line", 60, 3, Color.GRAY, null));
        for (String category : categories) {
            spine(bundle + "spine." + category + ".skel", 360, 64, CONTROL_2, category, spine().anim("select", "deselect"));
            atlas(bundle + "image." + category + ".txt", region("title", 500, 90, PANEL, category + " course"),
                    region("word", 542, 432, Color.WHITE, category + ": 30 days"));
        }
        // ---- the days of a category (ui.course.lesson AssetInfo, UiCourseLessonAsset, the family
        // icons of AssetInfo<Category>): the scene, the title, the day boards with their six
        // module stages, icons, roads and locks, the arrow and light on the next module; per day
        // its label, the pictures of its two lesson sections and of its book (shared with the
        // drawbook gallery)
        String days = "aienglish/ui/course/lesson/";
        spine(days + "scene.skel", 1200, 800, SCENE, null, spine().anim(2f, "idle_1"));
        spine(days + "title_star.skel", 120, 60, Color.YELLOW, null, spine().anim(1f, "effect", "idle"));
        spine(days + "progress.skel", 90, 90, CONTROL_2, null, spine().anim(1f, "effect"));
        spine(days + "status_lock.skel", 90, 90, Color.GRAY, "lock", spine().anim(1f, "idle"));
        spine(days + "status_arrow.skel", 60, 80, CONTROL_3, "v", spine().anim(1f, "idle"));
        spine(days + "stage_light.skel", 200, 120, Color.YELLOW, null, spine().anim(1f, "appear", "idle").slot("layer_att"));
        List<Region> dayRegions = new ArrayList<>(Arrays.asList(region("day_frame", 90, 90, PANEL, null),
                region("day_board", 300, 80, CONTROL_4, null), region("day_board_shadow", 300, 80, Color.DARK_GRAY, null),
                region("day_finish", 120, 120, CONTROL, "done"), region("status_purchase", 80, 80, CONTROL_3, "buy"),
                region("status_download", 80, 80, CONTROL_2, "load"), region("stage_shadow", 150, 40, Color.DARK_GRAY, null)));
        for (int road = 1; road <= 5; road++) {
            dayRegions.add(region("road_" + road, 60, 20, PANEL, null));
        }
        String[][] stages = {{"section_1", "lesson 1"}, {"family", "family"}, {"section_2", "lesson 2"}, {"song", "song"},
                {"drawbook", "book"}, {"test", "test"}};
        for (String[] stage : stages) {
            dayRegions.add(region("stage_" + stage[0], 160, 110, CONTROL_2, stage[1]));
        }
        atlas(days + "static.txt", dayRegions.toArray(new Region[0]));
        spine(days + "site_section.skel", 120, 120, CONTROL, null, spine().anim(1f, "effect", "idle").slot("att"));
        spine(days + "site_song.skel", 120, 120, CONTROL, "song", spine().anim(1f, "effect", "idle"));
        spine(days + "site_test.skel", 120, 120, CONTROL, "test", spine().anim(1f, "effect", "idle"));
        java.util.regex.Pattern familyIcon = java.util.regex.Pattern.compile("\"(site_family_[a-z0-9_]+\\.skel)\"");
        try (java.util.stream.Stream<Path> tables = Files.list(Paths.get("src/main/java/com/obmebex/ai/english/game/ui/course/lesson"))) {
            for (Path table : (Iterable<Path>) tables::iterator) {
                java.util.regex.Matcher icon = familyIcon.matcher(new String(Files.readAllBytes(table), StandardCharsets.UTF_8));
                while (icon.find()) {
                    spine(days + icon.group(1), 120, 120, CONTROL, "family", spine().anim(1f, "effect", "idle"));
                }
            }
        }
        spine("aienglish/ui/gallery/drawbook/book.skel", 140, 180, CONTROL_4, null, spine()
                .anim(1f, "effect", "idle", "in", "lock", "unlock", "open").slot("shadow", "att_book")
                .attachment("index", numbered("index_", 11)));
        bitmapFont(days + "font_text_df.fnt", 24, Color.WHITE, "0123456789% ABC()\u9b54\u6cd5\u8bfe\u7a0b\u4e0a\u4e0b"
                + "\u4eb2\u5b50\u5bf9\u6218\u82f1\u6587\u513f\u6b4c\u7ed8\u672c\u540e\u7ec3\u4e60");
        List<Region> dayTexts = new ArrayList<>();
        for (String category : categories) {
            int dayCount = 0;
            try (java.util.stream.Stream<Path> plans = Files.list(ASSETS.resolve("plan"))) {
                for (Path plan : (Iterable<Path>) plans::iterator) {
                    String file = plan.getFileName().toString();
                    if (file.startsWith(category + "_")) {
                        dayCount = Math.max(dayCount, Integer.parseInt(file.split("_")[1]));
                    }
                }
            }
            spine(days + "title_" + category + ".skel", 400, 90, PANEL, category, spine().anim(1f, "idle"));
            List<Region> sections = new ArrayList<>();
            for (int day = 1; day <= dayCount; day++) {
                sections.add(region("section_1_" + category + "_" + day, 100, 100, SCENE, category + " " + day + "a"));
                sections.add(region("section_2_" + category + "_" + day, 100, 100, SCENE, category + " " + day + "b"));
                image("aienglish/ui/gallery/drawbook/" + category + "_" + day + ".png", 120, 160, PANEL, category + " " + day);
                if (dayTexts.size() < day) {
                    dayTexts.add(region("day_text_" + day, 160, 50, Color.WHITE, "Day " + day));
                }
            }
            atlas(days + category + ".txt", sections.toArray(new Region[0]));
        }
        atlas(days + "text.txt", dayTexts.toArray(new Region[0]));

        // ---- the words of each category, in day order, as the lesson plans name them
        java.util.Map<String, List<String>> categoryWords = new java.util.LinkedHashMap<>();
        java.util.regex.Pattern planWords = java.util.regex.Pattern.compile("\"words\": \\[([^\\]]*)\\]");
        for (String category : categories) {
            List<String> words = new ArrayList<>();
            for (int day = 1; Files.exists(ASSETS.resolve("plan/" + category + "_" + day + "_30001.json")); day++) {
                java.util.regex.Matcher found = planWords.matcher(new String(Files.readAllBytes(
                        ASSETS.resolve("plan/" + category + "_" + day + "_30001.json")), StandardCharsets.UTF_8));
                if (found.find()) {
                    for (String word : found.group(1).replace("\"", "").split(", *")) {
                        if (!word.isEmpty() && !words.contains(word)) {
                            words.add(word);
                        }
                    }
                }
            }
            categoryWords.put(category, words);
        }

        // ---- each category's package ships inside the app (LessonPackageManager.isBuiltIn): its
        // bundle, named by AssetNames
        for (String category : categories) {
            text("aienglish/category_" + category, category + "\n");
        }

        // ---- the category dialog of the word, book and drawing tabs (ui.dialog.category AssetInfo:
        // rows without a path are regions of static.txt), its per-category buttons and fonts
        String dialog = "aienglish/ui/dialog/category/";
        List<Region> dialogRegions = new ArrayList<>(Arrays.asList(region("board", 1000, 600, PANEL, null),
                region("cancel", 70, 70, CONTROL_3, "X"), region("lock", 60, 70, Color.GRAY, "lock")));
        for (String category : categories) {
            dialogRegions.add(region("icon_" + category, 200, 200, CONTROL_2, category));
            spine(dialog + "btn_" + category + ".skel", 200, 200, CONTROL, category, spine().anim(1f, "effect"));
        }
        atlas(dialog + "static.txt", dialogRegions.toArray(new Region[0]));
        String dialogCharacters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz &\u5355\u8bcd\u5361\u7ed8\u672c\u9986\u7b80\u7b14\u753b"
                + "\u52a8\u7269\u738b\u56fd\u6c34\u679c\u6d3e\u5bf9\u4ea4\u901a\u5de5\u5177\u795e\u5947\u804c\u4e1a\u98df"
                + "\u57ce\u5821\u9b54\u6cd5\u5b66\u6821\u690d\u5e84\u56ed\u5bb6\u5ead\u65f6\u5149";
        bitmapFont(dialog + "font_chinese.fnt", 28, Color.DARK_GRAY, dialogCharacters);
        bitmapFont(dialog + "font_english.fnt", 24, Color.DARK_GRAY, dialogCharacters);
        bitmapFont(dialog + "font_title.fnt", 40, Color.WHITE, dialogCharacters);

        // ---- the drawing gallery (ui.gallery.tracing AssetInfo, UiGalleryTracingAsset): a block per
        // word with its picture and written word, arrows between them, a lock
        String tracing = "aienglish/ui/gallery/tracing/";
        image(tracing + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(tracing + "block.skel", 140, 180, PANEL, null, spine().anim(1f, "effect").slot("att_picture", "att_text", "finish"));
        atlas(tracing + "static.txt", region("arrow_1", 60, 30, CONTROL, ">"), region("arrow_2", 60, 30, CONTROL, ">"),
                region("arrow_3", 60, 30, CONTROL, ">"), region("arrow_4", 60, 30, CONTROL, ">"), region("lock", 80, 90, Color.GRAY, "lock"));
        // ---- the book gallery (ui.gallery.drawbook AssetInfo; its books' pictures are made with the
        // days above): the scene, the title, the shelf lines
        String books = "aienglish/ui/gallery/drawbook/";
        image(books + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(books + "scene_bg.skel", 1200, 800, SCENE, null, spine().anim(2f, "idle_1", "idle_2"));
        spine(books + "line.skel", 1100, 20, PANEL, null, spine().anim("in"));
        // ---- the word gallery (ui.gallery.vocabulary AssetInfo, AssetInfo<Category>,
        // UiGalleryVocabularyAsset): the stage, its eggs, the word boards and, per word, its
        // skeleton and effect
        String vocabulary = "aienglish/ui/gallery/vocabulary/";
        image(vocabulary + "scene.jpg", 1200, 800, BACKGROUND, null);
        image(vocabulary + "stage.png", 300, 120, SCENE, null);
        spine(vocabulary + "scene_fg.skel", 1200, 160, SCENE, null, spine().anim(2f, "idle"));
        spine(vocabulary + "arrow.skel", 60, 80, CONTROL_3, "v", spine().anim(1f, "idle", "effect"));
        spine(vocabulary + "stage_board.skel", 260, 90, PANEL, null, spine().slot("name_en", "name_zh"));
        spine(vocabulary + "audience.skel", 1200, 200, SCENE, null, spine().anim(1f, "audience_in_1", "audience_in_2",
                "audience_in_3", "audience_idle_1", "audience_idle_2", "audience_idle_3"));
        for (int egg = 1; egg <= 10; egg++) {
            spine(vocabulary + "stage_egg" + egg + ".skel", 180, 220, PANEL, "egg", spine()
                    .anim(1f, "appear1", "appear2", "appear3", "shake", "open", "idle"));
        }
        spine(vocabulary + "vfx_bubble.skel", 300, 200, Color.WHITE, null, spine().anim(1f, "appear", "idle", "disappear").bone("pos_att"));
        // (the star the games share, with the word gallery's explosion and silver skin)
        spine("aienglish/spine/star.skel", 100, 100, Color.YELLOW, "star", spine().anim("effect").anim(1f, "explode").skin("silver_star"));
        atlas(vocabulary + "static.txt", region("cancel", 70, 70, CONTROL_3, "X"), region("text_box", 120, 120, Color.WHITE, null));
        font(vocabulary + "font_lyric.fnt");
        java.util.regex.Pattern effect = java.util.regex.Pattern.compile("\"(vfx_[a-z0-9_]+)\\.skel\"");
        // the first of each word's voice lines (VoiceInfo's "<word>1"), a silent clip in the game's
        // voice folder: a word with none has no line to speak
        String lines = new String(Files.readAllBytes(Paths.get("src/main/java/com/obmebex/ai/english/game/ui/gallery/vocabulary/VoiceInfo.java")),
                StandardCharsets.UTF_8);
        byte[] lineSilence = new byte[417];
        lineSilence[0] = (byte) 0xFF;
        lineSilence[1] = (byte) 0xFB;
        lineSilence[2] = (byte) 0x90;
        lineSilence[3] = (byte) 0x64;
        java.util.regex.Pattern stageRow = java.util.regex.Pattern.compile("\"\\{0\\}\\.txt/(stage_[a-z_]+)\"");
        for (String category : categories) {
            String camel = Character.toUpperCase(category.charAt(0)) + category.substring(1);
            String table = new String(Files.readAllBytes(Paths.get("src/main/java/com/obmebex/ai/english/game/ui/gallery/vocabulary/AssetInfo"
                    + camel + ".java")), StandardCharsets.UTF_8);
            java.util.regex.Matcher found = effect.matcher(table);
            while (found.find()) {
                spine(vocabulary + found.group(1) + ".skel", 160, 160, Color.YELLOW, null, spine().anim(1f, "appear", "idle"));
            }
            List<Region> words = new ArrayList<>();
            words.add(region("title_" + category, 400, 90, PANEL, category));
            found = stageRow.matcher(table);
            while (found.find()) {
                words.add(region(found.group(1), 300, 120, SCENE, null));
            }
            for (String word : categoryWords.get(category)) {
                words.add(region(word + "_name_en", 200, 40, Color.WHITE, word));
                words.add(region(word + "_name_zh", 200, 40, Color.WHITE, word));
                spine(vocabulary + word + ".skel", 200, 200, ACTOR, word, spine()
                        .anim(1f, "idle", "appear", "show_start", "show_idle", "show_end").anim(0.5f, "talk"));
                if (lines.contains("new JadeVoiceInfo(\"" + word + "1\"")) {
                    Files.write(target(vocabulary + "voice/" + word + "1.mp3"), lineSilence);
                }
                image(tracing + "picture_" + word + ".png", 80, 80, SCENE, word);
                image(tracing + "text_" + word + ".png", 80, 20, Color.WHITE, word);
            }
            atlas(vocabulary + category + ".txt", words.toArray(new Region[0]));
            image(tracing + "title_" + category + ".png", 400, 90, PANEL, category);
            image(books + "title_" + category + ".png", 400, 90, PANEL, category);
        }

        // ---- the song gallery (ui.gallery.song AssetInfo, UiGallerySongAsset): a CD per song of the
        // song list, with its cover and disc
        String songs = "aienglish/ui/gallery/song/";
        image(songs + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(songs + "title.skel", 400, 100, PANEL, "songs", spine().anim(1f, "idle"));
        spine(songs + "cd.skel", 300, 300, CONTROL_4, null, spine().anim(1f, "open", "close").slot("att_cover", "att_cd"));
        atlas(songs + "static.txt", region("lock", 80, 90, Color.GRAY, "lock"));
        // the song list (VoiceEngine.SONGS_PATH): each song of the lessons' music, its first lesson
        StringBuilder songList = new StringBuilder("name,lesson,title,difficulty,songDuration,beatDuration,musicEnd,animationSkipStart,animationSkipEnd\n");
        songList.append("bingo,animal_1,Bingo,1,40,0.5,40,0,0\n");
        text("aienglish/data/songs.csv", songList.toString());
        image(songs + "cover_bingo.png", 240, 240, CONTROL, "Bingo");
        image(songs + "cd_bingo.png", 200, 200, Color.LIGHT_GRAY, null);
        // ---- the song's screens (ui.song.preview, listen, learn AssetInfo, SongAssets): the dancer,
        // the lyric fonts and tables (the first lines of the song), the buttons of the learning
        // screen
        String song = "aienglish/ui/song/";
        spine(song + "base/actor_boy.skel", 200, 260, ACTOR, "boy", spine().anim(1f, "idle", "effect_1", "effect_2", "effect_3"));
        spine(song + "base/actor_girl.skel", 200, 260, ACTOR, "girl", spine().anim(1f, "idle", "effect_1", "effect_2", "effect_3"));
        for (int size : new int[]{42, 46, 58}) {
            font(song + "base/font_lyric_normal_" + size + ".fnt");
            font(song + "base/font_lyric_highlight_" + size + ".fnt");
        }
        text(song + "base/lyric_line_bingo.json", "lead,body,text,note,start,end\n"
                + "1,1,There was a farmer had a dog,,0,4\n1,1,and Bingo was his name-o,,4,8\n");
        text(song + "base/lyric_word_bingo.json", "text,label,start,end\nThere,1,0,0.5\nBingo,1,4.5,5\n");
        image(song + "preview/background.jpg", 1200, 800, SCENE, null);
        image(song + "listen/background.jpg", 1200, 800, SCENE, null);
        image(song + "listen/music_only_normal.png", 120, 80, CONTROL_2, "music");
        image(song + "listen/music_only_active.png", 120, 80, CONTROL, "music");
        String learn = song + "learn/";
        image(learn + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(learn + "bg_note.skel", 900, 500, SCENE, null, spine().anim(1f, "idle").anim(0.5f, numbered("left", 6))
                .anim(0.5f, numbered("right", 6)));
        atlas(learn + "static.txt", region("frame", 900, 500, PANEL, null), region("btn_replay", 120, 120, CONTROL, "play"),
                region("btn_previous", 100, 100, CONTROL_2, "<"), region("btn_next", 100, 100, CONTROL_2, ">"),
                region("btn_record", 120, 120, CONTROL_3, "record"), region("btn_listen", 120, 120, CONTROL_4, "listen"),
                region("btn_review", 120, 120, CONTROL, "review"));
        font(learn + "font_preview.fnt");
        // (the shared progress bar, with the light the learning screen tints)
        spine("aienglish/game/spine/shared/function/progress_bar.skel", 800, 30, CONTROL_2, null, spine()
                .anim(16f, "progress").anim(2f, "effect").slot("light"));
        spine(learn + "dot.skel", 80, 80, Color.YELLOW, null, spine().anim(0.5f, "effect_1", "effect_2"));
        Spine fairy = spine().anim(1f, "in", "out", "idle", "fly", "click_idle", "click_end", "tutorial_clap").bone("bone2");
        for (int step = 1; step <= 9; step++) {
            if (step == 1 || step == 4) {
                fairy.anim(1f, "tutorial_" + step + "_abc", "tutorial_" + step + "_generic");
            } else {
                fairy.anim(1f, "tutorial_" + step);
            }
        }
        spine(learn + "fairy.skel", 160, 200, ACTOR, "fairy", fairy);
        spine(learn + "fairy_vfx.skel", 160, 160, Color.YELLOW, null, spine().anim(1f, "effect"));

        // the payment dialogs (ui.payment.dialog AssetInfoBundle, AssetInfoHomework: "{0}.txt")
        atlas("aienglish/ui/payment/dialog/homework.txt", region("frame", 640, 420, PANEL, "homework"),
                region("confirm", 220, 80, CONTROL, "OK"));
        atlas("aienglish/ui/payment/dialog/bundle.txt", region("frame", 640, 460, PANEL, null),
                region("confirm", 220, 80, CONTROL, "OK"), region("complete", 420, 160, CONTROL_2, "bought"));
        // the promotion (ui.payment.promotion AssetInfo)
        atlas("aienglish/ui/payment/promotion/static.txt", region("title", 600, 120, PANEL, "offer"),
                region("word", 600, 240, Color.WHITE, null), region("btn", 240, 90, CONTROL, "buy"));
    }

    // ------------------------------------------------------------------ shared app folders

    // ------------------------------------------------------------------ the older course screens

    static void olderCourseScreens() throws IOException {
        String[] categories = {"animal", "fruit", "transportation", "occupation", "meal", "school", "vegetable", "home"};
        // ---- the older course screen (ui.course AssetInfo, UiCourseAsset): the scene and its
        // decorations (drawn from the screen's centre out to their corners), the return button,
        // the category board, the tabs (at rest, pressed), the shop, the tutorial bubbles, the
        // lesson tiles' marks, and per category its cover and tiles
        String course = "aienglish/ui/course/";
        image(course + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(course + "star.skel", 120, 60, Color.YELLOW, "stars", spine().anim(2f, "idle").rootAt(-500, 340));
        spine(course + "moon.skel", 90, 90, Color.LIGHT_GRAY, "moon", spine().anim(2f, "idle").rootAt(445, 325));
        spine(course + "tree.skel", 100, 160, SCENE, "tree", spine().anim(2f, "idle").rootAt(-520, -280));
        spine(course + "house.skel", 140, 140, CONTROL_4, "house", spine().anim(1f, "effect").rootAt(450, -250));
        spine(course + "streetlight.skel", 40, 160, Color.GRAY, null, spine().anim(2f, "idle").rootAt(360, -230));
        spine(course + "back.skel", 90, 90, CONTROL_3, "back", spine());
        List<Region> courseRegions = new ArrayList<>(Arrays.asList(region("board", 260, 400, PANEL, null),
                region("lock", 60, 60, Color.GRAY, "lock"), region("finish", 60, 60, CONTROL, "done"),
                region("dim", 200, 300, new Color(0, 0, 0, 110), null), region("crown", 60, 50, Color.YELLOW, "5"),
                region("progress_bar", 160, 16, CONTROL, null), region("progress_container", 170, 22, Color.DARK_GRAY, null),
                region("shop_center", 100, 90, CONTROL_4, "shop"), region("guide1", 420, 120, PANEL, "tap a category"),
                region("guide2", 420, 120, PANEL, "tap to begin"), region("guide3", 420, 120, PANEL, "today's lesson")));
        String[][] tabs = {{"vocabulary", "words"}, {"drawbook", "books"}, {"yangyang", "cards"}, {"test", "test"}};
        for (String[] tab : tabs) {
            courseRegions.add(region("select_" + tab[0], 200, 100, CONTROL, tab[1]));
            courseRegions.add(region("select_" + tab[0], 200, 100, CONTROL_2, tab[1]));
        }
        atlas(course + "static.txt", courseRegions.toArray(new Region[0]));
        image(course + "intro.png", 200, 300, CONTROL, "intro");
        image(course + "placeholder.png", 200, 300, Color.LIGHT_GRAY, null);
        image(course + "test_mask.png", 200, 300, new Color(0, 0, 0, 110), null);
        image(course + "test_circle.png", 90, 90, CONTROL_4, null);
        bitmapFont(course + "lesson_progress.font", 20, Color.WHITE, "0123456789%");
        bitmapFont(course + "quiz_score.font", 24, Color.WHITE, "0123456789\u5206");
        for (int day = 1; day <= 15; day++) {
            for (int section = 1; section <= 2; section++) {
                image(course + "number" + day + "_" + section + ".png", 120, 40, PANEL, "day " + day + "-" + section);
            }
        }
        for (String category : categories) {
            int dayCount = 0;
            try (java.util.stream.Stream<Path> plans = Files.list(ASSETS.resolve("plan"))) {
                for (Path plan : (Iterable<Path>) plans::iterator) {
                    if (plan.getFileName().toString().startsWith(category + "_")) {
                        dayCount = Math.max(dayCount, Integer.parseInt(plan.getFileName().toString().split("_")[1]));
                    }
                }
            }
            image(course + category + "_cover.png", 200, 200, ACTOR, category);
            image(course + category + "_panel_1.png", 200, 300, CONTROL_2, null);
            image(course + category + "_panel_2.png", 200, 300, CONTROL_3, "quiz");
            for (int day = 1; day <= dayCount; day++) {
                for (int section = 1; section <= 2; section++) {
                    image(course + category + day + "_" + section + ".png", 160, 160, Color.WHITE, category + " " + day);
                }
            }
        }

        // ---- its word cards (ui.mastery AssetInfo, UiMasteryAsset): the frame over a card's
        // picture and the mask of a word not learnt (see-through), the card's box that takes the
        // tap, its light, water (its level on bone "pos") and bubbles; per category two title
        // skeletons, drawn left and right of the row's middle
        String mastery = "aienglish/ui/mastery/";
        atlas(mastery + "static.txt", region("placeholder", 200, 260, new Color(242, 235, 217, 70), null),
                region("card_mask", 200, 260, new Color(0, 0, 0, 120), null));
        spine(mastery + "bounding_box.skel", 200, 260, new Color(232, 163, 61, 90), null, spine().rootAt(-100, 130));
        spine(mastery + "card_light.skel", 220, 280, new Color(255, 255, 0, 90), null, spine().anim(1f, "effect").rootAt(-110, 140));
        for (int level = 1; level <= 3; level++) {
            spine(mastery + "card_water" + level + ".skel", 180, 60 * level, new Color(61, 165, 232, 110), null,
                    spine().anim(1f, "idle").bone("pos").rootAt(-90, -130 + 60 * level));
            spine(mastery + "card_point" + level + ".skel", 40, 40, Color.WHITE, null, spine().anim(1f, "idle").rootAt(60, -60));
        }
        for (String category : categories) {
            spine(mastery + "title_spine_" + category + "_1.skel", 300, 80, PANEL, category, spine().anim(1f, "idle").rootAt(-320, 40));
            spine(mastery + "title_spine_" + category + "_2.skel", 80, 80, ACTOR, ":)", spine().anim(1f, "idle").rootAt(20, 40));
        }

        // ---- the course map (ui.course.map AssetInfo): three scene pieces side by side, the
        // objects (tapped, their effect), the level marker (its states as animations; slot "" the
        // level's name, "att_shadow" and "att_title" its shadow and board), and per level the
        // regions of its marker
        String map = "aienglish/ui/course/map/";
        for (int piece = 1; piece <= 3; piece++) {
            image(map + "scene_" + piece + ".jpg", 1200, 800, piece == 2 ? SCENE : BACKGROUND, "map " + piece);
        }
        for (int object = 1; object <= 3; object++) {
            spine(map + "object_" + object + ".skel", 120, 120, CONTROL_4, "object", spine().anim(1f, "idle1", "effect", "extra1")
                    .rootAt(-60, 60));
        }
        spine(map + "level.skel", 160, 160, new Color(255, 255, 255, 60), null, spine().rootAt(-80, 80)
                .anim(1f, "idle_active", "idle_locked", "idle_finished", "unlock", "shake_board", "state_noboard")
                .slot("att_shadow", "", "att_title"));
        String[][] levels = {{"lesson_1", "lesson 1"}, {"family", "family"}, {"lesson_2", "lesson 2"}, {"song", "song"},
                {"review", "review"}, {"quiz", "quiz"}};
        for (String[] level : levels) {
            atlas(map + level[0] + ".txt", region("icon", 100, 100, CONTROL_2, level[1]),
                    region("shadow", 120, 30, Color.DARK_GRAY, null), region("name", 150, 120, CONTROL_2, level[1]),
                    region("title", 150, 50, PANEL, level[1]));
        }

        // ---- the craft videos (ui.video.craft AssetInfo): the page's frame and the cover over its
        // video, the previous and next buttons, the step number (its slot "number" shows the
        // page's number), the return button
        String craft = "aienglish/ui/video/craft/";
        atlas(craft + "static.txt", region("frame", 900, 560, PANEL, null), region("cover", 860, 500, CONTROL_2, "paper boat"),
                region("previous", 100, 100, CONTROL, "<"), region("next", 100, 100, CONTROL, ">"));
        Spine step = spine().anim(0.5f, "appear").rootAt(-60, 30);
        for (int number = 9; number >= 1; number--) {
            step.picture("number", "number" + number, 120, 60, CONTROL_4, "step " + number);
        }
        spine(craft + "step.skel", 120, 60, CONTROL_4, null, step);
        spine(craft + "back.skel", 90, 90, CONTROL_3, "back", spine());
    }

    static void sharedFolders() throws IOException {
        // ---- registration: the gender choice (lesson.scene.gender AssetInfo, also preloaded by
        // the registration scene), the name choice (lesson.scene.name AssetInfo) and the font of
        // the registration scene and the names (FontAssets.REGULAR)
        spine("aienglish/lesson/scene/gender/boy.skel", 260, 360, CONTROL_2, "boy", spine());
        spine("aienglish/lesson/scene/gender/girl.skel", 260, 360, CONTROL_3, "girl", spine());
        atlas("aienglish/lesson/scene/name/static.txt", region("button", 240, 100, CONTROL, null));
        trueType("shared/font/helvetical.ttf", SANS);
        // the age choice (lesson.scene.age AssetInfo): the board, the confirm button, the age
        // tiles (picked and not) and the fonts of the title and the tiles
        spine("aienglish/lesson/scene/age/board.skel", 900, 460, PANEL, null, spine());
        spine("aienglish/lesson/scene/age/button.skel", 200, 90, CONTROL, "OK", spine());
        atlas("aienglish/lesson/scene/age/static.txt", region("button_enable", 60, 70, CONTROL, null),
                region("button_disable", 60, 70, CONTROL_2, null));
        bitmapFont("shared/font/age_white.fnt", 36, Color.WHITE, "0123456789\u5c81");
        bitmapFont("shared/font/age_yellow.fnt", 36, Color.YELLOW, "0123456789\u5c81");
        // the teacher of the lessons after registration (LessonSceneMainWorld's TeacherActor): its
        // idles, talks and moves, the bones it follows and the slots it holds things in
        spine("aienglish/game/spine/shared/aiteacher/yangyang_scene.skel", 180, 200, ACTOR, "teacher", spine()
                .anim(2f, "yy_idle_7_talk", "yy_idle_3", "yy_idle_4", "yy_idle_5", "yy_idle_6", "yy_idle_8", "yy_idle_9",
                        "yy_idle_10", "yy_idle_11", "yy_idle_12", "yy_idle_13", "yy_idle_14", "yy_idle_15", "yy_idle_16",
                        "yy_idle_17", "yy_idle_1", "yy_idle_26", "sleep_idle", "high_idle", "idle")
                .anim(1f, "appear", "appear4", "disappear", "portal", "portal_out", "effect_x_1", "effect_x_2", "effect_x_3",
                        "introduce", "hello", "high_1", "high_2", "high_3", "talk",
                        "sleep_in", "sleep_out", "talk_1", "talk_short_1", "talk_short_2", "talk_short_3", "talk_short_4",
                        "talk_long_1", "talk_long_2", "appear1")
                .bone("control", "bone121", "it_1").boneAt("pos_body_center_bottom", 90, -200)
                .slot("extra_1", "extra_2", "extra_3", "extra_4", "extra_5"));
        // the portal the teacher comes through, and the high-five effects it makes
        spine("aienglish/game/spine/shared/aiteacher/portal.skel", 240, 300, CONTROL_4, "portal", spine()
                .anim(1f, "open", "close").anim(2f, "idle"));
        spine("aienglish/game/spine/shared/aiteacher/high_five_star.skel", 160, 160, Color.YELLOW, null, spine().anim(0.6f, "effect"));
        spine("aienglish/game/spine/shared/aiteacher/yangyang_wave.skel", 160, 160, CONTROL_2, null, spine().anim(0.6f, "effect"));

        // ---- the shared back button of the app's screens (ui/base/back.png)
        image("aienglish/ui/base/back.png", 90, 90, CONTROL_2, "back");

        // ---- the test menu (test.home AssetInfo, BaseTestAsset of its lists): the scene, the
        // tile of a game type or an argument set, the fonts of the labels
        image("aienglish/test/menu/shared/scene.jpg", 1200, 800, BACKGROUND, null);
        atlas("aienglish/test/menu/shared/static.txt", region("board1", 320, 170, PANEL, null));
        font("aienglish/test/base/label_small.font");
        font("aienglish/test/base/label_large.font");
        font("aienglish/test/home/label_small.font");
        font("aienglish/test/home/label_large.font");

        // ---- the preload dialog (ui.dialog.preload AssetInfo) the test menu and the course open
        // before a game or lesson: its board with the two progress bones
        spine("aienglish/ui/dialog/preload/board.skel", 520, 300, PANEL, "loading", spine()
                .anim(0.5f, "in", "small", "progress_1", "progress_2").boneAt("percent1", 240, -200).boneAt("percent2", 240, -100)
                .attachment("word", "word1", "word2", "word3", "word4").attachment("word3", "lesson", "quiz")
                .attachment("word2", numbered("lesson", 96)).attachment("word2", numbered("quiz", 12)));

        // ---- word tracing (trace.draw AssetInfo), the game every lesson plan starts with: per
        // word of the lessons (aienglish/data/sentences.csv) its stroke and its coloured picture,
        // placed by pos.json
        String traceDraw = "aienglish/trace/draw/";
        image(traceDraw + "scene.jpg", 1200, 800, BACKGROUND, null);
        atlas(traceDraw + "static.txt", region("btn_next", 100, 100, CONTROL, ">"), region("btn_previous", 100, 100, CONTROL, "<"),
                region("seal", 160, 160, CONTROL_3, "well done"), region("arrow", 60, 60, CONTROL_2, null));
        font(traceDraw + "font_lyric.fnt");
        StringBuilder tracePositions = new StringBuilder("Name,X,Y\n");
        for (String line : Files.readAllLines(ASSETS.resolve("aienglish/data/sentences.csv"), StandardCharsets.UTF_8)) {
            String traceWord = line.substring(0, line.indexOf(','));
            if (!traceWord.equals("word")) {
                text(traceDraw + traceWord + ".txt", "M 450 150 C 520 100 640 100 700 150 M 575 120 L 575 450\n");
                image(traceDraw + traceWord + ".png", 320, 320, SCENE, traceWord);
                tracePositions.append(traceWord).append(",600,420\n");
            }
        }
        text(traceDraw + "pos.json", tracePositions.toString());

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

        // ---- shared effect animations (AnimationNames): each plays its "effect" once, firing an
        // "event" half-way that the games react to
        String[] effects = {"sparkle", "correct", "correct_effect", "correct_mark", "success", "success_stars",
                "reward", "burst", "emotion_burst", "pop", "drop", "drop_effect", "place", "select", "card_selected",
                "copy_item", "shine", "light", "right_sparkle", "right_circle", "marker", "heart_hit",
                "display", "fly", "point", "smoke", "reveal", "complete", "gold_star"};
        for (String effect : effects) {
            spine("aienglish/effect/spine/" + effect + ".skel", 120, 120, Color.YELLOW, null,
                    spine().anim(0.6f, "effect").event("effect", "event", 0.3f));
        }
        // the finish effect, also in the cookie star's skin (object.collect.mazepuzzle's picture done)
        spine("aienglish/effect/spine/finish.skel", 120, 120, Color.YELLOW, null,
                spine().anim(0.6f, "effect").event("effect", "event", 0.3f).skin("cookie_star"));
        // the circle holds the picture of the thing found (math.color.introduction) on its slot
        spine("aienglish/effect/spine/circle.skel", 120, 120, Color.YELLOW, null,
                spine().anim(0.6f, "effect").event("effect", "event", 0.3f).slot("circle"));
        // ---- number boards and circles (widget.NumberBoard, NumberCircle), their digits, the
        // hearts of HeartBar and the hand of ItemSlideGuide
        // a board hangs from its root at its top middle, where the games place it (put.box's
        // setAlignment(1), NumberBoardLevel's row about the screen's middle)
        spine("aienglish/game/spine/shared/number_board.skel", 200, 240, CONTROL, null, spine()
                .anim("in", "emphasis", "out").anim(1f, "idle").slot("number").skin("normal", "purple").rootAt(-100, 0));
        spine("aienglish/game/spine/shared/number_circle.skel", 400, 400, CONTROL_2, null, spine()
                .anim("in", "emphasis", "out").anim(1f, "idle").slotOn("number", "middle", 200, -200).skin("normal", "enlarged").rootAt(-200, 200));
        for (int digit = 1; digit <= 9; digit++) {
            image("aienglish/game/image/shared/number/" + digit + ".png", 80, 100, Color.WHITE, String.valueOf(digit));
        }
        image("aienglish/game/image/shared/heart_empty.png", 80, 80, Color.LIGHT_GRAY, null);
        image("aienglish/game/image/shared/heart_full.png", 80, 80, CONTROL_3, null);
        spine("aienglish/spine/hand_1.skel", 100, 120, ACTOR, "hand", spine()
                .anim(1f, "in_top", "in_left", "in_bottom", "in_right", "out_top", "out_left", "out_bottom", "out_right")
                // what it carries hangs on the hand's middle (where the guide puts the thing's middle),
                // comes in from off the screen on its side or goes off there, and rests for the last fifth
                .bone("control").boneAt("object", 50, -60).boneAt("items", 50, -60).rootArrives(0.8f)
                .moveRoot("in_top", 0, 1200, 0, 0).moveRoot("out_top", 0, 0, 0, 1200)
                .moveRoot("in_left", -1600, 0, 0, 0).moveRoot("out_left", 0, 0, -1600, 0)
                .moveRoot("in_bottom", 0, -1200, 0, 0).moveRoot("out_bottom", 0, 0, 0, -1200)
                .moveRoot("in_right", 1600, 0, 0, 0).moveRoot("out_right", 0, 0, 1600, 0));

        // ---- lesson summary (ui.summary AssetInfo): the scroll's scenes, its boards and labels in
        // static.txt, and per lesson ("{0}{1}.txt", category and day) the title, a card per word
        // of the lesson's plan and the drawbook and drawing buttons
        String summary = "aienglish/ui/summary/";
        for (int scene = 1; scene <= 10; scene++) {
            image(summary + "scene_" + scene + ".png", 1200, 512, scene % 2 == 0 ? BACKGROUND : SCENE, null);
        }
        List<Region> boards = new ArrayList<>();
        for (int board = 1; board <= 6; board++) {
            boards.add(region("panel_board" + board, 340, 340, CONTROL_2, null));
        }
        boards.add(region("sentence_board", 1100, 160, CONTROL_4, null));
        for (String label : new String[]{"preview", "vocabulary3", "vocabulary4", "sentence3", "sentence4", "rhythm", "drawbook", "drawing"}) {
            boards.add(region("label_" + label, 1180, 110, PANEL, label.replaceAll("[0-9]", "")));
        }
        // the parental button's three looks: as it stands, pressed, released
        boards.add(region("parental_mode", 200, 80, CONTROL, "parents"));
        boards.add(region("parental_mode", 200, 80, CONTROL_3, "parents"));
        boards.add(region("parental_mode", 200, 80, CONTROL_2, "parents"));
        atlas(summary + "static.txt", boards.toArray(new Region[0]));
        // ---- test card page (test.ui.game AssetInfo), opened by the test menu's quiz and drawbook entries
        image("aienglish/test/ui/game/scene.jpg", 1200, 800, BACKGROUND, null);
        atlas("aienglish/test/ui/game/static.txt", region("circle", 120, 120, CONTROL_2, null));
        java.util.regex.Pattern lessonWords = java.util.regex.Pattern.compile("\"words\": \\[([^\\]]*)\\]");
        try (java.util.stream.Stream<Path> files = Files.list(ASSETS.resolve("plan"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith("_30001.json"))::iterator) {
                List<Region> cards = new ArrayList<>();
                cards.add(region("title", 560, 120, PANEL, null));
                cards.add(region("drawbook", 300, 300, CONTROL, "drawbook"));
                cards.add(region("drawing", 300, 300, CONTROL_3, "drawing"));
                java.util.regex.Matcher words = lessonWords.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                if (words.find()) {
                    for (String word : words.group(1).replace("\"", "").split(", *")) {
                        cards.add(region(word, 300, 300, SCENE, word));
                    }
                }
                atlas(summary + file.getFileName().toString().replace("_30001.json", "").replace("_", "") + ".txt",
                        cards.toArray(new Region[0]));
            }
        }
    }

    // ------------------------------------------------------------------ game/math: put, calculate, color, count, select

    static void mathPartOne() throws IOException {
        // Number images "0" to "9" (number.txt) several of these games put on their cards
        List<Region> digits = new ArrayList<>();
        for (int digit = 0; digit <= 9; digit++) {
            digits.add(region(String.valueOf(digit), 60, 80, Color.WHITE, String.valueOf(digit)));
        }

        // The number voices the counting games say: a silent clip (one MPEG-1 Layer III frame of
        // silence) for each number and its words, in the shared voice folders
        byte[] silence = new byte[417];
        silence[0] = (byte) 0xFF;
        silence[1] = (byte) 0xFB;
        silence[2] = (byte) 0x90;
        silence[3] = (byte) 0x64;
        String[] units = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
                "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};
        String[] tens = {"", "", "twenty", "thirty", "forty", "fifty", "sixty"};
        for (int n = 0; n <= 60; n++) {
            String word = n < 20 ? units[n] : tens[n / 10] + (n % 10 == 0 ? "" : "-" + units[n % 10]);
            Files.write(target("aienglish/voice/word/number/" + n + ".mp3"), silence);
            Files.write(target("aienglish/voice/word/text/" + word + ".mp3"), silence);
            Files.write(target("aienglish/voice/word/text/" + word + "_2.mp3"), silence);
        }
        // and the words of the sums
        for (String word : new String[]{"add", "sub", "equal"}) {
            Files.write(target("aienglish/voice/word/math/" + word + ".mp3"), silence);
        }

        // ---- math.select.calendar: the calendar (transition, its bone39 and date_point), the
        // cards with two digit slots, the star, the cover, frame and line over the day's cell
        String calendar = "aienglish/math/select/calendar/";
        image(calendar + "back.png", 1200, 800, BACKGROUND, null);
        // bone39 stands (512, 273) right of and below the first day's cell (the world takes those
        // off it), which lies 52 px in from the calendar's left and 80 px down from its top
        spine(calendar + "scene_transition.skel", 1000, 560, PANEL, "calendar",
                spine().anim("transition").boneAt("bone39", 564, -353).slot("date_point"));
        // the card hangs centred on its root, which the world puts on its place (card_position_i)
        spine(calendar + "card.skel", 180, 220, CONTROL, null, spine().anim("effect").slot("att1", "att2").centred(true));
        spine(calendar + "star.skel", 100, 100, CONTROL_4, "star", spine().anim("explode").skin("silver_star"));
        image(calendar + "cover.png", 128, 91, CONTROL_2, null);
        image(calendar + "frame.png", 128, 91, CONTROL_3, null);
        image(calendar + "line.png", 128, 8, CONTROL_3, null);
        atlas(calendar + "number.txt", digits.toArray(new Region[0]));

        // Labels "1" to "10" (label.txt) and red and white frames 1 to 4 (frame.txt) the counting
        // games lay over the things counted
        List<Region> labels = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            labels.add(region(String.valueOf(i), 40, 40, PANEL, String.valueOf(i)));
        }
        List<Region> frames = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            frames.add(region("red" + i, 90, 90, CONTROL_3, null));
            frames.add(region("white" + i, 90, 90, Color.WHITE, null));
        }

        // ---- math.select.bottle: the transition, the bear (its hand bone19 and slot), the bottle
        // with eight apple slots, the shelf (its root where the bottle standing on it has its
        // middle, which the game centres the bottle on), the apple picture of the first argument
        String bottle = "aienglish/math/select/bottle/";
        image(bottle + "back.png", 1200, 800, BACKGROUND, null);
        spine(bottle + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("transition"));
        spine(bottle + "scene_bear.skel", 240, 300, ACTOR, "bear", spine()
                .anim("transition", "catch", "out").anim(1f, "idle").bone("bone19").slot("bear_handx_1"));
        Spine bottleSpec = spine().anim("transition");
        for (int i = 1; i <= 8; i++) {
            // the apples' places in the bottle, two across, four down
            bottleSpec.slotOn("apple" + i, "apple" + i, 50 + (i - 1) % 2 * 60, -(60 + (i - 1) / 2 * 50));
        }
        spine(bottle + "bottle.skel", 160, 260, CONTROL_2, "bottle", bottleSpec);
        spine(bottle + "shelf.skel", 260, 60, SCENE, null, spine().anim("transition").rootAt(-130, -130));
        image(bottle + "apple.png", 30, 30, CONTROL_3, null);
        atlas(bottle + "label.txt", labels.toArray(new Region[0]));
        atlas(bottle + "frame.txt", frames.toArray(new Region[0]));

        // ---- math.count.fruit: cloud, grass, the transition with six fruit slots (att1 to att6)
        // and the bones the right card flies to, the paper card with its board slot, the fruit
        // pictures of the arguments, tens labels and frames
        String fruit = "aienglish/math/count/fruit/";
        image(fruit + "back.png", 1200, 800, BACKGROUND, null);
        spine(fruit + "cloud.skel", 1200, 160, Color.WHITE, null, spine().anim(2f, "idle"));
        spine(fruit + "grass.skel", 1200, 160, SCENE, null, spine().anim(2f, "idle"));
        Spine fruitScene = spine().anim("transition").bone("bone19", "bone27");
        for (int i = 1; i <= 6; i++) {
            // each ten's place on the picture: three across, two down
            fruitScene.slotOn("att" + i, "att" + i, 150 + (i - 1) % 3 * 300, -(110 + (i - 1) / 3 * 180));
        }
        spine(fruit + "scene_transition.skel", 900, 400, PANEL, "fruit", fruitScene);
        spine(fruit + "paper.skel", 180, 240, CONTROL, null, spine().anim("effect").slot("board_att1"));
        for (String word : new String[]{"apple", "banana", "orange", "pear", "grape", "lemon"}) {
            image(fruit + word + ".png", 60, 60, CONTROL_3, word);
        }
        atlas(fruit + "number.txt", digits.toArray(new Region[0]));
        List<Region> tensLabels = new ArrayList<>();
        List<Region> tensFrames = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            tensLabels.add(region(String.valueOf(i * 10), 50, 40, PANEL, String.valueOf(i * 10)));
            tensFrames.add(region(String.valueOf(i), 120, 120, CONTROL_3, null));
        }
        atlas(fruit + "label.txt", tensLabels.toArray(new Region[0]));
        atlas(fruit + "frame.txt", tensFrames.toArray(new Region[0]));

        // ---- math.select.opposite: the scene, the question board with its picture slot, the
        // answer board with the bone the answer goes to in its middle, the card transition (bone_control in its
        // middle, where the world puts a card's middle), the
        // answer slot, and the pictures of the eight opposite words (static.txt)
        String opposite = "aienglish/math/select/opposite/";
        image(opposite + "back.png", 1200, 800, BACKGROUND, null);
        spine(opposite + "question.skel", 300, 260, PANEL, "question", spine().anim("transition").slot("question"));
        spine(opposite + "answer.skel", 300, 260, PANEL, "answer", spine().anim("transition").boneAt("bone_answer", 150, -130));
        spine(opposite + "choice.skel", 40, 40, CONTROL, null, spine().anim("transition").boneAt("bone_control", 20, -20));
        image(opposite + "placeholder.png", 200, 200, CONTROL_3, null);
        List<Region> opposites = new ArrayList<>();
        for (String word : new String[]{"up", "down", "right", "left", "inbound", "outbound", "storm", "sunny"}) {
            opposites.add(region(word, 200, 200, CONTROL_2, word));
        }
        atlas(opposite + "static.txt", opposites.toArray(new Region[0]));

        // ---- math.select.queue: the scene transition (the bones of the two choices, the slot
        // that splits its layers), the choice button, and the red and white drawbook frames
        String queue = "aienglish/math/select/queue/";
        image(queue + "back.png", 1200, 800, BACKGROUND, null);
        spine(queue + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("transition")
                .boneAt("bone_choice1", 300, -560).boneAt("bone_choice2", 740, -560).boneAt("choice1", 380, -620)
                .boneAt("choice2", 820, -620).slot("bg_object3", "choice1", "choice2"));
        spine(queue + "choice.skel", 160, 120, CONTROL, "?", spine().anim("action_wrong", "action_right", "idle"));
        image("aienglish/game/image/shared/frame_red.png", 90, 90, CONTROL_3, null);
        image("aienglish/game/image/shared/frame_white.png", 90, 90, Color.WHITE, null);

        // ---- math.count.sticker: the back, the transition, the board and six blocks
        String sticker = "aienglish/math/count/sticker/";
        image(sticker + "back.png", 1200, 800, BACKGROUND, null);
        spine(sticker + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect"));
        image(sticker + "board.png", 760, 200, PANEL, "board");
        for (int i = 1; i <= 6; i++) {
            image(sticker + "object_" + i + ".png", 100, 100, CONTROL_2, String.valueOf(i));
        }

        // ---- math.count.sticker2: the back, the transition, the blackboard and six blocks
        String sticker2 = "aienglish/math/count/sticker2/";
        image(sticker2 + "back.png", 1200, 800, BACKGROUND, null);
        spine(sticker2 + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect"));
        image(sticker2 + "blackboard.png", 760, 200, SCENE, "blackboard");
        for (int i = 1; i <= 6; i++) {
            image(sticker2 + "object_" + i + ".png", 100, 100, CONTROL_4, String.valueOf(i));
        }

        // ---- math.count.yard: the back, the yard transition with its loops, the digits
        // (static.txt, number0 to number9), and the six drawings of the duck the actors wear
        String yard = "aienglish/math/count/yard/";
        image(yard + "back.png", 1200, 800, BACKGROUND, null);
        spine(yard + "scene_transition.skel", 1200, 800, SCENE, null,
                spine().anim("transition").anim(1f, "effect_tree", "effect_flower", "effect_cloud", "effect_bush"));
        List<Region> yardDigits = new ArrayList<>();
        for (int digit = 0; digit <= 9; digit++) {
            yardDigits.add(region("number" + digit, 60, 80, Color.WHITE, String.valueOf(digit)));
        }
        atlas(yard + "static.txt", yardDigits.toArray(new Region[0]));
        for (int i = 1; i <= 6; i++) {
            spine("aienglish/game/spine/shared/animal/main/duck" + i + ".skel", 400, 480, ACTOR, "duck",
                    spine().anim(1f, "idle").anim("effect1", "effect2"));
        }

        // ---- math.count.direction: the back, the transition and the scene animation, and the
        // six looks of the duck at a quarter scale (idle, happy), centred on the root as every
        // word's looks 1-6 (family.listen.click turns its items about it)
        String countDirection = "aienglish/math/count/direction/";
        image(countDirection + "back.png", 1200, 800, BACKGROUND, null);
        spine(countDirection + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect"));
        spine(countDirection + "scene_animation.skel", 1200, 300, PANEL, null, spine().anim("effect"));
        for (int i = 1; i <= 6; i++) {
            spine("aienglish/game/spine/shared/animal/main/duck" + i + "_0.25.skel", 500, 600, ACTOR, "duck " + i,
                    spine().anim(1f, "idle").anim("happy", "effect1", "eye", "hello").centred(true));
        }

        // ---- math.put.box: the back, the box transition, seven things, and the frames, labels
        // and numbers the counting draws over the things
        String box = "aienglish/math/put/box/";
        image(box + "back.png", 1200, 800, BACKGROUND, null);
        spine(box + "scene_transition.skel", 420, 300, PANEL, "box", spine().anim("transition"));
        for (int i = 1; i <= 7; i++) {
            image(box + "object" + i + ".png", 80, 80, CONTROL_2, String.valueOf(i));
        }
        atlas(box + "frame.txt", frames.toArray(new Region[0]));
        atlas(box + "label.txt", labels.toArray(new Region[0]));
        List<Region> boxNumbers = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            boxNumbers.add(region(String.valueOf(i), 60, 80, Color.WHITE, String.valueOf(i)));
        }
        atlas(box + "number.txt", boxNumbers.toArray(new Region[0]));

        // ---- math.put.hat6: the transitions, the big and the small dog (where each thing goes on
        // them, the reactions and the effects of each thing), the box and the two hats
        String hat6 = "aienglish/math/put/hat6/";
        image(hat6 + "back.png", 1200, 800, BACKGROUND, null);
        spine(hat6 + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("transition"));
        spine(hat6 + "actor_transition.skel", 1200, 800, PANEL, null, spine().anim("in", "out"));
        for (int[] size : new int[][]{{300, 400}, {220, 280}}) {
            // the hat on top of the head, the glasses below it, the bow at the neck
            Spine dog = spine().anim("in", "wrong", "right", "out", "effect_hat", "effect_glasses", "effect_bow")
                    .anim(1f, "idle").boneAt("extra_hat", size[0] / 2, -size[1] / 10)
                    .boneAt("extra_glasses", size[0] / 2, -size[1] / 4).boneAt("extra_bow", size[0] / 2, -size[1] * 2 / 5);
            spine(hat6 + (size[0] == 300 ? "actor_big.skel" : "actor_small.skel"), size[0], size[1], ACTOR,
                    size[0] == 300 ? "big dog" : "small dog", dog);
        }
        image(hat6 + "box.png", 200, 120, PANEL, "box");
        image(hat6 + "hat_big.png", 140, 100, CONTROL_3, "big hat");
        image(hat6 + "hat_small.png", 90, 70, CONTROL_2, "small hat");

        // ---- math.calculate.bathtub: the transition (valve, question pictures, masks), the
        // bathtub, the answer cards and the pictures of the formulas
        String bathtub = "aienglish/math/calculate/bathtub/";
        image(bathtub + "back.png", 1200, 800, BACKGROUND, null);
        // (the valve at the top right; each question picture hangs from its bone, its mask on the
        // picture's middle, where its answer card rests)
        spine(bathtub + "scene_transition.skel", 500, 300, PANEL, "tub", spine().anim("effect", "broken", "question", "finish")
                .slotOn("bb_valve", "valve", 440, -40).slotOn("question1", "question1", 70, -120)
                .slotOn("question2", "question2", 310, -120).slotOn("mask1", "mask1", 130, -180).slotOn("mask2", "mask2", 370, -180));
        spine(bathtub + "scene_bathtub.skel", 300, 200, SCENE, "bathtub", spine().anim("effect", "right", "wrong", "finish").anim(1f, "idle"));
        image(bathtub + "answer1.png", 120, 120, CONTROL_2, "answer 1");
        image(bathtub + "answer2.png", 120, 120, CONTROL_4, "answer 2");
        image(bathtub + "question1.png", 120, 120, CONTROL, "?");
        image(bathtub + "question2.png", 120, 120, CONTROL, "?");
        image(bathtub + "add.png", 80, 80, Color.WHITE, "+");
        image(bathtub + "equal.png", 80, 80, Color.WHITE, "=");
        for (int i = 1; i <= 5; i++) {
            image(bathtub + i + ".png", 80, 80, Color.WHITE, String.valueOf(i));
        }

        // ---- math.calculate.basket: the transition, the actor holding the things and the basket
        // (each with bones and slots att1 to att5), the thing, and the pictures of the sum
        String basket = "aienglish/math/calculate/basket/";
        image(basket + "back.png", 1200, 800, BACKGROUND, null);
        spine(basket + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect"));
        Spine basketActor = spine().anim("in", "right", "eye").anim(1f, "idle");
        Spine basketContainer = spine().anim("in", "drop").anim(1f, "idle");
        for (int i = 1; i <= 5; i++) {
            basketActor.boneAt("att" + i, 30 + 50 * (i - 1), -200).slot("att" + i);
            basketContainer.boneAt("att" + i, 50 + 50 * (i - 1), -180).slot("att" + i);
        }
        spine(basket + "actor.skel", 260, 360, ACTOR, "actor", basketActor);
        spine(basket + "container.skel", 300, 240, PANEL, "basket", basketContainer);
        image(basket + "object.png", 70, 70, CONTROL_3, null);
        image(basket + "sub.png", 80, 80, Color.WHITE, "-");
        image(basket + "equal.png", 80, 80, Color.WHITE, "=");
        for (int i = 1; i <= 9; i++) {
            image(basket + i + ".png", 80, 80, Color.WHITE, String.valueOf(i));
        }

        // ---- math.put.direction: the transition carrying the cards and the choices, the check
        // mark, the card, the drawbook frames, the numbers and counts, and the duck on the cards
        String putDirection = "aienglish/math/put/direction/";
        image(putDirection + "back.png", 1200, 800, BACKGROUND, null);
        spine(putDirection + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("transition_card", "transition_choice")
                .boneAt("card1_control", 330, -260).boneAt("card2_control", 870, -260).boneAt("choice1_control", 300, -700)
                .boneAt("choice2_control", 600, -700).boneAt("choice3_control", 900, -700));
        spine(putDirection + "check_mark.skel", 120, 120, CONTROL_3, "ok", spine().anim("effect"));
        image(putDirection + "card.png", 300, 260, PANEL, null);
        image(putDirection + "frame1.png", 90, 90, CONTROL_3, null);
        image(putDirection + "frame2.png", 90, 90, Color.WHITE, null);
        image(putDirection + "duck.png", 120, 120, ACTOR, "duck");
        List<Region> counts = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            counts.add(region(String.valueOf(i), 60, 80, PANEL, String.valueOf(i)));
        }
        atlas(putDirection + "number.txt", digits.toArray(new Region[0]));
        atlas(putDirection + "count.txt", counts.toArray(new Region[0]));

        // ---- math.color.nail: the scene, the box and toolbox, the board the nails are dragged to
        // (its tools, places and lines), the knock scene, the nail (bone3), the mask, the hammer,
        // the transition, and the nail of each colour
        String nail = "aienglish/math/color/nail/";
        image(nail + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(nail + "scene_box.skel", 500, 300, PANEL, "box", spine().anim("transition"));
        spine(nail + "scene_toolbox.skel", 300, 200, SCENE, null, spine().anim("effect"));
        Spine board = spine().anim("in", "out1", "out2");
        for (int i = 1; i <= 4; i++) {
            // the nails in a row, each below its line at the top of the board
            board.slotOn("board2_att" + i, "att" + i, 150 + (i - 1) * 100, -210).boneAt("line" + i, 150 + (i - 1) * 100, -90);
        }
        for (int i = 1; i <= 7; i++) {
            // the tools along the bottom
            board.slotOn("board2_tool" + i, "tool" + i, 45 + (i - 1) * 85, -350);
        }
        spine(nail + "scene_drag.skel", 600, 400, PANEL, "board", board);
        spine(nail + "scene_knock.skel", 1200, 800, SCENE, null, spine().anim("transition"));
        spine(nail + "scene_nail.skel", 60, 160, CONTROL_4, null, spine().anim("effect", "right", "wrong").bone("bone3"));
        image(nail + "mask.png", 900, 120, Color.DARK_GRAY, null);
        spine(nail + "scene_hammer.skel", 160, 160, CONTROL, "hammer", spine().anim("effect"));
        spine(nail + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("transition").moveRoot("transition", 0, 800));
        for (String colour : new String[]{"red", "blue", "green", "yellow"}) {
            image(nail + "nail_" + colour + ".png", 40, 120, CONTROL_3, colour);
        }

        // ---- math.color.box: the scene and desk, the box (three are made), the transition, and
        // the three things dragged into the boxes (static.txt, object1 to object3); the box hangs
        // centred on its root, which the world puts on its box_pos point (setLocation) and reads
        // as the box's middle (the nearest box, the thing moved onto it)
        String colorBox = "aienglish/math/color/box/";
        image(colorBox + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(colorBox + "scene_desk.skel", 1200, 300, SCENE, null, spine().anim("effect").anim(1f, "idle"));
        spine(colorBox + "scene_box.skel", 220, 180, PANEL, "box", spine().anim("effect").centred(true));
        spine(colorBox + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect").moveRoot("effect", 0, 800));
        atlas(colorBox + "static.txt", region("object1", 110, 110, CONTROL_2, "1"),
                region("object2", 110, 110, CONTROL_3, "2"), region("object3", 110, 110, CONTROL_4, "3"));
        // the colour said when a thing is in its box (silent): the round goes on when it ends
        for (int i = 1; i <= 3; i++) {
            Files.write(target(colorBox + "color" + i + "_voice.mp3"), silence);
        }

        // ---- math.put.hat and math.put.hat2: the back, the transition (slots hat1 and hat2
        // where the clothing waits), the shadows, the dog (the bones the clothing goes on), the
        // clothing of each size, and the voices whose cues bring the actors and the clothing in
        // (silent); math.put.hat also the dog's own entrance and the part each actor wears
        for (String hat : new String[]{"aienglish/math/put/hat/", "aienglish/math/put/hat2/"}) {
            image(hat + "back.png", 1200, 800, BACKGROUND, null);
            spine(hat + "transition.skel", 1200, 800, SCENE, null, spine().anim("transition")
                    .slotOn("hat1", "hat1", 400, -600).slotOn("hat2", "hat2", 800, -600));
            spine(hat + "shadow_big.skel", 200, 40, Color.DARK_GRAY, null, spine().anim("appear", "big"));
            spine(hat + "shadow_small.skel", 140, 30, Color.DARK_GRAY, null, spine().anim("appear", "small"));
            spine(hat + "dog.skel", 300, 400, ACTOR, "dog", spine().anim("effect1").anim(1f, "idle")
                    .boneAt("bone_extra_hat", 150, -40).boneAt("bone_extra_glass", 150, -110).boneAt("bone_extra_bow", 150, -180)
                    // turned 90 in the world: a piece worn on one is turned 90 less the bone's turn
                    .boneTurned("bone_extra_hat", -90).boneTurned("bone_extra_glass", -90).boneTurned("bone_extra_bow", -90));
            for (String clothing : new String[]{"hat", "glass", "bow"}) {
                image(hat + clothing + "_big.png", 130, 90, CONTROL_3, "big " + clothing);
                image(hat + clothing + "_small.png", 80, 60, CONTROL_2, "small " + clothing);
            }
            for (String voice : new String[]{"introduce1", "introduce2", "introduce_actor", "prepare_hat", "prepare_glass"}) {
                Files.write(target(hat + voice + ".mp3"), silence);
            }
            text(hat + "introduce_actor.cue", "big 0.2\nsmall 0.6\n");
            text(hat + "prepare_hat.cue", "hat 0.1\n");
            text(hat + "prepare_glass.cue", "glass 0.1\n");
        }
        spine("aienglish/math/put/hat/dog_transition.skel", 1200, 800, SCENE, null, spine().anim("effect1", "effect2"));
        text("aienglish/math/put/hat/parts.csv", "Actor,Clothing\ndog,hat\ncat,glass\nrabbit,bow\n");

        // ---- math.put.hat4 and math.put.hat5: as math.put.hat2, with the milk as the actors (the
        // slots that show a worn piece), the clothing in the colours of the milk's row, and the
        // voices whose cues bring them in (silent)
        for (String hatMilk : new String[]{"aienglish/math/put/hat4/", "aienglish/math/put/hat5/"}) {
            image(hatMilk + "back.png", 1200, 800, BACKGROUND, null);
            spine(hatMilk + "transition.skel", 1200, 800, SCENE, null, spine().anim("transition")
                    .slotOn("hat1", "hat1", 400, -600).slotOn("hat2", "hat2", 800, -600));
            spine(hatMilk + "shadow_big.skel", 200, 40, Color.DARK_GRAY, null, spine().anim("appear", "big"));
            spine(hatMilk + "shadow_small.skel", 140, 30, Color.DARK_GRAY, null, spine().anim("appear", "small"));
            spine(hatMilk + "milk.skel", 200, 320, ACTOR, "milk", spine().anim("effect1").anim(1f, "idle")
                    .boneAt("bone_extra_hat", 100, -30).boneAt("bone_extra_glass", 100, -90).boneAt("bone_extra_bow", 100, -150)
                    .slot("extra_hat", "extra_glass", "extra_bow"));
            String[][] milkClothing = {{"hat", "red", "blue"}, {"glass", "black", "white"}, {"bow", "pink", "yellow"}};
            for (String[] clothing : milkClothing) {
                image(hatMilk + clothing[0] + "_" + clothing[1] + ".png", 130, 90, CONTROL_3, "big " + clothing[0]);
                image(hatMilk + clothing[0] + "_" + clothing[2] + ".png", 80, 60, CONTROL_2, "small " + clothing[0]);
            }
            for (String voice : new String[]{"introduce1", "introduce2", "introduce_actor", "prepare_hat"}) {
                Files.write(target(hatMilk + voice + ".mp3"), silence);
            }
            text(hatMilk + "introduce_actor.cue", "big 0.2\nsmall 0.6\n");
            text(hatMilk + "prepare_hat.cue", "hat 0.1\n");
        }

        // ---- math.select.star: the back, the transitions (the picture's slot "pic"), the
        // picture and the things on it, the trick (bone3, its star and number slots), the star
        // with its number slot, and the numbers (number.txt)
        String star = "aienglish/math/select/star/";
        image(star + "back.png", 1200, 800, BACKGROUND, null);
        spine(star + "transition.skel", 1200, 800, SCENE, null, spine().anim("transition"));
        spine(star + "pic_transition.skel", 500, 300, SCENE, null, spine().anim("transition").slotOn("pic", "pic", 0, 0));
        image(star + "pic.png", 460, 260, PANEL, null);
        image(star + "bg_image.png", 440, 240, SCENE, null);
        image(star + "item.png", 90, 90, CONTROL_3, "item");
        spine(star + "trick.skel", 240, 240, PANEL, "trick", spine().anim("effect1").boneAt("bone3", 0, 0)
                .slot("star", "choice_att"));
        spine(star + "star.skel", 140, 140, CONTROL_4, null, spine().anim("effect").slot("choice_att"));
        atlas(star + "number.txt", digits.toArray(new Region[0]));

        // ---- math.calculate.bubble: the scene and transition, the box (three grooves, the slot
        // of the word's picture, the bone the treasure comes out at), the sum (numbers, signs and
        // the two bases the bubbles go on) and the bubble (its number and its bubble)
        String bubble = "aienglish/math/calculate/bubble/";
        image(bubble + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(bubble + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect"));
        spine(bubble + "box.skel", 900, 200, PANEL, "box", spine().anim("in", "show_groove", "open", "lighting")
                .slotOn("box_star_groove1", "groove1", 150, -100).slotOn("box_star_groove2", "groove2", 450, -100)
                .slotOn("box_star_groove3", "groove3", 750, -100).slot("att").boneAt("bone", 450, -100));
        String[] sumNumbers = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        Spine sum = spine().anim("in", "show").anim(1f, "idle").slot("equal")
                .slotOn("base1", "base1", 100, -80).slotOn("base2", "base2", 300, -80)
                .attachment("number1", sumNumbers).attachment("number2", sumNumbers).attachment("op", "op_add", "op_sub");
        for (String n : sumNumbers) {
            sum.attachment("number3", "answer" + n);
        }
        spine(bubble + "question.skel", 560, 160, CONTROL, "sum", sum);
        Spine select = spine().anim("in", "out").attachment("bubble", "bubble");
        for (int i = 1; i <= 9; i++) {
            select.attachment("number1", "select" + i);
        }
        spine(bubble + "select.skel", 110, 110, CONTROL_2, "bubble", select);

        // ---- math.calculate.house: the scene, the house (doors, curtain, shakes; bone5 at its
        // left door, bone4 at its right one, the slot att), its extra effect, the road, the
        // character, and the numbers and signs of the spoken sum (number.txt)
        String house = "aienglish/math/calculate/house/";
        image(house + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(house + "scene_house.skel", 600, 400, PANEL, "house", spine().anim("in", "shake", "open_left_door",
                "close_left_door", "open_right_door", "close_right_door", "open_curtain", "close_curtain", "right1", "right2")
                .boneAt("bone5", 40, -330).boneAt("bone4", 560, -330).slot("att"));
        spine(house + "house_extra.skel", 200, 100, CONTROL_4, null, spine().anim("effect").anim(1f, "idle"));
        image(house + "road.png", 300, 60, SCENE, null);
        spine(house + "object.skel", 80, 110, ACTOR, null, spine().anim("run", "hello", "eye").anim(1f, "idle"));
        List<Region> houseSigns = new ArrayList<>(digits);
        houseSigns.add(region("add", 60, 60, Color.WHITE, "+"));
        houseSigns.add(region("sub", 60, 60, Color.WHITE, "-"));
        houseSigns.add(region("equal", 60, 60, Color.WHITE, "="));
        atlas(house + "number.txt", houseSigns.toArray(new Region[0]));

        // ---- math.color.balloon: the scene and transition, the actor (its slot balloon; its root
        // at its top middle: the game sets its bottom on its place and its root on the screen's
        // middle) and the balloon of each colour (balloon.txt)
        String balloon = "aienglish/math/color/balloon/";
        image(balloon + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(balloon + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect"));
        spine(balloon + "actor.skel", 180, 260, ACTOR, "actor", spine().anim("in", "get")
                .anim(1f, "idle_notget", "idle_get").slotOn("balloon", "balloon", 90, -20).rootAt(-90, 0));
        atlas(balloon + "balloon.txt", region("red", 90, 120, Color.RED, "red"), region("blue", 90, 120, Color.BLUE, "blue"),
                region("green", 90, 120, Color.GREEN, "green"), region("yellow", 90, 120, Color.YELLOW, "yellow"));

        // ---- math.color.coloring: the scene and transition, the pen (slot pen, its tip the bone
        // color), the object (slot and bone att, lifted by "up" and set down by "down"), the art of
        // the pens (pen.txt) and of the objects' coloured parts (object.txt); pen and object have
        // their middle on their place (the code places them so), the pen's tip at its lower end
        String coloring = "aienglish/math/color/coloring/";
        image(coloring + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(coloring + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect"));
        spine(coloring + "pen.skel", 60, 200, CONTROL, "pen", spine().anim(0.2f, "idle").slotOn("pen", "pen", 30, -100).boneAt("color", 30, -200).rootAt(-30, 100));
        spine(coloring + "object.skel", 220, 220, ACTOR, "object", spine().anim(0.3f, "up", "down").slotOn("att", "att", 110, -110).rootAt(-110, 110));
        String[] colorNames = {"red", "blue", "green", "yellow"};
        Color[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        Region[] penArt = new Region[4];
        Region[] objectArt = new Region[4];
        for (int i = 0; i < 4; i++) {
            penArt[i] = region(colorNames[i], 60, 200, colors[i], colorNames[i]);
            objectArt[i] = region(colorNames[i], 160, 160, colors[i], colorNames[i]);
        }
        atlas(coloring + "pen.txt", penArt);
        atlas(coloring + "object.txt", objectArt);

        // ---- math.color.order: the scene and transition, the colour scene (targets bb1-bb3 to tap,
        // their "right" animations), the paper, the teaching board, the hidden order pieces (their
        // count is the number of pieces), the lights over the sites, and in static.txt the sites'
        // three looks, the art of the three pieces (1 lightest to 3 darkest) and the TV arrow
        String colorOrder = "aienglish/math/color/order/";
        image(colorOrder + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(colorOrder + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect"));
        spine(colorOrder + "scene_color.skel", 1200, 800, PANEL, "find the colours", spine()
                .anim("effect", "right1", "right2", "right3").anim(1f, "idle1", "idle2")
                .shownBox("bb1", 250, -200, 160, 160, CONTROL_3).shownBox("bb2", 520, -200, 160, 160, CONTROL_2)
                .shownBox("bb3", 790, -200, 160, 160, CONTROL));
        image(colorOrder + "paper.png", 800, 220, PANEL, null);
        spine(colorOrder + "teach.skel", 400, 160, SCENE, "in order", spine().anim("effect", "finish_ascend"));
        spine(colorOrder + "color_order.skel", 120, 120, PANEL, null, spine().anim(1f, "idle"));
        spine(colorOrder + "light.skel", 170, 170, new Color(0xFFF3A0), null, spine().anim("effect").anim(1f, "idle"));
        Color[] orderColors = {new Color(0xF4B6B6), new Color(0xE06666), new Color(0x990000)};
        atlas(colorOrder + "static.txt", region("site_empty", 160, 160, Color.LIGHT_GRAY, null),
                region("site_wait", 160, 160, Color.GRAY, null), region("site_full", 160, 160, CONTROL, null),
                region("color_order1", 120, 120, orderColors[0], "1"), region("color_order2", 120, 120, orderColors[1], "2"),
                region("color_order3", 120, 120, orderColors[2], "3"), region("tv_site_arrow", 60, 60, CONTROL_4, "v"));

        // ---- math.calculate.elevator: the scene, transition and plants; the door (the digits and
        // signs of the question on show and of the next one, five lights, the word's picture,
        // text and light; "next" fires the event that shows the next question), the input panel
        // (the two result digits, a bone per key), the word's actor, and in static.txt the lights
        // off and on and each key's normal and pressed art
        String elevator = "aienglish/math/calculate/elevator/";
        image(elevator + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(elevator + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect").anim(1f, "idle"));
        spine(elevator + "scene_plant.skel", 1200, 200, SCENE, null, spine().anim("effect").anim(1f, "idle"));
        String[] doorDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        Spine door = spine().anim("effect", "open").anim(1f, "idle").anim(0.4f, "next").event("next", "show", 0.2f)
                .slotOn("word_picture", "word_picture", 350, -280).slotOn("word_word", "word_word", 270, -500)
                .slot("word_light");
        // (the door and the panel stand at the scene's corner: the game puts what they hold at
        // their bones' world places plus their own, so their bones lie where things show)
        for (int i = 1; i <= 5; i++) {
            door.slotOn("light_" + i, "light_" + i, 140 + 95 * (i - 1), -110);
        }
        for (String question : new String[]{"question1", "question2"}) {
            door.attachment(question + "_number_1", doorDigits).attachment(question + "_number_2", doorDigits)
                    .attachment(question + "_number_op_1", "op_add_1", "op_sub_1")
                    .attachment(question + "_number_op_2", "op_add_2", "op_sub_2");
        }
        spine(elevator + "door.skel", 600, 680, PANEL, "lift", door);
        String[] keys = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "ok", "back"};
        Spine input = spine().anim("effect").anim(1f, "idle");
        for (int i = 0; i < 10; i++) {
            input.attachment("result_number_1", "result" + i).attachment("result_number_2", "result" + i);
        }
        List<Region> elevatorArt = new ArrayList<>();
        elevatorArt.add(region("light1", 60, 60, Color.DARK_GRAY, null));
        elevatorArt.add(region("light2", 60, 60, Color.YELLOW, null));
        for (int i = 0; i < keys.length; i++) {
            // Three keys a row, below the result digits
            input.slotOn("button_" + keys[i], "button_" + keys[i], 730 + 110 * (i % 3), -250 - 95 * (i / 3));
            elevatorArt.add(region("button" + keys[i] + "0", 90, 80, CONTROL, keys[i]));
            elevatorArt.add(region("button" + keys[i] + "1", 90, 80, CONTROL_2, keys[i]));
        }
        spine(elevator + "input.skel", 1060, 660, PANEL, null, input);
        spine(elevator + "actor.skel", 300, 300, ACTOR, "word", spine().anim("effect1").anim(1f, "idle", "talk"));
        atlas(elevator + "static.txt", elevatorArt.toArray(new Region[0]));

        // ---- math.put.equation: the scene and its transition, and in static.txt the signs (plain
        // and highlighted), the groove, the light and number panel, the number cards 0-9 and their
        // highlighted looks
        String equation = "aienglish/math/put/equation/";
        image(equation + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(equation + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect", "intro").anim(1f, "idle"));
        List<Region> equationArt = new ArrayList<>();
        String[][] signs = {{"add", "+"}, {"sub", "-"}, {"equal", "="}};
        for (String[] sign : signs) {
            equationArt.add(region(sign[0], 80, 80, PANEL, sign[1]));
            equationArt.add(region(sign[0] + "2", 80, 80, CONTROL, sign[1]));
        }
        equationArt.add(region("groove", 130, 170, Color.DARK_GRAY, null));
        equationArt.add(region("light", 150, 190, new Color(0xFFF3A0), null));
        equationArt.add(region("number_panel", 100, 40, CONTROL_4, null));
        for (int digit = 0; digit <= 9; digit++) {
            equationArt.add(region(String.valueOf(digit), 120, 160, CONTROL_2, String.valueOf(digit)));
            equationArt.add(region("highlight" + digit, 120, 160, CONTROL, String.valueOf(digit)));
        }
        atlas(equation + "static.txt", equationArt.toArray(new Region[0]));

        // ---- math.put.equation2: the same, with a third look of each sign (add3...) and the cards
        // 0-9 as numbers, points and clocks
        String equation2 = "aienglish/math/put/equation2/";
        image(equation2 + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(equation2 + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect", "intro").anim(1f, "idle"));
        List<Region> equation2Art = new ArrayList<>();
        for (String[] sign : signs) {
            equation2Art.add(region(sign[0], 80, 80, PANEL, sign[1]));
            equation2Art.add(region(sign[0] + "2", 80, 80, CONTROL, sign[1]));
            equation2Art.add(region(sign[0] + "3", 80, 80, CONTROL_3, sign[1]));
        }
        equation2Art.add(region("groove", 130, 170, Color.DARK_GRAY, null));
        equation2Art.add(region("light", 150, 190, new Color(0xFFF3A0), null));
        equation2Art.add(region("number_panel", 100, 40, CONTROL_4, null));
        String[][] looks = {{"number", ""}, {"point", " dots"}, {"clock", " o'clock"}};
        for (String[] look : looks) {
            for (int digit = 0; digit <= 9; digit++) {
                equation2Art.add(region(look[0] + digit, 120, 160, CONTROL_2, digit + look[1]));
            }
        }
        atlas(equation2 + "static.txt", equation2Art.toArray(new Region[0]));

        // ---- math.put.equation3: the same signs, groove, light and panel, and the five cards of
        // each round (a1-a5, b1-b5, c1-c5) showing their number
        String equation3 = "aienglish/math/put/equation3/";
        image(equation3 + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(equation3 + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect", "intro").anim(1f, "idle"));
        List<Region> equation3Art = new ArrayList<>();
        for (String[] sign : signs) {
            equation3Art.add(region(sign[0], 80, 80, PANEL, sign[1]));
            equation3Art.add(region(sign[0] + "2", 80, 80, CONTROL, sign[1]));
        }
        equation3Art.add(region("groove", 130, 170, Color.DARK_GRAY, null));
        equation3Art.add(region("light", 150, 190, new Color(0xFFF3A0), null));
        equation3Art.add(region("number_panel", 100, 40, CONTROL_4, null));
        for (String round : new String[]{"a", "b", "c"}) {
            for (int number = 1; number <= 5; number++) {
                equation3Art.add(region(round + number, 120, 160, CONTROL_2, String.valueOf(number)));
            }
        }
        atlas(equation3 + "static.txt", equation3Art.toArray(new Region[0]));
        image(equation3 + "hint.png", 60, 60, CONTROL_4, null);

        // ---- math.color.introduction: the scene and transition (slot and bone att), the teaching
        // board (slots color_a, color_c), the butterfly, the bottles, the figure of the drawing, the
        // question (idle1, idle2; centred on its root, which the touch area takes as its middle),
        // the power jars, the flying star, and in static.txt the paper, the drawing, its colour,
        // the five things of the colour and the four answers
        String introduction = "aienglish/math/color/introduction/";
        image(introduction + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(introduction + "scene_transition.skel", 1200, 800, SCENE, null, spine()
                .anim("effect", "disappear").slotOn("att", "att", 600, -400));
        spine(introduction + "color_teach.skel", 500, 300, PANEL, "red", spine().anim("effect").slot("color_a", "color_c"));
        spine(introduction + "butterfly.skel", 180, 160, ACTOR, "butterfly", spine()
                .anim("select1", "select2", "select3", "select4", "select5", "select_right", "select_finish", "color")
                .anim(1f, "idle"));
        spine(introduction + "color_bottle.skel", 120, 180, CONTROL, "paint", spine().anim("open").anim(1f, "draw"));
        spine(introduction + "draw_color.skel", 300, 300, ACTOR, null, spine().anim("ready", "hello").anim(1f, "idle"));
        spine(introduction + "question.skel", 700, 420, SCENE, "find red", spine().anim(1f, "idle1", "idle2").centred(true));
        spine(introduction + "power.skel", 90, 90, CONTROL_2, null, spine().anim(1f, "power1", "power2", "idle"));
        spine(introduction + "flying_star.skel", 60, 60, CONTROL_4, null, spine().anim(1f, "animation"));
        List<Region> introductionArt = new ArrayList<>();
        introductionArt.add(region("paper", 800, 220, PANEL, null));
        introductionArt.add(region("draw_color", 300, 300, Color.RED, null));
        introductionArt.add(region("draw_att", 300, 300, Color.RED, null));
        for (int i = 1; i <= 5; i++) {
            introductionArt.add(region("color_object" + i, 110, 110, Color.RED, String.valueOf(i)));
        }
        for (int i = 1; i <= 4; i++) {
            introductionArt.add(region("answer" + i, 100, 100, Color.RED, "?"));
        }
        atlas(introduction + "static.txt", introductionArt.toArray(new Region[0]));
        // the shared sparkle again, with the two skins the game picks from after a right tap
        spine("aienglish/effect/spine/sparkle.skel", 120, 120, Color.YELLOW, null,
                spine().anim(0.6f, "effect").event("effect", "event", 0.3f).skin("sparkle_1", "sparkle_2"));

        // ---- math.count.trace, trace2, trace3: the back, the transition, the site under a
        // counted thing, the number board (its number slot att, flipped by action_reverse) and the
        // numbers 0 to 9 (static.txt)
        List<Region> traceNumbers = new ArrayList<>();
        for (int digit = 0; digit <= 9; digit++) {
            traceNumbers.add(region("number" + digit, 120, 120, Color.WHITE, String.valueOf(digit)));
        }
        for (String game : new String[]{"trace", "trace2", "trace3"}) {
            String trace = "aienglish/math/count/" + game + "/";
            image(trace + "back.png", 1200, 800, BACKGROUND, null);
            spine(trace + "scene_transition.skel", 1200, 800, SCENE, null,
                    spine().anim("transition").anim(1f, "idle1", "idle2", "idle3"));
            spine(trace + "scene_site.skel", 160, 40, PANEL, null, spine().anim("appear", "disappear").anim(1f, "idle"));
            // (the board stands on the bottom edge, where the game sets it; its number in its middle)
            spine(trace + "board.skel", 200, 200, CONTROL, null,
                    spine().anim("transition", "action_reverse").slot("number").slotOn("att", "bone_att", 0, 100).standing());
            atlas(trace + "static.txt", traceNumbers.toArray(new Region[0]));
        }
        // the six looks of the chicken the trace games count (idle, the blink and the greetings),
        // centred on the root as every word's looks 1-6
        for (int i = 1; i <= 6; i++) {
            spine("aienglish/game/spine/shared/animal/main/chicken" + i + "_0.25.skel", 500, 700, ACTOR, "chicken " + i,
                    spine().anim(1f, "idle").anim("eye", "hello", "hi").centred(true));
        }
        // the blackboard the number is traced on (these games and math.select.star): the board
        // (transition; bone_control the lines follow, pos_1 to pos_9 the stickers' places), the
        // arrow, the intro and end voices, a path per number (one stroke, in the scene's
        // coordinates), and the seven stickers of the words these games count
        String blackboard = "aienglish/math/trace/blackboard/";
        Spine blackboardSpec = spine().anim("transition").bone("bone_control");
        for (int i = 1; i <= 9; i++) {
            // the stickers' corners, three by three on the board's left, beside the number
            blackboardSpec.boneAt("pos_" + i, 60 + (i - 1) % 3 * 100, -(120 + (i - 1) / 3 * 110));
        }
        spine(blackboard + "blackboard.skel", 900, 600, Color.DARK_GRAY, null, blackboardSpec);
        image(blackboard + "arrow.png", 60, 60, CONTROL_4, ">");
        Files.write(target(blackboard + "i_trace.mp3"), silence);
        Files.write(target(blackboard + "i_finish.mp3"), silence);
        String[] numberPaths = {
                "M600 250 L600 550",
                "M520 300 C540 240 660 240 680 300 C690 350 560 450 520 550 L690 550",
                "M520 280 C600 220 700 280 640 380 C720 420 660 560 520 520",
                "M650 550 L650 250 L520 450 L700 450",
                "M680 250 L540 250 L530 380 C650 330 720 430 660 520 C610 570 540 550 520 520",
                "M660 260 C560 240 520 400 540 480 C560 560 680 560 680 460 C680 380 560 380 540 460",
                "M520 250 L690 250 L580 550",
                "M600 400 C480 350 520 240 600 250 C680 240 720 350 600 400 C470 450 520 560 600 550 C680 560 730 450 600 400",
                "M670 320 C660 240 530 240 530 320 C530 400 660 400 670 320 L640 550"};
        for (int number = 1; number <= numberPaths.length; number++) {
            text(blackboard + number + ".txt", numberPaths[number - 1] + "\n");
        }
        for (String word : new String[]{"chicken", "duck"}) {
            for (int i = 1; i <= 7; i++) {
                image("aienglish/game/image/shared/animal/sticker/" + word + i + ".png", 80, 80, CONTROL_2, word + " " + i);
            }
        }

        // math.count.trace3 also stands a flag at the end of the row
        spine("aienglish/math/count/trace3/flag.skel", 80, 160, Color.RED, null, spine().anim(1f, "idle"));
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

        // ---- math.different.stage: the scene, six stages (centred on their root, which the world
        // keeps as a stage's place; the actor stands on the bone "object", on the stage's floor in
        // its middle), the transition; the five "same" actors
        // (the first argument's variants 1 to 5) and the "different" one (any word of another
        // category), all at a quarter scale
        image("aienglish/math/different/stage/back.png", 1200, 800, BACKGROUND, null);
        image("aienglish/math/different/stage/scene.jpg", 1200, 800, BACKGROUND, "stage");
        spine("aienglish/math/different/stage/stage.skel", 300, 260, SCENE, "stage",
                spine().anim("effect", "close", "light", "light_idle").boneAt("object", 0, -70).slot("light").centred(true));
        spine("aienglish/math/different/stage/scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect"));
        for (String category : categories) {
            for (String word : wordsOf.apply(category)) {
                spine(String.format(main, category, word + "_0.25"), 120, 160, ACTOR, word,
                        spine().anim("idle", "eye", "effect1").centred(true));
            }
        }
        for (int i = 1; i <= 5; i++) {
            spine(String.format(main, "animal", "frog" + i + "_0.25"), 120, 160, ACTOR, "frog",
                    spine().anim("idle", "eye", "effect1").centred(true));
        }

        // ---- math.same.pose: the scene, grass, the shadow, the card (centred on its place, the
        // table's card_pos, with its picture slot on the bone "card" there), the check mark;
        // each item (ItemInfo) a skeleton with its pose and an atlas of the right picture and two
        // wrong ones
        String pose = "aienglish/math/same/pose/";
        image(pose + "back.png", 1200, 800, BACKGROUND, null);
        image(pose + "scene.jpg", 1200, 800, BACKGROUND, "pose");
        spine(pose + "grass_back.skel", 1200, 300, SCENE, null, spine().anim("effect", "idle"));
        spine(pose + "grass_front.skel", 1200, 200, SCENE, null, spine().anim("effect", "idle"));
        spine(pose + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect", "idle1", "idle2")
                .moveRoot("effect", 0, 800).moveRoot("idle1", 800, 800).moveRoot("idle2", 800, 800));
        spine(pose + "card.skel", 240, 240, PANEL, "card", spine().anim("right", "wrong", "compress").slotOn("att", "card", 0, 0).centred(true));
        atlas(pose + "static.txt", region("shadow", 200, 40, Color.DARK_GRAY, null));
        spine("aienglish/spine/check_mark_1.skel", 80, 80, CONTROL, "ok", spine().anim("effect"));
        String[][] poses = {{"frog", "jump"}, {"mouse", "run"}, {"bee", "fly"}};
        for (String[] item : poses) {
            // (the clock games also have the word's figure greet and talk: effect2, talk; the
            // electrical clocks' teacher comes in with effect1)
            spine(String.format(main, "animal", item[0]), 200, 200, ACTOR, item[0], spine().anim("eye", "idle", item[1], "effect1", "effect2", "talk"));
            atlas(pose + item[0] + ".txt", region("right", 200, 200, CONTROL, item[0] + " right"),
                    region("wrong1", 200, 200, CONTROL_3, "wrong 1"), region("wrong2", 200, 200, CONTROL_3, "wrong 2"));
        }

        // ---- the numbered actors of the math games (MathMainActorEntity): the bubble over an
        // actor and the number in it (centred on its root, which the games put on the actor's x
        // and select.star on its frame's middle)
        spine("aienglish/game/spine/shared/function/math_bubble.skel", 90, 90, PANEL, null,
                spine().anim("transition").slot("att_number").centred(true));
        for (int i = 0; i <= 20; i++) {
            image("aienglish/game/image/shared/math_bubble/" + i + ".png", 60, 60, PANEL, String.valueOf(i));
        }

        // ---- math.sort.line: the scene, the transition, the bases and their lights, the frames of
        // the count-along; the actors are the six variants of the word (six folder)
        String line = "aienglish/math/sort/line/";
        image(line + "back.png", 1200, 800, BACKGROUND, null);
        image(line + "scene.jpg", 1200, 800, BACKGROUND, "line");
        spine(line + "transition.skel", 1200, 800, PANEL, null, spine().anim("transition"));
        atlas(line + "static.txt", region("base", 170, 40, SCENE, "base"));
        spine(line + "light_back.skel", 170, 60, CONTROL, null, spine().anim("idle"));
        spine(line + "light_front.skel", 170, 60, CONTROL, null, spine().anim("idle"));
        Region[] frames = new Region[8];
        for (int i = 1; i <= 4; i++) {
            frames[i - 1] = region("red" + i, 80, 40, CONTROL_3, null);
            frames[i + 3] = region("white" + i, 80, 40, PANEL, null);
        }
        atlas(line + "frame.txt", frames);
        // (the frogs stand on their root, at their bottom middle: the game slides a frog's x onto
        // its base's middle)
        for (int i = 1; i <= 6; i++) {
            spine("aienglish/game/spine/shared/animal/six/frog" + i + ".skel", 120, 200, ACTOR, "frog " + i,
                    spine().anim("idle", "effect1").standing());
        }

        // ---- math.order.put: the scene, cloud and grass, the bubble with its digit slot, the
        // shadows, the digits and the frames of the count-along (the actors are word skeletons at
        // a quarter scale, above)
        String order = "aienglish/math/order/put/";
        image(order + "back.png", 1200, 800, BACKGROUND, null);
        image(order + "scene.jpg", 1200, 800, BACKGROUND, "order");
        spine(order + "cloud.skel", 1200, 200, PANEL, null, spine().anim("transition", "idle"));
        spine(order + "grass.skel", 1200, 120, SCENE, null, spine().anim("transition", "idle", "idle_1", "idle_2", "idle_3"));
        spine(order + "bubble.skel", 100, 100, CONTROL_2, null, spine().anim("effect").slot("bubble_att"));
        spine(order + "shadow.skel", 140, 140, Color.DARK_GRAY, null, spine().anim("effect").centred(true));
        Region[] digits = new Region[10];
        for (int i = 0; i < 10; i++) {
            digits[i] = region(String.valueOf(i), 60, 60, PANEL, String.valueOf(i));
        }
        atlas(order + "number.txt", digits);
        atlas(order + "frame.txt", frames);

        // ---- math.compare.count: the scene, boards, boxes and the item holder (its picture is
        // the word's image), the labels and frames of the count-along
        String compare = "aienglish/math/compare/count/";
        image(compare + "back.png", 1200, 800, BACKGROUND, null);
        image(compare + "scene.jpg", 1200, 800, BACKGROUND, "compare");
        spine(compare + "board.skel", 160, 160, PANEL, "board", spine().anim("transition", "right", "idle").centred(true));
        spine(compare + "box.skel", 150, 150, SCENE, "box", spine().anim("transition", "idle").centred(true));
        spine(compare + "object.skel", 100, 100, CONTROL_2, null, spine().anim("transition", "idle").bone("bone5").slot("choice1").centred(true));
        image(compare + "frog.png", 90, 90, ACTOR, "frog");
        Region[] labels = new Region[10];
        for (int i = 1; i <= 10; i++) {
            labels[i - 1] = region(String.valueOf(i), 60, 40, PANEL, String.valueOf(i));
        }
        atlas(compare + "label.txt", labels);
        atlas(compare + "frame.txt", frames);

        // ---- math.position.box: the scene and transition, the box (box_back is its inside), the
        // pictures of the words in and out of it
        String box = "aienglish/math/position/box/";
        image(box + "back.png", 1200, 800, BACKGROUND, null);
        image(box + "scene.jpg", 1200, 800, BACKGROUND, "box");
        spine(box + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect").moveRoot("effect", 0, 800));
        spine(box + "box.skel", 360, 300, SCENE, "box", spine().anim("effect", "open", "close", "out").slot("box_back"));
        for (String word : new String[]{"frog", "mouse", "bee"}) {
            image(box + word + ".png", 110, 110, ACTOR, word);
        }

        // ---- math.sequence.photo and photo2: the scene and transition, the three photos (their
        // background slot and picture slot), the boards, the star and shine effects, the
        // figures of the word (photo: frog1 to frog3; photo2: select_1 to select_3) and the
        // pictures the photos show
        spine("aienglish/spine/star.skel", 80, 80, CONTROL, "star", spine().anim("effect"));
        spine("aienglish/spine/shine_1.skel", 120, 120, CONTROL, null, spine().anim("effect"));
        for (String photo : new String[]{"aienglish/math/sequence/photo/", "aienglish/math/sequence/photo2/"}) {
            image(photo + "back.png", 1200, 800, BACKGROUND, null);
            image(photo + "scene.jpg", 1200, 800, BACKGROUND, "photos");
            spine(photo + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect", "idle1", "idle2"));
            spine(photo + "photo.skel", 300, 220, PANEL, "photo", spine().anim("idle").slot("question_bg", "att"));
            atlas(photo + "static.txt", region("select_board", 300, 60, SCENE, null));
            atlas(photo + "frog.txt", region("object1", 200, 150, ACTOR, "frog 1"),
                    region("object2", 200, 150, ACTOR, "frog 2"), region("object3", 200, 150, ACTOR, "frog 3"));
        }
        for (int i = 1; i <= 3; i++) {
            spine("aienglish/math/sequence/photo/frog" + i + ".skel", 200, 300, ACTOR, "frog " + i, spine().anim("idle", "hello"));
            spine("aienglish/math/sequence/photo2/select_" + i + ".skel", 200, 300, ACTOR, "figure " + i, spine().anim("idle", "hello"));
        }

        // ---- math.position.cookie: the scene and transition, the two options, the box (back and
        // front halves, bb_box is its inside), the cookie
        String cookie = "aienglish/math/position/cookie/";
        image(cookie + "back.png", 1200, 800, BACKGROUND, null);
        image(cookie + "scene.jpg", 1200, 800, BACKGROUND, "cookies");
        spine(cookie + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect").moveRoot("effect", 0, 800));
        atlas(cookie + "static.txt", region("select_in", 260, 220, CONTROL_2, "in the box"),
                region("select_out", 260, 220, CONTROL, "out of it"), region("object_region", 60, 60, ACTOR, null));
        spine(cookie + "box_back.skel", 320, 200, SCENE, "box", spine().anim("effect").slot("att1", "att2", "bb_box"));
        spine(cookie + "box_front.skel", 320, 120, SCENE, null, spine().anim("effect"));
        spine(cookie + "object.skel", 70, 70, ACTOR, "cookie", spine().anim("effect", "idle"));

        // ---- math.choose.count: the scene, the cards and their tape, the number boards, the
        // numbers, labels and frames, the plus and equal signs (the items are word skeletons)
        String choose = "aienglish/math/choose/count/";
        image(choose + "back.png", 1200, 800, BACKGROUND, null);
        image(choose + "scene.jpg", 1200, 800, BACKGROUND, "count");
        atlas(choose + "static.txt", region("card", 380, 300, PANEL, null), region("plus", 60, 60, PANEL, "+"),
                region("equal", 60, 60, PANEL, "="));
        spine(choose + "tape.skel", 120, 40, CONTROL_4, null, spine().anim("in", "out"));
        spine(choose + "board.skel", 150, 120, SCENE, null, spine().anim("transition", "close", "right", "wrong").slot("board_att"));
        Region[] numbers = new Region[19];
        Region[] numberLabels = new Region[19];
        for (int i = 0; i <= 18; i++) {
            numbers[i] = region(String.valueOf(i), 80, 80, PANEL, String.valueOf(i));
            numberLabels[i] = region(String.valueOf(i), 60, 40, PANEL, String.valueOf(i));
        }
        atlas(choose + "number.txt", numbers);
        atlas(choose + "label.txt", numberLabels);
        atlas(choose + "frame.txt", frames);

        // ---- math.number.link: the scene and transition, the questions and answers (their
        // picture slot), the number pictures and answer pictures, the line's pieces
        String link = "aienglish/math/number/link/";
        image(link + "back.png", 1200, 800, BACKGROUND, null);
        image(link + "scene.jpg", 1200, 800, BACKGROUND, "link");
        spine(link + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect").moveRoot("effect", 0, 800));
        spine(link + "question.skel", 180, 180, PANEL, null, spine().anim("open", "light", "idle").slot("att"));
        spine(link + "answer.skel", 180, 180, PANEL, null, spine().anim("open", "light", "idle").slot("att"));
        Region[] points = new Region[10];
        Region[] answerPictures = new Region[10];
        for (int i = 0; i < 10; i++) {
            points[i] = region("number" + i, 120, 120, CONTROL, String.valueOf(i));
            answerPictures[i] = region("number" + i, 120, 120, ACTOR, i + " dots");
        }
        atlas(link + "point.txt", points);
        atlas(link + "answer.txt", answerPictures);
        atlas(link + "static.txt", region("indicator", 40, 40, CONTROL_3, null), region("point2", 30, 30, PANEL, null),
                region("point3", 30, 30, CONTROL, null), region("point4", 30, 30, CONTROL_2, null),
                region("point5", 30, 30, CONTROL_3, null));

        // ---- math.collect.star: the sky, the jar and its front, the star, the small star in the
        // jar, the aura of a falling star
        String star = "aienglish/math/collect/star/";
        image(star + "back.png", 1200, 800, BACKGROUND, null);
        image(star + "scene.jpg", 1200, 800, BACKGROUND, "stars");
        atlas(star + "static.txt", region("jar", 260, 300, SCENE, null), region("jar_front", 260, 240, PANEL, "jar"),
                region("star", 90, 90, CONTROL_2, "star"), region("jar_star", 36, 36, CONTROL_2, null),
                region("aura", 130, 130, CONTROL_4, null));

        // ---- math.same.pose2: the scene, its transition and fence, the three posing objects,
        // the card with its picture slot; the pictures of each object's right pose and three
        // wrong ones (an atlas per word)
        String pose2 = "aienglish/math/same/pose2/";
        image(pose2 + "back.png", 1200, 800, BACKGROUND, null);
        image(pose2 + "scene.jpg", 1200, 800, BACKGROUND, "poses");
        spine(pose2 + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect", "idle"));
        spine(pose2 + "fence.skel", 1200, 300, SCENE, null, spine().anim("effect", "idle"));
        for (String letter : new String[]{"a", "b", "c"}) {
            spine(pose2 + letter + "_object.skel", 220, 260, ACTOR, "object " + letter,
                    spine().anim("idle", "happy").anim(1f, "pose"));
        }
        spine(pose2 + "card.skel", 240, 240, PANEL, "card", spine().anim("idle", "right", "wrong", "close").slot("att"));
        Region[] posePictures = new Region[12];
        int picture = 0;
        for (String letter : new String[]{"a", "b", "c"}) {
            posePictures[picture++] = region(letter + "_right", 200, 200, CONTROL, letter + " right");
            for (int i = 1; i <= 3; i++) {
                posePictures[picture++] = region(letter + "_wrong" + i, 200, 200, CONTROL_3, letter + " wrong " + i);
            }
        }
        atlas(pose2 + "frog.txt", posePictures);

        // ---- math.draw.path (frog question): the scene, the question's scene and transition, the
        // finish animation (the traced picture goes in its trace slot), the question picture and
        // the icon, the path to trace (SVG path data)
        String path = "aienglish/math/draw/path/";
        image(path + "back.png", 1200, 800, BACKGROUND, null);
        image(path + "scene_frog.jpg", 1200, 800, BACKGROUND, "path");
        spine(path + "frog_scene.skel", 1200, 800, SCENE, null, spine().anim("effect", "idle"));
        spine(path + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect", "idle")
                .moveRoot("effect", 0, 800).moveRoot("idle", 800, 800));
        spine(path + "spine_frog.skel", 400, 300, PANEL, "finish", spine().anim("finish", "idle", "eye").slot("trace_region", "trace"));
        atlas(path + "frog.txt", region("question", 700, 200, SCENE, null), region("icon", 90, 90, ACTOR, "frog"));
        text(path + "trace_frog.txt", "M 300 400 L 900 400\n");

        // ---- math.number.match: the scene and transition, the groove, the character that waves;
        // per number 1 to 10 its question (dots), its number piece, its placed look and the
        // finished question
        String match = "aienglish/math/number/match/";
        image(match + "back.png", 1200, 800, BACKGROUND, null);
        image(match + "scene.jpg", 1200, 800, BACKGROUND, "numbers");
        spine(match + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect", "idle"));
        spine(match + "animation.skel", 160, 200, ACTOR, "hello", spine().anim("idle", "hello", "eye"));
        atlas(match + "static.txt", region("groove", 150, 110, SCENE, null));
        Region[] questions = new Region[10];
        Region[] pieces = new Region[10];
        Region[] placed = new Region[10];
        Region[] completes = new Region[10];
        for (int i = 1; i <= 10; i++) {
            questions[i - 1] = region(String.valueOf(i), 170, 120, PANEL, i + " dots");
            pieces[i - 1] = region(String.valueOf(i), 130, 100, CONTROL, String.valueOf(i));
            placed[i - 1] = region(String.valueOf(i), 150, 110, CONTROL_2, String.valueOf(i));
            completes[i - 1] = region(String.valueOf(i), 170, 300, CONTROL_4, i + " done");
        }
        atlas(match + "question.txt", questions);
        atlas(match + "choice.txt", pieces);
        atlas(match + "display.txt", placed);
        atlas(match + "complete.txt", completes);

        // ---- math.turn.clock2: the scene and transition, the answer clock (its painted hands and
        // the word's picture in att), the two hands the child turns (the minute hand as wide as
        // the dial, so that a touch anywhere on it takes the hand), the character with a digital
        // display (slots 0 to 3 take the digits 0 to 9), the teacher; the word's picture
        String clock2 = "aienglish/math/turn/clock2/";
        image(clock2 + "back.png", 1200, 800, BACKGROUND, null);
        image(clock2 + "scene.jpg", 1200, 800, BACKGROUND, "clock");
        spine(clock2 + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect", "idle"));
        spine(clock2 + "answer.skel", 360, 360, PANEL, "clock", spine().anim("idle", "open", "close", "right1", "right2", "right3")
                .slotOn("clock_hour", "clock_hour", 180, -180).slotOn("clock_minute", "clock_minute", 180, -180).slotOn("att", "att", 180, -300));
        spine(clock2 + "hour_branch.skel", 200, 200, CONTROL_3, "hour", spine().anim("idle"));
        spine(clock2 + "minute_branch.skel", 320, 320, CONTROL_2, "minute", spine().anim("idle"));
        Spine display = spine().anim("idle", "right", "show_start", "show_idle", "show_end");
        for (String digit : new String[]{"0", "1", "2", "3"}) {
            display.attachment(digit, "0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
        }
        spine(clock2 + "yangyang.skel", 260, 360, ACTOR, "display", display);
        spine(clock2 + "teach.skel", 500, 500, PANEL, "teacher", spine().anim("effect"));
        image("aienglish/game/image/shared/word/frog.png", 160, 160, ACTOR, "frog");

        // ---- math.turn.clock: as the second form, the hour hand the one turned (its bb slot is
        // where the hint hand takes it), the display showing 03 from the start
        String clock = "aienglish/math/turn/clock/";
        image(clock + "back.png", 1200, 800, BACKGROUND, null);
        image(clock + "scene.jpg", 1200, 800, BACKGROUND, "clock");
        spine(clock + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect", "idle"));
        spine(clock + "answer.skel", 360, 360, PANEL, "clock", spine().anim("effect", "idle", "open", "close")
                .slotOn("clock_hour", "clock_hour", 180, -180).slotOn("clock_minute", "clock_minute", 180, -180)
                .slotOn("att", "att", 180, -300).slot("right1", "right2", "right3"));
        spine(clock + "hour_branch.skel", 320, 320, CONTROL_3, "hour", spine().anim("idle").slotOn("bb", "bb", 200, -200));
        spine(clock + "minute_branch.skel", 200, 200, CONTROL_2, "minute", spine().anim("idle"));
        Spine hours = spine().anim("effect", "idle", "right", "show_start", "show_idle", "show_end");
        hours.shownAttachment("0", "0").attachment("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
        hours.shownAttachment("1", "3").attachment("1", "0", "1", "2", "4", "5", "6", "7", "8", "9");
        spine(clock + "yangyang.skel", 260, 360, ACTOR, "display", hours);
        spine(clock + "teach.skel", 500, 500, PANEL, "teacher", spine().anim("effect"));

        // ---- math.same.shape: the scene and its transition, the dishes and the circle; the
        // word's pictures (the same shape, the different one, two wrong ones)
        String shape = "aienglish/math/same/shape/";
        image(shape + "back.png", 1200, 800, BACKGROUND, null);
        image(shape + "scene.jpg", 1200, 800, BACKGROUND, "shapes");
        spine(shape + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect", "idle", "light"));
        atlas(shape + "static.txt", region("dish", 220, 60, SCENE, null), region("circle", 200, 200, CONTROL_4, null));
        atlas(shape + "frog.txt", region("same", 150, 150, ACTOR, "same"), region("different", 150, 150, CONTROL, "different"),
                region("wrong1", 150, 150, CONTROL_3, "wrong 1"), region("wrong2", 150, 150, CONTROL_3, "wrong 2"));

        // ---- math.direction.balloon: the scene and its transition, the table, the board, the
        // three actors (a bone at each hand where a balloon is taken: bb_left, bb_right), the
        // balloon with its picture slot, the pictures, the hand places and the hand pictures
        String balloon = "aienglish/math/direction/balloon/";
        image(balloon + "back.png", 1200, 800, BACKGROUND, null);
        image(balloon + "scene.jpg", 1200, 800, BACKGROUND, "balloons");
        spine(balloon + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect"));
        for (int i = 1; i <= 3; i++) {
            spine(balloon + "actor_" + i + ".skel", 200, 260, ACTOR, "actor " + i,
                    spine().anim("drop", "idle", "eye", "get_left", "get_right", "idle_left", "idle_right")
                            .slot("att_left", "att_right").boneAt("bb_left", 20, -110).boneAt("bb_right", 180, -110)
                            .boneAt("actor" + i + "_hand1", 20, -110).boneAt("actor" + i + "_hand2", 180, -110));
        }
        spine(balloon + "balloon.skel", 100, 140, CONTROL_2, "balloon", spine().anim("effect", "click").slot("att"));
        Region[] hands = new Region[14];
        for (int i = 1; i <= 4; i++) {
            hands[i - 1] = region("hand_left" + i, 90, 90, CONTROL, "L" + i);
            hands[i + 3] = region("hand_right" + i, 90, 90, CONTROL_4, "R" + i);
        }
        for (int i = 1; i <= 3; i++) {
            hands[i + 7] = region("image_" + i, 80, 80, CONTROL_3, "picture " + i);
        }
        hands[11] = region("table", 1100, 200, SCENE, "table");
        hands[12] = region("board", 400, 120, PANEL, "left or right");
        hands[13] = region("hand_pos", 90, 90, PANEL, null);
        atlas(balloon + "static.txt", hands);

        // ---- math.shape.nail: the scene and its transition, the lion, the fence (a box for each
        // shape, bb1 to bb3, and the box tapped for a new fence, bb_get_new), the tool with its
        // box, the tool's run along the fence, the dialog, the shape pictures
        String nail = "aienglish/math/shape/nail/";
        image(nail + "back.png", 1200, 800, BACKGROUND, null);
        image(nail + "scene.jpg", 1200, 800, BACKGROUND, "fence");
        spine(nail + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect"));
        spine(nail + "lion.skel", 220, 260, ACTOR, "lion", spine().anim("in", "idle", "eye_out", "right", "wrong"));
        spine(nail + "fence.skel", 900, 300, SCENE, "fence", spine().anim("effect", "shake", "get_new", "run1", "run2", "run3")
                .slotOn("att1", "box1", 140, -140).slotOn("att2", "box2", 360, -140).slotOn("att3", "box3", 580, -140)
                .shownBox("bb1", 60, -60, 160, 160, CONTROL_2)
                .shownBox("bb2", 280, -60, 160, 160, CONTROL_2).shownBox("bb3", 500, -60, 160, 160, CONTROL_2)
                .shownBox("bb_get_new", 700, -40, 180, 220, CONTROL));
        spine(nail + "tool_run.skel", 900, 300, CONTROL_4, null, spine().anim("run1", "run2", "run3"));
        spine(nail + "tool.skel", 160, 160, CONTROL_3, "tool", spine().anim("shake").slot("tool").box("bb", 30, -30, 100, 100));
        spine(nail + "dialog.skel", 240, 200, PANEL, "dialog", spine().anim("in", "idle", "out").slot("att"));
        atlas(nail + "static.txt", region("shape1", 120, 120, CONTROL, "circle"), region("shape2", 120, 120, CONTROL, "square"),
                region("shape3", 120, 120, CONTROL, "triangle"));

        // ---- math.shape.classify: the scene and its transition, the box (its picture slot hint),
        // the pictures on the boxes and items of the two rounds (the items are the shared bone_drag)
        String classify = "aienglish/math/shape/classify/";
        image(classify + "back.png", 1200, 800, BACKGROUND, null);
        image(classify + "scene.jpg", 1200, 800, BACKGROUND, "classify");
        spine(classify + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect"));
        spine(classify + "box.skel", 300, 260, SCENE, "box", spine().anim("in", "out", "idle").slot("hint", "att5"));
        atlas(classify + "static.txt", region("att_1_1", 100, 100, CONTROL, "circle"), region("att_1_2", 100, 100, CONTROL_2, "square"),
                region("att_2_1", 100, 100, CONTROL, "triangle"), region("att_2_2", 100, 100, CONTROL_2, "rectangle"),
                // the items (object_<round>_<n>), each with the shape of its box
                region("object_1_1", 100, 100, CONTROL, "circle"), region("object_1_2", 100, 100, CONTROL_2, "square"),
                region("object_1_3", 100, 100, CONTROL, "circle"), region("object_1_4", 100, 100, CONTROL_2, "square"),
                region("object_1_5", 100, 100, CONTROL, "circle"), region("object_1_6", 100, 100, CONTROL_2, "square"),
                region("object_1_7", 100, 100, CONTROL, "circle"), region("object_1_8", 100, 100, CONTROL_2, "square"),
                region("object_2_1", 100, 100, CONTROL, "triangle"), region("object_2_2", 100, 100, CONTROL_2, "rectangle"),
                region("object_2_3", 100, 100, CONTROL, "triangle"), region("object_2_4", 100, 100, CONTROL_2, "rectangle"),
                region("object_2_5", 100, 100, CONTROL, "triangle"), region("object_2_6", 100, 100, CONTROL_2, "rectangle"),
                region("object_2_7", 100, 100, CONTROL, "triangle"), region("object_2_8", 100, 100, CONTROL_2, "rectangle"));

        // ---- math.match.body4: the card (its picture slot att); for each word its scene (the
        // picture and the skeleton, with the layers the actor moves between), the actor and the
        // atlas of its three cards (the answer and two wrong ones); the scene and the actor hang
        // centred on their root, which the world puts in the screen's middle (setLocation)
        String body = "aienglish/math/match/body4/";
        spine(body + "scene_card.skel", 220, 260, PANEL, "card", spine().anim("INIT", "light", "reverse").slot("att"));
        String[][] bodyScenes = {{"frog", "pond"}, {"mouse", "house"}, {"bee", "garden"}};
        for (String[] scene : bodyScenes) {
            image(body + "scene_" + scene[1] + ".jpg", 1200, 800, BACKGROUND, scene[1]);
            spine(body + "scene_" + scene[1] + ".skel", 1200, 800, SCENE, null, spine().anim("in", "door_open", "idle_1", "idle_2")
                    .slot("layer_indoor", "layer_outdoor").centred(true));
            spine(body + "ap_" + scene[0] + ".skel", 220, 300, ACTOR, scene[0], spine().anim("in", "idle", "effect").centred(true));
            atlas(body + scene[0] + ".txt", region("answer", 180, 180, CONTROL, scene[0] + " right"),
                    region("wrong1", 180, 180, CONTROL_3, "wrong 1"), region("wrong2", 180, 180, CONTROL_3, "wrong 2"));
        }

        // ---- math.equation.ladybug: the scene, the tree, the equation board, the ladybugs (the
        // number slot att); the numbers (plain, stroked, of the equation), plus and equal
        String ladybug = "aienglish/math/equation/ladybug/";
        image(ladybug + "back.png", 1200, 800, BACKGROUND, null);
        image(ladybug + "scene.jpg", 1200, 800, BACKGROUND, "ladybugs");
        spine(ladybug + "tree.skel", 1200, 800, SCENE, null, spine().anim("idle"));
        spine(ladybug + "equation.skel", 700, 140, PANEL, "equation", spine().anim("effect", "idle1", "idle2", "effect1", "effect2"));
        Spine bug = spine().anim("effect", "idle", "eye", "touch_down", "touch_up", "move").slot("att");
        spine(ladybug + "question_bug.skel", 160, 160, CONTROL_3, "sum", bug);
        spine(ladybug + "answer_bug.skel", 140, 140, PANEL, "slot", bug);
        spine(ladybug + "choice_bug.skel", 120, 120, CONTROL, "ladybug", bug);
        List<Region> bugNumbers = new ArrayList<>();
        for (int n = 1; n <= 9; n++) {
            bugNumbers.add(region("number_" + n, 60, 60, PANEL, String.valueOf(n)));
            bugNumbers.add(region("number_" + n + "_stroke", 60, 60, CONTROL_2, String.valueOf(n)));
            bugNumbers.add(region(String.valueOf(n), 80, 80, PANEL, String.valueOf(n)));
        }
        bugNumbers.add(region("plus", 80, 80, PANEL, "+"));
        bugNumbers.add(region("equal", 80, 80, PANEL, "="));
        atlas(ladybug + "number.txt", bugNumbers.toArray(new Region[0]));

        // ---- math.side.count (helper 9b): the scene and its transition, the tree (its left and
        // right halves are the boxes the items are dropped on, the light slot), the side lights,
        // the number circle and board of its table, the race car items of its lessons
        String sideCount = "aienglish/math/side/count/";
        image(sideCount + "back.png", 1200, 800, BACKGROUND, null);
        image(sideCount + "scene.jpg", 1200, 800, BACKGROUND, "count");
        spine(sideCount + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect").moveRoot("effect", 0, 800));
        spine(sideCount + "tree.skel", 1200, 800, SCENE, "tree", spine().anim("effect", "extra").anim(1f, "idle")
                .slot("light").box("left", 0, 0, 600, 800).box("right", 600, 0, 600, 800));
        spine("aienglish/spine/side_light.skel", 160, 200, CONTROL, "light", spine().anim("open", "match_left", "match_right",
                "close_match_left", "close_match_right", "close_wrong", "wrong").anim(1f, "idle"));
        spine("aienglish/spine/number_board.skel", 200, 240, CONTROL, null, spine()
                .anim("in", "emphasis", "out").anim(1f, "idle").slot("number").skin("normal", "purple"));
        spine("aienglish/spine/number_circle.skel", 400, 400, CONTROL_2, null, spine()
                .anim("in", "emphasis", "out").anim(1f, "idle").slot("number").skin("normal", "enlarged"));
        for (String category : new String[]{"animal", "transportation"}) {
            String items = "aienglish/game/spine/shared/" + category + "/";
            for (int i : new int[]{1, 2, 4, 5, 6}) {
                spine(items + "six/race_car" + i + ".skel", 120, 160, ACTOR, "car " + i, spine().anim("eye", "happy").anim(1f, "idle"));
            }
            spine(items + "main/race_car.skel", 120, 160, ACTOR, "car", spine().anim("eye", "happy").anim(1f, "idle"));
        }

        // ---- math.puzzle.match: the scene, its transition, the groove, the card light, the
        // finish and its backdrop; per lesson word an atlas of five question pictures and five
        // answer tiles
        String puzzleMatch = "aienglish/math/puzzle/match/";
        image(puzzleMatch + "back.png", 1200, 800, BACKGROUND, null);
        image(puzzleMatch + "scene.jpg", 1200, 800, BACKGROUND, "puzzle");
        spine(puzzleMatch + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("scene_transition_anim").anim(1f, "idle"));
        image(puzzleMatch + "groove.png", 200, 200, SCENE, "groove");
        spine(puzzleMatch + "card_light.skel", 220, 220, CONTROL_4, null, spine().anim("effect").anim(1f, "idle"));
        image(puzzleMatch + "finish_bg.png", 260, 260, PANEL, null);
        spine(puzzleMatch + "finish.skel", 200, 200, CONTROL_2, "well done", spine().anim("effect"));
        for (String word : new String[]{"frog", "race_car"}) {
            List<Region> matchPieces = new ArrayList<>();
            for (int n = 1; n <= 5; n++) {
                matchPieces.add(region("question_" + n, 180, 180, CONTROL_3, "? " + n));
                matchPieces.add(region("answer_" + n, 160, 160, CONTROL, String.valueOf(n)));
            }
            atlas(puzzleMatch + word + ".txt", matchPieces.toArray(new Region[0]));
        }

        // ---- math.number.coloring2: the scene, its transition, the frame (its bone "object" in
        // its middle, where the board's middle follows it), the board (four areas,
        // the number box of each shown as the spot to tap, the number places), the pen, the pens'
        // pictures and the numbers
        String coloring2 = "aienglish/math/number/coloring2/";
        image(coloring2 + "back.png", 1200, 800, BACKGROUND, null);
        image(coloring2 + "scene.jpg", 1200, 800, BACKGROUND, "colour by number");
        spine(coloring2 + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect"));
        spine(coloring2 + "frame.skel", 760, 460, SCENE, null, spine().anim("effect").anim(1f, "idle").boneAt("object", 380, -230));
        Spine board = spine().anim(1f, "idle");
        for (int i = 1; i <= 4; i++) {
            // each area's slots on the middle of its box
            board.slotOn("area_" + i, "area_" + i, 175 + (i - 1) % 2 * 350, -(105 + (i - 1) / 2 * 200))
                    .slotOn("att_" + i, "att_" + i, 175 + (i - 1) % 2 * 350, -(105 + (i - 1) / 2 * 200)).shownBox(String.valueOf(i), 50 + (i - 1) % 2 * 350, -(30 + (i - 1) / 2 * 200),
                    250, 150, i % 2 == 1 ? CONTROL : CONTROL_2).box(String.valueOf(i), 50 + (i - 1) % 2 * 350, -(30 + (i - 1) / 2 * 200), 250, 150);
        }
        spine(coloring2 + "coloring_board.skel", 700, 400, PANEL, null, board);
        spine(coloring2 + "pen.skel", 100, 140, CONTROL_4, "pen", spine().anim("effect").anim(1f, "idle").slot("pen", "number"));
        atlas(coloring2 + "pen.txt", region("pen_att1", 60, 100, CONTROL, "pen 1"), region("pen_att2", 60, 100, CONTROL_2, "pen 2"),
                region("number_1", 60, 60, PANEL, "1"), region("number_2", 60, 60, PANEL, "2"), region("number_3", 60, 60, PANEL, "3"));
        spine("aienglish/effect/spine/cookie_star.skel", 300, 300, CONTROL, null, spine().anim("effect"));

        // ---- math.time.electrical: the scene, its transition, the teaching character, the door
        // (its "door" slot splits what is drawn behind and before the character; the bb box masks
        // the character), the question clock (its two hands), the answer clock (two blinking
        // points, the hour pages and the answer paper), the hours
        String electrical = "aienglish/math/time/electrical/";
        image(electrical + "back.png", 1200, 800, BACKGROUND, null);
        // and the times the clocks read out (silent clips, as the numbers' voices), on the hour
        byte[] silentClip = Files.readAllBytes(target("aienglish/voice/word/number/0.mp3"));
        for (int hour = 1; hour <= 12; hour++) {
            Files.write(target("aienglish/voice/word/time/" + hour + ".00.mp3"), silentClip);
        }
        image(electrical + "scene.jpg", 1200, 800, BACKGROUND, "clocks");
        spine(electrical + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect").moveRoot("effect", 0, 800));
        spine(electrical + "teach.skel", 300, 400, ACTOR, "teacher", spine().anim("effect"));
        spine(electrical + "door.skel", 240, 320, SCENE, "door", spine().anim("open", "close").anim(1f, "idle")
                .slot("door").box("bb", 20, -20, 200, 280));
        spine(electrical + "question_clock.skel", 280, 280, PANEL, "clock", spine().anim("in", "out").anim(1f, "idle")
                .boneAt("clock_hour", 140, -140).slotOn("clock_minute", "clock_minute", 140, -140));
        spine(electrical + "answer_clock.skel", 160, 160, CONTROL_2, "set", spine()
                .anim("transition", "effect_right", "effect_wrong", "paper_in2", "paper_out2", "change1").anim(1f, "idle")
                .slot("point1", "point2", "att_1", "att_2", "att_3", "att_4", "att_5"));
        List<Region> clockHours = new ArrayList<>();
        for (int hour = 1; hour <= 12; hour++) {
            clockHours.add(region("time" + hour, 80, 60, PANEL, String.valueOf(hour)));
            clockHours.add(region(String.valueOf(hour), 100, 60, CONTROL, hour + " o'clock"));
        }
        atlas(electrical + "time.txt", clockHours.toArray(new Region[0]));

        // ---- math.spot.different: the two scenes, the transition, the light, the frames and their
        // backs, the plain item, the different item (a skeleton) and the item it differs from
        String spot = "aienglish/math/spot/different/";
        image(spot + "back.png", 1200, 800, BACKGROUND, null);
        image(spot + "scene_boy.jpg", 1200, 800, BACKGROUND, "spot the different");
        image(spot + "scene_girl.jpg", 1200, 800, BACKGROUND, "spot the different");
        spine(spot + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect").moveRoot("effect", 0, 800));
        spine(spot + "lighting.skel", 300, 300, CONTROL_4, "light", spine().anim("open", "close", "appear1").anim(1f, "idle")
                .boneAt("control", 150, -150));
        atlas(spot + "frame.txt", region("frame_small", 560, 460, SCENE, null), region("frame_back_small", 560, 460, PANEL, null),
                region("frame_mid", 720, 560, SCENE, null), region("frame_back_mid", 720, 560, PANEL, null),
                region("frame_big", 1000, 700, SCENE, null), region("frame_back_big", 1000, 700, PANEL, null));
        atlas(spot + "item.txt", region("wrong", 110, 110, CONTROL, "same"), region("special_wrong", 110, 110, CONTROL, "same"));
        spine(spot + "special_right.skel", 110, 110, CONTROL_3, "different", spine().anim("hello", "talk").anim(1f, "idle"));

        // ---- math.shape.puzzle: the scene, its transition, the paper, the answer cards and the
        // light of the right one, the question, its light once solved, the right and the wrong piece
        String shapePuzzle = "aienglish/math/shape/puzzle/";
        image(shapePuzzle + "back.png", 1200, 800, BACKGROUND, null);
        image(shapePuzzle + "scene.jpg", 1200, 800, BACKGROUND, "shape puzzle");
        spine(shapePuzzle + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect"));
        atlas(shapePuzzle + "puzzle.txt", region("paper", 760, 320, PANEL, null), region("answer", 200, 200, CONTROL, "right card"),
                region("answer_light", 220, 220, CONTROL_4, null), region("wrong_1", 200, 200, CONTROL_3, "wrong card"),
                region("wrong_2", 200, 200, CONTROL_3, "wrong card"), region("question", 240, 240, SCENE, "?"),
                region("question_light", 260, 260, CONTROL_4, null), region("piece_right", 150, 150, CONTROL, "circle"),
                region("piece_wrong", 150, 150, CONTROL_2, "square"));

        // ---- math.sort.cart: the scene, the carpet, the cart, the fireworks; the physics of the
        // carts (a floor and a sensor each, in world units with y down) and of the animal items
        String sortCart = "aienglish/math/sort/cart/";
        image(sortCart + "back.png", 1200, 800, BACKGROUND, null);
        image(sortCart + "scene.jpg", 1200, 800, BACKGROUND, "sort into the carts");
        spine(sortCart + "carpet.skel", 1000, 300, PANEL, null, spine().anim("effect").anim(1f, "idle"));
        spine(sortCart + "car.skel", 320, 120, CONTROL_2, "cart", spine().anim(1f, "idle").slot("front"));
        // The fireworks last while the carts drive off (half the width at 200 a second)
        spine(sortCart + "fireworks.skel", 600, 400, CONTROL_4, null, spine().anim(3f, "effect"));
        StringBuilder carts = new StringBuilder("<physics>\n");
        for (String side : new String[]{"a", "b"}) {
            int x = side.equals("a") ? 300 : 900;
            carts.append("  <body name=\"box_").append(side).append("\" type=\"static\" x=\"").append(x)
                    .append("\" y=\"730\">\n    <box width=\"320\" height=\"40\"/>\n  </body>\n");
            carts.append("  <body name=\"sensor_").append(side).append("\" type=\"static\" x=\"").append(x)
                    .append("\" y=\"690\">\n    <box width=\"300\" height=\"40\" sensor=\"true\"/>\n  </body>\n");
        }
        text(sortCart + "physics.xml", carts.append("</physics>\n").toString());
        StringBuilder items = new StringBuilder("<physics>\n");
        for (String animal : new String[]{"cat", "dog"}) {
            for (int i = 1; i <= 6; i++) {
                items.append("  <body name=\"").append(animal).append(i)
                        .append("\" type=\"dynamic\">\n    <box width=\"30\" height=\"30\"/>\n  </body>\n");
            }
        }
        text(sortCart + "animal.xml", items.append("</physics>\n").toString());

        // ---- math.pattern.wear: the scene, the wall (slides up off the screen), the board (bones of the two column
        // characters, the two rows of clothes and the 2 x 2 cards), the strip of the three choices
        // (each shown by an event), the characters of its lessons with the clothes' idles, the
        // clothes and the frame behind a character
        String wear = "aienglish/math/pattern/wear/";
        image(wear + "back.png", 1200, 800, BACKGROUND, null);
        image(wear + "scene.jpg", 1200, 800, BACKGROUND, "who wears what");
        spine(wear + "wall.skel", 1200, 800, SCENE, null, spine().anim(1f, "transition", "idle").moveRoot("transition", 0, 800));
        Spine wearBoard = spine().anim(1f, "transition", "idle")
                // a column character follows its bone by its box's middle (60, 80 from its place, where its
                // pictures are centred): they come centred at x 350 and 550, y 110, above their cards
                .boneAt("bone_actor1", -190, 210).boneAt("bone_actor2", 10, 210)
                .boneAt("bone_clothing1", -450, 100).boneAt("bone_clothing2", -450, -100);
        for (int a = 1; a <= 2; a++) {
            for (int c = 1; c <= 2; c++) {
                // each card under its column's character and beside its row's clothes: the world
                // adds the board's place (the screen's middle), so they come at x 350 and 550, y 300 and 500
                wearBoard.boneAt("bone_card" + a + c, -250 + (a - 1) * 200, 100 - (c - 1) * 200);
            }
        }
        // the board hangs centred on its root, which the world puts in the screen's middle
        spine(wear + "board.skel", 700, 500, PANEL, "board", wearBoard.centred(true));
        spine(wear + "choice_transition.skel", 600, 200, PANEL, null, spine().anim(1f, "transition")
                .boneAt("bone_choice1", 100, 0).boneAt("bone_choice2", 250, 0).boneAt("bone_choice3", 400, 0)
                .event("transition", "choice1", 0.1f).event("transition", "choice2", 0.2f).event("transition", "choice3", 0.3f));
        for (String actor : new String[]{"frog", "mouse"}) {
            spine(wear + "actor/" + actor + ".skel", 120, 160, ACTOR, actor,
                    spine().anim("eye").anim(1f, "idle", "idle_hat", "idle_gloves", "idle_scarf", "idle_shoes"));
        }
        atlas(wear + "parts.txt", region("hat", 80, 80, CONTROL, "hat"), region("gloves", 80, 80, CONTROL_2, "gloves"),
                region("scarf", 80, 80, CONTROL_3, "scarf"), region("shoes", 80, 80, CONTROL_4, "shoes"),
                region("frame2", 140, 180, PANEL, null), region("tv_light", 160, 200, CONTROL_4, null));

        // ---- math.puzzle.symmetry: the scene, the picture's spine (its two halves and the line,
        // turning), the object that leaves, the intro shapes, the pieces (small where they wait,
        // full size at their places), the boxes, the marks and signs, and the judged pictures
        String symmetry = "aienglish/math/puzzle/symmetry/";
        image(symmetry + "back.png", 1200, 800, BACKGROUND, null);
        image(symmetry + "scene.jpg", 1200, 800, BACKGROUND, "symmetry");
        spine(symmetry + "scene_spine.skel", 600, 500, PANEL, null,
                spine().anim(0.5f, "turn").slot("part_left", "part_right", "line"));
        spine(symmetry + "object.skel", 300, 300, ACTOR, "object", spine().anim(0.5f, "effect"));
        spine(symmetry + "intro_shape.skel", 160, 160, CONTROL_4, null, spine().anim(0.5f, "close", "open").slot("att"));
        atlas(symmetry + "static.txt", region("shape1", 100, 100, CONTROL, null), region("shape2", 100, 100, CONTROL_2, null),
                region("shape3", 100, 100, CONTROL_3, null), region("shape4", 100, 100, CONTROL_4, null),
                region("shape5", 100, 100, CONTROL, null));
        List<Region> symmetryParts = new ArrayList<>(Arrays.asList(
                region("separate_line", 8, 500, PANEL, null), region("line", 8, 500, PANEL, null),
                region("part_left", 300, 500, SCENE, "left"), region("part_right", 300, 500, SCENE, "right"),
                region("right", 120, 120, CONTROL, "yes"), region("wrong", 120, 120, CONTROL_3, "no"),
                region("right_sign", 60, 60, CONTROL, "yes"), region("wrong_sign", 60, 60, CONTROL_3, "no"),
                region("light", 300, 300, CONTROL_4, null), region("box", 160, 160, PANEL, null)));
        for (int i = 1; i <= 3; i++) {
            symmetryParts.add(region("src_p" + i, 80, 80, CONTROL_2, "p" + i));
            symmetryParts.add(region("dest_p" + i, 120, 120, CONTROL_2, "p" + i));
        }
        atlas(symmetry + "symmetry.txt", symmetryParts.toArray(new Region[0]));
        List<Region> symmetryQuestions = new ArrayList<>();
        for (int i = 1; i <= 22; i++) {
            symmetryQuestions.add(region("right_" + i, 200, 200, CONTROL, "symmetric"));
            symmetryQuestions.add(region("wrong_" + i, 200, 200, CONTROL_3, "not symmetric"));
        }
        atlas(symmetry + "question.txt", symmetryQuestions.toArray(new Region[0]));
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

        // The objects as skeletons: in the app's folder (aienglish/<word>.skel) and among the
        // shared word art of their category (main/<word>.skel)
        for (String word : objects) {
            Spine moves = spine().anim(1f, "idle").anim("effect", "effect2", "talk", "hello");
            spine("aienglish/" + word + ".skel", 140, 160, ACTOR, word, moves);
            String category = word.equals("elephant") || word.equals("tiger") || word.equals("lion") ? "animal" : "occupation";
            spine("aienglish/game/spine/shared/" + category + "/main/" + word + ".skel", 140, 160, ACTOR, word, moves);
        }

        // ---- object.select.equation: the board, the equation with its two picture slots, the
        // question slot and the option card; the word atlases the asset lists in the game's folder
        String equation = "aienglish/object/select/equation/";
        atlas(equation + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("board", 900, 220, PANEL, "board"), region("question", 170, 170, CONTROL_4, "?"),
                region("select", 180, 180, CONTROL, null));
        spine(equation + "equation.skel", 560, 200, PANEL, "+  =", spine().anim("effect").slot("att1", "att2"));
        for (String word : objects) {
            atlas(equation + word + ".txt", region("answer", 140, 140, CONTROL, word));
        }

        // ---- object.guess.onlyeye: the night sky, the grass, the light and the eye of the objects
        String onlyeye = "aienglish/object/guess/onlyeye/";
        image(onlyeye + "back.png", 1200, 800, BACKGROUND, null);
        spine(onlyeye + "moon.skel", 140, 140, CONTROL, "moon", spine().anim(1f, "idle"));
        spine(onlyeye + "cloud.skel", 300, 120, PANEL, null, spine().anim(1f, "idle"));
        spine(onlyeye + "grass.skel", 1200, 120, SCENE, null, spine().anim(1f, "idle"));
        spine(onlyeye + "light.skel", 200, 200, CONTROL_2, null, spine().anim("appear", "disappear").anim(1f, "idle")
                .pictureHidden().shows("appear", "idle").leaves("disappear"));
        spine(onlyeye + "onlyeye.skel", 60, 40, Color.WHITE, "eye", spine().anim(1f, "idle"));

        // ---- object.find.pair: the board, its line, the curtain and the star, the picture slots,
        // the object places; the part picture of each word
        String pair = "aienglish/object/find/pair/";
        atlas(pair + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("board", 1150, 220, PANEL, null), region("line", 1200, 20, CONTROL_4, null),
                region("display_dark", 150, 150, Color.DARK_GRAY, null), region("display_light", 150, 150, CONTROL, null),
                region("select", 150, 150, CONTROL_2, null));
        spine(pair + "curtain.skel", 1200, 120, CONTROL_3, null, spine().anim(1f, "effect_2"));
        spine(pair + "star.skel", 80, 80, CONTROL, "star", spine().anim(1f, "effect_1"));
        for (String word : objects) {
            image(pair + word + "_part.png", 140, 140, PANEL, word);
        }

        // ---- object.find.house: the board with five words and the check marks, six objects and
        // two background pieces
        String house = "aienglish/object/find/house/";
        List<Region> houseRegions = new ArrayList<>();
        houseRegions.add(region("back", 1200, 800, BACKGROUND, null));
        houseRegions.add(region("board", 300, 700, PANEL, null));
        for (int i = 0; i < 5; i++) {
            houseRegions.add(region("display_word" + i, 200, 90, Color.WHITE, "word " + (i + 1)));
        }
        houseRegions.add(region("check", 60, 60, CONTROL, "ok"));
        for (int i = 0; i < 6; i++) {
            houseRegions.add(region("object" + i, 160, 160, ACTOR, "object " + (i + 1)));
        }
        houseRegions.add(region("bg_0", 200, 120, SCENE, null));
        houseRegions.add(region("bg_1", 200, 120, SCENE, null));
        atlas(house + "static.txt", houseRegions.toArray(new Region[0]));

        // ---- object.find.classify: the two boxes with their hint slots, the drop area, the hint
        // pictures and the scene transition
        String classify = "aienglish/object/find/classify/";
        atlas(classify + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("box", 300, 200, CONTROL_2, null), region("box_hint_a", 120, 120, CONTROL, "a"),
                region("box_hint_b", 120, 120, CONTROL_4, "b"));
        spine(classify + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect"));
        spine(classify + "box1.skel", 300, 220, CONTROL_3, "box 1", spine().anim("effect", "finish").slot("box1_hint"));
        spine(classify + "box2.skel", 300, 220, CONTROL_3, "box 2", spine().anim("effect", "finish").slot("box2_hint"));

        // The pictures of the words among the shared pictures of the two categories these games
        // are played in (a game's distractors may come from the other one)
        for (String category : new String[]{"animal", "occupation"}) {
            for (String word : objects) {
                image("aienglish/game/image/shared/" + category + "/" + word + ".png", 140, 140, ACTOR, word);
            }
        }

        // ---- object.guess.flashlight: the blackboard, its frame and light, the check mark, the
        // star, the card board, the flashlight and the paper card; the drawing of each word (its
        // skeleton draws on the board over the drawing's place, 590,295 its middle, from the
        // screen's corner, where the game leaves it)
        String flashlight = "aienglish/object/guess/flashlight/";
        atlas(flashlight + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("board", 1000, 240, PANEL, null), region("blackboard", 700, 420, Color.DARK_GRAY, null),
                region("frame", 720, 440, CONTROL_4, null), region("light", 182, 182, Color.WHITE, null),
                region("flashlight_a", 120, 160, CONTROL, "light"), region("flashlight_b", 40, 40, CONTROL_2, null));
        spine(flashlight + "check.skel", 100, 100, CONTROL, "ok", spine().anim("effect_1"));
        spine(flashlight + "star.skel", 100, 100, CONTROL, "star", spine().anim("effect"));
        spine(flashlight + "flashlight.skel", 120, 160, CONTROL, null, spine().anim(1f, "idle"));
        spine(flashlight + "paper.skel", 180, 200, PANEL, null, spine().anim("effect").slot("att"));
        for (String word : objects) {
            image(flashlight + "draw/" + word + ".png", 360, 300, Color.GRAY, word);
            spine(flashlight + "draw/" + word + ".skel", 360, 300, ACTOR, word,
                    spine().anim(1f, "idle", "effect2").anim("talk").rootAt(410, -145));
        }
        // ---- object.select.board: the background, the scenery boards, the figure that turns its
        // board round (effect_2 fires the event that shows the word's picture in slot a); the
        // pictures of the words of each category, "image_<word>" of aienglish/<category>.txt
        String board = "aienglish/object/select/board/";
        atlas(board + "static.txt", region("back", 1200, 800, BACKGROUND, null), region("board", 200, 80, PANEL, null));
        spine(board + "background.skel", 150, 80, SCENE, null, spine().anim(1f, "bg"));
        spine(board + "man.skel", 140, 260, ACTOR, "board", spine().anim(1f, "idle_1", "idle_2", "effect_3")
                .anim("background_effect").anim(0.6f, "effect_2").event("effect_2", "show", 0.3f).slot("a"));
        for (String category : new String[]{"animal", "occupation"}) {
            List<Region> pictures = new ArrayList<>();
            for (String word : objects) {
                pictures.add(region("image_" + word, 100, 80, Color.WHITE, word));
            }
            atlas("aienglish/" + category + ".txt", pictures.toArray(new Region[0]));
        }

        // ---- object.select.biscuit: the kitchen and the dough, the boy who eats the biscuits,
        // the mould and the biscuit (slot att shows a word's shape), the shape of each word
        String biscuit = "aienglish/object/select/biscuit/";
        atlas(biscuit + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("dough", 300, 220, PANEL, "dough"));
        spine(biscuit + "boy.skel", 200, 320, ACTOR, "boy", spine().anim(1f, "idle").anim("eat"));
        spine(biscuit + "mold.skel", 150, 150, CONTROL_2, null, spine().anim(1f, "idle").slot("att"));
        spine(biscuit + "biscuit.skel", 130, 130, CONTROL, null, spine().anim(1f, "idle").slot("att"));
        List<Region> shapes = new ArrayList<>();
        for (String word : objects) {
            shapes.add(region(word, 110, 110, ACTOR, word));
        }
        atlas(biscuit + "shape.txt", shapes.toArray(new Region[0]));

        // ---- object.puzzle.assemble2: the machine (the scene transition, the hand whose bones
        // att1 and att2 carry the two pieces, the line and its shadow, the finished object), and
        // for each word the six places, right pieces and wrong pieces of its object
        String assemble2 = "aienglish/object/puzzle/assemble2/";
        atlas(assemble2 + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("line", 500, 30, CONTROL_4, null), region("shadow", 460, 40, Color.DARK_GRAY, null));
        spine(assemble2 + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect"));
        spine(assemble2 + "machine_hand.skel", 200, 160, CONTROL_3, "hand", spine().anim("in", "out")
                .boneAt("att1", -200, -150).boneAt("att2", 0, -150));
        spine(assemble2 + "object.skel", 300, 300, ACTOR, null, spine().anim("effect"));
        for (String word : objects) {
            List<Region> pieces = new ArrayList<>();
            for (int i = 1; i <= 6; i++) {
                pieces.add(region("display" + i, 110, 140, Color.LIGHT_GRAY, String.valueOf(i)));
                pieces.add(region("select" + i, 110, 140, ACTOR, word + " " + i));
                pieces.add(region("wrong" + i, 110, 140, CONTROL_3, "x " + i));
            }
            atlas(assemble2 + word + ".txt", pieces.toArray(new Region[0]));
        }
        // object.puzzle.assemble: the scene (board, papers with their word slot "att" and flips,
        // table, reel, machine, track, line, shadow), per word the finished object, the six parts
        // (display_a-f) and their places on the track (select_a-f), and the pictures of the paper
        // words
        String assemble = "aienglish/object/puzzle/assemble/";
        atlas(assemble + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("machine_b", 260, 300, PANEL, null), region("machine_f", 260, 120, CONTROL_4, "machine"),
                region("track", 1200, 60, Color.DARK_GRAY, null), region("line", 400, 20, CONTROL_4, null),
                region("shadow", 360, 30, Color.DARK_GRAY, null));
        spine(assemble + "board.skel", 1000, 220, PANEL, null, spine().anim(1f, "idle"));
        // each paper drawn from the papers' one place at its offset (the world's paperOffsets)
        for (int i = 0; i < 3; i++) {
            spine(assemble + "paper_" + (char) ('a' + i) + ".skel", 220, 200, Color.WHITE, null,
                    spine().anim(0.3f, "left", "right").slot("att").rootAt(-410 + 300 * i, 340));
        }
        spine(assemble + "table.skel", 500, 120, CONTROL, null, spine().anim(1f, "idle"));
        spine(assemble + "reel.skel", 200, 200, CONTROL_2, "reel", spine().anim(0.5f, "reel"));
        for (String word : new String[]{"doctor", "driver", "teacher", "elephant", "tiger", "lion"}) {
            spine(assemble + word + "_finish.skel", 300, 360, ACTOR, word, spine().anim(0.5f, "start", "talk").anim(1f, "idle"));
            List<Region> parts = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                String index = String.valueOf((char) ('a' + i));
                parts.add(region("display_" + index, 100, 100, ACTOR, word + " " + index));
                parts.add(region("select_" + index, 120, 120, Color.LIGHT_GRAY, null));
            }
            atlas(assemble + word + ".txt", parts.toArray(new Region[0]));
            image(assemble + "image/" + word + ".png", 200, 250, CONTROL_2, word);
        }
        // object.guess.photoprint: the back, the tray under the photos and the shadows, the photo
        // strip (frames object_1-3 and their films film_1-3), the cards the pictures are dragged on,
        // the actor, the bottle (cards and bottle centred on their root, which the game keeps as
        // their place); the picture ("object") of every word a photo may show
        String photoprint = "aienglish/object/guess/photoprint/";
        atlas(photoprint + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("select", 760, 260, PANEL, null), region("shadow", 160, 60, Color.DARK_GRAY, "shadow"));
        spine(photoprint + "photo.skel", 640, 220, Color.WHITE, null, spine().anim(1f, "idle")
                .slot("object_1", "object_2", "object_3").attachment("film_1", "film_1")
                .attachment("film_2", "film_2").attachment("film_3", "film_3"));
        spine(photoprint + "card.skel", 160, 180, CONTROL_2, null, spine().anim(1f, "idle").centred(true));
        spine(photoprint + "actor.skel", 180, 260, ACTOR, "actor", spine().anim(0.5f, "eye").anim(1f, "idle"));
        spine(photoprint + "bottle.skel", 100, 180, CONTROL_4, "bottle", spine().anim(0.6f, "in").centred(true));
        for (String word : ("cat,dog,fish,bird,turtle,rabbit,chicken,duck,pig,frog,mouse,bee,elephant,tiger,lion,"
                + "horse,sheep,cow,giraffe,bear,monkey,penguin,wolf,snake,alligator,ant,spider,ladybug,doctor,driver,teacher")
                .split(",")) {
            atlas(photoprint + word + ".txt", region("object", 150, 150, ACTOR, word));
        }
        // The speech-recognition figures the asset of every listening game loads
        // (BaseAiEnglishAsrGameAsset)
        spine("aienglish/game/spine/shared/aiteacher/yangyang_asr.skel", 160, 200, ACTOR, "asr", spine().anim(1f, "idle"));
        spine("aienglish/game/spine/shared/aiteacher/yangyang_ball.skel", 80, 80, CONTROL, null, spine().anim(1f, "idle"));
        spine("aienglish/game/spine/shared/function/firework.skel", 200, 200, Color.YELLOW, null, spine().anim("effect"));
        spine("aienglish/game/spine/shared/function/asr_progress_bar.skel", 300, 40, CONTROL_2, null, spine().anim(1f, "idle"));

        // The shared art of the introduction puzzles (BaseAiEnglishIntroductionAsset): the
        // selected board, the star, the word bubble (its word bone and slot: the code places the
        // word at the bone's x + 5, y as a screen point, the bubble's middle) and the bold font
        image("aienglish/popup/base/board_select.png", 300, 200, CONTROL_4, null);
        spine("aienglish/spine/star.skel", 100, 100, Color.YELLOW, "star", spine().anim("effect"));
        spine("aienglish/spine/bubble_spine.skel", 360, 200, Color.WHITE, null, spine().anim("in").anim(1f, "idle")
                .boneAt("word", 595, 400).slot("word"));
        trueType("shared/font/quicksand-bold.ttf", SANS);

        // ---- object.puzzle.tangram: the blackboard (pos_box1-4 the places the pieces wait at,
        // anchor_board the node the picture follows), the figure of the finished picture, and the
        // twelve pieces of each word's picture
        String tangram = "aienglish/object/puzzle/tangram/";
        spine(tangram + "blackboard.skel", 700, 500, Color.DARK_GRAY, null, spine().anim("align").anim(1f, "idle")
                .boneAt("anchor_board", 0, 0).boneAt("pos_box1", 880, -70).boneAt("pos_box2", 880, -200)
                .boneAt("pos_box3", 880, -330).boneAt("pos_box4", 880, -460));
        spine(tangram + "finish.skel", 300, 300, ACTOR, "done", spine().anim("ready", "effect", "talk", "hello").anim(1f, "idle"));
        for (String word : objects) {
            List<Region> pieces = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                pieces.add(region("display_" + (char) ('a' + i), 100, 100, i % 2 == 0 ? ACTOR : CONTROL_2,
                        word.substring(0, 1) + (char) ('a' + i)));
            }
            atlas(tangram + word + ".txt", pieces.toArray(new Region[0]));
        }

        // ---- object.puzzle.rotate: the blackboard, the finished figure, and the four quarters of
        // each word's picture (the label shows which way is up)
        String rotate = "aienglish/object/puzzle/rotate/";
        spine(rotate + "blackboard.skel", 700, 600, Color.DARK_GRAY, null, spine().anim("align").anim(1f, "idle")
                .boneAt("anchor_board", 0, 0));
        spine(rotate + "finish.skel", 300, 300, ACTOR, "done", spine().anim("ready", "effect", "talk", "hello").anim(1f, "idle"));
        for (String word : objects) {
            List<Region> quarters = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                quarters.add(region("piece" + i, 246, 246, i % 3 == 0 ? ACTOR : CONTROL_2, "^ " + word + " " + (i + 1)));
            }
            atlas(rotate + word + ".txt", quarters.toArray(new Region[0]));
        }

        // ---- object.puzzle.order: the blackboard, the frame of a strip, and the figure of each
        // word whose picture the three strips show
        String order = "aienglish/object/puzzle/order/";
        spine(order + "blackboard.skel", 700, 600, Color.DARK_GRAY, null, spine().anim("align").anim(1f, "idle")
                .boneAt("anchor_board", 0, 0));
        atlas(order + "static.txt", region("highlight", 164, 492, CONTROL_4, null));
        for (String word : objects) {
            spine(order + word + ".skel", 492, 492, ACTOR, word, spine().anim("ready", "effect", "talk", "bg", "hello").anim(1f, "idle"));
        }

        // ---- object.select.carpickup: the street, the truck (bones object1-3 for its loads, the
        // box truck_1 on its bed), a vehicle (its att slot shows the round's picture), the police
        // car, the magnet (bone object, box bb_magnet), the hand, the scene transition; for each
        // word the pictures of the three rounds (region 1 the word's)
        String carpickup = "aienglish/object/select/carpickup/";
        atlas(carpickup + "static.txt", region("sky", 1200, 500, BACKGROUND, null),
                region("houses", 1200, 200, SCENE, null), region("road", 1200, 220, Color.GRAY, null));
        spine(carpickup + "scene_transition.skel", 1200, 800, PANEL, null, spine().anim("effect"));
        spine(carpickup + "truck.skel", 400, 200, CONTROL_3, "truck", spine().anim("stop").anim(1f, "move", "shake")
                .boneAt("object1", 60, -40).boneAt("object2", 200, -40).boneAt("object3", 340, -40)
                .box("truck_1", 0, 0, 400, 120));
        spine(carpickup + "vehicle.skel", 200, 120, CONTROL_2, null, spine().anim(1f, "move").slot("att"));
        spine(carpickup + "police_car.skel", 200, 120, CONTROL_4, "police", spine().anim(1f, "move"));
        spine(carpickup + "magnet.skel", 160, 200, Color.GRAY, "magnet", spine().anim("drop", "get1", "get2", "get3")
                .anim(1f, "idle").boneAt("object", 80, -200).box("bb_magnet", 0, 0, 160, 200)
                .slot("part1", "part2", "part3", "part4"));
        spine(carpickup + "hand.skel", 300, 300, ACTOR, "hand", spine().anim("effect"));
        for (String word : objects) {
            List<Region> pictures = new ArrayList<>();
            for (String round : new String[]{"a_", "b_", "c_"}) {
                for (int i = 1; i <= 4; i++) {
                    pictures.add(region(round + "vehicle_region_" + i, 180, 100, i == 1 ? ACTOR : CONTROL_3,
                            i == 1 ? word : "car " + i));
                }
            }
            atlas(carpickup + word + ".txt", pictures.toArray(new Region[0]));
        }

        // ---- object.select.synonym: the classroom (desks and the things on them, the clock and
        // its hand), the flower, the creature that holds a choice in its "slot" slot, the star;
        // the shared stamp that marks a right choice (BaseAiEnglishWorld.loadStamp)
        String synonym = "aienglish/object/select/synonym/";
        atlas(synonym + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("clock_back", 120, 120, Color.WHITE, "clock"), region("clock_branch3", 10, 50, Color.BLACK, null),
                region("desk", 380, 120, SCENE, null), region("book", 80, 60, CONTROL_2, "book"),
                region("pencil", 80, 30, CONTROL_3, null));
        spine(synonym + "flower.skel", 100, 160, CONTROL_4, "flower", spine().anim(1f, "idle"));
        spine(synonym + "monster.skel", 260, 300, CONTROL_2, null, spine()
                .anim("raise", "wrong", "right", "wrong2").anim(1f, "idle", "idle2").slot("slot"));
        spine(synonym + "star.skel", 120, 120, Color.YELLOW, "star", spine().anim("effect"));
        spine("aienglish/game/spine/shared/function/stamp.skel", 140, 140, CONTROL, "OK", spine().anim(0.4f, "effect"));

        // ---- object.guess.theater: the background and the stage's screen, the curtain that
        // opens, the stamp (effect_1 lands, effect_2 presses)
        String theater = "aienglish/object/guess/theater/";
        atlas(theater + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("screen", 700, 380, PANEL, "stage"));
        spine(theater + "curtain.skel", 760, 420, CONTROL_3, "curtain", spine().anim("effect").moveRoot("effect", 0, 500));
        spine(theater + "stamp.skel", 120, 120, CONTROL, "stamp", spine().anim("effect_1", "effect_2"));

        // ---- object.guess.part: the background, the board and its three layers, the word card,
        // the sparkle over the board
        String part = "aienglish/object/guess/part/";
        atlas(part + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("board", 520, 480, PANEL, null), region("board_background", 500, 460, Color.DARK_GRAY, null),
                region("board_foreground", 520, 60, CONTROL_4, "?"), region("board_overlay", 520, 20, CONTROL_4, null),
                region("card", 220, 150, CONTROL_2, null));
        spine(part + "effect.skel", 300, 300, Color.YELLOW, null, spine().anim("effect"));

        // ---- object.find.hiding: the background; the board across the bottom, whose bones carry
        // the three found objects and whose letter animations spell them
        String hiding = "aienglish/object/find/hiding/";
        atlas(hiding + "static.txt", region("back", 1200, 800, SCENE, null));
        spine(hiding + "board.skel", 1200, 150, PANEL, "board", spine().anim("effect_1", "effect_2")
                .anim("letter_0", "letter_1", "letter_2")
                .boneAt("bone74", -150, 0).boneAt("bone75", 0, 0).boneAt("bone76", 150, 0));

        // ---- object.find.sky: the sky, the board, the six shadows and the six cards
        String sky = "aienglish/object/find/sky/";
        List<Region> skyRegions = new ArrayList<>();
        skyRegions.add(region("back", 1200, 800, CONTROL_2, null));
        skyRegions.add(region("board", 600, 420, PANEL, null));
        for (char letter = 'a'; letter <= 'f'; letter++) {
            skyRegions.add(region("shadow_" + letter, 140, 140, Color.DARK_GRAY, null));
            skyRegions.add(region("select_" + letter, 140, 140, CONTROL, "card " + letter));
        }
        atlas(sky + "static.txt", skyRegions.toArray(new Region[0]));

        // ---- object.find.supermarket: the wall, floor, shelves and light, the board and its
        // question mark; yangyang pushing the trolley (bone and bounding box "bb"), the boxes the
        // items lie in (slot "att"), the red line over a found word; the decoys (wrong.txt,
        // wrong2.txt) and the atlas of each thing on the shelves (its picture and its shadow)
        String market = "aienglish/object/find/supermarket/";
        atlas(market + "static.txt", region("bg_wall", 1200, 500, BACKGROUND, null),
                region("bg_floor", 1200, 300, SCENE, null), region("light", 600, 60, Color.WHITE, null),
                region("bg_shelf_a", 280, 260, PANEL, null), region("bg_shelf_b", 280, 260, PANEL, null),
                region("bg_shelf_c", 280, 260, PANEL, null), region("bg_shelf_d", 280, 260, PANEL, null),
                region("bg_shelf_e", 280, 260, PANEL, null), region("fg_shelf", 480, 60, CONTROL_4, null),
                region("board", 520, 110, PANEL, null), region("interrogation", 80, 80, CONTROL_3, "?"));
        spine(market + "yangyang.skel", 260, 260, ACTOR, "trolley", spine().anim(1f, "effect", "idle")
                .boneAt("bb", 0, 60).box("bb", -130, -40, 260, 300));
        for (int i = 0; i <= 7; i++) {
            spine(market + "box" + i + ".skel", 110, 110, CONTROL_2, null, spine().anim(1f, "idle").slot("att"));
        }
        spine(market + "red_line.skel", 90, 20, CONTROL_3, null, spine().anim("effect"));
        for (String wrong : new String[]{"wrong", "wrong2"}) {
            List<Region> decoys = new ArrayList<>();
            for (int i = 1; i <= 9; i++) {
                decoys.add(region("object" + i, 90, 90, Color.GRAY, "x"));
            }
            atlas(market + wrong + ".txt", decoys.toArray(new Region[0]));
        }
        for (String word : objects) {
            atlas(market + word + ".txt", region("object1", 90, 90, ACTOR, word), region("shadow", 80, 80, Color.DARK_GRAY, word));
        }

        // ---- object.find.box: the street, the van (the number in its "flower" slot on bone9,
        // its door animations), the carrier with its three packages and the picture slot, the
        // box with its picture slot, the star of a full van
        String box = "aienglish/object/find/box/";
        atlas(box + "static.txt", region("back", 1200, 800, BACKGROUND, null));
        spine(box + "car.skel", 420, 300, PANEL, "van", spine().anim(1f, "effect_1", "effect_2", "effect_3")
                .slotOn("flower", "bone9", 210, -60));
        spine(box + "actor.skel", 160, 300, ACTOR, "carrier", spine().anim(1f, "walk").slot("w_flower")
                .attachment("package_a", "package_a").attachment("package_b", "package_b")
                .attachment("package_c", "package_c"));
        spine(box + "package.skel", 140, 140, CONTROL_2, null, spine().anim(1f, "idle").slot("att"));
        spine(box + "star.skel", 100, 100, CONTROL, "star", spine().anim("show").anim(1f, "idle"));

        // ---- object.guess.printer: the room, the printer (it prints in "effect") and the word
        // card with its "att" slot
        String printer = "aienglish/object/guess/printer/";
        atlas(printer + "static.txt", region("back", 1200, 800, BACKGROUND, null));
        spine(printer + "printer.skel", 460, 240, PANEL, "printer", spine().anim(1f, "effect", "idle"));
        spine(printer + "card.skel", 220, 140, CONTROL, null, spine().anim(1f, "idle").slot("att"));

        // ---- object.guess.archeology: the site, the earth tile, the board; the pickaxe (a
        // stroke is "effect" then "effect3"), the debris of a stroke, the piece with its
        // "attachment" slot
        String archeology = "aienglish/object/guess/archeology/";
        atlas(archeology + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("earth", 100, 100, new Color(0.55f, 0.35f, 0.2f, 1f), null),
                region("board", 300, 560, PANEL, null));
        spine(archeology + "pickaxe.skel", 120, 120, CONTROL_3, "axe", spine().anim(0.3f, "effect", "effect3").anim(1f, "idle"));
        spine(archeology + "debris.skel", 80, 60, Color.GRAY, null, spine().anim(0.4f, "effect"));
        spine(archeology + "piece.skel", 140, 140, CONTROL_2, null, spine().anim(1f, "idle").slot("attachment"));

        // ---- object.select.packing: the room, the four papers and ribbons to pick; the scene
        // transition, the box (it opens and closes, the item in its "att_item" slot), the bow, the
        // hand that brings the box and carries the gift ("bone4", the box in its "box" slot), the
        // wrapping of each paper and ribbon; the picture of each item
        String packing = "aienglish/object/select/packing/";
        Color[] wraps = {CONTROL, CONTROL_2, CONTROL_3, CONTROL_4};
        List<Region> packingRegions = new ArrayList<>();
        packingRegions.add(region("back", 1200, 800, BACKGROUND, null));
        for (int i = 1; i <= 4; i++) {
            packingRegions.add(region("paper" + i, 160, 160, wraps[i - 1], "paper " + i));
            packingRegions.add(region("ribbon" + i, 160, 80, wraps[i - 1], "ribbon " + i));
        }
        atlas(packing + "static.txt", packingRegions.toArray(new Region[0]));
        spine(packing + "transition.skel", 120, 40, SCENE, null, spine().anim(1f, "effect"));
        spine(packing + "box.skel", 260, 200, PANEL, "box", spine().anim(1f, "transition", "open", "close").slot("att_item"));
        spine(packing + "bow.skel", 120, 60, CONTROL_3, "bow", spine().anim(1f, "idle"));
        spine(packing + "hand.skel", 200, 120, ACTOR, "hand", spine().anim(1f, "in", "out")
                .boneAt("bone4", 100, -60).slot("box"));
        for (int i = 1; i <= 4; i++) {
            spine(packing + "paper" + i + ".skel", 260, 200, wraps[i - 1], "paper", spine().anim(1f, "effect"));
            spine(packing + "ribbon" + i + ".skel", 200, 100, wraps[i - 1], "ribbon", spine().anim(1f, "effect4"));
        }
        for (String word : new String[]{"doctor", "nurse", "farmer", "chef", "pilot", "teacher", "elephant", "tiger", "lion"}) {
            atlas(packing + word + ".txt", region("object1", 120, 120, ACTOR, word));
        }

        // ---- object.guess.reel: the book, the reel (slots attachment1-6 show the toys), the bag
        // (back, and front with the word's hint in "attachment"), the toy skeleton ("attachment");
        // per word its hint and six pictures
        String reel = "aienglish/object/guess/reel/";
        atlas(reel + "static.txt", region("book", 1200, 800, BACKGROUND, null));
        spine(reel + "reel.skel", 1000, 150, PANEL, "reel", spine().anim(1f, "open", "close", "effect")
                .slot("attachment1", "attachment2", "attachment3", "attachment4", "attachment5", "attachment6"));
        String[] bagAnimations = {"transition_in", "transition_out", "idle", "effect"};
        spine(reel + "bag_back.skel", 200, 200, CONTROL_4, null, spine().anim(0.5f, bagAnimations));
        spine(reel + "bag_front.skel", 200, 120, CONTROL_2, "bag", spine().anim(0.5f, bagAnimations).slot("attachment"));
        spine(reel + "drag.skel", 130, 130, CONTROL, null, spine().anim(1f, "idle").slot("attachment"));
        for (String word : new String[]{"doctor", "nurse", "farmer", "elephant", "tiger", "lion"}) {
            List<Region> pictures = new ArrayList<>();
            pictures.add(region("hint", 100, 100, Color.DARK_GRAY, word));
            for (int i = 1; i <= 6; i++) {
                pictures.add(region("object" + i, 120, 120, ACTOR, word + " " + i));
            }
            atlas(reel + word + ".txt", pictures.toArray(new Region[0]));
        }

        // ---- object.puzzle.grid: the board, the check mark, the finished picture of each level;
        // the three word cards (words.txt); per word its shapes (level prefix, slot letter) and its
        // cells: "level;prefix;row,column,type;..." (level 1 "star": two cells of each of two
        // shapes, level 2 "heart": two cells of one shape)
        String grid = "aienglish/object/puzzle/grid/";
        atlas(grid + "static.txt", region("back", 1200, 800, BACKGROUND, null), region("check", 100, 100, CONTROL_3, "ok"),
                region("display1", 480, 480, PANEL, "star"), region("display2", 480, 480, PANEL, "heart"));
        List<Region> wordCards = new ArrayList<>();
        for (String word : new String[]{"elephant", "tiger", "lion", "doctor", "nurse"}) {
            wordCards.add(region(word, 200, 100, CONTROL, word));
        }
        atlas(grid + "words.txt", wordCards.toArray(new Region[0]));
        for (String word : new String[]{"elephant", "doctor"}) {
            atlas(grid + word + ".txt", region("star_a", 110, 110, CONTROL_2, "a"), region("star_b", 110, 110, CONTROL_4, "b"),
                    region("heart_a", 110, 110, CONTROL_3, "a"));
            text(grid + "touchboundinfo_" + word + ".txt", "1;star;1,1,1;1,2,1;2,1,2;2,2,2\n2;heart;1,1,1;1,2,1\n");
        }

        // ---- object.find.crane: the yard, the truck, the crane's parts (body, arm, rope, the claw
        // open and shut, two wheel frames), the stand under an object; each object a skeleton
        // ("idle", grabbed "effect2") centred on its root (the crane takes an object's x as its middle)
        String crane = "aienglish/object/find/crane/";
        atlas(crane + "static.txt", region("back", 1200, 800, BACKGROUND, null), region("truck", 300, 200, PANEL, "truck"),
                region("body", 200, 40, CONTROL_4, "crane"), region("arm", 80, 40, CONTROL_4, null),
                region("rope", 20, 91, Color.DARK_GRAY, null), region("claw", 80, 60, CONTROL_3, "claw"),
                region("claw", 80, 60, CONTROL, "shut"), region("wheel", 40, 40, Color.GRAY, null),
                region("wheel", 40, 40, Color.LIGHT_GRAY, null), region("stand", 140, 30, SCENE, null));
        for (String word : new String[]{"elephant", "tiger", "lion", "doctor", "nurse"}) {
            spine(crane + word + ".skel", 120, 120, ACTOR, word, spine().anim(1f, "idle", "effect2").centred(true));
        }

        // ---- object.guess.mirror: the blackboard (anchor_board the mirror's place, the board's
        // middle), the mirror's shine, the smoke rubbed off it, the star of the reveal, each word's
        // object (it talks; centred on its root, which the game puts on the mirror's place)
        String mirror = "aienglish/object/guess/mirror/";
        spine(mirror + "blackboard.skel", 700, 600, Color.DARK_GRAY, null, spine().anim("align").anim(1f, "idle")
                .boneAt("anchor_board", 350, -300));
        spine(mirror + "shine.skel", 390, 470, Color.WHITE, null, spine().anim("effect"));
        atlas(mirror + "static.txt", region("smoke", 390, 470, Color.LIGHT_GRAY, "rub"));
        spine(mirror + "star.skel", 160, 160, Color.YELLOW, "star", spine().anim("effect"));
        for (String word : new String[]{"elephant", "doctor"}) {
            spine(mirror + word + ".skel", 300, 380, ACTOR, word, spine().anim("ready", "hello", "effect").anim(1f, "idle", "talk", "idle2").centred(true));
        }

        // ---- object.guess.riddle: the back, the paper under a word, the cloud, the curtain, the
        // horn, a box and its white copy (the item shows in their chicken slot), the particle
        // effect of a right box (the items are the words' skeletons of the app's folder)
        String riddle = "aienglish/object/guess/riddle/";
        atlas(riddle + "static.txt", region("back", 1200, 800, BACKGROUND, null), region("paper", 220, 90, PANEL, null));
        spine(riddle + "cloud.skel", 1000, 160, Color.WHITE, null, spine().anim(1f, "effect_1"));
        spine(riddle + "curtain.skel", 1200, 800, SCENE, null, spine().anim("effect").moveRoot("effect", 0, 800));
        spine(riddle + "horn.skel", 160, 160, CONTROL_4, "horn", spine().anim(1f, "idle", "effect_2"));
        spine(riddle + "box.skel", 200, 200, CONTROL_2, "box", spine().anim("appear", "effect_3", "effect_4", "effect_5", "shake")
                .event("effect_3", "open", 0.2f).slot("chicken"));
        spine(riddle + "box_white.skel", 200, 200, Color.WHITE, null, spine().anim("effect_3").slot("chicken"));
        spine(riddle + "particle.skel", 300, 300, CONTROL_4, null, spine().anim("effect"));

        // ---- object.find.machine: the back, desk and paper, the machine (bone25 where a bottle
        // settles, the flower slots the model shows and drops from, "effect_5" drops it: the model
        // falls 50 px left of bone_flower, so that stands 50 px right of the car's middle), the car's
        // halves, the bottle (its att slot takes the paper); the physics of the floor the models
        // fall on and of each animal model (the app's physics.xml and animal.xml)
        String machine = "aienglish/object/find/machine/";
        atlas(machine + "static.txt", region("back", 1200, 800, BACKGROUND, null), region("desk", 300, 120, PANEL, null),
                region("paper", 120, 100, Color.WHITE, null));
        spine(machine + "machine.skel", 420, 420, CONTROL_3, "machine", spine().anim("appear", "shining", "effect_2", "effect_3")
                .anim(1f, "idle").anim(0.6f, "effect_5").event("effect_5", "drop", 0.3f).boneAt("bone25", 0, 60)
                .slotOn("flower", "bone_flower", 260, 120).slot("flower2", "flower3", "leaf", "flower_view", "word_flower_a"));
        spine(machine + "car_back.skel", 500, 120, PANEL, null, spine().anim("appear"));
        spine(machine + "car_front.skel", 500, 80, CONTROL_2, "car", spine().anim("appear"));
        spine(machine + "bottle.skel", 100, 160, CONTROL, "bottle", spine().anim("effect").anim(1f, "idle1", "idle2").slot("att"));
        text("aienglish/physics.xml", "<physics>\n  <body name=\"world\" type=\"static\" x=\"0\" y=\"0\">\n"
                + "    <box width=\"1200\" height=\"40\" x=\"600\" y=\"780\"/>\n  </body>\n</physics>\n");
        StringBuilder models = new StringBuilder("<physics>\n");
        for (String word : new String[]{"elephant", "cat", "dog"}) {
            for (int i = 1; i <= 3; i++) {
                models.append("  <body name=\"").append(word).append(i).append("\" type=\"dynamic\">\n")
                        .append("    <box width=\"60\" height=\"60\" x=\"0\" y=\"0\"/>\n  </body>\n");
            }
        }
        text("aienglish/animal.xml", models.append("</physics>\n").toString());

        // ---- object.select.sentence: the back, the two boards that slide in, the effect that
        // brings each block in (att1 and att2 take its picture) and an atlas per word of the
        // sentences of its lesson words (the frame "word", the picture "item")
        String sentence = "aienglish/object/select/sentence/";
        image(sentence + "back.png", 1200, 800, BACKGROUND, null);
        spine(sentence + "middle.skel", 1100, 300, PANEL, null, spine().anim("effect"));
        spine(sentence + "bottom.skel", 1100, 200, SCENE, null, spine().anim("effect"));
        spine(sentence + "block_transition.skel", 160, 160, PANEL, null, spine().anim("effect").slot("att1", "att2"));
        for (String word : new String[]{"i", "see", "a", "an", "am", "elephant", "tiger", "doctor", "nurse"}) {
            atlas(sentence + "atlas/" + word + ".txt", region("word", 180, 180, PANEL, word),
                    region("item", 140, 140, CONTROL, word));
        }

        // ---- object.find.identical: the back, the stage (scene1 opens and closes, the curtain and
        // lights loop), the circles that mark the picks, the smoke; the small figures of the
        // animal and job words at scale 0.25 (they blink: "eye")
        String identical = "aienglish/object/find/identical/";
        image(identical + "back.png", 1200, 800, BACKGROUND, null);
        spine(identical + "scene2_light.skel", 1200, 120, PANEL, null, spine().anim(1f, "idle"));
        spine(identical + "light1.skel", 200, 300, CONTROL, null, spine().anim(1f, "idle"));
        spine(identical + "light2.skel", 200, 300, CONTROL, null, spine().anim(1f, "idle"));
        spine(identical + "scene2_curtain.skel", 1200, 80, CONTROL_3, null, spine().anim(1f, "idle"));
        spine(identical + "scene1.skel", 1200, 60, CONTROL_3, null, spine().anim(0.5f, "open", "close"));
        spine(identical + "circle.skel", 60, 60, CONTROL_2, null, spine().anim(0.3f, "effect").anim(1f, "idle"));
        spine(identical + "smoke.skel", 200, 200, PANEL, null, spine().anim(0.3f, "effect").anim(1f, "idle"));

        // ---- object.find.different: the room, five windows (their light slot), the light, the
        // hearts, the pipes (bone5 the mouth a bubble leaves from; "in" ends before the buttons
        // are taken), the buttons' normal and pressed looks, the bubble, the flying star; the
        // walls of the bubbles' physics (moved into place by the world: the right one by twice the
        // width, the top one by twice the height) and the bubble's round body
        String different = "aienglish/object/find/different/";
        atlas(different + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("button1_0", 160, 100, CONTROL, "shoot"), region("button1_1", 160, 100, CONTROL, "shoot"),
                region("button1_2", 160, 100, CONTROL_3, "shoot"), region("button2_0", 160, 100, CONTROL, "shoot"),
                region("button2_1", 160, 100, CONTROL, "shoot"), region("button2_2", 160, 100, CONTROL_3, "shoot"));
        spine(different + "window.skel", 160, 120, PANEL, null, spine().anim(1f, "idle").slot("window1_light"));
        spine(different + "light.skel", 300, 80, CONTROL_4, null, spine().anim(1f, "idle"));
        spine(different + "heart.skel", 70, 70, CONTROL_3, null, spine().anim(0.3f, "power1", "power2").anim(1f, "idle"));
        spine(different + "pipe.skel", 200, 200, CONTROL_2, null, spine().anim(0.2f, "in", "out", "effect")
                .boneAt("bone5", 100, 0));
        spine(different + "bubble.skel", 215, 215, CONTROL_2, null, spine().anim(1f, "idle", "select"));
        spine(different + "flying_star.skel", 60, 60, CONTROL, null, spine().anim(0.5f, "animation"));
        text(different + "physics.xml", "<physics>\n"
                + "  <body name=\"world_left\" type=\"static\" x=\"0\" y=\"0\">\n"
                + "    <box width=\"100\" height=\"4000\" x=\"-50\" y=\"400\"/>\n  </body>\n"
                + "  <body name=\"world_right\" type=\"static\" x=\"-1200\" y=\"0\">\n"
                + "    <box width=\"100\" height=\"4000\" x=\"50\" y=\"400\"/>\n  </body>\n"
                + "  <body name=\"world_bottom\" type=\"static\" x=\"0\" y=\"0\">\n"
                + "    <box width=\"4000\" height=\"100\" x=\"-600\" y=\"50\"/>\n  </body>\n"
                + "  <body name=\"world_top\" type=\"static\" x=\"0\" y=\"1600\">\n"
                + "    <box width=\"4000\" height=\"100\" x=\"600\" y=\"-50\"/>\n  </body>\n"
                + "  <body name=\"body\" type=\"dynamic\" x=\"0\" y=\"0\">\n"
                + "    <circle radius=\"1\" x=\"0\" y=\"0\"/>\n  </body>\n"
                + "</physics>\n");

        // ---- object.find.carrier: the scene, the belt, the carriage (its "att" slot shows the
        // word's picture; "effect" when it takes an item), the words' pictures; the physics: the
        // floor the dropped items land on (a wall at each side) and a body per word (named by it)
        String carrier = "aienglish/object/find/carrier/";
        String[] carried = {"cat", "dog", "fish", "bird", "turtle", "rabbit", "chicken", "duck", "pig", "frog",
                "mouse", "bee", "elephant", "tiger", "lion", "monkey", "horse", "sheep", "doctor", "driver",
                "teacher", "student", "engineer", "nurse", "farmer", "butcher", "cowboy", "waitress", "chef",
                "singer", "fireman", "policeman", "dentist", "pilot"};
        List<Region> carrierRegions = new ArrayList<>();
        carrierRegions.add(region("back", 1200, 800, BACKGROUND, null));
        carrierRegions.add(region("belt", 1200, 60, PANEL, null));
        StringBuilder carrierBodies = new StringBuilder("<physics>\n"
                + "  <body name=\"floor\" type=\"static\" x=\"0\" y=\"0\">\n"
                + "    <box width=\"1400\" height=\"100\" x=\"600\" y=\"770\"/>\n"
                + "    <box width=\"100\" height=\"2000\" x=\"-50\" y=\"0\"/>\n"
                + "    <box width=\"100\" height=\"2000\" x=\"1250\" y=\"0\"/>\n  </body>\n");
        for (String word : carried) {
            carrierRegions.add(region(word, 120, 60, CONTROL_4, word));
            carrierBodies.append("  <body name=\"").append(word).append("\" type=\"dynamic\" x=\"0\" y=\"0\">\n")
                    .append("    <box width=\"80\" height=\"80\" x=\"0\" y=\"0\"/>\n  </body>\n");
        }
        atlas(carrier + "static.txt", carrierRegions.toArray(new Region[0]));
        text(carrier + "physics.xml", carrierBodies.append("</physics>\n").toString());
        spine(carrier + "box.skel", 200, 200, CONTROL_2, null, spine().anim(0.3f, "effect").anim(1f, "idle")
                .slot("att"));
        String[][] figures = {{"animal", "cat,dog,fish,bird,turtle,rabbit,chicken,duck,pig,frog,mouse,bee,elephant,tiger,lion"},
                {"occupation", "doctor,driver,teacher,student,engineer,nurse,farmer,butcher,cowboy,waitress,chef,singer"}};
        for (String[] figure : figures) {
            for (String word : figure[1].split(",")) {
                spine("aienglish/game/spine/shared/" + figure[0] + "/six/" + word + "_0.25.skel", 140, 160, ACTOR, word,
                        spine().anim(0.3f, "eye").anim(1f, "idle"));
            }
        }
    }

    // ------------------------------------------------------------------ game/object: the other folders

    static void objectPartTwo() throws IOException {
        // The words these games are launched with on their lesson days (animal day 6 and the meal
        // days) and the words of their item tables
        String[] animals = {"horse", "sheep", "cow", "pig"};
        String[] meals = {"rice", "noodles", "bread", "egg", "milk", "soup", "juice", "cake"};
        String[] fruits = {"apple", "banana", "grape", "carrot", "tomato", "potato"};
        List<String> words = new ArrayList<>(Arrays.asList(animals));
        words.addAll(Arrays.asList(meals));

        // ---- object.shape.match: the board, its papers, the four shadows and the four shapes (their
        // origin in the middle: a settled shape's origin comes to its shadow's middle)
        String shape = "aienglish/object/shape/match/";
        atlas(shape + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("board", 1100, 200, PANEL, null), region("paper", 200, 150, Color.WHITE, null),
                region("shadow_0", 160, 160, Color.DARK_GRAY, "circle"), region("shadow_1", 160, 160, Color.DARK_GRAY, "square"),
                region("shadow_2", 160, 160, Color.DARK_GRAY, "star"), region("shadow_3", 160, 160, Color.DARK_GRAY, "heart"));
        image(shape + "scene.jpg", 1200, 800, BACKGROUND, null);
        String[] shapes = {"circle", "square", "star", "heart"};
        for (int i = 0; i < 4; i++) {
            spine(shape + "shape_" + i + ".skel", 700, 700, ACTOR, shapes[i], spine().anim(1f, "idle", "hello").anim("eye").rootAt(-350, 350));
        }

        // ---- object.snake.eat: the head, body pieces and particles, the eat effect, a food atlas
        // per word
        String snake = "aienglish/object/snake/eat/";
        atlas(snake + "static.txt", region("back", 1200, 800, BACKGROUND, null), region("head", 60, 60, CONTROL_3, ":)"),
                region("body", 44, 44, CONTROL, null), region("particle", 16, 16, Color.YELLOW, null));
        image(snake + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(snake + "add1.skel", 120, 120, Color.YELLOW, null, spine().anim(0.6f, "effect", "effect2"));
        for (String word : words) {
            atlas(snake + word + ".txt", region(word, 80, 80, ACTOR, word));
        }

        // ---- object.match.block: the block places (two looks), the word pictures of the shared
        // picture atlas
        String block = "aienglish/object/match/block/";
        atlas(block + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("block", 200, 200, PANEL, null), region("block_picked", 200, 200, CONTROL, null));
        image(block + "back.png", 1200, 800, BACKGROUND, null);
        List<Region> pictures = new ArrayList<>();
        for (String word : words) {
            pictures.add(region(word, 150, 150, ACTOR, word));
        }
        atlas("aienglish/game/image/shared/picture_en.txt", pictures.toArray(new Region[0]));

        // ---- object.sort.split2 and split3: the two scenes, the board with its hint pictures, the
        // six things (pictures, and skeletons among the shared word art of the lesson categories)
        for (String game : new String[]{"split2", "split3"}) {
            String sort = "aienglish/object/sort/" + game + "/";
            List<Region> sortRegions = new ArrayList<>();
            sortRegions.add(region("back", 1200, 800, BACKGROUND, null));
            sortRegions.add(region("scene_a", 500, 360, SCENE, "fruit"));
            sortRegions.add(region("scene_b", 500, 360, SCENE, "vegetable"));
            sortRegions.add(region("hint_a", 120, 80, PANEL, "fruit"));
            sortRegions.add(region("hint_b", 120, 80, PANEL, "vegetable"));
            for (int row = 1; row <= 2; row++) {
                for (int col = 1; col <= 3; col++) {
                    sortRegions.add(region("item" + row + "_" + col, 110, 110, ACTOR, fruits[(row - 1) * 3 + col - 1]));
                }
            }
            atlas(sort + "static.txt", sortRegions.toArray(new Region[0]));
            image(sort + "scene.jpg", 1200, 800, BACKGROUND, null);
        }
        spine("aienglish/object/sort/split2/board.skel", 300, 120, PANEL, null, spine().anim(0.6f, "effect").slot("att"));
        text("aienglish/object/sort/split3/type1.txt", "fruit");
        text("aienglish/object/sort/split3/type2.txt", "vegetable");
        // (centred on the root: the worlds place, turn and scale each thing about its middle)
        for (String category : new String[]{"animal", "meal"}) {
            for (String word : fruits) {
                spine("aienglish/game/spine/shared/" + category + "/main/" + word + "_0.25.skel", 500, 500, ACTOR, word,
                        spine().anim(1f, "idle").anim("effect1", "eye", "hello", "effect2").centred(true));
            }
        }

        // ---- object.trace.unicursal: the paper, board and finished picture, the nine pencils,
        // the arrow, and the single-stroke path of each word
        String trace = "aienglish/object/trace/unicursal/";
        atlas(trace + "static.txt", region("back", 1200, 800, BACKGROUND, null), region("board", 700, 600, PANEL, null),
                region("finish", 600, 500, Color.WHITE, "well done"), region("arrow", 50, 50, CONTROL_3, ">"));
        image(trace + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(trace + "paper.skel", 760, 640, Color.WHITE, null, spine().anim(0.8f, "effect"));
        spine(trace + "pen.skel", 140, 50, CONTROL_2, "pencil", spine().anim(0.6f, "effect1"));
        for (String word : words) {
            text("aienglish/trace_" + word + ".txt", "M 380 300 C 450 220 600 220 660 300 C 720 380 600 520 520 500\n");
        }

        // ---- object.patch.shelf: the shelf with its nine shadows, the board, the nine pictures,
        // the bug and the light (the pictures' origin in their middle, which settles on a shadow's)
        String shelf = "aienglish/object/patch/shelf/";
        List<Region> shelfRegions = new ArrayList<>();
        shelfRegions.add(region("back", 1200, 800, BACKGROUND, null));
        for (int i = 0; i < 9; i++) {
            shelfRegions.add(region("shadow_" + (char) ('a' + i), 150, 130, Color.DARK_GRAY, null));
        }
        atlas(shelf + "static.txt", shelfRegions.toArray(new Region[0]));
        image(shelf + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(shelf + "shelf.skel", 900, 560, PANEL, null, spine().anim(0.6f, "effect"));
        spine(shelf + "board.skel", 900, 160, SCENE, null, spine().anim(0.6f, "effect"));
        for (int i = 0; i < 9; i++) {
            spine(shelf + "item_" + (char) ('a' + i) + ".skel", 140, 120, ACTOR, String.valueOf((char) ('a' + i)),
                    spine().anim(1f, "idle").anim("effect2").rootAt(-70, 60));
        }
        spine(shelf + "bug1.skel", 60, 60, CONTROL_4, "bug", spine().anim(1f, "idle"));
        spine(shelf + "light.skel", 200, 200, Color.YELLOW, null, spine().anim(0.6f, "effect"));

        // ---- object.spot.difference: the pictures of the dog levels, the transition with its two
        // picture slots, the power slots, the hint frame, the star, the wrong mark, the circle
        // frames and the dogs
        String spot = "aienglish/object/spot/difference/";
        List<Region> spotRegions = new ArrayList<>();
        spotRegions.add(region("back", 1200, 800, BACKGROUND, null));
        spotRegions.add(region("hint_frame", 110, 110, CONTROL_3, null));
        for (int level : new int[]{3, 5, 7}) {
            spotRegions.add(region("dog" + level + "_a", 560, 560, SCENE, "A"));
            spotRegions.add(region("dog" + level + "_b", 560, 560, SCENE, "B"));
        }
        for (int i = 1; i <= 3; i++) {
            spotRegions.add(region("circle_" + i, 100, 100, CONTROL, null));
        }
        atlas(spot + "static.txt", spotRegions.toArray(new Region[0]));
        image(spot + "scene.jpg", 1200, 800, BACKGROUND, null);
        // the pictures on bone2 and bone4, their middles on the table's pictures (20 and 620, 150; 560 wide)
        spine(spot + "transition.skel", 1180, 600, PANEL, null, spine().anim(0.8f, "effect", "effect2")
                .slotOn("att1", "bone2", 290, -300).slotOn("att2", "bone4", 890, -300));
        spine(spot + "power.skel", 70, 70, CONTROL_4, null, spine().anim(0.5f, "power1", "power2").anim(1f, "idle"));
        spine(spot + "flying_star.skel", 60, 60, Color.YELLOW, null, spine().anim(1f, "animation"));
        spine(spot + "scene_wrong.skel", 80, 80, CONTROL_3, "X", spine().anim(0.5f, "effect"));
        spine(spot + "dog.skel", 200, 240, ACTOR, "dog", spine().anim(1f, "idle")
                .anim(0.5f, "effect_a", "effect_b", "effect_c", "effect_d", "effect_e", "effect_f", "effect_g"));

        // ---- object.photo.order: the scene transition, the photo with its three slots, the light,
        // and the looks of each word's actor (skeletons and pictures)
        String photo = "aienglish/object/photo/order/";
        atlas(photo + "static.txt", region("back", 1200, 800, BACKGROUND, null));
        image(photo + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(photo + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim(0.8f, "effect").anim(1f, "idle1", "idle2"));
        // the photo hangs centred 200 px above its root, which the world puts in the screen's middle
        spine(photo + "photo_transition.skel", 600, 260, Color.WHITE, null, spine().anim(0.8f, "transition")
                .slot("att1", "att2", "att3").event("transition", "shot", 0.4f).rootAt(-300, 330));
        spine(photo + "light.skel", 200, 300, Color.YELLOW, null, spine().anim(0.5f, "effect").anim(1f, "idle"));
        for (String word : words) {
            List<Region> looks = new ArrayList<>();
            for (int id = 1; id <= 6; id++) {
                looks.add(region("object" + id, 160, 160, ACTOR, word + " " + id));
                looks.add(region("special" + id, 160, 160, CONTROL_4, word + " " + id));
                for (String category : new String[]{"animal", "meal"}) {
                    // (centred on the root: family.listen.click turns, returns and boxes its items about it)
                    spine("aienglish/game/spine/shared/" + category + "/main/" + word + id + "_0.25.skel", 500, 700, ACTOR,
                            word + " " + id, spine().anim(1f, "idle", "hello", "sing").centred(true));
                }
            }
            atlas(photo + word + ".txt", looks.toArray(new Region[0]));
        }

        // ---- object.match.pair: the board with its six places, the twelve pictures (centred on
        // their root: the game puts the glow's middle there), the star and the glow
        String pair = "aienglish/object/match/pair/";
        List<Region> pairRegions = new ArrayList<>();
        pairRegions.add(region("back", 1200, 800, BACKGROUND, null));
        pairRegions.add(region("board", 1100, 160, PANEL, null));
        pairRegions.add(region("circle", 200, 200, Color.YELLOW, null));
        for (int i = 0; i < 6; i++) {
            pairRegions.add(region("completed_" + (char) ('a' + i), 120, 120, CONTROL, String.valueOf((char) ('a' + i))));
        }
        atlas(pair + "static.txt", pairRegions.toArray(new Region[0]));
        image(pair + "scene.jpg", 1200, 800, BACKGROUND, null);
        for (int i = 0; i < 6; i++) {
            spine(pair + "item_" + (char) ('a' + i) + ".skel", 600, 600, ACTOR, String.valueOf((char) ('a' + i)),
                    spine().anim(1f, "idle").centred(true));
        }
        spine(pair + "star.skel", 300, 300, Color.YELLOW, null, spine().anim(0.6f, "explode").skin("silver_star"));

        // ---- object.match.photo: the book with its slots, the board with its frames, the card,
        // the star and curtain; the animation and shadow of each word
        String album = "aienglish/object/match/photo/";
        atlas(album + "static.txt", region("back", 1200, 800, BACKGROUND, null), region("groove", 200, 200, Color.WHITE, null),
                region("board", 1100, 200, PANEL, null), region("display", 200, 180, SCENE, null),
                region("tape", 60, 24, Color.LIGHT_GRAY, null));
        image(album + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(album + "curtain.skel", 1200, 200, CONTROL_3, null, spine().anim(1f, "idle"));
        spine(album + "book.skel", 800, 560, PANEL, "album", spine().anim(0.8f, "effect"));
        spine(album + "star.skel", 80, 80, Color.YELLOW, null, spine().anim(1f, "idle"));
        spine(album + "card.skel", 200, 200, Color.WHITE, null, spine().anim(1f, "idle").anim(0.6f, "appear", "disappear")
                .slot("att"));
        for (String word : words) {
            spine("aienglish/" + word + ".skel", 600, 600, ACTOR, word, spine().anim(1f, "idle", "effect1"));
            image(album + word + "_shadow.png", 180, 180, Color.DARK_GRAY, word);
        }

        // ---- object.speak.music: the background loops, instruments and music lines, the chair
        // with its effects (a chair reaches 100 px past its drop place, as its touch area is 100 px
        // inside it), the speaking scene; the thing and the shadow of each word
        String music = "aienglish/object/speak/music/";
        atlas(music + "static.txt", region("back", 1200, 800, BACKGROUND, null), region("scene2", 1200, 800, SCENE, null));
        image(music + "scene.jpg", 1200, 800, BACKGROUND, null);
        image("aienglish/bg_wave2.png", 64, 64, SCENE, null);
        for (String loop : new String[]{"bg_star", "bg_wave", "bg_note", "music_line"}) {
            spine(music + loop + ".skel", 300, 100, SCENE, null, spine().anim(1f, "idle"));
        }
        spine(music + "ground.skel", 1200, 160, SCENE, null, spine().anim(1f, "effect2", "effect3", "effect4", "effect5"));
        spine(music + "instrument.skel", 120, 120, CONTROL_4, "note", spine().anim(0.6f, "music", "dark"));
        spine(music + "asr_scene.skel", 800, 600, PANEL, null, spine().anim(0.6f, "appear", "disappear").anim(1f, "idle"));
        spine(music + "chair.skel", 300, 300, CONTROL, "chair", spine().anim(1f, "waiting").anim(0.5f, "right").slot("attachment"));
        spine(music + "click.skel", 120, 120, Color.YELLOW, null, spine().anim(0.4f, "effect"));
        spine(music + "perfect.skel", 200, 120, Color.YELLOW, "perfect", spine().anim(0.6f, "effect"));
        for (String word : words) {
            for (String category : new String[]{"animal", "meal"}) {
                spine("aienglish/game/spine/shared/" + category + "/main/" + word + ".skel", 500, 500, ACTOR, word,
                        spine().anim(1f, "idle"));
            }
            atlas(music + word + ".txt", region("shadow", 150, 150, Color.DARK_GRAY, word));
        }

        // ---- object.cut.fruit: the paper fruit and its papers, the hearts, the trail, the word
        // pictures the fruits carry
        String cut = "aienglish/object/cut/fruit/";
        atlas(cut + "static.txt", region("back", 1200, 800, BACKGROUND, null), region("gradient", 64, 16, Color.WHITE, null),
                region("paper_apple", 160, 160, CONTROL_3, null), region("paper_orange", 160, 160, CONTROL, null),
                region("paper_lemon", 160, 160, Color.YELLOW, null), region("paper_grape", 160, 160, CONTROL_4, null),
                region("paper_melon", 160, 160, SCENE, null));
        image(cut + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(cut + "paper.skel", 160, 160, CONTROL, null, spine().anim(0.5f, "cut").slot("attachment_paper", "attachment_word"));
        spine(cut + "heart.skel", 70, 70, CONTROL_3, null, spine().anim(0.5f, "power1", "power2").anim(1f, "idle"));
        for (String word : new String[]{"apple", "banana", "grape", "orange", "pear", "peach", "lemon", "melon", "cherry", "mango"}) {
            image("aienglish/game/image/shared/word/" + word + ".png", 160, 60, Color.WHITE, word);
        }

        // ---- object.draw.free: the drawing (slots a to h take the drawn strokes), the pencils,
        // the eraser, the bubble and its shapes, the brush, and the strokes of every word that a
        // lesson's drawing slot names (a round face, a hat and a smile, as path data)
        String draw = "aienglish/object/draw/free/";
        atlas(draw + "static.txt", region("back", 1200, 800, BACKGROUND, null), region("brush", 32, 32, Color.WHITE, null));
        image(draw + "scene.jpg", 1200, 800, PANEL, null);
        spine(draw + "object.skel", 400, 400, Color.WHITE, null, spine().anim(1f, "idle", "effect")
                .slot("a", "b", "c", "d", "e", "f", "g", "h"));
        spine(draw + "pencil.skel", 150, 60, CONTROL_2, "pencil", spine().anim(0.5f, "effect1").anim(1f, "idle"));
        spine(draw + "erase.skel", 110, 80, Color.WHITE, "eraser", spine().anim(0.5f, "effect").anim(1f, "idle"));
        List<String> bubbleSlots = new ArrayList<>();
        for (int i = 1; i <= 18; i++) {
            bubbleSlots.add("slot" + i);
        }
        bubbleSlots.add("shape");
        spine(draw + "bubble.skel", 110, 110, CONTROL_4, null, spine().anim(0.6f, "appear", "effect")
                .event("effect", "pop", 0.3f).slot(bubbleSlots.toArray(new String[0])));
        atlas(draw + "shape.txt", region("shape0", 60, 60, Color.WHITE, "o"), region("shape1", 60, 60, Color.WHITE, "x"),
                region("shape2", 60, 60, Color.WHITE, "+"), region("shape3", 60, 60, Color.WHITE, "*"),
                region("shape4", 60, 60, Color.WHITE, "#"));
        String figure = "M 520 260 C 614 260 690 336 690 430 C 690 524 614 600 520 600"
                + " C 426 600 350 524 350 430 C 350 336 426 260 520 260\n"
                + "M 380 250 L 520 130 L 660 250\n"
                + "M 440 480 C 480 540 560 540 600 480\n";
        for (String word : drawingWords()) {
            text(draw + "trace_" + word + ".txt", figure);
        }

        // ---- object.buy.checkout: skeletons over the whole scene, transparent but for what they
        // show (the bag, the bubble, the cashier, its drawer, the receipt, the wallet), with the
        // keys, coin places and bones the game reads; the atlas of digits, keys, coin, goods
        Color clear = new Color(0, 0, 0, 0);
        String buy = "aienglish/object/buy/checkout/";
        image(buy + "scene.jpg", 1200, 800, BACKGROUND, null);
        List<Region> buyRegions = new ArrayList<>();
        for (int i = 0; i <= 9; i++) {
            buyRegions.add(region(String.valueOf(i), 60, 50, Color.WHITE, String.valueOf(i)));
            if (i > 0) {
                buyRegions.add(region("button_" + i, 70, 60, CONTROL_2, String.valueOf(i)));
                buyRegions.add(region("bag_number_" + i, 60, 40, PANEL, String.valueOf(i)));
            }
        }
        for (int i = 1; i <= 5; i++) {
            buyRegions.add(region("goods_" + i, 80, 80, ACTOR, fruits[i - 1]));
        }
        buyRegions.add(region("right", 60, 50, SCENE, "ok"));
        buyRegions.add(region("button_enter", 90, 130, SCENE, "OK"));
        buyRegions.add(region("coin", 70, 70, Color.YELLOW, "1"));
        atlas(buy + "static.txt", buyRegions.toArray(new Region[0]));
        spine(buy + "transition.skel", 1200, 800, clear, null, spine().anim(1f, "transition")
                .slot("bag_o1", "bag_o2", "bag_o3", "bag_o4", "bag_o5", "bag"));
        // the bag, the receipt and the wallet's front stand at their own places (the table's), so
        // the hints that read their corner or middle and the receipt's move to bone8 reach them
        spine(buy + "bag.skel", 300, 320, CONTROL, "bag", spine().anim(0.6f, "pack", "tag", "out")
                .box("bb", 0, 0, 300, 320).boneAt("bone8", 80, -140).slotOn("att", "att", 150, -180)
                .slotOn("bag_number", "number", 150, -100).slot("bag_paper", "bag_icon"));
        spine(buy + "bubble.skel", 1200, 800, clear, null, spine().anim(0.5f, "in").anim(1f, "idle")
                .shownBox("bb_view_bound", 480, -40, 240, 150, Color.WHITE).slotOn("word", "word", 600, -115));
        Spine cashier = spine().anim(0.8f, "transition").event("transition", "display", 0.2f)
                .shownBox("bb_view_bound", 760, -100, 400, 330, PANEL).box("cashier_enter", 1040, -160, 90, 130)
                .slotOn("cashier_number", "display", 880, -135).boneAt("bone2", 0, 0);
        for (int i = 1; i <= 9; i++) {
            cashier.box("cashier_" + i, 790 + (i - 1) % 3 * 80, -(160 + (i - 1) / 3 * 70), 70, 60);
        }
        spine(buy + "cashier.skel", 1200, 800, clear, null, cashier);
        Spine drawer = spine().anim(0.6f, "transition", "open", "close")
                .shownBox("bb_view_bound", 760, -440, 400, 170, CONTROL_4).box("bb", 760, -440, 400, 170);
        for (int i = 1; i <= 9; i++) {
            drawer.box("cashier_coin" + i, 800 + (i - 1) % 3 * 120, -(450 + (i - 1) / 3 * 50), 60, 40);
        }
        spine(buy + "cashier_disk.skel", 1200, 800, clear, null, drawer);
        spine(buy + "cashier_paper.skel", 140, 160, Color.WHITE, "receipt", spine().anim(0.8f, "print")
                .slotOn("cashier_paper3", "number", 70, -80));
        Spine walletBack = spine().anim(0.6f, "transition", "open", "close").event("open", "coins", 0.1f)
                .shownBox("bb_view_bound", 420, -420, 300, 240, CONTROL_3);
        for (int i = 1; i <= 9; i++) {
            walletBack.box("wallet2_coin" + i, 450 + (i - 1) % 3 * 85, -(445 + (i - 1) / 3 * 45), 60, 40);
        }
        spine(buy + "wallet_back.skel", 1200, 800, clear, null, walletBack);
        // the front hangs about its middle, the place its hint points at
        spine(buy + "wallet_front.skel", 300, 80, CONTROL_3, null, spine().anim(0.6f, "transition", "open", "close")
                .centred(true));
        spine(buy + "goods_transition.skel", 200, 150, clear, null, spine().anim(0.8f, "effect")
                .slot("att1", "att2", "att3", "att4", "att5"));

        // ---- object.trace.board: the board, the piece and the dots
        String board = "aienglish/object/trace/board/";
        image(board + "scene.jpg", 1200, 800, BACKGROUND, null);
        atlas(board + "static.txt", region("board", 700, 560, PANEL, null), region("piece", 60, 60, CONTROL_3, null),
                region("dot", 36, 36, Color.DARK_GRAY, null), region("dot_lit", 36, 36, CONTROL_2, null));

        // ---- object.patch.scene: the scene, the board below and the gap's look
        String patchScene = "aienglish/object/patch/scene/";
        image(patchScene + "scene.jpg", 1200, 800, SCENE, null);
        atlas(patchScene + "static.txt", region("board", 900, 200, PANEL, null), region("gap", 150, 150, Color.LIGHT_GRAY, "?"));

        // ---- object.connect.lighting: the chair, the lit chair and the beam of light with the
        // bones the beam aims and sizes
        String lighting = "aienglish/object/connect/lighting/";
        image(lighting + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(lighting + "chair.skel", 140, 60, PANEL, null, spine().anim(1f, "idle"));
        spine(lighting + "chair_final.skel", 140, 60, Color.YELLOW, null, spine().anim(1f, "light"));
        spine(lighting + "light.skel", 300, 30, Color.YELLOW, null, spine().anim(1f, "ik_1")
                .boneAt("control", 300, 0).boneAt("it_1", 100, 0).boneAt("it_2", 200, 0).boneAt("it_3", 280, 0)
                .boneAt("bone121", 100, 0).boneAt("bone122", 200, 0).boneAt("bone123", 280, 0));

        // ---- object.listen.order: the shelf for the boxes and the light of a box filled right
        String listen = "aienglish/object/listen/order/";
        image(listen + "scene.jpg", 1200, 800, BACKGROUND, null);
        atlas(listen + "static.txt", region("shelf", 900, 180, PANEL, null), region("light_answer", 120, 120, Color.YELLOW, null));

        // ---- object.sort.split: the two scenes, the board (its group's picture in a slot) and
        // the invisible places the things settle on
        String split = "aienglish/object/sort/split/";
        image(split + "scene.jpg", 1200, 800, BACKGROUND, null);
        atlas(split + "static.txt", region("scene_a", 500, 360, SCENE, "fruit"), region("scene_b", 500, 360, SCENE, "vegetable"));
        spine(split + "board.skel", 300, 120, PANEL, null, spine().anim(0.6f, "effect").slotOn("hint_board_4", "hint", 150, -60));
        spine(split + "display.skel", 10, 10, clear, null, spine());

        // ---- object.draw.zombie: the scene, its layers, the progress bar (bone the indicator
        // follows, skin "effect"), the actors (bone_fire), the bubbles and zombies (slot
        // "attachment" takes a word's picture), the fireballs; the pictures of the words of the
        // categories it plays in, <category>.txt
        String zombie = "aienglish/object/draw/zombie/";
        image(zombie + "scene.jpg", 1200, 800, BACKGROUND, null);
        atlas(zombie + "static.txt", region("cloud", 900, 120, PANEL, null),
                region("scene_transition_back", 1200, 240, SCENE, null), region("scene_transition_front", 1200, 80, SCENE, null));
        spine(zombie + "progress_bar.skel", 600, 40, PANEL, null, spine().anim(3.4f, "idle")
                .boneAt("progress_indicator", 0, 0).skin("effect"));
        spine(zombie + "progress_indicator.skel", 40, 40, CONTROL, null, spine().anim(1f, "idle"));
        for (int i = 1; i <= 3; i++) {
            spine(zombie + "actor" + i + ".skel", 150, 190, ACTOR, "actor", spine().anim(1f, "idle")
                    .anim(0.5f, "transition", "fire", "fire_back").boneAt("bone_fire", 60, 90));
            spine(zombie + "fire" + i + ".skel", 60, 40, CONTROL_3, null, spine().anim(0.5f, "fly"));
        }
        spine(zombie + "bubble.skel", 130, 110, Color.WHITE, null, spine().anim(0.5f, "appear", "disappear")
                .anim(1f, "idle").slotOn("attachment", "picture", 0, 55).attachment("attachment", "attachment"));
        for (int i = 0; i <= 8; i++) {
            spine(zombie + "zombie" + i + ".skel", 140, 200, CONTROL_4, "zombie", spine().anim(1f, "run", "idle")
                    .anim(0.6f, "laugh", "die").slotOn("attachment", "picture", 0, 100).attachment("attachment", "attachment"));
        }
        for (String[] zombieWords : new String[][]{{"animal", "horse", "sheep", "cow"}, {"meal", "rice", "noodles", "pizza"}}) {
            List<Region> zombiePictures = new ArrayList<>();
            for (int i = 1; i < zombieWords.length; i++) {
                zombiePictures.add(region(zombieWords[i], 90, 90, Color.WHITE, zombieWords[i]));
            }
            atlas(zombie + zombieWords[0] + ".txt", zombiePictures.toArray(new Region[0]));
        }

        // ---- object.draw.path (object "pancakes"): the scenes, the picture that slides in, the
        // guide of the path and its part of the object, the finish animation (effect, idle; the
        // bone the recognition points at)
        String path = "aienglish/object/draw/path/";
        image(path + "scene_pancakes.jpg", 1200, 800, BACKGROUND, null);
        image(path + "scene2_pancakes.png", 600, 500, SCENE, null);
        atlas(path + "pancakes.txt", region("display", 700, 460, PANEL, "pancakes"),
                region("object1", 560, 380, Color.YELLOW, null), region("line1", 560, 380, clear, null));
        spine(path + "finish_pancakes_spine.skel", 500, 360, Color.YELLOW, "pancakes", spine().anim(1f, "effect", "idle")
                .boneAt("bone16", 0, 180));

        // ---- object.speak.drawbook (transportation book 1, the book that the reading slots name,
        // and animal book 1, the gallery's first): per page its picture and its object skeleton
        // (effect, idle), numbered by page
        String drawbook = "aienglish/object/speak/drawbook/";
        image(drawbook + "back.png", 1200, 800, BACKGROUND, null);
        for (String[] pages : new String[][]{{"transportation_drawbook1", "4"}, {"animal_drawbook1", "3"}}) {
            String book = drawbook + pages[0];
            for (int page = 1; page <= Integer.parseInt(pages[1]); page++) {
                image(book + "_bg" + page + ".jpg", 1200, 800, page % 2 == 0 ? SCENE : BACKGROUND, null);
                spine(book + "_scene" + page + ".skel", 260, 180, ACTOR, "page " + page, spine().anim(1f, "effect", "idle"));
            }
        }
        // the answer picture of the book's first page, a find-the-object page (drawbook.click.find)
        atlas("aienglish/drawbook/click/find/transportation_drawbook1_scene1.txt", region("circle1", 200, 200, Color.YELLOW, "bicycle"));

        // ---- object.collect.basket: the scene, Yangyang with the basket (the basket body starts
        // at bone_physics_origin; item1..item10 hold the caught things, yy_case_a is drawn over
        // them), the progress bar, the physics of the basket and its sensor, one physics file a
        // category, and six looks of each falling thing
        String basket = "aienglish/object/collect/basket/";
        image(basket + "scene.jpg", 1200, 800, BACKGROUND, null);
        atlas(basket + "static.txt", region("progress_container", 340, 40, PANEL, null),
                region("progress_bar", 304, 24, CONTROL_2, null), region("progress_indicator", 40, 40, CONTROL, null));
        Spine yangyang = spine().anim(1f, "y_idle1", "y_idle3", "y_a1").boneAt("bone_physics_origin", 120, 40);
        for (int i = 1; i <= 10; i++) {
            yangyang.slot("item" + i);
        }
        spine(basket + "yangyang.skel", 240, 240, CONTROL_4, "yangyang", yangyang.slot("yy_case_a"));
        text(basket + "physics.xml", "<physics>\n"
                + "  <body name=\"basket\" type=\"dynamic\" x=\"600\" y=\"600\"><box width=\"200\" height=\"40\"/></body>\n"
                + "  <body name=\"basket_sensor\" type=\"kinematic\" x=\"600\" y=\"600\">"
                + "<box width=\"240\" height=\"80\" sensor=\"true\" id=\"210\"/></body>\n"
                + "</physics>\n");
        for (String category : new String[]{"animal", "meal"}) {
            text(basket + category + ".xml", "<physics>\n</physics>\n");
        }
        for (String word : new String[]{"horse", "sheep", "cow", "rice", "noodles", "bread"}) {
            for (int i = 1; i <= 6; i++) {
                spine("aienglish/game/spine/shared/collect/" + word + i + "_0.25.skel", 80, 80, ACTOR, word, spine().anim(1f, "idle"));
            }
        }

        // ---- object.collect.mazepuzzle: scene 1, the maze (clear: no walls), the board and its
        // shadows and question marks, the picks (scene1_select<i>) and two filler words, the star,
        // the goal bubble (slot att), the walker (box bb, by which the finger leads it; walk,
        // idle, finish with its event);
        // scene 2, the page (the pieces hang on bone_drag), the pieces (scene2_select<i>, slot
        // attachment), their boxes, the finish picture and the transition
        String maze = "aienglish/object/collect/mazepuzzle/";
        image(maze + "scene.jpg", 1200, 800, BACKGROUND, null);
        image(maze + "maze.png", 900, 560, clear, null);
        atlas(maze + "static.txt", region("board", 600, 100, PANEL, null),
                region("shadow", 140, 90, Color.DARK_GRAY, null), region("question_mark", 60, 60, CONTROL_3, "?"),
                region("scene1_select1", 100, 100, CONTROL, "1"), region("scene1_select2", 100, 100, CONTROL_2, "2"),
                region("scene1_select3", 100, 100, CONTROL_4, "3"), region("scene1_star", 100, 100, Color.YELLOW, "star"),
                region("word_apple", 100, 100, ACTOR, "apple"), region("word_banana", 100, 100, ACTOR, "banana"),
                region("scene2_select1", 110, 110, CONTROL, "1"), region("scene2_select2", 110, 110, CONTROL_2, "2"),
                region("scene2_select3", 110, 110, CONTROL_4, "3"), region("box", 160, 120, PANEL, null),
                region("finish", 400, 300, SCENE, "well done"));
        spine(maze + "bubble.skel", 120, 120, Color.CYAN, null, spine().anim(0.6f, "effect", "idle").slot("att").attachment("att", "att"));
        spine(maze + "walker.skel", 90, 120, CONTROL_4, "walker", spine().anim(1f, "walk", "idle").anim(1f, "finish")
                .event("finish", "finish", 0.5f).box("bb", -25, 25, 50, 50));
        spine(maze + "page.skel", 500, 400, PANEL, null, spine().boneAt("bone_drag", 250, 200));
        spine(maze + "piece.skel", 110, 110, CONTROL, null, spine().slot("attachment").attachment("attachment", "attachment"));
        spine(maze + "transition.skel", 200, 150, CONTROL_2, null, spine().anim(1f, "effect", "idle1", "idle2", "hint"));

        // ---- object.speak.balloon: the scene, the one-word balloon (slot attachment), the
        // two-word balloon (slots attachment1, attachment2, a burst per side), the star and the
        // pictures the balloons carry
        String balloon = "aienglish/object/speak/balloon/";
        image(balloon + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(balloon + "balloon_one.skel", 160, 220, CONTROL_3, null, spine().anim(0.6f, "boom", "effect2").anim(1f, "idle")
                .slot("attachment").attachment("attachment", "attachment"));
        spine(balloon + "balloon_two.skel", 260, 220, CONTROL_2, null, spine().anim(1f, "idle", "left_idle", "right_idle")
                .anim(0.6f, "left_boom1", "left_effect1", "left_boom2", "right_boom1", "right_effect1", "right_boom2", "effect2")
                .slot("attachment1", "attachment2").attachment("attachment1", "attachment1").attachment("attachment2", "attachment2"));
        spine(balloon + "star_shoot.skel", 60, 60, Color.YELLOW, "*", spine().anim(0.4f, "move"));
        List<Region> balloonWords = new ArrayList<>();
        for (String word : words) {
            balloonWords.add(region(word, 100, 100, ACTOR, word));
        }
        atlas(balloon + "words.txt", balloonWords.toArray(new Region[0]));
        image(balloon + "back.png", 1200, 800, BACKGROUND, null);

        // ---- object.match.gear: the scene, the card place, the gear (slot attachment: the word's
        // picture), the skeleton a matched card plays, and the pictures
        String gear = "aienglish/object/match/gear/";
        image(gear + "scene.jpg", 1200, 800, BACKGROUND, null);
        atlas(gear + "static.txt", region("card", 180, 180, PANEL, null));
        spine(gear + "gear.skel", 220, 220, CONTROL_2, "gear", spine().anim(1f, "idle")
                .slot("attachment").attachment("attachment", "attachment"));
        spine(gear + "item.skel", 180, 180, ACTOR, null, spine().anim(1f, "idle").anim(0.6f, "effect2")
                .slot("attachment").attachment("attachment", "attachment"));
        atlas(gear + "words.txt", balloonWords.toArray(new Region[0]));

        // ---- object.choose.fruit: the scene, the train (slots fruit1-3 on their bones, the sign
        // with its word's picture), the two hint signs, a fruit skeleton per fruit word and the
        // sign pictures
        String fruitTrain = "aienglish/object/choose/fruit/";
        image(fruitTrain + "scene.jpg", 1200, 800, BACKGROUND, null);
        image(fruitTrain + "back.png", 1200, 800, BACKGROUND, null);
        spine(fruitTrain + "train.skel", 340, 160, CONTROL, "train", spine()
                .anim(1f, "idle", "transition_in", "transition_out").anim(0.5f, "right", "wrong")
                .slotOn("fruit1", "bone_fruit1", -110, 110).slotOn("fruit2", "bone_fruit2", 0, 110)
                .slotOn("fruit3", "bone_fruit3", 110, 110).slot("sign").attachment("sign", "sign"));
        spine(fruitTrain + "hint.skel", 160, 100, CONTROL_4, "hint", spine().anim(0.5f, "start", "show", "hide").anim(1f, "idle"));
        List<Region> fruitSigns = new ArrayList<>();
        for (String word : fruits) {
            spine(fruitTrain + "fruit_" + word + ".skel", 120, 120, ACTOR, word, spine().anim(1f, "idle"));
            fruitSigns.add(region(word, 100, 100, PANEL, word));
        }
        atlas(fruitTrain + "words.txt", fruitSigns.toArray(new Region[0]));
    }

    /**
     * The words the drawing slots of the lesson plans name (object.draw.free's argument).
     */
    static List<String> drawingWords() throws IOException {
        List<String> words = new ArrayList<>();
        java.util.regex.Pattern slot = java.util.regex.Pattern.compile(
                "\"drawing\": \\{\"type\": \"object\\.draw\\.free\", \"arguments\": \\[\"([^\"]+)\"");
        try (java.util.stream.Stream<Path> files = Files.list(ASSETS.resolve("plan"))) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                java.util.regex.Matcher matcher = slot.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                while (matcher.find()) {
                    if (!words.contains(matcher.group(1))) {
                        words.add(matcher.group(1));
                    }
                }
            }
        }
        return words;
    }

    // ------------------------------------------------------------------ game: word, animal, pattern, drawbook, lesson, ai, zombie, vegetable

    static void wordAnimalPatternDrawbookLessonAiZombieVegetable() throws IOException {
        // ---- cooking game (vegetable.action.cook AssetInfo): the kitchen, the main skeleton (the
        // fridge box with the nine food places att1-att9 in a grid apart, the layer slot the door
        // splits at, the dish box and its food bone, the three cookers' boxes and bones, every
        // animation the stages play), the frame picture, the fry and boil side scenes and their
        // background, and the foods' atlas of the launch's label (cook1): six wrong foods, and per
        // cook method the food to choose, the raw and the cooked picture
        String cook = "aienglish/vegetable/action/cook/";
        atlas(cook + "static.txt", region("scene", 1200, 800, BACKGROUND, null), region("hint_frame", 170, 170, CONTROL, "here"));
        Spine cookSpec = spine().anim(0.5f, "effect", "cat_idle", "idle_bg1", "fridge_open", "food_drop", "cat_wrong",
                        "wrong_microwave", "wrong_boil", "wrong_fry", "microwave_cook", "microwave_close", "smoke", "cat_eat")
                .slot("refrigerator_door_close", "food_start", "food_finish")
                .slotOn("dish_food", "bone_dish", 740, -640)
                .shownBox("bbx_fridge", 30, -40, 440, 720, PANEL)
                .shownBox("bbx_dish", 600, -560, 280, 160, CONTROL_2)
                .boneAt("bone_food", 740, -640)
                .boneAt("bone_microwave_origin", 700, -200).boneAt("bone11", 600, -400);
        String[] cookers = {"microwave", "boil", "fry"};
        for (int i = 0; i < cookers.length; i++) {
            cookSpec.shownBox("bbx_" + cookers[i], 620 + 180 * i, -120, 160, 160, CONTROL_3)
                    .boneAt("bone_" + cookers[i], 700 + 180 * i, -200);
        }
        for (int i = 0; i < 9; i++) {
            cookSpec.boneAt("att" + (i + 1), 110 + 140 * (i % 3), -220 - 160 * (i / 3));
        }
        spine(cook + "scene_main.skel", 1200, 800, SCENE, null, cookSpec);
        for (String side : new String[]{"fry", "boil"}) {
            spine(cook + "scene_extra_" + side + ".skel", 600, 400, CONTROL_4, side, spine()
                    .anim(0.5f, "effect", "food_drop", "cook", "idle").slot("food_start", "food_finish"));
        }
        image(cook + "scene_extra.jpg", 1200, 800, SCENE, null);
        List<Region> cookRegions = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            cookRegions.add(region("wrong" + i, 100, 100, CONTROL_3, "wrong " + i));
        }
        for (String method : cookers) {
            cookRegions.add(region(method + "_select", 100, 100, CONTROL, method));
            cookRegions.add(region(method + "_start", 100, 100, CONTROL_2, "raw"));
            cookRegions.add(region(method + "_finish", 100, 100, CONTROL_4, "cooked"));
        }
        atlas(cook + "cook1.txt", cookRegions.toArray(new Region[0]));

        // ---- washup game (animal.action.washup AssetInfo): the bathroom with the animal (its
        // mouth and body boxes, four dirty teeth, the water pipe, every animation of the eight
        // stages), the tools, the progress bar, the word bubble and the seven words, the bubbles
        // and drops, and the animals' tooth counts
        String washup = "aienglish/animal/action/washup/";
        spine(washup + "scene.skel", 1200, 800, SCENE, "bathroom", spine()
                .anim(1f, "effect_enter_room", "effect_open_mouth", "effect_pour_water", "effect_enter_shower",
                        "effect_leave_shower", "effect_start_shower", "effect_stop_shower", "effect_get_wet",
                        "effect_rinse_water", "effect_get_dry", "effect_finish")
                .anim(1f, "idle_brush", "idle_rinse", "idle_shower", "idle_soap", "idle_dryer", "idle_finish", "talk")
                .slot("mouth1_dirty1", "mouth1_dirty2", "mouth1_dirty3", "mouth1_dirty4", "scene1_waterpipe")
                .shownBox("bb_mouth", 480, -260, 240, 100, CONTROL_3)
                .shownBox("bb_body", 420, -380, 360, 380, ACTOR));
        spine(washup + "teeth_shine.skel", 240, 100, Color.WHITE, "shine", spine().anim(1f, "effect"));
        spine(washup + "soap.skel", 140, 90, CONTROL_2, "soap", spine().anim(1f, "idle"));
        spine(washup + "cup.skel", 100, 120, CONTROL_4, "cup", spine().anim(1f, "effect_pour_water", "effect_rinse_water")
                .translate("effect_rinse_water", "bone11"));
        spine(washup + "progress_bar.skel", 300, 40, CONTROL, "progress", spine().anim(3.4f, "progress").anim(1f, "idle"));
        spine(washup + "word_bubble.skel", 260, 160, PANEL, null, spine().anim(0.5f, "in").anim(1f, "idle")
                .slotOn("word", "word", 130, -80).attachment("word", "word").skin("BUBBLE"));
        List<Region> washupRegions = new ArrayList<>(Arrays.asList(
                region("toothbrush_0", 200, 50, CONTROL, "brush"), region("toothbrush_1", 200, 50, CONTROL, "brush"),
                region("toothbrush_2", 200, 50, CONTROL, "brush"), region("toothbrush_3", 200, 50, CONTROL_3, "brush"),
                region("nozzle", 80, 140, CONTROL_2, "nozzle"), region("dryer", 150, 120, CONTROL_4, "dryer"),
                region("tooth_bubble", 30, 30, Color.WHITE, null), region("soap_bubble", 40, 40, Color.WHITE, null),
                region("water", 12, 20, Color.CYAN, null)));
        for (int i = 1; i <= 7; i++) {
            washupRegions.add(region("image_word" + i, 160, 60, PANEL, "word " + i));
            spine(washup + "spine_word" + i + ".skel", 120, 120, ACTOR, "word " + i, spine().anim(1f, "idle"));
        }
        atlas(washup + "static.txt", washupRegions.toArray(new Region[0]));
        text(washup + "actors.csv", "Name,Teeth\ncat,4\ndog,4\nrabbit,2\nfarmer,4\nsoldier,4\n");

        // ---- theater game (animal.identify.theater AssetInfo): the stage, the curtains, the
        // lights, the boards (their word_chicken slot takes a word's picture), the smoke, and for
        // the animals of its item table the picture and the skeleton that comes on stage
        String theater = "aienglish/animal/identify/theater/";
        atlas(theater + "static.txt", region("scene", 1200, 800, SCENE, null));
        spine(theater + "curtain.skel", 320, 800, CONTROL_3, "curtain", spine().anim(1f, "in", "effect")
                .moveRoot("in", 0, 800).moveRoot("effect", 800, 800));
        spine(theater + "light_back.skel", 500, 300, Color.YELLOW, null, spine().anim(1f, "appear", "effect"));
        spine(theater + "light_front.skel", 500, 80, Color.YELLOW, null, spine().anim(1f, "appear", "effect"));
        spine(theater + "board.skel", 200, 200, PANEL, null, spine().anim(0.5f, "effect_1", "effect_2", "effect_3")
                .shownAttachment("word_chicken", "word_chicken"));
        spine("aienglish/game/spine/shared/function/smoke2.skel", 200, 200, Color.LIGHT_GRAY, null, spine().anim(0.5f, "effect"));
        for (String animal : new String[]{"cat", "dog", "rabbit", "duck", "pig", "elephant", "tiger", "lion", "giraffe", "bear", "monkey", "penguin"}) {
            image("aienglish/game/image/shared/animal/" + animal + "_0.25.png", 90, 90, ACTOR, animal);
        }
        for (String animal : new String[]{"giraffe", "bear", "monkey"}) {
            spine("aienglish/game/spine/shared/animal/main/" + animal + ".skel", 300, 400, ACTOR, animal, spine().anim(1f, "idle", "eye"));
        }

        // ---- fishing game (animal.find.fishing AssetInfo): the sky, the water and a wave strip,
        // the line, the board, the child in the boat (its att slot: sitting or pulling), and per
        // animal of its item table (and the fish it asks for) the swimming skeleton, which the
        // game names in the JSON form
        String fishing = "aienglish/animal/find/fishing/";
        atlas(fishing + "static.txt", region("bg_sky", 1200, 120, Color.CYAN, null),
                region("bg_water_back", 1240, 680, BACKGROUND, null), region("bg_water_front", 1240, 580, SCENE, null),
                region("wave", 1600, 20, Color.WHITE, null), region("line", 40, 4, Color.DARK_GRAY, null));
        spine(fishing + "board.skel", 400, 120, PANEL, null, spine().anim(1f, "effect"));
        spine(fishing + "yangyang.skel", 200, 160, ACTOR, "yangyang", spine().anim(1f, "effect")
                .attachment("att", "yangyang1", "yangyang2"));
        for (String animal : new String[]{"fish", "fish1", "fish2", "fish3", "frog", "turtle", "crab", "shark", "octopus"}) {
            String skeleton = fishing + "spine_" + animal + ".json";
            spine(skeleton, 160, 100, animal.startsWith("fish") ? CONTROL : CONTROL_3, animal, spine());
            text(skeleton, "{\"skeleton\": {\"spine\": \"3.8.99\", \"width\": 160, \"height\": 100},\n"
                    + " \"bones\": [{\"name\": \"root\"}],\n"
                    + " \"slots\": [{\"name\": \"placeholder\", \"bone\": \"root\", \"attachment\": \"placeholder\"}],\n"
                    + " \"skins\": [{\"name\": \"default\", \"attachments\": {\"placeholder\": {\"placeholder\": {\"width\": 160, \"height\": 100}}}}],\n"
                    + " \"animations\": {\"swim\": {}}}\n");
        }

        // ---- vegetable pyramid (vegetable.put.pyramid AssetInfo): the scene, the trolley, the
        // pyramid with a place for each food of its table (att<id>), the popup's four places, the
        // drop box and the draw order slot, the skeleton a food is shown on (centred on its root,
        // which the game puts on a shadow's point, a pyramid place or a popup place), the food and
        // shadow pictures, and the food table: two kinds, one fixed food and two to put of each
        String pyramid = "aienglish/vegetable/put/pyramid/";
        spine(pyramid + "background.skel", 1200, 800, BACKGROUND, null, spine().anim(0.5f, "background_in"));
        spine(pyramid + "trolley.skel", 240, 160, CONTROL_3, "trolley", spine().anim(0.5f, "trolley_in").boneAt("bone32", 120, -80));
        Spine pyramidSpec = spine().anim(0.5f, "pyramid_in", "select_in", "select_out", "step1", "step2", "step3", "step4")
                .box("bb1", 0, 0, 600, 600).slot("att13");
        for (int i = 1; i <= 3; i++) {
            pyramidSpec.boneAt("att" + i, 150 * i, -450).boneAt("att" + (i + 3), 100 + 100 * i, -300);
        }
        for (int i = 1; i <= 4; i++) {
            pyramidSpec.boneAt("select" + i, 120 * i, -560);
        }
        spine(pyramid + "pyramid.skel", 600, 600, PANEL, "pyramid", pyramidSpec);
        spine(pyramid + "bone_drag.skel", 90, 90, Color.LIGHT_GRAY, null, spine().anim(1f, "idle")
                .shownAttachment("attachment", "attachment").centred(true));
        String[] foods = {"rice", "bread", "noodles", "carrot", "tomato", "cabbage"};
        List<Region> foodRegions = new ArrayList<>();
        for (int i = 1; i <= foods.length; i++) {
            foodRegions.add(region("object" + i, 90, 90, i <= 3 ? CONTROL_4 : CONTROL, foods[i - 1]));
            foodRegions.add(region("shadow" + i, 90, 90, Color.DARK_GRAY, null));
        }
        atlas(pyramid + "objects.txt", foodRegions.toArray(new Region[0]));
        text(pyramid + "object_data.csv", "Name,Vocabulary,Selection,Type\n1,rice,false,grain\n2,bread,true,grain\n"
                + "3,noodles,true,grain\n4,carrot,false,vegetable\n5,tomato,true,vegetable\n6,cabbage,true,vegetable\n");

        // ---- line puzzle (pattern.puzzle.line AssetInfo): the board and its four pieces
        String line = "aienglish/pattern/puzzle/line/";
        atlas(line + "static.txt", region("board", 400, 400, PANEL, null), region("line_a", 170, 170, CONTROL, "a"),
                region("line_b", 170, 170, CONTROL_2, "b"), region("line_c", 170, 170, CONTROL_3, "c"),
                region("line_d", 170, 170, CONTROL_4, "d"));

        // ---- doll pattern game (pattern.next.doll AssetInfo): the board, a cell, and a doll of
        // each colour of its lesson (red, blue, yellow)
        atlas("aienglish/pattern/next/doll/static.txt", region("board", 520, 520, PANEL, null),
                region("cell", 100, 100, Color.LIGHT_GRAY, null), region("doll_0", 90, 90, Color.RED, "red"),
                region("doll_1", 90, 90, Color.BLUE, "blue"), region("doll_2", 90, 90, Color.YELLOW, "yellow"));

        // ---- fence pattern game (pattern.sequence.fence AssetInfo): the fence, a nail (idle2: its
        // board nailed on), a board with a skin of each kind, and the nailing effect
        String fence = "aienglish/pattern/sequence/fence/";
        atlas(fence + "static.txt", region("fence", 1100, 60, SCENE, null));
        spine(fence + "nail.skel", 60, 200, PANEL, null, spine().anim(1f, "idle", "idle2"));
        spine(fence + "board.skel", 60, 200, CONTROL_4, "board", spine().anim(1f, "idle").skin("kind0", "kind1"));
        spine(fence + "nail_effect.skel", 80, 80, Color.YELLOW, null, spine().anim(0.4f, "effect"));

        // ---- painting game (pattern.shape.painting AssetInfo): the frame, the five places of the
        // shapes and the five pieces (smaller, lettered alike)
        List<Region> painting = new ArrayList<>();
        painting.add(region("frame", 560, 480, SCENE, null));
        for (char part = 'a'; part <= 'e'; part++) {
            painting.add(region("display_" + part, 150, 150, Color.LIGHT_GRAY, String.valueOf(part)));
            painting.add(region("select_" + part, 100, 100, part % 2 == 0 ? CONTROL : CONTROL_2, String.valueOf(part)));
        }
        atlas("aienglish/pattern/shape/painting/static.txt", painting.toArray(new Region[0]));

        // ---- post game (animal.find.post AssetInfo): the field, a post, its effect, and the
        // animals of its lesson (cat, dog, rabbit)
        String post = "aienglish/animal/find/post/";
        atlas(post + "static.txt", region("field", 1200, 800, BACKGROUND, null));
        spine(post + "post.skel", 180, 220, PANEL, "post", spine().anim(1f, "idle", "open"));
        spine(post + "post_effect.skel", 120, 80, Color.YELLOW, null, spine().anim(0.5f, "effect1", "idle"));
        for (String animal : new String[]{"cat", "dog", "rabbit"}) {
            spine(post + "animal_" + animal + ".skel", 140, 140, ACTOR, animal, spine().anim(1f, "idle", "drag"));
        }

        // ---- domino game (pattern.sequence.domino AssetInfo): the table, a slot (a laid tile's
        // size), a tile, the light round a laid tile, and the animals of its lesson (cat, dog)
        atlas("aienglish/pattern/sequence/domino/static.txt", region("table", 760, 200, SCENE, null),
                region("slot", 144, 144, Color.LIGHT_GRAY, null), region("tile", 100, 100, Color.WHITE, null),
                region("frame_light", 150, 150, Color.YELLOW, null), region("animal_cat", 60, 60, CONTROL, "cat"),
                region("animal_dog", 60, 60, CONTROL_2, "dog"));

        // ---- scene background module (lesson.scene.background AssetInfo): the four idle loops
        String background = "aienglish/lesson/scene/background/";
        spine(background + "scene1_light.skel", 600, 120, SCENE, "light", spine().anim(2f, "idle"));
        spine(background + "scene1_dust.skel", 900, 500, Color.LIGHT_GRAY, null, spine().anim(2f, "idle"));
        spine(background + "scene1_flag.skel", 200, 160, CONTROL_2, "flag", spine().anim(2f, "idle"));
        spine(background + "scene1_curtain.skel", 1200, 120, CONTROL_3, "curtain", spine().anim(2f, "idle"));
        // ---- high-five module (lesson.scene.highfive AssetInfo): the wave to tap, the star burst
        String highfive = "aienglish/lesson/scene/highfive/";
        spine(highfive + "wave.skel", 200, 200, CONTROL_2, "high five", spine().anim(1f, "idle", "effect"));
        spine(highfive + "star.skel", 160, 160, Color.YELLOW, null, spine().anim(0.6f, "effect"));
        // ---- review module (lesson.scene.review): per lesson day (plan files) the effect of its
        // words, with a transition and a loop for each word, and a silent clip (one MPEG-1 Layer
        // III frame) of each word's voice, which the review plays
        byte[] wordSilence = new byte[417];
        wordSilence[0] = (byte) 0xFF;
        wordSilence[1] = (byte) 0xFB;
        wordSilence[2] = (byte) 0x90;
        wordSilence[3] = (byte) 0x64;
        try (java.util.stream.Stream<Path> plans = Files.list(ASSETS.resolve("plan"))) {
            for (Path plan : (Iterable<Path>) plans.filter(p -> p.toString().endsWith("_30001.json"))::iterator) {
                String lesson = plan.getFileName().toString().replace("_30001.json", "");
                String content = new String(Files.readAllBytes(plan), StandardCharsets.UTF_8);
                java.util.regex.Matcher words = java.util.regex.Pattern.compile("\"words\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(content);
                List<String> animations = new ArrayList<>();
                for (String word : words.find() ? words.group(1).replace("\"", "").split(",") : new String[0]) {
                    animations.add("transition_" + word.trim());
                    animations.add("effect_" + word.trim());
                    Files.write(target("aienglish/voice/word/text/" + word.trim() + ".mp3"), wordSilence);
                }
                spine("aienglish/lesson/scene/review/" + lesson + ".skel", 600, 400, PANEL, lesson,
                        spine().anim(1f, "effect").anim(1f, animations.toArray(new String[0])));
            }
        }

        // ---- theatre transition (lesson.scene.theatre AssetInfo): the curtain over the screen (its
        // light follows the teacher's pos_body_center_bottom), the object and the blackboard of a
        // review question
        String theatre = "aienglish/lesson/scene/theatre/";
        spine(theatre + "curtain.skel", 1200, 800, CONTROL_3, "curtain", spine().anim(1f, "curtain_in", "curtain_out")
                .anim(2f, "curtain_idle").anim("light_in", "light_out").bone("light"));
        spine(theatre + "object.skel", 300, 300, CONTROL_2, "object", spine().anim(1f, "idle"));
        spine(theatre + "blackboard.skel", 500, 360, Color.DARK_GRAY, null, spine());

        // ---- end-of-lesson dialog (lesson.scene.finish AssetInfo): the ribbon, the board, its five
        // stars and the home button
        String finish = "aienglish/lesson/scene/finish/";
        // (the world puts the ribbon's root, its top middle, 50 px below the screen: its animation
        // brings it down from above the top into view)
        spine(finish + "ribbon.skel", 1200, 300, CONTROL_3, null, spine().anim(1f, "animation").rootAt(-600, 0)
                .moveRoot("animation", 1150, 850));
        List<Region> finishParts = new ArrayList<>();
        finishParts.add(region("board", 600, 420, PANEL, "well done"));
        for (int i = 1; i <= 5; i++) {
            finishParts.add(region("star" + i, 70, 70, Color.YELLOW, "*"));
        }
        finishParts.add(region("home", 140, 90, CONTROL, "home"));
        atlas(finish + "static.txt", finishParts.toArray(new Region[0]));

        // ---- word jigsaw (word.puzzle.jigsaw1 AssetInfo): the blackboard (the pieces wait at
        // pos_box1-4), the finished figure, and per word of its lessons the four parts of the
        // picture and the four pieces
        String jigsaw1 = "aienglish/word/puzzle/jigsaw1/";
        spine(jigsaw1 + "blackboard.skel", 700, 500, Color.DARK_GRAY, null, spine().anim("align").anim(1f, "idle")
                .boneAt("anchor_board", 0, 0).boneAt("pos_box1", 880, -100).boneAt("pos_box2", 880, -250)
                .boneAt("pos_box3", 880, -400).boneAt("pos_box4", 880, -550));
        spine(jigsaw1 + "finish.skel", 300, 300, ACTOR, "done", spine().anim("ready", "effect", "talk", "hello").anim(1f, "idle"));
        for (String word : new String[]{"giraffe", "scissors"}) {
            List<Region> parts = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                String part = String.valueOf((char) ('a' + i));
                parts.add(region("display_" + part, 150, 150, Color.LIGHT_GRAY, word + " " + part));
                parts.add(region("select_" + part, 150, 150, i % 2 == 0 ? ACTOR : CONTROL_2, part));
            }
            atlas(jigsaw1 + word + ".txt", parts.toArray(new Region[0]));
        }

        // ---- speaking robot (word.select.robot AssetInfo): the robot with its cloud and lamp
        // slots, and per word of its lessons the effect the cloud carries (the word's skeleton in
        // the app's folder, with the moves other games play on it too)
        String robot = "aienglish/word/select/robot/";
        spine(robot + "robot.skel", 300, 400, ACTOR, "robot", spine().anim(1f, "k_idle1", "k_idle2_3")
                .slotOn("pic_cloud", "cloud", 150, -60).attachment("robot_lamp_a", "robot_lamp_a", "robot_lamp_b")
                .attachment("robot_lamp_a2", "robot_lamp_a", "robot_lamp_b").attachment("robot_lamp_a3", "robot_lamp_a", "robot_lamp_b"));
        for (String word : new String[]{"giraffe", "bear", "monkey", "school_bus", "classroom", "bathroom"}) {
            spine("aienglish/" + word + ".skel", 400, 400, CONTROL_4, word, spine().anim(1f, "idle", "effect1")
                    .anim("effect", "effect2", "talk", "hello"));
        }

        // ---- i-spy game (word.select.ispy2 AssetInfo): the board, the hearts and their stars,
        // the stage, its light and the ribbons, the three dancers, and the pictures of both types
        // (right ones with a stamp), the border and heart that mark a found one
        String ispy = "aienglish/word/select/ispy2/";
        spine(ispy + "heart.skel", 100, 100, CONTROL_3, null, spine().anim(1f, "power2", "idle").skin("power1"));
        spine(ispy + "star.skel", 60, 60, Color.YELLOW, null, spine().anim(1f, "animation"));
        spine(ispy + "stage_light.skel", 1200, 300, Color.YELLOW, null, spine().anim(1f, "in", "dance"));
        spine(ispy + "ribbon.skel", 1200, 400, CONTROL_2, null, spine().anim(1f, "effect"));
        for (int i = 1; i <= 3; i++) {
            spine(ispy + "dancer_" + i + ".skel", 300, 400, ACTOR, "dancer " + i, spine()
                    .anim(1f, "idle", "dance", "idle_after_dance", "hello").skin("clothes_wear"));
        }
        List<Region> ispyPictures = new ArrayList<>();
        ispyPictures.add(region("scene_bg", 1200, 800, SCENE, null));
        ispyPictures.add(region("stage", 900, 200, PANEL, "stage"));
        for (String type : new String[]{"type1", "type2"}) {
            int size = type.equals("type1") ? 140 : 110;
            ispyPictures.add(region(type + "_border", size + 10, size + 10, Color.YELLOW, null));
            ispyPictures.add(region(type + "_heart", 40, 40, CONTROL_3, null));
            for (int i = 1; i <= 3; i++) {
                ispyPictures.add(region(type + "_right" + i, size, size, CONTROL, "right " + i));
                ispyPictures.add(region(type + "_right" + i + "_marking", size / 2, size / 2, CONTROL_3, "ok"));
            }
            for (int i = 1; i <= (type.equals("type1") ? 11 : 8); i++) {
                ispyPictures.add(region(type + "_wrong" + i, size, size, CONTROL_4, "wrong " + i));
            }
        }
        atlas(ispy + "static.txt", ispyPictures.toArray(new Region[0]));

        // ---- racing reward (ai.reward.racing AssetInfo): the car, the buttons, the road, the
        // scenery and the finish line, the barricades, the trees and the coins
        String racing = "aienglish/ai/reward/racing/";
        spine(racing + "car.skel", 120, 180, CONTROL_3, "car", spine().anim(1f, "racing_idle1"));
        spine(racing + "tree_a.skel", 120, 200, SCENE, "tree", spine().anim(1f, "idle"));
        spine(racing + "tree_b.skel", 100, 160, SCENE, "tree", spine().anim(1f, "idle"));
        spine(racing + "coin.skel", 70, 70, Color.YELLOW, "$", spine().anim(0.5f, "rotate"));
        atlas(racing + "static.txt", region("button_left", 160, 160, CONTROL, "left"),
                region("button_right", 160, 160, CONTROL_2, "right"), region("road_ing", 480, 800, Color.DARK_GRAY, null),
                region("scene", 1200, 800, BACKGROUND, null), region("road_over", 480, 200, Color.WHITE, "finish"),
                region("barricade_a", 80, 60, CONTROL_3, null), region("barricade_b", 100, 60, CONTROL_4, null));

        // ---- name choice (ai.scene.name AssetInfo): the button that carries a name
        atlas("aienglish/ai/scene/name/static.txt", region("button", 220, 90, CONTROL_2, null));

        // ---- word jigsaw (word.puzzle.jigsaw AssetInfo): as word.puzzle.jigsaw1, with the groove
        // the picture goes into
        String jigsaw = "aienglish/word/puzzle/jigsaw/";
        spine(jigsaw + "blackboard.skel", 700, 500, Color.DARK_GRAY, null, spine().anim("align").anim(1f, "idle")
                .boneAt("anchor_board", 0, 0).boneAt("pos_box1", 880, -100).boneAt("pos_box2", 880, -250)
                .boneAt("pos_box3", 880, -400).boneAt("pos_box4", 880, -550));
        spine(jigsaw + "finish.skel", 300, 300, ACTOR, "done", spine().anim("ready", "effect", "talk", "hello").anim(1f, "idle"));
        for (String word : new String[]{"monkey"}) {
            List<Region> parts = new ArrayList<>();
            parts.add(region("groove", 320, 320, Color.GRAY, null));
            for (int i = 0; i < 4; i++) {
                String part = String.valueOf((char) ('a' + i));
                parts.add(region("display_" + part, 150, 150, Color.LIGHT_GRAY, word + " " + part));
                parts.add(region("select_" + part, 150, 150, i % 2 == 0 ? ACTOR : CONTROL_2, part));
            }
            atlas(jigsaw + word + ".txt", parts.toArray(new Region[0]));
        }

        // ---- word tangram (word.puzzle.tangram, its AssetInfoCat3 table for "cat" "3"): the
        // blackboard (pieces wait at pos_box1-3), the cat's parts and pieces, its background, the
        // cat that comes alive and the word in the bubble
        String tangram = "aienglish/word/puzzle/tangram/";
        spine(tangram + "scene_blackboard_3.skel", 700, 500, Color.DARK_GRAY, null, spine().anim("align").anim(1f, "idle")
                .boneAt("anchor_board", 0, 0).boneAt("pos_box1", 880, -100).boneAt("pos_box2", 880, -250)
                .boneAt("pos_box3", 880, -400));
        spine(tangram + "finish_cat.skel", 300, 300, ACTOR, "cat", spine().anim("ready", "effect", "talk", "bg", "hello").anim(1f, "idle"));
        spine(tangram + "word_cat.skel", 200, 80, Color.WHITE, "cat", spine().anim(0.5f, "effect").anim(1f, "idle"));
        List<Region> tangramParts = new ArrayList<>();
        tangramParts.add(region("finish_bg", 360, 260, Color.GRAY, null));
        for (int i = 0; i < 3; i++) {
            String part = String.valueOf((char) ('a' + i));
            tangramParts.add(region("display_" + part, 110, 110, Color.LIGHT_GRAY, "cat " + part));
            tangramParts.add(region("select_" + part, 110, 110, i % 2 == 0 ? ACTOR : CONTROL_2, part));
        }
        atlas(tangram + "cat_3.txt", tangramParts.toArray(new Region[0]));

        // ---- memory cards (word.memory.card AssetInfo): the card that turns (its "word" slot
        // shows the picture; an event in each turn swaps it), the animals that come out of the
        // target word's cards, and the small figures of the other words (six of each)
        String memory = "aienglish/word/memory/card/";
        image(memory + "back.png", 1200, 800, BACKGROUND, null);
        spine(memory + "card.skel", 180, 200, PANEL, "?", spine().anim(0.6f, "effect", "effect2")
                .event("effect", "turn", 0.3f).event("effect2", "turn", 0.3f).slotOn("word", "card", 90, -100).attachment("word", "word"));
        for (int i = 1; i <= 6; i++) {
            spine("aienglish/monkey" + i + ".skel", 160, 160, ACTOR, "monkey", spine().anim(1f, "hello", "idle"));
            for (String word : new String[]{"cat", "dog", "rabbit", "duck", "pig", "elephant"}) {
                spine("aienglish/game/spine/shared/animal/six/" + word + i + ".skel", 160, 160, CONTROL_4, word,
                        spine().anim(1f, "idle"));
            }
        }

        // ---- verb game (word.identify.verb AssetInfo): the background that brings the doors in
        // (events door_1-8), the door (its opening fires the event that lets the characters out),
        // and the characters of the animals at 0.25
        String verb = "aienglish/word/identify/verb/";
        Spine verbBackground = spine().anim(1.2f, "effect");
        for (int i = 1; i <= 8; i++) {
            verbBackground.event("effect", "door_" + i, 0.1f * i);
        }
        spine(verb + "bg.skel", 1200, 800, SCENE, null, verbBackground);
        spine(verb + "door.skel", 200, 260, PANEL, "door", spine().anim(0.6f, "appear", "effect_1", "effect_2")
                .event("effect_1", "open", 0.3f));
        for (String animal : new String[]{"cat", "dog", "rabbit", "duck", "pig", "elephant", "tiger", "lion", "giraffe", "bear", "monkey"}) {
            spine("aienglish/game/spine/shared/animal/main/" + animal + "_0.25.skel", 120, 160, ACTOR, animal,
                    spine().anim(1f, "idle", "effect1", "effect2").centred(true));
        }

        // ---- phone game (word.identify.phone2 AssetInfo): the phone with the slots its pictures
        // go on and the five boxes to tap, the friend answering in a clipped bubble (its phone
        // events), the foreground, and the pictures
        String phone = "aienglish/word/identify/phone2/";
        Spine phoneSpec = spine().anim(1f, "step_1_effect", "step_1_idle", "step_2_effect", "step_3_effect", "step_3_idle");
        for (int i = 1; i <= 5; i++) {
            phoneSpec.anim(1f, "step_2_right_" + i, "step_2_wrong_" + i).slot("att_icon_" + i, "att_word_normal_" + i, "att_word_highlight_" + i)
                    .shownBox("bb_select_" + i, 20 + 115 * (i - 1), -480, 100, 100, i % 2 == 0 ? CONTROL_2 : CONTROL);
        }
        phoneSpec.slot("att_big_icon");
        for (int i = 1; i <= 11; i++) {
            phoneSpec.slot("att_phone_number_" + i);
        }
        spine(phone + "scene_phone.skel", 600, 700, PANEL, "phone", phoneSpec);
        spine(phone + "scene_answer.skel", 300, 300, Color.WHITE, "friend", spine()
                .anim(1f, "bubble", "step_1_effect", "step_2_effect", "step_2_idle", "step_2_talk_1", "step_2_talk_2", "step_2_talk_3")
                .event("step_1_effect", "phone_vibrate", 0.2f).event("step_2_effect", "phone_pick_up", 0.2f)
                .boneAt("bone", 150, -150).shownAttachment("mask", "mask"));
        spine(phone + "scene_fg.skel", 1200, 200, SCENE, null, spine().anim(1f, "in"));
        List<Region> phonePictures = new ArrayList<>();
        for (String answer : new String[]{"right", "wrong_1", "wrong_2", "wrong_3", "wrong_4"}) {
            Color color = answer.equals("right") ? CONTROL : CONTROL_3;
            phonePictures.add(region("icon_" + answer, 80, 80, color, answer));
            phonePictures.add(region("word_normal_" + answer, 100, 30, Color.WHITE, answer));
            phonePictures.add(region("word_highlight_" + answer, 100, 30, Color.YELLOW, answer));
        }
        phonePictures.add(region("big_icon", 200, 200, CONTROL_4, "call"));
        for (int i = 1; i <= 11; i++) {
            phonePictures.add(region("phone_number_" + i, 30, 40, Color.WHITE, String.valueOf(i % 10)));
        }
        atlas(phone + "static.txt", phonePictures.toArray(new Region[0]));

        // ---- jungle game (animal.collect.jungle AssetInfo): the jungle, the board and its slots,
        // the animals and the star of a placement
        String jungle = "aienglish/animal/collect/jungle/";
        spine(jungle + "bg0.skel", 1200, 600, SCENE, null, spine().anim(2f, "idle"));
        atlas(jungle + "static.txt", region("board", 1160, 160, PANEL, null), region("icon", 120, 120, Color.LIGHT_GRAY, "?"));
        spine(jungle + "object.skel", 120, 120, ACTOR, "animal", spine().anim(1f, "idle"));
        spine(jungle + "star.skel", 120, 120, CONTROL_4, "star", spine().anim(0.5f, "explode").skin("silver_star"));

        // ---- home-matching game (animal.match.home AssetInfo): the homes and the animals
        String homes = "aienglish/animal/match/home/";
        spine(homes + "home.skel", 300, 300, SCENE, "home", spine().anim(2f, "idle").anim(1f, "effect2"));
        spine(homes + "animal.skel", 400, 400, ACTOR, "animal", spine().anim(1f, "idle"));
        // the home and the animal of each word the lessons give it, in that word's colour
        String[] homeWords = {"dog", "bird", "fish"};
        Color[] homeColours = {CONTROL, CONTROL_2, CONTROL_3};
        for (int i = 0; i < homeWords.length; i++) {
            spine(homes + homeWords[i] + "_home.skel", 300, 300, homeColours[i], homeWords[i] + "'s home",
                    spine().anim(2f, "idle").anim(1f, "effect2"));
            spine(homes + homeWords[i] + "_animal.skel", 400, 400, homeColours[i], homeWords[i], spine().anim(1f, "idle"));
        }

        // ---- lion number game (pattern.number.lion AssetInfo, and the atlas of each word of its
        // lesson: the dark, light, right and line pictures of that word's number)
        String lion = "aienglish/pattern/number/lion/";
        spine(lion + "lion.skel", 360, 300, ACTOR, "lion", spine().anim(1f, "transition2", "idle", "asleep", "sleep"));
        spine(lion + "treasure.skel", 220, 180, CONTROL_4, "treasure", spine().anim(1f, "transition", "animation")
                .bone("egg").slot("egg", "treasure_d3"));
        spine(lion + "lamp.skel", 160, 160, CONTROL_2, "lamp", spine().anim(1f, "transition", "animation"));
        spine(lion + "gong.skel", 140, 140, CONTROL, "gong", spine().anim(0.5f, "transition", "idle", "effect").slot("number1"));
        // The world sets each number slot's root at the view's middle (590, 400): slot i draws at
        // its place in the row, the table's number<i+1> (350 to 950, 100)
        for (int i = 0; i < 5; i++) {
            spine(lion + "number" + i + ".skel", 120, 120, PANEL, "?", spine().anim(0.5f, "idle1", "idle", "right")
                    .slot("dark", "light", "right").rootAt(-300 + 150 * i, 360));
        }
        spine(lion + "yangyang.skel", 160, 200, ACTOR, "yangyang", spine().anim(1f, "idle_2", "effect_6"));
        // ---- Christmas pattern game (pattern.color.christmas AssetInfo): the tree, the two animal
        // balls, the windows, the scene's transition (its select slots show the balls) and the
        // companion
        String christmas = "aienglish/pattern/color/christmas/";
        atlas(christmas + "static.txt", region("tree", 520, 640, SCENE, "tree"),
                region("animal1", 80, 80, CONTROL_3, "A"), region("animal2", 80, 80, CONTROL_2, "B"));
        spine(christmas + "scene_transition.skel", 1200, 800, BACKGROUND, null, spine().anim(0.5f, "effect", "idle", "finish")
                .slot("select_a", "select_b"));
        spine(christmas + "window.skel", 200, 240, PANEL, "window", spine().anim(0.5f, "effect", "idle"));
        spine(christmas + "yangyang.skel", 160, 200, ACTOR, "yangyang", spine().anim(1f, "christmas", "idle_1", "jump"));
        // ---- next-animal pattern game (pattern.next.animal AssetInfo, and for its word cat&dog
        // the two animals, whose idle_a and idle_b are the grid's two rows, and the hints' atlas)
        String next = "aienglish/pattern/next/animal/";
        spine(next + "ground.skel", 1200, 800, SCENE, null, spine().anim(1f, "effect"));
        spine(next + "lamp.skel", 120, 120, Color.YELLOW, "lamp", spine().anim(1f, "effect", "idle"));
        spine(next + "flower.skel", 120, 120, CONTROL_4, "flower", spine().anim(1f, "effect", "idle"));
        spine(next + "door.skel", 220, 300, PANEL, "door", spine().anim(1f, "animation").slot("door")
                .slotOn("egg", "egg", 110, -150));
        spine(next + "door_transition.skel", 220, 300, PANEL, "door", spine().anim(1f, "effect"));
        spine(next + "select_transition.skel", 600, 160, Color.LIGHT_GRAY, null, spine().anim(1f, "effect")
                .attachment("block1", "block1").attachment("block2", "block2").attachment("block3", "block3"));
        spine(next + "yangyang.skel", 160, 200, ACTOR, "yangyang", spine().anim(1f, "idle_2", "effect_6"));
        atlas(next + "static.txt", region("wood", 150, 150, PANEL, null), region("block", 150, 150, Color.LIGHT_GRAY, "?"));
        atlas(next + "cat_dog.txt", region("hint_y_a", 120, 60, Color.WHITE, "cat"), region("hint_y_b", 120, 60, Color.WHITE, "dog"),
                region("hint_x_a", 120, 60, Color.WHITE, "pose a"), region("hint_x_b", 120, 60, Color.WHITE, "pose b"));
        spine(next + "cat.skel", 120, 120, CONTROL, "cat", spine().anim(1f, "idle_a", "idle_b"));
        spine(next + "dog.skel", 120, 120, CONTROL_2, "dog", spine().anim(1f, "idle_a", "idle_b"));
        // ---- plate pattern game (pattern.match.plate AssetInfo, and the plates of its level cat:
        // three rings about one centre, each clear inside the next, so any one drawn on top hides
        // none of the others, each with its lit copy)
        String plate = "aienglish/pattern/match/plate/";
        spine(plate + "scene_transition.skel", 1200, 800, BACKGROUND, null, spine().anim(1f, "effect")
                .attachment("hint", "hint").attachment("round", "round"));
        spine(plate + "door_transition.skel", 200, 260, PANEL, "door", spine().anim(1f, "effect"));
        spine(plate + "turnplate.skel", 640, 640, SCENE, null, spine().anim(1f, "animation").slot("egg"));
        spine(plate + "sunshine.skel", 600, 200, Color.YELLOW, null, spine().anim(1f, "idle"));
        spine(plate + "lamp.skel", 120, 120, Color.YELLOW, "lamp", spine().anim(1f, "idle"));
        spine(plate + "light.skel", 120, 120, Color.YELLOW, "light", spine().anim(1f, "animation"));
        spine(plate + "yangyang.skel", 160, 200, ACTOR, "yangyang", spine().anim(1f, "idle_2", "effect_6", "jump"));
        atlas(plate + "static.txt", region("hint", 120, 120, Color.WHITE, "hint"), region("light_frame", 600, 600, Color.YELLOW, null),
                region("light_hint", 120, 120, Color.WHITE, null));
        atlas(plate + "cat.txt", ring("rotation1", 560, 380, CONTROL, "1"), ring("rotation2", 380, 200, CONTROL_2, "2"),
                ring("rotation3", 200, 0, CONTROL_4, "cat"), ring("rotation_1p", 560, 380, Color.YELLOW, "1"),
                ring("rotation_2p", 380, 200, Color.YELLOW, "2"), ring("rotation_3p", 200, 0, Color.YELLOW, "cat"));
        // ---- map puzzle (pattern.puzzle.map AssetInfo): the transition and its board, the ending's
        // light and finished picture, the fragment that brings a piece in, the six parts of the
        // picture and the six pieces (a part each, lettered alike)
        String map = "aienglish/pattern/puzzle/map/";
        // the companion of the app's ui folder that the map puzzle names (/ui/base/yangyang.skel)
        spine("aienglish/ui/base/yangyang.skel", 160, 200, ACTOR, "yangyang", spine().anim(1f, "idle_2", "effect_6", "jump"));
        spine(map + "scene_transition.skel", 1200, 800, BACKGROUND, null, spine().anim(1f, "effect", "idle")
                .attachment("base", "base"));
        spine(map + "light.skel", 480, 330, Color.YELLOW, null, spine().anim(1f, "animation"));
        spine(map + "finish.skel", 450, 300, SCENE, "cat", spine().anim(1f, "talk"));
        spine(map + "fragment.skel", 150, 150, Color.WHITE, null, spine().anim(0.5f, "effect").bone("bone24")
                .attachment("display_d", "display_d"));
        List<Region> mapRegions = new ArrayList<>();
        mapRegions.add(region("base", 1200, 800, BACKGROUND, null));
        mapRegions.add(region("finish_bg", 450, 300, PANEL, null));
        for (char part = 'a'; part <= 'f'; part++) {
            mapRegions.add(region("display_" + part, 150, 150, PANEL, String.valueOf(part)));
            mapRegions.add(region("select_" + part, 150, 150, CONTROL, String.valueOf(part)));
        }
        atlas(map + "static.txt", mapRegions.toArray(new Region[0]));
        String[][] lionWords = {{"one", "1"}, {"two", "2"}, {"three", "3"}};
        for (String[] word : lionWords) {
            atlas(lion + word[0] + ".txt", region("dark", 100, 100, Color.DARK_GRAY, word[1]),
                    region("light", 100, 100, Color.YELLOW, word[1]), region("right", 100, 100, CONTROL, word[1]),
                    region("line", 100, 40, Color.WHITE, word[1]));
        }

        // ---- drawbook tap-the-spot page (drawbook.click.book AssetInfo): the bounding box
        // skeleton is the spot itself, its box bb1 covering it
        spine("aienglish/drawbook/click/book/scene_boundingbox.skel", 200, 200, CONTROL, "tap", spine()
                .anim(1f, "effect1", "effect2").box("bb1", 0, 0, 200, 200));
        // ---- the other tap pages (drawbook.click.* AssetInfo): cut-along and tap-for-a-sound
        // are one spot like the book page; find and find-them-all are a page with three spots
        // (bb1 to bb3) and the picture of each answer slot (circle<id>) in the page's atlas
        String click = "aienglish/drawbook/click/";
        spine(click + "cut/scene_boundingbox.skel", 200, 200, CONTROL, "cut", spine()
                .anim(1f, "effect1", "effect2").box("bb1", 0, 0, 200, 200));
        spine(click + "sound/scene_boundingbox.skel", 200, 200, CONTROL, "tap", spine().box("bb1", 0, 0, 200, 200));
        for (String page : new String[]{"find", "multifind"}) {
            spine(click + page + "/scene_boundingbox.skel", 1000, 500, PANEL, null, spine()
                    .shownBox("bb1", 50, -150, 200, 200, CONTROL).shownBox("bb2", 400, -150, 200, 200, CONTROL_2)
                    .shownBox("bb3", 750, -150, 200, 200, CONTROL_4));
        }
        atlas(click + "find/animal_drawbook2_scene3.txt", region("circle2", 200, 200, Color.YELLOW, "found"));
        atlas(click + "multifind/animal_drawbook2_scene4.txt", region("circle1", 200, 200, Color.YELLOW, "found"),
                region("circle3", 200, 200, Color.YELLOW, "found"));

        // ---- drag-one-object page (drawbook.select.action AssetInfo): the page with its box bb1
        // (animations idle, then effect), the collision shape, the draggable skeleton (move, then
        // idle; the object's picture on its attachment slot) and the object's picture
        String action = "aienglish/drawbook/select/action/";
        spine(action + "scene.skel", 1000, 500, PANEL, null, spine().anim(1f, "idle", "effect")
                .shownBox("bb1", 650, -100, 300, 300, CONTROL_2));
        image(action + "collision.png", 60, 60, Color.LIGHT_GRAY, null);
        spine(action + "bone_drag.skel", 160, 160, ACTOR, null, spine().anim(1f, "move", "idle")
                .attachment("attachment", "attachment"));
        image(action + "object.png", 160, 160, CONTROL, "drag me");

        // ---- click-to-reveal popup (drawbook.popup.click AssetInfo): the board, the pictures to
        // tap and what each turns into
        String popup = "aienglish/drawbook/popup/";
        image(popup + "click/board.png", 800, 500, PANEL, null);
        image(popup + "click/right.png", 200, 200, CONTROL, "tap");
        image(popup + "click/right_finish.png", 200, 200, Color.YELLOW, "found");
        // ---- drag-to-match popup (drawbook.popup.drag AssetInfo): the paper shows the two
        // places (display1 and 2 show once filled), the lines, the board and its two pieces
        BufferedImage paper = draw(600, 500, PANEL, null);
        Graphics2D onPaper = paper.createGraphics();
        onPaper.drawImage(draw(120, 120, Color.LIGHT_GRAY, "1"), 100, 210, null);
        onPaper.drawImage(draw(120, 120, Color.LIGHT_GRAY, "2"), 350, 210, null);
        onPaper.dispose();
        ImageIO.write(paper, "png", target(popup + "drag/paper.png").toFile());
        image(popup + "drag/extra_pic.png", 200, 80, SCENE, "picture");
        image(popup + "drag/line.png", 120, 10, Color.DARK_GRAY, null);
        image(popup + "drag/display1.png", 120, 120, CONTROL, "1");
        image(popup + "drag/display2.png", 120, 120, CONTROL_2, "2");
        image(popup + "drag/board.png", 300, 500, Color.LIGHT_GRAY, null);
        image(popup + "drag/select1.png", 100, 100, CONTROL, "1");
        image(popup + "drag/select2.png", 100, 100, CONTROL_2, "2");

        // ---- picture-choice page (drawbook.select.animate AssetInfo): the right picture and
        // the wrong one
        String select = "aienglish/drawbook/select/";
        Spine choice = spine().anim(1f, "idle", "effect", "hint2", "right", "wrong");
        spine(select + "animate/right.skel", 200, 200, CONTROL_2, "right", choice);
        spine(select + "animate/wrong.skel", 200, 200, CONTROL_3, "wrong", choice);
        // ---- counting page (drawbook.select.count AssetInfo and the page's row): the scene
        // with a sign slot on each counted object, the circles of the page's atlas, the signs,
        // the number board (its att slot) and the numbers
        spine(select + "count/scene.skel", 1000, 600, PANEL, null, spine().anim(1f, "idle")
                .slotOn("sign1", "sign1", 150, -150).slotOn("sign2", "sign2", 350, -150).slotOn("sign3", "sign3", 550, -150));
        atlas(select + "count/animal_drawbook3_scene4.txt", region("circle1", 100, 100, Color.YELLOW, "1"),
                region("circle2", 100, 100, Color.YELLOW, "2"), region("circle3", 100, 100, Color.YELLOW, "3"));
        atlas(select + "count/static.txt", region("sign", 60, 60, CONTROL_3, "1"), region("sign", 60, 60, CONTROL_3, "2"),
                region("sign", 60, 60, CONTROL_3, "3"));
        spine(select + "count/board.skel", 150, 150, CONTROL, null, spine().anim(1f, "idle", "hint2", "right", "wrong")
                .attachment("att", "att"));
        atlas(select + "count/number.txt", region("number2", 120, 120, Color.WHITE, "2"),
                region("number3", 120, 120, Color.WHITE, "3"), region("number4", 120, 120, Color.WHITE, "4"));

        // ---- find-the-right-pictures page (drawbook.appear.select AssetInfo): the board, a right
        // and a wrong picture
        image("aienglish/drawbook/appear/select/board.png", 900, 500, PANEL, null);
        image("aienglish/drawbook/appear/select/right.png", 150, 150, CONTROL_2, "right");
        image("aienglish/drawbook/appear/select/wrong.png", 150, 150, CONTROL_3, "wrong");

        // ---- put-it-in page (drawbook.object.in AssetInfo): the box bb1 the food goes in, the
        // boards, the foods and the draggable skeleton that carries a food's picture
        String in = "aienglish/drawbook/object/in/";
        spine(in + "scene_boundingbox.skel", 400, 400, PANEL, null, spine().shownBox("bb1", 0, 0, 400, 400, CONTROL_2));
        image(in + "board.png", 200, 200, Color.LIGHT_GRAY, null);
        image(in + "food_a.png", 150, 150, CONTROL, "a");
        image(in + "food_b.png", 150, 150, CONTROL_3, "b");
        spine(in + "bone_drag.skel", 150, 150, ACTOR, null, spine().anim(1f, "idle").attachment("attachment", "attachment"));
        // ---- drag-into-the-book page (drawbook.book.drag AssetInfo): the box bb1 (the skeleton
        // is drawn invisible) and the piece
        spine("aienglish/drawbook/book/drag/scene_boundingbox.skel", 400, 400, PANEL, null, spine().box("bb1", 0, 0, 400, 400));
        image("aienglish/drawbook/book/drag/interaction.png", 150, 150, CONTROL, "drag");

        // ---- pet market (animal.market.pet AssetInfo): the shop, the customers (their "pet" slot
        // takes the sold pet), the cashier, the shelf (slot animal<type>_<id> on a bone of its own
        // for three pets of each of seven kinds, from the screen's centre), the fish bag and bird
        // cage, and the small figures of the kinds its lesson sells
        String pet = "aienglish/animal/market/pet/";
        atlas(pet + "static.txt", region("scene", 1200, 800, BACKGROUND, null));
        for (int i = 1; i <= 3; i++) {
            spine(pet + "customer" + i + ".skel", 200, 400, ACTOR, "customer " + i,
                    spine().anim(1f, "transition_in", "idle", "transition_out").slot("pet"));
        }
        spine(pet + "cashier.skel", 200, 300, CONTROL_2, "cashier", spine().anim(0.5f, "cashier"));
        Spine shelf = spine().anim(0.5f, "background_effect", "background_idle", "coin");
        for (int type = 1; type <= 7; type++) {
            for (int id = 1; id <= 3; id++) {
                shelf.slotOn("animal" + type + "_" + id, "animal" + type + "_" + id, -480 + 160 * (type - 1), 150 + 70 * (id - 1));
            }
        }
        spine(pet + "container.skel", 1200, 300, PANEL, null, shelf);
        spine(pet + "fishbag.skel", 120, 160, Color.CYAN, "bag", spine().anim(0.5f, "effect", "idle").slot("attachment"));
        spine(pet + "birdcage.skel", 120, 160, Color.LIGHT_GRAY, "cage", spine().anim(0.5f, "effect", "idle").slot("attachment"));
        for (String kind : new String[]{"bird", "fish", "cat", "dog", "rabbit", "duck", "pig"}) {
            spine("aienglish/game/spine/shared/animal/six/" + kind + ".skel", 400, 400, CONTROL_4, kind, spine().anim(1f, "idle", "eye"));
        }

        // ---- move puzzle (word.move.puzzle AssetInfo): the board, its star, side bars and light,
        // the word card (its word_moon slot takes a picture), per word of its lessons the six
        // pieces of the picture, the whole picture and the word's figure, and the card pictures
        // of the words of its item table (at 0.5)
        String movePuzzle = "aienglish/word/move/puzzle/";
        atlas(movePuzzle + "static.txt", region("board", 520, 360, PANEL, null),
                region("rectangle_0", 24, 360, CONTROL_3, null), region("rectangle_1", 24, 360, CONTROL_3, null));
        spine(movePuzzle + "star.skel", 80, 80, Color.YELLOW, null, spine().anim(1f, "effect"));
        spine(movePuzzle + "light.skel", 160, 160, Color.YELLOW, null, spine().anim(0.5f, "effect"));
        spine(movePuzzle + "card.skel", 240, 160, PANEL, null, spine().anim(1f, "idle")
                .slotOn("word_moon", "word_moon", 120, -80).attachment("word_moon", "word_moon"));
        for (String word : new String[]{"giraffe"}) {
            List<Region> pieces = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                pieces.add(region("select_" + i, 150, 150, i % 2 == 0 ? ACTOR : CONTROL_2, word + " " + (i + 1)));
            }
            pieces.add(region("picture", 480, 320, ACTOR, word));
            atlas(movePuzzle + word + ".txt", pieces.toArray(new Region[0]));
            spine(movePuzzle + word + ".skel", 300, 300, CONTROL_4, word, spine().anim(1f, "effect2", "idle", "talk"));
        }
        for (String word : new String[]{"cat", "dog", "rabbit", "duck", "pig", "elephant", "giraffe", "bear", "monkey"}) {
            image("aienglish/game/image/shared/animal/" + word + "_0.5.png", 200, 130, CONTROL_4, word);
        }

        // ---- paint grid (word.paint.grid AssetInfo): the paper (its word slot shows a picture),
        // the house paper, the groove, the cell colours (1 the paper's own, 2-7 the pencils'),
        // the eraser and its ring, the hint line, hand and light; per word of its lessons the
        // pictures, the pencils and their rings, and the colours of the cells (a line a colour:
        // "colour;column,row;...")
        String paintGrid = "aienglish/word/paint/grid/";
        spine(paintGrid + "select_paper.skel", 260, 320, PANEL, null, spine().anim(0.5f, "effect_1").anim(1f, "idle")
                .slotOn("word", "word", 130, -160).attachment("word", "word"));
        spine(paintGrid + "house_paper.skel", 220, 200, PANEL, "house", spine().anim(1f, "effect")
                .slotOn("1", "house", 110, -100).attachment("1", "1"));
        Color[] cellColors = {Color.WHITE, Color.YELLOW, new Color(0x8B5A2B), Color.RED, Color.GREEN, Color.BLUE, Color.BLACK};
        List<Region> paintStatic = new ArrayList<>();
        for (int color = 1; color <= cellColors.length; color++) {
            paintStatic.add(region("color_" + color, 56, 56, cellColors[color - 1], null));
        }
        paintStatic.add(region("block_groove", 560, 560, Color.DARK_GRAY, null));
        paintStatic.add(region("eraser", 100, 110, Color.LIGHT_GRAY, "eraser"));
        paintStatic.add(region("circle", 130, 130, CONTROL_3, null));
        paintStatic.add(region("hint_line", 540, 12, Color.YELLOW, null));
        paintStatic.add(region("hint", 50, 50, CONTROL_3, null));
        paintStatic.add(region("light", 560, 560, Color.YELLOW, null));
        atlas(paintGrid + "static.txt", paintStatic.toArray(new Region[0]));
        for (String word : new String[]{"giraffe"}) {
            List<Region> paintWord = new ArrayList<>();
            paintWord.add(region("right", 200, 200, ACTOR, word));
            paintWord.add(region("wrong1", 200, 200, CONTROL_2, "?"));
            paintWord.add(region("wrong2", 200, 200, CONTROL_4, "?"));
            paintWord.add(region("house_paper_hint", 200, 180, ACTOR, word));
            for (int i = 0; i < 6; i++) {
                char letter = (char) ('a' + i);
                paintWord.add(region("pencil_" + letter, 100, 110, cellColors[i + 1], String.valueOf(i + 2)));
                paintWord.add(region("pencil_" + letter + "_bling", 130, 130, CONTROL_3, null));
            }
            atlas(paintGrid + word + ".txt", paintWord.toArray(new Region[0]));
            text(paintGrid + "color_" + word + ".txt", "2;3,6;4,6;5,6\n3;4,2;4,3\n");
        }

        // ---- zombie put game (zombie.match.put AssetInfo): the scene; from the shared zombie
        // folder the HUD, life panel and point, the progress bar's parts, the card placeholder and
        // the trap's shadow, the scene's effect, the progress marker, the card and trap skeletons,
        // four zombies (run, idle, die, laugh; their board slot att_board takes the word's
        // picture); six pictures of each animal and school word at 0.25 (cat, dog and fish under
        // ap_six)
        String zombiePut = "aienglish/zombie/match/put/";
        String zombieBase = "aienglish/zombie/base/";
        atlas(zombiePut + "static.txt", region("scene", 1200, 800, SCENE, null));
        atlas(zombieBase + "static.txt", region("hud", 138, 800, PANEL, null),
                region("life_panel", 200, 50, CONTROL_3, "lives"), region("point", 40, 40, CONTROL_3, null),
                region("progress_container", 400, 30, PANEL, null), region("progress_bar", 400, 30, CONTROL_2, null),
                region("ph_indicator", 20, 30, CONTROL, null), region("progress_flag", 30, 40, CONTROL_3, null),
                region("ph_card", 86, 86, PANEL, null), region("trap_idle", 100, 100, CONTROL_4, "trap"));
        spine(zombieBase + "scene_effect.skel", 80, 40, CONTROL_2, null, spine().anim(1f, "idle"));
        spine(zombieBase + "progress_indicator.skel", 30, 30, CONTROL, null, spine().anim(1f, "effect"));
        spine(zombieBase + "card.skel", 96, 96, CONTROL, null, spine().anim(1f, "idle"));
        spine(zombieBase + "trap.skel", 100, 100, CONTROL_4, "trap", spine().anim(0.5f, "idle", "explode"));
        for (String zombie : new String[]{"zombie_a", "zombie_b", "zombie_c", "zombie_d"}) {
            spine(zombieBase + zombie + ".skel", 100, 120, ACTOR, "zombie", spine().anim(0.5f, "run", "idle", "die", "laugh").slot("att_board"));
        }
        java.util.Map<String, String[]> zombieWords = new java.util.LinkedHashMap<>();
        zombieWords.put("animal", new String[]{"cat", "dog", "fish", "bird", "turtle", "rabbit", "chicken", "duck", "pig",
                "frog", "mouse", "bee", "elephant", "tiger", "lion", "horse", "sheep", "cow", "giraffe", "bear", "monkey",
                "penguin", "wolf", "snake", "alligator", "ant", "spider", "ladybug"});
        zombieWords.put("school", new String[]{"pen", "ruler", "notebook", "crayon", "paper", "glue", "pencil", "eraser",
                "backpack", "blackboard", "chalk", "desk", "pencil_case", "computer", "globe", "scissors", "marker",
                "calculator", "school_bus", "classroom", "bathroom", "toys", "textbook", "pencil_sharpener", "printer",
                "table", "chair", "stapler", "whiteboard", "paper_clip", "brush", "pin", "tape"});
        for (java.util.Map.Entry<String, String[]> category : zombieWords.entrySet()) {
            for (String word : category.getValue()) {
                boolean six = word.equals("cat") || word.equals("dog") || word.equals("fish");
                for (int i = 1; i <= 6; i++) {
                    image("aienglish/game/image/shared/" + category.getKey() + "/" + (six ? "ap_six/" : "") + word + i
                            + "_0.25.png", 86, 86, i % 2 == 0 ? CONTROL_4 : CONTROL_2, word);
                }
            }
        }
        // ---- ai.scene.homework: the blackboard (slot layer_att, whose place orders the homework's
        // layers, and the slots whose bones the animal day 1 mask follows), the homework of each
        // lesson of the plans (idle and effect), both centred on their root, which the table puts in
        // the screen's middle; its step clips are silence
        String homework = "aienglish/ai/scene/homework/";
        spine(homework + "blackboard.skel", 700, 500, PANEL, "blackboard", spine().anim(1f, "idle")
                .slot(numbered("slot", 48)).slot("layer_att").centred(true));
        try (java.util.stream.Stream<Path> plans = Files.list(ASSETS.resolve("plan"))) {
            for (String lesson : plans.map(plan -> plan.getFileName().toString().replaceAll("_[0-9]+\\.json$", ""))
                    .distinct().sorted().toArray(String[]::new)) {
                spine(homework + "homework_" + lesson + ".skel", 600, 430, SCENE, "homework", spine().anim(1f, "idle", "effect").centred(true));
            }
        }
        // ---- lesson.collection.energy3: the doors (the earlier words' slots att1-8, the places
        // question1-8 on the bones object1-8, each where its light shines and of its size, door_bg),
        // the foreground, the card (its colour slots and bone), the light, the monster of a
        // category's last day; for every word of the plans
        // its colours and groove (<word>.txt) and its coloured picture (color_<word>.skel)
        String energy3 = "aienglish/lesson/collection/energy3/";
        for (String door : new String[]{"scene_door", "scene_door_4to3", "scene_door_3to4"}) {
            Spine doorSpine = spine().anim(1f, "effect", "day2", "open").slot(numbered("att", 8)).slot("door_bg");
            for (int i = 1; i <= 8; i++) {
                doorSpine.slotOn("question" + i, "object" + i, 150 + (i - 1) % 4 * 130, -150 - (i - 1) / 4 * 200)
                        .picture("question" + i, "question" + i, 140, 140, Color.ORANGE, null);
            }
            spine(energy3 + door + ".skel", 700, 560, PANEL, "door", doorSpine);
        }
        spine(energy3 + "scene_fg.skel", 1200, 800, SCENE, null, spine().anim(1f, "in", "idle_1", "idle_2", "idle_3"));
        spine(energy3 + "scene_card.skel", 120, 160, CONTROL, "card", spine().anim(0.5f, "color", "put")
                .slot(numbered("att_color_", 6)).slot("att_groove").bone("bone"));
        spine(energy3 + "scene_light.skel", 140, 140, Color.YELLOW, null, spine().anim(1f, "effect"));
        spine(energy3 + "scene_monster.skel", 300, 300, ACTOR, "monster", spine().anim(1f, "idle_sleep", "stand_up", "idle_stand"));
        java.util.regex.Pattern lessonWords = java.util.regex.Pattern.compile("\"words\": \\[([^\\]]*)\\]");
        java.util.Set<String> energyWords = new java.util.TreeSet<>();
        try (java.util.stream.Stream<Path> plans = Files.list(ASSETS.resolve("plan"))) {
            for (Path plan : (Iterable<Path>) plans::iterator) {
                java.util.regex.Matcher matcher = lessonWords.matcher(new String(Files.readAllBytes(plan), StandardCharsets.UTF_8));
                if (matcher.find()) {
                    for (String word : matcher.group(1).replace("\"", "").split(",\\s*")) {
                        if (!word.isEmpty()) {
                            energyWords.add(word);
                        }
                    }
                }
            }
        }
        for (String word : energyWords) {
            atlas(energy3 + word + ".txt", region("color_1", 60, 80, CONTROL, null), region("color_2", 60, 80, CONTROL_2, null),
                    region("color_3", 60, 80, CONTROL_3, null), region("color_4", 60, 80, CONTROL_4, null),
                    region("color_5", 60, 80, PANEL, null), region("color_6", 60, 80, ACTOR, word), region("groove", 60, 80, SCENE, null));
            spine(energy3 + "color_" + word + ".skel", 120, 160, ACTOR, word, spine().anim(1f, "effect"));
        }

        // ---- animal guessing (word.guess.animal, its asset's rows): the scene, the window, the
        // door (effect_1 closes it and fires the event that shows the answer, effect_2 opens it),
        // the card's three looks, and the animal of each word the data gives it (idle, effect2)
        String guessAnimal = "aienglish/word/guess/animal/";
        atlas(guessAnimal + "static.txt", region("scene", 1200, 800, SCENE, null), region("groove", 220, 220, PANEL, "window"),
                region("card_0", 200, 110, CONTROL, null), region("card_1", 200, 110, CONTROL_2, null),
                region("card_2", 200, 110, CONTROL_4, null));
        spine(guessAnimal + "door.skel", 220, 220, CONTROL_3, "door", spine().anim(0.6f, "effect_1", "effect_2")
                .event("effect_1", "show", 0.3f));
        for (String animal : new String[]{"giraffe", "bear", "monkey"}) {
            spine(guessAnimal + animal + ".skel", 180, 180, ACTOR, animal, spine().anim(1f, "idle", "effect2"));
        }

        // ---- antonym jigsaw (word.jigsaw.antonym, its asset's rows): the board, the slot, the
        // piece, and the picture of each word the data gives it
        String antonym = "aienglish/word/jigsaw/antonym/";
        List<Region> antonymRegions = new ArrayList<>(Arrays.asList(region("board", 1200, 800, SCENE, null),
                region("groove", 200, 140, PANEL, null), region("card", 200, 140, CONTROL, null)));
        for (String word : new String[]{"big", "small", "hot", "cold"}) {
            antonymRegions.add(region(word, 120, 80, CONTROL_2, word));
        }
        atlas(antonym + "static.txt", antonymRegions.toArray(new Region[0]));

        // ---- quiz scene (ai.scene.quiz AssetInfo and asset): the blackboard, its reel (bone3 holds
        // the figure, slot attachment the word's picture), the star, the stamp, the four choice
        // papers (slot attachment); for every lesson word its figure (idle, effect2; kept where
        // another game made it) and its pictures at the quiz's scales (a quarter, occupations half)
        String quiz = "aienglish/ai/scene/quiz/";
        spine(quiz + "blackboard.skel", 1000, 600, PANEL, "blackboard", spine().anim(1f, "effect1", "idle"));
        spine(quiz + "reel.skel", 300, 300, CONTROL, null, spine().anim(0.5f, "open", "close")
                .boneAt("bone3", 150, -150).slot("attachment"));
        spine(quiz + "star.skel", 160, 160, Color.YELLOW, null, spine().anim(0.6f, "effect"));
        spine(quiz + "stamp.skel", 160, 160, Color.RED, "stamp", spine().anim(0.5f, "effect"));
        for (int i = 1; i <= 4; i++) {
            spine(quiz + "select_paper_" + i + ".skel", 200, 240, CONTROL_2, null,
                    spine().anim(0.4f, "open", "close").slot("attachment"));
        }
        String quizLists = new String(Files.readAllBytes(Paths.get(
                "src/main/java/com/obmebex/ai/english/manager/ThemeWordLists.java")), StandardCharsets.UTF_8);
        for (String category : new String[]{"animal", "fruit", "transportation", "occupation", "meal", "school", "vegetable", "home"}) {
            String table = category.equals("transportation") ? "TRANSPORT" : category.toUpperCase();
            int start = quizLists.indexOf("List<List<String>> " + table + "_GROUPS;");
            if (start < 0) {
                continue;
            }
            java.util.regex.Matcher word = java.util.regex.Pattern.compile("\"([a-z_]+)\"")
                    .matcher(quizLists.substring(start, quizLists.indexOf("_GROUPS = ", start)));
            while (word.find()) {
                String figure = "aienglish/game/spine/shared/" + category + "/main/" + word.group(1) + ".skel";
                if (!Files.exists(ASSETS.resolve(figure))) {
                    spine(figure, 140, 160, ACTOR, word.group(1), spine().anim(1f, "idle", "eye", "effect2"));
                }
                image("aienglish/game/image/shared/" + category + "/main/" + word.group(1)
                        + (category.equals("occupation") ? "_0.5" : "_0.25") + ".png", 120, 120, ACTOR, word.group(1));
            }
        }

        // ---- basket reward (ai.reward.basket AssetInfo): the scene, the coins' panel, the cart
        // (centred on its root, the x the game keeps on the screen; wheel bones bone10 and bone11;
        // run, and get1-4 as it catches a coin) and the coin
        String basket = "aienglish/ai/reward/basket/";
        atlas(basket + "static.txt", region("scene", 1200, 800, BACKGROUND, null), region("hud", 300, 100, PANEL, "coins"),
                region("coin", 70, 70, Color.YELLOW, "$"));
        spine(basket + "basket.skel", 226, 160, CONTROL_3, "cart", spine().anim(1f, "run", "get1", "get2", "get3", "get4")
                .boneAt("bone10", -63, -60).boneAt("bone11", 63, -60).centred(true));

        // ---- energy collection pane (lesson.collection.energy2, its asset's rows): the scene, the
        // door (a place question1-24, 100x120, for the words of a category up to a day, att1-24
        // for the words collected, door_bg; effect, day2, open), the candle, the monster, the light, the
        // card (att_color, att_shadow, att1-4; effect, shine, idle, lightning1-4) and the pictures of
        // the words
        String energy2 = "aienglish/lesson/collection/energy2/";
        Spine energyDoor = spine().anim(1f, "effect", "day2", "open").slot(numbered("att", 24)).slot("door_bg");
        for (int i = 1; i <= 24; i++) {
            energyDoor.slotOn("question" + i, "place" + i, 70 + (i - 1) % 6 * 112, -70 - (i - 1) / 6 * 135)
                    .picture("question" + i, "question" + i, 100, 120, Color.LIGHT_GRAY, null);
        }
        spine(energy2 + "door.skel", 700, 560, PANEL, "door", energyDoor);
        spine(energy2 + "candle.skel", 100, 160, Color.YELLOW, "candle", spine().anim(1f, "effect", "idle"));
        spine(energy2 + "monster.skel", 300, 300, ACTOR, "monster", spine().anim(1f, "idle_sleep", "stand_up", "idle_stand"));
        spine(energy2 + "light.skel", 120, 120, Color.YELLOW, null, spine().anim(1f, "effect"));
        spine(energy2 + "card.skel", 120, 160, CONTROL, "card", spine().anim(0.5f, "effect", "shine").anim(1f, "idle")
                .anim(0.4f, "lightning1", "lightning2", "lightning3", "lightning4")
                .slot("att_color", "att_shadow", "att1", "att2", "att3", "att4"));
        List<Region> energyPictures = new ArrayList<>(Arrays.asList(region("scene", 1200, 800, BACKGROUND, null),
                region("shadow", 100, 30, Color.DARK_GRAY, null), region("lighting", 40, 40, Color.WHITE, null)));
        for (String word : energyWords) {
            energyPictures.add(region(word, 100, 100, ACTOR, word));
        }
        atlas(energy2 + "static.txt", energyPictures.toArray(new Region[0]));
    }

    // ------------------------------------------------------------------ the other game folders

    static void otherGameFolders() throws IOException {
        // ---- house routes (trace.line.home2 AssetInfo and asset): the scene and its foreground, the
        // roads, the knob's icon and the point mark, per word of its lesson slot the house and the
        // vehicle; per template id the road (SVG path data, board units) and the trace (a stroke of
        // "x,y" points a line, on the road of the middle row) in the app folder (getDataPath). A
        // row's road runs along its foot, where the world starts its vehicle and stands its house
        String home2 = "aienglish/trace/line/home2/";
        image(home2 + "scene.png", 1200, 800, BACKGROUND, null);
        spine(home2 + "scene_fg.skel", 1200, 120, Color.GREEN, null, spine().anim(1f, "idle_1", "idle_2"));
        for (int i = 1; i <= 3; i++) {
            image(home2 + "scene_road_" + i + ".png", 800, 240, PANEL, null);
            text("aienglish/ai_" + i + ".txt", "M 0 235 L 800 235\n");
            StringBuilder stroke = new StringBuilder();
            for (int x = 90; x <= 890; x += 40) {
                stroke.append(x == 90 ? "" : " ").append(x).append(",520");
            }
            text("aienglish/trace_" + i + ".txt", stroke + "\n");
            text("aienglish/tv_" + i + ".txt", stroke + "\n");
        }
        image(home2 + "icon.png", 80, 80, Color.ORANGE, null);
        image(home2 + "mark.png", 60, 60, CONTROL_2, null);
        for (String word : new String[]{"wolf", "snake", "alligator"}) {
            spine(home2 + "house_" + word + ".skel", 160, 160, CONTROL, "home", spine().anim(1f, "in", "idle_normal", "effect", "idle_home").standing());
            spine(home2 + word + ".skel", 400, 300, ACTOR, word,
                    spine().anim(0.5f, "vehicle_get", "vehicle_get_off", "hello").anim(1f, "idle", "vehicle_run"));
        }

        // ---- home trace (trace.line.home AssetInfo and asset): the grass, a row's two transitions,
        // the three home and trace pictures, and the trace documents (a group of "x,y" points a
        // line, the middle row's; the rows above and below are moved by trace_offset's y)
        String lineHome = "aienglish/trace/line/home/";
        image(lineHome + "back.png", 1200, 800, BACKGROUND, null);
        spine(lineHome + "grass.skel", 1200, 80, Color.GREEN, null, spine().anim(1f, "idle"));
        spine(lineHome + "transition_animal.skel", 160, 100, PANEL, null, spine().anim(0.5f, "effect").slot("pos_3"));
        spine(lineHome + "transition_trace.skel", 160, 100, PANEL, null, spine().anim(0.5f, "effect").slot("att_trace", "att_home"));
        for (int i = 1; i <= 3; i++) {
            image(lineHome + "home" + i + ".png", 140, 140, CONTROL, "home " + i);
            image(lineHome + "trace" + i + ".png", 600, 40, CONTROL_2, null);
            StringBuilder points = new StringBuilder();
            for (int x = 250; x <= 950; x += 50) {
                points.append(x == 250 ? "" : " ").append(x).append(",").append(400 + (i - 2) * (x - 600) / 20);
            }
            text(lineHome + "trace_" + i + ".txt", points + "\n");
            text(lineHome + "tv_" + i + ".txt", points + "\n");
        }

        // ---- symmetry circuit (position.symmetry.electrical AssetInfo): the board with the slots of the
        // two halves of the level's picture and the egg the companion stands in, the light, the
        // preloaded picture, and per level word its trace file (one path a line, "column,row" dots)
        // and its picture halves (atlas regions "left" and "right")
        String electrical = "aienglish/position/symmetry/electrical/";
        image(electrical + "back.png", 1200, 800, BACKGROUND, null);
        spine(electrical + "electrical.skel", 1000, 700, SCENE, "circuit",
                spine().anim(1f, "idle", "bingo_left", "bingo_right", "open").slot("left", "right", "egg"));
        spine(electrical + "light.skel", 300, 300, Color.YELLOW, "light", spine().anim(0.5f, "light"));
        image("aienglish/electrical2.png", 200, 200, PANEL, null);
        for (String word : new String[]{"lamp"}) {
            text("aienglish/trace_" + word + ".txt", "1,1 1,5 4,5\n");
            atlas("aienglish/" + word + ".txt", region("left", 240, 400, CONTROL, word), region("right", 240, 400, CONTROL_2, word));
        }

        // ---- sentence building (sentence.match.block AssetInfo): the background, the star of a right
        // drop, the block entrance (its att1 and att2 slots take the block's pictures) and an atlas
        // per word of the sentences of the words that the lesson data give it (the word's picture,
        // its block, its entry picture)
        String block = "aienglish/sentence/match/block/";
        image(block + "back.png", 1200, 800, BACKGROUND, null);
        spine(block + "star.skel", 160, 160, Color.YELLOW, "star", spine().anim("explode").skin("gold_star"));
        spine(block + "block_transition.skel", 160, 160, PANEL, null, spine().anim("effect").slot("att1", "att2"));
        for (String word : new String[]{"i", "see", "a", "wolf", "snake"}) {
            atlas(block + "atlas/" + word + ".txt", region("word", 180, 180, PANEL, word),
                    region("item", 140, 140, CONTROL, word), region("transition", 140, 140, CONTROL_2, word));
        }

        // ---- garage tools (tool.collect.garage2 AssetInfo): the panel (a box slot "a" to "f"
        // under each tool, its select frames, the outlines on the wall) and the six tools
        String garage = "aienglish/tool/collect/garage2/";
        image(garage + "back.png", 1200, 800, BACKGROUND, null);
        Spine panel = spine().anim(1f, "idle").slot("select_a", "select_b", "select_c", "select_d", "select_e", "select_f")
                .slot(numbered("display_line", 6));
        List<Region> tools = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            panel.box(String.valueOf((char) ('a' + i)), 110 + 160 * i, -510, 120, 120);
            tools.add(region("tool_" + (i + 1), 120, 120, CONTROL, "tool " + (i + 1)));
        }
        spine(garage + "panel.skel", 1100, 700, SCENE, "garage", panel);
        atlas(garage + "static.txt", tools.toArray(new Region[0]));

        // ---- tidy-up (book.collect.tidyup AssetInfo): the room with the shelf (the select marks
        // of the books) and the three books
        String tidyup = "aienglish/book/collect/tidyup/";
        image(tidyup + "back.png", 1200, 800, BACKGROUND, null);
        spine(tidyup + "scene.skel", 1000, 700, SCENE, "shelf", spine().anim(1f, "idle").slot("select_a", "select_b", "select_c"));
        atlas(tidyup + "static.txt", region("book_a", 100, 140, CONTROL, "book"), region("book_b", 100, 140, CONTROL_2, "book"),
                region("book_c", 100, 140, CONTROL_4, "book"));

        // ---- circle rhythm song (zhrhythm.rhythm.circle): the chart of the song's notes at the
        // circle level (SongDataLoader), a note per letter sung
        StringBuilder chart = new StringBuilder("{\"startOffset\": 0, \"notes\": [");
        String[] letters = {"b", "i", "n", "g", "o"};
        for (int i = 0; i < letters.length; i++) {
            chart.append(i == 0 ? "" : ", ").append("{\"time\": ").append(2 + i * 0.5f)
                    .append(", \"word\": \"").append(letters[i]).append("\", \"type\": 1}");
        }
        text("aienglish/song/bingo/notes_circle.json", chart.append("]}\n").toString());
        // its asset table (ZhrhythmRhythmCircleAsset): the scene, the staff line, the note of a word,
        // the three note kinds and the circle pictures; the song table's hint and second lyric font
        String circle = "aienglish/zhrhythm/rhythm/circle/";
        image(circle + "back.png", 1200, 800, BACKGROUND, null);
        spine(circle + "line.skel", 1200, 100, PANEL, "staff", spine().anim(1f, "idle"));
        spine(circle + "single_word.skel", 120, 120, CONTROL, "note", spine().anim(1f, "idle"));
        for (int i = 1; i <= 3; i++) {
            spine(circle + "note_" + i + ".skel", 120, 120, CONTROL_2, "note " + i, spine().anim(1f, "idle"));
        }
        image(circle + "circle1.png", 120, 120, CONTROL_3, null);
        image(circle + "circle_clicked.png", 120, 120, CONTROL_4, null);
        spine("core/ui/base/hint.skel", 80, 100, ACTOR, "hint", spine().anim(0.8f, "click"));
        font("shared/font/lyric2.fnt");

        // ---- song taught line by line (rhythm.teach.song AssetInfo): the lines of the song of its
        // lesson data (RhythmSongUtil), the frame and the places of the scene picture and the bar,
        // the note effect, the buttons, the bar with its light, and the scene picture of each line
        String teach = "aienglish/rhythm/teach/song/";
        text(teach + "bingo.json", "[{\"lyric\": \"There was a farmer had a dog\", \"startTime\": 0, \"duration\": 1.5},\n"
                + " {\"lyric\": \"and Bingo was his name-o\", \"startTime\": 1.5, \"duration\": 1.5}]\n");
        image(teach + "frame.png", 640, 420, PANEL, null);
        image(teach + "placeholder.png", 600, 380, SCENE, null);
        Spine noteEffect = spine();
        for (int i = 1; i <= 6; i++) {
            noteEffect.anim(0.6f, "left" + i).anim(0.6f, "right" + i);
        }
        spine(teach + "note.skel", 160, 160, Color.YELLOW, "note", noteEffect);
        image(teach + "progress.png", 500, 40, PANEL, null);
        spine(teach + "progress_bar.skel", 500, 40, CONTROL_2, null, spine().anim(10f, "effect").slot("light"));
        String[][] teachButtons = {{"btn_play", "play"}, {"btn_replay", "again"}, {"btn_listen", "listen"},
                {"btn_record", "record"}, {"btn_review", "review"}, {"btn_previous", "<"}, {"btn_next", ">"}};
        for (String[] button : teachButtons) {
            image(teach + button[0] + ".png", 120, 120, CONTROL, button[1]);
        }
        for (int i = 1; i <= 6; i++) {
            image(teach + "bingo_" + i + ".png", 600, 380, SCENE, "line " + i);
        }

        // ---- sorting into baskets (sort.drag.basket AssetInfo): the basket, the glow around a
        // thing picked up, and a skeleton of the things of each word of its lesson data
        String basket = "aienglish/sort/drag/basket/";
        image(basket + "back.png", 1200, 800, BACKGROUND, null);
        atlas(basket + "static.txt", region("basket", 240, 180, PANEL, "basket"));
        spine(basket + "front.skel", 20, 20, Color.YELLOW, null, spine().anim(1f, "idle").anim("effect", "fly"));
        spine(basket + "back.skel", 20, 20, Color.ORANGE, null, spine().anim(1f, "idle").anim("effect", "fly"));
        for (String word : new String[]{"wolf", "snake", "plate", "cup"}) {
            spine(basket + "item/" + word + ".skel", 110, 110, CONTROL_2, word, spine().anim(1f, "idle"));
        }

        // ---- book selection (item.select.book AssetInfo): the room's decorations, the picture
        // board (centred on its root, which the world keeps as its place; slots item_a to item_c),
        // the book (its word, picture and groove slots, the bone the word's figure rides on), and
        // per word of its lesson data the word's writing, its picture and its figure among the
        // shared word art
        String book = "aienglish/item/select/book/";
        for (String part : new String[]{"window", "curtain", "desk", "plant"}) {
            spine(book + part + ".skel", 200, 160, SCENE, part, spine().anim("effect").anim(1f, "idle"));
        }
        spine(book + "read_the_picture.skel", 220, 520, PANEL, null, spine().anim("transition").anim(1f, "effect")
                .slot("item_a", "item_b", "item_c").centred(true));
        spine(book + "book_paper.skel", 420, 320, CONTROL_4, "book", spine().anim("effect").anim(1f, "idle")
                .boneAt("bone2", 210, -160).slot("book_paper", "display_paper", "flower", "attachment", "word", "word2", "groove"));
        // ---- picture-book matching (item.select.book2 AssetInfo): the scene's front, the rope
        // with the three card slots, the book (picture and word slots, the bone a card flies to),
        // the light; per word its picture, its writing plain and lit, the empty picture
        String book2 = "aienglish/item/select/book2/";
        spine(book2 + "scene_fg.skel", 1200, 120, SCENE, null, spine().anim("in").anim(1f, "idle_1", "idle_2", "idle_3", "idle_4", "idle_5"));
        spine(book2 + "rope.skel", 1000, 60, PANEL, "rope", spine().anim("in", "out").anim(1f, "idle")
                .slotOn("att_select_1", "card_1", 150, -120).slotOn("att_select_2", "card_2", 500, -120)
                .slotOn("att_select_3", "card_3", 850, -120));
        spine(book2 + "book.skel", 600, 420, CONTROL_4, "book", spine().anim("in", "next_page", "effect_match_1", "effect_match_2",
                "effect_match_3").boneAt("bone21", 150, -200).slot("att_picture", "att_name", "att_name_next")
                .attachment("att_picture", "att_picture"));
        // (the light is out until its effect, which turns it on and out)
        spine(book2 + "light.skel", 600, 420, Color.YELLOW, null, spine().anim("effect").pictureHidden().leaves("effect"));
        image(book2 + "pic_empty.png", 160, 160, Color.WHITE, null);
        for (String word : new String[]{"wolf", "snake", "alligator"}) {
            image(book + "word_" + word + ".png", 200, 60, PANEL, word);
            image(book + word + ".png", 140, 140, CONTROL, word);
            image(book2 + "pic_" + word + ".png", 160, 160, CONTROL, word);
            image(book2 + "word_normal_" + word + ".png", 200, 60, PANEL, word);
            image(book2 + "word_highlight_" + word + ".png", 200, 60, Color.YELLOW, word);
            spine("aienglish/game/spine/shared/animal/main/" + word + ".skel", 160, 160, ACTOR, word,
                    spine().anim(1f, "idle", "eye"));
        }

        // ---- magician's box (item.guess.box AssetInfo): the front, the box (its poses, the hint,
        // answer and actor slots, the bones the lid flies to and the word's magician rides on, the
        // events that show and take away the magician), the magician, the camera of the dog
        // round, the word board; per word of its lesson data the magician and an atlas of the
        // board's writing, the box's hint pictures and the camera's picture
        String magic = "aienglish/item/guess/box/";
        image(magic + "back.png", 1200, 800, BACKGROUND, null);
        spine(magic + "scene_fg.skel", 1200, 120, SCENE, null, spine().anim("in").anim(1f, "idle_1"));
        spine(magic + "scene_box.skel", 360, 300, CONTROL_4, "box", spine().anim(1f, "idle_1")
                .anim("in", "box_type1", "box_type2", "box_in", "ab_disappear", "ab_right", "box_open", "box_out")
                .event("box_open", "to_animate", 0.2f).event("box_out", "to_image", 0.2f)
                .boneAt("bone4", 180, -60).boneAt("site", 180, -150).slot("layer_actor", "att_hint", "att_answer"));
        spine(magic + "scene_yangyang.skel", 220, 320, ACTOR, "magician", spine().anim(1f, "idle")
                .anim("in", "finish", "right", "wrong"));
        spine(magic + "scene_camera.skel", 200, 160, CONTROL_2, "camera", spine().anim(1f, "hint")
                .anim("in", "effect", "out").boneAt("bone121", 100, -80).box("bb_camera", 0, 0, 200, 160).slot("att"));
        spine(magic + "scene_board.skel", 220, 90, PANEL, null, spine().anim("to_front", "to_back").slot("att"));
        for (String word : new String[]{"cat", "dog", "fish"}) {
            spine(magic + "magician_" + word + ".skel", 160, 200, ACTOR, word, spine().anim(1f, "idle", "talk", "extra_action_1_idle")
                    .anim("hello", "effect2", "extra_action_1", "clothes_wear", "extra_action_1_in", "extra_action_1_out"));
            atlas(magic + word + ".txt", region("word", 200, 70, PANEL, word), region("hint_1", 120, 120, CONTROL, word),
                    region("hint_2", 120, 120, CONTROL_3, word), region("picture", 160, 120, CONTROL_2, word));
        }

        // ---- opposite emotions (social.emotion.opposite AssetInfo): the transition, the table,
        // the actor and its moods, the rope (the picture slot att1, the frame slot att2 on a bone
        // of its own), the two choices, the emotion card (its picture slot and the tape
        // animation), the frame, the rope's card and the five emotion pictures
        String emotion = "aienglish/social/emotion/opposite/";
        image(emotion + "back.png", 1200, 800, BACKGROUND, null);
        spine(emotion + "transition.skel", 1200, 800, SCENE, null, spine().anim("effect").moveRoot("effect", 0, 800));
        image(emotion + "table.png", 900, 160, PANEL, "table");
        spine(emotion + "actor.skel", 220, 340, ACTOR, "actor", spine().anim(1f, "normal", "happy", "sad", "afraid")
                .anim("in", "out"));
        spine(emotion + "rope.skel", 600, 300, PANEL, "rope", spine().anim("in").anim(1f, "idle")
                .slotOn("att1", "att1", 150, -150).slotOn("att2", "att2", 450, -150));
        image(emotion + "choice_happy.png", 180, 180, Color.YELLOW, "happy");
        image(emotion + "choice_sad.png", 180, 180, CONTROL_2, "sad");
        spine(emotion + "card.skel", 170, 220, CONTROL, null, spine().anim("tape", "effect").slot("att"));
        image(emotion + "card_frame.png", 200, 200, CONTROL_4, null);
        image(emotion + "card_1.png", 200, 200, CONTROL, "card");
        for (int i = 1; i <= 5; i++) {
            image(emotion + "emotion_" + i + ".png", 160, 200, CONTROL_3, "emotion " + i);
        }

        // ---- tree planting (scene.planting.tree AssetInfo): the tree and its four growth stages,
        // the spade and the seed bag on the ground (pictures, and skeletons of their names), the
        // seeds (an "attachment" slot takes the fruit's picture), the spade's digs, the bag's
        // pouring, the rain drop; the fruits of "fruits" in the atlas of its category (meal)
        String tree = "aienglish/scene/planting/tree/";
        spine(tree + "lemon_tree.skel", 300, 360, SCENE, "tree", spine().anim(0.5f, "effect", "effect2", "effect3", "effect4")
                .anim(1f, "idle", "idle2", "idle3", "idle4"));
        atlas(tree + "static.txt", region("chanzi", 100, 140, CONTROL_3, "spade"), region("seedbag", 120, 140, CONTROL_4, "seeds"));
        // (the spade centred on its root, which the spade's wrapper and resetSpade put on its place)
        spine(tree + "chanzi.skel", 100, 140, CONTROL_3, "spade", spine().centred(true));
        spine(tree + "seedbag.skel", 120, 140, CONTROL_4, "seeds", spine());
        spine(tree + "seed.skel", 110, 110, CONTROL, null, spine().anim(0.5f, "bg4").slot("attachment")
                .attachment("attachment", "attachment"));
        spine(tree + "chanzi_spine.skel", 160, 200, CONTROL_3, "dig", spine().anim(0.4f, "bg1", "bg2", "bg3", "bg5"));
        spine(tree + "bag_spine.skel", 160, 200, CONTROL_4, "pour", spine().anim(0.4f, "bg4"));
        spine(tree + "drop.skel", 20, 40, CONTROL_2, null, spine());
        atlas(tree + "meal.txt", region("apple", 90, 90, Color.RED, "apple"), region("banana", 90, 90, Color.YELLOW, "banana"),
                region("watermelon", 90, 90, Color.GREEN, "watermelon"));

        // ---- jade counting (count.count.jade AssetInfo): the jar, its animation (the "att" slot
        // shows the animal's tile) and a tile per word of its lesson data
        String jade = "aienglish/count/count/jade/";
        image(jade + "back.png", 1200, 800, BACKGROUND, null);
        atlas(jade + "static.txt", region("container", 200, 240, PANEL, null));
        spine(jade + "jar.skel", 200, 240, SCENE, "jar", spine().anim(1f, "idle").anim("effect2").slot("att"));
        for (String word : new String[]{"wolf", "snake", "alligator", "cat", "spoon", "fork", "chopsticks", "plate"}) {
            image(jade + "jade/" + word + ".png", 80, 50, CONTROL, word);
        }

        // ---- opposites (antonym.find.hippo AssetInfo): the hippo with a picture slot and a tap
        // box in each hand, and the picture of each word of its lesson data
        String hippo = "aienglish/antonym/find/hippo/";
        image(hippo + "back.png", 1200, 800, BACKGROUND, null);
        spine(hippo + "hippo.skel", 800, 500, SCENE, "hippo", spine().anim(1f, "idle").slot("left_pic", "right_pic")
                .box("bb_left_pic", 40, -150, 320, 300).box("bb_right_pic", 440, -150, 320, 300));
        for (String word : new String[]{"big", "small", "hot", "cold"}) {
            spine(hippo + "side/" + word + ".skel", 300, 280, CONTROL_2, word, spine().anim(1f, "idle", "talk").anim("effect2"));
        }

        // ---- shape places (position.location.shape AssetInfo): the kid, the card (its "turn"
        // fires event 1 halfway, its "turn_object" event 3 at the end; the "attachment" slot
        // shows the face), and in the app's folder the locked face and a face per shape of its
        // lesson data
        String places = "aienglish/position/location/shape/";
        image(places + "back.png", 1200, 800, BACKGROUND, null);
        spine(places + "kid.skel", 160, 220, ACTOR, "kid", spine().anim(1f, "intro").anim("effect_6").anim(1f, "idle_2"));
        spine(places + "card.skel", 180, 220, PANEL, "card", spine().anim(0.4f, "turn", "turn_object")
                .event("turn", "1", 0.2f).event("turn_object", "3", 0.35f).slot("attachment"));
        atlas("aienglish/static.txt", region("grid", 160, 200, Color.GRAY, "?"), region("number1", 40, 40, CONTROL, "1"),
                region("number2", 40, 40, CONTROL, "2"), region("number3", 40, 40, CONTROL, "3"), region("number4", 40, 40, CONTROL, "4"),
                region("number5", 40, 40, CONTROL, "5"), region("number6", 40, 40, CONTROL, "6"), region("number7", 40, 40, CONTROL, "7"));
        for (String shape : new String[]{"circle", "square", "triangle"}) {
            atlas("aienglish/" + shape + ".txt", region("grid", 160, 200, CONTROL, shape));
        }

        // ---- placeholder screen (test.game.placeholder AssetInfo): its skip button
        atlas("aienglish/test/game/placeholder/static.txt", region("skip", 160, 70, CONTROL, "skip"));

        // ---- developer test screens (test.single.animate, test.draw.partial AssetInfo): the
        // background of each, the animated scene, the carousel's three pictures
        for (String screen : new String[]{"single/animate", "draw/partial", "speech/asr"}) {
            image("aienglish/test/" + screen + "/back.png", 1200, 800, BACKGROUND, null);
        }
        spine("aienglish/test/single/animate/scene.skel", 600, 400, SCENE, "scene", spine().anim(1f, "effect"));
        image("aienglish/test/draw/partial/scene.png", 1200, 800, SCENE, null);
        image("aienglish/test/draw/partial/image_a.png", 400, 300, CONTROL, "a");
        image("aienglish/test/draw/partial/image_b.png", 400, 300, CONTROL_2, "b");
        image("aienglish/test/draw/partial/image_c.png", 400, 300, PANEL, "c");
        // (test.path.parser AssetInfo) one stroke of two curves to trace and its start
        image("aienglish/test/path/parser/back.png", 1200, 800, BACKGROUND, null);
        text("aienglish/test/path/parser/trace.txt", "M 300 400 L 600 400 L 900 400");
        image("aienglish/test/path/parser/start.png", 60, 60, CONTROL, null);
        // ---- two-track rhythm song (letter.song.rhythm AssetInfo): the song's background, the tracks,
        // the score digits, the buttons and the falling icons (Spine JSON skeletons beside their
        // atlases), the miss mark, the lyric font, the progress bar and start effect of the shared
        // function art, and the ranking dialog that ends the song
        String rhythm = "aienglish/letter/song/rhythm/";
        image(rhythm + "bg_bingo.jpg", 1200, 800, BACKGROUND, null);
        image(rhythm + "back.png", 1200, 800, BACKGROUND, null);
        List<Region> rhythmRegions = new ArrayList<>();
        rhythmRegions.add(region("track", 120, 700, PANEL, null));
        rhythmRegions.add(region("point", 240, 60, CONTROL_2, "score"));
        for (int digit = 0; digit <= 9; digit++) {
            rhythmRegions.add(region(String.valueOf(digit), 40, 60, PANEL, String.valueOf(digit)));
        }
        atlas(rhythm + "static.txt", rhythmRegions.toArray(new Region[0]));
        image(rhythm + "miss.png", 120, 60, CONTROL_3, "miss");
        font("shared/font/lyric.fnt");
        String[][] rhythmSkeletons = {{"button", "160", "normal", "click"}, {"left_icon", "120", "normal", "perfect"},
                {"right_icon", "120", "normal", "perfect"}};
        for (String[] skeleton : rhythmSkeletons) {
            int size = Integer.parseInt(skeleton[1]);
            spine(rhythm + skeleton[0] + ".skel", size, size, skeleton[0].equals("button") ? CONTROL : CONTROL_4, skeleton[0].replace('_', ' '),
                    spine().anim(0.4f, skeleton[2], skeleton[3]));
            StringBuilder animations = new StringBuilder();
            for (int i = 2; i < skeleton.length; i++) {
                animations.append(i > 2 ? ",\n" : "").append("  \"").append(skeleton[i])
                        .append("\": {\"bones\": {\"root\": {\"rotate\": [{\"time\": 0}, {\"time\": 0.4}]}}}");
            }
            text(rhythm + skeleton[0] + ".json", "{\n"
                    + "\"skeleton\": {\"spine\": \"3.8.99\", \"width\": " + size + ", \"height\": " + size + "},\n"
                    + "\"bones\": [{\"name\": \"root\"}],\n"
                    + "\"slots\": [{\"name\": \"placeholder\", \"bone\": \"root\", \"attachment\": \"placeholder\"}],\n"
                    + "\"skins\": [{\"name\": \"default\", \"attachments\": {\"placeholder\": {\"placeholder\": {\"width\": "
                    + size + ", \"height\": " + size + "}}}}],\n"
                    + "\"animations\": {\n" + animations + "\n}\n}\n");
        }
        // "effect": the run that ends a play-along song (rhythm.play.song)
        spine("aienglish/game/spine/shared/function/progress_bar.skel", 800, 30, CONTROL_2, null, spine().anim(16f, "progress").anim(2f, "effect"));
        spine("aienglish/game/spine/shared/function/start.skel", 400, 200, Color.YELLOW, "start", spine().anim(1f, "effect"));
        List<Region> rankingRegions = new ArrayList<>();
        rankingRegions.add(region("board", 800, 500, PANEL, null));
        // The dim over the ranks not reached lets each badge's letter show through
        rankingRegions.add(region("rank_dim", 100, 100, new Color(128, 128, 128, 160), null));
        for (String rank : new String[]{"s", "a", "b", "c", "d", "e", "f"}) {
            rankingRegions.add(region("rank_" + rank, 100, 100, CONTROL, rank.toUpperCase()));
        }
        for (int digit = 0; digit <= 9; digit++) {
            rankingRegions.add(region("num_" + digit, 40, 60, CONTROL_2, String.valueOf(digit)));
        }
        atlas("aienglish/ui/dialog/ranking/static.txt", rankingRegions.toArray(new Region[0]));

        // (test.spine.ik, test.asr.keen AssetInfo) an arm skeleton (Spine JSON) whose IK constraints
        // "control", "l_arm" and "h" the finger and the dots steer ("control", applied after "l_arm",
        // bends the arm to the target the finger moves), and the dot
        String arm = "{\n"
                + "\"skeleton\": {\"spine\": \"3.8.99\", \"width\": 300, \"height\": 300},\n"
                + "\"bones\": [{\"name\": \"root\"}, {\"name\": \"bone71\", \"parent\": \"root\"},\n"
                + " {\"name\": \"bone51\", \"parent\": \"bone71\", \"length\": 100},\n"
                + " {\"name\": \"bone49\", \"parent\": \"bone51\", \"x\": 100, \"length\": 80},\n"
                + " {\"name\": \"bone93\", \"parent\": \"root\", \"x\": 200},\n"
                + " {\"name\": \"control\", \"parent\": \"root\", \"x\": 180, \"y\": 40},\n"
                + " {\"name\": \"arm_target\", \"parent\": \"root\", \"x\": 100, \"y\": 60},\n"
                + " {\"name\": \"wrist_target\", \"parent\": \"root\", \"x\": 180, \"y\": 80}],\n"
                + "\"slots\": [{\"name\": \"placeholder\", \"bone\": \"bone51\", \"attachment\": \"placeholder\"}],\n"
                + "\"ik\": [{\"name\": \"control\", \"order\": 1, \"bones\": [\"bone51\", \"bone49\"], \"target\": \"control\"},\n"
                + " {\"name\": \"l_arm\", \"order\": 0, \"bones\": [\"bone51\"], \"target\": \"arm_target\"},\n"
                + " {\"name\": \"h\", \"order\": 2, \"bones\": [\"bone49\"], \"target\": \"wrist_target\"}],\n"
                + "\"skins\": [{\"name\": \"default\", \"attachments\": {\"placeholder\": {\"placeholder\": "
                + "{\"x\": 50, \"width\": 100, \"height\": 40}}}}],\n"
                + "\"animations\": {\n"
                + "  \"lt\": {\"bones\": {\"bone71\": {\"rotate\": [{\"time\": 0}, {\"time\": 1}]}}},\n"
                + "  \"effect\": {\"bones\": {\"bone71\": {\"rotate\": [{\"time\": 0}, {\"time\": 1}]}}},\n"
                + "  \"y_idle_1\": {\"bones\": {\"bone71\": {\"rotate\": [{\"time\": 0}, {\"time\": 1}]}}}\n"
                + "}\n}\n";
        for (String screen : new String[]{"spine/ik", "asr/keen"}) {
            String folder = "aienglish/test/" + screen + "/";
            image(folder + "back.png", 1200, 800, BACKGROUND, null);
            spine(folder + "object.skel", 200, 80, ACTOR, "arm", spine());
            text(folder + "object.json", arm);
        }
        image("aienglish/test/asr/keen/dot.png", 40, 40, CONTROL_3, null);

        // (test.scene.narrative AssetInfo) the circles back and forward, the font of the line, and
        // the narrative lines of the scenes (their sounds name the lesson they are played for)
        image("aienglish/test/scene/narrative/back.png", 1200, 800, BACKGROUND, null);
        image("aienglish/test/scene/narrative/circle_left.png", 120, 120, CONTROL_2, "<");
        image("aienglish/test/scene/narrative/circle_right.png", 120, 120, CONTROL, ">");
        font("aienglish/test/scene/narrative/guide.fnt");
        text("aienglish/scene/narrative.json", "[\n"
                + "{\"key\": \"welcome\", \"text\": \"Welcome to the lesson!\", \"sounds\": [\"{category}_{lesson}_welcome\"]},\n"
                + "{\"key\": \"listen\", \"text\": \"Listen and look.\", \"sounds\": [\"{category}_{lesson}_{plan}_listen\"]},\n"
                + "{\"key\": \"goodbye\", \"text\": \"See you next time!\", \"sounds\": [\"{category}_goodbye\"]}\n"
                + "]\n");

        // (test.choice.dance) its background; the six shared animals it loops through effect1,
        // each as the games before write it (size, moves), with effect1 added
        image("aienglish/test/choice/dance/back.png", 1200, 800, BACKGROUND, null);
        String[][] dancers = {{"alligator", "160", "160", "idle,eye"}, {"cat", "140", "160", "idle,eye,effect2"},
                {"dog", "140", "160", "idle,eye,effect2"}, {"spider", "140", "160", "idle,eye,effect2"},
                {"pig", "500", "500", "idle"}, {"monkey", "300", "400", "idle,eye"}};
        for (String[] dancer : dancers) {
            spine("aienglish/game/spine/shared/animal/main/" + dancer[0] + ".skel", Integer.parseInt(dancer[1]),
                    Integer.parseInt(dancer[2]), ACTOR, dancer[0], spine().anim(1f, (dancer[3] + ",effect1").split(",")));
        }

        // ---- odd-one-out theatre (theater.select.different AssetInfo): stage, seats, objects; the
        // odd object of a word is one of its six poses (ItemInfo numbers 1 to 3)
        String theater = "aienglish/theater/select/different/";
        spine(theater + "speaker.skel", 90, 120, SCENE, "speaker", spine().anim(0.5f, "effect"));
        spine(theater + "bg_light.skel", 600, 80, PANEL, null, spine().anim(1f, "idle"));
        spine(theater + "bg_light_small.skel", 60, 60, PANEL, null, spine().anim(1f, "idle"));
        spine(theater + "chair.skel", 200, 120, BACKGROUND, "seat", spine());
        spine(theater + "right_light.skel", 200, 60, PANEL, null, spine().anim(0.3f, "appear", "effect").anim(1f, "idle"));
        spine(theater + "object_main_a.skel", 160, 160, CONTROL_2, "same", spine().anim(1f, "idle", "wrong"));
        for (String word : new String[]{"dog", "cat", "pig"}) {
            for (int pose = 1; pose <= 3; pose++) {
                spine("aienglish/game/spine/shared/animal/six/" + word + pose + ".skel", 160, 160, CONTROL, word,
                        spine().anim(1f, "idle", "wrong"));
            }
        }

        // ---- find-the-animal zoo (action.find.zoo AssetInfo): the three backgrounds; the animals
        // are the words' shared quarter-scale skeletons
        for (String bg : new String[]{"bg_a", "bg_b", "bg_c"}) {
            image("aienglish/action/find/zoo/" + bg + ".png", 1200, 800, BACKGROUND, "zoo");
        }

        // ---- the microphone permission dialog (ui.dialog.permission AssetInfo) speech games open
        image("aienglish/ui/dialog/permission/panel.png", 640, 420, PANEL, "microphone");
        image("aienglish/ui/dialog/permission/confirm.png", 200, 80, CONTROL, "OK");

        // ---- cooking (diy.food.cook, DiyFoodCookAsset): the salad of the lesson data, three steps
        // (the second a cut on the cook animation), the scene transition the play starts with
        String cook = "aienglish/diy/food/cook/";
        spine(cook + "scene_transition.skel", 60, 60, PANEL, null, spine().anim(0.5f, "idle"));
        image(cook + "salad/scene.jpg", 1200, 800, BACKGROUND, "kitchen");
        spine(cook + "salad/cook.skel", 600, 500, SCENE, "bowl", spine()
                .anim(0.4f, "idle", "step1_prepare", "step1_finish", "step2_prepare", "step2_finish",
                        "step3_prepare", "step3_finish", "finish")
                .bone("bb_step1", "bb_step2", "bb_step3").slot("step1", "step3", "bb_step2"));
        image(cook + "salad/step_img1.png", 120, 100, CONTROL, "lettuce");
        image(cook + "salad/step_img3.png", 120, 100, CONTROL_2, "tomato");

        // ---- dress-up (design.select.dress AssetInfo): scene, boxes, the child with a display slot
        // per part, the rope with four hooks, the stamp, the outfit pictures and the clothes
        String dress = "aienglish/design/select/dress/";
        image(dress + "scene.jpg", 1200, 800, BACKGROUND, "wardrobe");
        spine(dress + "scene_transition.skel", 1200, 800, SCENE, null,
                spine().anim(0.5f, "background_effect").anim(1f, "background_idle"));
        spine(dress + "box.skel", 220, 200, PANEL, "box", spine()
                .anim(0.4f, "background_effect", "open").anim(1f, "idle").slot("att", "front"));
        spine(dress + "yangyang.skel", 260, 420, ACTOR, "child", spine()
                .anim(0.4f, "start", "finish", "dress_a", "dress_b", "dress_c", "dress_d")
                .slot("display_a_a", "display_b_a", "display_c_a", "display_d_a"));
        image(dress + "bubble.png", 200, 100, PANEL, null);
        spine(dress + "rope.skel", 600, 160, SCENE, "rope", spine().anim(0.4f, "open").anim(1f, "idle")
                .slotOn("att_a", "att_a", 75, -80).slotOn("att_b", "att_b", 225, -80)
                .slotOn("att_c", "att_c", 375, -80).slotOn("att_d", "att_d", 525, -80));
        spine(dress + "stamp.skel", 160, 160, CONTROL_3, "OK", spine().anim(0.3f, "effect_1", "effect_2"));
        for (String outfit : new String[]{"doctor", "police", "chef", "pilot", "farmer", "nurse"}) {
            image(dress + "finish_" + outfit + ".png", 180, 160, CONTROL, outfit);
        }
        for (String part : new String[]{"a", "b", "c", "d"}) {
            image(dress + "cloth_" + part + ".png", 110, 130, CONTROL_2, part);
        }

        // ---- blackboard tracing (trace.draw.blackboard AssetInfo): the blackboard, the figure of
        // the word, the star that bursts in its place, and per word of the lessons its strokes
        // (SVG path data relative to the "trace" place)
        String blackboard = "aienglish/trace/draw/blackboard/";
        image(blackboard + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(blackboard + "blackboard.skel", 820, 560, Color.DARK_GRAY, null, spine().anim("effect1"));
        spine(blackboard + "finish.skel", 240, 300, ACTOR, "figure", spine()
                .anim("effect2", "hello", "ready").anim(1f, "idle", "talk"));
        spine(blackboard + "star.skel", 160, 160, Color.YELLOW, "star", spine().anim("explode").skin("silver_star"));
        for (String line : Files.readAllLines(ASSETS.resolve("aienglish/data/sentences.csv"), StandardCharsets.UTF_8)) {
            String word = line.substring(0, line.indexOf(','));
            if (!word.equals("word")) {
                text(blackboard + "trace_" + word + ".txt", "M 60 120 C 140 40 300 40 380 120 M 220 80 L 220 400\n");
            }
        }

        // ---- pong (match.ai.pong AssetInfo): the table's scene, frame, stars and meteors, the
        // ball with its picture (the "att" region of the atlas named by the game's argument), the
        // paddles, the score digits, the curtain, the finish figures and the collision effect
        String pong = "aienglish/match/ai/pong/";
        image(pong + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(pong + "bg_star.skel", 1000, 700, BACKGROUND, null, spine().anim(1f, "idle"));
        spine(pong + "bg_meteor.skel", 60, 60, Color.YELLOW, null, spine().anim("effect"));
        spine(pong + "frame.skel", 1000, 740, SCENE, null, spine().anim("normal", "left", "right"));
        // the ball's and a paddle's place is its middle; a paddle's "bb" box is what the ball
        // bounces off
        spine(pong + "pong.skel", 40, 40, Color.WHITE, null, spine().anim("collision").slot("att").rootAt(-20, 20));
        spine(pong + "player.skel", 50, 160, CONTROL, "bat", spine().anim("collision").anim(1f, "idle").box("bb", 0, 0, 50, 160).rootAt(-25, 80));
        spine(pong + "curtain.skel", 1200, 800, CONTROL_3, "curtain", spine().anim("close", "open")
                .moveRoot("close", 800, 0).moveRoot("open", 0, 800));
        spine(pong + "finish_scene.skel", 1000, 700, PANEL, null, spine().anim(1f, "idle").centred(true));
        spine(pong + "finish_boy.skel", 200, 300, ACTOR, "player", spine()
                .anim("winner_effect", "loser_effect").anim(1f, "winner_idle", "loser_idle").centred(true));
        spine(pong + "collision.skel", 60, 60, Color.YELLOW, null, spine().anim("effect"));
        List<Region> digits = new ArrayList<>();
        for (int level = 0; level <= 10; level++) {
            digits.add(region("score", 80, 100, Color.WHITE, String.valueOf(level)));
        }
        atlas(pong + "static.txt", digits.toArray(new Region[0]));
        atlas(pong + "ball.txt", region("att", 40, 40, CONTROL_4, null));

        // ---- glass matching (shape.match.glass AssetInfo): the window, its board and the three
        // shaped holes (the pieces are copies of them), the pieces' waiting places, the line and
        // paint, the mechanism (its egg and floor slots) and the child who comes out of the egg
        String glass = "aienglish/shape/match/glass/";
        image(glass + "scene.jpg", 1200, 800, BACKGROUND, null);
        atlas(glass + "static.txt", region("windows", 520, 520, PANEL, null), region("board", 480, 480, SCENE, null),
                region("line", 600, 20, Color.DARK_GRAY, null), region("paint", 120, 200, CONTROL_3, "paint"),
                region("display0", 140, 140, CONTROL, "circle"), region("display1", 140, 140, CONTROL_2, "square"),
                region("display2", 140, 140, CONTROL_4, "triangle"), region("select", 160, 160, Color.LIGHT_GRAY, null));
        spine(glass + "mechanism.skel", 480, 480, SCENE, null, spine().anim(1f, "animation").slot("egg", "floor"));
        spine(glass + "yangyang.skel", 160, 220, ACTOR, "yangyang", spine().anim(1f, "effect_6", "idle_2"));

        // ---- sketchpad (draw.fill.sketchpad AssetInfo): the picture with its three parts, its
        // outline and hint, the swatches (an "attachment" slot for their picture), the entrance
        // (the line, hint and swatch pictures ride on its slots) and the particles
        String sketchpad = "aienglish/draw/fill/sketchpad/";
        image(sketchpad + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(sketchpad + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect")
                .slot("attachment1", "attachment2", "color1", "color2", "color3", "color4", "color5"));
        // (the three parts a lamp's shade, body and foot, each a white picture hanging from its bone
        // that the fill tints)
        spine(sketchpad + "object.skel", 480, 480, Color.LIGHT_GRAY, "colour me", spine().anim(1f, "idle")
                .slotOn("region1", "region1", 180, -60).picture("region1", "region1", 120, 100, Color.WHITE, "1")
                .slotOn("region2", "region2", 180, -190).picture("region2", "region2", 120, 100, Color.WHITE, "2")
                .slotOn("region3", "region3", 180, -320).picture("region3", "region3", 120, 100, Color.WHITE, "3"));
        spine(sketchpad + "color.skel", 110, 110, Color.LIGHT_GRAY, null, spine().anim("select").slot("attachment"));
        spine(sketchpad + "particular.skel", 500, 500, Color.YELLOW, null, spine().anim(1f, "idle"));
        atlas(sketchpad + "static.txt", region("line", 480, 480, Color.DARK_GRAY, null), region("hint", 480, 480, PANEL, "hint"),
                region("color_object_a", 90, 90, new Color(0xe53935), null), region("color_object_b", 90, 90, new Color(0xfdd835), null),
                region("color_object_c", 90, 90, new Color(0x43a047), null), region("color_object_d", 90, 90, new Color(0x1e88e5), null),
                region("color_object_e", 90, 90, new Color(0x8e24aa), null));

        // ---- space shooter (space.shoot.ship AssetInfo): the stars, the jet, the enemy (its "att"
        // slot takes the word's picture), the explosion, the bolts and the progress bar; the
        // pictures of its words (AssetInfoFactory.createImage, in the folders of the categories of
        // the lesson days that queue it)
        String ship = "aienglish/space/shoot/ship/";
        image(ship + "scene.jpg", 1200, 800, Color.BLACK, null);
        spine(ship + "star.skel", 1200, 800, BACKGROUND, null, spine().anim(1f, "idle"));
        // the jet stands on the bottom edge, its x the middle (the bolts leave from either side)
        spine(ship + "jet.skel", 140, 120, CONTROL_2, "jet", spine().anim(0.8f, "in", "boom").anim(1f, "idle").rootAt(-70, 120));
        spine(ship + "enemy.skel", 120, 110, CONTROL_3, null, spine().anim(1f, "idle").anim(0.5f, "boom").slot("att"));
        spine(ship + "boom.skel", 120, 120, Color.ORANGE, null, spine().anim(0.5f, "boom"));
        atlas(ship + "static.txt", region("bullet_left", 12, 40, Color.YELLOW, null), region("bullet_right", 12, 40, Color.YELLOW, null),
                region("progress_container", 320, 40, PANEL, null), region("progress_bar", 300, 24, CONTROL, null));
        for (String word : new String[]{"bed", "pillow", "slippers", "clock", "lamp"}) {
            image("aienglish/game/image/shared/home/" + word + "_0.25.png", 90, 90, ACTOR, word);
            image("aienglish/game/image/shared/animal/" + word + "_0.25.png", 90, 90, ACTOR, word);
        }

        // ---- clothes design (design.diy.cloth AssetInfo): the entrance with the places of the
        // three pieces, the child with a slot per part, the phone, the pieces of three groups and
        // the parts they put on the child, and the drag skeleton the pieces are made of
        String cloth = "aienglish/design/diy/cloth/";
        image(cloth + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(cloth + "scene_transition.skel", 1200, 800, SCENE, null, spine()
                .anim("effect", "extra_1", "extra_2", "extra_3", "open", "close").anim(1f, "idle")
                .boneAt("att1", 1060, -180).boneAt("att2", 1060, -400).boneAt("att3", 1060, -620).slot("att1"));
        spine(cloth + "actor.skel", 260, 440, ACTOR, "child", spine()
                .anim("effect", "eye_out", "finish", "step1", "step2", "step3", "wrong").anim(1f, "idle", "talk")
                .slotOn("object_a_1", "object_a_1", 130, -60).slotOn("object_b_1", "object_b_1", 130, -220)
                .slotOn("object_c_1", "object_c_1", 130, -400));
        spine(cloth + "phone.skel", 200, 200, CONTROL_4, "phone", spine().anim("in", "out").anim(1f, "idle", "talk"));
        List<Region> clothes = new ArrayList<>();
        String[][] groups = {{"a", "hat"}, {"b", "coat"}, {"c", "shoes"}};
        for (String[] group : groups) {
            for (String variant : new String[]{"a", "b", "c"}) {
                clothes.add(region("select_" + group[0] + "_" + variant, 120, 120, CONTROL, group[1] + " " + variant));
                clothes.add(region("object_" + group[0] + "_" + variant + "_1", 100, 100, CONTROL_2, group[1]));
            }
        }
        atlas(cloth + "object.txt", clothes.toArray(new Region[0]));
        spine("aienglish/game/spine/shared/function/bone_drag.skel", 120, 120, PANEL, null, spine()
                .anim(1f, "idle").attachment("attachment", "attachment"));

        // ---- the Easter lesson (art.culture.easter AssetInfo): the entrance, the question board
        // with its three eggs (slots bb_egg1-3) and their effects, the rabbit, the cover, and the
        // questions, carpets and rabbits of the ordering part
        String easter = "aienglish/art/culture/easter/";
        image(easter + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(easter + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect").anim(1f, "idle"));
        spine(easter + "question.skel", 520, 420, PANEL, "find the eggs", spine()
                .anim("effect_egg1", "effect_egg2", "effect_egg3").anim(1f, "idle1", "idle2", "idle3")
                .shownBox("bb_egg1", 40, -140, 110, 130, Color.YELLOW).shownBox("bb_egg2", 205, -250, 110, 130, Color.YELLOW)
                .shownBox("bb_egg3", 370, -140, 110, 130, Color.YELLOW));
        spine(easter + "rabbit.skel", 200, 300, ACTOR, "rabbit", spine().anim("right", "wrong").anim(1f, "idle"));
        spine(easter + "cover.skel", 1200, 800, CONTROL_4, null, spine().anim("close", "open")
                .moveRoot("close", 800, 0).moveRoot("open", 0, 800));
        spine(easter + "carpet.skel", 200, 80, CONTROL_3, null, spine().anim(1f, "idle"));
        // each question and the rabbit that goes under it in one colour and word
        String[] pairWords = {"red", "blue", "yellow"};
        Color[] pairColours = {CONTROL_3, CONTROL_2, Color.YELLOW};
        for (int i = 0; i < pairWords.length; i++) {
            spine(easter + "question_small" + (i + 1) + ".skel", 160, 160, pairColours[i], pairWords[i], spine().anim(1f, "idle"));
            spine(easter + "rabbit_small" + (i + 1) + ".skel", 100, 140, pairColours[i], pairWords[i] + " rabbit", spine()
                    .anim("right", "click_pick", "click_drop").anim(1f, "idle"));
        }

        // ---- the Picasso lesson (art.culture.picasso AssetInfo): Picasso and the dog with their
        // three opening parts, the sketchpad (no idle: its sign waits for it to stop), the cards,
        // the paper, the arrow and the two trace paths (straight strokes from the task.s origin)
        String picasso = "aienglish/art/culture/picasso/";
        image(picasso + "scene.jpg", 1200, 800, BACKGROUND, null);
        image(picasso + "back.png", 1200, 800, BACKGROUND, null);
        spine(picasso + "scene_transition.skel", 1200, 800, SCENE, null, spine().anim("effect"));
        spine(picasso + "picasso.skel", 240, 400, ACTOR, "picasso", spine()
                .anim("part1", "part2", "part3", "out").anim(1f, "idle"));
        spine(picasso + "dog.skel", 200, 200, ACTOR, "dog", spine().anim("part1", "part2", "part3").anim(1f, "idle"));
        spine(picasso + "sketchpad.skel", 500, 400, PANEL, "sketchpad", spine().anim("effect", "sign"));
        spine(picasso + "object_teach.skel", 500, 400, PANEL, "dog", spine().anim("effect"));
        spine(picasso + "spelling.skel", 400, 150, Color.YELLOW, "dog", spine().anim("effect"));
        image(picasso + "paper.png", 600, 450, PANEL, null);
        image(picasso + "arrow.png", 60, 60, CONTROL_3, ">");
        image(picasso + "card_right.png", 200, 260, CONTROL, "dog");
        image(picasso + "card_wrong1.png", 200, 260, CONTROL, "cat");
        image(picasso + "card_wrong2.png", 200, 260, CONTROL, "fish");
        image(picasso + "card_wrong3.png", 200, 260, CONTROL, "bird");
        text(picasso + "trace.txt", "M 0 0 L 160 0\nM 0 0 L 0 150\n");

        // ---- family games (FamilyGameBaseAsset): the start button, the winner mark, the score
        // font; listen-and-select (family.listen.select): its background and, for the family games,
        // the six looks (and the plain skeleton) of every word of the lesson categories at the card
        // scale (looks other parts already write stay theirs)
        image("aienglish/family/listen/select/back.png", 1200, 800, BACKGROUND, null);
        spine("aienglish/family/base/start.skel", 200, 200, CONTROL, "start", spine().anim(1f, "idle"));
        spine("aienglish/family/base/winner.skel", 300, 200, Color.YELLOW, "winner", spine().anim("win"));
        font("aienglish/family/base/score.fnt");
        spine("aienglish/family/base/correct.skel", 200, 200, Color.YELLOW, "good", spine().anim(0.5f, "effect"));
        // listen-and-click (family.listen.click AssetInfo): the two boxes of each side and their
        // lights
        String click = "aienglish/family/listen/click/";
        atlas(click + "static.txt", region("back", 1200, 800, BACKGROUND, null),
                region("box_left1", 190, 320, PANEL, null), region("box_left2", 190, 320, CONTROL, "parent"),
                region("box_right1", 190, 320, PANEL, null), region("box_right2", 190, 320, CONTROL_2, "child"));
        spine(click + "lighting.skel", 190, 320, Color.YELLOW, null, spine().anim(1f, "idle"));
        // listening race (family.listen.race AssetInfo): the card with the bone "att" that carries
        // the word's look, and the judge mark
        String race = "aienglish/family/listen/race/";
        image(race + "back.png", 1200, 800, BACKGROUND, null);
        spine(race + "board.skel", 140, 140, PANEL, null, spine().anim(0.3f, "appear", "disappear").anim(1f, "idle")
                .boneAt("att", 70, 70));
        spine(race + "judge.skel", 140, 140, CONTROL_3, null, spine().anim(0.5f, "right", "wrong"));
        // ---- physics test screen (test.physics.box): the scene's four walls around the screen and
        // the two circles, as its world loads them from physics.xml
        String box = "aienglish/test/physics/box/";
        image(box + "back.png", 1200, 800, BACKGROUND, null);
        text(box + "physics.xml", "<physics>\n"
                + "  <body name=\"scene\" type=\"static\" x=\"0\" y=\"0\">\n"
                + "    <box width=\"1200\" height=\"20\" x=\"600\" y=\"-10\"/>\n"
                + "    <box width=\"1200\" height=\"20\" x=\"600\" y=\"810\"/>\n"
                + "    <box width=\"20\" height=\"800\" x=\"-10\" y=\"400\"/>\n"
                + "    <box width=\"20\" height=\"800\" x=\"1210\" y=\"400\"/>\n"
                + "  </body>\n"
                + "  <body name=\"circle\" type=\"dynamic\">\n"
                + "    <circle radius=\"50\"/>\n"
                + "  </body>\n"
                + "  <body name=\"circle_1\" type=\"dynamic\">\n"
                + "    <circle radius=\"50\"/>\n"
                + "  </body>\n"
                + "</physics>\n");
        String wordLists = new String(Files.readAllBytes(Paths.get(
                "src/main/java/com/obmebex/ai/english/manager/ThemeWordLists.java")), StandardCharsets.UTF_8);
        for (String category : new String[]{"animal", "fruit", "transportation", "occupation", "meal", "school", "vegetable", "home"}) {
            String table = category.equals("transportation") ? "TRANSPORT" : category.toUpperCase();
            int start = wordLists.indexOf("List<List<String>> " + table + "_GROUPS;");
            String familyWords = wordLists.substring(start, wordLists.indexOf("_GROUPS = ", start));
            java.util.regex.Matcher word = java.util.regex.Pattern.compile("\"([a-z_]+)\"").matcher(familyWords);
            while (word.find()) {
                for (int id = 0; id <= 6; id++) {
                    // look 0: the word's own skeleton "<word>_0.25" (the race cards)
                    String look = "aienglish/game/spine/shared/" + category + "/main/" + word.group(1) + (id == 0 ? "" : id) + "_0.25.skel";
                    if (!Files.exists(ASSETS.resolve(look))) {
                        spine(look, 500, 700, ACTOR, word.group(1) + " " + id, spine().anim(1f, "idle", "hello", "sing")
                                .centred(id > 0));
                    }
                }
            }
        }

        // ---- dot-to-dot (count.up.trace2 AssetInfo): the room, the brick the picture is drawn on
        // (its "effect", the companion's "egg" slot), the flower and the book that idle, the
        // companion, the dot's three looks and the numbers (the game's static.txt, and number1..
        // in the app's static.txt, where the world reads them); per word of its lesson data the
        // object (idle, dance) and the puzzle picture
        String dots = "aienglish/count/up/trace2/";
        List<Region> dotRegions = new ArrayList<>(Arrays.asList(region("bookshelf", 160, 300, PANEL, "shelf"),
                region("sofa", 300, 160, CONTROL_4, "sofa"), region("desk", 240, 160, PANEL, "desk"),
                region("carpet", 400, 80, CONTROL_3, null), region("book_a", 120, 60, CONTROL_2, "book"),
                region("round_0", 60, 60, Color.WHITE, null), region("round_1", 60, 60, Color.WHITE, null),
                region("round_2", 60, 60, Color.GREEN, null)));
        for (int n = 1; n <= 8; n++) {
            dotRegions.add(region("number" + n, 40, 40, CONTROL, String.valueOf(n)));
        }
        atlas(dots + "static.txt", dotRegions.toArray(new Region[0]));
        spine(dots + "brick.skel", 220, 160, PANEL, "brick", spine().anim("effect").slotOn("egg", "egg", 110, 80));
        spine(dots + "flower.skel", 100, 160, CONTROL_3, "flower", spine().anim(1f, "idle"));
        spine(dots + "book_b.skel", 120, 60, CONTROL, "book", spine().anim(1f, "idle"));
        spine(dots + "yangyang.skel", 120, 160, ACTOR, "yangyang", spine().anim(1f, "idle").anim("show"));
        for (String word : new String[]{"wolf", "snake", "alligator"}) {
            spine(dots + "object_" + word + ".skel", 160, 160, ACTOR, word, spine().anim(1f, "idle").anim(1.5f, "dance"));
            image(dots + "puzzle_" + word + ".png", 400, 360, SCENE, word);
        }

        // ---- egg sorting (classify.sort.egg AssetInfo): the room, the scene in front (the four
        // card pictures' slots, the creature's layer, the door's mask; its in, idles, hints,
        // matches and the door opening, long enough for the key's door sound at 1.77 s and the
        // creature's move out, 1.97-2.33 s), the key and its light, the fish's card set (grades 1-2:
        // fish_a, 3: fish_b) and the fish that comes out of the door
        String egg = "aienglish/classify/sort/egg/";
        image(egg + "scene.png", 1200, 800, BACKGROUND, null);
        spine(egg + "scene_fg.skel", 1200, 800, SCENE, null, spine().anim("in").anim(2.5f, "open_door").anim(1f, "idle_1", "idle_2")
                .anim("hint_1", "hint_2", "hint_3", "hint_4", "match_1", "match_2", "match_3", "match_4")
                .slotOn("att_select_1", "select_1", 600, -500).slotOn("att_select_2", "select_2", 800, -500)
                .slotOn("att_select_3", "select_3", 1000, -500).slotOn("att_select_4", "select_4", 1200, -500)
                .slotOn("layer_fish", "layer_fish", 900, -450).slotOn("door_mask", "door", 900, -450)
                .shownAttachment("door_mask", "door_mask"));
        spine(egg + "scene_light.skel", 200, 200, Color.YELLOW, null, spine().anim("light_appear", "light_disappear").anim(1f, "light_idle"));
        atlas(egg + "static.txt", region("scene_key", 100, 60, Color.YELLOW, "key"));
        for (String set : new String[]{"fish_a", "fish_b"}) {
            atlas(egg + set + ".txt", region("select_1", 140, 120, CONTROL, "1"), region("select_2", 140, 120, CONTROL_2, "2"),
                    region("select_3", 140, 120, CONTROL_3, "3"), region("select_4", 140, 120, CONTROL_4, "4"));
        }
        spine("aienglish/game/spine/shared/animal/six/ap_fish3.skel", 160, 120, ACTOR, "fish",
                spine().anim("hello", "effect2").anim(1f, "idle", "talk"));

        // ---- fruit juicer (diy.fruit.juicer AssetInfo and asset): the scene with the juicer (the
        // four fruit places attachment1-4, the recipe slots, the drop area over the juicer and its
        // press button), the cap, the cup, the four fruits of the "juice" round, the shared digits
        // and the picture-holding skeleton; the juicer's walls and the fruits' bodies in the
        // app's physics file
        String juicer = "aienglish/diy/fruit/juicer/";
        spine(juicer + "scene_transition.skel", 1200, 800, SCENE, null, spine()
                .anim("start", "wrong", "right", "end", "reset_color", "empty", "pull_out", "transition", "open", "close",
                        "water_drop").anim(1f, "water_idle", "button_idle")
                .boneAt("attachment1", -450, 0).boneAt("attachment2", -300, 0)
                .boneAt("attachment3", -450, 200).boneAt("attachment4", -300, 200)
                .slot("hint_fruit1", "hint_number1", "hint_fruit2", "hint_number2")
                .shownBox("bb_drop", 480, -60, 300, 200, PANEL).shownBox("bb_push", 1020, -640, 120, 120, CONTROL_3));
        spine(juicer + "cap.skel", 330, 40, CONTROL_4, "cap", spine().anim("transition", "open", "close"));
        spine(juicer + "cup.skel", 120, 160, CONTROL_2, "cup", spine().anim("drink", "transition", "wrong", "out", "pull_in")
                .anim(1f, "hint"));
        atlas(juicer + "fruit.txt", region("apple", 100, 100, Color.RED, "apple"), region("lychee", 100, 100, Color.PINK, "lychee"),
                region("orange", 100, 100, Color.ORANGE, "orange"), region("watermelon", 100, 100, Color.GREEN, "melon"));
        Region[] juicerDigits = new Region[9];
        for (int i = 0; i < juicerDigits.length; i++) {
            juicerDigits[i] = region("number", 60, 60, PANEL, String.valueOf(i + 1));
        }
        atlas("aienglish/game/image/shared/common/number.txt", juicerDigits);
        // each digit numbered as the count it shows (number#1 to number#9), so a recipe's counts tell apart
        String counts = new String(Files.readAllBytes(target("aienglish/game/image/shared/common/number.txt")), StandardCharsets.UTF_8);
        for (int i = 1; i <= juicerDigits.length; i++) {
            counts = counts.replaceFirst("index: -1", "index: " + i);
        }
        text("aienglish/game/image/shared/common/number.txt", counts);
        spine("aienglish/game/spine/shared/common/object.skel", 100, 100, CONTROL, null, spine()
                .shownAttachment("attachment", "attachment"));
        String appPhysics = new String(Files.readAllBytes(target("aienglish/physics.xml")), java.nio.charset.StandardCharsets.UTF_8);
        if (!appPhysics.contains("name=\"static\"")) {
            StringBuilder bodies = new StringBuilder("  <body name=\"static\" type=\"static\" x=\"0\" y=\"0\">\n");
            // The floor, the walls, the corners, and the lid (index 7) that fruits fall through
            // until the juicer is shaken
            for (String wall : new String[]{"370 40 625 690", "20 300 450 525", "20 300 450 225", "20 300 800 525",
                    "20 300 800 225", "40 40 475 655", "40 40 775 655"}) {
                String[] v = wall.split(" ");
                bodies.append("    <box width=\"").append(v[0]).append("\" height=\"").append(v[1]).append("\" x=\"")
                        .append(v[2]).append("\" y=\"").append(v[3]).append("\"/>\n");
            }
            bodies.append("    <box width=\"330\" height=\"20\" x=\"625\" y=\"60\" sensor=\"true\"/>\n  </body>\n");
            for (String fruit : new String[]{"apple", "lychee", "orange", "watermelon"}) {
                bodies.append("  <body name=\"").append(fruit).append("\" type=\"dynamic\">\n")
                        .append("    <circle radius=\"40\" x=\"0\" y=\"0\"/>\n  </body>\n");
            }
            text("aienglish/physics.xml", appPhysics.replace("</physics>", bodies + "</physics>"));
        }

        // ---- shelf (shelf.find.book AssetInfo and asset): the room, the book, the machine arm,
        // and the written word of each word of its word groups in the lesson data (the looks are the
        // shared word art)
        String shelf = "aienglish/shelf/find/book/";
        image(shelf + "scene.jpg", 1200, 800, BACKGROUND, null);
        image(shelf + "book.png", 220, 300, PANEL, null);
        image(shelf + "arm.png", 80, 160, CONTROL_4, "arm");
        for (String word : new String[]{"wolf", "snake", "alligator", "refrigerator", "washing_machine", "microwave"}) {
            image(shelf + word + ".png", 180, 70, CONTROL, word);
        }

        // ---- guess the tail (theater.guess.tail AssetInfo and asset): the stage, the curtain, and
        // each animal of its lesson data (drawn at a fifth) and its tail
        String tail = "aienglish/theater/guess/tail/";
        image(tail + "scene.jpg", 1200, 800, BACKGROUND, null);
        image(tail + "curtain.png", 700, 420, CONTROL_3, "curtain");
        for (String word : new String[]{"wolf", "snake", "alligator"}) {
            spine(tail + "tail/" + word + ".skel", 160, 80, ACTOR, word + " tail", spine().anim(1f, "idle"));
            spine(tail + "animal/" + word + ".skel", 1000, 1200, ACTOR, word, spine().anim(1f, "idle"));
        }

        // ---- bottle sorting (shape.classify.bottle AssetInfo, asset and world): the kitchen, the
        // box, the board, a bottle and a picture per word of its lesson data, the physics of the
        // box (walls and floor) and of a bottle, and the shared smoke of a wrong throw
        String bottle = "aienglish/shape/classify/bottle/";
        image(bottle + "scene.jpg", 1200, 800, BACKGROUND, null);
        image(bottle + "box.png", 300, 300, PANEL, "box");
        image(bottle + "board.png", 260, 180, SCENE, null);
        for (String word : new String[]{"soup", "pie", "coffee"}) {
            image(bottle + "bottle/" + word + ".png", 80, 150, CONTROL_2, word);
            image(bottle + "word/" + word + ".png", 200, 120, CONTROL, word);
        }
        text(bottle + "physics.xml", "<physics>\n  <body name=\"box\" type=\"static\" x=\"0\" y=\"0\">\n"
                + "    <box width=\"20\" height=\"260\" x=\"810\" y=\"640\"/>\n"
                + "    <box width=\"20\" height=\"260\" x=\"1090\" y=\"640\"/>\n"
                + "    <box width=\"300\" height=\"20\" x=\"950\" y=\"770\"/>\n  </body>\n"
                + "  <body name=\"bottle\" type=\"dynamic\">\n    <box width=\"80\" height=\"150\" x=\"0\" y=\"0\"/>\n  </body>\n</physics>\n");
        if (!Files.exists(ASSETS.resolve("aienglish/game/spine/shared/function/smoke1.skel"))) {
            spine("aienglish/game/spine/shared/function/smoke1.skel", 160, 160, PANEL, "smoke", spine().anim(0.5f, "effect"));
        }
    }

    // prefix1 to prefixN
    static String[] numbered(String prefix, int count) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = prefix + (i + 1);
        }
        return names;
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

    // ------------------------------------------------------------------ screens and dialogs

    static void screensAndDialogs() throws IOException {
        String dialog = "aienglish/ui/dialog/";
        // ---- delete account (ui.dialog.deleteaccount), opened by the user centre: its notice
        atlas(dialog + "deleteaccount/static.txt",
                region("text", 640, 440, PANEL, "to delete the account, write to us"),
                region("cancel", 70, 70, CONTROL_3, "X"));
        // ---- the other looks of the complaint, confirm and contact dialogs (AssetInfoTv,
        // AssetInfoDownloadUsingDataStream, AssetInfoLogout, AssetInfoHuaweiedu, AssetInfoShulian)
        atlas(dialog + "complaint/tv.txt", region("frame", 720, 580, PANEL, null), region("confirm", 220, 70, CONTROL, "send"));
        image(dialog + "confirm/message1.png", 520, 90, Color.WHITE, "download over mobile data?");
        image(dialog + "confirm/message2.png", 520, 90, Color.WHITE, "log out?");
        atlas(dialog + "confirm/huawei_edu.txt", region("confirm", 220, 80, CONTROL, "yes"),
                region("cancel", 220, 80, CONTROL_3, "no"), region("message", 520, 90, Color.WHITE, "go on?"));
        atlas(dialog + "contact/shulian.txt", region("frame", 720, 460, PANEL, null), region("cancel", 70, 70, CONTROL_3, "X"));
        // ---- drawbook mode (ui.dialog.drawbookmode): the board, the three modes (each as it
        // stands, and pressed: level 2) and cancel
        List<Region> drawbookMode = new ArrayList<>();
        drawbookMode.add(region("dialog_bg", 560, 520, PANEL, null));
        String[] modes = {"record", "listen", "retell"};
        for (int mode = 1; mode <= 3; mode++) {
            for (Color look : new Color[]{CONTROL, CONTROL_2, CONTROL_3}) {
                drawbookMode.add(region("dialog_select" + mode, 360, 110, look, modes[mode - 1]));
            }
        }
        drawbookMode.add(region("dialog_cancel", 70, 70, CONTROL_3, "X"));
        atlas(dialog + "drawbookmode/static.txt", drawbookMode.toArray(new Region[0]));
        // ---- song mode (ui.dialog.songmode): the panel, the four modes (three looks each) and close
        List<Region> songMode = new ArrayList<>();
        songMode.add(region("panel", 680, 680, PANEL, null));
        for (String mode : new String[]{"listen", "play", "learn", "recording"}) {
            for (Color look : new Color[]{CONTROL, CONTROL_2, CONTROL_3}) {
                songMode.add(region(mode, 360, 100, look, mode));
            }
        }
        songMode.add(region("close", 70, 70, CONTROL_3, "X"));
        atlas(dialog + "songmode/static.txt", songMode.toArray(new Region[0]));
        // ---- song finish (ui.dialog.songfinish) and tracing finish (ui.dialog.tracingfinish)
        atlas(dialog + "songfinish/static.txt", region("back", 160, 160, CONTROL_2, "back"),
                region("restart", 160, 160, CONTROL, "again"));
        spine(dialog + "tracingfinish/btn_back.skel", 200, 200, CONTROL_2, "back", spine().anim(1f, "idle").anim("effect"));
        // ---- the permissions' list (ui.dialog.listpermission): the frame, an icon per permission
        atlas(dialog + "listpermission/static.txt", region("frame", 620, 680, PANEL, null),
                region("microphone", 480, 150, CONTROL_2, "microphone"), region("read_phone_state", 480, 150, CONTROL_4, "phone state"),
                region("storage", 480, 150, SCENE, "storage"), region("confirm", 220, 70, CONTROL, "OK"));
        // ---- message dialogs (caution, CD key, CD key list, QR code): the board and close
        for (String message : new String[]{"caution", "cdkey", "listcdkey"}) {
            atlas(dialog + message + "/static.txt", region("board", 640, 420, PANEL, null), region("close", 70, 70, CONTROL_3, "X"));
        }
        atlas(dialog + "qrcode/static.txt", region("board", 640, 520, PANEL, null),
                region("qrcode", 220, 220, Color.WHITE, "QR code"), region("close", 70, 70, CONTROL_3, "X"));
        // ---- mastery card (ui.dialog.masterycard): the card, its picture slot and word labels,
        // close; the light behind, the animal that talks, the transition carrying its picture
        atlas(dialog + "masterycard/static.txt", region("card", 480, 560, PANEL, null),
                region("slot", 320, 260, Color.WHITE, null), region("word_en", 320, 50, Color.WHITE, null),
                region("word_zh", 320, 50, Color.WHITE, null), region("close", 70, 70, CONTROL_3, "X"));
        spine(dialog + "masterycard/lighting.skel", 640, 640, Color.YELLOW, null, spine().anim(2f, "idle"));
        spine(dialog + "masterycard/animal.skel", 260, 240, ACTOR, "animal", spine().anim(1f, "idle", "effect1", "talk"));
        spine(dialog + "masterycard/transition.skel", 480, 560, CONTROL_4, null, spine().anim(1f, "effect").slot("animal", "att1", "att2"));
        // ---- the game finish (ui.game.finish): the board and its lit look, the coin (its digits
        // on slots 0 to 2) and its shine, the count's digits (a blank first, then 0 to 9) and the
        // coin's digits (0 to 9)
        List<Region> finish = new ArrayList<>();
        finish.add(region("board", 520, 420, PANEL, null));
        finish.add(region("board_selected", 520, 420, Color.YELLOW, null));
        finish.add(region("number", 40, 60, PANEL, null));
        for (int digit = 0; digit <= 9; digit++) {
            finish.add(region("number", 40, 60, Color.WHITE, String.valueOf(digit)));
        }
        for (int digit = 0; digit <= 9; digit++) {
            finish.add(region("att", 40, 60, CONTROL, String.valueOf(digit)));
        }
        atlas("aienglish/ui/game/finish/static.txt", finish.toArray(new Region[0]));
        spine("aienglish/ui/game/finish/coin.skel", 200, 200, Color.YELLOW, "coins", spine()
                .anim(1f, "in", "out", "quiz").anim(2f, "idle").slot("0", "1", "2"));
        spine("aienglish/ui/game/finish/coin_shine.skel", 300, 300, Color.YELLOW, null, spine().anim(1f, "shine"));
        // ---- the back button of the app's screens (summary, support, galleries, payment)
        spine("aienglish/ui/base/return.skel", 90, 90, CONTROL_3, "back", spine().anim("in", "out", "click").anim(1f, "idle"));
        // ---- support: more apps (ui.support.more) and the worksheet (ui.support.worksheet)
        String more = "aienglish/ui/support/more/";
        image(more + "scene.jpg", 1200, 800, BACKGROUND, null);
        spine(more + "scene_bg.skel", 1200, 800, SCENE, null, spine().anim(2f, "idle_1", "idle_2", "idle_3"));
        spine(more + "title.skel", 400, 90, PANEL, "more apps", spine().anim("in"));
        spine(more + "line.skel", 900, 8, Color.WHITE, null, spine().anim("in"));
        atlas(more + "static.txt", region("purchased_modules", 300, 60, PANEL, "bought"),
                region("title_english", 300, 60, PANEL, "English"), region("title_chinese", 300, 60, PANEL, "Chinese"),
                region("title_other", 300, 60, PANEL, "other"), region("purchased", 100, 40, SCENE, "bought"),
                region("update", 140, 60, CONTROL_4, "update"), region("in_use", 140, 60, Color.GRAY, "in use"),
                region("download", 140, 60, CONTROL_2, "download"), region("open", 140, 60, CONTROL, "open"));
        // its app icons and the installed badge, on the asset host (the server stand-in's market list)
        image("market/installed.png", 240, 250, new Color(0, 0, 0, 0), "installed");
        image("market/abc_words.png", 200, 200, CONTROL_2, "ABC");
        image("market/phonics.png", 200, 200, CONTROL_4, "phonics");
        image("market/pinyin.png", 200, 200, CONTROL_3, "pinyin");
        image("market/math.png", 200, 200, CONTROL, "math");
        image("aienglish/ui/support/worksheet/scene.jpg", 1200, 1600, BACKGROUND, "worksheets");
        image("aienglish/ui/support/worksheet/copy.png", 160, 70, CONTROL, "copy");
        // ---- the question a TEST QUIZ card opens (quiz.question.game): its background and the
        // answer card under each choice's word
        image("aienglish/quiz/question/game/back.png", 1200, 800, BACKGROUND, null);
        image("aienglish/game/quiz/question/card.png", 200, 260, CONTROL_2, null);
        // ---- the test menu's category choice (test.config.category): the board, the confirm
        // button (its slot "button" shows the enabled look), both at a 2.5 scale
        spine("aienglish/test/config/category/board.skel", 360, 260, PANEL, null, spine().anim("effect"));
        spine("aienglish/test/config/category/button.skel", 80, 36, CONTROL, "OK", spine().anim("effect").slot("button"));
        atlas("aienglish/test/config/category/static.txt", region("button_enable", 80, 36, CONTROL, "OK"),
                region("button_disable", 80, 36, Color.GRAY, "OK"));
        // ---- the fairy shop (ui.fairy.shop AssetInfo): the scene, the fairy (a slot per part, an
        // attachment per set, each set its colour), the parts table, the category icons and
        // boards, the item boards, the list's board, the lock, the confirm panel's frame (its
        // "item" slot), confirm and cancel; the picture of each item (set_part.png)
        String shop = "aienglish/ui/fairy/shop/";
        String[] parts = {"wings", "hair", "head", "neck", "body", "hands", "feet", "wand"};
        int[][] partBoxes = {{150, -230, 260, 120}, {150, -50, 120, 50}, {150, -110, 90, 80}, {150, -165, 40, 30},
                {150, -260, 120, 150}, {150, -300, 220, 30}, {150, -440, 120, 40}, {270, -300, 20, 120}};
        Color[] setColors = {Color.PINK, Color.CYAN, Color.ORANGE};
        Spine fairy = spine().anim(1f, "idle_4", "show");
        StringBuilder partsTable = new StringBuilder("set," + String.join(",", parts) + "\n");
        List<Region> shopRegions = new ArrayList<>();
        for (int set = 0; set < setColors.length; set++) {
            partsTable.append("l").append(set);
            for (int part = 0; part < parts.length; part++) {
                String name = "l" + set + "_" + parts[part];
                int[] box = partBoxes[part];
                if (set == 0) {
                    fairy.slotOn(parts[part], parts[part], box[0], box[1]);
                }
                fairy.picture(parts[part], name, box[2], box[3], setColors[set], null);
                image(shop + name + ".png", 100, 100, setColors[set], parts[part] + " " + set);
                partsTable.append(",").append(name);
            }
            partsTable.append("\n");
        }
        // (the first set is the look the skeleton shows from the start)
        for (String part : parts) {
            fairy.shownAttachments.put(part, "l0_" + part);
        }
        for (String part : parts) {
            shopRegions.add(region("icon_" + part, 60, 40, PANEL, part));
            shopRegions.add(region("icon_" + part + "_selected", 60, 40, CONTROL, part));
        }
        shopRegions.add(region("icon_board", 70, 70, CONTROL_2, null));
        shopRegions.add(region("icon_board_selected", 70, 70, Color.YELLOW, null));
        shopRegions.add(region("item_board", 460, 140, PANEL, null));
        shopRegions.add(region("item_board_selected", 460, 140, Color.YELLOW, null));
        shopRegions.add(region("select_board", 480, 620, SCENE, null));
        shopRegions.add(region("lock", 50, 50, Color.DARK_GRAY, "lock"));
        shopRegions.add(region("cancel", 70, 70, CONTROL_3, "X"));
        atlas(shop + "static.txt", shopRegions.toArray(new Region[0]));
        text(shop + "parts.csv", partsTable.toString());
        spine(shop + "scene.skel", 1200, 800, BACKGROUND, null, spine().anim(2f, "idle"));
        spine(shop + "fairy.skel", 300, 500, ACTOR, "fairy", fairy);
        spine(shop + "frame.skel", 500, 420, PANEL, "unlock?", spine().anim(1f, "shine").slotOn("item", "item", 250, -190));
        spine(shop + "confirm.skel", 200, 80, CONTROL, "OK", spine().anim(0.3f, "effect"));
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
        // Across the clear middle of a round region (ring), else -1 (a solid block)
        int hole = -1;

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

    /** A round region: a disc of the size with a clear middle hole across (0: none), its word on the band. */
    static Region ring(String name, int size, int hole, Color color, String word) {
        Region region = new Region(name, size, size, color, word);
        region.hole = hole;
        return region;
    }

    static BufferedImage drawRing(Region region) {
        BufferedImage image = new BufferedImage(region.width, region.height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(region.color);
        g.fillOval(0, 0, region.width, region.height);
        g.setComposite(java.awt.AlphaComposite.Clear);
        g.fillOval((region.width - region.hole) / 2, (region.height - region.hole) / 2, region.hole, region.hole);
        g.setComposite(java.awt.AlphaComposite.SrcOver);
        // The word in the middle of the band's top (of the disc's middle)
        int band = (region.height - Math.max(region.hole, 0)) / 2;
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, Math.min(band / 2, 48)));
        FontMetrics metrics = g.getFontMetrics(font);
        double luma = 0.299 * region.color.getRed() + 0.587 * region.color.getGreen() + 0.114 * region.color.getBlue();
        g.setFont(font);
        g.setColor(luma > 140 ? Color.BLACK : Color.WHITE);
        int middle = region.hole > 0 ? band / 2 : region.height / 2;
        g.drawString(region.word, (region.width - metrics.stringWidth(region.word)) / 2,
                middle - metrics.getHeight() / 2 + metrics.getAscent());
        g.dispose();
        return image;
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
            g.drawImage(region.hole < 0 ? draw(region.width, region.height, region.color, region.word) : drawRing(region),
                    places[i][0], places[i][1], null);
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

        // Where a bone stands from the skeleton's origin (x right, y up, as Spine has it); 0, 0
        // when not given
        final java.util.Map<String, float[]> bonePositions = new java.util.HashMap<>();

        Spine boneAt(String name, float x, float y) {
            bones.add(name);
            bonePositions.put(name, new float[]{x, y});
            return this;
        }

        // A bone's rotation as the editor gives it (y up; the y-down world reads it negated)
        final java.util.Map<String, Float> boneRotations = new java.util.HashMap<>();

        Spine boneTurned(String name, float rotation) {
            boneRotations.put(name, rotation);
            return this;
        }

        // Bounding box attachments, one a slot named as the box: x, y of its top-left corner
        // from the skeleton's origin (y up), width and height
        final java.util.Map<String, float[]> boxes = new java.util.LinkedHashMap<>();

        Spine box(String slot, float x, float y, float width, float height) {
            boxes.put(slot, new float[]{x, y, width, height});
            return this;
        }

        Spine slot(String... names) {
            slots.addAll(Arrays.asList(names));
            return this;
        }

        // Slots on a bone of their own (at the bone's place) rather than on the root
        final java.util.Map<String, String> slotBones = new java.util.HashMap<>();

        Spine slotOn(String slot, String bone, float x, float y) {
            slotBones.put(slot, bone);
            slots.add(slot);
            return boneAt(bone, x, y);
        }

        // Named skins besides the default one (each shows the same placeholder)
        final List<String> skins = new ArrayList<>();

        // Attachments by name that the code puts on slots ("slot:attachment"), each showing the
        // placeholder
        final List<String> attachments = new ArrayList<>();

        // Slots that show one of their named attachments from the start (slot, attachment)
        final java.util.Map<String, String> shownAttachments = new java.util.HashMap<>();

        // Attachments with a picture of their own, a region of their name beside the placeholder on
        // the page (the code takes the region's size): width, height, colour, word
        final java.util.Map<String, Object[]> pictures = new java.util.LinkedHashMap<>();

        Spine picture(String slot, String name, int width, int height, Color color, String word) {
            pictures.put(name, new Object[]{width, height, color, word});
            return shownAttachment(slot, name);
        }

        Spine shownAttachment(String slot, String name) {
            shownAttachments.put(slot, name);
            return attachment(slot, name);
        }

        Spine attachment(String slot, String... names) {
            for (String name : names) {
                attachments.add(slot + ":" + name);
            }
            return this;
        }

        Spine skin(String... names) {
            skins.addAll(Arrays.asList(names));
            return this;
        }

        // Bones that an animation moves (a translate timeline that keeps them in place), by
        // animation: code that reads or rewrites a bone's key frames finds them
        final java.util.Map<String, List<String>> movedBones = new java.util.HashMap<>();

        // How far an animation moves the root (x right, y up), at its start and at its end
        final java.util.Map<String, float[]> rootMoves = new java.util.HashMap<>();

        Spine moveRoot(String animation, float fromY, float toY) {
            return moveRoot(animation, 0, fromY, 0, toY);
        }

        Spine moveRoot(String animation, float fromX, float fromY, float toX, float toY) {
            rootMoves.put(animation, new float[]{fromX, fromY, toX, toY});
            return this;
        }

        // When the root's moves end (seconds; the clip's end when 0): the pose then holds to the end
        float rootArrives;

        Spine rootArrives(float seconds) {
            rootArrives = seconds;
            return this;
        }

        Spine translate(String animation, String bone) {
            if (!bones.contains(bone)) {
                bones.add(bone);
            }
            movedBones.computeIfAbsent(animation, key -> new ArrayList<>()).add(bone);
            return this;
        }

        // Where the root bone stands from the skeleton's origin (x right, y up): the whole drawing
        // moves with it (a jet drawn above and either side of the point the game places it at)
        float[] root = new float[2];

        Spine rootAt(float x, float y) {
            root = new float[]{x, y};
            return this;
        }

        // Boxes that the placeholder picture also shows (a spot to tap), each in its colour
        final java.util.Map<String, Color> shownBoxes = new java.util.LinkedHashMap<>();

        // The picture stands on the root (the root at its bottom middle), as a board that the
        // game sets on the bottom edge of the screen
        boolean standing;

        Spine standing() {
            standing = true;
            return this;
        }

        // The picture hangs centred on the root, which the game turns it about
        boolean centred;

        Spine centred(boolean centred) {
            this.centred = centred;
            return this;
        }

        Spine shownBox(String slot, float x, float y, float width, float height, Color color) {
            shownBoxes.put(slot, color);
            return box(slot, x, y, width, height);
        }

        // Animations that show or hide the placeholder picture (a key of its slot's attachment at
        // the clip's start and end: shown, hidden), and whether the setup pose hides it, as a light
        // that an animation turns on
        final java.util.Map<String, boolean[]> pictureKeys = new java.util.HashMap<>();
        boolean pictureHidden;

        Spine pictureHidden() {
            pictureHidden = true;
            return this;
        }

        Spine shows(String... animations) {
            for (String animation : animations) {
                pictureKeys.put(animation, new boolean[]{true, true});
            }
            return this;
        }

        // The picture is gone at the clip's end (a light that goes out)
        Spine leaves(String... animations) {
            for (String animation : animations) {
                pictureKeys.put(animation, new boolean[]{true, false});
            }
            return this;
        }
    }

    static Spine spine() {
        return new Spine();
    }

    // How far the pictures of the skeleton being written lie from where they hang by default
    // (from the root down to the right): a standing skeleton's pictures stand on the root
    static float[] pictureShift = {0, 0};

    // Where the bone of the slot whose attachments are being written stands from the root
    static float[] slotShift = {0, 0};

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
        if (!spec.shownBoxes.isEmpty()) {
            // The shown boxes drawn on the page, at half size as the page is
            BufferedImage page = ImageIO.read(target(base + ".png").toFile());
            Graphics2D g = page.createGraphics();
            for (java.util.Map.Entry<String, Color> shown : spec.shownBoxes.entrySet()) {
                float[] b = spec.boxes.get(shown.getKey());
                g.drawImage(draw(Math.max(1, (int) b[2] / 2), Math.max(1, (int) b[3] / 2), shown.getValue(), shown.getKey()),
                        (int) b[0] / 2, (int) -b[1] / 2, null);
            }
            g.dispose();
            ImageIO.write(page, "png", target(base + ".png").toFile());
        }
        // The pictures stand right of the placeholder on a wider page
        int fullWidth = pageWidth;
        int fullHeight = pageHeight;
        StringBuilder pictureRegions = new StringBuilder();
        if (!spec.pictures.isEmpty()) {
            for (Object[] picture : spec.pictures.values()) {
                fullWidth += (int) picture[0];
                fullHeight = Math.max(fullHeight, (int) picture[1]);
            }
            BufferedImage page = new BufferedImage(fullWidth, fullHeight, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = page.createGraphics();
            g.drawImage(ImageIO.read(target(base + ".png").toFile()), 0, 0, null);
            int x = pageWidth;
            for (java.util.Map.Entry<String, Object[]> picture : spec.pictures.entrySet()) {
                Object[] p = picture.getValue();
                g.drawImage(draw((int) p[0], (int) p[1], (Color) p[2], (String) p[3]), x, 0, null);
                pictureRegions.append(picture.getKey()).append("\n  rotate: false\n  xy: ").append(x).append(", 0\n  size: ")
                        .append(p[0]).append(", ").append(p[1]).append("\n  orig: ").append(p[0]).append(", ").append(p[1])
                        .append("\n  offset: 0, 0\n  index: -1\n");
                x += (int) p[0];
            }
            g.dispose();
            ImageIO.write(page, "png", target(base + ".png").toFile());
        }
        text(base + ".atlas", "\n" + name + ".png\n"
                + "size: " + fullWidth + "," + fullHeight + "\n"
                + "format: RGBA8888\n"
                + "filter: Linear,Linear\n"
                + "repeat: none\n"
                + "placeholder\n"
                + "  rotate: false\n"
                + "  xy: 0, 0\n"
                + "  size: " + pageWidth + ", " + pageHeight + "\n"
                + "  orig: " + pageWidth + ", " + pageHeight + "\n"
                + "  offset: 0, 0\n"
                + "  index: -1\n" + pictureRegions);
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
        List<String> attachmentNames = new ArrayList<>();
        for (String attachment : spec.attachments) {
            String slot = attachment.substring(0, attachment.indexOf(':'));
            if (!slots.contains(slot)) {
                slots.add(slot);
            }
            attachmentNames.add(attachment.substring(attachment.indexOf(':') + 1));
        }
        // Strings referenced by index: the attachment and the event names
        List<String> strings = new ArrayList<>();
        strings.add("placeholder");
        strings.addAll(eventNames);
        strings.addAll(spec.skins);
        strings.addAll(attachmentNames);
        for (String box : spec.boxes.keySet()) {
            if (!slots.contains(box)) {
                slots.add(box);
            }
            strings.add(box);
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        pictureShift = spec.standing ? new float[]{-width / 2f, height} : spec.centred ? new float[]{-width / 2f, height / 2f} : new float[]{0, 0};
        writeString(out, "placeholder");
        writeString(out, "3.8.99");
        out.writeFloat(pictureShift[0]);
        out.writeFloat(-height + pictureShift[1]);
        out.writeFloat(width);
        out.writeFloat(height);
        out.writeBoolean(false); // no nonessential data

        writeVarint(out, strings.size());
        for (String string : strings) {
            writeString(out, string);
        }

        // Bones: the root, then the named ones as its children, then the bone of the slots, at the
        // picture's middle (a picture the code puts on a slot is centred on the slot's bone)
        float[] middle = {width / 2f + pictureShift[0], -height / 2f + pictureShift[1]};
        boolean slotBone = false;
        for (int i = 1; i < slots.size(); i++) {
            slotBone |= !spec.slotBones.containsKey(slots.get(i)) && !spec.boxes.containsKey(slots.get(i));
        }
        writeVarint(out, (slotBone ? 2 : 1) + spec.bones.size());
        writeBone(out, "root", -1, spec.root[0], spec.root[1]);
        for (String bone : spec.bones) {
            float[] position = spec.bonePositions.getOrDefault(bone, new float[2]);
            writeBone(out, bone, 0, position[0], position[1], spec.boneRotations.getOrDefault(bone, 0f));
        }
        if (slotBone) {
            writeBone(out, "slots", 0, middle[0], middle[1]);
        }

        // Slots; the first, on the root, shows the placeholder
        writeVarint(out, slots.size());
        for (int i = 0; i < slots.size(); i++) {
            writeString(out, slots.get(i));
            // the slot's bone: the bone slotOn names, the root for the placeholder and the boxes
            // (their corners are given from the origin), else the bone of the slots
            writeVarint(out, spec.slotBones.containsKey(slots.get(i)) ? 1 + spec.bones.indexOf(spec.slotBones.get(slots.get(i)))
                    : i == 0 || spec.boxes.containsKey(slots.get(i)) ? 0 : 1 + spec.bones.size());
            out.writeInt(0xFFFFFFFF);
            out.writeInt(-1);
            writeVarint(out, i == 0 ? (spec.pictureHidden ? 0 : 1) : spec.boxes.containsKey(slots.get(i)) ? 1 + strings.indexOf(slots.get(i))
                    : spec.shownAttachments.containsKey(slots.get(i)) ? 1 + strings.indexOf(spec.shownAttachments.get(slots.get(i))) : 0);
            writeVarint(out, 0);
        }

        writeVarint(out, 0); // IK constraints
        writeVarint(out, 0); // transform constraints
        writeVarint(out, 0); // path constraints

        // Default skin: the region attachment of the first slot, and the named attachments
        if (spec.attachments.isEmpty() && spec.boxes.isEmpty()) {
            writeRegion(out, width, height);
        } else {
            List<String> attachmentSlots = new ArrayList<>();
            for (String attachment : spec.attachments) {
                String slot = attachment.substring(0, attachment.indexOf(':'));
                if (!attachmentSlots.contains(slot)) {
                    attachmentSlots.add(slot);
                }
            }
            writeVarint(out, 1 + attachmentSlots.size() + spec.boxes.size());
            writeVarint(out, 0);
            writeVarint(out, 1);
            writeVarint(out, 1); // "placeholder"
            writeRegionData(out, 0, width, height);
            int firstName = 1 + eventNames.size() + spec.skins.size();
            for (String slot : attachmentSlots) {
                writeVarint(out, slots.indexOf(slot));
                // drawn where they were, from the bone of the slots
                slotShift = slots.indexOf(slot) == 0 || spec.slotBones.containsKey(slot) || spec.boxes.containsKey(slot) ? new float[2] : middle;
                List<Integer> names = new ArrayList<>();
                for (int i = 0; i < spec.attachments.size(); i++) {
                    if (spec.attachments.get(i).startsWith(slot + ":")) {
                        names.add(firstName + i);
                    }
                }
                writeVarint(out, names.size());
                for (int name : names) {
                    writeVarint(out, name + 1); // its name
                    Object[] picture = spec.pictures.get(strings.get(name));
                    if (picture != null) {
                        writeRegionData(out, 0, (int) picture[0], (int) picture[1]); // its own picture
                    } else {
                        writeRegionData(out, 1, width, height); // the placeholder picture
                    }
                }
            }
            slotShift = new float[2];
            for (java.util.Map.Entry<String, float[]> box : spec.boxes.entrySet()) {
                writeVarint(out, slots.indexOf(box.getKey()));
                writeVarint(out, 1);
                writeVarint(out, 1 + strings.indexOf(box.getKey()));
                float[] b = box.getValue();
                writeVarint(out, 0); // its name is the key
                out.writeByte(1); // bounding box
                writeVarint(out, 4);
                out.writeBoolean(false); // not weighted
                float[] corners = {b[0], b[1], b[0] + b[2], b[1], b[0] + b[2], b[1] - b[3], b[0], b[1] - b[3]};
                for (float corner : corners) {
                    out.writeFloat(corner);
                }
            }
        }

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
            boolean[] pictureKey = spec.pictureKeys.get(animation);
            if (pictureKey == null) {
                writeVarint(out, 0); // slot timelines
            } else {
                // an attachment timeline of the placeholder's slot: the picture at the start and end
                writeVarint(out, 1);
                writeVarint(out, 0);
                writeVarint(out, 1);
                out.writeByte(0); // attachment
                writeVarint(out, 2);
                out.writeFloat(0);
                writeVarint(out, pictureKey[0] ? 1 : 0); // "placeholder" or none
                out.writeFloat(duration);
                writeVarint(out, pictureKey[1] ? 1 : 0);
            }
            // One rotate timeline of the root that keeps the pose for the duration
            List<String> moved = spec.movedBones.getOrDefault(animation, new ArrayList<>());
            writeVarint(out, 1 + moved.size());
            float[] rootMove = spec.rootMoves.get(animation);
            writeVarint(out, 0);
            writeVarint(out, rootMove == null ? 1 : 2);
            out.writeByte(0); // rotate
            writeVarint(out, 2);
            out.writeFloat(0);
            out.writeFloat(0);
            out.writeByte(0); // linear
            out.writeFloat(duration);
            out.writeFloat(0);
            if (rootMove != null) {
                out.writeByte(1); // translate
                writeVarint(out, 2);
                out.writeFloat(0);
                out.writeFloat(rootMove[0]);
                out.writeFloat(rootMove[1]);
                out.writeByte(0); // linear
                out.writeFloat(spec.rootArrives > 0 ? spec.rootArrives : duration);
                out.writeFloat(rootMove[2]);
                out.writeFloat(rootMove[3]);
            }
            // and a translate timeline of each bone it moves, in place for the duration
            for (String bone : moved) {
                writeVarint(out, 1 + spec.bones.indexOf(bone));
                writeVarint(out, 1);
                out.writeByte(1); // translate
                writeVarint(out, 2);
                out.writeFloat(0);
                out.writeFloat(0);
                out.writeFloat(0);
                out.writeByte(0); // linear
                out.writeFloat(duration);
                out.writeFloat(0);
                out.writeFloat(0);
            }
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

    // A region attachment whose key is its name, drawn from the atlas region of a path
    // reference (0: its name), of the given size
    static void writeRegionData(DataOutputStream out, int path, int width, int height) throws IOException {
        writeVarint(out, 0); // its name is the key
        out.writeByte(0); // region
        writeVarint(out, path);
        out.writeFloat(0); // rotation
        out.writeFloat(width / 2f + pictureShift[0] - slotShift[0]); // x
        out.writeFloat(-height / 2f + pictureShift[1] - slotShift[1]); // y
        out.writeFloat(1); // scale x
        out.writeFloat(1); // scale y
        out.writeFloat(width);
        out.writeFloat(height);
        out.writeInt(0xFFFFFFFF);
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
        out.writeFloat(width / 2f + pictureShift[0]); // x
        out.writeFloat(-height / 2f + pictureShift[1]); // y
        out.writeFloat(1); // scale x
        out.writeFloat(1); // scale y
        out.writeFloat(width);
        out.writeFloat(height);
        out.writeInt(0xFFFFFFFF);
    }

    static void writeBone(DataOutputStream out, String name, int parent) throws IOException {
        writeBone(out, name, parent, 0, 0);
    }

    static void writeBone(DataOutputStream out, String name, int parent, float x, float y) throws IOException {
        writeBone(out, name, parent, x, y, 0);
    }

    static void writeBone(DataOutputStream out, String name, int parent, float x, float y, float rotation) throws IOException {
        writeString(out, name);
        if (parent >= 0) {
            writeVarint(out, parent);
        }
        out.writeFloat(rotation);
        out.writeFloat(x);
        out.writeFloat(y);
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

    /**
     * A bitmap font (an AngelCode text .fnt and its page PNG) of the given characters, drawn in
     * the colour with the machine's DejaVu Sans, or Droid Sans Fallback for the characters it
     * lacks: for bitmap fonts that show Chinese.
     */
    static void bitmapFont(String path, int size, Color color, String characters) throws IOException {
        Font[] fonts = new Font[2];
        try {
            fonts[0] = Font.createFont(Font.TRUETYPE_FONT, SANS.toFile()).deriveFont((float) size);
            fonts[1] = Font.createFont(Font.TRUETYPE_FONT, CJK.toFile()).deriveFont((float) size);
        } catch (java.awt.FontFormatException e) {
            throw new IOException(e);
        }
        Graphics2D probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        FontMetrics[] metrics = {probe.getFontMetrics(fonts[0]), probe.getFontMetrics(fonts[1])};
        int ascent = Math.max(metrics[0].getAscent(), metrics[1].getAscent());
        int height = ascent + Math.max(metrics[0].getDescent(), metrics[1].getDescent());
        int[] codes = characters.codePoints().toArray();
        int width = 0;
        for (int code : codes) {
            width += metrics[fonts[0].canDisplay(code) ? 0 : 1].charWidth(code) + 2;
        }
        BufferedImage page = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = page.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setColor(color);
        String base = path.substring(0, path.lastIndexOf('.'));
        StringBuilder fnt = new StringBuilder(String.format("info face=\"%s\" size=%d bold=0 italic=0 charset=\"\" unicode=1 "
                + "stretchH=100 smooth=1 aa=1 padding=0,0,0,0 spacing=2,0%ncommon lineHeight=%d base=%d scaleW=%d scaleH=%d "
                + "pages=1 packed=0%npage id=0 file=\"%s.png\"%nchars count=%d%n", fonts[0].getFontName(), size, height,
                ascent, width, height, base.substring(base.lastIndexOf('/') + 1), codes.length));
        int x = 0;
        for (int code : codes) {
            int which = fonts[0].canDisplay(code) ? 0 : 1;
            int advance = metrics[which].charWidth(code);
            graphics.setFont(fonts[which]);
            graphics.drawString(new String(Character.toChars(code)), x, ascent);
            fnt.append(String.format("char id=%d x=%d y=0 width=%d height=%d xoffset=0 yoffset=0 xadvance=%d page=0 chnl=0%n",
                    code, x, advance, height, advance));
            x += advance + 2;
        }
        ImageIO.write(page, "png", target(base + ".png").toFile());
        text(path, fnt.toString());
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
