/*
 * Wraps the native speech recognizer as a process-wide singleton. initWithASRBundleAtPath loads
 * the engine from an ASR bundle, stores the app context in a static field and registers the
 * instance for native callbacks; after that, sharedInstance returns it. A session loads a decoding
 * graph with a prepareForListening method, calls startListening, and then calls one of the stop
 * methods. Native code reports partial and final results through onPartialResult and
 * onFinalResult, which pass them to every registered listener. Most settings and state queries go
 * straight to static native functions, and a partial wake lock keeps the CPU running from
 * startListening until listening stops or the final result arrives.
 */
package com.zenvovio.keenasr;

import android.content.Context;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.PowerManager;
import android.util.Log;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;

public class KASRRecognizer {

    /**
     *  Enum for vad parameters that can be set via {@link #setVADParameter(com.zenvovio.keenasr.KASRRecognizer.KASRVadParameter param, float value) }
     */
    public enum KASRVadParameter {
        KASRVadTimeoutForNoSpeech ( 0 ),
        KASRVadTimeoutEndSilenceForGoodMatch( 1 ) ,
        KASRVadTimeoutEndSilenceForAnyMatch ( 2 ) ,
        KASRVadTimeoutMaxDuration ( 3 ) ;

        /**
         * setVADParameter sends this number, not the ordinal, to native code, so changing a number
         * changes which native parameter gets set.
         */
        private final int value;

        KASRVadParameter(int value) {
            this.value = value;
        }
        public  int intValue () { return value; }
    }

    /**
     * Enum representing the state of the recognizer
     */
    public enum KASRRecognizerState {
        KASRRecognizerStateNeedsDecodingGraph (0),    //!< initial state: decoding graph needs to be set
        KASRRecognizerStateReadyToListen (1),         //!< ready state: decoding graph has been created
        KASRRecognizerStateListening (2),             //!< listening state: recognizer is listening and producing partial results
        KASRRecognizerStateFinalProcessing (3);       //!< finalizing state: audio has been stopped, final result is being produced (via adaptation, rescoring, etc...)

        /**
         * These numbers must match the cases in getRecognizerState, which maps native integers
         * back to these constants; the two have to change together.
         */
        private final int value;

        KASRRecognizerState (int value) {
            this.value = value;
        }
        public  int intValue () { return value; }
    }




    /**
     * Enum for the log levels
     */
    public enum KASRRecognizerLogLevel {
                                            KASRRecognizerLogLevelDebug (2),
                                            KASRRecognizerLogLevelInfo (3),
                                            KASRRecognizerLogLevelWarning (4);

        /**
         * Passed unchanged to jniSetLogLevel; the numbers start at 2, so they are not ordinals.
         */
        private int value;

        KASRRecognizerLogLevel (int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }

    /**
     * Being a HashSet, it holds a listener added twice only once; addListener and removeListener
     * synchronize on it.
     */
    private final Collection<KASRRecognizerListener> listeners = new HashSet<KASRRecognizerListener>();
    /**
     * Created lazily on the first startListening and never replaced, so the stop methods and
     * onFinalResult depend on startListening having run at least once.
     */
    private PowerManager.WakeLock wakeLock;     //!< used to keep the phone awake while recognizing

    /**
     * Set only by a successful initWithASRBundleAtPath and never cleared, which is why a second
     * initialization is refused.
     */
    private static KASRRecognizer sharedInstance;
    /**
     * Static and assigned early in initWithASRBundleAtPath, before the bundle, temp directory and
     * engine checks, so it can remain set even when initialization then fails.
     */
    private static Context appContext;

    private Boolean rescore;
    private String asrBundlePath;          //!< path to the ASR bundle used
    /**
     * Last component of the bundle path; KASRDecodingGraph uses it to name graph directories.
     */
    private String asrBundleName;          //!< basename of the asrBundlePath

    private static String LOG_TAG;

    private static native void jniSetStdErrLogger();
    private static native void jniSetLogLevel (int logLevel);
    private static native void jniSetPackageName (String packageName);
    private static native boolean jniSetTempDirPath (String tmpDirPath);
    private static native boolean jniSetDirectory (int index, String path);
    private static native String jniGetDirectory (int index);
    private static native String jniGetLastRecordingFilename();
    private static native boolean jniIsEchoCancellationAvailable();
    private static native boolean jniPerformEchoCancellation(boolean performEchoCancellation);
    private static native boolean jniInitialize(String asrBundlePath);
    private static native int jniGetRecognizerState();
    private static native boolean jniPrepareForListening(String decodingGraphPath);
    private static native boolean jniStartListening();
    private static native void jniStopListening();
    private static native KASRResult jniStopListeningAndReturnFinalResult();
    private static native float jniGetInputPeakLevel();
    private static native void jniAdaptToSpeakerWithName(String speakerName);
    private static native void jniSaveSpeakerAdaptation();
    private static native void jniResetSpeakerAdaptation();
    private static native void jniSetVADParameter(int vadParam, float value);
    private static native void jniRegisterCallback(Object iRecognizer);
    private static native void jniSetCreateRecordings(boolean createRecordings);
    private static native boolean jniGetCreateRecordings();
    private static native String jniGetSpeakerProfilesDir();




    // this is called by the native code
    private void onFinalResult(KASRResult result) {
        // Every listener gets the final result before the wake lock taken in startListening is
        // released; the lock is not reference counted, so this single release ends it.
        KASRRecognizerListener[] snapshot;
        synchronized (listeners) {
            snapshot = listeners.toArray(new KASRRecognizerListener[0]);
        }
        for (KASRRecognizerListener listener : snapshot) {
            listener.onFinalResult(this, result);
        }
        wakeLock.release();
    }

    // this is called by the native code
    private void onPartialResult(KASRResult result) {
        // Partial results leave the wake lock held, since listening is still going on.
        KASRRecognizerListener[] snapshot;
        synchronized (listeners) {
            snapshot = listeners.toArray(new KASRRecognizerListener[0]);
        }
        for (KASRRecognizerListener listener : snapshot) {
            listener.onPartialResult(this, result);
        }
    }


    static {
        // LOG_TAG is assigned here, before any logging, because the static initializer runs before
        // any other use of the class.
        LOG_TAG = "KeenASR." + KASRRecognizer.class.getSimpleName();
        Log.i(LOG_TAG, "Loading shared libraries");

        // Load the shared libraries
        System.loadLibrary("c++_shared");
        // Both libraries load once, when the class is first initialized and before any native
        // method can run; if one fails to load, the resulting error makes the class unusable.
        System.loadLibrary("keenasr-jni");

        Log.i(LOG_TAG, "Loaded shared libraries");

        // route native logging to stderr
        jniSetStdErrLogger();
    }


    /**
     * Example: "/files/asr-en/" gives the bundle name "asr-en", because java.io.File drops a
     * trailing separator.
     */
    private KASRRecognizer (String asrBundlePath) {
        this.asrBundlePath = asrBundlePath;
        this.asrBundleName = new File(asrBundlePath).getName();
    }


    /**
     *  Set Verbosity of recognizer log
     *
     * @param logLevel minimum level of logging enumerated in {@link KASRRecognizerLogLevel KASRRecognizerLogLevel } that will be reported
     * @see KASRRecognizerLogLevel
     */
    public static void setLogLevel(KASRRecognizerLogLevel logLevel) {
        // Static and independent of the singleton, so it can be called before initialization.
        Log.i(LOG_TAG, "Setting KeenASR log level to " + logLevel);
        jniSetLogLevel(logLevel.intValue());
    }

    /**
     * Initialize the SDK.
     *
     * This will initialize recognition engine's resources.
     * {@link KASRRecognizer} is a singleton class, so calling this method again after a successful initialization is ignored and returns false.
     *
     *  @param pathToASRBundle absolute path on the  local storage to the ASR bundle to be used for recognition
     *  @param appContext <b>IMPORTANT:</b>  your app's context (required to obtain the correct storage directory {@link KASRRecognizer#getAppContext})
     */
    public static boolean initWithASRBundleAtPath(String pathToASRBundle, Context appContext) {

        // Any earlier success makes this return false, even if it was made with a different bundle
        // path or context.
        if (sharedInstance != null) {
            Log.w(LOG_TAG, "KeenASR SDK has already been initialized, ignoring this call");
            return false;
        }

        if ((pathToASRBundle == null) || (pathToASRBundle.length() == 0)) {
            Log.e(LOG_TAG, "Cannot pass null or empty pathToASRBundle to initWithASRBundleAtPath");
            return false;
        }

        if (appContext == null) {
            Log.e(LOG_TAG, "Cannot pass null context to initWithASRBundleAtPath");
            return false;
        }

        // set the app context needed to set the tmp and storage directories
        KASRRecognizer.appContext = appContext;

        // read package name from context
        String packageName = appContext.getPackageName();
        Log.i(LOG_TAG, "package name: " + packageName);
        // The package name and, below, the temp directory are handed to native code before
        // jniInitialize, which runs only after both are set.
        jniSetPackageName(packageName);

        File asrBundleFile = new File(pathToASRBundle);

        // Checks only that the path is readable; whether the bundle contents are valid is left to
        // jniInitialize.
        if (!asrBundleFile.canRead()) {
            Log.e(LOG_TAG, String.format("asrBundle path %s is not readable", pathToASRBundle));
            return false;
        }

        String asrBundleName = asrBundleFile.getName();

        // set up the temporary directory used by the SDK
        String tmpDirectory = appContext.getCacheDir().getAbsolutePath()+"/keenasr-tmp";
        // Example: a cache directory "/cache" gives "/cache/keenasr-tmp"; failing to set it aborts
        // initialization before the engine loads.
        if (!jniSetTempDirPath(tmpDirectory)) {
            Log.w(LOG_TAG, "Unable to set tmp directory for KeenASR SDK");
            return false;
        }

        // If this didn't init the recognizer correctly...
        Log.i(LOG_TAG, "Initializing KeenASR SDK version " + KASRVersion.getVersion());
        // If this fails, sharedInstance stays null, so initialization can be attempted again.
        if (!jniInitialize(pathToASRBundle)) {
            Log.e(LOG_TAG, "Unable to initialize KeenASR SDK");
            return false;
        }

        // get thread priority for debugging
        int tid = android.os.Process.myTid();
        int threadPriority = android.os.Process.getThreadPriority(tid);

        Log.i(LOG_TAG, "Priority is " + String.valueOf(threadPriority));

        // Make new instance
        sharedInstance = new KASRRecognizer(pathToASRBundle);
        if (sharedInstance == null) {
            Log.e(LOG_TAG, "Unable to initialize KeenASR SDK");
            return false;
        }

        // set recordings directory (to appContext files dir + "/keenasr-recordings/")
        String recordingsDirectory = KASRRecognizer.appContext.getFilesDir().getAbsolutePath()+"/keenasr-recordings/";
        // Index 0 is the recordings directory and is read back by getRecordingsDir; a failure here
        // only logs a warning and does not abort initialization.
        if (!jniSetDirectory(0, recordingsDirectory)) {
            Log.w(LOG_TAG, "Unable to set recordings directory for KeenASR SDK. ASR will work but audio reccordings may not be stored");
        }

        // set speaker profiles directory (to appContext files dir + "/keenasr-speaker-profiles/")
        String speakerProfilesDirectory = KASRRecognizer.appContext.getFilesDir().getAbsolutePath()+"/keenasr-speaker-profiles/";
        // Index 1 is the speaker profiles directory; a failure only logs a warning, and the
        // profile removal methods then see whatever jniGetSpeakerProfilesDir reports.
        if (!jniSetDirectory(1, speakerProfilesDirectory)) {
            Log.w(LOG_TAG, "Unable to set speaker profiles directory for KeenASR SDK. ASR will work but speaker adaptation profiles won't persist across sessions");
        }


        // Call register callback
        jniRegisterCallback(sharedInstance);
        // Reached only after the instance has been registered for native callbacks, which is what
        // allows onPartialResult and onFinalResult to be called on it.
        return true;
    }

    /**
     * Returns the the singleton instance of {@link KASRRecognizer}
     *
     * @return the {@code KASRRecognizer} singleton, or null if it hasn't been initialized
     */
    public static KASRRecognizer sharedInstance() {
        // Returns null until initWithASRBundleAtPath succeeds.
        return KASRRecognizer.sharedInstance;
    }

    protected Context getAppContext () {
        // Returns the static context that KASRDecodingGraph uses to find the data directory for
        // graph paths.
        return KASRRecognizer.appContext;
    }

    /**
     * @return path to the ASR Bundle used by this recognizer
     */
    public String getAsrBundlePath () {
        return asrBundlePath;
    }


    /**
     * Register the given {@link KASRRecognizerListener}.
     *
     * @param listener to receive callbacks on status changes
     */
    public void addListener(KASRRecognizerListener listener) {
        // A null listener is rejected before the lock is taken, so the set never holds null.
        if (listener == null) {
            Log.w(LOG_TAG, "Ignoring null listener");
            return;
        }
        synchronized (listeners) {
            listeners.add(listener);
        }
    }


    /**
     *  Unregister the given {@link KASRRecognizerListener}.
     *
     * @param listener to unregister
     */
    public void removeListener(KASRRecognizerListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Set rescoring state of final result
     *
     * @param rescore set whether final result should be rescored
     */
    public void setRescore (Boolean rescore) {
        this.rescore = rescore;
    }

    /**
     * @return true if the final result should be rescored
     */
    public Boolean getRescore () { return rescore; }

    /**
     * Set whether to create audio recordings whenever {@link #startListening} is called.
     *
     * @param createRecordings true if recordings should be created in the recordings directory (see {@link #getRecordingsDir})
     */
    public void setCreateAudioRecordings (Boolean createRecordings) {
        // The Boolean is unboxed for the native call, so passing null throws a
        // NullPointerException.
        jniSetCreateRecordings(createRecordings);
    }

    /**
     * @return true if recordings are being created whenever {@link #startListening}is called, false otherwise
     */
    public Boolean getCreateAudioRecordings () {
        return jniGetCreateRecordings();
    }

    /*
     *  Return the current KASRRecognizer recognition state
     *
     *  @return current {@link KASRRecognizerState KASRRecognizerState}
     */
    public KASRRecognizerState getRecognizerState() {
        // Any integer outside 0 to 3 is logged and reported as NeedsDecodingGraph; for example, 7
        // yields KASRRecognizerStateNeedsDecodingGraph.
        int state = jniGetRecognizerState();

        switch (state) {
            case 0:
                return KASRRecognizerState.KASRRecognizerStateNeedsDecodingGraph;
            case 1:
                return KASRRecognizerState.KASRRecognizerStateReadyToListen;
            case 2:
                return KASRRecognizerState.KASRRecognizerStateListening;
            case 3:
                return KASRRecognizerState.KASRRecognizerStateFinalProcessing;
            default:
                Log.w(LOG_TAG, "Unknown recognizer state (" + state + ")");
                return KASRRecognizerState.KASRRecognizerStateNeedsDecodingGraph;
        }
    }

    /*
     * Get the recognizer state. Use {@link #getRecognizerState} instead if possible)
     *
     * @return the recognizer state
     * @see #getRecognizerState()
     */
    public KASRRecognizerState GetRecognizerState() {
        return getRecognizerState();
    }


    /**
     *   Load the decoding graph at the given path and prepare the recognizer for listening
     *
     *  @param dgPath path to the directory containing the ASR decoding graph
     *  @return true if the decoding graph is successfully loaded
     */
    public boolean prepareForListeningWithCustomDecodingGraphAtPath (String dgPath) {

        // The path is not checked here; whether the graph is valid is decided entirely by native
        // code.
        return jniPrepareForListening(dgPath);
    }


    /**
     * Load the custom decoding graph with the given name and prepare the recognizer for listening
     *
     * @param dgName name of the decoding graph. The name should be a valid filename that uniquely identifies the decoding graph
     * @return true if the decoding graph is successfully loaded
     */
    public boolean prepareForListeningWithCustomDecodingGraphWithName(String dgName) {

        // Builds the same path that KASRDecodingGraph uses, for example dataDir + "/digits-" +
        // bundle name + "/", without checking first that the graph exists or is complete.
        String dirPrefix = KASRDecodingGraph.getDecodingGraphRootPath(appContext);
        String dgPath = KASRDecodingGraph.getDecodingGraphPath(dirPrefix, dgName, this);

        return prepareForListeningWithCustomDecodingGraphAtPath(dgPath);
    }


    /**
     * Start the recognition process and turn on listening. This will spawn a recording thread and the listener's {@code partialResult} method
     * will be invoked until {@link #stopListening} is called.
     *
     * Note: <b>it is required to call prepareForListening() before startListening()</b>
     *
     * @return true if the recognizer was successfully put in listening state
     */
    public boolean startListening() {

        // create the wake lock on first use
        if (wakeLock == null) {
            // Needs appContext, which is set during initialization; the lock is not reference
            // counted, so repeated acquires are undone by a single release.
            PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "KeenASR-WakeLock");
            wakeLock.setReferenceCounted(false);
        }
        // The lock is acquired before the native start and released at once if that start
        // fails; otherwise it stays held until a stop method or onFinalResult releases it.
        wakeLock.acquire();

        boolean started = jniStartListening();
        if (!started) {
            wakeLock.release();
        }
        return started;

    }


    /**
     * Stops listening and releases the wake lock.
     */
    public void stopListening() {

        jniStopListening();
        // Releases the lock after native listening has stopped.
        wakeLock.release();

    }


    /**
     * Stops the recording thread and returns the final result. Note that this method should NOT be called from the UI thread.
     *
     * @return {@link KASRResult} for the final result
     */
    public KASRResult stopListeningAndReturnFinalResult() {
        // The lock is released before the native call, which returns the final result to the
        // caller; the Javadoc says this must not be called from the UI thread.
        wakeLock.release();
        KASRResult result = jniStopListeningAndReturnFinalResult();
        return result;
    }


    /**
     *  Enable / Disable echo cancellation
     *
     *  @return true if the echo cancellation was set succesfully
     */
    public boolean performEchoCancellation (boolean performEchoCancellation) {
        return jniPerformEchoCancellation(performEchoCancellation);
    }


    /**
     * Returns true if echo cancellation is available on this platform.
     *
     * @return true if echo cancellation is available
     */
    public boolean isEchoCancellationAvailable () {
        // The answer comes from Android's AcousticEchoCanceler, not from the native engine, so it
        // reflects device support only.
        return AcousticEchoCanceler.isAvailable();
    }


    /**
     * Enable speaker adaptation / personalization and name the profile
     *
     * @param speakerId name of speaker to use for current ASR model
     */
    public void adaptToSpeakerWithName(String speakerId) {
        // A null or empty speaker name is rejected with a warning and nothing is passed to native
        // code.
        if ((speakerId == null) || (speakerId.length() == 0)) {
            Log.w(LOG_TAG, "Can't call adaptToSpeakerWithName with null or empty speaker name");
            return;
        }
        jniAdaptToSpeakerWithName(speakerId);
    }


    /**
     * Save speaker adapted model (for current speaker) to disk so it can be loaded in another session (to skip the training/adaptation phase)
     */
    public void saveSpeakerAdaptation() {
        jniSaveSpeakerAdaptation();
    }


    /**
     * Reset speaker adaptation state (does not remove saved speaker adaptation models: for that use {@link #removeSpeakerAdaptationProfiles})
     */
    public void resetSpeakerAdaptation() {
        jniResetSpeakerAdaptation();
    }


    /**
     * @return SDK version string
     */
    public String version() {
        return KASRVersion.getVersion();
    }


    /**
     * Get current microphone peak input level (within the interval [0,1]).
     *
     * @return current peak input level (in the interval [0,1])
     */
    public float getInputLevel() {
        return jniGetInputPeakLevel();
    }


    /**
     * Returns the ASR Bundle name used by this recognizer (name of the bundle path passed to {@link KASRRecognizer#initWithASRBundleAtPath initWithASRBundleAtPath})
     * @return ASR bundle name being used
     */
    public String getASRBundleName () {
        return this.asrBundleName;
    }

    /**
     * Get the file name of the last audio recording done by the SDK
     *
     * @return filename of the last audio recording done by the SDK
     */
    public String getLastRecordingFilename () {
        return jniGetLastRecordingFilename();
    }

    /**
     * Get the directory where recordings are stored
     *
     * @return directory where recordings are stored
     */
    public String getRecordingsDir () {
        // Index 0 matches the recordings directory set during initialization.
        return jniGetDirectory(0);
    }


    /**
     * Removes all speaker adaptation profiles
     */
    public boolean removeAllSpeakerAdaptationProfiles () {
        // The state is read from native code up to twice; removal is refused while listening or
        // during final processing, when the engine may be using the profile files.
        if (getRecognizerState() == KASRRecognizerState.KASRRecognizerStateListening ||
                getRecognizerState() == KASRRecognizerState.KASRRecognizerStateFinalProcessing ) {
            Log.w(LOG_TAG, "Can't remove adaptation profiles while KASRRecognizer is in listening or final processing state");
            return false;
        } else {
            Log.i(LOG_TAG, "Attempting to remove all adaptation profiles");
        }

        // The directory comes from native code and is expected to be the one set with index 1
        // during initialization.
        String speakerProfilesDir = jniGetSpeakerProfilesDir();

        if ((speakerProfilesDir == null) || (speakerProfilesDir.length() == 0)) {
            Log.w(LOG_TAG, "Unabled to obtain speaker profiles dir");
            return false;
        }

        final File folder = new File(speakerProfilesDir);
        // Only regular files are deleted, and subdirectories are skipped; the first delete that
        // fails returns false, leaving any later files in place.
        for (final File fileEntry : folder.listFiles()) {
            if (!fileEntry.isFile()) {
                continue;
            }
            Log.i(LOG_TAG, "Removing profile " + fileEntry.getName());
            if (!fileEntry.delete()) {
                Log.w(LOG_TAG, "Unable to delete file " + fileEntry.getAbsolutePath());
                return false;
            }
        }
        return true;
    }


    /**
     * Removes a set of speaker adaptation profiles for a given speaker name (or speaker_id) from the device's filesystem
     *
     * @return true if all profiles were removed, false otherwise
     */
    public boolean removeSpeakerAdaptationProfiles (String speakerId) {
        if (getRecognizerState() == KASRRecognizerState.KASRRecognizerStateListening ||
                getRecognizerState() == KASRRecognizerState.KASRRecognizerStateFinalProcessing ) {
            Log.w(LOG_TAG, "Can't remove adaptation profiles for speaker ' " + speakerId + "' while KASRRecognizer is in listening or final processing state");
            return false;
        } else {
            Log.i(LOG_TAG, "Attempting to remove adaptation profiles for speaker " + speakerId);
        }

        String speakerProfilesDir = jniGetSpeakerProfilesDir();

        if ((speakerProfilesDir == null) || (speakerProfilesDir.length() == 0)) {
            Log.w(LOG_TAG, "Unabled to obtain speaker profiles dir");
            return false;
        }

        final File folder = new File(speakerProfilesDir);
        for (final File fileEntry : folder.listFiles()) {
            if (!fileEntry.isFile()) {
                continue;
            }
            // Matches on the speaker name followed by "-": speakerId "ann" matches "ann-1" but not
            // "anna-1".
            if (!fileEntry.getName().startsWith(speakerId + "-")) {
                continue;
            }

            Log.i(LOG_TAG, "Removing profile " + fileEntry.getName());
            if (!fileEntry.delete()) {
                Log.w(LOG_TAG, "Unable to delete file " + fileEntry.getAbsolutePath());
                return false;
            }
        }
        return true;

    }

    /**
     * Set a VAD parameter
     *
     * @see KASRVadParameter for an explanation of the available VAD parameters
     *
     * @param param name of the VAD parameter to set (enumerated in {@link KASRVadParameter KASRVadParameter})
     * @param value  value to set the parameter to
     */
    public void setVADParameter(KASRVadParameter param, float value) {
        Log.i(LOG_TAG, "Setting parameter " + param + " to value " + value);
        // The constant's intValue, not its ordinal, picks the native parameter, and the value is
        // passed through unchecked.
        jniSetVADParameter(param.intValue(), value);
    }
}
