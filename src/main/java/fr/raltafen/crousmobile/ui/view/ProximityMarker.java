/*
 * Makes a map marker from a localizable model, placed at its coordinates and showing its title and
 * icon. Equality and hash code depend only on the model, so markers for equal models count as the
 * same. ProximityMap relies on this to avoid adding a marker twice.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.location.Location;
import com.evradex.maps.overlay.Marker;
import com.evradex.maps.overlay.MarkerIconFactory;

import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.model.base.ModelObject;

public class ProximityMarker extends Marker {
	
	private Localizable model;
	
	public ProximityMarker(Localizable model) {
		super(new Location(model.getLatitude(), model.getLongitude()));

		this.model = model;

		setTitle(model.getTitle());
		setIcon(MarkerIconFactory.fromImage(model.getIcon()));
		
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null model the hash is 31 * 1 + 0 = 31; otherwise it follows the model's own
		// hash.
		result = prime * result + ((model == null) ? 0 : model.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ProximityMarker))
			return false;
		ProximityMarker other = (ProximityMarker) obj;
		if (model == null) {
			if (other.model != null)
				return false;
		} else if (!model.equals(other.model))
			return false;
		return true;
	}

	public ModelObject getModel() {
		return model;
	}
	
}
