package com.obratra.getripped;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders the list items of a description as bulleted lines, where Html leaves them to the caller
 */
public class MyTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equals("li") && opening) {
            output.append("\n\u2022 ");
        }
    }
}
