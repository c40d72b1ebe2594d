// Stand-in for Flutter's AccessibilityBridge: the fields AccessibilityStateListener reads.
package io.flutter.view;

import android.view.accessibility.AccessibilityManager;

import unnamed.AccessibilityChangeCallback;
import unnamed.SemanticsChannel;

public class AccessibilityBridge {
    public SemanticsChannel accessibilityChannel;
    public AccessibilityManager accessibilityManager;
    public AccessibilityChangeCallback onAccessibilityChangeListener;
    /** Set while the bridge is torn down. */
    public boolean isReleased;
    public boolean accessibleNavigation;

    /** Sets accessible navigation. */
    public void setAccessibleNavigation(boolean on) {
        accessibleNavigation = on;
    }
}
