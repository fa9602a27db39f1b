package com.prilario.SerConn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prilario.Mpku50;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TstTest {
    @Test
    public void printsThe33Currents() throws Exception {
        Mpku50 mpku50 = new Mpku50();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Tst.main(new String[0]);
        } finally {
            // Output is restored and the process stopped before asserting, so a failure still
            // cleans up.
            System.setOut(out);
            mpku50.stop();
        }
        String text = printed.toString();
        assertEquals(33, text.split("f = ", -1).length - 1);
        assertTrue(text, text.contains("f = 0.5\n") && text.contains("f = 16.5\n"));
    }
}
