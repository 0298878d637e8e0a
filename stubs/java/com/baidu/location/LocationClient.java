// Stand-in for the Baidu location SDK (a device service, not rebuilt): once started it reports the position the
// system property "cyvimex.location" gives ("lat,lng"; default 37.8706,112.5489) to its listeners, on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        String[] position = System.getProperty("cyvimex.location", "37.8706,112.5489").split(",");
        final BDLocation location = new BDLocation(Double.parseDouble(position[0].trim()), Double.parseDouble(position[1].trim()));
        // Posts one fix per start(), ignoring the scan span; stop() does not cancel a fix already
        // posted.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
    }
}
