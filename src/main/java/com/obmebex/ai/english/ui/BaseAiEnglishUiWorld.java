/*
 * Base world for UI screens. On init it wires the inherited back button, if there is one, to call
 * showTransition, and onLeave also calls showTransition before the parent's leave logic.
 * buildScreenshotSuffix creates the YangYang helper and adds it to the stage; until it runs, the
 * helper field stays null.
 */
package com.obmebex.ai.english.ui;

import com.obmebex.ai.english.BaseAiEnglishAsset;
import com.obmebex.ai.english.BaseAiEnglishGame;
import com.obmebex.ai.english.BaseAiEnglishWorld;
import com.obmebex.gdx.entity.Entity;

import engine.framework.base.input.touch.ClickListener;

public abstract class BaseAiEnglishUiWorld<G extends BaseAiEnglishGame, A extends BaseAiEnglishAsset>
        extends BaseAiEnglishWorld<G, A> {

    public BaseAiEnglishUiWorld(A asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        if (backButton != null) {
            backButton.addComponent(new ClickListener() {
                @Override
                public void onClick(Entity entity) {
                    showTransition();
                }
            });
        }
    }

    /**
     * Places the helper 450 units right of centre and shifts it vertically by getOffsetY. Its
     * z-order is 5000, and it starts on the in animation.
     */
    public void buildScreenshotSuffix() {
        yangYangHelper = new YangYangHelperEntity(this);
        yangYangHelper.setZOrder(5000);
        yangYangHelper.setPosition(getWorldWidth() / 2.0F + 450.0F, getWorldHeight() / 2.0F + getOffsetY());
        yangYangHelper.playMain("in");
        getContent().addChild(yangYangHelper);
    }

    protected YangYangHelperEntity yangYangHelper;

    /**
     * Wire the contact and complaint buttons of screens that carry them; other screens have none.
     */
    protected void setupContactButton() {
    }

    protected void setupComplaintButton() {
    }

    @Override
    public void onLeave() {
        showTransition();
        super.onLeave();
    }
    /**
     * Returns the helper field, which is null if buildScreenshotSuffix was never called.
     */
    public YangYangHelperEntity isNotTvLaunch(){
        return yangYangHelper;
    }
}
