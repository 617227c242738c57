/*
 * Holds the name, phone-number and title views and the invite button of one contact row.
 */
package com.renlavan.xunbaozl.viewholder;

import android.widget.Button;
import android.widget.TextView;

public class InviteViewHolder extends ViewHolder {
	public TextView tv_name;
	public TextView tv_tellNum;
	public Button btn_invite;
	public TextView tv_title;
}
