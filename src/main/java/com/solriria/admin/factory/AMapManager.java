package com.solriria.admin.factory;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one AMap location client. onStart starts locating and onStop stops it; every fix is
 * kept (getLat, getLng, getCity, getCityCode) and handed to the registered listeners, and a failed
 * fix goes to their onLocationError.
 */
public class AMapManager implements AMapLocationListener {

    private static AMapManager instance;

    private final Context mContext;
    private AMapLocationClient mLocationClient;
    private final List<OnAmapLocationChangeListener> mListeners = new ArrayList<>();

    /**
     * 0 until the first fix.
     */
    private double lat;
    private double lng;
    private String city;
    private String cityCode;

    /**
     * One instance for the whole app, built on the application context.
     */
    public static AMapManager getInstance(Context context) {
        if (instance == null) {
            instance = new AMapManager(context.getApplicationContext());
        }
        return instance;
    }

    private AMapManager(Context context) {
        this.mContext = context;
    }

    /**
     * Starts locating. The client is built on the first call; it can only be built once the
     * privacy terms were agreed (AMapLocationClient.updatePrivacyAgree), else nothing starts.
     */
    public void onStart() {
        try {
            if (mLocationClient == null) {
                mLocationClient = new AMapLocationClient(mContext);
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // The address gives the city and its code.
                option.setNeedAddress(true);
                option.setInterval(2000);
                mLocationClient.setLocationOption(option);
                mLocationClient.setLocationListener(this);
            }
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStop() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    public void addOnAmapLocationChangeListener(OnAmapLocationChangeListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnAmapLocationChangeListener(OnAmapLocationChangeListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // A copy is walked, because a listener may remove itself while it is told.
        List<OnAmapLocationChangeListener> listeners = new ArrayList<>(mListeners);
        if (aMapLocation.getErrorCode() == 0) {
            lat = aMapLocation.getLatitude();
            lng = aMapLocation.getLongitude();
            city = aMapLocation.getCity();
            cityCode = aMapLocation.getCityCode();
            for (OnAmapLocationChangeListener listener : listeners) {
                listener.onLocationChange(aMapLocation);
            }
        } else {
            for (OnAmapLocationChangeListener listener : listeners) {
                listener.onLocationError(aMapLocation);
            }
        }
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Null until a fix with an address came in.
     */
    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public interface OnAmapLocationChangeListener {

        void onLocationChange(AMapLocation aMapLocation);

        /**
         * A fix failed; getErrorCode says why (12: no location permission or location off).
         */
        void onLocationError(AMapLocation aMapLocation);
    }
}
