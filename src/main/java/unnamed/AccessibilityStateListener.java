package unnamed;

import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;

/**
 * Включает или выключает семантику Flutter при смене состояния специальных возможностей
 * и обновляет признак отрисовки связанного вида.
 */
public final class AccessibilityStateListener
    implements AccessibilityManager.AccessibilityStateChangeListener {
    public final AccessibilityBridge bridge;

    public AccessibilityStateListener(AccessibilityBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onAccessibilityStateChanged(boolean accessibilityEnabled) {
        SemanticsChannel channel = bridge.accessibilityChannel;
        // While bridge.isReleased is set, the change is ignored entirely, including the view's draw flag.
        if (bridge.isReleased) {
            return;
        }
        if (accessibilityEnabled) {
            ((FlutterJNI) channel.jni).setSemanticsEnabled(true);
        } else {
            bridge.setAccessibleNavigation(false);
            ((FlutterJNI) channel.jni).setSemanticsEnabled(false);
        }
        AccessibilityChangeCallback callback = bridge.onAccessibilityChangeListener;
        // Without a callback only semantics change, and no view is updated.
        if (callback != null) {
            boolean touchExplorationEnabled = bridge.accessibilityManager.isTouchExplorationEnabled();
            RenderingView view = (RenderingView) callback.view;
            // With software rendering the view always draws. Otherwise it draws only while
            // accessibility or touch exploration is on.
            if (!view.engine.renderer.jni.getIsSoftwareRenderingEnabled()) {
                // Вид не рисует сам, пока выключены и специальные возможности, и исследование касанием.
                view.setWillNotDraw(!(accessibilityEnabled || touchExplorationEnabled));
                return;
            }
            view.setWillNotDraw(false);
        }
    }
}
