// Stand-in for iFlytek MSC's init listener (com.iflytek.cloud, not served).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
