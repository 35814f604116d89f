/*
 * Tells ConnectDataTask how to cast and store a finished request's result.
 */
package com.solriria.admin.network;

public enum ParamsFileType {
    Image,
    File,
    Upload,
    None
}
