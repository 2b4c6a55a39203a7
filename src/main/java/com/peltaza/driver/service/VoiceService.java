/*
 * Runs LocationTask once when the service is created, then every five minutes through a
 * self-reposting Runnable on the service's Handler, until the service is destroyed.
 */
package com.peltaza.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.peltaza.driver.task.LocationTask;

/**
 * 登录后常驻: 启动时和之后每隔几分钟上传一次行车轨迹(LocationTask), 直到被停止
 */
public class VoiceService extends Service {

    /**
     * 5 × 60 × 1000 = 300000 ms.
     */
    private static final long UPLOAD_INTERVAL = 5 * 60 * 1000;
    private Handler handler = new Handler();
    private Runnable upload;

    @Override
    public void onCreate() {
        super.onCreate();
        final LocationTask task = new LocationTask(this);
        upload = new Runnable() {
            @Override
            public void run() {
                task.run();
                // Reposting after the task means the next run is scheduled only once task.run
                // returns.
                handler.postDelayed(this, UPLOAD_INTERVAL);
            }
        };
        upload.run();
    }

    @Override
    public void onDestroy() {
        // Removing the pending Runnable stops the chain; otherwise it would keep firing after the
        // service is destroyed.
        handler.removeCallbacks(upload);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
