// Stand-in for the shop's Bluetooth receipt/label printer (a device, not here): keeps every job it is sent.
package device.printer;

import java.util.ArrayList;
import java.util.List;

public class BluetoothPrinter {

    private static final BluetoothPrinter INSTANCE = new BluetoothPrinter();

    /** Paired and switched on; tests switch it off to see the failure path. */
    public boolean connected = true;
    /** What was printed, oldest first. */
    public final List<String> jobs = new ArrayList<>();

    public static BluetoothPrinter getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Prints one job (receipt or label text); false when the printer is not connected. */
    public synchronized boolean print(String job) {
        if (!connected) {
            return false;
        }
        jobs.add(job);
        return true;
    }
}
