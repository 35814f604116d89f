/*
 * Wraps the Fresco image pipeline behind a lazily created singleton. initialize configures
 * Fresco's bitmap memory cache, disk cache and decoding options once, and the loadImageWork
 * overloads then either fetch a decoded bitmap for a plain ImageView or build a controller for a
 * SimpleDraweeView. The bitmap path copies each result and posts it to a main-thread Handler,
 * which sets it on the view and reports to the listener held in a shared field. Every drawee
 * overload ends in one method that applies rounding to the view's hierarchy, sizes the request
 * from the layout params and reports through a per-call controller listener. initialize has to run
 * before any load or clearCache call, since they all go through Fresco.getImagePipeline().
 */
package com.solriria.photopicker;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.ByteConstants;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.work.util.ScreenUtils;
import com.work.util.SizeUtils;

import java.io.File;

public class ImageHelper {
    /**
     * Holds the single instance; getInstance checks and assigns it without synchronization.
     */
    public static ImageHelper Instance;
    private static final String IMAGE_PIPELINE_CACHE_DIR = "imagepipeline_cache";

    /**
     * Heap limit in bytes; a quarter of it becomes MAX_MEMORY_CACHE_SIZE, so a 256 MB heap gives
     * 64 MB.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    private static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
    /**
     * Main disk cache cap; configureCaches lowers it to 10 MB or 5 MB when the device reports low
     * or very low free space.
     */
    private static final int MAX_DISK_CACHE_SIZE = 40 * ByteConstants.MB;

    /**
     * Thresholds for halving the requested decode size in the drawee path, set in initialize from
     * 144 through SizeUtils.dp2px; until then they are 0, so any positive width or height gets
     * halved.
     */
    private int mMaxWidth;
    private int mMaxHeight;

    /**
     * Carries the bitmap copy, its target view (null for the view-less overload) and the requested
     * url from the pipeline callback to the Handler as Message.obj.
     */
    private static class ImageViewFresco {
        Bitmap mBitmap;
        ImageView mImageView;
        String mImageUrlPath;
    }

    /**
     * In the drawee path onImageSuccess always receives null for both arguments; in the ImageView
     * path it receives the url string as passed in and the copied bitmap.
     */
    public interface OnImageCallBackListener {
        /**
         * @param imagePath Source（非file://） 显示图片时返回
         * @param bitmap    Source 加载图片时返回
         */
        void onImageSuccess(String imagePath, Bitmap bitmap);

        void onImageFail();
    }

    /**
     * Used only by the ImageView path; each imagePipelineDataSource call overwrites it, so a
     * result still pending from an earlier call is reported to the listener set most recently.
     */
    private OnImageCallBackListener mOnImageCallBackListener;
    /**
     * Bound to the main looper so setImageBitmap and listener calls run on the UI thread; what 0
     * carries an ImageViewFresco success and what 1 signals failure with no payload.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ImageViewFresco data = (ImageViewFresco) msg.obj;
                    if (data.mImageView != null) {
                        data.mImageView.setImageBitmap(data.mBitmap);
                    }
                    if (mOnImageCallBackListener != null) {
                        mOnImageCallBackListener.onImageSuccess(data.mImageUrlPath, data.mBitmap);
                    }
                    break;
                case 1:
                    if (mOnImageCallBackListener != null) {
                        mOnImageCallBackListener.onImageFail();
                    }
                    break;
            }
        }
    };

    private ImageHelper() {
    }

    public static ImageHelper getInstance() {
        if (Instance == null) {
            Instance = new ImageHelper();
        }
        return Instance;
    }

    /**
     * Call once before any load. RGB_565 uses two bytes per pixel instead of four and has no alpha
     * channel; downsampling lets the decoder shrink images for which resize options are set.
     */
    public void initialize(Context context) {
        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context);
        configBuilder.setDownsampleEnabled(true);
        configBuilder.setBitmapsConfig(Bitmap.Config.RGB_565);
        configureCaches(configBuilder, context);
        configureMemory(configBuilder);
        Fresco.initialize(context, configBuilder.build());

        // Both limits use the same 144 value, and they only decide whether loadImageWork halves a
        // dimension.
        mMaxWidth = SizeUtils.dp2px(context,144);
        mMaxHeight = SizeUtils.dp2px(context,144);
    }

    private void configureCaches(
            ImagePipelineConfig.Builder builder,
            Context context) {
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE, // Max total size of elements in the cache
                Integer.MAX_VALUE,     // Max entries in the cache
                MAX_MEMORY_CACHE_SIZE, // Max total size of elements in eviction queue
                Integer.MAX_VALUE,     // Max length of eviction queue
                Integer.MAX_VALUE);    // Max cache entry size
        // The bitmap cache limits come from LollipopBitmapMemoryCacheSupplier, based on the device
        // memory class; the disk cache sits in the imagepipeline_cache folder of the app cache
        // directory.
        builder
                .setBitmapMemoryCacheParamsSupplier(
                        new LollipopBitmapMemoryCacheSupplier(
                                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)))
                .setMainDiskCacheConfig(
                        DiskCacheConfig.newBuilder(context)
                                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                                .setMaxCacheSizeOnLowDiskSpace(10 * ByteConstants.MB)
                                .setMaxCacheSizeOnVeryLowDiskSpace(5 * ByteConstants.MB)
                                .build());
    }

    private void configureMemory(ImagePipelineConfig.Builder builder) {
        MemoryTrimmableRegistry memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance();
        // Clears Fresco's memory caches only for trim types whose suggested ratio matches the
        // near-heap-limit or low-memory-in-foreground type; any other ratio leaves the caches
        // alone.
        memoryTrimmableRegistry.registerMemoryTrimmable(trimType -> {
            final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
            if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                    || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
                    .getSuggestedTrimRatio() == suggestedTrimRatio) {
                Fresco.getImagePipeline().clearMemoryCaches();
            }
        });
        builder.setMemoryTrimmableRegistry(memoryTrimmableRegistry);
    }

    /**
     * An empty or null url returns without calling the listener. A url starting with "http", which
     * includes https, is parsed as it is; anything else is treated as a filesystem path and turned
     * into a file Uri.
     */
    public void loadImageWork(ImageView imageView, String url, OnImageCallBackListener onImageCallBackListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri imageUri = url.startsWith("http") ? Uri.parse(url) : Uri.fromFile(new File(url));
        imagePipelineDataSource(imageView, url, imageUri, onImageCallBackListener);
    }

    /**
     * Delivers the bitmap only through the listener; url has to be non-null, because startsWith is
     * called on it directly.
     */
    public void loadImageWork(String url, OnImageCallBackListener onImageCallBackListener) {
        Uri imageUri = url.startsWith("http") ? Uri.parse(url) : Uri.fromFile(new File(url));
        imagePipelineDataSource(null, url, imageUri, onImageCallBackListener);
    }

    /**
     * Fetches the fully decoded image with this helper as caller context. CallerThreadExecutor
     * runs the subscriber on whichever pipeline thread delivers the result, which is why views are
     * only touched through mHandler.
     */
    private void imagePipelineDataSource(ImageView imageView, String url, Uri imageUri, OnImageCallBackListener onImageCallBackListener) {
        mOnImageCallBackListener = onImageCallBackListener;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setProgressiveRenderingEnabled(true)
                .build();
        Fresco.getImagePipeline().fetchDecodedImage(request, this)
                .subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        Message message = new Message();
                        message.what = 0;
                        ImageViewFresco data = new ImageViewFresco();
                        // Fresco keeps the callback bitmap valid only while onNewResultImpl runs,
                        // so an immutable copy is taken before it is handed to the main thread.
                        data.mBitmap = bitmap == null ? null : bitmap.copy(bitmap.getConfig(), false);
                        data.mImageUrlPath = url;
                        data.mImageView = imageView;
                        message.obj = data;
                        mHandler.sendMessage(message);
                    }

                    @Override
                    protected void onFailureImpl(
                            DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // Failure carries no data; the Handler calls onImageFail on whichever
                        // listener is current when the message is handled.
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }
                }, CallerThreadExecutor.getInstance());
    }

    public void loadImageWork(SimpleDraweeView view, String path) {
        loadImageWork(view, path, false);
    }

    public void loadImageWork(SimpleDraweeView view, String path, OnImageCallBackListener onImageCallBackListener) {
        loadImageWork(view, path, -1, -1, false, onImageCallBackListener);
    }

    public void loadImageWork(SimpleDraweeView view, String path, boolean isCircle, OnImageCallBackListener onImageCallBackListener) {
        // Integer.MAX_VALUE as roundingRadius is the value getGenericDraweeHierarchy turns into a
        // circle, while -1 leaves the existing rounding untouched.
        loadImageWork(view, path, isCircle ? Integer.MAX_VALUE : -1, -1, isCircle, onImageCallBackListener);
    }

    public void loadImageWork(SimpleDraweeView view, String path, boolean isCircle) {
        loadImageWork(view, path, isCircle ? Integer.MAX_VALUE : -1, -1);
    }

    public void loadImageWork(SimpleDraweeView view, String path, boolean isCircle, int realm) {
        loadImageWork(view, path, isCircle ? Integer.MAX_VALUE : -1, realm);
    }

    public void loadImageWork(SimpleDraweeView view, String path, int roundingRadius) {
        loadImageWork(view, path, roundingRadius, -1);
    }

    public void loadImageWork(SimpleDraweeView view, String path, int roundingRadius,
                              int realm) {
        loadImageWork(view, path, roundingRadius, realm, false, null);
    }


    public void loadImageWork(SimpleDraweeView view, String path, int roundingRadius,
                              int realm, OnImageCallBackListener onImageCallBackListener) {
        loadImageWork(view, path, roundingRadius, realm, false, onImageCallBackListener);
    }

    public void loadImageWork(SimpleDraweeView view, String path, int roundingRadius,
                              int realm, boolean isCircle, OnImageCallBackListener onImageCallBackListener) {
        // The hierarchy is updated before the path is checked, so rounding and scale type apply
        // even when no request is built.
        GenericDraweeHierarchy hierarchy = getGenericDraweeHierarchy(view, roundingRadius, realm);
        view.setHierarchy(hierarchy);

        // Absolute paths get a file scheme prefix so that Uri.parse produces a file Uri instead of
        // a bare path.
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            path = "file:///" + path;
        }
        if (!TextUtils.isEmpty(path)) {
            // Layout params have to be non-null here. Non-positive sizes, i.e. MATCH_PARENT (-1)
            // or WRAP_CONTENT (-2), fall back to the screen size.
            int width = view.getLayoutParams().width;
            int height = view.getLayoutParams().height;
            if (width <= 0) {
                width = ScreenUtils.getScreenWidth(view.getContext());
            }
            if (height <= 0) {
                height = ScreenUtils.getScreenHeight(view.getContext());
            }
            // A dimension above its limit is halved once, not clamped: with a 1080 px screen width
            // and mMaxWidth at 432, width becomes 540, which is still above the limit.
            if (width > mMaxWidth) {
                width = (int) (width * 0.5f);
            }
            if (height > mMaxHeight) {
                height = (int) (height * 0.5f);
            }

            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(path));
            // Progressive rendering is switched on only when the path contains a JPEG extension,
            // matched as a substring in the four listed spellings.
            if (path.contains(".jpg") || path.contains(".JPG")
                    || path.contains(".JPEG") || path.contains(".jpeg")) {
                /**
                 *比方说我们要加载一张大图，这种渐进式的加载其实就叫做 Progressive JPEG。先显示图片的一个模糊轮廓，然后越来越清晰，这当然需要图片格式本身的支持，
                 * 主流的大图都支持这种渐进式的显示，如 JPEG 和 PNG，要启用渐进式显示的话，ImageRequest 中要设置 .setProgressiveRenderingEnabled(true)，否则是无效的。
                 * 默认不启用渐进式显示
                 *
                 */
                requestBuilder.setProgressiveRenderingEnabled(true);
            }
            // Resize options are set only for positive sizes; together with downsampling they let
            // the decoder produce a smaller bitmap.
            if (width > 0 && height > 0) {
                requestBuilder.setResizeOptions(new ResizeOptions(width, height));
            }
            // 根据 EXIF 信息自动旋转
            requestBuilder.setRotationOptions(RotationOptions.autoRotate());
            // 允许使用本地缩略图作为预览
            requestBuilder.setLocalThumbnailPreviewsEnabled(true);

            /**
             * 显示的干预与控制
             */

            PipelineDraweeController controller = getController(view, requestBuilder, isCircle, onImageCallBackListener);
            view.setController(controller);
        } else {
            // An empty path still goes to setImageURI, which lets the view handle the absence of
            // an image.
            view.setImageURI(path);
        }
    }

    /**
     * CENTER_CROP is set only when the hierarchy has no scale type. roundingRadius -1 keeps the
     * current rounding, Integer.MAX_VALUE makes a circle, and any other value sets all four corner
     * radii; existing RoundingParams are reused, so their other settings stay.
     */
    private static GenericDraweeHierarchy getGenericDraweeHierarchy(SimpleDraweeView view, int roundingRadius, int realm) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (hierarchy.getActualImageScaleType() == null) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }

        RoundingParams roundingParams;
        if (roundingRadius != -1) {
            roundingParams = hierarchy.getRoundingParams();
            if (roundingParams == null) {
                roundingParams = new RoundingParams();
            }
            if (roundingRadius == Integer.MAX_VALUE) {
                roundingParams.setRoundAsCircle(true);
            } else {
                roundingParams.setCornersRadius(roundingRadius);
            }
            hierarchy.setRoundingParams(roundingParams);
        }
        return hierarchy;
    }


    /**
     * The listener reports only final success or failure, so intermediate progressive frames
     * trigger no callback. setOldController lets Fresco reuse the view's existing controller, and
     * animated final images are started explicitly as well as by autoplay.
     */
    private PipelineDraweeController getController(SimpleDraweeView view, ImageRequestBuilder requestBuilder,
                                                   boolean isgif, OnImageCallBackListener onImageCallBackListener) {
        PipelineDraweeControllerBuilder pipelineBuilder = Fresco.newDraweeControllerBuilder()
                .setImageRequest(requestBuilder.build());
        ControllerListener<ImageInfo> controllerListener = new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (onImageCallBackListener != null) {
                    onImageCallBackListener.onImageSuccess(null, null);
                }
                if (animatable != null) {
                    animatable.start();
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (onImageCallBackListener != null) {
                    onImageCallBackListener.onImageFail();
                }
            }

            @Override
            public void onRelease(String id) {
            }
        };
        return (PipelineDraweeController) ((PipelineDraweeControllerBuilder)
                pipelineBuilder.setControllerListener(controllerListener))
                .setOldController(view.getController())
                .setAutoPlayAnimations(true)
                .build();
    }

    public void loadImageWork(SimpleDraweeView view, int res, boolean isCircle) {
        loadImageWork(view, "res:///" + res, isCircle ? Integer.MAX_VALUE : -1);
    }

    public void loadImageWork(SimpleDraweeView view, int res, boolean isCircle, int realm) {
        loadImageWork(view, "res:///" + res, isCircle ? Integer.MAX_VALUE : -1, realm);
    }

    public void loadImageWork(SimpleDraweeView view, int res, int roundingRadius) {
        loadImageWork(view, "res:///" + res, roundingRadius);
    }

    public void loadImageWorkAssets(SimpleDraweeView view, String path) {
        loadImageWork(view, "asset:///" + path);
    }

    /**
     * Drops the decoded and encoded memory caches and the disk cache for every image.
     */
    public void clearCache() {
        ImagePipeline pipeline = Fresco.getImagePipeline();
        pipeline.clearMemoryCaches();
        pipeline.clearCaches();
        pipeline.clearDiskCaches();
    }

    /**
     * Acts only while the decoded bitmap is in memory; evictFromCache then also removes the
     * encoded memory and disk entries. The url has to match the Uri used for loading, so a raw
     * file path does not match the file Uri that the load created.
     */
    public void clearCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImagePipeline pipeline = Fresco.getImagePipeline();
        Uri uri = Uri.parse(url);
        if (pipeline.isInBitmapMemoryCache(uri)) {
            pipeline.evictFromMemoryCache(uri);
            pipeline.evictFromCache(uri);
        }
    }

    /**
     * Supplies the bitmap memory cache limits Fresco reads: a byte size based on the memory class,
     * at most 56 entries, and no further limits on the eviction queue or entry size.
     */
    private static class LollipopBitmapMemoryCacheSupplier implements Supplier<MemoryCacheParams> {
        private final ActivityManager activityManager;

        public LollipopBitmapMemoryCacheSupplier(ActivityManager activityManager) {
            this.activityManager = activityManager;
        }

        @Override
        public MemoryCacheParams get() {
            return new MemoryCacheParams(
                    getMaxCacheSize(),
                    56,                     // Max entries in the cache
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        }

        private int getMaxCacheSize() {
            // getMemoryClass is in MB. Below 32 MB it gives 4 MB, below 64 MB it gives 6 MB, and
            // otherwise a quarter, so 192 gives 48 MB.
            final int maxMemory =
                    Math.min(activityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);
            if (maxMemory < 32 * ByteConstants.MB) {
                return 4 * ByteConstants.MB;
            } else if (maxMemory < 64 * ByteConstants.MB) {
                return 6 * ByteConstants.MB;
            } else {
                return maxMemory / 4;
            }
        }
    }

}
