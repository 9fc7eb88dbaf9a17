package com.evradex.ui.inflater;

import com.evradex.app.ResManager;
import com.evradex.app.ResourceNotFoundException;
import com.evradex.app.resources.ResSpecs;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.Style;
import com.evradex.ui.View;
import com.evradex.ui.inflater.values.BitMaskParser;
import com.evradex.ui.inflater.values.CompositeValueParser;
import com.evradex.ui.inflater.values.ConstantParser;
import com.evradex.ui.inflater.values.MultiResIdParser;
import com.evradex.ui.inflater.values.ResIdParser;
import com.evradex.ui.inflater.values.ResStringIdParser;
import com.evradex.ui.inflater.values.bool.BoolValue;
import com.evradex.ui.inflater.values.bool.BooleanParser;
import com.evradex.ui.inflater.values.color.ColorParser;
import com.evradex.ui.inflater.values.dimen.DimenParser;
import com.evradex.ui.inflater.values.dimen.DimenValue;
import com.evradex.ui.inflater.values.integer.IntegerParser;
import com.evradex.ui.inflater.values.integer.IntegerValue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared state for one inflation: value parsers for attribute expressions plus caches of mappings,
 * metadata and value lists. release() empties the caches but keeps the parser tables.
 */
public class ParserContext {

    /**
     * Filled lazily from native resources and kept until release().
     */
    private final Map<String, List<String>> mappings = new HashMap<>();
    private final Map<String, List<String>> metadata = new HashMap<>();
    private final Map<String, List<?>> values = new HashMap<>();

    private final MultiResIdParser resIdParser;
    private final CompositeValueParser<IntegerValue> integerParser;
    private final CompositeValueParser<Color> colorParser;
    private final CompositeValueParser<BoolValue> boolParser;
    private final ConstantParser fontStyleParser = new ConstantParser();

    private final BitMaskParser anchorParser = new BitMaskParser();
    private final ConstantParser stretchModeParser = new ConstantParser();
    private final ConstantParser scaleTypeParser = new ConstantParser();
    private final CompositeValueParser<DimenValue> dimenParser;
    private final ConstantParser orientationParser = new ConstantParser();

    private final ResStringIdParser stringParser = new ResStringIdParser(this);


    private final ConstantParser tabLayoutStyleParser = new ConstantParser();
    private final ConstantParser segmentedViewStyleParser = new ConstantParser();
    private final ConstantParser waitViewIndicatorStyleParser = new ConstantParser();

    private final ConstantParser returnKeyTypeParser = new ConstantParser();

    private final ConstantParser buttonSizeParser = new ConstantParser();
    private final ConstantParser colorSchemeParser = new ConstantParser();

    public ParserContext() {
        resIdParser = new MultiResIdParser(this);
        // Each composite pairs a resource-id parser for its resource kind with a literal parser.
        integerParser = new CompositeValueParser<IntegerValue>(new ResIdParser<IntegerValue>(this, ResSpecs.INTEGER), new IntegerParser());
        colorParser = new CompositeValueParser<Color>(new ResIdParser<Color>(this, ResSpecs.COLOR), new ColorParser());
        boolParser = new CompositeValueParser<BoolValue>(new ResIdParser<BoolValue>(this, ResSpecs.BOOL), new BooleanParser());
        dimenParser = new CompositeValueParser<DimenValue>(new ResIdParser<DimenValue>(this, ResSpecs.DIMEN), new DimenParser());

        // Fill anchors parsers
        anchorParser.putMask("BOTTOM", 32);
        // Anchors are distinct bits (1, 2, 4, 8, 16, 32), so any set of them has a unique sum,
        // e.g. HCENTER with VCENTER gives 3.
        anchorParser.putMask("HCENTER", 1);
        anchorParser.putMask("LEFT", 4);
        anchorParser.putMask("RIGHT", 8);
        anchorParser.putMask("TOP", 16);
        anchorParser.putMask("VCENTER", 2);

        buttonSizeParser.putConst("SIZE_ICON_ONLY", 2);
        buttonSizeParser.putConst("SIZE_STANDARD", 0);
        buttonSizeParser.putConst("SIZE_WIDE", 1);

        colorSchemeParser.putConst("COLOR_AUTO", 2);
        colorSchemeParser.putConst("COLOR_DARK", 0);
        colorSchemeParser.putConst("COLOR_LIGHT", 1);


        // Font styles go through a ConstantParser, so one name per expression, even though most
        // values are distinct bits.
        fontStyleParser.putConst("STYLE_BLACK", 1024);
        fontStyleParser.putConst("STYLE_BOLD", 1);
        fontStyleParser.putConst("STYLE_EXTRA_BLACK", 2048);
        fontStyleParser.putConst("STYLE_EXTRA_BOLD", 64);
        fontStyleParser.putConst("STYLE_EXTRA_LIGHT", 512);
        fontStyleParser.putConst("STYLE_ITALIC", 2);
        fontStyleParser.putConst("STYLE_LIGHT", 256);
        fontStyleParser.putConst("STYLE_MEDIUM", 32);
        fontStyleParser.putConst("STYLE_PLAIN", 0);
        fontStyleParser.putConst("STYLE_SEMI_BOLD", 16);
        fontStyleParser.putConst("STYLE_THIN", 128);

        stretchModeParser.putConst("MATCH_CONTENT", 2);
        stretchModeParser.putConst("MATCH_PARENT", 4);

        scaleTypeParser.putConst("STRETCH", 1);
        scaleTypeParser.putConst("SCALE_ASPECT_FILL", 3);
        scaleTypeParser.putConst("SCALE_ASPECT_FIT", 2);

        orientationParser.putConst("HORIZONTAL", 0);
        orientationParser.putConst("VERTICAL", 1);

        // STYLE_PLAIN is -1 here and 0 for fonts; each parser keeps its own names. The segmented
        // view table repeats these values and must be edited separately.
        tabLayoutStyleParser.putConst("STYLE_PLAIN", -1);
        tabLayoutStyleParser.putConst("STYLE_BORDERED", -2);
        tabLayoutStyleParser.putConst("STYLE_BAR", -3);
        tabLayoutStyleParser.putConst("STYLE_BEZELED", -4);

        segmentedViewStyleParser.putConst("STYLE_PLAIN", -1);
        segmentedViewStyleParser.putConst("STYLE_BORDERED", -2);
        segmentedViewStyleParser.putConst("STYLE_BAR", -3);
        segmentedViewStyleParser.putConst("STYLE_BEZELED", -4);


        waitViewIndicatorStyleParser.putConst("STYLE_GRAY", 3);
        waitViewIndicatorStyleParser.putConst("STYLE_WHITE", 2);
        waitViewIndicatorStyleParser.putConst("STYLE_WHITE_LARGE", 1);


        returnKeyTypeParser.putConst("RETURN_KEY_DEFAULT", 6);
        returnKeyTypeParser.putConst("RETURN_KEY_SEARCH", 3);
    }

    private static String resName(String idExpression) {
        if (idExpression.startsWith("@")) {
            return idExpression.substring(idExpression.indexOf('/') + 1);
        } else {
            return idExpression;
        }
    }

    /**
     * Parse an integer.
     *
     * @param intExpression a string denoting an integer
     * @return an int
     */
    public int parseInteger(String intExpression) {
        return integerParser.parse(intExpression).getValue();
    }

    /**
     * Parse a font style.
     *
     * @param styleExpression an expression denoting the style of a font
     * @return the font style value
     */
    public int parseFontStyle(String styleExpression) {
        return fontStyleParser.parse(styleExpression);
    }

    /**
     * Parse a string. Can be an identifer, a string in a resource file...
     *
     * @param strExpression a string expression
     * @return the real string
     */
    public String parseString(String strExpression) {
        return stringParser.parse(strExpression);
    }

    /**
     * Parse a boolean.
     *
     * @param boolExpression a boolean expression
     * @return a boolean
     */
    public boolean parseBool(String boolExpression) {
        return boolParser.parse(boolExpression).getValue();
    }

    /**
     * Parse a dimension.
     *
     * @param dimenExpression a dimen expression
     * @return a dimension
     */
    public int parseDimen(String dimenExpression) {
        return dimenParser.parse(dimenExpression).getValue();
    }

    /**
     * Parse a color.
     *
     * @param colorExpression a color expression
     * @return a color
     */
    public Color parseColor(String colorExpression) {
        return colorParser.parse(colorExpression);
    }

    /**
     * Parse a stretch mode.
     */
    public int parseStretchMode(String stretchModeExpression) {
        return stretchModeParser.parse(stretchModeExpression);
    }

    /**
     * Parse a scale type for an image view.
     */
    public int parseScaleType(String scaleTypeExpression) {
        return scaleTypeParser.parse(scaleTypeExpression);
    }

    /**
     * Parse an anchor.
     */
    public int parseAnchor(String anchorExpression) {
        return anchorParser.parse(anchorExpression);
    }

    /**
     * Parse an orientation
     */
    public int parseOrientation(String orientationExpression) {
        return orientationParser.parse(orientationExpression);
    }


    public int parseReturnKeyType(String returnKeyTypeExpression) {
        return returnKeyTypeParser.parse(returnKeyTypeExpression);
    }




    /**
     * Parse a tab layout style
     */
    public int parseTabLayoutStyle(String tabLayoutStyleExpression) {
        return tabLayoutStyleParser.parse(tabLayoutStyleExpression);
    }

    /**
     * Parse a segmented view style
     */
    public int parseSegmentedViewStyle(String segmentedViewStyleExpression) {
        return segmentedViewStyleParser.parse(segmentedViewStyleExpression);
    }

    /**
     * Parse a WaitView indicator style
     */
    public int parseWaitViewIndicatorStyle(String styleExpression) {
        return waitViewIndicatorStyleParser.parse(styleExpression);
    }

    /**
     * Parse buttons size
     */
    public int parseButtonSize(String propExpression) {
        return buttonSizeParser.parse(propExpression);
    }

    /**
     * Parse color scheme
     */
    public int parseColorScheme(String propExpression) {
        return colorSchemeParser.parse(propExpression);
    }

    /**
     * Parse a font resource, either an XML font or a TTF font.
     */
    public Font parseFont(String idExpression) {
        // Names accepted by FONT_XML load as XML fonts; anything else is looked up as a TTF font.
        // Both use the bare name from resName.
        return ResSpecs.FONT_XML.acceptResName(idExpression) ?
        		ResSpecs.FONT_XML.getResByName(this, resName(idExpression)) :
        		ResSpecs.FONT_TTF.getResByName(this, resName(idExpression));
    }    
    
    public <T extends Enum<T>> T parseEnum(String enumExpression, Class<T> enumClass) {
        // Needs the exact constant name; an unknown name throws IllegalArgumentException and null
        // throws NullPointerException.
        return Enum.valueOf(enumClass, enumExpression);
    }
        
    /**
     * Parse a resource id.
     *
     * @param resIdExpression a resource id expression
     * @return an integer id.
     */
    public Integer parseResId(String resIdExpression) {
        return resIdParser.parse(resIdExpression);
    }    

    /**
     * Parse a float, ignoring any other character than digits and the decimal point.
     */
    public float parseFloat(String valExpression) {
        // "12.5dp" gives 12.5; "-3" gives 3, since the sign is stripped. "abc" leaves "" and
        // "1.2.3" stays as is; both throw NumberFormatException.
        return Float.parseFloat(valExpression.replaceAll("[^0-9.]+", ""));
    }

    /**
     * Retrieves a background object from its expression.
     *
     * @param backgroundName a String denoting the background name
     * @return The parsed background
     * @throws ResourceNotFoundException if resource not found
     */
    public Background parseBackground(String backgroundName)
            throws ResourceNotFoundException {
        return ResSpecs.BACKGROUND.getResByName(this, resName(backgroundName));
    }

    /**
     * Retrieves a style object from its expression.
     *
     * @param styleName a String denoting the style name
     * @return The parsed style
     * @throws ResourceNotFoundException if resource not found
     */
    public Style parseStyle(String styleName)
            throws ResourceNotFoundException {
        return ResSpecs.STYLE.getResByName(this, resName(styleName));
    }


    /**
     * Retrieve a layout from it expression (@layout/main for instance)
     *
     * @param layoutXMLBaseName the base name of the XML file
     * @return The parsed layout
     * @throws ResourceNotFoundException if resource not found
     */
    public View parseLayout(String layoutXMLBaseName)
            throws ResourceNotFoundException {
        return ResSpecs.LAYOUT.getResByName(this, resName(layoutXMLBaseName));
    }






    public List<?> getValues(String valuesPath) {
        // Null when nothing was stored under valuesPath.
        return values.get(valuesPath);
    }

    public void putValues(String valuesPath, List<?> src) {
        // Replaces any list already stored for the path.
        values.put(valuesPath, src);
    }

    public List<String> getMapping(String mapping) {
        List<String> m;
        // The first lookup asks the native resources and caches the result; later calls return the
        // same list.
        if ((m = mappings.get(mapping)) == null) {
            // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
            m = Arrays.asList(ResManager.getNativeResources().getMapping(mapping));
            mappings.put(mapping, m);
        }
        return m;
    }

    public List<String> getMetadata(String name) {
        List<String> m;
        // Cached like getMapping, and likewise a fixed-size list.
        if ((m = metadata.get(name)) == null) {
            m = Arrays.asList(ResManager.getNativeResources().getMetadata(name));
            metadata.put(name, m);
        }
        return m;
    }

    public void release() {
        // Only the caches are cleared; the parsers and their tables stay usable.
        mappings.clear();
        metadata.clear();
        values.clear();
    }


}
