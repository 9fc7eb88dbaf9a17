/*
 * Shows a bold title in a horizontal bar and links the platform menu to a NavBarListener:
 * onMenuCreate wraps the menu, lets the listener add items, then commits them, and onMenuAction
 * turns a tapped platform item back into the matching NavBarMenuItem for the listener.
 */
package fr.raltafen.crousmobile.ui.view.nav;

import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.menu.Menu;
import com.evradex.ui.menu.MenuItem;

import fr.raltafen.crousmobile.ui.Fonts;

public class CrousNavBar extends HorizontalLayout {
	
	private static final int PADDING = 10; 
	
	private NavBarMenu menu;
	private NavBarListener listener;

	private TextLabel titleLabel;

	private static final Color TITLE_COLOR = Color.BLACK;

	public CrousNavBar(NavBarListener listener) {
		this.listener = listener;
		setStretchVerticalMode(4);
		setStretchHorizontalMode(4);
		setContentAlignment(6);
		
		titleLabel = new TextLabel();
		titleLabel.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		titleLabel.setContentAlignment(6);
		titleLabel.setFont(Fonts.FONT_BOLD_SIZE_XLARGE);
		titleLabel.setTextColor(TITLE_COLOR);
		addView(titleLabel);
	}
	
	public void setTitle(String title) {
		titleLabel.setText(title);
	}
	
	/**
	 * Must run before onMenuAction, which reads the menu set here; committed() comes last so the
	 * items the listener added are sorted and shown.
	 */
	public final void onMenuCreate(Menu m) {
		menu = new NavBarMenu(m);
		listener.onNavMenuCreate(menu);
		menu.committed();
	}
	
	public void onMenuAction(MenuItem item) {
		if(menu.getNavItem(item) != null) {
			listener.onNavMenuAction(menu.getNavItem(item));
		}
	}

}
