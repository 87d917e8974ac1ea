// Remote config stand-in: plain, holds nothing.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
}
