/*
 * A dialog with a transparent background shows a broadcast's icon image; tapping the image opens
 * the broadcast's URL in a web view and closes the dialog, and a close button only closes it.
 */
package com.solriria.admin.dialog;

import android.widget.ImageView;

import com.solriria.admin.R;
import com.solriria.photopicker.ImageHelper;
import com.work.api.open.model.client.OpenBroadcast;
import com.work.base.dialog.BaseDialog;
import com.pelrono.webview.BaseWebActivity;

/**
 * setOpenBroadcast must be called before the dialog is shown, because onInitView reads the
 * broadcast to load the image and wire the click.
 */
public class BannerDialog extends BaseDialog {

    private OpenBroadcast openBroadcast;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_banner;
    }

    @Override
    public void onInitView() {
        super.onInitView();

        ImageView imageView = findViewById(R.id.image);
        ImageHelper.getInstance().loadImageWork(imageView, openBroadcast.getIconUrl(), null);

        findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
        });

        imageView.setOnClickListener(v -> {
            BaseWebActivity.startWebView(getDialogContext(), openBroadcast.getUrl());
            dismiss();
        });
    }

    @Override
    public void onInitValue() {
        super.onInitValue();

        setBackgroundTransparent();
    }

    public BannerDialog setOpenBroadcast(OpenBroadcast broadcast) {
        openBroadcast = broadcast;
        return this;
    }
}
