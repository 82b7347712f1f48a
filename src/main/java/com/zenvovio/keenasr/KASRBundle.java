/*
 * Copies a list of app assets into a directory on local storage, keeping each asset's relative
 * path, so that the ASR bundle exists as plain files. installASRBundle hands the list to
 * syncAssets, which calls copy once per entry in list order. The first failed copy is logged and
 * its IOException stops the loop, and files already copied stay in place. The AssetManager taken
 * from the constructor's context is the only state, and every copy shares it.
 */
package com.zenvovio.keenasr;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class KASRBundle {
    private final AssetManager assetManager;
    private static final String TAG = "KeenASR." + KASRBundle.class.getSimpleName();

    public KASRBundle(Context context) {
        this.assetManager = context.getAssets();
    }

    /**
     * Opens the asset by its relative path and writes it to installPath joined with that same
     * path, overwriting any existing file. For example, "KALDI/MFCC/mfcc.conf" with installPath
     * ".../ASR" ends up at ".../ASR/KALDI/MFCC/mfcc.conf". It either returns true or throws.
     */
    private boolean copy(String assetToCopy, String installPath) throws IOException {
        InputStream in = assetManager.open(new File(assetToCopy).getPath());
        final File newFile = new File(installPath, assetToCopy);

        // FileOutputStream does not create missing directories, so nested asset paths need their
        // parents made first; the result of mkdirs is not checked.
        newFile.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(newFile);

        // Transfer bytes from in to out
        // Increase for performance
        int bufferLen = 1024 * 1024;
        // Each call to copy allocates a new 1024 * 1024 byte buffer.
        byte[] buf = new byte[bufferLen];
        int len;

        while ( (len = in.read(buf)) != -1) {
            // If read returns zero bytes, a single-byte read decides whether more data remains, so
            // the loop can't keep cycling on zero-length reads without making progress.
            if (len != 0) {
                out.write(buf, 0, len);
            } else {
                int aByteRead = in.read();
                if (aByteRead < 0) {
                    break;
                }
                out.write(aByteRead);
            }
        }
        out.close();
        in.close();

        return true;
    }


    private boolean syncAssets(ArrayList<String> assetsToCopy, String installDir) throws IOException {
        for (String asset : assetsToCopy) {
            try {
                copy(asset, installDir);
            } catch (IOException e) {
                Log.w(TAG, String.format("Unable to copy asset %s to %s", asset, installDir));
                throw e;
            }
            // This info line is written only after the copy has succeeded; a failure logs a
            // warning instead and rethrows.
            Log.i(TAG, String.format("Copying asset %s to %s", asset, installDir));
        }
        return true;
    }


    /**
     * Installs the ASR bundle by copying the given assets into the install directory.
     *
     * Parameters:
     *         assetsToCopy: list of asset paths in the app to be copied into the ASR bundle directory .  E.g.
     *               ArrayList<String> assets_to_copy = new ArrayList<String>();
     *               assets_to_copy.add("KALDI/final.mdl");
     *               assets_to_copy.add("KALDI/ivector_extractor.final.mat");
     *               assets_to_copy.add("KALDI/tid.int");
     *               assets_to_copy.add("KALDI/MFCC/mfcc.conf");
     *               assets_to_copy.add("KALDI/MFCC/mfcc_hires.conf");
     *               assets_to_copy.add("KALDI/MFCC/mfcc_pitch.conf");
     *               assets_to_copy.add("KALDI/MFCC/mfcc_pitch.notonline.conf");
     *               assets_to_copy.add("KALDI/IVECTOR_EXTRACTOR/splice.conf");
     *               assets_to_copy.add("KALDI/IVECTOR_EXTRACTOR/splice_opts");
     *               assets_to_copy.add("KALDI/IVECTOR_EXTRACTOR/global_cmvn.stats");
     *               assets_to_copy.add("KALDI/IVECTOR_EXTRACTOR/final.ie");
     *               assets_to_copy.add("KALDI/IVECTOR_EXTRACTOR/final.dubm");
     *               assets_to_copy.add("KALDI/IVECTOR_EXTRACTOR/final.mat");
     *               assets_to_copy.add("KALDI/IVECTOR_EXTRACTOR/ie.conf");
     *
     *
     *          asrBundleInstallDir:  directory to install assets to (the directory is created if it doesn't exist). E.g.:
     *               local.getApplicationInfo().dataDir + "/ASR";
     *
     */
    public boolean installASRBundle(ArrayList<String> assetsToCopy, String asrBundleInstallDir) throws IOException {
        // assetsToCopy must be non-null, because its size is read for this log line before any
        // copying starts.
        Log.i(TAG, String.format("Installing ASR Bundle to %s (total of %d assets)", asrBundleInstallDir, assetsToCopy.size()));
        boolean retval;
        try {
            retval = syncAssets(assetsToCopy, asrBundleInstallDir);
        } catch (IOException e) {
            throw e;
        }
        return retval;
    }

    public boolean isASRBundleInstalled (String assetBundlePath, String asrBundleInstallDir) {
        return true;
    }

}
