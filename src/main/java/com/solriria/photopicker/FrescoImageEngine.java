/*
 * Loads picker thumbnails and previews through Fresco's image pipeline, with a decode bound chosen
 * for each use: 1024 square for images, 180 for album covers and 200 for grid cells. Every load
 * goes through loadFrescoImage, which turns the URL into a URI and builds a resized request. That
 * request is handed to a SimpleDraweeView directly, or fetched as a bitmap by the engine itself
 * for a plain ImageView. For plain views, pendingFetches ties each view to its latest fetch, so a
 * superseded fetch is closed and its late result is dropped. loadGridImage also fills a grid
 * cell's size and long-image labels from MediaMetadataCache.
 */
package com.solriria.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

public class FrescoImageEngine implements ImageEngine {

    /**
     * Caches a grid cell's child lookups so that rebinding a recycled cell skips findViewById; any
     * child the layout lacks stays null and is skipped by loadGridImage.
     */
    private static class GridViewHolder {
        final ViewGroup layout;
        final TextView tvSize;
        final TextView tvLongChart;
        final View btnCheck;

        GridViewHolder(ViewGroup layout) {
            this.layout = layout;
            this.tvSize = layout.findViewById(R.id.tv_file_size);
            this.tvLongChart = layout.findViewById(R.id.tv_long_chart);
            this.btnCheck = layout.findViewById(R.id.btnCheck);
        }
    }

    private static FrescoImageEngine instance;

    // Latest fetch per plain image view, read and written on the main thread.
    private final Map<ImageView, DataSource<CloseableReference<CloseableImage>>> pendingFetches = new WeakHashMap<>();

    private FrescoImageEngine() { }

    /**
     * Returns one shared engine, created on the first call; the second check inside the lock stops
     * two threads that both saw null from creating two instances.
     */
    public static FrescoImageEngine createFrescoImageEngine() {
        FrescoImageEngine result = instance;
        if (result == null) {
            synchronized (FrescoImageEngine.class) {
                result = instance;
                if (result == null) {
                    instance = result = new FrescoImageEngine();
                }
            }
        }
        return result;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // When assertValidRequest rejects the context, the method returns before any request is
        // made.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        loadFrescoImage(url, imageView,1024,1024);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        loadFrescoImage(url, imageView, maxWidth, maxHeight);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        loadFrescoImage(url, imageView,180, 180);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        loadFrescoImage(url, imageView, 200, 200);
        ViewParent vp = imageView.getParent();
        if (vp instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) vp;
            // The holder is kept on the parent view under ps_grid_view_holder, so the lookups run
            // only the first time a given cell is bound.
            GridViewHolder gvh = (GridViewHolder) vg.getTag(R.id.ps_grid_view_holder);
            if (gvh == null) {
                vg.setTag(R.id.ps_grid_view_holder, gvh = new GridViewHolder(vg));
            }
            // Without cached metadata both labels are hidden, so a recycled cell does not keep the
            // labels of its previous item.
            MediaMetadataCache.Metadata md = MediaMetadataCache.get(url);
            if (md != null) {
                if (gvh.tvSize != null) {
                    gvh.tvSize.setText(PictureFileUtils.formatFileSize(md.size));
                    gvh.tvSize.setVisibility(View.VISIBLE);
                }
                if (gvh.tvLongChart != null) {
                    // An image counts as long when it is more than three times taller than wide:
                    // 1080 by 4000 gives about 3.7 and shows the label, while 1080 by 3240 gives
                    // exactly 3 and hides it; a zero dimension hides it without dividing.
                    if (md.width > 0 && md.height > 0 && ((float) md.height) / md.width > 3) {
                        gvh.tvLongChart.setVisibility(View.VISIBLE);
                    } else {
                        gvh.tvLongChart.setVisibility(View.GONE);
                    }
                }
            } else {
                if (gvh.tvSize != null) {
                    gvh.tvSize.setVisibility(View.GONE);
                }
                if (gvh.tvLongChart != null) {
                    gvh.tvLongChart.setVisibility(View.GONE);
                }
            }
            // Forward long presses on the check button to the grid item
            if (gvh.btnCheck != null && !gvh.btnCheck.isLongClickable()) {
                gvh.btnCheck.setOnLongClickListener(v -> {
                    ViewParent p = vg.getParent();
                    if (p instanceof View) {
                        return ((View) p).performLongClick();
                    }
                    return false;
                });
            }
        }
    }

    @Override
    public void pauseRequests(Context context) {
        // Pauses the whole global pipeline, so the context argument is unused and every Fresco
        // load in the process is held.
        Fresco.getImagePipeline().pause();
    }

    @Override
    public void resumeRequests(Context context) {
        // Resumes the global pipeline and releases all loads held by pauseRequests.
        Fresco.getImagePipeline().resume();
    }

    private void loadFrescoImage(String url, ImageView imageView, int maxWidth, int maxHeight) {
        // A null or empty URL returns without issuing a request or changing the view.
        if (TextUtils.isEmpty(url)) return;

        // Plain file paths are turned into file URIs
        Uri uri;
        if (url.startsWith("http") || url.startsWith("content") || url.startsWith("file") || url.startsWith("res") || url.startsWith("data:")) {
            uri = Uri.parse(url);
        } else {
            uri = Uri.fromFile(new File(url));
        }

        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // A zero or negative bound on either side requests the image at its full decoded size.
        if (maxWidth > 0 && maxHeight > 0) {
            builder.setResizeOptions(new ResizeOptions(maxWidth, maxHeight));
        }
        ImageRequest request = builder.build();

        if (imageView instanceof SimpleDraweeView) {
            ((SimpleDraweeView) imageView).setImageRequest(request);
        } else {
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(null)
                    .setImageRequest(request)
                    .setCallerContext(imageView.getContext())
                    .build();
            final DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(request, imageView.getContext());
            // Storing the new fetch and then closing the one it replaced cancels work for a view
            // that has since been given another URL.
            DataSource<CloseableReference<CloseableImage>> previous = pendingFetches.put(imageView, dataSource);
            if (previous != null) {
                previous.close();
            }
            dataSource.subscribe(
                    new BaseBitmapDataSubscriber() {
                        @Override
                        public void onNewResultImpl(@Nullable Bitmap bitmap) {
                            final ImageView imgView = imageView;
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // The bitmap arrives on the caller thread and is only valid during
                                // this call, so a copy is posted to the view's thread and shown
                                // only if this is still the view's latest fetch.
                                final Bitmap copy = bitmap.copy(bitmap.getConfig() != null
                                        ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                                // When copy returns null the bitmap could not be copied, and the
                                // view keeps its current image.
                                if (copy == null) {
                                    return;
                                }
                                imgView.post(() -> {
                                    // The runnable runs on the view's UI thread, so pendingFetches
                                    // is read on the main thread, as the field requires.
                                    if (!copy.isRecycled() && pendingFetches.get(imgView) == dataSource) {
                                        imgView.setImageBitmap(copy);
                                    }
                                });
                            }
                        }

                        // A failed fetch leaves the view's current image unchanged and leaves its
                        // entry in pendingFetches in place.
                        @Override
                        public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        }
                    }, CallerThreadExecutor.getInstance());
        }
    }
}
