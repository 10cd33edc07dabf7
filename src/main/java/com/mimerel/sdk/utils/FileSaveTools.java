/*
 * Keeps backup copies of a device id and of keys stored under an alias, as files in a fixed folder
 * on external storage. Each save encodes the value as UTF-8 Base64 and overwrites the file named
 * after it, and each read loads the whole file and decodes it back. A missing file, a read error
 * or bad Base64 gives null. writeFile creates any missing folders along the path before it writes.
 */
package com.mimerel.sdk.utils;

import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileSaveTools {

    /**
     * The folder path ends in '/', so callers append only a file name.
     */
    private static String baseFileUrl = Environment.getExternalStorageDirectory()+"/SignSafety/Key/";

    public static String getDeviceIdBackUp(){
        File file=new File(baseFileUrl+"deviceId.txt");
        String result = null;
        try {
            FileInputStream inputStream=new FileInputStream(file);

            // Sizes the buffer from available() and reads once, which treats the whole file as the
            // stored text.
            byte [] buffer=new byte[inputStream.available()];
            inputStream.read(buffer);
            result=new String(buffer);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result!=null){
            return Base64Tool.getFromBASE64StringUft(result);
        }else {
            return null;
        }
    }

    /**
     * The alias becomes part of the file name, so saveKeyBackUp and getKeyBackUp must be given the
     * same alias.
     */
    public static String getKeyBackUp(String alias){
        File file=new File(baseFileUrl+alias+".txt");
        String result = null;
        try {
            FileInputStream inputStream=new FileInputStream(file);

            byte [] buffer=new byte[inputStream.available()];
            inputStream.read(buffer);
            result=new String(buffer);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result!=null){
            return Base64Tool.getFromBASE64StringUft(result);
        }else {
            return null;
        }
    }

    public static boolean saveDeviceIdBackUp(String deviceId){
        byte[] encodeData = Base64Tool.getFromBASE64ByteEncodeByte(deviceId);
        return writeFile(baseFileUrl+"deviceId.txt",encodeData);
    }

    /**
     * A null key makes the encoder return null. writeFile then fails the write and returns false
     * after it has already created an empty file.
     */
    public static boolean saveKeyBackUp(String alias, String key){
        byte[] encodeData = Base64Tool.getFromBASE64ByteEncodeByte(key);
        return writeFile(baseFileUrl+alias+".txt",encodeData);
    }


    /**
     * Returns true only if the data was written and flushed. Existing content is replaced, not
     * appended.
     */
    public static boolean writeFile(String path,byte[] data){
        boolean result = false;
        try {
            // Example: "/a/b/c.txt" splits into "", "a", "b", "c.txt", which builds the folders
            // "/", "/a/" and "/a/b/" in turn. The last part is skipped as the file name.
            String [] parts = path.split("/");
            String dir = "";
            for (int i=0;i<parts.length-1;i++){
                dir = dir+parts[i]+"/";
                if (!new File(dir).exists()){
                    new File(dir).mkdirs();
                }
            }
        /* 写入Txt文件 */
            File writename = new File(path);
            if (!writename.exists()){
                writename.createNewFile();
            }
            writename = new File(path);
            FileOutputStream outStream = null;
            BufferedOutputStream out = null;
            try {
                outStream = new FileOutputStream(writename);
                out = new BufferedOutputStream(outStream);
                out.write(data);
                // The buffer is flushed before either stream is closed, so closing the file stream
                // first loses no data.
                out.flush();
                result = true;
            } catch (Exception e) {
                result = false;
                e.printStackTrace();
            }finally{
                try {
                    if (outStream!=null)
                        outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    if (out!=null)
                        out.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            result = false;
        }
        return result;
    }

}
