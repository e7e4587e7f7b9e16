// Stand-in for the old Google AdMob SDK's ad request (com.google.ads): it carries nothing.
package com.google.ads;

public class AdRequest {
}
