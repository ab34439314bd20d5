/*
 * Provides a key-revoked statistics event whose data is a one-entry map from a key string to -1.
 * The static initializer fills the decoder's table and offsets before any instance exists. Each
 * constructor call then derives decode's arguments from platform calls, and decode rebuilds the
 * key string under DecoderState.LOCK, using DecoderState's static fields as working state.
 */
package com.selbevia.origo.statistics.events;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.cipher.state.DecoderState;
import com.selbevia.origo.statistics.AbstractStatisticsEvent;
import com.selbevia.origo.statistics.StatisticsEvent;

import java.util.Collections;
import java.util.Map;

/**
 * Key revoked statistics.
 */
public final class KeyRevokedStatistics extends AbstractStatisticsEvent {
    /**
     * initDecoder sets these fields; decode reads encodedBytes when it is non-null and otherwise
     * falls back to encodedShorts.
     */
    private static short[] encodedShorts;
    private static int indexOffset;
    private static byte[] encodedBytes;
    private static int charOffset;
    private static int lengthOffset;

    private final Map<String, Number> eventMap;

    static {
        // This must run before any decode call, because decode reads the fields set here.
        initDecoder();
    }

    public KeyRevokedStatistics() {
        super(StatisticsEvent.EventType.KEY_REVOKED);
        eventMap = createEventMap();
    }

    @Override
    public final Map<String, Number> getEventData() {
        return eventMap;
    }

    private static Map<String, Number> createEventMap() {
        // Color.argb(0, 0, 0, 0) is 0, so xorKey is -20; likewise complexToFloat(0) is 0, so
        // lengthSeed is -91, which with lengthOffset 90 gives decode a length of -1.
        byte xorKey = (byte) (Color.argb(0, 0, 0, 0) - 20);
        int start = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1155356572;
        float complexToFloat = TypedValue.complexToFloat(0);
        int lengthSeed = -91 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        short shift = (short) (TextUtils.indexOf("", "", 0, 0) - 29);
        float minVolume = AudioTrack.getMinVolume();
        int firstChar = -748448350 + (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        Object[] decoded = new Object[1];
        decode(xorKey, start, lengthSeed, shift, firstChar, decoded);
        // The map holds a single entry, the interned key mapped to -1.
        return Collections.<String, Number>singletonMap(((String) decoded[0]).intern(), -1);
    }

    /**
     * Decodes a string from the encoded data and stores it in the first slot of {@code out}.
     */
    private static void decode(byte xorKey, int start, int lengthSeed, short shift, int firstChar, Object[] out) {
        String result;
        // The lock is needed because every call mutates the shared static fields of DecoderState.
        synchronized (DecoderState.LOCK) {
            StringBuilder builder = new StringBuilder();
            int offset = lengthOffset;
            int length = lengthSeed + offset;
            // A length of -1 means the length is stored in the data itself
            boolean lengthStored = length == -1;
            if (lengthStored) {
                if (encodedBytes != null) {
                    // The stored length is read at indexOffset + start, has the offset added, and
                    // is narrowed to byte or short.
                    length = (byte) (encodedBytes[indexOffset + start] + offset);
                } else {
                    length = (short) (encodedShorts[indexOffset + start] + offset);
                }
            }
            // A length of zero or less skips the loop and yields an empty string.
            if (length > 0) {
                // Reading runs backward; with a stored length of 3 at position p, the entries read
                // are p + 2 and then p + 1, never the length slot.
                DecoderState.index = start + length - 2 + indexOffset + (lengthStored ? 1 : 0);
                // The first character comes from firstChar plus charOffset, not from the table.
                DecoderState.current = (char) (firstChar + charOffset);
                builder.append(DecoderState.current);
                DecoderState.previous = DecoderState.current;
                DecoderState.count = 1;
                while (DecoderState.count < length) {
                    if (encodedBytes != null) {
                        byte value = encodedBytes[DecoderState.index--];
                        // Each later character is the previous one plus the narrowed (value +
                        // shift) XOR xorKey, and the char cast wraps the sum modulo 65536.
                        DecoderState.current = (char) (DecoderState.previous + ((byte) (value + shift) ^ xorKey));
                    } else {
                        short value = encodedShorts[DecoderState.index--];
                        DecoderState.current = (char) (DecoderState.previous + ((short) (value + shift) ^ xorKey));
                    }
                    builder.append(DecoderState.current);
                    DecoderState.previous = DecoderState.current;
                    DecoderState.count++;
                }
            }
            result = builder.toString();
        }
        // The result is stored after the lock is released, since out belongs to the caller alone.
        out[0] = result;
    }

    /**
     * This is package-private and is run by the static initializer.
     */
    static void initDecoder() {
        indexOffset = -1155356572;
        lengthOffset = 90;
        charOffset = 748448425;
        encodedBytes = new byte[]{-81, 7, 50, 7, -3, -52, 104, 21, 19};
    }

}
