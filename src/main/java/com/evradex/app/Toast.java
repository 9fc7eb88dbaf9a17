package com.evradex.app;

import android.os.CountDownTimer;

public final class Toast {

  private Toast() {
  }

  /**
   * Affiche un message texte qui disparaît automatiquement de l'écran au <b>bout de 2 sec</b>.
   *
   * @param pValue message à afficher
   */
  public static void showText(final String pValue) {
    // LENGTH_SHORT, about two seconds per the doc comment.
    android.widget.Toast.makeText(Application.getActivityOrContext(), pValue, android.widget.Toast.LENGTH_SHORT).show();
  }

  public static void showText(final int pIdRes) {
    android.widget.Toast.makeText(Application.getActivityOrContext(), ResManager.getString(pIdRes), android.widget.Toast.LENGTH_SHORT).show();
  }

  /**
   * Affiche un message texte qui disparaît automatiquement au <b>bout du temps spécifié</b>.
   *
   * @param pValue message à afficher
   * @param time   temps en ms pendant lequel le message doit être affiché
   */
  public static void showText(final String pValue, final int time) {
    final android.widget.Toast toast = android.widget.Toast.makeText(Application.getActivityOrContext(), pValue,
        android.widget.Toast.LENGTH_SHORT);
    toast.show();
    // The first show covers about two seconds, and the same toast is then shown again each second
    // until time runs out. For example, time 5000 gives a 3000 ms countdown with 1000 ms ticks.
    new CountDownTimer(time - 2000, 1000) {

      @Override
      public void onTick(long pVal) {
        toast.show();
      }

      @Override
      public void onFinish() {
        toast.show();
      }
    }.start();
  }

  public static void showText(final int pIdRes, final int time) {
    final android.widget.Toast toast = android.widget.Toast.makeText(Application.getActivityOrContext(),
        ResManager.getString(pIdRes), android.widget.Toast.LENGTH_SHORT);
    toast.show();
    new CountDownTimer(time - 2000, 1000) {

      @Override
      public void onTick(long pVal) {
        toast.show();
      }

      @Override
      public void onFinish() {
        toast.show();
      }
    }.start();
  }
}
