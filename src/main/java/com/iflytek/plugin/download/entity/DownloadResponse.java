/*
 * Carries one download's state for display: file name, url, local path, progress, speed, total and
 * downloaded size, and a status code. Every float setter runs its value through
 * DownloadUtils.keepTwoDecimal before storing it, so the getters return the processed value rather
 * than the raw input.
 */
package com.iflytek.plugin.download.entity;

import com.iflytek.plugin.download.util.DownloadUtils;

public class DownloadResponse {
	//文件名
	private String fileName;
	//进度
	private float process;
	// 速度
	private float speed;
	//文件大小
	private float size;
	//已下载文件大小
	private float hasDownSize;
	//下载状态
	private int downloadStatus;
	/**
	 * Public and outside every accessor and toString, so callers read and write it directly.
	 */
	public boolean finished = false;

	//文件下载地址url
	private String url;
	private String path;

	/**
	 * Marked transient, so Java serialization, and any serializer that honors the modifier, leaves
	 * this selection flag out.
	 */
	private transient boolean selected;

	public DownloadResponse() {
	}

	public String getFileName() {
		return fileName;
	}

	public float getHasDownSize() {
		return hasDownSize;
	}

	public String getPath() {
		return path;
	}

	public float getProcess() {
		return process;
	}

	public float getSize() {
		return size;
	}

	public float getSpeed() {
		return speed;
	}

	public int getStatus() {
		return downloadStatus;
	}

	public String getUrl() {
		return url;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setHasDownSize(float hasDownSize) {
		this.hasDownSize = DownloadUtils.keepTwoDecimal(hasDownSize);
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setProcess(float process) {
		this.process = DownloadUtils.keepTwoDecimal(process);
	}


	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSize(float size) {
		this.size = DownloadUtils.keepTwoDecimal(size);
	}

	public void setSpeed(float speed) {
		this.speed = DownloadUtils.keepTwoDecimal(speed);
	}

	public void setStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Leaves out url, path, finished and selected.
		return "DownloadResponse{" +
				"fileName='" + fileName + '\'' +
				", process=" + process +
				", speed=" + speed +
				", size=" + size +
				", hasDownSize=" + hasDownSize +
				", downloadStatus=" + downloadStatus +
				'}';
	}
}
