package com.http.network.model;

import com.http.network.model.base.BaseReq;

/**
 * Download of a full url. With both dirFile and fileName set, DownFileResp saves the file there;
 * otherwise it decodes the data as a bitmap.
 */
public class DownFileReq extends BaseReq {
    private String downloadUrl;
    private String dirFile;
    private String fileName;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDirFile() {
        return dirFile;
    }

    public void setDirFile(String dirFile) {
        this.dirFile = dirFile;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
