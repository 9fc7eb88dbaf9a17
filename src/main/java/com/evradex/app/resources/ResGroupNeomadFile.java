/*
 * Loads each resource of a file-backed group by opening one stream per resource and handing it to
 * the group's ResParser. ResPathBuilder locates the stream from the context, the group's folder
 * name and either the id or the name. A missing stream yields null, which ResSpecs turns into a
 * ResourceNotFoundException. Parser and I/O failures are rethrown as RuntimeException carrying
 * only the message, not the original exception as cause.
 */
package com.evradex.app.resources;

import com.evradex.app.ResManager;
import com.evradex.app.resources.vars.ResPathBuilder;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.ResParser;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

class ResGroupNeomadFile<T> implements ResGroupType<T> {

private final ResParser<T> resParser;

public ResGroupNeomadFile(ResParser<T> resParser) {
        this.resParser = resParser;
        }

@Override
public T getResById(ResSpecs<T> specs, ParserContext context, int resId, Object... args) {
        try {
        // The extra vars are not used here; the full id, prefix included, is what the path builder
        // receives.
        InputStream temp = ResManager.getNativeResources().openStream(ResPathBuilder.buildPath(context, specs.getFolderName(), resId).toString());
        return (temp!=null) ? resParser.parse(context, temp) : null;
        } catch (XmlPullParserException e) {
            throw new RuntimeException(e.getMessage());
        } catch (IOException e) {
            throw new RuntimeException(e.getMessage());
        }
        }

@Override
public T getResByName(ResSpecs<T> specs, ParserContext context, String resName) {
        if(resName!=null) {
                try {
                        InputStream temp = ResManager.getNativeResources().openStream(ResPathBuilder.buildPath(context, specs.getFolderName(), resName).toString());
                        return (temp!=null) ? resParser.parse(context, temp) : null;
                } catch (XmlPullParserException e) {
                    throw new RuntimeException(e.getMessage());
                } catch (IOException e) {
                    throw new RuntimeException(e.getMessage());
                }
        }
        // A null name yields null, so ResSpecs.getResByName reports the name as unresolved instead
        // of building a path.
        return null;

}

}
