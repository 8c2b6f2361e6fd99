// Stand-in for IronSource's event publisher (see IronSource.kt): with no server here, events go to the log.
package com.ironsource.mediationsdk.events;

import android.util.Log;

public class EventPublisher {
    private final String name;

    protected EventPublisher(String name) {
        this.name = name;
    }

    public void publish(EventData event) {
        Log.i("IronSource", name + ": " + event);
    }
}
