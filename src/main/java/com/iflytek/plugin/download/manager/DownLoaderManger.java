/*
 * Process-wide registry that runs FileDownloader tasks on a fixed-size thread pool and keeps three
 * url-keyed maps in step: the downloader, the Future from its submission, and the FileInfo that
 * mirrors its row in DbHelper. addTask records the row and submits the task. Pausing sets status
 * 5, writes it to the database and cancels the Future, but keeps the downloader so resume can
 * resubmit it through addTask. Cancelling sets status 4 and removes the url from every map and
 * from the database. destory tears everything down and clears the singleton.
 */
package com.iflytek.plugin.download.manager;

import com.ixdario.fido.sdk.AppLog;
import com.iflytek.plugin.download.config.Config;
import com.iflytek.plugin.download.downloader.BaseFileDownloader;
import com.iflytek.plugin.download.downloader.FileDownloader;
import com.iflytek.plugin.download.entity.FileInfo;
import com.iflytek.plugin.download.storage.DbHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DownLoaderManger {

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built instance;
	 * destory sets it back to null.
	 */
	private volatile static DownLoaderManger manger;
	private Map<String, FileInfo> dowmloadinfomap = new HashMap<>();
	private DbHelper helper = DbHelper.getInstance();
	/**
	 * Config.getMaxChannel() sets the pool size, so at most that many downloads run at once and
	 * the rest wait in the queue.
	 */
	private ExecutorService mExecutor = Executors.newFixedThreadPool(Config.getMaxChannel());
	private Map<String, FileDownloader> mCurrentTaskList = new LinkedHashMap<>();
	private Map<String, Future> mFutureTaskList = new HashMap<>();

	private DownLoaderManger() {
	}

	public static DownLoaderManger getInstance() {
		if (manger == null) {
			synchronized (DownLoaderManger.class) {
				if (manger == null) {
					manger = new DownLoaderManger();
				}
			}
		}
		return manger;
	}

	/**
	 * 提交任务
	 * @param runnableTask      任务信息
	 * @param isReset           是否清空以前的下载状态
	 */
	public void addTask(FileDownloader runnableTask, boolean isReset) {
		// A task that reports it is already downloading is ignored, so calling addTask twice does
		// not start a second run.
		if (runnableTask != null && !runnableTask.isDownloading()) {
			runnableTask.setDownloadStatus(0);
			runnableTask.getInfo().setStatus(0);

			if(isReset){
				runnableTask.setOverrideFile(true);
			}

			FileInfo info = runnableTask.getInfo();
			// The first time a url is seen, its row is inserted and the caller's FileInfo is
			// mapped. Otherwise the stored row is loaded and mapped only if the url has no entry
			// yet, so an existing map entry is kept.
			if(!helper.isExist(info)){
				helper.insertData(info);
				dowmloadinfomap.put(info.getUrl(),info);
			}else{
				FileInfo fileInfo = helper.queryData(info.getUrl());

				if(!dowmloadinfomap.containsKey(info.getUrl())){
					dowmloadinfomap.put(info.getUrl(),fileInfo);
				}
			}


			// Re-adding a url replaces its previous downloader, and submitTask likewise cancels
			// the earlier Future for that url.
			mCurrentTaskList.put(info.getUrl(), runnableTask);
			submitTask(info.getUrl(), runnableTask);
		}
	}

	public void addTask(FileDownloader runnableTask) {
		addTask(runnableTask, false);
	}

	public void cancelAllTask(boolean mayInterruptIfRunning) {
		// cancelDownloadTask removes the entry, so a fresh iterator is taken each round
		while (true) {
			Iterator<String> iterator = mCurrentTaskList.keySet().iterator();
			if (!iterator.hasNext()) {
				return;
			}
			cancelDownloadTask(iterator.next(), mayInterruptIfRunning);
		}
	}

	public void cancelDownloadTask(String url) {
		cancelDownloadTask(url, true);
	}

	/**
	 * An unknown url does nothing. The Future is always cancelled with interruption (true);
	 * mayInterruptIfRunning only reaches fileDownloader.cancel.
	 */
	public void cancelDownloadTask(String url, boolean mayInterruptIfRunning) {
		FileDownloader fileDownloader = mCurrentTaskList.get(url);
		if (fileDownloader != null) {
			fileDownloader.setDownloadStatus(4);
			fileDownloader.cancel(mayInterruptIfRunning);
			mCurrentTaskList.remove(url);
			dowmloadinfomap.remove(url);
			try{
				helper.deleteData(url);
			}catch (IllegalStateException ex){
				AppLog.e("DownLoaderManager",ex.getMessage());
			}

			Future future = mFutureTaskList.get(url);
			if (future != null) {
				future.cancel(true);
				mFutureTaskList.remove(url);
			}
		}
	}

	public void cancelDownloadTasks(List<String> mDownloadTasks, boolean mayInterruptIfRunning) {
		for (String url : mDownloadTasks) {
			cancelDownloadTask(url, mayInterruptIfRunning);
		}
	}


	public int getCurrentState(String url){
		FileDownloader fileDownloader = mCurrentTaskList.get(url);
		// A url never added, or already cancelled, has no task: -1.
		return fileDownloader == null ? -1 : fileDownloader.getDownloadStatus();
	}

	public Map<String, FileInfo> getDowmloadinfomap() {
		return dowmloadinfomap;
	}

	public Map<String, FileDownloader> getTasks() {
		return mCurrentTaskList;
	}

	/**
	 * Afterwards the singleton is null, so the next getInstance builds a new manager with a new
	 * pool and empty maps.
	 */
	public void destory() {
		for (Future future : mFutureTaskList.values()) {
			future.cancel(true);
		}
		if (helper != null) {
			helper = null;
		}
		mExecutor.shutdownNow();
		mFutureTaskList.clear();
		mCurrentTaskList.clear();
		manger = null;
	}

	/**
	 * True only when a downloader is registered for the url with status 1. The cast throws
	 * ClassCastException if the registered downloader is not a BaseFileDownloader.
	 */
	public boolean isExist(String url) {
		BaseFileDownloader task = null;
		if (mCurrentTaskList.containsKey(url)) {
			task = (BaseFileDownloader) mCurrentTaskList.get(url);
		}
		return task != null && task.getDownloadStatus() == 1;
	}

	public void pauseAllTasks() {
		for (String url : mCurrentTaskList.keySet()) {
			pauseDownloadTask(url);
		}
	}


	/**
	 * Pausing keeps the downloader in mCurrentTaskList and leaves its Future entry, so
	 * resumeDownloadTask can still find it. The Future is cancelled even when no downloader is
	 * registered for the url.
	 */
	public void pauseDownloadTask(String url) {
		BaseFileDownloader fileDownloader = (BaseFileDownloader) mCurrentTaskList.get(url);
		if (fileDownloader != null) {
			fileDownloader.setDownloadStatus(5);

			FileInfo info = fileDownloader.getInfo();
			info.setStatus(5);
			try{
				helper.updateData(info);
			}catch (IllegalStateException ex){
				AppLog.e("DownLoaderManager",ex.getMessage());
			}
		}else{
			AppLog.i("DownLoaderManager","任务为空");
		}

		Future future = mFutureTaskList.get(url);
		if (future != null) {
			future.cancel(true);
		}
	}

	public void pauseDownloadTasks(Map<String, FileDownloader> mDownloadTasks) {
		for (String url : mDownloadTasks.keySet()) {
			pauseDownloadTask(url);
		}
	}

	/**
	 * addTask puts an already-present key back, which is not a structural change, so iterating
	 * keySet here does not fail.
	 */
	public void resumeAllTask() {
		for (String url : mCurrentTaskList.keySet()) {
			resumeDownloadTask(url);
		}
	}

	/**
	 * Goes through addTask, which skips a null or still-downloading task, resets the status to 0
	 * and resubmits. Without isReset, the override flag stays as it was.
	 */
	public void resumeDownloadTask(String url) {
		addTask(mCurrentTaskList.get(url));
	}

	public void resumeDownloadTasks(Map<String, FileDownloader> mDownloadTasks) {
		for (String url : mDownloadTasks.keySet()) {
			resumeDownloadTask(url);
		}
	}

	/**
	 * Rebuilds the pool if it has been shut down. Any Future already held for this id is cancelled
	 * with interruption, so only the newest submission stays tracked.
	 */
	public void submitTask(String id, FileDownloader downloader) {
		if (mExecutor.isShutdown()) {
			mExecutor = Executors.newFixedThreadPool(Config.getMaxChannel());
		}
		if (mFutureTaskList.containsKey(id)) {
			mFutureTaskList.get(id).cancel(true);
		}
		Future<?> future = mExecutor.submit(downloader);
		mFutureTaskList.put(id, future);
	}
}
