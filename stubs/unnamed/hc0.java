// Stand-in for the Flutter engine (a host, not rebuilt): it keeps its launch args, a renderer that
// holds the display listeners, and a messenger that plays the Dart side of every method channel.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class hc0 {
    /** The launch args; null when the engine was created the default way. */
    public final String[] args;
    public final Renderer b = new Renderer();
    public final Executor c = new Executor();

    public hc0(Context context, Object loader, io.flutter.plugin.platform.c platformViews,
               String[] args, boolean automaticallyRegisterPlugins, boolean waitForRestorationData) {
        this.args = args;
    }

    public static final class Renderer {
        public final List<se0> listeners = new ArrayList<>();

        public void a(se0 listener) {
            listeners.add(listener);
        }

        public void g(se0 listener) {
            listeners.remove(listener);
        }
    }

    public static final class Executor {
        public final Messenger y = new Messenger();
    }

    /** The Dart side: calls the app's channel handlers and keeps what the app sends to Dart. */
    public static final class Messenger {
        final Map<String, m31.Handler> handlers = new HashMap<>();
        /** Every call the app sent to Dart, in order. */
        public final List<j31> sent = new ArrayList<>();

        /** Calls the handler set on the channel as Dart would; unanswered without a handler. */
        public void call(String channel, String method, Object args, l31 result) {
            m31.Handler handler = handlers.get(channel);
            if (handler == null) result.a();
            else handler.onMethodCall(new j31(method, args), result);
        }
    }
}
