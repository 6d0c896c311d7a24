/*
 * Callback pair that DownloadManager attaches to tasks through setListener.
 */
package app.download;

public interface ProgressListener2 {

	void onProgress(int progress);
	void onComplete();

}
