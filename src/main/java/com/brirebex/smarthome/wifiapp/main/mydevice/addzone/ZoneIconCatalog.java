/*
 * Holds a fixed list of nine zone icons, each a relative image path on the server with a display
 * name. The list is built once when the class loads.
 */
package com.brirebex.smarthome.wifiapp.main.mydevice.addzone;

import java.util.ArrayList;
import java.util.List;

public class ZoneIconCatalog {

    /**
     * getIcons returns this list itself, so a caller that adds or removes entries changes what
     * every later caller sees.
     */
    private static List<ZoneIcon> icons = new ArrayList<>();
    static {
        icons.add(new ZoneIcon("/userupload/20170209/zone_icon_masterroom.png", "主卧区"));
        icons.add(new ZoneIcon("/userupload/20170209/zone_icon_entrance.png", "玄关区"));
        icons.add(new ZoneIcon("/userupload/20170209/zone_icon_kitchen.png", "厨房区"));
        icons.add(new ZoneIcon("/userupload/20170209/zone_icon_toilet.png", "卫生间"));
        icons.add(new ZoneIcon("/userupload/20170209/zone_icon_balcony.png", "阳台区"));
        icons.add(new ZoneIcon("/userupload/20170209/zone_icon_cloakroom.png", "衣帽间"));
        icons.add(new ZoneIcon("/userupload/20170209/zone_icon_restaurant.png", "餐厅区"));
        icons.add(new ZoneIcon("/userupload/20170209/zone_icon_secondroom.png", "次卧区"));
        icons.add(new ZoneIcon("/userupload/20170209/zone_icon_custom.png", "自定义"));
    }

    public static List<ZoneIcon> getIcons() {
        return icons;
    }

    /**
     * Plain holder; the url is a relative path that callers add to a base URL before loading it.
     */
    public static class ZoneIcon {
        public String url;
        public String name;

        public ZoneIcon(String url, String name) {
            this.url = url;
            this.name = name;
        }
    }
}
