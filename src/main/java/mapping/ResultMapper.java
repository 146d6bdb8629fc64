/*
 * Single-method interface that maps one Object to another, so a lambda can implement it.
 */
package mapping;

public interface ResultMapper {
   Object apply(Object input);
}
