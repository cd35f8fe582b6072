// Stand-in for Google datatransport (a service that cannot run here): scheduled events are kept in
// memory, nothing is sent.
package com.google.android.datatransport.runtime.scheduling;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.List;

public final class DefaultScheduler {
    /** The events scheduled, each with its context. */
    public final List<Object[]> scheduled = new ArrayList<>();

    /**
     * Keeps the event and tells the callback it was scheduled.
     */
    public static void scheduleEvent(DefaultScheduler scheduler, TransportContext context,
                                     TransportScheduleCallback callback, EventInternal event) {
        synchronized (scheduler.scheduled) {
            scheduler.scheduled.add(new Object[] {context, event});
        }
        callback.onSchedule(null);
    }
}
