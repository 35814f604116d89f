/*
 * Supplies five guide pages to a ViewPager. All five views are inflated once in the constructor
 * from the same layout and kept for the adapter's life. instantiateItem fills a page's title,
 * remark and image by position and attaches the page to the container, and destroyItem detaches
 * that same stored view. Because each view is also the page key, isViewFromObject is a plain
 * reference comparison.
 */
package com.solriria.admin.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solriria.admin.R;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends PagerAdapter {

    /**
     * Holds one prebuilt view per page, indexed by position; getCount returns its size.
     */
    private List<View> images;

    public GuideAdapter(Context context) {
        images = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        images.add(inflater.inflate(R.layout.adapter_guide, null));//第一步
        images.add(inflater.inflate(R.layout.adapter_guide, null));//第二步
        images.add(inflater.inflate(R.layout.adapter_guide, null));//第三步
        images.add(inflater.inflate(R.layout.adapter_guide, null));//监控
        images.add(inflater.inflate(R.layout.adapter_guide, null));//管理员网页版
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are reused rather than inflated here, so texts and images are set again on every
        // attach. destroyItem must remove a view before the same position is instantiated again,
        // because a View can have only one parent and addView throws otherwise.
        View view = images.get(position);
        ImageView image = view.findViewById(R.id.image);
        TextView title = view.findViewById(R.id.title);
        TextView remark = view.findViewById(R.id.remark);
        // With five views in the list, positions outside 0 to 4 cannot reach this switch. Each
        // case loads its image with Glide using the view's own context.
        switch (position) {
            case 0:
                title.setText("第一步");
                remark.setText("添加司机、车辆、联系人（即用车人），网页版支持批量导入");
                Glide.with(view.getContext()).load(R.mipmap.page1).into(image);
                break;
            case 1:
                title.setText("第二步");
                remark.setText("排班调度->新建任务->分配车辆/通知抢单->等待司机APP接单/抢单");
                Glide.with(view.getContext()).load(R.mipmap.page2).into(image);
                break;
            case 2:
                title.setText("第三步");
                remark.setText("财务结算->统计分析->任务/费用审批");
                Glide.with(view.getContext()).load(R.mipmap.page2).into(image);
                break;
            case 3:
                title.setText("监控");
                remark.setText("实时定位-查看轨迹-运行状态-任务公里数等");
                Glide.with(view.getContext()).load(R.mipmap.page3).into(image);
                break;
            case 4:
                title.setText("管理员网页版");
                remark.setText("新增管理员\n添加新字段\n添加新订单/费用类型\n批量导入/导出\n请移步网页端（http://admin.example）");
                Glide.with(view.getContext()).load(R.mipmap.page4).into(image);
                break;
        }
        // The returned view serves as the page key that isViewFromObject compares against.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

    /**
     * Drops every page and notifies the pager, so getCount becomes 0.
     */
    public void clear() {
        images.clear();
        notifyDataSetChanged();
    }
}
