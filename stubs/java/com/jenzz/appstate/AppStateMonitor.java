// Stand-in for AppState (com.jenzz.appstate), which no registry serves: tracks whether any of the
// application's activities is started, and tells its listeners when that changes. An activity
// stopped only to be recreated for a configuration change does not count as leaving.
package com.jenzz.appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppStateMonitor {

    private final Application application;
    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities;
    private boolean changingConfigurations;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (startedActivities == 1 && !changingConfigurations) {
                for (AppStateListener listener : listeners) {
                    listener.onAppDidEnterForeground();
                }
            }
            changingConfigurations = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            changingConfigurations = activity.isChangingConfigurations();
            if (startedActivities == 0 && !changingConfigurations) {
                for (AppStateListener listener : listeners) {
                    listener.onAppDidEnterBackground();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    private AppStateMonitor(Application application) {
        this.application = application;
    }

    public static AppStateMonitor create(Application application) {
        return new AppStateMonitor(application);
    }

    public void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    /** Starts following the activities; those already started before this are not seen. */
    public void start() {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public boolean isAppInForeground() {
        return startedActivities > 0;
    }
}
