/*
 * Computes 64-bit rolling hashes of strings and byte streams and finds which entry of a
 * caller-supplied table a running hash equals. hashString folds characters through mixChar.
 * indexOfHash and findIndex fold input through mixBits and scan the table after each character or
 * byte, returning a 1-based position or 0. Each public method rewrites the static counters, whose
 * parity picks branches, so a call's path can depend on earlier calls from any thread.
 */
package com.core.util.hash.io;

import java.io.BufferedInputStream;
import java.io.IOException;

final class KeyHasher {

    // Counters that steer the opaque branches below.
    private static int state = 1;
    /**
     * Each write reduces a counter modulo 128, so both stay within 0 to 127.
     */
    private static int cursor;

    public static long hashString(String input) {
        int current = state;
        int step = current + 97;
        cursor = step % 128;
        int i = 0;
        long hash = 0;

        if (input == null) {
            int next = current + 93;
            int nextCursor = cursor = next % 128;
            int after = nextCursor + 51;
            state = after % 128;
            if (after % 2 == 0) {
                try {
                    int length = ((Object[]) null).length;
                    return 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return 0;
        }

        while (i < input.length()) {
            int currentCursor = cursor;
            int charStep = currentCursor + 35;
            state = charStep % 128;
            char c;
            // The counter's parity decides whether the index moves to the next character or jumps
            // ahead by 89, so which characters get hashed depends on the counter at each step.
            if (charStep % 2 != 0) {
                c = input.charAt(i);
                i += 1;
            } else {
                c = input.charAt(i);
                i += 89;
            }
            hash = mixChar(hash, c);
            int currentState = state;
            cursor = (currentState + 117) % 128;
        }
        int currentState = state;
        cursor = (currentState + 93) % 128;
        return hash;
    }

    /**
     * Shifts the hash left by five and XORs in the character and the hash's bits from position 27
     * upward, shifted back down.
     */
    private static long mixChar(long hash, char c) {
        int current = state;
        cursor = (current + 17) % 128;
        cursor = (current + 85) % 128;
        // The mask clears the low 27 bits, so only bits 27 and above reach the right shift.
        long i = ~134217727 & hash;
        // Example: hash 0 with 'a' (97) gives 97; then 'b' (98) gives 97 << 5 = 3104, masked part
        // 0, and 3104 ^ 98 = 3138.
        long mixed = (hash << 5) ^ (i >> 27) ^ c;
        return mixed;
    }

    private static long mixBits(long hash, int idx, long val, char newBits) {
        int current = cursor;
        state = (current + 37) % 128;
        // With findIndex's shift 5 and mask 1073741823 (2^30 - 1), hash 0 and byte 65 give 65, and
        // no result exceeds 30 bits.
        long mixed = ((hash << idx) ^ newBits) & val;
        int step = current + 54 - 1;
        state = step % 128;
        if (step % 2 == 0) {
            try {
                ((KeyHasher) null).baseHashCode();
                return mixed;
            } catch (Throwable e) {
                throw e;
            }
        }
        return mixed;
    }

    /**
     * Returns 0 for null input. Otherwise it hashes with the caller's shift and mask and returns
     * the 1-based position of the first table entry equal to the running hash, which can match a
     * prefix before the string ends.
     */
    public static int indexOfHash(String input, int idx, long val, long[] hashes) {
        int step = state + 69;
        cursor = step % 128;

        if (step % 2 != 0) {
            boolean isNull;
            try {
                ((KeyHasher) null).baseHashCode();
                isNull = input == null;
            } catch (Throwable e) {
                throw e;
            }
            if (isNull) {
                return 0;
            }
        } else {
            if (input == null) {
                return 0;
            }
        }
        int next = state + 83;
        cursor = next % 128;
        long hash = 0;
        // compute hash
        int x = 0;
        while (x < input.length()) {
            int currentCursor = cursor;
            int charStep = currentCursor + 101;
            state = charStep % 128;
            char c;
            // As in hashString, the counter's parity chooses between stepping one character and
            // jumping 31.
            if (charStep % 2 == 0) {
                c = input.charAt(x);
                x += 31;
            } else {
                c = input.charAt(x);
                x++;
            }
            hash = mixBits(hash, idx, val, c);

            int y = 0;
            // The table is scanned after every character, and the lowest matching position is
            // returned first.
            while (y < hashes.length) {
                int currentState = state;
                int matchStep = currentState + 71;
                int matchCursor = matchStep % 128;
                cursor = matchCursor;
                if (matchStep % 2 != 0) {
                    long h = hashes[y];
                    boolean equal;
                    try {
                        int length = ((Object[]) null).length;
                        equal = hash == h;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!equal) {
                        y++;
                        continue;
                    }
                } else if (hash != hashes[y]) {
                    y++;
                    continue;
                }
                // hashes are reported with a 1-based index
                int index = y + 1;
                // Example: a match at y 2 is reported as 3, keeping 0 free for no match.
                int resultStep = matchCursor + 23;
                state = resultStep % 128;
                if (resultStep % 2 != 0) {
                    return index;
                }
                try {
                    int length = ((Object[]) null).length;
                    return index;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        return 0;
    }

    /**
     * Reads bytes until end of stream, folding each into the hash and checking the table after
     * each one. It returns 0 at end of stream or on an IOException.
     */
    public static int findIndex(BufferedInputStream inputStream, long[] hashes) {
        int current = state;
        int step = current + 63;
        cursor = step % 128;

        // The starting hash is 1 or 0 depending on the counter's parity.
        long hash = step % 2 != 0 ? 1L : 0L;

        try {
            // compute hash
            int data;
            while ((data = inputStream.read()) != -1) {
                int currentCursor = cursor;
                int readStep = currentCursor + 41;
                state = readStep % 128;
                int i;
                // Counter parity also sets whether the table scan starts at entry 0 or entry 1.
                if (readStep % 2 == 0) {
                    hash = mixBits(hash, 5, 1073741823L, (char) data);
                    i = 1;
                } else {
                    hash = mixBits(hash, 5, 1073741823L, (char) data);
                    i = 0;
                }
                while (i < hashes.length) {
                    int loopCursor = cursor;
                    int matchStep = loopCursor + 81;
                    state = matchStep % 128;
                    boolean equal;
                    if (matchStep % 2 != 0) {
                        equal = hash == hashes[i];
                    } else {
                        long hashThere = hashes[i];
                        try {
                            ((KeyHasher) null).baseHashCode();
                            equal = hash == hashThere;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    if (equal) {
                        // This equals i + 1: i 0 gives 1 + 0 = 1, i 1 gives 0 + 2 = 2, i 2 gives 3
                        // + 0 = 3, i 3 gives 2 + 2 = 4.
                        return (i ^ 1) + ((i & 1) << 1);
                    }
                    i++;
                    int currentState = state;
                    cursor = (currentState + 97) % 128;
                }
            }
            int currentState = state;
            cursor = (currentState + 25) % 128;
            return 0;
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Returns the identity-based hash code inherited from Object.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
