// Stand-in for the ad library's request: loadAd fetches nothing with it.
package com.google.ads;

public class AdRequest {
}
