/*
 * Callbacks for opening the camera or gallery and receiving the chosen image path.
 */
package com.pelrono.listener;

public interface TakePhotoListener {

    void onOpenCamera();

    void onOpenPhoto();

    void onSelectImageCallback(String path);
}
