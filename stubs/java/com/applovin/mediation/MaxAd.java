// Stand-in for AppLovin MAX's MaxAd: an empty ad.
package com.applovin.mediation;

public class MaxAd {
}
