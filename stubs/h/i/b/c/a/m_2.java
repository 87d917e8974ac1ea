// Ads stand-in: why an ad failed to load (LoadAdError); the stand-in loaders report none.
package h.i.b.c.a;

public class m_2 {
}
