/*
 * Tags which AdContent subclass a payload is: mTop or mSense.
 */
package com.chat.ad;

public enum AdType {
    mTop,mSense
}
