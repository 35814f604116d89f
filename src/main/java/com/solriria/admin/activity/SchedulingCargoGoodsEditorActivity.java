/*
 * Implements a screen that loads one existing goods record, lets the user edit its fields and
 * saves it back through the Solriria session. The record id comes from the launch intent:
 * onInitValue requests the goods, onResult fills the inputs and builds the dynamic custom fields,
 * and addSaveTask sends a GoodsReq. Child screens (order type, stops, QR scan, signature, group
 * select, table editor and preview) return through separate result launchers. The launchers for
 * custom fields share mCustomizeTempView, which must be set to the sending view before launch.
 * Weight and price edits recompute the job fee.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.utils.Constants;
import com.solriria.photopicker.PhotoInfo;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenCustomize;
import com.http.network.model.client.OpenExtend;
import com.http.network.model.client.OpenStop;
import com.http.network.oss.OSSHelper;
import com.http.network.task.ObjectMapperFactory;
import com.work.api.open.Solriria;
import com.work.api.open.model.GetGoodFromIdReq;
import com.work.api.open.model.GetGoodFromIdResp;
import com.work.api.open.model.GoodsReq;
import com.work.api.open.model.client.OpenGoods;
import com.work.api.open.model.client.OpenOrderType;
import com.work.base.activity.ScanQRCodeActivity;
import com.work.base.activity.SchedulingTableEditorActivity;
import com.work.base.activity.SchedulingTablePreviewActivity;
import com.work.base.adapter.GroupSelectorAdapter;
import com.work.base.adapter.OtherImageAdapter;
import com.work.base.dialog.MaterialActionSheetDialog;
import com.work.base.utils.ScheduleCustomizeHelper;
import com.work.base.view.CommonInputLayout;
import com.work.util.ToastUtil;
import com.pelrono.webview.BaseWebActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * "货物编辑"页面
 */
public class SchedulingCargoGoodsEditorActivity extends BaseActivity implements View.OnClickListener, TextWatcher, ScheduleCustomizeHelper.CustomizeHost {

    private CommonInputLayout mContactsName;
    private CommonInputLayout mContactsPhone;
    private CommonInputLayout mGoodsName;
    private CommonInputLayout mGoodsCode;
    private CommonInputLayout mGoodsSpec;
    private CommonInputLayout mGoodsQuantity;
    private CommonInputLayout mGoodsWeight;
    private CommonInputLayout mGoodsPrice;
    private CommonInputLayout mOrderType;
    private CommonInputLayout mStartPoint;
    private CommonInputLayout mEndPoint;
    private CommonInputLayout mJobFee;
    private CommonInputLayout mDriverFee;
    private CommonInputLayout mRemark;
    private LinearLayout mCustomLayout;

    /**
     * Holds the goods loaded by the fetch; addSaveTask reads its contacts task id, so it is only
     * filled once the GetGoodFromIdResp has arrived.
     */
    private OpenGoods mGoodsReq;
    /**
     * Created lazily on the first fee calculation and reused after that.
     */
    private DecimalFormat mDecimalFee;
    /**
     * Created on the first image upload and reused; each upload replaces its listener.
     */
    private OSSHelper mOSSHelper;

    /**
     * Shows the chosen type's name and keeps its id in the view tag, which addSaveTask sends as
     * the order type id.
     */
    private final ActivityResultLauncher<Intent> mOrderTypeLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getData() != null) {
                    OpenOrderType openOrderType = IntentCompat.getSerializableExtra(result.getData(), "SchedulingOrderTypeActivity", OpenOrderType.class);
                    if (openOrderType != null) {
                        mOrderType.setValue(openOrderType.getTypeName());
                        mOrderType.setTag(openOrderType.getId());
                    }
                }
            });
    /**
     * Both stop launchers read the same extra, whether the stop came from the stop list or from
     * the map picker in selectMapStop.
     */
    private final ActivityResultLauncher<Intent> mStartStopLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getData() != null) {
            setStartData(IntentCompat.getSerializableExtra(result.getData(), "ways_dialog_extra_stop", OpenStop.class));
        }
    });
    private final ActivityResultLauncher<Intent> mEndStopLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getData() != null) {
            setEndData(IntentCompat.getSerializableExtra(result.getData(), "ways_dialog_extra_stop", OpenStop.class));
        }
    });
    /**
     * Only a RESULT_OK result is applied; the cursor is moved to the end of the value shown.
     */
    private final ActivityResultLauncher<Intent> mScanCodeLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String scanCode = result.getData().getStringExtra("ScanQRCodeActivity");
            mGoodsCode.setValue(scanCode);
            mGoodsCode.getInputEditText().setSelection(mGoodsCode.getValue().length());
        }
    });
    //--------------- 自定义字段 ------------------*/
    private View mCustomizeTempView;
    /**
     * mCustomizeTempView, declared just above, holds the custom-field view that started a scan,
     * signature or group selection; each launcher below clears it once it has used the result.
     */
    private final ScheduleCustomizeHelper mCustomizeHelper = new ScheduleCustomizeHelper(this);
    /**
     * Applies the scanned text only when the pending view is a CommonInputLayout; otherwise the
     * result is dropped and the pending view is kept.
     */
    private final ActivityResultLauncher<Intent> mScanCodeCustomLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            if (mCustomizeTempView instanceof CommonInputLayout) {
                String scanCode = result.getData().getStringExtra("ScanQRCodeActivity");
                CommonInputLayout layout = (CommonInputLayout) mCustomizeTempView;
                layout.setValue(scanCode);
                if (layout.getInputEditText() != null) {
                    layout.getInputEditText().setSelection(layout.getValue().length());
                }
                mCustomizeTempView = null;
            }
        }
    });
    // 签名 ---------------------
    private final ActivityResultLauncher<Intent> mSignCodeLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // The signature screen returns a file path, which is added to the pending RecyclerView's
        // image adapter as a PhotoInfo; because that path does not start with http,
        // extendCustomize uploads it on save when the field's type is one that step handles.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            if (mCustomizeTempView instanceof RecyclerView) {
                String filePath = result.getData().getStringExtra("SignatureActivity");
                RecyclerView.Adapter adapter = ((RecyclerView) mCustomizeTempView).getAdapter();
                if (adapter instanceof OtherImageAdapter) {
                    OtherImageAdapter imageAdapter = (OtherImageAdapter) ((RecyclerView) mCustomizeTempView).getAdapter();
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(filePath);
                    imageAdapter.addData(photoInfo);
                }
                mCustomizeTempView = null;
            }
        }
    });

    //--------------- 分组批量选择 ------------------*/
    private final ActivityResultLauncher<Intent> mCustomType13Launch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The pending view is the one passed to onLaunchGroupSelect, and its tag is the
                // OpenCustomize the selection updates.
                Intent data = result.getData();
                if (data != null && mCustomizeTempView != null) {
                    RecyclerView recyclerView = ((RecyclerView) mCustomizeTempView);
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter instanceof GroupSelectorAdapter) {
                        GroupSelectorAdapter groupSelectorAdapter = (GroupSelectorAdapter) adapter;

                        // 获取选中的结果信息
                        String selectIds = data.getStringExtra("select_ids");
                        String selectNames = data.getStringExtra("select_names");
                        // Missing extras become empty strings, so a cleared selection is stored as
                        // empty rather than null.
                        if (selectIds == null) {
                            selectIds = "";
                        }
                        if (selectNames == null) {
                            selectNames = "";
                        }

                        // 更新绑定的数据对象
                        OpenCustomize openCustomize = (OpenCustomize) recyclerView.getTag();
                        if (openCustomize != null) {
                            openCustomize.setValue(selectIds);
                            openCustomize.setRelName(selectNames);
                        }
                        // Refreshes the list display with the same ids and names that were just
                        // stored on the data object.
                        mCustomizeHelper.setCustom13Adapter(selectIds, selectNames, groupSelectorAdapter);
                        mCustomizeTempView = null;
                    }
                }
            });
    //--------------- 多行记录 ------------------*/

    protected final ActivityResultLauncher<Intent> mTablePreviewLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Preview and editor results take the same path: the returned OpenCustomize
                // replaces the entry with the same id.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    OpenCustomize openCustomize = IntentCompat.getSerializableExtra(result.getData(), "customize_data", OpenCustomize.class);
                    if (openCustomize != null) {
                        updateCustomizeData(openCustomize);
                    }
                }
            });

    /**
     * Started by onLaunchTableEditor with the field and the row index to edit.
     */
    protected final ActivityResultLauncher<Intent> mTableEditorLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    OpenCustomize openCustomize = IntentCompat.getSerializableExtra(result.getData(), "customize_data", OpenCustomize.class);
                    if (openCustomize != null) {
                        updateCustomizeData(openCustomize);
                    }
                }
            });

    /**
     * 从 LinearLayout 中查找并更新指定 customizeId 的 OpenCustomize 对象
     */
    private void updateCustomizeData(OpenCustomize updatedOpenCustomize) {
        // Looks up the field by id in the list from the helper; nothing changes when the id is not
        // found.
        if (updatedOpenCustomize == null) {
            return;
        }
        List<OpenCustomize> customizes = ScheduleCustomizeHelper.getCustomizes(mCustomLayout);
        if (customizes == null) return;

        // Stays -1 when no entry matches, which skips the update below.
        int index = -1;
        for (int i = 0; i < customizes.size(); i++) {
            OpenCustomize customize = customizes.get(i);
            if (customize != null && TextUtils.equals(customize.getId(), updatedOpenCustomize.getId())) {
                index = i;
                break;
            }
        }

        // The list entry is replaced first and then the view holding the old object is refreshed,
        // so both point to the new object.
        if (index >= 0 && index < customizes.size()) {
            // 更新列表中的对象
            customizes.set(index, updatedOpenCustomize);
            // 更新对应的 View
            updateCustomizeView(updatedOpenCustomize);
        }
    }

    /**
     * 更新布局中对应的 View 以反映数据变化
     */
    protected void updateCustomizeView(OpenCustomize updatedOpenCustomize) {
        // Without an id there is nothing to match against the children's tags.
        if (updatedOpenCustomize == null || TextUtils.isEmpty(updatedOpenCustomize.getId())) {
            return;
        }

        if (mCustomLayout == null) return;
        // Only children whose tag is an OpenCustomize are checked, and only the first one with the
        // same id is updated.
        for (int i = 0; i < mCustomLayout.getChildCount(); i++) {
            View childView = mCustomLayout.getChildAt(i);
            Object tag = childView.getTag();

            if (tag instanceof OpenCustomize) {
                OpenCustomize childOpenCustomize = (OpenCustomize) tag;
                // 使用 ID 作为唯一标识
                if (TextUtils.equals(updatedOpenCustomize.getId(), childOpenCustomize.getId())) {
                    // The tag is replaced so later lookups by tag return the updated object.
                    childView.setTag(updatedOpenCustomize); // 更新 tag
                    updateViewValue(childView, updatedOpenCustomize);
                    break;
                }
            }
        }
    }

    /**
     * Type 14 views are redrawn by a Runnable stored under tag_refresh_ui; every other type writes
     * the value into the customize_editor input, if the view has one.
     */
    protected void updateViewValue(View childView, OpenCustomize updatedOpenCustomize) {
        // 刷新表格显示
        if (updatedOpenCustomize.getType() == 14) {
            Object runnableValue = childView.getTag(R.id.tag_refresh_ui);
            if (runnableValue instanceof Runnable) {
                ((Runnable) runnableValue).run();
            }
        } else {
            CommonInputLayout commonInputLayout = childView.findViewById(R.id.customize_editor);
            if (commonInputLayout != null) {
                commonInputLayout.setValue(updatedOpenCustomize.getValue());
            }
        }
    }

    // ----------------------

    @Override
    public int onCustomContentId() {
        return R.layout.activity_schedulingcargogoodseditor;
    }

    @Override
    public void onInitView() throws Exception {
        // The fields below are only found after the base class has set up the content view from
        // onCustomContentId.
        super.onInitView();

        // 设置标题
        setTitleName(R.string.activity_schedulingcargogoodseditor);
        // The goods action layout is hidden on this screen.
        findViewById(R.id.goods_action_layout).setVisibility(View.GONE);

        mContactsName = findViewById(R.id.contacts_name);
        mContactsPhone = findViewById(R.id.contact_phone);
        mGoodsName = findViewById(R.id.goods_name);
        mGoodsCode = findViewById(R.id.goods_code);
        mGoodsSpec = findViewById(R.id.goods_spec);
        mGoodsQuantity = findViewById(R.id.goods_quantity);
        mGoodsWeight = findViewById(R.id.goods_weight);
        mGoodsPrice = findViewById(R.id.goods_price);
        mOrderType = findViewById(R.id.order_type);
        mStartPoint = findViewById(R.id.start_point);
        mEndPoint = findViewById(R.id.end_point);
        mJobFee = findViewById(R.id.job_fee);
        mDriverFee = findViewById(R.id.driver_fee);
        mRemark = findViewById(R.id.remark);
        mCustomLayout = findViewById(R.id.custom_layout);

        // These four required fields match the validate() checks and the emptiness check in
        // addSaveTask.
        mStartPoint.setIsRequired(true);
        mEndPoint.setIsRequired(true);
        mGoodsName.setIsRequired(true);
        mGoodsQuantity.setIsRequired(true);
    }

    @Override
    public void onInitValue() throws Exception {
        // The watchers are attached before the goods request is sent, so filling weight and price
        // in onResult also runs goodsJobFee.
        super.onInitValue();
        // 监听货物重量/单价的变动
        mGoodsWeight.getInputEditText().addTextChangedListener(this);
        mGoodsPrice.getInputEditText().addTextChangedListener(this);

        // 订单类型点击
        mOrderType.setOnJumpClickListener(v -> mOrderTypeLaunch.launch(new Intent(this, SchedulingOrderTypeActivity.class).putExtra(SchedulingOrderTypeActivity.class.getSimpleName(), 2)));
        // 确定
        findViewById(R.id.submit).setOnClickListener(this);

        // Start and end points go through the same chooser and differ only in which launcher
        // receives the stop.
        mStartPoint.setOnJumpClickListener(v -> selectMapStop(mStartStopLaunch));
        mEndPoint.setOnJumpClickListener(v -> selectMapStop(mEndStopLaunch));
        mGoodsCode.setOnJumpClickListener(v -> ScanQRCodeActivity.start(this, mScanCodeLaunch));

        // The loading indicator is shown before the fetch; its result arrives in onResult.
        showProgressLoading(false, false);

        // The id extra is keyed by this class's simple name; addSaveTask reads the same key for
        // the save request.
        GetGoodFromIdReq reqFromIdReq = new GetGoodFromIdReq();
        reqFromIdReq.setId(getIntent().getStringExtra(SchedulingCargoGoodsEditorActivity.class.getSimpleName()));
        Solriria.getSession().getGoodsFromId(reqFromIdReq, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Submit is the only view that has this activity as its click listener.
        if (id == R.id.submit) {
            addSaveTask();
        }
    }

    private void addSaveTask() {
        // The checks short-circuit, so validation stops at the first field that fails, in the
        // order start, end, name, quantity.
        if (!mStartPoint.validate()
                || !mEndPoint.validate()
                || !mGoodsName.validate()
                || !mGoodsQuantity.validate()) {
            return;
        }

        String _goodsName = mGoodsName.getValue();
        String _goodsCode = mGoodsCode.getValue();
        String _goodsSpec = mGoodsSpec.getValue();
        String _goodsQuantity = mGoodsQuantity.getValue();
        String _goodsWeight = mGoodsWeight.getValue();
        String _goodsPrice = mGoodsPrice.getValue();
        String _startName = mStartPoint.getValue();
        String _endName = mEndPoint.getValue();
        String _jobFee = mJobFee.getValue();
        String _driverFee = mDriverFee.getValue();
        String _remark = mRemark.getValue();

        // A second check on the raw values; if any of the four is empty, an error toast is shown
        // and nothing is sent.
        if (TextUtils.isEmpty(_goodsName) || TextUtils.isEmpty(_goodsQuantity) || TextUtils.isEmpty(_startName) || TextUtils.isEmpty(_endName)) {
            ToastUtil.error(this, getString(R.string.toast_goods_error_fail_single));
            return;
        }

        // 一次设置所有的货物数据
        GoodsReq goodsReq = new GoodsReq();
        // The request reuses the id the screen was opened with, so the save updates the loaded
        // record.
        goodsReq.setId(getIntent().getStringExtra(SchedulingCargoGoodsEditorActivity.class.getSimpleName()));
        goodsReq.setGoodsName(_goodsName);
        goodsReq.setGoodsCode(_goodsCode);
        goodsReq.setQuantity(_goodsQuantity);
        goodsReq.setSpec(_goodsSpec);
        goodsReq.setWeight(_goodsWeight);
        goodsReq.setPrice(_goodsPrice);
        // The tag holds the id from the loaded goods or from the order type picker.
        goodsReq.setOrderTypeId((String) mOrderType.getTag());
        goodsReq.setStartName(_startName);
        goodsReq.setEndName(_endName);
        goodsReq.setJobFee(_jobFee);
        // Taken from the loaded goods, which addSaveTask needs to have been filled by onResult.
        goodsReq.setContactsTaskId(mGoodsReq.getContactsTaskId());
        goodsReq.setDriverFee(_driverFee);
        goodsReq.setRemark(_remark);

        // 自定义内容获取
        String extend = extendCustomize(ScheduleCustomizeHelper.getCustomizes(mCustomLayout));
        // This marker means extendCustomize has started uploading a local image; that upload calls
        // addSaveTask again when it succeeds, so this call only stops here.
        if ("customize_upload".equals(extend)) {
            // 待上传图片
            return;
        }
        goodsReq.setExtend(extend);

        // Reached only when every image is already a remote URL, so the extend string is final.
        showProgressLoading(false, false);
        Solriria.getSession().updateGoods(goodsReq, this);
    }

    /**
     * 自定义数据处理
     */
    protected String extendCustomize(List<OpenCustomize> customizes) {
        // With no custom fields, an empty extend string is sent.
        if (customizes == null) return "";
        for (OpenCustomize customize : customizes) {
            // For these types getObj is used as an OtherImageAdapter whose photo paths are turned
            // into the image value.
            if (customize.getType() == 7
                    || customize.getType() == 9
                    || customize.getType() == 12) {
                StringBuilder builder = new StringBuilder();
                // A field whose adapter is null keeps its image and value unchanged.
                OtherImageAdapter adapter = (OtherImageAdapter) customize.getObj();
                if (adapter != null) {
                    for (PhotoInfo photoInfo : adapter.getImageDataList()) {
                        String photoPath = photoInfo.getPhotoPath();
                        if (TextUtils.isEmpty(photoPath)) {
                            // 没有选中图片
                            continue;
                        }
                        // Only the first local path found is uploaded; the method returns at once,
                        // and each successful upload runs addSaveTask again, so local images are
                        // uploaded one per pass until every path starts with http.
                        if (!photoPath.startsWith("http")) {
                            // 本地图片,优先上传处理
                            onUploadImage(photoInfo, customize.getType() == 12);
                            return "customize_upload";
                        } else {
                            builder.append(photoPath);
                            builder.append(";");
                        }
                    }
                    // Paths are joined with ';' and the trailing separator is cut, e.g. "a;b;"
                    // becomes "a;b"; with no paths, both image and value are set to empty.
                    if (builder.length() > 0) {
                        customize.setImage(builder.substring(0, builder.length() - 1));
                    } else {
                        customize.setImage("");
                        customize.setValue("");
                    }
                }
            }
            // 清除复杂公式
            try {
                // For every type except 14, the complex formula is removed from the extend JSON
                // before saving; if parsing fails the exception is ignored and the extend stays as
                // it was.
                String extendJson = customize.getExtend();
                if (!TextUtils.isEmpty(extendJson) && customize.getType() != 14) {
                    OpenExtend extend = ObjectMapperFactory.getObjectMapper().json2Model(extendJson, OpenExtend.class);
                    if (extend != null) {
                        extend.setComplexFormula(null);
                        customize.setExtend(ObjectMapperFactory.getObjectMapper().model2JsonStr(extend));
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // The final string is built by SchedulingTaskAddKnockOffActivity.getExtendStr from the
        // list after the changes above.
        return SchedulingTaskAddKnockOffActivity.getExtendStr(customizes);
    }

    @Override
    public ViewGroup getCustomizeContainer() {
        return mCustomLayout;
    }

    @Override
    public ViewGroup getMainContainer() {
        // Returns null here, so no custom view is placed outside mCustomLayout.
        return null; // 当前页面暂时不支持
    }

    @Override
    public int resolveInsertionIndex(String customId) {
        // Returns -1 for every id.
        return -1;
    }

    @Override
    public void onLaunchSignature(OpenCustomize openCustomize, View sender) {
        // The sender is stored so mSignCodeLaunch can add the signature to its image list.
        mCustomizeTempView = sender;
        mSignCodeLaunch.launch(BaseWebActivity.getIntent(this, "https://sign.app.example/#/module/sign/sign"));
    }

    @Override
    public void onLaunchScan(OpenCustomize openCustomize, View sender) {
        mCustomizeTempView = sender;
        // The sender is stored so mScanCodeCustomLaunch knows which input receives the scanned
        // text.
        ScanQRCodeActivity.start(this, mScanCodeCustomLaunch);
    }

    /**
     * 跳转到多行记录编辑
     */
    @Override
    public void onLaunchTableEditor(OpenCustomize openCustomize, int node) {
        // The field and the row index go to the editor, which returns the changed field under
        // "customize_data".
        Intent intent = new Intent(this, SchedulingTableEditorActivity.class);
        intent.putExtra("customize_data", openCustomize);
        intent.putExtra("row_index", node);
        mTableEditorLaunch.launch(intent);
    }

    @Override
    public void onLaunchTablePreview(OpenCustomize openCustomize) {
        Intent intent = new Intent(this, SchedulingTablePreviewActivity.class);
        intent.putExtra("customize_data", openCustomize);
        mTablePreviewLaunch.launch(intent);
    }

    @Override
    public void onLaunchGroupSelect(OpenCustomize openCustomize, View sender) {
        Intent intent = new Intent();
        // The relType picks the selection screen: 1 opens vehicles, 2 drivers, and 6 customers
        // with an extra value of 0.
        if (openCustomize.getRelType() == 1) {
            intent.setClass(this, VehicleActivity.class);
        } else if (openCustomize.getRelType() == 2) {
            intent.setClass(this, DriverActivity.class);
        } else if (openCustomize.getRelType() == 6) {
            intent.setClass(this, CustomerActivity.class);
            intent.putExtra("CustomerActivity", 0);
        }
        // The current ids and names are passed so the chooser opens with the existing selection.
        try {
            intent.putExtra("StickyRecyclerAdapter", true);
            intent.putExtra("select_ids", openCustomize.getValue());
            intent.putExtra("select_names", openCustomize.getRelName());

            // The sender is stored before launch so mCustomType13Launch can find the list and its
            // tag.
            mCustomizeTempView = sender;
            mCustomType13Launch.launch(intent);
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    @Override
    public void refreshCustomize(OpenCustomize customize) {
        // Refreshes the view whose tag has the same id as the given field.
        updateCustomizeView(customize);
    }

    /**
     * Stores the chosen stop on the input's tag and shows its stop name, falling back to the
     * address when the name is empty.
     */
    private void setStartData(OpenStop openStop) {
        if (openStop == null) {
            return;
        }
        // The clear-lat/lng flag is set to false on the stop before it is kept.
        openStop.setClearLatLng(false);
        mStartPoint.getInputEditText().setTag(openStop);

        String address = openStop.getStopName();
        if (TextUtils.isEmpty(address)) {
            address = openStop.getAddress();
        }
        // When both coordinates are present, pointLatLng adds a location icon in front of the
        // name.
        if (!TextUtils.isEmpty(openStop.getLat()) && !TextUtils.isEmpty(openStop.getLng())) {
            mStartPoint.setValue(pointLatLng(address));
        } else {
            mStartPoint.setValue(address);
        }

        // The cursor is moved to the end of the text now shown.
        mStartPoint.getInputEditText().setSelection(mStartPoint.getValue().length());
    }

    /**
     * Works like setStartData but fills the end point input and its tag.
     */
    private void setEndData(OpenStop openStop) {
        if (openStop == null) {
            return;
        }
        openStop.setClearLatLng(false);
        mEndPoint.getInputEditText().setTag(openStop);

        String address = openStop.getStopName();
        if (TextUtils.isEmpty(address)) {
            address = openStop.getAddress();
        }
        if (!TextUtils.isEmpty(openStop.getLat()) && !TextUtils.isEmpty(openStop.getLng())) {
            mEndPoint.setValue(pointLatLng(address));
        } else {
            mEndPoint.setValue(address);
        }

        mEndPoint.getInputEditText().setSelection(mEndPoint.getValue().length());
    }

    /**
     * Offers two choices: index 0 opens the stop list and any other index opens the map picker;
     * both return to the given launcher.
     */
    private void selectMapStop(ActivityResultLauncher<Intent> launcher) {
        List<String> listData = new ArrayList<>();
        listData.add(getString(R.string.activity_liststop));
        listData.add(getString(R.string.label_map_point));
        // 显示类型选取框
        MaterialActionSheetDialog.newInstance(null, listData)
                .setOnItemClickListener((index, text) -> {
                    if (index == 0) {
                        // 调度目的地 档案库跳转
                        launcher.launch(new Intent(this, ListStopActivity.class).putExtra("StickyRecyclerActivity", true));
                    } else {
                        // 地图选点
                        ListStopMapActivity.start(this, launcher);
                    }
                }).show(getSupportFragmentManager(), "select_map_stop");
    }

    /**
     * Builds two spaces plus the text and puts the icon over the first space; empty input gives an
     * empty string with no icon.
     */
    private CharSequence pointLatLng(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // 图标尺寸
        int padding = (int) (1F * 14 * getResources().getDisplayMetrics().density);
        builder.append("  ");
        builder.append(data);
        // 在前导空格处显示定位图标
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.tab_jiankong_s);
        if (drawable != null) {
            // The span covers index 0 to 1, so only the first of the two leading spaces is drawn
            // as the icon.
            drawable.setBounds(0, 0, padding, padding);
            builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Uploads one local photo; the flag comes from extendCustomize and is true for type 12 fields.
     */
    private void onUploadImage(PhotoInfo photoInfo, boolean read) {
        // The listener is set again on each call, so it always points to the photo being uploaded.
        if (mOSSHelper == null) {
            mOSSHelper = new OSSHelper(this);
        }
        // 上传完成后回调
        mOSSHelper.setOnOSSUploadFileListener(new OSSHelper.OnOSSUploadFileListener() {
            @Override
            public void onSuccess(String uploadUrl, String uploadName) {
                // The local path is replaced by the uploaded URL before the save is retried, so
                // the next pass sends that URL instead of uploading it again.
                photoInfo.setPhotoPath(uploadUrl);
                // 上传完成后,重新提交
                addSaveTask();
            }

            @Override
            public void onError(String message) {
                // On failure an error toast and the message are shown, the progress is dismissed
                // and the save stops.
                ToastUtil.error(SchedulingCargoGoodsEditorActivity.this,
                        getString(R.string.toast_file_upload_error) + ">" + message);
                dismissProgress();
            }
        });
        // 开始上传
        String data = photoInfo.getPhotoPath();
        // The progress is shown while the upload runs.
        showProgressLoading(false, false);
        mOSSHelper.asyncPut(data, read);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls the base class; results on this screen arrive through the registered
        // launchers.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResult(RequestWork request, ResponseWork response) throws Exception {
        // The base class handles the response first; both replies are then told apart here, the
        // fetch by its response type and the save by its request type.
        super.onResult(request, response);
        if (response.isSuccess()) {
            if (response instanceof GetGoodFromIdResp) {
                mGoodsReq = ((GetGoodFromIdResp) response).getData();
                mContactsName.setValue(mGoodsReq.getContactsName());
                mContactsPhone.setValue(mGoodsReq.getContactsPhone());
                mGoodsName.setValue(mGoodsReq.getGoodsName());
                mGoodsCode.setValue(mGoodsReq.getGoodsCode());
                mGoodsSpec.setValue(mGoodsReq.getSpec());
                // Setting weight and price runs goodsJobFee through the watchers, but the job fee
                // is set after them, so the stored fee replaces the calculated one.
                mGoodsQuantity.setValue(mGoodsReq.getQuantity());
                mGoodsWeight.setValue(mGoodsReq.getWeight());
                mGoodsPrice.setValue(mGoodsReq.getPrice());
                mOrderType.setValue(mGoodsReq.getOrderType());
                mOrderType.setTag(mGoodsReq.getOrderTypeId());
                mStartPoint.setValue(mGoodsReq.getStartName());
                mEndPoint.setValue(mGoodsReq.getEndName());
                mJobFee.setValue(mGoodsReq.getJobFee());
                mDriverFee.setValue(mGoodsReq.getDriverFee());
                mRemark.setValue(mGoodsReq.getRemark());
                // The custom fields from the loaded extend are built into mCustomLayout, which
                // later lookups by tag depend on.
                List<OpenCustomize> openCustomizes = mGoodsReq.getOpenExtend().getCustomize();
                mCustomizeHelper.buildInto(mCustomLayout, openCustomizes);
            } else if (request instanceof GoodsReq) {
                // After a save, ReloadCode is returned to the caller and the screen closes.
                setResult(Constants.ReloadCode);
                finish();
            }
        } else {
            // A failed response only shows its message; the screen stays open.
            ToastUtil.warning(this, response.getMessage());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The fee input has no watcher, so writing to it here does not call this method again.
        goodsJobFee();
    }

    /**
     * Job fee is weight times price, formatted with two decimals, e.g. 2.5 and 3 give "7.50" and
     * 0.5 and 1 give ".50" since the integer digit is optional.
     */
    private void goodsJobFee() {
        String goodsWeight = mGoodsWeight.getValue();
        String goodsPrice = mGoodsPrice.getValue();
        // If either value is empty, the fee is cleared.
        if (TextUtils.isEmpty(goodsWeight) || TextUtils.isEmpty(goodsPrice)) {
            mJobFee.setValue(null);
            return;
        }
        try {
            double weight = Double.parseDouble(goodsWeight);
            double price = Double.parseDouble(goodsPrice);
            if (mDecimalFee == null) {
                mDecimalFee = new DecimalFormat("#.00");
            }
            mJobFee.setValue(mDecimalFee.format(weight * price));
        } catch (Exception e) {
            // Input that cannot be parsed as a number also clears the fee instead of keeping an
            // old value.
            mJobFee.setValue(null);
        }
    }
}
