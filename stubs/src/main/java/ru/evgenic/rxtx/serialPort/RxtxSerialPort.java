// Stand-in for the serial-port wrapper library ru.evgenic.rxtx.serialPort (no registry serves it):
// a small replacement that hands on to nrjavaserial's RXTX API.
package ru.evgenic.rxtx.serialPort;

import gnu.io.CommPortIdentifier;
import gnu.io.SerialPort;
import gnu.io.SerialPortEvent;
import gnu.io.SerialPortEventListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class RxtxSerialPort implements ISerialPort, SerialPortEventListener {
    /** A message ends when the line has been quiet this long. */
    private static final int QUIET_MS = 20;

    private final SerialPort port;
    private IReceiveListener listener;

    public RxtxSerialPort(String name) throws Exception {
        // RXTX lists only the ports it knows by name: this one is made known
        System.setProperty("gnu.io.rxtx.SerialPorts", name);
        port = (SerialPort) CommPortIdentifier.getPortIdentifier(name).open(RxtxSerialPort.class.getName(), 2000);
    }

    public void setSpeed(int speed) throws Exception {
        port.setSerialPortParams(speed, port.getDataBits(), port.getStopBits(), port.getParity());
    }

    public void setStopBits(int stopBits) throws Exception {
        port.setSerialPortParams(port.getBaudRate(), port.getDataBits(), stopBits, port.getParity());
    }

    public void setParity(int parity) throws Exception {
        port.setSerialPortParams(port.getBaudRate(), port.getDataBits(), port.getStopBits(), parity);
    }

    public void bind(IReceiveListener listener) throws Exception {
        this.listener = listener;
        port.addEventListener(this);
        port.notifyOnDataAvailable(true);
    }

    public void send(byte[] data) throws Exception {
        port.getOutputStream().write(data);
        port.getOutputStream().flush();
    }

    public void free() {
        port.removeEventListener();
        port.close();
    }

    public void serialEvent(SerialPortEvent event) {
        if (event.getEventType() != SerialPortEvent.DATA_AVAILABLE) {
            listener.actionPerformed(event);
            return;
        }
        // a reply can arrive in pieces: gather them until the line is quiet
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        try {
            InputStream in = port.getInputStream();
            byte[] buffer = new byte[256];
            do {
                while (in.available() > 0) {
                    message.write(buffer, 0, in.read(buffer));
                }
                Thread.sleep(QUIET_MS);
            } while (in.available() > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (message.size() > 0) {
            listener.actionPerformed(event, message.toByteArray());
        }
    }
}
