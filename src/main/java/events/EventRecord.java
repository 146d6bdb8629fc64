/*
 * One loaded event: its row id, the filter it matched and its payload, as queryEvents builds it.
 */
package events;

import eventmodel.EventFilter;

public final class EventRecord {
   public final long id;
   public final EventFilter filter;
   public final EventPayload payload;

   public EventRecord(long id, EventFilter filter, EventPayload payload) {
      this.id = id;
      this.filter = filter;
      this.payload = payload;
   }
}
