// Stand-in for the Facebook Audience Network SDK's ad (com.facebook.ads.Ad), which listeners are
// given.
package com.facebook.ads;

public interface Ad {
}
