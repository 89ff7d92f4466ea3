// Stand-in for AppLovin MAX's MaxError (the stand-ins never fail, so none is made).
package com.applovin.mediation;

public class MaxError {
}
