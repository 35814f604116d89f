/*
 * Describes one file by name, storage URL and numeric type, each with a getter and a setter.
 */
package com.work.api.open.model.client;

import com.http.network.model.base.ClientModel;

public class OpenFile extends ClientModel {

    private String fileName;

    private String ossUrl;

    /**
     * Starts at 2, so a new instance reports type 2 until setFileType replaces it.
     */
    private int fileType = 2;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }
}
