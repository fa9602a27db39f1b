package com.prilario.SerConn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prilario.Mpku50;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ttttTest {
    @Test
    public void printsTheReplyInHex() throws Exception {
        Mpku50 mpku50 = new Mpku50();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            tttt.main(new String[0]);
        } finally {
            System.setOut(out);
            mpku50.stop();
        }
        String[] lines = printed.toString().split("\n");
        String hex = lines[lines.length - 1];
        assertTrue(hex, hex.startsWith("3F 00 00 00 3F 80 00 00 "));
        // trim drops the trailing space that each "%02X " leaves at the line end.
        assertEquals(134, hex.trim().split(" ").length);
    }
}
