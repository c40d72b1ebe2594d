// Stand-in for Flutter's MethodChannel, over the engine stand-in's messenger.
package unnamed;

public final class m31 {
    private final hc0.Messenger messenger;
    private final String name;

    public m31(hc0.Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public interface Handler {
        void onMethodCall(j31 call, l31 result);
    }

    public void b(Handler handler) {
        messenger.handlers.put(name, handler);
    }

    /** Sends a call to Dart; the stand-in keeps it for the start and tests to read. */
    public void a(String method, Object arguments, l31 callback) {
        messenger.sent.add(new j31(method, arguments));
    }
}
