/*
 * Shares the current screen: shareScreenshot captures it into a local PNG, and once capture calls
 * back, share wraps that file in a send intent and opens the system chooser from the libGDX
 * Android activity.
 */
package com.obmebex.lib.gdx.android.platform;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.GdxAndroidApplication;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.lib.gdx.android.AndroidTexts;

import engine.framework.base.graphics.ScreenCapture;
import engine.framework.base.platform.ScreenshotService;

public class ScreenshotShare implements ScreenshotService {

	/**
	 * Every capture targets this same path, which Gdx.files.local resolves under the app's local
	 * storage.
	 */
	static final String SCREENSHOT_FILE_NAME = "screenshot.png";

	@Override
	public void share(FileHandle file) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file.file().getAbsoluteFile()));
		((GdxAndroidApplication) Gdx.app).getActivity().startActivity(Intent.createChooser(share, AndroidTexts.getInstance().getText(Integer.valueOf(9001))));
	}

	@Override
	public void shareScreenshot() {
		FileHandle file = Gdx.files.local(SCREENSHOT_FILE_NAME);
		// Sharing waits for the capture callback rather than running right after capture returns.
		ScreenCapture.capture(file, () -> share(file));
	}

	@Override
	public void dispose() {
	}

}
