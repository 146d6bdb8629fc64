/*
 * Single callback that signals something has started.
 */
package status;

public interface StatusListener {
   void onStarted();
}
