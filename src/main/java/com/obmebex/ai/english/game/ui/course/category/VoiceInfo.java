/*
 * Declares the course-category screen's voice lines as JadeVoiceInfo entries, each a key, an audio
 * path, a text and two further fields.
 */
package com.obmebex.ai.english.game.ui.course.category;

import com.obmebex.gdx.jade.JadeVoiceInfo;

public class VoiceInfo extends JadeVoiceInfo {

    {
        // The eight v_*_en entries pair an mp3 with its English word and share suffixes with
        // AssetInfo's category_ keys. The eight button-voice entries, named after the feature
        // buttons plus a shopping cart, have every field empty. The last five have no path and
        // carry Chinese narration: praise for finishing the first lesson, a pointer to the song
        // hall, invitations to join the magic school and start the adventure, and a request for a
        // parent's help when the course is not yet bought.
        data = new JadeVoiceInfo[]{
                new JadeVoiceInfo("v_animal_en", "aienglish/voice/word/text/animals.mp3", "animals", "", ""),
                new JadeVoiceInfo("v_fruit_en", "aienglish/voice/word/text/fruits.mp3", "fruits", "", ""),
                new JadeVoiceInfo("v_transportation_en", "aienglish/voice/word/text/transportation.mp3", "transportation", "", ""),
                new JadeVoiceInfo("v_occupation_en", "aienglish/voice/word/text/occupations.mp3", "occupations", "", ""),
                new JadeVoiceInfo("v_meal_en", "aienglish/voice/word/text/meals.mp3", "meals", "", ""),
                new JadeVoiceInfo("v_school_en", "aienglish/voice/word/text/school.mp3", "school", "", ""),
                new JadeVoiceInfo("v_vegetable_en", "aienglish/voice/word/text/vegetables_and_plants.mp3", "vegetables_and_plants", "", ""),
                new JadeVoiceInfo("v_home_en", "aienglish/voice/word/text/home.mp3", "home", "", ""),

                new JadeVoiceInfo("v_vocabulary", "", "", "", ""),
                new JadeVoiceInfo("v_drawbook", "", "", "", ""),
                new JadeVoiceInfo("v_song", "", "", "", ""),
                new JadeVoiceInfo("v_tracing", "", "", "", ""),
                new JadeVoiceInfo("v_more_app", "", "", "", ""),
                new JadeVoiceInfo("v_test", "", "", "", ""),
                new JadeVoiceInfo("v_worksheet", "", "", "", ""),
                new JadeVoiceInfo("v_shopping_cart", "", "", "", ""),

                new JadeVoiceInfo("v_tutorial_tab", "", "你已经完成了第一课，超级棒。来看看我们还给你准备了什么其他精彩的内容吧。你可以听单词，读绘本，唱儿歌，还有画画哦。超级多精彩内容等你来发掘。", "", ""),
                new JadeVoiceInfo("v_tutorial_song", "", "点一点这里进入儿歌馆，来学唱一首儿歌吧", "", ""),
                new JadeVoiceInfo("v_tutorial_category", "", "快点加入我们的魔法学校，发现精彩好玩的内容吧", "", ""),
                new JadeVoiceInfo("v_tutorial_opening", "", "让我们一起，马上开启精彩的冒险之旅吧", "", ""),
                new JadeVoiceInfo("v_not_purchased", "", "还没有购买课程，请爸爸妈妈来帮忙吧", "", ""),

        };
    }
}
