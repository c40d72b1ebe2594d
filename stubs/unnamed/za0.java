// Stand-in for the Flutter engine's FlutterActivity (a host, not rebuilt): it creates the engine,
// hands it to configureFlutterEngine, tells the display listeners of the first frame on resume and
// cleans the engine up on destroy. Nothing is rendered.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class za0 extends Activity {
    /** The engine this activity created. */
    public hc0 engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = provideFlutterEngine(this);
        if (engine == null) {
            engine = new hc0(getApplicationContext(), null, new io.flutter.plugin.platform.c(), null, true, false);
        }
        configureFlutterEngine(engine);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (se0 listener : new java.util.ArrayList<>(engine.b.listeners)) listener.onFlutterUiDisplayed();
    }

    @Override
    protected void onDestroy() {
        cleanUpFlutterEngine(engine);
        super.onDestroy();
    }

    public hc0 provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(hc0 flutterEngine) {
    }

    public void cleanUpFlutterEngine(hc0 flutterEngine) {
    }

    public boolean shouldDestroyEngineWithHost() {
        return true;
    }
}
