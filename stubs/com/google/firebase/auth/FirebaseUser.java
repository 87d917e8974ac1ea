// Sign-in stand-in (FirebaseUser): the anonymous local user.
package com.google.firebase.auth;

public class FirebaseUser {
}
