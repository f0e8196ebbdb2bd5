// Stand-in for the ad service's SDK (com.facebook.ads), which is not rebuilt here: an ad that the
// listeners are told about.
package com.facebook.ads;

public interface Ad {
}
