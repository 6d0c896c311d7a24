// Stand-in for iFlytek MSC's recognition result (com.iflytek.cloud, not served). Speech input is
// not available in this stand-in, so no result is ever made.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
