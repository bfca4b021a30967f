/*
 * Holds the English wording behind the PTranslate interface, as public methods that have no
 * parameters and share no fields. The messages come in a few shapes: lowercase "the ..." phrases
 * that name a setting, capitalized "Area, Field: " labels, one-line tips written as whole
 * sentences, multi-line help texts split by "\n", and sentence pieces meant to be joined. Some
 * methods call other methods of this class (dotEqualsDefault and inDrawingCoordinates), so editing
 * those helpers changes several messages at once. Nothing here checks how the pieces are joined,
 * so a wrong call order or a missing space shows up only in the displayed text.
 */
package com.selvinex;

/**
 * Supplies the English text for the PTranslate messages. Every method returns a fixed literal
 * or joins fixed literals, so each call returns the same text and the class holds no state.
 * The methods are in the same order and have the same layout as PTranslatePortuguese. Many
 * methods return only part of a sentence, and their leading and trailing spaces are what keep
 * the joined words apart, so keep those spaces when editing. Where English word order needs it,
 * the second piece of a pair holds a word that the Portuguese puts in the first piece
 * (e.g., theCenter() + "x" + theCenter2() is "the center of the x axis").
 */
public class PTranslateEnglish implements PTranslate {

    /* messages and tips */
    public String saveAsZipMessage1() {return 
        "1) Since saving the drawing may change the names of the\n" +
        "     datafiles, you must save the drawing first";}
    /** Ends with a newline and one space, like most multi-line messages below. */
    public String saveAsZipMessage2() {return
        "2) Here is a list of the files related to this\n" + 
        "     drawing:\n ";}
    /**
     * Three lines split by "\n" with no trailing newline, so the text ends right after "below.".
     * This differs from saveAsZipMessage2, which ends with a newline and a space.
     */
    public String editPickOne() {return 
        "Click on one of the points that define the position of\n" +
        "an object (or on a line between two points), or\n" +
        "enter an x,y position below.";}
    /** Appended by theShapeWidth, theShapeHeight, division1 and division2. */
    public String dotEqualsDefault() {return " ( . = the default)";}
    /**
     * The parenthetical says which group is meant: the group the object is already in.
     * groupForNewObjects is the phrase for the group that newly created objects get.
     */
    public String theGroup() {return "the group (that the object is in)";}
    /**
     * One of three parallel phrases for the X, Y and Z coordinates. Keep the three worded alike so
     * they read the same wherever they are shown side by side.
     */
    public String thePositionX() {return "the X position";}
    public String thePositionY() {return "the Y position";}
    public String thePositionZ() {return "the Z position";}
    /**
     * A full sentence with a capital and a full stop, unlike the fragment in theBackgroundColor
     * just below. The same description, "the ..." phrase and label triple repeats for fill type,
     * fill size, line type and line dash size.
     */
    public String backgroundColorDescription() {return "The background color is a solid fill color for the object.";}
    public String theBackgroundColor() {return "the background color";}
    /**
     * Label form: the area name, a comma, the field name, a colon and one trailing space. Text
     * placed right after it is therefore already spaced, e.g. backgroundColor() + "red" gives
     * "Background, Color: red".
     */
    public String backgroundColor() {return "Background, Color: ";}
    public String theFillColor() {return "the fill color";}
    public String fillColor() {return "Fill, Color: ";}
    /**
     * The backslash is written "\\" in the source, so the user sees ( \ / ). The spaces inside ( |
     * ) and ( \ / ) keep each symbol apart from its brackets.
     */
    public String fillTypeDescription() {return "The fill types are a combination of horizontal (-), vertical ( | ), and diagonal lines ( \\ / ).";}

    /**
     * Lowercase phrase for the fill type. fillType just below is the matching "Fill, Type: "
     * label, with the colon and trailing space that the phrase lacks.
     */
    public String theFillType() {return "the fill type";}
    public String fillType() {return "Fill, Type: ";}
    /**
     * The method name writes Linewidth as one word, but the text says "line width" as two. Callers
     * must use the name exactly as declared.
     */
    public String theFillLinewidth() {return "the fill line width";}
    public String fillLinewidth() {return "Fill, Line Width: ";}
    /**
     * The escaped quotes put "fill size" in double quotes as a term, and the sentence ends with
     * its own full stop. lineDashsizeDescription uses the same form for "line dash size".
     */
    public String fillSizeDescription() {return "The \"fill size\" is the size of the repeating pattern in the fill type.";}

    /**
     * Says "fill pattern size", and the label fillSize reads "Fill, Pattern Size: ".
     * fillSizeDescription uses the shorter "fill size", so the three texts do not all use the same
     * words.
     */
    public String theFillSize() {return "the fill pattern size";}
    public String fillSize() {return "Fill, Pattern Size: ";}
    public String theLineColor() {return "the line color";}
    public String lineColor() {return "Line, Color: ";}
    /**
     * Explains line types as dashes and spaces. lineDashsizeDescription then speaks of the size of
     * those same dashes and spaces, so both texts should keep the same terms.
     */
    public String lineTypeDescription() {return "Line types are described by a series of dashes and spaces.";}

    /**
     * Lowercase "the ..." phrase with no full stop. lineType below is its capitalized label
     * partner, ending in ": ".
     */
    public String theLineType() {return "the line type";}
    public String lineType() {return "Line, Type: ";}
    public String theLineWidth() {return "the line width";}
    public String lineWidth() {return "Line, Width: ";}
    /**
     * A full sentence that defines the quoted term "line dash size". The phrase theLineDashsize
     * and the label lineDashsize below use the same three words.
     */
    public String lineDashsizeDescription() {return "The \"line dash size\" is the size of the dashes and spaces in the line.";}

    public String theLineDashsize() {return "the line dash size";}
    public String lineDashsize() {return "Line, Dash Size: ";}
    /**
     * Marker settings come as pairs, one phrase and one label each, in this order: color,
     * background color, font, type and size.
     */
    public String theMarkerColor() {return "the marker color";}
    public String markerColor() {return "Marker, Color: ";}
    /**
     * The label has three comma-separated parts, "Marker, Background, Color: ", one level deeper
     * than the usual two-part "Area, Field: " form.
     */
    public String theMarkerBackgroundColor() {return "the marker background color";}
    public String markerBackgroundColor() {return "Marker, Background, Color: ";}
    public String theMarkerFont() {return "the marker font";}
    public String markerFont() {return "Marker, Font: ";}
    public String theMarkerType() {return "the marker type";}
    public String markerType() {return "Marker, Type: ";}
    /**
     * A whole sentence for a command, not a phrase naming a setting. originalIcon has the same
     * form for the icon choice.
     */
    public String originalMarkerType() {return "Return to the original marker type.";}
    public String theMarkerSize() {return "the marker size";}
    public String markerSize() {return "Marker, Size: ";}
    /**
     * theArrowType1 and theArrowType2 name the two ends separately. The single label arrowType
     * covers both as "(start, finish)" in that order, so all three must keep start before finish.
     */
    public String theArrowType1() {return "the arrow type (at the start)";}
    public String theArrowType2() {return "the arrow type (at the finish)";}
    public String arrowType() {return "Arrow, Type (start, finish): ";}
    /**
     * The phrases say "arrowhead" while the labels arrowSize and arrowAngle say only "Arrow", so
     * the label wording is shorter than the phrase.
     */
    public String theArrowSize() {return "the arrowhead size";}
    public String arrowSize() {return "Arrow, Size: ";}
    public String theArrowAngle() {return "the arrowhead angle";}
    public String arrowAngle() {return "Arrow, Angle: ";}
    /**
     * The ellipse pairs below run size, width, inner size, number of sides, start, finish, angle
     * and skew angle, each as a phrase followed by its label.
     */
    public String theEllipseSize() {return "the ellipse size";}
    public String ellipseSize() {return "Ellipse, Size: ";}
    /**
     * Only this phrase says the width is relative to the height. The label ellipseWidth leaves
     * that out.
     */
    public String theEllipseWidth() {return "the ellipse width (relative to the height)";}
    public String ellipseWidth() {return "Ellipse, Width: ";}
    public String theEllipseInnerSize() {return "the ellipse inner size";}
    public String ellipseInnerSize() {return "Ellipse, Inner Size: ";}
    /** ellipseNSides repeats the same "2 - 360" range, so the two must be kept in step. */
    public String theEllipseNSides() {return "the number of sides (2 - 360)";}
    /**
     * Unlike most labels, the range sits before the colon, so the label reads "Ellipse, Number Of
     * Sides (2 - 360): " with the trailing space after the colon.
     */
    public String ellipseNSides() {return "Ellipse, Number Of Sides (2 - 360): ";}
    /**
     * The phrases put "for the ellipse" after the noun. The labels put the area first, as in
     * "Ellipse, Start Angle: ".
     */
    public String theEllipseStart() {return "the start angle for the ellipse";}
    public String ellipseStart() {return "Ellipse, Start Angle: ";}
    public String theEllipseFinish() {return "the finish angle for the ellipse";}
    public String ellipseFinish() {return "Ellipse, Finish Angle: ";}
    /**
     * The parenthetical says the angle rotates the ellipse. The skew angle below is a separate
     * setting with its own phrase and label.
     */
    public String theEllipseAngle() {return "the ellipse angle (which rotates the ellipse)";}
    public String ellipseAngle() {return "Ellipse, Angle: ";} 
    /**
     * "usually 0" only tells the user the common value. Nothing in this class enforces or checks
     * it.
     */
    public String theEllipseSkewAngle() {return "the ellipse skew angle (usually 0)";}
    public String ellipseSkewAngle() {return "Ellipse, Skew Angle: ";}
    public String theText() {return "the text";}
    /**
     * Named textColon because text() further down returns the bare type word "Text". This one is
     * the label form "Text: ", with a colon and a trailing space.
     */
    public String textColon() {return "Text: ";}
    /**
     * "etc." inside the parentheses keeps its own full stop, and the sentence then ends with a
     * second full stop after "text".
     */
    public String insertHTMLTag() {return "Insert an HTML tag (for bold, underline, etc.) into the text.";}
    /**
     * Ends with a comma and a space so an example can follow directly, e.g. forExample() + "<b>"
     * gives "For example, <b>".
     */
    public String forExample() {return "For example, ";}
    public String chooseEntityGroup() {return "Choose the character entity group.";}
    /**
     * insertEntity and insertASCII are two ways to put characters into the text. This one inserts
     * an entity name, and insertASCII inserts the character itself.
     */
    public String insertEntity() {return "Insert an entity (the name of a non-ASCII character) into the text.";}
    public String insertASCII() {return "Insert an ASCII or a Latin 1 character into the text field.";}
    public String theTextColor() {return "the text color";}
    public String textColor() {return "Text, Color: ";}
    public String theTextFont() {return "the text font";}
    public String textFont() {return "Text, Font: ";}
    /**
     * The text settings follow the same phrase-then-label pattern as the marker settings: color,
     * font, height, angle and position.
     */
    public String theTextHeight() {return "the text height";}
    public String textHeight() {return "Text, Height: ";}
    public String theTextAngle() {return "the text angle";}
    public String textAngle() {return "Text, Angle: ";}
    public String theTextPosition() {return "the text position";} 
    public String textPosition() {return "Text, Position: ";}
    /**
     * A full sentence for the path type, with no phrase or label partner among these methods.
     */
    public String pathTypeDetermines() {return "The path type determines how the points are connected.";} 
    /** Joined with dotEqualsDefault, so this returns "the shape width ( . = the default)". */
    public String theShapeWidth() {return "the shape width" + dotEqualsDefault();}
    public String shapeWidth() {return "Shape, Width: ";}
    /**
     * Built the same way as theShapeWidth, so it returns "the shape height ( . = the default)".
     */
    public String theShapeHeight() {return "the shape height" + dotEqualsDefault();}
    public String shapeHeight() {return "Shape, Height: ";}
    /**
     * Gives the default inline as "(1=default)" and does not call dotEqualsDefault, so a change to
     * that helper does not reach this text.
     */
    public String theShapeBorder() {return "the shape border width (1=default)";}      
    public String shapeBorder() {return "Shape, Border: ";}
    public String theShapeType() {return "the shape type";} 
    public String shapeType() {return "Shape, Type";}
    /**
     * The parenthetical says the angle turns the whole shape, which separates it from the text
     * angle in theTextAngle.
     */
    public String theShapeAngle() {return "the shape angle (which rotates the whole shape)";}
    public String shapeAngle() {return "Shape, Angle: ";}
    /**
     * Both alignment phrases are measured "relative to the original point", so the vertical and
     * horizontal texts should be reworded together.
     */
    public String theShapeVAlign() {return "the shape's vertical alignment (relative to the original point)";}
    public String shapeVAlign() {return "Shape, Vertical Alignment: ";}
    public String theShapeHAlign() {return "the shape's horizontal alignment (relative to the original point)";}
    public String shapeHAlign() {return "Shape, Horizontal Alignment: ";}
    public String theShapeShadow() {return "the shape's shadow type";}
    public String shapeShadow() {return "Shape, Shadow: ";}
    /**
     * Differs from theTextPosition by the added "(within the shape)". It has no label partner
     * here, unlike theTextPosition, which is paired with textPosition.
     */
    public String theShapeTextPosition() {return "the text position (within the shape)";} 
    public String textEditor() {return "Press here to edit the text in a text editor.";}
    /**
     * Generic lowercase phrases with no area name, for settings that need no qualifier. They join
     * with change(), select() or specify() just as the specific phrases do.
     */
    public String theSize() {return "the size";}
    public String theAngle() {return "the angle";}
    public String theContrast() {return "the contrast";} 
    public String theBrightness() {return "the brightness";} 
    /**
     * negativeColor and paletteColorsOnly both act on all of the colors in the image, and each is
     * a full sentence ending in a full stop.
     */
    public String negativeColor() {return "Change all of the colors in the image to their opposites, as if this were a photographic negative.";}
    public String paletteColorsOnly() {return "Change all of the colors in the image to the closest colors in the palette.";}
    public String theImageFileName() {return "the image file name";}
    public String browseImageFileName() {return "Browse to select an image file name.";}
    public String selectIconGroup() {return "Select a group of icons.";}
    public String pickIcon() {return "Click to pick an icon. Double click to close the dialog.";}
    public String originalIcon() {return "Return to the original icon selection.";}
    /**
     * Lists in one sentence what can be edited: the overview (type, position), title 1 and title
     * 2, plus a second sentence offering information about the graph.
     */
    public String editGraph() {return "Edit the graph overview (type, position), title 1, or title 2. Or get information about the graph.";}
    /**
     * editMap, editDataset and editFunction share the form "Edit an existing X, or create a new
     * one.", so keep their wording parallel.
     */
    public String editMap() {return "Edit an existing map layer, or create a new one.";}
    public String editDataset() {return "Edit an existing dataset, or create a new one.";}
    public String editFunction() {return "Edit an existing function, or create a new one.";}
    /** First half of a pair with editAxis2: editAxis1() + "X" + editAxis2(). */
    public String editAxis1() {return "Edit any part of the ";}
    /**
     * The leading space keeps the axis name apart from "axis", and the sentence's full stop sits
     * here, not in editAxis1.
     */
    public String editAxis2() {return " axis.";}
    public String editAxes() {return "Edit any part of all of the axes simultaneously.";}
    public String editLegend() {return "Edit the legend's attributes.";}
    public String editComment() {return "Edit an existing comment (positioned with graph coordinates), or create a new one.";}
    /**
     * Two spaces follow the colon, and the text ends in "etc..", where one full stop belongs to
     * the abbreviation and one to the sentence. axisOverview uses the same layout.
     */
    public String graphOverview() {return "Graph Overview:  Change the graph type, the size and shape of the graph, the background color, etc..";} 
    public String axisOverview() {return "Axis Overview:  Edit the axis type, the low and high values, the overall color, etc..";} 
    public String selectTheMarkerType() {return "Select the marker type from a palette.";}
    /**
     * From here, select, change, increase, decrease and specify each end in a space so an
     * attribute phrase can follow. The pieces that start with a space (fromAColorPalette, toWhite,
     * toBlack, toTheDefault, to0, toNotDrawn, aLittleBit, fromAList, inDegrees) close the
     * sentence. For example, change() + theLineColor() + toWhite() reads "Change the line color
     * to white.".
     */
    public String select() {return "Select ";}
    public String fromAColorPalette() {return " from a color palette.";}
    public String change() {return "Change ";}
    public String toWhite() {return " to white.";}
    public String toBlack() {return " to black.";}
    public String toTheDefault() {return " to the default.";}
    public String to0() {return " to 0.";}
    public String toNotDrawn() {return " to \"notDrawn\".";}
    /**
     * Puts "notDrawn" in escaped double quotes, the same way toNotDrawn does, so the term reads
     * the same in both.
     */
    public String theNotDrawnColor() {return "the \"notDrawn\" color";}
    public String increase() {return "Increase ";}
    public String aLittleBit() {return " a little bit.";}
    /**
     * Unlike the closers above, this starts with no space but ends with the full stop. The gap
     * must go before it, e.g. increase() + theSize() + " " + byTheDrawingGridSize() reads
     * "Increase the size by the Drawing : Coordinates : Grid Size.".
     */
    public String byTheDrawingGridSize() {return "by the Drawing : Coordinates : Grid Size.";} 
    public String decrease() {return "Decrease ";} 
    public String fromAList() {return " from a list.";} 
    public String specify() {return "Specify ";} 
    /** Starts with a space so it can follow a noun directly (see specifyXPosition). */
    public String inDrawingCoordinates() {return " (in drawing coordinates).";} 
    /**
     * Same shape as inDrawingCoordinates: a leading space, a parenthesis and a full stop. For
     * example, specify() + theAngle() + inDegrees() gives "Specify the angle (in degrees).".
     */
    public String inDegrees() {return " (in degrees).";} 
    /**
     * The seven animation tips are full sentences. They pair up as back and forward, and as one
     * step back and one step forward, with rewind and fast forward at the two ends.
     */
    public String animationRewind() {return "Rewind to the start of the animation.";}
    public String animationBack() {return "Play the animation backward.";}
    public String animationStop() {return "Stop the animation.";}
    public String animationForward() {return "Play the animation forward.";}
    public String animationBack1Step() {return "Play the animation backward one step.";}
    public String animationForward1Step() {return "Play the animation forward one step.";}
    public String animationFastForward() {return "Fast forward to the end of the animation.";}
    /**
     * The name speaks of frames per second, while the text is the lowercase phrase "the maximum
     * speed of the animation", with no full stop, like the other "the ..." phrases.
     */
    public String framesPerSecond() {return "the maximum speed of the animation";}
    public String browseImageFileTypes() {return "Choose which type of image file you want to browse for.";}
    /**
     * First of three pieces: specifyPixels1() + theLeftMargin() + specifyPixels2() ends in
     * "... to be removed from the left margin.".
     */
    public String specifyPixels1() {return "Specify the number of pixels (in the original image) to be removed ";}
    /**
     * Only a full stop. It closes the sentence after the margin phrase placed between the two
     * pieces.
     */
    public String specifyPixels2() {return ".";}
    /**
     * The four margin phrases start with "from", which follows "to be removed " in specifyPixels1.
     * They are not standalone names for the margins.
     */
    public String theLeftMargin() {return "from the left margin";}
    public String theRightMargin() {return "from the right margin";}
    public String theTopMargin() {return "from the top margin";}
    public String theBottomMargin() {return "from the bottom margin";}
    /**
     * pickOne1 ends in a space and pickOne2 starts with one, so the text placed between them needs
     * no spaces of its own. The same goes for the other pick pairs below.
     */
    public String pickOne1() {return "Pick additional ";}
    public String pickOne2() {return " objects one at a time, by clicking on or near them.";}
    public String unpickOne1() {return "Unpick ";}
    public String unpickOne2() {return " objects one at a time, by clicking on or near them.";}
    /**
     * The pickAll and unpickAll pairs end in " objects." with no "one at a time" clause, e.g.
     * pickAll1() + "Path" + pickAll2() is "Pick all Path objects.".
     */
    public String pickAll1() {return "Pick all ";}
    public String pickAll2() {return " objects.";}
    public String unpickAll1() {return "Unpick all ";}
    public String unpickAll2() {return " objects.";}
    /**
     * Capitalized type names with no spaces around them, for the middle slot of the pick pairs.
     * anyType keeps its parentheses, so pickAll1() + anyType() + pickAll2() reads "Pick all (any
     * type) objects.".
     */
    public String graph() {return "Graph";} 
    public String path() {return "Path";}
    public String image() {return "Image";}
    public String ellipse() {return "Ellipse";}
    public String text() {return "Text";}
    public String bigText() {return "Big Text";}
    public String dimension() {return "Dimension";}
    public String anyType() {return "(any type)";}
    /** Same text as pickOne1. It is still a separate method, so each can be reworded on its own. */
    public String pickAdditional() {return "Pick additional ";}
    /** These three suffixes start with a space so they can follow a word directly. */
    public String objectsBySpecifyingABox() {return " objects by specifying a box.";}
    public String objectsBySpecifyingGroups() {return " objects by specifying groups.";}
    public String objectsBySpecifyingTheirColor() {return " objects by specifying their color.";}
    /**
     * First of three pieces: pickList1() + type + pickList2() + type + pickList3().
     */
    public String pickList1() {return "Pick (or unpick) ";}
    /**
     * Has spaces on both sides, so neither type name needs its own. With "Path" in both slots the
     * result is "Pick (or unpick) Path objects from a list of Path objects.".
     */
    public String pickList2() {return " objects from a list of ";}
    public String pickList3() {return " objects.";}
    /**
     * The tips from here to insertPoint act on the picked objects and say so at the end of each
     * sentence.
     */
    public String scaleRotateMove() {return "Scale, rotate, and/or move all of the picked objects.";}
    public String makeCopies() {return "Make copies (scaled, rotated, and/or moved) of the picked objects.";}
    public String deleteAll() {return "Delete all of the picked objects.";}
    public String deletePoint() {return "Delete individual points in the picked path objects.";}
    public String insertPoint() {return "Insert points in the picked path objects.";}
    /**
     * The steps are numbered "1)" to "3)". Continuation lines are indented five spaces, and an
     * empty line separates the steps.
     */
    public String insertPointMessage() {return
            "1) To insert a point, press the left mouse button\n" +
            "     between two existing points (or at either\n" +
            "     end of a path).\n" +
            "\n" +
            "2) Drag the new point to the desired position.\n" + 
            "\n" +
            "3) Release the mouse button.\n " ;}
    /**
     * Short tip for moving points. moveOnePoint1 and moveOnePoint2 below are steps 1 and 2 of the
     * same action.
     */
    public String moveOnePoint() {return "Move individual points in the picked objects.";}
    public String moveOnePoint1() {return
            "1) Drag a block to move a point.\n " ;}
    /**
     * Step 2 points back to step 1 for another drag. Its second line is indented four spaces and
     * its third eight, and it ends with a colon, a newline and a space.
     */
    public String moveOnePoint2() {return
            "2) Drag another block (step 1),\n" +
            "    or further change the position of the point\n" +
            "        you just dragged:\n " ;}
    /**
     * Same tip-then-steps layout as moveOnePoint, with "object" in place of "point".
     */
    public String moveOne() {return "Move individual picked objects.";}
    public String moveOne1() {return
            "1) Drag a block to move an object.\n " ;}
    /**
     * Mirrors moveOnePoint2 line for line, so a change to one usually belongs in the other.
     */
    public String moveOne2() {return
            "2) Drag another block (step 1),\n" +
            "    or further change the position of the object\n" +
            "        you just dragged:\n " ;}
    public String moveAll() {return "Move all of the picked objects simultaneously.";}
    /**
     * Has no step number because moving all the picked objects takes one drag. It ends with a
     * newline and a space, like the numbered steps.
     */
    public String moveAll1() {return
            "Drag the block to move all of the picked objects\n" +
            "or enter the position directly.\n " ;}
    public String breakPath() {return "Break a path into two paths.";}
    public String breakPathMessage() {return "Click on the point where you want to break a path.";}
    public String joinPaths() {return "Join two paths.";}
    /**
     * Two spaces follow the full stop before "The combined path". The text tells the user that the
     * joined path takes the first path's attributes.
     */
    public String joinPathsMessage() {return 
            "To join two paths, drag the mouse from an\n" +
            "endpoint of one path to an endpoint of a\n" +
            "different path.  The combined path will have\n" +
            "the attributes of the first path.\n " ;}
    /**
     * "Hide" and "Show" are in single quotes because they are only described by drawing order:
     * first for hide, last for show.
     */
    public String hide() {return "'Hide' the picked objects by drawing them first.";}
    public String show() {return "'Show' the picked objects by drawing them last.";}
    /**
     * hideMessage and showMessage reuse the click-or-enter-x,y wording of editPickOne and
     * deleteMessage, so a change to that wording belongs in all four.
     */
    public String hideMessage() {return 
            "If you 'hide' an object, it will be drawn\n" +
            "first and so may be partially hidden\n" +
            "by other objects.  To hide an object, click\n" +
            "on one of the points that define the object's position\n" +
            "(or on a line between two points), or enter an\n" +
            "x,y position below.";}
    /**
     * Mirrors hideMessage with "last" in place of "first" and "not partially hidden" in place of
     * "may be partially hidden".
     */
    public String showMessage() {return 
            "If you 'show' an object, it will be drawn\n" +
            "last and so not partially hidden by other\n" +
            "objects.  To show an object, click on one of the\n" +
            "points that define the object's position (or on a line\n" +
            "between two points), or enter an x,y position below.";}
    public String deleteMessage() {return 
            "To delete an object, click on one of the points\n" +
            "that define the object's position (or on a line between\n" +
            "two points), or enter an x,y position below.";}
    /**
     * Explains groups as layers and as a way to remember picked objects, and ends with a newline
     * and a space like the other multi-line help texts.
     */
    public String groupsDescription() {return
            "Each object belongs to a group (numbered 0..65535).\n" +
            "Because you can choose which groups of objects are\n" +
            "visible, you can use groups as if they were separate\n" +
            "drawings (that is, layers) within one .draw file.\n" +
            "Or, you can use groups as a way for\n" +
            "CoPlot to 'remember' a group of picked objects.\n" +
            "The animation lets you quickly view a series of groups.\n " ;}
    /**
     * The example '0-3, 5' uses a dash for a range and a comma between items. pickGroups1a gives
     * the same example in the same single quotes.
     */
    public String visibleGroups() {return "Change which groups are visible, for example '0-3, 5'.";}
    /**
     * Ends with "(" and visibleGroupsMessage2 starts with ")". Whatever sits between them ends up
     * inside the parentheses, so the two must change together.
     */
    public String visibleGroupsMessage1() {return 
            "Specify which groups of objects you want to be visible.\n" +
            "The groups with picked objects\n" + 
            "(";}
    /**
     * Starts with ")" and then a newline, so the list placed after visibleGroupsMessage1 is closed
     * on its own line before the rest of the sentence.
     */
    public String visibleGroupsMessage2() {return 
            ")\n" +
            "will be added to the list automatically.\n " ;}
    /**
     * A bare lowercase word with no full stop, which fits between the parentheses of the
     * visibleGroupsMessage pair, giving "(none)".
     */
    public String visibleGroupsNone() {return "none";}
    public String visibleGroupsAll() {return "Make all groups visible.";}
    /**
     * visibleGroups0 names group 0 directly, while visibleGroupsPlus and visibleGroupsMinus step
     * to the next or previous group.
     */
    public String visibleGroups0() {return "Make group 0 visible.";}
    public String visibleGroupsPlus() {return "Make the next group visible.";}
    public String visibleGroupsMinus() {return "Make the previous group visible.";}
    /**
     * The quoted menu path is left as written and uses the same "Menu : Item" spacing as the
     * button tips.
     */
    public String groupForNewObjects() {return "the group number for new objects (in the 'Create : Xxx' dialogs)";}
    public String makeVisible() {return "Make the picked objects temporarily visible or invisible.";}
    public String saveInDrawFile() {return "Save the picked objects in a .draw file.";}
    public String addFile() {return "Add the drawing objects from another graphics file.";}
    /**
     * One sentence over two lines, then two bullets starting "* ", ending with a newline and a
     * space.
     */
    public String addFileDescription() {return
            "This procedure adds the drawing objects from\n" +
            "other graphics files to the current drawing.\n" +
            "* No 'Drawing' settings will be changed.\n" +
            "* The new objects are 'picked'.\n " ;}
    /**
     * Each button tip ends with its menu path in parentheses, written as "Menu : Item" with a
     * space on each side of every colon.
     */
    public String redrawButton() {return "Redraw this drawing. (Screen : Redraw)";}
    public String newButton() {return "Create a new drawing. (File : New)";}
    public String openButton() {return "Open an existing drawing. (File : Open)";}
    /**
     * Has two sentences before the menu path, the second in its own parentheses, so this tip
     * carries three parenthesized parts in total.
     */
    public String saveButton() {return "Save this drawing. (Use the same name.) (File : Save)";}
    public String printButton() {return "Print this drawing. (File : Print)";}
    public String pickOneButton() {return "Click on an object that you want to edit. (Edit : Pick One)";}
    public String movePointsButton() {return "Move points. (Edit : Points Move)";}
    public String moveObjectsButton() {return "Move objects. (Edit : Objects : Move)";}
    /** "2x" here must match the zoom step the tip describes, and zoomOutButton says the same. */
    public String zoomInButton() {return "Zoom in 2x. (Drawing : Zoom Box : Zoom In)";}
    public String zoomOutButton() {return "Zoom out 2x. (Drawing : Zoom Box : Zoom Out)";}
    /**
     * The grid tips have a four-level menu path, ending in "+" for bigger and "-" for smaller.
     */
    public String gridPlusButton() {return "Make the grid size bigger. (Drawing : Coordinates : Grid Size : +)";}
    public String gridMinusButton() {return "Make the grid size smaller. (Drawing : Coordinates : Grid Size : -)";}
    /**
     * The three picker tips share the second sentence "Double click to close the dialog." word for
     * word.
     */
    public String clickToPickAColor() {return "Click to pick a color. Double click to close the dialog.";}
    public String clickToPickAMarker() {return "Click to pick a marker. Double click to close the dialog.";}
    public String clickToPickACharacter() {return "Click to pick a character. Double click to close the dialog.";}
    /**
     * The type descriptions from here to dimensionDescription are multi-line, end in a full stop
     * and have no trailing newline.
     */
    public String graphDescription() {return 
            "A graph can plot datasets (from a datafile)\n" +
            "and functions.";} 
    public String pathDescription() {return 
            "A path is a series of points and a set of\n" +
            "attributes that describe how the path should be drawn.\n" +
            "Paths can be drawn as simple lines,\n" +
            "curved lines, curved lines with arrows, a series of\n" +
            "markers, filled areas, etc..";} 
    /**
     * The text says the result is a Text object with a rectangular shape, edited later through the
     * quoted 'Edit : Text' menu path.
     */
    public String rectangleDescription() {return 
            "This is a simple way to create a\n" +
            "Text object with a rectangular shape.  Later, you can\n" +
            "use 'Edit : Text' to edit the object.";} 
    public String ellipseDescription() {return 
            "Ellipse objects can be drawn as circles,\n" +
            "arcs, ellipses, pies, pie slices, and donut\n" +
            "shapes (torus).";} 
    public String imageDescription() {return
            "Image objects display images from standard\n" +
            "image files (gif, jpg, etc.).  CoPlot's .draw\n" +
            "files store the file names, not\n" +
            "the image data.";} 
    public String textDescription() {return
            "Text objects are really text drawn within\n" +
            "a shape (for example, rectangles, triangles,\n" + 
            "circles), although you can draw the text alone\n" + 
            "or the shape alone.";} 
    public String bigTextDescription() {return
            "Big Text objects are like Text objects, but\n" +
            "the text is edited in a text editor, not\n" + 
            "just in a field that holds one\n" +
            "line of text.";} 
    /**
     * The angle-bracket tag is literal text shown to the user, so it is written here exactly as
     * the user would type it.
     */
    public String dimensionDescription() {return
            "A dimension object is a piece of text with arrows\n" +
            "that extend to the left and right of the text. The text\n" +
            "can include a special tag, <dimension g>, which shows\n" +
            "the distance between the two points.";} 
    /**
     * Short tooltips like this one are single-line and end in a full stop. The "the..." phrases,
     * in contrast, are lowercase with no full stop because they get embedded in sentences.
     */
    public String graphVisible() {return "This enables or suppresses the drawing of this graph.";}
    public String theGraphCenter() {return "the position of the graph, by specifying the x,y of the center point";}
    public String theSpinAngle() {return "the spin angle (around the z axis)";}
    /**
     * Says the step is applied "with left or right". spinLeft and spinRight below are the matching
     * tips for the two directions.
     */
    public String theSpinAngleIncrement() {return "the amount that the spin angle changes (with left or right)";}
    /**
     * The attitude angle is the tilt toward the XY plane. attitudeUp and attitudeDown are its two
     * step tips.
     */
    public String theAttitudeAngle() {return "the angle of tilt toward the XY plane";}
    public String theGraphSize() {return "the graph size";}
    /**
     * The three axis-length phrases use lowercase axis letters and the same "the length of the ...
     * axis" form.
     */
    public String theXAxisSize() {return "the length of the x axis";}
    public String theYAxisSize() {return "the length of the y axis";}
    public String theZAxisSize() {return "the length of the z axis";}
    public String theGraphAngle() {return "the rotation angle for the whole graph";}
    public String graphType() {return "Choose the graph type.";}
    public String labelsFont() {return "Choose the font to be used for dataset labels in this graph.";}
    public String labelsFontStyle() {return "Choose the font style to be used for dataset labels in this graph.";}
    public String drawXYGraphAsOriginGraph() {return "Draw an XY graph as an origin graph (the axes cross at 0,0).";}
    /**
     * Gives the two conventions in matching order inside the parentheses: start position,
     * direction and angle unit. Keep that order in both if rewording.
     */
    public String drawPolarAsCompassGraph() {return "Polar (3 o'clock, counterclockwise, radians) vs. compass (12 o'clock, clockwise, degrees).";}
    public String drawTriangleGraphReversed() {return "Draw a triangle graph with the x axis reversed.";}
    public String drawColorArraysDarkToLight() {return "Draw color arrays as dark=low value, light=high value.";}
    public String spinLeft() {return "Spin the graph (around the z axis) to the left.";}
    public String spinRight() {return "Spin the graph (around the z axis) to the right.";}
    public String attitudeUp() {return "Tilt the graph upward.";}
    public String attitudeDown() {return "Tilt the graph downward.";}
    /**
     * Explains that later parts can hide earlier ones. orderUp and orderDown below move an item on
     * that list.
     */
    public String graphDrawingOrder() {return 
            "This dialog lets you change the order in which the parts of\n" +
            "the graph are drawn.  Parts that are drawn\n" + 
            "later may partially hide parts that are\n" + 
            "drawn earlier.\n " ;}
    public String orderUp() {return "Put this item higher on the list.";}
    public String orderDown() {return "Put this item lower on the list.";}
    public String defaults() {return "Change everything back to the defaults.";}
    public String graphSaveAsDrawingObjects() {return "Save the parts of the graph as drawing objects.";}
    /** The single-quoted menu path stays on one line, since the message refers to it by name. */
    public String graphSaveAsDrawingObjectsMessage() {return 
            "This dialog lets you save the parts of the graph as\n" +
            "drawing objects (which can then be edited\n" +
            "separately).  It also sets 'Edit : Graph : Visible'\n" +
            "to false to hide the graph, so that\n" +
            "you can see the new drawing objects.\n " ;}
    /**
     * theAxisRangeLow and theAxisRangeHigh differ only in "low" and "high", so they should be
     * reworded together.
     */
    public String theAxisRangeLow() {return "the low end of the range of values on this axis";}
    public String theAxisRangeHigh() {return "the high end of the range of values on this axis";}
    public String theAxisOffset() {return "the distance this axis should be pulled away from the graph";}
    public String chooseXYZAllAxis() {return "Choose the X, Y, or Z axis (or all axes).";}
    /**
     * Ends in "etc..", where one full stop closes the abbreviation and one closes the sentence.
     */
    public String typeOfAxis() {return "The axis type can be: linear, log, date, time, degrees, etc..";}
    /**
     * Defines the ".list" notation that labelList, labelDivision, lineDivision, zDivision1 and
     * zDivision2 rely on. Their texts all start "A .list", so the term must match here.
     */
    public String dotList() {return "[.list = one value (.=default) or a comma-separated list.]";}
    /**
     * \"'s shows as a double quote followed by 's, so the user reads that "'s can go around each
     * label.
     */
    public String labelList() {return "A .list of labels.  Option: You can put \"'s around each label in the list.";}
    public String labelDivision() {return "A .list of the values where the labels will be drawn.";}
    /**
     * Joins inDrawingCoordinates, giving "Specify the x position (in drawing coordinates).", and
     * specifyYPosition gives the same with y.
     */
    public String specifyXPosition() {return "Specify the x position" + inDrawingCoordinates();}
    public String specifyYPosition() {return "Specify the y position" + inDrawingCoordinates();}
    /**
     * The prefix and suffix tips differ only in that one word, and both say "(usually nothing)".
     */
    public String specifyPrefix() {return "Specify the prefix for each label (usually nothing).";}
    public String specifySuffix() {return "Specify the suffix for each label (usually nothing).";}
    public String chooseTextStyle() {return "Choose the text style (for example, bold, italic).";}
    public String chooseTextHAlign() {return "Choose the horizontal alignment of the text (left, center, right).";}
    /**
     * chooseFormat1 picks the main label format and chooseFormat2 the secondary one, so the two
     * are numbered in the method names.
     */
    public String chooseFormat1() {return "Choose how to format the labels (general, date, time, fraction, etc.).";}
    public String chooseFormat2() {return "Choose the secondary format of the labels.";}
    public String chooseDecimalPoint() {return "Choose the decimal point format (period or comma).";}
    public String chooseWhereVisible() {return "Choose where it will be visible.";}
    /**
     * The first-label and last-label tips differ only in "first" and "last" and state the default
     * as "(default=true)".
     */
    public String drawFirstLabel() {return "Choose whether the first label is drawn or suppressed (default=true).";}
    public String drawLastLabel() {return "Choose whether the last label is drawn or suppressed (default=true).";}
    public String getAxisLabelsFromADatafile() {return "Get the text for the axis labels from a datafile.";}
    /** The same sentence as getAxisLabelsFromADatafile, plus an empty line after it. */
    public String getAxisLabelsFromADatafile2() {return "Get the text for the axis labels from a datafile.\n" +
            "\n" ;}
    public String lineDivision() {return "A .list of the values where the lines will be drawn.";}
    /**
     * The out and in tick phrases differ only in the direction word, measured from the axis line.
     */
    public String theDistanceOut() {return "the distance that the ticks go out from the axis line";}
    public String theDistanceIn() {return "the distance that the ticks go in from the axis line";}
    public String whichAxisPart() {return "Specify which part of the axis you want to edit.";}
    /** commentXYZ1 ends in a space and commentXYZ2 starts with one. */
    public String commentXYZ1() {return "Specify the ";}
    /**
     * With "x" in between, the result is "Specify the x coordinate positioning the comment (in
     * graph coordinates).". These are graph coordinates, not the drawing coordinates of
     * specifyXPosition.
     */
    public String commentXYZ2() {return " coordinate positioning the comment (in graph coordinates).";}
    public String whichComment() {return "Specify which comment you want to edit.";}
    public String clickEquals() {return "Choose how a click on the graph should be interpreted.";}
    /**
     * The comment, dataset, function and map layer groups each have Up, Down, Copy and Delete tips
     * worded alike, with only the item name changed, so reword them together.
     */
    public String commentUp() {return "Move this comment higher on the list of comments.";}
    public String commentDown() {return "Move this comment lower on the list of comments.";}
    public String commentCopy() {return "Make another comment that is a copy of this comment.";}
    public String commentDelete() {return "Delete this comment.";}
    public String whichDataset() {return "Specify which dataset you want to edit.";}
    public String datasetUp() {return "Move this dataset higher on the list of datasets.";}
    public String datasetDown() {return "Move this dataset lower on the list of datasets.";}
    public String datasetCopy() {return "Make another dataset that is a copy of this dataset.";}
    public String datasetDelete() {return "Delete this dataset.";}
    public String datasetRegression() {return "Generate a regression equation for this dataset.";}
    public String whichColumn() {return "Choose a column in the datafile.";}
    /**
     * ' ' is a single space between single quotes, and the text tells the user that this entry
     * means nothing.
     */
    public String legendText() {return "Specify the text that will appear in the legend (' ' = nothing).";}
    public String theColor() {return "the color";}
    /**
     * One phrase covers both the marker size and the fill size of a dataset.
     */
    public String theDatasetSize() {return "the marker or fill size";}
    public String theErrorLinewidth() {return "the line width of the error bars";}
    public String keepIf() {return "Specify a boolean equation that determines which rows of data are used.";}
    public String dataRepresentation() {return "Choose how the dataset will be drawn.";}
    public String dataDatafile() {return "Choose which datafile will be the source of the data.";}
    /**
     * zDivision1 is for the primary contour lines and zDivision2 for the secondary ones. Both
     * start "A .list".
     */
    public String zDivision1() {return "A .list of the z values where the primary contour lines will be drawn.";}
    public String zDivision2() {return "A .list of the z values where the secondary contour lines will be drawn.";}
    public String insertFunction() {return "Choose a function to be inserted in the equation.";}
    public String whichFunction() {return "Specify which function you want to edit.";}
    public String functionUp() {return "Move this function higher on the list of functions.";}
    public String functionDown() {return "Move this function lower on the list of functions.";}
    public String functionCopy() {return "Make another function that is a copy of this function.";}
    public String functionDelete() {return "Delete this function.";}
    public String functionEquation() {return "The function (equation) to be plotted.";}
    public String functionRepresentation() {return "Choose how the function will be drawn.";}
    /** Ends in "the " so an axis name can follow. evaluate2 adds " axis.". */
    public String evaluate1() {return "The number of times to evaluate the equation along the ";}
    /**
     * For example, evaluate1() + "x" + evaluate2() is "The number of times to evaluate the
     * equation along the x axis.".
     */
    public String evaluate2() {return " axis.";}
    /**
     * The escaped quotes show ".", the same default notation that dotList defines.
     */
    public String functionFrom() {return "The low end of the range for the function (\".\" = default).";}
    public String functionTo() {return "The high end of the range for the function (\".\" = default).";}
    public String theTitle() {return "the title";}
    public String legendOrder() {return "Specify the order of the entries in the legend.";}
    public String graphLegendOrder() {return 
            "This dialog box lets you change the order of\n" +
            "the entries in the legend.\n " ;}     
    public String legendType() {return "Choose the layout of the entries in the legend.";}
    public String legendGridColors() {return "Choose how many colors are shown for colored grid representations of datasets and functions.";}
    /**
     * The interline and example-size phrases both say "(relative to 1)", so 1 is their shared
     * reference value.
     */
    public String theLegendInterline() {return "the distance between entries in the legend (relative to 1)";}
    public String theLegendExampleSize() {return "the size of the line and fill examples in the legend (relative to 1)";}
    public String legendEdit() {return "Edit the custom legend text.";}
    public String legendResetToDefault() {return "Reset the custom legend text to the default.";}
    public String legendUseCustomLegend() {return "Use the custom legend text, not the automatically generated legend text.";}
    public String whichMapLayer() {return "Specify which map layer you want to edit.";}
    public String mapLayerUp() {return "Move this map layer higher on the list of map layers.";}
    public String mapLayerDown() {return "Move this map layer lower on the list of map layers.";}
    public String mapLayerCopy() {return "Make another map layer that is a copy of this map layer.";}
    public String mapLayerDelete() {return "Delete this map layer.";}
    /** The values ".", "1" and "1-15" in the text are the entries offered to the user. */
    public String objectDetail() {return "Specify which types of items to draw (\".\"=the default, \"1\"=some, or \"1-15\"=all).";}
    public String mapHelp() {return "Show a description of what is in each map datafile.";}
    /**
     * Uses the same ".", "1" and "1-15" notation as objectDetail, so the two should keep the same
     * entries.
     */
    public String textDetail() {return "Specify which text items to draw (\".\"=the default, \"1\"=some, or \"1-15\"=all).";}
    public String mapFile() {return "Choose which map file will be the source of map data for this map layer.";}
    /**
     * A leading-space closer like toTheDefault, e.g. change() + theCenterOfTheAxis() +
     * toMapDefault() gives "Change the center of the axis to the map default.".
     */
    public String toMapDefault() {return " to the map default.";}
    public String searchFor() {return "Search for a place (partial names are allowed) (not case sensitive).";}
    public String theCenterOfTheAxis() {return "the center of the axis";}
    /** Ends in "the " so an axis name can follow. theCenter2 adds " axis". */
    public String theCenter() {return "the center of the ";}
    public String theCenter2() {return " axis";}
    /**
     * Another leading-space closer that ends in a full stop, in the same form as toWhite and
     * toTheDefault.
     */
    public String toTheBeginning() {return " to the beginning.";}
    public String theCenterShift() {return "the percentage of the graph that is shifted with center + -";}
    public String theAxisRange() {return "the axis range";}
    /** Ends in "the " so an axis name can follow. theRange2 adds " axis". */
    public String theRange() {return "the range of the ";}
    /**
     * For example, theRange() + "y" + theRange2() is "the range of the y axis", a lowercase phrase
     * with no full stop.
     */
    public String theRange2() {return " axis";}
    public String conicParallel() {return "Along these two parallels, the scale of the map is exactly correct.";}
    public String pick() {return "Pick a place name from the list of matching names.";}
    public String lineDetail() {return "Specify the level of detail used to draw lines on the map.";}
    public String isotropic() {return "Make the scale on the X and Y axes the same.";}
    /** Joins dotEqualsDefault before the final ".", giving "... and labels ( . = the default).". */
    public String division1() {return
            "The division distance for ticks 1, grid 1, and labels" +
            dotEqualsDefault() + ".";}
    /**
     * Built like division1, giving "The division distance for ticks 2, and grid 2 ( . = the
     * default).".
     */
    public String division2() {return
            "The division distance for ticks 2, and grid 2" +
            dotEqualsDefault() + ".";}
    public String lowHighDivisionsDefault() {return "Set low, high, and divisions to the defaults.";}
    /**
     * Says where objects can be picked: at the marked points and along the lines between them.
     * copyObject repeats that sentence.
     */
    public String moveObject() {return
            "To move an object, drag it to its new position.\n" +
            "Objects are pickable at the marked points and\n" +
            "along the lines between marked points.\n " ;}     
    /**
     * The warning follows an empty line and ends with a newline and a space, like the other
     * multi-line help texts.
     */
    public String copyObject() {return 
            "To copy an object, drag it to where you\n" +
            "want the copy to be.  Objects are pickable\n" +
            "at the marked points and along the lines between\n" +
            "marked points.\n" +
            "\n" +
            "Beware! A single mouse click in the\n" +
            "drawing area will make a copy of the nearest\n" +
            "object at the original position.  Later, you\n" +
            "will wonder why there are two copies of that object.\n " ;}
    /**
     * The first piece ends in "the " so a type name can follow, and pickBox1b starts with a
     * space. The lines after the first are indented five spaces, as continuation lines of step 1.
     */
    public String pickBox1a() {return "1) Specify the position of a box (by dragging the corners)\n" +
            "     that holds one or more points of the additional ";}
    /**
     * For example, pickBox1a() + "Path" + pickBox1b() gives "...of the additional Path objects",
     * then a second line indented five spaces.
     */
    public String pickBox1b() {return 
            " objects\n" +
            "     that you want to edit (or enter X, Y below).";} 
    /** The first piece ends in "the " so a type name can follow. pickGroups1b finishes it. */
    public String pickGroups1a() {return 
            "1) Specify which groups (for example, '0-3, 5') have\n" +
            "     the additional ";}
    /**
     * For example, pickGroups1a() + "Text" + pickGroups1b() ends "the additional Text objects that
     * you want to edit.".
     */
    public String pickGroups1b() {return " objects that you want to edit.";} 
    /**
     * Explanation and step 1 of the boxed-move steps, which continue with pointsBoxedMove2 and
     * pointsBoxedMove3.
     */
    public String pointsBoxedMove1() {return "This lets you move all of the points in the box\n" +
            "(or on its edges) by the distance and direction\n" +
            "specified by the arrow.\n" +
            "\n" +
            "1) Specify the position of the box (by dragging\n" + 
            "     the corners) and of the arrow (by dragging the base\n" +
            "     and the tip).\n " ;}
    /**
     * A single line with no newline, unlike pointsBoxedMove1, which ends with a newline and a
     * space.
     */
    public String pointsBoxedMove2() {return "2) Press OK.";}
    /**
     * Step 3 is split into three choices. pointsBoxedMove3b and pointsBoxedMove3c start with two
     * spaces and are meant to follow this text.
     */
    public String pointsBoxedMove3() {return "3) Then:\n" +
            "     Do it again (steps 1 and 2), or";}
    /**
     * Starts with two spaces and ends with "or ", so pointsBoxedMove3c can follow it on the same
     * line.
     */
    public String pointsBoxedMove3b() {return "  Undo the last change, or ";}
    public String pointsBoxedMove3c() {return "  Close this dialog box.";}
    public String changeColor() {return 
            "This lets you change all references to the old color into\n" +
            "references to the new color.\n " ;} 
    /**
     * Explains that text objects pick a font by slot number, and ends with a newline and a space.
     */
    public String loadFontsMessage() {return 
            "This lets you load different font\n" +
            "families into the 15 font slots.\n" +
            "Objects with text (for example,\n" +
            "text and ellipse objects) have a\n" +
            "font attribute that specifies which font\n" +
            "(based on the font slot number)\n" +
            "is to be used.\n " ;} 
    public String fontSizeMessage() {return
            "The screen font size\n" +
            "determines the height of the font\n" +
            "used for the menus, the dialogs, and\n" +
            "the help messages.\n " ;}
    public String unitsName() {return "The name of the units you want to work with: inches, cm, pixels.";}
    public String xMinMaxBounds() {return "The minimum and maximum x values you want to work with in the drawing.";}
    public String yMinMaxBounds() {return "The minimum and maximum y values you want to work with in the drawing.";}
    /**
     * scale and scaleCM state the scale as how many 'x' units one inch or one cm stands for on
     * screen or paper.
     */
    public String scale() {return "The scale for the drawing (1 inch on the screen or printer represents 'x' units).";}
    public String scaleCM() {return "The scale for the drawing (1 cm on the screen or printer represents 'x' units).";}
    public String display() {return "Determines which units are shown for drawing coordinates when you move the cursor.";}
    public String resultingSize() {return "The size of this drawing (given the x and y bounds and the drawing's scale).";}
    public String gridSize() {return "The distance between grid points when you position objects as you create or move them.";}
    public String drawGrid() {return "When checked, the grid (an array of dots) is drawn on the screen.";}
    /**
     * pageSize and pageSizeCM differ only in the unit named, as do margins and marginsCM, and
     * scale and scaleCM. Reword them in pairs.
     */
    public String pageSize() {return "The page size, in inches, is used for printing and some 'File : Save As' file types.";}
    public String pageSizeCM() {return "The page size, in cm, is used for printing and some 'File : Save As' file types.";}
    /**
     * commonNames and commonSizes refer to other fields by their quoted labels, 'Units Name' and
     * 'Page Width, Height'.
     */
    public String commonNames() {return "This sets 'Units Name' to a common, standard unit name.";}
    public String commonSizes() {return "This sets 'Page Width, Height' to a common, standard page size.";}
    public String margins() {return "For printing, the margins (in inches) from the edge of the paper to the drawing.";}
    public String marginsCM() {return "For printing, the margins (in cm) from the edge of the paper to the drawing.";}
    public String centerTheDrawing() {return "Set the left and bottom margins to center the drawing on the paper.";}
    /**
     * Names the three file types, eps, pdf and cgm, that receive the author text.
     */
    public String author() {return "This identifies the author and is put in eps, pdf, and cgm files.";}
    /**
     * Lowercase phrase with no full stop, even though its name does not start with "the".
     */
    public String minimumLineWidth() {return "the minimum line width for all lines in the drawing";}
    public String drawColorsAs() {return "This changes (on-the-fly) how colors other than black and white are drawn.";}
    /**
     * The check-box tips from here start "When checked," and say what the checked state does.
     */
    public String systemFonts() {return "When checked, system fonts are used whenever possible.";}
    public String drawBoldMarkers() {return "When checked, markers are drawn with a bold font.";}
    public String drawLinesThroughMarkers() {return "When checked, lines that connect markers are drawn through the markers.";}
    public String drawErrorBarsThroughMarkers() {return "When checked, error bar lines are drawn through the markers in graph objects.";}
    public String drawCapsOnErrorBars() {return "When checked, small horizontal lines are drawn at the ends of error bars in graph objects.";} 
    public String missingValuesMakeGaps() {return "When checked, missing values make gaps when graphing data.";} 
    public String enableUndoAll() {return "When checked, the 'Undo All' buttons in many dialogs are enabled (this may be slow for very large files).";} 
    /**
     * A status line ending in an ellipsis, with no extra full stop.
     */
    public String settingUpUndoAll() {return "Setting up undo all...";}
    /**
     * The backslashes are doubled because of Java escaping, so "d:\\data\\" is shown as d:\data\.
     * The escaped quotes show as plain double quotes.
     */
    public String pathAliasesMessage() {return 
            "When you move a draw file to another computer, the\n" +
            "    references to the data and image files may become\n" +
            "    incorrect. Path aliases solve this problem by giving\n" +
            "    names (called \"path aliases\", for example\n" +
            "    \"data::\") to commonly used directories (called\n" +
            "    \"real paths\", for example \"c:\\users\\bob\\data\\\"\n" +
            "    on one computer and \"d:\\data\\\" on another computer).\n" +
            "When a draw file is saved, the data and image file names\n" +
            "    that begin with a real path name will be saved\n" +
            "    with a path alias instead.\n" +
            "Then, when the draw file is opened on the other computer, the file\n" +
            "    names that begin with path aliases will be changed to the\n" +
            "    new real path names.\n " ;}
    /**
     * Bullet lines start with "* ", and their continuation lines are indented two spaces so they
     * align under the bullet text.
     */
    public String createGraphArray() {return "This dialog helps you create and manage a 2D array of\n" +
            "graph objects.\n" +
            "* It creates or deletes graphs as needed.\n" +
            "* It doesn't affect graphs that aren't in the graph\n" +
            "  array.\n" +
            "* Each graph will have a dataset, using X[column] and\n" +
            "  Y[row].\n" +
            "* Column 1 (X1) is on the left. Row 1 (Y1) is at the\n" +
            "  top.\n" + 
            "* 'Type: Layout Only' just sets the graphs' positions; all other\n" + 
            "  types set x and y, too.\n" +
            "* After creating a graph array, you can edit\n" +
            "  the graphs as you would edit any other graph.\n" +
            "* There is only one Graph Array per drawing. Later uses of 'Create :\n" +
            "  Graph Array' just modify the original graph array.\n " ;}
    /** Same bullet layout as createGraphArray. */
    public String editGraphArray() {return 
            "This dialog box lets you change the size, shape and position\n" +
            "of the graphs in the graph array.\n" +
            "* It acts as if 'Type' were set to 'Layout Only'.\n" +
            "* If you want to make more extensive changes to the graph array,\n" +
            "  use 'Create : Graph Array'.\n" +
            "* At any time, you can edit the graphs as you\n" +
            "  would edit any other graph.\n " ;} 
    public String theNColumns() {return "the number of columns";}
    public String theNRows() {return "the number of rows";}
    /**
     * theXCenter and theYCenter differ only in the axis letter, and both refer to the center of
     * the array.
     */
    public String theXCenter() {return "the x position for the center of the array";}
    public String theYCenter() {return "the y position for the center of the array";}
    /**
     * Both distances are measured between centers, of the columns or of the rows.
     */
    public String theBetweenColumns() {return "the distance between the centers of the columns";}
    public String theBetweenRows() {return "the distance between the centers of the rows";}
    public String theYAxisOffset() {return "the progressive offset for the Y axis";}
    public String editTheGraphs() {return "Edit the relevant graphs.";}
    /** The numbering starts at "0)". */
    public String barGraphDescription() {return 
            "0) If you haven't done so already, use 'Datafile : 1' to open\n" +
            "    or create a datafile with a column of labels and\n" +
            "    one or more columns of data. (See CoStat's\n" +
            "    'Statistics : Miscellaneous : Mean\u00b12SD for Bar\n" +
            "    Graphs'.)\n " ;}     
    /**
     * Names the two quoted columns, 'Labels' and 'Data', that the datafile must have.
     */
    public String pieDescription() {return
            "Given a 'Datafile' with a 'Labels' column and a\n" +
            "'Data' column, this procedure creates a pie\n" +
            "chart (or plasmid map) by creating a set of\n" +
            "Ellipse objects.\n " ;}
    /**
     * The dialog button tips are short full sentences. undoLastChange undoes one change, while
     * undoDialog undoes every change made since the dialog opened.
     */
    public String close() {return "Close this dialog box.";}
    public String apply() {return "Apply the changes.";}
    public String undoLastChange() {return "Undo the last change.";}
    public String undoDialog() {return "Undo all changes made since entering this dialog.";}
    public String nothingToUndo() {return "There is nothing to undo.";}
    /**
     * Step 1 of the zoom box. zoomBoxMessage2 is step 2, and zoomBoxMessageOr gives the
     * alternative of typing a factor.
     */
    public String zoomBoxMessage1() {return  
            "1) Specify a boxed area in the\n" +
            "     drawing by dragging the corners of the\n" +
            "     box (or enter x, y below).";} 
    /**
     * Step 2, with its second line indented five spaces like step 1 in zoomBoxMessage1.
     */
    public String zoomBoxMessage2() {return 
            "2) Press OK to zoom in\n" +
            "     on the boxed area.";} 
    /**
     * Gives the alternative to steps 1 and 2 and states the default factor as "(default=1)".
     */
    public String zoomBoxMessageOr() {return  
            "Or, specify the zoom factor directly\n" +
            "     (default=1).";} 

    /**
     * The example name sits in escaped quotes, so the user sees it in double quotes.
     */
    public String yourName() {return "Your first and last name (for example, \"John Smith\").";} 
    /**
     * registrationNumber and amIRegistered are the last tips here, and both are single-line
     * sentences ending in a full stop.
     */
    public String registrationNumber() {return "Your registration number for CoPlot.";} 
    public String amIRegistered() {return "Check if you are now registered.";} 


}
