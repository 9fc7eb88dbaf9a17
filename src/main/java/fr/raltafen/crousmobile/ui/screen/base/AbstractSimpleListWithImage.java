/*
 * List screen whose rows show an image with text at a fixed row height, with no header and no
 * merged first row. Subclasses still supply the column count, query, response event and detail
 * screen.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.ui.View;

import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.list.SimpleImageAndTextItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;

public abstract class AbstractSimpleListWithImage extends AbstractSimpleListScreen {

	@Override
	protected ItemBuilder getItemBuilder() {
		return new ItemBuilder() {
			@Override
			public Item buildItem() {
				return new SimpleImageAndTextItem(Dim.ItemWithImage.ROW_HEIGHT);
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
	
	
}
