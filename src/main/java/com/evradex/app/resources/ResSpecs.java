/*
 * Defines each resource group as a constant that pairs a lowercase name, a loader, a 16-bit prefix
 * and an id resolver, and routes lookups through them. A numeric id carries the group prefix in
 * its upper 16 bits and a position in its lower 16. getResIdFromName builds such ids and
 * acceptResId checks them through the resolver. getResById and getResByName delegate to the loader
 * and turn a null result into a ResourceNotFoundException, so callers never receive null.
 */
package com.evradex.app.resources;

import com.evradex.app.ResourceNotFoundException;
import com.evradex.app.resources.android.AndroidResIdResolver;
import com.evradex.app.resources.android.ResGroupFont;
import com.evradex.app.resources.android.ResGroupImage;
import com.evradex.app.resources.android.ResGroupMusic;
import com.evradex.app.resources.android.ResGroupRaw;
import com.evradex.app.resources.android.ResGroupString;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.media.Sound;
import com.evradex.ui.Style;
import com.evradex.ui.View;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.background.BackgroundParser;
import com.evradex.ui.inflater.layout.LayoutParser;
import com.evradex.ui.inflater.style.StylesParser;
import com.evradex.ui.inflater.values.bool.BoolValue;
import com.evradex.ui.inflater.values.bool.BoolsParser;
import com.evradex.ui.inflater.values.color.ColorsParser;
import com.evradex.ui.inflater.values.dimen.DimenValue;
import com.evradex.ui.inflater.values.dimen.DimensParser;
import com.evradex.ui.inflater.values.font.FontsXMLParser;
import com.evradex.ui.inflater.values.id.IdsParser;
import com.evradex.ui.inflater.values.integer.IntegerValue;
import com.evradex.ui.inflater.values.integer.IntegersParser;

import java.io.InputStream;

public final class ResSpecs<T> {

 /**
  * These three groups load one file per resource and are the only ones given an extension.
  */
 public static final ResSpecs<View> LAYOUT = new ResSpecs<View>("layout", new ResGroupNeomadFile<View>(new LayoutParser()), 32515).withExtension(".xml");

 public static final ResSpecs<Background> BACKGROUND = new ResSpecs<Background>("background", new ResGroupNeomadFile<Background>(new BackgroundParser()), 36609).withExtension(".xml");

 public static final ResSpecs<Style> STYLE = new ResSpecs<Style>("style", new ResGroupNeomadFile<Style>(new StylesParser()), 32518).withExtension(".xml");

 public static final ResSpecs<Sound> MUSIC = new ResSpecs<Sound>("music", new ResGroupMusic(), 36613);

 public static final ResSpecs<Font> FONT_TTF = new ResSpecs<Font>("font", new ResGroupFont(), 36610);

 /**
  * Each of these groups parses a single values file into a list and indexes it by position.
  */
 public static final ResSpecs<BoolValue> BOOL = new ResSpecs<BoolValue>("bool", new ResGroupValues<BoolValue>("bools.xml", new BoolsParser()), 32522);

 public static final ResSpecs<Color> COLOR = new ResSpecs<Color>("color", new ResGroupValues<Color>("colors.xml", new ColorsParser()), 32520);

 public static final ResSpecs<DimenValue> DIMEN = new ResSpecs<DimenValue>("dimen", new ResGroupValues<DimenValue>("dimens.xml", new DimensParser()), 32523);

 public static final ResSpecs<IntegerValue> INTEGER = new ResSpecs<IntegerValue>("integer", new ResGroupValues<IntegerValue>("integers.xml", new IntegersParser()), 32521);

 /**
  * Ids are plain strings, so names come from toString instead of NamedValue.
  */
 public static final ResSpecs<String> ID = new ResSpecs<String>("id", new ResGroupValues<String>("ids.xml", new IdsParser()).withNamer(ResNamer.String), 32524);

 public static final ResSpecs<Font> FONT_XML = new ResSpecs<Font>("fontXML", new ResGroupValues<Font>("fonts.xml", new FontsXMLParser()), 36614);

 /**
  * Only these three use AndroidResIdResolver; the rest get ResIdResolverDefault through the
  * three-argument constructor.
  */
 public static final ResSpecs<Image> IMAGE = new ResSpecs<Image>("image", new ResGroupImage(), 32514, new AndroidResIdResolver());

 public static final ResSpecs<String> STRING = new ResSpecs<String>("string", new ResGroupString(), 32519, new AndroidResIdResolver());

 public static final ResSpecs<InputStream> RAW = new ResSpecs<InputStream>("raw", new ResGroupRaw(), 32517, new AndroidResIdResolver());

 /**
  * Static fields initialise in source order, so this array must stay below the constants it lists
  * or it would hold nulls. A group left out here cannot be found by valueOf.
  */
 private static ResSpecs[] values = {
            BACKGROUND,
            BOOL,
            COLOR,
            DIMEN,
            FONT_TTF,
            FONT_XML,
            ID,
            IMAGE,
            INTEGER,
            LAYOUT,
            MUSIC,
            RAW,
            STRING,
            STYLE
 };

 /**
  * Matches case-insensitively and returns null for an unknown name; "font" yields FONT_TTF, while
  * the XML font group needs "fontXML".
  */
 public static ResSpecs<?> valueOf(String group) {

  for (ResSpecs value : values) {
   if (value.getName().equalsIgnoreCase(group)) return value;
  }
  return null;
 }


 /**
  * Stays null unless withExtension is called, and is read only through getExtension.
  */
 private String extension = null;
 private final String name;
 private final int prefixInt;
 private final ResGroupType<T> type;
 private final ResIdResolver idResolver;

 private ResSpecs(String name, ResGroupType<T> type, int prefixInt, ResIdResolver idResolver) {
  this.name = name;
  this.prefixInt = prefixInt;
  this.type = type;
  this.idResolver = idResolver;
 }

 private ResSpecs(String name, ResGroupType<T> type, int prefixInt) {
  this(name, type, prefixInt, new ResIdResolverDefault());
 }


 /**
  * Uses an unsigned shift because prefixes above 0x7FFF set the sign bit once shifted left, and
  * >>> still brings them back intact. Example: prefix 5 with index 0x00050003 gives 5 == 5, so the
  * index is accepted.
  */
 public static boolean isValidFromGroup(int index, int prefixInt) {
  int i = convertsIndexWithoutRangeOffset(index);
  return (prefixInt==(index >>> 16) && i>=0);
 }

 public int getPrefixInt() {
  return prefixInt;
 }

 public String getName() {
  return name;
 }

 private String getPrefix() {
  return ("@" + name + "/") ;
 }

 public String getFolderName() {
  return name;
 }

 private boolean isValid(int index) {
  return idResolver.acceptResId(index, getPrefixInt());
 }

 public boolean acceptResId(int index) {
  return isValid(index);
 }

 void throwInvalidIndex(int index) {
  throw new ResourceNotFoundException((new StringBuilder("Index [")).append("0x" + Integer.toHexString(index))
          .append("] is not a resource for @").append(name).toString());
 }

 void throwUnresolvedName(String resName) {
  throw new ResourceNotFoundException((new StringBuilder("Cannot resolve @")).append(name).append("/").append(resName).toString());
 }

 public void throwUnresolvedId(int index) {
  throwUnresolvedId(index, null);
 }

 /**
  * When the loader threw, the cause's message is appended and the cause attached; otherwise the
  * message ends after the group name.
  */
 private void throwUnresolvedId(int index, Exception ex) {
  throw new ResourceNotFoundException((new StringBuilder("Cannot resolve index [")).append("0x" + Integer.toHexString(index)).append("] for @").append(name).append(". ").append(ex != null ? ex.getMessage() : "").toString(), ex);
 }

 /**
  * The membership check runs first, so an id from another group never reaches the loader. Any
  * loader exception becomes the cause of a ResourceNotFoundException, so callers see one exception
  * type.
  */
 public T getResById(ParserContext context, int index, Object... vars) {
  if (!isValid(index)) {
   throwInvalidIndex(index);
  }
  T t = null;
  Exception ex = null;
  try {
   t = type.getResById(this, context, index, vars);
  } catch (Exception e) {
   ex = e;
  }
  if (t == null) {
   throwUnresolvedId(index, ex);
  }
  return t;
 }

 public T getResByName(ParserContext context, String resName) {
  // Unlike getResById, exceptions from the loader propagate unchanged here; only a null result is
  // converted.
  T t = type.getResByName(this, context, resName);
  if(t==null) {
   throwUnresolvedName(resName);
  }
  return t;
 }

 public boolean acceptResName(String resName) {
  // The prefix includes the slash, so "@Layout/main" is accepted for layout but "@layouts/main" is
  // not.
  return resName.toLowerCase().startsWith(getPrefix().toLowerCase());
 }

 public Integer getResIdFromName(ParserContext context, String name) {
  // Shifted here so resolvers can OR it with a position directly; example: prefix 5 becomes
  // 0x00050000.
  int prefix = getPrefixInt() << 16;
  return idResolver.getResIdFromName(context, prefix, getName(), name);
 }

 public static int convertsIndexWithoutRangeOffset(int index) {
  // Drops the group prefix; example: 0x00050012 becomes 0x12, always within 0..65535.
  return index & 0xffff;
 }

 public String getExtension() {
  return extension;
 }

 /**
  * Mutates and returns this shared constant, so a later call changes the extension for every user
  * of the group.
  */
 public ResSpecs<T> withExtension(String extension) {
  this.extension = extension;
  return this;
 }
}
