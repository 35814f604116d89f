/*
 * Runs a camera-preview screen that decodes barcodes from live frames or from one gallery image
 * and returns the first non-empty text to the caller as an activity result. CameraX delivers
 * frames to analyzeImage on a single background executor. analyzeImage decodes a centred crop of
 * the luminance plane, and on failure the same crop turned a quarter turn. decodeGalleryImage runs
 * on that same executor, so the shared MultiFormatReader is only used from one thread. The
 * volatile mIsScanning flag stops analysis after the first hit, and handleQrCode sets the result
 * and finishes on the UI thread.
 */
package com.work.base.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.Camera;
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
import com.pelrono.android.BaseHomeActivity;
import com.pelrono.android.TakePhotoActivity;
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
 * 二维码扫描页面
 *
 */
public class ScanQRCodeActivity extends TakePhotoActivity implements View.OnClickListener {
    /**
     * Only the camera permission is requested before launching; the gallery path asks for none
     * here.
     */
    private static final String[] permission = new String[]{Manifest.permission.CAMERA};
    private PreviewView mPreviewView;
    private Camera mCamera;
    private TextView mButtonFlash;
    /**
     * Built once in initDecoder and reused for every frame and gallery image, which is why
     * decodeLuminanceSource resets it after each attempt.
     */
    private MultiFormatReader mMultiFormatReader;

    /**
     * A single-thread executor, so frame analysis and gallery decoding never run at the same time
     * on the shared reader and buffers.
     */
    private ExecutorService mCameraExecutor;

    /**
     * Written on the analyzer thread after a successful decode and on the main thread in onResume,
     * so it is volatile for cross-thread visibility; while false, frames are closed unread.
     */
    private volatile boolean mIsScanning = true;

    // 性能优化：复用缓冲区，避免每帧重复分配内存导致的 GC 压力
    private byte[] mYDataBuffer;
    /**
     * Holds the crop turned a quarter turn; it grows to cropWidth * cropHeight bytes and is never
     * shrunk.
     */
    private byte[] mRotatedCropBuffer;

    // ==========================================================================================
    // region Open methods
    // ==========================================================================================
    public static void start(BaseHomeActivity activity, final ActivityResultLauncher<Intent> launcher) {
        // When permission is already held, it launches at once; otherwise it launches from the
        // grant callback, so the caller's launcher receives the result either way.
        if (activity.hasPermission(permission)) {
            launcher.launch(new Intent(activity, ScanQRCodeActivity.class));
        } else {
            activity.onPermissionChecker(permission, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    launcher.launch(new Intent(activity, ScanQRCodeActivity.class));
                }

                @Override
                public void onDenied(String permission) {
                    // The denial notice is shown only when the host is a TakePhotoActivity; other
                    // hosts get no feedback.
                    if (activity instanceof TakePhotoActivity) {
                        ((TakePhotoActivity) activity).showPermissionDeniedCamera(R.string.permission_camera);
                    }
                }
            });
        }
    }

    /**
     * Launches directly without checking the camera permission.
     */
    public static void start(AppCompatActivity activity, ActivityResultLauncher<Intent> launcher) {
        launcher.launch(new Intent(activity, ScanQRCodeActivity.class));
    }

    /**
     * Uses the fragment's host activity as the Intent context and for the denial notice, so it
     * needs the fragment to be attached.
     */
    public static void start(final BaseHomeFragment fragment, final ActivityResultLauncher<Intent> launcher) {
        if (fragment.hasPermission(permission)) {
            launcher.launch(new Intent(fragment.getActivity(), ScanQRCodeActivity.class));
        } else {
            fragment.onPermissionChecker(permission, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    launcher.launch(new Intent(fragment.getActivity(), ScanQRCodeActivity.class));
                }

                @Override
                public void onDenied(String permission) {
                    if (fragment.getActivity() instanceof TakePhotoActivity) {
                        ((TakePhotoActivity) fragment.getActivity()).showPermissionDeniedCamera(R.string.permission_camera);
                    }
                }
            });
        }
    }
    // endregion

    // ==========================================================================================
    // region LifeCycle & Init
    // ==========================================================================================
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_capture);
        // Initialisation errors are printed and swallowed, leaving the screen open with whatever
        // views were set up.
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
        if (mButtonFlash != null) mButtonFlash.setOnClickListener(this);

        if (mPreviewView != null) {
            // Returning true consumes every touch event, but focus is requested only on ACTION_UP,
            // at the lift point in view coordinates.
            mPreviewView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onTapToFocus(event.getX(), event.getY());
                }
                return true;
            });
        }

        initDecoder();

        // The executor must exist before startCamera, because the analyzer is registered on it.
        mCameraExecutor = Executors.newSingleThreadExecutor();
        startCamera();
    }
    // endregion

    // ==========================================================================================
    // region Camera Logic
    // ==========================================================================================
    private void initDecoder() {
        mMultiFormatReader = new MultiFormatReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

        List<BarcodeFormat> formatList = Arrays.asList(
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A,
                BarcodeFormat.UPC_E, // 商品条码
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.ITF,
                BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.PDF_417
        );
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formatList);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

        mMultiFormatReader.setHints(hints);
    }

    private void startCamera() {
        // The provider resolves asynchronously; the listener runs on the main executor, since
        // binding to the lifecycle and setting the surface provider happen there.
        final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(mPreviewView.getSurfaceProvider());

                // Asks for analysis frames near 1280x720, trying the closest larger size first and
                // then smaller ones.
                ResolutionSelector resolutionSelector = new ResolutionSelector.Builder()
                        .setResolutionStrategy(new ResolutionStrategy(new Size(1280, 720), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))
                        .build();

                // KEEP_ONLY_LATEST drops frames that arrive while a decode is still running, so
                // analysis never falls behind the preview.
                ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .setResolutionSelector(resolutionSelector)
                        .build();
                imageAnalysis.setAnalyzer(mCameraExecutor, this::analyzeImage);

                CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                // Unbinding first avoids conflicts with use cases left bound by an earlier call.
                cameraProvider.unbindAll();
                mCamera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis);
                // Called only after mCamera is assigned, because triggerAutoFocus returns early
                // while it is null.
                triggerAutoFocus();
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        }, ContextCompat.getMainExecutor(this));
    }

    private void triggerAutoFocus() {
        if (mCamera == null || mPreviewView == null) return;
        // Posted so it runs after layout, when getWidth and getHeight are non-zero and the centre
        // point is meaningful.
        mPreviewView.post(() -> {
            try {
                float centerX = mPreviewView.getWidth() / 2.0f;
                float centerY = mPreviewView.getHeight() / 2.0f;
                MeteringPoint point = mPreviewView.getMeteringPointFactory().createPoint(centerX, centerY);
                // Focuses and meters on the centre point and cancels after 2 seconds, returning
                // the camera to continuous behaviour.
                FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF | FocusMeteringAction.FLAG_AE)
                        .setAutoCancelDuration(2, TimeUnit.SECONDS)
                        .build();
                mCamera.getCameraControl().startFocusAndMetering(action);
            } catch (Exception ignored) {
            }
        });
    }

    private void onTapToFocus(float x, float y) {
        if (mCamera == null || mPreviewView == null) return;
        try {
            MeteringPoint point = mPreviewView.getMeteringPointFactory().createPoint(x, y);
            // Same action as the initial centre focus but held for 3 seconds; failures such as an
            // unsupported metering point are ignored.
            FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF | FocusMeteringAction.FLAG_AE)
                    .setAutoCancelDuration(3, TimeUnit.SECONDS)
                    .build();
            mCamera.getCameraControl().startFocusAndMetering(action);
        } catch (Exception ignored) {
        }
    }
    // endregion

    private void analyzeImage(ImageProxy image) {
        // Every ImageProxy must be closed, or CameraX stops delivering frames; this early return
        // and the finally block both close it.
        if (!mIsScanning) {
            image.close();
            return;
        }

        // try-finally 确保 image.close() 一定会被调用
        try {
            // Only plane 0 (Y, luminance) is read, since the ZXing sources used here work on grey
            // values.
            ImageProxy.PlaneProxy yPlane = image.getPlanes()[0];
            ByteBuffer yBuffer = yPlane.getBuffer();
            int width = image.getWidth();
            int height = image.getHeight();
            int rowStride = yPlane.getRowStride();

            int len = yBuffer.remaining();
            // The copy buffer is reused and grows only when a frame's plane is larger, avoiding
            // per-frame allocation.
            if (mYDataBuffer == null || mYDataBuffer.length < len) {
                mYDataBuffer = new byte[len];
            }
            yBuffer.get(mYDataBuffer, 0, len);

            // Runs on every frame, including frames that decode successfully.
            checkAmbientLight(mYDataBuffer, len);

            // Crops the central 70% in each dimension; for a 1280x720 frame, cropWidth is 896 and
            // cropHeight is 503 (720 * 0.7 evaluates just below 504 and the cast truncates),
            // giving left 192 and top 108.
            int cropWidth = (int) (width * 0.7);
            int cropHeight = (int) (height * 0.7);
            int left = (width - cropWidth) / 2;
            int top = (height - cropHeight) / 2;

            // rowStride is passed as the source width because rows in the copied plane can be
            // padded beyond the image width.
            Result rawResult = decodeCropRegion(mYDataBuffer, rowStride, height, left, top, cropWidth, cropHeight);

            if (rawResult == null) {
                int requiredSize = cropWidth * cropHeight;
                if (mRotatedCropBuffer == null || mRotatedCropBuffer.length < requiredSize) {
                    mRotatedCropBuffer = new byte[requiredSize];
                }
                // Fills the buffer with the same crop rotated clockwise, giving the readers a
                // second orientation of the pixels.
                rotateCropRegion90(mYDataBuffer, rowStride, left, top, cropWidth, cropHeight, mRotatedCropBuffer);
                // After rotation the data is cropHeight wide and cropWidth tall, so those
                // dimensions are swapped relative to the first attempt.
                PlanarYUVLuminanceSource rotatedSource = new PlanarYUVLuminanceSource(
                        mRotatedCropBuffer, cropHeight, cropWidth, 0, 0, cropHeight, cropWidth, false);
                rawResult = decodeLuminanceSource(rotatedSource);
            }

            // Scanning is stopped here on the analyzer thread before the UI post, so later frames
            // are discarded even before handleQrCode runs.
            if (rawResult != null && !TextUtils.isEmpty(rawResult.getText())) {
                mIsScanning = false;
                final String resultText = rawResult.getText();
                runOnUiThread(() -> handleQrCode(resultText));
            }
        } catch (Exception error) {
            error.printStackTrace(System.err);
        } finally {
            image.close();
        }
    }

    private void checkAmbientLight(byte[] data, int dataLength) {
        if (mButtonFlash == null) return;
        long sum = 0;
        int count = 0;
        // Samples every 64th byte; a 921600-byte plane gives 14400 samples, and an average below
        // 35 on the 0–255 scale counts as dark.
        for (int i = 0; i < dataLength; i += 64) {
            sum += (data[i] & 0xFF);
            count++;
        }
        if (count > 0) {
            int avg = (int) (sum / count);
            boolean isDark = avg < 35;
            runOnUiThread(() -> {
                // While the torch is on (button selected), the alpha is left alone; otherwise the
                // button is fully opaque in darkness and 0.8 otherwise.
                if (mButtonFlash != null && !mButtonFlash.isSelected()) {
                    mButtonFlash.setAlpha(isDark ? 1.0f : 0.8f);
                }
            });
        }
    }

    private Result decodeCropRegion(byte[] data, int rowStride, int height, int left, int top, int width, int cropHeight) {
        // The final flag false means the luminance is read without horizontal reversal.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                data, rowStride, height, left, top, width, cropHeight, false);
        return decodeLuminanceSource(source);
    }

    private Result decodeLuminanceSource(LuminanceSource source) {
        // Returns null when the reader was never initialised, and also when all three attempts
        // fail.
        if (mMultiFormatReader == null) return null;

        // 依次尝试 HybridBinarizer、GlobalHistogramBinarizer 和反色图像
        try {
            // The attempts run in order: local-threshold binarizer, then global-histogram
            // binarizer, then the inverted image for light-on-dark codes; the first success is
            // returned.
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            return mMultiFormatReader.decodeWithState(bitmap);
        } catch (NotFoundException e) {
            // Each attempt is followed by reset, through these calls and the finally blocks, so no
            // reader state carries into the next attempt or the next frame.
            mMultiFormatReader.reset();
            try {
                BinaryBitmap bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                return mMultiFormatReader.decodeWithState(bitmap);
            } catch (NotFoundException e2) {
                mMultiFormatReader.reset();
                try {
                    LuminanceSource invert = source.invert();
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(invert));
                    return mMultiFormatReader.decodeWithState(bitmap);
                } catch (NotFoundException e3) {
                    // All three attempts found nothing.
                    return null;
                } finally {
                    mMultiFormatReader.reset();
                }
            } finally {
                mMultiFormatReader.reset();
            }
        } finally {
            // 确保第一次解码后也 reset
            mMultiFormatReader.reset();
        }
    }

    private void rotateCropRegion90(byte[] source, int w, int l, int t, int cw, int ch, byte[] output) {
        int index = 0;
        // Each source column x, read bottom to top, becomes output row x; w is the row stride used
        // to index the source.
        for (int x = 0; x < cw; x++) {
            for (int y = ch - 1; y >= 0; y--) {
                output[index++] = source[(t + y) * w + (l + x)];
            }
        }
    }

    @Override
    public View onCustomTitleRight(TextView textView) {
        // The title bar's right-hand view becomes a gallery button handled by
        // onRightClickListener.
        textView.setText(R.string.gallery);
        return textView;
    }

    @Override
    public void onRightClickListener(View view) {
        super.onRightClickListener(view);
        // Only the first picked item is decoded; an empty list or a failure does nothing.
        PhotoPickerManager.openGallerySingle(this, 200, false, new PhotoPickerManager.Callback() {
            @Override
            public void onSuccess(int requestCode, List<PhotoInfo> dataList) {
                if (!dataList.isEmpty()) decodeGalleryImage(Uri.parse(dataList.get(0).getPhotoPath()));
            }
            @Override
            public void onFailure(int i, String s) {}
        });
    }

    private void decodeGalleryImage(Uri uri) {
        // Runs on the analysis executor so bitmap decoding stays off the main thread and never
        // overlaps frame analysis on the shared reader.
        mCameraExecutor.execute(() -> {
            try {
                Bitmap bitmap = loadBitmapFromUri(uri);
                if (bitmap != null) {
                    Result result = decodeBitmapInternal(bitmap);
                    if (result == null) {
                        // When the upright image fails, a copy rotated 90 degrees is tried once.
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);
                        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        result = decodeBitmapInternal(rotated);
                    }
                    if (result != null && !TextUtils.isEmpty(result.getText())) {
                        final String txt = result.getText();
                        runOnUiThread(() -> handleQrCode(txt));
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
            // Reached on a null bitmap, no result, empty text or any exception, so the user always
            // gets feedback.
            runOnUiThread(() -> ToastUtil.error(ScanQRCodeActivity.this, R.string.zxing_qr_can_not_recognized));
        });
    }

    private Bitmap loadBitmapFromUri(Uri uri) throws Exception {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Requesting a mutable bitmap keeps ImageDecoder from using hardware memory, so
            // getPixels can read the result.
            return ImageDecoder.decodeBitmap(ImageDecoder.createSource(getContentResolver(), uri),
                    (decoder, info, source) -> decoder.setMutableRequired(true));
        }
        // Used before API 28, where ImageDecoder is unavailable.
        return MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
    }

    private Result decodeBitmapInternal(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds one ARGB int per pixel of the full image; RGBLuminanceSource converts these to
        // grey values.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        return decodeLuminanceSource(source);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_flash) {
            // Nothing happens when the camera is not bound yet or has no flash unit.
            if (mCamera != null && mCamera.getCameraInfo().hasFlashUnit()) {
                // The button's selected state mirrors the torch state and also blocks the
                // ambient-light alpha updates.
                boolean newState = !v.isSelected();
                v.setSelected(newState);
                mCamera.getCameraControl().enableTorch(newState);
                // When the torch turns on, the label and icon switch to the flash_close string and
                // ic_flash_off drawable, and back when it turns off.
                mButtonFlash.setText(newState ? R.string.flash_close : R.string.flash_open);
                mButtonFlash.setCompoundDrawablesWithIntrinsicBounds(
                        newState ? R.drawable.ic_flash_off : R.drawable.ic_flash_on, 0, 0, 0);
            }
        }
    }

    protected void handleQrCode(String resultString) {
        // Results posted after the activity has started closing are dropped, so the result is set
        // at most once.
        if (isFinishing() || isDestroyed()) return;
        if (TextUtils.isEmpty(resultString)) {
            ToastUtil.error(this, R.string.zxing_qr_can_not_recognized);
            return;
        }

        // Gives a 50 ms haptic confirmation before returning the result.
        triggerVibration();

        Intent data = new Intent();
        // Callers read the decoded text from the extra keyed "ScanQRCodeActivity" when the result
        // code is RESULT_OK.
        data.putExtra("ScanQRCodeActivity", resultString);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void triggerVibration() {
        try {
            Vibrator vibrator = null;
            // From API 31 the default vibrator comes from VibratorManager; earlier versions use
            // the legacy VIBRATOR_SERVICE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vibratorManager = getSystemService(VibratorManager.class);
                if (vibratorManager != null) vibrator = vibratorManager.getDefaultVibrator();
            } else {
                vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            }

            if (vibrator != null && vibrator.hasVibrator()) {
                // VibrationEffect needs API 26; older versions use the deprecated duration-only
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(50);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables analysis when the screen returns to the foreground.
        mIsScanning = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets already queued frame or gallery work finish but rejects new tasks.
        if (mCameraExecutor != null) mCameraExecutor.shutdown();
    }
}
