/*
 * Loads the city list bundled in the app's assets as JSON and keeps it in static lists shared by
 * every caller of the singleton. readAsset reads the asset file into one string. Gson parses it
 * into a list of province entries, each holding its own city list. loadAllCities flattens those
 * nested city lists into allCities, and loadProvinces keeps the parsed top level as provinces. The
 * getters return whatever the matching load call last produced, so the lists are empty until that
 * call runs. setWindowAlpha is a separate window helper that shares no state with the city data.
 */
package com.zaldazo.imopei.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldazo.imopei.model.CityInfoBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CityDataManager {

    public static final String CACHE_KEY = "bundata";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CityDataManager instance;

    /**
     * Static, so every caller shares this list; it is filled only by loadAllCities.
     */
    private static List<CityInfoBean> allCities = new ArrayList<>();

    private static List<CityInfoBean> provinces = new ArrayList<>();
    String text = "";

    private CityDataManager() {

    }

    public static CityDataManager getInstance() {
        if (instance == null) {
            synchronized (CityDataManager.class) {
                if (instance == null) {
                    instance = new CityDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list itself, so changes made by a caller are visible to everyone else.
     */
    public List<CityInfoBean> getAllCities() {
        return allCities;
    }

    public List<CityInfoBean> getProvinces() {
        return provinces;
    }

    /**
     * Each top-level entry must have a non-null city list, or the inner loop throws. The list is
     * appended to without being cleared first, so a second call adds the same cities again.
     */
    public void loadAllCities(Context context) {

            String json = readAsset(context, "china_city.json");
            Type type = new TypeToken<ArrayList<CityInfoBean>>() {
            }.getType();
            ArrayList<CityInfoBean> cityInfoBeans = new Gson().fromJson(json, type);

            // Guards against Gson producing no list, for example when the asset read returned
            // nothing.
            if (cityInfoBeans != null && !cityInfoBeans.isEmpty()) {

                for (int i = 0; i < cityInfoBeans.size(); i++) {
                    ArrayList<CityInfoBean> tem = cityInfoBeans.get(i).getCityList();
                    for (int j = 0; j < tem.size(); j++) {
                        allCities.add(tem.get(j));
                    }

                }

            }
    }

    public void loadProvinces(Context context) {

        String json = readAsset(context, "china_city.json");
        Type type = new TypeToken<ArrayList<CityInfoBean>>() {
        }.getType();
        // Replaces the list reference rather than filling the old one. Callers that kept the
        // previous list still hold it, and provinces can become null if parsing yields null.
        provinces = new Gson().fromJson(json, type);
    }

    public static String readAsset(Context context, String filename) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            // The asset is decoded with the platform default charset, and lines are appended
            // without separators, which is harmless for JSON.
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(filename)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }


    /**
     * @param context
     * @param alpha 0.0-1.0
     */
    public static void setWindowAlpha(Context context, float alpha){
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        wl.alpha = alpha;
        activity.getWindow().setAttributes(wl);
    }
}
