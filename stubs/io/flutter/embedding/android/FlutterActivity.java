// Stand-in for the Flutter engine's FlutterActivity (a host, not rebuilt): it creates the engine,
// hands it to configureFlutterEngine, tells the display listeners of the first frame on resume and
// cleans the engine up on destroy. Nothing is rendered.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterActivity extends Activity {
    /** The engine this activity created. */
    public FlutterEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = provideFlutterEngine(this);
        if (engine == null) {
            engine = new FlutterEngine(getApplicationContext(), null, new PlatformViewsController(), null, true, false);
        }
        configureFlutterEngine(engine);
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (FlutterUiDisplayListener listener : new java.util.ArrayList<>(engine.renderer.listeners)) {
            listener.onFlutterUiDisplayed();
        }
    }

    @Override
    protected void onDestroy() {
        cleanUpFlutterEngine(engine);
        super.onDestroy();
    }

    public FlutterEngine provideFlutterEngine(Context context) {
        return null;
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    public boolean shouldDestroyEngineWithHost() {
        return true;
    }
}
