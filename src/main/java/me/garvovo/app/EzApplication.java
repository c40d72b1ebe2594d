/*
 * Calls EzRender.start with the base context before onCreate runs; onCreate then initialises
 * EzPush, creates the notification channels and records an "app" mark with EzRender.
 */
package me.garvovo.app;

import android.app.Application;
import android.content.Context;

public final class EzApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        EzRender.INSTANCE.start(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EzPush.INSTANCE.init(this);
        EzNotifier.INSTANCE.createChannels(this);
        EzRender.INSTANCE.mark("app");
    }
}
