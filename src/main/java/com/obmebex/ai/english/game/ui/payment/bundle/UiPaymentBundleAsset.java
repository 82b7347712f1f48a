/*
 * Builds the bundle screen's resource list on top of the base UI assets. For each bundle id it
 * adds an image atlas, a Spine animation and a voice clip. The ids come from the game when it has
 * set them, and otherwise from the world's default list. On TV and Speaker launches an extra
 * notice image is registered.
 */
package com.obmebex.ai.english.game.ui.payment.bundle;

import com.obmebex.ai.english.ui.BaseAiEnglishUiAsset;
import com.obmebex.gdx.jade.AssetEntry;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.plugin.payment.ProductInfo;
import com.obmebex.lib.gdx.core.LaunchConfig;
import com.obmebex.lib.gdx.core.LaunchType;

import engine.core.base.context.PaymentContext;

import java.util.List;

public class UiPaymentBundleAsset extends BaseAiEnglishUiAsset {

    private static final String BUNDLE_ASSET_DIR = "aienglish/ui/payment/bundle";

    public UiPaymentBundleAsset(JadeGame<?, ?> game) {
        super(game);
    }

    @Override
    public List<AssetEntry> getGameAssets() {
        List<AssetEntry> assets = super.getGameAssets();
        // A null id list from the game means no custom selection, so every default bundle is
        // loaded without checking the catalog.
        String[] customBundleIds = ((UiPaymentBundleGame) getGame()).getBundleIds();
        String[] bundleIds = customBundleIds;
        if (bundleIds == null) {
            bundleIds = UiPaymentBundleWorld.PRODUCT_BUNDLES;
        }

        for (String bundleId : bundleIds) {
            boolean loadsVoice = true;
            // 指定了礼包列表时，按商品信息决定是否加载资源
            if (bundleIds == customBundleIds) {
                ProductInfo.V1_1 bundle = PaymentContext.primary.findProduct(((UiPaymentBundleGame) getGame()).getProductId(), bundleId);
                // Bundles that are missing from the catalog, already bought or disabled get no
                // assets; for example, a purchased id adds nothing.
                if (bundle == null || bundle.isPurchased() || !bundle.isEnabled()) {
                    loadsVoice = false;
                }
            }

            if (loadsVoice) {
                // For an id x this adds six entries under BUNDLE_ASSET_DIR: image.x.png and
                // image.x.txt, spine.x.atlas, spine.x.png and spine.x.skel, and voice.x.mp3.
                assets.add(new AssetEntry(BUNDLE_ASSET_DIR + "/image." + bundleId + ".png"));
                assets.add(new AssetEntry(BUNDLE_ASSET_DIR + "/image." + bundleId + ".txt"));

                assets.add(new AssetEntry(BUNDLE_ASSET_DIR + "/spine." + bundleId + ".atlas"));
                assets.add(new AssetEntry(BUNDLE_ASSET_DIR + "/spine." + bundleId + ".png"));
                assets.add(new AssetEntry(BUNDLE_ASSET_DIR + "/spine." + bundleId + ".skel"));

                assets.add(new AssetEntry(BUNDLE_ASSET_DIR + "/voice." + bundleId + ".mp3"));
            }
        }

        return assets;
    }

    @Override
    public List<JadeAssetInfo> getAssetInfos() {
        List<JadeAssetInfo> assetInfos = super.getAssetInfos();
        if (LaunchConfig.launchType == LaunchType.TV || LaunchConfig.launchType == LaunchType.Speaker) {
            assetInfos.add(new JadeAssetInfo("image.notice", "IMAGE", "image.notice.png", "", ""));
        }
        return assetInfos;
    }
}
