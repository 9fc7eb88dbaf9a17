/*
 * Called once the user closes the end-of-tutorial dialog shown by TutorialDialog.
 */
package fr.raltafen.crousmobile.ui.tutorial;

public interface TutorialListener {

    public void onTutorialFinished();
}
