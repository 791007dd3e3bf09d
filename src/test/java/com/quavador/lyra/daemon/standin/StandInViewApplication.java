/*
 * Application class named in StartProgram's config; putting StandIn.start ahead of super.onCreate
 * is what makes the daemon available to the program's own start.
 */
package com.quavador.lyra.daemon.standin;

import com.quavador.lyraview.ViewApplication;

/**
 * The host's part of the program's start under Robolectric: the stand-in daemon is bound for the app's intents
 * before ViewApplication.onCreate runs the program's own start.
 */
public class StandInViewApplication extends ViewApplication {
    @Override
    public void onCreate() {
        StandIn.start(this);
        super.onCreate();
    }
}
