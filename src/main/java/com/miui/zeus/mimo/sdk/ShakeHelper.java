/*
 * Detects shakes from the default accelerometer, registered at game rate between start() and
 * stop(). Each reading's vector magnitude is compared with SHAKE_THRESHOLD, and when it reaches it
 * the truncated axis values and the magnitude go to the listener. Accelerometer readings include
 * gravity, so a device at rest measures about 9.8 m/s². Every qualifying reading fires, so one
 * shake can produce several callbacks.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Listens to the accelerometer and reports a shake when the acceleration passes a threshold. */
public class ShakeHelper implements SensorEventListener {
    /** About twice the earth's gravity, in m/s². */
    public static final double SHAKE_THRESHOLD = 2 * SensorManager.GRAVITY_EARTH;

    public interface OnShakeListener {
        void onShake(int x, int y, int z, double acceleration);
    }

    private final SensorManager sensorManager;
    private final OnShakeListener listener;
    /**
     * Set only when registration succeeded, so start() never registers twice and stop()
     * unregisters only what was registered.
     */
    private boolean started;

    public ShakeHelper(Context context, OnShakeListener listener) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.listener = listener;
    }

    public void start() {
        if (started || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // registerListener returns false when it fails, leaving started false so a later
            // start() can try again.
            started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (started) {
            sensorManager.unregisterListener(this);
            started = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Example: x=12, y=15, z=9.8 give sqrt(144+225+96.04) ≈ 21.56, above the threshold of
        // about 19.61.
        double acceleration = Math.sqrt(x * x + y * y + z * z);
        if (acceleration >= SHAKE_THRESHOLD && listener != null) {
            // The casts truncate toward zero, e.g. -12.7 becomes -12.
            listener.onShake((int) x, (int) y, (int) z, acceleration);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
