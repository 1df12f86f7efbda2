// Stand-in for Firebase Auth's sign-in result (com.google.firebase.auth.AuthResult); the signed-in
// user is read from FirebaseAuth.getCurrentUser().
package com.google.firebase.auth;

public interface AuthResult {
}
