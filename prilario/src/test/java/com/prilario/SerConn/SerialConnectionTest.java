package com.prilario.SerConn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.prilario.Mpku50;
import com.prilario.exceptions.SerialConnectionException;
import com.prilario.util.PrilarioUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SerialConnectionTest {
    private static Mpku50 mpku50;

    @BeforeClass
    public static void startController() throws Exception {
        mpku50 = new Mpku50();
    }

    @AfterClass
    public static void stopController() throws Exception {
        mpku50.stop();
    }

    @Test
    public void statusRequestGetsTheStatusFrame() throws Exception {
        // This is the same request WorkThread sends.
        byte[] frame = SerialConnection.INSTANSE.writeMessage(
                PrilarioUtils.addComputedCheckSum(new byte[]{0, 3, 0, 0, 0, 0}));
        assertEquals(72, frame.length);
        assertEquals(66, frame[3]);
        // Offsets 40 to 42 are the ones WorkThread reads into AC.
        assertArrayEquals(new byte[]{1, 0, 1}, Arrays.copyOfRange(frame, 40, 43));
    }

    @Test
    public void getCurrentsReturnsThe33Values() throws Exception {
        // The first value is 0.5 and the last, the 33rd, is 16.5.
        Float[] currents = SerialConnection.getCurrents();
        assertEquals(33, currents.length);
        assertEquals(0.5f, currents[0], 0);
        assertEquals(16.5f, currents[32], 0);
    }

    @Test
    public void requestWithWrongCheckSumFailsAfterThreeTries() {
        PrintStream err = System.err;
        ByteArrayOutputStream tries = new ByteArrayOutputStream();
        // Standard error is captured with autoflush so each failed try can be counted afterwards.
        System.setErr(new PrintStream(tries, true));
        try {
            // The last two bytes are zeros rather than the computed CRC, and the test expects no
            // reply to them.
            SerialConnection.INSTANSE.writeMessage(new byte[]{0, 3, 0, 0, 0, 0, 0, 0});
            fail("no SerialConnectionException");
        } catch (SerialConnectionException e) {
            // A limit of -1 keeps trailing empty pieces, so the count is pieces minus one: three
            // messages give four pieces.
            assertEquals(3, tries.toString().split("не приняли ничего.", -1).length - 1);
        } finally {
            // Standard error is restored even when the assertion fails.
            System.setErr(err);
        }
    }
}
