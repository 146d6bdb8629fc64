/*
 * Callback pair that reports whether an operation completed or failed.
 */
package results;

public interface ResultListener {
   void onCompleted();

   void onFailed();
}
