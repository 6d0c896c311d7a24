// Part of the stand-in for Baidu location (com.baidu.location, not served): the administrative
// division codes (GB/T 2260) that the SDK's reverse geocoding gives, for the provinces and the main
// cities, looked up by the names Android's Geocoder gives.
package com.baidu.location;

class RegionCodes {
    /** Each line: a province's code and name, then its cities' codes and names. */
    private static final String[] REGIONS = {
            "110000 北京市 110100 北京市",
            "120000 天津市 120100 天津市",
            "130000 河北省 130100 石家庄市 130200 唐山市 130600 保定市",
            "140000 山西省 140100 太原市 140200 大同市",
            "150000 内蒙古自治区 150100 呼和浩特市 150200 包头市",
            "210000 辽宁省 210100 沈阳市 210200 大连市",
            "220000 吉林省 220100 长春市 220200 吉林市",
            "230000 黑龙江省 230100 哈尔滨市 230200 齐齐哈尔市",
            "310000 上海市 310100 上海市",
            "320000 江苏省 320100 南京市 320200 无锡市 320500 苏州市",
            "330000 浙江省 330100 杭州市 330200 宁波市 330300 温州市",
            "340000 安徽省 340100 合肥市 340200 芜湖市",
            "350000 福建省 350100 福州市 350200 厦门市 350500 泉州市",
            "360000 江西省 360100 南昌市 360400 九江市",
            "370000 山东省 370100 济南市 370200 青岛市 370600 烟台市",
            "410000 河南省 410100 郑州市 410300 洛阳市",
            "420000 湖北省 420100 武汉市 420500 宜昌市",
            "430000 湖南省 430100 长沙市 430200 株洲市",
            "440000 广东省 440100 广州市 440300 深圳市 440400 珠海市 440600 佛山市 441900 东莞市",
            "450000 广西壮族自治区 450100 南宁市 450300 桂林市",
            "460000 海南省 460100 海口市 460200 三亚市",
            "500000 重庆市 500100 重庆市",
            "510000 四川省 510100 成都市 510700 绵阳市",
            "520000 贵州省 520100 贵阳市 520300 遵义市",
            "530000 云南省 530100 昆明市 530700 丽江市",
            "540000 西藏自治区 540100 拉萨市",
            "610000 陕西省 610100 西安市 610300 宝鸡市",
            "620000 甘肃省 620100 兰州市",
            "630000 青海省 630100 西宁市",
            "640000 宁夏回族自治区 640100 银川市",
            "650000 新疆维吾尔自治区 650100 乌鲁木齐市",
            "810000 香港特别行政区 810000 香港",
            "820000 澳门特别行政区 820000 澳门",
    };

    /** The code of a city (of the province when the city is not known), or null. */
    static String code(String province, String city) {
        for (String line : REGIONS) {
            String[] parts = line.split(" ");
            if (province == null || !matches(parts[1], province)) {
                continue;
            }
            for (int i = 2; i + 1 < parts.length; i += 2) {
                if (city != null && matches(parts[i + 1], city)) {
                    return parts[i];
                }
            }
            return parts[0];
        }
        return null;
    }

    /** "杭州市" matches "杭州" and the other way round. */
    private static boolean matches(String name, String given) {
        return !given.isEmpty() && (name.startsWith(given) || given.startsWith(name));
    }
}
