/*
 * EventRepository stores the ordinal, so reordering the constants changes what stored rows mean.
 */
package eventpriority;

/** Event priorities; a batch is filled with the others in this order. */
public enum Priority {
   HIGH,
   NORMAL,
   LOW
}
