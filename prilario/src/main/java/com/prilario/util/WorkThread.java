/*
 * A single daemon thread polls the controller about once a second. Each pass sends one fixed
 * status request over SerialConnection and decodes the reply into the arrays of
 * mainWindow.INSTANSE. It clears the error label on success or sets the link-lost text on any
 * failure, then repaints.
 */
package com.prilario.util;

import com.prilario.GUI.qq.mainWindow;
import com.prilario.SerConn.SerialConnection;

import java.nio.ByteBuffer;

/** Polls the MPKU-50 for its status frame about once a second and shows it in mainWindow. */
public class WorkThread extends Thread {
    private static final WorkThread INSTANSE = new WorkThread();

    public static WorkThread getInstanse() {
        return INSTANSE;
    }

    /**
     * Thread.start may run only once, so a second call throws IllegalThreadStateException.
     */
    public void StartWork() {
        // Daemon status must be set before start; it lets the JVM exit while this loop still runs.
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        // Built once: unit 0, function 3, four zero bytes and the two CRC bytes, eight bytes in
        // all.
        byte[] request = PrilarioUtils.addComputedCheckSum(new byte[]{0, 0x03, 0, 0, 0, 0});
        while (true) {
            mainWindow w = mainWindow.INSTANSE;
            try {
                ByteBuffer b = ByteBuffer.wrap(SerialConnection.INSTANSE.writeMessage(request));
                for (int i = 0; i < 3; i++) {
                    // Three unsigned 32-bit values per group from offsets 4, 16 and 28, each times
                    // 1000: a raw 600 becomes 600000.
                    w.t1[i] = (b.getInt(4 + 4 * i) & 0xFFFFFFFFL) * 1000;
                    w.t2[i] = (b.getInt(16 + 4 * i) & 0xFFFFFFFFL) * 1000;
                    w.t3[i] = (b.getInt(28 + 4 * i) & 0xFFFFFFFFL) * 1000;
                    // Six flag groups of three bytes fill offsets 40 to 57, then two groups of
                    // unsigned shorts fill 58 to 69.
                    w.AC[i] = b.get(40 + i) != 0;
                    w.kran[i] = b.get(43 + i) != 0;
                    w.LL[i] = b.get(46 + i) != 0;
                    w.AL[i] = b.get(49 + i) != 0;
                    w.OK[i] = b.get(52 + i) != 0;
                    w.ZK[i] = b.get(55 + i) != 0;
                    w.NDay[i] = b.getShort(58 + 2 * i) & 0xFFFF;
                    w.NAll[i] = b.getShort(64 + 2 * i) & 0xFFFF;
                }
                w.ErrJLabel.setText("");
            } catch (Exception e) {
                w.ErrJLabel.setText("Нарушен канал связи МПКУ-50 с ВУ");
            }
            w.repaint();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt during the pause ends the thread.
                return;
            }
        }
    }
}
