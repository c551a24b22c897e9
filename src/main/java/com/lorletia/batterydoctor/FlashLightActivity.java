package com.lorletia.batterydoctor;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Lights the camera's flash as a torch while the screen is in front. The button switches the
 * torch off and on again, and the camera is released when the screen leaves the front.
 */
public class FlashLightActivity extends Activity implements View.OnClickListener {

	Camera camera;
	boolean isFlashOn = false;
	Button button_flash_onoff;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash_light);

		button_flash_onoff = (Button) findViewById(R.id.button_flash_onoff);
		button_flash_onoff.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		switchTorch(true);
	}

	@Override
	public void onClick(View v) {
		switchTorch(!isFlashOn);
	}

	private void switchTorch(boolean on) {
		Camera.Parameters params = camera.getParameters();
		params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH
				: Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(params);
		if (on) {
			camera.startPreview();
		} else {
			camera.stopPreview();
		}
		isFlashOn = on;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Another app may want the camera while this screen is not in front.
		camera.release();
		camera = null;
	}
}
