package com.solriria.admin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solriria.admin.R;
import com.solriria.admin.activity.ContactsPhoneActivity;
import com.solriria.admin.model.Contacts;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts sorted by letter, in sections headed by the letter. Under ContactsPhoneActivity each
 * row has a check box showing whether the contact is in the selection.
 */
public class ContactAdapter extends LetterSectionAdapter {

    private final List<Contacts> mSelectContacts = new ArrayList<>();

    public ContactAdapter(Context context, List<Contacts> list) {
        super(context, list);
    }

    @Override
    public Contacts get(int position) {
        return (Contacts) super.get(position);
    }

    @Override
    public View onBindView(LayoutInflater inflater) throws Exception {
        return inflater.inflate(R.layout.adapter_contact, null);
    }

    @Override
    public void onBindData(int position, View convertView, ViewGroup parent) throws Exception {
        TextView name = obtainView(R.id.name);
        TextView phone = obtainView(R.id.phone);
        CheckBox checked = obtainView(R.id.checked);

        Contacts contacts = get(position);
        name.setText(contacts.getContactsName());
        phone.setText(contacts.getPhone());
        if (context instanceof ContactsPhoneActivity) {
            checked.setVisibility(View.VISIBLE);
            checked.setChecked(contacts.isSelect());
        } else {
            checked.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getSortLetters(int position) {
        return get(position).getSortLetters();
    }

    /**
     * The live selection; the caller may take contacts out of it.
     */
    public List<Contacts> getSelectContacts() {
        return mSelectContacts;
    }

    /**
     * Puts the contact in the selection or takes it out, as its select flag says, and redraws.
     */
    public void toggleSelectContacts(Contacts contacts) {
        if (contacts.isSelect()) {
            if (!mSelectContacts.contains(contacts)) {
                mSelectContacts.add(contacts);
            }
        } else {
            mSelectContacts.remove(contacts);
        }
        notifyDataSetChanged();
    }

    /**
     * Whether every shown contact is in the selection.
     */
    public boolean isEveryShownContactSelected() {
        for (int i = 0; i < getCount(); i++) {
            if (!mSelectContacts.contains(get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the selection when every shown contact is in it, else selects every shown contact.
     */
    public void toggleSelectAllContacts() {
        boolean selectAll = !isEveryShownContactSelected();
        for (Contacts contacts : mSelectContacts) {
            contacts.setSelect(false);
        }
        mSelectContacts.clear();
        if (selectAll) {
            for (int i = 0; i < getCount(); i++) {
                Contacts contacts = get(i);
                contacts.setSelect(true);
                mSelectContacts.add(contacts);
            }
        }
        notifyDataSetChanged();
    }
}
