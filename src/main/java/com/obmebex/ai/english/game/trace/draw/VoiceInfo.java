/*
 * Assembles the spoken step-by-step prompts for a trace-and-draw game as JadeVoiceInfo records and
 * stores them in the inherited data field. The constructor calls seven private builders in a fixed
 * order and passes their arrays to ArrayUtils.concat, so a group's position in that call decides
 * where its records land. getFirstGroupVoiceInfos returns 513 records: five general prompts, then
 * one run per object that walks through the strokes of one picture in drawing order, most runs
 * ending on a line that praises the finished picture. Nothing is read from outside; every record
 * is built from string literals each time an instance is created.
 */
package com.obmebex.ai.english.game.trace.draw;

import com.obmebex.gdx.jade.JadeVoiceInfo;
import com.obmebex.gdx.util.ArrayUtils;

/**
 * VoiceInfo is itself a JadeVoiceInfo, and the only state it sets is the inherited data array; the
 * records it stores are plain JadeVoiceInfo instances, not VoiceInfo, so creating them never runs
 * this constructor again.
 */
public class VoiceInfo extends JadeVoiceInfo {

    /**
     * The table is built eagerly, so each new VoiceInfo allocates every record again. The builders
     * are private and so cannot be overridden, which means a subclass cannot change what this
     * constructor stores. getFirstGroupVoiceInfos reads no instance fields, so calling it before
     * construction finishes does not depend on any field being set. Adding, removing or moving a
     * builder in the list shifts the index of every record that comes after it.
     */
    public VoiceInfo() {
        // all entry groups joined into one array
        data = ArrayUtils.concat(new JadeVoiceInfo[][]{getFirstGroupVoiceInfos(), createVoiceInfos(), createStepVoices(), createVoiceInfos2(), buildVoiceEntries(), createVoiceInfos3(), buildVoiceInfos()});
    }

    /**
     * Records are built from six strings: a key made of the object name and a step number, a
     * second argument filled only for the two opening prompts, the spoken text, the object name
     * repeated on every step of its picture, and two arguments that are empty throughout this
     * method. The index of each record is set by the return list, not by the order of the
     * declarations. No key repeats within this method, though many short texts such as "second
     * one" repeat across objects.
     */
    private JadeVoiceInfo[] getFirstGroupVoiceInfos() {
        // v_1_zh and v_1_en are the only records here with "p1[arg1]" as their second argument,
        // and their texts are the only ones containing underscore blanks, so edit the pair
        // together. The Chinese text asks the player to follow the arrows and draw the blank, with
        // a bracketed television variant that says to hold the remote control to draw it.
        JadeVoiceInfo v_1_1 = new JadeVoiceInfo("v_1_zh", "p1[arg1]", "跟着箭头的方向，画出_________(tv 按住遥控器来画出_____)", "", "", "");
        // English counterpart of the previous prompt: the key ends in _en where the other ends in
        // _zh, and both carry the same second argument.
        JadeVoiceInfo v_1_2 = new JadeVoiceInfo("v_1_en", "p1[arg1]", "let's draw the_____", "", "", "");
        // v_1_right has an empty second argument and no blank; its text is a short praise for a
        // finished drawing, so it takes no object name.
        JadeVoiceInfo v_1_3 = new JadeVoiceInfo("v_1_right", "", "画好了，真棒", "", "", "");

        // v_2_zh and v_2_en form a second Chinese/English pair asking the player to draw the same
        // thing again on paper; neither has a blank, so their second argument stays empty.
        JadeVoiceInfo v_2_1 = new JadeVoiceInfo("v_2_zh", "", "我们试一试在纸上，再画一遍。", "", "", "");
        // This record sits at returned index 4, the last of the five general prompts, so the first
        // object step, bed1, lands at index 5.
        JadeVoiceInfo v_2_2 = new JadeVoiceInfo("v_2_en", "", "let's draw it again on the paper", "", "", "");

        //床
        JadeVoiceInfo bed_1 = new JadeVoiceInfo("bed1", "", "先画一个扁扁的长方形床尾", "bed", "", "");
        // Bed runs bed1 to bed9 at returned indexes 5 to 13, so a bed step's index is its number
        // plus 4, e.g. bed2 at 6. Steps: a flat rectangle for the foot, two legs, a line, a bend
        // on the left and one on the right that completes the mattress, the headboard, two
        // pillows, then the praise line at bed9.
        JadeVoiceInfo bed_2 = new JadeVoiceInfo("bed2", "", "再画出两个床脚", "bed", "", "");
        JadeVoiceInfo bed_3 = new JadeVoiceInfo("bed3", "", "一条直线", "bed", "", "");
        JadeVoiceInfo bed_4 = new JadeVoiceInfo("bed4", "", "左边弯一下", "bed", "", "");
        // bed5's text says the mattress is finished, which only holds if bed3 and bed4 come right
        // before it in this order.
        JadeVoiceInfo bed_5 = new JadeVoiceInfo("bed5", "", "右边也弯一下 床垫画好啦", "bed", "", "");
        JadeVoiceInfo bed_6 = new JadeVoiceInfo("bed6", "", "接着画出长方形的床头", "bed", "", "");
        JadeVoiceInfo bed_7 = new JadeVoiceInfo("bed7", "", "一个倒U形的小枕头", "bed", "", "");
        JadeVoiceInfo bed_8 = new JadeVoiceInfo("bed8", "", "最后再来一个小枕头", "bed", "", "");
        JadeVoiceInfo bed_9 = new JadeVoiceInfo("bed9", "", "大大的床画好了，躺在上面一定睡得很甜", "bed", "", "");

        //枕头
        JadeVoiceInfo pillow_1 = new JadeVoiceInfo("pillow1", "", "先画一条曲线加一个小山洞再来一条竖着的曲线一个小山洞", "pillow", "", "");
        // Pillow runs pillow1 to pillow7 at returned indexes 14 to 20. pillow1 and pillow2
        // together trace the outline, with pillow2 saying the shape is done; then come four
        // decorative curves, two on the left and two on the right, where pillow4 and pillow6 only
        // say "one more, parallel" and rely on the step before them.
        JadeVoiceInfo pillow_2 = new JadeVoiceInfo("pillow2", "", "再画一个小山洞一条竖着的曲线再来一个小山洞一条曲线，枕头的外形画好啦", "pillow", "", "");
        JadeVoiceInfo pillow_3 = new JadeVoiceInfo("pillow3", "", "左边画一条竖着的曲线装饰一下", "pillow", "", "");
        JadeVoiceInfo pillow_4 = new JadeVoiceInfo("pillow4", "", "平行地再画一条", "pillow", "", "");
        JadeVoiceInfo pillow_5 = new JadeVoiceInfo("pillow5", "", "右边也要画上一条", "pillow", "", "");
        JadeVoiceInfo pillow_6 = new JadeVoiceInfo("pillow6", "", "最后平行地再来一条", "pillow", "", "");
        JadeVoiceInfo pillow_7 = new JadeVoiceInfo("pillow7", "", "软乎乎的枕头画好了，好舒服呀", "pillow", "", "");

        //拖鞋
        JadeVoiceInfo slippers_1 = new JadeVoiceInfo("slippers1", "", "先画一个倒着的马蹄形", "slippers", "", "");
        // Slippers runs 13 steps at returned indexes 21 to 33. slippers1 to slippers6 draw the
        // left slipper as an upside-down horseshoe, a U and four decorative curves; slippers7 to
        // slippers12 draw the right one the same way, with 10 to 12 saying only second, third and
        // last, before the praise at slippers13.
        JadeVoiceInfo slippers_2 = new JadeVoiceInfo("slippers2", "", "再画一个U形", "slippers", "", "");
        JadeVoiceInfo slippers_3 = new JadeVoiceInfo("slippers3", "", "一条斜着的曲线装饰一下鞋面", "slippers", "", "");
        JadeVoiceInfo slippers_4 = new JadeVoiceInfo("slippers4", "", "往下再来一条", "slippers", "", "");
        JadeVoiceInfo slippers_5 = new JadeVoiceInfo("slippers5", "", "再画一条弧度更大的曲线", "slippers", "", "");
        JadeVoiceInfo slippers_6 = new JadeVoiceInfo("slippers6", "", "平行地再画一条，左边的拖鞋画好啦", "slippers", "", "");
        JadeVoiceInfo slippers_7 = new JadeVoiceInfo("slippers7", "", "接着右边也画一个倒着的马蹄形", "slippers", "", "");
        JadeVoiceInfo slippers_8 = new JadeVoiceInfo("slippers8", "", "画一个U形", "slippers", "", "");
        JadeVoiceInfo slippers_9 = new JadeVoiceInfo("slippers9", "", "横着画一条装饰的曲线", "slippers", "", "");
        JadeVoiceInfo slippers_10 = new JadeVoiceInfo("slippers10", "", "第二条", "slippers", "", "");
        JadeVoiceInfo slippers_11 = new JadeVoiceInfo("slippers11", "", "第三条", "slippers", "", "");
        JadeVoiceInfo slippers_12 = new JadeVoiceInfo("slippers12", "", "最后一条啦", "slippers", "", "");
        JadeVoiceInfo slippers_13 = new JadeVoiceInfo("slippers13", "", "一双胖乎乎的拖鞋就画好了", "slippers", "", "");

        //时钟
        JadeVoiceInfo clock_1 = new JadeVoiceInfo("clock1", "", "先画一个大大的圆形", "clock", "", "");
        // Clock runs 14 steps at returned indexes 34 to 47: a large circle, a smaller circle, a
        // tiny centre circle, then slanted marks and half circles around the face, the minute hand
        // at clock12, the hour hand at clock13 and a praise line at clock14 calling the clock a
        // helper that tells the time.
        JadeVoiceInfo clock_2 = new JadeVoiceInfo("clock2", "", "再画一个稍微小一点的圆", "clock", "", "");
        JadeVoiceInfo clock_3 = new JadeVoiceInfo("clock3", "", "在中心画一个小小的圆", "clock", "", "");
        JadeVoiceInfo clock_4 = new JadeVoiceInfo("clock4", "", "左上角一条短斜线", "clock", "", "");
        JadeVoiceInfo clock_5 = new JadeVoiceInfo("clock5", "", "右上角也画一条", "clock", "", "");
        JadeVoiceInfo clock_6 = new JadeVoiceInfo("clock6", "", "左边一条长斜线", "clock", "", "");
        JadeVoiceInfo clock_7 = new JadeVoiceInfo("clock7", "", "接着画个半圆", "clock", "", "");
        JadeVoiceInfo clock_8 = new JadeVoiceInfo("clock8", "", "右边也画一条长斜线", "clock", "", "");
        JadeVoiceInfo clock_9 = new JadeVoiceInfo("clock9", "", "再接一个半圆", "clock", "", "");
        JadeVoiceInfo clock_10 = new JadeVoiceInfo("clock10", "", "左下角一条斜线", "clock", "", "");
        JadeVoiceInfo clock_11 = new JadeVoiceInfo("clock11", "", "右下角也画上", "clock", "", "");
        JadeVoiceInfo clock_12 = new JadeVoiceInfo("clock12", "", "加上一根分针", "clock", "", "");
        JadeVoiceInfo clock_13 = new JadeVoiceInfo("clock13", "", "最后是一根时针", "clock", "", "");
        JadeVoiceInfo clock_14 = new JadeVoiceInfo("clock14", "", "可爱的时钟画好了，它是告诉我们时间的小帮手", "clock", "", "");

        //梳妆台
        JadeVoiceInfo dresser_1 = new JadeVoiceInfo("dresser1", "", "先画一个扁扁的长方形", "dresser", "", "");
        // Dresser runs 10 steps at returned indexes 48 to 57: a flat rectangle, the drawer's left
        // and right sides, a round handle, two legs, an oval mirror, a short line on each side of
        // it, then praise. dresser3, dresser6 and dresser9 say only "the right one too" and depend
        // on the step just before.
        JadeVoiceInfo dresser_2 = new JadeVoiceInfo("dresser2", "", "再画抽屉的左边", "dresser", "", "");
        JadeVoiceInfo dresser_3 = new JadeVoiceInfo("dresser3", "", "右边也画上", "dresser", "", "");
        JadeVoiceInfo dresser_4 = new JadeVoiceInfo("dresser4", "", "画出圆形的把手", "dresser", "", "");
        JadeVoiceInfo dresser_5 = new JadeVoiceInfo("dresser5", "", "左边一根桌角", "dresser", "", "");
        JadeVoiceInfo dresser_6 = new JadeVoiceInfo("dresser6", "", "右边也加上", "dresser", "", "");
        JadeVoiceInfo dresser_7 = new JadeVoiceInfo("dresser7", "", "在桌上画一个椭圆形的镜子", "dresser", "", "");
        JadeVoiceInfo dresser_8 = new JadeVoiceInfo("dresser8", "", "左边一条短线", "dresser", "", "");
        JadeVoiceInfo dresser_9 = new JadeVoiceInfo("dresser9", "", "最后右边也画一条", "dresser", "", "");
        JadeVoiceInfo dresser_10 = new JadeVoiceInfo("dresser10", "", "漂亮的梳妆台就画好了", "dresser", "", "");

        //地毯
        JadeVoiceInfo carpet_1 = new JadeVoiceInfo("carpet1", "", "先画一个大大的长方形轮廓", "carpet", "", "");
        // Carpet is the longest run here, 21 steps at returned indexes 58 to 78: two nested
        // rectangles, nine short lines on the left whose texts count second to ninth in carpet4 to
        // carpet11, nine on the right, then praise. Adding or removing a stroke means renumbering
        // both the keys and the spoken ordinals.
        JadeVoiceInfo carpet_2 = new JadeVoiceInfo("carpet2", "", "再画一个小一点的长方形", "carpet", "", "");
        JadeVoiceInfo carpet_3 = new JadeVoiceInfo("carpet3", "", "左边一条装饰的短线", "carpet", "", "");
        JadeVoiceInfo carpet_4 = new JadeVoiceInfo("carpet4", "", "第二条", "carpet", "", "");
        JadeVoiceInfo carpet_5 = new JadeVoiceInfo("carpet5", "", "第三条", "carpet", "", "");
        JadeVoiceInfo carpet_6 = new JadeVoiceInfo("carpet6", "", "第四条", "carpet", "", "");
        JadeVoiceInfo carpet_7 = new JadeVoiceInfo("carpet7", "", "第五条", "carpet", "", "");
        JadeVoiceInfo carpet_8 = new JadeVoiceInfo("carpet8", "", "第六条", "carpet", "", "");
        JadeVoiceInfo carpet_9 = new JadeVoiceInfo("carpet9", "", "第七条", "carpet", "", "");
        JadeVoiceInfo carpet_10 = new JadeVoiceInfo("carpet10", "", "第八条", "carpet", "", "");
        JadeVoiceInfo carpet_11 = new JadeVoiceInfo("carpet11", "", "第九条", "carpet", "", "");
        // The count restarts here: carpet12 is the first right-hand line, so carpet13's "second"
        // means the second line on the right, and carpet20's "last one" is the ninth on that side.
        JadeVoiceInfo carpet_12 = new JadeVoiceInfo("carpet12", "", "右边也画一条", "carpet", "", "");
        JadeVoiceInfo carpet_13 = new JadeVoiceInfo("carpet13", "", "第二条", "carpet", "", "");
        JadeVoiceInfo carpet_14 = new JadeVoiceInfo("carpet14", "", "第三条", "carpet", "", "");
        JadeVoiceInfo carpet_15 = new JadeVoiceInfo("carpet15", "", "第四条", "carpet", "", "");
        JadeVoiceInfo carpet_16 = new JadeVoiceInfo("carpet16", "", "第五条", "carpet", "", "");
        JadeVoiceInfo carpet_17 = new JadeVoiceInfo("carpet17", "", "第六条", "carpet", "", "");
        JadeVoiceInfo carpet_18 = new JadeVoiceInfo("carpet18", "", "第七条", "carpet", "", "");
        JadeVoiceInfo carpet_19 = new JadeVoiceInfo("carpet19", "", "第八条", "carpet", "", "");
        JadeVoiceInfo carpet_20 = new JadeVoiceInfo("carpet20", "", "最后一条啦", "carpet", "", "");
        JadeVoiceInfo carpet_21 = new JadeVoiceInfo("carpet21", "", "厚厚的地毯画好了，踩在上面软软的", "carpet", "", "");

        //台灯
        JadeVoiceInfo lamp_1 = new JadeVoiceInfo("lamp1", "", "先斜着画一个梯形的灯罩", "lamp", "", "");
        // Lamp runs 6 steps at returned indexes 79 to 84: a slanted trapezoid shade, the bulb
        // drawn as two halves in lamp2 and lamp3, a flexible arm down to the base, a trapezoid
        // base, then praise.
        JadeVoiceInfo lamp_2 = new JadeVoiceInfo("lamp2", "", "再画出半圆形的灯泡", "lamp", "", "");
        JadeVoiceInfo lamp_3 = new JadeVoiceInfo("lamp3", "", "接着画出另一半圆形", "lamp", "", "");
        JadeVoiceInfo lamp_4 = new JadeVoiceInfo("lamp4", "", "一条连接底座的软管", "lamp", "", "");
        JadeVoiceInfo lamp_5 = new JadeVoiceInfo("lamp5", "", "最后画一个梯形的底座", "lamp", "", "");
        JadeVoiceInfo lamp_6 = new JadeVoiceInfo("lamp6", "", "温馨的台灯就画好了", "lamp", "", "");

        //画
        JadeVoiceInfo picture_1 = new JadeVoiceInfo("picture1", "", "先画一个长方形边框", "picture", "", "");
        // Picture runs 15 steps at returned indexes 85 to 99: a frame, an inner rectangle, a round
        // sun, eight rays counted from picture4 to picture11, whose text names them as the sun's
        // light, the sun's two eyes and a smile, then praise at picture15.
        JadeVoiceInfo picture_2 = new JadeVoiceInfo("picture2", "", "再画一个小一点的长方形", "picture", "", "");
        JadeVoiceInfo picture_3 = new JadeVoiceInfo("picture3", "", "画出圆形的太阳", "picture", "", "");
        JadeVoiceInfo picture_4 = new JadeVoiceInfo("picture4", "", "在周围画一条短线", "picture", "", "");
        JadeVoiceInfo picture_5 = new JadeVoiceInfo("picture5", "", "第二条", "picture", "", "");
        JadeVoiceInfo picture_6 = new JadeVoiceInfo("picture6", "", "第三条", "picture", "", "");
        JadeVoiceInfo picture_7 = new JadeVoiceInfo("picture7", "", "第四条", "picture", "", "");
        JadeVoiceInfo picture_8 = new JadeVoiceInfo("picture8", "", "第五条", "picture", "", "");
        JadeVoiceInfo picture_9 = new JadeVoiceInfo("picture9", "", "第六条", "picture", "", "");
        JadeVoiceInfo picture_10 = new JadeVoiceInfo("picture10", "", "第七条", "picture", "", "");
        JadeVoiceInfo picture_11 = new JadeVoiceInfo("picture11", "", "第八条，这些都是太阳发出的光", "picture", "", "");
        JadeVoiceInfo picture_12 = new JadeVoiceInfo("picture12", "", "画出太阳的左眼睛", "picture", "", "");
        JadeVoiceInfo picture_13 = new JadeVoiceInfo("picture13", "", "右眼睛", "picture", "", "");
        JadeVoiceInfo picture_14 = new JadeVoiceInfo("picture14", "", "最后是大大的的微笑", "picture", "", "");
        JadeVoiceInfo picture_15 = new JadeVoiceInfo("picture15", "", "充满活力的画画好了，太阳一直温暖着我们", "picture", "", "");

        //镜子
        JadeVoiceInfo mirror_1 = new JadeVoiceInfo("mirror1", "", "先画一个圆形的外框", "mirror", "", "");
        // Mirror runs 5 steps at returned indexes 100 to 104: a round frame, a smaller round
        // glass, a vertical line, then a horizontal line the text calls the stand, followed by
        // praise saying we can see ourselves in it.
        JadeVoiceInfo mirror_2 = new JadeVoiceInfo("mirror2", "", "再画一个小一点的圆形镜面", "mirror", "", "");
        JadeVoiceInfo mirror_3 = new JadeVoiceInfo("mirror3", "", "一条竖线", "mirror", "", "");
        JadeVoiceInfo mirror_4 = new JadeVoiceInfo("mirror4", "", "最后一条横线就是底座了", "mirror", "", "");
        JadeVoiceInfo mirror_5 = new JadeVoiceInfo("mirror5", "", "明亮的镜子画好了，我们可以对着镜子看到自己", "mirror", "", "");

        //窗帘
        JadeVoiceInfo curtains_1 = new JadeVoiceInfo("curtains1", "", "先画一个扁扁的长方形杆子", "curtains", "", "");
        // Curtains runs 10 steps at returned indexes 105 to 114: a flat rod, then per side a long
        // vertical V, an opposite fatter V, a join at the bottom and a join in the middle,
        // curtains2 to 5 on the left and 6 to 9 on the right, then praise naming the curtain blue.
        JadeVoiceInfo curtains_2 = new JadeVoiceInfo("curtains2", "", "再竖着画一个拉长的v形", "curtains", "", "");
        JadeVoiceInfo curtains_3 = new JadeVoiceInfo("curtains3", "", "接着是一个相反的更胖一点的v形", "curtains", "", "");
        JadeVoiceInfo curtains_4 = new JadeVoiceInfo("curtains4", "", "用曲线将底端连起来", "curtains", "", "");
        JadeVoiceInfo curtains_5 = new JadeVoiceInfo("curtains5", "", "中间也连起来", "curtains", "", "");
        JadeVoiceInfo curtains_6 = new JadeVoiceInfo("curtains6", "", "画右边竖着的v形", "curtains", "", "");
        JadeVoiceInfo curtains_7 = new JadeVoiceInfo("curtains7", "", "另一边相反的更胖一点的v形", "curtains", "", "");
        JadeVoiceInfo curtains_8 = new JadeVoiceInfo("curtains8", "", "底端相连", "curtains", "", "");
        JadeVoiceInfo curtains_9 = new JadeVoiceInfo("curtains9", "", "最后连上中间", "curtains", "", "");
        JadeVoiceInfo curtains_10 = new JadeVoiceInfo("curtains10", "", "一面蓝蓝的窗帘就画好了", "curtains", "", "");

        //沙发
        JadeVoiceInfo couch_1 = new JadeVoiceInfo("couch1", "", "先画一条横线", "couch", "", "");
        // Couch runs 10 steps at returned indexes 115 to 124: a base line, long upside-down U
        // armrests on the left and right, a square backrest, two lines for the seat cushion with
        // couch6 saying it is done, three decorative circles left, middle and right, then praise.
        JadeVoiceInfo couch_2 = new JadeVoiceInfo("couch2", "", "再画一个长长的倒U形扶手", "couch", "", "");
        JadeVoiceInfo couch_3 = new JadeVoiceInfo("couch3", "", "右边也画一个", "couch", "", "");
        JadeVoiceInfo couch_4 = new JadeVoiceInfo("couch4", "", "画出方方的沙发靠背", "couch", "", "");
        JadeVoiceInfo couch_5 = new JadeVoiceInfo("couch5", "", "一条横线", "couch", "", "");
        JadeVoiceInfo couch_6 = new JadeVoiceInfo("couch6", "", "再画一条，沙发的坐垫完成了", "couch", "", "");
        JadeVoiceInfo couch_7 = new JadeVoiceInfo("couch7", "", "左边一个装饰的小圆", "couch", "", "");
        JadeVoiceInfo couch_8 = new JadeVoiceInfo("couch8", "", "中间一个", "couch", "", "");
        JadeVoiceInfo couch_9 = new JadeVoiceInfo("couch9", "", "最后右边再加一个", "couch", "", "");
        JadeVoiceInfo couch_10 = new JadeVoiceInfo("couch10", "", "长长的沙发画好了，我们可以坐在上面休息", "couch", "", "");

        //电视
        JadeVoiceInfo television_1 = new JadeVoiceInfo("television1", "", "先画一个长方形，就是电视外框", "television", "", "");
        // Television runs 9 steps at returned indexes 125 to 133: the outer frame, a screen on the
        // left, a round switch on the right, a round button below it, two slanted antennas with
        // the right one longer, two feet, then praise.
        JadeVoiceInfo television_2 = new JadeVoiceInfo("television2", "", "靠左边画一个小方形，是电视屏幕", "television", "", "");
        JadeVoiceInfo television_3 = new JadeVoiceInfo("television3", "", "右边画一个圆圆的开关", "television", "", "");
        JadeVoiceInfo television_4 = new JadeVoiceInfo("television4", "", "下面再画一个圆形的按钮", "television", "", "");
        JadeVoiceInfo television_5 = new JadeVoiceInfo("television5", "", "左边一条斜着的天线", "television", "", "");
        JadeVoiceInfo television_6 = new JadeVoiceInfo("television6", "", "右边画一条更长的", "television", "", "");
        JadeVoiceInfo television_7 = new JadeVoiceInfo("television7", "", "在下面，左边画一个电视的支脚", "television", "", "");
        JadeVoiceInfo television_8 = new JadeVoiceInfo("television8", "", "最后右边也画一个", "television", "", "");
        JadeVoiceInfo television_9 = new JadeVoiceInfo("television9", "", "能看到丰富多彩的节目的电视画好了", "television", "", "");

        //冰箱
        JadeVoiceInfo refrigerator_1 = new JadeVoiceInfo("refrigerator1", "", "先画一个竖着的长方形，是冰箱的外框", "refrigerator", "", "");
        // Refrigerator runs 7 steps at returned indexes 134 to 140: a tall rectangle, a line
        // splitting it in two, an upper handle, a lower handle, two feet, then praise saying it
        // keeps food fresh.
        JadeVoiceInfo refrigerator_2 = new JadeVoiceInfo("refrigerator2", "", "用一条横线把冰箱分成两半", "refrigerator", "", "");
        JadeVoiceInfo refrigerator_3 = new JadeVoiceInfo("refrigerator3", "", "上面一个方形的把手", "refrigerator", "", "");
        JadeVoiceInfo refrigerator_4 = new JadeVoiceInfo("refrigerator4", "", "下面也有一个", "refrigerator", "", "");
        JadeVoiceInfo refrigerator_5 = new JadeVoiceInfo("refrigerator5", "", "左边一个底角", "refrigerator", "", "");
        JadeVoiceInfo refrigerator_6 = new JadeVoiceInfo("refrigerator6", "", "最后加上右边的", "refrigerator", "", "");
        JadeVoiceInfo refrigerator_7 = new JadeVoiceInfo("refrigerator7", "", "厉害的冰箱画好了，它的温度很低哦，可以保鲜食品", "refrigerator", "", "");

        //洗衣机
        JadeVoiceInfo washing_machine_1 = new JadeVoiceInfo("washing_machine1", "", "先画一个方形，是洗衣机的外框", "washing_machine", "", "");
        // Washing machine runs 10 steps at returned indexes 141 to 150: a square frame, two
        // horizontal lines, an outer and inner circle that form the door, two round buttons, a
        // round switch, a rectangular drawer for detergent, then praise.
        JadeVoiceInfo washing_machine_2 = new JadeVoiceInfo("washing_machine2", "", "接下来画一条横线", "washing_machine", "", "");
        JadeVoiceInfo washing_machine_3 = new JadeVoiceInfo("washing_machine3", "", "下面也画一条", "washing_machine", "", "");
        JadeVoiceInfo washing_machine_4 = new JadeVoiceInfo("washing_machine4", "", "在中间画上一个圆圈", "washing_machine", "", "");
        JadeVoiceInfo washing_machine_5 = new JadeVoiceInfo("washing_machine5", "", "里面再画一个小一点的，就是洗衣机的门", "washing_machine", "", "");
        JadeVoiceInfo washing_machine_6 = new JadeVoiceInfo("washing_machine6", "", "左边画一个圆形的按钮", "washing_machine", "", "");
        JadeVoiceInfo washing_machine_7 = new JadeVoiceInfo("washing_machine7", "", "旁边再画一个", "washing_machine", "", "");
        JadeVoiceInfo washing_machine_8 = new JadeVoiceInfo("washing_machine8", "", "接着是圆形的开关", "washing_machine", "", "");
        JadeVoiceInfo washing_machine_9 = new JadeVoiceInfo("washing_machine9", "", "最后是长方形的抽屉，里面可以放洗衣液", "washing_machine", "", "");
        JadeVoiceInfo washing_machine_10 = new JadeVoiceInfo("washing_machine10", "", "洗衣机画好了，可以帮我们把衣服洗得干干净净的", "washing_machine", "", "");

        //微波炉
        JadeVoiceInfo microwave_1 = new JadeVoiceInfo("microwave1", "", "先画一个长方形，是微波炉的外框", "microwave", "", "");
        // Microwave runs 9 steps at returned indexes 151 to 159: the outer frame, a door on the
        // left, a vertical line, two round buttons, a tiny square, two square feet, then praise
        // saying it heats food.
        JadeVoiceInfo microwave_2 = new JadeVoiceInfo("microwave2", "", "靠左边画一个小方形，是微波炉的门", "microwave", "", "");
        JadeVoiceInfo microwave_3 = new JadeVoiceInfo("microwave3", "", "画一条竖线", "microwave", "", "");
        JadeVoiceInfo microwave_4 = new JadeVoiceInfo("microwave4", "", "再画一个圆形按钮", "microwave", "", "");
        JadeVoiceInfo microwave_5 = new JadeVoiceInfo("microwave5", "", "下面也画一个", "microwave", "", "");
        JadeVoiceInfo microwave_6 = new JadeVoiceInfo("microwave6", "", "一个小小的方形", "microwave", "", "");
        JadeVoiceInfo microwave_7 = new JadeVoiceInfo("microwave7", "", "左边一个方形的支脚", "microwave", "", "");
        JadeVoiceInfo microwave_8 = new JadeVoiceInfo("microwave8", "", "最后再画上右边的", "microwave", "", "");
        JadeVoiceInfo microwave_9 = new JadeVoiceInfo("microwave9", "", "小巧的微波炉画好了，它可以加热许多食物", "microwave", "", "");

        //窗户
        JadeVoiceInfo window_1 = new JadeVoiceInfo("window1", "", "先画一个正方形的窗户", "window", "", "");
        // Window runs 9 steps at returned indexes 160 to 168: a square, a horizontal and a
        // vertical line that split it into four, another horizontal line, a half circle, a
        // vertical line, lines slanting left and right, then praise.
        JadeVoiceInfo window_2 = new JadeVoiceInfo("window2", "", "再画一条横线", "window", "", "");
        JadeVoiceInfo window_3 = new JadeVoiceInfo("window3", "", "一条竖线，把窗户分成了四个部分", "window", "", "");
        JadeVoiceInfo window_4 = new JadeVoiceInfo("window4", "", "再画一条横线", "window", "", "");
        JadeVoiceInfo window_5 = new JadeVoiceInfo("window5", "", "接着画一个半圆", "window", "", "");
        JadeVoiceInfo window_6 = new JadeVoiceInfo("window6", "", "一条竖线", "window", "", "");
        JadeVoiceInfo window_7 = new JadeVoiceInfo("window7", "", "一条向左倾斜的线", "window", "", "");
        JadeVoiceInfo window_8 = new JadeVoiceInfo("window8", "", "最后再画一条向右倾斜的线", "window", "", "");
        JadeVoiceInfo window_9 = new JadeVoiceInfo("window9", "", "一扇明亮的窗户就画好了", "window", "", "");

        //门
        JadeVoiceInfo door_1 = new JadeVoiceInfo("door1", "", "先画一个竖着的长方形，是门框", "door", "", "");
        // Door runs 7 steps at returned indexes 169 to 175: a tall rectangle frame, a floor line,
        // the door itself, small decorative squares above and below, a round handle in the middle,
        // then praise.
        JadeVoiceInfo door_2 = new JadeVoiceInfo("door2", "", "再画一条横线，是地面", "door", "", "");
        JadeVoiceInfo door_3 = new JadeVoiceInfo("door3", "", "画一个小一点的长方形，就是门了", "door", "", "");
        JadeVoiceInfo door_4 = new JadeVoiceInfo("door4", "", "在上面画一个更小的方形装饰", "door", "", "");
        JadeVoiceInfo door_5 = new JadeVoiceInfo("door5", "", "下面也有一个", "door", "", "");
        JadeVoiceInfo door_6 = new JadeVoiceInfo("door6", "", "最后中间画一个圆形的把手", "door", "", "");
        JadeVoiceInfo door_7 = new JadeVoiceInfo("door7", "", "这扇门画好了，不知道打开门里面是什么呢", "door", "", "");

        //书架
        JadeVoiceInfo bookshelf_1 = new JadeVoiceInfo("bookshelf1", "", "先画一个竖着的长方形，是书架的外框", "bookshelf", "", "");
        // Bookshelf runs 15 steps at returned indexes 176 to 190: the outer rectangle, three
        // horizontal lines that bookshelf4 says make four shelves, a divider for two cabinets, two
        // handles, two feet, three books on the second shelf, two on the third, then praise.
        JadeVoiceInfo bookshelf_2 = new JadeVoiceInfo("bookshelf2", "", "再画一条横线", "bookshelf", "", "");
        JadeVoiceInfo bookshelf_3 = new JadeVoiceInfo("bookshelf3", "", "第二条横线", "bookshelf", "", "");
        JadeVoiceInfo bookshelf_4 = new JadeVoiceInfo("bookshelf4", "", "第三条横线，把书架分成了四层", "bookshelf", "", "");
        JadeVoiceInfo bookshelf_5 = new JadeVoiceInfo("bookshelf5", "", "一条竖线，分出了两个小柜子", "bookshelf", "", "");
        JadeVoiceInfo bookshelf_6 = new JadeVoiceInfo("bookshelf6", "", "左边一条小竖线", "bookshelf", "", "");
        JadeVoiceInfo bookshelf_7 = new JadeVoiceInfo("bookshelf7", "", "右边也有一条，是小柜子的把手", "bookshelf", "", "");
        JadeVoiceInfo bookshelf_8 = new JadeVoiceInfo("bookshelf8", "", "在左下角画一个书架的支脚", "bookshelf", "", "");
        JadeVoiceInfo bookshelf_9 = new JadeVoiceInfo("bookshelf9", "", "右边也有一个", "bookshelf", "", "");
        // bookshelf11 and bookshelf12 say only second and third, so they count from bookshelf10,
        // and bookshelf13 moves to the next shelf before bookshelf14 adds the last book.
        JadeVoiceInfo bookshelf_10 = new JadeVoiceInfo("bookshelf10", "", "在第二层画一个竖着的长方形", "bookshelf", "", "");
        JadeVoiceInfo bookshelf_11 = new JadeVoiceInfo("bookshelf11", "", "第二个", "bookshelf", "", "");
        JadeVoiceInfo bookshelf_12 = new JadeVoiceInfo("bookshelf12", "", "第三个", "bookshelf", "", "");
        JadeVoiceInfo bookshelf_13 = new JadeVoiceInfo("bookshelf13", "", "在第三层也画一个竖着的长方形", "bookshelf", "", "");
        JadeVoiceInfo bookshelf_14 = new JadeVoiceInfo("bookshelf14", "", "最后再画一个，这些都是书架上的书", "bookshelf", "", "");
        JadeVoiceInfo bookshelf_15 = new JadeVoiceInfo("bookshelf15", "", "高高的书架画好了", "bookshelf", "", "");

        //勺子
        JadeVoiceInfo spoon_1 = new JadeVoiceInfo("spoon1", "", "先画一个椭圆形", "spoon", "", "");
        // Spoon runs 5 steps at returned indexes 191 to 195: an oval, two short lines joining it
        // to the handle, a tall rectangle for the handle, then praise about eating soup.
        JadeVoiceInfo spoon_2 = new JadeVoiceInfo("spoon2", "", "一条小短线", "spoon", "", "");
        JadeVoiceInfo spoon_3 = new JadeVoiceInfo("spoon3", "", "再画一条，和勺子柄相连", "spoon", "", "");
        JadeVoiceInfo spoon_4 = new JadeVoiceInfo("spoon4", "", "最后画一个竖着的长方形，就是勺子柄了", "spoon", "", "");
        JadeVoiceInfo spoon_5 = new JadeVoiceInfo("spoon5", "", "勺子画好了，我们可以用它来喝鲜美的汤啦", "spoon", "", "");

        //叉子
        JadeVoiceInfo fork_1 = new JadeVoiceInfo("fork1", "", "先画一个竖着的长方形，就是叉子柄", "fork", "", "");
        // Fork runs 8 steps at returned indexes 196 to 203: a tall rectangle handle, a vertical
        // line, a fat horseshoe, four tines counted up to "last one" at fork7, then praise.
        JadeVoiceInfo fork_2 = new JadeVoiceInfo("fork2", "", "再画一条竖线", "fork", "", "");
        JadeVoiceInfo fork_3 = new JadeVoiceInfo("fork3", "", "一个胖胖的马蹄形", "fork", "", "");
        JadeVoiceInfo fork_4 = new JadeVoiceInfo("fork4", "", "一条竖线", "fork", "", "");
        JadeVoiceInfo fork_5 = new JadeVoiceInfo("fork5", "", "第二条", "fork", "", "");
        JadeVoiceInfo fork_6 = new JadeVoiceInfo("fork6", "", "第三条", "fork", "", "");
        JadeVoiceInfo fork_7 = new JadeVoiceInfo("fork7", "", "最后一条", "fork", "", "");
        JadeVoiceInfo fork_8 = new JadeVoiceInfo("fork8", "", "叉子画好了，可以用它吃一块美味的蛋糕了", "fork", "", "");

        //筷子
        JadeVoiceInfo chopsticks_1 = new JadeVoiceInfo("chopsticks1", "", "先画一条竖线", "chopsticks", "", "");
        // Chopsticks runs 5 steps at returned indexes 204 to 208: each stick is a vertical line
        // closed into a bar rounded at both ends, chopsticks4 telling the player to copy the shape
        // from chopsticks2, then praise.
        JadeVoiceInfo chopsticks_2 = new JadeVoiceInfo("chopsticks2", "", "再补成一个两头圆圆的长条形", "chopsticks", "", "");
        JadeVoiceInfo chopsticks_3 = new JadeVoiceInfo("chopsticks3", "", "接着是另一条竖线", "chopsticks", "", "");
        JadeVoiceInfo chopsticks_4 = new JadeVoiceInfo("chopsticks4", "", "最后也补成一样的形状", "chopsticks", "", "");
        JadeVoiceInfo chopsticks_5 = new JadeVoiceInfo("chopsticks5", "", "筷子画好了，它是我们中国传统的餐具哦", "chopsticks", "", "");

        //盘子
        JadeVoiceInfo plate_1 = new JadeVoiceInfo("plate1", "", "先画一个长长的椭圆形，是盘子的边缘", "plate", "", "");
        // Plate runs 4 steps at returned indexes 209 to 212: a long oval rim, a smaller decorative
        // oval, a flat U for the base, then praise.
        JadeVoiceInfo plate_2 = new JadeVoiceInfo("plate2", "", "再画一个小一点的椭圆装饰一下", "plate", "", "");
        JadeVoiceInfo plate_3 = new JadeVoiceInfo("plate3", "", "最后画上一个扁扁的U形，是盘子的底部", "plate", "", "");
        JadeVoiceInfo plate_4 = new JadeVoiceInfo("plate4", "", "白白的盘子画好了，看上去滑滑的", "plate", "", "");

        //杯子
        JadeVoiceInfo cup_1 = new JadeVoiceInfo("cup1", "", "先画一条横线", "cup", "", "");
        // Cup runs 9 steps at returned indexes 213 to 221: a top line, a side curving at the
        // bottom, a matching right side, a joining line that cup4 says finishes the body, two half
        // circles for the handle, two decorative lines, then praise.
        JadeVoiceInfo cup_2 = new JadeVoiceInfo("cup2", "", "再画一条底端有点弧度的竖线", "cup", "", "");
        JadeVoiceInfo cup_3 = new JadeVoiceInfo("cup3", "", "右边也来一条对称的竖线", "cup", "", "");
        JadeVoiceInfo cup_4 = new JadeVoiceInfo("cup4", "", "用横线连起来，杯身就画好了", "cup", "", "");
        JadeVoiceInfo cup_5 = new JadeVoiceInfo("cup5", "", "画一个半圆", "cup", "", "");
        JadeVoiceInfo cup_6 = new JadeVoiceInfo("cup6", "", "再画一个小一点的，把手就完成了", "cup", "", "");
        JadeVoiceInfo cup_7 = new JadeVoiceInfo("cup7", "", "画一条横线装饰一下", "cup", "", "");
        JadeVoiceInfo cup_8 = new JadeVoiceInfo("cup8", "", "最后再来一条横线", "cup", "", "");
        JadeVoiceInfo cup_9 = new JadeVoiceInfo("cup9", "", "圆圆胖胖的可爱杯子就画好了", "cup", "", "");

        //碗
        JadeVoiceInfo bowl_1 = new JadeVoiceInfo("bowl1", "", "先画一条横线", "bowl", "", "");
        // Bowl runs 5 steps at returned indexes 222 to 226: a top line, arcs on the left and
        // right, a rectangle joining both ends, then praise naming the bowl blue.
        JadeVoiceInfo bowl_2 = new JadeVoiceInfo("bowl2", "", "左边一条弧线", "bowl", "", "");
        JadeVoiceInfo bowl_3 = new JadeVoiceInfo("bowl3", "", "右边也要跟上", "bowl", "", "");
        JadeVoiceInfo bowl_4 = new JadeVoiceInfo("bowl4", "", "最后用一个长方形连接两端", "bowl", "", "");
        JadeVoiceInfo bowl_5 = new JadeVoiceInfo("bowl5", "", "蓝色的小碗画好了，小朋友们要好好吃饭哦", "bowl", "", "");

        //锅
        JadeVoiceInfo pan_1 = new JadeVoiceInfo("pan1", "", "先画一个圆形的外框", "pan", "", "");
        // Pan runs 6 steps at returned indexes 227 to 232: a round outer edge, a smaller circle
        // for the bottom, two short vertical lines, a rectangular handle, then praise.
        JadeVoiceInfo pan_2 = new JadeVoiceInfo("pan2", "", "再画一个小一点的圆形就是平底锅的底部", "pan", "", "");
        JadeVoiceInfo pan_3 = new JadeVoiceInfo("pan3", "", "一条短竖线", "pan", "", "");
        JadeVoiceInfo pan_4 = new JadeVoiceInfo("pan4", "", "再来一条", "pan", "", "");
        JadeVoiceInfo pan_5 = new JadeVoiceInfo("pan5", "", "最后画一个长方形的锅柄", "pan", "", "");
        JadeVoiceInfo pan_6 = new JadeVoiceInfo("pan6", "", "平底锅画好了，可以用它做出很多美食哦", "pan", "", "");

        //刀
        JadeVoiceInfo knife_1 = new JadeVoiceInfo("knife1", "", "先画一个长方形的刀柄", "knife", "", "");
        // Knife runs 4 steps at returned indexes 233 to 236: a rectangular handle, a horizontal
        // line, a pointed blade joined to the handle, then praise reminding the player to use it
        // carefully.
        JadeVoiceInfo knife_2 = new JadeVoiceInfo("knife2", "", "再画一条横线", "knife", "", "");
        JadeVoiceInfo knife_3 = new JadeVoiceInfo("knife3", "", "最后画出尖尖的刀头并且和刀柄相连", "knife", "", "");
        JadeVoiceInfo knife_4 = new JadeVoiceInfo("knife4", "", "锋利的刀画好了，使用它的时候要注意安全哟", "knife", "", "");

        //水壶
        JadeVoiceInfo kettle_1 = new JadeVoiceInfo("kettle1", "", "先画一条横线，是水壶的底部", "kettle", "", "");
        // Kettle runs 7 steps at returned indexes 237 to 243: a bottom line, a fan shape that
        // completes the body, a curve for the lid, the spout, a small circle, the handle, then
        // praise.
        JadeVoiceInfo kettle_2 = new JadeVoiceInfo("kettle2", "", "再补成一个扇形，水壶的身体完成了", "kettle", "", "");
        JadeVoiceInfo kettle_3 = new JadeVoiceInfo("kettle3", "", "画一条曲线，分出了水壶的盖子", "kettle", "", "");
        JadeVoiceInfo kettle_4 = new JadeVoiceInfo("kettle4", "", "接着画壶嘴", "kettle", "", "");
        JadeVoiceInfo kettle_5 = new JadeVoiceInfo("kettle5", "", "然后是一个小圆形", "kettle", "", "");
        JadeVoiceInfo kettle_6 = new JadeVoiceInfo("kettle6", "", "最后画上水壶的提手", "kettle", "", "");
        JadeVoiceInfo kettle_7 = new JadeVoiceInfo("kettle7", "", "小水壶画好了，我们去泡茶吧", "kettle", "", "");

        //马桶
        JadeVoiceInfo toilet_1 = new JadeVoiceInfo("toilet1", "", "先画出一个长方形", "toilet", "", "");
        // Toilet runs 6 steps at returned indexes 244 to 249: a rectangle, a half circle for the
        // body, a U narrower at the top for the base, a square tank, a line marking the tank lid,
        // then praise.
        JadeVoiceInfo toilet_2 = new JadeVoiceInfo("toilet2", "", "再画一个半圆形，马桶的小身体完成了", "toilet", "", "");
        JadeVoiceInfo toilet_3 = new JadeVoiceInfo("toilet3", "", "接着画一个上面窄一点的U形，是马桶的底座", "toilet", "", "");
        JadeVoiceInfo toilet_4 = new JadeVoiceInfo("toilet4", "", "一个方形的水箱", "toilet", "", "");
        JadeVoiceInfo toilet_5 = new JadeVoiceInfo("toilet5", "", "最后再画一条横线，分出水箱的盖子", "toilet", "", "");
        JadeVoiceInfo toilet_6 = new JadeVoiceInfo("toilet6", "", "小马桶画好了，我们每天都会用到它", "toilet", "", "");

        //浴缸
        JadeVoiceInfo bathtub_1 = new JadeVoiceInfo("bathtub1", "", "先画一个很扁的长方形", "bathtub", "", "");
        // Bathtub runs 10 steps at returned indexes 250 to 259: a flat rectangle, two sides and a
        // joining line that bathtub4 says finish the tub, two slanted feet, a shower pole, a
        // slanted upside-down U and a joining line for the shower head, then praise.
        JadeVoiceInfo bathtub_2 = new JadeVoiceInfo("bathtub2", "", "左边一条竖线", "bathtub", "", "");
        JadeVoiceInfo bathtub_3 = new JadeVoiceInfo("bathtub3", "", "右边一条竖线", "bathtub", "", "");
        JadeVoiceInfo bathtub_4 = new JadeVoiceInfo("bathtub4", "", "用一条横线连起来，浴缸的身体完成了", "bathtub", "", "");
        JadeVoiceInfo bathtub_5 = new JadeVoiceInfo("bathtub5", "", "左下角一条斜线", "bathtub", "", "");
        JadeVoiceInfo bathtub_6 = new JadeVoiceInfo("bathtub6", "", "右下角也画上", "bathtub", "", "");
        JadeVoiceInfo bathtub_7 = new JadeVoiceInfo("bathtub7", "", "画上淋浴喷头的杆子", "bathtub", "", "");
        JadeVoiceInfo bathtub_8 = new JadeVoiceInfo("bathtub8", "", "再画一个斜着的倒U形", "bathtub", "", "");
        JadeVoiceInfo bathtub_9 = new JadeVoiceInfo("bathtub9", "", "最后用斜线连起来，淋浴喷头也画出来了", "bathtub", "", "");
        JadeVoiceInfo bathtub_10 = new JadeVoiceInfo("bathtub10", "", "一个漂亮的浴缸画好了", "bathtub", "", "");

        //肥皂
        JadeVoiceInfo soap_1 = new JadeVoiceInfo("soap1", "", "先画一个椭圆形", "soap", "", "");
        // Soap runs 8 steps at returned indexes 260 to 267: an oval, a smaller decorative oval,
        // five bubbles of different sizes in soap3 to soap7, then praise.
        JadeVoiceInfo soap_2 = new JadeVoiceInfo("soap2", "", "再画一个小一点的椭圆形装饰一下", "soap", "", "");
        JadeVoiceInfo soap_3 = new JadeVoiceInfo("soap3", "", "一个小泡泡", "soap", "", "");
        JadeVoiceInfo soap_4 = new JadeVoiceInfo("soap4", "", "一个更大的泡泡", "soap", "", "");
        JadeVoiceInfo soap_5 = new JadeVoiceInfo("soap5", "", "再来一个", "soap", "", "");
        JadeVoiceInfo soap_6 = new JadeVoiceInfo("soap6", "", "一个迷你小泡泡", "soap", "", "");
        JadeVoiceInfo soap_7 = new JadeVoiceInfo("soap7", "", "最后再画一个", "soap", "", "");
        JadeVoiceInfo soap_8 = new JadeVoiceInfo("soap8", "", "香香的肥皂画好了，它的泡沫很丰富哟", "soap", "", "");

        //牙刷
        JadeVoiceInfo toothbrush_1 = new JadeVoiceInfo("toothbrush1", "", "先画一个扁扁的长方形身体", "toothbrush", "", "");
        // Toothbrush runs 8 steps at returned indexes 268 to 275: a flat body, the brush head,
        // five bristles counted second to fourth and then "one last" from toothbrush4 to
        // toothbrush7, then praise.
        JadeVoiceInfo toothbrush_2 = new JadeVoiceInfo("toothbrush2", "", "再画出小刷头", "toothbrush", "", "");
        JadeVoiceInfo toothbrush_3 = new JadeVoiceInfo("toothbrush3", "", "一根小刷毛", "toothbrush", "", "");
        JadeVoiceInfo toothbrush_4 = new JadeVoiceInfo("toothbrush4", "", "第二根", "toothbrush", "", "");
        JadeVoiceInfo toothbrush_5 = new JadeVoiceInfo("toothbrush5", "", "第三根", "toothbrush", "", "");
        JadeVoiceInfo toothbrush_6 = new JadeVoiceInfo("toothbrush6", "", "第四根", "toothbrush", "", "");
        JadeVoiceInfo toothbrush_7 = new JadeVoiceInfo("toothbrush7", "", "最后还有一根", "toothbrush", "", "");
        JadeVoiceInfo toothbrush_8 = new JadeVoiceInfo("toothbrush8", "", "长长的牙刷画好了，小朋友要注意口腔卫生哦", "toothbrush", "", "");

        //梳子
        JadeVoiceInfo hair_brush_1 = new JadeVoiceInfo("hair_brush1", "", "先画一个长方形", "hair_brush", "", "");
        // Hair brush runs 15 steps at returned indexes 276 to 290: a rectangle, an arc, the body,
        // then teeth introduced at hair_brush4 and hair_brush5, ending with hair_brush14's last
        // tooth and praise.
        JadeVoiceInfo hair_brush_2 = new JadeVoiceInfo("hair_brush2", "", "再画一条弧线", "hair_brush", "", "");
        JadeVoiceInfo hair_brush_3 = new JadeVoiceInfo("hair_brush3", "", "接着是梳子的身体", "hair_brush", "", "");
        JadeVoiceInfo hair_brush_4 = new JadeVoiceInfo("hair_brush4", "", "下面画梳齿", "hair_brush", "", "");
        JadeVoiceInfo hair_brush_5 = new JadeVoiceInfo("hair_brush5", "", "两根梳齿", "hair_brush", "", "");
        // From hair_brush6 to hair_brush13 the spoken ordinal, written with digits, is the key
        // number minus 3, e.g. hair_brush9 says sixth, so inserting a tooth shifts both.
        JadeVoiceInfo hair_brush_6 = new JadeVoiceInfo("hair_brush6", "", "第3根", "hair_brush", "", "");
        JadeVoiceInfo hair_brush_7 = new JadeVoiceInfo("hair_brush7", "", "第4根", "hair_brush", "", "");
        JadeVoiceInfo hair_brush_8 = new JadeVoiceInfo("hair_brush8", "", "第5根", "hair_brush", "", "");
        JadeVoiceInfo hair_brush_9 = new JadeVoiceInfo("hair_brush9", "", "第6根", "hair_brush", "", "");
        JadeVoiceInfo hair_brush_10 = new JadeVoiceInfo("hair_brush10", "", "第7根", "hair_brush", "", "");
        JadeVoiceInfo hair_brush_11 = new JadeVoiceInfo("hair_brush11", "", "第 8根", "hair_brush", "", "");
        JadeVoiceInfo hair_brush_12 = new JadeVoiceInfo("hair_brush12", "", "第9根", "hair_brush", "", "");
        JadeVoiceInfo hair_brush_13 = new JadeVoiceInfo("hair_brush13", "", "第10根", "hair_brush", "", "");
        JadeVoiceInfo hair_brush_14 = new JadeVoiceInfo("hair_brush14", "", "画上最后一根梳齿", "hair_brush", "", "");
        JadeVoiceInfo hair_brush_15 = new JadeVoiceInfo("hair_brush15", "", "梳子画好了，我们来用它梳梳头吧", "hair_brush", "", "");

        //牙膏
        JadeVoiceInfo toothpaste_1 = new JadeVoiceInfo("toothpaste1", "", "先画出梯形的牙膏口", "toothpaste", "", "");
        // Toothpaste runs 6 steps at returned indexes 291 to 296: a trapezoid nozzle, a larger
        // trapezoid, a long tube, a line, the squeezed-out paste, then praise.
        JadeVoiceInfo toothpaste_2 = new JadeVoiceInfo("toothpaste2", "", "再接上另一个大一点的梯形", "toothpaste", "", "");
        JadeVoiceInfo toothpaste_3 = new JadeVoiceInfo("toothpaste3", "", "一个长长的牙膏管体", "toothpaste", "", "");
        JadeVoiceInfo toothpaste_4 = new JadeVoiceInfo("toothpaste4", "", "一条横线", "toothpaste", "", "");
        JadeVoiceInfo toothpaste_5 = new JadeVoiceInfo("toothpaste5", "", "最后画上挤出的牙膏", "toothpaste", "", "");
        JadeVoiceInfo toothpaste_6 = new JadeVoiceInfo("toothpaste6", "", "牙膏画好了，它的味道好清新呀", "toothpaste", "", "");

        //番茄
        JadeVoiceInfo tomato_1 = new JadeVoiceInfo("tomato1", "", "先画一个像海星一样的番茄脑袋", "tomato", "", "");
        // Tomato is one of the three shortest runs, 3 steps at returned indexes 297 to 299: a
        // starfish-like top, a round body, then praise.
        JadeVoiceInfo tomato_2 = new JadeVoiceInfo("tomato2", "", "再画一个圆圈，它是番茄的身体", "tomato", "", "");
        JadeVoiceInfo tomato_3 = new JadeVoiceInfo("tomato3", "", "有营养的番茄就画好了", "tomato", "", "");

        //蘑菇
        JadeVoiceInfo mushroom_1 = new JadeVoiceInfo("mushroom1", "", "先画一个半圆，这是蘑菇的盖子", "mushroom", "", "");
        // Mushroom runs 7 steps at returned indexes 300 to 306: a half circle cap, a U stem, small
        // half circles on the left and right, two small circles, then praise comparing it to an
        // umbrella.
        JadeVoiceInfo mushroom_2 = new JadeVoiceInfo("mushroom2", "", "然后是一个U型，这是蘑菇的柄", "mushroom", "", "");
        JadeVoiceInfo mushroom_3 = new JadeVoiceInfo("mushroom3", "", "左边一个小半圆", "mushroom", "", "");
        JadeVoiceInfo mushroom_4 = new JadeVoiceInfo("mushroom4", "", "右边一个小半圆", "mushroom", "", "");
        JadeVoiceInfo mushroom_5 = new JadeVoiceInfo("mushroom5", "", "一个小圆圈", "mushroom", "", "");
        JadeVoiceInfo mushroom_6 = new JadeVoiceInfo("mushroom6", "", "两个小圆圈", "mushroom", "", "");
        JadeVoiceInfo mushroom_7 = new JadeVoiceInfo("mushroom7", "", "画好了，你看蘑菇像不像一把伞呢", "mushroom", "", "");

        //青椒
        JadeVoiceInfo pepper_1 = new JadeVoiceInfo("pepper1", "", "先画一个椭圆型的青椒的身体", "pepper", "", "");
        // Pepper runs 5 steps at returned indexes 307 to 311: an oval body, a left and a right
        // lobe, the small cap, then praise.
        JadeVoiceInfo pepper_2 = new JadeVoiceInfo("pepper2", "", "再画一个左边的青椒", "pepper", "", "");
        JadeVoiceInfo pepper_3 = new JadeVoiceInfo("pepper3", "", "还有一个右边的", "pepper", "", "");
        JadeVoiceInfo pepper_4 = new JadeVoiceInfo("pepper4", "", "最后是青椒的小帽子", "pepper", "", "");
        JadeVoiceInfo pepper_5 = new JadeVoiceInfo("pepper5", "", "画好了，美味的青椒可以让饭菜更好吃", "pepper", "", "");

        //茄子
        JadeVoiceInfo eggplant_1 = new JadeVoiceInfo("eggplant1", "", "先画一个小铃铛，它是茄子的脑袋", "eggplant", "", "");
        // Eggplant runs 4 steps at returned indexes 312 to 315: a bell-shaped top, a U body, the
        // stalk, then praise.
        JadeVoiceInfo eggplant_2 = new JadeVoiceInfo("eggplant2", "", "再画上一个U形的茄子的身体", "eggplant", "", "");
        JadeVoiceInfo eggplant_3 = new JadeVoiceInfo("eggplant3", "", "最后再画一个茄把", "eggplant", "", "");
        JadeVoiceInfo eggplant_4 = new JadeVoiceInfo("eggplant4", "", "美味的茄子就画好了", "eggplant", "", "");

        //土豆
        JadeVoiceInfo potato_1 = new JadeVoiceInfo("potato1", "", "先画一个椭圆", "potato", "", "");
        // Potato runs 7 steps at returned indexes 316 to 322: an oval, then five dots counted one
        // to four and "last one" in potato2 to potato6, then praise.
        JadeVoiceInfo potato_2 = new JadeVoiceInfo("potato2", "", "然后在椭圆里画一个小点", "potato", "", "");
        JadeVoiceInfo potato_3 = new JadeVoiceInfo("potato3", "", "两个小点", "potato", "", "");
        JadeVoiceInfo potato_4 = new JadeVoiceInfo("potato4", "", "三个小点", "potato", "", "");
        JadeVoiceInfo potato_5 = new JadeVoiceInfo("potato5", "", "四个", "potato", "", "");
        JadeVoiceInfo potato_6 = new JadeVoiceInfo("potato6", "", "最后一个", "potato", "", "");
        JadeVoiceInfo potato_7 = new JadeVoiceInfo("potato7", "", "画好了，扁扁的土豆是我们最常吃的食物", "potato", "", "");

        //胡萝卜
        JadeVoiceInfo carrot_1 = new JadeVoiceInfo("carrot1", "", "先画一个倒三角型的胡萝卜的身体", "carrot", "", "");
        // Carrot runs 12 steps at returned indexes 323 to 334: an upside-down triangle body, three
        // leaves each drawn as a shape then a vertical line (carrot2 and 3, then left in 4 and 5,
        // right in 6 and 7), four texture dots counted in carrot8 to carrot11, then praise.
        JadeVoiceInfo carrot_2 = new JadeVoiceInfo("carrot2", "", "再画一个扇形的萝卜叶", "carrot", "", "");
        JadeVoiceInfo carrot_3 = new JadeVoiceInfo("carrot3", "", "还有一条竖线", "carrot", "", "");
        JadeVoiceInfo carrot_4 = new JadeVoiceInfo("carrot4", "", "左边再来一次", "carrot", "", "");
        JadeVoiceInfo carrot_5 = new JadeVoiceInfo("carrot5", "", "一条竖线", "carrot", "", "");
        JadeVoiceInfo carrot_6 = new JadeVoiceInfo("carrot6", "", "右边还有一个", "carrot", "", "");
        JadeVoiceInfo carrot_7 = new JadeVoiceInfo("carrot7", "", "一条竖线", "carrot", "", "");
        JadeVoiceInfo carrot_8 = new JadeVoiceInfo("carrot8", "", "最后，给胡萝卜身体加些纹路吧，一点", "carrot", "", "");
        JadeVoiceInfo carrot_9 = new JadeVoiceInfo("carrot9", "", "两点", "carrot", "", "");
        JadeVoiceInfo carrot_10 = new JadeVoiceInfo("carrot10", "", "三点", "carrot", "", "");
        JadeVoiceInfo carrot_11 = new JadeVoiceInfo("carrot11", "", "四点", "carrot", "", "");
        JadeVoiceInfo carrot_12 = new JadeVoiceInfo("carrot12", "", "健康有营养的胡萝卜就画好了", "carrot", "", "");

        //南瓜
        JadeVoiceInfo pumpkin_1 = new JadeVoiceInfo("pumpkin1", "", "先画一个椭圆型的南瓜的身体", "pumpkin", "", "");
        // Pumpkin runs 7 steps at returned indexes 335 to 341: an oval body, left and right
        // segments, the stem cap, then two partly hidden segments split across pumpkin5 and
        // pumpkin6, which says only "right", then praise.
        JadeVoiceInfo pumpkin_2 = new JadeVoiceInfo("pumpkin2", "", "再画一块左边的南瓜", "pumpkin", "", "");
        JadeVoiceInfo pumpkin_3 = new JadeVoiceInfo("pumpkin3", "", "还有一块右边的", "pumpkin", "", "");
        JadeVoiceInfo pumpkin_4 = new JadeVoiceInfo("pumpkin4", "", "然后是南瓜帽", "pumpkin", "", "");
        JadeVoiceInfo pumpkin_5 = new JadeVoiceInfo("pumpkin5", "", "最后是2块被挡住的南瓜，左边", "pumpkin", "", "");
        JadeVoiceInfo pumpkin_6 = new JadeVoiceInfo("pumpkin6", "", "右边", "pumpkin", "", "");
        JadeVoiceInfo pumpkin_7 = new JadeVoiceInfo("pumpkin7", "", "画好了，南瓜很甜，可以煮南瓜粥", "pumpkin", "", "");

        //玉米
        JadeVoiceInfo corn_1 = new JadeVoiceInfo("corn1", "", "先画一个心形的玉米叶", "corn", "", "");
        // Corn runs 10 steps at returned indexes 342 to 351: a heart-shaped husk, a pointed body,
        // three horizontal lines, three vertical lines counted in corn6 to corn8, a small curve,
        // then praise.
        JadeVoiceInfo corn_2 = new JadeVoiceInfo("corn2", "", "再画一个尖尖的头，这是玉米的身体", "corn", "", "");
        JadeVoiceInfo corn_3 = new JadeVoiceInfo("corn3", "", "然后是一条横线", "corn", "", "");
        JadeVoiceInfo corn_4 = new JadeVoiceInfo("corn4", "", "再来一条", "corn", "", "");
        JadeVoiceInfo corn_5 = new JadeVoiceInfo("corn5", "", "还有一条", "corn", "", "");
        JadeVoiceInfo corn_6 = new JadeVoiceInfo("corn6", "", "最后是3条竖线，一条", "corn", "", "");
        JadeVoiceInfo corn_7 = new JadeVoiceInfo("corn7", "", "两条", "corn", "", "");
        JadeVoiceInfo corn_8 = new JadeVoiceInfo("corn8", "", "三条，这样一排排的，是不是很像玉米的样子", "corn", "", "");
        JadeVoiceInfo corn_9 = new JadeVoiceInfo("corn9", "", "最后画一个小曲线", "corn", "", "");
        JadeVoiceInfo corn_10 = new JadeVoiceInfo("corn10", "", "甜甜的玉米就画好了", "corn", "", "");

        //黄瓜
        JadeVoiceInfo cucumber_1 = new JadeVoiceInfo("cucumber1", "", "先画一个瘦瘦的椭圆形的黄瓜身体", "cucumber", "", "");
        // Cucumber runs 9 steps at returned indexes 352 to 360: a slim oval body, the stalk, a
        // small yellow flower, five texture dots counted one to five in cucumber4 to cucumber8,
        // then praise.
        JadeVoiceInfo cucumber_2 = new JadeVoiceInfo("cucumber2", "", "再画出黄瓜把", "cucumber", "", "");
        JadeVoiceInfo cucumber_3 = new JadeVoiceInfo("cucumber3", "", "然后是一朵小黄花", "cucumber", "", "");
        JadeVoiceInfo cucumber_4 = new JadeVoiceInfo("cucumber4", "", "最后给黄瓜的身体涂上纹路，一点", "cucumber", "", "");
        JadeVoiceInfo cucumber_5 = new JadeVoiceInfo("cucumber5", "", "两点", "cucumber", "", "");
        JadeVoiceInfo cucumber_6 = new JadeVoiceInfo("cucumber6", "", "三点", "cucumber", "", "");
        JadeVoiceInfo cucumber_7 = new JadeVoiceInfo("cucumber7", "", "四点", "cucumber", "", "");
        JadeVoiceInfo cucumber_8 = new JadeVoiceInfo("cucumber8", "", "五点", "cucumber", "", "");
        JadeVoiceInfo cucumber_9 = new JadeVoiceInfo("cucumber9", "", "爽脆的黄瓜就画好了", "cucumber", "", "");

        //豆子
        JadeVoiceInfo bean_1 = new JadeVoiceInfo("bean1", "", "先画一个像枕头一样的豆子", "bean", "", "");
        // Bean runs 3 steps at returned indexes 361 to 363: a pillow-shaped bean, a curved smile,
        // then praise.
        JadeVoiceInfo bean_2 = new JadeVoiceInfo("bean2", "", "然后加一笔弯弯的笑脸", "bean", "", "");
        JadeVoiceInfo bean_3 = new JadeVoiceInfo("bean3", "", "大大的豆子就画好了", "bean", "", "");

        //洋葱
        JadeVoiceInfo onion_1 = new JadeVoiceInfo("onion1", "", "先画一条横线", "onion", "", "");
        // Onion runs 11 steps at returned indexes 364 to 374: a horizontal line, an arc, five
        // smaller nested arcs counted in onion3 to onion7, three small tails counted in onion8 to
        // onion10, then praise.
        JadeVoiceInfo onion_2 = new JadeVoiceInfo("onion2", "", "然后是一个圆弧", "onion", "", "");
        JadeVoiceInfo onion_3 = new JadeVoiceInfo("onion3", "", "接下来是一圈圈更小的圆弧，一圈", "onion", "", "");
        JadeVoiceInfo onion_4 = new JadeVoiceInfo("onion4", "", "两圈", "onion", "", "");
        JadeVoiceInfo onion_5 = new JadeVoiceInfo("onion5", "", "三圈", "onion", "", "");
        JadeVoiceInfo onion_6 = new JadeVoiceInfo("onion6", "", "四圈", "onion", "", "");
        JadeVoiceInfo onion_7 = new JadeVoiceInfo("onion7", "", "五圈", "onion", "", "");
        JadeVoiceInfo onion_8 = new JadeVoiceInfo("onion8", "", "最后是3条小尾巴，一条", "onion", "", "");
        JadeVoiceInfo onion_9 = new JadeVoiceInfo("onion9", "", "两条", "onion", "", "");
        JadeVoiceInfo onion_10 = new JadeVoiceInfo("onion10", "", "三条", "onion", "", "");
        JadeVoiceInfo onion_11 = new JadeVoiceInfo("onion11", "", "画好了，洋葱很好吃，在国外被称为菜中皇后", "onion", "", "");

        //西蓝花
        JadeVoiceInfo broccoli_1 = new JadeVoiceInfo("broccoli1", "", "先画一个云朵", "broccoli", "", "");
        // Broccoli runs 6 steps at returned indexes 375 to 380: two cloud shapes, a partly hidden
        // third cloud, a small hook the text likens to florets, the stem, then praise.
        JadeVoiceInfo broccoli_2 = new JadeVoiceInfo("broccoli2", "", "再画一个云朵", "broccoli", "", "");
        JadeVoiceInfo broccoli_3 = new JadeVoiceInfo("broccoli3", "", "还有一个被挡住的云朵", "broccoli", "", "");
        JadeVoiceInfo broccoli_4 = new JadeVoiceInfo("broccoli4", "", "这里有个小勾，绵绵的云朵像不像西蓝花的花蕾", "broccoli", "", "");
        JadeVoiceInfo broccoli_5 = new JadeVoiceInfo("broccoli5", "", "最后画出西蓝花的花茎", "broccoli", "", "");
        JadeVoiceInfo broccoli_6 = new JadeVoiceInfo("broccoli6", "", "漂亮的西蓝花就画好了", "broccoli", "", "");

        //卷心菜
        JadeVoiceInfo cabbage_1 = new JadeVoiceInfo("cabbage1", "", "先画一个半圆", "cabbage", "", "");
        // Cabbage runs 14 steps at returned indexes 381 to 394: a half circle, a wave, another
        // half circle, a left curl with five dots in cabbage5 to cabbage9, a right curl at
        // cabbage10 with three dots, then praise.
        JadeVoiceInfo cabbage_2 = new JadeVoiceInfo("cabbage2", "", "再画一个波浪", "cabbage", "", "");
        JadeVoiceInfo cabbage_3 = new JadeVoiceInfo("cabbage3", "", "然后是另一个半圆", "cabbage", "", "");
        JadeVoiceInfo cabbage_4 = new JadeVoiceInfo("cabbage4", "", "接下来画出卷心菜的花纹，一个卷弧", "cabbage", "", "");
        JadeVoiceInfo cabbage_5 = new JadeVoiceInfo("cabbage5", "", "一点", "cabbage", "", "");
        JadeVoiceInfo cabbage_6 = new JadeVoiceInfo("cabbage6", "", "两点", "cabbage", "", "");
        JadeVoiceInfo cabbage_7 = new JadeVoiceInfo("cabbage7", "", "三点", "cabbage", "", "");
        JadeVoiceInfo cabbage_8 = new JadeVoiceInfo("cabbage8", "", "四点", "cabbage", "", "");
        JadeVoiceInfo cabbage_9 = new JadeVoiceInfo("cabbage9", "", "五点", "cabbage", "", "");
        JadeVoiceInfo cabbage_10 = new JadeVoiceInfo("cabbage10", "", "右边还有一个卷弧", "cabbage", "", "");
        // Dot counting restarts at the right curl, so cabbage11 says "one dot" again right after
        // cabbage9 said five.
        JadeVoiceInfo cabbage_11 = new JadeVoiceInfo("cabbage11", "", "一点", "cabbage", "", "");
        JadeVoiceInfo cabbage_12 = new JadeVoiceInfo("cabbage12", "", "两点", "cabbage", "", "");
        JadeVoiceInfo cabbage_13 = new JadeVoiceInfo("cabbage13", "", "三点", "cabbage", "", "");
        JadeVoiceInfo cabbage_14 = new JadeVoiceInfo("cabbage14", "", "圆圆的卷心菜就画好了", "cabbage", "", "");

        //地瓜
        JadeVoiceInfo sweet_potato_1 = new JadeVoiceInfo("sweet_potato1", "", "先画一个尖尖的椭圆", "sweet_potato", "", "");
        // Sweet potato runs 7 steps at returned indexes 395 to 401: a pointed oval, five dots
        // counted one to five in sweet_potato2 to sweet_potato6, then praise.
        JadeVoiceInfo sweet_potato_2 = new JadeVoiceInfo("sweet_potato2", "", "然后在里画一些小点，一点", "sweet_potato", "", "");
        JadeVoiceInfo sweet_potato_3 = new JadeVoiceInfo("sweet_potato3", "", "两点", "sweet_potato", "", "");
        JadeVoiceInfo sweet_potato_4 = new JadeVoiceInfo("sweet_potato4", "", "三点", "sweet_potato", "", "");
        JadeVoiceInfo sweet_potato_5 = new JadeVoiceInfo("sweet_potato5", "", "四点", "sweet_potato", "", "");
        JadeVoiceInfo sweet_potato_6 = new JadeVoiceInfo("sweet_potato6", "", "五点", "sweet_potato", "", "");
        JadeVoiceInfo sweet_potato_7 = new JadeVoiceInfo("sweet_potato7", "", "画好了，尖尖的红薯很甜，我可喜欢吃了", "sweet_potato", "", "");

        //花菜
        JadeVoiceInfo cauliflower_1 = new JadeVoiceInfo("cauliflower1", "", "先画一个大大的云朵", "cauliflower", "", "");
        // Cauliflower runs 3 steps at returned indexes 402 to 404: a big cloud shape, a small
        // stem, then praise.
        JadeVoiceInfo cauliflower_2 = new JadeVoiceInfo("cauliflower2", "", "再画一个小把", "cauliflower", "", "");
        JadeVoiceInfo cauliflower_3 = new JadeVoiceInfo("cauliflower3", "", "亮油油的花菜就画好了", "cauliflower", "", "");

        //芹菜
        JadeVoiceInfo celery_1 = new JadeVoiceInfo("celery1", "", "沿着箭头的方向，画一个叶子", "celery", "", "");
        // Celery runs 9 steps at returned indexes 405 to 413: three leaves, with celery1 repeating
        // the follow-the-arrows instruction, a U-shaped root, two vertical lines, the leftmost and
        // rightmost leaves, then praise.
        JadeVoiceInfo celery_2 = new JadeVoiceInfo("celery2", "", "再画一个叶子", "celery", "", "");
        JadeVoiceInfo celery_3 = new JadeVoiceInfo("celery3", "", "第三个", "celery", "", "");
        JadeVoiceInfo celery_4 = new JadeVoiceInfo("celery4", "", "然后画一个U型的根", "celery", "", "");
        JadeVoiceInfo celery_5 = new JadeVoiceInfo("celery5", "", "一条竖线", "celery", "", "");
        JadeVoiceInfo celery_6 = new JadeVoiceInfo("celery6", "", "两条竖线", "celery", "", "");
        JadeVoiceInfo celery_7 = new JadeVoiceInfo("celery7", "", "接下来是最左边的叶子", "celery", "", "");
        JadeVoiceInfo celery_8 = new JadeVoiceInfo("celery8", "", "最右边的叶子", "celery", "", "");
        JadeVoiceInfo celery_9 = new JadeVoiceInfo("celery9", "", "翠绿的芹菜就画好了", "celery", "", "");

        //生菜
        JadeVoiceInfo lettuce_1 = new JadeVoiceInfo("lettuce1", "", "先画一个波浪", "lettuce", "", "");
        // Lettuce runs 9 steps at returned indexes 414 to 422: a wave, a bigger wave, a horizontal
        // and a vertical line, two hooks, the left and right outer waves, then praise.
        JadeVoiceInfo lettuce_2 = new JadeVoiceInfo("lettuce2", "", "再画一个大波浪", "lettuce", "", "");
        JadeVoiceInfo lettuce_3 = new JadeVoiceInfo("lettuce3", "", "一条横线", "lettuce", "", "");
        JadeVoiceInfo lettuce_4 = new JadeVoiceInfo("lettuce4", "", "一条竖线", "lettuce", "", "");
        JadeVoiceInfo lettuce_5 = new JadeVoiceInfo("lettuce5", "", "一个勾", "lettuce", "", "");
        JadeVoiceInfo lettuce_6 = new JadeVoiceInfo("lettuce6", "", "两个勾", "lettuce", "", "");
        JadeVoiceInfo lettuce_7 = new JadeVoiceInfo("lettuce7", "", "最后是左边的外波浪", "lettuce", "", "");
        JadeVoiceInfo lettuce_8 = new JadeVoiceInfo("lettuce8", "", "右边的外波浪", "lettuce", "", "");
        JadeVoiceInfo lettuce_9 = new JadeVoiceInfo("lettuce9", "", "画好了，记得多吃生菜，才能身体健康哦", "lettuce", "", "");

        //大葱
        JadeVoiceInfo leek_1 = new JadeVoiceInfo("leek1", "", "先画一跟横线", "leek", "", "");
        // Leek runs 11 steps at returned indexes 423 to 433: a line, a U root, an outer right
        // layer as a slant and a zigzag, the same on the left, inner layers right and left, a
        // zigzag, the small tip, then praise; leek7 and leek8 name only a side and rely on their
        // neighbours.
        JadeVoiceInfo leek_2 = new JadeVoiceInfo("leek2", "", "然后是一个U型的根部", "leek", "", "");
        JadeVoiceInfo leek_3 = new JadeVoiceInfo("leek3", "", "接着是大葱的右衣服，一条斜线", "leek", "", "");
        JadeVoiceInfo leek_4 = new JadeVoiceInfo("leek4", "", "一条折线", "leek", "", "");
        JadeVoiceInfo leek_5 = new JadeVoiceInfo("leek5", "", "左衣服，一条斜线", "leek", "", "");
        JadeVoiceInfo leek_6 = new JadeVoiceInfo("leek6", "", "一条折线", "leek", "", "");
        JadeVoiceInfo leek_7 = new JadeVoiceInfo("leek7", "", "再来件里面的，右边", "leek", "", "");
        JadeVoiceInfo leek_8 = new JadeVoiceInfo("leek8", "", "左边", "leek", "", "");
        JadeVoiceInfo leek_9 = new JadeVoiceInfo("leek9", "", "一条折线", "leek", "", "");
        JadeVoiceInfo leek_10 = new JadeVoiceInfo("leek10", "", "最后是一个小头", "leek", "", "");
        JadeVoiceInfo leek_11 = new JadeVoiceInfo("leek11", "", "画好了，大葱可以增加食欲，让饭菜更好吃", "leek", "", "");

        //生姜
        JadeVoiceInfo ginger_1 = new JadeVoiceInfo("ginger1", "", "先画一个瘦瘦的椭圆形", "ginger", "", "");
        // Ginger runs 16 steps at returned indexes 434 to 449, the second longest run: a slim oval
        // and three arcs for the pieces, then texture lines, five counted in ginger5 to ginger9,
        // two on the left, four on the right, then praise.
        JadeVoiceInfo ginger_2 = new JadeVoiceInfo("ginger2", "", "再画出左边的弧", "ginger", "", "");
        JadeVoiceInfo ginger_3 = new JadeVoiceInfo("ginger3", "", "右边的弧", "ginger", "", "");
        JadeVoiceInfo ginger_4 = new JadeVoiceInfo("ginger4", "", "右边再画一个弧", "ginger", "", "");
        JadeVoiceInfo ginger_5 = new JadeVoiceInfo("ginger5", "", "最后给每块姜画上纹路吧，一条", "ginger", "", "");
        JadeVoiceInfo ginger_6 = new JadeVoiceInfo("ginger6", "", "两条", "ginger", "", "");
        JadeVoiceInfo ginger_7 = new JadeVoiceInfo("ginger7", "", "三条", "ginger", "", "");
        JadeVoiceInfo ginger_8 = new JadeVoiceInfo("ginger8", "", "四条", "ginger", "", "");
        JadeVoiceInfo ginger_9 = new JadeVoiceInfo("ginger9", "", "五条", "ginger", "", "");
        JadeVoiceInfo ginger_10 = new JadeVoiceInfo("ginger10", "", "左边一条", "ginger", "", "");
        // Counting restarts per piece: ginger11's "two" is the second line on the left, and
        // ginger13's "two" is the second on the right after ginger12 starts that side.
        JadeVoiceInfo ginger_11 = new JadeVoiceInfo("ginger11", "", "两条", "ginger", "", "");
        JadeVoiceInfo ginger_12 = new JadeVoiceInfo("ginger12", "", "右边再来一条", "ginger", "", "");
        JadeVoiceInfo ginger_13 = new JadeVoiceInfo("ginger13", "", "两条", "ginger", "", "");
        JadeVoiceInfo ginger_14 = new JadeVoiceInfo("ginger14", "", "三条", "ginger", "", "");
        JadeVoiceInfo ginger_15 = new JadeVoiceInfo("ginger15", "", "四条", "ginger", "", "");
        JadeVoiceInfo ginger_16 = new JadeVoiceInfo("ginger16", "", "画好了，生姜是常见的作料，做菜经常会用到", "ginger", "", "");

        //蒜
        JadeVoiceInfo garlic_1 = new JadeVoiceInfo("garlic1", "", "先画一个瓶子，作为大蒜的身体", "garlic", "", "");
        // Garlic runs 6 steps at returned indexes 450 to 455: a bottle-shaped body, a line, left
        // and right cloves, a small eye, then praise likening it to a chubby child.
        JadeVoiceInfo garlic_2 = new JadeVoiceInfo("garlic2", "", "再画一横", "garlic", "", "");
        JadeVoiceInfo garlic_3 = new JadeVoiceInfo("garlic3", "", "然后是左边一瓣大蒜", "garlic", "", "");
        JadeVoiceInfo garlic_4 = new JadeVoiceInfo("garlic4", "", "右边一瓣大蒜", "garlic", "", "");
        JadeVoiceInfo garlic_5 = new JadeVoiceInfo("garlic5", "", "最后加个小眼睛", "garlic", "", "");
        JadeVoiceInfo garlic_6 = new JadeVoiceInfo("garlic6", "", "画好了，大蒜长得圆滚滚的，像不像一个小胖子", "garlic", "", "");

        //辣椒
        JadeVoiceInfo chili_1 = new JadeVoiceInfo("chili1", "", "先画一个尖尖的圆弧", "chili", "", "");
        // Chili runs 4 steps at returned indexes 456 to 459: a pointed arc, a smile-shaped curve,
        // the top, then praise.
        JadeVoiceInfo chili_2 = new JadeVoiceInfo("chili2", "", "再画一个笑脸", "chili", "", "");
        JadeVoiceInfo chili_3 = new JadeVoiceInfo("chili3", "", "最后是辣椒的脑袋", "chili", "", "");
        JadeVoiceInfo chili_4 = new JadeVoiceInfo("chili4", "", "画好了，辣椒可真辣啊，听说重庆的朋友很喜欢它们", "chili", "", "");

        //草
        JadeVoiceInfo grass_1 = new JadeVoiceInfo("grass1", "", "先画一根横线", "grass", "", "");
        // Grass runs 4 steps at returned indexes 460 to 463: a line, a small bend, then grass3
        // covers all the curling blades in one step by telling the player to follow the arrows,
        // then praise.
        JadeVoiceInfo grass_2 = new JadeVoiceInfo("grass2", "", "然后是一个小弯", "grass", "", "");
        JadeVoiceInfo grass_3 = new JadeVoiceInfo("grass3", "", "接下来跟着箭头画出弯弯的小草", "grass", "", "");
        JadeVoiceInfo grass_4 = new JadeVoiceInfo("grass4", "", "画好了，草是绿色植物，能够帮助城市绿化", "grass", "", "");

        //树
        JadeVoiceInfo tree_1 = new JadeVoiceInfo("tree1", "", "先画一个三角形", "tree", "", "");
        // Tree runs 11 steps at returned indexes 464 to 474: a triangle, a tier made of a left
        // slant, right slant and joining line, a second tier whose texts in tree5 to tree7 say
        // only left, right and one stroke across, a trunk of two vertical strokes and a line, then
        // praise.
        JadeVoiceInfo tree_2 = new JadeVoiceInfo("tree2", "", "一条斜线", "tree", "", "");
        JadeVoiceInfo tree_3 = new JadeVoiceInfo("tree3", "", "右边再画一条", "tree", "", "");
        JadeVoiceInfo tree_4 = new JadeVoiceInfo("tree4", "", "然后是一条横线把它们连起来", "tree", "", "");
        JadeVoiceInfo tree_5 = new JadeVoiceInfo("tree5", "", "再来一次，左边", "tree", "", "");
        JadeVoiceInfo tree_6 = new JadeVoiceInfo("tree6", "", "右边", "tree", "", "");
        JadeVoiceInfo tree_7 = new JadeVoiceInfo("tree7", "", "一横", "tree", "", "");
        JadeVoiceInfo tree_8 = new JadeVoiceInfo("tree8", "", "最后是树根，一竖", "tree", "", "");
        JadeVoiceInfo tree_9 = new JadeVoiceInfo("tree9", "", "两竖", "tree", "", "");
        JadeVoiceInfo tree_10 = new JadeVoiceInfo("tree10", "", "一横", "tree", "", "");
        JadeVoiceInfo tree_11 = new JadeVoiceInfo("tree11", "", "画好了，树可以净化空气，对城市很有帮助", "tree", "", "");

        //叶子
        JadeVoiceInfo leaf_1 = new JadeVoiceInfo("leaf1", "", "先画一个半圆弧", "leaf", "", "");
        // Leaf runs 6 steps at returned indexes 475 to 480: two half arcs, a vertical line, two
        // hooks, then praise comparing it to a fan.
        JadeVoiceInfo leaf_2 = new JadeVoiceInfo("leaf2", "", "再画另一个半圆弧", "leaf", "", "");
        JadeVoiceInfo leaf_3 = new JadeVoiceInfo("leaf3", "", "然后是一条竖线", "leaf", "", "");
        JadeVoiceInfo leaf_4 = new JadeVoiceInfo("leaf4", "", "一个勾", "leaf", "", "");
        JadeVoiceInfo leaf_5 = new JadeVoiceInfo("leaf5", "", "两个勾", "leaf", "", "");
        JadeVoiceInfo leaf_6 = new JadeVoiceInfo("leaf6", "", "画好了，叶子像不像一把扇子", "leaf", "", "");

        //花
        JadeVoiceInfo flower_1 = new JadeVoiceInfo("flower1", "", "先画一个圆形", "flower", "", "");
        // Flower runs 8 steps at returned indexes 481 to 488: a round centre, a ring of petals, a
        // stem, then per side a leaf followed by an arc, left in flower4 and 5 and right in
        // flower6 and 7, then praise.
        JadeVoiceInfo flower_2 = new JadeVoiceInfo("flower2", "", "再画出一圈圈花瓣", "flower", "", "");
        JadeVoiceInfo flower_3 = new JadeVoiceInfo("flower3", "", "然后是一条竖线", "flower", "", "");
        JadeVoiceInfo flower_4 = new JadeVoiceInfo("flower4", "", "左花叶", "flower", "", "");
        JadeVoiceInfo flower_5 = new JadeVoiceInfo("flower5", "", "再画一条弧线", "flower", "", "");
        JadeVoiceInfo flower_6 = new JadeVoiceInfo("flower6", "", "右花叶", "flower", "", "");
        JadeVoiceInfo flower_7 = new JadeVoiceInfo("flower7", "", "再画一条弧线", "flower", "", "");
        JadeVoiceInfo flower_8 = new JadeVoiceInfo("flower8", "", "画好了，大家都很喜欢花，别忘了过节的时候送妈妈一朵小花", "flower", "", "");

        //种子
        JadeVoiceInfo seed_1 = new JadeVoiceInfo("seed1", "", "先画一个像枕头一样的种子", "seed", "", "");
        // Seed runs 5 steps at returned indexes 489 to 493; seed2's text matches bean2's exactly,
        // but the keys differ, so the two records stay distinct. Steps: a pillow-shaped seed, a
        // smile, a curved cap, a small leaf, then praise.
        JadeVoiceInfo seed_2 = new JadeVoiceInfo("seed2", "", "然后加一笔弯弯的笑脸", "seed", "", "");
        JadeVoiceInfo seed_3 = new JadeVoiceInfo("seed3", "", "最后是它的小帽子，一弯", "seed", "", "");
        JadeVoiceInfo seed_4 = new JadeVoiceInfo("seed4", "", "一个小叶子", "seed", "", "");
        JadeVoiceInfo seed_5 = new JadeVoiceInfo("seed5", "", "画好了，种子长大后，就会变成各种各样的植物", "seed", "", "");

        //树根
        JadeVoiceInfo roots_1 = new JadeVoiceInfo("roots1", "", "先画一条竖线", "roots", "", "");
        // Roots runs 5 steps at returned indexes 494 to 498: a vertical line, a zigzag, the left
        // and right rootlets, then praise.
        JadeVoiceInfo roots_2 = new JadeVoiceInfo("roots2", "", "然后是一个折线", "roots", "", "");
        JadeVoiceInfo roots_3 = new JadeVoiceInfo("roots3", "", "左边的须", "roots", "", "");
        JadeVoiceInfo roots_4 = new JadeVoiceInfo("roots4", "", "右边的须", "roots", "", "");
        JadeVoiceInfo roots_5 = new JadeVoiceInfo("roots5", "", "画好了，树根里有年轮，它代表着树的年龄", "roots", "", "");

        //小猫
        JadeVoiceInfo cat_1 = new JadeVoiceInfo("cat1", "", "先画一个长方形，就是小猫的身体", "cat", "", "");
        // Cat runs 14 steps at returned indexes 499 to 512, the last records returned: a rectangle
        // body, two pointed ears, two round eyes, two pupils, an oval nose, a short line and
        // curved strokes that cat10 says finish the smiling mouth, a round belly, then whiskers
        // counted one to three in cat12 to cat14.
        JadeVoiceInfo cat_2 = new JadeVoiceInfo("cat2", "", "接着画一个尖尖的耳朵", "cat", "", "");
        JadeVoiceInfo cat_3 = new JadeVoiceInfo("cat3", "", "还有右耳朵", "cat", "", "");
        JadeVoiceInfo cat_4 = new JadeVoiceInfo("cat4", "", "接下来是小猫圆圆的大眼睛", "cat", "", "");
        JadeVoiceInfo cat_5 = new JadeVoiceInfo("cat5", "", "右边也画一只", "cat", "", "");
        JadeVoiceInfo cat_6 = new JadeVoiceInfo("cat6", "", "给它点上左眼珠", "cat", "", "");
        JadeVoiceInfo cat_7 = new JadeVoiceInfo("cat7", "", "还有右眼珠", "cat", "", "");
        JadeVoiceInfo cat_8 = new JadeVoiceInfo("cat8", "", "下面画小猫椭圆的小鼻子", "cat", "", "");
        JadeVoiceInfo cat_9 = new JadeVoiceInfo("cat9", "", "一根小竖线", "cat", "", "");
        JadeVoiceInfo cat_10 = new JadeVoiceInfo("cat10", "", "再画上弯弯的小短线，小猫微笑的嘴巴就画好了", "cat", "", "");
        JadeVoiceInfo cat_11 = new JadeVoiceInfo("cat11", "", "记下来是小猫胖乎乎的肚子", "cat", "", "");
        JadeVoiceInfo cat_12 = new JadeVoiceInfo("cat12", "", "一根胡须", "cat", "", "");
        JadeVoiceInfo cat_13 = new JadeVoiceInfo("cat13", "", "两根胡须", "cat", "", "");
        JadeVoiceInfo cat_14 = new JadeVoiceInfo("cat14", "", "三根胡须", "cat", "", "");

        // This list, not the declaration order, sets each record's index: 513 elements, five
        // general prompts at 0 to 4 and 508 object steps after them, e.g. bed1 at 5 and cat14 at
        // 512. A record declared but left out of this list is simply dropped with no error, and
        // naming one twice would put the same instance at two indexes.
        return new JadeVoiceInfo[]{v_1_1, v_1_2, v_1_3,
                v_2_1, v_2_2,
                bed_1, bed_2, bed_3, bed_4, bed_5, bed_6, bed_7, bed_8, bed_9,
                pillow_1, pillow_2, pillow_3, pillow_4, pillow_5, pillow_6, pillow_7,
                slippers_1, slippers_2, slippers_3, slippers_4, slippers_5, slippers_6, slippers_7, slippers_8, slippers_9, slippers_10, slippers_11, slippers_12, slippers_13,
                clock_1, clock_2, clock_3, clock_4, clock_5, clock_6, clock_7, clock_8, clock_9, clock_10, clock_11, clock_12, clock_13, clock_14,
                dresser_1, dresser_2, dresser_3, dresser_4, dresser_5, dresser_6, dresser_7, dresser_8, dresser_9, dresser_10,
                carpet_1, carpet_2, carpet_3, carpet_4, carpet_5, carpet_6, carpet_7, carpet_8, carpet_9, carpet_10, carpet_11, carpet_12, carpet_13, carpet_14, carpet_15, carpet_16, carpet_17, carpet_18, carpet_19, carpet_20, carpet_21,
                lamp_1, lamp_2, lamp_3, lamp_4, lamp_5, lamp_6,
                picture_1, picture_2, picture_3, picture_4, picture_5, picture_6, picture_7, picture_8, picture_9, picture_10, picture_11, picture_12, picture_13, picture_14, picture_15,
                mirror_1, mirror_2, mirror_3, mirror_4, mirror_5,
                curtains_1, curtains_2, curtains_3, curtains_4, curtains_5, curtains_6, curtains_7, curtains_8, curtains_9, curtains_10,
                couch_1, couch_2, couch_3, couch_4, couch_5, couch_6, couch_7, couch_8, couch_9, couch_10,
                television_1, television_2, television_3, television_4, television_5, television_6, television_7, television_8, television_9,
                refrigerator_1, refrigerator_2, refrigerator_3, refrigerator_4, refrigerator_5, refrigerator_6, refrigerator_7,
                washing_machine_1, washing_machine_2, washing_machine_3, washing_machine_4, washing_machine_5, washing_machine_6, washing_machine_7, washing_machine_8, washing_machine_9, washing_machine_10,
                microwave_1, microwave_2, microwave_3, microwave_4, microwave_5, microwave_6, microwave_7, microwave_8, microwave_9,
                window_1, window_2, window_3, window_4, window_5, window_6, window_7, window_8, window_9,
                door_1, door_2, door_3, door_4, door_5, door_6, door_7,
                bookshelf_1, bookshelf_2, bookshelf_3, bookshelf_4, bookshelf_5, bookshelf_6, bookshelf_7, bookshelf_8, bookshelf_9, bookshelf_10, bookshelf_11, bookshelf_12, bookshelf_13, bookshelf_14, bookshelf_15,
                spoon_1, spoon_2, spoon_3, spoon_4, spoon_5,
                fork_1, fork_2, fork_3, fork_4, fork_5, fork_6, fork_7, fork_8,
                chopsticks_1, chopsticks_2, chopsticks_3, chopsticks_4, chopsticks_5,
                plate_1, plate_2, plate_3, plate_4,
                cup_1, cup_2, cup_3, cup_4, cup_5, cup_6, cup_7, cup_8, cup_9,
                bowl_1, bowl_2, bowl_3, bowl_4, bowl_5,
                pan_1, pan_2, pan_3, pan_4, pan_5, pan_6,
                knife_1, knife_2, knife_3, knife_4,
                kettle_1, kettle_2, kettle_3, kettle_4, kettle_5, kettle_6, kettle_7,
                toilet_1, toilet_2, toilet_3, toilet_4, toilet_5, toilet_6,
                bathtub_1, bathtub_2, bathtub_3, bathtub_4, bathtub_5, bathtub_6, bathtub_7, bathtub_8, bathtub_9, bathtub_10,
                soap_1, soap_2, soap_3, soap_4, soap_5, soap_6, soap_7, soap_8,
                toothbrush_1, toothbrush_2, toothbrush_3, toothbrush_4, toothbrush_5, toothbrush_6, toothbrush_7, toothbrush_8,
                hair_brush_1, hair_brush_2, hair_brush_3, hair_brush_4, hair_brush_5, hair_brush_6, hair_brush_7, hair_brush_8, hair_brush_9, hair_brush_10, hair_brush_11, hair_brush_12, hair_brush_13, hair_brush_14, hair_brush_15,
                toothpaste_1, toothpaste_2, toothpaste_3, toothpaste_4, toothpaste_5, toothpaste_6,
                tomato_1, tomato_2, tomato_3,
                mushroom_1, mushroom_2, mushroom_3, mushroom_4, mushroom_5, mushroom_6, mushroom_7,
                pepper_1, pepper_2, pepper_3, pepper_4, pepper_5,
                eggplant_1, eggplant_2, eggplant_3, eggplant_4,
                potato_1, potato_2, potato_3, potato_4, potato_5, potato_6, potato_7,
                carrot_1, carrot_2, carrot_3, carrot_4, carrot_5, carrot_6, carrot_7, carrot_8, carrot_9, carrot_10, carrot_11, carrot_12,
                pumpkin_1, pumpkin_2, pumpkin_3, pumpkin_4, pumpkin_5, pumpkin_6, pumpkin_7,
                corn_1, corn_2, corn_3, corn_4, corn_5, corn_6, corn_7, corn_8, corn_9, corn_10,
                cucumber_1, cucumber_2, cucumber_3, cucumber_4, cucumber_5, cucumber_6, cucumber_7, cucumber_8, cucumber_9,
                bean_1, bean_2, bean_3,
                onion_1, onion_2, onion_3, onion_4, onion_5, onion_6, onion_7, onion_8, onion_9, onion_10, onion_11,
                broccoli_1, broccoli_2, broccoli_3, broccoli_4, broccoli_5, broccoli_6,
                cabbage_1, cabbage_2, cabbage_3, cabbage_4, cabbage_5, cabbage_6, cabbage_7, cabbage_8, cabbage_9, cabbage_10, cabbage_11, cabbage_12, cabbage_13, cabbage_14,
                sweet_potato_1, sweet_potato_2, sweet_potato_3, sweet_potato_4, sweet_potato_5, sweet_potato_6, sweet_potato_7,
                cauliflower_1, cauliflower_2, cauliflower_3,
                celery_1, celery_2, celery_3, celery_4, celery_5, celery_6, celery_7, celery_8, celery_9,
                lettuce_1, lettuce_2, lettuce_3, lettuce_4, lettuce_5, lettuce_6, lettuce_7, lettuce_8, lettuce_9,
                leek_1, leek_2, leek_3, leek_4, leek_5, leek_6, leek_7, leek_8, leek_9, leek_10, leek_11,
                ginger_1, ginger_2, ginger_3, ginger_4, ginger_5, ginger_6, ginger_7, ginger_8, ginger_9, ginger_10, ginger_11, ginger_12, ginger_13, ginger_14, ginger_15, ginger_16,
                garlic_1, garlic_2, garlic_3, garlic_4, garlic_5, garlic_6,
                chili_1, chili_2, chili_3, chili_4,
                grass_1, grass_2, grass_3, grass_4,
                tree_1, tree_2, tree_3, tree_4, tree_5, tree_6, tree_7, tree_8, tree_9, tree_10, tree_11,
                leaf_1, leaf_2, leaf_3, leaf_4, leaf_5, leaf_6,
                flower_1, flower_2, flower_3, flower_4, flower_5, flower_6, flower_7, flower_8,
                seed_1, seed_2, seed_3, seed_4, seed_5,
                roots_1, roots_2, roots_3, roots_4, roots_5,
                cat_1, cat_2, cat_3, cat_4, cat_5, cat_6, cat_7, cat_8, cat_9, cat_10, cat_11, cat_12, cat_13, cat_14
        };
    }

    /*
     * Builds a fixed, ordered table of spoken prompts for step-by-step drawing lessons, one
     * JadeVoiceInfo object per prompt. Each object ties a key to one Chinese instruction line and a
     * group name. The key is the group name followed by a step number, such as "dog3". The groups
     * cover animals and fruits. Within a group the steps run in ascending order, and the last step of
     * each group is a closing remark about the finished picture rather than a drawing instruction. The
     * table is not stored in a field: the private factory method builds a new array every time it
     * runs.
     */
	// Voice entries for the drawing lessons, one entry per drawing step.
	private JadeVoiceInfo[] createVoiceInfos() {
		// Each call allocates a new array and a new object for every element, so callers never
		// share one instance between calls. Entries sit in group order, and steps are consecutive
		// within each group, so a position can be worked out by counting. The eight entries
		// "cat14" to "cat21" fill indexes 0 to 7, "dog1" to "dog12" fill 8 to 19, and "fish1"
		// lands at 20. Inserting or removing an entry shifts every later index by one, which
		// matters to any code that reads the table by position. Several prompt texts, such as
		// "第二条", repeat across groups, so only the key tells entries apart.
		return new JadeVoiceInfo[] {new JadeVoiceInfo("cat14", "" ,  "三根胡须" ,  "cat" ,  "" ,  "" ),
		new JadeVoiceInfo("cat15", "" ,  "右边也画上，一根胡须" ,  "cat" ,  "" ,  "" ),
		new JadeVoiceInfo("cat16", "" ,  "两根胡须" ,  "cat" ,  "" ,  "" ),
		new JadeVoiceInfo("cat17", "" ,  "三根胡须" ,  "cat" ,  "" ,  "" ),
		new JadeVoiceInfo("cat18", "" ,  "下面的小猫尖尖的爪子" ,  "cat" ,  "" ,  "" ),
		new JadeVoiceInfo("cat19", "" ,  "右边也有一只小猫爪" ,  "cat" ,  "" ,  "" ),
		new JadeVoiceInfo("cat20", "" ,  "最后画上小猫的尾巴" ,  "cat" ,  "" ,  "" ),
		new JadeVoiceInfo("cat21", "" ,  "画好了，你画的小猫咪超可爱" ,  "cat" ,  "" ,  "" ),
		new JadeVoiceInfo("dog1", "" ,  "先画一个半圆形的小狗的头" ,  "dog" ,  "" ,  "" ),
		new JadeVoiceInfo("dog2", "" ,  "接着画它的耳朵" ,  "dog" ,  "" ,  "" ),
		new JadeVoiceInfo("dog3", "" ,  "还有一只耳朵" ,  "dog" ,  "" ,  "" ),
		new JadeVoiceInfo("dog4", "" ,  "一条弯弯的小短线，小狗灵敏的鼻子就画好了" ,  "dog" ,  "" ,  "" ),
		new JadeVoiceInfo("dog5", "" ,  "下面是一只圆圆的大眼睛" ,  "dog" ,  "" ,  "" ),
		new JadeVoiceInfo("dog6", "" ,  "再点上眼珠" ,  "dog" ,  "" ,  "" ),
		new JadeVoiceInfo("dog7", "" ,  "然后画上小狗微笑的嘴巴" ,  "dog" ,  "" ,  "" ),
		new JadeVoiceInfo("dog8", "" ,  "接下来画小狗的身体，它上面窄，下面宽" ,  "dog" ,  "" ,  "" ),
		new JadeVoiceInfo("dog9", "" ,  "一只小狗爪" ,  "dog" ,  "" ,  "" ),
		new JadeVoiceInfo("dog10", "" ,  "再来一只倒u形的后腿" ,  "dog" ,  "" ,  "" ),
		new JadeVoiceInfo("dog11", "" ,  "最后就是小狗尖尖的尾巴了" ,  "dog" ,  "" ,  "" ),
		new JadeVoiceInfo("dog12", "" ,  "看，这只聪明的小狗很想跟你出去玩呢" ,  "dog" ,  "" ,  "" ),
		new JadeVoiceInfo("fish1", "" ,  "先画一个半圆的小鱼身体" ,  "fish" ,  "" ,  "" ),
		new JadeVoiceInfo("fish2", "" ,  "接着是三角形的尾巴" ,  "fish" ,  "" ,  "" ),
		new JadeVoiceInfo("fish3", "" ,  "再画一条曲线，就画出小鱼的头了" ,  "fish" ,  "" ,  "" ),
		new JadeVoiceInfo("fish4", "" ,  "一只圆溜溜的大眼珠" ,  "fish" ,  "" ,  "" ),
		new JadeVoiceInfo("fish5", "" ,  "里面再画一个小圆圈，小鱼的眼睛就画好了" ,  "fish" ,  "" ,  "" ),
		new JadeVoiceInfo("fish6", "" ,  "接下来画一个马蹄形的鱼鳍" ,  "fish" ,  "" ,  "" ),
		new JadeVoiceInfo("fish7", "" ,  "画一条波浪线，就是鱼鳞" ,  "fish" ,  "" ,  "" ),
		new JadeVoiceInfo("fish8", "" ,  "再来一条" ,  "fish" ,  "" ,  "" ),
		new JadeVoiceInfo("fish9", "" ,  "下面画一个圆圆的小泡泡" ,  "fish" ,  "" ,  "" ),
		new JadeVoiceInfo("fish10", "" ,  "最后再来个大泡泡" ,  "fish" ,  "" ,  "" ),
		new JadeVoiceInfo("fish11", "" ,  "正在吐泡泡的调皮小鱼就画好了，它游泳超快哦" ,  "fish" ,  "" ,  "" ),
		new JadeVoiceInfo("bird1", "" ,  "先画一个半圆形，这是小鸟胖乎乎的身体" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird2", "" ,  "接下来画一只圆圆的大眼睛" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird3", "" ,  "在里面再画一个小圆点，看小鸟的眼睛变有神了" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird4", "" ,  "接下来是它翅膀" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird5", "" ,  "再画一个细长的三角形，小鸟头上的羽毛就画好了" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird6", "" ,  "下面画上小鸟的尖嘴" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird7", "" ,  "还有尾巴上的羽毛" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird8", "" ,  "第二根羽毛" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird9", "" ,  "第三根羽毛，看，尾巴画好了" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird10", "" ,  "画上一根竖线，就是小鸟的腿" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird11", "" ,  "再画一个朝上的小尖角，小鸟的一只爪子就有了" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird12", "" ,  "右边也要画一条腿" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird13", "" ,  "最后画上小鸟的另一只爪子" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("bird14", "" ,  "看，这只精神的小鸟，就要出发去捉小虫子吃了" ,  "bird" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle1", "" ,  "先画一个方形的小乌龟的身体" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle2", "" ,  "再画一条斜线，就是小乌龟的脖子" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle3", "" ,  "接下来画一个大大的小乌龟的脑袋" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle4", "" ,  "和一只圆圆的大眼睛" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle5", "" ,  "再点上它的眼珠" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle6", "" ,  "接下来画龟壳上的花纹，中间是一个六边形" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle7", "" ,  "一条小斜线" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle8", "" ,  "第二条" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle9", "" ,  "第三条" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle10", "" ,  "最后一条，龟壳画好了，真好看" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle11", "" ,  "下面画小乌龟的腿" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle12", "" ,  "右边也画一只" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("turtle13", "" ,  "真不错，可爱的小乌龟画好了。你喜欢他吗？" ,  "turtle" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit1", "" ,  "先画一个小兔子的头" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit2", "" ,  "接着是左眼睛" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit3", "" ,  "还有右眼睛" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit4", "" ,  "点上左边的眼珠" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit5", "" ,  "右边也要点一个，小兔子的两只眼睛就画好了" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit6", "" ,  "再画上他的小鼻子" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit7", "" ,  "一条小竖线的嘴巴" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit8", "" ,  "下面再连上一条短曲线，小兔子的三瓣嘴就画出来了" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit9", "" ,  "接下来画上它的身体" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit10", "" ,  "左边画一只小手" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit11", "" ,  "右边也有一只" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit12", "" ,  "下面要画小兔子的脚了，先画一条折线" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit13", "" ,  "再连上一条小弧线，左脚就画好了" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit14", "" ,  "右边也是一样的，先画一条折线" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit15", "" ,  "再画上小半圆的右脚" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit16", "" ,  "看看小兔子还缺了什么，对了，就是它的两只长耳朵，这次我们先画右边的耳朵" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit17", "" ,  "最后画上左耳朵" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("rabbit18", "" ,  "看，这只可爱的小兔子画好了，你学会了吗？" ,  "rabbit" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken1", "" ,  "先画一个半圆的身体" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken2", "" ,  "接着画一个倒U形，就是小鸡的头" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken3", "" ,  "一只圆圆的大眼睛" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken4", "" ,  "点上一个黑亮的眼珠" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken5", "" ,  "接下来画上三片小花瓣一样的鸡冠" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken6", "" ,  "嘴巴" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken7", "" ,  "下面来画一个大大的U形翅膀" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken8", "" ,  "连上一条波浪线" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken9", "" ,  "再画一条，小鸡的翅膀就画好了" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken10", "" ,  "下面画它的尾巴，一根羽毛" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken11", "" ,  "两根羽毛" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken12", "" ,  "三根羽毛，小鸡的尾巴是不是很好看" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken13", "" ,  "画上一根竖线，就是小鸡的腿" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken14", "" ,  "再画一个朝上的小尖角，小鸡的这只爪子就画好了" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken15", "" ,  "右边也要画一条腿" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken16", "" ,  "最后画上小鸡的另一只爪子" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("chicken17", "" ,  "画好了，超棒。 你画的这只小鸡好精神呀" ,  "chicken" ,  "" ,  "" ),
		new JadeVoiceInfo("duck1", "" ,  "先画一个小鸭子头和肚子的轮廓" ,  "duck" ,  "" ,  "" ),
		new JadeVoiceInfo("duck2", "" ,  "接上它的背部和尾巴线条" ,  "duck" ,  "" ,  "" ),
		new JadeVoiceInfo("duck3", "" ,  "一条选曲线，这样就分出了小鸭子的头" ,  "duck" ,  "" ,  "" ),
		new JadeVoiceInfo("duck4", "" ,  "画上它的大眼睛" ,  "duck" ,  "" ,  "" ),
		new JadeVoiceInfo("duck5", "" ,  "点一个实心的小点，这样它的眼睛就更有神了" ,  "duck" ,  "" ,  "" ),
		new JadeVoiceInfo("duck6", "" ,  "接下来是小鸭子的扁扁嘴，要画出上下两片哦" ,  "duck" ,  "" ,  "" ),
		new JadeVoiceInfo("duck7", "" ,  "下面是它的翅膀" ,  "duck" ,  "" ,  "" ),
		new JadeVoiceInfo("duck8", "" ,  "然后画一条水波纹" ,  "duck" ,  "" ,  "" ),
		new JadeVoiceInfo("duck9", "" ,  "再来画一条" ,  "duck" ,  "" ,  "" ),
		new JadeVoiceInfo("duck10", "" ,  "看，我们的小鸭子，正在水里自由自在地游泳呢" ,  "duck" ,  "" ,  "" ),
		new JadeVoiceInfo("pig1", "" ,  "我们先画一个长方形，就是小猪的脑袋" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig2", "" ,  "左边一个大圆圈是眼睛" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig3", "" ,  "右边也有一只" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig4", "" ,  "点上左眼珠" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig5", "" ,  "再点上右眼珠，小猪的一双眼睛就画好了" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig6", "" ,  "下面是它小椭圆的鼻子" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig7", "" ,  "左边一个小鼻孔" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig8", "" ,  "还有右边也别忘记哦" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig9", "" ,  "接下来是小猪三角形的左耳朵" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig10", "" ,  "右耳朵" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig11", "" ,  "下面画上一个梯形的身体" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig12", "" ,  "还有一个小门一样的小肚子" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig13", "" ,  "然后画一个向下的尖角，是它的左手" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig14", "" ,  "还有右边小手" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig15", "" ,  "看看小猪还缺什么呀，对了，还没画脚呢，先来画左边的脚" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig16", "" ,  "最后画上小猪的右脚" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("pig17", "" ,  "完成了，这只方头方脑的小猪看起来憨憨的，好可爱呀" ,  "pig" ,  "" ,  "" ),
		new JadeVoiceInfo("frog1", "" ,  "先画一个橄榄形，这是小青蛙的头" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog2", "" ,  "然后画上一条曲线，小青蛙的大嘴巴就画好了" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog3", "" ,  "接下来在它头的上部，画上它的左眼睛" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog4", "" ,  "还有右眼睛" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog5", "" ,  "左边第一个眼珠" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog6", "" ,  "右边也要的。小青蛙的一双大眼睛就画出来了" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog7", "" ,  "接下来左边画一条小斜线，就是小青蛙的鼻孔" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog8", "" ,  "右边也画一条" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog9", "" ,  "下面来画小青蛙的身体，在左边画一条长斜线" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog10", "" ,  "右边也画一条对称的长斜线" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog11", "" ,  "一条横线" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog12", "" ,  "再画一个倒着的U形，这是小青蛙的肚子" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog13", "" ,  "现在来画它的腿吧，左边一个斜着的U形" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog14", "" ,  "最后在右边也画一条腿" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("frog15", "" ,  "好棒呀，灵活的小青蛙画好了，它可以跳的很高哦" ,  "frog" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse1", "" ,  "先画一个水滴形的小老鼠脑袋" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse2", "" ,  "在尖尖的那头画一条小曲线，就分出了小老鼠的鼻子和嘴巴了" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse3", "" ,  "下面画它的眼睛" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse4", "" ,  "再点上眼珠，一只大眼睛就画好了" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse5", "" ,  "接下来画一只有点椭圆的大耳朵" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse6", "" ,  "还有一只耳朵" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse7", "" ,  "下面画上它U形的身体" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse8", "" ,  "左边画一只小尖角的手" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse9", "" ,  "右边也画一只" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse10", "" ,  "还要再画上一只小脚" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse11", "" ,  "右边也有一只" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse12", "" ,  "最后画上弯弯的尾巴，就完工了" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("mouse13", "" ,  "你看，这只小老鼠是不是精明又可爱呀" ,  "mouse" ,  "" ,  "" ),
		new JadeVoiceInfo("bee1", "" ,  "先画小蜜蜂左边的圆圆眼睛" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee2", "" ,  "再画右眼睛" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee3", "" ,  "点上它的左眼珠" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee4", "" ,  "右边也点上，小蜜蜂的大眼睛就画好了" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee5", "" ,  "下面画上它胖胖的身体" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee6", "" ,  "然后是一个微笑的小嘴巴" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee7", "" ,  "再给小蜜蜂的肚子画上一条花纹" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee8", "" ,  "两条花纹" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee9", "" ,  "三条花纹" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee10", "" ,  "接下来是它的左边翅膀" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee11", "" ,  "再画上右边的小翅膀" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee12", "" ,  "小蜜蜂头上还有触角哦，画一条小竖线" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee13", "" ,  "顶上再画一个小圆圈，左边的触角就画好了" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee14", "" ,  "右边也一样，画一条小竖线" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee15", "" ,  "最后在顶上画上小圆圈" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("bee16", "" ,  "勤劳的小蜜蜂就画好了，它要出发去采花蜜了" ,  "bee" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant1", "" ,  "先画小象圆圆的头" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant2", "" ,  "然后是它的长鼻子" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant3", "" ,  "接下来画一只像蒲扇一样的大耳朵" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant4", "" ,  "右边也画一只" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant5", "" ,  "现在画小象的左眼睛" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant6", "" ,  "点上眼珠" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant7", "" ,  "还有它的右眼睛" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant8", "" ,  "也点上一个实心的眼珠" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant9", "" ,  "接下来是它的U形身体" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant10", "" ,  "左边画一条细长的胳膊" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant11", "" ,  "右边也对应地画一条胳膊" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant12", "" ,  "再来画小象的腿，先画左腿" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant13", "" ,  "最后画上它的右腿" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("elephant14", "" ,  "真不错呀，健壮的小象就画好了，它力气很大哦" ,  "elephant" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger1", "" ,  "先画一个长方形，就是大老虎的头" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger2", "" ,  "再画一条大老虎头上的花纹" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger3", "" ,  "第二条花纹" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger4", "" ,  "第三条花纹" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger5", "" ,  "接下来是它的左眼睛" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger6", "" ,  "还有右眼睛" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger7", "" ,  "再来一个倒三角的小鼻子" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger8", "" ,  "和一个W形的嘴巴" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger9", "" ,  "左边画一条胡须" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger10", "" ,  "两条胡须" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger11", "" ,  "三条胡须" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger12", "" ,  "右边也有三条胡须" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger13", "" ,  "第二条" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger14", "" ,  "第三条" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger15", "" ,  "下面来画大老虎的左耳朵" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger16", "" ,  "还有右耳朵" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger17", "" ,  "接下来是它的身体" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger18", "" ,  "再画上大老虎的腿" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger19", "" ,  "第二条腿" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger20", "" ,  "第三条腿" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger21", "" ,  "第四条腿" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger22", "" ,  "最后画上大老虎的尾巴" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("tiger23", "" ,  "一只威武的大老虎就画好了" ,  "tiger" ,  "" ,  "" ),
		new JadeVoiceInfo("lion1", "" ,  "先画一个圆圆的小狮子脑袋" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion2", "" ,  "在里面再画一个小一点的圆圈，就是小狮子脸的轮廓" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion3", "" ,  "接下来画一只小小的耳朵" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion4", "" ,  "右边也画一只" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion5", "" ,  "下面画上小狮子弯弯的笑眼" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion6", "" ,  "右边对应也画一只，小狮子的眼睛就画好了" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion7", "" ,  "再画一个倒三角的大鼻子" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion8", "" ,  "一条小竖线" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion9", "" ,  "连上一条弯弯的短线，小狮子微笑的嘴巴就画好了" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion10", "" ,  "下面画一个上窄下宽的小狮子身体" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion11", "" ,  "再画一个斜着的小尖角，就是小狮子的前爪" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion12", "" ,  "然后再画上它的后爪" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion13", "" ,  "一条曲线的尾巴" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion14", "" ,  "最后画上小狮子尾巴尖上的一撮毛" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("lion15", "" ,  "看，一只笑眯眯的小狮子就画好了，它一点都不吓人" ,  "lion" ,  "" ,  "" ),
		new JadeVoiceInfo("horse1", "" ,  "先画一个小马头的轮廓" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse2", "" ,  "再连上它的身体" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse3", "" ,  "然后在头上画一条弯弯的小短线，就分出了小马的鼻子和嘴巴" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse4", "" ,  "点一个小点，就是小马的眼睛" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse5", "" ,  "接下来画它的尾巴" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse6", "" ,  "然后画一只左前腿" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse7", "" ,  "还有右前腿" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse8", "" ,  "接下来是它的后腿" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse9", "" ,  "还有另一条后腿，小马的4条腿都画好了" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse10", "" ,  "在小马的脖子上画一条花纹" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse11", "" ,  "还有身上一条半圆形的花纹" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse12", "" ,  "第二条花纹" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse13", "" ,  "最后一条花纹，小马身上的皮毛是不是很好看" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse14", "" ,  "接下来画小马头上的额毛" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse15", "" ,  "第二条" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse16", "" ,  "第三条" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse17", "" ,  "别忘了小马脖子上还有鬃毛哦" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse18", "" ,  "第二条" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse19", "" ,  "第三条" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse20", "" ,  "最后一条" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("horse21", "" ,  "超级棒，健壮的小马画好了，它跑的超级快哦" ,  "horse" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep1", "" ,  "先画一只椭圆的眼睛" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep2", "" ,  "右边也画一只" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep3", "" ,  "点上小羊的左眼珠" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep4", "" ,  "还有右眼珠" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep5", "" ,  "再画上它长椭圆的脸" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep6", "" ,  "和一个小嘴巴" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep7", "" ,  "左边画一只长耳朵" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep8", "" ,  "右边也画一只" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep9", "" ,  "接下来用波浪线画出小羊胖乎乎的身体" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep10", "" ,  "画一条折线的小细腿" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep11", "" ,  "再画一条长一点的" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep12", "" ,  "还有后腿" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep13", "" ,  "最后一条后腿" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("sheep14", "" ,  "看，我们这就画好了这只胖乎乎的小羊，它可爱吗？" ,  "sheep" ,  "" ,  "" ),
		new JadeVoiceInfo("cow1", "" ,  "先画一个小牛脑袋" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow2", "" ,  "再画一个根小短线就是它的牛角" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow3", "" ,  "右边也画一根" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow4", "" ,  "接下来是它的耳朵，是一个扁扁的橄榄形" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow5", "" ,  "右边也别忘了" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow6", "" ,  "再画一条横线，分出小牛的鼻子和嘴巴" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow7", "" ,  "画一条弯弯的小短线，是小牛笑眯眯的眼睛" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow8", "" ,  "右边也画一条" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow9", "" ,  "下面画一个小点，就是小牛的鼻孔" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow10", "" ,  "右边也有一个" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow11", "" ,  "一个微笑的小嘴巴" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow12", "" ,  "接下来画小牛胖胖的身体" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow13", "" ,  "左边一条弧线，是小牛身上的花纹" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow14", "" ,  "右边也有一条" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow15", "" ,  "左边再来一条" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow16", "" ,  "右边一条" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow17", "" ,  "最后再来一条" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow18", "" ,  "下面画小牛的左手" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow19", "" ,  "它的右手" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow20", "" ,  "还有一条小尾巴" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow21", "" ,  "一个小尖角是尾巴上的毛" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow22", "" ,  "再画左腿" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow23", "" ,  "最后是右腿" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("cow24", "" ,  "画好了，健壮的小牛看起来很开心哦" ,  "cow" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe1", "" ,  "先画出长颈鹿头和背部的轮廓" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe2", "" ,  "然后是肚子和腿" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe3", "" ,  "头上画一条小短线，就是长颈鹿的角" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe4", "" ,  "右边也画一条" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe5", "" ,  "接下来是长颈鹿的小耳朵" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe6", "" ,  "还有右耳朵" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe7", "" ,  "再画一条小弧线，就分出了长颈鹿的嘴了" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe8", "" ,  "点上他的眼睛" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe9", "" ,  "现在给长颈鹿的身上加点花纹吧，一条小曲线" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe10", "" ,  "第二条" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe11", "" ,  "第三条" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe12", "" ,  "第四条" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe13", "" ,  "第五条" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe14", "" ,  "最后一条，长颈鹿身上的花纹画好了" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe15", "" ,  "最后画上它的小尾巴" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("giraffe16", "" ,  "完成了，长颈鹿的脖子好长呀，它能吃到很高树上的叶子哦" ,  "giraffe" ,  "" ,  "" ),
		new JadeVoiceInfo("bear1", "" ,  "先画出小熊胖胖的身体" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear2", "" ,  "接着是他的小耳朵" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear3", "" ,  "右边也有一只" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear4", "" ,  "点上左眼睛" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear5", "" ,  "再点一只右眼睛" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear6", "" ,  "下面来画小熊的鼻子和嘴巴" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear7", "" ,  "一个小V形" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear8", "" ,  "再画一条小竖线" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear9", "" ,  "连上一条小弧线，它的嘴巴就画好了" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear10", "" ,  "小熊还有一个胖胖的肚子，一个大大的倒U形" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear11", "" ,  "下面画上小熊的左手" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear12", "" ,  "它的右手" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear13", "" ,  "还有左脚" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear14", "" ,  "最后是右脚" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("bear15", "" ,  "真不错，憨憨的小熊好可爱呀" ,  "bear" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey1", "" ,  "先画一个圆圆的脑袋" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey2", "" ,  "然后画出小猴子的脸" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey3", "" ,  "接下来是圆圆的大眼睛" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey4", "" ,  "右边也有一只" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey5", "" ,  "点上左眼珠" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey6", "" ,  "还有右眼珠，小猴子灵活的大眼睛就画好了" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey7", "" ,  "下面画上鼻子" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey8", "" ,  "还有嘴巴，一条小竖线" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey9", "" ,  "再来一条弯弯的曲线" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey10", "" ,  "在左边画上一个大耳朵" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey11", "" ,  "里面再画一个耳蜗" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey12", "" ,  "右边对着的也画一只耳朵" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey13", "" ,  "还有里面的耳蜗" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey14", "" ,  "接下来是小猴子的身体" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey15", "" ,  "还有它的小肚皮" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey16", "" ,  "下面来画左手" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey17", "" ,  "右手" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey18", "" ,  "还有小猴子的左脚" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey19", "" ,  "右脚" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey20", "" ,  "快完成了，最后给小猴加上弯弯的尾巴" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("monkey21", "" ,  "快看，我们画的小猴子是不是活灵活现的" ,  "monkey" ,  "" ,  "" ),
		new JadeVoiceInfo("penguin1", "" ,  "先画一个小门一样的身体" ,  "penguin" ,  "" ,  "" ),
		new JadeVoiceInfo("penguin2", "" ,  "接着画它的大眼睛" ,  "penguin" ,  "" ,  "" ),
		new JadeVoiceInfo("penguin3", "" ,  "右眼睛" ,  "penguin" ,  "" ,  "" ),
		new JadeVoiceInfo("penguin4", "" ,  "点一个小点，就是眼珠" ,  "penguin" ,  "" ,  "" ),
		new JadeVoiceInfo("penguin5", "" ,  "右边也有一个" ,  "penguin" ,  "" ,  "" ),
		new JadeVoiceInfo("penguin6", "" ,  "接下来是一个倒三角的嘴巴" ,  "penguin" ,  "" ,  "" ),
		new JadeVoiceInfo("penguin7", "" ,  "还有小企鹅的肚皮" ,  "penguin" ,  "" ,  "" ),
		new JadeVoiceInfo("penguin8", "" ,  "下面画上它的左手" ,  "penguin" ,  "" ,  "" ),
		new JadeVoiceInfo("penguin9", "" ,  "还有右手" ,  "penguin" ,  "" ,  "" ),
		new JadeVoiceInfo("penguin10", "" ,  "最后画上它左边的蹼" ,  "penguin" ,  "" ,  "" ),
		new JadeVoiceInfo("penguin11", "" ,  "还有右边的蹼" ,  "penguin" ,  "" ,  "" ),
		new JadeVoiceInfo("penguin12", "" ,  "一只胖墩墩的小企鹅就画好了" ,  "penguin" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf1", "" ,  "先画一个手枪一样的形状，就是狼的身体轮廓" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf2", "" ,  "接下里是他的小鼻子" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf3", "" ,  "再来是眼睛" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf4", "" ,  "还有一只眼睛" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf5", "" ,  "点上一个小点的眼珠" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf6", "" ,  "再画一只眼珠" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf7", "" ,  "一条折线的大嘴巴" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf8", "" ,  "还有一个小门一样的肚子" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf9", "" ,  "接下来画耳朵，一个小尖角" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf10", "" ,  "再来一个" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf11", "" ,  "画上左手臂" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf12", "" ,  "还有右手臂" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf13", "" ,  "下面是它的脚" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf14", "" ,  "还有一只" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf15", "" ,  "最后给他花上一条蓬蓬松松的大尾巴" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("wolf16", "" ,  "画好了，大灰狼是不是看起来有点凶呀" ,  "wolf" ,  "" ,  "" ),
		new JadeVoiceInfo("snake1", "" ,  "先画一个圆弧" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake2", "" ,  "在街上一个圆弧，就是小蛇的头" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake3", "" ,  "接下来画它的身体" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake4", "" ,  "再连上一条曲线，小蛇的身体就画好了" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake5", "" ,  "下面是圆溜溜的眼睛" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake6", "" ,  "点上一个小圆点的眼珠" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake7", "" ,  "一条小曲线，就是小蛇的嘴巴" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake8", "" ,  "小蛇身上还有花纹，一个圆弧" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake9", "" ,  "再来一个" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake10", "" ,  "第3个" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake11", "" ,  "第4个" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake12", "" ,  "第5个" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake13", "" ,  "第6个" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake14", "" ,  "最后一个，小蛇身上的花纹" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("snake15", "" ,  "画好了，灵活的小蛇要爬进草丛里去了" ,  "snake" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator1", "" ,  "先画一条折线" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator2", "" ,  "再连上一条折线，小鳄鱼的身体轮廓就画好了" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator3", "" ,  "接下来是小半圆的眼睛" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator4", "" ,  "里面再画一条小曲线" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator5", "" ,  "再画一个小半圆" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator6", "" ,  "和一条小曲线，小鳄鱼笑眯眯的眼睛就画好了" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator7", "" ,  "接下里画一条锯齿形状的大嘴巴" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator8", "" ,  "还有另一条锯齿一样的鳞片" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator9", "" ,  "再加一条短一点折线，是尾巴上的鳞片" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator10", "" ,  "一个小鼻子" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator11", "" ,  "一条斜线的小手" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator12", "" ,  "再来一条" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator13", "" ,  "再画一个圆滚滚的肚子" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator14", "" ,  "左边一只小脚" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator15", "" ,  "右边也有一只" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("alligator16", "" ,  "小鳄鱼画好了，它看起来可开心极了" ,  "alligator" ,  "" ,  "" ),
		new JadeVoiceInfo("ant1", "" ,  "先画一个椭圆的大脑袋" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant2", "" ,  "接着是圆溜溜的大眼睛" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant3", "" ,  "再来一只眼睛" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant4", "" ,  "一个左眼珠" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant5", "" ,  "还有右眼珠" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant6", "" ,  "一个微笑的小嘴巴" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant7", "" ,  "左边一条小曲线的触角" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant8", "" ,  "右边也加一条" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant9", "" ,  "接下来是上半部分的身体" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant10", "" ,  "还有下半部分的身体" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant11", "" ,  "给它的肚子上加一条花纹" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant12", "" ,  "小蚂蚁有6条腿，第1条" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant13", "" ,  "第2条" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant14", "" ,  "第3条" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant15", "" ,  "第4条" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant16", "" ,  "第5条" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant17", "" ,  "最后一条腿" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("ant18", "" ,  "画好了，勤劳的小蚂蚁要去搬树叶了" ,  "ant" ,  "" ,  "" ),
		new JadeVoiceInfo("spider1", "" ,  "先画出小蜘蛛圆滚滚的身体" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider2", "" ,  "接着是一只大眼睛" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider3", "" ,  "还有右眼睛" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider4", "" ,  "点上左眼珠" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider5", "" ,  "再点上右眼珠" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider6", "" ,  "一个微笑的嘴巴" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider7", "" ,  "接下来画小蜘蛛的腿，他有8条腿哦" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider8", "" ,  "第2条" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider9", "" ,  "第3条" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider10", "" ,  "第4条" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider11", "" ,  "第5条" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider12", "" ,  "第6条" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider13", "" ,  "第7条" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider14", "" ,  "最后一条腿" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("spider15", "" ,  "画好了，小蜘蛛可以织出很漂亮的蜘蛛网" ,  "spider" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug1", "" ,  "先画一个半圆的身体" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug2", "" ,  "接着用一条曲线分出小瓢虫的头" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug3", "" ,  "画出左眼睛" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug4", "" ,  "还有右眼睛" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug5", "" ,  "点上左眼珠" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug6", "" ,  "右边也要" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug7", "" ,  "接下来是微笑的小嘴巴" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug8", "" ,  "一个小圆圈是它身上的斑点" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug9", "" ,  "再来一个" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug10", "" ,  "第三个斑点" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug11", "" ,  "接下来画上触角" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug12", "" ,  "右边也画一个" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug13", "" ,  "小瓢虫有6条腿哦" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug14", "" ,  "第2条" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug15", "" ,  "第3条" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug16", "" ,  "第4条" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug17", "" ,  "第5条" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug18", "" ,  "最后一条腿" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("ladybug19", "" ,  "你看，这只小瓢虫是不是很可爱呀" ,  "ladybug" ,  "" ,  "" ),
		new JadeVoiceInfo("apple1", "" ,  "先画出苹果的身体，左边一个半圆" ,  "apple" ,  "" ,  "" ),
		new JadeVoiceInfo("apple2", "" ,  "右边一个半圆" ,  "apple" ,  "" ,  "" ),
		new JadeVoiceInfo("apple3", "" ,  "再是一个小脑袋" ,  "apple" ,  "" ,  "" ),
		new JadeVoiceInfo("apple4", "" ,  "和脑袋上的叶子" ,  "apple" ,  "" ,  "" ),
		new JadeVoiceInfo("apple5", "" ,  "最后再给苹果画个笑脸吧" ,  "apple" ,  "" ,  "" ),
		new JadeVoiceInfo("apple6", "" ,  "画好了，每天一个苹果，可以更少得病哦" ,  "apple" ,  "" ,  "" ),
		new JadeVoiceInfo("banana1", "" ,  "先画一个长方形" ,  "banana" ,  "" ,  "" ),
		new JadeVoiceInfo("banana2", "" ,  "然后是一个弯弯的身体" ,  "banana" ,  "" ,  "" ),
		new JadeVoiceInfo("banana3", "" ,  "最后再给香蕉画个笑脸吧" ,  "banana" ,  "" ,  "" ),
		new JadeVoiceInfo("banana4", "" ,  "画好了，香蕉就像一个弯弯的小船" ,  "banana" ,  "" ,  "" ),
		new JadeVoiceInfo("orange1", "" ,  "先画一个圆" ,  "orange" ,  "" ,  "" ),
		new JadeVoiceInfo("orange2", "" ,  "再画一个五角星" ,  "orange" ,  "" ,  "" ),
		new JadeVoiceInfo("orange3", "" ,  "画好了，这个橙子一定很甜吧" ,  "orange" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes1", "" ,  "先画一个圆，就是一个葡萄" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes2", "" ,  "再画一个" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes3", "" ,  "第三个" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes4", "" ,  "四个" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes5", "" ,  "然后是一个被挡住的葡萄" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes6", "" ,  "最后一个" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes7", "" ,  "然后画出葡萄的脑袋，一个长方形" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes8", "" ,  "一片叶子" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes9", "" ,  "最后给葡萄加个笑脸吧，一点" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes10", "" ,  "两点" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes11", "" ,  "三点" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes12", "" ,  "四点" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("grapes13", "" ,  "画好了，你知道吗，葡萄常被做成葡萄干、葡萄酒" ,  "grapes" ,  "" ,  "" ),
		new JadeVoiceInfo("strawberry1", "" ,  "先画一朵小花，这是草莓的脑袋" ,  "strawberry" ,  "" ,  "" ),
		new JadeVoiceInfo("strawberry2", "" ,  "然后是一个大圆弧" ,  "strawberry" ,  "" ,  "" ),
		new JadeVoiceInfo("strawberry3", "" ,  "最后再画上草莓籽吧，一个点" ,  "strawberry" ,  "" ,  "" ),
		new JadeVoiceInfo("strawberry4", "" ,  "两个点" ,  "strawberry" ,  "" ,  "" ),
		new JadeVoiceInfo("strawberry5", "" ,  "三个" ,  "strawberry" ,  "" ,  "" ),
		new JadeVoiceInfo("strawberry6", "" ,  "四个" ,  "strawberry" ,  "" ,  "" ),
		new JadeVoiceInfo("strawberry7", "" ,  "五个" ,  "strawberry" ,  "" ,  "" ),
		new JadeVoiceInfo("strawberry8", "" ,  "画好了，你知道吗，草莓在每年春夏交替的时候最好吃" ,  "strawberry" ,  "" ,  "" ),
		new JadeVoiceInfo("peach1", "" ,  "先画出桃子的身体，左边的圆弧" ,  "peach" ,  "" ,  "" ),
		new JadeVoiceInfo("peach2", "" ,  "右边的圆弧" ,  "peach" ,  "" ,  "" ),
		new JadeVoiceInfo("peach3", "" ,  "一条竖线" ,  "peach" ,  "" ,  "" ),
		new JadeVoiceInfo("peach4", "" ,  "然后是桃子的叶子，左边" ,  "peach" ,  "" ,  "" ),
		new JadeVoiceInfo("peach5", "" ,  "右边" ,  "peach" ,  "" ,  "" ),
		new JadeVoiceInfo("peach6", "" ,  "一个小点" ,  "peach" ,  "" ,  "" ),
		new JadeVoiceInfo("peach7", "" ,  "两个小点" ,  "peach" ,  "" ,  "" ),
		new JadeVoiceInfo("peach8", "" ,  "画好了，桃子是猴子最喜欢的水果" ,  "peach" ,  "" ,  "" ),
		new JadeVoiceInfo("pineapple1", "" ,  "先画一个圆" ,  "pineapple" ,  "" ,  "" ),
		new JadeVoiceInfo("pineapple2", "" ,  "再画一个菠萝的叶子" ,  "pineapple" ,  "" ,  "" ),
		new JadeVoiceInfo("pineapple3", "" ,  "然后是菠萝肉，一条线" ,  "pineapple" ,  "" ,  "" ),
		new JadeVoiceInfo("pineapple4", "" ,  "两条线" ,  "pineapple" ,  "" ,  "" ),
		new JadeVoiceInfo("pineapple5", "" ,  "三条线" ,  "pineapple" ,  "" ,  "" ),
		new JadeVoiceInfo("pineapple6", "" ,  "四条线" ,  "pineapple" ,  "" ,  "" ),
		new JadeVoiceInfo("pineapple7", "" ,  "接着转个方向，一条线" ,  "pineapple" ,  "" ,  "" ),
		new JadeVoiceInfo("pineapple8", "" ,  "两条" ,  "pineapple" ,  "" ,  "" ),
		new JadeVoiceInfo("pineapple9", "" ,  "三条" ,  "pineapple" ,  "" ,  "" ),
		new JadeVoiceInfo("pineapple10", "" ,  "四条" ,  "pineapple" ,  "" ,  "" ),
		new JadeVoiceInfo("pineapple11", "" ,  "画好了，吃菠萝的时候最好用盐水泡一泡" ,  "pineapple" ,  "" ,  "" ),
		new JadeVoiceInfo("lemon1", "" ,  "先画一个柠檬的身体" ,  "lemon" ,  "" ,  "" ),
		new JadeVoiceInfo("lemon2", "" ,  "然后画上柠檬的纹路，一条线" ,  "lemon" ,  "" ,  "" ),
		new JadeVoiceInfo("lemon3", "" ,  "两条线" ,  "lemon" ,  "" ,  "" ),
		new JadeVoiceInfo("lemon4", "" ,  "画好了，吃西餐经常会用到柠檬，大家喜欢把它当做调味料" ,  "lemon" ,  "" ,  "" ),
		new JadeVoiceInfo("coconut1", "" ,  "先画一个椭圆" ,  "coconut" ,  "" ,  "" ),
		new JadeVoiceInfo("coconut2", "" ,  "一个圆弧" ,  "coconut" ,  "" ,  "" ),
		new JadeVoiceInfo("coconut3", "" ,  "再画一个椭圆" ,  "coconut" ,  "" ,  "" ),
		new JadeVoiceInfo("coconut4", "" ,  "一条线" ,  "coconut" ,  "" ,  "" ),
		new JadeVoiceInfo("coconut5", "" ,  "两条线" ,  "coconut" ,  "" ,  "" ),
		new JadeVoiceInfo("coconut6", "" ,  "三条" ,  "coconut" ,  "" ,  "" ),
		new JadeVoiceInfo("coconut7", "" ,  "四条" ,  "coconut" ,  "" ,  "" ),
		new JadeVoiceInfo("coconut8", "" ,  "画好了，椰子里的椰汁是很好喝的饮料" ,  "coconut" ,  "" ,  "" ),
		new JadeVoiceInfo("pear1", "" ,  "先画一个像葫芦一样的梨的身体" ,  "pear" ,  "" ,  "" ),
		new JadeVoiceInfo("pear2", "" ,  "然后是梨的小脑袋，一横" ,  "pear" ,  "" ,  "" ),
		new JadeVoiceInfo("pear3", "" ,  "一竖" ,  "pear" ,  "" ,  "" ),
		new JadeVoiceInfo("pear4", "" ,  "画好了，梨很有营养，和冰糖一起煮熟后，雪梨汁还可以止咳" ,  "pear" ,  "" ,  "" ),
		new JadeVoiceInfo("mango1", "" ,  "先画出芒果的小脑袋，一条线" ,  "mango" ,  "" ,  "" ),
		new JadeVoiceInfo("mango2", "" ,  "一个扁扁的椭圆" ,  "mango" ,  "" ,  "" ),
		new JadeVoiceInfo("mango3", "" ,  "然后是芒果的身体" ,  "mango" ,  "" ,  "" ),
		new JadeVoiceInfo("mango4", "" ,  "最后是芒果叶" ,  "mango" ,  "" ,  "" ),
		new JadeVoiceInfo("mango5", "" ,  "一个小尾巴" ,  "mango" ,  "" ,  "" ),
		new JadeVoiceInfo("mango6", "" ,  "画好了，我最喜欢芒果汁了，甜甜的很好喝" ,  "mango" ,  "" ,  "" )	};
	}

    /*
     * Holds the voice settings for a tracing game in which the player draws fruits, vegetables, plants
     * and household objects stroke by stroke. The class extends JadeVoiceInfo and adds one private
     * factory method. That method builds a fixed table of JadeVoiceInfo entries, one per spoken line.
     * Each entry pairs a step key with a Chinese sentence: an instruction for the next stroke, or a
     * closing remark once the picture is finished. Nothing here keeps state between calls, and the
     * entries depend on no call order.
     */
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
                new JadeVoiceInfo("grapefruit8", "","六个","grapefruit", "", ""),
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

    /*
     * Holds a fixed table of spoken drawing prompts for a tracing game, where each object is drawn in
     * numbered steps and each step has one Chinese instruction sentence, for example "window1" says to
     * first draw a square window. The single method builds the whole table as one array of
     * JadeVoiceInfo values, grouped object by object and ordered by step number within each group. In
     * every entry the first argument joins the object name with its step number, the third is the
     * prompt text, the fourth repeats the object name, and the second, fifth and sixth are empty
     * strings. The last entry of most groups is a closing remark spoken once the picture is finished
     * rather than a drawing instruction, such as "window9", which says the bright window is done.
     */
    /**
     * Voice prompts for the drawing steps of each object.
     */
    private JadeVoiceInfo[] createVoiceInfos2() {
        // Builds a new array on every call, so each call yields a separate array object, though
        // the entries share the same literal strings. Position in the array follows listing order:
        // the microwave group runs from step 2 to step 9, giving eight entries at indices 0 to 7,
        // so window1 sits at index 8, window9 at 16 and door1 at 17. Any position-based use
        // therefore depends on every earlier group keeping its length, because inserting or
        // removing one step shifts all later indices by one, while key strings such as "door3"
        // stay the same.
        return new JadeVoiceInfo[]{
                new JadeVoiceInfo("microwave2", "", "靠左边画一个小方形，是微波炉的门", "microwave", "", ""),
                new JadeVoiceInfo("microwave3", "", "画一条竖线", "microwave", "", ""),
                new JadeVoiceInfo("microwave4", "", "再画一个圆形按钮", "microwave", "", ""),
                new JadeVoiceInfo("microwave5", "", "下面也画一个", "microwave", "", ""),
                new JadeVoiceInfo("microwave6", "", "一个小小的方形", "microwave", "", ""),
                new JadeVoiceInfo("microwave7", "", "左边一个方形的支脚", "microwave", "", ""),
                new JadeVoiceInfo("microwave8", "", "最后再画上右边的", "microwave", "", ""),
                new JadeVoiceInfo("microwave9", "", "小巧的微波炉画好了，它可以加热许多食物", "microwave", "", ""),

                new JadeVoiceInfo("window1", "", "先画一个正方形的窗户", "window", "", ""),
                new JadeVoiceInfo("window2", "", "再画一条横线", "window", "", ""),
                new JadeVoiceInfo("window3", "", "一条竖线，把窗户分成了四个部分", "window", "", ""),
                new JadeVoiceInfo("window4", "", "接着画一个半圆", "window", "", ""),
                new JadeVoiceInfo("window5", "", "用一条横线连起来", "window", "", ""),
                new JadeVoiceInfo("window6", "", "一条竖线", "window", "", ""),
                new JadeVoiceInfo("window7", "", "一条向左倾斜的线", "window", "", ""),
                new JadeVoiceInfo("window8", "", "最后再画一条向右倾斜的线", "window", "", ""),
                new JadeVoiceInfo("window9", "", "一扇明亮的窗户就画好了", "window", "", ""),

                new JadeVoiceInfo("door1", "", "先画一个竖着的长方形，是门框", "door", "", ""),
                new JadeVoiceInfo("door2", "", "再画一条横线，是地面", "door", "", ""),
                new JadeVoiceInfo("door3", "", "画一个小一点的长方形，就是门了", "door", "", ""),
                new JadeVoiceInfo("door4", "", "在上面画一个更小的方形装饰", "door", "", ""),
                new JadeVoiceInfo("door5", "", "下面也有一个", "door", "", ""),
                new JadeVoiceInfo("door6", "", "最后中间画一个圆形的门把手", "door", "", ""),
                new JadeVoiceInfo("door7", "", "这扇门画好了，不知道打开门里面是什么呢", "door", "", ""),

                new JadeVoiceInfo("bookshelf1", "", "先画一个竖着的长方形，是书架的外框", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf2", "", "再画一条横线", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf3", "", "第二条横线", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf4", "", "第三条横线，把书架分成了四层", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf5", "", "一条竖线，分出了两个小柜子", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf6", "", "左边一条小竖线，是小柜子的把手", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf7", "", "右边也有一条", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf8", "", "在左下角画一个书架的支脚", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf9", "", "右边也有一个", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf10", "", "在第二层画一个竖着的长方形，是一本书", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf11", "", "第二本书", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf12", "", "第三本书", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf13", "", "在第三层也画一本书", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf14", "", "最后再画一本", "bookshelf", "", ""),
                new JadeVoiceInfo("bookshelf15", "", "高高的书架画好了", "bookshelf", "", ""),

                new JadeVoiceInfo("spoon1", "", "先画一个椭圆形", "spoon", "", ""),
                new JadeVoiceInfo("spoon2", "", "一条小短线", "spoon", "", ""),
                new JadeVoiceInfo("spoon3", "", "再画一条，和勺子柄相连", "spoon", "", ""),
                new JadeVoiceInfo("spoon4", "", "最后画一个竖着的长方形，就是勺子柄了", "spoon", "", ""),
                new JadeVoiceInfo("spoon5", "", "勺子画好了，我们可以用它来喝鲜美的汤啦", "spoon", "", ""),

                new JadeVoiceInfo("fork1", "", "先画一个竖着的长方形，就是叉子柄", "fork", "", ""),
                new JadeVoiceInfo("fork2", "", "再画一条竖线", "fork", "", ""),
                new JadeVoiceInfo("fork3", "", "一个胖胖的马蹄形", "fork", "", ""),
                new JadeVoiceInfo("fork4", "", "一条竖线", "fork", "", ""),
                new JadeVoiceInfo("fork5", "", "第二条", "fork", "", ""),
                new JadeVoiceInfo("fork6", "", "第三条", "fork", "", ""),
                new JadeVoiceInfo("fork7", "", "最后一条", "fork", "", ""),
                new JadeVoiceInfo("fork8", "", "叉子画好了，可以用它吃一块美味的蛋糕了", "fork", "", ""),

                new JadeVoiceInfo("chopsticks1", "", "先画一条竖线", "chopsticks", "", ""),
                new JadeVoiceInfo("chopsticks2", "", "再补成一个两头圆圆的长条形，第一根筷子就画好了", "chopsticks", "", ""),
                new JadeVoiceInfo("chopsticks3", "", "接着是另一条竖线", "chopsticks", "", ""),
                new JadeVoiceInfo("chopsticks4", "", "最后也补成一样的形状", "chopsticks", "", ""),
                new JadeVoiceInfo("chopsticks5", "", "筷子画好了，它是我们中国传统的餐具哦", "chopsticks", "", ""),

                new JadeVoiceInfo("plate1", "", "先画一个长长的椭圆形，是盘子的边缘", "plate", "", ""),
                new JadeVoiceInfo("plate2", "", "再画一个小一点的椭圆装饰一下", "plate", "", ""),
                new JadeVoiceInfo("plate3", "", "最后画上一个扁扁的U形，是盘子的底部", "plate", "", ""),
                new JadeVoiceInfo("plate4", "", "白白的盘子画好了，看上去滑滑的", "plate", "", ""),

                new JadeVoiceInfo("cup1", "", "先画一条横线", "cup", "", ""),
                new JadeVoiceInfo("cup2", "", "再画一条底端有点弧度的竖线", "cup", "", ""),
                new JadeVoiceInfo("cup3", "", "右边也来一条对称的竖线", "cup", "", ""),
                new JadeVoiceInfo("cup4", "", "用横线连起来，杯身就画好了", "cup", "", ""),
                new JadeVoiceInfo("cup5", "", "画一个半圆", "cup", "", ""),
                new JadeVoiceInfo("cup6", "", "再画一个小一点的，把手就完成了", "cup", "", ""),
                new JadeVoiceInfo("cup7", "", "画一条横线装饰一下", "cup", "", ""),
                new JadeVoiceInfo("cup8", "", "最后再来一条横线", "cup", "", ""),
                new JadeVoiceInfo("cup9", "", "圆圆胖胖的可爱杯子就画好了", "cup", "", ""),

                new JadeVoiceInfo("bowl1", "", "先画一条横线", "bowl", "", ""),
                new JadeVoiceInfo("bowl2", "", "左边一条弧线", "bowl", "", ""),
                new JadeVoiceInfo("bowl3", "", "右边也要跟上", "bowl", "", ""),
                new JadeVoiceInfo("bowl4", "", "最后用一个长方形连接两端", "bowl", "", ""),
                new JadeVoiceInfo("bowl5", "", "蓝色的小碗画好了，小朋友们要好好吃饭哦", "bowl", "", ""),

                new JadeVoiceInfo("pan1", "", "先画一个圆形的外框", "pan", "", ""),
                new JadeVoiceInfo("pan2", "", "再画一个小一点的圆形就是平底锅的底部", "pan", "", ""),
                new JadeVoiceInfo("pan3", "", "一条短竖线", "pan", "", ""),
                new JadeVoiceInfo("pan4", "", "再来一条", "pan", "", ""),
                new JadeVoiceInfo("pan5", "", "最后画一个长方形的锅柄", "pan", "", ""),
                new JadeVoiceInfo("pan6", "", "平底锅画好了，可以用它做出很多美食哦", "pan", "", ""),

                new JadeVoiceInfo("knife1", "", "先画一个长方形的刀柄", "knife", "", ""),
                new JadeVoiceInfo("knife2", "", "再画一条横线", "knife", "", ""),
                new JadeVoiceInfo("knife3", "", "最后画出尖尖的刀头并且和刀柄相连", "knife", "", ""),
                new JadeVoiceInfo("knife4", "", "锋利的刀画好了，使用它的时候要注意安全哟", "knife", "", ""),

                new JadeVoiceInfo("kettle1", "", "先画一条横线，是水壶的底部", "kettle", "", ""),
                new JadeVoiceInfo("kettle2", "", "再补成一个扇形，水壶的身体完成了", "kettle", "", ""),
                new JadeVoiceInfo("kettle3", "", "画一条曲线，分出了水壶的盖子", "kettle", "", ""),
                new JadeVoiceInfo("kettle4", "", "接着画壶嘴", "kettle", "", ""),
                new JadeVoiceInfo("kettle5", "", "然后是一个小圆形", "kettle", "", ""),
                new JadeVoiceInfo("kettle6", "", "最后画上水壶的提手", "kettle", "", ""),
                new JadeVoiceInfo("kettle7", "", "小水壶画好了，我们去泡茶吧", "kettle", "", ""),

                new JadeVoiceInfo("toilet1", "", "先画出一个长方形", "toilet", "", ""),
                new JadeVoiceInfo("toilet2", "", "再画一个半圆形，马桶的小身体完成了", "toilet", "", ""),
                new JadeVoiceInfo("toilet3", "", "接着画一个上面窄一点的U形，是马桶的底座", "toilet", "", ""),
                new JadeVoiceInfo("toilet4", "", "一个方形的水箱", "toilet", "", ""),
                new JadeVoiceInfo("toilet5", "", "最后再画一条横线，分出水箱的盖子", "toilet", "", ""),
                new JadeVoiceInfo("toilet6", "", "小马桶画好了，我们每天都会用到它", "toilet", "", ""),

                new JadeVoiceInfo("bathtub1", "", "先画一个很扁的长方形", "bathtub", "", ""),
                new JadeVoiceInfo("bathtub2", "", "左边一条竖线", "bathtub", "", ""),
                new JadeVoiceInfo("bathtub3", "", "右边一条竖线", "bathtub", "", ""),
                new JadeVoiceInfo("bathtub4", "", "用一条横线连起来，浴缸的身体完成了", "bathtub", "", ""),
                new JadeVoiceInfo("bathtub5", "", "左下角一条斜线", "bathtub", "", ""),
                new JadeVoiceInfo("bathtub6", "", "右下角也画上", "bathtub", "", ""),
                new JadeVoiceInfo("bathtub7", "", "画上淋浴喷头的杆子", "bathtub", "", ""),
                new JadeVoiceInfo("bathtub8", "", "再画一个斜着的倒U形", "bathtub", "", ""),
                new JadeVoiceInfo("bathtub9", "", "最后用斜线连起来，淋浴喷头也画出来了", "bathtub", "", ""),
                new JadeVoiceInfo("bathtub10", "", "一个漂亮的浴缸画好了", "bathtub", "", ""),

                new JadeVoiceInfo("soap1", "", "先画一个椭圆形", "soap", "", ""),
                new JadeVoiceInfo("soap2", "", "再画一个小一点的椭圆形装饰一下", "soap", "", ""),
                new JadeVoiceInfo("soap3", "", "一个小泡泡", "soap", "", ""),
                new JadeVoiceInfo("soap4", "", "一个更大的泡泡", "soap", "", ""),
                new JadeVoiceInfo("soap5", "", "再来一个", "soap", "", ""),
                new JadeVoiceInfo("soap6", "", "一个迷你小泡泡", "soap", "", ""),
                new JadeVoiceInfo("soap7", "", "最后再画一个", "soap", "", ""),
                new JadeVoiceInfo("soap8", "", "香香的肥皂画好了，它的泡沫很丰富哟", "soap", "", ""),

                new JadeVoiceInfo("toothbrush1", "", "先画一个扁扁的长方形身体", "toothbrush", "", ""),
                new JadeVoiceInfo("toothbrush2", "", "再画出小刷头", "toothbrush", "", ""),
                new JadeVoiceInfo("toothbrush3", "", "一根小刷毛", "toothbrush", "", ""),
                new JadeVoiceInfo("toothbrush4", "", "第二根", "toothbrush", "", ""),
                new JadeVoiceInfo("toothbrush5", "", "第三根", "toothbrush", "", ""),
                new JadeVoiceInfo("toothbrush6", "", "第四根", "toothbrush", "", ""),
                new JadeVoiceInfo("toothbrush7", "", "最后还有一根", "toothbrush", "", ""),
                new JadeVoiceInfo("toothbrush8", "", "长长的牙刷画好了，小朋友要注意口腔卫生哦", "toothbrush", "", ""),


                new JadeVoiceInfo("hair_brush1", "", "先画一个长方形", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush2", "", "再画一条弧线", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush3", "", "接着是梳子柄", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush4", "", "下面画梳齿", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush5", "", "两根梳齿", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush6", "", "第3根", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush7", "", "第4根", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush8", "", "第5根", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush9", "", "第6根", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush10", "", "第7根", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush11", "", "第8根", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush12", "", "第9根", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush13", "", "第10根", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush14", "", "画上最后一根梳齿", "hair_brush", "", ""),
                new JadeVoiceInfo("hair_brush15", "", "梳子画好了，我们来用它梳梳头吧", "hair_brush", "", ""),

                new JadeVoiceInfo("toothpaste1", "", "先画出梯形的牙膏口", "toothpaste", "", ""),
                new JadeVoiceInfo("toothpaste2", "", "再接上另一个大一点的梯形", "toothpaste", "", ""),
                new JadeVoiceInfo("toothpaste3", "", "一个长长的牙膏身体", "toothpaste", "", ""),
                new JadeVoiceInfo("toothpaste4", "", "一条横线", "toothpaste", "", ""),
                new JadeVoiceInfo("toothpaste5", "", "最后画上挤出来的牙膏", "toothpaste", "", ""),
                new JadeVoiceInfo("toothpaste6", "", "牙膏画好了，它的味道好清新呀", "toothpaste", "", ""),

                new JadeVoiceInfo("pen1", "", "先画一个长方形", "pen", "", ""),
                new JadeVoiceInfo("pen2", "", "然后是一个小三角", "pen", "", ""),
                new JadeVoiceInfo("pen3", "", "再是一个圆弧", "pen", "", ""),
                new JadeVoiceInfo("pen4", "", "最后是一个折线", "pen", "", ""),
                new JadeVoiceInfo("pen5", "", "画好了，笔是我们写作业都会用到的工具", "pen", "", ""),

                new JadeVoiceInfo("ruler1", "", "先画一个长方形", "ruler", "", ""),
                new JadeVoiceInfo("ruler2", "", "然后是直尺的标识，一条竖线", "ruler", "", ""),
                new JadeVoiceInfo("ruler3", "", "两条", "ruler", "", ""),
                new JadeVoiceInfo("ruler4", "", "三条", "ruler", "", ""),
                new JadeVoiceInfo("ruler5", "", "四条", "ruler", "", ""),
                new JadeVoiceInfo("ruler6", "", "五条", "ruler", "", ""),
                new JadeVoiceInfo("ruler7", "", "六条", "ruler", "", ""),
                new JadeVoiceInfo("ruler8", "", "七条", "ruler", "", ""),
                new JadeVoiceInfo("ruler9", "", "八条", "ruler", "", ""),
                new JadeVoiceInfo("ruler10", "", "九条", "ruler", "", ""),
                new JadeVoiceInfo("ruler11", "", "十条", "ruler", "", ""),
                new JadeVoiceInfo("ruler12", "", "十一条", "ruler", "", ""),
                new JadeVoiceInfo("ruler13", "", "长长的直尺就画好了", "ruler", "", ""),

                new JadeVoiceInfo("notebook1", "", "先画一个长方形", "notebook", "", ""),
                new JadeVoiceInfo("notebook2", "", "然后是笔记本的线圈，一圈", "notebook", "", ""),
                new JadeVoiceInfo("notebook3", "", "两圈", "notebook", "", ""),
                new JadeVoiceInfo("notebook4", "", "三圈", "notebook", "", ""),
                new JadeVoiceInfo("notebook5", "", "四圈", "notebook", "", ""),
                new JadeVoiceInfo("notebook6", "", "五圈", "notebook", "", ""),
                new JadeVoiceInfo("notebook7", "", "六圈", "notebook", "", ""),
                new JadeVoiceInfo("notebook8", "", "七圈", "notebook", "", ""),
                new JadeVoiceInfo("notebook9", "", "八圈", "notebook", "", ""),
                new JadeVoiceInfo("notebook10", "", "九圈", "notebook", "", ""),
                new JadeVoiceInfo("notebook11", "", "十圈", "notebook", "", ""),
                new JadeVoiceInfo("notebook12", "", "再画一个长方形", "notebook", "", ""),
                new JadeVoiceInfo("notebook13", "", "最后是写名字的地方，一条横线", "notebook", "", ""),
                new JadeVoiceInfo("notebook14", "", "两条", "notebook", "", ""),
                new JadeVoiceInfo("notebook15", "", "三条", "notebook", "", ""),
                new JadeVoiceInfo("notebook16", "", "画好了，笔记本帮我们记录想法，它很有用", "notebook", "", ""),

                new JadeVoiceInfo("crayon1", "", "先画一个长方形", "crayon", "", ""),
                new JadeVoiceInfo("crayon2", "", "然后是一个梯形的笔头", "crayon", "", ""),
                new JadeVoiceInfo("crayon3", "", "一条横线", "crayon", "", ""),
                new JadeVoiceInfo("crayon4", "", "两条", "crayon", "", ""),
                new JadeVoiceInfo("crayon5", "", "三条", "crayon", "", ""),
                new JadeVoiceInfo("crayon6", "", "四条", "crayon", "", ""),
                new JadeVoiceInfo("crayon7", "", "画好了，蜡笔可以用来画画", "crayon", "", ""),

                new JadeVoiceInfo("paper1", "", "先画一个小勾", "paper", "", ""),
                new JadeVoiceInfo("paper2", "", "然后是一条折线", "paper", "", ""),
                new JadeVoiceInfo("paper3", "", "一横", "paper", "", ""),
                new JadeVoiceInfo("paper4", "", "两横", "paper", "", ""),
                new JadeVoiceInfo("paper5", "", "一个小弯", "paper", "", ""),
                new JadeVoiceInfo("paper6", "", "最后是写字的地方，一横", "paper", "", ""),
                new JadeVoiceInfo("paper7", "", "两横", "paper", "", ""),
                new JadeVoiceInfo("paper8", "", "三横", "paper", "", ""),
                new JadeVoiceInfo("paper9", "", "画好了，纸上可以写字、画画，真厉害", "paper", "", ""),

                new JadeVoiceInfo("glue1", "", "先画一条斜线", "glue", "", ""),
                new JadeVoiceInfo("glue2", "", "再画一个折线", "glue", "", ""),
                new JadeVoiceInfo("glue3", "", "然后用一个弧连起来", "glue", "", ""),
                new JadeVoiceInfo("glue4", "", "再画一横", "glue", "", ""),
                new JadeVoiceInfo("glue5", "", "最后是一个圆圈", "glue", "", ""),
                new JadeVoiceInfo("glue6", "", "画好了，胶水可以把东西贴起来", "glue", "", ""),

                new JadeVoiceInfo("pencil1", "", "先画一个长方形", "pencil", "", ""),
                new JadeVoiceInfo("pencil2", "", "再画一个小尖", "pencil", "", ""),
                new JadeVoiceInfo("pencil3", "", "一条竖线", "pencil", "", ""),
                new JadeVoiceInfo("pencil4", "", "两条竖线", "pencil", "", ""),
                new JadeVoiceInfo("pencil5", "", "最后一横", "pencil", "", ""),
                new JadeVoiceInfo("pencil6", "", "画好了，铅笔写的字可以擦掉，很方便修改", "pencil", "", ""),

                new JadeVoiceInfo("eraser1", "", "先画一个长方形", "eraser", "", ""),
                new JadeVoiceInfo("eraser2", "", "再画一条横线", "eraser", "", ""),
                new JadeVoiceInfo("eraser3", "", "然后是一条竖线", "eraser", "", ""),
                new JadeVoiceInfo("eraser4", "", "两条竖线", "eraser", "", ""),
                new JadeVoiceInfo("eraser5", "", "画好了，橡皮擦可以擦掉铅笔写的字", "eraser", "", ""),

                new JadeVoiceInfo("backpack1", "", "先画一个椭圆", "backpack", "", ""),
                new JadeVoiceInfo("backpack2", "", "然后是一个像瓶子一样的书包的身体", "backpack", "", ""),
                new JadeVoiceInfo("backpack3", "", "一个小框", "backpack", "", ""),
                new JadeVoiceInfo("backpack4", "", "一个扁扁的椭圆", "backpack", "", ""),
                new JadeVoiceInfo("backpack5", "", "再画一个小框", "backpack", "", ""),
                new JadeVoiceInfo("backpack6", "", "最后是肩带，左边一个弧", "backpack", "", ""),
                new JadeVoiceInfo("backpack7", "", "一个小弯", "backpack", "", ""),
                new JadeVoiceInfo("backpack8", "", "右边一个弧", "backpack", "", ""),
                new JadeVoiceInfo("backpack9", "", "一个小弯", "backpack", "", ""),
                new JadeVoiceInfo("backpack10", "", "画好了，书包是我们每天装书的工具，特别实用", "backpack", "", ""),

                new JadeVoiceInfo("blackboard1", "", "先画一个窄窄的长方形", "blackboard", "", ""),
                new JadeVoiceInfo("blackboard2", "", "然后是一条竖线", "blackboard", "", ""),
                new JadeVoiceInfo("blackboard3", "", "一条折线", "blackboard", "", ""),
                new JadeVoiceInfo("blackboard4", "", "再来一条竖线", "blackboard", "", ""),
                new JadeVoiceInfo("blackboard5", "", "一条折线", "blackboard", "", ""),
                new JadeVoiceInfo("blackboard6", "", "画好了，黑板是老师上课用的工具", "blackboard", "", ""),

                new JadeVoiceInfo("chalk1", "", "先画一个长方形的粉笔盒", "chalk", "", ""),
                new JadeVoiceInfo("chalk2", "", "再画出一支支粉笔，一条竖线", "chalk", "", ""),
                new JadeVoiceInfo("chalk3", "", "一条折线", "chalk", "", ""),
                new JadeVoiceInfo("chalk4", "", "再来一次，竖线", "chalk", "", ""),
                new JadeVoiceInfo("chalk5", "", "折线", "chalk", "", ""),
                new JadeVoiceInfo("chalk6", "", "最后一次，竖线", "chalk", "", ""),
                new JadeVoiceInfo("chalk7", "", "折线", "chalk", "", ""),
                new JadeVoiceInfo("chalk8", "", "然后是一横", "chalk", "", ""),
                new JadeVoiceInfo("chalk9", "", "两横", "chalk", "", ""),
                new JadeVoiceInfo("chalk10", "", "横折", "chalk", "", ""),
                new JadeVoiceInfo("chalk11", "", "一竖", "chalk", "", ""),
                new JadeVoiceInfo("chalk12", "", "两竖", "chalk", "", ""),
                new JadeVoiceInfo("chalk13", "", "最后画一支在外面的粉笔，一个小椭圆", "chalk", "", ""),
                new JadeVoiceInfo("chalk14", "", "一横", "chalk", "", ""),
                new JadeVoiceInfo("chalk15", "", "两横", "chalk", "", ""),
                new JadeVoiceInfo("chalk16", "", "一个弧", "chalk", "", ""),
                new JadeVoiceInfo("chalk17", "", "画好了，粉笔可以在黑板上写字，很方便老师讲课", "chalk", "", ""),

                new JadeVoiceInfo("desk1", "", "先画一个窄窄的长方形的桌面", "desk", "", ""),
                new JadeVoiceInfo("desk2", "", "然后是抽屉，先画一竖", "desk", "", ""),
                new JadeVoiceInfo("desk3", "", "再来一条竖线", "desk", "", ""),
                new JadeVoiceInfo("desk4", "", "然后是一横", "desk", "", ""),
                new JadeVoiceInfo("desk5", "", "最后是桌腿，一竖", "desk", "", ""),
                new JadeVoiceInfo("desk6", "", "一横", "desk", "", ""),
                new JadeVoiceInfo("desk7", "", "再来一竖", "desk", "", ""),
                new JadeVoiceInfo("desk8", "", "一横", "desk", "", ""),
                new JadeVoiceInfo("desk9", "", "最后用一条横线把两条腿连起来", "desk", "", ""),
                new JadeVoiceInfo("desk10", "", "画好了，教室里每个同学都有自己的书桌", "desk", "", ""),

                new JadeVoiceInfo("pencil_case1", "", "先画文具盒的身体，一条横线", "pencil_case", "", ""),
                new JadeVoiceInfo("pencil_case2", "", "两条横线", "pencil_case", "", ""),
                new JadeVoiceInfo("pencil_case3", "", "然后是一条斜线", "pencil_case", "", ""),
                new JadeVoiceInfo("pencil_case4", "", "两条斜线", "pencil_case", "", ""),
                new JadeVoiceInfo("pencil_case5", "", "最后是一横，文具盒的身体就画好了", "pencil_case", "", ""),
                new JadeVoiceInfo("pencil_case6", "", "接下来是文具盒的挂钩，一个开口的小方形", "pencil_case", "", ""),
                new JadeVoiceInfo("pencil_case7", "", "一个尖尖的圆弧", "pencil_case", "", ""),
                new JadeVoiceInfo("pencil_case8", "", "最后再画一根冒出来的铅笔，半个长方形", "pencil_case", "", ""),
                new JadeVoiceInfo("pencil_case9", "", "一个小尖", "pencil_case", "", ""),
                new JadeVoiceInfo("pencil_case10", "", "画好了，文具盒里可以装各种各样的文具", "pencil_case", "", ""),

                new JadeVoiceInfo("computer1", "", "先画电脑的屏幕，一个长方形", "computer", "", ""),
                new JadeVoiceInfo("computer2", "", "然后是支撑屏幕的腿，一竖", "computer", "", ""),
                new JadeVoiceInfo("computer3", "", "两竖", "computer", "", ""),
                new JadeVoiceInfo("computer4", "", "再画一横", "computer", "", ""),
                new JadeVoiceInfo("computer5", "", "最后在屏幕里再画一横", "computer", "", ""),
                new JadeVoiceInfo("computer6", "", "接下来是主机，一个长方形", "computer", "", ""),
                new JadeVoiceInfo("computer7", "", "一横", "computer", "", ""),
                new JadeVoiceInfo("computer8", "", "两横", "computer", "", ""),
                new JadeVoiceInfo("computer9", "", "一个圆圈", "computer", "", ""),
                new JadeVoiceInfo("computer10", "", "再加一点，这是开机的地方", "computer", "", ""),
                new JadeVoiceInfo("computer11", "", "画好了，电脑是20世纪最伟大的发明之一", "computer", "", ""),

                new JadeVoiceInfo("globe1", "", "先画一个圆，这是地球", "globe", "", ""),
                new JadeVoiceInfo("globe2", "", "再画一个半圆", "globe", "", ""),
                new JadeVoiceInfo("globe3", "", "然后用一条斜线连起来", "globe", "", ""),
                new JadeVoiceInfo("globe4", "", "接着是托盘，一竖", "globe", "", ""),
                new JadeVoiceInfo("globe5", "", "一横", "globe", "", ""),
                new JadeVoiceInfo("globe6", "", "最后是地球仪里面的，一横弧", "globe", "", ""),
                new JadeVoiceInfo("globe7", "", "一横", "globe", "", ""),
                new JadeVoiceInfo("globe8", "", "再来一个横弧", "globe", "", ""),
                new JadeVoiceInfo("globe9", "", "然后是一个竖弧", "globe", "", ""),
                new JadeVoiceInfo("globe10", "", "两个竖弧", "globe", "", ""),
                new JadeVoiceInfo("globe11", "", "画好了，地球仪显示了我们地球的样子", "globe", "", ""),

                new JadeVoiceInfo("scissors1", "", "先画一个圆", "scissors", "", ""),
                new JadeVoiceInfo("scissors2", "", "然后是左边的弧形把手", "scissors", "", ""),
                new JadeVoiceInfo("scissors3", "", "把手里有个椭圆", "scissors", "", ""),
                new JadeVoiceInfo("scissors4", "", "接着是右边的弧形把手", "scissors", "", ""),
                new JadeVoiceInfo("scissors5", "", "把手里也有个椭圆", "scissors", "", ""),
                new JadeVoiceInfo("scissors6", "", "最后是剪刀，一条斜线", "scissors", "", ""),
                new JadeVoiceInfo("scissors7", "", "一个圆弧", "scissors", "", ""),
                new JadeVoiceInfo("scissors8", "", "右边一条斜线", "scissors", "", ""),
                new JadeVoiceInfo("scissors9", "", "一个圆弧", "scissors", "", ""),
                new JadeVoiceInfo("scissors10", "", "画好了，你看剪刀长得是不是很像蝴蝶呀", "scissors", "", ""),

                new JadeVoiceInfo("marker1", "", "先画一个长方形", "marker", "", ""),
                new JadeVoiceInfo("marker2", "", "左边一个圆弧", "marker", "", ""),
                new JadeVoiceInfo("marker3", "", "右边一个圆弧", "marker", "", ""),
                new JadeVoiceInfo("marker4", "", "一条横线", "marker", "", ""),
                new JadeVoiceInfo("marker5", "", "最后是半个梯形", "marker", "", ""),
                new JadeVoiceInfo("marker6", "", "画好了，记号笔可以用来做标记哦", "marker", "", ""),

                new JadeVoiceInfo("calculator1", "", "先画一个长长的长方形", "calculator", "", ""),
                new JadeVoiceInfo("calculator2", "", "然后是一个扁扁的长方形", "calculator", "", ""),
                new JadeVoiceInfo("calculator3", "", "一条横线", "calculator", "", ""),
                new JadeVoiceInfo("calculator4", "", "接下来是计算器的按键，一个小方形", "calculator", "", ""),
                new JadeVoiceInfo("calculator5", "", "两个", "calculator", "", ""),
                new JadeVoiceInfo("calculator6", "", "三个", "calculator", "", ""),
                new JadeVoiceInfo("calculator7", "", "四个", "calculator", "", ""),
                new JadeVoiceInfo("calculator8", "", "五个", "calculator", "", ""),
                new JadeVoiceInfo("calculator9", "", "六个", "calculator", "", ""),
                new JadeVoiceInfo("calculator10", "", "七个", "calculator", "", ""),
                new JadeVoiceInfo("calculator11", "", "八个", "calculator", "", ""),
                new JadeVoiceInfo("calculator12", "", "九个", "calculator", "", ""),
                new JadeVoiceInfo("calculator13", "", "十个", "calculator", "", ""),
                new JadeVoiceInfo("calculator14", "", "画好了，看看你和计算器，谁算数比较厉害呀", "calculator", "", ""),

                new JadeVoiceInfo("school_bus1", "", "先画一个车头", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus2", "", "一条斜线", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus3", "", "再画一条折线", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus4", "", "然后把他们连起来，一条横线", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus5", "", "一个圆", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus6", "", "两条横线", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus7", "", "两个圆", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus8", "", "三条横线", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus9", "", "接下来是车里面，一个长方形", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus10", "", "两个", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus11", "", "三个", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus12", "", "再在车头画一个小方形", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus13", "", "最后我们再来拼写一下单词，一条横线", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus14", "", "S", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus15", "", "C", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus16", "", "H", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus17", "", "一横", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus18", "", "一竖", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus19", "", "O", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus20", "", "O", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus21", "", "L", "school_bus", "", ""),
                new JadeVoiceInfo("school_bus22", "", "画好了，我们可以乘校车去上学", "school_bus", "", ""),

                new JadeVoiceInfo("classroom1", "", "先画个黑板，一条横线", "classroom", "", ""),
                new JadeVoiceInfo("classroom2", "", "一竖", "classroom", "", ""),
                new JadeVoiceInfo("classroom3", "", "再来一条折线", "classroom", "", ""),
                new JadeVoiceInfo("classroom4", "", "然后是椅子，一个长方形", "classroom", "", ""),
                new JadeVoiceInfo("classroom5", "", "一竖", "classroom", "", ""),
                new JadeVoiceInfo("classroom6", "", "两竖", "classroom", "", ""),
                new JadeVoiceInfo("classroom7", "", "一横", "classroom", "", ""),
                new JadeVoiceInfo("classroom8", "", "再来一竖", "classroom", "", ""),
                new JadeVoiceInfo("classroom9", "", "两竖", "classroom", "", ""),
                new JadeVoiceInfo("classroom10", "", "最后是桌子，一条横线", "classroom", "", ""),
                new JadeVoiceInfo("classroom11", "", "一个U型框", "classroom", "", ""),
                new JadeVoiceInfo("classroom12", "", "一个桌腿", "classroom", "", ""),
                new JadeVoiceInfo("classroom13", "", "两个桌腿", "classroom", "", ""),
                new JadeVoiceInfo("classroom14", "", "画好了，教室是我们上课的地方，要好好学习哦", "classroom", "", ""),

                new JadeVoiceInfo("bathroom1", "", "先画一个浴缸，一条横线", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom2", "", "一竖", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom3", "", "两竖", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom4", "", "再来一条横线", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom5", "", "一个脚", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom6", "", "两个脚", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom7", "", "接着是喷头，一个小弯钩", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom8", "", "一个弧", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom9", "", "一条斜线", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom10", "", "接下来，我们来画洗手池，一条横线", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom11", "", "一个圆弧", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom12", "", "左边一条斜线", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom13", "", "右边一条斜线", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom14", "", "下面一个弧", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom15", "", "再是一个喷头", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom16", "", "最后，是挂毛巾的地方，一横", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom17", "", "一个框", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom18", "", "再来一横", "bathroom", "", ""),
                new JadeVoiceInfo("bathroom19", "", "画好了，卫生间是我们洗浴的地方，要讲卫生哦", "bathroom", "", ""),

                new JadeVoiceInfo("toys1", "", "先画一个长方形", "toys", "", ""),
                new JadeVoiceInfo("toys2", "", "一个小头", "toys", "", ""),
                new JadeVoiceInfo("toys3", "", "再画一个长方形", "toys", "", ""),
                new JadeVoiceInfo("toys4", "", "再来一个小头", "toys", "", ""),
                new JadeVoiceInfo("toys5", "", "两个小头", "toys", "", ""),
                new JadeVoiceInfo("toys6", "", "三个小头", "toys", "", ""),
                new JadeVoiceInfo("toys7", "", "四个小头", "toys", "", ""),
                new JadeVoiceInfo("toys8", "", "然后再画一个长方形", "toys", "", ""),
                new JadeVoiceInfo("toys9", "", "一个圆", "toys", "", ""),
                new JadeVoiceInfo("toys10", "", "两个圆", "toys", "", ""),
                new JadeVoiceInfo("toys11", "", "三个圆", "toys", "", ""),
                new JadeVoiceInfo("toys12", "", "四个圆", "toys", "", ""),
                new JadeVoiceInfo("toys13", "", "五个圆", "toys", "", ""),
                new JadeVoiceInfo("toys14", "", "六个圆", "toys", "", ""),
                new JadeVoiceInfo("toys15", "", "画好了，玩具是我们的好朋友，和我们一起快乐长大", "toys", "", ""),

                new JadeVoiceInfo("textbook1", "", "先画一个长长的长方形", "textbook", "", ""),
                new JadeVoiceInfo("textbook2", "", "一条竖线", "textbook", "", ""),
                new JadeVoiceInfo("textbook3", "", "然后是一个扁扁的长方形", "textbook", "", ""),
                new JadeVoiceInfo("textbook4", "", "一条横线", "textbook", "", ""),
                new JadeVoiceInfo("textbook5", "", "两条横线", "textbook", "", ""),
                new JadeVoiceInfo("textbook6", "", "画好了，我们要好好学习书里的知识，变得更聪明", "textbook", "", ""),

                new JadeVoiceInfo("pencil_sharpener1", "", "先画一个梯形", "pencil_sharpener", "", ""),
                new JadeVoiceInfo("pencil_sharpener2", "", "一条竖线", "pencil_sharpener", "", ""),
                new JadeVoiceInfo("pencil_sharpener3", "", "两条竖线", "pencil_sharpener", "", ""),
                new JadeVoiceInfo("pencil_sharpener4", "", "然后是削笔的地方，一个圆", "pencil_sharpener", "", ""),
                new JadeVoiceInfo("pencil_sharpener5", "", "一条斜线", "pencil_sharpener", "", ""),
                new JadeVoiceInfo("pencil_sharpener6", "", "两条斜线", "pencil_sharpener", "", ""),
                new JadeVoiceInfo("pencil_sharpener7", "", "最后还有个小弧", "pencil_sharpener", "", ""),
                new JadeVoiceInfo("pencil_sharpener8", "", "画好了，卷笔刀可以帮我们削铅笔", "pencil_sharpener", "", ""),

                new JadeVoiceInfo("printer1", "", "先画一条横线", "printer", "", ""),
                new JadeVoiceInfo("printer2", "", "然后是一个框", "printer", "", ""),
                new JadeVoiceInfo("printer3", "", "一条竖线", "printer", "", ""),
                new JadeVoiceInfo("printer4", "", "一条折线", "printer", "", ""),
                new JadeVoiceInfo("printer5", "", "一横", "printer", "", ""),
                new JadeVoiceInfo("printer6", "", "两横", "printer", "", ""),
                new JadeVoiceInfo("printer7", "", "再来一个框", "printer", "", ""),
                new JadeVoiceInfo("printer8", "", "一个圆", "printer", "", ""),
                new JadeVoiceInfo("printer9", "", "一条横线", "printer", "", ""),
                new JadeVoiceInfo("printer10", "", "两条横线", "printer", "", ""),
                new JadeVoiceInfo("printer11", "", "画好了，打印机可以帮我们打印电脑里的文件", "printer", "", ""),

                new JadeVoiceInfo("table1", "", "先画一个圆", "table", "", ""),
                new JadeVoiceInfo("table2", "", "再画一个弧", "table", "", ""),
                new JadeVoiceInfo("table3", "", "一只桌腿", "table", "", ""),
                new JadeVoiceInfo("table4", "", "两只桌腿", "table", "", ""),
                new JadeVoiceInfo("table5", "", "三只桌腿", "table", "", ""),
                new JadeVoiceInfo("table6", "", "圆圆的桌子就画好了", "table", "", ""),

                new JadeVoiceInfo("chair1", "", "先画一个长方形", "chair", "", ""),
                new JadeVoiceInfo("chair2", "", "再来一个长方形", "chair", "", ""),
                new JadeVoiceInfo("chair3", "", "一条竖线", "chair", "", ""),
                new JadeVoiceInfo("chair4", "", "两条竖线", "chair", "", ""),
                new JadeVoiceInfo("chair5", "", "三条竖线", "chair", "", ""),
                new JadeVoiceInfo("chair6", "", "四条竖线", "chair", "", ""),
                new JadeVoiceInfo("chair7", "", "最后是桌腿，一个腿", "chair", "", ""),
                new JadeVoiceInfo("chair8", "", "两个腿", "chair", "", ""),
                new JadeVoiceInfo("chair9", "", "再把他们连起来，一条横线", "chair", "", ""),
                new JadeVoiceInfo("chair10", "", "二条横线", "chair", "", ""),
                new JadeVoiceInfo("chair11", "", "画好了，椅子是用来休息的，站累的时候就坐一坐", "chair", "", ""),

                new JadeVoiceInfo("stapler1", "", "先画一个长方形", "stapler", "", ""),
                new JadeVoiceInfo("stapler2", "", "再来一个折线", "stapler", "", ""),
                new JadeVoiceInfo("stapler3", "", "两个折线", "stapler", "", ""),
                new JadeVoiceInfo("stapler4", "", "三个折线", "stapler", "", ""),
                new JadeVoiceInfo("stapler5", "", "一个圆", "stapler", "", ""),
                new JadeVoiceInfo("stapler6", "", "最后一横", "stapler", "", ""),
                new JadeVoiceInfo("stapler7", "", "画好了，订书机和把纸订在一起，很方便", "stapler", "", ""),

                new JadeVoiceInfo("brush1", "", "先画一个长方形", "brush", "", ""),
                new JadeVoiceInfo("brush2", "", "然后是刷子的把手", "brush", "", ""),
                new JadeVoiceInfo("brush3", "", "一条斜线", "brush", "", ""),
                new JadeVoiceInfo("brush4", "", "两条斜线", "brush", "", ""),
                new JadeVoiceInfo("brush5", "", "再来一条横线", "brush", "", ""),
                new JadeVoiceInfo("brush6", "", "一竖", "brush", "", ""),
                new JadeVoiceInfo("brush7", "", "两竖", "brush", "", ""),
                new JadeVoiceInfo("brush8", "", "三竖", "brush", "", ""),
                new JadeVoiceInfo("brush9", "", "画好了，刷子可以把脏东西刷掉", "brush", "", ""),

                new JadeVoiceInfo("pin1", "", "先画一横", "pin", "", ""),
                new JadeVoiceInfo("pin2", "", "一个弧", "pin", "", ""),
                new JadeVoiceInfo("pin3", "", "一竖", "pin", "", ""),
                new JadeVoiceInfo("pin4", "", "两竖", "pin", "", ""),
                new JadeVoiceInfo("pin5", "", "再来一横", "pin", "", ""),
                new JadeVoiceInfo("pin6", "", "最后是一个尖尖的V型", "pin", "", ""),
                new JadeVoiceInfo("pin7", "", "画好了，大头针可以把东西固定到一个地方", "pin", "", ""),

                new JadeVoiceInfo("tape1", "", "先画一个大圆", "tape", "", ""),
                new JadeVoiceInfo("tape2", "", "再来一个小圆", "tape", "", ""),
                new JadeVoiceInfo("tape3", "", "两个小圆", "tape", "", ""),
                new JadeVoiceInfo("tape4", "", "接着是一条横线", "tape", "", ""),
                new JadeVoiceInfo("tape5", "", "两条横线", "tape", "", ""),
                new JadeVoiceInfo("tape6", "", "最后一个是折线", "tape", "", ""),
                new JadeVoiceInfo("tape7", "", "卷卷的胶带就画好了", "tape", "", ""),

                new JadeVoiceInfo("whiteboard1", "", "先画一个长方形", "whiteboard", "", ""),
                new JadeVoiceInfo("whiteboard2", "", "一横", "whiteboard", "", ""),
                new JadeVoiceInfo("whiteboard3", "", "两横", "whiteboard", "", ""),
                new JadeVoiceInfo("whiteboard4", "", "一竖", "whiteboard", "", ""),
                new JadeVoiceInfo("whiteboard5", "", "两竖", "whiteboard", "", ""),
                new JadeVoiceInfo("whiteboard6", "", "再来一横", "whiteboard", "", ""),
                new JadeVoiceInfo("whiteboard7", "", "最后是左脚", "whiteboard", "", ""),
                new JadeVoiceInfo("whiteboard8", "", "右脚", "whiteboard", "", ""),
                new JadeVoiceInfo("whiteboard9", "", "画好了，和白板配套的不是粉笔，是白板笔，可以很容易擦掉", "whiteboard", "", ""),

                new JadeVoiceInfo("paper_clip1", "", "按照顺序来回画几个弧", "paper_clip", "", ""),
                new JadeVoiceInfo("paper_clip2", "", "画好了，回形针可以把散落的纸别到一起", "paper_clip", "", ""),

                new JadeVoiceInfo("doctor1", "", "先画一个帽子", "doctor", "", ""),
                new JadeVoiceInfo("doctor2", "", "一横", "doctor", "", ""),
                new JadeVoiceInfo("doctor3", "", "一竖，十字是救死扶伤的标志", "doctor", "", ""),
                new JadeVoiceInfo("doctor4", "", "接下来是医生的脑袋", "doctor", "", ""),
                new JadeVoiceInfo("doctor5", "", "左耳朵", "doctor", "", ""),
                new JadeVoiceInfo("doctor6", "", "右耳朵", "doctor", "", ""),
                new JadeVoiceInfo("doctor7", "", "一个口罩", "doctor", "", ""),
                new JadeVoiceInfo("doctor8", "", "左眼睛", "doctor", "", ""),
                new JadeVoiceInfo("doctor9", "", "右眼睛", "doctor", "", ""),
                new JadeVoiceInfo("doctor10", "", "然后是一个梯形的白大褂", "doctor", "", ""),
                new JadeVoiceInfo("doctor11", "", "一个V型衣领", "doctor", "", ""),
                new JadeVoiceInfo("doctor12", "", "一条竖线", "doctor", "", ""),
                new JadeVoiceInfo("doctor13", "", "左边的手", "doctor", "", ""),
                new JadeVoiceInfo("doctor14", "", "右边的手", "doctor", "", ""),
                new JadeVoiceInfo("doctor15", "", "左边的腿", "doctor", "", ""),
                new JadeVoiceInfo("doctor16", "", "右边的腿", "doctor", "", ""),
                new JadeVoiceInfo("doctor17", "", "画好了，医生治疗疾病，是一个很伟大的职业", "doctor", "", ""),

                new JadeVoiceInfo("driver1", "", "先画出司机的帽子，一条横线", "driver", "", ""),
                new JadeVoiceInfo("driver2", "", "一个圆弧", "driver", "", ""),
                new JadeVoiceInfo("driver3", "", "一顶帽子", "driver", "", ""),
                new JadeVoiceInfo("driver4", "", "然后是椭圆形的脑袋", "driver", "", ""),
                new JadeVoiceInfo("driver5", "", "左耳朵", "driver", "", ""),
                new JadeVoiceInfo("driver6", "", "右耳朵", "driver", "", ""),
                new JadeVoiceInfo("driver7", "", "左眼睛", "driver", "", ""),
                new JadeVoiceInfo("driver8", "", "右眼睛", "driver", "", ""),
                new JadeVoiceInfo("driver9", "", "嘴巴", "driver", "", ""),
                new JadeVoiceInfo("driver10", "", "接着是方向盘，一个大圆", "driver", "", ""),
                new JadeVoiceInfo("driver11", "", "一个小圆", "driver", "", ""),
                new JadeVoiceInfo("driver12", "", "一条线", "driver", "", ""),
                new JadeVoiceInfo("driver13", "", "两条线", "driver", "", ""),
                new JadeVoiceInfo("driver14", "", "三条线", "driver", "", ""),
                new JadeVoiceInfo("driver15", "", "再画出司机的衣服，一条斜线", "driver", "", ""),
                new JadeVoiceInfo("driver16", "", "两条斜线", "driver", "", ""),
                new JadeVoiceInfo("driver17", "", "还有一条横线", "driver", "", ""),
                new JadeVoiceInfo("driver18", "", "最后是左边的手", "driver", "", ""),
                new JadeVoiceInfo("driver19", "", "右边的手", "driver", "", ""),
                new JadeVoiceInfo("driver20", "", "画好了，司机会开车，可以把我们安全送到目的地", "driver", "", ""),

                new JadeVoiceInfo("teacher1", "", "先画出老师的脑袋", "teacher", "", ""),
                new JadeVoiceInfo("teacher2", "", "左边一个弧", "teacher", "", ""),
                new JadeVoiceInfo("teacher3", "", "右边一个弧", "teacher", "", ""),
                new JadeVoiceInfo("teacher4", "", "然后是一个圆形的头发", "teacher", "", ""),
                new JadeVoiceInfo("teacher5", "", "左耳朵", "teacher", "", ""),
                new JadeVoiceInfo("teacher6", "", "右耳朵", "teacher", "", "")
        };
    }

    /*
     * Holds the spoken prompt lines that walk a child through tracing a series of profession figures
     * stroke by stroke, such as a teacher, student, engineer or nurse. The only behaviour is a private
     * builder that returns one flat array of JadeVoiceInfo records, and the class keeps no state of
     * its own. Each record pairs an id with a Chinese instruction and the name of the figure it
     * belongs to. The records run figure by figure: each figure's steps start with its head or hat and
     * end on a line that begins 画好了 ("finished drawing") followed by a remark about that job.
     */
	/**
	 * Builds a new array on every call, because a Java array initializer allocates afresh each
	 * time it is evaluated, so a caller can change the result without touching later calls. Every
	 * entry uses the same six-argument JadeVoiceInfo constructor. The first argument is an id made
	 * of the figure name plus a step number, for example "teacher10". The third is the sentence to
	 * speak for that step, for example 一个梯形的衣服 ("a trapezoid-shaped garment"). The fourth is the
	 * figure name alone. The second, fifth and sixth arguments are empty strings in every entry.
	 */
	private JadeVoiceInfo[] buildVoiceEntries() {
		// Entries are grouped by figure in one literal, with no nested arrays or separators, so
		// each figure's steps sit next to each other in rising step order. In every entry the
		// fourth argument equals the id with its trailing digits removed, so "fisherman12" carries
		// "fisherman". A new step should follow the same pattern and go in its figure's block at
		// the right position. Many short texts repeat across figures, such as 左眼睛 ("left eye") or
		// 一条线 ("one line"). The ids are what tell these entries apart, so each id must stay unique
		// even where the spoken text is the same.
		return new JadeVoiceInfo[] {
				// teacher
				new JadeVoiceInfo("teacher6", "", "右耳朵", "teacher", "", ""),
				new JadeVoiceInfo("teacher7", "", "左眼睛", "teacher", "", ""),
				new JadeVoiceInfo("teacher8", "", "右眼睛", "teacher", "", ""),
				new JadeVoiceInfo("teacher9", "", "嘴巴", "teacher", "", ""),
				new JadeVoiceInfo("teacher10", "", "一个梯形的衣服", "teacher", "", ""),
				new JadeVoiceInfo("teacher11", "", "右边的手", "teacher", "", ""),
				new JadeVoiceInfo("teacher12", "", "手上的教具", "teacher", "", ""),
				new JadeVoiceInfo("teacher13", "", "左边的手", "teacher", "", ""),
				new JadeVoiceInfo("teacher14", "", "手上的课本", "teacher", "", ""),
				new JadeVoiceInfo("teacher15", "", "还有一条竖线", "teacher", "", ""),
				new JadeVoiceInfo("teacher16", "", "最后是左边的腿", "teacher", "", ""),
				new JadeVoiceInfo("teacher17", "", "右边的腿", "teacher", "", ""),
				new JadeVoiceInfo("teacher18", "", "画好了，老师教给我们知识，要好好学习才能天天向上哦", "teacher", "", ""),

				// student
				new JadeVoiceInfo("student1", "", "先画出学生的脑袋", "student", "", ""),
				new JadeVoiceInfo("student2", "", "然后是一个折线的头发", "student", "", ""),
				new JadeVoiceInfo("student3", "", "左耳朵", "student", "", ""),
				new JadeVoiceInfo("student4", "", "右耳朵", "student", "", ""),
				new JadeVoiceInfo("student5", "", "左眼睛", "student", "", ""),
				new JadeVoiceInfo("student6", "", "右眼睛", "student", "", ""),
				new JadeVoiceInfo("student7", "", "嘴巴", "student", "", ""),
				new JadeVoiceInfo("student8", "", "一个梯形的衣服", "student", "", ""),
				new JadeVoiceInfo("student9", "", "还有裤子", "student", "", ""),
				new JadeVoiceInfo("student10", "", "接下来是V型的红领巾", "student", "", ""),
				new JadeVoiceInfo("student11", "", "一个圆弧", "student", "", ""),
				new JadeVoiceInfo("student12", "", "再来一个小圆弧", "student", "", ""),
				new JadeVoiceInfo("student13", "", "和一个尖尖的领带", "student", "", ""),
				new JadeVoiceInfo("student14", "", "最后是右边的手", "student", "", ""),
				new JadeVoiceInfo("student15", "", "左边的手", "student", "", ""),
				new JadeVoiceInfo("student16", "", "左边的腿", "student", "", ""),
				new JadeVoiceInfo("student17", "", "右边的腿", "student", "", ""),
				new JadeVoiceInfo("student18", "", "画好了，我们都是好学生，是祖国的花朵", "student", "", ""),

				// Engineer
				new JadeVoiceInfo("engineer1", "", "先画出工程师的帽子", "engineer", "", ""),
				new JadeVoiceInfo("engineer2", "", "一个圆弧", "engineer", "", ""),
				new JadeVoiceInfo("engineer3", "", "一条线", "engineer", "", ""),
				new JadeVoiceInfo("engineer4", "", "两条线", "engineer", "", ""),
				new JadeVoiceInfo("engineer5", "", "三条线", "engineer", "", ""),
				new JadeVoiceInfo("engineer6", "", "然后是他的脑袋", "engineer", "", ""),
				new JadeVoiceInfo("engineer7", "", "左耳朵", "engineer", "", ""),
				new JadeVoiceInfo("engineer8", "", "右耳朵", "engineer", "", ""),
				new JadeVoiceInfo("engineer9", "", "左眼睛", "engineer", "", ""),
				new JadeVoiceInfo("engineer10", "", "右眼睛", "engineer", "", ""),
				new JadeVoiceInfo("engineer11", "", "嘴巴", "engineer", "", ""),
				new JadeVoiceInfo("engineer12", "", "接着是左边的衣袖", "engineer", "", ""),
				new JadeVoiceInfo("engineer13", "", "右边的衣袖", "engineer", "", ""),
				new JadeVoiceInfo("engineer14", "", "一根背带", "engineer", "", ""),
				new JadeVoiceInfo("engineer15", "", "两根背带", "engineer", "", ""),
				new JadeVoiceInfo("engineer16", "", "再画出背带衣", "engineer", "", ""),
				new JadeVoiceInfo("engineer17", "", "最后是右手", "engineer", "", ""),
				new JadeVoiceInfo("engineer18", "", "左手", "engineer", "", ""),
				new JadeVoiceInfo("engineer19", "", "左脚", "engineer", "", ""),
				new JadeVoiceInfo("engineer20", "", "右脚", "engineer", "", ""),
				new JadeVoiceInfo("engineer21", "", "手上还有个工具钳", "engineer", "", ""),
				new JadeVoiceInfo("engineer22", "", "画好了，工程师会修理工程，是很厉害的实干家", "engineer", "", ""),

				// nurse
				new JadeVoiceInfo("nurse1", "", "先画一个帽子", "nurse", "", ""),
				new JadeVoiceInfo("nurse2", "", "一个椭圆形的脑袋", "nurse", "", ""),
				new JadeVoiceInfo("nurse3", "", "左边一个弧", "nurse", "", ""),
				new JadeVoiceInfo("nurse4", "", "右边一个弧", "nurse", "", ""),
				new JadeVoiceInfo("nurse5", "", "左耳朵", "nurse", "", ""),
				new JadeVoiceInfo("nurse6", "", "右耳朵", "nurse", "", ""),
				new JadeVoiceInfo("nurse7", "", "左头发", "nurse", "", ""),
				new JadeVoiceInfo("nurse8", "", "右头发", "nurse", "", ""),
				new JadeVoiceInfo("nurse9", "", "一横", "nurse", "", ""),
				new JadeVoiceInfo("nurse10", "", "一竖，这是医生的标志", "nurse", "", ""),
				new JadeVoiceInfo("nurse11", "", "左眼睛", "nurse", "", ""),
				new JadeVoiceInfo("nurse12", "", "右眼睛", "nurse", "", ""),
				new JadeVoiceInfo("nurse13", "", "弯弯的嘴巴", "nurse", "", ""),
				new JadeVoiceInfo("nurse14", "", "接着是弧形的衣领", "nurse", "", ""),
				new JadeVoiceInfo("nurse15", "", "和梯形的白大褂", "nurse", "", ""),
				new JadeVoiceInfo("nurse16", "", "最后是右手", "nurse", "", ""),
				new JadeVoiceInfo("nurse17", "", "左手", "nurse", "", ""),
				new JadeVoiceInfo("nurse18", "", "左脚", "nurse", "", ""),
				new JadeVoiceInfo("nurse19", "", "右脚", "nurse", "", ""),
				new JadeVoiceInfo("nurse20", "", "画好了，护士和医生配合，是医院里最重要的职业", "nurse", "", ""),

				// farmer
				new JadeVoiceInfo("farmer1", "", "先画一个帽子，一横", "farmer", "", ""),
				new JadeVoiceInfo("farmer2", "", "一个倒三角勾", "farmer", "", ""),
				new JadeVoiceInfo("farmer3", "", "然后是一个椭圆形的脑袋", "farmer", "", ""),
				new JadeVoiceInfo("farmer4", "", "左耳朵", "farmer", "", ""),
				new JadeVoiceInfo("farmer5", "", "右耳朵", "farmer", "", ""),
				new JadeVoiceInfo("farmer6", "", "左眼睛", "farmer", "", ""),
				new JadeVoiceInfo("farmer7", "", "右眼睛", "farmer", "", ""),
				new JadeVoiceInfo("farmer8", "", "弯弯的嘴巴", "farmer", "", ""),
				new JadeVoiceInfo("farmer9", "", "一个梯形的衣服", "farmer", "", ""),
				new JadeVoiceInfo("farmer10", "", "一个小弧", "farmer", "", ""),
				new JadeVoiceInfo("farmer11", "", "还有裤子", "farmer", "", ""),
				new JadeVoiceInfo("farmer12", "", "左手", "farmer", "", ""),
				new JadeVoiceInfo("farmer13", "", "右手", "farmer", "", ""),
				new JadeVoiceInfo("farmer14", "", "左脚", "farmer", "", ""),
				new JadeVoiceInfo("farmer15", "", "右脚", "farmer", "", ""),
				new JadeVoiceInfo("farmer16", "", "最后是手上的农具，一条线", "farmer", "", ""),
				new JadeVoiceInfo("farmer17", "", "一个U型叉", "farmer", "", ""),
				new JadeVoiceInfo("farmer18", "", "画好了，我们平时吃的粮食都是农民伯伯种的，他们真伟大", "farmer", "", ""),

				// butcher
				new JadeVoiceInfo("butcher1", "", "先画一个帽子", "butcher", "", ""),
				new JadeVoiceInfo("butcher2", "", "然后是一个椭圆形的脑袋", "butcher", "", ""),
				new JadeVoiceInfo("butcher3", "", "左耳朵", "butcher", "", ""),
				new JadeVoiceInfo("butcher4", "", "右耳朵", "butcher", "", ""),
				new JadeVoiceInfo("butcher5", "", "左眼睛", "butcher", "", ""),
				new JadeVoiceInfo("butcher6", "", "右眼睛", "butcher", "", ""),
				new JadeVoiceInfo("butcher7", "", "弯弯的嘴巴", "butcher", "", ""),
				new JadeVoiceInfo("butcher8", "", "一个保持干净的围裙", "butcher", "", ""),
				new JadeVoiceInfo("butcher9", "", "一条横线", "butcher", "", ""),
				new JadeVoiceInfo("butcher10", "", "一条斜线", "butcher", "", ""),
				new JadeVoiceInfo("butcher11", "", "两条斜线", "butcher", "", ""),
				new JadeVoiceInfo("butcher12", "", "再画一个正方形", "butcher", "", ""),
				new JadeVoiceInfo("butcher13", "", "左手", "butcher", "", ""),
				new JadeVoiceInfo("butcher14", "", "右手", "butcher", "", ""),
				new JadeVoiceInfo("butcher15", "", "左脚", "butcher", "", ""),
				new JadeVoiceInfo("butcher16", "", "右脚", "butcher", "", ""),
				new JadeVoiceInfo("butcher17", "", "最后是手上的工具，一条线", "butcher", "", ""),
				new JadeVoiceInfo("butcher18", "", "一个U型刀片", "butcher", "", ""),
				new JadeVoiceInfo("butcher19", "", "一个小圆点", "butcher", "", ""),
				new JadeVoiceInfo("butcher20", "", "画好了，屠夫的职业是切肉，他们会把肉加工", "butcher", "", ""),

				// chef
				new JadeVoiceInfo("chef1", "", "先画一个帽子", "chef", "", ""),
				new JadeVoiceInfo("chef2", "", "然后是一个梯形的脑袋", "chef", "", ""),
				new JadeVoiceInfo("chef3", "", "左耳朵", "chef", "", ""),
				new JadeVoiceInfo("chef4", "", "右耳朵", "chef", "", ""),
				new JadeVoiceInfo("chef5", "", "左眼睛", "chef", "", ""),
				new JadeVoiceInfo("chef6", "", "右眼睛", "chef", "", ""),
				new JadeVoiceInfo("chef7", "", "一个大嘴巴", "chef", "", ""),
				new JadeVoiceInfo("chef8", "", "然后是一个梯形的衣服", "chef", "", ""),
				new JadeVoiceInfo("chef9", "", "一条竖线", "chef", "", ""),
				new JadeVoiceInfo("chef10", "", "一点", "chef", "", ""),
				new JadeVoiceInfo("chef11", "", "两点", "chef", "", ""),
				new JadeVoiceInfo("chef12", "", "三点", "chef", "", ""),
				new JadeVoiceInfo("chef13", "", "左手", "chef", "", ""),
				new JadeVoiceInfo("chef14", "", "右手", "chef", "", ""),
				new JadeVoiceInfo("chef15", "", "左脚", "chef", "", ""),
				new JadeVoiceInfo("chef16", "", "右脚", "chef", "", ""),
				new JadeVoiceInfo("chef17", "", "最后是手上的厨具，一条线", "chef", "", ""),
				new JadeVoiceInfo("chef18", "", "一个框", "chef", "", ""),
				new JadeVoiceInfo("chef19", "", "再来一条线", "chef", "", ""),
				new JadeVoiceInfo("chef20", "", "最后一条", "chef", "", ""),
				new JadeVoiceInfo("chef21", "", "画好了，厨师做饭很好吃，好想尝尝大厨的手艺", "chef", "", ""),

				// singer
				new JadeVoiceInfo("singer1", "", "先画出歌手的脑袋", "singer", "", ""),
				new JadeVoiceInfo("singer2", "", "左边一个弧", "singer", "", ""),
				new JadeVoiceInfo("singer3", "", "右边一个弧", "singer", "", ""),
				new JadeVoiceInfo("singer4", "", "左眼睛", "singer", "", ""),
				new JadeVoiceInfo("singer5", "", "右眼睛", "singer", "", ""),
				new JadeVoiceInfo("singer6", "", "嘴巴", "singer", "", ""),
				new JadeVoiceInfo("singer7", "", "一个弯弯的头发", "singer", "", ""),
				new JadeVoiceInfo("singer8", "", "然后是V型的衣领", "singer", "", ""),
				new JadeVoiceInfo("singer9", "", "圆圆的衣服", "singer", "", ""),
				new JadeVoiceInfo("singer10", "", "还有裙子", "singer", "", ""),
				new JadeVoiceInfo("singer11", "", "一条线", "singer", "", ""),
				new JadeVoiceInfo("singer12", "", "两条线", "singer", "", ""),
				new JadeVoiceInfo("singer13", "", "三条线", "singer", "", ""),
				new JadeVoiceInfo("singer14", "", "最后是左手", "singer", "", ""),
				new JadeVoiceInfo("singer15", "", "右手", "singer", "", ""),
				new JadeVoiceInfo("singer16", "", "左脚", "singer", "", ""),
				new JadeVoiceInfo("singer17", "", "右脚", "singer", "", ""),
				new JadeVoiceInfo("singer18", "", "和手上唱歌的话筒，一根支架", "singer", "", ""),
				new JadeVoiceInfo("singer19", "", "一个把手", "singer", "", ""),
				new JadeVoiceInfo("singer20", "", "和一个圆形的话筒", "singer", "", ""),
				new JadeVoiceInfo("singer21", "", "画好了，好听的音乐能让我们放松，给妈妈唱首儿歌吧", "singer", "", ""),

				// fireman
				new JadeVoiceInfo("fireman1", "", "先画一个帽子，一个圆弧", "fireman", "", ""),
				new JadeVoiceInfo("fireman2", "", "一个半圆", "fireman", "", ""),
				new JadeVoiceInfo("fireman3", "", "消防员会用到梯子，一条竖线", "fireman", "", ""),
				new JadeVoiceInfo("fireman4", "", "两条竖线", "fireman", "", ""),
				new JadeVoiceInfo("fireman5", "", "一横", "fireman", "", ""),
				new JadeVoiceInfo("fireman6", "", "两横", "fireman", "", ""),
				new JadeVoiceInfo("fireman7", "", "然后是一个椭圆的脑袋", "fireman", "", ""),
				new JadeVoiceInfo("fireman8", "", "左眼睛", "fireman", "", ""),
				new JadeVoiceInfo("fireman9", "", "右眼睛", "fireman", "", ""),
				new JadeVoiceInfo("fireman10", "", "一个小嘴巴", "fireman", "", ""),
				new JadeVoiceInfo("fireman11", "", "左耳朵", "fireman", "", ""),
				new JadeVoiceInfo("fireman12", "", "右耳朵", "fireman", "", ""),
				new JadeVoiceInfo("fireman13", "", "左边一个折线", "fireman", "", ""),
				new JadeVoiceInfo("fireman14", "", "右边一个折线", "fireman", "", ""),
				new JadeVoiceInfo("fireman15", "", "接着是一个梯形的衣服", "fireman", "", ""),
				new JadeVoiceInfo("fireman16", "", "一个圆弧", "fireman", "", ""),
				new JadeVoiceInfo("fireman17", "", "两个圆弧", "fireman", "", ""),
				new JadeVoiceInfo("fireman18", "", "左手", "fireman", "", ""),
				new JadeVoiceInfo("fireman19", "", "右手", "fireman", "", ""),
				new JadeVoiceInfo("fireman20", "", "左脚", "fireman", "", ""),
				new JadeVoiceInfo("fireman21", "", "右脚", "fireman", "", ""),
				new JadeVoiceInfo("fireman22", "", "最后是手上的灭火器，一个长方形", "fireman", "", ""),
				new JadeVoiceInfo("fireman23", "", "一条竖线", "fireman", "", ""),
				new JadeVoiceInfo("fireman24", "", "两条竖线", "fireman", "", ""),
				new JadeVoiceInfo("fireman25", "", "再画一个长方形", "fireman", "", ""),
				new JadeVoiceInfo("fireman26", "", "一个弯", "fireman", "", ""),
				new JadeVoiceInfo("fireman27", "", "两个弯", "fireman", "", ""),
				new JadeVoiceInfo("fireman28", "", "画好了，发生火灾后，消防员会第一时间救助人们，他们是英雄", "fireman", "", ""),

				// policeman
				new JadeVoiceInfo("policeman1", "", "先画一个帽子，一个圆弧", "policeman", "", ""),
				new JadeVoiceInfo("policeman2", "", "一个半圆", "policeman", "", ""),
				new JadeVoiceInfo("policeman3", "", "还有一个小圆圈", "policeman", "", ""),
				new JadeVoiceInfo("policeman4", "", "然后是一个梯形的脑袋", "policeman", "", ""),
				new JadeVoiceInfo("policeman5", "", "右耳朵", "policeman", "", ""),
				new JadeVoiceInfo("policeman6", "", "左耳朵", "policeman", "", ""),
				new JadeVoiceInfo("policeman7", "", "左边一个弧", "policeman", "", ""),
				new JadeVoiceInfo("policeman8", "", "右边一个弧", "policeman", "", ""),
				new JadeVoiceInfo("policeman9", "", "左眼睛", "policeman", "", ""),
				new JadeVoiceInfo("policeman10", "", "右眼睛", "policeman", "", ""),
				new JadeVoiceInfo("policeman11", "", "嘴巴", "policeman", "", ""),
				new JadeVoiceInfo("policeman12", "", "接着是折线型的衣领", "policeman", "", ""),
				new JadeVoiceInfo("policeman13", "", "一件梯形的衣服", "policeman", "", ""),
				new JadeVoiceInfo("policeman14", "", "左边一个警徽", "policeman", "", ""),
				new JadeVoiceInfo("policeman15", "", "右边一个警徽", "policeman", "", ""),
				new JadeVoiceInfo("policeman16", "", "和一把裤腰的手枪", "policeman", "", ""),
				new JadeVoiceInfo("policeman17", "", "以及一件裤子", "policeman", "", ""),
				new JadeVoiceInfo("policeman18", "", "最后是右手", "policeman", "", ""),
				new JadeVoiceInfo("policeman19", "", "左手", "policeman", "", ""),
				new JadeVoiceInfo("policeman20", "", "左脚", "policeman", "", ""),
				new JadeVoiceInfo("policeman21", "", "右脚", "policeman", "", ""),
				new JadeVoiceInfo("policeman22", "", "画好了，警察叔叔会保护我们的安全，因为他们社会才变得有秩序", "policeman", "", ""),

				// dentist
				new JadeVoiceInfo("dentist1", "", "先画一个方形的脑袋", "dentist", "", ""),
				new JadeVoiceInfo("dentist2", "", "一个大圆圈", "dentist", "", ""),
				new JadeVoiceInfo("dentist3", "", "一个小圆圈", "dentist", "", ""),
				new JadeVoiceInfo("dentist4", "", "一横", "dentist", "", ""),
				new JadeVoiceInfo("dentist5", "", "两横", "dentist", "", ""),
				new JadeVoiceInfo("dentist6", "", "三横", "dentist", "", ""),
				new JadeVoiceInfo("dentist7", "", "四横", "dentist", "", ""),
				new JadeVoiceInfo("dentist8", "", "左边一个弧", "dentist", "", ""),
				new JadeVoiceInfo("dentist9", "", "右边一个弧", "dentist", "", ""),
				new JadeVoiceInfo("dentist10", "", "左眼睛", "dentist", "", ""),
				new JadeVoiceInfo("dentist11", "", "右眼睛", "dentist", "", ""),
				new JadeVoiceInfo("dentist12", "", "嘴巴", "dentist", "", ""),
				new JadeVoiceInfo("dentist13", "", "左耳朵", "dentist", "", ""),
				new JadeVoiceInfo("dentist14", "", "右耳朵", "dentist", "", ""),
				new JadeVoiceInfo("dentist15", "", "接着是V型的衣领", "dentist", "", ""),
				new JadeVoiceInfo("dentist16", "", "一件白大褂", "dentist", "", ""),
				new JadeVoiceInfo("dentist17", "", "和一条竖线", "dentist", "", ""),
				new JadeVoiceInfo("dentist18", "", "最后是左手", "dentist", "", ""),
				new JadeVoiceInfo("dentist19", "", "右手", "dentist", "", ""),
				new JadeVoiceInfo("dentist20", "", "左脚", "dentist", "", ""),
				new JadeVoiceInfo("dentist21", "", "右脚", "dentist", "", ""),
				new JadeVoiceInfo("dentist22", "", "和手上的拔牙钳，一笔", "dentist", "", ""),
				new JadeVoiceInfo("dentist23", "", "两笔", "dentist", "", ""),
				new JadeVoiceInfo("dentist24", "", "画好了，牙医帮助我们保持牙齿健康", "dentist", "", ""),

				// dancer
				new JadeVoiceInfo("dancer1", "", "先画一个圆形的脑袋", "dancer", "", ""),
				new JadeVoiceInfo("dancer2", "", "左边一个弧", "dancer", "", ""),
				new JadeVoiceInfo("dancer3", "", "右边一个弧", "dancer", "", ""),
				new JadeVoiceInfo("dancer4", "", "一个圆圆的头发", "dancer", "", ""),
				new JadeVoiceInfo("dancer5", "", "左眼睛", "dancer", "", ""),
				new JadeVoiceInfo("dancer6", "", "右眼睛", "dancer", "", ""),
				new JadeVoiceInfo("dancer7", "", "嘴巴", "dancer", "", ""),
				new JadeVoiceInfo("dancer8", "", "右耳朵", "dancer", "", ""),
				new JadeVoiceInfo("dancer9", "", "左耳朵", "dancer", "", ""),
				new JadeVoiceInfo("dancer10", "", "接着是一件漂亮的舞裙", "dancer", "", ""),
				new JadeVoiceInfo("dancer11", "", "一条横线", "dancer", "", ""),
				new JadeVoiceInfo("dancer12", "", "最后是左手", "dancer", "", ""),
				new JadeVoiceInfo("dancer13", "", "右手", "dancer", "", ""),
				new JadeVoiceInfo("dancer14", "", "左脚", "dancer", "", ""),
				new JadeVoiceInfo("dancer15", "", "右脚", "dancer", "", ""),
				new JadeVoiceInfo("dancer16", "", "画好了，舞者在舞台演出的时候，特别有魅力", "dancer", "", ""),

				// pilot
				new JadeVoiceInfo("pilot1", "", "先画一个帽子，左边一个圆圈", "pilot", "", ""),
				new JadeVoiceInfo("pilot2", "", "一个半圆", "pilot", "", ""),
				new JadeVoiceInfo("pilot3", "", "右边一个圆圈", "pilot", "", ""),
				new JadeVoiceInfo("pilot4", "", "一个半圆", "pilot", "", ""),
				new JadeVoiceInfo("pilot5", "", "一条横线把它们连起来", "pilot", "", ""),
				new JadeVoiceInfo("pilot6", "", "然后是一个方形的脑袋", "pilot", "", ""),
				new JadeVoiceInfo("pilot7", "", "再画一个正方形", "pilot", "", ""),
				new JadeVoiceInfo("pilot8", "", "左眼睛", "pilot", "", ""),
				new JadeVoiceInfo("pilot9", "", "右眼睛", "pilot", "", ""),
				new JadeVoiceInfo("pilot10", "", "嘴巴", "pilot", "", ""),
				new JadeVoiceInfo("pilot11", "", "右耳朵", "pilot", "", ""),
				new JadeVoiceInfo("pilot12", "", "左耳朵", "pilot", "", ""),
				new JadeVoiceInfo("pilot13", "", "接着是一件梯形的衣领", "pilot", "", ""),
				new JadeVoiceInfo("pilot14", "", "一条竖线", "pilot", "", ""),
				new JadeVoiceInfo("pilot15", "", "左边一个长方形", "pilot", "", ""),
				new JadeVoiceInfo("pilot16", "", "右边一个长方形", "pilot", "", ""),
				new JadeVoiceInfo("pilot17", "", "和一条裤子", "pilot", "", ""),
				new JadeVoiceInfo("pilot18", "", "最后是左手", "pilot", "", ""),
				new JadeVoiceInfo("pilot19", "", "右手", "pilot", "", ""),
				new JadeVoiceInfo("pilot20", "", "左脚", "pilot", "", ""),
				new JadeVoiceInfo("pilot21", "", "右脚", "pilot", "", ""),
				new JadeVoiceInfo("pilot22", "", "画好了，飞行员驾驶飞机飞在天空中，好威风啊", "pilot", "", ""),

				// soldier
				new JadeVoiceInfo("soldier1", "", "先画一个帽子", "soldier", "", ""),
				new JadeVoiceInfo("soldier2", "", "一条圆弧", "soldier", "", ""),
				new JadeVoiceInfo("soldier3", "", "然后是一个梯形的脑袋", "soldier", "", ""),
				new JadeVoiceInfo("soldier4", "", "右耳朵", "soldier", "", ""),
				new JadeVoiceInfo("soldier5", "", "左耳朵", "soldier", "", ""),
				new JadeVoiceInfo("soldier6", "", "左眼睛", "soldier", "", ""),
				new JadeVoiceInfo("soldier7", "", "右眼睛", "soldier", "", ""),
				new JadeVoiceInfo("soldier8", "", "嘴巴", "soldier", "", ""),
				new JadeVoiceInfo("soldier9", "", "接着是一件梯形的衣服", "soldier", "", ""),
				new JadeVoiceInfo("soldier10", "", "一V型衣领", "soldier", "", ""),
				new JadeVoiceInfo("soldier11", "", "一条竖线", "soldier", "", ""),
				new JadeVoiceInfo("soldier12", "", "左边一个长方形", "soldier", "", ""),
				new JadeVoiceInfo("soldier13", "", "右边一个长方形", "soldier", "", ""),
				new JadeVoiceInfo("soldier14", "", "和一条裤子", "soldier", "", ""),
				new JadeVoiceInfo("soldier15", "", "最后是左手", "soldier", "", ""),
				new JadeVoiceInfo("soldier16", "", "右手", "soldier", "", ""),
				new JadeVoiceInfo("soldier17", "", "左脚", "soldier", "", ""),
				new JadeVoiceInfo("soldier18", "", "右脚", "soldier", "", ""),
				new JadeVoiceInfo("soldier19", "", "和手上的机关枪，一个梯形", "soldier", "", ""),
				new JadeVoiceInfo("soldier20", "", "一个框", "soldier", "", ""),
				new JadeVoiceInfo("soldier21", "", "两个框", "soldier", "", ""),
				new JadeVoiceInfo("soldier22", "", "三个框", "soldier", "", ""),
				new JadeVoiceInfo("soldier23", "", "还有枪口", "soldier", "", ""),
				new JadeVoiceInfo("soldier24", "", "画好了，士兵战斗在前线，他们保护国家的安全", "soldier", "", ""),

				// baker
				new JadeVoiceInfo("baker1", "", "先画一个帽子", "baker", "", ""),
				new JadeVoiceInfo("baker2", "", "一个云朵", "baker", "", ""),
				new JadeVoiceInfo("baker3", "", "然后是一个梯形", "baker", "", ""),
				new JadeVoiceInfo("baker4", "", "左耳朵", "baker", "", ""),
				new JadeVoiceInfo("baker5", "", "右耳朵", "baker", "", ""),
				new JadeVoiceInfo("baker6", "", "左眼睛", "baker", "", ""),
				new JadeVoiceInfo("baker7", "", "右眼睛", "baker", "", ""),
				new JadeVoiceInfo("baker8", "", "大大的嘴巴", "baker", "", ""),
				new JadeVoiceInfo("baker9", "", "接着是一个圆圈", "baker", "", ""),
				new JadeVoiceInfo("baker10", "", "和一个像花一样的领带，左边", "baker", "", ""),
				new JadeVoiceInfo("baker11", "", "右边", "baker", "", ""),
				new JadeVoiceInfo("baker12", "", "左边一条线", "baker", "", ""),
				new JadeVoiceInfo("baker13", "", "右边一条线", "baker", "", ""),
				new JadeVoiceInfo("baker14", "", "一点", "baker", "", ""),
				new JadeVoiceInfo("baker15", "", "两点", "baker", "", ""),
				new JadeVoiceInfo("baker16", "", "左手", "baker", "", ""),
				new JadeVoiceInfo("baker17", "", "右手", "baker", "", ""),
				new JadeVoiceInfo("baker18", "", "左脚", "baker", "", ""),
				new JadeVoiceInfo("baker19", "", "右脚", "baker", "", ""),
				new JadeVoiceInfo("baker20", "", "和手上的面包，一个椭圆", "baker", "", ""),
				new JadeVoiceInfo("baker21", "", "一条线", "baker", "", ""),
				new JadeVoiceInfo("baker22", "", "两条线", "baker", "", ""),
				new JadeVoiceInfo("baker23", "", "画好了，面包师烤着面包，面包可香了", "baker", "", ""),

				// boxer
				new JadeVoiceInfo("boxer1", "", "先画一个圆形的脑袋", "boxer", "", ""),
				new JadeVoiceInfo("boxer2", "", "左眼睛", "boxer", "", ""),
				new JadeVoiceInfo("boxer3", "", "右眼睛", "boxer", "", ""),
				new JadeVoiceInfo("boxer4", "", "嘴巴", "boxer", "", ""),
				new JadeVoiceInfo("boxer5", "", "一个火热的头发", "boxer", "", ""),
				new JadeVoiceInfo("boxer6", "", "右耳朵", "boxer", "", ""),
				new JadeVoiceInfo("boxer7", "", "左耳朵", "boxer", "", ""),
				new JadeVoiceInfo("boxer8", "", "接着是一件梯形的衣服", "boxer", "", ""),
				new JadeVoiceInfo("boxer9", "", "和一条裤子", "boxer", "", ""),
				new JadeVoiceInfo("boxer10", "", "最后是右手", "boxer", "", ""),
				new JadeVoiceInfo("boxer11", "", "一个圆", "boxer", "", ""),
				new JadeVoiceInfo("boxer12", "", "一条线", "boxer", "", ""),
				new JadeVoiceInfo("boxer13", "", "左手", "boxer", "", ""),
				new JadeVoiceInfo("boxer14", "", "再来一个圆", "boxer", "", ""),
				new JadeVoiceInfo("boxer15", "", "和一条线", "boxer", "", ""),
				new JadeVoiceInfo("boxer16", "", "还有左脚", "boxer", "", ""),
				new JadeVoiceInfo("boxer17", "", "右脚", "boxer", "", ""),
				new JadeVoiceInfo("boxer18", "", "画好了，拳击手在擂台比赛，好热烈啊", "boxer", "", ""),

				// painter
				new JadeVoiceInfo("painter1", "", "先画一个帽子", "painter", "", ""),
				new JadeVoiceInfo("painter2", "", "然后是一个圆圆的脑袋", "painter", "", ""),
				new JadeVoiceInfo("painter3", "", "左眼睛", "painter", "", ""),
				new JadeVoiceInfo("painter4", "", "右眼睛", "painter", "", ""),
				new JadeVoiceInfo("painter5", "", "大大的嘴巴", "painter", "", ""),
				new JadeVoiceInfo("painter6", "", "左耳朵", "painter", "", ""),
				new JadeVoiceInfo("painter7", "", "右耳朵", "painter", "", ""),
				new JadeVoiceInfo("painter8", "", "接着是一件梯形的衣服", "painter", "", ""),
				new JadeVoiceInfo("painter9", "", "和一个V型的领结", "painter", "", ""),
				new JadeVoiceInfo("painter10", "", "最后是左手", "painter", "", ""),
				new JadeVoiceInfo("painter11", "", "右手", "painter", "", ""),
				new JadeVoiceInfo("painter12", "", "左脚", "painter", "", ""),
				new JadeVoiceInfo("painter13", "", "右脚", "painter", "", ""),
				new JadeVoiceInfo("painter14", "", "还有手上的画笔，一条线", "painter", "", ""),
				new JadeVoiceInfo("painter15", "", "一个三角形", "painter", "", ""),
				new JadeVoiceInfo("painter16", "", "右边一个大椭圆", "painter", "", ""),
				new JadeVoiceInfo("painter17", "", "和一个小圆", "painter", "", ""),
				new JadeVoiceInfo("painter18", "", "画好了，名画可以流传很久，很有价值", "painter", "", ""),

				// scientist
				new JadeVoiceInfo("scientist1", "", "先画一个圆圆的脑袋", "scientist", "", ""),
				new JadeVoiceInfo("scientist2", "", "左眼睛", "scientist", "", ""),
				new JadeVoiceInfo("scientist3", "", "右眼睛", "scientist", "", ""),
				new JadeVoiceInfo("scientist4", "", "左边的眼镜", "scientist", "", ""),
				new JadeVoiceInfo("scientist5", "", "右边的眼镜", "scientist", "", ""),
				new JadeVoiceInfo("scientist6", "", "一条线把它们连起来", "scientist", "", ""),
				new JadeVoiceInfo("scientist7", "", "和大大的嘴巴", "scientist", "", ""),
				new JadeVoiceInfo("scientist8", "", "左耳朵", "scientist", "", ""),
				new JadeVoiceInfo("scientist9", "", "一个小弯", "scientist", "", ""),
				new JadeVoiceInfo("scientist10", "", "右耳朵", "scientist", "", ""),
				new JadeVoiceInfo("scientist11", "", "一个小弯", "scientist", "", ""),
				new JadeVoiceInfo("scientist12", "", "左边一个弧", "scientist", "", ""),
				new JadeVoiceInfo("scientist13", "", "右边一个弧", "scientist", "", ""),
				new JadeVoiceInfo("scientist14", "", "接着是一件梯形的衣服", "scientist", "", ""),
				new JadeVoiceInfo("scientist15", "", "一条折线", "scientist", "", ""),
				new JadeVoiceInfo("scientist16", "", "还有一条斜线", "scientist", "", ""),
				new JadeVoiceInfo("scientist17", "", "再加一点", "scientist", "", ""),
				new JadeVoiceInfo("scientist18", "", "最后是左手", "scientist", "", ""),
				new JadeVoiceInfo("scientist19", "", "右手", "scientist", "", ""),
				new JadeVoiceInfo("scientist20", "", "左脚", "scientist", "", ""),
				new JadeVoiceInfo("scientist21", "", "右脚", "scientist", "", ""),
				new JadeVoiceInfo("scientist22", "", "还有手上的科学药剂，一个瓶子", "scientist", "", ""),
				new JadeVoiceInfo("scientist23", "", "再加一横", "scientist", "", ""),
				new JadeVoiceInfo("scientist24", "", "画好了，科学家在做研究，认真工作的人最有魅力了", "scientist", "", ""),

				// reporter
				new JadeVoiceInfo("reporter1", "", "先画一个圆圆的脑袋", "reporter", "", ""),
				new JadeVoiceInfo("reporter2", "", "和记者的头发", "reporter", "", ""),
				new JadeVoiceInfo("reporter3", "", "左眼睛", "reporter", "", ""),
				new JadeVoiceInfo("reporter4", "", "右眼睛", "reporter", "", ""),
				new JadeVoiceInfo("reporter5", "", "一个弯弯的嘴巴", "reporter", "", ""),
				new JadeVoiceInfo("reporter6", "", "接着是一个折线形的衣领", "reporter", "", ""),
				new JadeVoiceInfo("reporter7", "", "一件梯形的衣服", "reporter", "", ""),
				new JadeVoiceInfo("reporter8", "", "和梯形的裙子", "reporter", "", ""),
				new JadeVoiceInfo("reporter9", "", "最后是左手", "reporter", "", ""),
				new JadeVoiceInfo("reporter10", "", "右手", "reporter", "", ""),
				new JadeVoiceInfo("reporter11", "", "左脚", "reporter", "", ""),
				new JadeVoiceInfo("reporter12", "", "右脚", "reporter", "", ""),
				new JadeVoiceInfo("reporter13", "", "还有手上的话筒，一个V型把手", "reporter", "", ""),
				new JadeVoiceInfo("reporter14", "", "再加一个圆", "reporter", "", ""),
				new JadeVoiceInfo("reporter15", "", "一条横弧", "reporter", "", ""),
				new JadeVoiceInfo("reporter16", "", "两条横弧", "reporter", "", ""),
				new JadeVoiceInfo("reporter17", "", "一条竖弧", "reporter", "", ""),
				new JadeVoiceInfo("reporter18", "", "两条竖弧", "reporter", "", ""),
				new JadeVoiceInfo("reporter19", "", "画好了，记者会报道新闻，最新发生的事情是第一个知道的", "reporter", "", ""),

				// fisherman
				new JadeVoiceInfo("fisherman1", "", "先画一个梯形帽子", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman2", "", "然后是一个椭圆的脑袋", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman3", "", "左眼睛", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman4", "", "右眼睛", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman5", "", "嘴巴", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman6", "", "左耳朵", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman7", "", "右耳朵", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman8", "", "接着是一件方形的衣服", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman9", "", "一条竖线", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman10", "", "左边一个方形", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman11", "", "右边一个方形", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman12", "", "最后是左手", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman13", "", "右手", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman14", "", "左脚", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman15", "", "右脚", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman16", "", "还有手上的鱼竿，一条线", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman17", "", "一个圆弧", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman18", "", "再来一条线", "fisherman", "", ""),
				new JadeVoiceInfo("fisherman19", "", "画好了，海底有很多鱼，钓鱼很有趣", "fisherman", "", ""),

				// judge
				new JadeVoiceInfo("judge1", "", "先画一个梯形", "judge", "", ""),
				new JadeVoiceInfo("judge2", "", "再画一调横线", "judge", "", ""),
				new JadeVoiceInfo("judge3", "", "左眼睛", "judge", "", ""),
				new JadeVoiceInfo("judge4", "", "右眼睛", "judge", "", ""),
				new JadeVoiceInfo("judge5", "", "嘴巴", "judge", "", ""),
				new JadeVoiceInfo("judge6", "", "再画一个大波浪，是法官的头发", "judge", "", ""),
				new JadeVoiceInfo("judge7", "", "接着是一个V型衣领", "judge", "", ""),
				new JadeVoiceInfo("judge8", "", "左边一调折线", "judge", "", ""),
				new JadeVoiceInfo("judge9", "", "右边一调折线", "judge", "", ""),
				new JadeVoiceInfo("judge10", "", "最后是手上的法槌，一个长方形", "judge", "", ""),
				new JadeVoiceInfo("judge11", "", "一个U型框", "judge", "", ""),
				new JadeVoiceInfo("judge12", "", "一横", "judge", "", ""),
				new JadeVoiceInfo("judge13", "", "两横", "judge", "", ""),
				new JadeVoiceInfo("judge14", "", "还有右边的手", "judge", "", ""),
				new JadeVoiceInfo("judge15", "", "左边的手", "judge", "", ""),
				new JadeVoiceInfo("judge16", "", "左脚", "judge", "", ""),
				new JadeVoiceInfo("judge17", "", "右脚", "judge", "", ""),
				new JadeVoiceInfo("judge18", "", "画好了，法官维护正义，会对违法行为作出惩罚", "judge", "", ""),

				// captain
				new JadeVoiceInfo("captain1", "", "先画一个帽子", "captain", "", ""),
				new JadeVoiceInfo("captain2", "", "一个小圆弧", "captain", "", ""),
				new JadeVoiceInfo("captain3", "", "一条线", "captain", "", ""),
				new JadeVoiceInfo("captain4", "", "然后是一个方方的脑袋", "captain", "", ""),
				new JadeVoiceInfo("captain5", "", "左眼睛", "captain", "", ""),
				new JadeVoiceInfo("captain6", "", "右眼睛", "captain", "", ""),
				new JadeVoiceInfo("captain7", "", "左胡须", "captain", "", ""),
				new JadeVoiceInfo("captain8", "", "右胡须", "captain", "", ""),
				new JadeVoiceInfo("captain9", "", "嘴巴", "captain", "", ""),
				new JadeVoiceInfo("captain10", "", "接着是一件梯形的衣服", "captain", "", ""),
				new JadeVoiceInfo("captain11", "", "还有一条裤子", "captain", "", ""),
				new JadeVoiceInfo("captain12", "", "一个圆圈", "captain", "", ""),
				new JadeVoiceInfo("captain13", "", "一条横线", "captain", "", ""),
				new JadeVoiceInfo("captain14", "", "一条竖线", "captain", "", ""),
				new JadeVoiceInfo("captain15", "", "一个圆弧", "captain", "", ""),
				new JadeVoiceInfo("captain16", "", "最后是右手", "captain", "", ""),
				new JadeVoiceInfo("captain17", "", "左手", "captain", "", ""),
				new JadeVoiceInfo("captain18", "", "左脚", "captain", "", ""),
				new JadeVoiceInfo("captain19", "", "右脚", "captain", "", ""),
				new JadeVoiceInfo("captain20", "", "画好了，船长是船上的领导，我们都要听他的", "captain", "", ""),

				// mailman
				new JadeVoiceInfo("mailman1", "", "先画一个帽子", "mailman", "", ""),
				new JadeVoiceInfo("mailman2", "", "一个圆弧", "mailman", "", ""),
				new JadeVoiceInfo("mailman3", "", "然后是一个方形脑袋", "mailman", "", ""),
				new JadeVoiceInfo("mailman4", "", "左眼睛", "mailman", "", ""),
				new JadeVoiceInfo("mailman5", "", "右眼睛", "mailman", "", ""),
				new JadeVoiceInfo("mailman6", "", "弯弯的嘴巴", "mailman", "", ""),
				new JadeVoiceInfo("mailman7", "", "左耳朵", "mailman", "", ""),
				new JadeVoiceInfo("mailman8", "", "右耳朵", "mailman", "", ""),
				new JadeVoiceInfo("mailman9", "", "接着是一件梯形的衣服", "mailman", "", ""),
				new JadeVoiceInfo("mailman10", "", "和折线形的领带", "mailman", "", ""),
				new JadeVoiceInfo("mailman11", "", "一条竖线", "mailman", "", ""),
				new JadeVoiceInfo("mailman12", "", "最后是左手", "mailman", "", ""),
				new JadeVoiceInfo("mailman13", "", "右手", "mailman", "", ""),
				new JadeVoiceInfo("mailman14", "", "左脚", "mailman", "", ""),
				new JadeVoiceInfo("mailman15", "", "右脚", "mailman", "", ""),
				new JadeVoiceInfo("mailman16", "", "还有手上的信封，一个长方形", "mailman", "", ""),
				new JadeVoiceInfo("mailman17", "", "一个V型", "mailman", "", ""),
				new JadeVoiceInfo("mailman18", "", "画好了，邮递员帮我们寄送信件，他们很辛苦", "mailman", "", ""),

				// musician
				new JadeVoiceInfo("musician1", "", "先画出音乐家的脑袋，左边一个弧", "musician", "", ""),
				new JadeVoiceInfo("musician2", "", "右边一个弧", "musician", "", ""),
				new JadeVoiceInfo("musician3", "", "然后是一个U型脸蛋", "musician", "", ""),
				new JadeVoiceInfo("musician4", "", "一个波浪形的头发", "musician", "", ""),
				new JadeVoiceInfo("musician5", "", "右边还有一半", "musician", "", ""),
				new JadeVoiceInfo("musician6", "", "左眼睛", "musician", "", ""),
				new JadeVoiceInfo("musician7", "", "右眼睛", "musician", "", ""),
				new JadeVoiceInfo("musician8", "", "嘴巴", "musician", "", ""),
				new JadeVoiceInfo("musician9", "", "接着是一件漂亮的衣服", "musician", "", ""),
				new JadeVoiceInfo("musician10", "", "一点", "musician", "", ""),
				new JadeVoiceInfo("musician11", "", "两点", "musician", "", ""),
				new JadeVoiceInfo("musician12", "", "还有一条裤子", "musician", "", ""),
				new JadeVoiceInfo("musician13", "", "最后是左手", "musician", "", ""),
				new JadeVoiceInfo("musician14", "", "右手", "musician", "", ""),
				new JadeVoiceInfo("musician15", "", "左脚", "musician", "", ""),
				new JadeVoiceInfo("musician16", "", "右脚", "musician", "", ""),
				new JadeVoiceInfo("musician17", "", "还有手上的乐器，一条线", "musician", "", ""),
				new JadeVoiceInfo("musician18", "", "两条线", "musician", "", ""),
				new JadeVoiceInfo("musician19", "", "一个三角形", "musician", "", ""),
				new JadeVoiceInfo("musician20", "", "一个U型把手", "musician", "", ""),
				new JadeVoiceInfo("musician21", "", "三条线", "musician", "", ""),
				new JadeVoiceInfo("musician22", "", "四条", "musician", "", ""),
				new JadeVoiceInfo("musician23", "", "五条", "musician", "", ""),
				new JadeVoiceInfo("musician24", "", "画好了，音乐家创作的音乐，是天籁之音", "musician", "", ""),

				// astronaut
				new JadeVoiceInfo("astronaut1", "", "先画出宇航员的脑袋", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut2", "", "再画一个长方形", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut3", "", "一个小长方形", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut4", "", "左眼睛", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut5", "", "右眼睛", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut6", "", "左耳朵", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut7", "", "右耳朵", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut8", "", "接着是圆圆的身体", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut9", "", "左手，先画一个梯形", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut10", "", "再画一个圆", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut11", "", "右手，先画一个梯形", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut12", "", "再画一个圆", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut13", "", "然后是左脚", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut14", "", "一条线", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut15", "", "右脚", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut16", "", "再画一条线", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut17", "", "最后在衣服上画一个长方形", "astronaut", "", ""),
				new JadeVoiceInfo("astronaut18", "", "画好了，宇航员探索宇宙，听说现在都能去火星了", "astronaut", "", ""),

				// detective
				new JadeVoiceInfo("detective1", "", "先画一个帽子", "detective", "", ""),
				new JadeVoiceInfo("detective2", "", "一条横线", "detective", "", ""),
				new JadeVoiceInfo("detective3", "", "两条横线", "detective", "", ""),
				new JadeVoiceInfo("detective4", "", "然后是一个圆圆的脑袋", "detective", "", ""),
				new JadeVoiceInfo("detective5", "", "左耳朵", "detective", "", ""),
		};
	}

    /*
     * Builds one flat table of spoken drawing prompts, one JadeVoiceInfo per step, for a series of
     * trace-drawing pictures: professions, vehicles and foods. Each entry pairs a key with a line of
     * Chinese prompt text and a group name. The key is the group name followed by a step number, so
     * "coach3" belongs to group "coach" and is its third step. Entries are listed group by group, with
     * step numbers rising in the same order the prompts describe the strokes. The closing entry of a
     * finished group opens with 画好了 and adds a remark about the drawn subject.
     */
	/**
	 * Creates a fresh array on every call, because the array literal is evaluated anew each time
	 * and no field caches it. Every constructor call follows one fixed shape. The first argument
	 * is the key, and the third is the prompt text. The fourth is the group, which always equals
	 * the key without its trailing number. The second, fifth and sixth arguments are always empty
	 * strings.
	 */
	private JadeVoiceInfo[] createVoiceInfos3() {
		// Prompt texts repeat across groups; 左眼睛 appears in detective7, coach3, lawyer3 and
		// others, so only the key tells entries apart. To add a step, give it the group's name
		// plus the next free number, such as "tank14" after "tank13", and pass the same group
		// string as fourth argument. Java accepts the trailing comma after the final element, so
		// new entries can be appended without editing the previous line.
		return new JadeVoiceInfo[] {

				
				
				new JadeVoiceInfo("detective5","","左耳朵" ,"detective","","") ,
				new JadeVoiceInfo("detective6","","右耳朵" ,"detective","","") ,
				new JadeVoiceInfo("detective7","","左眼睛" ,"detective","","") ,			
				new JadeVoiceInfo("detective8","","右眼睛" ,"detective","","") ,
				new JadeVoiceInfo("detective9","","弯弯的嘴巴" ,"detective","","") ,
				new JadeVoiceInfo("detective10","","接着是左边的衣领" ,"detective","","") ,
				new JadeVoiceInfo("detective11","","右边的衣领" ,"detective","","") ,
				new JadeVoiceInfo("detective12","","一件方形的衣服" ,"detective","","") ,
				new JadeVoiceInfo("detective13","","和一条竖线" ,"detective","","") ,
				new JadeVoiceInfo("detective14","","左边一横" ,"detective","","") ,
				new JadeVoiceInfo("detective15","","右边一横" ,"detective","","") ,		
				new JadeVoiceInfo("detective16","","最后是左手" ,"detective","","") ,
				new JadeVoiceInfo("detective17","","右手" ,"detective","","") ,
				new JadeVoiceInfo("detective18","","左脚" ,"detective","","") ,
				new JadeVoiceInfo("detective19","","右脚" ,"detective","","") ,		
				new JadeVoiceInfo("detective20","","还有手上的侦探器，一个长方形" ,"detective","","") ,
				new JadeVoiceInfo("detective21","","一条线" ,"detective","","") ,
				new JadeVoiceInfo("detective22","","一个圆" ,"detective","","") ,
				new JadeVoiceInfo("detective23","","画好了，侦探破解谜底，什么都难不倒他们" ,"detective","","") ,
				//教练
				new JadeVoiceInfo("coach1","","先画出教练的脑袋" ,"coach","","") ,
				new JadeVoiceInfo("coach2","","再画出波浪形的头发" ,"coach","","") ,
				new JadeVoiceInfo("coach3","","左眼睛" ,"coach","","") ,
				new JadeVoiceInfo("coach4","","右眼睛" ,"coach","","") ,
				new JadeVoiceInfo("coach5","","嘴巴" ,"coach","","") ,
				new JadeVoiceInfo("coach6","","左耳朵" ,"coach","","") ,
				new JadeVoiceInfo("coach7","","右耳朵" ,"coach","","") ,
				new JadeVoiceInfo("coach8","","接着是方方的衣服" ,"coach","","") ,
				new JadeVoiceInfo("coach9","","一条横线" ,"coach","","") ,
				new JadeVoiceInfo("coach10","","一个正方形" ,"coach","","") ,
				new JadeVoiceInfo("coach11","","最后是左手" ,"coach","","") ,
				new JadeVoiceInfo("coach12","","右手" ,"coach","","") ,
				new JadeVoiceInfo("coach13","","左脚" ,"coach","","") ,
				new JadeVoiceInfo("coach14","","右脚" ,"coach","","") ,
				new JadeVoiceInfo("coach15","","还有手上的计分板，一个长方形" ,"coach","","") , 
				new JadeVoiceInfo("coach16","","和右边的口哨" ,"coach","","") , 
				new JadeVoiceInfo("coach17","","最后一点" ,"coach","","") , 
				new JadeVoiceInfo("coach18","","画好了，教练指导我们训练，他会帮助我们赢得比赛" ,"coach","","") , 
				
				//律师
				new JadeVoiceInfo("lawyer1","","先画出律师的脑袋" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer2","","再画一个折线，是他的头发" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer3","","左眼睛" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer4","","右眼睛" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer5","","嘴巴" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer6","","左耳朵" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer7","","右耳朵" ,"lawyer","","") ,					
				new JadeVoiceInfo("lawyer8","","再来一丢丢头发" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer9","","接着是长方形的衣服" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer10","","一个V型衣领" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer11","","一点" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer12","","两点" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer13","","最后是左腿" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer14","","右腿" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer15","","右手" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer16","","左手" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer17","","左边的鞋子" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer18","","右边的鞋子" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer19","","还有手上的天平，一条横线" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer20","","一条竖线" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer21","","一个长方形" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer22","","一条斜线" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer23","","两条斜线" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer24","","一个半圆" ,"lawyer","","") ,					
				new JadeVoiceInfo("lawyer25","","再来一条斜线" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer26","","两条斜线" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer27","","一个半圆" ,"lawyer","","") ,
				new JadeVoiceInfo("lawyer28","","画好了，律师会在法庭上为人们辩护" ,"lawyer","","") ,

				//牛仔
				new JadeVoiceInfo("cowboy1","","先画一个长方形的脑袋" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy2","","一条横线" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy3","","再试试一笔画出左耳朵和右耳朵" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy4","","左眼睛" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy5","","右眼睛" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy6","","弯弯的嘴巴" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy7","","一个V型" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy8","","还有一个像花瓣的领带" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy9","","左边的外套" ,"cowboy","","") ,					
				new JadeVoiceInfo("cowboy10","","右边的外套" ,"cowboy","","") ,  
				new JadeVoiceInfo("cowboy11","","一条横线" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy12","","还有裤子" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy13","","左手" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy14","","右手" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy15","","左脚" ,"cowboy","","") ,					
				new JadeVoiceInfo("cowboy16","","右脚" ,"cowboy","","") ,
				new JadeVoiceInfo("cowboy17","","画好了，牛仔精神是美国很重要的精神，代表着开拓进取" ,"cowboy","","") ,
				
				//服务员
				new JadeVoiceInfo("waitress1","","先画一个帽子" ,"waitress","","") ,
				new JadeVoiceInfo("waitress2","","然后是一个圆形的脑袋" ,"waitress","","") ,
				new JadeVoiceInfo("waitress3","","左边一个弧" ,"waitress","","") ,
				new JadeVoiceInfo("waitress4","","右边一个弧" ,"waitress","","") ,
				new JadeVoiceInfo("waitress5","","左耳朵" ,"waitress","","") ,
				new JadeVoiceInfo("waitress6","","右耳朵" ,"waitress","","") ,
				new JadeVoiceInfo("waitress7","","左眼睛" ,"waitress","","") ,
				new JadeVoiceInfo("waitress8","","右眼睛" ,"waitress","","") ,					
				new JadeVoiceInfo("waitress9","","弯弯的嘴巴" ,"waitress","","") ,
				new JadeVoiceInfo("waitress10","","一个保持干净的围裙" ,"waitress","","") ,
				new JadeVoiceInfo("waitress11","","一条横线" ,"waitress","","") ,
				new JadeVoiceInfo("waitress12","","左手" ,"waitress","","") ,
				new JadeVoiceInfo("waitress13","","右手" ,"waitress","","") ,
				new JadeVoiceInfo("waitress14","","左脚" ,"waitress","","") ,
				new JadeVoiceInfo("waitress15","","右脚" ,"waitress","","") ,
				new JadeVoiceInfo("waitress16","","最后是手上的菜，一个梯形" ,"waitress","","") ,
				new JadeVoiceInfo("waitress17","","一条斜线" ,"waitress","","") ,
				new JadeVoiceInfo("waitress18","","一条折线" ,"waitress","","") ,
				new JadeVoiceInfo("waitress19","","还有一横" ,"waitress","","") ,
				new JadeVoiceInfo("waitress20","","画好了，餐厅里都有服务员，他们很辛苦，记得给他们说谢谢哦" ,"waitress","","") ,
				
				//清洁工
                new JadeVoiceInfo("cleaner1","","先画一个不规则梯形" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner2","","再画出帽子的顶部" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner3","","然后是一个方方的脑袋" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner4","","左耳朵" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner5","","右耳朵" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner6","","一个口罩" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner7","","左眼睛" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner8","","右眼睛" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner9","","接着是左边的衣服" ,"cleaner","","") , 
				new JadeVoiceInfo("cleaner10","","右边的衣服" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner11","","V型衣领" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner12","","和一条竖线" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner13","","左边的方形" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner14","","右边的方形" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner15","","最后是左衣袖" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner16","","左手" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner17","","右衣袖" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner18","","右手" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner19","","还有一条裤子" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner20","","左脚" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner21","","右脚" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner22","","和手上的扫把，一个圆" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner23","","一把杆" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner24","","一个扇形" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner25","","一条线" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner26","","两条线" ,"cleaner","","") ,
				new JadeVoiceInfo("cleaner27","","画好了，见到清洁工，跟他们说一句辛苦了" ,"cleaner","","") ,
				
				//公交车
				new JadeVoiceInfo("bus1","","先画一条竖线" ,"bus","","") ,
				new JadeVoiceInfo("bus2","","然后是一条折线" ,"bus","","") ,
				new JadeVoiceInfo("bus3","","一横" ,"bus","","") ,
				new JadeVoiceInfo("bus4","","一个圆" ,"bus","","") ,
				new JadeVoiceInfo("bus5","","两横" ,"bus","","") ,
				new JadeVoiceInfo("bus6","","第二个圆" ,"bus","","") ,
				new JadeVoiceInfo("bus7","","三横" ,"bus","","") ,								
				new JadeVoiceInfo("bus8","","接着是车里面的，一条竖线" ,"bus","","") ,
				new JadeVoiceInfo("bus9","","两条竖线" ,"bus","","") ,
				new JadeVoiceInfo("bus10","","一根横线" ,"bus","","") ,
				new JadeVoiceInfo("bus11","","两根横线" ,"bus","","") ,
				new JadeVoiceInfo("bus12","","之后是车窗，一竖" ,"bus","","") ,
				new JadeVoiceInfo("bus13","","两竖" ,"bus","","") ,
				new JadeVoiceInfo("bus14","","三竖" ,"bus","","") ,
				new JadeVoiceInfo("bus15","","四竖" ,"bus","","") ,
				new JadeVoiceInfo("bus16","","最后一个小框" ,"bus","","") ,
				new JadeVoiceInfo("bus17","","画好了，公交车是城市很重要的公共交通，我每天都乘坐它" ,"bus","","") ,
				//自行车
				new JadeVoiceInfo("bicycle1","","先画一个圆圆的轮子" ,"bicycle","","") ,
				new JadeVoiceInfo("bicycle2","","第二个轮子" ,"bicycle","","") ,
				new JadeVoiceInfo("bicycle3","","再画车架，一条线" ,"bicycle","","") ,
				new JadeVoiceInfo("bicycle4","","两条线" ,"bicycle","","") ,
				new JadeVoiceInfo("bicycle5","","一个三角形" ,"bicycle","","") ,
				new JadeVoiceInfo("bicycle6","","三条线" ,"bicycle","","") ,
				new JadeVoiceInfo("bicycle7","","一个把手" ,"bicycle","","") ,									
				new JadeVoiceInfo("bicycle8","","一个三角形坐垫" ,"bicycle","","") ,
				new JadeVoiceInfo("bicycle9","","最后一竖" ,"bicycle","","") ,
				new JadeVoiceInfo("bicycle10","","一横" ,"bicycle","","") ,
				new JadeVoiceInfo("bicycle11","","画好了，骑自行车可以锻炼身体，爸爸经常带我出去骑车" ,"bicycle","","") ,  
				//飞机
				new JadeVoiceInfo("plane1","","先画一个飞机的翅膀，一横" ,"plane","","") ,
				new JadeVoiceInfo("plane2","","一个弧" ,"plane","","") ,
				new JadeVoiceInfo("plane3","","然后是飞机的身体，一个弧" ,"plane","","") ,
				new JadeVoiceInfo("plane4","","一个折线" ,"plane","","") ,
				new JadeVoiceInfo("plane5","","一条横线" ,"plane","","") ,					
				new JadeVoiceInfo("plane6","","最后是飞机里面，一条折线" ,"plane","","") ,
				new JadeVoiceInfo("plane7","","一横" ,"plane","","") ,
				new JadeVoiceInfo("plane8","","一扇窗" ,"plane","","") ,
				new JadeVoiceInfo("plane9","","两横" ,"plane","","") ,
				new JadeVoiceInfo("plane10","","两扇窗" ,"plane","","") ,
				new JadeVoiceInfo("plane11","","三横" ,"plane","","") ,
				new JadeVoiceInfo("plane12","","三扇窗" ,"plane","","") ,
				new JadeVoiceInfo("plane13","","画好了，飞机飞得很快，比火车还快" ,"plane","","") ,
				
				//汽车
				new JadeVoiceInfo("car1","","先画一竖" ,"car","","") ,
				new JadeVoiceInfo("car2","","一条折线" ,"car","","") ,
				new JadeVoiceInfo("car3","","一横" ,"car","","") ,
				new JadeVoiceInfo("car4","","一个圆圆的轮子" ,"car","","") ,
				new JadeVoiceInfo("car5","","两横" ,"car","","") ,
				new JadeVoiceInfo("car6","","第二个轮子" ,"car","","") ,
				new JadeVoiceInfo("car7","","三横" ,"car","","") ,									
				new JadeVoiceInfo("car8","","然后是一条斜线" ,"car","","") ,
				new JadeVoiceInfo("car9","","一条折线" ,"car","","") ,
				new JadeVoiceInfo("car10","","一横" ,"car","","") ,
				new JadeVoiceInfo("car11","","一竖" ,"car","","") ,
				new JadeVoiceInfo("car12","","最后是一个小框" ,"car","","") , 
				new JadeVoiceInfo("car13","","画好了，小汽车很方便，马路上都看得到它" ,"car","","") ,  
				
				//轮船
				new JadeVoiceInfo("boat1","","先画一个梯形" ,"boat","","") ,
				new JadeVoiceInfo("boat2","","再画一个梯形" ,"boat","","") ,
				new JadeVoiceInfo("boat3","","一个长方形" ,"boat","","") ,
				new JadeVoiceInfo("boat4","","一竖" ,"boat","","") ,
				new JadeVoiceInfo("boat5","","一面旗帜" ,"boat","","") , 
				new JadeVoiceInfo("boat6","","最后一个圆" ,"boat","","") ,
				new JadeVoiceInfo("boat7","","两个圆" ,"boat","","") ,
				new JadeVoiceInfo("boat8","","画好了，我们可以乘坐小船，在海上游行" ,"boat","","") ,  
				
				//卡车
				new JadeVoiceInfo("truck1","","先画一条竖线" ,"truck","","") ,
				new JadeVoiceInfo("truck2","","一条折线" ,"truck","","") ,
				new JadeVoiceInfo("truck3","","一横" ,"truck","","") ,
				new JadeVoiceInfo("truck4","","一个轮子" ,"truck","","") ,
				new JadeVoiceInfo("truck5","","两横" ,"truck","","") ,
				new JadeVoiceInfo("truck6","","一条斜线" ,"truck","","") ,
				new JadeVoiceInfo("truck7","","一条折线" ,"truck","","") ,									
				new JadeVoiceInfo("truck8","","一条竖线" ,"truck","","") ,
				new JadeVoiceInfo("truck9","","还有一个小框" ,"truck","","") ,
				new JadeVoiceInfo("truck10","","再来一条横线" ,"truck","","") ,				
				new JadeVoiceInfo("truck11","","第二个轮子" ,"truck","","") ,
				new JadeVoiceInfo("truck12","","两横" ,"truck","","") ,
				new JadeVoiceInfo("truck13","","然后是一条折线" ,"truck","","") ,
				new JadeVoiceInfo("truck14","","两条折线" ,"truck","","") ,
				new JadeVoiceInfo("truck15","","三条折线" ,"truck","","") ,
				new JadeVoiceInfo("truck16","","四条" ,"truck","","") ,
				new JadeVoiceInfo("truck17","","五条" ,"truck","","") ,
				new JadeVoiceInfo("truck18","","六条" ,"truck","","") ,
				new JadeVoiceInfo("truck19","","画好了，卡车运送货物，经常出现在高速公路上" ,"truck","","") ,
				
				//高铁
				new JadeVoiceInfo("train1","","先画一个长方形" ,"train","","") ,
				new JadeVoiceInfo("train2","","两个长方形" ,"train","","") ,
				new JadeVoiceInfo("train3","","三个" ,"train","","") ,
				new JadeVoiceInfo("train4","","四个" ,"train","","") ,
				new JadeVoiceInfo("train5","","五个" ,"train","","") ,
				new JadeVoiceInfo("train6","","六个" ,"train","","") ,				
				new JadeVoiceInfo("train7","","然后是一个小尾巴" ,"train","","") ,
				new JadeVoiceInfo("train8","","一个圆" ,"train","","") ,
				new JadeVoiceInfo("train9","","两个圆" ,"train","","") ,				
				new JadeVoiceInfo("train10","","三个圆" ,"train","","") ,
				new JadeVoiceInfo("train11","","四个" ,"train","","") ,
				new JadeVoiceInfo("train12","","五个" ,"train","","") ,
				new JadeVoiceInfo("train13","","画好了，我们中国的火车，是世界最厉害的" ,"train","","") ,
				
				//吉普
				new JadeVoiceInfo("jeep1","","先画一竖" ,"jeep","","") ,
				new JadeVoiceInfo("jeep2","","一横" ,"jeep","","") ,
				new JadeVoiceInfo("jeep3","","一个轮子" ,"jeep","","") ,
				new JadeVoiceInfo("jeep4","","两横" ,"jeep","","") ,
				new JadeVoiceInfo("jeep5","","第二个轮子" ,"jeep","","") ,
				new JadeVoiceInfo("jeep6","","三横" ,"jeep","","") ,
				new JadeVoiceInfo("jeep7","","然后是车的身体" ,"jeep","","") ,
				new JadeVoiceInfo("jeep8","","一条折线" ,"jeep","","") ,
				new JadeVoiceInfo("jeep9","","两条折线" ,"jeep","","") ,
				new JadeVoiceInfo("jeep10","","三条" ,"jeep","","") ,
				new JadeVoiceInfo("jeep11","","四条" ,"jeep","","") ,
				new JadeVoiceInfo("jeep12","","一个半圆" ,"jeep","","") ,
				new JadeVoiceInfo("jeep13","","一个U型框" ,"jeep","","") ,
				new JadeVoiceInfo("jeep14","","画好了，吉普车有更大的马力，即使是崎岖的山路也不怕" ,"jeep","","") ,
				
				//船
				new JadeVoiceInfo("ship1","","先画一个梯形" ,"ship","","") ,
				new JadeVoiceInfo("ship2","","再画一个长方形" ,"ship","","") ,
				new JadeVoiceInfo("ship3","","两个长方形" ,"ship","","") ,
				new JadeVoiceInfo("ship4","","三个长方形" ,"ship","","") ,
				new JadeVoiceInfo("ship5","","一个圆" ,"ship","","") ,
				new JadeVoiceInfo("ship6","","两个圆" ,"ship","","") ,
				new JadeVoiceInfo("ship7","","三个" ,"ship","","") ,
				new JadeVoiceInfo("ship8","","四个" ,"ship","","") ,
				new JadeVoiceInfo("ship9","","五个" ,"ship","","") ,
				new JadeVoiceInfo("ship10","","六个" ,"ship","","") ,
				new JadeVoiceInfo("ship11","","然后是一条折线" ,"ship","","") ,
				new JadeVoiceInfo("ship12","","一竖" ,"ship","","") ,
				new JadeVoiceInfo("ship13","","两竖" ,"ship","","") ,
				new JadeVoiceInfo("ship14","","画好了，轮船在海上航行，运输很重的货物" ,"ship","","") ,  
				
				//地铁
				new JadeVoiceInfo("subway1","","先画一个长方形" ,"subway","","") ,
				new JadeVoiceInfo("subway2","","再画一个梯形" ,"subway","","") ,
				new JadeVoiceInfo("subway3","","一条横线" ,"subway","","") ,
				new JadeVoiceInfo("subway4","","一个圆" ,"subway","","") ,
				new JadeVoiceInfo("subway5","","两个圆" ,"subway","","") ,
				new JadeVoiceInfo("subway6","","左边一个小脚" ,"subway","","") ,
				new JadeVoiceInfo("subway7","","右边一个小脚" ,"subway","","") ,
				new JadeVoiceInfo("subway8","","最后是一个大大的弧" ,"subway","","") ,
				new JadeVoiceInfo("subway9","","画好了，地铁是城市重要的交通工具，非常准时" ,"subway","","") ,  

				//直升机
				new JadeVoiceInfo("helicopter1","","先画一个圆" ,"helicopter","","") ,
				new JadeVoiceInfo("helicopter2","","然后是螺旋桨，一竖" ,"helicopter","","") ,
				new JadeVoiceInfo("helicopter3","","一条斜线" ,"helicopter","","") ,
				new JadeVoiceInfo("helicopter4","","两条斜线" ,"helicopter","","") ,
				new JadeVoiceInfo("helicopter5","","左边的弧" ,"helicopter","","") ,
				new JadeVoiceInfo("helicopter6","","右边的弧" ,"helicopter","","") ,
				new JadeVoiceInfo("helicopter7","","接着是机尾，一个U型" ,"helicopter","","") ,
				new JadeVoiceInfo("helicopter8","","上面的翅膀" ,"helicopter","","") ,
				new JadeVoiceInfo("helicopter9","","下面的翅膀" ,"helicopter","","") ,
				new JadeVoiceInfo("helicopter10","","一个弧" ,"helicopter","","") ,				
				new JadeVoiceInfo("helicopter11","","最后是脚，一竖" ,"helicopter","","") ,
				new JadeVoiceInfo("helicopter12","","两竖" ,"helicopter","","") ,
				new JadeVoiceInfo("helicopter13","","一条折线" ,"helicopter","","") ,
				new JadeVoiceInfo("helicopter14","","画好了，直升机很灵活，也可以在低空飞行" ,"helicopter","","") ,  
					
				//坦克
				new JadeVoiceInfo("tank1","","先画一个梯形框" ,"tank","","") ,
				new JadeVoiceInfo("tank2","","一横" ,"tank","","") ,
				new JadeVoiceInfo("tank3","","一个坦克的履带" ,"tank","","") ,
				new JadeVoiceInfo("tank4","","两横" ,"tank","","") ,
				new JadeVoiceInfo("tank5","","再画一个梯形" ,"tank","","") ,
				new JadeVoiceInfo("tank6","","一个小圆弧" ,"tank","","") ,
				new JadeVoiceInfo("tank7","","一条斜线" ,"tank","","") ,
				new JadeVoiceInfo("tank8","","两条斜线" ,"tank","","") ,
				new JadeVoiceInfo("tank9","","最后是轮子，一个" ,"tank","","") ,
				new JadeVoiceInfo("tank10","","两个" ,"tank","","") ,
				new JadeVoiceInfo("tank11","","三个" ,"tank","","") ,
				new JadeVoiceInfo("tank12","","四个" ,"tank","","") ,  
				new JadeVoiceInfo("tank13","","画好了，坦克很坚硬，在战场上是很厉害的武器" ,"tank","","") ,
				
				//飞船
				new JadeVoiceInfo("spaceship1","","先画一个像子弹头一样的椭圆" ,"spaceship","","") ,
				new JadeVoiceInfo("spaceship2","","一个弧" ,"spaceship","","") ,
				new JadeVoiceInfo("spaceship3","","再画一个圆" ,"spaceship","","") ,
				new JadeVoiceInfo("spaceship4","","右边的翅膀" ,"spaceship","","") ,
				new JadeVoiceInfo("spaceship5","","左边的翅膀" ,"spaceship","","") ,
				new JadeVoiceInfo("spaceship6","","画好了，宇宙飞船可以探索宇宙，帮我们了解地球之外的地方" ,"spaceship","","") ,
				
				//潜水艇
				new JadeVoiceInfo("submarine1","","先画一个椭圆" ,"submarine","","") ,
				new JadeVoiceInfo("submarine2","","一个尖尖的尾巴" ,"submarine","","") ,
				new JadeVoiceInfo("submarine3","","一个小框" ,"submarine","","") ,
				new JadeVoiceInfo("submarine4","","然后是一个大框" ,"submarine","","") ,
				new JadeVoiceInfo("submarine5","","一横" ,"submarine","","") ,
				new JadeVoiceInfo("submarine6","","两横" ,"submarine","","") ,
				new JadeVoiceInfo("submarine7","","一条折线" ,"submarine","","") ,
				new JadeVoiceInfo("submarine8","","两条折线" ,"submarine","","") ,
				new JadeVoiceInfo("submarine9","","最后是一个圆" ,"submarine","","") ,
				new JadeVoiceInfo("submarine10","","两个圆" ,"submarine","","") ,
				new JadeVoiceInfo("submarine11","","三个圆" ,"submarine","","") ,
				new JadeVoiceInfo("submarine12","","画好了，潜水艇可以潜入水底，探测深海的奥秘" ,"submarine","","") , 
				
				//推土机
				new JadeVoiceInfo("bulldozer1","","先画一竖" ,"bulldozer","","") ,
				new JadeVoiceInfo("bulldozer2","","一条折线" ,"bulldozer","","") ,
				new JadeVoiceInfo("bulldozer3","","一横" ,"bulldozer","","") ,
				new JadeVoiceInfo("bulldozer4","","一个圆圆的轮子" ,"bulldozer","","") ,
				new JadeVoiceInfo("bulldozer5","","两横" ,"bulldozer","","") ,
				new JadeVoiceInfo("bulldozer6","","第二个轮子" ,"bulldozer","","") ,
				new JadeVoiceInfo("bulldozer7","","三横" ,"bulldozer","","") ,							
				new JadeVoiceInfo("bulldozer8","","然后是一个梯形" ,"bulldozer","","") ,
				new JadeVoiceInfo("bulldozer9","","一条横线" ,"bulldozer","","") ,
				new JadeVoiceInfo("bulldozer10","","一条折线" ,"bulldozer","","") ,
				new JadeVoiceInfo("bulldozer11","","最后是推土机的铲子" ,"bulldozer","","") ,
				new JadeVoiceInfo("bulldozer12","","一条斜线" ,"bulldozer","","") ,
				new JadeVoiceInfo("bulldozer13","","画好了，推土机是一种工业机器，可以用来挖掘和运输泥土" ,"bulldozer","","") ,
				
				//拖拉机
				new JadeVoiceInfo("tractor1","","先画一个小圆" ,"tractor","","") ,
				new JadeVoiceInfo("tractor2","","一个大圆" ,"tractor","","") ,
				new JadeVoiceInfo("tractor3","","再画一条竖线" ,"tractor","","") ,
				new JadeVoiceInfo("tractor4","","一条折线" ,"tractor","","") ,
				new JadeVoiceInfo("tractor5","","一条横线" ,"tractor","","") ,
				new JadeVoiceInfo("tractor6","","然后是一个梯形" ,"tractor","","") ,
				new JadeVoiceInfo("tractor7","","一条横线" ,"tractor","","") ,
				new JadeVoiceInfo("tractor8","","一条竖线" ,"tractor","","") ,															
				new JadeVoiceInfo("tractor9","","接着是一条折线" ,"tractor","","") ,
				new JadeVoiceInfo("tractor10","","一横" ,"tractor","","") ,
				new JadeVoiceInfo("tractor11","","两横" ,"tractor","","") ,
				new JadeVoiceInfo("tractor12","","一竖" ,"tractor","","") ,
				new JadeVoiceInfo("tractor13","","一个椭圆" ,"tractor","","") ,
				new JadeVoiceInfo("tractor14","","画好了，拖拉机很有力气，可以做各种各样的事情" ,"tractor","","") ,
				
				//雪橇
				new JadeVoiceInfo("sleigh1","","先画出雪橇的身体" ,"sleigh","","") ,
				new JadeVoiceInfo("sleigh2","","左边的小腿" ,"sleigh","","") ,
				new JadeVoiceInfo("sleigh3","","右边的小腿" ,"sleigh","","") ,
				new JadeVoiceInfo("sleigh4","","最后是一个弯钩" ,"sleigh","","") ,				
				new JadeVoiceInfo("sleigh5","","画好了，雪橇可以在雪地上滑行，滑雪很好玩，但要注意安全哦" ,"sleigh","","") ,
				
				//热气球
				new JadeVoiceInfo("hot_air_balloon1","","先画一个圆" ,"hot_air_balloon","","") ,
				new JadeVoiceInfo("hot_air_balloon2","","一条横线" ,"hot_air_balloon","","") ,
				new JadeVoiceInfo("hot_air_balloon3","","一个梯形" ,"hot_air_balloon","","") ,
				new JadeVoiceInfo("hot_air_balloon4","","再画一条横线" ,"hot_air_balloon","","") ,
				new JadeVoiceInfo("hot_air_balloon5","","两条" ,"hot_air_balloon","","") ,
				new JadeVoiceInfo("hot_air_balloon6","","三条" ,"hot_air_balloon","","") ,
				new JadeVoiceInfo("hot_air_balloon7","","然后是一条斜线" ,"hot_air_balloon","","") ,
				new JadeVoiceInfo("hot_air_balloon8","","两条" ,"hot_air_balloon","","") ,
				new JadeVoiceInfo("hot_air_balloon9","","三条" ,"hot_air_balloon","","") ,
				new JadeVoiceInfo("hot_air_balloon10","","四条" ,"hot_air_balloon","","") ,
				new JadeVoiceInfo("hot_air_balloon11","","最后还有一横" ,"hot_air_balloon","","") ,
				new JadeVoiceInfo("hot_air_balloon12","","画好了，因为加热的空气密度小，产生浮力，所以热气球可以飞得高高的" ,"hot_air_balloon","","") ,  

				//喷气式飞机
				new JadeVoiceInfo("jet1","","先画一个瘦瘦的椭圆" ,"jet","","") ,
				new JadeVoiceInfo("jet2","","一个弧" ,"jet","","") ,
				new JadeVoiceInfo("jet3","","两个弧" ,"jet","","") ,
				new JadeVoiceInfo("jet4","","再画左边的机翼" ,"jet","","") ,
				new JadeVoiceInfo("jet5","","一条斜线" ,"jet","","") ,
				new JadeVoiceInfo("jet6","","右边的机翼" ,"jet","","") ,				
				new JadeVoiceInfo("jet7","","一条斜线" ,"jet","","") ,
				new JadeVoiceInfo("jet8","","然后是机尾" ,"jet","","") ,
				new JadeVoiceInfo("jet9","","一个圆弧" ,"jet","","") ,	
				new JadeVoiceInfo("jet10","","两个圆弧" ,"jet","","") ,
				new JadeVoiceInfo("jet11","","三个圆弧" ,"jet","","") ,
				new JadeVoiceInfo("jet12","","四个圆弧" ,"jet","","") ,				
				new JadeVoiceInfo("jet13","","画好了，喷气式飞机用喷气发动机作为动力来源，比普通飞机更快" ,"jet","","") ,
				
				//救护车
				new JadeVoiceInfo("ambulance1","","先画一竖" ,"ambulance","","") ,
				new JadeVoiceInfo("ambulance2","","一条折线" ,"ambulance","","") ,
				new JadeVoiceInfo("ambulance3","","一横" ,"ambulance","","") ,
				new JadeVoiceInfo("ambulance4","","一个圆圆的轮子" ,"ambulance","","") ,
				new JadeVoiceInfo("ambulance5","","两横" ,"ambulance","","") ,
				new JadeVoiceInfo("ambulance6","","第二个轮子" ,"ambulance","","") ,
				new JadeVoiceInfo("ambulance7","","三横" ,"ambulance","","") ,							
				new JadeVoiceInfo("ambulance8","","然后是一个梯形" ,"ambulance","","") ,
				new JadeVoiceInfo("ambulance9","","一条竖线" ,"ambulance","","") ,
				new JadeVoiceInfo("ambulance10","","一个小框" ,"ambulance","","") ,
				new JadeVoiceInfo("ambulance11","","最后是一个半圆" ,"ambulance","","") ,
				new JadeVoiceInfo("ambulance12","","画好了，救护车在救治病人，路上看到记得要给它让行" ,"ambulance","","") ,  
				
				//警车
				new JadeVoiceInfo("police_car1","","先画一竖" ,"police_car","","") ,
				new JadeVoiceInfo("police_car2","","一条折线" ,"police_car","","") ,
				new JadeVoiceInfo("police_car3","","一横" ,"police_car","","") ,
				new JadeVoiceInfo("police_car4","","一个轮子" ,"police_car","","") ,
				new JadeVoiceInfo("police_car5","","两横" ,"police_car","","") ,
				new JadeVoiceInfo("police_car6","","第二个轮子" ,"police_car","","") ,
				new JadeVoiceInfo("police_car7","","三横" ,"police_car","","") ,							
				new JadeVoiceInfo("police_car8","","然后是一个梯形" ,"police_car","","") ,
				new JadeVoiceInfo("police_car9","","一条横线" ,"police_car","","") ,
				new JadeVoiceInfo("police_car10","","一条竖线" ,"police_car","","") ,
				new JadeVoiceInfo("police_car11","","再画一条横线" ,"police_car","","") ,
				new JadeVoiceInfo("police_car12","","一条折线" ,"police_car","","") ,
				new JadeVoiceInfo("police_car13","","最后是一个半圆" ,"police_car","","") ,
				new JadeVoiceInfo("police_car14","","画好了，警车在追赶坏人，警察叔叔保护我们的安全" ,"police_car","","") ,  
				
				//消防车
				new JadeVoiceInfo("fire_engine1","","先画一竖" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine2","","一条折线" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine3","","一横" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine4","","一个轮子" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine5","","两横" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine6","","然后是一个框" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine7","","再画一个小框" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine8","","一个半圆" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine9","","接下来是一条折线" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine10","","一横" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine11","","第二个轮子" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine12","","两横" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine13","","一条折线" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine14","","一个长方形" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine15","","一横" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine16","","两横" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine17","","一个半圆" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine18","","两个半圆" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine19","","最后是消防梯，一个弧" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine20","","两个弧" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine21","","一个梯形" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine22","","一条折线" ,"fire_engine","","") ,
				new JadeVoiceInfo("fire_engine23","","画好了，消防车去火灾现场救援，路上看到记得要给它让行" ,"fire_engine","","") ,  
				
				//出租车
				new JadeVoiceInfo("taxi1","","先画一个长方形" ,"taxi","","") ,
				new JadeVoiceInfo("taxi2","","再画一个梯形" ,"taxi","","") ,
				new JadeVoiceInfo("taxi3","","一条横线" ,"taxi","","") ,
				new JadeVoiceInfo("taxi4","","一个小长方形" ,"taxi","","") ,
				new JadeVoiceInfo("taxi5","","两个小长方形" ,"taxi","","") ,
				new JadeVoiceInfo("taxi6","","三个小长方形" ,"taxi","","") ,
				new JadeVoiceInfo("taxi7","","一横" ,"taxi","","") ,
				new JadeVoiceInfo("taxi8","","两横" ,"taxi","","") ,
				new JadeVoiceInfo("taxi9","","再来一个长方形" ,"taxi","","") ,
				new JadeVoiceInfo("taxi10","","两个" ,"taxi","","") ,
				new JadeVoiceInfo("taxi11","","三个" ,"taxi","","") ,
				new JadeVoiceInfo("taxi12","","画好了，着急的时候，我们可以坐出租车，更快到达目的地" ,"taxi","","") ,  
				
				//赛车
				new JadeVoiceInfo("race_car1","","先画出赛车的身体" ,"race_car","","") ,
				new JadeVoiceInfo("race_car2","","一条横线" ,"race_car","","") ,
				new JadeVoiceInfo("race_car3","","一个轮子" ,"race_car","","") ,
				new JadeVoiceInfo("race_car4","","两横" ,"race_car","","") ,
				new JadeVoiceInfo("race_car5","","第二个轮子" ,"race_car","","") ,
				new JadeVoiceInfo("race_car6","","三横" ,"race_car","","") ,
				new JadeVoiceInfo("race_car7","","接着是一个梯形" ,"race_car","","") ,
				new JadeVoiceInfo("race_car8","","一竖" ,"race_car","","") ,
				new JadeVoiceInfo("race_car9","","一条斜线" ,"race_car","","") ,
				new JadeVoiceInfo("race_car10","","两条斜线" ,"race_car","","") ,
				new JadeVoiceInfo("race_car11","","最后是个长方形" ,"race_car","","") ,
				new JadeVoiceInfo("race_car12","","画好了，赛车好威风啊，它跑得特别快" ,"race_car","","") ,
				
				//摩托车
				new JadeVoiceInfo("motorcycle1","","先画一横" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle2","","一个半圆" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle3","","然后是一个U型框" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle4","","一个小圆" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle5","","一条折线" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle6","","一条斜线" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle7","","再画一横" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle8","","一个半圆" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle9","","一横" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle10","","两横" ,"motorcycle","","") ,				
				new JadeVoiceInfo("motorcycle11","","一个椭圆坐垫" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle12","","一个小框" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle13","","最后是轮子，一个小半圆" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle14","","一个大半圆" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle15","","第二个小半圆" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle16","","第二个大半圆" ,"motorcycle","","") ,
				new JadeVoiceInfo("motorcycle17","","画好了，摩托车可以做两个人，可不要超载哦" ,"motorcycle","","") ,  
				
				//面包车
				new JadeVoiceInfo("van1","","先画一竖" ,"van","","") ,
				new JadeVoiceInfo("van2","","一条折线" ,"van","","") ,
				new JadeVoiceInfo("van3","","一横" ,"van","","") ,
				new JadeVoiceInfo("van4","","一个轮子" ,"van","","") ,
				new JadeVoiceInfo("van5","","两横" ,"van","","") ,
				new JadeVoiceInfo("van6","","然后是一条斜线" ,"van","","") ,
				new JadeVoiceInfo("van7","","一条折线" ,"van","","") ,
				new JadeVoiceInfo("van8","","一条竖线" ,"van","","") ,
				new JadeVoiceInfo("van9","","再来一个框" ,"van","","") ,
				new JadeVoiceInfo("van10","","接下来是面包车的身体，一个方框","van","","") ,
				new JadeVoiceInfo("van11","","一横","van","","") ,
				new JadeVoiceInfo("van12","","第二个轮子","van","","") ,
				new JadeVoiceInfo("van13","","两横","van","","") ,
				new JadeVoiceInfo("van14","","一条竖线","van","","") ,
				new JadeVoiceInfo("van15","","两条竖线","van","","") ,
				new JadeVoiceInfo("van16","","三条竖线","van","","") ,
				new JadeVoiceInfo("van17","","画好了，面包车是没有前后仓的汽车，就像面包一样","van","","") ,  
				
				//游艇
				new JadeVoiceInfo("yacht1","","先画一个梯形" ,"yacht","","") ,
				new JadeVoiceInfo("yacht2","","一个圆弧框" ,"yacht","","") ,
				new JadeVoiceInfo("yacht3","","两个圆弧框" ,"yacht","","") ,
				new JadeVoiceInfo("yacht4","","三个圆弧框" ,"yacht","","") ,
				new JadeVoiceInfo("yacht5","","四个圆弧框" ,"yacht","","") ,
				new JadeVoiceInfo("yacht6","","最后一横" ,"yacht","","") ,
				new JadeVoiceInfo("yacht7","","画好了，游艇是一个水上娱乐艇，在上面度假很舒服","yacht","","") ,
				
				//鸡蛋
				new JadeVoiceInfo("egg1","","先画一个椭圆" ,"egg","","") ,
				new JadeVoiceInfo("egg2","","然后画蛋黄，一个小圆" ,"egg","","") ,
				new JadeVoiceInfo("egg3","","再画一个椭圆" ,"egg","","") ,		
				new JadeVoiceInfo("egg4","","画好了，吃鸡蛋对身体健康有帮助，要多吃蛋哦","egg","","") ,
				
				//面包
				new JadeVoiceInfo("bread1","","先画一个椭圆" ,"bread","","") ,
				new JadeVoiceInfo("bread2","","一个V型小尖" ,"bread","","") ,
				new JadeVoiceInfo("bread3","","两个V型小尖" ,"bread","","") ,
				new JadeVoiceInfo("bread4","","三个V型小尖" ,"bread","","") ,				
				new JadeVoiceInfo("bread5","","画好了，面包很好吃，我最喜欢是肉松的，你呢","bread","","") , 
			
				//牛奶
				new JadeVoiceInfo("milk1","","先画一个长方形" ,"milk","","") ,
				new JadeVoiceInfo("milk2","","一条斜线" ,"milk","","") ,
				new JadeVoiceInfo("milk3","","两条斜线" ,"milk","","") ,
				new JadeVoiceInfo("milk4","","再画一个长方形" ,"milk","","") ,
				new JadeVoiceInfo("milk5","","然后是一个波浪，它是盒子里的牛奶","milk","","") ,
				new JadeVoiceInfo("milk6","","最后把Milk拼出来吧，M","milk","","") ,
				new JadeVoiceInfo("milk7","","还有一个尾巴","milk","","") ,
				new JadeVoiceInfo("milk8","","I","milk","","") ,
				new JadeVoiceInfo("milk9","","L","milk","","") ,
				new JadeVoiceInfo("milk10","","K","milk","","") ,
				new JadeVoiceInfo("milk11","","还有一个尾巴","milk","","") ,
				new JadeVoiceInfo("milk12","","画好了，多喝牛奶才可以长高高哦","milk","","") ,
				
				//米饭
				new JadeVoiceInfo("rice1","","先画一个长方形，它是碗底","rice","","") ,
				new JadeVoiceInfo("rice2","","再画一横","rice","","") ,
				new JadeVoiceInfo("rice3","","一个弧","rice","","") ,
				new JadeVoiceInfo("rice4","","两个弧","rice","","") ,
				new JadeVoiceInfo("rice5","","最后再给碗里加点饭吧，一个大弧","rice","","") ,					
				new JadeVoiceInfo("rice6","","一点","rice","","") ,
				new JadeVoiceInfo("rice7","","两点","rice","","") ,
				new JadeVoiceInfo("rice8","","三点","rice","","") ,
				new JadeVoiceInfo("rice9","","四点","rice","","") ,
				new JadeVoiceInfo("rice10","","五点","rice","","") ,
				new JadeVoiceInfo("rice11","","六点","rice","","") ,
				new JadeVoiceInfo("rice12","","最后是筷子，一条斜线","rice","","") ,
				new JadeVoiceInfo("rice13","","两条斜线","rice","","") ,
				new JadeVoiceInfo("rice14","","画好了，米饭是我们最常吃的主食，好好吃饭才能身体健康哦","rice","","") ,
				
				//面条
				new JadeVoiceInfo("noodles1","","先画一横","noodles","","") ,
				new JadeVoiceInfo("noodles2","","然后是一个弧","noodles","","") ,				
				
		};
	}

    /*
     * Builds the fixed table of spoken prompts for a step-by-step tracing game, one entry per stroke
     * of each food or drink picture. Each entry is made with the six-argument JadeVoiceInfo
     * constructor. Only the first, third and fourth arguments carry values; the rest are empty
     * strings. The first argument joins a group name and a step number. The third holds the Chinese
     * line to speak, and the fourth repeats the group name, so entries can be matched to a picture by
     * that field. Nothing is cached: each call returns a freshly built array, and no other state is
     * shared.
     */
    // Spoken prompts for each tracing step, grouped by the food being drawn.
    private JadeVoiceInfo[] buildVoiceInfos() {
        // The entries stay together by group and run in rising step order, and no two share a
        // first argument. Within a group, repeated strokes count upward one prompt per stroke. For
        // example, the prompt for pizza6 starts the toppings with one circle, and each following
        // step adds one, so pizza12 says seven circles. The group then ends with pizza13, a
        // wrap-up line marked by its opening phrase. Almost every group closes this way, so when
        // you add strokes to a picture, insert them before its wrap-up entry. Then renumber the
        // later keys so the count still matches the spoken number.
        return new JadeVoiceInfo[] {
                new JadeVoiceInfo("noodles2", "", "然后是一个弧", "noodles", "", ""),
                new JadeVoiceInfo("noodles3", "", "最后是碗底，乘面的碗就画好了", "noodles", "", ""),
                new JadeVoiceInfo("noodles4", "", "接下来是筷子，一条斜线", "noodles", "", ""),
                new JadeVoiceInfo("noodles5", "", "两条斜线", "noodles", "", ""),
                new JadeVoiceInfo("noodles6", "", "最后是面条，一个波浪", "noodles", "", ""),
                new JadeVoiceInfo("noodles7", "", "两个波浪", "noodles", "", ""),
                new JadeVoiceInfo("noodles8", "", "三个", "noodles", "", ""),
                new JadeVoiceInfo("noodles9", "", "四个", "noodles", "", ""),
                new JadeVoiceInfo("noodles10", "", "五个", "noodles", "", ""),
                new JadeVoiceInfo("noodles11", "", "画好了，面条也是我们最常吃的主食，我最喜欢炸酱面了", "noodles", "", ""),
                new JadeVoiceInfo("pizza1", "", "先画一个弧", "pizza", "", ""),
                new JadeVoiceInfo("pizza2", "", "再来一个", "pizza", "", ""),
                new JadeVoiceInfo("pizza3", "", "然后是一个小弯", "pizza", "", ""),
                new JadeVoiceInfo("pizza4", "", "两个小弯", "pizza", "", ""),
                new JadeVoiceInfo("pizza5", "", "一个V型尖", "pizza", "", ""),
                new JadeVoiceInfo("pizza6", "", "最后是披萨里的材料，一个圆", "pizza", "", ""),
                new JadeVoiceInfo("pizza7", "", "两个圆", "pizza", "", ""),
                new JadeVoiceInfo("pizza8", "", "三个圆", "pizza", "", ""),
                new JadeVoiceInfo("pizza9", "", "四个圆", "pizza", "", ""),
                new JadeVoiceInfo("pizza10", "", "五个圆", "pizza", "", ""),
                new JadeVoiceInfo("pizza11", "", "六个圆", "pizza", "", ""),
                new JadeVoiceInfo("pizza12", "", "七个圆", "pizza", "", ""),
                new JadeVoiceInfo("pizza13", "", "画好了，披萨饼是国外常见的食物，一起去西餐厅试试看吧", "pizza", "", ""),
                new JadeVoiceInfo("toast1", "", "先画一个U型框", "toast", "", ""),
                new JadeVoiceInfo("toast2", "", "在画一个开口的椭圆", "toast", "", ""),
                new JadeVoiceInfo("toast3", "", "画好了，你看这个烤面包像不像厨师的帽子，哈哈", "toast", "", ""),
                new JadeVoiceInfo("butter1", "", "先画一个长方形", "butter", "", ""),
                new JadeVoiceInfo("butter2", "", "再画一个小一点的长方形", "butter", "", ""),
                new JadeVoiceInfo("butter3", "", "一个U型框", "butter", "", ""),
                new JadeVoiceInfo("butter4", "", "一个波浪", "butter", "", ""),
                new JadeVoiceInfo("butter5", "", "最后再来把Butter拼出来吧，一竖", "butter", "", ""),
                new JadeVoiceInfo("butter6", "", "B", "butter", "", ""),
                new JadeVoiceInfo("butter7", "", "U", "butter", "", ""),
                new JadeVoiceInfo("butter8", "", "T", "butter", "", ""),
                new JadeVoiceInfo("butter9", "", "还有一个尾巴", "butter", "", ""),
                new JadeVoiceInfo("butter10", "", "T", "butter", "", ""),
                new JadeVoiceInfo("butter11", "", "还有一个尾巴", "butter", "", ""),
                new JadeVoiceInfo("butter12", "", "E", "butter", "", ""),
                new JadeVoiceInfo("butter13", "", "R", "butter", "", ""),
                new JadeVoiceInfo("butter14", "", "最后一个小点", "butter", "", ""),
                new JadeVoiceInfo("butter15", "", "画好了，黄油和面包是最好的搭配，放在一起可好吃了", "butter", "", ""),
                new JadeVoiceInfo("juice1", "", "先画一个长方形", "juice", "", ""),
                new JadeVoiceInfo("juice2", "", "再画一横", "juice", "", ""),
                new JadeVoiceInfo("juice3", "", "然后是个半圆，这是柠檬片", "juice", "", ""),
                new JadeVoiceInfo("juice4", "", "一个勾", "juice", "", ""),
                new JadeVoiceInfo("juice5", "", "一条线", "juice", "", ""),
                new JadeVoiceInfo("juice6", "", "一个正方形", "juice", "", ""),
                new JadeVoiceInfo("juice7", "", "两个正方形", "juice", "", ""),
                new JadeVoiceInfo("juice8", "", "最后是吸管", "juice", "", ""),
                new JadeVoiceInfo("juice9", "", "画好了，新鲜的果汁很好喝，我最喜欢柠檬汁Lemon Juice了", "juice", "", ""),
                new JadeVoiceInfo("soup1", "", "先画一个椭圆", "soup", "", ""),
                new JadeVoiceInfo("soup2", "", "再画一个框", "soup", "", ""),
                new JadeVoiceInfo("soup3", "", "然后是一个圆弧", "soup", "", ""),
                new JadeVoiceInfo("soup4", "", "最后是汤里的食物，一个多边形", "soup", "", ""),
                new JadeVoiceInfo("soup5", "", "两个多边形", "soup", "", ""),
                new JadeVoiceInfo("soup6", "", "三个多边形", "soup", "", ""),
                new JadeVoiceInfo("soup7", "", "再来一个三角形", "soup", "", ""),
                new JadeVoiceInfo("soup8", "", "一个椭圆", "soup", "", ""),
                new JadeVoiceInfo("soup9", "", "两个椭圆", "soup", "", ""),
                new JadeVoiceInfo("soup10", "", "画好了，汤里面营养丰富，我妈妈熬的鸡汤，我每次都要喝3碗", "soup", "", ""),
                new JadeVoiceInfo("pie1", "", "先画一个波浪", "pie", "", ""),
                new JadeVoiceInfo("pie2", "", "然后是一个梯形", "pie", "", ""),
                new JadeVoiceInfo("pie3", "", "再来一个弧", "pie", "", ""),
                new JadeVoiceInfo("pie4", "", "一条线", "pie", "", ""),
                new JadeVoiceInfo("pie5", "", "两条线", "pie", "", ""),
                new JadeVoiceInfo("pie6", "", "三条线", "pie", "", ""),
                new JadeVoiceInfo("pie7", "", "四条线", "pie", "", ""),
                new JadeVoiceInfo("pie8", "", "五条线", "pie", "", ""),
                new JadeVoiceInfo("pie9", "", "画好了，你喜欢吃饼吗，妈妈经常给我做饼吃", "pie", "", ""),
                new JadeVoiceInfo("coffee1", "", "先画一条横线，这是杯垫", "coffee", "", ""),
                new JadeVoiceInfo("coffee2", "", "然后是被子，一条斜线", "coffee", "", ""),
                new JadeVoiceInfo("coffee3", "", "一条折线", "coffee", "", ""),
                new JadeVoiceInfo("coffee4", "", "一个把手", "coffee", "", ""),
                new JadeVoiceInfo("coffee5", "", "然后是被子里的咖啡豆，一个椭圆", "coffee", "", ""),
                new JadeVoiceInfo("coffee6", "", "一个波浪", "coffee", "", ""),
                new JadeVoiceInfo("coffee7", "", "热腾腾的咖啡在冒烟，一个波浪", "coffee", "", ""),
                new JadeVoiceInfo("coffee8", "", "两个波浪", "coffee", "", ""),
                new JadeVoiceInfo("coffee9", "", "三个波浪", "coffee", "", ""),
                new JadeVoiceInfo("coffee10", "", "画好了，咖啡可以提神，外国人很喜欢喝咖啡", "coffee", "", ""),
                new JadeVoiceInfo("2chicken1", "", "先画一个椭圆", "2chicken", "", ""),
                new JadeVoiceInfo("2chicken2", "", "再画一根骨头", "2chicken", "", ""),
                new JadeVoiceInfo("2chicken3", "", "最后一个小点", "2chicken", "", ""),
                new JadeVoiceInfo("2chicken4", "", "画好了，鸡肉嫩嫩的，多汁又美味", "2chicken", "", ""),
                new JadeVoiceInfo("2fish1", "", "先画一个鱼肉的外环，注意不要封口", "2fish", "", ""),
                new JadeVoiceInfo("2fish2", "", "一条横线", "2fish", "", ""),
                new JadeVoiceInfo("2fish3", "", "一个小圆", "2fish", "", ""),
                new JadeVoiceInfo("2fish4", "", "然后是一个圆弧", "2fish", "", ""),
                new JadeVoiceInfo("2fish5", "", "两个圆弧", "2fish", "", ""),
                new JadeVoiceInfo("2fish6", "", "三个圆弧", "2fish", "", ""),
                new JadeVoiceInfo("2fish7", "", "还有一个尾巴", "2fish", "", ""),
                new JadeVoiceInfo("2fish8", "", "四个圆弧", "2fish", "", ""),
                new JadeVoiceInfo("2fish9", "", "这也有个尾巴", "2fish", "", ""),
                new JadeVoiceInfo("2fish10", "", "画好了，金枪鱼、鳕鱼、草鱼，鱼肉有各种各样的", "2fish", "", ""),
                new JadeVoiceInfo("sausage1", "", "先画一个瘦长的椭圆", "sausage", "", ""),
                new JadeVoiceInfo("sausage2", "", "再画一个三角形", "sausage", "", ""),
                new JadeVoiceInfo("sausage3", "", "两个三角形", "sausage", "", ""),
                new JadeVoiceInfo("sausage4", "", "一条横线", "sausage", "", ""),
                new JadeVoiceInfo("sausage5", "", "两条横线", "sausage", "", ""),
                new JadeVoiceInfo("sausage6", "", "三条横线", "sausage", "", ""),
                new JadeVoiceInfo("sausage7", "", "画好了，我喜欢吃甜香肠，糯糯的真好吃", "sausage", "", ""),
                new JadeVoiceInfo("soda1", "", "先画一条横线", "soda", "", ""),
                new JadeVoiceInfo("soda2", "", "然后是一个U型框", "soda", "", ""),
                new JadeVoiceInfo("soda3", "", "一条波浪", "soda", "", ""),
                new JadeVoiceInfo("soda4", "", "一根吸管", "soda", "", ""),
                new JadeVoiceInfo("soda5", "", "苏打水里有气泡，一个泡泡", "soda", "", ""),
                new JadeVoiceInfo("soda6", "", "两个泡泡", "soda", "", ""),
                new JadeVoiceInfo("soda7", "", "三个泡泡", "soda", "", ""),
                new JadeVoiceInfo("soda8", "", "四个泡泡", "soda", "", ""),
                new JadeVoiceInfo("soda9", "", "画好了，天然苏打水很稀缺，在中国也发现了天然苏打水哦", "soda", "", ""),
                new JadeVoiceInfo("salad1", "", "先画一条横线", "salad", "", ""),
                new JadeVoiceInfo("salad2", "", "一个圆弧，这是装沙拉的碗", "salad", "", ""),
                new JadeVoiceInfo("salad3", "", "一个沙拉", "salad", "", ""),
                new JadeVoiceInfo("salad4", "", "一点", "salad", "", ""),
                new JadeVoiceInfo("salad5", "", "两点", "salad", "", ""),
                new JadeVoiceInfo("salad6", "", "三点", "salad", "", ""),
                new JadeVoiceInfo("salad7", "", "两个沙拉", "salad", "", ""),
                new JadeVoiceInfo("salad8", "", "一条线", "salad", "", ""),
                new JadeVoiceInfo("salad9", "", "一点", "salad", "", ""),
                new JadeVoiceInfo("salad10", "", "两点", "salad", "", ""),
                new JadeVoiceInfo("salad11", "", "三点", "salad", "", ""),
                new JadeVoiceInfo("salad12", "", "四点", "salad", "", ""),
                new JadeVoiceInfo("salad13", "", "三个沙拉", "salad", "", ""),
                new JadeVoiceInfo("salad14", "", "四个沙拉", "salad", "", ""),
                new JadeVoiceInfo("salad15", "", "五个沙拉", "salad", "", ""),
                new JadeVoiceInfo("salad16", "", "一点", "salad", "", ""),
                new JadeVoiceInfo("salad17", "", "两点", "salad", "", ""),
                new JadeVoiceInfo("salad18", "", "三点", "salad", "", ""),
                new JadeVoiceInfo("salad19", "", "四点", "salad", "", ""),
                new JadeVoiceInfo("salad20", "", "五点", "salad", "", ""),
                new JadeVoiceInfo("salad21", "", "画好了，沙拉是健康食物，听说减肥的人比较喜欢", "salad", "", ""),
                new JadeVoiceInfo("pasta1", "", "先画一个完整的面壳", "pasta", "", ""),
                new JadeVoiceInfo("pasta2", "", "一条竖线", "pasta", "", ""),
                new JadeVoiceInfo("pasta3", "", "两条竖线", "pasta", "", ""),
                new JadeVoiceInfo("pasta4", "", "再画一个椭圆", "pasta", "", ""),
                new JadeVoiceInfo("pasta5", "", "一条线", "pasta", "", ""),
                new JadeVoiceInfo("pasta6", "", "两条线", "pasta", "", ""),
                new JadeVoiceInfo("pasta7", "", "三条线", "pasta", "", ""),
                new JadeVoiceInfo("pasta8", "", "画好了，意大利面一块一块的，也被成为通心粉", "pasta", "", ""),
                new JadeVoiceInfo("jam1", "", "先画一条横线", "jam", "", ""),
                new JadeVoiceInfo("jam2", "", "两条横线", "jam", "", ""),
                new JadeVoiceInfo("jam3", "", "一个圆弧", "jam", "", ""),
                new JadeVoiceInfo("jam4", "", "两个圆弧", "jam", "", ""),
                new JadeVoiceInfo("jam5", "", "再来一个盖子", "jam", "", ""),
                new JadeVoiceInfo("jam6", "", "然后是一段波浪", "jam", "", ""),
                new JadeVoiceInfo("jam7", "", "一个U型框", "jam", "", ""),
                new JadeVoiceInfo("jam8", "", "一横", "jam", "", ""),
                new JadeVoiceInfo("jam9", "", "两横", "jam", "", ""),
                new JadeVoiceInfo("jam10", "", "最后再加个水果，一条线", "jam", "", ""),
                new JadeVoiceInfo("jam11", "", "两条线", "jam", "", ""),
                new JadeVoiceInfo("jam12", "", "三条线", "jam", "", ""),
                new JadeVoiceInfo("jam13", "", "一个圆", "jam", "", ""),
                new JadeVoiceInfo("jam14", "", "再来一个圆", "jam", "", ""),
                new JadeVoiceInfo("jam15", "", "画好了，果酱配合面包，会让面包更好吃", "jam", "", ""),
                new JadeVoiceInfo("cheese1", "", "先画一个折线", "cheese", "", ""),
                new JadeVoiceInfo("cheese2", "", "一横", "cheese", "", ""),
                new JadeVoiceInfo("cheese3", "", "一个弧", "cheese", "", ""),
                new JadeVoiceInfo("cheese4", "", "再来一横", "cheese", "", ""),
                new JadeVoiceInfo("cheese5", "", "一个线弧", "cheese", "", ""),
                new JadeVoiceInfo("cheese6", "", "然后是一个扇形", "cheese", "", ""),
                new JadeVoiceInfo("cheese7", "", "最后一个圆圈", "cheese", "", ""),
                new JadeVoiceInfo("cheese8", "", "两个圆圈", "cheese", "", ""),
                new JadeVoiceInfo("cheese9", "", "三个圆圈", "cheese", "", ""),
                new JadeVoiceInfo("cheese10", "", "画好了，芝士有很多吃法，有些餐厅还会把它做成芝士排骨", "cheese", "", ""),
                new JadeVoiceInfo("pancakes1", "", "先画一个圆", "pancakes", "", ""),
                new JadeVoiceInfo("pancakes2", "", "一个弧", "pancakes", "", ""),
                new JadeVoiceInfo("pancakes3", "", "再来一个弧", "pancakes", "", ""),
                new JadeVoiceInfo("pancakes4", "", "然后是一个波浪圈", "pancakes", "", ""),
                new JadeVoiceInfo("pancakes5", "", "一个圆", "pancakes", "", ""),
                new JadeVoiceInfo("pancakes6", "", "一条线", "pancakes", "", ""),
                new JadeVoiceInfo("pancakes7", "", "画好了，松饼蓬蓬松松的，因为里面有小苏打粉", "pancakes", "", ""),
                new JadeVoiceInfo("fruits1", "", "先画一个苹果，一个半弧", "fruits", "", ""),
                new JadeVoiceInfo("fruits2", "", "另外一个半弧", "fruits", "", ""),
                new JadeVoiceInfo("fruits3", "", "一条线", "fruits", "", ""),
                new JadeVoiceInfo("fruits4", "", "两条线", "fruits", "", ""),
                new JadeVoiceInfo("fruits5", "", "再画一个香蕉，一条线", "fruits", "", ""),
                new JadeVoiceInfo("fruits6", "", "一个完整的弧", "fruits", "", ""),
                new JadeVoiceInfo("fruits7", "", "一条弯弯的线", "fruits", "", ""),
                new JadeVoiceInfo("fruits8", "", "最后是柠檬，一个凸凸的椭圆", "fruits", "", ""),
                new JadeVoiceInfo("fruits9", "", "一条线", "fruits", "", ""),
                new JadeVoiceInfo("fruits10", "", "两条线", "fruits", "", ""),
                new JadeVoiceInfo("fruits11", "", "画好了，水果很好吃，而且有营养，要多吃水果哦", "fruits", "", ""),
                new JadeVoiceInfo("meat1", "", "先画一个凸凸的椭圆", "meat", "", ""),
                new JadeVoiceInfo("meat2", "", "一个圆圈", "meat", "", ""),
                new JadeVoiceInfo("meat3", "", "一条线", "meat", "", ""),
                new JadeVoiceInfo("meat4", "", "两条线", "meat", "", ""),
                new JadeVoiceInfo("meat5", "", "三条", "meat", "", ""),
                new JadeVoiceInfo("meat6", "", "四条", "meat", "", ""),
                new JadeVoiceInfo("meat7", "", "五条", "meat", "", ""),
                new JadeVoiceInfo("meat8", "", "画好了，你喜欢吃肉吗，荤素结合才更好哦", "meat", "", ""),
                new JadeVoiceInfo("tea1", "", "先画一横，这是杯垫", "tea", "", ""),
                new JadeVoiceInfo("tea2", "", "再画一横", "tea", "", ""),
                new JadeVoiceInfo("tea3", "", "左边的弧", "tea", "", ""),
                new JadeVoiceInfo("tea4", "", "右边的弧", "tea", "", ""),
                new JadeVoiceInfo("tea5", "", "一个半圆", "tea", "", ""),
                new JadeVoiceInfo("tea6", "", "两个半圆", "tea", "", ""),
                new JadeVoiceInfo("tea7", "", "最后是茶叶包，一竖", "tea", "", ""),
                new JadeVoiceInfo("tea8", "", "一个五边形", "tea", "", ""),
                new JadeVoiceInfo("tea9", "", "画好了，茶是我们国家的传统饮品，我喜欢菊花", "tea", "", ""),
                new JadeVoiceInfo("bacon1", "", "先画一条横线", "bacon", "", ""),
                new JadeVoiceInfo("bacon2", "", "两条横线", "bacon", "", ""),
                new JadeVoiceInfo("bacon3", "", "然后是一个波浪", "bacon", "", ""),
                new JadeVoiceInfo("bacon4", "", "两个波浪", "bacon", "", ""),
                new JadeVoiceInfo("bacon5", "", "三个波浪", "bacon", "", ""),
                new JadeVoiceInfo("bacon6", "", "四个波浪", "bacon", "", ""),
                new JadeVoiceInfo("bacon7", "", "五个波浪", "bacon", "", ""),
                new JadeVoiceInfo("bacon8", "", "六个波浪", "bacon", "", ""),
                new JadeVoiceInfo("bacon9", "", "画好了，美式腌肉是经典的外国早餐", "bacon", "", ""),
                new JadeVoiceInfo("ketchup1", "", "先画一个长方形", "ketchup", "", ""),
                new JadeVoiceInfo("ketchup2", "", "然后是一个瓶子", "ketchup", "", ""),
                new JadeVoiceInfo("ketchup3", "", "再画一根横线", "ketchup", "", ""),
                new JadeVoiceInfo("ketchup4", "", "两根横线", "ketchup", "", ""),
                new JadeVoiceInfo("ketchup5", "", "一个海星", "ketchup", "", ""),
                new JadeVoiceInfo("ketchup6", "", "一个椭圆", "ketchup", "", ""),
                new JadeVoiceInfo("ketchup7", "", "画好了，我每次吃薯条的时候，都要沾番茄酱", "ketchup", "", ""),
                new JadeVoiceInfo("lemonade1", "", "先画一条横线", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade2", "", "再画一条竖线", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade3", "", "两条竖线", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade4", "", "还有一根横线", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade5", "", "两根横线", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade6", "", "然后是柠檬片，一个半圆", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade7", "", "一条线", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade8", "", "一个勾", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade9", "", "再画一条线", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade10", "", "柠檬水搭配冰块，很舒服，一个方形", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade11", "", "两个方形", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade12", "", "三个方形", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade13", "", "最后是一根吸管", "lemonade", "", ""),
                new JadeVoiceInfo("lemonade14", "", "画好了，柠檬水酸酸甜甜的，还能让皮肤变白", "lemonade", "", ""),
                new JadeVoiceInfo("dumplings1", "", "先画一个半圆", "dumplings", "", ""),
                new JadeVoiceInfo("dumplings2", "", "再画一个波浪", "dumplings", "", ""),
                new JadeVoiceInfo("dumplings3", "", "大大的饺子就画好了", "dumplings", "", ""),
                new JadeVoiceInfo("beer1", "", "先画一个波浪圈，这是啤酒的泡泡", "beer", "", ""),
                new JadeVoiceInfo("beer2", "", "再画一个U型框", "beer", "", ""),
                new JadeVoiceInfo("beer3", "", "一个小弧", "beer", "", ""),
                new JadeVoiceInfo("beer4", "", "一个大弧", "beer", "", ""),
                new JadeVoiceInfo("beer5", "", "最后是酒里的泡泡，一个泡泡", "beer", "", ""),
                new JadeVoiceInfo("beer6", "", "两个泡泡", "beer", "", ""),
                new JadeVoiceInfo("beer7", "", "三个泡泡", "beer", "", ""),
                new JadeVoiceInfo("beer8", "", "四个泡泡", "beer", "", ""),
                new JadeVoiceInfo("beer9", "", "五个泡泡", "beer", "", ""),
                new JadeVoiceInfo("beer10", "", "画好了，啤酒虽然好喝，但一定要适度饮酒哦", "beer", "", ""),
                new JadeVoiceInfo("porridge1", "", "先画一个椭圆", "porridge", "", ""),
                new JadeVoiceInfo("porridge2", "", "然后是一个弧", "porridge", "", ""),
                new JadeVoiceInfo("porridge3", "", "一个波浪", "porridge", "", ""),
                new JadeVoiceInfo("porridge4", "", "最后是粥里的食物，一个圈圈", "porridge", "", ""),
                new JadeVoiceInfo("porridge5", "", "两个圈圈", "porridge", "", ""),
                new JadeVoiceInfo("porridge6", "", "三个圈圈", "porridge", "", ""),
                new JadeVoiceInfo("porridge7", "", "四个圈圈", "porridge", "", ""),
                new JadeVoiceInfo("porridge8", "", "五个圈圈", "porridge", "", ""),
                new JadeVoiceInfo("porridge9", "", "一点", "porridge", "", ""),
                new JadeVoiceInfo("porridge10", "", "两点", "porridge", "", ""),
                new JadeVoiceInfo("porridge11", "", "三点", "porridge", "", ""),
                new JadeVoiceInfo("porridge12", "", "四点", "porridge", "", ""),
                new JadeVoiceInfo("porridge13", "", "五点", "porridge", "", ""),
                new JadeVoiceInfo("porridge14", "", "画好了，喝粥有助消化，可以帮助养胃哦", "porridge", "", ""),
                new JadeVoiceInfo("ham1", "", "先画一个椭圆", "ham", "", ""),
                new JadeVoiceInfo("ham2", "", "再画一个椭圆", "ham", "", ""),
                new JadeVoiceInfo("ham3", "", "然后是一个圆弧", "ham", "", ""),
                new JadeVoiceInfo("ham4", "", "最后是一个骨头", "ham", "", ""),
                new JadeVoiceInfo("ham5", "", "画好了，火腿是国外美食，跟火腿肠是两种食物，千万别搞错了哦", "ham", "", ""),
                new JadeVoiceInfo("yogurt1", "", "先画一个菱形", "yogurt", "", ""),
                new JadeVoiceInfo("yogurt2", "", "然后是酸奶的盒子", "yogurt", "", ""),
                new JadeVoiceInfo("yogurt3", "", "一竖", "yogurt", "", ""),
                new JadeVoiceInfo("yogurt4", "", "一条折线", "yogurt", "", ""),
                new JadeVoiceInfo("yogurt5", "", "最后一根吸管", "yogurt", "", ""),
                new JadeVoiceInfo("yogurt6", "", "画好了，酸奶酸酸甜甜的，真好喝", "yogurt", "", ""),
                new JadeVoiceInfo("vegetables1", "", "先画出茄子的脑袋", "vegetables", "", ""),
                new JadeVoiceInfo("vegetables2", "", "一个椭圆形的身体", "vegetables", "", ""),
                new JadeVoiceInfo("vegetables3", "", "一个圆", "vegetables", "", ""),
                new JadeVoiceInfo("vegetables4", "", "两个圆", "vegetables", "", ""),
                new JadeVoiceInfo("vegetables5", "", "三个圆", "vegetables", "", ""),
                new JadeVoiceInfo("vegetables6", "", "再画一个西红柿，一个海星", "vegetables", "", ""),
                new JadeVoiceInfo("vegetables7", "", "一个扁扁的圆", "vegetables", "", ""),
                new JadeVoiceInfo("vegetables8", "", "最后是西蓝花，一个云朵", "vegetables", "", ""),
                new JadeVoiceInfo("vegetables9", "", "两个云朵", "vegetables", "", ""),
                new JadeVoiceInfo("vegetables10", "", "还有一个被挡住的", "vegetables", "", ""),
                new JadeVoiceInfo("vegetables11", "", "一个V型小尖", "vegetables", "", ""),
                new JadeVoiceInfo("vegetables12", "", "以及它的花茎", "vegetables", "", ""),
                new JadeVoiceInfo("vegetables13", "", "画好了，蔬菜里有很多维生素，要多吃蔬菜才能身体健康哦", "vegetables", "", ""),
                new JadeVoiceInfo("water1", "", "先画一个长方形", "water", "", ""),
                new JadeVoiceInfo("water2", "", "然后是水瓶", "water", "", ""),
                new JadeVoiceInfo("water3", "", "一条横线", "water", "", ""),
                new JadeVoiceInfo("water4", "", "两条横线", "water", "", ""),
                new JadeVoiceInfo("water5", "", "画好了，我们身体70%是由水组成的，它非常重要", "water", "", ""),
        };
    }
}
