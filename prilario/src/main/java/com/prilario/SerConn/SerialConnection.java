/*
 * Talks request-response to a device over an RXTX serial port held by the shared INSTANSE. The
 * constructor opens and configures the port and registers the object as its receive listener. The
 * port's callback stores each incoming byte block in reciveData, which writeMessage clears, polls
 * after sending, and checks against the trailing checksum. getCurrents decodes a writeMessage
 * reply into 33 floats, and closeConnection releases the port.
 */
package com.prilario.SerConn;

import com.prilario.common.CommonVariables;
import com.prilario.exceptions.SerialConnectionException;
import com.prilario.util.PrilarioUtils;

import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;

import java.util.Arrays;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

import ru.evgenic.rxtx.serialPort.IReceiveListener;
import ru.evgenic.rxtx.serialPort.ISerialPort;
import ru.evgenic.rxtx.serialPort.RxtxSerialPort;

public class SerialConnection implements IReceiveListener {
    private static final Logger log = Logger.getLogger(IReceiveListener.class);
    private byte[] reciveData;

    public static final SerialConnection INSTANSE = new SerialConnection();

    ISerialPort port;

    /**
     * The port number comes from CommonVariables; on any failure the error is logged and a dialog
     * is shown, leaving port unset.
     */
    public SerialConnection() {
        try {
            port = new RxtxSerialPort(CommonVariables.INSTANSE.getCommPortNum());
            System.out.println("comm -- " + CommonVariables.INSTANSE.getCommPortNum());
            port.setSpeed(9600);
            port.setStopBits(SerialPort.STOPBITS_2);
            port.setParity(SerialPort.PARITY_NONE);
            port.bind(this);
        } catch (Exception e) {
            e.printStackTrace();
            log.error(e);
            JOptionPane.showConfirmDialog(null, ".", ".", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Sends once and returns whatever the listener stored within a fixed 500 ms pause, or null if
     * nothing came.
     */
    byte[] send(byte[] b) throws Exception {
        port.send(b);
        reciveData = null;
        Thread.sleep(500);
        return reciveData;
    }

    /**
     * Synchronized so only one exchange at a time uses the shared reply field; it makes up to
     * three attempts, so the worst case is about 3 × (200 ms + 3 s).
     */
    public synchronized byte[] writeMessage(byte[] m) throws SerialConnectionException {

        for (int i = 0; i < 3; i++) {

            // Cleared so a reply left from an earlier attempt is not mistaken for this one.
            reciveData = null;
            try {
                port.send(m);
                Thread.sleep(200);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // wait up to 3 seconds for a response
            for (int j = 0; j < 300; j++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
                if (reciveData != null) {
                    break;
                }
            }
            if (reciveData != null) {
                // the last two bytes hold the checksum, low byte first
                short crc = PrilarioUtils.computeCheckSum(Arrays.copyOf(reciveData, reciveData.length - 2));
                // Java bytes are signed, so negatives are shifted into 0..255; e.g. trailing bytes
                // 0x34, 0xF2 give e1 = 0xF2, e2 = 0x34 and receivedCRC = 0xF234 as a short.
                int e1 = reciveData[reciveData.length - 1] < 0 ? reciveData[reciveData.length - 1] + 256 : reciveData[reciveData.length - 1];
                int e2 = reciveData[reciveData.length - 2] < 0 ? reciveData[reciveData.length - 2] + 256 : reciveData[reciveData.length - 2];
                short receivedCRC = (short) ((e1 << 8) | (e2));
                if (crc == receivedCRC) {
                    break;
                } else {
                    // Dropping the bad reply makes the loop retry, and after the last attempt
                    // makes the exception below fire.
                    reciveData = null;
                    System.err.println("Неверная контрольная сумма.");
                }

            } else {
                System.err.println("не приняли ничего.");
            }

        }
        if (reciveData == null) {
            throw new SerialConnectionException("Не отвечает или неверная контрольная сумма.");
        } else {
            return reciveData;
        }

    }

    @Override
    public void actionPerformed(SerialPortEvent serialPortEvent, byte[] bytes) {
        reciveData = bytes;
    }

    @Override
    public void actionPerformed(SerialPortEvent serialPortEvent) {

    }

    public void closeConnection() {
        port.free();
    }

    /**
     * Each value takes four consecutive reply bytes, so value i comes from bytes 4i to 4i+3, and
     * 33 values use 132 bytes.
     */
    public static Float[] getCurrents() throws SerialConnectionException {
        byte[] s = {0x01, 0x02, 0x03};

        byte[] bb = INSTANSE.writeMessage(s);
        Float[] res = new Float[33];

        for (int i = 0; i < 33; i++) {
            byte[] b = Arrays.copyOfRange(bb, i * 4, i * 4 + 4);
            res[i]= PrilarioUtils.ByteToFloat(b);

        }
        return res;

    }




}
