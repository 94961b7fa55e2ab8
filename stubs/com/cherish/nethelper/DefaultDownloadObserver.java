// Stand-in for the unavailable com.cherish.nethelper library: the callbacks of RetrofitHelper.downloadFile.
package com.cherish.nethelper;

/** All callbacks run on the main thread. */
public abstract class DefaultDownloadObserver<T> {
    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    /** progress in percent (0 while the length is unknown), total in bytes (-1 if unknown). */
    public abstract void onProgress(int progress, long total);
}
