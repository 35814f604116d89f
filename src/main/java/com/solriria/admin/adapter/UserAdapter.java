/*
 * Binds MenuParam rows of a settings-style list, each showing an icon, a title, a value text and a
 * "more" arrow. The arrow is shown only when the item carries an intent or a fragment to open.
 */
package com.solriria.admin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solriria.admin.R;
import com.solriria.admin.model.MenuParam;

import java.util.List;

public class UserAdapter extends BaseQuickAdapter<MenuParam, BaseViewHolder> {
    public UserAdapter(List<MenuParam> list) {
        super(R.layout.adapter_user, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuParam info) {
        // The icon resource also serves as the row's identity below, so giving this row a
        // different icon moves it into the plain grey branch.
        helper.setImageResource(R.id.icon, info.getIcon());
        helper.setText(R.id.title, info.getTitle());
        ImageView imageView = helper.getView(R.id.more);
        imageView.setVisibility(info.getIntent() == null && info.getFragment() == null ? View.GONE : View.VISIBLE);
        // An empty or null value becomes "0" before the unit suffix, so the row reads as a count
        // of zero rather than a bare suffix.
        if (info.getIcon() == R.mipmap.my_sms) { // 标签
            helper.setTextColor(R.id.value, ContextCompat.getColor(getContext(), R.color.color_2da0f0));
            String value = (!TextUtils.isEmpty(info.getValue()) ? info.getValue() : "0") + getContext().getString(R.string.label_user_label_etc);
            helper.setText(R.id.value, value);
        } else if (info.getIcon() == R.mipmap.my_violation) { // 违章
            helper.setTextColor(R.id.value, ContextCompat.getColor(getContext(), R.color.color_2da0f0));
            String value = (!TextUtils.isEmpty(info.getValue()) ? info.getValue() : "0") + getContext().getString(R.string.label_user_label_violation);
            helper.setText(R.id.value, value);
        } else {
            // All other rows show the raw value in grey, with no fallback for empty.
            helper.setTextColor(R.id.value, ContextCompat.getColor(getContext(), R.color.color_999999));
            helper.setText(R.id.value, info.getValue());
        }
    }
}
