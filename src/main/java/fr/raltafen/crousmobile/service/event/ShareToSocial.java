package fr.raltafen.crousmobile.service.event;

import com.evradex.app.Controller;
import com.evradex.event.Event;

public class ShareToSocial extends Event {
    public static final String RESPONSE_TWITTER_TYPE= "SHARE_WITH_TWITTER";
    public static final String RESPONSE_FACEBOOK_TYPE = "SHARE_WITH_FACEBOOK";

    /**
     * Type-only form with priority 3 and no data.
     */
    public ShareToSocial(String evtType){
        super(null, null, evtType);
        setPriority(3);
    }

    /**
     * Data array order is link, message, controller. The priority is left at its default.
     */
    public ShareToSocial(String link, String message, Object source, Controller controller, String evtType){
        super(new Object[]{link, message, controller}, source, evtType);
    }
}
