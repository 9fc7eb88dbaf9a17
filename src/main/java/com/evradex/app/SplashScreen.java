package com.evradex.app;

import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;

/**
 * Ecran de démarrage destiné à afficher une image ou un logo de l'application.
 */
public class SplashScreen extends Screen {

    /**
     * ID de la ressource brute de l'image à afficher.
     */
    private static final int SPLASH_IMG_ID = 0;

    /**
     * Builds the splash content: a white layout holding only the image loaded from the raw
     * resource SPLASH_IMG_ID.
     */
    @Override protected void onCreate() {
        VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        layout.setContentAlignment(3);
        layout.setBackgroundColor(Color.WHITE);
        // Chargement du logo
        ImageLabel imageSplash = new ImageLabel(
                Image.createImage(ResManager.getRawData(SPLASH_IMG_ID)));
        // Mise en place des propriétés du logo
        imageSplash.setImageScaleType(2);
        // The margin keeps the image clear of the layout edges.
        imageSplash.setMargin(20);
        layout.addView(imageSplash);
        setContent(layout);
    }
}
