#!/usr/bin/env python3
"""Stand-in for the MPKU-50 controller (a device, not rebuilt here).

Opens a pseudo-terminal, links it at PATH and answers the program's requests until stopped:
  01 02 03                    -> the 33 currents as big-endian floats, then the CRC
  00 03 00 00 00 00 + CRC     -> the 72-byte status frame
  00 42 00 00 A N + CRC       -> valve K203 of block N+1: A = 0 opens, A = 1 closes; the request is echoed
  00 06 ... + CRC             -> the request is echoed
Anything else, or a wrong CRC, gets no answer.

Usage: python3 mpku50.py PATH [STATE.json]
STATE.json may give t1, t2, t3, AC, kran, LL, AL, OK, ZK, NDay, NAll as lists of three and
currents as a list of 33; what is not given is 0.
"""
import json, os, select, signal, struct, sys, tty

FIELDS = ["t1", "t2", "t3", "AC", "kran", "LL", "AL", "OK", "ZK", "NDay", "NAll"]


def crc16(data):
    crc = 0xFFFF
    for b in data:
        crc ^= b
        for _ in range(8):
            crc = (crc >> 1) ^ 0xA001 if crc & 1 else crc >> 1
    return crc


def with_crc(data):
    return data + struct.pack("<H", crc16(data))


def status_frame(s):
    body = struct.pack(">BBH", 0, 3, 66)
    body += struct.pack(">9I", *s["t1"], *s["t2"], *s["t3"])
    body += bytes(int(bool(v)) for f in ["AC", "kran", "LL", "AL", "OK", "ZK"] for v in s[f])
    body += struct.pack(">6H", *s["NDay"], *s["NAll"])
    return with_crc(body)


def answer(req, s):
    if req == b"\x01\x02\x03":
        return with_crc(struct.pack(">33f", *s["currents"]))
    if len(req) < 4 or crc16(req[:-2]) != struct.unpack("<H", req[-2:])[0]:
        return None
    data = req[:-2]
    if data == b"\x00\x03\x00\x00\x00\x00":
        return status_frame(s)
    if len(data) == 6 and data[:4] == b"\x00\x42\x00\x00" and data[4] in (0, 1) and data[5] < 3:
        opened, n = data[4] == 0, data[5]
        s["kran"][n] = s["OK"][n] = int(opened)
        s["ZK"][n] = int(not opened)
        return req
    if data[:2] == b"\x00\x06":
        return req
    return None


def main():
    path = sys.argv[1]
    s = {f: [0, 0, 0] for f in FIELDS}
    s["currents"] = [0.0] * 33
    if len(sys.argv) > 2:
        with open(sys.argv[2]) as f:
            s.update(json.load(f))
    master, slave = os.openpty()
    tty.setraw(slave)
    if os.path.lexists(path):
        os.remove(path)
    os.symlink(os.ttyname(slave), path)
    signal.signal(signal.SIGTERM, lambda *a: sys.exit(0))
    print("MPKU-50 stand-in at", path, "->", os.ttyname(slave), flush=True)
    try:
        while True:
            req = os.read(master, 1024)
            # a request can arrive in pieces: gather them until the line is quiet
            while select.select([master], [], [], 0.02)[0]:
                req += os.read(master, 1024)
            reply = answer(req, s)
            if reply is not None:
                os.write(master, reply)
    except KeyboardInterrupt:
        pass
    finally:
        os.remove(path)


if __name__ == "__main__":
    main()
