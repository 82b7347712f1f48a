/*
 * Holds fixed vocabulary for eight lesson themes, each split into ordered groups where group n-1
 * is the word set of lesson day n. Lookups map a theme string to its groups through repeated
 * switches, and unknown themes give empty lists. Category order comes from
 * GameCategories.lessonCategories. Other methods join this data with lesson progress from
 * AppContext.lessonManager to collect completed or unlocked words, and with the package manager
 * and store to list installed or playable packages. The tables are built once in static blocks and
 * shared by all instances, which keep no state of their own.
 */
package com.obmebex.ai.english.manager;

import com.obmebex.ai.english.AppContext;
import com.obmebex.ai.english.GameCategories;
import com.obmebex.ai.english.lesson.data.LessonInfo;
import com.obmebex.ai.english.lesson.data.SectionInfo;
import com.obmebex.ai.english.util.PackageNameUtil;
import com.obmebex.gdx.util.ArrayUtils;
import com.obmebex.gdx.util.CollectionUtil;

import engine.framework.base.context.AssetServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 单词清单
 */
public class ThemeWordLists {

    /**
     * Nine animal day groups; the seventh holds four words, the rest three. The outer list is
     * wrapped unmodifiable, while the inner lists are kept as ArrayUtils.asList returns them.
     */
    private static final List<List<String>> ANIMAL_GROUPS;

    static {
        List<List<String>> main = new ArrayList<>();
        main.add(ArrayUtils.asList("cat", "dog", "fish"));
        main.add(ArrayUtils.asList("bird", "turtle", "rabbit"));
        main.add(ArrayUtils.asList("chicken", "duck", "pig"));
        main.add(ArrayUtils.asList("frog", "mouse", "bee"));
        main.add(ArrayUtils.asList("elephant", "tiger", "lion"));
        main.add(ArrayUtils.asList("horse", "sheep", "cow"));
        main.add(ArrayUtils.asList("giraffe", "bear", "monkey", "penguin"));
        main.add(ArrayUtils.asList("wolf", "snake", "alligator"));
        main.add(ArrayUtils.asList("ant", "spider", "ladybug"));


        ANIMAL_GROUPS = Collections.unmodifiableList(main);
    }

    /**
     * Ten fruit day groups of three words, so fruit days run from 1 to 10.
     */
    private static final List<List<String>> FRUIT_GROUPS;

    static {
        List<List<String>> main = new ArrayList<>();
        main.add(ArrayUtils.asList("apple", "banana", "orange"));
        main.add(ArrayUtils.asList("grapes", "strawberry", "peach"));
        main.add(ArrayUtils.asList("pineapple", "lemon", "watermelon"));
        main.add(ArrayUtils.asList("coconut", "pear", "mango"));
        main.add(ArrayUtils.asList("blueberry", "plum", "cherry"));
        main.add(ArrayUtils.asList("date", "melon", "lychee"));

        main.add(ArrayUtils.asList("grapefruit", "papaya", "cranberry"));
        main.add(ArrayUtils.asList("apricot", "kiwi", "fig"));
        main.add(ArrayUtils.asList("tangerine", "olive", "avocado"));
        main.add(ArrayUtils.asList("persimmon", "passion_fruit", "cantaloupe"));

        FRUIT_GROUPS = Collections.unmodifiableList(main);
    }


    /**
     * Nine transportation groups of three words; multiword items use underscores, as in the other
     * themes.
     */
    private static final List<List<String>> TRANSPORT_GROUPS;

    static {
        List<List<String>> main = new ArrayList<>();
        main.add(ArrayUtils.asList("bus", "bicycle", "plane"));
        main.add(ArrayUtils.asList("car", "boat", "truck"));
        main.add(ArrayUtils.asList("train", "jeep", "van"));
        main.add(ArrayUtils.asList("ship", "subway", "helicopter"));
        main.add(ArrayUtils.asList("tank", "spaceship", "submarine"));
        main.add(ArrayUtils.asList("bulldozer", "tractor", "sleigh"));
        main.add(ArrayUtils.asList("hot_air_balloon", "yacht", "jet"));
        main.add(ArrayUtils.asList("ambulance", "police_car", "fire_engine"));
        main.add(ArrayUtils.asList("taxi", "race_car", "motorcycle"));


        TRANSPORT_GROUPS = Collections.unmodifiableList(main);
    }

    /**
     * Eleven occupation groups of three words; mapCategoryAlias renames this theme to "person".
     */
    private static final List<List<String>> OCCUPATION_GROUPS;

    static {
        List<List<String>> main = new ArrayList<>();
        main.add(ArrayUtils.asList("doctor", "driver", "teacher"));
        main.add(ArrayUtils.asList("student", "engineer", "nurse"));
        main.add(ArrayUtils.asList("farmer", "butcher", "cowboy"));
        main.add(ArrayUtils.asList("waitress", "chef", "singer"));
        main.add(ArrayUtils.asList("fireman", "policeman", "dentist"));
        main.add(ArrayUtils.asList("dancer", "pilot", "soldier"));
        main.add(ArrayUtils.asList("baker", "boxer", "painter"));
        main.add(ArrayUtils.asList("scientist", "reporter", "fisherman"));
        main.add(ArrayUtils.asList("judge", "captain", "mailman"));
        main.add(ArrayUtils.asList("musician", "astronaut", "detective"));
        main.add(ArrayUtils.asList("coach", "lawyer", "cleaner"));


        OCCUPATION_GROUPS = Collections.unmodifiableList(main);
    }

    /**
     * Eleven meal groups, the fifth with four words. Entries are compared as exact strings, so
     * "2chicken" and "2fish" never match the animal words "chicken" and "fish" in
     * findCategoryOfWord.
     */
    private static final List<List<String>> MEAL_GROUPS;

    static {
        List<List<String>> main = new ArrayList<>();
        main.add(ArrayUtils.asList("egg", "bread", "milk"));
        main.add(ArrayUtils.asList("rice", "noodles", "pizza"));
        main.add(ArrayUtils.asList("toast", "butter", "juice"));
        main.add(ArrayUtils.asList("soup", "pie", "coffee"));
        main.add(ArrayUtils.asList("2chicken", "2fish", "sausage", "soda"));
        main.add(ArrayUtils.asList("yogurt", "salad", "pasta"));
        main.add(ArrayUtils.asList("jam", "cheese", "pancakes"));
        main.add(ArrayUtils.asList("fruits", "meat", "vegetables"));
        main.add(ArrayUtils.asList("tea", "bacon", "ketchup"));
        main.add(ArrayUtils.asList("lemonade", "dumplings", "water"));
        main.add(ArrayUtils.asList("beer", "porridge", "ham"));


        MEAL_GROUPS = Collections.unmodifiableList(main);
    }

    /**
     * Eleven school groups of three words, so valid days are 1 to 11.
     */
    private static final List<List<String>> SCHOOL_GROUPS;

    static {
        List<List<String>> main = new ArrayList<>();
        main.add(ArrayUtils.asList("pen", "ruler", "notebook"));
        main.add(ArrayUtils.asList("crayon", "paper", "glue"));
        main.add(ArrayUtils.asList("pencil", "eraser", "backpack"));
        main.add(ArrayUtils.asList("blackboard", "chalk", "desk"));
        main.add(ArrayUtils.asList("pencil_case", "computer", "globe"));
        main.add(ArrayUtils.asList("scissors", "marker", "calculator"));
        main.add(ArrayUtils.asList("school_bus", "classroom", "bathroom"));
        main.add(ArrayUtils.asList("toys", "textbook", "pencil_sharpener"));
        main.add(ArrayUtils.asList("printer", "table", "chair"));
        main.add(ArrayUtils.asList("stapler", "whiteboard", "paper_clip"));
        main.add(ArrayUtils.asList("brush", "pin", "tape"));


        SCHOOL_GROUPS = Collections.unmodifiableList(main);
    }

    /**
     * Nine vegetable groups of three words, so valid days are 1 to 9.
     */
    private static final List<List<String>> VEGETABLE_GROUPS;

    static {
        List<List<String>> main = new ArrayList<>();
        main.add(ArrayUtils.asList("tomato", "mushroom", "pepper"));
        main.add(ArrayUtils.asList("eggplant", "potato", "carrot"));
        main.add(ArrayUtils.asList("pumpkin", "corn", "cucumber"));
        main.add(ArrayUtils.asList("bean", "onion", "broccoli"));
        main.add(ArrayUtils.asList("cabbage", "sweet_potato", "cauliflower"));
        main.add(ArrayUtils.asList("celery", "lettuce", "leek"));
        main.add(ArrayUtils.asList("ginger", "garlic", "chili"));
        main.add(ArrayUtils.asList("grass", "tree", "leaf"));
        main.add(ArrayUtils.asList("flower", "seed", "roots"));

        VEGETABLE_GROUPS = Collections.unmodifiableList(main);
    }

    /**
     * Eleven home groups of three words, so valid days are 1 to 11.
     */
    private static final List<List<String>> HOME_GROUPS;

    static {
        List<List<String>> main = new ArrayList<>();
        main.add(ArrayUtils.asList("bed", "pillow", "slippers"));
        main.add(ArrayUtils.asList("clock", "dresser", "carpet"));
        main.add(ArrayUtils.asList("lamp", "picture", "mirror"));
        main.add(ArrayUtils.asList("curtains", "couch", "television"));
        main.add(ArrayUtils.asList("refrigerator", "washing_machine", "microwave"));
        main.add(ArrayUtils.asList("window", "door", "bookshelf"));
        main.add(ArrayUtils.asList("spoon", "fork", "chopsticks"));
        main.add(ArrayUtils.asList("plate", "cup", "bowl"));
        main.add(ArrayUtils.asList("pan", "knife", "kettle"));
        main.add(ArrayUtils.asList("toilet", "bathtub", "soap"));
        main.add(ArrayUtils.asList("toothbrush", "hair_brush", "toothpaste"));


        HOME_GROUPS = Collections.unmodifiableList(main);
    }

    /**
     * 获取指定天数之前各天的单词
     *
     * @param theme 主题
     * @param day   第几天课程（不包含）
     * @return 所有单词的集合
     */
    public List<String> getWordsBeforeDay(String theme, int day) {
        List<String> result = new ArrayList<>();
        // Concatenates the groups for days 1 to day-1 in order, keeping duplicates. Day 1 or less
        // gives an empty list, and animal day 3 gives cat, dog, fish, bird, turtle, rabbit. A day
        // above the group count plus one throws from getWordGroup.
        for (int i = 1; i < day; i++) {
            result.addAll(getWordGroup(theme, i));
        }
        return result;
    }

    /**
     * 获取单词
     *
     * @param theme 主题
     * @param day   第几天课程
     * @return 所有单词的集合
     */
    public List<String> getWordGroup(String theme, int day) {
        List<List<String>> group;
        // A null theme throws NullPointerException from the String switch; an unknown theme
        // returns an empty list before any index is used.
        switch (theme) {
            case "animal":
                group = ANIMAL_GROUPS;
                break;
            case "fruit":
                group = FRUIT_GROUPS;
                break;
            case "transportation":
                group = TRANSPORT_GROUPS;
                break;
            case "occupation":
                group = OCCUPATION_GROUPS;
                break;
            case "meal":
                group = MEAL_GROUPS;
                break;
            case "school":
                group = SCHOOL_GROUPS;
                break;
            case "vegetable":
                group = VEGETABLE_GROUPS;
                break;
            case "home":
                group = HOME_GROUPS;
                break;
            default:
                return Collections.emptyList();
        }
        // Day is 1-based: day 1 reads index 0, and day 0 or a day past the group count throws
        // IndexOutOfBoundsException. The stored group list itself is returned, not a copy.
        return group.get(day - 1);
    }


    @Deprecated
    public List<String> getCompletedSectionWords() {
        Set<String> words = new HashSet<>();

        for (LessonInfo.V1_8 lessonInfo : AppContext.lessonManager.getAllLessons()) {
            SectionInfo.V1_1[] s = lessonInfo.sections;
            // Counts a lesson only when it has exactly two sections and the first is completed,
            // whatever the second's state. Words are merged through a set, so duplicates vanish
            // and order is lost.
            if (s != null
                    && s.length == 2
                    && s[0] != null
                    && s[0].isCompleted) {
                words.addAll(getWordGroup(lessonInfo.category, lessonInfo.day));
            }
        }
        return new ArrayList<>(words);
    }

    /**
     * 获取单词
     *
     * @param theme 主题
     * @return 所有单词的集合
     */
    public List<String> getCategoryWords(String theme) {
        // Same theme mapping as getWordGroup, but returns every word of the theme via
        // CollectionUtil.flatten; unknown themes give an empty list.
        switch (theme) {
            case "animal":
                return CollectionUtil.flatten(ANIMAL_GROUPS);
            case "fruit":
                return CollectionUtil.flatten(FRUIT_GROUPS);
            case "transportation":
                return CollectionUtil.flatten(TRANSPORT_GROUPS);
            case "occupation":
                return CollectionUtil.flatten(OCCUPATION_GROUPS);
            case "meal":
                return CollectionUtil.flatten(MEAL_GROUPS);
            case "school":
                return CollectionUtil.flatten(SCHOOL_GROUPS);
            case "vegetable":
                return CollectionUtil.flatten(VEGETABLE_GROUPS);
            case "home":
                return CollectionUtil.flatten(HOME_GROUPS);
            default:
                return Collections.emptyList();
        }
    }

    /**
     * 获取单词
     *
     * @return 所有单词的集合
     */
    public List<String> getAllWords() {
        List<String> words = new ArrayList<>();
        // Themes are visited in lessonCategories order and their words appended without removing
        // duplicates.
        for (String theme : GameCategories.lessonCategories) {
            words.addAll(getCategoryWords(theme));
        }
        return words;
    }

    /**
     * 获取前一个课程
     *
     * @param category 课程
     * @return 前一个课程
     */
    public String getPreviousCategory(String category) {
        // The first category has no predecessor and yields null. The category must appear in
        // lessonCategories; otherwise getCategoryIndex returns Integer.MAX_VALUE and the array
        // access below throws.
        if (isFirstCategory(category)) {
            return null;
        }
        return GameCategories.lessonCategories[getCategoryIndex(category) - 1];
    }

    /**
     * 获取主题分组列表
     *
     * @param theme 主题
     * @return 分组列表
     */
    public List<List<String>> getGroups(String theme) {
        // Returns the shared unmodifiable tables directly, so callers cannot add groups; unknown
        // themes give an immutable empty list.
        switch (theme) {
            case "animal":
                return ANIMAL_GROUPS;
            case "fruit":
                return FRUIT_GROUPS;
            case "transportation":
                return TRANSPORT_GROUPS;
            case "occupation":
                return OCCUPATION_GROUPS;
            case "meal":
                return MEAL_GROUPS;
            case "school":
                return SCHOOL_GROUPS;
            case "vegetable":
                return VEGETABLE_GROUPS;
            case "home":
                return HOME_GROUPS;
            default:
                return Collections.emptyList();
        }
    }

    /**
     * 判定是否第一类别
     *
     * @param category 主题
     * @return 是否第一类别
     */
    public boolean isFirstCategory(String category) {
        // Requires a non-null category and a non-empty lessonCategories; the comparison is exact
        // and case-sensitive.
        String firstCategory = GameCategories.lessonCategories[0];
        return category.equals(firstCategory);
    }

    /**
     * 判定是否最后一个类别
     *
     * @param category 主题
     * @return 是否最后一个类别
     */
    public boolean isLastCategory(String category) {
        // Works like isFirstCategory, but against the last entry of lessonCategories.
        String lastCategory = GameCategories.lessonCategories[GameCategories.lessonCategories.length - 1];
        return category.equals(lastCategory);
    }

    /**
     * 获得分类
     *
     * @return 分类数组
     */
    public String[] getCategories() {
        // Returns the shared array itself, so a caller writing into it would change the category
        // order every method here relies on.
        return GameCategories.lessonCategories;
    }

    /**
     * 获取主题解锁词汇
     *
     * @param theme 主题
     * @param day   解锁第几天
     * @return 已解锁词库
     */
    public List<String> getUnlockedWords(String theme, int day) {
        // Starts from every word of completed lessons, then adds the group for theme and day only
        // while some lesson is current. Theme and day are not checked against that lesson. The set
        // removes duplicates, so the order of the result is unspecified.
        Set<String> all = new HashSet<>(getCompletedLessonWords());

        if (AppContext.lessonManager.getCurrentLesson() != null) {
            List<String> group = new ArrayList<>(getWordGroup(theme, day));
            all.addAll(group);
        }
        return new ArrayList<>(all);
    }

    /**
     * 取组数
     *
     * @param theme 主题
     * @return 分组数
     */
    public int getGroupCount(String theme) {
        // Equals the highest valid day for getWordGroup; an unknown theme gives 0.
        return getGroups(theme).size();
    }

    /**
     * 获取同类单词
     *
     * @param word 单词
     * @return 同类词汇列表
     */
    public List<String> getSiblingWords(String word) {
        // If the word belongs to no theme, findCategoryOfWord returns null and the switch in
        // getGroups throws NullPointerException, so callers need a known word.
        return findWordGroup(findCategoryOfWord(word), word);
    }

    /**
     * 查找单词所在的分组
     *
     * @param category 主题
     * @param word     单词
     * @return 包含该词的分组
     */
    public List<String> findWordGroup(String category, String word) {
        // Returns the first group containing the word, or null if none; e.g. "lion" under animal
        // yields elephant, tiger, lion.
        for (List<String> group : getGroups(category)) {
            if (group.contains(word)) {
                return group;
            }
        }

        return null;
    }

    /**
     * 将主题别名进行改名映射
     *
     * @param category 主题
     * @return 映射的主题名
     */
    public String mapCategoryAlias(String category) {
        String result = category;
        // Only occupation becomes person and meal becomes food; other names pass through
        // unchanged, and a null category throws.
        if (result.equals("occupation")) {
            result = "person";
        } else if (result.equals("meal")) {
            result = "food";
        }
        return result;
    }

    /**
     * 查找单词对应主题
     *
     * @param word 单词
     * @return 单词对应的主题名
     */
    public String findCategoryOfWord(String word) {
        // Scans themes in lessonCategories order and returns the first whose words contain the
        // word, so a word listed under two themes resolves to the earlier one. Each step builds a
        // fresh flattened word list. No match gives null.
        for (int i = 0; i < GameCategories.lessonCategories.length; i++) {
            String category = GameCategories.lessonCategories[i];
            List<String> words = getCategoryWords(category);
            if (words.contains(word)) {
                return category;
            }
        }

        return null;
    }

    /**
     * 获取所有已学完课程包含的单词
     *
     * @return 单词列表
     */
    public List<String> getCompletedLessonWords() {
        Set<String> words = new HashSet<>();

        for (LessonInfo.V1_8 lessonInfo : AppContext.lessonManager.getAllLessons()) {
            // Every completed lesson contributes its day's group, and a lesson whose day lies
            // outside its theme's groups makes getWordGroup throw. The set drops words shared by
            // several lessons.
            if (lessonInfo.isCompleted()) {
                words.addAll(getWordGroup(lessonInfo.category, lessonInfo.day));
            }
        }
        return new ArrayList<>(words);
    }

    /**
     * 获取已下载的课程包
     *
     * @return 已下载的课程包
     */
    public List<String> getDownloadedPackages() {
        List<String> packageNames = new ArrayList<>();
        for (String packageName : AppContext.packageManager.getPackages()) {
            // A package counts only when the store reports it installed for "aienglish", after its
            // name is converted with PackageNameUtil.toPackageName.
            if (AssetServices.remoteAssets.isDownloaded(
                    "aienglish",
                    PackageNameUtil.toPackageName(packageName))) {
                packageNames.add(packageName);
            }
        }
        return packageNames;
    }

    /**
     * @return 返回所有已下载/内置的课程包
     */
    public List<String> getPlayablePackages() {
        List<String> packageNames = new ArrayList<>();
        for (String packageName : AppContext.packageManager.getPackages()) {
            // Built-in packages are added without asking the store; others only when installed, as
            // in getDownloadedPackages. Order follows packageManager.getPackages.
            if (AppContext.packageManager.isBuiltIn(packageName)) {
                //内置包
                packageNames.add(packageName);
            } else if (AssetServices.remoteAssets.isDownloaded(
                    "aienglish",
                    PackageNameUtil.toPackageName(packageName))) {
                //已下载包
                packageNames.add(packageName);
            }
        }
        return packageNames;
    }

    /**
     * 获取主题的数字索引
     *
     * @param theme 主题
     * @return 主题下标
     */
    public int getCategoryIndex(String theme) {
        for (int i = 0; i < GameCategories.lessonCategories.length; i++) {
            if (GameCategories.lessonCategories[i].equals(theme)) {
                return i;
            }
        }
        // Integer.MAX_VALUE marks a theme missing from lessonCategories; callers doing arithmetic
        // on the index must check for it first.
        return Integer.MAX_VALUE;
    }

}
