/*
 * Single-method interface that takes and returns Object, so a lambda can implement it.
 */
package events;

public interface Transformer {
   Object apply(Object input);
}
