/*
 * Receives WeChat SDK callbacks and opens the mini program for the signed-in user. onCreate
 * registers the app id, hands the intent to the API, then branches on login state. A logged-in
 * user gets the QR-code dialog game if WeChat is missing, or the mini program when the intent has
 * an action. A logged-out user goes through LoginHandler, whose success callback makes the same
 * choice and then uploads locally saved files. onResp forwards each response to LoginHandler,
 * shows a toast and finishes.
 */
package com.obmebex.ai.english.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.GdxAndroidApplication;
import com.badlogic.gdx.files.FileHandle;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obmebex.ai.english.GameServices;
import com.obmebex.ai.english.GameSettings;
import com.obmebex.ai.english.framework.user.profile.UserProfile2;
import com.obmebex.ai.english.ui.dialog.qrcode.UiDialogQrcodeGame;
import com.obmebex.babyutil.app.RmadActivity;
import com.obmebex.lib.payment.handler.login.LoginHandler;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import engine.framework.base.context.GameContext;
import engine.gdx.base.context.UserContext;

public class WXEntryActivity extends RmadActivity implements IWXAPIEventHandler {

    private final static String TAG = "WXEntryActivity";

    private static final String appId = "";

    private static final String appSecret = "";

    private static final String miniProgramId = "";

    private static final String miniProgramPath = "";

    /**
     * Created in onCreate. onNewIntent and every send method use it, so they need onCreate to have
     * run first.
     */
    private IWXAPI wxApi;

    /**
     * 分享消息到朋友圈
     */
    public void shareToFriendZone(WXMediaMessage msg) {
        // Overwrites any title and description the caller had set on msg.
        msg.title = "just for test";
        msg.description = "";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags the request. WXSceneTimeline posts the message to the
        // timeline.
        req.transaction = "share_to_friend_zone";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Returns true only for "debug" or "demo". buildType must not be null.
     */
    public boolean isDebugOrDemo(String buildType) {
        return buildType.equals("debug") || buildType.equals("demo");
    }

    /**
     * 启动小程序
     */
    public void launchMiniProgram() {
        // A null GameSettings.buildType is treated as "release".
        String buildTypeString = GameSettings.buildType != null ? GameSettings.buildType : "release";

        String userName;

        // 启动小程序类型(0-正式版，1-开发版，2-体验版)
        int miniProgramType;
        // Example: "demo" gives type 2, "staging" gives type 2, and "release" or any other value
        // gives type 0.
        if (buildTypeString.equals("debug") || buildTypeString.equals("demo")) {
            miniProgramType = 2;
            userName = "";
        } else if (buildTypeString.equals("staging")) {
            miniProgramType = 2;
            userName = "";
        } else {
            miniProgramType = 0;
            userName = "";
        }

        // Needs UserContext.user to be set, since the user id goes into the path.
        String userId = String.valueOf(UserContext.user.getUserId());

        WXLaunchMiniProgram.Req launchReq = new WXLaunchMiniProgram.Req();
        launchReq.userName = userName;
        launchReq.miniprogramType = miniProgramType;
        // Example: user id 42 and name Amy give "pages/biz/biz?userid=42&username=Amy".
        launchReq.path = "pages/biz/biz?userid=" + userId + "&username=" + UserProfile2.getInstance().getName();
        wxApi.sendReq(launchReq);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The API object must be created and registered before handleIntent, which dispatches to
        // onReq or onResp.
        wxApi = WXAPIFactory.createWXAPI(this, appId);

        wxApi.registerApp(appId);
        wxApi.handleIntent(getIntent(), this);

        if (UserContext.user.isLoggedIn()) {
            // 已经登陆过
            if (!wxApi.isWXAppInstalled()) {
                // Without WeChat installed, the activity is dismissed and the QR-code dialog game
                // is launched with the user id as its only argument.
                onBackPressed();
                UiDialogQrcodeGame.getInstance().setArgs(new String[]{String.valueOf(UserContext.user.getUserId())});
                GameContext.gameManager.launch(UiDialogQrcodeGame.getInstance());
            } else {
                String action = getIntent().getAction();
                // An intent with no action just closes. Here any non-null action launches the mini
                // program, while the login path below launches it only for "miniapp".
                if (action == null) {
                    onBackPressed();
                } else {
                    launchMiniProgram();
                }
            }
        } else {
            // Login runs on the GDX application's activity, not on this one. onFailure takes no
            // action.
            LoginHandler.getInstance().login(((GdxAndroidApplication) Gdx.app).getActivity(), new LoginHandler.Callback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onLogin(Activity activity) {
                    // Read after login, so the uploads below use the newly logged-in user's id.
                    UserInfo userInfo = UserContext.user.getUserInfo();

                    if (!wxApi.isWXAppInstalled()) {
                        // Goes back on the activity handed to the callback rather than on this
                        // one.
                        activity.onBackPressed();
                        UiDialogQrcodeGame.getInstance().setArgs(new String[]{String.valueOf(UserContext.user.getUserId())});
                        GameContext.gameManager.launch(UiDialogQrcodeGame.getInstance());
                    } else {
                        // getIntent returns this activity's intent, which onNewIntent may have
                        // replaced.
                        String action = getIntent().getAction();
                        if (action == null) {
                            activity.onBackPressed();
                        } else if (action.equals("miniapp")) {
                            launchMiniProgram();
                        }
                    }

                    // 上传本地文件到服务器
                    if (Gdx.files.local("folders_upload.txt").exists()) {
                        String folderStr = Gdx.files.local("folders_upload.txt").readString();
                        String[] folders = folderStr.split(",");
                        for (String folder : folders) {
                            FileHandle[] fileHandles = Gdx.files.local(folder).list();
                            for (FileHandle fileHandle : fileHandles) {
                                if (fileHandle.name().endsWith(".wav")) {
                                    GameServices.ossUploader.uploadLocalFile(userInfo.getId(), folder, fileHandle.path());
                                } else if (fileHandle.name().endsWith("report.json")) {
                                    GameServices.ossUploader.saveReport(userInfo.getId(), folder, fileHandle.readString());
                                } else if (fileHandle.name().endsWith("")) {
                                    GameServices.ossUploader.saveAsr(userInfo.getId(), folder, fileHandle.readString());
                                }
                            }
                        }
                        Gdx.files.local("folders_upload.txt").delete();
                    }
                    // The summary is merged under the user id and deleted right after the merge
                    // call.
                    if (Gdx.files.local("summary.json").exists()) {
                        GameServices.ossUploader.mergeSummary(userInfo.getId(), Gdx.files.local("summary.json").readString());
                        Gdx.files.local("summary.json").delete();
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the login callback's action check, see
        // the new intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests that WeChat starts are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * 微信回调结果处理
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // A sign-in answer goes back to the login that asked for it
        LoginHandler.getInstance().onResp(this, baseResp);

        // Every case only breaks, so all response types reach the same toast and finish.
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE:
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                break;
        }
        GameContext.toast.show("");
        // Closes the activity after any response, whatever its type or result.
        finish();
    }

    /**
     * 分享消息给朋友
     */
    public void shareToFriend(WXMediaMessage msg) {

        msg.title = "just for test";
        msg.description = "";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share_to_friend";
        req.message = msg;
        // WXSceneSession sends the message to a chat rather than to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * Each build method wraps one media object in a new WXMediaMessage with no title or
     * description. The share methods fill those in.
     */
    public WXMediaMessage buildWebpageMessage(String url) {
        WXMediaMessage msg = null;
        // web 对象
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        msg = new WXMediaMessage();
        msg.mediaObject = webPage;
        return msg;
    }

    public WXMediaMessage buildTextMessage(String text) {
        WXMediaMessage msg = new WXMediaMessage();
        // 文本对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        msg.mediaObject = textObj;
        return msg;
    }

    public WXMediaMessage buildImageMessage(byte[] imageData, String path) {
        WXMediaMessage msg = new WXMediaMessage();
        WXImageObject image = new WXImageObject();
        image.imageData = imageData;
        image.imagePath = path;
        msg.mediaObject = image;
        return msg;
    }

    /**
     * The four URLs map one to one onto the WXMusicObject fields.
     */
    public WXMediaMessage buildMusicMessage(String musicUrl, String musicLowBandUrl, String musicDataUrl, String musicLowBandDataUrl) {
        WXMediaMessage msg = new WXMediaMessage();
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = musicUrl;
        music.musicLowBandUrl = musicLowBandUrl;
        music.musicDataUrl = musicDataUrl;
        music.musicLowBandDataUrl = musicLowBandDataUrl;
        msg.mediaObject = music;
        return msg;
    }

    public WXMediaMessage buildVideoMessage(String videoUrl, String videoLowBandUrl) {
        WXMediaMessage msg = new WXMediaMessage();

        WXVideoObject video = new WXVideoObject();
        video.videoLowBandUrl = videoLowBandUrl;
        video.videoUrl = videoUrl;
        msg.mediaObject = video;
        return msg;
    }

}
