/* Stand-in for the old AdMob SDK's Ad: what an ad listener is told about. */
package com.google.ads;

public interface Ad {
}
