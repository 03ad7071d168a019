/*
 * Sends raw bytes to a network printer over TCP on behalf of a Capacitor web call. print checks
 * host, port and Base64 data on the calling thread and rejects early, then passes the socket work
 * to one background thread, so jobs run one at a time in submission order.
 */
package my.dorranor.pos;

import android.util.Base64;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plugin cetakan terus ke pencetak rangkaian melalui soket TCP (port lalai 9100).
 */
@CapacitorPlugin(name = "JuruPrinter")
public class JuruPrinterPlugin extends Plugin {

    /**
     * Used as both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT_MS = 5000;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @PluginMethod
    public void print(PluginCall call) {
        String host = call.getString("host");
        // Defaults to 9100 when the call gives no port.
        int port = call.getInt("port", 9100);
        String data = call.getString("data");

        if (host == null || host.trim().isEmpty()) {
            call.reject("Alamat pencetak tidak ditetapkan");
            return;
        }
        if (data == null || data.isEmpty()) {
            call.reject("Tiada data untuk dicetak");
            return;
        }
        if (port < 1 || port > 65535) {
            call.reject("Port pencetak tidak sah");
            return;
        }

        final byte[] bytes;
        try {
            // Malformed Base64 throws IllegalArgumentException, which becomes a rejection.
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            call.reject("Data cetakan rosak");
            return;
        }

        executor.execute(() -> {
            try (Socket socket = new Socket()) {
                // The host is trimmed to match the blank check above.
                socket.connect(new InetSocketAddress(host.trim(), port), TIMEOUT_MS);
                socket.setSoTimeout(TIMEOUT_MS);
                OutputStream os = socket.getOutputStream();
                os.write(bytes);
                os.flush();
                // Resolves once the bytes are flushed to the socket; no reply is read from the
                // printer.
                call.resolve();
            } catch (Exception e) {
                call.reject("Gagal sambung ke pencetak " + host + ":" + port + " (" + e.getMessage() + ")", e);
            }
        });
    }

    @Override
    protected void handleOnDestroy() {
        // Queued jobs still finish, but no new ones are accepted.
        executor.shutdown();
        super.handleOnDestroy();
    }
}
