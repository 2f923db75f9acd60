/*
 * Single callback invoked with no data when an operation completes.
 */
package app.events2;

public interface CompleteListener {
    void onComplete();
}
