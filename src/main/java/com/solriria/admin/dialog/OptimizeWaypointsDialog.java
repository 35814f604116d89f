/*
 * Shows a route's stops before and after a server-side reordering of its intermediate waypoints,
 * and hands the new order back to the caller. The caller passes the full route (start, waypoints,
 * end) and the waypoints alone to setOldRoutePoints before the dialog is shown. onInitValue
 * renders the old list, disables apply and sends the route as a JSON array through the session's
 * optimizeWaypoints call, with this dialog as the result listener. onResult keeps the returned
 * points, highlights waypoints whose position moved (stops are matched by a "lng,lat" key) and
 * enables apply only for a real reordering. Applying maps the returned waypoints back onto the
 * caller's own OpenStop objects, passes them to OnApplyListener and dismisses.
 */
package com.solriria.admin.dialog;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solriria.admin.R;
import com.http.network.listener.OnResultDataListener;
import com.http.network.model.base.RequestWork;
import com.http.network.model.base.ResponseWork;
import com.http.network.model.client.OpenStop;
import com.work.api.open.Solriria;
import com.work.api.open.model.OptimizeWayPointReq;
import com.work.api.open.model.OptimizeWayPointResp;
import com.work.base.dialog.BaseDialog;
import com.work.util.ScreenUtils;
import com.work.util.ToastUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class OptimizeWaypointsDialog extends BaseDialog implements OnResultDataListener,
    View.OnClickListener {

  /**
   * Receives the reordered waypoints, without the start and end points, when the user confirms.
   */
  public interface OnApplyListener {

    void onApply(List<OpenStop> ways);
  }

  private TextView mTitleView;
  private TextView mOldPointsView;
  private TextView mNewPointsView;
  private TextView mBenefitsView;
  private TextView mApplyButton;
  /**
   * Full route with the start at index 0 and the end at the last index; extractWays and the
   * highlight logic depend on that layout.
   */
  private List<OpenStop> mOldRoutePoints = new ArrayList<>();
  /**
   * Intermediate stops only, in their current order; compared by key against the middle of the
   * optimized list.
   */
  private List<OpenStop> mOldWays = new ArrayList<>();
  /**
   * Full point list from the last successful response; null until one arrives, so apply does
   * nothing before that.
   */
  private List<OpenStop> mOptimizedPoints;
  private OnApplyListener mOnApplyListener;

  @Override
  public int onCustomContentId() {
    return R.layout.dialog_optimize_waypoints;
  }

  @Override
  public float widthRatio() {
    return 1f;
  }

  /**
   * Both lists are kept by reference. This must be called with non-null lists before the dialog
   * initialises, because onInitValue immediately calls size() on routePoints and onResult on
   * waypoints.
   */
  public OptimizeWaypointsDialog setOldRoutePoints(List<OpenStop> routePoints,
      List<OpenStop> waypoints) {
    mOldRoutePoints = routePoints;
    mOldWays = waypoints;
    return this;
  }

  public OptimizeWaypointsDialog setOnApplyListener(OnApplyListener listener) {
    mOnApplyListener = listener;
    return this;
  }

  @Override
  public void onInitView() {
    super.onInitView();
    mTitleView = findViewById(R.id.title);
    mOldPointsView = findViewById(R.id.old_points);
    mNewPointsView = findViewById(R.id.new_points);
    mBenefitsView = findViewById(R.id.benefits);
    mApplyButton = findViewById(R.id.confirm);
    View cancelBtn = findViewById(R.id.cancel);
    ScrollView scrollView = findViewById(R.id.optimize_scroll);
    if (scrollView != null) {
      ViewGroup.LayoutParams params = scrollView.getLayoutParams();
      // Fixes the scroll area's height to 60% of the screen so long stop lists scroll inside the
      // dialog; on a 2000 px tall screen the height becomes 1200 px.
      int maxHeight = (int) (ScreenUtils.getScreenHeight(getDialogContext()) * 0.6F);
      // A non-positive result leaves the layout's own height in place.
      if (maxHeight > 0) {
        params.height = maxHeight;
        scrollView.setLayoutParams(params);
      }
    }
    if (cancelBtn != null) {
      cancelBtn.setOnClickListener(this);
    }
    if (mApplyButton != null) {
      mApplyButton.setOnClickListener(this);
    }
  }

  @Override
  public void onInitValue() {
    super.onInitValue();
    mOldPointsView.setText(formatPoints(mOldRoutePoints));
    mNewPointsView.setText("");
    mBenefitsView.setText("");
    updateTitleDefault();
    // Apply stays disabled and dimmed until a usable result arrives.
    if (mApplyButton != null) {
      mApplyButton.setEnabled(false);
      mApplyButton.setAlpha(0.5F);
    }
    // A request is sent every time values are initialised, so re-initialising the dialog queries
    // the server again.
    requestOptimize();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.cancel) {
      dismiss();
      return;
    }
    if (v.getId() == R.id.confirm) {
      applyOptimizedWays();
    }
  }

  /**
   * Any exception while building the JSON or issuing the call shows a toast with its message, or a
   * generic failure text when the message is null. In that case the apply button stays disabled.
   */
  private void requestOptimize() {
    try {
      OptimizeWayPointReq request = new OptimizeWayPointReq();
      request.setPoints(buildPointsJson(mOldRoutePoints));
      updateTitleLoading();
      if (mBenefitsView != null) {
        mBenefitsView.setText(R.string.dialog_optimize_waypoints_loading);
      }
      if (mApplyButton != null) {
        mApplyButton.setEnabled(false);
        mApplyButton.setAlpha(0.5F);
      }
      // The response comes back through onResult.
      Solriria.getSession().optimizeWaypoints(request, this);
    } catch (Exception ex) {
      if (ex.getMessage() != null) {
        ToastUtil.error(getDialogContext(), ex.getMessage());
      } else {
        ToastUtil.error(getDialogContext(), R.string.toast_optimize_waypoints_failed);
      }
    }
  }

  @Override
  public void onResult(RequestWork request, ResponseWork response) {
    // Results that arrive after the dialog is detached are dropped, since its views and context
    // are no longer usable.
    if (!isAdded()) {
      return;
    }
    if (!(response instanceof OptimizeWayPointResp)) {
      ToastUtil.error(getDialogContext(), R.string.toast_optimize_waypoints_failed);
      return;
    }
    OptimizeWayPointResp resp = (OptimizeWayPointResp) response;
    if (!resp.isSuccess()) {
      ToastUtil.error(getDialogContext(), resp.getMessage());
      return;
    }

    // Points and benefit text are read from the top level first. If no points are there, both are
    // taken from the nested data object, so the top-level benefit text is discarded too. For
    // example, empty top-level points plus 5 points under data uses data's points and data's
    // benefits.
    List<OpenStop> optimizedPoints = resp.getPoints();
    String benefits = resp.getBenefits();
    if ((optimizedPoints == null || optimizedPoints.isEmpty()) && resp.getData() != null) {
      optimizedPoints = resp.getData().getPoints();
      benefits = resp.getData().getBenefits();
    }
    if (optimizedPoints == null || optimizedPoints.isEmpty()) {
      ToastUtil.error(getDialogContext(), R.string.toast_optimize_waypoints_failed);
      return;
    }

    mOptimizedPoints = optimizedPoints;
    // The start and end are stripped; 6 returned points yield 4 waypoints.
    List<OpenStop> newWays = extractWays(optimizedPoints);
    Set<String> changedWayKeys = buildChangedWayKeys(mOldWays, newWays);
    // Both lists are rendered with the same key set, so a moved waypoint is highlighted at its old
    // and its new position.
    mOldPointsView.setText(formatPointsWithHighlight(mOldRoutePoints, changedWayKeys));
    mNewPointsView.setText(formatPointsWithHighlight(optimizedPoints, changedWayKeys));
    updateTitleResult(mOldWays.size(), changedWayKeys.size());
    if (!TextUtils.isEmpty(benefits)) {
      mBenefitsView.setText(benefits);
    } else if (mBenefitsView != null) {
      mBenefitsView.setText("");
    }

    // A single waypoint cannot be reordered, so at least two are required, plus a different key
    // sequence. A different waypoint count also counts as changed.
    boolean canApply = newWays.size() > 1 && isWaysOrderChanged(mOldWays, newWays);
    if (mApplyButton != null) {
      mApplyButton.setEnabled(canApply);
      mApplyButton.setAlpha(canApply ? 1F : 0.5F);
    }
    // When nothing can be applied and the server sent no benefit text, a no-change message is
    // shown instead.
    if (!canApply && TextUtils.isEmpty(mBenefitsView.getText())) {
      mBenefitsView.setText(R.string.dialog_optimize_waypoints_no_change);
    }
  }

  /**
   * Returns the keys of waypoints present in both lists at different indexes. Keys found only in
   * newWays are ignored, and if oldWays repeats a key, its last index wins. For example, old
   * [A,B,C] and new [A,C,B] give {B,C}; A stays at 0 and is left out.
   */
  private Set<String> buildChangedWayKeys(List<OpenStop> oldWays, List<OpenStop> newWays) {
    Map<String, Integer> oldIndexMap = new HashMap<>();
    for (int i = 0; i < oldWays.size(); i++) {
      oldIndexMap.put(keyOf(oldWays.get(i)), i);
    }
    Set<String> changedKeys = new HashSet<>();
    for (int i = 0; i < newWays.size(); i++) {
      String key = keyOf(newWays.get(i));
      Integer oldIndex = oldIndexMap.get(key);
      if (oldIndex != null && oldIndex != i) {
        changedKeys.add(key);
      }
    }
    return changedKeys;
  }

  private void updateTitleDefault() {
    if (mTitleView == null) {
      return;
    }
    mTitleView.setText(R.string.dialog_optimize_waypoints_title);
  }

  private void updateTitleLoading() {
    if (mTitleView == null) {
      return;
    }
    mTitleView.setText(R.string.dialog_optimize_waypoints_title_loading);
  }

  /**
   * Shows the plain title when there were no original waypoints and a no-change title when none
   * moved. Otherwise it shows a formatted string with the total count coloured blue and the moved
   * count orange.
   */
  private void updateTitleResult(int oldCount, int changedCount) {
    if (mTitleView == null) {
      return;
    }
    if (oldCount <= 0) {
      mTitleView.setText(R.string.dialog_optimize_waypoints_title);
      return;
    }
    if (changedCount <= 0) {
      mTitleView.setText(R.string.dialog_optimize_waypoints_title_no_change);
      return;
    }
    String template = getString(R.string.dialog_optimize_waypoints_title_changed, oldCount,
        changedCount);
    SpannableStringBuilder builder = new SpannableStringBuilder(template);
    // Colours the first occurrence of each count's digits in the formatted text. When both counts
    // are equal, for example 3 of 3, both spans cover the same characters.
    int indexOld = template.indexOf(String.valueOf(oldCount));
    if (indexOld >= 0) {
      builder.setSpan(new ForegroundColorSpan(
              ContextCompat.getColor(getDialogContext(), R.color.color_2da0f0)), indexOld,
          indexOld + String.valueOf(oldCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    int indexChanged = template.indexOf(String.valueOf(changedCount));
    if (indexChanged >= 0) {
      builder.setSpan(new ForegroundColorSpan(
              ContextCompat.getColor(getDialogContext(), R.color.color_ff8400)), indexChanged,
          indexChanged + String.valueOf(changedCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    mTitleView.setText(builder);
  }

  /**
   * Numbers each point from 1, one per line, with no trailing newline. Only interior entries are
   * highlighted, so a start or end sharing a key with a moved waypoint stays uncoloured.
   */
  private CharSequence formatPointsWithHighlight(List<OpenStop> points,
      Set<String> changedWayKeys) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    int highlightColor = ContextCompat.getColor(getDialogContext(), R.color.color_ff8400);
    for (int i = 0; i < points.size(); i++) {
      OpenStop point = points.get(i);
      int start = builder.length();
      builder.append(String.valueOf(i + 1))
          .append(". ")
          .append(displayName(point));
      int end = builder.length();
      boolean isWay = i > 0 && i < points.size() - 1;
      if (isWay && changedWayKeys.contains(keyOf(point))) {
        builder.setSpan(new ForegroundColorSpan(highlightColor), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      if (i != points.size() - 1) {
        builder.append("\n");
      }
    }
    return builder;
  }

  /**
   * Runs from the confirm button. It re-derives the waypoints from the stored response rather than
   * trusting the button state alone.
   */
  private void applyOptimizedWays() {
    if (mOptimizedPoints == null || mOptimizedPoints.isEmpty()) {
      return;
    }
    List<OpenStop> optimizedWays = extractWays(mOptimizedPoints);
    // Matching onto the original objects lets the caller get back its own OpenStop instances with
    // their other fields intact.
    List<OpenStop> mappedWays = mapToExistingWays(mOldWays, optimizedWays);
    // With fewer than two waypoints an info toast is shown and the dialog stays open.
    if (mappedWays.size() <= 1) {
      ToastUtil.info(getDialogContext(), R.string.toast_optimize_waypoints_need_more_ways);
      return;
    }
    if (mOnApplyListener != null) {
      mOnApplyListener.onApply(mappedWays);
    }
    // The dialog closes even when no listener is set.
    dismiss();
  }

  /**
   * Drops the first and last point, so a route of two or fewer points has no waypoints and yields
   * an empty list. The result is a new list, not a view of the source.
   */
  private List<OpenStop> extractWays(List<OpenStop> points) {
    if (points.size() <= 2) {
      return new ArrayList<>();
    }
    return new ArrayList<>(points.subList(1, points.size() - 1));
  }

  /**
   * Compares key sequences position by position; lists of different sizes count as changed.
   */
  private boolean isWaysOrderChanged(List<OpenStop> oldWays, List<OpenStop> newWays) {
    if (oldWays.size() != newWays.size()) {
      return true;
    }
    for (int i = 0; i < oldWays.size(); i++) {
      OpenStop oldStop = oldWays.get(i);
      OpenStop newStop = newWays.get(i);
      if (!TextUtils.equals(keyOf(oldStop), keyOf(newStop))) {
        return true;
      }
    }
    return false;
  }

  /**
   * Each old stop is queued under its key in original order, so stops sharing coordinates are
   * handed out first-come. For example, old [X1, Y, X2] with X1 and X2 sharing a key, mapped
   * against new [X, X, Y], gives [X1, X2, Y]. A returned point with no old match becomes a new
   * OpenStop built from its coordinates, with its display name used as both stop name and address.
   */
  private List<OpenStop> mapToExistingWays(List<OpenStop> oldWays, List<OpenStop> newWays) {
    Map<String, Deque<OpenStop>> mapByKey = new HashMap<>();
    for (OpenStop oldStop : oldWays) {
      String key = keyOf(oldStop);
      if (!mapByKey.containsKey(key)) {
        mapByKey.put(key, new ArrayDeque<>());
      }
      mapByKey.get(key).add(oldStop);
    }
    // Records stops already handed out, so a candidate already taken is skipped.
    Set<OpenStop> used = new HashSet<>();
    List<OpenStop> result = new ArrayList<>();
    for (OpenStop newStop : newWays) {
      OpenStop matched = null;
      Deque<OpenStop> queue = mapByKey.get(keyOf(newStop));
      if (queue != null) {
        while (!queue.isEmpty()) {
          OpenStop candidate = queue.pollFirst();
          if (candidate != null && !used.contains(candidate)) {
            matched = candidate;
            break;
          }
        }
      }
      if (matched == null) {
        matched = new OpenStop();
        matched.setLat(newStop.getLat());
        matched.setLng(newStop.getLng());
        String name = displayName(newStop);
        matched.setStopName(name);
        matched.setAddress(name);
      }
      used.add(matched);
      result.add(matched);
    }
    return result;
  }

  /**
   * Serialises each non-null point as an object with lng, lat and name, turning null coordinates
   * into empty strings. A JSON error propagates to requestOptimize, which reports it as a toast.
   */
  private String buildPointsJson(List<OpenStop> points) throws Exception {
    JSONArray array = new JSONArray();
    for (OpenStop point : points) {
      if (point == null) {
        continue;
      }
      JSONObject item = new JSONObject();
      item.put("lng", valueOrEmpty(point.getLng()));
      item.put("lat", valueOrEmpty(point.getLat()));
      item.put("name", displayName(point));
      array.put(item);
    }
    return array.toString();
  }

  /**
   * Plain, unhighlighted listing shown before any result arrives; it uses the same numbering as
   * formatPointsWithHighlight.
   */
  private String formatPoints(List<OpenStop> points) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < points.size(); i++) {
      OpenStop point = points.get(i);
      builder.append(i + 1)
          .append(". ")
          .append(displayName(point));
      if (i != points.size() - 1) {
        builder.append("\n");
      }
    }
    return builder.toString();
  }

  /**
   * Falls back from name to stop name to address, returning an empty string when all are empty or
   * the point is null.
   */
  private String displayName(OpenStop point) {
    if (point == null) {
      return "";
    }
    String name = point.getName();
    if (TextUtils.isEmpty(name)) {
      name = point.getStopName();
    }
    if (TextUtils.isEmpty(name)) {
      name = point.getAddress();
    }
    return valueOrEmpty(name);
  }

  /**
   * Compares coordinates as raw strings, so the same place written with different precision gets
   * different keys. A null point gets the same key as a point whose coordinates are both null.
   */
  private String keyOf(OpenStop point) {
    if (point == null) {
      return ",";
    }
    return valueOrEmpty(point.getLng()) + "," + valueOrEmpty(point.getLat());
  }

  private String valueOrEmpty(String value) {
    return value == null ? "" : value;
  }
}
