/*
 * Bottom-sheet filter whose sections are built from server lists and whose confirmed choices are
 * kept between shows. On the first onInitValue it creates the adapter and sends one request per
 * method name in methodData. Each successful reply in onResult becomes a FilterData section,
 * marked multi-select if its method is listed, and is appended. Pressing OK turns the selections
 * into a map keyed by method, records them in mCacheMap, hands the map to the confirm listener as
 * the OK view's tag, and dismisses the dialog. Later shows reuse the adapter and restore each
 * section from the cache, and a group code set beforehand preselects groups by bitmask.
 */
package com.solriria.admin.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.FilterAdapter;
import com.solriria.admin.model.FilterData;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenGroup;
import com.work.api.open.Solriria;
import com.work.api.open.model.GenericTypesListReq;
import com.work.api.open.model.GenericTypesListResp;
import com.work.api.open.model.ListGroupResp;
import com.work.api.open.model.ListOrderTypeReq;
import com.work.api.open.model.ListOrderTypeResp;
import com.work.api.open.model.ListSchAssignTypesReq;
import com.work.api.open.model.client.OpenOrderType;
import com.work.base.dialog.BaseDialog;
import com.work.util.EncryptUtils;
import com.work.util.ScreenUtils;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FilterDialog extends BaseDialog implements OnResultDataListener {

    private RecyclerView mRecyclerView;
    /**
     * Encoded group mask used to preselect groups in the group section; applyInitialGroupCode
     * clears it after one use.
     */
    private String mInitialGroupCode;

    @Override
    public int onCustomContentId() {
        return R.layout.dialog_filter;
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mRecyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        // The confirm listener receives the OK view and reads the selection map from its tag,
        // which is set just before the call.
        View ok = findViewById(R.id.ok);
        ok.setOnClickListener(v -> {
            List<FilterData> data = mAdapter.getData();
            Map<String, Object> map = new HashMap<>();

            for (FilterData f : data) {
                // A multi-select section maps to a list of the chosen items; for example,
                // positions [0, 2] give the items at 0 and 2, each cast to OpenGroup.
                if (f.isMultiSelect()) {
                    List<Integer> positions = f.getPositions();
                    if (!positions.isEmpty()) {
                        List<OpenGroup> selectedItems = new ArrayList<>();
                        for (Integer position : positions) {
                            selectedItems.add((OpenGroup) f.getData().get(position));
                        }
                        map.put(f.getMethod(), selectedItems);
                        setCacheMap(f.getMethod(), f.getKeyword(), positions);
                    } else {
                        mCacheMap.remove(f.getMethod());
                    }
                } else {
                    // A position of -1 means nothing is chosen, and a position past the end of the
                    // section's data is treated the same way.
                    int position = f.getPosition();
                    if (position != -1 && position < f.getData().size()) {
                        map.put(f.getMethod(), f.getData().get(position));
                        setCacheMap(f.getMethod(), f.getKeyword(), position);
                    } else {
                        mCacheMap.remove(f.getMethod());
                    }
                }
            }

            ok.setTag(map);
            if (onConfirmListener != null) {
                onConfirmListener.onClick(ok);
            }
            dismiss();
        });
    }

    @Override
    public void onInitValue() {
        super.onInitValue();
        // Requests are sent only when the adapter is first created, so setMethodData,
        // setMultiSelectMethods and setInitData must be called before the first show.
        if (mAdapter == null) {
            if (initData == null) {
                initData = new ArrayList<>();
            }
            mAdapter = new FilterAdapter(initData);
            // Replies come back through onResult and are appended in the order they arrive; names
            // not matched here send no request.
            for (String m : methodData) {
                if (Objects.equals(m, "listMyGroup")) {
                    Solriria.getSession().listMyGroup(this);
                } else if (Objects.equals(m, "listOrderType")) {
                    Solriria.getSession().listOrderType(new ListOrderTypeReq(), this);
                } else if (Objects.equals(m, "genericTypes.list.vehicle")) {
                    GenericTypesListReq req = new GenericTypesListReq();
                    req.setRelatedTable("vehicle");
                    Solriria.getSession().genericTypesList(req, this);
                } else if (Objects.equals(m, "listSchAssignTypes")) {
                    Solriria.getSession().listSchAssignTypes(new ListSchAssignTypesReq(), this);
                }
            }
        } else {
            // On reopening, each section's selection is overwritten from the cache, so only what
            // was confirmed with OK comes back.
            List<FilterData> data = mAdapter.getData();
            for (FilterData f : data) {
                FilterData filterData = mCacheMap.get(f.getMethod());
                if (filterData != null) {
                    if (f.isMultiSelect()) {
                        f.getPositions().clear();
                        f.getPositions().addAll(filterData.getPositions());
                    } else {
                        f.setPosition(filterData.getPosition());
                    }
                    f.setKeyword(filterData.getKeyword());
                    
                    // 如果是listMyGroup且有初始组编码，设置对应的组勾选
                    if ("listMyGroup".equals(f.getMethod()) && !TextUtils.isEmpty(mInitialGroupCode)) {
                        // This runs after the cached positions are copied, so the group code
                        // overrides them.
                        applyInitialGroupCode(f);
                    }
                } else {
                    // With no cached selection, both the single position and the multi-select list
                    // are cleared.
                    f.setPosition(-1);
                    f.getPositions().clear();
                    
                    // 即使没有缓存，如果有初始组编码也要设置
                    if ("listMyGroup".equals(f.getMethod()) && !TextUtils.isEmpty(mInitialGroupCode)) {
                        applyInitialGroupCode(f);
                    }
                }
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getDialogContext()));
        mRecyclerView.setAdapter(mAdapter);
        setBackgroundTransparent();
    }
    
    /**
     * Selects every group whose code bits all lie inside the mask. For example, mask 6 (binary
     * 110) selects codes 2, 4 and 6 but not 3, because 6 & 3 is 2. A code of 0 always matches.
     * Only the positions list is written; the single position is left as it was.
     */
    private void applyInitialGroupCode(FilterData f) {
        if (TextUtils.isEmpty(mInitialGroupCode)) {
            return;
        }
        
        // EncryptUtils.uInt64 turns the code string into the long mask tested below.
        long groupMask = EncryptUtils.uInt64(mInitialGroupCode);
        if (groupMask == 0) {
            // 编码解析结果为0，清空mInitialGroupCode
            mInitialGroupCode = null;
            return;
        }
        
        List<OpenGroup> groups = f.getData();
        // A section with no groups keeps the code, so a later call can still use it.
        if (groups == null || groups.isEmpty()) {
            return;
        }
        
        f.getPositions().clear();
        
        // 遍历所有组，检查哪些组的编码包含在groupMask中
        for (int i = 0; i < groups.size(); i++) {
            OpenGroup g = groups.get(i);
            long groupCode = g.getCode();
            
            // 按位运算判断：groupCode是否包含在groupMask中
            if ((groupMask & groupCode) == groupCode) {
                f.getPositions().add(i);
            }
        }
        
        // 清除mInitialGroupCode，避免重复应用
        mInitialGroupCode = null;
    }

    /**
     * Forgets a section's confirmed choice, so the next reopen clears that section.
     */
    public void cleanSelect(String method) {
        mCacheMap.remove(method);
    }

    /**
     * Cache entries are bare FilterData holders that carry only the keyword and the selection;
     * their title, data and method are null.
     */
    public void setCacheMap(String method, String keyword, int position) {
        FilterData data = new FilterData(null, null, null);
        data.setKeyword(keyword);
        data.setPosition(position);
        mCacheMap.put(method, data);
    }

    public void setCacheMap(String method, String keyword, List<Integer> positions) {
        FilterData data = new FilterData(null, null, null);
        data.setKeyword(keyword);
        data.getPositions().addAll(positions);
        mCacheMap.put(method, data);
    }

    private List<FilterData> initData = null;
    private FilterAdapter mAdapter;
    /**
     * Method names requested on the first show; by default only the group list.
     */
    private String[] methodData = {"listMyGroup"};
    private View.OnClickListener onConfirmListener;
    private final Map<String, FilterData> mCacheMap = new HashMap<>();
    /**
     * Methods whose sections become multi-select, applied as each reply arrives.
     */
    private List<String> multiSelectMethods = new ArrayList<>();

    public void setMethodData(String[] data) {
        this.methodData = data;
    }
    
    public void setMultiSelectMethods(String[] methods) {
        // A null array leaves the current list in place; otherwise the array is wrapped as a
        // fixed-size list.
        if (methods != null) {
            multiSelectMethods = Arrays.asList(methods);
        }
    }
    
    public void setInitialGroupCode(String groupCode) {
        this.mInitialGroupCode = groupCode;
    }

    public void setInitData(List<FilterData> data) {
        this.initData = data;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.onConfirmListener = listener;
    }

    @Override
    public float widthRatio() {
        return 1.0f;
    }

    @Override
    public int onGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int height() {
        // The sheet's height is 90% of the screen height.
        return (int) (ScreenUtils.getScreenHeight(getDialogContext()) * 0.9f);
    }

    @Override
    public void onResult(RequestWork requestWork, ResponseWork responseWork) throws Exception {
        // On failure, the server's message is shown as a warning and no section is added.
        if (responseWork.isSuccess()) {
            FilterData data = null;
            if (responseWork instanceof ListGroupResp) {
                ListGroupResp resp = (ListGroupResp) responseWork;
                List<OpenGroup> groups = resp.getData();
                data = new FilterData(getDialogContext().getString(R.string.activity_group),
                        groups,
                        "listMyGroup");
                data.setSearch(true);
            } else if (responseWork instanceof ListOrderTypeResp) {
                ListOrderTypeResp resp = (ListOrderTypeResp) responseWork;
                List<OpenOrderType> orderTypes = resp.getData();
                List<OpenGroup> groups = new ArrayList<>();
                for (OpenOrderType which : orderTypes) {
                    OpenGroup group = new OpenGroup();
                    // A ListOrderTypeResp answers both the order type and the assign type
                    // requests, and the request class picks the fields: value and name for assign
                    // types, id and typeName for order types.
                    if (requestWork instanceof ListSchAssignTypesReq) {
                        group.setId(which.getValue());
                        group.setGroupName(which.getName());
                    } else {
                        group.setId(which.getId());
                        group.setGroupName(which.getTypeName());
                    }
                    groups.add(group);
                }
                // Assign types get their own title and no search box; order types are searchable.
                if (requestWork instanceof ListSchAssignTypesReq) {
                    data = new FilterData(getDialogContext().getString(R.string.label_assign_type),
                            groups,
                            "listSchAssignTypes");
                } else {
                    data = new FilterData(getDialogContext().getString(R.string.activity_schedulingordertype),
                            groups,
                            "listOrderType");
                    data.setSearch(true);
                }
            } else if (responseWork instanceof GenericTypesListResp) {
                GenericTypesListResp resp = (GenericTypesListResp) responseWork;
                // Vehicle model items already arrive as OpenGroup and are used as they are.
                List<OpenGroup> list = resp.getData().getItems();
                data = new FilterData(getDialogContext().getString(R.string.label_vehicle_model),
                        list,
                        "genericTypes.list.vehicle");
                data.setSearch(true);
            }
            if (data != null) {
                if (multiSelectMethods.contains(data.getMethod())) {
                    data.setMultiSelect(true);
                }
                
                // Groups are preselected from the code before the section is added, so the section
                // starts with them selected.
                if ("listMyGroup".equals(data.getMethod()) && !TextUtils.isEmpty(mInitialGroupCode)) {
                    applyInitialGroupCode(data);
                }
                
                mAdapter.addData(data);
            }
        } else {
            ToastUtil.warning(getDialogContext(), responseWork.getMessage());
        }
    }
}
