package com.milarix.lib;

public final class R {
    public static final class attr {
        public static final int civ_border_color = 2130772129;
        public static final int civ_border_overlay = 2130772130;
        public static final int civ_border_width = 2130772128;
        public static final int civ_fill_color = 2130772131;
        public static final int debugDraw = 2130772146;
        public static final int indicatorCount = 2130772226;
        public static final int layoutDirection = 2130772145;
        public static final int layout_newLine = 2130772148;
        public static final int layout_position = 2130772228;
        public static final int layout_weight = 2130772149;
        public static final int letterSize = 2130772150;
        public static final int radiusSize = 2130772227;
        public static final int weightDefault = 2130772147;
    }

    public static final class color {
        public static final int color = 2131624056;
        public static final int linkcolor = 2131624059;
    }

    public static final class drawable {
        public static final int ic_empty = 2130837584;
        public static final int ic_error = 2130837585;
        public static final int ic_launcher = 2130837592;
        public static final int ic_stub = 2130837602;
    }

    public static final class id {
        public static final int imageView1 = 2131689680;
        public static final int left = 2131689516;
        public static final int ltr = 2131689503;
        public static final int middle = 2131689507;
        public static final int progressBar1 = 2131689683;
        public static final int right = 2131689517;
        public static final int rtl = 2131689504;
        public static final int textView1 = 2131689684;
        public static final int tv_subtitle = 2131689682;
        public static final int tv_title = 2131689681;
    }

    public static final class layout {
        public static final int custom_notify = 2130968628;
        public static final int custom_toast = 2130968629;
    }

    public static final class string {
        public static final int app_name = 2131230995;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131492875;
        public static final int AppTheme = 2131493005;
    }

    public static final class styleable {
        public static final int[] CircleImageView = {2130772128, 2130772129, 2130772130, 2130772131};
        public static final int CircleImageView_civ_border_color = 1;
        public static final int CircleImageView_civ_border_overlay = 2;
        public static final int CircleImageView_civ_border_width = 0;
        public static final int CircleImageView_civ_fill_color = 3;
        public static final int[] FlowLayout = {16842927, 16842948, 2130772145, 2130772146, 2130772147};
        public static final int[] FlowLayout_LayoutParams = {16842931, 2130772148, 2130772149};
        public static final int FlowLayout_LayoutParams_android_layout_gravity = 0;
        public static final int FlowLayout_LayoutParams_layout_newLine = 1;
        public static final int FlowLayout_LayoutParams_layout_weight = 2;
        public static final int FlowLayout_android_gravity = 0;
        public static final int FlowLayout_android_orientation = 1;
        public static final int FlowLayout_debugDraw = 3;
        public static final int FlowLayout_layoutDirection = 2;
        public static final int FlowLayout_weightDefault = 4;
        public static final int[] LetterSideBar = {2130772150};
        public static final int LetterSideBar_letterSize = 0;
        public static final int[] ViewPagerIndicator = {2130772226, 2130772227, 2130772228};
        public static final int ViewPagerIndicator_indicatorCount = 0;
        public static final int ViewPagerIndicator_layout_position = 2;
        public static final int ViewPagerIndicator_radiusSize = 1;
    }
}
