package unnamed;

public class AccessibilityChangeCallback {
    /** The RenderingView to update. */
    public Object view;
}
