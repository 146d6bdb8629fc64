/*
 * Immutable key that EventRepository matches on all three fields; builder returns an EventQuery,
 * whose build makes one of these.
 */
package eventmodel;

import eventpriority.Priority;
import eventquery.EventQuery;

/** Which events to load: a backend, a priority and the backend's extras. */
public final class EventFilter {
   public final String backendName;
   public final Priority priority;
   public final String extras;

   public EventFilter(String backendName, Priority priority, String extras) {
      this.backendName = backendName;
      this.priority = priority;
      this.extras = extras;
   }

   public static EventQuery builder() {
      return new EventQuery();
   }
}
