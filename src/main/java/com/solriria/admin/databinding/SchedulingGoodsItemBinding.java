/*
 * Inflates scheduling_goods_item and holds typed references to its root LinearLayout and nineteen
 * child views. Both inflate overloads end in bind, which finds each child by id in a fixed order
 * and stops at the first one it cannot find. Only when every lookup succeeds does bind call the
 * private constructor, which fills the final fields. No instance exists with a missing view, and
 * the fields never change after construction. getRoot hands back the root so the caller can place
 * the whole item in its own hierarchy.
 */
package com.solriria.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solriria.admin.R;
import com.work.base.view.CommonInputLayout;

/**
 * 商品项布局绑定类。
 * <p>
 * 对应 scheduling_goods_item.xml 的 View Binding 生成类。
 */
public final class SchedulingGoodsItemBinding implements ViewBinding {

    /** 根视图 */
    @NonNull
    private final LinearLayout rootView;

    /** 自定义布局容器 */
    @NonNull
    public final LinearLayout customLayout;

    /** 删除按钮容器 */
    @NonNull
    public final LinearLayout deleteLayout;

    /** 司机费用输入框 */
    @NonNull
    public final CommonInputLayout driverFee;

    /** 终点输入框 */
    @NonNull
    public final CommonInputLayout endPoint;

    /** 商品区域展开/收起控制块 */
    @NonNull
    public final LinearLayout expendCollapseGoods;

    /** 展开/收起布局 */
    @NonNull
    public final LinearLayout expendCollapseLayout;

    /** 商品操作栏 */
    @NonNull
    public final LinearLayout goodsActionLayout;

    /** 商品代码输入框 */
    @NonNull
    public final CommonInputLayout goodsCode;

    /** 商品名称输入框 */
    @NonNull
    public final CommonInputLayout goodsName;

    /** 商品价格输入框 */
    @NonNull
    public final CommonInputLayout goodsPrice;

    /** 商品数量输入框 */
    @NonNull
    public final CommonInputLayout goodsQuantity;

    /** 商品规格输入框 */
    @NonNull
    public final CommonInputLayout goodsSpec;

    /** 商品重量输入框 */
    @NonNull
    public final CommonInputLayout goodsWeight;

    /** 水平分割线 */
    @NonNull
    public final View horizontal;

    /** 工费输入框 */
    @NonNull
    public final CommonInputLayout jobFee;

    /** "更多商品参数"按钮 */
    @NonNull
    public final AppCompatTextView moreGoodsParams;

    /** 订单类型输入框 */
    @NonNull
    public final CommonInputLayout orderType;

    /** 备注输入框 */
    @NonNull
    public final CommonInputLayout remark;

    /** 起点输入框 */
    @NonNull
    public final CommonInputLayout startPoint;

    /**
     * Private, so bind is the only way to create an instance, and every argument has already
     * passed its null check. Several parameters share the type CommonInputLayout, so passing two
     * of them in swapped positions would still compile but wire the wrong field.
     */
    private SchedulingGoodsItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout customLayout, @NonNull LinearLayout deleteLayout,
            @NonNull CommonInputLayout driverFee, @NonNull CommonInputLayout endPoint,
            @NonNull LinearLayout expendCollapseGoods,
            @NonNull LinearLayout expendCollapseLayout,
            @NonNull LinearLayout goodsActionLayout,
            @NonNull CommonInputLayout goodsCode, @NonNull CommonInputLayout goodsName,
            @NonNull CommonInputLayout goodsPrice, @NonNull CommonInputLayout goodsQuantity,
            @NonNull CommonInputLayout goodsSpec, @NonNull CommonInputLayout goodsWeight,
            @NonNull View horizontal, @NonNull CommonInputLayout jobFee,
            @NonNull AppCompatTextView moreGoodsParams,
            @NonNull CommonInputLayout orderType, @NonNull CommonInputLayout remark,
            @NonNull CommonInputLayout startPoint) {
        this.rootView = rootView;
        this.customLayout = customLayout;
        this.deleteLayout = deleteLayout;
        this.driverFee = driverFee;
        this.endPoint = endPoint;
        this.expendCollapseGoods = expendCollapseGoods;
        this.expendCollapseLayout = expendCollapseLayout;
        this.goodsActionLayout = goodsActionLayout;
        this.goodsCode = goodsCode;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsQuantity = goodsQuantity;
        this.goodsSpec = goodsSpec;
        this.goodsWeight = goodsWeight;
        this.horizontal = horizontal;
        this.jobFee = jobFee;
        this.moreGoodsParams = moreGoodsParams;
        this.orderType = orderType;
        this.remark = remark;
        this.startPoint = startPoint;
    }

    /** 获取根视图对象。 */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root that bind cast to LinearLayout. The child fields all point to
        // views inside this root.
        return rootView;
    }

    /** 通过 LayoutInflater 加载 scheduling_goods_item.xml 并生成绑定实例。 */
    @NonNull
    public static SchedulingGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no LayoutParams built from a parent and its own
        // layout_ attributes are not applied until some container supplies them.
        return inflate(inflater, null, false);
    }

    /**
     * 通过 LayoutInflater 加载 scheduling_goods_item.xml，
     * 并可选择立即添加到父容器中。
     *
     * @param parent       父容器
     * @param attachToParent 是否添加到父容器
     */
    @NonNull
    public static SchedulingGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. When attachment is asked for, it would
        // otherwise return the parent instead of the layout root. The parent is used here only to
        // build matching LayoutParams for the root.
        View root = inflater.inflate(R.layout.scheduling_goods_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws before
            // bind runs.
            parent.addView(root);
        }
        // Binding happens after addView, so if a lookup fails, the root has already been added to
        // the parent when the exception is thrown.
        return bind(root);
    }

    /**
     * 将根视图包装为绑定实例。
     * 按视图 ID 查找各组件，任一视图缺失时抛出 NullPointerException 提示缺失的视图 ID。
     *
     * @param rootView 由 inflate 生成的根视图
     * @return 绑定类实例
     */
    @NonNull
    public static SchedulingGoodsItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Labeled block: any break skips the return at the end and falls through to the throw
        // below it.
        missingId:
        {
            id = R.id.custom_layout;
            // findChildViewById infers its type from the variable. A view with this id but of
            // another class fails with a ClassCastException here rather than returning null.
            LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
            if (customLayout == null) {
                // The first missing id ends the checks. For example, if delete_layout is absent,
                // id keeps R.id.delete_layout, and the ids after it are never looked up.
                break missingId;
            }

            id = R.id.delete_layout;
            LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
            if (deleteLayout == null) {
                break missingId;
            }

            id = R.id.driver_fee;
            CommonInputLayout driverFee = ViewBindings.findChildViewById(rootView, id);
            if (driverFee == null) {
                break missingId;
            }

            id = R.id.end_point;
            CommonInputLayout endPoint = ViewBindings.findChildViewById(rootView, id);
            if (endPoint == null) {
                break missingId;
            }

            id = R.id.expend_collapse_goods;
            LinearLayout expendCollapseGoods = ViewBindings.findChildViewById(rootView, id);
            if (expendCollapseGoods == null) {
                break missingId;
            }

            id = R.id.expend_collapse_layout;
            LinearLayout expendCollapseLayout = ViewBindings.findChildViewById(rootView, id);
            if (expendCollapseLayout == null) {
                break missingId;
            }

            id = R.id.goods_action_layout;
            LinearLayout goodsActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (goodsActionLayout == null) {
                break missingId;
            }

            id = R.id.goods_code;
            CommonInputLayout goodsCode = ViewBindings.findChildViewById(rootView, id);
            if (goodsCode == null) {
                break missingId;
            }

            id = R.id.goods_name;
            CommonInputLayout goodsName = ViewBindings.findChildViewById(rootView, id);
            if (goodsName == null) {
                break missingId;
            }

            id = R.id.goods_price;
            CommonInputLayout goodsPrice = ViewBindings.findChildViewById(rootView, id);
            if (goodsPrice == null) {
                break missingId;
            }

            id = R.id.goods_quantity;
            CommonInputLayout goodsQuantity = ViewBindings.findChildViewById(rootView, id);
            if (goodsQuantity == null) {
                break missingId;
            }

            id = R.id.goods_spec;
            CommonInputLayout goodsSpec = ViewBindings.findChildViewById(rootView, id);
            if (goodsSpec == null) {
                break missingId;
            }

            id = R.id.goods_weight;
            CommonInputLayout goodsWeight = ViewBindings.findChildViewById(rootView, id);
            if (goodsWeight == null) {
                break missingId;
            }

            id = R.id.horizontal;
            // Declared as a plain View, so a view of any class with this id is accepted.
            View horizontal = ViewBindings.findChildViewById(rootView, id);
            if (horizontal == null) {
                break missingId;
            }

            id = R.id.job_fee;
            CommonInputLayout jobFee = ViewBindings.findChildViewById(rootView, id);
            if (jobFee == null) {
                break missingId;
            }

            id = R.id.more_goods_params;
            AppCompatTextView moreGoodsParams = ViewBindings.findChildViewById(rootView, id);
            if (moreGoodsParams == null) {
                break missingId;
            }

            id = R.id.order_type;
            CommonInputLayout orderType = ViewBindings.findChildViewById(rootView, id);
            if (orderType == null) {
                break missingId;
            }

            id = R.id.remark;
            CommonInputLayout remark = ViewBindings.findChildViewById(rootView, id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.start_point;
            CommonInputLayout startPoint = ViewBindings.findChildViewById(rootView, id);
            if (startPoint == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups found a view. The cast requires the root to
            // be a LinearLayout; any other root class throws a ClassCastException after the
            // lookups.
            return new SchedulingGoodsItemBinding((LinearLayout) rootView, customLayout,
                    deleteLayout, driverFee, endPoint, expendCollapseGoods, expendCollapseLayout,
                    goodsActionLayout, goodsCode, goodsName, goodsPrice, goodsQuantity, goodsSpec,
                    goodsWeight, horizontal, jobFee, moreGoodsParams, orderType, remark,
                    startPoint);
        }
        // getResourceName turns the failing id into its package:type/entry name, for example
        // com.solriria.admin:id/delete_layout, so the message names the view in the XML.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
