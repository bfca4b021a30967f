/*
 * Supplies the English text for each method of PTranslate2: the lessons, two further help texts,
 * the notes for users moving from the DOS programs, and the quick-help steps for graphs and maps.
 * The class has no fields, so its methods share no state and can be called in any order and any
 * number of times. Most methods return one string built only from literals. lesson3 and lesson4
 * also append text from a new TTranslate2English made on each call, so their result is English no
 * matter which language the caller wants.
 */
package com.selvinex;

/** 
 * This is one of the translation classes for CoPlot.
 * This class is English.
 *
 */
public class PTranslate2English implements PTranslate2 {

    /** 
     * This is one of a series of lessons.
     *
     * @return a description of the lesson 1
     */
    public String lesson1() {
    // Every operand is a string literal, so Java folds the whole sum into one compile-time
    // constant, and each call returns the same interned string. Line breaks come only from the
    // "\n" inside the literals; the indenting of the source lines has no effect on the text. A
    // lone "\n" makes a blank line. Steps start with "-> " and headings are in capitals. The
    // literal holding 'Á' needs the source file to be compiled in an encoding that keeps that
    // character. The text ends with three "\n", which leaves two blank lines after the last
    // paragraph.
    return 
                "Welcome to CoPlot.\n" +
                "\n" +
                "What is CoPlot?  CoPlot is a program for making drawings, notably\n" +
                "drawings with graphs.  Using it:\n" +
                "\n" +
                "* You can create different types of objects (lines, filled areas,\n" +
                    "markers, text objects, ellipses, images, graphs, etc.)\n" +
                "\n" +
                "* You can edit the attributes of the objects until they look the way\n" +
                    "you want them to look.\n" +
                "\n" +
                "\n" +
                "====== Lesson 1 - Creating and Editing Drawing Objects ======\n" +
                "\n" +
                "CREATING A TEXT OBJECT\n" +
                "\n" +
                "Let's start by creating a text object.  The things you learn\n" +
                    "creating a text object will be useful when you create other types\n" +
                    "of objects.\n" +
                "\n" +
                "-> On the menu bar, 'Create : Text' (not 'Create : Big Text').\n" +
                "\n" +
                "-> Read the instructions in the 'Create : Text' dialog box and create\n" +
                    "   a text object which displays the text 'Hello, World!'.\n" +
                "\n" +
                "\n" +
                "EDITING THE ATTRIBUTES OF A TEXT OBJECT\n" +
                "\n" +
                "As the dialog box says, you can now create more text objects,\n" +
                    "or you can edit the text object that you just created.\n" +
                "\n" +
                "-> Click on 'Edit'.\n" +
                "\n" +
                "A dialog box titled 'Edit : Text' should appear.  It\n" +
                "has all of the attributes for the text object that you just created.\n" +
                "\n" +
                "Note that if you position the cursor over an attribute, a\n" +
                    "short description of the attribute appears at the bottom of the\n" +
                    "CoPlot window (although it may be obscured by this lesson's window).\n" +
                "\n" +
                "Let's change some of the attributes.\n" +
                "\n" +
                "-> Click on the pull-down list to the right of 'Text Font'.\n" +
                "\n" +
                "-> Click on '1) tmsrmn' (Times Roman).\n" +
                "\n" +
                "Note that the change is reflected in the appearance of the object.\n" +
                "\n" +
                "-> Click in the text box to the right of 'Text Height'.\n" +
                "\n" +
                "-> Change the text to 0.2.\n" +
                "\n" +
                "-> Press the 'Enter' key.\n" +
                "\n" +
                "*** This is an unusual requirement in CoPlot: When you are\n" +
                    "entering information in a text box, you have to press the\n" +
                    "'Enter' key to tell the program that you are finished entering the\n" +
                    "information.\n" +
                "\n" +
                "When the information in a text box is numeric, there are usually\n" +
                    "buttons to the right of the text box to simplify increasing ('+') or\n" +
                    "decreasing ('-') the value.  Often, there is also a button ('. ')\n" +
                    "to get the default value.\n" +
                "\n" +
                "-> Press the '+' button to the right of 'Text Height' and note the change to\n" +
                    "the value in the text box and the change to the text in the drawing.\n" +
                "\n" +
                "Text objects can have a shape drawn around them.  The button to the\n" +
                    "right of 'Background Color' shows the current background color (notDrawn).\n" +
                    "Clicking on that button should lead to a dialog box\n" +
                    "with many colors.\n" +
                "\n" +
                "-> Click on the 'notDrawn' button to the right of 'Background Color'.\n" +
                "\n" +
                "-> Click on a color (for example, red 1).  The background color\n" +
                    "   of the object will change immediately.\n" +
                "\n" +
                "-> Double click on a color.  The color will be selected and the\n" +
                    "   color-chooser dialog box will close.\n" +
                "\n" +
                "   The color of the outline of the shape is specified by the 'Line Color'\n" +
                    "   attribute.  For most color attributes, there are some buttons on the\n" +
                    "   far right to simplify choosing common colors (for\n" +
                    "   example, 'B' for black, or 'W' for white) or setting the color\n" +
                    "   to 'notDrawn' (a blank button).\n" +
                "\n" +
                "-> Click on the 'B' button on the far right of 'Line Color' to change\n" +
                    "   the line color to black.\n" +
                "\n" +
                "   The default shape is a rectangle, but many shapes are available.\n" +
                "\n" +
                "-> Click on 'Shape Type'.\n" +
                "\n" +
                "-> Click on 'Ellipse, 2 wide'.\n" +
                "\n" +
                "Text objects have many other attributes.\n" +
                "\n" +
                "* By default, the shape's 'Width' and 'Height' attributes are\n" +
                    "set to '.', which means the default (which is just larger than is needed\n" +
                    "to surround the text).  You can specify a width or height value\n" +
                    "if you want.  If the width or height value that you specify\n" +
                    "is less than the default, CoPlot will still use the default.\n" +
                "\n" +
                "* You can make a text object that displays a shape, but no\n" +
                    "text, by setting the 'Text Color' to notDrawn (just click on the blank\n" +
                    "button to the right of 'Text Color').  The default size will be very\n" +
                    "small, since there is no text.  So, use 'Width' and\n" +
                    "'Height' to set the size of the shape.\n" +
                "\n" +
                "* By default, the text's shape is centered on the point that you\n" +
                    "clicked on when you created the text object.  You can use 'Shape V\n" +
                    "Align' and 'Shape H Align' to change the vertical and horizontal alignment of the\n" +
                    "shape relative to that point.\n" +
                "\n" +
                "* By default, the text is centered within the text's shape.  You\n" +
                    "can use 'Text Position' to change the position of the text within the shape\n" +
                    "(although the effects are minimal unless the 'Shape Width' and 'Shape\n" +
                    "Height' are larger than the default values).\n" +
                "\n" +
                "* The text itself can have characters other than the characters on your\n" +
                    "keyboard.  All of these other characters have been given names which\n" +
                    "start with '&' and end with ';'.  For example,\n" +
                "\n" +
                "  -> Type '&Aacute;' in the text field to the right of 'Text' and\n" +
                "     press the 'Enter' key. The text in the drawing should change to 'Á'.\n" +
                "\n" +
                "     People familiar with HTML will recognize these names as HTML\n" +
                "     'character entities'. CoPlot supports all of the standard HTML character\n" +
                "     entities, but also adds hundreds of others.\n" +
                "\n" +
                "     Since it is difficult to remember all of the character\n" +
                "     entities, CoPlot has a system to simplify choosing\n" +
                "     characters.\n" +
                "\n" +
                "  -> Click on the '&' button to the right of the 'Text' text box. A\n" +
                "     dialog box should appear.\n" +
                "\n" +
                "  -> Change the 'Group' to a group of characters you are\n" +
                "     interested in (for example, 'Greek'). You should then see all\n" +
                "     of the characters available in that group.\n" +
                "\n" +
                "  -> Click on a character (for example, the pi symbol)\n" +
                "     to insert the corresponding character entity into the text at the\n" +
                "     current location of the text insertion caret.\n" +
                "\n" +
                "  -> Click on the 'Close' button to close the character-picker dialog\n" +
                "     box. Hint: In the future, if you double click, the character\n" +
                "     will be inserted and the character-picker dialog box will be closed.\n" +
                "\n" +
                "  -> Remember to press the 'Enter' key in the 'Text' text\n" +
                "     box when you are finished editing the text, in order to enter the\n" +
                "     change and see the change in the drawing.\n" +
                "\n" +
                "* You can add commands to the text to make parts of the text bold,\n" +
                    "italic, underlined, etc.  All of these attributes are\n" +
                    "specified by little commands that you type within the text.  For\n" +
                    "example, '<b>' will make subsequent text bold and '</b>' will make\n" +
                    "subsequent text not bold.\n" +
                "\n" +
                "  -> Type 'This is <b>bold </b>.' in the text field to the right of\n" +
                "     'Text' and press the 'Enter' key. The text in the drawing should\n" +
                "     change to 'This is bold', but with the word 'bold' drawn bolder\n" +
                "     than the other text.\n" +
                "\n" +
                "     If you know HTML, you will recognize these as standard HTML\n" +
                "     tags. CoPlot supports many of the standard HTML\n" +
                "     tags, but also adds many others.\n" +
                "\n" +
                "     Since it is difficult to remember all of the\n" +
                "     tags, CoPlot has a system to simplify choosing\n" +
                "     tags.\n" +
                "\n" +
                "  -> Click on the '<>' button to the right of the 'Text' text box.\n" +
                "\n" +
                "  -> Click on one of the tag names in the list (for example,\n" +
                "     'italics  - on'). The actual tag (for example, '<i>') will be\n" +
                "     inserted into the text at the current location of the text\n" +
                "     insertion caret.\n" +
                "\n" +
                "  -> Remember to press the 'Enter' key in the 'Text' text\n" +
                "     box when you are finished editing the text, to enter the change\n" +
                "     and see the change in the drawing.\n" +
                "\n" +
                "\n" +
                "-> To close the 'Edit : Text' dialog box, click on the 'X' button\n" +
                    "   at the far upper right of the dialog box or click on the\n" +
                    "   'Close' button at the far lower right.\n" +
                "\n" +
                "\n" +
                "BUTTONS AT THE BOTTOM OF THE 'EDIT : TEXT' DIALOG BOX\n" +
                "\n" +
                "There are several other buttons at the bottom of the 'Edit : Text' dialog box.  Most\n" +
                    "have explanations in the dialog boxes that they pop\n" +
                    "up, but here is an overview:\n" +
                "\n" +
                "* 'Pick' - Earlier in this lesson, you saw how to edit an object that\n" +
                    "you had just created.  But the 'Edit' dialog boxes\n" +
                    "can edit more than one object at a time.  The 'Pick' buttons\n" +
                    "lead to several different ways to pick additional objects of the\n" +
                    "same type so that you can edit them at the same time.\n" +
                "\n" +
                "* 'Unpick One' - If you picked some objects that you don't want to\n" +
                    "edit, this lets you unpick them.\n" +
                "\n" +
                "* 'Move', 'Copy' - There are several options for moving and copying the\n" +
                    "picked objects.  There are simple options: 'Move One', 'Move All', 'Move Point'\n" +
                    "let you drag points or objects with your mouse.  And there are fancier\n" +
                    "options: 'Move' and 'Copy' let you describe precisely how you\n" +
                    "want to move, scale, and rotate the picked objects.\n" +
                "\n" +
                "* 'Hide', 'Show' - When you create a new drawing object, it is\n" +
                    "added to a list of drawing objects.  When the drawing is\n" +
                    "redrawn, the objects are drawn based on their order\n" +
                    "in that list.  If objects overlap, the object later in the list\n" +
                    "will appear to overwrite the object earlier in the list.  If this\n" +
                    "isn't what you want, you can use 'Hide' (which moves the\n" +
                    "picked objects to the beginning of the list) or 'Show' (which moves them to the end of the\n" +
                    "list).\n" +
                "\n" +
                "* 'Make Invisible' - Sometimes it is useful to be able to make the\n" +
                    "currently picked objects invisible and then visible again.\n" +
                    "Initially, this button is labeled 'Make Invisible' and clicking on it\n" +
                    "makes the picked objects invisible.  Then, it is labeled 'Make\n" +
                    "Visible' and clicking on it makes them visible.  For example, you could\n" +
                    "use this to check which items are currently picked.\n" +
                "\n" +
                "* 'Save In File' - saves just the currently picked objects in\n" +
                    "a drawing file.  This can be useful when you want to save just\n" +
                    "a portion of a drawing.\n" +
                "\n" +
                "* 'Load From File' - (available only in the 'Edit : Any Type' dialog\n" +
                    "box) loads another drawing into this one.  Usefully, the loaded drawing\n" +
                    "objects are treated as picked objects -- that makes\n" +
                    "it easy to move (or scale or rotate) the new objects.\n" +
                "\n" +
                "* 'Visible Groups' - Each object belongs to a group.  Groups are\n" +
                    "numbered 0..65535.  'Visible Groups' lets you choose which\n" +
                    "groups of objects are visible by specifying a list of visible\n" +
                    "groups (for example '0-3, 5' or 'all').  Also see 'Drawing :\n" +
                    "Groups'.\n" +
                "\n" +
                "\n" +
                "CREATING OTHER TYPES OF DRAWING OBJECTS\n" +
                "\n" +
                "Most of the other types of objects in CoPlot are very similar to\n" +
                    "Text objects: You create an object using a 'Create' dialog\n" +
                    "box (for example, 'Create : Path').  Later, you can edit\n" +
                    "any existing object using an 'Edit' dialog box (for\n" +
                    "example, 'Edit : Path').  This is true for Big Text, Dimension,\n" +
                    "Ellipse, Image, and Path objects.  Graph objects are very\n" +
                    "similar, but they have more attributes and so have a more complex\n" +
                    "'Edit : Graph' dialog box.\n" +
                "\n" +
                "Only Graph Array is really different.  Graph Array is not a\n" +
                    "type of object; instead, a dialog box (called 'Graph Array' whether\n" +
                    "you reach it via 'Create : Graph Array' or 'Edit : Graph Array') is\n" +
                    "used to set up and manipulate an array of Graph objects.\n" +
                "\n" +
                "\n" +
                "Here is a description of the other types of drawing objects:\n" +
                "\n" +
                "* 'Create : Big Text' - Big Text objects are virtually\n" +
                    "identical to Text objects.  The only difference is that you edit the\n" +
                    "text of Text objects in a simple text field (one line for\n" +
                    "entry, although the text can have paragraph and linebreak tags).\n" +
                    "When you edit the text of Big Text objects, a text\n" +
                    "editor will appear so that you can edit a lot of text.\n" +
                "\n" +
                "* 'Create : Dimension' - A dimension object is a piece of text with\n" +
                    "arrows that extend from the left and right of the text to the two points\n" +
                    "that you specify.  The text can include tags, just like a\n" +
                    "Text object, including a special tag, <dimension g>, which\n" +
                    "displays the distance between the two points.\n" +
                "\n" +
                "* 'Create : Ellipse' - Ellipses have a large number of attributes that\n" +
                    "allow them to be drawn many ways, for example: as circles,\n" +
                    "arcs, ellipses, pies, pie slices, donuts (torus), etc.\n" +
                    "Ellipses can have text to identify the ellipse.  The text can\n" +
                    "include tags, just like a Text object, including a\n" +
                    "special tag, <arcdimension d g>, which displays the Finish Angle\n" +
                    "minus the Start Angle.\n" +
                "\n" +
                "* 'Create : Graph' - 'Create : Graph' initially creates a standard\n" +
                    "XY graph, but you can change the attributes of the graph to make\n" +
                    "it into any of several types of graphs.  You can plot\n" +
                    "data and equations on a graph.  Each part of a graph (for\n" +
                    "example, the 'X Axis Title') has its own set of attributes and so\n" +
                    "its own dialog box to manage those attributes.  All of\n" +
                    "those dialog boxes are reachable from the 'Edit : Graph' dialog\n" +
                    "box.\n" +
                "\n" +
                "* 'Create : Image' - An image stored in a file can be\n" +
                    "imported and drawn as part of the drawing.  Images can be\n" +
                    "scaled to any size and can be rotated to any\n" +
                    "angle.\n" +
                "\n" +
                "* 'Create : Path' - A path is basically a series of points and a\n" +
                    "set of attributes that describe how the path should be drawn.  The\n" +
                    "attributes allow paths to be drawn many ways, for example:\n" +
                    "as simple lines, curved lines, curved lines with arrows, a\n" +
                    "series of markers, filled areas, etc.\n" +
                "\n" +
                "* 'Create : Rectangle' - This is a simple way to create a\n" +
                    "Text object with a (usually) rectangular shape.  Unlike 'Create :\n" +
                    "Text', this dialog box doesn't insist that you enter text for the\n" +
                    "object. Also, the position of the object is initially defined by\n" +
                    "two points (two opposite corners of the rectangle), not one.  Later,\n" +
                    "you can use 'Edit : Text' to edit the Text object.\n" +
                "\n" +
                "* What, No Xxx Object? Often, if you are\n" +
                    "looking for a type of drawing object that you know from some other\n" +
                    "program, you should consider using the 'Ellipse' or the 'Path'\n" +
                    "drawing objects.  They are both more flexible than they seem to be\n" +
                    "at first.\n" +
                "\n" +
                "-> Please experiment with creating and editing each of the different types\n" +
                    "   of objects.\n" +
                "\n" +
                "\n" +
                "BUTTONS FOR CREATING DRAWING OBJECTS\n" +
                "\n" +
                "The top group of buttons along the left edge of the CoPlot\n" +
                    "window are shortcuts to the options in the 'Create' menu.  For example, pressing\n" +
                    "the 't' button is equivalent to choosing 'Create : Text'.  Note that if\n" +
                    "you position the cursor over one of the buttons, a short description\n" +
                    "will be shown at the bottom of the CoPlot window.\n" +
                "\n" +
                "\n" +
                "OTHER WAYS TO EDIT DRAWING OBJECTS\n" +
                "\n" +
                "Most drawing programs expect you to specify the attributes\n" +
                    "of an object before you create the object.  CoPlot is the opposite:\n" +
                    "you create the object, then edit its attributes (immediately, or\n" +
                    "any time in the future).  There are several ways to get back to the 'Edit'\n" +
                    "dialog boxes so that you can further edit the\n" +
                    "drawing objects you have already created.\n" +
                "\n" +
                "1) You can choose 'Edit : Pick One' from the menu bar.  This leads\n" +
                    "to a dialog box which lets you click on any object\n" +
                    "(their pick-points are shown as blocks) to get the\n" +
                    "edit dialog box for that object.\n" +
                "\n" +
                "2) Pressing the 'Pick One' icon button on the button bar is\n" +
                    "equivalent to choosing 'Edit : Pick One' from the menu.\n" +
                "\n" +
                "3) You can choose the appropriate object type from the 'Edit' menu (for\n" +
                    "example 'Edit : Text').  Then, use one of the 'Pick' options to\n" +
                    "pick the object or objects that you want to edit. 'Pick : One' is\n" +
                    "the most commonly used, but they are all useful in different situations.\n" +
                "\n" +
                "4) You can click on the appropriate button in the second group of\n" +
                    "buttons along the left edge of the CoPlot window.  For\n" +
                    "example, the button which has a blue 'E' in the background and a black 't' is\n" +
                    "equivalent to choosing 'Edit : Text' from the menu bar and then pressing\n" +
                    "'Pick One' in that dialog box.\n" +
                "\n" +
                "5) If no dialog box is open, you can\n" +
                    "right click on the object (preferably, near the point\n" +
                    "that you clicked on when you created the object).\n" +
                "\n" +
                "When you are using one of the 'Edit' dialog boxes, you\n" +
                    "can edit more than one object (of the same type) at a time.  Any\n" +
                    "changes you make to the attributes will be applied to all of the picked\n" +
                    "objects.  See the 'Pick' buttons near the bottom of the 'Edit' dialog\n" +
                    "boxes for various ways to pick additional objects to be\n" +
                    "edited simultaneously.\n" +
                "\n" +
                "-> Experiment with the different ways of creating and editing text\n" +
                "   objects.\n" +
                "\n" +
                "\n" +
                "THE ON-LINE MANUAL\n" +
                "\n" +
                "If you can't understand something, try to find and read the relevant\n" +
                    "section of the on-line manual (use a browser to view coplot.htm).\n" +
                "\n" +
                "\n" +
                "\n"; 
    }

    /** 
     * This is one of a series of lessons.
     *
     * @return a description of the lesson 2
     */
    public String lesson2() {
    // This is also a single constant string. Its three main parts each start with a banner line of
    // '=' around the part's name, with blank lines before and after it. Bullets start with "* "
    // and nested items start with "   * ". Words such as 'Edit : Text' are written in quotes to
    // match menu paths; changing them here does not change any menu. As in lesson1, only the "\n"
    // in the literals decides where lines break.
    return 
                "This lesson describes other parts of CoPlot, notably:\n" +
                " * Other options in the 'Edit' menu.\n" +
                " * The 'Drawing' menu.\n" +
                " * The 'Screen' menu.\n" +
                "\n" +
                "\n" +
                "=============== Other Options In The 'Edit' Menu ===============\n" +
                "\n" +
                "The 'Edit' menu has many ways to edit existing objects:\n" +
                "\n" +
                "* As described in Lesson 1, you can choose the appropriate object\n" +
                    "type from the 'Edit' menu (for example 'Edit : Text'). Then, use\n" +
                    "one of the 'Pick' options to pick the object or objects that you\n" +
                    "want to edit. 'Pick : One' is the most commonly used, but they are all\n" +
                    "useful in different situations.  'Pick : One' lets you click on one\n" +
                    "or more objects of that type that you want to edit at the same time.\n" +
                "\n" +
                "Or, you can click on one of the 'E'dit buttons on the left edge\n" +
                    "of the CoPlot window.\n" +
                "\n" +
                "Hints for Picking Objects - When you create an object, you\n" +
                    "identify its location by marking a path (one or more points connected\n" +
                    "by straight lines).  When you want to pick an object, you\n" +
                    "need to click on or near that path.  So, you need to\n" +
                    "click at the center of a graph, but you can\n" +
                    "click anywhere along a path object.\n" +
                "\n" +
                "* 'Edit : Any Type' - lets you pick one or more objects of\n" +
                    "different types and edit them as a group.  Because different types of\n" +
                    "objects have different attributes, you can't edit their\n" +
                    "attributes, but you can move, copy, or delete the\n" +
                    "objects as a group.\n" +
                "\n" +
                "* 'Edit : Objects' - lets you quickly move, copy, delete, hide,\n" +
                    "or show individual objects.\n" +
                "\n" +
                "* 'Edit : Points Move' - lets you move the individual points that define\n" +
                    "the location of an object.\n" +
                "\n" +
                "* Remember that if all of the dialog boxes are\n" +
                    "closed, you can edit an object by right clicking on or\n" +
                    "near the points with which you positioned the object (just like 'Edit\n" +
                    ": Pick One').  You can then edit the attributes of that object.\n" +
                    "You can also pick additional objects of the same type to edit\n" +
                    "simultaneously.\n" +
                "\n" +
                "\n" +
                "==================== The 'Drawing' Menu ====================\n" +
                "\n" +
                "The 'Drawing' menu has options which affect the entire drawing,\n" +
                    "including:\n" +
                "\n" +
                "* 'Background Color' - lets you specify the background color of the drawing.\n" +
                "\n" +
                "* 'Coordinates' - This lets you set up the drawing's coordinate\n" +
                    "system (the minimum and maximum values of the units you work with in\n" +
                    "your drawing).  It also connects the drawing coordinates to\n" +
                    "physical coordinates (for the screen and the printer) by a 'Scale' factor (drawing\n" +
                    "coordinate units per inch, or per cm).\n" +
                "\n" +
                "The drawing area is a rectangular box.  You can specify\n" +
                    "any coordinate system you want for the drawing area; the\n" +
                    "default is inches. The coordinate system is always based at the lower\n" +
                    "left of the drawing, with x,y values which increase to the right and\n" +
                    "upward.  The coordinate system is always isotropic (one unit along\n" +
                    "the x axis is as long as one unit along the y axis).\n" +
                    "The coordinate information is saved in the .draw drawing file.\n" +
                "\n" +
                "On the screen and when printing or saving to a graphics file, the\n" +
                    "'Scale' setting is used to convert the user-defined coordinates of the\n" +
                    "drawing into the actual physical size.  For example, you could set up a\n" +
                    "drawing with x coordinates from 0 to 10 km and set the 'Scale' so that '2\n" +
                    "km' in the drawing becomes 1 physical inch on the screen or printer.\n" +
                "\n" +
                "When you print a drawing or save it to some types of vector\n" +
                    "graphics files (for example, PostScript eps, Acrobat pdf, HPGL/2\n" +
                    "B&W and Color), the drawing area is positioned on the page based on the\n" +
                    "Scale, Page Width, Page Height, Left Margin, and\n" +
                    "Bottom Margin settings.  If the Page Width value is\n" +
                    "greater than the Page Height value, the drawing will be printed in\n" +
                    "landscape orientation.\n" +
                "\n" +
                "* 'Groups' - Each object belongs to a group.  Groups are numbered\n" +
                "0..65535.  'Drawing : Groups' lets you choose which groups of\n" +
                "objects are visible by specifying a list of visible groups (for\n" +
                "example '0-3, 5' or 'all').  You can use groups as if they were\n" +
                "separate drawings (that is, layers) within one .draw file.\n" +
                    "Or, you can use groups as a way for CoPlot to remember\n" +
                    "a group of picked objects (for example, for a component\n" +
                    "which is drawn with several objects that are part of a drawing)\n" +
                    "since it is easy to pick objects by their group\n" +
                    "number.\n" +
                "\n" +
                "'Drawing : Groups' also has buttons which let you use groups for\n" +
                "animation.  Animation is possible because CoPlot can show a series of\n" +
                "groups very quickly.\n" +
                "\n" +
                "* 'List Of Files' - This dialog box shows a list of the data and\n" +
                "image files used by this drawing.  This is useful if you want to\n" +
                "send the drawing (and all of the related files) to someone else.\n" +
                "\n" +
                "* 'Load Fonts' - lets you load other fonts for use in this drawing.\n" +
                "\n" +
                "* 'Other' - has several other settings related to the current\n" +
                    "   drawing:\n" +
                    "   * 'Author' - the author\n" +
                    "   * 'Minimum Line Width' - the minimum line width\n" +
                    "   * 'Try to use system fonts' - use system fonts\n" +
                    "   * 'Draw bold markers' - draw markers bold\n" +
                    "   * 'Draw lines through markers' - draw lines through markers\n" +
                    "   * 'Draw error bars through markers' - draw error bars through markers\n" +
                    "   * 'Draw caps on error bars' - draw caps on error bars\n" +
                    "   * 'Missing values make gaps' - how missing values are treated\n" +
                "\n" +
                "* 'Zoom Box' - lets you zoom in to see a portion of the drawing\n" +
                "  in detail, or zoom out.\n" +
                "\n" +
                "\n" +
                "==================== The 'Screen' Menu ====================\n" +
                "\n" +
                "The 'Screen' menu has options which affect the appearance of the screen and the\n" +
                    "appearance of the drawing on the screen.  These preferences are saved\n" +
                    "automatically (in a file called coplot.pref) for the next\n" +
                    "time you use CoPlot.\n" +
                "\n" +
                "* 'Redraw' - redraws the screen when the screen image has been\n" +
                "damaged.  This is the one setting in this menu which is immediately\n" +
                "applied and is not stored in the coplot.pref file.\n" +
                "\n" +
                "* 'Automatic Redraw' - This is a checkable item which\n" +
                "determines whether the drawing is redrawn each time a\n" +
                "change is made.\n" +
                "\n" +
                "* 'Dialog Boxes Inside Main Window' - This controls where the dialog\n" +
                "boxes appear (inside the main window or outside of it).\n" +
                "\n" +
                "* 'Fix MenuBar' - Sometimes the text of the items on the menu bar\n" +
                "is garbled when you first load the program.  Choosing\n" +
                "this will fix it.\n" +
                "\n" +
                "* 'Font Size' - This lets you change the size of the system\n" +
                "fonts used for menus, dialog boxes, and the help\n" +
                "line.\n" +
                "\n" +
                "* 'Language' - This lets you choose the language used for\n" +
                "most of the one-line help messages displayed on the\n" +
                "status line of the main window.\n" +
                "\n" +
                "* 'Path Alias' - To simplify moving files to different\n" +
                "folders on different computers, this lets you define\n" +
                "path aliases.\n" +
                "\n" +
                "* 'Show CoText' - This creates an instance of CoText, the text\n" +
                "editor which is built into CoPlot, and displays it.\n" +
                "\n" +
                "* 'Text-Only Buttons' - When this is checked, the buttons\n" +
                "right below the main menu will show only text, not\n" +
                "images and text.\n" +
                "\n" +
                "\n" +
                "\n"; 
    }

    /** 
     * This is one of a series of lessons.
     *
     * @return a description of the lesson 3
     */
    public String lesson3() {
       // A new TTranslate2English is made on every call and is used only for its dialogShortcuts()
       // text, which is appended after the fixed text below. Because the type is fixed to English
       // here, this lesson's tail is English even when other texts come in another language. The
       // fixed part ends with two "\n", so one blank line separates it from the appended text. If
       // dialogShortcuts() returned null, string concatenation would put the word "null" at the
       // end.
       TTranslate2 translate = new TTranslate2English();

    // Shortcuts are listed as pairs of "* " lines (what, then how); the dialog box shortcuts
    // from TTranslate2English follow after the blank line.
    return 
                "Listed below are the commands (often called shortcuts) which are not\n" +
                "listed in the menus.\n" +
                "\n" +
                "* Right click on an object to edit it.\n" +
                "* If no dialog box is active, you can edit an object just\n" +
                "  by right clicking on or near it (just like 'Edit :\n" +
                "  Pick One').  You can then edit the attributes of that object.  You\n" +
                "  can also pick additional objects of the same type to edit\n" +
                "  simultaneously.\n" +
                "\n" +
                "* Move the '+' cursor.\n" +
                "* The '+' cursor appears when the grid system is in effect\n" +
                "  (see 'Drawing : Coordinates').  It indicates the location of the nearest\n" +
                "  grid point. When it appears, you can move it with your mouse\n" +
                "  or the arrow keys on your keyboard. You can also press Enter (like\n" +
                "  the left mouse button) or Esc (like the right mouse button). If\n" +
                "  you use the arrow keys and then move the mouse (even a tiny\n" +
                "  bit), the '+' will jump back to near the mouse cursor,\n" +
                "  so you may want to move the mouse cursor so that it isn't\n" +
                "  over the drawing.\n" +
                "\n" +
                "* Scroll a little up, down, right, or left.\n" +
                "* Use the arrow buttons at the ends of the scroll bars.\n" +
                "\n" +
                "* Scroll up or down one screenful.\n" +
                "* Use the PgUp or PgDn keys. Or, click above or below the\n" +
                "  active-area-bar of the vertical scroll bar.\n" +
                "\n" +
                "* Scroll to the top or bottom of the drawing.\n" +
                "* Use the Ctrl PgUp or Ctrl PgDn keys.  Or, drag the\n" +
                "  active-area-bar of the vertical scroll bar to the top or bottom of its\n" +
                "  range.\n" +
                "\n" +
                "* Scroll left or right one screenful.\n" +
                "* Use the Home or End keys.  Or, click to the left or right of the\n" +
                "  active-area-bar of the horizontal scroll bar.\n" +
                "\n" +
                "* Scroll to the far left or far right of the drawing.\n" +
                "* Use the Ctrl Home or Ctrl End keys.  Or, drag the\n" +
                "  active-area-bar of the horizontal scroll bar to the far left or\n" +
                "  far right of its range.\n" +
                "\n" +
                "* '+' and '-' Buttons.\n" +
                "* Many dialog boxes have a text box widget for\n" +
                "  entering a number and a + and a - button to the right.  The buttons provide\n" +
                "  a quick way to increase or decrease the value.  In most\n" +
                "  cases, if you click on the buttons, the program will change the value\n" +
                "  in the text box to a nice number (one with few significant\n" +
                "  digits) that is 10 - 20% larger or smaller.\n" +
                "\n" +
                "  Someday, you might wish that you could just press\n" +
                "  the + or - button with your mouse and have the value rapidly increase or\n" +
                "  decrease.  You can't, because mouse presses on buttons don't\n" +
                "  work that way.  Instead, click once on the button\n" +
                "  (so it has the focus) and then hold down the Enter key. That will have the\n" +
                "  desired effect.\n" +
                "\n" +
                "* '.' Buttons.\n" +
                "* Some dialog boxes have a text box widget\n" +
                "  for entering a number and a '.' button to the right.  These buttons\n" +
                "  provide a quick way to go back to the default value for that attribute.\n" +
                "\n" +
                "* Press the Esc key to close any dialog box.\n" +
                "* Press the Esc key to close any dialog box in the same\n" +
                "  way as if you had clicked on the close-window icon at the\n" +
                "  upper right of the dialog box.\n" +
                "\n" +
                "\n" +
                translate.dialogShortcuts(); 
    }

    /** 
     * This is one of a series of lessons.
     *
     * @return a description of the lesson 4
     */
    public String lesson4() {
       // The result is only the three TTranslate2English texts joined in this order: macroMenu,
       // then macroMenuCoPlot, then macroMenu2. No separator or heading is added between them.
       // Swapping the order of the terms changes the order of the sections the reader sees. A new
       // English instance is made on each call, so this lesson is English whatever the caller's
       // language. A null from any of the three would show up as the word "null" in the text.
       TTranslate2 translate = new TTranslate2English();

    // Each piece ends with its own line break.
    return 
                translate.macroMenu() +
                translate.macroMenuCoPlot() +
                translate.macroMenu2(); 
    }

    /** 
     * This is one of a series of lessons.
     *
     * @return a description of the lesson 5
     */
    public String lesson5() {
              // The whole lesson is one constant string. Its topic sections are split by a line of
              // asterisks followed by the section title. Each "\\" in the literals becomes a
              // single backslash in the text, so the sample folder paths read with one separator.
              // The small data tables are lined up with spaces rather than tabs. The literal with
              // 'µ' is not ASCII and needs the source encoding to keep it. The numbered steps for
              // the hexagon count arrow-key presses in grid units, so the counts only match the
              // grid size the text tells the user to set.
              return
                "Different Types of Drawings\n" +
                "\n" +
                "CoPlot has several features which make it fairly easy to make\n" +
                    "several different types of drawings which would otherwise require specialized\n" +
                    "software programs.  These include block diagrams, electrical schematics,\n" +
                    "plasmids (genetic maps), and chemical structures. Here are\n" +
                    "instructions and suggestions for making these types of drawings.\n" +
                "\n" +
                "Grid Size - For all of these drawings, we recommend that you\n" +
                "set 'Drawing : Coordinates : Grid Size' to a coarse value (usually\n" +
                "0.1 if you are working in inches, or 0.5 if you are working\n" +
                    "in cm).  This makes it easy to position objects by hand and still have them\n" +
                    "be nicely aligned.\n" +
                "\n" +
                "Annotation - All of these types of drawings often need text\n" +
                    "labels and arrows.  These annotations can easily be created with 'Create :\n" +
                    "Text' and 'Create : Path' (use 'Edit : Path : Arrow Type Finish').\n" +
                "\n" +
                "Embedded Text Commands - The text in these drawings often needs\n" +
                    "unusual characters (for example, Greek characters).  Use the '&' button to the right\n" +
                    "of the text boxes to see lists of HTML-like character entities (named\n" +
                    "characters) that you can choose from.  The text in these drawings also often\n" +
                    "needs special formatting (for example, subscripts, superscripts,\n" +
                    "italics).  Use the '<>' button to the right of the text boxes to see a list\n" +
                    "of HTML-like formatting options.\n" +
                "\n" +
                "Big Changes - For all of these drawings, it helps if you know exactly\n" +
                "(or at least vaguely) what you want the finished drawing to look like.\n" +
                "But if you don't, that's okay, too.  The program has features\n" +
                "to make it easy to make big changes to a drawing.  For example:\n" +
                    "   * When you need to move some shapes or the lines attached to them,\n" +
                        "      use 'Edit : Points Move' or the 'Move Point' button on the toolbar.\n" +
                    "   * When you need to move a section of the diagram, use 'Edit : Points\n" +
                        "      Boxed Move'.\n" +
                    "   * The various 'Pick' options in the 'Edit : Xxx' dialog boxes let you\n" +
                        "      pick several objects so that you can edit them\n" +
                        "      simultaneously. For example, you could pick all of the Text\n" +
                        "      objects in a block diagram and change all of their\n" +
                        "      'Shape Width' and 'Shape Height' settings simultaneously.\n" +
                "\n" +
                "\n" +
                "******************************************************************\n" +
                "Drawing Block Diagrams\n" +                   
                "\n" +
                "Because Text objects can be drawn with various shapes around the text,\n" +
                    "they can be used to draw the blocks in various types of block diagrams\n" +
                    "(for example, traditional block diagrams, flowcharts, organization charts, quality\n" +
                    "control charts, and UML diagrams).  If you follow the suggestions\n" +
                    "below, drawing block diagrams will be easier and the results\n" +
                    "will be better.\n" +
                "\n" +
                "Use 'File : Open : CoPlot' to open the sample drawing, 'orgchart.draw', in the\n" +
                    "cohort6 folder (c:\\cohort6\\orgchart.draw?).  As an exercise, you\n" +
                    "could try to duplicate the sample drawing.\n" +
                "\n" +
                "* Set 'Drawing : Coordinates : Grid Size' to 0.1 inches (or 0.5 cm).\n" +
                "\n" +
                "* The basic building block of a block diagram is a Text object with\n" +
                    "   some shape drawn around the text.\n" +
                    "   * Use 'Create : Text' to create a Text object.\n" +
                    "   * 'Edit' the text object.\n" +
                    "   * The sample drawing uses 'Text Height: 0.07'.  You may want to use\n" +
                        "      slightly larger or slightly smaller text.\n" +
                    "   * Change 'Background Color' to something other than 'notDrawn' so that the\n" +
                        "      shape is visible.\n" +
                    "   * Select a suitable 'Shape Type'.\n" +
                    "   * Leave 'Shape V Align: Text Center'\n" +
                    "   * Leave 'Shape H Align: Center'\n" +
                    "   * Usually, you will set 'Shape Width' and 'Shape Height' to the same,\n" +
                        "      specific values (not just the default '.') so that all of the\n" +
                        "      shapes are the same size.  'Shape Width' and 'Shape Height' should be\n" +
                        "      a multiple of 2 times the grid size.  For example, if the grid\n" +
                        "      size is 0.1, good widths and heights include 0.6, 0.8, 1.0,\n" +
                        "      1.2, etc.).  Since the shapes are centered, the shape\n" +
                        "      will extend up, down, right, and left from the center point\n" +
                        "      by a multiple of the grid size.  That ensures that it will be easy to\n" +
                        "      attach lines (Path objects) to the exact edges of the\n" +
                        "      shapes.\n" +
                    "   * The sample drawing has 'Line Color: notDrawn' but uses 'Shape Shadow:\n" +
                        "      Lower Right'.  You may prefer to use different settings.\n" +
                        "      We also like light Background Colors (for example, red0) and\n" +
                        "      less light Line Colors (for example, red2).\n" +
                "\n" +
                "* Use 'Create : Path' to draw the lines which connect the edges of the\n" +
                "shapes.\n" +
                "\n" +
                "* When you need to move some shapes or the lines attached to them, use\n" +
                "'Edit : Points Move'.\n" +
                "\n" +
                "* When you need to move a section of the diagram, use 'Edit : Points Boxed\n" +
                "Move'.\n" +
                "\n" +
                "\n" +
                "******************************************************************\n" +                
                "Drawing Electrical Schematics\n" +
                "\n" +
                "Schematic drawings of electrical circuits can be drawn with the symbols\n" +
                    "in the Elec font.  If you follow the suggestions below, drawing\n" +
                    "circuits will be easier and the results will be better.\n" +
                "\n" +
                "Use 'File : Open : CoPlot' to open the sample drawing, 'circuit.draw', in the\n" +
                    "cohort6 folder (c:\\cohort6\\circuit.draw?).  As an exercise, you\n" +
                    "could try to duplicate the sample drawing.\n" +
                "\n" +
                "* Set 'Drawing : Coordinates : Grid Size' to 0.05 inches (or 0.1 cm).\n" +
                "\n" +
                "* Use 'Drawing : Zoom : In' (or the 'Zoom +' button on the toolbar) once so\n" +
                    "that the zoom factor is 2.  This makes it easier to work when the 'Grid\n" +
                    "Size' is relatively small.  The bad news is that the electrical\n" +
                    "components may appear very bold on the screen as you work.  But\n" +
                    "they will look good when you use 'Drawing : Zoom : Out' (or the 'Zoom -'\n" +
                    "button) when you are finished.\n" +
                "\n" +
                "* Use 'Create : Text' to draw electrical symbols.  The '&' button to the right of the\n" +
                    "'Text' text box can show you all of the characters in 'Group:\n" +
                    "Electrical' and let you choose one.  When you edit the text object,\n" +
                    "the following Text attributes are convenient:\n" +
                    "   * Set 'Text Height: 0.2' inches (or 0.4 cm) (4 times the Grid Size).\n" +
                        "      This simplifies drawing lines from the connecting point of one symbol\n" +
                        "      to the connecting point of another symbol.\n" +
                    "   * Leave 'Shape V Align: Text Center'\n" +
                    "   * Leave 'Shape H Align: Center'\n" +
                    "   * 'Shape Angle' will usually be 0, but sometimes 90, 180, or\n" +
                        "      270 degrees so that the symbol is oriented correctly.\n" +
                "\n" +
                "* Use 'Create : Path' to draw the lines which connect the connecting points of the\n" +
                    "electrical symbols.\n" +
                "\n" +
                "Sometimes the symbols won't connect perfectly to the lines.  Usually the\n" +
                "error is just 1 pixel.  It is an unfortunate consequence of allowing text to be\n" +
                "any size.  The effect is most noticeable on screens and should go away on\n" +
                "printers.  Putting a connector dot (one of the electrical symbols) at the\n" +
                "junction (if one is warranted) certainly hides the problem.\n" +
                    "\n" +
                    "* Drawing Text Labels - It is convenient to make all of the text labels be\n" +
                        "centered (as the electrical symbols are), but change 'Text Height' to 0.07\n" +
                        "inches (or 0.14 cm) for labels (twice the 'Grid Size').  The '&' button\n" +
                        "to the right of the 'Text' text box makes it easy to add Greek characters\n" +
                        "(like '&Omega;' for the Ohms symbol).\n" +
                "\n" +
                "* When you need to move some symbols or the lines attached to them,\n" +
                        "use 'Edit : Points Move'.\n" +
                "\n" +
                "* When you need to move a section of the diagram, use 'Edit : Points Boxed\n" +
                        "Move'.\n" +
                "\n" +
                "\n" +
                "******************************************************************\n" +
                "Drawing a Pie Chart or a Plasmid Map\n" +
                "\n" +
                "Although 'Graph' objects can't be used to draw pie charts, CoPlot\n" +
                    "has a procedure ('Create : Pie Chart') which makes it fairly easy\n" +
                    "to draw pie charts and plasmid maps (genetic maps).  Given a 'Datafile'\n" +
                    "with a 'Labels' column and a 'Data' column, this procedure creates a pie\n" +
                    "chart (or plasmid map) by creating a set of 'Ellipse' objects.\n" +
                "\n" +
                "Use 'File : Open : CoPlot' to open the sample pie chart drawing, 'pie.draw',\n" +
                    "in the cohort6 folder (c:\\cohort6\\pie.draw?).  Or, open 'genetic.draw' to see\n" +
                    "a plasmid map.\n" +
                "\n" +
                "As an exercise, you could try to duplicate one of these sample drawings.\n" +
                "Here are the instructions:\n" +
                "\n" +
                "* Use 'Datafile : 1' to open CoStat.\n" +
                "\n" +
                "* Use CoStat's 'File : New' to create a datafile with 2 columns:\n" +
                    "   a 'Labels' column (with 'String' data) and\n" +
                    "   a 'Data' column (with 'Double' data).\n" +
                    "   The 'Number of rows' will be the number of pie slices (or plasmid sections)\n" +
                        "   that you want.\n" +
                "\n" +
                "   For the sample pie chart drawing, the datafile looks like:\n" +
                "\n" +
                "     Labels           Data\n" +
                "     ---------            -------\n" +
                "     Solutions             3\n" +
                "     Problems          97\n" +
                "\n" +
                "   For the sample plasmid map drawing, the datafile looks like (note\n" +
                    "   the HTML embedded text commands):\n" +
                "\n" +
                "     Name                                              N Base Pairs\n" +
                "     ----------------                               ----------------------\n" +
                "     Yeast 2µ<br><i>ori</i>                               1247\n" +
                "     &alpha;-Factor<br>Promoter                      622\n" +
                "     pBR323<br><i>ori</i>                               2509\n" +
                "     TRP1<br>Gene                                             647\n" +
                "\n" +
                "   Use 'File : Save As' to give the file a name and save it.\n" +
                "   Use 'File : Exit' to exit CoStat.\n" +
                "\n" +
                "* Use CoPlot's 'Create : Pie Chart':\n" +
                "   Choose 'Datafile: 1'\n" +
                "   Choose 'Labels: 1) Labels' (or '1) Name' for the plasmid data)\n" +
                "   Choose 'Data: 2) Data' (or '2) N Base Pairs' for the plasmid data)\n" +
                "   Set 'Keep If: ' (blank)\n" +
                "   Set 'Initial Angle: 0'\n" +
                "   Click on the location for the center of the chart.\n" +
                "\n" +
                "* Right after you create a chart, you can press the 'Edit' button\n" +
                    "to edit the ellipse objects in that chart.  Or, at any time, you\n" +
                    "can use 'Edit : Ellipse' to edit the ellipses in a pie chart individually\n" +
                    "(use 'Pick List') or as a group (use 'Pick Box', 'Pick List', or\n" +
                    "'Pick All').  Attributes that you may want to change are:\n" +
                "\n" +
                "  * 'Ellipse Size' - to change the size of the pie chart.\n" +
                "  * 'Ellipse Inner Size' - to change the inner size of the pie slices.  For\n" +
                        "    pie charts, set this to '0'. For plasmid maps, set this to\n" +
                        "    slightly less than the 'Ellipse Size'.\n" +
                "  * 'Line Color ' - If adjacent pie slices aren't\n" +
                        "    sufficiently differently colored, choose 'Line Color: black'.\n" +
                "  * 'Text' options - These are all useful. If you have a large number of\n" +
                        "    pie slices, you may want to choose 'Text Position: 2) Radial, out'.\n" +
                "  * 'Move One Point' - If you want an exploded pie slice (one which is\n" +
                        "    pulled away from the pie), use 'Pick List' to pick just that pie\n" +
                        "    slice.  Then use 'Move One Point' to move it.\n" +
                "\n" +
                "* Annotation - Remember that you can annotate your drawing with 'Create: Text' and\n" +
                "'Create: Path' (for lines and arrows).\n" +
                "\n" +
                "\n" +
                "******************************************************************\n" +
                "Drawing Chemical Symbols\n" +
                "\n" +
                "Chemical symbols can be drawn easily with CoDraw with just Path and\n" +
                    "Text objects.  We experimented with templates and found them limiting and hard\n" +
                    "to use.  Although CoPlot is no match for expensive programs\n" +
                    "specifically created for drawing chemical structures, CoPlot has\n" +
                    "features which make it relatively easy to draw even complex chemical\n" +
                    "structures.  If you follow the suggestions below,\n" +
                    "drawing chemicals will be easier and the results will be\n" +
                    "better.\n" +
                "\n" +
                "Use 'File : Open : CoPlot' to open the sample drawing, 'chem2.draw', in the\n" +
                    "cohort6 folder (c:\\cohort6\\chem2.draw?).  As an exercise, you could try to\n" +
                    "duplicate the sample drawing.\n" +
                "\n" +
                "* Set 'Drawing : Coordinates : Grid Size' to 0.05 inches (or 0.1 cm).\n" +
                    "For the suggestions below, a 'unit' is the cursor's grid size, that\n" +
                    "is, the distance the cursor moves after 1 press of an arrow key\n" +
                    "(for example, 0.05 inches) and '8 right' indicates that you should\n" +
                    "press the right arrow key (or whichever key is mentioned) 8 times.\n" +
                "\n" +
                "* Drawing chemical symbols is easier if you use a mouse to mark the\n" +
                    "first point, and then use the arrow keys for subsequent points\n" +
                    "(pressing 'Enter' to actually mark a point).  Using the arrow keys is\n" +
                    "easier because they let you move the cursor precisely a specific\n" +
                    "number of units in different directions.\n" +
                "\n" +
                "* To draw rings, use the dimensions specified in the samples below.  For\n" +
                    "example, to draw a hexagon:\n" +
                "\n" +
                "   * Choose 'Create : Path'.\n" +
                "   * Click to mark the desired location of the top point.\n" +
                "   * Press 8 right, 4 down, Enter.\n" +
                "   * Press 8 down, Enter.\n" +
                "   * Press 8 left, 4 down, Enter.\n" +
                "   * Press 8 left, 4 up, Enter.\n" +
                "   * Press 8 up, Enter.\n" +
                "   * Press 8 right, 4 up, Enter.\n" +
                "   * Press Enter again to finish the line.\n" +
                "\n" +
                "That may seem like a lot of work, but after a few rings you\n" +
                "get so that you can do it very quickly.  It also becomes very easy to\n" +
                "start at different points on the ring or make partial rings (to attach one ring to\n" +
                "another) or make other variations.\n" +
                "\n" +
                "* To draw a diagonal double bond inside a hexagonal ring:\n" +
                "   * Choose 'Create : Path'.\n" +
                "   * Click to mark the point one unit below the top.\n" +
                "   * Use 3 down, 6 right, Enter.\n" +
                "\n" +
                "* To draw a vertical double bond inside a hexagonal ring:\n" +
                "   * Choose 'Create : Path'.\n" +
                "   * Click to mark the point inside an upper shoulder.\n" +
                "   * Use 6 down, Enter.\n" +
                "\n" +
                "* To draw a pentagon, replace the top 2 line segments of a hexagon with\n" +
                "one horizontal line segment (16 units wide).\n" +
                "\n" +
                "* To draw a long hydrocarbon chain,\n" +
                "   * Choose 'Create : Path'.\n" +
                "   * Click to mark the leftmost point.\n" +
                "   * Repeatedly use: 8 right, 4 up, Enter, 8 right, 4 down,\n" +
                        "      Enter.\n" +
                "\n" +
                "* To draw letters (for example, N in a ring, or H outside of a ring),\n" +
                "   * Use 'Create : Text' to create the text object.\n" +
                "   * Press the 'Edit' button.\n" +
                "   * 'Text Height: 0.14' inches (or 0.28 cm)\n" +
                        "      (which corresponds to about 3 units)\n" +
                "   * 'Shape V Align: Text Center'\n" +
                "   * 'Shape H Align: Center'\n" +
                "   * Vertically, leave a gap for the text of 6 units between connecting\n" +
                            "      lines (three below and three above the center point).  You can\n" +
                            "      then vertically center the text by putting it 3 units above the bottom\n" +
                            "      connecting line.\n" +
                "\n" +
                "* Drawing an N substitution in a ring is similar to drawing a hexagon.\n" +
                    "   But:\n" +
                "    * Shorten the connecting lines to 6 right, 3 down.\n" +
                "    * Center the text for the substituted atom.\n" +
                "    * To add a substitution to an existing ring, you might\n" +
                            "       want to use 'Edit : Path : Break Path' and 'Move One Point' to open\n" +
                            "       space for the text.\n" +
                "\n" +
                "* To draw the depth perception detail (a small triangle at a\n" +
                            "vertex), choose one of these 3 styles:\n" +
                "   * Use 'Create : Path' to draw a small triangle and set its 'Background\n" +
                                "      Color' to 'black'. Or,\n" +
                "   * Use 'Create : Path' to draw a very short line segment and set 'Arrow Type\n" +
                                "      Start: 2) Filled', 'Arrow Headsize: 0.25' inches (or 0.5 cm),\n" +
                                "      'Arrow Angle: 30'.  Since the line segment is very short,\n" +
                                "      it will be hidden by the arrowhead.\n" +
                "   * Use 'Create : Path' to draw a series of diagonal lines with lengths\n" +
                                "      of 0, 1, 2, and 3 units.\n" +
                "\n" +
                "* To draw bonds outside of rings, remember the 2 to 1 ratio:\n" +
                "   * Choose 'Create : Path'.\n" +
                "   * Click to mark the first point.\n" +
                "   * Use 2 up, 1 right, Enter. Or use 4 left, 2 down, Enter; etc.\n" +
                "\n" +
                "* When you need to move some lines or text objects, use 'Edit :\n" +
                            "Points Move'.\n" +
                "\n" +
                "* When you need to move a section of the diagram, use 'Edit : Points Boxed\n" +
                            "Move'.\n" +
                "\n" +
                "\n"; 
    }

    /** 
     * This is one of a series of lessons.
     *
     * @return a description of the lesson 6
     */
    public String lesson6() {
    // This constant string ends with the literal "" after the last "\n". Adding an empty string
    // changes nothing, so the text ends with exactly one line break. Some lines keep a space
    // before "\n", and that space stays in the output. Sections are marked by plain title lines
    // and by rows of asterisks, and steps start with " -> ". The column names given in the steps,
    // such as '4) Height', are plain text; they are not read from any datafile here.
    return 
                "Introduction\n" +
                "\n" +
                "In CoPlot, Graph objects are used to make graphs which plot\n" +
                    "Functions and Datasets.\n" +
                "\n" +
                    "Functions are equations that you type into CoPlot which refer to 'x' (for\n" +
                    "example, '0.1 + 0.22*x').  (3D functions also refer to 'y', for\n" +
                    "example, '0.1 + 0.22*x + 1.3*y'.)\n" +
                "\n" +
                    "A 'Dataset' has attributes which specify which columns of data from\n" +
                    "which datafile will be used for the X and Y data and how the data will be plotted (for\n" +
                    "example, as '+' markers or as a thin, solid line).  It is useful (but not\n" +
                    "essential) to open a Datafile before you create a graph.\n" +
                "\n" +
                " -> Choose 'Datafile : 1' to load CoStat, the datafile editor.\n" +
                " -> Choose 'File : Open : CoStat (.dt)'.\n" +
                " -> 'Browse' to choose the 'wheat.dt' file in the CoHort folder and press 'OK'.\n" +
                " -> If you aren't familiar with CoStat, study CoStat's 'Help : Lessons'.\n" +
                " -> Choose 'File : Exit' to exit CoStat.  The datafile will remain loaded\n" +
                "    in Datafile slot #1.  A shortcut alternative is to press the 'X' at the\n" +
                "    upper right of the CoStat window.\n" +
                "\n" +
                "\n" +
                "Graph Objects\n" +
                "\n" +
                    "In many ways, a Graph object is like any other drawing\n" +
                    "object.\n" +
                "\n" +
                " -> Choose 'Create : Graph'.\n" +
                " -> Click on the drawing area. An XY graph should appear. \n" +
                    " \n" +
                    "Right after you create a graph, the 'Edit : Graph' dialog box is\n" +
                    "displayed so that you can edit the attributes of the graph.\n" +
                "\n" +
                    "At any time in the future, you can pick the graph (for example, with\n" +
                    "'Edit : Pick One' or the 'Pick One' icon) and then further edit the\n" +
                    "attributes of the graph.\n" +
                "\n" +
                    "You can put as many graphs in your drawing as you want by using 'Create\n" +
                    ": Graph' repeatedly.  Or, you can use 'Copy' in the 'Edit : Graph' dialog\n" +
                    "box.\n" +
                "\n" +
                "\n" +
                "Parts Of A Graph \n" +
                "\n" +
                    "The 'Edit : Graph' dialog box is different from the 'Edit' dialog\n" +
                    "boxes for other drawing objects because graphs have so many attributes.\n" +
                    "Each graph is composed of many parts and each part has its own\n" +
                    "attributes.  Basically, to edit graphs:\n" +
                    "  * Identify a part of the graph that you want to change.\n" +
                    "  * Change the attributes of that part of the graph. \n" +
                "\n" +
                    "Each graph part has a two part name.  The first parts of the\n" +
                    "names are 'Graph', 'Map', 'Dataset', 'Function', 'Comment', 'X Axis', etc.\n" +
                    "You can see the second parts of the names in the drop-down lists.  For example:\n" +
                "\n" +
                    " -> From the 'X Axis' pull-down list, choose 'Title 1'.\n" +
                "\n" +
                    "You should now see a secondary dialog box with all of the attributes\n" +
                    "for the 'X Axis : Title 1'.\n" +
                "\n" +
                    " -> Change the 'Text Height'. The text will be redrawn at the new height.\n" +
                    " -> Change the 'Text Color'.\n" +
                    " -> Change the position of the title by dragging the block which is partly\n" +
                    "    obscuring the x axis title on the drawing.\n" +
                    " -> Feel free to change other attributes. \n" +
                    " -> Close that dialog box when you are finished.\n" +
                    " \n" +
                    "To plot data, you need to create a dataset: \n" +
                "\n" +
                    " -> From the 'Dataset' pull-down list, choose 'New Dataset'.\n" +
                "\n" +
                    "You should now see a secondary dialog box with all of the attributes\n" +
                    "for 'Dataset : 1'.\n" +
                "\n" +
                    " -> Change the 'Representation' to be 'Markers'.\n" +
                    " -> Change the 'X' column to be '4) Height'.\n" +
                    " -> Change the 'Y' column to be '5) Yield'.\n" +
                    " -> Change the 'Marker Type'.\n" +
                    " -> Feel free to change other attributes. \n" +
                    " -> Close that dialog box when you are finished.\n" +
                    " \n" +
                    "A particularly important dialog box is 'Graph : Overview', because it\n" +
                    "lets you set the graph's type, position, and size (specified by the\n" +
                    "length of the axes).\n" +
                "\n" +
                    " -> Choose 'Graph : Overview'.\n" +
                    " -> Press the '+' button to the right of 'X Axis Size'.\n" +
                    "    The X axis should get longer.\n" +
                    " -> Drag the block at the center of the graph to change the position of the graph.\n" +
                    " -> Feel free to change other attributes. \n" +
                    " -> Close that dialog box when you are finished.\n" +
                    " \n" +
                    "Basically, that is how you edit graphs:\n" +
                    " -> Identify a part of the graph that you want to edit.\n" +
                    " -> Change the attributes of that part of the graph. \n" +
                "\n" +
                "\n" +
                "*************************************************************\n" +
                "A More Detailed Description of the 'Edit : Graph' dialog box\n" +
                "\n" +
                "* The 'Graph' pull-down menu lets you choose from: \n" +
                    "  * 'Overview' lets you change the graph's type, position, and size\n" +
                        "    (specified by the length of the axes).\n" +
                    "  * 'Title 1' is the primary graph title.\n" +
                    "  * 'Title 2' is the secondary graph title.\n" +
                    "  * 'Drawing Order' lets you change the order in which parts of the graph are\n" +
                        "    drawn.\n" +
                    "  * 'Get' lets you get various types of information from a graph. For example,\n" +
                        "    you can click on a data point to get its numeric value and\n" +
                        "    find out which row it is on in the datafile.\n" +
                    "  * 'Make Map' lets you set up a map (for example, by specifying a place that\n" +
                        "    you would like the map centered on).\n" +
                    "  * 'Save As Drawing Objects' lets you save all of the parts of the currently\n" +
                        "    picked graph(s) as drawing objects so that they can be edited\n" +
                        "    in unusual ways.\n" +
                "\n" +
                "* 'Map : All, 1, 2,..., New Layer' - These options let you edit existing map\n" +
                    "layers or create a new layer.  Each map layer has attributes\n" +
                    "which specify which type of map data (for example, nation boundaries or\n" +
                    "state boundaries) will be drawn on the graph.  You can create as many map\n" +
                    "layers as you want on each graph.\n" +
                "\n" +
                "* 'Dataset : All, 1, 2,..., New Dataset' - These options let you edit\n" +
                    "existing datasets or create a new dataset.  Each dataset has attributes which\n" +
                    "specify which columns of data from which datafile will be used and how they\n" +
                    "will be plotted.  You can create and display as many datasets as you want on\n" +
                    "each graph.\n" +
                "\n" +
                "* 'Function : All, 1, 2,..., New Function' - These options let you edit\n" +
                    "existing functions or create a new function.  Each function has attributes which\n" +
                    "specify what the function is and how it will be plotted.  You can create and display\n" +
                    "as many functions as you want on each graph.\n" +
                "\n" +
                "* 'Comment : All, 1, 2,..., New Comment' - These options let you edit\n" +
                    "existing comments or create a new comment.  Each comment has\n" +
                    "attributes which specify what the text is and how and where it will be plotted.\n" +
                    "'Comments' are like CoPlot's Text objects; but the position of a Comment\n" +
                    "is specified in graph coordinates, whereas the position of a\n" +
                    "Text object is specified in Drawing Coordinates.  You can create and display\n" +
                    "as many comments as you want on each graph.\n" +
                "\n" +
                "* 'X/Y/Z/All Axes :'\n" +
                    "  * 'Overview' - the 'Axis Type' and range.\n" +
                    "  * 'Title 1' - the primary title.\n" +
                    "  * 'Title 2' - the secondary title.\n" +
                    "  * 'Labels' - the series of text labels, usually near the\n" +
                        "    ticks.\n" +
                    "  * 'Axis Line' - the actual axis line.\n" +
                    "  * 'Ticks 1' - the primary ticks.\n" +
                    "  * 'Ticks 2' - the secondary ticks.\n" +
                    "  * 'Grid 1' - the primary grid lines.\n" +
                    "  * 'Grid 2' - the secondary grid lines.\n" +
                    "  * 'Zero Line' - a line drawn at 0 on the current axis.\n" +
                "\n" +
                    "  'All Axes' is particularly useful because it lets you edit all of the\n" +
                    "  axes simultaneously.  Since people often want all of the axes to look the\n" +
                    "  same, this is a quick way to make the same changes to all of the axes.\n" +
                "\n" +
                "* 'Legend...' - This button leads to the 'Legend' dialog box which lists all\n" +
                    "of the attributes for the legend.  A legend entry is created automatically\n" +
                    "for each Dataset and Function.  You can modify the text for those entries\n" +
                    "with 'Dataset : 1 : Legend' (or 2, 3, 4,...) or 'Function : 1 : Legend' (or 2,\n" +
                    "3, 4,...).  But the global characteristics of the legend (the font, format,\n" +
                    "position, etc.) are specified in the 'Legend' dialog box.\n" +
                "\n" +
                "* 'Visible' - lets you quickly make the whole graph visible (checked) or\n" +
                    "not visible (not checked).\n" +
                "\n" +
                "* 'Group' - lets you specify the group number for the picked graph\n" +
                "objects.\n" +
                "\n" +
                "Buttons At The Bottom - There are several buttons at the bottom of the dialog box which let you\n" +
                    "pick additional graph objects, move, copy or delete the picked\n" +
                    "objects, and hide and show the picked objects.  They are just like the\n" +
                    "buttons at the bottom of the other 'Edit' dialog boxes. See 'Help :\n" +
                    "Lesson 1' for a description of what they do.\n" +
                "\n" +
                "**********************************************************\n" +
                "More About Graphs\n" +
                "\n" +
                    "* Edit Many Graphs at once - If you pick more than one graph object\n" +
                    "to edit simultaneously, any attribute that you change will be changed\n" +
                    "in all of the picked graphs.\n" +
                "\n" +
                    "* Related settings - Usually, all of the attributes related to a part of\n" +
                    "a graph can be found in the dialog box for\n" +
                    "that part of the graph (for example, 'Edit : Graph : X Axis : Title 1').  Sometimes\n" +
                    "there are related settings in other dialog boxes.\n" +
                "\n" +
                    "  * The 'Edit : Graph : Axis : Overview' dialog box has several\n" +
                        "    'wizards' ('Color', 'Division 1', 'Division 2', and 'Visible').  When you\n" +
                        "    change one of these settings, CoPlot actually makes several changes to several\n" +
                        "    individual parts of the graph.\n" +
                "\n" +
                    "  * The 'Edit : Graph : Graph : Overview' dialog box has some\n" +
                        "    settings which apply to all of the datasets ('Dataset Labels Font', and 'Dataset\n" +
                        "    Labels Font Style') and to all of the datasets and functions ('Draw Color Arrays Dark\n" +
                        "    To Light' which applies to 'Grid' representations of Datasets and Functions, see\n" +
                        "    below).\n" +
                "\n" +
                    "  * The 'Drawing : Other' dialog box has several settings which apply\n" +
                        "    to all Graph objects, including:\n" +
                    "     * 'Minimum Line Width' - the minimum line width.\n" +
                    "     * 'Draw bold markers' - draw markers bold.\n" +
                    "     * 'Draw lines through markers' - draw lines through markers.\n" +
                    "     * 'Draw error bars through markers' - draw error bars through markers.\n" +
                    "     * 'Draw caps on error bars' - draw caps on error bars.\n" +
                    "     * 'Missing values make gaps' - missing values make gaps.\n" +
                "\n" +
                    "* Grouped, Stacked, and 100% Bar Graphs - In CoPlot, these are all drawn with\n" +
                    "XY graphs, not separate types of graphs.  For example, if you want\n" +
                    "a grouped bar graph with 3 bars in each group, you will need\n" +
                    "a datafile with 3 Y columns and one row of data for each group of bars.\n" +
                    "The 'Row #' column can be used for the X values.  And you will make a graph\n" +
                    "with 3 datasets.  For all of the datasets, set 'Representation' to\n" +
                    "'BarGraph/Grouped'.  When CoPlot draws the graph, it notices that these\n" +
                    "representations are in use, looks for all of the datasets which are using each\n" +
                    "of these, and plots them appropriately.  Stacked bar graphs and 100%\n" +
                    "bar graphs work exactly the same way, just set all of the\n" +
                    "'Dataset Representations' to 'BarGraph/Stacked' or 'BarGraph/100%'.\n" +
                "\n" +
                    "* Contour graphs and 3D Surfaces - are drawn on 'Graph : Overview : Type\n" +
                    ": XY' graphs and '3D' graphs, respectively.  They both require gridded\n" +
                    "data.  Gridded data has columns with X, Y, and Z data where the values\n" +
                    "in the X,Y columns form a perfect rectangular grid and where there is one\n" +
                    "Z value for each X,Y point.  CoStat has a procedure ('Transformations :\n" +
                    "Grid') to convert scattered X,Y,Z data into gridded data.  Gridding is\n" +
                    "described in CoStat's 'Help : Lesson 3'.  All of the dataset representations\n" +
                    "which use gridded data on 2D graphs (for example, XY graphs) start\n" +
                    "with 'Grid/2D' (for example, 'Grid/2D/bold nth line').  All of the dataset\n" +
                    "representations which use gridded data on 3D graphs start with 'Grid/3D' (for\n" +
                    "example, 'Grid/3D/colored surface').\n" +
                "\n" +
                    "* Maps - Maps are made with graphs.  Maps are usually made on\n" +
                    "'Graph : Overview : Type : Conic', 'Mercator', or 'Orthographic' graphs,\n" +
                    "although you can use XY graphs, too.  Maps use Map Layers (see\n" +
                    "'Map' in the 'Edit : Graph' dialog box) to plot data from special map\n" +
                    "datafiles which come with CoPlot.  You can plot datasets and functions\n" +
                    "on maps, the same way you do on other types of graphs.  You\n" +
                    "can change the X and Y axis ranges to make maps of different parts of the\n" +
                    "world.  (See 'Graph : Make Map' which simplifies this.) If you want to make a\n" +
                    "map, it is usually easiest to start with an existing map and then edit\n" +
                    "its attributes.  For example, use 'File : Open : CoPlot (.draw)' to open\n" +
                    "mapusa.draw or mapworld.draw in the CoHort folder.\n" +
                "\n" +
                    "* 'Create : Graph Array' - creates a 2D array of graph objects.  This is\n" +
                    "useful when you want to make what appears to be a graph with 2 Y axes, a\n" +
                    "graph with multiple Y axes, an n Channel graph, a Correlation Matrix,\n" +
                    "or a 2D array of separate graphs.  After creating the graph array,\n" +
                    "you can edit the graphs as you would edit any other graph\n" +
                    "(individually, or simultaneously).\n" +
                "\n" +
                    ""; 
    }

    /** 
     * This is not yet used.
     *
     * @return a description of the lesson 10
     */
    public String unusedLesson10() {
    // This returns a short constant text with two parts: hints on typing attribute values and on
    // getting the default back, then a banner line of '=' that points to the on-line manual. It
    // ends with two "\n". Like the other literal-only methods, it returns the same interned string
    // on every call.
    return 
                "* Typing an Attribute? Press Enter. -  When you change an\n" +
                "attribute of an object, the change is made immediately.  For example,\n" +
                "when editing a text object, if you choose a different font from the\n" +
                "list of fonts, the text object is redrawn immediately\n" +
                "with the new font.\n" +
                "\n" +
                "For many attributes (like the Height attribute of a text\n" +
                "object), you have to type a new value.  In this case, you have\n" +
                "to press Enter when you are finished typing, so that\n" +
                "CoPlot knows that you are finished and can proceed with making the change.\n" +
                "\n" +
                "Default value - For numeric attributes that you type in (for\n" +
                "example, 'Text Height'), you can return the attribute to the default value\n" +
                "by deleting the current value and pressing Enter.\n" +
                "\n" +
                "\n" +
                "========================= On-line Manual =========================\n" +
                "\n" +
                "If you can't understand something, try to find and read the relevant\n" +
                "section of the on-line manual (use a browser to view coplot.htm).\n" +
                "\n" +
                "\n"; 
    }

    /** 
     * This is not yet used.
     *
     * @return a description of the lesson 11
     */
    public String unusedlesson11() {
       // This returns a constant text about the 'Datafile' menu, with a banner heading of '=' and
       // plain paragraphs. The slot count written in the text is only wording and is not tied to
       // any value in code. The string ends with two "\n".
       return 
                "==================== The 'Datafile' Menu ====================\n" +
                "\n" +
                "Datafiles (data files) are the source of data to be plotted on\n" +
                "graphs.  CoPlot has slots to hold 15 datafiles.\n" +
                "Choosing one of the slots on the 'Datafile' menu lets you load data\n" +
                "into that slot and edit it.  It is useful (but not required) to load the\n" +
                "data before creating the graph.  The data editor which is built into\n" +
                "CoPlot is called CoStat.  CoStat also has many options for editing and\n" +
                "transforming the data and for doing statistical tests (like regressions)\n" +
                "with the data.\n" +
                "\n" +
                "To load data into a datafile slot, choose the slot\n" +
                "('Datafile : x'), then use CoStat's 'File : Open' to load data from an\n" +
                "existing data file, or 'File : New' to set up a new datafile\n" +
                "(so that you can type in the data).\n" +
                "\n" +
                "After you have loaded data from a datafile, you can use 'Create :\n" +
                "Graph' to create a graph.  The data will be available for plotting on the\n" +
                "graph.\n" +
                "\n" +
                "To clear a datafile slot, choose the slot ('Datafile : x'),\n" +
                "then use CoStat's 'File : Close'.\n" +
                "\n" +
                "\n"; 
    }

    /** 
     * It tells DOS CoPlot/Codraw users how to do common things in Java CoPlot. 
     *
     * @return a description of the lesson
     */
    public  String switchingFromDOS() {
    // The leading spaces on the first literal indent the title line; nothing else centres it. Each
    // topic starts with a "* " line followed by a blank line and a paragraph. The numbered steps
    // under the axis topic use "   1) " and indent their wrapped lines further. The literal with
    // 'Á' is not ASCII and needs the source encoding to keep it. The whole text is one constant
    // and ends with two "\n".
    return 
                "                                     Switching from DOS CoPlot to Java CoPlot\n" +
                "\n" +
                "Here are items of interest for people who are switching from DOS CoStat, CoPlot, and\n" +
                "CoDraw to Java CoPlot.\n" +
                "\n" +
                "\n" +
                "* DOS CoPlot and DOS CoDraw\n" +
                "\n" +
                "The features of DOS CoPlot and CoDraw are now combined in Java CoPlot.\n" +
                "Java CoPlot works basically like DOS CoDraw did: it is a drawing\n" +
                "program.  You create drawings by creating drawing objects and manipulating their\n" +
                "attributes.  Java CoPlot has a new object type that DOS CoDraw\n" +
                "didn't have, Graph.  With it, you can create one or more graphs in the drawing.\n" +
                "See CoPlot's 'Help : Lesson 1'.\n" +
                "\n" +
                "* DOS CoStat\n" +
                "\n" +
                "DOS CoStat is replaced very directly by Java CoStat, which exists as\n" +
                "a separate program and as a fully-integrated part of CoPlot.\n" +
                "CoPlot's 'Datafile' menu lets you load and work with up to 15 data files\n" +
                "per drawing.  See CoStat's 'Help : Getting Started'.\n" +
                "\n" +
                "* DOS CoText\n" +
                "\n" +
                "DOS CoText is replaced very directly by Java CoText, which exists as\n" +
                "a separate program and a fully-integrated part of CoPlot and CoStat\n" +
                "(where it captures and displays results of statistical procedures).  See\n" +
                "CoText's 'Help : Getting Started'.\n" +
                "\n" +
                "* Menus\n" +
                "\n" +
                "The DOS programs had their own unique graphical user interface.\n" +
                "Java CoPlot uses a more standard interface with a menu and various dialog\n" +
                "boxes with standard widgets.  See the Menu Tree.\n" +
                "\n" +
                "* What!? The DOS keystroke menu system is gone!\n" +
                "\n" +
                "Yes. Sorry.  We liked it, too.  You could work very\n" +
                "quickly if you knew the programs well and were a touch typist.  But\n" +
                "most users want to see a typical Windows/Mac/UNIX graphical user\n" +
                "interface nowadays, so we did our best to meld the two styles.\n" +
                "Once you get used to it, you will see that all of the features of the\n" +
                "DOS programs are still there, often with basically the same\n" +
                " names, but with a somewhat altered interface.\n" +
                "\n" +
                "* DOS CoPlot 'Graph : File' and DOS CoDraw 'Global : File' Menus\n" +
                "\n" +
                "These are replaced by Java CoPlot's 'File' menu.  For example, DOS CoPlot\n" +
                "'Graph : File : Save' is replaced by Java CoPlot's 'File : Save'.\n" +
                "\n" +
                "* CoPlot and CoDraw 'Update Screen' Menus\n" +
                "\n" +
                "These are replaced by Java CoPlot's 'Drawing' menu (for settings related\n" +
                "only to the current drawing) and Java CoPlot's 'Screen' menu (for settings\n" +
                "related only to the screen and for all drawings).\n" +
                "\n" +
                "* DOS CoPlot and CoDraw 'Update Screen : Coordinates' Menu\n" +
                "\n" +
                "These are replaced by Java CoPlot's 'Drawing : Coordinates' dialog\n" +
                "box.  That dialog box also controls the scaling and positioning\n" +
                "of the drawing on the printed page (which used to be part of DOS CoPlot's and CoDraw's\n" +
                "printing procedure).\n" +
                "\n" +
                "* DOS CoDraw 'Line, Arrow, Bezier Line, Marker, Spline, Filled Area,\n" +
                "Rectangle, Bezier Filled Area and Spline Filled Area' Objects\n" +
                "\n" +
                "All of those DOS CoDraw object types are replaced by Java CoPlot's 'Path'\n" +
                "object type.  A path is a series of points and a set of attributes which\n" +
                "describe how the object should be drawn.  By changing the attributes, you can\n" +
                "draw anything that the DOS objects could have drawn, and much more.\n" +
                "There is an attribute which specifies whether the points should be connected by\n" +
                "straight line segments, spline sections, or used as Bezier control\n" +
                "points.  There are separate attributes for the background color, fill (hatch) color, and\n" +
                "line (perimeter) color.  There are many other attributes.\n" +
                "\n" +
                "* DOS CoDraw 'Circle' and 'Pie'\n" +
                "\n" +
                "These are replaced by Java CoPlot's 'Ellipse' object.  Like the\n" +
                "Path object, Ellipse objects have many attributes so they can be used\n" +
                "to draw many different types of objects.\n" +
                "\n" +
                "* DOS CoPlot Always Had A Graph\n" +
                "\n" +
                "In DOS CoPlot, there was always an active graph on the screen.  But initially, Java\n" +
                "CoPlot shows you an empty drawing with no drawing objects, not even a graph.\n" +
                "If you want to draw a graph, you first have to use 'Create : Graph'\n" +
                "(or press the graph icon on the left edge of the main window)\n" +
                "to create a graph.\n" +
                "\n" +
                "* The DOS CoDraw and CoPlot Menus\n" +
                "\n" +
                "In DOS CoPlot, there was only one active Graph, so the menu system was\n" +
                "focused on that graph.  At any time, you could identify a\n" +
                "part of a graph (for example, the 'X Axis : Title') and then edit the\n" +
                "attributes of that part of the graph. In Java CoPlot, there can be many graphs\n" +
                "(and other drawing objects) in the drawing, so you have to pick the\n" +
                "graph first (identify which drawing object you want to edit).\n" +
                "Then you can identify a part of the graph (for example, 'X Axis : Title\n" +
                "1' in the 'Edit : Graph' dialog box) and edit its attributes.\n" +
                "\n" +
                "* DOS CoDraw 'Edit' Procedure\n" +
                "\n" +
                "To pick an object by clicking on it, use Java CoPlot's 'Edit : Pick\n" +
                "One' procedure or the 'Pick One' button on the toolbar.  Or, if no dialog\n" +
                "box is open, just right click on the object.\n" +
                "\n" +
                "* DOS CoDraw 'Variety Edit' Procedure\n" +
                "\n" +
                "To pick a variety of objects of different types, use Java CoPlot's 'Edit :\n" +
                "Any Type' procedure.  Or, use the light blue 'E' button on the left side of the\n" +
                "main window.\n" +
                "\n" +
                "* DOS CoDraw 'Just Edit' Procedure\n" +
                "\n" +
                "To identify an object type and then click on objects of that\n" +
                "type that you want to edit, use one of the 'Edit : Type' options.  Or, use one of the light\n" +
                "blue 'E' buttons on the left side of the main window.\n" +
                "\n" +
                "* DOS CoDraw 'Individual Edit'\n" +
                "\n" +
                "DOS CoDraw's 'Individual Edit' offered a quick way to edit individual objects\n" +
                "or individual points within an object.  Those procedures\n" +
                "are replaced by Java CoPlot's 'Edit : Objects' and 'Edit : Points'\n" +
                "procedures.  Procedures like these which are specific to\n" +
                "Path objects ('Insert Point, Delete Point, Break Path, Join Paths') can be\n" +
                "found in the 'Edit : Path' dialog box.\n" +
                "\n" +
                "* Importing .dra and .gra Files\n" +
                "\n" +
                "Use Java CoPlot's 'File : Open : CoDraw DOS (.dra)' or 'File : Open : CoPlot DOS\n" +
                "(.gra)' to convert .dra or .gra files into Java CoPlot's .draw file\n" +
                "format.  .dra imports work quite well. .gra imports work pretty well,\n" +
                "but there may be small imperfections in the converted graphs that you\n" +
                "will need to fix by hand.  Java CoPlot's .draw files are\n" +
                "ASCII files; so if you need to, you can edit them with a text editor.\n" +
                "\n" +
                "* .dt Data Files\n" +
                "\n" +
                "DOS CoStat encouraged you to describe the data file in terms of\n" +
                "variables, replicates, and factors with treatments.  Java CoStat just has\n" +
                "rows and columns.  DOS CoStat only stored double precision floating point numeric\n" +
                "data.  Java CoStat lets you store different types of data, including\n" +
                "text data.\n" +
                "\n" +
                "* Importing .dt Files\n" +
                "\n" +
                "Use Java CoStat's 'File : Open : CoStat (.dt)' to import older .dt files\n" +
                "into Java CoPlot's newer .dt file format.  The new .dt files support\n" +
                "many different data types (not just double precision real numbers),\n" +
                "including Strings of any length.  Strings are handy in CoPlot because they\n" +
                "let you plot text labels next to data points.\n" +
                "\n" +
                "* The .fnt Font Files of DOS CoPlot and CoDraw\n" +
                "\n" +
                "Java CoPlot can use the DOS .fnt font files if you copy them into the\n" +
                "new cohort6 folder.  It is best if you have three files for each font\n" +
                "family: name (the regular weight font), name-l (the light weight font),\n" +
                "name-b (the bold font).  DOS CoPlot's and CoDraw's 'Update Screen : Font Load' is\n" +
                "replaced by Java CoPlot's 'Drawing : Load Fonts'.  Unfortunately, Java CoPlot\n" +
                "doesn't yet have a character editor to replace the one in DOS CoDraw.  Java\n" +
                "CoPlot supports system fonts on the screen and when saving to some types of\n" +
                "graphics files (notably PostScript).\n" +
                "\n" +
                "* The .mp Map Files of DOS CoPlot\n" +
                "\n" +
                "Java CoPlot can use the DOS .mp  map files if you copy them into the new\n" +
                "cohort6 folder.\n" +
                "\n" +
                "* Saving Java CoPlot's .draw Files As .dra or .gra Files\n" +
                "\n" +
                "Sorry. You can't.  Java CoPlot has so many new features that\n" +
                "it would be impossible to do even a reasonably good job of generating .gra\n" +
                "files.  It would be possible to do a simplistic job of generating .dra\n" +
                "files, but much information would be lost and the results would be\n" +
                "difficult to work with and not what you are hoping for.  Please\n" +
                "move forward to the new programs, not back to the old programs.\n" +
                "\n" +
                "* Saving Java CoStat's .dt Files As DOS CoStat .dt Files\n" +
                "\n" +
                "Sorry. You can't.  Java CoStat supports String data (DOS CoStat didn't),\n" +
                "so data would be lost.  If you really need to get data from\n" +
                "Java CoStat into DOS CoStat, use Java CoStat's 'File : Save As : File Type : ASCII\n" +
                "- Comma Separated'.  At least the numeric data can be transferred.\n" +
                "\n" +
                "* Colors\n" +
                "\n" +
                "In DOS CoPlot and DOS CoDraw, there were 9 palettes of 16 colors each.  In Java\n" +
                "CoPlot, there is one palette of 142 colors.  And you can also create and use\n" +
                "any custom color that you want.\n" +
                "\n" +
                "* CoPlot 'Top X Axis' and 'Right Y Axis'\n" +
                "\n" +
                "If you just want to have the same ticks and labels on the Top X axis\n" +
                "or the Right Y axis, use Java CoPlot's 'Edit : Graph : X (or Y) Axis : Overview\n" +
                ": Visible : Both Axes'.  Or you can use the 'Visible : Both Axes' setting\n" +
                "for individual parts of the graph, for example the 'X Axis : Labels'.\n" +
                "\n" +
                "If you want a different axis range, different ticks, different\n" +
                "labels, or you want to plot a dataset with the Right Y axis, you\n" +
                "need to make two graphs.\n" +
                "\n" +
                "   1) Create a graph which plots one of the datasets and only uses the left\n" +
                        "      Y axis.\n" +
                "\n" +
                "   2) Press the 'X Axis' button and set 'Low' and 'High' to specific\n" +
                        "      numeric values.\n" +
                "\n" +
                "   3) Use 'Copy' in the 'Edit : Graph' dialog box to make a copy of the\n" +
                        "      graph without moving it.\n" +
                "\n" +
                "   4) Now that the second graph is the picked graph, change the Y variable\n" +
                        "      of the Dataset and press the 'Y Axis' button and set 'Visible' to\n" +
                        "      'Opposite' axis.\n" +
                "\n" +
                "   5) For future editing, remember that you can use the 'Pick List'\n" +
                        "      procedure to pick either or both of the graphs.\n" +
                "\n" +
                "* DOS CoPlot 'Graph : File : Group' and 'Quick Switch'\n" +
                "\n" +
                "Now that Graphs are just another type of drawing object, it is easy to have\n" +
                "multiple graphs in one drawing.  There is no longer a need for\n" +
                "DOS CoPlot's 'Grouped Graph' (to get multiple graphs on the screen) or 'Graph :\n" +
                "File : Quick Switch' (to switch quickly between several different graphs).  In\n" +
                "Java CoPlot, you can get multiple graphs in a couple of different\n" +
                "ways:\n" +
                "\n" +
                "   * Use 'Create : Graph' repeatedly.\n" +
                "\n" +
                "   * Use 'Edit : Graph : Copy' to make copies of an existing graph.\n" +
                "\n" +
                "   * Use the new 'Create : Graph Array' to make an array of graphs in one step.\n" +
                "\n" +
                "* DOS CoPlot 'Graph : File : Save As Draw'\n" +
                "\n" +
                "In DOS CoPlot, if you wanted to draw something other than a graph, you had\n" +
                "to use 'Graph : File : Save As Draw' and then use DOS CoDraw.  In Java\n" +
                "CoPlot, the graph is already part of a drawing, so you can use the various\n" +
                "'Create' options to draw other things in the drawing.  See 'Help : Lesson 1'.\n" +
                "\n" +
                "In DOS CoPlot, you also had to use 'Graph : File : Save As Draw' to edit\n" +
                "the parts of a graph in unusual ways in CoDraw.  In Java CoPlot, you can\n" +
                "use 'Edit : Graph : Graph : Save As Drawing Objects' to convert a\n" +
                "graph into a collection of drawing objects and immediately edit them.\n" +
                "\n" +
                "* DOS CoPlot 'Origin' Graph\n" +
                "\n" +
                "In DOS CoPlot, this was a separate graph type.  In Java CoPlot, use an\n" +
                "XY graph, but set 'Edit : Graph : Graph : Overview : Draw XY Graph As\n" +
                "Origin Graph'.\n" +
                "\n" +
                "* DOS CoPlot 'Histogram' and '3D Histogram' Graphs\n" +
                "\n" +
                "In DOS CoPlot, these were separate graph types.  In Java CoPlot,\n" +
                "'Histogram' is just a type of dataset representation on XY graphs,\n" +
                "and '3D Histogram' is just a type of 'Dataset Representation' on 3D graphs.\n" +
                "\n" +
                "* DOS CoPlot 'Grouped Bars, Stacked Bars, 100% Bars' Graphs\n" +
                "\n" +
                "In DOS CoPlot, these were separate graph types.  In Java CoPlot, they\n" +
                "are just different 'Dataset Representations' on XY graphs.  When\n" +
                "Java CoPlot draws a graph, it notices that these representations are in use, looks\n" +
                "for all of the datasets which are using each of these, and plots them\n" +
                "appropriately.  An advantage of this approach is that you can easily mix these\n" +
                "representations with other representations on the same XY graph.\n" +
                "\n" +
                "* DOS CoPlot 'N-Channel, Matrix, Multivariate Bar' Graphs\n" +
                "\n" +
                "In DOS CoPlot, these were separate graph types which were plotted as\n" +
                "what looked like an array of XY graphs.  In Java CoPlot, they are all\n" +
                "replaced by 'Create : Graph Array' which helps you set up and manage\n" +
                "a 2D array of XY graphs.  An advantage of this approach is that you\n" +
                "can have different Y Axis ranges for each of the graphs.  Or, you\n" +
                "can put two datasets on one of the graphs.\n" +
                "\n" +
                "* DOS CoPlot 'Data Indicates'\n" +
                "\n" +
                " * For the dataset, select 'Representation : Markers/Labels'.\n" +
                " * Set 'Labels' to the column with the values you want to display. You might\n" +
                "   want to use CoStat's 'Edit : Insert Columns' and 'Transformations : Indices To\n" +
                "   Strings' to make a new column with values derived from some other column.\n" +
                " * Select 'Position: 5) Center Center'.\n" +
                " * Set 'Marker Type' to one of the new markers (#48?).\n" +
                "\n" +
                "* CoPlot and CoDraw's Embedded Text Commands\n" +
                "\n" +
                "DOS CoPlot's and CoDraw's embedded text commands which generated unusual characters are\n" +
                "replaced by Java CoPlot's HTML-like character entities which all start\n" +
                "with '&' and all end with ';'.  For example, '&Aacute;' generates Á.  In every\n" +
                "situation where character entities can be used, Java CoPlot has an '&'\n" +
                "button which pops up a window to help you choose the characters from lists.\n" +
                "Or, you can just type the names in the text boxes.  All of the\n" +
                "characters which were available in the DOS programs are available in Java\n" +
                "CoPlot, and more.\n" +
                "\n" +
                "DOS CoPlot's and CoDraw's embedded text commands which were formatting commands\n" +
                "are replaced by Java CoPlot's HTML-like embedded text tags which all\n" +
                "start with '<' and all end with '>'.  For example, '<b>' makes subsequent\n" +
                "text bold and '</b>' makes subsequent text not bold.  In\n" +
                "every situation where tags can be used, Java CoPlot has a '<>' button\n" +
                "which pops up a window to help you choose the tags from a list.\n" +
                "Or, you can just type the tags in the text boxes.  All of the\n" +
                "formatting commands which were available in the DOS programs are\n" +
                "available in Java CoPlot, and more.\n" +
                "\n" +
                "* The Equations of DOS CoStat and CoPlot\n" +
                "\n" +
                "Java CoStat and CoPlot support equations which are very similar to the equations of DOS\n" +
                "CoStat and CoPlot (see Using Equations), but the new equations support a much\n" +
                "larger number of built-in functions and can be used for String processing as\n" +
                "well as numeric processing.  See 'Using Equations'.\n" +
                "\n" +
                "* Macros\n" +
                "\n" +
                "Macros in Java CoPlot and CoStat are just as easy to use as macros\n" +
                "in the DOS programs (start recording with 'Macro : Record'; later\n" +
                "play them with 'Macro : Play').  But the new macros can be greatly\n" +
                "extended because they store named commands (not just keystrokes)\n" +
                "and because they use a language (see The Macro Language) which supports variables,\n" +
                "control structures ('if, else, for, while' etc.), procedures, etc.\n" +
                "\n" +
                "Because the DOS macros just stored keystrokes, there is no\n" +
                "way for Java CoPlot or Java CoStat to convert them automatically for use\n" +
                "in Java CoPlot or CoStat.  We recommend that you open the old macro\n" +
                "files in a text editor (like CoPlot's 'Edit : Show CoText') so that you\n" +
                "can see them while recording replacement macros in Java CoPlot.\n" +
                "\n" +
                "The DOS macros supported a feature called 'Display Yes/No/Off'.\n" +
                "Currently, there is no comparable feature in the new programs.\n" +
                "\n" +
                "* Technical Support\n" +
                "\n" +
                "Technical support remains the same - free.  You can call, e-mail\n" +
                "(info@vendor.example), fax, or mail your questions to CoHort Software\n" +
                "(note our new address and fax number since we moved again).\n" +
                "\n" +
                "\n"; 
    }

    /** 
     * The string defines a localization of helpQuickGraph.
     *
     * @return the string defines a localization of helpQuickGraph.
     */
    public String helpQuickGraph() {
    // This returns one constant string of numbered steps, with lettered sub-steps such as "2a)"
    // for the work done in the data editor. Many literals end with two spaces before "\n", and
    // those spaces are kept in the returned text. Menu paths are plain quoted text and are not
    // checked against the real menus.
    return 
                "Quickly: Plot your data on a graph.  \n" +
                "\n" +
                "It is best to read all of the 'Help : Lessons' first.\n" +
                "But if you are adventuresome, just follow these brief instructions.\n" +
                "\n" +
                "[Note: We could have made this a 'wizard'.  But it is better that\n" +
                "you learn to use the different parts of the program so that you\n" +
                "can use them in any order and in other ways.]  \n" +
                "\n" +
                "1) Choose 'Datafile : 1' to load CoStat.  \n" +
                "\n" +
                "2) In CoStat:  \n" +
                "\n" +
                "  2a) If you have an Excel, Quattro, dBASE, Paradox, etc., datafile,\n" +
                "      choose: 'File : Open : MS Windows' to open the datafile.  \n" +
                "\n" +
                "      Or, if you have an ASCII datafile, choose: 'File : Open : ASCII'.\n" +
                "  2b) Check the data to make sure everything was imported correctly.\n" +
                "      If you need to make changes to the datafile, make them now.   \n" +
                "      For example, see 'Transformations : Transform (numeric)'.  \n" +
                "\n" +
                "  2c) Choose 'File : Exit'.  \n" +
                "\n" +
                "3) Choose 'Create : Graph' and click on the drawing to actually create the\n" +
                "   graph.  \n" +
                "\n" +
                "4) In the 'Edit : Graph' dialog box:  \n" +
                "\n" +
                "  4a) Choose 'Dataset : New Dataset' and change 'X', 'Y', 'Representation',\n" +
                "      'Color' or other attributes of the dataset until it looks the way you want it\n" +
                "      to look.  \n" +
                "\n" +
                "  4b) Choose 'Graph : Overview' if you want to change the size or position of the\n" +
                "      graph.  \n" +
                "\n" +
                "  4c) Choose 'Graph : Title 1' if you want to change the title of the graph.  \n" +
                "\n" +
                "  4d) Choose 'X Axis : Overview' if you want to change the axis range ('Low' and\n" +
                "      'High') or the axis 'Type' (for example, a 'Log' axis).  \n" +
                "\n" +
                "  4e) Choose 'Legend' if you want to change the legend.  \n" +
                "\n" +
                "  4f) Choose other parts of the graph (for example, 'X Axis : Title 1') and\n" +
                "      change their attributes until the graph looks the way you want it\n" +
                "      to look.  \n" +
                "\n" +
                "5) Press the 'Zoom -' toolbar button.    \n" +
                "   The white area is the drawing area.   \n" +
                "   Drawing objects (like graphs) that you create in the drawing area will be\n" +
                "   visible when you print the drawing or save it in a .gif file.\n" +
                "   The light gray area represents the paper (if you print the drawing).  \n" +
                "\n" +
                "6) Choose 'Drawing : Coordinates'.  \n" +
                "\n" +
                "7) Drag each of the blocks at the edges of the drawing area inward, so\n" +
                "   that the drawing area is slightly larger than your graph.  \n" +
                "\n" +
                "8) Press 'Center The Drawing' (to center the drawing).  \n" +
                "   Or, drag the block at the lower left corner of the drawing area to\n" +
                "   position the drawing on the page.   \n" +
                "\n" +
                "9) Choose 'File : Save As : CoPlot (.draw)' to give the drawing a new name and save\n" +
                "   it in a file.  \n" +
                "\n" +
                "10) Choose 'File : Save As : GIF89a' to save the drawing in a .gif file.  \n" +
                "\n" +
                "11) Use 'File : Print' to print the drawing.  \n" +
                "\n" +
                "12) If you want to make some changes to the graph, you need to pick the\n" +
                "    graph first: press the 'Pick One' button on the toolbar, then click\n" +
                "    on the center of the graph.   \n" +
                "\n"; 
    }

    /** 
     * The string defines a localization of helpQuickMap.
     *
     * @return the string defines a localization of helpQuickMap.
     */
    public String helpQuickMap() {
    // This is one constant string. The "\\" escapes in the folder hint each become one backslash.
    // Sub-steps are lettered, as in "1a)", and warnings start with "!!!". Many lines keep trailing
    // spaces before "\n". Step 4 has to come before step 5 in the text because editing needs a
    // picked graph. The string ends with a single "\n" after the last step.
    return 
                "Quickly: Plot your data on a map.  \n" +
                "\n" +
                "It is best to read all of the 'Help : Lessons' first.  \n" +
                "But if you are adventuresome, just follow these brief instructions.  \n" +
                "\n" +
                "[Note: We could have made this a 'wizard'.  But it is better that you\n" +
                "learn to use the different parts of the program so that you can\n" +
                "use them in any order and in other ways.]  \n" +
                "\n" +
                "In CoPlot, 'maps' are graphs which plot data from special map data\n" +
                "files which come with CoPlot.  CoPlot comes with world map data\n" +
                "files which are useful for plotting maps from the whole world down to maps of one\n" +
                "U.S. state.  CoPlot also comes with detailed map data files\n" +
                "for the USA (divided into 21 regions).  \n" +
                "\n" +
                "You can also plot your own latitude and longitude data on CoPlot's\n" +
                "maps.  As with other datasets in CoPlot, you can plot the data in\n" +
                "many different ways (for example, as markers, lines, or filled areas).\n" +
                "\n" +
                "1) Although you can make a map by starting with 'Create : Graph' and then\n" +
                "   using 'Map : New Layer' repeatedly, there is an easier way.  We\n" +
                "   recommend that you start with one of the sample maps which come with\n" +
                "   CoPlot; modify it; then save it under a different name.  \n" +
                "\n" +
                "   1a) Select 'File : Open : CoPlot (.draw)'.  \n" +
                "\n" +
                "   1b) Change folders to the CoHort folder (in Windows, probably\n" +
                "       c:\\Program File\\cohort6).  \n" +
                "\n" +
                "   1c) Look for files which start with 'map'. \n" +
                "       You should be able to choose from mapworld.draw (for a map of the whole\n" +
                "       world), mapusa.draw (for maps of large regions), and one or more\n" +
                "       files named map[a number].draw (for detailed\n" +
                "       U.S. maps).  \n" +
                "\n" +
                "   !!! If you don't see any map*.draw files, you need to reinstall CoPlot\n" +
                "       from the CD into the same folder.  \n" +
                "       If you want just the world map data files, select the\n" +
                "       'Standard' installation from the CD.  \n" +
                "       If you want the world and the detailed U.S. map data\n" +
                "       files, select the 'Everything' installation from the CD.  \n" +
                "       Or, if you are using the trial version of CoPlot, you can\n" +
                "       download the map data files for free from CoHort's web site\n" +
                "       (http://www.vendor.example/optional.html) and unzip them in the CoHort folder.  \n" +
                "\n" +
                "   1d) Open the map .draw file which interests you most. In a few\n" +
                "       seconds, you should see that map.  \n" +
                "\n" +
                "2) Choose 'Datafile : 1' to load CoStat.  \n" +
                "\n" +
                "3) In CoStat:  \n" +
                "\n" +
                "  3a) If you have an Excel, Quattro, dBASE, Paradox, etc., datafile,\n" +
                "      choose: 'File : Open : MS Windows' to open the datafile.  \n" +
                "\n" +
                "      Or, if you have an ASCII datafile, choose: 'File : Open : ASCII'.\n" +
                "\n" +
                "  3b) Check the data to make sure everything was imported correctly. \n" +
                "      If you need to make changes to the datafile, make them now.   \n" +
                "      For example, see 'Transformations : Transform (numeric)'.  \n" +
                "\n" +
                "  3c) Choose 'File : Exit'.  \n" +
                "\n" +
                "4) To edit the map, you first need to 'pick' it.  \n" +
                "   Press the 'Pick One' button on the toolbar, then click on the center\n" +
                "   of the graph.   \n" +
                "\n" +
                "5) In the 'Edit : Graph' dialog box:  \n" +
                "\n" +
                "  5a) Choose 'Graph : Overview'.   \n" +
                "      The 'Type' attribute lets you change the projection used for the map.\n" +
                "      The supported projections are: Conic, Mercator, and Orthographic (for views\n" +
                "      of the whole world).  (Note that Conic maps can't cross the\n" +
                "      equator. You will get crazy results if you try.) \n" +
                "\n" +
                "  5b) Choose 'Graph : Make Map'.  \n" +
                "\n" +
                "      If you opened the mapusa.draw or mapworld.draw file and you\n" +
                "      want to change the center of the map dramatically, use 'Search For' and then\n" +
                "      'Pick' to choose a different center for the map.  \n" +
                "\n" +
                "      Or you can change the center and range of any map with 'Center X,Y' and\n" +
                "      'Range X,Y'. The '+' and '-' buttons are particularly useful.  \n" +
                "\n" +
                "  5c) The geographic information on maps (for example, national and\n" +
                "      state boundaries, lakes, rivers, cities) comes from the map data files and is\n" +
                "      plotted as a series of 'layers' (see 'Map: 1,2,3').  \n" +
                "      Each type of information is plotted as a separate layer.  \n" +
                "      CoPlot lets you add new layers, delete layers, and change the order in\n" +
                "      which the layers are drawn.  And for each layer there are many attributes\n" +
                "      (like 'Background Color' and 'Line Color') which determine the appearance\n" +
                "      of that layer.  \n" +
                "\n" +
                "      For example, if you want to change the background color of the nations, choose the\n" +
                "      'Map' layer for 'Nation' and change the 'Background Color' attribute.  \n" +
                "      This is a good time to experiment with the map layers and\n" +
                "      their attributes.  \n" +
                "\n" +
                "  5d) Choose 'Dataset : New Dataset' and change 'X', 'Y', 'Representation',\n" +
                "      'Color' or other attributes of the dataset until your data looks the way you\n" +
                "      want it to look.  \n" +
                "\n" +
                "  5e) Choose 'Graph : Title 1' if you want to change the title of the graph.  \n" +
                "\n" +
                "  5f) Choose 'Legend' if you want to change the legend.  \n" +
                "\n" +
                "  5g) Choose other parts of the graph (for example, 'All Axes : Grid 1') and\n" +
                "      change their attributes until the graph looks the way you\n" +
                "      want it to look.  \n" +
                "\n" +
                "6) Choose 'File : Save As : CoPlot (.draw)' to give the drawing a new name and\n" +
                "   save it in a file.  \n" +
                "\n" +
                "7) Choose 'File : Save As : GIF89a' to save the drawing in a .gif file.\n" +
                "\n" +
                "8) Use 'File : Print' to print the drawing.  \n" +
                "\n"; 
    }
}
