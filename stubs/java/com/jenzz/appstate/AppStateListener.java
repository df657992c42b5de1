// Stand-in for AppState (com.jenzz.appstate), which no registry serves: told when the app as a
// whole comes to the foreground or goes to the background.
package com.jenzz.appstate;

public interface AppStateListener {
    void onAppDidEnterForeground();

    void onAppDidEnterBackground();
}
