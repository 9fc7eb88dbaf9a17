/*
 * Loads the app's fonts once, when the class is first used, from the Res.font families at fixed
 * sizes from 10 to 22. ResManager must therefore be able to serve fonts before any screen touches
 * this class.
 */
package fr.raltafen.crousmobile.ui;

import com.evradex.app.ResManager;
import com.evradex.graphics.Font;

import fr.raltafen.crousmobile.Res;

/**
 * Fonts of the app's screens, from the fonts of Res.font.
 */
public final class Fonts {
    public static final Font FONT_SIZE_SMALL = ResManager.getFont(Res.font.montserrat_regular, 12);
    public static final Font FONT_SIZE_MEDIUM = ResManager.getFont(Res.font.montserrat_regular, 14);
    public static final Font FONT_SIZE_MEDIUM_LARGE = ResManager.getFont(Res.font.montserrat_regular, 16);
    public static final Font FONT_SIZE_LARGE = ResManager.getFont(Res.font.montserrat_regular, 18);
    public static final Font FONT_BOLD_SIZE_TINY = ResManager.getFont(Res.font.montserrat_bold, 10);
    public static final Font FONT_BOLD_SIZE_SMALL = ResManager.getFont(Res.font.montserrat_bold, 12);
    public static final Font FONT_BOLD_SIZE_MEDIUM = ResManager.getFont(Res.font.montserrat_bold, 14);
    public static final Font FONT_BOLD_SIZE_XLARGE = ResManager.getFont(Res.font.montserrat_bold, 22);
    /**
     * MONTSERRAT_ALTERNATE_BOLD and TUTO_FONT come from font resources other than the regular and
     * bold Montserrat series above.
     */
    public static final Font MONTSERRAT_ALTERNATE_BOLD = ResManager.getFont(Res.font.montserrat_alternates_bold, 16);
    public static final Font TUTO_FONT = ResManager.getFont(Res.font.ArchitectsDaughter, 20);

    private Fonts() { }
}
