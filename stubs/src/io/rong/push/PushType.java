// Stand-in for RongCloud push's channel type (io.rong.push, not served).
package io.rong.push;

public enum PushType {
    RONG
}
