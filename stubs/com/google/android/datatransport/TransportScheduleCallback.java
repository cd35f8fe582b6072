// Stand-in for Google datatransport (a service that cannot run here): told when an event is scheduled.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    /** error is null when the event was scheduled. */
    void onSchedule(Exception error);
}
