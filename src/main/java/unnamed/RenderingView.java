/*
 * An Android View that, when constructed, wraps the given FlutterJNI in a Renderer inside an
 * Engine, reachable as engine.renderer.jni. The Engine and Renderer constructors are
 * package-private, so only code in this package creates them. The view overrides none of View's
 * drawing methods.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * A view drawn by a Flutter engine's renderer.
 */
public class RenderingView extends View {
    public final Engine engine;

    public RenderingView(Context context, FlutterJNI jni) {
        super(context);
        engine = new Engine(new Renderer(jni));
    }

    public static final class Engine {
        public final Renderer renderer;

        Engine(Renderer renderer) {
            this.renderer = renderer;
        }
    }

    public static final class Renderer {
        public final FlutterJNI jni;

        Renderer(FlutterJNI jni) {
            this.jni = jni;
        }
    }
}
