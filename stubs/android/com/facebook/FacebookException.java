// Stand-in for the Facebook SDK's error (com.facebook.FacebookException). The stand-in never fails,
// so none is made.
package com.facebook;

public class FacebookException extends RuntimeException {
}
