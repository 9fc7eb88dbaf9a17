/*
 * Wraps a KairosBeaconManager obtained at construction from the current Application and the two
 * keys, with this object registered as its listener. Listener errors are printed to standard
 * output, and startMonitoring forwards to the wrapped manager.
 */
package com.evradex.prod.beacon;

import com.rallarex.basemanager.BaseManagerInterface;
import com.rallarex.beaconmanager.KairosBeaconManager;
import com.evradex.app.Application;

public class BeaconManager extends AbstractGeneratedBeaconManager implements BaseManagerInterface.ManagerListener {
	private KairosBeaconManager manager;
	
	public BeaconManager(String apiKey, String clientKey) {
		super(apiKey, clientKey);
		if(manager == null) {
			manager = KairosBeaconManager.getInstance(Application.getCurrent(), apiKey, clientKey, this);
			if(manager != null) {
				manager.setDebug(true);
			}
		}
	}
	
	@Override
	public void onError(String msg) {
		System.out.println("Beacon manager error : " + msg);
	}
	
	/**
	 * @see com.evradex.prod.beacon.AbstractGeneratedBeaconManager#startMonitoring()
	 */
	@Override
	public void startMonitoring() {
		// getInstance may have returned null, and then starting monitoring silently does nothing.
		if(manager != null) {
			manager.startMonitoring();
		}
	}
}
