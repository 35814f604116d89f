/*
 * Turns approval records into workflow-user nodes and draws them as a vertical list of step rows
 * inside a LinearLayout. fromApprovals or fromApproval copy each record's fields, fill in fallback
 * names and phones, and convert nested or-sign candidates the same way. render then clears the
 * container and adds one inflated row per node, in list order. Each row gets a rail segment shaped
 * by its position, a tag tinted by node kind, and an optional status. It then shows either the
 * node's own name, phone and remark block or a nested list of candidate rows. Clicks go to an
 * optional Action, and the class keeps no state between calls.
 */
package com.solriria.admin.view;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.solriria.admin.R;
import com.work.api.open.model.client.OpenApproval;
import com.work.api.open.model.client.OpenWorkflowUser;

import java.util.ArrayList;
import java.util.List;

public final class ApprovalStepRenderer {

    /**
     * Used only by statusColor, for approval status 4; STATUS_REJECTED covers statuses 8 and 16.
     */
    private static final String STATUS_APPROVED = "#22ac38";

    private static final String STATUS_REJECTED = "#ff5555";

    /**
     * Copy nodes use this color for both the icon tint and the tag text; every other node uses
     * color_2da0f0.
     */
    private static final String COPY_ACCENT = "#ff8a00";

    /**
     * Converted through dp() at render time; only the first row's rail gets this top gap and only
     * the last row's rail gets the bottom gap below.
     */
    private static final int RAIL_TOP_INSET_DP = 10;

    private static final int RAIL_BOTTOM_INSET_DP = 12;

    /**
     * Every callback has an empty default body, so a caller overrides only what it needs; a null
     * Action behaves like this base class, and handlesRowClick returns false.
     */
    public static abstract class Action {
        /**
         * Fired by a step row's remove button, which is shown only in editing mode and only for
         * nodes whose candidates are not expanded.
         */
        public void onRemoveNode(@NonNull OpenWorkflowUser node) {
        }

        /**
         * orIndex is the candidate's position in parent's orUsers at the time the row was built,
         * so it no longer matches if the list changes without a new render.
         */
        public void onRemoveOrUser(@NonNull OpenWorkflowUser parent, int orIndex) {
        }

        /** 非编辑态下是否由整行点击回调 onRowClick */
        public boolean handlesRowClick() {
            return false;
        }

        /** 非编辑态整行点击回调 */
        public void onRowClick(@NonNull OpenWorkflowUser node, int index) {
        }

        /** 非编辑态且允许时，点击带或签候选人的待选人节点 */
        public void onPickOrUser(@NonNull OpenWorkflowUser parent) {
        }
    }

    private ApprovalStepRenderer() {
    }

    /**
     * A null container does nothing, and a null or empty list leaves the container empty. Each row
     * is told its index and the total count so the rail can start and end correctly.
     */
    public static void render(@NonNull Activity activity,
                              @Nullable LinearLayout container,
                              @Nullable List<OpenWorkflowUser> nodes,
                              boolean editing,
                              boolean allowNodeDelete,
                              @Nullable Action action) {
        if (container == null) {
            return;
        }
        // Clearing first makes repeated calls replace the rows instead of appending to them, and
        // lets an empty list wipe out rows from an earlier render.
        container.removeAllViews();
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        int count = nodes.size();
        for (int i = 0; i < count; i++) {
            OpenWorkflowUser node = nodes.get(i);
            container.addView(buildStepRow(activity, inflater, container, node, i, count,
                    editing, allowNodeDelete, action));
        }
    }

    /**
     * Returns a new, mutable list even for null input. Null entries are skipped, so the result can
     * be shorter than the input.
     */
    @NonNull
    public static List<OpenWorkflowUser> fromApprovals(@NonNull Activity activity,
                                                       @Nullable List<OpenApproval> approvals) {
        List<OpenWorkflowUser> nodes = new ArrayList<>();
        if (approvals == null) {
            return nodes;
        }
        for (OpenApproval approval : approvals) {
            OpenWorkflowUser node = fromApproval(activity, approval);
            if (node != null) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /**
     * Copies the record field by field and converts its candidates recursively. It returns null
     * only for a null record.
     */
    @Nullable
    public static OpenWorkflowUser fromApproval(@NonNull Activity activity,
                                                @Nullable OpenApproval approval) {
        if (approval == null) {
            return null;
        }
        OpenWorkflowUser node = new OpenWorkflowUser();
        node.setId(approval.getId());
        node.setType(approval.getType());
        node.setCopyType(approval.getCopyType());
        node.setNickname(approval.getNickname());
        node.setManagerName(approval.getManagerName());
        node.setName(approval.getName());
        node.setUserName(approval.getUserName());
        node.setCopyName(approval.getCopyName());
        // The applicant's name is used only when all five name fields are empty, so displayName
        // then falls through to it through getName.
        if (TextUtils.isEmpty(node.getNickname()) && TextUtils.isEmpty(node.getManagerName())
                && TextUtils.isEmpty(node.getName()) && TextUtils.isEmpty(node.getUserName())
                && TextUtils.isEmpty(node.getCopyName())) {
            node.setName(approval.getApplicantName());
        }
        node.setPhone(approval.getPhone());
        node.setManagerPhone(approval.getManagerPhone());
        node.setCopyPhone(approval.getCopyPhone());
        // Same fallback for phones: the applicant phone is used only when all three phone fields
        // are empty.
        if (TextUtils.isEmpty(node.getPhone()) && TextUtils.isEmpty(node.getManagerPhone())
                && TextUtils.isEmpty(node.getCopyPhone())) {
            node.setPhone(approval.getApplicantPhone());
        }
        node.setCustomerName(approval.getCustomerName());
        // managerId gets the approval id. For a converted type-8 node, needsPickManager is
        // therefore true only when that id is empty.
        node.setManagerId(approval.getId());
        // Codes without a string resource give an empty text, which buildStepRow treats as "hide
        // the status view".
        node.setStatus(statusText(activity, approval.getApprovalStatus()));
        node.setApprovalStatus(approval.getApprovalStatus());
        node.setGmtModified(TextUtils.isEmpty(approval.getGmtModified())
                ? approval.getDate() : approval.getGmtModified());
        node.setRemark(approval.getRemark());
        // Candidates go through this same method, so their own candidate lists are converted too.
        // An empty list is stored as null, which hasOrUsers treats the same way.
        List<OpenApproval> orUsers = approval.getOrUsers();
        if (orUsers != null && !orUsers.isEmpty()) {
            List<OpenWorkflowUser> candidates = new ArrayList<>(orUsers.size());
            for (OpenApproval orUser : orUsers) {
                OpenWorkflowUser candidate = fromApproval(activity, orUser);
                if (candidate != null) {
                    candidates.add(candidate);
                }
            }
            node.setOrUsers(candidates);
        } else {
            node.setOrUsers(null);
        }
        return node;
    }

    @NonNull
    private static String statusText(@NonNull Activity activity, int status) {
        // Only these five codes map to text; any other value, including 0, returns an empty
        // string.
        switch (status) {
            case 1:
                return activity.getString(R.string.text_approval_status_1);
            case 2:
                return activity.getString(R.string.text_approval_status_2);
            case 4:
                return activity.getString(R.string.text_approval_status_4);
            case 8:
                return activity.getString(R.string.text_approval_status_8);
            case 16:
                return activity.getString(R.string.text_approval_status_16);
            default:
                return "";
        }
    }

    /**
     * Builds one step row in one of two modes. A node with candidates and a type other than 8
     * shows only its candidate rows; every other node shows its own content block.
     */
    @NonNull
    private static View buildStepRow(@NonNull Activity activity,
                                     @NonNull LayoutInflater inflater,
                                     @NonNull LinearLayout root,
                                     @NonNull OpenWorkflowUser node,
                                     int index,
                                     int count,
                                     boolean editing,
                                     boolean allowNodeDelete,
                                     @Nullable Action action) {
        // Inflated with root so the layout params suit the container, but not attached; render
        // adds the row itself.
        View row = inflater.inflate(R.layout.item_approval_step_vue, root, false);
        StepViews v = new StepViews(row);

        boolean isCopy = isCopyNode(node);
        boolean isFirst = index == 0;
        // With a single node, both isFirst and isLast are true, so its rail gets both insets.
        boolean isLast = index == count - 1;
        applyRailLayout(activity, v.line, isFirst, isLast);
        v.divider.setVisibility(isLast ? View.GONE : View.VISIBLE);

        int tint = isCopy ? Color.parseColor(COPY_ACCENT)
                : ContextCompat.getColor(activity, R.color.color_2da0f0);
        ImageViewCompat.setImageTintList(v.icon, ColorStateList.valueOf(tint));
        v.tag.setText(tagText(activity, node, editing));
        v.tag.setTextColor(tint);

        // Copy nodes show ccStatus instead of status, but the color still comes from
        // approvalStatus in statusColor.
        String status = isCopy ? node.getCcStatus() : node.getStatus();
        if (TextUtils.isEmpty(status)) {
            v.status.setVisibility(View.GONE);
        } else {
            v.status.setVisibility(View.VISIBLE);
            v.status.setText(status);
            v.status.setTextColor(statusColor(activity, node));
        }

        // Type-8 nodes never expand here, even with candidates. They keep their content block,
        // where renderNodeContent can offer onPickOrUser instead.
        boolean hasOrUsers = shouldExpandOrUsers(node);
        if (hasOrUsers) {
            // The candidate rows carry the names and phones, so the node's own fields are hidden
            // and the whole row is made non-clickable.
            hideNodeContent(v);
            bindRowClick(activity, row, null);
            v.orUsers.setVisibility(View.VISIBLE);
            v.orUsers.removeAllViews();
            List<OpenWorkflowUser> orUsers = node.getOrUsers();
            for (int j = 0; j < orUsers.size(); j++) {
                OpenWorkflowUser orUser = orUsers.get(j);
                // Each candidate row receives the parent node and its index j, which its remove
                // button passes back to onRemoveOrUser.
                View orRow = buildOrUserRow(activity, inflater, root, node, orUser, j,
                        editing, action);
                v.orUsers.addView(orRow);
            }
        } else {
            v.orUsers.setVisibility(View.GONE);
            renderNodeContent(activity, row, node, index, editing, allowNodeDelete, action, v);
        }
        return row;
    }

    /**
     * 竖线：首行顶部留空；末行底部对齐 step_left 并留空。
     */
    private static void applyRailLayout(@NonNull Activity activity, @NonNull View line,
                                        boolean isFirst, boolean isLast) {
        // The cast requires the rail view's parent to be a ConstraintLayout; any other parent
        // throws ClassCastException.
        androidx.constraintlayout.widget.ConstraintLayout.LayoutParams lp =
                (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
                        line.getLayoutParams();
        // The unused anchors are set to UNSET so a topToBottom or bottomToTop from the layout
        // cannot fight the chosen anchors. A middle row gets parent-to-parent with no margins,
        // which makes its rail meet the rails of its neighbours.
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
        lp.bottomToBottom = isLast ? R.id.step_left : ConstraintLayout.LayoutParams.PARENT_ID;
        lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
        lp.topMargin = isFirst ? dp(activity, RAIL_TOP_INSET_DP) : 0;
        lp.bottomMargin = isLast ? dp(activity, RAIL_BOTTOM_INSET_DP) : 0;
        line.setLayoutParams(lp);
    }

    /**
     * Rounds to the nearest pixel; for example, at density 2.75, 10dp gives 27.5, which rounds to
     * 28.
     */
    private static int dp(@NonNull Activity activity, float dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /** 整行涟漪前景 */
    private static void applyRowRipple(@NonNull Activity activity, @NonNull View row) {
        // The opaque white mask bounds the ripple to the row's full rectangle, and the foreground
        // draws it over the child views.
        row.setForeground(new RippleDrawable(rippleColor(activity), null, new ColorDrawable(0xFFFFFFFF)));
    }

    /** 删除/移除按钮的圆形涟漪 */
    private static void applyCircleRipple(@NonNull Activity activity, @NonNull View target) {
        // With no content and no mask the ripple is unbounded, which is what makes it a circle
        // around the button.
        target.setBackground(new RippleDrawable(rippleColor(activity), null, null));
    }

    @NonNull
    private static ColorStateList rippleColor(@NonNull Activity activity) {
        TypedValue typedValue = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.colorControlHighlight, typedValue, true)) {
            if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return ColorStateList.valueOf(typedValue.data);
            }
            // A color selector resource arrives as a resource id rather than a color int. A
            // missing resource is swallowed so the fallback below still applies.
            if (typedValue.resourceId != 0) {
                try {
                    ColorStateList csl = ContextCompat.getColorStateList(activity, typedValue.resourceId);
                    if (csl != null) {
                        return csl;
                    }
                } catch (Resources.NotFoundException ignored) {
                }
            }
        }
        return ColorStateList.valueOf(0x1F000000);
    }

    /**
     * A null listener leaves the row non-clickable and without a ripple. A non-null one also gets
     * the row ripple, so touch feedback appears only on rows that respond.
     */
    private static void bindRowClick(@NonNull Activity activity, @NonNull View row,
                                     @Nullable View.OnClickListener listener) {
        row.setOnClickListener(listener);
        row.setClickable(listener != null);
        // 先清除旧的前景，再按需挂 ripple
        row.setForeground(null);
        if (listener != null) {
            applyRowRipple(activity, row);
        }
    }

    /**
     * Besides hiding the fields, this also strips any click listener and foreground from the name
     * row, so nothing inside an expanded row stays tappable.
     */
    private static void hideNodeContent(@NonNull StepViews v) {
        v.nameRow.setOnClickListener(null);
        v.nameRow.setClickable(false);
        v.nameRow.setForeground(null);
        v.name.setVisibility(View.GONE);
        v.caret.setVisibility(View.GONE);
        v.action.setVisibility(View.GONE);
        v.action.setOnClickListener(null);
        v.customer.setVisibility(View.GONE);
        v.phone.setVisibility(View.GONE);
        v.remark.setVisibility(View.GONE);
    }

    private static void renderNodeContent(@NonNull Activity activity,
                                          @NonNull View row,
                                          @NonNull OpenWorkflowUser node,
                                          int rowIndex,
                                          boolean editing,
                                          boolean allowNodeDelete,
                                          @Nullable Action action,
                                          @NonNull StepViews v) {
        // A type-8 node without a managerId shows the "select approval people" prompt in the
        // accent color instead of a person's name.
        boolean isPick = needsPickManager(node);
        String name = isPick ? activity.getString(R.string.text_select_approval_people)
                : displayName(node);
        if (TextUtils.isEmpty(name)) {
            v.name.setVisibility(View.GONE);
        } else {
            v.name.setVisibility(View.VISIBLE);
            v.name.setText(name);
            v.name.setTextColor(ContextCompat.getColor(activity,
                    isPick ? R.color.color_2da0f0 : R.color.color_333333));
        }
        // The caret follows the type alone, so a type-8 node keeps it even after a manager has
        // been picked.
        v.caret.setVisibility(node.getType() == 8 ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(node.getCustomerName())) {
            v.customer.setVisibility(View.GONE);
        } else {
            v.customer.setVisibility(View.VISIBLE);
            v.customer.setText(node.getCustomerName());
        }

        String phone = displayPhone(node);
        if (TextUtils.isEmpty(phone)) {
            v.phone.setVisibility(View.GONE);
        } else {
            v.phone.setVisibility(View.VISIBLE);
            v.phone.setText(phone);
        }

        String remark = timeAndRemark(node.getGmtModified(), node.getRemark());
        if (TextUtils.isEmpty(remark)) {
            v.remark.setVisibility(View.GONE);
        } else {
            v.remark.setVisibility(View.VISIBLE);
            v.remark.setText(remark);
        }

        // Example: a type-8 node with two candidates, editing false and allowNodeDelete true,
        // gives pickOr true and clickWhole false, so a tap calls onPickOrUser. With editing true,
        // the remove button wins instead.
        boolean expanded = node.getType() == 8 && hasOrUsers(node.getOrUsers());
        boolean pickOr = !editing && allowNodeDelete && expanded;
        boolean clickWhole = !editing && !pickOr && action != null && action.handlesRowClick();

        // Every click target is reset first, so only the branch chosen below decides what responds
        // to taps.
        v.action.setOnClickListener(null);
        v.nameRow.setOnClickListener(null);
        v.nameRow.setClickable(false);
        v.nameRow.setForeground(null);
        bindRowClick(activity, row, null);

        // Editing takes priority. The remove button is shown even when action is null, and the
        // listener then does nothing.
        if (editing) {
            v.action.setVisibility(View.VISIBLE);
            v.action.setOnClickListener(vv -> {
                if (action != null) {
                    action.onRemoveNode(node);
                }
            });
            applyCircleRipple(activity, v.action);
        } else if (pickOr) {
            v.action.setVisibility(View.GONE);
            bindRowClick(activity, row, vv -> {
                if (action != null) {
                    action.onPickOrUser(node);
                }
            });
        } else {
            v.action.setVisibility(View.GONE);
            if (clickWhole) {
                bindRowClick(activity, row, vv -> {
                    if (action != null) {
                        action.onRowClick(node, rowIndex);
                    }
                });
            }
        }
    }

    /**
     * Candidate rows use their own layout and always show a name, even an empty one, unlike step
     * rows, which hide an empty name.
     */
    @NonNull
    private static View buildOrUserRow(@NonNull Activity activity,
                                       @NonNull LayoutInflater inflater,
                                       @NonNull LinearLayout root,
                                       @NonNull OpenWorkflowUser parent,
                                       @NonNull OpenWorkflowUser orUser,
                                       int orIndex,
                                       boolean editing,
                                       @Nullable Action action) {
        View row = inflater.inflate(R.layout.item_approval_or_user, root, false);
        TextView name = row.findViewById(R.id.or_user_name);
        TextView customer = row.findViewById(R.id.or_user_customer);
        TextView phone = row.findViewById(R.id.or_user_phone);
        TextView remark = row.findViewById(R.id.or_user_remark);
        ImageView remove = row.findViewById(R.id.or_user_action);

        name.setText(displayName(orUser));
        if (TextUtils.isEmpty(orUser.getCustomerName())) {
            customer.setVisibility(View.GONE);
        } else {
            customer.setVisibility(View.VISIBLE);
            customer.setText(orUser.getCustomerName());
        }
        String phone1 = displayPhone(orUser);
        if (TextUtils.isEmpty(phone1)) {
            phone.setVisibility(View.GONE);
        } else {
            phone.setVisibility(View.VISIBLE);
            phone.setText(phone1);
        }
        String orRemark = timeAndRemark(orUser.getGmtModified(), orUser.getRemark());
        if (TextUtils.isEmpty(orRemark)) {
            remark.setVisibility(View.GONE);
        } else {
            remark.setVisibility(View.VISIBLE);
            remark.setText(orRemark);
        }

        // Only editing mode shows the remove button. The listener captures the parent node and
        // this candidate's index.
        if (editing) {
            remove.setVisibility(View.VISIBLE);
            remove.setOnClickListener(vv -> {
                if (action != null) {
                    action.onRemoveOrUser(parent, orIndex);
                }
            });
            applyCircleRipple(activity, remove);
        } else {
            remove.setVisibility(View.GONE);
            remove.setOnClickListener(null);
            // Dropping the background also removes any ripple from an earlier binding.
            remove.setBackground(null);
        }
        return row;
    }

    /**
     * A node counts as a copy node when its type is 4 or its copyType is 1 or 2. tagText checks
     * this before the or-sign test.
     */
    private static boolean isCopyNode(@NonNull OpenWorkflowUser node) {
        return node.getType() == 4 || node.getCopyType() == 1 || node.getCopyType() == 2;
    }

    /** 审批详情：仅在非编辑态按 type=1 + orUsers 判定 */
    private static boolean isOrSignNode(@NonNull OpenWorkflowUser node, boolean readOnly) {
        if (node.getCopyType() == 4) {
            return true;
        }
        return readOnly && node.getType() == 1 && hasOrUsers(node.getOrUsers());
    }

    /** 有或签候选人且不是待选人节点（type=8）时展开候选人 */
    private static boolean shouldExpandOrUsers(@NonNull OpenWorkflowUser node) {
        return hasOrUsers(node.getOrUsers())
                && node.getType() != 8;
    }

    /**
     * Null-safe and public, so callers can use the same "manager still to be chosen" test that
     * decides the prompt text.
     */
    public static boolean needsPickManager(@Nullable OpenWorkflowUser node) {
        return node != null
                && node.getType() == 8
                && TextUtils.isEmpty(node.getManagerId());
    }

    private static boolean hasOrUsers(@Nullable List<OpenWorkflowUser> orUsers) {
        return orUsers != null && !orUsers.isEmpty();
    }

    /**
     * Unknown codes, including 0, fall back to the plain text color.
     */
    private static int statusColor(@NonNull Activity activity, @NonNull OpenWorkflowUser node) {
        int status = node.getApprovalStatus();
        switch (status) {
            case 4:
                return Color.parseColor(STATUS_APPROVED);
            case 8:
            case 16:
                return Color.parseColor(STATUS_REJECTED);
            case 1:
            case 2:
                return ContextCompat.getColor(activity, R.color.color_2da0f0);
            default:
                return ContextCompat.getColor(activity, R.color.color_333333);
        }
    }

    @NonNull
    public static String displayName(@Nullable OpenWorkflowUser node) {
        if (node == null) {
            return "";
        }
        if (!TextUtils.isEmpty(node.getNickname())) {
            return node.getNickname();
        }
        if (!TextUtils.isEmpty(node.getManagerName())) {
            return node.getManagerName();
        }
        if (!TextUtils.isEmpty(node.getName())) {
            return node.getName();
        }
        if (!TextUtils.isEmpty(node.getUserName())) {
            return node.getUserName();
        }
        if (!TextUtils.isEmpty(node.getCopyName())) {
            return node.getCopyName();
        }
        return "";
    }

    @NonNull
    public static String displayPhone(@Nullable OpenWorkflowUser node) {
        if (node == null) {
            return "";
        }
        if (!TextUtils.isEmpty(node.getPhone())) {
            return node.getPhone();
        }
        if (!TextUtils.isEmpty(node.getManagerPhone())) {
            return node.getManagerPhone();
        }
        if (!TextUtils.isEmpty(node.getCopyPhone())) {
            return node.getCopyPhone();
        }
        return "";
    }

    @NonNull
    private static String briefTime(@Nullable String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        String text = dateTime.trim();
        if (text.length() < 16) {
            return text;
        }
        return text.substring(5, text.length() - 3);
    }

    @NonNull
    private static String timeAndRemark(@Nullable String dateTime, @Nullable String remark) {
        String time = briefTime(dateTime);
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(time)) {
            builder.append(time);
        }
        if (!TextUtils.isEmpty(remark)) {
            if (builder.length() > 0) {
                builder.append("  ");
            }
            builder.append(remark);
        }
        return builder.toString();
    }

    @NonNull
    private static CharSequence tagText(@NonNull Activity activity,
                                        @NonNull OpenWorkflowUser node,
                                        boolean editing) {
        if (isCopyNode(node)) {
            StringBuilder builder = new StringBuilder();
            if (node.getCopyType() == 1) {
                builder.append(activity.getString(R.string.label_copy_approval_before)).append('\n');
            } else if (node.getCopyType() == 2) {
                builder.append(activity.getString(R.string.label_copy_approval_after)).append('\n');
            }
            builder.append(activity.getString(R.string.label_copy_approval));
            return builder.toString();
        }
        if (isOrSignNode(node, !editing)) {
            return activity.getString(R.string.label_or_sign_approval)
                    + "\n" + activity.getString(R.string.label_examine_and_approve);
        }
        return activity.getString(R.string.label_examine_and_approve);
    }

    /**
     * Looks up each view of a step row once, right after inflation. Every id must exist in
     * item_approval_step_vue, or the field is null and the first use throws.
     */
    private static final class StepViews {
        final ImageView icon;
        final TextView tag;
        final TextView status;
        final View line;
        final View divider;
        final View nameRow;
        final TextView name;
        final ImageView caret;
        final ImageView action;
        final TextView customer;
        final TextView phone;
        final TextView remark;
        final LinearLayout orUsers;

        StepViews(@NonNull View row) {
            icon = row.findViewById(R.id.step_icon);
            tag = row.findViewById(R.id.step_tag);
            status = row.findViewById(R.id.step_status);
            line = row.findViewById(R.id.step_line);
            divider = row.findViewById(R.id.step_divider);
            nameRow = row.findViewById(R.id.step_name_row);
            name = row.findViewById(R.id.step_name);
            caret = row.findViewById(R.id.step_caret);
            action = row.findViewById(R.id.step_action);
            customer = row.findViewById(R.id.step_customer);
            phone = row.findViewById(R.id.step_phone);
            remark = row.findViewById(R.id.step_remark);
            orUsers = row.findViewById(R.id.or_users_container);
        }
    }
}
