/*
 * Decides whether an audio buffer holds speech for a recognizer: prepare builds a Vad for 16 kHz
 * audio, 160-sample frames and VERY_AGGRESSIVE mode, and isSpeech checks the level before the Vad.
 */
package com.obmebex.lib.gdx.android.platform;

import com.konovalov.vad.Vad;
import com.konovalov.vad.VadConfig;

import engine.framework.base.platform.recognizer.SpeechRecognizerBase;
import engine.framework.base.platform.speech.PhrasesCallback;
import engine.framework.base.platform.speech.RecognitionCallback;

public class VoiceActivityDetector extends SpeechRecognizerBase {

	/**
	 * Created only in prepare, so startListening and stopListening throw NullPointerException if
	 * called before it.
	 */
	private Vad vad;

	@Override
	public void prepare(String[] phrases, PhrasesCallback phrasesCallback) {
		super.prepare(phrases, phrasesCallback);

		VadConfig.SampleRate sampleRate = VadConfig.SampleRate.SAMPLE_RATE_16K;
		// At 16 kHz, 160 samples make a 10 ms frame.
		VadConfig.FrameSize frameSize = VadConfig.FrameSize.FRAME_SIZE_160;
		if (sampleRate == null) {
			throw new UnsupportedOperationException("Unsupported sampling rate");
		}
		if (frameSize == null) {
			throw new UnsupportedOperationException("Unsupported frame size");
		}
		vad = new Vad(VadConfig.newBuilder()
			.setSampleRate(sampleRate)
			.setFrameSize(frameSize)
			.setMode(VadConfig.Mode.VERY_AGGRESSIVE)
			.build());
	}

	@Override
	public void stopListening() {
		super.stopListening();
		vad.stop();
	}

	@Override
	public void startListening(RecognitionCallback recognitionCallback) {
		super.startListening(recognitionCallback);
		vad.start();
	}

	@Override
	protected boolean isSpeech(short[] buffer, float decibelFS) {
		// loud input counts as speech without asking the VAD
		if (decibelFS > 0.1)
			return true;

		// Reached only at 0.1 or below, for example a decibelFS of exactly 0.1; the Vad's answer
		// on the raw buffer becomes the result.
		return vad.isSpeech(buffer);
	}

}
