/*
 * Unchecked exception carrying only a message, so callers need no throws clause.
 */
package app.callbacks;

public class WatchFaceException extends RuntimeException {
    public WatchFaceException(String message) {
        super(message);
    }
}
