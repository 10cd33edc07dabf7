/*
 * Reads, writes, encodes, hashes and removes files. Plain text goes through ZFileInputStream and
 * ZFileOutputStream, and the Entry variants go through ZSecurityFileInputStream and
 * ZSecurityFileOutputStream, which need a Context or Application. All text methods copy in
 * 8192-char chunks and report failure by returning null or false after printing the stack trace.
 * getFile resolves a path and creates any missing parent folders and the file itself.
 * deleteFolderFile starts from getFile, so it first creates any path that does not exist yet.
 * Base64 helpers, an MD5 hex digest, a size query and a FileProvider Uri complete the set.
 */
package com.iflytek.oshall.wst.base.utils;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.alipay.android.phone.mobilesdk.storage.file.ZFileInputStream;
import com.alipay.android.phone.mobilesdk.storage.file.ZFileOutputStream;
import com.alipay.android.phone.mobilesdk.storage.file.ZSecurityFileInputStream;
import com.alipay.android.phone.mobilesdk.storage.file.ZSecurityFileOutputStream;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.util.Objects;

public class WstFileUtils {

    /**
     * Deletes depth-first: children are removed before their folder is checked, so a folder whose
     * contents all went away is empty when tested. When deleteThisPath is false, only the contents
     * are deleted and the top folder stays.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (WstStringUtils.isNotBlank(filePath)) {
            try {
                // getFile creates a missing path, so a nonexistent path becomes an empty file
                // here, and that file is deleted only when deleteThisPath is true.
                File file = getFile(filePath);
                if (file == null) return;
                if (file.isDirectory()) {// 处理目录
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File file1 : files) {
                            // Children are always passed true, since only the top-level call
                            // decides whether its own path survives.
                            deleteFolderFile(file1.getAbsolutePath(), true);
                        }
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        // A folder is removed only when it is empty after recursion, so a folder
                        // keeps any child that could not be deleted. A null listing makes
                        // requireNonNull throw, which the catch below absorbs.
                        if (Objects.requireNonNull(file.listFiles()).length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 文件转成base64
     * @param filePath 文件路径
     */
    public static String encodeBase64File(String filePath) {
        // A blank path gives an empty string rather than null.
        if (WstStringUtils.isBlank(filePath)){
            return "";
        }
        File file = new File(filePath);
        FileInputStream inputFile = null;
        try {
            inputFile = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            WstLogUtil.d("WstFileUtils","FileNotFoundException"+e.getCause());
            e.printStackTrace();
        }
        // The buffer is sized from file.length() cast to int. A missing file reports length 0, so
        // nothing is read.
        byte[] buffer = new byte[(int) file.length()];
        if (inputFile != null) {
            try {
                inputFile.read(buffer);
                inputFile.close();
            } catch (IOException e) {
                WstLogUtil.d("WstFileUtils","IOException"+e.getCause());
                e.printStackTrace();
            }
        }
        // Base64.DEFAULT wraps long output with newlines, so any decoder on the other side has to
        // accept line breaks.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /**
     * 把文件的内容变成字符串。
     *
     * @param file 文件
     * @return 返回文件的内容
     */
    public static String file2String(File file) {
        InputStreamReader fReader = null;
        StringWriter sWriter = new StringWriter();
        try {
            // The reader decodes bytes with the platform default charset.
            fReader = new InputStreamReader(new ZFileInputStream(file));
            char[] chars = new char[8192];
            int len = -1;
            // Chunks of up to 8192 chars are appended until read returns -1. An empty file
            // therefore yields an empty string, while any failure yields null.
            while (-1 != (len = fReader.read(chars))) {
                sWriter.write(chars, 0, len);
            }
            return sWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fReader != null) {
                try {
                    fReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 从私有目录加密读取文件数据
     *
     * @param file 文件
     * @return 返回文件的内容
     */
    public static String file2StringEntry(Context act, File file) {
        if(act == null)
            return null;
        InputStreamReader fReader = null;
        StringWriter sWriter = new StringWriter();
        try {
            // The Context is cast to ContextWrapper. Any other Context type throws
            // ClassCastException, which the catch turns into a null return.
            fReader = new InputStreamReader(new ZSecurityFileInputStream(file,(ContextWrapper)act));
            char[] chars = new char[8192];
            int len = -1;
            while (-1 != (len = fReader.read(chars))) {
                sWriter.write(chars, 0, len);
            }
            return sWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fReader != null) {
                try {
                    fReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 将字符串写入到文本文件中
     *
     * @param value 字符串
     * @param file  文件
     * @return true写入成功，false写入失败
     */
    public static boolean string2File(String value, File file) {
        BufferedWriter bWriter = null;
        BufferedReader bReader = null;
        try {
            bReader = new BufferedReader(new StringReader(value));
            // The string is fed through a StringReader. A null value throws at construction, so
            // the method returns false.
            bWriter = new BufferedWriter(new OutputStreamWriter(new ZFileOutputStream(file)));
            char[] chars = new char[8192];
            int len = -1;
            while (-1 != (len = bReader.read(chars))) {
                bWriter.write(chars, 0, len);
            }
            bWriter.flush();
            bReader.close();
            // Each stream is nulled after its explicit close, so the finally block skips it
            // instead of closing it again.
            bReader = null;
            bWriter.close();
            bWriter = null;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bReader != null) {
                try {
                    bReader.close();
                    bReader = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 将字符串加密写入到私有目录文本文件中
     * @param value 字符串
     * @param file  文件
     * @return true写入成功，false写入失败
     */
    public static boolean string2FileEntry(Application application, String value, File file) {
        if(application == null)
            return false;
        BufferedWriter bWriter = null;
        BufferedReader bReader = null;
        try {
            bReader = new BufferedReader(new StringReader(value));
            // Runs the same copy loop as string2File, but through the security stream bound to the
            // given Application.
            bWriter = new BufferedWriter(new OutputStreamWriter(new ZSecurityFileOutputStream(file,application)));
            char[] chars = new char[8192];
            int len = -1;
            while (-1 != (len = bReader.read(chars))) {
                bWriter.write(chars, 0, len);
            }
            bWriter.flush();
            bReader.close();
            bReader = null;
            bWriter.close();
            bWriter = null;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bReader != null) {
                try {
                    bReader.close();
                    bReader = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 将字符串写入到文本文件中
     *
     * @param value 字符串
     * @param file  文件
     * @param append 是否在原始文本文件的内容后面追加新的内容
     * @return 返回写入是否成功
     */
    public static boolean string2File(String value, File file, boolean append) {
        BufferedWriter bWriter = null;
        BufferedReader bReader = null;
        try {
            bReader = new BufferedReader(new StringReader(value));
            // append is handed to the stream constructor. The two-argument overload passes no such
            // flag.
            bWriter = new BufferedWriter(new OutputStreamWriter(new ZFileOutputStream(file, append)));
            char[] chars = new char[8192];
            int len = -1;
            while (-1 != (len = bReader.read(chars))) {
                bWriter.write(chars, 0, len);
            }
            bWriter.flush();
            bReader.close();
            bReader = null;
            bWriter.close();
            bWriter = null;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bReader != null) {
                try {
                    bReader.close();
                    bReader = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 将文件读取成base64
     */
    public static String fileToBase64(String path) {
        String base64 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            // The array is sized from available(), and length records how many bytes read actually
            // filled, so only those bytes are encoded.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes,0,length,Base64.DEFAULT);
        }catch (Exception e) {
            e.printStackTrace();
            // On any failure the result is an empty string, unlike the text readers above, which
            // return null.
            base64 = "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * 将文件转换成Uri
     *
     * @param context 上下文
     * @param file 文件
     * @return Uri
     */
    public static Uri fileToUri(Context context, File file) {
        Uri uri = null;
        if (file != null) {
            // From API 24, FileProvider returns a content Uri using the package name as authority,
            // so a provider must be declared under that authority. Earlier versions get a plain
            // file Uri. A null file gives a null Uri.
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName(), file);
            } else {
                uri = Uri.fromFile(file);
            }
        }
        return uri;
    }

    /**
     * 根据文件路径生成文件，文件夹不存在时创建
     *
     * @param path 文件路径
     * @return File
     */
    public static File getFile(String path) {
        if (WstStringUtils.isBlank(path)) {
            return null;
        }

        try {
            File file = new File(path);
            boolean isExists = file.exists();
            // An existing path, whether file or folder, is returned as it is, without any creation
            // step.
            if (!isExists) {
                if ((file.getParentFile() != null) && !file.getParentFile().exists()) {
                    // Failures of mkdirs and createNewFile are only logged. The File is returned
                    // either way, so a non-null result does not prove the file exists.
                    boolean isSuccess = file.getParentFile().mkdirs();
                    if (isSuccess) {
                        WstLogUtil.d("文件夹‘" + file.getParentFile().getPath() + "’不存在，已创建");
                    } else {
                        WstLogUtil.d("创建文件夹‘" + file.getParentFile().getPath() + "’失败");
                    }
                }
                boolean isFileSuccess = file.createNewFile();
                if (isFileSuccess) {
                    WstLogUtil.d("文件‘" + path + "’不存在，已创建");
                } else {
                    WstLogUtil.d("创建文件‘" + path + "’失败");
                }
            }
            return file;
        } catch (Exception e) {
            // An exception, such as an IOException from createNewFile, yields null instead of a
            // File.
            e.printStackTrace();
            return null;
        }
    }



    /**
     * 获取文件md5值
     */
    public static String getFileMD5(File file) {
        // Directories and missing paths give null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in;
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while (true) {
                // The file is hashed in 1024-byte blocks, so memory use does not grow with file
                // size.
                if (((len = in.read(buffer, 0, 1024)) == -1)) {
                    break;
                }
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder md5Str = new StringBuilder("");
        // digest() resets the digest, so it must be read only once
        byte[] md5Bytes = digest.digest();
        if (md5Bytes.length > 0) {
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking with 0xFF stops sign extension of negative bytes, and single digits get
                // a leading zero, so byte 10 becomes 0a. The 16 MD5 bytes therefore always give 32
                // hex characters.
                String temp = Integer.toHexString(0xFF & md5Bytes[i]);
                if (temp.length() < 2) {
                    md5Str.append(0);
                }
                md5Str.append(temp);
            }
            return md5Str.toString();
        } else {
            return null;
        }
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(String path){
        File file = new File(path);
        // File.length returns 0 for a missing path, the same value as for an empty file.
        return file.length();
    }

}
