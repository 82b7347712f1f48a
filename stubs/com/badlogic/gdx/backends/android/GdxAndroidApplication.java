/*
 * Stand-in for libGDX's Android backend (not served here, and it needs a GPU and native libraries
 * that these machines lack). It runs the program's ApplicationListener on libGDX's headless
 * backend inside the Android activity: Gdx.app reports itself as an Android application and hands
 * out the activity, Gdx.gl / Gdx.gl20 are a GL stand-in that accepts every call and draws nothing,
 * the microphone (Gdx.audio's recorder) hears silence at the pace of its sample rate,
 * Gdx.graphics reports the size of the activity's display, internal files are read from the
 * package assets (the folder named by the setting "gdx.android.assets", default src/main/assets,
 * then the class path), local files and preferences live in the app's files folder. The host
 * calls create and resize once, then render on every frame; the activity forwards its touches
 * and keys, which reach the input processor on the game thread; exit ends the loop and the
 * activity.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the program's listener on libGDX's headless loop and puts Android-like Gdx services in
 * place just before the program's create. In this stub, unlike libGDX's Android backend, nothing
 * is drawn: the GL accepts every call and answers with success or zero, and the microphone gives
 * only zeros, paced by its sample rate.
 */
public class GdxAndroidApplication extends HeadlessApplication {

    public static final String ASSETS_SETTING = "gdx.android.assets";

    public GdxAndroidApplication(Activity activity, ApplicationListener listener) {
        // The host is made before the loop thread starts, so it holds all state of the stand-in.
        super(new Host(activity, listener), new HeadlessApplicationConfiguration());
    }

    private Host host() {
        return (Host) listener;
    }

    public Activity getActivity() {
        return host().activity;
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return host().program;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public Preferences getPreferences(String name) {
        Host host = host();
        synchronized (host.preferences) {
            Preferences preferences = host.preferences.get(name);
            if (preferences == null) {
                // Preferences are a HeadlessPreferences file under the app's files folder here,
                // unlike libGDX's Android backend, which keeps them in Android SharedPreferences.
                preferences = new HeadlessPreferences(host.files.local("shared_prefs/" + name + ".xml"));
                host.preferences.put(name, preferences);
            }
            return preferences;
        }
    }

    /** Ends the loop (the program pauses and is disposed) and closes the activity. */
    @Override
    public void exit() {
        super.exit();
        Activity activity = getActivity();
        activity.runOnUiThread(() -> {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        });
    }

    /**
     * A touch on the activity's view in screen pixels (y down, as libGDX expects): kind 0 is
     * down, 1 up, 2 dragged, 3 cancelled.
     */
    public void onTouch(int kind, int x, int y, int pointer) {
        TouchInput input = host().input;
        postRunnable(() -> {
            switch (kind) {
                case 0:
                    input.touch(pointer, x, y, true);
                    break;
                case 1:
                    input.touch(pointer, x, y, false);
                    break;
                case 2:
                    input.drag(pointer, x, y);
                    break;
                default:
                    input.cancel(pointer, x, y);
                    break;
            }
        });
    }

    /**
     * A key pressed on the device (libGDX's key codes are Android's), with the character it types
     * (0 for none); it is released at once.
     */
    public void onKey(int keyCode, char character) {
        TouchInput input = host().input;
        postRunnable(() -> {
            input.key(keyCode, character, true);
            // The key is released in the same runnable, so keyUp always follows keyDown at once;
            // libGDX's Android backend sends the release only when the device reports it.
            input.key(keyCode, (char) 0, false);
        });
    }

    // Wraps the program's listener so the Android side of Gdx is in place before it is created
    private static class Host implements ApplicationListener {
        final Activity activity;
        final ApplicationListener program;
        final AndroidFiles files;
        final TouchInput input = new TouchInput();
        final Map<String, Preferences> preferences = new HashMap<>();
        ScreenGraphics graphics;

        Host(Activity activity, ApplicationListener program) {
            this.activity = activity;
            this.program = program;
            this.files = new AndroidFiles(activity);
        }

        @Override
        public void create() {
            GL20 gl = newGl20();
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Size and density are read once here, so in this stub later display changes never
            // update graphics, while libGDX's Android backend updates its size when the surface
            // changes.
            graphics = new ScreenGraphics(Gdx.graphics, metrics.widthPixels, metrics.heightPixels, metrics.density, gl);
            Gdx.graphics = graphics;
            Gdx.gl = gl;
            Gdx.gl20 = gl;
            Gdx.files = files;
            Gdx.input = input;
            Gdx.audio = new SilentMicrophoneAudio();
            program.create();
            program.resize(graphics.getWidth(), graphics.getHeight());
        }

        @Override
        public void resize(int width, int height) {
            program.resize(width, height);
        }

        @Override
        public void render() {
            program.render();
        }

        @Override
        public void pause() {
            program.pause();
        }

        @Override
        public void resume() {
            program.resume();
        }

        @Override
        public void dispose() {
            program.dispose();
        }
    }

    /**
     * The headless graphics with the display's size and density; frame timing comes from the
     * headless backend's own graphics, which its loop updates.
     */
    private static class ScreenGraphics extends MockGraphics {
        private final com.badlogic.gdx.Graphics timing;
        private final int width;
        private final int height;
        private final float density;

        ScreenGraphics(com.badlogic.gdx.Graphics timing, int width, int height, float density, GL20 gl) {
            this.timing = timing;
            this.width = width;
            this.height = height;
            this.density = density;
            setGL20(gl);
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getBackBufferWidth() {
            return width;
        }

        @Override
        public int getBackBufferHeight() {
            return height;
        }

        @Override
        public float getDensity() {
            return density;
        }

        @Override
        public float getPpiX() {
            // In this stub, pixels per inch are density times 160, whereas libGDX's Android
            // backend reports the display's measured xdpi and ydpi.
            return 160 * density;
        }

        @Override
        public float getPpiY() {
            return 160 * density;
        }

        @Override
        public float getDeltaTime() {
            return timing.getDeltaTime();
        }

        @Override
        public long getFrameId() {
            return timing.getFrameId();
        }

        @Override
        public int getFramesPerSecond() {
            return timing.getFramesPerSecond();
        }

        @Override
        public GraphicsType getType() {
            return GraphicsType.AndroidGL;
        }
    }

    /** The headless audio, whose microphone hears silence as a device's does. */
    private static class SilentMicrophoneAudio extends MockAudio {
        @Override
        public AudioRecorder newAudioRecorder(int samplingRate, boolean isMono) {
            return new SilentMicrophone(samplingRate, isMono ? 1 : 2);
        }
    }

    /**
     * A microphone in a silent room: from its opening it takes samples at its rate, so a read
     * waits until the samples it asks for are taken (N samples, N / rate seconds), then gives
     * silence (zeros).
     */
    private static class SilentMicrophone implements AudioRecorder {
        private final long opened = System.nanoTime();
        private final int rate;
        private final int channels;
        private long taken;

        SilentMicrophone(int rate, int channels) {
            this.rate = rate;
            this.channels = channels;
        }

        @Override
        public void read(short[] samples, int offset, int numSamples) {
            taken += numSamples / channels;
            long wait = opened + taken * 1000000000L / rate - System.nanoTime();
            try {
                if (wait > 0) {
                    Thread.sleep(wait / 1000000, (int) (wait % 1000000));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Only zeros are given, unlike libGDX's Android recorder, which fills the array from
            // the device microphone; the sleep above paces reads from the opening, e.g. 44100 mono
            // samples at 44100 Hz return no sooner than one second after opening.
            java.util.Arrays.fill(samples, offset, offset + numSamples, (short) 0);
        }

        @Override
        public void dispose() {
        }
    }

    /**
     * The headless input that keeps the program's input processor and the state of the touches
     * and keys that the activity forwards.
     */
    private static class TouchInput extends MockInput {
        private static final int POINTERS = 20;
        private final int[] x = new int[POINTERS];
        private final int[] y = new int[POINTERS];
        private final int[] deltaX = new int[POINTERS];
        private final int[] deltaY = new int[POINTERS];
        private final boolean[] touched = new boolean[POINTERS];
        private final java.util.Set<Integer> keys = new java.util.HashSet<>();
        private InputProcessor processor;
        private long eventTime;

        @Override
        public void setInputProcessor(InputProcessor processor) {
            this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }

        private boolean move(int pointer, int toX, int toY) {
            if (pointer < 0 || pointer >= POINTERS) {
                return false;
            }
            deltaX[pointer] = toX - x[pointer];
            deltaY[pointer] = toY - y[pointer];
            x[pointer] = toX;
            y[pointer] = toY;
            eventTime = System.nanoTime();
            return true;
        }

        void touch(int pointer, int toX, int toY, boolean down) {
            if (!move(pointer, toX, toY)) {
                return;
            }
            touched[pointer] = down;
            if (processor != null) {
                if (down) {
                    processor.touchDown(toX, toY, pointer, Buttons.LEFT);
                } else {
                    processor.touchUp(toX, toY, pointer, Buttons.LEFT);
                }
            }
        }

        void drag(int pointer, int toX, int toY) {
            if (move(pointer, toX, toY) && touched[pointer] && processor != null) {
                processor.touchDragged(toX, toY, pointer);
            }
        }

        void cancel(int pointer, int toX, int toY) {
            if (move(pointer, toX, toY) && touched[pointer]) {
                touched[pointer] = false;
                if (processor != null) {
                    processor.touchCancelled(toX, toY, pointer, Buttons.LEFT);
                }
            }
        }

        void key(int keyCode, char character, boolean down) {
            eventTime = System.nanoTime();
            if (down) {
                keys.add(keyCode);
            } else {
                keys.remove(keyCode);
            }
            if (processor == null) {
                return;
            }
            if (down) {
                processor.keyDown(keyCode);
                if (character != 0) {
                    processor.keyTyped(character);
                }
            } else {
                processor.keyUp(keyCode);
            }
        }

        @Override
        public int getX() {
            return x[0];
        }

        @Override
        public int getX(int pointer) {
            return x[pointer];
        }

        @Override
        public int getY() {
            return y[0];
        }

        @Override
        public int getY(int pointer) {
            return y[pointer];
        }

        @Override
        public int getDeltaX() {
            return deltaX[0];
        }

        @Override
        public int getDeltaX(int pointer) {
            return deltaX[pointer];
        }

        @Override
        public int getDeltaY() {
            return deltaY[0];
        }

        @Override
        public int getDeltaY(int pointer) {
            return deltaY[pointer];
        }

        @Override
        public boolean isTouched() {
            for (boolean down : touched) {
                if (down) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isTouched(int pointer) {
            return touched[pointer];
        }

        @Override
        public boolean isKeyPressed(int key) {
            return key == Keys.ANY_KEY ? !keys.isEmpty() : keys.contains(key);
        }

        @Override
        public long getCurrentEventTime() {
            return eventTime;
        }
    }

    /** Files of an Android app: package assets, the app's files folder and external storage. */
    private static class AndroidFiles implements Files {
        private final File assets;
        private final File local;
        private final File external;

        AndroidFiles(Activity activity) {
            this.assets = new File(System.getProperty(ASSETS_SETTING, "src/main/assets")).getAbsoluteFile();
            this.local = activity.getFilesDir();
            File externalDir = activity.getExternalFilesDir(null);
            this.external = externalDir != null ? externalDir : new File(local, "external");
        }

        @Override
        public FileHandle getFileHandle(String path, FileType type) {
            return new AndroidFileHandle(this, new File(path), type);
        }

        @Override
        public FileHandle classpath(String path) {
            return getFileHandle(path, FileType.Classpath);
        }

        @Override
        public FileHandle internal(String path) {
            return getFileHandle(path, FileType.Internal);
        }

        @Override
        public FileHandle external(String path) {
            return getFileHandle(path, FileType.External);
        }

        @Override
        public FileHandle absolute(String path) {
            return getFileHandle(path, FileType.Absolute);
        }

        @Override
        public FileHandle local(String path) {
            return getFileHandle(path, FileType.Local);
        }

        @Override
        public String getExternalStoragePath() {
            return external.getPath() + File.separator;
        }

        @Override
        public boolean isExternalStorageAvailable() {
            // Always true here; libGDX's Android backend checks that external storage is mounted.
            return true;
        }

        @Override
        public String getLocalStoragePath() {
            return local.getPath() + File.separator;
        }

        @Override
        public boolean isLocalStorageAvailable() {
            return true;
        }

        File root(FileType type) {
            switch (type) {
                case Internal:
                    // In this stub, internal files come from a plain folder on disk, while
                    // libGDX's Android backend reads them through the app's AssetManager.
                    return assets;
                case Local:
                    return local;
                case External:
                    return external;
                default:
                    return null;
            }
        }
    }

    private static class AndroidFileHandle extends FileHandle {
        private final AndroidFiles files;

        AndroidFileHandle(AndroidFiles files, File file, FileType type) {
            super(file, type);
            this.files = files;
        }

        @Override
        public File file() {
            File root = files.root(type);
            return root == null ? file : new File(root, file.getPath());
        }

        @Override
        public FileHandle child(String name) {
            if (file.getPath().length() == 0) {
                return new AndroidFileHandle(files, new File(name), type);
            }
            return new AndroidFileHandle(files, new File(file, name), type);
        }

        @Override
        public FileHandle sibling(String name) {
            if (file.getPath().length() == 0) {
                throw new com.badlogic.gdx.utils.GdxRuntimeException("Cannot get the sibling of the root.");
            }
            return new AndroidFileHandle(files, new File(file.getParent(), name), type);
        }

        @Override
        public FileHandle parent() {
            File parent = file.getParentFile();
            if (parent == null) {
                parent = type == FileType.Absolute ? new File("/") : new File("");
            }
            return new AndroidFileHandle(files, parent, type);
        }
    }

    /**
     * A GL20 that accepts every call and draws nothing: object ids count up from 1, shaders
     * compile and programs link, framebuffers are complete, every other query answers 0.
     */
    static GL20 newGl20() {
        AtomicInteger ids = new AtomicInteger(1);
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "GL20 stand-in";
                }
            }
            switch (method.getName()) {
                case "glCreateProgram":
                case "glCreateShader":
                case "glGenTexture":
                case "glGenBuffer":
                case "glGenFramebuffer":
                case "glGenRenderbuffer":
                    return ids.getAndIncrement();
                case "glGenTextures":
                case "glGenBuffers":
                case "glGenFramebuffers":
                case "glGenRenderbuffers": {
                    int count = (Integer) args[0];
                    IntBuffer out = (IntBuffer) args[1];
                    for (int i = 0; i < count; i++) {
                        out.put(out.position() + i, ids.getAndIncrement());
                    }
                    return null;
                }
                case "glGetShaderiv":
                case "glGetProgramiv": {
                    int name = (Integer) args[1];
                    IntBuffer out = (IntBuffer) args[2];
                    boolean success = name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS;
                    out.put(out.position(), success ? GL20.GL_TRUE : 0);
                    return null;
                }
                case "glCheckFramebufferStatus":
                    return GL20.GL_FRAMEBUFFER_COMPLETE;
                default:
                    clearOutputs(args);
                    return zeroOf(method);
            }
        });
    }

    // Queries that answer through a buffer answer 0
    private static void clearOutputs(Object[] args) {
        if (args == null) {
            return;
        }
        for (Object arg : args) {
            if (arg instanceof IntBuffer && !((IntBuffer) arg).isReadOnly() && ((IntBuffer) arg).hasRemaining()) {
                ((IntBuffer) arg).put(((IntBuffer) arg).position(), 0);
            } else if (arg instanceof FloatBuffer && !((FloatBuffer) arg).isReadOnly() && ((FloatBuffer) arg).hasRemaining()) {
                ((FloatBuffer) arg).put(((FloatBuffer) arg).position(), 0);
            }
        }
    }

    private static Object zeroOf(Method method) {
        Class<?> type = method.getReturnType();
        if (type == int.class) {
            return 0;
        } else if (type == boolean.class) {
            return false;
        } else if (type == float.class) {
            return 0f;
        } else if (type == long.class) {
            return 0L;
        } else if (type == String.class) {
            return "";
        }
        return null;
    }

}
