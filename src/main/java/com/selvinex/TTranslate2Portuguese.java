package com.selvinex;

/**
 * This is one of the translation classes for CoPlot.
 * This class is Portuguese.
 */
public class TTranslate2Portuguese implements TTranslate2 {

    /** The constructor. */
    public TTranslate2Portuguese() {
    }

    /**
     * The instructions at the top of the 'Pick Color' dialog box.
     *
     * @return the instructions (no final line break)
     */
    public String clickColor() {
    return 
                "Clique em uma cor (ou use as teclas de seta) para escolher os objetos\n" +
                "que usam essa cor.  Ou, digite os valores Red, Green e Blue de uma\n" +
                "cor personalizada e pressione 'Apply'.";
    }

    /**
     * The shortcut keys of the dialog boxes, in the layout of lesson 3's list of shortcuts.
     *
     * @return the text
     */
    public String dialogShortcuts() {
    return 
                "* Mover o foco para outra parte de uma caixa de diálogo.\n" +
                "* Pressione Tab para ir à próxima caixa de texto, botão ou lista.\n" +
                "  Pressione Shift Tab para voltar à anterior.\n" +
                "\n" +
                "* Pressionar o botão que tem o foco.\n" +
                "* Pressione Enter.  É o mesmo que clicar no botão com o mouse.\n" +
                "\n" +
                "* Confirmar o valor que você digitou em uma caixa de texto.\n" +
                "* Pressione Enter.  Até lá, a mudança não tem efeito.\n" +
                "\n" +
                "* Escolher outra célula de uma paleta (por exemplo, em 'Pick Color').\n" +
                "* Quando a paleta tem o foco, pressione as teclas de seta.\n" +
                "\n" +
                "* Desfazer todas as mudanças na caixa de diálogo 'Edit : Graph :\n" +
                "  Function', ou fechá-la.\n" +
                "* Pressione Ctrl Z (o mesmo que 'Undo All') ou Ctrl W (o mesmo que\n" +
                "  fechar a janela).\n" +
                "\n";
    }

    /**
     * The first part of lesson 4.
     *
     * @return the text
     */
    public String macroMenu() {
    return 
                "==================== O Menu 'Macro' ====================\n" +
                "\n" +
                "Um macro é uma série de comandos gravados.  Enquanto você grava um\n" +
                "macro, cada coisa que você faz em uma caixa de diálogo (por exemplo,\n" +
                "pressionar um botão, digitar um valor ou clicar no desenho) é gravada\n" +
                "como uma linha de um arquivo de macro: o nome do comando e seus\n" +
                "parâmetros.  Depois, você pode executar o macro para fazer as mesmas\n" +
                "coisas novamente.\n" +
                "\n";
    }

    /**
     * The middle part of lesson 4: CoPlot's 'Macro' menu items.
     *
     * @return the text
     */
    public String macroMenuCoPlot() {
    return 
                "* 'Macro : Record' - começa a gravar um macro.  Escolha-o novamente\n" +
                "  para parar de gravar.  As linhas gravadas são salvas em um arquivo\n" +
                "  de macro.  Por exemplo, clicar no desenho na caixa de diálogo\n" +
                "  'Create : Path' é gravado como:\n" +
                "      pdCreatePath.clickMouse(1.5, 2, true)\n" +
                "\n" +
                "* 'Macro : Play' - executa as linhas gravadas de um arquivo de macro,\n" +
                "  uma depois da outra.  Se uma linha pertence a uma caixa de diálogo\n" +
                "  que não está aberta, essa caixa de diálogo é aberta primeiro, como o\n" +
                "  seu item de menu a abriria.\n" +
                "\n";
    }

    /**
     * The last part of lesson 4.
     *
     * @return the text
     */
    public String macroMenu2() {
    return 
                "Sugestões:\n" +
                "\n" +
                "* Um macro grava comandos com nomes, não teclas nem posições do mouse\n" +
                "  na tela.  Assim, ele ainda funciona quando as caixas de diálogo estão\n" +
                "  em outros lugares da tela.\n" +
                "\n" +
                "* Um arquivo de macro é um arquivo de texto simples com um comando por\n" +
                "  linha.  Você pode vê-lo, ou mudá-lo, com um editor de texto.\n" +
                "\n";
    }
}
