/*
 * Reads the asset city.json with Gson into a list of provinces the first time it is asked, then
 * keeps that list in one shared instance. Later calls return the same list object without opening
 * the asset again, so changes a caller makes to it are seen by every other caller.
 */
package com.nortetor.ip360.citylist;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The provinces and their cities, read once from the asset city.json.
 */
public class CityListLoader {

    public static final String ASSET = "city.json";

    private static final CityListLoader instance = new CityListLoader();
    private ArrayList<CityInfoBean> provinces;

    public static CityListLoader getInstance() {
        return instance;
    }

    /**
     * Synchronized, so two first calls made at once cannot both parse the asset.
     */
    public synchronized ArrayList<CityInfoBean> loadProvinceData(Context context) {
        if (provinces == null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open(ASSET), StandardCharsets.UTF_8)) {
                provinces = new Gson().fromJson(reader, new TypeToken<ArrayList<CityInfoBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                provinces = new ArrayList<>();
            }
        }
        return provinces;
    }
}
