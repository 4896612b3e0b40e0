/*
 * Feeds fake accelerometer readings through Robolectric's shadow sensor manager to RewardShakeView
 * and records what its shake callback receives. The view listens only between startShake and
 * stopShake. Of the readings sent while it is started, only the strong one reaches the callback.
 */
package com.miui.zeus.mimo.sdk.ad.reward.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardShakeViewTest {

    @Test
    public void shakePastTwiceGravityIsReportedOnlyWhileStarted() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensors = shadowOf(sensorManager);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        final List<double[]> shakes = new ArrayList<>();
        RewardShakeView view = new RewardShakeView(app);
        view.setSenSorComplianceShakeHelper((x, y, z, acceleration) -> shakes.add(new double[]{x, y, z, acceleration}));

        // Sent before startShake, so no listener is registered yet.
        sensors.sendSensorEventToListeners(event(accelerometer, 15f, 12f, 9.8f));
        assertEquals("not started: nothing listens", 0, shakes.size());

        view.startShake();
        // A resting reading has only gravity on z. Its magnitude of 9.8 is below twice gravity
        // (19.6), so it is not reported.
        sensors.sendSensorEventToListeners(event(accelerometer, 0f, 0f, 9.8f));
        sensors.sendSensorEventToListeners(event(accelerometer, 15f, 12f, 9.8f));
        assertEquals(1, shakes.size());
        assertEquals(15, shakes.get(0)[0], 0);
        assertEquals(12, shakes.get(0)[1], 0);
        // z comes back as 9, not 9.8, so the value the callback receives has lost its fraction.
        assertEquals(9, shakes.get(0)[2], 0);
        // Magnitude: sqrt(225 + 144 + 96.04) ≈ 21.56, which is above twice gravity (19.6).
        assertEquals(Math.sqrt(15f * 15f + 12f * 12f + 9.8f * 9.8f), shakes.get(0)[3], 1e-3);

        view.stopShake();
        // After stopShake, even a reading of 30 on x is not delivered.
        sensors.sendSensorEventToListeners(event(accelerometer, 30f, 0f, 0f));
        assertEquals(1, shakes.size());
    }

    private static SensorEvent event(Sensor sensor, float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).build();
    }
}
