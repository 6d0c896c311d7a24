package app.upload;

/**
 * The {@link UploadListener} under the name the upload list uses (its adapter has a nested
 * UploadListener of its own).
 */
public interface UploadProgressListener extends UploadListener {
}
