/*
 * Times one writeMessage exchange with the request bytes 1, 2, 3. It prints the 33 four-byte
 * floats decoded from the reply and the elapsed milliseconds, then frees the port.
 */
package com.prilario.SerConn;

import com.prilario.exceptions.SerialConnectionException;
import com.prilario.util.PrilarioUtils;

import java.util.Arrays;

public class Tst {
    public static void main(String[] args) {
        long l = System.currentTimeMillis();
        SerialConnection serialConnection = SerialConnection.INSTANSE;
        // Starts empty so it still has a value if the exchange throws.
        byte[] bb = {};
        try {


            byte[] s = {0x01, 0x02, 0x03};

            bb = serialConnection.writeMessage(s);


        } catch (SerialConnectionException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 33; i++) {
            byte[] b = Arrays.copyOfRange(bb, i * 4, i * 4 + 4);
            float f = PrilarioUtils.ByteToFloat(b);
            System.out.println("f = " + f);
        }

        System.out.println(System.currentTimeMillis() - l);

        serialConnection.closeConnection();

    }
}
