/*
 * Checks the CRC on a known Modbus frame that reads 10 registers from unit 1: 0xCDC5, appended low
 * byte first.
 */
package com.prilario.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PrilarioUtilsTest {
    private static final byte[] READ_REGISTERS = {1, 3, 0, 0, 0, 10};

    @Test
    public void checkSumIsModbusCrc16() {
        assertEquals((short) 0xCDC5, PrilarioUtils.computeCheckSum(READ_REGISTERS));
    }

    @Test
    public void checkSumIsAppendedLowByteFirst() {
        // The original six bytes stay unchanged, followed by 0xC5 and then 0xCD.
        assertArrayEquals(new byte[]{1, 3, 0, 0, 0, 10, (byte) 0xC5, (byte) 0xCD},
                PrilarioUtils.addComputedCheckSum(READ_REGISTERS));
    }
}
