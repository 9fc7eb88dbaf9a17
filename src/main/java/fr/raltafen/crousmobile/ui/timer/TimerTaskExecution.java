/*
 * Callback run by CrousTimerTask each time its timer fires, on the Timer's thread.
 */
package fr.raltafen.crousmobile.ui.timer;

public interface TimerTaskExecution {

    public void execute();
}
