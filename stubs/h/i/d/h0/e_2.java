// Remote config stand-in (FirebaseRemoteConfig): plain, holds nothing.
package h.i.d.h0;

public class e_2 {
}
