package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Forwards attach, resume, pause and destroy to its owner as tasks with codes 3, 5, 0 and 4.
 */
public final class LifecycleBinder {

    /** Активна ли привязка; сбрасывается в {@link #onDestroy()}. */
    public final AtomicBoolean active = new AtomicBoolean(false);

    /** Был ли уже вызван {@link #attach(ObserverHost)}. */
    public final AtomicBoolean attached = new AtomicBoolean(false);

    public final ScopedController owner;

    public LifecycleBinder(ScopedController owner) {
        this.owner = owner;
    }

    /**
     * Регистрирует себя наблюдателем у host (реестр создаётся при первом обращении)
     * и запускает задачу владельца.
     */
    public final void attach(ObserverHost host) {
        // Active from here on, so resume, pause and onDestroy are forwarded until onDestroy.
        attached.set(true);
        active.set(true);
        // The host lock guards lazy creation of the registry, and the registry lock guards its
        // observer list. Here the locks are always taken host first, then registry.
        synchronized (host.registryLock) {
            if (host.registry == null) {
                host.registry = new ObserverRegistry();
            }
            ObserverRegistry registry = (ObserverRegistry) host.registry;
            synchronized (registry.lock) {
                registry.observers.add(this);
            }
        }
        // Код задачи выбирает действие владельца.
        ControllerTask task = new ControllerTask(owner, null, 3);
        // The attach task is launched, while the other events are dispatched on the owner's
        // dispatcher.
        CoroutineLauncher.launch(owner.scope, null, null, task, 3);
    }

    /** Если привязка активна, отправляет владельцу задачу с кодом 5. */
    public final void resume() {
        if (active.get()) {
            ControllerTask task = new ControllerTask(owner, null, 5);
            TaskDispatch.dispatch(owner.scope, owner.dispatcher, task);
        }
    }

    /** Если привязка активна, отправляет владельцу задачу с кодом 0. */
    public final void pause() {
        if (active.get()) {
            ControllerTask task = new ControllerTask(owner, null, 0);
            TaskDispatch.dispatch(owner.scope, owner.dispatcher, task);
        }
    }

    /** Снимает признак активности и, если он был установлен, отправляет задачу с кодом 4. */
    public final void onDestroy() {
        // getAndSet lets only one caller see true, so the destroy task is sent at most once, even
        // on repeated or concurrent calls.
        if (!active.getAndSet(false)) {
            return;
        }
        ControllerTask task = new ControllerTask(owner, null, 4);
        TaskDispatch.dispatch(owner.scope, owner.dispatcher, task);
    }
}
