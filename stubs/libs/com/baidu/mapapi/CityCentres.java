// Stand-in data for the Baidu location and district search stand-ins (host SDK, not served): the
// centre points, provinces and central districts of the cities the app lists (assets/city.json),
// standing in for Baidu's own city data. android.location.Geocoder cannot serve here: under
// Robolectric it answers only what a test sets on the one instance it shadows, and its name search
// never answers.
package com.baidu.mapapi;

import com.baidu.mapapi.model.LatLng;

public final class CityCentres {
    private static final Object[][] CITIES = {
            {"北京", "北京市", "东城区", 39.90, 116.41}, {"保定", "河北省", "竞秀区", 38.87, 115.46}, {"包头", "内蒙古自治区", "昆都仑区", 40.66, 109.84},
            {"成都", "四川省", "锦江区", 30.57, 104.07}, {"重庆", "重庆市", "渝中区", 29.56, 106.55}, {"长沙", "湖南省", "芙蓉区", 28.23, 112.94},
            {"长春", "吉林省", "朝阳区", 43.82, 125.32}, {"大连", "辽宁省", "中山区", 38.91, 121.61}, {"东莞", "广东省", "莞城街道", 23.02, 113.75},
            {"佛山", "广东省", "禅城区", 23.02, 113.12}, {"福州", "福建省", "鼓楼区", 26.07, 119.30}, {"广州", "广东省", "越秀区", 23.13, 113.26},
            {"贵阳", "贵州省", "云岩区", 26.65, 106.63}, {"杭州", "浙江省", "上城区", 30.27, 120.16}, {"合肥", "安徽省", "庐阳区", 31.82, 117.23},
            {"哈尔滨", "黑龙江省", "道里区", 45.80, 126.53}, {"济南", "山东省", "历下区", 36.65, 117.12}, {"嘉兴", "浙江省", "南湖区", 30.75, 120.76},
            {"昆明", "云南省", "五华区", 25.04, 102.71}, {"兰州", "甘肃省", "城关区", 36.06, 103.83}, {"洛阳", "河南省", "西工区", 34.62, 112.45},
            {"南京", "江苏省", "玄武区", 32.06, 118.80}, {"南昌", "江西省", "东湖区", 28.68, 115.86}, {"宁波", "浙江省", "海曙区", 29.87, 121.55},
            {"青岛", "山东省", "市南区", 36.07, 120.38}, {"泉州", "福建省", "鲤城区", 24.87, 118.68}, {"上海", "上海市", "黄浦区", 31.23, 121.47},
            {"深圳", "广东省", "福田区", 22.54, 114.06}, {"苏州", "江苏省", "姑苏区", 31.30, 120.59}, {"沈阳", "辽宁省", "和平区", 41.81, 123.43},
            {"天津", "天津市", "和平区", 39.13, 117.20}, {"太原", "山西省", "迎泽区", 37.87, 112.55}, {"武汉", "湖北省", "江岸区", 30.59, 114.31},
            {"无锡", "江苏省", "梁溪区", 31.49, 120.31}, {"西安", "陕西省", "新城区", 34.34, 108.94}, {"厦门", "福建省", "思明区", 24.48, 118.09},
            {"徐州", "江苏省", "鼓楼区", 34.26, 117.18}, {"烟台", "山东省", "芝罘区", 37.46, 121.45}, {"扬州", "江苏省", "广陵区", 32.39, 119.41},
            {"郑州", "河南省", "金水区", 34.75, 113.63}, {"珠海", "广东省", "香洲区", 22.27, 113.58}, {"株洲", "湖南省", "芦淞区", 27.83, 113.13}};

    private CityCentres() {
    }

    /** The city ("上海市", as Baidu names it) whose centre is nearest, or null when none is within about 100 km. */
    public static String cityAt(double latitude, double longitude) {
        String[] place = placeAt(latitude, longitude);
        return place == null ? null : place[1];
    }

    /** Province, city and central district of the nearest city centre, or null when none is within about 100 km. */
    public static String[] placeAt(double latitude, double longitude) {
        String[] place = null;
        double best = 1.0;
        for (Object[] c : CITIES) {
            double d = Math.pow((double) c[3] - latitude, 2) + Math.pow((double) c[4] - longitude, 2);
            if (d < best) {
                best = d;
                place = new String[]{(String) c[1], c[0] + "市", (String) c[2]};
            }
        }
        return place;
    }

    /** The centre of the named city ("上海" or "上海市"), or null when it is not known. */
    public static LatLng centreOf(String name) {
        for (Object[] c : CITIES) {
            if (c[0].equals(name) || (c[0] + "市").equals(name)) {
                return new LatLng((double) c[3], (double) c[4]);
            }
        }
        return null;
    }
}
