/*
 * Binds place-search results, each a map-library PoiItem, showing its string form as the name and
 * its snippet below it.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.solriria.admin.R;

import java.util.List;

public class SearchListAdapter extends BaseHomeAdapter{

	
	public SearchListAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View onBindView(LayoutInflater inflater) throws Exception {
		return inflater.inflate(R.layout.adapter_search, null);
	}

	@Override
	public void onBindData(int position, View convertView, ViewGroup parent)
			throws Exception {
		
		TextView mName = obtainView(R.id.name);
		TextView mSnippet = obtainView(R.id.snippet);
		
		// The list passed to the constructor must hold only PoiItem objects, or this cast throws.
		PoiItem poiItem = (PoiItem) get(position);
		// The name line uses the PoiItem's toString, so it shows whatever text that method
		// returns.
		mName.setText(poiItem.toString());
		mSnippet.setText(poiItem.getSnippet());
	}
}
