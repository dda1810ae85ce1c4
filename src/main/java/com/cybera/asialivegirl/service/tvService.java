/*
 * Bound service that returns itself to clients through a local binder, so an activity can register
 * a ServiceCallback and have updateTitle and reload forwarded to it. When destroyed it clears the
 * service reference held by AppRegistry.
 */
package com.cybera.asialivegirl.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.cybera.asialivegirl.application.AppRegistry;

public class tvService extends Service {
    private ServiceCallback callback;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public void setCallback(ServiceCallback callback) {
        this.callback = callback;
    }

    public ServiceCallback getCallback() {
        return callback;
    }

    public void updateTitle(String title) {
        // Needs setCallback to have stored a callback first; with none set, this call throws
        // NullPointerException.
        callback.onMessage(title);
    }

    public void reload() {
        callback.onFinish();
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so the registry stops pointing at this instance.
        AppRegistry.setService(null);
        super.onDestroy();
        Log.i("Service", "onDestroy: " + this.getClass().getSimpleName());
    }

    public class LocalBinder extends Binder {
        public tvService getService() {
            return tvService.this;
        }
    }
}
