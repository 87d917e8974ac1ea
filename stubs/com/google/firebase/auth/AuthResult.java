// Sign-in stand-in (AuthResult): what a sign-in gives back.
package com.google.firebase.auth;

public class AuthResult {
}
