/*
 * Supplies Portuguese help text through the PTranslate2 interface, one finished String per public
 * method: lessons, two quick-start guides and notes for users moving from the older DOS programs.
 * Nine of the eleven methods return nothing but joined string literals. The compiler folds each
 * into one interned constant, so every call returns the same text at no run-time cost. lesson3 and
 * lesson4 instead build their result on each call from blocks supplied by a new
 * TTranslate2Portuguese. The class has no fields, so instances hold no state and the methods may
 * be called in any order.
 */
package com.selvinex;

/** 
 * This is one of the translation classes for CoPlot.
 * This class is Portuguese.
 *
 */
public class PTranslate2Portuguese implements PTranslate2 {

    /** 
     * This is one of a series of lessons.
     *
     * @return a description of the lesson 1
     */
    public String lesson1() {
    // The literal pieces join into one constant with no separator between them, so every visible
    // line break comes from its own "\n". The extra source indentation on continuation pieces
    // never reaches the output; only spaces inside the quotes do, such as the three-space indent
    // under "-> " steps. Menu and attribute names stay in English inside single quotes. '&Aacute;'
    // and '<b>' are plain characters here and are not interpreted by this method. The range
    // 0..65535 given for groups spans 65536 numbers, which is 2^16. The text ends with three "\n",
    // leaving two blank lines after the last sentence.
    return 
                "Bem-vindo a CoPlot.\n" +
                "\n" +
                "O que é CoPlot?  CoPlot é um programa por fazer desenhos, notavelmente\n" +
                "desenhos com gráficos.  Usar isto:\n" +
                "\n" +
                "* Você pode criar tipos diferentes de objetos (linhas, áreas cheias,\n" +
                    "marcas, objetos de texto, elipses, imagens, gráficos, etc.)\n" +
                "\n" +
                "* Você pode editar os atributos dos objetos até que eles o se parecem\n" +
                    "queira que eles olhem.\n" +
                "\n" +
                "\n" +
                "====== Lição 1 - Criando e Editando Desenho Contestam ======\n" +
                "\n" +
                "CRIANDO UM OBJETO DE TEXTO\n" +
                "\n" +
                "Comecemos criando um objeto de texto.  As coisas que você aprende\n" +
                    "criando um objeto de texto serão úteis quando você criar outros tipos\n" +
                    "de objetos.\n" +
                "\n" +
                "-> Na barra de menus, 'Create : Text' (não 'Create : Big Text').\n" +
                "\n" +
                "-> Leia as instruções dentro o 'Create : Text' caixa de diálogo e cria\n" +
                    "   um objeto de texto que exibe o texto 'Oi, Mundo!'.\n" +
                "\n" +
                "\n" +
                "EDITANDO OS ATRIBUTOS DE UM OBJETO DE TEXTO\n" +
                "\n" +
                "Como diz a caixa de diálogo, você pode criar agora mais texto contesta,\n" +
                    "ou você há pouco pode editar o objeto de texto que você criou.\n" +
                "\n" +
                "-> Clique em 'Edit'.\n" +
                "\n" +
                "Uma caixa de diálogo intitulou 'Edit : Text' deveria se aparecer.  Há\n" +
                "pouco tem tudo dos atributos para o objeto de texto que você criou.\n" +
                "\n" +
                "Note que se você posicionar o cursor em cima de um atributo, uma\n" +
                    "descrição curta do atributo se aparece ao fundo partido da janela de\n" +
                    "CoPlot (embora pode ser obscurecido pela janela desta lição).\n" +
                "\n" +
                "Nos deixe mudar alguns dos atributos.\n" +
                "\n" +
                "-> Clique no puxe à direita abaixo lista de 'Font'.\n" +
                "\n" +
                "-> Clique em '1) tmsrmn' (Times Roman).\n" +
                "\n" +
                "Nota que a mudança é refletida no aparecimento do objeto.\n" +
                "\n" +
                "-> Faça tique-taque à direita na caixa de texto de 'Height'.\n" +
                "\n" +
                "-> Mude o texto para 0.2.\n" +
                "\n" +
                "-> Pressione o 'Enter' tecla.\n" +
                "\n" +
                "*** Esta é uma exigência incomum em CoPlot: Quando você estiver\n" +
                    "entrando em informação em uma caixa de texto, você tem que pressionar o\n" +
                    "'Enter' tecla para contar o programa você é entrando acabado a\n" +
                    "informação.\n" +
                "\n" +
                "Quando a informação em uma caixa de texto for numérica, há normalmente\n" +
                    "abotoa à direita da caixa de texto para simplificar aumentando ('+') ou\n" +
                    "diminuindo ('-') o valor.  Freqüentemente, também há um botão ('. ')\n" +
                    "adquirir o valor padrão.\n" +
                "\n" +
                "-> Pressione o '+' abotoe à direita de 'Text Height' e nota a mudança ao\n" +
                    "valor na caixa de texto e a mudança em pleno o texto no desenho.\n" +
                "\n" +
                "Objetos de texto podem ter uma forma puxada ao redor deles.  O botão à\n" +
                    "direita de 'Background Color' indica a cor de fundo atual (notDrawn).\n" +
                    "Fazendo tique-taque naquele botão deveriam conduzir a uma caixa de\n" +
                    "diálogo com muitos cores.\n" +
                "\n" +
                "-> Clique no 'notDrawn' abotoe à direita de 'Background Color'.\n" +
                "\n" +
                "-> Faça tique-taque em uma cor (por exemplo, vermelho 1).  A cor de\n" +
                    "   fundo do objeto mudará imediatamente.\n" +
                "\n" +
                "-> Clique duas vezes em uma cor.  A cor será selecionada e o\n" +
                    "   cor-chooser caixa de diálogo fechará.\n" +
                "\n" +
                "   A cor do esboço da forma é especificada pelo 'Line Color'\n" +
                    "   atributo.  Para a maioria atributos de cor, há alguns botões ao\n" +
                    "   direito distante para simplificar escolhendo cores comuns (por\n" +
                    "   exemplo, 'B' para preto, ou 'W' para branco) ou por fixar a cor\n" +
                    "   para 'notDrawn' (um botão em branco).\n" +
                "\n" +
                "-> Clique no 'B' abotoam ao direito distante de 'Line Color' mudar\n" +
                    "   a cor de linha para lustrar.\n" +
                "\n" +
                "   A forma padrã é um retângulo, mas muitas formas estão disponíveis.\n" +
                "\n" +
                "-> Clique em 'Shape Type'.\n" +
                "\n" +
                "-> Clique em 'Ellipse, 2 wide'.\n" +
                "\n" +
                "Atributos de texto têm muitos outros atributos.\n" +
                "\n" +
                "* Através de padrão, o 'Width' e 'Height' atributos da forma são\n" +
                    "fixados '.' quais meios o padrão (que há pouco é maior que é necessário\n" +
                    "cercar o texto).  Você pode especificar uma largura ou valor de altura\n" +
                    "se você quiser.  Se a largura ou valor de altura que você especifica\n" +
                    "forem menores que o padrão, CoPlot ainda usará o padrão.\n" +
                "\n" +
                "* Você pode fazer um objeto de texto que exibe uma forma, mas nenhum\n" +
                    "texto, fixando o 'Text Color' para notDrawn (só trinco no botão em\n" +
                    "branco à direita de 'Text Color').  O tamanho padrão será muito\n" +
                    "pequeno, desde que lá não é nenhum texto.  Assim, use 'Width' e\n" +
                    "'Height' fixar o tamanho da forma.\n" +
                "\n" +
                "* Através de padrão, a forma do texto é centrada no ponto no que você\n" +
                    "clicou quando você criou o objeto de texto.  Você pode usar 'Shape V\n" +
                    "Align' e 'Shape H Align' mudar o alinhamento vertical e horizontal da\n" +
                    "forma relativo para aquele ponto.\n" +
                "\n" +
                "* Através de padrão, o texto é centrado dentro da forma do texto.  Você\n" +
                    "pode usar posição de texto para mudar posição do texto dentro da forma\n" +
                    "(embora os efeitos são mínimos, a menos que o 'Shape Width' e 'Shape\n" +
                    "Height' é maior que os valores padrões).\n" +
                "\n" +
                "* O próprio texto pode ter caráter diferente de os caráter em seu\n" +
                    "teclado.  Todos estes outros caráter foram determinados nomes com os\n" +
                    "quais começam '&' e termina com ';'. por exemplo,\n" +
                "\n" +
                "  -> Mecanografe '&Aacute;' no campo de texto à direita de 'Text' e\n" +
                "     pressiona o 'Enter' tecla. O texto no desenho deveria mudar 'Á'.\n" +
                "\n" +
                "     Pessoas familiar com HTML estes nomes reconhecerão como HTML\n" +
                "     'character entities'. CoPlot apóia tudo das HTML caráter entidades\n" +
                "     standards, mas também soma centenas de outros.\n" +
                "\n" +
                "     Considerando que é difícil de se lembrar de tudo das entidades\n" +
                "     de caráter, CoPlot tem um sistema para simplificar escolhendo\n" +
                "     caráter.\n" +
                "\n" +
                "  -> Clique no '&' abotoe à direita do 'Text' caixa de texto. Uma\n" +
                "     caixa de diálogo deveria se aparecer.\n" +
                "\n" +
                "  -> Mude o 'Group', para um grupo de caráter você está\n" +
                "     interessado dentro (por exemplo, 'Greek'). Você deveria ver tudo\n" +
                "     então dos caráter disponíveis naquele grupo.\n" +
                "\n" +
                "  -> Faça tique-taque em um caráter (por exemplo, o símbolo de pi)\n" +
                "     inserir a entidade de caráter correspondente no texto no local\n" +
                "     atual do sinal de intercalação de inserção de texto.\n" +
                "\n" +
                "  -> Clique no 'Close' botão para fechar o caráter-picker caixa de\n" +
                "     diálogo. Sugestão: No futuro, se você clicar duas vezes, o caráter\n" +
                "     será inserido e o caráter-picker caixa de diálogo será fechada.\n" +
                "\n" +
                "  -> Se lembre de pressionar o 'Enter' tecla no 'Text' caixa de\n" +
                "     texto quando você é editando terminados o texto em ordem entrar na\n" +
                "     mudança e ver a mudança no desenho.\n" +
                "\n" +
                "* Você pode acrescentar comandos ao texto fazer partes do tipo negrito\n" +
                    "de texto, itálico, sublinhou, etc.  Todos estes atributos são\n" +
                    "especificados por pouco comanda que você digite dentro do texto.  Por\n" +
                    "exemplo, '<b>' fará tipo negrito de texto subseqüente e '</b>' não fará\n" +
                    "para texto subseqüente tipo negrito.\n" +
                "\n" +
                "  -> Mecanografe 'Isto é <b>bold </b>.' no campo de texto à direita de\n" +
                "     'Text' e pressiona o 'Enter' tecla. O texto no desenho deveria\n" +
                "     mudar 'Este é bold', mas com a palavra 'bold' puxado mais negrito\n" +
                "     que o outro texto.\n" +
                "\n" +
                "     Se você conhecer HTML, você reconhecerá estes como etiquetas\n" +
                "     de HTML standards. CoPlot apóia muitas das etiquetas de HTML\n" +
                "     standards, mas também soma muitos outros.\n" +
                "\n" +
                "     Considerando que é difícil de se lembrar de tudo das\n" +
                "     etiquetas, CoPlot tem um sistema para simplificar escolhendo\n" +
                "     etiquetas.\n" +
                "\n" +
                "  -> Clique no '<>' abotoe à direita do 'Text' caixa de texto.\n" +
                "\n" +
                "  -> Clique aceso dos nomes de etiqueta na lista (por exemplo,\n" +
                "     'italics  - on'). A etiqueta atual (por exemplo, '<i>') será\n" +
                "     inserido no texto no local atual do sinal de intercalação de\n" +
                "     inserção de texto.\n" +
                "\n" +
                "  -> Se lembre de pressionar o 'Enter' tecla no 'Text' caixa de\n" +
                "     texto quando você é editando terminados o texto, entrar na mudança\n" +
                "     e ver a mudança no desenho.\n" +
                "\n" +
                "\n" +
                "-> Fechar o 'Edit : Text' caixa de diálogo, clique no 'X' abotoam\n" +
                    "   ao direito superior distante da caixa de diálogo ou clicam no\n" +
                    "   'Close' botão ao mais baixo direito distante.\n" +
                "\n" +
                "\n" +
                "BOTÕES AO FUNDO DO 'EDIT : TEXT' CAIXA DE DIÁLOGO\n" +
                "\n" +
                "Há vários outros botões ao fundo do 'Edit : Text' caixa de diálogo.  A\n" +
                    "maioria tem explicações nas caixas de caixa de diálogo para cima as que\n" +
                    "estouram, mas aqui é uma avaliação:\n" +
                "\n" +
                "* 'Pick' - mais Cedo nesta lição, você viu como editar um objeto que\n" +
                    "você há pouco tinha criado.  Mas o 'Edit' caixas de caixa de diálogo\n" +
                    "podem editar mais que um contesta de cada vez.  O 'Pick' botões\n" +
                    "conduzem a alguns modos diferentes para escolher objetos adicionais do\n" +
                    "mesmo tipo de forma que você pode os editar ao mesmo tempo.\n" +
                "\n" +
                "* 'Unpick One' - Se você escolheu alguns objetos que você não quer\n" +
                    "editar, isto o deixa os desfazer-escolher.\n" +
                "\n" +
                "* 'Move', 'Copy' - há várias opções por mover e copiar os objetos\n" +
                    "escolhidos.  Há opções simples: 'Move One', 'Move All', 'Move Point'\n" +
                    "deixe arraste pontos ou objetos com seu mouse.  E há opções mais\n" +
                    "caprichosas: 'Move' e 'Copy' o deixe descrever precisamente como você\n" +
                    "quer mover, escala, e gira os objetos escolhidos.\n" +
                "\n" +
                "* 'Hide', 'Show' - Quando você criar um objeto de desenho novo, é\n" +
                    "acrescentado a uma lista de puxar objetos.  Quando o desenho é feito\n" +
                    "novo desenho, os objetos são tirados baseado na ordem deles/delas\n" +
                    "naquela lista.  Se objetos sobrepõem, o objeto mais tarde a lista\n" +
                    "parecerá escrever elaboradamente o objeto mais cedo na lista.  Se isto\n" +
                    "não for o que você quer, você pode usar 'Hide' (que move os objetos\n" +
                    "escolhidos ao começo da lista) ou 'Show' que move objetos ao fim da\n" +
                    "lista.\n" +
                "\n" +
                "* 'Make Invisible' - Às vezes é útil para poder fazer os objetos\n" +
                    "atualmente escolhidos invisível e então visível novamente.\n" +
                    "Inicialmente, este botão está rotulado 'Make Invisible' e clicando isto\n" +
                    "faz os objetos escolhidos invisível.  Então, está rotulado 'Make\n" +
                    "Visible' e clicando isto os faz visível.  Por exemplo, você poderia\n" +
                    "usar isto para verificar quais artigos são escolhidos atualmente.\n" +
                "\n" +
                "* 'Save In File' - salva há pouco os objetos atualmente escolhidos em\n" +
                    "um arquivo de desenho.  Isto pode ser útil quando você quiser salvar há\n" +
                    "pouco uma porção de um desenho.\n" +
                "\n" +
                "* 'Load From File' - (disponível só no 'Edit : Any Type' caixa de\n" +
                    "diálogo) carrega outro desenho este aqui em.  É útil que os objetos de\n" +
                    "desenho carregados são tratados como objetos escolhidos -- isso faz\n" +
                    "isto fácil mover (ou balança ou gira) os objetos novos.\n" +
                "\n" +
                "* 'Visible Groups' - Cada objeto pertence a um grupo.  São numerados\n" +
                    "grupos 0..65535.  'Visible Groups' deixa você pode escolher quais\n" +
                    "grupos de objetos são visíveis especificando uma lista de grupos\n" +
                    "visíveis (por exemplo '0-3, 5' ou 'all').  Também veja 'Drawing :\n" +
                    "Groups'.\n" +
                "\n" +
                "\n" +
                "OUTROS TIPOS CRIANDO DE PUXAR OBJETOS\n" +
                "\n" +
                "A maioria dos outros tipos de objetos em CoPlot é bem parecido a\n" +
                    "objetos de Texto: Você cria um objeto usando um 'Create' caixa de\n" +
                    "diálogo (por exemplo, 'Create : Path').  Depois, você pode editar\n" +
                    "qualquer objeto existente usando um 'Edit' caixa de diálogo (por\n" +
                    "exemplo, 'Edit : Path').  Isto é verdade para Texto Grande, Dimensão,\n" +
                    "Elipse, Imagem, e objetos de Caminho.  Objetos de gráfico são bem\n" +
                    "parecido, mas eles têm mais atributos e assim têm um mais complexo\n" +
                    "'Edit : Graph' caixa de diálogo.\n" +
                "\n" +
                "Só Ordem de Gráfico é realmente diferente.  Ordem de gráfico não é um\n" +
                    "tipo de objeto; ao invés, uma caixa de diálogo (chamou 'Graph Array' se\n" +
                    "você acessa isto por 'Create : Graph Array' ou 'Edit : Graph Array') é\n" +
                    "usado montar e manipular uma ordem de objetos de Gráfico.\n" +
                "\n" +
                "\n" +
                "Aqui é uma descrição dos outros tipos de puxar objetos:\n" +
                "\n" +
                "* 'Create : Big Text' - Objetos de Texto grandes são virtualmente\n" +
                    "idênticos a objetos de Texto.  A única diferença é que você editará o\n" +
                    "texto de objetos de Texto em um campo de texto simples (uma linha para\n" +
                    "entrada, embora o texto pode ter parágrafo e linebreak etiqueta).\n" +
                    "Quando você edita que o texto de Texto Grande contesta, um editor de\n" +
                    "texto se aparecerá de forma que você pode editar muitos texto.\n" +
                "\n" +
                "* 'Create : Dimension' - Um objeto de dimensão é um pedaço de texto com\n" +
                    "setas que estendem à esquerda e direito do texto para os dois pontos\n" +
                    "que você especifica.  O texto pode incluir etiquetas, há pouco igual um\n" +
                    "objeto de Texto, inclusive uma etiqueta especial, <dimension g> que\n" +
                    "exibições a distância entre os dois pontos.\n" +
                "\n" +
                "* 'Create : Ellipse' - Elipses têm um número grande de atributos que\n" +
                    "lhes permitem ser puxado muitos modos, por exemplo,: como círculos,\n" +
                    "arcos, elipses, tortas, que torta fatia, rosquinha (torus), etc.\n" +
                    "Elipses podem ter texto para identificar a elipse.  O texto pode\n" +
                    "incluir etiquetas, há pouco igual um objeto de Texto, inclusive uma\n" +
                    "etiqueta especial, <arcdimension d g> que exibições o Finish Angle\n" +
                    "menos o Start Angle.\n" +
                "\n" +
                "* 'Create : Graph' - 'Create : Graph' inicialmente cria um gráfico de\n" +
                    "XY standard, mas você pode mudar os atributos do gráfico para fazer\n" +
                    "isto em quaisquer de vários tipos de gráficos.  Você pode delinear\n" +
                    "dados e equações em um gráfico.  Cada parte de um gráfico (por\n" +
                    "exemplo, o 'X Axis Title') tem seu próprio jogo de atributos e então\n" +
                    "sua própria caixa de diálogo para administrar esses atributos.  Todas\n" +
                    "essas caixas de caixa de diálogo são acessíveis do 'Edit : Graph' caixa\n" +
                    "de diálogo.\n" +
                "\n" +
                "* 'Create : Image' - Uma imagem armazenada em um arquivo pode ser\n" +
                    "importada e pode ser puxada como parte do desenho.  Podem ser\n" +
                    "escaladas imagens a qualquer tamanho e podem ser giradas a qualquer\n" +
                    "ângulo.\n" +
                "\n" +
                "* 'Create : Path' - Um caminho é basicamente uma série de pontos e um\n" +
                    "jogo de atributos que descrevem como o caminho deveria ser puxado.  Os\n" +
                    "atributos permitem para caminhos ser puxado muitos modos, por exemplo,:\n" +
                    "como linhas simples, linhas curvadas, linhas curvadas com setas, uma\n" +
                    "série de marcas, áreas cheias, etc.\n" +
                "\n" +
                "* 'Create : Rectangle' - Este é um modo simples para criar um objeto de\n" +
                    "Texto com um (normalmente) forma retangular.  Ao contrário 'Create :\n" +
                    "Text', esta caixa de diálogo não insiste que você entre em texto para o\n" +
                    "objeto. Também, a posição do objeto está inicialmente definida através\n" +
                    "de dois pontos (dois cantos opostos do retângulo), nenhum.  Depois,\n" +
                    "você pode usar 'Edit : Text' editar o objeto de Text.\n" +
                "\n" +
                "* Isso que, Nenhum Objeto de Xxx? Freqüentemente, se você estiver\n" +
                    "procurando um tipo de puxar objeto que você sabe de algum outro\n" +
                    "programa, você deveria considerar usando o 'Ellipse' ou o 'Path'\n" +
                    "puxando objetos.  Eles são ambos mais flexível que eles parecem ser\n" +
                    "inicialmente.\n" +
                "\n" +
                "-> Por favor experimente com criar e editar cada dos tipos diferentes\n" +
                    "   de objetos.\n" +
                "\n" +
                "\n" +
                "BOTÕES POR CRIAR OBJETOS DE DESENHO\n" +
                "\n" +
                "O grupo de topo de botões ao longo da extremidade esquerda da janela de\n" +
                    "CoPlot é atalhos às opções no 'Create' menu.  Por exemplo, pressionando\n" +
                    "o botão de 't' é equivalente a escolher 'Create : Text'.  Note que se\n" +
                    "você posicionar o cursor mais de um dos botões, uma descrição curta\n" +
                    "será mostrada ao fundo da janela de CoPlot.\n" +
                "\n" +
                "\n" +
                "OUTROS MODOS PARA EDITAR OBJETOS DE DESENHO\n" +
                "\n" +
                "A maioria puxando programas esperam que você especifique os atributos\n" +
                    "de um objeto antes de você criasse o objeto.  CoPlot é o oposto:\n" +
                    "você cria o objeto, então edite seus atributos (imediatamente, ou\n" +
                    "qualquer hora no futuro).  Há vários modos para voltar o 'Edit' caixas\n" +
                    "de caixa de diálogo de forma que você podem editar mais adiante o\n" +
                    "desenho contesta você já criou.\n" +
                "\n" +
                "1) Você pode escolher 'Edit : Pick One' da barra de menus.  Isto conduz\n" +
                    "a uma caixa de diálogo que o deixa faça tique-taque em qualquer objeto\n" +
                    "(os escolher-pontos deles/delas são mostrados como blocos) adquirir o\n" +
                    "edite caixa de diálogo para aquele objeto.\n" +
                "\n" +
                "2) Pressionando o 'Pick One' botão de ícone na barra de botão é\n" +
                    "equivalente a escolher 'Edit : Pick One' do menu.\n" +
                "\n" +
                "3) Você pode escolher o tipo de objeto apropriado do 'Edit' menu (por\n" +
                    "exemplo 'Edit : Text').  Então, use um do 'Pick' opções para\n" +
                    "escolher o objeto ou objetos que você quer editar. 'Pick : One' é\n" +
                    "o geralmente usado, mas eles são todo úteis em situações diferentes.\n" +
                "\n" +
                "4) Você pode fazer tique-taque no botão apropriado no segundo grupo de\n" +
                    "botões ao longo da extremidade esquerda da janela de CoPlot.  Por\n" +
                    "exemplo, o botão que tem um azul 'E' no fundo e um preto 't', é\n" +
                    "equivalente a escolher 'Edit : Text' da barra de menus e pressionando\n" +
                    "então 'Pick One' naquela caixa de diálogo.\n" +
                "\n" +
                "5) Se nenhuma caixa de caixa de diálogo estiver aberta, você pode\n" +
                    "corrigir faça tique-taque no objeto (preferrably, se aproxima o ponto\n" +
                    "no que você clicou quando você criou o objeto).\n" +
                "\n" +
                "Quando você está usando um do 'Edit' caixas de caixa de diálogo, você\n" +
                    "pode editar mais de um objeto (do mesmo tipo) de cada vez.  Qualquer\n" +
                    "muda você faz aos atributos será aplicado a tudo dos objetos\n" +
                    "escolhidos.  Veja o 'Pick' botões perto do fundo do 'Edit' caixas de\n" +
                    "caixa de diálogo para modos vários para escolher objetos adicionais ser\n" +
                    "editado simultaneamente.\n" +
                "\n" +
                "-> Experimente com os modos diferentes de criar e editar objetos de\n" +
                "   texto.\n" +
                "\n" +
                "\n" +
                "O MANUAL ON-LINE\n" +
                "\n" +
                "Se você não puder entender algo, tente localizar e ler a seção\n" +
                    "pertinente do manual on-line (use um browser para ver coplot.htm).\n" +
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
    // Three sections follow the opening list, each headed by a line framed with '=' signs, in the
    // same order as the list. The worked scale in the text can be checked by hand: x running from
    // 0 to 10 km at a scale where 2 km becomes 1 physical inch gives 10 / 2 = 5 inches of width on
    // screen or paper. The page rule described is a plain comparison: a Page Width of 11 against a
    // Page Height of 8.5 selects landscape. The bullet list under 'Other' uses a three-space
    // indent inside the quotes, so that indent is part of the returned text.
    return 
                "Esta lição descreve outras partes de CoPlot, notavelmente,:\n" +
                " * Outras opções no 'Edit' menu.\n" +
                " * O 'Drawing' menu.\n" +
                " * O 'Screen' menu.\n" +
                "\n" +
                "\n" +
                "=============== Outras Opções Em O 'Edit' Menu ===============\n" +
                "\n" +
                "O 'Edit' menu tem muitos modos para editar objetos existentes:\n" +
                "\n" +
                "* Como descrito em Lição 1, você pode escolher o tipo de objeto\n" +
                    "apropriado do 'Edit' menu (por exemplo 'Edit : Text'). Então, use\n" +
                    "um do 'Pick' opções para escolher o objeto ou objetos que você\n" +
                    "quer editar. 'Pick : One' é o geralmente usado, mas eles são todo\n" +
                    "úteis em situações diferentes.  'Pick : One' o deixa clicar aceso\n" +
                    "ou mais daquele tipo de objeto que você quer editar ao mesmo tempo.\n" +
                "\n" +
                "Ou, você pode clicar aceso do 'E'dit abotoa na extremidade esquerda\n" +
                    "da janela de CoPlot.\n" +
                "\n" +
                "Sugestões por Escolher Objetos - Quando você criar um objeto, você\n" +
                    "identifica seu local marcando um caminho (um ou mais pontos conectados\n" +
                    "por linhas diretas).  Quando você quiser escolher um objeto, você\n" +
                    "precisa clicar em ou se aproximar aquele caminho.  Assim, você precisa\n" +
                    "fazer tique-taque ao centro de um gráfico, mas você pode fazer\n" +
                    "tique-taque em qualquer lugar ao longo de um objeto de caminho.\n" +
                "\n" +
                "* 'Edit : Any Type' - o deixa escolher um ou mais objetos de tipos\n" +
                    "diferentes e os edita como um grupo.  Porque tipos diferentes de\n" +
                    "objetos têm atributos diferentes, você não pode editar os atributos\n" +
                    "deles/delas, mas você pode mover, pode copiar, ou pode excluir os\n" +
                    "objetos como um grupo.\n" +
                "\n" +
                "* 'Edit : Objects' - o deixa movimento depressa, copie, exclua, oculte,\n" +
                    "ou espetáculo objetos individuais.\n" +
                "\n" +
                "* 'Edit : Points Move' - o deixa mover os pontos individuais definiam\n" +
                    "o local de um objeto.\n" +
                "\n" +
                "* Se lembre que se todas as caixas de caixa de diálogo estiverem\n" +
                    "fechadas, você pode editar um objeto por direito que clica em ou se\n" +
                    "aproxima os pontos que você posicionava o objeto (há pouco igual 'Edit\n" +
                    ": Pick One').  Você pode editar os atributos daquele objeto então.\n" +
                    "Você também pode escolher objetos adicionais do mesmo tipo para editar\n" +
                    "simultaneamente.\n" +
                "\n" +
                "\n" +
                "==================== O 'Drawing' Menu ====================\n" +
                "\n" +
                "O 'Drawing' menu tem opções que afetam o desenho inteiro, enquanto\n" +
                    "incluindo:\n" +
                "\n" +
                "* 'Background Color' - o deixa especificar a cor de fundo do desenho.\n" +
                "\n" +
                "* 'Coordinates' - Isto o deixa montar o sistema de coordenada de\n" +
                    "desenho (o mínimo e máximo avalia das unidades você trabalha com em\n" +
                    "seu desenho).  Também conecta o desenho coordena a coordenadas\n" +
                    "físicas (para a tela e a impressora) por um 'Scale' fator (puxando\n" +
                    "unidades de coordenada por polegada, ou por cm).\n" +
                "\n" +
                "A área de desenho é uma caixa retangular.  Você pode especificar\n" +
                    "qualquer sistema de coordenada que você quer para a área de desenho; o\n" +
                    "padrão é polegadas. O sistema de coordenada sempre é baseado ao mais\n" +
                    "baixo partiu do desenho, com valores de x,y que aumentam à direita e\n" +
                    "para cima.  O sistema de coordenada sempre é isotropic (uma unidade ao\n" +
                    "longo do eixo de x é contanto que uma unidade ao longo do eixo de y).\n" +
                    "A informação de coordenada é salvada no .draw que puxa arquivo.\n" +
                "\n" +
                "Na tela e quando imprimindo ou salvando a um arquivo de gráficos, o\n" +
                    "'Scale' fixando para convertido as coordenadas usuário-definidas do\n" +
                    "desenho no tamanho físico atual.  Por exemplo, você poderia montar um\n" +
                    "desenho com x coordena de 0 a 10 km e fixou o 'Scale' de forma que '2\n" +
                    "km' no desenho se torna 1 polegada física na tela ou impressora.\n" +
                "\n" +
                "Quando você imprime um desenho ou salva isto a alguns tipos de arquivos\n" +
                    "de gráficos de vetor (por exemplo, eps PostScript, pdf Acrobático, HPGL/2\n" +
                    "B*W e Cor), a área de desenho é posicionada na página baseado na\n" +
                    "Balança, Largura de Página, Altura de Página, Margem Esquerda, e\n" +
                    "configurações de Margem de Fundo.  Se o valor de Largura de Página for\n" +
                    "maior que o valor de Altura de Página, o desenho será imprimido em\n" +
                    "orientação de paisagem.\n" +
                "\n" +
                "* 'Groups' - Cada objeto pertence a um grupo.  São numerados grupos\n" +
                "0..65535.  'Drawing : Groups' deixa você pode escolher quais grupos de\n" +
                "objetos são visíveis especificando uma lista de grupos visíveis (por\n" +
                "exemplo '0-3, 5' ou 'all').  Você pode usar grupos como se eles fossem\n" +
                "desenhos separados (quer dizer, camadas) dentro de um arquivo de .draw.\n" +
                    "Ou, você pode usar grupos como um modo para CoPlot para remember\n" +
                    "um grupo de objetos escolhidos (por exemplo, para um componente\n" +
                    "que é tirado com vários objetos que fazem parte de um desenho)\n" +
                    "desde que é fácil de escolher objetos pelo número de grupo\n" +
                    "deles/delas.\n" +
                "\n" +
                "'Drawing : Groups' também tem botões que o deixaram usar grupos para\n" +
                "animação.  Animação é possível porque CoPlot pode mostrar uma série de\n" +
                "grupos muito depressa.\n" +
                "\n" +
                "* 'List Of Files' - Esta caixa de diálogo mostra uma lista de dados e\n" +
                "arquivos de imagem usada por este desenho.  Isto é útil se você quiser\n" +
                "enviar o desenho (e todos os arquivos relacionados) para outra pessoa.\n" +
                "\n" +
                "* 'Load Fonts' - o deixa carregar outras fontes para uso neste desenho.\n" +
                "\n" +
                "* 'Other' - tem várias outras configurações relacionadas ao desenho\n" +
                    "   atual:\n" +
                    "   * 'Author' - o autor\n" +
                    "   * 'Minimum line width' - largura de linha mínima\n" +
                    "   * 'Use system fonts' - use fontes de sistema\n" +
                    "   * 'Draw bold markers' - puxe marcas negrito\n" +
                    "   * 'Draw lines through markers' - desenhe linhas por marcas\n" +
                    "   * 'Draw error bars through markers' - puxe barras de erro por marcas\n" +
                    "   * 'Draw caps on error bars' - puxe bonés em barras de erro\n" +
                    "   * 'Ignore missing values' - ignore valores perdidos\n" +
                "\n" +
                "* 'Zoom Box' - o deixe fechar a câmara para ver uma porção do desenho\n" +
                "  em detalhes, ou zuna fora.\n" +
                "\n" +
                "\n" +
                "==================== O 'Screen' Menu ====================\n" +
                "\n" +
                "O 'Screen' menu tem opções que afetam o aparecimento da tela e o\n" +
                    "aparecimento do desenho na tela.  Estas preferências são salvadas\n" +
                    "automaticamente (em um arquivo chamado coplot.pref) para o da próxima\n" +
                    "vez você usa CoPlot.\n" +
                "\n" +
                "* 'Redraw' - faz novo desenho a tela quando a imagem de tela foi\n" +
                "estragada.  Esta é a uma configuração neste menu que é imediatamente\n" +
                "aplicado e não é armazenado no arquivo de coplot.pref.\n" +
                "\n" +
                "* 'Automatic Redraw' - Este é um artigo conferir-capaz que\n" +
                "determina se o desenho é feito novo desenho cada tempo que uma\n" +
                "mudança é feita.\n" +
                "\n" +
                "* 'Dialog Boxes Inside Main Window' - Isto controla onde a caixa\n" +
                "de diálogo se aparece (dentro da janela principal ou fora de).\n" +
                "\n" +
                "* 'Fix MenuBar' - Às vezes o texto dos artigos na barra de menus\n" +
                "é adulterado quando você primeiro carga o programa.  Escolhendo\n" +
                "isto fixarão isto.\n" +
                "\n" +
                "* 'Font Size' - Isto o deixa mudar o tamanho das fontes de\n" +
                "sistema usado para menus, caixas de caixa de diálogo, e a linha\n" +
                "de ajuda.\n" +
                "\n" +
                "* 'Language' - Isto o deixa escolher o idioma usado para a\n" +
                "maioria das mensagens de ajuda de um-linha exibido na linha de\n" +
                "status da janela principal.\n" +
                "\n" +
                "* 'Path Alias' - Simplificar arquivos comoventes a pastas\n" +
                "diferentes em computadores diferentes, isto o deixa define\n" +
                "pseudônimos de caminho.\n" +
                "\n" +
                "* 'Show CoText' - Isto cria um exemplo de CoText, o editor de\n" +
                "texto que é construído em CoPlot, e exibições isto.\n" +
                "\n" +
                "* 'Text-Only Buttons' - Quando isto é conferido, os botões\n" +
                "corrigem debaixo do menu principal só mostrará texto, não\n" +
                "imagens e texto.\n" +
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
       // the dialog shortcuts text comes from the Portuguese translation
       TTranslate2 translate = new TTranslate2Portuguese();

    // Lesson 3 text. The Portuguese part lists shortcuts as pairs of lines: the first "* " line
    // names the action and the second "* " line explains how to do it. Keep each pair together and
    // in that order. Each pair is separated by one blank line, and the block ends with two "\n",
    // so the appended dialog shortcut text starts after a blank line. Because one operand is a
    // method call, the result is not a constant expression: it is built again on every call,
    // together with a new Portuguese translator object. String concatenation turns a null result from
    // dialogShortcuts into the four characters "null" at the end of the lesson rather than
    // throwing. The description of the '+' and '-' buttons uses a 10 - 20% step. From a value of
    // 100, one press of '+' lands on a round value between 110 and 120, and '-' on one between 80
    // and 90.
    return 
                "Listado abaixo é os comandos (freqüentemente chamou atalhos) não são\n" +
                "listados que nos menus.\n" +
                "\n" +
                "* Trinco certo em um objeto para editar isto.\n" +
                "* Se nenhuma caixa de diálogo for ativa, você pode editar um objeto há\n" +
                "  pouco clicando em ou pode se aproximar isto (há pouco igual 'Edit :\n" +
                "  Pick One').  Você pode editar os atributos daquele objeto então.  Você\n" +
                "  também pode escolher objetos adicionais do mesmo tipo para editar\n" +
                "  simultaneamente.\n" +
                "\n" +
                "* Mova o '+' cursor.\n" +
                "* O '+' cursor se aparece quando o sistema de grade estiver em efeito\n" +
                "  (veja 'Drawing : Coordinates').  Indica o local do mais próximo ponto\n" +
                "  de grade. Quando se aparecer, você pode mover isto com seu mouse\n" +
                "  ou a seta tecla em seu teclado. Você também pode apertar Enter (como\n" +
                "  o botão de mouse esquerdo) ou Esc (como o botão de mouse certo). Se\n" +
                "  você usa que a seta tecla e então move o mouse (até mesmo um pedaço\n" +
                "  minúsculo), o '+' saltará para se aproximar o cursor do mouse atrás,\n" +
                "  assim você pode querer mover o cursor do mouse assim não está em\n" +
                "  cima do desenho.\n" +
                "\n" +
                "* Rolo de papel um pequeno para cima, abaixo, corrija, ou esquerda.\n" +
                "* Use os botões de seta aos fins das barras de rolagem.\n" +
                "\n" +
                "* Rolo de papel para cima ou abaixo um screenfull.\n" +
                "* Use o PgUp ou teclas de PgDn. Ou, clique acima ou debaixo do\n" +
                "  ativo-área-barra da barra de rolagem vertical.\n" +
                "\n" +
                "* Rolo de papel para o topo ou fundo do desenho.\n" +
                "* Use o Ctrl PgUp ou Ctrl teclas de PgDn.  Ou, arraste o\n" +
                "  ativo-área-barra da barra de rolagem vertical ao topo ou fundo de sua\n" +
                "  gama.\n" +
                "\n" +
                "* Rolo de papel partiu ou corrige um screenfull.\n" +
                "* Use o Home ou teclas de End.  Ou, clique à esquerda ou direito do\n" +
                "  ativo-área-barra da barra de rolagem horizontal.\n" +
                "\n" +
                "* Rolo de papel para a esquerda distante ou direito distante do desenho.\n" +
                "* Use o Ctrl Home ou Ctrl teclas de End.  Ou, arraste o\n" +
                "  ativo-área-barra da barra de rolagem horizontal à esquerda distante ou\n" +
                "  direito de sua gama.\n" +
                "\n" +
                "* '+' e '-' Botões.\n" +
                "* Muitas caixas de caixa de diálogo têm um widget de caixa de texto por\n" +
                "  entrar em um número e um + e um - abotoe à direita.  Os botões provêem\n" +
                "  um modo rápido para aumentar ou diminuir o valor.  Em a maioria dos\n" +
                "  casos, se você fizer tique-taque nos botões, o programa mudará o valor\n" +
                "  na caixa de texto ser um número agradável (um com poucos dígitos\n" +
                "  significantes) isso é 10 - 20% maior ou menor.\n" +
                "\n" +
                "  Algum dia, você poderia desejar que você há pouco pudesse pressionar\n" +
                "  no + ou - botão com seu mouse e tem o valor rapidamente aumento ou\n" +
                "  diminuição.  Você não pode, porque mouse pressiona em botões não\n" +
                "  trabalhe aquele modo.  Ao invés, faça tique-taque uma vez no botão\n" +
                "  (assim tem foco) e então sujeita a tecla de Enter. Isso terá o efeito\n" +
                "  desejado.\n" +
                "\n" +
                "* '.' Botões.\n" +
                "* Algumas caixas de caixa de diálogo têm um widget de caixa de texto\n" +
                "  por entrar em um número e um '.' abotoe à direita.  Estes botões\n" +
                "  provêem um modo rápido para voltar ao valor padrão por aquele atributo.\n" +
                "\n" +
                "* Pressione o Esc teclam para fechar qualquer caixa de diálogo.\n" +
                "* Pressione o Esc teclam para fechar qualquer caixa de diálogo da mesma\n" +
                "  maneira que se você tivesse feito tique-taque no ícone de íntimo-janela\n" +
                "  certo superior da caixa de diálogo.\n" +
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
       // Lesson 4 has no text of its own in this class. It is assembled entirely from the
       // Portuguese TTranslate2, the same class lesson 3 takes its appended block from.
       // Changes to the wording of this lesson therefore belong in that class. A new instance is
       // created on every call.
       TTranslate2 translate = new TTranslate2Portuguese();

    // Java evaluates the three calls left to right, so the pieces always appear in the order
    // macroMenu, macroMenuCoPlot, macroMenu2. Nothing is inserted between them. Any blank line
    // between sections must therefore come from the end of one piece or the start of the next. A
    // null from any of the calls becomes the four characters "null" at that point rather than an
    // exception. All three calls go to the one translator created just above, so they share
    // whatever state that object holds.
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
              // Four topics follow a general-tips part, each opened by a row of asterisks and a
              // title line. The grid advice relies on simple multiples. With a grid of 0.1, a
              // shape 0.6 wide reaches 0.3, which is three grid steps, to each side of its centre,
              // so lines snap to its edges. An electrical symbol at Text Height 0.2 on a 0.05 grid
              // spans 4 steps. In each path string, "\\" yields one backslash, so the reader sees
              // c:\cohort6\orgchart.draw?. The plasmid table's sizes total 1247 + 622 + 2509 + 647
              // = 5025 base pairs, and the pie sample's 3 and 97 total 100.
              return
                "Tipos diferentes de Desenhos\n" +
                "\n" +
                "CoPlot tem várias características que fazem isto bastante fácil de fazer\n" +
                    "vários tipos diferentes de desenhos que requereriam programas de software\n" +
                    "especializados caso contrário.  Estes incluem bloco diagramas, schematics\n" +
                    "elétrico, plasmids (mapas genéticos), e estruturas químicas. Aqui são\n" +
                    "instruções e sugestões por fazer estes tipos de desenhos.\n" +
                "\n" +
                "Tamanho de grade - Para todos estes desenhos, recomendamos nós que você\n" +
                "colocou 'Drawing : Coordinates : Grid Size' para um valor grosso (normalmente\n" +
                "0.1 se você está trabalhando em polegadas, ou 0.5 se você está trabalhando\n" +
                    "dentro cm).  Isto faz isto fácil de posicionar objetos à mão e ainda os tenha\n" +
                    "seja alinhado bem.\n" +
                "\n" +
                "Anotação - Todos estes tipos de desenhos freqüentemente precisam de rótulos de\n" +
                    "texto e setas.  Estas anotações podem ser criadas facilmente com 'Create :\n" +
                    "Text' e 'Create : Path' (use 'Edit : Path : Arrow Type Finish').\n" +
                "\n" +
                "Texto embutido Comanda - O texto nestes desenhos precisa freqüentemente de\n" +
                    "caráter incomuns (por exemplo, caráter gregos).  Use o '&' abotoe à direita\n" +
                    "das caixa de texto para ver listas de HTML-como entidades de caráter (nomeou\n" +
                    "caráter) que você pode escolher de.  O texto nestes desenhos precisa também\n" +
                    "freqüentemente formatar especial (por exemplo, subscrições, sobrescrito,\n" +
                    "itálicos).  Use o '<>' abotoe à direita das caixa de texto para ver uma lista\n" +
                    "de HTML-como formatar opções.\n" +
                "\n" +
                "Mudanças grandes - Para todos estes desenhos, ajuda se você souber exatamente\n" +
                "(ou pelo menos vagamente) o que você quer o desenho acabado para olhar como.\n" +
                "Mas se você não fizer, isso é certo, também.  O programa tem características\n" +
                "para facilitar fabricação mudanças grandes para um desenho.  Por exemplo:\n" +
                    "   * Quando você precisar mover alguns formas ou as linhas fixas deles/delas,\n" +
                        "      use 'Edit : Points Move' ou o 'Move Point' botão no toolbar.\n" +
                    "   * Quando você precisar mover uma seção do diagrama, use 'Edit : Points\n" +
                        "      Boxed Move'.\n" +
                    "   * O vários 'Pick' opções no 'Edit : Xxx' caixa de diálogo o deixadas\n" +
                        "      escolher vários objetos de forma que você podem os editar\n" +
                        "      simultaneamente. Por exemplo, você poderia escolher tudo dos objetos\n" +
                        "      de Text em um bloco diagrama e poderia mudar tudo do deles/delas\n" +
                        "      'Shape Width' e 'Shape Height' configurações simultaneamente.\n" +
                "\n" +
                "\n" +
                "******************************************************************\n" +
                "Bloco puxando Diagramas\n" +                   
                "\n" +
                "Porque podem ser puxados objetos de Text com formas várias ao redor do texto,\n" +
                    "eles podem ser usados para puxar o ' blocos em tipos vários de bloco diagramas\n" +
                    "(por exemplo, bloco tradicional diagramas, fluxogramas, organogramas, quadros\n" +
                    "de controle de qualidade, e UML esquematiza).  Se você segue as sugestões\n" +
                    "abaixo, enquanto puxando bloco diagramas serão mais fáceis e os resultados\n" +
                    "serão melhores.\n" +
                "\n" +
                "Use 'File : Open : CoPlot' abrir o desenho de amostra, 'orgchart.draw', na\n" +
                    "pasta de cohort6 (c:\\cohort6\\orgchart.draw?).  Como um exercício, você\n" +
                    "poderia tentar duplicar o desenho de amostra.\n" +
                "\n" +
                "* Coloque o 'Drawing : Coordinates : Grid Size' para 0.1 polegadas (ou 0.5 cm).\n" +
                "\n" +
                "* O bloco de edifício básico de um bloco diagrama é um objeto de Text com\n" +
                    "   alguma forma puxada ao redor do texto.\n" +
                    "   * Use 'Create : Text' criar um objeto de Text.\n" +
                    "   * 'Edit' o objeto de texto.\n" +
                    "   * O desenho de amostra usa 'Text Height: 0.07'.  Você pode querer usar\n" +
                        "      texto ligeiramente maior ou ligeiramente menor.\n" +
                    "   * Mude 'Background Color' para algo diferente de 'notDrawn' de forma que a\n" +
                        "      forma é visível.\n" +
                    "   * Selecione um satisfatório 'Shape Type'.\n" +
                    "   * Preserve 'Shape VAlign: Text Center'\n" +
                    "   * Preserve 'Shape HAlign: Center'\n" +
                    "   * Normalmente, você colocará 'Shape Width' e 'Shape Height' para os mesmos,\n" +
                        "      específicos valores (não só o padrão '.') de forma que todas as\n" +
                        "      formas é o mesmo tamanho.  Shape Width' e 'Shape Height' deveria ser\n" +
                        "      um múltiplo de 2 vezes o tamanho de grade.  Por exemplo, se o tamanho\n" +
                        "      de grade é que 0.1, larguras boas e alturas incluem 0.6, 0.8, 1.0,\n" +
                        "      1.2, etc.).  Considerando que as formas são centradas, a forma\n" +
                        "      estenderá para cima, abaixo, corrija, e preservou do ponto de centro\n" +
                        "      por um múltiplo do tamanho de grade.  Isso assegura que será fácil de\n" +
                        "      prender linhas (Caminho contesta) para as extremidades exatas das\n" +
                        "      formas.\n" +
                    "   * O desenho de amostra tem 'Line Color: notDrawn' mas usos 'Shape Shadow:\n" +
                        "      Lower Right'.  Você pode preferir usar configurações diferentes.\n" +
                        "      Nós também gostamos de Cores de Fundo claras (por exemplo, red0) e\n" +
                        "      Cores de Linha menos claras (por exemplo, red2).\n" +
                "\n" +
                "* Use 'Create : Path' desenhar as linhas que conectam as extremidades das\n" +
                "formas.\n" +
                "\n" +
                "* Quando você precisar mover alguns formas ou as linhas fixas deles/delas, use\n" +
                "'Edit : Points Move'.\n" +
                "\n" +
                "* Quando você precisar mover uma seção do diagrama, use 'Edit : Points Boxed\n" +
                "Move'.\n" +
                "\n" +
                "\n" +
                "******************************************************************\n" +                
                "Schematics Elétrico puxando\n" +
                "\n" +
                "Podem ser puxados desenhos esquemáticos de circuitos elétricos com os símbolos\n" +
                    "na fonte de Elec.  Se você segue as sugestões abaixo, enquanto puxando\n" +
                    "circuitos serão mais fáceis e os resultados serão melhores.\n" +
                "\n" +
                "Use 'File : Open : CoPlot' abrir o desenho de amostra, 'circuit.draw', na\n" +
                    "pasta de cohort6 (c:\\cohort6\\circuit.draw?).  Como um exercício, você\n" +
                    "poderia tentar duplicar o desenho de amostra.\n" +
                "\n" +
                "* Use 'Drawing : Coordinates : Grid Size' para 0.05 polegadas (ou 0.1 cm).\n" +
                "\n" +
                "* Use 'Drawing : Zoom : In' (ou o 'Zoom +' botão no toolbar) uma vez de forma\n" +
                    "que o fator de zoom é 2.  Isto faz isto mais fácil trabalhar quando o 'Grid\n" +
                    "Size' é relativamente pequeno.  As notícias ruins são que os componentes\n" +
                    "elétricos podem se aparecer muito negrito na tela como você trabalhe.  Mas\n" +
                    "eles parecerão bons quando você usar 'Drawing : Zoom : Out' (ou o 'Zoom -'\n" +
                    "botão) quando você é acabado.\n" +
                "\n" +
                "* Use 'Create : Text' puxar símbolos elétricos.  O '*' abotoe à direita do\n" +
                    "'Text' caixa de texto pode mostrar para você tudo dos caráter dentro 'Group:\n" +
                    "Electrical' e o deixou escolher um.  Quando você edita que o texto contesta,\n" +
                    "os atributos de Text seguintes são convenientes:\n" +
                    "   * Coloque 'Text Height: 0.2' polegadas (ou 0.4 cm) (4 vezes o Grid Size).\n" +
                        "      Isto simplifica desenho enfileira do ponto conectando de um símbolo\n" +
                        "      ao ponto conectando de outro símbolo.\n" +
                    "   * Preserve 'Shape VAlign: Text Center'\n" +
                    "   * Preserve 'Shape HAlign: Center'\n" +
                    "   * 'Shape Angle' normalmente será 0, mas às vezes são orientados 90, 180, ou\n" +
                        "      270 graus de forma que o símbolo corretamente.\n" +
                "\n" +
                "* Use 'Create : Path' desenhar as linhas que conectam os pontos conectando dos\n" +
                    "símbolos elétricos.\n" +
                "\n" +
                "Às vezes os símbolos não conectarão perfeitamente às linhas.  Normalmente o\n" +
                "erro é só 1 pixel.  É uma conseqüência infeliz de permitir texto para ser\n" +
                "qualquer tamanho.  O efeito é mais notável em telas e deveria ir embora em\n" +
                "impressoras.  Colocando um ponto de conector (um dos símbolos elétricos) à\n" +
                "junção (se a pessoa está garantido) certamente esconde o problema.\n" +
                    "\n" +
                    "* Puxando Texto Etiqueta - É conveniente faça todos os rótulos de texto seja\n" +
                        "centrado (como é os símbolos elétricos), mas mudar 'Text Height' de 0.07\n" +
                        "polegadas (ou 0.14 cm) para rótulos (duas vezes o 'Grid Size').  O '&' abotoe\n" +
                        "à direita do 'Text' caixa de texto faz isto fácil de somar caráter gregos\n" +
                        "(goste '&Omega;' para os Ohms símbolo).\n" +
                "\n" +
                "* Quando você precisar mover alguns símbolos ou as linhas fixas deles/delas,\n" +
                        "use 'Edit : Points Move'.\n" +
                "\n" +
                "* Quando você precisar mover uma seção do diagrama, use 'Edit : Points Boxed\n" +
                        "Move'.\n" +
                "\n" +
                "\n" +
                "******************************************************************\n" +
                "Desenhando um Quadro de Torta ou um Mapa de Plasmid\n" +
                "\n" +
                "Embora 'Graph' não podem ser usados objetos para puxar torta desenha, CoPlot\n" +
                    "tem um procedimento ('Create : Pie Chart') isso faz isto bastante fácil\n" +
                    "de puxar torta desenha e plasmid traça (mapas genéticos).  Dado um 'Datafile'\n" +
                    "com um 'Labels' coluna e um 'Data' coluna, este procedimento cria um quadro de\n" +
                    "torta (ou plasmid traçam) criando um jogo de 'Ellipse' objetos.\n" +
                "\n" +
                "Use 'File : Open : CoPlot' abrir o amostra torta quadro desenho, 'pie.draw',\n" +
                    "na pasta de cohort6 (c:\\cohort6\\pie.draw?).  Ou, aberto 'genetic.draw' ver\n" +
                    "um mapa de plasmid.\n" +
                "\n" +
                "Como um exercício, você poderia tentar duplicar um destes prove desenhos.\n" +
                "Aqui são as instruções:\n" +
                "\n" +
                "* Use 'Datafile : 1' abrir CoStat.\n" +
                "\n" +
                "* Use CoStat 'File : New' criar um datafile com 2 colunas:\n" +
                    "   um 'Labels' coluna (com 'String' dados) e\n" +
                    "   um 'Data' coluna (com 'Double' dados).\n" +
                    "   O 'Number of rows' será o número de fatias de torta (ou seções de plasmid)\n" +
                        "   que você quer.\n" +
                "\n" +
                "   Para o amostra torta quadro desenho, o datafile se parece:\n" +
                "\n" +
                "     Labels           Data\n" +
                "     ---------            -------\n" +
                "     Solutions             3\n" +
                "     Problems          97\n" +
                "\n" +
                "   Porque o plasmid de amostra traçam desenho, o datafile se parece (nota que\n" +
                    "   o HTML embutiu texto comanda):\n" +
                "\n" +
                "     Name                                              N Base Pairs\n" +
                "     ----------------                               ----------------------\n" +
                "     Yeast 2µ<br><i>ori</i>                               1247\n" +
                "     &alpha;-Factor<br>Promoter                      622\n" +
                "     pBR323<br><i>ori</i>                               2509\n" +
                "     TRP1<br>Gene                                             647\n" +
                "\n" +
                "   Use 'File : Save As' dar para o arquivo um nome e salvar isto.\n" +
                "   Use 'File : Exit' encerrar CoStat.\n" +
                "\n" +
                "* Use CoPlot 'Create : Pie Chart':\n" +
                "   Escolha 'Datafile: 1'\n" +
                "   Escolha 'Labels: 1) Labels' (ou '1) Name' para os dados de plasmid)\n" +
                "   Escolha 'Data: 2) Data' (ou '2) N Base Pairs' para os dados de plasmid)\n" +
                "   Coloque 'Keep If: ' (em branco)\n" +
                "   Coloque 'Initial Angle: 0'\n" +
                "   Faça tique-taque no local para o centro do quadro.\n" +
                "\n" +
                "* Direito depois que você criar um quadro, você pode pressionar o 'Edit' botão\n" +
                    "para editar os objetos de elipse naquele quadro.  Ou, a qualquer hora, você\n" +
                    "pode usar 'Edit : Ellipse' editar as elipses individualmente em um quadro de\n" +
                    "torta (use 'Pick List') ou como um grupo (use 'Pick Box', 'Pick List', ou\n" +
                    "'Pick All').  Atributos que você pode querer mudar são:\n" +
                "\n" +
                "  * 'Ellipse Size' - mudar o tamanho do quadro de torta.\n" +
                "  * 'Ellipse Inner Size' - mudar o tamanho interno das fatias de torta.  Para\n" +
                        "    quadros de torta, fixe isto para '0'. Para mapas de plasmid, fixe isto\n" +
                        "    ligeiramente para menos que o 'Ellipse Size'.\n" +
                "  * 'Line Color ' - Se fatias de torta adjacentes não estiverem\n" +
                        "    suficientemente diferentemente coloridas, escolha 'Line Color: black'.\n" +
                "  * 'Text' options - Estes são todo úteis. Se você tiver um número grande de\n" +
                        "    fatias de torta, você pode querer escolheu 'Text Position: 2) Radial, out'.\n" +
                "  * 'Move One Point' - Se você quer um fatia de torta de exploded (um que é\n" +
                        "    puxado longe da torta), use 'Pick List' escolher há pouco aquela fatia de\n" +
                        "    torta.  Então use 'Move One Point' para depósito isto.\n" +
                "\n" +
                "* Anotação - Se lembra que você pode anotar seu desenho com 'Create: Text' e\n" +
                "'Create: Path' (para linhas e setas).\n" +
                "\n" +
                "\n" +
                "******************************************************************\n" +
                "Símbolos Químicos puxando\n" +
                "\n" +
                "Podem ser puxados símbolos químicos facilmente com CoDraw com só Path e\n" +
                    "objetos de Text.  Nós experimentamos com modelos e os achamos limitando e duro\n" +
                    "usar.  Embora CoPlot não é nenhuma partida para programas caros\n" +
                    "especificamente criados por puxar estruturas químicas, CoPlot tem\n" +
                    "características que fazem isto relativamente fácil de puxar estruturas de\n" +
                    "substância química complexas até mesmo.  Se você segue as sugestões abaixo,\n" +
                    "enquanto puxando substâncias químicas serão mais fáceis e os resultados serão\n" +
                    "melhores.\n" +
                "\n" +
                "Use 'File : Open : CoPlot' abrir o desenho de amostra, 'chem2.draw', na pasta\n" +
                    "de cohort6 (c:\\cohort6\\chem2.draw?).  Como um exercício, você poderia tentar\n" +
                    "duplicar o desenho de amostra.\n" +
                "\n" +
                "* Use 'Drawing : Coordinates : Grid Size' para 0.05 polegadas (ou 0.1 cm).\n" +
                    "Para as sugestões debaixo de, um 'unit' é o tamanho de grade de cursor, quer\n" +
                    "dizer, a distância os movimentos de cursor depois de 1 imprensa de uma tecla\n" +
                    "de seta (por exemplo, 0.05 polegadas) e '8 right' indica que você deveria\n" +
                    "apertar a tecla de seta certa (ou qualquer tecla é mencionada) 8 vezes.\n" +
                "\n" +
                "* Puxando símbolos químicos é mais fácil se você usa um mouse para marcar o\n" +
                    "primeiro ponto, e então usa as teclas de seta para pontos subseqüentes\n" +
                    "(pressionando 'Enter' marcar um ponto de fato).  Usando as teclas de seta é\n" +
                    "mais fácil porque eles lhe permitem mover o cursor com precisão um número\n" +
                    "específico de unidades em direções diferentes.\n" +
                "\n" +
                "* Puxar anéis, use as dimensões especificadas nas amostras abaixo.  Por\n" +
                    "exemplo, puxar um hexágono:\n" +
                "\n" +
                "   * Escolha 'Create : Path'.\n" +
                "   * Faça tique-taque para marcar o local desejado do ponto de topo.\n" +
                "   * Aperte 8 direito, 4 abaixo, Enter.\n" +
                "   * Aperte 8 abaixo, Enter.\n" +
                "   * Aperte 8 esquerda, 4 abaixo, Enter.\n" +
                "   * Aperte 8 esquerda, 4 para cima, Enter.\n" +
                "   * Aperte 8 para cima, Enter.\n" +
                "   * Aperte 8 direito, 4 para cima, Enter.\n" +
                "   * Aperte Enter novamente para terminar a linha.\n" +
                "\n" +
                "Isso pode parecer como muito trabalho, mas depois que alguns anéis que você\n" +
                "adquire assim você pode fazer isto muito depressa.  Também fica muito fácil de\n" +
                "começar a pontos diferentes no anel ou fazer anéis parciais (prender um anel a\n" +
                "outro) ou faz outras variações.\n" +
                "\n" +
                "* Puxar um laço duplo diagonal dentro de um anel hexagonal:\n" +
                "   * Escolha 'Create : Path'.\n" +
                "   * Faça tique-taque para marcar o ponto uma unidade debaixo do topo.\n" +
                "   * Use 3 abaixo, 6 direito, Enter.\n" +
                "\n" +
                "* Puxar um laço duplo vertical dentro de um anel hexagonal:\n" +
                "   * Escolha 'Create : Path'.\n" +
                "   * Faça tique-taque para marcar o ponto dentro de um ombro superior.\n" +
                "   * Use 6 abaixo, Enter.\n" +
                "\n" +
                "* Puxar um pentágono, substitua o topo 2 segmentos de linha de um hexágono com\n" +
                "um segmento de linha horizontal (16 unidades desejam).\n" +
                "\n" +
                "* Puxar uma cadeia de hidrocarboneto longa,\n" +
                "   * Escolha 'Create : Path'.\n" +
                "   * Faça tique-taque para marcar o ponto de leftmost.\n" +
                "   * Repetidamente uso: 8 direito, 4 para cima, Enter, 8 direito, 4 abaixo,\n" +
                        "      Enter.\n" +
                "\n" +
                "* Puxar cartas (por exemplo, N em um anel, ou H fora de um anel),\n" +
                "   * Use 'Create : Text' criar o objeto de texto.\n" +
                "   * Pressione o 'Edit' botão.\n" +
                "   * 'Text Height: 0.14' polegadas (ou 0.28 cm)\n" +
                        "      (que corresponde a aproximadamente 3 unidades)\n" +
                "   * 'Shape VAlign: Text Center'\n" +
                "   * 'Shape HAlign: Center'\n" +
                "   * Vertically, deixe uma abertura para o texto de 6 unidades entre conectar\n" +
                            "      linhas (três debaixo de e três sobre o ponto de centro).  Você pode\n" +
                            "      então vertically centram o texto pondo isto 3 unidades sobre o fundo\n" +
                            "      que conecta linha.\n" +
                "\n" +
                "* Puxando uma substituição de N em um anel é semelhante a puxar um hexágono.\n" +
                    "   Mas:\n" +
                "    * Encurte as linhas conectando a 6 direito, 3 abaixo.\n" +
                "    * Centro o texto para o átomo substituído.\n" +
                "    * Para acrescentar uma substituição a um anel existente, você poderia\n" +
                            "       querer usar 'Edit : Path : Break Path' e 'Move One Point' abrir\n" +
                            "       espaço para o texto.\n" +
                "\n" +
                "* Puxar o detalhe de percepção de profundidade (um triângulo pequeno a um\n" +
                            "vértice), escolha destes 3 estilos:\n" +
                "   * Use 'Create : Path' puxe um triângulo pequeno e coloque seu 'Background\n" +
                                "      Color' para 'black'. Ou,\n" +
                "   * Use 'Create : Path' puxar um linesegment muito curto e jogo 'Arrow Type\n" +
                                "      Start: 2) Filled', 'Arrow Headsize: 0.25' polegadas (ou 0.5 cm),\n" +
                                "      'Arrow Angle: 30'.  Considerando que o linesegment é muito curto,\n" +
                                "      será ocultado pela ponta da flecha.\n" +
                "   * Use 'Create : Path' puxar uma série de linhas diagonais com comprimentos\n" +
                                "      de 0, 1, 2, e 3 unidades.\n" +
                "\n" +
                "* Puxar laços fora de anéis, se lembre da relação de 2 a 1:\n" +
                "   * Escolha 'Create : Path'.\n" +
                "   * Faça tique-taque para marcar o primeiro ponto.\n" +
                "   * Gaste 2, 1 direito, Enter. Ou usa 4 esquerda, 2 abaixo, Enter; etc.\n" +
                "\n" +
                "* Quando você precisa mover alguns linhas ou texto contesta, use 'Edit :\n" +
                            "Points Move'.\n" +
                "\n" +
                "* Quando você precisar mover uma seção do diagrama, use 'Edit : Points Boxed\n" +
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
    // The returned text walks the reader from loading a data file to creating a graph, then
    // editing its parts through drop-down lists. The sample function '0.1 + 0.22*x' traced at x =
    // 2 gives 0.1 + 0.44 = 0.54. The section breaks use rows of asterisks of two different
    // lengths, and several lines carry a trailing space before "\n" that is kept in the output.
    // The grouped bar example is internally consistent: three Y columns become three datasets,
    // each set to 'BarGraph/Grouped', with one data row per group of bars. The last literal closes
    // the concatenation so that each line above can end with "+".
    return 
                "Introdução\n" +
                "\n" +
                "Em CoPlot, são usados objetos de Graph para fazer gráficos que delineiam\n" +
                    "Functions e Datasets.\n" +
                "\n" +
                    "Functions são equações que você digita em CoPlot ao que recorre 'x' (por\n" +
                    "exemplo, '0.1 + 0.22*x').  (3D funções também se referem para 'y', por\n" +
                    "exemplo, '0.1 + 0.22*x + 1.3*y'.)\n" +
                "\n" +
                    "Um 'Dataset' tem atributos que especificam quais colunas de dados dos quais\n" +
                    "serão usados datafile para o X e dados de Y e como os dados serão plotted (por\n" +
                    "exemplo, como '+' marcas ou como uma linha magra, colidida).  É útil (mas não\n" +
                    "essencial) abrir um Datafile antes de você criasse um gráfico.\n" +
                "\n" +
                " -> Escolha 'Datafile : 1' carregar CoStat, o editor de datafile.\n" +
                " -> Escolha 'File : Open : CoStat (.dt)'.\n" +
                " -> 'Browse' escolher o 'wheat.dt' arquivam na pasta de CoHort e imprensa 'OK'.\n" +
                " -> Se você não está familiarizado com CoStat, CoStat erudito 'Help : Lessons'.\n" +
                " -> Escolha 'File : Exit' encerrar CoStat.  O datafile permanecerão carregados\n" +
                "    em Datafile abertura #1.  Uma alternativa de atalho é pressionar o 'X' ao\n" +
                "    superior preservou da janela de CoStat.\n" +
                "\n" +
                "\n" +
                "Graph Objects\n" +
                "\n" +
                    "Em muitas formas, um objeto de Graph está como qualquer outro objeto de\n" +
                    "desenho.\n" +
                "\n" +
                " -> Escolha 'Create : Graph'.\n" +
                " -> Faça tique-taque na área de desenho. Um gráfico de XY deveria se aparecer. \n" +
                    " \n" +
                    "Corrija depois que você cria um gráfico, o 'Edit : Graph' caixa de diálogo é\n" +
                    "exibida assim você pode editar os atributos do gráfico.\n" +
                "\n" +
                    "A qualquer hora no futuro, você pode escolher o gráfico (por exemplo, com o\n" +
                    "'Edit : Pick One' ou o 'Pick One' ícone) e então mais adiante edita os\n" +
                    "atributos do gráfico.\n" +
                "\n" +
                    "Você pode pôr como muitos gráficos em seu desenho como você queira usar 'Edit\n" +
                    ": Graph' repetidamente.  Ou, você pode usar 'Copy' no 'Edit : Graph' caixa de\n" +
                    "diálogo.\n" +
                "\n" +
                "\n" +
                "Partes De Um Gráfico \n" +
                "\n" +
                    "O 'Edit : Graph' caixa de diálogo é diferente do 'Edit' caixas de caixa de\n" +
                    "diálogo para outros objetos de desenho porque gráficos têm tantos atributos.\n" +
                    "Cada gráfico está composto de muitas partes e cada parte tem seus próprios\n" +
                    "atributos.  Basicamente, editar gráficos:\n" +
                    "  * Identifique uma parte do gráfico que você quer mudar.\n" +
                    "  * Mude os atributos daquela parte do gráfico. \n" +
                "\n" +
                    "Cada parte de gráfico tem um dois nome de parte.  As primeiras partes dos\n" +
                    "nomes são 'Graph', 'Map', 'Dataset', 'Function', 'Comment', 'X Axis', etc.\n" +
                    "Você pode ver as segundas partes dos nomes no gota-abaixe listas.  Por exemplo:\n" +
                "\n" +
                    " -> Do 'X Axis' puxar-abaixo lista, escolha 'Title 1'.\n" +
                "\n" +
                    "Você deveria ver uma caixa de diálogo secundária agora com tudo dos atributos\n" +
                    "para o 'X Axis : Title 1'.\n" +
                "\n" +
                    " -> Mude o 'Text Height'. O texto será feito novo desenho à altura nova.\n" +
                    " -> Mude o 'Text Color'.\n" +
                    " -> Mude a posição do título arrastando o bloco que está obscurecendo o x eixo\n" +
                    "    título em parte no desenho.\n" +
                    " -> Sinta livre para mudar outros atributos. \n" +
                    " -> Fim que caixa de diálogo quando você é terminado.\n" +
                    " \n" +
                    "Para delinear dados, você precisa criar um dataset: \n" +
                "\n" +
                    " -> Do 'Dataset' puxar-abaixo lista, escolha 'New Dataset'.\n" +
                "\n" +
                    "Você deveria ver uma caixa de diálogo secundária agora com tudo dos atributos\n" +
                    "para 'Dataset : 1'.\n" +
                "\n" +
                    " -> Mude o 'Representation' ser 'Markers'.\n" +
                    " -> Mude o coluna de 'X' para ser '4) Height'.\n" +
                    " -> Mude o coluna de 'Y' para ser '5) Yield'.\n" +
                    " -> Mude o 'Marker Type'.\n" +
                    " -> Sinta livre para mudar outros atributos. \n" +
                    " -> Fim que caixa de diálogo quando você é terminado.\n" +
                    " \n" +
                    "Uma caixa de diálogo particularmente importante é 'Graph : Overview', porque o\n" +
                    "deixa fixar o tipo do gráfico, posição, e tamanho (especificou pelo\n" +
                    "comprimento dos machados).\n" +
                "\n" +
                    " -> Escolha 'Graph : Overview'.\n" +
                    " -> Pressione o '+' abotoe à direita de 'X Axis Size'.\n" +
                    "    O eixo de X deveria ficar mais longo.\n" +
                    " -> Arraste o bloco ao centro do gráfico mudar a posição do gráfico.\n" +
                    " -> Sinta livre para mudar outros atributos. \n" +
                    " -> Fim que caixa de diálogo quando você é terminado.\n" +
                    " \n" +
                    "Basicamente, isso é como você edita gráficos:\n" +
                    " -> Identifique uma parte do gráfico que você quer editar.\n" +
                    " -> Mude os atributos daquela parte do gráfico. \n" +
                "\n" +
                "\n" +
                "*************************************************************\n" +
                "Uma Descrição mais Detalhada do 'Edit : Graph' caixa de diálogo\n" +
                "\n" +
                "* O 'Graph' puxar-abaixo menu o deixa escolher de: \n" +
                    "  * 'Overview' o deixa mudar o tipo do gráfico, posição, e tamanho\n" +
                        "    (especificou pelo comprimento dos machados).\n" +
                    "  * 'Title 1' é o título de gráfico primário.\n" +
                    "  * 'Title 2' é o título de gráfico secundário.\n" +
                    "  * 'Drawing Order' o deixa mudar a ordem na qual partes do gráfico são\n" +
                        "    tiradas.\n" +
                    "  * 'Get' o deixa obter tipos vários de informação de um gráfico. Por exemplo,\n" +
                        "    você pode fazer tique-taque em um ponto de dados adquirir seu valor numérico e\n" +
                        "    descobrir que fila é em no arquivo de dados.\n" +
                    "  * 'Make Map' o deixa montar um mapa (por exemplo, especificando um lugar que\n" +
                        "    você gostaria do mapa centrou em).\n" +
                    "  * 'Save As Drawing Objects' o deixa salvar tudo das partes o graph(s\n" +
                        "    atualmente escolhido) como puxando objetos de forma que eles pode ser editado\n" +
                        "    de modos incomuns.\n" +
                "\n" +
                "* 'Map : All, 1, 2,..., New Layer' - Estas opções o deixaram editar camadas de\n" +
                    "mapa existentes ou criam uma camada nova.  Cada camada de mapa tem atributos\n" +
                    "que especificam qual tipo de dados de mapa (por exemplo, limites de nação ou\n" +
                    "limites de estado) será puxado no gráfico.  Você pode criar tantas camadas de\n" +
                    "mapa quanto você quer em cada gráfico.\n" +
                "\n" +
                "* 'Dataset : All, 1, 2,..., New Dataset' - Estas opções o deixaram editar\n" +
                    "datasets existente ou criam um dataset novo.  Cada dataset tem atributos que\n" +
                    "especificam quais colunas de dados dos quais serão usados datafile e como eles\n" +
                    "serão plotted.  Você pode criar e exibe tanto datasets quanto você quer em\n" +
                    "cada gráfico.\n" +
                "\n" +
                "* 'Function : All, 1, 2,..., New Function' - Estas opções o deixaram editar\n" +
                    "funções existentes ou criam uma função nova.  Cada função tem atributos que\n" +
                    "especificam o que a função é e como será plotted.  Você pode criar e exibe\n" +
                    "tantas funções quanto você quer em cada gráfico.\n" +
                "\n" +
                "* 'Comment : All, 1, 2,..., New Comment' - Estas opções o deixaram editar\n" +
                    "comentários existentes ou criam um comentário novo.  Cada comentário tem\n" +
                    "atributos que especificam o que o texto é e como e onde será plotted.\n" +
                    "'Comments' está como os objetos de Text de CoPlot; mas a posição de um Comment\n" +
                    "é especificada em coordenadas de gráfico, considerando que a posição de um\n" +
                    "objeto de Text é especificada Puxando Coordenadas.  Você pode criar e exibe\n" +
                    "tantos comentários quanto você quer em cada gráfico.\n" +
                "\n" +
                "* 'X/Y/Z/All Axes :'\n" +
                    "  * 'Overview' - o 'Axis Type' e gama.\n" +
                    "  * 'Title 1' - o título primário.\n" +
                    "  * 'Title 2' - o título secundário.\n" +
                    "  * 'Labels' - a série de rótulos de texto, normalmente se aproxime os\n" +
                        "    carrapatos.\n" +
                    "  * 'Axis Line' - a linha de eixo atual.\n" +
                    "  * 'Ticks 1' - os carrapatos primários.\n" +
                    "  * 'Ticks 2' - os carrapatos secundários.\n" +
                    "  * 'Grid 1' - as linhas de grade primárias.\n" +
                    "  * 'Grid 2' - as linhas de grade secundárias.\n" +
                    "  * 'Zero Line' - uma linha fundou às 0 no eixo atual.\n" +
                "\n" +
                    "  'All Axes' é particularmente útil porque o deixa editar tudo simultaneamente\n" +
                    "  dos machados.  Desde pessoas freqüentemente queira tudo dos machados olhar o\n" +
                    "  mesmo, este é um modo rápido faça as mesmas mudanças a tudo dos machados.\n" +
                "\n" +
                "* 'Legend...' - Este botão conduz o 'Legend' caixa de diálogo que lista tudo\n" +
                    "dos atributos para a lenda.  Uma entrada de lenda é criada automaticamente\n" +
                    "para cada Dataset e Function.  Você pode modificar o texto para essas entradas\n" +
                    "com 'Dataset : 1 : Legend' (ou 2, 3, 4,...) ou 'Function : 1 : Legend' (ou 2,\n" +
                    "3, 4,...).  Mas as características globais da lenda (a fonte, formato,\n" +
                    "posição, etc.) é especificado no 'Legend' caixa de diálogo.\n" +
                "\n" +
                "* 'Visible' - o deixa fazer o gráfico inteiro visível depressa (conferiu) ou\n" +
                    "não visível (não conferiu).\n" +
                "\n" +
                "* 'Group' - o deixa especificar o número de grupo para os objetos de gráfico\n" +
                "escolhidos.\n" +
                "\n" +
                "Botões AO Fundo - Há vários botões ao fundo da caixa de diálogo que o deixou\n" +
                    "escolha gráfico adicional contesta, mova, copie ou exclua os objetos\n" +
                    "escolhidos, e oculte e mostre os objetos escolhidos.  Há pouco há igual os\n" +
                    "botões ao fundo do outro 'Edit' caixas de caixa de diálogo. Veja 'Help :\n" +
                    "Lesson 1' para uma descrição do que eles fazem.\n" +
                "\n" +
                "**********************************************************\n" +
                "Mais Sobre Gráficos\n" +
                "\n" +
                    "* Edite Muitos Gráficos imediatamente - Se você escolhe mais que um objeto de\n" +
                    "gráfico edite simultaneamente, qualquer atributo que você mudança será mudada\n" +
                    "em tudo dos gráficos escolhidos.\n" +
                "\n" +
                    "* Configurações relacionadas - Normalmente, podem ser localizados todos os\n" +
                    "atributos relacionados a uma parte de um gráfico na caixa de diálogo para\n" +
                    "aquela parte do gráfico (por exemplo, 'Edit : Graph : X Axis : Title 1').  Às\n" +
                    "vezes há configurações relacionadas em outras caixas de caixa de diálogo.\n" +
                "\n" +
                    "  * O 'Edit : Graph : Axis : Overview' caixa de diálogo tem vários\n" +
                        "    'feiticeiros' ('Color', 'Division 1', 'Division 2', e 'Visible').  Quando você\n" +
                        "    mudar um destas configurações, CoPlot na verdade faz várias mudanças a várias\n" +
                        "    partes individuais do gráfico.\n" +
                "\n" +
                    "  * O 'Edit : Graph : Graph : Overview' caixa de diálogo tem algumas\n" +
                        "    configurações que aplicam a todo o datasets ('Dataset Labels Font', e 'Dataset\n" +
                        "    Labels Font Style') e para todos o datasets e funções ('Draw Color Arrays Dark\n" +
                        "    To Light' para qual aplica 'Grid' representações de Datasets e Functions, veja\n" +
                        "    abaixo).\n" +
                "\n" +
                    "  * O 'Drawing : Other' caixa de diálogo tem várias configurações que aplicam\n" +
                        "    a todos os objetos de Graph, enquanto incluindo:\n" +
                    "     * 'Minimum Line Width' - Largura de Linha de Mínimo.\n" +
                    "     * 'Draw bold markers' - Puxe marcas negrito.\n" +
                    "     * 'Draw lines through markers' - Desenhe linhas por marcas.\n" +
                    "     * 'Draw error bars through markers' - Puxe barras de erro por marcas.\n" +
                    "     * 'Draw caps on error bars' - Puxe bonés em barras de erro.\n" +
                    "     * 'Missing values make gaps' - valores Perdidos fazem aberturas.\n" +
                "\n" +
                    "* Grouped, Stacked, e 100% Bar Graphs - Em CoPlot, estes são todo tirados com\n" +
                    "gráficos de XY, não tipos separados de gráficos.  Por exemplo, se você quiser\n" +
                    "um gráfico de barra se agrupado com 3 barras em cada grupo, você precisará de\n" +
                    "um datafile com 3 colunas de Y e uma fila de dados para cada grupo de barras.\n" +
                    "O 'Row #' coluna pode ser usada para os valores de X.  E você fará um gráfico\n" +
                    "com 3 datasets.  Para tudo do datasets, coloque 'Representation' para\n" +
                    "'BarGraph/Grouped'.  Quando CoPlot puxar o gráfico, nota se estas\n" +
                    "representações são em uso, olhares para tudo do datasets que está usando cada\n" +
                    "destes, e os delineia adequadamente.  Gráficos de barra empilhados e 100%\n" +
                    "gráficos de barra trabalham o mesmo modo exatamente, há pouco fixe tudo do\n" +
                    "'Dataset Representations' para 'BarGraph/Stacked' ou 'BarGraph/100%'.\n" +
                "\n" +
                    "* Gráficos de contorno e 3D Superfícies - é tirado em 'Graph : Overview : Type\n" +
                    ": XY' Gráficos e '3D' gráficos, respectivamente.  Eles ambos requerem dados de\n" +
                    "gridded.  Dados de Gridded tem colunas com X, Y, e dados de Z onde os valores\n" +
                    "nas colunas de X,Y formam uma grade retangular perfeita e onde há um valor de\n" +
                    "Z por cada ponto de X,Y.  CoStat tem um procedimento ('Transformations :\n" +
                    "Grid') converter dados de X,Y,Z se espalhados em dados de gridded.  Gridding é\n" +
                    "descrito dentro CoStat 'Help : Lesson 3'.  Todas as representações de dataset\n" +
                    "que usam dados de gridded em 2D gráficos (por exemplo, gráficos de XY) começo\n" +
                    "com 'Grid/2D' (por exemplo, 'Grid/2D/bold nth line').  Todas as representações\n" +
                    "de dataset que usam dados de gridded em 3D gráficos começam com 'Grid/3D' (por\n" +
                    "exemplo, 'Grid/3D/colored surface').\n" +
                "\n" +
                    "* Mapas - São feitos mapas com gráficos.  Mapas normalmente são feitos em\n" +
                    "'Graph : Overview : Type : Conic', 'Mercator', ou 'Orthographic' gráficos,\n" +
                    "embora você pode usar gráficos de XY, também.  Mapas usam Map Layers (veja\n" +
                    "'Map' no 'Edit : Graph' caixa de diálogo) delinear dados de arquivos de dados\n" +
                    "de mapa especiais que vêm com CoPlot.  Você pode delinear datasets e funções\n" +
                    "em mapas, da mesma maneira que você vai em outros tipos de gráficos.  Você\n" +
                    "pode mudar o X e eixo de Y varia para fazer mapas de partes diferentes do\n" +
                    "mundo.  (Veja 'Graph : Make Map' que simplifica isto.) Se você quiser fazer um\n" +
                    "mapa, é normalmente mais fácil de começar com um mapa existente e então editar\n" +
                    "seus atributos.  Por exemplo, use 'File : Open : CoPlot (.draw)' abrir\n" +
                    "mapusa.draw ou mapworld.draw na pasta de CoHort.\n" +
                "\n" +
                    "* 'Create : Graph Array' - cria uma 2D ordem de objetos de gráfico.  Isto é\n" +
                    "útil quando você quer fazer o que parece ser um gráfico com 2 Y machada, um\n" +
                    "gráfico com Y múltiplo machada, um n Canal gráfico, uma Matriz de Correlação,\n" +
                    "ou uma 2D ordem de gráficos separados.  Depois de criar a ordem de gráfico,\n" +
                    "você pode editar os gráficos como você editaria qualquer outro gráfico\n" +
                    "(individualmente, ou simultaneamente).\n" +
                "\n" +
                    ""; 
    }

    /** 
     * This is not yet used.
     *
     * @return a description of the lesson 10
     */
    public String unusedLesson10() {
    // The text opens straight on a "* " bullet with no title line, unlike the numbered lessons. It
    // covers two points: typed values take effect only after Enter, and clearing a numeric field
    // then pressing Enter restores its default. An '='-framed heading then introduces the manual
    // pointer, which repeats the closing paragraph of lesson1 almost word for word. The whole
    // expression is a compile-time constant, so the same interned String comes back on every call.
    // It ends with "\n\n", one blank line after the last sentence.
    return 
                "* Mecanografando um Atributo? Aperte Enter. -  Quando você mudar um\n" +
                "atributo de um objeto, a mudança é feita imediatamente.  Por exemplo,\n" +
                "ao editar um objeto de texto, se você escolher uma fonte diferente da\n" +
                "lista de fontes, o objeto de texto é feito novo desenho imediatamente\n" +
                "com a fonte nova.\n" +
                "\n" +
                "Para muitos atributos (como o atributo de Altura de um objeto de\n" +
                "texto), você tem que mecanografar um valor novo.  Neste caso, você tem\n" +
                "que apertar Enter quando você está terminado digitando, de forma que\n" +
                "CoPlot sabe que você é terminado e pode proceder com fazer a mudança.\n" +
                "\n" +
                "Valor padrão - Para atributos numéricos nos que você digita (por\n" +
                "exemplo, 'Text Height'), você pode devolver o atributo ao valor padrão\n" +
                "apagando o valor atual e Enter urgente.\n" +
                "\n" +
                "\n" +
                "========================= Manual On-line =========================\n" +
                "\n" +
                "Se você não puder entender algo, tente localizar e ler a seção\n" +
                "pertinente do manual on-line (use um browser para ver coplot.htm).\n" +
                "\n" +
                "\n"; 
    }

    /** 
     * This is not yet used.
     *
     * @return a description of the lesson 11
     */
    public String unusedlesson11() {
       // The text is a single section framed by a line of '=' signs, describing the menu of
       // data-file slots. It states a limit of 15 slots, matching the count in the DOS notes
       // further down, so the two should be changed together if the number ever changes. The
       // procedure follows an order: choose a slot, open or create data in the built-in data
       // editor, then create a graph that can plot it. Clearing a slot goes through 'File : Close'
       // in that editor. Like the other literal-only methods, this returns one interned constant
       // ending in "\n\n".
       return 
                "==================== O 'Datafile' Menu ====================\n" +
                "\n" +
                "Datafiles (dados arquiva) é a fonte de dados para ser plotted em\n" +
                "gráficos.  CoPlot tem aberturas para sustentar 15 datafiles.\n" +
                "Escolhendo um das aberturas no 'Datafile' menu o deixa carregar dados\n" +
                "naquela abertura e edita isto.  É útil (mas não requereu) carregar os\n" +
                "dados antes de criar o gráfico.  O editor de dados que é construído em\n" +
                "CoPlot é chamado CoStat.  CoStat também tem muitas opções por editar e\n" +
                "transformar os dados e por fazer testes estatísticos (como regressões)\n" +
                "com os dados.\n" +
                "\n" +
                "Carregar dados em uma abertura de datafile, escolha a abertura\n" +
                "('Datafile : x'), então use CoStat 'File : Open' carregar dados de um\n" +
                "dados existente arquivam, ou 'File : New' montar um datafile novo\n" +
                "(assim você pode digitar os dados).\n" +
                "\n" +
                "Depois que você carregou dados de um datafile, você pode usar 'Create :\n" +
                "Graph' criar um gráfico.  Os dados estarão disponíveis para plotting no\n" +
                "gráfico.\n" +
                "\n" +
                "Clarear uma abertura de datafile, escolha a abertura ('Datafile : x'),\n" +
                "então use CoStat 'File : Close'.\n" +
                "\n" +
                "\n"; 
    }

    /** 
     * It tells DOS CoPlot/Codraw users how to do common things in Java CoPlot. 
     *
     * @return a description of the lesson
     */
    public  String switchingFromDOS() {
    // Text for users moving from the DOS programs, returned as a literal-only constant expression.
    // The spaces at the start of the first literal indent the title so it sits roughly centred
    // over the text below it. The palette comparison carries a worked number: 9 palettes of 16
    // colours each give 9 × 16 = 144 colours, against one palette of 142 here. In the five
    // numbered steps for a second Y axis, step 2 fixes 'Low' and 'High' on the X axis before step
    // 3 copies the graph. The copy therefore inherits the same X range and the two graphs line up;
    // swapping those steps would let the copy keep automatic ranges. The font paragraph names
    // three files per font family (regular, light and bold); a family with fewer files is
    // described only as less preferable. The '&Aacute;' entity and the '<b>' and '</b>' tags are
    // shown as literal examples, the same as in lesson 1. The closing paragraph holds contact
    // details. All accented text depends on the source encoding matching the one used when
    // compiling.
    return 
                "                                     Trocando dos DOS CoPlot aos Java CoPlot\n" +
                "\n" +
                "Aqui são artigos de interesse para pessoas que trocam de DOS CoStat, CoPlot, e\n" +
                "CoDraw a Java CoPlot.\n" +
                "\n" +
                "\n" +
                "* DOS CoPlot e DOS CoDraw\n" +
                "\n" +
                "São combinadas as características de DOS CoPlot e CoDraw agora em Java CoPlot.\n" +
                "Java CoPlot trabalha basicamente como DOS CoDraw fez: é um programa de\n" +
                "desenho.  Você cria desenhos criando desenho contesta e manipulando os\n" +
                "atributos deles/delas.  Java CoPlot tem um tipo de objeto novo que DOS CoDraw\n" +
                "não teve, Gráfico.  Com isto, você pode criar um ou mais gráficos no desenho.\n" +
                "Veja CoPlot 'Help : Lesson 1'.\n" +
                "\n" +
                "* DOS CoStat\n" +
                "\n" +
                "O DOS CoStat é substituído muito diretamente por Java CoStat que existe como\n" +
                "um programa separado e como uma parte completamente-integrada de CoPlot.\n" +
                "CoPlot 'Datafile' menu o deixa carregar e trabalha com até 15 dados arquiva\n" +
                "por puxar.  Veja CoStat 'Help : Getting Started'.\n" +
                "\n" +
                "* DOS CoText\n" +
                "\n" +
                "O DOS CoText é substituído muito diretamente por Java CoText que existe como\n" +
                "um programa separado e uma parte completamente-integrada de CoPlot e CoStat\n" +
                "(onde captura e resultados de exibições de procedimentos estatísticos).  Veja\n" +
                "CoText 'Help : Getting Started'.\n" +
                "\n" +
                "* Menus\n" +
                "\n" +
                "Os programas de DOS tiveram a própria interface de usuário vívida sem igual\n" +
                "deles/delas.  Java CoPlot usa uma interface mais standard com um menu e caixas\n" +
                "de caixa de diálogo várias com widgets standard.  Veja a Árvore de Menu.\n" +
                "\n" +
                "* Isso que!? O DOS tecla sistema de menu foi!\n" +
                "\n" +
                "Sim. Arrependido.  Nós gostamos, também.  Você poderia trabalhar muito\n" +
                "depressa se você soube bem os programas e era um dactilógrafo de toque.  Mas a\n" +
                "maioria dos usuários quer ver um Windows/Mac/UNIX típico interface de usuário\n" +
                "vívida hoje em dia, assim nós fizemos nosso melhor para meld os dois estilos.\n" +
                "Uma vez você se acostuma a isto, você verá que todas as características dos\n" +
                "programas de DOS ainda são lá, freqüentemente com basicamente os mesmos\n" +
                " nomes, mas com uma interface um pouco alterada.\n" +
                "\n" +
                "* DOS CoPlot 'Graph : File' e DOS CoDraw 'Global : File' Menus\n" +
                "\n" +
                "Estes são substituídos por Java CoPlot 'File' menu.  Por exemplo, DOS CoPlot\n" +
                "'Graph : File : Save' é substituído por Java CoPlot 'File : Save'.\n" +
                "\n" +
                "* CoPlot e CoDraw 'Update Screen' Menus\n" +
                "\n" +
                "Estes são substituídos por Java CoPlot 'Drawing' menu (para configurações só\n" +
                "relacionadas ao desenho atual) e Java CoPlot 'Screen' menu (para configurações\n" +
                "só relacionadas à tela e para todos os desenhos).\n" +
                "\n" +
                "* DOS CoPlot e CoDraw 'Update Screen : Coordinates' Menu\n" +
                "\n" +
                "Estes são substituídos por Java CoPlot 'Drawing : Coordinates' caixa de\n" +
                "diálogo.  Aquela caixa de diálogo também controla o escalamento e posicionando\n" +
                "do desenho na página impresso (o qual usado ser parte de DOS CoPlot e CoDraw\n" +
                "está imprimindo procedimento).\n" +
                "\n" +
                "* DOS CoDraw 'Line, Arrow, Bezier Line, Marker, Spline, Filled Area,\n" +
                "Rectangle, Bezier Filled Area and Spline Filled Area' Objetos\n" +
                "\n" +
                "Tudo desses DOS CoDraw contestam tipos são substituídos por Java CoPlot 'Path'\n" +
                "tipo de objeto.  Um caminho é uma série de pontos e um jogo de atributos que\n" +
                "descrevem como o objeto deveria ser puxado.  Mudando os atributos, você pode\n" +
                "puxar qualquer coisa que os objetos de DOS poderiam ter puxado, e muito mais.\n" +
                "Há um atributo que especifica se os pontos deveriam ser conectados por\n" +
                "segmentos de linha diretos, seções de spline, ou usado como Bezier controlam\n" +
                "pontos.  Há atributos separados para a cor de fundo, encha (choque) cor, e\n" +
                "linha (perímetro) cor.  Há muitos outros atributos.\n" +
                "\n" +
                "* DOS CoDraw 'Circle' e 'Pie'\n" +
                "\n" +
                "Estes são substituídos por Java CoPlot 'Ellipse' objeto.  Como o objeto de\n" +
                "Caminho, objetos de Elipse têm muitos atributos assim eles podem ser usados\n" +
                "para puxar muitos tipos diferentes de objetos.\n" +
                "\n" +
                "* DOS CoPlot Always Teve Um Gráfico\n" +
                "\n" +
                "Em DOS CoPlot, havia sempre um gráfico ativo na tela.  Mas inicialmente, Java\n" +
                "CoPlot lhe mostra um desenho vazio sem puxar objetos, nem mesmo um gráfico.\n" +
                "Se você quiser puxar um gráfico, você tem que usar primeiro 'Create : Graph'\n" +
                "(ou aperta o ícone de gráfico na extremidade esquerda da janela principal)\n" +
                "criar um gráfico.\n" +
                "\n" +
                "* Os Menus de DOS CoDraw e CoPlot\n" +
                "\n" +
                "Em DOS CoPlot, havia só um Gráfico ativo, assim o sistema de menu foi\n" +
                "focalizado naquele gráfico.  A qualquer hora, você poderia identificar uma\n" +
                "parte de um gráfico (por exemplo, o 'X Axis : Title') e então edita os\n" +
                "atributos daquela parte do gráfico. Em Java CoPlot, pode haver muitos gráficos\n" +
                "(e outros objetos de desenho) no desenho, assim você tem que escolher o\n" +
                "gráfico primeiro (identifique como o objeto de desenho você quer editar).\n" +
                "Então você pode identificar uma parte do gráfico (por exemplo, 'X Axis : Title\n" +
                "1' no 'Edit : Graph' caixa de diálogo) e edita seus atributos.\n" +
                "\n" +
                "* DOS CoDraw 'Edit' Procedimento\n" +
                "\n" +
                "Escolher um objeto fazendo tique-taque nisto, use Java CoPlot 'Edit : Pick\n" +
                "One' procedimento ou o 'Pick One' botão no toolbar.  Ou, se nenhuma caixa de\n" +
                "caixa de diálogo está aberta, há pouco trinco certo no objeto.\n" +
                "\n" +
                "* DOS CoDraw 'Variety Edit' Procedimento\n" +
                "\n" +
                "Escolher uma variedade de objetos de tipos diferentes, use Java CoPlot 'Edit :\n" +
                "Any Type' procedimento.  Ou, use a luz azul 'E' abotoam no lado esquerdo da\n" +
                "janela principal.\n" +
                "\n" +
                "* DOS CoDraw 'Just Edit' Procedimento\n" +
                "\n" +
                "Identificar um tipo de objeto e então fazer tique-taque em objetos daquele\n" +
                "tipo que você quer editar, use um do 'Edit : Type' opções.  Ou, use um da luz\n" +
                "azul 'E' abotoa no lado esquerdo da janela principal.\n" +
                "\n" +
                "* DOS CoDraw 'Individual Edit'\n" +
                "\n" +
                "DOS CoDraw 'Individual Edit' ofereceu um modo rápido para editar objetos\n" +
                "individuais ou pontos individuais dentro de um objeto.  Esses procedimentos\n" +
                "são substituídos por Java CoPlot 'Edit : Objects' e 'Edit : Points'\n" +
                "procedimentos.  Procedimentos gostam estes que são específico a objetos de\n" +
                "Caminho ('Insert Point, Delete Point, Break Path, Join Paths') pode ser\n" +
                "localizado dentro o 'Edit : Path' caixa de diálogo.\n" +
                "\n" +
                "* Importando .dra e Arquivos de .gra\n" +
                "\n" +
                "Use Java CoPlot 'File : Open : CoDraw DOS (.dra)' ou 'File : Open : CoPlot DOS\n" +
                "(.gra)' converter .dra ou .gra arquiva no .draw de Java CoPlot arquive\n" +
                "formato.  .dra importa trabalhe bastante bem. .gra importa trabalhe bem bem,\n" +
                "mas pode haver imperfeições pequenas nos gráficos convertidos que você\n" +
                "precisará fixar à mão.  Os arquivos de .draw de Java CoPlot são arquivos de\n" +
                "ASCII; assim se você precisar, você pode os editar com um editor de texto.\n" +
                "\n" +
                "* .dt Dados Arquivos\n" +
                "\n" +
                "DOS CoStat encorajou que você descrevesse os dados arquive em termos de\n" +
                "variáveis, réplicas, e fatores com tratamentos.  Java CoStat há pouco tem\n" +
                "filas e colunas.  DOS CoStat só armazenou precisão dupla ponto flutuante dados\n" +
                "numéricos.  Java CoStat o deixa armazenar tipos diferentes de dados, inclusive\n" +
                "dados de texto.\n" +
                "\n" +
                "* Importando Arquivos de .dt\n" +
                "\n" +
                "Use Java CoStat 'File : Open : CoStat (.dt)' importar .dt mais velho arquiva\n" +
                "no .dt mais novo de Java CoPlot arquive formato.  O .dt novo arquiva apoio\n" +
                "muitos dados diferente digita (não há pouco precisão dupla reais números),\n" +
                "inclusive Fios de qualquer comprimento.  Fios são à mão em CoPlot porque eles\n" +
                "lhe permitem delinear rótulos de texto ao lado de pontos de dados.\n" +
                "\n" +
                "* Os .fnt Fonte Arquivos de DOS CoPlot e CoDraw\n" +
                "\n" +
                "Java CoPlot pode usar o DOS que fonte de .fnt arquiva se você os copiar na\n" +
                "pasta de cohort6 nova.  É melhor se você tiver três arquivos para cada família\n" +
                "de fonte: nome (a fonte de peso regular), nome-l (a fonte de peso clara),\n" +
                "nome-b (a fonte negrito).  DOS CoPlot e CoDraw 'Update Screen : Font Load' é\n" +
                "substituído por Java CoPlot 'Drawing : Load Fonts'.  Infelizmente, Java CoPlot\n" +
                "ainda não tem um editor de caráter para substituir o um em DOS CoDraw.  Java\n" +
                "CoPlot apóia fontes de sistema em tela e ao salvar a alguns tipos de arquivos\n" +
                "de gráficos (notavelmente PostScript).\n" +
                "\n" +
                "* O .mp de DOS CoPlot  Arquivos de Mapa\n" +
                "\n" +
                "Java CoPlot pode usar o DOS .mp  arquivos de mapa se você os copia na pasta de\n" +
                "cohort6 nova.\n" +
                "\n" +
                "* Os Arquivos de .draw de Java CoPlot econômico Como .dra ou Arquivos de .gra\n" +
                "\n" +
                "Arrependido. Você não pode.  Java CoPlot tem tantos características novas que\n" +
                "seria impossível igualar um trabalho razoavelmente bom de arquivos de .gra\n" +
                "geradores.  Seria possível fazer um trabalho simplista de .dra gerador\n" +
                "arquiva, mas seriam perdidas muitas informações e os resultados seriam\n" +
                "difíceis trabalhar com e não o para o qual você está esperando.  Por favor\n" +
                "avance aos programas novos, não atrás para os programas velhos.\n" +
                "\n" +
                "* Os Arquivos de .dt de Java CoStat econômico Como DOS CoStat .dt Arquivos\n" +
                "\n" +
                "Arrependido. Você não pode.  Java CoStat apóia dados de Fio (DOS CoStat não\n" +
                "fez), assim seriam perdidos dados.  Se você realmente precisar obter dados de\n" +
                "Java CoStat em DOS CoStat, use Java CoStat 'File : Save As : File Type : ASCII\n" +
                "- Comma Separated'.  Pelo menos os dados numéricos podem ser transferidos.\n" +
                "\n" +
                "* Cores\n" +
                "\n" +
                "Em DOS CoPlot e DOS CoDraw, havia 9 paletas de 16 colore cada.  Em Java\n" +
                "CoPlot, há uma paleta de 142 cores.  E você também pode criar e pode usar\n" +
                "qualquer cor de costume que você quer.\n" +
                "\n" +
                "* CoPlot 'Top X Axis' e 'Right Y Axis'\n" +
                "\n" +
                "Se você há pouco quiser ter os mesmos carrapatos e rótulos no Topo eixo de X\n" +
                "ou o eixo de Y Certo, use Java CoPlot 'Edit : Graph : X (or Y) Axis : Overview\n" +
                ": Visible : Both Axes'.  Ou você pode usar o 'Visible : Both Axes' fixando\n" +
                "para partes individuais do gráfico, por exemplo o 'X Axis : Labels'.\n" +
                "\n" +
                "Se você quer que uma gama de eixo diferente, carrapatos diferentes, rótulos\n" +
                "diferentes ou você querem delinear um dataset com o eixo de Y Certo, você\n" +
                "precisa fazer dois gráficos.\n" +
                "\n" +
                "   1) Crie um gráfico que delineia um do datasets e só usa o eixo de Y\n" +
                        "      esquerdo.\n" +
                "\n" +
                "   2) Pressione o 'X Axis' botão e colocou 'Low' e 'High' para valores\n" +
                        "      numéricos específicos.\n" +
                "\n" +
                "   3) Use 'Copy' no 'Edit : Graph' caixa de diálogo para fazer uma cópia do\n" +
                        "      gráfico sem mover isto.\n" +
                "\n" +
                "   4) Agora que o segundo gráfico é o gráfico escolhido, muda a variável de Y\n" +
                        "      do Dataset e pressiona o 'Y Axis' botão e colocou 'Visible' para\n" +
                        "      'Opposite' eixo.\n" +
                "\n" +
                "   5) Por futuro editar, se lembra que você pode usar o 'Pick List'\n" +
                        "      procedimento para escolher qualquer um ou ambos dos gráficos.\n" +
                "\n" +
                "* DOS CoPlot 'Graph : File : Group' e 'Quick Switch'\n" +
                "\n" +
                "Agora que Gráficos são há pouco outro tipo de puxar objeto, é fácil de ter\n" +
                "gráficos de muliple em um desenho.  Há nenhum mais longo uma necessidade para\n" +
                "DOS CoPlot 'Grouped Graph' (adquirir gráficos múltiplos na tela) ou 'Graph :\n" +
                "File : Quick Switch' (trocar depressa entre vários gráficos diferentes).  Em\n" +
                "Java CoPlot, você pode adquirir gráficos múltiplos de um par de modos\n" +
                "diferentes:\n" +
                "\n" +
                "   * Use 'Create : Graph' repetidamente.\n" +
                "\n" +
                "   * Use 'Edit : Graph : Copy' fazer cópias de um gráfico existente.\n" +
                "\n" +
                "   * Use o novo 'Create : Graph Array' fazer uma ordem de gráficos em um passo.\n" +
                "\n" +
                "* DOS CoPlot 'Graph : File : Save As Draw'\n" +
                "\n" +
                "Em DOS CoPlot, se você quisesse puxar algo diferente de um gráfico, você teve\n" +
                "que usar 'Graph : File : Save As Draw' e então usa DOS CoDraw.  Em Java\n" +
                "CoPlot, o gráfico faz já parte de um desenho, assim você pode usar o vários\n" +
                "'Create' opções para puxar outras coisas no desenho.  Veja 'Help : Lesson 1'.\n" +
                "\n" +
                "Em DOS CoPlot, você teve também que usar 'Graph : File : Save As Draw' editar\n" +
                "as partes de um gráfico de modos incomuns em CoDraw.  Em Java CoPlot, pode\n" +
                "usar você 'Edit : Graph : Graph : Save As Drawing Objects' converter um\n" +
                "gráfico em uma coleção de puxar objetos e imediatamente os editar.\n" +
                "\n" +
                "* DOS CoPlot 'Origin' Gráfico\n" +
                "\n" +
                "Em DOS CoPlot, este era um tipo de gráfico separado.  Em Java CoPlot, use um\n" +
                "gráfico de XY, mas jogo 'Edit : Graph : Graph : Overview : Draw XY Graph As\n" +
                "Origin Graph'.\n" +
                "\n" +
                "* DOS CoPlot 'Histogram' e '3D Histogram' Gráficos\n" +
                "\n" +
                "Em DOS CoPlot, estes eram tipos de gráfico separados.  Em Java CoPlot,\n" +
                "'Histogram' é há pouco um tipo de representação de dataset em gráficos de XY,\n" +
                "e '3D Histogram' é há pouco um tipo de 'Dataset Representation' em 3D gráficos.\n" +
                "\n" +
                "* DOS CoPlot 'Grouped Bars, Stacked Bars, 100% Bars' Gráficos\n" +
                "\n" +
                "Em DOS CoPlot, estes eram tipos de gráfico separados.  Em Java CoPlot, eles\n" +
                "são há pouco diferentes 'Dataset Representations' em gráficos de XY.  Quando\n" +
                "Java CoPlot puxar um gráfico, nota se estas representações são em uso, olhares\n" +
                "para tudo do datasets que está usando cada destes, e os delineia\n" +
                "adequadamente.  Uma vantagem desta aproximação é que você pode misturar estas\n" +
                "representações facilmente com outras representações no mesmo gráfico de XY.\n" +
                "\n" +
                "* DOS CoPlot 'N-Channel, Matrix, Multivariate Bar' Gráficos\n" +
                "\n" +
                "Em DOS CoPlot, estes eram uns tipos de gráfico separados que eram plotted como\n" +
                "o que se parecia uma ordem de gráficos de XY.  Em Java CoPlot, eles são tudo\n" +
                "substituídos por 'Create : Graph Array' que lhe ajuda a montar e administra\n" +
                "uma 2D ordem de gráficos de XY.  Uma vantagem desta aproximação é que você\n" +
                "pode fazer que Eixo de Y diferente varia para cada dos gráficos.  Ou, você\n" +
                "pode pôr dois datasets em um dos gráficos.\n" +
                "\n" +
                "* DOS CoPlot 'Data Indicates'\n" +
                "\n" +
                " * Para o dataset, selecione 'Representation : Markers/Labels'.\n" +
                " * Coloque 'Labels' à coluna com os valores você quer exibir. Você poderia\n" +
                "   querer usar CoStat 'Edit : Insert Columns' e 'Transformations : Indices To\n" +
                "   Strings' fazer uma coluna nova com valores derivaram de alguma outra coluna.\n" +
                " * Selecione 'Position: 5) Center Center'.\n" +
                " * Coloque 'Marker Type' para um das marcas novas (#48?).\n" +
                "\n" +
                "* CoPlot e os Comandos de Texto Embutidos de CoDraw\n" +
                "\n" +
                "O texto embutido de DOS CoPlot e CoDraw comanda que gerou caráter incomuns é\n" +
                "substituído por Java CoPlot HTML-como entidades de caráter que todo o começo\n" +
                "com '&' e todo o fim com ';'.  Por exemplo, '&Aacute;' gera Á.  Em toda\n" +
                "situação onde podem ser usadas entidades de caráter, tem Java CoPlot um '&'\n" +
                "botão que se aparece uma janela para o ajudar escolhe os caráter de listas.\n" +
                "Ou, você pode mecanografar há pouco os nomes nas caixa de texto.  Todos os\n" +
                "caráter que estavam disponível nos programas de DOS estão disponíveis em Java\n" +
                "CoPlot, e mais.\n" +
                "\n" +
                "O texto embutido de DOS CoPlot e CoDraw comanda que estava formatando comandos\n" +
                "é substituído por Java CoPlot HTML-como texto embutido etiqueta que todo o\n" +
                "começo com '<' e todo o fim com '>'.  Por exemplo, '<b>' faz tipo negrito de\n" +
                "texto subseqüente e '</b>' não faz para texto subseqüente tipo negrito.  Em\n" +
                "toda situação onde podem ser usadas etiquetas, tem Java CoPlot um '<>' botão\n" +
                "que se aparece uma janela para o ajudar escolhe as etiquetas de uma lista.\n" +
                "Ou, você pode mecanografar há pouco as etiquetas nas caixa de texto.  Todos os\n" +
                "comandos formatando que estavam disponível nos programas de DOS estão\n" +
                "disponíveis em Java CoPlot, e mais.\n" +
                "\n" +
                "* As Equações de DOS CoStat e CoPlot\n" +
                "\n" +
                "Java CoStat e CoPlot apóiam equações que são bem parecido às equações de DOS\n" +
                "CoStat e CoPlot (veja Usando Equações), mas as equações novas apóiam um número\n" +
                "muito maior de funções embutidas e podem ser usadas para processo de Fio como\n" +
                "também processo numérico.  Veja 'Using Equations'.\n" +
                "\n" +
                "* Macros\n" +
                "\n" +
                "Macros em Java CoPlot e CoStat são da mesma maneira que fácil usar como macros\n" +
                "nos programas de DOS (começo que registra com 'Macro : Record'; depois os\n" +
                "jogue com 'Macro : Play').  Mas os macros novos grandemente podem ser\n" +
                "estendidos porque eles armazenaram comandos nomeados (não só batidas de tecla)\n" +
                "e porque eles usam um idioma (veja O Idioma de Macro) que apóia variáveis,\n" +
                "controle estruturas ('if, else, for, while' etc.), procedimentos, etc.\n" +
                "\n" +
                "Porque os macros de DOS há pouco armazenaram batidas de tecla, não há nenhum\n" +
                "modo para Java CoPlot ou Java CoStat os converterem automaticamente para uso\n" +
                "em Java CoPlot ou CoStat.  Nós recomendamos que você abre que o macro velho\n" +
                "arquiva em um editor de texto (como CoPlot 'Edit : Show CoText') assim você\n" +
                "pode os ver enquanto macros de substituição gravadores em Java CoPlot.\n" +
                "\n" +
                "Os macros de DOS apoiaram uma característica chamada 'Display Yes/No/Off'.\n" +
                "Atualmente, não há nenhuma característica comparável nos programas novos.\n" +
                "\n" +
                "* Apoio técnico\n" +
                "\n" +
                "Restos de apoio técnicos o mesmo - livre.  Você pode chamar, e-mail\n" +
                "(info@vendor.example), envie fax, ou remeta suas perguntas a Software de CoHort\n" +
                "(nota nosso endereço novo e número de fac-símile como movemos novamente nós).\n" +
                "\n" +
                "\n"; 
    }

    /** 
     * The string defines a localization of helpQuickGraph.
     *
     * @return the string defines a localization of helpQuickGraph.
     */
    public String helpQuickGraph() {
    // Steps are numbered 1) to 12), with lettered sub-steps 2a) to 2c) and 4a) to 4f) indented two
    // spaces inside the quotes. Continuation lines under steps 1) to 9) start with three spaces
    // and those under 10) to 12) with four, so wrapped text lines up under the first word after
    // the wider two-digit number. Many lines end with two or more spaces before "\n". These
    // trailing spaces are part of the returned String. The step order is followed through: data is
    // loaded and checked before the graph exists, and the drawing area is sized before the file is
    // saved, exported or printed.
    return 
                "Rapidamente: Delineie seus dados em um gráfico.  \n" +
                "\n" +
                "É melhor para ler tudo do 'Help : Lessons' primeiro.\n" +
                "Mas se você for adventuresome, há pouco siga estas instruções breves.\n" +
                "\n" +
                "[Nota: Nós poderíamos ter feito este um 'wizard'.  Mas é melhor que\n" +
                "você aprende a usar as partes diferentes do programa de forma que você\n" +
                "pode os usar em qualquer ordem e de outros modos.]  \n" +
                "\n" +
                "1) Escolha 'Datafile : 1' carregar CoStat.  \n" +
                "\n" +
                "2) Em CoStat:  \n" +
                "\n" +
                "  2a) Se você tem um datafile de Excel, Quattro, dBASE, Paradox, etc.,\n" +
                "      escolha: 'File : Open : MS Windows' abrir o datafile.  \n" +
                "\n" +
                "      Ou, se você tiver um datafile de ASCII, escolha: 'File : Open : ASCII'.\n" +
                "  2b) Confira os dados para ter certeza tudo importado corretamente.\n" +
                "      Se você precisar fazer mudanças ao datafile, os faça agora.   \n" +
                "      Por exemplo, veja 'Transformations : Transform (numeric)'.  \n" +
                "\n" +
                "  2c) Escolha 'File : Exit'.  \n" +
                "\n" +
                "3) Escolha 'Create : Graph' e faz tique-taque no desenho para criar o\n" +
                "   gráfico de fato.  \n" +
                "\n" +
                "4) No 'Edit : Graph' caixa de diálogo:  \n" +
                "\n" +
                "  4a) Escolha 'Dataset : New Dataset' e muda 'X', 'Y', 'Representation',\n" +
                "      'Color' ou outros atributos do dataset até que o se parece queira para\n" +
                "      olhar.  \n" +
                "\n" +
                "  4b) Escolha 'Graph : Overview' se você quer mudar o tamanho ou posição do\n" +
                "      gráfico.  \n" +
                "\n" +
                "  4c) Escolha 'Graph : Title 1' se você quer mudar o título do gráfico.  \n" +
                "\n" +
                "  4d) Escolha 'X Axis : Overview' se você quer mudar a gama do eixo ('Low' e\n" +
                "      'High') ou o 'Type' de eixo (por exemplo, um 'Log' eixo).  \n" +
                "\n" +
                "  4e) Escolha 'Legend' se você quer mudar a lenda.  \n" +
                "\n" +
                "  4f) Escolha outras partes do gráfico (por exemplo, 'X Axis : Title 1') e\n" +
                "      muda os atributos deles/delas até os olhares de gráfico como você queira\n" +
                "      para olhar.  \n" +
                "\n" +
                "5) Pressione o 'Zoom -' botão de toolbar.    \n" +
                "   A área branca é a área de desenho.   \n" +
                "   Objetos puxando (como gráficos) que você cria na área de desenho que será\n" +
                "   visível quando você imprimir o desenho ou salva isto em um arquivo de .gif.\n" +
                "   A área de gráfico clara representa o papel (se você imprime o desenho).  \n" +
                "\n" +
                "6) Escolha 'Drawing : Coordinates'.  \n" +
                "\n" +
                "7) Arraste cada dos blocos às extremidades da área de desenho dentro, de forma\n" +
                "   que a área de desenho é ligeiramente maior que seu gráfico.  \n" +
                "\n" +
                "8) Pressione 'Center The Drawing' (centrar o desenho).  \n" +
                "   Ou, ou arrasta o bloco ao mais baixo canto esquerdo da área de desenho para\n" +
                "   posicionar o desenho na página.   \n" +
                "\n" +
                "9) Escolha 'File : Save As : CoPlot (.draw)' dar o puxando um nome novo e salvar\n" +
                "   isto em um arquivo.  \n" +
                "\n" +
                "10) Escolha 'File : Save As : GIF89a' salvar o desenho em um arquivo de .gif.  \n" +
                "\n" +
                "11) Use 'File : Print' imprimir o desenho.  \n" +
                "\n" +
                "12) Se você quiser fazer algumas mudanças ao gráfico, você precisa escolher o\n" +
                "    gráfico primeiro: pressione o 'Pick One' botão no toolbar, então faça\n" +
                "    tique-taque no centro do gráfico.   \n" +
                "\n"; 
    }

    /** 
     * The string defines a localization of helpQuickMap.
     *
     * @return the string defines a localization of helpQuickMap.
     */
    public String helpQuickMap() {
    // Steps run from 1) to 8), with lettered sub-steps 1a) to 1d), 3a) to 3c) and 5a) to 5g). A
    // "!!!" marker sets off the reinstall note under 1c). In the folder path each "\\" produces
    // one backslash in the returned text. The order is load a sample map first, then data, then
    // pick the graph in step 4 before editing it in step 5, because the editing dialog acts only
    // on a picked graph. Steps 2) and 3) repeat steps 1) and 2) of helpQuickGraph almost word for
    // word. The text states the detailed map data is split into 21 regions.
    return 
                "Rapidamente: Delineie seus dados em um mapa.  \n" +
                "\n" +
                "É melhor para ler tudo do 'Help : Lessons' primeiro.  \n" +
                "Mas se você for adventuresome, há pouco siga estas instruções breves.  \n" +
                "\n" +
                "[Nota: Nós poderíamos ter feito este um 'wizard'.  Mas é melhor que você\n" +
                "aprende a usar as partes diferentes do programa de forma que você pode os\n" +
                "usar em qualquer ordem e de outros modos.]  \n" +
                "\n" +
                "Em CoPlot, 'mapas' é gráficos que delineiam dados de arquivos de dados de\n" +
                "mapa especiais que vêm com CoPlot.  CoPlot vem com dados de mapa de mundo\n" +
                "arquiva que é útil para mapas de plotting do mundo inteiro até mapas de um\n" +
                "estado norte-americano.  CoPlot também vem com arquivos de dados de mapa\n" +
                "detalhados para o EUA (dividiu dentro para 21 regiões).  \n" +
                "\n" +
                "Você também pode delinear sua latitude e dados de longitude nos mapas de\n" +
                "CoPlot.  Como com outro datasets em CoPlot, você pode delinear os dados de\n" +
                "muitos modos diferentes (por exemplo, como marcas, linhas, ou áreas cheias).\n" +
                "\n" +
                "1) Embora você pode fazer um mapa começando com 'Create : Graph' e usando\n" +
                "   então 'Map : New Layer' repetidamente, há um modo mais fácil.  Nós\n" +
                "   recomendamos que você comece com um dos mapas de amostra que vêm com\n" +
                "   CoPlot; modifique; então salve debaixo de um nome diferente.  \n" +
                "\n" +
                "   1a) Selecione 'File : Open : CoPlot (.draw)'.  \n" +
                "\n" +
                "   1b) Mude pastas à pasta de CoHort (em Windows, provavelmente\n" +
                "       c:\\Program File\\cohort6).  \n" +
                "\n" +
                "   1c) Olhar para arquivos com os que começam 'map'. \n" +
                "       Você deveria poder escolher de mapworld.draw (para um mapa do mundo\n" +
                "       inteiro), mapusa.draw (para mapas de regiões grandes), e um ou mais\n" +
                "       arquivos nomeados map[a numeram] .draw (para mapas norte-americanos\n" +
                "       detalhados).  \n" +
                "\n" +
                "   !!! Se você não vê nenhum map*.draw arquiva, você precisa reinstalar CoPlot\n" +
                "       do CD na mesma pasta.  \n" +
                "       Se você quer que há pouco o dados de mapa mundial arquiva, selecione o\n" +
                "       'Standard' instalação de CD.  \n" +
                "       Se você quer o mundo e o dados de mapa norte-americano detalhado\n" +
                "       arquiva, selecione o 'Everything' instalação de CD.  \n" +
                "       Ou, se você estiver usando a versão de ensaio de CoPlot, você pode\n" +
                "       carregar o dados de mapa arquiva para livre do local de teia de CoHort\n" +
                "       (http://www.vendor.example/optional.html) e os abre na pasta de CoHort.  \n" +
                "\n" +
                "   1d) Aberto o mapa que .draw arquivam que o interessa a maioria. Em alguns\n" +
                "       segundos, você deveria ver aquele mapa.  \n" +
                "\n" +
                "2) Escolha 'Datafile : 1' carregar CoStat.  \n" +
                "\n" +
                "3) Em CoStat:  \n" +
                "\n" +
                "  3a) Se você tem um datafile de Excel, Quattro, dBASE, Paradox, etc.,\n" +
                "      escolha: 'File : Open : MS Windows' abrir o datafile.  \n" +
                "\n" +
                "      Ou, se você tiver um datafile de ASCII, escolha: 'File : Open : ASCII'.\n" +
                "\n" +
                "  3b) Confira os dados para ter certeza tudo importado corretamente. \n" +
                "      Se você precisar fazer mudanças ao datafile, os faça agora.   \n" +
                "      Por exemplo, veja 'Transformations : Transform (numeric)'.  \n" +
                "\n" +
                "  3c) Escolha 'File : Exit'.  \n" +
                "\n" +
                "4) Editar o mapa, você precisa primeiro para 'pick' isto.  \n" +
                "   Pressione o 'Pick One' botão no toolbar, então faça tique-taque no centro\n" +
                "   do gráfico.   \n" +
                "\n" +
                "5) No 'Edit : Graph' caixa de diálogo:  \n" +
                "\n" +
                "  5a) Escolha 'Graph : Overview'.   \n" +
                "      O 'Type' atributo o deixa mudar a projeção usada para o mapa.\n" +
                "      As projeções apoiadas são: Conic, Mercator, e Orthographic (para visões\n" +
                "      do mundo inteiro).  (Nota que mapas de Conic não podem atravessar o\n" +
                "      equador. Você adquirirá resultados loucos se você tentar.) \n" +
                "\n" +
                "  5b) Escolha 'Graph : Make Map'.  \n" +
                "\n" +
                "      Se você abrisse que o mapusa.draw ou mapworld.draw arquivam e se você\n" +
                "      quiser mudar o centro do mapa dramaticamente, use 'Search For' e então\n" +
                "      'Pick' escolher um centro diferente para o mapa.  \n" +
                "\n" +
                "      Ou você pode mudar o centro e gama de qualquer mapa com 'Center X,Y' e\n" +
                "      'Range X,Y'. O '+' e '-' botões são particularmente úteis.  \n" +
                "\n" +
                "  5c) A informação geográfica sobre mapas (por exemplo, limites nacionais e\n" +
                "      estatais, lagos, rios, cidades) vem dos dados de mapa arquiva e é\n" +
                "      plotted como uma série de 'layers' (veja 'Map: 1,2,3').  \n" +
                "      Cada tipo de informação é plotted como uma camada separada.  \n" +
                "      CoPlot o deixa somar camadas novas, exclui camadas, e muda a ordem na\n" +
                "      qual as camadas são tiradas.  E para cada camada há muitos atributos\n" +
                "      (goste 'Background Color' e 'Line Color') isso determina o aparecimento\n" +
                "      daquela camada.  \n" +
                "\n" +
                "      Por exemplo, se você quiser mudar a cor de fundo das nações, escolha o\n" +
                "      'Map' camada para 'Nation' e muda o 'Background Color' atributo.  \n" +
                "      Este é um tempo bom para experimentar com o mapa estende em camadas e os\n" +
                "      atributos deles/delas.  \n" +
                "\n" +
                "  5d) Escolha 'Dataset : New Dataset' e muda 'X', 'Y', 'Representation',\n" +
                "      'Color' ou outros atributos do dataset até seus dados o se parecem\n" +
                "      queira para olhar.  \n" +
                "\n" +
                "  5e) Escolha 'Graph : Title 1' se você quer mudar o título do gráfico.  \n" +
                "\n" +
                "  5f) Escolha 'Legend' se você quer mudar a lenda.  \n" +
                "\n" +
                "  5g) Escolha outras partes do gráfico (por exemplo, 'All Axes : Grid 1') e\n" +
                "      muda os atributos deles/delas até os olhares de gráfico como você\n" +
                "      queira para olhar.  \n" +
                "\n" +
                "6) Escolha 'File : Save As : CoPlot (.draw)' dar o puxando um nome novo e\n" +
                "   salvar isto em um arquivo.  \n" +
                "\n" +
                "7) Escolha 'File : Save As : GIF89a' salvar o desenho em um arquivo de .gif.\n" +
                "\n" +
                "8) Use 'File : Print' imprimir o desenho.  \n" +
                "\n"; 
    }
}
