/*
 * Builds the map marker for one vehicle and turns it into a bitmap. createSingleMarkerCar inflates
 * a layout and fills a label from the vehicle's fields. It rotates the vehicle image by heading
 * and picks its icon. That icon is either a bitmap already cached under its download URL, or a
 * bundled icon picked by vehicle type and colored by GPS status, while the URL downloads and its
 * result goes into the shared cache. viewToBitmap then measures and draws that unattached view so
 * it can serve as a marker icon. The static cache and inflater are shared by every call.
 */
package com.solriria.admin.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solriria.admin.R;
import com.solriria.photopicker.ImageHelper;
import com.work.api.open.model.client.OpenVehicle;
import com.work.util.SizeUtils;

import java.util.HashMap;

public class ClusterOverlayUtils {

    /**
     * Image URL to downloaded bitmap, filled only by the load callback in createSingleMarkerCar
     * and read at the start of its icon step; nothing here removes entries, and a recycled entry
     * is skipped rather than dropped.
     */
    private static final HashMap<String, Bitmap> mCarBitmap = new HashMap<>();
    /**
     * Created from the application context on first use; each call clones it for the context
     * that call passes.
     */
    private static LayoutInflater mInflater;

    /**
     * Only static members, so no instances are made.
     */
    private ClusterOverlayUtils() {

    }

    /**
     * Returns an unattached view whose label, status badge, rotation and vehicle image come from
     * the vehicle; when the vehicle has no icon URL map, the vehicle image keeps whatever the
     * layout gives it.
     */
    public static View createSingleMarkerCar(Context context, OpenVehicle vehicle) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(context.getApplicationContext());
        }
        // cloneInContext binds the cached application-context inflater to the caller's context for
        // this inflation; the null root with false leaves the view without a parent, which
        // viewToBitmap needs before it can add the view.
        View view = mInflater.cloneInContext(context).inflate(R.layout.map_mark_car, null, false);
        ImageView doingView = view.findViewById(R.id.doing);
        // Only isDoing 1 selects icon_doing_1; every other value selects icon_doing_0.
        doingView.setImageResource(vehicle.getIsDoing() == 1 ? R.mipmap.icon_doing_1 : R.mipmap.icon_doing_0);
        TextView plateNoView = view.findViewById(R.id.plate_no);
        ImageView carImageView = view.findViewById(R.id.image_car);
        // Optional parts are appended with "•"; for plate "A123", name "Van", no driver, GPS
        // status 2, speed 40, oil "55" and no degree1, the label becomes "A123•Van•40km/h•55L".
        String plateNo = vehicle.getPlateNo();
        String vehicleName = vehicle.getVehicleName();
        if (!TextUtils.isEmpty(vehicleName)) {
            plateNo += "•" + vehicleName;
        }
        String driverName = vehicle.getDriverName();
        if (!TextUtils.isEmpty(driverName)) {
            plateNo += "•" + driverName;
        }
        // Speed is left out for GPS status 3 and 4, the same two statuses that select the red and
        // yellow icons in the get methods below.
        if (vehicle.getGpsStatus() != 3 && vehicle.getGpsStatus() != 4) {
            plateNo += "•" + vehicle.getSpeed() + "km/h";
        }
        String oilVolume = vehicle.getOilVolume();
        if (!TextUtils.isEmpty(oilVolume)) {
            plateNo += "•" + oilVolume + "L";
        }
        String degree1 = vehicle.getDegree1();
        if (!TextUtils.isEmpty(degree1)) {
            plateNo += "•" + degree1 + "℃";
        }
        plateNoView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        plateNoView.setText(plateNo);
        // 设置车标
        carImageView.setRotation(vehicle.getDirection());
        // The whole icon step, cache, fallback and download, runs only when the vehicle carries a
        // URL map.
        if (vehicle.getVehicleIconUrlObj() != null) {
            // The map is keyed by GPS status as a string, so status 3 looks up key "3"; a missing
            // key gives null, which HashMap accepts as a lookup key, and a non-String value throws
            // ClassCastException.
            String imageUrl = (String) vehicle.getVehicleIconUrlObj().get(String.valueOf(vehicle.getGpsStatus()));
            Bitmap bitmap = mCarBitmap.get(imageUrl);
            // A usable cached bitmap ends the method early, so no fallback icon is decoded and no
            // download starts; a recycled one cannot be drawn and falls through to the fallback.
            if (bitmap != null && !bitmap.isRecycled()) {
                carImageView.setImageBitmap(bitmap);
                return view;
            }
            // The type code picks the family: "2" lorry, "3" bus, "4" tank, "5" moto, "6"
            // semitrailer, "7" forklift, "8" electromobile, "9" flatcar, "10" tractor, and any
            // other value, null included, the plain car; the fallback is set before the download
            // so the view never lacks an image.
            String vehicleIcon = vehicle.getVehicleIcon();
            carImageView.setImageBitmap("2".equals(vehicleIcon) ?
                    ClusterOverlayUtils.getLorryCar(context, vehicle.getGpsStatus()) : "3".equals(vehicleIcon) ?
                    ClusterOverlayUtils.getBusCar(context, vehicle.getGpsStatus()) : "4".equals(vehicleIcon) ?
                    ClusterOverlayUtils.getTankCar(context, vehicle.getGpsStatus()) : "5".equals(vehicleIcon) ?
                    ClusterOverlayUtils.getMoto(context, vehicle.getGpsStatus()) : "6".equals(vehicleIcon) ?
                    ClusterOverlayUtils.getSemitrailer(context, vehicle.getGpsStatus()) : "7".equals(vehicleIcon) ?
                    ClusterOverlayUtils.getForklift(context, vehicle.getGpsStatus()) : "8".equals(vehicleIcon) ?
                    ClusterOverlayUtils.getElectromobile(context, vehicle.getGpsStatus()) : "9".equals(vehicleIcon) ?
                    ClusterOverlayUtils.getFlatcar(context, vehicle.getGpsStatus()) : "10".equals(vehicleIcon) ?
                    ClusterOverlayUtils.getTractor(context, vehicle.getGpsStatus()) :
                    ClusterOverlayUtils.getCar(context, vehicle.getGpsStatus()));
            // On success the bitmap is cached under the URL the helper reports, so only a later
            // call for the same URL takes the early return above.
            ImageHelper.getInstance().loadImageWork(carImageView, imageUrl, new ImageHelper.OnImageCallBackListener() {
                @Override
                public void onImageSuccess(String url, Bitmap bitmap) {
                    mCarBitmap.put(url, bitmap);
                }

                // A failed download leaves the fallback icon in place and stores nothing, so the
                // next call tries the URL again.
                @Override
                public void onImageFail() {

                }
            });
        }
        return view;
    }

    /**
     * Wraps the view in a new FrameLayout, measures it with no size limit so it takes its own
     * wanted size, lays it out at that size and returns the drawing cache; the view must not
     * already have a parent, or addView throws IllegalStateException.
     */
    public static Bitmap viewToBitmap(Context context, View view) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(view);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        frameLayout.measure(spec, spec);
        frameLayout.layout(0, 0, frameLayout.getMeasuredWidth(), frameLayout.getMeasuredHeight());
        // The drawing cache has to be enabled before getDrawingCache, or it is not built for this
        // call.
        frameLayout.setDrawingCacheEnabled(true);
        return frameLayout.getDrawingCache();
    }

    /**
     * GPS status 2 selects green, 3 red, 4 yellow and any other value blue; the decoded icon is
     * then scaled to 18 by 32 dp.
     */
    public static Bitmap getCar(Context context, int gpsStatus) {
        // 获取原图片bitmap
        Bitmap bitmap = gpsStatus == 2 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_car_green) : gpsStatus == 3 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_car_red) : gpsStatus == 4 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_car_yellow) : BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_car_blue);
        // Target size in pixels, converted from dp by SizeUtils.
        float width = SizeUtils.dp2px(context, 18);
        float height = SizeUtils.dp2px(context, 32);
        // Width and height scale on their own, so the aspect ratio is not kept; a 72 by 96 pixel
        // source with a 36 by 64 pixel target gives factors 0.5 and about 0.667.
        float scaleWidth = width / bitmap.getWidth();
        float scaleHeight = height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Returns a new bitmap with the matrix applied to the full source; true turns on filtering
        // so the downscaled edges stay smooth.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap getLorryCar(Context context, int gpsStatus) {
        // 获取原图片bitmap
        Bitmap bitmap = gpsStatus == 2 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_lorry_green) : gpsStatus == 3 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_lorry_red) : gpsStatus == 4 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_lorry_yellow) : BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_lorry_blue);
        // Same status-to-color rule and scaling as getCar, with a 16 by 32 dp target.
        float width = SizeUtils.dp2px(context, 16);
        float height = SizeUtils.dp2px(context, 32);
        float scaleWidth = width / bitmap.getWidth();
        float scaleHeight = height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap getBusCar(Context context, int gpsStatus) {
        // 获取原图片bitmap
        Bitmap bitmap = gpsStatus == 2 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_bus_green) : gpsStatus == 3 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_bus_red) : gpsStatus == 4 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_bus_yellow) : BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_bus_blue);
        // Same as getLorryCar: status picks the color, scaled to 16 by 32 dp.
        float width = SizeUtils.dp2px(context, 16);
        float height = SizeUtils.dp2px(context, 32);
        float scaleWidth = width / bitmap.getWidth();
        float scaleHeight = height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 获取罐车
     *
     * @param context   context
     * @param gpsStatus gpsStatus
     * @return Bitmap
     */
    public static Bitmap getTankCar(Context context, int gpsStatus) {
        // 获取原图片bitmap
        Bitmap bitmap = gpsStatus == 2 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_tank_green) : gpsStatus == 3 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_tank_red) : gpsStatus == 4 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_tank_yellow) : BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_tank_blue);
        // Same color rule as getCar; the tank icon scales to 16 by 32 dp.
        float width = SizeUtils.dp2px(context, 16);
        float height = SizeUtils.dp2px(context, 32);
        float scaleWidth = width / bitmap.getWidth();
        float scaleHeight = height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 获取摩托车
     *
     * @param context   context
     * @param gpsStatus gpsStatus
     * @return Bitmap
     */
    public static Bitmap getMoto(Context context, int gpsStatus) {
        // 获取原图片bitmap
        Bitmap bitmap = gpsStatus == 2 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_moto_green) : gpsStatus == 3 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_moto_red) : gpsStatus == 4 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_moto_yellow) : BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_moto_blue);
        // Same color rule as getCar; the moto icon gets the largest target here, 22 by 36 dp.
        float width = SizeUtils.dp2px(context, 22);
        float height = SizeUtils.dp2px(context, 36);
        float scaleWidth = width / bitmap.getWidth();
        float scaleHeight = height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 获取半挂车
     *
     * @param context   context
     * @param gpsStatus gpsStatus
     * @return Bitmap
     */
    public static Bitmap getSemitrailer(Context context, int gpsStatus) {
        // 获取原图片bitmap
        Bitmap bitmap = gpsStatus == 2 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_semitrail_green) : gpsStatus == 3 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_semitrail_red) : gpsStatus == 4 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_semitrail_yellow) : BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_semitrail_blue);
        // Same color rule as getCar; scaled to 18 by 36 dp, like the forklift, electromobile,
        // flatcar and tractor icons.
        float width = SizeUtils.dp2px(context, 18);
        float height = SizeUtils.dp2px(context, 36);
        float scaleWidth = width / bitmap.getWidth();
        float scaleHeight = height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 获取叉车
     *
     * @param context   context
     * @param gpsStatus gpsStatus
     * @return Bitmap
     */
    public static Bitmap getForklift(Context context, int gpsStatus) {
        // 获取原图片bitmap
        Bitmap bitmap = gpsStatus == 2 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_forklift_green) : gpsStatus == 3 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_forklift_red) : gpsStatus == 4 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_forklift_yellow) : BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_forklift_blue);
        // Same color rule and 18 by 36 dp target as getSemitrailer.
        float width = SizeUtils.dp2px(context, 18);
        float height = SizeUtils.dp2px(context, 36);
        float scaleWidth = width / bitmap.getWidth();
        float scaleHeight = height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 获取电动车
     *
     * @param context   context
     * @param gpsStatus gpsStatus
     * @return Bitmap
     */
    public static Bitmap getElectromobile(Context context, int gpsStatus) {
        // 获取原图片bitmap
        Bitmap bitmap = gpsStatus == 2 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_electromobile_green) : gpsStatus == 3 ? BitmapFactory.decodeResource(
                context.getResources(), R.mipmap.icon_electromobile_red) : gpsStatus == 4 ? BitmapFactory
                .decodeResource(context.getResources(), R.mipmap.icon_electromobile_yellow) : BitmapFactory
                .decodeResource(context.getResources(), R.mipmap.icon_electromobile_blue);
        // Same color rule and 18 by 36 dp target as getSemitrailer.
        float width = SizeUtils.dp2px(context, 18);
        float height = SizeUtils.dp2px(context, 36);
        float scaleWidth = width / bitmap.getWidth();
        float scaleHeight = height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 板车
     *
     * @param context   context
     * @param gpsStatus gpsStatus
     * @return Bitmap
     */
    public static Bitmap getFlatcar(Context context, int gpsStatus) {
        // 获取原图片bitmap
        Bitmap bitmap = gpsStatus == 2 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_flatcar_green) : gpsStatus == 3 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_flatcar_red) : gpsStatus == 4 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_flatcar_yellow) : BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_flatcar_blue);
        // Same color rule and 18 by 36 dp target as getSemitrailer.
        float width = SizeUtils.dp2px(context, 18);
        float height = SizeUtils.dp2px(context, 36);
        float scaleWidth = width / bitmap.getWidth();
        float scaleHeight = height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 获取拖拉机
     *
     * @param context   context
     * @param gpsStatus gpsStatus
     * @return Bitmap
     */
    public static Bitmap getTractor(Context context, int gpsStatus) {
        // 获取原图片bitmap
        Bitmap bitmap = gpsStatus == 2 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_tractor_green) : gpsStatus == 3 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_tractor_red) : gpsStatus == 4 ? BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_tractor_yellow) : BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.icon_tractor_blue);
        // Same color rule and 18 by 36 dp target as getSemitrailer.
        float width = SizeUtils.dp2px(context, 18);
        float height = SizeUtils.dp2px(context, 36);
        float scaleWidth = width / bitmap.getWidth();
        float scaleHeight = height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

}
