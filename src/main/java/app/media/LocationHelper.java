/*
 * Keeps the device's latest known location in one shared field. Construction picks a provider,
 * preferring network over GPS, seeds the field from that provider's cached fix when location
 * permission is granted, and registers the listener for updates every 1 second or 1 meter. Each
 * listener callback overwrites the field through updateLocation and setLocation. When nothing has
 * been stored, getLocation falls back to the most accurate cached fix across enabled providers.
 * Updates continue until stopLocationUpdates removes the listener.
 */
package app.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.renvovio.wxdoorbell.App;

import java.util.List;

public class LocationHelper {
    public Location location;
    public LocationManager locationManager;
    public String provider;

    /**
     * Only location changes are acted on; status and provider enable or disable events are
     * ignored. initLocation registers this same instance and stopLocationUpdates removes it, so
     * both must use this field.
     */
    public LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            AppLog.logVerbose("数据","经纬度数据：onLocationChanged "+location.getLongitude()+"   "+location.getLatitude());
            // Goes through updateLocation so listener fixes and the seeded fix land in the same
            // field.
            LocationHelper.updateLocation(LocationHelper.this, location);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };
    
    public LocationHelper(){
        // Registration happens here, so each new instance starts listening and needs its own
        // stopLocationUpdates call.
        initLocation();
    }

    // GPS信息更新时，保存更新后的最新位置
    public static void updateLocation(LocationHelper helper, Location location) {
        helper.setLocation(location);
    }

    public static Location findBestLocation(Context context) {
        LocationManager locManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location bestLocation = null;
        // With neither fine nor coarse permission, it returns null without querying any provider.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        // getProviders(true) lists only enabled providers. A lower getAccuracy means a tighter
        // radius, so a 20 m fix replaces a 50 m one. Null fixes are skipped, and a tie keeps the
        // earlier fix.
        for (String provider : locManager.getProviders(true)) {
            Location location = locManager.getLastKnownLocation(provider);
            if (location != null && (bestLocation==null||location.getAccuracy()<bestLocation.getAccuracy())) {
                bestLocation = location;
            }
        }

        // Null when no enabled provider has a cached fix.
        return bestLocation;
    }

    // 获取已保存的最新位置
    public Location getLocation() {
        // The fallback runs only while the field is null; once set, later calls return the stored
        // value without querying.
        if (location == null){
            location = findBestLocation(App.getInstance());
        }
        return location;
    }
    
    public final void initLocation() {
        // A null manager leaves provider unset and registers no listener.
        locationManager = (LocationManager) App.getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        
        if(locationManager == null) {
            return; // LocationManager not available
        }
        
        // 获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        
        // Network wins when both are enabled. With neither, the method returns before registering,
        // so the field stays null until getLocation's fallback.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            // 如果是网络定位
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            // 如果是GPS定位
            provider = LocationManager.GPS_PROVIDER;
        } else {
            // 没有可用的位置提供器
            return;
        }
        // Proceeds only when fine or coarse permission is granted; otherwise there is no seed and
        // no updates.
        if ((ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
             ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
            (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
             ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // 获取Location
            // 监视地理位置变化
            Location l = locationManager.getLastKnownLocation(provider);
            // Seeds the field so getLocation can answer before the first callback.
            if (l != null) {
                this.setLocation(l);
            }
            // 绑定监听（第2、3个参数，分别为更新数据的时间间隔：1秒和距离间隔：1米）
            locationManager.requestLocationUpdates(provider, 1000, 1, listener);
        }
    }

    /**
     * 停止GPS监听
     */
    public void stopLocationUpdates() {
        // Removal is attempted only with permission granted and a manager present.
        if ((ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
             ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            if (locationManager != null) {
                locationManager.removeUpdates(listener);
            }
        }
    }

    public final void setLocation(Location location) {
        this.location = location;
    }
}
