/*
 * Item table for the transportation drawbooks: nine books of scenes, each row pairing a scene key
 * with a short sentence given once as comma-separated words and once with spaces, then a number
 * string and a launch key. ObjectSpeakDrawbookAsset and ObjectSpeakDrawbookGame select rows whose
 * name starts with the topic and book number plus an underscore, such as
 * transportation_drawbook3_, so the key spelling ties a row to its book and to asset file names.
 * Book 1 has four scenes, books 8 and 9 six, the rest seven.
 */
package com.obmebex.ai.english.game.object.speak.drawbook;

import com.obmebex.gdx.jade.JadeItemInfo;

/**
 * Reading the strings after each key as attributes 0 to 3, as the drawbook asset and game read
 * them: attribute 1 turns into audio names with spaces replaced by underscores, attribute 2 must
 * parse as an int, and attribute 3 is split on ';' into launch words. None of the launch keys here
 * contain ';', so every scene yields exactly one launch configuration.
 */
public class ItemInfoTransportation extends JadeItemInfo {

    /**
     * A count of 1 means one skeleton, prefix_sceneN.skel; any other value N means N files
     * numbered from 1. Only the last scene of books 3, 4, 6 and 7 uses more than one: book 3 scene
     * 7 carries 5, so it loads transportation_drawbook3_scene7_1.skel through _scene7_5.skel. Each
     * book's first row still needs a numeric count, since it is parsed before the first-scene
     * skip, though that count loads nothing.
     */
    public ItemInfoTransportation() {
        super();

        // Order matters: the drawbook asset numbers scenes by their position among a book's rows,
        // not by the digit in the key, so scene files follow that position. Sentences repeat
        // within and across books, for example vroom vroom three times in book 9 and this is fun
        // in books 3 and 7, and a repeated sentence resolves to the same audio name, such as
        // transportation_9_en_vroom_vroom.mp3 when the game arguments are transportation and 9.
        data = new JadeItemInfo[]{
                /**
                 * 第一本书
                 */
                new JadeItemInfo("transportation_drawbook1_scene1", "i,am,riding,a,bicycle", "i am riding a bicycle", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook1_scene2", "i,am,taking,a,bus", "i am taking a bus", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook1_scene3", "i,am,taking,a,plane", "i am taking a plane", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook1_scene4", "i,am,going,on,vacation", "i am going on vacation", "1", "drawbook.select.multichoice"),



                /*
                第2本书
                 */
                new JadeItemInfo("transportation_drawbook2_scene1", "a,red,car", "a red car", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook2_scene2", "a,red,boat", "a red boat", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook2_scene3", "a,red,truck", "a red truck", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook2_scene4", "a,red,bus", "a red bus", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook2_scene5", "a,red,bicycle", "a red bicycle", "1", "drawbook.select.count"),
                new JadeItemInfo("transportation_drawbook2_scene6", "a,red,plane", "a red plane", "1", "drawbook.click.multifind"),
                new JadeItemInfo("transportation_drawbook2_scene7", "a,red,hand", "a red hand", "1", "drawbook.select.identify"),

                /*
                第3本书
                 */
                new JadeItemInfo("transportation_drawbook3_scene1", "this,is,a,train", "this is a train", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook3_scene2", "this,is,a,jeep", "this is a jeep", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook3_scene3", "this,is,a,van", "this is a van", "1", "drawbook.click.multifind"),
                new JadeItemInfo("transportation_drawbook3_scene4", "this,is,a,car", "this is a car", "1", "drawbook.click.sound"),
                new JadeItemInfo("transportation_drawbook3_scene5", "this,is,a,boat", "this is a boat", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook3_scene6", "this,is,a,truck", "this is a truck", "1", "drawbook.select.eat"),
                new JadeItemInfo("transportation_drawbook3_scene7", "this,is,fun", "this is fun", "5", "drawbook.select.identify"),


                /*
                第4本书
                 */
                new JadeItemInfo("transportation_drawbook4_scene1", "i,see,a,ship", "i see a ship", "1", "drawbook.select.count"),
                new JadeItemInfo("transportation_drawbook4_scene2", "i,see,a,subway", "i see a subway", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook4_scene3", "i,see,a,helicopter", "i see a helicopter", "1", "drawbook.click.sound"),
                new JadeItemInfo("transportation_drawbook4_scene4", "i,see,a,train", "i see a train", "1", "drawbook.click.multifind"),
                new JadeItemInfo("transportation_drawbook4_scene5", "i,see,a,jeep", "i see a jeep", "1", "drawbook.click.multifind"),
                new JadeItemInfo("transportation_drawbook4_scene6", "i,see,a,van", "i see a van", "1", "drawbook.select.action"),
                new JadeItemInfo("transportation_drawbook4_scene7", "i,see,a,musemn", "i see a musemn", "7", "drawbook.click.find"),


                /*
                第5本书
                 */
                new JadeItemInfo("transportation_drawbook5_scene1", "look,a,tank", "look a tank", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook5_scene2", "look,a,spaceship", "look a spaceship", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook5_scene3", "look,a,submarine", "look a submarine", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook5_scene4", "look,a,ship", "look a ship", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook5_scene5", "look,a,subway", "look a subway", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook5_scene6", "look,a,helicopter", "look a helicopter", "1", "drawbook.select.count"),
                new JadeItemInfo("transportation_drawbook5_scene7", "i,love,movie,night", "i love movie night", "1", "drawbook.click.find"),


                /*
                第6本书
                 */
                new JadeItemInfo("transportation_drawbook6_scene1", "i,have,a,bulldozer", "i have a bulldozer", "1", "drawbook.select.count"),
                new JadeItemInfo("transportation_drawbook6_scene2", "i,have,a,tractor", "i have a tractor", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook6_scene3", "i,have,a,sleigh", "i have a sleigh", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook6_scene4", "i,have,a,tank", "i have a tank", "1", "drawbook.click.sound"),
                new JadeItemInfo("transportation_drawbook6_scene5", "i,have,a,spaceship", "i have a spaceship", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook6_scene6", "i,have,a,submarine", "i have a submarine", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook6_scene7", "i,love,my,toys", "i love my toys", "6", "drawbook.select.identify"),

                /*
                第7本书
                 */
                new JadeItemInfo("transportation_drawbook7_scene1", "this,is,a,hot,air,balloon", "this is a hot air balloon", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook7_scene2", "this,is,a,yacht", "this is a yacht", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook7_scene3", "this,is,a,jet", "this is a jet", "1", "drawbook.click.sound"),
                new JadeItemInfo("transportation_drawbook7_scene4", "this,is,a,bulldozer", "this is a bulldozer", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook7_scene5", "this,is,a,tractor", "this is a tractor", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook7_scene6", "this,is,a,sleigh", "this is a sleigh", "1", "drawbook.select.eat"),
                new JadeItemInfo("transportation_drawbook7_scene7", "this,is,fun", "this is fun", "6", "drawbook.select.count"),

                /*
                第8本书
                 */
                new JadeItemInfo("transportation_drawbook8_scene1", "i,see,an,ambulance", "i see an ambulance", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook8_scene2", "it,is,white", "it is white", "1", "drawbook.click.sound"),
                new JadeItemInfo("transportation_drawbook8_scene3", "i,see,a,police,car", "i see a police car", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook8_scene4", "it,is,black", "it is black", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook8_scene5", "i,see,a,fire,engine", "i see a fire engine","1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook8_scene6", "it,is,red", "it is red", "1", "drawbook.select.identify"),


                /*
                第9本书
                 */
                new JadeItemInfo("transportation_drawbook9_scene1", "this,is,a,taxi", "this is a taxi", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook9_scene2", "vroom,vroom", "vroom vroom", "1", "drawbook.click.find"),
                new JadeItemInfo("transportation_drawbook9_scene3", "this,is,a,race,car", "this is a race car", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook9_scene4", "vroom,vroom", "vroom vroom", "1", "drawbook.select.identify"),
                new JadeItemInfo("transportation_drawbook9_scene5", "this,is,a,motorcycle", "this is a motorcycle", "1", "drawbook.select.count"),
                new JadeItemInfo("transportation_drawbook9_scene6", "vroom,vroom", "vroom vroom", "1", "drawbook.click.sound")
        };
    }
}
