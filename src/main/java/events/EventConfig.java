/*
 * Event loading settings, held by each EventRepository.
 */
package events;

public final class EventConfig {
   /** How many events one batch holds at most. */
   public final int loadBatchSize;

   public EventConfig(int loadBatchSize) {
      this.loadBatchSize = loadBatchSize;
   }
}
