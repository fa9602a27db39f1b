/*
 * Static helpers for Modbus RTU framing: computing and appending the CRC-16, decoding a big-endian
 * float and dumping bytes as hex to standard output.
 */
package com.prilario.util;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class PrilarioUtils {

    /** CRC-16 of Modbus RTU. */
    public static short computeCheckSum(byte[] b) {
        int crc = 0xFFFF;
        for (byte x : b) {
            // Masking with 0xFF stops negative bytes from sign-extending into the upper bits of
            // crc.
            crc ^= x & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        // The cast keeps the low 16 bits: for {1, 3, 0, 0, 0, 10} the result is 0xCDC5.
        return (short) crc;
    }

    /** The message with its CRC appended, low byte first. */
    public static byte[] addComputedCheckSum(byte[] b) {
        short crc = computeCheckSum(b);
        byte[] res = Arrays.copyOf(b, b.length + 2);
        // For a CRC of 0xCDC5 this writes 0xC5 here and 0xCD next.
        res[b.length] = (byte) crc;
        res[b.length + 1] = (byte) (crc >> 8);
        return res;
    }

    public static float ByteToFloat(byte[] b) {
        // ByteBuffer reads big-endian and uses only the first four bytes; fewer than four throw.
        return ByteBuffer.wrap(b).getFloat();
    }

    public static void printHexArray(byte[] b, boolean newLine) {
        for (byte x : b) {
            System.out.printf("%02X ", x);
        }
        if (newLine) {
            System.out.println();
        }
    }
}
