/*
 * Runs as a foreground service that follows the device location, broadcasts each fix inside the
 * app and shows the local weather in an ongoing notification. onStartCommand posts a placeholder
 * notification, registers this object for location updates, then starts runnable, which calls
 * updateWeather every five minutes once a nonzero latitude is known. onLocationChanged also
 * fetches weather on each fix until the first successful response clears weatherStart. The
 * updateWeather callback loads the condition icon into the shared bitmap field and then rebuilds
 * the notification. onDestroy removes both the runnable and the location listener.
 */
package com.pelvivia.gurry.kvbrowser.weatherupdate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvivia.gurry.kvbrowser.HomeScreen;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.weatherupdate.modle.WeatherResponce;
import com.pelvivia.gurry.kvbrowser.weatherupdate.network.GeatWeather;
import com.pelvivia.gurry.kvbrowser.weatherupdate.network.WeatherClint;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForegroundService extends Service implements LocationListener, GpsStatus.Listener {

    /**
     * createNotificationChannel and the builder must use this same id, or on API 26+ the
     * notification has no channel to post to.
     */
    public static final String CHANNEL_ID = "ForegroundServiceChannel";

    /**
     * Kept so updateNotification can read extras; after a sticky restart it is null.
     */
    Intent intent;


    private LocationManager mLocationManager;

    /**
     * Built when the service is constructed, so it posts runnable to the main thread's looper.
     */
    private Handler mHandler = new Handler();
    private Timer mTimer = null;

    public static final int UPDATE_INTERVAL = 300000;  //interval between two weather updates (5 minutes)


    /**
     * Reused for each distance measurement, loaded with lastLat and lastLon just before use.
     */
    Location lastlocation = new Location("last");
    /**
     * Stays true until the first successful weather response, so until then every nonzero fix
     * triggers a fetch.
     */
    boolean weatherStart = true;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Holds the most recently loaded icon; each later notification attaches it when it is
     * non-null.
     */
    Bitmap bitmap = null;

    /**
     * A latitude of 0 means no fix yet, which both runnable and onLocationChanged rely on.
     */
    double currentLon = 0;
    double currentLat = 0;

    /**
     * These start at 0, so the first fix's distance is measured from latitude 0, longitude 0.
     */
    double lastLon = 0;
    double lastLat = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        this.intent = intent;


        // A service started with startForegroundService must call startForeground soon after, so a
        // notification with empty weather values goes up before any location is known.
        updateNotification("Indi Browser","","","");


        // Asks for a fix every 1000 ms or every 1 m of movement.
        Integer gpsFreqInMillis = 1000;
        Integer gpsFreqInDistance = 1;  // in meters

        // Criteria to select location provider
        Criteria mCriteria = new Criteria();
        // Fine accuracy is specified here to select the location provider
        mCriteria.setAccuracy(Criteria.ACCURACY_FINE);
        // set PowerRequirement
        mCriteria.setPowerRequirement(Criteria.POWER_HIGH);
        // set whether altitude is required or not
        mCriteria.setAltitudeRequired(false);
        // set whether speed is required or not
        mCriteria.setSpeedRequired(false);
        // set whether returned features are allowed to incur a monetary charge
        mCriteria.setCostAllowed(true);
        // set whether frequent bearing changes required or not
        mCriteria.setBearingRequired(false);

        //Exact location accuracy is specified here
        mCriteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        mCriteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH);



        // Initializing Location Manager
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A null looper delivers callbacks on the calling thread, which is the main thread here.
        mLocationManager.requestLocationUpdates(gpsFreqInMillis, gpsFreqInDistance, mCriteria, this, null);

        // Only the network provider is checked, so a device with just GPS turned on still opens
        // the settings screen.
        if (!isLocationEnabled()) {
            Intent myIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // A service has no activity task, so the settings screen needs a new task to start
            // from here.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(myIntent);
        }


        // runnable runs at once and then reschedules itself; the first fetch waits for a fix.
        mHandler.postDelayed(runnable, 0);

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }


    /**
     * Reposts itself after each run, so the fetch repeats every 300000 ms (5 minutes) until
     * onDestroy removes it.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {


            // A latitude of exactly 0 counts as no fix yet, as in onLocationChanged.
            if (currentLat != 0) {
                updateWeather();
            }


            mHandler.postDelayed(this, UPDATE_INTERVAL);
        }

    };

    protected boolean isLocationEnabled() {
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!isEnabled) {
            return false;
        }
        return true;
    }

    /**
     * The content text uses only temp and condition: "21.5°c" and "clear sky" give " 21.5°c (clear
     * sky)", while the placeholder call gives "  ()".
     */
    public void updateNotification(String  CityName ,String temp ,String wind ,String condition){

        // A sticky restart brings a null intent.
        String input = intent != null ? intent.getStringExtra("inputExtra") : null;
        // Creating a channel that already exists with the same values changes nothing, so this is
        // safe to run before every post.
        createNotificationChannel();
        Intent notificationIntent = new Intent(this, HomeScreen.class);
        // Tapping the notification opens HomeScreen; API 31+ requires a mutability flag, and
        // FLAG_IMMUTABLE supplies it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getResources().getString(R.string.notification))
                .setContentText(" " +  temp +" (" + condition + ")")
                .setSmallIcon(R.drawable.logo)
                .setContentIntent(pendingIntent);

        Notification notification = builder.build();

        // Set after build, so the icon appears only once the first Glide load has filled bitmap.
        if (null != bitmap)
        notification.largeIcon = bitmap;


        // The same id 1 is used on every call, so each update replaces the single notification
        // instead of adding another.
        startForeground(1, notification);


    }


    @Override
    public void onDestroy() {
        // Without this, the self-reposting runnable would keep the handler scheduling fetches
        // after the service is gone.
        mHandler.removeCallbacks(runnable);
        mLocationManager.removeUpdates(this);

        super.onDestroy();
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance keeps the repeated updates silent.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    importance
            );


            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }


    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {



        // Stored first so runnable, updateWeather and the broadcast all read this fix.
        currentLat = location.getLatitude();
        currentLon = location.getLongitude();

        LocalBroadcastManager localBroadcastManager;


        lastlocation.setLatitude(lastLat);
        lastlocation.setLongitude(lastLon);
        // Meters between the remembered point and the new fix.
        double distance= lastlocation.distanceTo(location);
        Log.e("location is", ">>>>>>" + lastlocation);

           //create Intent object with action name
            Intent intent = new Intent("filter_location");
            //Add extra data
            // extra is additional data you want to include in broadcast
            intent.putExtra("lat", "" + currentLat);
            // Receivers must listen for "filter_location" and read both coordinates as strings,
            // with longitude under "log".
            intent.putExtra("log", "" + currentLon);

        // After the first success only runnable fetches, once every five minutes.
        if(weatherStart && currentLat !=0)
        {
            updateWeather();

        }



            // Sends broadcast
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
            // LocalBroadcastManager delivers only to receivers inside this app's process.
            localBroadcastManager.sendBroadcast(intent);


       //remember the position once the move is larger than the fix accuracy
        if (location.getAccuracy() < distance) {
            // With 20 m accuracy, a 35 m move is remembered, while a 10 m move keeps the old
            // point, so jitter within the fix accuracy is ignored.
            lastLat = currentLat;
            lastLon = currentLon;
        }



    }
    /**
     * Sends the current coordinates with metric units and the device language, and the reply
     * arrives asynchronously through enqueue.
     */
    public void updateWeather(){

        String language = Locale.getDefault().getLanguage();
        GeatWeather api = WeatherClint.getClient();
        Call<WeatherResponce> weatherResponceCall = api.getWeather("YOUR_OPENWEATHER_API_KEY",String.valueOf(currentLat),String.valueOf(currentLon),"metric",language);
        weatherResponceCall.enqueue(new Callback<WeatherResponce>() {
            @Override
            public void onResponse(Call<WeatherResponce> call, Response<WeatherResponce> response) {
                Log.e("weather data",">>>>>1=== " +   String.valueOf(response.body()));
                // Non-success responses are only logged, and weatherStart stays true so the next
                // fix tries again.
                if (response.isSuccessful()){
                    weatherStart = false;

                    Glide
                            .with(ForegroundService.this)
                            .asBitmap()
                            .load("http://openweathermap.org/img/w/" + response.body().weather.get(0).icon +".png")
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap mbitmap, @Nullable Transition<? super Bitmap> transition) {
                                    // The notification is rebuilt only here, so if the icon fails
                                    // to load the displayed weather does not change.
                                    bitmap = mbitmap;

                                    updateNotification(response.body().name,response.body().main.temp+"°c",response.body().wind.speed+"(km/h)" ,""+response.body().weather.get(0).description);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });


                }
            }

            @Override
            public void onFailure(Call<WeatherResponce> call, Throwable t) {
                // Only logged; runnable retries on its next five-minute run.
                Log.e("weather error",">>>>>1=== "+t.getMessage());
            }
        });

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {

    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {

    }

    /**
     * This and the listener callbacks above are required by the implemented interfaces and do
     * nothing.
     */
    @Override
    public void onGpsStatusChanged(int event) {

    }

    private void updateCityAndPincode(double currentLat, double currentLon) {

    }
}
