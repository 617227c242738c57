package com.renlavan.xunbaozl.viewholder;

/**
 * 与LocalFansViewHolder相同的条目控件
 */
public class LocalFocusViewHolder extends LocalFansViewHolder {
}
