/*
 * Records one lyric line of a song from the microphone into a WAV file under a per-song local
 * folder. startRecording sets the state and runs the capture loop on GameContext.executor.
 * pauseRecording and stopRecording change the shared state and time fields that this loop reads.
 * Reading goes on until stopping has gathered the byte count derived from elapsed time. The bytes
 * from the pause point to that limit are then saved, and the listener is told.
 */
package com.obmebex.ai.english.game.ui.song.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.files.FileHandle;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.media.wav.WavUtils;
import com.obmebex.gdx.media.audio.WavFile;
import engine.framework.base.context.GameContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * 整首歌曲跟读录音工具。
 *
 */
public class SongRecorder {

	/**
	 * Mono at this rate is used both for capture and for the written file.
	 */
	public static int sampleRate = 16000;

	private static String recordingDir = "user/song/recording";

	private static int STATE_IDLE = 0;
	private static int STATE_RECORDING = 1;
	private static int STATE_PAUSED = 2;
	private static int STATE_STOPPING = 3;

	private AudioRecorder recorder;

	private RecordingListener listener;

	private volatile long startTime;
	private long pauseTime;
	private long stopTime;

	private int sampleLimit;
	private int sampleCounter;

	private volatile int state = STATE_IDLE;

	public static FileHandle recordingFile(String songName, int lineNumber) {
		return Gdx.files.local(recordingPath(songName, lineNumber));
	}

	public static String recordingPath(String songName, int lineNumber) {
		return recordingDir + "/" + songName + "/" + lineNumber + ".wav";
	}

	public static boolean hasRecording(String songName, int lineNumber) {
		FileHandle saveFile = recordingFile(songName, lineNumber);
		// An empty file counts as no recording.
		return saveFile.exists() && saveFile.length() > 0;
	}

	public interface RecordingListener {
		public void onSuccess();

		public void onError(Exception e);
	}

	/**
	 * Counters are reset before the task starts; startTime is set here and again inside the task,
	 * once the recorder is open.
	 */
	public void startRecording(final String songName, final int lineNumber) {
		state = STATE_RECORDING;
		startTime = System.currentTimeMillis();
		pauseTime = 0;
		stopTime = 0;
		sampleLimit = 0;
		sampleCounter = 0;
		GameContext.executor.execute(() -> {

			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			short[] data = new short[256];
			recorder = Gdx.audio.newAudioRecorder(sampleRate, true);
			startTime = System.currentTimeMillis();
			try {
				// The paused state still reads and buffers audio; pausing only records a time,
				// which later marks where the saved bytes begin.
				while (state == STATE_RECORDING || state == STATE_PAUSED || state == STATE_STOPPING) {
					recorder.read(data, 0, 256);
					buffer.write(WavUtils.toBytes(data));
					// 256 16-bit samples take 512 bytes
					sampleCounter += 512;
					// The loop ends only once the bytes counted reach the limit set by
					// stopRecording.
					if (state == STATE_STOPPING && sampleCounter >= sampleLimit) {
						state = STATE_IDLE;
					}
				}
				// Everything before the pause time is dropped, and everything after sampleLimit is
				// cut off.
				int fromIndex = (int) WavUtils.secondsToBytes((Math.max(pauseTime, startTime) - startTime) / 1000f, sampleRate, 1);
				saveWav(Arrays.copyOfRange(buffer.toByteArray(), fromIndex, sampleLimit), recordingFile(songName, lineNumber));
				if (listener != null) {
					listener.onSuccess();
				}
			} catch (IOException | RuntimeException e) {
				state = STATE_IDLE;
				if (listener != null) {
					listener.onError(e);
				}
			} finally {
				recorder.dispose();
			}
		});
	}

	/**
	 * Does not end the loop at once. It fixes the byte limit from wall-clock time since start, and
	 * the capture task keeps reading until its counter reaches that limit.
	 */
	public void stopRecording() {
		stopTime = System.currentTimeMillis();
		sampleLimit = (int) WavUtils.secondsToBytes((stopTime - startTime) / 1000f, sampleRate, 1);
		state = STATE_STOPPING;
	}

	public void pauseRecording() {
		state = STATE_PAUSED;
		pauseTime = System.currentTimeMillis();
	}

	/**
	 * Replaces any old file and creates the song folder. A write failure is logged and rethrown,
	 * so the capture task calls onError.
	 */
	private void saveWav(byte[] resultBytes, FileHandle saveFile) {
		if (saveFile.exists()) {
			saveFile.delete();
		}
		if (!saveFile.parent().exists()) {
			saveFile.parent().mkdirs();
		}
		if (resultBytes != null) {
			byte[] decrypedBytes = WavUtils.convert(resultBytes, 1.0f);
			try {
				WavFile.write(decrypedBytes, saveFile, sampleRate, 1);
			} catch (IOException e) {
				AppLog.error(e);
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Read by the capture task when it finishes, so it can be set after startRecording as long as
	 * the task is still running.
	 */
	public void setListener(RecordingListener listener) {
		this.listener = listener;
	}
}
