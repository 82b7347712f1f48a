/*
 * Extends the blackboard trace so the learner traces a number and then sees that many stickers
 * flipped onto the board. start plays the intro audio. finishTrace, run when tracing ends, hides
 * the arrow and calls showStickers. showStickers builds the sticker textures, places one sprite
 * per bone pos_1 to pos_count, and runs an AnimationSequence of audio, the reveal step and the
 * caller's callback. StickerRevealAction is the async reveal step and reports running until the
 * last sticker's flip tween ends.
 */
package com.obmebex.ai.english.task.trace;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.audio.NumberMusicBuilder;
import com.obmebex.ai.english.audio.WordMusicBuilder;
import com.obmebex.ai.english.grammar.Grammar;
import com.obmebex.gdx.action.audio.Audio;
import com.obmebex.gdx.entity.EntityList;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeWorld;
import com.obmebex.gdx.media.AudioSequence;
import com.obmebex.gdx.util.RandomPicker;

import engine.framework.base.action.sequence.AnimationSequence;
import engine.gdx.core.async.AsyncAction;
import engine.framework.base.context.GameContext;
import engine.gdx.core.function.ForEach;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸描线。描完线之后在黑板上逐个翻开对应数量的贴纸。
 */
public class StickerTrace extends BlackboardTrace {

    private int count;//number to trace

    private String category; //words

    private List<TextureRegion> stickerImages;


    public StickerTrace(JadeWorld world, int count, String category) {
        this(world, count, category, null);
    }

    /**
     * @param stickerImages 贴纸图片，为空时按category加载
     */
    public StickerTrace(JadeWorld world, int count, String category, List<TextureRegion> stickerImages) {
        // The number itself names the path file, so a count of 5 loads the trace path from 5.txt
        // in the blackboard folder.
        super(world, String.valueOf(count));
        this.count = count;
        this.category = category;
        this.stickerImages = stickerImages;

    }

    /**
     * 显示所有的贴纸
     */
    private void showStickers(final Runnable callback) {
        // 构造图片组件
        if(stickerImages == null) {
            // A null list is replaced with an empty one so that the loading branch below fills it.
            this.stickerImages = new ArrayList<TextureRegion>();
        }

        if (stickerImages.size() == 0) {
            // Textures are loaded only while the list is empty; the field keeps them, so later
            // calls reuse the same textures.
            List<String> pureStickerImages = buildStickerNames(category);

            for (String sticker : pureStickerImages) {
                // The folder comes from the GameContext value "category", while the file names
                // come from this trace's category field; for example, category apple gives
                // apple1.png to apple7.png under the context category's sticker folder.
                String stickerPaperName = "aienglish/game/image/shared/{category}/sticker".replace("{category}", GameContext.gameManager.getString("category"));

                String stickerFullName = stickerPaperName + "/" + sticker + ".png";
                this.stickerImages.add(world.getAsset().getTexture(stickerFullName));
            }
        }

        // 随机 贴纸
        RandomPicker<TextureRegion> stickerPicker = new RandomPicker<TextureRegion>(this.stickerImages);

        // 构造需要显示的贴纸实体组件
        final EntityList<SpriteEntity> stickers = new EntityList<SpriteEntity>();
        for (int i = 0; i < count; i++) {
            // The board skeleton needs bones pos_1 up to pos_<count>; each sticker sits at the
            // bone's z() and A() values offset by the animation position and is rotated by the
            // bone's w().
            Bone posBone = animation.getBone("pos_" + (i + 1));
            Vector2 position = new Vector2(posBone.getWorldX() + animation.getX(), posBone.getWorldY() + animation
                    .getY());
            float rotation = posBone.getWorldRotationX();

            SpriteEntity sticker = new SpriteEntity(stickerPicker.next());
            sticker.setZOrder(811); //图层z
            sticker.setPosition(position);
            sticker.setRotation(rotation);
            // Stickers start fully transparent at z 811, above the board, line and arrow layers.
            sticker.setAlpha(0f);

            world.add(sticker);
            stickers.add(sticker);
        }

        JadeGame game = world.getGame();
        AudioSequence startAudio1 = new AudioSequence(
                new NumberMusicBuilder(count).setMode(NumberMusicBuilder.MODE_TEXT).build(game),
                new WordMusicBuilder(Grammar.toPlural(category)).build(game));

        AudioSequence startAudio2 = new AudioSequence(
                world.getAsset().getMusic("aienglish/math/trace/blackboard/i_finish.mp3"),
                new NumberMusicBuilder(count).setMode(NumberMusicBuilder.MODE_TEXT_2).build(game),
                new NumberMusicBuilder(count).setMode(NumberMusicBuilder.MODE_NUMBER).build(game));

        // 依次播放语音、翻开贴纸、播放单词与数量语音，最后执行回调
        AnimationSequence builder = new AnimationSequence();
        // The reveal step is an AsyncAction whose isRunning stays true until the last flip tween
        // ends; the word clip and the count audio come after it, and the callback comes last.
        builder.add(Audio.play(startAudio2));
        builder.delay(0.3f);
        builder.add(new StickerRevealAction(this, stickers));
        builder.delay(0.2f);
        builder.add(Audio.playClip(((BaseAiEnglishAsset) world.getAsset()).getWordAudio(category)));
        builder.add(Audio.play(startAudio1));
        builder.call(new Runnable() {
            @Override
            public void run() {
                callback.run();
            }
        });
        builder.start(world.getActionManager());
    }

    @Override
    public void finishTrace(final Runnable callback) {
        // The arrow is disabled first so it takes no more touches while it rotates back to 0 over
        // 0.25 s; only when that tween ends is it hidden and the stickers shown.
        getArrow().disable();
        world.getTweenManager().killTarget(getArrow(), 303);
        getArrow().tweenRotation(0, 0.25f).setCallback(new TweenCallback() {

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                getArrow().setVisible(false);
                showStickers(callback);

            }
        });
    }

    @Override
    public void start() {
        // The intro audio is i_trace followed by the count in its MODE_TEXT_2 and MODE_NUMBER
        // forms.
        super.start();

        AudioSequence startAudio1 = new AudioSequence(
                world.getAsset().getMusic("aienglish/math/trace/blackboard/i_trace.mp3"),
                new NumberMusicBuilder(count).setMode(NumberMusicBuilder.MODE_TEXT_2)
                                             .build(world.getGame()),
                new NumberMusicBuilder(count).setMode(NumberMusicBuilder.MODE_NUMBER)
                                             .build(world.getGame()));

        world.play(startAudio1);
    }

    /**
     * Builds the names category1 to category7; for "egg" the name egg3 is dropped, which leaves
     * six names.
     */
    private List<String> buildStickerNames(String category) {
        List<String> stickerNames = new ArrayList<String>();
        for (int i = 0; i < 7; i++) {
            stickerNames.add(category + (i + 1));
        }

        if (category.equals("egg")) {
            stickerNames.remove("egg3");
        }
        return stickerNames;
    }

    /**
     * A sequence step that flips the stickers in list order; running is set in run and cleared by
     * the listener on the last tween.
     */
    class StickerRevealAction implements AsyncAction {

        final StickerTrace trace;

        boolean running;

        final EntityList list;

        StickerRevealAction(StickerTrace trace, EntityList list) {
            this.trace = trace;
            this.list = list;
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void run() {
            running = true;
            list.execute(new StickerRevealCallback(this), 0.25f);
        }

        class StickerRevealCallback implements ForEach.Callback<SpriteEntity> {

            final StickerRevealAction action;

            StickerRevealCallback(StickerRevealAction action) {
                this.action = action;
            }

            @Override
            public void call(SpriteEntity entity, int index, int total) {
                // Each sticker plays the flip sound, becomes opaque and tweens its rotation to 1 over 0.25 s.
                SoundEffects.FLIP.play(action.trace.world.getGame());
                entity.setAlpha(1f);
                BaseTween<?> tween = entity.tweenRotation(1, 0.25f);
                // Only the last sticker's tween gets the listener (with a count of 4, the one at
                // index 3), so running clears when the final flip ends.
                if (index == total - 1) {
                    tween.setCallback(new RevealDoneListener(this));
                }
            }

            class RevealDoneListener implements TweenCallback {

                final StickerRevealCallback callback;

                RevealDoneListener(StickerRevealCallback callback) {
                    this.callback = callback;
                }

                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    callback.action.running = false;
                }
            }
        }
    }

}
