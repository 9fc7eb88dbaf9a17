/*
 * Shows one block of house text, either in a RichTextLabel or in the layout's WebView, chosen by
 * the app params' rich-text flag. createContent builds the views and loadData fills them, so
 * loadData relies on the views that createContent set up. The favourite and the screen title come
 * from the house id and title id stored in the params by the screen that pushed this one.
 */
package fr.raltafen.crousmobile.ui.screen.house;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.RichTextLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.WebView;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;

public class HouseSpecificDetailScreen extends AbstractScreen
{
	private WebView webView;
	private RichTextLabel richLabel;

	@Override
	protected View createContent()
	{
		final VerticalLayout layout = (VerticalLayout) ResManager.getLayout(Res.layout.house_specific_detail_screen);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(Dim.HouseItem.WEBVIEW_PADDING);

		webView = (WebView) layout.findView(Res.id.WEBVIEW);

		// The rich label exists only when the flag is true; loadData reads the flag again, so it
		// must not change between the two calls or richLabel would be null there.
		if (getAppParams().getRichTextAvailable())
		{
			richLabel = new RichTextLabel();
			richLabel.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
			layout.addView(richLabel);
		}

		// Exactly one of the two views is visible: the web view is hidden whenever the rich label
		// was added.
		webView.setVisible(!getAppParams().getRichTextAvailable());

		return layout;
	}

	@Override
	protected void loadData()
	{
		if (getAppParams().getRichTextAvailable())
		{
			richLabel.setText(getAppParams().getHouseContent());
		}
		else
		{
			webView.loadHTML(getAppParams().getHouseContent(), "text/html", null);
		}
	}

	@Override
	protected String getFavouriteTitle()
	{
		return ResManager.getString(getAppParams().getHouseSpecificTitle());
	}

	@Override
	public Favourite getScreenFavourite()
	{
		Favourite favourite = super.getScreenFavourite();
		// Ties the favourite to the house id from the params, so it points back to the parent
		// house.
		favourite.setModelId(getAppParams().getHouseId());
		return favourite;
	}

	@Override
	protected String getFavoriteSubTitle()
	{
		return ResManager.getString(R.string.HOUSES);
	}

	@Override
	protected String getFavouriteType()
	{
		return "DETAIL_HOUSES";
	}

	@Override
	protected boolean hasToolbar()
	{
		return false;
	}

	@Override
	protected String getScreenTitle()
	{
		return ResManager.getString(getAppParams().getHouseSpecificTitle());
	}

	@Override
	protected void doRegisterEvents()
	{
		
	}

	@Override
	public boolean isChangeCROUSAvailable()
	{
		return false;
	}

	@Override
	protected boolean shouldShowLoadingDialog()
	{
		return false;
	}
}
