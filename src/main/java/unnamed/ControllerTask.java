/*
 * A Runnable holding an owner, an object and an int code. run() reads owner.action only when it
 * runs, so the action set at that moment gets the stored code.
 */
package unnamed;

/**
 * Runs its owner's action for its code.
 */
public final class ControllerTask implements Runnable {
    public final ScopedController owner;
    public final Object continuation;
    public final int code;

    public ControllerTask(ScopedController owner, Object continuation, int code) {
        this.owner = owner;
        this.continuation = continuation;
        this.code = code;
    }

    @Override
    public void run() {
        owner.action.accept(code);
    }
}
