// Stand-in for the Douyin open SDK's settings (com.bytedance.sdk.open.douyin, not served).
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
