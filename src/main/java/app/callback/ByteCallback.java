/*
 * Callback that receives bytes one at a time through onByte; ByteLogger implements it.
 */
package app.callback;

public interface ByteCallback {
    void onByte(byte b);
}
