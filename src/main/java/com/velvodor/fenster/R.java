package com.velvodor.fenster;

public final class R {
    public static final class attr {
        public static final int scaleType = 0x7f010003;
    }
    public static final class color {
        public static final int subtitle_settingL_text = 0x7f0c0069;
        public static final int default_blue_light = 0x7f0c0030;
        public static final int fen__default_bg = 0x7f0c0042;
        public static final int bg_bar_player = 0x7f0c0010;
        public static final int progress_gray = 0x7f0c0061;
        public static final int progress_gray_dark = 0x7f0c0062;
    }
    public static final class dimen {
        public static final int fen__padding_none=0x7f090074;
        public static final int fen__padding_small=0x7f090075;
        public static final int fen__padding_medium=0x7f090073;
        public static final int fen__padding_extra_large=0x7f090072;
        public static final int fen__subtitle_setting_font = 0x7f090076;
        public static final int fen__media_controller_bottom_margin=0x7f09006b;
        public static final int fen__media_controller_top_margin=0x7f090071;
        public static final int fen__media_controller_button_height=0x7f09006c;
        public static final int fen__media_controller_button_width=0x7f09006d;
        public static final int fen__media_controller_text_size=0x7f090070;
        public static final int fen__media_controller_seekbar_width=0x7f09006f;
        public static final int fen__media_controller_seekbar_height=0x7f09006e;
    }
    public static final class drawable {
        public static final int player_seek_bar_color = 0x7f0200bb;
        public static final int player_seek_thumb = 0x7f0200bc;
        public static final int subtitle_setting_bg = 0x7f0200d2;
        public static final int subtitle_button_bg = 0x7f0200d1;
        public static final int bg_shape_black = 0x7f020049;
        public static final int subtitle_textview_bg = 0x7f0200d5;
        public static final int chapter_view_bg = 0x7f020052;
        public static final int chapter_index = 0x7f020050;
        public static final int chapter_line = 0x7f020051;
        public static final int slider_move_time_bg = 0x7f0200d0;
        public static final int quality_bg = 0x7f0200c7;
        public static final int subtitle_setting_bt_left = 0x7f0200d3;
        public static final int subtitle_setting_bt_right = 0x7f0200d4;
        public static final int mv_btn_min = 0x7f0200a2;
        public static final int mv_btn_pause = 0x7f0200a3;
        public static final int mv_btn_play = 0x7f0200a4;
        public static final int mv_btn_max = 0x7f0200a1;
        public static final int mv_icon_back = 0x7f0200a5;
        public static final int mv_icon_exit = 0x7f0200a6;
        public static final int mv_icon_hand_move = 0x7f0200a7;
        public static final int mv_icon_media_bright = 0x7f0200a8;
        public static final int fen__ic_action_bulb = 0x7f020082;
        public static final int mv_icon_media_sound = 0x7f0200a9;
        public static final int fen__ic_action_music_2 = 0x7f020083;
        public static final int mv_icon_setting = 0x7f0200aa;
        public static final int mv_unlocked = 0x7f0200ac;
        public static final int mv_locked = 0x7f0200ab;
    }
    public static final class id {
        public static final int fen__play_gesture_controller = 0x7f0d00cc;
        /**  横坐标seekBar  */
        public static final int fen__play_gesture_horizontal_seekbar = 0x7f0d00cd;
        /**  纵坐标seekBar  */
        public static final int fen__play_gesture_vertical_seekbar = 0x7f0d00ce;
        public static final int chapter_view_listview = 0x7f0d00cb;
        public static final int item_chapter_title = 0x7f0d00ca;
        public static final int crop = 0x7f0d000b;
        public static final int scaleToFit = 0x7f0d000c;
        public static final int fen__play_video_texture = 0x7f0d00cf;
        public static final int fen__play_video_controller = 0x7f0d00d0;
        public static final int fen__play_video_loading = 0x7f0d00d1;
        public static final int fen_subtitle_tv = 0x7f0d00d2;
        public static final int player_sub_linear_setting = 0x7f0d00d3;
        public static final int sub_checkbox_show_subtitle = 0x7f0d00d4;
        public static final int sub_bnt_font_left = 0x7f0d00d5;
        public static final int sub_tvfontsize = 0x7f0d00d6;
        public static final int sub_bnt_font_right = 0x7f0d00d7;
        public static final int sub_sync_img_left = 0x7f0d00d8;
        public static final int sub_sync_tv_info = 0x7f0d00d9;
        public static final int sub_sync_up = 0x7f0d00db;
        public static final int sub_sync_down = 0x7f0d00dc;
        public static final int sub_sync_img_right = 0x7f0d00da;
        public static final int sub_bnt_exit = 0x7f0d00dd;
        /**  主面板布局id  */
        public static final int media_controller_root = 0x7f0d00df;
        /**  主面板手势触摸区域布局id  */
        public static final int media_controller_touch_root = 0x7f0d00ec;
        /**  视频时间进度条布局id  */
        public static final int fen__media_controller_progress = 0x7f0d00e4;
        /**  底部区域布局id  */
        public static final int media_controller_bottom_root = 0x7f0d00e1;
        public static final int fen__media_controller_loading_view = 0x7f0d00de;
        public static final int media_controller_gestures_area = 0x7f0d00e0;
        public static final int fen__media_controller_previous = 0x7f0d00e8;
        /**  底部操作按钮逻辑区域布局id  */
        public static final int fen__media_controller_bottom_area = 0x7f0d00e2;
        /**  底部时间展示布局id  */
        public static final int fen__media_controller_time = 0x7f0d00e5;
        public static final int fen__media_controller_pause = 0x7f0d00e9;
        public static final int fen__media_controller_brightness = 0x7f0d00e7;
        public static final int fen__media_controller_volume = 0x7f0d00eb;
        public static final int fen__media_controller_controls = 0x7f0d00e6;
        public static final int media_controller_controls_root = 0x7f0d00ed;
        public static final int fen__media_controller_next = 0x7f0d00ea;
        public static final int fen__media_controller_time_current = 0x7f0d00e3;
        public static final int fen__media_controller_zoom = 0x7f0d0140;
        public static final int fen__media_controller_bottom_top = 0x7f0d0143;

        public static final int player_chapter_view = 0x7f0d014d;
        
        public static final int player_chapter_view_bnt_tv = 0x7f0d0145;
        
        public static final int player_slidersound = 0x7f0d0149;
        public static final int player_slidermovies = 0x7f0d014a;
        public static final int player_sliderbright = 0x7f0d014b;
        public static final int player_controller_tv_time_hand_move = 0x7f0d014c;
        public static final int player_controller_subtitle_img_lock = 0x7f0d014e;
        public static final int player_controller_subtitle_frame_root = 0x7f0d0141;
        public static final int player_controller_subtitle_relative_view_root = 0x7f0d0142;
        public static final int player_controller_subtitle_img_back = 0x7f0d0144;
        public static final int player_controller_subtitle_img_setting_sub = 0x7f0d0146;
        public static final int player_controller_subtitle_tv_cc = 0x7f0d0147;
        public static final int player_controller_subtitle_tv_quality = 0x7f0d0148;
        
        public static final int item_chapter_img_index = 0x7f0d00c9;
        public static final int item_line_divider = 0x7f0d011f;
        
        public static final int lblListItem = 0x7f0d012b;
        public static final int lblListHeader = 0x7f0d012a;
        public static final int layout_sub_custome_bnt_cancel = 0x7f0d0128;
        public static final int subtitle_lvList = 0x7f0d0127;
    }
    public static final class layout {
        /**  视频播放器底部简单布局面板  */
        public static final int fen__view_simple_media_controller = 0x7f04003d;
        
        /**  视频播放器底部详细布局面板  */
        public static final int fen__view_media_controller = 0x7f04003c;
        
        public static final int fen__chapter_view = 0x7f040037;
        public static final int fen__chapter_item = 0x7f040036;
        public static final int fen__fragment_fenster_gesture = 0x7f040038;
        public static final int fen__fragment_fenster_video = 0x7f040039;
        public static final int fen__subtitle_view = 0x7f04003a;
        public static final int fen__view_loading = 0x7f04003b;

        public static final int player_controller_custom = 0x7f040064;
        public static final int player_controller_subtitle = 0x7f040065;
        
        public static final int subtitle_expand_adapter_group = 0x7f040070;
        public static final int subtitle_expand_adapter_item = 0x7f040071;
        public static final int subtitle_expand_dialog = 0x7f040072;
    }
    public static final class string {
        public static final int font_size = 0x7f07005c;
        public static final int sync = 0x7f070097;
        public static final int sync_minus = 0x7f070098;
        public static final int sync_plus = 0x7f070099;
        /**  app name  */
        public static final int fen__app_name = 0x7f070054;
        public static final int fen__play_error_message = 0x7f070055;
        public static final int fen__play_progressive_error_message = 0x7f070056;
        public static final int up = 0x7f07009c;
        public static final int down = 0x7f070048;
    }
    public static final class style {
        public static final int MediaButton = 0x7f0a00bc;
        public static final int MediaButton_Next = 0x7f0a00bd;
        public static final int MediaButton_Previous = 0x7f0a00bf;
        public static final int MediaButton_Play = 0x7f0a00be;
        public static final int MediaText = 0x7f0a00c0;
        public static final int seekbar_custome_color = 0x7f0a015c;
    }
    public static final class styleable {
        public static final int FensterVideoView_scaleType = 0;
        public static final int[] FensterVideoView={
            0x7f010003
        };
    }
}
