package app.net.http.callback;

import com.zhy.http.okhttp.callback.FileCallBack;

/**
 * A download saved as destFileDir/destFileName (see {@link com.nortetor.ip360.utils.h1.HttpHelper#downloadFile}).
 */
public abstract class FileCallback extends FileCallBack {

    public FileCallback(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }
}
