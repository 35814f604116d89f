/*
 * Shows one question fetched by the "id" extra. onInitValue starts a GET whose reply arrives in
 * onResult. onResult fills the title, turns phone-like digit runs and http, https or ftp links in
 * the content into colored clickable spans, and loads an optional image. The image URL is kept as
 * the content view's tag, and the image click handler reads it back from there to open
 * PhotoViewActivity.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solriria.admin.R;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.RegularUtils;
import com.work.util.SLog;
import com.solriria.admin.util.TextUtils;
import com.work.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class QuestionDetailActivity extends BaseHomeActivity implements View.OnClickListener {

	private TextView mTitle, mContent;
	private ImageView mImage;

	@Override
	public void onInitView() throws Exception {
		super.onInitView();
		mTitle = (TextView) findViewByIds(R.id.title);
		mContent = (TextView) findViewByIds(R.id.content);
		mImage = (ImageView) findViewByIds(R.id.image);
	}

	@Override
	public void onInitValue() throws Exception {
		super.onInitValue();
		// A missing extra yields null, which is handed unchanged to the request builder.
		String id = getIntent().getStringExtra("id");

		showProgressLoading();
		requestGet(Event.getQuestionFromId(id), null);
	}

	@Override
	public void onResult(RequestParams params) throws Exception {
		super.onResult(params);
		if (params.isSuccess()) {
			// getString throws JSONException when title or content is absent; the exception leaves
			// onResult, since onResult declares throws Exception.
			JSONObject json = (JSONObject) params.get("data");
			mTitle.setText(json.getString("title"));
			String content = json.getString("content");
			List<String> numbers = getNumbers(content);
			List<String> urls = getUrls(content);
			// Numbers come first and URLs are appended to the same list, so one span call covers
			// both kinds; duplicate matches stay in the list.
			if(urls.size() > 0){
				numbers.addAll(urls);
			}
			// With no matches the plain string is set and no movement method is installed, so
			// nothing in the text reacts to taps.
			if (numbers.size() > 0) {
				// 电话号码点击拨号，链接点击用浏览器打开
				CharSequence spanned = TextUtils.getClickSpan(content, numbers, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tag holds the matched text. Anything starting with "http" or "ftp" in
						// any case (http, https or ftp) opens in a browser; everything else goes to the dialer.
						String str = (String) v.getTag();
						if(str.regionMatches(true, 0, "http", 0, 4) || str.regionMatches(true, 0, "ftp", 0, 3)){
							Intent intent = new Intent();  
		                    intent.setAction("android.intent.action.VIEW");    
		                    Uri content_url = Uri.parse(str).normalizeScheme();   
		                    intent.setData(content_url);   
		                    startActivity(intent);
						}else{
							// ACTION_DIAL opens the dialer with the number filled in; the user
							// must still place the call.
							Uri uri = Uri.parse("tel:" + v.getTag());
							Intent intent = new Intent(Intent.ACTION_DIAL, uri);
							startActivity(intent);
						}
					}
				}, ContextCompat.getColor(this, R.color.color_44A2FF));
				mContent.setText(spanned);
				// LinkMovementMethod lets the TextView pass touches on clickable spans to their
				// handlers.
				mContent.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				mContent.setText(content);
			}
			
			// getString throws if the image key is absent; an empty value skips the image, leaving
			// mImage with no click listener.
			String image = json.getString("image");
			if(!android.text.TextUtils.isEmpty(image)){
				mContent.setTag(image);
				Glide.with(this).load(image).into(mImage);
				mImage.setOnClickListener(this);
			}
		} else {
			ToastUtil.show(this, params.getMsg());
		}
	}

	/**
	 * Collects every run of consecutive digits and keeps those RegularUtils.isMobileSimple
	 * accepts, in text order; for "a12b345" the candidate runs are "12" and "345".
	 */
	private List<String> getNumbers(String content) {
		List<String> numbers = new ArrayList<>();
		Pattern p = Pattern.compile("(\\d+)");
		Matcher matcher = p.matcher(content);
		while (matcher.find()) {
			String number = matcher.group(1);
			boolean isMobile = RegularUtils.isMobileSimple(number);
			if (isMobile) {
				numbers.add(number);
			}
		}
		return numbers;
	}
	
	private List<String> getUrls(String content){
		List<String> urls = new ArrayList<>();
		String url_regex = "((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?";
		Pattern pattern = Pattern.compile(url_regex, Pattern.CASE_INSENSITIVE);
		Matcher m = pattern.matcher(content);
		while (m.find()) {
			String url = m.group();
			SLog.e("find:"+url);
			urls.add(url);
		}
		return urls;
	}

	@Override
	public void onClick(View v) {
		String image = (String)mContent.getTag();
		Intent intent = new Intent(this, PhotoViewActivity.class);
		intent.putExtra("image", image);
		startActivity(intent);
	}
}
