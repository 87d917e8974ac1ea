/*
 * Unchecked exception carrying only a message string handed to RuntimeException.
 */
package dev.galrolor.miband_watchface;

public class FastException extends RuntimeException {

    public FastException(String error) {
        super(error);
    }
}
