/*
 * Stand-in for the banner ad SDK's listener type that a banner core is given.
 */
package com.qq.e.comm.pi;

public interface ADListener {
}
