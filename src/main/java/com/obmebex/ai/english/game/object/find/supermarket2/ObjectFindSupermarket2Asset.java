/*
 * Declares what the second supermarket game loads. Image and animation entries are the base list
 * plus shared assets. Path entries add a shadow image for each object name, then the static and
 * wrong atlases, then one atlas per item info. Sounds are split into two name lists.
 */
package com.obmebex.ai.english.game.object.find.supermarket2;

import com.obmebex.ai.english.game.BaseAiEnglishGameAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.AssetPaths;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;

import java.util.List;

/**
 * 项目需要引入的图片资源和声音资源
 */
public class ObjectFindSupermarket2Asset extends BaseAiEnglishGameAsset {

    public ObjectFindSupermarket2Asset(JadeGame<?, ?> game) {
        super(game);
    }
    
    /**
     * 获取游戏须要的图片、动画资源
     */
    @Override
    public List<AssetEntry> getGameAssets() {
        // The shared assets are appended to the list the base class returns, so that list must
        // accept additions.
        List<AssetEntry> list = super.getGameAssets ();

        list.addAll(getSharedAssets());
        
        return list;
    }

    /**
     * 获取图片、动画的资源路径
     */
    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        // The cast requires the game's item to be an ObjectFindSupermarket2Item; any other item
        // type throws here.
        JadeItem item = ( (ObjectFindSupermarket2Item) getGame().getItem() );

        List<JadeAssetInfo> list = super.getAssetInfos ();
        for( String param : getGame().getObjectNames() ) {
            // Each object name gives a key with a "pic_" prefix and the "shadow" region of that
            // name's atlas. For example, "apple" becomes key "pic_apple" with path
            // "apple.txt/shadow".
            list.add(new JadeAssetInfo( "pic_" + param , "IMAGE" , param + ".txt/shadow")); 
        }

        // 加载 static 与 wrong 图集
        list.add(AssetPaths.create("static.txt"));
        list.add( AssetPaths.create( "wrong.txt" ) );
        
        // 各物品的图集
        List<JadeItemInfo> itemInfoList = item.getItems();
        for( JadeItemInfo jadeItemInfo : itemInfoList ) {
            // One atlas is added per item info, named after its Name field. Names that repeat are
            // not filtered out.
            list.add(AssetPaths.create(jadeItemInfo.Name + ".txt"));
        }
        
        return list;
    }

    /**
     * 需要加载的音效
     */
    @Override
    protected String[] getSoundNames() {
        return new String [] {
                "button_pop_up",
                "correct",
                "wrong",
                "kid_trolley"
        };
    }

    /**
     * 其他音效
     */
    @Override
    protected String[] getEffectSoundNames() {
        return new String [] {
                "click",
                "put",
                "object_slide_in",
                "object_slide_out"
        };
    }

}
