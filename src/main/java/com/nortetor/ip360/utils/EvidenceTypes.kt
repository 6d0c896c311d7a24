/*
 * Maps string type codes to drawable resource ids and to display names. populateIcons fills the
 * shared icons map the first time it runs and returns that same map on every later call. iconMap
 * only reads the field, so it sees entries only after populateIcons has run once. getTypeName
 * keeps no state and does not use the map. The two lookups cover different sets of codes: 40001 or
 * 90000, for example, has a name but no icon entry.
 */
package com.nortetor.ip360.utils

import com.nortetor.ip360.activity.R

/**
 * Being a Kotlin object, there is a single instance, so one icons map is shared by every caller in
 * the process.
 */
object EvidenceTypes {
    /**
     * Keys are five-digit codes held as strings and values are R.drawable ids. The map stays empty
     * until populateIcons first runs, and no code here removes entries afterwards.
     */
    private val icons = HashMap<String, Int>()

    // Fills the type-to-icon map on first use and returns it
    fun populateIcons(): HashMap<String, Int> {
        // Any entry at all counts as already filled, so the puts below run only on a call that
        // finds the map empty.
        if (icons.size > 0) {
            // Returns the field itself, not a copy, so a change a caller makes to it is seen by
            // later callers and by iconMap.
            return icons
        }

        // Several codes share one drawable; 20002, 20003 and 20012 all map to icon_tuomin. Because
        // of this the map cannot be inverted to recover a code from an icon.
        icons["20001"] = R.drawable.icon_qq
        icons["20002"] = R.drawable.icon_tuomin
        icons["20003"] = R.drawable.icon_tuomin
        icons["20012"] = R.drawable.icon_tuomin

        icons["30001"] = R.drawable.icon_wy
        icons["30002"] = R.drawable.icon_lp
        icons["30003"] = R.drawable.icon_gcqz
        //手机阵列
        icons["30004"] = R.drawable.icon_shoujizl
        icons["30011"] = R.drawable.icon_tp
        icons["30012"] = R.drawable.jc_yuqing
        icons["30013"] = R.drawable.jc_yuqing

        // Codes 40001 to 40003 get no entry here, so looking them up in the map yields null even
        // though getTypeName gives them names.
        icons["40004"] = R.drawable.jc_shipin
        icons["40005"] = R.drawable.jc_yuqing
        icons["40006"] = R.drawable.jc_dianshang
        icons["40007"] = R.drawable.jc_shangbiao

        icons["40008"] = R.drawable.jc_wenben
        icons["40009"] = R.drawable.jc_yinpin
        icons["40010"] = R.drawable.jc_shipin
        //资讯监测   40011   40012 40013 40014
        icons["40011"] = R.drawable.jc_wenben
        icons["40012"] = R.drawable.jc_wenben
        icons["40013"] = R.drawable.jc_wenben
        icons["40014"] = R.drawable.jc_wenben
        //文学监测 40021   40022 40023 40024
        icons["40021"] = R.drawable.jc_wenben
        icons["40022"] = R.drawable.jc_wenben
        icons["40023"] = R.drawable.jc_wenben
        icons["40024"] = R.drawable.jc_wenben
        //图片监测 40031   40032 40033 40034
        icons["40031"] = R.drawable.jc_tupian
        icons["40032"] = R.drawable.jc_tupian
        icons["40033"] = R.drawable.jc_tupian
        icons["40034"] = R.drawable.jc_tupian
        //音频监测        40041   40042 40043 40044
        icons["40041"] = R.drawable.jc_yinpin
        icons["40042"] = R.drawable.jc_yinpin
        icons["40043"] = R.drawable.jc_yinpin
        icons["40044"] = R.drawable.jc_yinpin
        //电台监测         40051   40052 40053 40054
        icons["40051"] = R.drawable.jc_yinpin
        icons["40052"] = R.drawable.jc_yinpin
        icons["40053"] = R.drawable.jc_yinpin
        icons["40054"] = R.drawable.jc_yinpin
        //视频监测        40061   40062 40063 40064 40065
        icons["40061"] = R.drawable.jc_shipin
        icons["40062"] = R.drawable.jc_shipin
        icons["40063"] = R.drawable.jc_shipin
        icons["40064"] = R.drawable.jc_shipin
        icons["40065"] = R.drawable.jc_shipin
        //短视频监测
        icons["40071"] = R.drawable.jc_shipin
        icons["40072"] = R.drawable.jc_shipin
        icons["40073"] = R.drawable.jc_shipin
        icons["40074"] = R.drawable.jc_shipin
        icons["40075"] = R.drawable.jc_shipin
        //电商监测
        icons["40081"] = R.drawable.jc_dianshang
        icons["40082"] = R.drawable.jc_dianshang
        icons["40084"] = R.drawable.jc_dianshang
        //商标监测
        icons["40091"] = R.drawable.jc_shangbiao
        icons["40092"] = R.drawable.jc_shangbiao

        icons["50001"] = R.drawable.icon_tp
        icons["50002"] = R.drawable.icon_yp
        icons["50003"] = R.drawable.icon_sp
        icons["50004"] = R.drawable.icon_call
        icons["50005"] = R.drawable.icon_applp
        icons["50006"] = R.drawable.authentication_tx_icon

        // 60000, 70000 and 80000 share one drawable. 80001, 90000 and 90080 are named by
        // getTypeName but have no icon, so a lookup for them returns null.
        icons["60000"] = R.drawable.icon_quequan
        icons["70000"] = R.drawable.icon_quequan
        icons["80000"] = R.drawable.icon_quequan
        return icons;
    }

    /**
     * Resolves a code to its display name by exact string match; for example "40033" gives 图片网盘监测.
     * Every branch assigns a non-null string, so an unknown code comes back as an empty name
     * rather than null. A null check alone therefore cannot detect an unknown code.
     */
    fun getTypeName(type: String): String? {

        var name: String = ""
        // Matching compares whole strings, so a padded or zero-prefixed form such as "040033"
        // falls through to the else branch.
        when (type) {
            "20001" -> {//音视图文确权
                name = "音视图文确权"
            }
            "20002" -> {
                name = "网页确权"
            }
            "20003" -> {
                name = "脱敏确权"
            }
            "20012" -> {
                name = "域外网页确权"
            }

            "40001" -> {
                name = "文本监测"
            }
            "40002" -> {
                name = "图片监测"
            }
            "40003" -> {
                name = "音频监测"
            }
            "40004" -> {
                name = "视频监测"
            }
            "40005" -> {
                name = "舆情监测"
            }
            "40006" -> {
                name = "电商监测"
            }
            "40007" -> {
                name = "商标监测"
            }
            "40008" -> {
                name = "文学监测"
            }
            "40009" -> {
                name = "电台监测"
            }

            "40010" -> {
                name = "短视频监测"
            }
            "40011" -> {
                name = "资讯网站监测"
            }
            "40012" -> {
                name = "资讯APP监测"
            }
            "40013" -> {
                name = "资讯网盘监测"
            }
            "40014" -> {
                name = "资讯搜索引擎监测"
            }
            "40021" -> {
                name = "文学网站监测"
            }
            "40022" -> {
                name = "文学APP监测"
            }
            "40023" -> {
                name = "文学网盘监测"
            }
            "40024" -> {
                name = "文学搜索引擎监测"
            }
            "40031" -> {
                name = "图片网站监测"
            }
            "40032" -> {
                name = "图片APP监测"
            }
            "40033" -> {
                name = "图片网盘监测"
            }
            "40034" -> {
                name = "图片搜索引擎监测"
            }
            "40041" -> {
                name = "音频网站监测"
            }
            "40042" -> {
                name = "音频APP监测"
            }
            "40043" -> {
                name = "音频网盘监测"
            }
            "40044" -> {
                name = "音频搜索引擎监测"
            }
            "40051" -> {
                name = "电台网站监测"
            }
            "40052" -> {
                name = "电台APP监测"
            }
            "40053" -> {
                name = "电台网盘监测"
            }
            "40054" -> {
                name = "电台搜索引擎监测"
            }
            "40061" -> {
                name = "视频网站监测"
            }
            "40062" -> {
                name = "视频APP监测"
            }
            "40063" -> {
                name = "视频网盘监测"
            }
            "40064" -> {
                name = "视频搜索引擎监测"
            }
            "40065" -> {
                name = "视频OTT监测"
            }
            "40071" -> {
                name = "短视频网站监测"
            }
            "40072" -> {
                name = "短视频APP监测"
            }
            "40073" -> {
                name = "短视频网盘监测"
            }
            "40074" -> {
                name = "短视频搜索引擎监测"
            }

            "40075" -> {
                name = "短视频OTT监测"
            }
            "40081" -> {
                name = "电商网站监测"
            }
            "40082" -> {
                name = "电商APP监测"
            }
            "40084" -> {
                name = "电商频搜索引擎监测"
            }
            "40091" -> {
                name = "商标网站监测"
            }
            "40092" -> {
                name = "商标APP监测"
            }

            "50001" -> {
                name = "拍照取证"
            }
            "50002" -> {
                name = "录音取证"
            }
            "50003" -> {
                name = "录像取证"
            }
            "50004" -> {
                name = "通话取证"
            }
            "50005" -> {
                name = "手机录屏取证"
            }

            "50006" -> {
                name = "身份验证"
            }
            "60000" -> {
                name = "凭证保全"
            }
            "70000" -> {
                name = "公证"
            }
            "80000" -> {
                name = "电子数据检验报告"
            }

            "80001" -> {
                name = ">线下司法鉴定"
            }
            "90000" -> {
                name = "法律服务"
            }

            "90080" -> {
                name = "版权交易"
            }

            "30001" -> {
                name = "快照取证"
            }
            "30002" -> {
                name = "网页录屏取证"
            }
            "30003" -> {
                name = "过程/移动互联网取证"
            }
            "30004" -> {
                name = "手机阵列"
            }
            "30011" -> {
                name = "域外快照取证"
            }
            "30012" -> {
                name = "域外网页录屏取证"
            }
            "30013" -> {
                name = "域外过程、移动互联网取证"
            }
            else -> {
                name = ""
            }
        }
        return name
    }

    /**
     * Reads the field without filling it, so before the first populateIcons call this returns an
     * empty map; afterwards it returns the same instance that populateIcons returns.
     */
    fun iconMap(): HashMap<String, Int> {
        return icons
    }
}
