package app.callbacks;

import dev.galrolor.miband_watchface.UserAddActivity;

import k.e.a.d.d_2;

public final class NoOpConsumer implements d_2 {
  public static final NoOpConsumer INSTANCE = new NoOpConsumer();

  /**
   * Casts the value to byte[], throwing ClassCastException otherwise. Nothing else happens.
   */
  @Override
  public final void d(Object value) {
    byte[] bytes = (byte[]) value;
    int defaultValue = UserAddActivity.DEFAULT_VALUE;
  }
}
