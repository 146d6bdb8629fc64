/*
 * Mutable builder with NORMAL priority by default; backendName has no default, so calling build
 * before setBackendName gives a null backend.
 */
package eventquery;

import eventmodel.EventFilter;
import eventpriority.Priority;

/** Builds an EventFilter; extras default to none (""). */
public final class EventQuery {
   public String backendName;
   public Priority priority = Priority.NORMAL;
   public String extras = "";

   public EventQuery setBackendName(String backendName) {
      this.backendName = backendName;
      return this;
   }

   public EventFilter build() {
      return new EventFilter(backendName, priority, extras);
   }
}
