/*
 * Shows a full-screen, swipeable preview of a list of images or videos and lets the user save or
 * share the item on screen. Static launcher overloads put the list, start index, video flag and
 * delete-mode flag into an Intent. onCreate reverses the list, maps the index onto it, and loads
 * either a BannerView or an ExoPlayer playlist. Save and share requests go through ImageViewModel,
 * whose state LiveData drives the progress UI and, on success, opens the share sheet or shows the
 * saved-name toast. In delete mode, a successful save returns the list to the caller, while
 * leaving without one removes the current local file in onDestroy.
 */
package com.solriria.photopicker.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.solriria.photopicker.R;
import com.solriria.photopicker.utils.PhotoPickerUtils;
import com.solriria.photopicker.view.BannerView;
import com.solriria.photopicker.view.DragDismissLayout;
import com.solriria.photopicker.viewmodel.ImageViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Image / Video Preview Page, Supports Saving Images to Local Storage.
 */
public class ImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra keys. The list itself travels under the literal key "ImageActivity", both into
     * this page and back out in the result.
     */
    private static final String IMAGE_DEL = "image_del";
    private static final String BANNER_INDEX = "banner_index";
    private static final String BANNER_VIDEO = "banner_video";

    /**
     * Passed as the result code of setResult in finishWithResult, not as a request code, so
     * callers compare it against the result code they receive.
     */
    public static final int SAVE_IMAGE_CODE = 5965263;

    private BannerView mBanner;

    private View mSaveBtn;
    private View mSaveContainer;
    private View mSaveProgressSmall;

    private View mShareBtn;

    private ExoPlayer mExoPlayer;
    /**
     * Delete mode: hides sharing, finishes right after a successful save, and lets onDestroy
     * remove an unsaved local item.
     */
    private boolean isDel = false;
    /**
     * Holds the list in reversed order after onCreate, and this reversed list is what
     * finishWithResult returns.
     */
    private List<String> mImage;
    private boolean isVideo;
    private ImageViewModel viewModel;

    private View mControlLayout;
    private DragDismissLayout mDragLayout;
    /**
     * Tracks whether the top control bar is hidden; toggleImmersive reads it to decide which way
     * to flip.
     */
    private boolean isImmersive = false;
    private Insets systemBarInsets;

    /**
     * Set only after a successful save in delete mode; it both enables the returned result and
     * stops onDestroy from deleting the file.
     */
    private boolean isResultReturned = false;

    // Permission Request Launcher (Activity Result API)
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // Only a grant continues to the save. Below Android Q, this callback is the only
                // route from a save tap to performSaveAction.
                if (isGranted) {
                    performSaveAction();
                } else {
                    Toast.makeText(this, R.string.ps_toast_calendar_permission_fail, Toast.LENGTH_SHORT).show();
                }
            });

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Edge-to-edge is enabled before super.onCreate so the window draws behind the system
        // bars; the insets listener below then pads the controls back into view.
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ps_activity_image);
        // Set Window Background to transparent to avoid overdraw.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        viewModel = new ViewModelProvider(this).get(ImageViewModel.class);
        mControlLayout = findViewById(R.id.control_layout);
        mDragLayout = findViewById(R.id.drag_layout);
        isDel = getIntent().getBooleanExtra(IMAGE_DEL, false);
        mImage = getIntent().getStringArrayListExtra("ImageActivity");
        int startIndex = getIntent().getIntExtra(BANNER_INDEX, 0);
        isVideo = getIntent().getBooleanExtra(BANNER_VIDEO, false);

        if (mImage == null) mImage = new ArrayList<>();
        /*
         * 1. Set data in reverse order
         * 2. Calculate the current index position
         */
        Collections.reverse(mImage);
        // Maps the caller's index onto the reversed list and clamps it to a valid position. With 5
        // items and pos 1, the result is 5-1-1 = 3. With pos 10, it is -6, which clamps to 0. An
        // empty list gives min(-1, …), then max 0, so 0.
        startIndex = Math.max(0, Math.min(mImage.size() - 1, mImage.size() - 1 - startIndex));

        // The top inset pads the control bar and the bottom inset pads the video view so the
        // player controller clears the navigation bar. The insets are returned unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, windowInsets) -> {
            systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (mControlLayout != null) {
                mControlLayout.setPadding(mControlLayout.getPaddingLeft(), systemBarInsets.top, mControlLayout.getPaddingRight(), 0);
            }
            applyVideoControllerInsets();
            return windowInsets;
        });
        if (isVideo) {
            PlayerView video = findViewById(R.id.video);
            video.setVisibility(View.VISIBLE);
            ViewCompat.setTransitionName(video, "main_media");
            // Decoder fallback lets ExoPlayer try another decoder when the preferred one fails to
            // initialise, instead of failing playback outright.
            DefaultRenderersFactory mediaRenderer = new DefaultRenderersFactory(this).setEnableDecoderFallback(true);
            mExoPlayer = new ExoPlayer.Builder(this, mediaRenderer).build();
            mExoPlayer.setPlayWhenReady(true);
            mExoPlayer.addListener(new Player.Listener() {
                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                    // When playback runs on into the next item, the player pauses and seeks back
                    // to the start of the item that just ended. Each video therefore stops at its
                    // end instead of continuing through the list.
                    if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                        mExoPlayer.pause();
                        mExoPlayer.seekTo(oldPosition.mediaItemIndex, 0);
                        Toast.makeText(ImageActivity.this, R.string.ps_toast_video_play_end, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    Toast.makeText(ImageActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                }
            });
            video.setPlayer(mExoPlayer);

            // Showing or hiding the player's own controller also fades the top bar, so both sets
            // of controls appear and disappear together.
            video.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) visibility -> syncTopControlVisibility(visibility == View.VISIBLE));

            // Items are added in the reversed order, and the seek to startIndex is queued before
            // prepare so playback starts at the chosen item.
            for (String mimage : mImage) {
                mExoPlayer.addMediaItem(MediaItem.fromUri(toLoadableUri(mimage)));
            }
            mExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
            mExoPlayer.seekTo(startIndex, 0);
            mExoPlayer.prepare();
        } else {
            mBanner = findViewById(R.id.banner);
            mBanner.setVisibility(View.VISIBLE);
            ViewCompat.setTransitionName(mBanner, "main_media");
            mBanner.setZoomEnabled(true);
            mBanner.setStartItem(startIndex);
            mBanner.setData(mImage, null);
        }

        // Bind UI Elements
        mSaveBtn = findViewById(R.id.down_img);
        mSaveContainer = findViewById(R.id.save_container);
        mSaveProgressSmall = findViewById(R.id.save_progress_small);
        mShareBtn = findViewById(R.id.share_btn);

        mSaveContainer.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);

        // If mode is "isDel" (e.g., watermark preview), hide the share button
        mShareBtn.setVisibility(isDel ? View.GONE : View.VISIBLE);

        if (isDel) {
            Toast.makeText(this, R.string.ps_toast_save_image_water, Toast.LENGTH_LONG).show();
        }

        AppCompatImageView backBtn = findViewById(R.id.title_back);
        // The back button, the system back gesture and a drag-to-dismiss all go through
        // finishWithResult, so the result and the exit transition are handled the same way.
        backBtn.setOnClickListener(v -> finishWithResult());

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithResult();
            }
        });

        initViewModelObservers();
        initGestures();
    }

    private void applyVideoControllerInsets() {
        if (isVideo && systemBarInsets != null) {
            PlayerView videoView = findViewById(R.id.video);
            if (videoView != null) {
                videoView.setPadding(0, 0, 0, systemBarInsets.bottom);
            }
        }
    }

    /**
     * The bar is made VISIBLE before the fade-in starts and set to GONE only after the fade-out
     * ends, so it is visible for the whole animation and takes no touches once hidden.
     */
    private void syncTopControlVisibility(boolean shouldShow) {
        if (mControlLayout == null) return;

        isImmersive = !shouldShow;

        mControlLayout.animate()
                .alpha(shouldShow ? 1.0f : 0.0f)
                .setDuration(250)
                .withStartAction(() -> {
                    if (shouldShow) mControlLayout.setVisibility(View.VISIBLE);
                })
                .withEndAction(() -> {
                    if (!shouldShow) mControlLayout.setVisibility(View.GONE);
                })
                .start();
    }

    private void initViewModelObservers() {
        // LiveData replays its latest value to a new observer, such as after a configuration
        // change. Resetting the state after SUCCESS or ERROR keeps an outcome from being acted on
        // twice.
        viewModel.state.observe(this, state -> {
            if (state == null) return;
            switch (state) {
                case LOADING:
                    showLoading(true);
                    break;
                case SUCCESS:
                    showLoading(false);
                    Integer action = viewModel.lastAction.getValue();
                    if (action != null) {
                        // 2 = share, 1 = save
                        if (action == 2) {
                            // For a share, the view model has downloaded or decoded the media to a
                            // temporary file, and that file is shared here.
                            String possiblePath = viewModel.shareTempPath.getValue();
                            if (possiblePath != null) shareFile(new File(possiblePath));
                        } else if (action == 1) {
                            String name = viewModel.saveResultName.getValue();
                            if (name != null) {
                                Toast.makeText(this, getString(R.string.ps_toast_save_image_success, name), Toast.LENGTH_SHORT).show();
                            }
                            // A successful save in delete mode marks the result as returned before
                            // finishing. This keeps onDestroy from deleting the file the user just
                            // saved.
                            if (isDel) {
                                isResultReturned = true;
                                finishWithResult();
                            }
                        }
                    }
                    viewModel.resetState();
                    break;
                case ERROR:
                    showLoading(false);
                    Toast.makeText(this, "Operation failed", Toast.LENGTH_SHORT).show();
                    viewModel.resetState();
                    break;
                case IDLE:
                    showLoading(false);
                    break;
            }
        });
    }

    private void initGestures() {
        if (mDragLayout != null) {
            mDragLayout.setOnDismissListener(new DragDismissLayout.OnDismissListener() {
                @Override
                public void onDismiss() {
                    finishWithResult();
                }

                @Override
                public void onSingleTap() {
                    // Taps toggle the control bar only for images; for video, the PlayerView
                    // handles taps itself through its controller.
                    if (!isVideo) toggleImmersive();
                }

                @Override
                public void onDrag(float fraction, float alpha) {
                }
            });
        }
    }

    private void toggleImmersive() {
        // For video, the bar follows the controller through its visibility listener, so only the
        // controller is toggled here.
        if (isVideo) {
            PlayerView videoView = findViewById(R.id.video);
            if (videoView != null) {
                if (videoView.isControllerFullyVisible()) {
                    videoView.hideController();
                } else {
                    videoView.showController();
                }
            }
            return;
        }

        // A bar that is hidden now (immersive) gets shown, and a visible one gets hidden.
        boolean shouldShowUI = isImmersive;
        isImmersive = !shouldShowUI;
        syncTopControlVisibility(shouldShowUI);
    }

    private Uri toLoadableUri(String raw) {
        if (TextUtils.isEmpty(raw)) return Uri.EMPTY;
        if (raw.startsWith("data:image/")) return Uri.parse(raw);
        String trimmed = raw.trim();
        Uri parsed = Uri.parse(trimmed);
        if (!TextUtils.isEmpty(parsed.getScheme())) return parsed;
        if (trimmed.startsWith("/")) return Uri.fromFile(new File(trimmed));
        return parsed;
    }

    public static void launcherImageActivity(Context context, String nasServerDocVo) {
        launcherImageActivity(context, nasServerDocVo, false);
    }

    public static void launcherImageActivity(Context context, String nasServerDocVo, boolean isVideo) {
        List<String> list = new ArrayList<>();
        list.add(nasServerDocVo);
        launcherImageActivity(context, list, 0, false, isVideo);
    }

    /**
     * This single-item overload with a result launcher always opens the page in delete mode for an
     * image.
     */
    public static void launcherImageActivity(Context context, String nasServerDocVo, ActivityResultLauncher<Intent> startForResult) {
        List<String> list = new ArrayList<>();
        list.add(nasServerDocVo);
        launcherImageActivity(context, list, 0, true, false, startForResult);
    }

    public static void launcherImageActivity(Context context, String nasServerDocVo, boolean isDel, boolean isVideo) {
        List<String> list = new ArrayList<>();
        list.add(nasServerDocVo);
        launcherImageActivity(context, list, 0, isDel, isVideo);
    }

    public static void launcherImageActivity(Context context, List<String> nasServerDocVo, int pos) {
        launcherImageActivity(context, nasServerDocVo, pos, false, false);
    }

    public static void launcherImageActivity(Context context, List<String> nasServerDocVo, int pos, boolean isVideo) {
        launcherImageActivity(context, nasServerDocVo, pos, false, isVideo);
    }

    public static void launcherImageActivity(Context context, List<String> nasServerDocVo, int pos, boolean isDel, boolean isVideo) {
        launcherImageActivity(context, nasServerDocVo, pos, isDel, isVideo, (Bundle) null);
    }

    /**
     * An ArrayList argument is returned as the same instance, not a copy. Other list types are
     * copied because Bundle.putStringArrayList needs an ArrayList.
     */
    private static ArrayList<String> toArrayList(List<String> source) {
        if (source instanceof ArrayList) {
            return (ArrayList<String>) source;
        }
        // source가 null이면 빈 ArrayList 반환 (안전장치)
        if (source == null) {
            return new ArrayList<>();
        }
        // 그 외(Collections.singletonList 등)에는 ArrayList로 '복사'
        return new ArrayList<>(source);
    }

    public static void launcherImageActivity(Context context, List<String> nasServerDocVo, int pos, boolean isDel, boolean isVideo, ActivityResultLauncher<Intent> startForResult) {
        Intent intent = new Intent(context, ImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ImageActivity", toArrayList(nasServerDocVo));
        bundle.putInt(BANNER_INDEX, pos);
        bundle.putBoolean(BANNER_VIDEO, isVideo);
        bundle.putBoolean(IMAGE_DEL, isDel);
        intent.putExtras(bundle);
        // The result comes back through the caller's launcher callback, carrying SAVE_IMAGE_CODE
        // when a delete-mode save succeeded.
        startForResult.launch(intent);
    }

    /**
     * Launch Activity with the given options Bundle (e.g. Shared Element Transition Options).
     */
    public static void launcherImageActivity(Context context, List<String> nasServerDocVo, int pos, boolean isDel, boolean isVideo, Bundle options) {
        Intent intent = new Intent(context, ImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ImageActivity", toArrayList(nasServerDocVo));
        bundle.putInt(BANNER_INDEX, pos);
        bundle.putBoolean(BANNER_VIDEO, isVideo);
        bundle.putBoolean(IMAGE_DEL, isDel);
        intent.putExtras(bundle);

        // An Activity context starts the page for a result with request code 0 and passes the
        // options, so shared-element transitions can run. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK because there is no task to start into.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 0, options);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent, options);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The save icon and its container both lead here, although only the container registers
        // this listener in onCreate.
        if (id == R.id.save_container || id == R.id.down_img) {
            checkPermissionAndDownload();
        } else if (id == R.id.share_btn) {
            performShareAction();
        }
    }

    private void checkPermissionAndDownload() {
        // Android 10+ (Q=29) uses Scoped Storage (MediaStore), so WRITE_EXTERNAL_STORAGE is not required.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Android 9 and below require WRITE_EXTERNAL_STORAGE for public directories.
            requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            performSaveAction();
        }
    }

    private void performSaveAction() {
        String url = getCurrentImageUrl();
        if (url != null) {
            viewModel.saveMedia(normalizePath(url), isVideo);
        }
    }

    private void performShareAction() {
        String url = getCurrentImageUrl();
        if (url == null) return;
        String path = normalizePath(url);
        // Remote media (anything starting with "http", which includes https) and Base64 data are
        // first written to a file by the view model, and the state observer shares that file.
        // Local paths are shared directly.
        if (path.startsWith("http")) {
            viewModel.downloadForShare(path, isVideo);
        } else if (PhotoPickerUtils.isBase64(path)) {
            viewModel.downloadForShare(path, isVideo);
        } else {
            shareFile(new File(path));
        }
    }

    private String normalizePath(String path) {
        if (path == null) return "";
        if (path.startsWith("file://")) return path.substring(7);
        return path;
    }

    private String getCurrentImageUrl() {
        if (isVideo) {
            // For video, the current item's URI is read back from the player, so it reflects what
            // toLoadableUri produced rather than the original string.
            return (mExoPlayer != null && mExoPlayer.getCurrentMediaItem() != null && mExoPlayer.getCurrentMediaItem().localConfiguration != null)
                    ? mExoPlayer.getCurrentMediaItem().localConfiguration.uri.toString() : null;
        } else {
            return mBanner == null ? null : mBanner.getCurrentItemUrl();
        }
    }

    private void shareFile(File file) {
        if (file == null || !file.exists()) return;
        // FileProvider.getUriForFile throws unless the authority matches a provider declared in
        // the manifest whose paths cover this file. A missing file returns silently on the line
        // above.
        Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".luckProvider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(isVideo ? "video/*" : "image/*");
        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        // The read-permission flag lets the chosen app open the content URI without needing
        // storage permission of its own.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share Media"));
    }

    private void showLoading(boolean isLoading) {
        if (mSaveContainer != null) mSaveContainer.setEnabled(!isLoading);
        if (mShareBtn != null) mShareBtn.setEnabled(!isLoading);
        // INVISIBLE keeps the save icon's space, so the small progress view appears in place
        // without shifting the layout.
        if (mSaveBtn != null) mSaveBtn.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        if (mSaveProgressSmall != null) mSaveProgressSmall.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void finishWithResult() {
        // With no result set, the caller receives the default canceled result and no list.
        if (isResultReturned) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("ImageActivity", (ArrayList<String>) mImage);
            data.putExtras(bundle);
            setResult(SAVE_IMAGE_CODE, data);
        }
        // Finishing after the transition plays the shared-element return animation on the
        // "main_media" view, when the page was opened with one.
        supportFinishAfterTransition();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the page leaves the foreground; it does not resume on its
        // own.
        if (mExoPlayer != null && mExoPlayer.isPlaying()) mExoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        // In isDel mode, leaving without a successful save deletes the current local item. Remote
        // ("http") items are left alone, and so is the item of a page that is only recreated. This
        // has to run before the player is released, because for video getCurrentImageUrl reads
        // the current item from mExoPlayer.
        if (isDel && !isResultReturned && isFinishing()) {
            if (getCurrentImageUrl() != null && !getCurrentImageUrl().startsWith("http")) {
                File file = new File(normalizePath(getCurrentImageUrl()));
                if (file.exists()) file.delete();
            }
        }
        // Releasing the player frees its decoders and surfaces. After this point,
        // getCurrentImageUrl must not be relied on for video.
        if (mExoPlayer != null) mExoPlayer.release();
        super.onDestroy();
    }
}
