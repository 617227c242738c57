package com.renvoria.cameralibrary;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int focusview_show=0x7f050004;
        public static final int tempview_show=0x7f05000a;
    }
    public static final class attr {
        /**  Temp imageview background 
         */
        public static final int animat_id=0x7f010000;
        /**  Focus states 
         */
        public static final int focus_fail_id=0x7f010003;
        public static final int focus_focusing_id=0x7f010001;
        public static final int focus_success_id=0x7f010002;
    }
    public static final class color {
        public static final int album_item_bg=0x7f060005;
        public static final int common_text_yellow=0x7f060004;
        public static final int common_title_bg=0x7f060001;
        public static final int common_title_text=0x7f060003;
        public static final int main_menu_bg=0x7f060000;
        public static final int primary_title_text_color=0x7f060002;
        public static final int video_playter_bg=0x7f060006;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        /**  底部工具条高度 
         */
        public static final int bottom_bar_height=0x7f070003;
        /**  略缩图的大小 
         */
        public static final int thumbnail_imageview_size=0x7f070002;
        /**  顶部菜单条高度 
         */
        public static final int top_menu_bar_height=0x7f070004;
        /**  底部拍摄按钮小的宽度 
         */
        public static final int shutter_bottom_size=0x7f070005;
        /**  相册医用公共头部标题高度 
         */
        public static final int album_header_bar_height=0x7f070006;
        /**  相册头部返回按钮的宽度 
         */
        public static final int album_header_btn_width=0x7f070009;
        /**  相册医用公共底部工具栏高度 
         */
        public static final int album_rooter_bar_height=0x7f07000a;
        /**  相册底部检查框文案默认字体大小 
         */
        public static final int album_rooter_bar_text_size=0x7f07000b;
        /**  返回按钮左边的padding距离 
         */
        public static final int title_view_left_back_padding_left=0x7f070007;
        /**  返回按钮右边的padding距离 
         */
        public static final int title_view_left_back_padding_right=0x7f070008;
        /**  视频详情播放器底部控制条高度 
         */
        public static final int video_bottom_bar_height=0x7f07000d;
        /**  视频详情播放器底部时间文字大小 
         */
        public static final int videodetails_textsize_time=0x7f07000c;
    }
    public static final class drawable {
        public static final int albumset_preselected=0x7f020003;
        public static final int albumset_selected=0x7f020004;
        public static final int btn_play_vedio=0x7f02002b;
        public static final int btn_play_vedio_b=0x7f02002c;
        public static final int focus_focus_failed=0x7f02004e;
        public static final int focus_focused=0x7f02004f;
        public static final int focus_focusing=0x7f020050;
        public static final int gg_ic_video_play=0x7f020056;
        public static final int gg_ic_video_play_on=0x7f020057;
        public static final int ic_error=0x7f020077;
        public static final int ic_launcher=0x7f02007c;
        public static final int ic_stub=0x7f02007f;
        public static final int icon_rec=0x7f020093;
        /**  图片选择相册选中框 
         */
        public static final int picture_setting_album_checkbox=0x7f0200da;
        public static final int progressbar_bg=0x7f0200dc;
        public static final int progressbar_thumb_record_mix=0x7f0200dd;
        public static final int thumb_guide_tips_new=0x7f020160;
        /**  视频播放按钮播放状态 
         */
        public static final int video_detail_player_pause=0x7f02017a;
        /**  视频播放按钮暂停状态 
         */
        public static final int video_detail_player_start=0x7f02017b;
        public static final int video_pause_bg=0x7f02017d;
        public static final int video_player_bg=0x7f02017e;
    }
    public static final class id {
        public static final int action_settings=0x7f0a015f;
        public static final int btnVideoPlayOrPause=0x7f0a0158;
        public static final int cameraView=0x7f0a00df;
        public static final int checkbox=0x7f0a00fe;
        public static final int focusImageView=0x7f0a00e1;
        public static final int image=0x7f0a00ff;
        public static final int imgThumbnail=0x7f0a00fc;
        public static final int llVideoDetailPlayerBottom=0x7f0a0157;
        public static final int loading=0x7f0a0100;
        public static final int recordInfo=0x7f0a00e2;
        public static final int sbVideoDetailPlayer=0x7f0a015b;
        public static final int tempImageView=0x7f0a00e0;
        public static final int tvVideoPlayRemainTime=0x7f0a015a;
        public static final int tvVideoPlayTime=0x7f0a0159;
        public static final int videoPlayerView=0x7f0a0156;
        public static final int videoicon=0x7f0a00fd;
        public static final int waterMark=0x7f0a00e3;
        public static final int zoomSeekBar=0x7f0a00e4;
    }
    public static final class layout {
        public static final int activity_main=0x7f040012;
        public static final int cameracontainer=0x7f040036;
        public static final int item_album_grid=0x7f04004d;
        public static final int item_album_pager=0x7f04004e;
        public static final int video_bottom_bar=0x7f040081;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class string {
        public static final int Files=0x7f080003;
        public static final int Image=0x7f080004;
        public static final int Thumbnail=0x7f080005;
        public static final int Video=0x7f080006;
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080002;
        /**  相册模块进入选择模式关键字 
         */
        public static final int album_enter_select=0x7f080007;
        /**  进入选择模式提示关键字 
         */
        public static final int album_photo_select_tip=0x7f080009;
        /**  全选关键字 
         */
        public static final int album_phoot_select_all=0x7f08000a;
        /**  取消全选关键字 
         */
        public static final int album_phoot_unselect_all=0x7f08000b;
        /**  相册模块公共标题 
         */
        public static final int album_title=0x7f08000c;
        /**  取消关键字 
         */
        public static final int api_cancel=0x7f080008;
        public static final int album_message;
        /**  剪切关键字 
         */
        public static final int common_cut;
        /**  删除关键字 
         */
        public static final int common_delete;
        /**  编辑关键字 
         */
        public static final int common_edit;
        /**  分享关键字 
         */
        public static final int pgcommon_share;
        static {
            album_message=0x7f080011;
            common_cut=0x7f08000e;
            common_delete=0x7f08000f;
            common_edit=0x7f080010;
            pgcommon_share=0x7f08000d;
        }
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int CheckBoxStyle=0x7f090002;
        public static final int video_detail_player=0x7f090004;
        public static final int video_detail_player_bottom_btn=0x7f090003;
    }
    public static final class styleable {
        /**  聚焦View属性
         */
        public static final int[] FocusImageView = { 0x7f010001, 0x7f010002, 0x7f010003 };
        public static final int FocusImageView_focus_fail_id = 2;
        public static final int FocusImageView_focus_focusing_id = 0;
        public static final int FocusImageView_focus_success_id = 1;
        /**  临时View属性
         */
        public static final int[] TempImageView = { 0x7f010000 };
        public static final int TempImageView_animat_id = 0;
    }
}
