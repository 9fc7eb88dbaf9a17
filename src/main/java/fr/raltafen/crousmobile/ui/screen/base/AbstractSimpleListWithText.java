/*
 * One-column list screen whose rows show text only, 8 pixels taller than Dim.IOS_MIN_ITEM_HEIGHT,
 * with no header and no merged first row. Subclasses still supply the query, response event and
 * detail screen.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.ui.View;

import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.list.SimpleTextItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;

public abstract class AbstractSimpleListWithText extends AbstractSimpleListScreen {

	@Override
	protected ItemBuilder getItemBuilder() {
		return new ItemBuilder() {
			@Override
			public Item buildItem() {
				return new SimpleTextItem(Dim.IOS_MIN_ITEM_HEIGHT + 8);
			}
		};
	}
	
	@Override
	protected View getHeader() {
		return null;
	}	
	
	@Override
	protected boolean isMergeFirstRow() {
		return false;
	}

	@Override
	protected int getNumColumns() {
		return 1;
	}
	
	
}
