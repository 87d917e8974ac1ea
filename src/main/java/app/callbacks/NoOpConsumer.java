/*
 * Shared stateless Consumer whose accept only casts its value to byte[], so non-byte[] values
 * throw ClassCastException.
 */
package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class NoOpConsumer implements Consumer {
  public static final NoOpConsumer INSTANCE = new NoOpConsumer();

  @Override
  public final void accept(Object value) {
    byte[] bytes = (byte[]) value;
    int defaultValue = UserAddActivity.DEFAULT_VALUE;
  }
}
