package com.selvinex;

/**
 * A window with a list of the text tags (bold, italics, subscript, ...). A click on a tag's
 * name inserts the tag into the text field at the caret (DInsertList).
 */
class DInsertTag extends DInsertList {

    /** The tags' names and the tags, in the same order. */
    static final String[] TagNames = {
        "bold - on", "bold - off", "italics - on", "italics - off", 
        "underline - on", "underline - off", "overline - on", "overline - off", 
        "strikethrough - on", "strikethrough - off", "subscript - on", "subscript - off", 
        "superscript - on", "superscript - off", "flip - on", "flip - off", 
        "typewriter - on", "typewriter - off", "smaller", "bigger", "line break", "paragraph", 
        "date", "time", "drawing name", "full drawing name", 
        "dimension (g significant digits)", "arc dimension (d degrees, g digits)", 
        "comment - on", "comment - off"};
    static final String[] Tags = {
        "<b>", "</b>", "<i>", "</i>", "<u>", "</u>", "<ov>", "</ov>", 
        "<strike>", "</strike>", "<sub>", "</sub>", "<sup>", "</sup>", "<flip>", "</flip>", 
        "<tt>", "</tt>", "<small>", "<big>", "<br>", "<p>", 
        "<date>", "<time>", "<drawingName>", "<fullDrawingName>", 
        "<dimension 4>", "<arcdimension 1 4>", "<!-- ", " -->"};

    /**
     * The constructor.
     *
     * @param tCoPlot the main window
     * @param tParent the dialog that holds the field
     * @param tField the text field the tags are inserted into
     */
    DInsertTag(CoPlot tCoPlot, ResetableDialog tParent, O2TextField tField) {
        super(tCoPlot, tParent, tField, "Insert Tag");
        for (int i = 0; i < TagNames.length; i++) 
            addItem(TagNames[i] + "   " + Tags[i], Tags[i]);
        packParts(coPlot.multiLineLabel(coPlot.pTranslate.insertHTMLTag()), list);
    }

}
