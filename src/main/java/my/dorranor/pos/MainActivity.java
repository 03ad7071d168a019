package my.dorranor.pos;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Daftar plugin cetakan natif sebelum Bridge dimulakan
        registerPlugin(JuruPrinterPlugin.class);
        // The Bridge builds its plugin list here, so later registrations are not picked up.
        super.onCreate(savedInstanceState);
    }
}
