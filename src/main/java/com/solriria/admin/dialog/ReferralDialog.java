/*
 * Shows a referral value with two buttons: one copies it to the clipboard, the other opens the
 * referral list. setReferralVal must be called before the views initialise, because onInitView
 * writes the value into the text view only once. The list button dismisses the dialog before
 * starting ReferralActivity.
 */
package com.solriria.admin.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.activity.ReferralActivity;
import com.work.base.dialog.BaseDialog;
import com.work.util.ToastUtil;

public class ReferralDialog extends BaseDialog implements View.OnClickListener  {
	
	
	private String mReferralVal;

	@Override
	public int onCustomContentId() {
		return R.layout.dialog_referral;
	}

	@Override
	public void onInitView() {
		super.onInitView();
		
		TextView referralTv = findViewById(R.id.referral);
		// Later calls to setReferralVal do not refresh this text.
		referralTv.setText(mReferralVal);
		
		findViewById(R.id.copy).setOnClickListener(this);
		findViewById(R.id.list).setOnClickListener(this);
	}
	
	public String getReferralVal() {
		return mReferralVal;
	}

	public void setReferralVal(String mReferralVal) {
		this.mReferralVal = mReferralVal;
	}

	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.copy) {
			ClipboardManager cmb = (ClipboardManager) getDialogContext().getSystemService
							(Context.CLIPBOARD_SERVICE);
			// The clip has no label and holds the value as plain text.
			cmb.setPrimaryClip(ClipData.newPlainText(null, mReferralVal));
			ToastUtil.success(getDialogContext(), R.string.toast_referral_success);
			
		} else if (v.getId() == R.id.list) {
			dismiss();
			startActivity(new Intent(getDialogContext(), ReferralActivity.class));
		}
	}
}
