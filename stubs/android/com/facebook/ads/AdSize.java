// Stand-in for the Facebook Audience Network SDK's ad sizes (com.facebook.ads.AdSize). The
// stand-in's views show nothing, so a size is only a name.
package com.facebook.ads;

public enum AdSize { BANNER_HEIGHT_50, RECTANGLE_HEIGHT_250 }
