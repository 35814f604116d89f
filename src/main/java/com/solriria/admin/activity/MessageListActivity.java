/*
 * Paged message inbox. Pull-down resets the page offset to 0 and drops the adapter so that the
 * reply builds a new list. Pull-up moves the offset on by 10 and appends the reply. Tapping an
 * unread message (hasRead 1) first marks it read on the server (event code 1) and then opens
 * MessageActivity; other messages open directly. A long press offers deletion (event code 2). The
 * list view's tag carries context from request to reply: the tapped JSON for event 1, the row
 * position for event 2.
 */
package com.solriria.admin.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solriria.admin.R;
import com.solriria.admin.adapter.MessageListAdapter;
import com.solriria.admin.dialog.OnOpenItemClick;
import com.solriria.admin.network.RequestParams;
import com.solriria.admin.property.DialogSetting;
import com.prinevo.refresh.PullToRefreshBase;
import com.solriria.admin.util.Event;
import com.solriria.admin.util.SysUtil;
import com.work.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListActivity extends BasePullRefreshActivity implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ListView mListView;
    private MessageListAdapter mAdapter;
    /**
     * Start index of the next page, moved in steps of 10 and reduced by one for each deleted
     * message.
     */
    private int offset = 0;

    @Override
    public void onInitView() throws Exception {
        super.onInitView();
        mListView = getListView();
        mListView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.background_color)));
        mListView.setDividerHeight(SysUtil.dipToPixel(this, 1));
        getPullToRefreshBase().setBackgroundColor(0xFFFFFFFF);
    }

    @Override
    public void onInitValue() throws Exception {
        super.onInitValue();
        // Result code 100 is set up front, so the caller receives it however this screen closes.
        setResult(100);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        doPullRefreshing();
        setTitleName("消息中心");
    }

    @Override
    public View customContentView() {
        return createRefreshListView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        super.onPullDownToRefresh(refreshView);
        // A null adapter marks the next event code 0 reply as a first page.
        mAdapter = null;
        offset = 0;
        requestMessage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        super.onPullUpToRefresh(refreshView);
        // For example, the first page loads at 0, and the next two pull-ups ask for 10 and then
        // 20.
        offset += 10;
        requestMessage();
    }

    private void requestMessage() {
        requestGet(Event.listMessage(offset), null, 0);
    }

    @Override
    public void onResult(RequestParams params) throws Exception {
        super.onResult(params);
        if(params.isSuccess()) {
            if(params.eventCode == 0) {
                JSONArray array = (JSONArray) params.get("data");
                // A first page always enables loading more. Later pages turn it off once a page
                // comes back empty.
                if(mAdapter == null) {
                    mAdapter = new MessageListAdapter(this, array);
                    mListView.setAdapter(mAdapter);
                    setMore(getPullToRefreshBase(), true);
                } else {
                    for(int i = 0; i < array.length(); i++) {
                        mAdapter.addItem(array.getJSONObject(i));
                    }
                    mAdapter.notifyDataSetChanged();
                    setMore(getPullToRefreshBase(), array.length() == 0 ? false : true);
                }
            } else if(params.eventCode == 1) {
                // The JSON stored by onItemClick is marked read locally (hasRead 2), so the row
                // redraws without a refetch.
                JSONObject json = (JSONObject) mListView.getTag();
                json.put("hasRead", 2);
                mAdapter.notifyDataSetChanged();
                String id = json.getString("id");
                Intent intent = new Intent(this, MessageActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } else {
                // Any other event code is the delete reply, whose tag holds the row position set
                // in onItemLongClick.
                int position = (int) mListView.getTag();
                mAdapter.remove(position);
                mAdapter.notifyDataSetChanged();
                // A deleted message shifts later messages back by one. For example, with offset
                // 10, one deletion makes it 9, so the next pull-up asks for 19.
                offset--;
            }
        } else {
            // A failed later page rolls the offset back so a retry asks for the same page. A
            // failed first page has no adapter and stays at 0.
            if(params.eventCode == 0 && mAdapter != null) {
                offset -= 10;
            }
            ToastUtil.show(this, params.getMsg());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter == null) {
            return;
        }
        JSONObject json = (JSONObject) mAdapter.get(position);
        try {
            int type = json.getInt("hasRead");
            String id0 = json.getString("id");
            // Only hasRead 1 goes through the mark-read request. Any other value opens the message
            // at once.
            if (type == 1) {
                showProgressLoading();
                mListView.setTag(json);
                requestGet(Event.readMessage(id0), null, 1);
            } else {
                Intent intent = new Intent(this, MessageActivity.class);
                intent.putExtra("id", id0);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        DialogSetting setting = new DialogSetting();
        setting.isShowTitle = true;
        setting.title = "删除消息";
        setting.items = new String[]{"删除"};
        showListDialog(setting).setOnOpenItemClick(new OnOpenItemClick() {
            @Override
            public void onOpenItemClick(AdapterView<?> dialogParent, View itemView, int which, long itemId) {
                dismissDialog();
                if (mAdapter == null) {
                    return;
                }
                // The position captured at long-press time picks the message. The dialog's own
                // item index is not checked, since it has only one item.
                JSONObject json = (JSONObject) mAdapter.get(position);
                try {
                    showProgressLoading();
                    // The position is kept so that the event code 2 reply removes the right row.
                    mListView.setTag(position);
                    requestGet(Event.removeMessage(json.getString("id")), null, 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return true;
    }
}
