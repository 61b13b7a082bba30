/*
 * Collects resource ids from the app's generated R class under short nested holders, so the
 * library widgets refer to YsResources instead of R. YsStyleable mirrors a styleable declaration:
 * an attribute array plus each attribute's index within it. LoadingTextView passes that array to
 * obtainStyledAttributes and reads values back by those indexes. The other holders re-export
 * style, layout, view id and drawable ids.
 */
package com.brirebex.smarthome.yslibrary;

import com.brirebex.smarthome.wifiapp.R;

public final class YsResources {
    public YsResources() {
    }

    /**
     * Each index constant must match its position in the LoadingTextView array. For example,
     * textStyle is 1 because R.attr.textStyle is the second element, and gravity is 2 because it
     * is the third. Reordering the array without updating these indexes makes TypedArray reads
     * return the wrong attribute.
     */
    public static final class YsStyleable {
        public static final int LoadingTextView_android_text = 0;
        public static final int LoadingTextView_gravity = 2;
        public static final int LoadingTextView_textColor = 4;
        public static final int LoadingTextView_textPadding = 5;
        public static final int LoadingTextView_textSize = 3;
        public static final int LoadingTextView_textStyle = 1;
        /**
         * Element 0 is written as a literal id instead of an R.attr reference. LoadingTextView
         * reads it through index LoadingTextView_android_text as the widget's text.
         */
        public static final int[] LoadingTextView = new int[]{16843087, R.attr.textStyle, R.attr.gravity, R.attr.textSize, R.attr.textColor, R.attr.textPadding};

        public YsStyleable() {
        }
    }

    public static final class YsStyle {
        /**
         * Passed as defStyleRes when LoadingTextView reads its attributes, so its values apply
         * wherever neither the XML nor the theme sets one.
         */
        public static final int LoadingTextView = R.style.LoadingTextViewStyle;

        public YsStyle() {
        }
    }

    public static final class YsLayout {
        /**
         * Inflated by LoadingTextView. The layout's root must be a LinearLayout containing views
         * with ids loading_view and loading_text, because the widget casts the root and looks
         * those ids up.
         */
        public static final int loading_text_view = R.layout.loading_text_view;

        public YsLayout() {
        }
    }

    /**
     * loading_view and loading_text are the ids LoadingTextView resolves with findViewById inside
     * the inflated layout.
     */
    public static final class YsId {
        public static final int horizontal = R.id.horizontal;
        public static final int loading_text = R.id.loading_text;
        public static final int loading_view = R.id.loading_view;
        public static final int noText = R.id.noText;
        public static final int vertical = R.id.vertical;

        public YsId() {
        }
    }

    public static final class YsDrawable {
        /**
         * logo_loading_1 to logo_loading_4 are decoded by LoadingView, in this order, into its
         * four moving bitmaps.
         */
        public static final int logo_loading_1 = R.drawable.logo_loading_1;
        public static final int logo_loading_2 = R.drawable.logo_loading_2;
        public static final int logo_loading_3 = R.drawable.logo_loading_3;
        public static final int logo_loading_4 = R.drawable.logo_loading_4;
        /**
         * YsDividerView loads this drawable and casts it to BitmapDrawable, so it must resolve to
         * a bitmap resource.
         */
        public static final int ys_divider_rr = R.drawable.ys_divider_rr;
        public static final int icn_cloud_video_sel2x = R.drawable.icn_cloud_video_sel2x;
        public static final int icn_cloud_videol2x = R.drawable.icn_cloud_videol2x;
        public static final int icn_clound_video_selector = R.drawable.icn_clound_video_selector;
        public static final int icn_more_selector = R.drawable.icn_more_selector;
        public static final int icn_more_video2x = R.drawable.icn_more_video2x;
        public static final int icn_more_video_sel2x = R.drawable.icn_more_video_sel2x;
        public static final int play_big = R.drawable.play_big;
        public static final int playback_pause_normal = R.drawable.playback_pause_normal;
        public static final int playback_pause_selected = R.drawable.playback_pause_selected;
        public static final int playback_pause_selector = R.drawable.playback_pause_selector;
        public static final int playback_play_normal = R.drawable.playback_play_normal;
        public static final int playback_play_selected = R.drawable.playback_play_selected;
        public static final int playback_play_selector = R.drawable.playback_play_selector;
        public static final int preview_enlarge = R.drawable.preview_enlarge;
        public static final int preview_enlarge_btn_sel = R.drawable.preview_enlarge_btn_sel;
        public static final int preview_enlarge_dis = R.drawable.preview_enlarge_dis;
        public static final int preview_enlarge_selector = R.drawable.preview_enlarge_selector;
        public static final int sound_off_blue = R.drawable.sound_off_blue;
        public static final int sound_off_sel_blue = R.drawable.sound_off_sel_blue;
        public static final int sound_off_selector = R.drawable.sound_off_selector;
        public static final int sound_on_blue = R.drawable.sound_on_blue;
        public static final int sound_on_sel_blue = R.drawable.sound_on_sel_blue;
        public static final int sound_on_selecotr = R.drawable.sound_on_selecotr;

        public YsDrawable() {
        }
    }
}
