/*
 * Prints a millisecond duration as hours, minutes and seconds by formatting it as a date.
 */
package com.prilario.common;

import java.awt.AWTException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class test {
    public static void main(String[] args) throws IOException, AWTException {

        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            // GMT keeps the local offset out, so 100000 ms (100 s) prints as 00:01:40.
            format.setTimeZone( TimeZone.getTimeZone( "GMT" ) );
            System.out.println("Duration: " + format.format(new Date(100000)));
        }
        catch(Exception ex) {
            System.err.println("An error occurred processing the duration!" + ex.getMessage());
        }

    }


}
