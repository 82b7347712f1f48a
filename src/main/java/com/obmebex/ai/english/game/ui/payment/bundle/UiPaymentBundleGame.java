/*
 * Holds the bundle payment screen's game state and is created lazily as a single shared instance.
 * Callers set the IAP session, product id and bundle ids on it. UiPaymentBundleAsset reads the
 * product and bundle ids in getAssets, so they must be set before that runs to have any effect.
 */
package com.obmebex.ai.english.game.ui.payment.bundle;

import com.badlogic.gdx.Gdx;
import com.obmebex.ai.english.game.ui.payment.bundle.data.IAPSession;
import com.obmebex.ai.english.ui.BaseAiEnglishUiGame;
import com.obmebex.gdx.config.DebugConfig;

import engine.framework.base.context.GameContext;

public class UiPaymentBundleGame extends
		BaseAiEnglishUiGame<UiPaymentBundleWorld, UiPaymentBundleAsset> {

	public UiPaymentBundleGame() {
		setMode(0);
	}
	
	private static UiPaymentBundleGame instance;
	
	public static UiPaymentBundleGame getInstance() {
		if(instance == null) {
			instance = new UiPaymentBundleGame();
		}
		return instance;
	}
	
	
	private IAPSession session;
	private String productId;
	private String[] bundleIds;
	/**
	 * Cdkeys offered beside the bundles; none unless a caller sets them (setCdkeys).
	 */
	private String[] cdkeys = new String[0];

    @Override
	public String getAssetType() {
		return AssetInfo.TYPE;
	}

	private long lastRestartTime;
	@Override
	public void restart() {
		long current = System.currentTimeMillis();
		if (current - lastRestartTime >= 2000) {
			if (DebugConfig.enabled) {
				Gdx.app.log("UiPaymentBundleGame", "restart at " + lastRestartTime);
			}
			lastRestartTime = current;
			if (getWorld().promotionEntity != null) {
				GameContext.downloader.getCache().clear();
				super.restart();
			} else {
				super.restart();
			}
		}
	}

    public void setSession(IAPSession session) {
        this.session = session;
    }

    public void setBundleIds(String... bundleIds) {
        this.bundleIds = bundleIds;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public IAPSession getSession() {
        return session;
    }

    public String getProductId() {
        return productId;
    }

    public String[] getBundleIds() {
        return bundleIds;
    }

    public void setCdkeys(String... cdkeys) {
        this.cdkeys = cdkeys == null ? new String[0] : cdkeys;
    }

    public String[] getCdkeys() {
        return cdkeys;
    }
}
