/*
 * Shows one house as a grid of feature buttons and reacts to their taps. createContent builds the
 * grid and the AppParam that later steps reuse, and loadData posts a GetHouses query for the
 * current region. The GetHousesResponse event picks the house whose id matches the screen's model
 * id and fills the grid with the HouseStyle values that house has data for. Each button is a
 * HouseButtonItem that calls back onItemClicked, which opens a detail screen, a URL, a voice call
 * or an email. The house field stays null until that response arrives.
 */
package fr.raltafen.crousmobile.ui.screen.house;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.event.Event;
import com.evradex.io.mail.Email;
import com.evradex.io.mail.EmailManager;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.util.DeviceInfo;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.model.HouseStyle;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetHouses;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.list.HouseButtonItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenu;
import fr.raltafen.crousmobile.utils.HTMLUtils;

import java.util.Vector;

public class HousesDetailScreen extends AbstractScreen implements HouseDetailListener
{
	/**
	 * Minimum characters verifyEmail requires after the '@' and after the last '.'.
	 */
	private static final int MINIMUM_MAIL_TYPE_NAME_LENGTH = 4;
	private static final int MINIMUM_MAIL_EXTEND_NAME_LENGTH = 2;
	/**
	 * Four grid columns on tablets, three elsewhere.
	 */
	private static final int COLUMN_NUMBER = DeviceInfo.isTablet() ? 4 : 3;

	private SimpleTypeAdapter adapter;

	private CrousGridView gridView;
	private TextLabel titleHouse;

	/**
	 * Set only when a response holds a house whose id equals the model id; null before that.
	 */
	private House house;
	/**
	 * Created in createContent, read by loadData, and changed on each click before a detail screen
	 * is pushed with its params.
	 */
	private AppParam param;

	@Override
	protected View createContent()
	{
		param = new AppParam(getScreenParams());

		final VerticalLayout layout = new VerticalLayout();
		layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		layout.setContentAlignment(1);

		gridView = new CrousGridView();
		gridView.setPaddingTop(20);
		gridView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		gridView.setSeparatorVisible(false);
		gridView.setListIndicatorVisible(false);
		gridView.setHorizontalSpacing(16);
		gridView.setVerticalSpacing(16);
		gridView.setNumColumns(COLUMN_NUMBER);
		gridView.setItemCenter(true, Dim.HouseItem.PADDING);

		// The adapter builds one HouseButtonItem per model through getBuilderItem.
		adapter = new SimpleTypeAdapter(getBuilderItem());
		gridView.setListAdapter(adapter);

		layout.addView(gridView);

		return layout;
	}

	private ItemBuilder getBuilderItem()
	{
		return new ItemBuilder()
		{
			@Override
			public Item buildItem()
			{
				// Passing this screen as listener is what routes button taps to onItemClicked.
				return new HouseButtonItem(HousesDetailScreen.this);
			}
		};
	}

	@Override
	protected void doRegisterEvents()
	{
		registerEvent("GetHousesResponse");
	}

	@Override
	public void onReceiveEvent(Event evt)
	{
		super.onReceiveEvent(evt);
		if (evt.hasType("GetHousesResponse"))
		{
			Vector houses = (Vector) evt.getValue();
			// Takes the first house with a matching id and stops; if none matches, the grid stays
			// empty and the title unchanged.
			int modelId = new AppParam(getScreenParams()).getModelId();
			for (int i = 0; i < houses.size(); i++)
			{
				House house = (House) (houses.elementAt(i));
				if (house.getId() == modelId)
				{
					this.house = house;
					setScreenTitle(house.getTitle());
					// The grid is told to redraw only after the adapter holds the filtered models.
					adapter.setModels(getAvailabelFeature(this.house));
					gridView.notifyDataChanged();
					return;
				}
			}
		}
	}

	@Override
	protected void loadData()
	{
		ApiQuery query = new GetHouses(getRegion().getId());
		// With the cache-only flag the query is marked to be answered from the cache.
		if (param.isCacheOnly())
		{
			query.setCacheOnly();
		}
		postQuery(query);
	}

	@Override
	public void onNavMenuCreate(NavBarMenu menuItems)
	{
		navBackButton = createNavBarMenuItem(1, R.drawable.icon_retour, 0);
		// The back button goes on the left side of the nav bar; the favourite button is added
		// after it.
		navBackButton.setAsLeftAction();
		menuItems.addItem(navBackButton);

		navFavouriteButton = createNavBarMenuItem(4, R.drawable.icon_user, R.string.FAVOURITE);
		menuItems.addItem(navFavouriteButton);
	}

	@Override
	protected String getScreenTitle()
	{
		return ResManager.getString(R.string.HOUSES);
	}

	@Override
	protected String getFavouriteTitle()
	{
		// Falls back to the generic houses label until the house is known.
		return this.house == null ? ResManager.getString(R.string.HOUSES) : this.house.getTitle();
	}

	@Override
	public Favourite getScreenFavourite()
	{
		Favourite favourite = super.getScreenFavourite();
		// Before the response arrives the favourite keeps whatever model id the base class set.
		if (this.house != null)
		{
			favourite.setModelId(this.house.getId());
		}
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
	public String getShareText()
	{
		return ResManager.getString(R.string.SHARE_ACTU) + house.getTitle();
	}

	@Override
	public ModelObject getCurrentModel()
	{
		return house;
	}

	@Override
	public void onItemClicked(HouseStyle houseStyle)
	{
		// Informations and services are wrapped as HTML, opening hours are passed as rich text,
		// and the remaining styles act directly without leaving the screen.
		if (houseStyle.equals(HouseStyle.INFORMATIONS))
		{
			// The title id is stored in param before the push; the detail screen reads it back for
			// its title and favourite.
			param.setHouseSpecificTitle(HouseStyle.INFORMATIONS.getTextId());
			showSpecificScreen(false, house.getInfo(), house.getContact());
		}
		else if (houseStyle.equals(HouseStyle.SERVICES))
		{
			param.setHouseSpecificTitle(HouseStyle.SERVICES.getTextId());
			showSpecificScreen(false, house.getServices());
		}
		else if (houseStyle.equals(HouseStyle.HORAIRES))
		{
			param.setHouseSpecificTitle(HouseStyle.HORAIRES.getTextId());
			showSpecificScreen(true, house.getOpeningHours());
		}
		else if (houseStyle.equals(HouseStyle.TELEPHONE))
		{
			CrousMobile.getInstance().startVoiceCall(house.getPhone());
		}
		else if (houseStyle.equals(HouseStyle.VISITE))
		{
			showBrowser(house.getVirtualVisitUrl());
		}
		else if (houseStyle.equals(HouseStyle.INTERNET))
		{
			showBrowser(house.getInternetUrl());
		}
		else if (houseStyle.equals(HouseStyle.PRENDRE))
		{
			showBrowser(house.getAppointmentUrl());
		}
		else if (houseStyle.equals(HouseStyle.DEMANDE))
		{
			showBrowser(house.getBookingUrl());
		}
		else if (houseStyle.equals(HouseStyle.DEPANNAGE))
		{
			showBrowser(house.getTroubleshootingUrl());
		}
		else if (houseStyle.equals(HouseStyle.MAIL))
		{
			// An address that fails verifyEmail makes the tap do nothing.
			if (verifyEmail(house.getMail()))
			{
				showEmail(house.getMail());
			}
		}
	}

	private Vector getAvailabelFeature(final House house)
	{
		final Vector models = HouseStyle.getValues();

		// Informations stays unless both the info and the contact text are null or empty.
		if (StringUtils.isNullOrEmpty(house.getInfo())
				&& StringUtils.isNullOrEmpty(house.getContact()))
		{
			models.removeElement(HouseStyle.INFORMATIONS);
		}

		if (StringUtils.isNullOrEmpty(house.getMail()))
		{
			models.removeElement(HouseStyle.MAIL);
		}
		if (StringUtils.isNullOrEmpty(house.getPhone()))
		{
			models.removeElement(HouseStyle.TELEPHONE);
		}
		if (StringUtils.isNullOrEmpty(house.getOpeningHours()))
		{
			models.removeElement(HouseStyle.HORAIRES);
		}
		if (StringUtils.isNullOrEmpty(house.getServices()))
		{
			models.removeElement(HouseStyle.SERVICES);
		}
		if (StringUtils.isNullOrEmpty(house.getInternetUrl()))
		{
			models.removeElement(HouseStyle.INTERNET);
		}
		if (StringUtils.isNullOrEmpty(house.getAppointmentUrl()))
		{
			models.removeElement(HouseStyle.PRENDRE);
		}
		if (StringUtils.isNullOrEmpty(house.getVirtualVisitUrl()))
		{
			models.removeElement(HouseStyle.VISITE);
		}
		if (StringUtils.isNullOrEmpty(house.getBookingUrl()))
		{
			models.removeElement(HouseStyle.DEMANDE);
		}
		if (StringUtils.isNullOrEmpty(house.getTroubleshootingUrl()))
		{
			models.removeElement(HouseStyle.DEPANNAGE);
		}

		//always remove this fonctionalitée.
		models.removeElement(HouseStyle.QUETION);
		
		return models;
	}

	private boolean verifyEmail(String maill)
	{
		int indAt = maill.indexOf('@');
		int indDot = maill.lastIndexOf('.');
		final int strLen = maill.length();
		// Needs a name before '@', and enough characters left for the domain and its extension
		if (indAt > 0 && indAt <= (strLen - 1) - MINIMUM_MAIL_TYPE_NAME_LENGTH && indDot >= indAt && indDot <= (strLen - 1) - MINIMUM_MAIL_EXTEND_NAME_LENGTH)
		{
			return true;
		}
		return false;
	}

	private void showBrowser(final String url)
	{
		Application.getCurrent().openURL(url);
	}

	private void showEmail(final String mail)
	{
		// Only the recipient is real; subject, body, cc and bcc get a single space each.
		Email email = new Email();
		email.setTo(mail);
		email.setBody(" ");
		email.setSubject(" ");
		email.setCc(" ");
		email.setBcc(" ");
		EmailManager.getDefault().send(email);
	}

	/**
	 * Non-rich content joins every argument into one HTML block through HTMLUtils; rich content
	 * uses only the first argument. The flag, the content and the house id go into param, then
	 * HouseSpecificDetailScreen is pushed with those params.
	 */
	private void showSpecificScreen(final boolean richText, String... contents)
	{
		String content = null;
		if (!richText)
		{
			Vector stringVector = new Vector();
			for (int i = 0; i < contents.length; i++)
			{
				stringVector.addElement(contents[i]);
			}
			content = HTMLUtils.wrapHTMLContent(stringVector, null);
		}
		else
		{
			content = contents[0];
		}
		param.setParamForHouseSpecific(richText, content, house.getId());
		controller.pushScreen(HouseSpecificDetailScreen.class, param.getScreenParams());
	}

	/**
	 * Credit, change-CROUS, proximity and info buttons and the loading dialog are off for this
	 * screen; navigate and notification buttons are on.
	 */
	@Override
	public boolean isCreditButtonAvailable()
	{
		return false;
	}

	@Override
	public boolean isNavigateButtonAvailable()
	{
		return true;
	}

	@Override
	public boolean isNotifButtonAvailable()
	{
		return true;
	}

	@Override
	protected boolean shouldShowLoadingDialog()
	{
		return false;
	}

	@Override
	public boolean isChangeCROUSAvailable()
	{
		return false;
	}

	@Override
	public boolean isProximityButtonAvailable()
	{
		return false;
	}

	@Override
	public boolean isInfoButtonAvailable()
	{
		return false;
	}
}
