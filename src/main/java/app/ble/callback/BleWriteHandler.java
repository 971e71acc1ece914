package app.ble.callback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.Logger;
import c.f.a.a_2;
import c.f.a.c.k;
import c.f.a.d.b_2;

import com.caldavan.cpm.module.dev.DeviceEntity;

import java.util.LinkedList;
import java.util.List;

/**
 * Handles only message 0x01, whose obj must be the byte[] to write.
 */
public class BleWriteHandler extends Handler {

    public final BleDeviceManager manager;

    public BleWriteHandler(final BleDeviceManager manager, final Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 0x01) {
            if (manager == null) throw new NullPointerException();

            List<b_2> devList = a_2.a_3.a.b();
            DeviceEntity desiredDevice = null;
            // Nothing is written unless the scanned list is non-empty and the manager holds a
            // device.
            if (devList != null && !devList.isEmpty()) {
                desiredDevice = manager.device;
            }
            byte[] data = (byte[]) msg.obj;
            if (desiredDevice != null) {
                Logger.info("[t_t] -> 开始写入=" + a.b.a.k.j.i(data));
                a_2 bleManager = a_2.a_3.a;
                b_2 device = desiredDevice.getDevice();
                k callback = manager.writeCallback;
                // A missing write callback throws. Null data or no connection is reported through
                // the callback instead.
                if (callback == null) {
                    throw new IllegalArgumentException("BleWriteCallback can not be Null!");
                }
                if (data == null) {
                    c.f.a.g.a_2.a("data is Null!");
                    callback.a(new c.f.a.e.c_2("data is Null!"));
                } else {
                    c.f.a.b.a_2 connection = bleManager.d.a(device);
                    if (connection == null) {
                        callback.a(new c.f.a.e.c_2("This device not connect!"));
                    } else if (data.length > bleManager.j) {
                        // Data longer than one packet is written in split packets.
                        c.f.a.b.d_2 splitWriter = new c.f.a.b.d_2();
                        splitWriter.c_4 = connection;
                        splitWriter.d = "49535343-FE7D-4AE5-8FA9-9FAFD205E455";
                        splitWriter.e = "49535343-8841-43F4-A8D4-ECBE34729BB3";
                        splitWriter.f = data;
                        splitWriter.h = true;
                        splitWriter.i = 0L;
                        int splitCount = a_2.a_3.a.j;
                        splitWriter.g = splitCount;
                        splitWriter.j = callback;
                        // A size below 1 would divide by zero below, so it is rejected first.
                        if (splitCount < 1) {
                            throw new IllegalArgumentException("split count should higher than 0!");
                        }
                        if (splitCount > 20) {
                            c.f.a.g.a_2.c("Be careful: split count beyond 20! Ensure MTU higher than 23!");
                        }
                        LinkedList<byte[]> packets = new LinkedList<>();
                        int packetCount;
                        // Rounds up: 45 bytes at 20 gives 45/20+1 = 3 packets of 20, 20 and 5
                        // bytes.
                        if (data.length % splitCount == 0) {
                            packetCount = data.length / splitCount;
                        } else {
                            packetCount = Math.round(data.length / splitCount + 1);
                        }
                        if (packetCount > 0) {
                            for (int index = 0; index < packetCount; index++) {
                                byte[] packet;
                                // Every packet but the last is full size; the last takes the
                                // remainder, or a full packet when the length divides evenly.
                                if (packetCount != 1 && index != packetCount - 1) {
                                    packet = new byte[splitCount];
                                    System.arraycopy(data, index * splitCount, packet, 0, splitCount);
                                } else {
                                    int lastLength;
                                    if (data.length % splitCount == 0) {
                                        lastLength = splitCount;
                                    } else {
                                        lastLength = data.length % splitCount;
                                    }
                                    int offset = index * splitCount;
                                    packet = new byte[lastLength];
                                    System.arraycopy(data, offset, packet, 0, lastLength);
                                }
                                packets.offer(packet);
                            }
                        }
                        // Packets stay in order in the queue, and the total count is recorded next
                        // to them.
                        splitWriter.k = packets;
                        splitWriter.l = packets.size();
                        splitWriter.a();
                    } else {
                        c.f.a.b.b_2 operate = new c.f.a.b.b_2(connection);
                        operate.c("49535343-FE7D-4AE5-8FA9-9FAFD205E455", "49535343-8841-43F4-A8D4-ECBE34729BB3");
                        operate.d(data, callback, "49535343-8841-43F4-A8D4-ECBE34729BB3");
                    }
                }
            }
        }
    }

}
