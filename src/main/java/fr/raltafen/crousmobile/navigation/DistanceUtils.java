/*
 * Caches one shared last known location and uses it to order Localizable items by whole distance.
 * init asks for location permission where location is supported. On a grant, the callback requests
 * a position and notifies the listener set through setListener. sortByDistance reads the cache and
 * calls init when the location is missing or older than TIME_UPDATE.
 */
package fr.raltafen.crousmobile.navigation;

import com.evradex.app.Controller;
import com.evradex.app.Screen;
import com.evradex.location.Location;
import com.evradex.location.LocationErrorStatus;
import com.evradex.location.LocationListener;
import com.evradex.location.LocationManager;
import com.evradex.permission.RuntimePermissionCallback;
import com.evradex.permission.RuntimePermissionUtil;
import com.evradex.ui.dialog.AlertDialog;
import com.evradex.ui.listeners.DialogClickListener;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.base.Localizable;

import java.util.Vector;

public final class DistanceUtils {
	/**
	 * Guards the not-supported notice: it is cleared once the listener is told false, and set
	 * again only when a new position arrives.
	 */
	private static boolean visibleDialog = true;
	private static final int ONE_KM = 1000;
	private static LocationUpdateListener listener;
	/**
	 * Set while a permission request is pending, so repeated init calls do not start another one;
	 * the callback clears it.
	 */
	private static boolean waitingForAnswer=false;

	private static Location lastKnownLocation;

	public static final int TIME_UPDATE = 600000; // 10 min

	private static long lastUpdateTime;

	private DistanceUtils() {
		// nothing
	}


	public static synchronized void initAndroidPermitions(RuntimePermissionCallback callback){
		if(!waitingForAnswer) {
			waitingForAnswer = true;
			Screen current = CrousMobile.getInstance().getRootControler().getCurrent();
			RuntimePermissionUtil runtimePermission = new RuntimePermissionUtil();
			runtimePermission.requestLocationPermission(current, callback);
		}
	}
	
	public static synchronized void init() {
		if (LocationManager.getDefault().isSupported()) {
			initAndroidPermitions(new PermissionCallback());
		} else if (visibleDialog && listener != null) {
			visibleDialog = false;
			listener.onLocationUpdate(false);
		}
	}

	private static class PermissionCallback implements RuntimePermissionCallback{

		@Override
		public void onRuntimePermissionResult(boolean result) {
			waitingForAnswer = false;
			if(result)
				updateLocation();
			else if (listener != null)
				listener.onLocationUpdate(false);
		}
	}

	/**
	 * The listener gets true as soon as the request is issued, before onLocationChanged may have
	 * stored a newer position. Failures keep the old one.
	 */
	private static void updateLocation(){
		LocationManager.getDefault().requestMyLocation(new LocationListener() {
			
			@Override
			public void onLocationFailed(LocationErrorStatus errorStatus) {
				// nothing
			}
			
			@Override
			public void onLocationChanged(Location location) {
				lastUpdateTime = System.currentTimeMillis();
				lastKnownLocation = location;
				visibleDialog=true;
			}
		});
		if(listener != null){
			listener.onLocationUpdate(true);
		}
	}
	
	public static void showLocationDialog(DialogClickListener listener, Controller controller){
		final AlertDialog confirmDlg = new AlertDialog();
		confirmDlg.setTitle(R.string.LOCATION_ERROR_TITLE);
		confirmDlg.setMessage(R.string.LOCATION_ERROR_CONTENT);
		confirmDlg.setCancellable(true);
		confirmDlg.setDialogClickListener(listener);
		confirmDlg.setButtonText(R.string.OK);
		controller.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				controller.showDialog(confirmDlg);
			}
		});
	}
	/**
	 * Sorts the given localizable items by their distance (in km) to the last known location.
	 * 
	 * @param vector the items to sort
	 * @return a new sorted vector, or the given one when no location is known
	 */
	public static Vector sortByDistance(Vector vector) {
		Vector sorted = new Vector();
		Location location;
		if (lastKnownLocation == null) {
			init();
			lastKnownLocation = LocationManager.getDefault().getLastKnownLocation();
			// With no cached or platform location, the input vector itself is returned unsorted
			// and its distances are left untouched.
			if (lastKnownLocation == null) {
				return vector;
			}
		} else if(System.currentTimeMillis()-lastUpdateTime >=TIME_UPDATE){
			init();
		}
		location = lastKnownLocation;
		// Insertion sort: each item goes before the first sorted item with a strictly larger
		// distance, so ties keep input order. Distances 3, 1, 3 give 1, then the first 3, then the
		// second 3.
		for (int i = 0; i < vector.size(); i++) {
			boolean added = false;
			Localizable crousResto = (Localizable) (vector).elementAt(i);
			// The distance is divided by ONE_KM and cut by the int cast, so 1999 gives 1.
			crousResto.setDistanceTo((int) (location.distanceTo(new Location(crousResto.getLatitude(), crousResto.getLongitude())) / ONE_KM));
			for (int j = 0; j < sorted.size(); j++) {
				Localizable intermediate = (Localizable) sorted.elementAt(j);
				if (crousResto.getDistanceTo() < intermediate.getDistanceTo()) {
					sorted.insertElementAt(crousResto, j);
					added = true;
					break;
				}
			}
			if (!added) {
				sorted.addElement(crousResto);
			}
		}
		return sorted;
	}


	public static void setListener(LocationUpdateListener listener) {
		DistanceUtils.listener = listener;
	}
}
