// Stand-in for the serial-port wrapper library ru.evgenic.rxtx.serialPort (no registry serves it):
// the members SerialConnection calls.
package ru.evgenic.rxtx.serialPort;

public interface ISerialPort {
    void setSpeed(int speed) throws Exception;

    void setStopBits(int stopBits) throws Exception;

    void setParity(int parity) throws Exception;

    void bind(IReceiveListener listener) throws Exception;

    void send(byte[] data) throws Exception;

    void free();
}
