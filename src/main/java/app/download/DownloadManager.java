/*
 * Coordinates background downloads keyed by resource id. One shared instance owns a three-thread
 * pool and a map from each submitted Future to its DownloadTask, so a task can be found by id,
 * stopped or resubmitted. The start, toggle and resume paths build any unmapped task from its
 * logged row through DownloadDao, while addTask writes a new row first and then submits. Listeners
 * registered before a task exists wait in a map keyed by resource id, and are attached when
 * toggleTask or resumeTasks builds that task. getStatus reads the live task when one is mapped,
 * otherwise the logged row.
 */
package app.download;

import android.content.ContentResolver;
import android.net.Uri;

import com.nortetor.ip360.application.MyApplication;
import com.nortetor.ip360.provider.ContentUris2;

import app.calllog.DownloadDao;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 根据Task的状态等信息决定是否下载任务，controller
 */
public class DownloadManager {

    private ExecutorService executor;//线程执行

    /**
     * The key is the Future, so a resubmitted task gets a new key. Lookups by resource id scan the
     * entries in insertion order.
     */
    private LinkedHashMap<Future<String>, DownloadTask> tasks;//任务及其执行启

    /**
     * Created eagerly when the class loads; both getInstance overloads return this one object.
     */
    private static DownloadManager instance = new DownloadManager();//单例

    private DownloadManager() {
        Runtime.getRuntime().availableProcessors();
        // At most three downloads run at once; later submissions wait in the pool's queue.
        executor = Executors.newFixedThreadPool(3);//固定3个线程
        tasks = new LinkedHashMap<Future<String>, DownloadTask>();//用于移除任务
        listeners = new LinkedHashMap<>();
    }
    /**
     * Pending listeners keyed by resource id. This class only puts and gets them, never removes
     * them, so a later rebuild of the same id gets the same listener again.
     */
    LinkedHashMap<Integer, ProgressListener2> listeners;

    /**
     * Expects a logged row for resourceId. The row's path, name, size, position and resource id
     * become the task's constructor arguments.
     */
    private DownloadTask buildTask(int resourceId) {
        FileInfo fileInfo = DownloadDao.getInstance().findByResourceId(resourceId);
        return new DownloadTask(fileInfo.getFilePath(), fileInfo.getFileName(), fileInfo.getFileSize(), fileInfo.getPosition(), fileInfo.getResourceId());
    }

    /**
     * Returns the first task with this id in insertion order, or null if none is mapped; the cost
     * is linear in the number of entries.
     */
    private DownloadTask findTask(int resourceId){
        for (Map.Entry<Future<String>, DownloadTask> task : tasks.entrySet()) {
           if(task.getValue().getResourceId() == resourceId){
               return task.getValue();
           }
        }
        return null;
    }

    /**
     * Same scan as findTask, returning the key instead. Callers here only call it after findTask
     * found a task, so it yields a non-null Future there.
     */
    private Future<String> findFuture(int resourceId){
        for (Map.Entry<Future<String>, DownloadTask> task : tasks.entrySet()) {
            if(task.getValue().getResourceId() == resourceId){
                return task.getKey();
            }
        }
        return  null;
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * The context argument is ignored; the shared instance is returned.
     */
    public static DownloadManager getInstance(android.content.Context context) {
        return instance;
    }

    /** Starts, or resumes, the download of a logged file. */
    public void startDownload(FileInfo fileInfo) {
        // Only the resource id is used. A mapped task is resubmitted only in status 1 or 3; an
        // unmapped one is built from its logged row.
        resumeTasks(java.util.Collections.singletonList(fileInfo.getResourceId()));
    }

    /**
     * 获取下载状态.
     * NEW[初始状态]  COMPLETE[下载完成] CANCELLED[下载被取消] EXCEPTIONAL[异常终止]
     */
    public int getStatus(int resourceId){
        DownloadTask task = findTask(resourceId);
        // A resourceId with no entry (a cancelled task's is removed) reports what its logged row
        // says, turned back from the row's codes as DownloadTask.setStatus writes them (0 finished,
        // 1 downloading); with no row, complete.
        if(task == null){
            FileInfo row = DownloadDao.getInstance().findByResourceId(resourceId);
            return row == null || row.getStatus() == 0 ? DownloadTask.STATUS_COMPLETE
                    : row.getStatus() == 1 ? DownloadTask.STATUS_DOWNLOADING : row.getStatus();
        }else{
            return task.getStatus();
        }
    }

    /**
     * Returns the live map, not a copy, so changes made by callers alter what findTask and
     * findFuture see.
     */
    public LinkedHashMap<Future<String>, DownloadTask> getTasks() {
        return tasks;
    }

    /**
     * cancel batches of tasks
     */
    public void cancelTasks(List<Integer> resourceIds) {
        // Ids with no mapped task, and tasks in any status other than 0 or 2, are skipped without
        // notice.
        for (int i=0;i<resourceIds.size();i++){
            int resourceId = resourceIds.get(i);
            DownloadTask task = findTask(resourceId);
            if(task != null){
                Future<String> future = findFuture(resourceId);
                // Only status 0 (downloading) and 2 (cancelled) are stopped; once the entry is
                // removed, getStatus reads the cancelled row.
                if(task.getStatus() == 0 || task.getStatus() == 2){
                    task.cancel();
                    // Passing true interrupts the worker thread if the task is running.
                    future.cancel(true);
                    tasks.remove(future);
                }
            }
        }
    }

    /**
     * 只会有一个任务进来
     * 1.找不到任务就新建
     * 2.下载中或被取消则停止
     * 3.其他则重新执行
     */
    public void toggleTask(int resourceId) {
        DownloadTask task = findTask(resourceId);
        if(task != null){
            Future<String> future = findFuture(resourceId);
            // Example: a task in status 1 takes the else branch and is resubmitted; in status 0 it
            // is stopped and unmapped.
            if(task.getStatus() == 0 || task.getStatus() == 2){//runnning or canceled state
                task.cancel();
                future.cancel(true);
                tasks.remove(future);
            }else{//others
                // The stale key must go before the new one is added. Otherwise findTask would
                // still hit the old first entry, and findFuture would return the finished Future,
                // so a later cancel would not interrupt the new run.
                tasks.remove(future);
                Future newFuture = executor.submit(task);
                tasks.put(newFuture, task);
            }
        }else{
            DownloadTask t = buildTask(resourceId);
            Future future = executor.submit(t);
            tasks.put(future, t);
            // The listener is attached after submission, taken from listeners; it is null if none
            // was registered for this id.
            t.setListener(listeners.get(resourceId));

            ContentResolver cr = MyApplication.getInstance().getContentResolver();
            // Tells ContentResolver observers of the download-log URI to reload, since a task was
            // just added.
            cr.notifyChange(Uri.parse(ContentUris2.downloadLogUri), null);

        }
    }

    /**
     * Removes every entry whose task equals t. Using the iterator's remove keeps the loop valid
     * while the map shrinks. The Future is not cancelled.
     */
    public void removeTask(DownloadTask t) {
        Iterator<Map.Entry<Future<String>, DownloadTask>> iterator = tasks.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().equals(t)){
                iterator.remove();
            }
        }
    }

    public void addListener(int resourceId, ProgressListener2 listener) {
        /**
         * 找不到任务
         * @see DownloadManager#toggleTask(int)
         */
        DownloadTask task = findTask(resourceId);
        // With no task mapped yet, the listener is stored for toggleTask or resumeTasks to attach.
        // Otherwise it goes straight onto the task and is not stored.
        if(task == null){
            listeners.put(resourceId, listener);
        }else{
            task.setListener(listener);
        }
    }

    public void resumeTasks(List<Integer> resourceIds) {
        for (int i=0;i<resourceIds.size();i++){
            int resourceId = resourceIds.get(i);
            DownloadTask task = findTask(resourceId);
            if(task != null){
                // Statuses 0 and 2 are left running as they are: the exact set that toggleTask and
                // cancelTasks stop.
                if(task.getStatus() == 1 || task.getStatus() == 3){
                    Future<String> future = findFuture(resourceId);
                    tasks.remove(future);
                    Future newFuture = executor.submit(task);
                    tasks.put(newFuture, task);
                }
            }else{
                // 正常来说，完成的不会出现队列里
                DownloadTask t = buildTask(resourceId);
                // Same build path as toggleTask: the row is read, then the task is submitted and
                // mapped, then the pending listener is attached and observers are notified.
                Future future = executor.submit(t);
                tasks.put(future, t);
                t.setListener(listeners.get(resourceId));

                ContentResolver cr = MyApplication.getInstance().getContentResolver();
                cr.notifyChange(Uri.parse(ContentUris2.downloadLogUri), null);
            }
        }
    }

    public void addTask(FileInfo fileInfo) {
        // The log row is written before the task is submitted, so later buildTask calls for this
        // id can read it.
        DownloadDao.getInstance().insertFile(fileInfo.getFilePath(), fileInfo.getCertificatePath(), fileInfo.getFileName(), fileInfo.getFileSize(), null,
                fileInfo.getResourceId(), fileInfo.getUrl(), fileInfo.getLlsize(), fileInfo.getFileUrlFormatName(), fileInfo.getDataType(), DownloadDao.DOWNLOAD, 0, fileInfo.getFileFormat(), fileInfo.getFileType());
        // Built from the argument, not from the row. The url is copied explicitly; unlike
        // toggleTask, no pending listener is attached and no change notification is sent.
        DownloadTask t = new DownloadTask(fileInfo.getFilePath(), fileInfo.getFileName(), fileInfo.getFileSize(), fileInfo.getPosition(), fileInfo.getResourceId());
        t.setUrl(fileInfo.getUrl());
        Future future = executor.submit(t);
        tasks.put(future, t);
    }

}
