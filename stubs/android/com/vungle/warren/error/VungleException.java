// Stand-in for the Vungle SDK's error (com.vungle.warren.error.VungleException). The stand-in
// never fails, so none is made.
package com.vungle.warren.error;

public class VungleException extends Exception {
}
