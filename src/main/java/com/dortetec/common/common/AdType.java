package com.dortetec.common.common;

/**
 * Which ad network an ad came from.
 */
public enum AdType {
    KS
}
