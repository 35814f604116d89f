/*
 * Shows a horizontally swiping image carousel that seems endless. With two or more URLs the
 * adapter reports 1000 virtual pages, maps each one back to a real image by position modulo the
 * list size, and starts near page 500. setData fills the shared URL list, refreshes the adapter,
 * rebuilds the dot indicators and jumps to the start page, and a page-change callback keeps the
 * dots in step. Auto-scroll is one main-thread Runnable that reposts itself while auto-play is on,
 * the view is not paused and there are at least two images; touches, attach and detach stop or
 * restart it. Each page is either a zoomable PhotoView or a plain Fresco drawee view, chosen by
 * the zoom flag.
 */
package com.solriria.photopicker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.solriria.photopicker.FrescoImageEngine;
import com.solriria.photopicker.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Custom looping BannerView.
 * Uses Facebook Fresco for image loading.
 */
public class BannerView extends FrameLayout {
    private ViewPager2 viewPager2;
    private LinearLayout indicatorContainer;
    /**
     * The real image list; the pager's virtual positions are mapped into it with modulo.
     */
    private final List<String> imageUrls = new ArrayList<>();
    /**
     * A main-looper handler, so the auto-scroll runnable runs on the UI thread where the pager can
     * be driven.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * isAutoPlay is the caller's setting and isPaused is a lifecycle hold; auto-scroll runs only
     * when both allow it.
     */
    private boolean isAutoPlay = false;
    private boolean isPaused = false;
    private Runnable autoScrollRunnable;
    private OnBannerClickListener listener;
    private BannerAdapter bannerAdapter;
    private int defaultResId = 0;
    /**
     * Read only by the next setData and indicator rebuild; values outside the list fall back to 0.
     */
    private int startItemIndex = 0;
    private long autoScrollDelay = 5000; // Default 5000ms
    private boolean isZoomEnabled = false;

    public interface OnBannerClickListener {
        void onBannerClick(int position, String url);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Enable or disable photo zooming support.
     * @param zoomEnabled true to use PhotoView, false for standard SimpleDraweeView.
     */
    public void setZoomEnabled(boolean zoomEnabled) {
        // The flag sets the view type of every page, so it decides between PhotoView and
        // SimpleDraweeView holders.
        isZoomEnabled = zoomEnabled;
        if (bannerAdapter != null) {
            bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Set auto scroll delay in milliseconds.
     */
    public void setAutoScrollDelay(long delay) {
        this.autoScrollDelay = delay;
        // Restarts the pending post so the new delay applies at once, not after the old post
        // fires.
        if (isAutoPlay && !isPaused) {
            startAutoScroll();
        }
    }

    /**
     * Set the index of the item to start from.
     */
    public void setStartItem(int startItem) {
        this.startItemIndex = startItem;
    }

    public void setDefaultImageRes(int defaultResId) {
        this.defaultResId = defaultResId;
        // With no URLs the adapter shows a page only when a default resource is set, so the page
        // count can change here from 0 to 1.
        if (imageUrls.isEmpty()) {
            bannerAdapter.notifyDataSetChanged();
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.isAutoPlay = autoPlay;
        if (isAutoPlay) {
            isPaused = false;
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    public String getCurrentItemUrl() {
        if (imageUrls.isEmpty()) return null;
        // The current item is a virtual position; modulo turns it into the real index.
        int position = viewPager2.getCurrentItem();
        return imageUrls.get(position % imageUrls.size());
    }

    public void resume() {
        isPaused = false;
        startAutoScroll();
    }

    public void pause() {
        isPaused = true;
        stopAutoScroll();
    }

    /**
     * Check if the current page is zoomed beyond a certain threshold.
     */
    public boolean isCurrentItemScaled() {
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0, and its holder for
        // the current position is the visible page.
        View child = viewPager2.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView.ViewHolder vh = ((RecyclerView) child).findViewHolderForAdapterPosition(viewPager2.getCurrentItem());
            if (vh != null && vh.itemView instanceof PhotoView) {
                // Scales just above 1 count as zoomed; pages that are not PhotoViews always report
                // unscaled.
                return ((PhotoView) vh.itemView).getScale() > 1.05f;
            }
        }
        return false;
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ps_custom_banner_view, this, true);
        viewPager2 = view.findViewById(R.id.banner_viewpager);
        indicatorContainer = view.findViewById(R.id.banner_indicator_container);

        bannerAdapter = new BannerAdapter();
        // The stable ids are the virtual positions themselves (see getItemId).
        bannerAdapter.setHasStableIds(true);
        viewPager2.setAdapter(bannerAdapter);

        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAutoPlay && !isPaused && imageUrls.size() > 1) {
                    int current = viewPager2.getCurrentItem();
                    if (current + 1 >= bannerAdapter.getItemCount()) {
                        // At the last virtual page (999), jump without animation to the same real
                        // image in the middle block, then step forward; e.g. 3 images: 999 % 3 = 0
                        // and 500 - 500 % 3 = 498, so it jumps to 498 and animates to 499.
                        current = 500 - (500 % imageUrls.size()) + current % imageUrls.size();
                        viewPager2.setCurrentItem(current, false);
                    }
                    int nextItem = current + 1;
                    viewPager2.setCurrentItem(nextItem, true);
                    // Reposts itself, so one start keeps the loop going until a condition fails or
                    // the callback is removed.
                    handler.postDelayed(this, autoScrollDelay);
                }
            }
        };

        // Set on the internal RecyclerView, this stops auto-scroll while a finger is down or
        // moving and restarts it on release; returning false lets the pager still handle the
        // swipe.
        viewPager2.getChildAt(0).setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoScroll();
                    break;
                case MotionEvent.ACTION_MOVE:
                    stopAutoScroll();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    v.performClick();
                    if(isAutoPlay) {
                        // resume also clears isPaused before it restarts the timer.
                        resume();
                    }
                    break;
            }
            return false;
        });

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (!imageUrls.isEmpty()) {
                    updateIndicator(position % imageUrls.size());
                }
            }
        });
    }

    public void setData(List<String> urls, OnBannerClickListener listener) {
        // Stops first so the runnable cannot move the pager while the list is being swapped.
        stopAutoScroll();
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        this.listener = listener;
        bannerAdapter.notifyDataSetChanged();
        setupIndicators();
        
        if (!imageUrls.isEmpty()) {
            int targetPos = (startItemIndex >= 0 && startItemIndex < imageUrls.size()) ? startItemIndex : 0;
            if (imageUrls.size() > 1) {
                // middlePos is a multiple of the list size near the middle of the 1000 pages, so
                // (middlePos + targetPos) % size == targetPos and the user can swipe about 500
                // pages either way; e.g. 4 images, start 2: 500 - 0 + 2 = 502.
                int middlePos = 500 - (500 % imageUrls.size());
                viewPager2.setCurrentItem(middlePos + targetPos, false);
                if(isAutoPlay) {
                    resume();
                }
            } else {
                // A single image gives one page, so there is no looping and no auto-scroll.
                viewPager2.setCurrentItem(0, false);
            }
        }
    }

    public void startAutoScroll() {
        // Removing first keeps at most one post pending, so repeated starts do not speed up
        // scrolling.
        stopAutoScroll();
        if (isAutoPlay && !isPaused && imageUrls.size() > 1) {
            handler.postDelayed(autoScrollRunnable, autoScrollDelay);
        }
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Tying posts to window attachment keeps the runnable from running for a detached view.
        startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    private void setupIndicators() {
        indicatorContainer.removeAllViews();
        // No dots are shown for zero or one image.
        if (imageUrls.size() <= 1) return;
        
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView dot = new ImageView(getContext());
            // Each dot is 6dp square with a 4dp margin on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2px(6), dp2px(6));
            params.leftMargin = params.rightMargin = dp2px(4);
            dot.setLayoutParams(params);
            indicatorContainer.addView(dot);
        }
        
        int targetPos = (startItemIndex >= 0 && startItemIndex < imageUrls.size()) ? startItemIndex : 0;
        // Marks the same page that setData is about to select.
        updateIndicator(targetPos);
    }

    private void updateIndicator(int selectedPos) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorContainer.getChildAt(i);
            // The selected dot is opaque white, and the others are white with alpha 0x80, about
            // half.
            int color = (i == selectedPos) ? Color.WHITE : Color.parseColor("#80FFFFFF");
            dot.setImageDrawable(createDot(color));
        }
    }

    private Drawable createDot(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    private int dp2px(int dp) {
        // The int cast drops any fractional pixel.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public long getItemId(int position) {
            // With an empty list only the default-image page can exist, and it gets id -1.
            if (imageUrls.isEmpty()) return -1;
            // The id is the virtual page position, so every page has its own id.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Every page has the same type, so after setZoomEnabled the rebind recreates the
            // holders as the other kind.
            return isZoomEnabled ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // Zoomable PhotoView, loaded through FrescoImageEngine
                PhotoView photoView = new PhotoView(parent.getContext());
                photoView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                
                return new RecyclerView.ViewHolder(photoView) {};
            } else {
                SimpleDraweeView draweeView = new SimpleDraweeView(parent.getContext());
                draweeView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                
                GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
                
                return new RecyclerView.ViewHolder(draweeView) {};
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View v = holder.itemView;
            if (imageUrls.isEmpty()) {
                v.setOnClickListener(null);
                if (defaultResId != 0) {
                    // With no URLs, the single page shows the default drawable through a "res" Uri
                    // built from its resource id; any earlier click listener is cleared.
                    loadImage(v, new Uri.Builder().scheme("res").path(String.valueOf(defaultResId)).build());
                }
            } else {
                // realPos is captured by the click lambda, so the listener receives the real
                // index, not the virtual one.
                int realPos = position % imageUrls.size();
                String url = imageUrls.get(realPos);
                loadImage(v, toLoadableUri(url));
                v.setOnClickListener(view -> {
                    if (listener != null) listener.onBannerClick(realPos, url);
                });
            }
        }

        private Uri toLoadableUri(String value) {
            if (TextUtils.isEmpty(value)) {
                // A null or empty value gives Uri.EMPTY.
                return Uri.EMPTY;
            }
            if (value.startsWith("data:image/")) {
                // data:image URIs are parsed as they are, without trimming.
                return Uri.parse(value);
            }

            String rawUrl = value.trim();
            Uri uri = Uri.parse(rawUrl);
            if (TextUtils.isEmpty(uri.getScheme()) && rawUrl.startsWith("/")) {
                return Uri.fromFile(new File(rawUrl));
            }
            return uri;
        }

        private void loadImage(View v, Uri uri) {
            // A PhotoView is loaded through FrescoImageEngine with the URI string, a drawee view
            // takes the Uri directly, and any other view is left untouched.
            if (v instanceof PhotoView) {
                FrescoImageEngine.createFrescoImageEngine().loadImage(
                        v.getContext(), uri.toString(), (ImageView) v
                );
            } else if (v instanceof SimpleDraweeView) {
                ((SimpleDraweeView) v).setImageURI(uri);
            }
        }

        @Override
        public int getItemCount() {
            // Empty list: one page only for a default image; one image: a single page; more
            // images: 1000 virtual pages for the loop.
            return imageUrls.isEmpty() ? (defaultResId != 0 ? 1 : 0) : (imageUrls.size() > 1 ? 1000 : 1);
        }
    }
}
