/*
 * Holds one MotionEvent reference that threads share; volatile makes each new value visible.
 */
package unnamed;

import android.view.MotionEvent;

public final class MotionEventHolder
{
    public volatile MotionEvent event;
}
