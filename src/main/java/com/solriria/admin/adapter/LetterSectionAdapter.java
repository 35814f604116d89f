package com.solriria.admin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.view.listview.StickyListHeadersAdapter;

import java.util.List;

/**
 * Rows sorted by letter, in sections headed by the letter, for the sticky lists with a letter side bar (contacts,
 * customers, drivers, vehicles).
 */
public abstract class LetterSectionAdapter extends BaseHomeAdapter implements StickyListHeadersAdapter {

    public LetterSectionAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * The sort letters of the row at the position.
     */
    protected abstract String getSortLetters(int position);

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.header_contact, parent, false);
            holder = new HeaderHolder();
            holder.mTitle = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        holder.mTitle.setText(String.valueOf((char) getHeaderId(position)));
        return convertView;
    }

    /**
     * The first letter of the row's sort letters; "#" when it has none.
     */
    @Override
    public long getHeaderId(int position) {
        String letters = getSortLetters(position);
        return TextUtils.isEmpty(letters) ? '#' : letters.charAt(0);
    }

    /**
     * Position of the first row under the letter, or -1 when none is.
     */
    public int getSectionPosition(char letter) {
        for (int i = 0; i < getCount(); i++) {
            if (getHeaderId(i) == letter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Held as the tag of each section header view.
     */
    public static class HeaderHolder {
        public TextView mTitle;
    }
}
