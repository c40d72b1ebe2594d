// Stand-in for Flutter's MethodChannel, over the engine stand-in's messenger.
package io.flutter.plugin.common;

import io.flutter.embedding.engine.FlutterEngine;

public final class MethodChannel {
    private final FlutterEngine.Messenger messenger;
    private final String name;

    public MethodChannel(FlutterEngine.Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public interface Handler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** Stand-in for MethodChannel.Result. */
    public interface Result {
        /** Success with a result. */
        void success(Object result);

        /** The method is not implemented. */
        void notImplemented();
    }

    public void setMethodCallHandler(Handler handler) {
        messenger.handlers.put(name, handler);
    }

    /** Sends a call to Dart; the stand-in keeps it for the start and tests to read. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.sent.add(new MethodCall(method, arguments));
    }
}
