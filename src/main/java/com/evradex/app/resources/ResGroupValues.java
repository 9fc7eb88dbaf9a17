/*
 * Serves groups whose entries all live in one XML file under values/, parsed once into a list and
 * kept in the ParserContext under the group's name. Ids index into that list by their low 16 bits,
 * so list order defines id order. Names are found by scanning the list and comparing each
 * element's name, as given by the ResNamer, with the requested one.
 */
package com.evradex.app.resources;

import com.evradex.app.ResManager;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.ResParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class ResGroupValues<T> implements ResGroupType<T> {

    private final String xmlFile;
    private final ResParser<List<T>> parser;
    /**
     * Defaults to reading names from NamedValue elements; lists of other element types need
     * withNamer, as ResSpecs.ID does with ResNamer.String.
     */
    private ResNamer namer = ResNamer.NamedValue;

    public ResGroupValues(String xmlfile, ResParser<List<T>> parser) {
        this.xmlFile = xmlfile;
        this.parser = parser;
    }

    public ResGroupValues<T> withNamer(ResNamer namer) {
        this.namer = namer;
        return this;
    }

    @Override
    public T getResById(ResSpecs<T> specs, ParserContext context, int index, Object... vars) {
        // Example: id 0x00050003 gives list position 3.
        int i = ResSpecs.convertsIndexWithoutRangeOffset(index);
        return checkedMap(specs, context).get(i);
    }

    @Override
    public T getResByName(ResSpecs<T> specs, ParserContext context, String resName) {
        List<T> map = checkedMap(specs, context);
        for(int i=0;i<map.size();i++) {
            T elem = map.get(i);
            // Comparison is exact and case-sensitive; when names repeat, the first match in list
            // order wins.
            if(resName.equals(namer.nameOf(elem))) {
                return elem;
            }
        }
        return null;
    }

    private List<T> checkedMap(ResSpecs<T> specs, ParserContext context) {
        @SuppressWarnings("unchecked") List<T> result = (List<T>) context.getValues(specs.getName());
        if(result==null) {
            try {
                // Only reached when the context holds no list yet for this group; the parsed list
                // is stored so later lookups reuse it.
                InputStream stream = ResManager.getNativeResources().openStream("values/"+ xmlFile);
                result = (stream!=null) ? parser.parse(context, stream) : null;
                context.putValues(specs.getName(), result);
            } catch (XmlPullParserException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return result;
    }
}
