package com.renlavan.xunbaozl.viewholder;

/**
 * 列表条目控件的基类，保存在convertView的tag中
 */
public class ViewHolder {
}
