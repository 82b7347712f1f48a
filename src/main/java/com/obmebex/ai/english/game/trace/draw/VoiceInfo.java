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
}
