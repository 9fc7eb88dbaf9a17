/*
 * Maps two theme codes to one of three style resources. The static block registers each style
 * under the base name plus suffixes, and buildTheme rebuilds such a name from its arguments and
 * looks it up in that map.
 */
package com.evradex.app.actionbar;

import com.evradex.app.R;

import java.util.HashMap;
import java.util.Map;

public final class ThemeHelper {
	private static final String APP_THEME = "AppTheme";
	/**
	 * Keys are suffixed theme names, values are style resource ids.
	 */
	private static final Map<String, Integer> themes = new HashMap<String, Integer>();
	
	static {
		themes.put(APP_THEME, R.style.AppTheme);
		themes.put(APP_THEME + "_Light", R.style.AppTheme_Light);
		themes.put(APP_THEME + "_Light_DarkActionBar", R.style.AppTheme_Light_DarkActionBar);
	}

    private ThemeHelper() {
    }

    public static int buildTheme(int parentActionBarStyle, int parentTheme) {
        // parentTheme 1 selects the light theme; action bar style 2 adds a dark action bar to it
        String themeFullName =
            APP_THEME +
            (parentTheme == 1 ? "_Light" : "") +
            (parentTheme == 1 && parentActionBarStyle == 2 ? "_DarkActionBar" : "");

        int themeResid = themes.get(themeFullName);
        if (themeResid == -1) {
            themeResid = themes.get(APP_THEME);
        }
        return themeResid;
    }
}
