package com.evradex.app;

import android.view.MotionEvent;

/**
 * Événement touch mis à jour aux états "pressed", "dragged" et "released".
 */
public class TouchEvent {

  /**
   * <code>true</code> si l'évènement système est un ACTION_CANCEL ou un ACTION_OUTSIDE.
   */
  public boolean cancelled;

  /**
   * Évenemment du système que l'on est en train de construire.
   */
  private MotionEvent mAndroidMotionEvent;

  /**
   * Les coordonnées du point courant.
   */
  private int x, y;

  /**
   * Coordonnées du point lors du "press".
   */
  private int fromX, fromY;

  /**
   * Largeur et hauteur du dernier déplacement (différence entre le dernier point et l'avant dernier).
   */
  private int dragw, dragh;

  /**
   * L'état de l'évènement. Un seul état peut être vrai.
   */
  private boolean pressed = true;
  /**
   * The constructor overwrites these through setAndroidEvent, so their initial values are never
   * seen.
   */
  private boolean dragged = false;
  private boolean released = false;

  /**
   * Créer l'évènement à partir de l'évènement système.
   *
   * @param pAndroidMotionEvent évènement système
   * @param pCompensationY      décalage soustrait à la coordonnée Y
   */
  public TouchEvent(final MotionEvent pAndroidMotionEvent, float pCompensationY) {
    setAndroidEvent(pAndroidMotionEvent, pCompensationY);
  }

  public void setAndroidEvent(final MotionEvent pAndroidMotionEvent, float pCompensationY) {
    mAndroidMotionEvent = pAndroidMotionEvent;

    // Définir les états
    this.pressed = mAndroidMotionEvent.getAction() == MotionEvent.ACTION_DOWN;
    this.dragged = mAndroidMotionEvent.getAction() == MotionEvent.ACTION_MOVE;

    // Recueillir les coordonnées courantes
    final int nx = (int) mAndroidMotionEvent.getX();
    // The offset is cut to int separately. For example, getY 100.7 with offset 20.9 gives 100 - 20
    // = 80.
    final int ny = ((int) mAndroidMotionEvent.getY()) - (int) pCompensationY;
    this.cancelled = mAndroidMotionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
        mAndroidMotionEvent.getAction() == MotionEvent.ACTION_OUTSIDE;
    // Every action other than DOWN and MOVE counts as released, including CANCEL and OUTSIDE, so a
    // cancelled event is also released.
    this.released = (!pressed && !dragged) || mAndroidMotionEvent.getAction() == MotionEvent.ACTION_UP;

    // A DOWN resets the origin and the deltas. The same object is reused across a gesture, so
    // later events measure against the previous point.
    if (this.pressed) {
      // Événement "pressed"
      this.fromX = nx;
      this.fromY = ny;
      this.x = nx;
      this.y = ny;
      this.dragw = 0;
      this.dragh = 0;
    } else {
      // Mise à jour du déplacement
      this.dragw = nx - this.x;
      this.dragh = ny - this.y;
      this.x = nx;
      this.y = ny;
    }
  }

  /**
   * Retourner la valeur x du point.
   */
  public int getX() {
    return x;
  }

  /**
   * Retourner la valeur y du point.
   */
  public int getY() {
    return y;
  }

  /**
   * Retourner la coordonnée X du point de départ sur l'écran du doigt appuyant.
   */
  public int getPressedX() {
    return fromX;
  }

  /**
   * Retourner la coordonnée Y du point de départ sur l'écran du doigt appuyant.
   */
  public int getPressedY() {
    return fromY;
  }

  /**
   * Retourner la largeur du dernier déplacement.
   */
  public int getDraggedWidth() {
    return dragw;
  }

  /**
   * Retourner la hauteur du dernier déplacement.
   */
  public int getDraggedHeight() {
    return dragh;
  }

  /**
   * Retourner la largeur totale du déplacement du doigt (par rapport au "press" initial).
   */
  public int getTotalWidth() {
    // Press at x 40, now at 95 gives 55. The result is negative when moving left.
    return x - fromX;
  }

  /**
   * Retourner la hauteur totale du déplacement du doigt (par rapport au "press" initial).
   */
  public int getTotalHeight() {
    return y - fromY;
  }

  /**
   * Retourner "true" si l'événement est à l'état "released".
   */
  public boolean isReleased() {
    return released;
  }

  /**
   * Retourner "true" si l'événement est à l'état "dragged".
   */
  public boolean isDragged() {
    return dragged;
  }

  /**
   * Retourner "true" si l'événement est à l'état "pressed" (première frame).
   */
  public boolean isPressed() {
    return pressed;
  }

  /**
   * Retourner l'évènement du système.
   */
  MotionEvent getAndroidEvent() {
    // Package-private, and the raw event stays inside com.evradex.app.
    return mAndroidMotionEvent;
  }

  /**
   * Définit si l'écoute du TouchEvent a été annulé.
   *
   * @return true si l'action sur l'écran est un ACTION_OUTSIDE ou un ACTION_CANCEL
   */
  public boolean isCancelled() {
    return cancelled;
  }

}
