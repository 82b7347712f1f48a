/*
 * Reads and writes WAV files of 16-bit PCM: write puts a RIFF header before the samples, read
 * returns the samples of the data chunk, and getDuration reads the length from the header.
 */
package com.obmebex.gdx.media.audio;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WavFile {

    private static final int HEADER_SIZE = 44;

    private WavFile() {
    }

    public static void write(byte[] pcm, FileHandle file, int sampleRate, int channels) throws IOException {
        int byteRate = sampleRate * channels * 2;
        ByteBuffer header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + pcm.length);
        header.put(new byte[]{'W', 'A', 'V', 'E'});
        header.put(new byte[]{'f', 'm', 't', ' '}).putInt(16)
                .putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(byteRate)
                .putShort((short) (channels * 2)).putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt(pcm.length);
        try {
            file.writeBytes(header.array(), false);
            file.writeBytes(pcm, true);
        } catch (RuntimeException e) {
            throw new IOException("cannot write " + file.path(), e);
        }
    }

    /** The PCM bytes of the file's data chunk; a missing or broken file throws GdxRuntimeException. */
    public static byte[] read(FileHandle file) {
        byte[] bytes = file.readBytes();
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int data = findChunk(buffer, "data");
        if (data < 0) {
            throw new GdxRuntimeException("no data chunk in " + file.path());
        }
        int size = Math.min(buffer.getInt(data + 4), bytes.length - data - 8);
        byte[] pcm = new byte[Math.max(0, size)];
        System.arraycopy(bytes, data + 8, pcm, 0, pcm.length);
        return pcm;
    }

    /** The length in seconds, from the byte rate and data size in the header; 0 when unreadable. */
    public static float getDuration(FileHandle file) {
        if (!file.exists()) {
            return 0;
        }
        ByteBuffer buffer = ByteBuffer.wrap(file.readBytes()).order(ByteOrder.LITTLE_ENDIAN);
        int fmt = findChunk(buffer, "fmt ");
        int data = findChunk(buffer, "data");
        if (fmt < 0 || data < 0) {
            return 0;
        }
        int byteRate = buffer.getInt(fmt + 16);
        int size = Math.min(buffer.getInt(data + 4), buffer.limit() - data - 8);
        return byteRate > 0 ? (float) size / byteRate : 0;
    }

    // The offset of the chunk with the given id after the RIFF/WAVE header, or -1.
    private static int findChunk(ByteBuffer buffer, String id) {
        int pos = 12;
        while (pos + 8 <= buffer.limit()) {
            boolean match = true;
            for (int i = 0; i < 4; i++) {
                if (buffer.get(pos + i) != id.charAt(i)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                return pos;
            }
            int size = buffer.getInt(pos + 4);
            if (size < 0) {
                return -1;
            }
            pos += 8 + size + (size & 1);
        }
        return -1;
    }
}
