// Stand-in for the serial-port wrapper library ru.evgenic.rxtx.serialPort (no registry serves it):
// what SerialConnection is told of its port.
package ru.evgenic.rxtx.serialPort;

import gnu.io.SerialPortEvent;

public interface IReceiveListener {
    /** A whole received message. */
    void actionPerformed(SerialPortEvent serialPortEvent, byte[] bytes);

    /** Any other event of the port. */
    void actionPerformed(SerialPortEvent serialPortEvent);
}
