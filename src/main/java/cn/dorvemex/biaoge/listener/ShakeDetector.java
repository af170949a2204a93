/*
 * Turns accelerometer shakes into a confirm dialog for clearing the courses in a TableView.
 * Samples are taken at most every 70 ms. A strong enough shake, while the table reports isDeleting
 * and not isShaking, makes the device vibrate, sends message 547 to the table's handler and shows
 * a dialog that cannot be cancelled. setShaking(true) blocks further dialogs until a button resets
 * it: cancel sends 546, confirm calls resetCourses.
 */
package cn.dorvemex.biaoge.listener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import cn.dorvemex.biaoge.R;
import cn.dorvemex.biaoge.ui.TableView;

public final class ShakeDetector implements SensorEventListener
{

	private Activity activity;
	private Vibrator vibrator;
	/**
	 * Readings from the previous sample; they are updated on every sample, whether or not the
	 * event came from the accelerometer.
	 */
	private float lastX, lastY, lastZ;
	TableView table;
	private long lastTime;
	
	
	public ShakeDetector(Activity paramAgendaActivity , TableView table)
	{
		this.table = table;
		activity = paramAgendaActivity;
		vibrator = ((Vibrator)paramAgendaActivity.getSystemService(Context.VIBRATOR_SERVICE));
	}

	@Override
	public final void onAccuracyChanged(Sensor paramSensor, int paramInt)
	{
	
	}

	
	@Override
	public final void onSensorChanged(final SensorEvent event)
	{
		int sensorType = event.sensor.getType();//传感器类型
		float[] values = event.values;//各轴上的传感器数值
		
		long curTime = System.currentTimeMillis();
		// lastTime starts at 0, so the first sample has a huge duration and a speed near zero.
		long durationTime = curTime - lastTime;
		if (durationTime >= 70)
		{
			lastTime = curTime;
			float curX = event.values[0];
			float curY = event.values[1];
			float curZ = event.values[2];
			float deltaX = curX - lastX;
			float deltaY = curY - lastY;
			float deltaZ = curZ - lastZ;
			lastX = curX;
			lastY = curY;
			lastZ = curZ;
			// Size of the change per millisecond, times 10000: deltas 3, 4, 0 over 100 ms give 5 /
			// 100 * 10000 = 500; over 70 ms a change of 17.5 reaches 2500.
			double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / durationTime * 10000;
			if (sensorType == Sensor.TYPE_ACCELEROMETER)
			{
				if ((speed >= 2500 || Math.abs(values[0]) > 14 || 
						Math.abs(values[1]) > 14 || Math.abs(values[2]) > 14) 
						&& table.isDeleting() && !table.isShaking())
				{
					// Waits 500 ms, vibrates for 200 ms, and does not repeat (-1).
					vibrator.vibrate(new long[]{500L, 200L}, -1);
					try{
						// Blocks the thread that delivers sensor events for 600 ms.
						Thread.currentThread().sleep(600);
					} catch (InterruptedException e){
						e.printStackTrace();
					}
					final Message msg = new Message();
					msg.what=547;
					table.handler.sendMessage(msg);
					
					final AlertDialog dialog = new AlertDialog.Builder(activity).create();
					// Cannot be cancelled, so only the two buttons close it, and each of them
					// resets isShaking.
					dialog.setCancelable(false);
					dialog.show();
					dialog.getWindow().setContentView(R.layout.dialog_explore);
					TextView txt_title = (TextView) dialog.getWindow()
							.findViewById(R.id.txt_title);
					txt_title.setText("真的要清空课表吗？");

					dialog.getWindow().findViewById(R.id.bt_cancel)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									final Message msg = new Message();
									msg.what=546;
									table.handler.sendMessage(msg);
									table.setShaking(false);
								}
							});
					
					dialog.getWindow().findViewById(R.id.bt_confirm)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									table.resetCourses();
									table.setShaking(false);
								}
							});
					
					// Set after show, so later events see isShaking and skip the dialog.
					table.setShaking(true);
				}
			}
		}
	}

}
