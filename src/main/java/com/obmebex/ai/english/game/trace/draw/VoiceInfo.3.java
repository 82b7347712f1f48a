/*
 * Holds the voice settings for a tracing game in which the player draws fruits, vegetables, plants
 * and household objects stroke by stroke. The class extends JadeVoiceInfo and adds one private
 * factory method. That method builds a fixed table of JadeVoiceInfo entries, one per spoken line.
 * Each entry pairs a step key with a Chinese sentence: an instruction for the next stroke, or a
 * closing remark once the picture is finished. Nothing here keeps state between calls, and the
 * entries depend on no call order.
 */
package com.obmebex.ai.english.game.trace.draw;

import com.obmebex.gdx.jade.JadeVoiceInfo;

/**
 * 该章节的语音配置信息
 */
public class VoiceInfo extends JadeVoiceInfo {

    /**
     * 创建每个步骤的音效
     */
    private JadeVoiceInfo[] createStepVoices() {
        // Builds a new array on every call, with entries in exactly the order written. Each entry
        // takes a key, an empty string, the sentence, a group name and two more empty strings. The
        // key is the group name followed by a step number, and the group name repeats that prefix.
        // In the blueberry group, for example, "blueberry1" to "blueberry8" describe one stroke
        // each, and "blueberry9" is the closing line. Within a group, steps count up from 1, and
        // the highest number holds the "画好了" closing sentence. To add a step, insert it before the
        // closing entry with the next number, renumber the closing key, and keep the group name
        // equal to the key's prefix.
        return new JadeVoiceInfo[]{
                new JadeVoiceInfo("mango6", "","画好了，我最喜欢芒果汁了，甜甜的很好喝","mango", "", ""),
                // 第一步画云朵
                new JadeVoiceInfo("blueberry1", "","先画一个像云朵一样的小帽子","blueberry", "", ""),
                new JadeVoiceInfo("blueberry2", "","一个圆弧","blueberry", "", ""),
                new JadeVoiceInfo("blueberry3", "","两个圆弧","blueberry", "", ""),
                new JadeVoiceInfo("blueberry4", "","三个圆弧","blueberry", "", ""),
                new JadeVoiceInfo("blueberry5", "","四个圆弧","blueberry", "", ""),

                new JadeVoiceInfo("blueberry6", "","左边一个小点","blueberry", "", ""),
                new JadeVoiceInfo("blueberry7", "","右边一个小点","blueberry", "", ""),
                // 画圆
                new JadeVoiceInfo("blueberry8", "","再画一个大大的圆","blueberry", "", ""),
                // 画完播放
                new JadeVoiceInfo("blueberry9", "","画好了，蓝莓是五大健康水果之一，可以预防很多疾病","blueberry", "", ""),

                // 李子
                new JadeVoiceInfo("plum1", "","先画出李子的小脑袋，一条横线","plum", "", ""),
                new JadeVoiceInfo("plum2", "","一条竖线","plum", "", ""),
                new JadeVoiceInfo("plum3", "","一条折线","plum", "", ""),
                new JadeVoiceInfo("plum4", "","然后是李子的身体，一个椭圆","plum", "", ""),
                new JadeVoiceInfo("plum5", "","再画一个圆弧","plum", "", ""),
                new JadeVoiceInfo("plum6", "","最后是叶子，一条线","plum", "", ""),
                new JadeVoiceInfo("plum7", "","一个弧","plum", "", ""),
                new JadeVoiceInfo("plum8", "","再来一个弧","plum", "", ""),

                // 画完播放
                new JadeVoiceInfo("plum9", "","画好了，你吃过李子吗，软软的果肉真美味","plum", "", ""),

                // 樱桃
                new JadeVoiceInfo("cherry1", "","先画一条线","cherry", "", ""),
                new JadeVoiceInfo("cherry2", "","一个圆","cherry", "", ""),
                new JadeVoiceInfo("cherry3", "","一小点","cherry", "", ""),
                new JadeVoiceInfo("cherry4", "","再画一条线","cherry", "", ""),
                new JadeVoiceInfo("cherry5", "","一个圆","cherry", "", ""),
                new JadeVoiceInfo("cherry6", "","一小点","cherry", "", ""),
                new JadeVoiceInfo("cherry7", "","最后是叶子，一个弧","cherry", "", ""),
                new JadeVoiceInfo("cherry8", "","再画一个弧","cherry", "", ""),

                // 画完播放
                new JadeVoiceInfo("cherry9", "","画好了，生日蛋糕上经常会放一个圆圆的小东西，那就是樱桃","cherry", "", ""),

                // 枣子
                new JadeVoiceInfo("date1", "","先画一个椭圆","date", "", ""),
                new JadeVoiceInfo("date2", "","一条线","date", "", ""),
                new JadeVoiceInfo("date3", "","再画一条","date", "", ""),
                new JadeVoiceInfo("date4", "","然后给枣子画个笑脸吧，一条线","date", "", ""),
                new JadeVoiceInfo("date5", "","两条线","date", "", ""),
                // 画完播放
                new JadeVoiceInfo("date6", "","画好了，枣子可真好吃","date", "", ""),

                // 瓜
                new JadeVoiceInfo("melon1", "","先画一个圆弧","melon", "", ""),
                new JadeVoiceInfo("melon2", "","一条横线","melon", "", ""),
                new JadeVoiceInfo("melon3", "","两条横线","melon", "", ""),
                new JadeVoiceInfo("melon4", "","再画一个圆弧","melon", "", ""),
                new JadeVoiceInfo("melon5", "","最后一个","melon", "", ""),
                // 画完播放
                new JadeVoiceInfo("melon6", "","画好了，甜瓜可以清热解暑，夏天吃一块冰甜瓜很舒服","melon", "", ""),

                // 荔枝
                new JadeVoiceInfo("lychee1", "","先画一条线","lychee", "", ""),
                new JadeVoiceInfo("lychee2", "","再画出荔枝的小脑袋","lychee", "", ""),
                new JadeVoiceInfo("lychee3", "","然后是荔枝的身体","lychee", "", ""),
                new JadeVoiceInfo("lychee4", "","最后是荔枝核","lychee", "", ""),
                new JadeVoiceInfo("lychee5", "","左边一个小弧","lychee", "", ""),
                new JadeVoiceInfo("lychee6", "","右边一个小弧","lychee", "", ""),
                // 画完播放
                new JadeVoiceInfo("lychee7", "","画好了，听说广东、四川的荔枝很好吃","lychee", "", ""),

                // 西柚
                new JadeVoiceInfo("grapefruit1", "","先画一个椭圆","grapefruit", "", ""),
                new JadeVoiceInfo("grapefruit2", "","再画一个圆弧","grapefruit", "", ""),
                new JadeVoiceInfo("grapefruit3", "","一个三角形","grapefruit", "", ""),
                new JadeVoiceInfo("grapefruit4", "","两个三角形","grapefruit", "", ""),
                new JadeVoiceInfo("grapefruit5", "","三个","grapefruit", "", ""),
                new JadeVoiceInfo("grapefruit6", "","四个","grapefruit", "", ""),
                new JadeVoiceInfo("grapefruit7", "","五个","grapefruit", "", ""),
                new JadeVoiceInfo("grapefruit8", "","七个","grapefruit", "", ""),
                new JadeVoiceInfo("grapefruit9", "","七个","grapefruit", "", ""),
                new JadeVoiceInfo("grapefruit10", "","八个","grapefruit", "", ""),
                // 画完播放
                new JadeVoiceInfo("grapefruit11", "","画好了，葡萄柚又叫西柚，我们经常喝的西柚汁就是它做的","grapefruit", "", ""),

                new JadeVoiceInfo("papaya1", "","先画出木瓜的身体，左边一个弧","papaya", "", ""),
                new JadeVoiceInfo("papaya2", "","右边一个弧","papaya", "", ""),
                new JadeVoiceInfo("papaya3", "","再画个小一点的，左弧","papaya", "", ""),
                new JadeVoiceInfo("papaya4", "","右弧","papaya", "", ""),
                new JadeVoiceInfo("papaya5", "","最后是木瓜籽，一个圆","papaya", "", ""),
                new JadeVoiceInfo("papaya6", "","两个圆","papaya", "", ""),
                new JadeVoiceInfo("papaya7", "","三个","papaya", "", ""),
                new JadeVoiceInfo("papaya8", "","四个","papaya", "", ""),
                new JadeVoiceInfo("papaya9", "","五个","papaya", "", ""),
                new JadeVoiceInfo("papaya10", "","六个","papaya", "", ""),
                // 画完播放
                new JadeVoiceInfo("papaya11", "","画好了，木瓜是非常好的食材，钟南山爷爷都说它是超级健康食材","papaya", "", ""),

                new JadeVoiceInfo("cranberry1", "","先画一个圆","cranberry", "", ""),
                new JadeVoiceInfo("cranberry2", "","再画一个星星","cranberry", "", ""),
                new JadeVoiceInfo("cranberry3", "","最后加一小点","cranberry", "", ""),
                // 画完播放
                new JadeVoiceInfo("cranberry4", "","画好了，蔓越莓常被做为果干，我经常吃到它","cranberry", "", ""),

                new JadeVoiceInfo("apricot1", "","先画一个椭圆","apricot", "", ""),
                new JadeVoiceInfo("apricot2", "","再画一个圆弧","apricot", "", ""),
                new JadeVoiceInfo("apricot3", "","一条竖线","apricot", "", ""),
                new JadeVoiceInfo("apricot4", "","一个弧","apricot", "", ""),
                new JadeVoiceInfo("apricot5", "","再画一个弧","apricot", "", ""),
                // 画完播放
                new JadeVoiceInfo("apricot6", "","画好了，杏子软软的，可真好吃呀","apricot", "", ""),

                // KIWI
                new JadeVoiceInfo("kiwi1", "","先画一个椭圆","kiwi", "", ""),
                new JadeVoiceInfo("kiwi2", "","然后是一个弧","kiwi", "", ""),
                new JadeVoiceInfo("kiwi3", "","再画一个小一点的椭圆","kiwi", "", ""),
                new JadeVoiceInfo("kiwi4", "","一点","kiwi", "", ""),
                new JadeVoiceInfo("kiwi5", "","两点","kiwi", "", ""),
                new JadeVoiceInfo("kiwi6", "","三点","kiwi", "", ""),
                new JadeVoiceInfo("kiwi7", "","四点","kiwi", "", ""),
                new JadeVoiceInfo("kiwi8", "","五点","kiwi", "", ""),
                new JadeVoiceInfo("kiwi9", "","六点","kiwi", "", ""),
                new JadeVoiceInfo("kiwi10", "","七点","kiwi", "", ""),
                new JadeVoiceInfo("kiwi11", "","八点","kiwi", "", ""),
                new JadeVoiceInfo("kiwi12", "","九点","kiwi", "", ""),
                new JadeVoiceInfo("kiwi13", "","再画另一边的小点，一","kiwi", "", ""),
                new JadeVoiceInfo("kiwi14", "","二","kiwi", "", ""),
                new JadeVoiceInfo("kiwi15", "","三","kiwi", "", ""),
                new JadeVoiceInfo("kiwi16", "","四","kiwi", "", ""),
                new JadeVoiceInfo("kiwi17", "","五","kiwi", "", ""),
                // 画完播放
                new JadeVoiceInfo("kiwi18", "","画好了，猕猴桃毛茸茸的，记得要削皮哦","kiwi", "", ""),

                // fig
                new JadeVoiceInfo("fig1", "","先画出无花果的身体，左边的弧","fig", "", ""),
                new JadeVoiceInfo("fig2", "","右边的弧","fig", "", ""),
                new JadeVoiceInfo("fig3", "","再画一个小一点的左弧","fig", "", ""),
                new JadeVoiceInfo("fig4", "","右弧","fig", "", ""),
                new JadeVoiceInfo("fig5", "","最后是一个圆","fig", "", ""),
                // 画完播放
                new JadeVoiceInfo("fig6", "","画好了，无花果并不是没有花，而是因为花长在里面，外面看不到，所以叫无花果","fig", "", ""),
                // olive
                new JadeVoiceInfo("olive1", "","先画一个椭圆","olive", "", ""),
                new JadeVoiceInfo("olive2", "","然后是橄榄的小脑袋","olive", "", ""),
                new JadeVoiceInfo("olive3", "","最后是叶子，一条线","olive", "", ""),
                new JadeVoiceInfo("olive4", "","一个椭圆","olive", "", ""),
                // 画完播放
                new JadeVoiceInfo("olive5", "","画好了，橄榄可以做成橄榄油，被称为植物油皇后","olive", "", ""),

                // avocado
                new JadeVoiceInfo("avocado1", "","先画一个瓶子一样的形状","avocado", "", ""),
                new JadeVoiceInfo("avocado2", "","再画个小一点的","avocado", "", ""),
                new JadeVoiceInfo("avocado3", "","最后是一个椭圆","avocado", "", ""),
                // 画完播放
                new JadeVoiceInfo("avocado4", "","画好了，牛油果做的奶昔很好喝","avocado", "", ""),

                // persimmon
                new JadeVoiceInfo("persimmon1", "","先画一个圆","persimmon", "", ""),
                new JadeVoiceInfo("persimmon2", "","再画一朵花","persimmon", "", ""),
                new JadeVoiceInfo("persimmon3", "","一个小圆","persimmon", "", ""),
                new JadeVoiceInfo("persimmon4", "","最后是一点","persimmon", "", ""),
                // 画完播放
                new JadeVoiceInfo("persimmon5", "","画好了，柿子有脆的也有软的，我喜欢吃脆一点的柿子","persimmon", "", ""),


                // cantaloupe
                new JadeVoiceInfo("cantaloupe1", "","先画一个椭圆","cantaloupe", "", ""),
                new JadeVoiceInfo("cantaloupe2", "","再画一个弧","cantaloupe", "", ""),
                new JadeVoiceInfo("cantaloupe3", "","然后是哈密瓜的脑袋，一根折线","cantaloupe", "", ""),
                new JadeVoiceInfo("cantaloupe4", "","两根折线","cantaloupe", "", ""),
                new JadeVoiceInfo("cantaloupe5", "","三根折线","cantaloupe", "", ""),
                new JadeVoiceInfo("cantaloupe6", "","最后是一个左弧","cantaloupe", "", ""),
                new JadeVoiceInfo("cantaloupe7", "","一个右弧","cantaloupe", "", ""),
                // 画完播放
                new JadeVoiceInfo("cantaloupe8", "","画好了，哈密瓜是一个很古老的水果，有四千多年的栽培历史","cantaloupe", "", ""),

                // watermelon
                new JadeVoiceInfo("watermelon1", "","先画一个圆","watermelon", "", ""),
                new JadeVoiceInfo("watermelon2", "","然后是西瓜的小辫子","watermelon", "", ""),
                new JadeVoiceInfo("watermelon3", "","一条折线","watermelon", "", ""),
                new JadeVoiceInfo("watermelon4", "","两条折线","watermelon", "", ""),
                new JadeVoiceInfo("watermelon5", "","三条折线","watermelon", "", ""),
                new JadeVoiceInfo("watermelon6", "","四条折线","watermelon", "", ""),
                new JadeVoiceInfo("watermelon7", "","五条折线","watermelon", "", ""),
                new JadeVoiceInfo("watermelon8", "","六条折线","watermelon", "", ""),
                // 画完播放
                new JadeVoiceInfo("watermelon9", "","画好了，西瓜是夏天清凉解暑的好东西，冰冻的更好吃","watermelon", "", ""),

                // tangerine
                new JadeVoiceInfo("tangerine1", "","先画一个椭圆","tangerine", "", ""),
                new JadeVoiceInfo("tangerine2", "","右边的一瓣橘子","tangerine", "", ""),
                new JadeVoiceInfo("tangerine3", "","左边的一瓣橘子","tangerine", "", ""),
                new JadeVoiceInfo("tangerine4", "","右边","tangerine", "", ""),
                new JadeVoiceInfo("tangerine5", "","左边","tangerine", "", ""),
                new JadeVoiceInfo("tangerine6", "","再来一瓣右边被挡住的橘子","tangerine", "", ""),
                new JadeVoiceInfo("tangerine7", "","一瓣左边被挡住的橘子","tangerine", "", ""),
                new JadeVoiceInfo("tangerine8", "","一个圆弧","tangerine", "", ""),
                new JadeVoiceInfo("tangerine9", "","最后再来画个特写，半个椭圆","tangerine", "", ""),
                new JadeVoiceInfo("tangerine10", "","一条圆弧","tangerine", "", ""),
                new JadeVoiceInfo("tangerine11", "","两条圆弧","tangerine", "", ""),
                new JadeVoiceInfo("tangerine12", "","一点","tangerine", "", ""),
                new JadeVoiceInfo("tangerine13", "","两点","tangerine", "", ""),
                new JadeVoiceInfo("tangerine14", "","三点","tangerine", "", ""),
                new JadeVoiceInfo("tangerine15", "","四点","tangerine", "", ""),
                new JadeVoiceInfo("tangerine16", "","五点","tangerine", "", ""),
                // 画完播放
                new JadeVoiceInfo("tangerine17", "","画好了，橘子的皮比橙子薄，用手很容易就能剥开","tangerine", "", ""),

                // passion_fruit
                new JadeVoiceInfo("passion_fruit1", "","先画一个椭圆","passion_fruit", "", ""),
                new JadeVoiceInfo("passion_fruit2", "","然后画一个小一点的","passion_fruit", "", ""),
                new JadeVoiceInfo("passion_fruit3", "","再画一个更小的","passion_fruit", "", ""),
                new JadeVoiceInfo("passion_fruit4", "","一点","passion_fruit", "", ""),
                new JadeVoiceInfo("passion_fruit5", "","两点","passion_fruit", "", ""),
                new JadeVoiceInfo("passion_fruit6", "","三点","passion_fruit", "", ""),
                new JadeVoiceInfo("passion_fruit7", "","四点","passion_fruit", "", ""),
                new JadeVoiceInfo("passion_fruit8", "","五点","passion_fruit", "", ""),
                new JadeVoiceInfo("passion_fruit9", "","六点","passion_fruit", "", ""),
                new JadeVoiceInfo("passion_fruit10", "","七点","passion_fruit", "", ""),
                new JadeVoiceInfo("passion_fruit11", "","八点","passion_fruit", "", ""),
                // 画完播放
                new JadeVoiceInfo("passion_fruit12", "","画好了，因为果实的香味中包含了草莓、香蕉等多种水果的清香，所以它叫百香果","passion_fruit", "", ""),


                // 西红柿
                new JadeVoiceInfo("tomato1", "","先画一个像海星一样的番茄脑袋","tomato", "", ""),
                new JadeVoiceInfo("tomato2", "","再画一个圆圈，它是番茄的身体","tomato", "", ""),
                // 画完播放
                new JadeVoiceInfo("tomato3", "","有营养的番茄就画好了","tomato", "", ""),

                // 蘑菇
                new JadeVoiceInfo("mushroom1", "","先画一个半圆，这是蘑菇的盖子","mushroom", "", ""),
                new JadeVoiceInfo("mushroom2", "","然后是一个U型，这是蘑菇的柄","mushroom", "", ""),
                new JadeVoiceInfo("mushroom3", "","左边一个小半圆","mushroom", "", ""),
                new JadeVoiceInfo("mushroom4", "","右边一个小半圆","mushroom", "", ""),
                new JadeVoiceInfo("mushroom5", "","一个小圆圈","mushroom", "", ""),
                new JadeVoiceInfo("mushroom6", "","两个小圆圈","mushroom", "", ""),
                // 画完播放
                new JadeVoiceInfo("mushroom7", "","画好了，你看蘑菇像不像一把伞呢","mushroom", "", ""),

                // 青椒
                new JadeVoiceInfo("pepper1", "","先画出青椒的身体，左半边椭圆","pepper", "", ""),
                new JadeVoiceInfo("pepper2", "","右半边椭圆","pepper", "", ""),
                new JadeVoiceInfo("pepper3", "","再画一个左边的青椒","pepper", "", ""),
                new JadeVoiceInfo("pepper4", "","还有一个右边的","pepper", "", ""),
                new JadeVoiceInfo("pepper5", "","最后是青椒的小帽子","pepper", "", ""),
                // 画完播放
                new JadeVoiceInfo("pepper6", "","画好了，美味的青椒可以让饭菜更好吃","pepper", "", ""),

                // 茄子
                new JadeVoiceInfo("eggplant1", "","先画一个小铃铛，它是茄子的脑袋","eggplant", "", ""),
                new JadeVoiceInfo("eggplant2", "","再画上一个U形的茄子的身体","eggplant", "", ""),
                new JadeVoiceInfo("eggplant3", "","最后再画一个茄把","eggplant", "", ""),
                // 画完播放
                new JadeVoiceInfo("eggplant4", "","美味的茄子就画好了","eggplant", "", ""),

                // 土豆
                new JadeVoiceInfo("potato1", "","先画一个椭圆","potato", "", ""),
                new JadeVoiceInfo("potato2", "","然后在椭圆里画一个小点","potato", "", ""),
                new JadeVoiceInfo("potato3", "","两个小点","potato", "", ""),
                new JadeVoiceInfo("potato4", "","三个小点","potato", "", ""),
                new JadeVoiceInfo("potato5", "","四个","potato", "", ""),
                new JadeVoiceInfo("potato6", "","最后一个","potato", "", ""),
                // 画完播放
                new JadeVoiceInfo("potato7", "","画好了，扁扁的土豆是我们最常吃的食物","potato", "", ""),

                // 胡萝卜
                new JadeVoiceInfo("carrot1", "","先画一个倒三角型的胡萝卜的身体","carrot", "", ""),
                new JadeVoiceInfo("carrot2", "","再画一个扇形的萝卜叶","carrot", "", ""),
                new JadeVoiceInfo("carrot3", "","还有一条竖线","carrot", "", ""),
                new JadeVoiceInfo("carrot4", "","左边再来一次","carrot", "", ""),
                new JadeVoiceInfo("carrot5", "","一条竖线","carrot", "", ""),
                new JadeVoiceInfo("carrot6", "","右边还有一个","carrot", "", ""),
                new JadeVoiceInfo("carrot7", "","一条竖线","carrot", "", ""),
                new JadeVoiceInfo("carrot8", "","最后，给胡萝卜身体加些纹路吧，一点","carrot", "", ""),
                new JadeVoiceInfo("carrot9", "","两点","carrot", "", ""),
                new JadeVoiceInfo("carrot10", "","三点","carrot", "", ""),
                new JadeVoiceInfo("carrot11", "","四点","carrot", "", ""),
                // 画完播放
                new JadeVoiceInfo("carrot12", "","健康有营养的胡萝卜就画好了","carrot", "", ""),

                // 南瓜
                new JadeVoiceInfo("pumpkin1", "","先画一个椭圆型的南瓜的身体","pumpkin", "", ""),
                new JadeVoiceInfo("pumpkin2", "","再画一块左边的南瓜","pumpkin", "", ""),
                new JadeVoiceInfo("pumpkin3", "","还有一块右边的","pumpkin", "", ""),
                new JadeVoiceInfo("pumpkin4", "","然后是南瓜帽","pumpkin", "", ""),
                new JadeVoiceInfo("pumpkin5", "","最后是2块被挡住的南瓜，左边","pumpkin", "", ""),
                new JadeVoiceInfo("pumpkin6", "","右边","pumpkin", "", ""),
                // 画完播放
                new JadeVoiceInfo("pumpkin7", "","画好了，南瓜很甜，可以煮南瓜粥","pumpkin", "", ""),

                // 玉米
                new JadeVoiceInfo("corn1", "","先画一个心形的玉米叶","corn", "", ""),
                new JadeVoiceInfo("corn2", "","再画一个尖尖的头，这是玉米的身体","corn", "", ""),
                new JadeVoiceInfo("corn3", "","然后是一条横线","corn", "", ""),
                new JadeVoiceInfo("corn4", "","再来一条","corn", "", ""),
                new JadeVoiceInfo("corn5", "","还有一条","corn", "", ""),
                new JadeVoiceInfo("corn6", "","最后是3条竖线，一条","corn", "", ""),
                new JadeVoiceInfo("corn7", "","两条","corn", "", ""),
                new JadeVoiceInfo("corn8", "","三条，这样一排排的，是不是很像玉米的样子","corn", "", ""),
                new JadeVoiceInfo("corn9", "","最后画一个小曲线","corn", "", ""),
                // 画完播放
                new JadeVoiceInfo("corn10", "","甜甜的玉米就画好了","corn", "", ""),


                // cucumber
                new JadeVoiceInfo("cucumber1", "","先画一个瘦瘦的椭圆形的黄瓜身体","cucumber", "", ""),
                new JadeVoiceInfo("cucumber2", "","再画出黄瓜把","cucumber", "", ""),
                new JadeVoiceInfo("cucumber3", "","然后是一朵小黄花","cucumber", "", ""),
                new JadeVoiceInfo("cucumber4", "","最后给黄瓜的身体涂上纹路，一点","cucumber", "", ""),
                new JadeVoiceInfo("cucumber5", "","两点","cucumber", "", ""),
                new JadeVoiceInfo("cucumber6", "","三点","cucumber", "", ""),
                new JadeVoiceInfo("cucumber7", "","四点","cucumber", "", ""),
                new JadeVoiceInfo("cucumber8", "","五点","cucumber", "", ""),
                // 画完播放
                new JadeVoiceInfo("cucumber9", "","爽脆的黄瓜就画好了","cucumber", "", ""),

                // 豆子
                new JadeVoiceInfo("bean1", "","先画一个像枕头一样的豆子","bean", "", ""),
                new JadeVoiceInfo("bean2", "","然后加一笔弯弯的笑脸","bean", "", ""),
                // 画完播放
                new JadeVoiceInfo("bean3", "","大大的豆子就画好了","bean", "", ""),

                // onion
                new JadeVoiceInfo("onion1", "","先画一条横线","onion", "", ""),
                new JadeVoiceInfo("onion2", "","然后是一个圆弧","onion", "", ""),
                new JadeVoiceInfo("onion3", "","接下来是一圈圈更小的圆弧，一圈","onion", "", ""),
                new JadeVoiceInfo("onion4", "","两圈","onion", "", ""),
                new JadeVoiceInfo("onion5", "","三圈","onion", "", ""),
                new JadeVoiceInfo("onion6", "","四圈","onion", "", ""),
                new JadeVoiceInfo("onion7", "","五圈","onion", "", ""),
                new JadeVoiceInfo("onion8", "","最后是3条小尾巴，一条","onion", "", ""),
                new JadeVoiceInfo("onion9", "","两条","onion", "", ""),
                new JadeVoiceInfo("onion10", "","三条","onion", "", ""),
                // 画完播放
                new JadeVoiceInfo("onion11", "","画好了，洋葱很好吃，在国外被称为菜中皇后","onion", "", ""),

                // 西兰花
                new JadeVoiceInfo("broccoli1", "","先画一个云朵","broccoli", "", ""),
                new JadeVoiceInfo("broccoli2", "","再画一个云朵","broccoli", "", ""),
                new JadeVoiceInfo("broccoli3", "","还有一个被挡住的云朵","broccoli", "", ""),
                new JadeVoiceInfo("broccoli4", "","这里有个小勾，绵绵的云朵像不像西蓝花的花蕾","broccoli", "", ""),
                new JadeVoiceInfo("broccoli5", "","最后画出西蓝花的花茎","broccoli", "", ""),
                // 画完播放
                new JadeVoiceInfo("broccoli6", "","漂亮的西蓝花就画好了","broccoli", "", ""),

                // cabbage
                new JadeVoiceInfo("cabbage1", "","先画一个半圆","cabbage", "", ""),
                new JadeVoiceInfo("cabbage2", "","再画一个波浪","cabbage", "", ""),
                new JadeVoiceInfo("cabbage3", "","然后是另一个半圆","cabbage", "", ""),
                new JadeVoiceInfo("cabbage4", "","接下来画出卷心菜的花纹，一个卷弧","cabbage", "", ""),
                new JadeVoiceInfo("cabbage5", "","一点","cabbage", "", ""),
                new JadeVoiceInfo("cabbage6", "","两点","cabbage", "", ""),
                new JadeVoiceInfo("cabbage7", "","三点","cabbage", "", ""),
                new JadeVoiceInfo("cabbage8", "","四点","cabbage", "", ""),
                new JadeVoiceInfo("cabbage9", "","五点","cabbage", "", ""),
                new JadeVoiceInfo("cabbage10", "","右边还有一个卷弧","cabbage", "", ""),
                new JadeVoiceInfo("cabbage11", "","一点","cabbage", "", ""),
                new JadeVoiceInfo("cabbage12", "","两点","cabbage", "", ""),
                new JadeVoiceInfo("cabbage13", "","三点","cabbage", "", ""),
                new JadeVoiceInfo("cabbage14", "","最后还有个小框","cabbage", "", ""),
                // 画完播放
                new JadeVoiceInfo("cabbage15", "","圆圆的卷心菜就画好了","cabbage", "", ""),

                // sweet_potato
                new JadeVoiceInfo("sweet_potato1", "","先画一个尖尖的椭圆","sweet_potato", "", ""),
                new JadeVoiceInfo("sweet_potato2", "","然后在里画一些小点，一点","sweet_potato", "", ""),
                new JadeVoiceInfo("sweet_potato3", "","两点","sweet_potato", "", ""),
                new JadeVoiceInfo("sweet_potato4", "","三点","sweet_potato", "", ""),
                new JadeVoiceInfo("sweet_potato5", "","四点","sweet_potato", "", ""),
                new JadeVoiceInfo("sweet_potato6", "","五点","sweet_potato", "", ""),
                // 画完播放
                new JadeVoiceInfo("sweet_potato7", "","画好了，尖尖的红薯很甜，我可喜欢吃了","sweet_potato", "", ""),

                // 花菜
                new JadeVoiceInfo("cauliflower1", "","先画一个大大的云朵","cauliflower", "", ""),
                new JadeVoiceInfo("cauliflower2", "","再画一个小把","cauliflower", "", ""),
                // 画完播放
                new JadeVoiceInfo("cauliflower3", "","亮油油的花菜就画好了","cauliflower", "", ""),

                new JadeVoiceInfo("celery1", "","沿着箭头的方向，画一个叶子","celery", "", ""),
                new JadeVoiceInfo("celery2", "","再画一个叶子","celery", "", ""),
                new JadeVoiceInfo("celery3", "","第三个","celery", "", ""),
                new JadeVoiceInfo("celery4", "","然后画一个U型的根","celery", "", ""),
                new JadeVoiceInfo("celery5", "","一条竖线","celery", "", ""),
                new JadeVoiceInfo("celery6", "","两条竖线","celery", "", ""),
                new JadeVoiceInfo("celery7", "","接下来是最左边的叶子","celery", "", ""),
                new JadeVoiceInfo("celery8", "","最右边的叶子","celery", "", ""),
                // 画完播放
                new JadeVoiceInfo("celery9", "","翠绿的芹菜就画好了","celery", "", ""),

                // 生菜
                new JadeVoiceInfo("lettuce1", "","先画一个波浪","lettuce", "", ""),
                new JadeVoiceInfo("lettuce2", "","再画一个大波浪","lettuce", "", ""),
                new JadeVoiceInfo("lettuce3", "","一条横线","lettuce", "", ""),
                new JadeVoiceInfo("lettuce4", "","一条竖线","lettuce", "", ""),
                new JadeVoiceInfo("lettuce5", "","一个勾","lettuce", "", ""),
                new JadeVoiceInfo("lettuce6", "","两个勾","lettuce", "", ""),
                new JadeVoiceInfo("lettuce7", "","最后是左边的外波浪","lettuce", "", ""),
                new JadeVoiceInfo("lettuce8", "","右边的外波浪","lettuce", "", ""),
                // 画完播放
                new JadeVoiceInfo("lettuce9", "","画好了，记得多吃生菜，才能身体健康哦","lettuce", "", ""),

                // 大葱
                new JadeVoiceInfo("leek1", "","先画一跟横线","leek", "", ""),
                new JadeVoiceInfo("leek2", "","然后是一个U型的根部","leek", "", ""),
                new JadeVoiceInfo("leek3", "","接着是大葱的右衣服，一条斜线","leek", "", ""),
                new JadeVoiceInfo("leek4", "","一条折线","leek", "", ""),
                new JadeVoiceInfo("leek5", "","左衣服，一条斜线","leek", "", ""),
                new JadeVoiceInfo("leek6", "","一条折线","leek", "", ""),
                new JadeVoiceInfo("leek7", "","再来件里面的，右边","leek", "", ""),
                new JadeVoiceInfo("leek8", "","左边","leek", "", ""),
                new JadeVoiceInfo("leek9", "","一条折线","leek", "", ""),
                new JadeVoiceInfo("leek10", "","最后是一个小头","leek", "", ""),
                // 画完播放
                new JadeVoiceInfo("leek11", "","画好了，大葱可以增加食欲，让饭菜更好吃","leek", "", ""),

                // 生姜
                new JadeVoiceInfo("ginger1", "","先画一个瘦瘦的椭圆形","ginger", "", ""),
                new JadeVoiceInfo("ginger2", "","再画出左边的弧","ginger", "", ""),
                new JadeVoiceInfo("ginger3", "","右边的弧","ginger", "", ""),
                new JadeVoiceInfo("ginger4", "","右边再画一个弧","ginger", "", ""),
                new JadeVoiceInfo("ginger5", "","最后给每块姜画上纹路吧，一条","ginger", "", ""),
                new JadeVoiceInfo("ginger6", "","两条","ginger", "", ""),
                new JadeVoiceInfo("ginger7", "","三条","ginger", "", ""),
                new JadeVoiceInfo("ginger8", "","四条","ginger", "", ""),
                new JadeVoiceInfo("ginger9", "","五条","ginger", "", ""),
                new JadeVoiceInfo("ginger10", "","左边一条","ginger", "", ""),
                new JadeVoiceInfo("ginger11", "","两条","ginger", "", ""),
                new JadeVoiceInfo("ginger12", "","右边再来一条","ginger", "", ""),
                new JadeVoiceInfo("ginger13", "","两条","ginger", "", ""),
                new JadeVoiceInfo("ginger14", "","三条","ginger", "", ""),
                new JadeVoiceInfo("ginger15", "","四条","ginger", "", ""),
                // 画完播放
                new JadeVoiceInfo("ginger16", "","画好了，生姜是常见的作料，做菜经常会用到","ginger", "", ""),

                // garlic
                new JadeVoiceInfo("garlic1", "","先画一个瓶子，作为大蒜的身体","garlic", "", ""),
                new JadeVoiceInfo("garlic2", "","再画一横","garlic", "", ""),
                new JadeVoiceInfo("garlic3", "","然后是左边一瓣大蒜","garlic", "", ""),
                new JadeVoiceInfo("garlic4", "","右边一瓣大蒜","garlic", "", ""),
                new JadeVoiceInfo("garlic5", "","最后加个小眼睛","garlic", "", ""),
                // 画完播放
                new JadeVoiceInfo("garlic6", "","画好了，大蒜长得圆滚滚的，像不像一个小胖子","garlic", "", ""),

                // chili
                new JadeVoiceInfo("chili1", "","先画一个尖尖的圆弧","chili", "", ""),
                new JadeVoiceInfo("chili2", "","再画一个笑脸","chili", "", ""),
                new JadeVoiceInfo("chili3", "","最后是辣椒的脑袋","chili", "", ""),
                // 画完播放
                new JadeVoiceInfo("chili4", "","画好了，辣椒可真辣啊，听说重庆的朋友很喜欢它们","chili", "", ""),

                // grass
                new JadeVoiceInfo("grass1", "","先画一根横线","grass", "", ""),
                new JadeVoiceInfo("grass2", "","然后是一个小弯","grass", "", ""),
                new JadeVoiceInfo("grass3", "","接下来跟着箭头画出弯弯的小草","grass", "", ""),
                // 画完播放
                new JadeVoiceInfo("grass4", "","画好了，草是绿色植物，能够帮助城市绿化","grass", "", ""),

                // tree
                new JadeVoiceInfo("tree1", "","先画一个三角形","tree", "", ""),
                new JadeVoiceInfo("tree2", "","一条斜线","tree", "", ""),
                new JadeVoiceInfo("tree3", "","右边再画一条","tree", "", ""),
                new JadeVoiceInfo("tree4", "","然后是一条横线把它们连起来","tree", "", ""),
                new JadeVoiceInfo("tree5", "","再来一次，左边","tree", "", ""),
                new JadeVoiceInfo("tree6", "","右边","tree", "", ""),
                new JadeVoiceInfo("tree7", "","一横","tree", "", ""),
                new JadeVoiceInfo("tree8", "","最后是树根，一竖","tree", "", ""),
                new JadeVoiceInfo("tree9", "","两竖","tree", "", ""),
                new JadeVoiceInfo("tree10", "","一横","tree", "", ""),
                // 画完播放
                new JadeVoiceInfo("tree11", "","画好了，树可以净化空气，对城市很有帮助","tree", "", ""),

                // leaf
                new JadeVoiceInfo("leaf1", "","先画一个半圆弧","leaf", "", ""),
                new JadeVoiceInfo("leaf2", "","再画另一个半圆弧","leaf", "", ""),
                new JadeVoiceInfo("leaf3", "","然后是一条竖线","leaf", "", ""),
                new JadeVoiceInfo("leaf4", "","一个勾","leaf", "", ""),
                new JadeVoiceInfo("leaf5", "","两个勾","leaf", "", ""),
                // 画完播放
                new JadeVoiceInfo("leaf6", "","画好了，叶子像不像一把扇子","leaf", "", ""),

                // flower
                new JadeVoiceInfo("flower1", "","先画一个圆形","flower", "", ""),
                new JadeVoiceInfo("flower2", "","再画出一圈圈花瓣","flower", "", ""),
                new JadeVoiceInfo("flower3", "","然后是一条竖线","flower", "", ""),
                new JadeVoiceInfo("flower4", "","左花叶","flower", "", ""),
                new JadeVoiceInfo("flower5", "","右花叶","flower", "", ""),
                // 画完播放
                new JadeVoiceInfo("flower6", "","画好了，大家都很喜欢花，别忘了过节的时候送妈妈一朵小花","flower", "", ""),


                // seed
                new JadeVoiceInfo("seed1", "","先画一个像枕头一样的种子","seed", "", ""),
                new JadeVoiceInfo("seed2", "","然后加一笔弯弯的笑脸","seed", "", ""),
                new JadeVoiceInfo("seed3", "","最后是它的小帽子，一弯","seed", "", ""),
                new JadeVoiceInfo("seed4", "","一个小叶子","seed", "", ""),
                // 画完播放
                new JadeVoiceInfo("seed5", "","画好了，种子长大后，就会变成各种各样的植物","seed", "", ""),


                // roots
                new JadeVoiceInfo("roots1", "","先画一条竖线","roots", "", ""),
                new JadeVoiceInfo("roots2", "","然后是一个折线","roots", "", ""),
                new JadeVoiceInfo("roots3", "","左边的须","roots", "", ""),
                new JadeVoiceInfo("roots4", "","右边的须","roots", "", ""),
                // 画完播放
                new JadeVoiceInfo("roots5", "","画好了，树根里有年轮，它代表着树的年龄","roots", "", ""),

                // bed
                new JadeVoiceInfo("bed1", "","先画一个扁扁的长方形床尾","bed", "", ""),
                new JadeVoiceInfo("bed2", "","再画出两个床脚","bed", "", ""),
                new JadeVoiceInfo("bed3", "","一条直线","bed", "", ""),
                new JadeVoiceInfo("bed4", "","左边弯一下","bed", "", ""),
                new JadeVoiceInfo("bed5", "","右边也弯一下 床垫画好啦","bed", "", ""),
                new JadeVoiceInfo("bed6", "","接着画出长方形的床头","bed", "", ""),
                new JadeVoiceInfo("bed7", "","一个倒U形的小枕头","bed", "", ""),
                new JadeVoiceInfo("bed8", "","最后再来一个小枕头","bed", "", ""),
                // 画完播放
                new JadeVoiceInfo("bed9", "","大大的床画好了，躺在上面一定睡得很甜","bed", "", ""),

                // pillow
                new JadeVoiceInfo("pillow1", "","先画一条曲线加一个小山洞，再来一条竖着的曲线和一个小山洞","pillow", "", ""),
                new JadeVoiceInfo("pillow2", "","再画一个小山洞一条竖着的曲线，再来一个小山洞一条曲线，枕头的外形画好啦","pillow", "", ""),
                new JadeVoiceInfo("pillow3", "","左边画一条竖着的曲线装饰一下","pillow", "", ""),
                new JadeVoiceInfo("pillow4", "","平行地再画一条","pillow", "", ""),
                new JadeVoiceInfo("pillow5", "","右边也要画上一条","pillow", "", ""),
                new JadeVoiceInfo("pillow6", "","最后平行地再来一条","pillow", "", ""),
                // 画完播放
                new JadeVoiceInfo("pillow7", "","软乎乎的枕头画好了，好舒服呀","pillow", "", ""),

                // slippers
                new JadeVoiceInfo("slippers1", "","先画一个倒着的马蹄形","slippers", "", ""),
                new JadeVoiceInfo("slippers2", "","再画一个U形","slippers", "", ""),
                new JadeVoiceInfo("slippers3", "","一条斜着的曲线装饰一下鞋面","slippers", "", ""),
                new JadeVoiceInfo("slippers4", "","往下再来一条","slippers", "", ""),
                new JadeVoiceInfo("slippers5", "","再画一条弧度更大的曲线","slippers", "", ""),
                new JadeVoiceInfo("slippers6", "","平行地再画一条，左边的拖鞋画好啦","slippers", "", ""),
                new JadeVoiceInfo("slippers7", "","接着右边也画一个倒着的马蹄形","slippers", "", ""),
                new JadeVoiceInfo("slippers8", "","画一个U形","slippers", "", ""),
                new JadeVoiceInfo("slippers9", "","横着画一条装饰的曲线","slippers", "", ""),
                new JadeVoiceInfo("slippers10", "","第二条","slippers", "", ""),
                new JadeVoiceInfo("slippers11", "","第三条","slippers", "", ""),
                new JadeVoiceInfo("slippers12", "","最后一条啦","slippers", "", ""),
                // 画完播放
                new JadeVoiceInfo("slippers13", "","一双胖乎乎的拖鞋就画好了","slippers", "", ""),

                // Clock
                new JadeVoiceInfo("clock1", "","先画一个大大的圆形","clock", "", ""),
                new JadeVoiceInfo("clock2", "","再画一个稍微小一点的圆，时钟的轮廓就画好了","clock", "", ""),
                new JadeVoiceInfo("clock3", "","在中心画一个小小的圆","clock", "", ""),
                new JadeVoiceInfo("clock4", "","左上角一条短斜线","clock", "", ""),
                new JadeVoiceInfo("clock5", "","右上角也画一条","clock", "", ""),
                new JadeVoiceInfo("clock6", "","左边一条长斜线","clock", "", ""),
                new JadeVoiceInfo("clock7", "","接着画个半圆，时钟的一个铃就画好了","clock", "", ""),
                new JadeVoiceInfo("clock8", "","右边也画一条长斜线","clock", "", ""),
                new JadeVoiceInfo("clock9", "","再接一个半圆","clock", "", ""),
                new JadeVoiceInfo("clock10", "","左下角一条斜线，就是时钟的支脚","clock", "", ""),
                new JadeVoiceInfo("clock11", "","右下角也画上","clock", "", ""),
                new JadeVoiceInfo("clock12", "","加上一根分针","clock", "", ""),
                new JadeVoiceInfo("clock13", "","最后是一根时针","clock", "", ""),
                // 画完播放
                new JadeVoiceInfo("clock14", "","可爱的时钟画好了，它是告诉我们时间的小帮手","clock", "", ""),

                // Dresser
                new JadeVoiceInfo("dresser1", "","先画一个扁扁的长方形","dresser", "", ""),
                new JadeVoiceInfo("dresser2", "","再画抽屉的左边","dresser", "", ""),
                new JadeVoiceInfo("dresser3", "","右边也画上","dresser", "", ""),
                new JadeVoiceInfo("dresser4", "","画出圆形的把手","dresser", "", ""),
                new JadeVoiceInfo("dresser5", "","左边一根桌角","dresser", "", ""),
                new JadeVoiceInfo("dresser6", "","右边也加上","dresser", "", ""),
                new JadeVoiceInfo("dresser7", "","在桌上画一个椭圆形的镜子","dresser", "", ""),
                new JadeVoiceInfo("dresser8", "","左边一条短线","dresser", "", ""),
                new JadeVoiceInfo("dresser9", "","最后右边也画一条","dresser", "", ""),
                // 画完播放
                new JadeVoiceInfo("dresser10", "","漂亮的梳妆台就画好了","dresser", "", ""),

                // carpet
                new JadeVoiceInfo("carpet1", "","先画一个大大的长方形轮廓","carpet", "", ""),
                new JadeVoiceInfo("carpet2", "","再画一个小一点的长方形","carpet", "", ""),
                new JadeVoiceInfo("carpet3", "","左边一条装饰的短线","carpet", "", ""),
                new JadeVoiceInfo("carpet4", "","第二条","carpet", "", ""),
                new JadeVoiceInfo("carpet5", "","第三条","carpet", "", ""),
                new JadeVoiceInfo("carpet6", "","第四条","carpet", "", ""),
                new JadeVoiceInfo("carpet7", "","第五条","carpet", "", ""),
                new JadeVoiceInfo("carpet8", "","第六条","carpet", "", ""),
                new JadeVoiceInfo("carpet9", "","第七条","carpet", "", ""),
                new JadeVoiceInfo("carpet10", "","第八条","carpet", "", ""),
                new JadeVoiceInfo("carpet11", "","第九条，地毯左边的穗穗就画好了","carpet", "", ""),
                new JadeVoiceInfo("carpet12", "","右边也画一条","carpet", "", ""),
                new JadeVoiceInfo("carpet13", "","第二条","carpet", "", ""),
                new JadeVoiceInfo("carpet14", "","第三条","carpet", "", ""),
                new JadeVoiceInfo("carpet15", "","第四条","carpet", "", ""),
                new JadeVoiceInfo("carpet16", "","第五条","carpet", "", ""),
                new JadeVoiceInfo("carpet17", "","第六条","carpet", "", ""),
                new JadeVoiceInfo("carpet18", "","第七条","carpet", "", ""),
                new JadeVoiceInfo("carpet19", "","第八条","carpet", "", ""),
                new JadeVoiceInfo("carpet20", "","最后一条啦","carpet", "", ""),
                // 画完播放
                new JadeVoiceInfo("carpet21", "","厚厚的地毯画好了，踩在上面软软的","carpet", "", ""),

                // lamp
                new JadeVoiceInfo("lamp1", "","先斜着画一个梯形的灯罩","lamp", "", ""),
                new JadeVoiceInfo("lamp2", "","再画出半圆形的灯泡","lamp", "", ""),
                new JadeVoiceInfo("lamp3", "","接着画出另一半圆形","lamp", "", ""),
                new JadeVoiceInfo("lamp4", "","一条连接底座的软管","lamp", "", ""),
                new JadeVoiceInfo("lamp5", "","最后画一个梯形的底座","lamp", "", ""),
                // 画完播放
                new JadeVoiceInfo("lamp6", "","温馨的台灯就画好了","lamp", "", ""),

                // picture
                new JadeVoiceInfo("picture1", "","先画一个长方形边框","picture", "", ""),
                new JadeVoiceInfo("picture2", "","再画一个小一点的长方形，画框就画好了","picture", "", ""),
                new JadeVoiceInfo("picture3", "","画出圆形的太阳","picture", "", ""),
                new JadeVoiceInfo("picture4", "","在周围画一条短线","picture", "", ""),
                new JadeVoiceInfo("picture5", "","第二条","picture", "", ""),
                new JadeVoiceInfo("picture6", "","第三条","picture", "", ""),
                new JadeVoiceInfo("picture7", "","第四条","picture", "", ""),
                new JadeVoiceInfo("picture8", "","第五条","picture", "", ""),
                new JadeVoiceInfo("picture9", "","第六条","picture", "", ""),
                new JadeVoiceInfo("picture10", "","第七条","picture", "", ""),
                new JadeVoiceInfo("picture11", "","第八条，这些都是太阳发出的光","picture", "", ""),
                new JadeVoiceInfo("picture12", "","画出太阳的左眼睛","picture", "", ""),
                new JadeVoiceInfo("picture13", "","右眼睛","picture", "", ""),
                new JadeVoiceInfo("picture14", "","最后是大大的的微笑","picture", "", ""),
                // 画完播放
                new JadeVoiceInfo("picture15", "","充满活力的画，画好了，小太阳一直温暖着我们","picture", "", ""),

                // mirror
                new JadeVoiceInfo("mirror1", "","先画一个圆形的外框","mirror", "", ""),
                new JadeVoiceInfo("mirror2", "","再画一个小一点的圆形镜面","mirror", "", ""),
                new JadeVoiceInfo("mirror3", "","一条竖线","mirror", "", ""),
                new JadeVoiceInfo("mirror4", "","最后一条横线就是底座了","mirror", "", ""),
                // 画完播放
                new JadeVoiceInfo("mirror5", "","明亮的镜子画好了，我们可以对着镜子看到自己","mirror", "", ""),

                // curtains
                new JadeVoiceInfo("curtains1", "","先画一个扁扁的长方形杆子","curtains", "", ""),
                new JadeVoiceInfo("curtains2", "","再竖着画一个拉长的v形","curtains", "", ""),
                new JadeVoiceInfo("curtains3", "","接着是一个相反的更胖一点的v形","curtains", "", ""),
                new JadeVoiceInfo("curtains4", "","用曲线将底端连起来","curtains", "", ""),
                new JadeVoiceInfo("curtains5", "","中间也连起来","curtains", "", ""),
                new JadeVoiceInfo("curtains6", "","画右边竖着的v形","curtains", "", ""),
                new JadeVoiceInfo("curtains7", "","另一边相反的更胖一点的v形","curtains", "", ""),
                new JadeVoiceInfo("curtains8", "","底端相连","curtains", "", ""),
                new JadeVoiceInfo("curtains9", "","最后连上中间","curtains", "", ""),
                // 画完播放
                new JadeVoiceInfo("curtains10", "","一面蓝蓝的窗帘就画好了","curtains", "", ""),

                // couch
                new JadeVoiceInfo("couch1", "","先画一条横线","couch", "", ""),
                new JadeVoiceInfo("couch2", "","再画一个长长的倒U形扶手","couch", "", ""),
                new JadeVoiceInfo("couch3", "","右边也画一个","couch", "", ""),
                new JadeVoiceInfo("couch4", "","画出方方的沙发靠背","couch", "", ""),
                new JadeVoiceInfo("couch5", "","一条横线","couch", "", ""),
                new JadeVoiceInfo("couch6", "","再画一条，沙发的坐垫完成了","couch", "", ""),
                new JadeVoiceInfo("couch7", "","左边一个装饰的小圆","couch", "", ""),
                new JadeVoiceInfo("couch8", "","中间一个","couch", "", ""),
                new JadeVoiceInfo("couch9", "","最后右边再加一个","couch", "", ""),
                // 画完播放
                new JadeVoiceInfo("couch10", "","长长的沙发画好了，我们可以坐在上面休息","couch", "", ""),

                // television
                new JadeVoiceInfo("television1", "","先画一个长方形，就是电视外框","television", "", ""),
                new JadeVoiceInfo("television2", "","靠左边画一个小方形，是电视屏幕","television", "", ""),
                new JadeVoiceInfo("television3", "","右边画一个圆圆的开关","television", "", ""),
                new JadeVoiceInfo("television4", "","下面再画一个圆形的按钮","television", "", ""),
                new JadeVoiceInfo("television5", "","左边一条斜着的天线","television", "", ""),
                new JadeVoiceInfo("television6", "","右边画一条更长的","television", "", ""),
                new JadeVoiceInfo("television7", "","在下面，左边画一个电视的支脚","television", "", ""),
                new JadeVoiceInfo("television8", "","最后右边也画一个","television", "", ""),
                // 画完播放
                new JadeVoiceInfo("television9", "","能看到丰富多彩节目的电视画好了","television", "", ""),

                // refrigerator
                new JadeVoiceInfo("refrigerator1", "","先画一个竖着的长方形，是冰箱的外框","refrigerator", "", ""),
                new JadeVoiceInfo("refrigerator2", "","用一条横线把冰箱分成两半","refrigerator", "", ""),
                new JadeVoiceInfo("refrigerator3", "","上面一个方形的把手","refrigerator", "", ""),
                new JadeVoiceInfo("refrigerator4", "","下面也有一个","refrigerator", "", ""),
                new JadeVoiceInfo("refrigerator5", "","左边一个底角","refrigerator", "", ""),
                new JadeVoiceInfo("refrigerator6", "","最后加上右边的","refrigerator", "", ""),
                // 画完播放
                new JadeVoiceInfo("refrigerator7", "","厉害的冰箱画好了，它的温度很低哦，可以保鲜食品","refrigerator", "", ""),

                // washing machine
                new JadeVoiceInfo("washing_machine1", "","先画一个方形，是洗衣机的外框","washing_machine", "", ""),
                new JadeVoiceInfo("washing_machine2", "","接下来画一条横线","washing_machine", "", ""),
                new JadeVoiceInfo("washing_machine3", "","下面也画一条","washing_machine", "", ""),
                new JadeVoiceInfo("washing_machine4", "","在中间画上一个圆圈","washing_machine", "", ""),
                new JadeVoiceInfo("washing_machine5", "","里面再画一个小一点的，就是洗衣机的门","washing_machine", "", ""),
                new JadeVoiceInfo("washing_machine6", "","左边画一个圆形的按钮","washing_machine", "", ""),
                new JadeVoiceInfo("washing_machine7", "","旁边再画一个","washing_machine", "", ""),
                new JadeVoiceInfo("washing_machine8", "","接着是圆形的开关","washing_machine", "", ""),
                new JadeVoiceInfo("washing_machine9", "","最后是长方形的抽屉，里面可以放洗衣液","washing_machine", "", ""),
                // 画完播放
                new JadeVoiceInfo("washing_machine10", "","洗衣机画好了，可以帮我们把衣服洗得干干净净的","washing_machine", "", ""),

                // microwave
                new JadeVoiceInfo("microwave1", "","先画一个长方形，是微波炉的外框","microwave", "", ""),
                new JadeVoiceInfo("microwave2", "","靠左边画一个小方形，是微波炉的门","microwave", ""  , ""),

        };
    }

}
