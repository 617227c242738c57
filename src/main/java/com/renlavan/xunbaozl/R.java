package com.renlavan.xunbaozl;

public final class R {
    public static final class anim {
        public static final int anim_enter=0x7f050000;
        public static final int anim_exit=0x7f050001;
        public static final int back_enter=0x7f050002;
        public static final int back_exit=0x7f050003;
        public static final int focusview_show=0x7f050004;
        public static final int image_select=0x7f050005;
        public static final int slide_in_from_bottom=0x7f050006;
        public static final int slide_in_from_top=0x7f050007;
        public static final int slide_out_to_bottom=0x7f050008;
        public static final int slide_out_to_top=0x7f050009;
        public static final int tempview_show=0x7f05000a;
    }
    public static final class attr {
        /** 自定义展示的图片
         */
        public static final int animat_id=0x7f010000;
        /** 自定义对焦中的图片
         */
        public static final int focus_focusing_id=0x7f010001;
        /** 自定义成功的图片
         */
        public static final int focus_success_id=0x7f010002;
        /** 自定义失败的图片
         */
        public static final int focus_fail_id=0x7f010003;
        /** ListView/GridView整个的背景
         */
        public static final int ptrRefreshableViewBackground=0x7f010004;
        public static final int ptrHeaderBackground=0x7f010005;
        /** Header标题颜色
         */
        public static final int ptrHeaderTextColor=0x7f010006;
        /** Header子标题颜色
         */
        public static final int ptrHeaderSubTextColor=0x7f010007;
        /** 刷新模式
         */
        public static final int ptrMode=0x7f010008;
        public static final int ptrShowIndicator=0x7f010009;
        public static final int ptrDrawable=0x7f01000a;
        public static final int ptrDrawableStart=0x7f01000b;
        public static final int ptrDrawableEnd=0x7f01000c;
        public static final int ptrOverScroll=0x7f01000d;
        /** Header部分文字的样式
         */
        public static final int ptrHeaderTextAppearance=0x7f01000e;
        /** Sub Header部分文字的样式
         */
        public static final int ptrSubHeaderTextAppearance=0x7f01000f;
        /** 动画风格
         */
        public static final int ptrAnimationStyle=0x7f010010;
        /** 在刷新的时候是否允许滚动
         */
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f010011;
        public static final int ptrListViewExtrasEnabled=0x7f010012;
        /** 当拖动的时候旋转背景图
         */
        public static final int ptrRotateDrawableWhilePulling=0x7f010013;
        /** listview的背景色
         */
        public static final int ptrAdapterViewBackground=0x7f010014;
        public static final int ptrDrawableTop=0x7f010015;
        public static final int ptrDrawableBottom=0x7f010016;
        /** 自定义控件左边的ICON
         */
        public static final int leftDrawable=0x7f010017;
        /** 自定义控件右边的ICON
         */
        public static final int rightDrawable=0x7f010018;
        /** 自定义控件左边的文字
         */
        public static final int leftText=0x7f010019;
        /** 自定义控件右边的文字
         */
        public static final int rightText=0x7f01001a;
        /** 自定义控件标题文字
         */
        public static final int titleText=0x7f01001b;
        /** 自定义控件右边文字大小
         */
        public static final int rightTextSize=0x7f01001c;
        /** 自定义控件右边文字颜色
         */
        public static final int rightTextColor=0x7f01001d;
        /**<p>Must be a boolean value, either "<code>true</code>" or
<code>false</code>".
         */
        public static final int hasArrow=0x7f01001e;
        /** 左边文字
         */
        public static final int leftLabel=0x7f01001f;
        /** 左边图标大小
         */
        public static final int leftDrawableSize=0x7f010020;
        /** 左边偏移
         */
        public static final int leftMargin=0x7f010021;
        /** 右边偏移
         */
        public static final int rightMargin=0x7f010022;
        /** 中间文字
         */
        public static final int centerText=0x7f010023;
    }
    public static final class color {
        /** 相册表背景
         */
        public static final int album_item_bg=0x7f060005;
        /** 视频播放器背景
         */
        public static final int video_playter_bg=0x7f060006;
        /** 通用的标题背景
         */
        public static final int common_title_bg=0x7f060001;
        public static final int common_title_text=0x7f060003;
        public static final int primary_title_text_color=0x7f060002;
        public static final int common_text_yellow=0x7f060004;
        public static final int black=0x7f06000c;
        public static final int lightwhite=0x7f06000d;
        public static final int green=0x7f06000e;
        public static final int red=0x7f06000f;
        public static final int bottom_text_selected=0x7f060010;
        public static final int bottom_text_unselected=0x7f060011;
        public static final int frame_button_text_nor=0x7f060012;
        public static final int frame_button_text_select=0x7f060013;
        public static final int listitem_transparent=0x7f060014;
        public static final int bg_gray=0x7f060015;
        public static final int text_green=0x7f060007;
        public static final int text_gray=0x7f060008;
        public static final int gray=0x7f06000b;
        public static final int no_back=0x7f060009;
        public static final int white=0x7f06000a;
        public static final int bottom_bg=0x7f060016;
        public static final int linear_line=0x7f060017;
        public static final int line_bg=0x7f060018;
        public static final int ll_gray_bg=0x7f060019;
        public static final int red_logout=0x7f06001a;
        public static final int green_edit_userinfo=0x7f06001b;
        public static final int green_core_text=0x7f06001c;
        public static final int main_menu_bg=0x7f060000;
        public static final int gray_num_text=0x7f06001d;
        public static final int gray_unselect=0x7f06001e;
        public static final int white_select=0x7f06001f;
        public static final int gray_bg=0x7f060020;
        public static final int text_color_response=0x7f060021;
        public static final int default_text_color=0x7f060022;
        public static final int folder_text_color=0x7f060023;
        public static final int frame_button_text_light=0x7f060024;
    }
    public static final class dimen {
        /** 默认边距
         */
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        /** 底部栏高度
         */
        public static final int bottom_bar_height=0x7f070003;
        /** 缩略图的size
         */
        public static final int thumbnail_imageview_size=0x7f070002;
        public static final int shutter_bottom_size=0x7f070005;
        public static final int top_menu_bar_height=0x7f070004;
        public static final int editor_bar_height=0x7f070024;
        public static final int album_header_bar_height=0x7f070006;
        public static final int album_header_btn_width=0x7f070009;
        public static final int indicator_right_padding=0x7f070011;
        public static final int indicator_corner_radius=0x7f070012;
        public static final int indicator_internal_padding=0x7f070013;
        public static final int header_footer_top_bottom_padding=0x7f070015;
        public static final int header_footer_left_right_padding=0x7f070014;
        public static final int top_bar_height=0x7f070016;
        public static final int top_goback_width=0x7f070017;
        public static final int top_gonext_width=0x7f070018;
        public static final int head_image_width=0x7f070019;
        public static final int head_image_height=0x7f07001a;
        public static final int focus_btn_width=0x7f07001b;
        public static final int focus_btn_height=0x7f07001c;
        public static final int comment_width=0x7f07001d;
        public static final int btn_add_width=0x7f07001e;
        public static final int btn_add_height=0x7f07001f;
        public static final int btn_like_width=0x7f070021;
        public static final int btn_like_height=0x7f070022;
        public static final int focus_textsize=0x7f070020;
        public static final int like_textsize=0x7f070023;
        public static final int btn_bottom_width=0x7f070025;
        public static final int btn_bottom_height=0x7f070026;
        public static final int btn_camera_width=0x7f070027;
        public static final int btn_camera_height=0x7f070028;
        public static final int txt_bottom=0x7f070029;
        public static final int discovery_user_baby_height=0x7f07002a;
        public static final int discovery_share_baby_height=0x7f07002b;
        public static final int linear_image_margin=0x7f07002c;
        public static final int release_baby_width=0x7f07002d;
        public static final int release_baby_height=0x7f07002e;
        public static final int release_editor_height=0x7f07002f;
        public static final int release_desc_height=0x7f070030;
        public static final int release_desc_line_height=0x7f070031;
        public static final int editor_tag_height=0x7f070032;
        public static final int img_bottom_height=0x7f070033;
        public static final int tag_head_width=0x7f070034;
        public static final int tag_head_height=0x7f070035;
        public static final int baby_height=0x7f070036;
        public static final int special_name_height=0x7f070037;
        public static final int top_ll_height=0x7f070038;
        public static final int camera_bottom_bar_height=0x7f070039;
        public static final int baby_comment_edtor_height=0x7f07003a;
        public static final int baby_comment_time_width=0x7f07003b;
        public static final int album_rooter_bar_height=0x7f07000a;
        public static final int album_rooter_bar_text_size=0x7f07000b;
        public static final int videodetails_textsize_time=0x7f07000c;
        public static final int video_bottom_bar_height=0x7f07000d;
        public static final int image_size=0x7f07000e;
        public static final int space_size=0x7f07000f;
        public static final int folder_cover_size=0x7f070010;
        public static final int item_click_logo_size=0x7f07003c;
        public static final int item_click_three_logo_size=0x7f07003d;
        public static final int left_back_size=0x7f07003e;
        public static final int btn_getcode_width=0x7f07003f;
        public static final int btn_at_size=0x7f070040;
        public static final int list_divider_height=0x7f070041;
        public static final int title_view_left_back_padding_left=0x7f070007;
        public static final int title_view_left_back_padding_right=0x7f070008;
    }
    public static final class drawable {
        public static final int aboutus_pointer=0x7f020000;
        public static final int action_btn=0x7f020001;
        public static final int address_book=0x7f020002;
        public static final int albumset_preselected=0x7f020003;
        public static final int albumset_selected=0x7f020004;
        public static final int app_pic=0x7f020005;
        public static final int arrow_right=0x7f020006;
        public static final int asv=0x7f020007;
        public static final int asy=0x7f020008;
        public static final int auth_follow_cb_chd=0x7f020009;
        public static final int auth_follow_cb_unc=0x7f02000a;
        public static final int auth_title_back=0x7f02000b;
        public static final int avatar_default=0x7f02000c;
        public static final int back=0x7f02000d;
        public static final int back_without_corner=0x7f02000e;
        public static final int badge_ifaux=0x7f02000f;
        public static final int bg_border_green=0x7f020010;
        public static final int bind=0x7f020011;
        public static final int blue_point=0x7f020012;
        public static final int btn_back=0x7f020013;
        public static final int btn_back_02_selector=0x7f020014;
        public static final int btn_back_nor=0x7f020015;
        public static final int btn_back_to_camera_normal=0x7f020016;
        public static final int btn_back_to_camera_pressed=0x7f020017;
        public static final int btn_back_to_camera_selector=0x7f020018;
        public static final int btn_bg_border=0x7f020019;
        public static final int btn_bg_border_2=0x7f02001a;
        public static final int btn_bg_gray=0x7f02001b;
        public static final int btn_bg_gray_border=0x7f02001c;
        public static final int btn_bg_green=0x7f02001d;
        public static final int btn_bg_green_2=0x7f02001e;
        public static final int btn_bg_green_4=0x7f02001f;
        public static final int btn_bg_green_border=0x7f020020;
        public static final int btn_bg_green_border_4=0x7f020021;
        public static final int btn_bg_red_2=0x7f020022;
        public static final int btn_camera_all=0x7f020023;
        public static final int btn_camera_all_click=0x7f020024;
        public static final int btn_camera_selector=0x7f020025;
        public static final int btn_flash_auto=0x7f020026;
        public static final int btn_flash_off=0x7f020027;
        public static final int btn_flash_on=0x7f020028;
        public static final int btn_flash_torch=0x7f020029;
        public static final int btn_photopage_top_bar_selector=0x7f02002a;
        public static final int btn_play_vedio=0x7f02002b;
        public static final int btn_play_vedio_b=0x7f02002c;
        public static final int btn_selected=0x7f02002d;
        public static final int btn_shutter_camera=0x7f02002e;
        public static final int btn_shutter_record=0x7f02002f;
        public static final int btn_shutter_recording=0x7f020030;
        public static final int btn_shutter_video=0x7f020031;
        public static final int btn_shutter_video_click=0x7f020032;
        public static final int btn_stop_red=0x7f020033;
        public static final int btn_stop_red_click=0x7f020034;
        public static final int btn_unselected=0x7f020035;
        public static final int bullet_red=0x7f020036;
        public static final int cam_click=0x7f020037;
        public static final int cam_release=0x7f020038;
        public static final int camera_selected=0x7f020039;
        public static final int camera_unselected=0x7f02003a;
        public static final int chips_edittext_gb=0x7f02003b;
        public static final int circle_camera=0x7f02003c;
        public static final int circle_of_friends=0x7f02003d;
        public static final int classic_platform_corners_bg=0x7f02003e;
        public static final int color_white_yellow=0x7f02003f;
        public static final int default_baby_image=0x7f020040;
        public static final int default_check=0x7f020041;
        public static final int default_check_s=0x7f020042;
        public static final int default_error=0x7f020043;
        public static final int default_head_image=0x7f020044;
        public static final int default_ptr_flip=0x7f020045;
        public static final int default_ptr_rotate=0x7f020046;
        public static final int discovery_selected=0x7f020047;
        public static final int discovery_unselected=0x7f020048;
        public static final int edit_bg_border=0x7f020049;
        public static final int edittext_back=0x7f02004a;
        public static final int empty_photo=0x7f02004b;
        public static final int focus_add=0x7f02004c;
        public static final int focus_check=0x7f02004d;
        public static final int focus_focus_failed=0x7f02004e;
        public static final int focus_focused=0x7f02004f;
        public static final int focus_focusing=0x7f020050;
        public static final int frame_button_bg=0x7f020051;
        public static final int frame_button_cutline=0x7f020052;
        public static final int frame_button_n=0x7f020053;
        public static final int frame_button_p=0x7f020054;
        public static final int friends=0x7f020055;
        public static final int gg_ic_video_play=0x7f020056;
        public static final int gg_ic_video_play_on=0x7f020057;
        public static final int green_chart=0x7f020058;
        public static final int green_divide=0x7f020059;
        public static final int green_heart=0x7f02005a;
        public static final int green_text_bg=0x7f02005b;
        public static final int have_new_effect_flag=0x7f02005c;
        public static final int homepage_selected=0x7f02005d;
        public static final int homepage_unselected=0x7f02005e;
        public static final int ic_add=0x7f02005f;
        public static final int ic_attag=0x7f020060;
        public static final int ic_atuser=0x7f020061;
        public static final int ic_both_focus=0x7f020062;
        public static final int ic_camera_top_bar_flash_auto_click=0x7f020063;
        public static final int ic_camera_top_bar_flash_auto_normal=0x7f020064;
        public static final int ic_camera_top_bar_flash_off_click=0x7f020065;
        public static final int ic_camera_top_bar_flash_off_normal=0x7f020066;
        public static final int ic_camera_top_bar_flash_on_click=0x7f020067;
        public static final int ic_camera_top_bar_flash_on_normal=0x7f020068;
        public static final int ic_camera_top_bar_flash_torch_click=0x7f020069;
        public static final int ic_camera_top_bar_flash_torch_normal=0x7f02006a;
        public static final int ic_camera_top_bar_my_center=0x7f02006b;
        public static final int ic_camera_top_bar_my_center_normal=0x7f02006c;
        public static final int ic_camera_top_bar_my_center_pressed=0x7f02006d;
        public static final int ic_camera_top_bar_setting=0x7f02006e;
        public static final int ic_camera_top_bar_setting_click=0x7f02006f;
        public static final int ic_camera_top_bar_setting_normal=0x7f020070;
        public static final int ic_camera_top_bar_sw_camera=0x7f020071;
        public static final int ic_camera_top_bar_sw_camera_click=0x7f020072;
        public static final int ic_camera_top_bar_sw_camera_normal=0x7f020073;
        public static final int ic_check=0x7f020074;
        public static final int ic_close=0x7f020075;
        public static final int ic_collect=0x7f020076;
        public static final int ic_error=0x7f020077;
        public static final int ic_focus=0x7f020078;
        public static final int ic_gray_bg=0x7f020079;
        public static final int ic_have_collect=0x7f02007a;
        public static final int ic_have_focus=0x7f02007b;
        public static final int ic_launcher=0x7f02007c;
        public static final int ic_menu_back=0x7f02007d;
        public static final int ic_no_tag=0x7f02007e;
        public static final int ic_stub=0x7f02007f;
        public static final int ic_switch_camera=0x7f020080;
        public static final int ic_switch_video=0x7f020081;
        public static final int ic_switcher_menu_indicator=0x7f020082;
        public static final int ic_tag=0x7f020083;
        public static final int ic_title_close=0x7f020084;
        public static final int ic_toolbar_user_normal=0x7f020085;
        public static final int ic_yes_tag=0x7f020086;
        public static final int ic_yyb=0x7f020087;
        public static final int icon=0x7f020088;
        public static final int icon_back02=0x7f020089;
        public static final int icon_back02_click=0x7f02008a;
        public static final int icon_back2=0x7f02008b;
        public static final int icon_back2_click=0x7f02008c;
        public static final int icon_binding=0x7f02008d;
        public static final int icon_copy=0x7f02008e;
        public static final int icon_img_check=0x7f02008f;
        public static final int icon_img_uncheck=0x7f020090;
        public static final int icon_left=0x7f020091;
        public static final int icon_photo_choice=0x7f020092;
        public static final int icon_rec=0x7f020093;
        public static final int icon_report=0x7f020094;
        public static final int icon_smile=0x7f020095;
        public static final int icon_unbinding=0x7f020096;
        public static final int image_add=0x7f020097;
        public static final int image_gray_circle=0x7f020098;
        public static final int image_green_circle=0x7f020099;
        public static final int image_select_circle=0x7f02009a;
        public static final int img_cancel=0x7f02009b;
        public static final int indicator_arrow=0x7f02009c;
        public static final int indicator_bg_bottom=0x7f02009d;
        public static final int indicator_bg_top=0x7f02009e;
        public static final int launchimage=0x7f02009f;
        public static final int layout_selected=0x7f0200a0;
        public static final int light_blue_point=0x7f0200a1;
        public static final int listview_divider_line=0x7f0200a2;
        public static final int listview_item_selector=0x7f0200a3;
        public static final int listview_item_selector_bg=0x7f0200a4;
        public static final int lock=0x7f0200a5;
        public static final int locked=0x7f0200a6;
        public static final int login_btn_bg=0x7f0200a7;
        public static final int logo_bluetooth=0x7f0200a8;
        public static final int logo_douban=0x7f0200a9;
        public static final int logo_dropbox=0x7f0200aa;
        public static final int logo_email=0x7f0200ab;
        public static final int logo_evernote=0x7f0200ac;
        public static final int logo_facebook=0x7f0200ad;
        public static final int logo_facebookmessenger=0x7f0200ae;
        public static final int logo_flickr=0x7f0200af;
        public static final int logo_foursquare=0x7f0200b0;
        public static final int logo_googleplus=0x7f0200b1;
        public static final int logo_instagram=0x7f0200b2;
        public static final int logo_instapaper=0x7f0200b3;
        public static final int logo_kaixin=0x7f0200b4;
        public static final int logo_kakaostory=0x7f0200b5;
        public static final int logo_kakaotalk=0x7f0200b6;
        public static final int logo_laiwang=0x7f0200b7;
        public static final int logo_laiwangmoments=0x7f0200b8;
        public static final int logo_line=0x7f0200b9;
        public static final int logo_linkedin=0x7f0200ba;
        public static final int logo_mingdao=0x7f0200bb;
        public static final int logo_pinterest=0x7f0200bc;
        public static final int logo_pocket=0x7f0200bd;
        public static final int logo_qq=0x7f0200be;
        public static final int logo_qzone=0x7f0200bf;
        public static final int logo_renren=0x7f0200c0;
        public static final int logo_shortmessage=0x7f0200c1;
        public static final int logo_sinaweibo=0x7f0200c2;
        public static final int logo_sohusuishenkan=0x7f0200c3;
        public static final int logo_tencentweibo=0x7f0200c4;
        public static final int logo_tumblr=0x7f0200c5;
        public static final int logo_twitter=0x7f0200c6;
        public static final int logo_vkontakte=0x7f0200c7;
        public static final int logo_wechat=0x7f0200c8;
        public static final int logo_wechatfavorite=0x7f0200c9;
        public static final int logo_wechatmoments=0x7f0200ca;
        public static final int logo_whatsapp=0x7f0200cb;
        public static final int logo_yixin=0x7f0200cc;
        public static final int logo_yixinmoments=0x7f0200cd;
        public static final int logo_youdao=0x7f0200ce;
        public static final int main_bottom_discovery_level=0x7f0200cf;
        public static final int main_bottom_dynamic_level=0x7f0200d0;
        public static final int main_bottom_home_level=0x7f0200d1;
        public static final int main_bottom_mylocal_level=0x7f0200d2;
        public static final int multi_tip=0x7f0200d3;
        public static final int mydetail_selected=0x7f0200d4;
        public static final int mydetail_unselected=0x7f0200d5;
        public static final int mylocal_setting=0x7f0200d6;
        public static final int news_selected=0x7f0200d7;
        public static final int news_unselected=0x7f0200d8;
        public static final int password=0x7f0200d9;
        public static final int picture_setting_album_checkbox=0x7f0200da;
        public static final int pin=0x7f0200db;
        public static final int progressbar_bg=0x7f0200dc;
        public static final int progressbar_thumb_record_mix=0x7f0200dd;
        public static final int qq=0x7f0200de;
        public static final int qrcode=0x7f0200df;
        public static final int rectangle=0x7f0200e0;
        public static final int register_btn_bg=0x7f0200e1;
        public static final int register_contact=0x7f0200e2;
        public static final int release_tag_level=0x7f0200e3;
        public static final int release_un_wechat=0x7f0200e4;
        public static final int release_un_weibo=0x7f0200e5;
        public static final int release_wechat=0x7f0200e6;
        public static final int release_weibo=0x7f0200e7;
        public static final int round_avatar_default=0x7f0200e8;
        public static final int select_discovery=0x7f0200e9;
        public static final int select_dynamic=0x7f0200ea;
        public static final int select_home=0x7f0200eb;
        public static final int select_mylocal=0x7f0200ec;
        public static final int selector_indicator=0x7f0200ed;
        public static final int shape_all_bg=0x7f0200ee;
        public static final int shape_bottom_bg=0x7f0200ef;
        public static final int shape_top_bg=0x7f0200f0;
        public static final int sina_logo=0x7f0200f1;
        public static final int skyblue_actionbar_back_btn=0x7f0200f2;
        public static final int skyblue_actionbar_ok_btn=0x7f0200f3;
        public static final int skyblue_editpage_bg=0x7f0200f4;
        public static final int skyblue_editpage_close=0x7f0200f5;
        public static final int skyblue_editpage_divider=0x7f0200f6;
        public static final int skyblue_editpage_image_bg=0x7f0200f7;
        public static final int skyblue_editpage_image_remove=0x7f0200f8;
        public static final int skyblue_logo_baidutieba=0x7f0200f9;
        public static final int skyblue_logo_baidutieba_checked=0x7f0200fa;
        public static final int skyblue_logo_bluetooth=0x7f0200fb;
        public static final int skyblue_logo_bluetooth_checked=0x7f0200fc;
        public static final int skyblue_logo_douban=0x7f0200fd;
        public static final int skyblue_logo_douban_checked=0x7f0200fe;
        public static final int skyblue_logo_dropbox=0x7f0200ff;
        public static final int skyblue_logo_dropbox_checked=0x7f020100;
        public static final int skyblue_logo_email=0x7f020101;
        public static final int skyblue_logo_email_checked=0x7f020102;
        public static final int skyblue_logo_evernote=0x7f020103;
        public static final int skyblue_logo_evernote_checked=0x7f020104;
        public static final int skyblue_logo_facebook=0x7f020105;
        public static final int skyblue_logo_facebook_checked=0x7f020106;
        public static final int skyblue_logo_facebookmessenger=0x7f020107;
        public static final int skyblue_logo_facebookmessenger_checked=0x7f020108;
        public static final int skyblue_logo_flickr=0x7f020109;
        public static final int skyblue_logo_flickr_checked=0x7f02010a;
        public static final int skyblue_logo_foursquare=0x7f02010b;
        public static final int skyblue_logo_foursquare_checked=0x7f02010c;
        public static final int skyblue_logo_googleplus=0x7f02010d;
        public static final int skyblue_logo_googleplus_checked=0x7f02010e;
        public static final int skyblue_logo_instagram=0x7f02010f;
        public static final int skyblue_logo_instagram_checked=0x7f020110;
        public static final int skyblue_logo_instapaper=0x7f020111;
        public static final int skyblue_logo_instapaper_checked=0x7f020112;
        public static final int skyblue_logo_kaixin=0x7f020113;
        public static final int skyblue_logo_kaixin_checked=0x7f020114;
        public static final int skyblue_logo_kakaostory=0x7f020115;
        public static final int skyblue_logo_kakaostory_checked=0x7f020116;
        public static final int skyblue_logo_kakaotalk=0x7f020117;
        public static final int skyblue_logo_kakaotalk_checked=0x7f020118;
        public static final int skyblue_logo_laiwangmoments=0x7f020119;
        public static final int skyblue_logo_laiwangmoments_checked=0x7f02011a;
        public static final int skyblue_logo_line=0x7f02011b;
        public static final int skyblue_logo_line_checked=0x7f02011c;
        public static final int skyblue_logo_linkedin=0x7f02011d;
        public static final int skyblue_logo_linkedin_checked=0x7f02011e;
        public static final int skyblue_logo_mingdao=0x7f02011f;
        public static final int skyblue_logo_mingdao_checked=0x7f020120;
        public static final int skyblue_logo_neteasemicroblog=0x7f020121;
        public static final int skyblue_logo_neteasemicroblog_checked=0x7f020122;
        public static final int skyblue_logo_pinterest=0x7f020123;
        public static final int skyblue_logo_pinterest_checked=0x7f020124;
        public static final int skyblue_logo_pocket=0x7f020125;
        public static final int skyblue_logo_pocket_checked=0x7f020126;
        public static final int skyblue_logo_qq=0x7f020127;
        public static final int skyblue_logo_qq_checked=0x7f020128;
        public static final int skyblue_logo_qzone=0x7f020129;
        public static final int skyblue_logo_qzone_checked=0x7f02012a;
        public static final int skyblue_logo_renren=0x7f02012b;
        public static final int skyblue_logo_renren_checked=0x7f02012c;
        public static final int skyblue_logo_shortmessage=0x7f02012d;
        public static final int skyblue_logo_shortmessage_checked=0x7f02012e;
        public static final int skyblue_logo_sinaweibo=0x7f02012f;
        public static final int skyblue_logo_sinaweibo_checked=0x7f020130;
        public static final int skyblue_logo_sohumicroblog=0x7f020131;
        public static final int skyblue_logo_sohumicroblog_checked=0x7f020132;
        public static final int skyblue_logo_sohusuishenkan=0x7f020133;
        public static final int skyblue_logo_sohusuishenkan_checked=0x7f020134;
        public static final int skyblue_logo_tencentweibo=0x7f020135;
        public static final int skyblue_logo_tencentweibo_checked=0x7f020136;
        public static final int skyblue_logo_tumblr=0x7f020137;
        public static final int skyblue_logo_tumblr_checked=0x7f020138;
        public static final int skyblue_logo_twitter=0x7f020139;
        public static final int skyblue_logo_twitter_checked=0x7f02013a;
        public static final int skyblue_logo_vkontakte=0x7f02013b;
        public static final int skyblue_logo_vkontakte_checked=0x7f02013c;
        public static final int skyblue_logo_wechat=0x7f02013d;
        public static final int skyblue_logo_wechat_checked=0x7f02013e;
        public static final int skyblue_logo_wechatfavorite=0x7f02013f;
        public static final int skyblue_logo_wechatfavorite_checked=0x7f020140;
        public static final int skyblue_logo_wechatmoments=0x7f020141;
        public static final int skyblue_logo_wechatmoments_checked=0x7f020142;
        public static final int skyblue_logo_whatsapp=0x7f020143;
        public static final int skyblue_logo_whatsapp_checked=0x7f020144;
        public static final int skyblue_logo_yixin=0x7f020145;
        public static final int skyblue_logo_yixin_checked=0x7f020146;
        public static final int skyblue_logo_yixinmoments=0x7f020147;
        public static final int skyblue_logo_yixinmoments_checked=0x7f020148;
        public static final int skyblue_logo_youdao=0x7f020149;
        public static final int skyblue_logo_youdao_checked=0x7f02014a;
        public static final int skyblue_platform_checked=0x7f02014b;
        public static final int skyblue_platform_checked_disabled=0x7f02014c;
        public static final int skyblue_platform_list_item=0x7f02014d;
        public static final int skyblue_platform_list_item_selected=0x7f02014e;
        public static final int skyblue_platform_list_selector=0x7f02014f;
        public static final int ssdk_auth_title_back=0x7f020150;
        public static final int ssdk_back_arr=0x7f020151;
        public static final int ssdk_logo=0x7f020152;
        public static final int ssdk_oks_ptr_ptr=0x7f020153;
        public static final int ssdk_oks_shake_to_share_back=0x7f020154;
        public static final int ssdk_oks_yaoyiyao=0x7f020155;
        public static final int ssdk_title_div=0x7f020156;
        public static final int start_logo=0x7f020157;
        public static final int tab_bg=0x7f020158;
        public static final int test_add=0x7f020159;
        public static final int test_comment=0x7f02015a;
        public static final int test_heart=0x7f02015b;
        public static final int test_home=0x7f02015c;
        public static final int test_like=0x7f02015d;
        public static final int test_msg=0x7f02015e;
        public static final int text_indicator=0x7f02015f;
        public static final int thumb_guide_tips_new=0x7f020160;
        public static final int thumbimg_bg_selector=0x7f020161;
        public static final int thumbnail_bg=0x7f020162;
        public static final int time_clock=0x7f020163;
        public static final int tips_red=0x7f020164;
        public static final int tips_red_text=0x7f020165;
        public static final int title_back=0x7f020166;
        public static final int title_shadow=0x7f020167;
        public static final int title_text_selector=0x7f020168;
        public static final int top_goback_selected=0x7f020169;
        public static final int top_goback_selector=0x7f02016a;
        public static final int top_goback_unselected=0x7f02016b;
        public static final int top_gonext_selected=0x7f02016c;
        public static final int top_gonext_selector=0x7f02016d;
        public static final int top_gonext_unselected=0x7f02016e;
        public static final int topic_add=0x7f02016f;
        public static final int topic_more=0x7f020170;
        public static final int topic_recommend=0x7f020171;
        public static final int two_dimension_code=0x7f020172;
        public static final int unbind=0x7f020173;
        public static final int unselect_discovery=0x7f020174;
        public static final int unselect_dynamic=0x7f020175;
        public static final int unselect_home=0x7f020176;
        public static final int unselect_mylocal=0x7f020177;
        public static final int user=0x7f020178;
        public static final int userinfo_item_selector=0x7f020179;
        public static final int video_detail_player_pause=0x7f02017a;
        public static final int video_detail_player_start=0x7f02017b;
        public static final int video_detail_player_top_bg=0x7f02017c;
        public static final int video_pause_bg=0x7f02017d;
        public static final int video_player_bg=0x7f02017e;
        public static final int weibo=0x7f02017f;
        public static final int weixin=0x7f020180;
        public static final int white_chart=0x7f020181;
        public static final int white_fork=0x7f020182;
        public static final int white_heart=0x7f020183;
    }
    public static final class id {
        public static final int FrameLayout1=0x7f0a00ad;
        public static final int about_us=0x7f0a009d;
        public static final int account_qq=0x7f0a0018;
        public static final int account_weibo=0x7f0a0022;
        public static final int account_weixin=0x7f0a001d;
        public static final int accout_phoneNum=0x7f0a000f;
        public static final int accout_resetcode=0x7f0a0015;
        public static final int action_settings=0x7f0a015f;
        public static final int actionbarLayout=0x7f0a013a;
        public static final int album_bottom_bar=0x7f0a00af;
        public static final int album_item_bottom_bar=0x7f0a00c2;
        public static final int album_item_header_bar=0x7f0a00c1;
        public static final int albumview=0x7f0a00ae;
        public static final int albumviewpager=0x7f0a00c0;
        public static final int arrow=0x7f0a0011;
        public static final int arrow2=0x7f0a0017;
        public static final int arrow3=0x7f0a001a;
        public static final int arrow4=0x7f0a001f;
        public static final int arrow5=0x7f0a0024;
        public static final int atDescTextView=0x7f0a0146;
        public static final int atLayout=0x7f0a0141;
        public static final int atTextView=0x7f0a0145;
        public static final int backImageView=0x7f0a0149;
        public static final int both=0x7f0a0003;
        public static final int bt_alert=0x7f0a0133;
        public static final int bt_cancel=0x7f0a0044;
        public static final int bt_del=0x7f0a0132;
        public static final int bt_like=0x7f0a003d;
        public static final int bt_msg=0x7f0a0115;
        public static final int bt_ok=0x7f0a0045;
        public static final int bt_send=0x7f0a012e;
        public static final int bt_tip=0x7f0a0042;
        public static final int bt_toggle=0x7f0a007a;
        public static final int bt_userinfo=0x7f0a00f6;
        public static final int btnVideoPlayOrPause=0x7f0a0158;
        public static final int btn_flash_mode=0x7f0a00de;
        public static final int btn_invite=0x7f0a011c;
        public static final int btn_login=0x7f0a0050;
        public static final int btn_logout=0x7f0a009a;
        public static final int btn_post_discovery=0x7f0a00f8;
        public static final int btn_shutter_camera=0x7f0a00db;
        public static final int btn_switch_camera=0x7f0a00dd;
        public static final int btn_tag_discovery=0x7f0a00fa;
        public static final int btn_thumbnail=0x7f0a00dc;
        public static final int btn_userinfo_discovery=0x7f0a00f9;
        public static final int button1=0x7f0a011f;
        public static final int cameraView=0x7f0a00df;
        public static final int camera_bottom_bar=0x7f0a00d9;
        public static final int camera_header_bar=0x7f0a00da;
        public static final int camera_image=0x7f0a00ce;
        public static final int camera_layout=0x7f0a00cd;
        public static final int camera_text=0x7f0a00cf;
        public static final int checkbox=0x7f0a00fe;
        public static final int checkedImageView=0x7f0a014e;
        public static final int checkmark=0x7f0a012b;
        public static final int closeImageView=0x7f0a013e;
        public static final int container=0x7f0a00d8;
        public static final int cover=0x7f0a0126;
        public static final int crop_image_view=0x7f0a0043;
        public static final int delete=0x7f0a00b1;
        public static final int disabled=0x7f0a0000;
        public static final int disclaimer=0x7f0a009c;
        public static final int discovery_image=0x7f0a00cb;
        public static final int discovery_layout=0x7f0a00ca;
        public static final int discovery_text=0x7f0a00cc;
        public static final int divide1=0x7f0a0014;
        public static final int divide2=0x7f0a001c;
        public static final int divide3=0x7f0a0021;
        public static final int divider=0x7f0a013f;
        public static final int dividline=0x7f0a0026;
        public static final int edit=0x7f0a00ba;
        public static final int edtTxt1=0x7f0a00e7;
        public static final int et_add_desc=0x7f0a008d;
        public static final int et_add_title=0x7f0a008c;
        public static final int et_code=0x7f0a004d;
        public static final int et_comment=0x7f0a012c;
        public static final int et_new_password=0x7f0a0090;
        public static final int et_old_password=0x7f0a008f;
        public static final int et_password=0x7f0a0082;
        public static final int et_phone=0x7f0a007f;
        public static final int et_phone_confirm_password=0x7f0a0091;
        public static final int et_pwd=0x7f0a004e;
        public static final int et_response=0x7f0a0035;
        public static final int et_specialname=0x7f0a00a5;
        public static final int et_tag=0x7f0a002e;
        public static final int et_tel=0x7f0a0086;
        public static final int et_username=0x7f0a00a6;
        public static final int et_validcode=0x7f0a0080;
        public static final int fl_inner=0x7f0a0135;
        public static final int flip=0x7f0a0008;
        public static final int focusImageView=0x7f0a00e1;
        public static final int footer=0x7f0a00f2;
        public static final int grid=0x7f0a00f1;
        public static final int gridView=0x7f0a014b;
        public static final int gridview=0x7f0a0009;
        public static final int gv=0x7f0a015e;
        public static final int hScrollView=0x7f0a0143;
        public static final int header_bar_album_title=0x7f0a00b4;
        public static final int header_bar_back=0x7f0a00b3;
        public static final int header_bar_enter_selection=0x7f0a00b5;
        public static final int header_bar_leave_selection=0x7f0a00b7;
        public static final int header_bar_navi=0x7f0a00b2;
        public static final int header_bar_photo_back=0x7f0a00bc;
        public static final int header_bar_photo_browse=0x7f0a00bb;
        public static final int header_bar_photo_count=0x7f0a00bd;
        public static final int header_bar_photo_to_camera=0x7f0a00be;
        public static final int header_bar_select=0x7f0a00b6;
        public static final int header_bar_select_counter=0x7f0a00b8;
        public static final int homepage_image=0x7f0a00c8;
        public static final int homepage_layout=0x7f0a00c7;
        public static final int homepage_text=0x7f0a00c9;
        public static final int horizonImageClickableListView=0x7f0a011a;
        public static final int ib_three_login=0x7f0a00d6;
        public static final int icon=0x7f0a000d;
        public static final int image=0x7f0a00ff;
        public static final int imageBrowerView=0x7f0a0118;
        public static final int imageRemoveBtn=0x7f0a0148;
        public static final int imageView=0x7f0a0147;
        public static final int imageView1=0x7f0a00e5;
        public static final int imageView2=0x7f0a0121;
        public static final int imageView3=0x7f0a0122;
        public static final int imageView4=0x7f0a0123;
        public static final int imageView5=0x7f0a0124;
        public static final int image_LinearLayout=0x7f0a0120;
        public static final int image_grid=0x7f0a0046;
        public static final int imagesLinearLayout=0x7f0a0144;
        public static final int imgThumbnail=0x7f0a00fc;
        public static final int indicator=0x7f0a0127;
        public static final int item_header=0x7f0a0110;
        public static final int iv_add_contact=0x7f0a0048;
        public static final int iv_add_from_phone=0x7f0a0052;
        public static final int iv_arrow=0x7f0a010a;
        public static final int iv_attag=0x7f0a0131;
        public static final int iv_atuser=0x7f0a0130;
        public static final int iv_back=0x7f0a00f7;
        public static final int iv_badge=0x7f0a00c6;
        public static final int iv_close=0x7f0a009b;
        public static final int iv_collect=0x7f0a00a2;
        public static final int iv_date=0x7f0a0114;
        public static final int iv_discovery=0x7f0a0069;
        public static final int iv_dynamic=0x7f0a00c4;
        public static final int iv_focus=0x7f0a010d;
        public static final int iv_friend_recommend=0x7f0a005b;
        public static final int iv_gallery_item=0x7f0a0112;
        public static final int iv_head_image=0x7f0a0037;
        public static final int iv_home=0x7f0a0066;
        public static final int iv_invite_to_qq=0x7f0a0055;
        public static final int iv_invite_to_wechat=0x7f0a0058;
        public static final int iv_left_drawable=0x7f0a0105;
        public static final int iv_like=0x7f0a010f;
        public static final int iv_mylocal=0x7f0a006e;
        public static final int iv_object=0x7f0a0119;
        public static final int iv_other=0x7f0a003e;
        public static final int iv_pic=0x7f0a0117;
        public static final int iv_preview_image=0x7f0a015d;
        public static final int iv_right_drawable=0x7f0a0109;
        public static final int iv_setting=0x7f0a0071;
        public static final int iv_tag=0x7f0a008a;
        public static final int iv_tag_image=0x7f0a00a0;
        public static final int iv_tag_photo=0x7f0a0101;
        public static final int iv_toggle=0x7f0a003a;
        public static final int iv_topic_add=0x7f0a012d;
        public static final int listView1=0x7f0a00fb;
        public static final int list_home=0x7f0a00f0;
        public static final int llShareToFriends=0x7f0a0097;
        public static final int llVideoDetailPlayerBottom=0x7f0a0157;
        public static final int ll_about_us=0x7f0a0099;
        public static final int ll_add_contact=0x7f0a0047;
        public static final int ll_add_from_phone=0x7f0a0051;
        public static final int ll_addtag=0x7f0a0089;
        public static final int ll_babys=0x7f0a010c;
        public static final int ll_bind=0x7f0a0096;
        public static final int ll_camera=0x7f0a006b;
        public static final int ll_circle=0x7f0a0085;
        public static final int ll_clean_cache=0x7f0a0094;
        public static final int ll_comment=0x7f0a0041;
        public static final int ll_commit=0x7f0a00f4;
        public static final int ll_disclaim=0x7f0a0098;
        public static final int ll_discovery=0x7f0a0068;
        public static final int ll_dynamic=0x7f0a006c;
        public static final int ll_fans=0x7f0a0077;
        public static final int ll_focus=0x7f0a0074;
        public static final int ll_footer=0x7f0a011d;
        public static final int ll_friend_recommend=0x7f0a005a;
        public static final int ll_grid=0x7f0a008e;
        public static final int ll_hasJoinedxunbaozl=0x7f0a0029;
        public static final int ll_head_image=0x7f0a003f;
        public static final int ll_home=0x7f0a0065;
        public static final int ll_invite2xunbaozl=0x7f0a002b;
        public static final int ll_invite_to_qq=0x7f0a0054;
        public static final int ll_invite_to_wechat=0x7f0a0057;
        public static final int ll_itemclick=0x7f0a0104;
        public static final int ll_mylocal=0x7f0a006d;
        public static final int ll_preview_image=0x7f0a015c;
        public static final int ll_special_name=0x7f0a00a9;
        public static final int ll_tag=0x7f0a00a3;
        public static final int ll_three=0x7f0a0062;
        public static final int ll_user_name=0x7f0a00a7;
        public static final int ll_view=0x7f0a00ee;
        public static final int loading=0x7f0a0100;
        public static final int lock=0x7f0a0016;
        public static final int log_in=0x7f0a009f;
        public static final int login_password=0x7f0a005f;
        public static final int login_phone=0x7f0a005e;
        public static final int logoImageView=0x7f0a014c;
        public static final int lv_atuser=0x7f0a0032;
        public static final int lv_comment=0x7f0a0034;
        public static final int lv_fans=0x7f0a0049;
        public static final int lv_focus=0x7f0a004a;
        public static final int lv_hasJoinedXunBaozl=0x7f0a002a;
        public static final int lv_hot_tag=0x7f0a0030;
        public static final int lv_inviteFriends=0x7f0a002c;
        public static final int lv_recommended_friends=0x7f0a005d;
        public static final int lv_used_tag=0x7f0a002f;
        public static final int mainRelLayout=0x7f0a013b;
        public static final int main_bottom_view=0x7f0a0064;
        public static final int main_fragment=0x7f0a0063;
        public static final int manualOnly=0x7f0a0004;
        public static final int mask=0x7f0a012a;
        public static final int move=0x7f0a00b0;
        public static final int mydetail_image=0x7f0a00d4;
        public static final int mydetail_layout=0x7f0a00d3;
        public static final int mydetail_text=0x7f0a00d5;
        public static final int name=0x7f0a0128;
        public static final int nameTextView=0x7f0a014d;
        public static final int news_image=0x7f0a00d1;
        public static final int news_layout=0x7f0a00d0;
        public static final int news_text=0x7f0a00d2;
        public static final int okImageView=0x7f0a014a;
        public static final int pager=0x7f0a0084;
        public static final int pagerview=0x7f0a00bf;
        public static final int phoneNum=0x7f0a0010;
        public static final int phoneNum_image=0x7f0a0013;
        public static final int phoneNum_text=0x7f0a0012;
        public static final int photo=0x7f0a0113;
        public static final int preview=0x7f0a00f3;
        public static final int progress_iv=0x7f0a0134;
        public static final int prompt=0x7f0a0092;
        public static final int pullDownFromTop=0x7f0a0005;
        public static final int pullFromEnd=0x7f0a0002;
        public static final int pullFromStart=0x7f0a0001;
        public static final int pullUpFromBottom=0x7f0a0006;
        public static final int pull_to_refresh_image=0x7f0a0136;
        public static final int pull_to_refresh_progress=0x7f0a0137;
        public static final int pull_to_refresh_sub_text=0x7f0a0139;
        public static final int pull_to_refresh_text=0x7f0a0138;
        public static final int qq=0x7f0a0019;
        public static final int recordInfo=0x7f0a00e2;
        public static final int registration=0x7f0a009e;
        public static final int rl_at=0x7f0a012f;
        public static final int rl_title=0x7f0a000c;
        public static final int rotate=0x7f0a0007;
        public static final int sbVideoDetailPlayer=0x7f0a015b;
        public static final int scrollView=0x7f0a0028;
        public static final int scrollview=0x7f0a000b;
        public static final int select_all=0x7f0a00b9;
        public static final int size=0x7f0a0129;
        public static final int sv_detail=0x7f0a0036;
        public static final int sv_findPeopleByName=0x7f0a0027;
        public static final int tempImageView=0x7f0a00e0;
        public static final int textCounterTextView=0x7f0a0142;
        public static final int textEditText=0x7f0a0140;
        public static final int textView1=0x7f0a00e6;
        public static final int textView2=0x7f0a011e;
        public static final int titleEditText=0x7f0a013d;
        public static final int titleLayout=0x7f0a013c;
        public static final int titledListView=0x7f0a002d;
        public static final int titled_text=0x7f0a014f;
        public static final int topTitle=0x7f0a0031;
        public static final int top_goback_ibtn=0x7f0a0150;
        public static final int top_goback_text=0x7f0a0151;
        public static final int top_gonext_ibtn=0x7f0a0153;
        public static final int top_gonext_text=0x7f0a0154;
        public static final int top_title_text=0x7f0a0152;
        public static final int tvVideoPlayRemainTime=0x7f0a015a;
        public static final int tvVideoPlayTime=0x7f0a0159;
        public static final int tv_add_from_phone=0x7f0a0053;
        public static final int tv_address=0x7f0a0039;
        public static final int tv_area=0x7f0a0073;
        public static final int tv_back=0x7f0a0087;
        public static final int tv_cache_size=0x7f0a0095;
        public static final int tv_cancel=0x7f0a00e8;
        public static final int tv_choose_pic_camera=0x7f0a00ea;
        public static final int tv_choose_pic_file=0x7f0a00eb;
        public static final int tv_collect=0x7f0a007d;
        public static final int tv_comment=0x7f0a0040;
        public static final int tv_complete=0x7f0a0093;
        public static final int tv_content=0x7f0a00ec;
        public static final int tv_date=0x7f0a010b;
        public static final int tv_desc=0x7f0a003b;
        public static final int tv_discovery=0x7f0a006a;
        public static final int tv_dynamic=0x7f0a00c5;
        public static final int tv_fans=0x7f0a0079;
        public static final int tv_fans_num=0x7f0a0078;
        public static final int tv_focus=0x7f0a0076;
        public static final int tv_focus_num=0x7f0a0075;
        public static final int tv_forgetPassword=0x7f0a0060;
        public static final int tv_friend_recommend=0x7f0a005c;
        public static final int tv_getcode=0x7f0a0081;
        public static final int tv_header_text=0x7f0a0155;
        public static final int tv_home=0x7f0a0067;
        public static final int tv_invite_to_qq=0x7f0a0056;
        public static final int tv_invite_to_wechat=0x7f0a0059;
        public static final int tv_left_label=0x7f0a0107;
        public static final int tv_left_text=0x7f0a0106;
        public static final int tv_like=0x7f0a007e;
        public static final int tv_message=0x7f0a010e;
        public static final int tv_mylocal=0x7f0a006f;
        public static final int tv_mylocal_title=0x7f0a0070;
        public static final int tv_name=0x7f0a0111;
        public static final int tv_next=0x7f0a00ac;
        public static final int tv_nick=0x7f0a0038;
        public static final int tv_notify=0x7f0a00ef;
        public static final int tv_num=0x7f0a00f5;
        public static final int tv_release=0x7f0a0088;
        public static final int tv_right_text=0x7f0a0108;
        public static final int tv_save=0x7f0a00a4;
        public static final int tv_share=0x7f0a007c;
        public static final int tv_signature=0x7f0a007b;
        public static final int tv_special_name=0x7f0a00aa;
        public static final int tv_tag_collect=0x7f0a0103;
        public static final int tv_tag_count=0x7f0a0116;
        public static final int tv_tag_name=0x7f0a0102;
        public static final int tv_tag_share=0x7f0a0125;
        public static final int tv_tagname=0x7f0a00a1;
        public static final int tv_tags=0x7f0a008b;
        public static final int tv_tellNum=0x7f0a011b;
        public static final int tv_three_name=0x7f0a00d7;
        public static final int tv_time=0x7f0a004b;
        public static final int tv_tip=0x7f0a004c;
        public static final int tv_title=0x7f0a0033;
        public static final int tv_titletip=0x7f0a004f;
        public static final int tv_toggle_album=0x7f0a00e9;
        public static final int tv_user=0x7f0a00ed;
        public static final int tv_user_name=0x7f0a00a8;
        public static final int tv_username=0x7f0a0072;
        public static final int ui_divide_line=0x7f0a0061;
        public static final int ui_toptitle=0x7f0a000e;
        public static final int unbindQQ=0x7f0a001b;
        public static final int unbindWEIBO=0x7f0a0025;
        public static final int unbindWEIXIN=0x7f0a0020;
        public static final int videoPlayerView=0x7f0a0156;
        public static final int videoicon=0x7f0a00fd;
        public static final int videoview=0x7f0a00c3;
        public static final int waterMark=0x7f0a00e3;
        public static final int web_view=0x7f0a00ab;
        public static final int webview=0x7f0a000a;
        public static final int weibo=0x7f0a0023;
        public static final int weixin=0x7f0a001e;
        public static final int wwv_multi_tips=0x7f0a003c;
        public static final int zoomSeekBar=0x7f0a00e4;
        public static final int zoom_view=0x7f0a0083;
    }
    public static final class layout {
        public static final int activity_about_us=0x7f040000;
        public static final int activity_account_setting=0x7f040001;
        public static final int activity_address_book_friends=0x7f040002;
        public static final int activity_addressbookfriends2=0x7f040003;
        public static final int activity_addtag=0x7f040004;
        public static final int activity_attag=0x7f040005;
        public static final int activity_atuser=0x7f040006;
        public static final int activity_babycomment=0x7f040007;
        public static final int activity_babydetail=0x7f040008;
        public static final int activity_crop=0x7f040009;
        public static final int activity_default=0x7f04000a;
        public static final int activity_fans=0x7f04000b;
        public static final int activity_focus=0x7f04000c;
        public static final int activity_forget_password=0x7f04000d;
        public static final int activity_friends=0x7f04000e;
        public static final int activity_friends_recommended=0x7f04000f;
        public static final int activity_group_list=0x7f040010;
        public static final int activity_login=0x7f040011;
        public static final int activity_main=0x7f040012;
        public static final int activity_other=0x7f040013;
        public static final int activity_phone_bind=0x7f040014;
        public static final int activity_picture_preview=0x7f040015;
        public static final int activity_preview_pictures=0x7f040016;
        public static final int activity_register=0x7f040017;
        public static final int activity_release=0x7f040018;
        public static final int activity_reset_password=0x7f040019;
        public static final int activity_setpassword=0x7f04001a;
        public static final int activity_setting=0x7f04001b;
        public static final int activity_splash=0x7f04001c;
        public static final int activity_start=0x7f04001d;
        public static final int activity_tagdetail=0x7f04001e;
        public static final int activity_three_login=0x7f04001f;
        public static final int activity_updatespecialname=0x7f040020;
        public static final int activity_updateusername=0x7f040021;
        public static final int activity_userinfo=0x7f040022;
        public static final int activity_web=0x7f040023;
        public static final int activity_writevalidcode=0x7f040024;
        public static final int album=0x7f040025;
        public static final int album_bottom_bar=0x7f040026;
        public static final int album_header_bar=0x7f040027;
        public static final int album_item_bottom_bar=0x7f040028;
        public static final int album_item_header_bar=0x7f040029;
        public static final int albumitem=0x7f04002a;
        public static final int bottom_frame_dynamic=0x7f04002b;
        public static final int bottom_view=0x7f04002c;
        public static final int bt_three_login=0x7f04002d;
        public static final int btn_green_bg=0x7f04002e;
        public static final int btn_green_border=0x7f04002f;
        public static final int btn_like_green_border=0x7f040030;
        public static final int btn_msg_green_border=0x7f040031;
        public static final int camera=0x7f040032;
        public static final int camera_bottom_bar=0x7f040033;
        public static final int camera_header_bar=0x7f040034;
        public static final int camera_view=0x7f040035;
        public static final int cameracontainer=0x7f040036;
        public static final int chips_adapter=0x7f040037;
        public static final int chips_blank_edittext=0x7f040038;
        public static final int chips_edittext=0x7f040039;
        public static final int cmp_customer_actionbar=0x7f04003a;
        public static final int dialog_modify_pic=0x7f04003b;
        public static final int dialog_progress=0x7f04003c;
        public static final int dialog_text_progress=0x7f04003d;
        public static final int dialog_titletip=0x7f04003e;
        public static final int discovery_view=0x7f04003f;
        public static final int fragment_discovery=0x7f040040;
        public static final int fragment_dynamic=0x7f040041;
        public static final int fragment_home=0x7f040042;
        public static final int fragment_multi_image=0x7f040043;
        public static final int fragment_mylocal=0x7f040044;
        public static final int fragment_mylocal_fans=0x7f040045;
        public static final int fragment_mylocal_focus=0x7f040046;
        public static final int frame_discovery=0x7f040047;
        public static final int frame_discovery_post=0x7f040048;
        public static final int frame_discovery_userinfo=0x7f040049;
        public static final int homepage_view=0x7f04004a;
        public static final int image_back=0x7f04004b;
        public static final int image_wrap=0x7f04004c;
        public static final int item_album_grid=0x7f04004d;
        public static final int item_album_pager=0x7f04004e;
        public static final int item_attag=0x7f04004f;
        public static final int item_click=0x7f040050;
        public static final int item_comment=0x7f040051;
        public static final int item_discovery_tag=0x7f040052;
        public static final int item_discovery_user=0x7f040053;
        public static final int item_dynamic_focus=0x7f040054;
        public static final int item_dynamic_focus2=0x7f040055;
        public static final int item_dynamic_notify=0x7f040056;
        public static final int item_dynamic_notify2=0x7f040057;
        public static final int item_friends_has_joined=0x7f040058;
        public static final int item_gallery=0x7f040059;
        public static final int item_gridview=0x7f04005a;
        public static final int item_home=0x7f04005b;
        public static final int item_hot_tag=0x7f04005c;
        public static final int item_image=0x7f04005d;
        public static final int item_imagebrower_view=0x7f04005e;
        public static final int item_invite_friends=0x7f04005f;
        public static final int item_list_footer=0x7f040060;
        public static final int item_listview=0x7f040061;
        public static final int item_mylocal_collect=0x7f040062;
        public static final int item_mylocal_fans=0x7f040063;
        public static final int item_mylocal_focus=0x7f040064;
        public static final int item_simpleuser=0x7f040065;
        public static final int list_item_camera=0x7f040066;
        public static final int list_item_folder=0x7f040067;
        public static final int list_item_image=0x7f040068;
        public static final int ll_editor_bar=0x7f040069;
        public static final int ll_gray_line=0x7f04006a;
        public static final int ll_title=0x7f04006b;
        public static final int ll_vertical_line=0x7f04006c;
        public static final int mydetail_view=0x7f04006d;
        public static final int news_view=0x7f04006e;
        public static final int pop_operate=0x7f04006f;
        public static final int progress_dialog_view=0x7f040070;
        public static final int pull_to_refresh_header_horizontal=0x7f040071;
        public static final int pull_to_refresh_header_vertical=0x7f040072;
        public static final int rl_title=0x7f040073;
        public static final int skyblue_editpage=0x7f040074;
        public static final int skyblue_editpage_at_layout=0x7f040075;
        public static final int skyblue_editpage_inc_image_layout=0x7f040076;
        public static final int skyblue_share_actionbar=0x7f040077;
        public static final int skyblue_share_platform_list=0x7f040078;
        public static final int skyblue_share_platform_list_item=0x7f040079;
        public static final int tab_item_view=0x7f04007a;
        public static final int title=0x7f04007b;
        public static final int top_view=0x7f04007c;
        public static final int ui_divid_line=0x7f04007d;
        public static final int ui_header_listtext=0x7f04007e;
        public static final int ui_response_edittext=0x7f04007f;
        public static final int ui_top_title=0x7f040080;
        public static final int video_bottom_bar=0x7f040081;
        public static final int view_preview_image=0x7f040082;
        public static final int view_simple_grid_refreshview=0x7f040083;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
        public static final int menu_preview_pictures=0x7f0b0001;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
    }
    public static final class string {
        public static final int Files=0x7f080003;
        public static final int Image=0x7f080004;
        public static final int Thumbnail=0x7f080005;
        public static final int Video=0x7f080006;
        public static final int about_us=0x7f080077;
        public static final int accont_QQ=0x7f0800d8;
        public static final int accont_WEIBO=0x7f0800da;
        public static final int accont_WEIXIN=0x7f0800d9;
        public static final int accont_phoneNum=0x7f0800d6;
        public static final int accont_resetcode=0x7f0800d7;
        public static final int account_bind=0x7f0800d5;
        public static final int action_settings=0x7f080001;
        public static final int add_friends=0x7f0800c7;
        public static final int add_from_phone=0x7f0800c8;
        public static final int add_from_weibo=0x7f0800c9;
        public static final int add_photo_desc=0x7f0800c0;
        public static final int add_tag=0x7f0800bf;
        public static final int add_tags_tip=0x7f0800c5;
        public static final int add_title=0x7f0800be;
        public static final int address_book_friends=0x7f0800cf;
        public static final int album=0x7f0800ba;
        public static final int album_enter_select=0x7f080007;
        public static final int album_message=0x7f080011;
        public static final int album_phoot_select_all=0x7f08000a;
        public static final int album_phoot_unselect_all=0x7f08000b;
        public static final int album_photo_select_tip=0x7f080009;
        public static final int album_title=0x7f08000c;
        public static final int albumitem=0x7f0800bb;
        public static final int already_send=0x7f08007e;
        public static final int anonymous=0x7f0800a1;
        public static final int api_cancel=0x7f080008;
        public static final int app_name=0x7f080000;
        public static final int area=0x7f080097;
        public static final int babycomment_activity=0x7f0800ae;
        public static final int babydetail_activity=0x7f0800af;
        public static final int baidutieba=0x7f080069;
        public static final int baidutieba_client_inavailable=0x7f08003b;
        public static final int bluetooth=0x7f08005f;
        public static final int camera=0x7f0800b9;
        public static final int cancel=0x7f08001e;
        public static final int choose_pic_from_camera=0x7f080099;
        public static final int choose_pic_from_file=0x7f08009a;
        public static final int clean_cache=0x7f0800ab;
        public static final int collect=0x7f08009f;
        public static final int collect_id=0x7f080088;
        public static final int common_cut=0x7f08000e;
        public static final int common_delete=0x7f08000f;
        public static final int common_edit=0x7f080010;
        public static final int complete=0x7f080082;
        public static final int coor_account=0x7f080098;
        public static final int copy=0x7f0800c2;
        public static final int crop=0x7f0800bc;
        public static final int disclaimer=0x7f080076;
        public static final int discovery_activity=0x7f0800a6;
        public static final int download_failed=0x7f0800c4;
        public static final int douban=0x7f08004c;
        public static final int dropbox=0x7f080056;
        public static final int dynamic_activity=0x7f0800a3;
        public static final int edit_userinfo=0x7f08009e;
        public static final int email=0x7f080047;
        public static final int evernote=0x7f08004e;
        public static final int facebook=0x7f080043;
        public static final int facebookmessenger=0x7f080068;
        public static final int fans=0x7f08009d;
        public static final int find_people_by_name=0x7f0800d0;
        public static final int finish=0x7f08001f;
        public static final int flickr=0x7f080054;
        public static final int focus=0x7f08009c;
        public static final int focus_2=0x7f080089;
        public static final int focus_id=0x7f080087;
        public static final int folder_all=0x7f080012;
        public static final int forget_password=0x7f080079;
        public static final int foursquare=0x7f080051;
        public static final int friend_recommend=0x7f0800ce;
        public static final int friends=0x7f0800c6;
        public static final int friends_avatar=0x7f0800d3;
        public static final int function=0x7f0800aa;
        public static final int getStart=0x7f0800de;
        public static final int get_smscode=0x7f08008f;
        public static final int google_plus_client_inavailable=0x7f080032;
        public static final int googleplus=0x7f080050;
        public static final int has_joined_xunbaozl=0x7f0800d1;
        public static final int head_image=0x7f080092;
        public static final int hello_world=0x7f080002;
        public static final int home_activity=0x7f0800a5;
        public static final int input_right_pwd=0x7f080083;
        public static final int input_smscode=0x7f08007d;
        public static final int input_telphone=0x7f08008e;
        public static final int instagram=0x7f080058;
        public static final int instagram_client_inavailable=0x7f080035;
        public static final int instapager_email_or_password_incorrect=0x7f080067;
        public static final int instapager_login_html=0x7f08001d;
        public static final int instapaper=0x7f080062;
        public static final int instapaper_email=0x7f080063;
        public static final int instapaper_login=0x7f080065;
        public static final int instapaper_logining=0x7f080066;
        public static final int instapaper_pwd=0x7f080064;
        public static final int introduce=0x7f0800dc;
        public static final int invite=0x7f0800d4;
        public static final int invite_friends=0x7f0800ca;
        public static final int invite_to_qq=0x7f0800cb;
        public static final int invite_to_wechat=0x7f0800cc;
        public static final int invite_to_xunbaozl=0x7f0800d2;
        public static final int kaixin=0x7f080046;
        public static final int kakaostory=0x7f08005d;
        public static final int kakaostory_client_inavailable=0x7f080039;
        public static final int kakaotalk=0x7f08005c;
        public static final int kakaotalk_client_inavailable=0x7f080038;
        public static final int laiwang=0x7f08006a;
        public static final int laiwang_client_inavailable=0x7f08003c;
        public static final int laiwangmoments=0x7f08006b;
        public static final int like=0x7f0800a0;
        public static final int line=0x7f08005e;
        public static final int line_client_inavailable=0x7f080037;
        public static final int linkedin=0x7f08004f;
        public static final int list=0x7f0800dd;
        public static final int list_friends=0x7f080027;
        public static final int log_in=0x7f080073;
        public static final int mingdao=0x7f08005b;
        public static final int mingdao_share_content=0x7f08006f;
        public static final int msg_amount_limit=0x7f080015;
        public static final int msg_no_camera=0x7f080014;
        public static final int multi_share=0x7f080023;
        public static final int mylocal_activity=0x7f08009b;
        public static final int neteasemicroblog=0x7f08004b;
        public static final int next_step=0x7f08007b;
        public static final int nick_empty_tip=0x7f0800b2;
        public static final int nick_length_tip=0x7f0800b1;
        public static final int nolocation=0x7f0800a2;
        public static final int not_interest=0x7f0800b3;
        public static final int notify=0x7f0800a4;
        public static final int pgcommon_share=0x7f08000d;
        public static final int pinterest=0x7f080053;
        public static final int pinterest_client_inavailable=0x7f080034;
        public static final int pocket=0x7f080061;
        public static final int post_item_id=0x7f080086;
        public static final int preview=0x7f080013;
        public static final int pull_to_refresh=0x7f080029;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f08001a;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f08001c;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f08001b;
        public static final int pull_to_refresh_pull_label=0x7f080017;
        public static final int pull_to_refresh_refreshing_label=0x7f080019;
        public static final int pull_to_refresh_release_label=0x7f080018;
        public static final int qq=0x7f080052;
        public static final int qq_client_inavailable=0x7f080033;
        public static final int qr_code=0x7f080093;
        public static final int qzone=0x7f08003f;
        public static final int recommend=0x7f0800cd;
        public static final int refreshing=0x7f08002b;
        public static final int register_avtivity=0x7f08008d;
        public static final int registration=0x7f080074;
        public static final int release=0x7f0800b5;
        public static final int release_activity=0x7f0800b4;
        public static final int release_info=0x7f0800bd;
        public static final int release_to_refresh=0x7f08002a;
        public static final int renren=0x7f080045;
        public static final int report=0x7f0800c3;
        public static final int select_a_friend=0x7f08002d;
        public static final int select_one_plat_at_least=0x7f080026;
        public static final int set612pwd=0x7f080084;
        public static final int set_new_password=0x7f08008a;
        public static final int set_new_password_tip=0x7f08008b;
        public static final int set_pwd=0x7f080085;
        public static final int setpassword_avtivity=0x7f080081;
        public static final int setting_activity=0x7f0800a9;
        public static final int shake2share=0x7f08002c;
        public static final int share=0x7f080022;
        public static final int share_canceled=0x7f080025;
        public static final int share_completed=0x7f080024;
        public static final int share_failed=0x7f080028;
        public static final int share_to=0x7f080021;
        public static final int share_to_baidutieba=0x7f08006c;
        public static final int share_to_friends=0x7f0800ad;
        public static final int share_to_mingdao=0x7f080070;
        public static final int share_to_qq=0x7f08006e;
        public static final int share_to_qzone=0x7f08006d;
        public static final int share_to_qzone_default=0x7f080071;
        public static final int share_url=0x7f0800db;
        public static final int shareto=0x7f0800b6;
        public static final int sharing=0x7f080020;
        public static final int shortmessage=0x7f080048;
        public static final int sina_weibo=0x7f0800b8;
        public static final int sinaweibo=0x7f08003d;
        public static final int smscode_error=0x7f080080;
        public static final int sohumicroblog=0x7f080049;
        public static final int sohusuishenkan=0x7f08004a;
        public static final int special_name=0x7f080096;
        public static final int splash=0x7f0800c1;
        public static final int support=0x7f0800ac;
        public static final int tag=0x7f0800a8;
        public static final int tencentweibo=0x7f08003e;
        public static final int text_about_us=0x7f080078;
        public static final int title_activity_preview_pictures=0x7f080016;
        public static final int toast_pwd_error=0x7f08008c;
        public static final int tumblr=0x7f080055;
        public static final int twitter=0x7f080044;
        public static final int update_username_activity=0x7f0800b0;
        public static final int use_login_button=0x7f080072;
        public static final int user=0x7f0800a7;
        public static final int user_id=0x7f080095;
        public static final int user_name=0x7f080094;
        public static final int user_registed=0x7f08007c;
        public static final int userinfo=0x7f080091;
        public static final int userinfo_activity=0x7f080090;
        public static final int using_help=0x7f080075;
        public static final int vkontakte=0x7f080057;
        public static final int website=0x7f08002f;
        public static final int wechat=0x7f080040;
        public static final int wechat_client_inavailable=0x7f080031;
        public static final int wechat_friendscircle=0x7f0800b7;
        public static final int wechatfavorite=0x7f080042;
        public static final int wechatmoments=0x7f080041;
        public static final int weibo_oauth_regiseter=0x7f08002e;
        public static final int weibo_upload_content=0x7f080030;
        public static final int whatsapp=0x7f080060;
        public static final int whatsapp_client_inavailable=0x7f08003a;
        public static final int write_smscode=0x7f08007f;
        public static final int writevalidcode_activity=0x7f08007a;
        public static final int yixin=0x7f080059;
        public static final int yixin_client_inavailable=0x7f080036;
        public static final int yixinmoments=0x7f08005a;
        public static final int youdao=0x7f08004d;
    }
    public static final class style {
        public static final int AnimActivityTheme=0x7f090011;
        public static final int AppBaseTheme=0x7f090000;
        /** Application theme.*/
        public static final int AppTheme=0x7f090001;
        public static final int CheckBoxStyle=0x7f090002;
        public static final int FeelyouWindowAnimTheme=0x7f090012;
        public static final int ModifyPicDialog=0x7f090009;
        public static final int ProgressDialog=0x7f090006;
        public static final int TextProgressDialog=0x7f090007;
        public static final int TitletipDialog=0x7f090008;
        public static final int Transparent=0x7f090005;
        public static final int button=0x7f090010;
        public static final int frame_button=0x7f09000d;
        public static final int main_bottom_bar_image=0x7f09000b;
        public static final int main_bottom_bar_linear=0x7f09000a;
        public static final int main_bottom_bar_text=0x7f09000c;
        public static final int progress_dialog=0x7f09000f;
        public static final int video_detail_player=0x7f090004;
        public static final int video_detail_player_bottom_btn=0x7f090003;
        public static final int widget_listview=0x7f09000e;
    }
    public static final class styleable {
        /** Custom animat_id attribute.  <p>Must be reference to a resource.
         */
        public static final int TempImageView_animat_id=0;
        /** Attributes that can be used with a FocusImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #FocusImageView_focus_fail_id com.renlavan.xunbaozl:focus_fail_id}</code></td><td> Custom focus_fail_id attribute.</td></tr>
           <tr><td><code>{@link #FocusImageView_focus_focusing_id com.renlavan.xunbaozl:focus_focusing_id}</code></td><td> Custom focus_focusing_id attribute.</td></tr>
           <tr><td><code>{@link #FocusImageView_focus_success_id com.renlavan.xunbaozl:focus_success_id}</code></td><td> Custom focus_success_id attribute.</td></tr>
           </table>
           @see #FocusImageView_focus_fail_id
           @see #FocusImageView_focus_focusing_id
           @see #FocusImageView_focus_success_id
         */
        public static final int[] FocusImageView={
                0x7f010001, 0x7f010002, 0x7f010003
        };
        /** Custom focus_fail_id attribute.  <p>Must be reference to a drawable resource.
        <p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:focus_fail_id
         */
        public static final int FocusImageView_focus_fail_id=2;
        /** Custom focus_focusing_id attribute.  <p>Must be reference to a drawable resource.
        <p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:focus_focusing_id
         */
        public static final int FocusImageView_focus_focusing_id=0;
        /** Custom focus_success_id attribute.  <p>Must be reference to a drawable resource.
        <p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:focus_success_id
         */
        public static final int FocusImageView_focus_success_id=1;
        /** Attributes that can be used with a ItemStyleable.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ItemStyleable_centerText com.renlavan.xunbaozl:centerText}</code></td><td> 自定义控件中间文字.</td></tr>
           <tr><td><code>{@link #ItemStyleable_hasArrow com.renlavan.xunbaozl:hasArrow}</code></td><td> Must be a boolean value, either "<code>true</code>" or
<code>false</code>".</td></tr>
           <tr><td><code>{@link #ItemStyleable_leftDrawable com.renlavan.xunbaozl:leftDrawable}</code></td><td> 自定义控件左边的ICON.</td></tr>
           <tr><td><code>{@link #ItemStyleable_leftDrawableSize com.renlavan.xunbaozl:leftDrawableSize}</code></td><td> 左边图标大小.</td></tr>
           <tr><td><code>{@link #ItemStyleable_leftLabel com.renlavan.xunbaozl:leftLabel}</code></td><td> 左边文字.</td></tr>
           <tr><td><code>{@link #ItemStyleable_leftMargin com.renlavan.xunbaozl:leftMargin}</code></td><td> 左边偏移.</td></tr>
           <tr><td><code>{@link #ItemStyleable_leftText com.renlavan.xunbaozl:leftText}</code></td><td> 自定义控件左边的文字.</td></tr>
           <tr><td><code>{@link #ItemStyleable_rightDrawable com.renlavan.xunbaozl:rightDrawable}</code></td><td> 自定义控件右边的ICON.</td></tr>
           <tr><td><code>{@link #ItemStyleable_rightMargin com.renlavan.xunbaozl:rightMargin}</code></td><td> 右边偏移.</td></tr>
           <tr><td><code>{@link #ItemStyleable_rightText com.renlavan.xunbaozl:rightText}</code></td><td> 自定义控件右边的文字.</td></tr>
           <tr><td><code>{@link #ItemStyleable_rightTextColor com.renlavan.xunbaozl:rightTextColor}</code></td><td> 自定义控件右边文字颜色.</td></tr>
           <tr><td><code>{@link #ItemStyleable_rightTextSize com.renlavan.xunbaozl:rightTextSize}</code></td><td> 自定义控件右边文字大小.</td></tr>
           <tr><td><code>{@link #ItemStyleable_titleText com.renlavan.xunbaozl:titleText}</code></td><td> 自定义控件标题文字.</td></tr>
           </table>
           @see #ItemStyleable_centerText
           @see #ItemStyleable_hasArrow
           @see #ItemStyleable_leftDrawable
           @see #ItemStyleable_leftDrawableSize
           @see #ItemStyleable_leftLabel
           @see #ItemStyleable_leftMargin
           @see #ItemStyleable_leftText
           @see #ItemStyleable_rightDrawable
           @see #ItemStyleable_rightMargin
           @see #ItemStyleable_rightText
           @see #ItemStyleable_rightTextColor
           @see #ItemStyleable_rightTextSize
           @see #ItemStyleable_titleText
         */
        public static final int[] ItemStyleable={
                0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
                0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
                0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022,
                0x7f010023
        };
        /** 自定义控件中间文字.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:centerText
         */
        public static final int ItemStyleable_centerText=12;
        /**<p>Must be a boolean value, either "<code>true</code>" or
<code>false</code>".
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:hasArrow
         */
        public static final int ItemStyleable_hasArrow=7;
        /** 自定义控件左边的ICON.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:leftDrawable
         */
        public static final int ItemStyleable_leftDrawable=0;
        /** 左边图标大小.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:leftDrawableSize
         */
        public static final int ItemStyleable_leftDrawableSize=9;
        /** 左边文字.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:leftLabel
         */
        public static final int ItemStyleable_leftLabel=8;
        /** 左边偏移.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:leftMargin
         */
        public static final int ItemStyleable_leftMargin=10;
        /** 自定义控件左边的文字.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:leftText
         */
        public static final int ItemStyleable_leftText=2;
        /** 自定义控件右边的ICON.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:rightDrawable
         */
        public static final int ItemStyleable_rightDrawable=1;
        /** 右边偏移.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:rightMargin
         */
        public static final int ItemStyleable_rightMargin=11;
        /** 自定义控件右边的文字.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:rightText
         */
        public static final int ItemStyleable_rightText=3;
        /** 自定义控件右边文字颜色.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:rightTextColor
         */
        public static final int ItemStyleable_rightTextColor=6;
        /** 自定义控件右边文字大小.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:rightTextSize
         */
        public static final int ItemStyleable_rightTextSize=5;
        /** 自定义控件标题文字.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:titleText
         */
        public static final int ItemStyleable_titleText=4;
        /** Attributes that can be used with a PullToRefresh.
           <table border="2" width="85%" align="center" cellpadding="5">
               <thead>
                   <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
               </thead>
               <tbody>
                   <tr>
                       <td>PullToRefresh_ptrRefreshableViewBackground</td>
                       <td>0</td>
                       <td>The drawable to use as the background of the Refreshable View.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrHeaderBackground</td>
                       <td>1</td>
                       <td>The drawable to use as the background of the Header and Footer Loading
                       Views.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrHeaderTextColor</td>
                       <td>2</td>
                       <td>Text Color of the Header and Footer Loading Views.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrHeaderSubTextColor</td>
                       <td>3</td>
                       <td>Text Color of the Header and Footer Loading Views Sub Header.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrMode</td>
                       <td>4</td>
                       <td>Mode of Pull-to-Refresh that should be used.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrShowIndicator</td>
                       <td>5</td>
                       <td>Whether to draw indicator.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrDrawable</td>
                       <td>6</td>
                       <td>The Drawable to use for the Header and Footer Loading Views.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrDrawableStart</td>
                       <td>7</td>
                       <td>The Drawable to use for the Header Loading View.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrDrawableEnd</td>
                       <td>8</td>
                       <td>The Drawable to use for the Footer Loading View.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrOverScroll</td>
                       <td>9</td>
                       <td>Whether Android's built-in Over Scroll should be utilised for Pull-to-Refresh.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrHeaderTextAppearance</td>
                       <td>10</td>
                       <td>Style of Text Appearance of the Header and Footer Loading Views.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrSubHeaderTextAppearance</td>
                       <td>11</td>
                       <td>Style of Text Appearance of the Header and Footer Loading Views' Sub Header.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrAnimationStyle</td>
                       <td>12</td>
                       <td>Style of Animation should be used displayed when pulling.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrScrollingWhileRefreshingEnabled</td>
                       <td>13</td>
                       <td>Whether the user can continue to pull while refreshing is happening.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrListViewExtrasEnabled</td>
                       <td>14</td>
                       <td>Whether the ListView extras are enabled.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrRotateDrawableWhilePulling</td>
                       <td>15</td>
                       <td>Whether the Drawable rotates while pulling.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrAdapterViewBackground</td>
                       <td>16</td>
                       <td>The drawable to use as the background of the AdapterView.</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrDrawableTop</td>
                       <td>17</td>
                       <td>Top Drawable for the Loading View</td>
                   </tr>
                   <tr>
                       <td>PullToRefresh_ptrDrawableBottom</td>
                       <td>18</td>
                       <td>Bottom Drawable for the Loading View</td>
                   </tr>
               </tbody>
           </table>
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh={
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
                0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
                0x7f010014, 0x7f010015, 0x7f010016
        };
        /** The drawable to use as the background of the AdapterView.
 <p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrAdapterViewBackground
         */
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        /** Style of Animation should be used displayed when pulling.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrAnimationStyle
         */
        public static final int PullToRefresh_ptrAnimationStyle=12;
        /** The Drawable to use for the Header and Footer Loading Views.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrDrawable
         */
        public static final int PullToRefresh_ptrDrawable=6;
        /** Bottom Drawable for the Loading View
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrDrawableBottom
         */
        public static final int PullToRefresh_ptrDrawableBottom=18;
        /** The Drawable to use for the Footer Loading View.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrDrawableEnd
         */
        public static final int PullToRefresh_ptrDrawableEnd=8;
        /** The Drawable to use for the Header Loading View.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrDrawableStart
         */
        public static final int PullToRefresh_ptrDrawableStart=7;
        /** Top Drawable for the Loading View
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrDrawableTop
         */
        public static final int PullToRefresh_ptrDrawableTop=17;
        /** The drawable to use as the background of the Header Loading Views.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrHeaderBackground
         */
        public static final int PullToRefresh_ptrHeaderBackground=1;
        /** Text Color of the Header and Footer Loading Views Sub Header.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrHeaderSubTextColor
         */
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        /** Style of Text Appearance of the Header and Footer Loading Views.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrHeaderTextAppearance
         */
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        /** Text Color of the Header and Footer Loading Views.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrHeaderTextColor
         */
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        /** Whether the ListView extras are enabled.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrListViewExtrasEnabled
         */
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        /** Mode of Pull-to-Refresh that should be used.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrMode
         */
        public static final int PullToRefresh_ptrMode=4;
        /** Whether the user can continue to pull while refreshing is happening.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrScrollingWhileRefreshingEnabled
         */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        /** Whether to draw indicator.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrShowIndicator
         */
        public static final int PullToRefresh_ptrShowIndicator=5;
        /** Style of Text Appearance of the Header and Footer Loading Views' Sub Header.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrSubHeaderTextAppearance
         */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
        /** The drawable to use as the background of the Refreshable View.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrRefreshableViewBackground
         */
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        /** Whether the Drawable rotates while pulling.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrRotateDrawableWhilePulling
         */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        /** Whether Android's built-in Over Scroll should be utilised for Pull-to-Refresh.
	<p>This is a private symbol.</p>
           @attr name com.renlavan.xunbaozl:ptrOverScroll
         */
        public static final int PullToRefresh_ptrOverScroll=9;
        public static final int[] TempImageView={
                0x7f010000
        };
    }
}
