/*
 * Immutable holder of an event's data and metadata. toBuilder copies both into a MetadataBuilder
 * so a changed payload can be made.
 */
package events;

import eventmetadata.MetadataBuilder;

import java.util.Map;

/** An event's stored data and its metadata. */
public final class EventPayload {
   public final String data;
   public final Map<String, String> metadata;

   public EventPayload(String data, Map<String, String> metadata) {
      this.data = data;
      // The map is kept as given and is not copied.
      this.metadata = metadata;
   }

   public MetadataBuilder toBuilder() {
      return new MetadataBuilder(data, metadata);
   }
}
