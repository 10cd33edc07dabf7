/*
 * Mutable record for one download: url, file name, target directory, total and finished byte
 * counts, a status code, and stop and in-progress flags. The one- and two-argument constructors
 * derive the file name from the url. DbHelper stores and reloads every field except the directory
 * and the two flags.
 */
package com.iflytek.plugin.download.entity;

public class FileInfo{
	private String fileName;
	private String url;
	//文件大小
	private long length;
	//已完成文件大小
	private long finished;
	private String downloadDir;
	private int status;//下载状态（正在下载、下载完成、失败）

	public boolean isStop() {
		return isStop;
	}

	public boolean isDownLoading() {
		return isDownLoading;
	}

	public void setDownLoading(boolean downLoading) {
		isDownLoading = downLoading;
	}

	/**
	 * Both flags start false and change only through their setters.
	 */
	private boolean isStop=false;//是否停止下载
	private boolean isDownLoading=false; //文件时候是否在下载中


	public String getDownloadDir() {
		return downloadDir;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFinished() {
		return finished;
	}

	public long getLength() {
		return length;
	}

	public int getStatus() {
		return status;
	}

	public String getUrl() {
		return url;
	}

	public void setDownloadDir(String downloadDir) {
		this.downloadDir = downloadDir;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFinished(long finished) {
		this.finished = finished;
	}

	public void setLength(long length) {
		this.length = length;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStop(boolean stop) {
		isStop = stop;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public FileInfo() {
	}

	public FileInfo(String url, String downloadDir) {
		this.downloadDir = downloadDir;
		this.url = url;
		// The name is the text after the last '/': "a/b/c.zip" gives "c.zip". With no '/',
		// lastIndexOf is -1, so the +1 makes it 0 and the whole url is kept. A url ending in '/'
		// gives an empty name.
		this.fileName = url.substring(url.lastIndexOf("/")+1);
	}
	public FileInfo(String url) {
		this.fileName = url.substring(url.lastIndexOf("/")+1);
		this.url = url;
	}

}
