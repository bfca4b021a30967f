/*
 * Supplies the Portuguese user-interface text for a drawing and graphing program: labels, prompts,
 * tooltips, step-by-step instructions and descriptions of object types and settings. Every method
 * takes no arguments and returns a fixed string, or a string joined from literals and other
 * methods of the same class. Many strings are fragments meant to be joined: an opening piece,
 * something inserted, and a closing piece. Some pieces begin or end with a space, "(", ")" or "."
 * so the joined result reads as one sentence. The class keeps no fields, so calls can come in any
 * order and instances are interchangeable.
 */
package com.selvinex;

/**
 * Because this class is concrete and implements PTranslate, it must supply every abstract method
 * that interface declares, so a new method added there without a default needs a matching body
 * here or the build fails. Methods are grouped by screen area: pick and edit prompts, attribute
 * labels, graph, axis, dataset, function, legend and map dialogs, drawing settings, and
 * registration prompts.
 */
public class PTranslatePortuguese implements PTranslate {

    /* messages and tips */
    public String saveAsZipMessage1() {return 
        "1) Desde salvar o desenho podem mudar os nomes do\n" +
        "     datafiles, você tem que salvar o desenho primeiro";}
    /**
     * Step 2 ends after the colon with a newline and one space. No file names are in this text, so
     * the related-file list itself must come from somewhere other than this method.
     */
    public String saveAsZipMessage2() {return
        "2) Aqui é uma lista dos arquivos relacionados a este\n" + 
        "     desenho:\n ";}
    /**
     * Three lines separated by "\n". The same wording about clicking a defining point, a line
     * between two points, or typing an x,y position recurs in hideMessage, showMessage and
     * deleteMessage, so a wording change here should be mirrored there.
     */
    public String editPickOne() {return 
        "Estale sobre um dos pontos que define a posição de\n" +
        "um objeto (ou em uma linha entre dois pontos), ou\n" +
        "entre em uma posição de x,y abaixo.";}
    /**
     * Starts with a space and sits in parentheses so it can be appended straight after a label.
     * Within this class it is appended by theShapeWidth, theShapeHeight, division1 and division2,
     * so editing it changes all four results.
     */
    public String dotEqualsDefault() {return " ( . = a opção)";}
    /**
     * From here on, attributes mostly come in pairs: a "theX" method returning a lowercase phrase
     * that starts with an article, for use inside a sentence, and an "x" method returning a
     * capitalized "Category, Field: " heading that ends in a colon and a space, ready for a value
     * to follow.
     */
    public String theGroup() {return "o grupo (que o objeto é dentro)";}
    public String thePositionX() {return "a posição de X";}
    public String thePositionY() {return "a posição de Y";}
    public String thePositionZ() {return "a posição de Z";}
    /**
     * A one-sentence explanation shown with the fill-color controls; it ends with a period, unlike
     * the lowercase label phrases around it.
     */
    public String backgroundColorDescription() {return "A cor do fundo é uma cor contínua da suficiência para o objeto.";}
    public String theBackgroundColor() {return "a cor do fundo";}
    public String backgroundColor() {return "Fundo, Cor: ";}
    public String theFillColor() {return "a cor da suficiência";}
    public String fillColor() {return "Suficiência, Cor: ";}
    /**
     * The Java escape "\\" yields a single backslash, so the user sees "( \ / )" as the diagonal
     * symbols. Removing one backslash would turn "\ " into an invalid escape and the file would
     * not compile.
     */
    public String fillTypeDescription() {return "Os tipos da suficiência são uma combinação de horizontal (-), vertical ( | ), e as linhas diagonais ( \\ / ).";}

    public String theFillType() {return "o tipo da suficiência";}
    public String fillType() {return "Suficiência, Tipo: ";}
    public String theFillLinewidth() {return "a largura da linha da suficiência";}
    public String fillLinewidth() {return "Suficiência, Largura Da Linha: ";}
    /**
     * The escaped quotes put a quoted phrase inside the returned text; dropping the backslashes
     * would end the literal early and break compilation.
     */
    public String fillSizeDescription() {return "Da \"o tamanho suficiência\" são o tamanho do teste padrão repetindo no tipo da suficiência.";}

    public String theFillSize() {return "o tamanho do teste padrão de suficiência";}
    public String fillSize() {return "Suficiência, Tamanho Do Teste Padrão: ";}
    public String theLineColor() {return "a cor da linha";}
    public String lineColor() {return "Linha, Cor: ";}
    /**
     * Describes line types in general terms only; the actual dash and space pattern values are not
     * held in this class.
     */
    public String lineTypeDescription() {return "Os tipos de linha são descritos por uma série dos traços e dos espaços.";}

    public String theLineType() {return "o tipo de linha";}
    public String lineType() {return "Linha, Tipo: ";}
    public String theLineWidth() {return "a largura da linha";}
    public String lineWidth() {return "Linha, Largura: ";}
    /**
     * Uses the same escaped-quote pattern as fillSizeDescription to quote the attribute's own
     * label inside the sentence.
     */
    public String lineDashsizeDescription() {return "Da \"o tamanho do traço da linha\" é o tamanho dos traços e dos espaços na linha.";}

    public String theLineDashsize() {return "o tamanho do traço da linha";}
    public String lineDashsize() {return "Linha, Tamanho Do Traço: ";}
    public String theMarkerColor() {return "a cor do marcador";}
    public String markerColor() {return "Marcador, Cor: ";}
    /**
     * Each marker attribute follows the label and heading pair pattern; the background-color pair
     * lets a marker have a second color next to its main one.
     */
    public String theMarkerBackgroundColor() {return "a cor de fundo de marca";}
    public String markerBackgroundColor() {return "Marcador, Fundo, Cor: ";}
    public String theMarkerFont() {return "a pia batismal do marcador";}
    public String markerFont() {return "Marcador, Pia Batismal: ";}
    public String theMarkerType() {return "o tipo do marcador";}
    public String markerType() {return "Marcador, Tipo: ";}
    /**
     * A full sentence with a period, unlike the labels around it, so it reads as a tooltip for
     * restoring the starting marker choice.
     */
    public String originalMarkerType() {return "Retorne ao tipo original do marcador.";}
    public String theMarkerSize() {return "o tamanho do marcador";}
    public String markerSize() {return "Marcador, Tamanho: ";}
    /**
     * The two arrow labels name the start and the end of a path; arrowType's heading lists them in
     * that same order, "(começo, extremidade)", so the two labels and the heading should be
     * reordered together.
     */
    public String theArrowType1() {return "o tipo da seta (no começo)";}
    public String theArrowType2() {return "o tipo da seta (na extremidade)";}
    public String arrowType() {return "Seta, Tipo (começo, extremidade): ";}
    public String theArrowSize() {return "o tamanho do arrowhead";}
    public String arrowSize() {return "Seta, Tamanho: ";}
    /**
     * The arrowhead labels keep the untranslated word "arrowhead" inside the phrase; changing it
     * only alters the displayed text.
     */
    public String theArrowAngle() {return "o ângulo do arrowhead";}
    public String arrowAngle() {return "Seta, Ângulo: ";}
    public String theEllipseSize() {return "o tamanho do ellipse";}
    public String ellipseSize() {return "Ellipse, Tamanho: ";}
    /**
     * The parenthetical says the width is relative to the height, so this label describes a ratio
     * and not an absolute length.
     */
    public String theEllipseWidth() {return "a largura do ellipse (relativo à altura)";}
    public String ellipseWidth() {return "Ellipse, Largura: ";}
    public String theEllipseInnerSize() {return "o tamanho interno do ellipse";}
    public String ellipseInnerSize() {return "Ellipse, Tamanho Interno: ";}
    /**
     * The range 2 to 360 is only text in both this label and ellipseNSides; nothing here checks a
     * value. If the accepted range changes elsewhere, both strings must be edited to match.
     */
    public String theEllipseNSides() {return "o número dos lados (2 - 360)";}
    public String ellipseNSides() {return "Ellipse, Número Dos Lados (2 - 360): ";}
    public String theEllipseStart() {return "o ângulo do começo para o ellipse";}
    public String ellipseStart() {return "Ellipse, Ângulo Do Começo: ";}
    public String theEllipseFinish() {return "o ângulo do revestimento para o ellipse";}
    public String ellipseFinish() {return "Ellipse, Ângulo Do Revestimento: ";}
    /**
     * The parenthetical explains that this angle rotates the ellipse, which sets it apart from the
     * start and finish angles above that bound an arc.
     */
    public String theEllipseAngle() {return "o ângulo do ellipse (que gira o ellipse)";}
    public String ellipseAngle() {return "Ellipse, Ângulo: ";} 
    /**
     * The parenthetical says this angle is usually 0, giving the user a typical value.
     */
    public String theEllipseSkewAngle() {return "o ângulo do enviesamento do ellipse (geralmente 0)";}
    public String ellipseSkewAngle() {return "Ellipse, o ângulo do enviesamento: ";}
    public String theText() {return "o texto";}
    public String textColon() {return "Texto: ";}
    /**
     * A tooltip sentence; forExample can follow it as the start of an illustration.
     */
    public String insertHTMLTag() {return "Introduza um Tag do HTML (para bold(realce), o underline, etc..) no texto.";}
    /**
     * Ends with a comma and a space, so a sample such as a tag can be appended directly without
     * adding a separator.
     */
    public String forExample() {return "Para o exemplo, ";}
    public String chooseEntityGroup() {return "Escolha o grupo da entidade do carácter.";}
    /**
     * Paired with chooseEntityGroup: one picks the group of character entities, this one inserts
     * an entity into the text.
     */
    public String insertEntity() {return "Introduza uma entidade (o nome de um carácter de non-ASCII) no texto.";}
    public String insertASCII() {return "Introduza um ASCII ou um carácter do latin 1 no textfield.";}
    public String theTextColor() {return "a cor do texto";}
    public String textColor() {return "Texto, Cor: ";}
    public String theTextFont() {return "a pia batismal do texto";}
    public String textFont() {return "Texto, Pia Batismal: ";}
    public String theTextHeight() {return "a altura do texto";}
    public String textHeight() {return "Texto, Altura: ";}
    public String theTextAngle() {return "o ângulo do texto";}
    public String textAngle() {return "Texto, Ângulo: ";}
    public String theTextPosition() {return "a posição do texto";} 
    public String textPosition() {return "Texto, Posição: ";}
    /**
     * A sentence rather than a label, so it does not follow the label and heading pattern of the
     * neighbouring methods.
     */
    public String pathTypeDetermines() {return "O tipo de trajeto determina como os pontos são conectados.";} 
    /**
     * Built at run time, because a method call is not a compile-time constant. Worked example: "a
     * largura da forma" + " ( . = a opção)" gives "a largura da forma ( . = a opção)".
     */
    public String theShapeWidth() {return "a largura da forma" + dotEqualsDefault();}
    public String shapeWidth() {return "Forma, Largura: ";}
    /**
     * Same construction as theShapeWidth, yielding "a altura da forma ( . = a opção)"; both follow
     * any change to dotEqualsDefault.
     */
    public String theShapeHeight() {return "a altura da forma" + dotEqualsDefault();}
    public String shapeHeight() {return "Forma, Altura: ";}
    /**
     * States its default inline as "(1=default)" rather than through dotEqualsDefault, so changing
     * that method leaves this label unchanged.
     */
    public String theShapeBorder() {return "a largura de borda da forma (1=default)";}      
    public String shapeBorder() {return "Forma, Borda: ";}
    public String theShapeType() {return "o tipo da forma";} 
    public String shapeType() {return "Forma, Tipo";}
    public String theShapeAngle() {return "o ângulo da forma (que gira a forma inteira)";}
    public String shapeAngle() {return "Forma, Ângulo: ";}
    /**
     * Both alignment labels say the shape is aligned relative to its original point, so the
     * vertical and horizontal texts should stay worded alike.
     */
    public String theShapeVAlign() {return "o alinhamento vertical da forma (relativo ao ponto original)";}
    public String shapeVAlign() {return "Forma, Alinhamento Vertical: ";}
    public String theShapeHAlign() {return "o alinhamento horizontal da forma (relativo ao ponto original)";}
    public String shapeHAlign() {return "Forma, Alinhamento Horizontal: ";}
    public String theShapeShadow() {return "o tipo da sombra da forma";}
    public String shapeShadow() {return "Forma, Sombra: ";}
    public String theShapeTextPosition() {return "a posição do texto (dentro da forma)";} 
    /**
     * A tooltip for a control that opens an editor, not a field label.
     */
    public String textEditor() {return "Pressione aqui para editar o texto em um editor de texto.";}
    public String theSize() {return "o tamanho";}
    public String theAngle() {return "o ângulo";}
    public String theContrast() {return "o contraste";} 
    public String theBrightness() {return "o brilho";} 
    /**
     * The two image-color tooltips describe whole-image changes: inverting every color, or
     * snapping every color to the nearest palette entry.
     */
    public String negativeColor() {return "Mude todas as cores na imagem a seu oposto, como se este era um negativo fotográfico.";}
    public String paletteColorsOnly() {return "Mude todas as cores na imagem às cores as mais próximas do palette.";}
    public String theImageFileName() {return "o nome de lima da imagem";}
    public String browseImageFileName() {return "Browse para selecionar um nome de lima da imagem.";}
    public String selectIconGroup() {return "Selecione um grupo dos ícones.";}
    public String pickIcon() {return "Estale para escolher um ícone. Dobre o clique para fechar o diálogo.";}
    public String originalIcon() {return "Retorne à seleção original do ícone.";}
    /**
     * The edit tooltips for graph parts follow the same sentence shape: edit an existing item or
     * create a new one.
     */
    public String editGraph() {return "Edite a vista geral do gráfico (tipo, posição), o título 1, ou o título 2. Ou comece a informação sobre o gráfico.";}
    public String editMap() {return "Edite uma camada existente do mapa, ou crí um novo.";}
    public String editDataset() {return "Edite uma série de dados existente, ou crí um novo.";}
    public String editFunction() {return "Edite uma função existente, ou crí um novo.";}
    /**
     * Opening half of a sentence that ends with "de "; editAxis2 supplies the closing ".".
     * Example: "Edite alguma parte da linha central de " + "X" + "." reads as one sentence.
     */
    public String editAxis1() {return "Edite alguma parte da linha central de ";}
    public String editAxis2() {return ".";}
    public String editAxes() {return "Edite alguma peça de todos os machados simultaneamente.";}
    public String editLegend() {return "Edite os atributos da legenda.";}
    public String editComment() {return "Edite um comentário existente (posicionado através das coordenadas do gráfico), ou crí um novo.";}
    /**
     * The two overview tooltips begin with a heading, then two spaces and a colon-style break,
     * then the list of what can be changed.
     */
    public String graphOverview() {return "Vista geral Do Gráfico:  Mude o tipo de gráfico, o tamanho e forma do gráfico, a cor do fundo, etc..";} 
    public String axisOverview() {return "Vista geral Da Linha central:  Edite o tipo da linha central, os valores baixos e elevados, a cor total, etc..";} 
    public String selectTheMarkerType() {return "Selecione o tipo do marcador de um palette.";}
    /**
     * Opening word of a composed tooltip. Example: select() + theLineColor() + fromAColorPalette()
     * gives "Selecione a cor da linha de um palette da cor."
     */
    public String select() {return "Selecione ";}
    public String fromAColorPalette() {return " de um palette da cor.";}
    /**
     * Opening word for the "change to" tooltips. Each closing fragment below starts with a space
     * and ends with a period, e.g. change() + theFillColor() + toWhite() gives "Mude a cor da
     * suficiência ao branco."
     */
    public String change() {return "Mude ";}
    public String toWhite() {return " ao branco.";}
    public String toBlack() {return " ao preto.";}
    public String toTheDefault() {return " à opção.";}
    public String to0() {return " a 0.";}
    /**
     * Escaped quotes put the "not drawn" state in quotation marks; theNotDrawnColor uses the same
     * quoted wording so the two read alike.
     */
    public String toNotDrawn() {return " a \"não é desenhada\".";}
    public String theNotDrawnColor() {return "a cor \"não é desenhada\"";}
    /**
     * Opening word for increase tooltips; aLittleBit closes one. Example: increase() + theSize() +
     * aLittleBit() gives "Aumente o tamanho um bit pequeno."
     */
    public String increase() {return "Aumente ";}
    public String aLittleBit() {return " um bit pequeno.";}
    /**
     * Names a menu path, with " : " between levels, that sets the step size.
     */
    public String byTheDrawingGridSize() {return "pelo Drawing : Coordinates : Grid Size..";} 
    public String decrease() {return "Diminua ";} 
    public String fromAList() {return " de uma lista.";} 
    /**
     * Opening word for specify tooltips; inDrawingCoordinates and inDegrees each begin with a
     * space and end with a period, e.g. "Especifique o ângulo (nos graus)."
     */
    public String specify() {return "Especifique ";} 
    public String inDrawingCoordinates() {return " (em coordenadas desenhando).";} 
    public String inDegrees() {return " (nos graus).";} 
    /**
     * The animation tooltips cover rewind, play back, stop, play forward, single steps each way,
     * and jump to the end. framesPerSecond returns a lowercase label phrase, not a number.
     */
    public String animationRewind() {return "Rebobinação ao começo do animation.";}
    public String animationBack() {return "Jogue o animation para trás.";}
    public String animationStop() {return "Pare o animation.";}
    public String animationForward() {return "Jogue o animation envíe.";}
    public String animationBack1Step() {return "Jogue o animation para trás uma etapa.";}
    public String animationForward1Step() {return "Jogue o animation envíe uma etapa.";}
    public String animationFastForward() {return "Fast para a frente ao fim do animation.";}
    public String framesPerSecond() {return "a velocidade máxima do animation";}
    /**
     * A tooltip for choosing which image file type the file browser looks for.
     */
    public String browseImageFileTypes() {return "Escolha por que o tipo de lima da imagem você quer procurarar.";}
    /**
     * Opening half of a sentence completed by a margin label and specifyPixels2. Each margin label
     * starts with "do ", so specifyPixels1() + theLeftMargin() + specifyPixels2() gives "...a ser
     * removidos do Margem Esquerda."
     */
    public String specifyPixels1() {return "Especifique o número dos pixels (na imagem original) a ser removidos ";}
    public String specifyPixels2() {return ".";}
    public String theLeftMargin() {return "do Margem Esquerda";}
    public String theRightMargin() {return "do Margem Direita";}
    public String theTopMargin() {return "do Margem Superior";}
    public String theBottomMargin() {return "do Margem Inferior";}
    /**
     * Opening half; an object-type name such as path() goes between this and pickOne2, giving
     * "Escolha objetos adicionais do Trajeto um a um, estalando sobre ou aproxime-os."
     */
    public String pickOne1() {return "Escolha objetos adicionais do ";}
    public String pickOne2() {return " um a um, estalando sobre ou aproxime-os.";}
    /**
     * Same three-part pattern as pickOne1 and pickOne2; each closing half begins with a space so
     * the inserted type name needs none.
     */
    public String unpickOne1() {return "Unpick ";}
    public String unpickOne2() {return " objetos um a um, estalando sobre ou aproxime-os.";}
    /**
     * The pickAll and unpickAll closings are just ".", so the inserted type name ends the
     * sentence.
     */
    public String pickAll1() {return "Escolha objetos todo ";}
    public String pickAll2() {return ".";}
    public String unpickAll1() {return "Unpick objetos todo ";}
    public String unpickAll2() {return ".";}
    /**
     * Capitalized object-type names that fit between the pick fragments; anyType is wrapped in
     * parentheses to stand for every type at once.
     */
    public String graph() {return "Gráfico";} 
    public String path() {return "Trajeto";}
    public String image() {return "Imagem";}
    public String ellipse() {return "Ellipse";}
    public String text() {return "Texto";}
    public String bigText() {return "Grande Texto";}
    public String dimension() {return "Dimensão";}
    public String anyType() {return "(algum tipo)";}
    /**
     * Returns the same text as pickOne1 and pairs with the three closings below.
     * objectsBySpecifyingGroups includes the word "objetos" itself while the box and color
     * closings do not, so the inserted text differs by closing.
     */
    public String pickAdditional() {return "Escolha objetos adicionais do ";}
    public String objectsBySpecifyingABox() {return " especificando uma caixa.";}
    public String objectsBySpecifyingGroups() {return " objetos especificando grupos.";}
    public String objectsBySpecifyingTheirColor() {return " especificando sua cor.";}
    /**
     * Three-part sentence: pickList1, an inserted type name, pickList2, an inserted place or list
     * name, then pickList3's period.
     */
    public String pickList1() {return "Selecione (ou não) ";}
    public String pickList2() {return " objetam de uma lista de objetos do ";}
    public String pickList3() {return ".";}
    /**
     * The picked-object action tooltips: scale, rotate and move; copy; delete; and per-point
     * delete and insert on paths.
     */
    public String scaleRotateMove() {return "A escala, gira, e/ou move todos os objetos escolhidos.";}
    public String makeCopies() {return "Faça cópias (escalado, girado, e/ou movido) dos objetos escolhidos.";}
    public String deleteAll() {return "Suprima todos os objetos escolhidos.";}
    public String deletePoint() {return "Suprima pontos individuais nos objetos escolhidos do trajeto.";}
    public String insertPoint() {return "Introduza pontos nos objetos escolhidos do trajeto.";}
    /**
     * Three numbered steps separated by blank lines ("\n" + "\n"). The text ends with a newline
     * and one space.
     */
    public String insertPointMessage() {return
            "1) Para introduzir um ponto, pressione a tecla de rato\n" +
            "     esquerda entre dois pontos existentes (ou em uma\n" +
            "     ou outra extremidade de um trajeto).\n" +
            "\n" +
            "2) Arrastam o ponto novo à posição desejada.\n" + 
            "\n" +
            "3) liberam a tecla de rato.\n " ;}
    /**
     * A one-line tooltip; moveOnePoint1 and moveOnePoint2 hold the numbered steps for the same
     * action.
     */
    public String moveOnePoint() {return "Mova pontos individuais nos objetos escolhidos.";}
    /**
     * Step 1 of the point-moving instructions; its closing "\n " matches the other step texts.
     */
    public String moveOnePoint1() {return
            "1) Drag a block to move a point.\n " ;}
    /**
     * Step 2 ends after a colon with a newline and a space, and its continuation lines are
     * indented deeper than the step number.
     */
    public String moveOnePoint2() {return
            "2) Drag another block (step 1),\n" +
            "    or further change the position of the point\n" +
            "        you just dragged:\n " ;}
    /**
     * Same layout as the point-moving pair, worded for whole objects: a tooltip, then steps 1 and
     * 2 in separate methods.
     */
    public String moveOne() {return "Mova objetos escolhidos individuais.";}
    public String moveOne1() {return
            "1) Drag a block to move an object.\n " ;}
    public String moveOne2() {return
            "2) Drag another block (step 1),\n" +
            "    or further change the position of the object\n" +
            "        you just dragged:\n " ;}
    /**
     * Tooltip plus a two-line instruction for moving every picked object together, either by
     * dragging or by typing a position.
     */
    public String moveAll() {return "Mova todos os objetos escolhidos simultaneamente.";}
    public String moveAll1() {return
            "Drag the block to move all of the picked objects\n" +
            "or enter the position directly.\n " ;}
    /**
     * Each path operation has a short tooltip and a longer message: breaking asks for one click,
     * joining asks for a drag between two endpoints.
     */
    public String breakPath() {return "Quebre um trajeto em dois trajetos.";}
    public String breakPathMessage() {return "Estale sobre o ponto onde você quer quebrar um trajeto.";}
    public String joinPaths() {return "Junte dois trajetos.";}
    /**
     * The message tells the user the joined path takes its attributes from the first path; that
     * rule is only described here.
     */
    public String joinPathsMessage() {return 
            "Para juntar dois trajetos, arraste o rato de um\n" +
            "endpoint de um trajeto a um endpoint de um trajeto\n" +
            "diferente.  O trajeto combinado terá os atributos\n" +
            "do primeiro trajeto.\n " ;}
    /**
     * The hide and show pair: hiding draws objects first, showing draws them last. hideMessage and
     * showMessage explain the same order at length.
     */
    public String hide() {return "'Esconda' os objetos escolhidos desenhando os primeiramente.";}
    public String show() {return "'Mostre que' os objetos escolhidos desenhando os duram.";}
    /**
     * Six lines that explain drawing order, then repeat the common way to pick an object by a
     * point, a line, or a typed x,y position.
     */
    public String hideMessage() {return 
            "Se você 'esconder' um objeto, estará desenhado\n" +
            "primeiramente e assim pôde parcialmente ser escondido\n" +
            "por outros objetos.  Para esconder um objeto, estale\n" +
            "sobre um dos pontos que define a posição do objeto\n" +
            "(ou em uma linha entre dois pontos), ou entre em uma\n" +
            "posição de x,y abaixo.";}
    public String showMessage() {return 
            "Se você 'mostrar' um objeto, estará desenhado por\n" +
            "último e assim não escondido parcialmente por outros\n" +
            "objetos.  Para mostrar um objeto, estale sobre um dos\n" +
            "pontos que define a posição do objeto (ou em uma linha\n" +
            "entre dois pontos), ou entre em uma posição de x,y abaixo.";}
    /**
     * Reuses the point, line or x,y picking wording shared with editPickOne, hideMessage and
     * showMessage.
     */
    public String deleteMessage() {return 
            "Para suprimir um objeto, estale sobre um dos pontos\n" +
            "que define a posição do objeto (ou em uma linha entre\n" +
            "dois pontos), ou entre em uma posição de x,y abaixo.";}
    /**
     * The text states group numbers run from 0 to 65535; if the accepted range changes elsewhere,
     * only this text shows it to the user and must be edited by hand.
     */
    public String groupsDescription() {return
            "Cada objeto pertence a um grupo (numerado 0,,65535).\n" +
            "Porque você pode escolher que grupos dos objetos são\n" +
            "visíveis, você pode usar grupos como se eram desenhos\n" +
            "separados (isto é, camadas) dentro de uma lima do draw.\n" +
            "Ou, você pode usar grupos enquanto uma maneira para\n" +
            "CoPlot a ' recorda ' um grupo de objetos escolhidos.\n" +
            "O animation deixa-o rapidamente ver uma série dos grupos.\n " ;}
    /**
     * The example '0-3, 5' shows the range syntax: a dash for a span, commas between items.
     */
    public String visibleGroups() {return "Mude que grupos são visíveis, para o exemplo '0-3, 5'.";}
    /**
     * Ends with "(" and visibleGroupsMessage2 begins with ")", so whatever is placed between them,
     * such as a group list or visibleGroupsNone(), appears in parentheses.
     */
    public String visibleGroupsMessage1() {return 
            "Especifique que grupos dos objetos você quer ser visíveis.\n" +
            "Os grupos com objetos escolhidos\n" + 
            "(";}
    public String visibleGroupsMessage2() {return 
            ")\n" +
            "serão adicionados automaticamente à lista.\n " ;}
    public String visibleGroupsNone() {return "nenhum";}
    /**
     * Shortcut tooltips for showing all groups, group 0, or the next or previous group.
     */
    public String visibleGroupsAll() {return "Faça todos os grupos visíveis.";}
    public String visibleGroups0() {return "Faça o grupo 0 visível.";}
    public String visibleGroupsPlus() {return "Faça o grupo seguinte visível.";}
    public String visibleGroupsMinus() {return "Faça o grupo precedente visível.";}
    /**
     * A lowercase label that quotes a menu path of the create dialogs.
     */
    public String groupForNewObjects() {return "o número de grupo para objetos novos (em diálogos do 'crí : Xxx')";}
    public String makeVisible() {return "Faça os objetos escolhidos temporariamente visíveis ou invisíveis.";}
    public String saveInDrawFile() {return "Excepto os objetos escolhidos em uma .draw arquive.";}
    public String addFile() {return "Some o desenho contesta de outro arquivo de gráficos.";}
    /**
     * Four lines: two sentences, then two bullets marked "* ", ending with a newline and a space.
     */
    public String addFileDescription() {return
            "Este procedimento soma o desenho contesta de\n" +
            "outros gráficos arquive ao desenho atual.\n" +
            "* Nenhum serão mudadas configurações de 'Drawing'.\n" +
            "* Os objetos novos são 'picked'.\n " ;}
    /**
     * Toolbar tooltips: a sentence, then the matching menu path in parentheses with " : " between
     * menu levels.
     */
    public String redrawButton() {return "Redesenhe este desenho. (Screen : Redraw)";}
    public String newButton() {return "Crí um desenho novo. (File : New)";}
    public String openButton() {return "Abra desenhar existente. (File : Open)";}
    public String saveButton() {return "Excepto este desenho. (Use o mesmo nome.) (File : Save)";}
    public String printButton() {return "Imprima este desenho. (File : Print)";}
    public String pickOneButton() {return "Estale sobre um objeto que você quer editar. (Edit : Pick One)";}
    public String movePointsButton() {return "Mova pontos. (Edit : Points Move)";}
    public String moveObjectsButton() {return "Mova objetos. (Edit : Objects : Move)";}
    /**
     * The zoom tooltips state a fixed factor of 2 in the text; the factor used elsewhere is not
     * set here.
     */
    public String zoomInButton() {return "Zoom dentro 2x. (Drawing : Zoom Box : Zoom In)";}
    public String zoomOutButton() {return "Zoom para fora 2x. (Drawing : Zoom Box : Zoom Out)";}
    public String gridPlusButton() {return "Faça o tamanho da grade maior. (Drawing : Coordinates : Grid Size : +)";}
    public String gridMinusButton() {return "Faça o tamanho da grade menor. (Drawing : Coordinates : Grid Size : -)";}
    /**
     * The three picker hints share one form: click to choose, double-click to close the dialog.
     */
    public String clickToPickAColor() {return "Clique para escolher uma cor. Clique dobro para fechar o diálogo.";}
    public String clickToPickAMarker() {return "Clique para escolher um marcador. Clique dobro para fechar o diálogo.";}
    public String clickToPickACharacter() {return "Clique para escolher um carácter. Clique dobro para fechar o diálogo.";}
    /**
     * The description texts for object types start here; each uses "\n" for line breaks and ends
     * with a period.
     */
    public String graphDescription() {return 
            "Um gráfico pode traçar séries de dados (de um datafile)\n" +
            "e funções.";} 
    public String pathDescription() {return 
            "Um trajeto é uma série dos pontos e de um jogo dos\n" +
            "atributos que descrevem como o trajeto deve ser desenhado.\n" +
            "Os trajetos podem ser desenhados como linhas simples,\n" +
            "linhas curvadas, linhas curvadas com setas, uma série dos\n" +
            "marcadores, áreas enchidas, etc..";} 
    public String rectangleDescription() {return 
            "Este é um modo simples para criar um objeto de\n" +
            "Text com uma forma retangular.  Depois, você pode\n" +
            "usar 'Edit : Text' editar o objeto.";} 
    public String ellipseDescription() {return 
            "Os objetos do ellipse podem ser desenhados como círculos,\n" +
            "arcos, ellipses, tortas, fatias da torta, e forma da\n" +
            "filhós (torus).";} 
    public String imageDescription() {return
            "A imagem objeta imagens de indicador das limas\n" +
            "padrão da imagem (gif, jpg, etc.).  As limas do\n" +
            "draw de CoPlot's armazenam os nomes de lima, não\n" +
            "os dados da imagem.";} 
    public String textDescription() {return
            "Os objetos do texto são realmente texto desenhado dentro\n" +
            "da forma (para o exemplo, os retângulos, os triângulos,\n" + 
            "os círculos), embora você possa desenhar o texto sozinho\n" + 
            "ou a forma sozinho.";} 
    /**
     * Describes the large-text object; it is kept as plain text like the other descriptions.
     */
    public String bigTextDescription() {return
            "Os objetos do como do objeta do envolvido do texto de O\n" +
            "fazem o texto, em um editor de texto do editado do é do\n" + 
            "texto dos mas o, apenas de não o campo do um que faz o\n" +
            "linha de texto de uma.";} 
    /**
     * The text mentions a special <dimension g> tag, shown literally to the user; the tag's
     * handling is not defined in this class.
     */
    public String dimensionDescription() {return
            "Um objeto da dimensão é uma parte de texto com as setas\n" +
            "que estendem ao esquerda e direito do texto. O texto\n" +
            "pode incluir um Tag especial, <dimension g>, que indica\n" +
            "a distância entre os dois pontos.";} 
    /**
     * The graph position and angle labels: a center point, a spin angle around z, the step that
     * spin changes by, and a tilt angle.
     */
    public String graphVisible() {return "Isto permite ou supresses o desenho deste gráfico.";}
    public String theGraphCenter() {return "a posição do gráfico especificando o x,y de ponto center";}
    public String theSpinAngle() {return "o ângulo da rotação (em torno da linha central de z)";}
    public String theSpinAngleIncrement() {return "a quantidade que o ângulo da rotação muda (com esquerdo ou o direito)";}
    public String theAttitudeAngle() {return "o ângulo da inclinação para o plano de XY";}
    public String theGraphSize() {return "o tamanho do gráfico";}
    public String theXAxisSize() {return "o comprimento da linha central de x";}
    public String theYAxisSize() {return "o comprimento da linha central de y";}
    public String theZAxisSize() {return "o comprimento da linha central de z";}
    public String theGraphAngle() {return "o ângulo da rotação para o gráfico inteiro";}
    /**
     * Graph option tooltips: graph type, label font and style, and the four checkbox choices
     * below.
     */
    public String graphType() {return "Escolha o tipo de gráfico.";}
    public String labelsFont() {return "Escolha a pia batismal a ser usada para etiquetas de série de dados neste gráfico.";}
    public String labelsFontStyle() {return "Escolha o estilo da pia batismal a ser usado para etiquetas de série de dados neste gráfico.";}
    public String drawXYGraphAsOriginGraph() {return "Desenhe um gráfico de XY como um gráfico da origem (a linha central alinha a cruz em 0.0).";}
    /**
     * Sets out the two polar conventions in parentheses so the user can compare 3 o'clock,
     * anticlockwise, radians against 12 o'clock, clockwise, degrees.
     */
    public String drawPolarAsCompassGraph() {return "Polar (3 horas, anti-horário, radianos) contra o compasso (12 horas, sentido horário, graus).";}
    public String drawTriangleGraphReversed() {return "Desenhe um gráfico do triângulo com a linha central de x invertida.";}
    public String drawColorArraysDarkToLight() {return "Disposições da cor da tração como o valor do dark=low, valor do light=high.";}
    public String spinLeft() {return "Gire o gráfico (em torno da linha central de z) à esquerda.";}
    public String spinRight() {return "Gire o gráfico (em torno da linha central de z) à direita.";}
    public String attitudeUp() {return "Incline o gráfico ascendente.";}
    public String attitudeDown() {return "Incline o gráfico descendente.";}
    /**
     * Explains that parts drawn later can cover parts drawn earlier; orderUp and orderDown are the
     * tooltips for moving an item in that list.
     */
    public String graphDrawingOrder() {return 
            "Este diálogo deixa-o mudar a ordem em que as partes do\n" +
            "gráfico são desenhadas.  As peças que são desenhadas\n" + 
            "mais tarde podem parcialmente esconder as peças que são\n" + 
            "desenhadas mais cedo.\n " ;}
    public String orderUp() {return "Ponha este artigo mais altamente sobre a lista.";}
    public String orderDown() {return "Ponha este artigo mais baixo sobre a lista.";}
    /**
     * Tooltip for putting every setting in the dialog back to its default.
     */
    public String defaults() {return "Mude tudo para trás às opções.";}
    public String graphSaveAsDrawingObjects() {return "Excepto as partes do gráfico como desenhar objeta.";}
    /**
     * Five lines; the text quotes a menu path and says the graph's visible setting is turned off
     * after saving its parts.
     */
    public String graphSaveAsDrawingObjectsMessage() {return 
            "Este diálogo deixa-o excepto as partes do gráfico como\n" +
            "os objetos desenhando (que podem então ser editados\n" +
            "separada).  Ajusta-se também ' edita o : do gráfico do\n" +
            ": visível ' a falso para esconder o gráfico assim que\n" +
            "você pode ver os objetos desenhando novos.\n " ;}
    /**
     * The axis range labels: low end, high end, and the offset that moves the axis away from the
     * graph.
     */
    public String theAxisRangeLow() {return "a extremidade baixa da escala dos valores nesta linha central";}
    public String theAxisRangeHigh() {return "a extremidade elevada da escala dos valores nesta linha central";}
    public String theAxisOffset() {return "a distância esta linha central deve ser puxada away do gráfico";}
    public String chooseXYZAllAxis() {return "Escolha a linha central de X, de Y, ou de Z (ou todos os machados).";}
    public String typeOfAxis() {return "O tipo de linha central pode ser: linear, registro, data, tempo, graus, etc..";}
    /**
     * Defines the ".list" notation used by labelList, labelDivision, lineDivision and zDivision1
     * and 2: a single value, "." for the default, or a comma-separated list.
     */
    public String dotList() {return "[.list = um valor (.=default) ou uma lista vírgula-separada.]";}
    /**
     * The escaped quotes show the user a literal "'s around each label.
     */
    public String labelList() {return "Um .list das etiquetas.  Opção: Você pode pôr \"'s em torno de cada etiqueta na lista.";}
    public String labelDivision() {return "Um .list dos valores onde as etiquetas serão desenhadas.";}
    /**
     * Built at run time: "Especifique a posição de x" + " (em coordenadas desenhando)." gives
     * "Especifique a posição de x (em coordenadas desenhando)."; specifyYPosition differs only in
     * the letter.
     */
    public String specifyXPosition() {return "Especifique a posição de x" + inDrawingCoordinates();}
    public String specifyYPosition() {return "Especifique a posição de y" + inDrawingCoordinates();}
    /**
     * Prefix and suffix tooltips both say the usual value is nothing.
     */
    public String specifyPrefix() {return "Especifique o prefixo para cada etiqueta (geralmente nada).";}
    public String specifySuffix() {return "Especificam o sufixo para cada etiqueta (geralmente nada).";}
    public String chooseTextStyle() {return "Escolhem o estilo do texto (para o exemplo, bold(realce), o itálico).";}
    public String chooseTextHAlign() {return "Escolha o alinhamento horizontal do texto (à esquerda, centro, direita).";}
    /**
     * The two format choices: a main label format and a secondary one.
     */
    public String chooseFormat1() {return "Escolha como formatar as etiquetas (general, data, tempo, fração, etc.).";}
    public String chooseFormat2() {return "Escolha o formato secundário das etiquetas.";}
    public String chooseDecimalPoint() {return "Escolha o formato do ponto decimal (período ou vírgula).";}
    public String chooseWhereVisible() {return "Escolha onde será visível.";}
    /**
     * Both checkbox hints state a default of true in the text.
     */
    public String drawFirstLabel() {return "Escolha se a primeira etiqueta está desenhada ou suprimida (default=true).";}
    public String drawLastLabel() {return "Escolha se a última etiqueta está desenhada ou suprimida (default=true).";}
    public String getAxisLabelsFromADatafile() {return "Adquira o texto para o eixo etiqueta de um arquivo de dados.";}
    /**
     * The same sentence as getAxisLabelsFromADatafile followed by two newlines, so the returned
     * text ends with a blank line.
     */
    public String getAxisLabelsFromADatafile2() {return "Adquira o texto para o eixo etiqueta de um arquivo de dados.\n" +
            "\n" ;}
    public String lineDivision() {return "Um .list dos valores onde as linhas serão desenhadas.";}
    /**
     * Tick lengths are split into an outward and an inward distance, each with its own label.
     */
    public String theDistanceOut() {return "a distância que os tiquetaques vão para fora da linha da linha central";}
    public String theDistanceIn() {return "a distância que os tiquetaques vão para dentro da linha da linha central";}
    public String whichAxisPart() {return "Especifique que parte da linha central você quer editar.";}
    /**
     * Opening half; an axis letter goes between this and commentXYZ2, which begins with a space,
     * giving "Especifique a coordenada de X posicionando o comentário (em coordenadas do
     * gráfico)."
     */
    public String commentXYZ1() {return "Especifique a coordenada de ";}
    public String commentXYZ2() {return " posicionando o comentário (em coordenadas do gráfico).";}
    public String whichComment() {return "Especifique que comentário você quer editar.";}
    public String clickEquals() {return "Escolha como um clique no gráfico deve ser interpretado.";}
    /**
     * Comments, datasets, functions and map layers each have matching up, down, copy and delete
     * tooltips; when one set is reworded the others are usually edited alike.
     */
    public String commentUp() {return "Mova este comentário acima mais altamente sobre da lista dos comentários.";}
    public String commentDown() {return "Abaixe este comentário mais baixo na lista dos comentários.";}
    public String commentCopy() {return "Faça um outro comentário que seja uma cópia deste comentário.";}
    public String commentDelete() {return "Suprima este comentário.";}
    public String whichDataset() {return "Especifique que série de dados você quer editar.";}
    public String datasetUp() {return "Mova esta série de dados acima mais altamente sobre da lista das séries de dados.";}
    public String datasetDown() {return "Abaixe esta série de dados mais baixo na lista das séries de dados.";}
    public String datasetCopy() {return "Faça uma outra série de dados que seja uma cópia desta série de dados.";}
    public String datasetDelete() {return "Suprima esta série de dados.";}
    public String datasetRegression() {return "Gere uma equação da regressão para esta série de dados de.";}
    public String whichColumn() {return "Escolha uma coluna no arquivo de dados de.";}
    public String legendText() {return "Especifique o texto que se publicará na legenda (' ' = nada).";}
    public String theColor() {return "a cor";}
    public String theDatasetSize() {return "o marcador ou encha o tamanho";}
    public String theErrorLinewidth() {return "a largura da linha das barras do erro";}
    /**
     * Tooltip for a boolean expression that chooses which data rows are kept.
     */
    public String keepIf() {return "Especifique uma equação booleana que determine que fileiras dos dados são usadas.";}
    public String dataRepresentation() {return "Escolha como a série de dados será desenhada.";}
    public String dataDatafile() {return "Escolha que o arquivo de dados de será a fonte dos dados.";}
    /**
     * Contour levels use the ".list" notation in two tiers, major and minor lines.
     */
    public String zDivision1() {return "Um .list dos valores de z onde as linhas preliminares do contorno serão desenhadas.";}
    public String zDivision2() {return "Um .list dos valores de z onde as linhas secundárias do contorno serão desenhadas.";}
    public String insertFunction() {return "Escolha uma função a ser introduzida na equação.";}
    public String whichFunction() {return "Especifique que função você quer editar.";}
    public String functionUp() {return "Mova esta função acima mais altamente sobre da lista das funções.";}
    public String functionDown() {return "Abaixe esta função mais baixo na lista das funções.";}
    public String functionCopy() {return "Faça uma outra função que seja uma cópia desta função.";}
    public String functionDelete() {return "Suprima esta função.";}
    public String functionEquation() {return "A função (equação) a ser traçada.";}
    public String functionRepresentation() {return "Escolha como a função será desenhada.";}
    /**
     * Opening half; an axis name and evaluate2's "." complete it, e.g. "...ao longo da linha
     * central de X."
     */
    public String evaluate1() {return "O número das épocas avaliar a equação ao longo da linha central de ";}
    public String evaluate2() {return ".";}
    /**
     * The escaped quotes show the user "." as the value that picks the default range end.
     */
    public String functionFrom() {return "A extremidade baixa da escala para a função (\".\" = opção).";}
    public String functionTo() {return "A extremidade elevada da escala para a função (\".\" = opção).";}
    public String theTitle() {return "o título";}
    public String legendOrder() {return "Especifique a ordem de entradas na lenda.";}
    /**
     * Two lines plus a trailing newline and space, matching the other dialog help texts.
     */
    public String graphLegendOrder() {return 
            "Esta caixa de diálogo o deixa mudar a ordem de\n" +
            "entradas na lenda.\n " ;}     
    public String legendType() {return "Escolha a disposição das entradas na legenda.";}
    /**
     * Legend options: layout, number of colors shown for colored grid representations, spacing and
     * sample size, the last two relative to 1.
     */
    public String legendGridColors() {return "Escolha quantas cores são indicadas para respresentações coloridas da grade da série de dados e da função.";}
    public String theLegendInterline() {return "a distância entre entradas na legenda (relativo a 1)";}
    public String theLegendExampleSize() {return "o tamanho da linha e encha exemplos na legenda (relativo a 1)";}
    /**
     * The three custom-legend tooltips: edit the custom text, reset it to the default, or use it
     * in place of the generated legend.
     */
    public String legendEdit() {return "Edite o texto da legenda feita sob encomenda.";}
    public String legendResetToDefault() {return "Restaure o texto da legenda feita sob encomenda à opção.";}
    public String legendUseCustomLegend() {return "Use o texto feito sob encomenda da legenda, texto não automaticamente gerado da legenda.";}
    public String whichMapLayer() {return "Especifique que camada do mapa você quer editar.";}
    public String mapLayerUp() {return "Mova esta camada do mapa acima mais altamente sobre da lista de camadas do mapa.";}
    public String mapLayerDown() {return "Abaixe esta camada do mapa mais baixo na lista de camadas do mapa.";}
    public String mapLayerCopy() {return "Faça um outro mapa mergulhar que seja uma cópia desta camada do mapa.";}
    public String mapLayerDelete() {return "Suprima esta camada do mapa.";}
    /**
     * The text offers three forms: "." for the default, "1" for a few item types, and "1-15" for
     * all of them; textDetail uses the same forms.
     */
    public String objectDetail() {return "Especifique que tipos de artigos a desenhar (\".\"=a opção, \"1\"=algumas, ou \"1-15\"=tudo).";}
    public String mapHelp() {return "Exiba uma descrição do que está em cada arquivo de dados de mapa.";}
    public String textDetail() {return "Especifique que artigos do texto a desenhar (\".\"=a opção, \"1\"=algumas, ou \"1-15\"=tudo).";}
    public String mapFile() {return "Escolha que a lima do mapa será a fonte de dados do mapa para esta camada do mapa.";}
    public String toMapDefault() {return " à opção do mapa.";}
    /**
     * Tooltip for a place-name search; the text states that partial names are accepted and case
     * does not matter.
     */
    public String searchFor() {return "Procurare por um lugar (os nomes parciais são aprovados) (não caso sensível).";}
    public String theCenterOfTheAxis() {return "o centro da linha central";}
    /**
     * Ends with "de " so an axis name can follow directly; theCenter2 holds the closing half.
     * theRange and theRange2 follow the same pattern.
     */
    public String theCenter() {return "o centro da linha central de ";}
    public String theCenter2() {return "";}
    public String toTheBeginning() {return " ao começo.";}
    /**
     * Label for the percentage of the graph that center + and - shift by.
     */
    public String theCenterShift() {return "a porcentagem do gráfico que é deslocado com centro + -";}
    public String theAxisRange() {return "a escala da linha central";}
    public String theRange() {return "a escala da linha central de ";}
    public String theRange2() {return "";}
    /**
     * Tooltip for the two standard parallels of a conic map projection, along which scale is
     * exact.
     */
    public String conicParallel() {return "Ao longo destas duas paralelas, a escala do mapa está exatamente correta.";}
    public String pick() {return "Escolha um nome de lugar da lista de nomes combinando.";}
    public String lineDetail() {return "Especifique o nível do detalhe usado desenhar linhas no mapa.";}
    public String isotropic() {return "Faça a escala no X e Y axes o mesmo.";}
    /**
     * Built at run time: "A distância da divisão para tiquetaques 1, grade 1, e etiquetas" + " ( .
     * = a opção)" + "." gives the whole sentence; division2 is built the same way for the
     * secondary ticks and grid.
     */
    public String division1() {return
            "A distância da divisão para tiquetaques 1, grade 1, e etiquetas" +
            dotEqualsDefault() + ".";}
    public String division2() {return
            "A distância da divisão para os tiquetaques 2, e grade 2" +
            dotEqualsDefault() + ".";}
    /**
     * Tooltip for one control that resets low, high and the divisions to their defaults.
     */
    public String lowHighDivisionsDefault() {return "Baixo, elevado ajustados, e divisões a optar.";}
    /**
     * Three lines about dragging and where an object can be grabbed: at its marked points and
     * along lines between them.
     */
    public String moveObject() {return
            "Para mover um objeto, arraste-o a sua posição nova.\n" +
            "Os objetos são pickable nos pontos marcados e ao\n" +
            "longo das linhas entre pontos marcados.\n " ;}     
    /**
     * After a blank line the text warns that a single click in the drawing also makes a copy at
     * the original position.
     */
    public String copyObject() {return 
            "Para copí um objeto, arraste-o a onde você\n" +
            "quer a cópia estar.  Os objetos são pickable\n" +
            "nos pontos marcados e ao longo das linhas entre\n" +
            "pontos marcados.\n" +
            "\n" +
            "Beware! Um clique simples do rato na área\n" +
            "desenhando fará uma cópia do objeto o mais\n" +
            "próximo na posição original.  Mais tarde, você\n" +
            "quererá saber porque há duas cópias desse objeto.\n " ;}
    /**
     * Step 1a breaks after its first line and ends mid-sentence with "objetos ", so an object-type
     * name fits next; pickBox1b starts with five-space indentation to continue the step.
     */
    public String pickBox1a() {return "1) Especificam a posição de uma caixa (arrastando os cantos)\n" +
            "     que contenha um ou mais ponto dos objetos ";}
    public String pickBox1b() {return 
            "     adicionais que você quer editar (ou para incorporar\n" +
            "     abaixo X, y).";} 
    /**
     * Same split as the box steps: 1a ends with "objetos " and 1b starts with a space, so the
     * inserted type name fits between.
     */
    public String pickGroups1a() {return 
            "1) Especificam que grupos (para o exemplo, '0-3, 5') tenha\n" +
            "     os objetos ";}
    public String pickGroups1b() {return " adicionais que você quer editar.";} 
    /**
     * Intro and step 1 of the boxed point move; pointsBoxedMove2 and pointsBoxedMove3 give steps 2
     * and 3.
     */
    public String pointsBoxedMove1() {return "Isto deixa-o mover todos os pontos na caixa\n" +
            "(ou nas bordas) pela distância e pelo sentido\n" +
            "especificados pela seta.\n" +
            "\n" +
            "1) Especifique a posição da caixa (arrastando\n" + 
            "     os cantos) e da seta (arrastando a base\n" +
            "     e a ponta).\n " ;}
    public String pointsBoxedMove2() {return "2) Premere OK.";}
    /**
     * Step 3 lists its first option; pointsBoxedMove3b and pointsBoxedMove3c each begin with two
     * spaces and give the other options, undo or close.
     */
    public String pointsBoxedMove3() {return "3) Então:\n" +
            "     Faça-o outra vez (etapas 1 e 2), ou";}
    public String pointsBoxedMove3b() {return "  Undo a última mudança, ou ";}
    public String pointsBoxedMove3c() {return "  Feche esta caixa de diálogo.";}
    /**
     * Two lines plus a trailing newline and space describing how every reference to an old color
     * is replaced with a new one.
     */
    public String changeColor() {return 
            "Isto deixa-o mudar todas as referências à cor velha em\n" +
            "referências à cor nova.\n " ;} 
    /**
     * The text states there are 15 font slots, and objects pick a font by slot number; if the slot
     * count changes elsewhere, this text must be changed to match.
     */
    public String loadFontsMessage() {return 
            "Isto deixa-o carregar famílias diferentes da\n" +
            "pia batismal nos 15 entalhes da pia batismal.\n" +
            "Os objetos com texto (para o exemplo, os\n" +
            "objetos do texto e do ellipse) têm um atributo\n" +
            "da pia batismal que especifique que pia batismal\n" +
            "(baseada no número do entalhe da pia batismal)\n" +
            "é ser usado.\n " ;} 
    /**
     * Four lines saying the screen font size sets the height used in menus, dialogs and help.
     */
    public String fontSizeMessage() {return
            "O tamanho da pia batismal da tela\n" +
            "determina a altura da pia batismal\n" +
            "usada para os menus, os diálogos, e\n" +
            "as mensagens da ajuda.\n " ;}
    /**
     * Drawing-settings tooltips follow. scale, pageSize and margins each have a CM variant that
     * differs only in the unit named, so edits should keep each pair in step.
     */
    public String unitsName() {return "O nome das unidades que você quer trabalhar com: polegadas, cm, pixels.";}
    public String xMinMaxBounds() {return "O mínimo e os valores máximos de x que você quer trabalhar com no desenho.";}
    public String yMinMaxBounds() {return "O mínimo e os valores máximos de y que você quer trabalhar com no desenho.";}
    public String scale() {return "A escala para o desenho (1 polegada na tela ou na impressora representa unidades ' de x ').";}
    public String scaleCM() {return "A escala para o desenho (1 cm na tela ou na impressora representa unidades ' de x ').";}
    public String display() {return "Determina que unidades estão indicadas para coordenadas desenhando quando você mover o cursor.";}
    public String resultingSize() {return "Este tamanho do desenho (dado o x e o y limita e a escala do desenho).";}
    public String gridSize() {return "A distância entre pontos de grade quando você posicionar objetos quando você os criar ou mover.";}
    public String drawGrid() {return "Quando verificada, a grade (uma disposição dos pontos) é desenhada na tela.";}
    public String pageSize() {return "O tamanho da página, nas polegadas, é usado para imprimir e alguma ' lima: excepto tipos da lima do a.";}
    public String pageSizeCM() {return "O tamanho da página, no cm, é usado para imprimir e alguma ' lima: excepto tipos da lima do a.";}
    public String commonNames() {return "Isto ajusta ' unidades conhecidas ' com um nome comum, padrão da unidade.";}
    public String commonSizes() {return "Isto ajusta ' a largura da página, altura ' com um tamanho comum, padrão da página.";}
    public String margins() {return "Para imprimir, as margens (nas polegadas) da borda do papel ao desenho.";}
    public String marginsCM() {return "Para imprimir, as margens (no cm) da borda do papel ao desenho.";}
    public String centerTheDrawing() {return "Ajuste a esquerda e as margens inferiores para centrar o desenho no papel.";}
    public String author() {return "Isto identifica o autor e é posto nos eps, pdf, e as limas do cgm.";}
    /**
     * A lowercase label; the checkbox hints that follow all begin with "Quando verificad...".
     */
    public String minimumLineWidth() {return "a largura mínima da linha para todas as linhas no desenho";}
    public String drawColorsAs() {return "Isto muda (on-the-fly) como as cores à excepção de preto e do branco são desenhadas.";}
    public String systemFonts() {return "Quando verificadas, as pias batismais do sistema são usadas sempre que possível.";}
    public String drawBoldMarkers() {return "Quando verificados, os marcadores são desenhados com uma pia batismal bold(realce).";}
    public String drawLinesThroughMarkers() {return "Quando verificadas, as linhas que conectam marcadores são desenhadas através dos marcadores.";}
    public String drawErrorBarsThroughMarkers() {return "Quando verificadas, as linhas da barra do erro são desenhadas através dos marcadores em objetos do gráfico.";}
    public String drawCapsOnErrorBars() {return "Quando verificadas, as linhas horizontais pequenas são desenhadas nas extremidades de barras do erro em objetos do gráfico.";} 
    public String missingValuesMakeGaps() {return "Quando verificados, os valores faltando fazem aberturas ao representar graficamente dados.";} 
    /**
     * The text warns that turning this on can be slow for very large files.
     */
    public String enableUndoAll() {return "Quando verificado, undo todas as teclas em muitos diálogos será permitido (pode ser lento para limas muito grandes).";} 
    /**
     * A progress message ending in an ellipsis, not a tooltip.
     */
    public String settingUpUndoAll() {return "Ajustar-se acima undo tudo...";}
    /**
     * Thirteen lines about path aliases, with indented continuation lines. Each "\\" inside the
     * sample Windows paths yields one backslash in the displayed text.
     */
    public String pathAliasesMessage() {return 
            "Quando você move uma lima do draw para um outro computador, as\n" +
            "    referências às limas dos dados e da imagem podem tornar-se\n" +
            "    incorretas. Os pseudônimos do trajeto resolvem este problema dando\n" +
            "    os nomes (chamados do \" pseudônimos trajeto \";} para o exemplo\n" +
            "    os \" dados:: \") aos diretórios geralmente usados (chamados\n" +
            "    \" trajetos reais \";} para o exemplo de \"c:\\users\\bob\\data\\\"\n" +
            "    em um computador e de \"d:\\data\\\" em um outro computador).\n" +
            "Quando uma lima do draw é conservada, os nomes de lima dos dados e da\n" +
            "    imagem que começam com um nome real do trajeto estarão conservados\n" +
            "    com um trajeto aliás preferivelmente.\n" +
            "Então, quando a lima do draw é aberta no outro computador, os nomes\n" +
            "    de lima que começam com pseudônimos do trajeto serão mudados aos\n" +
            "    nomes reais novos do trajeto.\n " ;}
    /**
     * Two opening lines, then bullets marked "* " with two-space continuations. The bullets refer
     * to X[column] and Y[row] and state that column 1 is on the left and row 1 at the top.
     */
    public String createGraphArray() {return "Este diálogo ajuda-lhe criar e controlar uma 2d disposição de\n" +
            "objetos do gráfico.\n" +
            "* Isto cría ou suprime gráficos como necessitados.\n" +
            "* Isto não afeta os gráficos que não estão na disposição do\n" +
            "  gráfico.\n" +
            "* Cada gráfico terá uma série de dados, usando X[column] e\n" +
            "  Y[row].\n" +
            "* A coluna 1 (X1) está na esquerda. A fileira 1 (Y1) está no\n" +
            "  alto.\n" + 
            "* 'Tipo:  Gráficos justos das posições da disposição'; todos x\n" + 
            "  e y ajustados tipos restantes.\n" +
            "* Após ter criado uma disposição do gráfico, você pode editar\n" +
            "  os gráficos porque você editaria todos os outros gráficos.\n" +
            "* Há só um Graph Array por puxar. Usos subseqüentes de 'Create :\n" +
            "  Graph Array' há pouco modificam a ordem original de gráficos.\n " ;}
    /**
     * The edit counterpart of createGraphArray, with the same bullet layout; it quotes the 'Type'
     * and 'Layout Only' setting names.
     */
    public String editGraphArray() {return 
            "Esta caixa de diálogo o deixa mudar o tamanho, forma e posição\n" +
            "dos gráficos na ordem de gráficos.\n" +
            "* Finge que 'Type' seja colocado 'Layout Only'.\n" +
            "* Se você quer fazer mudanças mais extensas ao gráfico forme,\n" +
            "  use 'Create : Graph Array'.\n" +
            "* A qualquer hora, você pode editar os gráficos como você\n" +
            "  editaria qualquer outro gráfico.\n " ;} 
    /**
     * Graph-array labels: the column and row counts, the array's center, the spacing between
     * column and row centers, and a Y-axis offset.
     */
    public String theNColumns() {return "o número de colunas";}
    public String theNRows() {return "o número das fileiras";}
    public String theXCenter() {return "a posição de x para o centro da disposição";}
    public String theYCenter() {return "a posição de y para o centro da disposição";}
    public String theBetweenColumns() {return "a distância entre os centros das colunas";}
    public String theBetweenRows() {return "a distância entre os centros das fileiras";}
    public String theYAxisOffset() {return "o offset progressivo para da linha central de Y";}
    public String editTheGraphs() {return "Edite os gráficos relevantes.";}
    /**
     * A single step numbered 0, to be done first, that quotes menu paths.
     */
    public String barGraphDescription() {return 
            "0) Se você já não fez assim, use 'Datafile : 1' abrir\n" +
            "    ou criar um datafile com uma coluna de rótulos e\n" +
            "    um ou mais colunas de dados. (Veja CoStat\n" +
            "    'Statisics : Miscellaneous : Mean±2SD for Bar\n" +
            "    Graphs.)\n " ;}     
    /**
     * Four lines describing a pie chart built as a set of Ellipse objects from a labels column and
     * a data column.
     */
    public String pieDescription() {return
            "Dado um 'Datafile' com um 'Labels' coluna e um\n" +
            "'Data' coluna, este procedimento cria um quadro de\n" +
            "torta (ou plasmid traçam) criando um jogo de\n" +
            "objetos de Ellipse.\n " ;}
    /**
     * Common dialog button tooltips: close, apply, undo the last change, undo every change since
     * the dialog opened, and the nothing-to-undo notice.
     */
    public String close() {return "Feche esta caixa de diálogo.";}
    public String apply() {return "Aplique as mudanças.";}
    public String undoLastChange() {return "Undo a última mudança.";}
    public String undoDialog() {return "Undo todas as mudanças feitas desde incorporar este diálogo.";}
    public String nothingToUndo() {return "Não há nada undo.";}
    /**
     * Zoom-box steps 1 and 2 are separate methods; zoomBoxMessageOr gives the alternative of
     * typing the zoom factor, stated as defaulting to 1.
     */
    public String zoomBoxMessage1() {return  
            "1) Especificam uma área encaixotada no\n" +
            "     desenho arrastando os cantos da\n" +
            "     caixa (ou incorpore x, y abaixo).";} 
    public String zoomBoxMessage2() {return 
            "2) Pressionam ESTÁ BEM para zumbir dentro\n" +
            "     na área encaixotada.";} 
    public String zoomBoxMessageOr() {return  
            "Ou, especifique o fator do zoom diretamente\n" +
            "     (default=1).";} 

    /**
     * Registration prompts: the user's full name with a quoted sample, the registration number,
     * and a check of registration status.
     */
    public String yourName() {return "Your first and last name (for example, \"John Smith\").";} 
    public String registrationNumber() {return "Your registration number for CoPlot.";} 
    public String amIRegistered() {return "Check if you are now registered.";} 


}
