/*
 * Shows the detail screen for one scholarship or aid: a header with thumbnail, title, date and
 * short description, a detail list, and a centred message area for loading and errors. updateUI
 * fills the header, then getDetailForModel shows the loading message, posts a query tagged with
 * the model id, and arms a 5-second safety Timer that is shared with the query. Responses and
 * ContentError events come back through the application event bus. checkCurrentQuery accepts only
 * responses whose id matches the current model, and on a match it takes the timer back and cancels
 * it. The view then shows either the details or an error text, and unregister must be called when
 * the view is dropped so that it leaves the bus and stops pending work.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.content.ContentError;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.content.network.NetworkResponse;
import com.evradex.event.ErrorEvent;
import com.evradex.event.Event;
import com.evradex.event.EventReceiver;
import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ScrollView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.WaitView;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.ScholarshipAndHelp;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.query.GetAideContents;
import fr.raltafen.crousmobile.service.query.GetScholarShipContents;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class ScolarshipDetailView extends ScrollView implements EventReceiver {

	/**
	 * The model id is appended to this prefix, so model 12 gives the tag
	 * "ScolarshipDetailRequest12" and cancelAll in unregister targets only that model's request.
	 */
	private static final String DETAIL_REQUEST_TAG = "ScolarshipDetailRequest";

	/**
	 * Only this status code selects the not-communicated text; any other failure shows the generic
	 * error text.
	 */
	private static final int CODE_404_NOT_FOUND = 404;

	// waiting message while loading the data
	private static final String LOADING_MESSAGE = ResManager.getString(R.string.LOADING);

	private static final String NOT_COMMUNICATED_MESSAGE = ResManager.getString(R.string.NOT_COMMUNICATED);

	private static final String ERROR_MESSAGE = ResManager.getString(R.string.ERROR_TITLE);

	// if after 5 seconds we don't have a response, it's an error
	private static final int SAFETY_TIMEOUT = 5000;

	private static final int MESSAGE_LABEL_MARGIN = 2;

	// the height of the message layout at the center of the screen
	private static final int MESSAGE_LAYOUT_HEIGHT = Dim.SCREEN_HEIGHT / 3;

	/**
	 * Holds the fetched detail entries; it is hidden whenever the message layout is shown, and
	 * shown again when details arrive.
	 */
	private DetailComponentView componentView;

	// The content of the header view
	private ImageUrlLabel thumb;

	private TextLabel title;
	private TextLabel date;
	private TextLabel description;

	// The message layout on the center screen
	private VerticalLayout messageLayout;

	// The wait view
	private WaitView waitView;

	// The Message label
	private TextLabel messageLabel;

	// safety timeout to display an error message is the service takes too long or doesn't respond
	private Timer timeout;

	// our model
	private ScholarshipAndHelp model;

	/**
	 * Sent with every query together with the model id.
	 */
	private int regionId;

	/**
	 * Registers for both response types and for ContentError before anything is loaded, which is
	 * why unregister is needed later. The header, the detail component and the message area are
	 * stacked in that order inside the scroll view.
	 */
	public ScolarshipDetailView(int regionId, ItemClickedListener onLinkClicked) {
		super();
		Application.getCurrent().getEventBus().register("GetScholarShipContentsResponse", this);
		Application.getCurrent().getEventBus().register("GetAideContentsResponse", this);
		Application.getCurrent().getEventBus().register(ContentError.TYPE, this);
		this.regionId = regionId;
		setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		VerticalLayout layout = new VerticalLayout();
		layout.addView(getScolarshipDetail());
		componentView = new DetailComponentView(onLinkClicked);
		componentView.setPaddingTop(Dim.Scolarship.PADDING);
		componentView.setBackgroundColor(Color.WHITE);
		componentView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		layout.addView(componentView);
		layout.addView(getMessageLayout());
		setContent(layout);
	}

	/**
	 * With no model yet, no tagged request exists, so only the bus registration and any timer are
	 * released.
	 */
	public void unregister() {
		Application.getCurrent().getEventBus().unregister(this);
		if (model != null) {
			// must cancel any request
			CrousMobile.getManager().cancelAll(DETAIL_REQUEST_TAG + model.getId());
		}
		if(timeout!=null){
			// Without this, the safety task could still fire and show an error on a discarded
			// view.
			timeout.cancel();
			timeout = null;
		}
	}

	/**
	 * Assigns the thumb, title, date and description fields that updateUI fills later, so it has
	 * to run in the constructor before any updateUI call.
	 */
	private View getScolarshipDetail() {
		// the root layout
		VerticalLayout r = new VerticalLayout();
		r.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		r.setPaddingLeft(Dim.Scolarship.PADDING);
		r.setPaddingRight(Dim.Scolarship.PADDING);
		r.setPaddingBottom(Dim.Scolarship.PADDING);
		r.setBackgroundColor(Color.DARK_GRAY);

		// main layout
		HorizontalLayout topLayout = new HorizontalLayout();
		topLayout.setStretchHorizontalMode(4);
		topLayout.setHeight(Dim.Scolarship.IMAGE_HEIGHT);
		r.addView(topLayout);

		// thumb
		thumb = new ImageUrlLabel();
		thumb.setBorderColor(Color.WHITE);
		thumb.setHeight(Dim.Scolarship.IMAGE_HEIGHT);
		thumb.setWidth(Dim.Scolarship.IMAGE_WIDTH);
		thumb.setImageScaleType(3);
		thumb.setDefaultImage(R.drawable.ico_empty);
		thumb.setErrorImage(R.drawable.ico_empty);
		topLayout.addView(thumb);

		// text layout
		VerticalLayout textLayout = new VerticalLayout();
		textLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		textLayout.setContentAlignment(2);
		textLayout.setPadding(8);
		topLayout.addView(textLayout);

		// title
		title = new TextLabel();
		title.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		title.setContentAlignment(20);
		title.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
		title.setTextColor(Color.WHITE);
		textLayout.addView(title);

		date = new TextLabel();
		date.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		date.setFont(Fonts.FONT_SIZE_MEDIUM);
		date.setTextColor(Color.WHITE);
		textLayout.addView(date);

		// description
		description = new TextLabel();
		description.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		description.setPaddingTop(Dim.Scolarship.PADDING);
		description.setFont(Fonts.FONT_SIZE_MEDIUM);
		description.setTextColor(Color.WHITE);
		r.addView(description);

		return r;
	}

	/**
	 * Builds the message area and assigns waitView and messageLabel, which updateMessageLayout
	 * reuses.
	 */
	private View getMessageLayout() {

		messageLayout = new VerticalLayout();
		messageLayout.setStretchHorizontalMode(4);
		messageLayout.setHeight(MESSAGE_LAYOUT_HEIGHT);
		messageLayout.setContentAlignment(3);

		waitView = new WaitView();
		waitView.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
		messageLayout.addView(waitView);

		messageLabel = new TextLabel(LOADING_MESSAGE);
		messageLabel.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
		messageLabel.setContentAlignment(3);

		messageLabel.setTextColor(Colors.DARK_GREY);
		messageLabel.setMarginTop(MESSAGE_LABEL_MARGIN);
		messageLabel.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);

		messageLayout.addView(messageLabel);

		// Stays hidden until the first call to updateMessageLayout.
		messageLayout.setVisible(false);

		return messageLayout;

	}

	/**
	 * Posts to the UI thread because it is called from Timer threads and from event callbacks. It
	 * hides the detail list and turns off scrolling while the message is shown.
	 */
	private void updateMessageLayout(final String message) {

		messageLayout.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Content comparison, so the spinner appears only with the loading text;
				// ERROR_MESSAGE and NOT_COMMUNICATED_MESSAGE hide it.
				waitView.setVisible(LOADING_MESSAGE.equals(message));
				messageLabel.setText(message);
				messageLayout.setVisible(true);
				componentView.setVisible(false);
				setVerticalScroll(false);
			}
		});
	}

	@Override
	public void onReceiveEvent(Event ev) {

		// Any other event is treated as a query response whose value is a Vector of detail
		// entries, and it is used only if the query matches the current model.
		if (ev.isContentErrorEvent()) {
			onReceiveError((ErrorEvent) ev);
		} else if (checkCurrentQuery((AbstractQuery) ev.getSource())) {

			onReceivedDetails((Vector) ev.getValue());

		}

	}

	protected void onReceiveError(ErrorEvent ev) {

		if (ev.getType() == "com.evradex.content.ContentError") {

			if (checkCurrentQuery((AbstractQuery) ev.getSource())) {

				ContentError error = (ContentError) ev;

				NetworkResponse response = null;

				// A no-connection error leaves the response null, so it falls through to the
				// generic error text.
				if (!error.isNoConnectionError()) {
					response = error.getNetworkResponse();
				}

				// A 404 response gives NOT_COMMUNICATED_MESSAGE; a 500 response or no connection
				// gives ERROR_MESSAGE.
				final boolean notCommunicatedError = null != response && response.getStatusCode() == CODE_404_NOT_FOUND;

				// update message layout with appropriate error message
				String message = notCommunicatedError ? NOT_COMMUNICATED_MESSAGE : ERROR_MESSAGE;
				updateMessageLayout(message);
			}
		}

	}
	
	/**
	 * Matches the response type to its query class, then compares the query's id with the current
	 * model. A stale response, such as one for id 5 while model 7 is shown, returns false and
	 * leaves the current timer untouched.
	 */
	private boolean checkCurrentQuery(AbstractQuery source) {
		boolean checkCurrentQuery = false;
		if (source.getContentResponseType().equals("GetScholarShipContentsResponse")) {
			GetScholarShipContents query = (GetScholarShipContents) source;
			if (model.getId()==query.getBourseId()) {
				timeout = query.getTimeout();
				// Clearing the query's reference means this timer is handed back only once.
				query.setTimeout(null);
				checkCurrentQuery = true;
			}
		}else{
			if (source.getContentResponseType().equals("GetAideContentsResponse")) {
				GetAideContents query = (GetAideContents) source;
				if (model.getId()==query.getAideId()) {
					timeout = query.getTimeout();
					query.setTimeout(null);
					checkCurrentQuery = true;
				}
			}
		}

		// Cancelling here stops the safety task from replacing the received content with the
		// timeout error.
		if (checkCurrentQuery) {
			if(timeout!=null){
				timeout.cancel();
				timeout = null;
			}
		}
		return checkCurrentQuery;
	}

	/**
	 * Stores the model first, because getDetailForModel and checkCurrentQuery read its id.
	 * isScholarShip decides which query type is posted.
	 */
	public void updateUI(ScholarshipAndHelp model, boolean isScholarShip) {
		this.model = model;
		
		thumb.setDefaultImage(R.drawable.ico_empty);
		thumb.setErrorImage(R.drawable.ico_empty);
		if (!StringUtils.isNullOrEmpty(this.model.getThumbnailUrl())) {
			thumb.setImageUrl(model.getThumbnailUrl(), CrousMobile.getImageLoader());
		}else{
			// Passes null rather than an empty URL.
			thumb.setImageUrl(null, CrousMobile.getImageLoader());
		}
		date.setText(this.model.getDate());		
		title.setText(this.model.getTitle());
		description.setText(this.model.getShortDesc());
		getDetailForModel(isScholarShip);
	}

	private void getDetailForModel(boolean isScholarShip) {
		updateMessageLayout(LOADING_MESSAGE);

		// fires a new timer that will throw a scheduler if the
		// timeout is reached thus showing an error message
		if (timeout != null) {
			timeout.cancel();
		}
		// The local final reference lets the task cancel its own Timer even after the field has
		// been replaced or cleared.
		final Timer safetyTimer = new Timer();
		timeout = safetyTimer;
		if (isScholarShip) {
			GetScholarShipContents query = new GetScholarShipContents(regionId, model.getId());
			query.setPriority(2); // set high priority
			query.setTag(DETAIL_REQUEST_TAG + model.getId());
			// Attaching the timer lets checkCurrentQuery retrieve and cancel it when the matching
			// response arrives.
			query.setTimeout(timeout);
			Application.getCurrent().getContentManager().postQuery(query);
		}else {
			GetAideContents query = new GetAideContents(regionId, model.getId());
			query.setPriority(2); // set high priority
			query.setTag(DETAIL_REQUEST_TAG + model.getId());
			query.setTimeout(timeout);
			Application.getCurrent().getContentManager().postQuery(query);
		}
		
		// If no matching response cancels the timer within 5000 ms, the error text is shown. The
		// task runs on the Timer thread, which is why updateMessageLayout posts to the UI thread.
		timeout.schedule(new TimerTask() {
			@Override
			public void run() {
				// The task runs once, so cancelling ends the Timer's thread.
				safetyTimer.cancel();
				Log.error("RstoDetailScreen.getMenusForRestaurant() - safety timeout reached!!!");
				updateMessageLayout(ERROR_MESSAGE);
			}
		}, SAFETY_TIMEOUT);
	}

	/**
	 * Reverses updateMessageLayout on the UI thread: hides the message, restores scrolling and
	 * passes the entries to the detail component.
	 */
	private void onReceivedDetails(final Vector models) {

		messageLayout.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				messageLayout.setVisible(false);
				setVerticalScroll(true);
				componentView.setVisible(true);
				componentView.updateUI(models);
			}
		});	
		
	}
	

}
