/*
 * Builds, locates and checks decoding graphs, each stored as a directory under the app's data
 * directory for one pairing of graph name and ASR bundle. Every entry point turns a graph name and
 * the recognizer into a path through getDecodingGraphRootPath and getDecodingGraphPath, and
 * KASRRecognizer uses the same two methods, so both sides agree on where a graph lives. A graph
 * counts as present only when its directory holds a CREATED marker, HCLG.fst and words.txt. The
 * recognizer must already be initialized, since it supplies the context and the bundle name.
 */
package com.zenvovio.keenasr;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.Date;

public class KASRDecodingGraph {

    private static String LOG_TAG = "KeenASR." + KASRDecodingGraph.class.getSimpleName();

    public static boolean createDecodingGraphFromSentences(String[] sentences, KASRRecognizer recognizer, String dgName) {

        if (recognizer == null) {
            Log.w(LOG_TAG, "Can't create decoding graph with name '" + dgName + "' for null recognizer");
            return false;
        }

        Context appContext = recognizer.getAppContext();

        if (appContext == null) {
            Log.w(LOG_TAG, "Unable to create decoding graph. Context does not appear to be set in recognizer");
            return false;
        }

        String dirPrefix = getDecodingGraphRootPath(appContext);
        String dgPath = getDecodingGraphPath(dirPrefix, dgName, recognizer);

        // Only a complete graph is deleted here; a directory that lacks any of the three files is
        // left as it is for the native build to write into.
        if (decodingGraphExistsAtPath(dgPath)) {
            Log.w(LOG_TAG, "Deleting existing decoding graph at path " + dgPath);
            deleteRecursive(new File(dgPath));
        }

        Log.i(LOG_TAG, "Creating decoding graph at " + dgPath);
        // Success rests entirely on the native call; the sentences and the recognizer's bundle
        // path are passed along unchanged.
        return jniCreateDecodingGraph(dgPath, sentences, recognizer.getAsrBundlePath());
    }

    /**
     * Checks the directory, CREATED, HCLG.fst and words.txt in that order, then logs and returns
     * false at the first one missing. Paths from getDecodingGraphPath end in a slash, so the
     * joined names contain a double slash, which java.io.File collapses.
     */
    public static boolean decodingGraphExistsAtPath(String dgPath) {
        // check for existence of the directory
        File dgFile = new File(dgPath);

        if (!dgFile.exists()) {
            Log.w(LOG_TAG, "Incomplete decoding graph: directory doesn't exist (path: " + dgPath + ")");
            return false;
        }
        // check for completion (CREATED file)
        File createdFile = new File(dgPath+"/CREATED");
        if (!createdFile.exists()) {
            Log.w(LOG_TAG, "Incomplete decoding graph: CREATED file doesn't exist (path: " + dgPath + "/CREATED" + ")");
            return false;
        }

        // check for HCLG.fst file
        File hclgFile = new File(dgPath+"/HCLG.fst");
        if (!hclgFile.exists()) {
            Log.w(LOG_TAG, "Incomplete decoding graph: HCLG file doesn't exist (path: " + dgPath + "/HCLG.fst" + ")");
            return false;
        }

        // check for words.txt file
        File wordsFile = new File(dgPath+"/words.txt");
        if (!wordsFile.exists()) {
            Log.w(LOG_TAG, "Incomplete decoding graph: words.txt file doesn't exist (path: " + dgPath + "/words.txt" + ")");
            return false;
        }
        return true;
    }

    public static boolean decodingGraphWithNameExists (String dgName, KASRRecognizer recognizer) {
        // A null or empty name, a null recognizer or a missing context each return false before
        // any path is built.
        if ((dgName == null) || (dgName.length() == 0)) {
            Log.w(LOG_TAG, "Unable to check decoding graph creation date. Passed dgName is null or empty");
            return false;
        }

        if (recognizer == null) {
            Log.w(LOG_TAG, "Unable to check decoding graph creation date. Passed recognizer is null");
            return false;
        }

        Context appContext = recognizer.getAppContext();

        if (appContext == null) {
            Log.w(LOG_TAG, "Unable to create decoding graph. Context does not appear to be set in recognizer");
            return false;
        }

        String dirPrefix = getDecodingGraphRootPath(appContext);
        String dgPath = getDecodingGraphPath(dirPrefix, dgName, recognizer);

        return decodingGraphExistsAtPath(dgPath);
    }

    /**
     * Deletes depth-first, children before their parent, because File.delete fails on a nonempty
     * directory; the results of the deletes are ignored.
     */
    private static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    /**
     * Returns null for bad input or a missing directory; an incomplete graph whose directory
     * exists still yields a date.
     */
    public static Date getDecodingGraphCreationDate(String dgName, KASRRecognizer recognizer) {
        if ((dgName == null) || (dgName.length() == 0)) {
            Log.w(LOG_TAG, "Unable to check decoding graph creation date. Passed dgName is null or empty");
            return null;
        }

        if (recognizer == null) {
            Log.w(LOG_TAG, "Unable to check decoding graph creation date. Passed recognizer is null");
            return null;
        }

        Context appContext = recognizer.getAppContext();

        if (appContext == null) {
            Log.w(LOG_TAG, "Unable to check decoding graph creation date. Context does not appear to be set in recognizer");
            return null;
        }

        String rootDgDir = KASRDecodingGraph.getDecodingGraphRootPath(appContext);
        String dgPath = KASRDecodingGraph.getDecodingGraphPath(rootDgDir, dgName, recognizer);

        File dgFile = new File(dgPath);

        if (!dgFile.exists()) {
            Log.i(LOG_TAG, "Decoding graph doesn't exist at path: " + dgPath);
            return null;
        } else {
            // The date is the directory's own last-modified time, which changes whenever entries
            // are added to or removed from it, not the time of the CREATED marker.
            long msFromEpoch = dgFile.lastModified();
            return new Date(msFromEpoch);
        }
    }

    /**
     * Example: prefix "/data/app", dgName "digits" and bundle name "asr" give
     * "/data/app/digits-asr/". Because the bundle name is part of the path, a graph built against
     * one bundle is never picked up when a different bundle is in use.
     */
    static String getDecodingGraphPath(String prefix, String dgName, KASRRecognizer recognizer) {
        String asrBundleName = recognizer.getASRBundleName();
        return prefix+"/"+dgName+"-"+asrBundleName+"/";
    }

    static String getDecodingGraphRootPath(Context context) {
        return context.getApplicationInfo().dataDir;
    }

    private static native boolean jniCreateDecodingGraph(String decodingGraphPath, String[] sentences, String asrBundlePath);

}
