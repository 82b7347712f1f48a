/*
 * Builds the list of assets the counting and tracing game loads, adding them on top of what the
 * base game asset already supplies. getAssetInfos reads the category from the first context
 * argument and the trace count from the "count" parameter. It then appends number images, six
 * counting pictures for the category, the scene, bubble, blackboard, arrow and seven stickers, and
 * loads the voice pack once. traceCount is only filled in while getAssetInfos runs, so code
 * reading it must run after the asset list has been built.
 */
package com.obmebex.ai.english.game.math.count;

import com.obmebex.ai.english.SoundEffects;
import com.obmebex.ai.english.framework.asset.AssetInfoFactory;
import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;

import java.util.List;

public class MathCountTraceBaseAsset extends BaseAiEnglishGameAsset {
    /**
     * Parameter key whose value becomes traceCount.
     */
    private static final String COUNT_KEY = "count";
    /**
     * Name given to the bubble info below, so other code can look it up by this key instead of the
     * factory's default name.
     */
    public static final String MATH_BUBBLE2 = "spine://math_bubble2";

    public MathCountTraceBaseAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    protected JadeAssetInfo[] getBonusAssetInfos() {
        // Bonus sounds are loaded as plain assets, while the extra sounds below go through
        // createSoundEffectInfos.
        return createSimpleAssetInfos(SoundEffects.bonusIntro, SoundEffects.bonusReward, SoundEffects.bonusOutro);
    }

    @Override
    protected JadeAssetInfo[] getExtraAssetInfos() {
        return createSoundEffectInfos(
            SoundEffects.TAP,
            SoundEffects.count,
            SoundEffects.match,
            SoundEffects.WRONG,
            SoundEffects.APPEAR,
            SoundEffects.trace,
            SoundEffects.finish
        );
    }

    /**
     * Stays 0 until getAssetInfos has run; it also selects which blackboard text file is loaded.
     */
    public int traceCount;


    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The context must carry at least one argument, or reading args[0] throws; that first
        // argument is the picture category.
        String[] args = getContext().getArgs();
        String category = args[0];

        List<JadeAssetInfo> list = super.getAssetInfos();

        // 定义目标数量
        if (getContext().getParameters().containsKey(COUNT_KEY)) {
            // The parameter must hold a decimal integer, or parseInt throws NumberFormatException
            // and no asset list is returned.
            this.traceCount = Integer.parseInt(getContext().getParam(COUNT_KEY));
        } else {
            // Default trace count when the parameter is absent.
            this.traceCount = 3;
        }

        // 图片
        {
            // 数字
            for (int i = 0; i < 10; i++) {
                // Digit images 0 to 9, keyed "number0" to "number9".
                list.add(new JadeAssetInfo("number" + i, "IMAGE", "static.txt/number" + i));
            }

            // 计数图片
            for (int i = 0; i < 6; i++) {
                if (category.equals("cat")) {
                    list.add(AssetInfoFactory.createInfo("spine://" + category + (i + 1), "ap_" + category +  (i + 1), 0.25f));
                } else {
                    list.add(AssetInfoFactory.createInfo(category +  (i + 1), 0.25f));
                }

            }

            {
                list.add(new JadeAssetInfo("scene_site", "SPINE",  "scene_site.skel", "", ""));
                list.addAll(AssetInfoFactory.createDefaultInfos());
            }

            // 气泡
            JadeAssetInfo bubble2 = AssetInfoFactory.bubbleFactory.createBubbleInfo();
            // Renames the freshly created bubble info so its key is MATH_BUBBLE2.
            bubble2.Name = MATH_BUBBLE2;
            list.add(bubble2);
        }

        // The guard keeps the voice pack from being loaded again when the asset list is rebuilt.
        if (!voiceManager.hasLoaded("math.count.trace")) {
            voiceManager.load("math.count.trace");
        }


        // 描红
        {
            // Picks the trace document by count. For example, traceCount 5 loads
            // "/math/trace/blackboard/5.txt".
            list.add(new JadeAssetInfo("trace_text", "DOCUMENT", "/math/trace/blackboard/" + traceCount + ".txt"));
            list.add(AssetPaths.sound("/math/trace/blackboard/i_trace.mp3"));
            list.add(AssetPaths.sound("/math/trace/blackboard/i_finish.mp3"));


            list.add(new JadeAssetInfo("image_arrow", "IMAGE", "/math/trace/blackboard/arrow.png", "", ""));

            // 黑板
            list.add(new JadeAssetInfo("spine_blackboard", "SPINE", "/math/trace/blackboard/blackboard.skel", "", ""));


            // 贴纸 1 ~ 7
            int rCounts = 7;
            for (int i = 1; i <= rCounts; i++) {
                // Keys run from sticker_1 to sticker_7; the path keeps its {category} and {0}
                // braces exactly as written.
                list.add(new JadeAssetInfo("sticker_" + i, "IMAGE", "/game/image/shared/{category}/sticker/{0}" + i + ".png", "", ""));
            }
        }
        return list;
    }


}
