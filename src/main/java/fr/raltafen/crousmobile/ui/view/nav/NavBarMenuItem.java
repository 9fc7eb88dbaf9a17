/*
 * Holds a menu entry's settings before the platform MenuItem exists and applies them when
 * getMenuItem first builds it; after that, each setter also forwards its change to the built item.
 */
package fr.raltafen.crousmobile.ui.view.nav;

import com.evradex.app.ResManager;
import com.evradex.graphics.Image;
import com.evradex.ui.menu.MenuItem;

public class NavBarMenuItem {
	private int itemId;
	private MenuItem menuItem;
	private Image image;
	/**
	 * Text resource id; 0 or less means no text is set.
	 */
	private int label;
	
	private boolean asRightAction = true;
	private int showAsActionAlways = 0;
	private boolean enabled = true;
	private boolean visible = true;
	
	/**
	 * Leaves itemId at 0 and image null.
	 */
	public NavBarMenuItem() {
		label = 0;
	}
	
	public NavBarMenuItem(int itemId, Image icon) {
		this.itemId = itemId;
		this.image = icon;
		label = 0;
	}

	/**
	 * The value is always stored, but only a positive id reaches an existing MenuItem.
	 */
	public void setText(int text) {
		this.label = text;
		if(menuItem != null && text>0) {
			menuItem.setText(text);
		}
	}

	public void setImage(int resId) {
		setImage(ResManager.getImage(resId));
	}
	
	public void setImage(Image icon) {
		image = icon;
		if(menuItem != null) {
			menuItem.setImage(image);
		}
	}

	public int getItemId() {
		return itemId;
	}
	
	/**
	 * Built once and cached, copying in every stored setting; later setters update this same
	 * instance.
	 */
	public MenuItem getMenuItem() {
		if(menuItem == null) {
			menuItem = new MenuItem(image);
			menuItem.setItemId(itemId);
			if(label>0) {
				menuItem.setText(label);
			}
			menuItem.setShowAsAction(showAsActionAlways);
			if(asRightAction) {
				menuItem.setAsRightAction();
			} else {
				menuItem.setAsLeftAction();
			}
			menuItem.setEnabled(enabled);
			menuItem.setVisible(visible);
		}
		return menuItem;
	}
	
	public void setShowAsAction(int showAsActionAlways) {
		this.showAsActionAlways = showAsActionAlways;
		if(menuItem != null) {
			menuItem.setShowAsAction(showAsActionAlways);
		}
	}
	
	public NavBarMenuItem setAsRightAction() {
		asRightAction = true;
		if(menuItem != null) {
			menuItem.setAsRightAction().setColoredImage();
		}
		return this;
	}
	
	public boolean isAsRightAction() {
		return asRightAction;
	}
	
	public NavBarMenuItem setAsLeftAction() {
		asRightAction = false;
		if(menuItem != null) {
			menuItem.setAsLeftAction().setColoredImage();
		}
		return this;
	}
	
	public boolean isAsLeftAction() {
		return !asRightAction;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if(menuItem != null) {
			menuItem.setEnabled(enabled);
		}
	}

	/**
	 * Does nothing when the value is unchanged; otherwise it also sets enabled to the same value,
	 * so hiding an item disables it and showing it enables it.
	 */
	public void setVisible(boolean visible) {
		if(this.visible != visible) {
			this.visible = visible;
			setEnabled(visible);
			if(menuItem != null) {
				menuItem.setVisible(visible);
			}
		}
	}
}
