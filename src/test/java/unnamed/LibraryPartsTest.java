/*
 * Exercises several small runtime pieces one at a time. The pieces are a lifecycle binder, a
 * reflective method invoker, a Flutter accessibility state listener, a key parser, and a set of
 * Android compatibility wrappers. Each test builds its piece directly and gives it plain
 * collaborators such as direct executors, lists that record calls, and Robolectric system
 * services. It then asserts on what was recorded or on the resulting Android object state. The
 * reflective test aims its calls at the public static method twice in this class.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;

import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class LibraryPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void lifecycleBinderForwardsOnceAttached() {
        List<Integer> codes = new ArrayList<>();
        // Both executors run tasks inline on the calling thread, so every code reaches the list
        // before the next binder call.
        LifecycleBinder binder = new LifecycleBinder(new ScopedController(Runnable::run, Runnable::run, codes::add));
        binder.resume();
        ObserverHost host = new ObserverHost();
        binder.attach(host);
        binder.resume();
        binder.pause();
        binder.onDestroy();
        binder.onDestroy();
        binder.resume();
        // From the seven binder calls, exactly these four codes are expected, in this order.
        assertEquals(List.of(3, 5, 0, 4), codes);
        // The binder is expected to be registered with the host once, even though resume was
        // called both before and after attach.
        assertEquals(List.of(binder), ((ObserverRegistry) host.registry).observers);
    }

    /**
     * The reflection target. It throws for -1, and otherwise doubles with int overflow, so
     * Integer.MIN_VALUE gives 0.
     */
    public static int twice(int value) {
        if (value == -1) throw new IllegalArgumentException();
        return 2 * value;
    }

    /**
     * Shared by every invoker built below. Both results and reports are appended here, so their
     * relative order is checked.
     */
    private final List<Object> calls = new ArrayList<>();

    private ReflectiveInvoker invoker(String name, int argument) {
        // The lookup is handed a single-thread executor that is then shut down. shutdown() still
        // runs already-submitted tasks but accepts no new ones.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        DeferredMethodLookup lookup = new DeferredMethodLookup(
            new TaskExecutorHolder(executor, LibraryPartsTest.class), "twice", "(I)I", int.class);
        executor.shutdown();
        ReflectionTarget target = new ReflectionTarget(List.of(lookup),
            (code, arg, time, result, error) -> calls.add("report " + code + " " + arg));
        return new ReflectiveInvoker(target, name, "(I)I", new InvocationArgs(), argument, 7) {
            @Override
            public void invokeTarget() throws IllegalAccessException, InvocationTargetException {
                // The override records the invoked method's return value, so each successful call
                // adds one result to calls.
                calls.add(method.invoke(null, argument));
            }
        };
    }

    @Test
    public void reflectiveInvokerCallsAndReports() {
        assertNull(invoker("twice", 21).call());
        invoker("twice", Integer.MIN_VALUE).call();
        invoker("thrice", 1).call();
        invoker("twice", -1).call();
        // For 21, the expected entries are 42 and then a report. For MIN_VALUE, 2 * -2147483648
        // overflows to 0. The unknown name "thrice" and the throwing -1 are expected to add
        // nothing.
        assertEquals(List.of(42, "report 7 21", 0), calls);
    }

    @Test
    public void accessibilityStateListenerBranches() {
        FlutterJNI jni = new FlutterJNI();
        RenderingView view = new RenderingView(context, jni);
        AccessibilityBridge bridge = new AccessibilityBridge();
        bridge.accessibilityChannel = new SemanticsChannel();
        bridge.accessibilityChannel.jni = jni;
        bridge.accessibilityManager = context.getSystemService(AccessibilityManager.class);
        bridge.onAccessibilityChangeListener = new AccessibilityChangeCallback();
        bridge.onAccessibilityChangeListener.view = view;
        // accessibleNavigation starts true so the test can see it cleared when accessibility turns
        // off.
        bridge.accessibleNavigation = true;
        AccessibilityStateListener listener = new AccessibilityStateListener(bridge);

        bridge.isReleased = true;
        // While the bridge is marked released, a state change is expected to leave semantics off.
        listener.onAccessibilityStateChanged(true);
        assertFalse(jni.semanticsEnabled);
        bridge.isReleased = false;
        listener.onAccessibilityStateChanged(true);
        assertTrue(jni.semanticsEnabled && !view.willNotDraw());
        listener.onAccessibilityStateChanged(false);
        // Turning accessibility off disables semantics, clears accessibleNavigation and lets the
        // view skip drawing.
        assertTrue(!jni.semanticsEnabled && !bridge.accessibleNavigation && view.willNotDraw());
        shadowOf(bridge.accessibilityManager).setTouchExplorationEnabled(true);
        // With touch exploration on, the view is still expected to draw after accessibility turns
        // off.
        listener.onAccessibilityStateChanged(false);
        assertFalse(view.willNotDraw());
        shadowOf(bridge.accessibilityManager).setTouchExplorationEnabled(false);
        jni.softwareRendering = true;
        // Software rendering also keeps the view drawing after accessibility turns off.
        listener.onAccessibilityStateChanged(false);
        assertFalse(view.willNotDraw());
    }

    @Test
    public void keyProtoParserParsesKeys() throws GeneralSecurityException {
        // The key's value is expected to be the input bytes, while an empty input is expected to
        // fail with GeneralSecurityException.
        KeyProto key = (KeyProto) KeyProtoParser.instance.parseKey(new CodedInput(new byte[]{1, 2}), new ExtensionRegistry());
        assertArrayEquals(new byte[]{1, 2}, key.value);
        assertThrows(GeneralSecurityException.class,
            () -> KeyProtoParser.instance.parseKey(new CodedInput(new byte[0]), new ExtensionRegistry()));
    }

    @Test
    public void androidCompatWrappers() {
        List<String> got = new ArrayList<>();
        AndroidCompat.registerReceiverSafe(context, new SystemEventReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                got.add(intent.getAction());
            }
        }, new IntentFilter("test.EVENT"));
        // The broadcast is limited to this package, and the main looper must be idled before the
        // receiver runs.
        context.sendBroadcast(new Intent("test.EVENT").setPackage(context.getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("test.EVENT"), got);

        NotificationManager nm = context.getSystemService(NotificationManager.class);
        // Null is expected while no channel with the offline id exists.
        assertNull(AndroidCompat.getOfflineChannel(nm));
        // 2 is NotificationManager.IMPORTANCE_LOW. The badge is hidden before the channel is
        // created, so the setting is part of what gets registered.
        NotificationChannel channel = new NotificationChannel("offline_notification_channel", "Offline", 2);
        AndroidCompat.hideBadge(channel);
        nm.createNotificationChannel(channel);
        assertFalse(AndroidCompat.getOfflineChannel(nm).canShowBadge());

        View view = new View(context);
        AndroidCompat.setTooltip("tip", view);
        assertEquals("tip", view.getTooltipText());
        // The builder from the wrapper, with no-pause-on-duck set, is expected to build a request
        // that does not pause when ducked.
        assertFalse(AndroidCompat.setNoPauseOnDuck(AndroidCompat.newAudioFocusRequestBuilder()).build().willPauseWhenDucked());
    }
}
