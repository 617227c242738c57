package com.renlavan.xunbaozl.viewholder;

/**
 * 与NotifyViewHolder相同的条目控件
 */
public class FocusViewHolder extends NotifyViewHolder {
}
