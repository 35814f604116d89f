/*
 * Reads barcodes and QR codes from the rear camera through CameraX and ZXing, or from one picked
 * gallery image, and hands the first non-empty text back to the caller as an activity result.
 * onCreate runs onInitValue, which wires the views, configures the shared MultiFormatReader and
 * binds the camera. Each analysis frame's luminance plane is cropped to its central 70 percent and
 * decoded; if that fails, the crop is rotated 90 degrees and decoded again. A hit clears
 * mIsScanning and posts handleQrCode, which vibrates, sets the result and finishes. Frame analysis
 * and gallery decoding both run on the one single-thread executor, so the reader and the reusable
 * byte buffers are never used by two tasks at once.
 */
package com.pelrono.android;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.core.resolutionselector.ResolutionStrategy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.solriria.photopicker.PhotoInfo;
import com.solriria.photopicker.PhotoPickerManager;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.work.base.R;
import com.work.util.ToastUtil;
import com.pelrono.fragment.BaseHomeFragment;
import com.pelrono.permission.PermissionsResultAction;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 扫描二维码
 */
public class ScanQRCodeActivity extends TakePhotoActivity implements View.OnClickListener {

    /**
     * The camera permission the static start helpers check or request before launching the
     * scanner.
     */
    private static final String[] permission = new String[]{Manifest.permission.CAMERA};
    

    private PreviewView mPreviewView;
    private TextView mButtonFlash;
    private ExecutorService mCameraExecutor;
    
    private Camera mCamera;
    /**
     * Volatile because the analyzer thread clears it on a successful decode while onResume sets it
     * again on the main thread. While false, every incoming frame is closed without being decoded.
     */
    private volatile boolean mIsScanning = true;

    /**
     * Configured once in initDecoder. Its only callers run on mCameraExecutor, so its reset and
     * decode calls never interleave between tasks.
     */
    private MultiFormatReader mMultiFormatReader;
    /**
     * Holds the luminance bytes of the current frame. It is reallocated only when a frame has more
     * bytes than it can hold and is otherwise reused for every frame.
     */
    private byte[] mYDataBuffer;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_capture);
        // Exceptions from setup are printed and swallowed, so the activity stays open even if the
        // camera never starts.
        try {
            onInitValue();
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    @Override
    public void onInitValue() throws Exception {
        setTitleName(R.string.activity_scanqrcode);
        
        mPreviewView = findViewById(R.id.preview_view);
        mButtonFlash = findViewById(R.id.btn_flash);
        if (mButtonFlash != null) {
            mButtonFlash.setOnClickListener(this);
        }

        if (mPreviewView != null) {
            // The listener returns true, so it consumes every touch on the preview, but only a
            // finger lift starts a focus, at the lifted position.
            mPreviewView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onTapToFocus(event.getX(), event.getY());
                }
                return true;
            });
        }

        initDecoder();
        mCameraExecutor = Executors.newSingleThreadExecutor();
        startCamera();
    }

    /**
     * Restricts decoding to twelve 1D and 2D formats, decodes text as UTF-8, and sets TRY_HARDER,
     * which trades speed for more thorough searching on each frame.
     */
    private void initDecoder() {
        mMultiFormatReader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = Arrays.asList(
                BarcodeFormat.EAN_13,
                BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A,
                BarcodeFormat.UPC_E,
                BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93,
                BarcodeFormat.CODABAR,
                BarcodeFormat.ITF,
                BarcodeFormat.QR_CODE,
                BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.PDF_417
        );
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mMultiFormatReader.setHints(hints);
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);

        // The listener runs on the main executor once the provider future completes, so mCamera is
        // assigned on the main thread and any setup failure is only printed.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());

                // Asks for about 1280x720 analysis frames, falling back to the closest larger size
                // first and then the closest smaller one.
                ResolutionSelector resolutionSelector = new ResolutionSelector.Builder()
                        .setResolutionStrategy(new ResolutionStrategy(new android.util.Size(1280, 720), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))
                        .build();

                // KEEP_ONLY_LATEST drops frames that arrive while analyzeImage is still busy, so
                // decoding always works on the newest frame instead of a growing backlog.
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .setResolutionSelector(resolutionSelector)
                        .build();

                imageAnalysis.setAnalyzer(mCameraExecutor, this::analyzeImage);
                CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                // Unbinding first clears any use cases still bound to this provider, so binding
                // the preview and analysis together does not fail on an earlier binding.
                cameraProvider.unbindAll();
                mCamera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);
                
                // 进入页面自动在画面中心对焦
                triggerAutoFocus();
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    /**
     * Posting to the preview defers the work until layout is done, so getWidth and getHeight give
     * the real size and the metering point lands in the center rather than at zero.
     */
    private void triggerAutoFocus() {
        if (mCamera == null || mPreviewView == null) return;
        mPreviewView.post(() -> {
            try {
                MeteringPoint point = mPreviewView.getMeteringPointFactory().createPoint(
                        mPreviewView.getWidth() / 2f, mPreviewView.getHeight() / 2f);
                // Focus and exposure are both metered at the point, and the action cancels itself
                // after 2 seconds, letting the camera return to continuous focus.
                FocusMeteringAction action = new FocusMeteringAction.Builder(
                        point, FocusMeteringAction.FLAG_AF | FocusMeteringAction.FLAG_AE)
                        .setAutoCancelDuration(2, TimeUnit.SECONDS)
                        .build();
                mCamera.getCameraControl().startFocusAndMetering(action);
            } catch (Exception ignored) {}
        });
    }

    /**
     * Like triggerAutoFocus but at the tapped view coordinates and with a 3 second cancel. Any
     * exception, such as an unbound camera, is ignored.
     */
    private void onTapToFocus(float x, float y) {
        if (mCamera == null || mPreviewView == null) return;
        try {
            MeteringPoint point = mPreviewView.getMeteringPointFactory().createPoint(x, y);
            FocusMeteringAction action = new FocusMeteringAction.Builder(
                    point, FocusMeteringAction.FLAG_AF | FocusMeteringAction.FLAG_AE)
                    .setAutoCancelDuration(3, TimeUnit.SECONDS)
                    .build();
            mCamera.getCameraControl().startFocusAndMetering(action);
        } catch (Exception ignored) {}
    }

    /**
     * Receives the rotated crop for the second decode attempt; like mYDataBuffer, it only grows.
     */
    private byte[] mRotatedCropBuffer;

    /**
     * Runs on mCameraExecutor for each frame. The finally block always closes the ImageProxy,
     * because CameraX delivers no further frames to the analyzer until the current one is closed.
     */
    private void analyzeImage(ImageProxy imageProxy) {
        if (!mIsScanning) {
            imageProxy.close();
            return;
        }

        try {
            // Plane 0 of a YUV frame is the luminance channel, which is all ZXing needs; rows are
            // rowStride bytes apart, which may be wider than the image width.
            ImageProxy.PlaneProxy plane = imageProxy.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();

            int width = imageProxy.getWidth();
            int height = imageProxy.getHeight();
            int rowStride = plane.getRowStride();

            int bufferLimit = buffer.remaining();
            if (mYDataBuffer == null || mYDataBuffer.length < bufferLimit) {
                mYDataBuffer = new byte[bufferLimit];
            }
            buffer.get(mYDataBuffer, 0, bufferLimit);

            checkAmbientLight(mYDataBuffer, bufferLimit);

            // For a 1000x500 frame: cropWidth 700, cropHeight 350, left 150, top 75, so the crop
            // covers columns 150 to 849 and rows 75 to 424.
            int cropWidth = (int) (width * 0.7);
            int cropHeight = (int) (height * 0.7);
            int left = (width - cropWidth) / 2;
            int top = (height - cropHeight) / 2;

            // The full buffer is described as rowStride wide, so padding bytes at row ends fall
            // outside the crop and are never read.
            Result result = decodeCropRegion(mYDataBuffer, rowStride, height, left, top, cropWidth, cropHeight);

            if (result == null) {
                int rotatedSize = cropWidth * cropHeight;
                if (mRotatedCropBuffer == null || mRotatedCropBuffer.length < rotatedSize) {
                    mRotatedCropBuffer = new byte[rotatedSize];
                }
                rotateCropRegion90(mYDataBuffer, rowStride, left, top, cropWidth, cropHeight, mRotatedCropBuffer);

                // Width and height are swapped here because the rotated crop has cropWidth rows,
                // each cropHeight bytes long.
                result = decodeLuminanceSource(new PlanarYUVLuminanceSource(
                        mRotatedCropBuffer, cropHeight, cropWidth, 0, 0, cropHeight, cropWidth, false));
            }

            if (result != null && !TextUtils.isEmpty(result.getText())) {
                // Cleared before posting to the UI so later frames stop decoding and handleQrCode
                // runs at most once per scan session.
                mIsScanning = false;
                final String qrCode = result.getText();
                runOnUiThread(() -> handleQrCode(qrCode));
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        } finally {
            imageProxy.close();
        }
    }

    /**
     * Averages every 64th byte of the luminance buffer; with limit 640 that samples indices 0, 64
     * up to 576, ten values. An average below 35 on the 0 to 255 scale counts as dark and makes
     * the flash button fully opaque, otherwise 0.8 alpha. The alpha is left alone while the button
     * is selected, meaning the torch is on.
     */
    private void checkAmbientLight(byte[] data, int limit) {
        if (mButtonFlash == null) return;
        long sum = 0;
        int count = 0;
        int step = 64;
        for (int i = 0; i < limit; i += step) {
            sum += (data[i] & 0xFF);
            count++;
        }
        if (count > 0) {
            int avgBrightness = (int) (sum / count);
            boolean isDark = avgBrightness < 35;
            runOnUiThread(() -> {
                if (mButtonFlash != null && !mButtonFlash.isSelected()) {
                    mButtonFlash.setAlpha(isDark ? 1.0f : 0.8f);
                }
            });
        }
    }

    /**
     * Wraps only the centered crop window of the raw luminance data, with no reversal, and passes
     * it to the shared three-stage decode.
     */
    private Result decodeCropRegion(byte[] data, int rowStride, int height, int left, int top, int cropWidth, int cropHeight) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                data, rowStride, height, left, top, cropWidth, cropHeight, false);
        return decodeLuminanceSource(source);
    }

    /**
     * Tries three passes in order: HybridBinarizer, then GlobalHistogramBinarizer on the same
     * source, then HybridBinarizer on the inverted source for light-on-dark codes. Returns null
     * once all three report NotFoundException. The reader is reset after each pass so state from
     * one attempt does not carry into the next.
     */
    private Result decodeLuminanceSource(LuminanceSource source) {
        if (mMultiFormatReader == null) return null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            return mMultiFormatReader.decodeWithState(bitmap);
        } catch (NotFoundException e) {
            mMultiFormatReader.reset();
            try {
                BinaryBitmap bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                return mMultiFormatReader.decodeWithState(bitmap);
            } catch (NotFoundException e2) {
                mMultiFormatReader.reset();
                try {
                    LuminanceSource inverted = source.invert();
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(inverted));
                    return mMultiFormatReader.decodeWithState(bitmap);
                } catch (NotFoundException ignored) {
                    return null;
                } finally {
                    mMultiFormatReader.reset();
                }
            } finally {
                mMultiFormatReader.reset();
            }
        } finally {
            mMultiFormatReader.reset();
        }
    }

    /**
     * Writes the crop rotated 90 degrees clockwise: output row x is source column x read from the
     * bottom row upward. For a 2-wide, 3-high crop, the first three output bytes are column 0 at
     * rows 2, 1 and 0.
     */
    private void rotateCropRegion90(byte[] data, int rowStride, int left, int top, int width, int height, byte[] buffer) {
        int i = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                buffer[i++] = data[(top + y) * rowStride + (left + x)];
            }
        }
    }

    @Override
    public View onCustomTitleRight(TextView textView) {
        textView.setText(R.string.gallery);
        return textView;
    }

    @Override
    public void onRightClickListener(View v) {
        super.onRightClickListener(v);
        // Single-image pick with request code 200; only the first returned path is used, and an
        // empty list or a failure does nothing.
        PhotoPickerManager.openGallerySingle(this, 200, false, new PhotoPickerManager.Callback() {
            @Override
            public void onSuccess(int requestCode, List<PhotoInfo> paths) {
                if (!paths.isEmpty()) {
                    Uri uri = Uri.parse(paths.get(0).getPhotoPath());
                    decodeGalleryImage(uri);
                }
            }

            @Override
            public void onFailure(int requestCode, String message) {}
        });
    }

    /**
     * Queued on the camera executor rather than a new thread, so it never uses mMultiFormatReader
     * at the same time as frame analysis. If the image cannot be loaded, decoded upright or after
     * a 90 degree turn, or throws, an error toast is shown on the UI thread.
     */
    private void decodeGalleryImage(Uri uri) {
        mCameraExecutor.execute(() -> {
            try {
                Bitmap bitmap = loadBitmapFromUri(uri);
                if (bitmap != null) {
                    Result result = decodeBitmapInternal(bitmap);
                    if (result == null) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90f);
                        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        result = decodeBitmapInternal(rotated);
                    }

                    if (result != null && !TextUtils.isEmpty(result.getText())) {
                        final String qrCode = result.getText();
                        runOnUiThread(() -> handleQrCode(qrCode));
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
            runOnUiThread(() -> ToastUtil.error(this, R.string.zxing_qr_can_not_recognized));
        });
    }

    private Bitmap loadBitmapFromUri(Uri uri) throws Exception {
        // From API 28 ImageDecoder is used; requiring a mutable bitmap rules out hardware
        // allocation, so getPixels can read it later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            android.graphics.ImageDecoder.Source source = android.graphics.ImageDecoder.createSource(getContentResolver(), uri);
            return android.graphics.ImageDecoder.decodeBitmap(source, (decoder, info, src) -> decoder.setMutableRequired(true));
        } else {
            return MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        }
    }

    /**
     * Copies every ARGB pixel into one int array of width times height entries for
     * RGBLuminanceSource, so memory use grows with the full image size.
     */
    private Result decodeBitmapInternal(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        return decodeLuminanceSource(source);
    }

    @Override
    public void onClick(View v) {
        // The button's selected state records whether the torch is on. Nothing changes when there
        // is no bound camera or no flash unit.
        if (v.getId() == R.id.btn_flash) {
            if (mCamera != null) {
                CameraInfo cameraInfo = mCamera.getCameraInfo();
                if (cameraInfo.hasFlashUnit()) {
                    boolean isTorchOn = v.isSelected();
                    v.setSelected(!isTorchOn);
                    mCamera.getCameraControl().enableTorch(!isTorchOn);
                    // Label and icon show the next action: turning the torch on switches them to
                    // flash_close and ic_flash_off.
                    mButtonFlash.setText(isTorchOn ? R.string.flash_open : R.string.flash_close);
                    mButtonFlash.setCompoundDrawablesWithIntrinsicBounds(
                            isTorchOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off,
                            0, 0, 0);
                }
            }
        }
    }

    /**
     * 处理二维码
     */
    protected void handleQrCode(String result) {
        // The decode result is posted from a background thread, so the activity may already be
        // closing when this runs.
        if (isFinishing() || isDestroyed()) return;
        
        if (TextUtils.isEmpty(result)) {
            ToastUtil.error(this, R.string.zxing_qr_can_not_recognized);
            return;
        }
        
        triggerVibration();
        
        Intent intent = new Intent();
        // The decoded text is returned under the extra key "ScanQRCodeActivity" together with
        // RESULT_OK.
        intent.putExtra("ScanQRCodeActivity", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A 50 ms vibration, using VibratorManager from API 31 and VibrationEffect from API 26. Any
     * failure is ignored, so it never blocks returning the result.
     */
    private void triggerVibration() {
        try {
            android.os.Vibrator vibrator;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                android.os.VibratorManager vm = getSystemService(android.os.VibratorManager.class);
                vibrator = vm != null ? vm.getDefaultVibrator() : null;
            } else {
                vibrator = (android.os.Vibrator) getSystemService(VIBRATOR_SERVICE);
            }
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(android.os.VibrationEffect.createOneShot(50, android.os.VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(50);
                }
            }
        } catch (Exception ignored) {}
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Allows scanning again after returning to the screen, since a successful decode leaves
        // the flag cleared.
        mIsScanning = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCameraExecutor != null) {
            // Stops the executor from accepting new analysis or gallery tasks; work already queued
            // still runs.
            mCameraExecutor.shutdown();
        }
    }

    /**
     * 打开扫描二维码页面
     */
    public static void start(BaseHomeActivity activity, ActivityResultLauncher<Intent> launcher) {
        // With the permission granted the scanner opens at once; otherwise it is requested, and a
        // denial shows a camera message only when the host is a TakePhotoActivity.
        if (activity.hasPermission(permission)) {
            launcher.launch(new Intent(activity, ScanQRCodeActivity.class));
        } else {
            activity.onPermissionChecker(permission, new PermissionsResultAction() {

                @Override
                public void onGranted() {
                    launcher.launch(new Intent(activity, ScanQRCodeActivity.class));
                }

                @Override
                public void onDenied(String argMessaged) {
                    if (activity instanceof TakePhotoActivity) {
                        ((TakePhotoActivity) activity).showPermissionDeniedCamera(R.string.permission_camera);
                    }
                }
            });
        }
    }

    /**
     * Launches straight away, so the caller must hold the camera permission for frames to arrive.
     */
    public static void start(AppCompatActivity activity, ActivityResultLauncher<Intent> launcher) {
        // 不检查相机权限，直接打开
        launcher.launch(new Intent(activity, ScanQRCodeActivity.class));
    }

    /**
     * 打开扫描二维码
     */
    public static void start(BaseHomeFragment fragment, ActivityResultLauncher<Intent> launcher) {
        // Fragment form of the permission-checked launcher; intents are built from the fragment's
        // current activity.
        if (fragment.hasPermission(permission)) {
            launcher.launch(new Intent(fragment.getActivity(), ScanQRCodeActivity.class));
        } else {
            fragment.onPermissionChecker(permission, new PermissionsResultAction() {

                @Override
                public void onGranted() {
                    launcher.launch(new Intent(fragment.getActivity(), ScanQRCodeActivity.class));
                }

                @Override
                public void onDenied(String argMessaged) {
                    if (fragment.getActivity() instanceof TakePhotoActivity) {
                        ((TakePhotoActivity) fragment.getActivity()).showPermissionDeniedCamera(R.string.permission_camera);
                    }
                }
            });
        }
    }

    /**
     * 打开扫描二维码页面
     */
    @Deprecated
    public static void start(BaseHomeActivity activity, int requestCode) {
        // Old request-code form: the result is delivered to the activity's onActivityResult under
        // the given request code.
        if (activity.hasPermission(permission)) {
            activity.startActivityForResult(new Intent(activity, ScanQRCodeActivity.class), requestCode);
        } else {
            activity.onPermissionChecker(permission, new PermissionsResultAction() {

                @Override
                public void onGranted() {
                    activity.startActivityForResult(new Intent(activity, ScanQRCodeActivity.class), requestCode);
                }

                @Override
                public void onDenied(String argMessaged) {
                    if (activity instanceof TakePhotoActivity) {
                        ((TakePhotoActivity) activity).showPermissionDeniedCamera(R.string.permission_camera);
                    }
                }
            });
        }
    }

    /**
     * 打开扫描二维码
     */
    @Deprecated
    public static void start(BaseHomeFragment fragment, int requestCode) {
        // Fragment request-code form; started through the fragment, so the result reaches the
        // fragment's own onActivityResult.
        if (fragment.hasPermission(permission)) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), ScanQRCodeActivity.class), requestCode);
        } else {
            fragment.onPermissionChecker(permission, new PermissionsResultAction() {

                @Override
                public void onGranted() {
                    fragment.startActivityForResult(new Intent(fragment.getActivity(), ScanQRCodeActivity.class), requestCode);
                }

                @Override
                public void onDenied(String argMessaged) {
                    if (fragment.getActivity() instanceof TakePhotoActivity) {
                        ((TakePhotoActivity) fragment.getActivity()).showPermissionDeniedCamera(R.string.permission_camera);
                    }
                }
            });
        }
    }
}
