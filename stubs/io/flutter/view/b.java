// Stand-in for Flutter's AccessibilityBridge: the fields AccessibilityStateListener reads.
package io.flutter.view;

import android.view.accessibility.AccessibilityManager;

import unnamed.AccessibilityChangeCallback;
import unnamed.SemanticsChannel;

public class b {
    public SemanticsChannel b;
    public AccessibilityManager c;
    public AccessibilityChangeCallback s;
    /** Set while the bridge is torn down. */
    public boolean u;
    public boolean accessibleNavigation;

    /** Sets accessible navigation. */
    public void k(boolean on) {
        accessibleNavigation = on;
    }
}
