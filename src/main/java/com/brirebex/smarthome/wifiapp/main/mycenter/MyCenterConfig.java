/*
 * Supplies the menu layouts for the personal center screens as ordered lists of string resource
 * ids, in which 0 marks a separator row, plus an icon lookup for center menu entries and paired
 * tab titles and fragments for the center and sharing pagers. Every method builds a new list on
 * each call, so a caller can change its copy without affecting later calls. The two fragment
 * factories read titles from the matching title method by index, so each factory and its title
 * method must keep the same order and length.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.res.Resources;
import android.support.v4.app.Fragment;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.share.deviceshare.DeviceBeSharedFragment;
import com.brirebex.smarthome.wifiapp.share.deviceshare.DeviceMySharedFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCenterConfig {

    /**
     * 配置个人中心的菜单项
     */
    public static ArrayList<Integer> centerMenuItems() {
        // Yields six entries: separator, share, scene share, message center, separator, setting;
        // the separator slots have no icon, and centerMenuIcon returns -1 for 0.
        ArrayList<Integer> list = new ArrayList<>();
        // Android never assigns 0 as a resource id, which lets 0 act as the separator marker
        // without clashing with a real string id.
        list.add(0);//分割
        list.add(R.string.share);
        list.add(R.string.scene_share);
        list.add(R.string.message_center);
        list.add(0);//分割
        list.add(R.string.setting);
        return list;
    }


    /**
     * 配置设置菜单
     */
    public static ArrayList<Integer> settingMenuItems() {
        // Yields nine entries in order: separator, alarm, safety and privacy, cloud service,
        // separator, about, then three separators in a row.
        ArrayList<Integer> settingMenuItems = new ArrayList<>();

        settingMenuItems.add(0);//分割

        settingMenuItems.add(R.string.setting_alarm);//报警设置
        settingMenuItems.add(R.string.setting_safe);//安全与隐私
        settingMenuItems.add(R.string.setting_open_ys_cloudservice);//开启萤石云服务

        settingMenuItems.add(0);//分割

        settingMenuItems.add(R.string.setting_about);//关于

        // Each of these three zeros becomes its own separator entry, so the list ends with three
        // separator rows.
        settingMenuItems.add(0);//分割
        settingMenuItems.add(0);//分割
        settingMenuItems.add(0);//分割

        return settingMenuItems;
    }

    /**
     * 配置关于菜单
     */
    public static ArrayList<Integer> aboutMenuItems() {
        // Unlike the other menus this list has no leading separator, so its first row is a real
        // item.
        ArrayList<Integer> aboutMenuItems = new ArrayList<>();

        aboutMenuItems.add(R.string.about_score);
        aboutMenuItems.add(R.string.about_check_update);
        return aboutMenuItems;
    }

    /**
     * 配置报警设置菜单
     */
    public static ArrayList<Integer> alarmMenuItems() {
        // Four entries: a leading separator and then the sound, alarm tone and vibration rows.
        ArrayList<Integer> alarmMenuItems = new ArrayList<>();
        alarmMenuItems.add(0);//分割
        alarmMenuItems.add(R.string.alarm_vioce);//声音
        alarmMenuItems.add(R.string.alarm_warningtone);//报警音
        alarmMenuItems.add(R.string.alarm_shock);//震动

        return alarmMenuItems;
    }


    /**
     * 配置货币种类设置菜单
     */
    public static ArrayList<Integer> currencyMenuItems() {
        ArrayList<Integer> currencyMenuItems = new ArrayList<>();
        currencyMenuItems.add(0);//分割
        currencyMenuItems.add(R.string.currency_download);//下载货币种类

        return currencyMenuItems;
    }


    /**
     * 配置二级密码验证页
     */
    public static ArrayList<Integer> secondPasswordVerifyItems() {
        // Three entries: a separator followed by the two verification choices.
        ArrayList<Integer> secondPasswordVerifyItems = new ArrayList<>();
        secondPasswordVerifyItems.add(0);//分割
        secondPasswordVerifyItems.add(R.string.secondmodifyselect_oldsafe);
        secondPasswordVerifyItems.add(R.string.set_second_password_forgotsafe);
        return secondPasswordVerifyItems;
    }

    /**
     * 安全页修改二级安全密码
     */
    public static ArrayList<Integer> secondPasswordItems() {
        // Four entries, with a separator before each of the two rows.
        ArrayList<Integer> secondPasswordItems = new ArrayList<>();
        secondPasswordItems.add(0);//分割
        secondPasswordItems.add(R.string.safe_change_password);//修改密码
        secondPasswordItems.add(0);//分割
        secondPasswordItems.add(R.string.set_second_password);
        return secondPasswordItems;
    }

    /**
     * 安全与隐私页修改个人信息
     */
    public static ArrayList<Integer> safeInfoItems() {
        // Six entries: a separator followed by the five profile rows from avatar to mailing
        // address.
        ArrayList<Integer> safeInfoItems = new ArrayList<>();
        safeInfoItems.add(0);//分割
        safeInfoItems.add(R.string.safe_icon);//头像
        safeInfoItems.add(R.string.safe_nickname);//昵称
        safeInfoItems.add(R.string.safe_account);//账号
        safeInfoItems.add(R.string.safe_mail);//邮箱
        safeInfoItems.add(R.string.safe_address);//邮寄地址
        return safeInfoItems;
    }


    /**
     * 配置个人中心菜单项的图标
     *
     * @param id 菜单项名称的字符串资源id
     * @return 图标资源id，无对应图标时为-1
     */
    public static int centerMenuIcon(int id) {
        // Matches on the string id itself, so an id missing from these cases, including the 0
        // separator, falls through to -1.
        switch (id) {
            case R.string.share:
                return R.drawable.center_share;
            case R.string.scene_share:
                return R.drawable.main_scene_share;
            case R.string.main_center_suggestion:
                return R.drawable.center_help;
            case R.string.message_center:
                return R.drawable.center_message;
            case R.string.setting:
                return R.drawable.center_setting;
        }
        return -1;
    }

    public static ArrayList<Fragment> createMyCenterFragments() {
        // Tab titles are paired with fragments by position: index 0 goes to the product page and
        // index 1 to the suggestion page, and a shorter title list would make get(1) throw.
        List<String> tabTitles = centerTabTitles();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ProductFragment.newInstance(tabTitles.get(0)));
        fragments.add(SuggestionFragment.newInstance(tabTitles.get(1)));
        return fragments;
    }

    public static ArrayList<Fragment> createShareFragments() {
        // Index 0 titles the fragment for devices shared by the user and index 1 the fragment for
        // devices shared with the user, so the order must match shareTabTitles.
        List<String> tabTitles = shareTabTitles();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(DeviceMySharedFragment.newInstance(tabTitles.get(0)));
        fragments.add(DeviceBeSharedFragment.newInstance(tabTitles.get(1)));
        return fragments;
    }

    public static ArrayList<String> centerTabTitles() {
        // Strings are resolved once, at call time, through BaseContext's resources; the returned
        // list holds plain text and does not follow later resource changes.
        Resources res = BaseContext.getResources2();
        ArrayList<String> titles = new ArrayList<>();
        titles.add(res.getString(R.string.product_introduction));
        titles.add(res.getString(R.string.suggest_list));
        return titles;
    }

    public static ArrayList<String> shareTabTitles() {
        // The order here, send then receive, is the order createShareFragments relies on.
        Resources res = BaseContext.getResources2();
        ArrayList<String> titles = new ArrayList<>();
        titles.add(res.getString(R.string.share_send));
        titles.add(res.getString(R.string.share_receive));
        return titles;
    }


}
