/*
 * Robolectric tests that launch MainActivity and drive its JuruPrinter plugin's print method
 * against a local ServerSocket acting as a network printer. Each call is built from host, port and
 * data options and dispatched through callPluginMethod. The test then waits on the call as a
 * future, and a rejection surfaces as the cause of the exception that get throws.
 */
package my.dorranor.pos;

import static org.junit.Assert.*;

import android.content.Intent;

import com.getcapacitor.PluginCall;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // Confirms the manifest's launcher intent resolves to MainActivity; setup() then runs the
        // lifecycle through onCreate so plugins exist before any call.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("my.dorranor.pos");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test(timeout = 20000)
    public void startsAndPrints() throws Exception {
        // Port 0 lets the OS pick a free port.
        try (ServerSocket printer = new ServerSocket(0)) {
            int port = printer.getLocalPort();
            // Both prints are dispatched before any accept, so their connections wait in the
            // listening socket's backlog.
            PluginCall[] calls = {print("127.0.0.1", port, "UmVzaXQgMQ=="), print("127.0.0.1", port, "UmVzaXQgMg==")};
            for (int i = 1; i <= 2; i++) {
                try (Socket connection = printer.accept()) {
                    // readAllBytes returns only at end of stream, so this also requires the plugin
                    // to close its connection after writing.
                    assertEquals("Resit " + i, new String(connection.getInputStream().readAllBytes()));
                }
                // get waits for this call to finish and rethrows if it was rejected.
                calls[i - 1].get();
            }
        }
    }

    @Test
    public void rejectsFailedPrints() throws Exception {
        ServerSocket printer = new ServerSocket(0);
        int port = printer.getLocalPort();
        assertRejected("Alamat pencetak tidak ditetapkan", " ", port, "QQ==");
        assertRejected("Tiada data untuk dicetak", "127.0.0.1", port, null);
        assertRejected("Port pencetak tidak sah", "127.0.0.1", 0, "QQ==");
        assertRejected("Data cetakan rosak", "127.0.0.1", port, "QQ=@");
        // After the four invalid calls, a 500 ms accept timeout shows that none of them opened a
        // connection.
        printer.setSoTimeout(500);
        assertThrows(Exception.class, printer::accept);
        printer.close();
        // Closing the listener makes the same port refuse connections, and the expected message
        // includes host:port.
        assertRejected("Gagal sambung ke pencetak 127.0.0.1:" + port + " (Connection refused)", "127.0.0.1", port, "QQ==");
    }

    private PluginCall print(String host, int port, String data) throws Exception {
        PluginCall call = new PluginCall(new JSONObject().put("host", host).put("port", port).put("data", data));
        activity.callPluginMethod("JuruPrinter", "print", call);
        return call;
    }

    private void assertRejected(String message, String host, int port, String data) throws Exception {
        // The method reference runs print immediately; get then throws an ExecutionException whose
        // cause holds the reject message.
        assertEquals(message, assertThrows(Exception.class, print(host, port, data)::get).getCause().getMessage());
    }
}
