/*
 * Turns the raw body of a download into either a saved file or a decoded Bitmap. onResultData
 * decides which: when the request is a DownFileReq naming both a directory and a file name,
 * saveImage copies the stream to disk and records the path. Otherwise the stream is decoded
 * straight into a Bitmap.
 */
package com.http.network.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.http.network.RequestParams;
import com.http.network.model.base.BaseResp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownFileResp extends BaseResp {
    private Bitmap mBitmap;
    private String saveFilePath;

    public void setBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setSaveFilePath(String filePath) {
        this.saveFilePath = filePath;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    @Override
    public void onResultData(RequestParams model, Object respData) {
        if (respData != null) {
            // Code 100 is set as soon as data arrives, before the request type is checked, so it
            // is set even when neither a path nor a bitmap results.
            setCode(100);
            if (model.req instanceof DownFileReq) {
                String fileDir = ((DownFileReq) model.req).getDirFile();
                String fileName = ((DownFileReq) model.req).getFileName();
                // 如果同时设置了路径和文件名，则将收到的数据保存为文件
                if (!TextUtils.isEmpty(fileDir) && !TextUtils.isEmpty(fileName)) {
                    // respData must be an InputStream here; saveImage returns null on an I/O
                    // failure, so the saved path can then be null.
                    String filePath = saveImage(fileDir, fileName,(InputStream) respData);
                    setSaveFilePath(filePath);
                } else {
                    // BitmapFactory returns null for data it cannot decode, and this branch leaves
                    // the stream open.
                    Bitmap bitMap = (Bitmap) BitmapFactory.decodeStream((InputStream) respData);
                    setBitmap(bitMap);
                }

            }
        }
    }
    // 保存文件
    public String saveImage(String fileDir,String fileName, InputStream is) {
        FileOutputStream outputStream = null;
        try {
            File dir = new File(fileDir);
            if (!dir.exists()) {
                // mkdir creates only the last directory level and its result is ignored; if a
                // parent is missing, opening the file fails and the method returns null.
                dir.mkdir();
            }
            String filePath = fileDir + "/" + fileName;
            outputStream = new FileOutputStream(filePath);
            byte[] buffer = new byte[8 * 1024];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            outputStream.flush();
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The caller's stream is closed here whether or not the copy worked, so it cannot be
            // read again afterwards.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
