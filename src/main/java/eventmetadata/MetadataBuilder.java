/*
 * Mutable builder that starts from a payload's data and metadata. addMetadata calls chain, and
 * build wraps the current map in a new payload.
 */
package eventmetadata;

import events.EventPayload;

import java.util.HashMap;
import java.util.Map;

/** A copy of a payload that takes more metadata. */
public final class MetadataBuilder {
   public final String data;
   public final Map<String, String> metadata;

   public MetadataBuilder(String data, Map<String, String> metadata) {
      this.data = data;
      // The map is copied, so additions here leave the source payload's map unchanged.
      this.metadata = new HashMap<>(metadata);
   }

   public MetadataBuilder addMetadata(String name, String value) {
      metadata.put(name, value);
      return this;
   }

   public EventPayload build() {
      // The new payload shares this builder's map, so later addMetadata calls also change it.
      return new EventPayload(data, metadata);
   }
}
