/*
 * SQLite storage for download records in the database download.db, version 1. One table holds
 * fileName, url, length, finished and status for each FileInfo. The url column is the key for
 * every lookup, update and delete, but no uniqueness is declared, so DownLoaderManger checks
 * isExist before insertData. init must supply the Context before the first getInstance, because
 * the singleton is built from whatever mContext holds at that moment.
 */
package com.iflytek.plugin.download.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.plugin.download.entity.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {

	private static Context mContext;
	private static volatile DbHelper mHelper;

	/**
	 * Public and non-final. All queries name the table through this field, while onCreate
	 * hard-codes "file", so the two must match.
	 */
	public static String TABLE="file";

	public DbHelper(Context context) {
		//第3个参数是游标，4是版本
		super(context,"download.db", null, 1);
	}

	public static void init(Context context) {
		mContext = context;
	}

	/**
	 * Double-checked locking on the volatile field; calling init later does not affect an instance
	 * that already exists.
	 */
	public static DbHelper getInstance() {
		if (mHelper == null) {
			synchronized (DbHelper.class) {
				if (mHelper == null) {
					mHelper = new DbHelper(mContext);
				}
			}
		}
		return mHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String filedb="create table file(fileName varchar,url varchar,length integer,finished integer,status integer)";
		db.execSQL(filedb);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * True when at least one row has the FileInfo's url; only the first row is examined.
	 */
	public boolean isExist(FileInfo fileInfo){
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE, null, "url = ?", new String[]{fileInfo.getUrl()}, null, null, null, null);
		boolean moveToNext=false;
		if(cursor!=null){
			moveToNext = cursor.moveToNext();
		}
		cursor.close();
		return moveToNext;
	}

	/**
	 * Url是否存在
	 * @param url
	 */
	public boolean isUrlExist(String url){
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE, null, "url = ?", new String[]{url}, null, null, null, null);
		boolean moveToNext=false;
		if(cursor!=null){
			moveToNext = cursor.moveToNext();
			cursor.close();
		}

		return moveToNext;
	}

	//添加
	public void insertData(FileInfo fileInfo){
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("fileName",fileInfo.getFileName());
		values.put("url",fileInfo.getUrl());
		values.put("length",fileInfo.getLength());
		values.put("finished",fileInfo.getFinished());
		values.put("status",fileInfo.getStatus());

		db.insert(TABLE,null,values);
	}

	/**
	 * 查询所有的数据
	 * @return
	 */
	public List<FileInfo> queryAllData(){
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE, null, null, null, null, null, null,null);
		List<FileInfo> downLoadInfos = new ArrayList<>();
		if (cursor != null) {
			// status is read as well, so every entry keeps its stored value.
			FileInfo downInfo = null;
			while (cursor.moveToNext()) {
				downInfo =new FileInfo();
				String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
				String url = cursor.getString(cursor.getColumnIndex("url"));
				int length = cursor.getInt(cursor.getColumnIndex("length"));
				int finished = cursor.getInt(cursor.getColumnIndex("finished"));
				int status = cursor.getInt(cursor.getColumnIndex("status"));

				downInfo.setFileName(fileName);
				downInfo.setUrl(url);
				downInfo.setLength(length);
				downInfo.setFinished(finished);
				downInfo.setStatus(status);

				downLoadInfos.add(downInfo);
			}
			cursor.close();
		}
		return downLoadInfos;
	}

	/**
	 * Every row matching the url overwrites the same object, so with duplicates the last row wins.
	 * With no match, the result is a blank FileInfo (null name and url, zero counts and status),
	 * never null. downloadDir is not stored, so it is always null here.
	 */
	public FileInfo queryData(String url){
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(TABLE, null, "url = ?", new String[]{url}, null, null, null,null);
		FileInfo fileInfo = new FileInfo();
		if(cursor!=null){
			//从第一条数据到最后一条数据对遍历读取
			while(cursor.moveToNext()){
				String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
				int length = cursor.getInt(cursor.getColumnIndex("length"));
				int finished = cursor.getInt(cursor.getColumnIndex("finished"));
				int status=cursor.getInt(cursor.getColumnIndex("status"));
				fileInfo.setStop(false);
				fileInfo.setFileName(fileName);
				fileInfo.setUrl(url);
				fileInfo.setLength(length);
				fileInfo.setFinished(finished);
				fileInfo.setStatus(status);
			}
			cursor.close();
		}
		return fileInfo;
	}

	//更新
	public void updateData(FileInfo fileInfo){
		// url is the match key and is not among the values, so it never changes; every row with
		// that url receives the same values.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("fileName",fileInfo.getFileName());
		values.put("length",fileInfo.getLength());
		values.put("finished",fileInfo.getFinished());
		values.put("status",fileInfo.getStatus());

		db.update(TABLE,values,"url = ?",new String[]{fileInfo.getUrl()});
	}

	//删除
	public void deleteData(String url){
		// The query result only gates the delete on being non-null. The delete removes every row
		// with the url, and an unknown url removes nothing.
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.query(TABLE, null, "url = ?", new String[]{url}, null, null, null,null);
		if(cursor!=null){
			db.delete(TABLE,"url = ?",new String[]{url});
			cursor.close();
		}
	}
}
