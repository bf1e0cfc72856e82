// Stand-in data for the Baidu location and district search stand-ins (host SDK, not served): the
// centre points of the cities the app lists (assets/city.json), standing in for Baidu's own city
// data. android.location.Geocoder cannot serve here: under Robolectric it answers only what a test
// sets on the one instance it shadows, and its name search never answers.
package com.baidu.mapapi;

import com.baidu.mapapi.model.LatLng;

public final class CityCentres {
    private static final Object[][] CITIES = {
            {"北京", 39.90, 116.41}, {"保定", 38.87, 115.46}, {"包头", 40.66, 109.84}, {"成都", 30.57, 104.07},
            {"重庆", 29.56, 106.55}, {"长沙", 28.23, 112.94}, {"长春", 43.82, 125.32}, {"大连", 38.91, 121.61},
            {"东莞", 23.02, 113.75}, {"佛山", 23.02, 113.12}, {"福州", 26.07, 119.30}, {"广州", 23.13, 113.26},
            {"贵阳", 26.65, 106.63}, {"杭州", 30.27, 120.16}, {"合肥", 31.82, 117.23}, {"哈尔滨", 45.80, 126.53},
            {"济南", 36.65, 117.12}, {"嘉兴", 30.75, 120.76}, {"昆明", 25.04, 102.71}, {"兰州", 36.06, 103.83},
            {"洛阳", 34.62, 112.45}, {"南京", 32.06, 118.80}, {"南昌", 28.68, 115.86}, {"宁波", 29.87, 121.55},
            {"青岛", 36.07, 120.38}, {"泉州", 24.87, 118.68}, {"上海", 31.23, 121.47}, {"深圳", 22.54, 114.06},
            {"苏州", 31.30, 120.59}, {"沈阳", 41.81, 123.43}, {"天津", 39.13, 117.20}, {"太原", 37.87, 112.55},
            {"武汉", 30.59, 114.31}, {"无锡", 31.49, 120.31}, {"西安", 34.34, 108.94}, {"厦门", 24.48, 118.09},
            {"徐州", 34.26, 117.18}, {"烟台", 37.46, 121.45}, {"扬州", 32.39, 119.41}, {"郑州", 34.75, 113.63},
            {"珠海", 22.27, 113.58}, {"株洲", 27.83, 113.13}};

    private CityCentres() {
    }

    /** The city ("上海市", as Baidu names it) whose centre is nearest, or null when none is within about 100 km. */
    public static String cityAt(double latitude, double longitude) {
        String city = null;
        double best = 1.0;
        for (Object[] c : CITIES) {
            double d = Math.pow((double) c[1] - latitude, 2) + Math.pow((double) c[2] - longitude, 2);
            if (d < best) {
                best = d;
                city = c[0] + "市";
            }
        }
        return city;
    }

    /** The centre of the named city ("上海" or "上海市"), or null when it is not known. */
    public static LatLng centreOf(String name) {
        for (Object[] c : CITIES) {
            if (c[0].equals(name) || (c[0] + "市").equals(name)) {
                return new LatLng((double) c[1], (double) c[2]);
            }
        }
        return null;
    }
}
