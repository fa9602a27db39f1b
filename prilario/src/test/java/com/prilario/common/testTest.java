/*
 * Runs test.main with standard output captured and expects the single line "Duration: 00:01:40",
 * that is 100 seconds.
 */
package com.prilario.common;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class testTest {
    @Test
    public void printsTheDuration() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            test.main(new String[0]);
        } finally {
            // Output is restored before asserting.
            System.setOut(out);
        }
        assertEquals("Duration: 00:01:40\n", printed.toString());
    }
}
