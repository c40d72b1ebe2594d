// Stand-in for the Flutter engine (a host, not rebuilt): it keeps its launch args, a renderer that
// holds the display listeners, and a messenger that plays the Dart side of every method channel.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewsController;

public final class FlutterEngine {
    /** The launch args; null when the engine was created the default way. */
    public final String[] args;
    public final Renderer renderer = new Renderer();
    public final Executor dartExecutor = new Executor();

    public FlutterEngine(Context context, Object loader, PlatformViewsController platformViewsController,
                         String[] args, boolean automaticallyRegisterPlugins, boolean waitForRestorationData) {
        this.args = args;
    }

    public static final class Renderer {
        public final List<FlutterUiDisplayListener> listeners = new ArrayList<>();

        public void addIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
            listeners.add(listener);
        }

        public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
            listeners.remove(listener);
        }
    }

    public static final class Executor {
        public final Messenger binaryMessenger = new Messenger();
    }

    /** The Dart side: calls the app's channel handlers and keeps what the app sends to Dart. */
    public static final class Messenger {
        public final Map<String, MethodChannel.Handler> handlers = new HashMap<>();
        /** Every call the app sent to Dart, in order. */
        public final List<MethodCall> sent = new ArrayList<>();

        /** Calls the handler set on the channel as Dart would; unanswered without a handler. */
        public void call(String channel, String method, Object args, MethodChannel.Result result) {
            MethodChannel.Handler handler = handlers.get(channel);
            if (handler == null) result.notImplemented();
            else handler.onMethodCall(new MethodCall(method, args), result);
        }
    }
}
