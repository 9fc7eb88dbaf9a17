package fr.raltafen.crousmobile.ui.dialog;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.dialog.CustomDialog;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.view.ListSeparator;

/**
 * Classe qui va gérer le dialogue personnalisé.
 */
public final class InfoDialog extends CustomDialog {

    /**
     * Espacement entre chaque élément contenu dans la dialog.
     */
    public static final int DIALOG_SPACING = DeviceInfo.isTablet() ? 20 : 10;

    /**
     * Marge avec le bord de l'écran.
     */
    private static final int DIALOG_MARGIN = DeviceInfo.isTablet() ? 200 : 20;

    /**
     * Largeur du bouton.
     */
    private static final int DIALOG_BUTTON_WIDTH = DialogButton.HEIGHT *
            (DeviceInfo.isTablet() ? 3 : 2);

    /**
     * Dimension du rectangle sur l'header.
     */
    private static final int HEADER_COLORED_RECT_SIZE = Fonts.FONT_SIZE_LARGE.getSize() / 3;

    /**
     * Le premier bouton de la dialog.
     */
    private DialogButton firstButton;
    /**
     * Le deuxième bouton de la dialog.
     */
    private DialogButton secondButton;
    /**
     * Le troisième bouton de la dialog.
     */
    private DialogButton thirdButton;

    /**
     * Constructeur de la classe InfoDialog.
     * Cette Dialog est composée :
     * -Du titre .
     * -D'un séparateur .
     * -Du message .
     * -Des trois boutons .
     *
     * @param title   le titre de la Dialog.
     * @param message le message de la Dialog.
     */
    public InfoDialog(String title, String message) {
        // initHeader looks up title_container, colored_rect and title_dialog_txt in this inflated
        // layout, so the layout must provide them with these types.
        VerticalLayout content = (VerticalLayout) ResManager.getLayout(Res.layout.abstractdialog);
        content.setMarginLeft(DIALOG_MARGIN);
        content.setMarginRight(DIALOG_MARGIN);
        content.setPadding(DIALOG_SPACING);
        content.setBackgroundColor(Colors.LIGHT_GREY);

        initHeader(content, title);

        VerticalLayout body = new VerticalLayout();
        body.addView(createContent(message));

        // The button row is spaced from the message by DIALOG_SPACING.
        View buttons = createButtons();
        if (buttons != null) {
            buttons.setMarginTop(DIALOG_SPACING);
            body.addView(buttons);
        }

        content.addView(body);

        setContent(content);
    }

    /**
     * Création du message présent dans la Dialog .
     */
    private TextLabel createContent(String message) {
        TextLabel txtMessage = new TextLabel(message);
        txtMessage.setFont(Fonts.FONT_SIZE_MEDIUM);
        txtMessage.setContentAlignment(4);
        txtMessage.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        return txtMessage;
    }

    /**
     * Création de l'header de la Dialog .
     */
    private void initHeader(VerticalLayout header, String title) {
        // The separator is appended to the title container, after the rectangle and title already
        // in the layout.
        VerticalLayout titleContainer = (VerticalLayout) header.findView(Res.id.HEADER);

        TextLabel coloredRect = (TextLabel) titleContainer.findView(Res.id.COLORED_RECT);
        coloredRect.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
        // HEADER_COLORED_RECT_SIZE is a third of the large font size with integer division, e.g.
        // 18 gives 6 and 20 gives 6.
        coloredRect.setWidth(HEADER_COLORED_RECT_SIZE);
        coloredRect.setBackgroundColor(Colors.CROUS_RED);

        TextLabel txtTitle = (TextLabel) titleContainer.findView(Res.id.TITLE);
        txtTitle.setText(title);
        txtTitle.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
        txtTitle.setPaddingLeft(DIALOG_SPACING);

        titleContainer.addView(new ListSeparator());
    }

    /**
     * Création des trois boutons de la Dialog .
     */
    private View createButtons() {
        HorizontalLayout container = new HorizontalLayout();
        container.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        container.setContentAlignment(3);

        // All three buttons are always created and added, hidden; each set*BtnText call reveals
        // its own button, so unused buttons simply stay hidden.
        firstButton = createButton();
        secondButton = createButton();
        thirdButton = createButton();

        container.addView(firstButton);
        container.addView(secondButton);
        container.addView(thirdButton);

        return container;
    }

    /**
     * Création d'un seul bouton de la Dialog .
     */
    private DialogButton createButton() {
        // Width is DialogButton.HEIGHT times 2 on phones and 3 on tablets, e.g. a height of 36
        // gives 72 or 108.
        DialogButton button = new DialogButton(DIALOG_BUTTON_WIDTH);
        button.setTextColor(Color.WHITE);
        // Hidden until text is set; a click listener can be attached whether or not the button is
        // visible.
        button.setVisible(false);
        return button;
    }

    /**
     * Méthode pour ajouter du texte au premier bouton de la Dialog.
     *
     * @param text le texte du premier bouton.
     */
    public void setFirstBtnText(String text) {
        // The first button takes no left margin since it starts the row.
        firstButton.setText(text);
        firstButton.setVisible(true);
    }

    /**
     * Méthode pour ajouter du texte au deuxième bouton de la Dialog.
     *
     * @param text le texte du deuxième bouton.
     */
    public void setSecondBtnText(String text) {
        secondButton.setText(text);
        secondButton.setVisible(true);
        // The left margin is the gap after the first button; calling again sets the same value
        // rather than adding to it.
        secondButton.setMarginLeft(DIALOG_SPACING);
    }

    /**
     * Méthode pour ajouter du texte au troisième bouton de la Dialog.
     *
     * @param text le texte du troisième bouton.
     */
    public void setThirdBtnText(String text) {
        thirdButton.setText(text);
        thirdButton.setVisible(true);
        // Same gap as the second button, so the visible buttons stay evenly spaced.
        thirdButton.setMarginLeft(DIALOG_SPACING);
    }

    /**
     * Action à réaliser au clic sur le premier bouton.
     *
     * @param listener l'action à réaliser
     */
    public void setFirstBtnListener(ClickListener listener) {
        firstButton.setClickListener(listener);
    }

    /**
     * Action à réaliser au clic sur le second bouton.
     *
     * @param listener l'action à réaliser
     */
    public void setSecondBtnListener(ClickListener listener) {
        secondButton.setClickListener(listener);
    }

    /**
     * Action à réaliser au clic sur le dernier bouton.
     *
     * @param listener l'action à réaliser
     */
    public void setThirdBtnListener(ClickListener listener) {
        thirdButton.setClickListener(listener);
    }
}
