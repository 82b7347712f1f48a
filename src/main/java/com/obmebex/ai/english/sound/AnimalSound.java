/*
 * Resolves an animal's sound to one randomly numbered mp3 file each time the media or sound is
 * requested, using SoundEffects.getAnimalSoundCount for the number of files and appending the
 * picked number to the animal name.
 */
package com.obmebex.ai.english.sound;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.media.AudioAsset;
import com.obmebex.gdx.media.MediaHandle;
import com.obmebex.gdx.media.Sound;
import com.obmebex.gdx.util.RandomUtil;

/**
 * 动物叫声音频。每次获取时随机选取该动物的一个叫声文件。
 */
public class AnimalSound extends AudioAsset {

    private String animalName;

    public AnimalSound(String animalName) {
        // The file path is built on every request in the overrides below, not from the name passed
        // to the base class.
        super("");
        this.animalName = animalName;
    }


    @Override
    public MediaHandle getMedia(JadeGame game) {
        // A fresh number is drawn on every call, so getMedia and getSound can return different
        // files; with a count of 3 the call is random(1, 4), and a result of 2 gives the file
        // dog2.mp3 when the animal name is dog.
        int sequentialNumberName = SoundEffects.getAnimalSoundCount(animalName);
        String randomAnimalName = animalName + RandomUtil.random(1, sequentialNumberName+1);

        return game.getAsset().getMusic("aienglish/sound/game/animal/" + randomAnimalName + ".mp3");
    }

    @Override
    public Sound getSound(JadeGame game) {
        int sequentialNumberName = SoundEffects.getAnimalSoundCount(animalName);
        String randomAnimalName = animalName + RandomUtil.random(1, sequentialNumberName+1);

        return game.getAsset().getSound("aienglish/sound/game/animal/" + randomAnimalName + ".mp3");

    }
}
