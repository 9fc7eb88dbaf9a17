package com.evradex.app;

import android.content.res.Configuration;
import android.os.Bundle;

import com.evradex.app.split.SplitScreenDelegate;
import com.evradex.app.split.SplitScreenPhone;
import com.evradex.app.split.SplitScreenTablet;
import com.evradex.util.DeviceInfo;

/**
 * Ecran pouvant être divisé en plusieurs colonnes.
 * <p/>
 * Pour créer un écran de type SplitScreen, il suffit de dériver SplitScreen dans une nouvelle classe NouvelEcran. Puis
 * il faut appeler setMasterScreen afin de remplir la colonne de gauche. Le comportement est délégué à une
 * implémentation tablette ou téléphone selon le type d'appareil.
 */
public abstract class SplitScreen extends Screen {

    /**
     * Chosen once in doCreate from the device type and null before that, so every method below
     * that forwards to it needs doCreate to have run first.
     */
    private SplitScreenDelegate mSplitScreenDelegate;

    @Override
    public void doCreate(Bundle bundle) {
        // Phablets and tablets both get the tablet delegate, and only phones get the phone one.
        // The order matters: the delegate is created and initialised before super.doCreate, so any
        // call that reaches it from there finds it ready.
        setLargeScreenModeEnabled(DeviceInfo.isPhablet() || DeviceInfo.isTablet());
        mSplitScreenDelegate.doInit(this, bundle);
        super.doCreate(bundle);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Synced only after super.onPostCreate, once the base screen has finished its own
        // post-creation step.
        mSplitScreenDelegate.syncState();
    }

    /**
     * Retourne le controleur de l'écran.
     *
     * @return le controleur courant
     */
    public Controller getSplitScreenController() {
        // Returns the same controller as getController.
        return super.getController();
    }

    /**
     * Définit la classe de l'écran à afficher dans la colonne de gauche.
     *
     * @param pScreenClass la classe d'écran à afficher
     * @param params       : paramètres de l'écran, peut être null
     * @throws IllegalArgumentException si la classe d'écran n'est pas acceptée
     */
    protected void setMasterScreen(Class pScreenClass, ScreenParams params) throws IllegalArgumentException {
        mSplitScreenDelegate.setMasterScreen(pScreenClass, params);
    }

    /**
     * Définit la largeur de la colonne de gauche.
     */
    protected void setMasterScreenWidth(int pWidth) {
        mSplitScreenDelegate.setMasterScreenWidth(pWidth);
    }

    /**
     * Retourne l'écran positionné en première colonne.
     */
    protected Screen getMasterScreen() {
        return mSplitScreenDelegate.getMasterScreen();
    }

    /**
     * Définit la classe de l'écran à afficher dans la colonne de gauche.
     *
     * @param pScreenClass la classe d'écran à afficher
     * @throws IllegalArgumentException si la classe d'écran n'est pas acceptée
     */
    protected void setMasterScreen(final Class pScreenClass) throws IllegalArgumentException {
        // Same as the two-argument form with null params.
        setMasterScreen(pScreenClass, null);
    }

    /**
     * Retourne l'écran positionné en seconde colonne.
     */
    protected Screen getDetailsScreen() {
        return mSplitScreenDelegate.getDetailsScreen();
    }

    /**
     * Définit la classe de l'écran à afficher dans la colonne de droite.
     *
     * @param pScreenClass la classe d'écran à afficher
     */
    protected void setDetailsScreen(Class pScreenClass) {
        setDetailsScreen(pScreenClass, null);
    }

    /**
     * Retourne l'écran positionné dans la colonne supplémentaire.
     */
    protected Screen getMoreScreen() {
        return mSplitScreenDelegate.getMoreScreen();
    }

    /**
     * Définit la largeur de la colonne supplémentaire.
     */
    protected void setMoreScreenWidth(int pWidth) {
        mSplitScreenDelegate.setMoreScreenWidth(pWidth);
    }

    /**
     * Définit la largeur de la colonne de droite.
     */
    protected void setDetailsScreenWidth(int pWidth) {
        mSplitScreenDelegate.setDetailsScreenWidth(pWidth);
    }

    /**
     * Définit la classe de l'écran à afficher dans la colonne de droite.
     *
     * @param pScreenClass la classe d'écran à afficher
     * @param params       paramètres de l'écran, peut être null
     */
    protected void setDetailsScreen(Class pScreenClass, ScreenParams params) {
        mSplitScreenDelegate.setDetailsScreen(pScreenClass, params);
    }

    /**
     * Active ou non le retrait de la colonne de gauche par un glissement latéral.
     */
    protected void setSlidingMasterScreen(boolean pEnable) throws IllegalStateException {
        mSplitScreenDelegate.setSlidingMasterScreen(pEnable);
    }

    /**
     * Définit si le glissement est autorisé en mode paysage.
     */
    protected void setSlidingLandscape(boolean activateslide) {
        mSplitScreenDelegate.setSlidingLandscape(activateslide);
    }

    @Override
    protected boolean onBackPressed() {
        // Back is handled by the delegate alone, and super.onBackPressed is never called.
        return mSplitScreenDelegate.onBackPressed();
    }

    @Override
    public void onHomePressed() {
        mSplitScreenDelegate.onHomePressed();
    }

    private void setLargeScreenModeEnabled(boolean pEnable) {
        // Replaces any previous delegate. Only doCreate calls this.
        mSplitScreenDelegate = pEnable ? new SplitScreenTablet() : new SplitScreenPhone();
    }

    /**
     * Définit si la colonne supplémentaire est activée.
     */
    protected void setMoreScreenEnabled(boolean pEnable) {
        mSplitScreenDelegate.setMoreScreenEnabled(pEnable);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // super.onConfigurationChanged is not called, so the delegate alone reacts to the change.
        mSplitScreenDelegate.onConfigurationChanged(newConfig);
    }
}
