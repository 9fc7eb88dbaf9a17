package fr.raltafen.crousmobile.service.event;

import com.evradex.app.Controller;
import com.evradex.event.Event;

public class ShareWithEmail extends Event {

    public static final String RESPONSE_TYPE = "SHARE_WITH_EMAIL";

    /**
     * Type-only form with priority 3; the caller supplies the type.
     */
    public ShareWithEmail(String evtType){
        super(null, null, evtType);
        setPriority(3);
    }

    /**
     * Data array order is link, message, controller; the type is always RESPONSE_TYPE.
     */
    public ShareWithEmail(String link, String message, Object source, Controller controller){
        super(new Object[]{link, message, controller}, source, RESPONSE_TYPE);
    }
}
