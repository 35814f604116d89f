/*
 * Holds the fifteen required child views of the scheduling_goods_detail layout under a
 * LinearLayout root: two LinearLayout containers and thirteen AppCompat text views. The inflate
 * overloads produce the tree and pass it to bind. bind resolves each id in field order, which is
 * alphabetical by id, and constructs the binding only after every lookup returns a view. The first
 * id that resolves to nothing aborts the search and is reported by resource name in a
 * NullPointerException.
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

public final class SchedulingGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * customLayout and expendCollapseLayout are the two LinearLayout containers; every other public
   * field is an AppCompat text view.
   */
  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final AppCompatTextView driverFee;

  @NonNull
  public final AppCompatTextView endPoint;

  /**
   * Required like every other field, because bind has no optional views; removing this id from the
   * layout makes each bind call throw.
   */
  @NonNull
  public final LinearLayout expendCollapseLayout;

  @NonNull
  public final AppCompatTextView goodsCode;

  @NonNull
  public final AppCompatTextView goodsName;

  @NonNull
  public final AppCompatTextView goodsPrice;

  @NonNull
  public final AppCompatTextView goodsQuantity;

  @NonNull
  public final AppCompatTextView goodsSpec;

  @NonNull
  public final AppCompatTextView goodsWeight;

  @NonNull
  public final AppCompatTextView jobFee;

  @NonNull
  public final AppCompatTextView moreGoodsParams;

  @NonNull
  public final AppCompatTextView orderType;

  @NonNull
  public final AppCompatTextView remark;

  @NonNull
  public final AppCompatTextView startPoint;

  /**
   * Private, so instances come only from bind; the fifteen views arrive in the same order bind
   * looks them up.
   */
  private SchedulingGoodsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customLayout, @NonNull AppCompatTextView driverFee,
      @NonNull AppCompatTextView endPoint, @NonNull LinearLayout expendCollapseLayout,
      @NonNull AppCompatTextView goodsCode, @NonNull AppCompatTextView goodsName,
      @NonNull AppCompatTextView goodsPrice, @NonNull AppCompatTextView goodsQuantity,
      @NonNull AppCompatTextView goodsSpec, @NonNull AppCompatTextView goodsWeight,
      @NonNull AppCompatTextView jobFee, @NonNull AppCompatTextView moreGoodsParams,
      @NonNull AppCompatTextView orderType, @NonNull AppCompatTextView remark,
      @NonNull AppCompatTextView startPoint) {
    // Only references are stored; no text or listeners are set here, so all view content comes
    // from whoever holds the binding.
    this.rootView = rootView;
    this.customLayout = customLayout;
    this.driverFee = driverFee;
    this.endPoint = endPoint;
    this.expendCollapseLayout = expendCollapseLayout;
    this.goodsCode = goodsCode;
    this.goodsName = goodsName;
    this.goodsPrice = goodsPrice;
    this.goodsQuantity = goodsQuantity;
    this.goodsSpec = goodsSpec;
    this.goodsWeight = goodsWeight;
    this.jobFee = jobFee;
    this.moreGoodsParams = moreGoodsParams;
    this.orderType = orderType;
    this.remark = remark;
    this.startPoint = startPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulingGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulingGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root that bind casts; when
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.scheduling_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulingGoodsDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if only goods_weight is missing, nine lookups succeed, the tenth breaks out with id
    // equal to R.id.goods_weight, and the five later ids from job_fee to start_point are never
    // checked.
    missingId: {
      id = R.id.custom_layout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.driver_fee;
      AppCompatTextView driverFee = ViewBindings.findChildViewById(rootView, id);
      if (driverFee == null) {
        break missingId;
      }

      id = R.id.end_point;
      AppCompatTextView endPoint = ViewBindings.findChildViewById(rootView, id);
      if (endPoint == null) {
        break missingId;
      }

      id = R.id.expend_collapse_layout;
      LinearLayout expendCollapseLayout = ViewBindings.findChildViewById(rootView, id);
      if (expendCollapseLayout == null) {
        break missingId;
      }

      id = R.id.goods_code;
      AppCompatTextView goodsCode = ViewBindings.findChildViewById(rootView, id);
      if (goodsCode == null) {
        break missingId;
      }

      id = R.id.goods_name;
      AppCompatTextView goodsName = ViewBindings.findChildViewById(rootView, id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.goods_price;
      AppCompatTextView goodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.goods_quantity;
      AppCompatTextView goodsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (goodsQuantity == null) {
        break missingId;
      }

      id = R.id.goods_spec;
      AppCompatTextView goodsSpec = ViewBindings.findChildViewById(rootView, id);
      if (goodsSpec == null) {
        break missingId;
      }

      id = R.id.goods_weight;
      AppCompatTextView goodsWeight = ViewBindings.findChildViewById(rootView, id);
      if (goodsWeight == null) {
        break missingId;
      }

      id = R.id.job_fee;
      AppCompatTextView jobFee = ViewBindings.findChildViewById(rootView, id);
      if (jobFee == null) {
        break missingId;
      }

      id = R.id.more_goods_params;
      AppCompatTextView moreGoodsParams = ViewBindings.findChildViewById(rootView, id);
      if (moreGoodsParams == null) {
        break missingId;
      }

      id = R.id.order_type;
      AppCompatTextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.remark;
      AppCompatTextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.start_point;
      AppCompatTextView startPoint = ViewBindings.findChildViewById(rootView, id);
      if (startPoint == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only type check on the root; a root of another class
      // throws ClassCastException here instead of the NullPointerException below.
      return new SchedulingGoodsDetailBinding((LinearLayout) rootView, customLayout, driverFee,
          endPoint, expendCollapseLayout, goodsCode, goodsName, goodsPrice, goodsQuantity, goodsSpec,
          goodsWeight, jobFee, moreGoodsParams, orderType, remark, startPoint);
    }
    // id still holds the value set just before the failed lookup, since each break leaves the
    // block without assigning it again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
