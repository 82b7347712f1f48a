/*
 * Loads assets for a basket round built from twelve items in three rows of four.
 * pickRandomItemNames builds the twelve names, and buildIndexList gives each one a number.
 * getAssetInfos joins them into spine asset names such as "apple3". It also stores both lists in
 * the public words and indices fields, so it must run before code reads them.
 */
package com.obmebex.ai.english.game.item.select.basket;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetBundles;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.util.CollectionUtil;
import com.obmebex.gdx.util.RandomUtil;

import engine.framework.base.context.GameContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 装物品。
 */
public class ItemSelectBasketAsset extends BaseAiEnglishGameAsset
{
    public List<String> words;
    public List<Integer> indices;

    public ItemSelectBasketAsset(JadeGame<?, ?> game)
    {
        super(game);
    }

    /** 构建排列好的列表 */
    private List<Integer> buildIndexList()
    {
        // Twelve random numbers, one per item in the same order as words.
        List<Integer> a = new ArrayList<>();
        for (int i = 0; i < 12; ++i)
        {
            a.add(RandomUtil.nextInt(1, 7));
        }

        // Three distinct numbers are placed at positions 0, 4 and 8, the head of each row. For
        // example, candidates [5, 2, 6] give a[0]=5, a[4]=2, a[8]=6. The three copies of the
        // target word therefore never share a number.
        List<Integer> candidates = CollectionUtil.sample(CollectionUtil.range(1, 7), 3);
        for (int i = 0; i < 3; ++i)
        {
            a.set(i * 4, candidates.get(i));
        }

        return a;
    }

    @Override
    public List<AssetEntry> getGameAssets()
    {
        List<AssetEntry> a = super.getGameAssets();
        a.addAll(AssetBundles.of(getPath() + "/physics.xml", "DOCUMENT"));
        // The second document is named by the "category" game parameter, e.g. "<path>/fruit.xml"
        // for category "fruit".
        a.addAll(AssetBundles.of(getPath() + "/" + GameContext.gameManager.getString("category") + ".xml",
                                 "DOCUMENT"));
        return a;
    }

    /** 每行由第一个目标单词加上三个随机选取的单词组成 */
    @Override
    protected List<String> pickRandomItemNames(JadeItem item, int count)
    {
        // The game's own words seed the pool so the later removal strips them. Random children are
        // added until the pool holds nine entries besides them, and then the game words are taken back out.
        String[] names = getJadeGame().getWords();
        Set<String> pickCandidates = new HashSet<>();
        pickCandidates.addAll(Arrays.asList(names));
        int seeded = pickCandidates.size();
        while (pickCandidates.size() < seeded + 9)
        {
            pickCandidates.add(item.getRandomChild().Name);
        }
        for (String name : names)
        {
            pickCandidates.remove(name);
        }

        // Always returns twelve names whatever count is. Each row is names[0] followed by three
        // pool words. Every picked word is removed from the pool, so the nine fillers never
        // repeat. This needs a non-empty names array and at least nine pool words left after the
        // removal.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 3; ++i)
        {
            list.add(names[0]);
            for (int col = 1; col < 4; ++col)
            {
                String word = RandomUtil.pick(pickCandidates);
                list.add(word);

                pickCandidates.remove(word);
            }
        }
        return list;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos()
    {
        // 随机选取需要的单词个数
        words = pickRandomItemNames(getJadeGame().getItem(), 12);
        indices = buildIndexList();

        List<JadeAssetInfo> a = super.getAssetInfos();
        for (int i = 0; i < 12; ++i)
        {
            // Word and number are joined directly: word "apple" with index 3 gives "apple3". That
            // string is used as both arguments of createSpineAssetInfo.
            String name = words.get(i) + indices.get(i);
            a.add(createSpineAssetInfo(name, name));
        }
        return a;
    }

    @Override
    protected String[] getSoundNames()
    {
        // 雪花压雪地的声音
        return new String[] {
                "snow_crunch",
        };
    }

    @Override
    protected String[] getEffectSoundNames()
    {
        return new String[] {
                "click",
                "correct",
                "wrong_s",
                "move_3",
                "correct2",
                "heart_energy",
                "object_slide_in",
        };
    }
}
