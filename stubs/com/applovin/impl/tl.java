/* Stand-in for the ad SDK's instance handle. */
package com.applovin.impl;

public class tl {
}
