/*
 * Dialog that shows a panel with a copy button, two protocol links and a cancel button, and slides
 * the panel in on entry. init gathers the panel's entities into panelSet while wiring their
 * listeners. onEnter moves that whole set from one panel height below zero up to its laid-out
 * position while the dim layer is animated from zero. Only the cancel button closes the dialog, by
 * calling the game's dismiss.
 */
package com.obmebex.ai.english.ui.dialog.usercentershulian;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.EntitySet;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lib.gdx.core.dialog.DialogWorld;

import engine.framework.base.input.touch.ClickListener;
import engine.core.entity.input.touch.EntityBehavior;
import engine.framework.base.entity.effect.EntityColor;
import engine.framework.base.action.tween.move.MoveToAction;
import engine.framework.base.context.GameContext;

public class UiDialogUsercentershulianWorld extends DialogWorld<UiDialogUsercentershulianGame, UiDialogUsercentershulianAsset> {

	public static final String TAG = "UiDialogUsercentershulianWorld";

	public static final float DURATION_APPEAR = 0.75f;
	public static final float MAX_DIM = 0.8f;

	private static final String WECHAT_NUMBER = "support_account_01";

    private SpriteEntity frameEntity;
    private SpriteEntity buttonEntity;

    private EntitySet panelSet;

	public UiDialogUsercentershulianWorld(UiDialogUsercentershulianAsset asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		// Must exist before the init helpers run, since each of them adds its entities to this
		// set.
		this.panelSet = new EntitySet();

		this.frameEntity = (SpriteEntity) findEntity("frame");

		initCopyButton();
		initProtocolLinks();
		initCancelButton();

        // Cancel and title are added only so they move with the panel. Frame is also kept in a
        // field.
        panelSet.addAll(new Entity[]{ frameEntity, findEntity("cancel"), findEntity("title") });
	}

	@Override
	public void onEnter() {
		prepareEnter();
		// Dim is reset to 0 so every entry starts undimmed. The tween below is given MAX_DIM and
		// the same DURATION_APPEAR as the slide, so both run together.
		setDimAlpha(0);
        new MoveToAction(panelSet).from(panelSet.getX(), -panelSet.getHeight()).to(panelSet.getX(), panelSet.getY()).duration(DURATION_APPEAR).start();
        Tween.to(dimLayer, 2001, DURATION_APPEAR).target(MAX_DIM).start(getTweenManager());
	}

    private void initCopyButton(){
        SpriteEntity contentEntity = ((SpriteEntity) findEntity("content"));

        Entity copyButton = (SpriteEntity) findEntity("copy");
        copyButton.addComponent(new EntityColor(0.8f, 0.2f).setInterval(0.5f));
        copyButton.addComponent(new ClickListener(){
            @Override
            public void onClick(Entity entity){
                // Puts the account constant's text on the system clipboard, then shows a toast
                // saying it was copied. Unlike the other buttons, this click listener has no delay
                // applied.
                Gdx.app.getClipboard().setContents(WECHAT_NUMBER);
                GameContext.toast.show("已复制到粘贴板");
            }
        });
        // Content gets no listener and is added only so it slides with the panel.
        panelSet.add(contentEntity);
        panelSet.add(copyButton);
    }
    private void initProtocolLinks(){
        SpriteEntity textProtocol = (SpriteEntity) findEntity("text_protocol");
        Entity privacy = (SpriteEntity) findEntity("privacy");
        // Each link plays click_1 first and then opens its page through Gdx.net.openURI. The
        // dialog stays open.
        privacy.addComponent(new ClickListener(){
            @Override
            public void onClick(Entity entity){
                playSound("click_1");
                Gdx.net.openURI("https://www.edu-app.example/mobile-view/privacy/android.html");
            }
        }.setInterval(0.5f));
        Entity terms = (SpriteEntity) findEntity("terms");
        terms.addComponent(new ClickListener(){
            @Override
            public void onClick(Entity entity){
                playSound("click_1");
                Gdx.net.openURI("https://www.edu-app.example/mobile-view/terms/app.html");
            }
        }.setInterval(0.5f));
        // text_protocol gets no listener and only moves with the panel.
        panelSet.addAll(new Entity[]{textProtocol, privacy, terms});
    }

    public void initCancelButton() {
        Entity cancel = (SpriteEntity) findEntity("cancel");
        cancel.addComponent(new EntityColor(0.8f, 0.2f).setInterval(0.5f));
        // The sound is fetched from the asset by the name click_1, the same name the protocol
        // links pass to playSound.
        cancel.addComponent(new EntityBehavior(null, asset.getSound("click_1")).setInterval(0.5f));
        cancel.addComponent(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                // This is the only path in this world that closes the dialog. The copy and link
                // buttons leave it open.
                game.dismiss();
            }
        }.setInterval(0.5f));
    }
}
