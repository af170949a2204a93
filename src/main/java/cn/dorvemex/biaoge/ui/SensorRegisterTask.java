/*
 * Looks up the sensor service and stores it in fragment.sensorManager, which FragmentOneHandler's
 * code 547 later uses to unregister. It then registers the fragment's tableTouchListener on the
 * default accelerometer at the normal rate.
 */
package cn.dorvemex.biaoge.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

final class SensorRegisterTask implements Runnable
{

	final Fragmentone fragment;

	SensorRegisterTask(Fragmentone fragmentone)
	{
		fragment = fragmentone;
	}

	public final void run()
	{
		fragment.sensorManager = (SensorManager)fragment.getActivity().getSystemService(Context.SENSOR_SERVICE);
		fragment.sensorManager.registerListener(fragment.tableTouchListener, fragment.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

}
