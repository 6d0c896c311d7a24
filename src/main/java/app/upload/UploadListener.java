package app.upload;

/**
 * Progress of one evidence upload: bytes sent so far (for the evidence's resource id), then
 * completion or failure.
 */
public interface UploadListener {
    void onProgress(long progress, int resourceId);

    void onComplete();

    void onFailure();
}
