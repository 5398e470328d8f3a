/*
 * Builds a DeviceDetailAdapter over two DeviceModel objects with only their names set, and checks
 * that it counts both and that position 1 renders the second device's name, so the list order
 * carries into the views.
 */
package com.talrolia.patrolwatchapp.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.talrolia.patrolwatchapp.utils.DeviceModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceDetailAdapterTest {

	@Test
	public void listsEveryDevice() {
		DeviceModel gate = new DeviceModel(), yard = new DeviceModel();
		gate.setDeviceName("Main Gate");
		yard.setDeviceName("Back Yard");
		DeviceDetailAdapter adapter = new DeviceDetailAdapter(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_spinner_item, Arrays.asList(gate, yard));
		assertEquals(2, adapter.getCount());
		assertEquals("Back Yard", ((TextView) adapter.getView(1, null, null)).getText().toString());
	}
}
