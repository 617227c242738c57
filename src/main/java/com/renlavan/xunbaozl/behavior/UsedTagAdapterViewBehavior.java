/*
 * Lists previously used tags as one text row per UsedTagModel from the inherited adapter, and only
 * the tag name is written to each row. attach and detach just pass through to the base class.
 */
package com.renlavan.xunbaozl.behavior;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renlavan.xunbaozl.R;
import com.renlavan.xunbaozl.dbmodel.UsedTagModel;
import com.renlavan.xunbaozl.viewholder.HottagViewHolder;

public class UsedTagAdapterViewBehavior extends BaseAdapterViewBehavior {

    @Override
    public void attach(Context context, BaseAdapter adapter) {
        super.attach(context, adapter);
    }

    @Override
    public void detach() {
        super.detach();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UsedTagModel hotTag = (UsedTagModel) mAdapter.getItem(position);
        // A recycled row returns its HottagViewHolder from the view tag. A new row inflates the
        // hot-tag layout and stores a fresh holder, so the view lookups run once per row.
        HottagViewHolder holder = null;
        if(convertView != null) {
            holder = (HottagViewHolder) convertView.getTag();
        } else {
            holder = new HottagViewHolder();
            convertView = mInflater.inflate(R.layout.item_hot_tag, null);
            holder.tv_tag_name = (TextView) convertView.findViewById(R.id.tv_tag_name);
            holder.tv_tag_count = (TextView) convertView.findViewById(R.id.tv_tag_count);
            convertView.setTag(holder);
        }
        holder.tv_tag_name.setText(hotTag.tagName);
        return convertView;
    }
}
