/*
 * Shows a feedback form with a type radio group, a text field and up to three attached photos, and
 * sends it as an AddFeedbackReq. Submitting first uploads any photo whose path is not yet an
 * "http" address, one photo per pass. Each successful upload writes the returned path back into
 * that photo's PhotoInfo and runs the submit handler again, until every attached path is remote.
 * The server result then either closes the screen or, for type 3 feedback, shows a dialog that
 * logs the user out when it is dismissed.
 */
package com.solriria.admin.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solriria.admin.R;
import com.solriria.photopicker.PhotoInfo;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.oss.OSSHelper;
import com.prinevo.refresh.divider.VerticalDividerItemDecoration;
import com.work.api.open.Solriria;
import com.work.api.open.model.AddFeedbackReq;
import com.work.base.adapter.OtherImageAdapter;
import com.work.base.dialog.ConfirmDialog;
import com.work.base.factory.GalleryImageFactory;
import com.work.util.ToastUtil;

import java.util.List;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private RadioGroup mTypeGroup;
    private EditText mContent;
    private OSSHelper mOSSHelper;
    private OtherImageAdapter mImageAdapter;

    @Override
    public int onCustomContentId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        setTitleName(R.string.activity_feedback);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.dp_10)
                .build());
        // The adapter holds at most 3 photos. Only a tapped entry whose photo path is empty opens
        // the multi-select gallery, so tapping a photo that is already chosen does nothing here.
        mImageAdapter = GalleryImageFactory.onSelectMultiImage(3, (BaseQuickAdapter adapter1, View view, final int position) -> {
            PhotoInfo photoInfo = mImageAdapter.getItem(position);
            if (null != photoInfo && TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                GalleryImageFactory.openGalleryMulti(this, mImageAdapter, 3, false);
            }
        });

        recyclerView.setAdapter(mImageAdapter);

        mTypeGroup = findViewById(R.id.type_group);
        mContent = findViewById(R.id.content);

        // The extra is keyed by this class's simple name; when it is true, type 3 is pre-selected,
        // and onResult later ties that type to the logout dialog.
        boolean cancel = getIntent().getBooleanExtra(FeedbackActivity.class.getSimpleName(), false);
        if (cancel) {
            mTypeGroup.check(R.id.select_type_3);
        }
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        findViewById(R.id.submit).setOnClickListener(this);
    }

    /**
     * Runs both from the submit button and again after each upload with a null view, which is
     * never read. So every pass re-reads and re-checks the text and the photo list.
     */
    @Override
    public void onClick(View v) {
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.error(this, mContent.getHint().toString());
            return;
        }

        showProgressLoading(false, null, 0, false);

        // Example: with two local photos, the first pass uploads photo 0 and returns. Its success
        // callback sets an http path, so the second pass skips it and uploads photo 1. The third
        // pass finds both remote and reaches the request. A missing slot stays "".
        List<PhotoInfo> fileInfos = mImageAdapter.getImageDataList();
        String pic1 = "";
        String pic2 = "";
        String pic3 = "";

        if (null != fileInfos) {
            if (!fileInfos.isEmpty()) {
                pic1 = fileInfos.get(0).getPhotoPath();
                if (fileInfos.size() > 1) {
                    pic2 = fileInfos.get(1).getPhotoPath();
                }
                if (fileInfos.size() > 2) {
                    pic3 = fileInfos.get(2).getPhotoPath();
                }
            }

            // Uploads run strictly in order, and each call returns here without sending the
            // request.
            if (!TextUtils.isEmpty(pic1) && !pic1.startsWith("http")) {
                onUploadImage(fileInfos.get(0));
                return;
            }
            if (!TextUtils.isEmpty(pic2) && !pic2.startsWith("http")) {
                onUploadImage(fileInfos.get(1));
                return;
            }
            if (!TextUtils.isEmpty(pic3) && !pic3.startsWith("http")) {
                onUploadImage(fileInfos.get(2));
                return;
            }
        }

        AddFeedbackReq req = new AddFeedbackReq();
        req.setContent(content);
        // If no radio button is checked, setType is never called and the request keeps its default
        // type.
        if (mTypeGroup.getCheckedRadioButtonId() == R.id.select_type_1) {
            req.setType(1);
        } else if (mTypeGroup.getCheckedRadioButtonId() == R.id.select_type_2) {
            req.setType(2);
        } else if (mTypeGroup.getCheckedRadioButtonId() == R.id.select_type_3) {
            req.setType(3);
        }
        req.setPic1(pic1);
        req.setPic2(pic2);
        req.setPic3(pic3);

        Solriria.getSession().addFeedback(req, this);
    }

    /**
     * The OSSHelper is built on first use and then reused across passes.
     */
    private void onUploadImage(final PhotoInfo photoInfo) {
        if (null == mOSSHelper) {
            mOSSHelper = new OSSHelper(this);
        }
        // The listener is replaced on every call, so the callback always refers to the photo that
        // is currently uploading.
        mOSSHelper.setOnOSSUploadFileListener(new OSSHelper.OnOSSUploadFileListener() {
            @Override
            public void onSuccess(String filePath, String fileName) {
                if (null != photoInfo) {
                    photoInfo.setPhotoPath(filePath);
                }
                // Re-enters the submit flow to upload the next local photo or to send the request.
                onClick(null);
            }

            @Override
            public void onError(String bucketName) {
                // A failed upload ends the chain. Photos already uploaded keep their remote paths,
                // so a later submit starts from the first photo that is still local.
                dismissProgress();
                ToastUtil.error(FeedbackActivity.this, getString(R.string.toast_file_upload_error) + ">" + bucketName);
            }
        });

        String photo = photoInfo.getPhotoPath();
        mOSSHelper.asyncPut(photo);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        super.onResult(request, response);

        if (response.isSuccess()) {
            if (request instanceof AddFeedbackReq) {
                ToastUtil.success(this, R.string.toast_feedback_success);

                // The radio group is read again here rather than the type sent, so the choice at
                // response time decides whether the logout-and-login dialog appears.
                if (mTypeGroup.getCheckedRadioButtonId() == R.id.select_type_3) {
                    new ConfirmDialog()
                            .setContent(R.string.text_cancel_account)
                            .setHiddenCancel(false)
                            .setOnDismissListener(dialog -> {
                                quitUser();
                                launchLoginForResultActivity();
                            })
                            .show(getSupportFragmentManager(), "cancel_account");
                } else {
                    finish();
                }
            }
        } else {
            // Only failures dismiss the progress here. On success the screen finishes or shows the
            // dialog.
            dismissProgress();
            ToastUtil.warning(this, response.getMessage());
        }
    }
}
