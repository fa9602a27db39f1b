/*
 * Sends three bytes with the single-shot send, prints the reply as hex and frees the port.
 */
package com.prilario.SerConn;

import com.prilario.util.PrilarioUtils;

public class tttt {
    public static void main(String[] args) throws Exception {
        byte[] b = {1, 2, 3};
        SerialConnection conn = SerialConnection.INSTANSE;
        byte[] send = conn.send(b);

        PrilarioUtils.printHexArray(send, true);
        conn.closeConnection();

    }
}
