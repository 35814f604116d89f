/*
 * Lists countries with their name and a dialing-code label, formatted from the country number
 * through a string resource.
 */
package com.work.base.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.api.open.model.client.OpenCountry;
import com.work.base.R;
import com.work.util.LanguageUtils;

import java.util.List;
import java.util.Locale;

public class CountryAdapter extends BaseQuickAdapter<OpenCountry, BaseViewHolder> {

    /**
     * Language code of the current locale, looked up on the first bind and reused for every later
     * row.
     */
    private String mLanguage;

    public CountryAdapter(List<OpenCountry> data) {
        super(R.layout.adapter_country, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenCountry item) {

        if (TextUtils.isEmpty(mLanguage)) {
            Locale locale = LanguageUtils.getCurrentLocale(getContext());
            mLanguage = locale.getLanguage();
        }

        // For English, the item's own name field is overwritten with its English name, so the
        // model keeps that value after display.
        if ("en".equalsIgnoreCase(mLanguage)) {
            item.setName(item.getEnglish());
        }

        helper.setText(R.id.name, item.getName());

        helper.setText(R.id.code, getContext().getResources().getString(R.string.text_country_code, item.getNumber()));
    }

}
