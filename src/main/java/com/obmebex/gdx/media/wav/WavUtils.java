/*
 * Helpers for 16-bit little-endian PCM, the sample format of recordings and of the WAV files they
 * are saved in: conversion between samples and bytes, clamping, gain, and sizes from durations.
 */
package com.obmebex.gdx.media.wav;

public final class WavUtils {

    private WavUtils() {
    }

    /** Samples to little-endian bytes, two per sample. */
    public static byte[] toBytes(short[] samples) {
        byte[] bytes = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            bytes[2 * i] = (byte) samples[i];
            bytes[2 * i + 1] = (byte) (samples[i] >> 8);
        }
        return bytes;
    }

    /** Little-endian bytes to samples; an odd last byte is dropped. */
    public static short[] toShorts(byte[] bytes) {
        short[] samples = new short[bytes.length / 2];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) ((bytes[2 * i] & 0xFF) | (bytes[2 * i + 1] << 8));
        }
        return samples;
    }

    public static short clampToShort(int value) {
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, value));
    }

    /** A copy of the PCM bytes with every sample multiplied by gain, clamped to 16 bits. */
    public static byte[] convert(byte[] pcm, float gain) {
        short[] samples = toShorts(pcm);
        for (int i = 0; i < samples.length; i++) {
            samples[i] = clampToShort(Math.round(samples[i] * gain));
        }
        return toBytes(samples);
    }

    /** The byte count of the given seconds of 16-bit PCM, rounded down to whole frames. */
    public static long secondsToBytes(float seconds, int sampleRate, int channels) {
        long frames = (long) (Math.max(0, seconds) * sampleRate);
        return frames * channels * 2;
    }
}
